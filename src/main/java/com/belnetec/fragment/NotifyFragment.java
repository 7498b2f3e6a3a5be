/*
 * Shows one of three notification lists, picked by the section number passed to newInstance.
 * Section 1 builds a chat-conversation list from the EMClient SDK on a worker thread. Section 2
 * pages notifications from the server into memory. Any other section copies new server
 * notifications into a local SQLite "notification" table and pages them from there.
 * onActivityCreated wires pull-to-refresh (page reset to 1) and load-more (page + 1) to loadData,
 * opens the database helper and makes the first load. Badge counts go to the NotifyOnLoadData
 * listener the host sets. onViewCreated must run first because it creates the adapter and list
 * that loadData fills.
 */
package com.belnetec.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnetec.R;
import com.belnetec.activity.main.NotifyActivity;
import com.belnetec.activity.other.hx.ChatGroupActivity;
import com.belnetec.activity.other.hx.ChatUserActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.engine.net.EmptyCallback;
import com.belnetec.entity.EMConversationExt;
import com.belnetec.entity.HxNotify;
import com.belnetec.entity.Notifies;
import com.belnetec.entity.Notify;
import com.belnetec.entity.NotifyTZ;
import com.belnetec.entity.Result;
import com.belnetec.entity.UnReadCount;
import com.belnetec.fragment.adapter.HxNotifyAdapter;
import com.belnetec.fragment.adapter.NotifyAdapter;
import com.belnetec.fragment.adapter.NotifyCursorAdapter;
import com.belnetec.interfaces.NotifyOnLoadData;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.BadgeShared;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.EMUtils;
import com.belnetec.widget.CustomLoadMoreView;
import com.belnetec.widget.searchview.RecordSQLiteOpenHelper;
import com.pelritix.androidlib.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Headers;

/**
 * The fragment is registered as a NotifyCursorAdapter item-click listener, but its onItemClick
 * handler does nothing; row clicks are handled by the NotifyAdapter and HxNotifyAdapter listeners
 * set in onViewCreated.
 */
public class NotifyFragment extends BaseFragment implements NotifyCursorAdapter.OnRecyclerViewItemClickListener {

    /**
     * Bundle key under which newInstance stores the section number and onViewCreated reads it
     * back.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Section value that selects the chat-conversation list backed by the EMClient SDK.
     */
    private static final int TYPE_SECTION_TYPE_SX = 1;
    /**
     * Section value that selects the server-paged notification list; clicks with this type also
     * mark the local row read.
     */
    private static final int TYPE_SECTION_TYPE_TX = 2;
    /**
     * Section value stamped as notify_type on rows written to the local table; queryData turns it
     * back into adapter type 1.
     */
    private static final int TYPE_SECTION_TYPE_TZ = 3;

    /**
     * Shown whenever the current list ends up empty after a load, and hidden otherwise.
     */
    @BindView(R.id.icon_no_data)
    TextView icon_no_data;

    /**
     * Shown instead of the list in sections 1 and 2 when no user is logged in; a click on it opens
     * the login screen.
     */
    @BindView(R.id.tv_login)
    View tv_login;

    /**
     * Creates the fragment with the section in its arguments, so the value survives re-creation of
     * the fragment by the system.
     */
    public static NotifyFragment newInstance(int sectionNumber) {
        NotifyFragment fragment = new NotifyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lv_list)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Used by every section except 1. The adapter is built around mNotify itself, so loads change
     * this list in place and then call notifyDataSetChanged.
     */
    private NotifyAdapter adapter;
    private List<Notify> mNotify;

    //hx
    private HxNotifyAdapter hxAdapter;
    /**
     * Allocated only for section 1; loadData builds its own local list and hands that one to
     * hxAdapter.
     */
    private List<HxNotify> mHxNotify;

