/*
 * Fetches a market list for one category id through MarketService and passes the result or failure
 * to a BaseDataSource callback, using one shared instance that getInstance creates on first use.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Market;
import com.belnetec.yinkai.data.source.MarketDataSource;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestservice.MarketService;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class MarketRemoteDataSource implements MarketDataSource {

    private Context context;

    private Class<MarketService> marketServiceClass = MarketService.class;

    private static MarketRemoteDataSource instance;

    private MarketRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls get the same instance back.
     */
    public static MarketRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new MarketRemoteDataSource(context);
        return instance;
    }

    @Override
    public void getList(LifecycleTransformer lifecycle, int cat_id, final BaseDataSource.Callback<ListModel<Market>> callback) {
        // cat_id is an int sent unchanged, so zero or negative ids reach the service without a
        // check here.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(marketServiceClass).getList(cat_id),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        // The ListModel<Market> payload goes on through a raw cast to Result,
                        // which succeeds only if the delivered object is a Result.
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }
}
