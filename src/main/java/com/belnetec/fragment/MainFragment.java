/*
 * The home screen fragment: a collapsing app bar holds five card slots (status, shortcut grid,
 * today tips, mall, top ad) that ViewManager renders, and below it a RecyclerView feed of headline
 * posts. lazyLoad calls loadAllData once per view lifetime, and that enqueues each card's request
 * on its own, then starts the feed. The feed's first screen comes from the server or from a local
 * HeadlinePost table, and later pages come only from that table. dbUtil has a single callback
 * slot, so each cache loader sets its callback before it queries. Screens that need a login are
 * started for a result, and onActivityResult resumes the action the login interrupted.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.apartment.ApartmentSearchActivity;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.activity.main.CalendarActivity;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.base.App;
import com.belnetec.engine.base.GlobalVariable;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.engine.net.EmptyCallback;
import com.belnetec.entity.CalendarEvent;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.ItemMall;
import com.belnetec.entity.More;
import com.belnetec.entity.Posts;
import com.belnetec.entity.Result;
import com.belnetec.entity.TodayTips;
import com.belnetec.entity.TopAdv;
import com.belnetec.entity.User;
import com.belnetec.entity.UserInfo;
import com.belnetec.fragment.adapter.TitleAndContentSingleChoiceAdapter;
import com.belnetec.fragment.adapter.main.MainAdapter_Headline_Floatbar;
import com.belnetec.fragment.adapter.main.MainAdapter_Headline_New_New;
import com.belnetec.fragment.adapter.main.MainAdapter_Headline_Title;
import com.belnetec.fragment.adapter.main.MainAdapter_More;
import com.belnetec.interfaces.IMainHandle;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.greendao.HeadlinePost;
import com.belnetec.storage.greendao.HeadlinePostDao;
import com.belnetec.storage.greendao.UserStatusInfo;
import com.belnetec.storage.greendao.util.DbCallBack;
import com.belnetec.storage.greendao.util.DbUtil;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.OpenUrlUtils;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.utils.ViewManager;
import com.belnetec.utils.dialog.CommonDialogFragment;
import com.belnetec.utils.dialog.DialogFragmentHelper;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.widget.MainFixRecyclerView;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.greendao.query.QueryBuilder;
import org.joda.time.DateTime;

import q.rorbin.badgeview.QBadgeView;

/**
 * Also acts as the listener for the feed's title row, its float bar, and the RecyclerView's
 * prescroll clamp query, which reads the app bar state kept here.
 */
public class MainFragment extends BaseFragment implements MainAdapter_Headline_Title.HeadlineTitleClickListener, MainAdapter_Headline_Floatbar.HeadlineFloatbarClickListener, MainFixRecyclerView.OnClampPrescrollOffsetListener {

