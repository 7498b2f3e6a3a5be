/*
 * Shows a paged list of tube price records with a formatted total balance above it, loaded from
 * get_price_list for the signed-in user's phone number. initViews wires the adapter,
 * pull-to-refresh and scroll load-more, and each of these sets the shared page field before
 * calling loadData(boolean). loadData() and the EventBus handler use the variant that shows the
 * blocking dialog. Each response either replaces the rows (page 1) or appends to them, and
 * onFinish lowers page again when a later page brings no data. Tapping a row or the add button
 * opens SGBalanceUpdateActivity, and an Event_AddSGBalanceSucceed reload works until onDestroy
 * unregisters.
 */
package com.belnetec.activity.hospital;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.TubePrice;
import com.belnetec.entity.TubePriceList;
import com.belnetec.entity.event.Event_AddSGBalanceSucceed;
import com.belnetec.fragment.adapter.hospital.TubeBalanceAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.NumberUtils;
import com.belnetec.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SGBalanceActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    private ProgressDialog progressDialog;
    private TubeBalanceAdapter balanceAdapter;
    /**
     * Starts empty and is handed to the adapter as its initial rows.
     */
    private List<TubePrice> tubePriceList;
    private int num = 10;
    /**
     * 1-based page sent to the server: reset to 1 before a reload, raised before a load-more, and
     * lowered again in onFinish when that load-more brings no data.
     */
    private int page = 1;

    @Override
    protected void initVariables() {
        tubePriceList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sg_balance);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        iv_back.setOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so a dialog-backed load blocks input until onFinish dismisses it.
        progressDialog.setCancelable(false);

        balanceAdapter = new TubeBalanceAdapter(R.layout.item_sg_balance, tubePriceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1dp gap between rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1), 0, 0));
        balanceAdapter.bindToRecyclerView(recyclerView);
        balanceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_root:
                        // The tapped record's id, time, name and total price go along as extras,
                        // unlike iv_add, which opens the same screen with an empty Intent.
                        TubePrice tubePrice = (TubePrice) adapter.getItem(position);
                        navigateTo("com.belnetec.activity.main.SGBalanceUpdateActivity",
                                new Intent().putExtra("id", tubePrice.getList_id()).putExtra("time", tubePrice.getManual_time())
                                        .putExtra("name", tubePrice.getRecord_name()).putExtra("price", tubePrice.getTotal_price()));
                        break;
                    default:
                        break;
                }
            }
        });
        balanceAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull restarts at page 1 without the dialog, and a page-1 response replaces
                // every row.
                page = 1;
                loadData(false);
            }
        });

        balanceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request because the callback reads page to decide between
                // appending and replacing. For example, if page 3 fails, onFinish sets page back
                // to 2, and the next scroll asks for 3 again.
                page += 1;
                loadData(false);
            }
        }, recyclerView);
        balanceAdapter.setHeaderAndEmpty(true);

        // Paired with the unregister in onDestroy; the subscriber method Event reloads the list
        // when a record is added.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * isShow decides whether the blocking dialog wraps this request, and the callback captures the
     * same flag so only a call that showed the dialog dismisses it.
     */
    private void loadData(boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        // Sends the token, the user's phone and the current page. page is read again inside the
        // callback, so its value at response time decides between replace and append.
        ApiClient.service.get_price_list(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), page)
                .enqueue(new DefaultCallback<Result<TubePriceList>>(this) {
                    // Per-request flag, set only when the response carries data. onFinish reads it
                    // to decide whether to undo a page increment.
                    private boolean loaded;

                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<TubePriceList> data) {
                        // A response whose data is null leaves the rows, the balance and the
                        // load-more state as they were, and counts as not loaded.
                        if (null != data.getData()) {
                            loaded = true;
                            try {
                                // The total comes as a string. A null or non-numeric value makes
                                // parseDouble throw, and the catch then shows "*" instead of a
                                // number.
                                tv_balance.setText(NumberUtils.formatDouble(Double.parseDouble(data.getData().getTotal_price())));
                            } catch (Exception e) {
                                tv_balance.setText("*");
                            }

                            // data.getData() is used here only inside the null check above.
                            if (!data.getData().isNext()) {
                                // isNext false marks the last page, so load-more stops; otherwise
                                // loadMoreComplete re-arms it for the next scroll.
                                balanceAdapter.loadMoreEnd();
                            } else {
                                balanceAdapter.loadMoreComplete();
                            }
                            // Page 1 replaces the rows (refresh or reload), while later pages
                            // append to them.
                            if (page == 1) {
                                balanceAdapter.setNewData(data.getData().getList());
                            } else {
                                balanceAdapter.addData(data.getData().getList());
                            }
                        }

                        // Runs for every ok response, even one with null data, so a caller that
                        // started this screen for a result receives RESULT_OK.
                        setResult(RESULT_OK);

                        return super.onResultOk(code, headers, data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isShow) {
                            progressDialog.dismiss();
                        }
                        smartRefreshLayout.finishRefresh();
                        // Only a load-more (page above 1) is rolled back. A failed page-1 request
                        // keeps page at 1, and finishRefresh above already ended the pull.
                        if (!loaded && page > 1) {
                            page -= 1;
                            balanceAdapter.loadMoreFail();
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Checked first so unregister runs only when initViews did register this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private View getNoMoreView() {
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    @OnClick(R.id.iv_add)
    public void iv_add() {
        navigateTo("com.belnetec.activity.main.SGBalanceUpdateActivity", new Intent());
    }

    /**
     * Delivered on the main thread because the handler touches views; it reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_AddSGBalanceSucceed event_addSGBalanceSucceed) {
        page = 1;
        // Passing true shows the blocking dialog, unlike the pull and scroll triggers.
        loadData(true);
    }

}
