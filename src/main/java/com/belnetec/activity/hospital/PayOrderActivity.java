/*
 * Shows a payment screen for one order passed in as a PayOrder parcel. The "type" extra picks
 * goods, apartment, or (for any other value) online-consultation handling. initVariables reads the
 * extras; initViews fills in the amounts, greys out the wallet option when the balance is below
 * the total, preselects WeChat and applies the coupon carried on the order. The coupon page can
 * replace that coupon through onActivityResult. commit sends the chosen pay-type code to the
 * endpoint for the order kind, and the pay type in the response decides between the Alipay SDK on
 * a worker thread, a WeChat PayReq, or a balance-payment tips dialog; results return through
 * mHandler, onTipsCommit and EventBus events that close the screen.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.RequestOptions;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.PaysResult;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_LoadUserInfo;
import com.belnetec.entity.event.Event_PayDoctorSucceed;
import com.belnetec.entity.event.Event_PayGoodsSucceed;
import com.belnetec.entity.event.Event_UpdateRechargeResult;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.entity.hospital.PayResult;
import com.belnetec.fragment.TipsDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.CalculateUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.Map;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends AppBaseActivity implements TipsDialog.ITipsDialog {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.cl_my)
    View cl_my;
    @BindView(R.id.cl_wx)
    View cl_wx;
    @BindView(R.id.cl_alipay)
    View cl_alipay;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rb_my)
    RadioButton rb_my;
    @BindView(R.id.tv_my_1)
    TextView tv_my_1;
    @BindView(R.id.iv_yue)
    ImageView iv_yue;
    @BindView(R.id.tv_total_msg)
    TextView tv_total_msg;
    @BindView(R.id.tv_sale_msg)
    TextView tv_sale_msg;
    /**
     * Code sent to the server, set in commit from the checked radio button: "1" for Alipay, "4"
     * for WeChat, "3" for balance.
     */
    private String payType;

    private ProgressDialog progressDialog;
    private PayOrder payOrder;
    /**
     * Order kind from the intent extras; "goods" and "apartment" get their own branches, and any
     * other value, null included, is treated as a consultation order.
     */
    private String type;
    private String id;
    private String adds;
    /**
     * Coupon id sent with goods and consultation payments; it starts as the order's activity id
     * and is replaced by the id the coupon page returns.
     */
    private String activityId;
    /**
     * Passed to the coupon page so it can mark the current selection; setCouponData keeps it equal
     * to the coupon id last applied.
     */
    private String select_coupon_id;
    /**
     * Message code that links the Alipay worker thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Static reference set in initVariables and returned by getInstance, so it holds the most
     * recently created screen.
     */
    private static PayOrderActivity instance;

    /**
     * Created with the no-argument constructor on the main thread, so it uses the main looper and
     * the Alipay result posted from the worker thread is handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only the status string "9000" takes the success route; every other status,
                    // empty included, opens the result screen with isSuccess false. On success the
                    // type extra is 3 for goods, 4 with the order id for apartments, and 1
                    // otherwise.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        if ("goods".equals(type)) {
                            intent.putExtra("type", 3);
                        } else if ("apartment".equals(type)) {
                            intent.putExtra("type", 4);
                            intent.putExtra("id", id);
                        } else {
                            intent.putExtra("type", 1);
                        }
                        navigateTo("com.belnetec.activity.hospital.ChargeResultActivity", intent);
                    } else {
                        // The failure route always sends type 1, whatever the order kind.
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", false);
                        intent.putExtra("type", 1);
                        navigateTo("com.belnetec.activity.hospital.ChargeResultActivity", intent);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initVariables() {
        instance = this;
        // The string extras may be absent and then read as null; a null type falls through to the
        // consultation branches everywhere.
        payOrder = getIntent().getParcelableExtra("PayOrder");
        type = getIntent().getExtras().getString("type");
        adds = getIntent().getExtras().getString("adds");
        id = getIntent().getExtras().getString("id");
        // Without a PayOrder the screen shows a toast and finishes, and activityId stays null.
        if (payOrder == null) {
            ToastUtils.with(this).show("参数异常");
            finish();
        } else {
            activityId = payOrder.getActivityid();
        }
    }


    /**
     * 公寓订单支付
     */
    public static void startActionByApartment(Activity activity, PayOrder payOrder, String id, String adds) {
        Intent intent = new Intent(activity, PayOrderActivity.class);
        intent.putExtra("type", "apartment");
        intent.putExtra("PayOrder", payOrder);
        intent.putExtra("id", id);
        intent.putExtra("adds", adds);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_order);

        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });

        // The progress dialog cannot be cancelled, so it stays up until a request's onFinish
        // dismisses it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        //支付方式不可选
        rb_my.setClickable(false);
        // Selection happens only by clicking the rows, which onClType handles; the radio buttons
        // just display the state.
        rb_wx.setClickable(false);
        rb_alipay.setClickable(false);
        // Both totals start as the raw order amount; setCouponData at the end of initViews
        // overwrites tv_total_msg with the amount after the coupon.
        tv3.setText("¥ " + payOrder.getAllPay());
        tv_total_msg.setText("¥ " + payOrder.getAllPay());
        // Order activity "0" shows the no-discount text and anything else the discount text;
        // setCouponData later overwrites this label too.
        tv_sale_msg.setText("0".equals(payOrder.getActivity()) ? getResources().getString(R.string.pay_order_sale_no)
                : getResources().getString(R.string.pay_order_sale_yes));
        // An empty balance is treated as "0.0", so the wallet row is enabled only if the total is
        // zero or less. Example: balance "50", total "80" gives 50 - 80 = -30, so the wallet is
        // disabled.
        if (TextUtils.isEmpty(payOrder.getMyMoney())) {
            checkPrice("0.0", payOrder.getAllPay());
        } else {
            checkPrice(payOrder.getMyMoney(), payOrder.getAllPay());
        }
        // The label shows "0.00元" when the balance is empty; otherwise it shows the raw balance
        // string followed by 元.
        tv_my_1.setText(getResources().getString(R.string.pay_order_choose_type_my) + "(剩余:" + (TextUtils.isEmpty(payOrder.getMyMoney()) ? "0.00" + "元" : payOrder.getMyMoney() + "元") + ")");
        // Goods and apartment orders show the order name and the address from the "adds" extra;
        // consultation orders show the app name with a service suffix and put the order name on
        // the second line.
        if ("goods".equals(type)) {//零售订单支付
            tv1.setText(payOrder.getPay_name());
            tv2.setText(adds);
        } else if ("apartment".equals(type)) {//公寓订单支付
            tv1.setText(payOrder.getPay_name());
            tv2.setText(adds);
        } else {//线上咨询订单支付
            tv1.setText(getResources().getString(R.string.app_internal_title_name) + "服务");
            tv2.setText(payOrder.getPay_name());
        }
        // Registration is needed for the three @Subscribe methods at the end; onDestroy removes
        // it.
        EventBus.getDefault().register(this);
        // Clicking the WeChat row runs onClType, so WeChat is the checked method by default.
        cl_wx.performClick();
        // Applies the coupon id and amount already on the order, which also sets the payable
        // total.
        setCouponData(payOrder.getActivityid(), payOrder.getMoney());
    }


    public static PayOrderActivity getInstance() {
        return instance;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Parses the balance and the total with CalculateUtils and enables the wallet row only when
     * balance minus total is not negative. Example: balance 100, total 80 gives 20, so it is
     * enabled; otherwise the wallet icon is drawn in greyscale and both the radio button and the
     * row are disabled.
     */
    private void checkPrice(String my, String total) {//余额的钱大于总金额
        double myD = 0;
        double totalD = 0;
        try {
            myD = CalculateUtils.perseConvert(my);
            totalD = CalculateUtils.perseConvert(total);
        } catch (Exception e) {
            ToastUtils.with(this).show("付款金额异常");
            finish();
        }
        if (CalculateUtils.sub(myD, totalD) < 0) {
            GlideApp.with(this).load(R.drawable.icon_pay_order_wallet).apply(RequestOptions.bitmapTransform(new GrayscaleTransformation())).into(iv_yue);
            rb_my.setEnabled(false);
            cl_my.setClickable(false);
        } else {
            GlideApp.with(this).load(R.drawable.icon_pay_order_wallet).into(iv_yue);
            rb_my.setEnabled(true);
            cl_my.setClickable(true);
        }

    }

    @OnClick({R.id.cl_wx, R.id.cl_alipay, R.id.cl_my})
    public void onClType(View v) {
        // Clears all three buttons and then checks the one for the clicked row, so exactly one
        // method is checked after any row click.
        rb_alipay.setChecked(false);
        rb_my.setChecked(false);
        rb_wx.setChecked(false);
        switch (v.getId()) {
            case R.id.cl_wx: {
                rb_wx.setChecked(true);
                break;
            }
            case R.id.cl_alipay: {
                rb_alipay.setChecked(true);
                break;
            }
            case R.id.cl_my: {
                rb_my.setChecked(true);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar's back arrow and the system back key end up here, so leaving always
        // asks for confirmation; only the negative button finishes, and the positive button's
        // handler does nothing.
        AlertDialogUtils.createBuilder(this).setTitle("提示")
                .setMessage("订单未支付，是否退出？")
                .setNegativeButton("退出", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialog, int which) {
                        ActivityCompat.finishAfterTransition(PayOrderActivity.this);
                    }
                }).setPositiveButton("取消", new OnAppDialogClickListener() {
            @Override
            protected void onAppClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @OnClick(R.id.cl_max_coupon)
    public void gotoCoupon() {
        // Coupon-page type codes are 2 for goods, 3 for apartment and 1 otherwise; these differ
        // from the codes sent to the result screen. Request code 2 is the one onActivityResult
        // checks.
        int type1 = "goods".equals(type) ? 2 : "apartment".equals(type) ? 3 : 1;
        navigateTo("com.belnetec.activity.hospital.MyCouponActivity",
                new Intent().putExtra("NeedCallback", true).putExtra("select_coupon_id", select_coupon_id).putExtra("type", type1), 2);
    }


    private void setCouponData(String id, String money) {
        // Stores the coupon id as the current selection, even when it is empty.
        select_coupon_id = id;
        // With no id or no amount the full total is shown with the discount text in grey;
        // otherwise the label shows "- ¥ amount" in the primary colour and the total minus the
        // amount.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(money)) {
            tv_sale_msg.setText(getResources().getString(R.string.pay_order_sale_yes));
            tv_sale_msg.setTextColor(getResources().getColor(R.color.color_66));
            double totalD = 0;
            try {
                double maxD = CalculateUtils.perseConvert("0");
                totalD = CalculateUtils.sub(CalculateUtils.perseConvert(payOrder.getAllPay()), maxD);
                // The payable total is clamped at zero. Example: total "120" with coupon "30"
                // shows "¥ 90.0"; with coupon "150" it gives -30, clamped to "¥ 0.0".
                if (totalD < 0) {
                    totalD = 0;
                }
                tv_total_msg.setText("¥ " + totalD);
            } catch (Exception e) {
                tv_total_msg.setText("¥ " + 0.0);
            }
        } else {
            tv_sale_msg.setText("- ¥ " + money);
            tv_sale_msg.setTextColor(getResources().getColor(R.color.colorPrimary));
            double totalD = 0;
            try {
                double maxD = CalculateUtils.perseConvert(money);
                totalD = CalculateUtils.sub(CalculateUtils.perseConvert(payOrder.getAllPay()), maxD);
                if (totalD < 0) {
                    totalD = 0;
                }
                tv_total_msg.setText("¥ " + totalD);
            } catch (Exception e) {
                tv_total_msg.setText("¥ " + 0.0);
            }


        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the coupon request is used; other results keep the current
        // coupon.
        if (RESULT_OK == resultCode) {
            if (requestCode == 2) {
                // Replaces the coupon id the goods and consultation requests send; the apartment
                // request does not send it.
                activityId = data.getStringExtra("id");
                String money = data.getStringExtra("money");
                setCouponData(activityId, money);
            }
        }
    }

    private void alipay(String payData) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and the result Map
        // is handed to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayOrderActivity.this);
                // The second argument asks the SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(payData, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void weixinPay(String payData) {
        // Builds a WeChat PayReq from a server string of "key=value" pairs joined by "&".
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        if (!TextUtils.isEmpty(payData)) {
            PayReq req = new PayReq();
            String[] sDatas = payData.split("&");
            for (String data : sDatas) {
                if (!TextUtils.isEmpty(data)) {
                    // Only pairs that split into exactly two parts are used, so a value containing
                    // "=" or an empty value drops that field; unknown keys are ignored.
                    if (data.split("=").length == 2) {
                        String key = data.split("=")[0];
                        switch (key) {
                            case "appid":
                                req.appId = data.split("=")[1];
                                break;
                            case "partnerid":
                                req.partnerId = data.split("=")[1];
                                break;
                            case "prepayid":
                                req.prepayId = data.split("=")[1];
                                break;
                            case "package":
                                req.packageValue = data.split("=")[1];
                                break;
                            case "noncestr":
                                req.nonceStr = data.split("=")[1];
                                break;
                            case "timestamp":
                                req.timeStamp = data.split("=")[1];
                                break;
                            case "sign":
                                req.sign = data.split("=")[1];
                                break;
                        }
                    }
                }
            }
            // extData tags the request with the order kind; apartment orders add the id, e.g.
            // "apartment:42".
            if ("goods".equals(type)) {
                req.extData = "goods";
            } else if ("apartment".equals(type)) {
                req.extData = "apartment" + ":" + id;
            } else {
                req.extData = "advisory";
            }
            // checkArgs checks the PayReq fields before sending; if it fails, or payData is empty,
            // the user sees a toast and the raw data is logged.
            if (req.checkArgs()) {
                msgApi.sendReq(req);
            } else {
                ToastUtils.with(this).show("支付信息异常，支付失败");
                LogUtils.d("微信支付订单信息-----》" + payData);
            }
        } else {
            ToastUtils.with(this).show("支付信息异常，支付失败");
            LogUtils.d("微信支付订单信息-----》" + payData);
        }


    }


    @OnClick(R.id.btnSubmit)
    public void commit() {
        // Checked in the order Alipay, WeChat, balance; with nothing checked the method returns
        // before the progress dialog is shown.
        if (rb_alipay.isChecked()) {
            payType = "1";
        } else if (rb_wx.isChecked()) {
            payType = "4";
        } else if (rb_my.isChecked()) {
            payType = "3";
        } else {
            ToastUtils.with(this).show("请选择支付方式");
            return;
        }

        progressDialog.show();
        // Goods orders call shop_pay_money with the order number and the current coupon id.
        if (type != null && "goods".equals(type)) {
            ApiClient.service.shop_pay_money(UserShared.with(this).getToken(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(), payOrder.getProblem_id(), "android", payType, payOrder.getOrder_sn(), activityId)
                    .enqueue(new DefaultCallback<Result<PaysResult>>(this) {
                        @Override
                        public boolean onResultOk(int rtnCode, Headers headers, Result<PaysResult> result) {
                            LogUtils.i("-----> 订单返回。。。    :" + result.getData());
                            // The pay type in the response, not payType, chooses the path; this
                            // goods branch accepts "2" or "4" for WeChat, while the other two
                            // branches accept only "2".
                            if ("1".equals(result.getData().getPay_type())) {
                                alipay(result.getData().getData());
                            } else if ("2".equals(result.getData().getPay_type()) || "4".equals(result.getData().getPay_type())) {
                                weixinPay(result.getData().getData());
                            } else if ("3".equals(result.getData().getPay_type())) {
                                // A balance payment counts as done only for return code 1 or 200;
                                // the tips dialog cannot be cancelled, and its confirm button
                                // leads to onTipsCommit.
                                if (rtnCode == 1 || rtnCode == 200) {
                                    TipsDialog dialog = TipsDialog.newInstance(R.drawable.icon_submit_payment_success, getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips1)
                                            , getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips2)
                                            , getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips3)
                                            , R.drawable.shape_bg_round_yellow_10_bottom_half);
                                    dialog.setCancelable(false);
                                    dialog.show(getSupportFragmentManager(), "tipsDialog");
                                } else {
                                    ToastUtils.with(PayOrderActivity.this).show("支付失败");
                                }

                            } else {
                                ToastUtils.with(PayOrderActivity.this).show("支付异常");
                            }


                            // The base callback's return value is passed through after the payment
                            // path has started.
                            return super.onResultOk(rtnCode, headers, result);
                        }

                        @Override
                        public void onFinish() {
                            // Dismisses the progress dialog however the request ends.
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });
        } else if ("apartment".equals(type)) {
            // 公寓接口以"2"表示微信支付
            ApiClient.service.paid_result(UserShared.with(this).getToken(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(), payOrder.getProblem_id(), "android", "4".equals(payType) ? "2" : payType, 1)
                    .enqueue(new DefaultCallback<Result<PaysResult>>(this) {
                        // Apartment payments call paid_result with WeChat sent as "2" and a fixed
                        // trailing argument of 1, and send no coupon id.
                        @Override
                        public boolean onResultOk(int rtnCode, Headers headers, Result<PaysResult> result) {
                            LogUtils.i("-----> 公寓订单返回。。。    :" + result.getData());
                            if ("1".equals(result.getData().getPay_type())) {
                                alipay(result.getData().getData());
                            } else if ("2".equals(result.getData().getPay_type())) {
                                weixinPay(result.getData().getData());
                            } else if ("3".equals(result.getData().getPay_type())) {
                                if (rtnCode == 1 || rtnCode == 200) {
                                    TipsDialog dialog = TipsDialog.newInstance(R.drawable.icon_submit_payment_success, getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips1)
                                            , getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips2)
                                            , getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips3)
                                            , R.drawable.shape_bg_round_yellow_10_bottom_half);
                                    dialog.setCancelable(false);
                                    dialog.show(getSupportFragmentManager(), "tipsDialog");
                                } else {
                                    ToastUtils.with(PayOrderActivity.this).show("支付失败");
                                }
                            } else {
                                ToastUtils.with(PayOrderActivity.this).show("支付异常");
                            }
                            return super.onResultOk(rtnCode, headers, result);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });

        } else {
            // Consultation payments call app_pays, passing the coupon id before the problem id.
            ApiClient.service.app_pays(UserShared.with(this).getToken(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(), activityId, payOrder.getProblem_id(), "android", payType)
                    .enqueue(new DefaultCallback<Result<PaysResult>>(this) {
                        @Override
                        public boolean onResultOk(int rtnCode, Headers headers, Result<PaysResult> result) {
                            LogUtils.i("-----> 订单返回。。。    :" + result.getData());
                            if ("1".equals(result.getData().getPay_type())) {
                                alipay(result.getData().getData());
                            } else if ("2".equals(result.getData().getPay_type())) {
                                weixinPay(result.getData().getData());
                            } else if ("3".equals(result.getData().getPay_type())) {
                                if (rtnCode == 1 || rtnCode == 200) {
                                    TipsDialog dialog = TipsDialog.newInstance(R.drawable.icon_submit_payment_success, getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips1)
                                            , getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips2)
                                            , getResources()
                                                    .getString(R.string.pay_order_choose_submit_tips3)
                                            , R.drawable.shape_bg_round_yellow_10_bottom_half);
                                    dialog.setCancelable(false);
                                    dialog.show(getSupportFragmentManager(), "tipsDialog");
                                } else {
                                    ToastUtils.with(PayOrderActivity.this).show("支付失败");
                                }
                            } else {
                                ToastUtils.with(PayOrderActivity.this).show("支付异常");

                            }


                            return super.onResultOk(rtnCode, headers, result);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });
        }
    }

    @Override
    public void onTipsCommit() {
        // Goods and apartment payments open the order list and consultation payments the advisory
        // list; each posts its own success event. This screen's own subscribers receive the goods
        // and apartment events and also call finish.
        if (!StringUtils.isEmpty(type) && "goods".equals(type)) {//零售订单支付
            navigateTo("com.belnetec.activity.hospital.MyOrderActivity", new Intent());
            EventBus.getDefault().post(new Event_PayGoodsSucceed());
        } else if (!StringUtils.isEmpty(type) && "apartment".equals(type)) {//公寓
            EventBus.getDefault().post(new Event_ApartmentOrderCancel());
            navigateTo("com.belnetec.activity.hospital.MyOrderActivity", new Intent());
        } else {//线上咨询订单支付
            navigateTo("com.belnetec.activity.hospital.MyAdvisoryActivity", new Intent());
            EventBus.getDefault().post(new Event_PayDoctorSucceed());
        }
        // Every path posts Event_LoadUserInfo before closing.
        EventBus.getDefault().post(new Event_LoadUserInfo());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when initViews never reached the register call, for
        // example when initVariables finished early.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*************充值成功**************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_UpdateRechargeResult event) {
        // Any recharge-result event closes this screen, delivered on the main thread; EventBus
        // picks among these overloads by parameter type.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_PayGoodsSucceed event) {
        // Closes the screen when a goods payment succeeds, including the event this screen posts
        // itself in onTipsCommit.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_ApartmentOrderCancel event) {
        // Closes the screen on the apartment event, which onTipsCommit also posts after a balance
        // payment.
        finish();
    }

}
