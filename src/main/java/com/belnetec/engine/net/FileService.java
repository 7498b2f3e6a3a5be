package com.belnetec.engine.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 图片上传；返回的 json 由调用方自行解析
 */
public interface FileService {

    @Multipart
    @POST("/index/upload")
    Call<ResponseBody> upload(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part image);
}
