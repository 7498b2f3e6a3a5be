/*
 * Base for the app's screens. It fixes the setup order in onCreate and provides status bar styling
 * and navigation by class name. initVariables runs first and may call finish, in which case
 * initViews and loadData are skipped. setImmersiveStatusBar either tints the system status bar
 * directly, or makes it transparent and lets content draw beneath it, sizing a placeholder view to
 * cover that strip.
 */
package com.belnetec.activity.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belnetec.yinkai.utils.ResUtils;

/**
 * 所有页面的基类：onCreate 中依次调用 initVariables（读取参数，可 finish）、initViews（setContentView、绑定控件）、loadData（首次请求）
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
        // Checked right after initVariables. A screen with unusable extras, such as
        // ShowImagesActivity with no image list, then never sets its layout or loads data.
        if (isFinishing()) {
            return;
        }
        initViews(savedInstanceState);
        loadData();
    }

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    /**
     * 沉浸式状态栏
     *
     * @param darkFont             状态栏图标是否深色
     * @param statusBarColor       状态栏颜色
     * @param statusBarPlaceholder 状态栏位置的占位 View，设为状态栏高度并着色；为 null 且颜色不透明时直接给状态栏着色
     */
    public void setImmersiveStatusBar(boolean darkFont, @ColorInt int statusBarColor, @Nullable View statusBarPlaceholder) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Both a placeholder and a fully transparent colour need content drawn under the bar. For
        // example, alpha 0 with a null placeholder gives a transparent bar over the content with
        // nothing filling the gap.
        if (statusBarPlaceholder != null || Color.alpha(statusBarColor) == 0) {
            // 内容延伸到状态栏下面
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(statusBarColor);
        }
        // The light status bar flag exists only from Android M onward, so on older versions
        // darkFont has no effect.
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (statusBarPlaceholder != null) {
            // The placeholder must already have layout params, which holds for a view taken from
            // an inflated layout; the height is replaced with the status bar height.
            ViewGroup.LayoutParams params = statusBarPlaceholder.getLayoutParams();
            params.height = getStatusBarHeight();
            statusBarPlaceholder.setLayoutParams(params);
            statusBarPlaceholder.setBackgroundColor(statusBarColor);
        }
    }

    protected int getStatusBarHeight() {
        return ResUtils.getStatusBarHeight(this);
    }

    /**
     * Intent.setClassName changes the passed intent in place, and className must be the full name
     * of a class in this app's package.
     */
    public void navigateTo(String className, Intent intent) {
        startActivity(intent.setClassName(this, className));
    }

    public void navigateTo(String className, Intent intent, int requestCode) {
        startActivityForResult(intent.setClassName(this, className), requestCode);
    }
}
