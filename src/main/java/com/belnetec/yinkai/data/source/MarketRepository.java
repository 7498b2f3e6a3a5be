/*
 * Fulfils the paged list contract by forwarding each call, page number included, to the second
 * source given to getInstance, and keeps one shared instance for the whole process.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Market;
import com.trello.rxlifecycle2.LifecycleTransformer;

public class MarketRepository implements MarketDataSource {

    private static MarketRepository instance;

    private MarketDataSource mMarketLocalDataSource = null;

    private MarketDataSource mMarketRemoteDataSource = null;

    private MarketRepository(MarketDataSource mMarketLocalDataSource, MarketDataSource mMarketRemoteDataSource) {
        this.mMarketLocalDataSource = mMarketLocalDataSource;
        this.mMarketRemoteDataSource = mMarketRemoteDataSource;
    }

    /**
     * Builds the repository on the first call only; later calls return it and drop their
     * arguments, so the first caller fixes both sources.
     */
    public static MarketRepository getInstance(MarketDataSource marketLocalDataSource
            , MarketDataSource marketRemoteDataSource) {
        if (instance == null) {
            instance = new MarketRepository(marketLocalDataSource, marketRemoteDataSource);
        }
        return instance;
    }

    @Override
    public void getList(LifecycleTransformer lifecycleTransformer, int page, BaseDataSource.Callback<ListModel<Market>> callback) {
        // The page number is not range-checked, so zero or negative values reach the delegate
        // unchanged.
        mMarketRemoteDataSource.getList(lifecycleTransformer,page,callback);
    }
}
