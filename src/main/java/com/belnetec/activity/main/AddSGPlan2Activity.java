package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class AddSGPlan2Activity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.ll1)
    View ll1;
    @BindView(R.id.ll2)
    View ll2;
    @BindView(R.id.ll3)
    View ll3;
    @BindView(R.id.ll4)
    View ll4;
    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R.id.tv_item_3)
    TextView tv_item_3;
    @BindView(R.id.tv_item_4)
    TextView tv_item_4;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_pb)
    TextView tv_pb;
    // '*' is replaced with the record count
    private String tempStr = "*条记录";
    /**
     * Sent as the category to the summary request and forwarded as the "category" extra, so the
     * list screens work on the same category; nothing here reassigns it.
     */
    private int isReAdd_type = 2;
    /**
     * Created once in initViews, so loadData must not run before initViews; it is not cancelable,
     * which keeps the user from dismissing it while the request is pending.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 88) {
            loadData();
        }
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sg_plan_2);
        // Binding must follow setContentView because the binding searches the window's decor view,
        // and every bound view is required.
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        iv_back.setOnClickListener(new NavigationFinishClickListener(this));

        tv_title.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                // Tapping the title opens an in-app browser page that describes this plan type.
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                        .putExtra("Extras_URL", "http://app.example/tube/introduce?id=2")
                        .putExtra("EXTRAS_TITLE", "促排"));
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tv_pb.setText("0%");
        pb.setMax(100);

        // Pairs with the guarded unregister in onDestroy; without this registration Event1 would
        // never be called.
        EventBus.getDefault().register(this);

        // Set before anything else happens, so the caller receives RESULT_OK whenever this screen
        // finishes, since nothing here sets a different result.
        setResult(RESULT_OK);
    }

    @Override
    protected void loadData() {
        // Shown before the request starts and dismissed in onFinish, so it covers the whole
        // request.
        progressDialog.show();
        ApiClient.service.get_Category_Summary(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                isReAdd_type)
                .enqueue(new DefaultCallback<Result<SGInfoBase>>(this){

                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<SGInfoBase> result) {

                        SGInfoBase data = result.getData();
                        // A null payload leaves every text and listener as the previous load left
                        // it, or as the layout defaults on the first load.
                        if (data != null) {

                            // A null or empty last solution shows a placeholder instead of a blank
                            // field.
                            if (TextUtils.isEmpty(data.getLast_solution())) {
                                tv_2.setText("暂无方案");
                            } else {
                                tv_2.setText(data.getLast_solution());
                            }

                            if (data.getCate_1() > 0) {
                                todo001(tv_item_1,
                                        ll1,
                                        "促排方案",
                                        tempStr.replace("*", data.getCate_1()+""),
                                        isReAdd_type,
                                        1,
                                        5);
                            } else {
                                tv_item_1.setText("未填写");
                                // Listeners are replaced on every load, so a group's row switches
                                // between the list and the add form as its count changes.
                                ll1.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo("com.belnetec.activity.main.AddSGActivity",
                                                new Intent().putExtra("type", 5));
                                    }
                                });
                            }

                            // Only the fourth group drives the progress bar; a zero count there
                            // resets the bar to 0 whatever states holds.
                            if (data.getCate_4() > 0) {
                                todo001(tv_item_4,
                                        ll4,
                                        getResources().getString(R.string.sg_plan2_item_2),
                                        tempStr.replace("*", data.getCate_4()+""),
                                        isReAdd_type,
                                        4,
                                        14);

                                // The bar's max is 100 and ProgressBar clamps larger values, while
                                // the label is capped separately: states 130 gives a full bar and
                                // "100%", and states 45 gives "45%".
                                pb.setProgress(result.getData().getStates());
                                if (result.getData().getStates() > 100) {
                                    tv_pb.setText(100 + "%");
                                } else {
                                    tv_pb.setText(result.getData().getStates() + "%");
                                }
                            } else {
                                pb.setProgress(0);
                                tv_pb.setText(0 + "%");
                                tv_item_4.setText("未填写");
                                ll4.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo("com.belnetec.activity.main.AddSGActivity",
                                                new Intent().putExtra("type", 14));
                                    }
                                });
                            }


                            if (data.getCate_2() > 0) {
                                todo001(tv_item_2,
                                        ll2,
                                        "添加打针",
                                        tempStr.replace("*", data.getCate_2()+""),
                                        isReAdd_type,
                                        2,
                                        6);
                            } else {
                                tv_item_2.setText("未填写");
                                ll2.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo("com.belnetec.activity.main.AddSGActivity",
                                                new Intent().putExtra("type", 6));
                                    }
                                });
                            }

                            if (data.getCate_3() > 0) {
                                todo001(tv_item_3,
                                        ll3,
                                        "添加用药",
                                        tempStr.replace("*", data.getCate_3()+""),
                                        isReAdd_type,
                                        3,
                                        7);
                            } else {
                                tv_item_3.setText("未填写");
                                ll3.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo("com.belnetec.activity.main.AddSGActivity",
                                                new Intent().putExtra("type", 7));
                                    }
                                });
                            }
                        }

                        // Returns whatever DefaultCallback decides for this result.
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened at the start of loadData.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Marks a group as filled by coloring its text with the primary color and showing txt. Its row
     * then opens SGAddListActivity with request code 88, so a RESULT_OK return triggers loadData
     * through onActivityResult. The extras carry title, category, sub-category index and add type.
     * The parameters are final because the click listener captures them, and this isReAdd_type
     * shadows the field of the same name.
     */
    private void todo001(
            TextView tv,
            View lli,
            final String title,
            String txt,
            final int isReAdd_type,
            final int index,
            final int addType) {

        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv.setText(txt);
        lli.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                navigateTo("com.belnetec.activity.hospital.SGAddListActivity",
                        new Intent().putExtra("title", title)
                                .putExtra("category", isReAdd_type)
                                .putExtra("sub_category", index)
                                .putExtra("addType", addType),
                        88
                );
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRegistered check keeps unregister from running on an instance that never
        // registered, for example if initViews did not reach the register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.iv_contact)
    public void iv_contact() {
        EventBus.getDefault().post(new Event_UseCoupon());
        finish();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so loadData can show the dialog and
     * update views directly.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void Event1(Event_AddSGStatusSucceed event_addSGStatusSucceed) {
        loadData();
    }

}
