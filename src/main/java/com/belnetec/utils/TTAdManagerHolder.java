/*
 * Initializes the ad SDK once per process and hands out its manager afterwards. init builds the
 * config from the given app id and sets sInit, and get throws until that has happened.
 */
package com.belnetec.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder
{

    /**
     * Set only after TTAdSdk.init returns, so get() fails if init was never called.
     */
    private static boolean sInit;

    public static TTAdManager get()
    {
        if (!sInit)
        {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String id)
    {
        doInit(context, id);
    }

    //step1:接入网盟广告sdk的初始化操作，详情见接入文档和穿山甲平台说明
    private static void doInit(Context context, String id)
    {
        // Once the flag is set, later calls are ignored, even those with a different app id.
        if (!sInit)
        {
            TTAdSdk.init(context, buildConfig(context, id));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context, String id)
    {
        return new TTAdConfig.Builder()
                .appId(id)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("好孕无忧")
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程，true支持
                .needClearTaskReset()
                .asyncInit(true)
                .build();
    }
}
