/*
 * Sends the entered cycle settings to the server and, on success, records them locally and closes
 * the screen. The constructor registers itself with the view. saveExtend shows the dialog, builds
 * a SaveExtendParam with the stored token, and runs the repository call with the fragment's
 * lifecycle binding. Every outcome dismisses the dialog and shows a toast.
 */
package com.belnetec.yinkai.main.extendsettings;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.storage.sp.UserShared;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.data.source.UserRepository;
import com.belnetec.yinkai.httputils.requestparam.SaveExtendParam;
import com.belnetec.yinkai.utils.ExtendDataUtil;
import com.belnetec.yinkai.utils.L;

public class ExtendSettingsPresenter implements ExtendSettingsContract.Presenter {

    private UserRepository mUserRepository;
    private ExtendSettingsContract.View mExtendSettingsView;     //关联页面
    private BaseFragment mBaseFragment;
    private Context mContext;

    public ExtendSettingsPresenter(Context context, UserRepository userRepository, ExtendSettingsContract.View extendSettingsView) {
        mContext = context;
        mUserRepository = userRepository;
        mExtendSettingsView = extendSettingsView;

        // The view must be a BaseFragment or this cast throws. The fragment supplies
        // bindToLifecycle for the request.
        mBaseFragment = (BaseFragment) mExtendSettingsView;
        mExtendSettingsView.setPresenter(this);

    }

    @Override
    public void saveExtend(String phone, final String menstruation_cycle, final int menstruation_days, final long last_menstruation) {
        mExtendSettingsView.showUploadDialog();

        SaveExtendParam saveExtendParam = new SaveExtendParam();
        saveExtendParam.setPhone(phone);
        saveExtendParam.setToken(UserShared.with(mContext).getToken());
        saveExtendParam.setMenstruation_cycle(menstruation_cycle);
        saveExtendParam.setMenstruation_days(menstruation_days);
        saveExtendParam.setLast_menstruation(last_menstruation);
        L.i("请求参数： " + saveExtendParam);

        mUserRepository.saveExtend(mBaseFragment.<Result>bindToLifecycle(), saveExtendParam, new BaseDataSource.Callback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Only code 1 counts as success. The cycle string, for example "28", is parsed
                // back to an int for ExtendDataUtil before resultOk finishes the activity.
                if (result.getCode() == 1) {
                    ExtendDataUtil.saveExtend(last_menstruation, Integer.parseInt(menstruation_cycle), menstruation_days);
                    mExtendSettingsView.dismissUploadDialog();
                    mExtendSettingsView.showToast("提交成功");
                    mExtendSettingsView.resultOk();
                } else {
                    mExtendSettingsView.dismissUploadDialog();
                    mExtendSettingsView.showToast(result.getMsg());
                }
            }

            @Override
            public void onFail(int status, String message) {
                // Failures show the message passed in by the repository.
                mExtendSettingsView.dismissUploadDialog();
                mExtendSettingsView.showToast(message);
            }
        });
    }
}
