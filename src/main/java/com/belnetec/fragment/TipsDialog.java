/*
 * Shows a centered tip dialog with an image, two lines of text and a submit button, all set
 * through arguments. A newInstance factory packs the values into a Bundle. onCreateView inflates
 * the layout, binds the views through ButterKnife and copies the arguments into fields;
 * onActivityCreated then pushes them into the views, and onResume sizes the window. A tap on the
 * submit button notifies the host activity when it implements ITipsDialog, then closes the dialog.
 */
package com.belnetec.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;

public class TipsDialog extends DialogFragment {

    /**
     * Filled in by TipsDialog_ViewBinding when onCreateView calls ButterKnife.bind, so they can
     * only be used from then on.
     */
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    /**
     * Argument values held between onCreateView, which reads them, and onActivityCreated, which
     * applies them to the views.
     */
    private int imageRes;
    private String tips1;
    private String tips2;
    private String submitStr;
    private int submitBtnBg;


    public TipsDialog() {
    }

    public static TipsDialog newInstance(int imageRes, String tips1, String tips2,String submitStr,int submitBtnBg) {
        TipsDialog dialogFragment = new TipsDialog();
        Bundle args = new Bundle();
        args.putInt("imageRes", imageRes);
        args.putString("tips1", tips1);
        args.putString("tips2", tips2);
        args.putString("submitStr", submitStr);
        args.putInt("submitBtnBg", submitBtnBg);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Stores no submitBtnBg, so onCreateView reads the -1 fallback and the button keeps the
     * background from the layout.
     */
    public static TipsDialog newInstance(int imageRes, String tips1, String tips2,String submitStr) {
        TipsDialog dialogFragment = new TipsDialog();
        Bundle args = new Bundle();
        args.putInt("imageRes", imageRes);
        args.putString("tips1", tips1);
        args.putString("tips2", tips2);
        args.putString("submitStr", submitStr);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //让键盘不挤占dialogfragment
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        View view = inflater.inflate(R.layout.fragment_dialog_tips,
                container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            imageRes = getArguments().getInt("imageRes");
            tips1 = getArguments().getString("tips1");
            tips2 = getArguments().getString("tips2");
            submitStr = getArguments().getString("submitStr");
            submitBtnBg = getArguments().getInt("submitBtnBg",-1);
        }
        return view;
    }


    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // For example, a screen 1080 px wide gives 1080 * 0.8 = 864 px; the cast drops fractions,
        // so 1082 px gives 865.
        params.width = (int) ((double) dm.widthPixels * 0.8); // 宽度为屏幕的80%
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.onResume();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the fields already hold the argument
        // values here.
        iv.setBackgroundResource(imageRes);
        tv_tips1.setText(tips1);
        tv_tips2.setText(tips2);
        tv_submit.setText(submitStr);
        if(submitBtnBg != -1) {
            tv_submit.setBackgroundResource(submitBtnBg);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_submit)
    public void tv_submit() {
        // The host is told before dismiss(); if the activity does not implement ITipsDialog, the
        // tap only closes the dialog.
        if(getActivity() instanceof ITipsDialog) {
            ((ITipsDialog)getActivity()).onTipsCommit();
        }
        dismiss();
    }

    /**
     * Callback for the host activity, found by an instanceof check on getActivity() rather than by
     * registering a listener.
     */
    public interface ITipsDialog {
        void onTipsCommit();
    }
}
