/* Stand-in for AndroidPicker (cn.qqtheme.framework): a popup with a cancel button, a title and a submit button above the subclass's centre view. */
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPopup<V extends View> extends BasicPopup<View> {
    private final TextView cancelButton, titleView, submitButton;

    public ConfirmPopup(Activity activity) {
        super(activity);
        cancelButton = makeHeaderText("取消");
        titleView = makeHeaderText("");
        submitButton = makeHeaderText("确定");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
    }

    private TextView makeHeaderText(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    protected abstract V makeCenterView();

    /** 点击确定时调用，子类在此把选中项交给监听器 */
    protected void onSubmit() {
    }

    @Override
    protected final View makeContentView() {
        LinearLayout header = new LinearLayout(activity);
        header.addView(cancelButton);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        header.addView(submitButton);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getSubmitButton() {
        return submitButton;
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        submitButton.setTextColor(color);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextSize(int sp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
