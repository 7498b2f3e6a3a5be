/*
 * Shows a summary row for one category and up to five HCG readings, each rated normal, warning or
 * abnormal and drawn as a horizontal bar chart. initViews binds the views, styles the chart and
 * registers for EventBus events. loadData fetches the category summary, refills hcgList and calls
 * updateView, which hands the list to setBarData. setBarData fills checkStatus, checkStatusMap and
 * barXNameList, and the chart's label formatters read these fields back whenever the chart draws.
 * Tapping a reading row opens the add screen for that slot, and a posted Event_AddSGStatusSucceed
 * runs loadData again.
 */
package com.belnetec.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.HCG;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGInfoBase;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.entity.event.Event_UseCoupon;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class AddSGPlan4Activity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll1)
    View ll1;
    @BindView(R.id.tv_hcg_title)
    TextView tv_hcg_title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.chart1)
    HorizontalBarChart mChart;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Category id sent with the summary request and passed as "category" to the list screen opened
     * from row 1.
     */
    private int isReAdd_type = 4;
    private ProgressDialog progressDialog;
    private List<HCG> hcgList;
    /**
     * Count text template: the asterisk is replaced by the record count, so a count of 3 gives
     * "3条记录".
     */
    private String tempStr = "*条记录";
    /**
     * X-axis labels in bar order: index i labels the bar at x = 10*(i+1). Refilled on every
     * setBarData call.
     */
    private List<String> barXNameList = new ArrayList<>();
    /**
     * One status per reading slot, matching the five bars and tv2 to tv6. Entries are only
     * overwritten, so a slot not reached in the latest setBarData keeps its earlier value.
     */
    private int[] checkStatus = new int[5];//0正常，1警告，2异常，从上往下
    /**
     * Same statuses keyed 1 to 5, so the bar label formatter can look one up by x / 10. Rebuilt
     * from checkStatus on every setBarData call.
     */
    HashMap<Integer, Integer> checkStatusMap = new HashMap<>();

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it.
        setContentView(R.layout.activity_add_sg_plan_4);
        ButterKnife.bind(this);
        //沉浸式状态栏
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Non-cancelable dialog, shown by loadData and dismissed in the request's onFinish.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tv_title.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                        .putExtra("Extras_URL", "http://app.example/tube/introduce?id=4")
                        .putExtra("EXTRAS_TITLE", "保胎"));
            }
        });

        // Starts empty so updateView and the row click checks in ll2 always have a list to
        // measure.
        hcgList = new ArrayList<>();
        // Chart styling is applied once here; the bars themselves are set later by setBarData.
        setBarChart1();

        // Paired with the unregister in onDestroy, so Event1 reloads data only while the screen is
        // alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Requests the summary for category isReAdd_type using the stored token and the user's
        // phone.
        progressDialog.show();
        ApiClient.service.get_Category_Summary(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), isReAdd_type).enqueue(new DefaultCallback<Result<SGInfoBase>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<SGInfoBase> result) {
                SGInfoBase baseData = result.getData();
                // A null data body leaves the rows and the chart as they were.
                if (baseData != null) {
                    // With records, row 1 shows the count and opens the list screen. With none, it
                    // shows the unfilled text and opens the add screen with type 11. Either way,
                    // the listener set here replaces the one ButterKnife attached to ll1.
                    if (baseData.getCate_1() > 0) {
                        todo001(tv1, ll1, "保胎用药", tempStr.replace("*", "" + baseData.getCate_1()), isReAdd_type, 1, 11);
                    } else {
                        tv1.setText("未填写");
                        ll1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 11));
                            }
                        });
                    }

                    // hcgList is replaced only when the response carries an HCG list; otherwise
                    // the earlier readings stay and are drawn again.
                    if (result.getData().getHCG() != null) {
                        hcgList.clear();
                        hcgList.addAll(result.getData().getHCG());
                        tv_hcg_title.setVisibility(View.VISIBLE);
                    }
                    updateView();
                }
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * With no readings, the tip text takes the chart's place; otherwise the chart is shown and
     * refilled.
     */
    private void updateView() {
        tv_tips.setVisibility(hcgList.size() == 0 ? View.VISIBLE : View.GONE);
        mChart.setVisibility(hcgList.size() == 0 ? View.GONE : View.VISIBLE);

        if (hcgList.size() != 0) {
            setBarData(hcgList);
        }
    }

    /**
     * Puts the count text in tv_value and makes row open the list screen, passing the title,
     * category, sub-category and add type as extras captured by the listener.
     */
    private void todo001(TextView tv_value, View row, final String title, String _Value, final int category, final int sub_category, final int addType) {
        tv_value.setText(_Value);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo("com.belnetec.activity.hospital.SGAddListActivity", new Intent()
                        .putExtra("title", title)
                        .putExtra("category", category)
                        .putExtra("sub_category", sub_category)
                        .putExtra("addType", addType));
            }
        });
    }

    @OnClick({R.id.ll1})
    public void ll1() {
        // In effect only until loadData's callback sets its own listener on the same row.
        navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent().putExtra("type", 11));
    }

    /**
     * Rows ll2 to ll6 are HCG slots 1 to 5. Slot n opens only if hcgList already holds n-1
     * readings; otherwise a toast asks for the earlier record first. It passes n as hcg_time and
     * the stored value at index n-1, or null, as hcg_value. Example: with two readings, ll4 (slot
     * 3) opens with a null value, while ll5 shows the toast.
     */
    @OnClick({R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6})
    public void ll2(View v) {
        switch (v.getId()) {
            case R.id.ll2:
                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent()
                        .putExtra("type", 12)
                        .putExtra("hcg_time", 1)
                        .putExtra("hcg_value", currentValue(0)));
                break;
            case R.id.ll3:
                if (hcgList.size() < 1) {
                    ToastUtils.with(this).show("请先填写上一次记录");
                    return;
                }
                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent()
                        .putExtra("type", 12)
                        .putExtra("hcg_time", 2)
                        .putExtra("hcg_value", currentValue(1)));
                break;
            case R.id.ll4:
                if (hcgList.size() < 2) {
                    ToastUtils.with(this).show("请先填写上一次记录");
                    return;
                }
                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent()
                        .putExtra("type", 12)
                        .putExtra("hcg_time", 3)
                        .putExtra("hcg_value", currentValue(2)));
                break;
            case R.id.ll5:
                if (hcgList.size() < 3) {
                    ToastUtils.with(this).show("请先填写上一次记录");
                    return;
                }
                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent()
                        .putExtra("type", 12)
                        .putExtra("hcg_time", 4)
                        .putExtra("hcg_value", currentValue(3)));
                break;
            case R.id.ll6:
                if (hcgList.size() < 4) {
                    ToastUtils.with(this).show("请先填写上一次记录");
                    return;
                }
                navigateTo("com.belnetec.activity.main.AddSGActivity", new Intent()
                        .putExtra("type", 12)
                        .putExtra("hcg_time", 5)
                        .putExtra("hcg_value", currentValue(4)));
                break;
        }
    }

    //取出对应检测的值，没检测过返回null
    private String currentValue(int hcg_time) {
        // An index past the end, a null reading or an empty value all give null. With three
        // readings, currentValue(3) returns null.
        if (hcg_time > hcgList.size() - 1) {
            return null;
        } else {
            HCG hcg = hcgList.get(hcg_time);
            if (hcg == null || TextUtils.isEmpty(hcg.getValue())) {
                return null;
            } else {
                return hcg.getValue();
            }
        }
    }

    //**********Barchart**********
    private void setBarChart1() {
        mChart.setTouchEnabled(false);
        mChart.setExtraOffsets(20f, 0f, 50f, 0f);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        //最多显示的条数
        mChart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        //不能缩放
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 10 matches the bar spacing set in setBarData (x = 10, 20 … 50), so each axis
        // label falls on one bar.
        xAxis.setGranularity(10f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        // Both value axes are hidden but start at zero, so bar lengths are measured from 0.
        leftAxis.setEnabled(false);

        YAxis rightYAxis = mChart.getAxisRight();
        rightYAxis.setDrawAxisLine(false);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        rightYAxis.setEnabled(false);

        mChart.setFitBars(true);
        //设置动画
        mChart.animateY(1300);

        //去掉图例
        mChart.getLegend().setEnabled(false);
        // Marks the activity result as OK as soon as the chart is set up.
        setResult(Activity.RESULT_OK);
    }

    /**
     * Builds one bar per reading at x = 10*(i+1), using the parsed value as the bar length. The
     * reading's time, in seconds multiplied by 1000 for milliseconds, is formatted MM-dd as its
     * label. A value that fails to parse gives a zero bar labelled "~".
     */
    private void setBarData(List<HCG> hcgList) {
        //数据...
        barXNameList.clear();
        ArrayList<BarEntry> barValSet = new ArrayList<>();
        BarEntry barDataItem;
        for (int i = 0; i < hcgList.size(); i++) {
            try {
                barDataItem = new BarEntry(10f*(i+1), Float.parseFloat(hcgList.get(i).getValue()));
                barValSet.add(barDataItem);

                barXNameList.add(new DateTime(hcgList.get(i).getTime() * 1000L).toString("MM-dd"));
            } catch (Exception e) {
                barValSet.add(new BarEntry(10f*(i+1), 0));
                barXNameList.add("~");
            }
        }
        // Pads the chart to five bars with zero-length placeholders. For example, with two
        // readings, bars are added at x = 30, 40 and 50, each labelled "~".
        if (barValSet.size() < 5) {
            for (int i = barValSet.size() + 1; i <= 5; i++) {
                barDataItem = new BarEntry(10f*i, 0);
                barValSet.add(barDataItem);
                barXNameList.add("~");
            }
        }
        //设置状态
        int i = 0;
        float current = 0;
        float pre = 0;
        // The first reading is rated on its own value, and each later one against the reading
        // before it. Unparsable values count as 0.
        for (HCG hcg : hcgList) {
            try {
                current = Float.parseFloat(hcg.getValue());
            } catch (Exception e) {
                current = 0;
            }
            // First reading: below 50 is abnormal (2), 200 or more is normal (0), and 50 up to 200
            // is a warning (1). For example, 120 gives 1.
            if (i - 1 < 0) {
                if (current < 50) {
                    checkStatus[i] = 2;
                } else if (current >= 200 || current < 50) {
                    checkStatus[i] = 0;
                } else {
                    checkStatus[i] = 1;
                }
            } else {
                // Later readings: at least twice the previous is normal, from the previous up to
                // twice it is a warning, and below the previous is abnormal. With 100 before, 250
                // gives 0, 150 gives 1 and 80 gives 2.
                try {
                    pre = Float.parseFloat(hcgList.get(i - 1).getValue());
                } catch (Exception e) {
                    pre = 0;
                }
                //达到上一次的两倍及以上为正常
                if (current >= pre * 2) {
                    checkStatus[i] = 0;
                } else if (current < pre * 2 && current >= pre) {
                    checkStatus[i] = 1;
                } else {
                    checkStatus[i] = 2;
                }
            }
            // A zero reading stores its status but stops the loop, so its text view and those of
            // all later readings are not updated.
            if (current == 0) break;
            // Reading i is shown in the text view two numbers higher, so tv2 to tv6 hold slots 1
            // to 5.
            switch (i) {
                case 0:
                    setTVInfo(tv2, 0);
                    break;
                case 1:
                    setTVInfo(tv3, 1);
                    break;
                case 2:
                    setTVInfo(tv4, 2);
                    break;
                case 3:
                    setTVInfo(tv5, 3);
                    break;
                case 4:
                    setTVInfo(tv6, 4);
                    break;
            }
            i++;
        }

        //**********AddColors**********
        //颜色设置，0正常，1警告，2异常
        ArrayList<Integer> colors = new ArrayList<>();
        // Keys start at 1 because x / 10 is 1 for the first bar. The bar at x = 30 looks up key 3,
        // which holds checkStatus[2].
        checkStatusMap.clear();
        int index_1 = 1;
        for (int status : checkStatus) {
            checkStatusMap.put(index_1, status);
            index_1++;
        }
        // One color per checkStatus entry in bar order, so bar k gets the color of slot k. Any
        // value other than 0, 1 or 2 falls back to white.
        for (int check : checkStatus) {
            switch (check) {
                case 0:
                    colors.add(getResources().getColor(R.color.plan_hcg_status_0));
                    break;
                case 1:
                    colors.add(getResources().getColor(R.color.plan_hcg_status_1));
                    break;
                case 2:
                    colors.add(getResources().getColor(R.color.plan_hcg_status_2));
                    break;
                default:
                    colors.add(getResources().getColor(R.color.white));
                    break;
            }
        }

        // A chart that already holds a data set is updated in place with the new values and
        // colors. This keeps the label formatter set on first load, and since that formatter reads
        // checkStatusMap, the labels follow the new statuses.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.resetColors();
            set1.setColors(colors);
            set1.setValues(barValSet);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // First load: builds the single data set and the BarData that carries text style, bar
            // width and the label formatter.
            BarDataSet set1 = new BarDataSet(barValSet, "");
            set1.setDrawIcons(false);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(getResources().getColor(R.color.white));//柱头文字颜色
            // A bar width of 5 is half the spacing of 10 between bars.
            data.setBarWidth(5f);

            // A bar whose integer value is 0 shows "~", padding bars included. Others show the
            // integer value plus the status tag from checkStatusMap; for example, 250 with status
            // 0 gives "250[正常]".
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getBarLabel(BarEntry barEntry) {
                    if ((int) barEntry.getY() == 0) {
                        return "~";
                    } else {
                        String str,l;
                        switch (checkStatusMap.get((int)(barEntry.getX()/10f))) {
                            case 1:
                                l = "[警告]";
                                break;
                            case 2:
                                l = "[异常]";
                                break;
                            default:
                                l = "[正常]";
                                break;
                        }

                        return str = String.valueOf((int) barEntry.getY()) + l;
                    }
                }
            });

            mChart.setData(data);
        }

        // Reinstalled on every call. An axis value of 30 gives index 2, and any index outside
        // barXNameList is caught and shown as "~".
        mChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    int i = (int)(value/10f)-1;
                    return barXNameList.get(i);
                } catch (Exception e) {
                    return "~";
                }
            }
        });
    }

    /**
     * Writes the status text and color of the given slot into textView. Any status other than 0 or
     * 1 is shown as abnormal.
     */
    private void setTVInfo(TextView textView, int index_checkStatus) {
        String tv = "";
        int color;
        switch (checkStatus[index_checkStatus]) {
            case 0:
                color = getResources().getColor(R.color.plan_hcg_status_0);
                tv = "正常";
                break;
            case 1:
                color = getResources().getColor(R.color.plan_hcg_status_1);
                tv = "警告";
                break;
            case 2:
                color = getResources().getColor(R.color.plan_hcg_status_2);
                tv = "异常";
                break;
            default:
                color = getResources().getColor(R.color.plan_hcg_status_2);
                tv = "异常";
                break;
        }
        textView.setText(tv);
        textView.setTextColor(color);
    }

    @OnClick({R.id.iv_contact})
    public void iv_contact() {
        // Posts Event_UseCoupon to its subscribers and then closes this screen.
        EventBus.getDefault().post(new Event_UseCoupon());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the subscription taken in initViews, so no further event reaches this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, where loadData shows the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_AddSGStatusSucceed event) {
        loadData();
    }
}
