/*
 * Coupon record whose server fields are mostly read-only. Three values can be changed locally:
 * getNum, is_rece and selected. selected starts false and changes only through setSelected, so the
 * UI uses it to track which coupons are picked.
 */
package com.belnetec.entity.hospital;

/**
 * A coupon; end_time is in epoch seconds, selected is the local pick state.
 */
public class MyActivity {

    private String id;
    private String name;
    private int type;
    private String money;
    private String num;
    private int getNum;
    private int is_rece;
    /**
     * is_used is text while is_rece is an int, so the two must be tested differently.
     */
    private String is_used;
    /**
     * Seconds; compare it with System.currentTimeMillis() / 1000 to tell whether the coupon has
     * expired.
     */
    private long end_time;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    public int getGetNum() {
        return getNum;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public int getIs_rece() {
        return is_rece;
    }

    public void setIs_rece(int is_rece) {
        this.is_rece = is_rece;
    }

    public String getIs_used() {
        return is_used;
    }

    public long getEnd_time() {
        return end_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
