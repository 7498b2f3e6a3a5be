/*
 * Shows one forum circle. The circle id and name come from the launching intent, and the name
 * picks the header theme. A get_hot_config response then fills the counts, the join/leave button,
 * a scrolling message strip, a ranking row and two tabbed post lists. Control runs from
 * initVariables to initViews and then to loadData, which hands the response to updateView; the
 * first response builds the SubHotForumFragment tabs and later ones reload them. Chat taps look
 * up, join or list Hyphenate groups on plain threads and return through runOnUiThread. EventBus
 * registration in initViews, paired with unregistration in onDestroy, brings login and post-action
 * events back into this screen.
 */
package com.belnetec.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupInfo;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.forum.TopMasterActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.HotConfig;
import com.belnetec.entity.RankItem;
import com.belnetec.entity.Result;
import com.belnetec.entity.TopPost;
import com.belnetec.entity.common.Event_LoginSucceedCallback;
import com.belnetec.fragment.AddPostMainButtonDialog;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.CreateQLDialog;
import com.belnetec.fragment.SubHotForumFragment;
import com.belnetec.fragment.X5WebByLuckyCircleFragment;
import com.belnetec.fragment.adapter.MyFragmentPagerAdapter;
import com.belnetec.fragment.common.SingleSelectionFragment;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.EMUtils;
import com.belnetec.utils.GlideCircleTransformWithBorder;
import com.belnetec.widget.magicIndicator.titles.ScaleTransitionPagerTitleView;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AddPostMainButtonDialog.IClickAction so the post-action dialog can hand the chosen
 * action id to clickAction, which Event_Share_Ok also calls again after a login.
 */
