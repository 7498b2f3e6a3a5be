/*
 * Callback interface that delivers one result of type T to its listener.
 */
package com.belnetec.utils.dialog;

public interface IDialogResultListener<T> {
    public void onDataResult(T data);
}
