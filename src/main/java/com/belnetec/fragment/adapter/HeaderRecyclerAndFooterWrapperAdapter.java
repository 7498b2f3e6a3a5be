/*
 * Wraps another RecyclerView adapter so that the list shows header rows first, then the inner
 * adapter's items, then footer rows. Each header is stored as a one-entry map from an integer id
 * to a data object, under a view-type key counting up from 1000000. Each footer is stored as a
 * ready-made View under a key counting up from 2000000. getItemViewType, onCreateViewHolder and
 * onBindViewHolder route each position or view type through these keys: headers are built from
 * their stored id and filled by the subclass's onBindHeaderHolder, footers are shown as is, and
 * all other positions go to the inner adapter with the header count subtracted. When attached, the
 * adapter makes headers and footers span the full width of grid and staggered-grid layouts.
 */
package com.belnetec.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 带头部和底部的wrapper
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 基本的头部类型(shu)
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;
    // 基本的底部类型(shu)
    private static final int BASE_ITEM_TYPE_FOOTER = 2000000;

    // 用来存放头部View的集合
    private SparseArrayCompat<SparseArrayCompat> mHeaderDatas = new SparseArrayCompat<SparseArrayCompat>();

    // 用来存放底部View的集合
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<View>();

    // 内部包裹的Adapter
    protected RecyclerView.Adapter mInnerAdapter;

    /**
     * 构造方法，将需要包裹的Adapter传入
     */
    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        // The inner adapter may be null; item counting then treats it as empty.
        this.mInnerAdapter = adapter;
    }

    /**
     * 获取头部数量
     */
    public int getHeaderViewCount() {
        return mHeaderDatas.size();
    }

    /**
     * 获取尾部数量
     */
    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    /**
     * 获取列表adapter的数量
     */
    private int getInnerItemCount() {
        return mInnerAdapter != null ? mInnerAdapter.getItemCount() : 0;
    }

    /**
     * 判断该position底下是否有头部
     */
    public boolean isHeaderViewPos(int pos) {
        // Headers occupy positions 0 to headerCount-1. With 2 headers, positions 0 and 1 are
        // headers and position 2 is the first inner item.
        return getHeaderViewCount() > pos;
    }

    /**
     * 判断该position底下是否有底部
     */
    public boolean isFooterViewPos(int pos) {
        // With 2 headers and 5 inner items, positions 7 and above are footers. With no inner
        // adapter, footers start right after the headers.
        return pos >= getHeaderViewCount() + getInnerItemCount();
    }

    /**
     * 添加头部文件
     */
    public void addHeaderView(int imgPhoto, Object data) {
        SparseArrayCompat s = new SparseArrayCompat();
        s.put(imgPhoto, data);

        // The key is the current header count plus 1000000, so the first header gets 1000000 and
        // the second 1000001. That key is also the row's view type.
        mHeaderDatas.put(mHeaderDatas.size() + BASE_ITEM_TYPE_HEADER, s);
    }

    /***
     * 设置头部
     * @param imgPhoto  原型绝对Id
     * @param data 内容，字符串或者set对象
     */
    public void setHeaderView(int imgPhoto, Object data) {
        boolean isFirst = false;
        // Every header whose single id equals imgPhoto has its data replaced in place. A new
        // header is appended only when none matched, so this method never adds a second header
        // with the same id.
        for (int i = 0; i < mHeaderDatas.size(); i++) {
            SparseArrayCompat<Object> objectSparseArrayCompat = mHeaderDatas.valueAt(i);

            if (imgPhoto == objectSparseArrayCompat.keyAt(0)) {
                objectSparseArrayCompat.setValueAt(0, data);
                isFirst = true;
            }
        }
        if (!isFirst) {
            addHeaderView(imgPhoto, data);
        }
    }

    /***
     * 设置头部
     * @param imgPhoto  原型绝对Id
     * @param data 内容，字符串或者set对象
     * @param order 顺序
     */
    public void setHeaderView(int order, int imgPhoto, Object data) {
        // order is an index among the headers. A replacement puts a new one-entry map at that
        // index and keeps the existing view-type key. When order is equal to or above the count,
        // both branches append, so the header lands at the end. For example, with 1 header, order
        // 3 adds it at index 1.
        if (mHeaderDatas.size() > order) {
            SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
            sparseArrayCompat.put(imgPhoto, data);
            mHeaderDatas.setValueAt(order, sparseArrayCompat);
        } else if (mHeaderDatas.size() == order) {
            addHeaderView(imgPhoto, data);
        } else {
            addHeaderView(imgPhoto, data);
        }
    }


    /***
     * 添加底部
     */
    public void addFooterView(View view) {
        // Keys come from the current size. Entries are only ever added or cleared all at once,
        // which keeps the keys distinct: 2000000, 2000001, and so on.
        mFooterViews.put(mFooterViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    /***
     * 清除头部
     */
    public void clearHeaderView() {
        // None of these mutators notifies the RecyclerView, so the caller must refresh the list
        // after changing headers or footers.
        mHeaderDatas.clear();
    }

    /***
     * 清除底部
     */
    public void clearFooterView() {
        mFooterViews.clear();
    }

    /***
     * 设置底部
     */
    public void setFooterView(View view) {
        // Clearing first leaves exactly one footer, under key 2000000.
        clearFooterView();
        addFooterView(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // Header rows report their own key as view type, footers their 2000000-based key, and
            // inner rows the wrapped Adapter's type.
            return mHeaderDatas.keyAt(position);
        } else if (isFooterViewPos(position)) {
            // With 2 headers and 5 inner items, position 8 is footer index 1, whose key is
            // 2000001.
            return mFooterViews.keyAt(position - getHeaderViewCount() - getInnerItemCount());
        }
        // An inner row's position is shifted down by the header count, so position 2 with 2
        // headers asks the inner adapter about its item 0.
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the view type is known here, so it is looked up as a header key and then as a
        // footer key. Inner view types must avoid these key values, or their rows would be built
        // as headers or footers.
        if (mHeaderDatas.get(viewType) != null) {
            // A header holder is obtained through ViewHolder.get using the header's single stored
            // id.
            return ViewHolder.get(viewGroup.getContext(), null, viewGroup, mHeaderDatas.get(viewType).keyAt(0), -1);
        } else if (mFooterViews.get(viewType) != null) {
            // The stored footer View itself becomes the holder's item view.
            return new ViewHolder(viewGroup.getContext(), mFooterViews.get(viewType));
        }
        return mInnerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // The row's view type finds its one-entry map again. The map's only id and the value
            // under it go to onBindHeaderHolder.
            int imgPhoto = mHeaderDatas.get(getItemViewType(position)).keyAt(0);
            onBindHeaderHolder((ViewHolder) holder, position, imgPhoto, mHeaderDatas.get(getItemViewType(position)).get(imgPhoto));
            return;
        }
        if (isFooterViewPos(position)) {
            // Footer views are shown as added and are never bound.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    /**
     * Subclasses fill a header row from the id and data given to addHeaderView or setHeaderView.
     */
    protected abstract void onBindHeaderHolder(ViewHolder viewHolder, int position, int imgPhoto, Object data);

    @Override
    public int getItemCount() {
        // Total rows are headers plus inner items plus footers. For example, 2 + 5 + 1 gives 8.
        return getInnerItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The attach call is forwarded first, so the inner adapter sees the RecyclerView before
        // the span lookup is replaced.
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The existing lookup is captured so inner items keep their own span sizes under the
            // new lookup.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer types take the whole span count, one full row each. Inner
                    // rows defer to the earlier lookup, or take 1 span if there was none.
                    int viewType = getItemViewType(position);
                    if (mHeaderDatas.get(viewType) != null) { // 如果是头部
                        return gridLayoutManager.getSpanCount();
                    } else if (mFooterViews.get(viewType) != null) { // 底部
                        return gridLayoutManager.getSpanCount();
                    }

                    if (spanSizeLookup != null) { // 如果是列表
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);
        // A staggered grid has no span lookup, so full span is set on each header or footer's
        // layout params as it attaches.
        int pos = holder.getLayoutPosition();
        if (isHeaderViewPos(pos) || isFooterViewPos(pos)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

}
