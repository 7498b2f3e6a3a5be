/*
 * Stores a long time, a String value and an int hcg_time, and moves them between Android
 * components as a Parcelable. The only constructor reads from a Parcel; there is no no-argument
 * constructor.
 */
package com.belnetec.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HCG implements Parcelable {

    private long time;
    private String value;
    private int hcg_time;

    /**
     * The read order must match writeToParcel exactly: long, then String, then int. A mismatch
     * would misread every value that follows it.
     */
    protected HCG(Parcel in) {
        time = in.readLong();
        value = in.readString();
        hcg_time = in.readInt();
    }

    public static final Creator<HCG> CREATOR = new Creator<HCG>() {
        @Override
        public HCG createFromParcel(Parcel in) {
            return new HCG(in);
        }

        @Override
        public HCG[] newArray(int size) {
            return new HCG[size];
        }
    };

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getHcg_time() {
        return hcg_time;
    }

    public void setHcg_time(int hcg_time) {
        this.hcg_time = hcg_time;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(value);
        dest.writeInt(hcg_time);
    }


}
