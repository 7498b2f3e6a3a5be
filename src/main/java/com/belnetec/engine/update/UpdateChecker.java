/*
 * Requests version information asynchronously and reports the outcome to the UpdateAgent given at
 * construction. A successful result passes its data to setInfo. An unsuccessful HTTP status or
 * result records error 2005, and a transport failure records 2004. Both callbacks end with
 * checkFinish, so the agent hears that the check is done whatever happens.
 */
package com.belnetec.engine.update;

import com.belnetec.engine.net.ApiClient;
import com.belnetec.entity.Result;
import com.belnetec.entity.UpdateInfo;
import com.pelritix.androidlib.utils.LogUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateChecker {

    final UpdateAgent mAgent;

    public UpdateChecker(UpdateAgent agent) {
        this.mAgent = agent;
    }

    public void check() {

        ApiClient.service.getVersion("4.1.0", 1, 5, "")
                .enqueue(new Callback<Result<UpdateInfo>>() {
                    @Override
                    public void onResponse(Call<Result<UpdateInfo>> call, Response<Result<UpdateInfo>> response) {
                        if (response.isSuccessful()) {
                            // instanceof is false for a null body, so this test also guards the
                            // isSuccess call against a missing body.
                            if (response.body() instanceof Result && response.body().isSuccess()) {
                                try {
                                    if (response.body().getData() != null) {
                                        // The received data is flagged with setSilent(1) before
                                        // the agent sees it.
                                        response.body().getData().setSilent(1);
                                    }
                                } catch (Exception e) {

                                }
                                // setInfo still runs when getData() is null; only the silent flag
                                // is skipped.
                                mAgent.setInfo(response.body().getData());
                            } else {
                                mAgent.setError(new UpdateError(2005));
                            }
                        } else {
                            mAgent.setError(new UpdateError(2005));
                        }
                        LogUtils.i("getVersion----->" + Thread.currentThread().getName());
                        // This runs after every branch above, success or error alike.
                        mAgent.checkFinish();
                    }

                    @Override
                    public void onFailure(Call<Result<UpdateInfo>> call, Throwable t) {
                        mAgent.setError(new UpdateError(2004));
                        mAgent.checkFinish();
                    }
                });
    }
}
