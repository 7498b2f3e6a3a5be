/*
 * Builds the circle home tab: a header with circle navigation entries, hot circle entries and the
 * latest question, above a ViewPager of post list pages set up by GoodCircleFragment.bindPages.
 * initLayoutViews wires pull-to-refresh, the back-to-top button and the click targets. lazyLoad
 * runs loadAllData once per created view, and each pull-to-refresh runs it again. loadAllData
 * sends two independent requests: the latest question fills tv_content, and the forum config
 * rebuilds both entry rows. All navigation goes through the host activity.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.forum.SearchForumActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.entity.LastQuestion;
import com.belnetec.entity.Nav_Forum;
import com.belnetec.entity.Result;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Headers;

/**
 * 好孕圈首页：顶部圈子导航、最新提问、热门圈子，下面是帖子列表分页（与 GoodCircleFragment 相同的四页），
 * 可下拉刷新、回到顶部
 */
public class LuckyCircleFragment extends BaseFragment {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.cl_ask_question)
    ConstraintLayout cl_ask_question;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.v_1)
    View v_1;
    @BindView(R.id.v_2)
    View v_2;
    @BindView(R.id.tv_ask)
    TextView tv_ask;
    @BindView(R.id.tv_right_icon)
    TextView tv_right_icon;
    @BindView(R.id.fab_top)
    FloatingActionButton fab_top;

    /**
     * 提问前先登录，登录成功后回到这里继续提问
     */
    private static final int REQUEST_LOGIN_REDIRECT_ASK_RELOGIN = 0x09;

    /**
     * The host activity, set in onAttach and nulled in onDetach. Every click handler calls it, so
     * the handlers rely on the fragment being attached.
     */
    private OnFragmentByLuckyCircleFragmentInteractionListener mListener;
    /**
     * Makes lazyLoad fetch data once per created view; onDestroyView clears it together with
     * isPrepared.
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Post list pages in ViewPager order, so the current item index picks the page to scroll to
     * its top.
     */
    private List<SubGoodCircleFragment> pages;
    /**
     * Starts empty, so the click handlers and the title fallback work before any response arrives.
     * Only a response with a non-empty pid replaces it.
     */
    private LastQuestion lastQuestion = new LastQuestion();

    public static LuckyCircleFragment newInstance() {
        LuckyCircleFragment fragment = new LuckyCircleFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here means mListener is non-null for the whole time the fragment is attached.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lucky_circle_home;
    }

    @Override
    protected void initLayoutViews() {
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        pages = GoodCircleFragment.bindPages(this, magic_indicator, view_pager);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAllData();
            }
        });
        fab_top.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Both steps are needed to return to the start: the collapsed header is expanded,
                // and the visible post page scrolls to its top.
                appbar.setExpanded(true);
                pages.get(view_pager.getCurrentItem()).gotoTop();
            }
        });

        OnAppClickListener gotoDetail = new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Until a question with a pid has loaded, clicking any of these four views does
                // nothing.
                if (!TextUtils.isEmpty(lastQuestion.getPid())) {
                    mListener.gotoPostDetal(lastQuestion.getPid(), lastQuestion.getPost_title());
                }
            }
        };
        cl_ask_question.setOnClickListener(gotoDetail);
        tv_content.setOnClickListener(gotoDetail);
        v_1.setOnClickListener(gotoDetail);
        v_2.setOnClickListener(gotoDetail);
        tv_ask.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // A logged-out user goes through login with NeedCallback. On RESULT_OK with the
                // same request code, onActivityResult resumes the ask flow.
                if (UserShared.with(getActivity()).isLogin()) {
                    mListener.gotoQz();
                } else {
                    navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true),
                            REQUEST_LOGIN_REDIRECT_ASK_RELOGIN);
                }
            }
        });
        tv_right_icon.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                mListener.gotoQuestion();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Visibility is not checked here, so data loads on the first lazyLoad call after the view
        // is prepared.
        if (!mHasLoadedOnce && isPrepared) {
            mHasLoadedOnce = true;
            loadAllData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    private void loadAllData() {
        ApiClient.service.get_last_question().enqueue(new DefaultCallback<Result<LastQuestion>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<LastQuestion> result) {
                // A null body or an empty pid keeps the previous question, so a failed refresh
                // does not blank a question already shown. With no title known, the text falls
                // back to a placeholder.
                if (result.getData() != null && !TextUtils.isEmpty(result.getData().getPid())) {
                    lastQuestion = result.getData();
                }
                tv_content.setText(TextUtils.isEmpty(lastQuestion.getPost_title()) ? "暂时还没有人提问哦。" : lastQuestion.getPost_title());
                return super.onResultOk(code, headers, result);
            }
        });
        ApiClient.service.getForumConfig(UserShared.with(getActivity()).getToken(),
                UserShared.with(getActivity()).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ForumCircle>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ForumCircle> result) {
                        if (result.getData() != null) {
                            // Both rows are emptied before rebuilding so repeated refreshes do not
                            // duplicate entries. A response with null data leaves the old entries
                            // in place.
                            ll_items.removeAllViews();
                            ll_hot.removeAllViews();
                            if (result.getData().getNav_forum() != null) {
                                for (Nav_Forum nf : result.getData().getNav_forum()) {
                                    addItem(ll_items, R.layout.item_lucky_circle_nav, nf.getIcon_path(), nf.getCategory_name(), nf.getOpen_url());
                                }
                            }
                            if (result.getData().getHot_forum() != null) {
                                for (Hot_Forum hf : result.getData().getHot_forum()) {
                                    addItem(ll_hot, R.layout.item_lucky_circle_hot, hf.getIcon_path(), hf.getCategory_name(), hf.getOpen_url());
                                }
                            }
                        }
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only this request ends the refresh; the latest-question request does not
                        // touch the spinner, so it may still be pending when the spinner stops.
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 圈子入口：图标和名称，点击打开圈子的网页
     */
    private void addItem(LinearLayout ll, int layoutId, String icon, final String name, final String openUrl) {
        // Inflated without attaching, so the fixed layout params set below replace the XML ones
        // before addView.
        View view = LayoutInflater.from(getActivity()).inflate(layoutId, ll, false);
        // Each entry takes a quarter of the screen width. For example, 1080 px gives 270 px per
        // entry, so four entries fill one screen width.
        view.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 4,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        GlideApp.with(this)
                .load(icon)
                .placeholder(R.drawable.icon_head_image_default)
                .circleCrop()
                .into((ImageView) view.findViewById(R.id.iv));
        ((TextView) view.findViewById(R.id.tv)).setText(name);
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                mListener.gotoNav(openUrl, name);
            }
        });
        ll.addView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login started from the ask button succeeded: the host reloads for the new login and then
        // opens the ask page.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN_REDIRECT_ASK_RELOGIN) {
            mListener.onLoginReload();
            mListener.gotoQz();
        }
    }

    @OnClick(R.id.tv_search)
    void tv_search() {
        startActivity(new Intent(getActivity(), SearchForumActivity.class));
    }

    @OnClick(R.id.iv_tag_more)
    void iv_tag_more() {
        navigateTo("com.belnetec.activity.forum.CircleTagActivity", new Intent());
    }

    /**
     * 宿主 Activity 实现，方法与 LuckyCircleFragment1 的相同
     */
    public interface OnFragmentByLuckyCircleFragmentInteractionListener
            extends LuckyCircleFragment1.OnFragmentByLuckyCircleFragmentInteractionListener {
    }
}
