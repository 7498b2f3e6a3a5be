/*
 * Saves a set of Local entries as JSON under "sort_locals" and reads it back. Saving skips a null
 * set. clearList stores an empty string, which getSortLocalList treats like a missing key,
 * returning null. Reading parses with a TypeToken so that Gson rebuilds the elements as Local
 * objects.
 */
package com.belnetec.yinkai.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belnetec.yinkai.data.entity.Local;

import java.lang.reflect.Type;
import java.util.HashSet;

/**
 * 地区工具类
 */

public class LocalUtil {

    /**
     * 保存选择结果
     *
     * @param hashSet
     */
    public static void saveSortLocalList(HashSet<Local> hashSet) {
        if (hashSet != null) {
            PreferencesHelper.putString("sort_locals", JsonUtil.toJson(hashSet));
        }
    }


    /**
     * 获取选择结果
     *
     * @return
     */
    public static HashSet<Local> getSortLocalList() {
        String json = PreferencesHelper.getString("sort_locals");
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass captures the full generic type HashSet<Local>,
                // which a plain class literal cannot express.
                Type type = new TypeToken<HashSet<Local>>() {
                }.getType();
                return (HashSet<Local>) JsonUtil.toObject(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }


    /**
     * 清除匹配列表
     */
    public static void clearList(){
        PreferencesHelper.putString("sort_locals","");
    }

}
