/*
 * Declares the add-time-reminder presenter as an implementation of the contract's Presenter, with
 * no members of its own.
 */
package com.belnetec.yinkai.main.addtimeremind;

public class AddTimeRemindPresenter implements AddTimeRemindContract.Presenter {

}
