/*
 * Builds the app's standard single-button alert from the title, message and button text in a
 * TipInfo.
 */
package com.belnetec.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.belnetec.entity.TipInfo;
import com.belnetec.listener.OnAppDialogClickListener;

/**
 * 应用内统一的提示对话框
 */
public class ActivityAlertDialogManager {

    /**
     * 单按钮提示框；只创建不显示，由调用方决定是否可取消再 show()
     */
    public static AlertDialog displayOneBtnDialog(Activity activity, TipInfo tipInfo, OnAppDialogClickListener listener) {
        // Only a positive button is set. Its click goes to the listener, and the caller chooses
        // cancelability before showing the dialog.
        return new AlertDialog.Builder(activity)
                .setTitle(tipInfo.getTitle())
                .setMessage(tipInfo.getContent())
                .setPositiveButton(tipInfo.getSureBtnText(), listener)
                .create();
    }
}
