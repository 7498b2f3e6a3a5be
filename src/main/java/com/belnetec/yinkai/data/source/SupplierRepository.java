/*
 * Satisfies SupplierDataSource by forwarding each of its seven calls, arguments in the same
 * positions, to the second source supplied to getInstance. The overrides appear in a different
 * order from the interface, which has no effect on behaviour. A single instance is kept for the
 * process and is built and wired on the first getInstance call.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.data.entity.CaseDetail;
import com.belnetec.yinkai.data.entity.Cases;
import com.belnetec.yinkai.data.entity.CasesType;
import com.belnetec.yinkai.data.entity.Hospital;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.httputils.requestparam.MakeNoteParam;
import com.belnetec.yinkai.httputils.requestparam.MakeReservationParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class SupplierRepository implements SupplierDataSource {

    private static SupplierRepository instance;

    private SupplierDataSource mSupplierLocalDataSource = null;

    /**
     * Receives every call; if the first getInstance call passed null for it, each method throws
     * NullPointerException.
     */
    private SupplierDataSource mSupplierRemoteDataSource = null;

    private SupplierRepository(SupplierDataSource mSupplierLocalDataSource, SupplierDataSource mSupplierRemoteDataSource) {
        this.mSupplierLocalDataSource = mSupplierLocalDataSource;
        this.mSupplierRemoteDataSource = mSupplierRemoteDataSource;
    }

    /**
     * Returns the stored repository when present and otherwise creates it; for example,
     * getInstance(a, b) then getInstance(c, d) both return the one wired to a and b.
     */
    public static SupplierRepository getInstance(SupplierDataSource supplierLocalDataSource
            , SupplierDataSource supplierRemoteDataSource) {
        if (instance == null) {
            instance = new SupplierRepository(supplierLocalDataSource, supplierRemoteDataSource);
        }
        return instance;
    }

    /**
     * The second parameter is named unionId here but sits where the interface declares sn; the
     * value travels on in that position unchanged.
     */
    @Override
    public void getCasesType(LifecycleTransformer lifecycleTransformer, String unionId, Callback<List<CasesType>> callback) {
        mSupplierRemoteDataSource.getCasesType(lifecycleTransformer,unionId,callback);
    }

    @Override
    public void recommendCases(LifecycleTransformer lifecycleTransformer, String unionId, Callback<ListModel<Cases>> callback) {
        mSupplierRemoteDataSource.recommendCases(lifecycleTransformer,unionId,callback);
    }

    @Override
    public void makeReservation(LifecycleTransformer lifecycleTransformer, MakeReservationParam makeReservationParam, Callback callback) {
        mSupplierRemoteDataSource.makeReservation(lifecycleTransformer,makeReservationParam,callback);
    }

    @Override
    public void getCasesList(LifecycleTransformer lifecycleTransformer, String sn, String unionId, int page, Callback<ListModel<Cases>> callback) {
        // The page number is not checked, so zero or negative numbers reach the delegate as given.
        mSupplierRemoteDataSource.getCasesList(lifecycleTransformer,sn,unionId,page,callback);
    }

    @Override
    public void getCaseDetail(LifecycleTransformer lifecycleTransformer, String articleId, Callback<CaseDetail> callback) {
        mSupplierRemoteDataSource.getCaseDetail(lifecycleTransformer,articleId,callback);
    }

    @Override
    public void makeNote(LifecycleTransformer lifecycleTransformer, MakeNoteParam makeNoteParam, Callback<MakeNoteParam> callback) {
        mSupplierRemoteDataSource.makeNote(lifecycleTransformer,makeNoteParam,callback);
    }

    @Override
    public void getHospital(LifecycleTransformer lifecycleTransformer, Callback<List<Hospital>> callback) {
        mSupplierRemoteDataSource.getHospital(lifecycleTransformer,callback);
    }
}
