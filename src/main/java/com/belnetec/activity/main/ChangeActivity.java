/*
 * Applies the fixed status choice at startup with no screen of its own: initViews calls commit,
 * which writes the status locally and, for logged-in users, resets menstruation data and pushes
 * the change to the server. Users who are not logged in and lack the force tag are sent to
 * SGStatusReportActivity instead, and onActivityResult stores the returned key dates. Both success
 * paths finish the activity, and commit also broadcasts a status change through EventBus.
 */
package com.belnetec.activity.main;

import android.content.Intent;
import android.os.Bundle;

import com.belnetec.activity.other.AppBaseActivity;
import com.belnetec.engine.net.ApiClient;
import com.belnetec.engine.net.DefaultCallback;
import com.belnetec.entity.User;
import com.belnetec.entity.event.Event_ChangeStatus;
import com.belnetec.entity.event.Event_FinishGuideActivity;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.utils.UserStatusDBUtil;

import org.greenrobot.eventbus.EventBus;

public class ChangeActivity extends AppBaseActivity {
    
    /**
     * initViews resets this to the same value before calling commit, so the choice is always
     * SHI_GUAN.
     */
    private int     chooseState = UserShared.SHI_GUAN;
    private boolean isGotoMain  = false;
    
    @Override
    protected void loadData() {
    
    }
    
    @Override
    protected void initVariables() {
        // Without extras, isGotoMain stays false and commit does not open the main screen.
        if (getIntent().getExtras() != null) {
            isGotoMain = getIntent().getExtras().getBoolean("isGotoMain");
        }
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.chooseState = UserShared.SHI_GUAN;
        commit();
    }
    
    private void commit() {
    
        // RESULT_OK is set before any branch, so every exit from commit reports success to the
        // caller.
        setResult(-1);
        if (UserShared.with(this).isLogin()) {
            
            int userStatus = UserStatusDBUtil.with(this).getUserStatusByDb();
            // 状态未变，或选择状态3且当前处于30~34之间时无需更新
            if (this.chooseState == userStatus || ((this.chooseState == UserShared.SHI_GUAN) && userStatus >= 30 && userStatus <= 34)) {
                finish();
                return;
            }
            // The local record is written first, then cycle data is zeroed locally and on the
            // server, then the cached user is updated; the server calls are only enqueued, and
            // commit does not wait for them.
            UserStatusDBUtil.with(this).saveUserStatusByDb(this.chooseState, UserShared.with(this).getUser().getUserInfo().getPhone());
            UserShared.with(this).saveMenstruationInfo(0, 0, 0L, 0L, UserShared.with(this).getUser().getUserInfo().getPhone());
            ApiClient.service.save_extend_yj_info(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), 0, 0, 0L, 0L).enqueue(new DefaultCallback<>(this));
            ApiClient.service.set_progress(UserShared.with(this).getToken(), UserShared.with(this).getUser().getUserInfo().getPhone(), "", this.chooseState, "").enqueue(new DefaultCallback<>(this));
            User userL = UserShared.with(this).getUser();
            userL.getUserInfo().setUser_progress("");
            userL.getUserInfo().setProgress_type(this.chooseState);
            UserShared.with(this).update(userL);
            
        } else {
            
            // Without the force tag, commit returns without calling finish; the activity stays
            // open until the report screen answers with request code 996.
            if (!UserShared.with(this).getForceTag()) {
                SGStatusReportActivity.startActivity(this, 996);
                return;
            } else {
                int userStatus = UserStatusDBUtil.with(this).getUserStatusByDb();
                if (this.chooseState == userStatus || ((this.chooseState == UserShared.SHI_GUAN) && userStatus >= 30 && userStatus <= 34)) {
                    finish();
                    return;
                }
                // A guest's status is saved with an empty phone, and no server call is made.
                UserStatusDBUtil.with(this).saveUserStatusByDb(this.chooseState, "");
            }
            
        }
        
        if (isGotoMain) {
            //通知其他页面结束自己
            EventBus.getDefault().post(new Event_FinishGuideActivity());
            //跳转到主页面
            navigateTo("com.belnetec.activity.main.MainActivity", new Intent());
        }
        //通知其他页面状态已变更
        EventBus.getDefault().post(new Event_ChangeStatus());
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 996 is handled; this path finishes without posting
        // Event_ChangeStatus.
        if (resultCode == -1 && requestCode == 996) {
            String keyDates = data.getStringExtra("data");
            UserStatusDBUtil.with(this).opSgInfoForDb(0, "", keyDates);
            finish();
        }
    }
    
}
