/*
 * Lets the user withdraw part or all of their account balance to a bank card. loadData fetches the
 * balance into tv_price_able, and commit later parses that text back as the upper limit. The card
 * comes from AddCardActivity through onActivityResult with request code 2. commit checks the
 * amount and the card and sends forward_payment. After the user confirms the success dialog, it
 * posts Event_UpdateAccountBalance and closes.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.entity.event.Event_UpdateAccountBalance;
import com.belnetec.entity.hospital.AddCard;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.NumberUtils;
import com.belnetec.widget.MoneyEditText;
import com.pelritix.androidlib.utils.ToastUtils;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class BalanceCashActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_price_able)
    TextView tv_price_able;
    @BindView(R.id.tv_no_tips)
    TextView tv_no_tips;
    @BindView(R.id.et_price)
    MoneyEditText et_price;
    @BindView(R.id.commit)
    Button commit;

    private ProgressDialog progressDialog;
    /**
     * The card returned by AddCardActivity. It is null until one is returned, and commit refuses
     * to submit without it.
     */
    private AddCard addCard;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance_cash);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        //设置接收输入框金额的最大长度
        et_price.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        // The submit button is enabled only while the amount field holds any text. Whether that
        // text is a valid amount is checked later, in commit.
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    commit.setEnabled(true);
                } else {
                    commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        ApiClient.service
                .get_users_info_center(
                        UserShared.with(this).getToken(),
                        UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<UsersInfoCenter>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<UsersInfoCenter> result) {
                        if (result.getData() != null) {
                            UsersInfoCenter info = result.getData();
                            // The balance is shown exactly as the server's string and reused as
                            // the withdrawal limit, so commit rejects it if it is not a number.
                            tv_price_able.setText(info.getUser_money());
                        }
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    protected void initVariables() {

    }


    @OnClick(R.id.ll_no)
    public void ll_no() {
        // NeedCallback is set to true, and a card already chosen is passed along as addCard.
        // Request code 2 is the one onActivityResult matches.
        Intent intent = new Intent().putExtra("NeedCallback", true);
        if (addCard != null) {
            intent.putExtra("addCard", addCard);
        }
        navigateTo("com.belnetec.activity.hospital.AddCardActivity", intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 2 is handled. The card number from the
        // returned AddCard replaces the hint text.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (data.getExtras() != null) {
                addCard = data.getExtras().getParcelable("addCard");
                if (addCard != null) {
                    tv_no_tips.setText(addCard.getIdcard_num());
                }
            }
        }
    }

    /**
     * 全部提现
     */
    @OnClick(R.id.tv_price_all)
    public void tv_price_all() {
        // Copies the displayed balance into the amount field, so withdrawing everything submits
        // the balance string itself.
        et_price.setText(tv_price_able.getText().toString());
    }

    /**
     * 提现提交
     */
    @OnClick(R.id.commit)
    public void commit() {
        // Checks run in order: valid amount, valid balance, amount not above balance, amount above
        // zero, card chosen. The first failing check shows a toast and stops. With a balance of
        // 100.50, an amount of 120 stops at the third check, while 100.50 passes because only
        // strictly larger amounts are refused.
        if (!NumberUtils.isDouble(et_price.getMoneyText().toString())) {
            ToastUtils.with(this).show("请输入正确的金额");
            return;
        }
        if (!NumberUtils.isDouble(tv_price_able.getText().toString())) {
            ToastUtils.with(this).show("账户金额异常");
            return;
        }

        double able = Double.parseDouble(tv_price_able.getText().toString());
        double input = Double.parseDouble(et_price.getMoneyText().toString());
        if (able < input) {
            ToastUtils.with(this).show("提现金额超过余额");
            return;
        }

        // Only a positive amount falls through; zero or a negative value shows a toast and
        // returns.
        if(input > 0){
        } else {
            ToastUtils.with(this).show("提现金额不能为零");
            return;
        }

        if(addCard == null){
            ToastUtils.with(this).show("请添加提现的银行卡");
            return;
        }

        progressDialog.show();
        ApiClient.service
                .forward_payment(
                        UserShared.with(this).getToken(),
                        UserShared.with(this).getUser().getUserInfo().getPhone(),
                        et_price.getMoneyText().toString(),
                        addCard.getCardid())
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                    // The success dialog cannot be cancelled, so the balance event and finish
                    // happen only when its button is pressed.
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                        // 弹窗
                        AlertDialogUtils.createBuilder(BalanceCashActivity.this)
                                .setTitle("温馨提示")
                                .setMessage("提现申请已提交，预计3-5个工作日到账，如有疑问请拨打 400-000-0000。")
                                .setNegativeButton("知道了", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialogInterface, int i) {
                                        // Subscribers to Event_UpdateAccountBalance on the default
                                        // EventBus are notified so they can refresh the balance
                                        // after the withdrawal.
                                        EventBus.getDefault().post(new Event_UpdateAccountBalance());
                                        finish();
                                    }
                                })
                                .setCancelable(false)
                                .show();

                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }
}
