/*
 * Shows the article list screen. initViews sets the layout, binds the toolbar and the status-bar
 * placeholder, makes the navigation button close the activity and applies a white immersive status
 * bar. It then reuses or adds an ArticleFragment in R.id.container and builds an ArticlePresenter
 * over the index repository; the presenter's constructor registers itself on that fragment.
 * initVariables and loadData are overridden with empty bodies.
 */
package com.belnetec.yinkai.main.article;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.yinkai.base.Injection;
import com.belnetec.yinkai.utils.ActivityUtils;

/**
 * Description: 文章列表
 */

public class ArticleActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.yk_activity_article_content);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        // The presenter below is built on every call, including when a restored fragment is found.
        // ArticleFragment.initData calls its presenter without a null check, so the fragment
        // always needs one.
        ArticleFragment articleFragment = (ArticleFragment) getSupportFragmentManager()
                .findFragmentById(R.id.container);

        if (articleFragment == null) {
            articleFragment = ArticleFragment.newInstance();

            // Add the fragment to the layout.
            ActivityUtils.replaceFragmentToActivity(
                    getSupportFragmentManager(),
                    articleFragment,
                    R.id.container);
        }

        // Create the presenter
        ArticlePresenter articlePresenter = new ArticlePresenter(
                ArticleActivity.this,
                Injection.provideIndexRepository(getApplicationContext()),
                articleFragment);

    }

    @Override
    protected void loadData() {

    }
}
