/*
 * Read-only order snapshot covering state, guest, place, money and times; with no setters, no
 * field can be changed after it is filled.
 */
package com.belnetec.entity.apartment;

/**
 * An apartment order; dates and times are in epoch seconds, prices in cents.
 */
public class ApartmentOrder {

    private String id;
    private String sn;
    private int status;
    /**
     * status and refund_status are separate ints, both 0 when absent.
     */
    private int refund_status;
    private String sku_id;
    private String sku_name;
    private String user_name;
    private String tel_num;
    private String tels;
    private String address;
    private String map_location;
    private String price;
    /**
     * price and total_price are cents as text; parse, then divide by 100, e.g. "19900" gives
     * 199.00.
     */
    private String total_price;
    private String pay_id;
    /**
     * Dates are seconds; multiply by 1000 for millisecond APIs, e.g. 86400, one day, becomes
     * 86400000.
     */
    private long start_date;
    private long end_date;
    private long creat_time;
    /**
     * Arrives with the reply, so elapsed time can be measured against the server clock instead of
     * the device clock, which may differ.
     */
    private long server_time;
    /**
     * A long with no unit conversion here; whatever counts it down must use the same unit as the
     * other times.
     */
    private long timer;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTel_num() {
        return tel_num;
    }

    public String getTels() {
        return tels;
    }

    public String getAddress() {
        return address;
    }

    public String getMap_location() {
        return map_location;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPay_id() {
        return pay_id;
    }

    public long getStart_date() {
        return start_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public long getCreat_time() {
        return creat_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getTimer() {
        return timer;
    }
}
