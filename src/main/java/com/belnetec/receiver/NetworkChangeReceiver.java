/*
 * On each connectivity broadcast, classifies the current connection as none, mobile or wifi. It
 * reports the result to every registered OnNetWorkChange listener together with the previous
 * state. The listener list and oldState live on the instance, and getInstance() lazily creates one
 * shared instance.
 */
package com.belnetec.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public final int wifi = 2;//WIFI网络
    public final int mobile = 1;//移动网络
    public final int none = 0; //没网络

    public NetworkChangeReceiver() {
    }

    public int oldState = none;
    private static NetworkChangeReceiver networkChange;

    public static NetworkChangeReceiver getInstance() {
        if (networkChange == null)
            networkChange = new NetworkChangeReceiver();
        return networkChange;
    }

    //==========增
    public void setOnNetWorkChange(OnNetWorkChange onNetWorkChange) {
        // Duplicate registrations are ignored, so each listener is called once per change.
        if (this.onNetWorkChange.contains(onNetWorkChange))
            return;
        this.onNetWorkChange.add(onNetWorkChange);
        Log.i("网络状态", "添加一个回调。已设置：" + this.onNetWorkChange.size());
    }

    //==========删
    public void delOnNetWorkChange(OnNetWorkChange onNetWorkChange) {
        if (this.onNetWorkChange.contains(onNetWorkChange))
            this.onNetWorkChange.remove(onNetWorkChange);
        else
            return;
        Log.i("网络状态", "删除一个回调。还有：" + this.onNetWorkChange.size());
    }

    public List<OnNetWorkChange> onNetWorkChange = new ArrayList<>();

    public interface OnNetWorkChange {
        /**
         * The three constants are passed along so listeners can compare oldState and newState
         * against them without referencing the receiver.
         */
        void onChange(int wifi, int mobile, int none, int oldState, int newState);
    }

    private void setChange(int state) {
        for (OnNetWorkChange onNetWorkChange : onNetWorkChange) {
            onNetWorkChange.onChange(wifi, mobile, none, oldState, state);
        }
        // Set after the loop so every listener sees the previous state as oldState; for example,
        // going from wifi to none delivers oldState 2 and newState 0.
        oldState = state;//后执行
    }


    /**
     * 接收网络状态变化
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // The list is a public field and could be reassigned to null.
        if (onNetWorkChange == null)
            return;
        if (!NetworkUtils.isConnected()) {
            LogUtils.iTag("通知", "网络不可以用");
            setChange(none);
            return;
        }

        // Mobile is checked before wifi, so when both report true the state is mobile. A
        // connection that is neither sends no callback and leaves oldState unchanged.
        if (NetworkUtils.isMobileData()) {
            LogUtils.iTag("通知", "移动网络可用");
            setChange(mobile);
            return;
        }

        if (NetworkUtils.isWifiConnected()) {
            LogUtils.iTag("通知", "Wifi网络可用");
            setChange(wifi);
        }
    }
}
