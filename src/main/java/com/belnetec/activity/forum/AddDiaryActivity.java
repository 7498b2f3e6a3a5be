/*
 * Lets the user write and publish a diary post. The body is HTML from a rich-text editor. Images
 * picked from the gallery are uploaded and inserted into the editor by URL. The commit button
 * sends the HTML, the status label, a circle id and the visibility switch to save_post. The status
 * label tv_jd starts from the cached user progress and can be changed through CalendarInfoDialog.
 * Its three callbacks (commitBY, commitHY, commitSG) fill the shared cycle, day-count, start-time,
 * preparation and index fields and call commit(), which leads to updateStateSuccess() writing them
 * locally and to the server. The date and weather pickers change the header views and the datetime
 * and weather fields held here.
 */
package com.belnetec.activity.forum;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ExtendInfo;
import com.belnetec.entity.ForumCircle;
import com.belnetec.entity.Hot_Forum;
import com.belnetec.entity.PostTags;
import com.belnetec.entity.Result;
import com.belnetec.entity.ScoreEntity;
import com.belnetec.entity.User;
import com.belnetec.entity.event.Event_ChangeStatus;
import com.belnetec.entity.json.Result_update;
import com.belnetec.fragment.CalendarInfoDialog;
import com.belnetec.fragment.TagsDialog;
import com.belnetec.fragment.WeatherDialogFragment;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.ImageUtil;
import com.belnetec.utils.LocalJsonResolutionUtils;
import com.belnetec.utils.NumberUtils;
import com.belnetec.utils.StatusProgressUtils;
import com.belnetec.utils.UserStatusDBUtil;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加日记内容
 */
public class AddDiaryActivity extends AppBaseActivity implements CalendarInfoDialog.ICalendarInfoDialog,TagsDialog.ITagsDialog{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    /**
     * Bound with findViewById in initViews, not by ButterKnife. Its HTML is the diary body that is
     * validated, checked on back press and submitted.
     */
    RichEditor mEditor;
    private TextView mPreview;

    /**
     * Shows three lines (year-month, day, weekday) built in initTitle; tapping it opens a date
     * picker.
     */
    @BindView(R.id.tv_diary_time)
    TextView tv_diary_time;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    /**
     * Status label in the form "<stage> · <progress>". Its text is sent as a post field, and
     * commitDiary refuses to continue while it is empty.
     */
    @BindView(R.id.tv_jd)
    TextView tv_jd;
    /**
     * Shows the circle name chosen in showPk.
     */
    @BindView(R.id.tv_to_str)
    TextView tv_to_str;
    /**
     * Its checked state is persisted through setAddDiary1 and sent to save_post as 1 when checked
     * and 0 otherwise.
     */
    @BindView(R.id.switch_open)
    Switch switch_open;

    /**
     * One dialog is shared by the image upload, the forum-config load, the status load and the
     * post. Its message is set before some uses, so the text shown depends on which call set it
     * last.
     */
    private ProgressDialog progressDialog;

    /**
     * Weather code set by the weather dialog. It starts at 1, the same code the sunny choice
     * produces.
     */
    private int weather = 1;
    /**
     * URL from the last successful upload response; set to "" when an upload request fails.
     */
    private String imgPath;
    /**
     * File chosen for upload. A compressed path replaces a cut path, which replaces the original
     * path.
     */
    private String localPath;

    /**
     * Chosen diary date in seconds since the epoch. Dates picked later are taken at local
     * midnight.
     */
    private long datetime;

