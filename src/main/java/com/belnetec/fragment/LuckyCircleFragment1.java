/*
 * Shows a scrolling page of four stacked sections (a nav grid, the latest question, hot circles
 * and a sticky title) inside a pull-to-refresh layout. The first load runs once the view is bound,
 * and pull-to-refresh and load-more both call loadAllData, which sends two independent requests.
 * The question request replaces the question adapter's data and stops the refresh indicators. The
 * forum-config request refills the nav_forum and hot_forum lists, which the nav and hot adapters
 * hold by reference, and then notifies both adapters. Clicks and the post-login step are forwarded
 * to the host activity through OnFragmentByLuckyCircleFragmentInteractionListener, which onAttach
 * requires.
 */
package com.belnetec.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.hyphenate.util.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnetec.R;
import com.belnetec.activity.main.LoginActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.entity.LastQuestion;
import com.belnetec.entity.Nav_Forum;
import com.belnetec.entity.Result;
import com.belnetec.fragment.adapter.hospital.LuckyCircleAdapter_Circle_Title;
import com.belnetec.fragment.adapter.hospital.LuckyCircleAdapter_Hot;
import com.belnetec.fragment.adapter.hospital.LuckyCircleAdapter_Nav;
import com.belnetec.fragment.adapter.hospital.LuckyCircleAdapter_Question;
import com.belnetec.storage.sp.UserShared;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Headers;

@SuppressWarnings("all")
public class LuckyCircleFragment1 extends BaseFragment {

