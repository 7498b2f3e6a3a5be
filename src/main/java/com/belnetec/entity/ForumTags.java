/*
 * Holds a category id, its name and a tags_config string, all kept as raw Strings with no parsing.
 * HotConfig also carries cid and tags_config, but it is a separate type.
 */
package com.belnetec.entity;

public class ForumTags {
    private String cid;
    private String tags_config;

    private String category_name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getTags_config() {
        return tags_config;
    }

    public void setTags_config(String tags_config) {
        this.tags_config = tags_config;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
