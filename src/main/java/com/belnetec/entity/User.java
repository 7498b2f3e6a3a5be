/*
 * Keeps the logged-in session in one Parcelable object so it can pass between Android components.
 * Gson maps the login reply onto the fields, and the writeToParcel and User(Parcel) pair carries
 * every field, including the local login flag.
 */
package com.belnetec.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as the login calls return it: the token and the user info (key usr_info, as
 * in the yinkai Token of the same call). id, name and head_image come with a third-party login
 * that still needs a phone bound. loginStatus is kept locally by UserShared.
 */
public class User implements Parcelable {

    private String token;
    /**
     * Never null, so a fresh User can be filled through getUserInfo().
     */
    @SerializedName("usr_info")
    private UserInfo userInfo = new UserInfo();
    private String id;
    private String name;
    private String head_image;
    private boolean loginStatus;

    public User() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead_image() {
        return head_image;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor.
        dest.writeString(token);
        // Nests UserInfo as a Parcelable, so UserInfo must implement Parcelable itself; the
        // matching read passes its class loader.
        dest.writeParcelable(userInfo, flags);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(head_image);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(loginStatus ? (byte) 1 : (byte) 0);
    }

    protected User(Parcel in) {
        token = in.readString();
        // Needs UserInfo's class loader to recreate the nested object; if the parcel held null,
        // userInfo becomes null here despite the field initializer.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        id = in.readString();
        name = in.readString();
        head_image = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        loginStatus = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild User objects from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
