/*
 * Shows a doctor's card in a dialog. newInstance stores five strings in the arguments.
 * onCreateView loads the image with Glide as a circle, fills the text views, puts a prefix before
 * good_at, and lets the close icon dismiss the dialog.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

/**
 * 医院医生名片弹窗：头像、姓名、职称、简介、擅长
 */
public class HospitalDoctorDetailDialog extends DialogFragment {

    public static HospitalDoctorDetailDialog newInstance(String image, String name, String title, String intro, String goodAt) {
        HospitalDoctorDetailDialog fragment = new HospitalDoctorDetailDialog();
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("name", name);
        args.putString("title", title);
        args.putString("intro", intro);
        // The key is "good_at", not the parameter name; onCreateView reads this same key.
        args.putString("good_at", goodAt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hospital_doctor_detail_dialog, container);
        Bundle args = getArguments();
        // The placeholder shows while loading and on error, so a missing or broken image still
        // shows a head. Glide is tied to this fragment's lifecycle. Further down, a null good_at
        // prints as the prefix followed by "null", because string concatenation turns null into
        // "null".
        GlideApp.with(this)
                .load(args.getString("image"))
                .placeholder(R.drawable.icon_user_head_placeholder)
                .error(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into((ImageView) view.findViewById(R.id.iv_head));
        ((TextView) view.findViewById(R.id.tv_name)).setText(args.getString("name"));
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_intro)).setText(args.getString("intro"));
        ((TextView) view.findViewById(R.id.tv_good_at)).setText("擅长：" + args.getString("good_at"));
        view.findViewById(R.id.iv_close).setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
