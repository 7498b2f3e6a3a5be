/*
 * Builds and submits one treatment-record form. The form's rows depend on an integer type passed
 * in the launching Intent. initViews sends that type to one of fourteen builder methods; each sets
 * the category, sub_category, title and required item count, then appends rows to ll_content in
 * order: a date row, any result rows, a report block (photos, price, reminder) and a diary block.
 * Most result rows pass their dialog replies through handleMsg into itemMap, keyed by row title,
 * and the embryo row writes itemMap from onActivityResult. On submit, isChecked validates the
 * collected state and turns itemMap into the items JSON, and iv_submit posts everything and closes
 * the screen on success.
 */
package com.belnetec.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.SGItem;
import com.belnetec.entity.event.Event_AddSGStatusSucceed;
import com.belnetec.entity.json.Result_update;
import com.belnetec.fragment.SGDialog;
import com.belnetec.fragment.WeatherDialogFragment;
import com.belnetec.fragment.xpopup.SG2CountPopup;
import com.belnetec.fragment.xpopup.SG3CountPopup;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ImageUtil;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
 * Screen state lives in the fields below and is filled in three phases. Builder methods fix the
 * record's shape, dialog and activity-result callbacks fill in values, and isChecked derives
 * content, picture_links, is_public and items just before the save request. type must be set by
 * initVariables before initViews reads it.
 */
