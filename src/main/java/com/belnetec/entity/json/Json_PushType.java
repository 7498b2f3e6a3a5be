/*
 * Has the same single push_type field, plus a setter, so the object can be built as well as read.
 */
package com.belnetec.entity.json;

/**
 * Push extra telling the kind of push.
 */
public class Json_PushType {

    private String push_type;

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }
}
