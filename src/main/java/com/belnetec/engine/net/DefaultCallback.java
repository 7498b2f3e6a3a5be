/*
 * Keeps the calling activity and uses it only for toasts, logout and opening the login page; each
 * of these is skipped once the activity is finishing. A reply counts as success only when the HTTP
 * call succeeded, the body is a Result and its isSuccess holds. Subclasses override only the hooks
 * they need. The return values of onResultOk and onCallCancel are never read.
 */
package com.belnetec.engine.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.belnetec.entity.Result;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.TErrorCode;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 按返回码分发请求结果：code 为 1 → onResultOk；Token 失效 → onResultAuthError；其他 → onResultOtherError；
 * 请求异常 → onCallException；请求被取消 → onCallCancel。无论结果如何最后都调用 onFinish。
 * 错误回调返回 true 时执行默认处理（提示错误信息 / 重新登录），返回 false 则由调用方自行处理。
 */
public class DefaultCallback<T> implements Callback<T> {

    private final Activity activity;

    public DefaultCallback(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            T body = response.body();
            // A successful HTTP reply whose body is not a Result, including a null body, is also
            // treated as failure. For example, a 200 with no body gives error code 200 with 200 in
            // the message.
            if (!response.isSuccessful() || !(body instanceof Result)) {
                Result.Error error = new Result.Error(response.code(), "请求失败(" + response.code() + ")");
                // Among HTTP failures only 401 takes the auth path; every other status goes to
                // onResultOtherError.
                if (response.code() == 401) {
                    dispatchAuthError(response.code(), response.headers(), error);
                } else if (onResultOtherError(response.code(), response.headers(), error)) {
                    showError(error);
                }
                return;
            }
            Result result = (Result) body;
            if (result.isSuccess()) {
                onResultOk(response.code(), response.headers(), body);
                return;
            }
            // Uses the server's message when present, else a generic one. The error carries the
            // server's code, while the hooks still receive the HTTP status.
            Result.Error error = new Result.Error(result.getCode(), TextUtils.isEmpty(result.getMsg()) ? "请求失败" : result.getMsg());
            if (result.getCode() == TErrorCode.TOKEN_OUT_OF_DATE) {
                dispatchAuthError(response.code(), response.headers(), error);
            } else if (onResultOtherError(response.code(), response.headers(), error)) {
                showError(error);
            }
        } finally {
            // Being in finally, onFinish runs after the early returns and even when a hook throws.
            onFinish();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // A cancelled call never shows an error and never reaches onCallException.
            if (call.isCanceled()) {
                onCallCancel();
                return;
            }
            LogUtils.e("请求异常：" + t);
            // Every exception maps to the same NET_ERROR code and message whatever its type. The
            // throwable itself is only logged and passed to the hook.
            Result.Error error = new Result.Error(TErrorCode.NET_ERROR, TErrorCode.getErrorMsg(TErrorCode.NET_ERROR, TErrorCode.getInstance()));
            if (onCallException(t, error)) {
                showError(error);
            }
        } finally {
            onFinish();
        }
    }

    private void dispatchAuthError(int code, Headers headers, Result.Error error) {
        // The hook always runs. The toast, logout and login page follow only when it returns true
        // and the activity is still alive.
        if (onResultAuthError(code, headers, error) && isAlive()) {
            showError(error);
            UserShared.with(activity).logout();
            activity.startActivity(new Intent().setClassName(activity, "com.belnetec.activity.main.LoginActivity").putExtra("NeedCallback", true));
        }
    }

    private void showError(Result.Error error) {
        if (isAlive()) {
            ToastUtils.with(activity).show(error.getErrorMessage());
        }
    }

    private boolean isAlive() {
        // A null activity counts as not alive, so a callback built with null runs its hooks and
        // nothing else.
        return activity != null && !activity.isFinishing();
    }

    /**
     * code 为 HTTP 状态码，result 为整个返回体
     */
    public boolean onResultOk(int code, Headers headers, T result) {
        return true;
    }

    public boolean onResultAuthError(int code, Headers headers, Result.Error error) {
        return true;
    }

    public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
        return true;
    }

    public boolean onCallException(Throwable t, Result.Error error) {
        return true;
    }

    public boolean onCallCancel() {
        return true;
    }

    public void onFinish() {
    }
}
