/*
 * Runs a four-tab screen and the startup sequence that leads into it. Each tab button shows one of
 * four fragments in a shared container and hides the other three, but only for a logged-in user;
 * otherwise it calls login(null). On creation, getAppVersion asks the server for the latest
 * version and either opens an update dialog or moves straight on. From there, a logged-in user
 * gets a token refresh, and a logged-out user gets the home tab. A successful refresh saves the
 * token, shows the home tab, sets up JPush, starts a timer service and requests one location fix.
 * The city from that fix is passed to upLoginTimeTask.
 */
package com.evdavik.caocaoclient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.blankj.utilcode.util.ConvertUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.UpdateApkBean;
import com.evdavik.caocaoclient.constant.Constants;
import com.evdavik.caocaoclient.fragment.home.HomeFragment;
import com.evdavik.caocaoclient.fragment.mine.MineFragment;
import com.evdavik.caocaoclient.fragment.second.OrderFragment;
import com.evdavik.caocaoclient.fragment.three.CircleFragment;
import com.evdavik.caocaoclient.response.AppVersionResponse;
import com.evdavik.caocaoclient.response.GetAccessCodeResponse;
import com.evdavik.caocaoclient.service.AccessTokenTimeService;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.DataCleanManager;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

public class MainActivity extends BaseActivity {


    @BindView(R.id.home_iv)
    ImageView home_iv;
    @BindView(R.id.home_tv)
    TextView home_tv;
    @BindView(R.id.second_iv)
    ImageView second_iv;
    @BindView(R.id.second_tv)
    TextView second_tv;
    @BindView(R.id.three_iv)
    ImageView three_iv;
    @BindView(R.id.three_tv)
    TextView three_tv;
    @BindView(R.id.mine_iv)
    ImageView mine_iv;
    @BindView(R.id.mine_tv)
    TextView mine_tv;



    /**
     * Stays null until a token refresh succeeds and starts the service; onDestroy and the exit
     * path stop the service only when it has been set.
     */
    private Intent intent=null;
    /**
     * The four fragments are created once with the activity and then reused; tab switches show and
     * hide them instead of replacing them, so each keeps its state.
     */
    private HomeFragment homeFragment = new HomeFragment();
    private OrderFragment secondFragment = new OrderFragment();
    private CircleFragment threeFragment = new CircleFragment();
    private MineFragment mineFragment = new MineFragment();
    /**
     * Fetched when the activity is constructed; every tab transaction begins from this manager.
     */
    private FragmentManager manager = getSupportFragmentManager();

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Because it starts at
     * 0, the first press always shows the toast.
     */
    private long firstTime;
    /**
     * Holds the update dialog from the latest initUpdateDialog call; each of its buttons dismisses
     * it through this field.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        RegexUtils.setStatusBarTextColor(this);
        DataCleanManager.clearAllCache(this);

        GetIsTheFirstGiftBagTask();
        // Nothing is added to the container here. The container stays empty until the version
        // check, token refresh or a dialog button reaches initFragment, or the user taps a tab.
        getAppVersion();

    }

    /**
     * The single entry the startup flow uses to open the first tab; it only opens the home tab.
     */
    private void initFragment() {
        initHome();
    }