    static final long DURATION = 400; // 400毫秒内连续点击才有效
    static final int COUNTS = 2; // 点击的次数
    /**
     * The times of the most recent COUNTS taps on the title, oldest at index 0, used for
     * double-tap detection; all start at zero.
     */
    long[] mHits = new long[COUNTS];


    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.iv_head_news)
    ImageView iv_head_news;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.tv_title_hytt)
    TextView tv_title_hytt;
    @BindView(R.id.fl_top_1)
    FrameLayout fl_top_1;
    @BindView(R.id.fl_top_2)
    FrameLayout fl_top_2;
    @BindView(R.id.fl_top_3)
    FrameLayout fl_top_3;
    @BindView(R.id.fl_top_4)
    FrameLayout fl_top_4;
    @BindView(R.id.fl_top_5)
    FrameLayout fl_top_5;
    @BindView(R.id.ll_root)
    View ll_root;
    @BindView(R.id.coorl_root)
    View coorl_root;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_main)
    MainFixRecyclerView rv_main;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * The overlay bound to coorl_root that switches between loading, error, empty and content
     * states. This file passes 2 before a load, 5 after data arrives and 0 on failure.
     */
    private PageStatusHelper pageStatusHelperMain;

    /**
     * Request codes that onActivityResult matches to decide what to do when a started screen
     * returns RESULT_OK.
     */
    private static final int REQUEST_TAG_RELOAD = 2;
    private static final int REQUEST_CALENDAR_UPDATE = 4;
    private static final int REQUEST_LOGIN_REDIRECT_TAG_RELOGIN = 1;
    private static final int REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN = 5;
    private static final int REQUEST_RELOGIN_SG_COUNT = 6;
    private static final int REQUEST_LOGIN_REDIRECT_ASK_RELOGIN = 9;

    private ProgressDialog progressDialog;

    /**
     * The '*' is replaced with the number of posts the server returned, so 12 posts shows
     * "已为您推荐12条更新内容".
     */
    private String updateCountTemplate = "已为您推荐*条更新内容";
    /**
     * The shortcut grid data: loadDataMore clears and refills it, and initMoreView first renders
     * it while it is still empty.
     */
    private ArrayList<More> moreList = new ArrayList<>();
    /**
     * Cycle data for the status card. huaiyunOrBeiYunStatusInit may replace the whole object with
     * server data, and updateStatus overwrites its fields from per-phone preferences.
     */
    private ExtendInfo extendInfo = new ExtendInfo();

    /**
     * Keeps lazyLoad from repeating the full load. onDestroyView resets it so a recreated view
     * loads again.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * 1-based feed page. Page 1 means the first screen (server or newest cache rows); any larger
     * value selects a cache offset of dbPageSize * (page - 1).
     */
    private int page = 1;
    /**
     * The last extreme the app bar reached. Comparing against it makes the expand and collapse
     * transitions in the offset listener run once per arrival rather than on every callback.
     */
    private AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;

    /**
     * Combined with the nested-scrolling flag in clampPrescrollOffsetListener.
     */
    private boolean mAppBarIdle = true;

    private QBadgeView badgeNavAdv;

     /**
      * Created in getHeadLineAdapter. Both DbCallBacks and every feed loader write into it, so it
      * must exist before any headline load runs.
      */
     MainAdapter_Headline_New_New headlineAdapter;

    private RotateAnimation rotateAnimation;

    /**
     * Shared database helper whose single callback is swapped between mDbCallBack and
     * cacheDbCallBack right before each async query, so results go to whichever loader issued the
     * last query.
     */
    private DbUtil dbUtil;
    private DbCallBack mDbCallBack, cacheDbCallBack;
    /**
     * Rows per cache page; page 3, for example, reads rows 31 to 45 counted from the newest.
     */
    private int dbPageSize = 15;
    /**
     * Kept in a field so the choice listener created alongside it can dismiss it after a pick.
     */
    private TitleAndContentSingleChoiceFragment titleAndContentSingleChoiceFragment;
    /**
     * Set by pull-to-refresh and by the in-feed refresh button. The server load's onFinish
     * consumes it once to show the update-count banner.
     */
    private boolean isShowLoadInfo = false;
    /**
     * The server post count from the latest refresh, read by the banner; it is reset to 0 before
     * each request.
     */
    private int updateCount;

    public MainFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_1;
    }

    @Override
    protected void initLayoutViews() {
        // The placeholder view takes the status bar height so content below is not drawn under the
        // immersive status bar.
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        // One dialog shared by every loader in this fragment. It cannot be cancelled, so it stays
        // up until a callback dismisses it.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Both retry paths rerun the whole page load without the progress dialog.
        pageStatusHelperMain = PageStatusUtil.with(getContext()).getPageStatusHelper();
        pageStatusHelperMain.bindView(coorl_root);
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View view) {
                loadAllData(false);
            }
        });
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View view) {
                loadAllData(false);
            }
        });

        // The cast requires the yk_shake resource to define a single rotate animation; any other
        // root type throws here.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.yk_shake);

        // Fills the card slots with placeholder data so the header has content before the network
        // results arrive.
        initStatusView();
        initMoreView();
        initTodayView();


        // Lets rv_main query clampPrescrollOffsetListener while it handles nested prescroll.
        rv_main.setOnClampPrescrollOffsetListener(this);
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {


                // AppBarLayout reports 0 when fully expanded and negative offsets down to minus
                // the total scroll range while collapsing.
                mAppBarIdle = i == 0 || i <= appBarLayout.getTotalScrollRange();

                // Reaching full expansion from another state jumps the list to the top and turns
                // nested scrolling back on, so list and app bar scroll together again. The search
                // field is then widened.
                if (i == 0) {
                    if (appbarState != AppBarStateChangeListener.State.EXPANDED) {
                        if (!rv_main.isNestedScrollingEnabled()) {
                            rv_main.scrollToPosition(0);
                            rv_main.setNestedScrollingEnabled(true);
                        }
                        search_expand();
                    }
                    appbarState = AppBarStateChangeListener.State.EXPANDED;
                    iv_sign.setVisibility(View.VISIBLE);//签到显示
                    iv_sign.startAnimation(rotateAnimation);
                    iv_top.setVisibility(View.GONE);
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    if (appbarState != AppBarStateChangeListener.State.COLLAPSED) {
                        if (rv_main.isNestedScrollingEnabled()) {
                            rv_main.scrollToPosition(0);
                            rv_main.setNestedScrollingEnabled(false);
                        }
                        search_reduce();
                    }
                    appbarState = AppBarStateChangeListener.State.COLLAPSED;
                    iv_sign.clearAnimation();
                    iv_sign.setVisibility(View.GONE);
                    iv_top.setVisibility(View.VISIBLE);//显示回到顶部
                }
            }
        });


        // These are static fields, so the texts apply to every ClassicsHeader created afterwards,
        // not just this one.
        ClassicsHeader header = new ClassicsHeader(getActivity());
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "下拉有更多推荐哟~";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "松开立即推荐~";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在努力加载中~";
        ClassicsHeader.REFRESH_HEADER_FINISH = "加载完成";
        smartRefreshLayout.setRefreshHeader(header);
        // Pull-to-refresh restarts at page 1, asks for the count banner, and always fetches from
        // the server without the loading overlay.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isShowLoadInfo = true;
                loadHeadlineData(false, true);
            }
        });

        iv_head_news.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                openNotify();
            }
        });


        rv_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_main.setAdapter(getHeadLineAdapter());

        iv_sign.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // Every call to the host activity is guarded by instanceof, so a host that does
                // not implement the interface simply ignores the tap.
                if (getActivity() instanceof OnMainFragmentListener) {
                    ((OnMainFragmentListener) getActivity()).onGotoSign();
                }


            }
        });

        iv_top.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                gotoTop();
            }
        });

        tv_title_hytt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shifts the tap times left and stores now in the last slot. With COUNTS = 2, taps
                // at 1000 and 1300 ms give mHits [1000, 1300]; since 1000 >= 1300 - 400 the list
                // jumps to the top. Taps at 1000 and 1500 fail the check.
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    rv_main.scrollToPosition(0);
                }
            }
        });

        // Handles cache pages after the first, and the fallback when the server has nothing. Rows
        // are appended at the end. An empty page ends load-more so the adapter stops requesting; a
        // non-empty page re-arms it.
        mDbCallBack = new DbCallBack<HeadlinePost>() {
            @Override
            public void onSuccess(List<HeadlinePost> list) {
                addData(headlineToPost(list));
                if (list.isEmpty() || list.size() == 0) {
                    headlineAdapter.loadMoreEnd();
                } else {
                    headlineAdapter.loadMoreComplete();
                }
                pageStatusHelperMain.refreshPageStatus(5);
            }

            @Override
            public void onFailed() {
                pageStatusHelperMain.refreshPageStatus(0);
            }

            @Override
            public void onNotification(boolean isConn) {

            }
        };

        // Handles the first cache page. An empty table falls through to the server fetch;
        // otherwise the newest cached rows are shown without a network call.
        cacheDbCallBack = new DbCallBack<HeadlinePost>() {
            @Override
            public void onSuccess(List<HeadlinePost> list) {
                if (list.isEmpty() || list.size() == 0) {
                    loadHeadlineDataForServer(false);
                } else {
                    addData(headlineToPost(list));
                    headlineAdapter.loadMoreComplete();
                    pageStatusHelperMain.refreshPageStatus(5);
                }
            }

            @Override
            public void onFailed() {
                pageStatusHelperMain.refreshPageStatus(0);
            }

            @Override
            public void onNotification(boolean isConn) {

            }
        };

        // The default callback is the paging one; cache loaders overwrite it before each query.
        dbUtil = DbUtil.getInstance(App.getApp());

        dbUtil.setDbCallBack(mDbCallBack);

        // Routes a top-ad tap by type: 2 opens the URL in the in-app browser, 4 launches another
        // app's component, 5 switches the main tab, 6 opens apartment search, and any other type
        // opens the post detail.
        ViewManager.with(this).setViewManagerADClickListener(new ViewManager.ViewManagerADClickListener() {
            @Override
            public void gotoDetail(String title, String pid, int type, String url) {
                if (type == 2) {
                    startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", title));
                } else if (type == 4) {
                    if (!StringUtils.isEmpty(url)) {
                        try {
                            // Takes the part before "???" and then splits it on "?" into package
                            // and class, so "a.b?a.b.Main???x" launches component a.b / a.b.Main.
                            // A missing "?" part or a failed launch throws and is swallowed, so
                            // the tap does nothing.
                            String pck = url.split("\\?\\?\\?")[0];
                            Intent intent = new Intent();
                            ComponentName componentName = new ComponentName(pck.split("\\?")[0], pck.split("\\?")[1]);
                            intent.setComponent(componentName);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (Exception e) {


                        }
                    }
                } else if (type == 5) {

                    try {

                        // Takes the text after the first "index", so a URL ending in "indexMINE"
                        // switches to the MINE tab, matched case-insensitively. A URL without
                        // "index", or a host that is not IMainHandle, throws and goes to the catch
                        // branch. An unknown tab name does nothing.
                        String tabName = url.split("index")[1];

                        if ("MINE".equals(tabName.toUpperCase())) {
                            ((IMainHandle) getActivity()).switchFragment(GlobalVariable.FragmentType.MINE);
                        } else if ("CIRCLE".equals(tabName.toUpperCase())) {
                            ((IMainHandle) getActivity()).switchFragment(GlobalVariable.FragmentType.CIRCLE);
                        } else if ("SERVICE".equals(tabName.toUpperCase())) {
                            ((IMainHandle) getActivity()).switchFragment(GlobalVariable.FragmentType.SERVICE);
                        }

                    } catch (Exception e) {


                        // The fallback resolves the URL to an intent whose "_activity" extra names
                        // the class to open by reflection. A name that cannot be loaded shows the
                        // "参数异常～" toast; other exceptions are not caught here.
                        Intent openIntent = OpenUrlUtils.getIntent(getActivity(), url);
                        try {
                            openIntent.setClass(getActivity(), Class.forName(openIntent.getExtras().getString("_activity")));
                            ActivityUtils.startActivity(openIntent);
                        } catch (ClassNotFoundException e1) {
                            ToastUtils.with(getActivity()).show("参数异常～");
                        }


                    }


                } else if (type == 6) {
                    ApartmentSearchActivity.startAction(getActivity());
                } else {
                    if (getActivity() instanceof OnMainFragmentListener) {
                        ((OnMainFragmentListener) getActivity()).gotoPostDetal(pid, title);
                    }
                }
            }

            @Override
            public void hide() {
                // Called by the ad view to close itself, which hides the whole ad slot.
                fl_top_5.setVisibility(View.GONE);
            }
        });

        ViewManager.with(this).setViewManagerTodayClickListener(new ViewManager.ViewManagerTodayClickListener() {
            @Override
            public void changeByChange() {
                // The "change" action reloads today's tips with the progress dialog.
                loadDataToday(true);
            }

            @Override
            public void gotoPost(Post post) {
                // A post of item type 5 opens the video player, with the post's fields copied into
                // extras. Any other type goes to post detail through the host activity.
                if (5 == post.getItemType()) {
                    navigateTo("com.belnetec.activity.main.VideoPlayerActivity", new Intent()
                            .putExtra("user_level", post.getUser_level())
                            .putExtra("forum_title", post.getLevel_title())
                            .putExtra("user_id", post.getUser_id())
                            .putExtra("header_show", post.getHeader_show())
                            .putExtra("head_img", post.getHead_img())
                            .putExtra("user_name", post.getUser_name())
                            .putExtra("good_count", post.getGood_count())
                            .putExtra("img", post.getPost_imgs())
                            .putExtra("data", post.getPost_time())
                            .putExtra("click", post.getClick_count())
                            .putExtra("reply", post.getComment())
                            .putExtra("videoUrl", post.getResource_url())
                            .putExtra("title", post.getPost_title())
                            .putExtra("pid", post.getPid()));
                } else {
                    if (getActivity() instanceof OnMainFragmentListener) {
                        ((OnMainFragmentListener) getActivity()).gotoPostDetal(post.getPid(), post.getPost_title());
                    }
                }
            }
        });

        ViewManager.with(this).setViewManagerMallClickListener(new ViewManager.ViewManagerMallClickListener() {
            @Override
            public void gotoGoodsDetail(String imageUrl, String appUrl, String goods_id, String goods_title) {
                // Only a goods item with an empty appUrl opens the web commodity page, whose query
                // carries the goods id plus the logged-in phone and token. A non-empty appUrl does
                // nothing here.
                String url = null;
                if (StringUtils.isEmpty(appUrl)) {
                    url = "https://app.example/Market/commodity_detail?goods_id=" + goods_id + "&phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getActivity()).getToken();
                    startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", goods_title));
                }
            }

            @Override
            public void gotoGoodsList() {
                String url = null;
                // Requires a stored user with user info, since both the phone and the token are
                // read directly.
                url = "https://app.example/Market/commodity_list?phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getActivity()).getToken();
                startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", "好孕商城"));
            }
        });

    }


    /**
     * Renders the status card for the status stored in the database and registers the callbacks of
     * each status mode's card. All progress changes go to the host activity.
     */
    private void initStatusView() {
        fl_top_1.removeAllViews();
        View view = ViewManager.with(this).getStatusView(UserStatusDBUtil.with(getActivity()).getUserStatusByDb());
        fl_top_1.addView(view);

        ViewManager.with(this).setOnIHuaiYunListener(new ViewManager.IHuaiYun() {
            @Override
            public void updateProgress() {
                if (getActivity() instanceof OnMainFragmentListener) {
                    ((OnMainFragmentListener) getActivity()).onChangeProgress();
                }
            }
        });

        ViewManager.with(this).setOnIBeiYunListener(new ViewManager.IBeiYun() {
            @Override
            public void updateProgress() {
                if (getActivity() instanceof OnMainFragmentListener) {
                    ((OnMainFragmentListener) getActivity()).onChangeProgress();
                }
            }

            @Override
            public void gotoCalendarActivity() {
                // Without a login, the login screen is started for
                // REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN, so a successful login continues to the
                // calendar in onActivityResult.
                if (UserShared.with(getActivity()).isLogin()) {
                    gotoCalendar();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("NeedCallback", true);
                    startActivityForResult(intent, REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN);
                }
            }
        });

        ViewManager.with(this).setOnIShiGuanListener(new ViewManager.IShiGuan() {
            @Override
            public void gotoSGBalance() {
                if (UserShared.with(getActivity()).isLogin()) {
                    // Started for REQUEST_RELOGIN_SG_COUNT so the status card is rebuilt on
                    // return. The not-logged-in branch starts login without a result, so nothing
                    // continues after that login.
                    navigateTo("com.belnetec.activity.hospital.SGBalanceActivity", new Intent()
                            .putExtra("NeedCallback", true), REQUEST_RELOGIN_SG_COUNT);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("NeedCallback", true);
                    startActivity(intent);
                }
            }

            @Override
            public void gotoSGRiji() {
                // The diary entry goes through MineFragment's listener interface, which the host
                // activity must implement.
                if (getActivity() instanceof MineFragment.OnFragmentByMineFragmentInteractionListener) {
                    ((MineFragment.OnFragmentByMineFragmentInteractionListener) getActivity()).onMyDiary();
                }
            }
        });

    }

    /**
     * Renders the shortcut grid from the current moreList and sends taps to gotoMore. loadDataMore
     * re-renders it when data arrives.
     */
    private void initMoreView() {
        fl_top_2.removeAllViews();
        View view = ViewManager.with(this).getMoreView(moreList);
        ViewManager.with(this).setOnItemClickListener(new MainAdapter_More.MoreClickListener() {
            @Override
            public void onMore(String toUrl, String title) {
                gotoMore(toUrl, title);
            }
        });
        fl_top_2.addView(view);
    }

    private void initTodayView() {
        fl_top_3.removeAllViews();
        // Null data gives the placeholder tips view until loadDataToday replaces it.
        View view = ViewManager.with(this).getTodayView(null);
        fl_top_3.addView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the host to refresh its red-dot indicators once the activity exists.
        if (getActivity() instanceof OnFragmentByMainInteractionListener) {
            ((OnFragmentByMainInteractionListener) getActivity()).reLoadRedPoint();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Calls release on the ViewManager obtained for this fragment, after whose listeners were
        // registered in initLayoutViews.
        ViewManager.with(this).release();
    }

    @Override
    public boolean clampPrescrollOffsetListener() {
        // True only while nested scrolling is off, which the offset listener does on collapse, so
        // prescroll is clamped only with the bar pinned.
        return mAppBarIdle && !rv_main.isNestedScrollingEnabled();
    }

    @Override
    protected void lazyLoad() {
        // isPrepared comes from the base class; both flags are needed so the full load runs once,
        // and only after the views exist.
        if (!mHasLoadedOnce && isPrepared) {
            mHasLoadedOnce = true;
            loadAllData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes a recreated view go through lazyLoad and reload everything.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onStart so the sign icon animates only while the fragment is visible.
        iv_sign.clearAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
        iv_sign.startAnimation(rotateAnimation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled login or screen leaves the page
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN:
                    // After a login, the shortcut list and host state are refreshed first, then
                    // the action that needed the login resumes.
                    loginReloadUserInfo();
                    gotoCalendar();
                    break;
                case REQUEST_LOGIN_REDIRECT_TAG_RELOGIN:
                    loginReloadUserInfo();
                    gotoTag();
                    break;
                case REQUEST_LOGIN_REDIRECT_ASK_RELOGIN:
                    loginReloadUserInfo();
                    if (getActivity() instanceof OnMainFragmentListener) {
                        ((OnMainFragmentListener) getActivity()).gotoQz();
                    }
                    break;
                case REQUEST_CALENDAR_UPDATE:
                    // Returning from the calendar reloads the status card with the dialog, since
                    // events may have changed.
                    loadDataStatus(true);
                    break;
                case REQUEST_TAG_RELOAD:
                    // After tags change, the feed jumps to the top and refetches from the server
                    // under the loading overlay.
                    rv_main.smoothScrollToPosition(0);
                    loadHeadlineData(true, true);
                    break;
                case REQUEST_RELOGIN_SG_COUNT:
                    updateStatus();
                    break;
            }
        }
    }

    /**
     * Resolves a shortcut target in three steps. A plain number such as "5" is type 5. Otherwise
     * the text after "open_app_id=" is parsed, so "/x?open_app_id=7" is type 7. Anything else,
     * such as "/x?open_app_id=7&y=1" whose tail "7&y=1" fails to parse, or a null toUrl, opens as
     * a web page.
     */
    private void gotoMore(String toUrl, String title) {
        try {
            int type = Integer.valueOf(toUrl);
            gotoMoreSwitch(type, toUrl, title);
        } catch (Exception e) {
            try {
                int type = Integer.valueOf(toUrl.split("open_app_id=")[1]);
                gotoMoreSwitch(type, toUrl, title);
            } catch (Exception e1) {
                gotoWebMore(toUrl, title);
            }
        }
    }

    private void gotoMoreSwitch(int type, String toUrl, String title) {
        // Types with no case, such as 2 or 42, fall to the default and open toUrl as a web page.
        // Types 5 to 8 need a login; without one, login opens with no continuation.
        switch (type) {
            case 0:
                if (getActivity() instanceof MineFragment.OnFragmentByMineFragmentInteractionListener) {
                    ((MineFragment.OnFragmentByMineFragmentInteractionListener) getActivity()).onChangeStatus();
                }
                break;
            case 1:
                if (UserShared.with(getActivity()).isLogin()) {
                    gotoCalendar();
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("NeedCallback", true);
                    startActivityForResult(intent, REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN);
                }
                break;
            case 3:
                navigateTo("com.belnetec.activity.other.ExpertQAActivity", new Intent());
                break;
            case 4:
                navigateTo("com.belnetec.activity.main.SuperBookActivity", new Intent());
                break;
            case 5:
                if (UserShared.with(getActivity()).isLogin()) {
                    setTemperature();
                } else {
                    LoginActivity.startActivity(getActivity(), 0);
                }

                break;
            case 6:
                if (UserShared.with(getActivity()).isLogin()) {
                    setSex();
                } else {
                    LoginActivity.startActivity(getActivity(), 0);
                }
                break;
            case 7:
                if (UserShared.with(getActivity()).isLogin()) {
                    setLeukorrhea();
                } else {
                    LoginActivity.startActivity(getActivity(), 0);
                }

                break;
            case 8:
                if (UserShared.with(getActivity()).isLogin()) {
                    setStatusWords();
                } else {
                    LoginActivity.startActivity(getActivity(), 0);
                }

                break;
            default:
                gotoWebMore(toUrl, title);
                break;
        }

    }

    /**
     * Records today's symptoms. It fetches today's calendar event (start and end both today in
     * "yyyy-M-dd" form), then the symptom option list, and shows a multi-choice dialog preset with
     * the event's current words. Confirming saves the whole event.
     */
    private void setStatusWords() {
        progressDialog.show();
        DateTime dateTime = new DateTime();
        ApiClient.service.get_calendar_events(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), dateTime.toString("yyyy-M-dd"), dateTime.toString("yyyy-M-dd")).enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, final Result<List<CalendarEvent>> result) {

                CalendarEvent calendarEvent = null;
                // With no event for today, a new empty event is filled in instead.
                if (result.getData() == null || result.getData().size() <= 0) {
                    calendarEvent = new CalendarEvent();
                } else {
                    calendarEvent = result.getData().get(0);
                }
                // The server's add_time is in seconds; it is multiplied by 1000 for milliseconds
                // and rewritten as a "yyyy-M-dd" date, which is the form the save request sends.
                calendarEvent.setAdd_time(new DateTime(Long.parseLong(calendarEvent.getAdd_time()) * 1000).toString("yyyy-M-dd"));

                final CalendarEvent calendarEventNew = calendarEvent;

                ApiClient.service.get_calendar_status_events(UserShared.with(getActivity()).getToken(), "symptoms_list").enqueue(new DefaultCallback<Result<String>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int i, Headers headers, Result<String> stringResult) {

                        // Only code 1 opens the dialog; any other code shows a data-error toast.
                        if (stringResult.getCode() == 1) {
                            MultipleChoiceDialog.newInstance(stringResult.getData(), calendarEventNew.getStatus_words(), new MultipleChoiceDialog.IMultipleChoiceDialog() {
                                @Override
                                public void commitKeyWords(String status, boolean isBottom) {
                                    calendarEventNew.setStatus_words(status);
                                    commitCalendarEvent(calendarEventNew);
                                }
                            }).show(getChildFragmentManager(), "multipleChoiceDialog");
                        } else {
                            ToastUtils.with(getActivity()).show("数据异常");
                        }

                        return super.onResultOk(i, headers, stringResult);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }
                });


                return true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Records today's discharge choice from the paired title and content string arrays. The event
     * is built only when a row is picked, and the 0-based row is stored plus 1, so the first row
     * saves 1.
     */
    private void setLeukorrhea() {
        progressDialog.show();
        DateTime dateTime = new DateTime();
        ApiClient.service.get_calendar_events(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), dateTime.toString("yyyy-M-dd"), dateTime.toString("yyyy-M-dd")).enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, final Result<List<CalendarEvent>> result) {
                titleAndContentSingleChoiceFragment = TitleAndContentSingleChoiceFragment.newInstance(getResources().getStringArray(R.array.leukorrhea_title), getResources().getStringArray(R.array.leukorrhea_content), new TitleAndContentSingleChoiceAdapter.ITitleAndContentSingleChoiceListener() {

                    @Override
                    public void onTitleAndContentSingleChoiceItem(int position) {

                        CalendarEvent calendarEvent = null;
                        if (result.getData() == null || result.getData().size() <= 0) {
                            calendarEvent = new CalendarEvent();
                        } else {
                            calendarEvent = result.getData().get(0);
                        }
                        calendarEvent.setAdd_time(new DateTime(Long.parseLong(calendarEvent.getAdd_time()) * 1000).toString("yyyy-M-dd"));
                        calendarEvent.setLeukorrhea(position + 1);
                        if (titleAndContentSingleChoiceFragment != null) {
                            titleAndContentSingleChoiceFragment.dismiss();
                        }

                        commitCalendarEvent(calendarEvent);
                    }

                });
                titleAndContentSingleChoiceFragment.show(getChildFragmentManager(), "titleAndContentSingleChoiceFragment");

                return super.onResultOk(i, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Records today's intercourse option from CalendarActivity.MAKE_LOVE_ITEMS; picker index 0 is
     * saved as 1.
     */
    private void setSex() {
        progressDialog.show();
        DateTime dateTime = new DateTime();
        ApiClient.service.get_calendar_events(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), dateTime.toString("yyyy-M-dd"), dateTime.toString("yyyy-M-dd")).enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, final Result<List<CalendarEvent>> result) {

                final OptionPicker picker = new OptionPicker(getActivity(), CalendarActivity.MAKE_LOVE_ITEMS);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int i, String s) {

                        CalendarEvent calendarEvent = null;
                        if (result.getData() == null || result.getData().size() <= 0) {
                            calendarEvent = new CalendarEvent();
                        } else {
                            calendarEvent = result.getData().get(0);
                        }
                        calendarEvent.setAdd_time(new DateTime(Long.parseLong(calendarEvent.getAdd_time()) * 1000).toString("yyyy-M-dd"));
                        calendarEvent.setSex(i + 1);

                        commitCalendarEvent(calendarEvent);
                    }
                });
                picker.show();

                return super.onResultOk(i, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Records today's temperature with a two-column picker, whose texts are joined into one
     * number.
     */
    private void setTemperature() {
        progressDialog.show();
        DateTime dateTime = new DateTime();
        ApiClient.service.get_calendar_events(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), dateTime.toString("yyyy-M-dd"), dateTime.toString("yyyy-M-dd")).enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, final Result<List<CalendarEvent>> result) {

                final DoublePicker picker = new DoublePicker(getActivity(), Arrays.asList(CalendarActivity.TEMP_ITEMS_1), Arrays.asList(CalendarActivity.TEMP_ITEMS_2));
                picker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int i, int i1) {

                        // The second column's text is cut at "°" before joining; entries "36." and
                        // "5°" would give 36.5. Text that is not a number throws when parsed.
                        double temp = Double.valueOf(CalendarActivity.TEMP_ITEMS_1[i] + CalendarActivity.TEMP_ITEMS_2[i1].split("°")[0]);

                        CalendarEvent calendarEvent = null;
                        if (result.getData() == null || result.getData().size() <= 0) {
                            calendarEvent = new CalendarEvent();
                        } else {
                            calendarEvent = result.getData().get(0);
                        }
                        calendarEvent.setAdd_time(new DateTime(Long.parseLong(calendarEvent.getAdd_time()) * 1000).toString("yyyy-M-dd"));
                        calendarEvent.setTemperature(temp);

                        commitCalendarEvent(calendarEvent);
                    }
                });
                picker.show();

                return super.onResultOk(i, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Sends every field of the event, so fields the user did not change are written back with the
     * values fetched earlier. On code 1 the status card reloads without the dialog.
     */
    private void commitCalendarEvent(CalendarEvent calendarEvent) {
        progressDialog.show();
        ApiClient.service.save_calendar_event_item(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), calendarEvent.getSex(), calendarEvent.getTemperature(), calendarEvent.getVitamin_b9(), calendarEvent.getStatus_words(), calendarEvent.getLeukorrhea(), calendarEvent.getAdd_time(), calendarEvent.getMenstruation()).enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<Object> result) {

                if (result.getCode() == 1) {
                    ToastUtils.with(getActivity()).show("保存事件成功");
                    loadDataStatus(false);
                } else {
                    ToastUtils.with(getActivity()).show("保存事件失败");
                }

                return super.onResultOk(i, headers, result);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the feed adapter, bound to rv_main, with its empty view, load-more footer and click
     * routing.
     */
    private RecyclerView.Adapter getHeadLineAdapter() {
        headlineAdapter = new MainAdapter_Headline_New_New(new ArrayList<>());
        // The image width is the screen width minus 16 dp on each side. The height uses integer
        // division, so a 1080 px screen gives 1080 / 21 = 51, times 9 = 459 px.
        headlineAdapter.setImg1_w(ScreenUtils.getScreenWidth() - DensityUtil.dip2px(getActivity(), 16) * 2);
        headlineAdapter.setImg1_h(ScreenUtils.getScreenWidth() / 21 * 9);
        headlineAdapter.bindToRecyclerView(rv_main);
        headlineAdapter.

                setEmptyView(getNoMoreView());
        headlineAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more stays off until the data fills the screen, so a short first page does not
        // trigger paging at once.
        headlineAdapter.disableLoadMoreIfNotFullPage();
        headlineAdapter.

                setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                          @Override
                                          public void onLoadMoreRequested() {

                                              // Each load-more request moves to the next page and
                                              // reads it from the cache with isLoadData false. The
                                              // server is used only for page 1.
                                              page++;
                                              loadHeadlineData(false, false);
                                          }
                                      }

                        , rv_main);
        headlineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        headlineAdapter.

                setOnItemClickListener(new MainAdapter_Headline_New_New.HeadlineClickListener() {
                    @Override
                    public void gotoGoodsDetail(String imageUrl, String appUrl, String goods_id, String
                            goods_title) {
                        String url = null;
                        if (StringUtils.isEmpty(appUrl)) {
                            url = "https://app.example/Market/commodity_detail?goods_id=" + goods_id + "&phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getActivity()).getToken();
                            startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", goods_title));
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showLong("暂停使用");
                        }
                    }

                    @Override
                    public void gotoGoodsList() {
                        String url = null;
                        url = "https://app.example/Market/commodity_list?phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getActivity()).getToken();
                        startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class).putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", "好孕商城"));
                    }
                });
        headlineAdapter.

                setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                        // Taps are ignored while any header view is attached, such as the
                        // update-count banner shown for two seconds after a refresh.
                        if (headlineAdapter.getHeaderLayoutCount() > 0) {
                            return;
                        }

                        // Guards the cast, since getItem may return a non-Post item.
                        if (!(adapter.getItem(position) instanceof Post)) {
                            return;
                        }

                        final Post post = (Post) adapter.getItem(position);

                        switch (view.getId()) {
                            case R.id.cl_root:
                                // A post with an ad URL opens apartment search when the URL
                                // contains "hotel_list", and the in-app browser otherwise. Ad
                                // posts are not marked read.
                                if (!StringUtils.isEmpty(post.getAdv_url())) {


                                    if (post.getAdv_url().contains("hotel_list")) {

                                        ApartmentSearchActivity.startAction(getActivity());

                                    } else {

                                        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                                                .putExtra("Extras_URL", post.getAdv_url())
                                                .putExtra("EXTRAS_TITLE", post.getPost_title()));
                                    }


                                } else {
                                    // Item type 5, which getItemViewType gives to post_type 3,
                                    // opens the video player; every other type opens the post
                                    // detail.
                                    if (5 == post.getItemType()) {
                                        navigateTo("com.belnetec.activity.main.VideoPlayerActivity", new Intent()
                                                .putExtra("user_level", post.getUser_level())
                                                .putExtra("forum_title", post.getLevel_title())
                                                .putExtra("user_id", post.getUser_id())
                                                .putExtra("header_show", post.getHeader_show())
                                                .putExtra("head_img", post.getHead_img())
                                                .putExtra("user_name", post.getUser_name())
                                                .putExtra("good_count", post.getGood_count())
                                                .putExtra("img", post.getPost_imgs())
                                                .putExtra("data", post.getPost_time())
                                                .putExtra("click", post.getClick_count())
                                                .putExtra("reply", post.getComment())
                                                .putExtra("videoUrl", post.getResource_url())
                                                .putExtra("title", post.getPost_title())
                                                .putExtra("pid", post.getPid()));
                                    } else {
                                        if (getActivity() instanceof OnMainFragmentListener) {
                                            ((OnMainFragmentListener) getActivity()).gotoPostDetal(post.getPid(), post.getPost_title());
                                        }
                                    }

                                    // Marks the post read in the cache. Cached rows are found by
                                    // the dbPid set in headlineToPost. When that lookup finds no
                                    // row, every cached row with the same pid is updated instead.
                                    HeadlinePost headlinePost = dbUtil.queryById(HeadlinePost.class, post.getDbPid());
                                    if (headlinePost != null) {
                                        headlinePost.setIsRead(true);
                                        dbUtil.updateData(headlinePost);
                                    } else {
                                        QueryBuilder queryBuilder = dbUtil.getQueryBuilder(HeadlinePost.class).where(HeadlinePostDao.Properties.Pid.eq(post.getPid()));
                                        List<HeadlinePost> list = queryBuilder.list();
                                        for (HeadlinePost item : list) {
                                            item.setIsRead(true);
                                            dbUtil.updateData(item);
                                        }
                                    }

                                    // The in-memory flag and the row redraw show the read state at
                                    // once, without reloading from the database.
                                    post.setRead(true);
                                    headlineAdapter.notifyItemChanged(position);

                                }
                                break;
                            case R.id.tv:
                                // The in-feed refresh button behaves like pull-to-refresh but also
                                // shows the loading overlay.
                                isShowLoadInfo = true;
                                loadHeadlineData(true, true);
                                break;
                            case R.id.iv_close:
                                // The dislike dialog sends "内容质量低" on its first button and "不感兴趣"
                                // on its second. Either way the request is fire-and-forget, only
                                // the first cached row with that pid is deleted, and the item is
                                // removed at the tapped position.
                                DialogFragmentHelper.showAffirm2(getFragmentManager()
                                        , "不想看的原因:", true, null
                                        , new CommonDialogFragment.OnDialogAffirmListener() {
                                            @Override
                                            public void onOk() {
                                                ApiClient.service.dislike(UserShared.with(getActivity()).getToken(), post.getPid(), "内容质量低").enqueue(new EmptyCallback());

                                                QueryBuilder queryBuilder = dbUtil.getQueryBuilder(HeadlinePost.class).where(HeadlinePostDao.Properties.Pid.eq(post.getPid()));
                                                List<HeadlinePost> list = queryBuilder.list();
                                                if (list != null && list.size() > 0) {
                                                    dbUtil.delete(list.get(0));
                                                }

                                                adapter.getData().remove(position);
                                                adapter.notifyItemRemoved(position);

                                            }

                                            @Override
                                            public void onNo() {
                                                ApiClient.service.dislike(UserShared.with(getActivity()).getToken(), post.getPid(), "不感兴趣").enqueue(new EmptyCallback());

                                                QueryBuilder queryBuilder = dbUtil.getQueryBuilder(HeadlinePost.class).where(HeadlinePostDao.Properties.Pid.eq(post.getPid()));
                                                List<HeadlinePost> list = queryBuilder.list();
                                                if (list != null && list.size() > 0) {
                                                    dbUtil.delete(list.get(0));
                                                }
                                                adapter.getData().remove(position);
                                                adapter.notifyItemRemoved(position);
                                            }
                                        }, "内容质量低", "不感兴趣");
                                break;
                        }


                    }
                });
        return headlineAdapter;
    }

    @Override
    public void onHeadlineTitleClick() {

    }

    @Override
    public void onHeadlineFloatbarClick() {
        // Scrolls smoothly, unlike gotoTop, which jumps and expands the app bar.
        rv_main.smoothScrollToPosition(0);
    }

    private void gotoTag() {
        // Started for REQUEST_TAG_RELOAD so the feed refetches when tags change.
        navigateTo("com.belnetec.activity.main.TagActivity", new Intent().putExtra("NeedCallback", true), REQUEST_TAG_RELOAD);
    }

    private void gotoPostDiaryMore() {
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                .putExtra("Extras_URL", "http://app.example/forum/dairies")
                .putExtra("EXTRAS_TITLE", "好孕日记"));
    }

    private void gotoWebMore(String toUrl, String title) {
        // toUrl is appended straight after a fixed host prefix, so it is expected to be a path.
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                .putExtra("Extras_URL", "http://app.example" + toUrl)
                .putExtra("EXTRAS_TITLE", title));
    }

    @OnClick(R.id.tv_search)
    public void tv_search() {
        navigateTo("com.belnetec.activity.forum.SearchForumActivity", new Intent());
    }

    /**
     * Starts every card request in parallel with no ordering between their responses, resets
     * paging, and fetches the first feed page from the server. For a logged-in user with locally
     * stored SG info, it also reads the server's cycle data and writes it back with that info
     * attached.
     */
    public void loadAllData(boolean isShowDialog) {
        loadDataStatus(false);
        loadDataMore(false);
        loadDataToday(false);
        loadDataMall(false);
        loadDataAD(false);
        page = 1;
        loadHeadlineData(isShowDialog, true);

        if (UserShared.with(getActivity()).isLogin() && UserStatusDBUtil.with(getActivity()).isEnterSGInfo("")) {

            final String sg_info = UserStatusDBUtil.with(getActivity()).getSGInfo();
            if (!StringUtils.isEmpty(sg_info)) {

                ApiClient.service.get_extend_yj_info(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<ExtendInfo>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int i, Headers headers, Result<ExtendInfo> extendInfoResult) {

                        LogUtils.i("Deeee", "get_extend_yj_info,onResultOk");

                        // The cycle is parsed as an int, so a missing value or one like "28.0" is
                        // sent as 0. huaiyunOrBeiYunStatusInit instead rounds decimals up and
                        // defaults to 28.
                        int menstruation_cycle = 0;
                        try {
                            menstruation_cycle = Integer.parseInt(extendInfoResult.getData().getMenstruation_cycle());
                        } catch (Exception e) {
                        }

                        ApiClient.service.save_extend_yj_info(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), menstruation_cycle, extendInfoResult.getData().getMenstruation_days(), extendInfoResult.getData().getLast_menstruation(), extendInfoResult.getData().getPreparation(), sg_info).enqueue(new DefaultCallback<Result<ExtendInfo>>(MainFragment.this.getActivity()) {
                            @Override
                            public boolean onResultOk(int i, Headers headers, Result<ExtendInfo> extendInfoResult) {

                                LogUtils.i("Deeee", "save_extend_yj_info,onResultOk");

                                // Runs only after the save succeeded; on an error the stored SG
                                // info is left as it was.
                                UserStatusDBUtil.with(MainFragment.this.getActivity()).saveSGInfo("", "");


                                return super.onResultOk(i, headers, extendInfoResult);
                            }

                            @Override
                            public boolean onResultOtherError(int i, Headers headers, Result.Error error) {

                                LogUtils.i("Deeee", "save_extend_yj_info,onResultOtherError");

                                return super.onResultOtherError(i, headers, error);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();

                                LogUtils.i("Deeee", "save_extend_yj_info,onFinish");

                            }
                        });

                        return super.onResultOk(i, headers, extendInfoResult);
                    }

                    @Override
                    public boolean onResultOtherError(int i, Headers headers, Result.Error error) {

                        LogUtils.i("Deeee", "get_extend_yj_info,onResultOtherError");

                        return super.onResultOtherError(i, headers, error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        LogUtils.i("Deeee", "get_extend_yj_info,onFinish");

                    }
                });
            }
        }


    }

    /**
     * Used for the logged-out path. It pushes extendInfo to the status card and restarts flipping
     * before rendering, because the card reads them when built.
     */
    private void updateStatusByDb() {
        ViewManager.with(this).setExtendInfo(extendInfo);
        ViewManager.with(this).setFlipping(true);
        fl_top_1.removeAllViews();
        View view = ViewManager.with(this).getStatusView(UserStatusDBUtil.with(getActivity()).getUserStatusByDb(""));
        fl_top_1.addView(view);
    }

    /**
     * Rebuilds the status card. extendInfo's cycle fields are reloaded from preferences stored per
     * phone number, so callers must save fresh values there before calling this. noData becomes
     * true when the user's progress is empty.
     */
    public void updateStatus() {
        int statusType = UserStatusDBUtil.with(getActivity()).getUserStatusByDb();


        String progress_type = UserShared.with(getActivity()).getUser().getUserInfo().getUser_progress();//是否有日历数据
        final String phone = UserShared.with(getActivity()).getUser().getUserInfo().getPhone();

        extendInfo.setPreparation(UserShared.with(getActivity()).getStartPrepare(phone));
        extendInfo.setMenstruation_days(UserShared.with(getActivity()).getMenstruationDays(phone));
        extendInfo.setMenstruation_cycle("" + UserShared.with(getActivity()).getMenstruationCycle(phone));
        extendInfo.setLast_menstruation(UserShared.with(getActivity()).getLastMenstruation(phone));

        extendInfo.setNoData(TextUtils.isEmpty(progress_type));//false有数据

        ViewManager.with(this).setExtendInfo(extendInfo);
        ViewManager.with(this).setFlipping(true);

        fl_top_1.removeAllViews();
        View view = ViewManager.with(this).getStatusView(statusType);
        fl_top_1.addView(view);
    }

    public void setBadge(int i) {
        // Creates the badge on first use and re-binds it to the news icon on every call.
        getBadge().bindTarget(iv_head_news).setBadgeNumber(i);
    }

    public void gotoTop() {
        rv_main.scrollToPosition(0);
        // Expanding the app bar brings the offset listener's expanded path, which turns nested
        // scrolling back on and widens the search field.
        appbar.setExpanded(true);
    }

    private void gotoCalendar() {
        // Started for REQUEST_CALENDAR_UPDATE so the status card reloads on return.
        navigateTo("com.belnetec.activity.main.CalendarActivity", new Intent(), REQUEST_CALENDAR_UPDATE);
    }

    private void loginReloadUserInfo() {
        loadDataMore(false);

        if (getActivity() instanceof OnMainFragmentListener) {
            ((OnMainFragmentListener) getActivity()).onLoginReload();
        }
    }

    private void openNotify() {
        if (getActivity() instanceof OnMainFragmentListener) {
            ((OnMainFragmentListener) getActivity()).onNotify();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Flipping is paused while the fragment is hidden and resumed when shown.
        com.pelritix.androidlib.utils.LogUtils.d("MainActivity ...... " + hidden);

        ViewManager.with(this).setFlipping(!hidden);

    }

    public void setPage(int page) {
        this.page = page;
    }

    private View getNoMoreView() {
        // Inflated without a parent, so the empty view's root layout parameters from the XML are
        // not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data_full, null);
    }

    /**
     * -1 is MATCH_PARENT, so the expanded search field spans the row and the title is hidden.
     */
    private void search_expand() {//展开AppBar
        beginDelayedTransition(fl_search);
        tv_search.setText(getString(R.string.main_main_search_hint));
        tv_title_hytt.setVisibility(View.GONE);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) fl_search.getLayoutParams();
        linearParams.width = -1;
        fl_search.setLayoutParams(linearParams);
    }

    /**
     * -2 is WRAP_CONTENT, which shrinks the search field to its short "搜索" label and makes room
     * for the title.
     */
    private void search_reduce() {//折叠AppBar
        beginDelayedTransition(fl_search);
        tv_search.setText("搜索");
        tv_title_hytt.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) fl_search.getLayoutParams();
        linearParams.width = -2;
        fl_search.setLayoutParams(linearParams);
    }

    private ChangeBounds changeBounds;

    private void beginDelayedTransition(ViewGroup view) {
        // A fresh 100 ms ChangeBounds animates the width change made right after this call in the
        // same frame.
        changeBounds = new ChangeBounds();
        changeBounds.setDuration(100);
        TransitionManager.beginDelayedTransition(view, changeBounds);
    }

    private QBadgeView getBadge() {
        if (badgeNavAdv == null) {
            badgeNavAdv = new QBadgeView(getActivity());
            badgeNavAdv.setBadgeTextSize(8, true);
            badgeNavAdv.setBadgeGravity(Gravity.END | Gravity.TOP);
            badgeNavAdv.setGravityOffset(10, 2, true);
        }
        return badgeNavAdv;
    }

    /**
     * Both HUAI_YUN and BEI_YUN statuses use the cycle-data path; every other status value goes
     * through shiguanStatusInit.
     */
    private void loadDataStatus(boolean isShowDialog) {
        int statusType = UserStatusDBUtil.with(getActivity()).getUserStatusByDb();
        switch (statusType) {
            case UserShared.HUAI_YUN:
                huaiyunOrBeiYunStatusInit(isShowDialog);
                break;
            case UserShared.BEI_YUN:
                huaiyunOrBeiYunStatusInit(isShowDialog);
                break;
            default:
                shiguanStatusInit(isShowDialog);
        }
    }

    /**
     * Refreshes the user's progress fields from the server, then rebuilds the card in onFinish, so
     * the card is redrawn whether the request succeeded or failed. A logged-out user skips the
     * request.
     */
    private void shiguanStatusInit(boolean isShowDialog) {
        if (UserShared.with(getActivity()).isLogin()) {

            if (isShowDialog) {
                progressDialog.show();
            }

            ApiClient.service.getMyInfo(UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), UserShared.with(getActivity()).getToken()).enqueue(new DefaultCallback<Result<UserInfo>>(getActivity()) {
                @Override
                public boolean onResultOk(int i, Headers headers, Result<UserInfo> userInfoResult) {
                    UserInfo userInfo = userInfoResult.getData();
                    if (userInfo != null) {
                        User user = UserShared.with(getActivity()).getUser();
                        user.getUserInfo().setProgress_type(userInfo.getProgress_type());
                        user.getUserInfo().setUser_progress(userInfo.getUser_progress());
                        UserShared.with(getActivity()).update(user);
                    }
                    return super.onResultOk(i, headers, userInfoResult);
                }

                @Override
                public void onFinish() {
                    if (isShowDialog) {
                        progressDialog.dismiss();
                    }
                    updateStatus();
                }
            });
        } else {
            updateStatus();
        }
    }


    /**
     * A logged-in user fetches cycle data, stores it in preferences and rebuilds the card, but
     * only when data comes back; a failed request leaves the card as it was. A logged-out user
     * reads local status rows instead.
     */
    private void huaiyunOrBeiYunStatusInit(boolean isShowDialog) {

        if (UserShared.with(getActivity()).isLogin()) {
            if (isShowDialog) {
                progressDialog.show();
            }

            ApiClient.service.get_extend_yj_info(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<ExtendInfo>>(getActivity()) {
                @Override
                public boolean onResultOk(int i, Headers headers, Result<ExtendInfo> extendInfoResult) {

                    ExtendInfo data = extendInfoResult.getData();
                    if (data != null) {
                        extendInfo = data;
                        extendInfo.setNoData(true);

                        // The default is 28. A value such as "27.3" is rounded up to 28, and an
                        // unparseable value keeps 28.
                        int cycle = 28;

                        try {
                            cycle = (int) Math.ceil(Double.valueOf(extendInfo.getMenstruation_cycle()));
                        } catch (Exception exception) {
                        }

                        // Saving must come before updateStatus, because updateStatus reads these
                        // values back from preferences.
                        UserShared.with(getActivity()).saveMenstruationInfo(cycle, extendInfo.getMenstruation_days(), extendInfo.getLast_menstruation(), extendInfo.getPreparation(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone());

                        updateStatus();
                    }
                    return super.onResultOk(i, headers, extendInfoResult);
                }

                @Override
                public void onFinish() {
                    if (isShowDialog) {
                        progressDialog.dismiss();
                    }
                }
            });

        } else {
            // Uses the first stored status row with an empty phone. If no row matches, extendInfo
            // keeps its previous values, but the card is still rebuilt through updateStatusByDb.
            List<UserStatusInfo> list = DbUtil.getInstance(App.getApp()).getQueryBuilder(UserStatusInfo.class).list();
            if (list != null && list.size() != 0) {
                for (UserStatusInfo userStatusInfo : list) {
                    if (StringUtils.isEmpty(userStatusInfo.getPhone())) {
                        extendInfo.setNoData(false);
                        extendInfo.setLast_menstruation(userStatusInfo.getBy_pre_time());
                        extendInfo.setMenstruation_cycle("" + userStatusInfo.getBy_cycle());
                        extendInfo.setMenstruation_days(userStatusInfo.getBy_day());
                        extendInfo.setPreparation(userStatusInfo.getBy_preparation());
                        UserShared.with(getActivity()).saveMenstruationInfo(userStatusInfo.getBy_cycle(), userStatusInfo.getBy_day(), userStatusInfo.getBy_pre_time(), userStatusInfo.getBy_preparation(), "");
                        break;
                    }
                }

                updateStatusByDb();
            } else {
                updateStatus();
            }
        }
    }


    /**
     * Fetches the shortcut grid. An empty phone is sent when logged out, along with a fixed
     * version string.
     */
    public void loadDataMore(boolean isShowDialog) {

        if (isShowDialog) {
            progressDialog.show();
        }

        int status = UserStatusDBUtil.with(getActivity()).getUserStatusByDb();

        // Any status of 30 or more is sent as SHI_GUAN, so 31 and 45 both request that status's
        // shortcuts.
        if (status >= 30) {
            status = UserShared.SHI_GUAN;
        }


        ApiClient.service.get_mian_more(UserShared.with(getActivity()).isLogin() ? UserShared.with(getActivity()).getUser().getUserInfo().getPhone() : "", status, "4.1.0").enqueue(new DefaultCallback<Result<List<More>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<List<More>> listResult) {
                moreList.clear();
                moreList.addAll(listResult.getData());

                return super.onResultOk(i, headers, listResult);
            }

            @Override
            public void onFinish() {
                if (isShowDialog) {
                    progressDialog.dismiss();
                }

                // Re-renders in onFinish, so a failed request still redraws the grid with the
                // previous list.
                fl_top_2.removeAllViews();
                View view = ViewManager.with(MainFragment.this).getMoreView(moreList);
                fl_top_2.addView(view);

            }
        });
    }

    public void loadDataToday(boolean isShowDialog) {

        if (isShowDialog) {
            progressDialog.show();
        }

        ApiClient.service.today_tips(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<TodayTips>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<TodayTips> todayTipsResult) {
                fl_top_3.removeAllViews();
                // The tips card is added only when the nested tip list is non-empty; otherwise the
                // slot stays empty.
                if (todayTipsResult.getData() != null && todayTipsResult.getData().getData() != null && todayTipsResult.getData().getData().size() != 0) {
                    View view = ViewManager.with(MainFragment.this).getTodayView(todayTipsResult.getData());
                    fl_top_3.addView(view);
                }
                return super.onResultOk(i, headers, todayTipsResult);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses whether or not this call showed the dialog.
                progressDialog.dismiss();
            }
        });
    }

    public void loadDataAD(boolean isShowDialog) {

        if (isShowDialog) {
            progressDialog.show();
        }

        ApiClient.service.top_adv(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<List<TopAdv>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<List<TopAdv>> topAdvListResult) {

                fl_top_5.removeAllViews();
                // Only the first returned ad is shown; with none, the slot is left empty.
                if (topAdvListResult.getData() != null && topAdvListResult.getData().size() > 0) {

                    TopAdv topAdv = topAdvListResult.getData().get(0);
                    View adsView = ViewManager.with(MainFragment.this).getADView(topAdv);
                    fl_top_5.addView(adsView);

                }
                return super.onResultOk(i, headers, topAdvListResult);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });


    }

    public void loadDataMall(boolean isShowDialog) {

        if (isShowDialog) {
            progressDialog.show();
        }

        ApiClient.service.get_shop_mall(UserShared.with(getActivity()).getToken()).enqueue(new DefaultCallback<Result<List<ItemMall>>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<List<ItemMall>> listResult) {
                fl_top_4.removeAllViews();
                // Appends one blank ItemMall after the server items, so the mall view receives n +
                // 1 entries.
                listResult.getData().add(new ItemMall());

                View view = ViewManager.with(MainFragment.this).getMallView(listResult.getData());
                fl_top_4.addView(view);
                return super.onResultOk(i, headers, listResult);
            }
        });
    }

    /**
     * Chooses the feed source. isLoadData true always uses the server. With false, page 1 tries
     * the newest cache rows and falls back to the server, and later pages read cache offsets.
     * isShowLoading also shows the loading overlay.
     */
    private void loadHeadlineData(boolean isShowLoading, boolean isLoadData) {
        if (isShowLoading) {
            pageStatusHelperMain.refreshPageStatus(2);
        }

        if (isLoadData) {
            loadHeadlineDataForServer(isShowLoading);
        } else {
            if (page == 1) {
                loadHeadlineDataForCacheOrServer();
            } else {
                loadHeadlineDataForCache();
            }
        }
    }

    private void loadHeadlineDataForCacheOrServer() {
        // The newest dbPageSize rows by auto-increment id, the same order cacheHeadlineData writes
        // them in.
        QueryBuilder queryBuilder = dbUtil.getQueryBuilder(HeadlinePost.class).orderDesc(HeadlinePostDao.Properties.Id).limit(dbPageSize);
        dbUtil.setDbCallBack(cacheDbCallBack);
        dbUtil.queryAsyncAll(HeadlinePost.class, queryBuilder);
    }

    private void loadHeadlineDataForCache() {
        // Offset dbPageSize * (page - 1); page 3 skips 30 rows. mDbCallBack appends the rows and
        // ends paging when none are left.
        QueryBuilder queryBuilder = dbUtil.getQueryBuilder(HeadlinePost.class).orderDesc(HeadlinePostDao.Properties.Id).limit(dbPageSize).offset(dbPageSize * (page - 1));
        dbUtil.setDbCallBack(mDbCallBack);
        dbUtil.queryAsyncAll(HeadlinePost.class, queryBuilder);
    }

    private void cacheHeadlineData(List<Post> postList) {
        if (postList != null && postList.size() != 0) {
            // Drops the time marker that addData(list, 0) appended to this same list, so that call
            // must run first. The list is then reversed so the first server post gets the highest
            // id. For [A, B, C] it inserts C, B, A, and the descending query returns A, B, C.
            postList.remove(postList.size() - 1);
            Collections.reverse(postList);
            dbUtil.insertAsyncBatch(HeadlinePost.class, postToHeadline(postList));//反向插入
        }
    }

    private void loadHeadlineDataForServer(boolean isShowProgressDialog) {
        updateCount = 0;

        ApiClient.service.get_posts(UserShared.with(getActivity()).getToken(), 0, UserStatusDBUtil.with(getActivity()).getUserStatusByDb()).enqueue(new DefaultCallback<Result<Posts>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<Posts> listResult) {

                if (listResult.getData().getList() != null && listResult.getData().getList().size() > 0) {
                    // Counted before addData appends the time marker, so the banner shows only the
                    // server's posts.
                    updateCount = listResult.getData().getList().size();
                    addData(listResult.getData().getList(), 0);//添加数据,插入流中的位置从0开始
                    cacheHeadlineData(listResult.getData().getList());//缓存数据
                    pageStatusHelperMain.refreshPageStatus(5);

                } else {
                    // An empty server result falls back to the cache page for the current page
                    // value.
                    loadHeadlineDataForCache();
                }
                return super.onResultOk(i, headers, listResult);
            }

            @Override
            public boolean onResultOtherError(int i, Headers headers, Result.Error error) {
                pageStatusHelperMain.refreshPageStatus(0);
                return super.onResultOtherError(i, headers, error);
            }

            @Override
            public boolean onCallException(Throwable throwable, Result.Error error) {
                // A network failure shows cached posts instead of the error state; only a
                // server-reported error uses the error state.
                loadHeadlineDataForCache();
                return super.onCallException(throwable, error);
            }

            @Override
            public void onFinish() {
                if (isShowProgressDialog) {
                    progressDialog.dismiss();
                }
                // Ends the pull-to-refresh animation whichever path the request took.
                smartRefreshLayout.finishRefresh();

                if (isShowLoadInfo) {
                    isShowLoadInfo = false;
                    // The banner is added as a header for 2000 ms. Zero new posts shows "没有更多数据";
                    // otherwise the template filled with updateCount is shown.
                    final TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_main_list_load_count, null);
                    if (updateCount == 0) {
                        tv.setText("没有更多数据");
                    } else {
                        tv.setText(updateCountTemplate.replace("*", "" + updateCount));
                    }

                    headlineAdapter.addHeaderView(tv);

                    smartRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            headlineAdapter.removeHeaderView(tv);
                        }
                    }, 2000);

                }
            }
        });
    }

    /**
     * Converts cached rows back to feed posts, turning the stored booleans into 0 or 1 flags. The
     * read flag is carried over, and the row id becomes dbPid so a later tap can update the row.
     * The comment count is stored as text and parsed back here.
     */
    private List<Post> headlineToPost(List<HeadlinePost> list) {
        List<Post> postList = new ArrayList<>();
        for (HeadlinePost headlinePost : list) {
            Post post = new Post(headlinePost.getPid(), headlinePost.getPost_title(), headlinePost.getPost_time(), headlinePost.getKeywords(), headlinePost.getClick_count(), headlinePost.getPost_imgs(), headlinePost.getIs_top() ? 1 : 0, headlinePost.getIs_digest() ? 1 : 0, headlinePost.getIs_editor() ? 1 : 0, headlinePost.getIs_public() ? 1 : 0, headlinePost.getIs_banner() ? 1 : 0, headlinePost.getUser_id(), headlinePost.getContent(), headlinePost.getPost_type(), headlinePost.getWinner_price(), headlinePost.getReply(), headlinePost.getManual_order(), headlinePost.getResource_url(), headlinePost.getTag_extend_1(), headlinePost.getClick_count_base(), headlinePost.getAdv_url(), headlinePost.getDiary_status(), headlinePost.getUser_name(), headlinePost.getHead_img(), headlinePost.getUser_level(), headlinePost.getUser_progress(), headlinePost.getProgress_type(), headlinePost.getRole(), headlinePost.getLevel_title(), headlinePost.getCategory_name(), Integer.parseInt(headlinePost.getComment()), headlinePost.getGood_count(), headlinePost.getType_name(), headlinePost.getTag_color(), headlinePost.getBest_reply_content(), headlinePost.getForum_role(), headlinePost.getHeader_show(), headlinePost.getLast_menstruation(), headlinePost.getPreparation());
            post.setRead(headlinePost.getIsRead());
            post.setDbPid(headlinePost.getId());
            postList.add(post);
        }
        return postList;
    }

    /**
     * The reverse of headlineToPost. A null id lets the database assign ids in insertion order,
     * and each new row starts unread.
     */
    private List<HeadlinePost> postToHeadline(List<Post> list) {
        List<HeadlinePost> headlinePostList = new ArrayList<>();
        for (Post post : list) {
            HeadlinePost headlinePost = new HeadlinePost(null, post.getPid(), post.getPost_title(), post.getPost_time(), post.getKeywords(), post.getClick_count(), post.getPost_imgs(), post.isIs_top() == 1 ? true : false, post.isIs_digest() == 1 ? true : false, post.isIs_editor() == 1 ? true : false, post.isIs_public() == 1 ? true : false, post.isIs_banner() == 1 ? true : false, post.getUser_id(), post.getContent(), post.getPost_type(), post.getWinner_price(), post.getReply(), post.getManual_order(), post.getResource_url(), post.getTag_extend_1(), post.getClick_count_base(), post.getAdv_url(), post.getDiary_status(), post.getUser_name(), post.getHead_img(), post.getUser_level(), post.getUser_progress(), post.getProgress_type(), post.getRole(), post.getLevel_title(), post.getCategory_name(), post.getComment() + "", post.getGood_count(), post.getType_name(), post.getTag_color(), post.getBest_reply_content(), post.getForum_role(), post.getHeader_show(), post.getLast_menstruation(), post.getPreparation(), false, "", "");
            headlinePostList.add(headlinePost);
        }
        return headlinePostList;
    }

    /**
     * Appends posts at the end, after computing each one's view type.
     */
    private void addData(List<Post> postList) {
        for (Post post : postList) {
            post.setItemType(getItemViewType(post));
        }
        headlineAdapter.addData(postList);
    }

    /**
     * Inserts a refresh at timeIndex. A post_type 99 time marker is appended after the new posts
     * when there are any.
     */
    private void addData(List<Post> postList, int timeIndex) {
        if (postList != null && postList.size() > 0) {
            Post tempPistPost = new Post();
            tempPistPost.setPost_type(99);
            postList.add(tempPistPost);
        }

        for (Post post : postList) {
            post.setItemType(getItemViewType(post));
        }

        int index = 0;

        //删除时间点的数据
        for (Post post : headlineAdapter.getData()) {
            // The first existing item with an empty title, which the old time marker has, is
            // removed so only one marker stays in the feed. The loop breaks right after removing
            // it because changing the list during a for-each would throw on the next step.
            if (StringUtils.isEmpty(post.getPost_title())) {
                headlineAdapter.getData().remove(index);
                headlineAdapter.notifyItemRemoved(index);
                break;
            }
            index++;
        }


        headlineAdapter.addData(timeIndex, postList);

        // Jumps to the top so the newly inserted posts are visible.
        rv_main.scrollToPosition(0);
    }


    /**
     * Maps a post to a row type. As a side effect it splits post_imgs on commas into image_list,
     * appending again on every call. For post_type 1 with images "a,b,c" and no banner flag it
     * returns 12; with one image it returns 6.
     */
    private int getItemViewType(Post post) {
        if (!StringUtils.isEmpty(post.getPost_imgs())) {
            String[] img_link = post.getPost_imgs().split(",");
            for (String str : img_link) {

                if (post.getImage_list() == null) {
                    post.setImage_list(new ArrayList<>());
                }

                post.getImage_list().add(str);
            }
        }

        switch (post.getPost_type()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:

                if (TextUtils.isEmpty(post.getPost_imgs())) {
                    return 3;//没有图片
                } else {
                    // A banner post with images returns 2 without a head image and 1 with one.
                    if (post.isIs_banner() == 1 && TextUtils.isEmpty(post.getHead_img())) {
                        return 2;//BANNER 一张图
                    } else if (post.isIs_banner() == 1 && !TextUtils.isEmpty(post.getHead_img())) {
                        return 1;
                    } else {
                        if (post.getImage_list().size() > 2) {
                            return 12;//有3个图
                        } else {
                            return 6;//一个图
                        }
                    }
                }
            case 3:
                return 5;
            case 7:
                if (post.isIs_banner() == 1) {
                    return 7;
                } else {
                    if (TextUtils.isEmpty(post.getPost_imgs())) {
                        return 9;
                    } else {
                        return 8;
                    }
                }
            case 98:
                return 98;
            case 99:
                return 99;//时间点
        }
        // Unlisted post types use the no-image row type 3.
        return 3;
    }

    /**
     * Callbacks the host activity implements to handle navigation and refreshes that reach beyond
     * this fragment.
     */
    public interface OnMainFragmentListener {
        void changeAdviser();

        void onChangeProgress();

        void gotoQuestion();

        void gotoPostDetal(String pid, String title);

        void gotoQz();

        void onNotify();

        void onLoginReload();

        void onGotoSign();
    }

    /**
     * Lets the host refresh its red-dot indicators; called from onActivityCreated.
     */
    public interface OnFragmentByMainInteractionListener {
        void reLoadRedPoint();
    }


}
