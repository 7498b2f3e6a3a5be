/*
 * Collects a guest's review of one apartment order, made of five star scores, a text of at least
 * 15 characters and photos up to a limit set in resources, and then submits it. The order id
 * arrives as an intent extra. Each rating bar's listener writes into its own score field. Picked
 * photos are decoded off the UI thread and appended to loaclImageList. Submitting uploads the
 * photos first, and only the upload's success callback calls saveData with the returned image
 * string, so serverImages is set before the review request goes out. On success the screen posts
 * an event and closes itself.
 */
package com.belnetec.activity.apartment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.apartment.Event_ApartmentOrderCancel;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ImageUtil;
import com.belnetec.widget.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

public class ApartmentOrderEvaActivity extends AppBaseActivity {

    /**
     * Opens the review screen for one order; the id travels under the "orderId" key, which
     * initVariables reads back.
     */
    public static void startAction(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ApartmentOrderEvaActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @BindView(R.id.star1)
    RatingBar star1;
    @BindView(R.id.star2)
    RatingBar star2;
    @BindView(R.id.star3)
    RatingBar star3;
    @BindView(R.id.star4)
    RatingBar star4;
    @BindView(R.id.star5)
    RatingBar star5;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.iv_add_tips)
    TextView iv_add_tips;
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;
    @BindView(R.id.hsv_imgs)
    View hsv_imgs;
    //最终图片
    private ArrayList<String> loaclImageList;
    /**
     * One dialog covers both phases: tv_commit shows it, and it is dismissed when the upload fails
     * or when the review request finishes.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the image string returned by a successful upload and passes it unchanged into the
     * review request.
     */
    private String serverImages;
    private String orderId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Every score starts at 5, so a bar the user never touches is submitted as 5.
     */
    private int score1 = 5;
    private int score2 = 5;
    private int score3 = 5;
    private int score4 = 5;
    private int score5 = 5;
    private Map<String, String> jointsMap = new HashMap<>();

    @Override
    protected void initVariables() {
        // Without extras, orderId stays null and is sent that way in the review request.
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apartment_order_evaluate);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), null);
        toolbar.setNavigationOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                onBackPressed();
            }
        });

        // The dialog is not cancelable, so the user cannot close it while the upload or the
        // request is still running.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        loaclImageList = new ArrayList<>();

        // The listener casts the float rating to int, which truncates it, so a rating of 3.5 would
        // be stored as 3; the other four bars follow the same pattern.
        star1.setOnRatingChangeListener(new com.belnetec.widget.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score1 = (int) RatingCount;
            }
        });

        star2.setOnRatingChangeListener(new com.belnetec.widget.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score2 = (int) RatingCount;
            }
        });

        star3.setOnRatingChangeListener(new com.belnetec.widget.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score3 = (int) RatingCount;
            }
        });

        star4.setOnRatingChangeListener(new com.belnetec.widget.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score4 = (int) RatingCount;
            }
        });

        star5.setOnRatingChangeListener(new com.belnetec.widget.RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score5 = (int) RatingCount;
            }
        });

    }

    @OnClick({R.id.iv_add})
    public void ll_image_add() {
        // With a limit of 9 and 9 images already picked, the picker is not opened; a warning is
        // shown and the keyboard is hidden so it does not cover the snackbar.
        if (loaclImageList.size() >= getResources().getInteger(R.integer.add_images_max)) {
            SnackbarUtils.with(root).setMessage(getString(R.string.add_images_max_tips)).showWarning();
            KeyboardUtils.hideSoftInput(root);
            return;
        }

        // Only the remaining slots may be picked, so with a limit of 9 and 3 images held, the
        // selector allows 6.
        ImageUtil.startPictureSelector(this, getResources().getInteger(R.integer.add_images_max) - loaclImageList.size());
    }

    /**
     * 添加图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results carrying request code 188 are handled; cancelled or other
        // results leave the image list unchanged.
        if (resultCode == RESULT_OK) {//如果回调是成功的
            if (requestCode == 188) {
                // The selection Intent is turned into a list of paths on an IO thread, so the UI
                // is not blocked while it is read.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<ArrayList<String>>() {
                    @Override
                    public ArrayList<String> doInBackground() throws Throwable {
                        return ImageUtil.getMultipleSelectorImage(data);
                    }

                    @Override
                    public void onSuccess(ArrayList<String> result) {
                        // The list change and the view refresh run on the UI thread. New paths are
                        // appended after the existing ones, and updateListImg redraws the strip
                        // and the count tip from the whole list.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loaclImageList.addAll(result);
                                ImageUtil.updateListImg(ApartmentOrderEvaActivity.this,
                                        loaclImageList,
                                        iv_add_tips,
                                        getString(R.string.add_images_count_tips),
                                        getResources().getInteger(R.integer.add_images_max),
                                        hsv_imgs,
                                        ll_imgs);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_commit)
    public void tv_commit() {
        // Both the empty check and the 15-character minimum reject the input, so a 14-character
        // review stops here and no dialog or upload starts.
        if (StringUtils.isEmpty(et.getText().toString()) || et.getText().length() < 15) {
            SnackbarUtils.with(root).setMessage("请输入评价，最少15个字").showWarning();
            return;
        }

        // Shows the dialog before uploading; the review itself is sent only from the upload's
        // success callback.
        progressDialog.show();
        uploadImages();
    }

    //订单评论
    private void saveData() {
        // Sends the stored token and the user's phone, then the order id, the review text, the
        // uploaded image string and the five scores in bar order.
        ApiClient.service.hotel_add_vote(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                orderId,
                et.getText().toString(),
                serverImages,
                score1, score2, score3, score4, score5
        ).enqueue(new DefaultCallback<Result<Object>>(this) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<Object> body) {
                ToastUtils.showLong("提交成功～");
                // Posts an Event_ApartmentOrderCancel on the default EventBus so that subscribers
                // can react, then closes this screen.
                EventBus.getDefault().post(new Event_ApartmentOrderCancel());
                ApartmentOrderEvaActivity.this.finish();
                return super.onResultOk(code, headers, body);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request ends, so the dialog is closed on failure as well as on
                // success.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 上传图片，成功后提交评价
     */
    public void uploadImages() {
        // Uploads every image in loaclImageList through the file service and reports back through
        // the four callbacks below.
        ImageUtil.uploadImages(this, loaclImageList, ApiClient.fileService, new ImageUtil.OnUploadImage() {
            @Override
            public void onUploadOk(String images) {
                // Stores the server image string before saveData reads it.
                serverImages = images;
                saveData();
            }

            @Override
            public void onUploadFail(String e) {
                // On failure only the dialog closes. No review is sent, and the user can tap
                // commit again to retry.
                progressDialog.dismiss();
            }

            @Override
            public void onFinish() {
                // Deletes the picture selector's cache files and restores the loading text, so the
                // next time the dialog is shown it does not display stale upload progress.
                PictureFileUtils.deleteCacheDirFile(ApartmentOrderEvaActivity.this);
                progressDialog.setMessage(R.string.common_loading);
            }

            @Override
            public void progress(String data) {
                // Every "x" in the upload_images_loading text becomes the progress value and every
                // "y" becomes the image count, so with data "2" and three images the x and y read
                // 2 and 3.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage(getString(R.string.upload_images_loading)
                                .replace("x", data)
                                .replace("y", String.valueOf(loaclImageList.size())));
                    }
                });
            }
        });
    }

}
