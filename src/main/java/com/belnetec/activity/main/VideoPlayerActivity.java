/*
 * Plays one forum video post at the top of the screen and shows the thread's web page below it,
 * together with the author's profile, a follow button, a like counter, sharing and replies.
 * initVariables reads the intent extras and builds the page URLs. It must run before initViews,
 * because init and initWebView read the fields it sets. loadData then starts playback and asks the
 * server whether the post is already liked. Replies make a round trip: the page calls the
 * setEditVisible bridge, the handler stores its callback together with cid and is_reply, the reply
 * dialog calls commit, and commitReply posts the comment and sends the new comment back to the
 * page as JSON through that stored callback. The follow, like and reply requests all share one
 * progressDialog, showing it when they start and dismissing it when they finish.
 */
package com.belnetec.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SnackbarUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sina.weibo.sdk.api.TextObject;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.ForumLookupInfo;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_Share_Ok;
import com.belnetec.entity.json.Json_EditVisible;
import com.belnetec.entity.json.Json_setEditVisible;
import com.belnetec.fragment.BridgeX5WebFragment;
import com.belnetec.fragment.EditTextWebDialog;
import com.belnetec.fragment.ShareDialogFragment;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.MyTxVideoPlayerController;
import com.belnetec.utils.ThreadManager;
import com.belnetec.yinkai.fragment.BridgeWebFragment;
import com.belnetec.yinkai.utils.ActivityUtils;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.BridgeHandler;
import com.pelritix.androidlib.widget.com.github.lzyzsd.jsbridge.CallBackFunction;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Implements IShare so the share dialog's QQ, Qzone and Weibo buttons call back into this
 * activity, and IEditTextDialog so the reply dialog's commit reaches commitReply.
 */
