/*
 * Caches the user's Extend record as JSON in preferences under "user_extend" and reads the
 * menstruation fields back from it. saveExtend merges the new record with the cached one, so
 * fields left unset keep their old values, and then writes the whole record. Each getter parses
 * the cached JSON again through getExtend. Each returns 0 when nothing is cached or the JSON
 * cannot be parsed.
 */
package com.belnetec.yinkai.utils;

import android.text.TextUtils;

import com.belnetec.yinkai.data.entity.Extend;

/**
 * 扩展字段操作工具类
 */

public class ExtendDataUtil {


    /**
     * 保存扩展字段操作类
     *
     * @param extend
     */
    public static void saveExtend(Extend extend) {
        if (extend == null) {
            return;
        }

        // Merge rule: a numeric field of zero or less, or an empty cycle string, counts as unset
        // and takes the cached value. A new coin value of 0 with 50 cached saves 50, so none of
        // these fields can be cleared to zero through this method.
        Extend oldEx = getExtend();
        if (oldEx != null) {
            if (extend.getMenstruation_days() <= 0) {
                extend.setMenstruation_days(oldEx.getMenstruation_days());
            }
            if (extend.getLast_menstruation() <= 0) {
                extend.setLast_menstruation(oldEx.getLast_menstruation());
            }
            if (TextUtils.isEmpty(extend.getMenstruation_cycle())) {
                extend.setMenstruation_cycle(oldEx.getMenstruation_cycle());
            }
            if (extend.getUser_coin() <= 0) {
                extend.setUser_coin(oldEx.getUser_coin());
            }
            if (extend.getUser_credits() <= 0) {
                extend.setUser_credits(oldEx.getUser_credits());
            }
        }

        // The cycle is normalised to float text, for example "28" becomes "28.0"; an empty cycle
        // with no cached one is saved as it is.
        if (!TextUtils.isEmpty(extend.getMenstruation_cycle())) {
            // Float.parseFloat throws NumberFormatException on non-numeric cycle text; it reaches
            // the caller before anything is written.
            extend.setMenstruation_cycle(String.valueOf(Float.parseFloat(extend.getMenstruation_cycle())));
        }

        //每次更新后都重设本地缓存
        PreferencesHelper.putString("user_extend", JsonUtil.toJson(extend));
    }


    /**
     * 保存拓展字段
     *
     * @param last_menstruation
     * @param cycle
     * @param days
     */
    public static void saveExtend(long last_menstruation, int cycle, int days) {
        // Coin and credits are not set here, so if they read as zero or less the merge in
        // saveExtend keeps the cached values.
        Extend extend = new Extend();
        extend.setLast_menstruation(last_menstruation);
        // An int cycle of 28 becomes "28", which saveExtend then normalises to "28.0".
        extend.setMenstruation_cycle(String.valueOf(cycle));
        extend.setMenstruation_days(days);
        saveExtend(extend);
    }


    /**
     * 获取月经开始时间
     */
    public static long getYueJingStartTime() {
        Extend extend = getExtend();
        if (extend == null) {
            return 0;
        }
        return extend.getLast_menstruation();
    }

    /**
     * 获取月经周期
     */
    public static int getYueJingCycle() {
        Extend extend = getExtend();
        if (extend == null) {
            return 0;
        }
        float c;
        try {
            // Parses the float text stored by saveExtend: "28.0" gives 28 and "28.7" truncates to
            // 28; null or unparseable text is caught and gives 0.
            c = Float.parseFloat(extend.getMenstruation_cycle());
        } catch (Exception e) {
            e.printStackTrace();
            c = 0;
        }
        return (int) c;
    }


    /**
     * 获取月经持续天数
     */
    public static int getYueJingDayNumber() {
        Extend extend = getExtend();
        if (extend == null) {
            return 0;
        }
        return extend.getMenstruation_days();
    }

    /**
     * 获取扩展字段
     *
     * @return
     */
    public static Extend getExtend() {
        String jsonEx = PreferencesHelper.getString("user_extend");
        if (!TextUtils.isEmpty(jsonEx)) {
            try {
                // Malformed JSON is printed and treated the same as having no cache.
                return (Extend) JsonUtil.toObject(jsonEx, Extend.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

}
