/*
 * Renders one status card in a vlayout list, picking one of three layouts from the value in
 * statusList: a menstrual-cycle card, a pregnancy card with a day slider, and a card with four
 * tabbed fragment pages plus cost and diary links. For the cycle card, getStatus turns the last
 * period date and cycle length into a phase with a bar position. getProbability turns that phase
 * into the percentage on the wheel, and updateByViewVisibility shows the matching panel. The
 * pregnancy card reads daily entries from birthTips.json and redraws through updateHyView whenever
 * the seek bar moves. Every card's marquee is filled by updateSMV from the server and stored in
 * the shared statusTipsList field. Clicks are forwarded to the ViewManager callbacks, and the
 * context must be an AppCompatActivity because several calls cast it.
 */
package com.belnetec.fragment.adapter.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.google.gson.Gson;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.BirthTipsList;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGInfoBase;
import com.belnetec.entity.StatusTips;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.MainSGFragment;
import com.belnetec.fragment.adapter.MyStateViewPagerAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.LocalJsonResolutionUtils;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.utils.ViewManager;
import com.belnetec.widget.magicIndicator.titles.ScaleTransitionPagerTitleView;
import com.belnetec.widget.progresviews.ProgressWheel;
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
 * getItemCount is fixed at 1, so only position 0 of statusList is ever read, and the adapter
 * always shows a single card.
 */
public class MainAdapter_Status extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {


    private SGInfoBase sgInfoBase;

    public void setSgInfoBase(SGInfoBase sgInfoBase) {
        this.sgInfoBase = sgInfoBase;
    }

    private ExtendInfo extendInfo;
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Supplies the view type; element 0 decides which of the three cards is built and bound.
     */
    private List<Integer> statusList;
    private MoreClickListener moreClickListener;
    /**
     * Callbacks for the three cards, injected through the setters below. Every click handler
     * checks them for null, so clicks before a setter runs do nothing.
     */
    private ViewManager.IBeiYun iBeiYun;
    private ViewManager.IHuaiYun iHuaiYun;
    private ViewManager.IShiGuan iShiGuan;

