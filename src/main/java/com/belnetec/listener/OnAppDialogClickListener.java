/*
 * Dialog click listener that forwards every button click, with its dialog and which index,
 * unchanged to the abstract onAppClick.
 */
package com.belnetec.listener;

import android.content.DialogInterface;

public abstract class OnAppDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        onAppClick(dialog,which);
    }

    protected abstract void onAppClick(DialogInterface dialog, int which);
}
