/*
 * Supplies the local side of the advert data source as one process-wide instance; callers get it
 * through getInstance, which builds it on first use from the Context given and returns that same
 * object afterwards.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Adv;
import com.belnetec.yinkai.data.source.AdvDataSource;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * @des 广告--本地数据源
 */
public class AdvLocalDataSource implements AdvDataSource {
    private Context context;
    private static AdvLocalDataSource instance;

    private AdvLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their Context argument, so the first caller decides which Context is
     * kept.
     */
    public static AdvLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new AdvLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getAdv(LifecycleTransformer lifecycle, String clientType, String position, BaseDataSource.Callback<List<Adv>> callback) {

    }
}
