/*
 * Chat screen for one-to-one and group conversations, built on the base EaseChatFragment.
 * Arguments are copied into fields before the base setup runs, and onConversationInit stores them
 * as JSON in the conversation's extension field. sendMessage reads that JSON back to attach sender
 * and peer details and a push extension to each outgoing message, then reports a short summary of
 * the message to the app server. setUpView wires the toolbar menu (clear history, block or
 * unblock, exit) and starts background loads of the block state and the user id. The block state
 * in isBlackList is read by the block action and by onPrepareOptionsMenu. Gallery picks come back
 * through onActivityResult and are sent as image messages.
 */
package com.belnetec.activity.other.hx;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.activity.main.UserInfoActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.EMConversationExt;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_Notification;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.dialog.CommonDialogFragment;
import com.belnetec.utils.dialog.DialogFragmentHelper;
import com.pelritix.mac.im_easeui.EaseConstant;
import com.pelritix.mac.im_easeui.ui.EaseChatFragment;
import com.pelritix.mac.im_easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.runtimepermission.PermissionsManager;
import com.pelritix.mac.kefu_easeui.runtimepermission.PermissionsResultAction;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 聊天 (普通)
 * <p>
 * 发送
 * em_apns_ext(APP通知)
 * extern: privateType
 */

public class ChatUserFragment extends EaseChatFragment {
    private Toolbar toolbar;

    /**
     * Banner shown or hidden by the helper's onBlacklist callback; when it is shown, tv_error_msg
     * explains that the peer has blocked this user.
     */
    private View layout_alert_kicked_off;// 被踢出了
    /**
     * Created in setUpView and shown while the block or leave-group SDK calls run on a worker
     * thread, so menu actions need setUpView to have run first.
     */
    private ProgressDialog progressDialog;

    // 页面传入
    private String headImageUrl;// 当前登录人的头像地址
    private String username;//双方的用户名
    private String otherNickName;// 好友的昵称
    private String otherHeaderImage;// 好友的头像地址
    private String title;//群名称
    /**
     * Filled asynchronously by loadId from the server's get_user_id answer. Until that answer
     * arrives it stays null, and sendMessage attaches that null as conversationId.
     */
    private String id;// 当前用户ID

    private TextView tv_title;
    private TextView tv_error_msg;
    /**
     * Set to true by loadBlakList after checking the server, and flipped by the block menu action
     * after its SDK call succeeds. It selects block versus unblock and the menu title text.
     */
    private boolean isBlackList;

    // 菜单
    private int[] itemStrings = {R.string.attach_picture};
    /**
     * itemStrings, itemdrawables and itemIds are parallel arrays read at the same index, so they
     * must keep the same length; the loop in registerExtendMenuItem is bounded by
     * itemStrings.length.
     */
    private int[] itemdrawables = {R.drawable.hd_chat_image_selector};
    /**
     * Refers to ITEM_PICTURE declared below; that works because it is a static constant.
     */
    private int[] itemIds = {ITEM_PICTURE};

    private int[] itemResIds = {
            R.id.chat_menu_pic
    };

    //扩展点击 条目
    static final int ITEM_TAKE_PICTURE = 1;
    /**
     * Id that the input menu passes back to extendMenuItemClickListener when the picture entry is
     * tapped.
     */
    static final int ITEM_PICTURE = 2;

