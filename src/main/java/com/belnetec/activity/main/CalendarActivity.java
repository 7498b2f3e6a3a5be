/*
 * Shows a month calendar that marks projected period days and fertile windows, and lets the user
 * log one record per selected date. Cycle settings from the server fill cycle, menstruation_days
 * and last_menstruation, and getEveryDayStatusInMonth turns them into a date-keyed status map for
 * the shown month. computeEeay then copies that map, asks the server for logged records inside
 * each fertile window, shifts a window when it finds a temperature rise, and hands the result to
 * the calendar adapter. Selecting a date sets currentDate and loads that day's record into the log
 * fields and row texts. Each row's picker edits one field and saves the whole record, after which
 * today's month is recomputed; currentDate must be set by initCalendarView before loadData runs.
 */
package com.belnetec.activity.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.blankj.utilcode.util.StringUtils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.CalendarEvent;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.event.Event_ChangeStatus;
import com.belnetec.fragment.CalendarInfoDialog;
import com.belnetec.fragment.MultipleChoiceDialog;
import com.belnetec.fragment.TitleAndContentSingleChoiceFragment;
import com.belnetec.fragment.adapter.TitleAndContentSingleChoiceAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.listener.OnDialogDismissListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.widget.calendar.CustomDayView;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.Builder;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;

/**
 * Besides hosting the calendar, the activity receives results from its dialogs: cycle settings
 * arrive in commitBY, symptom words in commitKeyWords, and the discharge choice in
 * onTitleAndContentSingleChoiceItem.
 */
