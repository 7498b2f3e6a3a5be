/*
 * Provides one vlayout row with two controls, a search entry and an advisory entry, that forward
 * their taps to SearchClickListener as onSearchClick and onMyAdvisory. The LayoutHelper from the
 * constructor is handed back to DelegateAdapter as it is. Nothing in the row depends on data, so
 * binding only attaches the two click handlers.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

public class HospitalAdapter_Search extends DelegateAdapter.Adapter<HospitalAdapter_Search.ViewHolder> {
    private Context context;
    private LayoutHelper layoutHelper;
    private SearchClickListener searchClickListener;

    public HospitalAdapter_Search(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_search, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The search control maps to onSearchClick; the handler reads the listener at tap time, so
        // a listener set after binding still receives it.
        holder.tv_search.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (searchClickListener != null) {
                    searchClickListener.onSearchClick();
                }
            }
        });
        // The second control maps to onMyAdvisory, with the same null check as the search control.
        holder.tv_my_advisory.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (searchClickListener != null) {
                    searchClickListener.onMyAdvisory();
                }
            }
        });
    }

    public void setOnItemClickListener(SearchClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    @Override
    public int getItemCount() {
        // Both controls live in one fixed row.
        return 1;
    }

    /**
     * Each control has its own callback, so the owner can route them separately.
     */
    public interface SearchClickListener {
        void onSearchClick();

        void onMyAdvisory();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View tv_search, tv_my_advisory;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_search = itemView.findViewById(R.id.tv_search);
            tv_my_advisory = itemView.findViewById(R.id.tv_my_advisory);
        }
    }
}
