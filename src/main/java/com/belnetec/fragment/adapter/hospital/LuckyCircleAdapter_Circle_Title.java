/*
 * Provides a single-row vlayout section that inflates a circle title layout and sets nothing on
 * bind, so the row shows the layout as inflated. A listener of the memberless
 * CircleContentClickListener type can be stored through setOnItemClickListener. The LayoutHelper
 * given at construction is handed back to DelegateAdapter unchanged.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LuckyCircleAdapter_Circle_Title extends DelegateAdapter.Adapter<LuckyCircleAdapter_Circle_Title.MainViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private CircleContentClickListener circleContentClickListener;

    public LuckyCircleAdapter_Circle_Title(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lucky_circle_fragment_circle_title, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // DelegateAdapter asks each sub-adapter for its layout; returning the helper passed in
        // leaves that choice to the owner.
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    public void setOnItemClickListener(CircleContentClickListener circleContentClickListener) {
        // Only stored; no code shown here reads this field.
        this.circleContentClickListener = circleContentClickListener;
    }

    @Override
    public int getItemCount() {
        // The title is always a single row.
        return 1;
    }

    public interface CircleContentClickListener {

    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        ViewPager view_pager;
        MagicIndicator magic_indicator;

        public MainViewHolder(@NonNull View itemView) {
            // The holder only passes the inflated view to the base class.
            super(itemView);
        }
    }
}
