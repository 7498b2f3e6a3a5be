/*
 * Shows one apartment's detail page and lets the user pick stay dates, check whether the apartment
 * is free, book it and share the app. The id and stay dates arrive as intent extras. loadData
 * fetches the detail, and renderView fills the banner, facilities, price, map, ratings and reviews
 * from it. checkEmpty asks the server whether the apartment is free for startTime to endTime and
 * switches the booking button between enabled and disabled; these two fields are shared state,
 * changed by both date pickers and by the calendar result, and every change goes through
 * opStartEndTime to redraw the night count and re-check availability. Booking re-checks
 * availability before opening order entry, sharing fetches a link and routes the chosen target
 * through the Tencent SDK, and EventBus, registered in initViews and released in onDestroy,
 * delivers the share-success and order-cancel events.
 */
package com.belnetec.activity.apartment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sina.weibo.sdk.api.TextObject;
import com.belnetec.R;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.activity.other.ShowImagesActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.apartment.ApartmentDetail;
import com.belnetec.entity.apartment.ApartmentDetailFac;
import com.belnetec.entity.apartment.ApartmentDetailVote;
import com.belnetec.entity.event.Event_Share_Ok;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;
import com.belnetec.fragment.ShareDialogFragment;
import com.belnetec.fragment.adapter.hospital.ApartmentVoteAdapter;
import com.belnetec.listener.AppBarStateChangeListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ThreadManager;
import com.belnetec.yinkai.utils.GlideImageLoader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelritix.androidlib.utils.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * @describe :  公寓详情
 */

public class ApartmentDetailActivity extends AppBaseActivity implements ShareDialogFragment.IShare {

    /**
     * The listener set in initViews reports whether this bar is expanded or collapsed, and that
     * state hides or shows tv_toolbar_title.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_local)
    TextView tv_local;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_us)
    TextView tv_us;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.iv_map)
    ImageView iv_map;

    @BindView(R.id.tv_vote_more)
    TextView tv_vote_more;
    @BindView(R.id.tv_vote_no_data)
    TextView tv_vote_no_data;
    @BindView(R.id.rv_vote)
    RecyclerView rv_vote;
    @BindView(R.id.fbl_dev)
    FlexboxLayout fbl_dev;
    /**
     * Booking button. Each availability reply from hotel_is_empty sets its enabled state, text and
     * background, so it reflects the last reply received.
     */
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * tv_s_time and tv_e_time show startTime and endTime, and tv_s_e_time shows the nights between
     * them. Tapping any of the three opens the calendar screen.
     */
    @BindView(R.id.tv_s_time)
    TextView tv_s_time;
    @BindView(R.id.tv_e_time)
    TextView tv_e_time;
    @BindView(R.id.tv_s_e_time)
    TextView tv_s_e_time;

    @BindView(R.id.tv_grade_1)
    TextView tv_grade_1;
    @BindView(R.id.tv_grade_2)
    TextView tv_grade_2;
    @BindView(R.id.tv_evaluate_1)
    TextView tv_evaluate_1;

    /**
     * One dialog is shared by the first load, the booking re-check and the share-link request;
     * each of them shows it and dismisses it in its own onFinish.
     */
    private ProgressDialog progressDialog;
    /**
     * Built once by updateApartmentVote for the first non-empty review list, and null until then.
     */
    private ApartmentVoteAdapter adapter;

    /**
     * Launches this screen. startTime and endTime are later parsed with the yyyy-MM-dd pattern, so
     * they must be in that form, and an empty id makes the screen close at once.
     */
    public static void startAction(Context context, String id, String startTime, String endTime) {
        Intent intent = new Intent(context, ApartmentDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    /**
     * Apartment id sent with the detail, availability and review-list requests.
     */
    private String id;
    /**
     * Becomes true once the review adapter and its click listener are wired, so later loads only
     * swap the data.
     */
    private boolean isInitVoteView;
    /**
     * startTime and endTime hold the stay as yyyy-MM-dd strings. The pickers, the calendar result
     * and both availability requests all read or write these two fields.
     */
    private String startTime;
    private String endTime;
    /**
     * Created on the first QQ or QZone share and reused by both, then released in onDestroy.
     */
    private Tencent tencent;


    /**
     * Copies the three extras. A missing or empty id shows an error toast and finishes the screen.
     */
    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            startTime = getIntent().getExtras().getString("startTime");
            endTime = getIntent().getExtras().getString("endTime");
        }

        if (StringUtils.isEmpty(id)) {
            ToastUtils.showLong("参数异常");
            finish();
        }
    }

