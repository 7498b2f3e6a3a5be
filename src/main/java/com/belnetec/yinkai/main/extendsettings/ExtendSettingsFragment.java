/*
 * Shows the menstruation cycle, period length and last-period date, lets the user change each
 * through a picker dialog, and hands the values to the presenter on submit. The values live only
 * as text in three TextViews: the arguments fill them, the pickers overwrite them, and submit
 * parses them back. Every writer must therefore keep the "N天" and yyyy-MM-dd shapes. The
 * presenter, injected through setPresenter, drives the loading dialog, the toasts and resultOk,
 * which finishes the host with RESULT_OK. The back icon finishes it with -200.
 */
package com.belnetec.yinkai.main.extendsettings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.dialog.LoadingDialog;
import com.belnetec.yinkai.utils.DateTimeUtil;
import com.belnetec.yinkai.utils.T;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExtendSettingsFragment extends BaseFragment implements ExtendSettingsContract.View {
    @BindView(R.id.title_layout)
    RelativeLayout rlTitle;

    @BindView(R.id.title_left_img)
    ImageView ivTitleLeft;
    @BindView(R.id.title_right_img)
    ImageView ivTitleRight;
    @BindView(R.id.title_text)
    TextView tvTitleText;
    @BindView(R.id.title_right_text)
    TextView tvTitleRight;

    /**
     * Holds text like "28天". onSelect and submit both rely on the trailing 天 suffix.
     */
    @BindView(R.id.cycle_show)
    TextView tvCycleText;      //月经周期
    @BindView(R.id.days_show)
    TextView tvDaysText;       //月经天数
    /**
     * Holds yyyy-MM-dd text, which the date picker splits on '-' and submit converts to a
     * timestamp.
     */
    @BindView(R.id.last_show)
    TextView tvLastText;       //上次月经

    /**
     * Set by the ExtendSettingsPresenter constructor through setPresenter. submit assumes it is
     * non-null.
     */
    private ExtendSettingsContract.Presenter mPresenter;

    /**
     * Created on the first upload and reused for later submits.
     */
    private LoadingDialog loadingDialog = null;


    /**
     * The keys mirror the activity's extras. Month and day are padded straight into the date text,
     * so they are expected 1-based.
     */
    public static ExtendSettingsFragment newInstance(int defCycle, int defDays, int defYear, int defMonty, int defDay) {
        Bundle args = new Bundle();
        args.putInt("defCycle", defCycle);
        args.putInt("defDays", defDays);
        args.putInt("defYear", defYear);
        args.putInt("defMonty", defMonty);
        args.putInt("defDay", defDay);

        ExtendSettingsFragment fragment = new ExtendSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yk_fragment_extend_settings, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView has bound the views, so the bound fields are non-null here.
        super.onActivityCreated(savedInstanceState);
        initTitleBar();

        // Defaults of 0 show as "0天". That matches no picker option, so the picker then opens on
        // its first item.
        tvCycleText.setText(String.valueOf(getArguments().getInt("defCycle")) + "天");
        tvDaysText.setText(String.valueOf(getArguments().getInt("defDays")) + "天");
        // Pads single-digit parts, so month 3 and day 7 become "03" and "07". All-zero defaults
        // yield "0-00-00".
        String month = String.valueOf(getArguments().getInt("defMonty"));
        String day = String.valueOf(getArguments().getInt("defDay"));
        tvLastText.setText(String.valueOf(getArguments().getInt("defYear")) + "-" + (month.length() < 2 ? "0" + month : month) + "-" + (day.length() < 2 ? "0" + day : day));

    }

    @OnClick({R.id.cycle_layout, R.id.days_layout, R.id.last_layout})
    public void onSelect(View view) {
        switch (view.getId()) {
            case R.id.cycle_layout:
                // Options run from 15天 to 99天. The current text's position is i - 15, so "28天"
                // preselects index 13, and text that matches nothing leaves index 0.
                final List<String> cycleList = new ArrayList<>();
                String cycle = tvCycleText.getText().toString().trim();
                int cycleIndex = 0;
                for (int i = 15; i < 100; i++) {
                    String item = String.valueOf(i) + "天";
                    cycleList.add(item);
                    if (cycle.equals(item)) {
                        cycleIndex = i - 15;
                    }
                }

                OptionPicker cyclePicker = new OptionPicker(getActivity(), cycleList);
                cyclePicker.setHeight(DensityUtil.dip2px(getContext(), 240));
                cyclePicker.setTitleText("月经周期");
                cyclePicker.setTitleTextSize(16);
                cyclePicker.setSelectedIndex(cycleIndex);
                cyclePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                cyclePicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Stores the item with its suffix, the format that submit and the next
                        // opening of the picker expect.
                        tvCycleText.setText(item);
                    }
                });
                cyclePicker.show();
                cyclePicker.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                cyclePicker.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                break;

            case R.id.days_layout:
                final List<String> daysList = new ArrayList<>();
                String days = tvDaysText.getText().toString().trim();
                int daysIndex = 0;
                // Options run from 2天 to 14天, so "5天" preselects index 3. Text that matches
                // nothing stays at index 0, which is 2天.
                for (int i = 2; i < 15; i++) {
                    String item = String.valueOf(i) + "天";
                    daysList.add(item);
                    if (days.equals(item)) {
                        daysIndex = i - 2;
                    }
                }
                OptionPicker daysPicker = new OptionPicker(getActivity(), daysList);
                daysPicker.setHeight(DensityUtil.dip2px(getContext(), 240));
                daysPicker.setTitleText("月经天数");
                daysPicker.setTitleTextSize(16);
                daysPicker.setSelectedIndex(daysIndex);
                daysPicker.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                daysPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvDaysText.setText(item);
                    }
                });
                daysPicker.show();
                daysPicker.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                daysPicker.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                break;

            case R.id.last_layout:
                // Starts from today. Calendar.MONTH is zero-based, so +1 matches the picker's
                // 1-based months.
                int year, month, day;
                Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);

                DatePicker datePicker = new DatePicker(getActivity());
                datePicker.setHeight(DensityUtil.dip2px(getContext(), 240));
                datePicker.setTitleText("上次月经");
                // Any text that splits into exactly three parts overrides today's date.
                // Integer.parseInt throws if a part is not numeric.
                String [] temp = tvLastText.getText().toString().trim().split("-");
                if (temp != null && temp.length == 3) {
                    year = Integer.parseInt(temp[0]);
                    month = Integer.parseInt(temp[1]);
                    day = Integer.parseInt(temp[2]);
                }
                // The selectable range ends on today's date; a preselected date outside the range
                // depends on how the picker library handles it.
                datePicker.setRangeStart(2017, 1, 1);
                datePicker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                datePicker.setSelectedItem(year, month, day);
                datePicker.setTitleTextSize(16);
                datePicker.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Uses the same zero padding as onActivityCreated, so the text stays
                        // yyyy-MM-dd.
                        tvLastText.setText(year + "-" + (month.length() < 2 ? "0" + month : month) + "-" + (day.length() < 2 ? "0" + day : day));
                    }
                });
                datePicker.show();
                datePicker.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                datePicker.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
                break;
            default:

                    break;
        }
    }

    /**
     * Bound to the back icon. It returns -200 like the activity's onBackPressed, not RESULT_OK.
     */
    @OnClick(R.id.title_left_img)
    public void finish() {
        getActivity().setResult(-200);
        getActivity().finish();
    }

    @OnClick(R.id.title_right_text)
    public void submit() {
        String cycle = tvCycleText.getText().toString().trim();
        String days = tvDaysText.getText().toString().trim();
        String last = tvLastText.getText().toString().trim();
        // Cycle is sent as the digit string, so "28天" becomes "28". Days go as the int 5 from
        // "5天". The date text goes through DateTimeUtil to a long. The phone comes from the stored
        // user.
        if (!TextUtils.isEmpty(cycle) && !TextUtils.isEmpty(days) && !TextUtils.isEmpty(last)) {
            mPresenter.saveExtend(UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), cycle.replace("天", ""), Integer.parseInt(days.replace("天", "")), DateTimeUtil.getSecondTimestampByDate(last));
        } else {
            T.showShortToast(getContext(), "请填写完整");
        }
    }

    @Override
    public void setPresenter(ExtendSettingsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showUploadDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createLoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissUploadDialog() {
        // Does nothing when no dialog was ever created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        T.showShortToast(mContext, msg);
    }

    @Override
    public void resultOk() {
        // -1 is Activity.RESULT_OK. The presenter calls this only after a save succeeds.
        getActivity().setResult(-1);
        getActivity().finish();
    }

    /**
     * Sets up the shared title layout: a back icon on the left and the text 完成 on the right, which
     * triggers submit. The right image is hidden.
     */
    private void initTitleBar() {
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yk_fense));
        rlTitle.setPadding(DensityUtil.dip2px(mContext, 4), 0, DensityUtil.dip2px(mContext, 7), 0);

        ivTitleLeft.setVisibility(View.VISIBLE);
        tvTitleText.setText("月经信息设置");
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        ivTitleLeft.setImageResource(R.drawable.white_back);
        int padding = DensityUtil.dip2px(mContext, 14);
        ivTitleLeft.setPadding(padding, padding, padding, padding);

        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("完成");
        tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }
}
