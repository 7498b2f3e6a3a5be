/*
 * Displays articles in a vertical RecyclerView inside a SmartRefreshLayout with a classic header.
 * Once the activity is created, it sets up the adapter and asks the presenter for the list. The
 * presenter, injected through setPresenter, answers by calling setArticleList or showToast.
 * setPresenter must run before onActivityCreated, because initData uses the presenter directly.
 */
package com.belnetec.yinkai.main.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.belnetec.R;
import com.belnetec.entity.Article;
import com.belnetec.yinkai.adapter.ArticleListAdapter;
import com.belnetec.yinkai.base.BaseAdapter;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.utils.ListUtil;
import com.belnetec.yinkai.utils.T;

import java.util.List;

public class ArticleFragment extends BaseFragment implements ArticleContract.View {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView rvArticle;

    private ArticleContract.Presenter mPresenter;

    private ArticleListAdapter articleListAdapter;

    public ArticleFragment() {
        // Requires empty public constructor
    }

    public static ArticleFragment newInstance() {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yk_fragment_article, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before initData, since the answer lands in setArticleList, which
        // writes to the adapter.
        initAdapter();

        initData();
    }

    private void initData() {
        mPresenter.getArticleList("3G6mW");
    }

    private void initAdapter() {
        refresh_layout.setRefreshHeader(new ClassicsHeader(getActivity()));

        articleListAdapter = new ArticleListAdapter(new BaseAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {
                Article article = articleListAdapter.getItem(position);
            }
        });

        rvArticle.setLayoutManager(new LinearLayoutManager(mContext));
        rvArticle.setAdapter(articleListAdapter);
    }

    @Override
    public void setPresenter(ArticleContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A null or empty list keeps the previous items. finishRefresh runs whether or not items
     * arrived.
     */
    @Override
    public void setArticleList(List<Article> list) {
        if (!ListUtil.isEmpty(list)) {
            // Replaces rather than appends: clear, then addAll, then a full notify.
            articleListAdapter.clear();
            articleListAdapter.addAll(list);
            articleListAdapter.notifyDataSetChanged();
        }
        refresh_layout.finishRefresh();
    }

    @Override
    public void showToast(String info) {
        T.showShortToast(mContext, info);
    }

}
