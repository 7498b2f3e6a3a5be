package com.belnetec.yinkai.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
