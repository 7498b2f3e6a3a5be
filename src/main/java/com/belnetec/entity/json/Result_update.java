/*
 * The url sits in a nested DataBean under data, so reading it takes getData().getUrl(), and
 * getData returns null when data was never filled.
 */
package com.belnetec.entity.json;

/**
 * Reply of an image upload; data.url is where the image now lives.
 */
public class Result_update {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
