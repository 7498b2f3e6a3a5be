/*
 * Plain bean for the note-posting request, sent whole as a JSON request body. Gson uses the field
 * names as they stand, so supplier_id, real_name and contract_tel appear under exactly those keys.
 * Unset fields stay null, and default Gson leaves null fields out.
 */
package com.belnetec.yinkai.httputils.requestparam;

/**
 * @Title: MakeNoteParam
 * @Package com.belnetec.yinkai.httputils.requestparam
 */
public class MakeNoteParam {

    private String token;
    private String phone;
    /**
     * Field names are the JSON keys, so renaming one changes what the server receives unless a
     * serialized name is added.
     */
    private String supplier_id;
    private String real_name;
    private String contract_tel;
    private String content;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getContract_tel() {
        return contract_tel;
    }

    public void setContract_tel(String contract_tel) {
        this.contract_tel = contract_tel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
