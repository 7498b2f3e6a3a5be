/*
 * Runs the customer-service chat screen on top of the chat fragment base class, configured by the
 * arguments that newInstance packs and onCreate reads back. Before any view exists, onCreate
 * inspects the stored conversation. It appends a local welcome message when the history is empty,
 * when the newest text is the welcome for the other service mode, or when the newest message
 * carries a session-closed event. initView then uses isKfOn to show either the input menu or the
 * leave-message and call panel. Pictures are picked with PictureSelector, and onActivityResult
 * sends each chosen image.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.belnetec.utils.BackFinishUtils;
import com.belnetec.utils.HxPreferences;
import com.belnetec.widget.hx.HywyChatRowProvider;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.mac.kefu_easeui.provider.CustomChatRowProvider;
import com.pelritix.mac.kefu_easeui.recorder.MediaManager;
import com.pelritix.mac.kefu_easeui.ui.ChatFragment;
import com.pelritix.mac.kefu_easeui.widget.EaseChatInputMenu;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as its own chat fragment listener: setUpView registers this instance before the base setup
 * runs.
 */
public class AdvisoryFragmentContent extends BaseHxFragment implements ChatFragment.EaseChatFragmentListener {
    /**
     * True when agent service is on. Then the input menu is shown, the leave-message panel is
     * hidden, and the company greeting is the welcome text that gets saved. False does the reverse
     * and uses the advisory_welcome_2 string.
     */
    private boolean isKfOn;

    /**
     * Service IM number that keys the conversation looked up in onCreate and cleared in
     * emptyHistory.
     */
    private String toChatUsername;

    /**
     * Mirrors the user-visible hint as last set in setUserVisibleHint.
     */
    protected boolean isVisible;

    /**
     * Read from extra_show_nick, which newInstance fills from its isService parameter.
     */
    private boolean showUserNick;

    private VisitorInfo visitorInfo;

    private AgentIdentityInfo agentIdentityInfo;

