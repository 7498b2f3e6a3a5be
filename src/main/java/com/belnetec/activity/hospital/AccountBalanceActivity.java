/*
 * Shows the user's account balance above a paged list of balance records. loadData() runs the
 * first load behind a blocking progress dialog. Pull-to-refresh, load-more and an
 * Event_UpdateAccountBalance event each set page and call loadData(false). Each response updates
 * the balance text and then replaces the list on page 1 or appends to it on later pages. From the
 * total item count it decides whether load-more stays on. The page and num fields are the state
 * shared between these triggers and the callback.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.belnetec.entity.event.Event_UpdateAccountBalance;
import com.belnetec.entity.hospital.Balance;
import com.belnetec.entity.hospital.BalanceList;
import com.belnetec.fragment.adapter.hospital.BalanceAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.NumberUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountBalanceActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    private BalanceAdapter balanceAdapter;

    /**
     * Page size; the more-pages test compares the total rows held with page * num.
     */
    private int num = 10;
    /**
     * Pages are numbered from 1, and page 1 is treated as a full refresh by the callback.
     */
    private int page = 1;
    /**
     * Backing list handed to BalanceAdapter when the adapter is built in initViews.
     */
    private List<Balance> balanceList;
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {
        balanceList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white),view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Made non-cancelable; only the initial loadData() shows it, and onFinish dismisses it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        balanceAdapter = new BalanceAdapter(R.layout.item_my_balance,balanceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1), 0, 0));
        balanceAdapter.bindToRecyclerView(recyclerView);
        balanceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // page is raised before the request is sent. If the request fails it is rolled
                // back in onFinish, so the next load-more asks for that page again.
                page++;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadData(false);
            }
        });

        balanceAdapter.setHeaderAndEmpty(true);
        // This registration is undone in onDestroy; Event reloads from the first page without the
        // dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * isShow is true only from loadData(); refresh, load-more and the event pass false so they
     * don't block the screen.
     */
    private void loadData(final boolean isShow){
        if (isShow){
            progressDialog.show();
        }
        ApiClient.service.get_balance_list(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),page,num
        ).enqueue(new DefaultCallback<Result<BalanceList>>(this) {
            // Each request gets its own flag. onFinish uses it to tell whether onResultOk ran, and
            // if not it ends the spinner itself.
            private boolean succeeded;

            @Override
            public boolean onResultOk(int code, Headers headers, Result<BalanceList> result) {
                succeeded = true;
                if (result.getData() != null){
                    try {
                        // myMoney is parsed as a double and then formatted. A null or non-numeric
                        // value throws, and the catch shows "*" instead.
                        tv_balance.setText(NumberUtils.formatDouble(Double.parseDouble(result.getData().getMyMoney())));
                    }catch (Exception e){
                        tv_balance.setText("*");
                    }
                }
                // On page 1 the old rows and footers are cleared before the new rows go in, so a
                // refresh does not duplicate entries.
                if (page == 1) {
                    easyRefreshLayout.refreshComplete();
                    balanceAdapter.getData().clear();
                    balanceAdapter.removeAllFooterView();
                } else {
                    easyRefreshLayout.loadMoreComplete();
                }
                // getData() may be null, which the check above allowed for. In that case nothing
                // is added here.
                if (result.getData() != null) {
                    balanceAdapter.getData().addAll(result.getData().getData());
                }
                if (balanceAdapter.getData().size() == 0) {
                    balanceAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else if (balanceAdapter.getData().size() <  page * num) {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                    easyRefreshLayout.closeLoadView();//关闭加载更多的布局
                    balanceAdapter.removeAllFooterView();//清楚已经添加有得footer
                    balanceAdapter.addFooterView(getNoMoreView());
                } else {
                    easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                    balanceAdapter.removeAllFooterView();//清楚已经添加有得footer
                }
                // A single full redraw follows all the list and footer changes above.
                balanceAdapter.notifyDataSetChanged();
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only an unsuccessful request needs this step, since onResultOk has already
                // completed the refresh or load-more spinner on success.
                if (!succeeded) {
                    if (page == 1) {
                        easyRefreshLayout.refreshComplete();
                    } else {
                        easyRefreshLayout.loadMoreComplete();
                        page--;
                    }
                }
                // Matches the show() in loadData, which ran only when isShow was true.
                if (isShow){
                    progressDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids an error if onDestroy runs when this activity is not registered.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    private View getNoMoreView() {
        // Inflated with no parent so it can be added as a footer. A new view is made on each call,
        // after the old footers are removed.
        return LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
    }

    @OnClick(R.id.tv_recharge)
    public void tv_recharge(){
        // The target screen is named by a class-name string, so renaming or moving that class
        // changes nothing here at compile time.
        navigateTo("com.belnetec.activity.hospital.PayOrderRechargeActivity",new Intent());
    }

    @OnClick(R.id.tv_cash)
    public void tv_cash(){
        navigateTo("com.belnetec.activity.hospital.BalanceCashActivity",new Intent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_UpdateAccountBalance event_updateAccountBalance){
        page = 1;
        loadData(false);
    }
}
