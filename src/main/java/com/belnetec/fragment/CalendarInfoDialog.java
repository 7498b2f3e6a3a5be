/*
 * Shows a dialog that edits one of three kinds of record, selected by an integer type argument:
 * type 1 cycle figures, type 2 a due date reached directly or from a last-menstruation or transfer
 * date, and type 3 a status index plus a hospital. Static factories pack the inputs into a Bundle,
 * and onCreateView reads them, inflates the layout for that type and wires pickers that write each
 * choice into a TextView. onCommit later parses those TextViews back, passes the values to the
 * host activity through ICalendarInfoDialog and dismisses. onDismiss then reports isSet to the
 * activity.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belnetec.R;
import com.belnetec.activity.main.SGHospitalActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.BindCardHospitalInfo;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnDialogDismissListener;
import com.belnetec.storage.sp.UserShared;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * The host activity receives committed values only if it implements ICalendarInfoDialog. It may
 * also implement DialogInterface.OnDismissListener or OnDialogDismissListener to hear about the
 * close, and each of these is checked separately.
 */
public class CalendarInfoDialog extends DialogFragment {
    /**
     * Bundle keys for the arguments. The isShowPreparation, isSet and isFullWindow flags use
     * inline string literals instead, so writers and the reads in onCreateView must keep the same
     * spelling.
     */
    private static final String ARG_CYCLE = "cycle";
    private static final String ARG_MENSTRUATION_DAYS = "menstruation_days";
    private static final String ARG_LAST_MENSTRUATION = "last_menstruation";
    private static final String ARG_PREPARATION = "preparation";
    private static final String ARG_INDEX = "index";
    private static final String ARG_TYPE = "type";

    //1备孕；2怀孕；3试管
    private int type;
    /**
     * Commit button for type 1 and the default layout. initHYView binds its own local commit view,
     * so this field stays null for type 2.
     */
    private View commit;
    /**
     * These are filled from the arguments in onCreateView. A key a factory did not set reads back
     * as 0, for example preparation from the first two factories or index outside type 3.
     */
    private int cycle;
    private int menstruation_days;
    /**
     * Read as epoch milliseconds when it is displayed, but onCommit overwrites it with epoch
     * seconds before handing it on.
     */
    private long last_menstruation;
    private int index;
    private long preparation;
    /**
     * Starts from the isSet argument (false when absent), becomes true once onCommit reaches a
     * matching type, and is reported to the activity in onDismiss.
     */
    private boolean isSet;
    /**
     * Set only by onActivityResult for request 610, so commitSG receives null unless a hospital
     * was picked in this dialog.
     */
    private String hospitalId;
    /**
     * When false, the type 1 preparation row is hidden and onCommit reuses the last menstruation
     * value as preparation.
     */
    private boolean isShowPreparation;
    /**
     * Decides in onResume between a full-screen window and a 95%-wide window that wraps its
     * content.
     */
    private boolean isFullWindow = true;

    /**
     * Type 1 fields. Their text is the only store of the edited values, because onCommit parses
     * them back rather than reading fields.
     */
    private TextView tv_yjzq;
    private TextView tv_yjts;
    private TextView tv_zjjq;
    private TextView tv_bysj;

    /**
     * Type 2 due-date text, which onCommit parses to derive the last menstruation value.
     */
    private TextView tv_ycq;

    /**
     * True when the due date was last chosen directly in its own picker. Picking a last
     * menstruation or transfer date sets it back to false, which makes the type 2 commit recompute
     * the due date from that date.
     */
    private boolean isYCQ;

    /**
     * Type 3 views: tv_status shows an entry of sgList, and tv_hospital shows a fetched or picked
     * hospital name.
     */
    private TextView tv_status;
    private TextView tv_hospital;

    /**
     * The five type 3 status labels, in the order that index refers to.
     */
    private List<String> sgList;

