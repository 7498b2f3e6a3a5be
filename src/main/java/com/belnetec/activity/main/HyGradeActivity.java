/*
 * Shows the signed-in user's avatar, name, credit count and level badge from the stored user
 * profile, and below them a paged list of credit records fetched from the server. initViews builds
 * the views and wires the listeners, and loadData triggers the first fetch. Every fetch goes
 * through getData, which sends two requests at once: one for a page of records and one for the
 * current credit total. The page field is shared state: refresh and retry reset it to 1, and
 * load-more increments it before getData reads it.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.Record;
import com.belnetec.entity.RecordList;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.common.RecordListAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.widget.CustomLoadMoreView;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class HyGradeActivity extends AppBaseActivity {

    @BindView(R.id.ll_root)
    View ll_root;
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

    /**
     * Controls the loading, content, empty and error overlay on ll_root; getData switches it by
     * numeric status code.
     */
    private PageStatusHelper pageStatusHelperMain;
    private RecordListAdapter recordListAdapter;
    /**
     * Backing list handed to the adapter; later pages are replaced or appended through the adapter
     * rather than through this field.
     */
    private List<Record> list = new ArrayList<>();
    /**
     * 1-based page number sent with the record request; page 1 makes the result replace the list,
     * higher pages append to it.
     */
    private int page = 1;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hy_grade);
        // Must follow setContentView, because the generated binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        setSupportActionBar(toolbar);
        //设置导航监听
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        //设置菜单监听
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.action_help){
                    // Only the help item opens the in-app browser with the rank-rules page; any
                    // other item id is still consumed by returning true.
                    navigateTo(BrowserBridgeX5Activity.class.getName(), new Intent()
                            .putExtra("Extras_URL", "http://app.sample-host.example/index/rankSystem")
                            .putExtra("EXTRAS_TITLE", "等级制度"));
                }
                return true;
            }
        });

        pageStatusHelperMain = PageStatusUtil.with(this).getPageStatusHelper();
        pageStatusHelperMain.bindView(ll_root);
        // Error and empty clicks both restart from page 1 and pass true so the overlay shows its
        // loading state again.
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View v) {
                page = 1;
                getData(true);
            }
        });
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View v) {
                page = 1;
                getData(true);
            }
        });

        String picUrl = UserShared.with(this).getUser().getUserInfo().getHead_img();
        String name = UserShared.with(this).getUser().getUserInfo().getUser_name();
        // The credit total is taken from cached user info first; the second request in getData
        // later overwrites tv_coin with the server value.
        String coin = UserShared.with(this).getUser().getUserInfo().getCredits()+"";
        int level = UserShared.with(this).getUser().getUserInfo().getUser_level();

        GlideApp.with(this).load(picUrl)
                .placeholder(R.drawable.top_icon_09)
                .error(R.drawable.top_icon_09)
                .circleCrop()
                .into(iv_head);
        tv_name.setText(name);
        tv_coin.setText(coin+"");

        // Levels 1 to 9 each pick their own badge; any other value, such as 0 or 10, keeps the
        // level-1 default set here.
        int res = R.drawable.lv1icon_2x;
        switch (level){
            case 1:
                res = R.drawable.lv1icon_2x;
                break;
            case 2:
                res = R.drawable.lv2icon_2x;
                break;
            case 3:
                res = R.drawable.lv3icon_2x;
                break;
            case 4:
                res = R.drawable.lv4icon_2x;
                break;
            case 5:
                res = R.drawable.lv5icon_2x;
                break;
            case 6:
                res = R.drawable.lv6icon_2x;
                break;
            case 7:
                res = R.drawable.lv7icon_2x;
                break;
            case 8:
                res = R.drawable.lv8icon_2x;
                break;
            case 9:
                res = R.drawable.lv9icon_2x;
                break;
        }

        // The placeholder and error images also fall back to the level-1 badge.
        GlideApp.with(this).load(res)
                .placeholder(R.drawable.lv1icon_2x)
                .error(R.drawable.lv1icon_2x)
                .centerCrop()
                .into(iv_level);

        srl.setRefreshHeader(new ClassicsHeader(this));
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the same list instance; bindToRecyclerView attaches it to rv,
        // and load-more is registered further down.
        recordListAdapter = new RecordListAdapter(R.layout.item_get_hy_coin, list);
        recordListAdapter.bindToRecyclerView(rv);
        recordListAdapter.setLoadMoreView(new CustomLoadMoreView());

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false because the refresh header already shows progress,
                // so the page overlay is left unchanged.
                page = 1;
                getData(false);
            }
        });

        recordListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the request, so getData asks for the next page
                // and the success path appends the result.
                page++;
                getData(false);
            }
        }, rv);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_coin, menu);
        return true;
    }

    @Override
    protected void loadData() {
        getData(true);
    }

    /**
     * When changePageStatus is true, the overlay is set to status 2 before the requests are sent.
     * The list request maps its outcomes to overlay status 5 for data, 0 for null data or a server
     * error, and 3 for a call exception.
     */
    private void getData(boolean changePageStatus){
        if (changePageStatus){
            pageStatusHelperMain.refreshPageStatus(2);
        }
        //从服务器获取
        ApiClient.service.get_credit_list(
                UserShared.with(HyGradeActivity.this).getToken(),
                UserShared.with(HyGradeActivity.this).getUser().getUserInfo().getPhone(),
                "credit",
                page
        ).enqueue(new DefaultCallback<Result<RecordList>>(HyGradeActivity.this){
            @Override
            public boolean onResultOk(int code, Headers headers, Result<RecordList> result) {

                pageStatusHelperMain.refreshPageStatus(5);
                // With non-null data, the overlay stays at status 5, set just above; null data
                // replaces it with status 0.
                if (result.getData() != null){
                    RecordList data = result.getData();
                    if (page == 1){
                        recordListAdapter.setNewData(data.getData());
                    }else {
                        recordListAdapter.addData(data.getData());
                    }
                    // Load-more ends once the returned page equals the last page; for example,
                    // current 3 of last 3 stops it, and current 2 of last 3 allows another
                    // request.
                    if (data.getCurrent_page() == data.getLast_page()){
                        recordListAdapter.loadMoreEnd();
                    }else {
                        recordListAdapter.loadMoreComplete();
                    }
                }else {
                    pageStatusHelperMain.refreshPageStatus(0);
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                pageStatusHelperMain.refreshPageStatus(0);
                return super.onResultOtherError(code, headers, error);
            }

            @Override
            public boolean onCallException(Throwable t, Result.Error error) {
                pageStatusHelperMain.refreshPageStatus(3);
                return super.onCallException(t, error);
            }

            @Override
            public void onFinish() {
                // Stops the refresh header whenever the callback reports that it has finished,
                // whether the request succeeded or failed, so a pull never stays spinning.
                srl.finishRefresh();
            }
        });
        //总积分
        ApiClient.service.get_extend_yj_info(
                UserShared.with(HyGradeActivity.this).getToken(),
                UserShared.with(HyGradeActivity.this).getUser().getUserInfo().getPhone()
        ).enqueue(new DefaultCallback<Result<ExtendInfo>>(HyGradeActivity.this){
            @Override
            public boolean onResultOk(int code, Headers headers, Result<ExtendInfo> result) {
                ExtendInfo data = result.getData();
                if (data != null){
                    tv_coin.setText(String.valueOf(data.getUser_credits()));
                }
                return super.onResultOk(code, headers, result);
            }
        });
    }

}
