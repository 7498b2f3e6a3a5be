/*
 * Sets up the application once per process. It keeps the instance for static access, then
 * initializes the utility library and the error table. It gives both HTTP layers the same server
 * address. Then it starts the chat, ad, push and X5 web libraries, and finally registers the
 * shared network change receiver. Because onCreate runs before any activity, ApiClient and
 * RetrofitUtil are ready before the first request.
 */
package com.belnetec.engine.base;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.receiver.NetworkChangeReceiver;
import com.belnetec.utils.HxHelper;
import com.belnetec.utils.HxPreferences;
import com.belnetec.utils.TTAdManagerHolder;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.TErrorCode;
import com.tencent.smtt.sdk.QbSdk;

import cn.jpush.android.api.JPushInterface;

public class App extends Application {

    /**
     * Set at the start of onCreate; getApp returns null before that.
     */
    private static App app;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        TErrorCode.getInstance().initErrors();

        // 服务器地址：系统属性 server.url 优先（测试时指向本机的服务）
        String serverUrl = System.getProperty("server.url", getString(R.string.server_url));
        // Both clients get the same address, so setting the server.url property redirects the
        // requests of each.
        ApiClient.init(serverUrl);
        RetrofitUtil.initRetrofit(serverUrl, TErrorCode.NET_ERROR);

        // 环信客服
        HxPreferences.init(this);
        HxHelper.getInstance().init(this);
        // 穿山甲广告
        TTAdManagerHolder.init(this, "YOUR_TT_APP_ID");
        // 极光推送
        JPushInterface.init(this);
        // 腾讯X5内核
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // The result is only logged; nothing here waits for the X5 setup to finish.
                LogUtils.i("X5内核加载：" + isX5);
            }
        });

        // Registered on the application with the shared receiver instance, so it stays registered
        // for the life of the process.
        registerReceiver(NetworkChangeReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
