/*
 * Pairs the plan selector's view role, which can also show toasts, with a presenter role; neither
 * declares methods.
 */
package com.belnetec.yinkai.main.planselector;

import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;

/**
 * mvp 契约类
 */
public interface PlanSelectorContract {

    interface View extends BaseView<Presenter>, ToastView {


    }

    interface Presenter extends BasePresenter {


    }

}
