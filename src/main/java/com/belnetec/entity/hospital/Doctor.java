/*
 * Minimal doctor record (id, name, image) that Android components can pass as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the three strings in the same order, and
 * the framework calls CREATOR to rebuild it. A separate nested class with the same name and more
 * fields exists in DoctorAdvisory, so the imports decide which one is meant.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The doctor of one of my consultations.
 */
public class Doctor implements Parcelable {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Doctor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
    }

    protected Doctor(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
    }

    public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };
}
