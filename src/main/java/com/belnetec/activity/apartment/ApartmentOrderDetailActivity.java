/*
 * Shows the refund progress of one apartment order. startAction passes the order id as an intent
 * extra, initVariables reads it back and closes the screen when it is missing, and initViews binds
 * the layout and builds a progress dialog. loadData fetches the order detail and then, from that
 * call's onFinish, the cancellation record, so the two requests run one after the other under the
 * same dialog. updateCommon fills the header from the order, and update2 paints the three-step
 * timeline from the cancellation status.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.apartment.ApartmentCancel;
import com.belnetec.entity.apartment.ApartmentOrder;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.joda.time.DateTime;

public class ApartmentOrderDetailActivity extends AppBaseActivity {
    /**
     * Passed to setImmersiveStatusBar in initViews as the view that stands in for the status bar
     * area.
     */
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Order header views: product name, price, section title, order number and creation time;
     * updateCommon always clears order_detail_describe.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.order_detail_status)
    TextView order_detail_status;
    @BindView(R.id.order_detail_sn)
    TextView order_detail_sn;
    @BindView(R.id.order_detail_order)
    TextView order_detail_order;
    @BindView(R.id.order_detail_describe)
    TextView order_detail_describe;


    /**
     * First timeline step; update2 sets it to the refund request for every status.
     */
    @BindView(R.id.iv_step1)
    ImageView iv_step1;
    @BindView(R.id.v_bridge1)
    View v_bridge1;
    @BindView(R.id.tv_status_step1)
    TextView tv_status_step1;
    @BindView(R.id.tv_status_tips_step1)
    TextView tv_status_tips_step1;
    @BindView(R.id.tv_status_time_step1)
    TextView tv_status_time_step1;
    @BindView(R.id.ll_step1)
    LinearLayout ll_step1;

    /**
     * Second timeline step, plus v_bridge1, the connector between steps one and two; its texts,
     * icon and colours depend on the cancellation status.
     */
    @BindView(R.id.iv_step2)
    ImageView iv_step2;
    @BindView(R.id.v_bridge2)
    View v_bridge2;
    @BindView(R.id.tv_status_step2)
    TextView tv_status_step2;
    @BindView(R.id.tv_status_tips_step2)
    TextView tv_status_tips_step2;
    @BindView(R.id.tv_status_time_step2)
    TextView tv_status_time_step2;
    @BindView(R.id.ll_step2)
    LinearLayout ll_step2;


    /**
     * Third timeline step; it has no connector of its own, and v_bridge2 before it is coloured
     * together with it.
     */
    @BindView(R.id.iv_step3)
    ImageView iv_step3;
    @BindView(R.id.tv_status_step3)
    TextView tv_status_step3;
    @BindView(R.id.tv_status_tips_step3)
    TextView tv_status_tips_step3;
    @BindView(R.id.tv_status_time_step3)
    TextView tv_status_time_step3;
    @BindView(R.id.ll_step3)
    LinearLayout ll_step3;


    /**
     * Loading dialog created in initViews; shown at the start of loadData and dismissed only when
     * the second request finishes, so it covers both calls.
     */
    private ProgressDialog progressDialog;
    /**
     * Order id taken from the intent extra; both requests send it along with the stored token and
     * phone.
     */
    private String orderId;

    /**
     * The extra key used here must match the one initVariables reads, or the screen finishes at
     * once.
     */
    public static void startAction(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ApartmentOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        // getExtras is null when the caller added no extras; orderId then stays null and the check
        // below catches it.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        // A missing or empty id shows an error toast and finishes the activity, because neither
        // request can be made without it.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.with(this).show("参数异常");
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_order_detail);
        // Binding has to follow setContentView so ButterKnife finds the views in the inflated
        // layout.
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Being non-cancelable, the dialog stays up until dismiss is called in the second
        // request's onFinish.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        // Token and phone come from the stored user, so getUser() and getUserInfo() must be
        // non-null when this runs.
        ApiClient.service.get_hotel_order_detail(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), orderId)
                .enqueue(new DefaultCallback<Result<ApartmentOrder>>(this) {
                    @Override
                    public boolean onResultOk(int requestId, Headers headers, Result<ApartmentOrder> e) {
                        // Only the header is filled here; the timeline waits for the cancellation
                        // request.
                        updateCommon(e.getData());
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ApiClient.service.hotel_get_cancel(UserShared.with(ApartmentOrderDetailActivity.this).getToken(), UserShared.with(ApartmentOrderDetailActivity.this).getUser().getUserInfo().getPhone(), orderId)
                                .enqueue(new DefaultCallback<Result<ApartmentCancel>>(ApartmentOrderDetailActivity.this) {
                                    @Override
                                    public boolean onResultOk(int requestId, Headers headers, Result<ApartmentCancel> e) {
                                        // Paints the three timeline steps from the cancellation
                                        // record.
                                        update2(e.getData());
                                        return super.onResultOk(requestId, headers, e);
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Dismissing here ties the dialog to the end of the second
                                        // and last request.
                                        super.onFinish();
                                        progressDialog.dismiss();
                                    }
                                });
                    }
                });
    }

    /**
     * Step two maps status 0 to a greyed check-passed entry, 1 to a highlighted check-passed
     * entry, 2 to an in-progress message, 4 to a failed check whose tips carry getResult(), and
     * any other value, such as 3, to a blank grey entry. Step three and v_bridge2 are highlighted
     * only for status 1.
     */
    private void update2(ApartmentCancel data) {
        iv_step1.setImageResource(R.drawable.icon_order_detail_status_refund);
        tv_status_step1.setText(getResources().getString(R.string.order_detail_status_refund));
        tv_status_tips_step1.setText(getResources().getString(R.string.order_detail_status_refund_tips));

        // Status 0 shows the check-passed texts in the inactive grey style with the pink dot and
        // clears the time.
        if (0 == data.getStatus()) {
            tv_status_step2.setText(getResources().getString(R.string.order_detail_status_check_ok));
            tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_check_ok_tips));
            tv_status_time_step2.setText("");
            iv_step2.setImageResource(R.drawable.icon_dot_pink);
            tv_status_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.color_pink1));
        } else if (1 == data.getStatus()) {
            tv_status_step2.setText(getResources().getString(R.string.order_detail_status_check_ok));
            tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_check_ok_tips));
            iv_step2.setImageResource(R.drawable.icon_order_detail_status_examine);
            tv_status_step2.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (2 == data.getStatus()) {
            tv_status_step2.setText("正在处理");
            tv_status_tips_step2.setText("后台正在处理，请稍后");
            iv_step2.setImageResource(R.drawable.icon_order_detail_status_examine);
            tv_status_step2.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (4 == data.getStatus()) {
            tv_status_step2.setText(getResources().getString(R.string.order_detail_status_check_fail));
            // String.replace swaps every * in the fail-tips template for the result text from the
            // cancellation record.
            tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_check_fail_tips).replace("*", data.getResult()));
            iv_step2.setImageResource(R.drawable.icon_order_detail_status_examine);
            tv_status_step2.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tv_status_step2.setText("");
            tv_status_tips_step2.setText("");
            tv_status_time_step2.setText("");
            iv_step2.setImageResource(R.drawable.icon_dot_pink);
            tv_status_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.color_pink1));
        }


        // Step three keeps the same texts for every status; only its icon, colours and the bridge
        // before it change.
        tv_status_step3.setText(getResources().getString(R.string.order_detail_status_refund_already));
        tv_status_tips_step3.setText(getResources().getString(R.string.order_detail_status_refund_already_tips));
        if (1 == data.getStatus()) {
            iv_step3.setImageResource(R.drawable.icon_order_detail_status_examine_finish);
            tv_status_step3.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step3.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step3.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            iv_step3.setImageResource(R.drawable.icon_dot_pink);
            tv_status_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge2.setBackgroundColor(getResources().getColor(R.color.color_pink1));
        }
    }

    /**
     * Fills the header from the order: name, price, section title, order number and creation time.
     */
    private void updateCommon(ApartmentOrder data) {
        tv_name.setText(data.getSku_name());
        try {
            // Total price arrives as a string of cents: "12345" parses to 12345, divided by 100
            // gives 123.45, shown as ¥123.45; "100" shows as ¥1.0 because the float is printed as
            // is.
            tv_price.setText("¥" + (Float.parseFloat(data.getTotal_price()) / 100.0f));
        } catch (Exception e) {
            tv_price.setText("¥" + data.getTotal_price() + "分");
        }

        order_detail_status.setText("退款进度");
        order_detail_sn.setText(data.getSn());
        // Creation time is in seconds; multiplying by 1000L gives the milliseconds DateTime
        // expects, and the long literal makes the product a long even if the getter returns an
        // int.
        order_detail_order.setText(new DateTime(data.getCreat_time() * 1000L).toString("yyyy-MM-dd HH:mm"));
        order_detail_describe.setText("");
    }
}
