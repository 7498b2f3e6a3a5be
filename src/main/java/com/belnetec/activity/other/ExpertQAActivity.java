/*
 * Shows a toolbar with a white status bar and places an AdvisoryInfoFragment in the container
 * view. The screen reads no extras and loads no data itself. Toolbar navigation closes it.
 */
package com.belnetec.activity.other;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.fragment.AdvisoryInfoFragment;
import com.belnetec.listener.NavigationFinishClickListener;

/**
 * 专家答疑（首页工具）：医生已解答的咨询列表，点开看咨询详情
 */
public class ExpertQAActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_expert_qa);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            // 列表页按 ViewPager 懒加载设计，单独显示时直接设为可见
            AdvisoryInfoFragment fragment = AdvisoryInfoFragment.newInstance(2, "");
            fragment.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void loadData() {

    }
}
