/*
 * Collects the sender and receiver addresses, goods details, send time, surcharge, remark and
 * coupon for a delivery order, prices it on the server and, once priced, places it and hands off
 * to payment. Once both addresses exist, loading one through getAddress starts a chain.
 * getOrderAgentTask finds the agent, three AMap route searches run, and the callback matching the
 * agent's disType (or a DistanceSearch fallback) sets the distance. OrderPriceTask then quotes and
 * enables the order button, and GetCouponListTask refreshes coupons. Popup choices arrive through
 * EventBus in setButtonListeners, and most confirmations clear the coupon and rerun the chain.
 */
package com.evdavik.caocaoclient.activity.bang_song;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.order.JiJiaRuleActivity;
import com.evdavik.caocaoclient.activity.order.OrderBeiZhuActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderYouHuiQuanActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.ShowGeXiangFeeAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.GetOrderCouponResponse;
import com.evdavik.caocaoclient.response.CreateOrderResponse;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.OrderAgentResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.PopWindowUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements RouteSearch.OnRouteSearchListener so the ride, walk and drive searches started in
 * getOrderAgentTask report back here; only the callback whose mode matches the agent's disType
 * goes on to pricing.
 */
public class BangSongGoodsMessageActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.order_details_bei_zhu_tv)
    TextView order_details_bei_zhu_tv;
    @BindView(R.id.order_details_xia_dan_rv)
    RelativeLayout order_details_xia_dan_rv;//下单
    @BindView(R.id.order_details_fa_jian_people_tv)
    TextView order_details_fa_jian_people_tv;//发件人信息
    @BindView(R.id.order_details_fa_jian_address_tv)
    TextView order_details_fa_jian_address_tv;//发件人地址
    @BindView(R.id.order_details_shou_jian_people_tv)
    TextView order_details_shou_jian_people_tv;//收件人信息
    @BindView(R.id.order_details_shou_jian_address_tv)
    TextView order_details_shou_jian_address_tv;//收件人地址
    @BindView(R.id.order_detail_fa_dan_time_tv)
    TextView order_detail_fa_dan_time_tv;//发单时间
    @BindView(R.id.order_details_pei_song_distance_tv)
    TextView order_details_pei_song_distance_tv;//配送距离
    @BindView(R.id.order_details_fei_yong_tv)
    TextView order_details_fei_yong_tv;//费用
    @BindView(R.id.order_details_you_hui_quan_tv)
    TextView order_details_you_hui_quan_tv;//优惠券金额
    @BindView(R.id.order_details_jia_jia_tv)
    TextView order_details_jia_jia_tv;//加价金额
    @BindView(R.id.order_details_you_hui_quan_rv)
    RelativeLayout order_details_you_hui_quan_rv;//优惠券
    @BindView(R.id.order_detail_wu_pin_msg_tv)
    TextView order_detail_wu_pin_msg_tv;//物品信息文字
    @BindView(R.id.order_detail_wu_pin_bao_jia_show_lv)
    LinearLayout order_detail_wu_pin_bao_jia_show_lv;//物品保价
    @BindView(R.id.order_detail_wu_pin_bao_jia_fee_tv)
    TextView order_detail_wu_pin_bao_jia_fee_tv;//保费
    @BindView(R.id.order_detail_wu_pin_bao_jia_real_fee_tv)
    TextView order_detail_wu_pin_bao_jia_real_fee_tv;//物品价值
    @BindView(R.id.order_details_bao_wen_xiang_tv)
    TextView order_details_bao_wen_xiang_tv;

    /**
     * Icons and custom-amount field of the surcharge popup; they are looked up only when
     * setButtonListeners handles the jia_jia flag, so initImage and the surcharge confirm depend
     * on that branch having run first.
     */
    private ImageView order_details_dialog_item_jiajia_2yuan_iv;
    private ImageView order_details_dialog_item_jiajia_5yuan_iv;
    private ImageView order_details_dialog_item_jiajia_8yuan_iv;
    private ImageView order_details_dialog_item_jiajia_10yuan_iv;
    private EditText order_details_dialog_item_jiajia_number_ev;

    /**
     * Built once in onCreate around pop_view; every popup flag (time, jia_jia, bao_wen_xiang,
     * wu_pin_xin_xi, fei_yong) reuses this one view, and setButtonListeners switches which section
     * is visible.
     */
    private PopWindowUtils popWindowUtils;
    private View pop_view;
    /**
     * Copied to the insulated-box row when that popup is confirmed; the wheel listener switches it
     * between 使用保温箱 and 未使用保温箱, and each opening of the popup resets it to 使用保温箱.
     */
    private String useBaoWenXiang = "使用保温箱";
    /**
     * Pending choice in the popup: empty for none, a preset such as "2" or "10", a typed amount
     * after a custom confirm, or the marker "zi_ding_yi" while the custom field is being edited.
     */
    private String jia_jia_number = "";//加价金额
    /**
     * Set from jia_jia_number only when the surcharge popup is confirmed and sent to
     * getOrderPrice, so toggling presets and then cancelling never changes the quote.
     */
    private String que_ding_jia_jia = "";//确定的加价金额,计价用
    /**
     * Wraps the three time wheels; created only in the time branch of setButtonListeners and read
     * by the time confirm through getData().
     */
    private RegexUtils regexUtils;

    /**
     * Goods categories, their cells and the selected index; the popup rebuilds the list in the
     * same order onCreate uses to map goodType to select_type_number, so index and text stay in
     * step.
     */
    private ArrayList<String> type = new ArrayList<>();
    private ArrayList<TextView> type_tv = new ArrayList<>();
    private int select_type_number = 0;
    private String type_text = "其他";
    /**
     * Vehicle choices; the popup fills this list with 电动车 alone, and OrderPriceTask turns the
     * chosen text into a vehicle code.
     */
    private ArrayList<String> pei_song = new ArrayList<>();
    private ArrayList<TextView> pei_song_tv = new ArrayList<>();
    private int select_peisong_number = 0;
    private String peisong_text = "电动车";
    /**
     * Weight bands; select_zhongliang indexes them and the plus and minus buttons keep it between
     * 0 and size-1, that is 0 to 2.
     */
    private ArrayList<String> zhong_liang = new ArrayList<>();
    ImageView order_message_jia_iv;
    ImageView order_message_jian_iv;
    TextView order_message_zhong_liang_tv;
    private int select_zhongliang = 0;
    private String zhongliang_text = "25公斤以内";
    /**
     * Flex rows of the goods popup, looked up again each time that section is opened.
     */
    FlexboxLayout order_message_type_fl;
    FlexboxLayout order_message_pei_song_type_fl;

    /**
     * Restores remark, goods type, vehicle and weight from the launching intent and prepares the
     * popup. It leaves the order button disabled until a quote succeeds, registers for EventBus
     * popup events and the complete_dismiss broadcast, and schedules mRunnable to load addresses
     * or open the goods popup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);


        // The remark is taken only when non-empty; otherwise bei_zhu stays an empty string for the
        // order request.
        if (getIntent().getStringExtra("remark") != null && !TextUtils.isEmpty(getIntent().getStringExtra("remark"))) {
            bei_zhu = getIntent().getStringExtra("remark");
            order_details_bei_zhu_tv.setText(getIntent().getStringExtra("remark"));
        }
        // Maps the goodType text to its index in the goods list the popup builds. A text not in
        // that list keeps the index at 0, but type_text still holds the passed value, and that is
        // what pricing and the order send.
        if (getIntent().getStringExtra("goodType") != null) {
            type_text = getIntent().getStringExtra("goodType");
            if (type_text.equals("其他")) {
                select_type_number = 0;
            } else if (type_text.equals("美食")) {
                select_type_number = 1;
            } else if (type_text.equals("证件")) {
                select_type_number = 2;
            } else if (type_text.equals("鲜花")) {
                select_type_number = 3;
            } else if (type_text.equals("蛋糕")) {
                select_type_number = 4;
            } else if (type_text.equals("水果生鲜")) {
                select_type_number = 5;
            } else if (type_text.equals("饮料酒水")) {
                select_type_number = 6;
            } else if (type_text.equals("日常用品")) {
                select_type_number = 7;
            } else if (type_text.equals("药品")) {
                select_type_number = 8;
            } else if (type_text.equals("数码产品")) {
                select_type_number = 9;
            }
        }
        // Only 1 has a label here; any present value resets the vehicle index to 0, the single
        // entry of the vehicle list.
        if (getIntent().getStringExtra("dispatchingtype") != null) {
            if (getIntent().getStringExtra("dispatchingtype").equals("1")) {
                peisong_text = "电动车";
            }
            select_peisong_number = 0;
        }
        // Weight codes 1, 2 and 3 select the three bands; any other value keeps the default 25公斤以内
        // at index 0.
        if (getIntent().getStringExtra("weight") != null) {
            if (getIntent().getStringExtra("weight").equals("1")) {
                zhongliang_text = "25公斤以内";
                select_zhongliang = 0;
            } else if (getIntent().getStringExtra("weight").equals("2")) {
                zhongliang_text = "25公斤~50公斤";
                select_zhongliang = 1;
            } else if (getIntent().getStringExtra("weight").equals("3")) {
                zhongliang_text = "50公斤以上";
                select_zhongliang = 2;
            }
        }
        // Summary in the form type/vehicle/weight, e.g. 美食/电动车/25公斤以内; the wu_pin_xin_xi confirm
        // rewrites it the same way.
        order_detail_wu_pin_msg_tv.setText(type_text + "/" + peisong_text + "/" + zhongliang_text);
        // Inflated with a null parent and handed to PopWindowUtils once; later popups reuse this
        // view rather than inflating a new one.
        pop_view = LayoutInflater.from(this).inflate(R.layout.order_details_dialog_item_layout, null);
        popWindowUtils = new PopWindowUtils(this, "", pop_view);//初始化

        //下单按钮设置不可点击
        order_details_xia_dan_rv.setEnabled(false);

        // Guarded so a repeated registration can't throw; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mRunnable runs 500 ms later on this main-thread Handler, after the views and the popup
        // above are ready.
        mHandler.postDelayed(mRunnable, 500);

        // A complete_dismiss broadcast makes the receiver reload both addresses from the intent
        // extras; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("complete_dismiss");
        registerReceiver(receiver, filter);

    }

    /**
     * Coupons from the last GetCouponListTask; only their count is used, for the coupon row label.
     */
    private List<GetOrderCouponResponse.DataBean> coupon_data;
    /**
     * Last loaded sender and receiver addresses. Both must be non-null before the agent lookup,
     * route search, distance fallback or order creation can run.
     */
    private GetAddressResponse faAddressResponse = null;
    private GetAddressResponse shouAddressResponse = null;
    /**
     * Index 0 is the selected style and index 1 the unselected style for the goods and vehicle
     * cells.
     */
    private int[] color_resource = {R.color.white, R.color.color_999999};
    private int[] drawable_resource = {R.drawable.shape_rectange_solid_color_332829_stroke_color_332829,
            R.drawable.shape_rectange_solid_color_f7f7f7_stroke_color_f7f7f7};


    /**
     * One handler for the screen's rows. The address, remark and coupon rows open other activities
     * for a result; the time, insulated-box, surcharge, goods and fee rows open the shared popup
     * through initFlag.
     */
    @OnClick({R.id.order_details_fa_jian_address_lv, R.id.order_details_shou_jian_lv, R.id.order_detail_fa_dan_time_lv,
            R.id.order_details_bao_wen_xiang_rv, R.id.order_details_bei_zhu_rv, R.id.order_details_fei_yong_lv,
            R.id.order_details_xia_dan_rv, R.id.order_details_jia_jia_rv, R.id.order_details_you_hui_quan_rv, R.id.order_detail_wu_pin_bao_jia_lv,
            R.id.order_detail_wu_pin_msg_lv, R.id.title_back_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                initConfirmLayout("back");
                break;
            // Both address rows use request code 234 and send the current sid of their side;
            // onActivityResult tells them apart by the flag returned in the result.
            case R.id.order_details_fa_jian_address_lv:
                //发件人地址
                startActivityForResult(new Intent(this, GoodsAddressActivity.class).putExtra("flag", "fa").putExtra("sid", faId), 234);
                break;
            case R.id.order_details_shou_jian_lv:
                //收件人地址
                startActivityForResult(new Intent(this, GoodsAddressActivity.class).putExtra("flag", "shou").putExtra("sid", shouId), 234);
                break;
            case R.id.order_detail_fa_dan_time_lv:
                //发单时间
                initFlag("time");
                break;
            case R.id.order_details_bao_wen_xiang_rv:
                //保温箱
                initFlag("bao_wen_xiang");
                break;
            case R.id.order_details_bei_zhu_rv:
                //备注
                startActivityForResult(new Intent(this, OrderBeiZhuActivity.class).putExtra("bei_zhu", bei_zhu), 123);
                break;
            // The fee breakdown needs a quote, so this row does nothing until OrderPriceTask has
            // succeeded.
            case R.id.order_details_fei_yong_lv:
                //费用
                if (bangsong_orderPriceResponse != null) {
                    initFlag("fei_yong");
                }
                break;
            case R.id.order_details_xia_dan_rv:
                //下单操作
                //首先判断收发距离是否小于100米 否 下单  是 弹出下单框
                BigDecimal distance1 = new BigDecimal(distance);
                // distance holds whole metres as set by getOrderDistance; 100 or less asks for
                // confirmation first. For example "100" compares equal and shows the dialog, while
                // "101" orders at once. The button is enabled only after a quote, so distance is
                // filled by then.
                if (new BigDecimal("100").compareTo(distance1) >= 0) {
                    initConfirmLayout("confirm");
                } else {
                    // createOrder re-enables the button when its request ends; disabling it here
                    // stops a second tap from sending another order meanwhile.
                    createOrder();
                    //下单的时候不可点击
                    order_details_xia_dan_rv.setEnabled(false);
                }
                break;
            case R.id.order_details_jia_jia_rv:
                //加价
                initFlag("jia_jia");
                break;
            case R.id.order_details_you_hui_quan_rv:
                //优惠券
                if (bangSongorderAgentResponse != null && bangsong_orderPriceResponse != null) {
                    // Opens coupon selection with the agent id, the quote's price (not payPrice,
                    // which is only logged) as order amount, and the currently chosen coupon id;
                    // the result comes back under request code 156.
                    Log.e("++", "price==" + bangsong_orderPriceResponse.getData().getPayPrice());
                    startActivityForResult(new Intent(this, PlaceOrderYouHuiQuanActivity.class).putExtra("agentId", String.valueOf(bangSongorderAgentResponse.getData().getAgentid()))
                            .putExtra("orderamount", String.valueOf(bangsong_orderPriceResponse.getData().getPrice()))
                            .putExtra("id", you_hui_quan_id), 156);
                }
                break;
            case R.id.order_detail_wu_pin_bao_jia_lv:
                //物品保价
                initBaoJiaLayout();
                break;
            case R.id.order_detail_wu_pin_msg_lv:
                //物品信息
                initFlag("wu_pin_xin_xi");
                break;
        }
    }

    /**
     * Remark sent with the order and prefilled into the remark editor.
     */
    private String bei_zhu = "";
    /**
     * Chosen coupon id, empty for none; it is cleared before every requote except the one right
     * after a coupon is chosen.
     */
    private String you_hui_quan_id = "";
    /**
     * Address sids of sender and receiver, sent to the address picker and included in the order
     * request.
     */
    private String faId = "", shouId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; a cancelled picker leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            // Address result: the returned flag decides which side getAddress fills, and
            // getAddress requotes once both sides exist.
            if (requestCode == 234) {
                //地址选择
                if (data.getStringExtra("flag").equals("fa")) {
                    //获取发货信息
                    getAddress(data.getStringExtra("address"), "fa");
                } else if (data.getStringExtra("flag").equals("shou")) {
                    //获取收货信息
                    getAddress(data.getStringExtra("address"), "shou");
                }
            } else if (requestCode == 156) {
                //优惠券id
                you_hui_quan_id = data.getStringExtra("id");
                // Shows the chosen coupon's amount. The following requote keeps this id, so
                // OrderPriceTask skips the coupon-count refresh that would overwrite this label.
                order_details_you_hui_quan_tv.setText("优惠" + data.getStringExtra("number") + "元");
                getOrderAgentTask();
            } else if (requestCode == 123) {
                // Stores the returned text even when empty, but only a non-empty remark replaces
                // the label; the coupon is then cleared and the order requoted.
                bei_zhu = data.getStringExtra("content");
                //备注
                if (!TextUtils.isEmpty(data.getStringExtra("content"))) {
                    order_details_bei_zhu_tv.setText(data.getStringExtra("content"));
                }
                you_hui_quan_id = "";
                getOrderAgentTask();
            }
        }
    }

    /**
     * Agent found for the sender's district; its agentid and disType drive routing, pricing,
     * coupons and ordering.
     */
    private OrderAgentResponse bangSongorderAgentResponse = null;

    /**
     * Starts the quote chain. It disables the order button and, when both addresses exist, asks
     * for the agent serving the sender's district code and township. Without both addresses it
     * stops after disabling the button; without a network it only shows a toast.
     */
    public void getOrderAgentTask() {
        if (NetWorkUtil.isConnected(this)) {
            //暂时下单按钮不可点击
            order_details_xia_dan_rv.setEnabled(false);
            order_details_xia_dan_rv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_999999_stroke_color_999999));
            if (faAddressResponse != null) {
                if (shouAddressResponse != null) {


                    App.getInstance().rsApiWrapper.getOrderAgent(App.getInstance().getAccessToken(), faAddressResponse.getData().getDistrictCode(),
                            faAddressResponse.getData().getTownShip(), App.getInstance().getMemberId())
                            .subscribeWith(new BaseSubscriber<OrderAgentResponse>(this) {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                }

                                @Override
                                public void _onNext(OrderAgentResponse bean) {
                                    super._onNext(bean);
                                    // Code 0 means success; an agentid of 0 means no agent serves
                                    // the sender address, and the user is asked to pick another.
                                    if (bean.code.equals("0")) {
                                        //找到代理商
                                        if (bean.getData().getAgentid() != 0) {


                                            bangSongorderAgentResponse = bean;
                                            // A fresh RouteSearch per lookup, with this activity
                                            // as listener. All three modes share the same
                                            // sender-to-receiver points; each callback checks
                                            // disType, so only one of them continues to
                                            // getOrderDistance.
                                            RouteSearch mRouteSearch = new RouteSearch(BangSongGoodsMessageActivity.this);//初始化routesearch对象
                                            mRouteSearch.setRouteSearchListener(BangSongGoodsMessageActivity.this);
                                            // Coordinates arrive as strings on the address
                                            // response and are parsed to doubles here.
                                            LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(faAddressResponse.getData().getLat()),
                                                    Double.parseDouble(faAddressResponse.getData().getLon()));//出发点
                                            LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(shouAddressResponse.getData().getLat()),
                                                    Double.parseDouble(shouAddressResponse.getData().getLon()));//目的地
                                            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                                                    mStartPoint, mEndPoint);
                                            RouteSearch.RideRouteQuery query2 = new RouteSearch.RideRouteQuery(fromAndTo);
                                            mRouteSearch.calculateRideRouteAsyn(query2);//异步路径规划骑行模式查询

                                            RouteSearch.WalkRouteQuery query3 = new RouteSearch.WalkRouteQuery(fromAndTo);
                                            mRouteSearch.calculateWalkRouteAsyn(query3);//异步路径规划步行模式查询

                                            // Driving query in AMap's default single-route mode,
                                            // with no waypoints, no avoid areas and an empty avoid
                                            // road.
                                            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                                                    RouteSearch.DRIVING_SINGLE_DEFAULT, null,
                                                    null, "");
                                            mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询

                                        } else {
                                            showLongToast("该发货地址没有代理商,请重新选择地址");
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
                                    // The server's no-agent message may arrive as the error
                                    // instead of agentid 0; matching it gives the same advice.
                                    // Other errors add nothing here.
                                    if (e.getMessage() != null && (e.getMessage().contains("代理商信息为空") || e.getMessage().equals("代理商信息为空"))) {
                                        showLongToast("该发货地址没有代理商请重新填写地址");
                                    }
                                }
                            });
                }
            }
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * Last successful quote; its priceId, price, payPrice and breakdown feed the coupon list, the
     * fee popup, the order and the payment screen.
     */
    private OrderPriceResponse bangsong_orderPriceResponse = null;
    /**
     * Whole metres as a string, empty until the first route or distance result.
     */
    private String distance = "";//距离（米）
    /**
     * Send time: 立即发单 for immediate sending, or the date string from beforeAfterDate followed by
     * HH:mm:00, as set by the time popup.
     */
    private String fa_dan_shi_jian = "立即发单";
    /**
     * Id of the previous quote, passed back with each new quote request; empty before the first.
     */
    private String priceId = "";

    /**
     * Requests a price for the agent, distance, vehicle, weight, send time, confirmed surcharge,
     * coupon and goods type. It dereferences bangSongorderAgentResponse, so it must follow a
     * successful agent lookup, as it does through getOrderDistance.
     */
    public void OrderPriceTask() {
        Log.w("++", "distance==" + distance);

        // Vehicle text to codes 1 to 4; unknown text falls back to 1.
        String peisong_type = "";
        if (peisong_text.equals("电动车")) {
            peisong_type = "1";
        } else if (peisong_text.equals("三轮电车")) {
            peisong_type = "2";
        } else if (peisong_text.equals("面包车")) {
            peisong_type = "3";
        } else if (peisong_text.equals("小型货车")) {
            peisong_type = "4";
        } else {
            peisong_type = "1";
        }
        // Weight band to codes 1 to 3, defaulting to 1; createOrder uses the same mapping.
        String zhongLiang = "";
        if (zhongliang_text.equals("25公斤以内")) {
            zhongLiang = "1";
        } else if (zhongliang_text.equals("25公斤~50公斤")) {
            zhongLiang = "2";
        } else if (zhongliang_text.equals("50公斤以上")) {
            zhongLiang = "3";
        } else {
            zhongLiang = "1";
        }
        // Immediate sending goes out as an empty string. The field keeps that empty value
        // afterwards, so createOrder also sends it empty while the label still reads 立即发单.
        if (fa_dan_shi_jian.equals("立即发单")) {
            fa_dan_shi_jian = "";
        }
        App.getInstance().rsApiWrapper.getOrderPrice(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), String.valueOf(bangSongorderAgentResponse.getData().getAgentid()),
                priceId, distance,
                "1", peisong_type, zhongLiang, fa_dan_shi_jian, que_ding_jia_jia, "", you_hui_quan_id, "", type_text).
                subscribeWith(new BaseSubscriber<OrderPriceResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(OrderPriceResponse bean) {
                        super._onNext(bean);
                        // Only a successful quote makes the button usable; getOrderAgentTask left
                        // it disabled until now.
                        if (bean.code.equals("0")) {
                            priceId = bean.getData().getPriceId();
                            bangsong_orderPriceResponse = bean;
                            order_details_fei_yong_tv.setText("¥ " + bean.getData().getPayPrice());
                            //获取费用成功后才可以进行下单
                            order_details_xia_dan_rv.setEnabled(true);
                            order_details_xia_dan_rv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_f5424f_stroke_color_f5424f));

                            // Refreshed only when no coupon is chosen, so a chosen coupon's 优惠X元
                            // label survives the requote.
                            if (TextUtils.isEmpty(you_hui_quan_id)) {
                                //拿到费用去获取优惠券数量
                                GetCouponListTask();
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
    }

    /**
     * Counts coupons usable for this agent at the quote's price. It needs both the agent and the
     * quote, which OrderPriceTask guarantees by calling it only after storing the quote.
     */
    public void GetCouponListTask() {
        if (NetWorkUtil.isConnected(this)) {
            App.getInstance().rsApiWrapper.getOrderCouponList(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), String.valueOf(bangSongorderAgentResponse.getData().getAgentid()),
                    String.valueOf(bangsong_orderPriceResponse.getData().getPrice()))
                    .subscribeWith(new BaseSubscriber<GetOrderCouponResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetOrderCouponResponse bean) {
                            if (bean.code.equals("0")) {
                                coupon_data = bean.getData();
                                // An empty list disables the coupon row so it can't open the
                                // picker with nothing in it.
                                if (coupon_data.size() == 0) {
                                    //显示暂无优惠券可用
                                    order_details_you_hui_quan_rv.setEnabled(false);
                                    order_details_you_hui_quan_tv.setText("暂无优惠券可用");
                                } else {
                                    order_details_you_hui_quan_rv.setEnabled(true);
                                    order_details_you_hui_quan_tv.setText("有" + coupon_data.size() + "张可用优惠券");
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
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * Fetches a saved address by id and stores it as sender or receiver according to flag; other
     * flag values store nothing. Once both sides are set, each new address clears the coupon and
     * restarts the quote chain.
     */
    public void getAddress(String address, String flag) {
        App.getInstance().rsApiWrapper.getAddress(App.getInstance().getAccessToken(), address)
                .subscribeWith(new BaseSubscriber<GetAddressResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetAddressResponse bean) {
                        super._onNext(bean);
                        if (bean.code.equals("0")) {
                            //地址填写成功
                            if (flag.equals("fa")) {
                                //发件人
                                faAddressResponse = bean;
                                // The sid is kept for reopening the picker and for the order
                                // request.
                                faId = String.valueOf(faAddressResponse.getData().getSid());
                                order_details_fa_jian_people_tv.setText(bean.getData().getName() + " " + bean.getData().getMobile());
                                order_details_fa_jian_address_tv.setText(bean.getData().getAddrAoi() + bean.getData().getAddrHouse());
                            } else if (flag.equals("shou")) {
                                shouAddressResponse = bean;
                                shouId = String.valueOf(shouAddressResponse.getData().getSid());
                                order_details_shou_jian_people_tv.setText(bean.getData().getName() + " " + bean.getData().getMobile());
                                order_details_shou_jian_address_tv.setText(bean.getData().getAddrAoi() + bean.getData().getAddrHouse());

                            }
                            if (faAddressResponse != null && shouAddressResponse != null) {
                                you_hui_quan_id = "";
                                getOrderAgentTask();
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
    }

    /**
     * Places the order with the agent, quote, pay price, coupon, distance, both addresses, send
     * time, goods type, weight, remark and address sids. It relies on all of these being set,
     * which holds once a quote has succeeded and enabled the order button.
     */
    public void createOrder() {
        String zhongliang_type = "";
        if (zhongliang_text.equals("25公斤以内")) {
            zhongliang_type = "1";
        } else if (zhongliang_text.equals("25公斤~50公斤")) {
            zhongliang_type = "2";
        } else if (zhongliang_text.equals("50公斤以上")) {
            zhongliang_type = "3";
        } else {
            zhongliang_type = "1";
        }
        App.getInstance().rsApiWrapper.createOrder(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), String.valueOf(bangSongorderAgentResponse.getData().getAgentid()),
                String.valueOf(bangsong_orderPriceResponse.getData().getPriceId()), String.valueOf(bangsong_orderPriceResponse.getData().getPayPrice()), "2", "1",
                you_hui_quan_id, distance, faAddressResponse.getData().getName(), faAddressResponse.getData().getMobile(), faAddressResponse.getData().getAddr(),
                faAddressResponse.getData().getAddrAoi(),
                faAddressResponse.getData().getAddrHouse(), faAddressResponse.getData().getLon(), faAddressResponse.getData().getLat(),
                shouAddressResponse.getData().getName(), shouAddressResponse.getData().getMobile(), shouAddressResponse.getData().getAddr(),
                shouAddressResponse.getData().getAddrAoi(), shouAddressResponse.getData().getAddrHouse(), shouAddressResponse.getData().getLon(),
                shouAddressResponse.getData().getLat(), fa_dan_shi_jian, type_text, zhongliang_type, bei_zhu, faId, shouId)
                .subscribeWith(new BaseSubscriber<CreateOrderResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(CreateOrderResponse bean) {
                        super._onNext(bean);
                        if (bean.code.equals("0")) {
                            //下单成功

                            //下单按钮可点击
                            order_details_xia_dan_rv.setEnabled(true);

                            // Remembers the sender address id in App after a successful order.
                            App.getInstance().saveFaAddressId(String.valueOf(faAddressResponse.getData().getSid()));


                            // Payment data: the fee label text as shown (with its ¥ prefix), the
                            // new order id and number, the quote's special and time prices and
                            // breakdown, the agent id, and source bang_song.
                            CreateOrderBean createOrderBean = new CreateOrderBean(order_details_fei_yong_tv.getText().toString().trim(),
                                    String.valueOf(bean.getData().getOrderId()), bean.getData().getOrderno(),
                                    String.valueOf(bangsong_orderPriceResponse.getData().getSpecialPrice()),
                                    String.valueOf(bangsong_orderPriceResponse.getData().getTimePrice()),
                                    bangsong_orderPriceResponse.getData().getPriceData(),
                                    String.valueOf(bangSongorderAgentResponse.getData().getAgentid()), "bang_song");
                            startActivity(new Intent(BangSongGoodsMessageActivity.this, PayMoneyActivity.class).putExtra("pay", createOrderBean));

                            // Finished after starting payment, so going back from payment doesn't
                            // return to this form.
                            finish();

                        }
                    }

                    // Runs after a normal end whatever the response code, so a failed code also
                    // leaves the button usable again.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //请求结束后恢复可点击
                        order_details_xia_dan_rv.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //下单报错的时候可以下单
                        order_details_xia_dan_rv.setEnabled(true);
                        // An exact match on the server's 20-minute lead-time message asks the user
                        // to pick a new send time.
                        if (e.getMessage() != null && e.getMessage().equals("预约时间和当前时间不能小于20分钟")) {
                            showLongToast("请重新选择下单时间");
                        }
                    }
                });
    }


    /**
     * Posted from onCreate. When the intent carries none of goodType, dispatchingtype and weight,
     * the goods popup opens first. Otherwise any sender and receiver ids in the intent are loaded,
     * which starts the quote chain once both arrive.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            //接受首页过来的收发货地址
            if (getIntent().getStringExtra("goodType") == null && getIntent().getStringExtra("dispatchingtype") == null
                    && getIntent().getStringExtra("weight") == null) {
                initFlag("wu_pin_xin_xi");
            } else {
                if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("fa"))) {
                    //有发货地址
                    getAddress(getIntent().getStringExtra("fa"), "fa");
                }
                if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("shou"))) {
                    //有收货地址
                    getAddress(getIntent().getStringExtra("shou"), "shou");
                }
            }
        }
    };
    /**
     * Created during construction on the main thread, so mRunnable runs on the main thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Handles driving results and continues only when the agent's disType is 3, using the first
     * path's distance; a failed or empty search falls back to getDistance. The first check guards
     * only the log line.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        if (driveRouteResult != null && driveRouteResult.getPaths() != null && !driveRouteResult.getPaths().isEmpty()) {
            Log.e("++", "驾车===" + driveRouteResult.getPaths().get(0).getDistance() + "=i==" + errorCode + "==type===" + bangSongorderAgentResponse.getData().getDisType());
        }
        if (bangSongorderAgentResponse.getData().getDisType().equals("3")) {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                List<DrivePath> paths = driveRouteResult.getPaths();
                if (paths.size() > 0) {

                    getOrderDistance(String.valueOf(paths.get(0).getDistance()));
                } else {
                    getDistance();
                }
            } else {
                getDistance();
            }
        }
    }

    /**
     * Same pattern for walking, for disType 1.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        if (walkRouteResult != null && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
            Log.e("++", "步行===" + walkRouteResult.getPaths().get(0).getDistance() + "=i==" + errorCode + "==type===" + bangSongorderAgentResponse.getData().getDisType());
        }
        if (bangSongorderAgentResponse.getData().getDisType().equals("1")) {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                final List<WalkPath> paths = walkRouteResult.getPaths();
                if (paths.size() > 0) {
                    getOrderDistance(String.valueOf(paths.get(0).getDistance()));
                } else {
                    getDistance();
                }
            } else {
                getDistance();
            }
        }
    }

    /**
     * Same pattern for riding, for disType 2. With a disType other than 1, 2 or 3, none of the
     * three callbacks continues and no quote is made.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {
        if (rideRouteResult != null && rideRouteResult.getPaths() != null && !rideRouteResult.getPaths().isEmpty()) {
            Log.e("++", "骑行===" + rideRouteResult.getPaths().get(0).getDistance() + "=i==" + errorCode + "==type===" + bangSongorderAgentResponse.getData().getDisType());
        }
        if (bangSongorderAgentResponse.getData().getDisType().equals("2")) {
            if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                List<RidePath> paths = rideRouteResult.getPaths();
                if (paths.size() > 0) {
                    getOrderDistance(String.valueOf(paths.get(0).getDistance()));
                } else {
                    getDistance();
                }
            } else {
                getDistance();
            }
        }
    }

    /**
     * Required by the listener interface; no bus search is ever started.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }


    /**
     * type    1步行 2骑行 3驾车
     * 设置下单的距离并重新计算费用
     *
     * @param distances
     */
    private void getOrderDistance(String distances) {
        // Truncates the route distance to whole metres, e.g. "1523.7" becomes "1523", and stores
        // it for pricing and the 100 m check. It then shows the distance with a KM suffix through
        // RegexUtils.getCalculatedValue with 1000 and divide, and requotes.
        distance = String.valueOf((int) Double.parseDouble(distances));
        Log.e("++", "distance===" + distance);
        order_details_pei_song_distance_tv.setText(RegexUtils.getCalculatedValue(distances, "1000", "divide",
                true) + "KM");
        OrderPriceTask();
    }


    /**
     * Held in a field while its asynchronous search runs.
     */
    DistanceSearch distanceSearch;

    /**
     * Fallback when the matching route search fails or finds no path: one origin, the sender, to
     * the receiver, with type 0. On success the first result, for that single origin, goes to
     * getOrderDistance. On failure a toast shows and the order button stays disabled from
     * getOrderAgentTask.
     */
    private void getDistance() {
        distanceSearch = new DistanceSearch(BangSongGoodsMessageActivity.this);
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    //成功
                    getOrderDistance(String.valueOf(distanceResult.getDistanceResults().get(0).getDistance()));
                } else {
                    //失败
                    BangSongGoodsMessageActivity.this.showLongToast("距离计算失败");
                }
            }
        });
        LatLonPoint faPoint = new LatLonPoint(Double.parseDouble(faAddressResponse.getData().getLat()), Double.parseDouble(faAddressResponse.getData().getLon()));
        //收货地址
        LatLonPoint shouPoint = new LatLonPoint(Double.parseDouble(shouAddressResponse.getData().getLat()), Double.parseDouble(shouAddressResponse.getData().getLon()));

        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        List<LatLonPoint> oriList = new ArrayList<>();
        oriList.add(faPoint);
        distanceQuery.setOrigins(oriList);
        distanceQuery.setDestination(shouPoint);
        distanceQuery.setType(0);
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    /**
     * 底部dialog
     *
     * @param selectViewLayout
     */
    private void setButtonListeners(View selectViewLayout, String flag) {
        //标题
        TextView order_message_tv = selectViewLayout.findViewById(R.id.order_message_tv);
        // Called for each popup event with the shared pop_view and the flag. It rewires the shared
        // confirm and cancel controls, shows that flag's section and fills it. The confirm applies
        // the choice, and for every flag except bao_wen_xiang and fei_yong it also clears the
        // coupon and reruns getOrderAgentTask.
        TextView order_message_jia_jia_hint_tv = selectViewLayout.findViewById(R.id.order_message_jia_jia_hint_tv);
        //取消
        ImageView cancel_iv = selectViewLayout.findViewById(R.id.order_message_cancle_iv);
        //设置时间
        RelativeLayout time_chooser = selectViewLayout.findViewById(R.id.order_details_dialog_item_time_tv);
        //时间布局
        LinearLayout time_lv = selectViewLayout.findViewById(R.id.order_detail_dialog_time_lv);
        //费用布局
        LinearLayout fei_yong_lv = selectViewLayout.findViewById(R.id.order_detail_dialog_fei_yong_lv);
        //加价布局
        LinearLayout jia_jia_lv = selectViewLayout.findViewById(R.id.order_detail_dialog_jia_jia_lv);
        //物品布局
        LinearLayout wu_pin_xi_xin_lv = selectViewLayout.findViewById(R.id.order_detail_dialog_wu_pin_xi_xin_lv);
        //保温箱
        LinearLayout bao_wen_xiang_lv = selectViewLayout.findViewById(R.id.order_detail_dialog_bao_wen_xiang_lv);
        // The time_chooser row is the confirm button for every flag; the flag captured here
        // decides what it applies.
        time_chooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag.equals("time")) {
                    // The wheel text is split on ":" into day, hour and minute. For example
                    // 明天:14:30 gives day offset 1 and beforeAfterDate(1) + " 14:30:00". A first
                    // part other than 今天 or 明天 keeps offset 0.
                    if (regexUtils.getData().contains("立即发单")) {
                        order_detail_fa_dan_time_tv.setText("立即发单");
                        fa_dan_shi_jian = "立即发单";
                    } else {
                        order_detail_fa_dan_time_tv.setText(regexUtils.getData());
                        String[] num = regexUtils.getData().split(":");
                        int fa_shi_jian = 0;
                        if (num[0].equals("今天")) {
                            fa_shi_jian = 0;
                        } else if (num[0].equals("明天")) {
                            fa_shi_jian = 1;
                        }
                        fa_dan_shi_jian = RegexUtils.beforeAfterDate(fa_shi_jian) + " " + num[1] + ":" + num[2] + ":00";
                    }
                } else if (flag.equals("jia_jia")) {
                    //加价
                    if (!TextUtils.isEmpty(jia_jia_number)) {
                        // zi_ding_yi means the custom field was touched. Empty input clears the
                        // surcharge; values outside 1 to 300 show a toast and return without
                        // closing the popup or requoting.
                        if (jia_jia_number.equals("zi_ding_yi")) {
                            //自定义加价
                            if (TextUtils.isEmpty(order_details_dialog_item_jiajia_number_ev.getText().toString().trim())) {
                                jia_jia_number = "";
                                order_details_jia_jia_tv.setText("未加价");
                            } else {
                                int number = Integer.parseInt(order_details_dialog_item_jiajia_number_ev.getText().toString().trim());
                                if (number > 300 || 1 > number) {
                                    BangSongGoodsMessageActivity.this.showLongToast("请输入1-300的整数");
                                    return;
                                } else {
                                    jia_jia_number = String.valueOf(number);
                                    order_details_jia_jia_tv.setText("已加价￥" + number);
                                }
                            }
                        } else {
                            // Preset amount, shown as 已加价￥N; the popup later reads N back from
                            // this label.
                            order_details_jia_jia_tv.setText("已加价￥" + jia_jia_number);
                        }
                    } else {
                        order_details_jia_jia_tv.setText("未加价");
                    }
                    // The custom field is cleared and the pending value becomes the confirmed
                    // surcharge that OrderPriceTask sends.
                    order_details_dialog_item_jiajia_number_ev.setText("");
                    que_ding_jia_jia = jia_jia_number;
                } else if (flag.equals("bao_wen_xiang")) {
                    //保温箱
                    order_details_bao_wen_xiang_tv.setText(useBaoWenXiang);
                } else if (flag.equals("wu_pin_xin_xi")) {
                    // Applies the indices chosen in the popup to the three texts used for pricing
                    // and ordering.
                    type_text = type.get(select_type_number);
                    peisong_text = pei_song.get(select_peisong_number);
                    zhongliang_text = zhong_liang.get(select_zhongliang);
                    order_detail_wu_pin_msg_tv.setText(type.get(select_type_number) + "/" + pei_song.get(select_peisong_number) + "/" + zhong_liang.get(select_zhongliang));
                } else if (flag.equals("fei_yong")) {

                }
                //下单按钮不可点击
                if (!flag.equals("bao_wen_xiang") && !flag.equals("fei_yong")) {
                    you_hui_quan_id = "";
                    getOrderAgentTask();
                }
                popWindowUtils.dismiss();
            }
        });
        // Cancel only closes; a pending surcharge or index change stays unconfirmed and isn't
        // requoted.
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtils.dismiss();
            }
        });
        //时间选择界面
        if (flag.equals("time")) {
            //时间选择
            initVisibility(time_lv, fei_yong_lv, jia_jia_lv, wu_pin_xi_xin_lv, bao_wen_xiang_lv);
            time_chooser.setVisibility(View.VISIBLE);
            order_message_jia_jia_hint_tv.setVisibility(View.GONE);
            order_message_tv.setText("选择发件时间");
            WheelView wheelView = selectViewLayout.findViewById(R.id.wheelview);
            WheelView wheelView2 = selectViewLayout.findViewById(R.id.wheelview2);
            WheelView wheelView3 = selectViewLayout.findViewById(R.id.wheelview3);
            // A new RegexUtils on each time popup binds the confirm to this popup's three wheels.
            regexUtils = new RegexUtils(wheelView, wheelView2, wheelView3);
        } else if (flag.equals("jia_jia")) {
            //标题
            order_message_tv.setText("加价");
            //提示
            order_message_jia_jia_hint_tv.setVisibility(View.VISIBLE);
            time_chooser.setVisibility(View.VISIBLE);
            //加价
            initVisibility(jia_jia_lv, fei_yong_lv, time_lv, wu_pin_xi_xin_lv, bao_wen_xiang_lv);
            LinearLayout order_details_dialog_item_jiajia_2yuan_lv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_2yuan_lv);
            LinearLayout order_details_dialog_item_jiajia_5yuan_lv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_5yuan_lv);
            LinearLayout order_details_dialog_item_jiajia_8yuan_lv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_8yuan_lv);
            LinearLayout order_details_dialog_item_jiajia_10yuan_lv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_10yuan_lv);
            order_details_dialog_item_jiajia_2yuan_iv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_2yuan_iv);
            order_details_dialog_item_jiajia_5yuan_iv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_5yuan_iv);
            order_details_dialog_item_jiajia_8yuan_iv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_8yuan_iv);
            order_details_dialog_item_jiajia_10yuan_iv = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_10yuan_iv);
            order_details_dialog_item_jiajia_number_ev = selectViewLayout.findViewById(R.id.order_details_dialog_item_jiajia_number_ev);
            //判断是否加价，然后设置默认选择的金额
            if (!order_details_jia_jia_tv.getText().toString().trim().contains("￥")) {
                // A label without ￥ means no surcharge, so all four presets show unselected and
                // the pending value is empty.
                initImage("", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
            } else {
                // Cuts off the four characters of 已加价￥, e.g. 已加价￥15 gives 15. Presets 2, 5, 8 and
                // 10 are highlighted; any other value goes into the custom field with the cursor
                // at its end.
                String number = order_details_jia_jia_tv.getText().toString().trim().substring(4, order_details_jia_jia_tv.getText().toString().trim().length());
                if (number.equals("2")) {
                    initImage(number, R.mipmap.jiajia_2yuan2, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                } else if (number.equals("5")) {
                    initImage(number, R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan2, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                } else if (number.equals("8")) {
                    initImage(number, R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan2, R.mipmap.jiajia_10yuan1);
                } else if (number.equals("10")) {
                    initImage(number, R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan2);
                } else {
                    order_details_dialog_item_jiajia_number_ev.setText(number);
                    order_details_dialog_item_jiajia_number_ev.setSelection(number.length());
                }
            }
            //布局点击事件
            order_details_dialog_item_jiajia_2yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected preset again clears it; tapping a different one clears
                    // the custom field and selects this one. The other three preset rows behave
                    // the same.
                    if (jia_jia_number.equals("2")) {
                        //加价2元变回未加之前的状态
                        initImage("", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    } else {
                        //加价2元以后
                        order_details_dialog_item_jiajia_number_ev.setText("");
                        initImage("2", R.mipmap.jiajia_2yuan2, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    }
                }
            });
            order_details_dialog_item_jiajia_5yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jia_jia_number.equals("5")) {
                        //加价5元变回未加之前的状态
                        initImage("", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    } else {
                        //加价5元以后
                        order_details_dialog_item_jiajia_number_ev.setText("");
                        initImage("5", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan2, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    }
                }
            });
            order_details_dialog_item_jiajia_8yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jia_jia_number.equals("8")) {
                        //加价8元变回未加之前的状态
                        initImage("", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    } else {
                        //加价8元以后
                        order_details_dialog_item_jiajia_number_ev.setText("");
                        initImage("8", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan2, R.mipmap.jiajia_10yuan1);
                    }
                }
            });
            order_details_dialog_item_jiajia_10yuan_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jia_jia_number.equals("10")) {
                        //加价10元变回未加之前的状态
                        initImage("", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    } else {
                        //加价10元以后
                        order_details_dialog_item_jiajia_number_ev.setText("");
                        initImage("10", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan2);
                    }
                }
            });
            // Touching the custom field deselects the presets and sets the pending value to
            // zi_ding_yi; returning false lets the field still take focus and open the keyboard.
            order_details_dialog_item_jiajia_number_ev.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    initImage("zi_ding_yi", R.mipmap.jiajia_2yuan1, R.mipmap.jiajai_5yuan1, R.mipmap.jiajia_8yuan1, R.mipmap.jiajia_10yuan1);
                    return false;
                }
            });
        } else if (flag.equals("bao_wen_xiang")) {
            order_message_jia_jia_hint_tv.setVisibility(View.GONE);
            time_chooser.setVisibility(View.VISIBLE);
            order_message_tv.setText("保温箱配送");
            initVisibility(bao_wen_xiang_lv, fei_yong_lv, wu_pin_xi_xin_lv, jia_jia_lv, time_lv);
            // Two fixed options in a non-cyclic wheel showing two items.
            WheelView wheelview = selectViewLayout.findViewById(R.id.wheelview_baowenxiang);
            wheelview.setTextSize(20);
            wheelview.setLineSpacingMultiplier(2.0F);
            wheelview.setCyclic(false);
            wheelview.setItemsVisibleCount(2);
            wheelview.setDividerType(WheelView.DividerType.WRAP);
            final ArrayList<String> mOptionsItems = new ArrayList<>();
            mOptionsItems.clear();
            mOptionsItems.add("保温箱配送");
            mOptionsItems.add("无需保温箱");
            wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
            // Each opening resets the choice to 使用保温箱; only a wheel selection changes it before
            // confirm.
            useBaoWenXiang = "使用保温箱";
            wheelview.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    Log.e("++", "onItemSelected===" + mOptionsItems.get(index));
                    if (mOptionsItems.get(index).equals("保温箱配送")) {
                        //使用保温箱
                        useBaoWenXiang = "使用保温箱";
                    } else {
                        //未使用保温箱
                        useBaoWenXiang = "未使用保温箱";
                    }
                }
            });
        } else if (flag.equals("wu_pin_xin_xi")) {
            order_message_jia_jia_hint_tv.setVisibility(View.GONE);
            time_chooser.setVisibility(View.VISIBLE);
            order_message_tv.setText("请选择物品信息");
            initVisibility(wu_pin_xi_xin_lv, fei_yong_lv, bao_wen_xiang_lv, jia_jia_lv, time_lv);
            // The lists are cleared and refilled on each opening so repeated openings don't
            // duplicate entries; the type order must match the goodType mapping in onCreate.
            type.clear();
            pei_song.clear();
            zhong_liang.clear();
            type.add("其他");
            type.add("美食");
            type.add("证件");
            type.add("鲜花");
            type.add("蛋糕");
            type.add("水果生鲜");
            type.add("饮料酒水");
            type.add("日常用品");
            type.add("药品");
            type.add("数码产品");
            pei_song.add("电动车");
            zhong_liang.add("25公斤以内");
            zhong_liang.add("25公斤~50公斤");
            zhong_liang.add("50公斤以上");

            order_message_type_fl = selectViewLayout.findViewById(R.id.order_message_type_fl);
            order_message_pei_song_type_fl = selectViewLayout.findViewById(R.id.order_message_pei_song_type_fl);
            order_message_jian_iv = selectViewLayout.findViewById(R.id.order_message_jian_iv);
            order_message_jia_iv = selectViewLayout.findViewById(R.id.order_message_jia_iv);
            order_message_zhong_liang_tv = selectViewLayout.findViewById(R.id.order_message_zhong_liang_tv);
            // Shows the currently selected weight band before any plus or minus tap.
            order_message_zhong_liang_tv.setText(zhong_liang.get(select_zhongliang));
            // Three columns per row; the highlighted cell is the one whose text equals type_text
            // or peisong_text.
            initFlex(order_message_type_fl, type_tv, type, 3, "type");
            initFlex(order_message_pei_song_type_fl, pei_song_tv, pei_song, 3, "pei_song");

            order_message_jia_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the last band the plus button disables itself instead of stepping past
                    // index 2; the label is rewritten either way.
                    if (select_zhongliang >= zhong_liang.size() - 1) {
                        order_message_jia_iv.setEnabled(false);
                        order_message_jian_iv.setEnabled(true);
                    } else {
                        select_zhongliang++;
                        order_message_jia_iv.setEnabled(true);
                        order_message_jian_iv.setEnabled(true);
                    }
                    order_message_zhong_liang_tv.setText(zhong_liang.get(select_zhongliang));
                }
            });
            order_message_jian_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At band 0 the minus button disables itself; otherwise it steps down and
                    // re-enables both buttons.
                    if (select_zhongliang == 0) {
                        order_message_jia_iv.setEnabled(true);
                        order_message_jian_iv.setEnabled(false);
                    } else {
                        select_zhongliang--;
                        order_message_jia_iv.setEnabled(true);
                        order_message_jian_iv.setEnabled(true);
                    }
                    order_message_zhong_liang_tv.setText(zhong_liang.get(select_zhongliang));
                }
            });

        } else if (flag.equals("fei_yong")) {
            order_message_jia_jia_hint_tv.setVisibility(View.GONE);
            order_message_tv.setText("费用明细");
            // The confirm row is hidden here: the breakdown is read-only and closes through cancel
            // or a rule link.
            time_chooser.setVisibility(View.GONE);
            initVisibility(fei_yong_lv, wu_pin_xi_xin_lv, bao_wen_xiang_lv, jia_jia_lv, time_lv);
            ListView listView = selectViewLayout.findViewById(R.id.order_details_dialog_item_fee_list_view);
            // Breakdown items come from the last quote; the fee row opens this popup only when a
            // quote exists.
            List<OrderPriceResponse.DataBean.PriceDataBean> price_data = bangsong_orderPriceResponse.getData().getPriceData();

            ShowGeXiangFeeAdapter showGeXiangFeeAdapter = new ShowGeXiangFeeAdapter(price_data, this);
            listView.setAdapter(showGeXiangFeeAdapter);
            showGeXiangFeeAdapter.setOnClickBottomListener(new ShowGeXiangFeeAdapter.OnClickListener() {
                @Override
                public void setOnClickListener(int index, View clickView) {
                    //查看计价规则
                    if (bangSongorderAgentResponse != null) {
                        // Opens this agent's pricing rules with source bang_song, then closes the
                        // popup.
                        startActivity(new Intent(BangSongGoodsMessageActivity.this, JiJiaRuleActivity.class).
                                putExtra("agentId", String.valueOf(bangSongorderAgentResponse.getData().getAgentid())).putExtra("source", "bang_song"));
                    }
                    popWindowUtils.dismiss();
                }
            });
        }
    }


    /**
     * Shows the first layout and hides the other four; callers pass the wanted section first and
     * the rest in any order.
     */
    public void initVisibility(LinearLayout lv, LinearLayout fei_yong_lv, LinearLayout jia_jia_lv, LinearLayout wu_pin_xi_xin_lv, LinearLayout bao_wen_xiang_lv) {
        lv.setVisibility(View.VISIBLE);
        fei_yong_lv.setVisibility(View.GONE);
        jia_jia_lv.setVisibility(View.GONE);
        wu_pin_xi_xin_lv.setVisibility(View.GONE);
        bao_wen_xiang_lv.setVisibility(View.GONE);
    }

    /**
     * 初始化物品信息
     *
     * @param flexboxLayout
     * @param text_list
     * @param items
     * @param column
     * @param flag
     */
    private void initFlex(FlexboxLayout flexboxLayout, List<TextView> text_list, List<String> items, int column, String flag) {
        // Builds one cell per entry of the list RegexUtils.getList returns for the column count,
        // and blank entries keep their cell invisible. Width is the first getScreenMetrics value
        // times 7/24, and height is that width times 27/104, in integer steps: 1080 gives 315 by
        // 81. Each cell's tag is its index, which its click stores as the selection.
        List<String> finals = RegexUtils.getList(flexboxLayout, text_list, items, column);
        for (int i = 0; i < finals.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.order_message_huo_wu_item_layout, null);
            TextView status_tv = view.findViewById(R.id.order_message_huo_wu_item_tv);
            status_tv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] * 7 / 24;
            status_tv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[0] * 7 / 24 * 27 / 104;
            text_list.add(status_tv);
            if (TextUtils.isEmpty(finals.get(i))) {
                text_list.get(i).setVisibility(View.INVISIBLE);
            }
            status_tv.setText(finals.get(i));
            status_tv.setTag(i);
            //给所有文字设置默认颜色
            if (flag.equals("pei_song")) {
                if (finals.get(i).equals(peisong_text)) {
                    status_tv.setTextColor(getResources().getColor(color_resource[0]));
                    status_tv.setBackground(getResources().getDrawable(drawable_resource[0]));
                } else {
                    status_tv.setTextColor(getResources().getColor(color_resource[1]));
                    status_tv.setBackground(getResources().getDrawable(drawable_resource[1]));
                }
            } else {
                if (finals.get(i).equals(type_text)) {
                    status_tv.setTextColor(getResources().getColor(color_resource[0]));
                    status_tv.setBackground(getResources().getDrawable(drawable_resource[0]));
                } else {
                    status_tv.setTextColor(getResources().getColor(color_resource[1]));
                    status_tv.setBackground(getResources().getDrawable(drawable_resource[1]));
                }
            }
            status_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The tag holds the cell's position; the whole row is restyled with that index
                    // through RegexUtils.setTextColor.
                    int pass_data = Integer.parseInt(view.getTag().toString());
                    //记录选中的位置,然后给所有位置重新设置颜色，去除掉之前选中的颜色
                    if (flag.equals("pei_song")) {
                        select_peisong_number = pass_data;
                    } else {
                        //type
                        select_type_number = pass_data;
                    }

                    for (int i = 0; i < finals.size(); i++) {
                        RegexUtils.setTextColor(BangSongGoodsMessageActivity.this, pass_data, text_list.get(i), i, color_resource, drawable_resource);
                    }

                }
            });
            flexboxLayout.addView(view);
        }
    }

    /**
     * The four resources are for the 2, 5, 8 and 10 yuan icons in that order; callers pass the
     * highlighted variant for the chosen preset.
     */
    private void initImage(String number, int image1, int image2, int image3, int image4) {
        // Setting the number also marks the selection. An empty string means no surcharge. Only
        // the popup's confirm button makes it the surcharge that is quoted.
        jia_jia_number = number;

        order_details_dialog_item_jiajia_2yuan_iv.setImageResource(image1);
        order_details_dialog_item_jiajia_5yuan_iv.setImageResource(image2);
        order_details_dialog_item_jiajia_8yuan_iv.setImageResource(image3);
        order_details_dialog_item_jiajia_10yuan_iv.setImageResource(image4);

    }


    /**
     * Hands the flag to PopWindowUtils and shows the shared popup; setButtonListeners fills a
     * section when its flag arrives through onGetMessage.
     */
    public void initFlag(String flag) {
        popWindowUtils.setFlag(flag);
        popWindowUtils.show();
    }

    /**
     * Runs on the main thread. Source qu_you_hui_quan drops the coupon and requotes; any other
     * source is treated as a popup flag for setButtonListeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean bean) {
        if (bean.getSource().equals("qu_you_hui_quan")) {
            you_hui_quan_id = "";
            getOrderAgentTask();
        } else {
            //显示dialog
            setButtonListeners(pop_view, bean.getSource());
        }
    }

    /**
     * Undoes both registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        //注销广播
        unregisterReceiver(receiver);
    }


    /**
     * On complete_dismiss it reloads sender and receiver from the ids in the launching intent,
     * which restarts the quote chain once both arrive.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("complete_dismiss")) {
                //重新获取收发货地址
                if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("fa"))) {
                    //有发货地址
                    getAddress(getIntent().getStringExtra("fa"), "fa");
                }
                if (!RegexUtils.isStringNullOrEmpty(getIntent().getStringExtra("shou"))) {
                    //有收货地址
                    getAddress(getIntent().getStringExtra("shou"), "shou");
                }
            }
        }
    };

    /**
     * Back asks through the back dialog rather than leaving at once; that dialog's confirm
     * finishes.
     */
    @Override
    public void onBackPressed() {
        initConfirmLayout("back");
    }

    /**
     * action 有两种情况 back和confirm
     * 这两种情况下弹窗显示的是两套
     */
    public void initConfirmLayout(String action) {
        // Builds one of two dialogs, 60 narrower than the first getScreenMetrics value. For back,
        // 确定 finishes and 取消 closes. For confirm (within 100 m), the view with the confirm id
        // reads 取消 and only closes; the one with the cancel id reads 确定 and places the order,
        // disabling the button.
        Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - 60,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView message_hint_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        TextView confirm_tv = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView cancle_tv = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);
        //进入如果直接退出的情况下
        if (action.equals("back")) {
            message_tv.setText("您真的要取消订单么?");
            message_hint_tv.setText("仔细考虑一下,我很棒的");
            message_hint_tv.setVisibility(View.VISIBLE);
            confirm_tv.setText("确定");
            cancle_tv.setText("取消");
            confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    finish();
                }
            });
            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else if (action.equals("confirm")) {
            message_tv.setText("提示");
            message_hint_tv.setText("收发距离小于100米,是否继续下单");
            message_hint_tv.setVisibility(View.VISIBLE);
            confirm_tv.setText("取消");
            cancle_tv.setText("确定");
            confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();

                }
            });
            cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    createOrder();
                    //下单的时候不可点击
                    order_details_xia_dan_rv.setEnabled(false);
                }
            });
        }
        mDialog.show();
    }


    /**
     * Insurance dialog: the fee label follows the typed item value through
     * RegexUtils.getCalculatedValue with 2000 and divide, and shows 0 when the field is empty.
     * Confirm updates only the insurance labels on this screen.
     */
    public void initBaoJiaLayout() {
        Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.order_details_bao_jia_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0],
                ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText order_details_bao_jia_wu_pin_number_et = view.findViewById(R.id.order_details_bao_jia_wu_pin_number_et);
        TextView order_details_bao_jia_wu_pin_bao_fei_tv = view.findViewById(R.id.order_details_bao_jia_wu_pin_bao_fei_tv);
        RelativeLayout confirm_tv = view.findViewById(R.id.order_details_bao_jia_confirm_tv);
        ImageView cancle_iv = view.findViewById(R.id.order_details_bao_jia_cancle_iv);
        order_details_bao_jia_wu_pin_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    String result = RegexUtils.getCalculatedValue(editable.toString(), "2000", "divide", true);
                    order_details_bao_jia_wu_pin_bao_fei_tv.setText(result);
                } else {
                    order_details_bao_jia_wu_pin_bao_fei_tv.setText("0");
                }
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fee label equal to "0", as empty input sets it, hides the insurance row;
                // otherwise the fee and the item value are shown.
                if (order_details_bao_jia_wu_pin_bao_fei_tv.getText().toString().trim().equals("0")) {
                    order_detail_wu_pin_bao_jia_show_lv.setVisibility(View.GONE);
                } else {
                    order_detail_wu_pin_bao_jia_show_lv.setVisibility(View.VISIBLE);
                    order_detail_wu_pin_bao_jia_fee_tv.setText("保价费￥" + order_details_bao_jia_wu_pin_bao_fei_tv.getText().toString().trim());

                    order_detail_wu_pin_bao_jia_real_fee_tv.setText("物品价值￥" + order_details_bao_jia_wu_pin_number_et.getText().toString().trim());
                }
                mDialog.dismiss();
            }
        });
        cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
