/*
 * Gives the shared-features data source interface a local implementation held as one static
 * instance. getInstance builds it the first time it is called and hands back the same object on
 * every later call, keeping the Context from that first call. Each interface method receives a
 * LifecycleTransformer first and a BaseDataSource.Callback last. getRegion and getLocal take their
 * query as a ParamMap rather than as separate strings.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.entity.Article;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.BirthTip;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Local;
import com.belnetec.yinkai.data.entity.Region;
import com.belnetec.yinkai.data.entity.ShListModel;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.data.source.IndexDataSource;
import com.belnetec.yinkai.httputils.ParamMap;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * @des 公共部分--本地数据源
 */
public class IndexLocalDataSource implements IndexDataSource {

    private Context context;
    /**
     * Shared across all callers in the process; null until the first getInstance call.
     */
    private static IndexLocalDataSource instance;

    private IndexLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Only the first Context reaches the constructor; later arguments are ignored.
     */
    public static IndexLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new IndexLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getConfig(LifecycleTransformer lifecycle, String clientType, String group, BaseDataSource.Callback<String> callback) {

    }

    @Override
    public void sendCode(LifecycleTransformer lifecycle, String phoneNum, String type, BaseDataSource.Callback callback) {

    }

    @Override
    public void getRegion(LifecycleTransformer lifecycle, ParamMap paramMap, BaseDataSource.Callback<ListModel<Region>> callback) {

    }

    @Override
    public void getLocal(LifecycleTransformer lifecycle, ParamMap paramMap, BaseDataSource.Callback<List<Local>> callback) {

    }

    @Override
    public void getBirthTips(LifecycleTransformer lifecycle, BaseDataSource.Callback<ShResult<BirthTip>> callback) {

    }

    @Override
    public void getToken(LifecycleTransformer lifecycle, String deviceId, BaseDataSource.Callback<Token> callback) {

    }

    @Override
    public void tokenExist(LifecycleTransformer lifecycle, String token, String currentDate, BaseDataSource.Callback callback) {

    }

    @Override
    public void destroyToken(LifecycleTransformer lifecycle, String token, String currentDate, BaseDataSource.Callback callback) {

    }

    @Override
    public void getArticleList(LifecycleTransformer lifecycle, String columnId, BaseDataSource.Callback<ShListModel<Article>> callback) {

    }
}
