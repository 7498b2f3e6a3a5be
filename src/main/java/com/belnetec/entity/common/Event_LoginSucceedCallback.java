/*
 * Carries an int code and an optional int extFlag. The one-argument and no-argument constructors
 * leave extFlag at 0, and there are no setters, so both values are fixed at construction.
 */
package com.belnetec.entity.common;

//登陆成功后所需要做的事。比如说点击了预约，没有登陆，登陆成功后需要跳转到预约
public class Event_LoginSucceedCallback {

    private int code;
    private int extFlag;//在发送该event的 activity中 需要执行什么操作，可以扩展

    public int getExtFlag() {
        return extFlag;
    }

    public Event_LoginSucceedCallback(int code) {
        this.code = code;
    }

    public Event_LoginSucceedCallback(int code, int extFlag) {
        this(code);
        this.extFlag = extFlag;
    }

    public Event_LoginSucceedCallback() {
    }

    public int getCode() {
        return code;
    }
}
