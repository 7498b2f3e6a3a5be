/*
 * Adds a vlayout section that repeats a static title layout once per element of bookTitleList; the
 * elements themselves are never read, and binding leaves the inflated view exactly as the layout
 * file defines it.
 */
package com.belnetec.fragment.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belnetec.R;

import java.util.ArrayList;

public class MainAdapter_Book_Title extends DelegateAdapter.Adapter<MainAdapter_Book_Title.MainViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Package-private and must be non-null, since getItemCount calls size() on it; a list of one
     * element yields a single title row.
     */
    ArrayList<Integer> bookTitleList;

    public MainAdapter_Book_Title(Context context, LayoutHelper layoutHelper, ArrayList<Integer> bookTitleList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.bookTitleList = bookTitleList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_fragment_book_title,parent,false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return bookTitleList.size();
    }

    /**
     * Keeps no view references because nothing is bound.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {


        public MainViewHolder(View view) {
            super(view);

        }
    }

}
