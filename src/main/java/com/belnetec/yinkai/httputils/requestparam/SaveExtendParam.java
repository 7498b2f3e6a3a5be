package com.belnetec.yinkai.httputils.requestparam;

import com.belnetec.yinkai.utils.JsonUtil;

/**
 * Request body of UserService.saveExtend: the period settings of a user.
 */
public class SaveExtendParam {

    private String token;
    private String phone;
    private String menstruation_cycle;
    private int menstruation_days;
    private long last_menstruation;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMenstruation_cycle(String menstruation_cycle) {
        this.menstruation_cycle = menstruation_cycle;
    }

    public void setMenstruation_days(int menstruation_days) {
        this.menstruation_days = menstruation_days;
    }

    public void setLast_menstruation(long last_menstruation) {
        this.last_menstruation = last_menstruation;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
