/*
 * Lists the consultations for the doctor whose id arrives in the doctor_id extra, fetched num at a
 * time from get_user_consult_info. initVariables closes the screen when that id is missing.
 * initViews wires the adapter and an EasyRefreshLayout whose refresh and load-more events set the
 * shared page field before calling loadData(boolean). Each successful response clears or extends
 * the adapter's list in place. It then picks the empty view, a no-more footer or further load-more
 * by comparing the row count with page * num. Tapping a row that has a problem id opens
 * HospitalAdvisoryActivity for that problem.
 */
package com.belnetec.activity.hospital;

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
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.AdvisoryInfo;
import com.belnetec.fragment.adapter.hospital.UserAdvisoryAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class UserAdvisoryActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProgressDialog progressDialog;
    private UserAdvisoryAdapter userAdvisoryAdapter;
    private List<AdvisoryInfo> advisoryInfoList;
    private String doctor_id;
    /**
     * Page size sent to the server, and also the divisor behind the last-page test in onResultOk.
     */
    private int num = 10;
    /**
     * 1-based page: reset by a refresh, raised by a load-more, and lowered again in onFinish when
     * a load-more fails.
     */
    private int page = 1;

    @Override
    protected void initVariables() {
        if (null != getIntent().getExtras()) {
            doctor_id = getIntent().getExtras().getString("doctor_id");
        }
        // A missing or empty id shows a toast and finishes the screen; the return skips creating
        // the list.
        if (TextUtils.isEmpty(doctor_id)) {
            ToastUtils.with(this).show("参数异常");
            finish();
            return;
        }
        advisoryInfoList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_advisory);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        userAdvisoryAdapter = new UserAdvisoryAdapter(R.layout.item_hospital_fragment_doctor_user_advisory, advisoryInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds an 8dp gap between cards.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        userAdvisoryAdapter.bindToRecyclerView(recyclerView);
        userAdvisoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        // Opens a consultation only for an AdvisoryInfo row with a non-null
                        // problem id; any other tap does nothing.
                        if (adapter.getItem(position) instanceof AdvisoryInfo) {
                            AdvisoryInfo advisoryInfo = (AdvisoryInfo) adapter.getItem(position);
                            if (null != advisoryInfo.getProblem_id()) {
                                navigateTo("com.belnetec.activity.hospital.HospitalAdvisoryActivity", new Intent().putExtra("isOpen", true).putExtra("isSecret", true).putExtra("problem_id", advisoryInfo.getProblem_id()));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Raised before the request because the callback's page-1 test and the page * num
                // check both read it.
                page += 1;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadData(false);
            }
        });

    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * isShow decides whether the blocking dialog wraps this request. onFinish uses the same flag
     * both to dismiss the dialog and to skip failure cleanup for that call.
     */
    private void loadData(boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        ApiClient.service.get_user_consult_info(UserShared.with(this).getToken(), doctor_id, page, num)
                .enqueue(new DefaultCallback<Result<List<AdvisoryInfo>>>(this) {
                    // Per-request flag; stays false when onResultOk is not reached, which onFinish
                    // treats as a failure.
                    private boolean succeeded;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<AdvisoryInfo>> data) {
                        succeeded = true;
                        // Page 1 first empties the list and drops any no-more footer, so a refresh
                        // replaces the rows instead of adding to them.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            userAdvisoryAdapter.getData().clear();
                            userAdvisoryAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }

                        // Writes into the adapter's own list, which is why notifyDataSetChanged is
                        // called below once the footer and load-more state are settled.
                        userAdvisoryAdapter.getData().addAll(data.getData());

                        // With no rows at all, the empty view is shown and load-more is switched
                        // off.
                        if (0 == userAdvisoryAdapter.getData().size()) {
                            userAdvisoryAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else if (userAdvisoryAdapter.getData().size() < page * num) {
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                            easyRefreshLayout.closeLoadView();
                            userAdvisoryAdapter.removeAllFooterView();
                            userAdvisoryAdapter.addFooterView(getNoMoreView());
                        } else {
                            // A full page keeps load-more armed and removes any old footer.
                            easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                            userAdvisoryAdapter.removeAllFooterView();
                        }

                        userAdvisoryAdapter.notifyDataSetChanged();

                        return super.onResultOk(code, headers, data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only the call that showed the dialog dismisses it.
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        // A failed refresh or load-more still ends its state; a failed load-more
                        // steps the page back so the same page is asked for again.
                        if (!isShow && !succeeded) {
                            if (page == 1) {
                                easyRefreshLayout.refreshComplete();
                            } else {
                                easyRefreshLayout.loadMoreComplete();
                                page -= 1;
                            }
                        }

                    }
                });

    }

    private View getNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }
}
