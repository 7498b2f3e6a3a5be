/*
 * Builds a PopupWindow from a layout resource. The Builder collects size, animation and
 * outside-touch settings. create inflates the layout, configures the window, then hands the
 * inflated root to the ViewInterface callback so callers can bind views before showing it.
 */
package com.belnetec.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

/**
 * 通用弹窗，用 Builder 按布局创建
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Private, so windows are only made through Builder.create.
     */
    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public interface ViewInterface {
        /**
         * 弹窗内容创建后回调，用来给子 View 设置数据和事件
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        /**
         * Zero until setView is called; create needs a real layout id.
         */
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was chosen, so the window keeps its default.
         */
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(@LayoutRes int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 点弹窗外部是否关闭
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated without a parent, so the window size comes from the builder's width and
            // height, not from the layout root's params.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, width, height);
            // 有背景点外部才能关闭
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focus follows the same flag as outside touch, so one setting controls both.
            popupWindow.setFocusable(outsideTouchable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (listener != null) {
                // The callback runs after the window exists but before it is shown, and the view
                // it gets is the window's content view.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
