/*
 * Shows the user's reminders in a paged list with pull-to-refresh and load-more, driven by the
 * page field and an alertList shared with the adapter. getData fetches one page, replaces the list
 * on page 1 and appends to it on later pages. It turns load-more off when the server reports no
 * next page. The add button opens AddAlertActivity for a logged-in user; the fields it returns are
 * posted as a new reminder, after which the list reloads from page 1.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Alert;
import com.belnetec.entity.Alerts;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.AlertAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 我的提醒列表
 */
public class MyAlertActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.icon_no_data)
    TextView icon_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_add)
    View fab_add;

    private ProgressDialog progressDialog;

    private List<Alert> alertList;
    private AlertAdapter alertAdapter;

    /**
     * The page to request, starting at 1. Refresh resets it and load-more raises it, and both the
     * request and its callbacks read it.
     */
    private int page = 1;

    @Override
    protected void initVariables() {
        alertList = new ArrayList<>();
        // The adapter holds this list instance, so getData edits it in place and calls
        // notifyDataSetChanged instead of replacing it.
        alertAdapter = new AlertAdapter(this, alertList);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_alert);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(MyAlertActivity.this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(MyAlertActivity.this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page and re-enabling load-more lets a list that reached its last
                // page page forward again after a refresh.
                page = 1;
                smartRefreshLayout.setNoMoreData(false);
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, e.g. from 1 to 2, so the callbacks see 2, call
                // finishLoadMore and append.
                page++;
                getData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(alertAdapter);

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        fab_add.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Only a logged-in user opens the add screen, and it opens with code 100, which
                // onActivityResult matches.
                if (UserShared.with(MyAlertActivity.this).isLogin()) {
                    navigateTo("com.belnetec.activity.main.AddAlertActivity", new Intent().putExtra("NeedCallback", true), 100);
                } else {
                    ToastUtils.with(MyAlertActivity.this).show("请登录");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when AddAlertActivity is opened; the alert it returns is
        // saved, then the list reloads from the first page.
        if (resultCode == RESULT_OK && requestCode == 100) {
            ApiClient.service.reminder(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                    data.getStringExtra("alert_time"), data.getStringExtra("alert_title"), data.getStringExtra("alert_remark"), "")
                    .enqueue(new DefaultCallback<Result<Object>>(this) {
                        @Override
                        public void onFinish() {
                            page = 1;
                            smartRefreshLayout.setNoMoreData(false);
                            loadData();
                        }
                    });
        }
    }

    @Override
    protected void loadData() {
        // The dialog is shown only for loads that go through here; refresh and load-more call
        // getData directly and rely on the layout's own indicators.
        progressDialog.show();

        getData();
    }

    private void getData() {
        ApiClient.service.get_my_alert(UserShared.with(MyAlertActivity.this).getUser().getUserInfo().getPhone(), page).enqueue(new DefaultCallback<Result<Alerts>>(MyAlertActivity.this) {

            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Alerts> ret) {
                Alerts alerts = ret.getData();
                // Stops whichever indicator started this request: refresh for page 1, load-more
                // for any later page.
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // With no list in the response, the empty icon shows on page 1 and hides on later
                // pages, and alertList is left unchanged.
                if (alerts == null || alerts.getList() == null) {
                    if (page == 1) {
                        icon_no_data.setVisibility(View.VISIBLE);
                    } else {
                        icon_no_data.setVisibility(View.GONE);
                    }
                } else {
                    List<Alert> data = alerts.getList();
                    // Page 1 replaces the list and later pages append to it; for example, 10 items
                    // followed by a page 2 of 5 gives 15.
                    if (page == 1) {
                        alertList.clear();
                    }
                    alertList.addAll(data);
                    alertAdapter.notifyDataSetChanged();

                    // Visibility follows this page's item count, not the total held in alertList.
                    icon_no_data.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);

                    // With no next page, load-more stays off until a refresh or a newly added
                    // reminder resets it.
                    if (!alerts.isNext()) {
                        smartRefreshLayout.setNoMoreData(true);
                    }
                }
                return super.onResultOk(statusCode, headers, ret);
            }

            @Override
            public boolean onResultOtherError(int statusCode, Headers headers, Result.Error error) {
                if (page == 1) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                // An error clears every loaded page and shows the empty icon, whichever page
                // failed.
                alertList.clear();
                alertAdapter.notifyDataSetChanged();
                icon_no_data.setVisibility(View.VISIBLE);
                return super.onResultOtherError(statusCode, headers, error);
            }

            @Override
            public void onFinish() {
                // Hides the dialog after every request, including refresh and load-more requests
                // that never showed it.
                progressDialog.dismiss();
            }
        });
    }
}
