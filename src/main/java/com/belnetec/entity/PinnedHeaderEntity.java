/*
 * Wraps any payload with its adapter row type and group title; all three are final, so a row's
 * kind and group are fixed at construction.
 */
package com.belnetec.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a list with pinned headers: itemType tells a header row from a data row, and
 * pinnedHeaderName is the title of the group the row belongs to.
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {

    private final T data;
    private final int itemType;
    private final String pinnedHeaderName;

    public PinnedHeaderEntity(T data, int itemType, String pinnedHeaderName) {
        this.data = data;
        this.itemType = itemType;
        this.pinnedHeaderName = pinnedHeaderName;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        // Returns the constructor's itemType so the multi-type adapter library can choose a layout
        // for each row.
        return itemType;
    }

    public String getPinnedHeaderName() {
        return pinnedHeaderName;
    }
}
