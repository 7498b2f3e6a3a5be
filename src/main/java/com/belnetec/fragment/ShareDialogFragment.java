/*
 * Shows a bottom sheet of share buttons for one page. newInstance packs url, image url, title and
 * description into the arguments, onCreate copies them into fields, and onActivityCreated wires
 * the buttons. The three WX buttons run wx_share, which loads a 50x50 thumbnail on a worker thread
 * and sends a SendMessageToWX request from the UI thread. The other three buttons hand the same
 * values to the hosting activity through IShare and dismiss. A Tencent instance is made in
 * onActivityCreated and released in onDestroy, and the private QQ helpers build a Bundle and post
 * the SDK call through ThreadManager's main handler.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.FutureTarget;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belnetec.R;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.utils.ThreadManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ShareDialogFragment extends BottomSheetDialogFragment{

    @BindView(R.id.tv_pyq)
    TextView tv_pyq;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_sc)
    TextView tv_sc;

    @BindView(R.id.tv_qq)
    TextView tv_qq;
    @BindView(R.id.tv_qq_zone)
    TextView tv_qq_zone;
    @BindView(R.id.tv_sina)
    TextView tv_sina;

    /**
     * Filled from the arguments in onCreate; it stays null when no arguments were set.
     */
    private String url;
    private String imageUrl;
    private String title;
    private String description;

    public static final String ARGS_TYPE = "type";

    public static final String ARGS_TOTYPE = "to_type";

    public static final String ARGS_URL = "url";

    private int type;
    private int to_type;

    /**
     * Non-cancelable dialog shown while wx_share prepares the thumbnail.
     */
    private ProgressDialog progressDialog;

    public static final String ARGS_IMAGEURL = "imageUrl";
    public static final String ARGS_TITLE = "title";
    public static final String ARGS_DESCRIPTION = "description";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Routes the link through a fixed share host. First "?" is appended. Then, for any type other
     * than exactly "url" (including null or empty), the result is URL-encoded and passed as that
     * host's url parameter. For example, url "a/b" becomes "a/b?", which encodes to "a%2Fb%3F";
     * with type "url" it stays "a/b?".
     */
    public static ShareDialogFragment newInstance(String url, String imageUrl, String title, String description, String type) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();


        String share_url = url + "?";

        if (TextUtils.isEmpty(type) || !"url".equals(type)) {
            try {
                share_url = "http://app.share-host.example?url=" + URLEncoder.encode(share_url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

                share_url = "http://app.share-host.example?url=" + share_url;
            }
        }


        args.putString(ARGS_IMAGEURL,imageUrl);

        args.putString(ARGS_URL, share_url);
        args.putString(ARGS_TITLE,title);
        args.putString(ARGS_DESCRIPTION,description);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores url exactly as given, with no "?" and no redirect.
     */
    public static ShareDialogFragment newInstance(String url, String imageUrl, String title, String description) {
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARGS_IMAGEURL,imageUrl);

        args.putString(ARGS_URL, url);
        args.putString(ARGS_TITLE,title);
        args.putString(ARGS_DESCRIPTION,description);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null and are passed on as null.
        if (getArguments() != null) {
            url = getArguments().getString(ARGS_URL);
            imageUrl = getArguments().getString(ARGS_IMAGEURL);
            title = getArguments().getString(ARGS_TITLE);
            description = getArguments().getString(ARGS_DESCRIPTION);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here because wx_share shows it before the thumbnail load and dismisses it after
        // the send.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);//加载进度对话框不可取消

        tv_wx.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                // The three WX buttons differ only in scene: chat session, timeline and favorites.
                wx_share(url,imageUrl, SendMessageToWX.Req.WXSceneSession,title,description);
            }
        });
        tv_pyq.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                wx_share(url,imageUrl, SendMessageToWX.Req.WXSceneTimeline,title,description);
            }
        });
        tv_sc.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                wx_share(url,imageUrl, SendMessageToWX.Req.WXSceneFavorite,title,description);
            }
        });
        // This and the next two buttons forward url, title, description and image url to the
        // hosting activity, then dismiss the sheet. The activity must implement IShare, or the
        // cast throws ClassCastException.
        tv_qq.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                ((IShare)getActivity()).onClickQQ(url,title,description,imageUrl);
                dismiss();
            }
        });
        tv_qq_zone.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                ((IShare)getActivity()).onClickQZone(url,title,description,imageUrl);
                dismiss();
            }
        });
        tv_sina.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View view) {
                ((IShare)getActivity()).onClickWeibo(url,title,description,imageUrl);
                dismiss();
            }
        });
        // Created once the activity exists; the QQ helpers use it, and onDestroy releases it.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",getActivity().getApplicationContext());
    }

    /**
     * Builds the web-page message on the calling thread. A worker thread then fetches the
     * thumbnail, and a UI-thread Runnable sends the request. The type parameter is the target
     * scene and shadows the type field.
     */
    private void wx_share(String url,String iamgeUrl,int type,String title,String description) {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // Shown before the worker starts and dismissed only from the UI-thread Runnable.
        progressDialog.show();
        // The worker thread uses the activity the share started in, as the fragment may be gone
        // from it by the time the thumbnail is ready.
        final Activity activity = getActivity();
        // submit starts an asynchronous 50x50 load with the launcher icon as placeholder. Its get
        // blocks, so it is only waited on inside the worker thread.
        final FutureTarget<Drawable> submit = GlideApp.with(activity).load(iamgeUrl).placeholder(R.mipmap.ic_launcher).submit(50,50);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp;
                try {
                    // Waits at most 5 seconds. A timeout, a load failure or any exception while
                    // converting falls to the catch block, which uses the launcher icon instead.
                    Drawable drawable = submit.get(5,TimeUnit.SECONDS);
                    bmp = drawableToBitmap(drawable);
                    Bitmap thumbBmp = bmp;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Compressed as JPEG at quality 100; thumbData carries these bytes, not the
                    // Bitmap itself.
                    thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                    msg.thumbData = baos.toByteArray();
                } catch (Exception e) {
                    // 网络图片加载失败时使用应用图标作为缩略图
                    bmp  = drawableToBitmap(activity.getResources().getDrawable(R.mipmap.ic_launcher));
                    Bitmap thumbBmp = bmp;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    msg.thumbData = baos.toByteArray();
                }
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // A random UUID gives each request its own transaction id.
                req.transaction = UUID.randomUUID().toString();
                req.message = msg;
                req.scene = type;

                // The API object is created with signature checking on and registered with the app
                // id before sendReq.
                final IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WX_APP_ID",true);
                api.registerApp("YOUR_WX_APP_ID");

                // sendReq and the dialog dismissals run on the UI thread once the thumbnail is
                // ready; the dialogs went with the screen if the fragment was taken off it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        api.sendReq(req);
                        // sendReq runs in every case; the two dialogs are dismissed only while the
                        // fragment is still added.
                        if (isAdded()) {
                            progressDialog.dismiss();
                            dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Renders a drawable into a new bitmap at its intrinsic size. The config is RGB_565 (2 bytes
     * per pixel) when the drawable reports PixelFormat.OPAQUE and ARGB_8888 (4 bytes) otherwise. A
     * drawable with no intrinsic size reports -1, and createBitmap then throws
     * IllegalArgumentException; inside wx_share's try block that leads to the icon fallback.
     */
    private Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();   // 取 drawable 的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;         // 取 drawable 的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应 bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应 bitmap 的画布
        // Bounds must be set, since a drawable's default bounds are empty and draw would paint
        // nothing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把 drawable 内容画到画布中
        return bitmap;
    }

    private Tencent tencent;

    /**
     * Shared by every QQ helper; it toasts the cancel, the error message or the response text
     * through the current activity.
     */
    private IUiListener qZoneShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils.with(getActivity()).show("分享 onCancel:test ");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.with(getActivity()).show("分享 onError: " + e.errorMessage + "e");
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.with(getActivity()).show("分享 onComplete: " + response.toString());
        }
    };

    /**
     * Frees the Tencent instance when present; it is still null if onActivityCreated never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tencent!=null) {
            tencent.releaseResource();
        }
    }

    /**
     * Each QQ helper replaces this Bundle, and the posted Runnable reads the field when it runs,
     * not when it was posted.
     */
    private Bundle params;

    /**
     * Fills the Bundle for a link share with title, summary, target url and a single image url,
     * then posts tencent.shareToQQ with qZoneShareListener.
     */
    private void shareToQQ(String targetUrl, String title, String content, String img) {
        params = new Bundle();
        //设置分享类型
        params.putInt("req_type", 1);
        //分享的标题
        params.putString("title", title);
        //分享的摘要
        params.putString("summary", content);
        //这条分享消息被好友点击后的跳转URL
        params.putString("targetUrl", targetUrl);
        //分享时显示的网络图片URL
        params.putString("imageUrl", img);
        params.putString("cflag", "其它附加功能");

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(getActivity(), params, qZoneShareListener);
            }
        });


    }

    /**
     * QQ分享图片
     *
     * @param imageLocalUrl 图片本地地址
     */
    private void shareImgToQQ(final String imageLocalUrl) {
        params = new Bundle();
        //分享类型
        params.putInt("req_type", 5);
        // Only the local image path is sent; no title, summary or link.
        params.putString("imageLocalUrl", imageLocalUrl);

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(getActivity(), params, qZoneShareListener);
            }
        });


    }

    /**
     * Uses the same fields as shareToQQ, except the image url goes into a one-element list (img
     * "x" gives ["x"]) and the call is shareToQzone.
     */
    private void shareToQZone(String targetUrl, String title, String content, String img) {

        params = new Bundle();
        //设置分享类型
        params.putInt("req_type", 1);
        //分享的标题
        params.putString("title", title);
        //分享的摘要
        params.putString("summary", content);
        //这条分享消息被好友点击后的跳转URL
        params.putString("targetUrl", targetUrl);
        //网络图片URL列表
        ArrayList<String> list = new ArrayList<>();
        list.add(img);
        params.putStringArrayList("imageUrl", list);

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQzone(getActivity(), params, qZoneShareListener);
            }
        });


    }

    /**
     * 发表说说到QQ空间
     * @param images 图片列表
     */
    private void publishToQzone(ArrayList<String> images){
        // Sends a fixed summary plus the given image list through publishToQzone.
        params = new Bundle();
        params.putInt("req_type", 3);
        //摘要
        params.putString("summary", "说说正文");

        params.putStringArrayList("imageUrl", images);

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.publishToQzone(getActivity(), params, qZoneShareListener);
            }
        });

    }

    /**
     * Implemented by the hosting activity. Each method receives target url, title, content and
     * image url in that order, and the call sites pass the description as content.
     */
    public interface IShare {
        void onClickWeibo(String target_url, String title, String content, String img);

        void onClickQZone(String target_url, String title, String content, String img);

        void onClickQQ(String target_url, String title, String content, String img);
    }



}
