/*
 * Shows a paged list of articles for a search key and category, filled from the search API into a
 * RecyclerView inside a pull-to-refresh layout. The first load waits until both the setup in
 * onActivityCreated and visibility allow it, and it shows a blocking progress dialog. Refresh and
 * load-more requests run without the dialog and either reset mPage or advance it. Each response
 * shows or hides the empty-state text, sets the no-more-data flag, and then replaces the list for
 * page 1 or appends to it. updateKey restarts from page 1 and relies on the dialog and views set
 * up in onActivityCreated.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.main.BrowserBridgeX5Activity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Article;
import com.belnetec.entity.Articles;
import com.belnetec.entity.Result;
import com.belnetec.yinkai.adapter.ArticleListAdapter;
import com.belnetec.yinkai.base.BaseAdapter;

import java.util.List;

import okhttp3.Headers;

public class ArticleListFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "key";
    private static final String ARG_PARAM2 = "category";
    /**
     * Set when the first load starts and cleared in onDestroyView, so a recreated view loads once
     * more.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * True only between onActivityCreated and onDestroyView, while the adapter, dialog and refresh
     * layout are set up.
     */
    private boolean isPrepared = false;

    private String key;
    private String category;
    private ArticleListAdapter articleListAdapter;
    /**
     * Page number sent to the search API, where 1 is the first page; onActivityCreated sets it to
     * 1 before the first load.
     */
    private int mPage = 0;
    private ProgressDialog progressDialog;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Stores key and category in the arguments bundle so that onCreate can read them back, also
     * when the system recreates the fragment.
     */
    public static ArticleListFragment newInstance(String key, String category) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, key);
        args.putString(ARG_PARAM2, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, key and category stay null and are passed to the search call as null.
        if (getArguments() != null) {
            key = getArguments().getString(ARG_PARAM1);
            category = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_list, container, false);
        ButterKnife.bind(this, view);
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
        // All three conditions must hold. onActivityCreated sets isPrepared and calls this, and a
        // later visibility change calls it again, so whichever comes last starts the load exactly
        // once.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            loadData(true, mPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initAdapter();

        // Kept in a field because loadData shows it and its callback later dismisses the same
        // instance.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Lets load-more run even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and clears an earlier no-more-data state, so
                // load-more works again afterwards.
                mPage = 1;
                smartRefreshLayout.setNoMoreData(false);
                loadData(false, mPage);
            }
        });
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, for example from 1 to 2, so setArticle
                // appends the result instead of replacing the list.
                ++mPage;
                loadData(false, mPage);
            }
        });
        // The first load waits until the dialog, the adapter and page 1 are set up.
        mPage = 1;
        isPrepared = true;
        lazyLoad();
    }

    private void initAdapter() {
        articleListAdapter = new ArticleListAdapter(new BaseAdapter.ClickListener() {
            @Override
            public void onItemClick(int position) {
                Article article = articleListAdapter.getItem(position);
                // Builds the detail URL from the article id and opens it in the browser activity
                // with the article title as an extra.
                String url = "http://app.example/article/index/view/" + article.getArticle_id();
                startActivity(new Intent(getActivity(), BrowserBridgeX5Activity.class)
                        .putExtra("Extras_URL", url)
                        .putExtra("EXTRAS_TITLE", article.getArticle_title()));
            }
        });
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(articleListAdapter);
    }

    /**
     * forInitial decides whether the dialog is shown and later dismissed; page is final so the
     * callback can compare it with 1.
     */
    private void loadData(boolean forInitial, final int page) {
        if (forInitial) {
            progressDialog.show();
        }

        ApiClient.service.get_search_article(key, category, page).enqueue(new DefaultCallback<Result<Articles>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Articles> result) {
                // An empty first page shows the no-data text and stops load-more. Any other result
                // hides the text and keeps load-more on, including an empty later page such as
                // page 3.
                if (page == 1 && result.getData().getList().size() == 0) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    tv_no_data.setVisibility(View.GONE);
                    smartRefreshLayout.setNoMoreData(false);
                }
                setArticle(result.getData().getList(), page);
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                // Ends both the refresh and load-more indicators whichever one started the
                // request, and dismisses the dialog only for the call that showed it.
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (forInitial) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void setArticle(List<Article> list, int page) {
        // Page 1 replaces the contents, while later pages append; for example, page 2 adds its
        // items after those of page 1.
        if (page == 1) {
            articleListAdapter.clear();
        }
        articleListAdapter.addAll(list);
        articleListAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in the new key, keeps the category, and reloads from page 1 with the dialog shown.
     */
    public void updateKey(String key) {
        this.key = key;
        mPage = 1;
        smartRefreshLayout.setNoMoreData(false);
        loadData(true, mPage);
    }
}
