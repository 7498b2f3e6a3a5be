/*
 * Cancels Retrofit requests when a dialog is cancelled, either a single call or a list of them.
 * Calls that are already cancelled are skipped, so cancel() is not repeated.
 */
package com.belnetec.listener;

import android.content.DialogInterface;

import java.util.List;

import retrofit2.Call;

/**
 * 取消请求，防止多次取消
 */
public class DialogCancelCallListener implements DialogInterface.OnCancelListener {

    private Call call = null;
    private List<Call> calls = null;

    public DialogCancelCallListener(List<Call> calls) {
        this.calls = calls;
    }

    public DialogCancelCallListener(Call call) {
        this.call = call;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The constructor that ran decides the branch: the list constructor leaves call null, and
        // the single-call constructor leaves calls null.
        if (calls == null) {
            if (!call.isCanceled())
                call.cancel();
        } else {
            for (Call call : calls) {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }
}
