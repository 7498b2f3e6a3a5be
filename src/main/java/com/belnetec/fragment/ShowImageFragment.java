/*
 * One page of a full-size image viewer. The fragment is created with an image URL in its
 * arguments, inflates a zoomable PhotoView and has Glide load that URL into it. The default head
 * icon is shown while the image loads and if loading fails.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.mac.kefu_easeui.photoview.PhotoView;

/**
 * 看大图的一页：可缩放的图片
 */
public class ShowImageFragment extends Fragment {

    @BindView(R.id.image)
    PhotoView image;

    public static ShowImageFragment newInstance(String url) {
        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_image, container, false);
        // Binding must come before the Glide call, because it fills the image field that the load
        // targets.
        ButterKnife.bind(this, view);
        GlideApp.with(this)
                .load(getArguments().getString("url"))
                .placeholder(R.drawable.icon_head_image_default)
                .error(R.drawable.icon_head_image_default)
                .into(image);
        return view;
    }
}
