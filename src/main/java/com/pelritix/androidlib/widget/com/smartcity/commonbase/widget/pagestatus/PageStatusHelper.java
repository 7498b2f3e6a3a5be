/*
 * Shows a status view in place of a bound content view. refreshPageStatus picks a
 * ViewStatusInterface implementation from the type of the content view's parent. It restores the
 * content when the status view changes, then adds the new view with the Builder's LayoutParams.
 * Status views are made lazily, once per code, and cached. Click handlers read the listener fields
 * at click time, so listeners set later still work. bindView must come first, and the content view
 * must already have a ViewGroup parent.
 */
package com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelritix.androidlib.utils.TErrorCode;
import com.pelritix.androidlib.widget.LoadingGifView;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp.ConstraintLayoutViewStatusImp;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp.FrameLayoutViewStatusImp;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp.LinearLayoutViewStatusImp;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp.RelativeLayoutViewStatusImp;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp.ViewGroupViewStatusImp;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.imp.ViewStatusInterface;

/**
 * 在内容视图的位置上切换显示：0 出错、2 加载中、3 网络异常、4 空数据、5（及其他）内容本身。
 * 状态视图加在内容视图的父布局里，按父布局类型摆放。
 */
public class PageStatusHelper {

    private final Context context;
    private final Builder builder;
    /**
     * Set by bindView; while null, refreshPageStatus does nothing.
     */
    private View contentView;
    /**
     * 下标即状态码
     */
    private final View[] statusViews = new View[5];
    /**
     * The status view now shown, or null while the content itself is shown.
     */
    private View currentStatusView;
    private OnErrorClickListener onErrorClickListener;
    private OnEmptyClickListener onEmptyClickListener;

    public PageStatusHelper(Context context, Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void bindView(View contentView) {
        this.contentView = contentView;
    }

    public void setOnErrorClickListener(OnErrorClickListener onErrorClickListener) {
        this.onErrorClickListener = onErrorClickListener;
    }

    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        this.onEmptyClickListener = onEmptyClickListener;
    }

    public void refreshPageStatus(int status) {
        // With no bound view or no ViewGroup parent nothing can be placed, so the call is ignored
        // and the current status stays.
        if (contentView == null || !(contentView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewStatusInterface imp = getImp((ViewGroup) contentView.getParent());
        View statusView = getStatusView(status);
        // Trace: refreshing 2 then 4 first restores the content from the loading view, then adds
        // the empty view. Refreshing 4 twice skips the restore and calls addStatusView again with
        // the same view.
        if (currentStatusView != null && currentStatusView != statusView) {
            imp.showContentView(contentView, currentStatusView);
        }
        currentStatusView = statusView;
        // Code 5 or any other code leaves statusView null, so after the restore only the content
        // shows.
        if (statusView != null) {
            imp.addStatusView(contentView, statusView, builder.layoutParams);
        }
    }

    /**
     * Subclasses match their base class: a ScrollView, which extends FrameLayout, gets the
     * FrameLayout implementation, and any unlisted ViewGroup gets the generic one.
     */
    private static ViewStatusInterface getImp(ViewGroup parent) {
        if (parent instanceof ConstraintLayout) {
            return new ConstraintLayoutViewStatusImp();
        } else if (parent instanceof LinearLayout) {
            return new LinearLayoutViewStatusImp();
        } else if (parent instanceof RelativeLayout) {
            return new RelativeLayoutViewStatusImp();
        } else if (parent instanceof FrameLayout) {
            return new FrameLayoutViewStatusImp();
        }
        return new ViewGroupViewStatusImp();
    }

    private View getStatusView(int status) {
        // Only 0, 2, 3 and 4 have views; 1, 5, negative and larger codes return null, which also
        // keeps the array index in range.
        if (status != 0 && status != 2 && status != 3 && status != 4) {
            return null;
        }
        // Each code keeps the same view for the helper's lifetime.
        if (statusViews[status] == null) {
            statusViews[status] = createStatusView(status);
        }
        return statusViews[status];
    }

    private View createStatusView(int status) {
        switch (status) {
            case 2:
                return new LoadingGifView(context);
            case 4:
                // With a null parent, layout attributes on the root of the layout are not applied;
                // placement comes from builder.layoutParams.
                View emptyView = LayoutInflater.from(context).inflate(builder.emptyLayout, null);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at click time, so a listener set after the view exists
                        // still gets the click.
                        if (onEmptyClickListener != null) {
                            onEmptyClickListener.onEmptyClick(v);
                        }
                    }
                });
                return emptyView;
            // Covers codes 0 and 3, the only other codes getStatusView lets through.
            default:
                TextView errorView = new TextView(context);
                errorView.setGravity(Gravity.CENTER);
                errorView.setTextColor(Color.GRAY);
                // Code 3 takes its text from TErrorCode's NET_ERROR message; code 0 shows a fixed
                // retry prompt.
                errorView.setText(status == 3 ? TErrorCode.getErrorMsg(TErrorCode.NET_ERROR, TErrorCode.getInstance()) : "加载失败，点击重试");
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Codes 0 and 3 both report to the same error listener.
                        if (onErrorClickListener != null) {
                            onErrorClickListener.onErrorClick(v);
                        }
                    }
                });
                return errorView;
        }
    }
}
