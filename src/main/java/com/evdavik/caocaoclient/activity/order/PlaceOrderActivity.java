/*
 * Shows one order's details and live progress on an AMap view, and lets the user pay, cancel,
 * urge, tip, call, rate, copy the order number or reorder. The order id comes from the launching
 * intent's "id" extra. Control runs from onResume through initMap to a location fix, which calls
 * getOrderInfoTask. Its response fills the views, calls a layout method that sets local_status,
 * stores coordinates through notEmptyOrNull and starts a ride route search. onRideRouteSearched
 * then draws markers or a route from local_type, local_status, local_source and those stored
 * coordinates, while the popup panels are built in setButtonListeners when an EventBusBean
 * arrives.
 */
package com.evdavik.caocaoclient.activity.order;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.bang_ban.BangBanGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.bang_mai.BangMaiGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.commmet.OrderCommmentActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.ShowGeXiangFeeAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.response.AgainOneDanResponse;
import com.evdavik.caocaoclient.response.GetOrderInfoResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.routeutils.RideRouteOverlay;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.MyGlide;
import com.evdavik.caocaoclient.utils.PopWindowUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the route search listener, and only the ride callback does work, because
 * initRouteSearch issues ride queries only. The isFirst flag gates order fetching.
 * Pull-to-refresh, the "isFrist" intent extra, the push broadcast and starting a tip payment set
 * it back to true. The next location fix then turns it false and fetches the order once.
 */
