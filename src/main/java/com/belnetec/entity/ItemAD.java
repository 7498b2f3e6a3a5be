/*
 * Holds one product entry: an id, a name, two links, a picture reference, current and old prices,
 * a tag string and a stock count, with no logic beyond the accessors. ItemMall declares the same
 * nine fields but is an unrelated type, so values move between them only by copying each field.
 */
package com.belnetec.entity;

public class ItemAD {
    private String tags;
    private String app_link;
    private String buy_link;
    private String goods_id;
    private String goods_name;
    private String main_picture;
    /**
     * prices and old_prices are Strings, so comparing or subtracting them needs parsing first. A
     * null or non-numeric value makes that parse fail.
     */
    private String prices;
    private String old_prices;
    /**
     * The only numeric field. It reads 0 until set, which a caller cannot tell apart from a stock
     * explicitly set to 0.
     */
    private int goods_stock;

    public String getBuy_link() {
        return buy_link;
    }

    public void setBuy_link(String buy_link) {
        this.buy_link = buy_link;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public void setMain_picture(String main_picture) {
        this.main_picture = main_picture;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getOld_prices() {
        return old_prices;
    }

    public void setOld_prices(String old_prices) {
        this.old_prices = old_prices;
    }

    public int getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(int goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
