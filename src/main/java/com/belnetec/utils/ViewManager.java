/*
 * Builds the home-screen cards for a host fragment: a status card chosen by stage (a birth
 * countdown with a day slider, a cycle-phase card with a conception-chance wheel, or a four-tab
 * pager), plus ad, mall, daily-tips and tools cards. One shared instance, obtained through
 * with(fragment), holds the fragment and its context, the data each get...View call stores just
 * before filling a freshly inflated layout, and the click listeners the host registers through
 * setters. Listeners are read from the fields at click time, so registering one after a card is
 * built still takes effect. setExtendInfo must come before getStatusView, because the cycle and
 * pregnancy cards read extendInfo while building to choose their no-data layout. Some cards start
 * network requests whose callbacks later write into the views they captured.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.google.gson.Gson;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.BirthTipsList;
import com.belnetec.entity.CalendarEvent;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.ItemMall;
import com.belnetec.entity.More;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGRecords;
import com.belnetec.entity.StatusTips;
import com.belnetec.entity.TodayTips;
import com.belnetec.entity.TodayTipsData;
import com.belnetec.entity.TopAdv;
import com.belnetec.entity.common.Status;
import com.belnetec.entity.common.StatusInfo;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.MainSGFragment;
import com.belnetec.fragment.adapter.MyStateViewPagerAdapter;
import com.belnetec.fragment.adapter.main.MainAdapter_More;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.widget.magicIndicator.titles.ScaleTransitionPagerTitleView;
import com.belnetec.widget.progresviews.ProgressWheel;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;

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

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Each get...View method inflates a new layout with a null parent, so the caller attaches it and
 * sets its layout parameters. The matching update... method then fills that layout from the stored
 * data.
 */
public class ViewManager {

    /**
     * Whether the status tips marquee is loaded and flipped.
     */
    private boolean isFlipping = true;
    /**
     * Called with a tool's URL and name when an entry in the tools card is tapped. When it is
     * null, taps do nothing.
     */
    private MainAdapter_More.MoreClickListener moreClickListener;

    /**
     * Tab titles in page order. updateSG pairs the title at position n with
     * MainSGFragment.newInstance(n), so reordering this array moves titles and pages together.
     */
    private final int[] SG_TITLES = {R.string.main_main_status_sg_title_1, R.string.main_main_status_sg_title_2,
            R.string.main_main_status_sg_title_3, R.string.main_main_status_sg_title_4};

    private Fragment fragment;
    private Context context;
    /**
     * The single shared manager. It is created lazily by with() and cleared by release().
     */
    private static ViewManager instance = null;
    /**
     * Cycle data set by the host. Both the pregnancy card and the cycle card show their no-data
     * layout when this is null or reports isNoData().
     */
    private ExtendInfo extendInfo;
    private IBeiYun iBeiYun;
    private IHuaiYun iHuaiYun;
    private IShiGuan iShiGuan;
    private ViewManagerADClickListener viewManagerADClickListener;
    /**
     * Each stored card input (ad, mallList, todayTips, moreList) is overwritten by its get...View
     * call and then read by the matching update method. The ad field is also read later from the
     * ad click handler.
     */
    private TopAdv ad;
    private List<ItemMall> mallList;
    private ViewManagerMallClickListener viewManagerMallClickListener;
    private TodayTips todayTips;
    private ViewManagerTodayClickListener viewManagerTodayClickListener;
    private List<More> moreList;
    /**
     * Filled by the status-tips request and indexed by marquee click position. It is replaced only
     * when a response carries data, so an empty response keeps the previous list.
     */
    private List<StatusTips> statusTipsList;

