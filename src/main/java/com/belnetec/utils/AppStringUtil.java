/*
 * Masks phone numbers for display.
 */
package com.belnetec.utils;

import android.text.TextUtils;

/**
 * 字符串显示处理
 */
public class AppStringUtil {

    /**
     * 手机号中间四位打星，如 13812341234 -> 138****1234；不足 11 位原样返回
     */
    public static String getStar(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Everything from index 7 onward is kept, so a 12-character input keeps its last 5
        // characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
