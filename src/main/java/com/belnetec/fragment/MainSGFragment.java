/*
 * Shows one of four status panels on a card, picked by the integer index argument, and fills it
 * from a summary that the server returns for that index. When the fragment is first visible,
 * lazyLoad calls loadData once. loadData sends the request, and its callback either fills the
 * panel or shows a placeholder background and image: grade text for index 0, a progress bar for 1,
 * a pie chart for 2 and a horizontal bar chart otherwise. initLayoutViews must run before any data
 * arrives, because it sizes the card, configures the chart for index 2 or 3, and creates hcgList.
 * Tapping a panel or the placeholder opens an activity with a request code, and onActivityResult
 * reloads the data when a request code from 11 to 14 returns RESULT_OK.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.HCG;
import com.belnetec.entity.Plan3Data;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGInfoBase;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;

import org.joda.time.DateTime;

public class MainSGFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the panel index and onCreate reads it back.
     */
    private static final String ARG_INDEX = "index";

    private boolean mHasLoadedOnce = false; // 防止重复加载数据标识
    /**
     * Panel selector read in onCreate; when no arguments are set it stays 0, which gives the first
     * panel's branches.
     */
    private int index;

    @BindView(R.id.v_bg)
    View v_bg;
    @BindView(R.id.v_todo)
    ImageView v_todo;

    // 1
    @BindView(R.id.cl1)
    View cl1;
    @BindView(R.id.tv_cl1_1)
    TextView tv_cl1_1;
    @BindView(R.id.tv_cl1_2)
    TextView tv_cl1_2;
    @BindView(R.id.tv_cl1_3)
    TextView tv_cl1_3;
    @BindView(R.id.tv_cl1_4)
    TextView tv_cl1_4;
    @BindView(R.id.tv_cl1_5)
    TextView tv_cl1_5;

    // 2
    @BindView(R.id.cl2)
    View cl2;
    @BindView(R.id.cl2_pb)
    ProgressBar cl2_pb;
    @BindView(R.id.cl2_tv_2)
    TextView cl2_tv_2;
    @BindView(R.id.cl2_tv_5)
    View cl2_tv_5;
    @BindView(R.id.cl2_tv_pb)
    TextView cl2_tv_pb;

    // 3
    @BindView(R.id.cl3)
    View cl3;
    @BindView(R.id.cl3_tv_5)
    View cl3_tv_5;

    // 4
    @BindView(R.id.cl4)
    View cl4;
    @BindView(R.id.cl4_tv_4)
    View cl4_tv_4;

    private List<HCG> hcgList;

    /**
     * Minimum gap in milliseconds between two accepted taps on the placeholder image in v_todo().
     */
    public static final long TIME_INTERVAL = 800;
    /**
     * Time of the last accepted tap; only v_todo() updates it, and only when it accepts a tap.
     */
    private long mLastClickTime = 0;


    public static MainSGFragment newInstance(int index) {
        MainSGFragment fragment = new MainSGFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mian_sg_status;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_INDEX);
        }
    }


    /**
     * 如果希望在视图创建之前进行加载数据操作，可以在此进行,比如viewpager+fragment
     */
    @Override
    protected void lazyLoad() {
        // isPrepared and isVisible are inherited flags. Data loads only after both are set, and
        // only the first time, so switching back to this page does not request again; later
        // reloads come only from onActivityResult.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            //加载数据
            loadData(false);
        }
    }


    /**
     * Returns before the loading view is shown when no user is logged in, so a logged-out panel
     * keeps whatever initLayoutViews drew. The last request argument is index + 1, so panels 0 to
     * 3 ask for categories 1 to 4.
     */
    private void loadData(boolean isNeedRefresh) {
        if (!UserShared.with(getActivity()).isLogin()) {
            return;
        }
        mViewHelper.showLoadingView();
        ApiClient.service.get_Category_Summary(
                UserShared.with(getActivity()).getToken(),
                UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), index + 1)
                .enqueue(new DefaultCallback<Result<SGInfoBase>>(getActivity()) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<SGInfoBase> data) {
                SGInfoBase result = data.getData();
                // Resets the card to plain white before a branch picks either the panel or the
                // placeholder drawable for this index.
                v_bg.setBackgroundColor(getResources().getColor(R.color.white));
                if (index == 0) {
                    // Index 0 shows the placeholder only when all six category counts sum to 0;
                    // any nonzero count shows the grade panel.
                    if (result.getCate_1() + result.getCate_2() + result.getCate_3() + result.getCate_4() + result.getCate_5() + result.getCate_6() == 0) {
                        cl1.setVisibility(View.GONE);
                        v_bg.setVisibility(View.VISIBLE);
                        v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_1);
                        v_todo.setImageResource(R.drawable.icon_mian_status_sg_no_data);
                        v_todo.setVisibility(View.VISIBLE);
                    } else {
                        v_bg.setVisibility(View.INVISIBLE);
                        cl1.setVisibility(View.VISIBLE);
                        // Grades by warning count: 0 gives A, 1 gives B, and 2 or more gives C.
                        // For example, a warn_item of 3 shows C with 3 inserted into the text.
                        if (result.getWarn_item() < 1) {
                            tv_cl1_2.setText("A");
                            tv_cl1_3.setText("全部正常");
                            tv_cl1_4.setText("生育能力较好");
                        } else if (result.getWarn_item() < 2) {
                            tv_cl1_2.setText("B");
                            tv_cl1_3.setText("有" + result.getWarn_item() + "项不正常");
                            tv_cl1_4.setText("生育能力一般");
                        } else {
                            tv_cl1_2.setText("C");
                            tv_cl1_3.setText("有" + result.getWarn_item() + "项不正常");
                            tv_cl1_4.setText("生育能力较差");
                        }
                        v_todo.setVisibility(View.GONE);
                        cl1.setOnClickListener(new OnAppClickListener() {
                            @Override
                            protected void onAppClick(View v) {
                                // The request code 13 here matches the branch in onActivityResult
                                // that reloads this panel.
                                navigateTo("com.belnetec.activity.main.AddSGPlan1Activity", new Intent(), 13);
                            }
                        });
                    }
                } else if (index == 1) {

                    // Resets the percentage text and the bar range before the branch below writes
                    // the new value, so an empty response does not leave old text behind.
                    cl2_tv_pb.setText("0%");
                    cl2_pb.setMax(100);

                    cl2.setVisibility(View.VISIBLE);
                    // The placeholder is used only when there is no last solution and cate_4 is 0.
                    // If either is present, the panel shows, with fallback text when the solution
                    // string is empty.
                    if (TextUtils.isEmpty(result.getLast_solution()) && result.getCate_4() == 0) {
                        cl2.setVisibility(View.GONE);
                        v_todo.setVisibility(View.VISIBLE);
                        v_todo.setImageResource(R.drawable.icon_mian_status_sg_no_data);
                        v_bg.setVisibility(View.VISIBLE);
                        v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_2);
                    } else {
                        v_bg.setVisibility(View.INVISIBLE);
                        if (TextUtils.isEmpty(result.getLast_solution())) {
                            cl2_tv_2.setText("暂无方案");
                        } else {
                            cl2_tv_2.setText(result.getLast_solution());
                        }
                        v_todo.setVisibility(View.GONE);

                        // The bar's max was set to 100 above, so a value over 100 draws a full
                        // bar, and the text is capped the same way. For example, a states value of
                        // 130 shows a full bar and the text 100%.
                        cl2_pb.setProgress(data.getData().getStates());
                        if (data.getData().getStates() > 100) {
                            cl2_tv_pb.setText("100%");
                        } else {
                            cl2_tv_pb.setText(data.getData().getStates() + "%");
                        }

                        cl2.setOnClickListener(new OnAppClickListener() {
                            @Override
                            protected void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGPlan2Activity", new Intent(), 14);
                            }
                        });

                    }

                } else if (index == 2) {
                    cl3.setVisibility(View.VISIBLE);
                    // Index 2 tests only the first three category counts; if their sum is 0, the
                    // pie is not built at all.
                    if ((result.getCate_1() + result.getCate_2() + result.getCate_3()) == 0) {
                        cl3.setVisibility(View.GONE);
                        v_bg.setVisibility(View.VISIBLE);
                        v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_3);
                        v_todo.setImageResource(R.drawable.icon_mian_status_sg_no_data);
                        v_todo.setVisibility(View.VISIBLE);
                    } else {
                        v_bg.setVisibility(View.INVISIBLE);

                        // 饼图
                        Plan3Data dto = new Plan3Data();
                        // Copies the four counts into Plan3Data in A, B, C, D order; setPieData
                        // plots them as slices in that order with colors chart_0 to chart_3.
                        dto.setA(data.getData().getOvum_count());
                        dto.setB(data.getData().getGood_cell());
                        dto.setC(data.getData().getNormal_cell());
                        dto.setD(data.getData().getTransplant());
                        setPieData(dto);

                        cl3.setOnClickListener(new OnAppClickListener() {
                            @Override
                            protected void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGPlan3Activity", new Intent(), 12);
                            }
                        });

                        v_todo.setVisibility(View.GONE);
                    }

                } else {
                    cl4.setVisibility(View.VISIBLE);
                    // hcgList was created in initLayoutViews only for index 3, and this final
                    // branch is the only place in loadData that uses it. It is cleared first so a
                    // reload does not append to earlier readings.
                    hcgList.clear();
                    if (data.getData().getHCG() != null) {
                        hcgList.addAll(data.getData().getHCG());
                    }
                    // A null list and an empty list are handled alike: the bar chart and panel are
                    // hidden and the placeholder is shown.
                    if (data.getData().getHCG() == null || hcgList.size() == 0) {
                        cl4.setVisibility(View.GONE);
                        mChart.setVisibility(View.GONE);
                        v_bg.setVisibility(View.VISIBLE);
                        v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_4);
                        v_todo.setImageResource(R.drawable.icon_mian_status_sg_no_data);
                        v_todo.setVisibility(View.VISIBLE);
                    } else {
                        v_bg.setVisibility(View.INVISIBLE);
                        mChart.setVisibility(View.VISIBLE);
                        setBarData(hcgList);
                        mChart.invalidate();
                        v_todo.setVisibility(View.GONE);
                        cl4.setOnClickListener(new OnAppClickListener() {
                            @Override
                            protected void onAppClick(View v) {
                                navigateTo("com.belnetec.activity.main.AddSGPlan4Activity", new Intent(), 11);
                            }
                        });
                    }
                }
                // The panel is filled before the parent callback's result is returned, so the UI
                // updates no matter what that result is.
                return super.onResultOk(statusCode, headers, data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request finishes, so the loading view is hidden after both a
                // success and a failure.
                mViewHelper.hiedLoadingViewByPager();
            }
        });
    }


    @Override
    protected void initLayoutViews() {
        ViewGroup.LayoutParams params = v_bg.getLayoutParams();
        // Card height is three sevenths of the screen width, less twice DensityUtil.dip2px(16).
        // Integer division runs before the multiplication. For example, a width of 1080 with
        // dip2px returning 48 gives 1080 - 96 = 984, then 984 / 7 = 140, and 140 * 3 = 420 pixels.
        params.height = (getCenterPoint().x - DensityUtil.dip2px(getActivity(), 16) * 2) / 7 * 3 ;
        v_bg.setLayoutParams(params);

        // Chooses the placeholder background per index before any data arrives. Only indexes 2 and
        // 3 configure a chart here, which setPieData and setBarData depend on later.
        if (index == 1) {
            v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_2);
        } else if (index == 2) {
            v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_3);
            renderPieChart();
        } else if (index == 3) {
            v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_4);
            hcgList = new ArrayList<>();
            setBarChart1();
        } else {
            v_bg.setBackgroundResource(R.drawable.image_mian_status_bg_round_sg_1);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.dTag("app_debug", "MainSGFragment   -   onDetach " + index);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag("app_debug", "MainSGFragment   -   onDestroy " + index);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @OnClick(R.id.v_todo)
    public void v_todo() {
        long currentTime = System.currentTimeMillis();
        // Debounce. With taps at 1000 ms and 1500 ms, the second is ignored because 500 is not
        // over 800. A tap at 1900 ms is accepted because the gap from the last accepted tap is
        // 900.
        if (currentTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = currentTime;
            // 没登陆
            if (!UserShared.with(getActivity()).isLogin()) {
                // Sends logged-out users to login with request code 1. onActivityResult does not
                // reload for that code.
                navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), 1);
                return;
            }
            // Request codes match the ones the panels use: 14 for index 1, 12 for index 2, 11 for
            // index 3 and 13 otherwise. All four trigger a reload in onActivityResult.
            if (index == 1) {
                navigateTo("com.belnetec.activity.main.AddSGPlan2Activity", new Intent(), 14);
            } else if (index == 2) {
                navigateTo("com.belnetec.activity.main.AddSGPlan3Activity", new Intent(), 12);
            } else if (index == 3) {
                navigateTo("com.belnetec.activity.main.AddSGPlan4Activity", new Intent(), 11);
            } else {
                navigateTo("com.belnetec.activity.main.AddSGPlan1Activity", new Intent(), 13);
            }
        }
    }


    /**
     * Horizontal bar chart for index 3. It is configured in setBarChart1 and filled in setBarData.
     */
    @BindView(R.id.chart1)
    HorizontalBarChart mChart;


    /**
     * Status codes for the first five readings: 0, 1 or 2. They choose each bar's color and the
     * tag in its label.
     */
    private int[] checkStatus = new int[5];
    /**
     * One x-axis label per bar, in bar order. It holds a date formatted as MM-dd, or "~" for an
     * unreadable reading or a padding bar.
     */
    private List<String> barXNameList = new ArrayList<>();

    private void setBarChart1() {
        mChart.setTouchEnabled(false);
        // The large right offset leaves room for the value labels, which are drawn past the bar
        // ends because of setDrawValueAboveBar below.
        mChart.setExtraOffsets(20f, 0f, 50f, 0f);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(60);
        mChart.setPinchZoom(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Granularity 10 matches the x spacing of the bars in setBarData (10, 20, 30, and so on),
        // so each bar gets exactly one axis label.
        xAxis.setGranularity(10);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Both value axes are hidden but pinned at a minimum of 0, so every bar starts from zero
        // even when all readings are small.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        mChart.setFitBars(true);
        mChart.animateY(1300);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }


    private void setBarData(List<HCG> hcgList) {
        barXNameList.clear();
        ArrayList<BarEntry> values = new ArrayList<>();
        // Bar i sits at x = (i + 1) * 10. If the value fails to parse, or the date conversion
        // throws, the bar gets 0 and the label "~", which keeps values and labels the same length.
        for (int i = 0; i < hcgList.size(); i++) {
            try {
                float number = Float.parseFloat(hcgList.get(i).getValue());
                values.add(new BarEntry((i + 1) * 10, number));
                // getTime() is multiplied by 1000 because DateTime expects milliseconds; the time
                // is therefore taken to be in seconds.
                barXNameList.add(new DateTime(hcgList.get(i).getTime() * 1000L).toString("MM-dd"));
            } catch (Exception e) {
                values.add(new BarEntry((i + 1) * 10, 0));
                barXNameList.add("~");
            }
        }
        // Pads to at least five bars. For example, with 2 readings the loop adds zero bars at x =
        // 30, 40 and 50, each labelled "~".
        if (values.size() < 5) {
            for (int i = values.size() + 1; i <= 5; i++) {
                values.add(new BarEntry((i) * 10, 0));
                barXNameList.add("~");
            }
        }
        int i = 0;
        // Fills checkStatus for at most five readings. A reading that does not parse counts as 0.
        for (HCG hcg : hcgList) {
            if (i >= checkStatus.length) {
                break;
            }
            float number_c = 0;
            try {
                number_c = Float.parseFloat(hcg.getValue());
            } catch (Exception e1) {
            }
            float number_b;
            // The first reading is judged alone: below 50 gives 2, from 50 up to but not including
            // 200 gives 1, and 200 or more gives 0.
            if ((i - 1) < 0) {
                if (number_c < 50) {
                    checkStatus[i] = 2;
                } else if (number_c < 200 && number_c >= 50) {
                    checkStatus[i] = 1;
                } else {
                    checkStatus[i] = 0;
                }
            } else {
                number_b = 0;
                try {
                    number_b = Float.parseFloat(hcgList.get(i - 1).getValue());
                } catch (Exception e1) {
                }
                // Each later reading is compared with the one before it: at least double gives 0,
                // at least equal gives 1, and lower gives 2. For example, readings 100, 250, 300
                // give 1, then 0 (250 is at least 200), then 1 (300 is under 500 but at least
                // 250).
                if (number_c >= 2 * number_b) {
                    checkStatus[i] = 0;
                } else if (number_c >= number_b) {
                    checkStatus[i] = 1;
                } else {
                    checkStatus[i] = 2;
                }

            }
            // A zero reading still gets its status, but it stops the loop, so no reading after it
            // is judged.
            if (number_c == 0.0) {
                break;
            }
            i++;
        }

        ArrayList<Integer> colors = new ArrayList<Integer>();
        checkStatusMap.clear();
        int i_n = 1;
        // Keys run from 1 to 5, so the label formatter can turn a bar's x back into a key with x /
        // 10.
        for (int v : checkStatus) {
            checkStatusMap.put(i_n, v);
            i_n++;
        }
        // Builds one color per status slot, five in total. Any value other than 0, 1 or 2 gets
        // white.
        for (int v : checkStatus) {
            if (v == 0) {
                colors.add(getResources().getColor(R.color.plan_hcg_status_0));
            } else if (v == 1) {
                colors.add(getResources().getColor(R.color.plan_hcg_status_1));
            } else if (v == 2) {
                colors.add(getResources().getColor(R.color.plan_hcg_status_2));
            } else {
                colors.add(getResources().getColor(R.color.white));
            }
        }

        // When the chart already has a data set, it is updated in place and redrawn. Otherwise a
        // new data set and formatter are created once, and later calls reuse that formatter.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.resetColors();
            set1.setColors(colors);
            set1.setValues(values);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();

        } else {
            BarDataSet set1 = new BarDataSet(values, "");

            set1.setDrawIcons(false);
            set1.setColors(colors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(getResources().getColor(R.color.white));
            // The bar width of 5 is half the spacing of 10, which leaves an equal gap between
            // bars.
            data.setBarWidth(5f);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getBarLabel(BarEntry barEntry) {
                    // A bar whose value truncates to 0 is labelled "~". That covers padding bars,
                    // unparsed readings and values below 1.
                    if ((int) barEntry.getY() == 0) {
                        return "~";
                    }
                    // Maps the bar's x back to its 1-based status key. For example, x = 30 reads
                    // key 3, which is the third reading's status, and the label becomes the
                    // integer value followed by the tag for that status.
                    int i = checkStatusMap.get((int) (barEntry.getX() / 10));
                    String add = "[正常]";
                    if (i == 1) {
                        add = "[警告]";
                    } else if (i == 2) {
                        add = "[异常]";
                    }
                    return "" + (int) barEntry.getY() + add;
                }
            });
            mChart.setData(data);
        }

        XAxis xAxis = mChart.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    // Turns an axis value back into a list position. For example, 20 gives 20 / 10
                    // - 1 = 1, the second label. Positions outside the list throw, and "~" is
                    // returned instead.
                    return barXNameList.get(((int) (value / 10)) - 1);
                } catch (Exception e) {
                    return "~";
                }
            }
        });
    }

    @BindView(R.id.chart2)
    PieChart chart;

    private void renderPieChart() {

        // An empty no-data text keeps the pie blank until setPieData supplies entries.
        chart.setNoDataText("");

        chart.setUsePercentValues(false);
        chart.setCenterText("");
        chart.getDescription().setEnabled(false);
        // 设置饼状图分割的离中心的最小角度
        chart.setMinAngleForSlices(20f);
        // 手势旋转的减速效果 [0,1]
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterTextSize(20f);
        // 设置 图 距离 其他 的偏移量
        chart.setExtraOffsets(20f, 5f, 20f, 5f);
        // 中心圆设置项
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(getResources().getColor(R.color.plan_qlyz_chart_bg));

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(55f);
        // 半透明圈
        chart.setTransparentCircleRadius(55f);
        chart.setCenterTextSize(28);
        // 中心圆文本颜色
        chart.setCenterTextColor(getResources().getColor(R.color.white));
        // 是否绘制中心文字
        chart.setDrawCenterText(true);
        // 是否绘制 名称
        chart.setDrawEntryLabels(false);
        // 设置初始旋转角度
        chart.setRotationAngle(0);
        // 设置是否可以通过手指滑动来手动转换角度
        chart.setRotationEnabled(false);
        // Taps can highlight a slice, but the selection listener below leaves both callbacks
        // empty.
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {


            }

            @Override
            public void onNothingSelected() {

            }
        });


        // Legend 图例
        // 对其方式：居中靠下
        Legend l = chart.getLegend();
        // The legend is disabled, so the alignment, orientation and spacing set after this line
        // are not drawn.
        l.setEnabled(false);  // 不显示图例
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(27f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);

    }


    /**
     * 使用 PieDataSet 管理数据,并在PieChart 使用数据
     *
     * @param dto
     */
    private void setPieData(Plan3Data dto) {
        boolean isFull0 = false;
        ArrayList<PieEntry> entries = new ArrayList<>();

        ArrayList<Integer> colors = new ArrayList<>();

        // When all four values are 0, a single white slice with weight 1 keeps the ring drawn, the
        // center shows "0", and the formatter below replaces the slice value with "~".
        if (dto.getA() == 0 && dto.getB() == 0 && dto.getC() == 0 && dto.getD() == 0) {
            isFull0 = true;
            colors.add(getResources().getColor(R.color.white));
            entries.add(new PieEntry(1, "~"));
            chart.setCenterText("0");
        } else {
            // The center shows the sum of the four values; a sum over 999 uses size 15 so the
            // longer number fits. For example, 3 + 2 + 1 + 0 = 6 is drawn at size 20.
            int total = (dto.getA() + dto.getB() + dto.getC() + dto.getD());
            if (total > 999) {
                chart.setCenterTextSize(15);
            } else {
                chart.setCenterTextSize(20);
            }
            chart.setCenterText(total + "");

            // Zero values are still added as entries, so each of the four values keeps its own
            // color position.
            entries.add(new PieEntry(dto.getA()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_0));

            entries.add(new PieEntry(dto.getB()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_1));

            entries.add(new PieEntry(dto.getC()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_2));

            entries.add(new PieEntry(dto.getD()));
            colors.add(getResources().getColor(R.color.plan_qlyz_chart_3));
        }

        // 给 chart 实例 添加的数据，使用PieDataSet
        PieDataSet pieSet = new PieDataSet(entries, "");
        // 设置 饼 图 相邻的 空间
        pieSet.setSliceSpace(3f);
        //设置 饼图 选中的 偏移量
        pieSet.setSelectionShift(5f);
        // 不绘制图标
        pieSet.setDrawIcons(false);
        pieSet.setValueLineColor(getResources().getColor(R.color.white));
        //给每一个 item ，绘制颜色区块
        pieSet.setColors(colors);

        // 连线起始位置偏移百分比
        pieSet.setValueLinePart1OffsetPercentage(80.f);
        // 连线两段的长度
        pieSet.setValueLinePart1Length(0.3f);
        pieSet.setValueLinePart2Length(0.5f);
        // 设置数值显示在饼图外，带线
        pieSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // 将数据PieDataSet  -> data
        PieData data = new PieData(pieSet);
        // The placeholder formatter hides the dummy weight of 1; the other formatter truncates
        // each value to an integer.
        if (isFull0) {
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return "~";
                }
            });
        } else {
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) value);
                }
            });
        }

        data.setValueTextSize(17);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // undo all highlights
        chart.highlightValues(null);

        // The animation starts on each call, so a reload redraws the pie with the new values and
        // replays the animation.
        chart.animateY(1400, Easing.EaseInOutQuad);
        chart.invalidate();

    }

    HashMap<Integer, Integer> checkStatusMap = new HashMap<>();

    /**
     * Returns the full display size in pixels rather than a center; initLayoutViews uses only x,
     * the width.
     */
    private Point getCenterPoint() {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        Point p = new Point();
        windowManager.getDefaultDisplay().getSize(p);
        return p;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the four request codes used for the plan activities reloads the panel on
        // RESULT_OK. Other codes, such as the login code 1, and canceled results change nothing.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 11) {
                loadData(false);
            } else if (requestCode == 12) {
                loadData(false);
            } else if (requestCode == 13) {
                loadData(false);
            } else if (requestCode == 14) {
                loadData(false);
            }
        }
    }

}
