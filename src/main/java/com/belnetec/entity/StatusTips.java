/*
 * Plain holder for one status tip: two integer stage levels, a display text and a link string,
 * each with a getter and setter and no other logic.
 */
package com.belnetec.entity;

public class StatusTips {

    /**
     * tips_stage : 1
     * sub_stage : 1
     * tips_content : 试管婴儿 - 备孕
     * open_link :
     */

    private int tips_stage;
    private int sub_stage;
    private String tips_content;
    /**
     * The sample above shows an empty link, so readers must handle an empty string, and the field
     * stays null until set.
     */
    private String open_link;

    public int getTips_stage() {
        return tips_stage;
    }

    public void setTips_stage(int tips_stage) {
        this.tips_stage = tips_stage;
    }

    public int getSub_stage() {
        return sub_stage;
    }

    public void setSub_stage(int sub_stage) {
        this.sub_stage = sub_stage;
    }

    public String getTips_content() {
        return tips_content;
    }

    public void setTips_content(String tips_content) {
        this.tips_content = tips_content;
    }

    public String getOpen_link() {
        return open_link;
    }

    public void setOpen_link(String open_link) {
        this.open_link = open_link;
    }
}
