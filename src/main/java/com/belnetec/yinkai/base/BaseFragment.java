/*
 * Base RxLifecycle fragment that caches its host activity as mContext and shows or hides one
 * loading dialog.
 */
package com.belnetec.yinkai.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.belnetec.yinkai.utils.Util;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment {

    protected Context mContext;
    private Dialog progressDialog = null;
    public BaseFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
    }

    /**
     * Needs mContext, which is set only once onActivityCreated has run.
     */
    public void startProgressDialog(){
        progressDialog = Util.createLoadingDialog(mContext, "请稍等...", true,0);
        progressDialog.show();
    }
    public void stopProgressDialog(){
        // Nulling the field afterwards makes repeated calls do nothing.
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
