/*
 * Lists the comments the current user has written, filtered by a type passed in through
 * newInstance, with pull-to-refresh and paging. onCreateView only binds views and marks the
 * fragment prepared; onActivityCreated builds the adapter and refresh handlers and loads page 1.
 * Each response goes through setComments, which replaces the adapter contents for page 1 and
 * appends for later pages. The server's next-page flag decides whether loading more stays
 * possible. Tapping a row either opens the commenter's profile or opens the thread in an in-app
 * browser screen.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.belnetec.activity.main.UserInfoActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Comment;
import com.belnetec.entity.Comments;
import com.belnetec.entity.Result;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.adapter.CommentListAdapter;
import com.belnetec.yinkai.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

/**
 * 回复的帖子
 *
 */
public class CommentListFragment extends BaseFragment implements CommentListAdapter.OnItemClick {
    /**
     * Bundle key for the type; newInstance writes it and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "type";

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;

    /**
     * Starts at 0; the first load passes 1 directly, and load more pre-increments it, so after
     * page 1 the next request is page 2.
     */
    private int mPage = 0;
    /**
     * Read in onCreate, so it is set before initAdapter and loadData use it; it stays 0 when there
     * are no arguments.
     */
    private int type;
    private List<Comment> commentList;//评论列表
    private CommentListAdapter commentListAdapter;


    public CommentListFragment() {
    }

    public static CommentListFragment newInstance(int type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(CommentListFragment.this, view);
        // isPrepared is set before lazyLoad so that this call can flip mHasLoadedOnce on the first
        // view creation.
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

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        if (!mHasLoadedOnce && isPrepared) {
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already bound the views at this point, so the adapter and refresh
        // handlers can be attached here.
        commentList = new ArrayList<Comment>();
        initAdapter();
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-allows load more, which an earlier last page
                // may have turned off.
                smartRefreshLayout.setNoMoreData(false);
                mPage = 1;
                loadData(mPage);
            }
        });
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment: mPage moves on before the request is sent, whether or not that
                // page turns out to have items.
                loadData(++mPage);
            }
        });
        //加载数据
        loadData(1);
    }

    private void initAdapter() {
        // Built with a null list; items arrive only through clear and addAll in setComments.
        commentListAdapter = new CommentListAdapter(null, type);
        commentListAdapter.setOnItemClick(this);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(commentListAdapter);
    }

    private void loadData(final int page) {
        String phone = UserShared.with(getActivity()).getUser().getUserInfo().getPhone();
        // Phone and type select whose comments and which kind; page is final so the callback can
        // pass it on to setComments.
        ApiClient.service.get_my_comments(phone, type, page).enqueue(new DefaultCallback<Result<Comments>>(getActivity()) {
            @Override
            public boolean onResultOk(int i, Headers headers, Result<Comments> result) {
                setComments(result.getData().getList(), page);
                // isNext false means there is no page after this one, so the footer stops offering
                // load more; result.getData() must be non-null here.
                smartRefreshLayout.setNoMoreData(!result.getData().isNext());
                return super.onResultOk(i, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever gesture started the request, after success
                // and failure alike.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore(true);
            }
        });
    }

    private void setComments(List<Comment> comments, final int page) {
        // An empty or null page changes nothing: mPage, the items and the no-data label all keep
        // their previous state.
        if (!ListUtil.isEmpty(comments)) {
            this.mPage = page;
            // Page 1 replaces the current items; later pages are appended after them.
            if (page == 1) {
                commentListAdapter.clear();
            }
            commentListAdapter.addAll(comments);
            // Counted after adding, so the label follows the adapter's full contents and not just
            // this page.
            if (commentListAdapter.getItemCount() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            } else {
                tv_no_data.setVisibility(View.GONE);
            }
            commentListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCommentWho(String userId) {
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        intent.putExtra("UserId", userId);
        startActivity(intent);
    }

    @Override
    public void onItemView(String threadId, String title) {
        // Token and phone travel as query parameters on the thread address, along with the thread
        // id.
        String token = UserShared.with(getActivity()).getToken();
        String phone = UserShared.with(getActivity()).getUser().getUserInfo().getPhone();
        String url = "https://app.forum-site.example/forum/thread/id/" + threadId + "?phone=" + phone + "&token=" + token;
        // Opens the browser screen by class name, passing the address and the row's title as
        // extras.
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url).putExtra("EXTRAS_TITLE", title));
    }
}
