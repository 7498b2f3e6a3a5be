/*
 * Shows a bottom sheet with a service row, an optional refund row and a cancel row, and forwards
 * taps on the first two rows to an IManage callback set by the caller. Whether the refund row is
 * shown is decided once in onCreateView from the "isRefund" argument. Every tap dismisses the
 * sheet, whether or not a callback was set.
 */
package com.belnetec.activity.apartment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

/**
 * 公寓订单的服务菜单（底部弹出）：取消订单；有退款时还可查看退款
 */
public class BottomListServiceDialogFragment extends BottomSheetDialogFragment {

    /**
     * May stay null, and taps then only dismiss the sheet. It is a plain field, not an argument,
     * so a fragment recreated by the system starts without a callback.
     */
    private IManage manage;

    public static BottomListServiceDialogFragment newInstance() {
        BottomListServiceDialogFragment fragment = new BottomListServiceDialogFragment();
        // The empty bundle keeps getArguments() non-null for onCreateView, which reads "isRefund"
        // without a null check. The missing key reads as false, so the refund row is hidden.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * 带“查看退款”一行
     */
    public static BottomListServiceDialogFragment newInstanceRefund() {
        BottomListServiceDialogFragment fragment = new BottomListServiceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefund", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 全透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        View view = inflater.inflate(R.layout.fragment_bottom_list_service, container);
        view.findViewById(R.id.ll_refund).setVisibility(getArguments().getBoolean("isRefund") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.ll_service).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (manage != null) {
                    manage.service();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.ll_refund).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (manage != null) {
                    manage.seeRefund();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Taps read this field when they happen, so setting it before the sheet is shown, or at any
     * later time, takes effect.
     */
    public void setManage(IManage manage) {
        this.manage = manage;
    }

    public interface IManage {

        void service();

        void seeRefund();
    }

    @Override
    public int getTheme() {
        return R.style.AppTheme_Dialog;
    }
}
