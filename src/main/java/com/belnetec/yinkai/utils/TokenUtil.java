/*
 * Stores a token and its expiry time in preferences, and treats the token as expired when it is
 * empty or near its expiry compared with the current time.
 */
package com.belnetec.yinkai.utils;

import android.text.TextUtils;

import com.pelritix.androidlib.utils.LogUtils;

public class TokenUtil {

    private static final int TIME = 1;

    /**
     * 保存Token信息
     *
     * @param tk
     * @param et
     */
    public static void saveToken(String tk,long et) {
        PreferencesHelper.putString("token", tk);
        // Saves et seconds converted to milliseconds plus one hour: et 1,000,000 stores
        // 1,003,600,000.
        PreferencesHelper.putLong("expired_time",60 * 60 * 1000+et*1000);
    }

    /**
     * 获取Token值
     *
     * @return
     */
    public static String getToken() {
        return PreferencesHelper.getString("token", "");
    }

    /**
     * 判断Token是否过期（剩余不足10分钟即视为过期）
     *
     */
    public static boolean isExpired() {
        String token = PreferencesHelper.getString("token");
        if (TextUtils.isEmpty(token)) {
            return true;
        }
        long cTime = DateTimeUtil.getLongTime();
        // A missing expiry defaults to the current time, which makes dat 0, so the token counts as
        // expired.
        long eTime = PreferencesHelper.getLong("expired_time",cTime);
        long dat = eTime-cTime;
        LogUtils.i("cTime: " + cTime + "  eTime: " + eTime + "  dat: " + dat);
        // The token counts as expired when fewer than 600,000 ms (10 minutes) remain, including
        // any expiry already past.
        return dat < 10 * 60 * 1000;
    }
}
