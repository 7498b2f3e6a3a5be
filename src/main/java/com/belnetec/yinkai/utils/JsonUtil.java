/*
 * Wraps Gson for converting objects to JSON and back, and org.json for reading one top-level key.
 * A new Gson is built on every call. The key readers return null or 0 when the text cannot be
 * parsed or the key is missing.
 */
package com.belnetec.yinkai.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jason转换类
 */

public class JsonUtil {


    /**
     * 对象转Json格式
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        return jsonStr;
    }


    /**
     * 将Json格式转换为对应的对象
     */
    public static Object toObject(String json, Type type) {
        // type may be a plain Class or a TypeToken-derived Type for generic targets; callers cast
        // the returned Object themselves.
        Gson gson = new Gson();
        Object o = gson.fromJson(json, type);
        return o;
    }


    /**
     * 转换字符串值
     *
     * @param jsonStr
     * @param key
     * @return
     */
    public static String getStringValue(String jsonStr, String key) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing key throws JSONException, which gives null just like unparseable text.
            return json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 转换整形值
     *
     * @param jsonStr
     * @param key
     * @return
     */
    public static int getIntValue(String jsonStr, String key) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            // A missing key or a non-numeric value gives 0, so a 0 result does not tell a real
            // zero from a failure.
            return json.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
