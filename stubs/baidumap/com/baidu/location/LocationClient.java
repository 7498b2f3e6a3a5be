/* Stand-in for the Baidu location SDK (com.baidu.location): no GPS, network or location service. start() reports one
   "no fix" result (see BDLocation) to each listener on the main thread. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();

    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** 定位不到，选项无从生效 */
    public void setLocOption(LocationClientOption option) {
    }

    /** 停止定位：尚未送出的结果不再送出，监听保持注册 */
    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation noFix = new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE);
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(noFix);
                }
            }
        });
    }
}
