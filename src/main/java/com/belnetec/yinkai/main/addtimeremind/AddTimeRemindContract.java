/*
 * Groups the View and Presenter interfaces of the add-time-reminder screen; neither adds methods
 * beyond its base interfaces.
 */
package com.belnetec.yinkai.main.addtimeremind;

import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;

public interface AddTimeRemindContract {
    interface View extends BaseView<Presenter>, ToastView {

    }

    interface Presenter extends BasePresenter {

    }
}
