/*
 * Declares the Retrofit service for the app's backend. Each method maps to one HTTP call and
 * returns an RxJava Observable that emits the parsed response. POST methods take a prebuilt
 * RequestBody, declare a JSON content type, and use a path relative to the Retrofit base URL. GET
 * methods have no fixed path, so the caller supplies the target, including any query string,
 * through @Url. Most calls carry the session token in a header. Some send none, such as
 * registration, login, the app version check and token refresh, so they work without a session.
 */
package com.evdavik.caocaoclient.task;

import com.evdavik.caocaoclient.bean.GetOrderCouponResponse;
import com.evdavik.caocaoclient.response.AgainOneDanResponse;
import com.evdavik.caocaoclient.response.AgentResponse;
import com.evdavik.caocaoclient.response.AppVersionResponse;
import com.evdavik.caocaoclient.response.ContinuePayResponse;
import com.evdavik.caocaoclient.response.CreateOrderResponse;
import com.evdavik.caocaoclient.response.DiscernAddrResponse;
import com.evdavik.caocaoclient.response.EvaluateLabelsResponse;
import com.evdavik.caocaoclient.response.GetAccessCodeResponse;
import com.evdavik.caocaoclient.response.GetAddressListResponse;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.GetCouponListResponse;
import com.evdavik.caocaoclient.response.GetIsTheFirstGiftBagResponse;
import com.evdavik.caocaoclient.response.GetLastOrderAddressResponse;
import com.evdavik.caocaoclient.response.GetMemberNewsInfoResponse;
import com.evdavik.caocaoclient.response.GetOrderInfoResponse;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
import com.evdavik.caocaoclient.response.GetValuConfigResponse;
import com.evdavik.caocaoclient.response.LinkResponse;
import com.evdavik.caocaoclient.response.LoginResponse;
import com.evdavik.caocaoclient.response.OrderAgentResponse;
import com.evdavik.caocaoclient.response.OrderEvaluateResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.response.QuestRemarksResponse;
import com.evdavik.caocaoclient.response.RechargeGetRecordResponse;
import com.evdavik.caocaoclient.response.RechargeItemResponse;
import com.evdavik.caocaoclient.response.RegisterResponse;
import com.evdavik.caocaoclient.response.UserInfoBeanResponse;
import com.evdavik.caocaoclient.response.WeChatRewardResponse;
import com.evdavik.caocaoclient.response.WeiXinRechargeResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RSApi {
    //注册接口
    @Headers("Content-type:application/json")
    @POST("user/Regist")
    Observable<RegisterResponse> register(@Body RequestBody jsonStrs);

    //登录接口
    @Headers("Content-type:application/json")
    @POST("user/login")
    Observable<LoginResponse> login(@Body RequestBody jsonStrs);
    //退出登录接口

    @Headers("Content-type:application/json")
    @POST("user/LoginOut")
    Observable<PublicsResponse> loginOut(@Header("Token") String token, @Body RequestBody jsonStrs);

    //获取个人信息
    @GET
    Observable<UserInfoBeanResponse> getUserInfo(@Header("Token") String token, @Url String url);


    /**
     * The header is spelled "token" here, while loginOut, getUserInfo, modifyUserInfo and
     * modifyPassWord use "Token". HTTP header names are case-insensitive, so both reach the server
     * as the same header.
     */
    @Headers("Content-type:application/json")
    @POST("user/bind")
    Observable<PublicsResponse> bind(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * The body is sent exactly as given, so the caller must serialize it as JSON to match the
     * declared content type; this holds for every POST in this interface.
     */
    @Headers("Content-type:application/json")
    @POST("address/Get")
    Observable<GetAddressResponse> getAddress(@Header("token") String token, @Body RequestBody jsonStrs);

    @GET
    Observable<PublicsResponse> queryNearbyStaff(@Header("token") String token, @Url String url);

    @Headers("Content-type:application/json")
    @POST("address/GetList")
    Observable<GetAddressListResponse> getAddressList(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * Sends no token header, so it can be called before the user has a session.
     */
    @GET
    Observable<PublicsResponse> getSmsCode(@Url String url);

    @GET
    Observable<PublicsResponse> relieveBind(@Header("token") String token, @Url String url);

    @Headers("Content-type:application/json")
    @POST("address/Edit")
    Observable<PublicsResponse> editAddress(@Header("token") String token, @Body RequestBody jsonStrs);

    @GET
    Observable<PublicsResponse> getRecommendPage(@Url String url);

    @Headers("Content-type:application/json")
    @POST("address/Add")
    Observable<PublicsResponse> addAddress(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * Sent without a token header, like register, login and getAppVersion.
     */
    @Headers("Content-type:application/json")
    @POST("protocol/GetProtpcpIList")
    Observable<PublicsResponse> getProtpcpiList(@Body RequestBody jsonStrs);

    /**
     * No token header, so the version check can run before login.
     */
    @Headers("Content-type:application/json")
    @POST("login/getappversion")
    Observable<AppVersionResponse> getAppVersion(@Body RequestBody jsonStrs);

    /**
     * The method name and the path differ (address/GetAreaCity), so search by path when tracing
     * which server call this is.
     */
    @Headers("Content-type:application/json")
    @POST("address/GetAreaCity")
    Observable<AgentResponse> getAgent(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/createorder")
    Observable<CreateOrderResponse> createOrder(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/getorderinfo")
    Observable<GetOrderInfoResponse> getOrderInfo(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("user/edituser")
    Observable<PublicsResponse> modifyUserInfo(@Header("Token") String token, @Body RequestBody jsonStrs);

    /**
     * Posts to alipay/GetPaySign and parses a PublicsResponse, whereas payWeiXinOrder posts to
     * pay/GetPaySign and parses a WeiXinRechargeResponse.
     */
    @Headers("Content-type:application/json")
    @POST("alipay/GetPaySign")
    Observable<PublicsResponse> payAliOrder(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("user/editpwd")
    Observable<PublicsResponse> modifyPassWord(@Header("Token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/getorderlist")
    Observable<GetOrderListResponse> getOrderList(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/PayOrder")
    Observable<PublicsResponse> payOrder(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/CancelOrder")
    Observable<PublicsResponse> cancelOrder(@Header("token") String token, @Body RequestBody jsonStrs);

    @GET
    Observable<QuestRemarksResponse> questRemarks(@Header("token") String token, @Url String url);

    @Headers("Content-type:application/json")
    @POST("order/orderaddevaluate")
    Observable<PublicsResponse> orderAddEvaluate(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * The method name and the path differ; this posts to user/AddMobileToRedis.
     */
    @Headers("Content-type:application/json")
    @POST("user/AddMobileToRedis")
    Observable<PublicsResponse> upLoginTime(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/getorderevaluate")
    Observable<OrderEvaluateResponse> getOrderEvaluate(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/GetAgent")
    Observable<OrderAgentResponse> getOrderAgent(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * rechargeAliPay and rechargeWxPay post to the same recharge/Recharge path. Only the response
     * type differs: PublicsResponse here, WeiXinRechargeResponse in rechargeWxPay. The caller must
     * pick the method whose type matches what the server returns for its body.
     */
    @Headers("Content-type:application/json")
    @POST("recharge/Recharge")
    Observable<PublicsResponse> rechargeAliPay(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("recharge/Recharge")
    Observable<WeiXinRechargeResponse> rechargeWxPay(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("recharge/getrecord")
    Observable<RechargeGetRecordResponse> rechargeGetRecord(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("pay/GetPaySign")
    Observable<WeiXinRechargeResponse> payWeiXinOrder(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/continuepay")
    Observable<ContinuePayResponse> continuePay(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/getprice")
    Observable<OrderPriceResponse> getOrderPrice(@Header("token") String token, @Body RequestBody jsonStrs);


    /**
     * discernaddr and discernBaiDuAddr both return DiscernAddrResponse, from order/discernaddr and
     * order/getAddr respectively, so either result can feed the same handling code.
     */
    @Headers("Content-type:application/json")
    @POST("order/discernaddr")
    Observable<DiscernAddrResponse> discernaddr(@Header("token") String token, @Body RequestBody jsonStrs);

    //百度解析地址
    @Headers("Content-type:application/json")
    @POST("order/getAddr")
    Observable<DiscernAddrResponse> discernBaiDuAddr(@Header("token") String token, @Body RequestBody jsonStrs);


    /**
     * GET with no token header; the caller supplies the full target through url.
     */
    @GET
    Observable<PublicsResponse> getAgentServiceTel(@Url String url);

    @GET
    Observable<EvaluateLabelsResponse> getEvaluateLabels(@Header("token") String token, @Url String url);

    /**
     * user/GetCouponList and order/GetCouponList are different paths. The order variant below
     * returns GetOrderCouponResponse, which is imported from the bean package rather than the
     * response package.
     */
    @Headers("Content-type:application/json")
    @POST("user/GetCouponList")
    Observable<GetCouponListResponse> GetCouponList(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("order/GetCouponList")
    Observable<GetOrderCouponResponse> GetOrderCouponList(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("user/GetCouponAmount")
    Observable<PublicsResponse> getCouponAmount(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * Carries no token header, so it can be called without a valid session token. Its parameter is
     * named body rather than jsonStrs, but it is sent the same way as the other POST bodies.
     */
    @Headers("Content-type:application/json")
    @POST("user/RefreshToken")
    Observable<GetAccessCodeResponse> refreshToken(@Body RequestBody body);

    @Headers("Content-type:application/json")
    @POST("order/againorder")
    Observable<AgainOneDanResponse> againOneDan(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * No token header; like getValuConfig, the target comes entirely from the url argument.
     */
    @GET
    Observable<LinkResponse> getLinks(@Url String url);

    @Headers("Content-type:application/json")
    @POST("recharge/getrechargeitem")
    Observable<RechargeItemResponse> getRechargeItem(@Header("token") String token, @Body RequestBody jsonStrs);

    @GET
    Observable<GetValuConfigResponse> getValuConfig(@Url String url);


    /**
     * GET with both the token header and a caller-supplied url.
     */
    @GET
    Observable<GetLastOrderAddressResponse> getLastOrderAddr(@Header("token") String token, @Url String url);

    /**
     * aliReward and weChatReward share the recharge/reward path and differ only in the parsed
     * type: PublicsResponse here, WeChatRewardResponse below.
     */
    @Headers("Content-type:application/json")
    @POST("recharge/reward")
    Observable<PublicsResponse> aliReward(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("recharge/reward")
    Observable<WeChatRewardResponse> weChatReward(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * The singular check and the plural GetIsTheFirstGiftBags hit distinct paths but parse into
     * the same GetIsTheFirstGiftBagResponse.
     */
    @Headers("Content-type:application/json")
    @POST("user/GetIsTheFirstGiftBag")
    Observable<GetIsTheFirstGiftBagResponse> GetIsTheFirstGiftBag(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * Both GetTheFirstGiftBag and GetTheFirstGiftBags return PublicsResponse from separate user/
     * paths.
     */
    @Headers("Content-type:application/json")
    @POST("user/GetTheFirstGiftBag")
    Observable<PublicsResponse> GetTheFirstGiftBag(@Header("token") String token, @Body RequestBody jsonStrs);

    /**
     * The only call under the standmessage/ prefix; it posts to GetMemberNewsList even though the
     * method is named getMemberNewsInfo.
     */
    @Headers("Content-type:application/json")
    @POST("standmessage/GetMemberNewsList")
    Observable<GetMemberNewsInfoResponse> getMemberNewsInfo(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("user/GetIsTheFirstGiftBags")
    Observable<GetIsTheFirstGiftBagResponse>GetIsTheFirstGiftBags(@Header("token") String token, @Body RequestBody jsonStrs);

    @Headers("Content-type:application/json")
    @POST("user/GetTheFirstGiftBags")
    Observable<PublicsResponse> GetTheFirstGiftBags(@Header("token") String token, @Body RequestBody jsonStrs);

}
