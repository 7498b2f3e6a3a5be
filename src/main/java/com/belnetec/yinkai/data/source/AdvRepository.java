/*
 * Lazily created singleton that implements AdvDataSource by forwarding getAdv, arguments
 * untouched, to the remote source fixed at first creation.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.data.entity.Adv;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class AdvRepository implements AdvDataSource{
    private AdvDataSource mAdvLocalDataSource = null;
    private AdvDataSource mAdvRemoteDataSource = null;

    private static AdvRepository instance;
    private AdvRepository(AdvDataSource mAdvLocalDataSource, AdvDataSource mAdvRemoteDataSource) {
        this.mAdvLocalDataSource = mAdvLocalDataSource;
        this.mAdvRemoteDataSource = mAdvRemoteDataSource;
    }

    /**
     * Only the first call's sources are kept; once instance exists, later arguments are ignored.
     */
    public static AdvRepository getInstance(AdvDataSource mAdvLocalDataSource, AdvDataSource mAdvRemoteDataSource){
        if(instance == null){
            instance = new AdvRepository(mAdvLocalDataSource, mAdvRemoteDataSource);
        }
        return instance;
    }

    @Override
    public void getAdv(LifecycleTransformer lifecycleTransformer, String adv_type_id, String post_id, Callback<List<Adv>> callback) {
        // A null remote source given at creation surfaces here as a NullPointerException.
        mAdvRemoteDataSource.getAdv(lifecycleTransformer,adv_type_id,post_id, callback);
    }

}
