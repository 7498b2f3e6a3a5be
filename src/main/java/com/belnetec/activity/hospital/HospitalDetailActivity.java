/*
 * Shows one hospital's detail page, identified by the "id" extra, and refreshes the whole page
 * from a single server response. loadData(boolean) fetches the detail and hands it to updateView,
 * which caches the text fields and fans out to helpers for the banner, tags, reservations,
 * hospital card, doctors and forum posts. Each helper rebuilds its part of the screen from
 * scratch, so any reload redraws the page without stacking views. Cancelling a reservation,
 * unbinding a card, a result with request code 999 and a doctor-subscription EventBus event all
 * trigger a reload. One shared progress dialog covers the blocking requests.
 */
package com.belnetec.activity.hospital;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.ScoreEntity;
import com.belnetec.entity.event.Event_DoctorSubscribeOK;
import com.belnetec.entity.hospital.HospitalCard;
import com.belnetec.entity.hospital.HospitalMaster;
import com.belnetec.entity.hospital.HospitalTrueDetail;
import com.belnetec.entity.hospital.Reservation;
import com.belnetec.entity.hospital.ReservationList;
import com.belnetec.fragment.HospitalDetailDialog;
import com.belnetec.fragment.adapter.circle.GoodCircleAdapter;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.RatingBar;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.GlideImageLoader;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a single hospital, with a collapsing app bar, pull-to-refresh and several sections
 * that are rebuilt from server data on every load.
 */
