/*
 * A lazily created singleton that stores user profile fields, login tokens, SMS verification
 * state, the selected city and a few flags in the default shared preferences. Each save/get pair
 * passes one key constant to SharedPrefsUtils, which writes with commit and reads with a null
 * default. Every value except the app state is kept as a String, so numbers such as balance or
 * points are stored and returned as text with no parsing here. Login status comes from the stored
 * member id. Logout clearing is done by SharedPrefsUtils.clearPreference, which removes a fixed
 * list of these keys.
 */
package com.evdavik.caocaoclient.utils;

import android.content.Context;
import android.text.TextUtils;

public class SPUtils {

    /**
     * Created on the first getInstance call and then reused, so the context given on later calls
     * is ignored.
     */
    private static SPUtils instance;
    /**
     * These strings are the actual preference keys. Renaming a value here orphans data that is
     * already stored, and SharedPrefsUtils.clearPreference refers to these same constants.
     */
    public static final String MEMBER_ID = "member_id";//会员id
    public static final String REGIST_AGENT_ID = "regist_agent_id";//代理点id
    public static final String REGIST_CITY = "regist_city";//注册城市
    public static final String USER_NAME = "user_name";//用户名
    public static final String STATUS = "status";//状态
    public static final String NAME = "name";//名
    public static final String MOBILE = "mobile";//手机号
    public static final String BALANCE = "balance";//余额
    public static final String INTEGRAL = "integral";//积分
    public static final String NICK_NAME = "nick_name";//昵称
    public static final String AVATAR = "avatar";//头像
    public static final String NEAR_BY_STAFF = "near_by_staff";//附近搬运工
    public static final String SEX = "sex";//性别
    public static final String NEXT_LEVEL_NAME = "next_level_name";//等级
    public static final String NEXT_LEVEL_NEED = "next_level_need";//升级所需估值
    public static final String LEVEL_NAME = "level_name";//当前等级
    public static final String ACCESS_TOKEN = "access_token";//登录凭证
    public static final String REFRESH_TOKEN = "refresh_token";//刷新凭证
    public static final String ACCESS_TOKEN_TIME = "access_token_time";//登录凭证过期时间
    public static final String REFRESH_TOKEN_TIME = "refresh_token_time";//刷新凭证过期时间
    public static final String APP_STATE = "app_state";//app状态
    public static final String SELECT_CITY = "select_city";//筛选城市
    public static final String TIMER_NUMBER = "timer_number";//获取验证码倒计时数
    /**
     * The stored key is "get_phone_number", which differs from the constant's name, so data saved
     * under this constant lives under that string.
     */
    public static final String GET_CODE_PHONE = "get_phone_number";//获取验证码手机号
    public static final String SMS_CODE = "sms_code";//验证码
    /**
     * DEVICE_ID is not in SharedPrefsUtils.clearPreference's removal list, so a saved device id
     * survives clearPreference.
     */
    public static final String DEVICE_ID = "device_id";//设备id
    public static final String FA_ADDRESS_ID = "fa_address_id";//发货地址id
    /**
     * Holds the application context taken in getInstance, so the static instance does not keep an
     * activity alive.
     */
    Context context;

    private SPUtils(Context context) {
        this.context = context;
    }

