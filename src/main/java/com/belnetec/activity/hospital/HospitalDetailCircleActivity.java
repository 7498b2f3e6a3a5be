/*
 * Shows the forum list of one hospital under a toolbar with a fixed title. initVariables reads the
 * hospital id from the launching intent's extras. initViews then inflates the layout, binds the
 * toolbar, and hosts a SubGoodCircleFragment created with the type "hospital" and that id inside
 * fl_content.
 */
package com.belnetec.activity.hospital;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FragmentUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.fragment.SubGoodCircleFragment;
import com.belnetec.listener.OnAppClickListener;

public class HospitalDetailCircleActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private String title;
    private String id;

    @Override
    protected void initVariables() {
        this.title = "院内论坛";
        // Expects the launching intent to carry extras with "id". The value is passed unchanged to
        // the fragment.
        this.id = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hospital_detail_circle);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), null);
        // Toolbar navigation acts like the back key.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });
        toolbar.setTitle(title);

        // Looking up an existing fragment first stops a second copy being added when the activity
        // is recreated and the fragment manager has restored the old one.
        SubGoodCircleFragment incidentsFragment = (SubGoodCircleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (incidentsFragment == null) {
            // Create the list fragment and add it as our sole content.
            incidentsFragment = SubGoodCircleFragment.newInstance("hospital", id);
            incidentsFragment.setUserVisibleHint(true);
            FragmentUtils.add(getSupportFragmentManager(), incidentsFragment, R.id.fl_content);
        }
    }

    /**
     * Empty, because the activity loads no data of its own.
     */
    @Override
    protected void loadData() {
    }
}
