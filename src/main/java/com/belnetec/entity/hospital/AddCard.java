/*
 * Bank card record that Android components can pass as a Parcelable: writeToParcel flattens its
 * five strings, and the Parcel constructor, reached through CREATOR, rebuilds them. The public
 * constructor and the setters build a new card for entry. cardid has no setter, so it is only
 * filled when the object is parsed or unparcelled.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card to withdraw to; cardid is the id the server gave it.
 */
public class AddCard implements Parcelable {

    private String cardid;
    private String idcard_name;
    private String idcard_num;
    private String user_name;
    private String phone;

    public String getCardid() {
        return cardid;
    }

    public String getIdcard_name() {
        return idcard_name;
    }

    public void setIdcard_name(String idcard_name) {
        this.idcard_name = idcard_name;
    }

    public String getIdcard_num() {
        return idcard_num;
    }

    public void setIdcard_num(String idcard_num) {
        this.idcard_num = idcard_num;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public AddCard() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor.
        dest.writeString(cardid);
        dest.writeString(idcard_name);
        dest.writeString(idcard_num);
        dest.writeString(user_name);
        dest.writeString(phone);
    }

    protected AddCard(Parcel in) {
        // Parcel strings carry no field names, so a read out of order would silently put, say, the
        // phone into user_name.
        cardid = in.readString();
        idcard_name = in.readString();
        idcard_num = in.readString();
        user_name = in.readString();
        phone = in.readString();
    }

    public static final Creator<AddCard> CREATOR = new Creator<AddCard>() {
        @Override
        public AddCard createFromParcel(Parcel in) {
            return new AddCard(in);
        }

        @Override
        public AddCard[] newArray(int size) {
            return new AddCard[size];
        }
    };
}
