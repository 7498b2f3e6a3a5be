/*
 * Shows a single row holding a flipping marquee of tips, as one section of a vlayout
 * DelegateAdapter. The caller hands in the tips with setGoodNewsList, and the row must then be
 * bound again. Each bind turns every TipsBY into one "user：title" line. While flipping is on, the
 * bind gives the marquee a new factory with those lines and starts it.
 */
package com.belnetec.fragment.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.belnetec.R;
import com.belnetec.entity.TipsBY;

import java.util.ArrayList;
import java.util.List;

/**
 * 小贴士
 */
public class MainAdapter_Tips_BY extends DelegateAdapter.Adapter<MainAdapter_Tips_BY.MainViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<TipsBY> list;
    /**
     * Reused across binds and cleared first each time, so lines from an earlier bind never pile
     * up.
     */
    private List<String> strList = new ArrayList<>();
    /**
     * When false, binding still rebuilds strList but leaves the marquee untouched.
     */
    private boolean isFlipping = true;

    public MainAdapter_Tips_BY(Context context, LayoutHelper layoutHelper){
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_tips_by,viewGroup,false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, final int position) {
        // A null or empty list leaves the row as inflated or as last bound.
        if (list != null && list.size() != 0){
            strList.clear();
            for (TipsBY t: list){
                // A user name u and a title t become "u：t", joined by a full-width colon.
                strList.add(t.getUser_name()+"：" +t.getPost_title());
            }
            if (isFlipping){
                SimpleMF<String> marqueeFactory = new SimpleMF<>(context);
                marqueeFactory.setData(strList);
                holder.smv_tips.setMarqueeFactory(marqueeFactory);
                holder.smv_tips.startFlipping();
            }

        }

    }

    @Override
    public int getItemCount() {
        // Always one row, because all tips share one marquee instead of getting a row each.
        return 1;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder{

        SimpleMarqueeView smv_tips;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            smv_tips = itemView.findViewById(R.id.smv_tips);
        }
    }

    public void setFlipping(boolean flipping) {
        isFlipping = flipping;
    }

    /**
     * Only stores the reference. Nothing is redrawn until the adapter is notified and the row is
     * bound again.
     */
    public void setGoodNewsList(List<TipsBY> list) {
        this.list = list;
    }
}
