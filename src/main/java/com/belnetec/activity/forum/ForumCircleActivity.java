/*
 * Shows forum categories as swipeable tabs, each backed by a HotCircleFragment, and lets the user
 * start a new post in the category on screen. The category list comes either from the intent with
 * a starting tab index, or from a getForumConfig request when only a category id is given. In that
 * case the returned hot forums are converted into ForumConfig.Model entries, and the entry with
 * the matching id becomes the starting tab. Both paths end in initData, which builds the fragments
 * and titles and wires the pager. The action view opens AddPostButtonDialog with the post types
 * last reported through changeStatus. The chosen action comes back through clickAction and goes to
 * currentFragment, after a login round trip when the user is signed out.
 */
package com.belnetec.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.entity.Result;
import com.belnetec.fragment.AddPostButtonDialog;
import com.belnetec.fragment.HotCircleFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ViewPagerIndicatorHelper;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.utils.ListUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Headers;

/**
 * The three interfaces let the hosted fragments report post types, let the post dialog report the
 * chosen action, and accept a circle interaction callback that is left empty here.
 */
public class ForumCircleActivity extends AppBaseActivity implements HotCircleFragment.OnFragmentByCircleInteractionListener, HotCircleFragment.IStatusChangeListener, AddPostButtonDialog.IClickAction {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    protected Context mContext;

    /**
     * Fragment of the page on screen, set by initData from selectedPos and updated on each page
     * change; it stays null until initData has run.
     */
    private HotCircleFragment currentFragment;
    /**
     * initData appends one fragment and one title per model, so index i in each list refers to the
     * same category as models.get(i).
     */
    private List<HotCircleFragment> hotCircleFragments = new ArrayList<>();
    private ArrayList<ForumConfig.Model> models = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * postTypes holds the value the fragment reports through changeStatus and is handed to the
     * post dialog; cid is the category id used to pick the starting tab after a reload.
     */
    private String postTypes, cid;
    @BindView(R.id.v_actions)
    View v_actions;

    /**
     * currentType keeps the post type asked for while signed out, so onActivityResult can replay
     * it once login succeeds.
     */
    private int selectedPos = 0, currentType = 0;

    private long firstBackPressedTime;
    private static final int REQUEST_LOGIN_REDIRECT_FORUM_CIRCLE_RELOGIN = 1;

    /**
     * Passes the whole category list as a serializable extra, so initViews can build tabs without
     * a request; selectedPos must be a valid index into models.
     */
    public static void startAction(Context context, ArrayList<ForumConfig.Model> models, int selectedPos) {
        Intent intent = new Intent(context, ForumCircleActivity.class);
        intent.putExtra("forum_model", models);
        intent.putExtra("selectedPos", selectedPos);
        context.startActivity(intent);
    }

    /**
     * Passes only a category id, which leaves the model extra absent and makes initViews fetch the
     * list through reLoadData.
     */
    public static void startAction(Context context, String cid) {
        Intent intent = new Intent(context, ForumCircleActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_forum, menu);
        return true;
    }

