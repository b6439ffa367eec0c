/*
 * Retrofit service with two generic calls whose path is given per call through @Url.
 */
package com.calrolix.cl_sdk.http;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求接口，address为相对于host的路径
 */
public interface ICLRequestInterface {
    /**
     * POST sends the map as form fields; GET below sends it as query parameters.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> request(@Url String address, @FieldMap Map<String, String> fields);

    @GET
    Call<ResponseBody> requestGet(@Url String address, @QueryMap Map<String, String> query);
}