    /**
     * All four tab buttons share this handler, and each is gated on login status. When logged out,
     * the selected tab and its colours stay unchanged.
     */
    @OnClick({R.id.home_lv,R.id.mine_lv,R.id.second_lv,R.id.three_lv})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.home_lv://首页
                if (App.getInstance().getLoginStatus()){
                    initHome();
                }else {
                    login(null);
                }
                break;
            case R.id.mine_lv://我的
                if (App.getInstance().getLoginStatus()){
                    initmine() ;
                }else {
                    login(null);
                }
                break;
            case R.id.second_lv://订单
                if (App.getInstance().getLoginStatus()){
                    initSecond();
                }else {
                    login(null);
                }
                break;
            case R.id.three_lv://圈子
                if (App.getInstance().getLoginStatus()){
                    initThree();
                }else {
                    login(null);
                }
                break;
            default:
                break;
        }
    }

    private void initHome(){
        // Tab "1" puts the home views first, so they get the accent colour and the selected home
        // icon.
        initText("1",home_tv, home_iv,second_tv,second_iv,three_tv,three_iv,mine_tv, mine_iv);
        FragmentTransaction transaction = manager.beginTransaction();
        // An added fragment only needs to be shown while the other three are hidden.
        if (homeFragment.isAdded()) {              // 判断homeFragment是否添加过
            transaction.show(homeFragment).hide(secondFragment).hide(threeFragment).hide(mineFragment);
        } else {
            // 判断homeFragment是否隐藏
            if (homeFragment.isHidden()) {
                transaction.add(R.id.container, homeFragment).show(homeFragment).hide(secondFragment).hide(threeFragment).hide(mineFragment) ;
            } else {
                transaction.add(R.id.container, homeFragment).hide(secondFragment).hide(threeFragment).hide(mineFragment);// 添加homeFragment
            }
        }
        // commitAllowingStateLoss does not throw when the activity has already saved its state. A
        // switch made at that point may not be restored later.
        transaction.commitAllowingStateLoss();
    }
    private void initSecond(){
        // The views are passed with the selected tab first; initText relies on this order to pick
        // the icons.
        initText("2",second_tv, second_iv,home_tv,home_iv,three_tv,three_iv,mine_tv, mine_iv);
        FragmentTransaction transaction = manager.beginTransaction();
        if (secondFragment.isAdded()) {              // 判断secondFragment是否添加过
            transaction.show(secondFragment).hide(homeFragment).hide(threeFragment).hide(mineFragment);
        } else {
            // 判断secondFragment是否隐藏
            if (secondFragment.isHidden()) {
                transaction.add(R.id.container, secondFragment).show(secondFragment).hide(homeFragment).hide(threeFragment).hide(mineFragment) ;
            } else {
                transaction.add(R.id.container, secondFragment).hide(homeFragment).hide(threeFragment).hide(mineFragment) ;
            }
        }
        transaction.commitAllowingStateLoss();

    }
    private void initThree(){
        // Same show/hide scheme as the home tab, with the circle views passed first.
        initText("3",three_tv, three_iv,home_tv,home_iv,second_tv,second_iv,mine_tv, mine_iv);
        FragmentTransaction transaction = manager.beginTransaction();
        if (threeFragment.isAdded()) {              // 判断threeFragment是否添加过
            transaction.show(threeFragment).hide(secondFragment).hide(mineFragment).hide(homeFragment);
        } else {
            // 判断threeFragment是否隐藏
            if (threeFragment.isHidden()) {
                transaction.add(R.id.container, threeFragment).show(threeFragment).hide(secondFragment).hide(homeFragment).hide(mineFragment) ;
            } else {
                transaction.add(R.id.container, threeFragment).hide(secondFragment).hide(homeFragment).hide(mineFragment);// 添加threeFragment
            }
        }
        transaction.commitAllowingStateLoss();

    }
    private void initmine(){
        // Same scheme again, with the mine views passed first and the three others in home, order,
        // circle order.
        initText("4",mine_tv,mine_iv,home_tv,home_iv,second_tv,second_iv,three_tv,three_iv);
        FragmentTransaction transaction = manager.beginTransaction();
        if (mineFragment.isAdded()) {              // 判断mineFragment是否添加过
            transaction.show(mineFragment).hide(homeFragment).hide(threeFragment).hide(secondFragment);
        } else {
            // 判断mineFragment是否隐藏
            if (mineFragment.isHidden()) {
                transaction.add(R.id.container, mineFragment).show(mineFragment).hide(homeFragment).hide(secondFragment).hide(threeFragment);
            } else {
                transaction.add(R.id.container, mineFragment).hide(homeFragment).hide(secondFragment).hide(threeFragment);
            }
        }
        transaction.commitAllowingStateLoss();


    }
    /**
     * The first text/icon pair is always the selected tab: it gets the accent colour and the other
     * three get grey. The tab string picks the icon set, and the icons go to the remaining pairs
     * in the order the caller passed them. For example, tab "2" receives the home icon as its
     * second icon because initSecond passes home_iv second.
     */
    private void initText(String tab,TextView tab1Text,ImageView tab1Icon,TextView tab2Text,ImageView tab2Icon,TextView tab3Text,ImageView tab3Icon,TextView tab4Text,ImageView tab4Icon) {
        tab1Text.setTextColor(getResources().getColor(R.color.color_FD2266));
        tab2Text.setTextColor(getResources().getColor(R.color.color_999999));
        tab3Text.setTextColor(getResources().getColor(R.color.color_999999));
        tab4Text.setTextColor(getResources().getColor(R.color.color_999999));

        if (tab.equals("1")){
            tab1Icon.setImageResource(R.mipmap.shouye1);
            tab2Icon.setImageResource(R.mipmap.dingdan2);
            tab3Icon.setImageResource(R.mipmap.quanzi2);
            tab4Icon.setImageResource(R.mipmap.geren2);
        }else if (tab.equals("2")){
            // Tabs 2 to 4 reset Constants.isEnter to false; the home tab leaves it as it is.
            Constants.isEnter=false;
            tab1Icon.setImageResource(R.mipmap.dingdan1);
            tab2Icon.setImageResource(R.mipmap.shouye2);
            tab3Icon.setImageResource(R.mipmap.quanzi2);
            tab4Icon.setImageResource(R.mipmap.geren2);
        }else if (tab.equals("3")){
            Constants.isEnter=false;
            tab1Icon.setImageResource(R.mipmap.quanzi1);
            tab2Icon.setImageResource(R.mipmap.shouye2);
            tab3Icon.setImageResource(R.mipmap.dingdan2);
            tab4Icon.setImageResource(R.mipmap.geren2);
        }else if (tab.equals("4")){
            Constants.isEnter=false;
            tab1Icon.setImageResource(R.mipmap.geren1);
            tab2Icon.setImageResource(R.mipmap.shouye2);
            tab3Icon.setImageResource(R.mipmap.dingdan2);
            tab4Icon.setImageResource(R.mipmap.quanzi2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (intent!=null){
            stopService(intent);
        }

    }
    @Override
    public void onBackPressed() {

        // Two presses less than 2000 ms apart exit the app. Example: a press at 10000 ms shows the
        // toast and stores 10000; a press at 11500 ms gives 1500, which is below 2000, so the app
        // exits. A press at 12500 ms gives 2500 and shows the toast again.
        if ((System.currentTimeMillis() - firstTime) >= 2000) {
            showShortToast("再按一次退出程序");
            firstTime = System.currentTimeMillis();
        } else {
            // Before finishing, the stored timer number, code phone, SMS code and selected city
            // are set to empty strings and the flag is cleared.
            Constants.isEnter = false;
            App.getInstance().saveTimerNumber("");
            App.getInstance().saveGetCodePhone("");
            App.getInstance().saveSmsCode("");
            App.getInstance().saveSelectCity("");

            if (intent!=null){
                stopService(intent);
            }

            // finish() is called directly, not super.onBackPressed(), so exiting always closes
            // this activity.
            finish();
        }
    }


    /**
     * When offline, this only shows a toast, so no fragment is added from here. It sends the
     * stored refresh token along with fixed arguments and then acts only on the response.
     */
    public void getAcctokenTask() {
        if (NetWorkUtil.isConnected(this)){
            App.getInstance().rsApiWrapper.refreshToken(App.getInstance().getRefreshToken(),"6.0","2").subscribeWith(new BaseSubscriber<GetAccessCodeResponse>(MainActivity.this){

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(GetAccessCodeResponse getAccessCodeResponse) {
                    super._onNext(getAccessCodeResponse);
                    // Only code "0" counts as success. Any other code leaves the screen, token and
                    // service as they are.
                    if (getAccessCodeResponse.code.equals("0")){
                        App.getInstance().saveAccessToken(getAccessCodeResponse.getData().getAccessToken());
                        App.getInstance().saveAccessTokenTime(getAccessCodeResponse.getData().getAccessExpires());
                        // The home tab is shown right after the new token and expiry are saved, so
                        // later requests from the fragments can use them.
                        initFragment();

                        // Push is resumed when it was stopped, and the alias is tied to the
                        // member id.
                        if (JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.resumePush(getApplicationContext());
                        }
                        // The member id is parsed as an int to serve as the alias call's sequence
                        // number. The alias itself is a fixed prefix followed by the member id.
                        JPushInterface.setAlias(MainActivity.this,Integer.parseInt(App.getInstance().getMemberId()),"ccptmember"+App.getInstance().getMemberId());

                        // The intent is kept in a field so that onDestroy and the exit path can
                        // stop the same service.
                        intent=new Intent(MainActivity.this, AccessTokenTimeService.class);
                        // From Android O onward, a service started this way must go through
                        // startForegroundService, and the service must then call startForeground
                        // itself.
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                            startForegroundService(intent);
                        }else {
                            startService(intent);
                        }

                        // Location is requested only while the user is still logged in.
                        if (App.getInstance().getLoginStatus()){
                            initLocal();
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
                }
            });
        }else {
            showLongToast("网络错误,请检查网络");
        }
    }

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明mLocationClient对象
    public AMapLocationClient mLocationClient = null;
    /**
     * If GPS is off, an alert dialog is shown and no location is requested. The client is built
     * once with a listener and one-shot options; later calls just start it again with the same
     * settings.
     */
    public void initLocal(){
        boolean ifOpen = GPSSettingsUtil.checkGPSIsOpen(this);
        if (ifOpen) {
            //初始化定位
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(this);

                //设置定位回调监听
                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // An error code of 0 is the location library's success value. Failed fixes
                        // are dropped without any retry or message.
                        if (amapLocation != null) {
                            if (amapLocation.getErrorCode() == 0) {
                                //定位成功回调信息，设置相关消息
                                if (amapLocation != null) {
                                    // When the fix already carries a city, it goes straight to
                                    // upLoginTimeTask. Otherwise the coordinates are
                                    // reverse-geocoded to find one.
                                    if (!RegexUtils.isStringNullOrEmpty(amapLocation.getCity())){
                                        upLoginTimeTask(amapLocation.getCity());
                                    }else {
                                        LatLonPoint point = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                                        setCurrentLocationDetails(point);
                                    }
                                }

                            }
                        }
                    }
                });
                //初始化AMapLocationClientOption对象
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //获取单次一次定位
                mLocationOption.setOnceLocation(true);
                //返回最近3s内精度最高的一次可信的定位结果
                mLocationOption.setOnceLocationLatest(true);
                //返回地址信息
                mLocationOption.setNeedAddress(true);
                //给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();
            }else {
                //启动定位
                mLocationClient.startLocation();
            }
        } else {
            GPSSettingsUtil.ShowAlertDialog(this);
        }

    }
    /**
     * Replaced by a new search object on every call, so only the latest search is held here.
     */
    GeocodeSearch geocoderSearch;
    private void setCurrentLocationDetails(LatLonPoint point){
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Both failed searches and results with an empty city are ignored, so
                // upLoginTimeTask is only ever called with a non-empty city.
                if(rCode==AMapException.CODE_AMAP_SUCCESS){
                    if (!RegexUtils.isStringNullOrEmpty(regeocodeResult.getRegeocodeAddress().getCity())){
                        upLoginTimeTask(regeocodeResult.getRegeocodeAddress().getCity());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        // The point comes from the location client, so the query uses the AMAP coordinate type;
        // 1000f is the search radius around it.
        RegeocodeQuery query = new RegeocodeQuery(point, 1000f,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);


    }

    /**
     * Offline, after a failed request (or a non-"0" code), or after a successful response that
     * needs no update, the flow goes straight to the token refresh (logged in) or to the home tab
     * (logged out).
     */
    public void getAppVersion() {
        if (NetWorkUtil.isConnected(MainActivity.this)){
            App.getInstance().rsApiWrapper.getAppVersion("2","2").subscribeWith(new BaseSubscriber<AppVersionResponse>(this){

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(AppVersionResponse appVersionResponse) {
                    super._onNext(appVersionResponse);
                    // When the code is not "0" or the data is null, this callback itself calls
                    // nothing further, so neither the token refresh nor the home tab starts from
                    // here.
                    if (appVersionResponse.code.equals("0")&&appVersionResponse.getData()!=null){
                        // The condition is true whenever verNo is not null, which includes an
                        // empty string; only a null verNo skips the comparison.
                        if (!TextUtils.isEmpty(appVersionResponse.getData().getVersion().getVerNo())||appVersionResponse.getData().getVersion().getVerNo()!=null){
                            // Versions are compared part by part as numbers against the installed
                            // version name. A dialog is shown only when the server version is
                            // higher.
                            if (RegexUtils.compareVersion(appVersionResponse.getData().getVersion().getVerNo(), RegexUtils.getVersionName(MainActivity.this))>0){
                                initUpdateDialog(appVersionResponse);
                            }else {
                                if (App.getInstance().getLoginStatus()){
                                    getAcctokenTask();
                                }else {
                                    initFragment();
                                }

                            }
                        }else {
                            if (App.getInstance().getLoginStatus()){
                                getAcctokenTask();
                            }else {
                                initFragment();
                            }

                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request still continues the startup flow, just as an up-to-date
                    // version does.
                    super.onError(e);
                    if (App.getInstance().getLoginStatus()){
                        getAcctokenTask();
                    }else {
                        initFragment();
                    }
                }
            });

        }else {
            // Offline, the version check is skipped entirely and the flow continues at once.
            if (App.getInstance().getLoginStatus()){
                getAcctokenTask();
            }else {
                initFragment();
            }
        }
    }

    /**
     * Kept as a field because the update button's listener reads this view's text to decide
     * whether to download.
     */
    private TextView safety_management_dialog_up_tv;
    private TextView safety_management_dialog_cancle_up_tv;
    private TextView mine_information_setting_dialog_most_new_version_tv;
    private LinearLayout mine_information_setting_dialog_up_date_information_lv;
    /**
     * Shows an update dialog that cannot be cancelled by touch or the back key. Each button
     * decides what happens next: the close and cancel buttons continue with the token refresh or
     * the home tab, while "开始更新" starts the download and, unless the update is forced, continues
     * as well.
     */
    public void initUpdateDialog(AppVersionResponse appVersionResponse) {
        // A new dialog is built on every call and replaces the one held in mDialog.
        mDialog = new Dialog(MainActivity.this, R.style.mask_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.xi_tong_item_up_date_layout, null);
        int screenMargin = (int) getResources().getDimension(R.dimen.dp_26);
        // The dialog is as wide as the first value of getScreenMetrics minus the dp_26 margin; the
        // inner layout below is sized to the same width.
        mDialog.setContentView(contentView, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - screenMargin, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        LinearLayout mine_information_setting_dialog_login_out_lv = contentView.findViewById(R.id.mine_information_setting_dialog_login_out_lv);
        LinearLayout mine_information_setting_dialog_up_date_lv = contentView.findViewById(R.id.mine_information_setting_dialog_up_date_lv);
        LinearLayout mine_information_setting_dialog_lv = contentView.findViewById(R.id.mine_information_setting_dialog_lv);
        mine_information_setting_dialog_lv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] - screenMargin;
        // The height keeps a 480:333 ratio to the width. Multiplying before dividing avoids
        // truncating 480/333 to 1. Example: a width of 1000 px gives 480000/333 = 1441 px.
        mine_information_setting_dialog_lv.getLayoutParams().height = (RegexUtils.getScreenMetrics(this)[0] - screenMargin) * 480/333;
        // Of the layout's two sections, this dialog hides the logout section and shows the update
        // section.
        mine_information_setting_dialog_login_out_lv.setVisibility(View.GONE);
        mine_information_setting_dialog_up_date_lv.setVisibility(View.VISIBLE);
        safety_management_dialog_up_tv = contentView.findViewById(R.id.safety_management_dialog_up_tv);
        ImageView safety_management_dialog_close_iv = contentView.findViewById(R.id.safety_management_dialog_close_iv);
        TextView mine_information_setting_dialog_current_version_tv = contentView.findViewById(R.id.mine_information_setting_dialog_current_version_tv);
        safety_management_dialog_cancle_up_tv = contentView.findViewById(R.id.safety_management_dialog_cancle_up_tv);
        mine_information_setting_dialog_most_new_version_tv = contentView.findViewById(R.id.mine_information_setting_dialog_most_new_version_tv);
        mine_information_setting_dialog_up_date_information_lv=contentView.findViewById(R.id.mine_information_setting_dialog_up_date_information_lv) ;
        //isQiang 0 非强制升级  1强制升级
        if (TextUtils.isEmpty(appVersionResponse.getData().getVersion().getVerNo())&& appVersionResponse.getData().getVersion().getVerNo()==null) {
            safety_management_dialog_cancle_up_tv.setVisibility(View.GONE);
            safety_management_dialog_close_iv.setVisibility(View.VISIBLE);
            safety_management_dialog_up_tv.setText("已是最新版本");
        } else {
            mine_information_setting_dialog_most_new_version_tv.setText(appVersionResponse.getData().getVersion().getVerNo());

            if (RegexUtils.compareVersion(appVersionResponse.getData().getVersion().getVerNo(), RegexUtils.getVersionName(MainActivity.this))>0){
                // Any isQiang other than 0 hides both the cancel and close controls, leaving the
                // update button as the only way out of the dialog.
                if (appVersionResponse.getData().getVersion().getIsQiang() == 0) {
                    safety_management_dialog_cancle_up_tv.setVisibility(View.VISIBLE);
                    safety_management_dialog_close_iv.setVisibility(View.VISIBLE);
                } else {
                    safety_management_dialog_cancle_up_tv.setVisibility(View.GONE);
                    safety_management_dialog_close_iv.setVisibility(View.GONE);
                }
                safety_management_dialog_up_tv.setText("开始更新");
            }else {
                safety_management_dialog_cancle_up_tv.setVisibility(View.GONE);
                safety_management_dialog_close_iv.setVisibility(View.VISIBLE);
                safety_management_dialog_up_tv.setText("已是最新版本");
            }
        }
        // Taken whenever the remark is not null. Each line of the remark, split on "\n", becomes
        // its own grey row with a dp_10 bottom margin; for example, "a\nb" gives two rows.
        if (!TextUtils.isEmpty(appVersionResponse.getData().getVersion().getRemark())|| appVersionResponse.getData().getVersion().getRemark()!=null){
            String[] remark = appVersionResponse.getData().getVersion().getRemark().split("\n");

            for (int i=0;i<remark.length;i++){
                TextView textView=new TextView(MainActivity.this);
                textView.setTextColor(getResources().getColor(R.color.color_666666));
                // setTextSize(float) reads its value as sp, so the sp_10 dimension, which resolves
                // to pixels, is converted back to sp.
                textView.setTextSize(ConvertUtils.px2sp(getResources().getDimension(R.dimen.sp_10)));
                textView.setText(remark[i]);

                int bottomNumber = (int) getResources().getDimension(R.dimen.dp_10);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(0,0,0,bottomNumber);
                textView.setLayoutParams(linearLayoutParams);

                mine_information_setting_dialog_up_date_information_lv.addView(textView);

            }
        }

        mine_information_setting_dialog_current_version_tv.setVisibility(View.VISIBLE);
        mine_information_setting_dialog_current_version_tv.setText("当前版本: v"+ RegexUtils.getVersionName(this));
        safety_management_dialog_up_tv.setTextColor(getResources().getColor(R.color.color_333333));

        // Closing continues the startup flow first and then dismisses the dialog.
        safety_management_dialog_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().getLoginStatus()){
                    getAcctokenTask();
                }else {
                    initFragment();
                }

                mDialog.dismiss();
            }
        });
        safety_management_dialog_up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text tells the two modes apart. With "已是最新版本", no download starts and
                // only the continuation below runs.
                if (safety_management_dialog_up_tv.getText().toString().trim().equals("开始更新")) {
                    //isQiang 0 非强制升级  1强制升级
                    String update_force="";
                    String update_content="";
                    // isQiang 0 maps to "false" and 1 maps to "true". Any other value leaves
                    // update_force as an empty string.
                    if (appVersionResponse.getData().getVersion().getIsQiang()==0){
                        update_force="false";
                    }else if (appVersionResponse.getData().getVersion().getIsQiang()==1){
                        update_force="true";
                    }
                    // Unlike the display check above, this one needs a remark that is both
                    // non-null and non-empty. Its lines are joined with a trailing comma after
                    // each one, so "a\nb" becomes "a,b,".
                    if (!TextUtils.isEmpty(appVersionResponse.getData().getVersion().getRemark())&& appVersionResponse.getData().getVersion().getRemark()!=null){
                        String[] remark = appVersionResponse.getData().getVersion().getRemark().split("\n");
                        if (remark.length>0){
                            for (int i=0;i<remark.length;i++){
                                update_content+=remark[i]+",";
                            }
                        }else {
                            update_content+=appVersionResponse.getData().getVersion().getRemark()+",";
                        }

                    }

                    // A download starts when there are a URL and a version number; the remark
                    // text may be empty.
                    if (!TextUtils.isEmpty(appVersionResponse.getData().getVersion().getVerUrl())&&appVersionResponse.getData().getVersion().getVerUrl()!=null){
                        if (!TextUtils.isEmpty(appVersionResponse.getData().getVersion().getVerNo())&&appVersionResponse.getData().getVersion().getVerNo()!=null){
                            // The version number fills both the second and third arguments. The
                            // ternary removes the last comma ("a,b," becomes "a,b") and avoids
                            // calling substring(0, -1) on an empty string.
                            UpdateApkBean updateApkBean=new UpdateApkBean(appVersionResponse.getData().getVersion().getVerUrl(),appVersionResponse.getData().getVersion().getVerNo(),appVersionResponse.getData().getVersion().getVerNo(),update_force,update_content.isEmpty() ? update_content : update_content.substring(0,update_content.length()-1));
                            updateApk(updateApkBean);
                        }

                    }
                }

                // A forced update leaves the screen when its download ends; any other goes on to
                // the token refresh or the home tab.
                if (appVersionResponse.getData().getVersion().getIsQiang()==0){
                    if (App.getInstance().getLoginStatus()){
                        getAcctokenTask();
                    }else {
                        initFragment();
                    }
                }
                // The dialog is dismissed in every case, forced update included.
                mDialog.dismiss();
            }
        });
        // Cancelling goes on the same way as closing: token refresh when logged in, home tab
        // otherwise.
        safety_management_dialog_cancle_up_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().getLoginStatus()){
                    getAcctokenTask();
                }else {
                    initFragment();
                }
                mDialog.dismiss();
            }
        });
        // The dialog is shown last, after its rows and listeners are in place.
        mDialog.show();

    }



}
