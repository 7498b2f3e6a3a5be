/*
 * Shows a centered text-input dialog in one of three modes chosen by an int argument: a multi-line
 * box, a phone box, or a single-line box with a length filter that also strips spaces as they are
 * typed. onCreateView reads the arguments set by a newInstance overload and picks the visible
 * EditText into currentView. onResume sizes the window, schedules the keyboard to open after one
 * second and attaches the Enter and space handling. Commit sends the first int argument and the
 * typed text to the hosting activity, and onDestroy stops the timer and hides the keyboard.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.utils.EditTextLengthFilter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 编辑框弹框
 */
public class EditTextDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE resizes the dialog window to make room for the soft keyboard instead of
        // letting the keyboard cover it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This color has a zero alpha byte, so the window background is fully transparent and only
        // the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        View view = inflater.inflate(R.layout.fragment_edit_text, container);
        ButterKnife.bind(this, view);
        // The arguments must be read before the switch below, which depends on mParam3 and the
        // limit settings.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getInt(ARG_PARAM3);
            beforeMsg = getArguments().getString(ARG_BEFORE_MSG);
            // isLimit defaults to true when absent, but limitMax reads as 0 when absent, and that
            // 0 replaces the field's initial 8 whenever arguments exist.
            isLimit = getArguments().getBoolean(ARG_ISLIMIT, true);
            limitMax = getArguments().getInt("limitMax");
        }

        // mParam3 selects which EditText becomes currentView; TYPE_MSG_EDIT and any unknown value
        // fall into the default branch.
        switch (mParam3) {
            case TYPE_LARGE_MSG_EDIT: {
                    et_large_msg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    et_large_msg.setGravity(Gravity.TOP);
                    et_large_msg.setSingleLine(false);
                    et_large_msg.setHorizontallyScrolling(false);
                    et_large_msg.setText(beforeMsg);
                    currentView = et_large_msg;
                }
                break;
            case TYPE_PHONE_EDIT: {
                    currentView = et_phone;
                }
                break;
            default: {
                    InputFilter[] filters;
                    // With the limit off, a plain character cap applies: limitMax 0 (not passed)
                    // gives 30 characters, and limitMax 50 gives 50. With the limit on, the
                    // project's EditTextLengthFilter is used with 12 and limitMax is ignored.
                    if (!isLimit) {
                        filters = new InputFilter[]{new InputFilter.LengthFilter(limitMax == 0 ? 30 : limitMax)};
                    } else {
                        filters = new InputFilter[]{new EditTextLengthFilter(12)};
                    }
                    et_msg.setFilters(filters);
                    currentView = et_msg;
                    currentView.setText(beforeMsg);
                }
                break;
        }
        currentView.setVisibility(View.VISIBLE);
        // An empty or null title falls back to a default prompt.
        tv_title.setText(TextUtils.isEmpty(mParam2) ? "请输入" : mParam2);
        return view;
    }

    private String beforeMsg;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_BEFORE_MSG = "beforeMsg";
    private static final String ARG_ISLIMIT = "isLimit";

    /**
     * Holds the EditText chosen in onCreateView; onResume opens the keyboard on it and onCommit
     * reads its text, so both rely on onCreateView having run.
     */
    private EditText currentView;

    /**
     * Passed back unchanged as the type argument of IEditTextDialog.commit.
     */
    private int mParam1;
    private String mParam2;
    private int mParam3;
    private boolean isLimit = true;//是否开启字数统计 默认是字数
    private int limitMax = 8;
    Timer timer = new Timer();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_msg)
    EditText et_msg;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_large_msg)
    EditText et_large_msg;


    public static final int TYPE_MSG_EDIT = 0x001;
    public static final int TYPE_PHONE_EDIT = 0x002;
    public static final int TYPE_LARGE_MSG_EDIT = 0x003;

    public EditTextDialog() {

    }

    public static EditTextDialog newInstance(int param1, String param2, int param3) {
        EditTextDialog fragment = new EditTextDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        fragment.setArguments(args);
        // Every overload makes the dialog non-cancelable, so back presses and outside taps do not
        // close it; only the cancel and commit buttons do.
        fragment.setCancelable(false);
        return fragment;
    }

    public static EditTextDialog newInstance(int param1, String param2, int param3, String befoMsg) {
        EditTextDialog fragment = new EditTextDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putString(ARG_BEFORE_MSG, befoMsg);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    public static EditTextDialog newInstance(int param1, String param2, int param3, String beforeMsg, boolean isLimit) {
        EditTextDialog fragment = new EditTextDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putString(ARG_BEFORE_MSG, beforeMsg);
        args.putBoolean(ARG_ISLIMIT, isLimit);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    public static EditTextDialog newInstance(int param1, String param2, int param3, String beforeMsg, boolean isLimit, int limitMax) {
        EditTextDialog fragment = new EditTextDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putString(ARG_BEFORE_MSG, beforeMsg);
        args.putBoolean(ARG_ISLIMIT, isLimit);
        args.putInt("limitMax", limitMax);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point point = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(point);
        // The width is three quarters of the display, so a display 1080 px wide gives 810; the
        // height follows the content.
        window.setLayout((int) (point.x * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Shows the keyboard for currentView after a 1000 ms delay, running on the timer's
        // background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) currentView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(currentView, 0);
            }
        }, 1000);
        // These listeners are attached only to et_msg, so the Enter and space handling applies to
        // the single-line mode alone.
        et_msg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true consumes actions that come from an Enter key event, so the
                // default Enter handling is skipped; actions with no key event pass through.
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        et_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int intStart, int i1, int i2) {
                // Any space makes the text get rebuilt without spaces, so "a b c" becomes "abc".
                // The setText call fires this method again, but the new text has no space, so the
                // repetition stops there.
                if (charSequence.toString().contains(" ")) {
                    String[] str = charSequence.toString().split(" ");
                    String str1 = "";
                    for (int i3 = 0; i3 < str.length; i3++) {
                        str1 += str[i3];
                    }
                    et_msg.setText(str1);
                    // Keeps the cursor at the edit start, or at the end when the shortened text
                    // no longer reaches it.
                    et_msg.setSelection(Math.min(intStart, et_msg.getText().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending keyboard task from running after the dialog is gone.
        timer.cancel();
        KeyBoardCancle();
    }

    @OnClick(R.id.cancel)
    public void onCancel() {
        dismiss();
    }

    /**
     * The host activity must implement IEditTextDialog; otherwise the cast in this method throws
     * ClassCastException.
     */
    @OnClick(R.id.commit)
    public void onCommit() {
        ((IEditTextDialog) getActivity()).commit(mParam1, currentView.getText().toString());
        dismiss();
    }


    public interface IEditTextDialog {
        void commit(int type, String result);
    }

    private void KeyBoardCancle() {
        // peekDecorView returns null when the activity window has no decor view yet, and in that
        // case nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
