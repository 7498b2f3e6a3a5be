/*
 * Lets the user compose and publish a forum post, with a title, a rich-text body with uploaded
 * images, a post-type tab, a target circle, optional tags and, for help posts, a coin reward.
 * loadData fetches the forum configuration and headleAddPost turns the chosen circle's allowed
 * post types into the parallel titles and typeList lists that initTab shows as tabs. Picking an
 * image uploads it and inserts its returned URL into the editor. Submitting runs commit's checks,
 * then showTag, which either opens TagsDialog or goes straight to onTagsCommit, and commitData
 * sends everything and returns the earned coin and exp to the caller. The fields type and cid are
 * shared by every step, and picking a new circle reloads the configuration and rebuilds the tabs.
 */
package com.belnetec.activity.forum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.entity.PostTags;
import com.belnetec.entity.Result;
import com.belnetec.entity.ScoreEntity;
import com.belnetec.entity.json.Result_update;
import com.belnetec.fragment.TagsDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.LocalJsonResolutionUtils;
import com.belnetec.yinkai.dialog.ChooseRewardDialog;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import jp.wasabeef.richeditor.RichEditor;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发帖
 */
public class AddForumActivity extends AppBaseActivity implements TagsDialog.ITagsDialog {
    @BindView(R.id.rich_text)
    RichEditor mEditor;
    @BindView(R.id.tv_title_tips)
    TextView tv_title_tips;
    @BindView(R.id.iv_award_coin_tips)
    ImageView iv_award_coin_tips;
    @BindView(R.id.tv_award)
    TextView tv_award;
    @BindView(R.id.tv_award_coin)
    TextView tv_award_coin;
    /**
     * Declared but never assigned in the shown code.
     */
    private TextView mPreview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.mi_c)
    MagicIndicator mi_c;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.ll_root)
    View ll_root;
    private String token;
    private String imgPath;
    private String localPath;
    private ProgressDialog progressDialog;
    /**
     * Screen size in pixels, filled once in initVariables and used by switchAward to size the
     * editor.
     */
    private Point windowSizePoint;
    private String temp1 = "请尽量详细书写你的问题描述，15字以上";//求助
    private String temp2 = "请添加文字或图片描述，15字以上";
    /**
     * Counter template: "*" is replaced by the current title length, so a 12-character title shows
     * "(12/45)".
     */
    private String tips = "(*/45)";
    /**
     * Parallel to typeList: titles.get(i) is the tab label for the post-type code typeList.get(i).
     * addInfo is the only place that adds to both, which keeps the indexes aligned.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> typeList = new ArrayList<>();
    private int type = 0;//0-文章，1-帖子，2-求助，3-视频，4-报喜，5-案例，6-经验，7-日记
    /**
     * Suffix appended to each inserted image URL in addEdit and removed from the whole HTML by
     * commitData before saving, so "a.jpg" sits in the editor as "a.jpg-wb" but is sent as
     * "a.jpg".
     */
    private String tempWeb = "-wb";
    private boolean isBaoxi;//是否可以发布报喜帖
    /**
     * Id of the target circle. It stays null when no extras were passed, and headleAddPost then
     * turns it into "" so later cid.equals calls cannot hit null.
     */
    private String cid;

    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            // Missing "type" extra gives 0. When extras exist the circle always starts at the
            // default cid, whatever the caller passed.
            type = getIntent().getExtras().getInt("type");
            //默认是  VG3VW 试管婴儿圈
            cid = "VG3VW";
            isBaoxi = getIntent().getExtras().getBoolean("isBaoxi", false);
        }
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowSizePoint = new Point();
        // Stores the display size once so later height changes need no further WindowManager
        // lookups.
        wm.getDefaultDisplay().getSize(windowSizePoint);
    }

    /**
     * 求助帖 显示金币控件
     *
     * @param isAward
     */
    private void switchAward(boolean isAward) {
        tv_award.setVisibility(isAward ? View.VISIBLE : View.GONE);
        iv_award_coin_tips.setVisibility(isAward ? View.VISIBLE : View.GONE);
        tv_award_coin.setVisibility(isAward ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams layoutParams = mEditor.getLayoutParams();
        // Help posts show one extra 48dp row for the reward, so the editor gives up six rows
        // instead of five. With a 2000px screen and 48dp = 144px, that is 2000 - 864 = 1136px
        // versus 2000 - 720 = 1280px.
        if (isAward) {
            layoutParams.height = windowSizePoint.y - DensityUtil.dip2px(this, 48) * 6;
        } else {
            layoutParams.height = windowSizePoint.y - DensityUtil.dip2px(this, 48) * 5;
        }

        mEditor.setLayoutParams(layoutParams);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_forum);
        ButterKnife.bind(this);

        // White immersive status bar, with view_status_bar_place taking up the status bar's
        // height.
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        // Routes the toolbar arrow through onBackPressed so the unsaved-draft prompt also applies
        // here.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        // Not cancelable, so the user cannot dismiss it while a request is still running.
        progressDialog.setCancelable(false);

        /** 监听标题输入规则*/
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                // Spaces are stripped by splitting and joining, so "ab c" becomes "abc". setText
                // fires this watcher again with a space-free string, which then only updates the
                // counter.
                if (s.toString().contains(" ")) {
                    String[] strChar = s.toString().split(" ");
                    String resultStr = "";
                    for (int i = 0; i < strChar.length; i++) {
                        resultStr += strChar[i];
                    }
                    et_title.setText(resultStr);
                    // Restores the cursor to where the edit began. It is placed after the removed
                    // space, not at the end.
                    et_title.setSelection(start);
                    str = resultStr;
                }
                // Over 45 characters only turns the counter red here. commit is what actually
                // blocks such a title.
                if (str.length() > 45) {
                    tv_title_tips.setTextColor(Color.RED);
                } else {
                    tv_title_tips.setTextColor(Color.BLACK);
                }
                tv_title_tips.setText(tips.replace("*", str.length() + ""));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the title for help posts also fires the watcher, so the counter starts at
        // "(0/45)".
        if (type == 2) {
            et_title.setText("");
        }
        // Editor padding and placeholder here are the defaults. initTab later swaps the
        // placeholder for help posts.
        mEditor.setEditorFontSize(14);
        mEditor.setPadding(16, 10, 10, 10);
        mEditor.setPlaceholder(temp2);

        // Image button: focuses the editor so the later insertImage goes into it, then opens the
        // gallery.
        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mEditor.isFocusable()) {
                    mEditor.focusEditor();
                }
                onAdd();
            }
        });
    }

    private void initTab() {
        final int textNormalColor = ContextCompat.getColor(this, R.color.indicator_normal_text_color);
        final int textSelectedColor = ContextCompat.getColor(this, R.color.indicator_selected_text_color);
        final int indicatorColor = ContextCompat.getColor(this, R.color.indicator_selected_text_color);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdjustMode(true);
        // Tabs come straight from titles, so initTab must run after headleAddPost has filled it.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));

                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                simplePagerTitleView.setNormalColor(textNormalColor);
                simplePagerTitleView.setSelectedColor(textSelectedColor);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No ViewPager drives this indicator, so a tap selects the page by hand
                        // and redraws the navigator.
                        mi_c.onPageSelected(index);
                        mi_c.getNavigator().notifyDataSetChanged();

                        int tempType = -1;
                        // Resets the reward views first. Only the help tab turns them back on, so
                        // switching away from it hides them again.
                        switchAward(false);
                        // Maps the tapped label back to its type code. The labels are the ones
                        // addInfo writes, so each one reaches exactly one branch.
                        if ("文章".equals(titles.get(index))) {
                            tempType = 0;
                            mEditor.setPlaceholder(temp2);
                        } else if ("帖子".equals(titles.get(index))) {
                            mEditor.setPlaceholder(temp2);
                            tempType = 1;
                        } else if ("求助".equals(titles.get(index))) {
                            tempType = 2;
                            mEditor.setPlaceholder(temp1);
                            switchAward(true);
                        } else if ("视频".equals(titles.get(index))) {
                            mEditor.setPlaceholder(temp2);
                            tempType = 3;
                        } else if ("报喜".equals(titles.get(index))) {
                            mEditor.setPlaceholder(temp2);
                            tempType = 4;
                        } else if ("案例".equals(titles.get(index))) {
                            mEditor.setPlaceholder(temp2);
                            tempType = 5;
                        } else if ("经验".equals(titles.get(index))) {
                            mEditor.setPlaceholder(temp2);
                            tempType = 6;
                        } else if ("日记".equals(titles.get(index))) {
                            mEditor.setPlaceholder(temp2);
                            tempType = 7;
                        }
                        // The new type is what commitData sends and what showTag checks for code
                        // 4.
                        type = tempType;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(indicatorColor);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                return indicator;
            }
        });
        mi_c.setNavigator(commonNavigator);
        // Stays true when the current type is not among the allowed codes. For example, type 3
        // with typeList [0,1,2] falls back to type 0.
        boolean isPageTwo = true;
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i) == type) {
                mi_c.onPageSelected(i);
                isPageTwo = false;
                break;
            }
        }
        // When typeList is empty, type keeps its old value and no tab is selected.
        if (isPageTwo) {
            if (typeList != null && typeList.size() > 0) {
                type = typeList.get(0);
            }
        }
        // Resets the placeholder and reward views to match the type that was finally chosen, since
        // it may differ from the starting one.
        switchAward(false);
        mEditor.setPlaceholder(temp2);
        if (type == 2) {
            switchAward(true);
            mEditor.setPlaceholder(temp1);
        }
        mi_c.getNavigator().notifyDataSetChanged();
    }

    //tag关键字
    private void showTag() {
        // Code 4 posts skip tag selection and are submitted with an empty tag string.
        if (type == 4) {
            onTagsCommit("");
            return;
        }
        String tag = "2";
        // commit has already rejected an empty cid, so this switch always gets a real id. Ids not
        // listed here submit with no tags.
        switch (cid) {
            case "Jvw2G":
                tag = "备孕交流圈";
                break;
            case "3Gmwe":
                tag = "好孕妈妈圈";
                break;
            case "NvY7W":
                tag = "难孕难育圈";
                break;
            case "VG3VW":
                tag = "试管婴儿圈";
                break;
            default:
                onTagsCommit("");
                return;
        }
        // The dialog's choice comes back through onTagsCommit, which submits the post. The
        // appended "其他" entry is added after loading, so it appears last.
        PostTags postTags = initTagsData(tag);
        PostTags.Tag tag1 = new PostTags.Tag();
        tag1.setCategory_name("其他");
        postTags.getList().add(tag1);
        TagsDialog.newInstance(postTags).show(getSupportFragmentManager(), "tagsDialog");
    }

    /**
     * Two-step lookup: circle name to position, then position to the bundled tags JSON file name.
     */
    private PostTags initTagsData(String str) {
        String category_name = "";
        int position = -1;
        switch (str) {
            case "备孕交流圈":
                position = 0;
                break;
            case "好孕妈妈圈":
                position = 1;
                break;
            case "难孕难育圈":
                position = 2;
                break;
            case "试管婴儿圈":
                position = 3;
                break;
        }

        switch (position) {
            case 0:
                category_name = "ByTags.json";
                break;
            case 1:
                category_name = "HyTags.json";
                break;
            case 2:
                category_name = "NyTags.json";
                break;
            case 3:
                category_name = "SgTags.json";
                break;
        }

        // Unknown names return an empty list instead of null, so showTag's getList().add still
        // works.
        if ("".equals(category_name)) {
            PostTags postTags = new PostTags();
            postTags.setList(new ArrayList<PostTags.Tag>());
            return postTags;
        }
        String categoryJson = LocalJsonResolutionUtils.getJson(this, category_name);
        Gson gson = new Gson();
        // Gson maps the JSON text onto PostTags.
        PostTags postTags = gson.fromJson(categoryJson, PostTags.class);
        return postTags;
    }

    /**
     * Sends the post with the token, phone, title, circle id, tags, the fixed value 1, the type
     * code, the editor HTML stripped of tempWeb and the reward text. The reward text is "0" unless
     * it was set in award, depending on the layout's default.
     */
    private void commitData(String tagStr) {
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        progressDialog.show();
        ApiClient.service.save_post(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                et_title.getText().toString(), cid, tagStr, 1, type, mEditor.getHtml().replaceAll(tempWeb, ""), tv_award_coin.getText().toString())
                .enqueue(new DefaultCallback<Result<ScoreEntity>>(this) {
                    @Override
                    public boolean onResultOk(int httpCode, Headers headers, Result<ScoreEntity> result) {
                        // Code 1 is success. The earned coin and exp are handed back to the caller
                        // as result extras before closing.
                        if (result.getCode() == 1) {
                            int coin = result.getData().getCoin();
                            int exp = result.getData().getExp();
                            setResult(RESULT_OK,new Intent().putExtra("coin", coin).putExtra("exp", exp));
                            finish();
                        } else {
                            SnackbarHelper.with(AddForumActivity.this).showFail(ll_root, "发布失败", result.getMsg());
                        }
                        return super.onResultOk(httpCode, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and after failure, so the loading dialog is
                        // always dismissed.
                        progressDialog.dismiss();
                    }

                });
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        if (TextUtils.isEmpty(et_title.getText().toString())) {
            ToastUtils.with(this).show("请输入标题");
            return;
        }
        if (et_title.getText().toString().length() < 10) {
            ToastUtils.with(this).show("标题字数至少10个");
            return;
        }
        if (et_title.getText().toString().length() > 45) {
            ToastUtils.with(this).show("标题字数最多45个");
            return;
        }
        if (TextUtils.isEmpty(mEditor.getHtml())) {
            ToastUtils.with(this).show("请输入内容后再提交");
            return;
        }
        if (mEditor.getHtml().length() < 15) {
            ToastUtils.with(this).show("内容字数最少15个");
            return;
        }
        // tv_to_str reads "请选择圈子" when no circle is set, which is not empty. For that case the cid
        // check is what stops the submit.
        if (StringUtils.isEmpty(cid) || StringUtils.isEmpty(tv_to_str.getText().toString())) {
            ToastUtils.with(this).show("请选择发布到的圈子");
            return;
        }
        showTag();

    }

    @Override
    protected void loadData() {
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.show();
        ApiClient.service.getForumConfig(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ForumCircle>>(this) {

                    @Override
                    public boolean onResultOtherError(int httpCode, Headers headers, Result.Error error) {
                        ToastUtils.with(AddForumActivity.this).show("发帖相关数据异常");
                        return super.onResultOtherError(httpCode, headers, error);
                    }

                    @Override
                    public boolean onResultOk(int httpCode, Headers headers, Result<ForumCircle> result) {
                        if (result.getCode() == 1) {
                            if (result.getData() != null && result.getData().getHot_forum() != null) {
                                // Only a code-1 result with a non-null forum list reaches the tab
                                // setup. Every other outcome shows a toast and leaves the tabs
                                // unchanged.
                                headleAddPost(result.getData().getHot_forum());
                            } else {
                                ToastUtils.with(AddForumActivity.this).show("暂无发帖相关信息");
                            }
                        } else {
                            ToastUtils.with(AddForumActivity.this).show("发帖相关数据异常");
                        }
                        return super.onResultOk(httpCode, headers, result);
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Sets the circle label from cid, wires the circle picker, then rebuilds titles and typeList
     * from the matching forum's post_type and redraws the tabs.
     */
    private void headleAddPost(List<Hot_Forum> hot_forum) {
        if (hot_forum == null || hot_forum.size() == 0) {
            return;
        }
        // A non-empty cid with no matching forum leaves the label text as it was.
        if (!TextUtils.isEmpty(cid)) {
            for (Hot_Forum ho : hot_forum) {
                if (ho.getCid().equals(cid)) {
                    tv_to_str.setText(ho.getCategory_name());
                    break;
                }
            }
        } else {
            cid = "";
            tv_to_str.setText("请选择圈子");
        }
        // The listener reads this call's hot_forum, so each reload replaces the picker's list.
        tv_to_str.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                List<String> cidList = new ArrayList();
                List<String> xsnr = new ArrayList<>();
                // 只能选择试管婴儿圈
                for (Hot_Forum ho : hot_forum) {
                    if ("试管婴儿圈".equals(ho.getCategory_name())) {
                        cidList.add(ho.getCid());
                        xsnr.add(ho.getCategory_name());
                    }
                }
                showPk(cidList, xsnr);
            }
        });
        // titles is always cleared here, but typeList is only cleared when the matching forum has
        // a non-empty post_type.
        titles.clear();
        for (Hot_Forum ho : hot_forum) {
            // Only the forum whose cid matches supplies the post types, and the loop stops after
            // that first match.
            if (!cid.equals(ho.getCid())) {
                continue;
            }
            String[] str;
            if (!TextUtils.isEmpty(ho.getPost_type())){
                // post_type is a comma-separated list of type codes. For example, "0,1,2,4,7" with
                // isBaoxi false gives typeList [0,1,2] and titles [文章,帖子,求助].
                str=  ho.getPost_type().split(",");
                typeList.clear();
                for (String s : str) {
                    int ss = 0;
                    try {
                        // Entries that are not plain integers, such as " 2" with a space, throw
                        // here and are silently skipped by the empty catch.
                        ss = Integer.valueOf(s);
                        // Codes 7 and 6 are never offered, and code 4 is offered only when the
                        // isBaoxi extra was true.
                        if (ss == 7) {
                        } else if (ss == 7) {

                        } else if (ss == 4 && !isBaoxi) {
                        } else if (ss == 6) {

                        } else {
                            addInfo(ss);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            break;
        }

        // Rebuilds the tab navigator and re-selects a valid type for the new lists.
        initTab();
    }

    private void addInfo(int ss) {
        // The code is added before it is checked, and unknown codes remove it again in default, so
        // typeList and titles always stay the same length.
        typeList.add(ss);
        switch (ss) {
            case 0:
                titles.add("文章");//帖子类型(0文章，1普通帖子，2求助帖子，3视频帖子，4报喜帖子，5案例，6经验，7日记)
                break;
            case 1:
                titles.add("帖子");
                break;
            case 2:
                titles.add("求助");
                break;
            case 3:
                titles.add("视频");
                break;
            case 4:
                titles.add("报喜");
                break;
            case 5:
                titles.add("案例");
                break;
            case 6:
                titles.add("经验");
                break;
            case 7:
                titles.add("日记");
                break;
            default:
                if (typeList != null && typeList.size() > 0) {
                    typeList.remove(typeList.size() - 1);
                }
                break;
        }
    }

    public void onAdd() {
        // Single-image gallery with camera, compression and no cropping. The result returns to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.JPEG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1
                .hideBottomControls(true)
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为否
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为否
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and only request code 188 is handled.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // Single selection mode, so this loop normally runs once, for one upload.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        for (LocalMedia media : selectList) {
                            LogUtils.i("图片选择结果回调: " + media.getPath());
                            // Path precedence is compressed, then cut, then original, because each
                            // later check overwrites localPath.
                            localPath = media.getPath();
                            if (media.isCut()) {
                                LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                                localPath = media.getCutPath();
                            }
                            if (media.isCompressed()) {
                                LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                                localPath = media.getCompressPath();
                            }
                            // Shown before the upload and dismissed in both callbacks.
                            progressDialog.show();

                            //创建文件
                            File file = new File(localPath);
                            //MediaType.parse()里面是上传的文件类型。
                            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                            // The file is sent under the form field "image", with token and phone
                            // as extra parts.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
                            RequestBody token1 = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getToken());
                            RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getUser().getUserInfo().getPhone());
                            HashMap<String, RequestBody> fileUpload = new HashMap<>();
                            fileUpload.put("token", token1);
                            fileUpload.put("phone", phone);

                            ApiClient.fileService.upload(fileUpload, part).enqueue(new retrofit2.Callback<ResponseBody>() {
                                //上传文件成功后会回调此方法
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    String json = "";
                                    Gson gson = new Gson();
                                    try {
                                        ResponseBody body = response.body();
                                        // A null body gives "". Gson turns "" into null, so
                                        // getData below throws, the catch shows "图片地址异常" and
                                        // nothing is inserted.
                                        json = body != null ? body.string() : "";
                                        LogUtils.i("上传成功之后，返回数据:" + json);
                                    } catch (IOException e) {
                                        LogUtils.i("上传成功之后，返回数据:" + e.getMessage());
                                        e.printStackTrace();
                                    }
                                    try {
                                        Result_update result_update = gson.fromJson(json, Result_update.class);
                                        // The returned URL is what goes into the post HTML.
                                        // localPath is only used locally.
                                        imgPath = result_update.getData().getUrl();
                                        addEdit(localPath, imgPath);
                                        LogUtils.i("上传成功之后，图片url:" + imgPath);
                                    } catch (Exception e) {
                                        ToastUtils.with(AddForumActivity.this).show("图片地址异常");
                                    }
                                    LogUtils.i("上传成功之后，图片url:" + imgPath);

                                    progressDialog.dismiss();
                                }

                                //上传文件失败后会回调此方法
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    LogUtils.i("Upload error:" + t.getMessage());
                                    ToastUtils.with(AddForumActivity.this).show("上传失败");
                                    // Clears any earlier upload's URL so a failed upload leaves no
                                    // stale imgPath.
                                    imgPath = "";
                                    progressDialog.dismiss();

                                }
                            });

                        }
                        break;
                }
                break;
        }
    }

    private void addEdit(String localPath, String imgPath) {
        // Gives the editor focus first so the image goes in at the cursor.
        if (!mEditor.isFocusable()) {
            mEditor.focusEditor();
        }
        // A random UUID is used as the alt text, and tempWeb is added to the URL here. commitData
        // strips it before saving.
        mEditor.insertImage(imgPath + tempWeb, UUID.randomUUID().toString());
    }

    @OnClick(R.id.ll_award)
    public void award() {
        // The selected bonus is shown as a float string, so 5 becomes "5.0", and that text is what
        // commitData sends.
        ChooseRewardDialog dialog = new ChooseRewardDialog(this);
        dialog.setSelectCallback(new ChooseRewardDialog.SelectCallback() {
            @Override
            public void onSelected(float bonus) {
                tv_award_coin.setText(String.valueOf(bonus));
            }
        });
        dialog.show();
        // Sets the user's coin balance on the dialog right after it is shown.
        dialog.setMyGoldNum(UserShared.with(this).getUser().getUserInfo().getCoin());
    }

    @BindView(R.id.tv_to_str)
    TextView tv_to_str;

    private void showPk(List<String> cid, List<String> xsnr) {
        // xsnr holds the names shown in the picker. The cid parameter is the parallel id list, so
        // index i picks the id for name i.
        final SinglePicker<String> picker = new SinglePicker<>(this, xsnr);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The parameter cid hides the field, so the field is set through
                // AddForumActivity.this.
                AddForumActivity.this.cid = cid.get(index);
                tv_to_str.setText(item);
                // Reloads the configuration so the tabs show the post types of the newly chosen
                // circle.
                loadData();
            }
        });
        picker.show();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when both title and body are empty. Otherwise it asks to confirm
        // discarding the draft.
        if (TextUtils.isEmpty(mEditor.getHtml()) && TextUtils.isEmpty(et_title.getText().toString())) {
            BackFinishUtils.hideSoft(this);
            super.onBackPressed();
        } else {
            AlertDialogUtils.createBuilder(this).setTitle("提示").setMessage("帖子还未提交，确认退出编辑？")
                    .setNegativeButton("确定", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            BackFinishUtils.backFinish(AddForumActivity.this);
                        }
                    }).setPositiveButton("取消", new OnAppDialogClickListener() {
                @Override
                protected void onAppClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }

    @Override
    public void onTagsCommit(String tagStr) {
        commitData(tagStr);
    }
}
