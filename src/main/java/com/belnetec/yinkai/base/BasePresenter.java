package com.belnetec.yinkai.base;

/**
 * MVP架构模式中 P 的标记接口
 */

public interface BasePresenter {

}
