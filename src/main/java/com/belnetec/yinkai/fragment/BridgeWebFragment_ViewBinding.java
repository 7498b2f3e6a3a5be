/*
 * Connects BridgeWebFragment's annotated view fields and its two click methods to views found in
 * the fragment's layout, and clears them in unbind. Every field is looked up by id in source. The
 * back image is wired to goBack and the left text to finish, each through a debouncing listener.
 * Only these two views are kept, since they are the only ones whose listeners unbind must remove.
 */
package com.belnetec.yinkai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeX5WebView;

public class BridgeWebFragment_ViewBinding implements Unbinder {

    private BridgeWebFragment target;

    private View viewTitleLeftImg;
    private View viewTitleLeftText;

    /**
     * source must be the inflated fragment layout; any required id that is missing or of another
     * type throws during binding.
     */
    public BridgeWebFragment_ViewBinding(BridgeWebFragment target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source , R.id.title_layout, "field 'rlTitle'", RelativeLayout.class);
        // The back image is both a field and a click target, so it is found once and then cast to
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.title_left_img, "field 'ivTitleLeft' and method 'goBack'");
        target.ivTitleLeft = Utils.castView(view, R.id.title_left_img, "field 'ivTitleLeft'", ImageView.class);
        viewTitleLeftImg = view;
        // Debouncing ignores a tap that arrives before the previous one was handled, so a quick
        // double tap goes back only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'ivTitleRight'", ImageView.class);
        target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "field 'tvLeftText' and method 'finish'");
        target.tvLeftText = Utils.castView(view, R.id.title_left_text, "field 'tvLeftText'", TextView.class);
        viewTitleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'tvTitleRight'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'bridgeWebView'", BridgeX5WebView.class);
    }

    @Override
    public void unbind() {
        BridgeWebFragment target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Afterwards the fragment's view fields are null, so methods such as reload that check
        // bridgeWebView for null skip the web view.
        target.rlTitle = null;
        target.ivTitleLeft = null;
        target.ivTitleRight = null;
        target.tvTitleText = null;
        target.tvLeftText = null;
        target.tvTitleRight = null;
        target.progressBar = null;
        target.refreshLayout = null;
        target.bridgeWebView = null;

        // Removing the listeners stops these views from calling back into the fragment.
        viewTitleLeftImg.setOnClickListener(null);
        viewTitleLeftImg = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
