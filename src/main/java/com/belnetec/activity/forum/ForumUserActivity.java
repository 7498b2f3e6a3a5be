/*
 * Lists the members of one forum, given by the id extra, in a paged RecyclerView split into an
 * admin section and a user section. loadData fetches page number page through get_forum_users;
 * pull to refresh resets page and the section flags, and load more advances page. A successful
 * page 1 replaces the adapter data while later pages append, and isNext decides between enabling
 * load more and showing a no-more footer. On failure, onFinish ends the refresh or load-more
 * indicator and undoes the page step. It also hides the progress dialog when this call showed it.
 */
package com.belnetec.activity.forum;

import android.content.Intent;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumUser;
import com.belnetec.entity.ForumUserList;
import com.belnetec.entity.ForumUserSection;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.ForumUserSectionAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class ForumUserActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String id;
    /**
     * 1-based page number sent as a string; the refresh and load-more handlers change it, and a
     * failed later page rolls it back.
     */
    private int page = 1;
    private ForumUserSectionAdapter forumUserSectionAdapter;
    private List<ForumUserSection> forumUserSectionList;
    private ProgressDialog progressDialog;
    /**
     * Whether the admin and user section headers are still to be inserted; convert clears them and
     * only a refresh sets them back, so each header appears once across all loaded pages.
     */
    boolean isFirstAdmin = true;
    boolean isFirstUser = true;

    @Override
    protected void initVariables() {
        forumUserSectionList = new ArrayList<>();
        if (getIntent().getExtras() != null)
            id = getIntent().getExtras().getString("id");

        // A missing or empty id ends the activity with a toast.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.with(ForumUserActivity.this).show("参数异常");
            finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_user);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Non-cancelable and shown only for the first load, started through loadData().
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Members use item_forum_user and header rows use item_forum_user_section.
        forumUserSectionAdapter = new ForumUserSectionAdapter(R.layout.item_forum_user, R.layout.item_forum_user_section, forumUserSectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1.0F), 0, 0));
        forumUserSectionAdapter.bindToRecyclerView(recyclerView);
        forumUserSectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_root:
                        // A tap on a member row's ll_root opens UserInfoActivity with that
                        // member's user id.
                        navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", ((ForumUserSection) adapter.getItem(position)).t.getUser_id()));
                        break;
                }
            }
        });
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Page is increased before the request and is decreased again if the request fails.
                page++;
                loadData(false);
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts at page 1 and re-arms both section headers, loading without the
                // dialog.
                page = 1;
                isFirstAdmin = true;
                isFirstUser = true;
                loadData(false);
            }
        });
        // Lets header views show together with the empty view.
        forumUserSectionAdapter.setHeaderAndEmpty(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadData() {
        // Only this first load shows the progress dialog; refresh and load more call
        // loadData(false).
        loadData(true);
    }

    private void loadData(boolean isShow) {
        if (isShow) progressDialog.show();
        ApiClient.service.get_forum_users(UserShared.with(this).getToken(), id, page + "")
                .enqueue(new DefaultCallback<Result<ForumUserList>>(this) {
            // Set only in onResultOk, so onFinish can tell whether the result handler ran for this
            // request.
            private boolean succeeded;

            @Override
            public boolean onResultOk(int errcode, Headers headers, Result<ForumUserList> result) {
                succeeded = true;
                // Page 1 ends the refresh and clears old rows and footers before new rows are
                // added; a later page only ends the load-more indicator.
                if (page == 1) {
                    easyRefreshLayout.refreshComplete();
                    forumUserSectionAdapter.getData().clear();
                    forumUserSectionAdapter.removeAllFooterView();
                } else {
                    easyRefreshLayout.loadMoreComplete();
                }
                // convert inserts section headers, so the row count can exceed the number of
                // members returned.
                forumUserSectionAdapter.getData().addAll(convert(result.getData().getList()));

                // Empty data after page 1 clears shows the empty layout and turns load more off.
                if (forumUserSectionAdapter.getData().size() == 0) {
                    forumUserSectionAdapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
                    easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    // With no next page, loading stops and one no-more footer is shown; otherwise
                    // load more is turned back on and any footer removed.
                    if (!result.getData().isNext()) {
                        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
                        easyRefreshLayout.closeLoadView();
                        forumUserSectionAdapter.removeAllFooterView();
                        forumUserSectionAdapter.addFooterView(getNoMoreView());
                    } else {
                        easyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                        forumUserSectionAdapter.removeAllFooterView();
                    }
                }
                forumUserSectionAdapter.notifyDataSetChanged();
                return super.onResultOk(errcode, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // On failure, page 1 only ends the refresh, while a later page ends load more and
                // steps page back, for example from 3 to 2, so the next load more asks for page 3
                // again.
                if (!succeeded) {
                    if (page == 1) {
                        easyRefreshLayout.refreshComplete();
                    } else {
                        easyRefreshLayout.loadMoreComplete();
                        page--;
                    }
                }

                // isShow is captured from the call, so only the call that showed the dialog
                // dismisses it.
                if (isShow) progressDialog.dismiss();
            }
        });
    }

    private View getNoMoreView() {
        // Inflated without a parent as a new view on each call; it is used as the footer once the
        // last page is reached.
        View myView = LayoutInflater.from(this).inflate(R.layout.view_no_more_data, null);
        return myView;
    }

    /**
     * Adds section header rows before the first admin or host and before the first regular user.
     */
    private List<ForumUserSection> convert(List<ForumUser> ss) {
        // Example: admin A, user B and user C with both flags set give header, A, header, B, C. On
        // a later page the flags are already false, so no header is added, and null or empty input
        // gives an empty list.
        List<ForumUserSection> results = new ArrayList<>();
        if (ss != null && ss.size() > 0) {
            for (int i = 0; i < ss.size(); i++) {
                ForumUser forumUser = ss.get(i);
                // A member counts as admin when either field is the string "1".
                boolean admin = "1".equals(forumUser.getIs_admin()) || "1".equals(forumUser.getIs_host());
                if (admin && isFirstAdmin) {
                    isFirstAdmin = false;
                    results.add(new ForumUserSection(true, getResources().getString(R.string.forum_user_section_admin)));
                } else if (!admin && isFirstUser) {
                    isFirstUser = false;
                    results.add(new ForumUserSection(true, getResources().getString(R.string.forum_user_section_user)));
                }
                results.add(new ForumUserSection(forumUser));
            }
        }
        return results;
    }
}
