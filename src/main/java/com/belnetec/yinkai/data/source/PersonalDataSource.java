/*
 * Declares four asynchronous operations, each taking a lifecycle transformer and handing its
 * outcome to a BaseDataSource callback instead of returning a value.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.data.entity.HospitalTag;
import com.belnetec.yinkai.data.entity.Record;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.httputils.ParamMap;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface PersonalDataSource extends BaseDataSource{

    /**
     * Raw Callback, so no result type is fixed for this operation.
     */
    void saveRecord(LifecycleTransformer lifecycleTransformer, ParamMap params, BaseDataSource.Callback callback);

    /**
     * Takes unionId, phone and sn together with a page number, and delivers a plain List rather
     * than a ListModel wrapper.
     */
    void getRecordList(LifecycleTransformer lifecycleTransformer, String unionId, String phone, int page, String sn
            , BaseDataSource.Callback<List<Record>> callback);

    void getConst(LifecycleTransformer lifecycleTransformer, String type, BaseDataSource.Callback<ShResult<Const>> callback);

    void getHospitalTag(LifecycleTransformer lifecycleTransformer, BaseDataSource.Callback<ShResult<HospitalTag>> callback);

}
