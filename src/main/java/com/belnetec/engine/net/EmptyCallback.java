package com.belnetec.engine.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 不关心结果的请求（如标记已读）
 */
public class EmptyCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
