/*
 * Lets the user pick a hospital and returns it to the caller as a RESULT_OK intent with "name" and
 * "id" extras. Region names from a bundled region.json appear as a tappable column in ll_l, and
 * selecting one loads page 1 of that region's hospitals into the RecyclerView behind a blocking
 * progress dialog. The adapter, the page counter and the last region are shared fields.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both reuse the stored region.
 * The response callback then replaces or appends the list depending on page.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.HospitalTrue;
import com.belnetec.entity.hospital.HospitalTrueList;
import com.belnetec.fragment.adapter.hospital.SGHospitalAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.LocalJsonResolutionUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.CustomLoadMoreView;

import java.util.ArrayList;

import okhttp3.Headers;

public class SGHospitalActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_l)
    LinearLayout ll_l;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    private SGHospitalAdapter sgHospitalAdapter;
    /**
     * 1-based page number sent with each request; only the region rows, pull-to-refresh and
     * load-more change it, and it stays 0 until a region has been selected.
     */
    private int page;
    /**
     * Region of the most recent request; refresh and load-more reuse it instead of reading the
     * highlighted row again.
     */
    private String local;
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_hospital);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // The action_jj menu item ends the screen with the fixed name literal and an empty id
        // instead of a hospital from the list; the listener returns false for every item.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_jj) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra("name", "其他医院")
                            .putExtra("id", ""));
                    finish();
                }
                return false;
            }
        });

        // Non-cancelable dialog shown only for requests started by a region tap (showDlg true);
        // refresh and load-more rely on the refresh header and the load-more footer instead.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        initList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sg_hospital, menu);
        return true;
    }

    /**
     * Sets up the list once: an adapter with empty data, 8 dp spacing converted to pixels, a row
     * tap that returns the chosen hospital, and the refresh and load-more listeners. It loads
     * nothing itself; data arrives only after a region is selected.
     */
    private void initList() {
        sgHospitalAdapter = new SGHospitalAdapter(android.R.layout.simple_list_item_1, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8), 0, 0));
        sgHospitalAdapter.bindToRecyclerView(rv);
        sgHospitalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the row's text1 view count; the item at position is cast to
                // HospitalTrue, and its name and id become the result extras.
                if (view.getId() == android.R.id.text1) {//选中医院
                    HospitalTrue hospitalTrue = (HospitalTrue) adapter.getItem(position);
                    setResult(RESULT_OK, new Intent()
                            .putExtra("name", hospitalTrue.getHospital_name())
                            .putExtra("id", hospitalTrue.getHospital_id()));
                    finish();
                }
            }
        });


        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes onResultOk replace the list rather than append to it.
                page = 1;
                loadHospitalList(local, false);
            }
        });

        sgHospitalAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);

        sgHospitalAdapter.setLoadMoreView(new CustomLoadMoreView());
        sgHospitalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before requesting, so with page 1 showing this asks for page 2 and the
                // callback appends it.
                page++;
                loadHospitalList(local, false);
            }
        }, rv);
    }

    /**
     * Builds one row per region and highlights the row at index select. Tapping any row clears
     * ll_l and calls this again with that row's index, so the whole column is rebuilt with the new
     * highlight. Example: for regions A, B and C, tapping the second row reads tag 1, rebuilds all
     * three rows, turns row 1 white with primary-colour text and a visible indicator, and calls
     * handleString("B") to load page 1.
     */
    private void initList(final String[] regions, int select) {
        // Every selection starts the new region from page 1.
        page = 1;
        int temp = 0;
        for (String s : regions) {
            final View itemView = LayoutInflater.from(this).inflate(R.layout.view_checkbox_sg_hospital, null);
            final View v = itemView.findViewById(R.id.v);
            // The tag is the row's index in regions; both the click listener and the highlight
            // check read it back.
            itemView.setTag(temp++);
            final TextView tv = itemView.findViewById(R.id.tv);
            tv.setText(s);
            itemView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    ll_l.removeAllViews();
                    initList(regions, (Integer) itemView.getTag());
                }
            });
            ll_l.addView(itemView);

            // Only the selected row is recoloured and triggers a load; the other rows keep the
            // inflated layout's default look.
            if ((int) itemView.getTag() == select) {
                itemView.setBackgroundColor(getResources().getColor(R.color.white));
                tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                v.setVisibility(View.VISIBLE);
                handleString(s);
            }
        }
    }

    /**
     * Reads region.json through LocalJsonResolutionUtils, parses it with Gson as a string array,
     * and selects index 0, which starts the first hospital load.
     */
    private void initListData() {
        String json = LocalJsonResolutionUtils.getJson(this, "region.json");
        Gson gson = new Gson();
        String[] regions = gson.fromJson(json, String[].class);
        initList(regions, 0);
    }



    /**
     * An empty region name starts no request and leaves the current list as it is; any other name
     * loads with the progress dialog.
     */
    private void handleString(String s) {
        if(TextUtils.isEmpty(s)){
            return;
        }
        loadHospitalList(s,true);
    }

    /**
     * Stores local before the call so later refresh and load-more requests use the same region.
     * The request sends the region and the current page, with empty strings for the other two
     * arguments.
     */
    private void loadHospitalList(final String local, final boolean showDlg) {
        if (showDlg) progressDialog.show();
        this.local = local;
        ApiClient.service.get_hospital_true_list("", local, "", page)
                .enqueue(new DefaultCallback<Result<HospitalTrueList>>(this) {
                    @Override
                    public boolean onResultOk(int  statusCode , Headers headers, Result<HospitalTrueList> data) {
                        // The paging state and the list are only updated when data is present.
                        if (data != null && data.getData() != null) {
                            // isNext sets the footer: if more pages exist it is ready for the next
                            // load-more, otherwise load-more ends.
                            if (data.getData().isNext()) {
                                sgHospitalAdapter.loadMoreComplete();
                            } else {
                                sgHospitalAdapter.loadMoreEnd();
                            }
                            // Page 1 (a new region or a refresh) replaces the adapter data; later
                            // pages are appended.
                            if (page == 1) {
                                sgHospitalAdapter.setNewData(data.getData().getList());
                            } else {
                                sgHospitalAdapter.addData(data.getData().getList());
                            }
                        }
                        // Returns DefaultCallback's own handling and result after the list update.
                        return super.onResultOk(statusCode ,headers,data);
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog only if this request showed it, and ends the
                        // refresh header animation in every case.
                        if (showDlg) {
                            progressDialog.dismiss();
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Only reads the region list here; the hospital request follows from selecting the first
     * region.
     */
    @Override
    protected void loadData() {
        initListData();
    }
}
