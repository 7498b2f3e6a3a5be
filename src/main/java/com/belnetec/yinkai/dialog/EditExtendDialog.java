/*
 * Shows a dialog for editing or adding three values: cycle length, period length and the date of
 * the last period. The constructor sets starting values from its arguments, falling back to
 * today's date and to 28 and 7 days. onCreate writes these into the three labels and, in TYPE_2,
 * hides the extra rows. Tapping a label opens a picker that writes its choice back into the label,
 * and submit hands the three label texts to ClickListener. A pick is never stored back in the
 * fields, so the labels are the only place the current choices live.
 */
package com.belnetec.yinkai.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.yinkai.utils.L;
import com.belnetec.yinkai.utils.T;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 修改经期
 */

public class EditExtendDialog extends AlertDialog implements View.OnClickListener {
    public static final int TYPE_1 = 100;//编辑模式
    public static final int TYPE_2 = 200;//添加模式

    private ClickListener clickListener;
    private TextView tvCycle;
    private TextView tvDays;
    private TextView tvLast;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private View view1;
    private View view2;
    private Activity activity;

    /**
     * The constructor always overwrites these with today's date or with defLastTime, so 2018-1-1
     * is never shown.
     */
    private int defYear = 2018;
    private int defMonth = 1;
    private int defDay = 1;
    /**
     * These are used only when the constructor gets a non-positive defCycle or defDayNum.
     */
    private int cycle = 28;
    private int dayNum = 7;

    /**
     * mType is compared only against TYPE_2; any other value, TYPE_1 included, shows every row.
     */
    private int mType = TYPE_1;

    public EditExtendDialog(Activity context, int type, String defLastTime, int defCycle, int defDayNum, ClickListener clickListener) {
        super(context);
        activity = context;
        mType = type;
        this.clickListener = clickListener;
        Window window = getWindow();
        // 0xFFFFFF has a zero alpha byte, so the window background is fully transparent.
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        Calendar calendar = Calendar.getInstance();
        defYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to get 1 to 12.
        defMonth = calendar.get(Calendar.MONTH) + 1;
        defDay = calendar.get(Calendar.DAY_OF_MONTH);
        // defLastTime is expected as year-month-day, so "2019-3-5" gives 2019, 3 and 5. A null
        // string, too few parts or a non-number is caught and printed. Fields parsed before the
        // failure keep their new values, while the rest stay on today's date.
        try {
            String[] yms = defLastTime.split("-");
            defYear = Integer.parseInt(yms[0]);
            defMonth = Integer.parseInt(yms[1]);
            defDay = Integer.parseInt(yms[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A zero or negative argument means no value was given, which keeps 28 and 7.
        if (defCycle > 0) {
            cycle = defCycle;
        }
        if (defDayNum > 0) {
            dayNum = defDayNum;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yk_layout_edit_extend_dialog);
        // The back key and outside taps cannot close the dialog, and nothing here calls dismiss,
        // so closing it is left to the listener.
        setCancelable(false);
        tvCycle = findViewById(R.id.cycle_show);
        tvDays = findViewById(R.id.days_show);
        tvLast = findViewById(R.id.last_show);
        layout1 = findViewById(R.id.layout_1);
        layout2 = findViewById(R.id.layout_2);
        view1 = findViewById(R.id.view_1);
        view2 = findViewById(R.id.view_2);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        tvCycle.setOnClickListener(this);
        tvDays.setOnClickListener(this);
        tvLast.setOnClickListener(this);

        tvCycle.setText(cycle + "天");
        // Month and day are padded to two digits, e.g. 3 becomes "03", matching the format the
        // date picker writes later.
        tvLast.setText(defYear + "-" + ((defMonth < 10) ? ("0" + defMonth) : defMonth) + "-" + (defDay < 10 ? ("0" + defDay) : defDay));
        tvDays.setText(dayNum + "天");

        // Add mode hides layout_1, layout_2, view_1 and view_2; all three labels are filled above
        // regardless of mode.
        if (mType == TYPE_2) {
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // Without a listener every click is ignored, including the ones that would open the
        // pickers.
        if (clickListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel_btn:
                clickListener.onClickCancel();
                break;
            case R.id.submit_btn:
                // The texts keep their unit suffix, so the listener gets strings like "28天" and
                // "2019-03-05" rather than numbers.
                String cycleStr = tvCycle.getText().toString().trim();
                String daysStr = tvDays.getText().toString().trim();
                String lastStr = tvLast.getText().toString().trim();
                if (TextUtils.isEmpty(cycleStr) || TextUtils.isEmpty(daysStr) || TextUtils.isEmpty(lastStr)) {
                    T.showShortToast(getContext(), "请填写完整");
                    return;
                }
                clickListener.onClickSubmit(cycleStr, daysStr, lastStr);
                break;
            case R.id.cycle_show:
                List<String> data = new ArrayList<>();
                // Offers 15 to 99 days; the preselected item matches only if cycle plus the suffix
                // is in that list.
                for (int i = 15; i < 100; i++) {
                    data.add(String.valueOf(i) + "天");
                }
                OptionPicker picker = new OptionPicker(activity, data);
                picker.setHeight(DensityUtil.dip2px(getContext(), 240));
                picker.setTitleText("月经周期");
                picker.setTitleTextSize(16);
                picker.setSelectedItem(cycle + "天");
                picker.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvCycle.setText(item);
                    }
                });
                picker.show();
                picker.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                picker.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                break;
            case R.id.days_show:
                List<String> data2 = new ArrayList<>();
                // Offers 2 to 14 days, because the loop stops before 15.
                for (int i = 2; i < 15; i++) {
                    data2.add(String.valueOf(i) + "天");
                }
                OptionPicker picker2 = new OptionPicker(activity, data2);
                picker2.setHeight(DensityUtil.dip2px(getContext(), 240));
                picker2.setTitleText("月经天数");
                picker2.setSelectedItem(dayNum + "天");
                picker2.setTitleTextSize(16);
                picker2.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvDays.setText(item);
                    }
                });
                picker2.show();
                picker2.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                picker2.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                break;
            case R.id.last_show:
                DatePicker picker3 = new DatePicker(activity);
                picker3.setHeight(DensityUtil.dip2px(getContext(), 240));
                picker3.setTitleText("上次月经");
                L.i(defYear + "  " + defMonth + "  " + defDay);
                // The range runs from 2010-01-01 to today. 01 is an octal literal equal to 1.
                picker3.setRangeStart(2010, 01, 01);
                Calendar today = Calendar.getInstance();
                // The range ends at today's date, so a future date cannot be picked; MONTH again
                // needs one added.
                picker3.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
                // Preselects the date from the constructor, not the one picked last.
                picker3.setSelectedItem(defYear, defMonth, defDay);
                picker3.setTitleTextSize(16);
                picker3.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                picker3.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picker passes strings, and a single-digit month or day gets a
                        // leading zero, so "3" becomes "03".
                        tvLast.setText(year + "-" + (month.length() < 2 ? "0" + month : month) + "-" + (day.length() < 2 ? "0" + day : day));
                    }
                });
                picker3.show();
                picker3.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                picker3.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                break;

        }
    }

    /**
     * Receives the dialog's button actions; onClickSubmit is called only when all three label
     * texts are non-empty after trimming.
     */
    public interface ClickListener {
        //点击取消
        void onClickCancel();

        //点击提交
        void onClickSubmit(String cycle, String dayNum, String lastTime);
    }
}
