/*
 * Shows ready-made dialogs in one call each. Every method wraps a ViewUtil builder in an
 * OnCallView lambda, passes it with the cancel flag and listeners to a CommonDialogFragment
 * factory, and commits it with show under a tag. The view itself is built later, when the fragment
 * creates its view, from the captured texts. Shorter overloads fill in defaults: cancelable true,
 * no cancel listener, or an empty message. Most methods return the fragment so the caller can
 * dismiss it, as with a progress dialog.
 */
package com.belnetec.utils.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belnetec.R;

public class DialogFragmentHelper {
    private static final String DIALOG_NEGATIVE = "取消";
    private static final String DIALOG_POSITIVE = "确定";

    private static final int PROGRESS_THEME = R.style.AppTheme_Dialog;

    /**
     * Each tag is the class's simple name plus a suffix, e.g. "DialogFragmentHelper:progress",
     * which is the name the shown dialog can be looked up by in its FragmentManager.
     */
    private static final String TAG_HEAD = DialogFragmentHelper.class.getSimpleName();
    private static final String PROGRESS_TAG = TAG_HEAD + ":progress";
    private static final String TIPS_TAG = TAG_HEAD + ":tips";
    private static final String TIPS_BTN_TAG = TAG_HEAD + ":tipsbtn";
    private static final String AFFIRM_TAG = TAG_HEAD + ":affirm";
    private static final String AFFIRM_INPUT_IOS_TAG = TAG_HEAD + ":affirmInputIos";
    private static final String AFFIRM_INPUT_CHOICE_TAG = TAG_HEAD + ":affirmInputChoice";

    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, String msg) {
        // Cancelable by default, with no cancel listener.
        return showProgress(fragmentManager, msg, true, null);
    }

    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, boolean cancel) {
        // An empty message makes getLodingView skip setText, so the text defined in the layout
        // stays.
        return showProgress(fragmentManager, "", cancel, null);
    }

    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, String msg, boolean cancel) {
        return showProgress(fragmentManager, msg, cancel, null);
    }

    public static CommonDialogFragment showProgress(FragmentManager fragmentManager, final String msg, boolean cancel,
                                                    CommonDialogFragment.OnDialogCancelListener onCancelListener) {
        // msg is captured by the anonymous OnCallView and read only when the fragment's view is
        // created, not at this call.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallView() {
            @Override
            public View getView(Context context) {
                return ViewUtil.getLodingView(context, msg);
            }
        }, cancel,onCancelListener);
        // show commits a fragment transaction asynchronously. Like any such commit, it throws
        // IllegalStateException if called after the host has saved its state; only
        // showGuidanceView catches that.
        fragment.show(fragmentManager, PROGRESS_TAG);
        // Returned so the caller can dismiss it later; with cancel true, the user can also cancel
        // it with back press.
        return fragment;
    }

    private static final int TIPS_THEME = R.style.AppTheme_Dialog;

    public static void showTips(FragmentManager fragmentManager, String msg) {
        // Tips dialogs carry no button listener, so they close through rtv_close if the layout has
        // one, or by cancelling.
        showTips(fragmentManager, msg, true, null);
    }

    public static void showTips(FragmentManager fragmentManager, String msg, boolean cancel) {
        showTips(fragmentManager, msg, cancel, null);
    }


    public static void showTips(FragmentManager fragmentManager, final String msg, boolean cancel, CommonDialogFragment.OnDialogCancelListener onCancelListener) {
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallView() {
            @Override
            public View getView(Context context) {
                return ViewUtil.getTipsView(context, msg);
            }
        }, cancel,onCancelListener);
        fragment.show(fragmentManager, TIPS_TAG);
    }


    /**
     * btn replaces the rtv_ok label when it is non-empty. mDialogTipsBtnListener is bound to
     * rtv_ok, and if it is null the button gets no handler from the fragment.
     */
    public static void showTipsBtn(FragmentManager fragmentManager, final String msg, final String btn,
                                   boolean cancel, CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                   CommonDialogFragment.OnDialogTipsBtnListener mDialogTipsBtnListener) {
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(new CommonDialogFragment.OnCallView() {
            @Override
            public View getView(Context context) {
                return ViewUtil.getTipsViewBtn(context, msg,btn);
            }
        }, cancel,onCancelListener,mDialogTipsBtnListener);
        fragment.show(fragmentManager, TIPS_BTN_TAG);
    }

    private static final int AFFIRM_THEME = R.style.AppTheme_Dialog;//自定义dialog style （可以修改）


    public static CommonDialogFragment showAffirm(FragmentManager fragmentManager, final String info, boolean cancel,
                                                  CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                                  CommonDialogFragment.OnDialogAffirmListener onDialogAffirmListener,
                                                  String confirmBtnInfo, String cancelBtnInfo) {
        // The caller's listener is wrapped in a non-null one, so btn_commit and btn_cancel always
        // get handlers and still close the dialog even when onDialogAffirmListener is null; the
        // wrapper forwards only when a listener is set.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(context -> ViewUtil.getAffirmView(context, info, confirmBtnInfo, cancelBtnInfo), cancel
                , onCancelListener, new CommonDialogFragment.OnDialogAffirmListener() {
                    @Override
                    public void onOk() {
                        if (onDialogAffirmListener != null) {
                            onDialogAffirmListener.onOk();
                        }
                    }

                    @Override
                    public void onNo() {
                        if (onDialogAffirmListener != null) {
                            onDialogAffirmListener.onNo();
                        }
                    }
                });
        // Shown under AFFIRM_TAG, the same tag the other confirm and input methods below use.
        fragment.show(fragmentManager, AFFIRM_TAG);
        return fragment;
    }

    public static CommonDialogFragment showAffirm2(FragmentManager fragmentManager, final String info, boolean cancel,
                                                  CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                                  CommonDialogFragment.OnDialogAffirmListener onDialogAffirmListener,
                                                  String confirmBtnInfo, String cancelBtnInfo) {
        // Same as showAffirm, but built from the second affirm layout through getAffirmView2.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(context -> ViewUtil.getAffirmView2(context, info, confirmBtnInfo, cancelBtnInfo), cancel
                , onCancelListener, new CommonDialogFragment.OnDialogAffirmListener() {
                    @Override
                    public void onOk() {
                        if (onDialogAffirmListener != null) {
                            onDialogAffirmListener.onOk();
                        }
                    }

                    @Override
                    public void onNo() {
                        if (onDialogAffirmListener != null) {
                            onDialogAffirmListener.onNo();
                        }
                    }
                });
        fragment.show(fragmentManager, AFFIRM_TAG);
        return fragment;
    }


    public static CommonDialogFragment showAffirm(FragmentManager fragmentManager, final String title, boolean cancel,
                                                  CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                                  CommonDialogFragment.OnDialogAffirmListener onDialogAffirmListener,
                                                  String confirmBtnInfo, String cancelBtnInfo, String info) {
        // Traced through ViewUtil, the title argument becomes the body text in R.id.tv, and info
        // becomes the text of R.id.tv_title, which is made visible together with view v.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(context -> ViewUtil.getAffirmView(context, title, confirmBtnInfo, cancelBtnInfo, info), cancel
                , onCancelListener, new CommonDialogFragment.OnDialogAffirmListener() {
                    @Override
                    public void onOk() {
                        if (onDialogAffirmListener != null) {
                            onDialogAffirmListener.onOk();
                        }
                    }

                    @Override
                    public void onNo() {
                        if (onDialogAffirmListener != null) {
                            onDialogAffirmListener.onNo();
                        }
                    }
                });
        fragment.show(fragmentManager, AFFIRM_TAG);
        return fragment;
    }


    private static final int AFFIRM_INPUT_IOS_THEME = R.style.AppTheme_Dialog;//自定义dialog style （可以修改）

    public static CommonDialogFragment showAffirmInputIos(FragmentManager fragmentManager, final String title, final String info, final String hint, boolean cancel,
                                                      CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                                      CommonDialogFragment.OnDialogAffirmInputListener onDialogAffirmInputListener,
                                                      String commitBtnInfo, String cancelBtnInfo) {
        // On commit, the typed text passes through the wrapper to onDialogAffirmInputListener;
        // hint sets the field's hint when it is non-empty.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(context -> ViewUtil.getAffirmInputView(context, title, info, hint, commitBtnInfo, cancelBtnInfo), cancel
                , onCancelListener, new CommonDialogFragment.OnDialogAffirmInputListener() {
                    @Override
                    public void onOk(String inputStr) {
                        if (onDialogAffirmInputListener != null) {
                            onDialogAffirmInputListener.onOk(inputStr);
                        }
                    }

                    @Override
                    public void onNo() {
                        if (onDialogAffirmInputListener != null) {
                            onDialogAffirmInputListener.onNo();
                        }
                    }
                });
        fragment.show(fragmentManager, AFFIRM_TAG);
        return fragment;
    }

    private static final int AFFIRM_INPUT_CHOICE_THEME = R.style.AppTheme_Dialog;//自定义dialog style （可以修改）
    public static CommonDialogFragment showAffirmInputChoice(FragmentManager fragmentManager, final String title, final String info, final String hint, boolean cancel,
                                                      CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                                      CommonDialogFragment.OnDialogAffirmInputChoiceListener onDialogAffirmInputChoiceListener,
                                                      String commitBtnInfo, String cancelBtnInfo,final String[] choiceInfoArray) {
        // choiceInfoArray fills the spinner. If it is null or empty, no adapter is set here, and
        // unless the spinner reports a selection, onOk receives index 0.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(context -> ViewUtil.getAffirmInputChoiceView(context, title, info, hint, commitBtnInfo, cancelBtnInfo,choiceInfoArray), cancel
                , onCancelListener, new CommonDialogFragment.OnDialogAffirmInputChoiceListener() {
                    @Override
                    public void onOk(String inputStr,int choiceIndex) {
                        if (onDialogAffirmInputChoiceListener != null) {
                            onDialogAffirmInputChoiceListener.onOk(inputStr,choiceIndex);
                        }
                    }

                    @Override
                    public void onNo() {
                        if (onDialogAffirmInputChoiceListener != null) {
                            onDialogAffirmInputChoiceListener.onNo();
                        }
                    }
                });
        fragment.show(fragmentManager, AFFIRM_TAG);
        return fragment;
    }

//引导评价对话框
    public static CommonDialogFragment showGuidanceView(FragmentManager fragmentManager,
                                                      CommonDialogFragment.OnDialogCancelListener onCancelListener,
                                                      CommonDialogFragment.OnGuidanceListener onGuidanceListener) {
        // Not cancelable, so back press and outside taps leave it open and the three guidance
        // views are the way out. The guidance listener is passed as given, without a null-checking
        // wrapper, so a null listener leaves those views unwired.
        CommonDialogFragment fragment = CommonDialogFragment.newInstance(context -> ViewUtil.getGuidanceView(context), false
                , onCancelListener, onGuidanceListener);
        // If show throws, for example after the host has saved its state, null is returned instead
        // of the fragment, so callers must check the result.
        try{
            fragment.show(fragmentManager, AFFIRM_TAG);
            return fragment;
        }catch(Exception ex){
            return null;
        }
    }
}
