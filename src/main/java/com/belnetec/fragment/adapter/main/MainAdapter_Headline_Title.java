/*
 * Supplies a single fixed headline title row to a vlayout DelegateAdapter, using the LayoutHelper
 * passed in by the caller. The row needs no binding. Its click goes to the
 * HeadlineTitleClickListener, which is read at tap time, so it may be set after the row is
 * created; a tap with no listener set does nothing.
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

public class MainAdapter_Headline_Title extends DelegateAdapter.Adapter<MainAdapter_Headline_Title.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private HeadlineTitleClickListener headlineTitleClickListener;

    public MainAdapter_Headline_Title(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_main_fragment_headline_title, parent, false));
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    /**
     * Nothing to bind, because the row's content comes entirely from its layout.
     */
    @Override
    public void onBindViewHolder(@NonNull MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(View view) {
            super(view);
            // The click is wired in the holder constructor, so it is attached once per inflated
            // view rather than on every bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headlineTitleClickListener != null)
                        headlineTitleClickListener.onHeadlineTitleClick();
                }
            });
        }
    }

    public void setOnItemClickListener(HeadlineTitleClickListener headlineTitleClickListener) {
        this.headlineTitleClickListener = headlineTitleClickListener;
    }

    public interface HeadlineTitleClickListener {
        void onHeadlineTitleClick();

    }
}
