/*
 * Shows a hospital's details in a dialog. newInstance puts six strings into the arguments, and
 * onCreateView reads them back into text views. The tag string becomes one inflated chip per
 * comma-separated part inside a FlexboxLayout, and the close icon dismisses the dialog.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

/**
 * 医院简介弹窗：名称、等级、标签（逗号分隔）、简介、电话、地址
 */
public class HospitalDetailDialog extends DialogFragment {

    /**
     * The parameter order differs from the display order: level is the last argument but is shown
     * second.
     */
    public static HospitalDetailDialog newInstance(String title, String tags, String detail, String tel, String address, String level) {
        HospitalDetailDialog fragment = new HospitalDetailDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("tags", tags);
        args.putString("detail", detail);
        args.putString("tel", tel);
        args.putString("address", address);
        args.putString("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hospital_detail_dialog, container);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_level)).setText(args.getString("level"));
        ((TextView) view.findViewById(R.id.tv_detail)).setText(args.getString("detail"));
        ((TextView) view.findViewById(R.id.tv_phone)).setText(args.getString("tel"));
        ((TextView) view.findViewById(R.id.tv_address)).setText(args.getString("address"));
        String tags = args.getString("tags");
        // Null or empty tags leave the flexbox with no chips.
        if (!TextUtils.isEmpty(tags)) {
            FlexboxLayout fbl = view.findViewById(R.id.fbl);
            // Split keeps surrounding spaces, so "IVF, PGD" gives the chips "IVF" and " PGD".
            // Trailing empty parts are dropped, so "a,b," gives two chips, while "a,,b" gives an
            // empty chip in the middle.
            for (String s : tags.split(",")) {
                // Inflating with fbl as the parent but not attaching gives each tag flexbox layout
                // params; it is then added explicitly.
                TextView tag = (TextView) inflater.inflate(R.layout.view_tag_text_hospital_detail, fbl, false);
                tag.setText(s);
                fbl.addView(tag);
            }
        }
        view.findViewById(R.id.iv_close).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
