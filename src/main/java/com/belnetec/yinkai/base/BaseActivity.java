/*
 * Base activity that binds RxLifecycle to the activity lifecycle and styles the status bar through
 * ImmersionBar. onCreate creates one ImmersionBar per activity and applies its default styling
 * unless setDefaultStatus(false) ran first, and onDestroy releases it. Subclasses can restyle the
 * bar, read the system status-bar height and reach the App instance.
 */
package com.belnetec.yinkai.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.barlibrary.ImmersionBar;
import com.belnetec.engine.base.App;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {
    protected Context mContext;

    protected ImmersionBar immersionBar = null;
    /**
     * Read only inside onCreate, so setDefaultStatus must run before super.onCreate to have any
     * effect.
     */
    private  boolean isDefaultStatus = true;

    public static void startAction(Context context, Class activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void startActivityForResult(Activity context, Class activity, int requestCode) {
        context.startActivityForResult(new Intent(context, activity), requestCode);
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        immersionBar = ImmersionBar.with(this);
        if(isDefaultStatus) {
            immersionBar.init();
        }
    }
    protected App getApp() {
        // Throws ClassCastException if the application object is not an App.
        return (App) getApplication();
    }

    /**
     * Uses the instance created in onCreate, so this must not be called before onCreate.
     */
    protected void customStatus(int statusColor, boolean darkFonts) {
        immersionBar.statusBarColor(statusColor)     //状态栏颜色
                .statusBarDarkFont(darkFonts)        //状态栏字体是否深色
                .init();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注意：同一个Activity下销毁ImmersionBar，都需要销毁
        if(immersionBar != null) {
            immersionBar.destroy();
        }
    }
    protected int getStatusBarHeight(){
        int result = -1;
        // getIdentifier returns 0 when the platform dimen is absent, which leaves -1 as the
        // result; otherwise the height comes back in pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }
    public void setDefaultStatus(boolean status){
        this.isDefaultStatus = status;
    }
}
