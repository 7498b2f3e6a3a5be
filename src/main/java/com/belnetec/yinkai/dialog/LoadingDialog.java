package com.belnetec.yinkai.dialog;

import android.content.Context;

import com.belnetec.dialog.ProgressDialog;

/**
 * 加载中对话框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog createLoadingDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, 0);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        return dialog;
    }
}
