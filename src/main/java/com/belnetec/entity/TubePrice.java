/*
 * Plain holder for one price record, with its list id, total, name and time all kept as Strings,
 * each with a getter and setter.
 */
package com.belnetec.entity;

public class TubePrice {

    /**
     * list_id : 周期包列表id
     * total_price : 总费用
     * record_name : 记录名称
     * manual_time : 手动时间，主要表明时间顺序
     long
     */

    private String list_id;
    private String total_price;
    private String record_name;
    /**
     * manual_time is a String, although the note above calls it a long used for ordering. Compared
     * as text, "999" sorts after "1000", so parse it before sorting.
     */
    private String manual_time;

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getManual_time() {
        return manual_time;
    }

    public void setManual_time(String manual_time) {
        this.manual_time = manual_time;
    }
}
