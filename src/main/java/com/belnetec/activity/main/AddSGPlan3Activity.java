/*
 * Loads a summary for category 3 for the signed-in user, using the stored token and phone number.
 * It then draws four of the returned counts as a donut chart with their total in the centre, and
 * sets the text and tap target of four rows. Each row depends on its category count: a positive
 * count opens a list screen, while zero shows a placeholder and opens AddSGActivity with a type
 * code. Row 4 always opens PeitaiManageSGActivity. The activity registers on EventBus in initViews
 * and reloads when Event_AddSGStatusSucceed arrives. A progress dialog covers each request.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belnetec.R;
import com.belnetec.activity.hospital.SGAddListActivity;
import com.belnetec.activity.hospital.SGAddListYZActivity;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Plan3Data;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGInfoBase;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.entity.event.Event_UseCoupon;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddSGPlan3Activity extends AppBaseActivity {
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_item_1)
    TextView tv_item_1;
    @BindView(R.id.tv_item_2)
    TextView tv_item_2;
    @BindView(R.id.tv_item_3)
    TextView tv_item_3;
    @BindView(R.id.tv_item_4)
    TextView tv_item_4;
    @BindView(R.id.ll1)
    View ll1;
    @BindView(R.id.ll2)
    View ll2;
    @BindView(R.id.ll3)
    View ll3;
    @BindView(R.id.ll4)
    View ll4;

    @BindView(R.id.chart1)
    PieChart chart;

    /**
     * Count template: every "*" is replaced by a number, so a count of 5 becomes "5条记录".
     */
    private String tempStr = "*条记录";

    private int isReAdd_type = 3;

    /**
     * Created as non-cancelable in initViews. loadData shows it and the callback's onFinish
     * dismisses it, so loadData relies on initViews having run first.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; binding first would fail to find them.
        setContentView(R.layout.activity_add_sg_plan_3);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false,getResources().getColor(R.color.colorPrimary),view_status_bar_place);
        iv_back.setOnClickListener(new NavigationFinishClickListener(this));

        tv_title.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                navigateTo(BrowserBridgeX5Activity.class.getName(),
                        new Intent().putExtra("Extras_URL", "http://app.example/tube/introduce?id=3")
                                .putExtra("EXTRAS_TITLE", "移植取卵"));
            }
        });

        // The dialog is built here so it already exists when loadData shows it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Only styles the chart. Entries, centre text and its final size are supplied later by
        // setPieData once the response arrives.
        renderPieChart();

        // Pairs with the isRegistered check in onDestroy. While registered, Event1 reloads the
        // summary.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // Shown before the request is queued and hidden in onFinish, so the user cannot interact
        // with stale rows mid-request.
        progressDialog.show();
        ApiClient.service.get_Category_Summary(UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                isReAdd_type)
                .enqueue(new DefaultCallback<Result<SGInfoBase>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<SGInfoBase> result) {
                        SGInfoBase data = result.getData();
                        // When the response carries no data, the chart and all four rows keep
                        // their previous state, but the base handler below still runs.
                        if (data != null) {
                            // Maps ovum_count, good_cell, normal_cell and transplant to A–D. That
                            // order fixes which chart colour each value gets in setPieData.
                            Plan3Data temp = new Plan3Data();
                            temp.setA(result.getData().getOvum_count());
                            temp.setB(result.getData().getGood_cell());
                            temp.setC(result.getData().getNormal_cell());
                            temp.setD(result.getData().getTransplant());

                            setPieData(temp);

                            if (data.getCate_1() > 0) {
                                todo001(tv_item_1, ll1, "取卵", tempStr.replace("*", data.getCate_1() + ""), isReAdd_type, 1, 8);
                            } else {
                                tv_item_1.setText("未填写");
                                ll1.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo(AddSGActivity.class.getName(),
                                                new Intent().putExtra("type", 8));
                                    }
                                });
                            }

                            if (data.getCate_2() > 0) {
                                todo001(tv_item_2, ll2, "取精", tempStr.replace("*", data.getCate_2() + ""), isReAdd_type, 2, 9);
                            } else {
                                tv_item_2.setText("未填写");
                                ll2.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo(AddSGActivity.class.getName(),
                                                new Intent().putExtra("type", 9));
                                    }
                                });
                            }

                            // Row 4 is gated on cate_4 but displays embryo_count. Its click target
                            // is set in both cases and does not depend on the count.
                            if (data.getCate_4() > 0) {
                                tv_item_4.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tv_item_4.setText(tempStr.replace("*", data.getEmbryo_count() + ""));
                            } else {
                                tv_item_4.setText("未填写");
                            }
                            ll4.setOnClickListener(new OnAppClickListener() {
                                @Override
                                public void onAppClick(View v) {
                                    PeitaiManageSGActivity.startAction(AddSGPlan3Activity.this, 0);
                                }
                            });

                            // Row 3 shows cate_3 directly. With records it opens
                            // SGAddListYZActivity with 10; without them it opens AddSGActivity
                            // with type 10.
                            if (data.getCate_3() > 0) {
                                tv_item_3.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tv_item_3.setText(tempStr.replace("*", data.getCate_3() + ""));
                                ll3.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    protected void onAppClick(View v) {
                                        SGAddListYZActivity.startAction(AddSGPlan3Activity.this, 10);
                                    }
                                });
                            } else {
                                tv_item_3.setText("未填写");
                                ll3.setOnClickListener(new OnAppClickListener() {
                                    @Override
                                    public void onAppClick(View v) {
                                        navigateTo(AddSGActivity.class.getName(),
                                                new Intent().putExtra("type", 10));
                                    }
                                });
                            }
                        }
                        // Delegates the return value to DefaultCallback so its own result handling
                        // still applies after the UI updates.
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs at the end of the request, after the base finish logic, so the
                        // dialog does not stay up.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Sets the static appearance once: donut with a 55% hole, centre text on, slice labels off,
     * rotation off and tap highlighting on. Centre text size is set twice here (20, then 28);
     * setPieData later overrides it with 15 or 20.
     */
    private void renderPieChart() {
        chart.setNoDataText(""); // 没有数据时的文字
        chart.setUsePercentValues(false); //ture-显示百分比 false-不显示
        chart.setCenterText("");//设置饼图中心文字
        Description description = chart.getDescription();
        description.setEnabled(false);
        //扇区的最小角度
        chart.setMinAngleForSlices(20f);
        //设置拖拽阻力摩擦系数(0-1)
        chart.setDragDecelerationFrictionCoef(0.95f);
        //设置中间文字的大小
        chart.setCenterTextSize(20f);
        chart.setExtraOffsets(20.f, 5.f, 20.f, 5.f);
        /**
         * 饼图中心大空心圆
         */
        chart.setDrawHoleEnabled(true);//设置可以显示成环形图，true显示成环形
        chart.setHoleColor(getResources().getColor(R.color.plan_qlyz_chart_bg));//设置环形中间的颜色
        chart.setTransparentCircleColor(Color.WHITE);//设置环形与中间空心圆之间的环形颜色
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(55);//设置环形中间空白区域占环形的百分比
        chart.setTransparentCircleRadius(55);//设置环形与中间空心圆之间的环形半径
        chart.setCenterTextSize(28);
        chart.setCenterTextColor(getResources().getColor(R.color.white));
        chart.setDrawCenterText(true);//设置中心是否可以显示文字
        //不显示扇区标签
        chart.setDrawEntryLabels(false);
        //设置起始角度  默认小三点钟方向为零度 设置为90变为十二点钟方向
        chart.setRotationAngle(0);
        //拖拽转动
        chart.setRotationEnabled(false);
        //点击突出
        chart.setHighlightPerTapEnabled(true);
        //设置点击事件
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // 底部关于图的注解设置
        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(27f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);
    }

    /**
     * Builds the single data set. If A–D are all zero, the chart gets one white slice of value 1
     * and the centre shows "0". Otherwise it gets four slices in fixed colours 0–3 and the centre
     * shows their sum.
     */
    private void setPieData(Plan3Data data) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        boolean empty = false;
        ArrayList<Integer> colors = new ArrayList<Integer>();

        if (data.getA() == 0 && data.getB() == 0 && data.getC() == 0 && data.getD() == 0) {
            empty = true;
            colors.add(getResources().getColor(R.color.white));
            // A value of 1 gives the pie something to draw; the "~" formatter below hides that 1
            // from view.
            entries.add(new PieEntry(1, "~"));
            chart.setCenterText("0");
        } else {
            int sum = data.getA() + data.getB() + data.getC() + data.getD();
            // The centre font shrinks for four-digit totals. For example, 400+300+200+150 = 1050
            // gives 15f, while 120 gives 20f.
            if (sum > 999) {
                chart.setCenterTextSize(15f);
            } else {
                chart.setCenterTextSize(20f);
            }
            chart.setCenterText(String.valueOf(sum));

            // Zero values are still added, so entries and colors stay aligned index by index.
            entries.add(new PieEntry(data.getA()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_0));

            entries.add(new PieEntry(data.getB()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_1));

            entries.add(new PieEntry(data.getC()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_2));

            entries.add(new PieEntry(data.getD()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_3));

        }
        // The label is empty because the legend is disabled in renderPieChart.
        PieDataSet dataSet = new PieDataSet(entries, "");
        // 扇区间隔与点击后扩大的区域
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawIcons(false);
        //饼图上引出去的线的颜色
        dataSet.setValueLineColor(getResources().getColor(R.color.white));
        // 添加饼图颜色
        dataSet.setColors(colors);
        //引出线起点的偏移百分比
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        //设置线的长度
        dataSet.setValueLinePart1Length(0.3f);
        //设置折线上的长度
        dataSet.setValueLinePart2Length(.5f);
        //设置显示在外面标签的位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //获取最终数据
        PieData pieData = new PieData(dataSet);
        //无数据时显示"~"，否则显示整数值
        if (empty) {
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "~";
                }
            });
        } else {
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Truncates to an integer, so 7.0f is drawn as "7".
                    return (int) value + "";
                }
            });
        }
        //设置数值字体大小
        pieData.setValueTextSize(17f);
        //设置抠外面数值字体颜色
        pieData.setValueTextColor(Color.WHITE);
        //设置PieChart数据
        chart.setData(pieData);

        // undo all highlights
        chart.highlightValues(null);
        //执行动画
        chart.animateY(1400, Easing.EaseInOutQuad);
        //刷新
        chart.invalidate();

        // Marks the activity result as OK each time a summary is drawn, which is what a caller
        // waiting on this screen will receive.
        setResult(RESULT_OK);
    }

    /**
     * tv显示的文字， category：父类型，sub_category:子类型，addType：新增对应的类型
     */
    private void todo001(TextView tv, View ll, final String title, String s1, final int category, final int sub_category, final int addType) {
        // Paints the count in the primary colour. Taps go to SGAddListActivity with the title,
        // category, sub_category and addType as extras; the final parameters are captured by the
        // listener.
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        tv.setText(s1);

        ll.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View v) {
                navigateTo(SGAddListActivity.class.getName(),
                        new Intent().putExtra("title", title)
                                .putExtra("category", category)
                                .putExtra("sub_category", sub_category)
                                .putExtra("addType", addType));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets onDestroy run without error even if registration in initViews never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.iv_contact)
    public void iv_contact() {
        // Posts Event_UseCoupon for any subscribers, then closes this screen.
        EventBus.getDefault().post(new Event_UseCoupon());
        finish();
    }

    /**
     * Delivered on the main thread, so loadData may touch the views. Each successful add reloads
     * the whole summary.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_AddSGStatusSucceed event_addSGStatusSucceed) {
        loadData();
    }
}
