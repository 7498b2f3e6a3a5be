/*
 * Presenter for the selection screen; it holds no state and defines no behaviour.
 */
package com.belnetec.yinkai.main.leucorrheaselect;

public class LeucorrheaSelectPresenter implements LeucorrheaSelectContract.Presenter {

    public LeucorrheaSelectPresenter(){}

}
