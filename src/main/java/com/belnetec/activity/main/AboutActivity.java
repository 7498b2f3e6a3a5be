/*
 * Shows an about screen: a version label, two remotely loaded images and a channel string. All of
 * the work happens in initViews, which inflates the layout, binds the annotated fields with
 * ButterKnife and then fills them. initVariables and loadData are left empty.
 */
package com.belnetec.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.utils.AppStringUtils;
import com.pelritix.androidlib.utils.GlideApp;

public class AboutActivity extends AppBaseActivity {

    /**
     * Shown with a "v" prefix, so the label reads "v4.1.0".
     */
    public final static String VERSION_TEXT = "4.1.0";

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;
    @BindView(R.id.iv_weibo)
    ImageView iv_weibo;
    @BindView(R.id.tv_channel)
    TextView tv_channel;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        // Binding has to follow setContentView, because the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        tv_version.setText("v" + VERSION_TEXT);
        String wx_image = "http://api.app.example/public/wechat.png";
        // Glide loads the image asynchronously, and the placeholder drawable stays visible until
        // the download finishes.
        GlideApp.with(AboutActivity.this)
                .load(wx_image)
                .placeholder(R.drawable.icon_head_image_default)
                .into(iv_wx);

        String weibo_image = "http://api.app.example/public/weibo.png";
        // Loaded the same way as the image above, with the same placeholder.
        GlideApp.with(AboutActivity.this)
                .load(weibo_image)
                .placeholder(R.drawable.icon_head_image_default)
                .into(iv_weibo);

        String channel = AppStringUtils.getChannel();
        // Whatever the helper returns is shown as is; a null value leaves the TextView empty.
        tv_channel.setText(channel);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

}