    /**
     * Company greeting text, saved as the local welcome message when isKfOn is true.
     */
    private String strCompanyWelcome;
    @BindView(R.id.input_menu)
    EaseChatInputMenu input_menu;
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.ll_kefu_leave)
    LinearLayout ll_kefu_leave;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_leave_msg)
    TextView tv_leave_msg;
    /**
     * Created in initView with a loading message and no cancel, so it exists only after the view
     * is set up.
     */
    ProgressDialog progressDialog;
    /**
     * Parallel arrays with one entry per extend-menu item. registerExtendMenuItem reads index i
     * from all four, so they must keep equal lengths; the single entry here is the picture
     * attachment with item id 2.
     */
    private int[] itemStrings = {R.string.attach_picture};
    private int[] itemdrawables = {R.drawable.hd_chat_image_selector};
    private int[] itemIds = {2};
    private int[] itemResIds = {R.id.chat_menu_pic};

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; state
     * comes only from the arguments bundle.
     */
    public AdvisoryFragmentContent() {
    }

    /**
     * Packs every parameter into the arguments bundle, so the values survive re-creation. The
     * extra_* keys here must match the ones read in onCreate, and isService is stored under
     * extra_show_nick.
     */
    public static AdvisoryFragmentContent newInstance(String toChatUsername, boolean isService,
                                                      AgentIdentityInfo agentInfo, VisitorInfo visitorInfo,
                                                      boolean fKfOn,String companyWelcome) {
        AdvisoryFragmentContent fragment = new AdvisoryFragmentContent();
        Bundle args = new Bundle();
        args.putString("extra_service_im_number", toChatUsername);
        args.putBoolean("extra_show_nick", isService);
        args.putParcelable("extra_agent_info", agentInfo);
        args.putParcelable("extra_visitor_info", visitorInfo);
        args.putBoolean("extra_service_on", fKfOn);
        args.putString("extra_company_welcome",companyWelcome);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.i("AdvisoryFragment setUserVisibleHint。。。isVisibleToUser：" + isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Lazy-load guards. isPrepared turns true in initView, mHasLoadedOnce turns true on the first
     * lazyLoad after that, and onDestroyView resets both so a new view counts as not yet loaded.
     */
    private boolean mHasLoadedOnce = false;
    private boolean isPrepared = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, no conversation check or welcome message happens.
        if (getArguments() != null) {
            toChatUsername = getArguments().getString("extra_service_im_number");
            showUserNick = getArguments().getBoolean("extra_show_nick", false);
            agentIdentityInfo = getArguments().getParcelable("extra_agent_info");
            visitorInfo = getArguments().getParcelable("extra_visitor_info");
            isKfOn = getArguments().getBoolean("extra_service_on");
            strCompanyWelcome = getArguments().getString("extra_company_welcome");
            // The conversation is inspected before any view is built, so a welcome appended here
            // is already in it when the views are set up.
            Conversation conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
            // An empty history always receives a welcome message, and the later checks are
            // skipped.
            if(conversation.getAllMsgCount() == 0){
                saveWelcomMsg(conversation);
                return;
            }
            // The remaining checks look only at the newest message.
            Message message = conversation.latestMessage();
            // The newest text is the company greeting while service is off, so the greeting no
            // longer fits the mode. For example, with isKfOn false and the latest text equal to
            // strCompanyWelcome, saveWelcomMsg appends advisory_welcome_2.
            if(!TextUtils.isEmpty(strCompanyWelcome) &&
                    message.body() instanceof EMTextMessageBody &&
                    strCompanyWelcome.equals(((EMTextMessageBody) message.body()).getMessage()) && !isKfOn){
                saveWelcomMsg(conversation);
                return;
            }
            // Mirror case: service is on but the latest text is advisory_welcome_2, so the company
            // greeting is appended instead.
            if(message.body() instanceof EMTextMessageBody &&
                    getResources().getString(R.string.advisory_welcome_2).equals(((EMTextMessageBody) message.body()).getMessage()) &&
                    isKfOn){
                saveWelcomMsg(conversation);
                return;
            }
            // A newest message whose weichat.event.eventName equals ServiceSessionClosedEvent also
            // gets a fresh welcome. Any exception from a missing attribute or key is caught and
            // ignored, and the conversation stays as it was.
            try {
                JSONObject weichat = message.getJSONObjectAttribute("weichat");
                if(weichat != null){
                    JSONObject event = weichat.getJSONObject("event");
                    if(event != null && event.getString("eventName") != null && "ServiceSessionClosedEvent".equals(event.getString("eventName"))){
                        saveWelcomMsg(conversation);
                    }
                }
            }catch (Exception e){
            }
        }
    }

    /**
     * Builds a received CMD-type message with a text body, the stored customer account as sender
     * and a random UUID as id. It saves the message through the chat manager and also adds it to
     * the given conversation object. The text is the company greeting when isKfOn is true and
     * advisory_welcome_2 otherwise.
     */
    private void saveWelcomMsg(Conversation conversation) {
        Message m = Message.createReceiveMessage(Message.Type.CMD);
        EMTextMessageBody msgBody = new EMTextMessageBody(isKfOn?strCompanyWelcome:getResources().getString(R.string.advisory_welcome_2));
        m.setFrom(HxPreferences.getInstance().getCustomerAccount());
        m.setBody(msgBody);
        m.setMsgId(UUID.randomUUID().toString());
        ChatClient.getInstance().chatManager().saveMessage(m);
        conversation.addMessage(m);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, then fills the @BindView fields; they stay
        // null until this binding runs.
        View rootView = inflater.inflate(R.layout.hx_hd_fragment_chat_content, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        progressDialog = ProgressDialog.create(getActivity());
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        // Marks the view ready. This must happen before the lazyLoad call at the end of this
        // method, or that call does nothing.
        isPrepared = true;
        titleBar.setLeftLayoutVisibility(View.INVISIBLE);
        // Exactly one of the leave-message panel and the input menu is visible, chosen by isKfOn.
        ll_kefu_leave.setVisibility(isKfOn?View.GONE:View.VISIBLE);
        input_menu.setVisibility(isKfOn?View.VISIBLE:View.GONE);
        tv_leave_msg.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Opens the leave-message screen with no extras.
                Intent intent = new Intent(getActivity(),NewLeaveMessageActivity.class);
                startActivity(intent);
            }
        });
        tv_call_phone.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(intent);
            }
        });

        lazyLoad();
    }


    @Override
    protected void setUpView() {
        setChatFragmentListener(this);

        super.setUpView();

        // Set after super.setUpView, so this title replaces any title applied during the base
        // setup.
        titleBar.setTitle("咨询");

        iv_back.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // Back handling is delegated to BackFinishUtils with the host activity.
                BackFinishUtils.backFinish(getActivity());
            }
        });

        // Installs the app's row provider directly on the message list, while
        // onSetCustomChatRowProvider returns null.
        messageList.setCustomChatRowProvider(new HywyChatRowProvider(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void lazyLoad() {
        // Only the first call after initView flips the flag. Calls before isPrepared is set, or
        // after the first load, do nothing.
        if (!mHasLoadedOnce && isPrepared) {
            mHasLoadedOnce = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both guards lets the next created view pass through lazyLoad again.
        mHasLoadedOnce = false;
        isPrepared = false;
    }

    @Override
    public void onMessageSent() {
        // Refreshes the list and selects the last row after each send.
        messageList.refreshSelectLast();
    }

    @Override
    protected void onVisible() {
        lazyLoad();
    }

    @Override
    public void onMessageBubbleLongClick(Message message) {
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        //扩展菜单点击事件
        return false;
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onAvatarClick(String username) {
        //头像点击事件
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public CustomChatRowProvider onSetCustomChatRowProvider() {
        //设置自定义chatrow提供者
        return null;
    }

    @Override
    public boolean onMessageBubbleClick(Message message) {
        //消息气泡框点击事件
        return false;
    }

    @Override
    protected void emptyHistory() {
        // Asks for confirmation first. Only the negative button acts: it releases MediaManager,
        // clears the stored conversation for toChatUsername, and refreshes the list. The positive
        // button does nothing more.
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        AlertDialogUtils.createBuilder(getActivity())
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("确定", new OnAppDialogClickListener() {
                    @Override
                    public void onAppClick(DialogInterface dialog, int which) {
                        MediaManager.release();
                        ChatClient.getInstance().chatManager().clearConversation(toChatUsername);
                        messageList.refresh();
                    }
                })
                .setPositiveButton("取消", new OnAppDialogClickListener() {
                    @Override
                    protected void onAppClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    protected void registerExtendMenuItem() {
        // Loops over itemStrings.length, so the other three arrays need at least as many entries.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], itemResIds[i], extendMenuItemClickListener);
        }
    }

    public interface OnFragmentByAdvisoryInteractionListener {
        void onFragmentInteractionByAdvisory(Uri uri);
    }

    @Override
    protected void selectPicFromLocal() {
        // Opens the gallery for one image, with the camera shortcut, no preview, no crop and
        // compression on. Camera shots are saved as JPEG under /LuckyCarefreeImagePath. The result
        // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".JPEG")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/LuckyCarefreeImagePath")
                .enableCrop(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected item is sent as its own image message; single selection mode
                    // yields one item.
                    for (LocalMedia media : selectList) {
                        LogUtils.i("图片选择结果回调: " + media.getPath());
                        // Path priority: the original path is replaced by the cut path when
                        // cropped, then by the compressed path when compressed. A cropped and
                        // compressed image therefore sends the compressed file.
                        String imgPath = media.getPath();
                        //如果裁剪
                        if (media.isCut()) {
                            LogUtils.i("图片选择结果回调(裁剪): " + media.getCutPath());
                            imgPath = media.getCutPath();
                        }
                        //如果压缩
                        if (media.isCompressed()) {
                            LogUtils.i("图片选择结果回调(压缩): " + media.getCompressPath());
                            imgPath = media.getCompressPath();
                        }
                        sendImageMessage(imgPath);
                    }
                    break;
            }
        }
    }

    public boolean onAdvBackPressed() {
        // Lets the host forward a back press; the returned value is whatever the input menu
        // reports for it.
        return inputMenu.onBackPressed();
    }
}
