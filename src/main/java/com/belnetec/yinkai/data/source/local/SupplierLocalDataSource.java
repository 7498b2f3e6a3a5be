/*
 * Implements the supplier data source interface locally and exposes it only through getInstance,
 * which creates a single instance on first use and returns it afterwards. The Context from that
 * first call stays stored in the instance for its whole life. Each interface method takes a
 * LifecycleTransformer first and a BaseDataSource.Callback last. makeReservation and makeNote
 * receive their input as request parameter objects instead of separate strings.
 */
package com.belnetec.yinkai.data.source.local;

import android.content.Context;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.CaseDetail;
import com.belnetec.yinkai.data.entity.Cases;
import com.belnetec.yinkai.data.entity.CasesType;
import com.belnetec.yinkai.data.entity.Hospital;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.source.SupplierDataSource;
import com.belnetec.yinkai.httputils.requestparam.MakeNoteParam;
import com.belnetec.yinkai.httputils.requestparam.MakeReservationParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

/**
 * @des 服务商--本地数据源
 */
public class SupplierLocalDataSource implements SupplierDataSource {
    private Context context;
    /**
     * Static field shared by every caller; it stays null until getInstance runs.
     */
    private static SupplierLocalDataSource instance;

    private SupplierLocalDataSource(Context context) {
        this.context = context;
    }

    /**
     * Builds the instance only while the field is still null; later Context arguments do not
     * replace the stored one.
     */
    public static SupplierLocalDataSource getInstance(Context context){
        if (instance == null){
            instance = new SupplierLocalDataSource(context);
        }
        return instance;
    }

    @Override
    public void getHospital(LifecycleTransformer lifecycle, BaseDataSource.Callback<List<Hospital>> callback) {

    }

    @Override
    public void recommendCases(LifecycleTransformer lifecycle, String language, BaseDataSource.Callback<ListModel<Cases>> callback) {

    }

    @Override
    public void getCasesType(LifecycleTransformer lifecycle, String hospitalId, BaseDataSource.Callback<List<CasesType>> callback) {

    }

    @Override
    public void getCasesList(LifecycleTransformer lifecycle, String hospitalId, String typeId, int pageIndex, BaseDataSource.Callback<ListModel<Cases>> callback) {

    }

    @Override
    public void getCaseDetail(LifecycleTransformer lifecycle, String id, BaseDataSource.Callback<CaseDetail> callback) {

    }

    @Override
    public void makeReservation(LifecycleTransformer lifecycle, MakeReservationParam makeReservationParam, BaseDataSource.Callback callback) {

    }

    @Override
    public void makeNote(LifecycleTransformer lifecycle, MakeNoteParam makeNoteParam, BaseDataSource.Callback<MakeNoteParam> callback) {

    }
}
