/*
 * Signs a user in through one of three routes: phone plus password, phone plus SMS code (handed
 * off to InputVertifyCodeActivity), or WeChat authorization. The password route runs a chain of
 * callbacks. A button click starts a one-shot AMap location fix, the location listener starts an
 * asynchronous reverse geocode, and the geocode listener calls login, which posts phone, password,
 * coordinates, township and adcode through App's rsApiWrapper. The WeChat route waits for a
 * "san_fang_login" broadcast carrying an auth code, trades it for a token and then for user info
 * over Retrofit, and runs its own location and geocode chain into otherlogin. Both routes store
 * the returned profile and tokens in App and register a JPush alias before toMain. The shared
 * fields flag and LoginType are set by the tab clicks, and registerAMapLocation is written by a
 * location listener before either login method reads it.
 */
package com.evdavik.caocaoclient.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.inter.HttpService;
import com.evdavik.caocaoclient.response.LoginResponse;
import com.evdavik.caocaoclient.response.WEiXINBackResponse;
import com.evdavik.caocaoclient.response.WxUserInfoResponse;
import com.evdavik.caocaoclient.task.ApiException;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_phone_et)
    EditText login_phone_et;
    @BindView(R.id.login_password_et)
    EditText login_password_et;
    @BindView(R.id.login_bt)
    TextView login_bt;
    @BindView(R.id.login_register_tv)
    TextView login_register_tv;
    @BindView(R.id.login_pass_word_tv)
    TextView login_pass_word_tv;
    @BindView(R.id.login_pass_word_line)
    View login_pass_word_line;
    @BindView(R.id.login_duan_xin_tv)
    TextView login_duan_xin_tv;
    @BindView(R.id.login_duan_xin_line)
    View login_duan_xin_line;
    @BindView(R.id.mine_password_rv)
    RelativeLayout mine_password_rv;
    @BindView(R.id.mine_password_line)
    View mine_password_line;

    @BindView(R.id.login_yin_si_tv)
    TextView login_yin_si_tv;
    @BindView(R.id.login_zhu_ce_tv)
    TextView login_zhu_ce_tv;

    @BindView(R.id.login_pass_word_hint_tv)
    TextView login_pass_word_hint_tv;
    @BindView(R.id.login_pass_word_hint_view)
    View login_pass_word_hint_view;

    /**
     * Input mode, either "pass_word" or "duan_xin", switched by the two tab clicks. The text
     * watchers, initLogin and the login button all branch on it to decide which fields must be
     * valid.
     */
    private String flag = "pass_word";
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    AMapLocationListener mAMapLocationListener;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Last successful location fix, written by both location listeners just before they start
     * reverse geocoding. login and otherlogin read its longitude and latitude, so they depend on
     * this assignment having happened first in the same callback chain.
     */
    private AMapLocation registerAMapLocation = null;
    /**
     * Login type string sent to the server: "1" while the password tab is active and "4" on the
     * SMS tab. The WeChat path passes "2" directly and leaves this field unchanged. onComplete and
     * onError only re-enable the button when this is "1".
     */
    private String LoginType = "1";
    /**
     * A new GeocodeSearch is created for each lookup and stored here, replacing the previous one.
     */
    GeocodeSearch geocoderSearch;
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener;
    /**
     * Registered in onCreate through registerMessageReceiver and unregistered in onDestroy, so it
     * lives exactly as long as the activity.
     */
    BroadcastReceiver receiver;

    @BindView(R.id.login_qq_iv)
    ImageView login_qq_iv;//qq登录
    @BindView(R.id.login_wei_xin_iv)
    ImageView login_wei_xin_iv;//微信登录
    /**
     * Reassigned at each WeChat step, because the token exchange and the user-info call use
     * different Retrofit base URLs.
     */
    private HttpService mHttpService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the @BindView fields resolve; every listener set
        // up below touches those views.
        ButterKnife.bind(this);
        // Listener for the password route only. Error code 0 stores the fix and starts reverse
        // geocoding; every other code shows a toast chosen by the code.
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        registerAMapLocation = aMapLocation;
                        LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        setCurrentLocationDetails(latLonPoint);
                    } else if (aMapLocation.getErrorCode() == 6) {
                        showLongToast("定位失败,定位信号弱");
                    } else if (aMapLocation.getErrorCode() == 4) {
                        showLongToast("定位失败,网络异常");
                    } else if (aMapLocation.getErrorCode() == 2) {
                        showLongToast("定位失败,请检查网络");
                    } else {
                        showLongToast("定位失败,请稍后重试");
                    }
                    // The button was disabled when the click started locating. Any failed fix
                    // re-enables it so the user can press again, while a successful fix keeps it
                    // disabled until the geocode or login callbacks decide.
                    if (aMapLocation.getErrorCode() != 0) {
                        login_bt.setEnabled(true);
                    }
                }
            }
        };
        // Completes the password route: a successful reverse geocode passes its address to login;
        // any other result code shows a network toast and re-enables the button.
        geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    login(regeocodeResult);
                } else {
                    showLongToast("网络连接失败,请检查网络");
                    login_bt.setEnabled(true);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };

        // Registered here rather than on WeChat click, so the auth callback broadcast can be
        // received at any point while the activity exists.
        registerMessageReceiver();

        login_phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone must be 11 characters after trimming and also pass
                // RegexUtils.isMobileNo. For example, "  13800138000 " trims to 11 characters and
                // reaches the regex, while "1380013800" (10) greys out and disables the button
                // immediately. A passing phone only calls initLogin, which may still leave the
                // button unchanged.
                if (s.toString().trim().length() == 11 && RegexUtils.isMobileNo(s.toString().trim())) {
                    initLogin();
                } else {
                    login_bt.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_eeeeee_stroke_color_eeeeee));
                    login_bt.setTextColor(getResources().getColor(R.color.color_999999));
                    login_bt.setEnabled(false);
                }
            }
        });
        login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only acts in password mode, where 6 or more trimmed characters call initLogin.
                // For example, "abc12" (5) greys out the button. In SMS mode edits to this field
                // change nothing.
                if (flag.equals("pass_word")) {
                    if (s.toString().trim().length() >= 6) {
                        initLogin();
                    } else {
                        login_bt.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_eeeeee_stroke_color_eeeeee));
                        login_bt.setTextColor(getResources().getColor(R.color.color_999999));
                        login_bt.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Only ever turns the button on (pink background, white text, enabled); it never disables it.
     * Callers do the disabling when inputs fail. In SMS mode a non-empty phone is enough; in
     * password mode both fields must be non-empty. This checks emptiness only, so callers apply
     * the length and regex rules first.
     */
    private void initLogin() {
        if (flag.equals("duan_xin")) {
            if (!TextUtils.isEmpty(login_phone_et.getText().toString().trim())) {
                login_bt.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_fd2266_stroke_color_fd2266));
                login_bt.setTextColor(getResources().getColor(R.color.white));
                login_bt.setEnabled(true);
            }
        } else if (flag.equals("pass_word")) {
            if (!TextUtils.isEmpty(login_phone_et.getText().toString().trim()) && !TextUtils.isEmpty(login_password_et.getText().toString().trim())) {
                login_bt.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_fd2266_stroke_color_fd2266));
                login_bt.setTextColor(getResources().getColor(R.color.white));
                login_bt.setEnabled(true);
            }
        }
    }

    /**
     * Single click handler for every id listed. Ids with no matching case, or an empty case, do
     * nothing when clicked.
     */
    @OnClick({R.id.title_back_iv, R.id.login_pass_word_lv, R.id.login_duan_xin_lv, R.id.login_bt, R.id.login_forget_password_tv, R.id.login_register_tv,
            R.id.login_yin_si_tv, R.id.login_zhu_ce_tv, R.id.login_qq_iv, R.id.login_wei_xin_iv, R.id.login_phone_et})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                // initBack runs before finish so the EventBus event is posted while the activity
                // still has its launching intent.
                initBack();
                finish();
                break;
            case R.id.login_pass_word_lv:
                // Switches to the password tab and then recomputes the button from scratch. It
                // needs an 11-character phone and a password of at least 6 characters (both
                // trimmed); otherwise the button is greyed and disabled. The mobile regex is not
                // applied here; it is checked again on click.
                LoginType = "1";
                login_duan_xin_line.setVisibility(View.GONE);
                login_pass_word_line.setVisibility(View.VISIBLE);
                login_pass_word_hint_tv.setVisibility(View.VISIBLE);
                login_pass_word_hint_view.setVisibility(View.GONE);
                login_pass_word_tv.setTextColor(getResources().getColor(R.color.color_333333));
                login_duan_xin_tv.setTextColor(getResources().getColor(R.color.color_999999));
                mine_password_rv.setVisibility(View.VISIBLE);
                mine_password_line.setVisibility(View.VISIBLE);
                login_bt.setText("登录");
                login_phone_et.setHint("请输入账号/手机号");
                flag = "pass_word";
                if (!TextUtils.isEmpty(login_phone_et.getText().toString().trim()) && login_phone_et.getText().toString().trim().length() == 11 && !TextUtils.isEmpty(login_password_et.getText().toString().trim())
                        && login_password_et.getText().toString().trim().length() >= 6) {
                    initLogin();
                } else {
                    login_bt.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_eeeeee_stroke_color_eeeeee));
                    login_bt.setTextColor(getResources().getColor(R.color.color_999999));
                    login_bt.setEnabled(false);
                }
                break;
            case R.id.login_duan_xin_lv:
                // Switches to the SMS tab: hides the password row, relabels the button, and
                // requires only an 11-character trimmed phone to enable it.
                LoginType = "4";
                login_pass_word_line.setVisibility(View.GONE);
                login_duan_xin_line.setVisibility(View.VISIBLE);
                login_duan_xin_tv.setTextColor(getResources().getColor(R.color.color_333333));
                login_pass_word_tv.setTextColor(getResources().getColor(R.color.color_999999));
                mine_password_rv.setVisibility(View.GONE);
                mine_password_line.setVisibility(View.GONE);
                login_bt.setText("下一步");
                login_phone_et.setHint("请输入手机号");
                login_pass_word_hint_tv.setVisibility(View.GONE);
                login_pass_word_hint_view.setVisibility(View.VISIBLE);
                flag = "duan_xin";
                if (!TextUtils.isEmpty(login_phone_et.getText().toString().trim()) && login_phone_et.getText().toString().trim().length() == 11) {
                    initLogin();
                } else {
                    login_bt.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_eeeeee_stroke_color_eeeeee));
                    login_bt.setTextColor(getResources().getColor(R.color.color_999999));
                    login_bt.setEnabled(false);
                }
                break;
            case R.id.login_bt:
                // Password login checks, in order: phone length and regex, then GPS, then
                // connectivity. Only when all pass is the button disabled and location started. A
                // closed GPS shows the settings dialog instead, and the button stays enabled in
                // every failing branch.
                if (flag.equals("pass_word")) {
                    if (login_phone_et.getText().toString().trim().length() == 11 && RegexUtils.isMobileNo(login_phone_et.getText().toString().trim())) {
                        if (GPSSettingsUtil.checkGPSIsOpen(LoginActivity.this)) {
                            if (NetWorkUtil.isConnected(LoginActivity.this)) {
                                login_bt.setEnabled(false);
                                initLocal();
                            } else {
                                showLongToast("网络连接失败,请检查网络");
                            }
                        } else {
                            GPSSettingsUtil.ShowAlertDialog(LoginActivity.this);
                        }
                    } else {
                        showLongToast("请输入正确手机号");
                        login_phone_et.requestFocus();
                    }
                } else if (flag.equals("duan_xin")) {
                    if (login_phone_et.getText().toString().trim().length() == 11 && RegexUtils.isMobileNo(login_phone_et.getText().toString().trim())) {
                        // SMS mode does not log in here. It passes the trimmed phone and source
                        // "login" to the code-entry screen, which continues the flow.
                        startActivity(new Intent(LoginActivity.this, InputVertifyCodeActivity.class).putExtra("source", "login").putExtra("phone", login_phone_et.getText().toString().trim()));
                    } else {
                        showLongToast("请输入正确手机号");
                        login_phone_et.requestFocus();
                    }
                }
                break;
            //注册
            case R.id.login_register_tv:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("source", "register"));
                break;
            //忘记密码
            case R.id.login_forget_password_tv:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("source", "forget"));
                break;
            case R.id.login_zhu_ce_tv:
                // Both agreement links call getProtpcpListTask with an id string and the title to
                // display.
                getProtpcpListTask("7", "曹操跑腿用户注册协议");
                break;
            case R.id.login_yin_si_tv:
                getProtpcpListTask("2", "个人信息保护隐私政策");
                break;
            case R.id.login_qq_iv:
                break;
            case R.id.login_wei_xin_iv:
                // Starts WeChat authorization by registering the app id and sending a SendAuth
                // request with scope snsapi_userinfo. The result does not return here; it arrives
                // later as the "san_fang_login" broadcast handled by receiver.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(LoginActivity.this, null);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Called on hardware back as well as the title back button, so both exits post the same
        // event.
        initBack();
        super.onBackPressed();
    }

    private void initBack() {
        // Posts EventBusBean("home") only when the launching intent carries the extra "flag" equal
        // to "home". The null check comes first so equals is never called on null.
        if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("home") && !TextUtils.isEmpty(getIntent().getStringExtra("flag"))) {
            EventBus.getDefault().post(new EventBusBean("home"));
        }
    }

    /**
     * Starts a single high-accuracy fix that also requests address data, delivering it to
     * mAMapLocationListener. Each call creates a new client and option object and overwrites the
     * fields. GPS is checked again here, and a closed GPS shows the settings dialog instead of
     * locating.
     */
    private void initLocal() {
        if (GPSSettingsUtil.checkGPSIsOpen(LoginActivity.this)) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mAMapLocationListener);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(LoginActivity.this);
        }
    }

    private void setCurrentLocationDetails(LatLonPoint latLonPoint) {
        // Reverse geocodes the fix using radius 0 and AMap coordinates. The query is asynchronous,
        // so its result arrives on geocodeSearchListener, which continues to login.
        geocoderSearch = new GeocodeSearch(this);
        //设置监听
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void login(RegeocodeResult result) {
        // Sends the trimmed phone and password, LoginType, then longitude before latitude (the
        // reverse of LatLonPoint's argument order), township and adcode from the geocode, the
        // fixed values "6.0" and "2", the device id and the app version name. registerAMapLocation
        // is non-null here because this is only reached after a code-0 fix assigned it.
        App.getInstance().rsApiWrapper.login(login_phone_et.getText().toString().trim(), login_password_et.getText().toString().trim(),
                LoginType, String.valueOf(registerAMapLocation.getLongitude()), String.valueOf(registerAMapLocation.getLatitude()),
                result.getRegeocodeAddress().getTownship(), result.getRegeocodeAddress().getAdCode(), "6.0", "2",
                App.getInstance().getDeviceId_2(), RegexUtils.getVersionName(LoginActivity.this))
                .subscribeWith(new BaseSubscriber<LoginResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(LoginResponse loginResponse) {
                        super._onNext(loginResponse);
                        // Only the response code "0" counts as success; any other code stores
                        // nothing and stays on this screen.
                        if (loginResponse.code.equals("0")) {
                            LoginResponse.DataBean dataBean = loginResponse.getData();
                            // Numeric fields are turned into text with String.valueOf before
                            // trimming, so every value reaches App's save methods as a trimmed
                            // string.
                            App.getInstance().saveMemberId(StringUtil.getTrimedString(String.valueOf(dataBean.getMemberId())));
                            App.getInstance().saveRegistAgentId(StringUtil.getTrimedString(String.valueOf(dataBean.getRegistAgentId())));
                            App.getInstance().saveRegistCity(StringUtil.getTrimedString(dataBean.getRegistCity()));
                            App.getInstance().saveUserName(StringUtil.getTrimedString(dataBean.getUserName()));
                            App.getInstance().saveStatus(StringUtil.getTrimedString(String.valueOf(dataBean.getStatus())));
                            App.getInstance().saveName(StringUtil.getTrimedString(dataBean.getName()));
                            App.getInstance().saveMobile(StringUtil.getTrimedString(dataBean.getMobile()));
                            App.getInstance().saveBalance(StringUtil.getTrimedString(String.valueOf(dataBean.getBalance())));
                            App.getInstance().saveIntegral(StringUtil.getTrimedString(String.valueOf(dataBean.getIntegral())));
                            App.getInstance().saveNickName(StringUtil.getTrimedString(dataBean.getNickName()));
                            // A non-empty avatar gets "?" plus the current millisecond time
                            // appended, so "a.png" is stored as "a.png?<millis>" and the stored
                            // URL differs on every login. An empty avatar is saved as "".
                            App.getInstance().saveAvatar(TextUtils.isEmpty(dataBean.getAvatar()) ? "" : StringUtil.getTrimedString(dataBean.getAvatar() + "?" + System.currentTimeMillis()));
                            App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(dataBean.getNearbyStaff())));
                            App.getInstance().saveSex(StringUtil.getTrimedString(dataBean.getSexText()));
                            App.getInstance().saveNextLevelName(StringUtil.getTrimedString(dataBean.getNextLevelName()));
                            App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(dataBean.getNextLevelNeed()));
                            App.getInstance().saveLevelName(StringUtil.getTrimedString(dataBean.getLevelName()));
                            App.getInstance().saveAccessToken(StringUtil.getTrimedString(dataBean.getToken().getAccessToken()));
                            App.getInstance().saveRefreshToken(StringUtil.getTrimedString(dataBean.getToken().getRefreshToken()));
                            App.getInstance().saveAccessTokenTime(StringUtil.getTrimedString(dataBean.getToken().getAccessExpires()));
                            App.getInstance().saveRefreshTokenTime(StringUtil.getTrimedString(dataBean.getToken().getRefreshExpires()));
                            // Push must be resumed if it was stopped before the alias is set. The
                            // alias is "ccptmember" followed by the member id, and the same id is
                            // passed as the sequence number.
                            if (JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.resumePush(getApplicationContext());
                            }
                            JPushInterface.setAlias(LoginActivity.this, dataBean.getMemberId(), "ccptmember" + dataBean.getMemberId());
                            toMain();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Re-enables the button only for password login, which is the mode that
                        // disabled it on click.
                        if (LoginType.equals("1")) {
                            login_bt.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For password login, shows the error message in the hint text and hides
                        // the alternative hint view, in addition to re-enabling the button.
                        if (LoginType.equals("1")) {
                            login_bt.setEnabled(true);
                            login_pass_word_hint_tv.setText(e.getMessage());
                            login_pass_word_hint_tv.setVisibility(View.VISIBLE);
                            login_pass_word_hint_view.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //注册自定义消息广播接收者
    public void registerMessageReceiver() {
        //初始化广播接收者
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Handles the WeChat auth result. It builds a Retrofit client on the oauth2 base
                // URL that shares App's OkHttp client, then exchanges the broadcast's "code" extra
                // using the authorization_code grant.
                if (intent.getAction().equals("san_fang_login")) {
                    Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.weixin.qq.com/sns/oauth2/")
                            .client(App.getInstance().okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    mHttpService = retrofit.create(HttpService.class);
                    mHttpService.getWxAccessToken("YOUR_WECHAT_APP_ID",
                            "YOUR_WECHAT_APP_SECRET",
                            intent.getStringExtra("code"),
                            "authorization_code")
                            .enqueue(new Callback<WEiXINBackResponse>() {
                                @Override
                                public void onResponse(Call<WEiXINBackResponse> call, Response<WEiXINBackResponse> response) {
                                    // Continues only when the token response has a non-empty
                                    // unionid. GPS must be open because the later login needs a
                                    // location fix. A failed request reaches onFailure, which does
                                    // nothing, so the user sees no message.
                                    if (response.body() != null && !TextUtils.isEmpty(response.body().getUnionid())) {
                                        if (GPSSettingsUtil.checkGPSIsOpen(LoginActivity.this)) {
                                            getWXUserInfo(response.body());
                                        } else {
                                            GPSSettingsUtil.ShowAlertDialog(LoginActivity.this);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<WEiXINBackResponse> call, Throwable t) {


                                }
                            });
                }
            }
        };
        //注册广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("san_fang_login");
        // 只收本应用自己的广播 (WXEntryActivity 发出)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below API 33 the two-argument registration is used.
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; receiver is set there, so it is non-null by the
        // time this runs.
        unregisterReceiver(receiver);
    }

    private void getWXUserInfo(WEiXINBackResponse body) {
        // Second WeChat step: a new Retrofit instance on the sns base URL fetches the profile
        // using the access token and openid from the token response.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.weixin.qq.com/sns/")
                .client(App.getInstance().okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mHttpService = retrofit.create(HttpService.class);
        mHttpService.getWxInfo(body.getAccess_token(), body.getOpenid())
                .enqueue(new Callback<WxUserInfoResponse>() {
                    @Override
                    public void onResponse(Call<WxUserInfoResponse> call, Response<WxUserInfoResponse> response) {
                        // A null body ends the WeChat flow here. The identity checks log only
                        // whether openid and unionid match the token response, not the ids
                        // themselves.
                        Log.e("++", "onResponse===" + response.isSuccessful());
                        WxUserInfoResponse userInfo = response.body();
                        if (userInfo == null) {
                            return;
                        }
                        Log.e("++", "昵称==" + userInfo.getNickname());
                        Log.e("++", "用户的标识==" + TextUtils.equals(userInfo.getOpenid(), body.getOpenid()));
                        Log.e("++", "性别==" + userInfo.getSex());
                        Log.e("++", "省==" + userInfo.getProvince());
                        Log.e("++", "市==" + userInfo.getCity());
                        Log.e("++", "国家==" + userInfo.getCountry());
                        Log.e("++", "头像==" + userInfo.getHeadimgurl());
                        Log.e("++", "统一标识==" + TextUtils.equals(userInfo.getUnionid(), body.getUnionid()));

                        initOtherLocal(response.body());
                    }

                    @Override
                    public void onFailure(Call<WxUserInfoResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * WeChat counterpart of initLocal. Its inline listener captures userInfo so the profile can be
     * passed along to the geocode step. Failure codes show the same toasts as the password route
     * but do not touch the login button.
     */
    private void initOtherLocal(WxUserInfoResponse userInfo) {
        if (GPSSettingsUtil.checkGPSIsOpen(LoginActivity.this)) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            registerAMapLocation = aMapLocation;
                            LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            setOtherCurrentLocationDetails(latLonPoint,userInfo);
                        } else if (aMapLocation.getErrorCode() == 6) {
                            showLongToast("定位失败,定位信号弱");
                        } else if (aMapLocation.getErrorCode() == 4) {
                            showLongToast("定位失败,网络异常");
                        } else if (aMapLocation.getErrorCode() == 2) {
                            showLongToast("定位失败,请检查网络");
                        } else {
                            showLongToast("定位失败,请稍后重试");
                        }
                    }
                }
            });
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(LoginActivity.this);
        }
    }

    private void setOtherCurrentLocationDetails(LatLonPoint latLonPoint, WxUserInfoResponse userInfo) {
        // Uses its own geocode listener that captures userInfo. A successful result calls
        // otherlogin; any other result code only shows a toast.
        geocoderSearch = new GeocodeSearch(this);
        //设置监听
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    otherlogin(result,userInfo);
                } else {
                    showLongToast("网络连接失败,请检查网络");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 0, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void otherlogin(RegeocodeResult result, WxUserInfoResponse userInfo) {
        // Logs in with the WeChat openid as the account, an empty password and type "2". The
        // location, geocode, device and version arguments are the same as in login.
        App.getInstance().rsApiWrapper.login(userInfo.getOpenid(), "", "2",
                String.valueOf(registerAMapLocation.getLongitude()), String.valueOf(registerAMapLocation.getLatitude()),
                result.getRegeocodeAddress().getTownship(), result.getRegeocodeAddress().getAdCode(), "6.0", "2",
                App.getInstance().getDeviceId_2(), RegexUtils.getVersionName(LoginActivity.this))
                .subscribeWith(new BaseSubscriber<LoginResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(LoginResponse loginResponse) {
                        super._onNext(loginResponse);
                        // Success handling matches login: the profile and tokens are stored the
                        // same way, push is resumed, the alias is set, and the app moves to the
                        // main screen.
                        if (loginResponse.code.equals("0")) {
                            LoginResponse.DataBean dataBean = loginResponse.getData();
                            App.getInstance().saveMemberId(StringUtil.getTrimedString(String.valueOf(dataBean.getMemberId())));
                            App.getInstance().saveRegistAgentId(StringUtil.getTrimedString(String.valueOf(dataBean.getRegistAgentId())));
                            App.getInstance().saveRegistCity(StringUtil.getTrimedString(dataBean.getRegistCity()));
                            App.getInstance().saveUserName(StringUtil.getTrimedString(dataBean.getUserName()));
                            App.getInstance().saveStatus(StringUtil.getTrimedString(String.valueOf(dataBean.getStatus())));
                            App.getInstance().saveName(StringUtil.getTrimedString(dataBean.getName()));
                            App.getInstance().saveMobile(StringUtil.getTrimedString(dataBean.getMobile()));
                            App.getInstance().saveBalance(StringUtil.getTrimedString(String.valueOf(dataBean.getBalance())));
                            App.getInstance().saveIntegral(StringUtil.getTrimedString(String.valueOf(dataBean.getIntegral())));
                            App.getInstance().saveNickName(StringUtil.getTrimedString(dataBean.getNickName()));
                            App.getInstance().saveAvatar(TextUtils.isEmpty(dataBean.getAvatar()) ? "" : StringUtil.getTrimedString(dataBean.getAvatar() + "?" + System.currentTimeMillis()));
                            App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(dataBean.getNearbyStaff())));
                            App.getInstance().saveSex(StringUtil.getTrimedString(dataBean.getSexText()));
                            App.getInstance().saveNextLevelName(StringUtil.getTrimedString(dataBean.getNextLevelName()));
                            App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(dataBean.getNextLevelNeed()));
                            App.getInstance().saveLevelName(StringUtil.getTrimedString(dataBean.getLevelName()));
                            App.getInstance().saveAccessToken(StringUtil.getTrimedString(dataBean.getToken().getAccessToken()));
                            App.getInstance().saveRefreshToken(StringUtil.getTrimedString(dataBean.getToken().getRefreshToken()));
                            App.getInstance().saveAccessTokenTime(StringUtil.getTrimedString(dataBean.getToken().getAccessExpires()));
                            App.getInstance().saveRefreshTokenTime(StringUtil.getTrimedString(dataBean.getToken().getRefreshExpires()));
                            if (JPushInterface.isPushStopped(getApplicationContext())) {
                                JPushInterface.resumePush(getApplicationContext());
                            }
                            JPushInterface.setAlias(LoginActivity.this, dataBean.getMemberId(), "ccptmember" + dataBean.getMemberId());
                            toMain();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Error code 40308 opens registration with source "wei_xin" and the WeChat
                        // profile prefilled. Sex is mapped so 1 becomes "男", 2 becomes "女" and any
                        // other value becomes "". A null nickname or avatar URL becomes "". The
                        // unionid is passed under the key "uniond".
                        ApiException apiException = (ApiException) e;
                        if (apiException.getCode() == 40308) {
                            String sex = (userInfo.getSex() == 1 ? "男" : (userInfo.getSex() == 2 ? "女" : ""));
                            String nick_name = (userInfo.getNickname() == null ? "" : userInfo.getNickname());
                            String head_img = (userInfo.getHeadimgurl() == null ? "" : userInfo.getHeadimgurl());
                            startActivity(new Intent(LoginActivity.this, RegisterActivity.class).
                                    putExtra("source", "wei_xin")
                                    .putExtra("openid", userInfo.getOpenid())
                                    .putExtra("uniond", userInfo.getUnionid())
                                    .putExtra("sex", sex)
                                    .putExtra("nickName", nick_name)
                                    .putExtra("headImg", head_img));
                        }
                    }
                });
    }

}
