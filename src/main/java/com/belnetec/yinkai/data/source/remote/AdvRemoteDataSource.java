/*
 * Fetches advertisement lists for a given length and position through AdvService and hands the
 * outcome to a BaseDataSource callback, using one instance that getInstance creates on first use.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Adv;
import com.belnetec.yinkai.data.source.AdvDataSource;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestservice.AdvService;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class AdvRemoteDataSource implements AdvDataSource {

    private Context context;

    private Class<AdvService> advServiceClass = AdvService.class;

    private static AdvRemoteDataSource instance;

    private AdvRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Creates the single instance on the first call; later calls return that same object and
     * ignore their context argument, so the first context passed is the one every request uses.
     */
    public static AdvRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new AdvRemoteDataSource(context);
        return instance;
    }


    @Override
    public void getAdv(LifecycleTransformer lifecycle, String length, String position, final BaseDataSource.Callback<List<Adv>> callback) {
        // length and position are forwarded to AdvService.getAdv in that order, with no checks
        // here.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(advServiceClass).getAdv(length, position),
                new RetrofitUtil.Callback<List<Adv>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<List<Adv>> result) {
                // Casts the wrapper to the shared Result type; this succeeds only if RetrofitUtil
                // delivers an object that is a Result.
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                callback.onFail(errCode, errMsg);
            }
        });
    }
}
