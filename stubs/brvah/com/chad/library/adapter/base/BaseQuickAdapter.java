/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter over a data list that binds
   each item through convert(), with a header row, a footer row, an empty view, a load-more row (the listener is called
   when that row comes into view) and item / child click listeners. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOADING_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeadAndEmptyEnable;

    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemChildLongClickListener mOnItemChildLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataAdded(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataAdded(newData.size());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        if (mData.size() == newData.size()) {
            // the list was empty: the empty view goes away
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        }
    }

    private void notifyDataAdded(int count) {
        if (mData.size() == count) {
            // the list was empty: the empty view goes away
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - count, count);
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
            notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
        }
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding a second time just replaces the RecyclerView, while BRVAH throws a
        // RuntimeException when one is already bound.
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    // ---- header / footer / empty view ----

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) mHeaderLayout = newRowLayout(header.getContext());
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout == null) return;
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newRowLayout(footer.getContext());
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public void setEmptyView(int layoutResId) {
        ViewGroup parent = mRecyclerView;
        Context context = parent != null ? parent.getContext() : mContext;
        setEmptyView(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            int height = lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height;
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    private boolean isEmptyShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        return !mNextLoadEnable && mLoadMoreView.isLoadEndGone() ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mNextLoadEnable = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) return;
        mNextLoadEnable = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        if (mLoadMoreView.isLoadEndGone()) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /** Turns load-more off when the first page does not fill the RecyclerView (checked after its next layout). */
    public void disableLoadMoreIfNotFullPage() {
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        final LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (manager.findFirstCompletelyVisibleItemPosition() <= 0
                        && manager.findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
                    mLoadMoreEnable = false;
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void bindLoadMore(K holder) {
        // Loading is requested only when the load-more row is bound, while BRVAH also requests it
        // as items within setPreLoadNumber rows of the end are bound.
        if (mNextLoadEnable && mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
            // the listener runs after this layout pass, as it usually changes the data
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
        mLoadMoreView.convert(holder);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return mHeadAndEmptyEnable && getHeaderLayoutCount() == 1 ? 2 : 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyShown()) {
            return mHeadAndEmptyEnable && getHeaderLayoutCount() == 1 && position == 0 ? HEADER_VIEW : EMPTY_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        if (index < mData.size()) return getDefItemViewType(index);
        return index - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(mLoadMoreView.createView(parent));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(getLoadMoreViewPosition());
                        }
                    }
                });
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    private void bindItemClick(final K holder) {
        if (mOnItemClickListener == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Always builds a plain BaseViewHolder and casts it to K, while BRVAH builds the adapter's own
     * K subclass by reflection, so a custom holder type fails here with a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    /**
     * Full-width fixed rows are set up only for a GridLayoutManager, while BRVAH also spans them
     * across a StaggeredGridLayoutManager when they are attached.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedViewType(getItemViewType(position)) ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    OnItemChildLongClickListener getOnItemChildLongClickListener() {
        return mOnItemChildLongClickListener;
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }
}
