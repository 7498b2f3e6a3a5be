/*
 * Shows a full-screen, transparent menu of eight post buttons, hiding any button whose type code
 * is missing from the list given to newInstance. onCreateView reads that list back from the
 * arguments and sets each button's visibility. All buttons share one listener: it forwards the
 * tapped view id to the host Activity when the host implements IClickAction, then closes the
 * dialog. Tapping fl_root only closes the dialog, and onStart stretches the window to fill the
 * screen.
 */
package com.belnetec.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 圈子页的发帖菜单：只显示该圈子允许的帖子类型（post_type，逗号分隔的类型码），
 * 点击后把按钮 id 交给宿主 Activity（IClickAction）
 */
public class AddPostButtonDialog extends DialogFragment {

    /**
     * 下标即类型码：0 文章 1 帖子 2 求助 3 视频 4 报喜 5 案例 6 经验 7 日记
     */
    private static final int[] ACTION_IDS = {R.id.action_wenzhang, R.id.action_tiezi, R.id.action_qiuzhu, R.id.action_shipin,
            R.id.action_baoxi, R.id.action_anli, R.id.action_jingyan, R.id.action_riji};

    /**
     * postTypes is stored in the arguments bundle, so the same value is read back if the fragment
     * is recreated.
     */
    public static AddPostButtonDialog newInstance(String postTypes) {
        AddPostButtonDialog fragment = new AddPostButtonDialog();
        Bundle args = new Bundle();
        args.putString("postTypes", postTypes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 全透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        View view = inflater.inflate(R.layout.fragment_add_post_button, container);
        String postTypes = getArguments().getString("postTypes");
        // A null or empty string means no filter: types stays null and every button is shown.
        List<String> types = TextUtils.isEmpty(postTypes) ? null : Arrays.asList(postTypes.split(","));
        OnAppClickListener onAction = new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // If the host does not implement IClickAction, the click is dropped, but the
                // dialog still closes below.
                if (getActivity() instanceof IClickAction) {
                    ((IClickAction) getActivity()).clickAction(v.getId());
                }
                dismiss();
            }
        };
        for (int type = 0; type < ACTION_IDS.length; type++) {
            View action = view.findViewById(ACTION_IDS[type]);
            // Codes are matched as exact strings. With "1,3", only action_tiezi (1) and
            // action_shipin (3) stay visible. With "1, 3", the second part is " 3", so
            // action_shipin is hidden.
            action.setVisibility(types == null || types.contains(String.valueOf(type)) ? View.VISIBLE : View.GONE);
            action.setOnClickListener(onAction);
        }
        view.findViewById(R.id.fl_root).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the window to full width and height each time the dialog starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface IClickAction {
        /**
         * Receives the id of the tapped button, one of ACTION_IDS.
         */
        void clickAction(int viewId);
    }
}