    /**
     * mHasLoadedOnce is set when the first load starts, and isPrepared once the views are bound.
     * onDestroyView resets both, so a recreated view loads again.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;
    /**
     * Set in onAttach and cleared in onDetach. The click handlers call it without a null check, so
     * they must only fire while the fragment is attached.
     */
    private OnFragmentByLuckyCircleFragmentInteractionListener mListener;
    private int num = 10;
    /**
     * Reset to 1 on pull-to-refresh and incremented on each load-more.
     */
    private int page = 1;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LuckyCircleAdapter_Hot luckyCircleAdapter_hot;
    private LuckyCircleAdapter_Nav luckyCircleAdapter_nav;
    private LuckyCircleAdapter_Circle_Title luckyCircleAdapter_circle_title;
    /**
     * The order of this list is the order of the sections on screen.
     */
    private List<DelegateAdapter.Adapter> adapters;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    public static LuckyCircleFragment1 newInstance() {
        LuckyCircleFragment1 fragment = new LuckyCircleFragment1();
        // The Bundle is empty; this fragment reads no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_lucky_circle, container, false);
        // Binding must come first, because initView and the status-bar call use the bound fields.
        ButterKnife.bind(this, view);
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        initView();
        // isPrepared is set only after initView, so lazyLoad never runs against an unconfigured
        // RecyclerView. The lazyLoad call that follows starts the first load as the view is
        // created.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attach fail at once, instead of
        // failing later on the first click.
        if (context instanceof OnFragmentByLuckyCircleFragmentInteractionListener) {
            mListener = (OnFragmentByLuckyCircleFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 要实现延迟加载Fragment内存
     */
    @Override
    protected void lazyLoad() {
        // Loads at most once per view lifetime. Later loads come only from refresh or load-more.
        if (!mHasLoadedOnce && isPrepared) {
            //网络加载
            mHasLoadedOnce = true;
            load();
        }
    }

    private void load() {
        loadAllData(true);
    }

    /**
     * Both lists are handed by reference to their adapters, so they must be cleared and refilled,
     * never reassigned, or the adapters would keep showing the old lists.
     */
    private List<Hot_Forum> hot_forum = new ArrayList<>();
    private List<Nav_Forum> nav_forum = new ArrayList<>();

    private void initView() {
        initList();
    }

    private void initList() {
        // VirtualLayoutManager places each sub-adapter according to the LayoutHelper it was built
        // with.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps at most one recycled view for each of the view types 0 through 3 in this list's
        // own pool.
        recycledViewPool.setMaxRecycledViews(0, 1);
        recycledViewPool.setMaxRecycledViews(1, 1);
        recycledViewPool.setMaxRecycledViews(2, 1);
        recycledViewPool.setMaxRecycledViews(3, 1);
        // Display order: nav section, latest question, hot circles, then the sticky title.
        adapters = new LinkedList<>();
        adapters.add(getItemCircleLayout());
        adapters.add(getQuestionLayout());
        adapters.add(getHotCircleLayout());
        adapters.add(getTitleCircleLayout());
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the first load-more asks for page 2.
                page++;
                loadAllData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any earlier no-more-data state so the footer can load more again after a
                // refresh.
                smartRefreshLayout.setNoMoreData(false);
                page = 1;
                loadAllData(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this reset, a fragment whose view is destroyed and recreated would skip its
        // first load, because mHasLoadedOnce would still be true.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    private DelegateAdapter.Adapter getItemCircleLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        // An 8dp top margin, converted to pixels for the current screen density.
        singleLayoutHelper.setMarginTop(DensityUtil.dip2px(getActivity(), 8));
        luckyCircleAdapter_nav = new LuckyCircleAdapter_Nav(nav_forum, getActivity(), singleLayoutHelper);
        luckyCircleAdapter_nav.setOnItemClickListener(new LuckyCircleAdapter_Nav.NavClickListener() {
            @Override
            public void onNavClick(String tag, String name) {
                // Nav and hot items both route to the same gotoNav host call.
                mListener.gotoNav(tag, name);
            }
        });
        return luckyCircleAdapter_nav;
    }

    /**
     * A field so the request callback can push new data into it and notify it.
     */
    LuckyCircleAdapter_Question questionAdapter;

    private DelegateAdapter.Adapter getQuestionLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginTop(DensityUtil.dip2px(getActivity(), 8));
        // Starts with an empty LastQuestion until the first question request returns.
        questionAdapter = new LuckyCircleAdapter_Question(getActivity(), singleLayoutHelper, new LastQuestion());
        questionAdapter.setOnItemClickListener(new LuckyCircleAdapter_Question.QuestionClickListener() {
            @Override
            public void onAsk() {
                // A logged-in user goes straight to the host's gotoQz. Otherwise the login screen
                // opens with a NeedCallback extra.
                if (UserShared.with(getActivity()).isLogin()) {
                    mListener.gotoQz();
                } else {
                    navigateTo("com.belnetec.activity.main.LoginActivity", new Intent("NeedCallback"));
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("NeedCallback", true);
                    // The request code ties the login result back to onActivityResult, which then
                    // continues to gotoQz.
                    startActivityForResult(intent, REQUEST_LOGIN_REDIRECT_ASK_RELOGIN);
                }
            }

            @Override
            public void gotoDetail(String pid, String qid) {
                mListener.gotoPostDetal(pid, qid);
            }

            @Override
            public void more() {
                mListener.gotoQuestion();
            }
        });
        return questionAdapter;
    }

    /**
     * Must match the check in onActivityResult.
     */
    private static final int REQUEST_LOGIN_REDIRECT_ASK_RELOGIN = 0x09;

    private DelegateAdapter.Adapter getHotCircleLayout() {
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginTop(DensityUtil.dip2px(getActivity(), 8));
        // Only the hot section has a bottom margin, which separates it from the sticky title
        // below.
        singleLayoutHelper.setMarginBottom(DensityUtil.dip2px(getActivity(), 8));
        luckyCircleAdapter_hot = new LuckyCircleAdapter_Hot(hot_forum, getActivity(), singleLayoutHelper);
        luckyCircleAdapter_hot.setOnItemClickListener(new LuckyCircleAdapter_Hot.NavClickListener() {
            @Override
            public void onHotClick(String tag, String name) {
                mListener.gotoNav(tag, name);
            }
        });
        return luckyCircleAdapter_hot;
    }

    private DelegateAdapter.Adapter getTitleCircleLayout() {
        // StickyLayoutHelper keeps the title pinned at the top of the list while the content
        // scrolls under it.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        luckyCircleAdapter_circle_title = new LuckyCircleAdapter_Circle_Title(getActivity(), stickyLayoutHelper);
        return luckyCircleAdapter_circle_title;
    }

    private void loadDataQuestion() {
        ApiClient.service.get_last_question().enqueue(new DefaultCallback<Result<LastQuestion>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<LastQuestion> result) {
                // The question is only replaced when the data is present and has a non-empty pid.
                // Otherwise the question already shown stays.
                if (result.getData() != null) {
                    if (!TextUtils.isEmpty(result.getData().getPid())) {
                        questionAdapter.setData(result.getData());
                    }
                }
                // Delegates to DefaultCallback so its own handling and return value are kept.
                return super.onResultOk(code, headers, result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The adapter is notified whether or not the data changed.
                questionAdapter.notifyDataSetChanged();
                // The refresh and load-more indicators stop only when this request finishes; the
                // forum-config request never touches them.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void loadForumConfig() {
        // Reads the token and phone from UserShared, which expects a stored user with user info.
        ApiClient.service.getForumConfig(
                UserShared.with(getActivity()).getToken(),
                UserShared.with(getActivity()).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ForumCircle>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ForumCircle> result) {
                        if (result.getData() != null) {
                            // Clearing before refilling makes a refresh replace the sections
                            // instead of appending to them.
                            nav_forum.clear();
                            hot_forum.clear();
                            // If either getter returns null, addAll throws and the exception is
                            // ignored. nav_forum may then be filled while hot_forum stays empty,
                            // and both adapters are still notified.
                            try {
                                nav_forum.addAll(result.getData().getNav_forum());
                                hot_forum.addAll(result.getData().getHot_forum());
                            } catch (Exception e) {
                            }
                            luckyCircleAdapter_nav.notifyDataSetChanged();
                            luckyCircleAdapter_hot.notifyDataSetChanged();
                        }
                        return super.onResultOk(code, headers, result);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful login that was started from the ask action.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN_REDIRECT_ASK_RELOGIN) {
            // The host reloads first, so the ask flow opens with the new login state.
            mListener.onLoginReload();
            mListener.gotoQz();
        }
    }

    /**
     * Both requests are sent at once and finish independently, in either order.
     */
    public void loadAllData(boolean isRecyclerNot) {
        loadDataQuestion();
        loadForumConfig();
    }

    private void updateView() {
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentByLuckyCircleFragmentInteractionListener {

        /**
         * Called with the tag and name of a nav or hot item.
         */
        void gotoNav(String type, String name);
        void gotoQuestion();
        /**
         * Called with the pid and qid from the question section.
         */
        void gotoPostDetal(String pid, String qid);

        /**
         * Called after a successful login, before gotoQz.
         */
        void onLoginReload();

        void gotoQz();
    }
}
