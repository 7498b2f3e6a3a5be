/*
 * Builds four single-digit EditText boxes in a row and links them. Typing in a box moves focus to
 * the next one, and deleting from an empty box clears and focuses the previous one. After every
 * entry, checkComplete gathers all four digits and passes them to the listener only when none is
 * empty. focus puts the cursor on the first empty box.
 */
package com.belnetec.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belnetec.yinkai.utils.DensityUtil;

/**
 * 短信验证码输入：每格一位数字，输满自动跳下一格，删空退回上一格，4 格输满回调 onComplete
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int BOX_COUNT = 4;

    /**
     * Boxes in display order; the index captured by each watcher and key listener points into this
     * array.
     */
    private final EditText[] boxes = new EditText[BOX_COUNT];
    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DensityUtil.dip2px(context, 48);
        int margin = DensityUtil.dip2px(context, 8);
        for (int i = 0; i < BOX_COUNT; i++) {
            // Final copy of i for the listeners, since the loop variable cannot be captured by
            // them.
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            box.setTextColor(Color.BLACK);
            box.setPadding(0, 0, 0, 0);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(1) keeps one character per box, so a full box ignores further typing.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(DensityUtil.dip2px(context, 1), 0xFFCCCCCC);
            bg.setCornerRadius(DensityUtil.dip2px(context, 4));
            box.setBackground(bg);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied box does not move focus; backing up is left to the delete key
                    // listener.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no next box, so it keeps focus.
                    if (index < BOX_COUNT - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on key down in an already empty box after the first; the previous
                    // digit is cleared so the next digit typed replaces it.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 焦点放到第一个空格并弹出键盘
     */
    public void focus() {
        // Falls back to the last box when all four are filled.
        EditText target = boxes[BOX_COUNT - 1];
        for (EditText box : boxes) {
            if (box.length() == 0) {
                target = box;
                break;
            }
        }
        target.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void checkComplete() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) {
            // Any empty box ends the check, so the listener only ever sees a full four-digit code
            // such as "1234".
            if (box.length() == 0) {
                return;
            }
            sb.append(box.getText());
        }
        if (listener != null) {
            listener.onComplete(sb.toString());
        }
    }

    public interface Listener {
        void onComplete(String content);
    }
}
