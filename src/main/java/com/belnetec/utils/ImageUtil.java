/*
 * Loads images into ImageViews with Glide, launches the picture selector, reads back the chosen
 * file paths, uploads files as multipart requests and draws an editable thumbnail strip. A screen
 * typically calls startPictureSelector, passes the returned Intent to getSingleSelectorImage or
 * getMultipleSelectorImage, shows the paths with updateListImg, and then sends them through
 * uploadImage or uploadImages. Both upload methods report back through OnUploadImage. Each upload
 * sends the file as the part named image, together with token and phone fields read from
 * UserShared. updateListImg and uploadImages both reset and increment the same static
 * updateListImgIndex.
 */
package com.belnetec.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.engine.net.FileService;
import com.belnetec.entity.json.Result_update;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageUtil {
    /********圆形头像********/
    public static void loadHeadImg(Context mContext, String url, ImageView imageView) {
        // The image is circle-cropped, and the default head icon shows until the URL has loaded.
        GlideApp.with(mContext).load(url).circleCrop().placeholder(R.drawable.icon_head_image_default).into(imageView);
    }

    public static void loadImg(Context mContext, String url, ImageView imageView) {
        // The image is scaled to fit inside the view with its aspect ratio kept, and the default
        // head placeholder shows while it loads.
        GlideApp.with(mContext).load(url).fitCenter().placeholder(R.drawable.icon_head_image_default).into(imageView);

    }

    public static void loadImgNoLoading(Context mContext, String url, ImageView imageView) {
        // Same scaling as loadImg, but no placeholder is set, so nothing is drawn from this
        // request until the load finishes.
        GlideApp.with(mContext).load(url).fitCenter().into(imageView);

    }

    /**
     * This overload takes a drawable resource id instead of a URL and asks for no fitCenter
     * scaling.
     */
    public static void loadImg(Context mContext, int url, ImageView imageView) {
        GlideApp.with(mContext).load(url).placeholder(R.drawable.icon_head_image_default).into(imageView);
    }

    /**
     * 加载带边框圆形图片
     */
    public static void loadImgCircleBorder(Context mContext, String url, ImageView imageView) {
        // The border comes from GlideCircleTransformWithBorder, built with 2 and a pink-red color;
        // the placeholder here is icon_head rather than the default head image.
        GlideApp.with(mContext).load(url).circleCrop().placeholder(R.drawable.icon_head)
                .transform(new GlideCircleTransformWithBorder(mContext, 2, Color.parseColor("#F09595"))).into(imageView);
    }

    /**
     * 启动图片选择器
     */
    public static void startPictureSelector(Activity activity, int maxSelectNum) {

        // A maxSelectNum of 0 switches the gallery to single selection; any other value allows
        // multi-select up to that count. The result arrives in the activity's onActivityResult
        // with request code 188, so the caller must match that code before passing the Intent to
        // the getters below.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(maxSelectNum == 0 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(188);
    }

    /**
     * 启动图片选择器
     */
    public static void startPictureSelector(Fragment fragment, int maxSelectNum) {

        // Fragment variant with the same settings as the activity launcher. The result arrives in
        // the fragment's onActivityResult with request code 188.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(maxSelectNum == 0 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(188);
    }

    /**
     * 启动图片选择器
     */
    public static void startPictureSelector(Fragment fragment) {
        // This launcher is always single-select and sets no min or max count; the other settings
        // and request code 188 match the launchers above.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(188);
    }

    /**
     * 获取选择的单张图片
     */
    public static String getSingleSelectorImage(Intent data) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // 例如 LocalMedia 里面返回三种path
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
        String imgPath = "";
        // imgPath is overwritten on every pass, so with several selected items only the last
        // item's path is returned; an empty result returns the empty string.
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
        }
        return imgPath;
    }

    /**
     * 获取选择的多张图片
     */
    public static ArrayList<String> getMultipleSelectorImage(Intent data) {
        // Returns one path per selected item, in the order the selector returns them, and applies
        // the same compressed-over-cut-over-original choice; an empty result gives an empty list.
        ArrayList<String> images = new ArrayList<>();
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // 例如 LocalMedia 里面返回三种path
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
        for (LocalMedia media : selectList) {
            LogUtils.i("图片选择结果回调: " + media.getPath());
            String imgPath = media.getPath();
            if (media.isCut()) {
                LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                imgPath = media.getCutPath();
            }
            if (media.isCompressed()) {
                LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                imgPath = media.getCompressPath();
            }
            images.add(imgPath);
        }
        return images;
    }

    /**
     * Sends one file asynchronously. onUploadImage must not be null, because every outcome calls
     * it. UserShared must hold a user whose info has a phone, since that value is read through
     * getUser().getUserInfo().
     */
    public static void uploadImage(Context context, String file, FileService fileService, OnUploadImage onUploadImage) {
        File file1 = new File(file);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        // The server receives the file under the form field image with the file's own name;
        // upload() pairs this part with the token and phone parts held in params.
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file1.getName(), requestFile);
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(context).getToken());
        RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(context).getUser().getUserInfo().getPhone());
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("token", token);
        params.put("phone", phone);
        Call<ResponseBody> call = fileService.upload(params, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Gson gson = new Gson();
                String responsebody = "";
                try {
                    // For a non-success HTTP code, Retrofit leaves body() null. This line then
                    // throws, the error is logged, and responsebody stays empty.
                    responsebody = response.body().string();
                    LogUtils.i("上传成功之后，返回数据:" + responsebody);
                } catch (Exception ex) {
                    LogUtils.i("上传成功之后，返回数据:" + ex.getMessage());
                    ex.printStackTrace();
                }
                try {
                    // Any exception while parsing or while reaching data.url, including one caused
                    // by an empty body, is reported as onUploadFail instead of onUploadOk.
                    Result_update result_update = gson.fromJson(responsebody, Result_update.class);
                    LogUtils.i("上传成功之后，图片url:" + result_update.getData().getUrl());
                    onUploadImage.onUploadOk(result_update.getData().getUrl());
                } catch (Exception ex) {
                    onUploadImage.onUploadFail("上传图片失败咯～");
                }
                // onFinish follows either outcome, so callers can end progress UI here.
                onUploadImage.onFinish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.i("Upload error:" + t.getMessage());
                // Network-level failures show a toast as well as calling back; the response-level
                // failures above only call back.
                ToastUtils.showLong("上传失败");
                onUploadImage.onUploadFail("上传图片失败咯!");
                onUploadImage.onFinish();
            }
        });

    }

    /**
     * Rebuilds the whole thumbnail strip from images on every call. images must be mutable,
     * because confirming a delete removes an entry from it and then calls this method again with
     * the same arguments.
     */
    public static void updateListImg(Context mContext, List<String> images, @Nullable TextView iv_add_tips, String add_images_count_tips, int add_images_max, View his_imgs, LinearLayout ll_imgsv) {

        if (iv_add_tips != null && !StringUtils.isEmpty(add_images_count_tips)) {
            //更新 添加图片提示
            iv_add_tips.setText(add_images_count_tips.replace("x", String.valueOf(images.size())).replace("y", String.valueOf(add_images_max)));
        }

        // The surrounding container is hidden when the list is empty.
        his_imgs.setVisibility(images.size() > 0 ? View.VISIBLE : View.GONE);
        ll_imgsv.removeAllViews();
        // Restarting at 0 makes each frame's tag equal to its item's position in images.
        updateListImgIndex = 0;
        for (String item : images) {
            final FrameLayout fl = new FrameLayout(mContext);
            fl.setTag(updateListImgIndex);
            // Each item is an 80dp square frame that holds a 70dp centered thumbnail and a 20dp
            // cancel icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(80), ConvertUtils.dp2px(80));
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            fl.setLayoutParams(params);
            //添加图片
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setImageResource(R.drawable.image_placeholder);
            FrameLayout.LayoutParams param2 = new FrameLayout.LayoutParams(ConvertUtils.dp2px(70), ConvertUtils.dp2px(70));
            // The same placeholder is set directly on the view and as Glide's placeholder and
            // error image, so a failed load looks the same as one still loading.
            GlideApp.with(mContext).load(item).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).into(iv);
            param2.gravity = Gravity.CENTER;
            iv.setLayoutParams(param2);
            fl.addView(iv);
            //添加图片上 取消按钮
            ImageView iv2 = new ImageView(mContext);
            iv2.setImageResource(R.drawable.icon_add_img_cancel);
            FrameLayout.LayoutParams param3 = new FrameLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20));

            param3.setMargins(0, 0, 0, 0);
            // Gravity.RIGHT alone leaves the icon at the frame's top edge, so it sits in the
            // top-right corner.
            param3.gravity = Gravity.RIGHT;

            iv2.setLayoutParams(param3);
            fl.addView(iv2);

            // A tap anywhere on the frame, not only on the cancel icon, opens the delete
            // confirmation.
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 确定 is placed on the negative button and 取消 on the positive one; only 确定
                    // changes the list.
                    new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog).setTitle("提示")
                            .setMessage("删除该图片？")
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Casting the tag to int picks the List.remove(int) overload,
                                    // so the item is removed by position and not by value. The
                                    // rebuild then re-tags the remaining frames from 0.
                                    int index = (int) fl.getTag();
                                    images.remove(index);
                                    updateListImg(mContext, images, iv_add_tips, add_images_count_tips, add_images_max, his_imgs, ll_imgsv);
                                }
                            })
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                }
            });

            // Incremented after setTag, so the next frame gets the next position.
            updateListImgIndex++;
            ll_imgsv.addView(fl);
        }
    }


    /**
     * Shared counter: updateListImg uses it for frame tags, and uploadImages uses it to count
     * successful uploads.
     */
    private static int updateListImgIndex;

    /**
     * Uploads the files one after another on an IO thread. A file whose request throws IOException
     * or whose response cannot be parsed is skipped, so the result may be shorter than the input.
     * When any file is skipped, onUploadFail is called instead of onUploadOk.
     */
    public static void uploadImages(Context context, List<String> loaclImageList, FileService fileService, final OnUploadImage onUploadImage) {
        // The callback may be null here, unlike in uploadImage; every use below checks for it.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<String>>() {
            @Override
            public List<String> doInBackground() throws Throwable {
                List<String> webImages = new ArrayList<>();
                // The counter restarts at 0 and rises only when a URL is parsed, so progress
                // reports successes. For example, two good uploads report "1" and then "2".
                updateListImgIndex = 0;
                for (String item : loaclImageList) {
                    File file = new File(item);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                    RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(context).getToken());
                    RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(context).getUser().getUserInfo().getPhone());
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("token", token);
                    params.put("phone", phone);
                    Call<ResponseBody> call = fileService.upload(params, body);
                    try {
                        // execute() is the blocking form of the call, which is why the loop runs
                        // inside executeByIo rather than on the caller's thread.
                        Response<ResponseBody> bodyResponse = call.execute();
                        Gson gson = new Gson();
                        String responsebody = "";
                        try {
                            responsebody = bodyResponse.body().string();
                            LogUtils.i("上传成功之后，返回数据:" + responsebody);
                        } catch (Exception ex) {
                            LogUtils.i("上传成功之后，返回数据:" + ex.getMessage());
                            ex.printStackTrace();
                        }
                        try {
                            Result_update result_update = gson.fromJson(responsebody, Result_update.class);
                            final String oneUrl = result_update.getData().getUrl();
                            webImages.add(oneUrl);
                            LogUtils.i("上传成功之后，图片url:" + oneUrl);
                            updateListImgIndex++;
                            //刷新进度
                            if (onUploadImage != null) {
                                // This is called from the IO thread, so implementations that touch
                                // views must switch threads themselves.
                                onUploadImage.progress(String.valueOf(updateListImgIndex));
                            }
                        } catch (Exception ex) {
                            // The URL is not added on this path, which is how the size check in
                            // onSuccess detects the skipped file.
                            ToastUtils.showLong("图片地址异常");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return webImages;
            }

            @Override
            public void onSuccess(List<String> result) {
                if (onUploadImage != null) {
                    if (result.size() < loaclImageList.size()) {
                        onUploadImage.onUploadFail("上传图片失败咯!");
                    } else {
                        // URLs are joined with commas in upload order, e.g. [a, b] becomes "a,b".
                        // An empty input list also takes this branch and reports an empty string.
                        onUploadImage.onUploadOk(Joiner.on(",").join(result));
                    }
                    onUploadImage.onFinish();
                }

            }
        });
    }

    /*****
     * 上传图片回调 接口
     */
    public interface OnUploadImage {
        /**
         * Receives the single URL from uploadImage, or the comma-joined URLs from uploadImages.
         */
        void onUploadOk(String url);

        /**
         * Receives a fixed user-facing message, not the underlying error.
         */
        void onUploadFail(String msg);

        /**
         * Follows onUploadOk or onUploadFail each time an upload method reports its outcome.
         */
        void onFinish();

        /**
         * Only uploadImages calls this, passing the number of files uploaded so far as text.
         */
        void progress(String index);
    }

}