public class PlaceOrderActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * Map controller taken from mMapView in onCreate. Markers and ride overlays are added to it,
     * and initRouteOverlay clears it before drawing, so only the latest route stays on screen
     * after a route draw.
     */
    AMap aMap;
    @BindView(R.id.map_place)
    TextureMapView mMapView;
    @BindView(R.id.place_order_smart)
    SmartRefreshLayout place_order_smart;

    @BindView(R.id.place_order_order_type_tv)
    TextView place_order_order_type_tv;
    @BindView(R.id.place_order_order_goods_tv)
    TextView place_order_order_goods_tv;
    @BindView(R.id.place_order_fa_jian_icon)
    ImageView place_order_fa_jian_icon;
    @BindView(R.id.place_order_fa_jian_address_tv)
    TextView place_order_fa_jian_address_tv;
    @BindView(R.id.place_order_fa_jian_people_tv)
    TextView place_order_fa_jian_people_tv;
    @BindView(R.id.place_order_fa_jian_lv)
    LinearLayout place_order_fa_jian_lv;
    @BindView(R.id.place_order_shou_jian_icon)
    ImageView place_order_shou_jian_icon;
    @BindView(R.id.place_order_shou_jian_address_tv)
    TextView place_order_shou_jian_address_tv;
    @BindView(R.id.place_order_shou_jian_people_tv)
    TextView place_order_shou_jian_people_tv;

    @BindView(R.id.place_order_total_fee_tv)
    TextView place_order_total_fee_tv;
    @BindView(R.id.place_order_bei_zhu_text_tv)
    TextView place_order_bei_zhu_text_tv;
    @BindView(R.id.place_order_bei_zhu_tv)
    TextView place_order_bei_zhu_tv;
    @BindView(R.id.place_order_order_number_tv)
    TextView place_order_order_number_tv;
    @BindView(R.id.place_order_fa_dan_shi_jian_tv)
    TextView place_order_fa_dan_shi_jian_tv;
    @BindView(R.id.place_order_xia_dan_shi_jian_tv)
    TextView place_order_xia_dan_shi_jian_tv;
    @BindView(R.id.place_order_fa_dan_shi_jian_text_tv)
    TextView place_order_fa_dan_shi_jian_text_tv;

    @BindView(R.id.place_order_fa_dan_shi_jian_lv)
    LinearLayout place_order_fa_dan_shi_jian_lv;
    /**
     * Bottom action row that the layout methods show or hide by status. Its pay button also acts
     * as the urge button, and OnClick tells the two roles apart by the button's current text.
     */
    @BindView(R.id.place_order_order_an_niu_lv)
    LinearLayout place_order_order_an_niu_lv;
    /**
     * Text and styling change with the order state: initGoFaJianDi turns it into the grey "催促取货"
     * urge button, and initDaiJieDanLayout hides it while waiting for a rider.
     */
    @BindView(R.id.place_order_order_an_niu_zhi_fu_tv)
    TextView place_order_order_an_niu_zhi_fu_tv;
    @BindView(R.id.place_order_order_an_niu_cancle_tv)
    TextView place_order_order_an_niu_cancle_tv;

    @BindView(R.id.place_order_order_xiang_guan_tv)
    TextView place_order_order_xiang_guan_tv;
    @BindView(R.id.place_order_order_state_tv)
    TextView place_order_order_state_tv;

    @BindView(R.id.place_order_order_da_shang_lv)
    LinearLayout place_order_order_da_shang_lv;
    @BindView(R.id.place_order_order_da_shang_iv)
    ImageView place_order_order_da_shang_iv;
    @BindView(R.id.place_order_order_da_shang_tv)
    TextView place_order_order_da_shang_tv;
    @BindView(R.id.place_order_order_zai_lai_yi_dan_lv)
    LinearLayout place_order_order_zai_lai_yi_dan_lv;
    @BindView(R.id.place_order_order_zhi_dian_lv)
    LinearLayout place_order_order_zhi_dian_lv;
    @BindView(R.id.place_order_order_zhi_dian_tv)
    TextView place_order_order_zhi_dian_tv;
    @BindView(R.id.place_order_order_ping_jia_tv)
    TextView place_order_order_ping_jia_tv;
    @BindView(R.id.place_order_order_ping_jia_lv)
    LinearLayout place_order_order_ping_jia_lv;

    @BindView(R.id.place_order_order_zai_lai_yi_dan_tv)
    TextView place_order_order_zai_lai_yi_dan_tv;
    @BindView(R.id.place_shua_xin)
    ImageView place_shua_xin;

    /**
     * Rider contact block. Among the layout methods, only the go_fa_jian_di, fa_jian_di and
     * shou_jian_di ones make it visible, so it shows only while a rider is working on the order.
     */
    @BindView(R.id.place_order_order_lian_xi_qi_shi_rv)
    RelativeLayout place_order_order_lian_xi_qi_shi_rv;
    /**
     * Finished-order area, made visible by initWanchengLayout and initCancleLayout and hidden by
     * every other layout method. initCancleLayout additionally hides the tip, rating and zhi_dian
     * entries.
     */
    @BindView(R.id.place_order_order_yi_wan_cheng_lv)
    LinearLayout place_order_order_yi_wan_cheng_lv;

    @BindView(R.id.place_order_order_lian_xi_qi_shi_photo_iv)
    ImageView place_order_order_lian_xi_qi_shi_photo_iv;
    @BindView(R.id.place_order_order_lian_xi_qi_shi_name_tv)
    TextView place_order_order_lian_xi_qi_shi_name_tv;
    @BindView(R.id.place_order_order_lian_xi_qi_shi_phone_tv)
    TextView place_order_order_lian_xi_qi_shi_phone_tv;

    /**
     * Second receiver row, shown for ordertype 102 and 103 and filled from the second entry of
     * getMultiSplitOrder().
     */
    @BindView(R.id.place_order_shou_jian_two_icon)
    ImageView place_order_shou_jian_two_icon;
    @BindView(R.id.place_order_shou_jian_two_address_tv)
    TextView place_order_shou_jian_two_address_tv;
    @BindView(R.id.place_order_shou_jian_two_people_tv)
    TextView place_order_shou_jian_two_people_tv;
    @BindView(R.id.place_order_shou_jian_two_lv)
    LinearLayout place_order_shou_jian_two_lv;

    /**
     * Third receiver row, shown only for ordertype 103 and filled from the third entry of
     * getMultiSplitOrder(). For 102 it is hidden again on each fetch.
     */
    @BindView(R.id.place_order_shou_jian_three_icon)
    ImageView place_order_shou_jian_three_icon;
    @BindView(R.id.place_order_shou_jian_three_address_tv)
    TextView place_order_shou_jian_three_address_tv;
    @BindView(R.id.place_order_shou_jian_three_people_tv)
    TextView place_order_shou_jian_three_people_tv;
    @BindView(R.id.place_order_shou_jian_three_lv)
    LinearLayout place_order_shou_jian_three_lv;

    @BindView(R.id.place_order_shou_jian_lv)
    LinearLayout place_order_shou_jian_lv;

    /**
     * Last order detail whose code was "0", assigned at the top of the success path in
     * getOrderInfoTask. It stays null until the first such fetch returns, which is why several
     * click handlers check it before reading order data.
     */
    private GetOrderInfoResponse response;
    private MyLocationStyle myLocationStyle;

    /**
     * Shared tip state. After a fetch with a positive reward, it holds the paid amount as text.
     * Inside the tip panel, initImage overwrites it with "", "2", "5", "8", "10" or "zi_ding_yi",
     * and the panel's confirm handler reads it to decide which amount to pay.
     */
    private String da_shang_number = "";
    //判断是否是第一次进来
    private Boolean isFirst = true;

    /**
     * Replaced on every initRouteSearch call. Each instance reports to this activity's
     * onRideRouteSearched.
     */
    private RouteSearch routeSearch;
    /**
     * Popup wrapper created once in onCreate around pop_view. setButtonListeners reconfigures that
     * same view for the state, fee or tip panel each time it runs.
     */
    private PopWindowUtils popWindowUtils;
    private View pop_view;
    /**
     * Tip panel widgets, looked up from pop_view only when the "da_shang" panel is configured.
     * initImage and the confirm handler use them, so they stay null until that panel has been set
     * up at least once.
     */
    private EditText order_details_dialog_item_jiajia_number_et;
    private ImageView order_details_dialog_item_jiajia_2yuan_iv, order_details_dialog_item_jiajia_5yuan_iv, order_details_dialog_item_jiajia_8yuan_iv, order_details_dialog_item_jiajia_10yuan_iv;

    //标识订单状态
    private String local_type = "";
    /**
     * Progress key read by onRideRouteSearched and initCompleteAndCancle. Its values are
     * dai_zhi_fu, dai_jie_dan, go_fa_jian_di, fa_jian_di, shou_jian_di, wan_cheng and qu_xiao. It
     * is combined with local_type, which holds "bang_song", "bang_mai" or "bang_ban".
     */
    private String local_status = "";
    /**
     * Meaningful for bang_mai only: "jiu_jin" when all five sender fields are empty, otherwise
     * "zhi_ding". Other order types never write it, so after a bang_mai fetch it keeps its last
     * value.
     */
    private String local_source = "";
    /**
     * Coordinates of the last four-point set accepted by notEmptyOrNull, kept as strings.
     * initMarker, initSingleMarker and initCompleteAndCancle parse them with Double.parseDouble
     * when they place markers.
     */
    private String startLat = "";
    private String startLon = "";
    private String endLat = "";
    private String endLon = "";


    /**
     * Marker views inflated again on every successful route callback. The top boxes carry a label
     * and a distance, and the image views carry the point icon. They are null until the first
     * route result, which is why getOrderInfoTask null-checks them before hiding them.
     */
    private View start_dian, end_dian;     //起始位置和终点位置的图标
    private RelativeLayout start_line_view_top_rv, end_line_view_top_rv;
    private ImageView start_line_view_iv, end_line_view_iv;
    /**
     * Label and distance text inside the start and end marker views. The draw helpers set them
     * before the views are turned into marker bitmaps.
     */
    private TextView start_line_view_text, start_line_view_dis;
    private TextView end_line_view_text, end_line_view_dis;


    /**
     * Sets up the screen once: it binds views, creates the map, registers for EventBus and
     * broadcasts, and prepares the shared popup. ButterKnife.bind must run before mMapView is
     * touched, and mMapView.onCreate must run before getMap returns a usable controller.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        // The map takes two thirds of element 0 of RegexUtils.getScreenMetrics; for example, 1080
        // gives 1080 * 2 / 3 = 720. The multiplication comes first, so integer division only drops
        // the final remainder.
        mMapView.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[0] * 2 / 3;

        // Guarded because EventBus throws when the same subscriber registers twice. The matching
        // unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this); //注册EventBus
        }

        // Inflated once with no parent and reused for every popup panel. setButtonListeners shows
        // one section of it and hides the others.
        pop_view = LayoutInflater.from(this).inflate(R.layout.place_order_state_item_layout, null);
        popWindowUtils = new PopWindowUtils(this, "", pop_view);

        // Pull-to-refresh sets isFirst and reinstalls location tracking, so the next location fix
        // refetches the order. The refresh indicator is finished immediately, not when that fetch
        // returns.
        place_order_smart.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFirst = true;
                initMap();
                place_order_smart.finishRefresh(true);
            }
        });
        // Listens for the "push_order_id" action. The receiver is unregistered in onDestroy, so it
        // lives as long as this activity.
        registerMessageReceiver();  //注册接收消息通知
    }

    /**
     * Forwards resume to the map view, then reinstalls location tracking. isFirst starts true, so
     * the first resume always leads to a fetch. A non-empty "isFrist" extra forces a refetch on
     * every later resume too, while without it a later resume fetches only if something else reset
     * the flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

        if (getIntent().getStringExtra("isFrist") != null && !TextUtils.isEmpty(getIntent().getStringExtra("isFrist"))) {
            isFirst = true;
        }
        Log.e("++", "isFirst===" + isFirst);
        initMap();
    }


    /**
     * One ButterKnife handler for all listed ids, dispatched on view.getId(). Handlers that read
     * order data first check response for null, except the fee popup, whose panel reads response
     * later in setButtonListeners.
     */
    @OnClick({R.id.title_back_iv, R.id.place_order_order_an_niu_zhi_fu_tv, R.id.place_order_order_an_niu_cancle_tv,
            R.id.place_order_order_da_shang_lv, R.id.place_order_order_zai_lai_yi_dan_lv, R.id.place_order_order_zhi_dian_lv,
            R.id.place_order_order_ping_jia_lv, R.id.order_details_xia_dan_rv, R.id.place_shua_xin, R.id.place_order_see_order_state_lv,
            R.id.place_order_lian_xi_ke_fu_tv, R.id.place_order_total_fee_lv, R.id.place_order_order_number_fu_zhi_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.place_order_order_an_niu_zhi_fu_tv:
                // The button's text decides its role. "继续支付" leads to payment, "催促取货", set by
                // initGoFaJianDi, opens the urge dialog, and any other text does nothing.
                if (place_order_order_an_niu_zhi_fu_tv.getText().toString().trim().equals("继续支付")) {
                    if (response != null) {
                        // Turns the order's fee key/value pairs into PriceDataBean rows, so
                        // PayMoneyActivity receives the same list shape a fresh order would
                        // produce. Each value is converted with String.valueOf.
                        ArrayList<OrderPriceResponse.DataBean.PriceDataBean> lists_other = new ArrayList<>();
                        for (int i = 0; i < response.getData().getFeeInfo().size(); i++) {
                            OrderPriceResponse.DataBean.PriceDataBean otherBean = new OrderPriceResponse.DataBean.PriceDataBean();
                            otherBean.setName(response.getData().getFeeInfo().get(i).getKey());
                            otherBean.setPrice(String.valueOf(response.getData().getFeeInfo().get(i).getValue()));
                            lists_other.add(otherBean);
                        }

                        String source = "";
                        // Types 1, 102 and 103 pay as bang_song, 2 and 3 as bang_mai and bang_ban.
                        // Other types skip the payment screen.
                        if (response.getData().getOrderTypeInfo().getOrdertype() == 1 ||
                                response.getData().getOrderTypeInfo().getOrdertype() == 102 ||
                                response.getData().getOrderTypeInfo().getOrdertype() == 103) {
                            source = "bang_song";
                        } else if (response.getData().getOrderTypeInfo().getOrdertype() == 2) {
                            source = "bang_mai";
                        } else if (response.getData().getOrderTypeInfo().getOrdertype() == 3) {
                            source = "bang_ban";
                        }

                        if (!TextUtils.isEmpty(source)) {
                            // The amount is shown as "¥ " plus payAmount, and the order id is this
                            // activity's "id" extra. Special price, time price and agentSid are
                            // passed as strings, and the source string selected above travels
                            // last.
                            CreateOrderBean createOrderBean = new CreateOrderBean(
                                    "¥ " + response.getData().getPayAmount(),
                                    getIntent().getStringExtra("id"),
                                    response.getData().getOrderNo(),
                                    String.valueOf(response.getData().getSpecialPrice()),
                                    String.valueOf(response.getData().getTimePrice()), lists_other,
                                    String.valueOf(response.getData().getAgentSid()), source);
                            Intent intent = new Intent(this, PayMoneyActivity.class);
                            intent.putExtra("pay", createOrderBean);
                            startActivity(intent);
                            // This screen finishes after starting payment, so backing out of the
                            // payment screen does not return here.
                            finish();
                        }
                    }

                } else if (place_order_order_an_niu_zhi_fu_tv.getText().toString().trim().equals("催促取货")) {
                    // The urge action only shows a local confirmation dialog. No request is sent
                    // from here.
                    initUrgeLayout();
                }

                break;
            case R.id.place_order_order_an_niu_cancle_tv:
                // Cancelling goes through a confirmation dialog, and only that dialog's confirm
                // button calls cancelOrderTask.
                initDialog("cancle", "");
                break;
            case R.id.place_order_order_da_shang_lv:
                if (response != null) {
                    // A positive rewardMoney means a tip was already paid, so only a toast is
                    // shown; otherwise the tip panel opens.
                    if (response.getData().getRewardMoney() > 0) {
                        showLongToast("已经打赏过该骑士,谢谢您的青睐");
                    } else {
                        initPopWindow("da_shang");
                    }
                }
                break;
            case R.id.place_order_order_zai_lai_yi_dan_lv:
                if (response != null) {
                    // Multi-drop orders (102 and 103) are refused with a toast. Any other type
                    // goes to againOrderTask, which opens an entry screen only for types 1, 2 and
                    // 3.
                    if (response.getData().getOrderTypeInfo().getOrdertype() == 102 ||
                            response.getData().getOrderTypeInfo().getOrdertype() == 103) {
                        ToastUtils.showShort("该类型的订单暂不支持再来一单");
                    } else {
                        againOrderTask();  //请求再来一单
                    }
                }
                break;
            case R.id.place_order_order_zhi_dian_lv:
                // Calls the rider directly without a dialog. callPhone returns silently if
                // CALL_PHONE has not been granted.
                if (response != null && !RegexUtils.isStringNullOrEmpty(response.getData().getStaffInfo().getMobile())) {
                    callPhone(response.getData().getStaffInfo().getMobile());
                }
                break;
            case R.id.order_details_xia_dan_rv:
                // Same rider number, but it goes through the confirmation dialog in initDialog
                // first.
                if (response != null && !RegexUtils.isStringNullOrEmpty(response.getData().getStaffInfo().getMobile())) {
                    initDialog("lian_xi", response.getData().getStaffInfo().getMobile());
                }
                break;
            case R.id.place_order_order_ping_jia_lv:
                if (response != null) {
                    String comment = "";
                    // An evaluateSid of 0 means the order has not been rated yet, and the label
                    // tells OrderCommmentActivity whether to write or show a rating. Request code
                    // 101 is matched in onActivityResult, which refetches after RESULT_OK.
                    if (response.getData().getEvaluateSid() == 0) {
                        comment = "评价此单";
                    } else {
                        comment = "查看评价";
                    }
                    startActivityForResult(new Intent(this, OrderCommmentActivity.class)
                            .putExtra("photo", response.getData().getStaffInfo().getAvator())
                            .putExtra("name", response.getData().getStaffInfo().getName())
                            .putExtra("time", String.valueOf(response.getData().getDispatchingTime()))
                            .putExtra("distance", String.valueOf(response.getData().getDispatchingDis()))
                            .putExtra("comment", comment)
                            .putExtra("id", getIntent().getStringExtra("id")), 101);
                }
                break;
            case R.id.place_shua_xin://刷新
                // Manual refresh fetches immediately and bypasses the isFirst location gate.
                getOrderInfoTask();
                break;
            case R.id.place_order_order_number_fu_zhi_tv:
                // Puts the order number text on the clipboard as a plain-text clip labelled
                // "Label".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", getString(place_order_order_number_tv));
                clipboard.setPrimaryClip(clip);
                showLongToast("已复制");
                break;
            case R.id.place_order_total_fee_lv:
                initPopWindow("fei_yong");
                break;
            case R.id.place_order_see_order_state_lv: //查看订单状态
                if (response != null) {
                    // The state popup opens only when the status history has at least one entry;
                    // an empty history ignores the tap.
                    if (response.getData().getStatusInfo().size() > 0) {
                        initPopWindow("state");
                    }
                }
                break;
            case R.id.place_order_lian_xi_ke_fu_tv:
                // An empty agent id or "0" means the registered region has no agent. Otherwise the
                // service number is fetched and offered through the call dialog.
                if (RegexUtils.isStringNullOrEmpty(App.getInstance().getRegistAgentId()) || App.getInstance().getRegistAgentId().equals("0")) {
                    ToastUtils.showShort("该地区暂无代理商");
                } else {
                    initGetAgentServiceTel();
                }
                break;
        }
    }

    //请求订单详情
    public void getOrderInfoTask() {
        //点击刷新的时候先让marker和路线消失
        if (start_line_view_top_rv != null && start_line_view_top_rv.getVisibility() == View.VISIBLE) {
            // Hides the labels and icons of the last drawn marker views before the new fetch
            // starts. Each view is null-checked because these views exist only after a successful
            // route result.
            start_line_view_top_rv.setVisibility(View.GONE);
        }
        if (start_line_view_iv != null && start_line_view_iv.getVisibility() == View.VISIBLE) {
            start_line_view_iv.setVisibility(View.GONE);
        }
        if (end_line_view_top_rv != null && end_line_view_top_rv.getVisibility() == View.VISIBLE) {
            end_line_view_top_rv.setVisibility(View.GONE);
        }
        if (end_line_view_iv != null && end_line_view_iv.getVisibility() == View.VISIBLE) {
            end_line_view_iv.setVisibility(View.GONE);
        }

        // Fetches the order named by the "id" extra using the app's token and member id. On code
        // "0", one branch per ordertype and pay/order status sets the status texts, calls a layout
        // method and, when the needed coordinates are non-empty, starts a route search. The goods,
        // address, fee, time, reward and rider views are filled after that. Any other code leaves
        // the views untouched, and errors are left to BaseSubscriber.
        App.getInstance().rsApiWrapper.getOrderInfo(App.getInstance().getAccessToken(),
                App.getInstance().getMemberId(),
                getIntent().getStringExtra("id")).subscribeWith(new BaseSubscriber<GetOrderInfoResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void _onNext(GetOrderInfoResponse getOrderInfoResponse) {
                super._onNext(getOrderInfoResponse);
                if (getOrderInfoResponse.code.equals("0")) {

                    GetOrderInfoResponse.DataBean dataBean = getOrderInfoResponse.getData();

                    // Stored before any view work, so click handlers and popups read this fetch
                    // from here on.
                    response = getOrderInfoResponse;

                    if (dataBean != null) {

                        GetOrderInfoResponse.DataBean.OrderTypeInfoBean orderTypeInfo = dataBean.getOrderTypeInfo();
                        GetOrderInfoResponse.DataBean.PayInfoBean payInfo = dataBean.getPayInfo();
                        GetOrderInfoResponse.DataBean.SendAndReceiptInfoBean sendAndReceiptInfo = dataBean.getSendAndReceiptInfo();
                        String hour = "";
                        // showDate must hold a space followed by a time with at least hour and
                        // minute, otherwise the split indexing throws. For example, a second part
                        // of "14:35:20" splits into "14", "35" and "20", and hour becomes "14:35".
                        if (dataBean.getShowDate() != null && !TextUtils.isEmpty(dataBean.getShowDate())) {
                            String[] times = dataBean.getShowDate().split(" ")[1].split(":");
                            hour = times[0] + ":" + times[1];
                        }
                        GetOrderInfoResponse.DataBean.StaffInfoBean staffInfo = dataBean.getStaffInfo();

                        // Multi-drop orders hide the map and the refresh icon. Other types show
                        // them again, because the same views are reused across refreshes.
                        if (orderTypeInfo.getOrdertype() == 102 || orderTypeInfo.getOrdertype() == 103) {
                            mMapView.setVisibility(View.GONE);
                            place_shua_xin.setVisibility(View.GONE);
                        } else {
                            mMapView.setVisibility(View.VISIBLE);
                            place_shua_xin.setVisibility(View.VISIBLE);
                        }

                        // The status branches need both type info and pay info. If either is null,
                        // the layout, status texts and route are left as the previous fetch set
                        // them.
                        if (orderTypeInfo != null && payInfo != null) {
                            if (orderTypeInfo.getOrdertype() == 1 || orderTypeInfo.getOrdertype() == 102
                                    || orderTypeInfo.getOrdertype() == 103) {
                                //帮我送
                                local_type = "bang_song";
                                // A paystatus of 1 means the order is paid, and orderStatus 1 to 6
                                // then chooses the layout. Any other paystatus gets the unpaid
                                // layout with the amount due.
                                if (payInfo.getPaystatus() == 1) {

                                    if (orderTypeInfo.getOrderStatus() == 1) {//等待接单
                                        local_status = "dai_jie_dan";

                                        place_order_order_state_tv.setText("等待骑手接单");

                                        // dispatchingDis and "1000" go through
                                        // RegexUtils.getCalculatedValue in "divide" mode, and "KM"
                                        // is appended to the result.
                                        place_order_order_xiang_guan_tv.setText("预计五分钟内接单,订单距离"
                                                + RegexUtils.getCalculatedValue(String.valueOf(dataBean.getDispatchingDis()),
                                                "1000", "divide", true) + "KM");

                                        initDaiJieDanLayout();

                                        // While waiting for a rider, the route runs from the
                                        // sender to the receiver. notEmptyOrNull must come first,
                                        // because it stores the points that the marker helpers
                                        // parse later.
                                        if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                                sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                    sendAndReceiptInfo.getSendLon(),
                                                    sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }
                                    } else if (orderTypeInfo.getOrderStatus() == 2) {//正在前往发件地

                                        place_order_order_state_tv.setText("正前往发件地");

                                        // hour is empty when showDate is missing, so the text then
                                        // reads just "预计到达".
                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "到达");

                                        initGoFaJianDi();

                                        // Rider heading to pickup: the route runs from the rider's
                                        // reported position to the sender point.
                                        if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getSendLat(),
                                                sendAndReceiptInfo.getSendLon())) {
                                            initRouteSearch(staffInfo.getLat(),
                                                    staffInfo.getLng(),
                                                    sendAndReceiptInfo.getSendLat(),
                                                    sendAndReceiptInfo.getSendLon());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 3) {//已到发件地

                                        place_order_order_state_tv.setText("已到达发件地");

                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "发件");

                                        initFaJianDiLayout();

                                        // At pickup the same rider-to-sender points are used. For
                                        // fa_jian_di the bang_song callback places two plain
                                        // markers with initMarker instead of drawing a route.
                                        if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getSendLat(),
                                                sendAndReceiptInfo.getSendLon())) {
                                            initRouteSearch(staffInfo.getLat(),
                                                    staffInfo.getLng(),
                                                    sendAndReceiptInfo.getSendLat(),
                                                    sendAndReceiptInfo.getSendLon());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 4) {//正前往收件地

                                        place_order_order_state_tv.setText("正前往收件地");

                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "送达");

                                        initShouJianDiLayout();
                                        // Delivering: the route runs from the rider's position to
                                        // the receiver point, and the callback labels the start
                                        // marker with the delivery text.
                                        if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(staffInfo.getLat(),
                                                    staffInfo.getLng(),
                                                    sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 5 || orderTypeInfo.getOrderStatus() == 6) {//完成

                                        place_order_order_state_tv.setText("订单已送达");

                                        place_order_order_xiang_guan_tv.setText(hour + "完成订单");

                                        initWanchengLayout();
                                        // For statuses 5 and 6, the whole trip from sender to
                                        // receiver is drawn, with its total distance.
                                        if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                                sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                    sendAndReceiptInfo.getSendLon(),
                                                    sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }
                                    }
                                } else {

                                    initDaiZhifuLayout();

                                    // SpanUtils colours only the "¥ amount" part with
                                    // color_FD2266, then appends " 待支付" in the view's default
                                    // colour.
                                    SpanUtils.with(place_order_order_state_tv)
                                            .append("¥ " + dataBean.getPayAmount())
                                            .setForegroundColor(Color.parseColor(getString(R.color.color_FD2266)))
                                            .append(" 待支付")
                                            .create();
                                    place_order_order_xiang_guan_tv.setText("请尽快支付，示例快送竭诚为您服务");

                                    if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                            sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                        initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                sendAndReceiptInfo.getSendLon(),
                                                sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon());
                                    }

                                }

                                // Checked after the paid/unpaid branch, so for statuses 21, 22 and
                                // 23 these texts and initCancleLayout replace whatever that branch
                                // set. With paystatus 1, none of statuses 1 to 6 matched, so only
                                // this block applies.
                                if (orderTypeInfo.getOrderStatus() == 21 || orderTypeInfo.getOrderStatus() == 22 || orderTypeInfo.getOrderStatus() == 23) {

                                    place_order_order_state_tv.setText("订单已取消");

                                    place_order_order_xiang_guan_tv.setText(hour + "取消订单");

                                    initCancleLayout();
                                    if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                            sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                        initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                sendAndReceiptInfo.getSendLon(),
                                                sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon());
                                    }
                                }
                            } else if (orderTypeInfo.getOrdertype() == 2) {
                                //帮我买
                                local_type = "bang_mai";
                                //没有购买地址信息时为就近购买
                                if (RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendAddrAoi())
                                        && RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendAddr())
                                        && RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendAddrHouse())
                                        && RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendName())
                                        && RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendMobile())) {
                                    // All five sender fields empty means jiu_jin; any one filled
                                    // means zhi_ding. local_source must be set here, before the
                                    // layout methods and the route callback read it.
                                    local_source = "jiu_jin";
                                } else {
                                    local_source = "zhi_ding";
                                }
                                if (payInfo.getPaystatus() == 1) {

                                    if (orderTypeInfo.getOrderStatus() == 1) {//等待接单

                                        place_order_order_state_tv.setText("等待骑手接单");

                                        initDaiJieDanLayout();

                                        // The text check guards against an empty local_source, but
                                        // the assignments just above always set one of the two
                                        // values.
                                        if (!TextUtils.isEmpty(local_source)) {
                                            if (local_source.equals("zhi_ding")) {
                                                place_order_order_xiang_guan_tv.setText("预计五分钟内接单,订单距离" + RegexUtils.getCalculatedValue(String.valueOf(dataBean.getDispatchingDis()),
                                                        "1000", "divide", true) + "KM");

                                                if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                                        sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                            sendAndReceiptInfo.getSendLon(),
                                                            sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }

                                            } else {
                                                // jiu_jin has no shop point, so the route runs from
                                                // the receiver to itself, and the callback places a
                                                // single marker with initSingleMarker.
                                                if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                                        sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon(),
                                                            sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }
                                            }
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 2) {//正在前往发件地

                                        place_order_order_state_tv.setText("正在前往购买地");

                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "到达");

                                        initGoFaJianDi();

                                        if (!TextUtils.isEmpty(local_source)) {
                                            if (local_source.equals("zhi_ding")) {
                                                // zhi_ding routes the rider to the shop. jiu_jin
                                                // routes the rider straight to the receiver, and
                                                // onRideRouteSearched draws nothing for that case.
                                                if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getSendLat(),
                                                        sendAndReceiptInfo.getSendLon())) {
                                                    initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getSendLat(),
                                                            sendAndReceiptInfo.getSendLon());
                                                }
                                            } else {
                                                if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }
                                            }
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 3) {//已到发件地

                                        place_order_order_state_tv.setText("已到达购买地");

                                        place_order_order_xiang_guan_tv.setText("骑士正在购买中");

                                        initFaJianDiLayout();
                                        // At the shop, zhi_ding keeps the rider-to-shop route,
                                        // which the callback shows as two markers with initMarker.
                                        if (!TextUtils.isEmpty(local_source)) {
                                            if (local_source.equals("zhi_ding")) {
                                                if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getSendLat(),
                                                        sendAndReceiptInfo.getSendLon())) {
                                                    initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getSendLat(),
                                                            sendAndReceiptInfo.getSendLon());
                                                }
                                            } else {
                                                // jiu_jin uses the rider's position for both ends,
                                                // and the callback shows it with initZhengZaiJinXing
                                                // as "骑士正在购买".
                                                if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), staffInfo.getLat(),
                                                        staffInfo.getLng())) {
                                                    initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), staffInfo.getLat(),
                                                            staffInfo.getLng());
                                                }
                                            }
                                        }


                                    } else if (orderTypeInfo.getOrderStatus() == 4) {//正前往收件地

                                        place_order_order_state_tv.setText("正前往收货地");

                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "送达");

                                        initShouJianDiLayout();
                                        // Both sources route from the rider to the receiver here.
                                        // The callback draws the route only for zhi_ding, with the
                                        // distance in the start marker.
                                        if (!TextUtils.isEmpty(local_source)) {
                                            if (local_source.equals("zhi_ding")) {
                                                if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }
                                            } else {
                                                if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }
                                            }
                                        }


                                    } else if (orderTypeInfo.getOrderStatus() == 5 || orderTypeInfo.getOrderStatus() == 6) {//收货成功

                                        place_order_order_state_tv.setText("订单已送达");

                                        place_order_order_xiang_guan_tv.setText(hour + "完成订单");

                                        initWanchengLayout();
                                        if (!TextUtils.isEmpty(local_source)) {
                                            if (local_source.equals("zhi_ding")) {
                                                // Completed zhi_ding orders show the
                                                // shop-to-receiver trip. jiu_jin shows the receiver
                                                // point alone through initCompleteAndCancle.
                                                if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                                        sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                            sendAndReceiptInfo.getSendLon(),
                                                            sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }
                                            } else {
                                                if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                                        sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                    initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon(),
                                                            sendAndReceiptInfo.getReceiptLat(),
                                                            sendAndReceiptInfo.getReceiptLon());
                                                }
                                            }
                                        }
                                    }
                                } else {

                                    initDaiZhifuLayout();

                                    SpanUtils.with(place_order_order_state_tv)
                                            .append("¥ " + dataBean.getPayAmount())
                                            .setForegroundColor(Color.parseColor(getString(R.color.color_FD2266)))
                                            .append(" 待支付")
                                            .create();

                                    place_order_order_xiang_guan_tv.setText("请尽快支付，示例快送竭诚为您服务");

                                    // Same source split for the unpaid state. For jiu_jin the
                                    // callback places a single marker at the receiver.
                                    if (!TextUtils.isEmpty(local_source)) {
                                        if (local_source.equals("zhi_ding")) {
                                            if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                                    sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                        sendAndReceiptInfo.getSendLon(),
                                                        sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon());
                                            }
                                        } else {
                                            if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                                    sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon(),
                                                        sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon());
                                            }
                                        }
                                    }

                                }
                                // Same replacement rule as for bang_song: cancelled statuses
                                // override the text and layout set by the branch above.
                                if (orderTypeInfo.getOrderStatus() == 21 || orderTypeInfo.getOrderStatus() == 22 || orderTypeInfo.getOrderStatus() == 23) {

                                    place_order_order_state_tv.setText("订单已取消");

                                    place_order_order_xiang_guan_tv.setText(hour + "取消订单");

                                    initCancleLayout();

                                    if (!TextUtils.isEmpty(local_source)) {
                                        if (local_source.equals("zhi_ding")) {
                                            if (notEmptyOrNull(sendAndReceiptInfo.getSendLat(), sendAndReceiptInfo.getSendLon(),
                                                    sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                initRouteSearch(sendAndReceiptInfo.getSendLat(),
                                                        sendAndReceiptInfo.getSendLon(),
                                                        sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon());
                                            }
                                        } else {
                                            if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                                    sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                                initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon(),
                                                        sendAndReceiptInfo.getReceiptLat(),
                                                        sendAndReceiptInfo.getReceiptLon());
                                            }
                                        }
                                    }
                                }
                            } else if (orderTypeInfo.getOrdertype() == 3) {
                                //帮我办
                                local_type = "bang_ban";
                                // bang_ban has no sender point (its sender row is hidden below),
                                // so every route uses the receiver point or the rider's position.
                                if (payInfo.getPaystatus() == 1) {

                                    if (orderTypeInfo.getOrderStatus() == 1) {//等待接单

                                        place_order_order_state_tv.setText("等待骑手接单");

                                        initDaiJieDanLayout();

                                        // Receiver to itself, so the callback places one marker
                                        // and sets the five-minute hint text.
                                        if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                                sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon(),
                                                    sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 2) {//正在前往发件地

                                        place_order_order_state_tv.setText("正前往代办地");

                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "到达");

                                        initGoFaJianDi();

                                        if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 3) {//已到发件地

                                        // Status 3 shows the same purchase texts as bang_mai
                                        // status 3.
                                        place_order_order_state_tv.setText("已到达购买地");

                                        place_order_order_xiang_guan_tv.setText("骑士正在购买中");

                                        initFaJianDiLayout();

                                        // The rider's own position is used for both ends, and the
                                        // callback shows it with initZhengZaiJinXing as "骑士正在代办".
                                        if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), staffInfo.getLat(),
                                                staffInfo.getLng())) {
                                            initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), staffInfo.getLat(),
                                                    staffInfo.getLng());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 4) {//正前往收件地

                                        place_order_order_state_tv.setText("正前往收货地");

                                        place_order_order_xiang_guan_tv.setText("预计" + hour + "送达");

                                        initShouJianDiLayout();
                                        if (notEmptyOrNull(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(staffInfo.getLat(), staffInfo.getLng(), sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }

                                    } else if (orderTypeInfo.getOrderStatus() == 5 || orderTypeInfo.getOrderStatus() == 6) {//收货成功

                                        // Here the layout runs before the texts. The layout
                                        // methods do not touch these two text views, so the order
                                        // makes no difference.
                                        initWanchengLayout();

                                        place_order_order_state_tv.setText("订单已送达");

                                        place_order_order_xiang_guan_tv.setText(hour + "完成订单");

                                        if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                                sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                            initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon(),
                                                    sendAndReceiptInfo.getReceiptLat(),
                                                    sendAndReceiptInfo.getReceiptLon());
                                        }
                                    }
                                } else {

                                    // Unpaid bang_ban orders mark the receiver point alone; the
                                    // amount text is built the same way as for the other types.
                                    initDaiZhifuLayout();

                                    if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                            sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                        initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon(),
                                                sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon());
                                    }

                                    SpanUtils.with(place_order_order_state_tv)
                                            .append("¥ " + dataBean.getPayAmount())
                                            .setForegroundColor(Color.parseColor(getString(R.color.color_FD2266)))
                                            .append(" 待支付")
                                            .create();

                                    place_order_order_xiang_guan_tv.setText("请尽快支付，示例快送竭诚为您服务");

                                }

                                // Same cancelled override as the other types, again centred on the
                                // receiver point.
                                if (orderTypeInfo.getOrderStatus() == 21 || orderTypeInfo.getOrderStatus() == 22 || orderTypeInfo.getOrderStatus() == 23) {

                                    place_order_order_state_tv.setText("订单已取消");

                                    place_order_order_xiang_guan_tv.setText(hour + "取消订单");

                                    initCancleLayout();

                                    if (notEmptyOrNull(sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon(),
                                            sendAndReceiptInfo.getReceiptLat(), sendAndReceiptInfo.getReceiptLon())) {
                                        initRouteSearch(sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon(),
                                                sendAndReceiptInfo.getReceiptLat(),
                                                sendAndReceiptInfo.getReceiptLon());
                                    }
                                }
                            }
                        }


                        // Maps the weight code to a range label: "1" gives within 25 kg, "2" gives
                        // 25 to 50 kg and "3" gives over 50 kg. Any other code leaves the label
                        // empty.
                        String weightInfo = "";
                        if (orderTypeInfo.getGoodsWeight().equals("1")) {
                            weightInfo = "25公斤以内";
                        } else if (orderTypeInfo.getGoodsWeight().equals("2")) {
                            weightInfo = "25公斤~50公斤";
                        } else if (orderTypeInfo.getGoodsWeight().equals("3")) {
                            weightInfo = "50公斤以上";
                        }

                        // For example, goods type "X" with weight "2" shows "X/电动车/25公斤~50公斤". An
                        // unknown weight code leaves a trailing "/".
                        place_order_order_goods_tv.setText(orderTypeInfo.getGoodsType() + "/电动车" + "/" + weightInfo);

                        //处理地址信息
                        sendAndReceiptInfo = dataBean.getSendAndReceiptInfo();

                        // Sender address is shown as AOI plus house number, and the contact as
                        // name plus mobile. The time and remark captions are chosen per type.
                        if (orderTypeInfo.getOrdertype() == 1 || orderTypeInfo.getOrdertype() == 102 ||
                                orderTypeInfo.getOrdertype() == 103) {
                            place_order_order_type_tv.setText("帮我送");
                            place_order_fa_jian_icon.setImageResource(R.mipmap.xiadan_fahuo);
                            place_order_shou_jian_icon.setImageResource(R.mipmap.xaidan_shouhuo);
                            place_order_fa_jian_address_tv.setText(sendAndReceiptInfo.getSendAddrAoi() + sendAndReceiptInfo.getSendAddrHouse());
                            place_order_fa_jian_people_tv.setText(sendAndReceiptInfo.getSendName() + " " + sendAndReceiptInfo.getSendMobile());
                            place_order_fa_dan_shi_jian_text_tv.setText("发单时间");
                            place_order_bei_zhu_text_tv.setText("文字备注");
                        } else if (orderTypeInfo.getOrdertype() == 2) {
                            place_order_order_type_tv.setText("帮我买");
                            place_order_fa_dan_shi_jian_text_tv.setText("帮买时间");
                            place_order_bei_zhu_text_tv.setText("购买详情");
                            place_order_fa_jian_icon.setImageResource(R.mipmap.xaidan_mai);
                            place_order_shou_jian_icon.setImageResource(R.mipmap.xaidan_shouhuo);
                            // jiu_jin shows a fixed notice instead of an address. zhi_ding shows
                            // the shop address and hides the sender contact row.
                            if (local_source.equals("jiu_jin")) {
                                place_order_fa_jian_address_tv.setText("就近购买仅支持附近3公里，超出范围请与 跑男协商");
                            } else {
                                place_order_fa_jian_address_tv.setText(sendAndReceiptInfo.getSendAddrAoi() + sendAndReceiptInfo.getSendAddrHouse());
                                place_order_fa_jian_people_tv.setVisibility(View.GONE);
                            }
                        } else if (orderTypeInfo.getOrdertype() == 3) {
                            place_order_order_type_tv.setText("帮我办");
                            place_order_fa_dan_shi_jian_text_tv.setText("代办时间");
                            place_order_bei_zhu_text_tv.setText("帮办信息");
                            // bang_ban hides the whole sender row and marks the receiver with its
                            // own icon.
                            place_order_fa_jian_lv.setVisibility(View.GONE);
                            place_order_shou_jian_icon.setImageResource(R.mipmap.xiadan_ban);
                        }

                        // Single-receiver types read the receiver from sendAndReceiptInfo.
                        // Multi-drop types read it from getMultiSplitOrder() below.
                        if (orderTypeInfo.getOrdertype() == 1 || orderTypeInfo.getOrdertype() == 2 || orderTypeInfo.getOrdertype() == 3) {

                            place_order_shou_jian_address_tv.setText(sendAndReceiptInfo.getReceiptAddrAoi() + sendAndReceiptInfo.getReceiptAddrHouse());
                            place_order_shou_jian_people_tv.setText(sendAndReceiptInfo.getReceiptName() + " " + sendAndReceiptInfo.getReceiptMobile());

                        } else if (orderTypeInfo.getOrdertype() == 103 || orderTypeInfo.getOrdertype() == 102) {
                            // 102 needs at least two getMultiSplitOrder() entries, and 103 needs
                            // three; fewer make get throw IndexOutOfBoundsException. Entries 0, 1
                            // and 2 fill the first, second and third receiver rows.
                            if (orderTypeInfo.getOrdertype() == 102) {
                                place_order_shou_jian_two_lv.setVisibility(View.VISIBLE);
                                place_order_shou_jian_three_lv.setVisibility(View.GONE);
                                place_order_shou_jian_address_tv.setText(dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptAddrAoi() +
                                        dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptAddrHouse());
                                place_order_shou_jian_people_tv.setText(dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptName() + " "
                                        + dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptMobile());
                                place_order_shou_jian_two_address_tv.setText(dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptAddrAoi() +
                                        dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptAddrHouse());
                                place_order_shou_jian_two_people_tv.setText(dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptName() + " "
                                        + dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptMobile());
                            } else if (orderTypeInfo.getOrdertype() == 103) {
                                place_order_shou_jian_two_lv.setVisibility(View.VISIBLE);
                                place_order_shou_jian_three_lv.setVisibility(View.VISIBLE);
                                place_order_shou_jian_address_tv.setText(dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptAddrAoi() +
                                        dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptAddrHouse());
                                place_order_shou_jian_people_tv.setText(dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptName() + " "
                                        + dataBean.getMultiSplitOrder().get(0).getSendAndReceiptInfo().getReceiptMobile());
                                place_order_shou_jian_two_address_tv.setText(dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptAddrAoi() +
                                        dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptAddrHouse());
                                place_order_shou_jian_two_people_tv.setText(dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptName() + " "
                                        + dataBean.getMultiSplitOrder().get(1).getSendAndReceiptInfo().getReceiptMobile());
                                place_order_shou_jian_three_address_tv.setText(dataBean.getMultiSplitOrder().get(2).getSendAndReceiptInfo().getReceiptAddrAoi() +
                                        dataBean.getMultiSplitOrder().get(2).getSendAndReceiptInfo().getReceiptAddrHouse());
                                place_order_shou_jian_three_people_tv.setText(dataBean.getMultiSplitOrder().get(2).getSendAndReceiptInfo().getReceiptName() + " "
                                        + dataBean.getMultiSplitOrder().get(2).getSendAndReceiptInfo().getReceiptMobile());
                            }
                        }

                        //费用明细
                        place_order_total_fee_tv.setText("￥ " + dataBean.getPayAmount());

                        // Remark, order number, pay time and creation date are shown exactly as
                        // returned. The pay time comes from getPayInfo(), which the status
                        // branches above already required to be non-null.
                        place_order_bei_zhu_tv.setText(dataBean.getRemark());
                        place_order_order_number_tv.setText(dataBean.getOrderNo());
                        place_order_fa_dan_shi_jian_tv.setText(dataBean.getPayInfo().getPayTime());
                        place_order_xia_dan_shi_jian_tv.setText(dataBean.getCreateDate());

                        //骑士信息
                        GetOrderInfoResponse.DataBean.StaffInfoBean mStaffInfoBean = dataBean.getStaffInfo();
                        // A positive evaluateSid marks the order as rated, and the label switches
                        // to viewing the rating.
                        if (dataBean.getEvaluateSid() > 0) {
                            place_order_order_ping_jia_tv.setText("查看评价");
                        }
                        // For example, a reward of 5 sets da_shang_number to "5", and initDaShang
                        // shows "已打赏￥5" while greying out and disabling the tip button.
                        if (dataBean.getRewardMoney() > 0) {
                            da_shang_number = String.valueOf(dataBean.getRewardMoney());
                            initDaShang("已打赏￥" + da_shang_number);
                        }

                        // Each rider field is written only when non-empty, so a missing value
                        // leaves whatever text the view already had.
                        if (mStaffInfoBean != null) {
                            if (!RegexUtils.isStringNullOrEmpty(mStaffInfoBean.getAvator())) {
                                MyGlide.loadCircleImage(PlaceOrderActivity.this, mStaffInfoBean.getAvator(),
                                        place_order_order_lian_xi_qi_shi_photo_iv);
                            }
                            if (!RegexUtils.isStringNullOrEmpty(mStaffInfoBean.getName())) {
                                place_order_order_lian_xi_qi_shi_name_tv.setText(mStaffInfoBean.getName());
                            }
                            if (!RegexUtils.isStringNullOrEmpty(mStaffInfoBean.getMobile())) {
                                place_order_order_lian_xi_qi_shi_phone_tv.setText(mStaffInfoBean.getMobile());
                            }
                        }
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

    }

    //取消订单
    public void cancelOrderTask() {
        // Sends the cancel request for the "id" extra, together with two fixed arguments. On code
        // "0" the order is refetched, so the screen redraws from the new server status; any other
        // code changes nothing.
        App.getInstance().rsApiWrapper.cancelOrder(App.getInstance().getAccessToken(),
                getIntent().getStringExtra("id"),
                "6.0",
                "2").subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                if (publicsResponse.code.equals("0")) {
                    getOrderInfoTask();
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

    //再来一单
    private void againOrderTask() {
        // Requests reorder data for this order. On code "0" it opens the entry screen for the
        // order's type with addresses and remark filled in, then finishes this screen. It reads
        // response without a null check, so it relies on OnClick having checked it.
        App.getInstance().rsApiWrapper.againOneDan(App.getInstance().getAccessToken(),
                getIntent().getStringExtra("id")).subscribeWith(new BaseSubscriber<AgainOneDanResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void _onNext(AgainOneDanResponse againOneDanResponse) {
                super._onNext(againOneDanResponse);
                if (againOneDanResponse.code.equals("0")) {

                    GetOrderInfoResponse.DataBean.SendAndReceiptInfoBean sendAndReceiptInfo = response.getData().getSendAndReceiptInfo();

                    if (response.getData().getOrderTypeInfo().getOrdertype() == 2) {

                        StartAddressBean startAddressBean;
                        String source;
                        String address = "";
                        // Same jiu_jin rule as in getOrderInfoTask: all five sender fields must be
                        // empty.
                        if (RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendAddr()) &&
                                RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendAddrHouse()) &&
                                RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendAddrAoi()) &&
                                RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendName()) &&
                                RegexUtils.isStringNullOrEmpty(sendAndReceiptInfo.getSendMobile())) {

                            // jiu_jin gets a fixed notice as its address and empty coordinates.
                            startAddressBean = new StartAddressBean("", "就近购买仅支持附近3公里，超出范围请与 跑男协商", "", "");
                            source = "jiu_jin";
                        } else {
                            // zhi_ding joins the address parts with spaces and carries the shop
                            // coordinates.
                            startAddressBean = new StartAddressBean(sendAndReceiptInfo.getSendName() + " " + sendAndReceiptInfo.getSendMobile(),
                                    sendAndReceiptInfo.getSendAddr() + " " + sendAndReceiptInfo.getSendAddrAoi() + " "
                                            + sendAndReceiptInfo.getSendAddrHouse(),
                                    sendAndReceiptInfo.getSendLat(),
                                    sendAndReceiptInfo.getSendLon());
                            source = "zhi_ding";
                        }

                        // Takes the sid of the record with addrtype 2. If several match, the last
                        // wins: sids 7 then 9 give "9". If none match, "" is passed.
                        for (int i = 0; i < againOneDanResponse.getData().getRecords().size(); i++) {
                            if (againOneDanResponse.getData().getRecords().get(i).getAddrtype() == 2) {
                                address = String.valueOf(againOneDanResponse.getData().getRecords().get(i).getSid());
                            }
                        }
                        startActivity(new Intent(PlaceOrderActivity.this, BangMaiGoodsMessageActivity.class)
                                .putExtra("goods_message", "")
                                .putExtra("buy_type", source)
                                .putExtra("address", startAddressBean)
                                .putExtra("type", response.getData().getOrderTypeInfo().getGoodsType())
                                .putExtra("bang_mai_shou", address)
                                .putExtra("remark", againOneDanResponse.getData().getRemark()));

                        finish();
                    } else if (response.getData().getOrderTypeInfo().getOrdertype() == 1) {
                        String address = "";
                        String jiesong_address = "";
                        // addrtype 2 supplies "shou" and addrtype 1 supplies "fa", each with the
                        // same last-match-wins rule.
                        for (int i = 0; i < againOneDanResponse.getData().getRecords().size(); i++) {
                            if (againOneDanResponse.getData().getRecords().get(i).getAddrtype() == 2) {
                                address = String.valueOf(againOneDanResponse.getData().getRecords().get(i).getSid());
                            }
                            if (againOneDanResponse.getData().getRecords().get(i).getAddrtype() == 1) {
                                jiesong_address = String.valueOf(againOneDanResponse.getData().getRecords().get(i).getSid());
                            }
                        }

                        // Besides the two address sids, it passes goods type, dispatchingtype,
                        // weight code and remark so the new order starts like this one.
                        startActivity(new Intent(PlaceOrderActivity.this, BangSongGoodsMessageActivity.class)
                                .putExtra("fa", jiesong_address)
                                .putExtra("shou", address)
                                .putExtra("goodType", response.getData().getOrderTypeInfo().getGoodsType())
                                .putExtra("dispatchingtype", String.valueOf(response.getData().getDispatchingtype()))
                                .putExtra("weight", response.getData().getOrderTypeInfo().getGoodsWeight())
                                .putExtra("remark", againOneDanResponse.getData().getRemark()));

                        finish();

                    } else if (response.getData().getOrderTypeInfo().getOrdertype() == 3) {
                        String address = "";
                        // bang_ban only needs the receiver sid, again taken from the last record
                        // with addrtype 2.
                        for (int i = 0; i < againOneDanResponse.getData().getRecords().size(); i++) {
                            if (againOneDanResponse.getData().getRecords().get(i).getAddrtype() == 2) {
                                address = String.valueOf(againOneDanResponse.getData().getRecords().get(i).getSid());
                            }
                        }
                        startActivity(new Intent(PlaceOrderActivity.this, BangBanGoodsMessageActivity.class)
                                .putExtra("goods_message", "")
                                .putExtra("type", response.getData().getOrderTypeInfo().getGoodsType())
                                .putExtra("bang_ban_shou", address)
                                .putExtra("remark", againOneDanResponse.getData().getRemark()));
                        finish();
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

    }

    //地图定位设置
    private void initMap() {

        // Rebuilds the location style and listener on each call (onResume, refresh, push
        // broadcast). Enabling location is what makes fixes arrive, and the first fix while
        // isFirst is true triggers getOrderInfoTask.
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        myLocationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        // Location updates are requested every 2000 ms. The listener below ignores all but the
        // first one after isFirst is set.
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(true);//设置是否显示定位蓝点
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放控件
        // A new listener replaces the previous one, so repeated initMap calls do not stack
        // listeners.
        aMap.setOnMyLocationChangeListener(new MyLocationChangeListener());//定位监听

        aMap.setMyLocationEnabled(true);//定位显示

    }

    //路径规划搜索类
    private void initRouteSearch(String start_lat, String start_lon, String end_lat, String end_lon) {

        // Creates a new RouteSearch per call and requests a ride route asynchronously; the answer
        // arrives in onRideRouteSearched.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        // Parsed with Double.parseDouble, so a non-numeric coordinate throws NumberFormatException
        // here. notEmptyOrNull only rules out null and empty values.
        final LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(start_lat), Double.parseDouble(start_lon));//起点
        final LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(end_lat), Double.parseDouble(end_lon));//终点

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);

        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo);
        routeSearch.calculateRideRouteAsyn(query);//异步路径规划骑行模式查询

    }

    /**
     * Bus, drive and walk callbacks are required by the listener interface. This class issues ride
     * queries only, so these stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        // A failed search draws nothing and leaves the map as it was.
        if (AMapException.CODE_AMAP_SUCCESS == errorCode) {

            // Fresh marker views are inflated for each result and replace the fields. Helpers set
            // their texts and icons before the views are turned into marker bitmaps.
            start_dian = LayoutInflater.from(this).inflate(R.layout.start_line_view, null);
            start_line_view_top_rv = start_dian.findViewById(R.id.start_line_view_top_rv);
            start_line_view_text = start_dian.findViewById(R.id.start_line_view_text);
            start_line_view_iv = start_dian.findViewById(R.id.start_line_view_iv);
            start_line_view_dis = start_dian.findViewById(R.id.start_line_view_dis);

            end_dian = LayoutInflater.from(this).inflate(R.layout.end_line_view, null);
            end_line_view_top_rv = end_dian.findViewById(R.id.end_line_view_top_rv);
            end_line_view_text = end_dian.findViewById(R.id.end_line_view_text);
            end_line_view_iv = end_dian.findViewById(R.id.end_line_view_iv);
            end_line_view_dis = end_dian.findViewById(R.id.end_line_view_dis);

            // Uses the first ride path, whose distance feeds the distance labels. The result is
            // expected to hold at least one path.
            RidePath paths = rideRouteResult.getPaths().get(0);

            // bang_song: the unpaid, waiting and completed-or-cancelled states draw the route with
            // a distance label; the rider states use the rider icon or a progress label.
            if (local_type.equals("bang_song")) {

                if (local_status.equals("dai_zhi_fu")) {

                    initDistanceAndText("距离", rideRouteResult, paths);

                } else if (local_status.equals("dai_jie_dan")) {

                    initDistanceAndText("距离", rideRouteResult, paths);

                } else if (local_status.equals("go_fa_jian_di")) {

                    // While the rider heads to pickup, the end marker shows the rider icon and the
                    // distance to the sender.
                    end_line_view_iv.setImageResource(R.mipmap.ditu_qishi);
                    initDistanceAndText("距发件地", rideRouteResult, paths);

                } else if (local_status.equals("fa_jian_di")) {
                    //取件中
                    initMarker("取件中....");

                } else if (local_status.equals("shou_jian_di")) {

                    // During delivery the start marker carries the progress text, without a
                    // distance.
                    initZhengZaiJinXing("配送中....", rideRouteResult, paths);

                } else if (local_status.equals("wan_cheng")) {

                    initDistanceAndText("全程距离", rideRouteResult, paths);

                } else if (local_status.equals("qu_xiao")) {

                    initDistanceAndText("全程距离", rideRouteResult, paths);
                }

            } else if (local_type.equals("bang_mai")) {

                // bang_mai depends on local_source as well: jiu_jin has no shop point, so it uses
                // single markers or the rider mark, and in some states draws nothing.
                if (local_status.equals("dai_zhi_fu")) {

                    if (local_source.equals("jiu_jin")) {
                        initSingleMarker();
                    } else if (local_source.equals("zhi_ding")) {
                        initDistanceAndText("距离", rideRouteResult, paths);
                    }

                } else if (local_status.equals("dai_jie_dan")) {

                    if (local_source.equals("jiu_jin")) {
                        // For jiu_jin, getOrderInfoTask set no hint text in the waiting state, so
                        // the hint is filled here once the route result arrives.
                        place_order_order_xiang_guan_tv.setText("预计五分钟内接单");
                        initSingleMarker();
                    } else if (local_source.equals("zhi_ding")) {
                        initDistanceAndText("距离", rideRouteResult, paths);
                    }

                } else if (local_status.equals("go_fa_jian_di")) {

                    // jiu_jin draws nothing while the rider heads out, and the map is not cleared
                    // either.
                    if (local_source.equals("jiu_jin")) {

                    } else if (local_source.equals("zhi_ding")) {
                        end_line_view_iv.setImageResource(R.mipmap.ditu_qishi);
                        initDistanceAndText("距购买地", rideRouteResult, paths);
                    }

                } else if (local_status.equals("fa_jian_di")) {
                    //购买中
                    if (local_source.equals("jiu_jin")) {
                        // The rider position was used for both ends, so this marks the rider with
                        // the buying text and a zero-length route.
                        initZhengZaiJinXing("骑士正在购买", rideRouteResult, paths);
                    } else if (local_source.equals("zhi_ding")) {
                        initMarker("购买中....");
                    }

                } else if (local_status.equals("shou_jian_di")) {

                    // jiu_jin draws nothing during delivery.
                    if (local_source.equals("jiu_jin")) {

                    } else if (local_source.equals("zhi_ding")) {


                        // Same result as initDistanceAndText, but the distance goes in the start
                        // marker, the end box is hidden and the map is not cleared first.
                        start_line_view_iv.setImageResource(R.mipmap.ditu_qishi);
                        start_line_view_text.setText("距收货地");
                        start_line_view_dis.setText(RegexUtils.getCalculatedValue(String.valueOf(paths.getDistance()),
                                "1000", "divide", true) + "KM");

                        start_line_view_top_rv.setVisibility(View.VISIBLE);
                        end_line_view_top_rv.setVisibility(View.GONE);

                        //创建RideRouteOverlay
                        initRouteOverlay(rideRouteResult, paths);

                    }

                } else if (local_status.equals("wan_cheng")) {

                    if (local_source.equals("jiu_jin")) {
                        initCompleteAndCancle(paths);
                    } else if (local_source.equals("zhi_ding")) {
                        initDistanceAndText("全程距离", rideRouteResult, paths);
                    }

                } else if (local_status.equals("qu_xiao")) {

                    if (local_source.equals("jiu_jin")) {
                        initCompleteAndCancle(paths);
                    } else if (local_source.equals("zhi_ding")) {
                        initDistanceAndText("全程距离", rideRouteResult, paths);
                    }

                }

            } else if (local_type.equals("bang_ban")) {

                // bang_ban states either place a single receiver marker, mark the rider, or draw
                // nothing (go_fa_jian_di and shou_jian_di).
                if (local_status.equals("dai_zhi_fu")) {

                    initSingleMarker();

                } else if (local_status.equals("dai_jie_dan")) {
                    // Sets the hint text here, because getOrderInfoTask left it unset for bang_ban
                    // orders waiting for a rider.
                    place_order_order_xiang_guan_tv.setText("预计五分钟内接单");
                    initSingleMarker();

                } else if (local_status.equals("go_fa_jian_di")) {

                } else if (local_status.equals("fa_jian_di")) {

                    initZhengZaiJinXing("骑士正在代办", rideRouteResult, paths);

                } else if (local_status.equals("shou_jian_di")) {


                } else if (local_status.equals("wan_cheng")) {

                    // Completed and cancelled bang_ban orders show only the receiver marker, with
                    // its label box hidden.
                    initCompleteAndCancle(paths);

                } else if (local_status.equals("qu_xiao")) {

                    initCompleteAndCancle(paths);
                }
            }


        }
    }

    /**
     * Returns true only when all four coordinates are non-empty. On success it also stores them in
     * startLat, startLon, endLat and endLon, which the marker methods parse later. Callers must
     * call it before initRouteSearch so those fields match the route being searched.
     */
    public boolean notEmptyOrNull(String start_lat, String start_lon, String end_lat, String end_lon) {
        // A null or empty value in any of the four leaves all stored fields unchanged.
        if (!RegexUtils.isStringNullOrEmpty(start_lat) && !RegexUtils.isStringNullOrEmpty(start_lon)
                && !RegexUtils.isStringNullOrEmpty(end_lat) && !RegexUtils.isStringNullOrEmpty(end_lon)) {
            this.startLat = start_lat;
            this.startLon = start_lon;
            this.endLat = end_lat;
            this.endLon = end_lon;
            return true;
        }

        return false;
    }


    /**
     * Receives every location update, but acts only on the first fix after isFirst was set.
     */
    class MyLocationChangeListener implements AMap.OnMyLocationChangeListener {
        @Override
        public void onMyLocationChange(Location location) {
            // 定位回调监听

            if (location != null) {
                Bundle bundle = location.getExtras();
                // A fix without an extras bundle is only logged and does not trigger a fetch.
                if (bundle != null) {
                    int errorCode = bundle.getInt("errorCode");
                    String errorInfo = bundle.getString("errorInfo");


                    if (isFirst) {
                        // isFirst is cleared before the fetch, so later updates do not refetch.
                        // The camera centres on the user at zoom 10, and a later route draw
                        // re-zooms through zoomToSpan.
                        isFirst = false;
                        Log.e("++", "onMyLocationChange===");
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                        getOrderInfoTask(); //请求订单详情
                    }
                } else {
                    Log.e("++", "定位信息，" + " bundle is null ");

                }

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from request 101 (the rating screen) refetches the order. Other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                getOrderInfoTask();
            }
        }

    }


    //显示弹窗
    public void initPopWindow(String source) {

        // Sets the popup's flag and shows it. The panel content is filled in setButtonListeners
        // when an EventBusBean with the matching source arrives, not here.
        popWindowUtils.setFlag(source);

        popWindowUtils.show();

    }

    /**
     * Configures the shared pop_view for "state", "fei_yong" or "da_shang", showing one section
     * and hiding the rest. Any other source only wires the close and confirm buttons. Listeners
     * are set again on every call, replacing earlier ones.
     */
    private void setButtonListeners(View view, String source) {
        ImageView order_details_dialog_cancle_iv = view.findViewById(R.id.place_order_state_item_cancle_iv);
        TextView order_details_dialog_title_tv = view.findViewById(R.id.place_order_state_title_tv);
        TextView order_message_jia_jia_hint_tv = view.findViewById(R.id.order_message_jia_jia_hint_tv);
        LinearLayout place_order_state_item_lv = view.findViewById(R.id.place_order_state_item_lv);
        LinearLayout order_detail_dialog_fei_yong_lv = view.findViewById(R.id.order_detail_dialog_fei_yong_lv);
        LinearLayout order_detail_dialog_jia_jia_lv = view.findViewById(R.id.order_detail_dialog_jia_jia_lv);
        RelativeLayout order_details_dialog_item_time_tv = view.findViewById(R.id.order_details_dialog_item_time_tv);


        order_details_dialog_cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.dismiss();
            }
        });

        // Confirm action of the tip panel, wired on every call whatever the source.
        order_details_dialog_item_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty da_shang_number means no amount is chosen, so the tap is ignored and
                // the popup stays open.
                if (!TextUtils.isEmpty(da_shang_number)) {
                    if (da_shang_number.equals("zi_ding_yi")) {
                        int number;
                        try {
                            // Non-numeric input such as "abc" becomes 0 and is then rejected by
                            // the range check.
                            number = Integer.parseInt(order_details_dialog_item_jiajia_number_et.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            number = 0;
                        }

                        // Only whole amounts from 1 to 300 pass: "300" is accepted, while "0" and
                        // "301" show the hint and keep the popup open.
                        if (number > 300 || 1 > number) {
                            showLongToast("请输入1-300的整数");
                            return;
                        } else {
                            // isFirst is set so that, after returning from payment, the next
                            // location fix refetches the order and shows the paid tip.
                            isFirst = true;
                            Log.e("++", "staffid==11=" + response.getData().getStaffInfo().getStaffSid());
                            startActivity(new Intent(PlaceOrderActivity.this, PayMoneyActivity.class)
                                    .putExtra("money", String.valueOf(number))
                                    .putExtra("source", "da_shang")
                                    .putExtra("order_no", response.getData().getOrderNo())
                                    .putExtra("order_id", getIntent().getStringExtra("id"))
                                    .putExtra("staffid", response.getData().getStaffInfo().getStaffSid()));
                        }
                    } else {
                        // A preset amount ("2", "5", "8" or "10") goes straight to payment as the
                        // money extra.
                        isFirst = true;
                        startActivity(new Intent(PlaceOrderActivity.this, PayMoneyActivity.class)
                                .putExtra("money", da_shang_number)
                                .putExtra("source", "da_shang")
                                .putExtra("order_no", response.getData().getOrderNo())
                                .putExtra("order_id", getIntent().getStringExtra("id"))
                                .putExtra("staffid", response.getData().getStaffInfo().getStaffSid()));
                    }

                    // Dismissed only after a payment screen has been started; an empty selection
                    // never reaches this line.
                    popWindowUtils.dismiss();
                }

            }
        });

        if (source.equals("state")) {
            List<GetOrderInfoResponse.DataBean.StatusInfoBean> lists = response.getData().getStatusInfo();
            if (lists.size() > 0) {

                order_message_jia_jia_hint_tv.setVisibility(View.GONE);
                place_order_state_item_lv.setVisibility(View.VISIBLE);
                order_detail_dialog_fei_yong_lv.setVisibility(View.GONE);
                order_details_dialog_title_tv.setText("订单状态");
                order_detail_dialog_jia_jia_lv.setVisibility(View.GONE);
                // The list takes half of element 1 of RegexUtils.getScreenMetrics; for example,
                // 1920 gives 960.
                place_order_state_item_lv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[1] * 1 / 2;

                // Rows from an earlier opening are removed first, so reopening the popup does not
                // duplicate entries.
                place_order_state_item_lv.removeAllViews();
                // Rows are added newest-first by reading from the end: with three entries, rows 0,
                // 1 and 2 show entries 2, 1 and 0.
                for (int i = 0; i < lists.size(); i++) {
                    View stateItemView = LayoutInflater.from(this).inflate(R.layout.place_order_state_adapter_layout, null);
                    View place_order_state_adapter_circle_view = stateItemView.findViewById(R.id.place_order_state_adapter_circle_view);
                    View place_order_state_adapter_top_line = stateItemView.findViewById(R.id.place_order_state_adapter_top_line);
                    TextView place_order_state_adapter_time_tv = stateItemView.findViewById(R.id.place_order_state_adapter_time_tv);
                    TextView place_order_state_adapter_state_tv = stateItemView.findViewById(R.id.place_order_state_adapter_state_tv);

                    // The top row (the last history entry) loses its connecting line and gets the
                    // filled accent circle.
                    if (i == 0) {
                        place_order_state_adapter_top_line.setVisibility(View.GONE);
                        place_order_state_adapter_circle_view.setBackground(getResources().getDrawable(R.drawable.shape_circle_solid_color_fd2266_stroke_color_fd2266));
                    }
                    place_order_state_adapter_state_tv.setText(lists.get(lists.size() - i - 1).getKey());
                    place_order_state_adapter_time_tv.setText(lists.get(lists.size() - i - 1).getValue());

                    place_order_state_item_lv.addView(stateItemView);
                }


            }
        } else if (source.equals("fei_yong")) {
            order_message_jia_jia_hint_tv.setVisibility(View.GONE);
            order_details_dialog_title_tv.setText("费用明细");
            place_order_state_item_lv.setVisibility(View.GONE);
            order_detail_dialog_fei_yong_lv.setVisibility(View.VISIBLE);
            order_detail_dialog_jia_jia_lv.setVisibility(View.GONE);

            //费用明细列表
            ListView order_detail_dialog_fei_yong_list_view = view.findViewById(R.id.order_detail_dialog_fei_yong_list_view);
            // Same fee conversion as the payment path in OnClick, feeding ShowGeXiangFeeAdapter.
            ArrayList<OrderPriceResponse.DataBean.PriceDataBean> lists = new ArrayList<>();
            for (int i = 0; i < response.getData().getFeeInfo().size(); i++) {
                OrderPriceResponse.DataBean.PriceDataBean priceDataBean = new OrderPriceResponse.DataBean.PriceDataBean();
                priceDataBean.setName(response.getData().getFeeInfo().get(i).getKey());
                priceDataBean.setPrice(String.valueOf(response.getData().getFeeInfo().get(i).getValue()));

                lists.add(priceDataBean);
            }
            ShowGeXiangFeeAdapter showGeXiangFeeAdapter = new ShowGeXiangFeeAdapter(lists, this);
            order_detail_dialog_fei_yong_list_view.setAdapter(showGeXiangFeeAdapter);

            showGeXiangFeeAdapter.setOnClickBottomListener(new ShowGeXiangFeeAdapter.OnClickListener() {
                @Override
                public void setOnClickListener(int position, View view) {
                    String source = "";
                    // Tapping a fee row opens the pricing rules for the order's agent. The source
                    // mapping matches the one used for payment, and other types pass "".
                    if (response.getData().getOrderTypeInfo().getOrdertype() == 1 ||
                            response.getData().getOrderTypeInfo().getOrdertype() == 102 ||
                            response.getData().getOrderTypeInfo().getOrdertype() == 103) {
                        source = "bang_song";
                    } else if (response.getData().getOrderTypeInfo().getOrdertype() == 2) {
                        source = "bang_mai";
                    } else if (response.getData().getOrderTypeInfo().getOrdertype() == 3) {
                        source = "bang_ban";
                    }
                    //计费规则
                    startActivity(new Intent(PlaceOrderActivity.this, JiJiaRuleActivity.class)
                            .putExtra("agentId", String.valueOf(response.getData().getAgentSid()))
                            .putExtra("source", source));

                    popWindowUtils.dismiss();
                }
            });

        } else if (source.equals("da_shang")) {
            order_message_jia_jia_hint_tv.setVisibility(View.VISIBLE);
            order_details_dialog_title_tv.setText("打赏费");
            place_order_state_item_lv.setVisibility(View.GONE);
            order_detail_dialog_fei_yong_lv.setVisibility(View.GONE);
            order_detail_dialog_jia_jia_lv.setVisibility(View.VISIBLE);

            // Preset amount rows; each click selects its amount and swaps the icons so that only
            // its own icon uses the selected variant.
            LinearLayout order_details_dialog_item_jiajia_2yuan_lv = view.findViewById(R.id.order_details_dialog_item_jiajia_2yuan_lv);
            LinearLayout order_details_dialog_item_jiajia_5yuan_lv = view.findViewById(R.id.order_details_dialog_item_jiajia_5yuan_lv);
            LinearLayout order_details_dialog_item_jiajia_8yuan_lv = view.findViewById(R.id.order_details_dialog_item_jiajia_8yuan_lv);
            LinearLayout order_details_dialog_item_jiajia_10yuan_lv = view.findViewById(R.id.order_details_dialog_item_jiajia_10yuan_lv);

            order_details_dialog_item_jiajia_number_et = view.findViewById(R.id.order_details_dialog_item_jiajia_number_et);
            order_details_dialog_item_jiajia_2yuan_iv = view.findViewById(R.id.order_details_dialog_item_jiajia_2yuan_iv);
            order_details_dialog_item_jiajia_5yuan_iv = view.findViewById(R.id.order_details_dialog_item_jiajia_5yuan_iv);
            order_details_dialog_item_jiajia_8yuan_iv = view.findViewById(R.id.order_details_dialog_item_jiajia_8yuan_iv);
            order_details_dialog_item_jiajia_10yuan_iv = view.findViewById(R.id.order_details_dialog_item_jiajia_10yuan_iv);


            // Opening the tip panel clears any earlier choice, so confirm does nothing until an
            // amount or the input field is chosen.
            initImage("", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);

            order_details_dialog_item_jiajia_2yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initImage("2", R.mipmap.jiajia_2yuan2, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);

                }
            });

            order_details_dialog_item_jiajia_5yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initImage("5", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan2, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                }
            });

            order_details_dialog_item_jiajia_8yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initImage("8", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan2, R.mipmap.jiajia_10yuan1);
                }
            });

            order_details_dialog_item_jiajia_10yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initImage("10", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan2);
                }
            });

            // Touching the input switches to the custom amount and resets all four preset icons.
            // It returns false so the touch still reaches the EditText for focus and typing.
            order_details_dialog_item_jiajia_number_et.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    initImage("zi_ding_yi", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    return false;
                }
            });

        }

    }

    /**
     * Marks the tip as paid: it shows the text, swaps the icon, greys the label and disables the
     * tip row so it stops taking clicks.
     */
    private void initDaShang(String text) {
        place_order_order_da_shang_tv.setText(text);
        place_order_order_da_shang_iv.setImageResource(R.mipmap.dingdan_yidashang2);
        place_order_order_da_shang_tv.setTextColor(getResources().getColor(R.color.color_999999));
        place_order_order_da_shang_lv.setEnabled(false);
    }

    /**
     * Shared confirmation dialog. "call" and "lian_xi" dial the number shown in the dialog,
     * "cancle" confirms cancellation, and any other flag leaves the layout's default texts with a
     * confirm button that only closes it.
     */
    public void initDialog(String flag, String content) {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.place_order_dialog_layout, null);
        // Width is element 0 of RegexUtils.getScreenMetrics minus 180; for example, 1080 gives
        // 900.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - (60 * 3), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView place_order_dialog_cancle_tv = view.findViewById(R.id.place_order_dialog_cancle_tv);
        TextView place_order_dialog_confirm_tv = view.findViewById(R.id.place_order_dialog_confirm_tv);
        TextView place_order_dialog_bottom_tv = view.findViewById(R.id.place_order_dialog_bottom_tv);
        TextView place_order_dialog_top_tv = view.findViewById(R.id.place_order_dialog_top_tv);


        if (flag.equals("call") || flag.equals("lian_xi")) {
            place_order_dialog_confirm_tv.setText("拨打");
            if (flag.equals("call")) {
                place_order_dialog_top_tv.setText("即将拨打客服电话");
                place_order_dialog_bottom_tv.setText(content);
            } else if (flag.equals("lian_xi")) {
                place_order_dialog_top_tv.setText("即将拨打骑士电话");
                place_order_dialog_bottom_tv.setText(content);
            }
        } else if (flag.equals("cancle")) {
            place_order_dialog_top_tv.setText("您真的要取消订单吗");
            place_order_dialog_bottom_tv.setText("仔细考虑下,我真的很棒的");
            place_order_dialog_confirm_tv.setText("确定");
        }

        place_order_dialog_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        place_order_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number dialled is the dialog's own bottom text, trimmed. Without CALL_PHONE
                // the method returns before dismissing, so the dialog stays open and no call
                // starts.
                if (flag.equals("call") || flag.equals("lian_xi")) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + place_order_dialog_bottom_tv.getText().toString().trim()));
                    if (ActivityCompat.checkSelfPermission(PlaceOrderActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(intent);
                } else if (flag.equals("cancle")) {
                    cancelOrderTask();
                }
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Starts a direct call. If CALL_PHONE is not granted, it returns without calling and without
     * asking for the permission.
     */
    private void callPhone(String call_phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + call_phone));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Records the chosen tip key in da_shang_number and sets all four preset icons, so every call
     * fully defines the panel's selection state.
     */
    private void initImage(String data, int jiajia2yuan, int jiajia5yuan, int jiajia8yuan, int jiajia10yuan) {
        da_shang_number = data;
        order_details_dialog_item_jiajia_2yuan_iv.setImageResource(jiajia2yuan);
        order_details_dialog_item_jiajia_5yuan_iv.setImageResource(jiajia5yuan);
        order_details_dialog_item_jiajia_8yuan_iv.setImageResource(jiajia8yuan);
        order_details_dialog_item_jiajia_10yuan_iv.setImageResource(jiajia10yuan);
    }


    /**
     * The map view needs the activity's pause, save and destroy callbacks forwarded to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Releases the map view and undoes both registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }

    /**
     * Delivered on the main thread, so the popup views can be changed directly. The bean's source
     * chooses which panel setButtonListeners builds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean bean) {
        setButtonListeners(pop_view, bean.getSource());
    }

    /**
     * The start marker carries a progress text with the rider icon and no distance, and the end
     * label is hidden. The route overlay is then drawn between the searched points.
     */
    private void initZhengZaiJinXing(String text, RideRouteResult rideRouteResult, RidePath paths) {
        start_line_view_text.setText(text);
        start_line_view_iv.setImageResource(R.mipmap.ditu_qishi);
        start_line_view_dis.setVisibility(View.GONE);

        end_line_view_top_rv.setVisibility(View.GONE);
        start_line_view_top_rv.setVisibility(View.VISIBLE);

        //创建RideRouteOverlay
        initRouteOverlay(rideRouteResult, paths);
    }

    /**
     * Shows the end point alone, labelled with the whole-trip distance. The label box is hidden
     * for bang_mai jiu_jin and for bang_ban when completed or cancelled, and shown otherwise. The
     * map is not cleared first.
     */
    private void initCompleteAndCancle(RidePath paths) {
        end_line_view_text.setText("全程距离");
        end_line_view_dis.setText(RegexUtils.getCalculatedValue(String.valueOf(paths.getDistance()), "1000",
                "divide", true) + "KM");

        if (local_type.equals("bang_mai")) {
            if (local_status.equals("wan_cheng")) {
                if (local_source.equals("jiu_jin")) {
                    end_line_view_top_rv.setVisibility(View.GONE);
                }
            } else if (local_status.equals("qu_xiao")) {
                if (local_source.equals("jiu_jin")) {
                    end_line_view_top_rv.setVisibility(View.GONE);
                }
            } else {
                end_line_view_top_rv.setVisibility(View.VISIBLE);
            }
        } else if (local_type.equals("bang_ban")) {
            if (local_status.equals("wan_cheng")) {
                end_line_view_top_rv.setVisibility(View.GONE);
            } else if (local_status.equals("qu_xiao")) {
                end_line_view_top_rv.setVisibility(View.GONE);
            } else {
                end_line_view_top_rv.setVisibility(View.VISIBLE);
            }
        } else {
            end_line_view_top_rv.setVisibility(View.VISIBLE);
        }


        //终点位置
        LatLng latLng_one = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon));

        // The marker bitmap is taken from end_dian as it looks now, so its texts and visibility
        // must be set before this call.
        aMap.addMarker(new MarkerOptions().position(latLng_one)
                .icon(BitmapDescriptorFactory.fromView(end_dian))).showInfoWindow();
    }

    /**
     * Places only the end point with its label box hidden, using the endLat/endLon stored by the
     * last notEmptyOrNull call. The map is not cleared first.
     */
    private void initSingleMarker() {
        end_line_view_top_rv.setVisibility(View.GONE);

        //终点位置
        LatLng latLng_one = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon));

        aMap.addMarker(new MarkerOptions().position(latLng_one)
                .icon(BitmapDescriptorFactory.fromView(end_dian))).showInfoWindow();
    }

    /**
     * Places two plain markers, no route: the start point and the end point, where the end label
     * shows the progress text with the rider icon. Earlier markers stay, because the map is not
     * cleared.
     */
    private void initMarker(String text) {
        end_line_view_text.setText(text);
        end_line_view_iv.setImageResource(R.mipmap.ditu_qishi);
        end_line_view_dis.setVisibility(View.GONE);

        start_line_view_top_rv.setVisibility(View.GONE);
        end_line_view_top_rv.setVisibility(View.VISIBLE);

        //起点和终点位置
        LatLng latLng = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLon));
        LatLng latLng_one = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLon));

        // Both markers show their info windows right after they are added.
        aMap.addMarker(new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromView(start_dian))).showInfoWindow();
        aMap.addMarker(new MarkerOptions().position(latLng_one)
                .icon(BitmapDescriptorFactory.fromView(end_dian))).showInfoWindow();

    }

    /**
     * Clears the map, puts the label and distance in the end marker, hides the start label, and
     * draws the route overlay.
     */
    private void initDistanceAndText(String text, RideRouteResult rideRouteResult, RidePath paths) {
        //清除地图
        mMapView.getMap().clear();

        //修改底部文字
        end_line_view_text.setText(text);
        end_line_view_dis.setText(RegexUtils.getCalculatedValue(String.valueOf(paths.getDistance()), "1000",
                "divide", true) + "KM");

        end_line_view_top_rv.setVisibility(View.VISIBLE);
        start_line_view_top_rv.setVisibility(View.GONE);

        //创建RideRouteOverlay
        initRouteOverlay(rideRouteResult, paths);
    }

    /**
     * Builds the overlay from the ride path, its start and target positions and the two marker
     * views. The map is cleared before drawing, so only this route and its markers remain. The
     * route is drawn in #fd2266, and the camera then zooms to fit it.
     */
    private void initRouteOverlay(RideRouteResult rideRouteResult, RidePath paths) {
        RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(PlaceOrderActivity.this, aMap,
                paths, rideRouteResult.getStartPos(), rideRouteResult.getTargetPos(), start_dian, end_dian);
        aMap.clear();
        rideRouteOverlay.removeFromMap();
        rideRouteOverlay.setdriveColor("#fd2266");
        rideRouteOverlay.setRouteColor(20);
        rideRouteOverlay.addToMap();
        rideRouteOverlay.zoomToSpan();
    }

    /**
     * Each layout method sets local_status, which the route callback reads later. The payment
     * button is hidden while waiting for a rider.
     */
    private void initDaiJieDanLayout() {
        local_status = "dai_jie_dan";

        place_order_order_an_niu_zhi_fu_tv.setVisibility(View.GONE);
        // The dispatch-time row is shown in every layout except the unpaid one.
        place_order_fa_dan_shi_jian_lv.setVisibility(View.VISIBLE);

        place_order_order_an_niu_lv.setVisibility(View.VISIBLE);
        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.GONE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.GONE);
    }

    /**
     * Relies on local_type, and for bang_mai on local_source, being set before it runs, as
     * getOrderInfoTask does. bang_song and bang_mai zhi_ding show the grey urge button, while
     * bang_mai jiu_jin and bang_ban hide the whole action row.
     */
    public void initGoFaJianDi() {
        local_status = "go_fa_jian_di";

        if (local_type.equals("bang_song")) {
            place_order_order_an_niu_lv.setVisibility(View.VISIBLE);
            place_order_order_an_niu_zhi_fu_tv.setVisibility(View.VISIBLE);
            place_order_order_an_niu_zhi_fu_tv.setText("催促取货");
            place_order_order_an_niu_zhi_fu_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_white_stroke_color_eeeeee));
            place_order_order_an_niu_zhi_fu_tv.setTextColor(getResources().getColor(R.color.color_999999));
        } else if (local_type.equals("bang_mai")) {
            if (!local_source.equals("zhi_ding")) {
                place_order_order_an_niu_lv.setVisibility(View.GONE);
            } else {
                place_order_order_an_niu_lv.setVisibility(View.VISIBLE);
                place_order_order_an_niu_zhi_fu_tv.setVisibility(View.VISIBLE);
                place_order_order_an_niu_zhi_fu_tv.setText("催促取货");
                place_order_order_an_niu_zhi_fu_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_white_stroke_color_eeeeee));
                place_order_order_an_niu_zhi_fu_tv.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else {
            place_order_order_an_niu_lv.setVisibility(View.GONE);
        }

        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.VISIBLE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.GONE);

        place_order_fa_dan_shi_jian_lv.setVisibility(View.VISIBLE);

    }

    /**
     * Rider at pickup: the action row is hidden, and the rider contact block and dispatch time are
     * shown.
     */
    public void initFaJianDiLayout() {
        local_status = "fa_jian_di";

        place_order_order_an_niu_lv.setVisibility(View.GONE);
        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.VISIBLE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.GONE);

        place_order_fa_dan_shi_jian_lv.setVisibility(View.VISIBLE);
    }

    /**
     * Rider delivering: same visibility as at pickup, but with its own status key.
     */
    public void initShouJianDiLayout() {
        local_status = "shou_jian_di";

        place_order_order_an_niu_lv.setVisibility(View.GONE);
        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.VISIBLE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.GONE);

        place_order_fa_dan_shi_jian_lv.setVisibility(View.VISIBLE);
    }

    /**
     * Completed: the action row and rider contact are hidden, and the finished-order area is
     * shown.
     */
    private void initWanchengLayout() {
        local_status = "wan_cheng";

        place_order_order_an_niu_lv.setVisibility(View.GONE);
        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.GONE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.VISIBLE);

        place_order_fa_dan_shi_jian_lv.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelled: like completed, but the tip, rating and zhi_dian entries are also hidden.
     */
    public void initCancleLayout() {
        local_status = "qu_xiao";

        place_order_order_an_niu_lv.setVisibility(View.GONE);
        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.GONE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.VISIBLE);

        place_order_order_da_shang_lv.setVisibility(View.GONE);
        place_order_order_ping_jia_lv.setVisibility(View.GONE);
        place_order_order_zhi_dian_lv.setVisibility(View.GONE);

        place_order_fa_dan_shi_jian_lv.setVisibility(View.VISIBLE);
    }

    /**
     * Unpaid: the action row is visible, the rider contact and finished area are hidden, and
     * unlike every other layout the dispatch-time row is hidden too.
     */
    public void initDaiZhifuLayout() {
        local_status = "dai_zhi_fu";

        place_order_order_an_niu_lv.setVisibility(View.VISIBLE);
        place_order_order_lian_xi_qi_shi_rv.setVisibility(View.GONE);
        place_order_order_yi_wan_cheng_lv.setVisibility(View.GONE);

        place_order_fa_dan_shi_jian_lv.setVisibility(View.GONE);
    }

    /**
     * Shows a fixed confirmation that the rider was urged. Only the confirm button is visible, and
     * it just closes the dialog.
     */
    public void initUrgeLayout() {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        // Width is element 0 of RegexUtils.getScreenMetrics minus 60; for example, 1080 gives
        // 1020.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - (20 * 3), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView xi_tong_setting_dialog_message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView xi_tong_setting_dialog_message_hint_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        TextView xi_tong_setting_dialog_confirm_tv = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView xi_tong_setting_dialog_cancle_tv = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);
        View xi_tong_setting_dialog_view_tv = view.findViewById(R.id.xi_tong_setting_dialog_view_tv);

        xi_tong_setting_dialog_message_tv.setText("已帮您催促骑士加快取货");
        xi_tong_setting_dialog_message_hint_tv.setText("骑士正快马加鞭赶往取货地");
        xi_tong_setting_dialog_confirm_tv.setText("确定");
        xi_tong_setting_dialog_confirm_tv.setTextColor(getResources().getColor(R.color.color_FD2166));
        xi_tong_setting_dialog_cancle_tv.setText("取消");
        xi_tong_setting_dialog_cancle_tv.setVisibility(View.GONE);
        xi_tong_setting_dialog_message_hint_tv.setVisibility(View.VISIBLE);
        xi_tong_setting_dialog_view_tv.setVisibility(View.GONE);

        xi_tong_setting_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        xi_tong_setting_dialog_cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push for an order sets isFirst and reinstalls location tracking, so the next fix
            // refetches this screen's order. The broadcast's extras are not read.
            if (intent.getAction().equals("push_order_id")) {
                isFirst = true;
                initMap();
            }
        }
    };

    //注册接收消息通知
    public void registerMessageReceiver() {
        // The filter holds the single "push_order_id" action that the receiver checks.
        IntentFilter filter = new IntentFilter();
        filter.addAction("push_order_id");
        registerReceiver(receiver, filter);
    }

    //获取代理商客服电话
    public void initGetAgentServiceTel() {
        // Asks the service for the registered agent's customer-service number. A non-empty number
        // on code "0" opens the call dialog; anything else shows nothing.
        App.getInstance().rsApiWrapper.getAgentServiceTel("https://www.errand-api.example/api/user/GetAgentServiceTel",
                App.getInstance().getRegistAgentId()).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                if (publicsResponse != null) {
                    if (publicsResponse.code.equals("0")) {
                        if (!RegexUtils.isStringNullOrEmpty(publicsResponse.getData())) {
                            initDialog("call", publicsResponse.getData());
                        }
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

    }

}
