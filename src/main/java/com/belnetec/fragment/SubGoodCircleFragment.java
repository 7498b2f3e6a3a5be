/*
 * Shows one tab of a forum post feed and uses the key argument to pick the list request, the
 * optional header and whether the floating button appears. Views are built once in initViews,
 * which lazyLoad reaches only after onCreateView has bound them and the fragment is visible.
 * loadPosts drives the paged main list through the adapter and pageStatusHelperMain, and first
 * loads, pull-to-refresh and load-more all share one page counter. loadSubData fills the tab
 * header (hot circles or the latest question) through pageStatusHelperSub. Login-gated actions
 * such as joining a circle, jiezhufu replies and new posts either open other screens or call the
 * API and then reload.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.entity.LastQuestion;
import com.belnetec.entity.Posts;
import com.belnetec.entity.Result;
import com.belnetec.entity.ScoreEntity;
import com.belnetec.entity.common.Event_LoginSucceedCallback;
import com.belnetec.fragment.adapter.circle.GoodCircleAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.yinkai.data.entity.Post;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The key string is compared against the three good_circle_tab_* resources in initViews,
 * loadSubData, loadPosts and updateCount, so all four must agree on which branch a tab takes; any
 * other key gets no header and uses either the hospital or the default list request.
 */
public class SubGoodCircleFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GoodCircleAdapter adapter;

    @BindView(R.id.fab_createevent)
    View fab_createevent;

    /**
     * Set once initViews has run; it stops lazyLoad from building the views twice and makes the
     * login event ignore reloads until the adapter and helpers exist.
     */
    private boolean mHasLoadedOnce = false;

    /**
     * True once onCreateView has bound the views, which lazyLoad needs before it may touch them.
     */
    private boolean isPrepared = false;

    /**
     * Next page to request: reset to 1 by a non-append load and advanced only after a successful
     * response, so a failed request is retried with the same number.
     */
    private int page;

    private String key;

    /**
     * Only set by the two-argument factory and only read by the "hospital" list request; it is
     * null for fragments made with the one-argument factory.
     */
    private String hospitalId;

    /**
     * Header view inflated for tabs 1 to 3 and stays null for other keys, which is why header-only
     * code checks the key or null first.
     */
    private View v_header;

    /**
     * Status overlay bound to the refresh layout for the main list; it is created in initViews, so
     * loadPosts cannot run before that.
     */
    private PageStatusHelper pageStatusHelperMain;

    /**
     * Status overlay bound to the tab header; it exists only when v_header was inflated, and
     * loadSubData only calls into it for tabs 1 and 2, which both have a header.
     */
    private PageStatusHelper pageStatusHelperSub;

    /**
     * The fragment reads its key back from these arguments in onCreate, so it has to be created
     * through one of these factories and not through a bare constructor.
     */
    public static SubGoodCircleFragment newInstance(String key) {
        SubGoodCircleFragment fragment = new SubGoodCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Use this variant for the "hospital" key; the id goes into the arguments next to the key.
     */
    public static SubGoodCircleFragment newInstance(String key,String hospitalId) {
        SubGoodCircleFragment fragment = new SubGoodCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("hospitalId",hospitalId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, which relies on the factories having set a
        // Bundle; hospitalId stays null when the one-argument factory was used.
        key = getArguments().getString("key");
        hospitalId = getArguments().getString("hospitalId");

        // One non-cancelable dialog is created per fragment and reused by every jiezhufu request,
        // which shows it and dismisses it again in onFinish.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        // Registration here is paired with unregister in onDestroy, so the fragment receives
        // events for its whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    private ProgressDialog progressDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_LoginSucceedCallback event) {
        // Only events with code 665 trigger a reload; that is the same request code the circle
        // join button passes to LoginActivity.
        if (event.getCode() == 665) {
            // Before initViews there is no adapter or status helper to refresh, and the first load
            // will fetch fresh data anyway.
            if (!mHasLoadedOnce) return;
            loadPosts(true, false);
            loadSubData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_good_circle_sub_1, container, false);
        ButterKnife.bind(this, root);
        // lazyLoad is called right after binding so a tab that is already visible builds its views
        // now; for a hidden tab, initialization waits for the next lazyLoad call.
        isPrepared = true;
        lazyLoad();
        return root;
    }


    @Override
    protected void lazyLoad() {
        // All three conditions must hold, and setting mHasLoadedOnce first makes the body run at
        // most once per fragment instance.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            initViews();
        }
    }

    private void initViews() {
        // The main status overlay wraps the refresh layout, so the error and empty screens replace
        // the whole list area, header included.
        pageStatusHelperMain = PageStatusUtil.with(getContext()).getPageStatusHelper();
        pageStatusHelperMain.bindView(smartRefreshLayout);

        // The adapter starts with an empty list; loadPosts fills it later with setNewData or
        // addData.
        adapter = new GoodCircleAdapter(R.layout.item_good_circle_all_in, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        smartRefreshLayout.setRefreshHeader( new ClassicsHeader(getContext()));
        // Pull-to-refresh reloads without showing the main loading status, because the refresh
        // header is already visible; loadPosts ends the spinner in onFinish.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPosts(false, false);
                loadSubData();
            }
        });

        // Load-more appends the next page; page is only increased after a success, so scrolling
        // again after a failure asks for the same page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPosts(false, true);
            }
        }, recyclerView);

        adapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
        // Keeps the tab header visible above the empty view when the list has no items.
        adapter.setHeaderAndEmpty(true);

        // The divider size is converted from 1 dp to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 1), 0, 0));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Header or other non-Post rows are ignored, so the casts below cannot fail.
                if (!(adapter.getItem(position) instanceof Post)) return;
                boolean isJhy = false;
                Post item = (Post) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_user_head:
                    case R.id.tv_user_name:
                        navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", item.getUser_id()));
                        break;

                    case R.id.jhy_btn_goto:
                        // Without a login, the button opens the login screen with request code 1
                        // and stops; with a login, isJhy is set and control falls through into the
                        // f_root case.
                        if (!UserShared.with(getActivity()).isLogin()) {
                            LoginActivity.startActivity(getActivity(), 1);
                            break;
                        } else {
                            isJhy = true;
                        }
                        // logged in: open the post like a click on the item
                    case R.id.f_root:
                        // An advert URL takes precedence: the item opens in the browser activity
                        // with that URL, whatever its item type.
                        if (!StringUtils.isEmpty(item.getAdv_url())) {
                            navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity",
                                    new Intent()
                                            .putExtra("Extras_URL", item.getAdv_url())
                                            .putExtra("EXTRAS_TITLE", item.getPost_title()));
                        }else {
                            // Item type 5 opens the video player with the post fields copied into
                            // extras; all other types open the thread page in the browser
                            // activity.
                            if(5 == item.getItemType()) {
                                navigateTo("com.belnetec.activity.main.VideoPlayerActivity",
                                        new Intent()
                                                .putExtra("user_level", item.getUser_level())
                                                .putExtra("forum_title", item.getLevel_title())
                                                .putExtra("user_id", item.getUser_id())
                                                .putExtra("header_show", item.getHeader_show())
                                                .putExtra("head_img", item.getHead_img())
                                                .putExtra("user_name", item.getUser_name())
                                                .putExtra("good_count", item.getGood_count())
                                                .putExtra("img", item.getPost_imgs())
                                                .putExtra("data", item.getPost_time())
                                                .putExtra("click", item.getClick_count())
                                                .putExtra("reply", item.getComment())
                                                .putExtra("videoUrl", item.getResource_url())
                                                .putExtra("title", item.getPost_title())
                                                .putExtra("pid", item.getPid()));
                            }else {

                                // The thread address is built from the post pid plus the stored
                                // phone and token, the same way gotoAskDetail does it; isJhy is
                                // true only when the user came through jhy_btn_goto.
                                String ttt = "https://app.forum-site.example/forum/thread/id/"+item.getPid()+"?phone="+UserShared.with(getContext()).getUser().getUserInfo().getPhone()+"&token="+UserShared.with(getContext()).getToken();
                                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity",
                                        new Intent()
                                                .putExtra("pid", item.getPid())
                                                .putExtra("isJhy", isJhy)
                                                .putExtra("Extras_URL", ttt)
                                                .putExtra("EXTRAS_TITLE", item.getPost_title()));
                            }
                        }
                        break;

                    case R.id.jhy_btn_goto_1:
                        // Each of the four buttons passes its own string resource as the reply
                        // content, together with the post pid and the adapter data position.
                        jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_1),
                                position);
                        break;
                    case R.id.jhy_btn_goto_2:
                        jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_2),
                                position);
                        break;
                    case R.id.jhy_btn_goto_3:
                        jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_3),
                                position);
                        break;
                    case R.id.jhy_btn_goto_4:
                        jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_4),
                                position);
                        break;
                }
            }
        });
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View v) {
                loadPosts(true, false);
                loadSubData();
            }
        });
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View v) {
                loadPosts(true, false);
                loadSubData();
            }
        });

        fab_createevent.setVisibility(View.GONE);
        // Tab 1 gets the hot circle header, tab 2 the latest question header, and tab 3 the jhy
        // header plus the visible floating button; the button is hidden on every other tab.
        if (getResources().getString(R.string.good_circle_tab_1).equals(key)) {
            v_header = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_hot, null);
        } else if (getResources().getString(R.string.good_circle_tab_2).equals(key)) {
            v_header = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_ask, null);
        } else if (getResources().getString(R.string.good_circle_tab_3).equals(key)) {
            fab_createevent.setVisibility(View.VISIBLE);
            // Only tab 3 adds 12 dp of horizontal padding and turns on the adapter background
            // colour.
            recyclerView.setPadding(ConvertUtils.dp2px(12f),0,ConvertUtils.dp2px(12f),0);
            v_header = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_jhy, null);
            adapter.setBgColor(true);
        }
        // The sub status overlay and its retry listeners are only created when a header exists,
        // and they reload just the header, not the list.
        if (v_header != null) {
            pageStatusHelperSub = PageStatusUtil.with(getContext()).getPageStatusHelperSub();
            pageStatusHelperSub.bindView(v_header);

            pageStatusHelperSub.setOnErrorClickListener(new OnErrorClickListener() {
                @Override
                public void onErrorClick(View v) {
                    loadSubData();
                }
            });
            pageStatusHelperSub.setOnEmptyClickListener(new OnEmptyClickListener() {
                @Override
                public void onEmptyClick(View v) {
                    loadSubData();
                }
            });
            adapter.addHeaderView(v_header);
        }
        // The first load shows the main loading status, then loads the header data for tabs 1 and
        // 2.
        loadPosts(true, false);
        loadSubData();
    }

    private void loadSubData() {
        // Tab 3 header data comes from loadPosts through updateCount, so it has no separate
        // request here.
        if (getResources().getString(R.string.good_circle_tab_1).equals(key)) {
            loadHotData();
        } else if (getResources().getString(R.string.good_circle_tab_2).equals(key)) {
            loadDataQuestion();
        }
    }

    private void loadDataQuestion() {
        // Status 2 is set before the request and is replaced by 5 when data arrives, 0 when the
        // result is empty, or 3 on a call exception.
        pageStatusHelperSub.refreshPageStatus(2);
        ApiClient.service.get_last_question()
                .enqueue(new DefaultCallback<Result<LastQuestion>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<LastQuestion> result) {
                        // A question without a pid counts as empty, because every click target in
                        // the header uses that pid.
                        if (result.getData() == null || TextUtils.isEmpty(result.getData().getPid())) {
                            pageStatusHelperSub.refreshPageStatus(0);
                        } else {
                            updateAsk(result.getData(), v_header);
                            pageStatusHelperSub.refreshPageStatus(5);
                        }
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public boolean onCallException(Throwable cause, Result.Error error) {
                        pageStatusHelperSub.refreshPageStatus(3);
                        return super.onCallException(cause, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    public void loadPosts(boolean showPageStatus, boolean isLoad) {
        // Callers pass false for pull-to-refresh and load-more so the list stays on screen while
        // the request runs.
        if (showPageStatus) {
            pageStatusHelperMain.refreshPageStatus(2);
        }
        // Any load that does not append starts again from page 1, which makes a refresh or retry
        // replace the list rather than extend it.
        if (!isLoad) {
            page = 1;
        }
        Call<Result<Posts>> list = null;
        if (getResources().getString(R.string.good_circle_tab_1).equals(key)) {
            list = ApiClient.service.get_hot_list(UserShared.with(getContext()).getToken(),
                    UserShared.with(getContext()).getUser().getUserInfo().getPhone(),
                    UserStatusDBUtil.with(getContext()).getUserStatusByDb(), page);
        } else if (getResources().getString(R.string.good_circle_tab_2).equals(key)) {
            list = ApiClient.service.get_newest_list(UserShared.with(getContext()).getToken(),
                    UserShared.with(getContext()).getUser().getUserInfo().getPhone(),
                    UserStatusDBUtil.with(getContext()).getUserStatusByDb(), page);
        } else if (getResources().getString(R.string.good_circle_tab_3).equals(key)) {
            list = ApiClient.service.get_great_news_list(UserShared.with(getContext()).getToken(),
                    UserShared.with(getContext()).getUser().getUserInfo().getPhone(), page);
        } else if("hospital".equals(key)) {
            // 医院
            list = ApiClient.service.get_hospital_posts_list(hospitalId, page);
        }
        else {
            list = ApiClient.service.get_newest_diaries(UserShared.with(getContext()).getToken(),
                    UserShared.with(getContext()).getUser().getUserInfo().getPhone(), page);
        }

        // The callback reads isLoad and changes page, so this request and the adapter must be used
        // on the same fragment instance that started it.
        list.enqueue(new DefaultCallback<Result<Posts>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Posts> result) {
                // Example: the first load asks for page 1 and leaves page at 2; the next load-more
                // asks for 2 and leaves 3.
                page++;
                Posts data = result.getData();
                // is_next decides whether the adapter keeps offering load-more or shows the end
                // footer.
                if (data.isIs_next()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                // Appending keeps the current status overlay; a replace also switches the main
                // status to 5 to show the content.
                if (isLoad) {
                    adapter.addData(data.getList());
                } else {
                    adapter.setNewData(data.getList());
                    pageStatusHelperMain.refreshPageStatus(5);
                }
                updateCount(data.getTotal_count());
                return super.onResultOk(code, headers, result);
            }

            @Override
            public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                if (isLoad) {
                    adapter.loadMoreFail();
                } else {
                    pageStatusHelperMain.refreshPageStatus(0);
                }
                return super.onResultOtherError(code, headers, error);
            }

            @Override
            public boolean onCallException(Throwable cause, Result.Error error) {
                if (isLoad) {
                    adapter.loadMoreFail();
                } else {
                    pageStatusHelperMain.refreshPageStatus(3);
                }
                return super.onCallException(cause, error);
            }

            @Override
            public void onFinish() {
                // Ends the pull-to-refresh spinner after both successes and failures; for other
                // loads this call has no visible spinner to stop.
                smartRefreshLayout.finishRefresh();
                super.onFinish();
            }
        });
    }

    private void updateCount(long total_count) {
        // Only the tab 3 header has tv_count; the key check keeps this from running on other
        // headers or a null v_header.
        if (getResources().getString(R.string.good_circle_tab_3).equals(key)) {
            ((TextView) v_header.findViewById(R.id.tv_count)).setText(String.valueOf(total_count));
        }
    }

    private void loadHotData() {
        pageStatusHelperSub.refreshPageStatus(2);
        ApiClient.service.getForumConfig(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ForumCircle>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ForumCircle> result) {
                        // A null result shows the empty status; with data, the hot circle row is
                        // rebuilt and the content status is shown.
                        if (result.getData() == null) {
                            pageStatusHelperSub.refreshPageStatus(0);
                        } else {
                            updateHot(result.getData().getHot_forum(), (LinearLayout) v_header.findViewById(R.id.ll_hot));
                            pageStatusHelperSub.refreshPageStatus(5);
                        }
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public boolean onCallException(Throwable cause, Result.Error error) {
                        pageStatusHelperSub.refreshPageStatus(3);
                        return super.onCallException(cause, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * The listeners are set again on every load, so each click target uses the latest question
     * data.
     */
    private void updateAsk(LastQuestion data, View v_header) {
        ((TextView) v_header.findViewById(R.id.tv_content)).setText(data.getPost_title());
        // The title row opens a fixed help page in the browser activity; cv, tv_content and
        // tv_ask_my all open the current question.
        v_header.findViewById(R.id.ll_ask_title).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity",
                        new Intent()
                                .putExtra("Extras_URL", "http://app.forum-site.example/forum/all_help")
                                .putExtra("EXTRAS_TITLE", "大家帮"));
            }
        });
        v_header.findViewById(R.id.cv).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                gotoAskDetail(data.getPid(), data.getPost_title());
            }
        });
        v_header.findViewById(R.id.tv_content).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                gotoAskDetail(data.getPid(), data.getPost_title());
            }
        });
        v_header.findViewById(R.id.tv_ask_my).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                gotoAskDetail(data.getPid(), data.getPost_title());
            }
        });
        ((TextView) v_header.findViewById(R.id.tv_sj_count)).setText(data.getWinner_price());
        // Asking requires a login; otherwise AddForumActivity is opened with type 2 and request
        // code 666, whose result onActivityResult handles.
        v_header.findViewById(R.id.tv_ask_ask)
                .setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        if (!UserShared.with(getActivity()).isLogin()) {
                            LoginActivity.startActivity(getActivity(), 0);
                            return;
                        }
                        navigateTo("com.belnetec.activity.forum.AddForumActivity",
                                new Intent()
                                        .putExtra("type", 2),
                                666);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both new-post entry points use 666, and only a RESULT_OK result passes the returned
        // intent to the snackbar helper.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            SnackbarHelper.with(getActivity()).showRequest666(data, smartRefreshLayout);
        }
    }

    private void gotoAskDetail(String pid, String post_title) {
        // Builds the same thread address as a list item click, but without the pid and isJhy
        // extras.
        String ttt = "https://app.forum-site.example/forum/thread/id/"+pid+"?phone="+UserShared.with(getContext()).getUser().getUserInfo().getPhone()+"&token="+UserShared.with(getContext()).getToken();
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity",
                new Intent()
                        .putExtra("Extras_URL", ttt)
                        .putExtra("EXTRAS_TITLE", post_title));
    }

    private void updateHot(List<Hot_Forum> hot_forum, LinearLayout ll) {
        // Clearing first lets loadHotData rebuild the row after a join or leave without adding
        // duplicate entries.
        ll.removeAllViews();
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object with 8 dp margins on every side is applied to each circle view.
        lps.setMargins(DensityUtil.dip2px(getActivity(), 8), DensityUtil.dip2px(getActivity(), 8),
                DensityUtil.dip2px(getActivity(), 8), DensityUtil.dip2px(getActivity(), 8));
        for (Hot_Forum hf : hot_forum) {
            View v;
            // Four fixed category names each get their own layout, and any other name uses
            // item_good_circle_hot_5.
            switch (hf.getCategory_name()) {
                case "备孕交流圈":
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_hot_1, null);
                    break;
                case "试管婴儿圈":
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_hot_2, null);
                    break;
                case "好孕妈妈圈":
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_hot_3, null);
                    break;
                case "难孕难育圈":
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_hot_4, null);
                    break;
                default:
                    v = LayoutInflater.from(getActivity()).inflate(R.layout.item_good_circle_hot_5, null);
            }
            v.setLayoutParams(lps);
            ((TextView) v.findViewById(R.id.tv)).setText(hf.getCategory_name());

            final TextView tv_join = v.findViewById(R.id.tv_join);
            // A joined value of "1" shows the already-joined label; every other value shows the
            // join label.
            tv_join.setText("1".equals(hf.getJoined()) ? getResources().getString(R.string.lucky_circle_hot_join_already) : getResources().getString(R.string.lucky_circle_hot_join));
            tv_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserShared.with(getContext()).isLogin()) {
                        LoginActivity.startActivity(getActivity(), 665);
                        return;
                    }
                    // The state is read back from the label: join(true) sends a join request when
                    // the label is not the already-joined one, and join(false) asks before
                    // leaving.
                    join(!getResources().getString(R.string.lucky_circle_hot_join_already).equals(tv_join.getText().toString()), hf.getCid());
                }
            });
            // Tapping anywhere else on the circle opens HotForumActivity with its cid and name.
            v.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    navigateTo("com.belnetec.activity.main.HotForumActivity",
                            new Intent()
                                    .putExtra("id", hf.getCid())
                                    .putExtra("name", hf.getCategory_name()));
                }
            });
            ll.addView(v);
        }
    }

    private void jiezhufu(final String pid, final String id, final int i) {
        // Without a login the request is not sent and the login screen opens with code 0.
        if (!UserShared.with(getContext()).isLogin()) {
            LoginActivity.startActivity(getActivity(), 0);
            return;
        }
        // The non-cancelable dialog blocks further taps until onFinish dismisses it.
        progressDialog.show();
        ApiClient.service.jiezhufu(UserShared.with(getContext()).getToken(), UserShared.with(getContext()).getUser().getUserInfo().getPhone(), id, pid)
                .enqueue(new DefaultCallback<Result<ScoreEntity>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ScoreEntity> result) {
                        // The item is updated locally with the chosen content instead of reloading
                        // the whole list.
                        adapter.getItem(i).setMy_content(id);
                        // i is a data position, while the RecyclerView counts header views too, so
                        // the header count is added; with one header, item 0 is row 1.
                        adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                        if (result.getData() != null) {
                            SnackbarHelper.with(getActivity()).showRequest666(
                                    new Intent()
                                            .putExtra("coin", result.getData().getCoin())
                                            .putExtra("exp", result.getData().getExp()),
                                    recyclerView);
                        }
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                        // Shows the server message and returns false without calling super, so
                        // only this snackbar handles the error.
                        SnackbarHelper.with(getContext()).showFail(smartRefreshLayout, error.getErrorMessage(), "");
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        // Runs after every outcome, so the dialog shown before the call is always
                        // dismissed.
                        progressDialog.dismiss();
                        super.onFinish();
                    }
                });
    }

    public void gotoTop() {
        // Scrolls the list to its first row, then animates the floating button x to the screen
        // width, which slides it to the right edge.
        recyclerView.scrollToPosition(0);
        ViewCompat.animate(fab_createevent).x(ScreenUtils.getScreenWidth());
    }

    @OnClick({R.id.fab_createevent})
    public void fab_createevent() {
        // Posting requires a login; AddForumActivity gets type 4 with isBaoxi, and the result
        // comes back under request code 666.
        if (!UserShared.with(getActivity()).isLogin()) {
            LoginActivity.startActivity(getActivity(), 0);
            return;
        }
        navigateTo("com.belnetec.activity.forum.AddForumActivity",
                new Intent()
                        .putExtra("type", 4)
                        .putExtra("isBaoxi", true),
                666);
    }

    private void join(boolean hasJoin, String id) {
        // hasJoin true sends the join request at once; false first asks for confirmation, because
        // leaving is handled through the dialog.
        if (hasJoin) {
            ApiClient.service.join_in_forum(UserShared.with(getContext()).getToken(),
                    UserShared.with(getContext()).getUser().getUserInfo().getPhone(), id).enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                @Override
                public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                    loadHotData();
                    return super.onResultOk(code, headers, result);
                }
            });
        } else {
            // Only the negative button sends the leave request; the positive button does nothing
            // beyond closing the dialog, and both requests reload the hot row when they succeed.
            AlertDialogUtils.createBuilder(getContext())
                    .setTitle("提示")
                    .setMessage("确认退出该圈子?")
                    .setNegativeButton("退出", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            ApiClient.service.join_out_forum(UserShared.with(getContext()).getToken(),
                                    UserShared.with(getContext()).getUser().getUserInfo().getPhone(), id).enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                                @Override
                                public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                    loadHotData();
                                    return super.onResultOk(code, headers, result);
                                }
                            });
                        }
                    }).setPositiveButton("取消", new OnAppDialogClickListener() {
                @Override
                protected void onAppClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }
}
