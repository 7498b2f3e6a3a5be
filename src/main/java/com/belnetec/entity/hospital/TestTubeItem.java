/*
 * A mutable triple of name, logo and url with plain getters and setters.
 */
package com.belnetec.entity.hospital;

/**
 * A menu item; logo is a drawable id as text.
 */
public class TestTubeItem {

    private String name;
    /**
     * logo is a String, so turning it into a drawable id is left to the code that reads it.
     */
    private String logo;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
