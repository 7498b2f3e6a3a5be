/*
 * Adapts a database Cursor to a RecyclerView. The row count is the cursor's count, and each bind
 * moves the cursor to that row before handing it to the subclass. When the flags include
 * FLAG_REGISTER_CONTENT_OBSERVER, an observer registered on the cursor calls onContentChanged on
 * the main thread.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 直接绑定 SQLite Cursor 的 RecyclerView 适配器；
 * flags 含 FLAG_REGISTER_CONTENT_OBSERVER 时，数据变化会回调 onContentChanged
 */
public abstract class RecyclerViewCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A bit mask tested with AND, so other bits are ignored; flags 0x03, for example, still
     * register the observer.
     */
    public static final int FLAG_REGISTER_CONTENT_OBSERVER = 0x02;

    protected Context mContext;
    protected Cursor mCursor;

    public RecyclerViewCursorAdapter(Context context, Cursor cursor, int flags) {
        mContext = context;
        mCursor = cursor;
        if (cursor != null && (flags & FLAG_REGISTER_CONTENT_OBSERVER) != 0) {
            cursor.registerContentObserver(new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    onContentChanged();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // If the cursor is null or cannot move to that row, the holder is left as it was.
        if (mCursor != null && mCursor.moveToPosition(position)) {
            onBindViewHolder(holder, mCursor);
        }
    }

    @Override
    public int getItemCount() {
        return mCursor == null || mCursor.isClosed() ? 0 : mCursor.getCount();
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    protected abstract void onContentChanged();
}
