/*
 * Holds the full detail of one case listing together with its supplier: the title, content and
 * flow, three price strings, banners, tags, contact data and supplier fields. It is a passive bean
 * with getters and setters only, and nothing here validates or converts values. With no toString
 * override, it prints in the default Object form.
 */
package com.belnetec.yinkai.data.entity;

import java.util.List;

public class CaseDetail {
    private String cases_title;
    private String cases_content;
    private String cases_flow;
    /**
     * All three prices (cases_price, old_price, pre_price) are Strings, so any formatting or
     * arithmetic is left to the caller.
     */
    private String cases_price;
    private String old_price;
    /**
     * banners and tags are each a single String, and this class does not split them into items.
     */
    private String banners;
    /**
     * The element type is unknown (List<?>), so readers must cast each element, and only null can
     * be added through this type.
     */
    private List<?> samples;
    private String tags;
    private String tel;
    private String local_name;
    private String doctor_intro;
    private String supplier_id;
    private String supplier_name;
    private String supplier_intro;
    private String supplier_logo;
    private String supplier_tel;
    /**
     * Stored as an int, and this class gives no meaning to any particular value.
     */
    private int is_certificate;
    private String pre_price;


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

    public String getSupplier_intro() {
        return supplier_intro;
    }

    public void setSupplier_intro(String supplier_intro) {
        this.supplier_intro = supplier_intro;
    }

    public String getSupplier_logo() {
        return supplier_logo;
    }

    public void setSupplier_logo(String supplier_logo) {
        this.supplier_logo = supplier_logo;
    }

    public int getIs_certificate() {
        return is_certificate;
    }

    public void setIs_certificate(int is_certificate) {
        this.is_certificate = is_certificate;
    }

    public String getSupplier_tel() {
        return supplier_tel;
    }

    public void setSupplier_tel(String supplier_tel) {
        this.supplier_tel = supplier_tel;
    }

    public String getCases_price() {
        return cases_price;
    }

    public void setCases_price(String cases_price) {
        this.cases_price = cases_price;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getCases_title() {
        return cases_title;
    }

    public void setCases_title(String cases_title) {
        this.cases_title = cases_title;
    }

    public String getCases_content() {
        return cases_content;
    }

    public void setCases_content(String cases_content) {
        this.cases_content = cases_content;
    }

    public String getCases_flow() {
        return cases_flow;
    }

    public void setCases_flow(String cases_flow) {
        this.cases_flow = cases_flow;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public List<?> getSamples() {
        return samples;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through the
     * getter.
     */
    public void setSamples(List<?> samples) {
        this.samples = samples;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public String getDoctor_intro() {
        return doctor_intro;
    }

    public void setDoctor_intro(String doctor_intro) {
        this.doctor_intro = doctor_intro;
    }

    public String getPre_price() {
        return pre_price;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

}
