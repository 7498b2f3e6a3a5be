/*
 * Shows one apartment booking order, fetched from the server by the id passed in the intent, and
 * changes the screen to match the order's status. loadData requests the order, renderView fills
 * the shared fields (prices, dates, night count, pay_id, skuId) and checkStatus then calls one
 * renderer per status code. An unpaid order gets a one-second Handler countdown plus pay and
 * cancel buttons. Paying first fetches the user's balance and then builds a PayOrder. A cancel
 * event posted on EventBus closes the screen, and onDestroy stops the countdown and unregisters
 * from EventBus.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;
import com.belnetec.activity.hospital.PayOrderActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.entity.apartment.ApartmentOrder;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;
import com.belnetec.entity.hospital.PayOrder;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;

import java.util.Random;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;

public class ApartmentWaitingPayActivity extends AppBaseActivity {

    /**
     * Order id read from the intent extra "id"; it is used for the detail request and passed on to
     * the payment screen.
     */
    private String id;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_timer)
    TextView tv_timer;

    @BindView(R.id.ll_time)
    View ll_time;
    @BindView(R.id.ll_op)
    View ll_op;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    private ProgressDialog progressDialog;
    /**
     * Order totals in currency units, set in renderView by dividing the server's integer strings
     * by 100; they stay 0 if the first parse fails.
     */
    private float priceAll = 0;
    private float price = 0;
    /**
     * Stay start and end, built from server epoch seconds; the menu, detail and payment screens
     * reuse them, so those click handlers expect renderView to have run first.
     */
    private DateTime startDate;
    private DateTime endDate;
    private int day;

    @BindView(R.id.fl_map)
    View fl_map;
    @BindView(R.id.fl_kf)
    View fl_kf;
    private String skuId;
    @BindView(R.id.ll_tk)
    View ll_tk;
    @BindView(R.id.tv_service3)
    TextView tv_service3;
    @BindView(R.id.tv_pay_order)
    TextView tv_pay_order;
    @BindView(R.id.tv_cancel_order)
    TextView tv_cancel_order;
    /**
     * Reused by formatLongToTimeStr on each tick, which empties it before appending.
     */
    private StringBuilder timeBuilder = new StringBuilder();
    private Runnable update_thread;
    private String pay_id;
    @BindView(R.id.ll_ydcg)
    View ll_ydcg;
    @BindView(R.id.ll_rz)
    View ll_rz;
    @BindView(R.id.tv_service2)
    View tv_service2;
    @BindView(R.id.tv_service1)
    TextView tv_service1;
    @BindView(R.id.tv_evaluate1)
    TextView tv_evaluate1;
    /**
     * Set true by the paid and checked-in renderers; cancelOrder reads it to choose between the
     * full cancel flow and the plain cancel.
     */
    private boolean payFlag;

    /**
     * Puts the order id under the extra key "id", which is the key initVariables reads.
     */
    public static void startAction(Activity context, String id) {
        Intent intent = new Intent(context, ApartmentWaitingPayActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        // Without an order id there is nothing to load, so the screen closes at once.
        if (StringUtils.isEmpty(id)) {
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_waiting_pay);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), null);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Registered here and unregistered in onDestroy, so Event1 is only delivered while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The dialog is not cancelable, so it blocks the screen until onFinish dismisses it,
        // whether the request succeeds or fails.
        progressDialog.show();
        ApiClient.service.get_hotel_order_detail(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), id)
                .enqueue(new DefaultCallback<Result<ApartmentOrder>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ApartmentOrder> result) {
                        // Rendering happens before the base callback's own handling runs.
                        renderView(result.getData());
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    private void renderView(ApartmentOrder data) {


        // Kept for the pay button, which sends it as the PayOrder problem id.
        pay_id = data.getPay_id();

        skuId = data.getSku_id();
        // Server amounts are in hundredths, e.g. "12800" becomes 128.0. Only the total is shown,
        // so "¥128.0". A parse error leaves both fields at their earlier values.
        try {
            priceAll = Float.parseFloat(data.getTotal_price()) / 100;
            price = Float.parseFloat(data.getPrice()) / 100;
        } catch (Exception e) {
        }

        tv_price.setText(new SpanUtils().append("¥").setFontSize(12, true).append(priceAll + "").setBold().setFontSize(22, true).create());
        tv_name.setText(data.getSku_name());
        // Server dates are epoch seconds, so they are multiplied by 1000L for Joda. The long
        // literal keeps the product in long range.
        startDate = new DateTime(data.getStart_date()*1000L);
        endDate = new DateTime(data.getEnd_date()*1000L);
        // Counts whole days between the two dates as nights, e.g. the 3rd to the 5th gives 2.
        day = Days.daysBetween(startDate, endDate).getDays();
        tv_time.setText(startDate.toString("MM月dd日") + "～" + endDate.toString("MM月dd日") + "  共" + day + "晚");
        tv_distance.setText(data.getAddress());
        fl_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the order's phone string and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getTels()));
                startActivity(intent);
            }
        });

        fl_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The location is split on the comma and the part after it is passed first,
                    // then the part before it. A missing comma throws, and the catch below ignores
                    // it, so the tap does nothing.
                    BaiduMapActivity.startAction(ApartmentWaitingPayActivity.this, data.getMap_location().split(",")[1], data.getMap_location().split(",")[0], data.getSku_name());
                } catch (Exception e) {

                }
            }
        });
        tv_real_name.setText(data.getUser_name());
        tv_phone.setText(data.getTel_num());
        tv_order.setText(data.getSn());
        // Formats the creation time (epoch seconds) with full date and seconds.
        tv_order_time.setText(new DateTime(data.getCreat_time()*1000L).toString("yyyy-MM-dd HH:mm:ss"));
        // Called last so the status renderers can override the title and visibility set above.
        checkStatus(data.getStatus(), data);
    }

    @OnClick(R.id.ll_pay_menu)
    public void ll_mx() {
        // Uses startDate and endDate, so a tap before the order has loaded would hit null dates.
        ApartmentPayMenuActivity.startAction(this, startDate.toString("MM月dd日"), endDate.toString("MM月dd日"), day, price, priceAll);
    }

    @OnClick(R.id.ll_det)
    public void ll_mx2() {
        ApartmentDetailActivity.startAction(this, skuId, startDate.toString("yyyy-MM-dd"), endDate.toString("yyyy-MM-dd"));
    }

    /**
     * Turns a count of seconds into zero-padded mm:ss, e.g. 125 goes to minute 2, second 5 and
     * gives "02:05". The hour value is worked out but never appended.
     */
    private String formatLongToTimeStr(Long l) {
        if (timeBuilder.length() > 0) {
            timeBuilder.delete(0, timeBuilder.length());
        }
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (minute <= 9)
            timeBuilder.append(0);
        timeBuilder.append(minute);
        timeBuilder.append(":");
        if (second <= 9)
            timeBuilder.append(0);
        timeBuilder.append(second);
        return timeBuilder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zeroing leftTime and removing the runnable stops the countdown from touching views after
        // the screen is gone.
        leftTime = 0;
        if (handler != null) {
            handler.removeCallbacks(update_thread);
        }
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Each status gets its own renderer. Codes outside 0–9 leave the screen as renderView set it.
     */
    private void checkStatus(int status, ApartmentOrder order) {
        switch (status) {
            case 0://未付款
                renderViewUnpaid(order);
                break;
            case 1://已付款
                renderViewAlreadyPay(order);
                break;
            case 2://未付款超时取消
                renderViewTimeout();
                break;
            case 3://已付款申请退款
                renderViewPayCancel(order);
                break;
            case 4://用户删除
                renderViewDel();
                break;
            case 5://未付款，用户取消
                renderViewNoPayCancel();
                break;
            case 6://已入住
                renderViewCheckIn(order);
                break;
            case 7://已入住，申请退订
                renderViewCheckInCancel(order);
                break;
            case 8://已完成
                renderViewComplete();
                break;
            case 9://退订成功
                renderViewPayRefunded(order);
                break;
            default:
                break;
        }
    }

    private void renderViewComplete() {
        tv_bar_title.setText("已完成");
    }

    /**
     * A checked-in order may still be reviewed, and its service menu is offered only until the
     * stay's end date has passed.
     */
    private void renderViewCheckIn(ApartmentOrder data) {
        payFlag = true;
        tv_bar_title.setText("已入住");
        ll_rz.setVisibility(View.VISIBLE);
        tv_evaluate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentOrderEvaActivity.startAction(ApartmentWaitingPayActivity.this, data.getId());
            }
        });
        // end_date is in seconds and the clock in milliseconds, hence the multiply by 1000L.
        if (System.currentTimeMillis() > data.getEnd_date()*1000L) {
            tv_service1.setVisibility(View.INVISIBLE);
        } else {
            tv_service1.setVisibility(View.VISIBLE);
            tv_service1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popServiceView(data);
                }
            });
        }
    }

    /**
     * Statuses 3 and 7 show the same refund block (ll_tk) leading to the result screen. Status 9
     * reuses the block but opens the refund detail screen.
     */
    private void renderViewCheckInCancel(ApartmentOrder data) {
        tv_bar_title.setText("已入住");
        tv_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentOrderResultActivity.startAction(ApartmentWaitingPayActivity.this, data.getId(), data.getTels());
            }
        });
        ll_tk.setVisibility(View.VISIBLE);
    }

    private void renderViewNoPayCancel() {
        tv_bar_title.setText("已取消");
    }

    private void renderViewDel() {
        tv_bar_title.setText("已删除");
    }

    private void renderViewPayCancel(ApartmentOrder data) {
        tv_bar_title.setText("预定成功");
        tv_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentOrderResultActivity.startAction(ApartmentWaitingPayActivity.this, data.getId(), data.getTels());
            }
        });
        ll_tk.setVisibility(View.VISIBLE);
    }

    private void renderViewPayRefunded(ApartmentOrder data) {
        tv_bar_title.setText("已取消");
        tv_service3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentOrderDetailActivity.startAction(ApartmentWaitingPayActivity.this, data.getId());
            }
        });
        ll_tk.setVisibility(View.VISIBLE);
    }

    private void renderViewTimeout() {
        tv_bar_title.setText("已取消");
    }

    /**
     * Marks the order as paid so a cancel from the service menu opens the full cancel flow.
     */
    private void renderViewAlreadyPay(ApartmentOrder data) {
        payFlag = true;
        tv_bar_title.setText("预定成功");
        ll_ydcg.setVisibility(View.VISIBLE);
        tv_service2.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                popServiceView(data);
            }
        });
    }

    /**
     * Unpaid orders show the countdown and the pay and cancel actions. The title is replaced if no
     * time is left.
     */
    private void renderViewUnpaid(ApartmentOrder data) {
        tv_bar_title.setText("待支付");

        // Subtracts time already used (server now minus creation) from the allowed payment window,
        // e.g. 900 - (1000 - 700) = 600 seconds.
        leftTime = data.getTimer() - (data.getServer_time()-data.getCreat_time());

        ll_time.setVisibility(View.VISIBLE);
        ll_op.setVisibility(View.VISIBLE);
        tv_cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(data);
            }
        });
        tv_pay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                // The current balance is fetched on every tap so the payment screen shows the
                // latest funds.
                ApiClient.service.get_users_info_center(UserShared.with(ApartmentWaitingPayActivity.this).getToken(), UserShared.with(ApartmentWaitingPayActivity.this).getUser().getUserInfo().getPhone())
                        .enqueue(new DefaultCallback<Result<UsersInfoCenter>>(ApartmentWaitingPayActivity.this) {
                            @Override
                            public boolean onResultOk(int code, Headers headers, Result<UsersInfoCenter> result) {

                                PayOrder order = new PayOrder();
                                // Without user data the PayOrder simply has no balance set.
                                if (result.getData() != null) {
                                    order.setMyMoney(result.getData().getUser_money());
                                }
                                order.setOrder_sn(data.getSn());
                                order.setPay_name(data.getSku_name());
                                order.setUsers_id("");
                                order.setActivity("1");
                                float p = 0;
                                try {
                                    // A bad total falls back to 0, so payment would be offered as
                                    // "0.0".
                                    p = Float.parseFloat(data.getTotal_price()) / 100;
                                } catch (Exception e) {
                                }
                                order.setPay_price("" + p);
                                order.setAllPay("" + p);
                                order.setProblem_id(pay_id);
                                order.setActivity("1");
                                order.setMoney("" + p);
                                order.setActivityid("");
                                // The same stay summary string as tv_time is passed on, which
                                // needs startDate, endDate and day from renderView.
                                PayOrderActivity.startActionByApartment(ApartmentWaitingPayActivity.this, order, ApartmentWaitingPayActivity.this.id, startDate.toString("MM月dd日") + "～" + endDate.toString("MM月dd日") + "  共" + day + "晚");
                                return super.onResultOk(code, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });
            }
        });

        // 倒计时计时器开始
        handler = new Handler();
        update_thread = new Runnable() {
            @Override
            public void run() {
                leftTime = leftTime - 1;
                // With leftTime 2 the ticks show "00:01" and then "00:00". The next tick reaches
                // -1 and takes the timeout branch.
                if (leftTime >= 0) {
                    String time = formatLongToTimeStr(leftTime);
                    tv_timer.setText(time);
                    handler.postDelayed(this, 1 * 1000);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    // Stops the timer through handlerStop, then hides the actions and reloads so
                    // the screen shows the status the server now reports.
                    handlerStop.sendMessage(msg);
                    tv_timer.setText("已超时");
                    ll_op.setVisibility(View.GONE);
                    loadData();
                }
            }
        };
        // 倒计时计时器

        if (leftTime > 0) {
            handler.postDelayed(update_thread, 1 * 1000);
        } else {
            tv_bar_title.setText("订单超时");
        }

    }

    /**
     * On message 1 it clears leftTime and removes the pending tick so no further updates run.
     */
    final Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 停止计时器
                leftTime = 0;
                handler.removeCallbacks(update_thread);

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Replaced with a new Handler in renderViewUnpaid, so removeCallbacks must go through this
     * same field.
     */
    private Handler handler = new Handler();
    /**
     * Placeholder start value; renderViewUnpaid replaces it with the time computed from server
     * data.
     */
    long leftTime = 800;

    private void cancelOrder(ApartmentOrder data) {
        AlertDialogUtils.createBuilder(this).setTitle("提示")
                .setMessage("*人正在关注这个公寓，是否确认取消？".replace("*", ((new Random().nextInt(10) + 1) + "")))
                .setNegativeButton("确认", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialog, int which) {
                        // Paid orders open the cancel flow with the contact number; unpaid ones
                        // use the plain cancel.
                        if (payFlag) {
                            ApartmentOrderCancelActivity.startAction(ApartmentWaitingPayActivity.this, data.getId(), data.getTels());
                        } else {
                            ApartmentOrderCancelActivity.startActionJustCancel(ApartmentWaitingPayActivity.this, data.getId());
                        }
                    }
                })
                .setPositiveButton("取消", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    private void popServiceView(ApartmentOrder data) {
        // Any refund status other than -1 opens the menu variant built for refunds, whose refund
        // entry checks for status 4.
        if (data.getRefund_status() != -1) {
            BottomListServiceDialogFragment mListSelectDialogFragment = BottomListServiceDialogFragment.newInstanceRefund();
            mListSelectDialogFragment.setManage(new BottomListServiceDialogFragment.IManage() {
                @Override
                public void service() {
                    cancelOrder(data);
                }

                @Override
                public void seeRefund() {
                    // Refund status 4 opens the failure result; other values open the refund
                    // detail.
                    if (data.getRefund_status() == 4) {
                        ApartmentOrderResultActivity.startActionFail(ApartmentWaitingPayActivity.this, data.getId(), data.getTels());
                    } else {
                        ApartmentOrderDetailActivity.startAction(ApartmentWaitingPayActivity.this, data.getId());
                    }
                }
            });
            mListSelectDialogFragment.show(getSupportFragmentManager(), "BottomListDialogFragment_ClientInfo");
        } else {
            // With no refund under way, the menu offers cancelling, and its refund entry does
            // nothing.
            BottomListServiceDialogFragment edit = BottomListServiceDialogFragment.newInstance();
            edit.setManage(new BottomListServiceDialogFragment.IManage() {
                @Override
                public void service() {
                    cancelOrder(data);
                }

                @Override
                public void seeRefund() {

                }
            });
            edit.show(getSupportFragmentManager(), "BottomListDialogFragment_ClientInfo");
        }
    }

    /**
     * Runs on the main thread, closing this screen once an apartment order cancel event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_ApartmentOrderCancel event) {
        finish();
    }
}
