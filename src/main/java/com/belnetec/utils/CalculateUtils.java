/*
 * Helpers for string-to-number conversion and subtraction done through BigDecimal.
 */
package com.belnetec.utils;

import java.math.BigDecimal;

/**
 * 金额计算，用 BigDecimal 避免浮点误差
 */
public class CalculateUtils {

    /**
     * 字符串转 double，非数字抛出 NumberFormatException
     */
    public static double perseConvert(String number) {
        // trim allows surrounding spaces. A null argument throws NullPointerException.
        return new BigDecimal(number.trim()).doubleValue();
    }

    /**
     * a - b
     */
    public static double sub(double a, double b) {
        // valueOf goes through the double's shortest decimal text, so sub(0.3, 0.1) returns 0.2,
        // not the 0.19999999999999998 that plain double subtraction gives.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }
}
