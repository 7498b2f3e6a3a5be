/*
 * Describes one goods item as eight String fields with getters and setters and no logic. Every
 * field, including prices and stock, stays null until set.
 */
package com.belnetec.entity.hospital;

public class GoodGoods {
    private String goods_id;
    private String goods_name;
    private String main_picture;
    /**
     * Both prices are text, so comparing them as Strings misorders values of different length; for
     * example, "100" sorts before "99". Parse both before working out a discount.
     */
    private String prices;
    private String old_prices;
    /**
     * Stock is a String too, so checking it against zero or a wanted quantity needs parsing. A
     * null value must be handled first.
     */
    private String goods_stock;
    private String sub_title;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getGoods_stock() {
        return goods_stock;
    }

    public void setGoods_stock(String goods_stock) {
        this.goods_stock = goods_stock;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }
}
