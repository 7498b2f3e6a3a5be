/*
 * Shows one consultation thread with a doctor and lets the user add text and images to it.
 * initVariables reads the problem id and the open and secret flags, initViews wires the list,
 * input, buttons and EventBus, and loadData fetches the thread from one of two endpoints. On each
 * result clearViews resets every state view, then updateView picks the views for the problem's
 * status and rebuilds the chat rows. Chat rows are AdvisoryContent items parsed from JSON strings,
 * with item types 1 to 3 for the user's text, image and audio and 4 to 6 for the doctor's. Picked
 * images are uploaded one at a time and their returned URLs collected in imageList, which
 * submitAdvisory sends with the typed text, while voice rows share one MediaPlayer and one
 * AnimationDrawable.
 */
package com.belnetec.activity.hospital;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import com.belnetec.engine.net.EmptyCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_FinishMarkActivity;
import com.belnetec.entity.hospital.AdvisoryContent;
import com.belnetec.entity.hospital.DoctorAdvisory;
import com.belnetec.entity.json.Json_DoctorReply;
import com.belnetec.entity.json.Result_update;
import com.belnetec.fragment.adapter.hospital.DoctorAdvisoryAdapter;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.FormatUtils;
import com.belnetec.utils.SpacesItemDecoration;
import com.belnetec.widget.easyrefreshlayout.SimpleRefreshHeaderView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter built in initViews takes advisoryContentList, which only initVariables creates, so
 * that list must exist before initViews runs.
 */
