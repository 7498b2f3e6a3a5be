/*
 * Image view that switches itself to MATRIX scaling on the first pinch and then accumulates zoom
 * and pan in one Matrix it owns. A double tap restores the scale type it had before. Both gesture
 * detectors see every touch event. Single taps, once confirmed not to be part of a double tap, go
 * to performClick, so ordinary click listeners still work.
 */
package com.pelritix.mac.kefu_easeui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放、缩放后可拖动的图片，双击还原；单击为普通的点击
 */
public class PhotoView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Holds the scale type saved at the first pinch. It is null when not zoomed or after a double
     * tap has restored it.
     */
    private ScaleType originalScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Copying the current image matrix before switching keeps the picture where the
                // previous scale type drew it, so zooming continues from there instead of jumping.
                if (getScaleType() != ScaleType.MATRIX) {
                    // 从当前的显示方式（如 fitCenter）接着缩放
                    originalScaleType = getScaleType();
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Scaling about the focus point keeps the spot between the fingers fixed. Factors
                // compound: two steps of 1.1 give 1.21.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // When not zoomed, scrolls are left unhandled and the image does not move.
                if (getScaleType() != ScaleType.MATRIX) {
                    return false;
                }
                // The distances are the previous finger position minus the current one, so they
                // are negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The matrix field is not reset here. The next pinch copies getImageMatrix again,
                // so old values do not carry over.
                if (originalScaleType != null) {
                    setScaleType(originalScaleType);
                    originalScaleType = null;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returning true keeps the rest of the gesture coming to this view after
        // ACTION_DOWN. Clicks therefore come only through onSingleTapConfirmed.
        return true;
    }
}
