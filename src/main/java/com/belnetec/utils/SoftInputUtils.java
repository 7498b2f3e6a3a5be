/*
 * Focuses an EditText and asks the input method to show the keyboard for it.
 */
package com.belnetec.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class SoftInputUtils {

    public static void showSoftInput(EditText editText) {
        // The view is made focusable first because requestFocus does nothing on a view that cannot
        // take focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
