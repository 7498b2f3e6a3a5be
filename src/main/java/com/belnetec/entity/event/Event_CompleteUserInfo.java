/*
 * Immutable event payload; both values are set once in the constructor and only read afterwards,
 * so a handler cannot alter them.
 */
package com.belnetec.entity.event;

/**
 * Posted when the user has filled in a nickname and a head image.
 */
public class Event_CompleteUserInfo {

    private String name;
    private String head;

    public Event_CompleteUserInfo(String name, String head) {
        this.name = name;
        this.head = head;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }
}
