package com.belnetec.yinkai.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

/**
 * 资源相关
 */
public class ResUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 当前主题中某个颜色属性的值
     */
    public static int getThemeAttrColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
