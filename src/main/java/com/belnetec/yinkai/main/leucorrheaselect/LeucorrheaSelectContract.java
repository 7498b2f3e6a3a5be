/*
 * Pairs the selection fragment's view role, which can also show toasts, with a presenter role;
 * neither adds methods of its own.
 */
package com.belnetec.yinkai.main.leucorrheaselect;

import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;

/**
 * mvp 契约类
 */
public interface LeucorrheaSelectContract {

    interface View extends BaseView<Presenter>, ToastView {

    }

    interface Presenter extends BasePresenter {

    }

}
