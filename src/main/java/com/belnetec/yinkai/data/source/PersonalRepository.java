/*
 * Meets the PersonalDataSource contract by passing each of its four calls, arguments in order, to
 * the second source handed to getInstance. It keeps no state besides the two sources and the
 * shared instance, and callers get results only through the callbacks they supply.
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

public class PersonalRepository implements PersonalDataSource {

    private static PersonalRepository instance;

    private PersonalDataSource mPersonalLocalDataSource = null;

    /**
     * Target of every override; a null value here makes each call throw NullPointerException.
     */
    private PersonalDataSource mPersonalRemoteDataSource = null;

    private PersonalRepository(PersonalDataSource mPersonalLocalDataSource, PersonalDataSource mPersonalRemoteDataSource) {
        this.mPersonalLocalDataSource = mPersonalLocalDataSource;
        this.mPersonalRemoteDataSource = mPersonalRemoteDataSource;
    }

    /**
     * Lazily creates the single repository; arguments on any call after the first are ignored, so
     * the first caller decides which sources are used.
     */
    public static PersonalRepository getInstance(PersonalDataSource personalLocalDataSource
            , PersonalDataSource personalRemoteDataSource) {
        if (instance == null) {
            instance = new PersonalRepository(personalLocalDataSource, personalRemoteDataSource);
        }
        return instance;
    }

    @Override
    public void saveRecord(LifecycleTransformer lifecycleTransformer, ParamMap param, BaseDataSource.Callback callback) {
        mPersonalRemoteDataSource.saveRecord(lifecycleTransformer,param,callback);
    }

    @Override
    public void getRecordList(LifecycleTransformer lifecycleTransformer, String unionId, String phone, int page, String sn, BaseDataSource.Callback<List<Record>> callback) {
        mPersonalRemoteDataSource.getRecordList(lifecycleTransformer,unionId,phone,page,sn,callback);
    }

    /**
     * The parameter named url fills the slot the interface names type and is forwarded in that
     * position unchanged.
     */
    @Override
    public void getConst(LifecycleTransformer lifecycleTransformer, String url, BaseDataSource.Callback<ShResult<Const>> callback) {
        mPersonalRemoteDataSource.getConst(lifecycleTransformer,url,callback);
    }

    @Override
    public void getHospitalTag(LifecycleTransformer lifecycleTransformer, BaseDataSource.Callback<ShResult<HospitalTag>> callback) {
        mPersonalRemoteDataSource.getHospitalTag(lifecycleTransformer,callback);
    }
}
