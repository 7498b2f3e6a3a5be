/*
 * Holds one forum's configuration: several String ids and counters, plus lists of TopPost,
 * RankItem and message strings. Only chat_groups is annotated for Gson, so its JSON key is
 * "chat_group"; under Gson's default naming, every other field matches a key equal to its own
 * name. The getters return the stored lists themselves, not copies.
 */
package com.belnetec.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotConfig {
    private String cid;
    private String icon;
    private String tags_config;
    /**
     * joined, total and user are Strings, so any numeric value they hold must be parsed before
     * arithmetic.
     */
    private String joined;
    private String total;
    private String user;

    private ArrayList<TopPost> top_posts;
    private ArrayList<String> last_msg;

    /**
     * The annotation renames only the JSON key; Java code still uses chat_groups and
     * getChat_groups/setChat_groups.
     */
    @SerializedName("chat_group")
    private String chat_groups;

    private ArrayList<RankItem> rank_list;


    /**
     * The list fields stay null until set, so code that iterates them needs a null check.
     */
    public ArrayList<String> getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(ArrayList<String> last_msg) {
        this.last_msg = last_msg;
    }

    public ArrayList<RankItem> getRank_list() {
        return rank_list;
    }

    public void setRank_list(ArrayList<RankItem> rank_list) {
        this.rank_list = rank_list;
    }

    public String getChat_groups() {
        return chat_groups;
    }

    public void setChat_groups(String chat_groups) {
        this.chat_groups = chat_groups;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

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

    public String getJoined() {
        return joined;
    }

    public void setJoined(String joined) {
        this.joined = joined;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public ArrayList<TopPost> getTop_posts() {
        return top_posts;
    }

    public void setTop_posts(ArrayList<TopPost> top_posts) {
        this.top_posts = top_posts;
    }
}
