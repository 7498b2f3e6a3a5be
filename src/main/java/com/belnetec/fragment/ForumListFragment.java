/*
 * Shows a paged, pull-to-refresh list of forum posts in one of four modes chosen by the factory
 * methods: search, a board, another user's posts, or the current user's diary. The factory methods
 * store arguments that onCreate copies into fields. initLayoutViews builds the adapter and refresh
 * listeners, and lazyLoad, once per view, creates the dialog and page-status helper before the
 * first loadData. loadData picks the request by type, and its callback drives the page-status
 * views, the no-more-data flag and setPosts, which tags each post with a view type and fills the
 * adapter. Item clicks open a user page, a video player, a web page, or a dialog whose actions
 * change a post and may reload the list.
 */
package com.belnetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Posts;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.main.MainAdapter_Headline_New;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.data.entity.Post;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.PageStatusUtil;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnEmptyClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.OnErrorClickListener;
import com.pelritix.androidlib.widget.com.smartcity.commonbase.widget.pagestatus.PageStatusHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 新的论坛列表
 */

public class ForumListFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "key";
    private static final String ARG_PARAM2 = "category";
    private static final String ARG_PARAM3 = "type";
    private static final String ARG_PARAM4 = "sub_category";
    private static final String ARG_PARAM5 = "isPublic";
    private static final String ARG_PARAM6 = "user_id";
    /**
     * Mode values stored under the type argument; these fields are not final. TYPE_MY is 0, which
     * is also what getInt returns when no type was stored, so a fragment built without a type
     * behaves as a board list.
     */
    public static int TYPE_SEARCH = 1;         // 搜索
    public static int TYPE_MY = 0;             // 一般板块
    public static int TYPE_DIARY = 2;          // 日记
    public static int TYPE_OTHER = 3;          // 他人的

    /**
     * Guards lazyLoad so initView and the first load run once per view; onDestroyView clears it so
     * a recreated view loads again. update also checks it so it does not load before the
     * page-status helper exists.
     */
    private boolean mHasLoadedOnce = false;
    private int type;
    private String key;
    private String category;
    private String sub_category;
    private boolean isPublic;
    private String user_id;
    private boolean isShowMore = false;
    private boolean isSearch = false;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)

    RecyclerView rv_list;
    private List<Post> list;

    private MainAdapter_Headline_New adapter;
    /**
     * Last page shown successfully. setPosts writes it on success, refresh and update reset it to
     * 1, and load-more requests mPage + 1.
     */
    private int mPage = 1;
    private PageStatusHelper pageStatusHelperMain;
    private ProgressDialog progressDialog;

    /**
     * Search mode: the key and category go to the search request, and the isSearch flag is passed
     * on to the adapter.
     */
    public static ForumListFragment newInstance(String key, String category) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, key);
        args.putString(ARG_PARAM2, category);
        args.putInt(ARG_PARAM3, TYPE_SEARCH);
        args.putBoolean("isSearch", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Board mode; isShowMore is copied onto every post in setPosts.
     */
    public static ForumListFragment newInstanceByList(String category, String sub_category, boolean isShowMore) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, category);
        args.putInt(ARG_PARAM3, TYPE_MY);
        args.putString(ARG_PARAM4, sub_category);
        args.putBoolean("isShowMore", isShowMore);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Another user's posts: the same request as board mode, with user_id as the last argument
     * instead of an empty string.
     */
    public static ForumListFragment newInstanceByOther(String category, String sub_category, String user_id) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, category);
        args.putInt(ARG_PARAM3, TYPE_OTHER);
        args.putString(ARG_PARAM4, sub_category);
        args.putString(ARG_PARAM6, user_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Diary mode; the diary request sends isPublic as 1 or 0 and takes no page number.
     */
    public static ForumListFragment newInstanceByDiary(boolean isPublic, boolean isShowMore) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM5, isPublic);
        args.putInt(ARG_PARAM3, TYPE_DIARY);
        args.putBoolean("isShowMore", isShowMore);
        fragment.setArguments(args);
        return fragment;
    }

    public ForumListFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_list_update_1;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads every key whatever factory was used; absent strings stay null and absent booleans
        // default to false.
        if (getArguments() != null) {
            this.key = getArguments().getString(ARG_PARAM1);
            this.category = getArguments().getString(ARG_PARAM2);
            this.type = getArguments().getInt(ARG_PARAM3);
            this.sub_category = getArguments().getString(ARG_PARAM4);
            this.isPublic = getArguments().getBoolean(ARG_PARAM5);
            this.user_id = getArguments().getString(ARG_PARAM6);
            this.isSearch = getArguments().getBoolean("isSearch",false);
            this.isShowMore = getArguments().getBoolean("isShowMore",false);
        }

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
        if (mHasLoadedOnce) {
            return;
        }

        // isPrepared and isVisible are BaseFragment state. The load starts only when both hold, so
        // a page that is not yet visible makes no request until it is shown.
        if (isPrepared && isVisible) {
            mHasLoadedOnce = true;
            initView();
            loadData(1, false);
        }
    }

    /**
     * Must run before any non-silent loadData, because that path calls pageStatusHelperMain; the
     * dialog it creates is used by the more-options actions.
     */
    private void initView() {

        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user cannot dismiss it while a post action is running.
        progressDialog.setCancelable(false);
        pageStatusHelperMain = PageStatusUtil.with(getContext()).getPageStatusHelper();
        // 将页面展示的内容View与SmartRefreshLayout绑定在一起
        pageStatusHelperMain.bindView(smartRefreshLayout);
        // 设置错误页面的监听
        pageStatusHelperMain.setOnErrorClickListener(new OnErrorClickListener() {
            @Override
            public void onErrorClick(View errorView) {
                // 服务或者网络请求异常时候的操作
                loadData(1, false);
            }
        });
        // 设置数据为空页面的监听
        pageStatusHelperMain.setOnEmptyClickListener(new OnEmptyClickListener() {
            @Override
            public void onEmptyClick(View emptyView) {
                // 数据为空页面的操作
                loadData(1, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next lazyLoad wait until the new view is prepared, then
        // rebuild the helper and reload page 1.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    /**
     * Runs with the bound views. list is the adapter's backing data, which setPosts later changes
     * through adapter.getData().
     */
    @Override
    protected void initLayoutViews() {
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        adapter = new MainAdapter_Headline_New(list);
        adapter.setRedMark(true);
        adapter.setIsSearch(isSearch);
        // Width is the screen width less a 16dp margin on each side. Height is 9/21 of the screen
        // width in integer math: 1080 px gives 1080 / 21 = 51, then 51 * 9 = 459 px, because
        // dividing first drops the remainder.
        adapter.setImg1_w(ScreenUtils.getScreenWidth() - DensityUtil.dip2px(getActivity(), 16.0F) * 2);
        adapter.setImg1_h(ScreenUtils.getScreenWidth() / 21 * 9);
        adapter.bindToRecyclerView(rv_list);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The card root opens the post, the avatar and the user name both open the
                // author's page, and the more icon opens the options dialog; any other id is
                // ignored.
                switch (view.getId()) {
                    case R.id.iv_more:
                        opMore(adapter, view, position);
                        break;
                    case R.id.cv_root:
                        gotoPostDetail(adapter, view, position);
                        break;
                    case R.id.iv_user_head:
                    case R.id.tv_user_name:
                        gotoUserInfoDetail(adapter, view, position);
                        break;
                }

            }
        });

        // Lets load-more fire even when the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both resets happen before loading, because a last page reached earlier would
                // otherwise keep load-more blocked after a refresh.
                mPage = 1;
                refreshLayout.setNoMoreData(false);
                loadData(mPage, true);
            }
        });
        ClassicsFooter classicsFooter = new ClassicsFooter(getActivity());
        smartRefreshLayout.setRefreshFooter(classicsFooter);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested without raising mPage. setPosts writes it back only
                // on success, so a failed load-more asks for the same page again.
                loadData(mPage + 1, true);
            }
        });
    }

    /**
     * page selects the page to request and, in onFinish, which animation to end. isRefreshSilently
     * skips the full-page loading state; pull gestures and reloads after post actions use it.
     */
    private void loadData(final int page, final boolean isRefreshSilently) {
        if (!isRefreshSilently) {
            // 加载中
            pageStatusHelperMain.refreshPageStatus(2);
        }
        Call<Result<Posts>> call = null;
        // Each mode builds a different request. Every mode except search sends the stored token
        // and the user's phone.
        if (TYPE_SEARCH == this.type) {
            call = ApiClient.service.get_search_posts(key, category, page);
        } else if (TYPE_MY == this.type) {
            call = ApiClient.service.get_posts(UserShared.with(getActivity()).getToken()
                    , category
                    , page
                    , sub_category
                    , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                    , "");
        } else if (TYPE_DIARY == this.type) {
            call = ApiClient.service.get_my_diary(UserShared.with(getActivity()).getToken()
                    , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                    , (isPublic ? 1 : 0));
        } else if (TYPE_OTHER == this.type) {
            call = ApiClient.service.get_posts(UserShared.with(getActivity()).getToken()
                    , category
                    , page
                    , sub_category
                    , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                    , user_id);
        }
        call.enqueue(new DefaultCallback<Result<Posts>>(getActivity()) {
            @Override
            public boolean onResultOk(int status, Headers headers, Result<Posts> result) {
                // Only an empty first page shows the empty state; an empty later page keeps the
                // content view. The isNext check runs afterwards, so a response with no next page
                // sets no-more-data even after the else branch cleared it.
                if (page == 1 && result.getData().getList().size() == 0) {
                    // 数据为空
                    pageStatusHelperMain.refreshPageStatus(4);
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    smartRefreshLayout.setNoMoreData(false);
                    // 显示内容
                    pageStatusHelperMain.refreshPageStatus(5);
                }
                if (!result.getData().isNext()) {
                    smartRefreshLayout.setNoMoreData(true);
                }
                // setPosts updates mPage, so the page counter advances only after a good response.
                setPosts(result.getData().getList(), page);
                return super.onResultOk(status, headers, result);
            }

            // Switches to the error state whatever kind of load failed; tapping that view reloads
            // page 1.
            @Override
            public boolean onCallException(Throwable t, Result.Error error) {
                // 请求异常
                pageStatusHelperMain.refreshPageStatus(3);
                return super.onCallException(t, error);
            }

            @Override
            public void onFinish() {
                // Page 1 loads come from the first load, refresh, update or a reload, so they end
                // the header animation; other pages end the footer animation.
                if(page == 1){
                    smartRefreshLayout.finishRefresh();
                }else{
                    smartRefreshLayout.finishLoadMore();
                }
                super.onFinish();
            }
        });
    }

    /**
     * 根据帖子类型返回列表项的 view type，并把 post_imgs 拆分填入图片列表
     *
     * @param post
     * @return
     */
    private int getItemViewType(Post post) {
        // Splits the comma-separated post_imgs into image_list, creating the list if it is null
        // and otherwise appending to it; for example "a.jpg,b.jpg" adds two entries.
        if (!StringUtils.isEmpty(post.getPost_imgs())) {
            String[] imgs = post.getPost_imgs().split(",");
            for (String imgUrl : imgs) {
                if (post.getImage_list() == null) {
                    post.setImage_list(new ArrayList<String>());
                }
                post.getImage_list().add(imgUrl);
            }
        }
        // Maps post_type together with the banner, image and head-image fields to the adapter's
        // item type. Example: type 1 with images, is_banner 1 and an empty head_img gives 2; the
        // same post with a head_img gives 1; without a banner it gives 6. Type 3 always gives 5,
        // 98 passes through unchanged, and unknown types fall back to 3.
        switch (post.getPost_type()) {
            case 0:
                if (post.isIs_banner() == 1) {//如果有banner图片
                    return 2;
                } else {
                    return 4;
                }
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                if (TextUtils.isEmpty(post.getPost_imgs())) {
                    return 3;
                } else {
                    if (post.isIs_banner() == 1 && TextUtils.isEmpty(post.getHead_img())) {//如果有banner图片
                        return 2;
                    } else if (post.isIs_banner() == 1 && !TextUtils.isEmpty(post.getHead_img())) {//如果有banner图片
                        return 1;
                    } else {
                        return 6;
                    }
                }
            // Type 7 checks the banner first, so a banner post gives 7 whether or not it has
            // images.
            case 7:
                if (post.isIs_banner() == 1) {//如果有banner图片
                    return 7;
                } else {
                    if (TextUtils.isEmpty(post.getPost_imgs())) {
                        return 9;
                    } else {
                        return 8;
                    }
                }
            case 3:
                return 5;
            case 98:
                return 98;
            default:
                return 3;
        }
    }

    /**
     * A null list returns early and leaves mPage and the shown data unchanged. Page 1 replaces the
     * adapter data; any other page appends to it.
     */
    private void setPosts(List<Post> list, int page) {
        if (list == null) {
            return;
        }
        this.mPage = page;
        if (page == 1) {
            adapter.getData().clear();
        }

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Post post = list.get(i);
                // Each post gets its item type here, which also fills its image list. header_show
                // is only ever set to 1, never cleared, and only when a user name is present.
                post.setItemType(getItemViewType(post));
                if (!StringUtils.isEmpty(post.getUser_name())) {
                    post.setHeader_show(1);
                }
                post.setShowMore(isShowMore);
            }
        }
        adapter.getData().addAll(list);
        // Redraws the whole list because items were changed directly on the backing list.
        adapter.notifyDataSetChanged();
    }


    /**
     * Replaces the search key and restarts at page 1. Before the first lazy load it only stores
     * the key, so that first load uses it; after that it reloads at once with the loading state.
     */
    public void update(String key) {
        this.key = key;
        this.mPage = 1;
        if (!mHasLoadedOnce) {
            return;
        }
        // The view may already be gone, so the null check avoids touching it.
        if(smartRefreshLayout != null){
            smartRefreshLayout.setNoMoreData(false);
        }
        loadData(mPage, false);
    }


    /**
     * Opens the author's page by activity class name, passing the post's user id as UserId.
     */
    private void gotoUserInfoDetail(BaseQuickAdapter adapter, View view, int position) {
        Post post = (Post) adapter.getItem(position);
        String user_id = post.getUser_id();
        Intent i = new Intent().putExtra("UserId", user_id);
        navigateTo("com.belnetec.activity.main.UserInfoActivity", i);
    }

    private void gotoPostDetail(BaseQuickAdapter adapter, View view, int position) {
        Post post = (Post) adapter.getItem(position);
        // Post type 3, the one mapped to item type 5, opens the video player with the post's
        // fields as extras. Every other type opens a web page for the post id, with the user's
        // phone and token as query parameters.
        if (3 == post.getPost_type()) {
            Intent intent = new Intent();
            intent.putExtra("user_level", post.getUser_level());
            intent.putExtra("forum_title", post.getLevel_title());
            intent.putExtra("user_id", post.getUser_id());
            intent.putExtra("header_show", post.getHeader_show());
            intent.putExtra("head_img", post.getHead_img());
            intent.putExtra("user_name", post.getUser_name());
            intent.putExtra("good_count", post.getGood_count());
            intent.putExtra("img", post.getPost_imgs());
            intent.putExtra("data", post.getPost_time());
            intent.putExtra("click", post.getClick_count());
            intent.putExtra("reply", post.getComment());
            intent.putExtra("videoUrl", post.getResource_url());
            intent.putExtra("title", post.getPost_title());
            intent.putExtra("pid", post.getPid());
            navigateTo("com.belnetec.activity.main.VideoPlayerActivity", intent);
        } else {
            String url = "https://app.example/forum/thread/id/" + post.getPid()
                    + "?phone=" + UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                    + "&token=" + UserShared.with(getActivity()).getToken();
            Intent i = new Intent().putExtra("Extras_URL", url)
                    .putExtra("EXTRAS_TITLE", post.getPost_title());
            navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", i);

        }
    }

    /**
     * Chooses one option for the dialog: a non-public post offers delete, a public post without
     * digest offers digest, and a public digest post that is not on top offers top. A post that is
     * public, digest and top gets no option.
     */
    private void opMore(BaseQuickAdapter adapter, View view, int position) {
        Post post = (Post) adapter.getItem(position);
        boolean showDel = false;
        boolean showTop = false;
        boolean showJH = false;
        boolean is_public = (post.isIs_public() == 1);
        boolean is_top = (post.isIs_top() == 1);
        boolean is_digest = (post.isIs_digest() == 1);
        if(!is_public) {
            showDel = true;
        }else if(!is_digest) {
            showJH = true;
        }else if(!is_top) {
            showTop = true;
        }
        DiaryMoreDialogFragment fragment = DiaryMoreDialogFragment.newInstance(post.getPid(), showTop, showDel, showJH);
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // Delete and open reload page 1 silently in onFinish, so the list refreshes after success
        // or failure. Top and digest only dismiss the progress dialog and do not reload.
        fragment.setiShare(new DiaryMoreDialogFragment.IShare() {
            @Override
            public void onClickDel(String pid) {
                progressDialog.show();
                ApiClient.service.delete_post(UserShared.with(getActivity()).getToken()
                        , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                        , pid)
                        .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                            @Override
                            public boolean onResultOk(int status, Headers headers, Result<Object> result) {
                                ToastUtils.with(getActivity()).show("操作成功");
                                return super.onResultOk(status, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                                loadData(1, true);
                                super.onFinish();
                            }
                        });
            }

            @Override
            public void onClickTop(String pid) {
                progressDialog.show();
                // Top and digest use the same request and differ only in the string argument
                // before the pid.
                ApiClient.service.apply_post(UserShared.with(getActivity()).getToken()
                        , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                        , "2"
                        , pid)
                        .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                            @Override
                            public boolean onResultOk(int status, Headers headers, Result<Object> result) {
                                ToastUtils.with(getActivity()).show("操作成功");
                                return super.onResultOk(status, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onClickOpen(String pid) {
                progressDialog.show();
                ApiClient.service.open_diary(UserShared.with(getActivity()).getToken()
                        , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                        , pid)
                        .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                            @Override
                            public boolean onResultOk(int status, Headers headers, Result<Object> result) {
                                ToastUtils.with(getActivity()).show("操作成功");
                                return super.onResultOk(status, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                                loadData(1, true);
                                super.onFinish();
                            }
                        });
            }

            @Override
            public void onClickJH(String pid) {
                progressDialog.show();
                ApiClient.service.apply_post(UserShared.with(getActivity()).getToken()
                        , UserShared.with(getActivity()).getUser().getUserInfo().getPhone()
                        , "1"
                        , pid)
                        .enqueue(new DefaultCallback<Result<Object>>(getActivity()) {
                            @Override
                            public boolean onResultOk(int status, Headers headers, Result<Object> result) {
                                ToastUtils.with(getActivity()).show("操作成功");
                                return super.onResultOk(status, headers, result);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                progressDialog.dismiss();
                            }
                        });
            }
        });
        fragment.show(fm, "DiaryMoreDialogFragment");
    }


    /**
     * Reloads page 1 and shows the full loading state.
     */
    @Override
    public void onReloading() {

        loadData(1, false);
    }

}
