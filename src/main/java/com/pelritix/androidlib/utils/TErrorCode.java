/*
 * Maps numeric error codes to display messages and lets a caller's own map override the built-in
 * ones. A shared instance holds the defaults, filled only by initErrors. customErrorMsg wraps a
 * caller's map in a separate instance, and getErrorMsg checks that map before the shared defaults.
 */
package com.pelritix.androidlib.utils;

import com.blankj.utilcode.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TErrorCode {
    public static final int TOKEN_OUT_OF_DATE = 11;
    public static final int APP_VERSION_ERROR = 12;
    public static final int NULL_RESULTS = 10;
    public static final int NET_ERROR = 13;

    /**
     * Stays null until initErrors runs, so a getErrorMsg fallback needs initErrors called on the
     * shared instance first.
     */
    private Map<Integer, String> map;

    private Map<Integer, String> cMap = new HashMap<>();// 用户自定义错误信息的容器


    private volatile static TErrorCode instance;

    private TErrorCode() {

    }

    public Map<Integer, String> getMap() {
        return map;
    }

    public Map<Integer, String> getcMap() {
        return cMap;
    }

    public void setcMap(Map<Integer, String> cMap) {
        this.cMap = cMap;
    }

    public static TErrorCode getInstance() {
        if (instance == null) {
            synchronized (TErrorCode.class) {
                if (instance == null) {
                    instance = new TErrorCode();
                }
            }
        }
        return instance;
    }

    public Map<Integer, String> initErrors() {//错误信息
        map = new HashMap<>();
        map.put(TOKEN_OUT_OF_DATE, "Token失效，需要重新登录");
        map.put(APP_VERSION_ERROR, "版本异常，强制更新");
        map.put(NULL_RESULTS, "无数据");
        map.put(NET_ERROR, "网络出错啦，点击重试");
        return map;
    }

    public static TErrorCode customErrorMsg(Map<Integer, String> map) { //自定义错误信息
        TErrorCode myCode = new TErrorCode();
        myCode.setcMap(map);
        return myCode;
    }

    public static String getErrorMsg(int code, TErrorCode myCode) { //根据错误码获取错误信息
        // A custom entry wins only if its message is non-empty; otherwise the default map's value
        // is returned, which is null for a code absent from both maps.
        if (myCode.getcMap() != null && !StringUtils.isEmpty(myCode.getcMap().get(code))) {
            return myCode.getcMap().get(code);
        }
        return TErrorCode.getInstance().getMap().get(code);
    }


}
