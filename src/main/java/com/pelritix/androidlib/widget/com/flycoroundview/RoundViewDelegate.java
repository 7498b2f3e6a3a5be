/*
 * Keeps one GradientDrawable per view. The corner radius is read once from the RoundView
 * attributes. The drawable becomes the view's background only when a colour is given, either from
 * rv_backgroundColor or from a later setBackgroundColor call. Until then the view keeps its own
 * background.
 */
package com.pelritix.androidlib.widget.com.flycoroundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.pelritix.androidlib.R;

/**
 * 圆角背景：圆角取自 rv_cornerRadius，设置背景色（rv_backgroundColor 或 setBackgroundColor）后生效
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        // A missing radius gives 0, that is, square corners.
        background.setCornerRadius(ta.getDimension(R.styleable.RoundView_rv_cornerRadius, 0));
        if (ta.hasValue(R.styleable.RoundView_rv_backgroundColor)) {
            setBackgroundColor(ta.getColor(R.styleable.RoundView_rv_backgroundColor, 0));
        }
        // Recycle only after the last attribute read.
        ta.recycle();
    }

    public void setBackgroundColor(int color) {
        background.setColor(color);
        // Setting the same drawable again on later colour changes is harmless.
        view.setBackground(background);
    }
}
