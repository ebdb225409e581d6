/*
 * Runs the SMS verification-code screen that several phone flows share, and the intent extra
 * "source" picks what happens once the code is entered. onCreate either requests a new code or
 * resumes a countdown and code saved in App, then watches the code box. A correct code either
 * opens RegisterActivity (forget, modify), goes straight to main (qq), or takes a single location
 * fix. That fix is reverse-geocoded, and the result feeds the login or register request. A
 * successful response stores the member profile and tokens in App, binds the push alias and calls
 * toMain. The timer, smsCode and registerAMapLocation are shared state across these callbacks.
 */
package com.evdavik.caocaoclient.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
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
import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.response.LoginResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.response.RegisterResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;

import io.reactivex.disposables.Disposable;

/**
 * The countdown state lives both in the timer field and in App (remaining millis, phone text,
 * code), so the screen can be reopened mid-countdown without sending another SMS.
 */
public class InputVertifyCodeActivity extends BaseActivity {
    @BindView(R.id.input_vertify_code_already_song_tv)
    TextView input_vertify_code_already_song_tv;
    @BindView(R.id.input_vertify_code_chong_xin_tv)
    TextView input_vertify_code_chong_xin_tv;
    @BindView(R.id.input_vertify_code_modify_tv)
    TextView input_vertify_code_modify_tv;
    @BindView(R.id.input_vertify_code_second_tv)
    TextView input_vertify_code_second_tv;
    @BindView(R.id.input_vertify_code_tv)
    MNPasswordEditText input_vertify_code_tv;
    /**
     * The code the server returned from the send request, or the one restored from App; what the
     * user types is compared against it. It starts empty, so a full entry cannot match before a
     * code has arrived.
     */
    private String smsCode = "";
    /**
     * Replaced by each initTimer call; getSmsCode, the click handler, onDestroy and the success
     * callbacks all use whichever instance is current, so initTimer must run before any of them.
     */
    CountDownTimer timer;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The last successful fix, set by the location listener before reverse geocoding starts;
     * register, login and otherRegister read its coordinates and city from here.
     */
    private AMapLocation registerAMapLocation = null;
    /**
     * Countdown length for the first timer: 60000 ms for a fresh visit, or the remaining millis
     * saved by the previous screen's last tick.
     */
    private long total_mills = 0;
    GeocodeSearch geocoderSearch;
    /**
     * Receives the single-shot fix that initLocal requests. On error code 0 it stores the fix and
     * starts reverse geocoding, and the geocoder's callback goes on to login or register. Each
     * nonzero code only shows a failure toast and the flow stops, so the user has to re-enter the
     * code to try again.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null) {
                // Only code 0 continues the flow. Codes 6, 4 and 2 each have their own toast text,
                // and any other code gets a generic retry toast.
                if (aMapLocation.getErrorCode() == 0) {
                    registerAMapLocation = aMapLocation;
                    //经纬度坐标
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

            }
        }

    };


    /**
     * Sets up the countdown first and only then sends or resumes, because both paths start or
     * restart the timer field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_vertify_code);
        ButterKnife.bind(this);
        // An empty saved value means no countdown is running. A saved "37500" gives total_mills
        // 37500, so the timer resumes with about 37 seconds left instead of a fresh 60.
        if (TextUtils.isEmpty(App.getInstance().getTimerNumber())) {
            total_mills = 60000;
        } else {
            total_mills = Long.parseLong(App.getInstance().getTimerNumber());
        }
        initTimer(total_mills);
        // Resume path: no SMS request is made. The box is enabled, the saved phone text is shown
        // and the saved code is restored into smsCode, so entering the earlier code still passes.
        if (TextUtils.isEmpty(App.getInstance().getTimerNumber())) {
            initSendSmsCode();
        } else {
            input_vertify_code_tv.setEnabled(true);
            input_vertify_code_already_song_tv.setText("验证码已发送至" + App.getInstance().getGetCodePhone());
            smsCode = App.getInstance().getSmsCode();
            timer.start();
        }
        // The check runs only when isComplete is true (the box is full), so partial input just
        // hides the mismatch hint.
        input_vertify_code_tv.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String content, boolean isComplete) {
                if (isComplete) {
                    // A wrong full code only reveals the hint view. The box is not cleared, and no
                    // request is sent.
                    if (!content.equals(smsCode)) {
                        input_vertify_code_chong_xin_tv.setVisibility(View.VISIBLE);
                    } else {
                        if (content.equals(smsCode)) {
                            // Clears the saved countdown, phone and code right away, so leaving
                            // the screen after a correct entry does not resume the old countdown.
                            App.getInstance().saveTimerNumber("");
                            App.getInstance().saveGetCodePhone("");
                            App.getInstance().saveSmsCode("");
                        }
                        smsCode = content;
                        input_vertify_code_chong_xin_tv.setVisibility(View.GONE);
                        // For login, register and wei_xin, location is required, because the login
                        // and register requests carry coordinates and district data. If GPS is
                        // off, only the settings dialog is shown, and the user must re-enter the
                        // code after turning it on.
                        if (getIntent().getStringExtra("source").equals("login")) {
                            if (GPSSettingsUtil.checkGPSIsOpen(InputVertifyCodeActivity.this)) {
                                initLocal();
                            } else {
                                GPSSettingsUtil.ShowAlertDialog(InputVertifyCodeActivity.this);
                            }
                        } else if (getIntent().getStringExtra("source").equals("register")) {
                            if (GPSSettingsUtil.checkGPSIsOpen(InputVertifyCodeActivity.this)) {
                                initLocal();
                            } else {
                                GPSSettingsUtil.ShowAlertDialog(InputVertifyCodeActivity.this);
                            }
                        } else if (getIntent().getStringExtra("source").equals("qq")) {
                            // qq skips location and any request made here and goes straight to the
                            // main screen.
                            toMain();
                        } else if (getIntent().getStringExtra("source").equals("wei_xin")) {
                            if (GPSSettingsUtil.checkGPSIsOpen(InputVertifyCodeActivity.this)) {
                                initLocal();
                            } else {
                                GPSSettingsUtil.ShowAlertDialog(InputVertifyCodeActivity.this);
                            }
                        } else if (getIntent().getStringExtra("source").equals("forget")) {
                            // forget hands the phone and the verified code to RegisterActivity as
                            // "forget_confirm" and leaves this screen open. The modify branch
                            // below instead sends the stored mobile and finishes.
                            startActivity(new Intent(InputVertifyCodeActivity.this, RegisterActivity.class).putExtra("source", "forget_confirm").putExtra("phone", getIntent().getStringExtra("phone")).putExtra("smsCode", smsCode));
                        } else if (getIntent().getStringExtra("source").equals("modify")) {
                            startActivity(new Intent(InputVertifyCodeActivity.this, RegisterActivity.class).putExtra("source", "modify").putExtra("phone", App.getInstance().getMobile()).putExtra("smsCode", smsCode));
                            finish();
                        }
                    }

                } else {
                    // Any edit that leaves the box incomplete hides the mismatch hint again.
                    input_vertify_code_chong_xin_tv.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * The title back arrow and the modify link share one path. Both cases clear the saved
     * countdown state so the next visit sends a fresh code, and they close the screen. The resend
     * view starts a new 60 s timer. That timer only runs once getSmsCode's callback starts it
     * after the server accepts the send.
     */
    @OnClick({R.id.title_back_iv, R.id.input_vertify_code_modify_tv, R.id.input_vertify_code_chong_xin_tv, R.id.input_vertify_code_second_tv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
            case R.id.input_vertify_code_modify_tv:
                App.getInstance().saveTimerNumber("");
                App.getInstance().saveGetCodePhone("");
                App.getInstance().saveSmsCode("");
                finish();
                // Cancelling after finish() still works, because finish only schedules
                // destruction. onDestroy cancels the timer again anyway.
                timer.cancel();
                input_vertify_code_second_tv.setClickable(true);
                break;
            case R.id.input_vertify_code_second_tv:
                initTimer(60000);
                initSendSmsCode();
                break;
        }
    }

