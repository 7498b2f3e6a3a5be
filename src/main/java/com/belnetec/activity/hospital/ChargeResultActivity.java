/*
 * Shows the outcome of a payment or recharge and, on leaving, decides what to notify and where to
 * go next. The intent's "type" and "isSuccess" extras choose the success or failure icon and texts
 * in initViews. finishThis uses the same two values when the return button, toolbar arrow or back
 * key closes the screen. Only successful results post EventBus events or open another screen;
 * failures just finish.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.entity.event.Event_PayGoodsSucceed;
import com.belnetec.entity.event.Event_UpdateAccountBalance;
import com.belnetec.entity.event.Event_UpdateRechargeResult;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;

import org.greenrobot.eventbus.EventBus;

public class ChargeResultActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_succeed)
    ImageView iv_succeed;
    @BindView(R.id.iv_fail)
    ImageView iv_fail;
    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R.id.btn_return)
    Button btn_return;

    /**
     * Read from the "type" extra. It defaults to 0, which matches no branch in finishThis.
     */
    private int type;//1:在线客服 2:充值 3：套餐商品 4：公寓订单
    /**
     * Defaults to false, so a missing extra shows the failure layout.
     */
    private boolean isSuccess;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_charge_result);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishThis();
            }
        });
        // Both values keep their defaults when the intent carries no extras.
        if (getIntent().getExtras() != null) {
            type = getIntent().getIntExtra("type", 0);
            isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        }
        // Only one icon is made visible; the other keeps the visibility the layout gives it.
        if (isSuccess) {
            iv_succeed.setVisibility(View.VISIBLE);
            btn_return.setText(getResources().getString(R.string.charge_result_submit_ok));
            tv_tips1.setText(getResources().getString(R.string.pay_order_choose_submit_tips1));
            tv_tips2.setText(getResources().getString(R.string.pay_order_choose_submit_tips2));
        } else {
            iv_fail.setVisibility(View.VISIBLE);
            btn_return.setText(getResources().getString(R.string.charge_result_submit_fail));
            tv_tips1.setText(getResources().getString(R.string.pay_order_choose_submit_fail_tips1));
            tv_tips2.setText(getResources().getString(R.string.pay_order_choose_submit_fail_tips2));
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_return)
    public void OnReturn() {
        finishThis();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishThis();
    }

    /**
     * Example: type 3 with isSuccess true opens MyOrderActivity and posts both the goods-paid and
     * the apartment-order events. Type 2 posts two update events and opens nothing. Every path
     * ends in finish.
     */
    private void finishThis() {
        if (type == 1) {
            if (isSuccess) {//1:在线客服
                // The recharge result event is posted before navigating, the same event type 2
                // posts.
                EventBus.getDefault().post(new Event_UpdateRechargeResult());
                navigateTo("com.belnetec.activity.hospital.MyAdvisoryActivity", new Intent());
            }
        } else if (type == 2) {//2:充值
            if (isSuccess) {
                EventBus.getDefault().post(new Event_UpdateRechargeResult());
                EventBus.getDefault().post(new Event_UpdateAccountBalance());
            }
        } else if (type == 3) {//3：套餐商品
            if (isSuccess) {
                navigateTo("com.belnetec.activity.hospital.MyOrderActivity", new Intent());
                EventBus.getDefault().post(new Event_PayGoodsSucceed());
                EventBus.getDefault().post(new Event_ApartmentOrderCancel());
            }
        } else if (type == 4) {//4：公寓订单
            if (isSuccess) {
                EventBus.getDefault().post(new Event_ApartmentOrderCancel());
                navigateTo("com.belnetec.activity.hospital.MyOrderActivity", new Intent());
            }
        }
        finish();
    }
}
