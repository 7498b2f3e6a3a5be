/*
 * Carries one int type. The no-argument constructor leaves it at 0, and setType can still change
 * it after construction.
 */
package com.belnetec.entity.event;

public class Event_Share_Ok {
    //分享的活动从何而来，由type判断
    private int type;


    public Event_Share_Ok(int type) {
        this.type = type;
    }

    public Event_Share_Ok() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
