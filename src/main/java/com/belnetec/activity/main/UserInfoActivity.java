/*
 * Shows a user profile screen: a header with avatar, blurred background, name, status, follower
 * counts and badges, above a paged list of that user's posts. initVariables reads the "UserId"
 * extra. An empty id switches the profile and post requests to the signed-in user's own data and
 * shows the toolbar's more item; otherwise the given id is used and the follow and chat bar
 * appears. loadData fetches the profile through loadUserInfoData, which feeds updateUserInfo, then
 * resets mPage and calls loadPostList, whose callback hands posts to setPosts, which gives each
 * post an item type from getItemViewType. Pull-to-refresh, the page status retry views and
 * EventBus profile-change events all re-enter loadData or the same two loaders.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Posts;
import com.belnetec.entity.Result;
import com.belnetec.entity.UserInfo;
import com.belnetec.entity.event.Event_UpdateUserInfo;
import com.belnetec.fragment.DiaryMoreDialogFragment;
import com.belnetec.fragment.adapter.common.UserInfoAdapter;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.EMUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.yinkai.data.entity.Post;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UserInfoActivity extends AppBaseActivity {


    /**
     * Set only from the "UserId" extra. When it is empty or absent, the screen works on the
     * signed-in user's data. It is also sent as the target of follow requests and follow-list
     * screens.
     */
    private String user_id;//用户id

    @BindView(R.id.toolbar)
    Toolbar toolbar;//toolbar

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.iv_user_info_bg)
    ImageView iv_user_info_bg;//背景

    @BindView(R.id.iv_head)
    ImageView iv_head;//头像

    @BindView(R.id.level_image)
    ImageView level_image;//等级

    @BindView(R.id.iv_sf)
    ImageView iv_sf;
    //身份
    @BindView(R.id.iv_identity)
    ImageView iv_identity;

    @BindView(R.id.tv_name)
    TextView tv_name;//名称

    @BindView(R.id.tv_status)
    TextView tv_status;//状态


    @BindView(R.id.tv_fans)
    TextView tv_fans;//粉丝

    @BindView(R.id.tv_focus)
    TextView tv_focus;//关注

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;//底部布局

    @BindView(R.id.btn_follow)
    TextView btn_follow;//加关注

    @BindView(R.id.btn_chat)
    TextView btn_chat;//聊天

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filled by updateUserInfo from the loaded head image and passed to ShowImageActivity when the
     * avatar is tapped; before the first profile response it is null.
     */
    private String strAvatarImage;//头像大图

    private UserInfoAdapter adapter;

    /**
     * Page number sent with the next post request. loadData and refresh set it to 1, setPosts
     * replaces the list when it is 1, and the post callback's onFinish advances it, so after page
     * 1 a load-more asks for page 2.
     */
    private int mPage;//刷新到那一页

    private PageStatusHelper pageStatusHelperMain;//控制加载状态

    /**
     * One non-cancelable dialog shared by the follow button and every action of the post more
     * dialog; each shows it before enqueueing a call and dismisses it in onFinish.
     */
    private ProgressDialog progressDialog;//提示

    private String category = "W2dmv";//分类

    private String sub_category = "";//子分类

    private String userName;//用户名

    /**
     * True when no user id was passed. It picks the own-data API calls, shows the toolbar more
     * item and hides the bottom follow and chat bar.
     */
    private boolean isShowMore = false;//是否显示更多

    @Override
    protected void initVariables() {
        // Without extras the screen cannot know whose profile to show, so it toasts and finishes.
        // With extras but no "UserId" key, the id is null and isShowMore becomes true.
        if (getIntent().getExtras() != null) {
            user_id = getIntent().getExtras().getString("UserId");//用户id
            isShowMore = StringUtils.isEmpty(user_id);

        } else {
            ToastUtils.with(this).show("参数异常");
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user_info, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs before the menu is shown, so the more item is only visible on
        // the own-data profile.
        menu.findItem(R.id.action_more).setVisible(isShowMore);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);


        setSupportActionBar(toolbar);
        setImmersiveStatusBar(true, getResources().getColor(R.color.transparent), null);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // The more item opens PersonalActivity with request code 1 and a NeedCallback flag;
        // onActivityResult here only reacts to code 2, so returning from it reloads nothing.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_more) {
                    navigateTo("com.belnetec.activity.main.PersonalActivity", new Intent().putExtra("NeedCallback", true), 1);
                }
                return false;
            }
        });

        // The action bar title is cleared so that only tv_toolbar_title, driven by the app bar
        // state, shows text. The toolbar is then pushed down by the status bar height, because the
        // transparent immersive status bar lets content draw under it.
        getSupportActionBar().setTitle("");

        ((FrameLayout.LayoutParams)toolbar.getLayoutParams()).topMargin = getStatusBarHeight();



        // Tapping the avatar opens the full image using strAvatarImage as it stands at click time,
        // so it follows the latest loaded profile.
        iv_head.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                navigateTo("com.belnetec.activity.other.ShowImageActivity", new Intent().putExtra("url", strAvatarImage));
            }
        });


        // The title shows userName only while the app bar is fully collapsed and is blanked when
        // fully expanded; intermediate states keep whatever text was last set.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    tv_toolbar_title.setText("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    tv_toolbar_title.setText(userName);
                }

            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both halves. mPage must be reset to 1 before loadPostList
                // because the request reads it, and page 1 makes setPosts replace rather than
                // append.
                loadUserInfoData();
                mPage = 1;
                loadPostList(true);

            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The page status helper wraps the refresh layout; its error view and its empty view both
        // retry with a full loadData.
        pageStatusHelperMain = PageStatusUtil.with(this).getPageStatusHelper();
        //绑定需要控制加载状态的view
        pageStatusHelperMain.bindView(smartRefreshLayout);

        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View v) {
                loadData();
            }
        });

        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View v) {
                loadData();
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Spacing between items is 8dp, converted to pixels for the device density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8)));

        // The adapter starts with an empty list; all posts reach it later through setPosts.
        adapter = new UserInfoAdapter(new ArrayList<Post>());
        adapter.bindToRecyclerView(recyclerView);

        adapter.setLoadMoreView(new CustomLoadMoreView());

        // Child clicks route by view id. The name or avatar opens that poster's profile, the card
        // root opens the post, and the more icon opens the action dialog; any other id is ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_user_name:
                    case R.id.iv_user_head:
                        //进入用户信息
                        gotoUserInfoDetail(adapter, view, position);
                        break;
                    case R.id.cv_root:
                        gotoPostDetail(adapter, view, position);
                        break;
                    case R.id.iv_more:
                        opMore(adapter, view, position);
                        break;
                }
            }

        });


        // Load-more requests the next page with isRefresh false, so the page status view is not
        // reset and the results are appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPostList(false);
            }

        }, recyclerView);
        adapter.setEmptyView(R.layout.common_layout_page_status_empty_1);

        // Registered here and unregistered in onDestroy; while registered, Event_UpdateUserInfo
        // events trigger a full reload on the main thread.
        EventBus.getDefault().register(this);

    }

    /**
     * Chooses the own-info endpoint when isShowMore is set, else the other-user endpoint with
     * user_id. Both send the stored phone and token, and a response with null data leaves the
     * header unchanged.
     */
    private void loadUserInfoData() {
        if (isShowMore) {
            Call<Result<UserInfo>> call = ApiClient.service.getMyInfo(UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(UserInfoActivity.this).getToken());
            call.enqueue(new DefaultCallback<Result<UserInfo>>(UserInfoActivity.this) {
                @Override
                public boolean onResultOk(int statusCode, Headers headers, Result<UserInfo> result) {
                    UserInfo userInfo = result.getData();
                    if (userInfo != null) {
                        updateUserInfo(userInfo);
                    }
                    return super.onResultOk(statusCode, headers, result);
                }
            });
        } else {
            Call<Result<UserInfo>> call = ApiClient.service.get_user_info(user_id, UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(), UserShared.with(UserInfoActivity.this).getToken());
            call.enqueue(new DefaultCallback<Result<UserInfo>>(UserInfoActivity.this) {
                @Override
                public boolean onResultOk(int statusCode, Headers headers, Result<UserInfo> result) {
                    UserInfo userInfo = result.getData();
                    if (userInfo != null) {
                        updateUserInfo(userInfo);
                    }
                    return super.onResultOk(statusCode, headers, result);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        loadUserInfoData();

        mPage = 1;
        loadPostList(true);

    }


    /**
     * Rebuilds the header from one profile response. It also reattaches the chat, follow,
     * following and fans click listeners, so each captures this userInfo.
     */
    private void updateUserInfo(final UserInfo userInfo) {
        // The own profile hides the bottom bar and removes the list's padding; otherwise the
        // follow button's text and color reflect is_followed.
        if (isShowMore) {
            ll_bottom.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);

        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            if (userInfo.isIs_followed()) {
                btn_follow.setText(getResources().getString(R.string.lucky_circle_hot_join_already));
                btn_follow.setTextColor(getResources().getColor(R.color.color_66));
            } else {
                btn_follow.setText(getResources().getString(R.string.lucky_circle_hot_join));
                btn_follow.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        }



        // The field keeps the full name for the collapsed toolbar title, while the header shows a
        // shortened copy.
        userName = userInfo.getUser_name();
        String userName = userInfo.getUser_name();
        // Names over 12 characters are cut: a 15-character name shows its first 12 characters plus
        // "...", and a 12-character name is shown whole.
        if (!TextUtils.isEmpty(userName)) {
            if (userName.length() > 12) {
                tv_name.setText(userName.substring(0, 12) + "...");
            } else {
                tv_name.setText(userInfo.getUser_name());
            }
        } else {
            tv_name.setText(userInfo.getUser_name());
        }


        // The avatar has a placeholder for loading and for errors, cross-fades in and is cropped
        // to a circle; the same URL is kept for full-size viewing.
        strAvatarImage = userInfo.getHead_img();
        GlideApp.with(this)
                .load(strAvatarImage)
                .placeholder(R.drawable.icon_user_head_placeholder)
                .error(R.drawable.icon_user_head_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .circleCrop()
                .into(iv_head);

        // For another user, counts come from relate_count when present, else from the top-level
        // fans and follow values. The status text comes from user_progress, and the view becomes
        // invisible when that is empty.
        if (!TextUtils.isEmpty(user_id)) {
            if (userInfo.getRelate_count() == null) {
                tv_fans.setText(userInfo.getFans() + "  " + "粉丝");
                tv_focus.setText(userInfo.getFollow() + "  " + "关注");
                //状态
                if (TextUtils.isEmpty(userInfo.getUser_progress())) {
                    tv_status.setVisibility(View.INVISIBLE);
                } else {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(userInfo.getUser_progress());
                }
            } else {
                tv_fans.setText(userInfo.getRelate_count().getFans() + "  粉丝");
                tv_focus.setText(userInfo.getRelate_count().getFollow() + "  关注");
                //状态
                String userProgress = userInfo.getUser_progress();
                if (TextUtils.isEmpty(userProgress)){
                    tv_status.setVisibility(View.INVISIBLE);
                }else {
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText(userProgress);
                }

            }
        } else {
            //状态
            tv_fans.setText(userInfo.getRelate_count().getFans() + "  " + "粉丝");
            tv_focus.setText(userInfo.getRelate_count().getFollow() + "  " + "关注");
            //本地对应的用户信息
            String user_progress = UserShared.with(this).getUser().getUserInfo().getUser_progress();
            // For the own profile, the status comes from the locally stored user info first. If
            // that is empty, the stored database status code picks one of three fixed labels, and
            // any other code hides the view.
            if (TextUtils.isEmpty(user_progress)) {
                //未选
                int userStatusByDb = UserStatusDBUtil.with(this).getUserStatusByDb();
                switch (userStatusByDb) {
                    case UserShared.BEI_YUN:
                        tv_status.setText("我在备孕");
                        break;
                    case UserShared.HUAI_YUN:
                        tv_status.setText("我怀孕了");
                        break;
                    case UserShared.SHI_GUAN:
                        tv_status.setText("试管婴儿");
                        break;
                    default:
                        tv_status.setVisibility(View.INVISIBLE);
                        break;
                }
            } else {
                //已选
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(user_progress);
            }
        }


        // The background reuses the head image, blurred by BlurTransformation with radius 23 and
        // sampling 10, and cross-faded in.
        Glide.with(this).load(userInfo.getHead_img())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(23, 10)))
                .into(iv_user_info_bg);


        // Levels 1 through 9 map to their own icons. Any other value, such as 0 or 10, falls back
        // to the level 1 icon, which is also the placeholder and error image.
        int resourceId = R.drawable.lv1icon_2x;
        switch (userInfo.getUser_level()) {
            case 1:
                resourceId = R.drawable.lv1icon_2x;
                break;
            case 2:
                resourceId = R.drawable.lv2icon_2x;
                break;
            case 3:
                resourceId = R.drawable.lv3icon_2x;
                break;
            case 4:
                resourceId = R.drawable.lv4icon_2x;
                break;
            case 5:
                resourceId = R.drawable.lv5icon_2x;
                break;
            case 6:
                resourceId = R.drawable.lv6icon_2x;
                break;
            case 7:
                resourceId = R.drawable.lv7icon_2x;
                break;
            case 8:
                resourceId = R.drawable.lv8icon_2x;
                break;
            case 9:
                resourceId = R.drawable.lv9icon_2x;
                break;
            default:
                resourceId = R.drawable.lv1icon_2x;
                break;

        }
        GlideApp.with(this)
                .load(resourceId)
                .placeholder(R.drawable.lv1icon_2x)
                .error(R.drawable.lv1icon_2x)
                .centerCrop()
                .into(level_image);


        //聊天
        btn_chat.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                //判断用户是否登录
                if (!UserShared.with(UserInfoActivity.this).isLogin()) {
                    // Logged-out users are sent to login with code 0 instead of chat.
                    LoginActivity.startActivity(UserInfoActivity.this, 0);
                    return;
                }

                // The chat intent combines the other user's phone, head image and name with the
                // signed-in user's head image, name and phone (passed twice), all read from
                // UserShared at click time.
                Intent intent = EMUtils.getIMChatIntent(userInfo.getPhone(), UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getHead_img(),
                        UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getUser_name(),
                        userInfo.getHead_img(),
                        userInfo.getUser_name(),
                        UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                        UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone());

                navigateTo("com.belnetec.activity.other.hx.ChatUserActivity", intent);
            }
        });

        //关注
        btn_follow.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                //判断用户是否登录
                if (!UserShared.with(UserInfoActivity.this).isLogin()) {
                    LoginActivity.startActivity(UserInfoActivity.this, 0);
                    return;
                }

                // The follow request sends the stored phone and token with user_id. On result code
                // 1 the profile reloads, so the button text and color come from the server's new
                // is_followed value rather than being flipped locally.
                Call<Result<Object>> call = ApiClient.service.user_follow(
                        UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                        UserShared.with(UserInfoActivity.this).getToken(), user_id);
                progressDialog.show();
                call.enqueue(new DefaultCallback<Result<Object>>(UserInfoActivity.this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        if (result.getCode() == 1) {
                            //更新界面数据
                            loadUserInfoData();
                        }

                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }
                });


            }
        });


        //关注
        tv_focus.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                //判断用户是否登录
                if (UserShared.with(UserInfoActivity.this).isLogin()) {
                    // The following count passes type 1 and the fans count below passes type 0.
                    // isSelf is true when the loaded profile has no phone. Request code 2 makes
                    // onActivityResult reload the profile on RESULT_OK. Logged-out users get
                    // FocusLogoutActivity with the same type and id.
                    Intent intent = new Intent().putExtra("type", 1)
                            .putExtra("isSelf", TextUtils.isEmpty(userInfo.getPhone()))
                            .putExtra("userId", user_id)
                            .putExtra("NeedCallback", true);
                    navigateTo("com.belnetec.activity.main.FocusActivity", intent, 2);
                } else {
                    FocusLogoutActivity.startAction(UserInfoActivity.this, 1, user_id);
                }


            }
        });

        //粉丝
        tv_fans.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                //判断用户是否登录
                if (UserShared.with(UserInfoActivity.this).isLogin()) {
                    Intent intent = new Intent().putExtra("type", 0)
                            .putExtra("isSelf", TextUtils.isEmpty(userInfo.getPhone()))
                            .putExtra("userId", user_id)
                            .putExtra("NeedCallback", true);
                    navigateTo("com.belnetec.activity.main.FocusActivity", intent, 2);
                } else {
                    FocusLogoutActivity.startAction(UserInfoActivity.this, 0, user_id);
                }
            }
        });

        //身份标识：管理员 / 圈主
        if (userInfo.getIs_admin() == 1) {
            iv_sf.setVisibility(View.VISIBLE);
            iv_sf.setImageResource(R.drawable.icon_admin);
        } else if (userInfo.getIs_host() == 1) {
            iv_sf.setVisibility(View.VISIBLE);
            iv_sf.setImageResource(R.drawable.icon_circle_host);
        } else {
            iv_sf.setVisibility(View.GONE);
        }

        //论坛头衔
        int forum_title = userInfo.getForum_title();
        // forum_title values 1 to 3 pick a master icon; any other value hides the title badge.
        switch (forum_title) {
            case 1:
                iv_identity.setVisibility(View.VISIBLE);
                iv_identity.setImageResource(R.drawable.icon_master_1);
                break;
            case 2:
                iv_identity.setVisibility(View.VISIBLE);
                iv_identity.setImageResource(R.drawable.icon_master_2);
                break;
            case 3:
                iv_identity.setVisibility(View.VISIBLE);
                iv_identity.setImageResource(R.drawable.icon_master_3);
                break;
            default:
                iv_identity.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check means unregister is only called when EventBus holds this
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关注页关闭时刷新一下
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                loadUserInfoData();
            }
        }
    }

    /**
     * Only logs and calls loadData, so any profile change posted as this event refreshes both the
     * header and the posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_UpdateUserInfo(Event_UpdateUserInfo event_updateUserInfo) {
        LogUtils.i("修改了资料，更新数据。。。");
        //刷新资料
        loadData();
    }

    /**
     * isRefresh true resets the page status view before the request. The own profile uses
     * get_my_posts with token and phone, and others use get_else_posts with user_id; both send
     * mPage.
     */
    private void loadPostList(final boolean isRefresh) {
        if (isRefresh) {
            pageStatusHelperMain.refreshPageStatus(2);
        }


        Call<Result<Posts>> postsCall;
        if (isShowMore) {
            postsCall = ApiClient.service.get_my_posts(UserShared.with(UserInfoActivity.this).getToken(),
                    UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                    mPage);
        } else {
            postsCall = ApiClient.service.get_else_posts(user_id, mPage);
        }


        postsCall.enqueue(new DefaultCallback<Result<Posts>>(UserInfoActivity.this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Posts> result) {
                // No-more-data is set on the refresh layout only when the first page is empty; any
                // non-empty page or later page clears it.
                if (mPage == 1 && result.getData().getList().size() == 0) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    smartRefreshLayout.setNoMoreData(false);
                }

                pageStatusHelperMain.refreshPageStatus(5);

                // isNext decides whether the adapter's load-more footer stays ready for another
                // page (loadMoreComplete) or shows its end state (loadMoreEnd).
                if (result.getData().isNext()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // mPage is passed as read at this point; the increment lives in onFinish, so the
                // page value decides between replacing and appending.
                setPosts(result.getData().getList(), mPage);

                return super.onResultOk(statusCode, headers, result);
            }

            // The exception path and the other-error path set different page status values on the
            // helper.
            @Override
            public boolean onCallException(Throwable t, Result.Error error) {
                //加载失败
                pageStatusHelperMain.refreshPageStatus(3);
                return super.onCallException(t, error);
            }

            @Override
            public boolean onResultOtherError(int statusCode, Headers headers, Result.Error error) {
                pageStatusHelperMain.refreshPageStatus(0);
                return super.onResultOtherError(statusCode, headers, error);
            }

            @Override
            public void onFinish() {
                //刷新结束
                smartRefreshLayout.finishRefresh();
                // Advancing here makes the next loadPostList(false) request the following page:
                // after page 1, a load-more asks for page 2, then page 3.
                mPage++;


                super.onFinish();
            }
        });

    }

    /**
     * A null list returns before mPage or the adapter is touched. Otherwise each post gets its
     * view type from getItemViewType, and page 1 replaces the adapter data while other pages
     * append.
     */
    private void setPosts(List<Post> posts, int page) {
        if (posts == null) {
            return;
        }
        mPage = page;

        if (posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                Post post = posts.get(i);
                post.setItemType(getItemViewType(post));
                if (!StringUtils.isEmpty(post.getUser_name())) {
                    post.setHeader_show(1);
                }

                post.setHeader_show(0);


            }
        }
        if (mPage == 1) {//刷新
            adapter.setNewData(posts);
        } else {            //加载
            adapter.addData(posts);
        }

    }

    /**
     * Maps post_type and the banner and image fields to adapter item types. Type 98 returns 98,
     * type 0 returns 2 for a banner and 4 otherwise, and type 3 returns 5. For types 1, 2 and 4 to
     * 6, an empty post_imgs returns 3 before any banner check. A non-banner post with "a,b,c"
     * splits into 3 parts, more than 2, and returns 12, while "a,b" returns 6. Unknown types
     * return 3.
     */
    private int getItemViewType(Post post) {
        switch (post.getPost_type()) {
            case 98:
                return 98;
            case 0:
                if (post.isIs_banner() == 1) {
                    return 2;
                }
                return 4;
            case 3:
                return 5;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                if (TextUtils.isEmpty(post.getPost_imgs())) {
                    return 3;
                }

                // For an image post that is a banner, a missing head image gives 2 and a present
                // one gives 1.
                if (post.isIs_banner() == 1 && StringUtils.isEmpty(post.getHead_img())) {
                    return 2;
                }

                if (post.isIs_banner() == 1 && !StringUtils.isEmpty(post.getHead_img())) {
                    return 1;
                }

                if (post.isIs_banner() != 1 && !StringUtils.isEmpty(post.getPost_imgs()) && post.getPost_imgs().split(",").length > 2) {
                    //不是 Banner 且 图片张数大于2
                    return 12;
                }

                return 6;
            // Type 7 returns 7 for a banner, 9 when there are no images, 11 for three or more
            // comma-separated images and 8 otherwise.
            case 7:
                if (post.isIs_banner() == 1) {
                    return 7;
                }

                if (TextUtils.isEmpty(post.getPost_imgs())) {

                    return 9;
                }

                if (post.getPost_imgs().split(",").length > 2) {
                    return 11;
                }

                return 8;
            default:
                return 3;
        }
    }

    /**
     * 进入用户详情
     * @param adapter
     * @param view
     * @param pos
     */
    private void gotoUserInfoDetail(BaseQuickAdapter adapter, View view, int pos) {
        // Opens another instance of this activity for the poster; an empty poster id would make
        // that instance treat itself as the own profile.
        Post post = (Post) adapter.getItem(pos);
        String user_id = post.getUser_id();//用户Id
        navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", user_id));
    }

    private void gotoPostDetail(BaseQuickAdapter adapter, View view, int pos) {
        Post post = (Post) adapter.getItem(pos);
        // Post type 3 opens the video player with the post fields copied into extras. Every other
        // type opens the in-app browser on a thread page built from the post id, with the stored
        // phone and token added as query parameters.
        if (3 == post.getPost_type()) {
            //视频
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
            String url = "https://app.forum-host.example/forum/thread/id/" + post.getPid() +
                    "?phone=" + UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone() + "&token=" +
                    UserShared.with(UserInfoActivity.this).getToken();
            //其他
            navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                    .putExtra("Extras_URL", url)
                    .putExtra("EXTRAS_TITLE", post.getPost_title())
            );
        }


    }


    /**
     * 更多弹框
     * 开启 申请精华 申请置顶 删除
     *
     * @param adapter
     * @param view
     * @param pos
     */

    private void opMore(BaseQuickAdapter adapter, View view, int pos) {
        // The dialog flags come from three post flags. Not public: isFilterOpen is true and the
        // other two are false. Public and not digest: isDigest is true. Public, digest and not
        // top: isOpenDefault is true. Public, digest and top: all three are false.
        Post post = (Post) adapter.getItem(pos);

        boolean is_public = false;
        boolean is_top = false;
        boolean is_digest = false;
        //更多

        boolean isFilterOpen = false;//过滤开启
        boolean isDigest = false;//精华
        boolean isOpenDefault = true;

        is_public = post.isIs_public() == 1;
        is_top = post.isIs_top() == 1;
        is_digest = post.isIs_digest() == 1;

        if (is_public == false) {
            isFilterOpen = true;
            isOpenDefault = false;
        } else {
            //is_public 为 true 可能为精华、置顶、普通
            isFilterOpen = false;
            isOpenDefault = false;
            if (is_digest == false) {//不为精华
                isDigest = true;
            } else if (is_top == false) {//为精华且不为置顶
                isOpenDefault = true;
            }

        }


        DiaryMoreDialogFragment diaryDialogFragment = DiaryMoreDialogFragment.newInstance(post.getPid(), isOpenDefault, isFilterOpen, isDigest);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        diaryDialogFragment.setiShare(new DiaryMoreDialogFragment.IShare() {
            // The digest and top requests share apply_post, passing "1" and "2" respectively with
            // the post id; both only toast on success and do not reload anything.
            @Override
            public void onClickJH(String pid) {//申请精华
                progressDialog.show();
                Call<Result<Object>> call = ApiClient.service
                        .apply_post(
                                UserShared.with(UserInfoActivity.this).getToken(),
                                UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                                "1",
                                pid);
                call.enqueue(new DefaultCallback<Result<Object>>(UserInfoActivity.this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        ToastUtils.with(getActivity()).show("操作成功");
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });

            }

            // Open/close and delete both reload the profile header in onFinish after dismissing
            // the progress dialog; these callbacks do not re-fetch the post list.
            @Override
            public void onClickOpen(String pid) {//开启/关闭过滤
                progressDialog.show();
                Call<Result<Object>> call = ApiClient.service
                        .open_diary(
                                UserShared.with(UserInfoActivity.this).getToken(),
                                UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                                pid);
                call.enqueue(new DefaultCallback<Result<Object>>(UserInfoActivity.this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        ToastUtils.with(getActivity()).show("操作成功");
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        //refresh
                        loadUserInfoData();
                        super.onFinish();
                    }
                });
            }

            @Override
            public void onClickTop(String pid) {//申请置顶
                progressDialog.show();
                Call<Result<Object>> call = ApiClient.service
                        .apply_post(
                                UserShared.with(UserInfoActivity.this).getToken(),
                                UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                                "2",
                                pid);
                call.enqueue(new DefaultCallback<Result<Object>>(UserInfoActivity.this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        ToastUtils.with(getActivity()).show("操作成功");
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onClickDel(String pid) {//删除
                progressDialog.show();
                Call<Result<Object>> call = ApiClient.service
                        .delete_post(
                                UserShared.with(UserInfoActivity.this).getToken(),
                                UserShared.with(UserInfoActivity.this).getUser().getUserInfo().getPhone(),
                                pid);
                call.enqueue(new DefaultCallback<Result<Object>>(UserInfoActivity.this) {
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                        ToastUtils.with(getActivity()).show("操作成功");
                        return super.onResultOk(statusCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        //refresh
                        loadUserInfoData();

                        super.onFinish();
                    }
                });
            }
        });
        // Shown through the activity's support fragment manager under a fixed tag.
        diaryDialogFragment.show(supportFragmentManager, "DiaryMoreDialogFragment");
    }


}
