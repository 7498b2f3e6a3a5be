/*
 * Supplies a single clickable row to the vlayout list, with the whole inflated item acting as the
 * button. A tap is passed on to the FastQuestionClickListener when one is set. The listener is
 * looked up at tap time, so it may be registered before or after binding.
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

public class HospitalAdapter_Fast_Question extends DelegateAdapter.Adapter<HospitalAdapter_Fast_Question.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private FastQuestionClickListener fastQuestionClickListener;

    public HospitalAdapter_Fast_Question(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_hospital_fragment_fast_question, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // root is the item view itself, so a tap anywhere on the row triggers the callback; with
        // no listener set, nothing happens.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fastQuestionClickListener != null) {
                    fastQuestionClickListener.onFastQuestionClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Exactly one entry row, independent of any data.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
        }
    }

    public void setOnItemClickListener(FastQuestionClickListener listener) {
        this.fastQuestionClickListener = listener;
    }

    public interface FastQuestionClickListener {
        void onFastQuestionClick();
    }

}
