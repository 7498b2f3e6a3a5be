/*
 * Holds a payment request: the order, goods and activity ids, plus name, description, price and
 * money. All are text, with getters only.
 */
package com.belnetec.entity.json;

/**
 * Page asks to pay for goods.
 */
public class Json_payMentCommodity {

    private String order_id;
    private String goods_id;
    private String activityid;
    private String commodity_name;
    private String describe;
    /**
     * price and money are separate strings; nothing here converts them or compares them.
     */
    private String price;
    private String money;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getActivityid() {
        return activityid;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney() {
        return money;
    }
}
