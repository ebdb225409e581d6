/*
 * Runs one screen for several flows picked by the "source" intent extra. In register, forget, qq
 * and wei_xin the user types a phone number and is sent to InputVertifyCodeActivity. In
 * forget_confirm and modify the user types a new password that is sent with modifyPassWord. Text
 * watchers enable the button only while the input passes its check. After a successful
 * forget_confirm reset, the screen gets a one-shot location fix, reverse-geocodes it and logs in,
 * then saves the login data through App before toMain. registerAMapLocation carries the fix from
 * the location callback to login.
 */
package com.evdavik.caocaoclient.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.LoginResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;

import io.reactivex.disposables.Disposable;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_state_tv)
    TextView register_state_tv;

    /**
     * Phone input; shown in the four phone flows and hidden in the two password flows.
     */
    @BindView(R.id.register_phone_et)
    TextView register_phone_et;

    @BindView(R.id.register_button_tv)
    TextView register_button_tv;
    /**
     * New-password input; visible only in forget_confirm and modify, and its trimmed text is what
     * modifyPassword and login send.
     */
    @BindView(R.id.register_pass_word_et)
    EditText register_pass_word_et;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Every branch here and in the handlers below calls equals on the "source" extra, so each
        // launch must supply it. A value that matches no branch leaves the layout's own title,
        // button text and visibility unchanged.
        if(getIntent().getStringExtra("source").equals("register")) {
            register_state_tv.setText("注册账号");
            register_button_tv.setText("下一步");
            register_phone_et.setVisibility(View.VISIBLE);
            register_pass_word_et.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("source").equals("forget")){
            register_state_tv.setText("找回密码");
            register_button_tv.setText("下一步");
            register_phone_et.setVisibility(View.VISIBLE);
            register_pass_word_et.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("source").equals("qq")){
            register_state_tv.setText("绑定手机号");
            register_button_tv.setText("下一步");
            register_phone_et.setVisibility(View.VISIBLE);
            register_pass_word_et.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("source").equals("wei_xin")){
            register_state_tv.setText("绑定手机号");
            register_button_tv.setText("下一步");
            register_phone_et.setVisibility(View.VISIBLE);
            register_pass_word_et.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("source").equals("forget_confirm")||getIntent().getStringExtra("source").equals("modify")){
            register_state_tv.setText("设置新密码");
            register_button_tv.setText("确认提交");
            register_phone_et.setVisibility(View.GONE);
            register_pass_word_et.setVisibility(View.VISIBLE);
        }
        // Gates the button on password length. With "12345" the trimmed length is 5, so the button
        // gets the eeeeee style and is disabled. With "123456" the length is 6, so it gets the
        // fd2266 style and is enabled.
        register_pass_word_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flow is checked on every edit, so in the phone flows this watcher never
                // touches the button even if the hidden field changes.
                if(getIntent().getStringExtra("source").equals("forget_confirm")||getIntent().getStringExtra("source").equals("modify")) {
                    if (s.toString().trim().length() >= 6) {
                        register_button_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_fd2266_stroke_color_fd2266));
                        register_button_tv.setTextColor(getResources().getColor(R.color.white));
                        register_button_tv.setEnabled(true);
                    } else {
                        register_button_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_eeeeee_stroke_color_eeeeee));
                        register_button_tv.setTextColor(getResources().getColor(R.color.color_999999));
                        register_button_tv.setEnabled(false);
                    }
                }
            }
        });
        // In the four phone flows each edit runs initButton with a required length of 11. In other
        // flows this watcher leaves the button as it is.
        register_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                if(getIntent().getStringExtra("source").equals("register")) {

                    initButton(s,11);

                }else if(getIntent().getStringExtra("source").equals("forget")){

                    initButton(s,11);

                }else if(getIntent().getStringExtra("source").equals("qq")){

                    initButton(s,11);

                }else if(getIntent().getStringExtra("source").equals("wei_xin")){

                    initButton(s,11);

                }
            }
        });
    }

    /**
     * Both tests must pass on the trimmed text: the exact length, then RegexUtils.isMobileNo. A
     * 10-digit entry fails on length alone, so the button goes grey and disabled. This only sets
     * how the button looks and whether it is enabled; OnClick checks the number again before
     * moving on.
     */
    private void initButton(Editable s,int length) {
        if (s.toString().trim().length() == length && RegexUtils.isMobileNo(s.toString().trim())) {
            register_button_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_fd2266_stroke_color_fd2266));
            register_button_tv.setTextColor(getResources().getColor(R.color.white));
            register_button_tv.setEnabled(true);
        }else{
            register_button_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_eeeeee_stroke_color_eeeeee));
            register_button_tv.setTextColor(getResources().getColor(R.color.color_999999));
            register_button_tv.setEnabled(false);
        }

    }

    /**
     * The four view IDs are wired by RegisterActivity_ViewBinding, which routes every click here.
     */
    @OnClick({R.id.register_button_tv, R.id.title_back_iv, R.id.register_yin_si_tv, R.id.register_zhu_ce_tv})
    public void OnClick(View mView) {
        switch (mView.getId()) {
            case R.id.register_yin_si_tv:
                // Both agreement links call getProtpcpListTask with a code and a title string, one
                // pair per link.
                getProtpcpListTask("2","个人信息保护隐私政策");
                break;
            case R.id.register_zhu_ce_tv:
                getProtpcpListTask("7","曹操跑腿用户注册协议");
                break;
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.register_button_tv:
                // The outer test groups the four phone flows. Each inner branch repeats the length
                // and isMobileNo check. On failure it shows a toast, focuses the phone field and
                // returns before any screen is started.
                if(getIntent().getStringExtra("source").equals("register") ||getIntent().getStringExtra("source").equals("forget")
                ||getIntent().getStringExtra("source").equals("qq") || getIntent().getStringExtra("source").equals("wei_xin")){
                    if(getIntent().getStringExtra("source").equals("register")) {
                        if(register_phone_et.getText().toString().trim().length() == 11 && RegexUtils.isMobileNo(register_phone_et.getText().toString().trim())) {
                            startActivity(new Intent(this, InputVertifyCodeActivity.class).putExtra("source", getIntent().getStringExtra("source"))
                                    .putExtra("phone",register_phone_et.getText().toString().trim()));

                        }else{
                            showLongToast("请输入正确手机号");
                            register_phone_et.requestFocus();
                            return;
                        }
                    }else if(getIntent().getStringExtra("source").equals("forget")){
                        if(register_phone_et.getText().toString().trim().length() == 11 && RegexUtils.isMobileNo(register_phone_et.getText().toString().trim())) {
                            Log.e("++", "OnClick===" + register_phone_et.getText().toString().trim());
                            startActivity(new Intent(this, InputVertifyCodeActivity.class).putExtra("source", getIntent().getStringExtra("source"))
                                    .putExtra("phone",register_phone_et.getText().toString().trim()));
                        }else{
                            showLongToast("请输入正确手机号");
                            register_phone_et.requestFocus();
                            return;
                        }
                    }
                    else if(getIntent().getStringExtra("source").equals("wei_xin")){
                        if(register_phone_et.getText().toString().trim().length() == 11 && RegexUtils.isMobileNo(register_phone_et.getText().toString().trim())) {
                            // Only wei_xin forwards openid, uniond, sex, nickName and headImg,
                            // copied as received from this screen's own intent, so the verify
                            // screen gets them with the phone.
                            startActivity(new Intent(this, InputVertifyCodeActivity.class).putExtra("source", getIntent().getStringExtra("source"))
                                    .putExtra("phone",register_phone_et.getText().toString().trim())
                                    .putExtra("openid",getIntent().getStringExtra("openid"))
                                    .putExtra("uniond",getIntent().getStringExtra("uniond"))
                                    .putExtra("sex",getIntent().getStringExtra("sex"))
                                    .putExtra("nickName",getIntent().getStringExtra("nickName"))
                                    .putExtra("headImg",getIntent().getStringExtra("headImg")));
                        }else{
                            showLongToast("请输入正确手机号");
                            register_phone_et.requestFocus();
                            return;
                        }
                    }
                    else{
                        // Only "qq" reaches this branch. It re-checks the phone as the other flows
                        // do and forwards it with no third-party extras.
                        if(register_phone_et.getText().toString().trim().length() == 11 && RegexUtils.isMobileNo(register_phone_et.getText().toString().trim())) {
                            startActivity(new Intent(this, InputVertifyCodeActivity.class).putExtra("source", getIntent().getStringExtra("source"))
                                    .putExtra("phone",register_phone_et.getText().toString().trim()));
                        }else{
                            showLongToast("请输入正确手机号");
                            register_phone_et.requestFocus();
                            return;
                        }
                    }
                }else if(getIntent().getStringExtra("source").equals("forget_confirm")){

                    modifyPassword();

                }else if(getIntent().getStringExtra("source").equals("modify")){

                    modifyPassword();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the access token and member ID held by App, the phone and smsCode extras from the
     * launching intent, and the trimmed new password. The phone extra is read again by login in
     * the forget_confirm path, so that flow needs it set.
     */
    public void modifyPassword(){
        App.getInstance().rsApiWrapper.modifyPassWord(App.getInstance().getAccessToken(),

                App.getInstance().getMemberId(),

                getIntent().getStringExtra("phone"),

                getIntent().getStringExtra("smsCode"),

                register_pass_word_et.getText().toString().trim()

        )
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.e("++", "onSubscribe: ");
                    }
                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // Success is the string "0". Any other code takes no branch here, so the
                        // screen stays open with nothing more done.
                        if(publicsResponse.code.equals("0")){

                            if(getIntent().getStringExtra("source").equals("forget_confirm")){
                                // forget_confirm logs in with a location, so GPS must be on.
                                // Otherwise the GPS dialog is shown and no login is started from
                                // this callback.
                                if(GPSSettingsUtil.checkGPSIsOpen(RegisterActivity.this)){
                                    initLocal();
                                }else{
                                    GPSSettingsUtil.ShowAlertDialog(RegisterActivity.this);
                                }
                            }else if(getIntent().getStringExtra("source").equals("modify")){
                                showLongToast("重置密码成功");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e("++","onError===="+e.getMessage());
                    }
                });

    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Set only by the location listener on a successful fix and read by login for longitude and
     * latitude, so login must not run before a fix arrives.
     */
    private AMapLocation registerAMapLocation = null;

    /**
     * The GPS state is checked again here, because this method starts location updates directly. A
     * new client is created on each call; the one before it is released, and the last at destroy.
     */
    private void initLocal(){
        if(GPSSettingsUtil.checkGPSIsOpen(this)) {
            if (mLocationClient != null) mLocationClient.onDestroy();
            mLocationClient = new AMapLocationClient(getApplicationContext());

            // The listener is attached before startLocation so the single result of this one-shot
            // request is not missed.
            mLocationClient.setLocationListener(mAMapLocationListener);
            // 初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取一次定位结果：
            //该方法默认为false。
            mLocationOption.setOnceLocation(true);
            //获取最近3s内精度最高的一次定位结果：
            //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会
            //该方法默认为false。
            mLocationOption.setOnceLocationLatest(true);
            // 设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            // 给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }else{
            GPSSettingsUtil.ShowAlertDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last client made by initLocal once the screen goes away.
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    /**
     * A null result is ignored. Only error code 0 continues to geocoding; each other code gets a
     * toast, with three codes given their own message and the rest a generic one.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // Stored before the async geocode so login can read the coordinates when the
                    // geocode callback fires.
                    registerAMapLocation = amapLocation;
                    LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                    setCurrentLocationDetails(latLonPoint);

                } else if (amapLocation.getErrorCode() == 6) {
                    showLongToast("定位失败,定位信号弱");
                } else if (amapLocation.getErrorCode() == 4) {
                    showLongToast("定位失败,网络异常");
                } else if (amapLocation.getErrorCode() == 2) {
                    showLongToast("定位失败,请检查网络");
                } else {
                    showLongToast("定位失败,请稍后重试");
                }
            }
        }
    };

    //逆编码工具
    GeocodeSearch geocoderSearch;

    /**
     * Makes a new GeocodeSearch on each call and requests an async reverse geocode of the point
     * with radius 0.0F and the AMAP coordinate type. The result comes back through
     * geocodeSearchListener.
     */
    private void setCurrentLocationDetails(LatLonPoint latLonPoint) {
        //初始化工具类
        geocoderSearch = new GeocodeSearch(this);
        //设置请求接口
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        //请求最新的位置信息
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0.0F, GeocodeSearch.AMAP);
        //异步查询
        geocoderSearch.getFromLocationAsyn(query);
    }

    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(final RegeocodeResult result, int rCode) {
            // 1000 为逆地理编码成功
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                // Login runs only after a successful reverse geocode, because it needs the
                // township and ad code from this result.
                login(result);
            } else {
                showLongToast("网络连接失败,请检查网络");
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        }
    };

    /**
     * 登陆
     */

    private void login(RegeocodeResult result) {
        // Combines three sources: the phone extra and the trimmed password field, the coordinates
        // from registerAMapLocation, and the township and ad code from the geocode result. The
        // fixed strings are sent exactly as written.
        App.getInstance().rsApiWrapper.login(
                getIntent().getStringExtra("phone"),//用户名
                register_pass_word_et.getText().toString().trim(),//密码
                "1",//用户类型
                String.valueOf(registerAMapLocation.getLongitude()),//用户经度
                String.valueOf(registerAMapLocation.getLatitude()),//用户纬度
                result.getRegeocodeAddress().getTownship(),//乡镇街道
                result.getRegeocodeAddress().getAdCode(),//区域编码
                "6.0",//系统版本
                "2",//手机类型
                App.getInstance().getDeviceId_2(),//推送标识符
                RegexUtils.getVersionName(this) //版本信息
        ).subscribeWith(new BaseSubscriber<LoginResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(LoginResponse loginResponse) {
                super._onNext(loginResponse);
                // On code "0" each field is trimmed with StringUtil and saved into App. Numeric
                // fields are first turned into text with String.valueOf.
                if (loginResponse.code.equals("0")) {
                    LoginResponse.DataBean data = loginResponse.getData();
                    App.getInstance().saveMemberId(StringUtil.getTrimedString(String.valueOf(data.getMemberId())));
                    App.getInstance().saveRegistAgentId(StringUtil.getTrimedString(String.valueOf(data.getRegistAgentId())));
                    App.getInstance().saveRegistCity(StringUtil.getTrimedString(data.getRegistCity()));
                    App.getInstance().saveUserName(StringUtil.getTrimedString(data.getUserName()));
                    App.getInstance().saveStatus(StringUtil.getTrimedString(String.valueOf(data.getStatus())));
                    App.getInstance().saveName(StringUtil.getTrimedString(data.getName()));
                    App.getInstance().saveMobile(StringUtil.getTrimedString(data.getMobile()));
                    App.getInstance().saveBalance(StringUtil.getTrimedString(String.valueOf(data.getBalance())));
                    App.getInstance().saveIntegral(StringUtil.getTrimedString(String.valueOf(data.getIntegral())));
                    App.getInstance().saveNickName(StringUtil.getTrimedString(data.getNickName()));
                    // The current time in milliseconds is appended after "?", so "a.png" is stored
                    // as something like "a.png?123" and the stored string differs on each login.
                    App.getInstance().saveAvatar(StringUtil.getTrimedString(data.getAvatar()+"?"+System.currentTimeMillis()));
                    App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(data.getNearbyStaff())));
                    App.getInstance().saveSex(StringUtil.getTrimedString(data.getSexText()));
                    App.getInstance().saveNextLevelName(StringUtil.getTrimedString(data.getNextLevelName()));
                    App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(data.getNextLevelNeed()));
                    App.getInstance().saveLevelName(StringUtil.getTrimedString(data.getLevelName()));
                    // The four token values come from the nested token object, so data.getToken()
                    // must be non-null here.
                    App.getInstance().saveAccessToken(StringUtil.getTrimedString(data.getToken().getAccessToken()));
                    App.getInstance().saveRefreshToken(StringUtil.getTrimedString(data.getToken().getRefreshToken()));
                    App.getInstance().saveAccessTokenTime(StringUtil.getTrimedString(data.getToken().getAccessExpires()));
                    App.getInstance().saveRefreshTokenTime(StringUtil.getTrimedString(data.getToken().getRefreshExpires()));
                    // Called only after every field has been saved, so the next screen can read
                    // them from App.
                    toMain();

                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }
}
