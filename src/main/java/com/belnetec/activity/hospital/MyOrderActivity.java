/*
 * Shows two fragment pages, an order list and an exchange record list, in a ViewPager with a tab
 * indicator above it. initViews fills the fragment list and then passes it, together with TITLES,
 * to the indicator helper. Through OnMyOrderListener the activity exposes dialogShow and
 * dialogDismiss, which open and close its single progress dialog.
 */
package com.belnetec.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.ExchangeRecordFragment;
import com.belnetec.fragment.MyOrderFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnMyOrderListener;
import com.belnetec.utils.ViewPagerIndicatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 我的订单
 */
public class MyOrderActivity extends AppBaseActivity implements OnMyOrderListener {

    /**
     * Tab titles are matched to fragments by index, so their order must match the order in
     * initFragments.
     */
    public static final String[] TITLES = {"我的订单", "兑换记录"};
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    private ProgressDialog progressDialog;

    private List<BaseFragment> signFragmentOnes;

    @Override
    protected void initVariables() {
        signFragmentOnes = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // The dialog can't be cancelled by the user, so every dialogShow needs a matching
        // dialogDismiss.
        progressDialog.setCancelable(false);

        // The fragments must be added before the helper runs, because the helper builds the pager
        // from this list.
        initFragments();
        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, signFragmentOnes, vp_content, magic_indicator, Arrays.asList(TITLES), false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initFragments() {
        // Index 0 is the order list and index 1 is the exchange records, matching TITLES.
        signFragmentOnes.add(MyOrderFragment.newInstance());
        signFragmentOnes.add(ExchangeRecordFragment.newInstance());

    }

    @Override
    public void dialogShow() {
        progressDialog.show();
    }

    @Override
    public void dialogDismiss() {
        progressDialog.dismiss();
    }
}
