/*
 * Holds five vote values as Strings with getters and setters and no logic. Each is null until set,
 * and any numeric use needs parsing by the caller. The same five names appear as fields of
 * ApartmentDetail, and ApartmentVoteList holds one instance of this class in its data field.
 */
package com.belnetec.entity.apartment;

public class ApartmentDetailVoteData {
    private String votes;
    private String votes_local;
    private String votes_service;
    private String votes_facilities;
    private String votes_health;

    public String getVotes() {
        return votes;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public String getVotes_local() {
        return votes_local;
    }

    public void setVotes_local(String votes_local) {
        this.votes_local = votes_local;
    }

    public String getVotes_service() {
        return votes_service;
    }

    public void setVotes_service(String votes_service) {
        this.votes_service = votes_service;
    }

    public String getVotes_facilities() {
        return votes_facilities;
    }

    public void setVotes_facilities(String votes_facilities) {
        this.votes_facilities = votes_facilities;
    }

    public String getVotes_health() {
        return votes_health;
    }

    public void setVotes_health(String votes_health) {
        this.votes_health = votes_health;
    }
}
