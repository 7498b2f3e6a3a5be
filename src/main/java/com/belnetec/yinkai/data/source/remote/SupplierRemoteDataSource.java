/*
 * Supplies case-type lists, recommended and paged case lists, case detail, reservation and note
 * submission, and hospital lists from the network to callers that use SupplierDataSource. Every
 * method follows one path: build a SupplierService proxy from the shared RetrofitUtil instance,
 * get the request object for that endpoint, and hand it to RetrofitUtil.call with the stored
 * Context, the caller's LifecycleTransformer and an adapter callback. The adapter passes success
 * on by casting RetrofitUtil.BaseResult to Result, and passes failures on with their code and
 * message unchanged. No response data is read or changed here, and one instance is shared through
 * getInstance.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.CaseDetail;
import com.belnetec.yinkai.data.entity.Cases;
import com.belnetec.yinkai.data.entity.CasesType;
import com.belnetec.yinkai.data.entity.Hospital;
import com.belnetec.yinkai.data.entity.ListModel;
import com.belnetec.yinkai.data.source.SupplierDataSource;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestparam.MakeNoteParam;
import com.belnetec.yinkai.httputils.requestparam.MakeReservationParam;
import com.belnetec.yinkai.httputils.requestservice.SupplierService;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class SupplierRemoteDataSource implements SupplierDataSource {

    /**
     * Only the interface type is kept here; each method calls create on it again, so every request
     * builds a new service proxy instead of reusing one.
     */
    private Class<SupplierService> supplierServiceClass = SupplierService.class;

    private Context context;
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static SupplierRemoteDataSource instance;
    private SupplierRemoteDataSource(Context context){
        this.context = context;
    }

    /**
     * Only the Context from the first call is stored; later calls return the cached instance and
     * ignore their context argument.
     */
    public static SupplierRemoteDataSource getInstance(Context context){
        if(instance == null){
            instance = new SupplierRemoteDataSource(context);
        }
        return instance;
    }

    @Override
    public void getCasesType(LifecycleTransformer lifecycleTransformer, String token, final BaseDataSource.Callback<List<CasesType>> callback) {
        // The LifecycleTransformer is passed through untouched; any binding of the request to a
        // lifecycle is left to RetrofitUtil.call.
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).getCasesType(token), new RetrofitUtil.Callback<List<CasesType>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<List<CasesType>> result) {
                // The cast to raw Result is unchecked against the payload type, and it throws
                // ClassCastException at runtime if the object passed in is not a Result.
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void recommendCases(LifecycleTransformer lifecycleTransformer, String token, final BaseDataSource.Callback<ListModel<Cases>> callback) {
        // Like getCasesType, this endpoint is sent only the token, with no page argument, unlike
        // getCasesList.
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).recommendCases(token), new RetrofitUtil.Callback<ListModel<Cases>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<ListModel<Cases>> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void makeReservation(LifecycleTransformer lifecycleTransformer, MakeReservationParam param, final BaseDataSource.Callback callback) {
        // Both callbacks are raw here, so whatever body the service returns is handed on as a
        // Result with no element type checked at compile time.
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).makeReservation(param), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getCasesList(LifecycleTransformer lifecycleTransformer, String userId, String typeId, int page, final BaseDataSource.Callback<ListModel<Cases>> callback) {
        // page arrives as an int here, while the user lists take page as a String; userId, typeId
        // and page go to the service in the order they arrive.
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).getCasesList(userId,typeId,page), new RetrofitUtil.Callback<ListModel<Cases>>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<ListModel<Cases>> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getCaseDetail(LifecycleTransformer lifecycleTransformer, String caseId, final BaseDataSource.Callback<CaseDetail> callback) {
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).getCaseDetail(caseId), new RetrofitUtil.Callback<CaseDetail>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<CaseDetail> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void makeNote(LifecycleTransformer lifecycleTransformer, MakeNoteParam param, final BaseDataSource.Callback<MakeNoteParam> callback) {
        // The caller's callback is typed with MakeNoteParam, the same type as the request body, as
        // its success payload.
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).makeNote(param), new RetrofitUtil.Callback<MakeNoteParam>() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult<MakeNoteParam> result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }

    @Override
    public void getHospital(LifecycleTransformer lifecycleTransformer, final BaseDataSource.Callback<List<Hospital>> callback) {
        // No token or id is sent; the adapter is raw, so the List<Hospital> type on the caller's
        // callback is not checked before the cast.
        RetrofitUtil.call(context,lifecycleTransformer, RetrofitUtil.getInstance().create(supplierServiceClass).getHospital(), new RetrofitUtil.Callback() {
            @Override
            public void onSuccess(RetrofitUtil.BaseResult result) {
                callback.onSuccess((Result) result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                callback.onFail(errorCode, msg);
            }
        });
    }
}
