/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.helpdesk.model): the visitor's card shown to the agent. */
package com.hyphenate.helpdesk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorInfo implements Parcelable {
    private String nickName;
    private String name;
    private String phone;
    private String description;

    VisitorInfo() {
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(description);
    }

    public static final Creator<VisitorInfo> CREATOR = new Creator<VisitorInfo>() {
        @Override
        public VisitorInfo createFromParcel(Parcel in) {
            return new VisitorInfo().nickName(in.readString()).name(in.readString()).phone(in.readString()).description(in.readString());
        }

        @Override
        public VisitorInfo[] newArray(int size) {
            return new VisitorInfo[size];
        }
    };
}
