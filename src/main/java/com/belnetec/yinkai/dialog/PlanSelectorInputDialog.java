/*
 * Shows a dialog where the user types a value and picks one unit from a supplied list, then hands
 * both to a Callback. The constructor only stores its arguments. onCreate inflates the layout and
 * binds the views. selectDanWei opens a wheel picker; the choice is kept in the two selection
 * fields and shown in tvDanWei. confirm checks the text and the chosen unit before calling back
 * and dismissing, and cancel only dismisses.
 */
package com.belnetec.yinkai.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.yinkai.utils.T;

import java.util.List;

public class PlanSelectorInputDialog extends AlertDialog {

    @BindView(R.id.title_text)
    TextView tvTitle;

    @BindView(R.id.edit_text)
    EditText etInput;

    @BindView(R.id.danwei_show)
    TextView tvDanWei;

    private Activity mActivity;
    private String mTitle;
    private List<String> mDWList;
    private Callback mCallback;
    /**
     * Stays -1, and the item stays empty, until the picker reports a choice; confirm tests the
     * item, not the index.
     */
    private int mSelectDanWeiIndex = -1;
    private String mSelectDanWeiItem = "";

    public PlanSelectorInputDialog(Activity context, String title , List<String> danWeiList, Callback callback) {
        super(context);

        // The literal 0xffffff has a zero alpha byte, so the window background set here is fully
        // transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        mActivity = context;
        mDWList = danWeiList;
        mCallback = callback;
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yk_layout_plan_input_select_dialog);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard come up for etInput inside the
        // AlertDialog window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Binding must follow setContentView, because the views are looked up in the decor view
        // that now holds the layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        tvTitle.setText(mTitle);
    }

    @OnClick({R.id.select_image, R.id.danwei_show})
    public void selectDanWei() {
        // A new picker is built on each tap from the same mDWList, and its listener writes
        // straight into the selection fields.
        OptionPicker picker = new OptionPicker(mActivity, mDWList);
        picker.setHeight(DensityUtil.dip2px(getContext(), 240));
        picker.setTitleText(mTitle);
        picker.setTitleTextSize(16);
        picker.setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mSelectDanWeiIndex = index;
                mSelectDanWeiItem = item;
                tvDanWei.setText(item);
            }
        });
        picker.show();
        picker.getCancelButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
        picker.getSubmitButton().setTextColor(ContextCompat.getColor(getContext(), R.color.yk_fense));
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // Blank or whitespace-only input is rejected first, then a missing unit. Either case shows
        // a toast and keeps the dialog open.
        String content = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            T.showShortToast(getContext(),"请输入内容");
            return;
        }

        if (TextUtils.isEmpty(mSelectDanWeiItem)) {
            T.showShortToast(getContext(),"请选择单位");
            return;
        }

        // A null callback is allowed; the dialog still closes.
        if (mCallback != null) {
            mCallback.onConfirm(content,mSelectDanWeiIndex,mSelectDanWeiItem);
        }
        dismiss();
    }

    @OnClick(R.id.cancel)
    @Override
    public void cancel() {
        dismiss();
    }


    /**
     * Receives the trimmed text, the picked list position and the picked string.
     */
    public interface Callback {
        void onConfirm(String content,int index,String item);
    }

}
