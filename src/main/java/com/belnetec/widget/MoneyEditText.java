/*
 * Keeps the text of an EditText in money form by rewriting it after every change. A TextWatcher
 * runs the text through fix, which rebuilds it character by character, and replaces the buffer
 * only when the result differs. getMoneyText then reads the value without a dangling point.
 */
package com.belnetec.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 金额输入：只能输入数字和一个小数点，最多两位小数，不允许多余的前导 0
 * （用 TextWatcher 而不是 InputFilter，调用方 setFilters 限长时不会被覆盖）
 */
public class MoneyEditText extends AppCompatEditText {

    public MoneyEditText(Context context) {
        this(context, null);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = fix(text);
                if (!fixed.equals(text)) {
                    // Replacing the buffer fires afterTextChanged again. The second pass finds the
                    // text already fixed and stops, so there is no loop.
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }

    /**
     * ".5" -> "0.5"，"05" -> "5"，"1.234" -> "1.23"，第二个小数点去掉
     */
    private static String fix(String text) {
        // Rebuilds the text from scratch and drops any character that is neither a digit nor the
        // first point. point holds the point's index in sb, or -1 before one is seen.
        StringBuilder sb = new StringBuilder();
        int point = -1;
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9') {
                // sb.length() - point counts the point plus its decimals, so a value above 2 means
                // two decimals already exist; in "1.234" the 4 arrives at length 4 and is dropped.
                if (point >= 0 && sb.length() - point > 2) {
                    continue;
                }
                // A lone leading "0" before the point is replaced by the next digit, so "007"
                // becomes "7" while "0.07" is kept.
                if (point < 0 && sb.length() == 1 && sb.charAt(0) == '0') {
                    sb.setLength(0);
                }
                sb.append(c);
            } else if (c == '.' && point < 0) {
                if (sb.length() == 0) {
                    sb.append('0');
                }
                point = sb.length();
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 输入的金额，去掉末尾的小数点，如 "12." -> "12"
     */
    public String getMoneyText() {
        String text = getText() == null ? "" : getText().toString();
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }
}
