/*
 * Shows search results for one keyword across four tabs. Three are ForumListFragment pages for
 * "article", "posts" and "video", and the fourth is an AdvisoryInfoFragment. The keyword arrives
 * as the ARG_PARAM1 extra, fills the search box and is given to each fragment when it is built.
 * Pressing Enter reads a new keyword and pushes it into every existing fragment through its update
 * method, without rebuilding pages. An empty starting keyword shows a toast and calls finish.
 */
package com.belnetec.activity.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.fragment.AdvisoryInfoFragment;
import com.belnetec.fragment.ArticleListFragment;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.ForumListFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.utils.ViewPagerIndicatorHelper;
import com.belnetec.widget.searchview.EditText_Clear;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchForumAndArticleActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.et_search)
    EditText_Clear et_search;
    @BindView(R.id.search_back)
    TextView search_back;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    private List<BaseFragment> signFragmentOnes;

    public static final String[] TITLES = new String[]{"百科", "帖子", "视频", "咨询"};

    private ProgressDialog progressDialog;
    /**
     * Intent extra key; SearchForumActivity sends its query under it.
     */
    public static final String ARG_PARAM1 = "key";
    /**
     * Current keyword. Each Enter press replaces it with the box's text minus apostrophes.
     */
    private String key;

    @Override
    protected void initVariables() {

        // getStringExtra gives null when the extra is absent, and isEmpty below treats null as
        // empty.
        if (getIntent() != null) {
            key = getIntent().getStringExtra(ARG_PARAM1);
        }

        signFragmentOnes = new ArrayList<>();

        if (TextUtils.isEmpty(key)) {
            ToastUtils.with(this).show("搜索关键字不能为空");
            finish();
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_search_forum_and_article);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        search_back.setOnClickListener(new NavigationFinishClickListener(this));

        et_search.setText(key);

        // Acts only on the Enter key-down, so other keys and key-up events pass through untouched.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    key = et_search.getText().toString();
                    // Every apostrophe is removed, so "it's" becomes "its", and input made only of
                    // apostrophes then counts as empty.
                    key = key.replaceAll("'", "");

                    if (TextUtils.isEmpty(key)) {
                        ToastUtils.with(SearchForumAndArticleActivity.this).show("请输入关键字");
                        // Returning false here, as at the end, leaves the event to the view's own
                        // handling.
                        return false;
                    }

                    // Fragments keep their tab positions. Each is given the new key through the
                    // method its class provides, and a fragment of any other type is skipped.
                    for (BaseFragment fragment : signFragmentOnes) {

                        if (fragment instanceof ForumListFragment) {
                            ((ForumListFragment) fragment).update(key);
                        }
                        if (fragment instanceof ArticleListFragment) {
                            ((ArticleListFragment) fragment).updateKey(key);
                        }
                        if (fragment instanceof AdvisoryInfoFragment) {
                            ((AdvisoryInfoFragment) fragment).updateKey(key);
                        }
                    }

                }

                return false;
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        initFragments();

    }

    private void initFragments() {

        // Cleared so that the list holds only the four pages built here.
        signFragmentOnes.clear();

        ForumListFragment signFragmentOne = ForumListFragment.newInstance(key, "article");
        signFragmentOnes.add(signFragmentOne);
        ForumListFragment signFragmentTwo = ForumListFragment.newInstance(key, "posts");
        signFragmentOnes.add(signFragmentTwo);
        ForumListFragment signFragmentThree = ForumListFragment.newInstance(key, "video");
        signFragmentOnes.add(signFragmentThree);
        // The 2 is passed to AdvisoryInfoFragment as is, and here the key comes last, unlike the
        // ForumListFragment calls.
        AdvisoryInfoFragment signFragmentFour = AdvisoryInfoFragment.newInstance(2, key);
        signFragmentOnes.add(signFragmentFour);

        // The limit equals the page count of 4, so no page is torn down while off screen.
        view_pager.setOffscreenPageLimit(signFragmentOnes.size());

        // TITLES is matched to the list by index, so its order must follow the four add calls
        // above.
        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, signFragmentOnes, view_pager, magic_indicator,
                Arrays.asList(TITLES), false);

    }

    @Override
    protected void loadData() {
    }
}
