/*
 * Wraps every reply in one generic envelope that implements the Retrofit helper's BaseResult, so
 * the helper can unwrap data of any type. Success depends on code alone, so data may still be null
 * when isSuccess is true.
 */
package com.belnetec.entity;

import com.belnetec.yinkai.httputils.RetrofitUtil;

/**
 * The server's envelope: code 1 is success, msg tells why otherwise, data holds the payload.
 */
public class Result<T> implements RetrofitUtil.BaseResult<T> {

    /**
     * code : 1
     * msg : 获取成功
     * data : {}
     */

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Any code other than 1, including the default 0 when the key is missing, counts as failure.
     */
    public boolean isSuccess() {
        return code == 1;
    }

    /**
     * What went wrong with a call, as the callbacks hand it to the screens.
     */
    public static class Error {
        /**
         * Set only by the constructor with no setters, so an Error keeps one code and message for
         * its whole life.
         */
        private int code;
        private String errorMessage;

        public Error(int code, String errorMessage) {
            this.code = code;
            this.errorMessage = errorMessage;
        }

        public int getCode() {
            return code;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
