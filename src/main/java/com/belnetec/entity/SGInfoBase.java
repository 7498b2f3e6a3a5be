/*
 * Holds the summary of one cycle record and lets Android pass it between components as a
 * Parcelable. Each value has a plain getter and setter. The only logic is in two methods:
 * writeToParcel flattens the fields into a Parcel in a fixed order, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Six numbered groups of
 * counts, warnings and ids sit beside further counts, a price kept as text, a long time, a list of
 * HCG entries and three trailing integers.
 */
package com.belnetec.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 周期记录基本信息的model
 */

public class SGInfoBase implements Parcelable {

    /**
     * cate_1 : 0
     * cate_2 : 0
     * cate_3 : 0
     * cate_4 : 0
     * cate_5 : 0
     * cate_6 : 0
     * warn_1 : 0
     * warn_2 : 0
     * warn_3 : 0
     * warn_4 : 0
     * warn_5 : 0
     * warn_6 : 0
     * cate_1_id : 0
     * cate_2_id : 0
     * cate_3_id : 0
     * cate_4_id : 0
     * cate_5_id : 0
     * cate_6_id : 0
     * warn_item : 1
     * last_solution : 试管-促排-口服
     * ovum_count : 0
     * ovum : 0
     * embryo_count : 0
     * transplant : 0
     * total_price : 0.00
     * time : 1498377179000
     * value : 4-10-17
     */

    private int cate_1;
    private int cate_2;
    private int cate_3;
    private int cate_4;
    private int cate_5;
    private int cate_6;
    private int warn_1;
    private int warn_2;
    private int warn_3;
    private int warn_4;
    private int warn_5;
    private int warn_6;
    /**
     * The six *_id values are Strings while their cate_n and warn_n partners at the same index are
     * ints, so the ids stay null rather than 0 until set.
     */
    private String cate_1_id;
    private String cate_2_id;
    private String cate_3_id;
    private String cate_4_id;
    private String cate_5_id;
    private String cate_6_id;
    /**
     * warn_item is a single int kept apart from the six warn_n values; the sample above shows it
     * as 1 while every warn_n is 0.
     */
    private int warn_item;
    private String last_solution;
    private int ovum_count;
    private int ovum;
    private int embryo_count;
    private int transplant;
    /**
     * total_price stays a String, so a value such as 0.00 keeps its two decimals exactly as
     * received; any arithmetic needs parsing first.
     */
    private String total_price;
    private long time;
    private String value;
    /**
     * The accessors for this list are getHCG and setHCG, not getHCG_2, so anything that binds by
     * field name sees HCG_2 while bean-style code sees HCG.
     */
    private List<HCG> HCG_2;
    private int states;
    private int good_cell;
    private int normal_cell;

    public int getCate_6() {
        return cate_6;
    }

    public void setCate_6(int cate_6) {
        this.cate_6 = cate_6;
    }

    public int getWarn_6() {
        return warn_6;
    }

    public void setWarn_6(int warn_6) {
        this.warn_6 = warn_6;
    }

    public String getCate_6_id() {
        return cate_6_id;
    }

    public void setCate_6_id(String cate_6_id) {
        this.cate_6_id = cate_6_id;
    }

    public int getCate_5() {
        return cate_5;
    }

    public void setCate_5(int cate_5) {
        this.cate_5 = cate_5;
    }

    public int getWarn_5() {
        return warn_5;
    }

    public void setWarn_5(int warn_5) {
        this.warn_5 = warn_5;
    }

    public String getCate_5_id() {
        return cate_5_id;
    }

    public void setCate_5_id(String cate_5_id) {
        this.cate_5_id = cate_5_id;
    }

    public int getCate_1() {
        return cate_1;
    }

    public void setCate_1(int cate_1) {
        this.cate_1 = cate_1;
    }

    public int getCate_2() {
        return cate_2;
    }

    public void setCate_2(int cate_2) {
        this.cate_2 = cate_2;
    }

    public int getCate_3() {
        return cate_3;
    }

    public void setCate_3(int cate_3) {
        this.cate_3 = cate_3;
    }

    public int getCate_4() {
        return cate_4;
    }

    public void setCate_4(int cate_4) {
        this.cate_4 = cate_4;
    }

    public int getWarn_1() {
        return warn_1;
    }

    public void setWarn_1(int warn_1) {
        this.warn_1 = warn_1;
    }

    public int getWarn_2() {
        return warn_2;
    }

    public void setWarn_2(int warn_2) {
        this.warn_2 = warn_2;
    }

    public int getWarn_3() {
        return warn_3;
    }

    public void setWarn_3(int warn_3) {
        this.warn_3 = warn_3;
    }

    public int getWarn_4() {
        return warn_4;
    }

    public void setWarn_4(int warn_4) {
        this.warn_4 = warn_4;
    }

    public String getCate_1_id() {
        return cate_1_id;
    }

    public void setCate_1_id(String cate_1_id) {
        this.cate_1_id = cate_1_id;
    }

    public String getCate_2_id() {
        return cate_2_id;
    }

    public void setCate_2_id(String cate_2_id) {
        this.cate_2_id = cate_2_id;
    }

    public String getCate_3_id() {
        return cate_3_id;
    }

