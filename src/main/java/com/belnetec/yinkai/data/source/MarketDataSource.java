/*
 * Declares one paged list fetch whose result, a ListModel of Market, is delivered through a
 * callback rather than returned.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.entity.Market;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface MarketDataSource {

    void getList(LifecycleTransformer lifecycleTransformer, int page, BaseDataSource.Callback<ListModel<Market>> callback);

}
