/*
 * Lets a new user set a nickname and avatar, or skip this step. Picking an image starts a
 * multipart upload whose JSON reply replaces the local path in imgPath with a server URL. The
 * nickname comes back from EditTextDialog through commit. submit needs both values before it saves
 * them with the token and phone taken from the intent, and both submit and next post
 * Event_CompleteUserInfo before finishing.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_CompleteUserInfo;
import com.belnetec.entity.json.Result_update;
import com.belnetec.fragment.EditTextDialog;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the dialog callback so EditTextDialog can return the edited nickname through commit.
 */
public class CompleteUserInfoActivity extends AppBaseActivity implements EditTextDialog.IEditTextDialog {
    
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nike_name_content)
    TextView  tv_nike_name_content;
    /**
     * Set only by commit; submit rejects null or empty.
     */
    private String nike_name;
    /**
     * token and phone come from intent extras and stay null if none were passed; both go into the
     * upload parts and the save request.
     */
    private String token;
    private String phone;
    /**
     * Holds the local file path while an upload runs, then the server URL; every failure resets it
     * to "", which blocks submit.
     */
    private String imgPath = "";//上传头像返回的地址
    /**
     * Not cancelable, so the user cannot dismiss it while an upload or save is in flight.
     */
    private ProgressDialog progressDialog;
    
    @Override
    protected void loadData() {
    
    }
    
    @Override
    protected void initVariables() {
        if (getIntent().getExtras() != null) {
            token = getIntent().getExtras().getString("token");
            phone = getIntent().getExtras().getString("phone");
        }
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_complete_user_info_1);
        ButterKnife.bind(this);
        setImmersiveStatusBar(false, getResources().getColor(R.color.transparent), null);
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
    }
    
    @OnClick(R.id.tv_nike_name_content)
    public void tv_nike_name_content() {
        // The dialog is prefilled with the current nickname and tagged with the text view's id,
        // which commit checks to route the result.
        EditTextDialog.newInstance(R.id.tv_nike_name_content, getResources().getString(R.string.personal_nike_name_msg), EditTextDialog.TYPE_MSG_EDIT, nike_name).show(getSupportFragmentManager(), "editText");
    }
    
    @OnClick(R.id.tv_submit)
    public void submit() {
        // The nickname is checked first, so with both values missing only the nickname toast
        // appears.
        if (TextUtils.isEmpty(nike_name)) {
            ToastUtils.with(this).show("请输入昵称");
            return;
        }
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.with(this).show("请上传头像");
            return;
        }
        progressDialog.show();
        // On success the event carries the nickname and the uploaded URL, and then the screen
        // closes.
        ApiClient.service.saveInfo_head_name(phone, token, nike_name, imgPath).enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Object> objectResult) {
                EventBus.getDefault().post(new Event_CompleteUserInfo(nike_name, imgPath));
                finish();
                return super.onResultOk(statusCode, headers, objectResult);
            }
            
            // onFinish runs after success or failure, so the progress dialog is always dismissed.
            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
            
        });
    }
    
    @OnClick(R.id.tv_next)
    public void next() {
        // Skipping posts the same event with empty strings, so listeners get an event from both
        // exits.
        EventBus.getDefault().post(new Event_CompleteUserInfo("", ""));
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code passed to forResult in onHeadImage.
        if (resultCode == -1 && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Each selected item starts its own upload; the picker is set to single selection, so
            // there is normally one.
            for (LocalMedia media : selectList) {
                LogUtils.i("图片选择结果回调: " + media.getPath());
                
                // Later checks override earlier ones: an image that is both cut and compressed
                // uploads from its compressed path.
                imgPath = media.getPath();
                if (media.isCut()) {
                    LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                    imgPath = media.getCutPath();
                }
                if (media.isCompressed()) {
                    LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                    imgPath = media.getCompressPath();
                }
                // Shows the local image at once, before the upload finishes.
                GlideApp.with(this).load(imgPath).circleCrop().placeholder(R.drawable.icon_head).error(R.drawable.icon_head).into(iv_head);
                //先上传头像，然后把返回的头像地址回传给后台
                progressDialog.show();
                File imageFile = new File(imgPath);//图片地址
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", imageFile.getName(), requestBody);
                // token and phone travel as separate multipart form fields next to the image part
                // named "image".
                RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), this.token);
                RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), this.phone);
                HashMap<String, RequestBody> params = new HashMap<>();
                params.put("token", token);
                params.put("phone", phone);
                ApiClient.fileService.upload(params, image).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Gson gson = new Gson();
                        // If the body cannot be read, responseStr stays "" and the JSON parse
                        // below fails into the toast branch, which clears imgPath.
                        String responseStr = "";
                        try {
                            responseStr = response.body().string();
                            LogUtils.i("上传成功之后，返回数据:" + responseStr);
                        } catch (Exception e) {
                            LogUtils.i("上传失败之后，返回数据:" + e.getMessage());
                            e.printStackTrace();
                        }
                        try {
                            // A reply without data or url throws here and is caught, which shows
                            // the toast and clears imgPath.
                            Result_update resultUpdate = gson.fromJson(responseStr, Result_update.class);
                            imgPath = resultUpdate.getData().getUrl();
                            LogUtils.i("上传成功之后，图片url:" + imgPath);
                        } catch (Exception e) {
                            ToastUtils.with(CompleteUserInfoActivity.this).show("图片地址异常");
                            imgPath = "";
                        }
                        LogUtils.i("上传成功之后，图片url:" + imgPath);
                        progressDialog.dismiss();
                    }
                    
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtils.i("Upload error:" + t.getMessage());
                        ToastUtils.with(CompleteUserInfoActivity.this).show("上传失败");
                        // On a network failure the preview goes back to the head image of the
                        // stored user.
                        GlideApp.with(CompleteUserInfoActivity.this).load(UserShared.with(CompleteUserInfoActivity.this).getUser().getUserInfo().getHead_img()).circleCrop().placeholder(R.drawable.icon_user_head_placeholder).error(R.drawable.icon_user_head_placeholder).into(iv_head);
                        imgPath = "";
                        progressDialog.dismiss();
                    }
                });
            }
        }
    }
    
    @OnClick(R.id.iv_head)
    public void onHeadImage() {
        // Single-image gallery with a camera button; crop is off and compression is on, and images
        // under 100 KB are not compressed.
        PictureSelector.create(CompleteUserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.JPEG)// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(188);
    }
    
    /**
     * Only the nickname dialog's id is handled; any other id is ignored.
     */
    @Override
    public void commit(int id, String content) {
        if (id == R.id.tv_nike_name_content) {
            // An empty entry clears the nickname and puts the hint text back, so submit will
            // reject it.
            if (TextUtils.isEmpty(content)) {
                nike_name = "";
                tv_nike_name_content.setText(getResources().getString(R.string.complete_user_info_nike_name_tips));
            } else {
                nike_name = content;
                tv_nike_name_content.setText(content);
            }
        }
    }
}
