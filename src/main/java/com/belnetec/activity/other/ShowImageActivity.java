/*
 * Shows one image full screen. It binds a PhotoView with ButterKnife, sets a black immersive
 * status bar, and loads the "url" extra with Glide, using the default head icon as placeholder and
 * on error.
 */
package com.belnetec.activity.other;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.mac.kefu_easeui.photoview.PhotoView;

public class ShowImageActivity extends AppBaseActivity {
    @BindView(R.id.image)
    PhotoView image;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    /**
     * One drawable serves as both placeholder and error image.
     */
    private int default_res = R.drawable.icon_head_image_default;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_big_image);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.black), view_status_bar_place);
        // With no extras the url is an empty string rather than null.
        String url = getIntent().getExtras() != null ? getIntent().getExtras().getString("url") : "";
        GlideApp.with(this).load(url).error(default_res).placeholder(default_res).into(image);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

}
