package com.belnetec.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGInfoBase;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.entity.event.Event_UseCoupon;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSGPlan1Activity extends AppBaseActivity {



    @BindView(R.id.view_status_bar_place)
    View  view_status_bar_place;
    @BindView(R.id.iv_back)
    View  iv_back;
    @BindView(R.id.tv_title)
    TextView  tv_title;

    @BindView(R.id.tv_1)
    TextView  tv_1;

    @BindView(R.id.tv_2)
    TextView  tv_2;

    @BindView(R.id.tv_3)
    TextView  tv_3;

    @BindView(R.id.tv_4)
    TextView  tv_4;

    @BindView(R.id.tv_5)
    TextView  tv_5;


    @BindView(R.id.tv_item_1)
    TextView  tv_item_1;

    @BindView(R.id.tv_item_2)
    TextView  tv_item_2;

    @BindView(R.id.tv_item_3)
    TextView  tv_item_3;

    @BindView(R.id.tv_item_4)
    TextView  tv_item_4;

    @BindView(R.id.tv_item_5)
    TextView  tv_item_5;

    @BindView(R.id.ll1)
    View  ll1;

    @BindView(R.id.ll2)
    View  ll2;

    @BindView(R.id.ll3)
    View  ll3;
    @BindView(R.id.ll4)
    View  ll4;

    @BindView(R.id.ll5)
    View  ll5;


    /**
     * Shown for the length of each summary request. It is made non-cancelable in initViews, so the
     * user cannot dismiss it while the rows are being rewritten.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    /**
     * Template for a row's warning label. Each use replaces the asterisk with that category's
     * warning count, so a count of 2 puts "2" where "*" was. String.replace returns a new string,
     * so this template stays unchanged across rows and reloads.
     */
    private String tempStr = "*项异常";

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sg_plan_1);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        iv_back.setOnClickListener(new NavigationFinishClickListener(this));

        tv_title.setOnClickListener(new OnAppClickListener(){
            @Override
            public void onAppClick(View v) {
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", "http://portal.example/tube/introduce?id=1")
                        .putExtra("EXTRAS_TITLE", "前期准备"));
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Registered here and unregistered in onDestroy. Event1 and Event2 are only delivered
        // between these two points.
        EventBus.getDefault().register(this);

        // RESULT_OK is set up front, so the caller receives OK with no data however this screen
        // closes: the back arrow, the contact button or the coupon event.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void loadData() {
        // Shown before the request and dismissed in onFinish below, not in onResultOk. This keeps
        // the dismissal outside the result branches.
        progressDialog.show();
        // Requests the summary with the stored token, the user's phone and a fixed argument of 1.
        // DefaultCallback is given this activity.
        ApiClient.service.get_Category_Summary(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), 1).enqueue(new DefaultCallback<Result<SGInfoBase>>(this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<SGInfoBase> result) {
                final SGInfoBase infoBase = result.getData();
                // A null data payload leaves every row and the grade as they were; only super's
                // result is returned.
                if (infoBase != null) {

                    // A zero sum across cate_1 to cate_6 means nothing is recorded, so the grade
                    // is "?" whatever warn_item says. Otherwise warn_item decides: below 1 gives
                    // A, from 1 up to below 2 gives B, and 2 or more gives C. For example, cate_1
                    // = 1 and warn_item = 3 gives C, with 3 written into tv_3. cate_3 counts
                    // toward this sum, although no row below shows it.
                    if (result.getData().getCate_1() + result.getData().getCate_2() + result.getData().getCate_3() + result.getData().getCate_4() + result.getData().getCate_5() + result.getData().getCate_6() == 0) {
                        tv_2.setText("?");
                        tv_3.setText("有?项不正常");
                        tv_4.setText("生育能力未知");
                    } else if (infoBase.getWarn_item() < 1) {
                        tv_2.setText("A");
                        tv_3.setText("全部正常");
                        tv_4.setText("生育能力较好");
                    } else if (infoBase.getWarn_item() < 2) {
                        tv_2.setText("B");
                        tv_3.setText("有" + infoBase.getWarn_item() + "项不正常");
                        tv_4.setText("生育能力一般");
                    } else {
                        tv_2.setText("C");
                        tv_3.setText("有" + infoBase.getWarn_item() + "项不正常");
                        tv_4.setText("生育能力较差");
                    }
                    // Every row follows the same three-way rule. Data with warnings shows the
                    // filled template in colorPrimary. Data with zero warnings shows the normal
                    // label in color_wenzhang. Anything else (no data, or a negative warning
                    // count) shows the not-filled label and opens AddSGActivity with the row's
                    // type.
                    if (infoBase.getCate_1() > 0 && infoBase.getWarn_1() > 0) {
                        todo001(tv_item_1, ll1, "性激素六项", tempStr.replace("*", "" + infoBase.getWarn_1()), infoBase.getCate_1_id(), 1);
                        tv_item_1.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (infoBase.getCate_1() > 0 && infoBase.getWarn_1() == 0) {
                        todo001(tv_item_1, ll1, "性激素六项", "正常", infoBase.getCate_1_id(), 1);
                        tv_item_1.setTextColor(getResources().getColor(R.color.color_wenzhang));
                    } else {
                        tv_item_1.setText("未填写");
                        // setOnClickListener replaces any listener set by an earlier load, so
                        // after a reload the row's click matches its latest state.
                        ll1.setOnClickListener(new OnAppClickListener(){
                            @Override
                            public void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 1));
                            }
                        });
                    }
                    if (infoBase.getCate_2() > 0 && infoBase.getWarn_2() > 0) {
                        todo001(tv_item_2, ll2, "抗谬勒氏管激素(AMH)", tempStr.replace("*", "" + infoBase.getWarn_2()), infoBase.getCate_2_id(), 2);
                        tv_item_2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (infoBase.getCate_2() > 0 && infoBase.getWarn_2() == 0) {
                        todo001(tv_item_2, ll2, "抗谬勒氏管激素(AMH)", "正常", infoBase.getCate_2_id(), 2);
                        tv_item_2.setTextColor(getResources().getColor(R.color.color_wenzhang));
                    } else {
                        tv_item_2.setText("未填写");
                        ll2.setOnClickListener(new OnAppClickListener(){
                            @Override
                            public void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 2));
                            }
                        });
                    }
                    // Row 3 is driven by cate_5 and warn_5, not cate_3. It still passes type 3 to
                    // both its result page and its entry screen.
                    if (infoBase.getCate_5() > 0 && infoBase.getWarn_5() > 0) {
                        todo001(tv_item_3, ll3, getResources().getString(R.string.sg_plan1_item_3), tempStr.replace("*", "" + infoBase.getWarn_5()), infoBase.getCate_5_id(), 3);
                        tv_item_3.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (infoBase.getCate_5() > 0 && infoBase.getWarn_5() == 0) {
                        todo001(tv_item_3, ll3, getResources().getString(R.string.sg_plan1_item_3), "正常", infoBase.getCate_5_id(), 3);
                        tv_item_3.setTextColor(getResources().getColor(R.color.color_wenzhang));
                    } else {
                        tv_item_3.setText("未填写");
                        ll3.setOnClickListener(new OnAppClickListener(){
                            @Override
                            public void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 3));
                            }
                        });
                    }
                    // cate_6 fills row 5 (tv_item_5 and ll5) with type 13. It runs before row 4,
                    // which does not matter because each row only touches its own views.
                    if (infoBase.getCate_6() > 0 && infoBase.getWarn_6() > 0) {
                        todo001(tv_item_5, ll5, getResources().getString(R.string.sg_plan1_item_4), tempStr.replace("*", "" + infoBase.getWarn_6()), infoBase.getCate_6_id(), 13);
                        tv_item_5.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (infoBase.getCate_6() > 0 && infoBase.getWarn_6() == 0) {
                        todo001(tv_item_5, ll5, getResources().getString(R.string.sg_plan1_item_4), "正常", infoBase.getCate_6_id(), 13);
                        tv_item_5.setTextColor(getResources().getColor(R.color.color_wenzhang));
                    } else {
                        tv_item_5.setText("未填写");
                        ll5.setOnClickListener(new OnAppClickListener() {
                            @Override
                            public void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 13));
                            }
                        });
                    }
                    if (infoBase.getCate_4() > 0 && infoBase.getWarn_4() > 0) {
                        todo001(tv_item_4, ll4, "男方精液检查", tempStr.replace("*", "" + infoBase.getWarn_4()), infoBase.getCate_4_id(), 4);
                        tv_item_4.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else if (infoBase.getCate_4() > 0 && infoBase.getWarn_4() == 0) {
                        todo001(tv_item_4, ll4, "男方精液检查", "正常", infoBase.getCate_4_id(), 4);
                        tv_item_4.setTextColor(getResources().getColor(R.color.color_wenzhang));
                    } else {
                        tv_item_4.setText("未填写");
                        ll4.setOnClickListener(new OnAppClickListener(){
                            @Override
                            public void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 4));
                            }
                        });
                    }

                }

                // Returning super's value leaves the final outcome of the callback to
                // DefaultCallback.
                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Shows s in the row's text and makes the row open that category's result page in the browser
     * activity. The address is built at click time from id and the currently stored phone and
     * token, so values changed after the load are still picked up. title becomes the page title.
     * The isReAdd flag and isReAdd_type (for example 13 for row 5) go along as extras.
     */
    private void todo001(TextView textView, View llView, String title, String s, final String id, final int isReAdd_type) {
        textView.setText(s);
        llView.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                String url = "http://portal.example/tube/tube_result?id=" + id + "&phone=" + UserShared.with(AddSGPlan1Activity.this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(AddSGPlan1Activity.this).getToken();
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url)
                        .putExtra("EXTRAS_TITLE", title).putExtra("isReAdd", true).putExtra("isReAdd_type", isReAdd_type));
            }
        });
    }

    /**
     * Posts Event_UseCoupon to every registered subscriber, then closes this screen. This screen
     * is itself subscribed, so Event2 also receives the post while it is still registered.
     */
    @OnClick(R.id.iv_contact)
    public void iv_contact() {
        EventBus.getDefault().post(new Event_UseCoupon());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The check means unregister only runs for an instance that is actually registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads after a successful add elsewhere, so the grade and rows reflect the new data. MAIN
     * mode lets loadData touch the views and the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_AddSGStatusSucceed succeed) {
        loadData();
    }

    /**
     * Closes this screen when any component posts Event_UseCoupon, including iv_contact above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event2(Event_UseCoupon coupon) {
        finish();
    }
}