    public void setCate_3_id(String cate_3_id) {
        this.cate_3_id = cate_3_id;
    }

    public String getCate_4_id() {
        return cate_4_id;
    }

    public void setCate_4_id(String cate_4_id) {
        this.cate_4_id = cate_4_id;
    }

    public int getWarn_item() {
        return warn_item;
    }

    public void setWarn_item(int warn_item) {
        this.warn_item = warn_item;
    }

    public String getLast_solution() {
        return last_solution;
    }

    public void setLast_solution(String last_solution) {
        this.last_solution = last_solution;
    }

    public int getOvum_count() {
        return ovum_count;
    }

    public void setOvum_count(int ovum_count) {
        this.ovum_count = ovum_count;
    }

    public int getOvum() {
        return ovum;
    }

    public void setOvum(int ovum) {
        this.ovum = ovum;
    }

    public int getEmbryo_count() {
        return embryo_count;
    }

    public void setEmbryo_count(int embryo_count) {
        this.embryo_count = embryo_count;
    }

    public int getTransplant() {
        return transplant;
    }

    public void setTransplant(int transplant) {
        this.transplant = transplant;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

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

    public List<HCG> getHCG() {
        return HCG_2;
    }

    public void setHCG(List<HCG> HCG) {
        this.HCG_2 = HCG;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getGood_cell() {
        return good_cell;
    }

    public void setGood_cell(int good_cell) {
        this.good_cell = good_cell;
    }

    public int getNormal_cell() {
        return normal_cell;
    }

    public void setNormal_cell(int normal_cell) {
        this.normal_cell = normal_cell;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * A Parcel stores bare values without names, so this write order is the format itself. Each
     * write here must pair with a read of the same type at the same position in the constructor
     * below. Adding, removing or reordering a field in only one of the two places shifts every
     * later read and corrupts the rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cate_1);
        dest.writeInt(this.cate_2);
        dest.writeInt(this.cate_3);
        dest.writeInt(this.cate_4);
        dest.writeInt(this.cate_5);
        dest.writeInt(this.cate_6);
        dest.writeInt(this.warn_1);
        dest.writeInt(this.warn_2);
        dest.writeInt(this.warn_3);
        dest.writeInt(this.warn_4);
        dest.writeInt(this.warn_5);
        dest.writeInt(this.warn_6);
        dest.writeString(this.cate_1_id);
        dest.writeString(this.cate_2_id);
        dest.writeString(this.cate_3_id);
        dest.writeString(this.cate_4_id);
        dest.writeString(this.cate_5_id);
        dest.writeString(this.cate_6_id);
        dest.writeInt(this.warn_item);
        dest.writeString(this.last_solution);
        dest.writeInt(this.ovum_count);
        dest.writeInt(this.ovum);
        dest.writeInt(this.embryo_count);
        dest.writeInt(this.transplant);
        dest.writeString(this.total_price);
        dest.writeLong(this.time);
        dest.writeString(this.value);
        // writeTypedList also accepts a null list, and createTypedArrayList then yields null
        // again; each element is written through HCG's own writeToParcel.
        dest.writeTypedList(this.HCG_2);
        dest.writeInt(this.states);
        dest.writeInt(this.good_cell);
        dest.writeInt(this.normal_cell);
    }

    /**
     * Called from CREATOR; it must read exactly what writeToParcel wrote. For example, time is
     * written with writeLong and read back with readLong; reading it as an int would misalign
     * value and every field after it.
     */
    protected SGInfoBase(Parcel in) {
        this.cate_1 = in.readInt();
        this.cate_2 = in.readInt();
        this.cate_3 = in.readInt();
        this.cate_4 = in.readInt();
        this.cate_5 = in.readInt();
        this.cate_6 = in.readInt();
        this.warn_1 = in.readInt();
        this.warn_2 = in.readInt();
        this.warn_3 = in.readInt();
        this.warn_4 = in.readInt();
        this.warn_5 = in.readInt();
        this.warn_6 = in.readInt();
        this.cate_1_id = in.readString();
        this.cate_2_id = in.readString();
        this.cate_3_id = in.readString();
        this.cate_4_id = in.readString();
        this.cate_5_id = in.readString();
        this.cate_6_id = in.readString();
        this.warn_item = in.readInt();
        this.last_solution = in.readString();
        this.ovum_count = in.readInt();
        this.ovum = in.readInt();
        this.embryo_count = in.readInt();
        this.transplant = in.readInt();
        this.total_price = in.readString();
        this.time = in.readLong();
        this.value = in.readString();
        // HCG.CREATOR builds each list element, so HCG must keep a CREATOR that matches its own
        // writeToParcel.
        this.HCG_2 = in.createTypedArrayList(HCG.CREATOR);
        this.states = in.readInt();
        this.good_cell = in.readInt();
        this.normal_cell = in.readInt();
    }

    /**
     * Android looks up this public static final field named CREATOR when unparceling, so its name
     * and modifiers must stay as they are.
     */
    public static final Creator<SGInfoBase> CREATOR = new Creator<SGInfoBase>() {
        @Override
        public SGInfoBase createFromParcel(Parcel source) {
            return new SGInfoBase(source);
        }

        @Override
        public SGInfoBase[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new SGInfoBase[size];
        }
    };
}
