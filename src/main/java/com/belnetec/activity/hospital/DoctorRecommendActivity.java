/*
 * Shows a pull-to-refresh, pageable list of doctors fetched from the server and opens a detail
 * screen when a row's root view is tapped. initViews builds the progress dialog and the list, and
 * loadData starts the first request behind the blocking dialog. Later refreshes and load-more
 * requests come from the refresh layout's events and reuse loadDoctor without the dialog. The page
 * field is shared state: the events set it before each request, onResultOk reads it to choose
 * between replacing and appending rows, and onFinish rolls it back after a failed load-more.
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
import com.belnetec.entity.hospital.DoctorInfo;
import com.belnetec.fragment.adapter.hospital.DoctorInfoAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class DoctorRecommendActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;

    /**
     * Holds the rows shown; loadDoctor clears and appends to its data list in place rather than
     * swapping the list.
     */
    private DoctorInfoAdapter doctorInfoAdapter;
    /**
     * Never assigned in this class; the rows actually displayed live in
     * doctorInfoAdapter.getData().
     */
    private List<DoctorInfo> doctorInfoList;//医生列表


    private ProgressDialog progressDialog;

    /**
     * Page size sent with each request; it is also used in the "more pages exist" test in
     * onResultOk.
     */
    private int num = 10;
    /**
     * One-based number of the page last requested.
     */
    private int page = 1;

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_doctor_recommend);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The adapter and refresh layout are built here so they exist before any response from
        // loadDoctor touches them.
        initDoctorList();

    }

    @Override
    protected void loadData() {
        // Only the first load shows the modal dialog; refresh and load-more pass false because the
        // refresh layout shows its own indicator.
        loadDoctor(true);
    }


    private void initDoctorList() {
        doctorInfoAdapter = new DoctorInfoAdapter(R.layout.item_find_doctor, doctorInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 8dp, converted to pixels, of spacing between rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        doctorInfoAdapter.bindToRecyclerView(recyclerView);
        doctorInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        // A missing or non-DoctorInfo item shows an error toast instead of
                        // navigating.
                        if (adapter.getItem(position) == null || !(adapter.getItem(position) instanceof DoctorInfo)) {
                            ToastUtils.with(DoctorRecommendActivity.this).show("参数异常");
                            return;
                        }
                        // The detail screen is reached by its class-name string, and doctor_id is
                        // the only extra passed.
                        DoctorRecommendActivity.this.navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent().putExtra("doctor_id", ((DoctorInfo) adapter.getItem(position)).getDoctor_id()));
                        break;
                }
            }
        });
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request; a failed load-more rolls it back in
                // onFinish, so the next try asks for that page again.
                DoctorRecommendActivity.this.page++;
                loadDoctor(false);
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts at page 1, so the response replaces the list instead of
                // appending to it.
                DoctorRecommendActivity.this.page = 1;
                loadDoctor(false);
            }
        });
    }

    private void loadDoctor(boolean isShow) {
        if (isShow)
            progressDialog.show();
        // Sends the stored token and the user's phone, an empty string and 2 as fixed arguments,
        // then the current page and num.
        ApiClient.service.get_doctors_list(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), "", 2, page, num).enqueue(new DefaultCallback<Result<List<DoctorInfo>>>(this) {
            // Set once onResultOk runs, so onFinish can tell a handled response from a failed
            // request.
            private boolean completed;

            @Override
            public boolean onResultOk(int errno, Headers headers, Result<List<DoctorInfo>> result) {
                completed = true;
                // Null data is treated as an empty page so the row counting below still works.
                if (result.getData() == null)
                    result.setData(new ArrayList<DoctorInfo>());
                // Page 1, whether a first load or a refresh, replaces the rows and drops any
                // no-more footer; later pages append.
                if (page == 1) {
                    easyRefreshLayout.refreshComplete();
                    doctorInfoAdapter.getData().clear();
                    doctorInfoAdapter.removeAllFooterView();
                } else {
                    easyRefreshLayout.loadMoreComplete();
                }
                doctorInfoAdapter.getData().addAll(result.getData());
                // Total rows decide the next state: zero gives the empty view, fewer than page*num
                // means the last page was reached, otherwise pages were full and load-more stays
                // on. E.g. page 2, num 10, 17 rows: 17 < 20, so load-more is disabled and the
                // no-more footer is shown.
                if (doctorInfoAdapter.getData().size() == 0) {
                    doctorInfoAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else if (doctorInfoAdapter.getData().size() < page * num) {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    easyRefreshLayout.closeLoadView();
                    doctorInfoAdapter.removeAllFooterView();
                    doctorInfoAdapter.addFooterView(getNoMoreView());
                } else {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    doctorInfoAdapter.removeAllFooterView();
                }
                doctorInfoAdapter.notifyDataSetChanged();
                // Returns the superclass result so DefaultCallback's own handling still runs.
                return super.onResultOk(errno, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reached only when onResultOk did not run: it stops whichever indicator is
                // active, and for load-more it undoes the page++.
                if (!completed) {
                    if (page == 1) {
                        easyRefreshLayout.refreshComplete();
                    } else {
                        easyRefreshLayout.loadMoreComplete();
                        page--;
                    }
                }
                // The dialog is dismissed only by the call that showed it.
                if (isShow)
                    progressDialog.dismiss();

            }
        });
    }

    /**
     * A new view with no parent is inflated on each call, because earlier footers are removed
     * before this one is added.
     */
    private View getNoMoreView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.view_no_more_data, null);
        return view;

    }

}