    /**
     * Private so that instances come only from with(). The context is not set here; with() assigns
     * it on every call.
     */
    private ViewManager(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Double-checked locking creates the instance once. Only the first caller's fragment is
     * stored; later calls only refresh the context from their own fragment. Fragment.getContext()
     * returns null while the fragment is detached, and every inflating method here uses that
     * context.
     */
    public static ViewManager with(Fragment fragment) {
        if (instance == null) {
            synchronized (ViewManager.class) {
                if (instance == null) {
                    instance = new ViewManager(fragment);
                }
            }
        }
        instance.context = fragment.getContext();
        return instance;
    }

    /**
     * Clears the shared instance's references and drops the instance itself, so the next with()
     * builds a new manager. Listeners and stored data go with the old instance.
     */
    public void release() {
        instance.fragment = null;
        instance.context = null;
        instance = null;
    }

    /**
     * Builds the status card for the current stage.
     * @param status 1 for preparing pregnancy, 2 for pregnancy, anything else for IVF
     * @return the inflated and filled status view
     */
    public View getStatusView(int status) {
        // Each branch inflates a different layout and fills it. Any status equal to neither
        // constant falls through to the tabbed layout.
        View mView;
        if(UserShared.HUAI_YUN == status) {
            mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_status_with_child, null);
            updateHY(mView);
        }
        else if(UserShared.BEI_YUN == status){
            mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_status_plan_for_pregnancy, null);
            updateBY(mView);
        }
        else{
            mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_status_test_tube, null);
            updateSG(mView);
        }
        return mView;
    }

    /**
     * Fills the pregnancy card. Without extendInfo, it shows a prompt whose button calls
     * iHuaiYun.updateProgress. Otherwise it binds a SeekBar with one step per entry of the bundled
     * birth-tips list and positions it at today's day count.
     */
    private void updateHY(final View mView){
        final HY_ViewHolder hy_viewHolder = new HY_ViewHolder(mView);
        // No-data layout: the slider is disabled, reset to 0 and hidden. A week-40 picture and
        // "???" placeholder sizes are set, and the size rows, the jump-to-today button and the
        // countdown texts are hidden.
        if(extendInfo == null || extendInfo.isNoData()){
            hy_viewHolder.skb_index.setEnabled(false);
            hy_viewHolder.skb_index.setProgress(0);
            hy_viewHolder.tv_1.setVisibility(View.GONE);
            hy_viewHolder.tv_2.setVisibility(View.GONE);
            hy_viewHolder.skb_index.setVisibility(View.GONE);
            hy_viewHolder.tv_calculate.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_calculate.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if(iHuaiYun != null){
                        iHuaiYun.updateProgress();
                    }
                }
            });

            GlideApp.with(context).load(R.drawable.pregnancy_40_2x).into(hy_viewHolder.iv_b);
            hy_viewHolder.tv_content_title1.setText("*mm".replace("*", "???"));
            hy_viewHolder.tv_content_title2.setText("*g".replace("*", "???"));

            hy_viewHolder.tv_content_title1.setVisibility(View.GONE);
            hy_viewHolder.tv_content_title2.setVisibility(View.GONE);
            hy_viewHolder.tv_content_title1_.setVisibility(View.GONE);
            hy_viewHolder.tv_content_title2_.setVisibility(View.GONE);
            hy_viewHolder.tv_today.setVisibility(View.GONE);


            hy_viewHolder.tv_no_data_tips.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_no_data_tips.setText(context.getResources().getString(R.string.main_main_status_title_no_data));
            hy_viewHolder.tv_content.setText(context.getResources().getString(R.string.main_main_status_content_no_data));

            hy_viewHolder.tv_time_tips.setVisibility(View.INVISIBLE);
            hy_viewHolder.tv_time.setVisibility(View.INVISIBLE);

            // Returning here skips loading the tips file and binding the slider, so nothing in the
            // no-data layout reacts to progress.
            return ;
        }
        else{
            // Every toggled view is set explicitly in both branches, so the card's state does not
            // depend on the layout's own visibility defaults.
            hy_viewHolder.tv_today.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_1.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_2.setVisibility(View.VISIBLE);
            hy_viewHolder.skb_index.setVisibility(View.VISIBLE);

            hy_viewHolder.tv_content_title1.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_content_title2.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_content_title1_.setVisibility(View.VISIBLE);
            hy_viewHolder.tv_content_title2_.setVisibility(View.VISIBLE);

            hy_viewHolder.tv_calculate.setVisibility(View.INVISIBLE);
            hy_viewHolder.skb_index.setEnabled(true);
            hy_viewHolder.tv_no_data_tips.setVisibility(View.INVISIBLE);
        }

        // Parses birthTips.json each time the card is built. Each list entry supplies the length,
        // weight and tip text for one day.
        String json = LocalJsonResolutionUtils.getJson(hy_viewHolder.skb_index.getContext(), "birthTips.json");
        final BirthTipsList birthTipsList = new Gson().fromJson(json, BirthTipsList.class);
        // Last valid list index, used as the slider maximum so that progress 0..countDay indexes
        // the list directly. For example, 281 entries give a maximum of 280.
        final int countDay = birthTipsList.getList().size()-1;

        hy_viewHolder.skb_index.setMax(countDay);
        // Fires for user drags and for programmatic setProgress calls whose value differs from the
        // current one. It redraws the card for the new day.
        hy_viewHolder.skb_index.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateHyView(hy_viewHolder, "*mm", "*g", birthTipsList, progress, countDay, "今天是预产期～", "距宝宝出生还有*天");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Jumps the slider to the number of days since the last menstruation. SeekBar clamps a
        // value outside 0..max, so a future date lands on 0 and a very old one on countDay.
        hy_viewHolder.tv_today.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                // The last menstruation is stored per phone number in seconds, hence the
                // conversion to milliseconds before building the DateTime.
                long l = UserShared.with(hy_viewHolder.tv_time.getContext()).getLastMenstruation(UserShared.with(hy_viewHolder.tv_time.getContext()).getUser().getUserInfo().getPhone());
                DateTime start = new DateTime(l * 1000L);
                DateTime end = new DateTime();
                int day = Days.daysBetween(start, end).getDays();


                hy_viewHolder.skb_index.setProgress(day);
            }
        });

        long l = UserShared.with(hy_viewHolder.tv_time.getContext()).getLastMenstruation(UserShared.with(hy_viewHolder.tv_time.getContext()).getUser().getUserInfo().getPhone());
        DateTime start = new DateTime(l * 1000L);
        DateTime end = new DateTime();
        int day = Days.daysBetween(start, end).getDays();
        // Clamped here so the direct updateHyView call below never indexes outside the tips list.
        if(day < 0) day = 0;
        else if(day > countDay) day = countDay;
        // setProgress with the current value does not invoke onProgressChanged. A fresh slider
        // starts at 0, so day 0 would otherwise leave the card unfilled; the card is filled
        // directly in that case.
        if(hy_viewHolder.skb_index.getProgress() == day){
            updateHyView(hy_viewHolder, "*mm", "*g", birthTipsList, day, countDay, "今天是预产期～", "距宝宝出生还有*天");
        }
        else{
            hy_viewHolder.skb_index.setProgress(day);
        }

    }

    /**
     * Writes one day's data: it replaces "*" in the size templates with that entry's length and
     * weight, shows the tip, sets the countdown text, and loads that week's picture.
     */
    private void updateHyView(HY_ViewHolder hy_viewHolder, String tv_content_title1_content_category, String tv_content_title2_content_category, BirthTipsList birthTipsList, int progress, int countDay, String tv_time_tips_content_end, String tv_time_tips_content_category) {
        hy_viewHolder.tv_content_title1.setText(tv_content_title1_content_category.replace("*", birthTipsList.getList().get(progress).getLength()));
        hy_viewHolder.tv_content_title2.setText(tv_content_title2_content_category.replace("*", birthTipsList.getList().get(progress).getWeight()));
        hy_viewHolder.tv_content.setText(birthTipsList.getList().get(progress).getTips());
        hy_viewHolder.tv_time_tips.setVisibility(View.VISIBLE);
        {
            // Days remaining on the slider. For i of 2 or more, the text shows i-1 days. For
            // example, countDay 280 and progress 270 give i=10, shown as 9 days. i=1 shows the
            // due-day text, and i=0 hides the line.
            int i = countDay-progress;
            if(i == 1) {
                hy_viewHolder.tv_time_tips.setText(tv_time_tips_content_end);
            }
            else if(i == 0){
                hy_viewHolder.tv_time_tips.setVisibility(View.INVISIBLE);
            }
            else{
                hy_viewHolder.tv_time_tips.setText(tv_time_tips_content_category.replace("*", (i-1) + ""));
            }
        }
        hy_viewHolder.tv_time.setVisibility(View.VISIBLE);
        // The stage label for this progress value comes from StatusProgressUtils.getHuaiYunIndex.
        hy_viewHolder.tv_time.setText(StatusProgressUtils.with(context).getHuaiYunIndex(progress));
        LogUtils.i(progress + "---> 当前进度：" + hy_viewHolder.tv_time.getText().toString());

        // one picture per pregnancy week, capped at week 40
        int pregInteger = 1 + progress / 7;
        // Worked values: progress 0 to 6 give week 1, progress 7 gives week 2, progress 273 gives
        // 40, and progress 280 gives 41, which is capped to 40.
        pregInteger = pregInteger > 40 ? 40 : pregInteger;
        // The picture is looked up by name, for example pregnancy_12_2x for week 12. getIdentifier
        // returns 0 when no drawable has that name.
        GlideApp.with(hy_viewHolder.iv_b.getContext())
                .load(hy_viewHolder.iv_b.getContext().getResources().getIdentifier("pregnancy_*_2x".replace("*", pregInteger + ""), "drawable", hy_viewHolder.iv_b.getContext().getPackageName()))
                .into(hy_viewHolder.iv_b);
    }

    /**
     * Caches the pregnancy card's child views once per inflation. A field stays null if its id is
     * absent from the layout.
     */
    public class HY_ViewHolder{

        TextView tv_no_data_tips;
        ImageView iv_b;
        TextView tv_time;
        TextView tv_time_tips;
        TextView tv_today;
        TextView tv_calculate;
        TextView tv_content_title1;
        TextView tv_content_title1_;
        TextView tv_content_title2;
        TextView tv_content_title2_;
        TextView tv_content;

        SeekBar skb_index;
        TextView tv_1;
        TextView tv_2;

        public HY_ViewHolder(View view) {
            tv_no_data_tips = view.findViewById(R.id.tv_no_data_tips);
            iv_b = view.findViewById(R.id.iv_b);
            tv_time = view.findViewById(R.id.tv_time);
            tv_time_tips = view.findViewById(R.id.tv_time_tips);

            tv_today = view.findViewById(R.id.tv_today);
            tv_calculate = view.findViewById(R.id.tv_calculate);

            tv_content_title1 = view.findViewById(R.id.tv_content_title1);
            tv_content_title1_ = view.findViewById(R.id.tv_content_title1_);
            tv_content_title2 = view.findViewById(R.id.tv_content_title2);
            tv_content_title2_ = view.findViewById(R.id.tv_content_title2_);

            tv_1 = view.findViewById(R.id.tv_1);
            tv_2 = view.findViewById(R.id.tv_2);

            tv_content = view.findViewById(R.id.tv_content);

            skb_index = view.findViewById(R.id.skb_index);
        }
    }

    /**
     * Fills the cycle card: phase title, phase row and progress bar, and a conception-chance
     * wheel. The wheel is first set from the phase estimate and then adjusted by yesterday's and
     * today's calendar records once they arrive.
     */
    private void updateBY(View mView){
        BY_ViewHolder by_viewHolder = new BY_ViewHolder(mView);
        // A zero last-menstruation date is also treated as no data. The placeholder image's tap
        // calls iBeiYun.updateProgress, and the card is made INVISIBLE, so it keeps its space.
        if(extendInfo == null || extendInfo.isNoData() || extendInfo.getLast_menstruation() == 0){
            by_viewHolder.iv_no_data.setVisibility(View.VISIBLE);
            by_viewHolder.iv_no_data.setOnClickListener(new OnAppClickListener() {
                @Override
                public void onAppClick(View v) {
                    if (iBeiYun != null) {
                        iBeiYun.updateProgress();
                    }
                }
            });
            by_viewHolder.cv.setVisibility(View.INVISIBLE);
            return ;
        }
        by_viewHolder.iv_no_data.setVisibility(View.GONE);
        by_viewHolder.cv.setVisibility(View.VISIBLE);



        // StatusProgressUtils turns the last menstruation, period length and cycle length into a
        // phase. Its info is the day count shown in the tips text, and its max and index drive the
        // phase progress bar.
        StatusInfo status = StatusProgressUtils.with(context).getStatus(extendInfo.getLast_menstruation(), extendInfo.getMenstruation_days(), extendInfo.getMenstruation_cycle());
        // Each phase shows its own row. A phase not listed here leaves the title, rows and tips as
        // inflated.
        switch (status.status){
            case Menstrual:
                String str1 = "月经期 预测*天后排卵".replace("*", status.info + "");
                updateByViewVisibility("月经期", by_viewHolder, by_viewHolder.ll_status_info_yuejingqi,
                        str1, by_viewHolder.pb_status_info_yuejingqi, status.max, status.index);
                break;
            case Egg_safe:
                String str3 = "卵泡期 预测*天后排卵".replace("*", status.info + "");
                updateByViewVisibility("卵泡期", by_viewHolder, by_viewHolder.ll_status_info_anquanqi,
                        str3, by_viewHolder.pb_status_info_anquanqi, status.max, status.index);
                break;
            case Yellow_safe:
                String str4 = "黄体期 距下次月经还有*天".replace("*", status.info + "");
                updateByViewVisibility("黄体期", by_viewHolder, by_viewHolder.ll_status_info_anquanqi_ht,
                        str4, by_viewHolder.pb_status_info_anquanqi_ht, status.max, status.index);
                break;
            case Easy:
                String str5 = "排卵期".replace("*", status.info + "");
                updateByViewVisibility("排卵期", by_viewHolder, by_viewHolder.ll_status_info_painuanqi,
                        str5, by_viewHolder.pb_status_info_painuanqi, status.max, status.index);
                break;
            case Egg:
                updateByViewVisibility("排卵日", by_viewHolder, by_viewHolder.ll_status_info_painuanqi,
                        "排卵日", by_viewHolder.pb_status_info_painuanqi, status.max, status.index);
                break;
        }

        // needSm is passed as false, so only the phase decides the starting estimate.
        int probability = getProbability(status, false);

        // Requests calendar events from yesterday through today. The call is asynchronous, so the
        // wheel is first set below from the phase estimate, and this callback overwrites it only
        // when events come back.
        DateTime dateTime = new DateTime();
        ApiClient.service.get_calendar_events(UserShared.with(context).getToken(), UserShared.with(context).getUser().getUserInfo().getPhone(),
                dateTime.minusDays(1).toString("yyyy-MM-dd"), dateTime.toString("yyyy-MM-dd"))
                .enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(ActivityUtils.getTopActivity()){
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<List<CalendarEvent>> result) {

                        // A null or empty result leaves the phase estimate on the wheel.
                        if(result.getData() != null && result.getData().size() > 0){
                            int percent = probability;
                            double qtTemperature = 0;
                            for(CalendarEvent calendarEvent : result.getData()){
                                double todayTemperature = calendarEvent.getTemperature();
                                // add_time holds seconds as a string, so it is parsed and scaled
                                // to milliseconds before the date comparison.
                                long ts_l = Long.parseLong(calendarEvent.getAdd_time()) * 1000L;

                                try{
                                    String date_l = new DateTime(ts_l).toString("yyyy-MM-dd");
                                    // An event not dated today is taken as yesterday's, and its
                                    // temperature becomes the comparison value. Only such a record
                                    // that comes before today's in the list affects the ovulation
                                    // check.
                                    if(dateTime.toString("yyyy-MM-dd").equals(date_l)){
                                        // today's record is evaluated below
                                    }
                                    else {
                                        qtTemperature = calendarEvent.getTemperature();
                                        continue;
                                    }
                                }catch (Exception ignored){}

                                // A sex value above 2 on today's record sets the chance to 1% and
                                // stops the loop, so later records cannot raise it again.
                                if(calendarEvent.getSex() > 2){
                                    percent = 1;
                                    break;
                                }
                                else{
                                    // leukorrhea levels 3 to 6 raise the chance
                                    switch (calendarEvent.getLeukorrhea()){
                                        case 6:
                                            percent += 5;
                                            break;
                                        case 5:
                                            percent += 3;
                                            break;
                                        case 4:
                                            percent += 2;
                                            break;
                                        case 3:
                                            percent += 1;
                                            break;
                                    }
                                    // Each comma-separated status word subtracts 5, with a floor
                                    // of 1. For example, 41 with "a,b" gives 31, and 6 with two
                                    // words would give -4, which is raised to 1.
                                    if(!StringUtils.isEmpty(calendarEvent.getStatus_words())) {
                                        percent = percent - 5 * calendarEvent.getStatus_words().split(",").length >= 1? percent - 5 * calendarEvent.getStatus_words().split(",").length
                                        : 1;
                                    }

                                    // a rise of 0.5 to under 1 degree over yesterday marks the ovulation day
                                    if (status.status == Status.Easy && (qtTemperature != 0 && todayTemperature != 0)
                                            && (todayTemperature - qtTemperature < 1 && todayTemperature - qtTemperature >= 0.5)) {
                                        // Switches the fertile-window card to the ovulation-day
                                        // layout. A trailing T in the tips text marks a day
                                        // detected from temperature. For example, 36.4 yesterday
                                        // and 36.9 today give a rise of 0.5, which qualifies.
                                        updateByViewVisibility("排卵日", by_viewHolder, by_viewHolder.ll_status_info_painuanqi,
                                                "排卵日T", by_viewHolder.pb_status_info_painuanqi, status.max, status.index);
                                    }
                                }
                            }
                            by_viewHolder.pw_goodPregnancyPercent.setStepCountText(percent + "%");
                            // The wheel takes degrees, so the percentage is scaled by 3.6 and
                            // rounded up. For example, 56% gives 201.6, which becomes 202.
                            by_viewHolder.pw_goodPregnancyPercent.setPercentage((int) Math.ceil(percent * 3.6));
                        }
                        return super.onResultOk(code, headers, result);
                    }
                });
        // Set right away so the wheel shows the phase estimate until the calendar request returns.
        by_viewHolder.pw_goodPregnancyPercent.setStepCountText(probability + "%");
        by_viewHolder.pw_goodPregnancyPercent.setPercentage((int) Math.ceil(probability * 3.6));
        // Tapping the wheel asks the host, through iBeiYun, to open the calendar.
        by_viewHolder.pw_goodPregnancyPercent.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if(iBeiYun != null){
                    iBeiYun.gotoCalendarActivity();
                }
            }
        });
    }
    /**
     * Caches the cycle card's views. The four LinearLayout rows are alternatives, and
     * updateByViewVisibility shows exactly one of them.
     */
    public class BY_ViewHolder{
        CardView cv;
        ImageView iv_no_data;
        TextView tv_status_title;
        LinearLayout ll_status_info_yuejingqi;
        LinearLayout ll_status_info_anquanqi;
        LinearLayout ll_status_info_painuanqi;
        LinearLayout ll_status_info_anquanqi_ht;
        TextView tv_status_info_tips;
        ProgressBar pb_status_info_yuejingqi;
        ProgressBar pb_status_info_anquanqi;
        ProgressBar pb_status_info_painuanqi;
        ProgressBar pb_status_info_anquanqi_ht;
        ProgressWheel pw_goodPregnancyPercent;
        public BY_ViewHolder(View view) {
            cv = view.findViewById(R.id.cv);
            iv_no_data = view.findViewById(R.id.iv_no_data);
            tv_status_title = view.findViewById(R.id.tv_status_title);
            ll_status_info_yuejingqi = view.findViewById(R.id.ll_status_info_yuejingqi);
            ll_status_info_anquanqi = view.findViewById(R.id.ll_status_info_anquanqi);
            ll_status_info_painuanqi = view.findViewById(R.id.ll_status_info_painuanqi);
            ll_status_info_anquanqi_ht = view.findViewById(R.id.ll_status_info_anquanqi_ht);
            tv_status_info_tips = view.findViewById(R.id.tv_status_info_tips);
            pb_status_info_yuejingqi = view.findViewById(R.id.pb_status_info_yuejingqi);
            pb_status_info_anquanqi = view.findViewById(R.id.pb_status_info_anquanqi);
            pb_status_info_painuanqi = view.findViewById(R.id.pb_status_info_painuanqi);
            pb_status_info_anquanqi_ht = view.findViewById(R.id.pb_status_info_anquanqi_ht);
            pw_goodPregnancyPercent = view.findViewById(R.id.pw_goodPregnancyPercent);
        }
    }

    /**
     * Fills the tabbed card: four titled pages, a selected page derived from the user's progress
     * type, and record and cost counters whose two label views each open the same destination.
     */
    private void updateSG(final View mView){
        final SG_ViewHolder sgViewHolder = new SG_ViewHolder(mView);
        List<BaseFragment> mFragmentList = new ArrayList<>();
        List<String> mDataList = new ArrayList<>();
        int temp = 0;
        for(int title : SG_TITLES){
            mDataList.add(context.getResources().getString(title));
            mFragmentList.add(MainSGFragment.newInstance(temp++));
        }

        int userProgress = UserShared.with(context).getUser().getUserInfo().getProgress_type();
        // Progress types 30 to 34 map to 1 to 5, and any other value maps to 1. For example, 32
        // becomes 3.
        userProgress = userProgress >= 30 && userProgress <= 34 ? userProgress - 29 : 1;
        initMagicIndicator(sgViewHolder.view_pager, sgViewHolder.magic_indicator, mDataList, mFragmentList);
        // The page index is the mapped value minus 2. For example, 31 selects page 0 and 34
        // selects page 3. ViewPager clamps out-of-range items to its page range and ignores the
        // call while it has no adapter.
        sgViewHolder.view_pager.setCurrentItem(userProgress -2);

        // Fills the diary count and the cost total, from the server when logged in and with zeros
        // otherwise.
        updateSGRecords(sgViewHolder.tv_riji, sgViewHolder.tv_feiyong);

        // Both the total and its companion label open the balance screen through iShiGuan. Taps do
        // nothing when no listener is set.
        sgViewHolder.tv_feiyong.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(iShiGuan != null){
                    iShiGuan.gotoSGBalance();
                }
            }
        });
        sgViewHolder.tv_feiyong_1.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(iShiGuan != null){
                    iShiGuan.gotoSGBalance();
                }
            }
        });

        // Both the diary count and its companion label open the diary through iShiGuan.
        sgViewHolder.tv_riji.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(iShiGuan != null){
                    iShiGuan.gotoSGRiji();
                }
            }
        });
        sgViewHolder.tv_riji_1.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(iShiGuan != null){
                    iShiGuan.gotoSGRiji();
                }
            }
        });
    }

    /**
     * When logged out, it shows zero counts without any request. When logged in, the response
     * fills both views once the request completes. The fragment's context must be an Activity,
     * because it is cast for the callback.
     */
    private void updateSGRecords(final TextView tv_riji, final TextView tv_money_count) {
        if(!UserShared.with(context).isLogin()){
            tv_riji.setText("0");
            tv_money_count.setText("0.0元");
            return ;
        }

        ApiClient.service.records_count(UserShared.with(context).getToken(), UserShared.with(context).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<SGRecords>>((Activity) context){
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<SGRecords> result) {
                        // A null result or missing data leaves whatever the views already show.
                        if(result!=null && result.getData()!=null) {
                            tv_riji.setText(String.valueOf(result.getData().getResult()));
                            tv_money_count.setText(result.getData().getPrice() + "元");
                        }
                        return super.onResultOk(code, headers, result);
                    }
                });
    }

    /**
     * Builds a tab strip whose titles scale on selection and whose underline is drawn with a pink
     * gradient. The strip is bound to the pager only when the host fragment is attached.
     */
    private void initMagicIndicator(final ViewPager mViewPager, MagicIndicator indicator, final List<String> mDataList, List<BaseFragment> list) {
        indicator.setBackgroundResource(R.drawable.indicator_hospital_round_bg);

        CommonNavigator commonNavigator = new CommonNavigator(context);

        // A 120px horizontal gradient repeated in mirror mode, so it alternates across a wider
        // underline. The same shader is set on each indicator instance.
        LinearGradient lg = new LinearGradient(0, 0, 120, 0,
                context.getResources().getColor(R.color.color_E04378),
                context.getResources().getColor(R.color.color_F09595),
                Shader.TileMode.MIRROR);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs instead of throwing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_4d));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new OnAppClickListener() {
                    @Override
                    public void onAppClick(View v) {
                        // Tapping a title selects its page. The bound helper then moves the
                        // indicator to match.
                        mViewPager.setCurrentItem(index);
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

        indicator.setNavigator(commonNavigator);
        // Keeps every page alive, so switching tabs does not recreate the page fragments.
        mViewPager.setOffscreenPageLimit(mDataList.size());

        // getChildFragmentManager throws when the fragment is not attached. In that case the pager
        // gets no adapter and the strip stays unbound.
        if(fragment.isAdded()){
            mViewPager.setAdapter(new MyStateViewPagerAdapter(fragment.getChildFragmentManager(), list));
            ViewPagerHelper.bind(indicator, mViewPager);
        }
    }

    /**
     * Estimated chance of conception in percent for the current cycle stage.
     * @param statusInfo
     * @param needSm
     * @return
     */
    private int getProbability(StatusInfo statusInfo, boolean needSm) {
        if (needSm || statusInfo.status == Status.Menstrual) {
            return 1;
        } else {
            switch (statusInfo.status) {
                case Egg:
                    return 56;
                case Egg_safe:
                    // The closer the index is to the phase end, the higher the value. For example,
                    // max 10 and index 8 give 21-3*3=12, and any result below 1 is raised to 1.
                    return 21 - (statusInfo.max - statusInfo.index +1) * 3 >= 1 ? 21 - (statusInfo.max - statusInfo.index +1) * 3 : 1;
                case Yellow_safe:
                    // Decreases as the luteal index grows. For example, index 4 gives 32-12=20,
                    // and index 11 or more gives 1.
                    return 32 - statusInfo.index * 3 >= 1 ? 32 - statusInfo.index * 3 : 1;
                case Easy:
                    // The sign of info is dropped, so days before and after ovulation share
                    // values. A distance of 1 gives 53, and 0 or any distance of 5 or more gives
                    // 21.
                    int index = Math.abs(statusInfo.info);
                    switch (index) {
                        case 1:
                            return 53;
                        case 2:
                            return 48;
                        case 3:
                            return 41;
                        case 4:
                            return 32;
                        default:
                            return 21;
                    }
                default:
                    return 1;
            }
        }
    }

    /**
     * Hides all four phase rows before showing the chosen one, so a second call, such as the
     * temperature-based ovulation update, replaces the first. The bar's maximum is set before its
     * progress so the new index is not clamped to the old maximum.
     */
    private void updateByViewVisibility(String title, BY_ViewHolder by_viewHolder, View view, String tipsContent,
                                      ProgressBar pb, int max, int index) {
        by_viewHolder.ll_status_info_yuejingqi.setVisibility(View.INVISIBLE);
        by_viewHolder.ll_status_info_anquanqi.setVisibility(View.INVISIBLE);
        by_viewHolder.ll_status_info_painuanqi.setVisibility(View.INVISIBLE);
        by_viewHolder.ll_status_info_anquanqi_ht.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        by_viewHolder.tv_status_info_tips.setText(tipsContent);

        by_viewHolder.tv_status_title.setText(title);

        pb.setMax(max);
        pb.setProgress(index);
    }

    /**
     * Caches the tabbed card's views. The *_1 views are the companion labels that share the click
     * actions of the counters.
     */
    public class SG_ViewHolder{
        MagicIndicator magic_indicator;
        ViewPager view_pager;

        TextView tv_riji;
        TextView tv_feiyong;

        TextView tv_riji_1;
        TextView tv_feiyong_1;

        public SG_ViewHolder(View view) {
            magic_indicator = view.findViewById(R.id.magic_indicator);
            view_pager = view.findViewById(R.id.view_pager);

            tv_riji = view.findViewById(R.id.tv_riji);
            tv_feiyong = view.findViewById(R.id.tv_feiyong);

            tv_riji_1 = view.findViewById(R.id.tv_riji_1);
            tv_feiyong_1 = view.findViewById(R.id.tv_feiyong_1);
        }
    }

    /**
     * Read only while a status card is being built, so a change appears only on the next
     * getStatusView call.
     */
    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * The cycle card's placeholder and wheel call this listener at tap time.
     */
    public void setOnIBeiYunListener(IBeiYun iBeiYun) {
        this.iBeiYun = iBeiYun;
    }
    /**
     * The pregnancy card's calculate button calls this listener at tap time.
     */
    public void setOnIHuaiYunListener(IHuaiYun iHuaiYun) {
        this.iHuaiYun = iHuaiYun;
    }
    /**
     * The tabbed card's counters and labels call this listener at tap time.
     */
    public void setOnIShiGuanListener(IShiGuan iShiGuan){
        this.iShiGuan = iShiGuan;
    }

    /**
     * updateProgress is called from the cycle card's no-data image, and gotoCalendarActivity from
     * the chance wheel.
     */
    public interface IBeiYun{
        void updateProgress();

        void gotoCalendarActivity();
    }

    /**
     * Called from the pregnancy card's calculate button when there is no cycle data.
     */
    public interface IHuaiYun{
        void updateProgress();
    }

    /**
     * gotoSGBalance is called from the cost views, and gotoSGRiji from the diary views.
     */
    public interface IShiGuan{
        void gotoSGBalance();

        void gotoSGRiji();
    }


    /**
     * updateSMV checks this flag before requesting tips, so false suppresses the request and
     * leaves the marquee untouched.
     */
    public void setFlipping(boolean filpping) {
        isFlipping = filpping;
    }
    public void setViewManagerADClickListener(ViewManagerADClickListener viewManagerADClickListener) {
        this.viewManagerADClickListener = viewManagerADClickListener;
    }
    /**
     * Builds the ad view.
     */
    public View getADView(TopAdv ad){
        View mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_ad, null);

        this.ad = ad;

        updateAD(mView);

        return mView;
    }

    /**
     * A null ad hides the whole view with GONE, so it takes no space in the parent.
     */
    private void updateAD(View mView) {
        if(ad == null){
            mView.setVisibility(View.GONE);
            return ;
        }
        mView.setVisibility(View.VISIBLE);

        ImageView iv = mView.findViewById(R.id.iv);
        String main_picture;
        // The first of the comma-separated image URLs is used. Any exception while splitting, such
        // as null images, falls back to an empty string.
        try { main_picture = ad.getImages().split(",")[0]; }catch (Exception ignored){ main_picture = ""; }
        GlideApp.with(context).load(main_picture).centerCrop().into(iv);
        ((TextView)mView.findViewById(R.id.tv_title)).setText(ad.getTitle());
        ((TextView)mView.findViewById(R.id.tv1)).setText(ad.getTag());
        // The close control only notifies the listener. Removing the view is left to the host.
        mView.findViewById(R.id.tv2).setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(viewManagerADClickListener != null){
                    viewManagerADClickListener.hide();
                }
            }
        });
        mView.findViewById(R.id.iv).setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(viewManagerADClickListener != null){
                    // The ad's uri is passed both as the uri and as the link argument.
                    viewManagerADClickListener.gotoDetail(ad.getTitle(), ad.getUri(), ad.getType(), ad.getUri());
                }
            }
        });
    }
    /**
     * gotoDetail receives the ad title, uri, type and link. hide is sent from the close control.
     */
    public interface ViewManagerADClickListener{
        void gotoDetail(String title, String uri, int type, String link);
        void hide();
    }

    /**
     * Builds the mall view.
     */
    public View getMallView(List<ItemMall> mallList){
        View mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_mall, null);

        this.mallList = mallList;

        updateMall(mView);

        return mView;
    }

    /**
     * Clears previous tiles, then adds one fixed 100x120dp tile with 8dp margins per item, all
     * sharing one LayoutParams object.
     */
    private void updateMall(View mView) {
        ((LinearLayout)mView.findViewById(R.id.ll_mall)).removeAllViews();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 100), DensityUtil.dip2px(context, 120));
        layoutParams.setMargins(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));

        for(final ItemMall itemMall : mallList){
            View view = LayoutInflater.from(context).inflate(R.layout.item_ad_mall, null);
            view.setLayoutParams(layoutParams);
            TextView tv1 = view.findViewById(R.id.tv_price1);
            TextView tv2 = view.findViewById(R.id.tv_price2);
            ImageView iv = view.findViewById(R.id.iv);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            View tv_more = view.findViewById(R.id.tv_more);

            // An item without a goods id becomes a more tile: image, tag and prices are hidden and
            // the more label is shown. Tapping it opens the goods list instead of a detail page.
            if(TextUtils.isEmpty(itemMall.getGoods_id())){
                iv.setVisibility(View.GONE);
                tv_tag.setVisibility(View.GONE);
                tv_more.setVisibility(View.VISIBLE);

                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
            }
            else{
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);

                tv1.setText("¥" + itemMall.getPrices());
                tv2.setText("¥" + itemMall.getOld_prices());
                // Draws the old price with a strike-through line beside the current price.
                tv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                iv.setVisibility(View.VISIBLE);
                tv_tag.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);

                tv_tag.setText(itemMall.getTags());

                GlideApp.with(context).load(itemMall.getMain_picture()).centerCrop().placeholder(R.drawable.icon_head_image_default).into(iv);
            }

            // The listener field is read at tap time. Each tile captures its own item, so taps
            // report that item's links, id and name.
            view.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if(viewManagerMallClickListener == null) return ;

                    if(TextUtils.isEmpty(itemMall.getGoods_id())){
                        viewManagerMallClickListener.gotoGoodsList();
                    }
                    else{
                        viewManagerMallClickListener.gotoGoodsDetail(itemMall.getApp_link(), itemMall.getBuy_link(), itemMall.getGoods_id(), itemMall.getGoods_name());
                    }
                }
            });
            ((LinearLayout)mView.findViewById(R.id.ll_mall)).addView(view);
        }
    }
    public void setViewManagerMallClickListener(ViewManagerMallClickListener viewManagerMallClickListener) {
        this.viewManagerMallClickListener = viewManagerMallClickListener;
    }
    /**
     * gotoGoodsList serves more tiles, and gotoGoodsDetail serves real goods tiles.
     */
    public interface ViewManagerMallClickListener{
        void gotoGoodsList();
        void gotoGoodsDetail(String app_link, String buy_link, String goods_id, String goods_name);
    }

    /**
     * Builds the today tips view.
     */
    public View getTodayView(TodayTips todayTips){
        View mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_today, null);

        this.todayTips = todayTips;

        updateToday(mView);

        return mView;
    }

    /**
     * Clears earlier rows first. With null tips it returns before wiring the change control, so
     * that control does nothing.
     */
    private void updateToday(View mView) {
        TodayViewHolder todayViewHolder = new TodayViewHolder(mView);
        todayViewHolder.ll_content.removeAllViews();

        if(todayTips == null) return ;

        // Asks the host for a different set of tips. The host has to call getTodayView again to
        // show them.
        todayViewHolder.tv_change.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if (viewManagerTodayClickListener == null) return;

                viewManagerTodayClickListener.changeByChange();
            }
        });

        updateToday(todayViewHolder.ll_content, todayTips.getData());
    }

    /**
     * Computes the last index so the final row hides its divider. An empty list adds nothing, and
     * index is -1 in that case.
     */
    private void updateToday(LinearLayout ll, List<TodayTipsData> todayTipsDataList) {
        int index = todayTipsDataList.size() - 1;
        int temp = 0;
        for(final TodayTipsData data : todayTipsDataList){
            addKnowledgeView(ll, data, temp++ == index);
        }
    }

    /**
     * Builds one tip row: a coloured tag, the title indented on its first line, the content, the
     * first image, and a tap that opens the post.
     */
    private void addKnowledgeView(LinearLayout ll, final TodayTipsData data, boolean isLast) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_fragment_today_item, null);

        TextView tag = view.findViewById(R.id.tv_tag);

        // A colour given without a leading # gets one. If parsing fails, the rounded background is
        // still set but keeps no colour.
        String color = data.getTag_color();
        if(!StringUtils.isEmpty(color)){
            if(color.charAt(0) != '#') color = "#" + color;
            GradientDrawable drawableAdd = new GradientDrawable();
            drawableAdd.setCornerRadius(5);
            try { drawableAdd.setStroke(1, Color.parseColor(color)); drawableAdd.setColor(Color.parseColor(color)); }catch (Exception ignored){}
            tag.setBackground(drawableAdd);
        }
        else{
            // Without a server colour, the tag text picks a fixed background. Unrecognised tags
            // use the same background as the second case.
            switch (data.getItem_tag()){
                case "注意":
                    tag.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_tag_round_94d892));
                    break;
                case "检查":
                    tag.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_tag_round_c9abea));
                    break;
                case "症状":
                    tag.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_tag_round_f4be6a));
                    break;
                case "健康":
                    tag.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_tag_round_94d892_1));
                    break;
                case "科普":
                    tag.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_tag_round_94d892_2));
                    break;
                default:
                    tag.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_tag_round_c9abea));
                    break;
            }
        }
        tag.setText(data.getItem_tag());

        TextView tv = view.findViewById(R.id.tv_title);
        // Indents the title's first line by twice the text size, truncated to int before doubling.
        // For example, 15.5px text gives 30px, and following lines get no indent.
        tv.setText(new SpanUtils()
                .append(data.getPost_title())
                .setLeadingMargin((int) tv.getTextSize() * 2, 0)
                .create());
        ((TextView) view.findViewById(R.id.tv_content)).setText(data.getContent());

        ImageView imageView = view.findViewById(R.id.iv);
        // Loads the first of the comma-separated image URLs, with the default image as placeholder
        // and on error.
        GlideApp.with(context).load(data.getPost_imgs().split(",")[0]).placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default).centerCrop().into(imageView);

        if(isLast){
            view.findViewById(R.id.v).setVisibility(View.GONE);
        }

        // The Post passed to the host carries only the title and pid from the tip.
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                if(viewManagerTodayClickListener == null) return ;

                Post post = new Post();
                post.setPost_title(data.getPost_title());
                post.setPid(data.getPid());
                viewManagerTodayClickListener.gotoPost(post);
            }
        });
        ll.addView(view);
    }

    public void setViewManagerTodayClickListener(ViewManagerTodayClickListener viewManagerTodayClickListener) {
        this.viewManagerTodayClickListener = viewManagerTodayClickListener;
    }

    /**
     * changeByChange is sent from the change control, and gotoPost from a tapped tip row.
     */
    public interface ViewManagerTodayClickListener{
        void changeByChange();
        void gotoPost(Post post);
    }

    /**
     * Holds the tip container and the change control of the today card.
     */
    public class TodayViewHolder {

        LinearLayout ll_content;
        View tv_change;

        public TodayViewHolder(View mView) {
            ll_content = mView.findViewById(R.id.ll_content);
            tv_change = mView.findViewById(R.id.tv_change);
        }

    }

    /**
     * Builds the more-tools view.
     */
    public View getMoreView(ArrayList<More> moreList){
        View mView = LayoutInflater.from(context).inflate(R.layout.item_main_fragment_more, null);

        this.moreList = moreList;

        updateMore(mView);

        return mView;
    }

    /**
     * Clears earlier entries before adding, so each rebuilt card lists each tool once.
     */
    private void updateMore(View mView) {
        MoreViewHolder moreViewHolder = new MoreViewHolder(mView);
        moreViewHolder.ll_content.removeAllViews();

        updateMore(moreViewHolder.ll_content, moreList);
    }

    /**
     * All entries share one LayoutParams with 16dp side margins and 10px vertical margins. An
     * exception is printed and stops the loop, and entries already added remain.
     */
    private void updateMore(LinearLayout ll, List<More> moreList) {
        try{
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dip2px(context, 16), 10, DensityUtil.dip2px(context, 16), 10);
            for (final More more :  moreList) {
                addView(ll, layoutParams, more);
            }
        }catch (Exception e){ e.printStackTrace(); }
    }

    /**
     * Adds the entry to the container before wiring its tap. The tap passes the tool's URL and
     * name to moreClickListener if one is set.
     */
    private void addView(LinearLayout ll, LinearLayout.LayoutParams layoutParams, final More more) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_more_image_text, null);

        view.setLayoutParams(layoutParams);

        ImageView iv = view.findViewById(R.id.iv);
        GlideApp.with(context).load(more.getTool_icon()).placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default).centerCrop().into(iv);

        TextView tv_title = view.findViewById(R.id.tv);
        tv_title.setText(more.getTool_name());

        ll.addView(view);

        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if(moreClickListener == null) return ;

                moreClickListener.onMore(more.getTool_url(), more.getTool_name());
            }
        });
    }

    /**
     * Registers the receiver for taps in the tools card.
     */
    public void setOnItemClickListener(MainAdapter_More.MoreClickListener moreClickListener){
        this.moreClickListener = moreClickListener;
    }

    /**
     * Holds the container that updateMore refills.
     */
    public class MoreViewHolder{

        LinearLayout ll_content;

        public MoreViewHolder(View mView) {
            ll_content = mView.findViewById(R.id.ll_content);
        }

    }

    /**
     * Requests status tips for an education id and type, then loads their texts into the marquee
     * and starts it flipping. Nothing happens while isFlipping is false. The context must be an
     * Activity, because it is cast for the callback.
     */
    private void updateSMV(final SimpleMarqueeView smv_tips, int educationId, int type) {
        if (isFlipping) {
            ApiClient.service.get_status_tips(UserShared.with(context).getToken(), educationId, type)
                    .enqueue(new DefaultCallback<Result<List<StatusTips>>>((Activity) context){
                        @Override
                        public boolean onResultOk(int code, Headers headers, Result<List<StatusTips>> result) {

                            // Null data keeps the previous list, so the marquee is rebuilt from
                            // the earlier tips.
                            if(result.getData() != null) {
                                statusTipsList = new ArrayList<>();
                                statusTipsList.addAll(result.getData());
                            }

                            SimpleMF marqueeFactory = new SimpleMF(smv_tips.getContext());
                            // With no tips the marquee keeps its previous factory and is not
                            // started.
                            if(statusTipsList != null && statusTipsList.size() > 0){
                                List<String> data = new ArrayList<>();
                                for(StatusTips tips : statusTipsList){
                                    data.add(tips.getTips_content());
                                }
                                marqueeFactory.setData(data);
                                smv_tips.setMarqueeFactory(marqueeFactory);
                                smv_tips.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClickListener(View view, Object o, int position) {
                                        // Marquee positions match statusTipsList indexes because
                                        // the text list was built from it in order. Only tips with
                                        // a link open the in-app browser, with the link and text
                                        // as extras.
                                        StatusTips tips = statusTipsList.get(position);
                                        if(!TextUtils.isEmpty(tips.getOpen_link())){
                                            context.startActivity(new Intent(context, BrowserBridgeX5Activity.class)
                                                    .putExtra("Extras_URL", tips.getOpen_link())
                                                    .putExtra("EXTRAS_TITLE", tips.getTips_content())
                                            );
                                        }
                                    }
                                });
                                smv_tips.startFlipping();
                            }
                            return super.onResultOk(code, headers, result);
                        }

                        // Adds no behaviour of its own and only passes completion to the base
                        // callback.
                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    private void updateBYData() {}
}
