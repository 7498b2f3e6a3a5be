/*
 * Declares one call that delivers a Token through a callback; Callback is used unqualified because
 * it is inherited from BaseDataSource.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Token;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface QiNiuDataSource extends BaseDataSource {

    void getToken(LifecycleTransformer lifecycleTransformer,  Callback<Token> callback);

}
