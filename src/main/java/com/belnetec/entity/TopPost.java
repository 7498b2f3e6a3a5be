/*
 * Parcelable holder for a post's id and title, both kept as Strings. writeToParcel writes pid and
 * then post_title, and the protected constructor reached through CREATOR reads them back in that
 * order.
 */
package com.belnetec.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * pid	帖子id	varchar
 * post_title	帖子标题	text
 */

public class TopPost implements Parcelable {

    private String pid;

    private String post_title;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are Strings, so swapping these two writes without swapping the reads would
        // silently exchange id and title.
        dest.writeString(this.pid);
        dest.writeString(this.post_title);
    }

    protected TopPost(Parcel in) {
        this.pid = in.readString();
        this.post_title = in.readString();
    }

    public static final Creator<TopPost> CREATOR = new Creator<TopPost>() {
        @Override
        public TopPost createFromParcel(Parcel source) {
            return new TopPost(source);
        }

        @Override
        public TopPost[] newArray(int size) {
            return new TopPost[size];
        }
    };
}
