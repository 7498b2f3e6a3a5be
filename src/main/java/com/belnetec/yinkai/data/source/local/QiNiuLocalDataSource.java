/*
 * Holds the local implementation of the QiNiu data source as one static instance, created on the
 * first getInstance call from the Context given at that time.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.data.source.QiNiuDataSource;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * @des 七牛--本地数据源
 */
public class QiNiuLocalDataSource implements QiNiuDataSource {
    private Context context;
    private static QiNiuLocalDataSource instance;

    private QiNiuLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Any Context passed after the first call is not used.
     */
    public static QiNiuLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new QiNiuLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getToken(LifecycleTransformer lifecycle, BaseDataSource.Callback<Token> callback) {

    }
}
