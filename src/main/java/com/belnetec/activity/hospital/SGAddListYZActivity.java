/*
 * Shows a paged record list titled 移植. Pulling down reloads page 1, pulling up fetches the next
 * page, and the add button opens AddSGActivity. startAction launches the screen with the addType
 * extra that initVariables reads. The listeners and loadData's callback share the page field: it
 * is set before each request and sent with it. It then decides whether the response replaces or
 * extends the rows, and onFinish steps it back if a later page failed. Event_AddSGStatusSucceed
 * restarts the list from page 1 while the activity is registered.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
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
import com.belnetec.entity.Result;
import com.belnetec.entity.TubeAddItemYZ;
import com.belnetec.entity.TubeAddItemYZList;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.fragment.adapter.hospital.TubeYZAddItemAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录列表（移植）
 */
public class SGAddListYZActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private List<TubeAddItemYZ> tubeAddItemYZList;
    private TubeYZAddItemAdapter tubeYZAddItemAdapter;
    private ProgressDialog progressDialog;

    /**
     * Shared by the refresh and load-more listeners, the request and its callback; it is sent as
     * the page to fetch.
     */
    private int page = 1; //页码
    private int addType;

    /**
     * Starts this activity from the given one with addType as an extra, which initVariables reads
     * back.
     */
    public static void startAction(Activity activity, int addType) {
        Intent intent = new Intent(activity, SGAddListYZActivity.class);
        intent.putExtra("addType", addType);
        activity.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        tubeAddItemYZList = new ArrayList<>();
        // Extras must be present here; startAction supplies them.
        addType = getIntent().getExtras().getInt("addType");//新增类型
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_add_list_yz);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        iv_back.setOnClickListener(new NavigationFinishClickListener(this));
        tv_title.setText("移植");

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tubeYZAddItemAdapter = new TubeYZAddItemAdapter(R.layout.item_sg_add_yz, tubeAddItemYZList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1), 0, 0));
        tubeYZAddItemAdapter.bindToRecyclerView(recyclerView);
        tubeYZAddItemAdapter.setLoadMoreView(new CustomLoadMoreView());

        tubeYZAddItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
            }
        });

        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData(false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page is raised before the request; a failed load lowers it again in onFinish.
                page++;
                loadData(false);
            }
        });

        // The adapter shows this when it has no rows, including after a page 1 response with an
        // empty list.
        tubeYZAddItemAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    private void loadData(final boolean isShow) {
        if (isShow)
            progressDialog.show();
        // Token comes before phone, with the current page last.
        ApiClient.service.get_trans_list(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                page)
                .enqueue(new DefaultCallback<Result<TubeAddItemYZList>>(this) {
                    // Per-request flag that starts false and is set by onResultOk; onFinish uses
                    // it to tell a failed load from a good one.
                    private boolean succeeded;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<TubeAddItemYZList> tubeAddItemYZListResult) {
                        succeeded = true;
                        // When is_next is true the adapter is told more can load, and when it
                        // is false it is told loading has ended; keep this mapping matched to the
                        // server flag.
                        if (tubeAddItemYZListResult.getData().isIs_next()) {
                            tubeYZAddItemAdapter.loadMoreComplete();
                        } else {
                            tubeYZAddItemAdapter.loadMoreEnd();
                        }
                        // Page 1 replaces the rows, so a refresh drops items from earlier pages;
                        // later pages are appended.
                        if (page == 1) {
                            tubeYZAddItemAdapter.setNewData(tubeAddItemYZListResult.getData().getList());
                        } else {
                            tubeYZAddItemAdapter.addData(tubeAddItemYZListResult.getData().getList());
                        }
                        return super.onResultOk(code, headers, tubeAddItemYZListResult);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShow)
                            progressDialog.dismiss();
                        // finishRefresh runs every time, while finishLoadMore runs only when a
                        // later page was requested.
                        smartRefreshLayout.finishRefresh();
                        if (page > 1)
                            smartRefreshLayout.finishLoadMore();
                        // For example, a pull-up from page 2 sets page to 3. If that request
                        // fails, page goes back to 2, so the next pull-up asks for 3 again.
                        if (page > 1 && !succeeded)
                            page--;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 无更多
     */
    private View getNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    /**
     * 新增记录
     */
    @OnClick(R.id.iv_add)
    public void iv_add() {
        // Passes addType to AddSGActivity as type.
        navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", addType));
    }

    /**
     * Any added record reloads from the first page with the dialog shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_AddSGStatusSucceed event) {
        page = 1;
        loadData(true);
    }
}
