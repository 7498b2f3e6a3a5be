/*
 * Shows one tile per Assemble entry in a vlayout section, pairing the entry's tag name with its
 * icon loaded by GlideApp, with a default head image shown until the load finishes. Tapping a
 * tile's image, when a BookClickListener is set, rebuilds the names and ids of the whole list into
 * two parallel arrays and hands them over together with the tapped position, so the receiver gets
 * every entry plus the one that was chosen.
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
import com.belnetec.entity.Assemble;
import com.belnetec.listener.OnAppClickListener;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

public class MainAdapter_Book extends DelegateAdapter.Adapter<MainAdapter_Book.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    private List<Assemble> list;
    private BookClickListener bookClickListener;

    public MainAdapter_Book(Context context, LayoutHelper layoutHelper, List<Assemble> list) {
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
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_book,parent,false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        Assemble entity = list.get(position);
        holder.tv.setText(entity.getTag_name());
        GlideApp.with(context)
                .load(entity.getTag_icon())
                .placeholder(R.drawable.icon_head_image_default)
                .into(holder.iv);

        holder.iv.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (bookClickListener != null) {
                    // Both arrays are sized from and filled in list order, so ss[i] and ids[i]
                    // describe the same entry; for three entries tapped at the second, gotoDetail
                    // receives three names, three ids and index 1.
                    String[] ss = new String[list.size()];
                    String[] ids = new String[list.size()];
                    int index = 0;
                    for (Assemble assemble : list) {
                        ss[index] = assemble.getTag_name();
                        // Concatenating with an empty string converts the tag id to a String.
                        ids[index] = assemble.getTag_id()+"";
                        index++;
                    }

                    // position is the value this row was bound with, captured by the handler when
                    // the row was bound.
                    bookClickListener.gotoDetail(ss,ids,position);
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(BookClickListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }


    public class MainViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv;

        public MainViewHolder(View view) {
            super(view);

            iv = view.findViewById(R.id.iv);
            tv = view.findViewById(R.id.tv);
        }
    }

    public interface BookClickListener {
        void gotoDetail(String[] ss,String[] ids,int index);
    }
}