    /**
     * Circle names mapped to circle ids, filled in initVariables and read by commitDiary.
     */
    HashMap<String,String> map = new HashMap<>();
    /**
     * Circle id sent with the post. commitDiary overwrites it from the stored user status just
     * before posting, so the value sent comes from map even after a pick in showPk.
     */
    private String cid = "VG3VW";
    /**
     * Suffix appended to every inserted image URL in addEdit and removed from the HTML with
     * replaceAll in commitData before posting.
     */
    private String temp1 = "-wb";
    private String token;
    private int dialogSelectedCycle = 28;//周期
    private int dialogSelectedDayNum = 5;//天数
    /**
     * Holds milliseconds after loadDataProgress. commitSG divides it by 1000 before it is sent.
     */
    private long dialogSelectedStartTime;// 末次月经日期
    /**
     * Initialised from dialogSelectedStartTime, which is still 0 when this initialiser runs, so
     * this field also starts at 0.
     */
    private long dialogPreparation = dialogSelectedStartTime;
    /**
     * Stays -1 until loadDataProgress sets it to progress_type minus 30, clamped at 0.
     * updateStateSuccess reverses this by storing 30 plus the index, so index 2 is stored as type
     * 32.
     */
    private int dialogIndex = -1;//试管进度
    /**
     * Set by commitSG. updateStateSuccess stores "" on the user when it is null or empty.
     */
    private String hospitalId;

    /**
     * Set in loadDataProgress from the user's progress_type.
     */
    private int chooseState = UserShared.SHI_GUAN;
    /**
     * Created on the first status load and reused afterwards. Its mode (cycle, pregnancy start
     * date or tube index) is fixed by the stored status at that first moment.
     */
    CalendarInfoDialog calendarInfoDialog = null;

