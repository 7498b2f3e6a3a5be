/*
 * Shows a bottom-docked dialog where the user types a reply of up to 150 characters and may attach
 * up to three images, then hands the text and the uploaded image URLs to the hosting activity. At
 * creation it reads the index, the hint and the image-allowed flag from the arguments. Each picked
 * image is uploaded, and its server URL is appended to picture_urls; reloadImageViews mirrors that
 * list into three thumbnail slots, and affirmImage removes entries from it. Submitting joins
 * picture_urls with commas and calls IEditTextDialog.commit on the activity.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.json.Result_update;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditTextWebDialog extends DialogFragment {

    /**
     * Argument keys: the first holds the int passed back through commit, the second the input
     * hint, and the third whether the add-image button shows.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Copied from ARG_PARAM1 and passed back unchanged as the first argument of commit; it stays 0
     * when no arguments are set.
     */
    private int index;
    private String mParam2;

    @BindView(R.id.et_large_msg)
    EditText et_large_msg;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv1x)
    ImageView iv1x;
    @BindView(R.id.iv2x)
    ImageView iv2x;
    @BindView(R.id.iv3x)
    ImageView iv3x;
    @BindView(R.id.add_img)
    ImageView add_img;
    @BindView(R.id.tv_count)
    TextView tv_count;


    /**
     * One timer per dialog, used by onResume for the delayed keyboard request and cancelled in
     * onDestroy; a cancelled java.util.Timer refuses further schedule calls.
     */
    Timer timer = new Timer();

    private String token;
    private ProgressDialog progressDialog;
    /**
     * Server URLs of uploaded images in display order; positions 0 to 2 map to iv1 to iv3.
     */
    private List<String> picture_urls;
    /**
     * Path of the most recently picked file, preferring the compressed path over the cropped one
     * over the original.
     */
    private String localPath;
    private String imgPath;

    /**
     * Defaults to true when the third argument is absent, so the two-argument factory always shows
     * the add-image button.
     */
    private boolean isAddImg;

    /**
     * Made non-cancelable so back presses and outside taps do not close it; the close and submit
     * handlers call dismiss.
     */
    public static EditTextWebDialog newInstance(int param1, String param2) {
        EditTextWebDialog fragment = new EditTextWebDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * Same as the two-argument factory, plus param3, which hides the add-image button when false.
     */
    public static EditTextWebDialog newInstance(int param1, String param2, boolean param3) {
        EditTextWebDialog fragment = new EditTextWebDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putBoolean(ARG_PARAM3, param3);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resize mode shrinks the window when the keyboard opens, so the input field and the
        // submit button stay on screen.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //去除默认的白色背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        View view = inflater.inflate(R.layout.fragment_edit_web_text, container);
        // The list and the progress dialog are created before binding and before the arguments are
        // read, so every later handler can assume both exist.
        picture_urls = new ArrayList<>();
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_upload_ing);
        progressDialog.setCancelable(false);
        // Binding must follow inflate and precede every view access below; it fills the @BindView
        // fields and wires the click handlers.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            index = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isAddImg = getArguments().getBoolean(ARG_PARAM3, true);
        }

        add_img.setVisibility(isAddImg ? View.VISIBLE : View.GONE);

        // All thumbnails and their badges start hidden; reloadImageViews shows them again as URLs
        // are added.
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv1x.setVisibility(View.GONE);
        iv2x.setVisibility(View.GONE);
        iv3x.setVisibility(View.GONE);

        // Multi-line text with top gravity and wrapping instead of horizontal scrolling makes the
        // field behave as a text area.
        et_large_msg.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_large_msg.setGravity(Gravity.TOP);
        et_large_msg.setSingleLine(false);
        et_large_msg.setHorizontallyScrolling(false);
        et_large_msg.setHint(mParam2);
        btnSubmit.setEnabled(false);
        et_large_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the length against 150; for example, 151 characters gives
                // "151/150" in the primary color, while the button stays enabled and onCommit
                // rejects the overflow.
                tv_count.setText(s.length() + "/150");
                if (s.length() > 150) {
                    tv_count.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    tv_count.setTextColor(getResources().getColor(R.color.font_color_A0));
                }
                // Submit is enabled for any non-empty text, including whitespace only, which
                // onCommit then rejects after replaceBlank.
                if (s.length() > 0) {
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Window settings are applied on every resume: transparent background, full width, content
        // height, docked at the bottom.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The keyboard request is delayed by 200 ms so that the dialog window is showing before
        // showSoftInput runs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et_large_msg
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_large_msg, 0);
            }

        }, 200);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling drops a pending keyboard task; KeyBoardCancle then hides any keyboard still
        // attached to the activity window.
        timer.cancel();
        KeyBoardCancle();
    }

    @OnClick(R.id.tvClose)
    public void onClose() {
        dismiss();
    }

    /**
     * Contract for the hosting activity: onCommit casts getActivity() to it, so a host that does
     * not implement it throws ClassCastException on submit.
     */
    public interface IEditTextDialog {
        void commit(int index, String content, String img_url);
    }

    /**
     * 去掉字符串中的回车换行空格
     */
    private String replaceBlank(String str) {
        // Returns an empty string for null input, so callers can test the length without a null
        // check.
        String dest = "";
        if (str != null) {
            // The \s* branch already matches tabs, returns and newlines, so every whitespace
            // character is removed; for example, " a b\n" becomes "ab".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    @OnClick(R.id.btnSubmit)
    public void onCommit() {
        // The length limit is checked first and blank content second; either failure shows a toast
        // and keeps the dialog open.
        if (et_large_msg.getText().toString().length() > 150) {
            ToastUtils.with(getActivity()).show("最多只能回复150个字符");
            return;
        }

        if (replaceBlank(et_large_msg.getText().toString()).length() == 0) {
            ToastUtils.with(getActivity()).show("请输入内容再提交");
            return;
        }
        IEditTextDialog dialog = (IEditTextDialog) getActivity();
        // Commas go only between items because the counter starts at 1: three URLs give "a,b,c",
        // one gives "a", and no images give an empty string.
        StringBuilder pictureBuilder = new StringBuilder();
        if (picture_urls != null && picture_urls.size() > 0) {
            int index = 1;
            for (String url : picture_urls) {
                pictureBuilder.append(url);
                if (index++ < picture_urls.size())
                    pictureBuilder.append(",");
            }
        }
        LogUtils.i("回复图片地址拼接:" + pictureBuilder.toString());
        // Here index is the field from ARG_PARAM1, because the loop counter is scoped to the if
        // block; the raw text is sent, not the blank-stripped copy.
        dialog.commit(index, et_large_msg.getText().toString(), pictureBuilder.toString());
        dismiss();
    }

    private void KeyBoardCancle() {
        // peekDecorView returns null when the window has no decor yet, and in that case there is
        // no keyboard to hide.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.add_img)
    public void addImage() {

        // Checked before opening the gallery, so a fourth image cannot be picked while three URLs
        // are stored.
        if (picture_urls.size() == 3) {
            ToastUtils.with(getActivity()).show("最多添加三张图片");
            return;
        }

        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数int
                .selectionMode(1)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .imageFormat(".JPEG")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/LuckyCarefreeImagePath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪true or false
                .compress(true)// 是否压缩true or false
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示true or false
                .isGif(false)// 是否显示gif图片true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .circleDimmedLayer(true)// 是否圆形裁剪true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为falsetrue or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为falsetrue or false
                .openClickSound(false)// 是否开启点击声音true or false
                .previewEggs(true)// 预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)// 同步false或异步true 压缩 默认同步
                .forResult(188);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and any other request code are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected item starts its own upload; with single selection this loop
                    // normally runs once.
                    for (LocalMedia media : selectList) {
                        LogUtils.i("图片选择结果回调: " + media.getPath());
                        localPath = media.getPath();
                        if (media.isCut()) {
                            LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                            localPath = media.getCutPath();
                        }
                        if (media.isCompressed()) {
                            LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                            localPath = media.getCompressPath();
                        }
                        // The progress dialog is non-cancelable and is dismissed in both
                        // callbacks, so it blocks further taps until the upload ends.
                        progressDialog.show();
                        File file = new File(localPath);
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("image", file.getName(), requestFile);

                        // The token and phone are sent as multipart text parts next to the file
                        // part named "image".
                        RequestBody to = RequestBody.create(MediaType.parse("multipart/form-data"),
                                UserShared.with(getActivity()).getToken());
                        RequestBody phone = RequestBody.create(MediaType.parse("multipart/form-data"),
                                UserShared.with(getActivity()).getUser().getUserInfo().getPhone());

                        Map<String, RequestBody> params = new HashMap<>();
                        params.put("token", to);
                        params.put("phone", phone);
                        // The call runs asynchronously; the callbacks read localPath and imgPath
                        // from the fields at completion time.
                        ApiClient.fileService.upload(params, body).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                Gson gsons = new Gson();
                                String res = "";
                                try {
                                    ResponseBody responseBody = response.body();
                                    // error responses carry no body
                                    if (responseBody != null) {
                                        res = responseBody.string();
                                    }
                                    LogUtils.i("上传成功之后，返回数据:" + res);
                                } catch (IOException e) {
                                    LogUtils.i("上传成功之后，返回数据:" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // Any parse failure, including an empty or non-JSON body or a
                                // missing data object, lands in the catch and shows a toast
                                // instead of adding an image.
                                try {
                                    Result_update update = gsons.fromJson(res, Result_update.class);
                                    imgPath = update.getData().getUrl();
                                    addImages(localPath, imgPath);
                                    LogUtils.i("上传成功之后，图片url:" + imgPath);
                                } catch (Exception e) {
                                    ToastUtils.with(getActivity()).show("图片地址异常");
                                }
                                LogUtils.i("上传成功之后，图片url:" + imgPath);
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                LogUtils.i("Upload error:" + t.getMessage());
                                ToastUtils.with(getActivity()).show("上传失败");
                                // On a network failure nothing is added to picture_urls, and
                                // imgPath is cleared.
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
     * Stores the server URL and redraws every thumbnail from the list.
     */
    private void addImages(String localPath, String serverPath) {
        picture_urls.add(serverPath);
        reloadImageViews();
    }

    /**
     * Tapping a thumbnail asks before deleting it; slots 0 to 2 match list positions because
     * reloadImageViews fills them in order.
     */
    @OnClick(R.id.iv1)
    public void tv1() {
        affirmImage(0);
    }

    @OnClick(R.id.iv2)
    public void tv2() {
        affirmImage(1);
    }

    @OnClick(R.id.iv3)
    public void tv3() {
        affirmImage(2);
    }


    /**
     * The negative button, labelled as confirm, performs the delete, and the positive one only
     * closes; the size check skips removal when the list has already shrunk.
     */
    private void affirmImage(int index) {
        AlertDialogUtils.createBuilder(getActivity())
                .setTitle("提示")
                .setMessage("确认删除？")
                .setNegativeButton("确定", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialog, int which) {
                        if (picture_urls.size() > index)
                            picture_urls.remove(index);
                        reloadImageViews();
                    }
                })
                .setPositiveButton("取消", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Hides every slot, then shows one slot per URL; for example, after deleting index 0 from
     * [a,b,c], b moves to iv1, c moves to iv2 and iv3 stays hidden. Entries past the third are not
     * shown.
     */
    private void reloadImageViews() {
        iv1x.setVisibility(View.GONE);
        iv2x.setVisibility(View.GONE);
        iv3x.setVisibility(View.GONE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        int index = 0;
        for (String path : picture_urls) {
            if (index == 0) {
                GlideApp.with(getActivity())
                        .load(path)
                        .placeholder(R.drawable.icon_head_image_default)
                        .into(iv1);
                iv1.setVisibility(View.VISIBLE);
                iv1x.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                GlideApp.with(getActivity())
                        .load(path)
                        .placeholder(R.drawable.icon_head_image_default)
                        .into(iv2);
                iv2.setVisibility(View.VISIBLE);
                iv2x.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                GlideApp.with(getActivity())
                        .load(path)
                        .placeholder(R.drawable.icon_head_image_default)
                        .into(iv3);
                iv3.setVisibility(View.VISIBLE);
                iv3x.setVisibility(View.VISIBLE);
            }
            index ++;
        }

    }
}
