/*
 * Lets the user top up an account balance by tapping an Alipay or WeChat row, entering an amount
 * and tapping commit. commit validates both, calls balance_plus with the token, phone, amount and
 * a pay type code, and hands the returned order string either to the Alipay SDK on a worker thread
 * or to the WeChat SDK. The Alipay outcome comes back through mHandler, which opens
 * ChargeResultActivity. The activity closes itself when an Event_UpdateRechargeResult arrives on
 * the EventBus it registers with in initViews.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_UpdateRechargeResult;
import com.belnetec.entity.hospital.PayResult;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.NumberUtils;
import com.belnetec.widget.MoneyEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderRechargeActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et)
    MoneyEditText et;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    /**
     * Code that commit sends to the server and that the response callback reads again: "1" for
     * Alipay, "2" for WeChat.
     */
    private String payType;
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order_recharge);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user cannot dismiss it while the balance_plus request is running;
        // onFinish closes it.
        progressDialog.setCancelable(false);

        // The radio buttons ignore direct taps; selection goes through the cl_alipay and cl_wx
        // rows and onClType.
        rb_wx.setClickable(false);
        rb_alipay.setClickable(false);

        // Caps the amount text at 12 characters.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});

        // Paired with the unregister in onDestroy; it lets Event close this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.cl_alipay, R.id.cl_wx})
    public void onClType(View view) {
        // Both are cleared first so that, once the switch checks only the tapped row's button,
        // exactly one ends up checked.
        rb_alipay.setChecked(false);
        rb_wx.setChecked(false);
        switch (view.getId()) {
            case R.id.cl_alipay:
                rb_alipay.setChecked(true);
                break;
            case R.id.cl_wx:
                rb_wx.setChecked(true);
                break;
        }
    }

    @OnClick(R.id.commit)
    public void commit() {
        if (rb_alipay.isChecked()) {
            payType = "1";
        } else if (rb_wx.isChecked()) {
            payType = "2";
        } else {
            ToastUtils.with(this).show("请选择支付方式");
            return;
        }
        // Two checks apply: the text must pass NumberUtils.isDouble, and the parsed value must be
        // above zero, so "0" is rejected by the second. If parsing still throws, payMoney stays
        // 0.0 and is rejected the same way.
        if (!NumberUtils.isDouble(et.getMoneyText())) {
            ToastUtils.with(this).show("请输入正确的金额");
            return;
        }
        double payMoney = 0.0;
        try {
            payMoney = Double.parseDouble(et.getMoneyText());
        } catch (Exception e) {
        }
        if (payMoney <= 0) {
            ToastUtils.with(this).show("请输入正确的金额");
            return;
        }

        progressDialog.show();
        // The amount is sent in Double's string form: 50 becomes "50.0", and values of ten million
        // or more use exponent form, such as "1.0E7".
        ApiClient.service.balance_plus(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), payMoney + "", "android", payType).enqueue(new DefaultCallback<Result<String>>(this) {
            @Override
            public boolean onResultOk(int id, Headers headers, Result<String> response) {
                LogUtils.i("-----> 订单返回。。。    :" + response.getData());
                // payType is read from the field when the response arrives; the data is passed to
                // alipay for "1" and parsed as an ampersand-joined key=value list by weixinPay for
                // "2".
                if ("1".equals(payType)) {
                    alipay(response.getData());//支付宝
                } else if ("2".equals(payType)) {
                    weixinPay(response.getData());//微信支付
                } else {
                    ToastUtils.with(PayOrderRechargeActivity.this).show("支付异常");
                }
                // After starting the payment, returns whatever DefaultCallback decides.
                return super.onResultOk(id, headers, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Tags the message that carries the Alipay result so handleMessage can pick it out.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and may
     * start another activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success and failure both open ChargeResultActivity with type 2; only the
                        // isSuccess extra differs.
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        intent.putExtra("type", 2);
                        navigateTo("com.belnetec.activity.hospital.ChargeResultActivity", intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", false);
                        intent.putExtra("type", 2);
                        navigateTo("com.belnetec.activity.hospital.ChargeResultActivity", intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //支付宝支付
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(PayOrderRechargeActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why this runs off the main
                // thread; the true argument asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result goes through mHandler because this worker thread must not touch the
                // UI.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //微信支付
    private void weixinPay(String content) {

        final IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (!TextUtils.isEmpty(content)) {
            PayReq req = new PayReq();
            // Each part split on & is split again on "="; parts with other than two pieces are
            // skipped. For example, "appid=" gives one piece because trailing empty strings are
            // dropped, and "a=b=c" gives three, so neither reaches req. Unknown keys are ignored.
            for (String data : content.split("&")) {
                if (TextUtils.isEmpty(data)) {
                    continue;
                }
                if (data.split("=").length != 2) {
                    continue;
                }
                String key = data.split("=")[0];
                switch (key) {
                    case "appid":
                        req.appId = data.split("=")[1];
                        break;
                    case "noncestr":
                        req.nonceStr = data.split("=")[1];
                        break;
                    case "package":
                        req.packageValue = data.split("=")[1];
                        break;
                    case "partnerid":
                        req.partnerId = data.split("=")[1];
                        break;
                    case "prepayid":
                        req.prepayId = data.split("=")[1];
                        break;
                    case "timestamp":
                        req.timeStamp = data.split("=")[1];
                        break;
                    case "sign":
                        req.sign = data.split("=")[1];
                        break;
                }
            }
            // Tags the request as a top-up through extData.
            req.extData = "recharge";
            // When checkArgs finds required fields missing, the same failure toast as for empty
            // content is shown and the raw string is logged.
            if (req.checkArgs()) {
                api.sendReq(req);
            } else {
                ToastUtils.with(this).show("支付信息异常，支付失败");
                LogUtils.d("微信支付订单信息-----》" + content);
            }
        } else {
            ToastUtils.with(this).show("支付信息异常，支付失败");
            LogUtils.d("微信支付订单信息-----》" + content);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新结果
     *
     * @param update_message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_UpdateRechargeResult update_message) {
        // Any posted Event_UpdateRechargeResult closes this screen; the event's content is not
        // read.
        finish();
    }
}
