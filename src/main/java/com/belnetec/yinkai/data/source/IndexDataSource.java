/*
 * Contract for app-wide calls: a config String, getting, destroying and checking a token, sending
 * a code, and fetching article, birth-tip, local and region lists. Like the other data sources,
 * each method returns void and answers through a Callback.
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

public interface IndexDataSource extends BaseDataSource{
    void getConfig(LifecycleTransformer lifecycleTransformer,String type,String user_id,Callback<String> callback);

    void getToken(LifecycleTransformer lifecycleTransformer,String user_id,Callback<Token> callback);

    /**
     * destroyToken, tokenExist and sendCode take a raw Callback, so no result type is declared for
     * them.
     */
    void destroyToken(LifecycleTransformer lifecycleTransformer,String user_id,String token,Callback callback);

    void tokenExist(LifecycleTransformer lifecycleTransformer,String user_id,String token,Callback callback);

    void sendCode(LifecycleTransformer lifecycleTransformer,String cell_phone,String heartbeat_tag,Callback callback);

    void getArticleList(LifecycleTransformer lifecycleTransformer,String page,Callback<ShListModel<Article>> callback);

    /**
     * getLocal and getRegion take a ParamMap instead of named parameters, so the caller fills in
     * the request fields. getLocal yields a List, while getRegion yields a ListModel.
     */
    void getLocal(LifecycleTransformer lifecycleTransformer, ParamMap paramMap,Callback<List<Local>> callback);

    void getRegion(LifecycleTransformer lifecycleTransformer, ParamMap paramMap,Callback<ListModel<Region>> callback);

    /**
     * The result arrives as a ShResult, which is itself an ArrayList of BirthTip.
     */
    void getBirthTips(LifecycleTransformer lifecycleTransformer,Callback<ShResult<BirthTip>> callback);
}
