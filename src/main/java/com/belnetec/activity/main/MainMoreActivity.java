/*
 * Shows the tools in two tile grids: a saved set of at most six in fbl_save and the remaining
 * tools in fbl_all. loadData fetches the full list and, for a logged-in user, the saved list;
 * initMore then removes the saved ids from the full list and draws both grids. In edit mode the
 * tiles shake and a tap moves a tool between the grids. Outside edit mode, gotoMore opens a
 * screen, shows a hint or opens a web page. Leaving edit mode saves the ids, sending the user
 * through login first when needed; login and calendar results return through onActivityResult and
 * EventBus.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.belnetec.R;
import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.dialog.ProgressDialog;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.More;
import com.belnetec.entity.Result;
import com.belnetec.entity.common.Event_LoginSucceedCallback;
import com.belnetec.listener.NavigationFinishClickListener;
import com.belnetec.listener.OnAppClickListener;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.UserStatusDBUtil;
import com.belnetec.yinkai.utils.DensityUtil;
import com.pelritix.androidlib.utils.GlideApp;
import com.pelritix.androidlib.utils.LogUtils;
import com.pelritix.androidlib.utils.SnackbarHelper;
import com.pelritix.androidlib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMoreActivity extends AppBaseActivity {

    @BindView(R.id.view_status_bar_place)
    View view_status_bar_place;
    @BindView(R.id.tv_op)
    TextView tv_op;
    @BindView(R.id.fbl_save)
    FlexboxLayout fbl_save;

    @BindView(R.id.fbl_all)
    FlexboxLayout fbl_all;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private ProgressDialog progressDialog;

    /**
     * Tools shown in fbl_all. After initMore it shares no id with saveList, and onMore keeps the
     * two lists apart by moving items rather than copying them.
     */
    private List<More> moreList;
    /**
     * Saved tools shown in fbl_save. While editing, onMore keeps its size between 1 and 6, and
     * commit sends its ids in list order.
     */
    private List<More> saveList;

    /**
     * Edit-mode flag. addView reads it to start or stop the shake, and onMore reads it to choose
     * between moving a tool and opening it.
     */
    private boolean isOping = false;

    /**
     * A single animation instance is started on every tile while editing, so all tiles share its
     * timing.
     */
    private RotateAnimation rotateAnimation;

    @BindView(R.id.ll_root)
    View ll_root;

    /**
     * Request codes: 1 resubmits the saved ids after login, 5 is matched against the login event
     * code to open the calendar, and 4 (5 - 1) marks the calendar's result.
     */
    private static final int REQUEST_LOGIN_RECOMMIT = 1;
    private static final int REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN = REQUEST_LOGIN_RECOMMIT + 4;
    private static final int REQUEST_CALENDAR_UPDATE = REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN - 1;

    @Override
    protected void initVariables() {
        moreList = new ArrayList<>();
        saveList = new ArrayList<>();
        // The cast assumes the root element of R.anim.yk_shake is a rotate animation; any other
        // type throws ClassCastException here.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.yk_shake);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results act. Code 1 resends the saved ids now that login has finished,
        // and code 4 sets this activity's own RESULT_OK for its caller. Code 5 is not handled
        // here; it arrives through Event_Share_Ok.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_RECOMMIT:
                    commit(saveList);
                    break;
                case REQUEST_CALENDAR_UPDATE:
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so Event_Share_Ok receives login events
        // only while the activity exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_more);
        ButterKnife.bind(this);

        setImmersiveStatusBar(true, getResources().getColor(R.color.white), view_status_bar_place);

        iv_back.setOnClickListener(new NavigationFinishClickListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.common_loading);
        progressDialog.setCancelable(false);

        tv_op.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                // The label is chosen from the flag before it flips, so each tap swaps it between
                // the two strings.
                tv_op.setText(isOping ? "编辑" : "完成");
                isOping = !isOping;

                // Both grids are rebuilt so that addView starts or stops the shake on every tile
                // for the new mode.
                updateAll(moreList, fbl_all, true);
                updateAll(saveList, fbl_save, false);

                // Leaving edit mode saves the ids. A logged-out user goes to login first, and a
                // RESULT_OK with code 1 in onActivityResult then calls commit.
                if (!isOping) {
                    if (UserShared.with(MainMoreActivity.this).isLogin()) {
                        commit(saveList);
                    } else {
                        startActivityForResult(new Intent(MainMoreActivity.this, LoginActivity.class).putExtra("NeedCallback", true), REQUEST_LOGIN_RECOMMIT);
                    }
                }
            }
        });
    }

    /**
     * Joins the tool ids with commas and posts them with the user's phone and stored status. On
     * code 1 the activity sets RESULT_OK, shows a toast and closes; otherwise it shows a toast and
     * stays open. The dialog is hidden in onFinish.
     */
    private void commit(List<More> saveList) {
        progressDialog.show();
        StringBuilder s = new StringBuilder();
        for (More more : saveList) {
            s.append(more.getId()).append(",");
        }
        // Removes the trailing comma: ids 3 and 7 give "3,7," and then "3,7". An empty list gives
        // "", and the length check keeps deleteCharAt from running on it.
        if (s.length() > 0 && s.lastIndexOf(",") == s.length() - 1) {
            s.deleteCharAt(s.length() - 1);
        }
        LogUtils.d("MainMoreActivity --- >" + s.toString());
        ApiClient.service.save_mian_more(UserShared.with(MainMoreActivity.this).getUser().getUserInfo().getPhone(), UserStatusDBUtil.with(this).getUserStatusByDb(), s.toString()).enqueue(new DefaultCallback<Result<Object>>(this) {

            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<Object> ret) {
                if (ret.getCode() == 1) {
                    setResult(RESULT_OK);
                    ToastUtils.with(MainMoreActivity.this).show("保存成功");
                    finish();
                } else {
                    ToastUtils.with(MainMoreActivity.this).show("保存失败");
                }
                return super.onResultOk(statusCode, headers, ret);
            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();

            }
        });
    }

    @Override
    protected void loadData() {
        progressDialog.show();
        // The first request fills the full tool list: type 0 is no stage, so no saved row either.
        // Its onFinish then loads the saved list, so the two calls run one after the other.
        ApiClient.service.get_mian_more(UserShared.with(MainMoreActivity.this).getUser().getUserInfo().getPhone(), 0, "4.1.0").enqueue(new DefaultCallback<Result<List<More>>>(this) {

            // Replaces the full list; saveList is not touched here.
            @Override
            public boolean onResultOk(int statusCode, Headers headers, Result<List<More>> ret) {
                moreList.clear();
                moreList.addAll(ret.getData());
                return super.onResultOk(statusCode, headers, ret);
            }

            @Override
            public void onFinish() {
                // A logged-out user skips the second request, so saveList keeps its contents,
                // which are empty after initVariables, and every tool lands in fbl_all.
                if (UserShared.with(MainMoreActivity.this).isLogin()) {
                    int userState = UserStatusDBUtil.with(MainMoreActivity.this).getUserStatusByDb();
                    int s = 0;
                    // statuses other than 2 and 3 fall back to 1
                    switch (userState) {
                        case UserShared.BEI_YUN:
                            s = UserShared.BEI_YUN;
                            break;
                        case UserShared.HUAI_YUN:
                            s = UserShared.HUAI_YUN;
                            break;
                        case UserShared.SHI_GUAN:
                            s = UserShared.SHI_GUAN;
                            break;
                        default:
                            s = UserShared.BEI_YUN;
                            break;
                    }
                    // The second request is issued from the first one's onFinish so that initMore
                    // sees both lists; s is the stage value chosen above.
                    ApiClient.service.get_mian_more(UserShared.with(MainMoreActivity.this).getUser().getUserInfo().getPhone(), s, "4.1.0").enqueue(new DefaultCallback<Result<List<More>>>(MainMoreActivity.this) {

                        @Override
                        public boolean onResultOk(int statusCode, Headers headers, Result<List<More>> ret) {
                            saveList.clear();
                            saveList.addAll(ret.getData());
                            return super.onResultOk(statusCode, headers, ret);
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();

                            // initMore runs here or in the logged-out branch, and only after both
                            // requests have finished.
                            initMore(saveList, moreList);
                        }
                    });
                } else {
                    progressDialog.dismiss();

                    initMore(saveList, moreList);
                }

            }
        });
    }

    /**
     * Stops each tile's animation before removing it, then re-adds one tile per item. Every change
     * calls it once for each grid.
     */
    private void updateAll(List<More> list, FlexboxLayout fbl_all, boolean isAll) {
        for (int i = 0; i < fbl_all.getChildCount(); i++) {
            fbl_all.getChildAt(i).clearAnimation();
        }
        fbl_all.removeAllViews();

        updateMore(fbl_all, list, isAll);
    }

    private void updateMore(FlexboxLayout fbl_all, List<More> list, boolean isAll) {
        try {
            // One LayoutParams object is shared by every tile: 60dp wide and wrap-content high.
            // The left and right margins are 16dp and 8dp converted by DensityUtil, while the top
            // and bottom margins are 10 and 16 raw pixels.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DensityUtil.dip2px(this, 16), 10, DensityUtil.dip2px(this, 8), 16);

            for (More more : list) {
                addView(fbl_all, lp, more, isAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addView(FlexboxLayout fbl_all, LinearLayout.LayoutParams lp, final More more, final boolean isAll) {
        // The view is inflated with a null parent, so the lp set below gives the tile its size.
        View view = LayoutInflater.from(MainMoreActivity.this).inflate(R.layout.view_main_more_image_text, null);
        view.setLayoutParams(lp);
        ImageView iv = view.findViewById(R.id.iv);
        GlideApp.with(MainMoreActivity.this).load(more.getTool_icon()).placeholder(R.drawable.icon_head_image_default).error(R.drawable.icon_head_image_default).centerCrop().into(iv);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(more.getTool_name());

        fbl_all.addView(view);

        // The listener captures the item and isAll, so a tap acts on this tool and on the grid it
        // was drawn in.
        view.setOnClickListener(new OnAppClickListener() {
            @Override
            protected void onAppClick(View v) {
                onMore(more.getTool_url(), more.getTool_name(), more.getId(), isAll);
            }
        });

        // Reads isOping at the moment the tile is added, so tiles drawn while editing shake at
        // once.
        if (isOping) {
            view.startAnimation(rotateAnimation);
        } else {
            view.clearAnimation();
        }
    }

    /**
     * Outside edit mode a tap opens the tool. In edit mode the item with this id moves from
     * fbl_all to the end of saveList unless six are already saved, or from fbl_save to the end of
     * moreList unless it is the last one. A refused move shows a toast and returns before either
     * grid is redrawn.
     */
    private void onMore(String url, String tool_name, String id, boolean isAll) {
        if (!isOping) {
            gotoMore(url, tool_name);
        } else {
            if (isAll) {
                for (int i = 0; i < moreList.size(); i++) {
                    if (id.equals(moreList.get(i).getId())) {
                        // Checked before the move: with six saved, a seventh tap only shows the
                        // toast.
                        if (saveList.size() == 6) {
                            ToastUtils.with(this).show("最多只能添加6个");
                            return;
                        }
                        saveList.add(moreList.remove(i));
                        break;
                    }
                }
            } else {
                for (int i = 0; i < saveList.size(); i++) {
                    if (id.equals(saveList.get(i).getId())) {
                        // With one saved tool left, removing it is refused, so saveList never
                        // becomes empty through editing.
                        if (saveList.size() == 1) {
                            ToastUtils.with(this).show("最少保留1个");
                            return;
                        }
                        moreList.add(saveList.remove(i));
                        break;
                    }
                }
            }

            updateAll(moreList, fbl_all, true);
            updateAll(saveList, fbl_save, false);
        }
    }

    /**
     * For each saved tool, removes the first full-list entry with the same id, so each tool
     * appears in only one grid, then draws both grids. A saved id that is missing from the full
     * list removes nothing.
     */
    private void initMore(List<More> saveList, List<More> moreList) {
        for (More save : saveList) {
            for (int i = 0; i < moreList.size(); i++) {
                More all = moreList.get(i);
                if (save.getId().equals(all.getId())) {
                    moreList.remove(i);
                    break;
                }
            }
        }
        updateAll(moreList, fbl_all, true);
        updateAll(saveList, fbl_save, false);
    }

    /**
     * First tries the whole url as a number, e.g. "4". Next it tries the part after
     * "open_app_id=", so "x?open_app_id=4" gives 4. If both attempts throw, as for "/page.html" or
     * "?open_app_id=4&y=1", the url opens as a web page.
     */
    private void gotoMore(String url, String tool_name) {
        try {
            gotoMoreSwitch(Integer.valueOf(url), url, tool_name);
        } catch (Exception e) {
            try {
                gotoMoreSwitch(Integer.valueOf(url.split("open_app_id=")[1]), url, tool_name);
            } catch (Exception e1) {
                gotoWebMore(url, tool_name);
            }
        }
    }

    /**
     * Numbers 3 and 4 open other screens, and 1 opens the calendar or login. Numbers 5 to 8 show a
     * fixed snackbar message on ll_root. Any other number, e.g. 2, falls back to the web page.
     */
    private void gotoMoreSwitch(int open_app_id, String url, String tool_name) {
        switch (open_app_id) {
            case 3:
                // 专家答疑
                navigateTo("com.belnetec.activity.other.ExpertQAActivity", new Intent());
                break;
            case 4:
                navigateTo("com.belnetec.activity.main.SuperBookActivity", new Intent());
                break;
            case 1:
                // A logged-out user goes to login with code 5; the calendar then opens from
                // Event_Share_Ok, not from onActivityResult.
                if (UserShared.with(this).isLogin()) {
                    gotoCalendar();
                } else {
                    LoginActivity.startActivity(this, REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN);
                }
                break;
            case 5:
                // 基础体温
                SnackbarHelper.with(this).showMsg(ll_root, "请到首页设置【基础体温】");
                break;
            case 6:
                // 同房记录
                SnackbarHelper.with(this).showMsg(ll_root, "请到首页设置【同房记录】");
                break;
            case 7:
                // 白带
                SnackbarHelper.with(this).showMsg(ll_root, "请到首页设置【白带】");
                break;
            case 8:
                // 症状
                SnackbarHelper.with(this).showMsg(ll_root, "请到首页设置【症状】");
                break;
            default:
                gotoWebMore(url, tool_name);
                break;
        }
    }

    private void gotoCalendar() {
        // Opened for a result with code 4, which onActivityResult turns into this activity's own
        // RESULT_OK.
        navigateTo("com.belnetec.activity.main.CalendarActivity", new Intent().putExtra("NeedCallback", true), REQUEST_CALENDAR_UPDATE);
    }

    private void gotoWebMore(String url, String tool_name) {
        // The tool url is appended as it is to a fixed base address, and the tool name becomes the
        // page title.
        navigateTo("com.belnetec.activity.main.BrowserBridgeX5Activity", new Intent().putExtra("Extras_URL", "http://app.example" + url).putExtra("EXTRAS_TITLE", tool_name));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the calendar when a login event carries code 5, the code that gotoMoreSwitch passes to
     * LoginActivity; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event_Share_Ok(Event_LoginSucceedCallback callback) {
        switch (callback.getCode()) {
            case REQUEST_LOGIN_REDIRECT_CALENDAR_RELOGIN:
                gotoCalendar();
                break;
        }
    }
}
