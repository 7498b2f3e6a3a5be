/*
 * Shows a paged list of coupon activities that the signed-in user can claim, fetched with the
 * stored token and phone number, and lets the user claim one from its row. The first load shows a
 * blocking progress dialog. Pull-to-refresh resets the page to 1 and load-more advances it, and
 * both reuse loadData(false) without the dialog. The list callback reads the shared page and num
 * fields to decide whether more pages exist. A claim updates its row in place instead of
 * reloading, and sets a flag so that destroying the screen posts refresh events for other screens.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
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
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_LoadUserInfo;
import com.belnetec.entity.event.Event_PickCoupon;
import com.belnetec.entity.hospital.MyActivity;
import com.belnetec.fragment.adapter.hospital.PickCouponAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class PickCouponActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProgressDialog progressDialog;

    private PickCouponAdapter pickCouponAdapter;
    private List<MyActivity> myCouponList;
    /**
     * num is the page size sent with every list request; page is 1-based and is advanced before a
     * load-more request is sent.
     */
    private int num = 20;
    private int page = 1;
    /**
     * Set in the claim callback's onFinish, not only on success, and read once in onDestroy.
     */
    private boolean isPick;

    @Override
    protected void initVariables() {
        myCouponList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_coupon);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the dialog stays up until the callback dismisses it.
        progressDialog.setCancelable(false);
        pickCouponAdapter = new PickCouponAdapter(R.layout.item_pick_coupon, myCouponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 16)));
        // Binding attaches the adapter to the RecyclerView; the later setEmptyView by layout id
        // relies on that binding.
        pickCouponAdapter.bindToRecyclerView(recyclerView);
        pickCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_use:
                        // Only the tv_use child view triggers a claim; position is the adapter
                        // position of the tapped row.
                        pick(position);
                        break;
                }
            }
        });
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                page++;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadData(false);
            }
        });
        // Lets header and footer views show together with the empty view.
        pickCouponAdapter.setHeaderAndEmpty(true);
    }

    private void pick(final int position) {
        progressDialog.show();
        // The claimed item is identified by the id of the adapter item at position, together with
        // the token and phone number.
        ApiClient.service.get_activity(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), pickCouponAdapter.getItem(position).getId()).enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                // On success the row is marked as received and its getNum is lowered by one
                // locally, so the list is not reloaded.
                pickCouponAdapter.getData().get(position).setIs_rece(1);
                pickCouponAdapter.getData().get(position).setGetNum(pickCouponAdapter.getData().get(position).getGetNum() - 1);
                pickCouponAdapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isPick = true;
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    private void loadData(final boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        ApiClient.service.get_activity_list(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), page, num).enqueue(new DefaultCallback<Result<List<MyActivity>>>(this) {
            // Records that onResultOk already ended the refresh or load-more indicator, so
            // onFinish ends it only when no success result arrived.
            private boolean indicatorClosed;

            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<MyActivity>> result) {
                indicatorClosed = true;
                // A null payload becomes an empty list, so addAll and the size checks below work
                // unchanged.
                if (result.getData() == null) result.setData(new ArrayList<>());
                // Page 1 replaces the list and drops any footer; later pages append to it.
                if (page == 1) {
                    easyRefreshLayout.refreshComplete();
                    pickCouponAdapter.getData().clear();
                    pickCouponAdapter.removeAllFooterView();
                } else {
                    easyRefreshLayout.loadMoreComplete();
                }
                pickCouponAdapter.getData().addAll(result.getData());
                // The size is compared against all pages loaded so far, for example num 20 and
                // page 2: 35 items is under 40, so load-more is turned off and the no-more footer
                // is shown, while exactly 40 keeps load-more enabled.
                if (pickCouponAdapter.getData().size() == 0) {
                    pickCouponAdapter.setEmptyView(R.layout.view_empty_data_coupon);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else if (pickCouponAdapter.getData().size() < page * num) {
                    // fewer items than full pages loaded: no more data to fetch
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    easyRefreshLayout.closeLoadView();
                    pickCouponAdapter.removeAllFooterView();
                    pickCouponAdapter.addFooterView(getNoMoreView());
                } else {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    pickCouponAdapter.removeAllFooterView();
                }
                pickCouponAdapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!indicatorClosed) {
                    if (page == 1) {
                        easyRefreshLayout.refreshComplete();
                    } else {
                        easyRefreshLayout.loadMoreComplete();
                    }
                }
                if (isShow) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private View getNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Events go out only if a claim was made during this visit.
        if (isPick) {
            EventBus.getDefault().post(new Event_PickCoupon());
            EventBus.getDefault().post(new Event_LoadUserInfo());
        }
    }
}