    /**
     * extendInfo must be non-null before binding, because both the cycle and pregnancy branches
     * call isNoData on it without a check; setExtendInfo can replace it later.
     */
    public MainAdapter_Status(Context context, LayoutHelper layoutHelper, List<Integer> statusList, ExtendInfo extendInfo) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.statusList = statusList;
        this.extendInfo = extendInfo;
    }

    /**
     * The second argument is the view type from getItemViewType, despite its name: 2 gives the
     * pregnancy holder, 1 the cycle holder, and any other value (including 3) the tabbed holder.
     * onBindViewHolder must cast with the same mapping.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        if (2 == position) {
            return new HY_ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_status_with_child, parent, false));
        } else if (1 == position) {
            return new BY_ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_status_plan_for_pregnancy, parent, false));
        } else {
            return new SG_ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_status_test_tube, parent, false));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * One card at a time; the content changes by changing the type in statusList and extendInfo,
     * not by adding items.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * A status of -1 maps to type 3, which falls to the tabbed card in both onCreateViewHolder and
     * onBindViewHolder; every other status is returned unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        int status = statusList.get(position);
        if (-1 == status) {
            return 3;
        } else if (UserShared.BEI_YUN == status || UserShared.HUAI_YUN == status) {
            return status;
        } else {
            return statusList.get(position);
        }
    }


    /* 试管*/
    private final int[] SG_TITLES = new int[]{R.string.main_main_status_sg_title_1, R.string.main_main_status_sg_title_2, R.string.main_main_status_sg_title_3, R.string.main_main_status_sg_title_4};

    /**
     * Switches on the same type values as onCreateViewHolder so each cast matches the holder that
     * was created for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                // Starts as 4, which is left unchanged only for the Menstrual phase; the other
                // phases overwrite it before it is sent as the tips status in updateSMV.
                int status_type = 4;
                final BY_ViewHolder by_viewHolder = (BY_ViewHolder) holder;
                // A last period time of 0 is treated as no data, just like isNoData, because
                // getStatus would otherwise count cycles forward from the epoch.
                if (extendInfo.isNoData() || extendInfo.getLast_menstruation() == 0) {
                    by_viewHolder.iv_no_data.setVisibility(View.VISIBLE);
                    by_viewHolder.iv_no_data.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iBeiYun != null) {
                                iBeiYun.updateProgress();
                            }
                        }
                    });
                    // INVISIBLE rather than GONE keeps the card's space, so the no-data image
                    // overlays the same area without the layout jumping.
                    by_viewHolder.cv.setVisibility(View.INVISIBLE);
                    updateSMV(by_viewHolder.smv_tips, 1, 5);
                } else {
                    by_viewHolder.iv_no_data.setVisibility(View.GONE);
                    by_viewHolder.cv.setVisibility(View.VISIBLE);
                    // Only reached with a usable last period date; the result drives which panel
                    // shows, the texts, the bar, the tips status and the percentage.
                    StatusInfo statusInfo = getStatus(extendInfo);
                    switch (statusInfo.status) {
                        case Menstrual:
                            String info = "月经期 预测*天后排卵".replace("*", "" + statusInfo.info);
                            updateByViewVisibility("月经期", by_viewHolder, by_viewHolder.ll_status_info_yuejingqi, info, by_viewHolder.pb_status_info_yuejingqi, statusInfo.max, statusInfo.index);
                            break;
                        case Egg_safe:
                            info = "卵泡期 预测*天后排卵".replace("*", "" + statusInfo.info);
                            updateByViewVisibility("卵泡期", by_viewHolder, by_viewHolder.ll_status_info_anquanqi, info, by_viewHolder.pb_status_info_anquanqi, statusInfo.max, statusInfo.index);
                            status_type = 1;
                            break;
                        case Yellow_safe:
                            info = "黄体期 距下次月经还有*天".replace("*", "" + statusInfo.info);
                            updateByViewVisibility("黄体期", by_viewHolder, by_viewHolder.ll_status_info_anquanqi_ht, info, by_viewHolder.pb_status_info_anquanqi_ht, statusInfo.max, statusInfo.index);
                            status_type = 1;
                            break;
                        case Easy:
                            // The text has no asterisk, so the replace leaves it as is and the day
                            // count is not shown for this phase.
                            info = "排卵期".replace("*", "" + statusInfo.info);
                            updateByViewVisibility("排卵期", by_viewHolder, by_viewHolder.ll_status_info_painuanqi, info, by_viewHolder.pb_status_info_painuanqi, statusInfo.max, statusInfo.index);
                            status_type = 2;
                            break;
                        case Egg:
                            updateByViewVisibility("排卵日", by_viewHolder, by_viewHolder.ll_status_info_painuanqi, "排卵日", by_viewHolder.pb_status_info_painuanqi, statusInfo.max, statusInfo.index);
                            status_type = 3;
                            break;
                        default:
                            status_type = 5;
                            break;
                    }
                    updateSMV(by_viewHolder.smv_tips, 1, status_type);
                    // The second argument is false here, so the isEgg shortcut in getProbability
                    // is never taken.
                    int percent = getProbability(statusInfo, false);
                    by_viewHolder.pw_goodPregnancyPercent.setStepCountText(percent + "%");
                    // Converts the percentage into degrees of a full circle and rounds up, e.g.
                    // 56% becomes 201.6, then 202.
                    by_viewHolder.pw_goodPregnancyPercent.setPercentage((int) Math.ceil(percent * 3.6));
                    by_viewHolder.pw_goodPregnancyPercent.setOnClickListener(new OnAppClickListener() {
                        @Override
                        protected void onAppClick(View v) {
                            if (iBeiYun != null)
                                iBeiYun.gotoCalendarActivity();
                        }
                    });
                }
                break;
            case 2:
                HY_ViewHolder hy_viewHolder = (HY_ViewHolder) holder;
                // With no data the slider is disabled and pinned at 0, fixed placeholder texts are
                // shown, and tapping the today button asks the callback to collect the missing
                // period data.
                if (extendInfo.isNoData()) {
                    hy_viewHolder.tv_today.setText(context.getResources().getString(R.string.main_main_status_back_today_hy_no_data));
                    hy_viewHolder.tv_today.setBackgroundResource(R.drawable.shape_bg_round_status_hy_back_today_no_data);
                    hy_viewHolder.skb_index.setEnabled(false);
                    hy_viewHolder.skb_index.setProgress(0);
                    /* 点击更新补全末次经期信息 */
                    hy_viewHolder.tv_today.setOnClickListener(new OnAppClickListener() {
                        @Override
                        protected void onAppClick(View v) {
                            if (iHuaiYun != null) {
                                iHuaiYun.updateProgress();
                            }
                        }
                    });
                    // Shows the last drawable of the pregnancy_N_2x series, the same one
                    // updateHyView caps at.
                    GlideApp.with(context).load(R.drawable.pregnancy_40_2x).into(hy_viewHolder.iv_b);
                    hy_viewHolder.tv_content_title1.setText("胎儿身长:*mm".replace("*", "???"));
                    hy_viewHolder.tv_content_title2.setText("胎儿体重:*g".replace("*", "???"));
                    hy_viewHolder.tv_no_data_tips.setVisibility(View.VISIBLE);
                    hy_viewHolder.tv_no_data_tips.setText(context.getResources().getString(R.string.main_main_status_title_no_data));
                    hy_viewHolder.tv_content.setText(context.getResources().getString(R.string.main_main_status_content_no_data));
                    hy_viewHolder.tv_time_tips.setVisibility(View.INVISIBLE);
                    hy_viewHolder.tv_time.setVisibility(View.INVISIBLE);
                    status_type = 1;
                    updateSMV(hy_viewHolder.smv_tips, 2, status_type);
                } else {
                    hy_viewHolder.tv_today.setBackgroundResource(R.drawable.shape_bg_round_status_hy_back_today);
                    hy_viewHolder.skb_index.setEnabled(true);
                    hy_viewHolder.tv_no_data_tips.setVisibility(View.GONE);
                    hy_viewHolder.tv_today.setText(context.getResources().getString(R.string.main_main_status_back_today_hy));
                    // The file is read and parsed again on every bind; each entry of the list is
                    // one day, and its index equals a slider progress value.
                    String statusJsonStr = LocalJsonResolutionUtils.getJson(hy_viewHolder.skb_index.getContext(), "birthTips.json");
                    //将json数据变成实体对象
                    BirthTipsList birthTipsList = (new Gson()).fromJson(statusJsonStr, BirthTipsList.class);
                    // Index of the last entry; it serves as the slider maximum, so every progress
                    // value is a valid index into the list.
                    final int today = birthTipsList.getList().size() - 1;
                    hy_viewHolder.skb_index.setMax(today);
                    // Each slider move, by the user or by setProgress, redraws the card for that
                    // day through updateHyView.
                    hy_viewHolder.skb_index.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            updateHyView(hy_viewHolder, "胎儿身长:*mm", "胎儿体重:*g", birthTipsList, progress, today, "今天是预产期～", "距宝宝出生还有*天");
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    // Jumps the slider back to the day count of today. The value is not clamped
                    // here; an out-of-range count is pulled into 0..max by SeekBar itself.
                    hy_viewHolder.tv_today.setOnClickListener(new OnAppClickListener() {
                        @Override
                        protected void onAppClick(View v) {
                            long lastMenstruation = UserShared.with(hy_viewHolder.tv_time.getContext()).getLastMenstruation(UserShared.with(hy_viewHolder.tv_time.getContext()).getUser().getUserInfo().getPhone());
                            DateTime lastMenstruationDatetime = new DateTime(lastMenstruation * 1000l);
                            DateTime currentDateTime = new DateTime();
                            int days = Days.daysBetween(lastMenstruationDatetime, currentDateTime).getDays();
                            hy_viewHolder.skb_index.setProgress(days);
                        }
                    });
                    // The stored time is in seconds, hence the multiplication by 1000 for Joda
                    // milliseconds; days is the whole number of days since the last period.
                    long lastMenstruation = UserShared.with(hy_viewHolder.tv_time.getContext()).getLastMenstruation(UserShared.with(hy_viewHolder.tv_time.getContext()).getUser().getUserInfo().getPhone());
                    DateTime lastMenstruationDatetime = new DateTime(lastMenstruation * 1000l);
                    DateTime currentDateTime = new DateTime();
                    int days = Days.daysBetween(lastMenstruationDatetime, currentDateTime).getDays();
                    // Clamps the day count into 0..today, e.g. a date in the future gives 0 and
                    // one past the last entry gives today, so it stays a valid index.
                    if (days < 0) {
                        days = 0;
                    } else if (days > today) {
                        days = today;
                    }
                    // setProgress with an unchanged value does not call onProgressChanged, so the
                    // view is updated directly in that case; otherwise the listener does the
                    // update.
                    if (hy_viewHolder.skb_index.getProgress() == days) {
                        updateHyView(hy_viewHolder, "胎儿身长:*mm", "胎儿体重:*g", birthTipsList, days, today, "今天是预产期～", "距宝宝出生还有*天");
                    } else {
                        hy_viewHolder.skb_index.setProgress(days);
                    }
                    status_type = 1;
                    updateSMV(hy_viewHolder.smv_tips, 2, status_type);
                }
                break;
            default:
                SG_ViewHolder sg_viewHolder = (SG_ViewHolder) holder;
                // Builds four titles and four fragments from SG_TITLES, with MainSGFragment
                // indexes 0 to 3 matching the title order.
                List<BaseFragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                int index = 0;
                for (int title : SG_TITLES) {
                    titles.add(context.getResources().getString(title));
                    fragments.add(MainSGFragment.newInstance(index));
                    index++;
                }

                // Fragments and titles must stay the same length, since the indicator counts
                // titles and the pager counts fragments.
                initMagicIndicator(sg_viewHolder.view_pager, sg_viewHolder.magic_indicator, titles, fragments);
                int progress_type = UserShared.with(context).getUser().getUserInfo().getProgress_type();
                if(progress_type >= 30){
                }
                // Copied to a final local so the asynchronous callback in updatePrice can write to
                // it.
                final TextView tv_money_count = sg_viewHolder.tv_feiyong;
                updatePrice(tv_money_count);
                // The two cost buttons and the two diary buttons share the same targets,
                // gotoSGBalance and gotoSGRiji.
                sg_viewHolder.tv_feiyong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //费用明细
                        if (iShiGuan != null) {
                            iShiGuan.gotoSGBalance();
                        }
                    }
                });
                sg_viewHolder.tv_feiyong_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //费用明细
                        if (iShiGuan != null) {
                            iShiGuan.gotoSGBalance();
                        }
                    }
                });
                sg_viewHolder.tv_riji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //试管日记
                        if (iShiGuan != null) {
                            iShiGuan.gotoSGRiji();
                        }
                    }
                });
                sg_viewHolder.tv_riji_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //试管日记
                        if (iShiGuan != null) {
                            iShiGuan.gotoSGRiji();
                        }
                    }
                });
                break;
        }

    }

    /**
     * Logged-out users see a fixed zero; logged-in users get the total from get_Category_Summary,
     * written to the view only when the response carries data.
     */
    private void updatePrice(final TextView tv_money_count) {
        if (!UserShared.with(context).isLogin()) {
            tv_money_count.setText("0.0元");
        } else {
            // The context is cast to Activity for DefaultCallback, so it must be an Activity or
            // this line throws ClassCastException.
            ApiClient.service.get_Category_Summary(UserShared.with(context).getToken(), UserShared.with(context).getUser().getUserInfo().getPhone(), 1)
                    .enqueue(new DefaultCallback<Result<SGInfoBase>>((Activity) context) {
                @Override
                public boolean onResultOk(int resultCode, Headers headers, Result<SGInfoBase> result) {
                    if (result != null && result.getData() != null) {
                        tv_money_count.setText(result.getData().getTotal_price() + "元");
                    }
                    return super.onResultOk(resultCode, headers, result);
                }
            });
        }
    }

    /**
     * Hides all four phase panels, then shows only the chosen one, so a phase change on rebind
     * never leaves two panels visible. The Easy and Egg phases share the same panel.
     */
    private void updateByViewVisibility(String name, BY_ViewHolder by_viewHolder, View view, String info, ProgressBar bar, int max, int index) {
        by_viewHolder.ll_status_info_yuejingqi.setVisibility(View.INVISIBLE);
        by_viewHolder.ll_status_info_anquanqi.setVisibility(View.INVISIBLE);
        by_viewHolder.ll_status_info_painuanqi.setVisibility(View.INVISIBLE);
        by_viewHolder.ll_status_info_anquanqi_ht.setVisibility(View.INVISIBLE);
        // view must be one of the four panels above; any other view would be shown while all four
        // stay hidden.
        view.setVisibility(View.VISIBLE);
        by_viewHolder.tv_status_info_tips.setText(info);
        by_viewHolder.tv_status_title.setText(name);
        bar.setMax(max);
        bar.setProgress(index);
    }

    /**
     * Holds the cycle card views: the no-data image, the card with four phase panels, each with
     * its own progress bar, and the percentage wheel.
     */
    public class BY_ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        SimpleMarqueeView smv_tips;
        ImageView iv_no_data;
        TextView tv_status_title;
        /* 月经期 */
        LinearLayout ll_status_info_yuejingqi;
        /*安全期*/
        LinearLayout ll_status_info_anquanqi;
        /*排卵期*/
        LinearLayout ll_status_info_painuanqi;
        /*黄体期*/
        LinearLayout ll_status_info_anquanqi_ht;

        TextView tv_status_info_tips;
        ProgressBar pb_status_info_yuejingqi;
        ProgressBar pb_status_info_anquanqi;
        ProgressBar pb_status_info_painuanqi;
        ProgressBar pb_status_info_anquanqi_ht;

        ProgressWheel pw_goodPregnancyPercent;

        public BY_ViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            smv_tips = itemView.findViewById(R.id.smv_tips);
            iv_no_data = itemView.findViewById(R.id.iv_no_data);
            tv_status_title = itemView.findViewById(R.id.tv_status_title);
            ll_status_info_yuejingqi = itemView.findViewById(R.id.ll_status_info_yuejingqi);
            ll_status_info_anquanqi = itemView.findViewById(R.id.ll_status_info_anquanqi);
            ll_status_info_painuanqi = itemView.findViewById(R.id.ll_status_info_painuanqi);
            ll_status_info_anquanqi_ht = itemView.findViewById(R.id.ll_status_info_anquanqi_ht);
            tv_status_info_tips = itemView.findViewById(R.id.tv_status_info_tips);
            pb_status_info_yuejingqi = itemView.findViewById(R.id.pb_status_info_yuejingqi);
            pb_status_info_anquanqi = itemView.findViewById(R.id.pb_status_info_anquanqi);
            pb_status_info_painuanqi = itemView.findViewById(R.id.pb_status_info_painuanqi);
            pb_status_info_anquanqi_ht = itemView.findViewById(R.id.pb_status_info_anquanqi_ht);
            pw_goodPregnancyPercent = itemView.findViewById(R.id.pw_goodPregnancyPercent);
        }
    }

    /**
     * Holds the pregnancy card views: slider, picture, length and weight titles, tip content and
     * the countdown texts.
     */
    public class HY_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no_data_tips;
        ImageView iv_b;
        TextView tv_time;
        TextView tv_time_tips;
        TextView tv_today;
        TextView tv_content_title1;
        TextView tv_content_title2;
        TextView tv_content;
        SeekBar skb_index;
        SimpleMarqueeView smv_tips;

        public HY_ViewHolder(View itemView) {
            super(itemView);
            tv_no_data_tips = itemView.findViewById(R.id.tv_no_data_tips);
            iv_b = itemView.findViewById(R.id.iv_b);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_time_tips = itemView.findViewById(R.id.tv_time_tips);
            tv_today = itemView.findViewById(R.id.tv_today);
            tv_content_title1 = itemView.findViewById(R.id.tv_content_title1);
            tv_content_title2 = itemView.findViewById(R.id.tv_content_title2);
            tv_content = itemView.findViewById(R.id.tv_content);
            skb_index = itemView.findViewById(R.id.skb_index);
            smv_tips = itemView.findViewById(R.id.smv_tips);
        }
    }

    /**
     * Holds the tabbed card views: indicator and pager plus two pairs of cost and diary buttons.
     */
    public class SG_ViewHolder extends RecyclerView.ViewHolder {
        MagicIndicator magic_indicator;
        ViewPager view_pager;
        TextView tv_riji;
        TextView tv_feiyong;
        TextView tv_riji_1;
        TextView tv_feiyong_1;

        public SG_ViewHolder(View itemView) {
            super(itemView);
            magic_indicator = itemView.findViewById(R.id.magic_indicator);
            view_pager = itemView.findViewById(R.id.view_pager);
            tv_riji = itemView.findViewById(R.id.tv_riji);
            tv_feiyong = itemView.findViewById(R.id.tv_feiyong);
            tv_riji_1 = itemView.findViewById(R.id.tv_riji_1);
            tv_feiyong_1 = itemView.findViewById(R.id.tv_feiyong_1);
        }
    }

    /**
     * Stored by setOnItemClickListener but not called anywhere in this adapter.
     */
    public interface MoreClickListener {
        void onMore(String title, String url);
    }

    public void setOnItemClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    /**
     * Each setter swaps the callback used by click listeners created during later binds; listeners
     * already attached keep reading the field, so they see the new value too.
     */
    public void setOnIBeiYunListener(ViewManager.IBeiYun iBeiYun) {
        this.iBeiYun = iBeiYun;
    }

    public void setOnIHuaiYunListener(ViewManager.IHuaiYun iHuaiYun) {
        this.iHuaiYun = iHuaiYun;
    }

    public void setOnIShiGuanListener(ViewManager.IShiGuan iShiGuan) {
        this.iShiGuan = iShiGuan;
    }

    public void setExtendInfo(ExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Finds the current day inside the cycle and returns the phase, a day count for the text, and
     * a max and index for that phase's bar. The ovulation day is placed 14 days before the cycle
     * end.
     */
    private StatusInfo getStatus(ExtendInfo extendInfo) {
        DateTime currentTime = new DateTime();
        DateTime mentruationStartTime = new DateTime(extendInfo.getLast_menstruation() * 1000L);
        // Default cycle length in days, kept when the stored value cannot be parsed.
        int cycle = 28;
        // Any parse failure, such as a null or non-numeric cycle, is swallowed and leaves the
        // default; fractional values round up, e.g. 28.2 becomes 29.
        try {
            cycle = (int) Math.ceil(Double.valueOf(extendInfo.getMenstruation_cycle()));
        } catch (Exception e) {
        }

        // Steps the start date forward or back by one cycle at a time. It stops once the start is
        // less than one cycle away from today and is not later in the current year. After the
        // loop, days normally lies in 0..cycle-1.
        while (Math.abs(Days.daysBetween(mentruationStartTime, currentTime).getDays()) >= cycle ||
                (mentruationStartTime.getYear() == currentTime.getYear() && mentruationStartTime.getDayOfYear() > currentTime.getDayOfYear())) {
            if ((mentruationStartTime.getYear() == currentTime.getYear() && mentruationStartTime.getDayOfYear() < currentTime.getDayOfYear()) ||
                    (mentruationStartTime.getYear() < currentTime.getYear())) {
                mentruationStartTime = mentruationStartTime.plusDays(cycle);
            } else if ((mentruationStartTime.getYear() == currentTime.getYear() && mentruationStartTime.getDayOfYear() > currentTime.getDayOfYear()) ||
                    (mentruationStartTime.getYear() > currentTime.getYear())) {
                mentruationStartTime = mentruationStartTime.minusDays(cycle);
            } else {
                break;
            }
        }
        // Day index within the current cycle; with a 28-day cycle, 0 is the first period day and
        // 14 is ovulation.
        int days = Days.daysBetween(mentruationStartTime, currentTime).getDays();

        // Checked first, so period days take priority over every other phase. Example with a
        // 28-day cycle and 5 period days: days 2 gives info 12 days to ovulation and bar 3 of 5.
        if (days < extendInfo.getMenstruation_days()) {
            return new StatusInfo(Status.Menstrual, cycle - 14 - days, extendInfo.getMenstruation_days(), days + 1);
        }
        // Must come before the Easy check because day cycle-14 also lies in the Easy window; the
        // bar is fixed at 6 of 10, the sixth day of that window.
        if (days == cycle - 14) {
            return new StatusInfo(Status.Egg, 0, 10, 6);
        }
        // Fertile window from 5 days before to 4 days after ovulation, ten days in all. With a
        // 28-day cycle, days 9..18 give bar index 1..10, and info runs from 5 down to -4.
        if (days >= cycle - 14 - 5 && days <= cycle - 14 + 4) {
            return new StatusInfo(Status.Easy, cycle - 14 - days, 10, days - (cycle - 14 - 5) + 1);
        }
        // Days between the period and the window; with a 28-day cycle and 5 period days, days 5..8
        // give bar 1..4 of max 4, and info stays positive.
        if (days < cycle - 14 - 5) {
            return new StatusInfo(Status.Egg_safe, cycle - 14 - days, cycle - 14 - 5 - extendInfo.getMenstruation_days(), days - extendInfo.getMenstruation_days() + 1);
        }
        // Remaining days up to the cycle end: 9 days, cycle-9..cycle-1, matching the fixed max 9.
        // With a 28-day cycle, day 19 gives info 9 and index 1, and day 27 gives info 1 and index
        // 9.
        return new StatusInfo(Status.Yellow_safe, cycle - days, 9, 9 - (cycle - days) + 1);
    }

    /**
     * Maps a phase and position to a percentage with a floor of 1; period days and anything
     * unmatched give 1, and ovulation day gives the peak 56.
     */
    private int getProbability(StatusInfo info, boolean isEgg) {
        if (isEgg)
            return 1;
        if (Status.Menstrual == info.status)
            return 1;
        if (Status.Egg == info.status)
            return 56;
        if (Status.Easy == info.status) {
            // Uses the distance from ovulation regardless of side; |info| is 1..4 on either side,
            // and the only other value, 5 (five days before), falls to 21.
            switch (Math.abs(info.info)) {
                case 4:
                    return 32;
                case 3:
                    return 41;
                case 2:
                    return 48;
                case 1:
                    return 53;
            }
            return 21;
        }
        // Grows toward the fertile window: with max 4, index 4 gives 21 and index 1 gives 21-9=12;
        // never below 1.
        if (Status.Egg_safe == info.status)
            return ((21 - (info.max - info.index) * 3) >= 1 ? (21 - (info.max - info.index) * 3) : 1);
        // Falls as the next period nears: index 1 gives 29 and index 9 gives 5.
        if (Status.Yellow_safe == info.status)
            return ((32 - (info.index) * 3) >= 1 ? (32 - (info.index) * 3) : 1);
        return 1;
    }

    /**
     * When false, updateSMV makes no request, so each marquee keeps what it showed before.
     */
    private boolean isFlipping = true;

    public void setFlipping(boolean high) {
        this.isFlipping = high;
    }

    /**
     * progress must be a valid index into the list (0..today); it selects the day's length, weight
     * and tip. text_time_tips1 is shown on the last day but one, and s is a template with one
     * asterisk.
     */
    private void updateHyView(HY_ViewHolder hy_viewHolder, String titleFormat1, String titleFormat2, BirthTipsList birthTipsList, int progress, int today, String text_time_tips1, String s) {
        hy_viewHolder.tv_content_title1.setText(titleFormat1.replace("*", birthTipsList.getList().get(progress).getLength()));
        hy_viewHolder.tv_content_title2.setText(titleFormat2.replace("*", birthTipsList.getList().get(progress).getWeight()));
        hy_viewHolder.tv_content.setText(birthTipsList.getList().get(progress).getTips());
        hy_viewHolder.tv_time_tips.setVisibility(View.VISIBLE);
        String birthCountDown;
        String text_time_tips;

        // Days left until the last entry. countDown 1 shows the first text, 0 hides the tip, and
        // otherwise the template gets countDown-1, e.g. today 280 and progress 100 give 179.
        int countDown = today - progress;
        if (countDown == 1) {
            text_time_tips = text_time_tips1;
            hy_viewHolder.tv_time_tips.setText(text_time_tips);
        } else if (countDown == 0) {
            hy_viewHolder.tv_time_tips.setVisibility(View.GONE);
        } else {
            birthCountDown = s;
            hy_viewHolder.tv_time_tips.setText(birthCountDown.replace("*", (countDown - 1) + ""));
        }
        hy_viewHolder.tv_time.setVisibility(View.VISIBLE);
        hy_viewHolder.tv_time.setText(StatusProgressUtils.with(context).getHuaiYunIndex(progress));
        LogUtils.i(progress + "---> 当前进度：" + hy_viewHolder.tv_time.getText().toString());
        // Chooses the picture by week, progress/7+1 capped at 40, e.g. progress 100 gives week 15
        // and pregnancy_15_2x, found by resource name at run time.
        GlideApp.with(hy_viewHolder.iv_b.getContext()).load(hy_viewHolder.iv_b.getContext().getResources().getIdentifier("pregnancy_*_2x".replace("*", (progress / 7 + 1) > 40 ? "40" : "" + (progress / 7 + 1)), "drawable", hy_viewHolder.iv_b.getContext().getPackageName())).into(hy_viewHolder.iv_b);
    }

    /**
     * Wires the tab strip to the pager: titles become tappable scaling labels, the line indicator
     * is painted with a gradient, and the pager gets its fragments from the activity's fragment
     * manager.
     */
    private void initMagicIndicator(final ViewPager mViewPager, MagicIndicator indicator, final List<String> mDataList, List<BaseFragment> fragments) {
        indicator.setBackgroundResource(R.drawable.indicator_hospital_round_bg);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The gradient spans 120 pixels and mirrors beyond that, so a wider indicator line repeats
        // the two colors back and forth.
        final LinearGradient lg = new LinearGradient(0, 0, 120, 0, context.getResources().getColor(R.color.color_E04378), context.getResources().getColor(R.color.color_F09595), LinearGradient.TileMode.MIRROR);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.getPaint().setShader(lg);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Keeps every page alive, so the pages are not recreated when switching tabs.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // Casts the context to AppCompatActivity to reach its fragment manager; the fragments
        // belong to the activity, not to this list item.
        mViewPager.setAdapter(new MyStateViewPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), fragments));
        // Keeps the indicator's selection and scroll in step with the pager, in both directions
        // together with the title click handlers.
        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * Loads tips for a category (1 cycle card, 2 pregnancy card) and a status, then fills and
     * starts the marquee only if at least one tip exists.
     */
    private void updateSMV(SimpleMarqueeView smv_tips, int category, int status) {
        if (isFlipping) {
            ApiClient.service.get_status_tips(UserShared.with(context).getToken(), category, status)
                    .enqueue(new DefaultCallback<Result<List<StatusTips>>>((Activity) context) {
                @Override
                public boolean onResultOk(int resultCode, Headers headers, Result<List<StatusTips>> result) {
                    if (result.getData() != null) {
                        // The shared field is replaced only when data arrives; a response with
                        // null data reuses whatever an earlier response stored.
                        statusTipsList = new ArrayList<>();
                        statusTipsList.addAll(result.getData());
                    }

                    SimpleMF mf = new SimpleMF(smv_tips.getContext());
                    if (statusTipsList != null && statusTipsList.size() > 0) {
                        List list = new ArrayList();
                        for (StatusTips tips : statusTipsList) {
                            list.add(tips.getTips_content());
                        }
                        mf.setData(list);
                        smv_tips.setMarqueeFactory(mf);
                        // The click reads statusTipsList at click time, so after another card's
                        // request completes, position i refers to the newer list. Tips with an
                        // empty link open nothing.
                        smv_tips.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClickListener(View view, Object o, int i) {
                                StatusTips tips = statusTipsList.get(i);
                                if (!TextUtils.isEmpty(tips.getOpen_link())) {
                                    context.startActivity(new Intent(context, BrowserBridgeX5Activity.class).putExtra("Extras_URL", tips.getOpen_link())
                                            .putExtra("EXTRAS_TITLE", tips.getTips_content()));
                                }

                            }
                        });
                        smv_tips.startFlipping();
                    }
                    return super.onResultOk(resultCode, headers, result);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Last tip list received by any updateSMV call, shared by all marquees this adapter sets up.
     */
    private List<StatusTips> statusTipsList;

    /**
     * Result of getStatus: info is the day count used in the text (days to ovulation, or days to
     * the next period for Yellow_safe, 0 on ovulation day), and max with index set the phase's
     * progress bar.
     */
    private class StatusInfo {
        Status status;
        int info;
        int max;
        int index;

        public StatusInfo(Status status, int info, int max, int index) {
            this.status = status;
            this.info = info;
            this.max = max;
            this.index = index;
        }
    }

    /**
     * Phases chosen by getStatus, in the order checked there: Menstrual, Egg, Easy, Egg_safe, then
     * Yellow_safe.
     */
    private enum Status {
        Menstrual,// 月经期
        Egg_safe,// 安全期
        Yellow_safe,// 安全期
        Easy,// 易孕期
        Egg;// 排卵日
    }
}
