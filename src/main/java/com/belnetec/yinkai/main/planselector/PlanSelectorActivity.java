/*
 * Hosts a plan-selection screen. A caller packs a tag, a title and three lists into the launch
 * intent, and on first creation the activity builds a PlanSelectorFragment from those extras in
 * the shared container layout.
 */
package com.belnetec.yinkai.main.planselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnetec.R;
import com.belnetec.yinkai.base.BaseActivity;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.utils.ActivityUtils;

import java.util.ArrayList;

public class PlanSelectorActivity extends BaseActivity {

    /**
     * The three lists travel as Serializable extras, so every element, including each Const, must
     * be serializable for the launch to succeed.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int tag, String title, ArrayList<Integer> defIndexes, ArrayList<Integer> lastLevels, ArrayList<Const> consts) {
        Intent intent = new Intent(activity, PlanSelectorActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("title", title);
        intent.putExtra("defIndexes", defIndexes);
        intent.putExtra("lastLevels", lastLevels);
        intent.putExtra("consts", consts);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.hideActionBar(getSupportActionBar());
        setContentView(R.layout.yk_activity_layout_base);

        PlanSelectorFragment planSelectorFragment = (PlanSelectorFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // Reuses any fragment restored after recreation. Otherwise a missing tag becomes 1 and a
        // missing title or list becomes null. The list casts are unchecked, so the extras must
        // hold the types named here.
        if (planSelectorFragment == null) {
            // Create the fragment
            planSelectorFragment = PlanSelectorFragment.newInstance(getIntent().getIntExtra("tag", 1), getIntent().getStringExtra("title"),
                    (ArrayList<Integer>) getIntent().getSerializableExtra("defIndexes"), (ArrayList<Integer>) getIntent().getSerializableExtra("lastLevels"),
                    (ArrayList<Const>) getIntent().getSerializableExtra("consts"));
            ActivityUtils.replaceFragmentToActivity(
                    getSupportFragmentManager(), planSelectorFragment, R.id.container);
        }
    }

}
