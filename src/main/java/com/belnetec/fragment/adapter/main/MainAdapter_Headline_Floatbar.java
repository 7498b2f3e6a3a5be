/*
 * Shows one fixed float-bar row inside a vlayout DelegateAdapter, placed by the LayoutHelper the
 * caller passes in. The row has no data to bind. A tap on it calls the
 * HeadlineFloatbarClickListener registered through setOnItemClickListener, if one is set.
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
import com.belnetec.R;

/**
 * Description: 首页头条浮动栏Adapter
 *
 */
public class MainAdapter_Headline_Floatbar extends DelegateAdapter.Adapter<MainAdapter_Headline_Floatbar.MainViewHolder>{

    private Context context;
    private LayoutHelper layoutHelper;
    private HeadlineFloatbarClickListener headlineFloatbarClickListener;  //点击事件


    public MainAdapter_Headline_Floatbar(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    /**
     * The click handler is attached once, when the holder is created, and reads the listener field
     * at click time. A listener set later therefore still receives taps.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != headlineFloatbarClickListener) {
                        headlineFloatbarClickListener.onHeadlineFloatbarClick();
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_headline_flatbar, parent, false));
    }

    /**
     * The layout is static, so binding has nothing to fill.
     */
    @Override
    public void onBindViewHolder(@NonNull MainAdapter_Headline_Floatbar.MainViewHolder holder, int position) {

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, which decides how vlayout places this row.
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The adapter always reports exactly one row.
        return 1;
    }

    public void setOnItemClickListener(HeadlineFloatbarClickListener headlineFloatbarClickListener) {
        this.headlineFloatbarClickListener = headlineFloatbarClickListener;
    }

    public interface HeadlineFloatbarClickListener {
        void onHeadlineFloatbarClick();
    }

}
