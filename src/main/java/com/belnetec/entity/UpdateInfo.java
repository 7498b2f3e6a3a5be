/*
 * Describes an available update, read-only except silent, which a caller can set. hasUpdate and
 * force default to false when absent, so such a reply reads as no update.
 */
package com.belnetec.entity;

/**
 * A new version of the app; size is in bytes.
 */
public class UpdateInfo {

    private String versionName;
    private String updateContent;
    /**
     * Bytes as a long; divide by 1048576 for megabytes, e.g. 5242880 is 5 MB.
     */
    private long size;
    private boolean force;
    private int silent;
    private boolean hasUpdate;
    private String url;

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public long getSize() {
        return size;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }
}
