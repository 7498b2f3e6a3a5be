/*
 * Lists saved search terms from a Cursor's name column, with one TextView per row. The adapter
 * itself listens for taps on each text view. The name is kept in the view's tag during binding,
 * and onClick passes it to the registered listener, or does nothing if none is set.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.R;

/**
 * 搜索记录
 */
public class SearchCursorAdapter extends RecyclerViewCursorAdapter<SearchCursorAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;

    public SearchCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, Cursor cursor) {
        TextView tv_name = holder.tv_name;
        String name = cursor.getString(cursor.getColumnIndex("name"));
        tv_name.setText(name);
        // The listener sits on the TextView, which is also the whole row, so the tag set next is
        // what onClick reads.
        tv_name.setOnClickListener(this);
        tv_name.setTag(name);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_text, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick((String) view.getTag());
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated layout must itself be a TextView, otherwise this cast
            // throws.
            tv_name = (TextView) itemView;
        }

    }

    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String keyword);
    }

    @Override
    protected void onContentChanged() {

    }
}
