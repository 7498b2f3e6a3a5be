/*
 * Receives the outcome of DbUtil's asynchronous query and batch insert.
 */
package com.belnetec.storage.greendao.util;

import java.util.List;

/**
 * Results of DbUtil's asynchronous work, delivered on the main thread: a query ends in onSuccess
 * or onFailed, a batch insert in onNotification with whether it was stored.
 */
public interface DbCallBack<T> {

    void onSuccess(List<T> list);

    void onFailed();

    void onNotification(boolean isOk);
}
