/*
 * Shows a full-screen dialog that lists pairs of title and content strings in a RecyclerView
 * through TitleAndContentSingleChoiceAdapter, which also receives an optional listener. A
 * newInstance factory stores both arrays in the Bundle and may pass the listener to a private
 * constructor. onCreateView inflates the layout, binds rv_list, reads the arrays and builds the
 * adapter; onViewCreated attaches it with a LinearLayoutManager; and onResume stretches the window
 * to match its parent.
 */
package com.belnetec.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.fragment.adapter.TitleAndContentSingleChoiceAdapter;

public class TitleAndContentSingleChoiceFragment extends DialogFragment {

    /**
     * Keys shared by newInstance and onCreateView for the two string arrays.
     */
    private static final String ARG_TITLS_LIST = "ARG_TITLS_LIST";
    private static final String ARG_CONTENT_LIST = "ARG_CONTENT_LIST";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    private String[] titles;
    private String[] contents;
    private TitleAndContentSingleChoiceAdapter adapter;
    /**
     * Held only in this field, not in the arguments, so it is set only when the three-argument
     * newInstance creates the fragment; a fragment recreated by the system through the public
     * constructor hands the adapter a null listener.
     */
    private TitleAndContentSingleChoiceAdapter.ITitleAndContentSingleChoiceListener iTitleAndContentSingleChoiceListener;


    /**
     * Creates the dialog without a listener, so the adapter receives null from setListener.
     */
    public static TitleAndContentSingleChoiceFragment newInstance(String[] titles,String[] contents) {
        TitleAndContentSingleChoiceFragment fragment = new TitleAndContentSingleChoiceFragment();
        Bundle args = new Bundle();
        args.putStringArray(ARG_TITLS_LIST, titles);
        args.putStringArray(ARG_CONTENT_LIST, contents);
        fragment.setArguments(args);
        return fragment;
    }

    public static TitleAndContentSingleChoiceFragment newInstance(String[] titles,String[] contents,TitleAndContentSingleChoiceAdapter.ITitleAndContentSingleChoiceListener iTitleAndContentSingleChoiceListener) {
        TitleAndContentSingleChoiceFragment fragment = new TitleAndContentSingleChoiceFragment(iTitleAndContentSingleChoiceListener);
        Bundle args = new Bundle();
        args.putStringArray(ARG_TITLS_LIST, titles);
        args.putStringArray(ARG_CONTENT_LIST, contents);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The no-arg constructor is public so the system can recreate this fragment; code should use
     * the newInstance factories.
     */
    public TitleAndContentSingleChoiceFragment() {

    }

    private TitleAndContentSingleChoiceFragment(TitleAndContentSingleChoiceAdapter.ITitleAndContentSingleChoiceListener iTitleAndContentSingleChoiceListener) {
        this.iTitleAndContentSingleChoiceListener = iTitleAndContentSingleChoiceListener;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //让键盘不挤占dialogfragment
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.fragment_area,
                container);
        ButterKnife.bind(this, view);
        // Without arguments both arrays stay null and are passed to the adapter as they are.
        if(getArguments()!=null) {
            titles = getArguments().getStringArray(ARG_TITLS_LIST);
            contents = getArguments().getStringArray(ARG_CONTENT_LIST);
        }


        // The adapter is built here but attached in onViewCreated, which runs after onCreateView
        // returns and after rv_list has been bound.
        adapter = new TitleAndContentSingleChoiceAdapter(getContext(),titles,contents);
        adapter.setListener(iTitleAndContentSingleChoiceListener);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_list.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void onResume() {
        // getAttributes returns a WindowManager.LayoutParams, which is why the cast in
        // setAttributes holds; MATCH_PARENT in both directions makes the dialog fill the available
        // window.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
        super.onResume();
    }
}
