/*
 * Bottom-sheet dialog that lists up to three navigation apps and reports the user's choice through
 * an IManage callback. The caller builds it with newInstance, giving one flag per app, then sets
 * the callback with setManage and shows it. onCreateView inflates and binds the rows, and
 * onActivityCreated then hides any row whose flag is false. A click on any row forwards to the
 * callback, if one is set, and then dismisses the dialog; cancel just dismisses it.
 */
package com.belnetec.activity.apartment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnetec.R;

public class BottomListMapDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.ll1)
    View ll1;
    @BindView(R.id.ll2)
    View ll2;
    @BindView(R.id.ll3)
    View ll3;

    private IManage manage;

    private boolean isBaidu = true, isQQ = true, isGaode = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fully transparent window background leaves only the inflated layout's own background
        // visible, and the resize mode makes the window shrink when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 全透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));

        View view = inflater.inflate(R.layout.fragment_bottom_list_map, container);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * Passes no flags, so every getBoolean in onActivityCreated falls back to true and all three
     * rows are shown.
     */
    public static BottomListMapDialogFragment newInstance() {
        BottomListMapDialogFragment bottomDialogFragment = new BottomListMapDialogFragment();
        Bundle bundle = new Bundle();
        bottomDialogFragment.setArguments(bundle);
        return bottomDialogFragment;
    }


    public static BottomListMapDialogFragment newInstance(boolean isBaidu, boolean isQQ, boolean isGaode) {
        BottomListMapDialogFragment bottomDialogFragment = new BottomListMapDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBaidu", isBaidu);
        bundle.putBoolean("isQQ", isQQ);
        bundle.putBoolean("isGaode", isGaode);
        bottomDialogFragment.setArguments(bundle);
        return bottomDialogFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The rows can be used here because onCreateView has already bound them. getArguments() is
        // non-null only when the fragment was built by one of the newInstance factories.
        isBaidu = getArguments().getBoolean("isBaidu", true);
        isQQ = getArguments().getBoolean("isQQ", true);
        isGaode = getArguments().getBoolean("isGaode", true);

        ll1.setVisibility(isBaidu ? View.VISIBLE : View.GONE);
        ll2.setVisibility(isQQ ? View.VISIBLE : View.GONE);
        ll3.setVisibility(isGaode ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ll1)
    public void tv1() {
        // manage is a plain field set by setManage and is not stored in the arguments; if it is
        // null, for example after the fragment is recreated, the click only dismisses the dialog.
        if (manage != null) {
            manage.baidu();
        }
        dismiss();
    }

    @OnClick(R.id.ll2)
    public void tv2() {
        if (manage != null) {
            manage.qq();
        }
        dismiss();
    }

    @OnClick(R.id.ll3)
    public void tv3() {
        if (manage != null) {
            manage.gaode();
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void ll_cancel() {
        dismiss();
    }

    public void setManage(IManage manage) {
        this.manage = manage;
    }

    public interface IManage {

        public void baidu();

        public void qq();

        public void gaode();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Dialog;
    }

}
