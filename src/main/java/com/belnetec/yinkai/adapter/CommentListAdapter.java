/*
 * Shows the user's comments in code-built rows: a name line with relative time, the comment text,
 * and a gray one-line strip with the post title. The type given at construction decides the header
 * text and whether a tap on the name reports the commenter. A row tap always reports the post id
 * and title to the optional OnItemClick. The constructor copies the given list, and later changes
 * go through clear and addAll, which do not notify.
 */
package com.belnetec.yinkai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.entity.Comment;
import com.belnetec.utils.FormatUtils;
import com.belnetec.yinkai.utils.DensityUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论（type 1 收到的，2 发出的）：评论人、时间、内容，下面是所评的帖子标题
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    private final List<Comment> list = new ArrayList<>();
    private final int type;
    private OnItemClick onItemClick;

    public CommentListAdapter(List<Comment> list, int type) {
        if (list != null) {
            // Copies the entries, so later changes to the caller's list do not reach the adapter;
            // a null list starts it empty.
            this.list.addAll(list);
        }
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = DensityUtil.dip2px(context, 15);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(padding, padding, padding, padding);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout top = new LinearLayout(context);
        TextView tv_name = new TextView(context);
        tv_name.setTextSize(14);
        tv_name.setTextColor(0xFF4D4D4D);
        // Zero width with weight 1 lets the name take the free space and keeps the time at the
        // right end.
        top.addView(tv_name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tv_time = new TextView(context);
        tv_time.setTextSize(12);
        tv_time.setTextColor(0xFF999999);
        top.addView(tv_time);
        item.addView(top);

        TextView tv_content = new TextView(context);
        tv_content.setTextSize(15);
        tv_content.setTextColor(0xFF333333);
        tv_content.setPadding(0, padding / 2, 0, padding / 2);
        item.addView(tv_content);

        TextView tv_post = new TextView(context);
        tv_post.setTextSize(13);
        tv_post.setTextColor(0xFF666666);
        tv_post.setBackgroundColor(0xFFF5F5F5);
        tv_post.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        tv_post.setSingleLine(true);
        item.addView(tv_post);
        return new ViewHolder(item, tv_name, tv_time, tv_content, tv_post);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Comment comment = list.get(position);
        // Type 1 shows the commenter's name; any other type shows a fixed label.
        holder.tv_name.setText(type == 1 ? comment.getUser_name() + " 评论了你" : "我的评论");
        try {
            // Timeline is in seconds and is scaled to milliseconds, e.g. 60 becomes 60000; the
            // long literal keeps the product from overflowing int.
            holder.tv_time.setText(FormatUtils.getRelativeTimeSpanString(comment.getTimeline() * 1000L));
        } catch (ParseException e) {
            // A time that cannot be parsed shows a dash instead of failing the bind.
            holder.tv_time.setText("-");
        }
        holder.tv_content.setText(comment.getContent());
        holder.tv_post.setText("原帖：" + comment.getPost_title());
        // The listener is set on every bind so it captures this row's comment.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name taps are reported only for type 1, where the header shows the commenter's
                // name.
                if (onItemClick != null && type == 1) {
                    onItemClick.onCommentWho(comment.getUser_id());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // Passes the comment's pid as the thread id together with the post title.
                    onItemClick.onItemView(comment.getPid(), comment.getPost_title());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Does not notify; call notifyDataSetChanged after clear and addAll.
     */
    public void clear() {
        list.clear();
    }

    public void addAll(List<Comment> comments) {
        // A null list throws NullPointerException from ArrayList.addAll.
        list.addAll(comments);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_time;
        final TextView tv_content;
        final TextView tv_post;

        ViewHolder(View itemView, TextView tv_name, TextView tv_time, TextView tv_content, TextView tv_post) {
            super(itemView);
            this.tv_name = tv_name;
            this.tv_time = tv_time;
            this.tv_content = tv_content;
            this.tv_post = tv_post;
        }
    }

    public interface OnItemClick {
        /**
         * 点评论人
         */
        void onCommentWho(String userId);

        /**
         * 点评论，打开所在帖子
         */
        void onItemView(String threadId, String title);
    }
}
