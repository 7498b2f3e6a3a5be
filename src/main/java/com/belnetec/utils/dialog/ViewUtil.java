/*
 * Builds the dialogs' content views, plus a no-data view. Each method inflates a fixed layout with
 * no parent and, for each text, hint or list argument that is non-empty, overwrites the matching
 * child view; empty or null arguments keep the layout's own defaults. The IDs filled here are the
 * same ones CommonDialogFragment later finds to attach click handlers and read input, so the
 * layouts and both classes must agree on them. The spinner variant also installs an adapter
 * through a private helper.
 */
package com.belnetec.utils.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.belnetec.R;

public class ViewUtil {
    /**
     * 暂无更多数据view
     */
    public static View getNoMoreView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_no_data, null);
    }

    public static View getLodingView(Context context, String msg) {
        // Inflating with a null parent means the root's layout_ attributes are not applied; the
        // dialog size comes from the window layout set in onResume instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_loding, null);
        // TextUtils.isEmpty is true for both null and "", so getLodingView(ctx, "") keeps the text
        // set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(msg);
        }
        return rootView;
    }

    public static View getTipsView(Context context, String msg) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_tips, null);
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(msg);
        }
        return rootView;
    }

    public static View getTipsViewBtn(Context context, String msg,String btnInfo) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_tips_btn, null);
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(msg);
        }
        // StringUtils.isEmpty applies the same null-or-empty test as TextUtils does here.
        if (!StringUtils.isEmpty(btnInfo)) {
            // rtv_ok is the view CommonDialogFragment binds to the tips-button listener.
            TextView textView = rootView.findViewById(R.id.rtv_ok);
            textView.setText(btnInfo);
        }
        return rootView;
    }

    public static View getAffirmView(Context context, String msg, String confirmBtnInfo, String cancelBtnInfo) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_affirm, null);
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(msg);
        }
        //修改默认确认按钮信息
        if (!TextUtils.isEmpty(confirmBtnInfo)) {
            // btn_commit and btn_cancel keep their layout labels unless a non-empty text is given.
            TextView btnView = rootView.findViewById(R.id.btn_commit);
            btnView.setText(confirmBtnInfo);
        }

        //修改默认取消按钮信息
        if (!TextUtils.isEmpty(cancelBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_cancel);
            btnView.setText(cancelBtnInfo);
        }

        return rootView;
    }

    public static View getAffirmView2(Context context, String msg, String confirmBtnInfo, String cancelBtnInfo) {
        // Same steps as getAffirmView; only the layout differs.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_affirm2, null);
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(msg);
        }
        //修改默认确认按钮信息
        if (!TextUtils.isEmpty(confirmBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_commit);
            btnView.setText(confirmBtnInfo);
        }

        //修改默认取消按钮信息
        if (!TextUtils.isEmpty(cancelBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_cancel);
            btnView.setText(cancelBtnInfo);
        }

        return rootView;
    }

    public static View getAffirmView(Context context, String title, String confirmBtnInfo, String cancelBtnInfo, String msg) {
        // Starts from the four-argument view, so the first text argument lands in R.id.tv.
        View rootView = getAffirmView(context, title, confirmBtnInfo, cancelBtnInfo);

        TextView textView = rootView.findViewById(R.id.tv_title);
        // tv_title and v are always made visible, so the layout must contain both views.
        textView.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.v).setVisibility(View.VISIBLE);

        // If msg is empty, the title view is visible but keeps its layout text.
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        return rootView;
    }


    public static View getAffirmInputView(Context context, String title, String tipsStr, String hintStr, String confirmBtnInfo, String cancelBtnInfo) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_affirm_ios, null);

        if (!TextUtils.isEmpty(title)) {
            TextView textView = rootView.findViewById(R.id.tv_title);
            textView.setText(title);
        }

        if (!TextUtils.isEmpty(tipsStr)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(tipsStr);
        }

        if (!TextUtils.isEmpty(hintStr)) {
            // R.id.et is the field whose text CommonDialogFragment reads on commit.
            EditText editText = rootView.findViewById(R.id.et);
            editText.setHint(hintStr);
        }

        //修改默认确认按钮信息
        if (!TextUtils.isEmpty(confirmBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_commit);
            btnView.setText(confirmBtnInfo);
        }

        //修改默认取消按钮信息
        if (!TextUtils.isEmpty(cancelBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_cancel);
            btnView.setText(cancelBtnInfo);
        }

        return rootView;
    }

    public static View getAffirmInputChoiceView(Context context, String title, String tipsStr, String hintStr, String confirmBtnInfo, String cancelBtnInfo, String[] dropDownItem) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_affirm_choice, null);

        if (!TextUtils.isEmpty(title)) {
            TextView textView = rootView.findViewById(R.id.tv_title);
            textView.setText(title);
        }

        if (!TextUtils.isEmpty(tipsStr)) {
            TextView textView = rootView.findViewById(R.id.tv);
            textView.setText(tipsStr);
        }

        if (!TextUtils.isEmpty(hintStr)) {
            EditText editText = rootView.findViewById(R.id.et);
            editText.setHint(hintStr);
        }

        //修改默认确认按钮信息
        if (!TextUtils.isEmpty(confirmBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_commit);
            btnView.setText(confirmBtnInfo);
        }

        //修改默认取消按钮信息
        if (!TextUtils.isEmpty(cancelBtnInfo)) {
            TextView btnView = rootView.findViewById(R.id.btn_cancel);
            btnView.setText(cancelBtnInfo);
        }

        // Without entries, no adapter is set here, so no selection is reported and the fragment's
        // index stays 0.
        if (dropDownItem != null && dropDownItem.length > 0) {
            Spinner spinner = rootView.findViewById(R.id.spinner_1);
            ChangeSpinner(context, spinner, dropDownItem);
        }

        return rootView;
    }

    private static void ChangeSpinner(Context mContext, Spinner spinner, String[] list) {

        // These sizes and offsets are in pixels and take effect in the spinner's dropdown popup
        // mode.
        spinner.setDropDownWidth(400);

        spinner.setDropDownHorizontalOffset(100);
        spinner.setDropDownVerticalOffset(100);
        // The first layout renders the closed spinner, and the drop-down resource renders each
        // popup row; positions match the array indexes reported to onItemSelected.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.item_spinner_select_contacts, list);
        adapter.setDropDownViewResource(R.layout.item_spinner_drop_contacts);

        spinner.setAdapter(adapter);
    }




    public static View getGuidanceView(Context context) {
        // Returns the guidance layout unchanged; its tv_feedback, tv_evaluate and iv_close views
        // are wired by CommonDialogFragment.
        return LayoutInflater.from(context).inflate(R.layout.view_guidance, null);
    }

}
