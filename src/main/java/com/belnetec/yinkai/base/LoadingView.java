package com.belnetec.yinkai.base;

/**
 * Implemented by views that can show and hide a blocking loading indicator.
 */
public interface LoadingView {
    void showLoadingDialog(); //显示 加载框
    void dismissLoadingDialog(); //取消 加载框
}
