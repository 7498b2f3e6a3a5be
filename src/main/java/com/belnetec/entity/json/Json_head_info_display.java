/*
 * Holds the author data for the title bar. is_focus is the only field with a setter, so it can
 * change after parsing while the other fields stay fixed.
 */
package com.belnetec.entity.json;

/**
 * Page tells the author to show in the title bar; display 1 shows it.
 */
public class Json_head_info_display {

    /**
     * display and is_focus are ints, so an absent value reads as 0.
     */
    private int display;
    private String user_id;
    private String name;
    private String head_img;
    private String time;
    private int is_focus;

    public int getDisplay() {
        return display;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getTime() {
        return time;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
