/*
 * Answers the token request by forwarding it to the second source given to getInstance, and keeps
 * one instance for the process that the first getInstance call creates and wires.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.data.entity.Token;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class QiNiuRepository implements QiNiuDataSource {

    private static QiNiuRepository instance;

    private QiNiuDataSource mQiNiuLocalDataSource = null;

    private QiNiuDataSource mQiNiuRemoteDataSource = null;

    private QiNiuRepository(QiNiuDataSource mQiNiuLocalDataSource, QiNiuDataSource mQiNiuRemoteDataSource) {
        this.mQiNiuLocalDataSource = mQiNiuLocalDataSource;
        this.mQiNiuRemoteDataSource = mQiNiuRemoteDataSource;
    }

    public static QiNiuRepository getInstance(QiNiuDataSource qiNiuLocalDataSource
            , QiNiuDataSource qiNiuRemoteDataSource) {
        if (instance == null) {
            instance = new QiNiuRepository(qiNiuLocalDataSource, qiNiuRemoteDataSource);
        }
        return instance;
    }

    /**
     * Callback resolves without an import because it is a member type inherited through
     * QiNiuDataSource from BaseDataSource.
     */
    @Override
    public void getToken(LifecycleTransformer lifecycleTransformer, Callback<Token> callback) {
        mQiNiuRemoteDataSource.getToken(lifecycleTransformer,callback);
    }
}
