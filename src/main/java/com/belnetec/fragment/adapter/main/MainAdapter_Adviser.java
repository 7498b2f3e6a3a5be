/*
 * Supplies a vlayout delegate section whose row count equals the size of an Integer list, with
 * every row inflated from the same adviser layout and holding no per-position data. Binding only
 * attaches click handlers: the text view tv2 and the image iv both report onAdviserClick, while
 * tv_more reports onMore, all through one optional AdviserClickListener. The listener is read when
 * a click happens rather than at bind time, so it may be registered before or after rows are
 * bound.
 */
package com.belnetec.fragment.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

import java.util.List;

public class MainAdapter_Adviser extends DelegateAdapter.Adapter<MainAdapter_Adviser.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Only its size is used, since the Integer values are never read, and it must be non-null
     * because getItemCount calls size() on it.
     */
    private List<Integer> list;
    private boolean isFlipping = true;
    private AdviserClickListener adviserClickListener;

    public MainAdapter_Adviser(Context context, LayoutHelper layoutHelper, List<Integer> list) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_adviser,parent,false));
    }

    @Override
    public void onBindViewHolder(MainAdapter_Adviser.MainViewHolder holder, int position) {
        MainAdapter_Adviser.MainViewHolder vh = holder;
        vh.tv2.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (adviserClickListener != null)
                    adviserClickListener.onAdviserClick();
            }

        });
        vh.tv_more.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (adviserClickListener != null)
                    adviserClickListener.onMore();
            }

        });
        vh.iv.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (adviserClickListener != null)
                    adviserClickListener.onAdviserClick();
            }

        });
    }

    /**
     * Swaps the reference only; the new size takes effect the next time getItemCount is queried,
     * and this method does not itself ask the view to refresh.
     */
    public void setAdviserList(List<Integer> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(AdviserClickListener adviserClickListener) {
        this.adviserClickListener = adviserClickListener;
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        TextView tv2,tv_more;
        ImageView iv;

        public MainViewHolder(View view) {
            super(view);

            tv2 = view.findViewById(R.id.tv2);
            tv_more = view.findViewById(R.id.tv_more);
            iv = view.findViewById(R.id.iv);
        }
    }

    public interface AdviserClickListener {
        void onAdviserClick();
        void onMore();
    }
}
