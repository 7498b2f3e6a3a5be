/*
 * One entry in the user's order list. A single class covers several kinds of order, with
 * order_type as an int code and separate id fields for goods, hotel and problem. pay_status is the
 * only settable field, so the list can update it locally without reloading.
 */
package com.belnetec.entity.hospital;

/**
 * One of my orders; create_at is in epoch seconds, pay_status "0" is unpaid.
 */
public class MyOrder {

    /**
     * Three separate identifiers; nothing here ties id, order_id and order_sn together.
     */
    private String id;
    private String order_id;
    private String order_sn;
    private int order_type;
    private String goods_id;
    private String hotel_id;
    private String problem_id;
    private String problem_ids;
    private String activity;
    private String pay_name;
    private String pay_price;
    /**
     * A string, so test it with "0".equals(pay_status); == compares references, and parsing a null
     * would throw.
     */
    private String pay_status;
    private String status_name;
    /**
     * Seconds; multiply by 1000L for java.util.Date, e.g. 1 becomes 1000 ms.
     */
    private long create_at;

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getProblem_id() {
        return problem_id;
    }

    public String getProblem_ids() {
        return problem_ids;
    }

    public String getActivity() {
        return activity;
    }

    public String getPay_name() {
        return pay_name;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public long getCreate_at() {
        return create_at;
    }
}
