/*
 * Resizes a bitmap to a given width while keeping its aspect ratio.
 */
package com.belnetec.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class BitmapUtil {

    /**
     * 按宽度等比缩放
     */
    public static Bitmap scale(Context context, Bitmap src, int newWidth) {
        // For example, 400x300 scaled to width 200 gives 300*200/400 = 150. The max keeps very
        // flat images at least 1 pixel high.
        int newHeight = Math.max(1, Math.round(src.getHeight() * (float) newWidth / src.getWidth()));
        return Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
    }
}
