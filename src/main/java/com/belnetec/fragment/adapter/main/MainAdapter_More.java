/*
 * Provides one vlayout row that shows the tool entries from the More list given at construction,
 * followed by one extra fixed entry. Each bind clears the row's LinearLayout and rebuilds one
 * image-and-name view per entry. Each view reports its tool url and name to the MoreClickListener
 * when tapped.
 */
package com.belnetec.fragment.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.entity.More;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class MainAdapter_More extends DelegateAdapter.Adapter<MainAdapter_More.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private MoreClickListener moreClickListener;
    /**
     * The list is kept by reference, so changes made to it show up at the next bind.
     */
    private List<More> moreList;

    public MainAdapter_More(Context context, LayoutHelper layoutHelper, List<More> moreList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.moreList = moreList;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_main_fragment_more, parent, false));
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {
        // Views from the previous bind are removed first; without this, every rebind would append
        // a second copy of each entry.
        holder.ll_content.removeAllViews();
        updateMore(holder.ll_content, moreList);
    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_content;

        public MainViewHolder(View view) {
            super(view);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }

    public void setOnItemClickListener(MoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }

    public interface MoreClickListener {
        void onMore(String toolUrl, String url_title);
    }

    private void updateMore(LinearLayout ll_more, List<More> more_list) {
        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The horizontal margins are 16 dp converted to pixels, but the vertical 10 is raw
            // pixels.
            lp.setMargins(DensityUtil.dip2px(context, 16), 10, DensityUtil.dip2px(context, 16), 10);

            // If more_list is null the loop throws, the catch below prints the stack trace, and
            // the row stays empty, without even the trailing entry.
            for (More more : more_list) {

                addView(ll_more, lp, more);
            }
            // The trailing entry always comes last and carries the tool url "0", which the
            // listener receives like any other url.
            More more = new More();
            more.setTool_url("0");
            more.setTool_icon("http://file.cdn-host.example/more.png");
            more.setTool_name("更多");
            addView(ll_more, lp, more);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * All views in the row share the same params object passed in from updateMore.
     */
    private void addView(LinearLayout ll_more, LinearLayout.LayoutParams lp, More more) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_main_more_image_text, null);
        view.setLayoutParams(lp);
        ImageView iv = view.findViewById(R.id.iv);
        GlideApp.with(context).load(more.getTool_icon()).placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).centerCrop().into(iv);
        TextView tv_more_name = view.findViewById(R.id.tv);
        tv_more_name.setText(more.getTool_name());

        ll_more.addView(view);
        // The listener captures this entry, and moreClickListener is read at tap time, so a
        // listener set after binding still gets taps; with none set, taps are ignored.
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMore(more.getTool_url(), more.getTool_name());
                }
            }
        });
    }
}
