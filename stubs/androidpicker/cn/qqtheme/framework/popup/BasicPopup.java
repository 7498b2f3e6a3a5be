/* Stand-in for AndroidPicker (cn.qqtheme.framework): a dialog at the bottom of the screen showing the view a subclass makes. */
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BasicPopup<V extends View> {
    protected Activity activity;
    private Dialog dialog;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public BasicPopup(Activity activity) {
        this.activity = activity;
    }

    protected abstract V makeContentView();

    public Context getContext() {
        return activity;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
