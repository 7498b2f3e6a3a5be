/*
 * Loads the signed-in user's profile, lets the user edit it field by field, and saves it back in
 * one request. loadData() fetches the profile, and render() copies it into the private fields and
 * the views. Each editor (text dialog, gender list, date picker, chained area dialogs, gallery
 * picker) changes only its field and matching label, and onCommit() sends all fields together. The
 * avatar is uploaded as soon as it is picked, and only the returned URL is kept for the save. Each
 * request shows the non-cancelable progressDialog and dismisses it when the request ends.
 */
package com.belnetec.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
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
import com.belnetec.entity.Result;
import com.belnetec.entity.User;
import com.belnetec.entity.UserInfo;
import com.belnetec.entity.event.Event_UpdateUserInfo;
import com.belnetec.entity.json.Result_update;
import com.belnetec.fragment.AreaFragment;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.fragment.adapter.AreaAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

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
 * 个人资料编辑：头像、昵称、性别（1 男，0 女）、生日、手机、地区（省/市/区逐级选择），保存后通知资料已更新
 */
public class PersonalActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog, AreaAdapter.IAreaItemListener {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_personal_b)
    TextView tv_personal_b;
    @BindView(R.id.tv_personal_birthday_msg)
    TextView tv_personal_birthday_msg;
    @BindView(R.id.tv_personal_nike_name_msg)
    TextView tv_personal_nike_name_msg;
    @BindView(R.id.tv_personal_tel_msg)
    TextView tv_personal_tel_msg;
    @BindView(R.id.tv_personal_gander_msg)
    TextView tv_personal_gander_msg;
    @BindView(R.id.iv_personal_head_image)
    ImageView iv_personal_head_image;
    @BindView(R.id.tv_personal_area_msg)
    TextView tv_personal_area_msg;

    private ProgressDialog progressDialog;
    /**
     * The editable values start empty and render() fills them. onCommit() sends whatever they
     * hold, so a save before the profile arrives would send empty strings and gender 0.
     */
    private String userName = "";
    private String headImg = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private int gender;
    private String birthday = "";
    private String tel = "";
    /**
     * Reset to 0 by onArea() and raised by one after every pick in onAreaItem(). A value of 3 ends
     * the dialog chain.
     */
    private int areaLevel;//地区选择到第几级：0 省，1 市，2 区

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        // The request is keyed by the cached user's phone and the stored token, so it needs a
        // logged-in user whose cached info holds a phone.
        ApiClient.service.getMyInfo(UserShared.with(this).getUser().getUserInfo().getPhone(), UserShared.with(this).getToken())
                .enqueue(new DefaultCallback<Result<UserInfo>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<UserInfo> result) {
                        // A response without data leaves every field and view as it was.
                        if (result.getData() != null) {
                            render(result.getData());
                        }
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    private void render(UserInfo info) {
        // nonNull turns missing server strings into empty ones, so the labels and the area text
        // never receive null from the profile.
        userName = nonNull(info.getUser_name());
        headImg = nonNull(info.getHead_img());
        province = nonNull(info.getUser_province());
        city = nonNull(info.getUser_city());
        district = nonNull(info.getUser_district());
        gender = info.getUser_gender();
        tel = nonNull(info.getUser_tel());
        // The server gives the birthday in seconds. It is scaled to milliseconds for Joda and
        // formatted as yyyy-MM-dd in the default time zone; for example, 86400 becomes 86400000
        // ms, one day after the epoch. Zero or a negative value counts as unset and gives an empty
        // string.
        birthday = info.getBirthday() > 0 ? new DateTime(info.getBirthday() * 1000L).toString("yyyy-MM-dd") : "";
        tv_personal_nike_name_msg.setText(userName);
        tv_personal_tel_msg.setText(tel);
        tv_personal_birthday_msg.setText(birthday);
        // Only the value 1 shows as 男; every other value, including unexpected ones, shows as 女.
        tv_personal_gander_msg.setText(gender == 1 ? "男" : "女");
        tv_personal_b.setText("好孕币 " + info.getCoin());
        showArea();
        // The default head icon shows while the image loads and replaces it if loading fails.
        GlideApp.with(this).load(headImg).circleCrop().placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(iv_personal_head_image);
    }

    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void showArea() {
        // The three parts are joined with single spaces and then trimmed. A province "A" with an
        // empty city and district gives "A  ", which displays as "A".
        tv_personal_area_msg.setText((province + " " + city + " " + district).trim());
    }

    @OnClick(R.id.tv_personal_b)
    public void gotob() {
        navigateTo("com.belnetec.activity.main.HyCoinActivity", new Intent());
    }

    @OnClick(R.id.tv_personal_level)
    public void gotol() {
        navigateTo("com.belnetec.activity.main.HyGradeActivity", new Intent());
    }

    @OnClick(R.id.fl_personal_nike_name)
    public void onNikeName() {
        // The row's view id is passed as the dialog type. commit() compares the type it receives
        // against these row ids to tell a nickname edit from a phone edit.
        EditTextDialog.newInstance(R.id.fl_personal_nike_name, getResources().getString(R.string.personal_nike_name_msg), EditTextDialog.TYPE_MSG_EDIT, userName).show(getSupportFragmentManager(), "editText");
    }

    @OnClick(R.id.fl_personal_tel)
    public void onTel() {
        EditTextDialog.newInstance(R.id.fl_personal_tel, "手机号码", EditTextDialog.TYPE_PHONE_EDIT, tel).show(getSupportFragmentManager(), "editText");
    }

    /**
     * Only the local field and its label change here; nothing reaches the server until onCommit().
     * Types other than the two row ids are ignored.
     */
    @Override
    public void commit(int type, String result) {
        if (type == R.id.fl_personal_nike_name) {
            userName = result;
            tv_personal_nike_name_msg.setText(result);
        } else if (type == R.id.fl_personal_tel) {
            tel = result;
            tv_personal_tel_msg.setText(result);
        }
    }

    @OnClick(R.id.fl_personal_gander_msg)
    public void onGander() {
        AlertDialogUtils.createBuilder(this)
                .setItems(new String[]{"男", "女"}, new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {
                        // List position 0 (男) maps to gender 1 and position 1 maps to 0, matching
                        // the codes render() reads.
                        gender = which == 0 ? 1 : 0;
                        tv_personal_gander_msg.setText(gender == 1 ? "男" : "女");
                    }
                })
                .show();
    }

    @OnClick(R.id.fl_birthday)
    public void onBirthday() {
        DatePicker picker = new DatePicker(this);
        // The selectable range runs from 1900-01-01 to today. Joda months and days are 1-based,
        // like the picker arguments used here.
        picker.setRangeStart(1900, 1, 1);
        DateTime now = new DateTime();
        picker.setRangeEnd(now.getYear(), now.getMonthOfYear(), now.getDayOfMonth());
        // DateTime.parse expects an ISO date such as the yyyy-MM-dd text that render() writes.
        // With no birthday set, the picker opens at 1990-01-01.
        if (!TextUtils.isEmpty(birthday)) {
            DateTime d = DateTime.parse(birthday);
            picker.setSelectedItem(d.getYear(), d.getMonthOfYear(), d.getDayOfMonth());
        } else {
            picker.setSelectedItem(1990, 1, 1);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined exactly as the picker delivers them, and this text
                // is sent unchanged on save.
                birthday = year + "-" + month + "-" + day;
                tv_personal_birthday_msg.setText(birthday);
            }
        });
        picker.show();
    }

    @OnClick(R.id.fl_personal_area)
    public void onArea() {
        // Every area selection restarts the chain at level 0, with the first AreaFragment created
        // for "0".
        areaLevel = 0;
        AreaFragment.newInstance("0").show(getSupportFragmentManager(), "area");
    }

    @Override
    public void onAreaItem(String area_id, String area) {
        // Every dialog in the chain uses the tag "area", so this finds and closes the dialog just
        // picked from before the next one opens.
        DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("area");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Picking a level clears the levels below it, so an old city or district never stays
        // attached to a newly chosen province or city.
        switch (areaLevel) {
            case 0:
                province = area;
                city = "";
                district = "";
                break;
            case 1:
                city = area;
                district = "";
                break;
            default:
                district = area;
                break;
        }
        showArea();
        // Example: picking a province runs case 0 and raises areaLevel to 1, so the next dialog
        // lists the children of that area_id. Picking a city runs case 1 and raises it to 2.
        // Picking a district runs the default case and raises it to 3, which ends the chain.
        // Closing a dialog early keeps the levels already chosen.
        areaLevel++;
        if (areaLevel < 3) {
            AreaFragment.newInstance(area_id).show(getSupportFragmentManager(), "area");
        }
    }

    @OnClick(R.id.fl_personal_head_image)
    public void onHeadImage() {
        // Opens a single-image gallery with the camera and compression enabled. Request code 188
        // must match the check in onActivityResult().
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and other request codes are handled only by the superclass call above.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.isEmpty()) {
                return;
            }
            LocalMedia media = selectList.get(0);
            // The compressed file is used when compression produced one; otherwise the original
            // path is uploaded.
            upload(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
    }

    /**
     * 先上传头像，保存时再把返回的地址交给后台
     */
    private void upload(String path) {
        progressDialog.show();
        File imageFile = new File(path);
        // The image goes in the form part named image. Token and phone travel as extra text parts
        // in the same multipart request.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getToken()));
        params.put("phone", RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getUser().getUserInfo().getPhone()));
        ApiClient.fileService.upload(params, image).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any failure while reading or parsing the body, or a missing data object, lands
                // in the catch before headImg is assigned, so headImg keeps its old value. The
                // dialog is dismissed on both the success and failure paths.
                try {
                    Result_update resultUpdate = new Gson().fromJson(response.body().string(), Result_update.class);
                    headImg = resultUpdate.getData().getUrl();
                    GlideApp.with(PersonalActivity.this).load(headImg).circleCrop().placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(iv_personal_head_image);
                } catch (Exception e) {
                    ToastUtils.with(PersonalActivity.this).show("图片地址异常");
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtils.with(PersonalActivity.this).show("上传失败");
                progressDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.commit)
    public void onCommit() {
        // The nickname is the only field checked before saving; every other value may be sent
        // empty.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.with(this).show("请输入昵称");
            return;
        }
        progressDialog.show();
        ApiClient.service.saveInfo(UserShared.with(this).getUser().getUserInfo().getPhone(), UserShared.with(this).getToken(),
                userName, headImg, province, city, district, gender, birthday, tel)
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<Object> result) {
                        // Only the name, avatar and gender are written back into the cached user.
                        // Phone, area and birthday are sent to the server but not copied into the
                        // cache here.
                        User user = UserShared.with(PersonalActivity.this).getUser();
                        user.getUserInfo().setUser_name(userName);
                        user.getUserInfo().setHead_img(headImg);
                        user.getUserInfo().setUser_gender(gender);
                        UserShared.with(PersonalActivity.this).update(user);
                        // Posted after the cache update, so subscribers that reread UserShared see
                        // the new values. RESULT_OK then tells the caller that the save succeeded.
                        EventBus.getDefault().post(new Event_UpdateUserInfo());
                        ToastUtils.with(PersonalActivity.this).show("保存成功");
                        setResult(RESULT_OK);
                        finish();
                        return super.onResultOk(code, headers, result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }
}
