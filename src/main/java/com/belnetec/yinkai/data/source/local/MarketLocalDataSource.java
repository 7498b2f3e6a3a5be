/*
 * Offers the market data source's local implementation as a single cached instance obtained
 * through getInstance. Its one interface method takes a LifecycleTransformer, an int page index
 * and a callback typed for ListModel<Market>.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Market;
import com.belnetec.yinkai.data.source.MarketDataSource;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * @des 市场--本地数据源
 */
public class MarketLocalDataSource implements MarketDataSource {
    private Context context;
    private static MarketLocalDataSource instance;

    private MarketLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Returns the cached object once it is built, ignoring the Context on later calls.
     */
    public static MarketLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new MarketLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getList(LifecycleTransformer lifecycle, int pageIndex, BaseDataSource.Callback<ListModel<Market>> callback) {

    }
}
