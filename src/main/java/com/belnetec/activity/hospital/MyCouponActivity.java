/*
 * Lists the user's coupons in a RecyclerView with EasyRefreshLayout pull-to-refresh and load-more,
 * fetching pages of num items with page starting at 1. Intent extras set the mode. With isSee, the
 * use button closes the screen and posts Event_UseCoupon, or for type 2 opens a web page.
 * Otherwise it returns the tapped coupon to the caller through setResult. A header row opens the
 * pick-coupon screen, and an Event_PickCoupon post reloads page 1 with the progress dialog shown.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_PickCoupon;
import com.belnetec.entity.event.Event_UseCoupon;
import com.belnetec.entity.hospital.MyActivity;
import com.belnetec.fragment.adapter.hospital.MyCouponAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
import com.pelritix.androidlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCouponActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProgressDialog progressDialog;

    private MyCouponAdapter myCouponAdapter;
    private List<MyActivity> myCouponList;
    /**
     * Id of the coupon the caller already chose; after each load the matching item is marked
     * selected.
     */
    private String select_coupon_id;
    /**
     * Switches the use button between acting on the coupon and picking it for the caller; false
     * when the extra is absent.
     */
    private boolean isSee;
    /**
     * Passed to the adapter constructor; getInt yields 0 when the extra is missing.
     */
    private int type;
    private boolean isAll;
    private int num = 20;
    /**
     * One-based page index, reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;

    @Override
    protected void initVariables() {
        myCouponList = new ArrayList<>();
        // Without extras the fields keep their defaults: null id, isSee false, type 0 and isAll
        // false.
        if (getIntent().getExtras() != null) {
            select_coupon_id = getIntent().getExtras().getString("select_coupon_id");
            isSee = getIntent().getExtras().getBoolean("isSee", false);
            type = getIntent().getExtras().getInt("type");
            isAll = getIntent().getExtras().getBoolean("isAll");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // type is read in initVariables and must already be set here, because the adapter receives
        // it at construction.
        myCouponAdapter = new MyCouponAdapter(R.layout.item_my_coupon, myCouponList, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 16dp converted to pixels for each of the three spacing arguments.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 16)));
        myCouponAdapter.bindToRecyclerView(recyclerView);

        myCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        if (isSee) {

                            // Only type 2 opens the web page; type 1 and every other type close
                            // the screen and post Event_UseCoupon.
                            if (myCouponAdapter.getItem(position).getType() == 1) {
                                finish();
                                EventBus.getDefault().post(new Event_UseCoupon());
                            } else if (myCouponAdapter.getItem(position).getType() == 2) {
                                //商城
                                String commodity = "https://app.mall.example/Market/commodity_list?" +
                                        "phone=" + UserShared.with(MyCouponActivity.this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(MyCouponActivity.this).getToken();
                                Intent intent = new Intent(MyCouponActivity.this, BrowserBridgeX5Activity.class)
                                        .putExtra("Extras_URL", commodity)
                                        .putExtra("EXTRAS_TITLE", "好孕商城");
                                MyCouponActivity.this.startActivity(intent);
                            } else {
                                finish();
                                EventBus.getDefault().post(new Event_UseCoupon());
                            }
                        } else {
                            Intent mintent = new Intent();
                            // Tapping the coupon that is already selected returns RESULT_OK with
                            // an intent carrying no id or money; any other coupon returns its id
                            // and money extras.
                            if (TextUtils.isEmpty(select_coupon_id) || !select_coupon_id.equals(myCouponAdapter.getItem(position).getId())) {
                                mintent.putExtra("id", myCouponAdapter.getItem(position).getId())
                                        .putExtra("money", myCouponAdapter.getItem(position).getMoney());
                            }
                            setResult(Activity.RESULT_OK, mintent);
                            finish();
                        }

                        break;
                }
            }
        });
        // The isAll extra is handed to the adapter before any data is loaded.
        myCouponAdapter.setAll(isAll);
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // page grows before the request, so with num 20 the second block is requested as
                // page 2.
                page++;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                // A refresh always restarts from page 1, which makes onResultOk clear the old data
                // and footers.
                page = 1;
                loadData(false);
            }
        });

        myCouponAdapter.addHeaderView(getHeaderView());
        // Keeps the get-coupon header visible even while the empty view is shown.
        myCouponAdapter.setHeaderAndEmpty(true);

        // Registered after the adapter and listeners exist, because Event_DoctorReply reloads
        // through them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the register call at the end of initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(MyCouponActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        // Base-class hook; this is the path that shows the progress dialog during the first load.
        loadData(true);
    }

    /**
     * Requests the current page of num coupons for the stored token and phone, clearing the list
     * first when page is 1. It appends the result straight to the adapter's list and then sets the
     * load-more mode and footer from the new total. onFinish ends the refresh or load-more
     * animation and dismisses the dialog if it was shown.
     */
    private void loadData(final boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }

        ApiClient.service.get_my_activity(UserShared.with(this).getToken(), UserShared.with(this)
                .getUser().getUserInfo().getPhone(), page, num)
                .enqueue(new DefaultCallback<Result<List<MyActivity>>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<MyActivity>> result) {
                        if (page == 1) {//首页
                            easyRefreshLayout.refreshComplete();
                            myCouponAdapter.getData().clear();
                            // The "no more" footer from an earlier last page is removed so it is
                            // not carried into a fresh list.
                            myCouponAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }

                        // Items are added to the adapter's own list without notifying; the single
                        // notifyDataSetChanged at the end redraws everything.
                        myCouponAdapter.getData().addAll(result.getData());

                        // An empty result shows the coupon empty view and turns load-more off.
                        if (myCouponAdapter.getData().size() == 0) {
                            myCouponAdapter.setEmptyView(R.layout.view_empty_data_coupon);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else if (myCouponAdapter.getData().size() < (page * num)) {
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                            easyRefreshLayout.closeLoadView();
                            myCouponAdapter.removeAllFooterView();
                            myCouponAdapter.addFooterView(getNoMoreView());
                        } else {
                            // A full set of pages keeps load-more enabled and removes any footer.
                            easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                            myCouponAdapter.removeAllFooterView();

                        }
                        // The selection is marked again after every load, because the reloaded
                        // items come from the server response.
                        if (!TextUtils.isEmpty(select_coupon_id)) {
                            for (int i = 0; i < myCouponAdapter.getData().size(); i++) {
                                MyActivity myActivity = myCouponAdapter.getData().get(i);
                                if (select_coupon_id.equals(myActivity.getId())) {
                                    myActivity.setSelected(true);
                                    break;
                                }
                            }
                        }
                        myCouponAdapter.notifyDataSetChanged();
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The refresh or load-more animation is ended here too, keyed on page, so
                        // it stops whatever the result was.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }
                        if (isShow)
                            progressDialog.dismiss();
                    }
                });

    }

    /**
     * Inflated fresh on each call, so each last page gets its own footer view after the old ones
     * are removed.
     */
    private View getNoMoreView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        return view;
    }

    /**
     * The header row opens the pick-coupon screen by class name with a "NeedCallback" extra of 2.
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_get_coupon, null);
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("NeedCallback", 2);
                navigateTo("com.belnetec.activity.hospital.PickCouponActivity", intent);
            }
        });
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_DoctorReply(Event_PickCoupon event_pickCoupon) {
        LogUtils.i("领取了优惠券，现在开始刷新页面。。。。");
        page = 1;
        loadData(true);
    }

}
