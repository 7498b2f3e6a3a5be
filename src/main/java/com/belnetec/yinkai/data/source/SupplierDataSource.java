/*
 * Declares seven asynchronous operations, each taking a lifecycle transformer and reporting
 * through a BaseDataSource callback. Three take a single string key, two take request parameter
 * objects, one adds a page number to two strings, and one takes nothing but the transformer.
 */
package com.belnetec.yinkai.data.source;

import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.CaseDetail;
import com.belnetec.yinkai.data.entity.Cases;
import com.belnetec.yinkai.data.entity.CasesType;
import com.belnetec.yinkai.data.entity.Hospital;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.httputils.requestparam.MakeNoteParam;
import com.belnetec.yinkai.httputils.requestparam.MakeReservationParam;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface SupplierDataSource extends BaseDataSource{

    void recommendCases(LifecycleTransformer lifecycleTransformer, String unionId, Callback<ListModel<Cases>> callback);

    void getHospital(LifecycleTransformer lifecycleTransformer, Callback<List<Hospital>> callback);

    void getCasesType(LifecycleTransformer lifecycleTransformer, String sn, Callback<List<CasesType>> callback);

    /**
     * Raw Callback, so the result type of this call is left open.
     */
    void makeReservation(LifecycleTransformer lifecycleTransformer, MakeReservationParam makeReservationParam, Callback callback);

    void getCasesList(LifecycleTransformer lifecycleTransformer, String sn, String unionId
            , int page, Callback<ListModel<Cases>> callback);

    void getCaseDetail(LifecycleTransformer lifecycleTransformer, String articleId, Callback<CaseDetail> callback);

    /**
     * The callback is typed with the same MakeNoteParam class as the request, so the result comes
     * back in the request's shape.
     */
    void makeNote(LifecycleTransformer lifecycleTransformer, MakeNoteParam makeNoteParam, Callback<MakeNoteParam> callback);

}
