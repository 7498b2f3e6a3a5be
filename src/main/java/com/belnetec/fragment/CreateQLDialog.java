/*
 * Dialog for creating a circle, where the user types a name and an introduction. On commit both
 * fields are checked for text and handed to the listener set through setCreateQLDialog, together
 * with the count field and qzList's entries as an array. onResume resizes the window to most of
 * the screen width and centres it, and the cancel button closes the dialog through its ButterKnife
 * binding.
 */
package com.belnetec.fragment;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建圈子
 *
 */
public class CreateQLDialog extends DialogFragment {

    //----------------------------------------------------------------------------------------------
    private ICreateQLDialog iCreateQLDialog;
    /**
     * Found with findViewById in onCreateView rather than by annotations; only cancel is bound
     * through ButterKnife.
     */
    private EditText et_name, et_info;
    private TextView tv_count, tv_qz;
    private Button commit;
    private String title, info, count;
    private List<String> qzList = new ArrayList<>();
    //----------------------------------------------------------------------------------------------

    public void setCreateQLDialog(ICreateQLDialog iCreateQLDialog) {
        this.iCreateQLDialog = iCreateQLDialog;
    }

    /**
     * Implemented by the caller to receive the entered values; the dialog itself does not dismiss
     * on commit.
     */
    public interface ICreateQLDialog {

        void commit(String title, String info, String count, String[] emailselect);
    }

    public CreateQLDialog() {
        // Required empty public constructor
    }

    public static CreateQLDialog newInstance() {
        CreateQLDialog fragment = new CreateQLDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // Lets the user cancel the dialog with the back key.
        fragment.setCancelable(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The colour literal has no alpha byte, so the window background is fully transparent and
        // only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        if (getArguments() != null) {
        }
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_create_ql, container);
        et_name = view.findViewById(R.id.et_name);
        et_info = view.findViewById(R.id.et_info);
        tv_count = view.findViewById(R.id.tv_count);
        tv_qz = view.findViewById(R.id.tv_qz);
        commit = view.findViewById(R.id.commit);
        // Runs after the manual lookups; this binding only attaches the cancel click.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        commit.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // With no listener set, commit does nothing at all, not even the hint toast.
                if (null != iCreateQLDialog) {
                    title = et_name.getText().toString();
                    info = et_info.getText().toString();
                    // TextUtils.isEmpty only checks for null or zero length, so text made only of
                    // spaces passes this check.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(info)) {
                        // qzList is copied into a new array sized to its length, so the callback
                        // gets its own array.
                        iCreateQLDialog.commit(title, info, count, qzList.toArray(new String[qzList.size()]));
                    } else {
                        ToastUtils.with(getActivity()).show("请填写后提交");
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // Example: a display 1080 px wide gives a dialog 1026 px wide, with the fraction cut off
        // by the int cast.
        int width = (int) (size.x * 0.95);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.onResume();
    }

    /**
     * This takes effect through the ButterKnife binding created for the dialog in onCreateView.
     */
    @OnClick(R.id.cancel)
    public void onCancel() {
        dismiss();
    }
}
