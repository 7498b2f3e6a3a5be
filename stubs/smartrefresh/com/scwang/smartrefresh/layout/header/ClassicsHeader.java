/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a header that shows one line of text per state (the texts are settable statics). */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_LOADING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";

    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(DensityUtil.dp2px(60));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, lp);
        onStateChanged(STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Only the title text changes; the library's ClassicsHeader also shows an arrow, a progress
     * icon and a last-update time line.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case STATE_LOADING:
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            case STATE_FINISH:
                mTitleText.setText(REFRESH_HEADER_FINISH);
                break;
            default:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
        }
    }
}
