/*
 * Carries the details of one apartment listing as plain fields with getters and setters, and has
 * no logic of its own. Every scalar value, including price, the five votes scores and vote_count,
 * is a String. Any arithmetic, sorting or averaging therefore needs parsing by the caller, which
 * must also cope with null or non-numeric text. The two lists, facilities of ApartmentDetailFac
 * and vote_list of ApartmentDetailVote, are null until set and are stored by reference.
 */
package com.belnetec.entity.apartment;

import java.util.List;

public class ApartmentDetail {

    /**
     * 公寓地址
     */
    private String map_location;
    private String sku_name;
    private String thumb_img;
    private String banners;
    /**
     * Kept as text, so comparing two prices as Strings puts "100" before "99". Parse them before
     * sorting or comparing.
     */
    private String price;
    private String intro;
    private String tels;
    /**
     * The overall votes value and the four split scores after it use the same names as the fields
     * of ApartmentDetailVoteData. Nothing here copies values between the two classes.
     */
    private String votes;
    private String votes_local;
    private String votes_service;
    private String votes_facilities;
    private String votes_health;
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * A count held as a String, null until set. No code here ties it to the size of vote_list.
     */
    private String vote_count;
    private List<ApartmentDetailFac> facilities;
    private List<ApartmentDetailVote> vote_list;

    /**
     * This setter sits apart from getFacilities at the end of the class, but the pair still reads
     * and writes the same facilities field.
     */
    public void setFacilities(List<ApartmentDetailFac> facilities) {
        this.facilities = facilities;
    }

    public String getMap_location() {
        return map_location;
    }

    public void setMap_location(String map_location) {
        this.map_location = map_location;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getThumb_img() {
        return thumb_img;
    }

    public void setThumb_img(String thumb_img) {
        this.thumb_img = thumb_img;
    }

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTels() {
        return tels;
    }

    public void setTels(String tels) {
        this.tels = tels;
    }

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVote_count() {
        return vote_count;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    public List<ApartmentDetailVote> getVote_list() {
        return vote_list;
    }

    public void setVote_list(List<ApartmentDetailVote> vote_list) {
        this.vote_list = vote_list;
    }

    public List<ApartmentDetailFac> getFacilities() {
        return facilities;
    }

}
