/*
 * Validates non-negative decimal strings and formats amounts to two decimal places.
 */
package com.belnetec.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字校验与格式化
 */
public class NumberUtils {

    /**
     * 是否为非负整数或小数，如 "12"、"12.5"；空串、"12."、"-1" 都不是
     */
    public static boolean isDouble(String s) {
        return !TextUtils.isEmpty(s) && s.matches("\\d+(\\.\\d+)?");
    }

    /**
     * 金额显示，保留两位小数，如 12.5 -> "12.50"
     */
    public static String formatDouble(double d) {
        // valueOf works from the double's shortest decimal string, so 2.675 rounds up to "2.68".
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
