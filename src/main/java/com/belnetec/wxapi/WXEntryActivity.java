/*
 * Receives WeChat SDK callbacks in this activity, turns a successful result into an EventBus event
 * and always closes itself afterwards. A successful auth response posts its code; a successful
 * share response posts a share event.
 */
package com.belnetec.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnetec.entity.common.Event_Login_wx;
import com.belnetec.entity.event.Event_Share_Ok;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页面：授权登录的 code 交给 LoginActivity（Event_Login_wx），分享成功发 Event_Share_Ok
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // handleIntent returns false when the intent carries no WeChat callback, and the activity
        // then closes at once.
        if (!wxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        if (!wxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Failed or cancelled responses post nothing; the activity finishes in every case.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (baseResp instanceof SendAuth.Resp) {
                EventBus.getDefault().post(new Event_Login_wx(((SendAuth.Resp) baseResp).code));
            } else if (baseResp instanceof SendMessageToWX.Resp) {
                EventBus.getDefault().post(new Event_Share_Ok(1));
            }
        }
        finish();
    }
}
