package com.belnetec.yinkai.utils;

import android.app.Dialog;
import android.content.Context;

import com.belnetec.yinkai.dialog.LoadingDialog;

public class Util {

    /**
     * 加载中对话框
     *
     * @param style 对话框主题，0 为默认
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int style) {
        Dialog dialog = new LoadingDialog(context, style).setMessage(msg);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
