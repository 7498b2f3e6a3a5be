/*
 * Shows a help page of four questions whose answers sit in expandable sections; tapping a question
 * toggles its own section. initViews sets up the layout, the toolbar and each section's starting
 * state, and a single click handler maps each question view to its section.
 */
package com.belnetec.activity.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.widget.UMExpandLayout;

public class HelpActivity extends AppBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.el_1)
    UMExpandLayout el_1;

    @BindView(R.id.el_2)
    UMExpandLayout el_2;

    @BindView(R.id.el_3)
    UMExpandLayout el_3;

    @BindView(R.id.el_4)
    UMExpandLayout el_4;

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    /**
     * No intent extras are read for this page.
     */
    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);

        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary),view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Each section is set up with initExpand(false) before any tap, so the first toggleExpand
        // changes it from that state.
        el_1.initExpand(false);
        el_2.initExpand(false);
        el_3.initExpand(false);
        el_4.initExpand(false);
    }

    /**
     * One handler serves all four question ids and switches on the clicked view's id; any other id
     * falls through and is ignored.
     */
    @OnClick({R.id.tv_q_1,R.id.tv_q_2,R.id.tv_q_3,R.id.tv_q_4})
    public void onQ1(View view){
        switch (view.getId()){
            case R.id.tv_q_1:
                el_1.toggleExpand();
                break;
            case R.id.tv_q_2:
                el_2.toggleExpand();
                break;
            case R.id.tv_q_3:
                el_3.toggleExpand();
                break;
            case R.id.tv_q_4:
                el_4.toggleExpand();
                break;
        }
    }

    /**
     * No data is fetched for this page.
     */
    @Override
    protected void loadData() {

    }
}
