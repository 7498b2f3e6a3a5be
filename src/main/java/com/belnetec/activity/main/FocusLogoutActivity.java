/*
 * Shows another user's fans or follow list to a viewer who may not be signed in. It uses the same
 * layout, adapter and paging scheme as FocusActivity, but always calls the get_relate_list
 * endpoint. startAction builds the launching intent, initVariables reads type and userId,
 * initViews wires refresh and load-more, and loadData(boolean) fetches pages into the shared list.
 * Following requires a login; when a login or logout event arrives, this screen closes and reopens
 * the list as FocusActivity.
 */
package com.belnetec.activity.main;

import android.content.Context;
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
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.fragment.adapter.FocusAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FocusLogoutActivity extends AppBaseActivity implements FocusAdapter.IFocus {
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
     * One-based page number for get_relate_list; when it is 1, the list is cleared before the new
     * rows are added.
     */
    private int page = 1;
    /**
     * 0 selects the fans list and 1 the follow list; it is passed to the adapter and the request
     * and picks the title suffix.
     */
    private int type;
    private String userId; // 域主Id

    private FocusAdapter focusAdapter;
    /**
     * Backing list shared with focusAdapter, changed in place and never replaced.
     */
    private List<FocusOrFans> focusOrFans;

    /**
     * Launch helper that puts the two extras, type and userId, that initVariables reads.
     */
    public static void startAction(Context context,int type,String userId){
        Intent intent=new Intent(context,FocusLogoutActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected void initVariables() {
        if (null == getIntent().getExtras()){
            ToastUtils.with(this).show("参数异常");
            finish();
        }
        // A missing type defaults to 0, the fans list.
        type = getIntent().getExtras().getInt("type",0);
        userId = getIntent().getExtras().getString("userId");

        focusOrFans = new ArrayList<>();
        focusAdapter = new FocusAdapter(this,focusOrFans,type);
        focusAdapter.setIfFocus(this);

        // -1 equals Activity.RESULT_OK, so a caller that started this screen for a result sees OK.
        setResult(-1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_focus);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white),view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // The title always uses the "her" prefix because this screen only shows other users'
        // lists; for example, type 1 gives "她的关注".
        toolbar.setTitle("她的"+(type==0?"粉丝":"关注"));
        // Lets a short first page still trigger load-more.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and re-enables load-more after an earlier
                // no-more-data state.
                page = 1;
                smartRefreshLayout.setLoadmoreFinished(false);
                loadData(true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the callback appends instead of
                // clearing.
                page++;
                loadData(true);
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable while a blocking request runs.
        progressDialog.setCancelable(false);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(focusAdapter);
    }

    @Override
    protected void loadData() {
        // The initial load passes false so the progress dialog shows; refresh and load-more
        // gestures pass true.
        loadData(false);
    }

    private void loadData(boolean originSmartFresh) {
        // Only one endpoint is used: type selects fans or follow and userId names whose list is
        // shown. The viewer's phone and token still come from UserShared.
        Call<Result<FocusOrFanss>> call = ApiClient.service.get_relate_list(type,UserShared.with(this).getToken(),UserShared.with(this).getUser().getUserInfo().getPhone(),userId,page);

        if(!originSmartFresh) progressDialog.show();
        call.enqueue(new DefaultCallback<Result<FocusOrFanss>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<FocusOrFanss> result) {
                FocusOrFanss data = result.getData();

                // On page 1 the list is replaced; on later pages rows are appended, so page 2
                // follows the rows of page 1.
                if(page==1) focusOrFans.clear();
                focusOrFans.addAll(data.getList());

                // An empty merged list shows the empty-state text and turns off further load-more.
                if(focusOrFans.size()==0){
                    tv_no_data.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setNoMoreData(true);
                }else {
                    tv_no_data.setVisibility(View.GONE);
                }

                if(smartRefreshLayout.isRefreshing()) smartRefreshLayout.finishRefresh();
                // isNext is checked only after a load-more, so a refresh that returns the last
                // page leaves load-more enabled.
                if(smartRefreshLayout.isLoading()){
                    smartRefreshLayout.finishLoadMore();
                    if (!data.isNext()) smartRefreshLayout.setNoMoreData(true);
                }

                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                // The refresh header and footer are closed in onResultOk, not here; this only
                // dismisses the dialog this load showed and notifies the adapter.
                if(!originSmartFresh) progressDialog.dismiss();
                focusAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void focus(final String userId, int state) {
        // A state of 0 follows at once; any other state asks for confirmation, then sends the same
        // request.
        if(state==0){ // 关注
            follow(userId);
        }else { // 取消关注
            // Confirmation runs from the negative button; the positive cancel button has an empty
            // handler.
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

    private void follow(final String userId){
        // Without a login no request is sent; the login screen opens with argument 0 and this call
        // simply returns.
        if(!UserShared.with(this).isLogin()){
            LoginActivity.startActivity(this,0);
            return;
        }
        Call<Result<Object>> call = ApiClient.service.user_follow(UserShared.with(this).getUser().getUserInfo().getPhone(),UserShared.with(this).getToken(),userId);

        progressDialog.show();
        call.enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                // A result code of 1 counts as success: the list reloads from page 1 with the
                // dialog, and true is returned instead of the default handling.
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
        // Passes the profile id under "UserId", a different key from the "userId" extra this
        // screen reads.
        navigateTo("com.belnetec.activity.main.UserInfoActivity",new Intent().putExtra("UserId",userId));
    }

    /**
     * Runs on the main thread for each login or logout event. This screen closes and FocusActivity
     * opens for the same userId, with isSelf false and type 0 (the fans list) whatever type this
     * screen had, and with an extra argument of 2 to navigateTo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_LoginSucceed(Event_LoginOrLogoutSucceed event){
        finish();
        navigateTo("com.belnetec.activity.main.FocusActivity",new Intent().putExtra("type",0).putExtra("isSelf",false).putExtra("userId",userId),2);
    }
}
