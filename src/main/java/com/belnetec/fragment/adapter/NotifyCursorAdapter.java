/*
 * Shows notification rows from a database Cursor, binding only the title column into each row. A
 * single adapter instance is the click listener for every row. The title is stored as the row
 * view's tag when the row is bound. onClick reads the tag back and forwards it to the listener set
 * through setOnItemClickListener. Clicks that happen before a listener is set are dropped.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.R;

/**
 * 通知
 */
public class NotifyCursorAdapter extends RecyclerViewCursorAdapter<NotifyCursorAdapter.ViewHolder>
        implements View.OnClickListener {

    /**
     * Stays null until setOnItemClickListener is called, and onClick checks it before forwarding.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private Context context;


    public NotifyCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final NotifyCursorAdapter.ViewHolder holder, Cursor cursor) {
        String title = cursor.getString(cursor.getColumnIndex("title"));
        holder.tv_title.setText(title);
        // Every row shares this adapter as its listener, so the tag is the only way onClick learns
        // which title was tapped. The tag must stay a String for the cast in onClick.
        holder.itemView.setTag(title);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public NotifyCursorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the parent supply layout params while RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_notify_notification, parent, false);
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
        public LinearLayout ll;
        public TextView tv_title;
        public TextView tv_content;
        public TextView tv_time;
        public View v_badge;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll = itemView.findViewById(R.id.ll);
            v_badge = itemView.findViewById(R.id.v_badge);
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