public class HospitalAdvisoryActivity extends AppBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Placeholder view passed to setImmersiveStatusBar in initViews.
     */
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    //等待医生连接
    @BindView(R.id.tv_connect_init)
    TextView tv_connect_init;

    /**
     * Shown for status "n"; updateViewStatus_N replaces its text and clearViews puts the initial
     * text back.
     */
    @BindView(R.id.tv_connect_ing)
    TextView tv_connect_ing;

    //医生回答的时候的视图
    @BindView(R.id.cl_doctor)
    ConstraintLayout cl_doctor;

    @BindView(R.id.iv_doctor)
    ImageView iv_doctor;

    @BindView(R.id.tv_doctor_name)
    TextView tv_doctor_name;

    @BindView(R.id.tv_doctor_job)
    TextView tv_doctor_job;

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;

    @BindView(R.id.tv_doctor_be_good)
    TextView tv_doctor_be_good;

    //问题关闭时的视图
    @BindView(R.id.cl_closed)
    ConstraintLayout cl_closed;

    /**
     * In status "c" it opens MarkDoctorActivity; status "d" and "cc" remove its listener and give
     * it a grey background.
     */
    @BindView(R.id.tv_doctor_evaluate)
    TextView tv_doctor_evaluate;

    /**
     * Opens the doctor's detail page from the closed-state view.
     */
    @BindView(R.id.tv_doctor_advisory)
    TextView tv_doctor_advisory;

    //输入框
    @BindView(R.id.ll_input)
    LinearLayout ll_input;

    //用于打开医生主页
    @BindView(R.id.tv_ask)
    TextView tv_ask;

    //查看检查报告
    @BindView(R.id.tv_report)
    TextView tv_report;

    //提示可以咨询
    @BindView(R.id.fl_usable_tips)
    FrameLayout fl_usable_tips;

    /**
     * loadUsableTips fills it either with the remaining count and time or with one fixed message.
     */
    @BindView(R.id.tv_usable_tips)
    TextView tv_usable_tips;

    //错误提示
    @BindView(R.id.tv_error)
    TextView tv_error;

    /**
     * Holds the chat list; pull-to-refresh reloads the detail without the progress dialog, and
     * load-more is switched off.
     */
    @BindView(R.id.easyRefreshLayout)
    EasyRefreshLayout easyRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Its text drives the submit button through the TextWatcher and is the text sent by
     * submitAdvisory.
     */
    @BindView(R.id.et_input)
    EditText et_input;

    //提交按钮
    @BindView(R.id.v_evaluate)
    TextView v_evaluate;

    /**
     * Close-and-evaluate button; updateEvaluateButton sets its enabled state from status, and its
     * click only opens a dialog once doctor_id is set.
     */
    @BindView(R.id.v_evaluate_1)
    TextView v_evaluate_1;

    //添加图片
    @BindView(R.id.v_add_img)
    View v_add_img;

    //输入框下面图片
    @BindView(R.id.ll_imgs)
    LinearLayout ll_imgs;

    /**
     * Set from the loaded doctor in loadChatDataView; while empty, a tap on v_evaluate_1 only
     * shows a wait toast.
     */
    private String doctor_id;
    private String problem_id;
    /**
     * From the intent; when true updateView skips the status switch and shows the public-question
     * view.
     */
    private boolean isOpen;
    /**
     * From the intent; when true loadData uses the endpoint that takes only the problem id, with
     * no token or phone.
     */
    private boolean isSecret;
    /**
     * Set in updateView from the loaded problem, or to "error" when missing; loadChatDataView may
     * then overwrite it with "s", and updateEvaluateButton reads whichever value is left.
     */
    private String status;//问题状态
    private DoctorAdvisoryAdapter doctorAdvisoryAdapter;
    /**
     * Backing list of the adapter; loadChatDataView clears and refills this same list, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    private List<AdvisoryContent> advisoryContentList;
    private ProgressDialog progressDialog;

    /**
     * URLs returned by the upload service, in the order they were added; v_add_img stops new picks
     * at 8, and a successful submit clears it.
     */
    private ArrayList<String> imageList;
    /**
     * Holds the local path of the picked file while it uploads, then the URL returned by the
     * server before addView stores it; an upload failure sets it to empty.
     */
    private String imgPath;

    @Override
    protected void initVariables() {
        // Extras may be absent; problem_id then stays null and the check below closes the screen.
        if (getIntent().getExtras() != null) {
            problem_id = getIntent().getExtras().getString("problem_id");
            isOpen = getIntent().getExtras().getBoolean("isOpen");
            isSecret = getIntent().getExtras().getBoolean("isSecret");
        }
        // No endpoint can be queried without a problem id, so the screen closes; the return also
        // skips creating both lists.
        if (TextUtils.isEmpty(problem_id)) {
            ToastUtils.with(this).show("参数异常");
            finish();
            return;
        }
        imageList = new ArrayList<>();
        advisoryContentList = new ArrayList<>();
    }

    //语音播放
    private MediaPlayer mediaPlayer;
    /**
     * Frame animation of the voice icon that is playing; one instance is shared by start, stop,
     * completion and onDestroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Whether the row last started is the user's (item type 3) or the doctor's (6); onStop uses it
     * to choose the idle icon.
     */
    private boolean isUser;
    /**
     * Icon of the row last started, kept so onStop can reset it.
     */
    private ImageView currentPlayView;

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_hospital_advisory);
        // Binding must follow setContentView so every @BindView field finds its view in the
        // inflated layout.
        ButterKnife.bind(this);

        //设置沉浸式状态栏
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);
        toolbar.setNavigationOnClickListener(new NavigationFinishClickListener(this));

        // Not cancelable, so it stays up until a request callback dismisses it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        //设置recyclerView
        doctorAdvisoryAdapter = new DoctorAdvisoryAdapter(advisoryContentList);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds an 8 dp gap between rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 8f), 0, 0));
        doctorAdvisoryAdapter.bindToRecyclerView(recyclerView);
        doctorAdvisoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_audio:
                        // Only AdvisoryContent rows can play; item type 3 is a user voice row and
                        // 6 a doctor voice row, which picks the icon set used.
                        if (adapter.getData().get(position) instanceof AdvisoryContent) {
                            final AdvisoryContent content = (AdvisoryContent) adapter.getData().get(position);
                            if (3 == content.getItemType()) {
                                // While anything is playing, a tap on any audio icon stops
                                // playback instead of starting a second one, and the tapped icon
                                // is given the idle image.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    stopVoicePlayAnimation((ImageView) view, true);
                                } else {
                                    currentPlayView = (ImageView) view;
                                    isUser = true;
                                    startVoicePlayAnimation(currentPlayView, true, content.getAudio());
                                }
                            } else if (6 == content.getItemType()) {
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    stopVoicePlayAnimation((ImageView) view, false);
                                } else {
                                    currentPlayView = (ImageView) view;
                                    isUser = false;
                                    startVoicePlayAnimation(currentPlayView, false, content.getAudio());
                                }
                            }
                        }
                        break;
                    case R.id.iv:
                        if (adapter.getData().get(position) instanceof AdvisoryContent) {
                            // Opens the full-size viewer with the row's image URL.
                            navigateTo("com.belnetec.activity.other.ShowImageActivity", new Intent().putExtra("url", ((AdvisoryContent) adapter.getData().get(position)).getImage()));
                        }
                        break;
                }
            }
        });

        //设置easyRefreshLayout
        easyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        easyRefreshLayout.setRefreshHeadView(new SimpleRefreshHeaderView(this));
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // Passing false refreshes without the blocking dialog; the header spinner is ended
                // in onFinish of the request.
                loadData(false);
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The submit button follows only the text length here; addView enables it again
                // when an image is added.
                if (s.length() == 0) {
                    isAdvisoryView(false);
                } else {
                    isAdvisoryView(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //评价按钮
        v_evaluate_1.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // doctor_id is filled only after a detail with content has been loaded, so before
                // that the user is told to wait for the doctor's reply.
                if (!TextUtils.isEmpty(doctor_id)) {
                    // The negative button opens the rating page with the doctor kept by
                    // loadDoctorView and both ids; the positive button only closes the dialog.
                    AlertDialogUtils.createBuilder(HospitalAdvisoryActivity.this).setTitle("提示").setMessage("关闭问题并评价").setNegativeButton("评价", new OnAppDialogClickListener() {
                        @Override
                        public void onAppClick(DialogInterface dialog, int which) {
                            navigateTo("com.belnetec.activity.hospital.MarkDoctorActivity", new Intent().putExtra("doctor", doctor).putExtra("doctor_id", doctor_id).putExtra("problem_id", problem_id));
                        }
                    }).setPositiveButton("取消", new OnAppDialogClickListener() {
                        @Override
                        protected void onAppClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                } else {
                    ToastUtils.with(HospitalAdvisoryActivity.this).show("请等待医生回复");
                }
            }
        });

        //提交按钮
        v_evaluate.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                submitAdvisory();
            }
        });

        // 清空所有通知
        JPushInterface.clearAllNotifications(this);

        // Paired with the unregister in onDestroy; it lets Event and Event1 receive reply and
        // finish events while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The first load shows the blocking dialog.
        loadData(true);
        // Also marks the problem as viewed on the server; the reply is ignored, and the call is
        // made only for a logged-in user.
        if (UserShared.with(this).isLogin()) {
            ApiClient.service
                    .my_problem_view(UserShared.with(HospitalAdvisoryActivity.this).getToken(), UserShared.with(HospitalAdvisoryActivity.this).getUser().getUserInfo().getPhone(), problem_id)
                    .enqueue(new EmptyCallback<>());
        }
    }

    /**
     * Fetches the thread detail; isShow controls only whether the dialog is shown here and
     * dismissed in onFinish, so pull-to-refresh and event reloads pass false.
     */
    private void loadData(final boolean isShow) {
        if (isShow) {
            progressDialog.show();
        }
        // A secret problem is loaded through the no-login endpoint; otherwise the stored token and
        // phone identify the user.
        if (isSecret) {
            //非登录状态问诊详情
            ApiClient.service
                    .get_problem_detail_nologin(problem_id)
                    .enqueue(new DefaultCallback<Result<DoctorAdvisory>>(this) {
                        @Override
                        public boolean onResultOk(int resultType, Headers headers, Result<DoctorAdvisory> entity) {
                            // A success with no data leaves the current views untouched and only
                            // shows a toast.
                            if (entity.getData() != null) {
                                // clearViews must run first because updateView only turns views
                                // on; without the reset, views from a previous status would stay
                                // visible after a reload.
                                clearViews();
                                updateView(entity.getData());
                            } else {
                                ToastUtils.with(HospitalAdvisoryActivity.this).show("服务器异常");
                            }

                            return super.onResultOk(resultType, headers, entity);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Dismisses only the dialog this call showed, so a refresh never
                            // closes a dialog opened by another request.
                            if (isShow) {
                                progressDialog.dismiss();
                            }
                            // Ends the pull-to-refresh header, which is harmless when no refresh
                            // was running.
                            easyRefreshLayout.refreshComplete();
                        }
                    });
        } else {
            //登录状态问诊详情
            ApiClient.service
                    .get_problem_detail_myask(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), problem_id, "myask")
                    .enqueue(new DefaultCallback<Result<DoctorAdvisory>>(this) {
                        @Override
                        public boolean onResultOk(int resultType, Headers headers, Result<DoctorAdvisory> entity) {
                            if (entity.getData() != null) {
                                clearViews();
                                // Same steps as the no-login branch: reset every view, then
                                // rebuild from the new detail.
                                updateView(entity.getData());
                            } else {
                                ToastUtils.with(HospitalAdvisoryActivity.this).show("服务器异常");
                            }

                            return super.onResultOk(resultType, headers, entity);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (isShow) {
                                progressDialog.dismiss();
                            }
                            easyRefreshLayout.refreshComplete();
                        }
                    });
        }
    }

    /**
     * Chooses the views for the problem's state and then rebuilds the chat rows; it relies on
     * clearViews having hidden everything just before.
     */
    private void updateView(final DoctorAdvisory data) {
        // Shown again after clearViews hid it; the error state and a missing content list hide it
        // once more.
        easyRefreshLayout.setVisibility(View.VISIBLE);
        // A null problem or an empty status gives "error", which the switch below sends to
        // updateViewStatus_ERROR.
        if (data.getProblem() != null && !TextUtils.isEmpty(data.getProblem().getStatus())) {
            status = data.getProblem().getStatus();
        } else {
            status = "error";
        }
        // A public question ignores status: it shows the ask link and the doctor card and hides
        // the evaluate button.
        if (isOpen) {
            //公共问题
            tv_ask.setVisibility(View.VISIBLE);
            tv_ask.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    if (data.getDoctor() != null) {
                        navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent().putExtra("doctor_id", data.getDoctor().getDoctor_id()));
                    }
                }
            });
            loadDoctorView(data.getDoctor());
            // Only hidden here; updateEvaluateButton below still sets its enabled state and text.
            v_evaluate_1.setVisibility(View.GONE);
        } else {
            //根据状态显示不同的视图
            switch (status) {
                case "n":
                    updateViewStatus_N(data);
                    break;
                case "a":
                    updateViewStatus_A(data);
                    break;
                case "s":
                    updateViewStatus_S(data);
                    break;
                case "c":
                    updateViewStatus_C(data);
                    break;
                case "v":
                    updateViewStatus_V(data);
                    break;
                case "p":
                    updateViewStatus_P(data);
                    break;
                case "i":
                    updateViewStatus_I(data);
                    break;
                case "d":
                    updateViewStatus_D(data);
                    break;
                case "cc":
                    updateViewStatus_CC(data);
                    break;
                default:
                    updateViewStatus_ERROR();
                    break;
            }
        }

        //刷新聊天数据
        loadChatDataView(data);
        //刷新评价按钮
        updateEvaluateButton();
    }


    private void updateViewStatus_I(DoctorAdvisory data) {
        // Only the waiting text is shown; no doctor card and no input bar.
        tv_connect_init.setVisibility(View.VISIBLE);
    }

    private void updateViewStatus_N(DoctorAdvisory data) {
        // Same view as the initial wait, but with the text for this status.
        tv_connect_ing.setVisibility(View.VISIBLE);
        tv_connect_ing.setText(getResources().getString(R.string.hospital_advisory_connect_get));
    }

    private void updateViewStatus_A(DoctorAdvisory data) {
        // Doctor card, input bar and usable tips; updateViewStatus_S and updateViewStatus_V show
        // the same views.
        loadDoctorView(data.getDoctor());
        ll_input.setVisibility(View.VISIBLE);
        loadUsableTips(data.getProblem(), false);
    }

    private void updateViewStatus_S(DoctorAdvisory data) {
        loadDoctorView(data.getDoctor());
        ll_input.setVisibility(View.VISIBLE);
        loadUsableTips(data.getProblem(), false);
    }

    /**
     * Closed view: doctor card, tips in closed mode, and the rate and ask-again actions, with no
     * input bar.
     */
    private void updateViewStatus_C(final DoctorAdvisory data) {
        loadDoctorView(data.getDoctor());
        loadUsableTips(data.getProblem(), true);
        cl_closed.setVisibility(View.VISIBLE);
        // The listener reads the doctor field set by loadDoctorView for the extras, and the doctor
        // id from this detail.
        tv_doctor_evaluate.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (data.getDoctor() != null) {
                    navigateTo("com.belnetec.activity.hospital.MarkDoctorActivity", new Intent().putExtra("problem_id", problem_id).putExtra("doctor", doctor).putExtra("doctor_id", data.getDoctor().getDoctor_id()));
                }
            }
        });
        tv_doctor_advisory.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                if (data.getDoctor() != null) {
                    navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent().putExtra("doctor_id", data.getDoctor().getDoctor_id()));
                }
            }
        });
    }

    /**
     * Builds the closed view first, then hides the tips and removes the rating action, so the user
     * can no longer rate.
     */
    private void updateViewStatus_D(final DoctorAdvisory data) {
        updateViewStatus_C(data);
        fl_usable_tips.setVisibility(View.GONE);
        tv_doctor_evaluate.setOnClickListener(null);
        // Grey background marks the rating action as unavailable.
        tv_doctor_evaluate.setBackground(getResources().getDrawable(R.drawable.shape_bg_mini_round_gary));
    }

    private void updateViewStatus_V(final DoctorAdvisory data) {
        loadDoctorView(data.getDoctor());
        loadUsableTips(data.getProblem(), false);
        ll_input.setVisibility(View.VISIBLE);
    }

    private void updateViewStatus_P(DoctorAdvisory data) {
        // Shows the report link with the doctor card, without the input bar or tips.
        tv_report.setVisibility(View.VISIBLE);
        loadDoctorView(data.getDoctor());
    }

    /**
     * Chains C, then D, then hides the card: closed view and ask-again action stay, the tips and
     * rating are off, and the doctor card is gone.
     */
    private void updateViewStatus_CC(DoctorAdvisory data) {
        updateViewStatus_D(data);
        cl_doctor.setVisibility(View.GONE);
    }

    private void updateViewStatus_ERROR() {
        // The list is hidden so only the error text shows.
        tv_error.setVisibility(View.VISIBLE);
        easyRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Returns every state view to hidden and submit to disabled, so each updateView starts from
     * the same baseline.
     */
    private void clearViews() {
        easyRefreshLayout.setVisibility(View.GONE);
        tv_connect_init.setVisibility(View.GONE);
        // Restores the initial text because updateViewStatus_N replaces it.
        tv_connect_ing.setText(getResources().getString(R.string.hospital_advisory_connect_init));
        tv_connect_ing.setVisibility(View.GONE);
        cl_doctor.setVisibility(View.GONE);
        cl_closed.setVisibility(View.GONE);
        ll_input.setVisibility(View.GONE);
        tv_error.setVisibility(View.GONE);
        tv_ask.setVisibility(View.GONE);
        tv_report.setVisibility(View.GONE);
        fl_usable_tips.setVisibility(View.GONE);
        // Submit stays disabled until the TextWatcher or addView enables it.
        v_evaluate.setEnabled(false);
        v_evaluate.setBackgroundResource(R.drawable.shape_bg_rectangle_hospital_advisory);
    }

    /**
     * 更新操作提示
     *
     * @param problem
     * @param isClose
     */
    private void loadUsableTips(DoctorAdvisory.Problem problem, boolean isClose) {
        // Without problem data the tips bar stays hidden.
        if (problem == null) {
            return;
        }
        fl_usable_tips.setVisibility(View.VISIBLE);
        // The bar opens a dialog with the full usage rules whatever its current text.
        fl_usable_tips.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                AlertDialogUtils.createBuilder(HospitalAdvisoryActivity.this)
                        .setTitle("提示")
                        .setMessage(getResources().getString(R.string.hospital_advisory_usable_tips_detail))
                        .setNegativeButton("知道了", new OnAppDialogClickListener() {
                            @Override
                            public void onAppClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });
        // Checks run in order: no interactions left, then no time left, then closed; only when all
        // three fail is the countdown shown. For example interaction 0 shows the count message
        // even when time remains or the problem is closed.
        if (problem.getInteraction() <= 0) {
            tv_usable_tips.setText(getResources().getString(R.string.hospital_advisory_usable_tips_count));
            fl_usable_tips.setBackgroundColor(getResources().getColor(R.color.color_A0));
        } else if (problem.getOvertime() <= 0) {
            tv_usable_tips.setText(getResources().getString(R.string.hospital_advisory_usable_tips_timeout));
            fl_usable_tips.setBackgroundColor(getResources().getColor(R.color.color_A0));
        } else if (isClose) {
            tv_usable_tips.setText(getResources().getString(R.string.hospital_advisory_usable_tips_closed));
            fl_usable_tips.setBackgroundColor(getResources().getColor(R.color.color_A0));
        } else {
            String string = getResources().getString(R.string.hospital_advisory_usable_tips);
            // The "*" in the template is replaced by the interaction count and "#" by
            // FormatUtils.secondCountdown of the overtime seconds; with interaction 3, "*" becomes
            // "3".
            tv_usable_tips.setText(string.replace("*", problem.getInteraction() + "").replace("#", FormatUtils.secondCountdown(problem.getOvertime())));
            fl_usable_tips.setBackgroundColor(getResources().getColor(R.color.color_yellow1));
        }
    }

    /**
     * Last doctor passed to loadDoctorView; sent whole as the "doctor" extra to the rating page.
     */
    private DoctorAdvisory.Doctor doctor;

    /**
     * 加载医生信息
     *
     * @param doctor
     */
    private void loadDoctorView(final DoctorAdvisory.Doctor doctor) {
        // No doctor means the card stays hidden and the field keeps its previous value.
        if (doctor == null) {
            return;
        }
        // Stored so the rating page can get the full doctor object later.
        this.doctor = doctor;
        cl_doctor.setVisibility(View.VISIBLE);
        GlideApp.with(HospitalAdvisoryActivity.this)
                .load(doctor.getImage())
                .placeholder(R.drawable.icon_user_head_placeholder)
                .circleCrop()
                .into(iv_doctor);
        tv_doctor_name.setText(doctor.getName());
        tv_doctor_job.setText(doctor.getTitle());
        tv_hospital.setText(doctor.getHospital_name());
        // Prefixes the speciality text with a fixed label.
        tv_doctor_be_good.setText("擅长：" + doctor.getGood_at());
        cl_doctor.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Tapping the card opens the doctor's detail page by id.
                navigateTo("com.belnetec.activity.hospital.DoctorDetailActivity", new Intent().putExtra("doctor_id", doctor.getDoctor_id()));
            }
        });
    }

    /**
     * 聊天记录
     *
     * @param data
     */
    private void loadChatDataView(DoctorAdvisory data) {
        //判断数据是否为空
        if (data != null && data.getContent() != null) {

        } else {
            // With no data or no content list the chat list is hidden and its rows are left as
            // they were.
            easyRefreshLayout.setVisibility(View.GONE);
            return;
        }
        // Rows are rebuilt from scratch on each load, so a refresh never duplicates them.
        advisoryContentList.clear();
        List<DoctorAdvisory.Content> list = data.getContent();
        // A missing doctor is replaced by an empty object so the image and id reads below run on a
        // real object.
        DoctorAdvisory.Doctor doctor = data.getDoctor();
        if (doctor == null) {
            doctor = new DoctorAdvisory.Doctor();
        }
        String doctorImage = doctor.getImage();
        // Any loaded content sets doctor_id here, and the evaluate click depends on it.
        this.doctor_id = doctor.getDoctor_id();
        JsonParser parser = new JsonParser();
        AdvisoryContent advisoryContent = null;
        for (DoctorAdvisory.Content content : list) {
            JsonElement json;
            // Each entry's content is a JSON string; when it does not parse, the raw text is
            // wrapped as a JsonPrimitive so the shape checks below still run.
            try {
                json = parser.parse(content.getContent());
            } catch (JsonParseException e) {
                json = new JsonPrimitive(content.getContent());
            }
            // Entries of type "d" are built as doctor rows (isUser false) with the doctor's head
            // image; every other type is built as a user row.
            if ("d".equals(content.getType())) {
                boolean isArray = true;
                JsonArray jsonArray = null;
                JsonObject jsonObject = null;

                // Tries an array first, then an object; if both fail the content is shown as one
                // plain doctor text row (type 4) with the raw string.
                try {
                    jsonArray = json.getAsJsonArray();
                } catch (Exception e) {
                    try {
                        //解析错误 不是JsonArray对象
                        jsonArray = null;
                        jsonObject = json.getAsJsonObject();
                        isArray = false;
                    } catch (Exception e1) {
                        //解析错误  这里可能是纯文本
                        jsonArray = null;
                        jsonObject = null;
                        isArray = false;
                        // A plain text entry such as a bare sentence becomes one type 4 row
                        // carrying the whole content.
                        advisoryContent = new AdvisoryContent();
                        advisoryContent.setItemType(4);
                        advisoryContent.setTime(content.getCreated_time_ms());
                        advisoryContent.setHead_img(doctorImage);
                        advisoryContent.setText(content.getContent());
                        advisoryContentList.add(advisoryContent);
                    }
                }
                if (isArray) {
                    // Each array element is built as a separate doctor row with the entry's time.
                    for (int j = 0; j < jsonArray.size(); j++) {
                        advisoryContent = new AdvisoryContent();
                        advisoryContent.setTime(content.getCreated_time_ms());
                        advisoryContent.setHead_img(doctorImage);
                        JsonElement element = jsonArray.get(j);
                        // Skips null slots so the loop continues with the next element.
                        if (element == null) {
                            continue;
                        }
                        JsonObject jsonObject1 = element.getAsJsonObject();
                        // Rows whose object has no "type" key return false and are dropped.
                        boolean isParser = parserJsonObject(advisoryContent, jsonObject1, false);
                        if (isParser) {
                            advisoryContentList.add(advisoryContent);
                        }
                    }
                } else {
                    if (jsonObject != null) {
                        advisoryContent = new AdvisoryContent();
                        advisoryContent.setTime(content.getCreated_time_ms());
                        advisoryContent.setHead_img(doctorImage);
                        boolean isParser = parserJsonObject(advisoryContent, jsonObject, false);
                        if (isParser) {
                            advisoryContentList.add(advisoryContent);
                        }
                    }
                }

                // advisoryContent is declared outside the loop, so it is non-null once any row of
                // any earlier entry was built; then status becomes "s" and the evaluate button is
                // enabled.
                if (advisoryContent != null) {
                    //表示医生回复了，或者需要给医生评价
                    //设置评价按钮的状态
                    status = "s";
                    v_evaluate_1.setEnabled(true);
                    v_evaluate_1.setBackgroundResource(R.drawable.shape_bg_rectangle_hospital_evaluate);
                }
            } else {
                // Prepared before the shape checks; it is used only when the content turns out to
                // be an object.
                advisoryContent = new AdvisoryContent();
                advisoryContent.setTime(content.getCreated_time_ms());
                boolean isArray = true;
                JsonArray jsonArray = null;
                JsonObject jsonObject = null;
                // User content is tried as an object first, then as an array.
                try {
                    jsonObject = json.getAsJsonObject();
                    isArray = false;
                } catch (Exception e) {

                    try {
                        jsonArray = json.getAsJsonArray();
                    } catch (Exception e1) {
                        // Neither an object nor an array, such as plain text: isArray stays true
                        // with a null array, so neither branch below adds a row.
                        jsonObject = null;
                        jsonArray = null;
                        isArray = true;
                    }
                }
                if (!isArray) {
                    // The main object becomes one user row only if it has a "type" key; for
                    // example {"type":"text","text":"hi","image":[{"type":"image","file":"f"}]}
                    // gives a type 1 row and then a type 2 row from the "image" list below.
                    boolean isParser = parserJsonObject(advisoryContent, jsonObject, true);
                    if (isParser) {
                        advisoryContentList.add(advisoryContent);
                    }
                    // The "image" field may be an array of objects or a single object; both shapes
                    // are tried.
                    JsonElement jsonElement = jsonObject.get("image");
                    if (jsonElement != null) {
                        try {
                            // Each element gets its own row with the entry's time and no head
                            // image.
                            JsonArray jsonArray1 = jsonElement.getAsJsonArray();
                            if (jsonArray1 != null && jsonArray1.size() > 0) {
                                for (int j = 0; j < jsonArray1.size(); j++) {
                                    advisoryContent = new AdvisoryContent();
                                    advisoryContent.setTime(content.getCreated_time_ms());
                                    boolean isp = parserJsonObject(advisoryContent, jsonArray1.get(j).getAsJsonObject(), true);
                                    if (isp) {
                                        advisoryContentList.add(advisoryContent);
                                    }
                                }
                            }
                        } catch (Exception e3) {
                        }
                        // An array throws on getAsJsonObject and an object throws on
                        // getAsJsonArray, so at most one of the two shapes adds rows.
                        try {
                            JsonObject jsonObject1 = jsonElement.getAsJsonObject();
                            advisoryContent = new AdvisoryContent();
                            advisoryContent.setTime(content.getCreated_time_ms());
                            boolean isp = parserJsonObject(advisoryContent, jsonObject1, true);
                            if (isp) {
                                advisoryContentList.add(advisoryContent);
                            }
                        } catch (Exception e2) {
                        }
                    }

                    // The "audio" field is read the same way as "image": array of objects or
                    // single object.
                    JsonElement jsonElement2 = jsonObject.get("audio");
                    if (jsonElement2 != null) {
                        try {
                            JsonArray jsonArray1 = jsonElement2.getAsJsonArray();
                            if (jsonArray1 != null && jsonArray1.size() > 0) {
                                for (int j = 0; j < jsonArray1.size(); j++) {
                                    advisoryContent = new AdvisoryContent();
                                    advisoryContent.setTime(content.getCreated_time_ms());
                                    boolean isp = parserJsonObject(advisoryContent, jsonArray1.get(j).getAsJsonObject(), true);
                                    if (isp) {
                                        advisoryContentList.add(advisoryContent);
                                    }
                                }
                            }
                        } catch (Exception e3) {
                        }
                        try {
                            JsonObject jsonObject1 = jsonElement2.getAsJsonObject();
                            advisoryContent = new AdvisoryContent();
                            advisoryContent.setTime(content.getCreated_time_ms());
                            boolean isp = parserJsonObject(advisoryContent, jsonObject1, true);
                            if (isp) {
                                advisoryContentList.add(advisoryContent);
                            }
                        } catch (Exception e2) {
                        }
                    }
                } else if (jsonArray != null) {
                    // A top-level array of user items; each object element becomes its own row.
                    for (int j = 0; j < jsonArray.size(); j++) {
                        advisoryContent = new AdvisoryContent();
                        advisoryContent.setTime(content.getCreated_time_ms());
                        // These rows get the doctor's head image set, unlike the rows built from
                        // an object.
                        advisoryContent.setHead_img(doctorImage);
                        JsonElement element = jsonArray.get(j);
                        if (element == null) {
                            continue;
                        }
                        JsonObject jsonObject1 = element.getAsJsonObject();
                        boolean isParser = parserJsonObject(advisoryContent, jsonObject1, true);
                        if (isParser) {
                            advisoryContentList.add(advisoryContent);
                        }
                    }
                }
            }
        }
        // One refresh after all entries are converted.
        doctorAdvisoryAdapter.notifyDataSetChanged();
        //延迟300毫秒后滚动到最后一条
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only states with the input bar scroll to the end; for example with 10
                        // rows it scrolls to position 9.
                        if (ll_input.getVisibility() == View.VISIBLE) {
                            recyclerView.scrollToPosition(doctorAdvisoryAdapter.getItemCount() - 1);
                        }
                    }
                });
            }
        }, 300);
    }

    /**
     * 解析获取的数据
     *
     * @param content
     * @param jsonObject
     * @param isUser     true：用户；false：医生
     */
    private boolean parserJsonObject(AdvisoryContent content, JsonObject jsonObject, boolean isUser) {
        // Fills one row from an item object and returns false only when "type" is missing; an
        // unknown type returns true with the item type left unchanged.
        JsonElement typeJson = jsonObject.get("type");
        if (typeJson == null) {
            // Sets a text item type even though the row is then dropped by the caller.
            content.setItemType(isUser ? 1 : 4);
            return false;
        }
        // Known types map to item types: text 1 or 4, image 2 or 5, audio 3 or 6, the first for
        // the user and the second for the doctor.
        switch (typeJson.getAsString()) {
            case "text":
                JsonElement textElement = jsonObject.get("text");
                if (textElement != null) {
                    try {
                        // A non-string value throws here and is ignored, leaving the row without
                        // text.
                        String text = textElement.getAsString();
                        content.setText(text);
                    } catch (Exception e) {
                    }
                }
                content.setItemType(isUser ? 1 : 4);
                break;
            case "image":
                // Images and audio both take their address from the "file" key.
                JsonElement imageElement = jsonObject.get("file");
                if (imageElement != null) {
                    try {
                        String image = imageElement.getAsString();
                        content.setImage(image);
                    } catch (Exception e) {
                    }
                }
                content.setItemType(isUser ? 2 : 5);
                break;
            case "audio":
                JsonElement audioElement = jsonObject.get("file");
                if (audioElement != null) {
                    try {
                        String audio = audioElement.getAsString();
                        content.setAudio(audio);
                    } catch (Exception e) {
                    }
                }
                // Types 3 and 6 are the ones the item click listener plays.
                content.setItemType(isUser ? 3 : 6);
                break;
        }
        return true;
    }

    //开始语音播放动画
    public void startVoicePlayAnimation(ImageView imageView, boolean isUser, String audioUrl) {
        // Swaps in the animated icon for the side of the bubble, then starts its animation.
        if (isUser) {
            imageView.setImageResource(R.drawable.view_voice_right_icon);
        } else {
            imageView.setImageResource(R.drawable.view_voice_left_icon);
        }
        // The cast requires both voice icon drawables to be animation lists.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        // Starts loading and playing the audio from its URL or path.
        play(audioUrl, imageView, isUser);
    }

    //停止语音播放动画
    public void stopVoicePlayAnimation(ImageView imageView, boolean isUser) {
        // Stops the animation, sets the idle icon, then stop releases the player and sets the same
        // icon again.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (isUser) {
            imageView.setImageResource(R.drawable.ease_chatto_voice_playing);
        } else {
            imageView.setImageResource(R.drawable.icon_chat_from_voice_playing_f3);
        }
        stop(imageView, isUser);
    }

    @Override
    protected void onDestroy() {
        // Stops the animation and frees a player that is still playing when the screen goes away.
        super.onDestroy();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // A player that has finished or not started is not released here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unregisters before posting, so this screen does not receive the reply event it sends
        // below.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Sends an empty reply event to any other subscribers when this screen closes.
        EventBus.getDefault().post(new Json_DoctorReply());
    }

    protected void stop(ImageView imageView, boolean isUser) {
        // Releases the player only while it is playing and clears the field, so the next play
        // builds a new one.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        if (isUser) {
            imageView.setImageResource(R.drawable.ease_chatto_voice_playing);
        } else {
            imageView.setImageResource(R.drawable.icon_chat_from_voice_playing_f3);
        }
    }

    /**
     * Creates a new player for each play; the previous player, if any, is released first so two
     * never exist at once.
     */
    protected void play(String audioUrl, final ImageView voiceIconView, final boolean isUser) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares in the background; playback begins only in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Uses the field, which holds this same player until another play or stop
                    // replaces it.
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When playback ends, the animation stops and the icon returns to its idle
                    // image.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    if (isUser) {
                        voiceIconView.setImageResource(R.drawable.ease_chatto_voice_playing);
                    } else {
                        voiceIconView.setImageResource(R.drawable.icon_chat_from_voice_playing_f3);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false means the error is not handled here, so MediaPlayer then
                    // calls the completion listener, which resets the icon.
                    return false;
                }
            });
        } catch (Exception e) {
            // Errors such as a bad data source are only printed.
            e.printStackTrace();
        }

    }

    /**
     * 更新评价按钮
     */
    private void updateEvaluateButton() {
        //设置评价按钮的状态
        if ("a".equals(status) || "n".equals(status)) {
            // Only "a" and "n" disable the button; every other value, "error" and "s" included,
            // enables it.
            v_evaluate_1.setBackgroundResource(R.drawable.shape_bg_rectangle_hospital_evaluate_disabled);
            v_evaluate_1.setEnabled(false);
        } else {
            v_evaluate_1.setBackgroundResource(R.drawable.shape_bg_rectangle_hospital_evaluate);
            v_evaluate_1.setEnabled(true);
        }
        // The button text is reset on every update.
        v_evaluate_1.setText(getResources().getString(R.string.hospital_advisory_input_evaluate));
    }

    /**
     * 改变提交建议的状态
     *
     * @param isAdvisory
     */
    private void isAdvisoryView(boolean isAdvisory) {
        // Both branches set the same text; only the enabled state and background change.
        if (isAdvisory) {
            v_evaluate.setEnabled(true);
            v_evaluate.setText(getResources().getString(R.string.hospital_advisory_input_advisory));
            v_evaluate.setBackgroundResource(R.drawable.shape_bg_rectangle_hospital_advisory);
        } else {
            v_evaluate.setEnabled(false);
            v_evaluate.setText(getResources().getString(R.string.hospital_advisory_input_advisory));
            v_evaluate.setBackgroundResource(R.drawable.shape_bg_rectangle_hospital_evaluate_disabled);
        }
    }

    /**
     * 提交问题
     */
    private void submitAdvisory() {
        // Needs text or at least one uploaded image; with empty text and no images only a toast is
        // shown.
        String contentString = et_input.getText().toString();
        if (TextUtils.isEmpty(contentString) && imageList.size() == 0) {
            ToastUtils.with(this).show("请详细描述您的问题后再提交");
            return;
        } else if (imageList.size() == 0 && et_input.getText().length() > 1000) {
            ToastUtils.with(this).show("字数限制1000字");
            return;
        }
        // Joins the URLs with commas; for ["u1","u2"] it builds "u1,u2," and the step below trims
        // it to "u1,u2", while an empty list sends "".
        StringBuilder stringBuilder = new StringBuilder();
        if (imageList != null) {
            for (String url : imageList) {
                stringBuilder.append(url).append(",");
            }

            // Removes the trailing comma once something was appended.
            if (stringBuilder.length() > 0 && stringBuilder.lastIndexOf(",") > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }

        // Dismissed in onFinish of the request.
        progressDialog.show();
        ApiClient.service
                .submit_problem_ing(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone()
                        , problem_id, et_input.getText().toString(), stringBuilder.toString())
                .enqueue(new DefaultCallback<Result<Object>>(this) {
                    @Override
                    public boolean onResultOk(int resultType, Headers headers, Result<Object> entity) {
                        // Reads the input when the reply arrives, adding a type 1 row for it and a
                        // type 2 row for each image so the sent items appear without a reload.
                        if (!TextUtils.isEmpty(et_input.getText().toString())) {
                            AdvisoryContent content1 = new AdvisoryContent();
                            content1.setItemType(1);
                            content1.setText(et_input.getText().toString());
                            content1.setTime(System.currentTimeMillis());
                            doctorAdvisoryAdapter.getData().add(content1);
                        }
                        if (imageList != null && imageList.size() > 0) {
                            for (String img : imageList) {
                                AdvisoryContent content = new AdvisoryContent();
                                content.setItemType(2);
                                content.setImage(img);
                                content.setTime(System.currentTimeMillis());
                                doctorAdvisoryAdapter.getData().add(content);
                            }
                        }
                        doctorAdvisoryAdapter.notifyDataSetChanged();
                        // Scrolls to the row just added.
                        recyclerView.smoothScrollToPosition(doctorAdvisoryAdapter.getItemCount() - 1);
                        // Clearing the text also makes the TextWatcher disable submit.
                        et_input.setText("");
                        // Clears the URLs and their thumbnails so the next submit starts empty.
                        imageList.clear();
                        ll_imgs.removeAllViews();


                        return super.onResultOk(resultType, headers, entity);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.v_add_img)
    public void v_add_img() {
        // Stops new picks once 8 URLs are held.
        if (imageList.size() >= 8) {
            ToastUtils.with(this).show("最多只能上传8张图片");
            return;
        }
        // Opens the gallery for one image with compression on and cropping off; the result arrives
        // in onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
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
     * Called after a successful upload: enables submit, adds the returned URL and redraws the
     * thumbnails.
     */
    private void addView() {
        isAdvisoryView(true);
        imageList.add(imgPath);
        updateListImg(imageList);
    }

    /**
     * Position counter reused by updateListImg as each thumbnail's tag.
     */
    int index = 0;

    private void updateListImg(List<String> imageList) {
        // Thumbnails are rebuilt from the list each time, so tags always match list positions.
        ll_imgs.removeAllViews();
        index = 0;
        for (String s : imageList) {
            //外层布局
            FrameLayout frameLayout = new FrameLayout(this);
            // The tag is the image's position in the list and is read back when it is deleted.
            frameLayout.setTag(index);
            // A 40 dp cell holding a 35 dp thumbnail and a 10 dp cancel mark at the top right.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(com.belnetec.yinkai.utils.DensityUtil.dip2px(this, 40), com.belnetec.yinkai.utils.DensityUtil.dip2px(this, 40));
            params.setMargins(0, 0, 0, 0);
            params.gravity = Gravity.CENTER;
            frameLayout.setLayoutParams(params);

            //图片
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.icon_head_image_default);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(com.belnetec.yinkai.utils.DensityUtil.dip2px(this, 35), com.belnetec.yinkai.utils.DensityUtil.dip2px(this, 35));
            params1.gravity = Gravity.CENTER;
            // Loads the URL with "-thumb" appended, falling back to the default icon on error.
            GlideApp.with(this)
                    .load(s + "-thumb")
                    .placeholder(R.drawable.icon_head_image_default)
                    .error(R.drawable.icon_head_image_default)
                    .into(imageView);
            imageView.setLayoutParams(params1);
            frameLayout.addView(imageView);

            //取消按钮
            ImageView imageViewCancel = new ImageView(this);
            imageViewCancel.setImageResource(R.drawable.icon_add_img_cancel);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(com.belnetec.yinkai.utils.DensityUtil.dip2px(this, 10), com.belnetec.yinkai.utils.DensityUtil.dip2px(this, 10));
            params2.setMargins(0, 0, 0, 0);
            params2.gravity = Gravity.RIGHT;
            imageViewCancel.setLayoutParams(params2);
            frameLayout.addView(imageViewCancel);

            // Tapping a cell asks to delete that image.
            frameLayout.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    AlertDialogUtils.createBuilder(HospitalAdvisoryActivity.this)
                            .setTitle("提示")
                            .setMessage("删除该图片？")
                            .setNegativeButton("确定", new OnAppDialogClickListener() {
                                @Override
                                public void onAppClick(DialogInterface dialog, int which) {
                                    // Casting the tag to int makes remove take a position rather
                                    // than an object.
                                    int index = (int) frameLayout.getTag();
                                    // Removing position 1 of 3 leaves 2 URLs, and the rebuild
                                    // below retags them 0 and 1.
                                    imageList.remove(index);
                                    // With no images left, submit is disabled.
                                    if (imageList.size() == 0) {
                                        isAdvisoryView(false);
                                    }
                                    updateListImg(imageList);
                                }
                            }).setPositiveButton("取消", new OnAppDialogClickListener() {
                        @Override
                        protected void onAppClick(DialogInterface dialog, int which) {
                        }
                    })
                            .show();
                }
            });

            // Advances the tag for the next cell.
            index += 1;
            ll_imgs.addView(frameLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Single selection mode, but the loop handles every returned item.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : images) {
                    LogUtils.i("图片选择结果回调: " + media.getPath());
                    // The original path is replaced by the crop path when cropped and then by the
                    // compressed path when compressed, so the compressed file is uploaded when
                    // present.
                    imgPath = media.getPath(); // 原图
                    if (media.isCut()) {
                        LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                        imgPath = media.getCutPath(); //裁剪图
                    }
                    if (media.isCompressed()) {
                        // 是否压缩过
                        LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                        imgPath = media.getCompressPath();
                    }

                    // Shown for each uploaded image and dismissed in either callback.
                    progressDialog.show();
                    File file = new File(imgPath);
                    // The file goes in the "image" part; token and phone go as separate form
                    // fields from the map.
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
                    RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(HospitalAdvisoryActivity.this).getToken());
                    RequestBody headUrl = RequestBody.create(MediaType.parse("multipart/form-data"), UserShared.with(HospitalAdvisoryActivity.this).getUser().getUserInfo().getPhone());
                    HashMap<String, RequestBody> map = new HashMap<>();
                    map.put("token", type);
                    map.put("phone", headUrl);
                    Call<ResponseBody> call = ApiClient.fileService.upload(map, body);
                    call.enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Gson gson = new Gson();
                            String json = "";
                            try {
                                // A missing body leaves json empty, and the parse below then fails
                                // into the toast.
                                json = response.body() != null ? response.body().string() : "";
                                LogUtils.i("上传成功之后，返回数据:" + json);
                            } catch (IOException e) {
                                LogUtils.i("上传成功之后，返回数据:" + e.getMessage());
                                e.printStackTrace();
                            }
                            try {
                                // Any parse failure, or a result without data, shows the address
                                // toast and adds nothing.
                                Result_update updateResult = gson.fromJson(json, Result_update.class);
                                imgPath = updateResult.getData().getUrl();

                                // Runs only after the URL is set, so imageList receives the server
                                // URL, not the local path.
                                addView();

                                LogUtils.i("上传成功之后，图片url:" + imgPath);
                            } catch (Exception e) {
                                ToastUtils.with(HospitalAdvisoryActivity.this).show("图片地址异常");
                            }

                            // Logged after a failed parse too, with whatever imgPath then holds.
                            LogUtils.i("上传成功之后，图片url:" + imgPath);

                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            LogUtils.i("Upload error:" + t.getMessage());
                            ToastUtils.with(HospitalAdvisoryActivity.this).show("上传失败");
                            // Clears the path so it is not reused after a failed upload.
                            imgPath = "";
                            progressDialog.dismiss();
                        }
                    });

                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback when the screen is no longer visible, resetting the icon of the row last
        // started.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            if (currentPlayView != null) {
                stopVoicePlayAnimation(currentPlayView, isUser);
            }
        }

    }


    //用EventBus处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Json_DoctorReply json_doctorReply) {
        LogUtils.i("收到了通知，现在开始刷新页面。。。。");
        // Only replies for this problem reload the page; others are ignored.
        if (this.problem_id.equals(json_doctorReply.getProblem_id())) {
            // Reloads without the dialog, clears notifications and marks the problem viewed for a
            // logged-in user.
            loadData(false);
            // 清空所有通知
            JPushInterface.clearAllNotifications(this);
            //标记已查看
            if (UserShared.with(this).isLogin()) {
                ApiClient.service
                        .my_problem_view(UserShared.with(HospitalAdvisoryActivity.this).getToken(), UserShared.with(HospitalAdvisoryActivity.this).getUser().getUserInfo().getPhone(), json_doctorReply.getProblem_id())
                        .enqueue(new DefaultCallback<Result<Object>>(this) {
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event1(Event_FinishMarkActivity event_finishMarkActivity) {
        // A finish event sent from the rating flow closes this screen.
        finish();
    }
}
