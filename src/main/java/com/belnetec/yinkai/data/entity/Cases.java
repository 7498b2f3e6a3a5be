/*
 * Holds a summary of one case listing: the id, title, logo, intro, type, price, supplier id and
 * name, content and a recommendation value, all as Strings. Several field names match those in
 * CaseDetail, but the two classes share no code.
 */
package com.belnetec.yinkai.data.entity;

public class Cases {
    /**
     * Unlike CaseDetail, this record carries its own id.
     */
    private String cases_id;
    private String cases_title;
    private String cases_logo;
    private String cases_intro;
    private String cases_type;
    private String cases_price;
    private String supplier_id;
    private String supplier_name;
    private String cases_content;
    /**
     * Kept as a String even though it reads like a flag, so any check against it has to compare
     * strings.
     */
    private String is_recommend;

    public String getCases_id() {
        return cases_id;
    }

    public void setCases_id(String cases_id) {
        this.cases_id = cases_id;
    }

    public String getCases_title() {
        return cases_title;
    }

    public void setCases_title(String cases_title) {
        this.cases_title = cases_title;
    }

    public String getCases_logo() {
        return cases_logo;
    }

    public void setCases_logo(String cases_logo) {
        this.cases_logo = cases_logo;
    }

    public String getCases_intro() {
        return cases_intro;
    }

    public void setCases_intro(String cases_intro) {
        this.cases_intro = cases_intro;
    }

    public String getCases_type() {
        return cases_type;
    }

    public void setCases_type(String cases_type) {
        this.cases_type = cases_type;
    }

    public String getCases_price() {
        return cases_price;
    }

    public void setCases_price(String cases_price) {
        this.cases_price = cases_price;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getCases_content() {
        return cases_content;
    }

    public void setCases_content(String cases_content) {
        this.cases_content = cases_content;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }
}
