/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a footer that shows one line of text per state, or "no more data". */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    private final TextView mTitleText;
    private boolean mNoMoreData;
    private int mState;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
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

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        onStateChanged(mState);
    }

    @Override
    public void onStateChanged(int state) {
        mState = state;
        // Only a centred title is shown; the library's ClassicsFooter also shows an arrow and a
        // progress icon beside it.
        if (mNoMoreData) {
            mTitleText.setText("没有更多数据了");
            return;
        }
        switch (state) {
            case STATE_RELEASE:
                mTitleText.setText("释放立即加载");
                break;
            case STATE_LOADING:
                mTitleText.setText("正在加载...");
                break;
            case STATE_FINISH:
                mTitleText.setText("加载完成");
                break;
            default:
                mTitleText.setText("上拉加载更多");
                break;
        }
    }
}
