/*
 * Gives chat fragments the same lazyLoad, onVisible and onInvisible hooks and status bar helper as
 * BaseFragment. It has no setUserVisibleHint or onCreateView of its own, so lazyLoad runs only
 * when a subclass calls onVisible.
 */
package com.belnetec.fragment;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.belnetec.activity.other.AppBaseActivity;
import com.pelritix.mac.kefu_easeui.ui.ChatFragment;

/**
 * 客服聊天 Fragment 基类：放在 ViewPager 中时可见才加载（子类在 setUserVisibleHint 中调用 onVisible / onInvisible）
 */
public abstract class BaseHxFragment extends ChatFragment {

    protected abstract void lazyLoad();

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Does nothing when the host is not an AppBaseActivity.
     */
    protected void setImmersiveStatusBar(boolean darkFont, @ColorInt int statusBarColor, @Nullable View statusBarPlaceholder) {
        if (getActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity) getActivity()).setImmersiveStatusBar(darkFont, statusBarColor, statusBarPlaceholder);
        }
    }
}
