/*
 * Base class for fragments that inflate a layout, bind views with ButterKnife and load data on
 * demand. onCreateView inflates getLayoutId, binds, creates a ViewHelper for the loading spinner,
 * sets isPrepared, then calls initLayoutViews and lazyLoad. setUserVisibleHint records visibility
 * and, through onVisible, calls lazyLoad again each time the page becomes visible. So lazyLoad can
 * run several times, and subclasses can use isVisible and isPrepared to decide whether to load.
 * The navigation helpers start activities by class name.
 */
package com.belnetec.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.belnetec.activity.other.AppBaseActivity;
import com.pelritix.androidlib.widget.LoadingGifView;

/**
 * Fragment 基类，支持 ViewPager 中的懒加载：页面可见时 isVisible 为 true 并调用 lazyLoad。
 * 子类可以只提供 getLayoutId / initLayoutViews：布局加载并绑定控件后 isPrepared 为 true，再调用一次 lazyLoad。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only by setUserVisibleHint, so it stays false for a fragment that never gets a hint.
     */
    protected boolean isVisible;
    /**
     * Becomes true in onCreateView and is never reset in this class.
     */
    protected boolean isPrepared;
    protected ViewHelper mViewHelper;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass rather than using the argument directly.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected abstract void lazyLoad();

    /**
     * Subclasses must return a real layout id, because onCreateView inflates whatever this
     * returns.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initLayoutViews() {
    }

    /**
     * 页面重试加载，子类按需重新请求
     */
    public void onReloading() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initLayoutViews, so bound fields are already set when it runs.
        ButterKnife.bind(this, view);
        mViewHelper = new ViewHelper((ViewGroup) view);
        isPrepared = true;
        initLayoutViews();
        // lazyLoad runs once per view creation, whether or not the page is visible yet.
        lazyLoad();
        return view;
    }

    public void navigateTo(String className, Intent intent) {
        // Changes the given intent in place so it targets className in this app's package, then
        // starts it.
        startActivity(intent.setClassName(getActivity(), className));
    }

    public void navigateTo(String className, Intent intent, int requestCode) {
        startActivityForResult(intent.setClassName(getActivity(), className), requestCode);
    }

    protected void setImmersiveStatusBar(boolean darkFont, @ColorInt int statusBarColor, @Nullable View statusBarPlaceholder) {
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).setImmersiveStatusBar(darkFont, statusBarColor, statusBarPlaceholder);
        }
    }

    /**
     * 在页面中间盖一个加载中的转圈（不改动页面布局）
     */
    public static class ViewHelper {

        private final ViewGroup root;
        private View loadingView;

        ViewHelper(ViewGroup root) {
            this.root = root;
        }

        /**
         * The spinner and its layout listener are created only on the first call. Later calls add
         * the same view to the overlay again and centre it.
         */
        public void showLoadingView() {
            if (loadingView == null) {
                loadingView = new LoadingGifView(root.getContext());
                // Re-centres the spinner whenever root is laid out again, for example after a size
                // change. The listener is never removed here.
                root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        layoutLoadingView();
                    }
                });
            }
            root.getOverlay().add(loadingView);
            layoutLoadingView();
        }

        /**
         * Does nothing before the first showLoadingView; the view is kept so it can be shown again
         * later.
         */
        public void hiedLoadingViewByPager() {
            if (loadingView != null) {
                root.getOverlay().remove(loadingView);
            }
        }

        private void layoutLoadingView() {
            // UNSPECIFIED lets the spinner take its own natural size. For example, a 1080x1920
            // root with a 120x120 spinner gives left 480 and top 900.
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            loadingView.measure(spec, spec);
            int left = (root.getWidth() - loadingView.getMeasuredWidth()) / 2;
            int top = (root.getHeight() - loadingView.getMeasuredHeight()) / 2;
            loadingView.layout(left, top, left + loadingView.getMeasuredWidth(), top + loadingView.getMeasuredHeight());
        }
    }
}