    /**
     * Binds the views and sets up toolbar navigation, the title toggle, the progress dialog and
     * pull-to-refresh. It then shows the dates and starts the first availability check through
     * opStartEndTime, so startTime and endTime must already hold parseable dates here.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_detail);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), null);

        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });
        // The title is shown only when the bar is fully collapsed and hidden when it is fully
        // expanded; other states leave it as it was.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    tv_toolbar_title.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                }
            }
        });


        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);


        // A pull calls loadData(false), so the blocking dialog stays hidden and only finishRefresh
        // stops the header. Load-more is switched off.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        opStartEndTime();

        // Paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Counts whole days between the two parsed dates. For example, a startTime one day before
     * endTime gives 1 and the label "1晚". Every call also re-runs checkEmpty, so the button
     * follows the new dates.
     */
    private void opStartEndTime() {
        tv_s_time.setText(startTime);
        tv_e_time.setText(endTime);
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
        Days days = Days.daysBetween(dateTimeFormatter.parseDateTime(startTime), dateTimeFormatter.parseDateTime(endTime));
        tv_s_e_time.setText(days.getDays() + "晚");

        checkEmpty();
    }

    /**
     * Both the text and its row open the full review list for this id.
     */
    @OnClick({R.id.tv_vote_more, R.id.ll_vote_more})
    public void ll_vote_more() {
        ApartmentVoteListActivity.startAction(this, id);
    }

    /**
     * The first load shows the blocking dialog.
     */
    @Override
    protected void loadData() {
        loadData(true);
    }

    /**
     * Fetches the detail and also re-checks availability. renderView runs only when the reply
     * carries data. onFinish dismisses the dialog when isShow is true and ends the refresh whether
     * or not the call succeeded.
     */
    private void loadData(final boolean isShow) {
        if (isShow)
            progressDialog.show();

        ApiClient.service.get_hotel_detail(id).enqueue(new DefaultCallback<Result<ApartmentDetail>>(this) {
            @Override
            public boolean onResultOk(int rawResult, Headers headers, Result<ApartmentDetail> response) {

                ApartmentDetail data = response.getData();
                if (data != null) {
                    renderView(data);
                }
                return super.onResultOk(rawResult, headers, response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isShow)
                    progressDialog.dismiss();
                smartRefreshLayout.finishRefresh();
            }
        });

        // Enqueued right after the detail request, so the availability reply may arrive before or
        // after the detail.
        checkEmpty();
    }

