package com.belnetec.entity;

import java.util.List;

/**
 * 用药数据
 * <p>
 * is_next	是否有下一页	bool
 * list	返回列表	array
 */

public class TubeAddItemYZList {

    /**
     * When false, the list is the last page and no more requests are needed.
     */
    private boolean is_next;
    /**
     * item_id : 1
     * item_name :
     * name :
     * price : 0.01
     * sort : 1
     * total : 30
     * unit : 粒
     * usage :
     */

    private List<TubeAddItemYZ> list;

    public List<TubeAddItemYZ> getList() {
        return list;
    }

    public void setList(List<TubeAddItemYZ> list) {
        this.list = list;
    }

    public boolean isIs_next() {
        return is_next;
    }

    public void setIs_next(boolean is_next) {
        this.is_next = is_next;
    }
}
