/*
 * Hosts the menstruation settings screen. A static launcher passes the current cycle, period
 * length and last-period date as intent extras. onCreate turns them into fragment arguments and
 * connects a presenter to the fragment. The caller receives -200 on back, or whatever result the
 * fragment sets.
 */
package com.belnetec.yinkai.main.extendsettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnetec.R;
import com.belnetec.yinkai.base.BaseActivity;
import com.belnetec.yinkai.base.Injection;
import com.belnetec.yinkai.utils.ActivityUtils;

public class ExtendSettingsActivity extends BaseActivity {
    /**
     * Read the result in onActivityResult with the same requestCode. These extra keys, including
     * "defMonty", must match the keys read in onCreate and in the fragment.
     */
    public static void startActivityForResult(Activity activity, int requestCode, int cycle, int days, int year, int month, int day) {
        Intent intent = new Intent(activity, ExtendSettingsActivity.class);
        intent.putExtra("defCycle", cycle);
        intent.putExtra("defDays", days);
        intent.putExtra("defYear", year);
        intent.putExtra("defMonty", month);
        intent.putExtra("defDay", day);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.hideActionBar(getSupportActionBar());

        setContentView(R.layout.yk_activity_layout_base);
        ExtendSettingsFragment extendSettingsFragment = (ExtendSettingsFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // On recreation the fragment manager restores the fragment in R.id.container, so the
        // extras are only read the first time, with 0 for any missing extra. A new presenter is
        // still attached on every onCreate.
        if (extendSettingsFragment == null) {
            extendSettingsFragment = ExtendSettingsFragment.newInstance(getIntent().getIntExtra("defCycle", 0),
                    getIntent().getIntExtra("defDays", 0), getIntent().getIntExtra("defYear", 0),
                    getIntent().getIntExtra("defMonty", 0), getIntent().getIntExtra("defDay", 0));
            ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                    extendSettingsFragment, R.id.container);
        }
        // Create the presenter
        new ExtendSettingsPresenter(
                mContext,
                Injection.provideUserRepository(getApplicationContext()),
                extendSettingsFragment);
    }

    @Override
    public void onBackPressed() {
        // -200 marks a cancel, distinct from RESULT_OK (-1), which the fragment sets in resultOk.
        setResult(-200);
        super.onBackPressed();
    }
}
