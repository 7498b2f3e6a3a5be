/*
 * Shows a paged list of fans or followed users, either the signed-in user's own or another user's,
 * and lets the viewer follow, unfollow or open a profile from each row. initVariables reads the
 * intent extras and builds the adapter over the shared focusOrFans list. initViews wires the
 * toolbar, pull-to-refresh and the recycler view, and loadData issues the first request. Every
 * fetch goes through loadData(boolean), which uses the page field to decide whether to replace or
 * extend the list. A successful follow or unfollow resets page to 1 and reloads the whole list.
 */
package com.belnetec.activity.main;

import android.content.DialogInterface;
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
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.FocusOrFans;
import com.belnetec.entity.FocusOrFanss;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.FocusAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * Receives row callbacks from FocusAdapter through IFocus: focus for the follow button and
 * gotoUserInfo for opening a profile.
 */
public class FocusActivity extends AppBaseActivity implements FocusAdapter.IFocus {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    private ProgressDialog progressDialog;
    /**
     * One-based page number sent with each list request; when it is 1, the list is cleared before
     * the new rows are added.
     */
    private int page = 1;
    /**
     * 0 selects the fans list and 1 the follow list; the value is also passed unchanged to the
     * adapter and to get_relate_list.
     */
    private int type;
    /**
     * Chooses between the own-list endpoints and get_relate_list, and picks the "mine" or "her"
     * prefix of the title.
     */
    private boolean isSelf;
    private String userId; // 域主Id

    private FocusAdapter focusAdapter;
    /**
     * Backing list owned by this activity and shared with focusAdapter, so it is changed in place
     * and the adapter notified; it is never replaced.
     */
    private List<FocusOrFans> focusOrFans;

    @Override
    protected void initVariables() {
        if (null == getIntent().getExtras()){
            ToastUtils.with(this).show("参数异常");
            finish();
        }
        // A missing type defaults to 0, so an intent without it opens the fans list.
        type = getIntent().getExtras().getInt("type",0);
        isSelf = getIntent().getExtras().getBoolean("isSelf",false);
        userId = getIntent().getExtras().getString("userId");

        focusOrFans = new ArrayList<>();
        focusAdapter = new FocusAdapter(this,focusOrFans,type);
        focusAdapter.setIfFocus(this);

        // -1 equals Activity.RESULT_OK and is set up front, so a caller that started this screen
        // for a result sees OK.
        setResult(-1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_focus);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white),view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // The title is a prefix plus a list name; for example, isSelf false and type 1 give
        // "她的关注".
        toolbar.setTitle((isSelf?"我的":"她的")+(type==0?"粉丝":"关注"));
        // Allows load-more even when the first page does not fill the screen, so a short page can
        // still request the next one.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears the no-more-data flag that an earlier
                // empty or last page set, so load-more works again.
                page = 1;
                smartRefreshLayout.setLoadmoreFinished(false);
                loadData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the callback sees page 2 or higher
                // and appends instead of clearing.
                page++;
                loadData(true);
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user cannot dismiss it while a blocking request is running.
        progressDialog.setCancelable(false);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(focusAdapter);
    }

    @Override
    protected void loadData() {
        // The initial load passes false so that the blocking progress dialog is shown;
        // gesture-driven loads pass true and rely on the refresh header or footer instead.
        loadData(false);
    }

    private void loadData(boolean originSmartFresh) {
        // The request depends on isSelf and type: for one's own list, type 0 or 1 picks the fans
        // or follow endpoint, and for another user a single endpoint takes type and the target
        // userId.
        Call<Result<FocusOrFanss>> call = null;

        if (isSelf) { // 自己的粉丝 或 关注列表
            switch (type){
                case 0: // 粉丝
                    call = ApiClient.service.get_my_fans(UserShared.with(this).getUser().getUserInfo().getPhone(),UserShared.with(this).getToken(),page);
                    break;
                case 1: // 关注
                    call = ApiClient.service.get_my_follow(UserShared.with(this).getUser().getUserInfo().getPhone(),UserShared.with(this).getToken(),page);
                    break;
            }
        }else { // 其他用户的粉丝或关注列表
            call = ApiClient.service.get_relate_list(type,UserShared.with(this).getToken(),UserShared.with(this).getUser().getUserInfo().getPhone(),userId,page);
        }

        if(!originSmartFresh) progressDialog.show();
        call.enqueue(new DefaultCallback<Result<FocusOrFanss>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<FocusOrFanss> result) {
                FocusOrFanss data = result.getData();

                // On page 1 the old rows are dropped; on later pages the new rows are appended, so
                // page 3 adds to the rows of pages 1 and 2.
                if(page==1) focusOrFans.clear();
                focusOrFans.addAll(data.getList());

                // An empty list after merging shows the empty-state text and stops further
                // load-more; this can only happen when every loaded page returned no rows.
                if(focusOrFans.size()==0){
                    tv_no_data.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setNoMoreData(true);
                }else {
                    tv_no_data.setVisibility(View.GONE);
                }

                if(smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
                // Only a load-more is checked against isNext, so a refresh that returns the last
                // page leaves load-more enabled until a later load-more finds isNext false.
                if(smartRefreshLayout.isLoading()){
                    smartRefreshLayout.finishLoadMore();
                    if (!data.isNext()) smartRefreshLayout.setNoMoreData(true);
                }

                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                // Matches the show call, so the dialog is dismissed only when this load showed it.
                // Finishing refresh and load-more again here closes the header or footer on paths
                // where onResultOk did not.
                if(!originSmartFresh) progressDialog.dismiss();
                if(smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
                if(smartRefreshLayout.isLoading()) smartRefreshLayout.finishLoadMore();
                // The adapter is notified once here, after onResultOk has changed the list.
                focusAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void focus(final String userId, int state) {
        // A state of 0 follows at once; any other state asks for confirmation first. Both paths
        // send the same user_follow request.
        if(state==0){ // 关注
            follow(userId);
        }else { // 取消关注
            // The confirming label is attached to the negative button and runs follow; the
            // positive button, labelled cancel, has an empty handler.
            AlertDialogUtils.createBuilder(this).setTitle("提示").setMessage("确定取消关注？")
                    .setNegativeButton("确认", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            follow(userId);
                        }
                    })
                    .setPositiveButton("取消", new OnAppDialogClickListener() {
                        @Override
                        protected void onAppClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }

    /**
     * Sends a follow request for userId with the viewer's phone and token, and shows the blocking
     * dialog until the call finishes.
     */
    private void follow(final String userId){
        Call<Result<Object>> call = ApiClient.service.user_follow(UserShared.with(this).getUser().getUserInfo().getPhone(),UserShared.with(this).getToken(),userId);

        progressDialog.show();
        call.enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                // A result code of 1 counts as success: the list is reloaded from page 1 with the
                // dialog so the row shows its new state, and true is returned instead of the
                // default handling.
                if(result.getCode()==1){
                    page = 1;
                    loadData(false);
                    return true;
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void gotoUserInfo(String userId) {
        // Opens the profile screen by class name and passes the id under the key "UserId" with a
        // capital U, unlike the "userId" extra this screen reads.
        navigateTo("com.belnetec.activity.main.UserInfoActivity",new Intent().putExtra("UserId",userId));
    }
}
