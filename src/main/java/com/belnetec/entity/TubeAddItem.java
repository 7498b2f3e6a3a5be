/*
 * Holds the fields of one cycle package entry, with plain getters and setters and no logic; it is
 * not Parcelable. Ids, the price and one of the two times are kept as Strings, so callers convert
 * them wherever they need arithmetic or comparison.
 */
package com.belnetec.entity;

/**
 * 周期包信息
 */

public class TubeAddItem {

    /**
     * rid : 4
     */

    private String rid;
    /**
     * item_list : [{"amount":11,"item_id":1,"item_name":"促排卵方案","name":"复方黄体酮软胶囊","price":0.01,"sort":2,"total":110,"unit":"粒","usage":"口服"},{"amount":12,"item_id":1,"item_name":"促排卵方案","name":"复方黄体酮软胶囊","price":0.02,"sort":2,"total":120,"unit":"粒","usage":"口服"},{"amount":13,"item_id":1,"item_name":"促排卵方案","name":"复方黄体酮软胶囊","price":0.03,"sort":2,"total":130,"unit":"粒","usage":"口服"}]
     * category : 3
     * sub_category : 2
     * alert_time : 1499132780000
     * total_price : 3.19
     * manual_time : 1498956805000
     * warn_item : 1
     * pid : 4
     */

    private String item_list;
    private int category;
    private int sub_category;
    /**
     * picture_links does not appear in the sample above and stays null until set.
     */
    private String picture_links;
    /**
     * alert_time is a String while manual_time below is a long, although the sample shows both as
     * 13-digit numbers; compare them only after parsing alert_time.
     */
    private String alert_time;
    /**
     * total_price is text such as 3.19, which keeps its two decimals exactly; parse it before
     * adding.
     */
    private String total_price;
    private long manual_time;
    private int warn_item;
    private String pid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    /**
     * Returns item_list as raw text; the sample above shows it carrying a JSON array of items,
     * which this class does not parse into objects.
     */
    public String getItem_list() {
        return item_list;
    }

    public void setItem_list(String item_list) {
        this.item_list = item_list;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getSub_category() {
        return sub_category;
    }

    public void setSub_category(int sub_category) {
        this.sub_category = sub_category;
    }

    public String getPicture_links() {
        return picture_links;
    }

    public void setPicture_links(String picture_links) {
        this.picture_links = picture_links;
    }

    public String getAlert_time() {
        return alert_time;
    }

    public void setAlert_time(String alert_time) {
        this.alert_time = alert_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public long getManual_time() {
        return manual_time;
    }

    public void setManual_time(long manual_time) {
        this.manual_time = manual_time;
    }

    public int getWarn_item() {
        return warn_item;
    }

    public void setWarn_item(int warn_item) {
        this.warn_item = warn_item;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
