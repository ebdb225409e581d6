/*
 * Declares Retrofit calls for two flows. getbaiDuToken obtains a token from client credentials,
 * and getbaiDuText posts a text-recognition request whose body the caller builds. getWxAccessToken
 * trades a login code for a token and openid, which getWxInfo then needs. Each method returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package com.evdavik.caocaoclient.inter;

import com.evdavik.caocaoclient.bean.BaiDuResponse;
import com.evdavik.caocaoclient.bean.BaiDuTextResponse;
import com.evdavik.caocaoclient.response.WEiXINBackResponse;
import com.evdavik.caocaoclient.response.WxUserInfoResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpService {
    /**
     * All three credentials travel as query parameters on a POST that has no body.
     */
    @POST("oauth/2.0/token")
    Call<BaiDuResponse> getbaiDuToken(@Query("grant_type") String grantType, @Query("client_id") String client, @Query("client_secret") String secret);

    /**
     * The fixed header declares form encoding, so the caller must encode requestBody as form
     * fields.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("rest/2.0/ocr/v1/accurate_basic")
    Call<BaiDuTextResponse> getbaiDuText(@Body RequestBody requestBody);

    /**
     * Exchanges a login code for an access token and openid, returned as
     * WEiXINBackResponse.
     */
    @GET("access_token")
    Call<WEiXINBackResponse> getWxAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Takes the token and openid returned by getWxAccessToken.
     */
    @GET("userinfo")
    Call<WxUserInfoResponse> getWxInfo(@Query("access_token") String access_token, @Query("openid") String openid);
}
