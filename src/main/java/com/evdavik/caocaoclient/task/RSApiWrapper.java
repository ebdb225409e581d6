/*
 * Wraps each call of an RSApi instance so the caller gets an Observable that subscribes on the
 * RxJava io scheduler and delivers its results on the Android main thread. Most methods clear the
 * one shared map, fill it with the request's fields, turn it into a JSON request body through
 * getBody, and pass that body to the matching RSApi method, usually together with an access token.
 * The other methods append query parameters to a url the caller gives. Every public method ends
 * with compose(applySchedulers()). Because map is a single field that each body-building method
 * clears and refills, these methods are meant to run one at a time, not from several threads at
 * once.
 */
package com.evdavik.caocaoclient.task;

import android.text.TextUtils;

import com.google.gson.Gson;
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
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * rxjava请求api包装类
 */

public class RSApiWrapper {
    /**
     * Source of every Observable returned here. It is supplied once through the constructor and
     * never replaced.
     */
    private RSApi rsApi;
    /**
     * Scratch map reused by every JSON-body method. Keys are case-sensitive and their spelling
     * differs from endpoint to endpoint: memberId, MemberId, memberid and membersid all appear.
     * When changing a request, keep the exact spelling that endpoint already uses.
     */
    private HashMap<String, String> map = new HashMap<>();


    /**
     * Stores the api without any check. A null rsApi would only fail, with a NullPointerException,
     * when the first request method runs.
     */
    public RSApiWrapper(RSApi rsApi) {
        this.rsApi = rsApi;
    }

    /**
     * Builds a stateless transformer. It moves subscription to the upstream onto Schedulers.io()
     * and switches emissions, errors and completion to the Android main thread, so subscribers may
     * touch views directly. A new transformer is created on each call.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn takes effect wherever it sits in the chain, while observeOn only
                // affects what comes after it. This order therefore puts every downstream callback
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获取验证码
     */
    public Observable<PublicsResponse> getSmsCode(String url, String mobile, String type) {
        // No "?" or "&" is added before mobile, so url must already end with the separator. For
        // example, url "base?" with mobile M and type T becomes "base?mobile=M&msgtype=T". Values
        // are not percent-encoded, and a null argument is written as the text null.
        url = url + String.format("mobile=%s&msgtype=%s", mobile, type);
        // Only the built url is passed. No access token goes with this request.
        return rsApi.getSmsCode(url).compose(applySchedulers());
    }

