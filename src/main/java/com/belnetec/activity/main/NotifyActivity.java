/*
 * Shows three notification tabs in a ViewPager: two NotifyFragment pages (types 1 and 2) and one
 * NotifyFragment_tz page, under a badge-capable tab indicator. The activity is the pages'
 * NotifyOnLoadData callback, so each page can set or decrement its tab's badge. initVariables
 * picks the opening tab from the launch extra, and initViews builds the pages, the indicator and
 * the clear-all button before registering on the default EventBus. Notification and login events
 * make the pages reload, and the clear button acts on whichever tab curIndex records.
 * toChatActivity_fix chains a welcome-text request and a work-status query before opening the
 * advisory screen.
 */
package com.belnetec.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.ValueCallBack;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.AlertDialogUtils;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.Result;
import com.belnetec.entity.event.Event_LoginOrLogoutSucceed;
import com.belnetec.entity.event.Event_Notification;
import com.belnetec.fragment.BaseFragment;
import com.belnetec.fragment.NotifyFragment;
import com.belnetec.fragment.NotifyFragment_tz;
import com.belnetec.fragment.adapter.MyFragmentPagerAdapter;
import com.belnetec.interfaces.NotifyOnLoadData;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppDialogClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.ViewPagerIndicatorHelper;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotifyActivity extends AppBaseActivity implements NotifyOnLoadData{
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Tab to open first, set only by initVariables. It stays 0 when the intent has no extras.
     */
    private int index;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    /**
     * Pages in tab order: entries 0 and 1 are NotifyFragment and entry 2 is NotifyFragment_tz.
     * Both event handlers walk this list, so it must be filled before the EventBus registration.
     */
    private List<BaseFragment> signFragmentOnes;
    /**
     * The count of titles also sets the offscreen page limit and must match the number of pages
     * added to signFragmentOnes.
     */
    private String[] tabTitles = {"私信","提醒","通知"};
    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;

    private ProgressDialog progressDialog;
    /**
     * Currently selected tab, kept in step by onPageSelected. The delete button reads it to decide
     * which data to clear.
     */
    private int curIndex;
    /**
     * Last NotifyActivity whose onCreate ran, returned by getInstance. It is null until the first
     * onCreate.
     */
    private static NotifyActivity instance;

    public static NotifyActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the registration at the end of initViews actually took place.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // Posted after unregistering, so this activity's own Event handler does not run during
        // teardown, while other subscribers still receive the event.
        EventBus.getDefault().post(new Event_Notification());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        signFragmentOnes=new ArrayList<>();
        // The launch extra maps to a tab: "notify" gives 2, "letter" gives 0, and any other value,
        // including a missing key, gives 1. With no extras at all, index keeps its default of 0.
        if (getIntent().getExtras()!=null){
            String type=getIntent().getExtras().getString("KEY_LAUNCH_TYPE");
            if ("notify".equals(type)){
                index=2;
            }else if ("letter".equals(type)){
                index=0;
            }else {
                index=1;
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks up the views in the
        // inflated layout. Every @BindView field is null until then.
        setContentView(R.layout.activity_notify);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        // One progress dialog is shared by the tab 1 clear request and the chat flow. It is not
        // cancelable, so each of those paths dismisses it itself.
        progressDialog= ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        iv_back.setOnClickListener(new NavigationFinishClickListener(this));
        // The type 1 and type 2 pages form the first two tabs. Every page reports badge changes
        // back through setBadge and readBadge on this activity.
        final NotifyFragment notifyFragment1=NotifyFragment.newInstance(1);
        final NotifyFragment notifyFragment2=NotifyFragment.newInstance(2);
        final NotifyFragment_tz notifyFragment3=NotifyFragment_tz.newInstance();
        notifyFragment1.setOnLoadData(this);
        notifyFragment2.setOnLoadData(this);
        notifyFragment3.setOnLoadData(this);
        signFragmentOnes.add(notifyFragment1);
        signFragmentOnes.add(notifyFragment2);
        signFragmentOnes.add(notifyFragment3);
        // The limit equals the page count (3), so no page is torn down when another tab is shown.
        view_pager.setOffscreenPageLimit(tabTitles.length);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), signFragmentOnes);
        view_pager.setAdapter(adapter);
        // setBadge and readBadge rely on this helper's navigator being a CommonNavigator with
        // BadgePagerTitleView titles, and do nothing otherwise.
        ViewPagerIndicatorHelper.bindBadgeIndicatorToViewPager(
                NotifyActivity.this, view_pager, magic_indicator, Arrays.asList(tabTitles),
                false,ContextCompat.getColor(NotifyActivity.this, R.color.white),
                ContextCompat.getColor(NotifyActivity.this, R.color.indicator_normal_text_color),
                ContextCompat.getColor(NotifyActivity.this, R.color.indicator_selected_text_color),
                ContextCompat.getColor(NotifyActivity.this, R.color.black));
        // The listener is registered before setCurrentItem, so jumping to a non-zero starting tab
        // fires onPageSelected and sets curIndex. For index 0 nothing fires, which matches
        // curIndex's default of 0.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curIndex=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view_pager.setCurrentItem(index);

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch asks for confirmation first. The handler given to setNegativeButton
                // performs the clear; the one given to setPositiveButton does nothing.
                switch (curIndex){
                    case 0:
                        // Tabs 0 and 1 need a logged-in user; otherwise only a toast appears and
                        // no dialog opens. Tab 2 has no such check.
                        if (!UserShared.with(NotifyActivity.this).isLogin()){
                            ToastUtils.with(NotifyActivity.this).show("请登录");
                            return;
                        }
                        AlertDialogUtils.createBuilder(NotifyActivity.this)
                                .setTitle("提示")
                                .setMessage("清空所有记录？")
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        // Deletes every conversation the chat manager holds, one
                                        // id at a time, then reloads tab 0.
                                        for (String conversationId : EMClient.getInstance().chatManager().getAllConversations().keySet()) {
                                            LogUtils.i("------------>"+conversationId);
                                            EMClient.getInstance().chatManager().deleteConversation(conversationId,true);
                                        }
                                        notifyFragment1.loadData();
                                    }
                                })
                                .setPositiveButton("取消", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                        break;
                    case 1:
                        if (!UserShared.with(NotifyActivity.this).isLogin()){
                            ToastUtils.with(NotifyActivity.this).show("请登录");
                            return;
                        }
                        AlertDialogUtils.createBuilder(NotifyActivity.this)
                                .setTitle("提示")
                                .setMessage("清空所有记录？")
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        // The dialog is shown before the request, and the onFinish
                                        // override dismisses it. The success toast and the tab 1
                                        // reload happen only in onResultOk.
                                        progressDialog.show();
                                        // The request carries the stored token and the logged-in
                                        // user's phone number.
                                        ApiClient.service.del_all_notify(UserShared.with(NotifyActivity.this).getToken(),
                                                UserShared.with(NotifyActivity.this).getUser().getUserInfo().getPhone())
                                                .enqueue(new DefaultCallback<Result<Object>>(NotifyActivity.this){
                                                    @Override
                                                    public boolean onResultOk(int code, Headers headers, Result<Object> bean) {
                                                        ToastUtils.with(NotifyActivity.this).show("操作成功");
                                                        notifyFragment2.loadData();
                                                        return super.onResultOk(code, headers, bean);
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        super.onFinish();
                                                        progressDialog.dismiss();
                                                    }
                                                });
                                    }
                                })
                                .setPositiveButton("取消", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                        break;
                    case 2:
                        AlertDialogUtils.createBuilder(NotifyActivity.this)
                                .setTitle("提示")
                                .setMessage("清空所有记录？")
                                .setNegativeButton("确定", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {
                                        // Clearing tab 2 is left entirely to
                                        // NotifyFragment_tz.deleteData.
                                        notifyFragment3.deleteData();
                                    }
                                })
                                .setPositiveButton("取消", new OnAppDialogClickListener() {
                                    @Override
                                    public void onAppClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        // Registered last, after signFragmentOnes is filled, so the event handlers never see a
        // partial page list.
        EventBus.getDefault().register(this);
    }

    /**
     * Gets the title view for the given tab from the indicator's adapter and shows count in its
     * badge. Below 1 hides the badge, 1 to 99 shows the number, and 100 or more shows 99. For
     * example, count 0 hides the badge and count 250 shows "99". A navigator, title view or badge
     * of any other type leaves the indicator unchanged.
     */
    @Override
    public void setBadge(int index, int count) {
        IPagerNavigator navigator = magic_indicator.getNavigator();
        if (navigator instanceof CommonNavigator) {
            IPagerTitleView titleView = ((CommonNavigator) navigator).getAdapter().getTitleView(this, index);
            LogUtils.i("IPagerTitleView titleView  "+ titleView);
            if (titleView instanceof BadgePagerTitleView) {
                BadgePagerTitleView badgeTitleView = (BadgePagerTitleView) titleView;
                View badgeView = badgeTitleView.getBadgeView();
                if (badgeView instanceof TextView) {
                    TextView textView = (TextView) badgeView;
                    if (count<1){
                        textView.setVisibility(View.GONE);
                    }else if (count<100){
                        textView.setText(count+"");
                        textView.setVisibility(View.VISIBLE);
                    }else {
                        textView.setText("99");
                        textView.setVisibility(View.VISIBLE);
                    }
                    badgeTitleView.setBadgeView(textView);
                }
            }
        }
    }

    /**
     * Lowers a tab's badge by one, using the same display rules as setBadge. The current value is
     * read back from the badge text. For example, "5" becomes "4", "1" hides the badge, and a
     * capped "99" becomes "98".
     */
    @Override
    public void readBadge(int index) {
        IPagerNavigator navigator = magic_indicator.getNavigator();
        if (navigator instanceof CommonNavigator) {
            IPagerTitleView titleView = ((CommonNavigator) navigator).getAdapter().getTitleView(this, index);
            LogUtils.i("IPagerTitleView titleView  "+ titleView);
            if (titleView instanceof BadgePagerTitleView) {
                BadgePagerTitleView badgeTitleView = (BadgePagerTitleView) titleView;
                View badgeView = badgeTitleView.getBadgeView();
                if (badgeView instanceof TextView) {
                    TextView textView = (TextView) badgeView;
                    // c keeps 0 when the text does not parse as an integer, such as empty text. It
                    // then becomes -1, which hides the badge.
                    int c=0;
                    try{
                        c=Integer.valueOf(textView.getText().toString());
                    }catch (Exception e){

                    }
                    c=c-1;
                    if (c<1){
                        textView.setVisibility(View.GONE);
                    }else if (c<100){
                        textView.setText(c+"");
                        textView.setVisibility(View.VISIBLE);
                    }else {
                        textView.setText("99");
                        textView.setVisibility(View.VISIBLE);
                    }
                    badgeTitleView.setBadgeView(textView);
                }
            }
        }
    }

    /**
     * Runs on the main thread whenever an Event_Notification is posted, reloading every page of
     * both fragment types.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Event_Notification event_notification){
        LogUtils.i("收到了通知，更新小红点。。。");
        for (BaseFragment baseFragment:signFragmentOnes){
            if (baseFragment instanceof NotifyFragment){
                ((NotifyFragment) baseFragment).loadData();
            }else if (baseFragment instanceof NotifyFragment_tz){
                ((NotifyFragment_tz) baseFragment).loadData();
            }
        }
    }

    /**
     * After a login or logout event, only the NotifyFragment pages (tabs 0 and 1) reload. The
     * NotifyFragment_tz page is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_LoginSucceed(Event_LoginOrLogoutSucceed event_loginOrLogoutSucceed){
        LogUtils.i("登录成功，更新数据。。。");
        for (BaseFragment baseFragment:signFragmentOnes){
            if (baseFragment instanceof NotifyFragment){
                ((NotifyFragment) baseFragment).loadData();
            }
        }
    }

    /**
     * 获取欢迎语和客服状态后进入咨询页
     */
    public void toChatActivity_fix() {
        // The dialog stays up across both network steps and is dismissed on each outcome: HTTP
        // failure, unsuccessful response, status success and status error.
        progressDialog.show();
        // The query string carries the tenantId parameter for the welcome-text request.
        StringBuffer urlBuffer = new StringBuffer("http://kefu.easemob.com/v1/tenantapi/welcome?");
        urlBuffer.append("tenantId=");
        urlBuffer.append("YOUR_TENANT_ID");
        LogUtils.d("企业欢迎语: Url" + urlBuffer.toString());


        // OkHttp delivers these callbacks on a background thread, so every UI change is posted
        // with runOnUiThread.
        ApiClient.getDataAsync(urlBuffer.toString(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.with(NotifyActivity.this).show("网络异常,请稍后再试。");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    LogUtils.d("企业欢迎语: 获取数据成功了");
                    LogUtils.d("企业欢迎语: response.code()==" + response.code());
                    // The response body can be read only once, so its text is kept in a final
                    // local that the nested callbacks pass on.
                    final String strWelcome = response.body().string();
                    LogUtils.d("企业欢迎语: response.body().string()==" + strWelcome);

                    ChatClient chatClient = ChatClient.getInstance();
                    // The service's work status is queried only after the welcome text has
                    // arrived. Its result s goes to the advisory screen as an extra.
                    chatClient.leaveMsgManager().getWorkStatus("YOUR_IM_SERVICE_ID", new ValueCallBack<String>() {
                        @Override
                        public void onSuccess(final String s) {

                            LogUtils.d("客服在线: ==" + s);
                            NotifyActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is dismissed only while the activity is not
                                    // finishing. Navigation to AdvisoryActivity happens either
                                    // way, with NeedCallback set to true plus the status and the
                                    // welcome text.
                                    if (!NotifyActivity.this.isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                    navigateTo("com.belnetec.activity.chat.AdvisoryActivity",new Intent().putExtra("NeedCallback",true).putExtra("s",s)
                                    .putExtra("strWelcome",strWelcome));
                                }
                            });
                        }

                        @Override
                        public void onError(int i, String s) {

                            NotifyActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the status query fails, there is no navigation. A
                                    // logged-in user is instead signed into the chat client with
                                    // the stored phone number as both arguments, and the result
                                    // callbacks are empty.
                                    progressDialog.dismiss();
                                    //环信登录
                                    if (UserShared.with(NotifyActivity.this).isLogin()) {
                                        ChatClient.getInstance().login(UserShared.with(NotifyActivity.this)
                                                .getUser().getUserInfo().getPhone(), UserShared.with(NotifyActivity.this)
                                                .getUser().getUserInfo().getPhone(), new com.hyphenate.helpdesk.callback.Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(int i, String s) {

                                            }

                                            @Override
                                            public void onProgress(int i, String s) {

                                            }
                                        });
                                    }
                                }
                            });

                        }
                    });


                } else {
                    // An unsuccessful HTTP status is handled like a network failure: the same
                    // toast, and the dialog is closed if still showing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.with(NotifyActivity.this).show("网络异常,请稍后再试。");
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }
}
