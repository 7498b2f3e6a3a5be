/*
 * Asks for a cost in a text field, passes the trimmed, non-empty text to Callback and then closes.
 * The views are bound in onCreate, so the buttons work only once the dialog has been created.
 */
package com.belnetec.yinkai.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.yinkai.utils.T;

/**
 * 编辑计划费用
 */

public class PlanCostDialog extends AlertDialog {

    private Callback callback = null;

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.cost_edit)
    EditText etCost;

    public PlanCostDialog(Context context, Callback callback) {
        super(context);
        // 0xFFFFFF has no alpha, which makes the window background transparent.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yk_layout_edit_plan_feiyong_dialog);
        // AlertDialog may set FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard away from the
        // text field; clearing it after setContentView lets etCost take input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ButterKnife.bind(this, getWindow().getDecorView());
    }

    /**
     * The back key also calls cancel(), so both it and this button only dismiss, and cancel
     * listeners are not notified.
     */
    @OnClick(R.id.cancel)
    @Override
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        String cost = etCost.getText().toString().trim();
        if (TextUtils.isEmpty(cost)) {
            T.showShortToast(getContext(), "请填写费用");
            return;
        }
        if (callback != null) {
            callback.onConfirm(cost);
        }
        dismiss();
    }

    public interface Callback {
        void onConfirm(String cost);
    }
}
