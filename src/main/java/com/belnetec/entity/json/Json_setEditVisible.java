/*
 * Holds pid, cid and uname for the reply box as plain strings; any of them is null when absent.
 */
package com.belnetec.entity.json;

/**
 * Page asks to show the reply box for a post or a comment.
 */
public class Json_setEditVisible {

    private String pid;
    private String cid;
    private String uname;

    public String getPid() {
        return pid;
    }

    public String getCid() {
        return cid;
    }

    public String getUname() {
        return uname;
    }
}
