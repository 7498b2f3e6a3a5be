/*
 * Shows one tab of forum posts in a paged list. On the tab whose key equals the hot_forum_tab_1
 * string, it also shows a header with tag filter chips and pinned top posts. Loading starts
 * lazily: onCreateView marks the view ready, and lazyLoad runs initViews only once and only while
 * the fragment is visible. initViews sets up the adapter, the status helpers and the header, then
 * starts the first loadPosts and loadSubData. The page counter, the selected tag and the order are
 * fields shared by load-more, retry and the chips, so every refetch uses the current filter.
 */
package com.belnetec.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.util.DensityUtil;
import com.belnetec.R;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Posts;
import com.belnetec.entity.Result;
import com.belnetec.entity.TopPost;
import com.belnetec.fragment.adapter.circle.GoodCircleAdapter;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.yinkai.data.entity.Post;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;

import okhttp3.Headers;

public class SubHotForumFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private GoodCircleAdapter adapter;
    /**
     * Set once initViews has run, so later lazyLoad calls do nothing; this class never resets it.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * True once onCreateView has bound the views; lazyLoad needs it because initViews touches
     * recyclerView.
     */
    private boolean isPrepared = false;
    private ArrayList<TopPost> topPosts;
    /**
     * Main tracks the post list; Sub tracks the header and exists only when the header was
     * inflated.
     */
    private PageStatusHelper pageStatusHelperMain, pageStatusHelperSub;
    private View v_header;
    private String id;
    private String key;
    private String tags;
    /**
     * Next page to request. It is reset to 1 for a fresh load and incremented after each response
     * that has a list, so after page 1 loads it holds 2 for the next load-more.
     */
    private int page;
    /**
     * Sort order sent with every post request; it starts as "2" and changes only through setOrder.
     */
    private String order = "2";
    /**
     * Tag filter sent to the server; it is null until a chip is clicked and becomes the empty
     * string once the 全部 chip is chosen.
     */
    private String tag;
    /**
     * Position in the chip list built by updateFilterView, where 0 is the prepended 全部 entry; it
     * decides which chip is drawn as selected.
     */
    private int filter_index = 0;
    private ProgressDialog progressDialog;

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static SubHotForumFragment newInstance(String id, String key, String tags, ArrayList<TopPost> topPosts) {
        SubHotForumFragment fragment = new SubHotForumFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("key", key);
        args.putString("tags", tags);
        args.putParcelableArrayList("tops", topPosts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced without a check, so the fragment must be created through
        // newInstance.
        id = getArguments().getString("id");
        key = getArguments().getString("key");
        tags = getArguments().getString("tags");
        topPosts = getArguments().getParcelableArrayList("tops");
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_forum_sub, container, false);
        ButterKnife.bind(this, view);
        // Must be set before lazyLoad runs, or the first visible load would wait for a later
        // lazyLoad call.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold, so a fragment created off-screen defers its network
        // requests until it is shown.
        if (!mHasLoadedOnce && isPrepared && isVisible) {
            mHasLoadedOnce = true;
            // 加载数据
            initViews();
        }
    }

    /**
     * Lets the host refresh the tab. It does nothing while the tab is hidden; otherwise it reloads
     * page 1 and redraws the header. It relies on initViews having run, because loadPosts uses
     * pageStatusHelperMain.
     */
    public void loadListData(boolean isShowLoading) {
        if (!isVisible) {
            return;
        }
        loadPosts(isShowLoading, false);
        loadSubData();

    }

    private void initViews() {

        pageStatusHelperMain = PageStatusUtil.with(getContext()).getPageStatusHelper();
        pageStatusHelperMain.bindView(recyclerView);

        // Starts empty; loadPosts fills it with setNewData or addData.
        adapter = new GoodCircleAdapter(R.layout.item_good_circle_all_in, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more appends the page held in the shared counter and never shows the full-page
        // loading status.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPosts(false, true);
            }
        }, recyclerView);
        adapter.setEmptyView(R.layout.common_layout_page_status_empty_1);
        // Keeps the header on screen alongside the empty view, so the filter chips stay usable
        // when a filter returns no posts.
        adapter.setHeaderAndEmpty(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getContext(), 1), 0, 0));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks on rows whose item is not a Post are ignored.
                if (!(adapter.getItem(position) instanceof Post)) {
                    return;
                }
                Post item = (Post) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_user_head:
                    case R.id.tv_user_name://用户详情
                        navigateTo("com.belnetec.activity.main.UserInfoActivity", new Intent().putExtra("UserId", item.getUser_id()));
                        break;
                    case R.id.f_root:
                        // Routing order: an advert URL wins; otherwise item type 5 opens the video
                        // player with the post's details; otherwise the thread page opens in the
                        // browser activity, with the user's phone and token as query parameters.
                        if (!StringUtils.isEmpty(item.getAdv_url())) {
                            navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", item.getAdv_url())
                                    .putExtra("EXTRAS_TITLE", item.getPost_title()));
                        } else if (5 == item.getItemType()) {
                            navigateTo("com.belnetec.activity.main.VideoPlayerActivity", new Intent()
                                    .putExtra("user_level", item.getUser_level())
                                    .putExtra("forum_title", item.getLevel_title())
                                    .putExtra("user_id", item.getUser_id())
                                    .putExtra("header_show", item.getHeader_show())
                                    .putExtra("head_img", item.getHead_img())
                                    .putExtra("user_name", item.getUser_name())
                                    .putExtra("good_count", item.getGood_count())
                                    .putExtra("img", item.getPost_imgs())
                                    .putExtra("data", item.getPost_time())
                                    .putExtra("click", item.getClick_count())
                                    .putExtra("reply", item.getComment())
                                    .putExtra("videoUrl", item.getResource_url())
                                    .putExtra("title", item.getPost_title())
                                    .putExtra("pid", item.getPid()));

                        } else {
                            // Same URL shape as gotoPostDetal builds, so change the two together.
                            String url = "https://app.forumsite.example/forum/thread/id/"+item.getPid()+"?phone=" + UserShared.with(getContext()).getUser().getUserInfo().getPhone()+"&token="+UserShared.with(getContext()).getToken();
                            navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url)
                                    .putExtra("EXTRAS_TITLE", item.getPost_title()));
                        }
                        break;
                }

            }
        });
        // Retrying from the error or empty page reloads page 1 with the loading status shown.
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View view) {
                loadPosts(true, false);
            }
        });

        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View view) {
                loadPosts(true, false);
            }
        });

        // Only the tab whose key equals hot_forum_tab_1 gets a header; on other tabs v_header
        // stays null and no sub status helper is created.
        if (getResources().getString(R.string.hot_forum_tab_1).equals(key)) {
            v_header = LayoutInflater.from(getActivity()).inflate(R.layout.item_hot_forum_header, null);
        }

        if (v_header != null) {
            pageStatusHelperSub = PageStatusUtil.with(getContext()).getPageStatusHelper();
            pageStatusHelperSub.bindView(v_header);
            pageStatusHelperSub.setOnErrorClickListener(new OnErrorClickListener() {
                @Override
                public void onErrorClick(View view) {
                    loadSubData();
                }
            });

            pageStatusHelperSub.setOnEmptyClickListener(new OnEmptyClickListener() {
                @Override
                public void onEmptyClick(View view) {
                    loadSubData();
                }
            });

            // setHeaderAndEmpty keeps this header visible even when the list shows its empty view.
            adapter.addHeaderView(v_header);
        }

        loadPosts(true, false);
        loadSubData();
    }

    /**
     * Redraws the header from the current tags and topPosts fields without any network call.
     * v_header is non-null here only after initViews has run, because both places check the same
     * key.
     */
    private void loadSubData() {

        if (getResources().getString(R.string.hot_forum_tab_1).equals(key)) {
            updateFilterView(tags, v_header.findViewById(R.id.ll_filter), filter_index);
            updateTopPost(topPosts, v_header.findViewById(R.id.ll_topic));
        }
    }

    private void loadPosts(final boolean isShowLoading, final boolean isLoadMore) {

        // The loading status is shown only on request, so load-more leaves the current list on
        // screen.
        if (isShowLoading) pageStatusHelperMain.refreshPageStatus(2);
        if (!isLoadMore) page = 1;
        // The second argument is "2" for the tab whose key equals hot_forum_tab_2 and "1" for
        // every other tab; tag and order come from the shared fields, so the latest chip and sort
        // order apply.
        ApiClient.service.get_posts_list(id, getResources().getString(R.string.hot_forum_tab_2).equals(key) ? "2" : "1", tag, order, page)
                .enqueue(new DefaultCallback<Result<Posts>>(getActivity()) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean onResultOk(int code, Headers headers, Result<Posts> r) {

                Posts posts = r.getData();
                // A response with no data or no list sets the main status to 0 on a full load and
                // marks load-more as failed. The page counter is left unchanged, so the same page
                // is requested again.
                if (posts == null || posts.getList() == null) {
                    if (isShowLoading)
                        pageStatusHelperMain.refreshPageStatus(0);
                    if (isLoadMore)
                        adapter.loadMoreFail();
                    return super.onResultOk(code, headers, r);
                }
                // For example, a first load of page 1 leaves page at 2 for the next load-more.
                page++;
                // A false is_next ends load-more, so the adapter stops asking for further pages.
                if (posts.isIs_next()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                // A fresh load replaces the list and sets the main status to 5; load-more appends
                // instead.
                if (!isLoadMore) {
                    adapter.setNewData(posts.getList());
                    pageStatusHelperMain.refreshPageStatus(5);
                } else {
                    adapter.addData(posts.getList());
                }
                return super.onResultOk(code, headers, r);
            }

            @Override
            public boolean onCallException(Throwable t, Result.Error error) {
                // A failed load-more is marked failed so the adapter can retry it. A failed full
                // load sets status 3, whose error view retries through the listener set in
                // initViews.
                if (isLoadMore)
                    adapter.loadMoreFail();
                else
                    pageStatusHelperMain.refreshPageStatus(3);
                return super.onCallException(t, error);
            }
        });
    }

    /**
     * Rebuilds the chips from a comma-separated list of label|value pairs, with a 全部|0 entry
     * prepended at index 0. For tags "A|1,B|2" it creates chips 全部, A and B at indices 0 to 2, and
     * index marks one of them as selected. Entries without a bar add no chip but still use up a
     * position, so a null tags string, which becomes the text null, adds nothing.
     */
    private void updateFilterView(final String filters_final, final LinearLayout ll_filter, final int index) {
        String str = "全部|0," + filters_final;
        ll_filter.removeAllViews();
        try {
            final String[] filter = str.split(",");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, ConvertUtils.dp2px(6), 0);
            for (int i = 0; i < filter.length; i++) {
                if (filter[i].contains("|")) {
                    final TextView view = (TextView) getLayoutInflater().inflate(R.layout.view_search_text, null);
                    view.setBackground(index == i ? getResources().getDrawable(R.drawable.shape_search_bg_round_gray_line) : getResources().getDrawable(R.drawable.shape_search_bg_round_gray_line_uncheck));
                    view.setText(filter[i].split("\\|")[0]);
                    view.setLayoutParams(params);
                    final int finalI = i;
                    view.setOnClickListener(new OnAppClickListener() {
                        @Override
                        protected void onAppClick(View v) {
                            // The label part becomes the request tag; choosing 全部 sets it to the
                            // empty string.
                            tag = filter[finalI].split("\\|")[0];
                            if ("全部".equals(tag)) {
                                tag = "";
                            }
                            filter_index = finalI;
                            // Rebuilds the chips to move the selection, then reloads page 1 with
                            // the new tag.
                            updateFilterView(filters_final, ll_filter, filter_index);
                            loadPosts(true, false);
                        }

                    });
                    ll_filter.addView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one row per top post, each opening that post's thread; a null or empty list hides the
     * section instead.
     */
    private void updateTopPost(final ArrayList<TopPost> list, LinearLayout layout) {
        layout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (list != null && list.size() > 0) {
            layout.setVisibility(View.VISIBLE);
            for (final TopPost tp : list) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_top_post, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(tp.getPost_title());
                view.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        gotoPostDetal(tp.getPid(), tp.getPost_title());
                    }
                });
                view.setLayoutParams(params);
                layout.addView(view);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the thread page URL from the post id and the stored user's phone and token, then
     * opens it in the browser activity with the given title.
     */
    private void gotoPostDetal(final String pid, final String title) {
        String url = "https://app.forumsite.example/forum/thread/id/" + pid + "?phone=" + UserShared.with(getContext()).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(getContext()).getToken();
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", url)
                .putExtra("EXTRAS_TITLE", title));
    }

    /**
     * Replaces the header data and redraws it without reloading posts. The new list is copied into
     * topPosts only when that field is non-null; if it is null, the list is ignored and the
     * top-post section stays hidden.
     */
    public void reloadView(String tags, ArrayList<TopPost> list) {
        this.tags = tags;
        if (topPosts != null) {
            topPosts.clear();
            topPosts.addAll(list);
        }
        loadSubData();
    }

    /**
     * Only stores the value; the next loadPosts call, such as one from loadListData or a chip
     * click, sends it.
     */
    public void setOrder(String order) {
        this.order = order;
    }

}
