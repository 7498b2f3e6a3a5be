/*
 * Holds one process-wide OkHttp client and Retrofit instance, set up by initRetrofit, and runs
 * RxJava observables made from that Retrofit's service interfaces. initRetrofit must run before
 * getInstance is used or any service is created, because the static fields start out null. call
 * and downloadFile first check connectivity, then subscribe on the IO scheduler and deliver to the
 * callback on the Android main thread. They can be bound to a lifecycle so the stream ends with
 * its owner, and every failure is reported with the code passed to initRetrofit.
 */
package com.belnetec.yinkai.httputils;

import android.content.Context;

import com.belnetec.yinkai.utils.JsonUtil;
import com.belnetec.yinkai.utils.L;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RetrofitUtil {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");

    /**
     * Null until initRetrofit runs, and replaced on every later call to it.
     */
    private static OkHttpClient httpClient = null;
    private static Retrofit retrofit = null;
    /**
     * Set from initRetrofit's url argument together with retrofit.
     */
    private static String baseUrl = null;
    //网络异常错误码
    private static int netWorkErrorCode = 0;
    //解析json数据异常错误码
    private static int jsonError = 1;

    /**
     * Receives the outcome of call on the main thread: onSuccess for each non-null result, and
     * onFail when offline or on any stream error.
     */
    public interface Callback<T> {

        void onFail(int errorCode, String message);

        void onSuccess(BaseResult<T> result);
    }

    public interface DownloadCallback {

        void onFail(int errorCode, String message);

        void onSuccess(ResponseBody responseBody);
    }

    public interface BaseRequest {

        @POST
        Observable<ResponseBody> post(@Url String url, @QueryMap HashMap<String, Object> param);

        @GET
        Observable<ResponseBody> get(@Url String url, @QueryMap HashMap<String, Object> param);
    }

    /**
     * Marker type for results handed to Callback and the cast target of synRequest.
     */
    public interface BaseResult<T> extends Serializable {

    }

    /**
     * Builds a client that logs full bodies through L, with 12 s connect and 15 s read timeouts,
     * then a Retrofit using Gson for bodies and RxJava2 for Observable return types. ncode becomes
     * the error code for every failure in call and downloadFile. If url is invalid, baseUrl throws
     * before retrofit is reassigned, but httpClient, the error code and baseUrl have already
     * changed.
     */
    public static void initRetrofit(String url, int ncode) {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        L.i("服务器请求： " + message);
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(12, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        netWorkErrorCode = ncode;
        baseUrl = url;
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Returns null until initRetrofit has run.
     */
    public static Retrofit getInstance() {
        return retrofit;
    }

    /**
     * Reports onFail and sends nothing when there is no network. With a lifecycle, the transformer
     * sits after subscribeOn and before observeOn, so the stream ends when the lifecycle event
     * fires; onComplete is empty, so the callback hears nothing after that.
     */
    public static void call(Context context, final LifecycleTransformer lifecycle, Observable observable, final Callback callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            callback.onFail(netWorkErrorCode, "网络连接异常");
            return;
        }
        // The two branches differ only by compose(lifecycle); any change to the observer has to be
        // made in both.
        if (lifecycle == null)
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult result) {
                            // Serializes the whole result to JSON for logging on the main thread
                            // before handing it on.
                            L.i("Result = " + JsonUtil.toJson(result));
                            checkResult(result, callback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network failures, HTTP error statuses and Gson conversion errors all
                            // land here under the same code, and getMessage may be null.
                            e.printStackTrace();
                            callback.onFail(netWorkErrorCode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        else
            observable.subscribeOn(Schedulers.io())
                    .compose(lifecycle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResult result) {
                            L.i("Result = " + JsonUtil.toJson(result));
                            checkResult(result, callback);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callback.onFail(netWorkErrorCode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    /**
     * A null result becomes a failure with the network error code instead of a success.
     */
    private static void checkResult(BaseResult result, Callback callback) {
        if (result == null) {
            callback.onFail(netWorkErrorCode, "提交失败");
        } else {
            callback.onSuccess(result);
        }
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the main thread.
     * For a non-2xx response Retrofit gives a null body, which is returned as null instead of
     * being thrown.
     */
    public static BaseResult synRequest(Call call) throws IOException {
        return (BaseResult) call.execute().body();
    }

    /**
     * Same flow as call, but hands the raw ResponseBody to the callback; the body is not read or
     * closed here.
     */
    public static void downloadFile(Context context, final LifecycleTransformer lifecycle, Observable<ResponseBody> observable, final DownloadCallback callback) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            callback.onFail(netWorkErrorCode, "网络连接异常");
            return;
        }
        if (lifecycle == null)
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody result) {
                            if (result != null) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFail(netWorkErrorCode, "下载失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callback.onFail(netWorkErrorCode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        else
            observable.subscribeOn(Schedulers.io())
                    .compose(lifecycle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody result) {
                            if (result != null) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFail(netWorkErrorCode, "下载失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            callback.onFail(netWorkErrorCode, e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }
}
