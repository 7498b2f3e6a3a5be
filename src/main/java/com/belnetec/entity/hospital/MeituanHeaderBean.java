/*
 * Header block for the same index bar as MeiTuanBean: the constructor stores the city grid and the
 * title and sets the index tag directly.
 */
package com.belnetec.entity.hospital;

import com.belnetec.widget.indexbar.BaseIndexPinyinBean;

import java.util.List;

/**
 * A header block of the city list: a grid of cities under its own title, with a fixed index tag
 * instead of a pinyin one.
 */
public class MeituanHeaderBean extends BaseIndexPinyinBean {

    private List<String> cityList;
    private String suspensionTitle;

    public MeituanHeaderBean(List<String> cityList, String suspensionTitle, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTitle = suspensionTitle;
        setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        // There is no text to convert, and isNeedToPinyin returns false, so the index tag comes
        // only from the constructor.
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        // The floating section title is the given title, not the index tag.
        return suspensionTitle;
    }
}
