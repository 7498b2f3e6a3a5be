/*
 * Reads and writes typed values in one SharedPreferences file picked by name and private to the
 * app. Each getter gives the caller's default when the key is absent. Each setter opens its own
 * editor and calls apply, so a read sees the write at once while the disk copy follows later, and
 * separate setters are never batched into one commit.
 */
package com.pelritix.androidlib.model.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按文件名读写 SharedPreferences
 */
public class SharedWrapper {

    private final SharedPreferences preferences;

    private SharedWrapper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedWrapper with(Context context, String name) {
        return new SharedWrapper(context, name);
    }

    /**
     * Here and in the other getters, a key stored under a different type makes SharedPreferences
     * throw ClassCastException instead of returning the default.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
