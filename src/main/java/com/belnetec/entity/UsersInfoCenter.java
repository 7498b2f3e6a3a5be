/*
 * Holds a summary of one user: name, avatar, money and coin balances, level, unread and activity
 * counts, a coupon and three role flags. Each has a plain getter and setter with no other logic,
 * and the class is not Parcelable.
 */
package com.belnetec.entity;

import com.belnetec.entity.hospital._Coupon;

public class UsersInfoCenter {
    private String user_name;
    private String head_img;
    /**
     * user_money is text, so a balance keeps its exact digits but needs parsing before any
     * arithmetic.
     */
    private String user_money;
    private int user_level;
    /**
     * unread is a String here, while UnReadCount keeps its counts as ints; convert before
     * comparing or adding them.
     */
    private String unread;
    /**
     * user_coin is a long, the same width as coin in UserInfo.
     */
    private long user_coin;
    /**
     * activity_count is also kept as text rather than as a number.
     */
    private String activity_count;
    private _Coupon coupon;
    private int is_admin;//用户是否是管理员
    private int is_host;//用户是否属于嘉宾
    private int forum_title;//截版精选标识解锁

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_host() {
        return is_host;
    }

    public void setIs_host(int is_host) {
        this.is_host = is_host;
    }

    public int getForum_title() {
        return forum_title;
    }

    public void setForum_title(int forum_title) {
        this.forum_title = forum_title;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public long getUser_coin() {
        return user_coin;
    }

    public void setUser_coin(long user_coin) {
        this.user_coin = user_coin;
    }

    public String getActivity_count() {
        return activity_count;
    }

    public void setActivity_count(String activity_count) {
        this.activity_count = activity_count;
    }

    public _Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(_Coupon coupon) {
        this.coupon = coupon;
    }
}
