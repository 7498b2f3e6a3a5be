/*
 * Callback that receives the list position passed to onDaouble.
 */
package com.belnetec.listener;

public interface OnDoubleSubGoodTitleListener {
    void onDaouble(int position);
}
