/*
 * Fills one vlayout row with a horizontal strip of Hot_Forum entries, each an icon and a category
 * name, built as child views of a LinearLayout rather than as RecyclerView items. Each bind clears
 * the strip and rebuilds it from the list passed at construction. A tap on an entry passes that
 * entry's open URL and category name to NavClickListener. Entry width comes from the current
 * display width, read through the window manager on each rebuild.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class LuckyCircleAdapter_Hot extends DelegateAdapter.Adapter<LuckyCircleAdapter_Hot.ViewHolder> {
    private Context context;
    private List<Hot_Forum> list;
    private LayoutHelper layoutHelper;
    private NavClickListener navClickListener;

    public LuckyCircleAdapter_Hot(List<Hot_Forum> list, Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // Keeps the caller's list reference, so changes to it appear on the next bind.
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fragment_h_scroll_hot, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        updateViewItem(list, holder.ll);
    }

    public void setOnItemClickListener(NavClickListener navClickListener) {
        this.navClickListener = navClickListener;
    }

    private void updateViewItem(List<Hot_Forum> list, LinearLayout linearLayout) {
        // Clearing first keeps a rebind from adding a second copy of every entry.
        linearLayout.removeAllViews();

        // One LayoutParams object is shared by every entry, so all of them get the same 8dp
        // margins and the same width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8), DensityUtil.dip2px(context, 8));
        // The division runs before the multiply, on integers; a 1080px-wide display gives 1080 / 7
        // = 154, then 154 * 2 = 308px per entry, plus margins.
        layoutParams.width = getCenterPoint().x / 7 * 2;

        for (final Hot_Forum forum : list) {
            // The view is inflated with no parent, so the layout's own root size is dropped and
            // the shared params set next decide the size.
            View view = LayoutInflater.from(context).inflate(R.layout.item_lucky_circle_hot, null);
            view.setLayoutParams(layoutParams);

            ImageView iv = view.findViewById(R.id.iv);
            GlideApp.with(context).load(forum.getIcon_path()).placeholder(R.drawable.icon_head_image_default).circleCrop().into(iv);
            ((TextView) view.findViewById(R.id.tv)).setText(forum.getCategory_name());
            view.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View view) {
                    if (navClickListener != null) {
                        // Each handler captures its own final forum, so a tap reports that entry's
                        // URL and name.
                        navClickListener.onHotClick(forum.getOpen_url(), forum.getCategory_name());
                    }
                }
            });
            linearLayout.addView(view);
        }
    }

    /**
     * Returns the full size of the default display in pixels, not a center point; only x is used,
     * as the width.
     */
    private Point getCenterPoint() {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Point displaySize = new Point();

        Display display = wm.getDefaultDisplay();
        display.getSize(displaySize);

        return displaySize;
    }

    @Override
    public int getItemCount() {
        // All entries share a single row.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    public interface NavClickListener {
        /**
         * The owner receives the entry's open URL and category name as they are stored on the
         * Hot_Forum record.
         */
        void onHotClick(String openUrl, String categoryName);
    }
}
