/*
 * Shows one forum circle's web page in a child BridgeX5WebFragment; the circle config is taken
 * from the models list at the index given in the arguments. Each prepared, visible lazyLoad
 * reports the circle's post types to a host implementing IStatusChangeListener. Only the first
 * such call for a view builds the web fragment, using the circle's open_url after a fixed host
 * prefix. addForum opens an editor with request code 666, and a successful result shows a snackbar
 * and reloads the page.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belnetec.R;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.utils.ActivityUtils;
import com.pelritix.androidlib.utils.SnackbarHelper;

import java.util.ArrayList;

/**
 * 圈子页的一页：显示一个圈子的网页；可见时把该圈子允许的帖子类型告诉宿主，用于发帖菜单
 */
public class HotCircleFragment extends BaseFragment {

    private ForumConfig.Model model;
    private BridgeX5WebFragment webFragment;
    /**
     * Set by the first visible lazyLoad and cleared in onDestroyView, so the page is built once
     * per created view.
     */
    private boolean mHasLoadedOnce = false;

    public static HotCircleFragment newInstance(ArrayList<ForumConfig.Model> models, int index) {
        HotCircleFragment fragment = new HotCircleFragment();
        Bundle args = new Bundle();
        args.putSerializable("models", models);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments from newInstance; an index outside the list throws
        // IndexOutOfBoundsException here.
        model = ((ArrayList<ForumConfig.Model>) getArguments().getSerializable("models")).get(getArguments().getInt("index"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_lucky_circle;
    }

    /**
     * 每次显示时上报帖子类型，首次显示时加载网页
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (getActivity() instanceof IStatusChangeListener) {
            ((IStatusChangeListener) getActivity()).changeStatus(model.getPost_type());
        }
        if (!mHasLoadedOnce) {
            mHasLoadedOnce = true;
            webFragment = new BridgeX5WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Extras_URL", "http://app.fertility.example" + model.getOpen_url());
            webFragment.setArguments(bundle);
            ActivityUtils.replaceFragmentToActivity(getChildFragmentManager(), webFragment, R.id.fl_webView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    /**
     * 在本圈子发帖，type 为帖子类型码（7 日记走写日记页，4 报喜）
     */
    public void addForum(int type) {
        if (type == 7) {
            // Only non-diary posts carry the circle id. For example, type 4 sends isBaoxi true and
            // type 1 sends false.
            navigateTo("com.belnetec.activity.forum.AddDiaryActivity", new Intent(), 666);
        } else {
            navigateTo("com.belnetec.activity.forum.AddForumActivity", new Intent()
                    .putExtra("cid", model.getCid())
                    .putExtra("type", type)
                    .putExtra("isBaoxi", type == 4), 666);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 matches the request code of both addForum branches, so either editor returning
        // RESULT_OK refreshes the page. webFragment is still null if this page was never shown.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            SnackbarHelper.with(getActivity()).showRequest666(data, getView());
            if (webFragment != null) {
                webFragment.reload();
            }
        }
    }

    public interface OnFragmentByCircleInteractionListener {
        void onFragmentInteractionByCircle(Uri uri);
    }

    /**
     * 上报当前圈子允许的帖子类型（逗号分隔的类型码）
     */
    public interface IStatusChangeListener {
        void changeStatus(String types);
    }
}
