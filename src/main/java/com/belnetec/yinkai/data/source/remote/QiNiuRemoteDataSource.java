/*
 * Fetches a Token from QiNiuService.getToken, which takes no query values, and passes it or any
 * failure to a BaseDataSource callback through one shared instance that getInstance creates on
 * first use.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.data.source.QiNiuDataSource;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestservice.QiNiuService;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class QiNiuRemoteDataSource implements QiNiuDataSource {

    private Context context;

    private Class<QiNiuService> qiNiuServiceClass = QiNiuService.class;

    private static QiNiuRemoteDataSource instance;

    private QiNiuRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the first instance and its stored context, ignoring the context they
     * pass.
     */
    public static QiNiuRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new QiNiuRemoteDataSource(context);
        return instance;
    }

    @Override
    public void getToken(LifecycleTransformer lifecycle, final BaseDataSource.Callback<Token> callback) {
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(qiNiuServiceClass).getToken(),
                new RetrofitUtil.Callback<Token>() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<Token> result) {
                        // The Token payload goes on through a raw cast to Result, which works only
                        // when RetrofitUtil delivers a Result object.
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The failure code and message pass through unchanged.
                        callback.onFail(errCode, errMsg);
                    }
                });
    }
}
