/*
 * Callback told when a dialog closes and whether it was confirmed.
 */
package com.belnetec.listener;

public interface OnDialogDismissListener {
    void onDialogDismiss(boolean isConfrim);
}
