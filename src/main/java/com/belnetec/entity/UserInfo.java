/*
 * Carries one user's profile, social counts, role flags and balances; it is filled from server
 * JSON and passed between Android components as a Parcelable. Fields are plain values with getters
 * and setters, and only hospitalId carries an explicit JSON name. writeToParcel flattens the
 * values into a Parcel in a fixed order that differs from the declaration order. The protected
 * Parcel constructor, called from CREATOR, reads them back in exactly that order.
 */
package com.belnetec.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息的model
 * 代表用户对象,并且实现与服务器json的转化
 */

public class UserInfo implements Parcelable {

    /**
     * user_name : 1
     * head_img : 2
     * user_city : 3
     * user_province : 4
     * user_district : 5
     * birthday : 0
     * full_name : 6
     * user_tel : 8
     * user_gender : 7
     * user_level : 0
     * user_progress :
     * profile_complete : 0
     * is_admin : 0
     * is_host : 0
     */

    private String user_name;
    private String head_img;
    private String user_city;
    private String user_province;
    private String user_district;
    private int user_gender;
    private long birthday;
    private String full_name;
    private String user_tel;
    private int fans;
    private int follow;
    private String phone;
    private int user_level;
    private int role;
    /**
     * A boolean flag with the accessor isIs_followed; no boolean write is used for it here, so it
     * travels through the parcel as a byte.
     */
    private boolean is_followed;
    private RelateCount relate_count;
    private String user_progress;
    private int profile_complete;//用户是否完成信息填写
    /**
     * Gson reads and writes this field under the JSON key hospital_id; the other fields rely on
     * their Java names matching the keys.
     */
    @SerializedName("hospital_id")
    private String  hospitalId;
    private int is_admin;//用户是否是管理员
    private int is_host;//用户是否属于嘉宾
    /**
     * forum_title is an int flag like is_admin and is_host; the same three fields also appear in
     * UsersInfoCenter.
     */
    private int forum_title;//截版精选标识解锁

    public long getLast_menstruation() {
        return last_menstruation;
    }

    public void setLast_menstruation(long last_menstruation) {
        this.last_menstruation = last_menstruation;
    }

    /**
     * This field is declared after its accessors, which does not matter to the parcel: its order
     * is set only by writeToParcel and the Parcel constructor.
     */
    private long last_menstruation;


    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    private int progress_type;


    public int getProgress_type() {
        return progress_type;
    }

    public void setProgress_type(int progress_type) {
        this.progress_type = progress_type;
    }
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public RelateCount getRelate_count() {
        return relate_count;
    }

    public void setRelate_count(RelateCount relate_count) {
        this.relate_count = relate_count;
    }

    public boolean isIs_followed() {
        return is_followed;
    }

    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    /**
     * credits is an int but coin is a long, so they are written with writeInt and writeLong and
     * must be read back with the same widths.
     */
    private int credits;//积分数量
    private long coin;//金币数量


    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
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

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public String getUser_province() {
        return user_province;
    }

    public void setUser_province(String user_province) {
        this.user_province = user_province;
    }

    public String getUser_district() {
        return user_district;
    }

    public void setUser_district(String user_district) {
        this.user_district = user_district;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(int user_gender) {
        this.user_gender = user_gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getUser_progress() {
        return user_progress;
    }

    public void setUser_progress(String user_progress) {
        this.user_progress = user_progress;
    }

    public int getProfile_complete() {
        return profile_complete;
    }

    public void setProfile_complete(int profile_complete) {
        this.profile_complete = profile_complete;
    }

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

    /**
     * Public no-arg constructor for building an empty instance; the protected Parcel constructor
     * is reserved for CREATOR.
     */
    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format and does not follow the declaration order. For example,
     * role is written sixth, right after user_district, and the constructor reads it sixth too.
     * Any change to a field must be made at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.user_name);
        dest.writeString(this.head_img);
        dest.writeString(this.user_city);
        dest.writeString(this.user_province);
        dest.writeString(this.user_district);
        dest.writeInt(this.role);
        dest.writeInt(this.user_gender);
        dest.writeLong(this.birthday);
        dest.writeString(this.full_name);
        dest.writeString(this.user_tel);
        dest.writeInt(this.fans);
        dest.writeInt(this.follow);
        dest.writeString(this.phone);
        // The boolean is sent as byte 1 or 0, and the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.is_followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress_type);
        dest.writeInt(this.profile_complete);
        dest.writeString(this.hospitalId);
        dest.writeInt(this.is_admin);
        dest.writeInt(this.is_host);
        dest.writeInt(this.forum_title);
        dest.writeLong(this.last_menstruation);
        dest.writeInt(this.user_level);
        dest.writeString(this.user_progress);
        dest.writeInt(this.credits);
        dest.writeLong(this.coin);
    }

    /**
     * Mirrors writeToParcel read for read. The three long fields, birthday, last_menstruation and
     * coin, use readLong at the positions where writeLong put them.
     */
    protected UserInfo(Parcel in) {
        this.user_name = in.readString();
        this.head_img = in.readString();
        this.user_city = in.readString();
        this.user_province = in.readString();
        this.user_district = in.readString();
        this.role = in.readInt();
        this.user_gender = in.readInt();
        this.birthday = in.readLong();
        this.full_name = in.readString();
        this.user_tel = in.readString();
        this.fans = in.readInt();
        this.follow = in.readInt();
        this.phone = in.readString();
        this.is_followed = in.readByte() != 0;
        this.progress_type = in.readInt();
        this.profile_complete = in.readInt();
        this.hospitalId = in.readString();
        this.is_admin = in.readInt();
        this.is_host = in.readInt();
        this.forum_title = in.readInt();
        this.last_menstruation = in.readLong();
        this.user_level = in.readInt();
        this.user_progress = in.readString();
        this.credits = in.readInt();
        this.coin = in.readLong();
    }

    /**
     * Android looks up this public static final field named CREATOR when unparceling, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new UserInfo[size];
        }
    };
}
