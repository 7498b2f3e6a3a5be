/*
 * Shows an introduction text taken from the arguments, plus an add button that reports this
 * fragment's index to the hosting activity. onCreateView binds the views, wires the button in init
 * and calls lazyLoad. lazyLoad fills the text once the view is bound and BaseFragment reports it
 * visible. onDestroyView clears both flags, so a recreated view is filled again.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnetec.R;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.listener.OnAppClickListener;

public class TubePlanListFragment extends BaseFragment {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.btn_add)
    Button btn_add;
    /**
     * Read from the arguments in onCreate; without arguments they stay 0 and null.
     */
    private int index;
    private String introduce;


    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    private boolean isShowMore = false;
    private int mPage = 1;


    private ProgressDialog progressDialog;

    public static TubePlanListFragment newInstance(int index, String introduce) {
        TubePlanListFragment fragment = new TubePlanListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("introduce", introduce);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            introduce = getArguments().getString("introduce");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 为此片段充气
        View view = inflater.inflate(R.layout.fragment_tube_plan_list, container, false);
        ButterKnife.bind(this, view);
        init();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();


    }

    @Override
    protected void lazyLoad() {

        // Runs loadData at most once per created view, because onDestroyView resets both flags.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            loadData(mPage, false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared along with the view, so the next onCreateView and lazyLoad fill the new view.
        mHasLoadedOnce = false;
        isPrepared = false;
    }


    /***
     * 初始化
     *
     */
    private void init() {
        smartRefreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能


        // The button gets a listener only when the host activity implements IBtnClick; otherwise
        // taps do nothing.
        if (getActivity() instanceof IBtnClick) {
            IBtnClick listener = (IBtnClick) getActivity();
            btn_add.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    listener.onClick(index);
                }
            });
        }
    }

    //    加载数据
    private void loadData(int pageIndex, boolean isRefresh) {
        // Copies the introduction from the arguments into the bound view.
        tv_introduce.setText(introduce);
    }

    /***
     * 按钮单击事件的回调
     */
    public interface IBtnClick {
        /**
         * Receives the index this fragment was created with.
         */
        void onClick(int index);
    }
}
