/*
 * Groups two lists of forum entries, hot_forum and nav_forum, both made of the nested Model type.
 * Model implements Serializable but the outer class does not. Single entries can therefore go
 * through Serializable channels such as Intent extras, while the container cannot.
 */
package com.belnetec.yinkai.data.entity;

import com.belnetec.yinkai.utils.JsonUtil;

import java.io.Serializable;
import java.util.List;

public class ForumConfig {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<Model> hot_forum;
    private List<Model> nav_forum;

    public List<Model> getHot_forum() {
        return hot_forum;
    }

    public void setHot_forum(List<Model> hot_forum) {
        this.hot_forum = hot_forum;
    }

    public List<Model> getNav_forum() {
        return nav_forum;
    }

    public void setNav_forum(List<Model> nav_forum) {
        this.nav_forum = nav_forum;
    }

    /**
     * Each entry describes one forum item as Strings: a category name, an icon path, a post type,
     * a URL, a hot title and a cid.
     */
    public static class Model implements Serializable{

        private String category_name;
        private String icon_path;
        private String post_type;
        private String open_url;
        private String hot_title;

        private String cid;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getHot_title() {
            return hot_title;
        }

        public void setHot_title(String hot_title) {
            this.hot_title = hot_title;
        }

        public String getIcon_path() {
            return icon_path;
        }

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public String getPost_type() {
            return post_type;
        }

        public void setPost_type(String post_type) {
            this.post_type = post_type;
        }

        public String getOpen_url() {
            return open_url;
        }

        public void setOpen_url(String open_url) {
            this.open_url = open_url;
        }

        @Override
        public String toString() {
            // Uses JsonUtil, so each entry logs as JSON.
            return JsonUtil.toJson(this);
        }
    }
}
