/*
 * Read-only review data plus one local flag.
 */
package com.belnetec.entity.apartment;

/**
 * A review of an apartment; pictures_url holds urls separated by commas, contentShowAll is the
 * local expanded state.
 */
public class ApartmentDetailVote {

    private String user_name;
    private String head_img;
    private String content;
    private String pictures_url;
    /**
     * votes is text while timeline is a long, so tallies need parsing first.
     */
    private String votes;
    private long timeline;
    /**
     * Defaults to false, so each review starts collapsed; it is the only field with a setter, so
     * it alone can change after parsing.
     */
    private boolean contentShowAll;

    public String getUser_name() {
        return user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getPictures_url() {
        return pictures_url;
    }

    public String getVotes() {
        return votes;
    }

    public long getTimeline() {
        return timeline;
    }

    public boolean isContentShowAll() {
        return contentShowAll;
    }

    public void setContentShowAll(boolean contentShowAll) {
        this.contentShowAll = contentShowAll;
    }
}
