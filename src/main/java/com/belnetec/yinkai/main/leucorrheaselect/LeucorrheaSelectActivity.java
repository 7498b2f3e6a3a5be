/*
 * Hosts a selection screen. The launcher passes the row to pre-mark, the activity hands it to a
 * LeucorrheaSelectFragment in the shared container layout, and the fragment returns the user's
 * choice as the activity result.
 */
package com.belnetec.yinkai.main.leucorrheaselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnetec.R;
import com.belnetec.yinkai.base.BaseActivity;
import com.belnetec.yinkai.utils.ActivityUtils;

public class LeucorrheaSelectActivity extends BaseActivity {

    /**
     * Launches the screen for a result. selectedPos is the zero-based row to pre-mark; -1 or any
     * out-of-range value leaves nothing marked.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int selectedPos) {
        Intent intent = new Intent(activity, LeucorrheaSelectActivity.class);
        intent.putExtra("selectedPos", selectedPos);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.hideActionBar(getSupportActionBar());
        setContentView(R.layout.yk_activity_layout_base);

        LeucorrheaSelectFragment leucorrheaSelectFragment = (LeucorrheaSelectFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // built only on first creation, with a missing extra becoming -1.
        if (leucorrheaSelectFragment == null) {
            // Create the fragment
            leucorrheaSelectFragment = LeucorrheaSelectFragment.newInstance(getIntent().getIntExtra("selectedPos", -1));
            ActivityUtils.replaceFragmentToActivity(
                    getSupportFragmentManager(), leucorrheaSelectFragment, R.id.container);
        }
    }

}
