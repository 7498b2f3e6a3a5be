/*
 * Base RecyclerView adapter that only adds a position-based item click callback.
 */
package com.belnetec.yinkai.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface ClickListener{
        void onItemClick(int position);
    }
}
