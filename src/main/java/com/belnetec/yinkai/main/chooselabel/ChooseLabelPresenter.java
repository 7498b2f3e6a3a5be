/*
 * Loads the labels of a category from the forum repository and passes them to the view, reporting
 * failures as toasts. The constructor registers itself with the view, so the view must exist
 * before the presenter is built.
 */
package com.belnetec.yinkai.main.chooselabel;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.data.entity.Tag;
import com.belnetec.yinkai.data.source.ForumRepository;

import java.util.Arrays;

public class ChooseLabelPresenter implements ChooseLabelContract.Presenter {
    private Context mContext;
    private BaseFragment mBaseFragment;

    private ChooseLabelContract.View mChooseLabelView;
    private ForumRepository mForumRepository;

    public ChooseLabelPresenter(Context context, ForumRepository forumRepository,
                                ChooseLabelContract.View chooseLabelView) {
        mContext = context;
        mForumRepository = forumRepository;
        mChooseLabelView = chooseLabelView;
        // The view must be a BaseFragment, since its bindToLifecycle is passed with each request.
        // Any other view type fails this cast.
        mBaseFragment = (BaseFragment) mChooseLabelView;
        mChooseLabelView.setPresenter(this);
    }


    @Override
    public void getTags(String cid) {
        mForumRepository.getTags(mBaseFragment.bindToLifecycle(), cid, new BaseDataSource.Callback<Tag>() {
            @Override
            public void onSuccess(Result<Tag> result) {
                // Only result code 1 reaches the view; any other code leaves the view unchanged.
                if (result.getCode() == 1) {
                    if (result.getCode() == 1) {
                        // The data's array is wrapped as a fixed-size list, which setTags only
                        // reads.
                        mChooseLabelView.setTags(Arrays.asList(result.getData().toArray()));
                    } else {
                        mChooseLabelView.showToast("获取标签失败");
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // Repository failures are shown as toasts using the message exactly as the
                // repository gives it.
                mChooseLabelView.showToast(msg);
            }
        });
    }
}
