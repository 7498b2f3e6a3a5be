/*
 * Shows a fixed list of title and content pairs from two parallel arrays and reports which
 * position the user tapped. The item count comes from the titles array, so contents must be at
 * least as long. A tap goes to the listener set with setListener. If none is set, the context
 * given to the constructor is tried as the listener instead.
 */
package com.belnetec.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.R;
import com.belnetec.listener.OnAppClickListener;

/**
 * 单选，带标题、内容
 */
public class TitleAndContentSingleChoiceAdapter extends RecyclerView.Adapter<TitleAndContentSingleChoiceAdapter.ViewHolder> {

    private String[] titles;
    private String[] contents;
    private ITitleAndContentSingleChoiceListener iTitleAndContentSingleChoiceListener;
    private Context mContext;


    public TitleAndContentSingleChoiceAdapter(Context mContext, String[] titles, String[] contents) {
        this.titles = titles;
        this.contents = contents;
        this.mContext = mContext;
    }

    /**
     * Optional; when it is left null, taps go to the constructor's context if that context
     * implements the interface.
     */
    public void setListener(ITitleAndContentSingleChoiceListener iTitleAndContentSingleChoiceListener) {
        this.iTitleAndContentSingleChoiceListener = iTitleAndContentSingleChoiceListener;
    }

    private Context getContext() {
        return mContext;
    }

    @Override
    public TitleAndContentSingleChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_and_content_single_choice, parent, false);
        TitleAndContentSingleChoiceAdapter.ViewHolder holder = new TitleAndContentSingleChoiceAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TitleAndContentSingleChoiceAdapter.ViewHolder holder, final int position) {
        holder.tv_title.setText(titles[position]);
        // Uses the same position as titles, so a shorter contents array throws here.
        holder.tv_content.setText(contents[position]);

        holder.cl_root.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                if (iTitleAndContentSingleChoiceListener != null) {
                    // The position is captured when the row is bound, and the adapter never
                    // changes the arrays, so it stays valid.
                    iTitleAndContentSingleChoiceListener.onTitleAndContentSingleChoiceItem(position);
                } else {
                    // If the context does not implement the listener, the cast throws and the
                    // exception is swallowed, so the tap has no effect.
                    try {
                        ((ITitleAndContentSingleChoiceListener) getContext()).onTitleAndContentSingleChoiceItem(position);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View cl_root;
        public TextView tv_title;
        public TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            cl_root = itemView.findViewById(R.id.cl_root);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * 点击监听
     */
    public interface ITitleAndContentSingleChoiceListener {
        void onTitleAndContentSingleChoiceItem(int position);
    }
}
