/*
 * Holds one provider's id, name, logo, intro, focus and url as text fields that can only be read.
 */
package com.belnetec.entity.hospital;

/**
 * An IVF service provider.
 */
public class ServiceHospital {

    private String supplier_id;
    private String supplier_name;
    private String supplier_logo;
    private String supplier_intro;
    private String focus;
    /**
     * url is returned exactly as stored; nothing here checks its form.
     */
    private String url;

    public String getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getSupplier_logo() {
        return supplier_logo;
    }

    public String getSupplier_intro() {
        return supplier_intro;
    }

    public String getFocus() {
        return focus;
    }

    public String getUrl() {
        return url;
    }
}
