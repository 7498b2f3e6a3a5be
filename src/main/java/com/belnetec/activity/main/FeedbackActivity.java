/*
 * Collects a feedback message, optional contact details and uploaded images, then posts them as
 * one HTML body. Choosing an image opens the gallery picker, and its result in onActivityResult
 * uploads the file at once; only when the server's reply parses does addView append the returned
 * URL to list and show a thumbnail. commit later reads list and the message box, fills the two
 * HTML templates and sends them with the token and contact fields. imgPath is shared state: it
 * first holds the local file path, then the server URL that addView reads.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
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
import com.belnetec.entity.json.Result_update;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgs)
    LinearLayout imgs;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_add)
    ImageView iv_add;


    @BindView(R.id.et_wx)
    EditText et_wx;

    @BindView(R.id.et_qq)
    EditText et_qq;


    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.iv_et_wx)
    View iv_et_wx;

    @BindView(R.id.iv_et_phone)
    View iv_et_phone;

    @BindView(R.id.iv_et_qq)
    View iv_et_qq;


    /**
     * Template for one image paragraph; the asterisk is replaced by an uploaded image URL.
     */
    private String temp2 = "<p><img src=\"*\"/></p>";
    /**
     * Template for the whole body: the asterisk takes the escaped message and the hash marks where
     * all image paragraphs go.
     */
    private String temp1 ="<div><p>*</p>#</div>";
    /**
     * Holds the local path of the file being uploaded, and after a parsed upload reply, its server
     * URL; a failed upload resets it to an empty string.
     */
    private String imgPath;
    /**
     * URLs of the uploaded images in upload order; addView is the only place that fills it, and
     * commit turns each entry into one image paragraph.
     */
    private List<String> list;
    private ProgressDialog progressDialog;
    private  String token;

    @Override
    protected void initVariables() {
        // list must exist before addView or commit run, since both use it without a null check.
        list = new ArrayList<>();

    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));
        // One non-cancelable dialog is shared by the upload and commit callbacks, and each of them
        // dismisses it when it finishes.
        progressDialog = ProgressDialog.create(this);//创建dialog
        progressDialog.setMessage(R.string.common_upload_ing);
        progressDialog.setCancelable(false);

        // Each clear button starts hidden and is shown by its box's watcher once the box has text.
        iv_et_wx.setVisibility(View.GONE);
        iv_et_phone.setVisibility(View.GONE);
        iv_et_qq.setVisibility(View.GONE);
        // The clear buttons empty their box; the watcher then sees length 0 and hides the button
        // again.
        iv_et_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText("");
                et_phone.findFocus();
            }
        });

        iv_et_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_wx.setText("");
                et_wx.findFocus();
            }
        });

        iv_et_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_qq.setText("");
                et_qq.findFocus();
            }
        });

        // The same watcher is repeated for the phone and QQ boxes below.
        et_wx.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText below fires this watcher again with the stripped text, which has no
                // space, so the recursion stops after one pass. For example, typing a space after
                // "ab" gives "ab " with start 2, and this resets the box to "ab".
                if(s.toString().contains(" ")){
                    String[] str_temp=s.toString().split(" ");
                    String str_text="";
                    for (int i = 0; i < str_temp.length; i++) {
                        str_text+=str_temp[i];
                    }
                    et_wx.setText(str_text);
                    // Spaces never stay in the box, so any space removed lies in the text inserted
                    // at start or later, and start is never beyond the new length.
                    et_wx.setSelection(start);
                }

                if(s.length()>0){
                    iv_et_wx.setVisibility(View.VISIBLE);
                }else{
                    iv_et_wx.setVisibility(View.GONE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().contains(" ")){
                    String[] str_temp=s.toString().split(" ");
                    String str_text="";
                    for (int i = 0; i < str_temp.length; i++) {
                        str_text+=str_temp[i];
                    }
                    et_phone.setText(str_text);
                    et_phone.setSelection(start);
                }

                if(s.length()>0){
                    iv_et_phone.setVisibility(View.VISIBLE);
                }else{
                    iv_et_phone.setVisibility(View.GONE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        et_qq.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().contains(" ")){
                    String[] str_temp=s.toString().split(" ");
                    String str_text="";
                    for (int i = 0; i < str_temp.length; i++) {
                        str_text+=str_temp[i];
                    }
                    et_qq.setText(str_text);
                    et_qq.setSelection(start);
                }

                if(s.length()>0){
                    iv_et_qq.setVisibility(View.VISIBLE);
                }else{
                    iv_et_qq.setVisibility(View.GONE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.iv_add)
    public void add(){
        // The request code here must match the one onActivityResult checks; single selection means
        // the result normally holds one image.
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(16,9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb 的图片不压缩
                .synOrAsy(true)//同步false或异步true 压缩 默认同步true
                .forResult(PictureConfig.CHOOSE_REQUEST);/*结果回调onActivityResult code*/
    }

    /**
     * Must run only after imgPath has been replaced by the server URL, because that value is both
     * stored in list and loaded as the thumbnail.
     */
    private void addView(){
        list.add(imgPath);

        ImageView imageView=new ImageView(this);
        imageView.setImageResource(R.drawable.img_default);

        // Thumbnails are 50dp squares with 16dp side margins, converted to pixels for this screen.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DensityUtil.dip2px(this,50),DensityUtil.dip2px(this,50));
        layoutParams.setMargins(DensityUtil.dip2px(this,16),0,DensityUtil.dip2px(this,16),0);
        layoutParams.gravity= Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);

        GlideApp.with(this)
                .load(imgPath)
                .placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default)
                .into(imageView);

        imgs.addView(imageView);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, so nothing is uploaded.
        if (resultCode== RESULT_OK && requestCode== PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> selectList= PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList){
                LogUtils.i("图片选择结果回调: "+media.getPath());
                // Later assignments win, so the compressed path is preferred over the cropped
                // path, which is preferred over the original.
                imgPath=media.getPath();
                if (media.isCut()){
                    LogUtils.i("图片选择结果回调(裁剪): "+media.getCutPath());
                    imgPath=media.getCutPath();
                }
                if (media.isCompressed()){
                    LogUtils.i("图片选择结果回调(压缩): "+media.getCompressPath());
                    imgPath=media.getCompressPath();
                }
                // Shown per selected image; each upload callback dismisses it.
                progressDialog.show();
                File file = new File(imgPath);
                // The file goes under the form field "image", and the token and the stored user
                // phone go as extra text parts in the same multipart request.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);

                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                RequestBody name =
                        RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getToken());
                RequestBody age =
                        RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getUser().getUserInfo().getPhone());

                HashMap<String,RequestBody> requestBodies=new HashMap<>();
                requestBodies.put("token",name);
                requestBodies.put("phone",age);
                ApiClient.fileService.upload(requestBodies,body)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Gson gson=new Gson();
                                String content="";
                                try {
                                    if (response.body() != null) {
                                        // body().string() reads the stream once; if the body is
                                        // null, content stays empty.
                                        content=response.body().string();
                                    }
                                    LogUtils.i("上传成功之后，返回数据:"+content);
                                } catch (IOException e) {
                                    LogUtils.i("上传成功之后，返回数据:"+e.getMessage());
                                    e.printStackTrace();
                                }
                                try {
                                    // An empty or malformed reply makes fromJson return null or
                                    // data be missing, and the resulting exception lands in the
                                    // catch, so no URL is added.
                                    Result_update result_update=gson.fromJson(content,Result_update.class);
                                    imgPath=result_update.getData().getUrl();
                                    addView();
                                    LogUtils.i("上传成功之后，图片url:"+imgPath);
                                }catch (Exception e) {
                                    com.pelritix.androidlib.utils.ToastUtils.with(FeedbackActivity.this)
                                            .show("图片地址异常");
                                }
                                LogUtils.i("上传成功之后，图片url:"+imgPath);
                                progressDialog.dismiss();
                            }
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                LogUtils.i("Upload error:" + t.getMessage());
                                com.pelritix.androidlib.utils.ToastUtils.with(FeedbackActivity.this)
                                        .show("上传失败");
                                // Cleared so a failed upload leaves no stale path; list is
                                // untouched.
                                imgPath="";
                                progressDialog.dismiss();
                            }
                        });
            }
        }
    }



    @OnClick(R.id.commit)
    public void commit(){
        String text = et.getText().toString();
        boolean textEmpty = TextUtils.isEmpty(text);
        // Submitting needs either message text or at least one uploaded image.
        if( textEmpty && list.size()==0){
            com.pelritix.androidlib.utils.ToastUtils.with(this)
                    .show("请留下宝贵的意见或建议再提交");
            return;
        }


        // The message is HTML-escaped before it replaces the asterisk. For example, "a<b" becomes
        // "<div><p>a&lt;b</p>#</div>".
        String value = temp1.replace("*",TextUtils.htmlEncode(text));

        StringBuilder stringBuilder=new StringBuilder();
        for(String x:list)
        {
            // Images keep the order in which their uploads succeeded.
            stringBuilder.append(temp2.replace("*",x));
        }
        // 用户文本中也可能含有 #，只替换模板末尾的占位符
        int index = value.lastIndexOf("#");
        // With message "x#y" and one URL u, value is "<div><p>x#y</p>#</div>" and becomes
        // "<div><p>x#y</p><p><img src="u"/></p></div>".
        value=value.substring(0, index) + stringBuilder.toString() + value.substring(index + 1);
        LogUtils.i("提交之后的内容。。。。"+value);
        // An empty phone box falls back to the stored user's phone; the WeChat and QQ boxes are
        // sent as typed.
        ApiClient.service.feedback(UserShared.with(this).getToken(), StringUtils.isEmpty(et_phone.getText().toString())
                ?UserShared.with(this).getUser().getUserInfo().getPhone():et_phone.getText().toString(),value,et_wx.getText().toString(),et_qq.getText().toString()).enqueue(new DefaultCallback<Result<Object>>(this){
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                // Only code 1 counts as success and closes the screen; any other code keeps the
                // form so it can be resent.
                if(result.getCode() == 1) {
                    com.pelritix.androidlib.utils.ToastUtils.with(FeedbackActivity.this)
                            .show("谢谢您的反馈。");
                    finish();
                }else{
                    com.pelritix.androidlib.utils.ToastUtils.with(FeedbackActivity.this)
                            .show("提交失败");
                }
                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                // Dismisses the shared dialog whether the request succeeded or failed.
                progressDialog.dismiss();
            }
        });
    }
}
