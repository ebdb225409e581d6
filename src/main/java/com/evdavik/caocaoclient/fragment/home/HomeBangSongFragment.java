/*
 * Runs a delivery home tab. On each resume it gets a one-shot AMap location fix and uses it to
 * load the member's saved addresses and the nearby rider count. It fills the sender and receiver
 * rows from those addresses or from the fix. Picks come back from GoodsAddressActivity results, a
 * saved-address popup list, or getAddress; once all four row texts are filled, the goods screen
 * opens with faSid and shouSid and the receiver row resets. The modify flag decides whether a list
 * reply may overwrite the sender row. Other tiles launch WeChat mini programs, either by a fixed
 * id or through a link list filtered by area code.
 */
package com.evdavik.caocaoclient.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.circle.ShowCircleActivity;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.message.MessageNotifyActivity;
import com.evdavik.caocaoclient.activity.shipin.douyin.SecondDouYinActivity;
import com.evdavik.caocaoclient.adapter.HomeChangYongDiZhiAdapter;
import com.evdavik.caocaoclient.base.BaseFragment;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.GetAddressListBean;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.constant.Constants;
import com.evdavik.caocaoclient.response.GetAddressListResponse;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.LinkResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.GPSSettingsUtil;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.PopWindowUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.evdavik.caocaoclient.utils.StringUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row state lives only in the four TextViews and the two sid strings. Every network reply writes
 * straight into those views on the callback that BaseSubscriber delivers.
 */
