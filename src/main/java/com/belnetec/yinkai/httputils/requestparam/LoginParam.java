/*
 * Login request parameters kept twice: each setter writes both the field and the map entry under
 * the same key, so the object can be sent directly as a parameter map, and toString shows that map
 * as JSON.
 */
package com.belnetec.yinkai.httputils.requestparam;

import com.belnetec.yinkai.utils.JsonUtil;

import java.util.HashMap;

public class LoginParam extends HashMap<String, Object> {

    private String phone;
    private String code;
    private String token;
    private int type = 1;

    /**
     * Seeds the map with type 1 to match the field default, so a type is sent even when setType is
     * never called.
     */
    public LoginParam() {
        put("type", 1);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        put("phone", phone);
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        put("code", code);
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        put("token", token);
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        put("type", type);
        this.type = type;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
