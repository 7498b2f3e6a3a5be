/*
 * Dialog showing the user's level icon and text, plus an optional master badge; both values come
 * from arguments set by newInstance. The level is clamped into 1..9 before it indexes LEVEL_ICONS,
 * while a forum_title outside 1..3 hides the badge instead. tv_more opens the grade activity and
 * then closes the dialog; tv_close only closes it.
 */
package com.belnetec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.ActivityNameConstants;

/**
 * 会员等级说明弹窗：当前等级图标、达人头衔（forum_title 1~3），可查看等级详情
 */
public class LevelHelpFragmentDialog extends DialogFragment {

    /**
     * Indexed by level - 1, so entry 0 is LV1. The array length of 9 is the upper bound of the
     * clamp in onCreateView.
     */
    private static final int[] LEVEL_ICONS = {R.drawable.lv1icon_2x, R.drawable.lv2icon_2x, R.drawable.lv3icon_2x,
            R.drawable.lv4icon_2x, R.drawable.lv5icon_2x, R.drawable.lv6icon_2x, R.drawable.lv7icon_2x,
            R.drawable.lv8icon_2x, R.drawable.lv9icon_2x};
    private static final int[] MASTER_ICONS = {R.drawable.icon_master_1, R.drawable.icon_master_2, R.drawable.icon_master_3};

    public static LevelHelpFragmentDialog newInstance(int userLevel, int forumTitle) {
        LevelHelpFragmentDialog fragment = new LevelHelpFragmentDialog();
        Bundle args = new Bundle();
        args.putInt("user_level", userLevel);
        args.putInt("forum_title", forumTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_help_dialog, container);
        // The clamp keeps the index in range. A missing argument or 0 becomes 1, 12 becomes 9, and
        // 5 stays 5.
        int level = Math.max(1, Math.min(9, getArguments().getInt("user_level")));
        int forumTitle = getArguments().getInt("forum_title");
        ((ImageView) view.findViewById(R.id.iv_level)).setImageResource(LEVEL_ICONS[level - 1]);
        ((TextView) view.findViewById(R.id.tv_level)).setText("当前等级：LV" + level);
        ImageView iv_identity = view.findViewById(R.id.iv_identity);
        // forum_title 2 picks MASTER_ICONS[1]. Any value outside 1..3, such as 0, hides the badge
        // with GONE so it takes no space.
        if (forumTitle >= 1 && forumTitle <= 3) {
            iv_identity.setImageResource(MASTER_ICONS[forumTitle - 1]);
        } else {
            iv_identity.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_more).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                startActivity(new Intent().setClassName(getActivity(), ActivityNameConstants.HyGradeActivity));
                dismiss();
            }
        });
        view.findViewById(R.id.tv_close).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