    @Override
    protected void initVariables() {
        mContext = this;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_circle);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the search item is handled, and the listener returns false in every case.
                if (item.getItemId() == R.id.action_search) {
                    startActivity(new Intent(ForumCircleActivity.this, SearchForumActivity.class));
                }
                return false;
            }
        });

        // The cast is unchecked; when the extra is absent the result is null and control goes to
        // reLoadData below.
        models = (ArrayList<ForumConfig.Model>) getIntent().getSerializableExtra("forum_model");
        // Defaults to 0 for the cid launcher, which sets no selectedPos extra.
        selectedPos = getIntent().getIntExtra("selectedPos", 0);
        cid = getIntent().getStringExtra("cid");

        if (models != null && models.size() > 0) {
            initData();
        } else {
            reLoadData();
        }

        v_actions.setOnClickListener(new OnAppClickListener() {

            @Override
            protected void onAppClick(View view) {
                // Passes whatever postTypes changeStatus last stored, or null if no fragment has
                // reported yet.
                AddPostButtonDialog.newInstance(postTypes).show(getSupportFragmentManager(), "multiple_actions");
            }
        });
    }

    private void reLoadData() {
        // Sends the stored token and the signed-in user's phone number, read through
        // getUser().getUserInfo().
        ApiClient.service.getForumConfig(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ForumCircle>>(this) {

            @Override
            public boolean onResultOk(int errcode, Headers headers, Result<ForumCircle> result) {
                // When no hot forum list comes back, models keeps its earlier null or empty value,
                // so onFinish builds no tabs.
                if (result.getData().getHot_forum() != null) {
                    models = new ArrayList<>();

                    // p counts positions so the entry whose cid equals the requested cid becomes
                    // the starting tab. With no match, selectedPos keeps its intent value, and
                    // with duplicate matches the last one wins.
                    int p = 0;
                    for (Hot_Forum hot : result.getData().getHot_forum()) {
                        if (!TextUtils.isEmpty(hot.getCid()) && hot.getCid().equals(cid)) {
                            selectedPos = p;
                        }
                        // Copies the Hot_Forum fields into a ForumConfig.Model so both launch
                        // paths hand initData the same type.
                        ForumConfig.Model en = new ForumConfig.Model();
                        en.setCategory_name(hot.getCategory_name());
                        en.setCid(hot.getCid());
                        en.setHot_title(hot.getHot_title());
                        en.setIcon_path(hot.getIcon_path());
                        en.setOpen_url(hot.getOpen_url());
                        en.setPost_type(hot.getPost_type());
                        models.add(en);
                        p++;
                    }
                }
                return super.onResultOk(errcode, headers, result);
            }

            // initData runs from onFinish only when models holds at least one category, since a
            // failed request may leave it null or empty.
            @Override
            public void onFinish() {
                if (models != null && models.size() > 0) {
                    initData();
                }
            }
        });
    }

    private void initData() {
        // The lists are appended to, not replaced, so this must run once; selectedPos must be
        // below models.size() or the get below throws IndexOutOfBoundsException.
        for (int i = 0; i < models.size(); i++) {
            HotCircleFragment hotCircleFragment = HotCircleFragment.newInstance(models, i);
            hotCircleFragments.add(hotCircleFragment);
            titles.add(models.get(i).getCategory_name());
        }
        currentFragment = hotCircleFragments.get(selectedPos);
        // A limit of size minus one keeps every other page alive, for example 4 categories give a
        // limit of 3; ViewPager raises a value below 1 to 1.
        view_pager.setOffscreenPageLimit(models.size() - 1);

        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, hotCircleFragments, view_pager, magic_indicator, titles, true);

        // Try to reset the pager's internal current item before refreshing the adapter
        try {
            Field mCurItemField = view_pager.getClass().getField("mCurItem");
            mCurItemField.setAccessible(true);
            mCurItemField.setInt(view_pager, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        view_pager.getAdapter().notifyDataSetChanged();
        // The page listener is registered after this call, so the starting page's fragment comes
        // from the assignment above rather than from onPageSelected.
        view_pager.setCurrentItem(selectedPos);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (!ListUtil.isEmpty(models)) {
                    if (position > 0 && position < models.size()) {
                        getSupportActionBar().setTitle(models.get(position).getCategory_name());
                    }
                }
                // Keeps currentFragment on the page on screen, so addForum and the login replay
                // act on the category the user is viewing.
                currentFragment = hotCircleFragments.get(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
    }

    @Override
    protected void loadData() {
    }

    private void onClickAction(int actionId) {
        // Maps each dialog action id to a fixed post type code for addForum; an id not listed here
        // does nothing.
        switch (actionId) {
            case R.id.action_anli:
                addForum(5);
                break;
            case R.id.action_baoxi:
                addForum(4);
                break;
            case R.id.action_jingyan:
                addForum(6);
                break;
            case R.id.action_qiuzhu:
                addForum(2);
                break;
            case R.id.action_riji:
                addForum(7);
                break;
            case R.id.action_shipin:
                addForum(3);
                break;
            case R.id.action_tiezi:
                addForum(1);
                break;
            case R.id.action_wenzhang:
                addForum(0);
                break;
        }
    }

    @Override
    public void onFragmentInteractionByCircle(Uri uri) {
    }

    private void addForum(int type) {
        // When signed in, the type goes straight to the visible fragment; otherwise isLogin has
        // already opened the login screen and the type is kept for onActivityResult.
        if (isLogin()) {
            currentFragment.addForum(type);
        } else {
            this.currentType = type;
        }
    }

    @Override
    public void changeStatus(String types) {
        // Called by HotCircleFragment; the value is read only when the action view is clicked.
        this.postTypes = types;
    }

    /**
     * 判断是否登录 如果没登录过来登陆
     */
    private boolean isLogin() {
        // When signed out, this also opens LoginActivity by class name with NeedCallback set,
        // under the request code that onActivityResult checks.
        boolean isLogin = UserShared.with(this).isLogin();
        if (!isLogin) {
            navigateTo("com.belnetec.activity.main.LoginActivity", new Intent().putExtra("NeedCallback", true), REQUEST_LOGIN_REDIRECT_FORUM_CIRCLE_RELOGIN);
        }
        return isLogin;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this login request replays the saved type on the current
        // fragment and reports RESULT_OK to this activity's caller.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN_REDIRECT_FORUM_CIRCLE_RELOGIN) {
                currentFragment.addForum(currentType);
                this.setResult(RESULT_OK);
            }
        }
    }


    @Override
    public void clickAction(int actionId) {
        // Receives the action chosen in AddPostButtonDialog.
        onClickAction(actionId);
    }
}
