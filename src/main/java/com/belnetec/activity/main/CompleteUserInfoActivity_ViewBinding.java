/*
 * ButterKnife-style binding for CompleteUserInfoActivity: the constructor finds four required
 * views under a root view, assigns the avatar and nickname views to activity fields, and routes
 * each view's click to an activity method. unbind nulls those fields and detaches every listener,
 * and it throws if it is called a second time.
 */
package com.belnetec.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnetec.R;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
    private CompleteUserInfoActivity target;

    /**
     * The four views are kept only so unbind can remove their click listeners.
     */
    private View ivHeadView;
    private View tvNikeNameContentView;
    private View tvSubmitView;
    private View tvNextView;

    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
        // The decor view serves as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onHeadImage'");
        target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeadImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nike_name_content, "field 'tv_nike_name_content' and method 'tv_nike_name_content'");
        target.tv_nike_name_content = Utils.castView(view, R.id.tv_nike_name_content, "field 'tv_nike_name_content'", TextView.class);
        tvNikeNameContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_nike_name_content();
            }
        });

        // Submit and next have no activity fields; they are looked up only to attach click
        // handlers.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        tvSubmitView = view;
        // The debouncing listener ignores repeat taps in quick succession, so a double tap cannot
        // send two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        CompleteUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two bound fields are nulled, because the other views were never assigned to the
        // activity.
        target.iv_head = null;
        target.tv_nike_name_content = null;

        // Removing each listener drops the anonymous class's reference to the cleared activity.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvNikeNameContentView.setOnClickListener(null);
        tvNikeNameContentView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
