/*
 * Shows a page of tiles that launch WeChat mini-programs, each enabled per district. Each onResume
 * starts a one-shot AMap location. A success goes to reverse geocoding, which stores the district
 * code in `adCode` and then fetches the link list into `links`. A tile click maps to a 1-based
 * position in that list and launches only when both values are set, the entry lists the district,
 * and it has an id and a path. onCreateView also sizes the images in proportion to the screen
 * metric.
 */
package com.evdavik.caocaoclient.fragment.three;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.blankj.utilcode.util.ToastUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.circle.ShowCircleActivity;
import com.evdavik.caocaoclient.activity.order.YouHuiQuanUseActivity;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.response.LinkResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

public class CircleFragment extends BaseFragment {
    @BindView(R.id.three_fragment_middle_left_iv)
    ImageView three_fragment_middle_left_iv;
    @BindView(R.id.three_fragment_middle_right_iv)
    ImageView three_fragment_middle_right_iv;
    @BindView(R.id.three_fragment_top_iv)
    ImageView three_fragment_top_iv;
    @BindView(R.id.three_fragment_bottom_iv)
    ImageView three_fragment_bottom_iv;
    @BindView(R.id.three_fragment_rv)
    RelativeLayout three_fragment_rv;
    private GeocodeSearch geocoderSearch;
    private LinkResponse links = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        ButterKnife.bind(this, view);
        RegexUtils.setStatusBar(R.color.white, getMyActivity());
        RegexUtils.setStatusBarTextColor(getMyActivity());
        three_fragment_rv.setLayoutParams(RegexUtils.getStateBarHeight(getMyActivity(), 0));
        // Heights scale with the first value returned by getScreenMetrics. Example: 1080 gives
        // 1080*140/344 = 439 for the top image.
        three_fragment_top_iv.getLayoutParams().height = RegexUtils.getScreenMetrics(getContext())[0] * 140 / 344;
        // Both middle images take half the metric scaled by 127/169, with integer division at each
        // step. Example: 1080 gives 540*127/169 = 405.
        three_fragment_middle_right_iv.getLayoutParams().height = RegexUtils.getScreenMetrics(getContext())[0] / 2 * 127 / 169;
        three_fragment_middle_left_iv.getLayoutParams().height = RegexUtils.getScreenMetrics(getContext())[0] / 2 * 127 / 169;
        // Example: 1080 gives 1080*107/344 = 335, truncated.
        three_fragment_bottom_iv.getLayoutParams().height = RegexUtils.getScreenMetrics(getContext())[0] * 107 / 344;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume asks for a fresh location, so `adCode` and `links` can be refreshed each
        // time.
        initLocal();
    }


    /**
     * Created once by initLocal and reused. It is destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    public void initLocal() {
        // With GPS off, only a settings dialog is shown and no location is requested.
        boolean isOpen = GPSSettingsUtil.checkGPSIsOpen(getMyActivity());
        if (isOpen) {
            // The first call builds and configures the client. Later calls only restart it with
            // the same options.
            if (null == mLocationClient) {
                mLocationClient = new AMapLocationClient(getMyActivity());
                //设置定位回调监听
                mLocationClient.setLocationListener(mAMapLocationListener);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                //设置定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //只定位一次
                mLocationOption.setOnceLocation(true);
                mLocationOption.setOnceLocationLatest(true);
                //返回地址信息
                mLocationOption.setNeedAddress(true);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            } else {
                mLocationClient.startLocation();
            }
        } else {
            GPSSettingsUtil.ShowAlertDialog(getMyActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            // Releases the location client only if one was ever created.
            mLocationClient.onDestroy();
        }
    }

    /**
     * Stays empty until reverse geocoding succeeds; initWeiXin ignores clicks until then.
     */
    String adCode = "";
    /**
     * Only error code 0 continues to reverse geocoding. The other codes show a toast, and a null
     * location is ignored.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (amapLocation.getErrorCode() == 0) {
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

    private void setCurrentLocationDetails(LatLonPoint currentLocation) {
        // A new GeocodeSearch is built for each location fix, with the shared listener attached.
        geocoderSearch = new GeocodeSearch(getMyActivity());
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        // Looks up the address within a 1000-meter radius, with the point given in AMap
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(currentLocation, 1000,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // On success `adCode` is overwritten even when the code is empty. The link list is
            // fetched only for a non-empty code.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                String areaCode = result.getRegeocodeAddress().getAdCode();
                adCode = areaCode;
                if (!RegexUtils.isStringNullOrEmpty(areaCode)) {
                    getLinkListTask();
                }
            }
        }
    };


    /**
     * The top row maps to positions 1 to 5, the bottom row to 6 to 10, the left image to 11 and
     * the right image to 12.
     */
    @OnClick({R.id.three_fragment_middle_top_one, R.id.three_fragment_middle_top_two, R.id.three_fragment_middle_top_three, R.id.three_fragment_middle_top_four, R.id.three_fragment_middle_top_five, R.id.three_fragment_middle_bottom_one, R.id.three_fragment_middle_bottom_two, R.id.three_fragment_middle_bottom_three, R.id.three_fragment_middle_bottom_four, R.id.three_fragment_middle_bottom_five, R.id.three_fragment_middle_left_iv, R.id.three_fragment_middle_right_iv, R.id.three_fragment_bottom_iv, R.id.three_fragment_top_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.three_fragment_middle_top_one:
                initWeiXin(1);
                break;
            case R.id.three_fragment_middle_top_two:
                initWeiXin(2);
                break;
            case R.id.three_fragment_middle_top_three:
                initWeiXin(3);
                break;
            case R.id.three_fragment_middle_top_four:
                initWeiXin(4);
                break;
            case R.id.three_fragment_middle_top_five:
                initWeiXin(5);
                break;
            case R.id.three_fragment_middle_bottom_one:
                initWeiXin(6);
                break;
            case R.id.three_fragment_middle_bottom_two:
                initWeiXin(7);
                break;
            case R.id.three_fragment_middle_bottom_three:
                initWeiXin(8);
                break;
            case R.id.three_fragment_middle_bottom_four:
                initWeiXin(9);
                break;
            case R.id.three_fragment_middle_bottom_five:
                initWeiXin(10);
                break;
            case R.id.three_fragment_middle_left_iv:
                initWeiXin(11);
                break;
            case R.id.three_fragment_middle_right_iv:
                initWeiXin(12);
                break;
        }
    }

    /**
     * Opens ShowCircleActivity with the given value as the "number" extra.
     */
    public void setIntent(String number) {
        Intent intent = new Intent(getMyActivity(), ShowCircleActivity.class);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    /**
     * Opens YouHuiQuanUseActivity with the title and URL as extras.
     */
    public void setWebView(String title, String url) {
        Intent intent = new Intent(getMyActivity(), YouHuiQuanUseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void getLinkListTask() {
        // `links` is replaced only on code "0". A failed or rejected request leaves the previous
        // value, which is null before the first success.
        App.getInstance().rsApiWrapper.getLinks("https://www.links-service.example/api/login/getlinks")
                .subscribeWith(new BaseSubscriber<LinkResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(LinkResponse linkResponse) {
                        super._onNext(linkResponse);
                        if (linkResponse.code.equals("0")) {
                            links = linkResponse;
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
     * Does nothing, without any message, until both the district code and the link list are
     * present. Position 1 reads entry 0.
     */
    private void initWeiXin(int position) {
        if (!RegexUtils.isStringNullOrEmpty(adCode) && null != links) {
            LinkResponse.DataBean dataBean = links.getData().get(position - 1);
            // An entry opens only where its adcodes contain the current district code; otherwise a
            // toast is shown.
            if (dataBean.getAdcodes().contains(adCode)) {
                if (!RegexUtils.isStringNullOrEmpty(dataBean.getOriginalId()) && !RegexUtils.isStringNullOrEmpty(dataBean.getLinkUrl())) {
                    // Checks that the WeChat package is installed before building a request.
                    // Otherwise the user is asked to install it.
                    if (RegexUtils.isAvailable(getMyActivity(), "com.tencent.mm")) {
                        // The request names the mini-program by the entry's original id and opens
                        // the entry's link path in its release version.
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = dataBean.getOriginalId(); // 小程序原始id
                        req.path = dataBean.getLinkUrl();                  //拉起小程序页面的路径
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
                        api.sendReq(req);
                    } else {
                        ToastUtils.showShort("请先安装微信");
                    }
                } else {
                    ToastUtils.showShort("暂未开放，敬请期待");
                }
            } else {
                ToastUtils.showShort("该地区暂未开放，敬请期待");
            }
        }
    }
}
