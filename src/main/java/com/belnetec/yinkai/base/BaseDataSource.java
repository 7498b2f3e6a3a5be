/*
 * Asynchronous callback contract: success gets a Result, failure an error code and message.
 */
package com.belnetec.yinkai.base;

import com.belnetec.entity.Result;

public interface BaseDataSource {
    interface Callback<T>{
        void onSuccess(Result<T> result);
        void onFail(int errorCode,String message);
    }
}