    /**
     * Sends the token, the user's phone, the id and the current dates. A reply the callback routes
     * to onResultOtherError disables the button and shows the already-booked text. An OK reply
     * enables it with the booking text.
     */
    private void checkEmpty() {
        ApiClient.service
                .hotel_is_empty(UserShared.with(this).getToken(),
                        UserShared.with(this).getUser().getUserInfo().getPhone(),
                        id,
                        startTime,
                        endTime)
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                    @Override
                    public boolean onResultOtherError(int rawResult, Headers headers, Result.Error error) {
                        tv_commit.setEnabled(false);
                        tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_bg_commit_order_un));
                        tv_commit.setText("已被预约，请重选时间");
                        return super.onResultOtherError(rawResult, headers, error);
                    }


                    @Override
                    public boolean onResultOk(int rawResult, Headers headers, Result<Object> response) {
                        tv_commit.setEnabled(true);
                        tv_commit.setText("预约");
                        tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_bg_commit_order));
                        return super.onResultOk(rawResult, headers, response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Fills every section from one detail record and sets click handlers that capture that record,
     * so each refresh replaces the handlers with ones bound to the new data.
     */
    private void renderView(final ApartmentDetail data) {
        addBanner(data.getBanners());

        addDev(data.getFacilities());

        tv_local.setText("地址:" + data.getAddress());

        // A name longer than 8 characters is cut for the toolbar: a 10-character name shows its
        // first 8 plus "...". tv_title below always gets the full name.
        tv_toolbar_title.setText(data.getSku_name());
        if (!StringUtils.isEmpty(data.getSku_name()) && data.getSku_name().length() > 8) {
            tv_toolbar_title.setText(data.getSku_name().substring(0, 8) + "...");
        }else {
            tv_toolbar_title.setText(data.getSku_name());
        }

        tv_title.setText(data.getSku_name());

        // Score in 18sp text, followed by a smaller bold unit.
        tv_grade.setText(new SpanUtils().append(data.getVotes())
                .setFontSize(18, true)
                .append("分")
                .setBold()
                .setFontSize(12, true)
                .create());

        // Tapping the review count opens the full review list, the same screen as the more link.
        tv_evaluate.setText(data.getVote_count() + "条评价");
        tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentVoteListActivity.startAction(ApartmentDetailActivity.this, id);
            }
        });

        tv_evaluate_1.setText("(" + data.getVote_count() + ")");

        tv_distance.setText(data.getAddress());

        // The price string is split two characters from its end to place a decimal point. For
        // example, "12345" shows ¥123.45, "45" shows ¥0.45, "5" shows ¥0.05, and an empty price
        // shows ¥0.00.
        if (StringUtils.isEmpty(data.getPrice())) {
            tv_price.setText(new SpanUtils().append("¥")
                    .setFontSize(12, true)
                    .append("0.00")
                    .setBold()
                    .setFontSize(22, true)
                    .append("/天")
                    .setFontSize(12, true)
                    .create());
        } else if (data.getPrice().length() > 2) {
            tv_price.setText(new SpanUtils().append("¥")
                    .setFontSize(12, true)
                    .append(data.getPrice().substring(0, data.getPrice().length() - 2) + "." + data.getPrice().substring(data.getPrice().length() - 2))
                    .setBold()
                    .setFontSize(22, true)
                    .append("/天")
                    .setFontSize(12, true)
                    .create());
        } else if (data.getPrice().length() == 2) {
            tv_price.setText(new SpanUtils().append("¥")
                    .setFontSize(12, true)
                    .append("0." + data.getPrice())
                    .setBold()
                    .setFontSize(22, true)
                    .append("/天")
                    .setFontSize(12, true)
                    .create());
        } else {
            tv_price.setText(new SpanUtils().append("¥")
                    .setFontSize(12, true)
                    .append("0.0" + data.getPrice())
                    .setBold()
                    .setFontSize(22, true)
                    .append("/天")
                    .setFontSize(12, true)
                    .create());
        }

        // The dialer is opened only for a non-empty number in one of the accepted forms.
        // ACTION_DIAL only fills in the number and does not place the call.
        tv_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(data.getTels())) {
                    ToastUtils.showLong("电话号码不能为空");
                    return;
                }

                // A landline, a mobile or a 400/800 service number is valid.
                if (!RegexUtils.isTel(data.getTels()) && !RegexUtils.isMobileSimple(data.getTels())
                        && !RegexUtils.isMatch("^[48]00-?\\d{3}-?\\d{4}$", data.getTels())) {
                    ToastUtils.showLong("电话号码无效");
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getTels()));
                startActivity(intent);
            }
        });

        // The intro arrives as HTML and is shown with its markup rendered.
        tv_intro.setText(Html.fromHtml(data.getIntro()));

        // Requests a 500×200 static map image centred on map_location at zoom 15, with a marker on
        // the same point.
        GlideApp.with(this)
                .load(new StringBuffer().append("http://api.map.baidu.com/staticimage/v2?ak=")
                        .append("YOUR_BAIDU_MAP_AK")
                        .append("&width=500&height=200&center=")
                        .append(data.getMap_location())
                        .append("&zoom=15&markers=")
                        .append(data.getMap_location())
                        .append("&markerStyles=m,Y")
                        .toString())
                .into(iv_map);

        // map_location is split on a comma and the two parts are passed in reverse order, so for
        // "a,b" the map screen gets b and then a. A value without a comma throws, and the tap then
        // does nothing.
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    BaiduMapActivity.startAction(ApartmentDetailActivity.this, data.getMap_location().split(",")[1], data.getMap_location().split(",")[0], data.getSku_name());
                } catch (Exception e){

                }
            }
        });

        // Same score format as tv_grade, repeated in the rating section.
        tv_grade_1.setText(new SpanUtils().append(data.getVotes())
                .setFontSize(18, true)
                .append("分")
                .setBold()
                .setFontSize(12, true)
                .create());

        // Joins the four sub-scores with their labels, each followed by two spaces.
        tv_grade_2.setText(new StringBuffer().append("位置").append(data.getVotes_local()).append("  ")
                .append("设施").append(data.getVotes_facilities()).append("  ")
                .append("服务").append(data.getVotes_service()).append("  ")
                .append("卫生").append(data.getVotes_health()).append("  ")
                .toString());

        // Review rows come from the same detail reply, so a refresh also refreshes the reviews.
        updateApartmentVote(data.getVote_list());


        // Users who are not logged in go to login. Otherwise the current dates are re-checked, and
        // order entry opens only on an OK reply, with the thumbnail, name, dates, raw price string
        // and id.
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserShared.with(ApartmentDetailActivity.this).isLogin()) {
                    LoginActivity.startActivity(ApartmentDetailActivity.this, 0);
                    return;
                }

                progressDialog.show();
                ApiClient.service
                        .hotel_is_empty(UserShared
                                        .with(ApartmentDetailActivity.this)
                                        .getToken(),
                                UserShared
                                        .with(ApartmentDetailActivity.this)
                                        .getUser()
                                        .getUserInfo()
                                        .getPhone(),
                                id,
                                startTime,
                                endTime)
                        .enqueue(new DefaultCallback<Result<Object>>(ApartmentDetailActivity.this) {
                            // Sets the same disabled state as checkEmpty when the dates are no
                            // longer free at booking time.
                            @Override
                            public boolean onResultOtherError(int rawResult, Headers headers, Result.Error error) {
                                tv_commit.setEnabled(false);
                                tv_commit.setBackground(getResources().getDrawable(R.drawable.shape_bg_commit_order_un));
                                tv_commit.setText("已被预约，请重选时间");
                                return super.onResultOtherError(rawResult, headers, error);
                            }


                            @Override
                            public boolean onResultOk(int rawResult, Headers headers, Result<Object> response) {
                                ApartmentEnterInfoActivity.startAction(ApartmentDetailActivity.this, data.getThumb_img(), data.getSku_name(),
                                        startTime, endTime, data.getPrice(), id);
                                return super.onResultOk(rawResult, headers, response);
                            }

                            // The dialog is dismissed here, so it closes on success, error or
                            // failure alike.
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                ApartmentDetailActivity.this.progressDialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Clears the flexbox first so a refresh does not duplicate items, then inflates one
     * icon-and-label view per facility in list order.
     */
    private void addDev(List<ApartmentDetailFac> facilities) {
        fbl_dev.removeAllViews();
        View view ;
        ImageView iv ;
        TextView tv ;
        for (ApartmentDetailFac fac : facilities) {
            view = LayoutInflater.from(this).inflate(R.layout.view_apartment_dev_2, null);
            iv = view.findViewById(R.id.iv);

            // The default image shows while each facility icon loads.
            GlideApp.with(this).load(fac.getImage()).placeholder(R.drawable.icon_head_image_default).into(iv);

            tv = view.findViewById(R.id.tv);
            tv.setText(fac.getName());
            fbl_dev.addView(view);
        }
    }

    /**
     * Each comma-separated URL gets "-hoteltop" appended for the banner, so "a,b" shows
     * "a-hoteltop" and "b-hoteltop". A tap passes the original comma string and the tapped index
     * to the image viewer.
     */
    private void addBanner(String banners) {
        List<String> imageList = new ArrayList<>();
        String[] split = banners.split(",");
        for (String s : split) {
            imageList.add(s + "-hoteltop");
        }

        banner.setIndicatorGravity(Gravity.CENTER);
        banner.setImages(imageList).setImageLoader(new GlideImageLoader()).start();
        // Autoplay interval of 5000 ms, set after start().
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ShowImagesActivity.startAction(ApartmentDetailActivity.this, banners, position);
            }
        });
    }

    /**
     * The more link is hidden first and shown again only when reviews exist. A null or empty list
     * shows the no-data text, and also empties the adapter if it was already built.
     */
    private void updateApartmentVote(List<ApartmentDetailVote> data) {
        tv_vote_more.setVisibility(View.GONE);

        if (data == null || data.size() == 0) {
            tv_vote_no_data.setVisibility(View.VISIBLE);
            if (isInitVoteView && adapter != null) {
                adapter.setNewData(new ArrayList<ApartmentDetailVote>());
            }

            return;
        }

        tv_vote_no_data.setVisibility(View.GONE);

        // The adapter, layout manager and child-click handling are set up only on the first
        // non-empty list. Later calls only replace the data.
        if (!isInitVoteView) {
            adapter = new ApartmentVoteAdapter(R.layout.item_apartment_evaluate, new ArrayList<ApartmentDetailVote>());

            adapter.bindToRecyclerView(rv_vote);
            rv_vote.setLayoutManager(new LinearLayoutManager(this));

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The three image slots open the item's pictures at index 0, 1 or 2. The
                    // expand text marks the item to show its whole content and redraws only that
                    // row.
                    ApartmentDetailVote item = (ApartmentDetailVote) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv1: {
                            ShowImagesActivity.startAction(ApartmentDetailActivity.this, item.getPictures_url(), 0);
                            break;
                        }
                        case R.id.iv2: {
                            ShowImagesActivity.startAction(ApartmentDetailActivity.this, item.getPictures_url(), 1);
                            break;
                        }
                        case R.id.iv3: {
                            ShowImagesActivity.startAction(ApartmentDetailActivity.this, item.getPictures_url(), 2);
                            break;
                        }
                        case R.id.tv_content_show: {
                            ApartmentDetailVote item_con = (ApartmentDetailVote) adapter.getItem(position);
                            item_con.setContentShowAll(true);
                            adapter.notifyItemChanged(position);
                            break;
                        }
                        default:
                            break;
                    }
                }
            });

            isInitVoteView = true;
        }

        adapter.setNewData(data);

        tv_vote_more.setVisibility(View.VISIBLE);
        tv_vote_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentVoteListActivity.startAction(ApartmentDetailActivity.this, id);
            }
        });

    }

    /**
     * Opens the calendar screen with the current range; its choice comes back through
     * onActivityResult.
     */
    @OnClick({R.id.tv_s_time})
    public void tv_s_time() {
        DfCalendarActivity.startAction(this, startTime, endTime, id);
    }

    /**
     * Check-in picker, limited to the range from today to six months later minus one day. It is
     * preselected to startTime when that parses, and a parse failure leaves the default selection.
     */
    @OnClick({R.id.tv_s_time_t})
    public void tv_s_time_t() {
        DatePicker picker = new DatePicker(this);
        DateTime now = new DateTime();
        picker.setRangeStart(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());// 入住时间入住日期为当天到六个月之内
        DateTime dateTime = now.plusMonths(6).minusDays(1);
        picker.setRangeEnd(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());

        picker.setTitleText("入住日期");

        if (!StringUtils.isEmpty(startTime)) {
            try {
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                DateTime dt = dateTimeFormatter.parseDateTime(startTime);
                picker.setSelectedItem(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
            } catch (Exception e) {
            }

        }

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with hyphens and parsed as yyyy-MM-dd. If the new
                // start is on or after endTime, endTime moves to the day after the start, so the
                // stay keeps at least one night.
                startTime = year + "-" + month + "-" + day;

                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
                if (!format.parseDateTime(startTime).isBefore(format.parseDateTime(endTime))) {
                    endTime = format.parseDateTime(startTime).plusDays(1).toString("yyyy-MM-dd");
                }

                opStartEndTime();
            }
        });

        picker.show();
    }

    @OnClick({R.id.tv_e_time})
    public void tv_e_time() {
        DfCalendarActivity.startAction(this, startTime, endTime, id);
    }

    /**
     * Check-out picker, limited to the range from tomorrow to six months after tomorrow. It is
     * preselected to endTime when that parses.
     */
    @OnClick({R.id.tv_e_time_t})
    public void tv_e_time_t() {
        DatePicker picker = new DatePicker(this);
        DateTime now = new DateTime().plusDays(1);
        picker.setRangeStart(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());// 离开日期为明天起六个月之内
        DateTime dateTime = now.plusMonths(6);
        picker.setRangeEnd(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());

        picker.setTitleText("离开日期");

        if (!StringUtils.isEmpty(endTime)) {
            try {
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                DateTime dt = dateTimeFormatter.parseDateTime(endTime);
                picker.setSelectedItem(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
            } catch (Exception e) {
            }

        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // If the new end is on or before startTime, startTime resets to today. The picker
                // starts at tomorrow, so today is before any end it can return.
                endTime = year + "-" + month + "-" + day;
                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
                if (!format.parseDateTime(startTime).isBefore(format.parseDateTime(endTime))) {
                    startTime = new DateTime().toString("yyyy-MM-dd");
                }

                opStartEndTime();
            }
        });


        picker.show();

    }

    /**
     * The night count also opens the calendar screen.
     */
    @OnClick({R.id.tv_s_e_time})
    public void tv_s_e_time() {
        DfCalendarActivity.startAction(this, startTime, endTime, id);
    }

    /**
     * Only request code 9 with RESULT_OK is handled. The "data" extra holds "start,end", so "a,b"
     * sets startTime to a and endTime to b. If splitting fails, the old dates stay, and
     * opStartEndTime then re-counts the nights and re-checks availability either way.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 9) {
            String startStr = data.getStringExtra("data");
            String startStrShow = data.getStringExtra("dataShow");

            try {
                startTime = startStr.split(",")[0];
                endTime = startStr.split(",")[1];

                tv_s_time.setText(startTime);
                tv_e_time.setText(endTime);
            } catch (Exception e) {

            }

            opStartEndTime();


        }
    }

    /**
     * Fetches a share link for the logged-in user, then opens the share dialog with that link, a
     * fixed icon URL, a title containing the app name and a fixed description.
     */
    @OnClick({R.id.iv_share})
    public void iv_share() {
        progressDialog.show();
        ApiClient.service.get_share_link(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<String>>(this) {
                    @Override
                    public boolean onResultOk(int rawResult, Headers headers, Result<String> response) {

                        showShareDialog(response.getData(),
                                "http://assets.example/images/AppIconlogo.png",
                                "我正在使用这款关注备孕怀孕健康的应用："+getResources().getString(R.string.app_internal_title_name),
                                "三甲名医在线解答，帮你解决备孕、怀孕、试管期间的一切难题");
                        return super.onResultOk(rawResult, headers, response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 打开分享弹窗
     *
     * @param webUrl
     * @param imgUrl
     * @param title
     * @param content
     */
    private void showShareDialog(String webUrl, String imgUrl,
                                 String title, String content) {
        // An empty title falls back to the app name, and content is trimmed. Each is cut to 30
        // characters plus "...", so a 40-character title becomes 33 characters. Content that is
        // empty at the end becomes the app name.
        if (TextUtils.isEmpty(title))
            title = getResources().getString(R.string.app_internal_title_name);
        if (TextUtils.isEmpty(content))
            content = "";
        else {
            content = content.trim();
        }

        if (!TextUtils.isEmpty(title) && title.length() > 30) {
            title = title.substring(0, 30) + "...";
        }
        if (!TextUtils.isEmpty(content) && content.length() > 30) {
            content = content.substring(0, 30) + "...";
        }
        if (TextUtils.isEmpty(content)){
            content = getResources().getString(R.string.app_internal_title_name);
        }

        ShareDialogFragment.newInstance(webUrl, imgUrl,
                title, content)
                .show(getSupportFragmentManager(), "shareDialog");
    }

    /**
     * ShareDialogFragment.IShare callbacks. QQ and QZone go to their share helpers; Weibo only
     * shows a paused-service toast.
     */
    @Override
    public void onClickQQ(String webUrl, String title, String summary, String imageUrl) {
        shareToQQ(webUrl, title, summary, imageUrl);
    }

    @Override
    public void onClickQZone(String webUrl, String title, String summary, String imageUrl) {
        shareToQZone(webUrl, title, summary, imageUrl);
    }

    /**
     * Builds a text object: its text is the promotional sentence followed by the link, its title
     * is the same sentence alone, and its action URL is the link.
     */
    private TextObject getWeiboTextObj(String webUrl) {
        TextObject textObject = new TextObject();
        textObject.text = "备孕怀孕神器，"+getResources().getString(R.string.app_internal_title_name)+"是一个专为准妈妈群体提供备孕、怀孕、试管婴儿交流分享的社区平台~" + webUrl;
        textObject.title = "备孕怀孕神器，"+getResources().getString(R.string.app_internal_title_name)+"是一个专为准妈妈群体提供备孕、怀孕、试管婴儿交流分享的社区平台~";
        textObject.actionUrl = webUrl;
        return textObject;
    }

    @Override
    public void onClickWeibo(final String webUrl, final String title, final String summary, final String imageUrl) {
        ToastUtils.showLong("暂停使用");
    }

    /**
     * Builds the share bundle with type 1, title, summary, target URL, image URL and a flag text.
     * It then posts to the main handler, which creates the shared Tencent instance if needed and
     * starts the share; results go to qZoneShareListener.
     */
    private void shareToQQ(String webUrl, String title, String summary, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", webUrl);
        params.putString("imageUrl", imageUrl);
        params.putString("cflag", "其它附加功能");
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }
                tencent.shareToQQ(ApartmentDetailActivity.this, params, qZoneShareListener);
            }
        });

    }

    /**
     * Same flow as shareToQQ, except that the image goes in as a one-element list, the form this
     * bundle hands to shareToQzone.
     */
    private void shareToQZone(String webUrl, String title, String summary, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", webUrl);
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(imageUrl);
        params.putStringArrayList("imageUrl", imgList);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (tencent == null) {
                    tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                }
                tencent.shareToQzone(ApartmentDetailActivity.this, params, qZoneShareListener);
            }
        });

    }

    /**
     * Shared by both share paths. A completion whose string form is "{}" is ignored, and any other
     * posts Event_Share_Ok(2), which this screen receives below. Cancel and error do nothing.
     */
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (o != null && "{}".equals(o.toString())) return;
            EventBus.getDefault().post(new Event_Share_Ok(2));
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError uiError) {

        }
    };

    /**
     * Releases the Tencent instance only if a share created one, and unregisters from EventBus
     * only while registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tencent != null)
            tencent.releaseResource();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Any share-success event shows a success snackbar anchored to the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_Share_Ok e) {
        SnackbarUtils.with(smartRefreshLayout).setMessage("分享成功~").showSuccess();
    }

    /**
     * An order-cancel event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_ApartmentOrderCancel e) {
        finish();
    }
}
