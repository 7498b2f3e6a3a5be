/*
 * Lets the user build a list of pinned forum tags, shows them as chips in a flexbox, and saves
 * them as one comma-joined string both to the server and to local storage. initViews restores the
 * saved string into tagList. loadData fetches the tag categories, and initView turns them into one
 * TagFragment page each. addTag is the one place that changes tagList, and it redraws every chip
 * after each change. tagList is the shared state: each fragment gets a copy of the pinned names
 * when it is created and again whenever its page is selected or a chip is removed.
 */
package com.belnetec.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumTag;
import com.belnetec.entity.ForumTagPinned;
import com.belnetec.entity.Result;
import com.belnetec.fragment.TagFragment;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.TagShared;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.utils.ViewPagerIndicatorHelper;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Headers;

import retrofit2.Call;

public class TagActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.fbl_content)
    FlexboxLayout fbl_content;

    /**
     * tagFragments and titles are index-aligned, with one entry per category in the order the
     * server returned them.
     */
    private List<TagFragment> tagFragments;
    private List<String> titles;
    /**
     * Pinned tags in the order they were added. Duplicates are detected only by exact
     * category-name equality.
     */
    private ArrayList<ForumTagPinned> tagList;

    private ProgressDialog progressDialog;

    /**
     * Position of the selected page, updated in onPageSelected. It starts at 0, so chip clicks
     * before any page change refresh the first fragment.
     */
    private int currentIndex = 0;
    /**
     * Holds only the last fragment created by the loop in initView.
     */
    private TagFragment tagFragment = null;

    @Override
    protected void initVariables() {
        tagFragments = new ArrayList<>();
        titles = new ArrayList<>();
        tagList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // Only action_commit triggers work, but true is returned for every item, so each menu
        // click counts as consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_commit:
                        commitTag();
                        break;
                }
                return true;
            }
        });

        // Created before the saved tags are restored and before loadData or commitTag run. It is
        // not cancelable, so it stays up until a request's onFinish dismisses it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The saved string is keyed by the user status (looked up with an empty argument) and the
        // phone, which is the same key commitTag saves under.
        String tags = TagShared.with(this).getTags(UserStatusDBUtil.with(this).getUserStatusByDb(""), UserShared.with(this).getUser().getUserInfo().getPhone());
        // A null or empty saved string leaves tagList empty and no chips are drawn.
        if (TextUtils.isEmpty(tags)) return;
        String[] tagss = tags.split(",");
        for (String mTag : tagss) {
            ForumTagPinned forumTagPinned = new ForumTagPinned();
            forumTagPinned.setCategory_name(mTag);
            // Marked selected so the five-tag check in addTag never rejects a restored tag; each
            // call also redraws all chips.
            forumTagPinned.setSelected(true);
            addTag(forumTagPinned, true);
        }
    }

    private void commitTag() {
        progressDialog.show();
        final String finalTagss;
        // Each name is followed by a comma and the trailing one is then cut off, so ["a","b"]
        // becomes "a,b," and then "a,b". An empty tagList yields "".
        StringBuilder sb = new StringBuilder();
        for (ForumTagPinned forumTagPinned : tagList) {
            sb.append(forumTagPinned.getCategory_name());
            sb.append(",");
        }
        // Whenever sb is non-empty it ends with a comma, so the else branch is reached only when
        // tagList is empty.
        if (sb.length() > 0 && sb.toString().lastIndexOf(',') == sb.length() - 1) {
            finalTagss = sb.substring(0, sb.length() - 1);
        } else {
            finalTagss = "";
        }
        LogUtils.i("TAG........Activity" + finalTagss);
        // The request carries the token, the phone and the joined string; its callback runs
        // asynchronously.
        ApiClient.service.save_tags(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), finalTagss).enqueue(new DefaultCallback<Result<List<ForumTag>>>(this) {

            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<List<ForumTag>> result) {
                // Tags are saved locally, the toast shown and RESULT_OK set only when the result
                // code is 1.
                if (result.getCode() == 1) {
                    // Saves the exact string that was sent, under the key initViews reads, so the
                    // next launch restores this selection.
                    TagShared.with(TagActivity.this).saveTags(finalTagss, UserStatusDBUtil.with(TagActivity.this).getUserStatusByDb(""), UserShared.with(TagActivity.this).getUser().getUserInfo().getPhone());
                    ToastUtils.with(TagActivity.this).show("保存成功");
                    // setResult does not close the screen; the caller sees RESULT_OK only once the
                    // activity finishes.
                    setResult(Activity.RESULT_OK);
                }
                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog shown at the start of commitTag.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void loadData() {
        // Requests the full category list with an empty argument; the pages are built only from
        // the response.
        Call<Result<List<ForumTag>>> call = ApiClient.service.get_forum_tags("");
        progressDialog.show();
        call.enqueue(new DefaultCallback<Result<List<ForumTag>>>(this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<List<ForumTag>> result) {
                List<ForumTag> list = result.getData();
                // With null data no pages are built and the base callback handles the result.
                if (list == null) return super.onResultOk(statusCode, headers, result);

                initView(list);

                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Snapshots the pinned names once and hands the same array to every new fragment, so each page
     * starts with the chips that exist when the categories arrive.
     */
    private void initView(List<ForumTag> list) {
        String[] oldTags = new String[tagList.size()];
        for (int i = 0; i < tagList.size(); i++) {
            oldTags[i] = tagList.get(i).getCategory_name();
        }
        for (ForumTag forumTag : list) {
            tagFragment = TagFragment.newInstance(forumTag.getTag_id(), oldTags);
            // Tag taps inside a fragment toggle through addTag. The returned false, which happens
            // when five tags are pinned and the tapped tag is not selected, tells the fragment the
            // tap was refused.
            tagFragment.setIOnTagView(new TagFragment.IOnTagView() {
                @Override
                public boolean onClick(ForumTagPinned mTag) {
                    return addTag(mTag, true);
                }
            });
            tagFragments.add(tagFragment);
            titles.add(forumTag.getCategory_name());
        }
        // A limit of size minus one keeps every other page alive, so fragments are not recreated
        // while swiping.
        view_pager.setOffscreenPageLimit(list.size() - 1);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so chip clicks know which fragment to refresh.
                currentIndex = position;
                // The newly shown page receives the current names, because chips may have changed
                // while another page was visible.
                String[] newTags = new String[tagList.size()];
                for (int i = 0; i < tagList.size(); i++) {
                    newTags[i] = tagList.get(i).getCategory_name();
                }

                tagFragments.get(currentIndex).loadData(newTags);
                LogUtils.d("TAG--123--> onPageSelected -> " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.d("TAG--123--> onPageScrollStateChanged -> " + state);
            }
        });
        // The indicator draws the titles list, which lines up with tagFragments by index.
        ViewPagerIndicatorHelper.bindDefaultIndicatorToViewPager(this, tagFragments, view_pager, magic_indicator, titles, true);
    }

    /**
     * Toggles a tag by name and redraws all chips. A tag that is already present is removed; a new
     * one is appended only when b is true. Returns false only when the five-tag limit refuses the
     * tag; otherwise it returns true, even if drawing throws.
     */
    private boolean addTag(ForumTagPinned mTag, boolean b) {
        boolean isExist = false;
        // at most five tags can be pinned
        if (!mTag.isSelected() && tagList.size() == 5) return false;
        // Linear search by name. Only the first match is removed, which is enough because names
        // are never appended twice.
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getCategory_name().equals(mTag.getCategory_name())) {
                tagList.remove(i);
                isExist = true;
                break;
            }
        }
        // Chip clicks pass b as false, so tapping a chip can only remove that tag and never add it
        // back.
        if (b && !isExist) tagList.add(mTag);

        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The horizontal margins are 6dp converted to pixels, while the vertical margins are
            // 10 raw pixels. One params object is shared by every chip.
            params.setMargins(DensityUtil.dip2px(this, 6), 10, DensityUtil.dip2px(this, 6), 10);

            // The flexbox is fully rebuilt on every call: all chips are removed, then one is
            // inflated per tag in tagList order.
            fbl_content.removeAllViews();
            for (ForumTagPinned v : tagList) {
                TextView mLayout = (TextView) getLayoutInflater().inflate(R.layout.view_tag_text, null);
                mLayout.setText(v.getCategory_name());
                mLayout.setLayoutParams(params);

                fbl_content.addView(mLayout);
                // Builds a selected tag from the chip text and calls addTag with false, which
                // removes the matching entry, then pushes the new names to the visible fragment.
                mLayout.setOnClickListener(new OnAppClickListener() {
                    @Override
                    protected void onAppClick(View v) {
                        if (v instanceof TextView) {
                            TextView mTextView = (TextView) v;
                            ForumTagPinned forumTagPinned = new ForumTagPinned();
                            forumTagPinned.setSelected(true);
                            forumTagPinned.setCategory_name(mTextView.getText().toString());
                            addTag(forumTagPinned, false);
                            String[] newTags = new String[tagList.size()];
                            for (int i = 0; i < tagList.size(); i++) {
                                newTags[i] = tagList.get(i).getCategory_name();
                            }
                            // Before the categories load, tagFragments is empty, so this check
                            // stops index 0 from going out of range.
                            if (currentIndex < tagFragments.size()) {
                                tagFragments.get(currentIndex).loadData(newTags);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the action_commit item that the toolbar listener in initViews handles.
        getMenuInflater().inflate(R.menu.menu_tag, menu);
        return true;
    }
}
