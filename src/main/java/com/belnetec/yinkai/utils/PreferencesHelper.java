package com.belnetec.yinkai.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belnetec.engine.base.App;

/**
 * 默认 SharedPreferences 的读写
 */
public class PreferencesHelper {

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getApp());
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }
}
