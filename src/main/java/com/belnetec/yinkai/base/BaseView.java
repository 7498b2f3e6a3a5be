package com.belnetec.yinkai.base;

/**
 * @describe MVP架构模式中 V
 */

public interface BaseView<T> {

    /**
     * Lets the presenter be attached to the view after both are built.
     */
    void setPresenter(T presenter);
}
