/*
 * Shows a paged ranking list of users for the forum given by id and type, with a header row for
 * the signed-in user's own rank and a follow button on each row. onCreate reads the arguments and
 * registers on EventBus. onCreateView binds the views and calls lazyLoad, which builds the list
 * once through initViews. loadTopMaster fetches one page per call using the shared page counter,
 * and every reset (first load, pull-to-refresh, status-page taps, login event) sets that counter
 * back to 1 so the response replaces the rows instead of appending to them. Following a user
 * toggles that row's state in place, and a login started from a follow tap reloads the list.
 */
package com.belnetec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.RankItem;
import com.belnetec.entity.RankItemList;
import com.belnetec.entity.Result;
import com.belnetec.entity.common.Event_LoginSucceedCallback;
import com.belnetec.fragment.adapter.circle.TopMasterAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.utils.dialog.DialogFragmentHelper;
import com.belnetec.widget.CustomLoadMoreView;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大V Fragment
 */
public class TopMasterFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set when initViews first runs and never cleared here, so the views and the first request are
     * set up at most once per instance.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Becomes true once onCreateView has bound the views, so lazyLoad can't touch unbound fields.
     */
    private boolean isPrepared = false;

    /**
     * Blocking dialog shown only while a follow request is in flight; onCreate makes it
     * non-cancelable.
     */
    private ProgressDialog progressDialog;

    /**
     * Next page to request. Every reset sets it to 1, and onResultOk advances it after each
     * successful request.
     */
    private int page;
    private TopMasterAdapter adapter;
    /**
     * Ranking type from the arguments; it is sent with each request and given to the adapter, and
     * type 1 picks the first count-tip text in the header.
     */
    private int type;
    private String id;
    private PageStatusHelper pageStatusHelperMain;
    /**
     * Header inflated in initViews and filled from page-1 responses; it is shown only for a
     * signed-in user with a positive rank.
     */
    private View v_header;

    /**
     * Build the fragment through this method: onCreate reads "type" and "id" from the arguments
     * without a null check, so an instance created another way fails there.
     */
    public static TopMasterFragment newInstance(String id, int type) {
        TopMasterFragment fragment = new TopMasterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type = getArguments().getInt("type");
        id = getArguments().getString("id");

        // Created once and reused for every follow request.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        //EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_top_master, container, false);
        ButterKnife.bind(this, view);
        isPrepared = true;
        // First chance to load if the fragment is already visible; lazyLoad does nothing until all
        // three of its conditions hold.
        lazyLoad();
        return view;
    }


    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. mHasLoadedOnce is set before initViews, so a repeated
        // call can't build the views twice.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            initViews();
        }
    }


    private void initViews() {
        // Page-status overlay wrapping the refresh layout; loadTopMaster drives it with numeric
        // states only when showPageStatus is true.
        pageStatusHelperMain = PageStatusUtil.with(getContext()).getPageStatusHelper();
        pageStatusHelperMain.bindView(smartRefreshLayout);
        // Starts empty; the first page arrives through setNewData.
        adapter = new TopMasterAdapter(R.layout.item_top_master, new ArrayList<>(), type);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh restarts at page 1 without the status overlay, since the refresh
                // header already shows progress and onFinish stops it.
                page = 1;
                loadTopMaster(false);
                loadSubData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Requests the current page, which already points past the last successful page,
                // and the result is appended.
                loadTopMaster(false);
            }
        }, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
        // Keeps the header row visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 1f), 0, 0));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Skips positions that don't hold a RankItem before the cast below.
                if (!(adapter.getItem(position) instanceof RankItem)) {
                    return;
                }
                RankItem forumItem = (RankItem) adapter.getItem(position);
                switch (view.getId()) {

                    //跳转到详情
                    case R.id.f_root:
                        navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", forumItem.getUser_id()));
                        break;
                    case R.id.tv_focus://关注

                        // Following needs a signed-in user; otherwise the login screen opens with
                        // code 9, which Event_Share_Ok matches to reload the list after login.
                        if (UserShared.with(getContext()).isLogin()) {
                            focusUser(forumItem.getUser_id(), position, forumItem.getIs_follow());
                        } else {
                            LoginActivity.startActivity(getActivity(), 9);
                        }

                        break;

                }
            }
        });

        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View v) {

                page = 1;

                loadTopMaster(true);
            }
        });

        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View v) {

                page = 1;
                loadTopMaster(true);
            }
        });

        // Inflated without a parent and added as the adapter's only header, which shifts every
        // row's adapter position up by one.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_top_master_top, null);
        v_header = view;
        if (view != null) {

            view.findViewById(R.id.tv_m_count).setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {

                    DialogFragmentHelper.showTips(getFragmentManager(), getString(R.string.top_master_count_help_tips), true);
                }
            });
            adapter.addHeaderView(view);
        }

        // The first load shows the status overlay, and page 1 makes the response replace the empty
        // list.
        page = 1;

        //刷新加载
        loadTopMaster(true);
        loadSubData();

    }


    private void focusUser(String user_id, int position, int isFollow) {

        // Dismissed in onFinish, which runs whatever the outcome.
        progressDialog.show();

        ApiClient.service.user_follow(
                UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                UserShared.with(getActivity()).getToken(),
                user_id
        ).enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Object> result) {

                // The follow flag flips only after the server accepts: 1 becomes 0, and any other
                // value becomes 1.
                RankItem forumItem = adapter.getItem(position);
                forumItem.setIs_follow(isFollow == 1 ? 0 : 1);
                // The header added in initViews takes adapter position 0, so data position 3 is
                // drawn at adapter position 4.
                adapter.notifyItemChanged(position + 1);

                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    private void loadTopMaster(boolean showPageStatus) {
        if (showPageStatus) {
            // Status 2 is set before the request; the outcome then replaces it with 5, 0 or 3.
            pageStatusHelperMain.refreshPageStatus(2);
        }

        ApiClient.service.get_forum_rank(
                id,
                type,
                UserShared.with(getContext()).getUser().getUserInfo().getPhone(),
                page
        ).enqueue(new DefaultCallback<Result<RankItemList>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<RankItemList> result) {

                RankItemList listEntity = result.getData();
                // A missing data object or list leaves the rows already shown untouched.
                if (listEntity == null || listEntity.getList() == null) {

                    if (showPageStatus) {
                        pageStatusHelperMain.refreshPageStatus(0);
                    }
                } else {

                    // page still holds the number just requested, so 1 means a reset: replace the
                    // rows and refresh the header.
                    if (page == 1) {
                        adapter.setNewData(listEntity.getList());
                        if (showPageStatus) {
                            pageStatusHelperMain.refreshPageStatus(5);
                        }
                        // The header is filled only from the page-1 response; later pages leave it
                        // as it is.
                        if (UserShared.with(getContext()).isLogin() && listEntity.getRank() > 0) {

                            // Made visible only on this branch. The rank text below is capped, so
                            // a rank of 150 reads 99+ and a rank of 42 reads 42.
                            v_header.setVisibility(View.VISIBLE);
                            ImageView ivUserHead = v_header.findViewById(R.id.iv_user_head);
                            GlideApp.with(getContext())
                                    .load(UserShared.with(getContext()).getUser().getUserInfo().getHead_img())
                                    .placeholder(R.drawable.icon_user_head_placeholder)
                                    .circleCrop()
                                    .into(ivUserHead);

                            ((TextView) v_header.findViewById(R.id.tv_user_name)).setText(UserShared.with(getContext()).getUser().getUserInfo().getUser_name());
                            ((TextView) v_header.findViewById(R.id.tv_ranking)).setText(listEntity.getRank() > 99 ? "99+" : (listEntity.getRank() + ""));
                            // Both texts replace the "*" placeholder with getMine(); the type
                            // decides which text is used.
                            if (type == 1) {
                                ((TextView) v_header.findViewById(R.id.tv_m_count)).setText(getResources().getString(R.string.top_master_count_tips).replace("*", listEntity.getMine() + ""));
                            } else {
                                ((TextView) v_header.findViewById(R.id.tv_m_count)).setText(getResources().getString(R.string.top_master_count_tips_1).replace("*", listEntity.getMine() + ""));

                            }

                            //认证信息
                            ImageView ivIdentity = v_header.findViewById(R.id.iv_identity);
                            // Values 1, 2 and 3 show their badge, and any other value hides it;
                            // each branch breaks, so the default placed before case 3 changes
                            // nothing.
                            switch (UserShared.with(getActivity()).getUser().getUserInfo().getForum_title()) {
                                case 1:
                                    ivIdentity.setVisibility(View.VISIBLE);
                                    ivIdentity.setImageResource(R.drawable.icon_master_1);
                                    break;
                                case 2:
                                    ivIdentity.setVisibility(View.VISIBLE);
                                    ivIdentity.setImageResource(R.drawable.icon_master_2);
                                    break;
                                default:
                                    ivIdentity.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    ivIdentity.setVisibility(View.VISIBLE);
                                    ivIdentity.setImageResource(R.drawable.icon_master_3);
                                    break;
                            }

                            ImageView ivLevel = v_header.findViewById(R.id.level_image);
                            int level = UserShared.with(getActivity()).getUser().getUserInfo().getUser_level();

                            int imgId;
                            // Levels 2 to 9 pick their own icon; 1 and any other value, such as 0
                            // or 12, fall back to the level-1 icon, which is also the placeholder
                            // and error image.
                            switch (level) {
                                case 2:
                                    imgId = R.drawable.lv2icon_2x;
                                    break;
                                case 3:
                                    imgId = R.drawable.lv3icon_2x;
                                    break;
                                case 4:
                                    imgId = R.drawable.lv4icon_2x;
                                    break;
                                case 5:
                                    imgId = R.drawable.lv5icon_2x;
                                    break;
                                case 6:
                                    imgId = R.drawable.lv6icon_2x;
                                    break;
                                case 7:
                                    imgId = R.drawable.lv7icon_2x;
                                    break;
                                case 8:
                                    imgId = R.drawable.lv8icon_2x;
                                    break;
                                case 9:
                                    imgId = R.drawable.lv9icon_2x;
                                    break;
                                case 1:
                                default:
                                    imgId = R.drawable.lv1icon_2x;
                                    break;
                            }

                            GlideApp.with(getContext())
                                    .load(imgId)
                                    .placeholder(R.drawable.lv1icon_2x)
                                    .error(R.drawable.lv1icon_2x)
                                    .centerCrop()
                                    .into(ivLevel);
                        } else {
                            // Hidden for a signed-out user or a rank of 0 or less.
                            v_header.setVisibility(View.GONE);
                        }

                    } else {
                        // Pages after the first are appended to the rows already shown.
                        adapter.addData(listEntity.getList());
                    }
                    // When isIs_next is true, the adapter may ask for the next page on scroll;
                    // when false, it shows the end of the list and stops asking.
                    if (listEntity.isIs_next()) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                page++;
                return super.onResultOk(code, headers, result);
            }

            @Override
            public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                if (showPageStatus) {

                    pageStatusHelperMain.refreshPageStatus(0);
                }

                // page is not advanced on failure, so any value other than 1 means a load-more
                // failed. For example, after page 2 fails, page is still 2 and the footer is
                // marked failed.
                if (page != 1) {
                    adapter.loadMoreFail();
                }

                return super.onResultOtherError(code, headers, error);
            }

            @Override
            public boolean onCallException(Throwable t, Result.Error error) {
                // A call that fails outright gets status 3, while a server-reported error above
                // gets 0.
                if (showPageStatus) {

                    pageStatusHelperMain.refreshPageStatus(3);
                }

                if (page != 1) {
                    adapter.loadMoreFail();
                }

                return super.onCallException(t, error);
            }

            @Override
            public void onFinish() {

                // Runs on every outcome, so the refresh spinner always stops. The page counter
                // stays put after a failed request, so a retried load-more asks for the same
                // page number.
                smartRefreshLayout.finishRefresh();
                super.onFinish();
            }
        });

    }

    private void loadSubData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so a destroyed fragment stops receiving login
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_LoginSucceedCallback event) {
        // Code 9 is the value passed to LoginActivity on a follow tap. mHasLoadedOnce skips the
        // reload before initViews has run, because adapter and pageStatusHelperMain are still null
        // then.
        if (event.getCode() == 9 && mHasLoadedOnce) {
            page = 1;
            loadTopMaster(true);
        }
    }
}