    /**
     * Replaces the base menu registration, so only the entries in the arrays above appear. With
     * the current one-element arrays, that is the single picture item.
     */
    @Override
    protected void registerExtendMenuItem() {
        //加载自定义的 extend menu 条目
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    /**
     * Lets the base set up conversation first, then saves a snapshot of the page arguments on it
     * so sendMessage can rebuild them from the conversation alone.
     */
    @Override
    protected void onConversationInit() {
        super.onConversationInit();

        EMConversationExt emConversationExt = new EMConversationExt();//自定义的对象
        emConversationExt.setHeadImageUrl(headImageUrl);
        emConversationExt.setUsername(username);
        emConversationExt.setOtherNickName(otherNickName);
        emConversationExt.setOtherHeaderImage(otherHeaderImage);
        emConversationExt.setTitle(title);
        // Gson leaves out null fields by default, so any argument that was absent is simply
        // missing from the stored JSON rather than written as null.
        String conversationExt = new Gson().toJson(emConversationExt, EMConversationExt.class);// 对象转字符串
        conversation.setExtField(conversationExt); //扩展字段
    }

    /**
     * Adds attributes to the message, lets the base class send it, then sends a text summary to
     * the app server. The attributes must be set before super.sendMessage, or they would not
     * travel with the message.
     */
    @Override
    protected void sendMessage(EMMessage message) {
        if (message == null)
            return;

        // The extension field written in onConversationInit. If it is empty or fails to parse, the
        // message goes out with none of the custom attributes.
        String extField = conversation.getExtField();//扩展字段

        if (!TextUtils.isEmpty(extField)) {
            EMConversationExt emConversationExt = null;
            // A parse failure is ignored and leaves emConversationExt null, which skips the whole
            // attribute block below.
            try {
                emConversationExt = new Gson().fromJson(extField, EMConversationExt.class);
            } catch (Exception e) {
            }
            if (emConversationExt != null) {

                try {
                    // Push extension payload {"extern":"privateType"} under em_apns_ext. If
                    // building it throws, only this attribute is lost; the ones after it are still
                    // set.
                    JSONObject object = new JSONObject();
                    object.put("extern", "privateType");
                    message.setAttribute("em_apns_ext", object);
                } catch (Exception e) {
                }

                message.setAttribute("otherHeaderImage", emConversationExt.getOtherHeaderImage()); //好友 头像
                message.setAttribute("otherNickName", emConversationExt.getOtherNickName());// 好友 昵称
                // The sender's own name and avatar come from the stored login in UserShared on
                // every send, not from the username and headImageUrl saved in the extension JSON.
                message.setAttribute("username", UserShared.with(getContext()).getUser().getUserInfo().getUser_name());//登陆者  用户名
                message.setAttribute("headImageUrl", UserShared.with(getContext()).getUser().getUserInfo().getHead_img());// 登陆者  头像
                message.setAttribute("conversationTitle", emConversationExt.getTitle());// 群组  名称

                // Null until loadId has completed, so messages sent right after the screen opens
                // may carry no usable conversationId.
                message.setAttribute("conversationId", id);
                // Asks the chat service to push a notification for this message.
                message.setAttribute("em_force_notification", true);
            }
        }

        super.sendMessage(message);

        // Summary for the server: the text for text messages, "[图片]" for images, "[语音]" for voice,
        // and the empty string for any other body type or if reading the body throws.
        String msg = "";
        try {
            if (message.getBody() instanceof EMTextMessageBody) {
                msg = ((EMTextMessageBody) message.getBody()).getMessage();
            } else if (message.getBody() instanceof EMImageMessageBody) {
                msg = "[图片]";
            } else if (message.getBody() instanceof EMVoiceMessageBody) {
                msg = "[语音]";
            }
        } catch (Exception e) {
        }

        // Chooses the endpoint from the "chatType" argument, not the base field chatType. Both
        // endpoints take the "userId" argument, the sender's phone and the summary. Both callbacks
        // are empty, so the server's answer and any failure are ignored.
        if (EaseConstant.CHATTYPE_GROUP == getArguments().getInt("chatType")) {// 群
            ApiClient.service.save_last_group_msg(getArguments().getString("userId"), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), msg).enqueue(new Callback<Result<Object>>() {
                @Override
                public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                }

                @Override
                public void onFailure(Call<Result<Object>> call, Throwable t) {

                }
            });
        } else {
            ApiClient.service.save_last_chat_msg(getArguments().getString("userId"), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), msg).enqueue(new Callback<Result<Object>>() {
                @Override
                public void onResponse(Call<Result<Object>> call, Response<Result<Object>> response) {

                }

                @Override
                public void onFailure(Call<Result<Object>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Copies the arguments into fields before calling super, so they are already set if the base
     * class's setup reads them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        otherHeaderImage = getArguments().getString("otherHeaderImage");
        otherNickName = getArguments().getString("otherNickName");
        headImageUrl = getArguments().getString("headImageUrl");
        username = getArguments().getString("username");
        title = getArguments().getString("conversationTitle");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setUpView() {
        // Calls the base first so its views and chatType are ready before this method uses them.
        super.setUpView();

        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // The toolbar becomes the support action bar. setHasOptionsMenu makes the host call
        // onCreateOptionsMenu and onPrepareOptionsMenu here. The action bar title is cleared
        // because tv_title shows the name instead.
        toolbar = getView().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();//隐藏软键盘
                onBackPressed();
            }
        });

        // Always returns false, so each menu action runs here while the item is still reported as
        // not consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_clear:// 清空记录
                        emptyHistory();
                        break;

                    case R.id.action_blacklist:// 屏蔽聊天
                        // Quoted name for the prompt: the peer's nickname in a single chat,
                        // otherwise the group title. For example, a nickname of Tom gives
                        // "是否屏蔽"Tom"".
                        String name = chatType == EaseConstant.CHATTYPE_SINGLE ? "\"" + otherNickName + "\"" : "\"" + title + "\"";
                        String message = isBlackList ? "解除屏蔽" : "屏蔽";
                        DialogFragmentHelper.showAffirm(getFragmentManager(), "是否" + message + name, true, null, new CommonDialogFragment.OnDialogAffirmListener() {
                            @Override
                            public void onOk() {
                                progressDialog.show();
                                // The activity is captured before the thread starts because
                                // getActivity() can return null once the fragment detaches, while
                                // the worker still needs it to post back.
                                final Activity activity = getActivity();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The current flag decides the direction. The group
                                            // SDK calls are used for groups, and the contact
                                            // blacklist for single chats. The flag flips only when
                                            // the SDK call returns without throwing.
                                            if (isBlackList) {
                                                if (chatType == EaseConstant.CHATTYPE_GROUP) {
                                                    EMClient.getInstance().groupManager().unblockGroupMessage(toChatUsername);
                                                } else {
                                                    EMClient.getInstance().contactManager().removeUserFromBlackList(toChatUsername);
                                                }

                                                isBlackList = false;
                                            } else {
                                                if (chatType == EaseConstant.CHATTYPE_GROUP) {
                                                    EMClient.getInstance().groupManager().blockGroupMessage(toChatUsername);
                                                } else {
                                                    EMClient.getInstance().contactManager().addUserToBlackList(toChatUsername, false);
                                                }
                                                isBlackList = true;
                                            }
                                        } catch (HyphenateException e) {
                                            e.printStackTrace();
                                        } finally {
                                            // Runs in finally, so the dialog is dismissed after
                                            // success or failure alike. The dismiss is skipped if
                                            // the activity was destroyed meanwhile.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!activity.isDestroyed()) {
                                                        progressDialog.dismiss();
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }

                            @Override
                            public void onNo() {

                            }
                        }, "", "");
                        break;

                    case R.id.action_exit://退出
                        // The button labelled "确定" is set as the negative button and performs the
                        // exit; "取消" is the positive button with no action. The dialog cannot be
                        // cancelled by tapping outside.
                        String name2 = chatType == EaseConstant.CHATTYPE_SINGLE ? "\"" + otherNickName + "\"" : "\"" + title + "\"";
                        AlertDialogUtils.createBuilder(getActivity())
                                .setTitle("确认信息")
                                .setMessage("是否退出" + name2)
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        // Only groups need a server call. A single chat just
                                        // closes the screen.
                                        if (chatType == EaseConstant.CHATTYPE_GROUP) {
                                            progressDialog.show();
                                            final Activity activity = getActivity();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        EMClient.getInstance().groupManager().leaveGroup(toChatUsername);
                                                    } catch (HyphenateException e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!activity.isDestroyed()) {
                                                                    progressDialog.dismiss();
                                                                }
                                                                // Because this is in finally, the notification event
                                                                // is posted and the activity finishes even when
                                                                // leaveGroup threw.
                                                                EventBus.getDefault().post(new Event_Notification());
                                                                activity.finish();
                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();
                                        } else {
                                            getActivity().finish();
                                        }
                                    }
                                })
                                .setPositiveButton("取消", null)
                                .setCancelable(false)
                                .show();
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // 标题
        tv_title = getView().findViewById(R.id.tv_toolbar_title);
        // Shows the group title for groups and the nickname otherwise; an empty value leaves the
        // layout's default text.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            if (!TextUtils.isEmpty(title))
                tv_title.setText(title);
        } else {
            if (!TextUtils.isEmpty(otherNickName))
                tv_title.setText(otherNickName);
        }


        // 被踢出状态
        layout_alert_kicked_off = getView().findViewById(R.id.layout_alert_kicked_off);
        tv_error_msg = getView().findViewById(R.id.tv_error_msg);

        // Hooks for the base chat UI. Most are no-ops, and the ones returning false or null report
        // the event as not handled.
        setChatFragmentHelper(new EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
            }

            @Override
            public void onEnterToChatDetails() {
            }

            @Override
            public void onAvatarClick(final String username) {
                // Looks up the server-side id for the tapped chat username and opens
                // UserInfoActivity with it. Nothing opens if the request does not reach
                // onResultOk.
                ApiClient.service.get_user_id(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), username).enqueue(new DefaultCallback<Result<String>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<String> body) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("UserId", body.getData()));
                        return super.onResultOk(code, headers, body);
                    }
                });
            }

            @Override
            public void onAvatarLongClick(String username) {
                // A long press on an avatar inserts an @-mention of that user into the input box.
                inputAtUsername(username);
            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }

            @Override
            public void onBlacklist(final boolean flag) {
                // May be called off the UI thread, so view changes are posted to it. A false flag
                // hides the banner and leaves the old message text as it was.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layout_alert_kicked_off.setVisibility(flag ? View.VISIBLE : View.GONE);
                        if (flag) {
                            tv_error_msg.setText("您已被该用户屏蔽了");
                        }
                    }
                });
            }
        });

        // 检测黑名单
        loadBlakList();

        // 加载群须知
        loadNotice();

        //加载id
        loadId();

        // 请求权限
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * Passes the logged-in phone as both the requester and the user being looked up, so the answer
     * is the current user's own id, stored in id.
     */
    private void loadId() {
        ApiClient.service.get_user_id(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<String>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<String> body) {
                id = body.getData();
                return super.onResultOk(code, headers, body);
            }
        });
    }

    /**
     * Only runs for group chats opened with the "isNew" argument set. It waits one second on a
     * worker thread, then shows the group notice dialog on the UI thread. Any exception, such as
     * getActivity() returning null after the fragment detaches, is swallowed, and the dialog is
     * then not shown.
     */
    private void loadNotice() {
        if (EaseConstant.CHATTYPE_GROUP == chatType) {
            if (getArguments().getBoolean("isNew")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            final String notice = getString(R.string.ql_notice);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialogUtils.createBuilder(getActivity())
                                            .setTitle("进群须知")
                                            .setMessage(notice)
                                            .setNegativeButton("确定", new OnAppDialogClickListener() {
                                                @Override
                                                public void onAppClick(DialogInterface dialog, int which) {

                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }).start();

            }
        }
    }

    /**
     * Runs on a worker thread because the SDK calls go to the server. For groups it checks
     * isMsgBlocked; for single chats it scans the server blacklist for toChatUsername. It only
     * ever sets the flag to true. On HyphenateException the flag keeps its current value.
     */
    private void loadBlakList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (chatType == EaseConstant.CHATTYPE_GROUP) {
                        EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername);
                        if (group.isMsgBlocked()) {
                            isBlackList = true;
                        }
                    } else {
                        List<String> blackListFromServer = EMClient.getInstance().contactManager().getBlackListFromServer();
                        if (blackListFromServer != null && blackListFromServer.size() > 0) {
                            for (String username : blackListFromServer) {
                                if (username.equals(toChatUsername)) {
                                    isBlackList = true;
                                    break;
                                }
                            }
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        LogUtils.i("----> onCreateOptionsMenu");
        // Removes items already in the menu so only menu_chat_user's entries are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_chat_user, menu);
    }

    /**
     * Runs each time the menu is about to be shown, so the block item's label follows the current
     * isBlackList. If loadBlakList has not finished yet, the label still offers blocking.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            menu.findItem(R.id.action_blacklist).setTitle(!isBlackList ? "屏蔽此群" : "解除屏蔽");
        } else {
            menu.findItem(R.id.action_blacklist).setTitle(!isBlackList ? "屏蔽此人" : "解除屏蔽");
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * 从相册获取
     */
    @Override
    protected void selectPicFromLocal() {
        PictureSelector.create(ChatUserFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/LuckyCarefreeImagePath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Handles only successful CHOOSE_REQUEST results and sends each selected item as its own image
     * message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) { //从相册获取
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : list) {
                    LogUtils.i("图片选择结果回调: " + localMedia.getPath());
                    // The path is chosen in order: original, then the crop path if the item was
                    // cut, then the compressed path if it was compressed, so the last check wins.
                    // With cropping off and compression on, a picked photo is usually sent from
                    // its compressed path.
                    String path = localMedia.getPath();

                    if (localMedia.isCut()) {
                        LogUtils.i("图片选择结果回调(裁剪): " + localMedia.getCutPath());
                        path = localMedia.getCutPath();
                    }

                    if (localMedia.isCompressed()) {
                        LogUtils.i("图片选择结果回调(压缩): " + localMedia.getCompressPath());
                        path = localMedia.getCompressPath();
                    }
                    sendImageMessage(path);
                }
            }
        }
    }

}
