/*
 * Sends personal record saves and record queries through PersonalService, and fetches Const and
 * HospitalTag lists. Saves and record queries pass RetrofitUtil's result to the caller through a
 * Result cast. getConst and getHospitalTag instead read the delivered object as a list and wrap a
 * non-empty one in a new Result, reporting an empty one as failure -1. All requests use the
 * context kept by the single instance from getInstance.
 */
package com.belnetec.yinkai.data.source.remote;

import android.content.Context;

import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.data.entity.Const;
import com.belnetec.yinkai.data.entity.HospitalTag;
import com.belnetec.yinkai.data.entity.Record;
import com.belnetec.yinkai.data.entity.ShResult;
import com.belnetec.yinkai.data.source.PersonalDataSource;
import com.belnetec.yinkai.httputils.ParamMap;
import com.belnetec.yinkai.httputils.RetrofitUtil;
import com.belnetec.yinkai.httputils.requestservice.PersonalService;
import com.belnetec.yinkai.utils.ListUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class PersonalRemoteDataSource implements PersonalDataSource {
    private Context context;

    private Class<PersonalService> personalServiceClass = PersonalService.class;

    private static PersonalRemoteDataSource instance;

    private PersonalRemoteDataSource(Context context) {
        this.context = context;
    }

    /**
     * The first call fixes the context for every later request, since later calls return the same
     * instance.
     */
    public static PersonalRemoteDataSource getInstance(Context context) {
        if (instance == null)
            instance = new PersonalRemoteDataSource(context);
        return instance;
    }

    @Override
    public void saveRecord(LifecycleTransformer lifecycle, ParamMap param, final BaseDataSource.Callback callback) {
        // The ParamMap built by the caller is sent as it is; on success the caller gets the Result
        // and nothing local is updated.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(personalServiceClass).saveRecord(param),
                new RetrofitUtil.Callback() {

                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getRecordList(LifecycleTransformer lifecycle, String baby_id, String type, int version, String u_id,
                              final BaseDataSource.Callback<List<Record>> callback) {
        // version is the one int among the query values; all four are passed to getRecordList in
        // their declared order.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(personalServiceClass).getRecordList(baby_id, type, version, u_id),
                new RetrofitUtil.Callback<List<Record>>() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult<List<Record>> result) {
                        callback.onSuccess((Result) result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getConst(LifecycleTransformer lifecycle, String type, final BaseDataSource.Callback<ShResult<Const>> callback) {
        // type is the only query value sent to getConst.
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(personalServiceClass).getConst(type),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        List<Const> data = (List<Const>) result;
                        // wrap the list in a Result for the callback
                        if (!ListUtil.isEmpty(data)) {
                            // Success is built by hand with code 1, a fixed message and the list;
                            // for example, a two-item list reaches the caller as code 1 with both
                            // items as data.
                            Result r = new Result<>();
                            r.setCode(1);
                            r.setMsg("获取成功");
                            r.setData(data);
                            callback.onSuccess(r);
                        } else {
                            // A list that ListUtil.isEmpty reports as empty becomes failure code
                            // -1 with a fixed message, so the caller handles it in onFail, not
                            // onSuccess.
                            callback.onFail(-1, "获取失败");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        callback.onFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void getHospitalTag(LifecycleTransformer lifecycle, final BaseDataSource.Callback<ShResult<HospitalTag>> callback) {
        RetrofitUtil.call(context, lifecycle,
                RetrofitUtil.getInstance().create(personalServiceClass).getHospitalTag("hospital_tag"),
                new RetrofitUtil.Callback() {
                    @Override
                    public void onSuccess(RetrofitUtil.BaseResult result) {
                        List<HospitalTag> data = (List<HospitalTag>) result;
                        // wrap the list in a Result for the callback
                        if (!ListUtil.isEmpty(data)) {
                            Result r = new Result<>();
                            r.setCode(1);
                            r.setMsg("获取成功");
                            r.setData(data);
                            // Wraps the list the same way as getConst: code 1, a fixed message and
                            // the list as data.
                            callback.onSuccess(r);
                        } else {
                            // Empty results become failure -1, matching getConst and
                            // IndexRemoteDataSource.getBirthTips.
                            callback.onFail(-1, "获取失败");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Request failures keep RetrofitUtil's own code and message.
                        callback.onFail(errCode, errMsg);
                    }
                });
    }
}
