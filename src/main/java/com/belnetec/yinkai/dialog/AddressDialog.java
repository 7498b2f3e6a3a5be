/*
 * Bare AlertDialog subclass; its protected constructor only passes the context through.
 */
package com.belnetec.yinkai.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 地址选择
 */
public class AddressDialog extends AlertDialog {
    protected AddressDialog(Context context) {
        super(context);
    }
}
