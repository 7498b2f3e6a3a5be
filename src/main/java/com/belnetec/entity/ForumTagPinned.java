/*
 * Carries a tag id, its category name and a selection flag, and can pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR rebuilds instances on the receiving side.
 */
package com.belnetec.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumTagPinned implements Parcelable {
    private String tag_id;

    private String category_name;
    private boolean isSelected;

    public ForumTagPinned(){

    }

    /**
     * Reads in the order writeToParcel writes: tag_id, category_name, then one byte for
     * isSelected. Reordering either side would shift every later value.
     */
    protected ForumTagPinned(Parcel in) {
        tag_id = in.readString();
        category_name = in.readString();
        // Any nonzero byte counts as true, so the 1 written for a selected tag reads back as true
        // and 0 reads back as false.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ForumTagPinned> CREATOR = new Creator<ForumTagPinned>() {
        @Override
        public ForumTagPinned createFromParcel(Parcel in) {
            return new ForumTagPinned(in);
        }

        @Override
        public ForumTagPinned[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ForumTagPinned[size];
        }
    };

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_id);
        dest.writeString(category_name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
