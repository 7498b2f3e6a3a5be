/*
 * Hosts the screen for entering a timed reminder. A caller starts it for a result with a name, a
 * date-time string and a remark, and the activity passes those three values on to a single
 * AddTimeRemindFragment placed in R.id.container. That fragment then sets the result and finishes
 * the activity.
 */
package com.belnetec.yinkai.main.addtimeremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnetec.R;
import com.belnetec.yinkai.base.BaseActivity;
import com.belnetec.yinkai.utils.ActivityUtils;

public class AddTimeRemindActivity extends BaseActivity {

    /**
     * The extra keys "name", "defDateTime" and "remark" must match the keys read in onCreate, and
     * any of the values may be null. The caller receives the outcome in onActivityResult under the
     * given requestCode.
     */
    public static void startActivityForResult(Activity activity, String name, String defDateTime, String remark, int requestCode) {
        Intent intent = new Intent(activity, AddTimeRemindActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("defDateTime", defDateTime);
        intent.putExtra("remark", remark);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.hideActionBar(getSupportActionBar());

        setContentView(R.layout.yk_activity_layout_base);

        AddTimeRemindFragment addTimeRemindFragment = (AddTimeRemindFragment)
                getSupportFragmentManager().findFragmentById(R.id.container);

        // A fragment is created only when the container is empty. After recreation, the instance
        // restored by the fragment manager, with its own arguments, is kept instead of a second
        // one being added.
        if (addTimeRemindFragment == null) {

            addTimeRemindFragment = AddTimeRemindFragment.newInstance(
                    getIntent().getStringExtra("name"),
                    getIntent().getStringExtra("defDateTime"),
                    getIntent().getStringExtra("remark")
            );

            // Add the fragment to the layout.
            ActivityUtils.replaceFragmentToActivity(
                    getSupportFragmentManager(),
                    addTimeRemindFragment,
                    R.id.container);
        }

    }
}