public class HomeBangSongFragment extends BaseFragment {
    @BindView(R.id.home_bang_mai_banner_iv)
    ImageView home_bang_mai_banner_iv;
    @BindView(R.id.home_bang_mai_shou_jian_address_tv)
    TextView home_bang_mai_shou_jian_address_tv;   //收件地址
    @BindView(R.id.home_bang_mai_fa_jian_address_tv)
    TextView home_bang_mai_fa_jian_address_tv;   //寄件地址
    @BindView(R.id.home_bang_mai_fa_jian_people_tv)
    TextView home_bang_mai_fa_jian_people_tv;   //发件人信息
    @BindView(R.id.home_bang_mai_shou_jian_people_tv)
    TextView home_bang_mai_shou_jian_people_tv;   //收件人信息
    @BindView(R.id.home_bang_mai_xin_xuan_iv)
    ImageView home_bang_mai_xin_xuan_iv;
    @BindView(R.id.home_bang_song_near_by_staff_tv)
    TextView home_bang_song_near_by_staff_tv;   //附近人数统计
    /**
     * Created in initAdapter each time the saved-address popup is built, and null before that.
     * getAddressList checks for null before calling notifyDataSetChanged.
     */
    private HomeChangYongDiZhiAdapter adapter;
    private StartAddressBean addressBean = null;
    /**
     * Wraps pop_view. initDialog shows it for the "already" flags, and the close icon and list
     * picks dismiss it.
     */
    public PopWindowUtils popWindowUtils;
    //mLocationClient为定位对象，mLocationOption为定位参数
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Replaced by a fresh GeocodeSearch on each setCurrentLocationDetails call. Its reply goes to
     * geocodeSearchListener.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Backing list for the saved-address popup, rebuilt by getAddressList. Entries from the lsbrl
     * list come first and the local list follows, so popup positions index into it in that order.
     */
    private ArrayList<GetAddressListBean> datas = new ArrayList<>();
    /**
     * Inflated once in onCreateView. setButtonListeners looks up the popup's close icon, title and
     * list views inside it.
     */
    public View pop_view;
    /**
     * Sid of the chosen sender address, kept as text. It is sent to getAddress and passed as the
     * "fa" extra to the goods screen.
     */
    private String faSid = "";
    /**
     * Sid of the chosen receiver address. It is cleared to "" each time the goods screen opens, so
     * every order starts with no receiver.
     */
    private String shouSid = "";
    /**
     * Set to "true" by any popup list pick and not reset anywhere in this class. After the first
     * pick, the close check depends only on the sender row text.
     */
    String isClose = "";
    /**
     * While true, a getAddressList reply may rewrite the sender row from the saved lists. It is
     * set false before the popup opens and after a return from the address editor, and true again
     * after the goods screen opens.
     */
    private Boolean modify = true;
    /**
     * Last successful address list reply. The receiver tile does nothing while this is null, that
     * is, before the first list loads after login.
     */
    private GetAddressListResponse addressListResponse = null;
    /**
     * Last successful location fix. It stays null until the first fix with error code 0, so the
     * location-based steps are skipped until then.
     */
    private AMapLocation mapLocation = null;
    /**
     * Both popup list views are assigned in setButtonListeners. getAddressList switches their
     * visibility only once they are non-null.
     */
    private ListView home_chang_you_di_zhi_lv = null;
    private LinearLayout chang_you_di_zhi_no_lv = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to this inflated view, so all the row and image
        // fields are usable only after this point.
        View view = inflater.inflate(R.layout.fragment_home_bang_mai, container, false);
        ButterKnife.bind(this, view);
        // The popup content is inflated without a parent and handed to PopWindowUtils, so the same
        // view object is reused each time the popup shows.
        pop_view = LayoutInflater.from(getMyActivity()).inflate(R.layout.order_message, null);
        popWindowUtils = new PopWindowUtils(getMyActivity(), "", pop_view);
        // The isRegistered guard keeps a second onCreateView from throwing on a double
        // registration. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first width entry of getScreenMetrics, minus 64 px converted to dp, is scaled to a
        // 93:344 height ratio, e.g. (360 - 21) * 93 / 344 = 91 with integer division. The second
        // image uses 106:344.
        home_bang_mai_banner_iv.getLayoutParams().height =
                (RegexUtils.getScreenMetrics(getMyActivity())[0] - ConvertUtils.px2dp(64)) * 93 / 344;
        home_bang_mai_xin_xuan_iv.getLayoutParams().height =
                (RegexUtils.getScreenMetrics(getMyActivity())[0] - ConvertUtils.px2dp(64)) * 106 / 344;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After layout, the banner height is recomputed from its real measured width. For example,
        // a width of 688 gives 688 * 93 / 344 = 186. The listener removes itself on its first
        // call, so each resume adjusts the height once.
        ViewTreeObserver observer = home_bang_mai_banner_iv.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (observer.isAlive()) {
                    observer.removeGlobalOnLayoutListener(this);
                    int width = home_bang_mai_banner_iv.getMeasuredWidth();
                    home_bang_mai_banner_iv.getLayoutParams().height = (width * 93 / 344);
                }
            }
        });
        // Each resume asks for a new one-shot location fix, and every fix reloads the address list
        // and the rider count.
        initLocal();
    }

    @OnClick({R.id.home_bang_mai_shou_jian_lv, R.id.home_bang_mai_fa_jian_lv, R.id.home_bang_mai_xin_xuan_iv,
            R.id.home_bang_song_dai_jia_lv, R.id.home_bang_mai_shou_jian_chang_tv, R.id.home_bang_mai_fa_jian_chang_tv,
            R.id.home_bang_mai_message_rv, R.id.home_bang_mai_jiang_li_rv,
            R.id.home_bang_huo_tian_qi_lv, R.id.home_bang_huo_wu_lv,
            R.id.home_bang_huo_mo_jin_lv, R.id.home_bang_huo_huo_che_lv})
    public void OnClick(View view) {
        // Tiles for trains, parcels, weather and drivers go to initIntentMiniProgram with a type
        // key. The location tile reverse-geocodes the current fix. The address tiles and popup
        // arrows handle row filling.
        switch (view.getId()) {
            case R.id.home_bang_huo_huo_che_lv:
                initIntentMiniProgram("huo_che");
                break;
            case R.id.home_bang_huo_wu_lv:  //微信小程序打开快递
                initIntentMiniProgram("kuai_di");
                break;
            case R.id.home_bang_huo_tian_qi_lv:  //微信小程序打开天气
                initIntentMiniProgram("tian_qi");
                break;
            case R.id.home_bang_huo_mo_jin_lv:     //魔金
                SecondDouYinActivity.start(getMyActivity(), 0);
                break;
            case R.id.home_bang_mai_shou_jian_lv:   //送件
                // The receiver editor opens only after a list reply has arrived and its local list
                // has at least one entry; otherwise a toast asks for sender details first. A null
                // response does nothing at all.
                if (addressListResponse != null) {
                    if (addressListResponse.getData().getList().size() == 0) {
                        ToastUtils.showLong("请完善发件信息");
                        break;
                    }
                    // isEnter true makes the next location fix set modify false, so returning from
                    // the editor cannot overwrite the sender row with a saved default.
                    Constants.isEnter = true;
                    // Request code 123 is matched in onActivityResult. The "flag" extra comes back
                    // to say which row the result belongs to.
                    startActivityForResult(new Intent(getMyActivity(), GoodsAddressActivity.class).
                            putExtra("flag", "shou").putExtra("sid", shouSid), 123);
                }
                break;
            case R.id.home_bang_mai_fa_jian_lv:    //发件
                Constants.isEnter = true;
                startActivityForResult(new Intent(getMyActivity(), GoodsAddressActivity.class).
                        putExtra("flag", "fa").putExtra("sid", faSid), 123);
                break;
            case R.id.home_bang_mai_xin_xuan_iv: //信选地址
                // Without a fix there is no point to geocode, so the tap is ignored.
                if (mapLocation != null) {
                    LatLonPoint latLonPoint = new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude());
                    setCurrentLocationDetails(latLonPoint);
                }
                break;
            case R.id.home_bang_song_dai_jia_lv: //找代驾
                initIntentMiniProgram("qi_che");
                break;
            case R.id.home_bang_mai_shou_jian_chang_tv:   //收件常用地址下拉框
                // Logged-out users get no popup. modify is set false first so that a list reload
                // started by the popup leaves the current sender row alone.
                if (App.getInstance().getLoginStatus()) {
                    modify = false;
                    initDialog("already_shou");
                }
                break;
            case R.id.home_bang_mai_fa_jian_chang_tv:      //发件常用地址下拉框
                if (App.getInstance().getLoginStatus()) {
                    modify = false;
                    initDialog("already_fa");
                }
                break;
            case R.id.home_bang_mai_message_rv:   //底部消息中心
                // isEnter false lets the next location fix restore the default sender row.
                Constants.isEnter = false;
                startActivity(new Intent(getMyActivity(), MessageNotifyActivity.class));
                break;
            case R.id.home_bang_mai_jiang_li_rv:
                initgetRecommendPage();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 123 are used. The "flag" extra picks the sid field
        // to update, and getAddress then loads that address and fills the matching row.
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            if (data.getStringExtra("flag").equals("fa")) {
                faSid = data.getStringExtra("address");
                getAddress("fa");
            } else if (data.getStringExtra("flag").equals("shou")) {
                shouSid = data.getStringExtra("address");
                getAddress("shou");
            }
        }
    }

    /**
     * 获取常用地址列表
     */
    public void getAddressList() {
        // Clearing first means datas holds only the newest reply. When the network is down, the
        // list stays empty and only a toast is shown.
        datas.clear();
        if (NetWorkUtil.isConnected(getMyActivity())) {
            App.getInstance().rsApiWrapper.getAddressList(App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<GetAddressListResponse>(getMyActivity()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAddressListResponse response) {
                            super._onNext(response);
                            // Any code other than "0" leaves the rows, datas and
                            // addressListResponse unchanged.
                            if (response.code.equals("0")) {
                                addressListResponse = response;
                                List<GetAddressListResponse.DataBean.LsbrlListBean> lsbrlList =
                                        response.getData().getLsbrlList();
                                if (lsbrlList.size() > 0) {
                                    for (int y = 0; y < lsbrlList.size(); y++) {
                                        // The sender row is filled from this lsbrl entry only when
                                        // a stored sender address id exists, is not "0", and
                                        // equals the entry's sid, and only while modify is true.
                                        // Every entry is still added to datas.
                                        if (!TextUtils.isEmpty(App.getInstance().getFaAddressId()) &&
                                                !App.getInstance().getFaAddressId().equals("0") &&
                                                String.valueOf(lsbrlList.get(y).getSid()).equals(App.getInstance().getFaAddressId())) {
                                            if (modify) {
                                                home_bang_mai_fa_jian_people_tv.setVisibility(View.VISIBLE);
                                                faSid = String.valueOf(lsbrlList.get(y).getSid());
                                                home_bang_mai_fa_jian_address_tv.setText(lsbrlList.get(y).getAddraoi() + lsbrlList.get(y).getAddrHouse());
                                                home_bang_mai_fa_jian_people_tv.setText(lsbrlList.get(y).getNameX() + " " + lsbrlList.get(y).getMobile());
                                            }
                                        }
                                        GetAddressListBean bean = new GetAddressListBean(
                                                lsbrlList.get(y).getSid(),
                                                lsbrlList.get(y).getAddrLabel(),
                                                lsbrlList.get(y).getSex(),
                                                lsbrlList.get(y).getSexText(),
                                                lsbrlList.get(y).getNameX(),
                                                lsbrlList.get(y).getMobile(),
                                                lsbrlList.get(y).getAddr(),
                                                lsbrlList.get(y).getDistrictCode(),
                                                lsbrlList.get(y).getTownShip(),
                                                lsbrlList.get(y).getAddraoi(),
                                                lsbrlList.get(y).getAddrHouse(),
                                                lsbrlList.get(y).getLon(),
                                                lsbrlList.get(y).getLat());
                                        datas.add(bean);
                                    }
                                }
                                // The local list is processed after lsbrl. When it is non-empty
                                // and no sender id is stored (empty or "0"), the sender row is
                                // filled from index 0 on every pass; otherwise only the entry
                                // whose sid matches the stored id fills it.
                                List<GetAddressListResponse.DataBean.ListBean> localList =
                                        response.getData().getList();
                                if (localList.size() > 0) {
                                    for (int x = 0; x < localList.size(); x++) {
                                        if (TextUtils.isEmpty(App.getInstance().getFaAddressId()) ||
                                                App.getInstance().getFaAddressId().equals("0")) {
                                            if (modify) {
                                                home_bang_mai_fa_jian_people_tv.setVisibility(View.VISIBLE);
                                                faSid = String.valueOf(localList.get(0).getSid());
                                                home_bang_mai_fa_jian_address_tv.setText(localList.get(0).getAddraoi() + localList.get(0).getAddrHouse());
                                                home_bang_mai_fa_jian_people_tv.setText(localList.get(0).getNameX() + " " + localList.get(0).getMobile());
                                            }
                                        } else {
                                            if (String.valueOf(localList.get(x).getSid()).equals(App.getInstance().getFaAddressId())) {
                                                if (modify) {
                                                    home_bang_mai_fa_jian_people_tv.setVisibility(View.VISIBLE);
                                                    faSid = String.valueOf(localList.get(x).getSid());
                                                    home_bang_mai_fa_jian_address_tv.setText(localList.get(x).getAddraoi() + localList.get(x).getAddrHouse());
                                                    home_bang_mai_fa_jian_people_tv.setText(localList.get(x).getNameX() + " " + localList.get(x).getMobile());
                                                }
                                            }
                                        }
                                        GetAddressListBean bean = new GetAddressListBean(
                                                localList.get(x).getSid(),
                                                localList.get(x).getAddrLabel(),
                                                localList.get(x).getSex(),
                                                localList.get(x).getSexText(),
                                                localList.get(x).getNameX(),
                                                localList.get(x).getMobile(),
                                                localList.get(x).getAddr(),
                                                localList.get(x).getDistrictCode(),
                                                localList.get(x).getTownShip(),
                                                localList.get(x).getAddraoi(),
                                                localList.get(x).getAddrHouse(),
                                                localList.get(x).getLon(),
                                                localList.get(x).getLat());
                                        datas.add(bean);
                                    }
                                } else if (localList.size() == 0){
                                    //初始化发件
                                    if(mapLocation != null) {
                                        if (!TextUtils.isEmpty(mapLocation.getAoiName()))
                                            home_bang_mai_fa_jian_address_tv.setText(mapLocation.getAoiName());
                                        else if (!TextUtils.isEmpty(String.valueOf(mapLocation.getLatitude())) &&
                                                !TextUtils.isEmpty(String.valueOf(mapLocation.getLongitude()))){
                                            //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
                                            LatLonPoint latLonPoint = new LatLonPoint(mapLocation.getLatitude(), mapLocation.getLongitude());
                                            GeocodeSearch mGeocodeSearch = new GeocodeSearch(getMyActivity());
                                            mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                                                @Override
                                                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                                    // A failed reverse geocode or one without a nearby
                                                    // POI leaves the sender row as it is.
                                                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result.getRegeocodeAddress().getPois().isEmpty()) return;
                                                    home_bang_mai_fa_jian_address_tv.setText(result.getRegeocodeAddress().getPois().get(0).getTitle());
                                                }

                                                @Override
                                                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                                                }
                                            });
                                            // The query asks for places within 1000 metres of the
                                            // fix, in AMap coordinates. The answer arrives
                                            // asynchronously in onRegeocodeSearched.
                                            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
                                            mGeocodeSearch.getFromLocationAsyn(query);
                                        }
                                    }
                                    home_bang_mai_fa_jian_people_tv.setVisibility(View.VISIBLE);
                                    home_bang_mai_fa_jian_people_tv.setText(App.getInstance().getName()+" "+App.getInstance().getMobile());
                                }
                                // Exactly three entries count as empty when each one lacks either
                                // its AOI or its house text; then the placeholder shows instead of
                                // the list. Any other count, zero included, shows the list.
                                if (chang_you_di_zhi_no_lv != null && home_chang_you_di_zhi_lv != null) {
                                    if (datas.size() == 3) {
                                        if ((RegexUtils.isStringNullOrEmpty(datas.get(0).getAddraoi()) || RegexUtils.isStringNullOrEmpty(datas.get(0).getAddrHouse())) &&
                                                (RegexUtils.isStringNullOrEmpty(datas.get(1).getAddraoi()) || RegexUtils.isStringNullOrEmpty(datas.get(1).getAddrHouse())) &&
                                                (RegexUtils.isStringNullOrEmpty(datas.get(2).getAddraoi()) || RegexUtils.isStringNullOrEmpty(datas.get(2).getAddrHouse()))) {
                                            chang_you_di_zhi_no_lv.setVisibility(View.VISIBLE);
                                            home_chang_you_di_zhi_lv.setVisibility(View.GONE);
                                        } else {
                                            chang_you_di_zhi_no_lv.setVisibility(View.GONE);
                                            home_chang_you_di_zhi_lv.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        chang_you_di_zhi_no_lv.setVisibility(View.GONE);
                                        home_chang_you_di_zhi_lv.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The adapter wraps datas, so this refresh is what makes the
                                // rebuilt entries appear in an open popup.
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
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
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * 获取单条地址信息
     */
    public void getAddress(final String flag) {
        // Only "fa" and "shou" pick a sid. Any other flag requests an empty sid, and its success
        // branch fills no row.
        String sid = "";
        if (flag.equals("fa")) {
            sid = faSid;
        } else if (flag.equals("shou")) {
            sid = shouSid;
        }
        App.getInstance().rsApiWrapper.getAddress(App.getInstance().getAccessToken(),
                sid)
                .subscribeWith(new BaseSubscriber<GetAddressResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetAddressResponse response) {
                        super._onNext(response);
                        // After the row is filled, initDialog("shang_pin") checks all four rows
                        // and may go straight to the goods screen.
                        if (response.code.equals("0")) {
                            //设置地址
                            if (flag.equals("fa")) {
                                home_bang_mai_fa_jian_people_tv.setVisibility(View.VISIBLE);
                                home_bang_mai_fa_jian_people_tv.setText(response.getData().getName() + " " + response.getData().getMobile());
                                home_bang_mai_fa_jian_address_tv.setText(response.getData().getAddrAoi() + response.getData().getAddrHouse());
                            } else if (flag.equals("shou")) {
                                home_bang_mai_shou_jian_people_tv.setVisibility(View.VISIBLE);
                                home_bang_mai_shou_jian_people_tv.setText(response.getData().getName() + " " + response.getData().getMobile());
                                home_bang_mai_shou_jian_address_tv.setText(response.getData().getAddrAoi() + response.getData().getAddrHouse());
                            }
                            initDialog("shang_pin");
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

    /**
     * 更新主页当前附近骑手人数
     */

    public void queryNearbyStaffTask(String lon, String lat) {
        // The endpoint path is passed as the first argument, with longitude before latitude, as
        // the location callback supplies them.
        App.getInstance().rsApiWrapper.queryNearbyStaff("user/NearbyStaff", App.getInstance().getAccessToken(), lon, lat)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            // On code "0", getData() is shown as the rider count. Failures keep
                            // the previous text.
                            home_bang_song_near_by_staff_tv.setText("当前附近骑手" + response.getData() + "人");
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

    /**
     * 初始化弹窗内容
     */
    public void initDialog(String type) {
        // "shang_pin" checks the rows after an address load. Flags containing "already" open the
        // saved-address popup, and any other value does nothing.
        if (type.equals("shang_pin")) {
            // The goods screen opens only when StringUtil.isNotNullOrEmpty holds for all four rows'
            // trimmed text. It then resets the receiver row, clears shouSid and lets the next list
            // reply update the sender row again.
            if (StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_shou_jian_address_tv)) &&
                    StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_shou_jian_people_tv)) &&
                    StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_fa_jian_address_tv)) &&
                    StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_fa_jian_people_tv))) {
                Constants.isEnter = false;
                startActivity(new Intent(getActivity(), BangSongGoodsMessageActivity.class).putExtra("fa", faSid
                ).putExtra("shou", shouSid));
                home_bang_mai_shou_jian_people_tv.setVisibility(View.GONE);
                home_bang_mai_shou_jian_address_tv.setText("点击填写收件信息");
                home_bang_mai_shou_jian_people_tv.setText("");
                modify = true;
                shouSid = "";
            }
        } else {
            if (type.contains("already")) {
                // The flag is stored in the popup helper before showing it. The list itself is
                // wired when onGetMessage receives an event whose source contains "already".
                popWindowUtils.setFlag(type);
                popWindowUtils.show();
            }
        }
    }

    /**
     * Builds the saved-address panel inside the popup for one row, where flag is "already_fa" or
     * "already_shou". A tap on an entry's edit control opens the address editor, and a tap on the
     * row itself fills the sender or receiver row.
     */
    private void initChangYongDizhi(final String flag, RelativeLayout rlv, TextView textView, ListView listView) {
        textView.setText("常用地址");
        rlv.setVisibility(View.VISIBLE);
        // The list panel height is 235/360 of the second entry from getScreenMetrics, e.g. 640 *
        // 235 / 360 = 417 with integer division.
        rlv.getLayoutParams().height = RegexUtils.getScreenMetrics(getMyActivity())[1] * 235 / 360;
        // The adapter is created before getAddressList starts, so the reply can call
        // notifyDataSetChanged and the click listener below has an adapter to attach to.
        initAdapter(listView);
        getAddressList();
        adapter.setOnClickListener(new HomeChangYongDiZhiAdapter.OnClickListener() {
            @Override
            public void OnAddressClickListener(View v, int index) {
                popWindowUtils.dismiss();
                String flag = "";
                // The local flag here shadows the method's flag parameter. Positions 0, 1 and 2
                // map to jia, gong_si and dian_pu, and any later position, such as 4, maps to
                // chang_yong. The sid is taken from datas at the same position.
                if (index == 0) {
                    flag = "jia";
                } else if (index == 1) {
                    flag = "gong_si";
                } else if (index == 2) {
                    flag = "dian_pu";
                } else {
                    flag = "chang_yong";
                }
                // This uses startActivity, not startActivityForResult, so onActivityResult never
                // sees the edit. Changes show up only through a later list reload.
                Constants.isEnter = true;
                startActivity(new Intent(getMyActivity(), GoodsAddressActivity.class)
                        .putExtra("flag", flag)
                        .putExtra("sid", String.valueOf(datas.get(index).getSid())));
            }
        });

        // The flag used here is the method parameter captured when the panel was built, so each
        // popup build fixes which row a pick fills.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag.equals("already_fa")) {
                    home_bang_mai_fa_jian_people_tv.setVisibility(View.VISIBLE);
                    // Only the AOI text goes into the row, unlike getAddressList, which appends
                    // the house text. The person text changes only when the entry has a mobile,
                    // otherwise the old text stays.
                    if (!RegexUtils.isStringNullOrEmpty(datas.get(position).getAddraoi())) {
                        home_bang_mai_fa_jian_address_tv.setText(datas.get(position).getAddraoi());
                    }
                    if (!RegexUtils.isStringNullOrEmpty(datas.get(position).getMobile())) {
                        home_bang_mai_fa_jian_people_tv.setText(datas.get(position).getName() + " " + datas.get(position).getMobile());
                    }
                    faSid = String.valueOf(datas.get(position).getSid());
                    isClose = "true";
                } else if (flag.equals("already_shou")) {
                    home_bang_mai_shou_jian_people_tv.setVisibility(View.VISIBLE);
                    if (!RegexUtils.isStringNullOrEmpty(datas.get(position).getAddraoi())) {
                        home_bang_mai_shou_jian_address_tv.setText(datas.get(position).getAddraoi());
                    }
                    if (!RegexUtils.isStringNullOrEmpty(datas.get(position).getMobile())) {
                        home_bang_mai_shou_jian_people_tv.setText(datas.get(position).getName() + " " + datas.get(position).getMobile());
                    }
                    shouSid = String.valueOf(datas.get(position).getSid());
                    isClose = "true";
                }
                // Closes the popup on a pick only while the sender row's address and person text
                // are both filled (StringUtil.isNotNullOrEmpty).
                if (StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_fa_jian_address_tv)) &&
                        StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_fa_jian_people_tv)) && isClose.equals("true")) {
                    popWindowUtils.dismiss();
                }
                // Once a pick leaves all four rows filled, the window dim is cleared, the receiver
                // row is reset, the goods screen opens with both sids, and shouSid is emptied. For
                // example, picking a receiver while a sender is shown goes straight to the goods
                // screen.
                if (StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_shou_jian_address_tv)) &&
                        StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_shou_jian_people_tv)) &&
                        StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_fa_jian_address_tv)) &&
                        StringUtil.isNotNullOrEmpty(StringUtil.getTrimedString(home_bang_mai_fa_jian_people_tv))) {
                    // Clears the dim flag on the activity window, since the popup may be dismissed
                    // without its own cleanup.
                    getMyActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    home_bang_mai_shou_jian_people_tv.setVisibility(View.GONE);
                    home_bang_mai_shou_jian_address_tv.setText("点击填写收件信息");
                    home_bang_mai_shou_jian_people_tv.setText("");
                    Constants.isEnter = false;
                    startActivity(new Intent(getActivity(), BangSongGoodsMessageActivity.class).putExtra("fa", faSid
                    ).putExtra("shou", shouSid));
                    modify = true;
                    shouSid = "";
                }
            }
        });
    }

    private void initAdapter(ListView listView) {
        // The adapter is given the fragment's datas list, and getAddressList refills that list
        // before calling notifyDataSetChanged.
        adapter = new HomeChangYongDiZhiAdapter(datas, getContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to balance the onCreateView registration. The location client
        // is destroyed only if initLocal ever created it.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    /**
     * The event's source string is the popup flag. setButtonListeners builds the saved-address
     * list only when it contains "already".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onGetMessage(EventBusBean bean) {
        setButtonListeners(pop_view, bean.getSource());
    }

    /**
     * A detached fragment does nothing here. With GPS off, a settings dialog is shown and no fix
     * is requested. The client is built once and later calls reuse it with startLocation.
     */
    public void initLocal() {
        if (getMyActivity() != null) {
            if (GPSSettingsUtil.checkGPSIsOpen(getMyActivity())) {
                if (mLocationClient == null) {
                    //初始化client
                    mLocationClient = new AMapLocationClient(getMyActivity());
                    //设置定位回调
                    mLocationClient.setLocationListener(mAMapLocationListener);
                    mLocationOption = new AMapLocationClientOption();
                    //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    // One-shot mode with the latest fix gives one callback per startLocation call.
                    // setNeedAddress fills getAoiName, which getAddressList uses.
                    mLocationOption.setOnceLocation(true);
                    mLocationOption.setOnceLocationLatest(true);
                    mLocationOption.setNeedAddress(true);
                    //设置定位参数
                    mLocationClient.setLocationOption(mLocationOption);
                    mLocationClient.startLocation();
                } else
                    mLocationClient.startLocation();
            } else {
                GPSSettingsUtil.ShowAlertDialog(getMyActivity());
            }
        }
    }

    //声明定位回调监听器
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Error code 0 is a good fix, and it is stored before any reload. Logged-in users get
            // modify set as the opposite of Constants.isEnter, then a list reload and a rider
            // count query.
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    mapLocation = aMapLocation;
                    if (mapLocation != null) {
                        if (App.getInstance().getLoginStatus()) {
                            if (!Constants.isEnter) {
                                modify = true;
                            } else {
                                modify = false;
                            }
                            getAddressList();
                        }
                    }
                    if (App.getInstance().getLoginStatus()) {
                        queryNearbyStaffTask(String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
                    }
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
     * Looks up the popup views inside pop_view and stores the two list views in fields so that
     * getAddressList can toggle them. The close icon just dismisses the popup.
     */
    private void setButtonListeners(View view, String flag) {
        ImageView closeIv = view.findViewById(R.id.order_message_cancle_iv);
        RelativeLayout chang_yong_rlv = view.findViewById(R.id.order_message_chang_yong_lv);
        home_chang_you_di_zhi_lv = view.findViewById(R.id.home_chang_you_di_zhi_lv);
        chang_you_di_zhi_no_lv = view.findViewById(R.id.chang_you_di_zhi_no_lv);
        TextView title_tv = view.findViewById(R.id.order_message_title_tv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.dismiss();
            }
        });
        if (flag.contains("already"))
            //常用地址
            initChangYongDizhi(flag, chang_yong_rlv, title_tv, home_chang_you_di_zhi_lv);
    }

    /**
     * Opens ShowCircleActivity with the given number as the "number" extra.
     */
    public void setIntent(String number) {
        Intent intent = new Intent(getMyActivity(), ShowCircleActivity.class);
        intent.putExtra("number", number);
        startActivity(intent);
    }

    //直接获取当前附近地点
    private void setCurrentLocationDetails(LatLonPoint latLonPoint) {
        // A new search object is made per tap, so the listener only sees results for this query.
        geocoderSearch = new GeocodeSearch(getMyActivity());
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);//异步逆地理编码请求
    }

    //逆地理编码回调监听
    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Only a successful reverse geocode with a non-empty area code leads on to the link
            // list request; any other result is dropped silently.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (!RegexUtils.isStringNullOrEmpty(result.getRegeocodeAddress().getAdCode()))
                    getLinkListTask(result.getRegeocodeAddress().getAdCode());
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
        }
    };

    /**
     * 获取链接
     */
    public void getLinkListTask(String adCode) {
        //获取数据列表
        App.getInstance().rsApiWrapper.getLinks("https://links.example/api/login/getlinks")
                .subscribeWith(new BaseSubscriber<LinkResponse>(getMyActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(LinkResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            initWeiXin(6, adCode, response);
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

    /**
     * weiBoID 6 reads index 5 of the link list. The mini program opens only if that entry's
     * adcodes contain adCode, it has both an original id and a link path, and WeChat is installed.
     * Each failed check shows its own toast.
     */
    private void initWeiXin(int weiBoID, String adCode, LinkResponse response) {
        if (!RegexUtils.isStringNullOrEmpty(adCode) && response != null) {
            LinkResponse.DataBean dataBean = response.getData().get(weiBoID - 1);
            if (dataBean.getAdcodes().contains(adCode)) {
                if (!RegexUtils.isStringNullOrEmpty(dataBean.getOriginalId())
                        && !RegexUtils.isStringNullOrEmpty(dataBean.getLinkUrl())) {
                    if (RegexUtils.isAvailable(getMyActivity(), "com.tencent.mm")) {
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = dataBean.getOriginalId(); // 填小程序原始id
                        req.path = dataBean.getLinkUrl();
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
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

    /**
     * Each known type key sets its mini program id, and an unknown key leaves id empty. The page
     * path is fixed, and the release build of the mini program is requested.
     */
    private void initIntentMiniProgram(String type) {
        String id = "";
        if (type.equals("tian_qi")) {
            id = "YOUR_WEATHER_MINI_PROGRAM_ID";
        }
        if (type.equals("kuai_di")) {
            id = "YOUR_EXPRESS_MINI_PROGRAM_ID";
        }
        if (type.equals("qi_che")) {
            id = "YOUR_CAR_MINI_PROGRAM_ID";
        }
        if (type.equals("huo_che")) {
            id = "YOUR_TRAIN_MINI_PROGRAM_ID";
        }
        // The WeChat install check comes first, so a missing app always gets a toast. An unknown
        // type with WeChat installed sends nothing and shows nothing.
        if (RegexUtils.isAvailable(getMyActivity(), "com.tencent.mm")) {
            if (!RegexUtils.isStringNullOrEmpty(id) &&
                    !RegexUtils.isStringNullOrEmpty("pages/index/index")) {
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = id; // 填小程序原始id
                req.path = "pages/index/index";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        } else {
            ToastUtils.showShort("请先安装微信");
        }
    }
}