public class HospitalDetailActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_token)
    TextView tv_token;
    @BindView(R.id.star)
    RatingBar star;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.fbl)
    FlexboxLayout fbl;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_subscribe_content)
    LinearLayout ll_subscribe_content;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.fl_card)
    FrameLayout fl_card;
    @BindView(R.id.ll_master_content)
    LinearLayout ll_master_content;

    @BindView(R.id.rv_bbs)
    RecyclerView rv_bbs;
    @BindView(R.id.tv_bbs_more)
    View tv_bbs_more;
    @BindView(R.id.tv_bbs_no_data)
    View tv_bbs_no_data;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Non-cancelable loading dialog created in initViews and reused by every request on this
     * screen, so it must exist before any loadData call.
     */
    private ProgressDialog progressDialog;

    /**
     * Hospital id from the launching intent; it is sent with the detail request and passed on to
     * the post list screen.
     */
    private String id;
    /**
     * tel, address, title, tags, detail and level are cached by updateView so the intro dialog and
     * the post list screen can use them later; they stay null until the first successful load.
     */
    private String tel;
    private String address;
    private String title;
    private String tags;
    private String detail;
    private String level;

    /**
     * Set once the post RecyclerView has its adapter, layout manager and item decoration, so later
     * reloads only swap the data instead of adding another decoration each time.
     */
    private boolean isInitPostView;
    /**
     * Created lazily by updateHospitalPosts the first time posts arrive; jiezhufu reads items from
     * it by position.
     */
    private GoodCircleAdapter adapter;
    /**
     * Reset to false on every card update and set to true only when a card with a non-empty card
     * id is shown.
     */
    private boolean isBindCard;

    /**
     * Reads the hospital id and closes the screen with a toast if it is missing or empty, because
     * every request here needs it.
     */
    @Override
    protected void initVariables() {
        // getExtras() can be null when the intent has no extras, so it is checked before the
        // lookup; id then stays null and the empty check below catches it.
        if (getIntent().getExtras() != null)
            id = getIntent().getExtras().getString("id");
        if (TextUtils.isEmpty(id)) {
            ToastUtils.with(this).show("参数异常");
            finish();
        }
    }

    /**
     * Inflates the layout, binds views, and wires up the toolbar, app bar title switching, loading
     * dialog, refresh header and EventBus registration.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hospital_detail);
        ButterKnife.bind(this);

        // 设置状态栏及Actionbar
        setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), null);
        // The toolbar's back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });

        // 判断AppBar状态改变Toolbar
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The small toolbar title shows only while the app bar is collapsed, where the
                // large title in the header has scrolled away; intermediate states leave the
                // visibility as it was.
                if (state == State.EXPANDED) {
                    tv_toolbar_title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                }
            }
        });

        // 加载动画
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false); // 不可取消

        // 设置刷新控件
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // A pull-to-refresh reload relies on the refresh header as its indicator, so it passes
        // false to avoid also showing the blocking dialog.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新 不显示加载动画
                loadData(false);
            }
        });

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * The lifecycle entry point for loading, and the reload used after actions succeed; it always
     * shows the blocking dialog.
     */
    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * Requests the hospital detail with the id, the user's token and the user's phone, then fills
     * the page in the success callback.
     */
    private void loadData(boolean isShowLoading) {
        //初次加载时显示加载动画
        if (isShowLoading)
            progressDialog.show();

        // The phone is read through getUser().getUserInfo(), so a stored user object with user
        // info is expected even though the detail itself is public.
        ApiClient.service.get_hospital_true_detail(
                id,
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone()
        ).enqueue(new DefaultCallback<Result<HospitalTrueDetail>>(this) {
            // Only a successful result updates the views; on failure the page keeps its previous
            // content.
            @Override
            public boolean onResultOk(int responseCode, Headers headers, Result<HospitalTrueDetail> result) {
                // 数据和实体类的绑定
                updateView(result.getData());
                return super.onResultOk(responseCode, headers, result);
            }

            // Runs after success or failure. The dialog is dismissed only if this call showed it,
            // and the refresh animation is always stopped so a failed pull-to-refresh doesn't spin
            // forever.
            @Override
            public void onFinish() {
                super.onFinish();
                if (isShowLoading)
                    progressDialog.dismiss();
                //结束下拉刷新
                smartRefreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Copies the response into the cached fields and every section. Each section helper clears its
     * container first, so calling this again after a reload replaces rather than duplicates
     * content.
     */
    private void updateView(HospitalTrueDetail data) {
        title = data.getHospital_name();
        tags = data.getHospital_tags();
        detail = data.getHospital_intro();
        tel = data.getHospital_tel();
        address = data.getHospital_address();
        level = data.getHospital_level();
        addBanner(data.getBanners());
        tv_title.setText(title);
        tv_toolbar_title.setText(title);
        tv_token.setText(level);
        //RatingBar数据异常控制
        if (data.getVote() < 0)
            data.setVote(0);
        else if (data.getVote() > 100)
            data.setVote(100);
        star.setStar(data.getVote() / 20f);
        tv_phone.setText(tel);
        tv_address.setText(address);
        tv_detail.setText(detail);
        addTags(tags);
        updateHospitalSubscribe(data.getReservation());
        updateHospitalCard(data.getHospitalCard());
        updateHospitalMaster(data.getDoctors());
        updateHospitalPosts(data.getPosts());
    }

    /**
     * Shows the hospital's forum posts, or a no-data label when there are none. The "more" link is
     * hidden first and shown again only when posts exist.
     */
    private void updateHospitalPosts(List<Post> posts) {
        tv_bbs_more.setVisibility(View.GONE);
        if (posts == null || posts.size() == 0) {
            tv_bbs_no_data.setVisibility(View.VISIBLE);
            if (!isInitPostView && adapter != null) {
                adapter.setNewData(new ArrayList<Post>());
            }
        } else {
            tv_bbs_no_data.setVisibility(View.GONE);
            // One-time setup: the adapter is bound to the RecyclerView, with a 1dp spacing
            // decoration and a vertical layout. Repeating addItemDecoration on every reload would
            // add the spacing again.
            if (!isInitPostView) {

                adapter = new GoodCircleAdapter(R.layout.item_good_circle_all_in, new ArrayList<>());
                adapter.bindToRecyclerView(rv_bbs);
                rv_bbs.setLayoutManager(new LinearLayoutManager(this));
                rv_bbs.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 1), 0, 0));

                // 设置点击事件
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click on a child view inside a row is dispatched by the clicked view's
                        // id. Rows whose item is not a Post are ignored.
                        if (!(adapter.getItem(position) instanceof Post))
                            return;
                        Post post = (Post) adapter.getItem(position);
                        boolean isJhy = false;
                        switch (view.getId()) {
                            // This button needs a logged-in user. When logged in it sets isJhy and
                            // deliberately falls through into the f_root case, so it opens the
                            // post like a row tap but with isJhy = true.
                            case R.id.jhy_btn_goto:
                                if (!UserShared.with(HospitalDetailActivity.this).isLogin()) {
                                    LoginActivity.startActivity(HospitalDetailActivity.this, 1);
                                    return;
                                }
                                isJhy = true;
                                // 已登录时与点击帖子相同处理
                            case R.id.f_root:
                                // The target is chosen in this order: a post with an adv_url opens
                                // that URL in the in-app browser; a post whose item type is 5
                                // opens the video player with the post's metadata; any other post
                                // opens its forum thread page in the browser.
                                if (!StringUtils.isEmpty(((Post) adapter.getItem(position)).getAdv_url())) {
                                    navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                                            .putExtra("Extras_URL", ((Post) adapter.getItem(position)).getAdv_url())
                                            .putExtra("EXTRAS_TITLE", ((Post) adapter.getItem(position)).getPost_title()));
                                } else if (5 == post.getItemType()) {
                                    // 视频帖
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
                                    // The thread URL carries the post pid plus the user's phone
                                    // and token as query parameters, so the web page can identify
                                    // the user.
                                    String url = "https://app.forum-host.example/forum/thread/id/" + post.getPid() + "?phone=" +
                                            UserShared.with(HospitalDetailActivity.this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(HospitalDetailActivity.this).getToken();
                                    navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("pid", post.getPid()).putExtra("isJhy", isJhy).putExtra("Extras_URL", url)
                                            .putExtra("EXTRAS_TITLE", post.getPost_title()));
                                }
                                break;
                            // Each of the four reaction buttons sends its own string resource as
                            // the support value for the post at this row.
                            case R.id.jhy_btn_goto_1:
                                jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_1), position);
                                break;
                            case R.id.jhy_btn_goto_2:
                                jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_2), position);
                                break;
                            case R.id.jhy_btn_goto_3:
                                jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_3), position);
                                break;
                            case R.id.jhy_btn_goto_4:
                                jiezhufu(((Post) adapter.getItem(position)).getPid(), getResources().getString(R.string.jhy_btn_goto_4), position);
                                break;
                            // Tapping the avatar or the user name opens that poster's profile.
                            case R.id.iv_user_head:
                            case R.id.tv_user_name:
                                navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", ((Post) adapter.getItem(position)).getUser_id()));
                                break;
                            default:
                                break;
                        }
                    }
                });

                isInitPostView = true;
            }
            // setNewData replaces the whole list, so stale posts from a previous load are dropped.
            adapter.setNewData(posts);
            tv_bbs_more.setVisibility(View.VISIBLE);
            // The listener is reattached on every load, which is harmless. It opens the full post
            // list for this hospital, using the cached title and id.
            tv_bbs_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(new Intent(HospitalDetailActivity.this, HospitalDetailCircleActivity.class)
                            .putExtra("title", title)
                            .putExtra("id", id));
                }
            });
        }
    }

    /**
     * Sends the chosen support text for a post. Anonymous users are sent to login with request
     * code 0 instead, which onActivityResult here does not treat as a reload.
     */
    private void jiezhufu(String pid, String support, int position) {
        if (!UserShared.with(this).isLogin()) {
            LoginActivity.startActivity(this, 0);
            return;
        }
        progressDialog.show();
        ApiClient.service.jiezhufu(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                support, pid).enqueue(new DefaultCallback<Result<ScoreEntity>>(this) {
            @Override
            public boolean onResultOk(int responseCode, Headers headers, Result<ScoreEntity> result) {
                // On success the row is updated in place rather than reloading the page. The
                // adapter position is shifted by the header count because notifyItemChanged
                // expects a RecyclerView position. For example, data row 2 with one header becomes
                // position 3.
                adapter.getItem(position).setMy_content(support);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                // The coin and exp reward is shown only when the response includes score data.
                if (result.getData() != null) {
                    SnackbarHelper.with(getActivity())
                            .showRequest666(new Intent().putExtra("coin", result.getData().getCoin()).putExtra("exp", result.getData().getExp()), rv_bbs);
                }
                return super.onResultOk(responseCode, headers, result);
            }

            @Override
            public boolean onResultOtherError(int responseCode, Headers headers, Result.Error error) {
                // Server errors are shown in a snackbar anchored to the refresh layout, using the
                // error's message.
                SnackbarHelper.with(HospitalDetailActivity.this).showFail(smartRefreshLayout, error.getErrorMessage(), "");
                return false;
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed whether the request succeeded or failed.
                progressDialog.dismiss();
                super.onFinish();
            }
        });
    }

    /**
     * 专家
     */
    private void updateHospitalMaster(List<HospitalMaster> data) {
        // Rebuilds the doctor strip. Old views are removed first, so an empty or null list leaves
        // the section blank.
        ll_master_content.removeAllViews();
        if (data == null || data.size() == 0)
            return;
        // Each doctor cell is one fifth of the screen width; on a 1080px-wide display that is
        // 216px, plus 16px raw margins on each side.
        int w = getCenterPoint().x / 5;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A single LayoutParams instance is shared by all cells, since they all have the same
        // size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        layoutParams.setMargins(16, 0, 16, 0);

        for (HospitalMaster bean : data) {
            // The view is inflated with a null parent, so the layout's root params are dropped and
            // the shared params are applied explicitly.
            View view = getLayoutInflater().inflate(R.layout.item_hospital_master, null);
            view.setLayoutParams(layoutParams);
            ImageView iv = view.findViewById(R.id.iv);
            TextView name = view.findViewById(R.id.name);
            TextView title = view.findViewById(R.id.title);
            // If the image is missing or fails to load, the default head image is shown.
            GlideApp.with(this)
                    .load(bean.getImage())
                    .placeholder(R.drawable.icon_head_image_default)
                    .error(R.drawable.icon_head_image_default)
                    .into(iv);
            name.setText(bean.getName());
            title.setText(bean.getTitle());
            // The lambda captures the loop's bean, so each cell opens its own doctor by doctor_id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent()
                            .putExtra("doctor_id", bean.getDoctor_id()));
                }
            });
            ll_master_content.addView(view);
        }
    }

    /**
     * 挂号
     */
    private void updateHospitalSubscribe(ReservationList subscribes) {
        // Rebuilds the user's reservation list for this hospital and hides the whole container
        // when there is nothing to show, including a null wrapper or a null list.
        ll_subscribe_content.removeAllViews();
        if (subscribes == null || subscribes.getList() == null || subscribes.getList().size() == 0) {
            ll_subscribe_content.setVisibility(View.GONE);
            return;
        }
        ll_subscribe_content.setVisibility(View.VISIBLE);

        for (Reservation reservation : subscribes.getList()) {
            View view = getLayoutInflater().inflate(R.layout.item_hospital_registration, null);

            TextView tv_hospital_name = view.findViewById(R.id.tv_hospital_name);
            TextView tv_hospital_class = view.findViewById(R.id.tv_hospital_class);
            TextView tv_hospital_doctor_name = view.findViewById(R.id.tv_hospital_doctor_name);
            TextView tv_hospital_doctor_time = view.findViewById(R.id.tv_hospital_doctor_time);
            TextView tv_hospital_order_time = view.findViewById(R.id.tv_hospital_order_time);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);

            tv_hospital_name.setText(reservation.getHospital_name());
            tv_hospital_class.setText(reservation.getOffice_name());
            tv_hospital_doctor_name.setText(reservation.getDoctor_name());

            // time_type 预约时段：1上午，2下午，其他为晚上
            String time_type = "";
            // Any time_type value other than 1 or 2, including 0 or unknown codes, is shown as
            // evening.
            if (reservation.getTime_type() == 1)
                time_type = "上午";
            else if (reservation.getTime_type() == 2)
                time_type = "下午";
            else
                time_type = "晚上";
            // The visit line combines the reservation date text and the period, separated by a
            // space.
            tv_hospital_doctor_time.setText(reservation.getTimeline() + " " + time_type);
            tv_hospital_order_time.setText(reservation.getOrder_time());
            // Cancelling first asks for confirmation. The request then uses the reservation's
            // record_id, and a successful cancel reloads the page with the blocking dialog so the
            // list reflects the server.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogUtils.createBuilder(HospitalDetailActivity.this)
                            .setTitle("确定取消预约？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    ApiClient.service.cancel_point(
                                            UserShared.with(HospitalDetailActivity.this).getToken(),
                                            UserShared.with(HospitalDetailActivity.this).getUser().getUserInfo().getPhone(),
                                            reservation.getRecord_id()
                                    ).enqueue(new DefaultCallback<Result<Object>>(HospitalDetailActivity.this) {
                                        @Override
                                        public boolean onResultOk(int responseCode, Headers headers, Result<Object> result) {
                                            loadData();
                                            return super.onResultOk(responseCode, headers, result);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            progressDialog.dismiss();
                                        }
                                    });

                                }
                            })
                            .setNegativeButton("取消", null).show();
                }
            });
            ll_subscribe_content.addView(view);
        }
    }

    /**
     * 就诊卡
     */
    private void updateHospitalCard(HospitalCard data) {
        // Rebuilds the bound hospital card section. A null card or an empty card id counts as "no
        // card", and the section is left empty.
        fl_card.removeAllViews();
        isBindCard = false;
        if (data == null || TextUtils.isEmpty(data.getCard_id()))
            return;
        isBindCard = true;
        View view = getLayoutInflater().inflate(R.layout.item_hospital_card, null);
        TextView tv_hospital_title_name = view.findViewById(R.id.tv_hospital_title_name);
        TextView tv_hospital_name = view.findViewById(R.id.tv_hospital_name);
        TextView tv_hospital_class = view.findViewById(R.id.tv_hospital_class);
        TextView tv_hospital_doctor_name = view.findViewById(R.id.tv_hospital_doctor_name);
        TextView tv_unbind = view.findViewById(R.id.tv_unbind);

        // The header uses the hospital title cached by updateView, which is set before this method
        // is called there. The holder's name, id_sn and card_sn fill the three text fields.
        tv_hospital_title_name.setText(title);
        tv_hospital_name.setText(data.getName());
        tv_hospital_class.setText(data.getId_sn());
        tv_hospital_doctor_name.setText(data.getCard_sn());
        // Unbinding asks for confirmation, sends the card_id, and on success reloads the page so
        // the card section clears.
        tv_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogUtils.createBuilder(HospitalDetailActivity.this)
                        .setTitle("确定解除绑定？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog.show();
                                ApiClient.service.unbind_hospital_card(
                                        UserShared.with(HospitalDetailActivity.this).getToken(),
                                        UserShared.with(HospitalDetailActivity.this).getUser().getUserInfo().getPhone(),
                                        data.getCard_id()
                                ).enqueue(new DefaultCallback<Result<Object>>(HospitalDetailActivity.this) {
                                    @Override
                                    public boolean onResultOk(int responseCode, Headers headers, Result<Object> result) {
                                        loadData();
                                        return super.onResultOk(responseCode, headers, result);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        progressDialog.dismiss();
                                    }
                                });

                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });
        fl_card.addView(view);
    }

    /**
     * 点击简介
     */
    @OnClick(R.id.cl_hospital_detail)
    public void cl_hospital_detail() {
        // Opens the intro dialog with the values cached by the last successful load; before any
        // load these are null.
        HospitalDetailDialog hospitalDetailDialog = HospitalDetailDialog.newInstance(title, tags, detail, tel, address, level);
        hospitalDetailDialog.show(getSupportFragmentManager(), "hospitalDetailDialog");
    }

    private void addBanner(String banners) {
        // The banner height is 70% of the screen width, computed with integer division first; for
        // a 1080px width that is 1080 / 10 * 7 = 756px.
        banner.getLayoutParams().height = getCenterPoint().x / 10 * 7;

        List<String> images = new ArrayList<>();
        // Image URLs arrive in one string separated by the literal text "[]"; the regex escapes
        // the opening bracket. A string without that separator gives a single image.
        String[] split = banners.split("\\[]");
        for (String s : split) {
            images.add(s);
        }

        banner.setIndicatorGravity(Gravity.CENTER);
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader())
                .start();
        // Banner pages advance every 5000 ms.
        banner.setDelayTime(5000);
    }

    /**
     * Turns a comma-separated tag string into chip views in the flexbox. Each chip gets a 6dp
     * right margin, and the children are cleared before they are rebuilt.
     */
    private void addTags(String tags) {
        if (TextUtils.isEmpty(tags))
            return;
        //初始化tag标签
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtil.dip2px(this, 6), 0);
        fbl.removeAllViews();

        // Pieces are used as they are, without trimming, so "a, b" yields the chips "a" and " b".
        String split[] = tags.split(",");
        for (String s : split) {
            TextView tag = (TextView) getLayoutInflater().inflate(R.layout.view_tag_text_hospital_detail, null);
            tag.setText(s);
            tag.setLayoutParams(layoutParams);
            fbl.addView(tag);
        }
    }

    /**
     * Returns the default display's full size in pixels, not a center point; callers use x as the
     * screen width.
     */
    private Point getCenterPoint() {
        Point outSize = new Point();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getSize(outSize);
        return outSize;
    }

    /**
     * Binding a card from here only shows a "not open" message.
     */
    @OnClick(R.id.tv_bind_card)
    public void bindCard() {
        SnackbarHelper.with(this).showMsg(smartRefreshLayout, getResources().getString(R.string.doctor_op_no_open));
    }

    /**
     * Booking from here only shows the same "not open" message.
     */
    @OnClick(R.id.ll_subscribe)
    public void ll_subscribe() {
        SnackbarHelper.with(this).showMsg(smartRefreshLayout, getResources().getString(R.string.doctor_op_no_open));
    }

    /**
     * Only a RESULT_OK return with request code 999 reloads the page; other request codes, such as
     * the login codes 0 and 1 used here, fall through.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 999:
                    loadData();
                    break;
            }
        }
    }

    /**
     * Report search only shows the "not open" message.
     */
    @OnClick(R.id.ll_report_search)
    public void ll_report_search() {
        SnackbarHelper.with(this).showMsg(smartRefreshLayout, getResources().getString(R.string.doctor_op_no_open));
    }

    /**
     * Unregisters from EventBus, matching the register call in initViews. The isRegistered check
     * keeps the call valid even if registration never happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A successful doctor subscription posted anywhere in the app reloads this page on the main
     * thread, so the new reservation appears in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_DoctorSubscribeOK data) {
        loadData();
    }
}
