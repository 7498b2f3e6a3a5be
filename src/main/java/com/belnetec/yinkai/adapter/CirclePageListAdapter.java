/*
 * Lists forum circles in one of two row styles chosen when the adapter is built, not per item, so
 * onCreateViewHolder ignores viewType. Nav rows stack a 44dp icon over a one-line name in a fixed
 * 80dp cell. Hot rows put a 48dp icon beside a bold name and a marquee line for the hot post
 * title. Binding loads the icon with Glide, sets the texts and routes taps to the optional
 * ClickListener by adapter position. The data list is owned here and changed through clear and
 * addAll, which do not notify.
 */
package com.belnetec.yinkai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.yinkai.base.BaseAdapter;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.utils.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 好孕圈首页的圈子列表：TYPE_NAV 横向导航（图标 + 名称），TYPE_HOT 热门圈子（图标、名称、滚动的热帖标题）
 */
public class CirclePageListAdapter extends BaseAdapter<CirclePageListAdapter.ViewHolder> {
    public static final int TYPE_NAV = 100;
    public static final int TYPE_HOT = 200;

    /**
     * Fixed for the adapter's life; any value other than TYPE_NAV builds hot rows.
     */
    private final int type;
    private final ArrayList<ForumConfig.Model> list = new ArrayList<>();
    private ClickListener clickListener;
    /**
     * Read on every bind; true lets hot titles scroll, false stops them on rows bound afterwards.
     */
    private boolean flipping = true;

    public CirclePageListAdapter(int type) {
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int padding = DensityUtil.dip2px(context, 10);
        LinearLayout item = new LinearLayout(context);
        item.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView name = new TextView(context);
        name.setTextColor(0xFF333333);
        // Stays null for nav rows; onBindViewHolder uses that null to skip the hot title.
        TextView hot = null;
        if (type == TYPE_NAV) {
            int size = DensityUtil.dip2px(context, 44);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            // A fixed 80dp width keeps every nav cell the same size whatever the name length; long
            // names are cut with an ellipsis.
            item.setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dip2px(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            name.setTextSize(13);
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            name.setPadding(0, padding / 2, 0, 0);
            item.addView(name);
        } else {
            int size = DensityUtil.dip2px(context, 48);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            name.setTextSize(15);
            name.getPaint().setFakeBoldText(true);
            texts.addView(name);
            hot = new TextView(context);
            hot.setTextSize(13);
            hot.setTextColor(0xFF999999);
            hot.setSingleLine(true);
            hot.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 scrolls the title without end.
            hot.setMarqueeRepeatLimit(-1);
            texts.addView(hot);
            item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return new ViewHolder(item, icon, name, hot);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ForumConfig.Model model = list.get(position);
        // Glide bound to the icon view replaces any earlier load on that view when the holder is
        // recycled.
        Glide.with(holder.icon).load(model.getIcon_path()).into(holder.icon);
        holder.name.setText(model.getCategory_name());
        if (holder.hot != null) {
            holder.hot.setText(model.getHot_title());
            // 选中的 TextView 才跑马灯
            holder.hot.setSelected(flipping);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Read at tap time; may be RecyclerView.NO_POSITION while the row is being
                    // removed.
                    clickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ForumConfig.Model getItem(int position) {
        return list.get(position);
    }

    public List<ForumConfig.Model> getAll() {
        // Returns the backing list itself, so changes made through it change the adapter's data
        // without notifying.
        return list;
    }

    public void clear() {
        list.clear();
    }

    public void addAll(List<ForumConfig.Model> models) {
        // A null list throws NullPointerException from ArrayList.addAll.
        list.addAll(models);
    }

    /**
     * 页面隐藏时停止热帖标题滚动，显示时恢复（调用方随后 notifyDataSetChanged）
     */
    public void setFlipping(boolean flipping) {
        // Rows already on screen keep their scrolling state until they are bound again.
        this.flipping = flipping;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView hot;

        /**
         * hot is null for nav rows.
         */
        ViewHolder(View itemView, ImageView icon, TextView name, TextView hot) {
            super(itemView);
            this.icon = icon;
            this.name = name;
            this.hot = hot;
        }
    }
}
