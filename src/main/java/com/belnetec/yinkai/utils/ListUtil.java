/*
 * Null-safe emptiness check: a null list counts as empty, just like a list with no elements.
 */
package com.belnetec.yinkai.utils;

import java.util.List;

/**
 * 列表类扩展
 */

public class ListUtil {

    /**
     * 是否为空
     *
     * @param list
     * @return
     */
    public static boolean isEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

}
