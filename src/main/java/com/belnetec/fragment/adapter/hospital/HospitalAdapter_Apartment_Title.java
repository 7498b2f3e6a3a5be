/*
 * Supplies a one-row vlayout section showing the apartment area's title bar, returning the
 * caller's LayoutHelper for its placement. Tapping the row's ll_root view opens the apartment
 * search screen through ApartmentSearchActivity.startAction, using the context given to the
 * constructor.
 */
package com.belnetec.fragment.adapter.hospital;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.activity.apartment.ApartmentSearchActivity;

public class HospitalAdapter_Apartment_Title extends DelegateAdapter.Adapter<HospitalAdapter_Apartment_Title.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;

    public HospitalAdapter_Apartment_Title(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hospital_fragment_apartment_title, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(HospitalAdapter_Apartment_Title.ViewHolder viewHolder, int i) {
        // The listener is reattached on each bind and carries no per-row data, because the section
        // has only one row.
        viewHolder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApartmentSearchActivity.startAction(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of any data, so the title bar is always shown while the
        // section is attached.
        return 1;
    }

    /**
     * Holds the inflated root and the two child views, looked up once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        View root;

        View ll_root;
        View tv_tag_more;

        public ViewHolder(View view) {
            super(view);

            root = view;

            ll_root = view.findViewById(R.id.ll_root);
            tv_tag_more = view.findViewById(R.id.tv_tag_more);
        }
    }

}
