/*
 * Shows Forum items for the key passed through newInstance in a vertical RecyclerView with 8dp
 * item spacing. Like LuckyCircleFragment1, it loads at most once per view, but the inherited
 * visibility flag must also be set.
 */
package com.belnetec.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.entity.Forum;
import com.belnetec.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class LuckyCircleTieZiFragment extends BaseFragment {
    /**
     * The Bundle key under which newInstance stores the key.
     */
    private static final String ARG_PARAM1 = "KEY";

    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    private String key;
    private int page = 1;
    /**
     * Backing list for the RecyclerView items.
     */
    private List<Forum> data = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;

    public static LuckyCircleTieZiFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, key);
        LuckyCircleTieZiFragment fragment = new LuckyCircleTieZiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_lucky_circle_tiezi, container, false);
        ButterKnife.bind(this, view);
        // key stays null when the fragment was created without arguments.
        if (getArguments() != null) {
            key = getArguments().getString(ARG_PARAM1);
        }
        initView();
        // Reset here as well, so every new view gets a fresh first load.
        mHasLoadedOnce = false;
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * 要实现延迟加载Fragment内存
     */
    @Override
    protected void lazyLoad() {
        // Unlike LuckyCircleFragment1, this also needs the inherited isVisible flag. A fragment
        // created while hidden waits for a later lazyLoad call before loading.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            //网络加载
            mHasLoadedOnce = true;
            loadData();
        }
    }


    private void initView() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spacing value is given in dp and converted to pixels for the screen density.
        rv.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 8), 0, 0));
    }


    private void loadData() {
    }
}
