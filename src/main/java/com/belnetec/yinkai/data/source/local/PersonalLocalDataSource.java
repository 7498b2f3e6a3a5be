/*
 * Provides the personal-module data source's local implementation as a lazily created singleton.
 * getInstance stores the Context from its first call in the instance and returns that object from
 * then on. The interface methods all take a LifecycleTransformer first and a
 * BaseDataSource.Callback last, and saveRecord carries its data in a ParamMap.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.data.entity.HospitalTag;
import com.belnetec.yinkai.data.entity.Record;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.data.source.PersonalDataSource;
import com.belnetec.yinkai.httputils.ParamMap;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * @des 个人模块--本地数据源
 */
public class PersonalLocalDataSource implements PersonalDataSource {
    private Context context;
    private static PersonalLocalDataSource instance;

    private PersonalLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Checks the static field for null, so construction happens only on the first call.
     */
    public static PersonalLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new PersonalLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getHospitalTag(LifecycleTransformer lifecycle, BaseDataSource.Callback<ShResult<HospitalTag>> callback) {

    }

    @Override
    public void getConst(LifecycleTransformer lifecycle, String language, BaseDataSource.Callback<ShResult<Const>> callback) {

    }

    @Override
    public void getRecordList(LifecycleTransformer lifecycle, String language, String token, int pageIndex, String patientId, BaseDataSource.Callback<List<Record>> callback) {

    }

    @Override
    public void saveRecord(LifecycleTransformer lifecycle, ParamMap paramMap, BaseDataSource.Callback callback) {

    }
}
