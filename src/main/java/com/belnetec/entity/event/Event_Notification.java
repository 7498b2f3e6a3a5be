/*
 * Holds a single push_type String, null until set. No checks or parsing happen here.
 */
package com.belnetec.entity.event;

public class Event_Notification {

    private String push_type;

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }
}
