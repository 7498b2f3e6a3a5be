/*
 * Pixel helpers for the page-status views: converting dp to pixels and reading a view's size.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus;

import android.content.Context;
import android.view.View;

public class ViewUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // plus 0.5 gives 23.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * {宽, 高}；还没布局过的 View 先按内容测量
     */
    public static int[] getViewMetrics(View view) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return new int[]{view.getWidth(), view.getHeight()};
        }
        // UNSPECIFIED with size 0 lets the view report the size it wants, with no limit.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
