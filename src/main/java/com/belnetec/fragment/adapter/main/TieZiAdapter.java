/*
 * Binds Forum posts to rows of the layout passed in, through BaseQuickAdapter. Because convert
 * sets no views, each row shows the layout exactly as inflated.
 */
package com.belnetec.fragment.adapter.main;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnetec.entity.Forum;

import java.util.List;

/**
 * 帖子
 */
public class TieZiAdapter extends BaseQuickAdapter<Forum, BaseViewHolder> {

    public TieZiAdapter(int layoutResId, @Nullable List<Forum> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Forum item) {
    }
}
