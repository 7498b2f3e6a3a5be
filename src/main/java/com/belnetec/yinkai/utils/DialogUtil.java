/*
 * Builds and shows pickers and dialogs from an Activity or Context, and returns the user's choice
 * through small callback interfaces. The option picker and the double picker share the same setup:
 * 240 dp height, a 16 sp title and yk_fense text colour. Both recolour their cancel and submit
 * buttons only after show(). The date picker is bounded by a fixed start date and the current day,
 * and can preset a date from "y-m-d" text. Both sheet overloads go through the List version, which
 * does nothing for an empty list or a null callback. createSimpleDialog and createProgressDialog
 * return dialogs without showing them, so the caller must call show().
 */
package com.belnetec.yinkai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.yinkai.dialog.ActionSheetDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 对话框工具类
 */

public class DialogUtil {

    /**
     * 单项选择
     */
    public static void showSingleSelectDialog(Activity activity, String title, List<String> data, final SingleSelectCallback callback) {
        OptionPicker picker = new OptionPicker(activity, data);
        // The 240 dp height is converted to pixels for the current screen density.
        int height = DensityUtil.dip2px(activity, 240);
        picker.setHeight(height);
        picker.setTitleText(title);
        picker.setTitleTextSize(16);
        picker.setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // A null callback is allowed; the picker then closes without reporting anything.
                if (callback != null) {
                    callback.onSelected(index, item);
                }
            }
        });
        picker.show();
        //取消、确认按钮颜色
        picker.getCancelButton().setTextColor(ContextCompat.getColor((activity), R.color.yk_fense));
        picker.getSubmitButton().setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
    }

    /**
     * Receives the zero-based index into the list given to the picker or sheet, plus that item's
     * text.
     */
    public interface SingleSelectCallback {
        void onSelected(int position, String value);
    }

    /**
     * 时间选择
     *
     * @param activity
     */
    public static void showDateSelectDialog(Activity activity, String value, DatePicker.OnYearMonthDayPickListener listener) {
        // The selectable range runs from 2017-01-01 to today; a preset date outside it is left to the
        // picker to handle.
        DatePicker datePicker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        datePicker.setRangeStart(2017, 1, 1);//最小范围
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; a day in June gives month 6 as the picker's
        // range end.
        datePicker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));//最大范围
        // A preset such as "2020-3-15" splits into three parts and selects that date; null, empty,
        // or any text that does not split into exactly three dash-separated parts keeps the
        // picker's default selection.
        if (!TextUtils.isEmpty(value)) {
            String[] datas = value.split("-");
            if (datas.length == 3) {
                // A non-numeric part throws NumberFormatException, which is printed and skipped so
                // the dialog still opens.
                try {
                    datePicker.setSelectedItem(Integer.parseInt(datas[0]), Integer.parseInt(datas[1]), Integer.parseInt(datas[2]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        datePicker.setOnDatePickListener(listener);
        datePicker.show();
    }

    /**
     * 双选
     *
     * @param activity
     * @param value1
     * @param value2
     */
    public static void showDoubleSelectDialog(Activity activity, String title, List<String> value1, List<String> value2, final DoubleSelectCallback callback) {
        // The two lists form independent columns; the index picked in each column is looked up
        // again in value1 and value2 when reporting.
        DoublePicker picker = new DoublePicker(activity, value1, value2);
        int height = DensityUtil.dip2px(activity, 240);
        picker.setHeight(height);
        picker.setTitleText(title);
        picker.setTitleTextSize(16);
        picker.setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                if (callback != null) {
                    // Each index comes from its own column, so value1 is read with the first index
                    // and value2 with the second.
                    callback.onSelected(selectedFirstIndex, value1.get(selectedFirstIndex), selectedSecondIndex, value2.get(selectedSecondIndex));
                }
            }
        });
        picker.show();
        //取消、确认按钮颜色
        picker.getCancelButton().setTextColor(ContextCompat.getColor((activity), R.color.yk_fense));
        picker.getSubmitButton().setTextColor(ContextCompat.getColor(activity, R.color.yk_fense));
    }

    /**
     * Reports both column indexes together with the matching strings.
     */
    public interface DoubleSelectCallback {
        void onSelected(int firstPosition, String firstValue, int secondPosition, String secondValue);
    }


    /**
     * 确认数据
     *
     * @param items
     */
    public static void showSheetDialog(final Context context, final String[] items, final SingleSelectCallback callback) {
        // Arrays.asList wraps the array as a fixed-size list view; a null array throws here,
        // before the List overload can check for emptiness.
        List<String> list = Arrays.asList(items);
        showSheetDialog(context, list, callback);
    }

    /**
     * 确认数据
     *
     * @param context
     * @param items
     * @param callback
     */
    public static void showSheetDialog(final Context context, final List<String> items, final SingleSelectCallback callback) {
        // Nothing is shown when there are no items or nothing to receive the choice.
        if (ListUtil.isEmpty(items) || callback == null) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(context).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        // Adds one sheet item per list entry, in list order, and logs one line per item.
        for (int i = 0; i < items.size(); i++) {
            L.i("添加一个Item： " + i);
            dialog.addSheetItem(items.get(i), ActionSheetDialog.SheetItemColor.FenSe, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int i) {
                    // Here i is the listener's parameter, which shadows the loop counter, so the
                    // callback gets whatever index ActionSheetDialog passes to onClick.
                    callback.onSelected(i, items.get(i));
                }
            });
        }
        dialog.show();
    }


    /**
     * 创建一个简单的Dialog对象
     *
     * @param context
     * @param title
     * @param message         可为空
     * @param posBtnTxt       可为空
     * @param negBtnTxt       可为空
     * @param onClickListener
     * @return
     */
    public static AlertDialog createSimpleDialog(Context context, String title, String message, String posBtnTxt, String negBtnTxt, final Callback onClickListener) {
        // The dialog is only built here; title, message and button texts are passed to the builder
        // exactly as given.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(posBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // onClickListener is called without a null check, so a Callback must be supplied
                // whenever a button can be pressed.
                onClickListener.posBtnOnClick(dialog);
            }
        });

        builder.setNegativeButton(negBtnTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickListener.negBtnOnClick(dialog);
            }
        });

        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * Returns an unshown spinner-style dialog; cancelable decides whether the back key dismisses
     * it.
     */
    public static ProgressDialog createProgressDialog(Context context, String title, String message, boolean cancelable) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 标题
        progressDialog.setTitle(title);
        // 设置ProgressDialog 提示信息
        progressDialog.setMessage(message);
        // 设置ProgressDialog 是否可以按退回按键取消
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }


    /**
     * Has one method per button of createSimpleDialog; each receives the dialog so the handler can
     * dismiss it.
     */
    public interface Callback {
        void posBtnOnClick(DialogInterface dialog);

        void negBtnOnClick(DialogInterface dialog);
    }

}
