/*
 * Hosts the dialogs built in DialogFragmentHelper: a DialogFragment whose content view comes from
 * an OnCallView callback and whose buttons are bound, by view ID, to whichever listener a
 * newInstance overload stored. onCreateView asks the callback for the view. onViewCreated finds
 * the known IDs in that view and attaches click handlers that call the listener and then dismiss.
 * onResume sizes the window. Each overload sets at most one button listener, so the blocks in
 * onViewCreated never compete for the shared commit and cancel IDs, while back-press or
 * outside-tap cancellation reaches the separate cancel listener through onCancel.
 */
package com.belnetec.utils.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

public class CommonDialogFragment extends DialogFragment {
    /**
     * Base factory that every other overload calls first. cancel feeds setCancelable, which
     * decides whether back press and outside taps can cancel the dialog, and so whether
     * mCancelListener can ever fire.
     */
    public static CommonDialogFragment newInstance(OnCallView mOnCallView, boolean cancel, OnDialogCancelListener mCancelListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancel);
        fragment.mCancelListener = mCancelListener;
        fragment.mOnCallView = mOnCallView;
        return fragment;
    }

    /**
     * Adds a single-button listener, bound later to rtv_ok.
     */
    public static CommonDialogFragment newInstance(OnCallView mOnCallView, boolean cancel, OnDialogCancelListener mCancelListener, OnDialogTipsBtnListener mDialogTipsBtnListener) {
        CommonDialogFragment fragment = newInstance(mOnCallView, cancel, mCancelListener);
        fragment.mDialogTipsBtnListener = mDialogTipsBtnListener;
        return fragment;
    }

    /**
     * Adds the confirm listener, bound later to btn_commit and btn_cancel.
     */
    public static CommonDialogFragment newInstance(OnCallView mOnCallView, boolean cancel, OnDialogCancelListener mCancelListener, OnDialogAffirmListener mDialogAffirmListener) {
        CommonDialogFragment fragment = newInstance(mOnCallView, cancel, mCancelListener);
        fragment.mDialogAffirmListener = mDialogAffirmListener;
        return fragment;
    }

    /**
     * Adds the text-input listener; on commit it receives the text of R.id.et.
     */
    public static CommonDialogFragment newInstance(OnCallView mOnCallView, boolean cancel, OnDialogCancelListener mCancelListener, OnDialogAffirmInputListener onDialogAffirmInputListener) {
        CommonDialogFragment fragment = newInstance(mOnCallView, cancel, mCancelListener);
        fragment.onDialogAffirmInputListener = onDialogAffirmInputListener;
        return fragment;
    }

    /**
     * Adds the input-plus-spinner listener, which also receives the selected spinner index.
     */
    public static CommonDialogFragment newInstance(OnCallView mOnCallView, boolean cancel, OnDialogCancelListener mCancelListener,
                                                   OnDialogAffirmInputChoiceListener onDialogAffirmInputChoiceListener) {
        CommonDialogFragment fragment = newInstance(mOnCallView, cancel, mCancelListener);
        fragment.onDialogAffirmInputChoiceListener = onDialogAffirmInputChoiceListener;
        return fragment;
    }
    /**
     * Adds the guidance listener, with one callback per clickable view in the guidance layout.
     */
    public static CommonDialogFragment newInstance(OnCallView mOnCallView, boolean cancel, OnDialogCancelListener mCancelListener,
                                                   OnGuidanceListener onGuidanceListener) {
        CommonDialogFragment fragment = newInstance(mOnCallView, cancel, mCancelListener);
        fragment.onGuidanceListener=onGuidanceListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resize mode shrinks the window when the soft keyboard opens, so the input dialogs'
        // fields stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The color int has no alpha bits set, so this window background is fully transparent and
        // adds no fill of its own.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Without a view callback, the fragment falls back to the default DialogFragment content.
        if (mOnCallView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // The view is built here, each time the fragment's view is created, from the fragment's
        // current context.
        return mOnCallView.getView(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //关闭窗口
        View closeView = view.findViewById(R.id.rtv_close);
        // The close view is optional. dismiss() does not go through onCancel, so closing here does
        // not notify mCancelListener.
        if (closeView != null) {
            closeView.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    dismiss();
                }
            });
        }

        //点击事件
        if (mDialogTipsBtnListener != null) {
            // Every handler below calls its listener first and then dismisses.
            View okView = view.findViewById(R.id.rtv_ok);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    mDialogTipsBtnListener.onOk();
                    dismiss();
                });
            }
        }

        if (mDialogAffirmListener != null) {
            // Commit maps to onOk and cancel maps to onNo, and both close the dialog; a button ID
            // missing from the layout simply leaves that button unwired.
            View okView = view.findViewById(R.id.btn_commit);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    mDialogAffirmListener.onOk();
                    dismiss();
                });
            }

            View noView = view.findViewById(R.id.btn_cancel);
            if (noView != null) {
                noView.setOnClickListener(v -> {
                    mDialogAffirmListener.onNo();
                    dismiss();
                });
            }
        }

        if (onDialogAffirmInputListener != null) {
            View okView = view.findViewById(R.id.btn_commit);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    // The field is looked up at click time, so the text passed is whatever is
                    // typed at that moment; an empty field passes "".
                    EditText et = view.findViewById(R.id.et);
                    onDialogAffirmInputListener.onOk(et.getText().toString());
                    dismiss();
                });
            }

            View noView = view.findViewById(R.id.btn_cancel);
            if (noView != null) {
                noView.setOnClickListener(v -> {
                    onDialogAffirmInputListener.onNo();
                    dismiss();
                });
            }
        }




        if (onDialogAffirmInputChoiceListener != null) {
            // Unlike the buttons, the spinner is not optional, so the choice layout must contain
            // spinner_1.
            final Spinner spinner = view.findViewById(R.id.spinner_1);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int index, long arg3) {
                    // Keeps the latest selection for the commit handler. If the spinner never
                    // reports a selection, for example because it has no adapter, choiceIndex
                    // stays 0; picking the third entry sets it to 2.
                    choiceIndex = index;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            View okView = view.findViewById(R.id.btn_commit);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    EditText et = view.findViewById(R.id.et);
                    // Sends the typed text together with the tracked index, e.g. ("abc", 2).
                    onDialogAffirmInputChoiceListener.onOk(et.getText().toString(), choiceIndex);
                    dismiss();
                });
            }

            View noView = view.findViewById(R.id.btn_cancel);
            if (noView != null) {
                noView.setOnClickListener(v -> {
                    onDialogAffirmInputChoiceListener.onNo();
                    dismiss();
                });
            }
        }


        if (onGuidanceListener != null) {
            // The guidance layout has three exits, and each one reports its own callback before
            // closing; okView is reused for each lookup.
            View okView = view.findViewById(R.id.tv_feedback);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    onGuidanceListener.onFeedback();
                    dismiss();
                });
            }
            okView = view.findViewById(R.id.tv_evaluate);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    onGuidanceListener.onEvaluate();
                    dismiss();
                });
            }
            okView = view.findViewById(R.id.iv_close);
            if (okView != null) {
                okView.setOnClickListener(v -> {
                    onGuidanceListener.onClosed();
                    dismiss();
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (Build.VERSION.SDK_INT <= 19) {
            if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

        }
        // Sizing happens in onResume, when the dialog window is already shown. Because it runs on
        // every resume, the width is recomputed from the new screen size after a rotation.
        Window window = getDialog().getWindow();
        Point screenSize = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // 85% of the screen width, truncated, so a 1080 px screen gives 918 px; the height follows
        // the content.
        int width = (int) (screenSize.x * 0.85);
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on cancellation, such as a back press or an outside tap on a cancelable dialog, and
        // not when a button calls dismiss.
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }


    private OnCallView mOnCallView;

    /**
     * Called each time the fragment's view is created, with the fragment's context.
     */
    public interface OnCallView {
        View getView(Context context);
    }

    private OnDialogCancelListener mCancelListener;
    private OnDialogTipsBtnListener mDialogTipsBtnListener;
    private OnDialogAffirmInputListener onDialogAffirmInputListener;//输入内容对话框（ios）
    private OnDialogAffirmInputChoiceListener onDialogAffirmInputChoiceListener;//输入内容对话框
    private OnDialogAffirmListener mDialogAffirmListener;//ok no
    private OnGuidanceListener onGuidanceListener;

    /**
     * Also fires on back press, and only if the fragment was made cancelable.
     */
    public interface OnDialogCancelListener {
        /**
         * 点击窗口外（非确认按钮）的区域关闭窗口
         */
        void onCancel();
    }

    public interface OnDialogTipsBtnListener {
        /**
         * ok
         */
        void onOk();
    }

    public interface OnDialogAffirmListener {
        /**
         * ok
         */
        void onOk();

        void onNo();
    }

    /**
     * onOk receives the text of R.id.et, read at click time.
     */
    public interface OnDialogAffirmInputListener {
        /**
         * ok
         */
        void onOk(String inputStr);

        void onNo();
    }

    /**
     * choiceIndex is the last spinner position reported, or 0 by default.
     */
    public interface OnDialogAffirmInputChoiceListener {
        /**
         * ok
         */
        void onOk(String inputStr, int choiceIndex);

        void onNo();
    }

    /**
     * The callbacks map to tv_feedback, tv_evaluate and iv_close in that order.
     */
    public interface OnGuidanceListener {
        void onFeedback();

        void onEvaluate();

        void onClosed();
    }

    /**
     * Written by the spinner listener and read by the commit handler; it starts at the first
     * entry.
     */
    private int choiceIndex = 0;
}
