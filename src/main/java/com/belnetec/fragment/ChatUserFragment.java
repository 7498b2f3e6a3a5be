/*
 * Runs a chat screen on top of EaseChatFragment. It adds profile data to outgoing messages, a
 * toolbar menu to block, clear history or leave, and a single-image picker. Arguments read in
 * onActivityCreated fill the name and avatar fields. onConversationInit stores them as JSON in the
 * conversation's ext field, and sendMessage parses that JSON back to tag every message. setUpView
 * starts three background loads: the block state, which drives the menu titles and the block
 * toggle; a one-time group notice; and the current user's id, which is copied onto outgoing
 * messages once the response arrives.
 */
package com.belnetec.fragment;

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

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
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
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.mac.im_easeui.EaseConstant;
import com.pelritix.mac.im_easeui.ui.EaseChatFragment;
import com.pelritix.mac.im_easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.runtimepermission.PermissionsManager;
import com.pelritix.mac.kefu_easeui.runtimepermission.PermissionsResultAction;

import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChatUserFragment extends EaseChatFragment {
    static final int ITEM_PICTURE = 2;
    static final int ITEM_TAKE_PICTURE = 1;
    /**
     * itemStrings, itemdrawables and itemIds are read at the same index by registerExtendMenuItem,
     * so these three must keep equal lengths or the loop throws ArrayIndexOutOfBoundsException.
     */
    private int[] itemStrings = {
            R.string.attach_picture};
    private int[] itemdrawables = {R.drawable.hd_chat_image_selector};
    private int[] itemIds = {ITEM_PICTURE};
    private int[] itemResIds = {R.id.chat_menu_pic};

    @Override
    protected void registerExtendMenuItem() {
        // With one entry per array, this registers only the picture item, wired to the inherited
        // extendMenuItemClickListener.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    @Override
    protected void onConversationInit() {
        super.onConversationInit();
        // Packs the fields copied from the fragment arguments; any argument that was missing is
        // stored as null in the JSON.
        EMConversationExt conversationExt = new EMConversationExt();
        conversationExt.setHeadImageUrl(headImageUrl);
        conversationExt.setUsername(username);
        conversationExt.setOtherNickName(otherNickName);
        conversationExt.setOtherHeaderImage(otherHeaderImage);
        conversationExt.setTitle(title);
        // Replaces any earlier ext field on this conversation; sendMessage reads it back through
        // the same EMConversationExt class.
        conversation.setExtField(new Gson().toJson(conversationExt, EMConversationExt.class));
    }

    @Override
    protected void sendMessage(final EMMessage message) {
        // A null message is dropped and never reaches the superclass.
        if (message == null) {
            return;
        }
        String extField = conversation.getExtField();
        // Without an ext field the message is still sent, just without the extra attributes below.
        if (!TextUtils.isEmpty(extField)) {
            EMConversationExt conversationExt = null;
            // A malformed ext field is swallowed and leaves conversationExt null, so the message
            // goes out untagged rather than failing.
            try {
                conversationExt = new Gson().fromJson(extField, EMConversationExt.class);
            } catch (Exception e) {
            }
            if (conversationExt != null) {
                try {
                    // Push extension attribute holding the JSON object {"extern":"privateType"};
                    // if building it throws, only this attribute is skipped and the rest are still
                    // set.
                    JSONObject extern = new JSONObject();
                    extern.put("extern", "privateType");
                    message.setAttribute("em_apns_ext", extern);
                } catch (Exception e) {
                }
                // The peer's avatar and nickname come from the stored ext, while the sender's name
                // and avatar are read from UserShared on every send.
                message.setAttribute("otherHeaderImage", conversationExt.getOtherHeaderImage());
                message.setAttribute("otherNickName", conversationExt.getOtherNickName());
                message.setAttribute("username", UserShared.with(getActivity()).getUser().getUserInfo().getUser_name());
                message.setAttribute("headImageUrl", UserShared.with(getActivity()).getUser().getUserInfo().getHead_img());
                message.setAttribute("conversationTitle", conversationExt.getTitle());
                // id is filled asynchronously by loadId, so a message sent before that response
                // arrives carries a null conversationId.
                message.setAttribute("conversationId", id);
            }
        }
        super.sendMessage(message);
    }

    private String headImageUrl;
    private String username;
    private String otherHeaderImage;
    private String otherNickName;
    private String title;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing key yields null, which later makes the
        // toolbar title step leave the title unchanged.
        otherHeaderImage = getArguments().getString("otherHeaderImage");
        otherNickName = getArguments().getString("otherNickName");
        headImageUrl = getArguments().getString("headImageUrl");
        username = getArguments().getString("username");
        title = getArguments().getString("conversationTitle");

        // The fields are assigned before super.onActivityCreated, so anything the superclass runs
        // during that call already sees them.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The user id returned by loadId for the current user's phone.
     */
    private String id;
    /**
     * True when the peer (single chat) or the group is blocked. loadBlakList sets it, the block
     * action toggles it, and onPrepareOptionsMenu reads it for the item title.
     */
    private boolean isBlackList;

    private View layout_alert_kicked_off;
    private TextView tv_error_msg, tv_title;
    private Toolbar toolbar;
    private ProgressDialog progressDialog;

    @Override
    protected void setUpView() {
        super.setUpView();
        // One non-cancelable dialog is shared by the block and leave actions. It is shown before
        // each worker thread starts and dismissed on the UI thread afterwards.
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        toolbar = getView().findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Lets this fragment's onCreateOptionsMenu and onPrepareOptionsMenu supply the toolbar
        // items. The action bar title is blanked because tv_toolbar_title shows the name instead.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not stay open while navigating back.
                hideSoftKeyboard();
                onBackPressed();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.action_blacklist:
                        // Names the nickname in single chats and the title otherwise. For example,
                        // otherNickName "Ann" when not blocked gives the message 是否屏蔽"Ann".
                        String subject = (chatType == EaseConstant.CHATTYPE_SINGLE) ? "\"" + otherNickName + "\"" : "\"" + title + "\"";
                        String add = isBlackList ? "解除屏蔽" : "屏蔽";
                        AlertDialogUtils.createBuilder(getActivity())
                                .setTitle("确认信息")
                                .setMessage("是否" + add + subject)
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        progressDialog.show();
                                        // The SDK block calls are blocking network calls, so they
                                        // run on a new thread instead of the main thread.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                try {
                                                    // The flag flips only after the SDK call returns. On
                                                    // HyphenateException it keeps its old value, so the
                                                    // menu title still shows the previous state.
                                                    if (isBlackList) {
                                                        if (chatType == EaseConstant.CHATTYPE_GROUP) {// 群聊解除屏蔽
                                                            EMClient.getInstance().groupManager().unblockGroupMessage(toChatUsername);
                                                        } else { //私聊
                                                            EMClient.getInstance().contactManager().removeUserFromBlackList(toChatUsername);
                                                        }
                                                        isBlackList = false;
                                                    } else {
                                                        if (chatType == EaseConstant.CHATTYPE_GROUP) {//群聊 屏蔽
                                                            EMClient.getInstance().groupManager().blockGroupMessage(toChatUsername);
                                                        } else {//私聊
                                                            EMClient.getInstance().contactManager().addUserToBlackList(toChatUsername, false);
                                                        }
                                                        isBlackList = true;
                                                    }
                                                } catch (HyphenateException e) {
                                                    e.printStackTrace();
                                                } finally {
                                                    // finally dismisses the dialog on success or
                                                    // failure. The null check skips this when the
                                                    // fragment is no longer attached to an activity.
                                                    Activity activity = getActivity();
                                                    if (activity != null) activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            progressDialog.dismiss();
                                                        }
                                                    });
                                                }

                                            }
                                        }).start();
                                    }
                                })
                                .setPositiveButton("取消", null)
                                .setCancelable(true)
                                .show();
                        break;
                    case R.id.action_clear:
                        // Delegates to the inherited emptyHistory for this conversation.
                        emptyHistory();
                        break;
                    case R.id.action_exit:
                        String content = ((chatType == EaseConstant.CHATTYPE_SINGLE) ? "\"" + otherNickName + "\"" : "\"" + title + "\"");
                        AlertDialogUtils.createBuilder(getActivity())
                                .setTitle("确认信息")
                                .setMessage("是否退出" + content)
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        // Leaving a single chat only closes the activity; only
                                        // groups call leaveGroup, on a worker thread.
                                        if (chatType != EaseConstant.CHATTYPE_GROUP)
                                            getActivity().finish();
                                        else {
                                            progressDialog.show();
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    try {
                                                        EMClient.getInstance().groupManager().leaveGroup(toChatUsername);//需异步处理
                                                    } catch (HyphenateException e) {
                                                        e.printStackTrace();
                                                    } finally {
                                                        // Whether leaveGroup succeeded or threw, this
                                                        // dismisses the dialog, posts an Event_Notification
                                                        // on the default EventBus and finishes the activity.
                                                        Activity activity = getActivity();
                                                        if (activity != null) activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                progressDialog.dismiss();
                                                                EventBus.getDefault().post(new Event_Notification());
                                                                activity.finish();
                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();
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
                // Returns false for every item, including handled ones.
                return false;
            }
        });

        tv_title = getView().findViewById(R.id.tv_toolbar_title);
        // Groups show the title and single chats the peer's nickname. An empty value keeps
        // whatever text the layout already has.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }
        } else {
            if (!TextUtils.isEmpty(otherNickName)) {
                tv_title.setText(otherNickName);
            }
        }

        layout_alert_kicked_off = getView().findViewById(R.id.layout_alert_kicked_off);
        tv_error_msg = getView().findViewById(R.id.tv_error_msg);

        // Only avatar click, avatar long click and onBlacklist do anything; the other callbacks
        // are empty or return false or null.
        setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {

            @Override
            public void onSetMessageAttributes(EMMessage message) {
            }

            @Override
            public void onEnterToChatDetails() {
            }

            @Override
            public void onAvatarClick(final String username) {
                // Resolves the tapped chat username to a user id, sending the token and the
                // current user's phone. UserInfoActivity then opens with the returned data as the
                // "UserId" extra.
                ApiClient.service.get_user_id(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), username).enqueue(new DefaultCallback<Result<String>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<String> result) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class).putExtra("UserId", result.getData()));
                        return super.onResultOk(code, headers, result);
                    }
                });
            }

            @Override
            public void onAvatarLongClick(String username) {
                // A long press on an avatar inserts an @mention of that user into the input.
                inputAtUsername(username);
            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onBlacklist(boolean flag) {
                // The view change is posted to the UI thread, so this callback may arrive on any
                // thread. true shows the banner with its message, false hides it.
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

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }
        });

        // The three loads are independent: each starts its own thread or request, and none waits
        // for another.
        loadBlakList();

        loadNotice();

        loadId();

        // Requests microphone and storage permissions if they are not granted yet; both outcomes
        // are ignored.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    private void loadId() {
        // Passes the current user's phone both as the requester and as the user to look up, so the
        // stored id is the current user's own id.
        ApiClient.service.get_user_id(UserShared.with(getActivity()).getToken(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), UserShared.with(getActivity()).getUser().getUserInfo().getPhone()).enqueue(new DefaultCallback<Result<String>>(getActivity()) {
            @Override
            public boolean onResultOk(int code, Headers headers, Result<String> result) {
                id = result.getData();
                return super.onResultOk(code, headers, result);
            }
        });
    }

    private void loadNotice() {
        // Only a group chat opened with the "isNew" argument set to true shows the notice.
        if (chatType == EaseConstant.CHATTYPE_GROUP && getArguments().getBoolean("isNew")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Waits one second on a worker thread before posting the dialog. Any
                        // exception here, such as an interrupt or a detached fragment, is
                        // swallowed and no dialog appears.
                        Thread.sleep(1000);
                        String notice = getString(R.string.ql_notice);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialogUtils.createBuilder(getActivity())
                                        .setTitle("进群需知")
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

    private void loadBlakList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Groups use the server group's isMsgBlocked flag; single chats scan the
                    // server blacklist for toChatUsername.
                    if (chatType == EaseConstant.CHATTYPE_GROUP) {
                        boolean msgBlocked = EMClient.getInstance().groupManager().getGroupFromServer(toChatUsername).isMsgBlocked();
                        // This only ever sets the flag to true, never false, so it relies on the
                        // field's default of false.
                        if (msgBlocked) {
                            isBlackList = true;
                        }
                    } else {
                        List<String> blackListFromServer = EMClient.getInstance().contactManager().getBlackListFromServer();
                        // A linear scan that stops at the first exact match; a null or empty list
                        // leaves the flag untouched.
                        if (blackListFromServer != null && blackListFromServer.size() > 0) {
                            for (String user : blackListFromServer) {
                                if (user.equals(toChatUsername)) {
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
        // Clears items added earlier to this menu, so only menu_chat_user's items are shown.
        menu.clear();
        inflater.inflate(R.menu.menu_chat_user, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            // Titles are recomputed each time the menu is prepared, so they follow the current
            // isBlackList value.
            menu.findItem(R.id.action_blacklist).setTitle(isBlackList ? "解除屏蔽" : "屏蔽此圈");
        } else {
            menu.findItem(R.id.action_blacklist).setTitle(isBlackList ? "解除屏蔽" : "屏蔽此人");
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void selectPicFromLocal() {
        /**
         * 图片选择
         */
        PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选 PictureConfig.SINGLE  多选 PictureConfig.MULTIPLE
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".JPEG")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/LuckyCarefreeImagePath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without sending anything; other result codes send only when
        // they equal RESULT_OK.
        if (resultCode == Activity.RESULT_CANCELED) return;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected item becomes its own image message; in single-select mode the
                    // list holds at most one.
                    for (LocalMedia localMedia :
                            selectList) {
                        LogUtils.i("图片选择结果回调: " + localMedia.getPath());
                        String imagePath = localMedia.getPath();
                        // The path is chosen in steps: original, then the cut path if cropped,
                        // then the compressed path if compressed. With both flags true, the
                        // compressed path wins.
                        if (localMedia.isCut()) {
                            LogUtils.i("图片选择结果回调(裁剪): " + localMedia.getCutPath());
                            imagePath = localMedia.getCutPath();
                        }
                        if (localMedia.isCompressed()) {
                            LogUtils.i("图片选择结果回调(压缩): " + localMedia.getCompressPath());
                            imagePath = localMedia.getCompressPath();
                        }
                        sendImageMessage(imagePath);
                    }
                    break;
                }
            }
        }
    }
}
