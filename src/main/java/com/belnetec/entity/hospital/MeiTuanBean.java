/*
 * City row for an index bar: getTarget returns the city name, and the pinyin base class uses that
 * text to sort and tag the row.
 */
package com.belnetec.entity.hospital;

import com.belnetec.widget.indexbar.BaseIndexPinyinBean;

/**
 * A city of the city list, indexed by the pinyin of its name.
 */
public class MeiTuanBean extends BaseIndexPinyinBean {

    private String city;

    public MeiTuanBean() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
