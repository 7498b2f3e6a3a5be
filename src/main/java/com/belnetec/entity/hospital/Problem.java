/*
 * Carries one consultation record and lets Android components pass it as a Parcelable.
 * writeToParcel writes the six fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR links that constructor to the framework. After creation,
 * is_viewed is the only field that can change, through its setter.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of my consultations; created_time_ms is in milliseconds, t 2 means refunded.
 */
public class Problem implements Parcelable {

    private String id;
    private String ask;
    private String status;
    private int t;
    private long created_time_ms;
    private boolean is_viewed;

    public String getId() {
        return id;
    }

    public String getAsk() {
        return ask;
    }

    public String getStatus() {
        return status;
    }

    public int getT() {
        return t;
    }

    public long getCreated_time_ms() {
        return created_time_ms;
    }

    public boolean isIs_viewed() {
        return is_viewed;
    }

    public void setIs_viewed(boolean is_viewed) {
        this.is_viewed = is_viewed;
    }

    /**
     * The empty constructor leaves every field at its default: null strings, 0 for t and
     * created_time_ms, and false for is_viewed.
     */
    public Problem() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor.
        dest.writeString(id);
        dest.writeString(ask);
        dest.writeString(status);
        dest.writeInt(t);
        dest.writeLong(created_time_ms);
        // The flag travels as one byte, 1 for true and 0 for false; when read back, any nonzero
        // byte becomes true.
        dest.writeByte(is_viewed ? (byte) 1 : (byte) 0);
    }

    protected Problem(Parcel in) {
        id = in.readString();
        ask = in.readString();
        status = in.readString();
        t = in.readInt();
        created_time_ms = in.readLong();
        is_viewed = in.readByte() != 0;
    }

    public static final Creator<Problem> CREATOR = new Creator<Problem>() {
        @Override
        public Problem createFromParcel(Parcel in) {
            return new Problem(in);
        }

        @Override
        public Problem[] newArray(int size) {
            return new Problem[size];
        }
    };
}
