/*
 * Shows one order's detail page. The order id and type arrive as intent extras, and loadData
 * fetches the detail using the stored token and phone. The response then picks one of three
 * timeline renderers: update1 for a plain order's payment steps, update2 for refund steps, and
 * update3 for a goods order's two shipping steps. Each renderer first calls updateCommon for the
 * header fields, then sets step icons, texts, text colours and connector bar colours to mark which
 * steps are reached. The progress dialog built in initViews must exist before loadData shows it.
 */
package com.belnetec.activity.hospital;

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
import com.belnetec.entity.hospital.OrderDetail;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.joda.time.DateTime;

public class OrderDetailActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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

    //0 步骤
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

    //1 步骤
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

    //2 步骤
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
     * Loading dialog created in initViews, shown when the request starts and dismissed in
     * onFinish, so initViews must run before loadData.
     */
    private ProgressDialog    progressDialog;
    /**
     * Both extras are required: if either is null or empty, initVariables shows a toast and
     * finishes the activity. Otherwise they are passed unchanged as request parameters.
     */
    private String            orderId;
    private String            ordertype;

    @Override
    protected void initVariables() {
        // getExtras() is null when the intent carries no extras at all; both fields then stay null
        // and the empty check below catches it.
        if(getIntent().getExtras()!=null){
            orderId     = getIntent().getExtras().getString("orderId");
            ordertype   = getIntent().getExtras().getString("ordertype");
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one end the
        // same way.
        if(TextUtils.isEmpty(orderId)||TextUtils.isEmpty(ordertype)) {
            ToastUtils.with(this).show("参数异常");
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Binding must follow setContentView because the views are looked up under the window's
        // decor view; the bound fields are null before this call.
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // 初始化加载对话框
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        // The token and the stored user's phone identify the caller; the getUser().getUserInfo()
        // chain is dereferenced without null checks, so a stored user with user info is required
        // here.
        String usersign = UserShared.with(this).getToken();
        String phone    = UserShared.with(this).getUser().getUserInfo().getPhone();
        // The request is enqueued, so the callback methods below run later, after loadData has
        // returned.
        ApiClient.service.get_order_detail(usersign,phone,orderId,ordertype)
                .enqueue(new DefaultCallback<Result<OrderDetail>>(OrderDetailActivity.this) {

                    @Override
                    public boolean onResultOk(int responseCode, Headers headers, Result<OrderDetail> result) {
                        // Nothing is drawn when data or pay_status is missing; the header and
                        // timeline keep their layout defaults and only the dialog is dismissed.
                        if(result.getData()!=null&&!TextUtils.isEmpty(result.getData().getPay_status())){
                            // An empty or "0" goods_id marks a plain order, and any other value a
                            // goods order. Example: goods_id "0" with pay_status "1" goes to
                            // update1, while goods_id "17" with pay_status "1" falls to update3.
                            if(TextUtils.isEmpty(result.getData().getGoods_id())||"0".equals(result.getData().getGoods_id())){
                                //普通订单
                                switch (result.getData().getPay_status()){
                                    // Plain orders render only for status "1" or "3" to "5".
                                    // Status "0" or any other value hits default and draws
                                    // nothing, not even updateCommon's header.
                                    case "1":
                                        update1(result.getData());
                                        break;
                                    case "3":
                                    case "4":
                                    case "5":
                                        update2(result.getData());
                                        break;
                                    default:
                                        break;
                                }
                            }else{
                                String payStatus = result.getData().getPay_status();
                                switch (payStatus){
                                    // Goods orders share the refund timeline with plain orders for
                                    // these three statuses.
                                    case "3":
                                    case "4":
                                    case "5":
                                        update2(result.getData());
                                        break;
                                    // For goods orders every status except "3", "4" and "5" shows
                                    // the shipping timeline rather than the refund one.
                                    default:
                                        update3(result.getData());
                                        break;
                                }
                            }
                        }

                        // Returns whatever the base callback returns, after the views have been
                        // filled in.
                        return super.onResultOk(responseCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 送货
     */
    private void update3(OrderDetail data){
        // Goods-order timeline with two visible steps. Step 1 is always the waiting-to-ship state
        // stamped with the payment time. Step 2 shows shipped or still pending depending on
        // send_status. Step 3 and its connector are hidden.
        updateCommon(data);

        iv_step1.setImageResource(R.drawable.icon_order_detail_status_send_waiting);
        tv_status_step1.setText("待发货");
        tv_status_tips_step1.setText("1.后台正在出库请耐心等待。");
        // Timestamps are in seconds; multiplying by the long 1000L converts to milliseconds in
        // long arithmetic, e.g. 1600000000 s becomes 1600000000000 ms, which an int product would
        // overflow. Unlike later fields, a zero pay time is not blanked and formats as the Unix
        // epoch in the default time zone.
        tv_status_time_step1.setText(new DateTime(data.getPay_times()*1000L).toString("yyyy-MM-dd HH:mm"));

        tv_status_step2.setText("已发货");
        // Only the exact string "0" counts as not yet shipped; null or any other value is treated
        // as shipped and shows the courier details.
        if("0".equals(data.getSend_status())){
            //待发货
            iv_step2.setImageResource(R.drawable.icon_dot_pink);
            tv_status_tips_step2.setText("");
            tv_status_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.color_pink1));
            tv_status_time_step2.setText("");
        }else{
            iv_step2.setImageResource(R.drawable.icon_order_detail_status_send_car);
            tv_status_step2.setTextColor(getResources().getColor(R.color.color_red1));
            // String.replace substitutes the template's '*' with the courier name and its '#' with
            // the tracking number, in that order.
            tv_status_tips_step2.setText("2.您的商品已发货，快递公司*,快递单号：#"
                    .replace("*",data.getShinpping_name())
                    .replace("#", data.getShinpping_number())
            );
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            // A zero send time leaves the field blank; any other value is formatted like the pay
            // time.
            tv_status_time_step2.setText(data.getSend_goods_time()==0?"":(new DateTime(data.getSend_goods_time()*1000L).toString("yyyy-MM-dd HH:mm")));
        }

        // Hides step 3's texts and icon plus the bridge leading to it, leaving a two-step
        // timeline; nothing in this class makes them visible again.
        tv_status_step3.setVisibility(View.GONE);
        tv_status_tips_step3.setVisibility(View.GONE);
        tv_status_time_step3.setVisibility(View.GONE);
        v_bridge2.setVisibility(View.GONE);
        iv_step3.setVisibility(View.GONE);
    }

    /**
     * Refund timeline used by both order kinds for pay_status "3", "4" and "5". Step 1 is the
     * refund request, step 2 the review outcome and step 3 the completed refund.
     */
    private void update2(OrderDetail data){
        updateCommon(data);

        iv_step1.setImageResource(R.drawable.icon_order_detail_status_refund);
        tv_status_step1.setText(getResources().getString(R.string.order_detail_status_refund));
        tv_status_tips_step1.setText(getResources().getString(R.string.order_detail_status_refund_tips));
        // A zero refund start time leaves the field blank instead of formatting the epoch.
        tv_status_time_step1.setText(0==data.getRefund_start_time()?"":new DateTime(data.getRefund_start_time()*1000L).toString("yyyy-MM-dd HH:mm"));

        // Status "3" leaves step 2 grey with a pink bridge and no time. "4" highlights it with the
        // approved text, and "5" highlights it with the failure text. The final else is reached
        // only for another status, which loadData never routes here.
        if("3".equals(data.getPay_status())){
            tv_status_step2.setText(getResources().getString(R.string.order_detail_status_check_ok));
            tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_check_ok_tips));
            tv_status_time_step2.setText("");
            iv_step2.setImageResource(R.drawable.icon_dot_pink);

            tv_status_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.color_pink1));

        }else if("4".equals(data.getPay_status())){
            tv_status_step2.setText(getResources().getString(R.string.order_detail_status_check_ok));
            tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_check_ok_tips));
            // Approved and failed reviews both stamp step 2 with refund_finsh_time, blank when
            // zero.
            tv_status_time_step2.setText(0==data.getRefund_finsh_time()?"":new DateTime(data.getRefund_finsh_time()*1000L).toString("yyyy-MM-dd HH:mm"));
            iv_step2.setImageResource(R.drawable.icon_order_detail_status_examine);

            tv_status_step2.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        }else if("5".equals(data.getPay_status())) {
            tv_status_step2.setText(getResources().getString(R.string.order_detail_status_check_fail));
            // The server's message replaces the '*' placeholder in the failure tips string
            // resource.
            tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_check_fail_tips).replace("*",data.getMsg()));
            tv_status_time_step2.setText(0==data.getRefund_finsh_time()?"":new DateTime(data.getRefund_finsh_time()*1000L).toString("yyyy-MM-dd HH:mm"));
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

        tv_status_step3.setText(getResources().getString(R.string.order_detail_status_refund_already));
        tv_status_tips_step3.setText(getResources().getString(R.string.order_detail_status_refund_already_tips));
        // Blank while verify_time is zero; otherwise the flish_time value is formatted.
        tv_status_time_step3.setText(data.getVerify_time()==0?"":(new DateTime(data.getFlish_time()*1000L).toString("yyyy-MM-dd HH:mm")));

        // Step 3 lights up only when is_flish is "1" and the status is "4" or "5"; for example,
        // status "3" with is_flish "1" stays grey.
        if("1".equals(data.getIs_flish())&&("4".equals(data.getPay_status())||"5".equals(data.getPay_status()))){
            iv_step3.setImageResource(R.drawable.icon_order_detail_status_examine_finish);
            tv_status_step3.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step3.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step3.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }else{
            iv_step3.setImageResource(R.drawable.icon_dot_pink);
            tv_status_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge2.setBackgroundColor(getResources().getColor(R.color.color_pink1));
        }
    }

    /**
     * Plain paid-order timeline: payment, doctor confirmation and completion, with steps 2 and 3
     * each lit by their own flag.
     */
    private void update1(OrderDetail data){
        updateCommon(data);

        iv_step1.setImageResource(R.drawable.icon_order_detail_status_pay);
        tv_status_step1.setText(getResources().getString(R.string.order_detail_status_pay_succeed));
        tv_status_tips_step1.setText(getResources().getString(R.string.order_detail_status_pay_succeed_tips));
        tv_status_time_step1.setText(new DateTime(data.getPay_times()*1000L).toString("yyyy-MM-dd HH:mm"));

        tv_status_step2.setText(getResources().getString(R.string.order_detail_status_doctor_affirm));
        tv_status_tips_step2.setText(getResources().getString(R.string.order_detail_status_doctor_affirm_tips));
        tv_status_time_step2.setText(data.getDoctor_doed_time()==0?"":(new DateTime(data.getDoctor_doed_time()*1000L).toString("yyyy-MM-dd HH:mm")));
        // Only "0" keeps step 2 grey; any other doctor_doed value, null included, highlights it
        // and gives the first bridge the primary colour.
        if("0".equals(data.getDoctor_doed())){
            iv_step2.setImageResource(R.drawable.icon_dot_pink);
            tv_status_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.color_pink1));
        }else{
            iv_step2.setImageResource(R.drawable.icon_order_detail_status_doctor_confirm);
            tv_status_step2.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step2.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        tv_status_step3.setText(getResources().getString(R.string.order_detail_status_succeed));
        tv_status_tips_step3.setText(getResources().getString(R.string.order_detail_status_succeed_tips));
        tv_status_time_step3.setText(data.getFlish_time()==0?"":new DateTime(data.getFlish_time()*1000L).toString("yyyy-MM-dd HH:mm"));
        // Same rule for step 3: is_flish "0" is grey, and anything else, null included, counts as
        // finished.
        if("0".equals(data.getIs_flish())){
            iv_step3.setImageResource(R.drawable.icon_dot_pink);
            tv_status_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_tips_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            tv_status_time_step3.setTextColor(getResources().getColor(R.color.font_color_A0));
            v_bridge2.setBackgroundColor(getResources().getColor(R.color.color_pink1));
        }else{
            iv_step3.setImageResource(R.drawable.icon_order_detail_status_examine_finish);
            tv_status_step3.setTextColor(getResources().getColor(R.color.color_red1));
            tv_status_tips_step3.setTextColor(getResources().getColor(R.color.font_color_70));
            tv_status_time_step3.setTextColor(getResources().getColor(R.color.font_color_70));
            v_bridge2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Fills the header shared by all three timelines. It switches on pay_status directly, so
     * callers must pass a non-null status; loadData checks this before dispatching.
     */
    private void updateCommon( OrderDetail data ){
        tv_name.setText(data.getPay_name());
        tv_price.setText("¥"+data.getPay_price());

        String detailStatus = "";
        // Any value outside "0", "1", "3", "4" and "5", for example "2", falls to default and
        // shows the fallback label.
        switch (data.getPay_status()){
            case "0":
                detailStatus = getResources().getString(R.string.my_order_status_pay_no);
                break;
            case "1":
                detailStatus = getResources().getString(R.string.my_order_status_pay);
                break;
            case "4":
                detailStatus = getResources().getString(R.string.my_order_status_refund);
                break;
            case "3":
                detailStatus = getResources().getString(R.string.my_order_status_refund_ing);
                break;
            case "5":
                detailStatus = getResources().getString(R.string.my_order_status_refund_failure);
                break;
            default:
                detailStatus = "未知";
                break;
        }
        order_detail_status.setText(detailStatus);
        order_detail_sn.setText(data.getOrder_sn());

        // The creation time converts the same way as the step times, seconds times 1000L; a zero
        // value is not blanked here.
        order_detail_order.setText(new DateTime(data.getCreate_at()*1000L).toString("yyyy-MM-dd HH:mm"));
        order_detail_describe.setText(data.getDesc());
    }
}
