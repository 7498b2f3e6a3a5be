/*
 * Wraps IndexService: token checks, token fetching and destruction, sendCode with a phone and type
 * name, region and local lists, a config value, article lists and birth tips. Most methods pass
 * the RetrofitUtil result to the caller by casting it to Result and pass failures through
 * unchanged. getBirthTips instead reads the delivered object as a list and builds its own Result,
 * turning an empty list into a failure with code -1. All methods use the context and service class
 * held by the single instance that getInstance creates on first use.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Article;
import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.BirthTip;
import com.belnetec.yinkai.data.entity.ForumConfig;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Local;
import com.belnetec.yinkai.data.entity.Region;
import com.belnetec.yinkai.data.entity.ShListModel;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.data.entity.Token;
import com.belnetec.yinkai.data.source.IndexDataSource;
import com.belnetec.yinkai.httputils.ParamMap;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestservice.IndexService;
import com.belnetec.yinkai.utils.ListUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class IndexRemoteDataSource implements IndexDataSource {

    /**
     * Context stored from the first getInstance call and passed to every RetrofitUtil.call.
     */
    private Context context;

    /**
     * Service interface class handed to create on every request.
     */
    private Class<IndexService> indexServiceClass = IndexService.class;

    private static IndexRemoteDataSource instance;

    private IndexRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * A new instance is built only while instance is null, so the context argument of later calls
     * is ignored.
     */
    public static IndexRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new IndexRemoteDataSource(context);
        return instance;
    }

    @Override
    public void tokenExist(LifecycleTransformer lifecycle, String u_id, String token, final BaseDataSource.Callback callback) {

        // u_id and token go to tokenExist unchanged; the answer comes only through the callback,
        // and the raw cast leaves its payload untyped.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).tokenExist(u_id, token),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        // Each plain relay in this class has this shape: cast the result to Result
                        // and call the caller's onSuccess once.
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getToken(LifecycleTransformer lifecycle, String phone, final BaseDataSource.Callback<Token> callback) {
        // The callback expects a Token payload inside the Result.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).getToken(phone),
                new RetrofitUtil.Callback<Token>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<Token> result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void sendCode(LifecycleTransformer lifecycle, String phone, String typeName, final BaseDataSource.Callback callback) {
        // phone and typeName are sent as given; the phone number's format is not checked here.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).sendCode(phone, typeName),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void destroyToken(LifecycleTransformer lifecycle, String u_id, String token,
                             final BaseDataSource.Callback callback) {
        // Takes the same parameters as tokenExist but calls destroyToken; no field of this class
        // holds the token, so nothing local is cleared on success.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).destroyToken(u_id, token),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getRegion(LifecycleTransformer lifecycle, ParamMap param, final BaseDataSource.Callback<ListModel<Region>> callback) {
        // The ParamMap carries the query values as the caller built them; this method adds none of
        // its own.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).getRegion(param),
                new RetrofitUtil.Callback<ListModel<Region>>() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<ListModel<Region>> result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getConfig(LifecycleTransformer lifecycle, String identity, String type, final BaseDataSource.Callback<String> callback) {
        // identity and type are the two query values sent to getConfig.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).getConfig(identity, type),
                new RetrofitUtil.Callback<ForumConfig>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getLocal(LifecycleTransformer lifecycle, ParamMap param, final BaseDataSource.Callback<List<Local>> callback) {
        // As in getRegion, the ParamMap is passed through unchanged, and the List<Local> payload
        // arrives through a raw callback.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).getLocal(param),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getArticleList(LifecycleTransformer lifecycle, String type, final BaseDataSource.Callback<ShListModel<Article>> callback) {
        // type selects the article list; the ShListModel<Article> result is passed on by the same
        // Result cast.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).getArticleList(type),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getBirthTips(LifecycleTransformer lifecycle, final BaseDataSource.Callback<ShResult<BirthTip>> callback) {
        // Takes no query values; the request carries only the lifecycle.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(indexServiceClass).getBirthTips(),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        List<BirthTip> data = (List<BirthTip>) result;
                        // wrap the list in a Result for the callback
                        if (!ListUtil.isEmpty(data)) {
                            // Builds the success Result by hand with code 1, a fixed success
                            // message and the list as data; for example, a three-tip list reaches
                            // the caller as code 1 with those three tips.
                            Result r = new Result<>();
                            r.setCode(1);
                            r.setMsg("获取成功");
                            r.setData(data);
                            callback.onSuccess(r);
                        } else {
                            // A list that ListUtil.isEmpty reports as empty becomes failure code
                            // -1 with a fixed failure message instead of a success.
                            callback.onFail(-1, "获取失败");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Request failures from RetrofitUtil keep their own code and message
                        // rather than the -1 used above for an empty list.
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

}
