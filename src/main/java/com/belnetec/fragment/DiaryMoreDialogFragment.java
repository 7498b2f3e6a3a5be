/*
 * Shows a bottom sheet of actions for one item identified by an id string: the caller builds it
 * with newInstance, attaches an IShare listener with setiShare, and the sheet reports the tapped
 * action and then closes. Three of the entries are shown or hidden by flags passed in the
 * arguments, while delete and close are always present. ButterKnife binds the views and click
 * handlers in onCreateView, and onActivityCreated applies the flags to the views once both the
 * arguments and the bindings exist.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnetec.R;

public class DiaryMoreDialogFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diary_more, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Receiver of every action tap; it lives only in this field, not in the arguments, so a
     * fragment recreated from its arguments has no listener until setiShare is called again.
     */
    private IShare iShare;
    private String id;

    private boolean isShowTop;
    @BindView(R.id.tv_top)
    View tv_top;
    private boolean isShowOpen;
    @BindView(R.id.tv_open)
    View tv_open;
    private boolean isShowJh;
    @BindView(R.id.tv_jh)
    View tv_jh;


    public DiaryMoreDialogFragment() {

    }


    /**
     * Stores the id and flags in the arguments bundle so onCreate can read them back; the keys
     * must match the ones read there.
     */
    public static DiaryMoreDialogFragment newInstance(String id, boolean isShowTop, boolean isShowOpen, boolean isShowJh) {
        DiaryMoreDialogFragment fragment = new DiaryMoreDialogFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("isShowTop", isShowTop);
        args.putBoolean("isShowOpen", isShowOpen);
        args.putBoolean("isShowJh", isShowJh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            // A missing flag reads as false, so that entry stays hidden.
            isShowTop = getArguments().getBoolean("isShowTop", false);
            isShowOpen = getArguments().getBoolean("isShowOpen", false);
            isShowJh = getArguments().getBoolean("isShowJh", false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_open.setVisibility(isShowOpen ? View.VISIBLE : View.GONE);
        tv_jh.setVisibility(isShowJh ? View.VISIBLE : View.GONE);
        tv_top.setVisibility(isShowTop ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.tv_jh)
    public void jh() {
        // Without a listener the tap does nothing and the sheet stays open; top, open and del
        // behave the same way.
        if (iShare != null) {
            iShare.onClickJH(id);
            dismiss();
        }
    }

    @OnClick(R.id.tv_top)
    public void top() {
        if (iShare != null) {
            iShare.onClickTop(id);
            dismiss();
        }
    }

    @OnClick(R.id.tv_open)
    public void open() {
        if (iShare != null) {
            iShare.onClickOpen(id);
            dismiss();
        }
    }

    @OnClick(R.id.tv_del)
    public void del() {
        if (iShare != null) {
            iShare.onClickDel(id);
            dismiss();
        }
    }

    @OnClick(R.id.tv_close)
    public void close() {
        dismiss();
    }

    public interface IShare {
        void onClickJH(String id);

        void onClickTop(String id);

        void onClickOpen(String id);

        void onClickDel(String id);

    }

    public void setiShare(IShare iShare) {
        this.iShare = iShare;
    }
}
