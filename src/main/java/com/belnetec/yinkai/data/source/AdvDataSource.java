/*
 * Contract for loading Adv entries for an adv_type_id and post_id; because the method returns
 * void, results go to the Callback.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Adv;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface AdvDataSource extends BaseDataSource{
    void getAdv(LifecycleTransformer lifecycleTransformer,String adv_type_id,String post_id, Callback<List<Adv>> callback);
}