    /**
     * Type 1 with no preparation argument, so preparation reads as 0 in onCreateView.
     * isShowPreparation decides whether the preparation row is shown.
     */
    public static CalendarInfoDialog newInstance(int cycle, int menstruation_days, long last_menstruation, boolean isShowPreparation) {
        CalendarInfoDialog fragment = new CalendarInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CYCLE, cycle);
        args.putInt(ARG_MENSTRUATION_DAYS, menstruation_days);
        args.putLong(ARG_LAST_MENSTRUATION, last_menstruation);
        args.putBoolean("isShowPreparation", isShowPreparation);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        // type is stored as an argument, so each instance keeps its own layout and commit branch,
        // and it is restored from the Bundle when the fragment is recreated.
        args.putInt(ARG_TYPE, 1);
        return fragment;
    }
    /**
     * Same as the previous factory but also seeds isSet, which onDismiss reports even if the user
     * closes the dialog without committing.
     */
    public static CalendarInfoDialog newInstance(int cycle, int menstruation_days, long last_menstruation, boolean isShowPreparation, boolean isSet) {
        CalendarInfoDialog fragment = new CalendarInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CYCLE, cycle);
        args.putInt(ARG_MENSTRUATION_DAYS, menstruation_days);
        args.putLong(ARG_LAST_MENSTRUATION, last_menstruation);
        args.putBoolean("isShowPreparation", isShowPreparation);
        args.putBoolean("isSet", isSet);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        args.putInt(ARG_TYPE, 1);
        return fragment;
    }


    /**
     * Type 1 with an explicit preparation time. isShowPreparation is absent here and so defaults
     * to true.
     */
    public static CalendarInfoDialog newInstance(int cycle, int menstruation_days, long last_menstruation, long preparation) {
        CalendarInfoDialog fragment = new CalendarInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CYCLE, cycle);
        args.putInt(ARG_MENSTRUATION_DAYS, menstruation_days);
        args.putLong(ARG_LAST_MENSTRUATION, last_menstruation);
        args.putLong(ARG_PREPARATION, preparation);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        args.putInt(ARG_TYPE, 1);
        return fragment;
    }

    /**
     * Type 1 with a preparation time and an initial isSet value.
     */
    public static CalendarInfoDialog newInstance(int cycle, int menstruation_days, long last_menstruation, long preparation, boolean isSet) {
        CalendarInfoDialog fragment = new CalendarInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_CYCLE, cycle);
        args.putInt(ARG_MENSTRUATION_DAYS, menstruation_days);
        args.putLong(ARG_LAST_MENSTRUATION, last_menstruation);
        args.putLong(ARG_PREPARATION, preparation);
        args.putBoolean("isSet", isSet);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        args.putInt(ARG_TYPE, 1);
        return fragment;
    }

    /**
     * Type 2. Passing 0 makes the dialog start from today instead of a stored last menstruation.
     */
    public static CalendarInfoDialog newInstance(long last_menstruation) {
        CalendarInfoDialog fragment = new CalendarInfoDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_LAST_MENSTRUATION, last_menstruation);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        args.putInt(ARG_TYPE, 2);
        return fragment;
    }

    /**
     * Type 3, opened as a 95%-wide dialog. index selects the preset status, and only 0 to 4 select
     * a label.
     */
    public static CalendarInfoDialog newInstance(int index) {
        CalendarInfoDialog fragment = new CalendarInfoDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putBoolean("isFullWindow", false);
        fragment.setArguments(args);
        fragment.setCancelable(true);
        args.putInt(ARG_TYPE, 3);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Lets the window resize when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 0xffffff as an ARGB int has alpha 0, so the window background is fully transparent and
        // only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));

        // Without arguments every field keeps its default, so type stays 0 and the default branch
        // inflates the type 3 layout.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_TYPE);
            cycle = getArguments().getInt(ARG_CYCLE);
            menstruation_days = getArguments().getInt(ARG_MENSTRUATION_DAYS);
            last_menstruation = getArguments().getLong(ARG_LAST_MENSTRUATION);
            preparation = getArguments().getLong(ARG_PREPARATION);
            index = getArguments().getInt(ARG_INDEX);
            isSet = getArguments().getBoolean("isSet");
            // The default of true makes the preparation row visible for factories that do not pass
            // this flag.
            isShowPreparation = getArguments().getBoolean("isShowPreparation", true);
            isFullWindow = getArguments().getBoolean("isFullWindow", true);

        }

        View inflate;
        // Each case binds only the views its layout has, so the view fields of the other types
        // remain null for this instance.
        switch (type) {
            case 1:
                inflate = inflater.inflate(R.layout.fragment_edit_info_new_beiyun, container);
                tv_yjzq = inflate.findViewById(R.id.tv_yjzq);
                tv_yjts = inflate.findViewById(R.id.tv_yjts);
                tv_zjjq = inflate.findViewById(R.id.tv_zjjq);
                tv_bysj = inflate.findViewById(R.id.tv_bysj);
                commit = inflate.findViewById(R.id.commit);
                // fl_4 and v_bysj hold the preparation row. Hiding them pairs with onCommit
                // substituting last_menstruation for preparation.
                inflate.findViewById(R.id.fl_4).setVisibility(isShowPreparation ? View.VISIBLE : View.GONE);
                inflate.findViewById(R.id.v_bysj).setVisibility(isShowPreparation ? View.VISIBLE : View.GONE);

                inflate.findViewById(R.id.iv_back).setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        dismiss();
                    }
                });

                initBYView();
                break;
            case 2:
                inflate = inflater.inflate(R.layout.fragment_edit_info_new_huaiyun, container);
                initHYView(inflate);
                break;

            // Types 3 and 0 both land here, but onCommit only reports for type 3.
            default:
                inflate = inflater.inflate(R.layout.fragment_edit_info_new_shiguan_new, container);
                tv_status = inflate.findViewById(R.id.tv_status);
                tv_hospital = inflate.findViewById(R.id.tv_hospital);
                commit = inflate.findViewById(R.id.commit);
                initSGView();
                break;
        }
        return inflate;
    }

    private void initSGView() {
        // A non-empty stored hospital id triggers an asynchronous name lookup. The name replaces
        // tv_hospital's text only if the response carries data, so a failed call leaves the
        // layout's text.
        if (!StringUtils.isEmpty(UserShared.with(getContext()).getUser().getUserInfo().getHospitalId())) {
            ApiClient.service.get_hospital_name_logo(UserShared.with(getContext()).getUser().getUserInfo().getHospitalId()).enqueue(new DefaultCallback<Result<BindCardHospitalInfo>>(getActivity()) {
                @Override
                public boolean onResultOk(int mark, Headers header, Result<BindCardHospitalInfo> body) {
                    if (body.getData() != null)
                        tv_hospital.setText(body.getData().getHospital_name());
                    return super.onResultOk(mark, header, body);
                }
            });
        } else {
            // With no stored hospital id, a fixed label is shown, and hospitalId stays null until
            // one is picked.
            tv_hospital.setText("其他医院");
        }
        // The list order must match index values 0 to 4, which are used both for the preset text
        // and for the picker selection.
        sgList = new ArrayList<>();
        sgList.add(getResources().getString(R.string.change_status_dialog_shiguan_status1));
        sgList.add(getResources().getString(R.string.change_status_dialog_shiguan_status2));
        sgList.add(getResources().getString(R.string.change_status_dialog_shiguan_status3));
        sgList.add(getResources().getString(R.string.change_status_dialog_shiguan_status4));
        sgList.add(getResources().getString(R.string.change_status_dialog_shiguan_status5));
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPk(sgList);
            }
        });
        tv_hospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 610 must match the check in onActivityResult, which reads the
                // chosen name and id.
                startActivityForResult(new Intent(getContext(), SGHospitalActivity.class),610);
            }
        });
        commit.setEnabled(true);

        // Any index other than 0 to 4 leaves tv_status with the layout's text, while onCommit
        // still sends that index.
        switch (index){
            case 0:
                tv_status.setText(sgList.get(0));
                break;
            case 1:
                tv_status.setText(sgList.get(1));
                break;
            case 2:
                tv_status.setText(sgList.get(2));
                break;
            case 3:
                tv_status.setText(sgList.get(3));
                break;
            case 4:
                tv_status.setText(sgList.get(4));
                break;

        }
        // Commits index and hospitalId through onCommit's type 3 branch.
        commit.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onCommit();
            }
        });


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code are checked, so other results passing through
        // this fragment are ignored.
        if (resultCode == Activity.RESULT_OK&&requestCode==610){
            // The name goes straight into the label, and the id is kept for commitSG.
            tv_hospital.setText(data.getStringExtra("name"));
            hospitalId=data.getStringExtra("id");

        }
    }

    /**
     * Opens a single-choice picker preselected at the current index and styled with the app
     * colours.
     */
    private void showPk(List<String> sgList) {
        SinglePicker pk = new SinglePicker<>(getActivity(), sgList);
        pk.setSelectedIndex(index);
        pk.setShadowColor(getResources().getColor(R.color.red6));
        pk.setSubmitTextColor(getResources().getColor(R.color.colorPrimary));
        pk.setCancelTextColor(getResources().getColor(R.color.gray8));
        pk.setTextColor(getResources().getColor(R.color.colorPrimary));
        pk.setTitleText(getResources().getString(R.string.change_status_dialog_shiguan_status));
        pk.setDividerVisible(false);

        pk.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The listener parameter shadows the field, so the qualified name is needed to
                // store the pick for onCommit.
                CalendarInfoDialog.this.index = index;
                tv_status.setText(item);
            }
        });
        pk.show();
    }


    /**
     * Builds the type 2 form. rb1 selects the last-menstruation path (fl_1), and rb2 selects the
     * transfer path (fl_2 for the transfer type, fl_3 for the transfer date). The due date row can
     * be picked on either path.
     */
    private void initHYView(View inflate) {
        tv_ycq = inflate.findViewById(R.id.tv_ycq);
        View back = inflate.findViewById(R.id.iv_back);
        View ycq = inflate.findViewById(R.id.ll_ycq);
         View fl_1 = inflate.findViewById(R.id.fl_1);
        View fl_2 = inflate.findViewById(R.id.fl_2);
        View fl_3 = inflate.findViewById(R.id.fl_3);
        // This local commit shadows the field, so the click handler below uses this view.
        View commit = inflate.findViewById(R.id.commit);
        RadioButton rb_1 = inflate.findViewById(R.id.rb1);
        RadioButton rb_2 = inflate.findViewById(R.id.rb2);
        TextView tv_huaiyun_last_menstruation = inflate.findViewById(R.id.tv_huaiyun_last_menstruation);
        TextView tv_huaiyun_type_pt = inflate.findViewById(R.id.tv_huaiyun_type_pt);
        TextView tv_huaiyun_date_pt = inflate.findViewById(R.id.tv_huaiyun_date_pt);
        TextView tv_zr = inflate.findViewById(R.id.tv_zr);
        TextView tv_sg = inflate.findViewById(R.id.tv_sg);

        RadioButton rb1 = rb_1;
        RadioButton rb2 = rb_2;


        tv_zr.setTextColor(getResources().getColor(R.color.colorPrimary));
        fl_1.setVisibility(View.VISIBLE);
        fl_2.setVisibility(View.GONE);
        fl_3.setVisibility(View.GONE);
        commit.setVisibility(View.VISIBLE);
        // Starts on the rb1 path. The radio buttons are not treated as a group here, so each click
        // handler unchecks the other button by hand.
        rb1.setChecked(true);
        rb2.setChecked(false);
        fl_1.setVisibility(View.VISIBLE);
        fl_2.setVisibility(View.GONE);
        fl_3.setVisibility(View.GONE);
        rb2.setChecked(false);

        back.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });

        // The due date is shown as last menstruation plus 280 days. With no stored value (0), both
        // rows start from today, so the due date starts 280 days ahead.
        if (last_menstruation != 0L) {
            tv_ycq.setText(new DateTime(last_menstruation).plusDays(280).toString("yyyy-MM-dd"));
            tv_huaiyun_last_menstruation.setText(new DateTime(last_menstruation).toString("yyyy-MM-dd"));
        } else {
            tv_ycq.setText(new DateTime().plusDays(280).toString("yyyy-MM-dd"));
            tv_huaiyun_last_menstruation.setText(new DateTime().toString("yyyy-MM-dd"));
        }


        // Due date picker. Its range runs from today to one year ahead, and it is preselected at
        // last menstruation plus 280 days.
        ycq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePicker dp1 = new DatePicker(getActivity());

                DateTime currentDT = new DateTime();

                dp1.setRangeStart(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                currentDT = currentDT.plusYears(1);

                dp1.setRangeEnd(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                DateTime last_menstruationDT;

                if (last_menstruation != 0L) {
                    last_menstruationDT = new DateTime(last_menstruation).plusDays(280);
                } else {
                    last_menstruationDT = new DateTime().plusDays(280);
                }
                // An exception from preselecting is swallowed, so the picker still opens with its
                // own default selection.
                try {
                    dp1.setSelectedItem(last_menstruationDT.getYear(), last_menstruationDT.getMonthOfYear(), last_menstruationDT.getDayOfMonth());
                } catch (Exception e) {
                }


                dp1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Marks the due date as chosen directly, so commit uses it as-is on either
                        // path (for rb2 it skips the transfer checks).
                        tv_ycq.setText(year + "-" + month + "-" + day);
                        isYCQ=true;
                        commit.setVisibility(View.VISIBLE);

                    }
                });

                dp1.show();

            }
        });
        // Switches to the last-menstruation path and highlights tv_zr instead of tv_sg.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        fl_1.setVisibility(View.VISIBLE);
                        fl_2.setVisibility(View.GONE);
                        fl_3.setVisibility(View.GONE);
                        rb_2.setChecked(false);
                        tv_zr.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tv_sg.setTextColor(getResources().getColor(R.color.gray17));
                    }

        });
        // Switches to the transfer path, showing both the type row and the date row.
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        fl_1.setVisibility(View.GONE);
                        fl_2.setVisibility(View.VISIBLE);
                        fl_3.setVisibility(View.VISIBLE);
                        rb1.setChecked(false);
                        tv_zr.setTextColor(getResources().getColor(R.color.gray17));
                        tv_sg.setTextColor(getResources().getColor(R.color.colorPrimary));

            }
        });
        // Last menstruation picker. Its range runs from one year back to today, and it is
        // preselected at the stored value or today.
        fl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker dp1 = new DatePicker(getActivity());

                DateTime currentDT = new DateTime();

                dp1.setRangeEnd(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                currentDT = currentDT.minusYears(1);

                dp1.setRangeStart(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                DateTime last_menstruationDT;

                if (last_menstruation != 0L) {
                    last_menstruationDT = new DateTime(last_menstruation);
                } else {
                    last_menstruationDT = new DateTime();
                }
                try {
                    dp1.setSelectedItem(last_menstruationDT.getYear(), last_menstruationDT.getMonthOfYear(), last_menstruationDT.getDayOfMonth());
                } catch (Exception e) {
                }


                dp1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // A newly picked last menstruation makes commit recompute the due date
                        // from it.
                        isYCQ = false;
                        tv_huaiyun_last_menstruation.setText(year + "-" + month + "-" + day);
                    }
                });

                dp1.show();
            }
        });
        // Transfer type picker. The chosen label must exactly match one of the labels in the
        // commit switch to get a nonzero offset.
        fl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinglePicker pk = new SinglePicker<>(getActivity(),getResources().getStringArray(R.array.huaiyun_type_pt));
                pk.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        tv_huaiyun_type_pt.setText(item);
                    }
                });
                pk.show();
            }
        });

        // Transfer date picker. It covers the past year and is preselected at the range start,
        // because currentDT was moved back one year before the call.
        fl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker dp1 = new DatePicker(getActivity());

                DateTime currentDT = new DateTime();

                dp1.setRangeEnd(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                currentDT = currentDT.minusYears(1);

                dp1.setRangeStart(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                try {
                    dp1.setSelectedItem(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());
                } catch (Exception e) {
                }


                dp1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        isYCQ=false;
                        tv_huaiyun_date_pt.setText(year + "-" + month + "-" + day);
                    }
                });

                dp1.show();
            }
        });
        // Recomputes tv_ycq from whichever path is active, unless the due date was picked
        // directly. onCommit then derives last menstruation as tv_ycq minus 280 days.
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rb1.isChecked()) {
                    // The unpicked row shows the personal_choice string. In this case only a toast
                    // is shown, and commit still goes ahead with the current tv_ycq.
                    if (getResources().getString(R.string.personal_choice).equals(tv_huaiyun_last_menstruation.getText())) {
                        ToastUtils.showLong("请选择末次月经时间");
                    } else {
                        if(!isYCQ){
                            try {
                                // The text is split on "-" into year, month and day at midnight
                                // local time. For example, a last menstruation of day D gives a
                                // due date of D plus 280 days.
                                String[] split = tv_huaiyun_last_menstruation.getText().toString().split("-");
                                DateTime dateTime = new DateTime(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0);
                                tv_ycq.setText(dateTime.plusDays(280).toString("yyyy-MM-dd"));
                            } catch (Exception e) {
                                // If the text does not parse as three numbers, the due date falls
                                // back to a date counted from today.
                                tv_ycq.setText(new DateTime().minusDays(280).toString("yyyy-MM-dd"));
                            }
                        }
                        commit.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A directly picked due date wins on the transfer path, so the type and date
                    // checks are skipped.
                    if(isYCQ){
                        //不用处理，直接跳过
                    }else {
                        if (getResources().getString(R.string.personal_choice).equals(tv_huaiyun_type_pt.getText())) {
                            ToastUtils.showLong("请选择胚胎移植方式");
                            return;
                        } else if (getResources().getString(R.string.personal_choice).equals(tv_huaiyun_date_pt.getText())) {
                            ToastUtils.showLong("请选择胚胎移植时间");
                            return;
                        } else {
                            // The offset per transfer label is added to 280 days. For example, a
                            // label mapped to -19 puts the due date 261 days after the transfer
                            // date. A label matching no case keeps 0, giving 280 days.
                            int dayNum = 0;
                            switch (tv_huaiyun_type_pt.getText().toString()) {
                                case "新鲜周期胚胎移植":
                                    dayNum = -14;
                                    break;
                                case "卵裂期胚胎移植":
                                    dayNum = -17;
                                    break;
                                case "囊胚移植":
                                    dayNum = -19;
                                    break;
                                case "冻胚移植":
                                    dayNum = -19;
                                    break;
                                case "我不确定":
                                    dayNum = 0;
                                    break;
                            }
                            try {
                                String[] split = tv_huaiyun_date_pt.getText().toString().split("-");
                                DateTime dateTime = new DateTime(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, 0);
                                // The same offset that is added to the transfer date here is
                                // subtracted from today in the fallback below.
                                tv_ycq.setText(dateTime.plusDays(dayNum + 280).toString("yyyy-MM-dd"));
                            } catch (Exception e) {
                                tv_ycq.setText(new DateTime().minusDays(dayNum + 280).toString("yyyy-MM-dd"));
                            }
                            commit.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // onCommit runs after every branch above except the transfer checks that showed a
                // toast.
                onCommit();
            }
        });


    }

    /**
     * Binds the type 1 pickers. Each one writes its value into a TextView, and that text is what
     * onCommit parses.
     */
    private void initBYView() {
        tv_yjzq.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                NumberPicker np = new NumberPicker(getActivity());
                // The cycle picker allows 10 to 60 days, and the menstruation-days picker below
                // allows 1 to 10. The chosen number is written with the 天 suffix that onCommit
                // splits on.
                np.setRange(10, 60);
                np.setSelectedItem(cycle);

                np.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_yjzq.setText(item.intValue() + "天");
                    }
                });
                np.show();
            }
        });
        tv_yjzq.setText(cycle + "天");

        tv_yjts.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                NumberPicker np = new NumberPicker(getActivity());
                np.setRange(1, 10);
                np.setSelectedItem(menstruation_days);

                np.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        tv_yjts.setText(item.intValue() + "天");
                    }
                });
                np.show();
            }
        });
        tv_yjts.setText(menstruation_days + "天");

        // Captured once from the argument, so reopening the picker preselects this initial value
        // rather than the last pick.
        final DateTime last_menstruationDT = new DateTime(last_menstruation);
        tv_zjjq.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                DatePicker dp1 = new DatePicker(getActivity());

                DateTime currentDT = new DateTime();

                dp1.setRangeEnd(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                currentDT = currentDT.minusYears(1);

                dp1.setRangeStart(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());


                // The preselection is raised to the range start (one year ago) when the stored
                // date is older. For example, a date two years back opens the picker at one year
                // back.
                if (last_menstruationDT.getMillis() < currentDT.getMillis()) {
                    dp1.setSelectedItem(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());
                } else {
                    dp1.setSelectedItem(last_menstruationDT.getYear(), last_menstruationDT.getMonthOfYear(), last_menstruationDT.getDayOfMonth());
                }


                dp1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_zjjq.setText(year + "-" + month + "-" + day);
                    }
                });

                dp1.show();

            }
        });
        tv_zjjq.setText(last_menstruationDT.toString("yyyy-MM-dd"));

        // The preparation picker works like the one above, but its range reaches three years back.
        final DateTime preparationDT = new DateTime(preparation);
        tv_bysj.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                DatePicker dp1 = new DatePicker(getActivity());

                DateTime currentDT = new DateTime();

                dp1.setRangeEnd(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());

                currentDT = currentDT.minusYears(3);

                dp1.setRangeStart(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());


                if (preparationDT.getMillis() < currentDT.getMillis()) {
                    dp1.setSelectedItem(currentDT.getYear(), currentDT.getMonthOfYear(), currentDT.getDayOfMonth());
                } else {
                    dp1.setSelectedItem(preparationDT.getYear(), preparationDT.getMonthOfYear(), preparationDT.getDayOfMonth());
                }


                dp1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_bysj.setText(year + "-" + month + "-" + day);
                    }
                });

                dp1.show();

            }
        });
        // Preparation defaults to 0 when no factory supplied it. This text is only parsed on
        // commit while isShowPreparation is true.
        tv_bysj.setText(new DateTime(preparation).toString("yyyy-MM-dd"));

        commit.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onCommit();
            }
        });
    }

    /**
     * Sizes the window each time the dialog resumes. A 1080-pixel-wide display gives a 1026-pixel
     * width when isFullWindow is false.
     */
    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        if (isFullWindow)
            window.setLayout(size.x, size.y);
        else
            window.setLayout((int) (size.x * 0.95), WindowManager.LayoutParams.WRAP_CONTENT);

        // The window is centred and uses the dialog animation style before super.onResume runs.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        super.onResume();
    }


    /**
     * Dismisses on iv_back without committing. Types 1 and 2 also attach a dismiss listener to
     * iv_back directly in code.
     */
    @OnClick(R.id.iv_back)
    public void onCancel() {
        dismiss();
    }

    /**
     * Reads the current type's views back and reports them to the host activity. The dialog is
     * dismissed in every case, and isSet becomes true only when a branch reported.
     */
    private void onCommit() {
        // If the activity does not implement the interface, nothing is reported and isSet keeps
        // its prior value.
        if (getActivity() instanceof ICalendarInfoDialog) {
            final ICalendarInfoDialog listener = (ICalendarInfoDialog) getActivity();
            switch (type) {
                case 1:
                    // Text such as "28天" splits on the suffix into "28". This depends on
                    // initBYView and the pickers always writing the number followed by 天.
                    cycle = Integer.valueOf(tv_yjzq.getText().toString().split("天")[0]);
                    menstruation_days = Integer.valueOf(tv_yjts.getText().toString().split("天")[0]);

                    // The dates are parsed at local midnight and passed on in epoch seconds, not
                    // milliseconds.
                    last_menstruation = DateTime.parse(tv_zjjq.getText().toString(), DateTimeFormat.forPattern("yyyy-MM-dd")).getMillis() / 1000L;
                    // When the preparation row is hidden, preparation simply repeats the last
                    // menstruation seconds.
                    if (isShowPreparation)
                        preparation = DateTime.parse(tv_bysj.getText().toString(), DateTimeFormat.forPattern("yyyy-MM-dd")).getMillis() / 1000L;
                    else
                        preparation = last_menstruation;

                    listener.commitBY(cycle, menstruation_days, last_menstruation, preparation);
                    isSet = true;
                    break;

                case 2:
                    // This undoes the 280-day display offset: a due date of D commits last
                    // menstruation as D minus 280 days, at midnight, in seconds.
                    last_menstruation = DateTime.parse(tv_ycq.getText().toString(), DateTimeFormat.forPattern("yyyy-MM-dd")).minusDays(280).getMillis() / 1000L;
                    listener.commitHY(last_menstruation);
                    isSet = true;
                    break;

                case 3:
                    // index comes from the factory or the latest pick. hospitalId is null unless a
                    // hospital was chosen through request 610.
                    listener.commitSG(index,hospitalId);
                    isSet = true;
                    break;


            }
        }
        // A type with no matching case (such as 0) reaches this dismiss without any callback.
        dismiss();
    }

    /**
     * The dismiss is forwarded to the activity through whichever of the two listener interfaces it
     * implements.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }

        // isSet tells the activity whether a commit was reported, or carries the value seeded by a
        // factory.
        if (activity instanceof OnDialogDismissListener) {
            ((OnDialogDismissListener) activity).onDialogDismiss(isSet);
        }
    }

    /**
     * Callbacks for the three types. They receive times in epoch seconds, as converted in
     * onCommit.
     */
    public interface ICalendarInfoDialog {
        void commitBY(int cycle, int menstruation_days, long last_menstruation, long preparation);

        void commitHY(long last_menstruation);

        void commitSG(int index,String hospitalId);
    }
}
