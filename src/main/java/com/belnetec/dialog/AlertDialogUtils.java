/*
 * Gives callers an AlertDialog builder already set to the app's dialog theme; they only add texts
 * and buttons and show it.
 */
package com.belnetec.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.belnetec.R;

/**
 * 应用统一样式的提示框
 */
public class AlertDialogUtils {

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context, R.style.AppTheme_Dialog);
    }
}
