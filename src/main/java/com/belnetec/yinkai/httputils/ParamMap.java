/*
 * Collects request parameters into a HashMap through a fluent builder: callers chain typed add
 * calls and get back a map that Retrofit service methods accept as a query or form map, logged as
 * JSON when built.
 */
package com.belnetec.yinkai.httputils;

import com.belnetec.yinkai.utils.JsonUtil;
import com.pelritix.androidlib.utils.LogUtils;

import java.util.HashMap;

public class ParamMap extends HashMap<String, Object> {
    /**
     * Private, so instances come only from Builder.
     */
    private ParamMap() {
    }

    public static class Builder {
        private ParamMap paramMap;

        public Builder() {
            paramMap = new ParamMap();
        }

        public Builder add(String key, String value) {
            paramMap.put(key, value);
            return this;
        }

        public Builder add(String key, int value) {
            paramMap.put(key, value);
            return this;
        }

        public Builder add(String key, float value) {
            paramMap.put(key, value);
            return this;
        }

        public Builder add(String key, boolean value) {
            paramMap.put(key, value);
            return this;
        }

        /**
         * Returns the same map the builder has been filling, not a copy, so later add calls on
         * this builder still change it.
         */
        public ParamMap build() {
            LogUtils.i("ParamMap : " + JsonUtil.toJson(paramMap));
            return paramMap;
        }

    }
}
