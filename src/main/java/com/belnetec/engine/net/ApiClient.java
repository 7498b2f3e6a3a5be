/*
 * Holds the app's single HTTP client and the two Retrofit services built on it. init has to run
 * first, or service, fileService and the client are still null. Retrofit callbacks are posted to
 * the main thread. getDataAsync callbacks are not posted, so they run on OkHttp's worker thread.
 */
package com.belnetec.engine.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：App 启动时用服务器地址初始化
 */
public class ApiClient {

    public static ApiService service;
    public static FileService fileService;

    private static OkHttpClient client;

    public static void init(String baseUrl) {
        // Allows 15 seconds to connect and 20 seconds for each read. The same limits apply to both
        // services and to getDataAsync.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        final Handler handler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // 回调都在主线程执行
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        // Calling init again replaces the client and both services. Anything that took a reference
        // earlier keeps the old ones.
        service = retrofit.create(ApiService.class);
        fileService = retrofit.create(FileService.class);
    }

    /**
     * 异步 GET 任意地址，回调在后台线程
     */
    public static void getDataAsync(String url, Callback callback) {
        // The url must be complete, because this request does not go through Retrofit and the base
        // url is not applied.
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
