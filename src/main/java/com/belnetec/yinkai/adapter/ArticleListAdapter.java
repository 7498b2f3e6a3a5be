/*
 * Shows article titles in a RecyclerView, one code-built TextView per row, and reports taps by
 * adapter position; the caller looks up the Article with getItem. The list is owned here and
 * changed only through clear and addAll, and neither of them notifies, so the caller must call a
 * notify method afterwards.
 */
package com.belnetec.yinkai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.entity.Article;
import com.belnetec.yinkai.base.BaseAdapter;
import com.belnetec.yinkai.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表，每行显示标题，点击回调位置
 */
public class ArticleListAdapter extends BaseAdapter<ArticleListAdapter.ViewHolder> {
    private final List<Article> list = new ArrayList<>();
    /**
     * May be null; taps are then ignored.
     */
    private final ClickListener listener;

    public ArticleListAdapter(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = DensityUtil.dip2px(context, 15);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(16);
        textView.setTextColor(0xFF333333);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getArticle_title());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read at tap time so it matches the current data; it can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public Article getItem(int position) {
        return list.get(position);
    }

    public void clear() {
        list.clear();
    }

    public void addAll(List<Article> articles) {
        // A null list is ignored rather than added.
        if (articles != null) {
            list.addAll(articles);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(TextView itemView) {
            super(itemView);
            // The row view is the title view itself.
            tv_title = itemView;
        }
    }
}
