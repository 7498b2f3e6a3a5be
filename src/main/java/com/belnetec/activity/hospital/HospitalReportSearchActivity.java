/*
 * Shows the stored user's hospital check reports as a paged list that can be filtered by a search
 * word, refreshed by pulling down and extended by loading more at the bottom. initVariables reads
 * the hospital id, initViews builds the dialog, the list and the search box, and loadData makes
 * the first request. Every request goes through load, which sends the token, the user's phone, the
 * hospital id, the current search word and the page. Its callback either replaces the list (page
 * 1) or appends to it, then sets the load-more mode and footer from the server's next-page flag.
 * The page field is shared by search, refresh and load-more, and is stepped back when a later page
 * fails.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.belnetec.entity.hospital.HospitalReport;
import com.belnetec.entity.hospital.HospitalReportList;
import com.belnetec.fragment.adapter.hospital.ReportAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 名称：我的检查报告
 */
public class HospitalReportSearchActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place) View view_status_bar_place;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.easyRefreshLayout) EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.et_search) EditText et_search;

    private ReportAdapter reportAdapter;
    private ProgressDialog progressDialog;
    /**
     * 1-based page to ask for next; search and pull-to-refresh reset it to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    private int page = 1;
    private String hospital_id;
    /**
     * Initial list handed to the adapter; the code below works through reportAdapter.getData()
     * instead of this field.
     */
    private List<HospitalReport> hospitalReportList = new ArrayList<>();
    /**
     * Stays null until the first search action, so the first load sends null for it.
     */
    private String strSearch;//搜索词

    @Override
    protected void initVariables() {
        // Without extras hospital_id stays null and is sent as null in every request.
        if(getIntent().getExtras() != null){
            hospital_id = getIntent().getStringExtra("hospital_id");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hospital_report_search);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });

        // Non-cancelable dialog, shown only for loads started with isShow true: the first load and
        // searches.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        initList();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the enter key (IME_NULL) or the Done action starts a search; returning true
                // consumes every editor action, including the ones that do nothing here.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    strSearch = et_search.getText().toString().trim();
                    // A new search starts again at the first page, so the callback replaces the
                    // old results instead of appending to them.
                    page = 1;
                    load(true);
                    v.clearFocus();
                }
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        load(true);
    }

    private void initList() {
        reportAdapter = new ReportAdapter(R.layout.item_hospital_report, hospitalReportList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        reportAdapter.bindToRecyclerView(recyclerView);
        reportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the item's root view open the images.
                if(view.getId() == R.id.ll_root){
                    String imgs = "";
                    // Any failure reading the item, such as a stale position, is swallowed and
                    // leaves imgs empty, so nothing opens.
                    try{
                        imgs = reportAdapter.getData().get(position).getImgs();
                    }catch (Exception e){}
                    if(!TextUtils.isEmpty(imgs)){
                        // Opens the image viewer by class name, passing the imgs string unchanged.
                        navigateTo("com.belnetec.activity.other.ShowImagesActivity", new Intent().putExtra("imgs", imgs));
                    }
                }
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for the next page without the dialog; e.g. page 2 becomes 3 on scroll, and
                // if that request fails onFinish sets it back to 2, so the next scroll asks for
                // page 3 again.
                page++;
                load(false);
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh reloads from page 1 without the dialog, since the refresh header
                // already shows progress.
                page = 1;
                load(false);
            }
        });
    }

    /**
     * isShow decides whether the blocking dialog is shown and dismissed around this request.
     */
    private void load(final boolean isShow) {
        if(isShow) progressDialog.show();
        ApiClient.service.get_my_report(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                hospital_id,
                strSearch,
                page
        ).enqueue(new DefaultCallback<Result<HospitalReportList>>(this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<HospitalReportList> result) {
                // Marks success so onFinish skips its failure clean-up for this callback.
                handled = true;
                // Page 1 replaces the list: old items and footer are removed before the new items
                // are added.
                if(page == 1){
                    easyRefreshLayout.refreshComplete();
                    reportAdapter.getData().clear();
                    reportAdapter.removeAllFooterView();
                }else {
                    easyRefreshLayout.loadMoreComplete();
                }
                reportAdapter.getData().addAll(result.getData().getList());
                // Three end states: no items at all shows the empty view and stops load-more; no
                // next page shows the no-more footer; otherwise load-more stays on.
                if(reportAdapter.getData().size() == 0){
                    reportAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else if (!result.getData().isNext()) {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    easyRefreshLayout.closeLoadView();
                    reportAdapter.removeAllFooterView();
                    reportAdapter.addFooterView(getNoMoreView());
                }else {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    reportAdapter.removeAllFooterView();
                }
                reportAdapter.notifyDataSetChanged();
                return super.onResultOk(statusCode, headers, result);
            }

            // Set only in onResultOk; false in onFinish means the response was not handled as a
            // success.
            private boolean handled;

            @Override
            public void onFinish() {
                super.onFinish();
                if(isShow) progressDialog.dismiss();
                // Page 1 scrolls to the top whether or not the request succeeded.
                if(page == 1){
                    recyclerView.smoothScrollToPosition(0);
                }
                // On failure the refresh or load-more animation still has to end; for a later page
                // the page counter is undone so the failed page is asked for again.
                if(!handled){
                    if(page == 1){
                        easyRefreshLayout.refreshComplete();
                    }else {
                        page--;
                        easyRefreshLayout.loadMoreComplete();
                    }
                }
            }
        });
    }

    private View getNoMoreView() {
        // Inflated with a null parent, so a fresh footer view is made each time one is added.
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    @Override
    public void onBackPressed() {
        // Back, including the toolbar arrow, goes through BackFinishUtils rather than the default
        // finish.
        BackFinishUtils.backFinish(this);
    }
}
