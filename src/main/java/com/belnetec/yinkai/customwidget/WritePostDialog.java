/*
 * Shows a dialog with four tappable rows, passes the index of the tapped row (0 to 3) to a
 * caller-supplied listener, and then closes. The listener field is read at click time, so it may
 * be set before or after the dialog is shown.
 */
package com.belnetec.yinkai.customwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.belnetec.R;

public class WritePostDialog extends AlertDialog implements View.OnClickListener {

    private ClickListener mClickListener = null;

    public WritePostDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so the call can be chained straight after construction.
     */
    public WritePostDialog setClickListener(ClickListener listener) {
        this.mClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yk_layout_write_post_dialog);
        findViewById(R.id.item_1_layout).setOnClickListener(this);
        findViewById(R.id.item_2_layout).setOnClickListener(this);
        findViewById(R.id.item_3_layout).setOnClickListener(this);
        findViewById(R.id.item_4_layout).setOnClickListener(this);
        // An alpha of 0 makes the window background transparent, so only the layout's own drawing
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored and the dialog stays open.
        if (mClickListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_1_layout:
                mClickListener.onItemClick(0);
                break;
            case R.id.item_2_layout:
                mClickListener.onItemClick(1);
                break;
            case R.id.item_3_layout:
                mClickListener.onItemClick(2);
                break;
            case R.id.item_4_layout:
                mClickListener.onItemClick(3);
                break;
            default:
                break;
        }
        // Every click that reaches this point closes the dialog, including one from an unmatched
        // id.
        dismiss();
    }

    public interface ClickListener {
        void onItemClick(int index);
    }
}
