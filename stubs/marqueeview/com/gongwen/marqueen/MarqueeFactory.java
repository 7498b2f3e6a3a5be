/* Stand-in for MarqueeView (com.gongwen.marqueen): turns each data item into the view a MarqueeView flips through. */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<E> mDataList = new ArrayList<>();
    protected List<T> mViews = new ArrayList<>();
    private MarqueeView mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        mDataList = datas == null ? new ArrayList<E>() : datas;
        mViews.clear();
        for (E data : mDataList) mViews.add(generateMarqueeItemView(data));
        if (mMarqueeView != null) mMarqueeView.showViews();
    }

    List<T> getMarqueeViews() {
        return mViews;
    }

    List<E> getData() {
        return mDataList;
    }

    void attachedToMarqueeView(MarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
