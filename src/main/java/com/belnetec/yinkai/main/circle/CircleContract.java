/*
 * Declares how the circle screen and its presenter talk: the presenter fetches ads and forum
 * configuration, and the view receives them plus a load-finished signal.
 */
package com.belnetec.yinkai.main.circle;

import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;
import com.belnetec.yinkai.data.entity.Adv;
import com.belnetec.yinkai.data.entity.ForumConfig;

import java.util.List;

public interface CircleContract {

    interface View extends BaseView<Presenter>, ToastView {

        void setAdvList(List<Adv> advList);

        void setForumConfig(ForumConfig forumConfig);

        /**
         * Called once the forum configuration request ends, whether it succeeded or failed.
         */
        void setLoadFinish();
    }

    interface Presenter extends BasePresenter {

        void getAdv(String position);

        void getForumConfig();
    }

}