    /**
     * Stays -1 when no arguments were set, which sends both onViewCreated and loadData down their
     * local-database branch.
     */
    private int sectionNumber = -1;
    /**
     * page is 1-based and is changed by the refresh and load-more listeners before each loadData.
     * pageSize is used only by the local-table query.
     */
    private int page = 1,pageSize = 10;
    /**
     * Copied from the server's "has next page" flag in section 2; it decides whether the footer
     * shows no more data.
     */
    private boolean isLoadMore = false;
    private NotifyOnLoadData onLoadData;

    /**
     * Created in initDb before the first load. The db field is reassigned by each write method.
     */
    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        // Fills the @BindView fields from the inflated layout; every view access below depends on
        // this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The section must be known here, because it decides which adapter the RecyclerView
            // gets.
            sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
        }
        LogUtils.i("NotifyActivity sectionNumber---> " + sectionNumber);
        if (TYPE_SECTION_TYPE_SX == sectionNumber) {
            mHxNotify = new ArrayList<>();
            hxAdapter = new HxNotifyAdapter(R.layout.item_hx_notify);
            recyclerView.setAdapter(hxAdapter);
            // The load-more listener is left empty: section 1 loads every conversation at once and
            // calls loadMoreEnd after each load.
            hxAdapter.setLoadMoreView(new CustomLoadMoreView());
            hxAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            }, recyclerView);
            hxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    HxNotify notify = (HxNotify) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_more:
                            // The more icon always opens a one-to-one chat, even for a group row.
                            onClick_hx(notify.getConversationId(),notify.getTitle(),notify.getImg());
                            break;
                        case R.id.ll_root:
                                // One fixed conversation id is sent to the host's own chat screen.
                                // The cast requires the host to be a NotifyActivity.
                                if("kefuchannelimid_055462".equals(notify.getConversationId())){
                                    ((NotifyActivity)getActivity()).toChatActivity_fix();
                                }else {
                                    // Type 1 is set in loadData only for group conversations, so
                                    // those rows open the group chat screen.
                                    if (notify.getType() == 1) {
                                        onClickGroup_hx(notify.getConversationId(), notify.getTitle(),notify.getImg());
                                    } else {
                                        onClick_hx(notify.getConversationId(),notify.getTitle(),notify.getImg());
                                    }
                                }
                            break;
                    }
                }
            });

            hxAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
                @Override
                public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    final HxNotify notify = (HxNotify) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.ll_root:
                            // A long press on a row asks for confirmation; the conversation is
                            // deleted only from the confirm button's handler.
                            AlertDialogUtils.createBuilder(getContext())
                                    .setTitle("提示")
                                    .setMessage("确认删除该条记录？")
                                    .setNegativeButton("确定", new OnAppDialogClickListener() {
                                        @Override
                                        public void onAppClick(DialogInterface dialog, int which) {
                                            // The SDK delete runs on a plain background thread.
                                            // The row is removed from the adapter right away,
                                            // without waiting for that thread.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    EMClient.getInstance().chatManager().deleteConversation(notify.getConversationId(), true);
                                                }
                                            }).start();

                                            // Uses the position captured when the long press
                                            // happened; the adapter has not changed between the
                                            // press and the dialog button.
                                            hxAdapter.remove(position);
                                        }
                                    }).setPositiveButton("取消", new OnAppDialogClickListener() {
                                @Override
                                protected void onAppClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                            break;
                    }
                    // Returns true, so the long press is consumed and the row is not also opened.
                    return true;
                }
            });
        } else {
            mNotify = new ArrayList<>();
            // The adapter keeps a reference to mNotify, so later clear and addAll calls on that
            // list change what it shows.
            adapter = new NotifyAdapter(getActivity(), mNotify);
            adapter.setOnItemClickListener(new NotifyAdapter.OnItemClickListener() {
                @Override
                public void onClickGotoMyAdvisory(String id) {
                    // The local row is marked read before the advisory screen opens. The click is
                    // then reported to the server, and EmptyCallback drops the response.
                    markRead(id);
                    navigateTo("com.belnetec.activity.hospital.MyAdvisoryActivity", new Intent());
                    ApiClient.service.clickNotification(id)
                            .enqueue(new EmptyCallback<>());
                }

                @Override
                public void onClick(String path, int type, String id) {
                    // The item's path is relative and is appended to a fixed host to form the page
                    // address for the browser screen.
                    String url = "http://app.example" + path;

                    navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                            .putExtra("Extras_URL", url)
                            .putExtra("EXTRAS_TITLE", "详情"));

                    // Any click clears the badge for the item's type. Only type 2 also marks the
                    // local row read.
                    if (onLoadData != null){
                        onLoadData.readBadge(type);
                    }
                    if (type == TYPE_SECTION_TYPE_TX){
                        markRead(id);
                    }
                    ApiClient.service.clickNotification(id)
                            .enqueue(new EmptyCallback<>());
                }

                @Override
                public void onClickGotoUrl(String open_url, int notifyType, String id) {
                    // The URL is already absolute here and is passed through unchanged; badge,
                    // read-marking and click reporting follow the same rules as onClick.
                    navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent()
                            .putExtra("Extras_URL", open_url)
                            .putExtra("EXTRAS_TITLE", "详情"));

                    if (onLoadData!=null) {
                        onLoadData.readBadge(notifyType);
                    }
                    if (notifyType == TYPE_SECTION_TYPE_TX){
                        markRead(id);
                    }
                    ApiClient.service.clickNotification(id)
                            .enqueue(new EmptyCallback<>());

                }

                @Override
                public void onDrag() {
                }

                @Override
                public void onLongClickTx(int notifyType) {
                    // A long press only clears the badge for that type; nothing is marked read or
                    // reported.
                    if (null != onLoadData) {
                        onLoadData.readBadge(notifyType);
                    }
                }

                @Override
                public void onDelTZ(String id) {
                    // Soft-deletes the local row by _id. mNotify is not changed here.
                    deleteData(id);
                }


            });
            recyclerView.setAdapter(adapter);
        }
        // Every section gets a vertical linear layout, set after the branch-specific adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh and load-more start enabled; loadData then turns them off again for logged-out
        // users, and turns load-more off for section 1.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears a no-more-data state left by an earlier load-more, so paging works again
                // after a refresh.
                smartRefreshLayout.setNoMoreData(false);
                page = 1;
                loadData();
            }
        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login screen is opened for a result with request code 1 and the NeedCallback
                // extra set.
                navigateTo("com.belnetec.activity.main.LoginActivity", new Intent()
                                .putExtra("NeedCallback",true), 1);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before loading, so loadData and its callbacks read the new
                // value.
                page++;
                loadData();
            }
        });
        // initDb must run before loadData, because the local-database branch uses helper
        // immediately.
        initDb();
        loadData();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("NotifyActivity sectionNumber---> onResume" + sectionNumber);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("NotifyActivity sectionNumber---> onPause" + sectionNumber);
    }

    /**
     * Left empty; the first load happens in onActivityCreated instead.
     */
    @Override
    protected void lazyLoad() {
    }

    /**
     * Loads the current section. Section 1 reads SDK conversations on a worker thread and swaps
     * the adapter data on the UI thread. Section 2 fetches the current page from the server, then
     * the unread count. Any other section fetches server notifications newer than the newest
     * stored one only when page is 1, stores them, then reads a page from the local table. A
     * load-more on those sections reads only the local table.
     */
    public void loadData() {

        if (TYPE_SECTION_TYPE_SX == sectionNumber) {
            // Logged-out users get the login prompt; the method returns before any SDK or network
            // call.
            if (!UserShared.with(getActivity()).isLogin()) {
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(false);
                tv_login.setVisibility(View.VISIBLE);
                return;
            } else {
                smartRefreshLayout.setEnableRefresh(true);
                // Pull-to-refresh stays on but load-more is off, because every conversation is
                // loaded in one pass.
                smartRefreshLayout.setEnableLoadMore(false);
                tv_login.setVisibility(View.GONE);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // One-to-one and group conversations are merged into one list, which is sorted
                    // by last-message time below.
                    List<EMConversation> emConversations = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.Chat);
                    List<EMConversation> emGroupConversations = EMClient.getInstance().chatManager().getConversationsByType(EMConversation.EMConversationType.GroupChat);
                    emConversations.addAll(emGroupConversations);

                    LogUtils.d("加载私信");
                    // A new mHxNotify list is built on this worker thread. The adapter receives it
                    // only in the later runOnUiThread call.
                    final List<HxNotify> mHxNotify = new ArrayList<>();
                    if (emConversations != null) {
                        EMMessage lastMessage;
                        for (EMConversation conversation : emConversations) {

                            // Conversations with no messages are skipped, so they never show as
                            // rows.
                            if (conversation.getAllMsgCount() == 0) {
                                continue;
                            }
                            lastMessage = conversation.getLastMessage();

                            HxNotify notify = new HxNotify();
                            notify.setConversationId(conversation.conversationId());
                            notify.setUnReadCount(conversation.getUnreadMsgCount());
                            String name = "";
                            if (EMConversation.EMConversationType.Chat == conversation.getType()) {
                                boolean isRefresh = false;
                                String imgUrl = "";
                                // The conversation's ext field holds JSON with the other party's
                                // avatar and nickname. If it is missing or fails to parse, ext
                                // stays null and the row has no title or image.
                                String otherHeaderImage = conversation.getExtField();
                                if (!TextUtils.isEmpty(otherHeaderImage)) {
                                    Gson gson = new Gson();
                                    EMConversationExt ext = null;
                                    try {
                                        ext = gson.fromJson(otherHeaderImage, EMConversationExt.class);
                                    } catch (Exception e) {

                                    }

                                    if (ext != null) {
                                        try {
                                            imgUrl = ext.getOtherHeaderImage();
                                            name = ext.getOtherNickName();
                                        } catch (Exception e) {

                                        }
                                        if (!TextUtils.isEmpty(imgUrl)) {
                                            if (!imgUrl.equals(ext.getOtherHeaderImage())) {
                                                ext.setOtherHeaderImage(imgUrl);
                                                isRefresh = true;
                                            }
                                        }

                                        if (!TextUtils.isEmpty(name)) {
                                            if (!name.equals(ext.getOtherNickName())) {
                                                ext.setOtherNickName(name);
                                                isRefresh = true;
                                            }
                                        }

                                        // The ext JSON is written back to the conversation only
                                        // when a value was changed above.
                                        if (isRefresh) {
                                            String ext_str = gson.toJson(ext, EMConversationExt.class);
                                            conversation.setExtField(ext_str);
                                        }

                                        notify.setImg(ext.getOtherHeaderImage());
                                        notify.setTitle(ext.getOtherNickName());
                                    }

                                }
                                // The preview is the text of the last message, or a bracketed
                                // placeholder for image, voice or any other body. The time is
                                // stored as its millisecond value in string form.
                                if (lastMessage != null) {
                                    EMMessageBody body = lastMessage.getBody();
                                    if (body instanceof EMTextMessageBody) {
                                        notify.setContent(((EMTextMessageBody) body).getMessage());
                                    } else if (body instanceof EMImageMessageBody) {
                                        notify.setContent("[图片]");
                                    } else if (body instanceof EMVoiceMessageBody) {
                                        notify.setContent("[语音]");
                                    } else {
                                        notify.setContent("[其他]");
                                    }
                                    notify.setTime(lastMessage.getMsgTime() + "");
                                }

                            } else if (EMConversation.EMConversationType.GroupChat == conversation.getType()) {
                                // Group rows take avatar, title and sender name from the last
                                // message's attributes. An empty title falls back to a fixed
                                // default group name. If a read throws, the later reads are
                                // skipped and those fields keep their defaults.
                                EMMessage conversationAllMessage = conversation.getLastMessage();
                                notify.setType(1);
                                //获取扩展属性
                                try {
                                    notify.setImg(conversationAllMessage.getStringAttribute("headImageUrl"));
                                    notify.setTitle(StringUtils.isEmpty(conversationAllMessage.getStringAttribute("conversationTitle")) ?
                                            "好孕交流群": conversationAllMessage.getStringAttribute("conversationTitle"));
                                    name = conversationAllMessage.getStringAttribute("username");
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }

                                // Group previews are prefixed with the sender name, so sender
                                // "Ann" and text "hi" give "Ann:hi". An empty name leaves just the
                                // colon.
                                if (lastMessage != null) {
                                    EMMessageBody body = lastMessage.getBody();
                                    if (body instanceof EMTextMessageBody) {
                                        notify.setContent(name + ":" + ((EMTextMessageBody) body).getMessage());
                                    } else if (body instanceof EMImageMessageBody) {
                                        notify.setContent(name + ":" + "[图片]");
                                    } else if (body instanceof EMVoiceMessageBody) {
                                        notify.setContent(name + ":" + "[语音]");
                                    } else {
                                        notify.setContent(name + ":" + "[其他]");
                                    }
                                    notify.setTime(lastMessage.getMsgTime() + "");
                                }

                            }


                            mHxNotify.add(notify);
                        }
                        // Sorts newest first by reading each time as a long: rows with times
                        // "2000" and "1500" compare as -1, so the 2000 row comes first. A null or
                        // unparsable time compares as 0.
                        Collections.sort(mHxNotify, new Comparator<HxNotify>() {
                            @Override
                            public int compare(HxNotify o1, HxNotify o2) {
                                String str1 = o1.getTime();
                                String str2 = o2.getTime();
                                if (str1 == null || str2 == null) {
                                    return 0;
                                }
                                try {
                                    Long num1 = Long.valueOf(str1);
                                    Long num2 = Long.valueOf(str2);
                                    return num1 > num2 ? -1 : 1;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                            }
                        });
                    }
                    // The list is dropped if the fragment has detached by the time the thread
                    // finishes.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Adapter and view updates run on the main thread. The conversation list
                    // replaces the old data in full, the footer is marked as ended, and badge slot
                    // 0 gets the stored count from BadgeShared.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hxAdapter.setNewData(mHxNotify);
                            hxAdapter.loadMoreEnd();
                            smartRefreshLayout.finishRefresh();
                            if (mHxNotify != null && mHxNotify.size() > 0) {
                                icon_no_data.setVisibility(View.GONE);
                            } else {
                                icon_no_data.setVisibility(View.VISIBLE);
                            }
                            if (null != onLoadData) {
                                onLoadData.setBadge(0, BadgeShared.with(activity).getSxCount());
                            }
                        }
                    });
                }
            }).start();

        } else if (TYPE_SECTION_TYPE_TX == sectionNumber) {
            // Same login gate as section 1, but load-more stays on because this section pages from
            // the server.
            if (!UserShared.with(getActivity()).isLogin()) {
                smartRefreshLayout.setEnableRefresh(false);
                smartRefreshLayout.setEnableLoadMore(false);
                tv_login.setVisibility(View.VISIBLE);
                return;
            } else {
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(true);
                tv_login.setVisibility(View.GONE);
            }
            // Requests one page for the user's phone number, using the current section and page.
            ApiClient.service.get_notify(
                    UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                    sectionNumber, page).enqueue(new DefaultCallback<Result<Notifies>>(getActivity()) {
                @Override
                public boolean onResultOk(int code, Headers headers, Result<Notifies> result) {
                    // Page 1 replaces the list, while later pages append to it. A refresh
                    // therefore shows only fresh data.
                    if (page == 1) {
                        mNotify.clear();
                    }

                    Notifies notifies = result.getData();

                    // A missing data object counts as "no next page", so the footer will show no
                    // more data.
                    if (notifies != null && notifies.isNext()) {
                        isLoadMore = true;
                    } else {
                        isLoadMore = false;
                    }

                    if (notifies != null) {
                        if (notifies.getList() != null) {
                            mNotify.addAll(notifies.getList());
                        }
                    }
                    return super.onResultOk(code, headers, result);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    adapter.notifyDataSetChanged();
                    if (page > 1) {
                        smartRefreshLayout.finishLoadMore();
                        if (!isLoadMore) {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        smartRefreshLayout.finishRefresh();
                    }

                    if (mNotify != null && mNotify.size() > 0) {
                        icon_no_data.setVisibility(View.GONE);
                    } else {
                        icon_no_data.setVisibility(View.VISIBLE);
                    }

                    ApiClient.service.get_un_read_count(UserShared.with(getActivity()).getUser().getUserInfo().getPhone(), UserShared.with(getActivity()).getToken()).enqueue(new DefaultCallback<Result<UnReadCount>>(getActivity()) {
                        @Override
                        public boolean onResultOk(int code, Headers headers, Result<UnReadCount> result) {
                            if (null != onLoadData) {
                                UnReadCount unReadCount = result.getData();
                                int notice = unReadCount.getNotice();//通知未读数量
                                onLoadData.setBadge(1, notice);
                            }
                            return super.onResultOk(code, headers, result);
                        }
                    });

                }
            });
        } else {
            // The local-database section never shows the login prompt, but it still reads the
            // user's phone number for the request.
            tv_login.setVisibility(View.GONE);
            // Only page 1 contacts the server. Later pages are read from the local table alone.
            if (page == 1) {
                // The newest stored timeline, or 0 when the table is empty, is passed where
                // section 2 passes the page number.
                long newestNotify = getNewestNotify();
                ApiClient.service.get_notify(
                        UserShared.with(getActivity()).getUser().getUserInfo().getPhone(),
                        sectionNumber, newestNotify).enqueue(new DefaultCallback<Result<Notifies>>(getActivity()) {
                    @Override
                    public boolean onResultOk(int code, Headers headers, Result<Notifies> result) {
                        Notifies notifies = result.getData();
                        if (notifies != null) {

                            List<Notify> notifyList = notifies.getList();
                            if (notifyList != null && notifyList.size() > 0) {
                                List<NotifyTZ> list_s = new ArrayList<>();
                                NotifyTZ notify = null;
                                for (Notify n : notifyList) {
                                    // Each server item is copied into a NotifyTZ with notify_type
                                    // fixed to 3 before it is stored.
                                    notify = new NotifyTZ();
                                    notify.setId(n.getId());
                                    notify.setCid(n.getCid());
                                    notify.setNid(n.getNid());
                                    notify.setContent(n.getContent());
                                    notify.setIntro(n.getIntro());
                                    notify.setIs_read(n.getIs_read());
                                    notify.setTimeline(n.getTimeline());
                                    notify.setTitle(n.getTitle());
                                    notify.setNotify_type(TYPE_SECTION_TYPE_TZ);
                                    notify.setOpen_url(n.getOpen_url());
                                    list_s.add(notify);
                                }
                                insertData(list_s);
                            }
                        }
                        return super.onResultOk(code, headers, result);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the request, whether or not anything was stored: it reloads
                        // page 1 from the table and sends the unread, not-deleted count to badge
                        // slot 2.
                        queryData();
                        onLoadData.setBadge(2, queryUnread());
                    }
                });

            } else {
                queryData();
            }
        }

    }

    /**
     * The host sets the badge listener here. Set it before a local-database load finishes, because
     * that path calls setBadge without a null check.
     */
    public void setOnLoadData(NotifyOnLoadData onLoadData) {
        this.onLoadData = onLoadData;
    }

    @Override
    public void onItemClick(String id) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the current section when a screen started with request code 99 returns
        // RESULT_OK.
        if(resultCode==Activity.RESULT_OK && requestCode==99){
            updateHxNotify();
        }
    }

    private void updateHxNotify(){
        loadData();
    }

    private void initDb() {

        helper = new RecordSQLiteOpenHelper(getActivity());

    }

    /**
     * Counts rows with is_read 0, including soft-deleted rows, because there is no is_del filter.
     */
    private int queryUnReadCount() {

        int count = 0;

        SQLiteDatabase db = helper.getReadableDatabase();
        String sql = "select count(id) as count from " + "notification" + " where " + "is_read" + " == 0";
        Cursor cursor = db.rawQuery(sql, null, null);
        if (cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex("count"));
        }

        return count;
    }

    /**
     * Reads one page of undeleted rows, newest first, into mNotify. The offset is (page - 1) *
     * pageSize, so page 3 with pageSize 10 starts at 20 and returns rows 21 to 30.
     */
    private void queryData() {

        if (page == 1) {
            mNotify.clear();
        }

        int index = (page - 1) * pageSize;


        SQLiteDatabase db = helper.getReadableDatabase();

        String sql = "select _id,nid,cid,title,intro,content,timeline,is_read,notify_type,open_url from " + "notification" + " where " + "is_del" + " == 0 order by " + "timeline" + " desc limit " + index + " , " + pageSize;
        Cursor cursor = db.rawQuery(sql, null, null);
        while (cursor.moveToNext()) {
            Notify notify = new Notify();

            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String nid = cursor.getString(cursor.getColumnIndex("nid"));
            String cid = cursor.getString(cursor.getColumnIndex("cid"));
            int is_read = cursor.getInt(cursor.getColumnIndex("is_read"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String intro = cursor.getString(cursor.getColumnIndex("intro"));
            long timeline = cursor.getLong(cursor.getColumnIndex("timeline"));
            int notify_type = cursor.getInt(cursor.getColumnIndex("notify_type"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String open_url = cursor.getString(cursor.getColumnIndex("open_url"));

            notify.setId(id);
            notify.setNid(nid);
            notify.setCid(cid);
            notify.setIs_read(is_read);
            notify.setTitle(title);
            notify.setIntro(intro);
            notify.setTimeline(timeline);
            // Stored type 3 becomes adapter type 1, and any other stored value becomes 9.
            notify.setNotify_type(notify_type == TYPE_SECTION_TYPE_TZ?1:9);
            notify.setContent(content);
            notify.setOpen_url(open_url);

            mNotify.add(notify);
        }

        // A short page means the end of the table. For example, 4 rows when 10 were asked for sets
        // no-more-data, which only a refresh clears.
        if(cursor.getCount()<pageSize){
            smartRefreshLayout.setNoMoreData(true);
        }

        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if (mNotify.size() == 0) {
            icon_no_data.setVisibility(View.VISIBLE);
        } else {
            icon_no_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Soft-deletes every row by setting is_del, then empties the shown list. Rows stay in the
     * table, so getNewestNotify still sees their timelines.
     */
    public void deleteData() {
        db = helper.getWritableDatabase();
        String sql = "update " + "notification" + " set " + "is_del" + " = 1";
        db.execSQL(sql);

        db.close();

        mNotify.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Soft-deletes one row by _id. Any exception is printed and ignored, and the shown list is not
     * changed.
     */
    private void deleteData(String id) {

        try {
            db = helper.getWritableDatabase();
            String sql = "update " + "notification" + " set is_del = 1 where _id == ?" ;
            db.execSQL(sql, new String[]{id});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the largest stored timeline, counting soft-deleted rows, or 0 when the table is
     * empty.
     */
    private long getNewestNotify() {

        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select timeline from notification order by timeline desc limit 1", null);
        long timeline = 0;
        if (cursor.moveToNext()) {
            timeline = cursor.getLong(cursor.getColumnIndex("timeline"));
        }

        return timeline;
    }

    /**
     * Inserts one row without open_url, so that column is left to the table's default.
     */
    private void insertData(String id, String nid, String cid, String title, String intro, String content, long timeline, int is_noread, int notify_type) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into notification(_id,nid,cid,title,intro,content,timeline,is_read,notify_type) values (?,?,?,?,?,?,?,?,?)", new Object[]{id, nid, cid, title, intro, content, timeline, is_noread, notify_type});
        db.close();
    }

    /**
     * All rows are inserted in one transaction. If any insert throws, setTransactionSuccessful is
     * never reached and endTransaction rolls back the whole batch.
     */
    private void insertData(List<NotifyTZ> mNotify1) {
        db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (NotifyTZ n : mNotify1) {

                db.execSQL("insert into notification(_id, nid, cid, title,intro,content,timeline,is_read,notify_type, open_url) values (?,?,?,?,?,?,?,?,?,?)", new Object[]{n.getId(), n.getNid(), n.getCid(), n.getTitle(), n.getIntro(), n.getContent(), n.getTimeline(), n.getIs_read(), n.getNotify_type(), n.getOpen_url()});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }


    }

    /**
     * Counts unread rows that are not soft-deleted, with the 0 bound as a string argument; the
     * count comes from the cursor's row count.
     */
    private int queryUnread() {

        SQLiteDatabase db = helper.getReadableDatabase();

        String[] selectionArgs = new String[]{0 + ""};

        Cursor cursor = db.rawQuery("select nid from notification where is_read = ? and is_del = 0", selectionArgs);

        if (cursor != null)
            return cursor.getCount();

        return 0;
    }

    /**
     * Matches on the nid column, so every row with that nid is marked read.
     */
    private void markRead(String nid) {
        db = helper.getWritableDatabase();

        String sql = "update notification set is_read = 1 where nid = ?";
        db.execSQL(sql, new Object[]{nid});

        db.close();
    }

    /**
     * 单聊
     */
    private void onClick_hx(String conversationId,String title,String headImageUrl) {
        // Builds the one-to-one chat intent from the logged-in user's avatar, name and phone plus
        // the peer's avatar and title; the phone is passed for two parameters.
        Intent intent = EMUtils.getIMChatIntent(conversationId,UserShared.with(getContext()).getUser().getUserInfo().getHead_img(),UserShared.with(getContext()).getUser().getUserInfo().getUser_name()
                ,headImageUrl,title,UserShared.with(getContext()).getUser().getUserInfo().getPhone(),UserShared.with(getContext()).getUser().getUserInfo().getPhone());

        // The intent from EMUtils gets its target class set here before it is started.
        intent.setClass(getContext(), ChatUserActivity.class);
        ActivityUtils.startActivity(intent);

    }

    /**
     * 群聊
     */
    private void onClickGroup_hx(String mGroupId,String mTitle,String headImageUrl) {
        // Builds the group chat intent the same way as for one-to-one chats; the title is passed
        // both as the title and as the final argument.
        Intent intent = EMUtils.getIMGroupIntent(mGroupId,UserShared.with(getContext()).getUser().getUserInfo().getHead_img(),UserShared.with(getContext()).getUser().getUserInfo().getUser_name()
                ,headImageUrl,mTitle, UserShared.with(getContext()).getUser().getUserInfo().getPhone(),UserShared.with(getContext()).getUser().getUserInfo().getPhone(),mTitle);

        // The group intent targets ChatGroupActivity and is started through ActivityUtils, the
        // same as the one-to-one chat.
        intent.setClass(getContext(), ChatGroupActivity.class);
        ActivityUtils.startActivity(intent);

    }

}
