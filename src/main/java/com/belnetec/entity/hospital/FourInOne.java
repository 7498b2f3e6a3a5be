/*
 * Immutable menu entry built in code rather than parsed: the constructor fixes title, content and
 * type, and with no setters the type that selects the entry never changes.
 */
package com.belnetec.entity.hospital;

/**
 * An entry of the four-entry menu of the ask-doctor page; type 1..4 tells which one.
 */
public class FourInOne {

    private String title;
    private String content;
    private int type;

    public FourInOne(String title, String content, int type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
