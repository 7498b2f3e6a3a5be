/*
 * Provides a customer-service chat screen by extending BaseHxFragment and supplying its hooks.
 * newInstance packs the chat account, a nick flag, agent and visitor info, a service-on flag and a
 * welcome text into the arguments. onCreate reads them back and, on first creation only, stores a
 * welcome message in the local conversation as if the service account had sent it. With the
 * service flag on, the input menu is shown; with it off, a leave-message panel that opens a
 * leave-message screen or the phone dialer is shown instead. The input menu's single extension
 * item picks one image, and onActivityResult sends the chosen file as an image message.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnetec.R;
import com.belnetec.activity.chat.NewLeaveMessageActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.utils.HxPreferences;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.mac.kefu_easeui.provider.CustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.recorder.MediaManager;
import com.pelritix.mac.kefu_easeui.ui.ChatFragment;
import com.pelritix.mac.kefu_easeui.widget.EaseChatInputMenu;

import java.util.List;
import java.util.UUID;

public class AdvisoryFragment extends BaseHxFragment implements ChatFragment.EaseChatFragmentListener {

    @BindView(R.id.ll_kefu_leave)
    LinearLayout ll_kefu_leave;
    @BindView(R.id.tv_leave_msg)
    TextView tv_leave_msg;
    @BindView(R.id.input_menu)
    EaseChatInputMenu input_menu;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    /**
     * Read from the arguments; it chooses the welcome text and decides whether the input menu or
     * the leave-message panel is visible.
     */
    private boolean isKfOn;
    private String strCompanyWelcome;


    private VisitorInfo visitorInfo;
    private String toChatUsername;
    private boolean showUserNick;
    private AgentIdentityInfo agentIdentityInfo;

    // 扩展菜单项：仅图片
    private int[] itemStrings = {R.string.attach_picture};
    /**
     * The four arrays are parallel: index i of each describes one extension item for
     * registerExtendMenuItem(), so all four must stay the same length.
     */
    private int[] itemdrawables = {R.drawable.hd_chat_image_selector};
    private int[] itemIds = {2};
    private int[] itemResIds = {R.id.chat_menu_pic};

    /**
     * The keys written here must match the ones onCreate reads; param1 is the chat account, param2
     * the nick flag, param3 and param4 the agent and visitor info, and param5 the service-on flag.
     */
    public static AdvisoryFragment newInstance(String param1, boolean param2, AgentIdentityInfo param3, VisitorInfo param4, boolean param5, String strCompanyWelcome) {
        AdvisoryFragment fragment = new AdvisoryFragment();
        Bundle args = new Bundle();
        args.putString("extra_service_im_number", param1);
        args.putBoolean("extra_show_nick", param2);
        args.putParcelable("extra_agent_info", param3);
        args.putParcelable("extra_visitor_info", param4);
        args.putBoolean("extra_service_on", param5);
        args.putString("extra_company_welcome", strCompanyWelcome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            toChatUsername = getArguments().getString("extra_service_im_number");
            showUserNick = getArguments().getBoolean("extra_show_nick");
            agentIdentityInfo = getArguments().getParcelable("extra_agent_info");
            visitorInfo = getArguments().getParcelable("extra_visitor_info");
            isKfOn = getArguments().getBoolean("extra_service_on");
            strCompanyWelcome = getArguments().getString("extra_company_welcome");
            // On a fresh creation with arguments a new welcome message is stored locally as if
            // received from the customer-service account; each one gets a fresh random id, so
            // a recreated fragment skips this to avoid adding another copy.
            if (savedInstanceState != null) {
                return;
            }
            // The welcome goes into the conversation with the chat account from the arguments. Its
            // text is strCompanyWelcome when the service is on, and a fixed string resource when
            // it is off.
            Conversation conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
            Message message = Message.createReceiveMessage(Message.Type.TXT);
            EMTextMessageBody messageBody = new EMTextMessageBody(isKfOn ? strCompanyWelcome : getResources().getString(R.string.advisory_welcome_2));
            //设置消息发送方为客服账号
            message.setFrom(HxPreferences.getInstance().getCustomerAccount());
            message.setBody(messageBody);
            message.setMsgId(UUID.randomUUID().toString());
            conversation.addMessage(message);
            ChatClient.getInstance().chatManager().saveMessage(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hx_hd_fragment_chat1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Becomes true only at the end of the view setup in initView and false again in onDestroyView;
     * lazyLoad acts only while it is true.
     */
    private boolean isPrepared = false;

    /**
     * Created in initView with a loading message and made non-cancelable; this fragment does not
     * show it.
     */
    ProgressDialog progressDialog;

    @Override
    protected void initView() {
        super.initView();
        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);
        isPrepared = true;
        setImmersiveStatusBar(false, getResources().getColor(R.color.colorPrimary), view_status_bar_place);
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
        // The two bottom areas are exclusive: with the service on only the input menu shows, and
        // with it off only the leave-message panel shows.
        ll_kefu_leave.setVisibility(isKfOn ? View.GONE : View.VISIBLE);
        input_menu.setVisibility(isKfOn ? View.VISIBLE : View.GONE);
        tv_leave_msg.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                Intent intent = new Intent(getActivity(), NewLeaveMessageActivity.class);
                startActivity(intent);
            }
        });
        tv_call_phone.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
            }
        });
        //判断是否加载完成
        lazyLoad();
    }

    @Override
    protected void setUpView() {
        setChatFragmentListener(this);
        super.setUpView();
        titleBar.setTitle("咨询");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fragment数据的懒加载
     */
    private boolean mHasLoadedOnce = false;
    /**
     * Mirrors the latest user-visible hint set in setUserVisibleHint.
     */
    protected boolean isVisible;

    /**
     * Called from initView and onVisible. It only sets mHasLoadedOnce the first time the view is
     * prepared, so later calls do nothing until onDestroyView resets both flags.
     */
    @Override
    protected void lazyLoad() {
        // 双重标记：须确保视图已准备好且尚未加载过才执行懒加载
        if (!mHasLoadedOnce && isPrepared) {
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets the next view creation pass the lazy-load check again.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onMessageSent() {
        messageList.refreshSelectLast();
    }

    @Override
    protected void onVisible() {
        lazyLoad();
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * A pager can call this before the view exists; in that case onVisible reaches lazyLoad, which
     * does nothing until isPrepared is set in initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i("AdvisoryFragment setUserVisibleHint。。。isVisibleToUser：" + isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public boolean onMessageBubbleClick(Message message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(Message message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int i, View view) {
        return false;
    }

    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * Each index of the parallel arrays becomes one item that uses the shared
     * extendMenuItemClickListener; with one entry, only the picture item appears.
     */
    @Override
    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], itemResIds[i], extendMenuItemClickListener);
        }
    }

    /**
     * The button labelled confirm is wired as the negative button and clears the chat. It releases
     * MediaManager, clears the conversation for the chat account and refreshes the list. The
     * button labelled cancel does nothing.
     */
    @Override
    protected void emptyHistory() {
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        AlertDialogUtils.createBuilder(getActivity()).setTitle("提示").setMessage(msg)
                .setNegativeButton("确定", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialogInterface, int i) {
                        MediaManager.release();
                        ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
                        messageList.refresh();
                    }
                }).setPositiveButton("取消", new OnAppDialogClickListener() {
            @Override
            protected void onAppClick(DialogInterface dialogInterface, int i) {

            }
        }).show();
    }

    @Override
    protected void selectPicFromLocal() {
        // Opens the gallery for a single image, with a camera option and compression but no
        // cropping; the result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)//每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                .previewImage(false)//是否可预览图片 true or false
                .isCamera(true)//是否显示拍照按钮 true or false
                .imageFormat(".JPEG")//拍照保存图片格式后缀
                .isZoomAnim(true)//图片列表点击 缩放效果
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/LuckyCarefreeImagePath")//自定义拍照保存路径
                .enableCrop(false)//是否裁剪 true or false
                .compress(true)//是否压缩 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public boolean onAdvBackPressed() {
        return inputMenu.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image-pick request is handled, and only when it returns RESULT_OK; a cancelled
        // pick sends nothing.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == Activity.RESULT_OK) {
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        LogUtils.i("图片选择结果回调: " + media.getPath());
                        // Later checks overwrite path, so a compressed path wins over a cropped
                        // one, which wins over the original. With cropping off and compression on,
                        // a pick normally sends its compressed file.
                        String path = media.getPath();
                        if (media.isCut()) {
                            LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                            path = media.getCutPath();
                        }
                        if (media.isCompressed()) {
                            LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                            path = media.getCompressPath();
                        }
                        // One image message is sent per selected item; in single-selection mode
                        // that means one message.
                        sendImageMessage(path);
                    }
                }
                break;
        }
    }

    public interface OnFragmentByAdvisoryInteractionListener {
        void onFragmentInteractionByAdvisory(Uri uri);
    }
}
