/*
 * Shows a centered dialog that lists choices taken from one comma-separated string and reports the
 * tapped choice to a listener. newInstance stores the string in the arguments, onCreateView reads
 * it back into data, and onViewCreated splits it into rows, so the fragment must be made through
 * newInstance. The listener set by setISingleSelectionFragment receives the position and text of a
 * child click. onResume sizes the window each time the dialog shows.
 */
package com.belnetec.fragment.common;

import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnetec.R;
import com.belnetec.fragment.adapter.common.SingleSelectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectionFragment extends DialogFragment {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private ISingleSelectionFragment singleSelectionFragment;

    /**
     * Holds the raw comma-separated choices. It is set in onCreateView and read afterwards in
     * onViewCreated.
     */
    private String data;

    public static SingleSelectionFragment newInstance(String data) {

        Bundle args = new Bundle();
        args.putString("data",data);
        SingleSelectionFragment fragment = new SingleSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the dialog window resize when the soft keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Alpha is zero, so the window behind the layout's own background is fully clear.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00ffffff));
        View v = inflater.inflate(R.layout.fragment_single_selection,container);
        ButterKnife.bind(this, v);
        if (getArguments() != null){
            data =  getArguments().getString("data");
        }
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final List<String> strList = new ArrayList<>();
        // "A,B,C" gives three rows. split drops trailing empty pieces, so "A,B," gives only two.
        String[] array = data.split(",");
        for (String s : array) {
            strList.add(s);
        }

        final SingleSelectionAdapter singleSelectionAdapter = new SingleSelectionAdapter(android.R.layout.simple_list_item_1,strList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        singleSelectionAdapter.bindToRecyclerView(rv_list);

        singleSelectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when no listener is set. strList keeps the same order as the
                // rows, so position picks the matching text.
                if (singleSelectionFragment != null){
                    singleSelectionFragment.onItem(position,strList.get(position));
                }
            }
        });

    }

    public interface ISingleSelectionFragment{
        void onItem(int position,String data);
    }

    public void setISingleSelectionFragment(ISingleSelectionFragment singleSelectionFragment) {
        this.singleSelectionFragment = singleSelectionFragment;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        Point point = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(point);
        // Width is 85% of the display width, e.g. 1080 px gives 918 px; height follows the
        // content.
        double w = point.x * 0.85;
        window.setLayout((int) w, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        super.onResume();
    }
}
