/*
 * Shows short toasts from any thread by posting the work to the main looper. One static Toast is
 * cancelled before the next is made, so a new message replaces the one on screen instead of
 * queueing behind it.
 */
package com.pelritix.androidlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toast：新的提示替换正在显示的提示，可在任意线程调用
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private final Context context;

    private ToastUtils(Context context) {
        // The application context is kept, so the static toast never holds on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static ToastUtils with(Context context) {
        return new ToastUtils(context);
    }

    public void show(@StringRes int resId) {
        show(context.getString(resId));
    }

    public void show(final String msg) {
        // Null or empty text shows nothing; show(int) also ends here after resolving the string.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Read and written only inside posted runnables, so every access is on the main
                // thread.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
