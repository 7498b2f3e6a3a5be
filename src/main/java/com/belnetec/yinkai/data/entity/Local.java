/*
 * Describes one tool entry (name, icon, URL, sort order and id) as a plain getter and setter bean.
 */
package com.belnetec.yinkai.data.entity;

public class Local {
    private String tool_name;
    private String tool_icon;
    private String tool_url;
    /**
     * The only numeric field, so ordering can compare it directly; the id is kept as a String.
     */
    private int tool_order;
    private String id;

    public String getTool_name() {
        return tool_name;
    }

    public void setTool_name(String tool_name) {
        this.tool_name = tool_name;
    }

    public String getTool_icon() {
        return tool_icon;
    }

    public void setTool_icon(String tool_icon) {
        this.tool_icon = tool_icon;
    }

    public String getTool_url() {
        return tool_url;
    }

    public void setTool_url(String tool_url) {
        this.tool_url = tool_url;
    }

    public int getTool_order() {
        return tool_order;
    }

    public void setTool_order(int tool_order) {
        this.tool_order = tool_order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