    public static SPUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is used here because the instance outlives whatever activity
            // first asks for it.
            instance = new SPUtils(context.getApplicationContext());
        }
        return instance;
    }

    //存入发货地址id
    public void saveFaAddressId(String faAddressId) {
        // Every setter writes synchronously through commit on the default preferences, and any
        // commit result is discarded. Passing null removes the key, so the matching getter then
        // returns null.
        SharedPrefsUtils.setStringPreference(context, FA_ADDRESS_ID, faAddressId);
    }

    //获取发货地址id
    public String getFaAddressId() {
        // Returns null when nothing was saved, or after clearPreference, so callers must handle
        // null.
        return SharedPrefsUtils.getStringPreference(context, FA_ADDRESS_ID);
    }

    //存入会员id
    public void saveMemberId(String memberId) {
        // The member id is what isLogin checks, so saving a non-blank value here marks the user as
        // logged in.
        SharedPrefsUtils.setStringPreference(context, MEMBER_ID, memberId);
    }

    //获取会员id
    public String getMemberId() {
        return SharedPrefsUtils.getStringPreference(context, MEMBER_ID);
    }

    //存入代理点id
    public void saveRegistAgentId(String registAgentId) {
        SharedPrefsUtils.setStringPreference(context, REGIST_AGENT_ID, registAgentId);
    }

    //获取代理点id
    public String getRegistAgentId() {
        return SharedPrefsUtils.getStringPreference(context, REGIST_AGENT_ID);
    }

    //存入注册城市
    public void saveRegistCity(String registCity) {
        SharedPrefsUtils.setStringPreference(context, REGIST_CITY, registCity);
    }

    //获取注册城市
    public String getRegistCity() {
        return SharedPrefsUtils.getStringPreference(context, REGIST_CITY);
    }

    //存入用户名
    public void saveUserName(String userName) {
        SharedPrefsUtils.setStringPreference(context, USER_NAME, userName);
    }

    //获取用户名
    public String getUserName() {
        return SharedPrefsUtils.getStringPreference(context, USER_NAME);
    }

    //存入状态
    public void saveStatus(String status) {
        SharedPrefsUtils.setStringPreference(context, STATUS, status);
    }

    //获取状态
    public String getStatus() {
        return SharedPrefsUtils.getStringPreference(context, STATUS);
    }

    //存入名
    public void saveName(String name) {
        SharedPrefsUtils.setStringPreference(context, NAME, name);
    }

    //获取名
    public String getName() {
        return SharedPrefsUtils.getStringPreference(context, NAME);
    }

    //存入手机号
    public void saveMobile(String mobile) {
        SharedPrefsUtils.setStringPreference(context, MOBILE, mobile);
    }

    //获取手机号
    public String getMobile() {
        return SharedPrefsUtils.getStringPreference(context, MOBILE);
    }

    //存入余额
    public void saveBalance(String balance) {
        // Balance is stored as the exact text given; callers must parse it themselves.
        SharedPrefsUtils.setStringPreference(context, BALANCE, balance);
    }

    //获取余额
    public String getBalance() {
        return SharedPrefsUtils.getStringPreference(context, BALANCE);
    }

    //存入积分
    public void saveIntegral(String integral) {
        SharedPrefsUtils.setStringPreference(context, INTEGRAL, integral);
    }

    //获取积分
    public String getIntegral() {
        return SharedPrefsUtils.getStringPreference(context, INTEGRAL);
    }

    //存入昵称
    public void saveNickName(String nickName) {
        SharedPrefsUtils.setStringPreference(context, NICK_NAME, nickName);
    }

    //获取昵称
    public String getNickName() {
        return SharedPrefsUtils.getStringPreference(context, NICK_NAME);
    }

    //存入头像
    public void saveAvatar(String avatar) {
        SharedPrefsUtils.setStringPreference(context, AVATAR, avatar);
    }

    //获取头像
    public String getAvatar() {
        return SharedPrefsUtils.getStringPreference(context, AVATAR);
    }

    //存入附近搬运工
    public void saveNearByStaff(String nearByStaff) {
        SharedPrefsUtils.setStringPreference(context, NEAR_BY_STAFF, nearByStaff);
    }

    //获取附近搬运工
    public String getNearByStaff() {
        return SharedPrefsUtils.getStringPreference(context, NEAR_BY_STAFF);
    }

    //存入性别
    public void saveSex(String sex) {
        SharedPrefsUtils.setStringPreference(context, SEX, sex);
    }

    //获取性别
    public String getSex() {
        return SharedPrefsUtils.getStringPreference(context, SEX);
    }

    //存入等级
    public void saveNextLevelName(String nextLevelName) {
        SharedPrefsUtils.setStringPreference(context, NEXT_LEVEL_NAME, nextLevelName);
    }

    //获取等级
    public String getNextLevelName() {
        return SharedPrefsUtils.getStringPreference(context, NEXT_LEVEL_NAME);
    }

    //存入升级所需估值
    public void saveNextLevelNeed(String nextLevelNeed) {
        SharedPrefsUtils.setStringPreference(context, NEXT_LEVEL_NEED, nextLevelNeed);
    }

    //获取升级所需估值
    public String getNextLevelNeed() {
        return SharedPrefsUtils.getStringPreference(context, NEXT_LEVEL_NEED);
    }

    //存入当前等级
    public void saveLevelName(String levelName) {
        SharedPrefsUtils.setStringPreference(context, LEVEL_NAME, levelName);
    }

    //获取当前等级
    public String getLevelName() {
        return SharedPrefsUtils.getStringPreference(context, LEVEL_NAME);
    }

    //存入登录凭证
    public void saveAccessToken(String accessToken) {
        // The access and refresh tokens and their expiry times are stored as opaque strings, and
        // nothing here checks whether they have expired.
        SharedPrefsUtils.setStringPreference(context, ACCESS_TOKEN, accessToken);
    }

    //获取登录凭证
    public String getAccessToken() {
        return SharedPrefsUtils.getStringPreference(context, ACCESS_TOKEN);
    }

    //存入刷新凭证
    public void saveRefreshToken(String refreshToken) {
        SharedPrefsUtils.setStringPreference(context, REFRESH_TOKEN, refreshToken);
    }

    //获取刷新凭证
    public String getRefreshToken() {
        return SharedPrefsUtils.getStringPreference(context, REFRESH_TOKEN);
    }

    //存入登录凭证过期时间
    public void saveAccessTokenTime(String accessTokenTime) {
        // The expiry time is kept in whatever string format the caller supplies; no conversion
        // happens here.
        SharedPrefsUtils.setStringPreference(context, ACCESS_TOKEN_TIME, accessTokenTime);
    }

    //获取登录凭证过期时间
    public String getAccessTokenTime() {
        return SharedPrefsUtils.getStringPreference(context, ACCESS_TOKEN_TIME);
    }

    //存入刷新凭证过期时间
    public void saveRefreshTokenTime(String refreshTokenTime) {
        SharedPrefsUtils.setStringPreference(context, REFRESH_TOKEN_TIME, refreshTokenTime);
    }

    //获取刷新凭证过期时间
    public String getRefreshTokenTime() {
        return SharedPrefsUtils.getStringPreference(context, REFRESH_TOKEN_TIME);
    }

    //存入app状态
    public void saveAppState(Boolean appState) {
        // This is the only boolean key. It is not in clearPreference's removal list, so it
        // survives a logout.
        SharedPrefsUtils.setBooleanPreference(context, APP_STATE, appState);

    }

    //获取app状态
    public Boolean getAppState()  {
        // Returns true when the key was never saved, so a fresh install reads the app state as
        // true.
        return SharedPrefsUtils.getBooleanPreference(context, APP_STATE,true);
    }

    //选中城市
    public void saveSelectCity(String selectCity) {
        SharedPrefsUtils.setStringPreference(context, SELECT_CITY, selectCity);
    }

    //选中城市
    public String getSelectCity() {
        return SharedPrefsUtils.getStringPreference(context, SELECT_CITY);
    }

    //存入验证码倒计时时间
    public void saveTimerNumber(String timerNumber) {
        // The countdown value is kept as text, and clearPreference removes it along with the saved
        // phone number and code.
        SharedPrefsUtils.setStringPreference(context, TIMER_NUMBER, timerNumber);
    }

    //获取验证码倒计时时间
    public String getTimerNumber() {
        return SharedPrefsUtils.getStringPreference(context, TIMER_NUMBER);
    }

    //存入获取验证码手机号
    public void saveGetCodePhone(String getCodePhone) {
        SharedPrefsUtils.setStringPreference(context, GET_CODE_PHONE, getCodePhone);
    }

    //获取验证码手机号
    public String getGetCodePhone() {
        return SharedPrefsUtils.getStringPreference(context, GET_CODE_PHONE);
    }

    //存入验证码
    public void saveSmsCode(String smsCode) {
        SharedPrefsUtils.setStringPreference(context, SMS_CODE, smsCode);
    }

    //获取验证码
    public String getSmsCode() {
        return SharedPrefsUtils.getStringPreference(context, SMS_CODE);
    }

    /**
     * 判断是否已经登录
     */
    public boolean isLogin() {
        // Returns true only when a member id exists and is non-blank after trimming; for example,
        // null or "  " give false, and "12" gives true.
        return getMemberId() != null
                && !TextUtils.isEmpty(getMemberId().trim());
    }

    public Boolean clearPreference() {
        // Removes the profile, token, city, countdown, SMS and address keys but keeps DEVICE_ID
        // and APP_STATE. It returns true once the default preferences are obtained, without
        // checking the commit result.
        return SharedPrefsUtils.clearPreference(context);
    }

    //存入设备id
    public void saveDeviceId(String deviceId) {
        SharedPrefsUtils.setStringPreference(context, DEVICE_ID, deviceId);
    }

    //获取设备id
    public String getDeviceId() {
        // Returns null until saveDeviceId has run; clearPreference does not reset it.
        return SharedPrefsUtils.getStringPreference(context, DEVICE_ID);
    }

}
