/*
 * Base for multi-type lists whose TYPE_HEADER items span the full row in grid or staggered
 * layouts, while TYPE_DATA items do not; subclasses register their layouts in addItemTypes.
 */
package com.belnetec.fragment.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belnetec.widget.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class BaseHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    public BaseHeaderAdapter(List<T> data) {
        super(data);
        // Called from this constructor before subclass field initializers run, so implementations
        // must not depend on their own instance fields.
        addItemTypes();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_HEADER);

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_HEADER);
    }

    /**
     * 往BaseQuickAdapter init()方法添加Item布局
     */
    protected abstract void addItemTypes();
}
