/*
 * Shows the add-time-reminder form: name and remark fields, a tappable time label that opens a
 * date-time picker, and a title bar with back and done actions. Starting values come from the
 * fragment arguments in onActivityCreated. The chosen time is held in defDateTime, which
 * chooseDate writes and result checks, and result returns it with the trimmed name and remark to
 * the host activity as RESULT_OK. Views and click handlers are attached by the ButterKnife binding
 * in onCreateView, so that binding must happen before onActivityCreated touches any view.
 */
package com.belnetec.yinkai.main.addtimeremind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.belnetec.R;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.utils.DateTimeUtil;
import com.belnetec.yinkai.utils.DensityUtil;
import com.belnetec.yinkai.utils.T;

import java.util.Calendar;
import java.util.Date;

public class AddTimeRemindFragment extends BaseFragment implements AddTimeRemindContract.View {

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
    @BindView(R.id.name_edit)
    EditText etName;
    @BindView(R.id.time_show)
    TextView tvTime;
    @BindView(R.id.remark_edit)
    EditText etRemark;

    private String name;
    /**
     * Starts as the passed-in default and is replaced by each pick. It, not the label text, is
     * what result validates and returns.
     */
    private String defDateTime;
    private String remark;

    /**
     * These argument keys must match the keys read in onActivityCreated.
     */
    public static AddTimeRemindFragment newInstance(String name, String defDateTime, String remark) {
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        arguments.putString("defDateTime", defDateTime);
        arguments.putString("remark", remark);
        AddTimeRemindFragment fragment = new AddTimeRemindFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.yk_fragment_add_time_remind, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initTitleBar();

        // Reads the values given to newInstance. A fragment created without arguments would get
        // null from getArguments here.
        name = getArguments().getString("name");
        defDateTime = getArguments().getString("defDateTime");
        remark = getArguments().getString("remark");

        if (!TextUtils.isEmpty(name)) {
            etName.setText(name);
        }

        // Puts the cursor after any pre-filled name; when the name is empty, the cursor goes to
        // position 0.
        etName.setSelection(etName.getText().length());

        // A null or empty default leaves the layout's own text in the time label and the remark
        // field.
        if (!TextUtils.isEmpty(defDateTime)) {
            tvTime.setText(defDateTime);
        }

        if (!TextUtils.isEmpty(remark)) {
            etRemark.setText(remark);
            etRemark.setSelection(remark.length());
        }
    }

    /**
     * The time is checked before the name, so when both are missing only the time prompt appears.
     * The name is trimmed, so whitespace-only input counts as empty, while the remark may be
     * empty. The extras reuse the launch keys, so the caller reads them back the same way.
     */
    @OnClick(R.id.title_right_text)
    public void result() {
        if (TextUtils.isEmpty(defDateTime)) {
            showToast("请选择时间");
            return;
        }

        name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请选择名称");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("defDateTime", defDateTime);
        intent.putExtra("remark", etRemark.getText().toString().trim());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();

    }

    @OnClick(R.id.time_show)
    public void chooseDate() {

        // The picker covers dates from 2018-01-01 to the end of the seventh year after the current one.
        DateTimePicker picker = new DateTimePicker(getActivity(), 0, 3);
        picker.setDateRangeStart(2018, 1, 1);
        Calendar now = Calendar.getInstance();
        picker.setDateRangeEnd(now.get(Calendar.YEAR) + 7, 12, 31);

        // The initial selection is the current moment unless defDateTime parses. A string that
        // fails to parse leaves the current time selected rather than raising an error.
        Calendar calendar = Calendar.getInstance();

        if (!TextUtils.isEmpty(defDateTime)) {
            Date date = DateTimeUtil.getDateTimeNotSecondByString(defDateTime);
            if (date != null) {
                calendar.setTime(date);
            }
        }

        // Calendar.MONTH is zero-based, so one is added; for example July (6) is passed as 7.
        picker.setSelectedItem(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Joins the five picked parts as year-month-day hour:minute with no seconds. The
                // same text is handed to DateTimeUtil.getDateTimeNotSecondByString when the picker
                // reopens, so both must agree on this layout.
                defDateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
                tvTime.setText(defDateTime);
            }
        });
        picker.show();

    }

    @Override
    public void setPresenter(AddTimeRemindContract.Presenter presenter) {

    }

    @Override
    public void showToast(String info) {
        // Uses mContext, which is inherited from BaseFragment.
        T.showShortToast(mContext, info);
    }

    /**
     * Closes the host activity without setting a result, so the caller sees RESULT_CANCELED.
     */
    @OnClick(R.id.title_left_img)
    public void finish() {
        getActivity().finish();
    }

    /**
     * Restyles the shared title layout for this screen. Paddings in dp are converted to pixels
     * through DensityUtil, the right image is hidden, and the right text becomes the bold done
     * button that is wired to result.
     */
    private void initTitleBar() {
        rlTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yk_title_bar_bg_1));
        rlTitle.setPadding(
                DensityUtil.dip2px(mContext, 4),
                0,
                DensityUtil.dip2px(mContext, 7),
                0);
        ivTitleLeft.setImageResource(R.drawable.back_3x);
        int padding = DensityUtil.dip2px(mContext, 10);
        ivTitleLeft.setPadding(padding, padding, padding, padding);
        tvTitleText.setTextColor(ContextCompat.getColor(mContext, R.color.yk_textdark));
        tvTitleText.setText("添加时间提醒");
        tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        ivTitleRight.setVisibility(View.GONE);
        tvTitleRight.setText("完成");
        tvTitleRight.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTitleRight.setVisibility(View.VISIBLE);
    }
}
