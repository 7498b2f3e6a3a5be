/*
 * Fetches ads and forum configuration for the circle view and passes results or error messages
 * back to it. Both requests are tied to the fragment's lifecycle through bindToLifecycle, and a
 * result code of 1 counts as success. Only the configuration request calls setLoadFinish, for a
 * success, for any other code and for a failure.
 */
package com.belnetec.yinkai.main.circle;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.data.entity.Adv;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.data.source.AdvRepository;
import com.belnetec.yinkai.data.source.ForumRepository;
import com.belnetec.yinkai.utils.TokenUtil;

import java.util.List;

public class CirclePresenter implements CircleContract.Presenter {

    private Context mContext;
    private BaseFragment mBaseFragment;
    private AdvRepository mAdvRepository;
    private ForumRepository mForumRepository;
    private CircleContract.View mCircleView;


    public CirclePresenter(Context context, AdvRepository advRepository, ForumRepository foramRepository, CircleContract.View circleView) {
        mContext = context;
        mAdvRepository = advRepository;
        mForumRepository = foramRepository;
        mCircleView = circleView;
        // The view must also be a BaseFragment or this cast throws; its lifecycle binding is used
        // by both requests.
        mBaseFragment = (BaseFragment) circleView;
        // Registers with the view here, so constructing the presenter is what gives the fragment
        // its mPresenter.
        mCircleView.setPresenter(this);
    }

    @Override
    public void getAdv(String advCode) {
        // The ad request carries the current token and the position code passed in.
        mAdvRepository.getAdv(mBaseFragment.bindToLifecycle(), TokenUtil.getToken(), advCode, new BaseDataSource.Callback<List<Adv>>() {
            @Override
            public void onSuccess(Result<List<Adv>> result) {

                // Any code other than 1 shows the server's message instead of updating the banner.
                if (result.getCode() == 1) {
                    mCircleView.setAdvList(result.getData());
                } else {
                    mCircleView.showToast(result.getMsg());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                mCircleView.showToast(msg);
            }
        });
    }

    @Override
    public void getForumConfig() {
        mForumRepository.getConfig(mBaseFragment.bindToLifecycle(), new BaseDataSource.Callback<ForumConfig>() {
            @Override
            public void onSuccess(Result<ForumConfig> result) {
                if (result.getCode() == 1) {
                    mCircleView.setForumConfig(result.getData());
                } else {
                    mCircleView.showToast(result.getMsg());
                }
                // Runs for both branches so the dialog and placeholder go away after any reply.
                mCircleView.setLoadFinish();
            }

            @Override
            public void onFail(int code, String msg) {
                mCircleView.showToast(msg);
                mCircleView.setLoadFinish();
            }
        });
    }
}
