/*
 * Holds the two values the index widgets read from each list item. DataHelper fills in the pinyin
 * and sorts by it. IndexBar lists and scrolls to the one-letter tag, and SuspensionDecoration
 * groups by it through getSuspensionTag.
 */
package com.belnetec.widget.indexbar;

/**
 * 按拼音首字母分组排序的列表项：IndexBar 据此生成索引，SuspensionDecoration 据此画分组标题
 */
public abstract class BaseIndexPinyinBean {
    /**
     * Null until DataHelper.sortSourceDatas sets it, or until it is set by hand for items that
     * skip pinyin.
     */
    private String baseIndexTag;
    private String baseIndexPinyin;

    /**
     * 需要转拼音的文字，如城市名
     */
    public abstract String getTarget();

    /**
     * false 时不转拼音，索引用 setBaseIndexTag 设好的值（如列表头）
     */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /**
     * 悬停标题，默认就是索引字母
     */
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