public class VideoPlayerActivity extends AppBaseActivity implements
        ShareDialogFragment.IShare, EditTextWebDialog.IEditTextDialog {
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;

    /**
     * Hosts the thread page in the fl_webView container; it is created in initWebView and carries
     * the setEditVisible bridge handler.
     */
    private BridgeX5WebFragment webFragment;
    /**
     * url is shareUrl plus the phone and token query and is what the web view loads. imgs arrives
     * as a comma-separated list, and init cuts it down to its first entry, which then serves as
     * the share image.
     */
    private String url,videoUrl,title,pid,imgs;
    /**
     * The same thread address without credentials, so it is the one handed to the share targets.
     */
    private String shareUrl;
    private int click,reply;
    private long data;
    /**
     * Like count shown in tv_dz; ll_dz adds or subtracts one locally after each toggle instead of
     * reloading it from the server.
     */
    private int good_count;

    @BindView(R.id.ll_root)
    View ll_root;
    @BindView(R.id.ll_user_info)
    View ll_user_info;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.level_image)
    ImageView level_image;
    @BindView(R.id.iv_identity)
    ImageView iv_identity;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_read_count)
    TextView tv_read_count;
    @BindView(R.id.tv_review_count)
    TextView tv_review_count;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_dz)
    ImageView iv_dz;
    @BindView(R.id.tv_dz)
    TextView tv_dz;
    private Tencent tencent;
    /**
     * Whether the current user has liked the post; loadData sets it from is_good_post and ll_dz
     * flips it.
     */
    private boolean isDz = false;
    /**
     * header_show is 1 whenever extras exist and stays 0 otherwise, which hides the author block.
     * user_level picks one of nine level icons and forum_title picks a badge.
     */
    private int header_show,user_level,forum_title;
    private String head_img,user_id,user_name;
    /**
     * Set from post_lookup on load and flipped after each successful follow request.
     */
    private boolean isFocus;//是否关注

    @Override
    protected void initVariables() {
        // Every field is read only when an extras bundle exists; without one the strings stay null
        // and the numbers stay 0.
        if (getIntent().getExtras() != null) {
            videoUrl = getIntent().getExtras().getString("videoUrl");
            title = getIntent().getExtras().getString("title");
            pid = getIntent().getExtras().getString("pid");
            click = getIntent().getExtras().getInt("click");
            reply = getIntent().getExtras().getInt("reply");
            data = getIntent().getExtras().getLong("data");//单位是 s
            imgs = getIntent().getExtras().getString("imgs");

            good_count = getIntent().getExtras().getInt("good_count");

            // Forced to 1, so the author block is always shown when the activity is opened with
            // extras.
            header_show = 1;

            head_img = getIntent().getExtras().getString("head_img");
            user_name = getIntent().getExtras().getString("user_name");
            user_id = getIntent().getExtras().getString("user_id");
            // A missing level defaults to 1 and a missing forum_title to 0, and 0 maps to no badge
            // in init.
            user_level = getIntent().getExtras().getInt("user_level",1);
            forum_title = getIntent().getExtras().getInt("forum_title",0);//身份
        }
        // A null or empty title is replaced by the app name so that Html.fromHtml and the share
        // dialog always receive text.
        if(TextUtils.isEmpty(title)){
            title = getResources().getString(R.string.app_internal_title_name);
        }
        // Built from pid only, so it can be shared without exposing the user's phone or token.
        shareUrl = "http://app.sample-forum.example/forum/thread/id/" + pid;
        // Appends the stored phone and token as query parameters so the loaded page can identify
        // the user.
        url = shareUrl + "?phone=" + UserShared.with(this).getUser().getUserInfo().getPhone() + "&token=" + UserShared.with(this).getToken();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be inflated before ButterKnife.bind, and binding must happen before
        // init, because init writes to the bound views.
        setContentView(R.layout.activity_video_player);
        setImmersiveStatusBar(false,getResources().getColor(R.color.transparent),null);
        ButterKnife.bind(this);

        init();

        initWebView();

        // Created after init and initWebView; the listeners set up there only touch it later, on a
        // click or when a response arrives.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(true);

    }

    @Override
    protected void loadData() {
        // Starts the player that init configured, passing a start position.
        mNiceVideoPlayer.start(1L);//从指定位置开始播放

        // The like state is queried only for a logged-in user; otherwise isDz stays false and
        // iv_dz keeps its layout icon.
        if(UserShared.with(this).isLogin()){
            ApiClient.service.is_good_post(pid,UserShared.with(this).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<Integer>>(this){
                @Override
                public boolean onResultOk(int statusCode, Headers headers, Result<Integer> result) {
                    // Only a value of 1 marks the post as liked; any other value leaves isDz false
                    // and the icon unchanged.
                    if(1 == result.getData()){//已点赞
                        isDz = true;
                        GlideApp.with(VideoPlayerActivity.this).load(R.drawable.icon_video_dz).into(iv_dz);
                    }
                    return super.onResultOk(statusCode, headers, result);
                }
            });
        }
    }

    private void init() {
        ViewGroup.LayoutParams mLayoutParams = mNiceVideoPlayer.getLayoutParams();
        // Sets a 16:9 height from the screen width. The division happens first in integer math, so
        // a width of 1080 gives 1080 / 16 = 67, and 67 * 9 = 603 px.
        mLayoutParams.height = getCenterPoint().x / 16 * 9;
        mNiceVideoPlayer.setLayoutParams(mLayoutParams);

        //默认单例模式
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(mNiceVideoPlayer);

        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        // Gives the video address to the player with no extra request headers.
        mNiceVideoPlayer.setUp(videoUrl, null);
        MyTxVideoPlayerController controller = new MyTxVideoPlayerController(this);

        controller.imageView().setImageResource(R.drawable.icon_head_image_default);
        controller.setTitle("");
        // Glide loads the same default image set one line above, with img_default shown as a
        // placeholder while it loads.
        GlideApp.with(this).load(R.drawable.icon_head_image_default).placeholder(R.drawable.img_default).into(controller.imageView());
        mNiceVideoPlayer.setController(controller);

        //视频标题等
        tv_title.setText(Html.fromHtml(title));
        tv_read_count.setText(String.valueOf(click));
        tv_review_count.setText(String.valueOf(reply));
        // The timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds
        // DateTime expects, then formatted as month-day in the default time zone.
        tv_date.setText(new DateTime(data * 1000).toString("MM-dd"));
        tv_dz.setText(String.valueOf(good_count));
        // Keeps only the first image. For example, "a.jpg,b.jpg" becomes "a.jpg". For the input
        // ",", split returns an empty array, so the length check leaves imgs unchanged.
        if(!TextUtils.isEmpty(imgs)){
            try {
                String[] imgs_array = imgs.split(",");
                if(imgs_array.length > 0){
                    imgs = imgs_array[0];
                }
            }catch (Exception e){

            }
        }


        //用户信息设置
        if(header_show == 1){
            ll_user_info.setVisibility(View.VISIBLE);
            GlideApp.with(this).load(head_img).placeholder(R.drawable.icon_head).circleCrop().into(iv_user_head);
            tv_user_name.setText(user_name);
            tv_focus.setOnClickListener(new OnAppClickListener() {
                @Override
                protected void onAppClick(View v) {
                    // A logged-out user is sent to the login screen with argument 0 and no follow
                    // request is made.
                    if(!UserShared.with(VideoPlayerActivity.this).isLogin()){
                        LoginActivity.startActivity(VideoPlayerActivity.this,0);
                        return;
                    }
                    progressDialog.show();
                    ApiClient.service.user_follow(UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getPhone(),
                            UserShared.with(VideoPlayerActivity.this).getToken(),
                            user_id).enqueue(new DefaultCallback<Result<Object>>(VideoPlayerActivity.this){
                        @Override
                        public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                            // The endpoint is treated as a toggle: on code 1 the local flag flips
                            // and the button switches between its followed and unfollowed look,
                            // and any other code leaves both as they are.
                            if(result.getCode() == 1){

                                isFocus = !isFocus;
                                if(isFocus){
                                    tv_focus.setTextColor(getResources().getColor(R.color.white));
                                    tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line_un));
                                    tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join_already));
                                }else{
                                    tv_focus.setTextColor(getResources().getColor(R.color.colorPrimary));
                                    tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line));
                                    tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join));
                                }
                            }

                            return super.onResultOk(statusCode, headers, result);
                        }

                        @Override
                        public void onFinish() {
                            // Dismisses the shared dialog however the request ends, so a failed
                            // follow does not leave it on screen.
                            progressDialog.dismiss();
                        }
                    });

                }
            });

            // Fetches whether the user already follows the author; this happens only when logged
            // in, so otherwise the button keeps its layout state and isFocus stays false.
            if(UserShared.with(this).isLogin()){
                ApiClient.service.post_lookup(
                        UserShared.with(this).getToken(),
                        UserShared.with(this).getUser().getUserInfo().getPhone(),
                        pid,user_id).enqueue(new DefaultCallback<Result<ForumLookupInfo>>(this){
                    @Override
                    public boolean onResultOk(int statusCode, Headers headers, Result<ForumLookupInfo> result) {
                        if(result.getData() != null){
                            // Any follow value above 0 counts as following, so the button starts
                            // in its followed look.
                            if(result.getData().getFollow() > 0){
                                isFocus = true;
                                tv_focus.setTextColor(getResources().getColor(R.color.white));
                                tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line_un));
                                tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join_already));
                            }else{
                                isFocus = false;
                                tv_focus.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tv_focus.setBackground(getResources().getDrawable(R.drawable.shape_bg_round_pink_line));
                                tv_focus.setText(getResources().getString(R.string.lucky_circle_hot_join));
                            }
                        }
                        return super.onResultOk(statusCode, headers, result);
                    }
                });
            }

            // Starts at the level-1 icon so that any value outside 1 to 9, such as 0 or 12, still
            // shows an icon.
            int level = R.drawable.lv1icon_2x;
            switch (user_level) {
                case 1:
                    level = R.drawable.lv1icon_2x;
                    break;
                case 2:
                    level = R.drawable.lv2icon_2x;
                    break;
                case 3:
                    level = R.drawable.lv3icon_2x;
                    break;
                case 4:
                    level = R.drawable.lv4icon_2x;
                    break;
                case 5:
                    level = R.drawable.lv5icon_2x;
                    break;
                case 6:
                    level = R.drawable.lv6icon_2x;
                    break;
                case 7:
                    level = R.drawable.lv7icon_2x;
                    break;
                case 8:
                    level = R.drawable.lv8icon_2x;
                    break;
                case 9:
                    level = R.drawable.lv9icon_2x;
                    break;
            }
            // Falls back to the level-1 icon both while loading and if loading fails.
            GlideApp.with(this).load(level).placeholder(R.drawable.lv1icon_2x).error(R.drawable.lv1icon_2x).centerCrop().into(level_image);

            // Values 1 to 3 show the matching badge; anything else, including the default 0, hides
            // the view.
            switch (forum_title) {
                case 1:
                    iv_identity.setVisibility(View.VISIBLE);
                    iv_identity.setImageResource(R.drawable.icon_master_1);
                    break;
                case 2:
                    iv_identity.setVisibility(View.VISIBLE);
                    iv_identity.setImageResource(R.drawable.icon_master_2);
                    break;
                case 3:
                    iv_identity.setVisibility(View.VISIBLE);
                    iv_identity.setImageResource(R.drawable.icon_master_3);
                    break;
                default:
                    iv_identity.setVisibility(View.GONE);
                    break;
            }
        }else{
            ll_user_info.setVisibility(View.GONE);
        }

    }

    private void initWebView(){

        LogUtils.i("HotCircleFragment pid = " + pid);
        // A null url is replaced by an empty string so that URLDecoder.decode never receives null.
        if(TextUtils.isEmpty(url)){
            url = "";
        }
        try {
            // Decodes the address once as UTF-8 before loading it, so an escape such as %3D
            // becomes "=".
            url = URLDecoder.decode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A new fragment is created on every call and swapped into fl_webView at the end of this
        // method.
        webFragment = new BridgeX5WebFragment();
        webFragment.setLoadFinishCallback(new BridgeWebFragment.LoadFinishCallback() {
            @Override
            public void onLoadFinished(WebView view) {
                // Registered only after the page finishes loading, so that the page's
                // setEditVisible call opens the native reply dialog.
                webFragment.registerFunc("setEditVisible", new BridgeHandler() {
                    @Override
                    public void handler(String s, CallBackFunction callBackFunction) {
                        // Stored before the input is parsed, so commitReply can later answer this
                        // call even though the dialog opens asynchronously.
                        CallBackFunction_SetEditVisible = callBackFunction;
                        LogUtils.i("Web Js 参数： " + s);
                        Json_setEditVisible data = null;
                        try {
                            // Unparseable JSON is treated like a null result: a toast is shown and
                            // no dialog opens.
                            data = new GsonBuilder().create().fromJson(s, Json_setEditVisible.class);
                        } catch (Exception e) {
                            data = null;
                        }
                        if (data == null) {
                            ToastUtils.with(VideoPlayerActivity.this).show("参数异常");
                            return;
                        }
                        // Overwrites pid with the page's value, so the reply, like and share calls
                        // that follow use that post id.
                        pid = data.getPid();
                        // Returns early if a reply dialog with this tag is already showing, so
                        // repeated page calls cannot stack dialogs.
                        if (VideoPlayerActivity.this.getSupportFragmentManager().findFragmentByTag("editWebText") != null) {
                            return;
                        }
                        // An empty cid means a reply to the thread starter, sent with is_reply 0.
                        // Otherwise the reply targets comment cid with is_reply 1, and the dialog
                        // names that comment's user.
                        if (TextUtils.isEmpty(data.getCid())) {
                            cid = "";
                            is_reply = 0;
                            EditTextWebDialog.newInstance(0, "回复:楼主").show(VideoPlayerActivity.this.getSupportFragmentManager(), "editWebText");
                        } else {
                            cid = data.getCid();
                            is_reply = 1;
                            EditTextWebDialog.newInstance(0, "回复:" + data.getUname(), false).show(VideoPlayerActivity.this.getSupportFragmentManager(), "editWebText");
                        }
                    }
                });
            }
        });
        final Bundle bundle = new Bundle();
        // The fragment reads the address to load from the Extras_URL argument.
        bundle.putString("Extras_URL", url);
        webFragment.setArguments(bundle);

        webFragment.setLoadFinishCallback(new BridgeWebFragment.LoadFinishCallback() {
            @Override
            public void onLoadFinished(WebView view) {
                webFragment.registerFunc("setEditVisible", new BridgeHandler() {
                    @Override
                    public void handler(String s, CallBackFunction callBackFunction) {
                        CallBackFunction_SetEditVisible = callBackFunction;
                        LogUtils.i("Web Js 参数： " + s);
                        Json_setEditVisible data = null;
                        try {
                            data = new GsonBuilder().create().fromJson(s, Json_setEditVisible.class);
                        } catch (Exception e) {
                            data = null;
                        }
                        if (data == null) {
                            ToastUtils.with(VideoPlayerActivity.this).show("参数异常");
                            return;
                        }
                        pid = data.getPid();
                        if (VideoPlayerActivity.this.getSupportFragmentManager().findFragmentByTag("editWebText") != null) {
                            return;
                        }
                        if (TextUtils.isEmpty(data.getCid())) {
                            cid = "";
                            is_reply = 0;
                            EditTextWebDialog.newInstance(0, "回复:楼主").show(VideoPlayerActivity.this.getSupportFragmentManager(), "editWebText");
                        } else {
                            cid = data.getCid();
                            is_reply = 1;
                            EditTextWebDialog.newInstance(0, "回复:" + data.getUname(), false).show(VideoPlayerActivity.this.getSupportFragmentManager(), "editWebText");
                        }
                    }
                });
            }
        });
        // Places the fragment into the fl_webView container, replacing any fragment already there.
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),webFragment,R.id.fl_webView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Long lk = System.currentTimeMillis();
        // Pauses and then releases the manager's current player, which init set to this one, each
        // time the activity leaves the foreground; the elapsed time is logged.
        mNiceVideoPlayer.pause();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        LogUtils.i("当前播放器状态:（onPause耗时）" + (System.currentTimeMillis() - lk));
    }

    @Override
    protected void onDestroy() {
        // Only logs the player's state flags here; the player is released in onPause.
        super.onDestroy();

        LogUtils.i("当前播放器状态:");
        if(mNiceVideoPlayer != null){
            LogUtils.i("当前播放器状态:（isPlaying）" + mNiceVideoPlayer.isPlaying());
            LogUtils.i("当前播放器状态:（isBufferingPaused）" + mNiceVideoPlayer.isBufferingPaused());
            LogUtils.i("当前播放器状态:（Idle）" + mNiceVideoPlayer.isIdle());
            LogUtils.i("当前播放器状态:（isPaused）" + mNiceVideoPlayer.isPaused());
        }

    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first, and when it returns true the activity
        // stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * 获取屏幕尺寸
     * @return
     */
    private Point getCenterPoint() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // Fills the point with the display size in pixels; init uses x as the screen width.
        wm.getDefaultDisplay().getSize(point);
        return point;
    }

    @OnClick(R.id.iv_share)
    public void iv_share(){
        // Shares the credential-free address and passes the title as both the title and the
        // content.
        showShareDialog(shareUrl,title,title);
    }

    @OnClick(R.id.iv_back)
    public void iv_back(){
        finish();
    }

    /**
     * 显示分享框
     * @param url
     * @param title
     * @param content
     */
    private void showShareDialog(String url,String title,String content){
        // A null or empty title falls back to the app name before it is shortened.
        if(TextUtils.isEmpty(title)){
            title = getResources().getString(R.string.app_internal_title_name);
        }
        if(TextUtils.isEmpty(content)){
            content = "";
        }else{
            content = content.trim();
        }
        // A title longer than 20 characters is cut to its first 10 plus "...", so a 25-character
        // title becomes 13 characters.
        if(!TextUtils.isEmpty(title) && title.length() > 20){
            title = title.substring(0,10) + "...";
        }
        // Content longer than 20 characters keeps its first 20 plus "...", so 25 characters become
        // 23. Content that is blank after trimming falls back to the app name below.
        if(!TextUtils.isEmpty(content) && content.length() > 20){
            content = content.substring(0,20) + "...";
        }
        if(TextUtils.isEmpty(content)){
            content = getResources().getString(R.string.app_internal_title_name);
        }

        // Uses a default icon address when no post image is left after init; otherwise the first
        // post image.
        ShareDialogFragment.newInstance(url,TextUtils.isEmpty(imgs) ? "http://www.sample-forum.example/images/AppIconlogo.png" : imgs,title,content,"")
                .show(getSupportFragmentManager(),"shareDialog");
    }

    @Override
    public void onClickQQ(String url, String title, String content, String img) {
        shareToQQ(url,title,content,img);
    }

    @Override
    public void onClickQZone(String url, String title, String content, String img) {
        shareToQZone(url,title,content,img);
    }

    @Override
    public void onClickWeibo(String url, String title, String content, String img) {
        // Only shows a toast; nothing is shared to Weibo.
        com.blankj.utilcode.util.ToastUtils.showLong("暂停使用");
    }

    /**
     * Shared by the QQ and Qzone shares and by onActivityResult. A completed share posts
     * Event_Share_Ok with value 2, which Event_Share_Ok in this class shows as a snackbar. A
     * cancel shows a toast, and errors show nothing.
     */
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.with(VideoPlayerActivity.this).show("分享已取消");
        }

        @Override
        public void onComplete(Object arg0) {
            EventBus.getDefault().post(new Event_Share_Ok(2));
        }

        @Override
        public void onError(UiError arg0) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Tencent SDK gets the result before super, and share results returned under
        // REQUEST_API are routed to qZoneShareListener.
        Tencent.onActivityResultData(requestCode,resultCode,data,null);
        if(requestCode == Constants.REQUEST_API) {
            if(resultCode == Constants.REQUEST_QQ_SHARE ||
                    resultCode == Constants.REQUEST_QZONE_SHARE ||
                    resultCode == Constants.REQUEST_OLD_SHARE) {
                Tencent.handleResultData(data, qZoneShareListener);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 666 with RESULT_OK and data, a snackbar is shown 300 ms later using the
        // returned coin and exp values. For example, coin 5 and exp 0 gives the gold-coin message
        // with +5, and both at zero gives the plain success message.
        if(resultCode == RESULT_OK && requestCode == 666){
            if(data != null){
                ll_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int coin = data.getIntExtra("coin",0);
                        int exp = data.getIntExtra("exp",0);
                        if(coin == 0 && exp == 0){
                            SnackbarUtils.with(ll_root).setMessage("发布成功").show();
                        }else if (coin != 0 && exp == 0) {
                            SnackbarUtils.with(ll_root).setMessage("发布成功，金币+" + coin).show();
                        }else if (coin == 0 && exp != 0) {
                            SnackbarUtils.with(ll_root).setMessage("发布成功，经验+" + exp).show();
                        }else {
                            SnackbarUtils.with(ll_root).setMessage("发布成功，好孕币+" + coin + "，经验+" + exp).show();
                        }
                    }
                },300);

            }
        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ(final String targetUrl,final String title,final String summary,final String iconUrl){
        final Bundle params = new Bundle();
        // Uses the default QQ share type, with title, summary, target link and one network image
        // address.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);// 标题
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);// 摘要
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);// 内容地址
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, iconUrl);// 网络图片地址
        params.putString("cflag", "其它附加功能");

        //分享需在主线程中执行
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if(tencent == null){
                    // Created lazily on the main thread and then reused; it is built with the
                    // application context so the instance does not hold this activity.
                    tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",VideoPlayerActivity.this.getApplicationContext());
                }
                tencent.shareToQQ(VideoPlayerActivity.this, params, qZoneShareListener);
            }
        });

    }

    /**
     * 分享到空间
     * @param targetUrl
     * @param title
     * @param summary
     * @param iconUrl
     */
    private void shareToQZone(final String targetUrl,final String title,final String summary,final String iconUrl) {
        final Bundle params = new Bundle();
        // Uses the Qzone image-and-text type, which takes its images as a list, here holding the
        // single icon address.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);// 标题

        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);// 摘要
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);// 内容地址
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(iconUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);// 图片地址

        //分享需在主线程中执行
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if(tencent == null){
                    tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",VideoPlayerActivity.this.getApplicationContext());
                }
                tencent.shareToQzone(VideoPlayerActivity.this, params, qZoneShareListener);
            }
        });

    }


    private Bitmap drawableToBitmap(Drawable drawable) {

        int width = drawable.getIntrinsicWidth();   //取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        // Opaque drawables use RGB_565 at 2 bytes per pixel and others ARGB_8888 at 4, so a
        // 100x100 opaque drawable needs 20000 bytes instead of 40000. The drawable must report a
        // positive intrinsic size, since createBitmap rejects non-positive dimensions.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);  //创建对应 bitmap

        Canvas canvas = new Canvas(bitmap);    //创建对应 bitmap 的画布

        // Setting bounds to the full bitmap makes draw fill the whole canvas rather than the
        // drawable's previous bounds.
        drawable.setBounds(0, 0, width, height);

        drawable.draw(canvas);     //把 drawable 内容画到画布中

        return bitmap;

    }

    /**
     * 创建微博分享文本对象
     * @param title 标题
     * @param content 内容
     * @param url 链接
     * @return
     */
    private TextObject getWeiboTextObj(String title, String content,String url) {
        TextObject textObject = new TextObject();
        // Joins the title, a Chinese full stop, the content and the link with no separators, so
        // "A", "B" and "u" give "A。Bu".
        textObject.text = title + "。" + content + url;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }


    /**
     * Holds the page's setEditVisible callback. cid and is_reply are also set by the bridge
     * handler and read when a reply is committed.
     */
    private CallBackFunction CallBackFunction_SetEditVisible;
    private String cid;
    private int is_reply;
    private ProgressDialog progressDialog;

    /**
     * 评论确定
     */
    private void commitReply(String commentId, final String content, final String imgs) {
        // Sends the comment for the current pid using the is_reply and comment id chosen by the
        // bridge handler, with the dialog open until onFinish.
        progressDialog.show();

        ApiClient.service.add_comment(
                UserShared.with(this).getToken(),
                UserShared.with(this).getUser().getUserInfo().getPhone(),
                pid, is_reply, commentId, content, imgs).enqueue(new DefaultCallback<Result<Object>>(this){
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                // Only on code 1, and only if the page has called setEditVisible, is the new
                // comment sent back to the page, filled with the current user's profile so the
                // page can render it.
                if(1 == result.getCode()){

                    if (CallBackFunction_SetEditVisible != null) {
                        Json_EditVisible data = new Json_EditVisible();
                        data.setContent(content);
                        data.setPicture_urls(imgs);
                        data.setHeaderImg(UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getHead_img());
                        data.setTalentshow("" + UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getForum_title());
                        data.setLevel("" + UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getUser_level());
                        // Milliseconds divided by 1000 give the timeline in seconds, the same unit
                        // as the data extra.
                        data.setTimeline("" + System.currentTimeMillis() / 1000);
                        data.setState(UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getUser_progress());
                        data.setUsername(UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getUser_name());
                        try {
                            // Any exception from the bridge callback is dropped, so a failed page
                            // callback does not affect the posted comment.
                            CallBackFunction_SetEditVisible.onCallBack(new Gson().toJson(data, Json_EditVisible.class));
                        } catch (Exception e) {
                        }
                    }
                }
                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });

    }

    @Override
    public void commit(int share_id, String content, String pictureUrls) {
        // Only share_id 0, which is the value both reply dialogs are created with, triggers a
        // reply; other ids are ignored.
        if (0 == share_id) {//回复
            commitReply(cid, content, pictureUrls);
        }
    }

    /**
     * Runs on the main thread because it touches ll_root to show the snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_Share_Ok event) {
        SnackbarUtils.with(ll_root).setMessage("分享成功~").showSuccess();
    }

    /**
     * 帖子点赞
     */
    @OnClick(R.id.ll_dz)
    public void ll_dz(){
        // A logged-out user is sent to login instead of toggling the like.
        if(!UserShared.with(VideoPlayerActivity.this).isLogin()){
            LoginActivity.startActivity(VideoPlayerActivity.this,0);
            return;
        }
        progressDialog.show();

        ApiClient.service.good_post(pid,UserShared.with(VideoPlayerActivity.this).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<Object>>(VideoPlayerActivity.this){
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Object> result) {
                // The endpoint is treated as a toggle: every response reaching onResultOk flips
                // isDz and moves the count by one, so 12 becomes 13 on a like and goes back to 12
                // on an unlike.
                isDz = !isDz;
                if(isDz){
                    good_count ++;
                }else{
                    good_count --;
                }
                tv_dz.setText(String.valueOf(good_count));
                GlideApp.with(VideoPlayerActivity.this).load(isDz ? R.drawable.icon_video_dz : R.drawable.icon_video_dz_un).into(iv_dz);

                return super.onResultOk(statusCode, headers, result);
            }

            @Override
            public void onFinish() {
                // Keeps the base onFinish behaviour and then dismisses the shared dialog.
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_user_head,R.id.tv_user_name})
    public void goUserInfo(){
        // Opens the author's profile by class name and passes user_id under the UserId extra.
        navigateTo("com.belnetec.activity.main.UserInfoActivity",new Intent().putExtra("UserId",user_id));
    }
}