public class CalendarActivity extends AppBaseActivity implements
        CalendarInfoDialog.ICalendarInfoDialog,
        MultipleChoiceDialog.IMultipleChoiceDialog,
        TitleAndContentSingleChoiceAdapter.ITitleAndContentSingleChoiceListener,
        OnDialogDismissListener {

    /**
     * 彩色日期 的状态
     */
    public static enum CalendarMarkerStatus {

        /**
         * Each constant's name() is what the status maps store as a value. The _start and _end
         * variants mark the first and last day of a run, so a run of length 5 gives start, three
         * plain days and end.
         */
        menstrual,
        menstrual_start,
        menstrual_end,

        /**
         * The maybeMenstrual group is used for projected period days that lie period days or more
         * away from the recorded start. The menstrual group is only used for days inside the
         * recorded period itself.
         */
        maybeMenstrual,
        maybeMenstrual_start,
        maybeMenstrual_end,

        safe,

        /**
         * The easy group marks a 10-day fertile window, with egg replacing the day at offset 5 of
         * that window.
         */
        easy,
        easy_start,
        easy_end,
        egg,
    }

    /**
     * A picker index i is stored as code i + 1 in sex, leaving 0 for "not chosen".
     * updateCalendarEventView reads code n back as element n - 1.
     */
    public static final String[] MAKE_LOVE_ITEMS = new String[]{"有措施", "无措施", "避孕套", "避孕药", "体外排精"};
    /**
     * Uses the same 1-based coding as MAKE_LOVE_ITEMS, but for vitamin_b9, so code 1 is element 0
     * and code 2 is element 1.
     */
    private static final String[] YE_SUAN_ITEMS = new String[]{"已服用", "未服用"};
    /**
     * Whole-degree column of the temperature picker. The chosen entry is joined with a
     * TEMP_ITEMS_2 entry, minus its degree sign, and the result is parsed as one number.
     */
    public static final String[] TEMP_ITEMS_1 = new String[]{"0", "35", "36", "37", "38", "39", "40", "41", "42"};
    public static final String[] TEMP_ITEMS_2 = new String[]{".0°", ".1°", ".2°", ".3°", ".4°", ".5°", ".6°", ".7°", ".8°", ".9°"};

    /**
     * Bound to the events panel so that panel can be swapped for the empty layout when a future
     * date is selected.
     */
    private PageStatusHelper pageStatusHelperMain;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    //上一月
    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    //选择日期
    @BindView(R.id.tv_show_date)
    TextView tv_show_date;
    //下一月
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;

    //当前时间
    private CalendarDate currentDate;
    //屏幕当前页
    private int todayPosition;
    /**
     * The pager's adapter is calendarAdapter. Swiping changes the shown month through
     * onPageSelectedRefresh.
     */
    @BindView(R.id.monthPager)
    MonthPager monthPager;

    //tips
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.ll_events)
    View ll_events;

    //月经开关
    @BindView(R.id.switch_menstrual)
    Switch switch_menstrual;
    //是否同房
    @BindView(R.id.ll_sex)
    View ll_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    //测量体温
    @BindView(R.id.ll_temperature)
    View ll_temperature;
    @BindView(R.id.tv_temperature)
    TextView tv_temperature;
    //维生素
    @BindView(R.id.ll_vitamin_b9)
    View ll_vitamin_b9;
    @BindView(R.id.tv_vitamin_b9)
    TextView tv_vitamin_b9;
    // 文字状态
    @BindView(R.id.ll_status_words)
    View ll_status_words;
    @BindView(R.id.tv_status_words)
    TextView tv_status_words;
    //白带特征
    @BindView(R.id.ll_leukorrhea)
    View ll_leukorrhea;
    @BindView(R.id.tv_leukorrhea)
    TextView tv_leukorrhea;

    /**
     * Shared by every request in this screen. Each request shows it only when its showLoading flag
     * is true, or always for the settings and symptom-list loads.
     */
    private ProgressDialog progressDialog;

    //数据
    private int cycle;
    /**
     * Number of period days. Together with cycle and last_menstruation it drives every projection
     * in getEveryDayStatusInMonth.
     */
    private int menstruation_days;
    /**
     * Milliseconds since the epoch. The server sends seconds, so each assignment multiplies by
     * 1000, and commitBY is passed this value divided by 1000.
     */
    private long last_menstruation;
    /**
     * Stored in milliseconds, like last_menstruation.
     */
    private long preparation;

    //log数据
    private String add_time;                         //当前事件发生时间
    private int item_type;                           //事件类型
    private int menstruation;                        //大姨妈事件 1为来了
    /**
     * test_paper, mood_note and remark_icon are never edited on this screen. They are kept only so
     * getCurrentCalendarEvent can rebuild the full record.
     */
    private String test_paper;
    private String mood_note;
    private String remark_icon;
    private String status_words;
    /**
     * A value of 0 means no reading. updateCalendarEventView only displays values above 0, and
     * computeEeay skips zero readings when looking for a rise.
     */
    private double temperature;                      //  未量体温为0
    private int leukorrhea;                          //  白带特征 0为未选择
    private int sex;                                 //  同房事件 0为未选择 1为有措施 2为无措施 3为安全套 4为避孕药 5为体外排精
    private int vitamin_b9;                          //  叶酸事件 0为未选择 1为吃过 2为没吃

    private int offset = 0;

    /**
     * 易孕期, 默认长度10天
     */
    private final int easyTime = 10;

    /**
     * 可受精时间 距离 排卵日 前5天
     */
    private final int eggTimeBefore = 5;
    /**
     * 可受精时间 距离 排卵日 后 4天
     */
    private final int eggBack = 4;
    /**
     * Refreshed from the adapter on every page change, so it always reflects the adapter's current
     * pagers.
     */
    private ArrayList<Calendar> currentCalendars;
    /**
     * Built in initCalendarView with onSelectDateListener, so initListener must run before it is
     * created.
     */
    private CalendarViewAdapter calendarAdapter;

    /**
     * Held after showing so onTitleAndContentSingleChoiceItem can dismiss the same instance once a
     * choice is made.
     */
    private TitleAndContentSingleChoiceFragment titleAndContentSingleChoiceFragment;

    /**
     * Passed to the adapter and called when a day cell is tapped or a neighbouring month needs to
     * be shown.
     */
    private OnSelectDateListener onSelectDateListener;
    //保存所有 日期--》状态 的数据
    private HashMap<String, String> everyDayStatusInAll;
    /**
     * Working copy of everyDayStatusInAll. computeEeay clears and refills it, the temperature
     * shifts edit it, and the adapter receives it. Keys in both maps are year-month-day with no
     * zero padding, such as 2024-4-7.
     */
    private HashMap<String, String> everyDayStatusInMonth;

    /**
     * When the dismiss listener reports false, the activity closes instead of staying on a
     * calendar without data.
     */
    @Override
    public void onDialogDismiss(boolean whichButton) {
        if (!whichButton) {
            finish();
        }
    }

    @Override
    protected void initVariables() {
    }

    /**
     * Views are bound first because every later step, including the toolbar, the page status
     * helper and the calendar setup, reads the bound fields.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        // Tints the status bar area with the primary color, using the bound placeholder view.
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The settings item opens the cycle dialog prefilled with the values now in use.
                // The dialog reports its result through commitBY.
                if (item.getItemId() == R.id.action_setting) {
                    CalendarInfoDialog dialog = CalendarInfoDialog.newInstance(
                            cycle,
                            menstruation_days,
                            last_menstruation,
                            false, true
                    );
                    dialog.show(getSupportFragmentManager(), "calendarInfoDialog");
                }
                return true;
            }
        });
        // Created before any request so that loadData and the click handlers can show and dismiss
        // it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The empty layout is the one shown for future dates, through refreshPageStatus in
        // onSelectDate.
        pageStatusHelperMain = new PageStatusHelper(this, new Builder(this).setEmptyLayout(R.layout.common_layout_page_status_empty_cal_event));
        pageStatusHelperMain.bindView(ll_events);

        // initCalendarView sets currentDate, which loadData, getCurrentCalendarEvent and the
        // switch dialog all read.
        initCalendarView();
        initViewEvents();
    }

    /**
     * Fetches the cycle settings and today's logged record in two independent requests. Only the
     * first shows the loading dialog.
     */
    @Override
    protected void loadData() {

        progressDialog.show();
        ApiClient.service.get_extend_yj_info(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone()
        ).enqueue(new DefaultCallback<Result<ExtendInfo>>(this){
            @Override
            public boolean onResultOk(int httpCode, Headers httpHeaders, Result<ExtendInfo> objResult) {

                // Result code 1 means success. Any other code leaves the settings fields at their
                // defaults and only shows a toast.
                if (objResult.getCode() == 1) {
                    ExtendInfo extendInfo = objResult.getData();
                    // Zero period days is read as "no settings saved yet", so the settings dialog
                    // is opened with defaults instead of drawing marks.
                    if (extendInfo.getMenstruation_days() == 0) {
                        initDefaultData();
                    } else {
                        double pare = 0;
                        try {
                            // The cycle arrives as text and may be fractional. It is rounded up,
                            // so "28.3" becomes 29 and "28" stays 28.
                            pare = Double.valueOf(extendInfo.getMenstruation_cycle());
                            cycle = (int) Math.ceil(pare);
                        } catch (Exception e) {
                            LogUtils.e("传入的周期格式异常。。。。" + extendInfo.getMenstruation_cycle());
                            // Unparseable cycle text falls back to 28 days, so the projection
                            // loops still get a positive step.
                            cycle = 28;
                        }
                        menstruation_days = extendInfo.getMenstruation_days();
                        // Both server timestamps are in seconds and are converted to milliseconds
                        // for DateTime.
                        last_menstruation = extendInfo.getLast_menstruation() * 1000L;
                        preparation = extendInfo.getPreparation() * 1000L;
                        //刷新
                        refreshCalendarData(
                                currentDate.getYear(),
                                currentDate.getMonth()
                        );
                    }
                } else {
                    ToastUtils.with(CalendarActivity.this).show("数据异常");
                }

                return super.onResultOk(httpCode, httpHeaders, objResult);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }

        });

        // Loads the record for currentDate, which is today at this point. It has no spinner
        // because the settings request already shows one.
        loadCalendarEventSelect(false);
    }

    /**
     * calendar 事件 表单提交
     */
    private void commitCalendarEvent(CalendarEvent calendarEvent, boolean showLoading) {
        // When showLoading is true, the spinner covers the save. The switch handler passes false
        // because commitBY is sending a request at the same moment.
        if (showLoading) {
            progressDialog.show();
        }

        // Only the editable fields and the date string go to the server. item_type, test_paper,
        // mood_note and remark_icon are not sent.
        ApiClient.service.save_calendar_event_item(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),

                calendarEvent.getSex(),
                calendarEvent.getTemperature(),
                calendarEvent.getVitamin_b9(),
                calendarEvent.getStatus_words(),
                calendarEvent.getLeukorrhea(),
                calendarEvent.getAdd_time(),
                calendarEvent.getMenstruation()
        ).enqueue(new DefaultCallback<Result<Object>>(this){
            @Override
            public boolean onResultOk(int httpCode, Headers httpHeaders, Result<Object> objResult) {

                // The toast reflects only the result code. The recompute in onFinish happens
                // either way.
                if (objResult.getCode() == 1) {
                    ToastUtils.with(CalendarActivity.this).show("保存事件成功");
                } else {
                    ToastUtils.with(CalendarActivity.this).show("保存事件失败");
                }

                return super.onResultOk(httpCode, httpHeaders, objResult);
            }

            @Override
            public void onFinish() {
                if (showLoading) {
                    progressDialog.dismiss();
                }

                // Refreshes the marks for today's month after every save; the selected day is kept.
                CalendarDate today = new CalendarDate();
                refreshCalendarData(
                        today.getYear(),
                        today.getMonth()
                );
            }
        });
    }

    /**
     * Recomputes marks for the given month and lets computeEeay push them to the adapter with a
     * redraw, since headStandB is false. Despite its name, everyDayStatusInAll only ever holds
     * entries computed for one month at a time.
     */
    private void refreshCalendarData(int currentDateYear, int currentDateMonth) {

        everyDayStatusInAll = getEveryDayStatusInMonth(
                last_menstruation,
                menstruation_days,
                cycle,
                currentDateYear,
                currentDateMonth
        );

        computeEeay(currentDateYear, currentDateMonth,false);
    }

    /**
     * 更新calendar view 上的 日历事件内容
     */
    private void updateCalendarEventView(CalendarEvent calendarSelectEvent) {
        // Copies every field of the loaded record into the activity. Later saves from
        // getCurrentCalendarEvent then carry the other fields unchanged.
        add_time = calendarSelectEvent.getAdd_time();
        item_type = calendarSelectEvent.getItem_type();
        leukorrhea = calendarSelectEvent.getLeukorrhea();
        menstruation = calendarSelectEvent.getMenstruation();
        mood_note = calendarSelectEvent.getMood_note();
        remark_icon = calendarSelectEvent.getRemark_icon();
        sex = calendarSelectEvent.getSex();
        status_words = calendarSelectEvent.getStatus_words();
        temperature = calendarSelectEvent.getTemperature();
        test_paper = calendarSelectEvent.getTest_paper();
        vitamin_b9 = calendarSelectEvent.getVitamin_b9();

        // The switch only shows checked for code 1. Any other value, including 0 from an empty
        // record, unchecks it.
        switch_menstrual.setChecked(menstruation == 1);
        // Code 0, negative codes and codes above the item count all show blank. For example, sex 3
        // shows element 2.
        if (sex - 1 >= 0 && MAKE_LOVE_ITEMS.length > sex - 1 && sex != 0) {
            tv_sex.setText(MAKE_LOVE_ITEMS[sex - 1]);
        } else {
            tv_sex.setText("");
        }
        if (temperature > 0) {
            tv_temperature.setText(String.valueOf(temperature) + "°");
        } else {
            tv_temperature.setText("");
        }
        if (vitamin_b9 - 1 >= 0 && YE_SUAN_ITEMS.length > vitamin_b9 - 1 && vitamin_b9 != 0) {
            tv_vitamin_b9.setText(YE_SUAN_ITEMS[vitamin_b9 - 1]);
        } else {
            tv_vitamin_b9.setText("");
        }
        if (TextUtils.isEmpty(status_words)) {
            tv_status_words.setText("");
        } else {
            // Long symptom text is cut to its first 15 characters followed by "...". A
            // 20-character string therefore shows 15 characters and the ellipsis.
            if (status_words.length() > 15) {
                tv_status_words.setText(status_words.substring(0, 15) + "...");
            } else {
                tv_status_words.setText(status_words);
            }
        }
        // Discharge codes follow the same 1-based scheme, read against the leukorrhea_title
        // resource array.
        String[] leukorrheaArray = getResources().getStringArray(R.array.leukorrhea_title);
        if (leukorrhea - 1 >= 0 && leukorrheaArray.length > leukorrhea - 1 && leukorrhea != 0) {

            tv_leukorrhea.setText(leukorrheaArray[leukorrhea - 1]);
        } else {
            tv_leukorrhea.setText("");
        }
    }

    /**
     * Attaches the adapter, starts on the library's current-day index, and fades pages as they
     * move.
     */
    private void initMonthPager() {

        LogUtils.d("----->" + monthPager.getLayoutParams().width);
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Alpha is the square root of 1 minus the page offset. A centred page is fully
                // opaque, a page three quarters off is at 0.5, and a page fully off is invisible.
                view.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page and recomputes the marks for the month that page
                // shows.
                todayPosition = position;
                LogUtils.d("------> mCurrentPage" + todayPosition);
                onPageSelectedRefresh(todayPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onPageSelectedRefresh(int position) {
        currentCalendars = calendarAdapter.getPagers();
        // The adapter's pager list is indexed by page position modulo its size, so pages are
        // matched to the pagers the adapter keeps.
        if (currentCalendars.get(position % currentCalendars.size()) != null) {
            // currentDate becomes the page's seed date. Until a day is tapped, saves and the
            // switch dialog use that date.
            currentDate = currentCalendars.get(position % currentCalendars.size()).getSeedDate();

            // The header shows year and month without zero padding, such as 2024-4.
            tv_show_date.setText(currentDate.getYear() + "-" + currentDate.getMonth());

            //　对 calendar 重新赋值
            everyDayStatusInAll = getEveryDayStatusInMonth(
                    last_menstruation,
                    menstruation_days,
                    cycle,
                    currentDate.getYear(),
                    currentDate.getMonth()
            );

            // Passes true, so computeEeay sets the new marks but skips notifyDataChanged and the
            // tips refresh.
            computeEeay(currentDate.getYear(), currentDate.getMonth(),true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return true;
    }

    /**
     * 当前月有效状态数据
     *
     * @param beginTime    毫秒
     * @param period
     * @param cycle
     * @param currentYear
     * @param currentMonth
     * @return
     */
    private HashMap<String, String> getEveryDayStatusInMonth(
            long beginTime,
            int period,
            int cycle,
            int currentYear,
            int currentMonth
    ) {
        // Result keys are year-month-day strings for days in currentMonth only. Values are
        // CalendarMarkerStatus names, and later puts overwrite earlier ones for the same day.
        HashMap<String, String> everyDayStatus = new HashMap<>();
        //周期未知时无法按周期推算
        if (cycle <= 0) {
            // A non-positive cycle would make the stepping loops below never advance, so an empty
            // map is returned instead.
            return everyDayStatus;
        }
        //月经第一天
        DateTime lastMenstruationDate = new DateTime(beginTime);

        // seedDate walks from the recorded start in steps of one cycle to each projected period
        // start.
        DateTime seedDate = new DateTime(beginTime);
        //回溯有效时间点
        while (true) {
            // Steps back one cycle at a time until seedDate falls before the shown month. For
            // example, a start of 2024-3-10 shown at April needs no step, while a start of
            // 2024-5-20 shown at April steps back twice, to 2024-3-25.
            if (seedDate.getYear() == currentYear && seedDate.getMonthOfYear() >= currentMonth) {
                seedDate = seedDate.minusDays(cycle);
            } else if (seedDate.getYear() > currentYear) {
                seedDate = seedDate.minusDays(cycle);
            } else {
                break;
            }
        }

        //大姨妈期间日期 plusDay 扩展上
        while (seedDate.getYear() == currentYear && seedDate.getMonthOfYear() <= currentMonth || seedDate.getYear() < currentYear) {

            // For each projected start that is not after the shown month, every period day is
            // tested. Only days landing in currentMonth get a key.
            for (int b = 0; b < period; b++) {

                // Only the month number is compared here. Period days that spill into a
                // neighbouring month are skipped rather than marked there.
                if (seedDate.plusDays(b).getMonthOfYear() == currentMonth) {
                    // A day within period days of the recorded start counts as an actual period
                    // day. Any other projected day is marked as predicted.
                    if (Math.abs(Days.daysBetween(lastMenstruationDate, seedDate.plusDays(b)).getDays()) < period) {
                        if (b == 0) {
                            everyDayStatus.put(seedDate.plusDays(b).toString("yyyy-M-") + seedDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.menstrual_start.name());
                        } else if (b == period - 1) {
                            everyDayStatus.put(seedDate.plusDays(b).toString("yyyy-M-") + seedDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.menstrual_end.name());
                        } else {
                            everyDayStatus.put(seedDate.plusDays(b).toString("yyyy-M-") + seedDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.menstrual.name());
                        }
                    } else {
                        if (b == 0) {
                            everyDayStatus.put(seedDate.plusDays(b).toString("yyyy-M-") + seedDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.maybeMenstrual_start.name());
                        } else if (b == period - 1) {
                            everyDayStatus.put(seedDate.plusDays(b).toString("yyyy-M-") + seedDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.maybeMenstrual_end.name());
                        } else {
                            everyDayStatus.put(seedDate.plusDays(b).toString("yyyy-M-") + seedDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.maybeMenstrual.name());
                        }
                    }
                }
            }
            // Example with start 2024-3-10, period 5, cycle 28, showing April: 3-10 adds nothing,
            // then 4-7 gives maybeMenstrual_start on 7, plain 8 to 10, and end on 11. The next
            // start, 5-5, ends the loop.
            seedDate = seedDate.plusDays(cycle);
        }

        //易孕期及排卵日，排卵日为下次月经前14天
        DateTime easyDate = lastMenstruationDate.plusDays(cycle - 14 - 5);
        // The first window starts cycle - 19 days after the recorded start, which places its egg
        // day 14 days before the next period. It is then stepped back below the shown month in the
        // same way as seedDate. With a 28-day cycle from 3-10, the window starts on 3-19.
        while (easyDate.getYear() == currentYear && easyDate.getMonthOfYear() >= currentMonth || easyDate.getYear() > currentYear) {
            easyDate = easyDate.minusDays(cycle);
        }
        while (easyDate.getYear() == currentYear && easyDate.getMonthOfYear() <= currentMonth || easyDate.getYear() < currentYear) {
            // Continuing the example, 3-19 to 3-28 lies in March, then 4-16 to 4-25 gives
            // easy_start on 16, egg on 21, easy_end on 25 and easy on the rest. Because these puts
            // come after the period marks, they win on any day that overlaps.
            for (int b = 0; b < 10; b++) {
                if (easyDate.plusDays(b).getMonthOfYear() == currentMonth) {
                    if (b == 5) {
                        everyDayStatus.put(easyDate.plusDays(b).toString("yyyy-M-") + easyDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.egg.name());
                    } else if (b == 0) {
                        everyDayStatus.put(easyDate.plusDays(b).toString("yyyy-M-") + easyDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.easy_start.name());
                    } else if (b == 9) {
                        everyDayStatus.put(easyDate.plusDays(b).toString("yyyy-M-") + easyDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.easy_end.name());
                    } else {
                        everyDayStatus.put(easyDate.plusDays(b).toString("yyyy-M-") + easyDate.plusDays(b).getDayOfMonth(), CalendarMarkerStatus.easy.name());
                    }
                }
            }
            easyDate = easyDate.plusDays(cycle);
        }

        for (Map.Entry<String,String> entry: everyDayStatus.entrySet()) {
            LogUtils.d(entry.getKey() + "-------" + entry.getValue());
        }

        // The map reflects only the recorded start and the cycle. Temperature-based shifts happen
        // later, on a copy, in computeEeay.
        return everyDayStatus;
    }

    /**
     * beginTime is in seconds. The request sends cycle, period and beginTime, and local state is
     * replaced in onFinish after the request completes.
     */
    @Override
    public void commitBY(int cycle, int period, long beginTime, long preparation) {
        ApiClient.service.save_extend_yj_info(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                cycle,
                period,
                beginTime,
                0L
        ).enqueue(new DefaultCallback<Result<ExtendInfo>>(this){
            @Override
            public boolean onResultOk(int httpCode, Headers httpHeaders, Result<ExtendInfo> objResult) {
                // RESULT_OK is set only on a successful save, for whichever screen opened this
                // one.
                if (objResult.getCode() == 1) {
                    ToastUtils.with(CalendarActivity.this).show("保存成功");
                    setResult(RESULT_OK);
                } else {
                    ToastUtils.with(CalendarActivity.this).show("保存失败");
                }

                return super.onResultOk(httpCode, httpHeaders, objResult);
            }

            @Override
            public void onFinish() {

                // These assignments sit outside the result-code check, so the new settings are
                // used locally even when the save reports failure.
                CalendarActivity.this.cycle = cycle;
                CalendarActivity.this.menstruation_days = period;
                // Converts the seconds value back to milliseconds, matching how loadData stores
                // last_menstruation.
                CalendarActivity.this.last_menstruation = beginTime * 1000L;
                CalendarDate today = new CalendarDate();
                refreshCalendarData(
                        today.getYear(),
                        today.getMonth()
                );

                //修改状态
                String userProgress = StatusProgressUtils.with(CalendarActivity.this).getBeiyunProgress(CalendarActivity.this.last_menstruation);
                // The progress text derived from the new start is written into the stored user,
                // then sent to the server without a handler of its own.
                User user = UserShared.with(CalendarActivity.this).getUser();
                user.getUserInfo().setUser_progress(userProgress);
                UserShared.with(CalendarActivity.this).update(user);

                ApiClient.service.set_progress(
                        UserShared.with(CalendarActivity.this).getToken(),
                        UserShared.with(CalendarActivity.this).getUser().getUserInfo().getPhone(),
                        userProgress,
                        UserShared.BEI_YUN,
                        ""
                ).enqueue(new DefaultCallback<>(CalendarActivity.this));

                // Broadcasts that the status changed, so subscribers elsewhere can refresh.
                EventBus.getDefault().post(new Event_ChangeStatus());
            }
        });
    }

    @Override
    public void commitHY(long commonTime) {

    }

    @Override
    public void commitSG(int index, String content) {

    }

    @Override
    public void commitKeyWords(String keyWords, boolean isReduce) {

        // The new words are set on both the record and the field, so the row text and later saves
        // agree.
        CalendarEvent calendarEvent = getCurrentCalendarEvent();
        calendarEvent.setStatus_words(keyWords);
        status_words = keyWords;
        if (TextUtils.isEmpty(status_words)) {
            tv_status_words.setText("");
        } else {
            // Uses the same 15-character cut as updateCalendarEventView.
            if (keyWords.length() > 15) {
                tv_status_words.setText(keyWords.substring(0, 15) + "...");
            } else {
                tv_status_words.setText(keyWords);
            }
        }
        commitCalendarEvent(calendarEvent, true);
    }

    /**
     * Builds a record from the current fields, dated by currentDate as year-month-day without
     * padding. Callers set the changed field on the result before saving.
     */
    private CalendarEvent getCurrentCalendarEvent() {
        return new CalendarEvent(
                item_type,
                menstruation,
                test_paper,
                mood_note,
                remark_icon,
                sex,
                temperature,
                vitamin_b9,
                status_words,
                leukorrhea,
                currentDate.getYear() + "-" + currentDate.getMonth() + "-" +  (currentDate.getDay())
        );
    }

    /**
     * Must run before initCalendarView builds the adapter, because the adapter is given this
     * listener.
     */
    private void initListener() {

        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                currentDate = date;

                DateTime dateTime = new DateTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0);
                // The selected day at midnight is compared with now. Today therefore counts as
                // past and loads its record, while any later day shows the empty layout.
                if (dateTime.getMillis() > System.currentTimeMillis()) {//查看未来的某一天，属于“无数据”
                    pageStatusHelperMain.refreshPageStatus(4);
                } else {//今天及以前，加载
                    pageStatusHelperMain.refreshPageStatus(5);
                    loadCalendarEventSelect(true);
                }

            }

            @Override
            public void onSelectOtherMonth(int offset) {
                // Taps on days of a neighbouring month are forwarded so the pager moves to that
                // month.
                monthPager.selectOtherMonth(offset);
            }
        };

    }

    /**
     * 选择日期服务器查询
     */
    private void loadCalendarEventSelect(boolean showLoading) {
        // Asks for records between currentDate and itself, which is just that day.
        if (showLoading) {
            progressDialog.show();
        }
        ApiClient.service.get_calendar_events(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                currentDate.toString(),
                currentDate.toString()
        ).enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(this){
            @Override
            public boolean onResultOk(int httpCode, Headers httpHeaders, Result<List<CalendarEvent>> objResult) {

                // Only a response of exactly one record is shown. None, or more than one, fills
                // the view from an empty record, so fields from the previous day do not linger.
                if (objResult.getData() != null && objResult.getData().size() == 1) {
                    updateCalendarEventView(objResult.getData().get(0));
                } else {//清除所有数据
                    updateCalendarEventView(new CalendarEvent());
                }

                return super.onResultOk(httpCode, httpHeaders, objResult);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (showLoading) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void initCalendarView() {

        // currentDate starts as today. Both the header text and the first record load depend on
        // it.
        currentDate = new CalendarDate();
        initCurrentDate();
        initListener();

        CustomDayView customDayView = new CustomDayView(this, R.layout.custom_calendar_day);
        // Month view with weeks starting on Monday, drawing each cell with CustomDayView.
        calendarAdapter = new CalendarViewAdapter(this, onSelectDateListener, CalendarAttr.CalendarType.MONTH, CalendarAttr.WeekArrayType.Monday, customDayView);
        initMonthPager();


        iv_left_arrow.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // The arrows move the pager one page, which triggers the same onPageSelected
                // refresh as a swipe.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);

            }
        });
        iv_right_arrow.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);

            }
        });
    }

    private void initCurrentDate() {
        tv_show_date.setText(currentDate.getYear() + "-" + (currentDate.getMonth()));
        // The tips line is only filled once all three settings are non-zero. On the first call
        // from initCalendarView they are still zero, so it stays unchanged until a later refresh.
        if (last_menstruation != 0 && cycle != 0 && menstruation_days != 0) {
            tv_tips.setText(StatusProgressUtils.with(this).getTodayStatus(last_menstruation, cycle, menstruation_days));
        }
    }

    private void initViewEvents() {

        switch_menstrual.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                // Only switching on opens the dialog. Switching off changes neither the fields nor
                // the server.
                if (switch_menstrual.isChecked()) {
                    AlertDialogUtils.createBuilder(CalendarActivity.this)
                            .setTitle("提示")
                            .setMessage("您的姨妈君在" + currentDate.getMonth() + "月" + currentDate.getDay() + "日来了？")
                            .setNegativeButton("确认", new OnAppDialogClickListener() {
                                @Override
                                public void onAppClick(DialogInterface dialog, int which) {

                                    //保存 开始时间到服务器
                                    last_menstruation = new DateTime(currentDate.getYear(), currentDate.getMonth(), currentDate.getDay(), 0, 0).getMillis();
                                    // The new start is the selected day at midnight in
                                    // milliseconds. commitBY is given it divided by 1000, in
                                    // seconds, with the current cycle and period.
                                    commitBY(cycle, menstruation_days, last_menstruation/1000, preparation);
                                    // 保存 calendar 事件到服务器
                                    CalendarEvent calendarEvent = getCurrentCalendarEvent();
                                    calendarEvent.setMenstruation(1);
                                    // Sets menstruation to 1 after the record is built, so the
                                    // field matches what the record sent.
                                    menstruation = 1;
                                    commitCalendarEvent(calendarEvent, false);
                                }
                            })
                            .setPositiveButton("取消", new OnAppDialogClickListener() {
                                @Override
                                protected void onAppClick(DialogInterface dialog, int which) {
                                    // Cancelling undoes the tap, so the switch never shows checked
                                    // without a saved start.
                                    switch_menstrual.setChecked(false);
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        });

        ll_sex.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                OptionPicker optionPicker = new OptionPicker(CalendarActivity.this, MAKE_LOVE_ITEMS);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tv_sex.setText(item);
                        CalendarEvent calendarEvent = getCurrentCalendarEvent();
                        // Stores index + 1, so the first item saves as code 1 and 0 stays "not
                        // chosen".
                        calendarEvent.setSex(index + 1);
                        sex = (index + 1);
                        commitCalendarEvent(calendarEvent, true);
                    }
                });
                optionPicker.show();
            }
        });

        ll_temperature.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                DoublePicker doublePicker = new DoublePicker(CalendarActivity.this, Arrays.asList(TEMP_ITEMS_1), Arrays.asList(TEMP_ITEMS_2));
                doublePicker.setOnPickListener(new DoublePicker.OnPickListener() {
                    @Override
                    public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                        // For example, picking "36" and ".5°" drops the degree sign, parses
                        // "36.5", and stores 36.5. Picking "0" with ".0°" gives 0.0, which the
                        // view treats as no reading.
                        temperature = Double.valueOf(TEMP_ITEMS_1[selectedFirstIndex] + TEMP_ITEMS_2[selectedSecondIndex].split("°")[0]);
                        tv_temperature.setText(String.valueOf(temperature) + "°");
                        CalendarEvent calendarEvent = getCurrentCalendarEvent();
                        calendarEvent.setTemperature(temperature);
                        commitCalendarEvent(calendarEvent, true);
                    }
                });
                doublePicker.show();
            }
        });

        ll_vitamin_b9.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                OptionPicker optionPicker = new OptionPicker(CalendarActivity.this, YE_SUAN_ITEMS);
                optionPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tv_vitamin_b9.setText(item);
                        // The field is set before the record is built, so the record already holds
                        // the new code.
                        vitamin_b9 = (index + 1);
                        CalendarEvent calendarEvent = getCurrentCalendarEvent();
                        calendarEvent.setVitamin_b9(vitamin_b9);
                        commitCalendarEvent(calendarEvent, true);
                    }
                });
                optionPicker.show();
            }
        });

        ll_status_words.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                progressDialog.show();
                // Fetches the selectable symptom list each time the row is tapped. The current
                // words are passed on so the dialog can start from them.
                ApiClient.service.get_calendar_status_events(
                        UserShared.with(CalendarActivity.this).getToken(),
                        "symptoms_list"
                ).enqueue(new DefaultCallback<Result<String>>(CalendarActivity.this){
                    @Override
                    public boolean onResultOk(int httpCode, Headers httpHeaders, Result<String> objResult) {

                        if (objResult.getCode() == 1) {
                            // The chosen words come back through commitKeyWords.
                            MultipleChoiceDialog.newInstance(
                                    objResult.getData(),
                                    status_words
                            ).show(getSupportFragmentManager(), "multipleChoiceDialog");
                        } else {
                            ToastUtils.with(CalendarActivity.this).show("数据异常");
                        }


                        return super.onResultOk(httpCode, httpHeaders, objResult);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                    }
                });
            }
        });
        ll_leukorrhea.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                // Titles and descriptions come from two parallel resource arrays, and the picked
                // index is returned to onTitleAndContentSingleChoiceItem.
                titleAndContentSingleChoiceFragment = TitleAndContentSingleChoiceFragment.newInstance(
                        getResources().getStringArray(R.array.leukorrhea_title),
                        getResources().getStringArray(R.array.leukorrhea_content)
                );
                titleAndContentSingleChoiceFragment.show(getSupportFragmentManager(), "titleAndContentSingleChoiceFragment");

            }
        });
    }

    @Override
    public void onTitleAndContentSingleChoiceItem(int index) {
        // Stored 1-based like the other choice codes, so index 0 saves as 1.
        leukorrhea = index + 1;
        CalendarEvent calendarEvent = getCurrentCalendarEvent();
        calendarEvent.setLeukorrhea(leukorrhea);

        String[] leukorrheaArray = getResources().getStringArray(R.array.leukorrhea_title);
        // Any index outside the title array shows blank.
        if (leukorrheaArray != null && leukorrhea - 1 >= 0 && leukorrheaArray.length > leukorrhea - 1) {
            tv_leukorrhea.setText(leukorrheaArray[leukorrhea - 1]);
        } else {
            tv_leukorrhea.setText("");
        }
        commitCalendarEvent(calendarEvent, true);
        // Closes the choice dialog after the save has been started.
        if (titleAndContentSingleChoiceFragment != null) {
            titleAndContentSingleChoiceFragment.dismiss();
        }
    }

    private void initDefaultData() {
        // Opens the settings dialog with a 28-day cycle, 5 period days and the current time as
        // start. It can be cancelled.
        final CalendarInfoDialog calendarInfoDialog = CalendarInfoDialog.newInstance(
                28,
                5,
                System.currentTimeMillis(),
                false
        );
        calendarInfoDialog.setCancelable(true);
        calendarInfoDialog.show(getSupportFragmentManager(), "calendarInfoDialog");
    }

    @OnClick(R.id.ll_back)
    public void ll_back() {
        // Resets the selection to today and redraws today's month marks. The pager position is not
        // changed here.
        currentDate = new CalendarDate();
        refreshCalendarData(
                currentDate.getYear(),
                currentDate.getMonth()
        );
    }

    private void reload(boolean showLoading) {
    }


    private void computeEeay(int showYear, int showMonth, boolean headStandB) {
        //获取本月第一天
        DateTime dateTime = new DateTime(showYear, showMonth, 1,0, 0);
        // Prefix for today's map keys in the shown month. Appending a day number gives keys such
        // as 2024-4-16.
        String keyCommon = showYear + "-" + showMonth + "-";
        StringBuilder stringBuilder = new StringBuilder();
        //复制本月日期状态
        if (everyDayStatusInMonth == null) {
            everyDayStatusInMonth = new HashMap<>();
        }
        // Rebuilt from everyDayStatusInAll on every call, so shifts from an earlier call are
        // discarded.
        everyDayStatusInMonth.clear();
        everyDayStatusInMonth.putAll(everyDayStatusInAll);
        // Finds each fertile window touching this month and records its date range as start&end;
        // ranges are separated by semicolons.
        for (int a = 1; a <= dateTime.dayOfMonth().getMaximumValue(); a++) {
            if (CalendarActivity.CalendarMarkerStatus.easy_start.name().equals(everyDayStatusInAll.get(keyCommon + a))){
                // A window starting in this month spans 10 days. With easy_start on day 16 the
                // range is 16 to 25, and the index jumps so checking resumes at day 26.
                stringBuilder.append(keyCommon).append(a).append("&").append(new DateTime(showYear, showMonth, a, 0, 0).plusDays(9).toString("yyyy-M-dd")).append(";");
                a += 9;
            } else if (CalendarActivity.CalendarMarkerStatus.egg.name().equals(everyDayStatusInAll.get(keyCommon + a))){
                // A window whose first day falls in the previous month is reached at its egg day.
                // The range runs 5 days back to 4 days forward from it.
                stringBuilder.append(new DateTime(showYear, showMonth, a, 0, 0).minusDays(5).toString("yyyy-M-dd")).append("&").append(new DateTime(showYear, showMonth, a, 0, 0).plusDays(4).toString("yyyy-M-dd")).append(";");
                a += 4;
            } else if (CalendarActivity.CalendarMarkerStatus.easy_end.name().equals(everyDayStatusInAll.get(keyCommon + a))){
                // A window whose egg day also falls in the previous month is reached at its end
                // day. The range runs 9 days back from it.
                stringBuilder.append(new DateTime(showYear, showMonth, a, 0, 0).minusDays(9).toString("yyyy-M-dd")).append("&").append(keyCommon).append(a).append(";");
            }
        }
        com.blankj.utilcode.util.LogUtils.d("----------->" + stringBuilder.toString());
        // When no window touches the month, no request is made and no marks are set from this
        // call.
        if (!StringUtils.isEmpty(stringBuilder.toString())) {
            for (String s:stringBuilder.toString().split(";")
                 ) {
                // One request per window, each returning the records logged within that range.
                ApiClient.service.get_calendar_events(
                        UserShared.with(this).getToken(),
                        UserShared.with(this).getUser().getUserInfo().getPhone(),
                        s.split("&")[0],
                        s.split("&")[1]
                ).enqueue(new DefaultCallback<Result<List<CalendarEvent>>>(this) {
                    @Override
                    public boolean onResultOk(int httpCode, Headers httpHeaders, Result<List<CalendarEvent>> objResult) {
                        // At least two records are needed to compare a pair of readings.
                        if (objResult.getData() != null && objResult.getData().size() > 1) {
                            // Compares each record with the one before it, starting from the end
                            // of the list and moving back.
                            for (int a = objResult.getData().size() - 1; a > 0; a--) {
                                CalendarEvent apl = objResult.getData().get(a);
                                CalendarEvent apls = objResult.getData().get(a - 1);
                                // add_time is in seconds, so the pair must be no more than 86400
                                // seconds apart.
                                if (Long.parseLong(apl.getAdd_time()) - Long.parseLong(apls.getAdd_time()) <= 1 * 24 * 60 * 60) {
                                    double plsT = apls.getTemperature();
                                    double plT = apl.getTemperature();
                                    // Both readings must be non-zero and the later one higher by
                                    // at least 0.5 and less than 1. For example, 36.3 then 36.8
                                    // qualifies, while 36.3 then 37.3 does not.
                                    if (plsT != 0 && plT != 0 && plT - plsT < 1 && plT - plsT >= 0.5D) {
                                        // dateTimep is the window's first day. Its predicted egg
                                        // day is 5 days later.
                                        DateTime dateTimep = DateTime.parse(s.split("&")[0], DateTimeFormat.forPattern("yyyy-MM-dd"));
                                        // Days from the predicted egg day to the date of the later
                                        // reading. With a window starting 4-16 and a reading on
                                        // 4-23, the value is 2.
                                        int distanceEgg = Days.daysBetween(dateTimep.plusDays(5), new DateTime(Long.parseLong(apl.getAdd_time()) * 1000)).getDays();
                                        LogUtils.d("-----------> 偏移日期(之前) ：" + s);
                                        LogUtils.d("-----------> 偏移日期(off egg) ：" + distanceEgg);
                                        LogUtils.d("-----------> 偏移日期 ：" + new DateTime(Long.parseLong(apl.getAdd_time()) * 1000).toString("yyyy-MM-dd"));
                                        LogUtils.d("-----------> 偏移日期合集(偏移之前) ：" + everyDayStatusInMonth);
                                        // For a later egg day, the first distanceEgg days lose
                                        // their marks and a new 10-day window is laid from there.
                                        // In the example, 16 and 17 are cleared and 18 to 27 are
                                        // marked, with egg on 23, the reading date.
                                        if (distanceEgg > 0) {
                                            for (int b = 0; b < (distanceEgg + 10); b++) {
                                                //删除前n个状态
                                                if (b < distanceEgg) {
                                                    everyDayStatusInMonth.remove(dateTimep.plusDays(b).toString("yyyy-M-d"));
                                                } else {
                                                    if (b-distanceEgg == 0) {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.easy_start.name());
                                                    } else if (b-distanceEgg == 5) {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.egg.name());
                                                    } else if (b-distanceEgg == 9) {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.easy_end.name());
                                                    } else {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.easy.name());
                                                    }
                                                }
                                            }
                                        } else if (distanceEgg < 0) {
                                            //增加缺失状态
                                            dateTimep = dateTimep.plusDays(distanceEgg);
                                            // For an earlier egg day, the start moves back by the
                                            // distance and 10 - distanceEgg days are visited. With
                                            // distance -2 from 4-16, 14 to 23 are marked with egg
                                            // on 19, and 24 and 25 are cleared.
                                            for (int b = 0; b < ( 10 - distanceEgg); b++) {
                                                if (b >= 10) {
                                                    everyDayStatusInMonth.remove(dateTimep.plusDays(b).toString("yyyy-M-d"));
                                                } else {
                                                    if (b == 0) {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.easy_start.name());
                                                    } else if (b == 5) {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.egg.name());
                                                    } else if (b == 9) {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.easy_end.name());
                                                    } else {
                                                        everyDayStatusInMonth.put(dateTimep.plusDays(b).toString("yyyy-M-d"), CalendarActivity.CalendarMarkerStatus.easy.name());
                                                    }
                                                }

                                            }
                                        }
                                        LogUtils.d("-----------> 偏移日期合集(偏移之后) ：" + everyDayStatusInMonth);
                                        // Only the first qualifying pair, scanning from the end,
                                        // moves the window.
                                        break;
                                    }
                                }
                            }

                        } else {
                            LogUtils.d("-----------> 偏移日期 : 事件个数 -》 空 or 小于1");
                        }

                        return super.onResultOk(httpCode, httpHeaders, objResult);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs once per window request, each time giving the adapter the same
                        // shared map, so shifts from several windows add up.
                        calendarAdapter.setMarkData(everyDayStatusInMonth);
                        // Calls from onPageSelectedRefresh pass true, which skips the redraw and
                        // the tips update. Other refreshes redraw and update the tips.
                        if (!headStandB) {
                            calendarAdapter.notifyDataChanged();
                            initCurrentDate();
                        }
                    }
                });
            }
        }
    }

}
