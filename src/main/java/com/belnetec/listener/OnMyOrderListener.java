/*
 * Callback pair that lets an implementer show or dismiss a dialog on request.
 */
package com.belnetec.listener;

public interface OnMyOrderListener {

    void dialogShow();

    void dialogDismiss();

}
