/*
 * Receives the trimmed, non-empty key when SearchView runs a search.
 */
package com.belnetec.widget.searchview;

/**
 * 点击搜索
 */
public interface ICallBack {
    void SearchAciton(String string);
}
