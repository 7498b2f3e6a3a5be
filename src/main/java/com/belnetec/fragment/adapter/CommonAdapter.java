/*
 * Base for single-layout RecyclerView adapters backed by a plain list. Each row inflates mLayoutId
 * through ViewHolder.get, and binding hands the holder and the item at that position to the
 * subclass's convert. An optional listener receives clicks and long clicks on the whole row,
 * together with the item and its index.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 单一布局的通用列表适配器：子类在 convert 里把一条数据填进 ViewHolder
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing no convert view makes ViewHolder.get inflate a fresh row every time a holder is
        // created.
        return ViewHolder.get(mContext, null, parent, mLayoutId, -1);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        convert(holder, mDatas.get(position));
        // The listener is read at bind time, so set it before rows are bound; rows already bound
        // get no click handlers until they are bound again.
        if (mOnItemClickListener != null) {
            // position 是本适配器数据里的下标（外层包了头部时也一样）
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
                }
            });
            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Only swaps the reference and returns this for chaining; call a notify method afterwards so
     * the list redraws.
     */
    public CommonAdapter<T> setDatas(List<T> datas) {
        mDatas = datas;
        return this;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(ViewHolder holder, T t);
}
