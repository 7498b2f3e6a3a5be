/*
 * A Glide BitmapTransformation that crops the image to a circle and, when the width is positive,
 * strokes a colored ring around its edge. The width is converted from dp to pixels once, in the
 * constructor. equals, hashCode and updateDiskCacheKey all depend on the same width and color, so
 * Glide's memory and disk caches keep transformations with different borders apart.
 */
package com.belnetec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 圆形头像外加一圈描边，borderWidth 单位 dp
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {
    /**
     * Fixed identity string that goes into both the hash and the disk cache key.
     */
    private static final String ID = "com.belnetec.utils.GlideCircleTransformWithBorder";

    private final float mBorderWidth;
    private final int mBorderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidth, @ColorInt int borderColor) {
        // Converts dp to pixels. For example, 2 dp at density 3 gives 6 px.
        mBorderWidth = context.getResources().getDisplayMetrics().density * borderWidth;
        mBorderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop returns a bitmap taken from the pool with everything outside the circle
        // transparent. The ring is drawn straight onto it.
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (mBorderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mBorderWidth);
            paint.setColor(mBorderColor);
            // The stroke is centred on its path, so shrinking the radius by half the stroke keeps
            // the ring inside the bitmap. At 100 px wide with a 6 px border, the radius is 50, the
            // path is at 47, and the ring covers 44 to 50.
            float radius = Math.min(result.getWidth(), result.getHeight()) / 2f;
            new Canvas(result).drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, radius - mBorderWidth / 2f, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransformWithBorder)) {
            return false;
        }
        GlideCircleTransformWithBorder other = (GlideCircleTransformWithBorder) o;
        // Two instances with the same border width and color count as the same transformation, so
        // Glide can reuse cached results across them.
        return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        // Combines the same values that equals compares.
        return ID.hashCode() * 31 * 31 + Float.floatToIntBits(mBorderWidth) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // 8 bytes: 4 for the float width and 4 for the int color.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderColor).array());
    }
}
