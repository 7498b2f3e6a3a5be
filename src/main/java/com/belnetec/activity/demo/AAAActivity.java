/*
 * Activity with empty bodies for all three setup hooks it overrides, so it builds no views and
 * loads no data.
 */
package com.belnetec.activity.demo;

import android.os.Bundle;

import com.belnetec.activity.other.AppBaseActivity;

public class AAAActivity extends AppBaseActivity {
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }
}
