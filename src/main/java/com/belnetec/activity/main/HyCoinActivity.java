/*
 * Shows the signed-in user's coin balance, avatar, name and level badge, and pages through the
 * coin record list in a pull-to-refresh RecyclerView. initViews fills the header from the cached
 * user in UserShared and wires refresh and load-more to getData. loadData makes the first request
 * behind a non-cancelable progress dialog. Each getData call fetches the current page of records
 * and also re-fetches the user info center to update the coin text and the cache. page and list
 * are shared between the listeners and the callbacks: page selects both the request and which
 * indicator to stop, and list backs the adapter.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.belnetec.entity.Record;
import com.belnetec.entity.RecordList;
import com.belnetec.entity.Result;
import com.belnetec.entity.UsersInfoCenter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.adapter.RecordListAdapter;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 好孕币
 */
public class HyCoinActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.iv_level)
    ImageView iv_level;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    private RecordListAdapter recordListAdapter;
    /**
     * The list handed to the adapter. It is changed in place and followed by notifyDataSetChanged,
     * never replaced.
     */
    private List<Record> list = new ArrayList<>();
    /**
     * The 1-based number of the page to request. It is reset to 1 on refresh and incremented
     * before each load-more.
     */
    private int page = 1;
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hy_coin);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the help item navigates, yet every item is reported as handled by returning
                // true.
                if (item.getItemId() == R.id.action_help) {
                    navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity",
                            new Intent()
                                    .putExtra("Extras_URL", "http://app.coinapp.example/index/coin_intro.html")
                                    .putExtra("EXTRAS_TITLE", "好孕币说明")
                    );
                }
                return true;
            }
        });

        // The header is first filled from the cached user. The response from the info center in
        // getData later overwrites the coin text.
        String headImg = UserShared.with(this).getUser().getUserInfo().getHead_img();
        String nickName = UserShared.with(this).getUser().getUserInfo().getUser_name();
        String coin = "" + UserShared.with(this).getUser().getUserInfo().getCoin();
        int user_level = UserShared.with(this).getUser().getUserInfo().getUser_level();
        GlideApp
                .with(this)
                .load(headImg)
                .placeholder(R.drawable.top_icon_09)
                .error(R.drawable.top_icon_09)
                .circleCrop()
                .into(iv_head);
        tv_name.setText(nickName);
        tv_coin.setText("" + coin);

        // Levels 2 to 9 pick their own badge, and any other value, including 1, 0 or anything
        // above 9, keeps the level-1 icon. For example, user_level 4 gives lv4icon_2x and
        // user_level 12 gives lv1icon_2x.
        int resId = R.drawable.lv1icon_2x;
        switch (user_level) {
            case 2:
                resId = R.drawable.lv2icon_2x;
                break;
            case 3:
                resId = R.drawable.lv3icon_2x;

                break;
            case 4:
                resId = R.drawable.lv4icon_2x;

                break;
            case 5:
                resId = R.drawable.lv5icon_2x;

                break;
            case 6:
                resId = R.drawable.lv6icon_2x;

                break;
            case 7:
                resId = R.drawable.lv7icon_2x;

                break;
            case 8:
                resId = R.drawable.lv8icon_2x;

                break;
            case 9:
                resId = R.drawable.lv9icon_2x;

                break;
        }
        GlideApp
                .with(this)
                .load(resId)
                .placeholder(R.drawable.lv1icon_2x)
                .error(R.drawable.lv1icon_2x)
                .centerCrop()
                .into(iv_level);
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        rv.setLayoutManager(new LinearLayoutManager(this));
        recordListAdapter = new RecordListAdapter(list);
        rv.setAdapter(recordListAdapter);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and clears the no-more-data flag set at the last
                // page, so load-more works again after reaching the end. No dialog is shown
                // because the header indicator already shows progress.
                page = 1;
                srl.setNoMoreData(false);
                getData(false);
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the response handler sees the new
                // number. For example, after pages 1 and 2 a load-more requests page 3.
                page++;
                getData(false);
            }
        });

        // The dialog must exist before loadData calls getData(true), so this relies on initViews
        // running first.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Because the dialog is not cancelable, it stays up for the first load until onFinish
        // dismisses it.
        progressDialog.setCancelable(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_coin, menu);
        return true;
    }

    @Override
    protected void loadData() {
        getData(true);
    }

    private void getData(boolean showDialog) {
        if (showDialog) {
            progressDialog.show();
        }
        // Records of the "coin" type are requested for the current page, identified by the cached
        // token and phone.
        ApiClient.service.get_credit_list(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                "coin",
                page)
                .enqueue(new DefaultCallback<Result<RecordList>>(this) {
                    @Override
                    public boolean onResultOk(int httpCode, Headers headers, Result<RecordList> result) {
                        if (result.getData() != null) {
                            RecordList recordList = result.getData();
                            // The page field, read when the response arrives, decides which
                            // indicator to stop: refresh for page 1, load-more otherwise.
                            if (page == 1) {
                                srl.finishRefresh();
                            } else {
                                srl.finishLoadMore();
                            }
                            // Reaching the last page turns off further load-more. For example,
                            // with last_page 3 the response for page 3 sets no-more-data until the
                            // next refresh.
                            if (recordList.getCurrent_page() == recordList.getLast_page()) {
                                srl.setNoMoreData(true);
                            }
                            // Page 1 replaces the list and later pages append to it. An empty
                            // later page keeps the existing rows and hides the empty text, while
                            // an empty first page only shows that text.
                            if (recordList.getData() != null && recordList.getData().size() > 0) {
                                tv_no_data.setVisibility(View.GONE);
                                if (page == 1) {
                                    list.clear();
                                }
                                list.addAll(recordList.getData());
                                recordListAdapter.notifyDataSetChanged();
                            } else {
                                if (page == 1) {
                                    tv_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    tv_no_data.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A response with no data object shows the no-data text whatever the
                            // page.
                            tv_no_data.setVisibility(View.VISIBLE);
                        }
                        return super.onResultOk(httpCode, headers, result);
                    }


                    @Override
                    public void onFinish() {
                        // Stop the matching indicator on every outcome, including failures.
                        if (page == 1) {
                            srl.finishRefresh();
                        } else {
                            srl.finishLoadMore();
                        }
                        // showDialog is captured from the getData call, so only the initial load
                        // dismisses the dialog it showed.
                        if (showDialog) {
                            progressDialog.dismiss();
                        }
                    }
                });
        //刷新头部信息
        ApiClient.service.get_users_info_center(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<UsersInfoCenter>>(this) {
            @Override
            public boolean onResultOk(int httpCode, Headers headers, Result<UsersInfoCenter> result) {
                // This runs on every getData, including each load-more, so the balance is re-read
                // alongside the records. A non-null result updates both the coin text on screen
                // and the cached user info.
                UsersInfoCenter usersInfoCenter = result.getData();
                if (usersInfoCenter != null) {
                    tv_coin.setText(String.valueOf(usersInfoCenter.getUser_coin()));
                    UserShared.with(HyCoinActivity.this).updateUserInfo(usersInfoCenter);
                }
                return super.onResultOk(httpCode, headers, result);
            }

        });
    }
}
