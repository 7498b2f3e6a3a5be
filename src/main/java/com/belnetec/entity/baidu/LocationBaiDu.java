/*
 * Mirrors the nested geocoder reply so the JSON parser can map result, then addressComponent, onto
 * these nested beans; callers walk getResult().getAddresscomponent() to reach province and city.
 */
package com.belnetec.entity.baidu;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the map geocoder for a location: result.addressComponent holds province and city.
 */
public class LocationBaiDu {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * A level is left null when the reply lacks that key, so each step of the chained getters
     * needs a null check.
     */
    public static class ResultBean {

        /**
         * The geocoder sends the key in camel case.
         */
        @SerializedName("addressComponent")
        private AddresscomponentBean addresscomponent;

        public AddresscomponentBean getAddresscomponent() {
            return addresscomponent;
        }
    }

    public static class AddresscomponentBean {

        private String province;
        private String city;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