    /**
     * 用户注册接口
     */
    public Observable<RegisterResponse> register(String mobile, String code, String openId, String wxUnionid, String avatar, String nickname, String sex, String registerType,
                                                 String lon, String lat, String cityName, String township, String areaCode, String appVersion, String appType, String uuid, String appBbVersion) {
        // Clearing first keeps keys left over from an earlier request, such as Openid from another
        // register call, out of this body.
        map.clear();
        map.put("Mobile", mobile);
        map.put("SafeCode", code);
        // The social-account fields are added only when non-empty. Without these checks, an empty
        // string would be sent as "".
        if (!TextUtils.isEmpty(openId)) {
            map.put("Openid", openId);
        }
        if (!TextUtils.isEmpty(wxUnionid)) {
            map.put("WxUnionid", wxUnionid);
        }
        if (!TextUtils.isEmpty(avatar)) {
            map.put("Avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            map.put("NickName", nickname);
        }
        if (!TextUtils.isEmpty(sex)) {
            map.put("Sex", sex);
        }
        // Every field from here on is put unconditionally, so an empty argument reaches the server
        // as "" instead of being left out.
        map.put("RegisterType", registerType);
        map.put("Long", lon);
        map.put("Lat", lat);
        map.put("CityName", cityName);
        map.put("TownShip", township);
        map.put("DistrictCode", areaCode);
        // ApiVersion carries the appVersion argument, while AppVersion below carries appBbVersion.
        // Swapping those two arguments at a call site would silently swap these keys.
        map.put("ApiVersion", appVersion);
        map.put("AppType", appType);
        map.put("UDID", uuid);
        // DeviceType is not a parameter. It is read from RegexUtils.getMobileType() each time a
        // body is built.
        map.put("DeviceType", RegexUtils.getMobileType());
        map.put("AppVersion", appBbVersion);

        return rsApi.register(getBody(map)).compose(applySchedulers());
    }

    /**
     * 刷新token
     *
     * @return
     */
    public Observable<GetAccessCodeResponse> refreshToken(String token, String appVersion, String appType) {
        // Unlike most methods here, no access token is passed to rsApi. The refresh token travels
        // in the body as RefreshToken, next to the version and app type.
        map.clear();
        map.put("RefreshToken", token);
        map.put("ApiVersion", appVersion);
        map.put("AppType", appType);
        return rsApi.refreshToken(getBody(map)).compose(applySchedulers());
    }

    /**
     * 用户密码登录接口
     */
    public Observable<LoginResponse> login(String loginName, String loginPwd, String loginType, String lon, String lat, String township, String areaCode, String appVersion, String appType, String uuid, String appBbVersion) {
        // Uses the same location, version and device keys as register, but without CityName and
        // the social fields. The password goes into LoginPwd exactly as given.
        map.clear();
        map.put("LoginName", loginName);
        map.put("LoginPwd", loginPwd);
        map.put("LoginType", loginType);
        map.put("Long", lon);
        map.put("Lat", lat);
        map.put("TownShip", township);
        map.put("DistrictCode", areaCode);
        map.put("ApiVersion", appVersion);
        map.put("AppType", appType);
        map.put("UDID", uuid);
        map.put("DeviceType", RegexUtils.getMobileType());
        map.put("AppVersion", appBbVersion);
        return rsApi.login(getBody(map)).compose(applySchedulers());
    }

    /**
     * 修改密码
     */
    public Observable<PublicsResponse> modifyPassWord(String accessToken, String userid, String mobile, String safeCode, String newPwd) {
        map.clear();
        map.put("MemberId", userid);
        map.put("Mobile", mobile);
        map.put("SafeCode", safeCode);
        map.put("NewPwd", newPwd);
        // accessToken is passed to rsApi as a separate argument and never put into the body. The
        // same split holds for every method in this class that takes an access token.
        return rsApi.modifyPassWord(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 退出登录
     */
    public Observable<PublicsResponse> loginOut(String accessToken, String loginName, String appVersion, String appType) {
        map.clear();
        map.put("LoginName", loginName);
        map.put("ApiVersion", appVersion);
        map.put("AppType", appType);
        // Sends the same ApiVersion and AppType keys that login and refreshToken use, alongside
        // LoginName.
        return rsApi.loginOut(accessToken, getBody(map)).compose(applySchedulers());
    }


    /**
     * 获取用户信息
     */
    public Observable<UserInfoBeanResponse> getUserInfo(String url, String access_token, String memberId) {
        // The query is started with "?" here, so url must not already contain a query string.
        url = url + String.format("?memberId=%s", memberId);
        // Here the token precedes the url in the rsApi call, the reverse of this method's own
        // parameter order.
        return rsApi.getUserInfo(access_token, url).compose(applySchedulers());
    }

    /**
     * 修改用户信息
     */
    public Observable<PublicsResponse> modifyUserInfo(String accessToken, String memberid, String changetype, String changedata) {
        map.clear();
        map.put("MemberId", memberid);
        map.put("ChangeType", changetype);
        // changedata is sent under the key ChangeInfo, so the parameter name and the body key do
        // not match.
        map.put("ChangeInfo", changedata);
        return rsApi.modifyUserInfo(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 充值获取配置信息
     */
    public Observable<RechargeItemResponse> getRechargeItem(String accessToken, String userId) {
        map.clear();
        // Only the member id is sent, spelled memberId in lower camel case, unlike the MemberId
        // used by register-style calls.
        map.put("memberId", userId);
        return rsApi.getRechargeItem(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 微信充值
     */
    public Observable<WeiXinRechargeResponse> rechargeWxPay(String accessToken, String userId, String itemId, String money, String type) {
        map.clear();
        map.put("memberId", userId);
        map.put("money", money);
        // itemId is optional. When it is empty, the itemid key is omitted and only memberId, money
        // and payway describe the recharge.
        if (!TextUtils.isEmpty(itemId)) {
            map.put("itemid", itemId);
        }
        map.put("payway", type);
        // This body is built exactly as in rechargeAliPay. Only the rsApi method and the response
        // type differ: WeiXinRechargeResponse here, PublicsResponse there.
        return rsApi.rechargeWxPay(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取红包数量
     */
    public Observable<PublicsResponse> getCouponAmount(String accessToken, String userId) {
        map.clear();
        // This endpoint expects the all-lower-case key memberid.
        map.put("memberid", userId);
        return rsApi.getCouponAmount(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 支付宝充值
     */
    public Observable<PublicsResponse> rechargeAliPay(String accessToken, String userId, String itemId, String money, String type) {
        map.clear();
        map.put("memberId", userId);
        map.put("money", money);
        // Same optional itemid handling as rechargeWxPay: an empty itemId drops the key.
        if (!TextUtils.isEmpty(itemId)) {
            map.put("itemid", itemId);
        }
        map.put("payway", type);
        return rsApi.rechargeAliPay(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取充值记录
     */
    public Observable<RechargeGetRecordResponse> rechargeGetRecord(String accessToken, String userId, String page, String counts) {
        map.clear();
        map.put("memberId", userId);
        map.put("page", page);
        // page and pagesize are passed through as strings without any range check, so values such
        // as 0 reach the server as given.
        map.put("pagesize", counts);
        return rsApi.rechargeGetRecord(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取地址列表
     */
    public Observable<GetAddressListResponse> getAddressList(String accessToken, String id) {
        map.clear();
        // getAddressList and getAddress send the same single Sid key. Only the rsApi method and
        // the response type tell them apart.
        map.put("Sid", id);
        return rsApi.getAddressList(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取详细地址
     */
    public Observable<GetAddressResponse> getAddress(String accessToken, String id) {
        map.clear();
        map.put("Sid", id);
        return rsApi.getAddress(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 新增地址
     */
    public Observable<PublicsResponse> addAddress(String accessToken, String id, String addrLabel, String name, String mobile,
                                                  String sex, String addr, String aoiInfo, String houseNumber, String lon, String lat, String areaCode, String township) {
        // Every field is put unconditionally, so empty strings are sent. Coordinates use the keys
        // Lon and Lat here, while register and login use Long and Lat. sex is the only lower-case
        // key in this body.
        map.clear();
        map.put("UserSid", id);
        map.put("AddrLabel", addrLabel);
        map.put("Name", name);
        map.put("Mobile", mobile);
        map.put("Addr", addr);
        map.put("AddrAoi", aoiInfo);
        map.put("sex", sex);
        map.put("AddrHouse", houseNumber);
        map.put("DistrictCode", areaCode);
        map.put("TownShip", township);
        map.put("Lon", lon);
        map.put("Lat", lat);
        return rsApi.addAddress(accessToken, getBody(map)).compose(applySchedulers());
    }


    /**
     * 编辑地址
     */
    public Observable<PublicsResponse> editAddress(String accessToken, String id, String showId, String nickname, String phone, String sex, String info, String aoiInfo, String houseNumber, String lon, String lat, String areaCode, String township) {
        // Uses the same keys as addAddress, except that Sid carries showId and AddrLabel is not
        // sent.
        map.clear();
        map.put("UserSid", id);
        map.put("Sid", showId);
        map.put("Name", nickname);
        map.put("Mobile", phone);
        map.put("Addr", info);
        map.put("AddrAoi", aoiInfo);
        map.put("sex", sex);
        map.put("AddrHouse", houseNumber);
        map.put("Lon", lon);
        map.put("DistrictCode", areaCode);
        map.put("TownShip", township);
        map.put("Lat", lat);
        return rsApi.editAddress(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取红包列表
     */
    public Observable<GetCouponListResponse> getCouponList(String accessToken, String userId, String orderAmount, String agent_id, String state, String page, String pagesize) {
        map.clear();
        map.put("memberId", userId);
        // agentId and orderAmount are dropped when empty. couponStatus, page and pagesize are
        // always put.
        if (!TextUtils.isEmpty(agent_id)) {
            map.put("agentId", agent_id);
        }
        if (!TextUtils.isEmpty(orderAmount)) {
            map.put("orderAmount", orderAmount);
        }
        map.put("couponStatus", state);
        map.put("page", page);
        map.put("pagesize", pagesize);
        // The rsApi method name starts with a capital G here, unlike this wrapper's own method
        // name.
        return rsApi.GetCouponList(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 查询周边客服
     */
    public Observable<PublicsResponse> queryNearbyStaff(String url, String access_token, String lon, String lat) {
        // Unlike getSmsCode, this method adds the "?" itself. For example, url "base" with lon
        // 120.1 and lat 30.2 gives "base?lng=120.1&lat=30.2". The query key is lng even though the
        // parameter is named lon.
        url = url + "?" + String.format("lng=%s&lat=%s", lon, lat);
        return rsApi.queryNearbyStaff(access_token, url).compose(applySchedulers());
    }

    /**
     * 获取上次下单定位信息
     */
    public Observable<GetLastOrderAddressResponse> getLastOrderAddr(String url, String access_token, String memberId) {
        // Same pattern as queryNearbyStaff: "?" plus a single memberId parameter, inserted without
        // encoding.
        url = url + "?" + String.format("memberId=%s", memberId);
        return rsApi.getLastOrderAddr(access_token, url).compose(applySchedulers());
    }

    /**
     * 解绑
     */
    public Observable<PublicsResponse> relieveBind(String url, String access_token, String id) {
        // The id argument is sent as memberId in the query string, not in a body.
        url = url + "?" + String.format("memberId=%s", id);
        return rsApi.relieveBind(access_token, url).compose(applySchedulers());
    }

    /**
     * 绑定qq, weixin
     */
    public Observable<PublicsResponse> bind(String accessToken, String id, String QQID, String WX_OpenId, String WXUnionId, String appVersion, String appType) {
        // All three account ids are put even when empty, so an empty id is sent as "" rather than
        // omitted.
        map.clear();
        map.put("MemberId", id);
        map.put("QqUserId", QQID);
        map.put("WxOpenId", WX_OpenId);
        map.put("WxUnionId", WXUnionId);
        map.put("ApiVersion", appVersion);
        map.put("AppType", appType);
        return rsApi.bind(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 创建订单
     */
    public Observable<CreateOrderResponse> createOrder(String accessToken, String id, String agent_id, String price_id, String orderAmount, String orderSource, String orderType, String couponId, String dis, String sendName,
                                                       String sendMobile, String sendAddr, String sendAddrAoi, String sendAddrHouse, String sendLon, String sendLat, String receiptName, String receiptMobile, String receiptAddr, String receiptAddrAoi,
                                                       String receiptAddrHouse, String receiptLon, String receiptLat, String order_timeLong, String orderDispatchingType, String orderWeight, String remark,
                                                       String sendSid, String receiptSid) {
        // Member, agent, price, amount, source, type, distance and every receipt field are always
        // put. The coupon, the sender details, the scheduling time, the goods type, the weight and
        // the remark are added only when non-empty.
        map.clear();
        map.put("MemberId", id);
        map.put("AgentId", agent_id);
        map.put("PriceId", price_id);
        map.put("OrderAmount", orderAmount);
        map.put("OrderSource", orderSource);
        map.put("OrderType", orderType);
        if(!TextUtils.isEmpty(couponId)){
            map.put("CouponId", couponId);
        }
        // The distance travels as OrderDis here, while getOrderPrice sends it as Dis.
        map.put("OrderDis", dis);
        if(!TextUtils.isEmpty(sendName)){
            map.put("SendName", sendName);
        }
        if(!TextUtils.isEmpty(sendMobile)){
            map.put("SendMobile", sendMobile);
        }
        if(!TextUtils.isEmpty(sendAddr)){
            map.put("SendAddr", sendAddr);
        }
        if(!TextUtils.isEmpty(sendAddrAoi)){
            map.put("SendAddrAoi", sendAddrAoi);
        }
        if(!TextUtils.isEmpty(sendAddrHouse)){
            map.put("SendAddrHouse", sendAddrHouse);
        }
        if(!TextUtils.isEmpty(sendLon)){
            map.put("SendLon", sendLon);
        }
        if(!TextUtils.isEmpty(sendLat)){
            map.put("SendLat", sendLat);
        }
        map.put("ReceiptName", receiptName);
        map.put("ReceiptMobile", receiptMobile);
        map.put("ReceiptAddr", receiptAddr);
        map.put("ReceiptAddrAoi", receiptAddrAoi);
        map.put("ReceiptAddrHouse", receiptAddrHouse);
        map.put("ReceiptLon", receiptLon);
        map.put("ReceiptLat", receiptLat);
        // order_timeLong goes out as SchedulingTime, and orderDispatchingType as GoodsType, so
        // parameter names and body keys differ.
        if(!TextUtils.isEmpty(order_timeLong)){
            map.put("SchedulingTime", order_timeLong);
        }
        if(!TextUtils.isEmpty(orderDispatchingType)){
            map.put("GoodsType", orderDispatchingType);
        }
        if(!TextUtils.isEmpty(orderWeight)){
            map.put("GoodsWeight", orderWeight);
        }
        if(!TextUtils.isEmpty(remark)){
            map.put("Remark", remark);
        }
        // Unlike the sender fields above, SendSid and ReceiptSid are put unconditionally, whatever
        // the caller passes.
        map.put("SendSid", sendSid);
        map.put("ReceiptSid", receiptSid);
        return rsApi.createOrder(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取地址关联的代理商
     */
    public Observable<OrderAgentResponse> getOrderAgent(String accessToken, String areaCode, String township, String userId) {
        // The body holds the district code and township of an address plus the member id, all with
        // capitalised keys.
        map.clear();
        map.put("DistrictCode",areaCode);
        map.put("TownShip",township);
        map.put("TownShip",township);
        map.put("MemberId",userId);
        return rsApi.getOrderAgent(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取订单价格
     */
    public Observable<OrderPriceResponse> getOrderPrice(String accessToken, String memberId, String AgentId, String price_id, String sendDistance, String orderType, String goodsType, String goodsWeight, String order_timeLong, String raise_price, String help_userId, String couponId, String instead_pay, String instead_pay_note) {
        // The distance goes under Dis, goodsType under DispatchingType and goodsWeight under
        // Weight. These differ from createOrder's keys OrderDis, GoodsType and GoodsWeight, so the
        // two bodies cannot share a builder as they stand.
        map.clear();
        map.put("PriceId", price_id);
        map.put("AgentId", AgentId);
        map.put("MemberId", memberId);
        map.put("Dis", sendDistance);
        map.put("OrderType", orderType);
        map.put("DispatchingType", goodsType);
        map.put("Weight", goodsWeight);
        map.put("SchedulingTime", order_timeLong);
        // RaisePrice, HelpItemId and CouponId are each omitted when their argument is empty. The
        // earlier keys are always put.
        if(!TextUtils.isEmpty(raise_price)){
            map.put("RaisePrice", raise_price);
        }
        if(!TextUtils.isEmpty(help_userId)){
            map.put("HelpItemId", help_userId);
        }
        if(!TextUtils.isEmpty(couponId)){
            map.put("CouponId", couponId);
        }
        // instead_pay is sent under the key Imprest.
        if(!TextUtils.isEmpty(instead_pay)){
            map.put("Imprest", instead_pay);
        }
        if(!TextUtils.isEmpty(instead_pay)){
            map.put("ItemName", instead_pay_note);
        }
        return rsApi.getOrderPrice(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取下单红包列表
     */
    public Observable<GetOrderCouponResponse> getOrderCouponList(String accessToken, String memberId, String agentId, String orderAmount) {
        map.clear();
        map.put("memberId", memberId);
        // The key casing is mixed: memberId in lower camel case sits next to AgentId and
        // OrderAmount.
        map.put("AgentId", agentId);
        map.put("OrderAmount", orderAmount);
        return rsApi.GetOrderCouponList(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 微信支付
     */
    public Observable<WeiXinRechargeResponse> payWeiXinOrder(String accessToken,String orderId, String orderNo,String totalPrice) {
        // Uses the same OrderId, OrderNo and Money body as payAliOrder and payOrder. The three
        // differ only in the rsApi method and the response type.
        map.clear();
        map.put("OrderId", orderId);
        map.put("OrderNo", orderNo);
        map.put("Money", totalPrice);
        return rsApi.payWeiXinOrder(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 阿里支付
     */
    public Observable<PublicsResponse> payAliOrder(String accessToken, String orderId, String orderNo,String totalPrice) {
        map.clear();
        map.put("OrderId", orderId);
        map.put("OrderNo", orderNo);
        // totalPrice is sent as the Money string unchanged; no formatting or rounding happens
        // here.
        map.put("Money", totalPrice);
        return rsApi.payAliOrder(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 支付宝打赏
     */
    public Observable<PublicsResponse> aliReward(String accessToken, String member_id, String choose_item_id, String id, String rewardMoney, String rewardWay, String orderNo) {
        map.clear();
        map.put("memberId", member_id);
        // choose_item_id is sent as staffId and id as orderId. The body matches weChatReward's key
        // for key.
        map.put("staffId", choose_item_id);
        map.put("orderId", id);
        map.put("money", rewardMoney);
        map.put("payWay", rewardWay);
        map.put("orderNo", orderNo);
        return rsApi.aliReward(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 微信支付打赏
     */
    public Observable<WeChatRewardResponse> weChatReward(String accessToken, String member_id, String choose_item_id, String id, String rewardMoney, String rewardWay, String orderNo) {
        map.clear();
        map.put("memberId", member_id);
        map.put("staffId", choose_item_id);
        map.put("orderId", id);
        // The money and payWay values pass through untouched; only the rsApi method separates this
        // call from aliReward.
        map.put("money", rewardMoney);
        map.put("payWay", rewardWay);
        map.put("orderNo", orderNo);
        return rsApi.weChatReward(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 余额支付
     */
    public Observable<PublicsResponse> payOrder(String accessToken, String orderId, String orderNo,String totalPrice) {
        map.clear();
        map.put("OrderId", orderId);
        map.put("OrderNo", orderNo);
        // This is the third method with the OrderId, OrderNo and Money body. It returns
        // PublicsResponse.
        map.put("Money", totalPrice);
        return rsApi.payOrder(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取对应的订单数据
     */
    public Observable<GetOrderListResponse> getOrderList(String accessToken, String userId, String orderState, String page, String pageSize) {
        map.clear();
        map.put("membersid", userId);
        map.put("orderstatus", orderState);
        // This endpoint pages with pageindex, not the page key used by rechargeGetRecord and
        // getCouponList.
        map.put("pageindex", page);
        map.put("pagesize", pageSize);
        return rsApi.getOrderList(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取订单详情
     */
    public Observable<GetOrderInfoResponse> getOrderInfo(String accessToken, String userId, String orderId) {
        map.clear();
        // Both ids use the keys ordersid and membersid, shared with the other order endpoints.
        map.put("ordersid", orderId);
        map.put("membersid", userId);
        return rsApi.getOrderInfo(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 取消订单
     */
    public Observable<PublicsResponse> cancelOrder(String accessToken, String orderId, String appVersion, String appType) {
        map.clear();
        // Uses the lower-case key orderid here, unlike ordersid in the neighbouring order calls.
        map.put("orderid", orderId);
        map.put("ApiVersion", appVersion);
        map.put("AppType", appType);
        return rsApi.cancelOrder(accessToken, getBody(map)).compose(applySchedulers());
    }
    /**
     * 再来一单
     */
    public Observable<AgainOneDanResponse> againOneDan(String accessToken, String orderId) {
        map.clear();
        // againOneDan and continuePay both send only ordersid. They differ in the rsApi method and
        // the response type.
        map.put("ordersid", orderId);
        return rsApi.againOneDan(accessToken, getBody(map)).compose(applySchedulers());
    }
    /**
     * 继续支付
     */
    public Observable<ContinuePayResponse> continuePay(String accessToken, String orderId) {
        map.clear();
        map.put("ordersid", orderId);
        return rsApi.continuePay(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取打赏列表
     */
    public Observable<QuestRemarksResponse> questRemarks(String url,String access_token) {
        // The argument order differs between calls: here the url comes first, while
        // getEvaluateLabels takes the token first.
        return rsApi.questRemarks(access_token, url).compose(applySchedulers());
    }
    /**
     * 获取评论标签
     */
    public Observable<EvaluateLabelsResponse> getEvaluateLabels(String access_token,String url) {
        // The parameters already come in rsApi's order, so they are passed straight through.
        return rsApi.getEvaluateLabels(access_token, url).compose(applySchedulers());
    }
    /**
     * 添加订单评论
     */
    public Observable<PublicsResponse> orderAddEvaluate(String accessToken, String id, String star, String check, String editText) {
        map.clear();
        map.put("ordersid", id);
        map.put("star", star);
        // labels and remark are left out when empty, so a rating with only stars sends just
        // ordersid and star.
        if(!TextUtils.isEmpty(check)){
            map.put("labels", check);
        }
        if(!TextUtils.isEmpty(editText)){
            map.put("remark", editText);
        }
        return rsApi.orderAddEvaluate(accessToken, getBody(map)).compose(applySchedulers());
    }
    /**
     * 获取订单评论内容
     */
    public Observable<OrderEvaluateResponse> getOrderEvaluate(String accessToken, String id) {
        map.clear();
        map.put("ordersid", id);
        return rsApi.getOrderEvaluate(accessToken, getBody(map)).compose(applySchedulers());
    }
    /**
     * 获取服务
     */
    public Observable<AgentResponse> getAgent(String accessToken) {
        // The map is cleared and nothing is added, so getBody sends the empty JSON object {}.
        map.clear();
        return rsApi.getAgent(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取Vip等级
     */
    public Observable<GetValuConfigResponse> getValuConfig(String baseUrl, String agentSid, String userSid) {
        String url = baseUrl + "?" + String.format("agentSid=%s&&userSid=%s", agentSid, userSid);
        // Only the built url is sent, without an access token.
        return rsApi.getValuConfig(url).compose(applySchedulers());
    }

    /**
     * 获取app版本信息
     */
    public Observable<AppVersionResponse> getAppVersion(String id, String app_type) {
        map.clear();
        // The id argument is sent under type, next to AppType. No access token is passed.
        map.put("type", id);
        map.put("AppType", app_type);
        return rsApi.getAppVersion(getBody(map)).compose(applySchedulers());
    }

    /**
     * 获取未点击的通知
     */
    public Observable<GetMemberNewsInfoResponse> getMemberNewsInfo(String accessToken,String MemberSid,String page,String pageSize,String AppType) {
        map.clear();
        // MemberSid goes under sid, and the paging key here is pageSize in camel case, unlike
        // pagesize elsewhere.
        map.put("sid", MemberSid);
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("AppType", AppType);
        return rsApi.getMemberNewsInfo(accessToken, getBody(map)).compose(applySchedulers());
    }
    /**
     * 识别地址
     */
    public Observable<DiscernAddrResponse> discernaddr(String accessToken,String address) {
        map.clear();
        // discernaddr and discernBaiDuAddr send the same single address key and share
        // DiscernAddrResponse. Only the rsApi method differs.
        map.put("address", address);
        return rsApi.discernaddr(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 识别百度地址
     */
    public Observable<DiscernAddrResponse> discernBaiDuAddr(String accessToken, String address) {
        map.clear();
        map.put("address", address);
        return rsApi.discernBaiDuAddr(accessToken, getBody(map)).compose(applySchedulers());
    }
    /**
     * 获取协议、政策
     */
    public Observable<PublicsResponse> getProtpcpiList(String code) {
        map.clear();
        map.put("Code", code);
        // AppType is fixed to "2" here rather than taken from the caller, unlike getAppVersion and
        // getMemberNewsInfo.
        map.put("AppType", "2");
        return rsApi.getProtpcpiList(getBody(map)).compose(applySchedulers());
    }

    /**
     * Appends membersid as the only query parameter to baseUrl, adding the "?" itself, and calls
     * rsApi without an access token.
     */
    public Observable<PublicsResponse> getRecommendPage(String baseUrl, String membersid) {
        String url = baseUrl + "?" + String.format("membersid=%s", membersid);
        return rsApi.getRecommendPage(url).compose(applySchedulers());
    }


    /**
     * 获取网站链接
     */
    public Observable<LinkResponse> getLinks(String url) {
        // The url is passed unchanged, so the caller builds any query itself.
        return rsApi.getLinks(url).compose(applySchedulers());
    }

    /**
     * 上传登录记录
     */
    public Observable<PublicsResponse> upLoginTime(String accessToken, String mobile, String appType, String device, String memberId, String version, String city) {
        map.clear();
        map.put("Mobile", mobile);
        map.put("Apptype", appType);
        // Device and City are skipped through RegexUtils.isStringNullOrEmpty rather than
        // TextUtils.isEmpty. The other keys are always put, and Apptype is spelled with a
        // lower-case t in this body.
        if (!RegexUtils.isStringNullOrEmpty(device)) {
            map.put("Device", device);
        }
        map.put("MemberId", memberId);
        map.put("Version", version);
        if (!RegexUtils.isStringNullOrEmpty(city)) {
            map.put("City", city);
        }
        return rsApi.upLoginTime(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 查询是否有首次登陆礼包
     */
    public Observable<GetIsTheFirstGiftBagResponse> getIsTheFirstGiftBag(String MemberSid,String Udid,String OpendId,String AgentSid,String accessToken){
        // Here accessToken is the last parameter, not the first. All four gift-bag methods share
        // this order, so take care at call sites.
        map.clear();
        map.put("MemberSid", MemberSid);
        map.put("Udid", Udid);
        // OpendId and AgentSid are optional and skipped when empty. MemberSid and Udid are always
        // put.
        if (!TextUtils.isEmpty(OpendId)) {
            map.put("OpendId", OpendId);
        }
        if (!TextUtils.isEmpty(AgentSid)) {
            map.put("AgentSid", AgentSid);
        }
        return rsApi.GetIsTheFirstGiftBag(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 发送首次登陆礼包
     */
    public Observable<PublicsResponse> GetTheFirstGiftBag(String MemberSid,String Udid,String OpendId,String AgentSid,String SchemeSid,String accessToken){
        // Uses the same body as getIsTheFirstGiftBag plus SchemeSid, which is always put.
        map.clear();
        map.put("MemberSid", MemberSid);
        map.put("Udid", Udid);
        if (!TextUtils.isEmpty(OpendId)) {
            map.put("OpendId", OpendId);
        }
        if (!TextUtils.isEmpty(AgentSid)) {
            map.put("AgentSid", AgentSid);
        }
        map.put("SchemeSid", SchemeSid);
        return rsApi.GetTheFirstGiftBag(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 查询是否有代驾礼包
     */
    public Observable<GetIsTheFirstGiftBagResponse> getIsTheFirstGiftBags(String MemberSid,String Udid,String OpendId,String AgentSid,String accessToken){
        // Builds a body identical to getIsTheFirstGiftBag's. Only the rsApi method,
        // GetIsTheFirstGiftBags, differs.
        map.clear();
        map.put("MemberSid", MemberSid);
        map.put("Udid", Udid);
        if (!TextUtils.isEmpty(OpendId)) {
            map.put("OpendId", OpendId);
        }
        if (!TextUtils.isEmpty(AgentSid)) {
            map.put("AgentSid", AgentSid);
        }
        return rsApi.GetIsTheFirstGiftBags(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 发送代驾礼包
     */
    public Observable<PublicsResponse> GetTheFirstGiftBags(String MemberSid,String Udid,String OpendId,String AgentSid,String SchemeSid,String accessToken){
        // Builds a body identical to GetTheFirstGiftBag's, including the unconditional SchemeSid.
        // Only the rsApi method differs.
        map.clear();
        map.put("MemberSid", MemberSid);
        map.put("Udid", Udid);
        if (!TextUtils.isEmpty(OpendId)) {
            map.put("OpendId", OpendId);
        }
        if (!TextUtils.isEmpty(AgentSid)) {
            map.put("AgentSid", AgentSid);
        }
        map.put("SchemeSid", SchemeSid);
        return rsApi.GetTheFirstGiftBags(accessToken, getBody(map)).compose(applySchedulers());
    }

    /**
     * 根据城市获取客户电话
     */
    public Observable<PublicsResponse> getAgentServiceTel(String baseUrl,String AgentSid) {
        // AgentSid is appended as the only query parameter, with the "?" added here. No access
        // token is sent.
        String url = baseUrl + "?" + String.format("AgentSid=%s", AgentSid);
        return rsApi.getAgentServiceTel(url).compose(applySchedulers());
    }
    /**
     * Serializes the map with a fresh default Gson into a JSON object and wraps it in an OkHttp
     * body with the type application/json; charset=utf-8. Default Gson leaves out null-valued
     * entries, so a null argument drops its key while an empty string is sent as "". Key order
     * follows HashMap iteration, not insertion order.
     */
    private RequestBody getBody(HashMap<String, String> map) {
        Gson gson = new Gson();
        // The JSON is turned into a String at this point, so clearing or refilling map for a later
        // request cannot change a body that was already built.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
    }
}
