/*
 * Holds a token string together with a UserInfo in usr_info, as plain fields with getters and
 * setters and no validation.
 */
package com.belnetec.yinkai.data.entity;

import com.belnetec.entity.UserInfo;

public class Token {
    private String token;
    private UserInfo usr_info;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getUsr_info() {
        return usr_info;
    }

    public void setUsr_info(UserInfo usr_info) {
        this.usr_info = usr_info;
    }
}
