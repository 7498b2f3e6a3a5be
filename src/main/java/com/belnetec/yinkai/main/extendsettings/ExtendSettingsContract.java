/*
 * Pairs a view that shows or hides an upload dialog and reports success with a presenter that
 * sends the entered cycle, period length and last-period timestamp.
 */
package com.belnetec.yinkai.main.extendsettings;

import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;

public interface ExtendSettingsContract {

    interface View extends BaseView<Presenter>, ToastView {
        void showUploadDialog();
        void dismissUploadDialog();
        void resultOk();
    }

    interface Presenter extends BasePresenter {
        void saveExtend(String phone, String menstruation_cycle, int menstruation_days, long last_menstruation);
    }
}
