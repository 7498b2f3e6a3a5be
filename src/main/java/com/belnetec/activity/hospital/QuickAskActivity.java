/*
 * Lets the user write a question and attach up to nine images, uploading each picked image at once
 * and keeping the URL the server returns. Submitting checks the text, fetches the user's record
 * list and forwards the text, images, price and doctor_id. With no records it opens a record-entry
 * screen for a result under request code 2; otherwise it opens the record chooser and closes.
 * imageList is shared by picking, uploading and deleting, and ll_imgs is rebuilt from it after
 * each change. The text and images can arrive as "et" and "imgs" extras, which restore the
 * screen's state.
 */
package com.belnetec.activity.hospital;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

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
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.hospital.MyRecordInfo;
import com.belnetec.entity.json.Result_update;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.BackFinishUtils;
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

public class QuickAskActivity extends AppBaseActivity {
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_bottom_close)
    ImageView iv_bottom_close;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;

    /**
     * Image URLs, or strings restored from the "imgs" extra, in display order. A string's position
     * equals its tile's index in ll_imgs and that tile's tag. The list is never null once
     * initVariables has run.
     */
    private ArrayList<String> imageList;
    /**
     * Holds the picked file's path, and then the uploaded URL that addView appends, so addView
     * must run only after the URL is written here.
     */
    private String imgPath;
    private ProgressDialog progressDialog;

    /**
     * Read from the intent and passed on unchanged to whichever record screen comes next.
     */
    private String content;
    private String doctor_id;
    private String price;

    @Override
    protected void initVariables() {
        content = getIntent().getStringExtra("et");//进入选择诊疗人详情时的输入框内容
        imageList = getIntent().getStringArrayListExtra("imgs");//进入选择诊疗人详情时的图片列表
        // price and doctor_id are read only when an extras bundle exists; otherwise they stay null
        // and are forwarded as null.
        if(getIntent().getExtras() != null){
            price = getIntent().getExtras().getString("price");
            doctor_id = getIntent().getExtras().getString("doctor_id");
        }
        // A non-null list lets size(), add() and remove() run later without null checks.
        if(imageList == null) {
            imageList = new ArrayList<>();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_quick_ask);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so unsent text still asks for
        // confirmation.
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onBackPressed();
            }
        });
        // action_next is the only way to submit, and returning true consumes every menu click.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_next) {
                    commit();
                }

                return true;
            }
        });

        getSupportActionBar().setTitle("");
        // One dialog serves both submitting and uploading. commit switches its text to loading and
        // onFinish switches it back to the upload text.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_upload_ing);
        progressDialog.setCancelable(false);

        // This relies on initVariables having already filled content and imageList.
        if(!TextUtils.isEmpty(content)){
            et.setText(content);
        }
        // Rebuilds the thumbnails for images carried over in the extras.
        if(imageList.size() != 0){
            updateListImg(imageList);
        }

    }

    @Override
    protected void loadData() {

    }

    private void commit() {
        if (TextUtils.isEmpty(et.getText().toString())) {
            ToastUtils.with(this).show("请详细描述您的问题后再提交");
            return;
        }
        // Accepted lengths run from 11 to 1000 characters inclusive. A 10-character question is
        // rejected here and an 11-character one passes.
        if (et.getText().length() < 11 || et.getText().length() > 1000) {
            ToastUtils.with(this).show("请至少输入10个字");
            return;
        }
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        progressDialog.show();
        //请求网络获取诊疗人列表，根据列表情况，选择跳转至诊疗人详情填写界面或诊疗人选择界面
        ApiClient.service.get_self_info(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<List<MyRecordInfo>>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<List<MyRecordInfo>> resultInfoResult) {
                // A null or empty record list opens record entry with request code 2 and keeps
                // this screen open for the reply. Any other list goes straight to the chooser, and
                // this screen finishes without waiting.
                if (resultInfoResult.getData() == null || resultInfoResult.getData().size() == 0) {
                    //去填程详情界面
                    navigateTo("com.belnetec.activity.hospital.AddRecordInfoActivity", new Intent().putExtra("et", et.getText().toString())
                            .putExtra("price",price).putExtra("doctor_id",doctor_id)
                            .putStringArrayListExtra("imgs", imageList), 2);
                } else {
                    //去诊疗人选择列表界面
                    gotoChooseActivity(resultInfoResult.getData());
                    finish();
                }
                return super.onResultOk(code, headers, resultInfoResult);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.setMessage(R.string.common_upload_ing);
                progressDialog.dismiss();
            }
        });

    }
    /**
     * The raw cast needs data to be an ArrayList; the request-code-2 branch builds one explicitly.
     * No request code is passed, so no result comes back here.
     */
    private void gotoChooseActivity(List<MyRecordInfo> data){
        navigateTo("com.belnetec.activity.hospital.ChooseRecordInfoActivity", new Intent()
                .putParcelableArrayListExtra("MyRecordInfo", (ArrayList) data)
                .putExtra("et", et.getText().toString())
                .putExtra("price",price).putExtra("doctor_id",doctor_id)
                .putStringArrayListExtra("imgs", imageList));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_quick_ask, menu);
        return true;
    }


    /**
     * Only non-empty text triggers the prompt, so attached images alone do not. The negative "确定"
     * button leaves and the positive "取消" button does nothing.
     */
    @Override
    public void onBackPressed() {
        if(!TextUtils.isEmpty(et.getText().toString())){
            AlertDialogUtils.createBuilder(this)
                    .setTitle("提示")
                    .setMessage("内容还未提交，确认退出编辑？")
                    .setNegativeButton("确定", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(@NonNull DialogInterface dialog, int which) {
                            BackFinishUtils.backFinish(QuickAskActivity.this);
                        }
                    })
                    .setPositiveButton("取消", new OnAppDialogClickListener() {
                        @Override
                        protected void onAppClick(@NonNull DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }else{
            BackFinishUtils.backFinish(this);
        }
    }

    /**
     * Tapping the bottom area only hides the soft keyboard.
     */
    @OnClick(R.id.ll_bottom)
    public void ll_bottom() {
        BackFinishUtils.hideSoft(this);
    }

    @OnClick({R.id.add_img, R.id.iv_add})
    public void add() {
        // The cap is checked before the picker opens. With nine images a tap shows a toast and
        // nothing else happens.
        if (imageList.size() >= 9) {
            ToastUtils.with(this).show("最多只能上传9张图片");
            return;
        }

        // The code given to forResult must match the PictureConfig.CHOOSE_REQUEST case in
        // onActivityResult, or picked images are never uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".JPEG")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")// 自定义拍照保存路径,可不填
                .enableCrop(false)//是否裁剪
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(188);
    }

    //处理诊疗人详情返回结果及图片选择结果（选择后上传图片）
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled picker or record screen, are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2://  诊疗人详情填写界面 返回
                    // The instanceof check is also false when the extra is missing, so a reply
                    // without a record does nothing. A returned record is wrapped in a one-element
                    // ArrayList and handed to the chooser.
                    if(data.getParcelableExtra("MyRecordInfo_Item") instanceof MyRecordInfo){
                        ArrayList<MyRecordInfo> list = new ArrayList<>();
                        list.add(data.getParcelableExtra("MyRecordInfo_Item"));
                        gotoChooseActivity(list);
                        finish();
                    }
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected media item starts its own upload. In SINGLE mode this is
                    // normally one item.
                    for (LocalMedia media : selectList) {
                        LogUtils.i("图片选择结果回调: " + media.getPath());
                        // The path is chosen in order: original, then cropped, then compressed,
                        // and the last check that applies wins.
                        imgPath = media.getPath();
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                        if (media.isCut()) {
                            LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                            imgPath = media.getCutPath();
                        }
                        if (media.isCompressed()) {
                            // 压缩图片保存地址
                            LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                            imgPath = media.getCompressPath();
                        }
                        // Each upload shows the dialog, and both upload callbacks dismiss it.
                        progressDialog.show();

                        // Create file
                        File file = new File(imgPath);

                        // Parse file to RequestBody indicate image data
                        RequestBody fileReqBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                        // Wrap file RequestBody with MultipartBody.Part
                        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), fileReqBody);

                        // Token and phone go as form fields in the map, beside the "image" file
                        // part.
                        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getToken());
                        RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(this).getUser().getUserInfo().getPhone());

                        // Map is used to multipart request
                        HashMap<String, RequestBody> map = new HashMap<>();
                        map.put("token", token);
                        map.put("phone", phone);

                        // File uploading
                        Call<ResponseBody> call = ApiClient.fileService.upload(map, part);
                        // The upload is asynchronous, and only its callbacks change imgPath to a
                        // URL or clear it.
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Gson gson = new Gson();
                                String result = "";
                                // If the body cannot be read, result stays "" and the parse below
                                // fails.
                                try {
                                    // The body may be null for non-2xx responses, and then
                                    // result stays "".
                                    result = response.body() != null ? response.body().string() : "";
                                    LogUtils.i("上传成功之后，返回数据:" + result);
                                } catch (IOException e) {
                                    LogUtils.i("上传成功之后，返回数据:" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // If parsing fails or there is no data or URL, the code jumps to
                                // the catch block. The toast shows and the image is not added to
                                // imageList.
                                try {
                                    Result_update result_update = gson.fromJson(result, Result_update.class);
                                    imgPath = result_update.getData().getUrl();
                                    addView();
                                    LogUtils.i("上传成功之后，图片url:" + imgPath);
                                } catch (Exception e) {
                                    ToastUtils.with(QuickAskActivity.this).show("图片地址异常");
                                }
                                LogUtils.i("上传成功之后，图片url:" + imgPath);
                                // The dialog closes whether or not the image was added.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // On a network failure imgPath is cleared and nothing is added.
                                LogUtils.i("Upload error:" + t.getMessage());
                                ToastUtils.with(QuickAskActivity.this).show("上传失败");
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
     * Only updateListImg uses this counter, to tag each tile with its position, and it resets it
     * to 0 on every rebuild.
     */
    int index = 0;

    /**
     * Appends the current imgPath and redraws all tiles.
     */
    private void addView() {
        imageList.add(imgPath);
        updateListImg(imageList);

    }

    /**
     * Clears ll_imgs and rebuilds it. Each entry becomes an 80dp tile with a centred 70dp
     * thumbnail and a 20dp cancel icon at the top right.
     */
    private void updateListImg(List<String> imgs) {
        ll_imgs.removeAllViews();
        index = 0;
        for (String imgPath : imgs) {
            FrameLayout fl = new FrameLayout(QuickAskActivity.this);
            fl.setTag(index);
            LinearLayout.LayoutParams lp_fl = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(QuickAskActivity.this, 80), DensityUtil.dip2px(QuickAskActivity.this, 80));
            lp_fl.setMargins(0, 0, 0, 0);
            lp_fl.gravity = Gravity.CENTER;
            fl.setLayoutParams(lp_fl);
            ImageView imageView = new ImageView(QuickAskActivity.this);
            imageView.setImageResource(R.drawable.icon_head_image_default);

            // 布局属性
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DensityUtil.dip2px(QuickAskActivity.this, 70),
                    DensityUtil.dip2px(QuickAskActivity.this, 70)
            );
            // The "-thumb" suffix is added to every string. The default icon shows while loading
            // and whenever loading fails.
            GlideApp.with(QuickAskActivity.this).load(imgPath+"-thumb")
                    .placeholder(R.drawable.icon_head_image_default)//等待时候显示的图片
                    .error(R.drawable.icon_head_image_default)//当加载失败的时候显示的图片
                    .into(imageView);

            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            fl.addView(imageView);

            // 取消按钮
            ImageView iv_img_cancel = new ImageView(QuickAskActivity.this);
            iv_img_cancel.setImageResource(R.drawable.icon_add_img_cancel);

            // 布局属性
            FrameLayout.LayoutParams layoutParams_cancel = new FrameLayout.LayoutParams(
                    DensityUtil.dip2px(QuickAskActivity.this, 20),
                    DensityUtil.dip2px(QuickAskActivity.this, 20)
            );
            layoutParams_cancel.setMargins(0, 0, 0, 0);
            layoutParams_cancel.gravity = Gravity.RIGHT;
            iv_img_cancel.setLayoutParams(layoutParams_cancel);
            fl.addView(iv_img_cancel);
            // The whole tile, not just the cancel icon, opens the delete prompt.
            fl.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    AlertDialogUtils.createBuilder(QuickAskActivity.this).setTitle("提示")
                            .setMessage("删除该图片？").setNegativeButton("确定", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(@NonNull DialogInterface dialog, int which) {
                            // The tag comes from the latest rebuild. Casting it to int makes
                            // remove() delete by position rather than by value, and the rebuild
                            // then renumbers the tags of the remaining tiles.
                            int index = (int) fl.getTag();
                            imageList.remove(index);
                            updateListImg(imageList);
                        }
                    }).setPositiveButton("取消", new OnAppDialogClickListener() {
                        @Override
                        protected void onAppClick(@NonNull DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            });
            index++;

            ll_imgs.addView(fl);
        }
    }
}
