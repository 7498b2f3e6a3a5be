/*
 * Called by SearchView when its cancel text is tapped; takes no arguments.
 */
package com.belnetec.widget.searchview;

/**
 * 点击返回
 */
public interface bCallBack {
    void BackAciton();
}