public class HotForumActivity extends AppBaseActivity implements AddPostMainButtonDialog.IClickAction{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.iv_title_bg)
    ImageView iv_title_bg;
    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Modal loader shown around the background group lookups and joins; it is built in initViews
     * with setCancelable(false), so the user cannot dismiss it while a worker thread runs.
     */
    private ProgressDialog progressDialog;

    /**
     * Text of the failure snackbar after a group join fails; both join threads replace it with a
     * different message when the HyphenateException error code is 604, and the replaced text stays
     * for later failures.
     */
    String errorTips = "该圈子无法进入";

    /**
     * 标题
     */
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    /**
     * 参与人数
     */
    @BindView(R.id.tv_user_count)
    TextView tv_user_count;
    /**
     * 帖子总量
     */
    @BindView(R.id.tv_topic_count)
    TextView tv_topic_count;
    /**
     * 参与按钮
     */
    @BindView(R.id.tv_join)
    TextView tv_join;
    /**
     * 群聊按钮
     */
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    /**
     * 留言布局
     */
    @BindView(R.id.smv_tips)
    SimpleMarqueeView smv_tips;
    /**
     * 群聊布局
     */
    @BindView(R.id.ll_chat)
    View ll_chat;
    /**
     * 排行榜
     */
    @BindView(R.id.ll_ranking_list)
    LinearLayout ll_ranking_list;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * 最新发布
     * 最新回复
     */
    @BindView(R.id.tv_new_reply)
    TextView tv_new_reply;

    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * 参数
     */

    private String id;
    /**
     * Circle name from the intent; besides the titles it picks the avatar in initViews and the
     * header theme in renderTvBtn by exact string match, and it prefixes the chat group rows in
     * the popup.
     */
    private String name;
    /**
     * Holds the two tab titles from string resources; index 0 and 1 line up with the two fragments
     * that updateTagsView adds to signFragmentOnes.
     */
    private List<String> titleList;
    /**
     * Tab fragments, filled once by updateTagsView; the refresh listener, updateView and
     * tv_new_reply cast every entry to SubHotForumFragment, so only that type may be added. An
     * empty list means the tabs are not built yet.
     */
    private List<BaseFragment> signFragmentOnes;
    /**
     * 缺省页
     */
    private PageStatusHelper pageStatusHelperMain;

    /**
     * Comma-separated group ids from the config; tv_chat treats a value without a comma as a
     * single group and hands a value with commas to showListPopupWindow.
     */
    private String chatGroups;
    private boolean isAdmin;
    /**
     * True when the server reports joined as "0"; the join button then shows the join label, and a
     * tap calls join(true), which sends join_in_forum instead of the leave flow.
     */
    private boolean isJoiend;
    private int index = 0;

    /**
     * When set, createQz dismisses it and sets it to null after a group is created.
     */
    private CreateQLDialog createQLDialog;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Ids split from chatGroups; updateView appends to it on every load without clearing it, so an
     * id can appear more than once, but each matching loop breaks on its first hit, so a group is
     * still added once per scan.
     */
    private List<String> strGroupList = new ArrayList<>();

    /**
     * Reset at each chat tap and set by the single-group worker thread when the user already
     * belongs to the group; the UI-thread runnable then reads it to decide whether the chat intent
     * gets the isNew extra.
     */
    boolean flag = false;

    /**
     * Reads the circle id and name and prepares the tab titles and fragment list before initViews
     * uses them.
     */
    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
        }

        // An empty id or name toasts and calls finish(), but this method still goes on and builds
        // the title and fragment lists.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
            ToastUtils.with(this).show("参数异常");
            finish();
        }

        titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.hot_forum_tab_1));
        titleList.add(getResources().getString(R.string.hot_forum_tab_2));
        signFragmentOnes = new ArrayList<>();
    }

    /**
     * Sets up every view once: layout and bindings, immersive toolbar, page-status helper,
     * collapsing title, loader, avatar, theme, pull-to-refresh and EventBus; data loading itself
     * starts in loadData.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hot_forum_2);
        // Binding must follow setContentView and come before any @BindView field below is touched,
        // or those fields are still null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        setImmersiveStatusBar(true, getResources().getColor(R.color.transparent), null);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // The status helper wraps the refresh layout; its error and empty taps both call
        // loadData(true), so the retry shows the helper's loading state again.
        pageStatusHelperMain = PageStatusUtil.with(this).getPageStatusHelper();
        pageStatusHelperMain.bindView(smartRefreshLayout);
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View view) {
                loadData(true);
            }
        });
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View view) {
                loadData(true);
            }
        });
        getSupportActionBar().setTitle("");
        // The toolbar lives in a FrameLayout, so a top margin equal to the status bar height keeps
        // it below the transparent status bar set just above.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        // While fully expanded the toolbar title is blank because the header's tv_title already
        // shows the name; fully collapsed shows the name, and other states keep whatever text was
        // last set.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tv_toolbar_title.setText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tv_toolbar_title.setText(name);
                }
            }
        });

        // Created before the data and chat paths that show it; the message is the shared loading
        // string.
        progressDialog =  ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Maps the circle name to an avatar: four exact names give types 0 to 3 and any other name
        // gives -1. For example "试管婴儿圈" gives type 1 and then icon_item_good_circle_hot_bg_2,
        // while an unlisted name ends on icon_item_good_circle_hot_bg_5.
        int type = 0;
        switch (name) {
            case "备孕交流圈":type = 0;
                break;
            case "试管婴儿圈":type = 1;
                break;
            case "好孕妈妈圈":type = 2;
                break;
            case "难孕难育圈":type = 3;
                break;
            default:type = -1;
                break;
        }
        int res;
        switch (type) {
            case 0:
                res = R.drawable.icon_item_good_circle_hot_bg_1;
                break;
            case 1:
                res = R.drawable.icon_item_good_circle_hot_bg_2;
                break;
            case 2:
                res = R.drawable.icon_item_good_circle_hot_bg_3;
                break;
            case 3:
                res = R.drawable.icon_item_good_circle_hot_bg_4;
                break;
            default:
                res = R.drawable.icon_item_good_circle_hot_bg_5;
                break;
        }
        GlideApp.with(this)
                .load(res)
                .circleCrop()
                .into(iv);

        // Applies the theme before any data arrives; updateView restyles the button once the
        // joined state is known.
        renderTvBtn();

        // Pull-to-refresh calls loadData(false) so the full-page status overlay stays hidden, and
        // it also makes each tab fragment reload its own list from the start.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
                for (BaseFragment baseFragment : signFragmentOnes) {
                    ((SubHotForumFragment) baseFragment).loadListData(true);
                }
            }
        });

        // Needed for Event_Share_Ok to receive login and action events; onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    /**
     * 渲染排行榜
     * */
    private void renderRankingList(ArrayList<RankItem> data) {
        // Clears the old cells first so repeated loads don't stack rows; a null list leaves the
        // row empty. Each entry gets a 50x60 dp slot with a 20 px right margin (plain pixels, not
        // dp), and its 1-based rank follows list order, so item 0 is rank 1.
        ll_ranking_list.removeAllViews();
        if (data == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ConvertUtils.dp2px(50), ConvertUtils.dp2px(60));
        layoutParams.rightMargin = 20;
        for (int i = 0; i < data.size(); i++) {
            ll_ranking_list.addView(createRankItem(i+1, data.get(i).getHead_img()), layoutParams);
        }
    }

    /**
     * Builds one ranking cell for a 1-based rank. Ranks up to 3 show the medal view and ranks 4 to
     * 10 the numbered badge; above 10 neither badge is made visible and only the avatar is loaded.
     * A tap on any cell opens TopMasterActivity for this circle id.
     */
    private View createRankItem(int index, String url) {
        // Inflated without a parent; the size comes from the layout params that renderRankingList
        // passes to addView.
        View view = LayoutInflater.from(this).inflate(R.layout.view_item_ranking_list, null);
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                TopMasterActivity.startActivity(HotForumActivity.this, id);
            }
        });
        ImageView iv_ranking_3 = view.findViewById(R.id.iv_ranking_3);
        ImageView iv_ranking = view.findViewById(R.id.iv_ranking);
        ImageView iv_1 = view.findViewById(R.id.iv);
        // Ranks 4 to 10 load their #f5f5f5-bordered avatar here because their switch cases below
        // only set the badge; ranks 1 to 3 load the avatar in their own cases with a colored
        // border.
        if (index <= 3) {
            iv_ranking_3.setVisibility(View.VISIBLE);
        } else if (index <= 10) {
            iv_ranking.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                    .load(url)
                    .circleCrop()
                    .placeholder(R.drawable.icon_head)
                    .transform(new GlideCircleTransformWithBorder(this, 1, Color.parseColor("#f5f5f5")))
                    .into(iv_1);
        }
        // For example rank 2 sets icon_ranking_list_2 and a #C7D0D9 border, rank 7 only sets badge
        // 7, and rank 12 reaches the default branch, which loads the avatar with the #f5f5f5
        // border.
        switch (index) {
            case 1:iv_ranking_3.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_1));
                GlideApp.with(this)
                        .load(url)
                        .circleCrop()
                        .placeholder(R.drawable.icon_head)
                        .transform(new GlideCircleTransformWithBorder(this, 1, Color.parseColor("#F5D36E")))
                        .into(iv_1);
                break;
            case 2:iv_ranking_3.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_2));
                GlideApp.with(this)
                        .load(url)
                        .circleCrop()
                        .placeholder(R.drawable.icon_head)
                        .transform(new GlideCircleTransformWithBorder(this, 1, Color.parseColor("#C7D0D9")))
                        .into(iv_1);
                break;
            case 3:iv_ranking_3.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_3));
                GlideApp.with(this)
                        .load(url)
                        .circleCrop()
                        .placeholder(R.drawable.icon_head)
                        .transform(new GlideCircleTransformWithBorder(this, 1, Color.parseColor("#DE9059")))
                        .into(iv_1);
                break;
            case 4: iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_4));
                break;
            case 5:iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_5));
                break;
            case 6:iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_6));
                break;
            case 7:iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_7));
                break;
            case 8:iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_8));
                break;
            case 9:iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_9));
                break;
            case 10:iv_ranking.setImageDrawable(getResources().getDrawable(R.drawable.icon_ranking_list_10));
                break;
            default:
                GlideApp.with(this)
                        .load(url)
                        .circleCrop()
                        .placeholder(R.drawable.icon_head)
                        .transform(new GlideCircleTransformWithBorder(this, 1, Color.parseColor("#f5f5f5")))
                        .into(iv_1);
                break;
        }
        return view;
    }

    /**
     * Themes the header image, the join button background and the collapsed toolbar color from the
     * circle name, and resets the text to white to undo the gray joined style that updateView may
     * have set. The mapping differs from initViews: "备孕交流圈" is not listed and gets the default
     * theme 1, while "情感交流圈" gets theme 5. For example "难孕难育圈" gives type 3, which means
     * image_bg_hot_forum_4 and #fca37f.
     */
    private void renderTvBtn() {
        tv_join.setTextColor(Color.parseColor("#FFFFFF"));
        int type = 0;
        switch (name) {
            case "好孕妈妈圈":type = 2;
                break;
            case "试管婴儿圈":type = 1;
                break;
            case "难孕难育圈":type = 3;
                break;
            case "情感交流圈":type = 4;
                break;
            default:type = -1;
                break;
        }
        switch (type) {
            case 1:
                iv_title_bg.setImageResource(R.drawable.image_bg_hot_forum_2);
                tv_join.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_line_no_bg_71cae4));
                collapsingToolbar.setContentScrimColor(Color.parseColor("#71cae4"));
                break;
            case 2:
                iv_title_bg.setImageResource(R.drawable.image_bg_hot_forum_3);
                tv_join.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_line_no_bg_f79597));
                collapsingToolbar.setContentScrimColor(Color.parseColor("#f79597"));
                break;
            case 3:
                iv_title_bg.setImageResource(R.drawable.image_bg_hot_forum_4);
                tv_join.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_line_no_bg_fca37f));
                collapsingToolbar.setContentScrimColor(Color.parseColor("#fca37f"));
                break;
            case 4:
                iv_title_bg.setImageResource(R.drawable.image_bg_hot_forum_5);
                tv_join.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_line_no_bg_89a4d6));
                collapsingToolbar.setContentScrimColor(Color.parseColor("#89a4d6"));
                break;
            default:
                iv_title_bg.setImageResource(R.drawable.image_bg_hot_forum_1);
                tv_join.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_line_no_bg_f878a0));
                collapsingToolbar.setContentScrimColor(Color.parseColor("#f878a0"));
                break;
        }
    }

    /**
     *
     * *******************************************************************************************
     * 网络操作
     * *******************************************************************************************
     * */

    private void loadData(boolean isRefresh) {
        // Fetches the circle config with token, phone and circle id. With isRefresh true the
        // status helper goes to state 2 before the call and to 5, 3 or 0 on success, cancel or
        // another error; with false it is left alone. Each override also calls super, so
        // DefaultCallback's own handling still runs.
        if (isRefresh) {
            pageStatusHelperMain.refreshPageStatus(2);
        }
        ApiClient.service.get_hot_config(
                UserShared.with(HotForumActivity.this).getToken(),
                UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(),
                id
        ).enqueue(new DefaultCallback<Result<HotConfig>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<HotConfig> result) {
                // The views are filled before the status switches to 5, so the content is ready
                // when the overlay changes.
                updateView(result.getData());
                if (isRefresh) {
                    pageStatusHelperMain.refreshPageStatus(5);
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public boolean onCallCancel() {
                if (isRefresh) {
                    pageStatusHelperMain.refreshPageStatus(3);
                }
                return super.onCallCancel();
            }

            @Override
            public boolean onResultOtherError(int code, Headers headers, Result.Error error) {
                if (isRefresh) {
                    pageStatusHelperMain.refreshPageStatus(0);
                }
                return super.onResultOtherError(code, headers, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh animation for both the pull path and the other loadData
                // calls.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 更新视图
     * */
    private void updateView(HotConfig data) {
        // Replaces the marquee and header counts from the response; user and total go straight
        // into setText, so they are expected as strings.
        updateSMV(data.getLast_msg());
        tv_title.setText(name);
        tv_user_count.setText(data.getUser());
        tv_topic_count.setText(data.getTotal());
        // A joined value of "0" shows the join label with the themed button; any other value, null
        // included, shows the joined label in #777777 on the f0f0f0 background.
        isJoiend = "0".equals(data.getJoined());
        if (isJoiend) {
            tv_join.setText(getResources().getString(R.string.lucky_circle_hot_join));
            renderTvBtn();
        } else {
            tv_join.setText(getResources().getString(R.string.lucky_circle_hot_join_already));
            tv_join.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_line_no_bg_f0f0f0));
            tv_join.setTextColor(Color.parseColor("#777777"));
        }
        // Reads isJoiend when tapped, so it always uses the latest load; a logged-out user goes to
        // LoginActivity with NeedCallback and request code 1 instead.
        tv_join.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (UserShared.with(HotForumActivity.this).isLogin()) {
                    join(isJoiend);
                } else {
                    navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), 1);
                }
            }
        });

        // Splits the ids on commas, for example "a,b" appends a and b to strGroupList; an empty or
        // null value appends nothing.
        chatGroups = data.getChat_groups();
        if (!TextUtils.isEmpty(chatGroups)) {
            String[] arrGroupId = chatGroups.split(",");
            for (String s : arrGroupId) {
                strGroupList.add(s);
            }
        }
        // The first load builds the tabs; later loads pass the new tags and top posts to the
        // existing fragments, so the pager and indicator are not rebuilt.
        if (signFragmentOnes == null || signFragmentOnes.size() == 0) {
            updateTagsView(data.getTags_config(), data.getTop_posts());
        } else {
            for (BaseFragment baseFragment : signFragmentOnes) {
                ((SubHotForumFragment) baseFragment).reloadView(data.getTags_config(), data.getTop_posts());
            }
        }
        renderRankingList(data.getRank_list());
    }

    /**
     * 滚动留言视图更新
     * */
    private void updateSMV(ArrayList<String> messageList) {
        // Only a non-empty list installs a new marquee factory; null or empty keeps the previous
        // messages flipping.
        if (messageList != null && messageList.size() > 0) {
            SimpleMF marqueeFactory_data = new SimpleMF<>(this);
            marqueeFactory_data.setData(messageList);
            smv_tips.setMarqueeFactory(marqueeFactory_data);
            smv_tips.startFlipping();
        }
    }

    /**
     * 参与更新
     * */
    private void join(boolean joined) {
        // True joins at once through join_in_forum; false first asks for confirmation, and only
        // the negative "退出" button sends join_out_forum while the positive button does nothing. A
        // success reloads with the loading state, and each request's onFinish posts an
        // Event_LoginSucceedCallback with code 665.
        if (joined) { //true 参与，false 退出
            ApiClient.service.join_in_forum(
                    UserShared.with(this).getToken(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(),
                    id
            ).enqueue(new DefaultCallback<Result<Object>>(this) {
                @Override
                public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                    loadData(true);
                    return super.onResultOk(code, headers, result);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    EventBus.getDefault().post(new Event_LoginSucceedCallback(665));
                }
            });
        } else {
            AlertDialogUtils.createBuilder(HotForumActivity.this)
                    .setTitle("提示")
                    .setMessage("确认退出该圈子?")
                    .setNegativeButton("退出", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            ApiClient.service.join_out_forum(
                                    UserShared.with(HotForumActivity.this).getToken(),
                                    UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(),
                                    id
                            ).enqueue(new DefaultCallback<Result<Object>>(HotForumActivity.this) {
                                @Override
                                public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                                    loadData(true);
                                    return super.onResultOk(code, headers, result);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    EventBus.getDefault().post(new Event_LoginSucceedCallback(665));
                                }

                            });
                        }
                    }).setPositiveButton("取消", new OnAppDialogClickListener() {
                            @Override
                            protected void onAppClick(DialogInterface dialog, int which) {
                            }
                    })
                    .show();
        }
    }

    /**
     * 更新圈子相关tags
     * */
    private void updateTagsView(String tagsStr, ArrayList<TopPost> topPosts) {
        // The first tab gets the top posts and the second gets null; both share the circle id and
        // tag string. The sort button is hidden on position 1 because tv_new_reply only changes
        // the order of fragment 0.
        signFragmentOnes.add(SubHotForumFragment.newInstance(id, titleList.get(0), tagsStr, topPosts));
        signFragmentOnes.add(SubHotForumFragment.newInstance(id, titleList.get(1), tagsStr, null));
        // Must run after both fragments are added, because the adapter and offscreen limit are
        // sized from these lists.
        initMagicIndicator(magic_indicator, view_pager, titleList, signFragmentOnes);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tv_new_reply.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 数据加载
     * */

    @Override
    protected void loadData() {
        // Lifecycle entry point from AppBaseActivity; it always uses the full-page loading state.
        loadData(true);
    }

    /**
     * 初始化标签指示器
     * */
    private void initMagicIndicator(MagicIndicator magicIndicator, ViewPager mViewPager, List<String> mDataList, List<BaseFragment> signFragmentList) {
        // Builds the tab strip: a CommonNavigator whose adapter draws one scaled title per entry
        // in mDataList and a wrap-content line indicator, then binds it to the pager.
        magicIndicator.setBackgroundResource(R.drawable.indicator_hospital_round_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Gradient 120 px wide with mirror tiling, used as the indicator line's paint shader, so
        // the two colors repeat back and forth past 120 px.
        final LinearGradient lg = new LinearGradient(0, 0, 120, 0, getResources().getColor(R.color.color_E04378),
                getResources().getColor(R.color.color_F09595), Shader.TileMode.MIRROR);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs rather than failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(position));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_4d));
                // Normal and selected colors are the same, so the selected tab stands out only
                // through the scale transition and the indicator.
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_4d));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects the page first; the cast and reload sit in a catch-all, so a
                        // fragment of another type only switches the page.
                        mViewPager.setCurrentItem(position);
                        try {
                            ((X5WebByLuckyCircleFragment) signFragmentList.get(position)).reload();
                        } catch (Exception e) {

                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.getPaint().setShader(lg);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The limit equals the tab count, two, so both fragments stay alive and the refresh loop
        // can reach both of them.
        view_pager.setOffscreenPageLimit(titleList.size());
        view_pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), signFragmentList));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Builds a thread address that carries the post id, the user's phone and token as query
     * values, and opens it with the title in BrowserBridgeX5Activity.
     */
    private void gotoPostDetal(String post_id, String title) {
        String uri = "https://app.example/forum/thread/id/" + post_id + "?phone=" + UserShared.with(this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(this).getToken();
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", uri).putExtra("EXTRAS_TITLE", title));
    }

    /**
     * Routes a chat tap: logged out goes to login, no ids shows a toast, one id joins or opens
     * that group, and several ids open the group list.
     */
    @OnClick(R.id.tv_chat)
    public void tv_chat() {
        flag = false;
        if (!UserShared.with(this).isLogin()) {
            navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true));
            return;
        }
        if (TextUtils.isEmpty(chatGroups)) {
            ToastUtils.with(this).show("暂无圈子");
        } else if (!chatGroups.contains(",")) {
            // Single group: a worker thread checks the user's joined groups on the server and
            // joins only when this id is absent; the loader stays up until the UI-thread runnable
            // ends it.
            progressDialog.show();
            new Thread(new Runnable() {

                // Set only when the group is found among joined groups; after a fresh join it
                // stays null, so the chat title falls back to the circle name.
                String finalTitle;

                @Override
                public void run() {
                    boolean isSuccess = true;
                    try {
                        List<EMGroup> list = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                        for (EMGroup emGroup : list) {
                            if (chatGroups.equals(emGroup.getGroupId())) {
                                flag = true;
                                finalTitle = emGroup.getGroupName();
                                break;
                            }
                        }
                        if (!flag) {
                            EMClient.getInstance().groupManager().joinGroup(chatGroups);
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        isSuccess = false;
                        // Any HyphenateException marks failure; code 604 also swaps in the other
                        // snackbar message.
                        if (e.getErrorCode() == 604) {
                            errorTips = "该圈子人数已满";
                        }
                    } finally {
                        if (isSuccess) {
                            try {
                                // After a match or a successful join the worker waits one second
                                // before handing off to the UI thread to open the chat.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    Intent intent = EMUtils.getIMGroupIntent(chatGroups, UserShared.with(HotForumActivity.this).getUser().getUserInfo().getHead_img(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getUser_name(), "",
                                            StringUtils.isEmpty(finalTitle) ? name : finalTitle, UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), StringUtils.isEmpty(finalTitle) ? name : finalTitle);
                                    // Marks the intent as new only when this tap performed the
                                    // join.
                                    if (!flag) {
                                        intent.putExtra("isNew", true);
                                    }
                                    navigateTo("com.belnetec.activity.other.hx.ChatGroupActivity", intent);
                                }
                            });

                        } else {
                            // The failure path keeps the user on this screen and shows errorTips
                            // on root.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SnackbarHelper.with(HotForumActivity.this).showFail(root, errorTips, "");
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }
                }

            }).start();
        } else {
            showListPopupWindow(ll_chat);
        }
    }

    /**
     * Makes sure the helpdesk ChatClient is logged in, using the phone as both user name and
     * password, then creates the group; login errors are ignored and no group is made.
     */
    private void createQl(String groupName, String content) {
        if (ChatClient.getInstance().isLoggedInBefore()) {
            createQz(groupName, content);
        } else {
            String phone = UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone();
            ChatClient.getInstance().login(phone, phone, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    createQz(groupName, content);
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    /**
     * Creates a public open-join group for up to 200 members with no initial members on a worker
     * thread, after first refreshing the joined list from the server. Success toasts the group
     * name and closes createQLDialog on the UI thread; the failure toast is issued from the worker
     * thread itself.
     */
    private void createQz(final String title, String content) {
        final EMGroupOptions option = new EMGroupOptions();
        option.maxUsers = 200;
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    EMGroup emGroup = EMClient.getInstance().groupManager().createGroup(title, content, new String[]{}, "", option);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.with(HotForumActivity.this).show(emGroup.getGroupName() + " 创建成功");
                            if (createQLDialog != null) {
                                createQLDialog.dismiss();
                                createQLDialog = null;
                            }
                        }
                    });
                } catch (HyphenateException e) {
                    ToastUtils.with(HotForumActivity.this).show(" 创建失败");
                }
            }

        }).start();
    }

    /**
     * Resolves several group ids: it opens a group the user already joined, or else lists the
     * public groups in strGroupList with their fill level and joins the one picked.
     */
    private void showListPopupWindow(final View viewAnchor) {
        progressDialog.show();
        // Shared between the worker thread and the UI runnable; the UI side reads them only after
        // the worker has finished filling them.
        final List<EMGroup> grouplist = new ArrayList<>();
        final List<EMGroupInfo> groupInfoList = new ArrayList<>();
        final List<String> groupInfoListTips = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    grouplist.clear();
                    // Keeps the joined groups whose id is in strGroupList, in server order.
                    List<EMGroup> list = EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                    for (EMGroup emGroup : list) {
                        for (String s : strGroupList) {
                            if (emGroup.getGroupId().equals(s)) {
                                grouplist.add(emGroup);
                                break;
                            }
                        }
                    }
                    // A joined match opens the first one right away; the finally block still runs,
                    // dismisses the loader and returns early because grouplist is not empty, so no
                    // popup appears.
                    if (grouplist.size() != 0) {
                        Intent intent = EMUtils.getIMGroupIntent(grouplist.get(0).getGroupId(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getHead_img(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getUser_name(), "",
                                grouplist.get(0).getGroupName(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), grouplist.get(0).getGroupName());
                        navigateTo("com.belnetec.activity.other.hx.ChatGroupActivity", intent);
                        return;
                    }
                    // Fetches up to 999 public groups from cursor "0" and keeps those whose id is
                    // in strGroupList; the ones not found there never appear.
                    EMCursorResult<EMGroupInfo> result = EMClient.getInstance().groupManager().getPublicGroupsFromServer(999, "0");
                    List<EMGroupInfo> groups = result.getData();
                    List<EMGroupInfo> infoList = new ArrayList<>();
                    for (EMGroupInfo emGroupInfo : groups) {
                        for (String s : strGroupList) {
                            if (emGroupInfo.getGroupId().equals(s)) {
                                infoList.add(emGroupInfo);
                                break;
                            }
                        }
                    }
                    // Copies each matching public group not already in grouplist as a fresh
                    // id-and-name info; grouplist is empty at this point, so every match is
                    // copied.
                    for (EMGroupInfo groupInfo : infoList) {
                        boolean isNew = true;
                        for (EMGroup emGroup : grouplist) {
                            if (groupInfo.getGroupId().equals(emGroup.getGroupId())) {
                                isNew = false;
                            }
                        }
                        if (isNew) {
                            EMGroupInfo emGroupInfo = new EMGroupInfo(groupInfo.getGroupId(), groupInfo.getGroupName());
                            groupInfoList.add(emGroupInfo);
                        }
                    }
                    // Queries each group for counts. For example 150 of 200 members gives "name
                    // (150/200)", a full group gives "name (已满)", and a failed query gives the
                    // circle name with "(进入)", so each info gets exactly one tip.
                    for (EMGroupInfo info : groupInfoList) {
                        try {
                            EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(info.getGroupId());
                            if (group.getMemberCount() >= group.getMaxUserCount()) {
                                groupInfoListTips.add(info.getGroupName() + " " + "(已满)");
                            } else {
                                groupInfoListTips.add(info.getGroupName() + " " + "(" + group.getMemberCount() + "/" + group.getMaxUserCount() + ")");
                            }
                        } catch (Exception e1) {
                            groupInfoListTips.add(name + "(进入)");
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not the lookups threw, so the loader is always dismissed; a
                    // HyphenateException from the joined or public fetch leaves the lists partly
                    // filled.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            if (grouplist.size() != 0) {
                                return;
                            }
                            ListPopupWindow listPopupWindow = new ListPopupWindow(HotForumActivity.this);
                            List<String> dataList = new ArrayList<>();
                            for (EMGroup emGroup : grouplist) {
                                dataList.add(name + " (" + emGroup.getMemberCount() + "/" + emGroup.getMaxUserCount() + ")");
                            }
                            // Rows are prefixed with the circle name. When every info has a tip
                            // the prepared tips are used; otherwise the counts are queried again
                            // here for each info.
                            if (groupInfoListTips.size() == groupInfoList.size()) {
                                for (int i = 0; i < groupInfoList.size(); i++) {
                                    dataList.add(name + groupInfoListTips.get(i));
                                }
                            } else {
                                for (EMGroupInfo info : groupInfoList) {
                                    try {
                                        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(info.getGroupId());
                                        if (group.getMemberCount() >= group.getMaxUserCount()) {
                                            dataList.add(name + " " + "(已满)");
                                        } else {
                                            dataList.add(name + " " + "(" + group.getMemberCount() + "/" + group.getMaxUserCount() + ")");
                                        }
                                    } catch (Exception e1) {
                                        dataList.add(name + "(进入)");
                                    }
                                }
                            }
                            // No rows means no matching public group was found, and a failure
                            // snackbar is shown instead of the popup.
                            if (dataList.size() == 0) {
                                SnackbarHelper.with(HotForumActivity.this).showFail(smartRefreshLayout, "进入圈子失败", "圈子信息异常，指定圈子不是公开群。");
                                return;
                            }
                            listPopupWindow.setAdapter(new ArrayAdapter<>(
                                    getApplicationContext(),
                                    R.layout.textview_item_ql,
                                    dataList));
                            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                    // Row positions list joined groups first and the public infos
                                    // after them, so a position at or past grouplist.size() maps
                                    // to groupInfoList at position minus that size.
                                    if (grouplist.size() > position) {
                                        EMGroup group = grouplist.get(position);
                                        Intent intent = EMUtils.getIMGroupIntent(group.getGroupId(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getHead_img(),
                                                UserShared.with(HotForumActivity.this).getUser().getUserInfo().getUser_name(), "", group.getGroupName(),
                                                UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), group.getGroupName());
                                        navigateTo("com.belnetec.activity.other.hx.ChatGroupActivity", intent);
                                        listPopupWindow.dismiss();
                                        return;
                                    } else {
                                        progressDialog.show();
                                        final EMGroupInfo info = groupInfoList.get(position - grouplist.size());
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                boolean isSuccess = true;
                                                try {
                                                    // Joining runs on its own thread; success opens the
                                                    // chat marked isNew and closes the popup, and
                                                    // failure shows errorTips and closes it.
                                                    EMClient.getInstance().groupManager().joinGroup(info.getGroupId());
                                                } catch (HyphenateException e) {
                                                    isSuccess = false;
                                                    if (e.getErrorCode() == 604) {
                                                        errorTips = "该圈子人数已满";
                                                    }
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                    isSuccess = false;
                                                } finally {
                                                    if (isSuccess) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progressDialog.dismiss();
                                                                Intent intent = EMUtils.getIMGroupIntent(info.getGroupId(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getHead_img(),
                                                                        UserShared.with(HotForumActivity.this).getUser().getUserInfo().getUser_name(), "", info.getGroupName(),
                                                                        UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(HotForumActivity.this).getUser().getUserInfo().getPhone(), info.getGroupName());
                                                                intent.putExtra("isNew", true);
                                                                navigateTo("com.belnetec.activity.other.hx.ChatGroupActivity", intent);
                                                                listPopupWindow.dismiss();
                                                            }
                                                        });
                                                    } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                SnackbarHelper.with(HotForumActivity.this).showFail(root, errorTips, "");
                                                                progressDialog.dismiss();
                                                                listPopupWindow.dismiss();
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }).start();
                                    }
                                }

                            });
                            // Fixed 600 px height; a non-modal popup lets taps outside it reach
                            // the screen.
                            listPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                            listPopupWindow.setHeight(600);
                            listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_bg_round_white));
                            listPopupWindow.setAnchorView(viewAnchor);
                            listPopupWindow.setModal(false);
                            listPopupWindow.show();
                        }
                    });
                }
            }

        }).start();

    }

    /**
     * Opens the member list for this circle id.
     */
    @OnClick({R.id.iv_user, R.id.tv_user})
    public void onUserList() {
        navigateTo("com.belnetec.activity.forum.ForumUserActivity", new Intent().putExtra("id", id));
    }

    /**
     * Ranking header tap opens the same TopMasterActivity as the ranking cells.
     */
    @OnClick(R.id.ll_ranking)
    public void ll_ranking() {
        TopMasterActivity.startActivity(this, id);
    }

    /**
     * Offers two orders; position 0 sets order "1" and position 1 sets order "2" on the first
     * tab's fragment only, reloads its list and puts the chosen label on the button.
     */
    @OnClick(R.id.tv_new_reply)
    public void tv_new_reply() {
        SingleSelectionFragment singleSelectionFragment = SingleSelectionFragment.newInstance("最新发布,最新回复");
        singleSelectionFragment.setISingleSelectionFragment(new SingleSelectionFragment.ISingleSelectionFragment() {
            @Override
            public void onItem(int position, String text) {
                if (singleSelectionFragment != null) {
                    singleSelectionFragment.dismiss();
                }
                SubHotForumFragment subHotForumFragment = (SubHotForumFragment) signFragmentOnes.get(0);
                subHotForumFragment.setOrder((position + 1) + "");
                subHotForumFragment.loadListData(true);
                tv_new_reply.setText(text);
            }
        });
        singleSelectionFragment.show(getSupportFragmentManager(), "filterFragment");
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initViews so events stop reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Code 1 reloads with the loading state; code 80, the code
     * clickAction passes to LoginActivity.startActivity, replays clickAction with the event's
     * extra flag. Other codes, such as the 665 posted by join, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_LoginSucceedCallback event_loginSucceedCallback) {
        switch (event_loginSucceedCallback.getCode()) {
            case 1://登录回调了
                loadData(true);
                break;
            case 80:
                clickAction(event_loginSucceedCallback.getExtFlag());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 666 is the one clickAction uses for the post and diary screens; on
        // RESULT_OK their returned intent is passed to the snackbar helper.
        if (resultCode == RESULT_OK && requestCode == 666) {
            SnackbarHelper.with(this).showRequest666(data, smartRefreshLayout);
        }
    }

    /**
     * *********************************************************************************************
     * 帖子相关
     * *********************************************************************************************
     * */

    @OnClick({R.id.fab})
    public void fab() {
        showMultipleActions();
    }

    private void showMultipleActions() {
        // The tag check stops repeated taps from stacking a second action dialog while one is
        // showing.
        if (getSupportFragmentManager().findFragmentByTag("multiple_actions") == null) {
            AddPostMainButtonDialog addPostMainButtonDialog = AddPostMainButtonDialog.newInstance();
            addPostMainButtonDialog.show(getSupportFragmentManager(), "multiple_actions");
        }
    }

    /**
     * A logged-out user goes to login carrying code 80 and the action id, which Event_Share_Ok
     * feeds back here. Actions 1 and 4 open AddForumActivity with the circle id and type 1 or 2,
     * action 2 opens AddDiaryActivity, and action 3 opens QuickAskActivity without a result code;
     * any other id is ignored.
     */
    @Override
    public void clickAction(int actionId) {
        if (!UserShared.with(HotForumActivity.this).isLogin()) {
            LoginActivity.startActivity(HotForumActivity.this, 80, actionId);
            return;
        }
        switch (actionId) {
            case R.id.action_1:
                navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("cid", String.valueOf(id)).putExtra("type", 1), 666);
                break;
            case R.id.action_2:
                navigateTo("com.belnetec.activity.forum.AddDiaryActivity", new Intent(), 666);
                break;
            case R.id.action_3:
                navigateTo("com.belnetec.activity.hospital.QuickAskActivity", new Intent());
                break;
            case R.id.action_4:
                navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent().putExtra("cid", String.valueOf(id)).putExtra("type", 2), 666);
                break;
            default:
                break;
        }
    }

}
