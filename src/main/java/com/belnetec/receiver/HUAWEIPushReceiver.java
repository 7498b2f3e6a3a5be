/*
 * Receives HMS push callbacks and passes them on to ReceiverHelper. A new push token is sent both
 * to the chat client and to the app backend, together with the stored user's phone, login token
 * and state. Pass-through message bytes go to handleExtra. Notification events have their pushMsg
 * JSON parsed and handed to openNotification, which opens the matching screen.
 */
package com.belnetec.receiver;

import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.ChatClient;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.Result;
import com.belnetec.storage.sp.UserShared;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 华为 Push 后台服务消息广播Receiver
 */
public class HUAWEIPushReceiver extends PushReceiver {
    private static final String TAG = HUAWEIPushReceiver.class.getSimpleName();

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        if (token != null && !token.equals("")) {
            LogUtils.d(TAG, "register huawei hms push token success token:" + token);
            ChatClient.getInstance().sendHMSPushTokenToServer("YOUR_HMS_APP_ID", token);
            //华为推送
            String phone = UserShared.with(context).getUser().getUserInfo().getPhone();
            // The backend result is ignored because both callbacks are empty, so a failed upload
            // is neither retried nor reported.
            ApiClient.service.set_jpush("" + 5, phone, UserShared.with(context).getToken(), token, UserShared.with(context).getUserState(phone)).enqueue(new Callback<Result<Object>>() {
                @Override
                public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {
                }
                @Override
                public void onFailure(Call<Result<Object>> call, Throwable t) {
                }
            });
        } else {
            LogUtils.e(TAG, "register huawei hms push token fail!");
        }
        // Runs whether or not the token was usable, and logs the pushMsg string from extras.
        LogUtils.dTag("pelritix_debug", extras.getString("pushMsg"));
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // The bytes are decoded with the platform default charset. Title and body are empty
        // because only the custom payload is processed here.
        ReceiverHelper.with(context).handleExtra(new String(msg), "", "");
        LogUtils.dTag("pelritix_debug", "onPushMsg>>>>" + new String(msg));
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        Gson gson = new Gson();
        HWBean msg = null;
        try {
            msg = gson.fromJson(extras.getString("pushMsg"), HWBean.class);
        } catch (Exception e) {
            // Malformed JSON falls back to an empty HWBean, so openNotification still runs with
            // whatever its getters return by default.
            msg = new HWBean();
        }
        if (msg == null) msg = new HWBean();
        LogUtils.d(">>>>" + msg.getExtras());
        ReceiverHelper.with(context).openNotification(msg.getTitle(), msg.getExtras());
    }


}
