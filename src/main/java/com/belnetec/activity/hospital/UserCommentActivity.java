/*
 * Lists a doctor's reviews from get_user_doctor_assess, fetched num at a time for the doctor id
 * passed in the doctor_id extra, with no action on rows. initVariables finishes the screen when
 * the id is missing. Refresh and load-more events set page and call loadData(boolean). Each
 * successful response clears or appends rows in place, then picks the empty view, a no-more footer
 * or further load-more. onFinish ends the refresh or load-more state on any failed request,
 * including the dialog-backed one, and steps page back after a failed load-more before dismissing
 * the dialog.
 */
package com.belnetec.activity.hospital;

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
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.DoctorAssess;
import com.belnetec.fragment.adapter.hospital.UserCommentAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class UserCommentActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ProgressDialog progressDialog;
    private UserCommentAdapter userCommentAdapter;
    private List<DoctorAssess> doctorAssessList;
    private String doctor_id;
    private int num = 10;
    /**
     * 1-based page: reset by a refresh, raised by a load-more, and lowered in onFinish when a
     * load-more fails.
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
        doctorAssessList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Uses the activity_user_advisory layout, so that layout has to supply all four ids bound
        // here.
        setContentView(R.layout.activity_user_advisory);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        userCommentAdapter = new UserCommentAdapter(R.layout.item_hospital_fragment_doctor_user_comment, doctorAssessList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        userCommentAdapter.bindToRecyclerView(recyclerView);

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Raised before the request because the callback reads page to choose between
                // replacing and appending rows.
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
     * isShow only controls the blocking dialog; the failure cleanup in onFinish runs either way.
     */
    private void loadData(boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        ApiClient.service.get_user_doctor_assess(UserShared.with(this).getToken(), doctor_id, page, num)
                .enqueue(new DefaultCallback<Result<List<DoctorAssess>>>(this) {
                    // Per-request flag; stays false when onResultOk is not reached, which onFinish
                    // treats as a failure.
                    private boolean succeeded;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<DoctorAssess>> data) {
                        succeeded = true;
                        // Page 1 empties the list and footers first, so a refresh replaces the
                        // rows.
                        if (page == 1) {
                            easyRefreshLayout.refreshComplete();
                            userCommentAdapter.getData().clear();
                            userCommentAdapter.removeAllFooterView();
                        } else {
                            easyRefreshLayout.loadMoreComplete();
                        }

                        // Appends straight into the adapter's own list, so the
                        // notifyDataSetChanged below is what redraws the rows.
                        userCommentAdapter.getData().addAll(data.getData());

                        if (0 == userCommentAdapter.getData().size()) {
                            userCommentAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        } else if (userCommentAdapter.getData().size() < page * num) {
                            easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                            easyRefreshLayout.closeLoadView();
                            userCommentAdapter.removeAllFooterView();
                            userCommentAdapter.addFooterView(getNoMoreView());
                        } else {
                            easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                            userCommentAdapter.removeAllFooterView();
                        }

                        // Needed because the rows and footers were changed directly rather than
                        // through the adapter's data methods.
                        userCommentAdapter.notifyDataSetChanged();

                        return super.onResultOk(code, headers, data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A failed page-1 request only ends the pull. A failed later page also
                        // steps page back, so the next scroll asks for the same page again.
                        if (!succeeded) {
                            if (page == 1) {
                                easyRefreshLayout.refreshComplete();
                            } else {
                                page -= 1;
                                easyRefreshLayout.loadMoreComplete();
                            }
                        }
                        // The dialog is dismissed only by the call that showed it.
                        if (isShow) {
                            progressDialog.dismiss();
                        }

                    }
                });

    }

    private View getNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }
}
