/*
 * Declares the two halves of the label screen: a presenter that fetches labels for a category id,
 * and a view that shows them.
 */
package com.belnetec.yinkai.main.chooselabel;

import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;

import java.util.List;

public interface ChooseLabelContract {

    interface Presenter extends BasePresenter {
        void getTags(String cid);
    }

    interface View extends BaseView<Presenter>, ToastView {
        void setTags(List<String> tags);
    }
}
