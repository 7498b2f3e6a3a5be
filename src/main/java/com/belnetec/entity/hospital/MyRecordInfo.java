/*
 * Patient record that Android components can pass as a Parcelable: writeToParcel writes doc_id,
 * user_name, gender and age, and the Parcel constructor, reached through CREATOR, reads them back
 * in that order. All four are strings: gender holds "1" or "0" and age is text, so numeric checks
 * need parsing first.
 */
package com.belnetec.entity.hospital;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A patient record of the user; gender is "1" or "0", age is text.
 */
public class MyRecordInfo implements Parcelable {

    private String doc_id;
    private String user_name;
    private String gender;
    private String age;

    public String getDoc_id() {
        return doc_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public MyRecordInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this write order in step with the Parcel constructor.
        dest.writeString(doc_id);
        dest.writeString(user_name);
        dest.writeString(gender);
        dest.writeString(age);
    }

    protected MyRecordInfo(Parcel in) {
        // One readString for each written field; adding a field means adding it at the same
        // position in both methods.
        doc_id = in.readString();
        user_name = in.readString();
        gender = in.readString();
        age = in.readString();
    }

    public static final Creator<MyRecordInfo> CREATOR = new Creator<MyRecordInfo>() {
        @Override
        public MyRecordInfo createFromParcel(Parcel in) {
            return new MyRecordInfo(in);
        }

        @Override
        public MyRecordInfo[] newArray(int size) {
            return new MyRecordInfo[size];
        }
    };
}