    @Override
    protected void initVariables() {
        // The three circle names used as keys by commitDiary.
        map.put("试管婴儿圈","VG3VW");
        map.put("备孕交流圈","Jvw2G");
        map.put("好孕妈妈圈","3Gmwe");
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_diary);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true,getResources().getColor(R.color.white),view_status_bar_place);
        setSupportActionBar(toolbar);
        // Navigation goes through onBackPressed, so the unsaved-text confirmation also applies to
        // the toolbar arrow.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_upload_ing);
        // Not cancelable, so the user cannot dismiss it while a request runs. Each request
        // callback dismisses it instead.
        progressDialog.setCancelable(false);
        // When cached progress text exists, it is prefixed by the stage from the stored status.
        // Otherwise a default phrase per stage is used. Any status other than BEI_YUN or HUAI_YUN
        // is shown as the tube (试管) stage.
        if(!StringUtils.isEmpty(UserShared.with(this).getUser().getUserInfo().getUser_progress())){
            switch (UserStatusDBUtil.with(this).getUserStatusByDb()){
                case UserShared.BEI_YUN:
                    tv_jd.setText("备孕 · "+UserShared.with(this).getUser().getUserInfo().getUser_progress());
                    break;
                case UserShared.HUAI_YUN:
                    tv_jd.setText("怀孕 · "+UserShared.with(this).getUser().getUserInfo().getUser_progress());
                    break;
                default:
                    tv_jd.setText("试管 · "+UserShared.with(this).getUser().getUserInfo().getUser_progress());
                    break;
            }
        }else{
            switch (UserStatusDBUtil.with(this).getUserStatusByDb()){
                case UserShared.BEI_YUN:
                    tv_jd.setText("备孕 · 我在备孕");
                    break;
                case UserShared.HUAI_YUN:
                    tv_jd.setText("怀孕 · 我怀孕了");
                    break;
                default:
                    tv_jd.setText("试管 · 试管婴儿");
                    break;
            }
        }
        mEditor = findViewById(R.id.rich_text);
        mEditor.setEditorHeight(200);
        mEditor.setPadding(18, 10, 18, 10);
        mEditor.setPlaceholder("随笔写下一句备忘或感想，会成为充满感概的回忆");
        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.redo();
            }
        });
        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focuses the editor, then opens the single-image picker. The chosen image is
                // uploaded and inserted later from onActivityResult.
                mEditor.focusEditor();
                onAdd();
            }
        });
        initTitle();

        // The listener is attached before setChecked, so restoring a stored true value fires it
        // and writes the same value back through setAddDiary1.
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserShared.with(AddDiaryActivity.this).setAddDiary1(isChecked);
            }
        });
        switch_open.setChecked(UserShared.with(this).getAddDiary1());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Checks run in order and stop at the first failure: non-empty status label, non-empty HTML,
     * then HTML length of at least 15. The length counts markup, so "<b>hi</b>" is 9 characters
     * even though only 2 are visible. On success the circle id is chosen from the stored status
     * and the post is sent.
     */
    private void commitDiary(){
        if (TextUtils.isEmpty(tv_jd.getText().toString())) {
            ToastUtils.with(this).show("请填写当前状态");
            return;
        }
        if (TextUtils.isEmpty(mEditor.getHtml())) {
            ToastUtils.with(this).show("请输入内容后再提交");
            return;
        }
        if (mEditor.getHtml().length()<15) {
            ToastUtils.with(this).show("内容字数最少15个");
            return;
        }

        // BEI_YUN posts to 备孕交流圈, HUAI_YUN to 好孕妈妈圈, and every other status to 试管婴儿圈.
        switch (UserStatusDBUtil.with(this).getUserStatusByDb()){
            case UserShared.BEI_YUN:
                cid = map.get("备孕交流圈");
                break;
            case UserShared.HUAI_YUN:
                cid = map.get("好孕妈妈圈");
                break;
            default:
                cid = map.get("试管婴儿圈");
                break;

        }

        // Goes straight to onTagsCommit with an empty tag string, so the post is sent without
        // opening a tag dialog.
        showTag();



    }

    /**
     * Passes "" as the tags, so commitData sends an empty tags field.
     */
    private void showTag(){
        onTagsCommit("");
    }

    /**
     * 单选图片，不裁剪，压缩后回调
     */
    private void onAdd() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4) // 每行显示个数 int
                .selectionMode(1) // 单选
                .previewImage(true) // 是否可预览图片 true or false
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true) // 裁剪压缩同步或异步 true or false
                .forResult(188);  //结果回调onActivityResult code
    }

    /**
     * Handles only RESULT_OK with request code 188. Every returned item gets its own upload,
     * progress dialog show and editor insertion.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    for (LocalMedia media : selectList) {
                        LogUtils.i( "图片选择结果回调: " + media.getPath());
                        // The path falls through original, then cut, then compressed. The last
                        // flag that is set decides which file is uploaded.
                        localPath = media.getPath();
                        if (media.isCut()) {
                            LogUtils.i( "图片选择结果回调(裁剪): " + media.getCutPath());
                            localPath = media.getCutPath();
                        }
                        if (media.isCompressed()) {
                            LogUtils.i( "图片选择结果回调(压缩): " + media.getCompressPath());
                            localPath = media.getCompressPath();
                        }
                        // 如果同时开启裁剪和压缩，则取压缩路径为准

                        progressDialog.show();
                        File file = new File(localPath);


                        // The file goes in the multipart part named "image" under its own file
                        // name. Token and phone are sent as separate text parts.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);


                        RequestBody tokenbody = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getToken());
                        RequestBody phonebody = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getUser().getUserInfo().getPhone());

                        // This local map shadows the circle-id field of the same name and holds
                        // only the upload's text parts.
                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("token",tokenbody);
                        map.put("phone",phonebody);

                        // Retrofit on Android delivers these callbacks on the main thread, so the
                        // editor and dialog can be touched directly.
                        ApiClient.fileService.upload(map,body).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                String string = "";
                                Gson gson = new Gson();
                                try {
                                    // The body is read once. An IOException leaves string as "",
                                    // which then fails the parse below.
                                    string = response.body() != null ? response.body().string() : "";
                                    LogUtils.i( "上传成功之后，返回数据:" + string);
                                } catch (IOException e) {
                                    LogUtils.i( "上传成功之后，返回数据:" + e.getMessage());
                                    e.printStackTrace();
                                }
                                try{
                                    // Gson returns null for an empty string, and any null data or
                                    // bad JSON throws here. That is caught, a toast is shown and
                                    // nothing is inserted into the editor.
                                    Result_update result_update = gson.fromJson(string, Result_update.class);
                                    imgPath = result_update.getData().getUrl();
                                    addEdit(localPath,imgPath);
                                    LogUtils.i( "上传成功之后，图片url:" + imgPath);
                                }catch (Exception e){
                                    ToastUtils.with(AddDiaryActivity.this).show("图片地址异常");
                                }

                                LogUtils.i( "上传成功之后，图片url:" + imgPath);
                                // Dismissed on both the parse-success and parse-failure paths,
                                // after the editor insertion.
                                progressDialog.dismiss();

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                LogUtils.i( "Upload error:" + t.getMessage());
                                ToastUtils.with(AddDiaryActivity.this).show("上传失败");
                                // On a transport failure the image URL is cleared and the editor
                                // is left unchanged.
                                imgPath = "";
                                progressDialog.dismiss();
                            }
                        });

                    }
                    break;
            }
        }
    }

    /**
     * Inserts the uploaded URL with temp1 appended as the image source and a random UUID as its
     * alt text. A returned URL ending in a.jpg becomes a.jpg-wb in the editor.
     */
    private void addEdit(String path,String imgPath){
        String url = imgPath+temp1;
        mEditor.insertImage(url, UUID.randomUUID().toString());
    }

    /**
     * Loads the forum configuration and lets the user pick a target circle from the entries that
     * pass the filter below.
     */
    @OnClick(R.id.ll_to)
    public void onTo() {
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        progressDialog.show();
        ApiClient.service.getForumConfig(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ForumCircle>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ForumCircle> data) {
                        // With null data or an empty hot_forum list, no picker is shown.
                        if (data.getData() != null && data.getData().getHot_forum() != null && data.getData().getHot_forum().size() != 0) {
                            List<String> keys = new ArrayList<>();
                            List<String> names = new ArrayList<>();
                            for (Hot_Forum m : data.getData().getHot_forum()) {
                                if (!TextUtils.isEmpty(m.getPost_type())) {
                                    // Scans an entry's comma-separated post types and stops at the
                                    // first one for which "7".endsWith(in) is true. The entry is
                                    // kept only if its category name is 试管婴儿圈, and keys and names
                                    // get one element each in the same order.
                                    String[] ms = m.getPost_type().split(",");
                                    for (String in : ms) {
                                        if (("7").endsWith(in)) {
                                            if ("试管婴儿圈".equals(m.getCategory_name())) {
                                                keys.add(m.getCid());
                                                names.add(m.getCategory_name());
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            // keys and names are filled in lockstep, so a picker index selects the
                            // matching cid.
                            showPk(keys, names);
                        }
                        return super.onResultOk(code, headers, data);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the request finishes, on success or failure, so the loading
                        // dialog never stays up.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the names in a single-choice picker. The picked index is looked up in keys, which must
     * be at least as long as names.
     */
    private void showPk(List<String> keys, List<String> names) {
        SinglePicker picker = new SinglePicker<String>(this, names);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                cid = keys.get(index);
                tv_to_str.setText(item);
            }
        });
        picker.show();
    }

    @OnClick(R.id.ll_status)
    public void onStatus() {
        // clickFlag blocks repeated taps while a status load is running; the request's onFinish
        // clears it.
        if (!clickFlag) {
            clickFlag = true;
            loadDataProgress();
        }
    }

    @OnClick(R.id.commit)
    public void submit(){
        commitDiary();

    }

    boolean clickFlag;
    /**
     * Requires login. Fetches the saved menstruation and progress info, converts it into the
     * dialog fields and then opens the calendar dialog.
     */
    private void loadDataProgress() {

        if (! UserShared.with(this).isLogin()) {
            ToastUtils.with(this).show("请先登录");
            return;
        }

        progressDialog.show();
        ApiClient.service.get_extend_yj_info(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone())
                .enqueue(new DefaultCallback<Result<ExtendInfo>>(AddDiaryActivity.this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ExtendInfo> data) {
                        ExtendInfo mExtendInfo = data.getData();
                        try{

                            // A stored 0 means "now". Otherwise seconds are scaled to milliseconds
                            // as a long, so 1,600,000,000 becomes 1,600,000,000,000.
                            if (mExtendInfo.getLast_menstruation()==0){
                                dialogSelectedStartTime = System.currentTimeMillis();
                            }else{
                                dialogSelectedStartTime = mExtendInfo.getLast_menstruation()*1000L;
                            }
                            // The cycle arrives as a string. "28.5" parses to 28.5 and truncates
                            // to 28. "0.0", "0.00", non-numbers and parse failures keep the
                            // default of 28.
                            if(NumberUtils.isDouble(mExtendInfo.getMenstruation_cycle())&&!"0.0".equals(mExtendInfo.getMenstruation_cycle())&&!"0.00".equals(mExtendInfo.getMenstruation_cycle()))
                            {
                                try{
                                    dialogSelectedCycle = ((int) Double.parseDouble(mExtendInfo.getMenstruation_cycle()));
                                }catch (Exception e){

                                }

                            }
                            // A day count of 0 keeps the default of 5.
                            if (mExtendInfo.getMenstruation_days()!=0){
                                dialogSelectedDayNum = mExtendInfo.getMenstruation_days();
                            }
                            // Same rule as the start time: 0 becomes now, otherwise seconds times
                            // 1000.
                            if (mExtendInfo.getPreparation()==0){
                                dialogPreparation = System.currentTimeMillis();
                            }else{
                                dialogPreparation = mExtendInfo.getPreparation()*1000L;
                            }

                            switch (UserShared.with(AddDiaryActivity.this).getUser().getUserInfo().getProgress_type())
                            {
                                case UserShared.BEI_YUN:
                                    chooseState = UserShared.BEI_YUN;
                                    break;
                                case UserShared.HUAI_YUN:
                                    chooseState = UserShared.HUAI_YUN;
                                    break;
                                default:
                                    chooseState = UserShared.SHI_GUAN;
                                    // For the tube stage, progress_type maps to dialogIndex = type
                                    // − 30, with anything below 0 clamped to 0. Type 33 gives
                                    // index 3.
                                    if(UserShared.SHI_GUAN == UserShared.with(AddDiaryActivity.this).getUser().getUserInfo().getProgress_type() || 30 <= UserShared.with(AddDiaryActivity.this).getUser().getUserInfo().getProgress_type())
                                    {
                                        dialogIndex = UserShared.with(AddDiaryActivity.this).getUser().getUserInfo().getProgress_type()-30;
                                        dialogIndex = dialogIndex<0?0:dialogIndex;
                                    }
                                    break;
                            }
                            // Any exception in this block, such as null data, is printed, and the
                            // calendar dialog is not opened.
                            onLoadDataProgress();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        return super.onResultOk(code, headers, data);
                    }

                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        // Re-enables onStatus after the request ends, whether it succeeded or
                        // failed.
                        clickFlag = false;
                    }
                });
    }

    /**
     * Picks the dialog mode from the stored status. Only BEI_YUN passes cycle, day count and start
     * time, HUAI_YUN passes the start time, and other statuses pass dialogIndex.
     */
    private void onLoadDataProgress() {
        if (calendarInfoDialog==null){
            switch (UserStatusDBUtil.with(this).getUserStatusByDb()) {
                case UserShared.BEI_YUN:
                    calendarInfoDialog = CalendarInfoDialog.newInstance(dialogSelectedCycle, dialogSelectedDayNum, dialogSelectedStartTime, false);
                    break;
                case UserShared.HUAI_YUN:
                    calendarInfoDialog = CalendarInfoDialog.newInstance(dialogSelectedStartTime);
                    break;
                default:
                    calendarInfoDialog = CalendarInfoDialog.newInstance(dialogIndex);
                    break;
            }
        }
        if (calendarInfoDialog!= null) {
            calendarInfoDialog.show(getSupportFragmentManager(),"calendarInfoDialog");
        }

    }
    /**
     * The preparation value arrives in seconds and is scaled by 1000 only to build the label text.
     * All four values are stored as given before commit() saves them.
     */
    @Override
    public void commitBY(int dialogSelectedCycle, int dialogSelectedDayNum, long dialogSelectedStartTime, long dialogPreparation) {
        String beiyunProgress = StatusProgressUtils.with(AddDiaryActivity.this).getBeiyunProgress(dialogPreparation * 1000L);
        tv_jd.setText("备孕 · "+beiyunProgress);
        this.dialogSelectedCycle = dialogSelectedCycle;
        this.dialogSelectedDayNum = dialogSelectedDayNum;
        this.dialogSelectedStartTime = dialogSelectedStartTime;
        this.dialogPreparation = dialogPreparation;
        commit();
    }

    @Override
    public void commitHY(long dialogSelectedStartTime) {
        String huaiYunProgress = StatusProgressUtils.with(AddDiaryActivity.this).getHuaiYunProgress(dialogSelectedStartTime * 1000);
        tv_jd.setText("怀孕 · "+huaiYunProgress);
        this.dialogSelectedStartTime = dialogSelectedStartTime;
        this.dialogPreparation = dialogPreparation / 1000;
        commit();
    }

    @Override
    public void commitSG(int dialogIndex, String hospitalId) {
        String shiguanProgress = StatusProgressUtils.with(AddDiaryActivity.this).getShiguanProgress(dialogIndex);
        tv_jd.setText("试管 · "+shiguanProgress);
        this.dialogIndex = dialogIndex;
        this.dialogSelectedStartTime = dialogSelectedStartTime / 1000;
        this.dialogPreparation = dialogPreparation / 1000;
        this.hospitalId = hospitalId;
        commit();
    }

    @Override
    public void onTagsCommit(String data) {
        commitData(data);
    }

    /**
     * Sends the post with the status label text, cid, tags, switch state as 1 or 0, the fixed type
     * 7, and the editor HTML with every temp1 suffix removed. The screen closes only when the
     * result code is 1.
     */
    private void commitData(String tags){
        progressDialog.setMessage(getResources().getString(R.string.common_upload_ing));
        progressDialog.show();
        ApiClient.service.save_post(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                tv_jd.getText().toString(),
                cid,
                tags,
                switch_open.isChecked()?1:0,
                7,
                mEditor.getHtml().replaceAll(temp1,""),
                "0")
                .enqueue(new DefaultCallback<Result<ScoreEntity>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<ScoreEntity> data) {
                        if(data.getCode() == 1){
                            ToastUtils.with(AddDiaryActivity.this).show("发布成功");
                            finish();
                        }
                        return super.onResultOk(code, headers, data);
                    }


                    @Override
                    public void onFinish() {
                        // Dismisses the progress dialog whatever the outcome; the activity stays
                        // open unless the code was 1.
                        super.onFinish();
                        progressDialog.dismiss();

                    }
                });


    }

    /**
     * Maps a circle name to a bundled tag JSON file and parses it into PostTags. Any unrecognised
     * name gives a PostTags with an empty list.
     */
    private PostTags initTagsData(String tv_jd){
        PostTags mPostTags = null;
        Gson gson = new Gson();
        int type = -1;
        switch (tv_jd){
            case "备孕交流圈":
                type = 0;
                break;
            case "好孕妈妈圈":
                type = 1;
                break;
            case "难孕难育圈":
                type = 2;
                break;
            case "试管婴儿圈":
                type = 3;
                break;

        }
        switch (type){
            case 0:
                String json_by = LocalJsonResolutionUtils.getJson(this,"ByTags.json");
                mPostTags = gson.fromJson(json_by,PostTags.class);
                break;
            case 1:
                String json_hy = LocalJsonResolutionUtils.getJson(this,"HyTags.json");
                mPostTags = gson.fromJson(json_hy,PostTags.class);
                break;
            case 2:
                String json_ny = LocalJsonResolutionUtils.getJson(this,"NyTags.json");
                mPostTags = gson.fromJson(json_ny,PostTags.class);
                break;
            case 3:
                String json_sg = LocalJsonResolutionUtils.getJson(this,"SgTags.json");
                mPostTags = gson.fromJson(json_sg,PostTags.class);
                break;
            default:
                mPostTags = new PostTags();
                mPostTags.setList(new ArrayList<>());
                break;
        }
        return mPostTags;
    }

    /**
     * When the editor holds any HTML, asks for confirmation. The "确定" button leaves through
     * BackFinishUtils and the "取消" button does nothing. An empty editor goes straight back.
     */
    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(mEditor.getHtml())){
            AlertDialogUtils.createBuilder(AddDiaryActivity.this)
                    .setTitle("提示")
                    .setMessage("日记还未提交，确认退出编辑？")
                    .setNegativeButton("确定", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            BackFinishUtils.backFinish(AddDiaryActivity.this);
                        }
                    })
                    .setPositiveButton("取消", new OnAppDialogClickListener() {
                        @Override
                        protected void onAppClick(DialogInterface dialog,int which) {

                        }
                    }).show();
        }else{
            // Hides the soft keyboard before the default back handling closes the screen.
            BackFinishUtils.hideSoft(this);
            super.onBackPressed();
        }
    }

    /**
     * When not logged in, the values are applied locally right away with a success toast. When
     * logged in, they are first saved with save_extend_yj_info, and the local update runs only on
     * an OK result, so a failed request leaves local state unchanged.
     */
    private void commit() {

        if (!  UserShared.with(this).isLogin()) {
            ToastUtils.with(this).show("保存成功");
            updateStateSuccess();
        } else {
            ApiClient.service.save_extend_yj_info(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(),
                    dialogSelectedCycle,dialogSelectedDayNum,dialogSelectedStartTime, dialogPreparation)
                    .enqueue(new DefaultCallback<Result<ExtendInfo>>(this) {
                        @Override
                        public boolean onResultOk(int code, Headers headers, Result<ExtendInfo> data) {
                            ToastUtils.with(AddDiaryActivity.this).show("保存成功");
                            updateStateSuccess();
                            return super.onResultOk(code, headers, data);
                        }
                    });
        }
    }
    /**
     * Saves the cycle values locally, derives the progress text and status type from the stored
     * status, updates the cached user and the status database, sends them with set_progress and
     * posts Event_ChangeStatus. For the tube stage the type is 30 + dialogIndex, so index 4 gives
     * 34.
     */
    private void updateStateSuccess(){
        UserShared.with(this).saveMenstruationInfo(dialogSelectedCycle, dialogSelectedDayNum, dialogSelectedStartTime, dialogPreparation,UserShared.with(this).getUser().getUserInfo().getPhone());
        String user_progress = "";
        int user_status_type = UserShared.BEI_YUN;
        switch (UserStatusDBUtil.with(this).getUserStatusByDb()) {
            case UserShared.BEI_YUN:
                user_progress = StatusProgressUtils.with(AddDiaryActivity.this).getBeiyunProgress(dialogPreparation * 1000L);
                com.blankj.utilcode.util.LogUtils.dTag("pelritix_debug", "dialogPreparation :" + dialogPreparation);
                user_status_type = UserShared.BEI_YUN;
                break;
            case UserShared.HUAI_YUN:
                user_progress = StatusProgressUtils.with(AddDiaryActivity.this).getHuaiYunProgress(dialogSelectedStartTime * 1000);
                user_status_type = UserShared.HUAI_YUN;
                break;
            default:
                user_progress = StatusProgressUtils.with(AddDiaryActivity.this).getShiguanProgress(dialogIndex);
                user_status_type = 30 + dialogIndex;
                break;

        }
        User user = UserShared.with(AddDiaryActivity.this).getUser();
        user.getUserInfo().setUser_progress(user_progress);
        user.getUserInfo().setProgress_type(user_status_type);
        // A null or empty hospital id is stored as "" on the user.
        if (!StringUtils.isEmpty(hospitalId)) {
            user.getUserInfo().setHospitalId(hospitalId);
        } else {
            user.getUserInfo().setHospitalId("");
        }
        UserShared.with(AddDiaryActivity.this).update(user);
        UserStatusDBUtil.with(AddDiaryActivity.this).saveUserStatusByDb(user_status_type,UserShared.with(this).getUser().getUserInfo().getPhone());
        // Sent without waiting; DefaultCallback handles the response and nothing here depends on
        // it.
        ApiClient.service.set_progress(UserShared.with(AddDiaryActivity.this).getToken(), UserShared.with(AddDiaryActivity.this).getUser().getUserInfo().getPhone(), user_progress,user_status_type,hospitalId).enqueue(new DefaultCallback<>(AddDiaryActivity.this));
        // Notifies subscribers that the user's status has changed after the local updates above.
        EventBus.getDefault().post(new Event_ChangeStatus());
    }

    /**
     * Builds the date header from the current time and wires the date and weather pickers.
     * datetime is kept in seconds.
     */
    private void initTitle(){

        DateTime dt = new DateTime();
        datetime = dt.getMillis()/1000;
        // Weekday name in Chinese.
        String dayOfWeek = dt.dayOfWeek().getAsText(Locale.CHINA);// 星期几

        tv_diary_time.setText(new SpanUtils()
                .appendLine(dt.toString("yyyy-MM")).setForegroundColor(Color.parseColor("#2B2B2B")).setFontSize(12,true)
                .appendLine(dt.toString("dd")).setForegroundColor(Color.parseColor("#313131")).setFontSize(18,true).setBold()
                .appendLine(dt.toString(dayOfWeek)).setForegroundColor(Color.parseColor("#747474")).setFontSize(10,true)
                .create());
        tv_diary_time.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                DatePicker picker = new DatePicker(AddDiaryActivity.this);
                picker.setRangeStart(2018, 1, 1);
                // The selectable dates run from 2018-01-01 to the current day.
                DateTime now = new DateTime();
                picker.setRangeEnd(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());
                // Preselects dt, the date the screen was opened with, even after another date has
                // been picked.
                picker.setSelectedItem(dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        // Builds the picked date at 00:00 in the default time zone. Its seconds
                        // become the new datetime.
                        DateTime dt1 = new DateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day),0,0);
                        String dayOfWeek = dt1.dayOfWeek().getAsText(Locale.CHINA);

                        tv_diary_time.setText(new SpanUtils()
                                .appendLine(dt1.toString("yyyy-MM")).setForegroundColor(Color.parseColor("#2B2B2B")).setFontSize(12,true)
                                .appendLine(dt1.toString("dd")).setForegroundColor(Color.parseColor("#313131")).setFontSize(18,true).setBold()
                                .appendLine(dt1.toString(dayOfWeek)).setForegroundColor(Color.parseColor("#747474")).setFontSize(10,true)
                                .create());
                        datetime = dt1.getMillis()/1000;
                    }
                });
                picker.show();
            }
        });
        // Opens the weather dialog; the pick sets weather and the icon.
        iv_weather.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                WeatherDialogFragment mWeatherDialogFragment = WeatherDialogFragment.newInstance();
                mWeatherDialogFragment.setiWeather(new WeatherDialogFragment.IWeather() {
                    @Override
                    public void onClickWeather(int type) {
                        // Dialog types map to different stored weather codes: 1 gives 5, 2 gives
                        // 1, 3 gives 4, 4 gives 2, and 5 and others give 3.
                        switch (type){
                            case 1:
                                weather = 5;
                                ImageUtil.loadImg(AddDiaryActivity.this,R.drawable.icon_sg_diary_snow,iv_weather);
                                break;
                            case 2:
                                weather = 1;
                                ImageUtil.loadImg(AddDiaryActivity.this,R.drawable.icon_sg_diary_sunny,iv_weather);
                                break;
                            case 3:
                                weather = 4;
                                ImageUtil.loadImg(AddDiaryActivity.this,R.drawable.icon_sg_diary_rain,iv_weather);
                                break;
                            case 4:
                                weather = 2;
                                ImageUtil.loadImg(AddDiaryActivity.this,R.drawable.icon_sg_diary_cloudy,iv_weather);
                                break;
                            case 5:
                                weather = 3;
                                ImageUtil.loadImg(AddDiaryActivity.this,R.drawable.icon_sg_diary_cloudy_sky,iv_weather);
                                break;
                            default:
                                weather = 3;
                                ImageUtil.loadImg(AddDiaryActivity.this,R.drawable.icon_sg_diary_sunny,iv_weather);
                                break;
                        }
                        // Closes the dialog after any pick, including unknown types.
                        mWeatherDialogFragment.dismiss();
                    }
                });
                mWeatherDialogFragment.show(getSupportFragmentManager(),"weatherDialogFragment");
            }
        });
    }

}