    /**
     * Chooses the SMS type string from "source". register and wei_xin send "2", login sends "1",
     * and modify and forget send "3". qq sends nothing. modify also hides the modify link. Without
     * a network connection, only a toast is shown.
     */
    private void initSendSmsCode() {
        if (NetWorkUtil.isConnected(this)) {
            if (getIntent().getStringExtra("source").equals("register")) {
                getSmsCode("2");
            }
            if (getIntent().getStringExtra("source").equals("wei_xin")) {
                getSmsCode("2");
            } else if (getIntent().getStringExtra("source").equals("login")) {
                getSmsCode("1");
            } else if (getIntent().getStringExtra("source").equals("modify")) {
                input_vertify_code_modify_tv.setVisibility(View.GONE);
                getSmsCode("3");
            } else if (getIntent().getStringExtra("source").equals("forget")) {
                getSmsCode("3");
            }

        } else {
            showLongToast("网络连接失败");
        }
    }

    /**
     * Registers with the phone, the verified code and the fix. Five social-account fields are sent
     * blank and the type is "1", unlike otherRegister, which fills them from intent extras and
     * sends "2".
     */
    private void register(RegeocodeResult result) {
        String cityName = "";
        // The city from the location fix is preferred. When it is empty, the reverse-geocode city
        // is used instead, even if that is also empty.
        if (!TextUtils.isEmpty(registerAMapLocation.getCity())) {
            cityName = registerAMapLocation.getCity();
        } else {
            cityName = result.getRegeocodeAddress().getCity();
        }
        // The request depends on registerAMapLocation having been set by the location listener.
        // That holds here, because this method is only reached from the geocode callback that the
        // listener started.
        App.getInstance().rsApiWrapper.register(getIntent().getStringExtra("phone"), smsCode, "", "", "", "", "", "1", String.valueOf(registerAMapLocation.getLongitude()), String.valueOf(registerAMapLocation.getLatitude()), cityName, result.getRegeocodeAddress().getTownship(), result.getRegeocodeAddress().getAdCode(), "6.0", "2", App.getInstance().getDeviceId_2(), RegexUtils.getVersionName(this)).subscribeWith(new BaseSubscriber<RegisterResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(RegisterResponse registerResponse) {
                super._onNext(registerResponse);
                // Nothing is saved and the screen stays open unless the response code is "0".
                // Other codes, and errors, are left to BaseSubscriber.
                if (registerResponse.code.equals("0")) {
                    App.getInstance().saveTimerNumber("");
                    App.getInstance().saveGetCodePhone("");
                    App.getInstance().saveSmsCode("");
                    timer.cancel();
                    RegisterResponse.DataBean data = registerResponse.getData();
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
                    // A non-empty avatar URL gets "?" plus the current millis appended, so the
                    // stored URL differs on each save. For example, "a.jpg" becomes "a.jpg?123…".
                    // An empty avatar is stored as "".
                    App.getInstance().saveAvatar(TextUtils.isEmpty(data.getAvatar()) ? "" : StringUtil.getTrimedString(data.getAvatar() + "?" + System.currentTimeMillis()));
                    App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(data.getNearbyStaff())));
                    App.getInstance().saveSex(StringUtil.getTrimedString(data.getSexText()));
                    App.getInstance().saveNextLevelName(StringUtil.getTrimedString(data.getNextLevelName()));
                    App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(data.getNextLevelNeed()));
                    App.getInstance().saveLevelName(StringUtil.getTrimedString(data.getLevelName()));
                    App.getInstance().saveAccessToken(StringUtil.getTrimedString(data.getToken().getAccessToken()));
                    App.getInstance().saveRefreshToken(StringUtil.getTrimedString(data.getToken().getRefreshToken()));
                    App.getInstance().saveAccessTokenTime(StringUtil.getTrimedString(data.getToken().getAccessExpires()));
                    App.getInstance().saveRefreshTokenTime(StringUtil.getTrimedString(data.getToken().getRefreshExpires()));
                    // Push is resumed first if it was stopped, so the alias set next is bound on a
                    // running push service.
                    if (JPushInterface.isPushStopped(getApplicationContext())){
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    // The member id is used both as the request sequence number and in the alias,
                    // so each member gets their own alias string.
                    JPushInterface.setAlias(InputVertifyCodeActivity.this, data.getMemberId(), "ccptmember" + data.getMemberId());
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
            }

        });
    }

    /**
     * Logs in with the phone, the verified code, the fix coordinates and the geocoded township and
     * area code. On response code "0", it saves the same profile and token fields that register
     * does, binds push, and then goes to main.
     */
    private void login(RegeocodeResult result) {

        // Unlike register, no city name is sent. The coordinates come from registerAMapLocation,
        // so this call is only valid after the listener has stored a fix.
        App.getInstance().rsApiWrapper.login(getIntent().getStringExtra("phone"), smsCode, "4", String.valueOf(registerAMapLocation.getLongitude()), String.valueOf(registerAMapLocation.getLatitude()), result.getRegeocodeAddress().getTownship(), result.getRegeocodeAddress().getAdCode(), "6.0", "2", App.getInstance().getDeviceId_2(), RegexUtils.getVersionName(this)).subscribeWith(new BaseSubscriber<LoginResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(LoginResponse loginResponse) {
                super._onNext(loginResponse);
                if (loginResponse.code.equals("0")) {
                    App.getInstance().saveTimerNumber("");
                    App.getInstance().saveGetCodePhone("");
                    App.getInstance().saveSmsCode("");
                    timer.cancel();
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
                    App.getInstance().saveAvatar(TextUtils.isEmpty(data.getAvatar()) ? "" : StringUtil.getTrimedString(data.getAvatar() + "?" + System.currentTimeMillis()));
                    App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(data.getNearbyStaff())));
                    App.getInstance().saveSex(StringUtil.getTrimedString(data.getSexText()));
                    App.getInstance().saveNextLevelName(StringUtil.getTrimedString(data.getNextLevelName()));
                    App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(data.getNextLevelNeed()));
                    App.getInstance().saveLevelName(StringUtil.getTrimedString(data.getLevelName()));
                    App.getInstance().saveAccessToken(StringUtil.getTrimedString(data.getToken().getAccessToken()));
                    App.getInstance().saveRefreshToken(StringUtil.getTrimedString(data.getToken().getRefreshToken()));
                    App.getInstance().saveAccessTokenTime(StringUtil.getTrimedString(data.getToken().getAccessExpires()));
                    App.getInstance().saveRefreshTokenTime(StringUtil.getTrimedString(data.getToken().getRefreshExpires()));
                    if (JPushInterface.isPushStopped(getApplicationContext())){
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    JPushInterface.setAlias(InputVertifyCodeActivity.this, data.getMemberId(), "ccptmember" + data.getMemberId());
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
            }
        });
    }


    /**
     * Sends the code request for the phone in the intent, using the given type string. On success,
     * it enables entry, stores the returned code in smsCode and App, and restarts the countdown.
     * It re-checks the network itself, because the resend click reaches it through
     * initSendSmsCode.
     */
    private void getSmsCode(String smsType) {
        if (NetWorkUtil.isConnected(this)) {
            // The result arrives asynchronously. Nothing changes on screen until _onNext sees code
            // "0", so a failed send leaves the previous timer state as it was.
            App.getInstance().rsApiWrapper.getSmsCode("user/sendsms?", getIntent().getStringExtra("phone"), smsType).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(PublicsResponse publicsResponse) {
                    super._onNext(publicsResponse);
                    if (publicsResponse.code.equals("0")) {
                        // The "sent to" line is written only while the countdown view still shows
                        // 获取验证码. Once onTick or onFinish has rewritten that text, later resends
                        // leave the line unchanged.
                        if (input_vertify_code_second_tv.getText().toString().trim().equals("获取验证码")) {
                            input_vertify_code_already_song_tv.setText("验证码已发送至" + RegexUtils.phoneNoHide(getIntent().getStringExtra("phone")));
                        }
                        input_vertify_code_tv.setEnabled(true);
                        // The server returns the code itself in data, and this value becomes the
                        // only thing onTextChange compares against.
                        smsCode = publicsResponse.getData();
                        // The phone is saved after passing through RegexUtils.phoneNoHide, and
                        // onCreate's resume path shows that saved text directly.
                        App.getInstance().saveGetCodePhone(RegexUtils.phoneNoHide(getIntent().getStringExtra("phone")));
                        App.getInstance().saveSmsCode(smsCode);
                        input_vertify_code_second_tv.setClickable(false);
                        // cancel then start restarts the current timer from its full length. After
                        // a resend, this is the fresh 60000 ms timer that the click handler built
                        // just before.
                        timer.cancel();
                        timer.start();
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        } else {
            showLongToast("网络连接失败,请检查网络");
        }
    }

    /**
     * Builds a new client for each call and requests one fix (once, latest, with address). The
     * only output goes to mAMapLocationListener. GPS is checked again here, so a caller that
     * skipped the check still gets the settings dialog.
     */
    private void initLocal() {
        if (GPSSettingsUtil.checkGPSIsOpen(this)) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mAMapLocationListener);
            //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Single-shot mode means the listener fires once per initLocal call, so each correct
            // code entry starts at most one login or register attempt.
            mLocationOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setNeedAddress(true);

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        } else {
            GPSSettingsUtil.ShowAlertDialog(this);
        }

    }

    /**
     * Starts an asynchronous reverse-geocode of the fix. The result goes to geocodeSearchListener,
     * which picks login or register.
     */
    private void setCurrentLocationDetails(LatLonPoint latLonPoint) {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);

        // Searches within 100 metres of the point, and treats the point as AMap coordinates, the
        // same system that the location client reports in.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 反地理编码查询结果回调函数
     */
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        // Runs login, register or otherRegister based on "source". Other sources never start
        // location, so they never reach here. If there is no network at this point, nothing
        // happens, with no toast. Any non-success rCode shows the network toast.
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            //根据经纬度查询地址,
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {//表示返回结果成功
                if (NetWorkUtil.isConnected(InputVertifyCodeActivity.this)) {
                    if (getIntent().getStringExtra("source").equals("register")) {
                        register(result);
                    } else if (getIntent().getStringExtra("source").equals("login")) {
                        login(result);
                    } else if (getIntent().getStringExtra("source").equals("wei_xin")) {
                        otherRegister(result);
                    }
                }
            } else {
                showLongToast("网络连接失败,请检查网络");
            }

        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        }
    };

    /**
     * The timer is cancelled so that no more ticks write to a destroyed view or to App. The last
     * saved remaining millis stay in App, unless a clearing path ran first, and that is what lets
     * the next visit resume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        input_vertify_code_second_tv.setClickable(true);
    }

    /**
     * Builds a one-second countdown but does not start it. The callers decide when: onCreate's
     * resume path or getSmsCode's success path.
     */
    private void initTimer(long timers) {
        timer = new CountDownTimer(timers, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                input_vertify_code_second_tv.setClickable(false);
                // Whole seconds, rounded down. For example, 41999 ms left shows "41".
                input_vertify_code_second_tv.setText(millisUntilFinished / 1000 + "");
                // Saves the exact remaining millis on every tick, so a later onCreate can resume
                // with this value.
                App.getInstance().saveTimerNumber(String.valueOf(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the resend view becomes clickable, and the saved
                // countdown, phone and code are cleared. A screen opened after that sends a new
                // code.
                input_vertify_code_second_tv.setText("重新发送");
                input_vertify_code_second_tv.setClickable(true);
                App.getInstance().saveTimerNumber("");
                App.getInstance().saveGetCodePhone("");
                App.getInstance().saveSmsCode("");
            }
        };
    }

    /**
     * The wei_xin variant of register. It uses the same city choice, but fills the social-account
     * fields from the intent extras and sends type "2". The profile handling on success is the
     * same as register.
     */
    private void otherRegister(RegeocodeResult result) {
        String cityName = "";
        if (!TextUtils.isEmpty(registerAMapLocation.getCity())) {
            cityName = registerAMapLocation.getCity();
        } else {
            if (!TextUtils.isEmpty(result.getRegeocodeAddress().getCity())) {
                cityName = result.getRegeocodeAddress().getCity();
            }
        }
        // If either the "openid" or the "uniond" extra is null or empty, the method returns
        // without any request or message, and the entered code goes unused.
        if (RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("openid"))) {
            return;
        } else if (RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("uniond"))) {
            return;
        }
        // The fix and geocode values come from the same location and reverse-geocode chain as
        // register, so this call also needs registerAMapLocation to have been set by the listener
        // first.
        App.getInstance().rsApiWrapper.register(getIntent().getStringExtra("phone"), smsCode, getIntent().getStringExtra("openid"), getIntent().getStringExtra("uniond"), getIntent().getStringExtra("headImg"), getIntent().getStringExtra("nickName"), getIntent().getStringExtra("sex"), "2", String.valueOf(registerAMapLocation.getLongitude()), String.valueOf(registerAMapLocation.getLatitude()), cityName, result.getRegeocodeAddress().getTownship(), result.getRegeocodeAddress().getAdCode(), "6.0", "2", App.getInstance().getDeviceId_2(), RegexUtils.getVersionName(this)).subscribeWith(new BaseSubscriber<RegisterResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(RegisterResponse registerResponse) {
                super._onNext(registerResponse);
                if (registerResponse.code.equals("0")) {
                    App.getInstance().saveTimerNumber("");
                    App.getInstance().saveGetCodePhone("");
                    App.getInstance().saveSmsCode("");
                    timer.cancel();
                    RegisterResponse.DataBean data = registerResponse.getData();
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
                    App.getInstance().saveAvatar(TextUtils.isEmpty(data.getAvatar()) ? "" : StringUtil.getTrimedString(data.getAvatar() + "?" + System.currentTimeMillis()));
                    App.getInstance().saveNearByStaff(StringUtil.getTrimedString(String.valueOf(data.getNearbyStaff())));
                    App.getInstance().saveSex(StringUtil.getTrimedString(data.getSexText()));
                    App.getInstance().saveNextLevelName(StringUtil.getTrimedString(data.getNextLevelName()));
                    App.getInstance().saveNextLevelNeed(StringUtil.getTrimedString(data.getNextLevelNeed()));
                    App.getInstance().saveLevelName(StringUtil.getTrimedString(data.getLevelName()));
                    App.getInstance().saveAccessToken(StringUtil.getTrimedString(data.getToken().getAccessToken()));
                    App.getInstance().saveRefreshToken(StringUtil.getTrimedString(data.getToken().getRefreshToken()));
                    App.getInstance().saveAccessTokenTime(StringUtil.getTrimedString(data.getToken().getAccessExpires()));
                    App.getInstance().saveRefreshTokenTime(StringUtil.getTrimedString(data.getToken().getRefreshExpires()));
                    if (JPushInterface.isPushStopped(getApplicationContext())){
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    JPushInterface.setAlias(InputVertifyCodeActivity.this, data.getMemberId(), "ccptmember" + data.getMemberId());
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
            }

        });
    }
}
