package com.belnetec.yinkai.base;

/**
 * Implemented by views that can show a short text message.
 */
public interface ToastView {
    void showToast(String msg); //显示 消息提示框
}
