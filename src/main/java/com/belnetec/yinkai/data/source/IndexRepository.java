/*
 * Serves every IndexDataSource request by handing its arguments, unchanged and in the same order,
 * to the second source passed to getInstance. No method returns data, so results reach callers
 * only through the callback each one receives. One shared instance lives for the whole process and
 * is built on the first getInstance call, so that call must come first and must supply a non-null
 * second source. The LifecycleTransformer is passed along untouched, and this class does nothing
 * with it itself.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.entity.Article;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.BirthTip;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Local;
import com.belnetec.yinkai.data.entity.Region;
import com.belnetec.yinkai.data.entity.ShListModel;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.httputils.ParamMap;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class IndexRepository implements IndexDataSource {

    /**
     * Set once by getInstance and never reassigned or cleared afterward.
     */
    private static IndexRepository instance;

    private IndexDataSource mIndexLocalDataSource = null;

    /**
     * Receives every call in this class; if it is null, each method throws NullPointerException on
     * its only line.
     */
    private IndexDataSource mIndexRemoteDataSource = null;

    /**
     * Private so instances can only come from getInstance, which keeps one repository per process.
     */
    private IndexRepository(IndexDataSource mIndexLocalDataSource, IndexDataSource mIndexRemoteDataSource) {
        this.mIndexLocalDataSource = mIndexLocalDataSource;
        this.mIndexRemoteDataSource = mIndexRemoteDataSource;
    }

    /**
     * Creates the repository only when none exists yet; otherwise it returns the stored one and
     * ignores the arguments. For example, getInstance(a, b) followed by getInstance(c, d) yields
     * the repository wired to a and b both times.
     */
    public static IndexRepository getInstance(IndexDataSource indexLocalDataSource
            , IndexDataSource IndexRemoteDataSource) {
        if (instance == null) {
            instance = new IndexRepository(indexLocalDataSource, IndexRemoteDataSource);
        }
        return instance;
    }

    /**
     * No caching, retry or argument checks happen here or in the methods below, so null or empty
     * strings and params reach the delegate as given.
     */
    @Override
    public void tokenExist(LifecycleTransformer lifecycleTransformer, String url, String token, BaseDataSource.Callback callback) {
        mIndexRemoteDataSource.tokenExist(lifecycleTransformer,url,token,callback);
    }

    @Override
    public void getToken(LifecycleTransformer lifecycleTransformer, String url, BaseDataSource.Callback<Token> callback) {
        mIndexRemoteDataSource.getToken(lifecycleTransformer,url, callback);
    }

    @Override
    public void sendCode(LifecycleTransformer lifecycleTransformer, String url, String mobile, BaseDataSource.Callback callback) {
        mIndexRemoteDataSource.sendCode(lifecycleTransformer,url,mobile, callback);
    }

    @Override
    public void destroyToken(LifecycleTransformer lifecycleTransformer, String url, String token, BaseDataSource.Callback callback) {
        mIndexRemoteDataSource.destroyToken(lifecycleTransformer,url,token,callback);
    }

    @Override
    public void getRegion(LifecycleTransformer lifecycleTransformer, ParamMap params, BaseDataSource.Callback<ListModel<Region>> callback) {
        mIndexRemoteDataSource.getRegion(lifecycleTransformer,params,callback);
    }

    @Override
    public void getConfig(LifecycleTransformer lifecycleTransformer, String url,String params, final BaseDataSource.Callback<String> callback) {
        mIndexRemoteDataSource.getConfig(lifecycleTransformer, url,params,callback);
    }

    @Override
    public void getLocal(LifecycleTransformer lifecycleTransformer, ParamMap params, BaseDataSource.Callback<List<Local>> callback) {
        mIndexRemoteDataSource.getLocal(lifecycleTransformer,params,callback);
    }


    @Override
    public void getArticleList(LifecycleTransformer lifecycleTransformer, String url, BaseDataSource.Callback<ShListModel<Article>> callback) {
        mIndexRemoteDataSource.getArticleList(lifecycleTransformer,url,callback);
    }

    @Override
    public void getBirthTips(LifecycleTransformer lifecycleTransformer, BaseDataSource.Callback<ShResult<BirthTip>> callback) {
        mIndexRemoteDataSource.getBirthTips(lifecycleTransformer,callback);
    }

}