public class AddSGActivity extends AppBaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    /**
     * Record kind read from the Intent extra "type". Values 1 to 14 select a builder in initViews;
     * anything else, including 0 when the extra is absent, shows a toast and finishes.
     */
    private int type;
    private int category;//分类编号
    private int sub_category;//子分类编号
    private ProgressDialog progressDialog;
    /**
     * Number of entries itemMap must hold before isChecked lets the form submit. Each builder sets
     * it to the count of result rows it adds, e.g. 7 for the semen check, whose three sections
     * hold 1 + 3 + 3 rows.
     */
    private int itemCount;
    private String record_title;
    /**
     * Rebuilt from itemMap by isChecked on every submit attempt.
     */
    private String items;//检查项目及结果,格式:[{name:"检查项目名称",value:"检查结果值",unit:"检查结果单位"}]
    /**
     * Stays null until a date is picked in the row added by timeView; isChecked refuses to submit
     * without it.
     */
    private String manual_time;//时间 2015-01-14
    private String content;
    private String picture_links;
    /**
     * Set by the price dialog to the part of its reply before "---", so "350---元" becomes "350".
     * It stays null if no price is entered.
     */
    private String total_price;//单位元
    private int is_public = 0;//0非公开 1公开
    /**
     * alert_time, alert_title and alert_remark are filled only by loadAlert from the reminder
     * screen's result, and are sent as they are, possibly null.
     */
    private String alert_time;
    private EditText etDiary;
    private TextView tv_diary_time;
    private ImageView iv_weather;
    /**
     * Weather code sent to the server. It starts at 1 and is reassigned by the weather dialog in
     * diaryView, whose indices map to different codes.
     */
    private int weather = 1;
    /**
     * Diary date in seconds since the epoch: the moment diaryView runs, or midnight of the day
     * chosen in its picker.
     */
    private long datetime;
    private Switch switch_open;
    /**
     * Holder shared by the picker result and the upload response. It holds the local file path
     * first, then the uploaded URL that addImageItemView appends, or "" after a failed upload.
     */
    private String imgPath;
    private String alert_title;
    private String alert_remark;
    /**
     * Defaults to 1 and is overwritten from the extras only for type 12; a missing key there
     * yields 0.
     */
    private int hcg_time = 1;//HCG专属的时间点
    private String hcg_value;//hcg值(HCG专属)
    /**
     * Collected item results keyed by row title, so answering a row again replaces its entry
     * instead of adding one. Its size is compared with itemCount, and its values become the items
     * JSON.
     */
    private Map<String, SGItem> itemMap;
    private TextView tv_alert_time;
    private TextView peitaiTV;//移植选择配胎
    private String cell_id;//选择配胎
    /**
     * Photo strip container set by reportView; the image methods check it for null before use.
     */
    private LinearLayout ll_imgs;
    /**
     * Uploaded image URLs in display order. onClickAddImage caps new picks at three, and isChecked
     * joins the list with commas into picture_links.
     */
    private ArrayList<String> imageList;
    private TextView tv_jd;

    @Override
    protected void initVariables() {
        // getExtras() is null when the launcher put no extras. type then stays 0 and initViews
        // closes the screen.
        if(null!=getIntent().getExtras()){
            type=getIntent().getExtras().getInt("type");
        }

        // Created here because builder methods called from initViews already write into itemMap.
        imageList = new ArrayList<>();

        itemMap = new HashMap<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_sg);

        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Non-cancelable, so the user cannot dismiss it while an upload or save request is
        // pending; both request paths dismiss it in their callbacks.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Each case builds the whole form for one record kind. Builders append rows to ll_content
        // and overwrite the shared record fields, so only one of them runs per activity instance.
        switch (type) {
            case 1:
                xjslxChecked();
                break;
            case 2:
                amhChecked();
                break;
            case 3:
                bModeChecked();
                break;
            case 4:
                manWaterChecked();
                break;
            case 5:
                cpPlan();
                break;
            case 6:
                addInjection();
                break;
            case 7:
                addMedicine();
                break;
            case 8:
                pickEgg();
                break;
            case 9:
                pickJ();
                break;
            case 10:
                transplant();
                break;
            case 11:
                baotai1();
                break;
            case 12:
                baotai2();
                break;
            case 13:
                bModeCheckedFB();
                break;
            case 14:
                monitorBmode();
                break;
            default:
                ToastUtils.with(this).show("非法状态");
                finish();
                break;
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Only RESULT_OK results are handled; a cancelled screen leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is handled as the image picker's selection, which is uploaded file by file.
                case 188:
                    CallBackChooseImgRequest(data);
                    break;
                // 100 matches the request code used to open the reminder screen in reportView.
                case 100:
                    loadAlert(data);
                    break;
                // 11 matches the last argument given to PeitaiManageSGActivity.startAction in
                // pietaiChoose. The chosen embryo is stored as one itemMap entry named 胚胎 with no
                // unit, which meets the transplant form's itemCount of 1.
                case 11:
                    SGItem sgItem = new SGItem();
                    sgItem.setName("胚胎");
                    sgItem.setValue(data.getStringExtra("data"));
                    itemMap.put("胚胎", sgItem);
                    peitaiTV.setText(data.getStringExtra("tvShow"));
                    // cell_id is sent as its own field in the save request, apart from items.
                    cell_id = data.getStringExtra("dataId");
                    break;
            }
        }
    }

    /**
     * 性激素六项
     */
    private void xjslxChecked() {
        // category and sub_category form the classification pair sent to the server; isChecked
        // rejects values below 1.
        category = 1;
        sub_category = 1;
        record_title = "性激素六项";
        String[] singleItemTitles = new String[]{"E2雌二醇", "FSH促卵泡刺激素", "LH促黄体生成素", "PRL催乳素", "P孕酮", "T睾酮"};

        // Each subtitle lists one row's unit options separated by |. The string at index i is
        // handed whole to SGDialog for row i, so this array must be at least as long as the
        // titles.
        String[] singleItemSubtitles = new String[]{"pg/mL|pmol/L", "IU/mL|mIU/mL", "IU/L|mIU/mL", "ng/mL|μg/L|mIU/L", "ng/mL|μg/L|nmol/L", "ng/mL|μg/L|nmol/L"};
        // Matches the six result rows, so every row must be filled before saving.
        itemCount = 6;

        tv_title.setText(record_title);

        // An empty title makes timeView fall back to its default label.
        timeView("");
        checkResultView("检查结果", singleItemTitles, singleItemSubtitles);
        reportView();
        diaryView();
    }

    /**
     * AMH(抗苗勒管激素)
     */
    private void amhChecked() {
        category = 1;
        sub_category = 2;
        record_title = "AMH(抗苗勒管激素)";
        itemCount = 1;
        String[] headers = new String[]{"检查结果"};
        String[] singleItemTitles = new String[]{"AMH(抗苗勒管激素)"};

        String[] singleItemSubtitles = new String[]{"ng/mL|μg/L"};


        tv_title.setText(record_title);

        timeView("");
        // checkResultListView splits each subtitle on commas, so this single unit string stays
        // whole and goes to the one row's dialog.
        checkResultListView(headers, singleItemTitles, singleItemSubtitles);
        reportView();
        diaryView();
    }

    /**
     * 阴道B超
     */
    private void bModeChecked() {
        category = 1;
        sub_category = 5;
        record_title = "阴道B超";
        String[] singleItemTitles = new String[]{"左侧卵巢卵泡数量", "右侧卵巢卵泡数量"};
        String[] singleItemSubtitles = new String[]{"个", "个"};
        itemCount = 2;

        tv_title.setText(record_title);

        timeView("");
        checkResultView("", singleItemTitles, singleItemSubtitles);
        reportView();
        diaryView();
    }

    /**
     * 腹部B超
     */
    private void bModeCheckedFB() {
        category = 1;
        sub_category = 6;
        record_title = "腹部B超";
        // 子宫大小 is matched by title in checkResultView and opens SG3CountPopup. That popup reports
        // its own unit, so this row's unit string is never handed to a dialog.
        String[] singleItemTitles = new String[]{"子宫大小", "内膜厚度"};
        String[] singleItemSubtitles = new String[]{"cm|mm", "mm"};
        itemCount = 2;

        tv_title.setText(record_title);

        timeView("");
        checkResultView("", singleItemTitles, singleItemSubtitles);
        reportView();
        diaryView();
    }

    /**
     * 男方精液检查
     */
    private void manWaterChecked() {
        category = 1;
        sub_category = 4;
        record_title = "男方精液检查";

        // Three header groups. The i-th entry of the next two arrays belongs to the i-th header:
        // names are split on | and units on commas, so each unit list needs one entry per name.
        String[] headers = new String[]{"基础信息", "精子运动性能", "精子形态"};

        String[] dialogUnitContentList = new String[]{"VOL(精液量)", "样本精子总数|A级(快速向前运动)|B级(慢速或呆滞向前运动)", "精子总数|正常精子|缺陷精子"};
        String[] dialogUnitList = new String[]{"mL", "个,个,个", "个,个,个"};

        itemCount = 7;

        tv_title.setText(record_title);

        timeView("");
        checkResultListView(headers, dialogUnitContentList, dialogUnitList);
        reportView();
        diaryView();
    }

    /**
     * 促排方案
     */
    private void cpPlan() {
        category = 2;
        sub_category = 1;
        record_title = "促排方案";
        itemCount = 1;

        tv_title.setText(record_title);

        timeView("");

        String singleItemTitle = "促排方案";
        // singleItemView passes this |-separated option list to SGDialog.newInstance with the
        // extra true flag. The empty third argument means no subtitle is shown.
        singleItemView(singleItemTitle, "拮抗剂方案|长方案|超长方案|短方案|超短方案|微刺激方案|促性腺激素(Gn)方案|其他方案", "");
        reportView();
        diaryView();
    }

    /**
     * 监测卵泡B超检查
     */
    private void monitorBmode() {
        category = 2;
        sub_category = 4;
        record_title = "监测卵泡B超检查";
        String[] singleItemTitles = new String[]{"左侧卵巢卵泡数量", "右侧卵巢卵泡数量", "左侧最大卵泡大小", "右侧最大卵泡大小"};
        // The two maximum-size rows are matched by title in checkResultView and open
        // SG2CountPopup, so their unit strings here are not handed to a dialog.
        String[] singleItemSubtitles = new String[]{"个", "个", "cm|mm", "cm|mm"};
        itemCount = 4;

        tv_title.setText(record_title);

        timeView("");
        checkResultView("", singleItemTitles, singleItemSubtitles);
        reportView();
        diaryView();
    }

    /**
     * 添加打针
     */
    private void addInjection() {
        category = 2;
        sub_category = 2;
        record_title = "添加打针";

        tv_title.setText(record_title);
        // Two entries, the drug name and the day count; the time row writes manual_time, not
        // itemMap.
        itemCount = 2;

        /*item 1*/
        String time = "打针时间";
        timeView(time);

        String singleItemTitle = "针/药剂名称";
        // Option list passed whole to SGDialog; the same list appears in addMedicine and baotai1.
        String singleItemSubtitle = "果纳芬75 Iu（重组人促卵泡激素）|普丽康50 IU (重组促卵泡素β）|丽申宝75 IU (尿促卵泡素）|福特瑞75 IU (尿促卵泡激素）|乐芮75 IU (注射用重组人促黄体激素α）|达菲柏3.75 mg (曲普瑞林注射液）|达菲柏0.1 mg (曲普瑞林注射液）|达必佳100μg (醋酸曲普瑞林）|达必佳3.75 mg (醋酸曲普瑞林）|贝依3.75 mg (醋酸亮丙瑞林微球）|抑那通1.88 mg (醋酸亮丙瑞林微球）|阿拉瑞林0.15 mg (醋酸丙氨瑞林）|思则凯0.25 mg (醋酸西曲瑞克）|果纳芬450 IU (重组人促卵泡激素）|普丽康100 IU (重组促卵泡素β）|法地兰50 mg (枸橼酸氯米芬片）";

        singleItemView(singleItemTitle, singleItemSubtitle, "");

        String singleItemTitle2 = "持续天数";
        String singleItemSubtitle2 = "天";
        // singleTextItemView opens the one-argument SGDialog.newInstance, unlike the drug picker
        // above.
        singleTextItemView(singleItemTitle2, singleItemSubtitle2, "");
        reportView();
        diaryView();
    }

    /**
     * 添加用药
     */
    private void addMedicine() {
        category = 2;
        sub_category = 3;
        record_title = "添加用药";
        itemCount = 2;

        tv_title.setText(record_title);

        /*item 1*/
        String time = "用药时间";
        timeView(time);

        String singleItemTitle = "针/药剂名称";
        String singleItemSubtitle = "果纳芬75 Iu（重组人促卵泡激素）|普丽康50 IU (重组促卵泡素β）|丽申宝75 IU (尿促卵泡素）|福特瑞75 IU (尿促卵泡激素）|乐芮75 IU (注射用重组人促黄体激素α）|达菲柏3.75 mg (曲普瑞林注射液）|达菲柏0.1 mg (曲普瑞林注射液）|达必佳100μg (醋酸曲普瑞林）|达必佳3.75 mg (醋酸曲普瑞林）|贝依3.75 mg (醋酸亮丙瑞林微球）|抑那通1.88 mg (醋酸亮丙瑞林微球）|阿拉瑞林0.15 mg (醋酸丙氨瑞林）|思则凯0.25 mg (醋酸西曲瑞克）|果纳芬450 IU (重组人促卵泡激素）|普丽康100 IU (重组促卵泡素β）|法地兰50 mg (枸橼酸氯米芬片）";

        singleItemView(singleItemTitle, singleItemSubtitle, "");

        String singleItemTitle2 = "持续天数";
        String singleItemSubtitle2 = "天";
        singleTextItemView(singleItemTitle2, singleItemSubtitle2, "");
        reportView();
        diaryView();
    }

    /**
     * 取卵
     */
    private void pickEgg() {
        category = 3;
        sub_category = 1;
        record_title = "取卵";
        itemCount = 2;

        String[] singleItemTitles = new String[]{"取卵数量", "成熟卵子"};
        String[] singleItemSubtitles = new String[]{"个", "个"};

        tv_title.setText(record_title);

        timeView("取卵时间");
        checkResultView("取卵结果", singleItemTitles, singleItemSubtitles);
        reportView();
        diaryView();
    }

    /**
     * 取精
     */
    private void pickJ() {
        category = 3;
        sub_category = 2;
        record_title = "取精";
        // No result rows, so an empty itemMap matches itemCount 0 and only the date is required.
        itemCount = 0;

        tv_title.setText(record_title);

        timeView("取精时间");
        reportView();
        diaryView();
    }

    /**
     * 移植
     */
    private void transplant() {
        category = 3;
        sub_category = 3;
        record_title = "移植";
        itemCount = 1;

        tv_title.setText(record_title);

        timeView("移植时间");
        // Adds the embryo row whose value comes back through onActivityResult request 11.
        pietaiChoose("选择胚胎");
        reportView();
        diaryView();
    }

    /**
     * 保胎用药
     */
    private void baotai1() {
        category = 4;
        sub_category = 1;
        record_title = "保胎用药";

        tv_title.setText(record_title);
        itemCount = 2;

        /*item 1*/
        String time = "用药时间";
        timeView(time);

        String singleItemTitle = "针/药剂名称";
        String singleItemSubtitle = "果纳芬75 Iu（重组人促卵泡激素）|普丽康50 IU (重组促卵泡素β）|丽申宝75 IU (尿促卵泡素）|福特瑞75 IU (尿促卵泡激素）|乐芮75 IU (注射用重组人促黄体激素α）|达菲柏3.75 mg (曲普瑞林注射液）|达菲柏0.1 mg (曲普瑞林注射液）|达必佳100μg (醋酸曲普瑞林）|达必佳3.75 mg (醋酸曲普瑞林）|贝依3.75 mg (醋酸亮丙瑞林微球）|抑那通1.88 mg (醋酸亮丙瑞林微球）|阿拉瑞林0.15 mg (醋酸丙氨瑞林）|思则凯0.25 mg (醋酸西曲瑞克）|果纳芬450 IU (重组人促卵泡激素）|普丽康100 IU (重组促卵泡素β）|法地兰50 mg (枸橼酸氯米芬片）";

        singleItemView(singleItemTitle, singleItemSubtitle, "");

        String singleItemTitle2 = "持续天数";
        String singleItemSubtitle2 = "天";
        singleTextItemView(singleItemTitle2, singleItemSubtitle2, "");
        reportView();
        diaryView();
    }

    /**
     * HCG趋势
     */
    private void baotai2() {
        category = 4;
        sub_category = 2;
        record_title = "HCG趋势";
        itemCount = 1;

        tv_title.setText(record_title);

        // hcg_time and hcg_value come from the launcher. Without extras, hcg_time keeps its
        // default of 1 and hcg_value stays null.
        if (null != getIntent().getExtras()) {
            hcg_time = getIntent().getExtras().getInt("hcg_time");
            hcg_value = getIntent().getExtras().getString("hcg_value");
        }

        /*item 1*/
        String time = "";
        timeView(time);

        // With no preset value the row starts empty. Otherwise the five-argument
        // singleTextItemView shows the value and already puts an itemMap entry, so the form can be
        // saved without opening the dialog.
        if (TextUtils.isEmpty(hcg_value)) {
            String singleItemTitle = "HCG(人绒毛膜促性腺激素)";
            String singleItemSubtitle = "mIU/mL|IU/L";
            String singleItemSubtitle2 = "检查结果";
            singleTextItemView(singleItemTitle, singleItemSubtitle, singleItemSubtitle2);
        } else {
            String singleItemTitle = "HCG(人绒毛膜促性腺激素)";
            String singleItemSubtitle = "mIU/mL|IU/L";
            String singleItemSubtitle2 = "检查结果";
            String singleItemValue2 = hcg_value;
            String singleItemSubtitle3 = "mIU/mL";
            singleTextItemView(singleItemTitle, singleItemSubtitle, singleItemSubtitle2, singleItemValue2, singleItemSubtitle3);
        }
        reportView();
        diaryView();
    }

    /**
     * 时间view
     *
     * @param title
     */
    private void timeView(String title) {

        // Default label used when a builder passes "", as most check-type records do.
        if (TextUtils.isEmpty(title)) {
            title = "检查时间";
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_add_sg_1, null);

        TextView tv1 = view.findViewById(R.id.tv1);
        final TextView tv2 = view.findViewById(R.id.tv2);

        tv1.setText(title);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker allows dates from three years ago through today and opens on today's
                // date: minus.getYear() + 3 restores the current year while keeping minus's month
                // and day.
                DatePicker picker = new DatePicker(AddSGActivity.this);
                DateTime dateTime = new DateTime();
                picker.setRangeEnd(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                DateTime minus = dateTime.minusYears(3);
                picker.setRangeStart(minus.getYear(), minus.getMonthOfYear(), minus.getDayOfMonth());
                picker.setSelectedItem(minus.getYear() + 3, minus.getMonthOfYear(), minus.getDayOfMonth());
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Joined from the picker's strings as given, with - between them. This is
                        // the value isChecked requires and the save request sends.
                        manual_time = year + "-" + month + "-" + day;
                        tv2.setText(manual_time);
                        tv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });
                picker.show();
            }
        });

        ll_content.addView(view);
    }

    /**
     * 胚胎选择
     *
     * @param title
     */
    private void pietaiChoose(String title) {

        if (TextUtils.isEmpty(title)) {
            title = "胚胎选择";
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_add_sg_1, null);

        TextView tv1 = view.findViewById(R.id.tv1);
        // Kept in a field so onActivityResult can write the chosen embryo's label into this row.
        peitaiTV = view.findViewById(R.id.tv2);

        tv1.setText(title);

        view.setOnClickListener(new OnAppClickListener() {
            @Override
            public void onAppClick(View view) {
                PeitaiManageSGActivity.startAction(AddSGActivity.this, 1, 11);
            }
        });

        ll_content.addView(view);
    }

    /**
     * Builds a titled two-column grid with one result cell per title. Titles and subtitles are
     * parallel arrays. Clicking a cell opens a value dialog whose reply goes through handleMsg
     * into itemMap and the cell text.
     */
    private void checkResultView(String header, String[] singleItemTitles, String[] singleItemSubtitles) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_5, null);

        if (TextUtils.isEmpty(header)) {
            header = "检查结果";
        }
        TextView tvHeader = v.findViewById(R.id.tv1);

        tvHeader.setText(header);

        FlexboxLayout fbl = v.findViewById(R.id.fbl);

        fbl.removeAllViews();

        int mBetweenSpace = 4;

        int mColumnCount = 2;
        Point centerPoint = getCenterPoint();
        // Cell width is the display width minus 16dp of padding on each side, halved for two
        // columns, minus 8px of margin. With a 1080px display and dip2px(16) = 48, (1080 - 96) / 2
        // - 8 = 484px.
        int itemWidth = (centerPoint.x - (DensityUtil.dip2px(this, 16) * 2)) / mColumnCount - mBetweenSpace * 2;

        int index = 0;

        for (int i = 0; i < singleItemTitles.length; i++) {

            View itemV = LayoutInflater.from(this).inflate(R.layout.view_add_sg_4, null);
            FlexboxLayout.LayoutParams flexboxLp = new FlexboxLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Left-column cells get no left margin and 4px on the right; right-column cells get
            // 4px on the left and none on the right. All cells get 4px top and bottom, so two
            // cells and their margins fill the computed width.
            index = i % mColumnCount;
            flexboxLp.setMargins(index == 0 ? 0 : mBetweenSpace, mBetweenSpace, index == 0 ? mBetweenSpace : 0, mBetweenSpace);
            itemV.setLayoutParams(flexboxLp);

            final TextView itemTv1 = itemV.findViewById(R.id.tv1);
            final TextView valueTv2 = itemV.findViewById(R.id.tv2);

            // The row index is kept as a tag so the click handler can look up this row's unit
            // string.
            valueTv2.setTag(i);

            final String itemTitle = singleItemTitles[i];

            itemTv1.setText(itemTitle);

            itemV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Special rows are chosen by exact title match. Both popups report value and
                    // unit separately; these are joined with --- so handleMsg can split them
                    // again.
                    if ("子宫大小".equals(itemTitle)) {
                        new XPopup.Builder(AddSGActivity.this)
                                .asCustom(new SG3CountPopup(AddSGActivity.this, new SG3CountPopup.IOnClick() {

                                    @Override
                                    public void onOk(String s, String subUnit) {
                                        valueTv2.setText(handleMsg(itemTitle, s + "---" + subUnit));
                                    }
                                }))
                                .show();

                    } else if ("左侧最大卵泡大小".equals(itemTitle) || "右侧最大卵泡大小".equals(itemTitle)) {
                        new XPopup.Builder(AddSGActivity.this)
                                .asCustom(new SG2CountPopup(AddSGActivity.this, new SG2CountPopup.IOnClick() {
                                    @Override
                                    public void onOk(String count, String subUnit) {
                                        valueTv2.setText(handleMsg(itemTitle, count + "---" + subUnit));
                                    }
                                }))
                                .show();
                    } else {

                        // The generic dialog gets this row's unit string. An empty reply leaves
                        // both the cell and itemMap unchanged.
                        final SGDialog sgDialog = SGDialog.newInstance(singleItemSubtitles[(int) valueTv2.getTag()]);
                        sgDialog.setISG(new SGDialog.ISG() {
                            @Override
                            public void commit(String msg) {
                                if (!TextUtils.isEmpty(msg)) {
                                    valueTv2.setText(handleMsg(itemTitle, msg));
                                }
                            }
                        });
                        sgDialog.show(getSupportFragmentManager(), "SGDialog");
                    }
                }
            });

            fbl.addView(itemV);
        }

        ll_content.addView(v);
    }

    /**
     * Builds one titled section per header, each listing the |-separated names of the matching
     * title entry as tappable rows. Units are split on commas and paired by position, so a section
     * with three names needs three comma-separated units, or the lookup at that index throws.
     */
    private void checkResultListView(String[] headers, final String[] singleItemTitles, final String[] singleItemSubtitles) {

        for (int i = 0; i < headers.length; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_6, null);
            TextView tvHeader = v.findViewById(R.id.tv1);
            tvHeader.setText(headers[i]);
            LinearLayout mLL = v.findViewById(R.id.ll);
            String[] itemNames = singleItemTitles[i].split("\\|");
            String[] itemSubtitles = singleItemSubtitles[i].split(",");

            for (int index = 0; index < itemNames.length; index++) {

                final String itemName = itemNames[index];

                View itemV = LayoutInflater.from(this).inflate(R.layout.view_add_sg_1, null);
                TextView itemTv1 = itemV.findViewById(R.id.tv1);
                itemTv1.setText(itemName);
                mLL.addView(itemV);

                final String itemSubtitle = itemSubtitles[index];

                final TextView vItemTv2 = itemV.findViewById(R.id.tv2);

                itemV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final SGDialog sgDialog = SGDialog.newInstance(itemSubtitle);
                        sgDialog.setISG(new SGDialog.ISG() {
                            @Override
                            public void commit(String msg) {
                                // There is no empty check here, unlike checkResultView: an empty
                                // reply is stored through handleMsg as an entry with value "" and
                                // still counts toward itemCount.
                                vItemTv2.setText(handleMsg(itemName, msg));
                                vItemTv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                        });

                        sgDialog.show(getSupportFragmentManager(), "SGDialog");
                    }
                });
            }
            ll_content.addView(v);
        }
    }

    /**
     * Adds the report block with the photo strip, price row and reminder row. It sets ll_imgs and
     * tv_alert_time, which the image and reminder callbacks need.
     */
    private void reportView() {
        View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_2, null);

        ImageView ivAddImage = v.findViewById(R.id.add_pic);

        ll_imgs = v.findViewById(R.id.ll_imgs);

        ivAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAddImage();
            }
        });

        View price = v.findViewById(R.id.ll1);
        final TextView valueTv1 = v.findViewById(R.id.tv2);
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price dialog uses the unit 元. The label shows the full reply, while
                // total_price keeps only the number before ---.
                final SGDialog sgDialog = SGDialog.newInstance("元");
                sgDialog.setISG(new SGDialog.ISG() {
                    @Override
                    public void commit(String msg) {
                        valueTv1.setText(msg);
                        try {
                            total_price = msg.split("---")[0];
                        } catch (Exception e) {
                            total_price = "";
                        }
                    }
                });

                sgDialog.show(getSupportFragmentManager(), "SGDialog");
            }
        });

        tv_alert_time = v.findViewById(R.id.tv4);

        View alertTime = v.findViewById(R.id.ll2);
        alertTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reminder screen by class name with NeedCallback set; its result
                // returns as request 100 and is read by loadAlert.
                navigateTo("com.belnetec.activity.main.AddAlertActivity", new Intent().putExtra("NeedCallback", true), 100);
            }
        });

        ll_content.addView(v);
    }

    /**
     * Adds the diary block with date, weather, stage label, free text and public switch.
     * record_title must already be set, because the stage label appends it.
     */
    private void diaryView() {
        View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_3, null);

        tv_diary_time = v.findViewById(R.id.tv_diary_time);
        final DateTime dateTime = new DateTime();
        // Seconds, not milliseconds, since the epoch. This value is sent if the user never changes
        // the date.
        datetime = dateTime.getMillis() / 1000;
        // The labels come from the same instant as datetime, so what is shown matches what is
        // sent.
        String month = dateTime.toString("yyyy-MM");
        String day = dateTime.toString("dd");
        String week = dateTime.dayOfWeek().getAsText(Locale.CHINA);

        tv_diary_time.setText(new SpanUtils()
                .appendLine(month)
                .setForegroundColor(Color.parseColor("#2B2B2B"))
                .setFontSize(12, true)
                .appendLine(day)
                .setForegroundColor(Color.parseColor("#313131"))
                .setFontSize(18, true)
                .setBold()
                .appendLine(dateTime.toString(week))
                .setForegroundColor(Color.parseColor("#747474"))
                .setFontSize(10, true)
                .create());


        tv_diary_time.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                DatePicker picker = new DatePicker(AddSGActivity.this);
                // The diary date picker offers dates from 2018-01-01 up to today, and today is
                // selected at first.
                picker.setRangeStart(2018, 1, 1);//开始范围
                picker.setRangeEnd(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());//结束范围
                picker.setSelectedItem(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth());
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        // Hour and minute 0 make the stored value the start of the chosen day in
                        // the device's default time zone.
                        DateTime dateTime1 = new DateTime(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), 0, 0);
                        String week = dateTime1.dayOfWeek().getAsText(Locale.CHINA);

                        tv_diary_time.setText(new SpanUtils()
                                .appendLine(dateTime1.toString("yyyy-MM"))
                                .setForegroundColor(Color.parseColor("#2B2B2B"))
                                .setFontSize(12, true)
                                .appendLine(dateTime1.toString("dd"))
                                .setForegroundColor(Color.parseColor("#313131"))
                                .setFontSize(18, true)
                                .setBold()
                                .appendLine(dateTime1.toString(week))
                                .setForegroundColor(Color.parseColor("#747474"))
                                .setFontSize(10, true)
                                .create());

                        datetime = dateTime1.getMillis() / 1000;
                    }
                });
                picker.show();
            }
        });

        iv_weather = v.findViewById(R.id.iv_weather);
        iv_weather.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {

                final WeatherDialogFragment weatherDialogFragment = WeatherDialogFragment.newInstance();
                weatherDialogFragment.setiWeather(new WeatherDialogFragment.IWeather() {
                    @Override
                    public void onClickWeather(int index) {

                        // Maps the dialog's index to the weather code sent to the server.
                        switch (index) {
                            case 1:
                                weather = 5;
                                ImageUtil.loadImg(AddSGActivity.this, R.drawable.icon_sg_diary_snow, iv_weather);
                                break;
                            case 2:
                                weather = 1;
                                ImageUtil.loadImg(AddSGActivity.this, R.drawable.icon_sg_diary_sunny, iv_weather);
                                break;
                            case 3:
                                weather = 4;
                                ImageUtil.loadImg(AddSGActivity.this, R.drawable.icon_sg_diary_rain, iv_weather);
                                break;
                            case 4:
                                weather = 2;
                                ImageUtil.loadImg(AddSGActivity.this, R.drawable.icon_sg_diary_cloudy, iv_weather);
                                break;
                            case 5:
                                weather = 3;
                                ImageUtil.loadImg(AddSGActivity.this, R.drawable.icon_sg_diary_cloudy_sky, iv_weather);
                                break;
                            default:
                                // Any index outside 1 to 5 sets code 3 with the sunny icon.
                                weather = 3;
                                ImageUtil.loadImg(AddSGActivity.this, R.drawable.icon_sg_diary_sunny, iv_weather);
                                break;
                        }

                        weatherDialogFragment.dismiss();
                    }
                });

                weatherDialogFragment.show(getSupportFragmentManager(), "weatherDialogFragment");
            }
        });

        tv_jd = v.findViewById(R.id.tv_jd);

        // The stage label depends on the stored user status. The two named statuses get fixed
        // prefixes. Other values below 30, except SHI_GUAN, get the IVF prefix, and the rest index
        // the template_status_shiguan array.
        int userStatus = UserStatusDBUtil.with(this).getUserStatusByDb();
        switch (userStatus) {
            case UserShared.BEI_YUN:
                tv_jd.setText("我在备孕" + "-" + record_title);
                break;
            case UserShared.HUAI_YUN:
                tv_jd.setText("我怀孕了" + "-" + record_title);
                break;
            default:
                if (UserShared.SHI_GUAN != userStatus && 30 > userStatus) {
                    tv_jd.setText("试管婴儿" + "-" + record_title);
                } else {
                    // Status 30 maps to array index 0 and 32 to index 2. A negative index, which
                    // only arises when SHI_GUAN is below 30, is clamped to 0. An index past the
                    // array end throws and falls back to the plain prefix in the catch.
                    int index = userStatus - 30;
                    if (index < 0) {
                        index = 0;
                    }
                    try {
                        String[] array = getResources().getStringArray(R.array.template_status_shiguan);
                        tv_jd.setText(array[index] + "-" + record_title);
                    } catch (Exception e) {
                        tv_jd.setText("试管婴儿" + "-" + record_title);
                    }
                }
                break;
        }

        etDiary = v.findViewById(R.id.et);

        switch_open = v.findViewById(R.id.switch_open);
        // The listener is attached before setChecked. If restoring the saved state changes the
        // switch, the listener fires and writes the same value back.
        switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UserShared.with(AddSGActivity.this).setAddDiary2(b);
            }
        });

        // The public choice carries over between screens through UserShared.
        switch_open.setChecked(UserShared.with(this).getAddDiary2());

        ll_content.addView(v);
    }

    /**
     * Adds one choice row whose dialog opens with the extra true flag; an empty title adds
     * nothing. A non-empty third argument becomes a visible subtitle above the row.
     */
    private void singleItemView(String singleItemTitle, final String singleItemSubtitle, String singleItemSubtitle2) {

        if (TextUtils.isEmpty(singleItemTitle))
            return;

        View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_1, null);
        TextView tv1 = v.findViewById(R.id.tv1);
        tv1.setText(singleItemTitle);

        if (!TextUtils.isEmpty(singleItemSubtitle2)) {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText(singleItemSubtitle2);
            tvTitle.setVisibility(View.VISIBLE);
        }

        final TextView valueTv2 = v.findViewById(R.id.tv2);

        final String itemTitle = singleItemTitle;

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SGDialog sgDialog = SGDialog.newInstance(singleItemSubtitle, true);
                sgDialog.setISG(new SGDialog.ISG() {
                    @Override
                    public void commit(String msg) {

                        valueTv2.setText(handleMsg(itemTitle, msg));
                        valueTv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });
                sgDialog.show(getSupportFragmentManager(), "SGDialog");
            }
        });

        ll_content.addView(v);
    }

    /**
     * Same row as singleItemView but with the one-argument dialog, used for entries with units
     * such as the day count and HCG.
     */
    private void singleTextItemView(String singleItemTitle, final String singleItemSubtitle, String singleItemSubtitle2) {
        if (TextUtils.isEmpty(singleItemTitle))
            return;

        View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_1, null);
        TextView tv1 = v.findViewById(R.id.tv1);
        tv1.setText(singleItemTitle);

        if (!TextUtils.isEmpty(singleItemSubtitle2)) {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText(singleItemSubtitle2);
            tvTitle.setVisibility(View.VISIBLE);
        }

        final TextView valueTv2 = v.findViewById(R.id.tv2);

        final String itemTitle = singleItemTitle;

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SGDialog sgDialog = SGDialog.newInstance(singleItemSubtitle);
                sgDialog.setISG(new SGDialog.ISG() {
                    @Override
                    public void commit(String msg) {

                        valueTv2.setText(handleMsg(itemTitle, msg));
                        valueTv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });
                sgDialog.show(getSupportFragmentManager(), "SGDialog");
            }
        });

        ll_content.addView(v);
    }

    /**
     * Preset variant: it shows singleItemValue2 in the row and seeds itemMap with it, so the row
     * already counts toward itemCount. A later dialog reply replaces the entry under the same
     * title.
     */
    private void singleTextItemView(String singleItemTitle, final String singleItemSubtitle, String singleItemSubtitle2, String singleItemValue2, String singleItemSubtitle3) {
        if (TextUtils.isEmpty(singleItemTitle))
            return;

        View v = LayoutInflater.from(this).inflate(R.layout.view_add_sg_1, null);
        TextView tv1 = v.findViewById(R.id.tv1);
        tv1.setText(singleItemTitle);

        if (!TextUtils.isEmpty(singleItemSubtitle2)) {
            TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText(singleItemSubtitle2);
            tvTitle.setVisibility(View.VISIBLE);
        }

        final TextView valueTv2 = v.findViewById(R.id.tv2);
        valueTv2.setText(singleItemValue2);

        final String itemTitle = singleItemTitle;

        // No unit has been chosen yet, so the seeded entry takes the whole unit-options string as
        // its unit.
        itemMap.put(singleItemTitle, getSGItem(singleItemTitle, singleItemSubtitle, singleItemValue2));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SGDialog sgDialog = SGDialog.newInstance(singleItemSubtitle);
                sgDialog.setISG(new SGDialog.ISG() {
                    @Override
                    public void commit(String msg) {

                        valueTv2.setText(handleMsg(itemTitle, msg));
                        valueTv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                });
                sgDialog.show(getSupportFragmentManager(), "SGDialog");
            }
        });

        ll_content.addView(v);
    }

    /**
     * 获取屏幕尺寸
     */
    private Point getCenterPoint() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = wm.getDefaultDisplay();
        display.getSize(point);
        return point;
    }

    /**
     * Rebuilds the whole photo strip from list each time, so each frame's tag equals its current
     * position in list. Each frame is a 60dp box holding a centred 45dp thumbnail and a 15dp
     * delete icon at the right.
     */
    private void updateListImg(List<String> list, final LinearLayout ll_imgs) {

        ll_imgs.removeAllViews();
        int i = 0;
        for (String imgPath : list) {
            final FrameLayout frame = new FrameLayout(this);
            frame.setTag(i);

            LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
            frameParams.setMargins(0, 0, 0, 0);
            frameParams.gravity = Gravity.CENTER;
            frame.setLayoutParams(frameParams);

            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.icon_head_image_default);


            FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 45), DensityUtil.dip2px(this, 45));

            // Thumbnails load from the stored URL with -thumb appended; the placeholder and error
            // image are both the default head image.
            GlideApp.with(this).load(imgPath + "-thumb").placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).into(iv);
            imgParams.gravity = Gravity.CENTER;
            iv.setLayoutParams(imgParams);
            frame.addView(iv);

            ImageView iv2 = new ImageView(this);
            iv2.setImageResource(R.drawable.icon_add_img_cancel);

            FrameLayout.LayoutParams iv2Params = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
            iv2Params.setMargins(0, 0, 0, 0);
            iv2Params.gravity = Gravity.RIGHT;
            iv2.setLayoutParams(iv2Params);
            frame.addView(iv2);

            frame.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    AlertDialogUtils.createBuilder(AddSGActivity.this)
                            .setTitle("提示")
                            .setMessage("删除该图片？")
                            .setNegativeButton("确定", new OnAppDialogClickListener() {
                                @Override
                                public void onAppClick(DialogInterface dialog, int which) {
                                    // The tag is unboxed to int, so remove(int) deletes by
                                    // position, not by value. The strip is then rebuilt so the
                                    // remaining tags stay consecutive.
                                    int tag = (int) frame.getTag();
                                    imageList.remove(tag);
                                    updateListImg(imageList, ll_imgs);
                                }
                            })
                            .setPositiveButton("取消", new OnAppDialogClickListener() {
                                @Override
                                protected void onAppClick(DialogInterface dialog, int which) {

                                }
                            })
                            .show();
                }
            });
            i++;

            ll_imgs.addView(frame);
        }
    }

    /**
     * Uploads each picked file. The path is the original, replaced by the cropped path if cropped
     * and then by the compressed path if compressed, so compression wins when both apply.
     */
    private void CallBackChooseImgRequest(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

        for (LocalMedia media : selectList) {

            LogUtils.i("图片选择结果回调: " + media.getPath());

            imgPath = media.getPath();

            if (media.isCut()) {
                LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                imgPath = media.getCutPath();
            }

            if (media.isCompressed()) {
                LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                imgPath = media.getCompressPath();
            }


            progressDialog.show();
            File file = new File(imgPath);
            // Sent as a multipart form: the file goes under the part name image, plus token and
            // phone text parts.
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
            RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getToken());
            // Reads the phone from the stored user's profile, so a logged-in user with loaded info
            // is needed.
            RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getUser().getUserInfo().getPhone());

            HashMap<String, RequestBody> params = new HashMap<>();
            params.put("token", token);
            params.put("phone", phone);

            // Runs asynchronously; the progress dialog shown above is dismissed in both callbacks.
            ApiClient.fileService.upload(params, filePart).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    String result = "";
                    Gson gson = new Gson();
                    try {
                        // If reading the body fails, result stays "" and the parse below fails,
                        // which falls through to the "图片地址异常" toast. A null body also leaves
                        // result as "".
                        result = response.body() != null ? response.body().string() : "";
                        LogUtils.i("上传成功之后，返回数据:" + result);
                    } catch (IOException e) {
                        LogUtils.i("上传成功之后，返回数据:" + e.getMessage());
                        e.printStackTrace();
                    }

                    try {
                        // An empty or unexpected body, or a null data field, throws and lands in
                        // the catch, which only shows a toast; the image is not added in that
                        // case.
                        Result_update result_update = gson.fromJson(result, Result_update.class);
                        imgPath = result_update.getData().getUrl();
                        addImageItemView();
                        LogUtils.i("上传成功之后，图片url:" + imgPath);
                    } catch (Exception e) {
                        ToastUtils.with(AddSGActivity.this).show("图片地址异常");
                    }

                    LogUtils.i("上传成功之后，图片url:" + imgPath);
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    LogUtils.i("Upload error:" + t.getMessage());
                    ToastUtils.with(AddSGActivity.this).show("上传失败");
                    // imgPath is reset to "" on failure, and nothing is added to imageList.
                    imgPath = "";
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Appends the current imgPath, so it runs only after the upload response has set imgPath to
     * the returned URL.
     */
    private void addImageItemView() {
        if (null != ll_imgs) {
            imageList.add(imgPath);

            updateListImg(imageList, ll_imgs);

        } else {
            ToastUtils.with(this).show("无法添加图片");
        }
    }

    private void onClickAddImage() {

        if (null == ll_imgs) {
            ToastUtils.with(this).show("无法添加图片");
            return;
        }

        // The three-image limit is checked here, before the picker opens.
        if (imageList.size() >= 3) {
            ToastUtils.with(this).show("最多只能上传3张图片");
            return;
        }

        // Opens the gallery for a single image with the camera enabled, compression on and
        // cropping off; the selection returns through onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(PictureMimeType.JPEG)
                .isZoomAnim(true)
                .sizeMultiplier(.5f)
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(16, 9)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Reads the reminder screen's extras; if none are present, the alert fields keep their
     * previous values.
     */
    private void loadAlert(Intent data) {
        if (null != data.getExtras()) {
            alert_time = data.getExtras().getString("alert_time");
            alert_title = data.getExtras().getString("alert_title");
            alert_remark = data.getExtras().getString("alert_remark");
            tv_alert_time.setText(alert_time);
        }
    }

    private SGItem getSGItem(String name, String unit, String value) {
        SGItem sgItem = new SGItem();
        sgItem.setName(name);
        sgItem.setUnit(unit);
        sgItem.setValue(value);
        return sgItem;
    }

    /**
     * Splits a dialog reply of the form value---unit, stores it in itemMap under name and returns
     * the row text. For "12.5---pg/mL" it stores value 12.5 with unit pg/mL and returns
     * "12.5pg/mL". A reply without ---, such as "长方案", becomes the value with an empty unit and is
     * returned unchanged. A reply with two separators also takes the else branch and keeps only
     * the first part.
     */
    private String handleMsg(String name, String msg) {
        String[] unit_values = msg.split("---");
        if (unit_values.length == 2) {
            itemMap.put(name, getSGItem(name, unit_values[1], unit_values[0]));
            return unit_values[0] + unit_values[1];
        } else {
            itemMap.put(name, getSGItem(name, "", unit_values[0]));
            return unit_values[0];
        }
    }

    /**
     * Validates in order and stops at the first failure with a toast. On success it also fills
     * content, picture_links, is_public and items, so iv_submit calls it before reading those
     * fields.
     */
    private boolean isChecked() {

        if (category < 1 || sub_category < 1) {
            ToastUtils.with(this).show("分类ID异常");
            return false;
        }

        if (TextUtils.isEmpty(record_title)) {
            ToastUtils.with(this).show("日记标题异常");
            return false;
        }

        if (TextUtils.isEmpty(manual_time)) {
            ToastUtils.with(this).show("请输入时间");
            return false;
        }

        // Exact count match. itemMap keys are row titles, so each required row must have been
        // answered at least once, and repeat answers overwrite rather than add.
        if (itemMap.size() != itemCount) {
            ToastUtils.with(this).show("请完善检查项目");
            return false;
        }

        if (null != etDiary) {
            content = etDiary.getText().toString();
        }

        // With two URLs u1 and u2 the loop yields "u1,u2". With no images, picture_links keeps its
        // earlier value, which is null unless an earlier call set it.
        if (null != imageList && imageList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String imgUrl : imageList) {
                sb.append(imgUrl);
                if (i != imageList.size() - 1) {
                    sb.append(",");
                }
                i++;
            }

            picture_links = sb.toString();
        }

        if (null != switch_open) {
            is_public = switch_open.isChecked() ? 1 : 0;
        }

        // A public diary needs more than 15 characters of text. An empty diary passes because
        // iv_submit then sends is_public as 0.
        if (is_public == 1 && !StringUtils.isEmpty(content) && content.length() <= 15) {
            ToastUtils.with(this).show("公开日记内容字符必须大于15字");
            return false;
        }

        JsonArray jsonArray = new JsonArray();

        if (itemMap.size() > 0) {
            // HashMap iteration order is not fixed, so the order of objects in the items array is
            // not guaranteed; each object has name, unit and value.
            for (String key : itemMap.keySet()) {
                JsonObject jsonObject = new JsonObject();
                SGItem sgItem = itemMap.get(key);
                jsonObject.addProperty("name", sgItem.getName());
                jsonObject.addProperty("unit", sgItem.getUnit());
                jsonObject.addProperty("value", sgItem.getValue());
                jsonArray.add(jsonObject);
            }
        }


        items = jsonArray.toString();

        return true;
    }

    /**
     * Bound to the submit button. It sends the collected fields in the order save_record declares
     * them, forcing is_public to 0 when the diary text is empty.
     */
    @OnClick(R.id.iv_submit)
    public void iv_submit() {
        /*添加孕史记录*/
        if (isChecked()) {
            progressDialog.show();
            ApiClient.service.save_record(UserShared.with(this).getToken(),
                    UserShared.with(this).getUser().getUserInfo().getPhone(),
                    items,
                    category,
                    sub_category,
                    record_title,
                    content,
                    picture_links,
                    alert_time,
                    total_price,
                    StringUtils.isEmpty(content) ? 0 : is_public,
                    manual_time,
                    alert_title,
                    alert_remark,
                    hcg_time,
                    cell_id,
                    weather,
                    datetime)
                    .enqueue(new DefaultCallback<Result<Object>>(this) {
                        @Override
                        public boolean onResultOk(int stateCode, Headers headers, Result<Object> result) {
                            // On success it posts Event_AddSGStatusSucceed for subscribers
                            // elsewhere, then closes the screen.
                            ToastUtils.with(AddSGActivity.this).show("添加成功～");
                            EventBus.getDefault().post(new Event_AddSGStatusSucceed());
                            AddSGActivity.this.finish();
                            return super.onResultOk(stateCode, headers, result);
                        }

                        @Override
                        public void onFinish() {
                            // Dismisses the dialog shown before the request.
                            super.onFinish();
                            progressDialog.dismiss();
                        }
                    });
        }
    }
}
