/*
 * Row holder for CommonAdapter that wraps one inflated item view and caches its child views by id.
 * Repeated lookups during binding therefore skip findViewById after the first hit. setText returns
 * the holder so calls can be chained.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * CommonAdapter 的 ViewHolder，按 id 缓存子控件
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * convertView 为空时把 layoutId 加载进 parent（不添加），否则复用它
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // With attachToRoot false, parent only supplies layout parameters; RecyclerView adds the
        // view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new ViewHolder(context, convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, which counts as a miss, so that id is searched again on every
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        // viewId must name a TextView or a subclass; otherwise the cast throws ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
