/*
 * Builds an order in which goods are bought at one place and delivered to a receiver address, then
 * hands the created order to PayMoneyActivity. The buy point comes either from a chosen address
 * ("zhi_ding") or from the nearby mode ("jiu_jin"). Data flows one way: the receiver address leads
 * to getAgent, then an agent lookup, then a distance from route planning or from a straight-line
 * measure, then OrderPriceTask and the coupon list. Any change that affects the price (mode,
 * address, time, type, prepayment, coupon) clears or sets the coupon id and reruns getAgent. The
 * stored agent, price and receiver responses are the shared state, and createOrder sends nothing
 * unless all three are set.
 */
package com.evdavik.caocaoclient.activity.bang_mai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.contrarywind.view.WheelView;
import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.order.JiJiaRuleActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderYouHuiQuanActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.HomeChangYongDiZhiAdapter;
import com.evdavik.caocaoclient.adapter.ShowGeXiangFeeAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.bean.GetAddressListBean;
import com.evdavik.caocaoclient.bean.GetOrderCouponResponse;
import com.evdavik.caocaoclient.bean.SendAddressBean;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.response.CreateOrderResponse;
import com.evdavik.caocaoclient.response.GetAddressListResponse;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.OrderAgentResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.ConvertUtils;
import com.evdavik.caocaoclient.utils.CustomEditText;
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
 * Also acts as the route-search listener. getOrderAgentTask starts walk, ride and drive queries at
 * once, and the agent's disType decides which callback goes on to pricing.
 */
public class BangMaiGoodsMessageActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * Kept as a field so the straight-line distance query started in getDistance has an owner
     * while its asynchronous callback is pending.
     */
    DistanceSearch distanceSearch;

    @BindView(R.id.bang_song_goods_message_select_type_tv)
    TextView bang_song_goods_message_select_type_tv;//类型
    @BindView(R.id.bang_song_goods_message_qi_shi_tv)
    TextView bang_song_goods_message_qi_shi_tv;//就近
    @BindView(R.id.bang_song_goods_message_zhi_ding_tv)
    TextView bang_song_goods_message_zhi_ding_tv;//指定
    @BindView(R.id.bang_song_goods_message_bang_mai_time_tv)
    TextView bang_song_goods_message_bang_mai_time_tv;//时间
    @BindView(R.id.bang_song_goods_message_bang_yu_yue_tv)
    TextView bang_song_goods_message_bang_yu_yue_tv;//预付款
    @BindView(R.id.bang_song_goods_message_fa_huo_address_tv)
    TextView bang_song_goods_message_fa_huo_address_tv;//发货地址
    @BindView(R.id.bang_song_goods_message_shou_huo_people_tv)
    TextView bang_song_goods_message_shou_huo_people_tv;//收货人信息
    @BindView(R.id.bang_song_goods_message_shou_huo_address_tv)
    TextView bang_song_goods_message_shou_huo_address_tv;//收货地址
    @BindView(R.id.bang_song_goods_message_bang_fei_yong_tv)
    TextView bang_song_goods_message_bang_fei_yong_tv;//费用
    @BindView(R.id.bang_song_goods_message_bang_you_hui_quan_tv)
    TextView bang_song_goods_message_bang_you_hui_quan_tv;//优惠券
    @BindView(R.id.bang_song_goods_message_et)
    CustomEditText bang_song_goods_message_et;//货物信息
    @BindView(R.id.bang_song_goods_message_bang_you_hui_quan_lv)
    LinearLayout bang_song_goods_message_bang_you_hui_quan_lv;//优惠券
    @BindView(R.id.bang_song_goods_message_bang_fei_yong_rv)
    RelativeLayout bang_song_goods_message_bang_fei_yong_rv;//费用
    @BindView(R.id.bang_song_goods_message_bang_fei_yong_can_order_rv)
    RelativeLayout bang_song_goods_message_bang_fei_yong_can_order_rv;//可点选下单
    @BindView(R.id.bang_song_goods_message_bang_fei_yong_cannot_order_rv)
    RelativeLayout bang_song_goods_message_bang_fei_yong_cannot_order_rv;//不可点选下单

    private HomeChangYongDiZhiAdapter adapter;


    private View pop_view;//PopWindow布局
    private PopWindowUtils popWindowUtils;//PopWindow工具类
    /**
     * Goods type sent with the order. It starts from the "type" intent extra and changes only when
     * the type popup is confirmed.
     */
    private String type = "";
    /**
     * Pending choice in the type popup. Tapping an item sets it, and the popup's confirm button
     * copies it into type; closing without confirming leaves type unchanged.
     */
    private String select_type = "";//弹窗中选中的类型
    /**
     * Either "zhi_ding" or "jiu_jin". It picks how getAgent finds the agent, how the distance is
     * obtained, and how createOrder fills the send address.
     */
    private String buy_type = "zhi_ding";//购买类型
    private RegexUtils regexUtils;//时间滚动表工具类
    private ArrayList<String> pei_song = new ArrayList<>();//货物类型list
    private ArrayList<TextView> pei_song_tv = new ArrayList<>();//货物类型item
    /**
     * Index of the tapped type item in pei_song, read back from the item view's tag.
     */
    private int select_peisong_number = 0;//选择的物品类型
    private int[] color_resource = {R.color.white, R.color.color_999999};//字体颜色数组
    private int[] drawable_resource = {R.drawable.shape_rectange_solid_color_332829_stroke_color_332829,
            R.drawable.shape_rectange_solid_color_f7f7f7_stroke_color_f7f7f7};//item控件drawable数组
    /**
     * Coupons from the last GetCouponListTask. Only its size is read here, to set the coupon row's
     * text and enabled state.
     */
    private List<GetOrderCouponResponse.DataBean> coupon_data;//优惠券对象

    private ArrayList<GetAddressListBean> datas = new ArrayList<>();//常用地址datas
    private GetAddressResponse shouAddressResponse = null;//收货地址response
    /**
     * Holds "立即发单" for an immediate order, or a "yyyy-style date HH:mm:00" string built from the
     * time wheels. OrderPriceTask replaces "立即发单" with "" before sending.
     */
    private String fa_dan_shi_jian = "立即发单";//发单时间
    /**
     * Prepayment amount as typed in the prepayment dialog. An empty entry there keeps the previous
     * value.
     */
    private String yu_fu_jin_e = "0";//预付款

    /**
     * An empty value means no coupon is chosen. While it is empty, a successful price call also
     * refetches the coupon list; a chosen id comes back from the coupon screen under request code
     * 156.
     */
    private String you_hui_quan_id = "";//优惠券id
    StartAddressBean zhiDingAddressBean = null;//指定购买地址
    private OrderAgentResponse bangMaiorderAgentResponse = null;//帮买订单代理商response
    private OrderPriceResponse bangMaiOrderPriceResponse = null;//帮买订单价格response
    /**
     * Starts empty and is replaced by each price response, so every later price request sends back
     * the id of the previous quote.
     */
    private String priceId = "";//计算金额需要的id
    /**
     * Delivery distance in whole metres as a string. It is set by getOrderDistance, and
     * createOrder sets it to "3000" in nearby mode. The order button compares it against 100.
     */
    private String distance = "0";
    /**
     * Sent to createOrder as is; no line in this class assigns it another value.
     */
    private String faId = "0";//发货地址id
    /**
     * sid of the chosen receiver address. Empty means none is chosen yet, which is what lets
     * getAddressList pick one automatically.
     */
    private String shouSid = "";//收货人sid

    /**
     * Both views live in the shared popup layout and stay null until the common-address popup is
     * first set up. getAddressList checks them before toggling visibility.
     */
    private ListView home_chang_you_di_zhi_lv = null;
    private LinearLayout chang_you_di_zhi_no_lv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_song_goods_message);
        ButterKnife.bind(this);
        // The type shown on screen and the type field both come from the same extra, so they agree
        // before the type popup is used.
        type = getIntent().getStringExtra("type");
        bang_song_goods_message_select_type_tv.setText(getIntent().getStringExtra("type"));
        // A receiver sid passed in is loaded directly. Without one, the address list is fetched
        // and a receiver is picked from it.
        if (getIntent().getStringExtra("bang_mai_shou") != null) {
            shouSid = getIntent().getStringExtra("bang_mai_shou");
            getAddress();
        } else {
            getAddressList();
        }
        // "remark" wins over "goods_message" whenever it is present. An empty remark leaves the
        // field blank rather than falling back to "goods_message".
        if (getIntent().getStringExtra("remark") != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("remark"))) {
                bang_song_goods_message_et.setText(getIntent().getStringExtra("remark"));
            }
        } else {
            bang_song_goods_message_et.setText(getIntent().getStringExtra("goods_message"));
        }
        // A buy address passed in restores the mode given by the "buy_type" extra and starts the
        // agent/price chain at once. Without it, the order row starts in its cannot-order state.
        if (getIntent().getSerializableExtra("address") != null) {
            zhiDingAddressBean = (StartAddressBean) getIntent().getSerializableExtra("address");
            if (getIntent().getStringExtra("buy_type") != null) {
                if (getIntent().getStringExtra("buy_type").equals("zhi_ding")) {
                    bang_song_goods_message_fa_huo_address_tv.setText(zhiDingAddressBean.getDistrict());
                    // getDimension returns pixels, and setTextSize(float) takes sp, so the
                    // dimension is converted first. The same conversion is used each time the
                    // buy-address text size is switched.
                    int sp_14 = ConvertUtils.px2sp(BangMaiGoodsMessageActivity.this, getResources().getDimension(R.dimen.sp_14));
                    bang_song_goods_message_fa_huo_address_tv.setTextSize(sp_14);
                    buy_type = "zhi_ding";
                    bang_song_goods_message_zhi_ding_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_332829_stroke_color_332829));
                    bang_song_goods_message_qi_shi_tv.setBackground(getResources().getDrawable(R.drawable.shape_solide_color_cbcbcb_stroke_color_ededed));
                    bang_song_goods_message_zhi_ding_tv.setTextColor(getResources().getColor(R.color.white));
                    bang_song_goods_message_qi_shi_tv.setTextColor(getResources().getColor(R.color.color_999999));
                } else if (getIntent().getStringExtra("buy_type").equals("jiu_jin")) {
                    bang_song_goods_message_fa_huo_address_tv.setHint(zhiDingAddressBean.getDistrict());
                    buy_type = "jiu_jin";
                    int sp_10 = ConvertUtils.px2sp(BangMaiGoodsMessageActivity.this, getResources().getDimension(R.dimen.sp_10));
                    bang_song_goods_message_fa_huo_address_tv.setTextSize(sp_10);
                    bang_song_goods_message_zhi_ding_tv.setBackground(getResources().getDrawable(R.drawable.shape_solide_color_cbcbcb_stroke_color_ededed));
                    bang_song_goods_message_qi_shi_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_332829_stroke_color_332829));
                    bang_song_goods_message_qi_shi_tv.setTextColor(getResources().getColor(R.color.white));
                    bang_song_goods_message_zhi_ding_tv.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
            // A new address means a new price, so any coupon chosen against the old price is
            // dropped before repricing.
            you_hui_quan_id = "";
            getAgent();
        } else {
            bang_song_goods_message_bang_fei_yong_cannot_order_rv.setVisibility(View.VISIBLE);
            bang_song_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.GONE);
        }
        // Each edit of the goods text rechecks whether the order row can be shown as ready.
        bang_song_goods_message_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initShow();
            }
        });
        // One popup layout is shared by the time, fee, common-address and type popups.
        // setButtonListeners reconfigures it for whichever flag arrives.
        pop_view = LayoutInflater.from(this).inflate(R.layout.bang_song_goods_message_popwindow_layout, null);
        popWindowUtils = new PopWindowUtils(BangMaiGoodsMessageActivity.this, "", pop_view);//初始化PopWindow
        // The guard avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {//加载EventBus
            EventBus.getDefault().register(this);  //注册
        }
    }

    /**
     * 获取常用地址列表(GetAddressList)
     */
    public void getAddressList() {
        // Cleared before the request, so datas holds only the newest response, in lsbrlList order
        // first and then list order. The adapter built in initAdapter shares this same list
        // object.
        datas.clear();
        if (NetWorkUtil.isConnected(this)) {
            App.getInstance().rsApiWrapper.getAddressList(App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<GetAddressListResponse>(BangMaiGoodsMessageActivity.this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAddressListResponse s) {
                            super._onNext(s);
                            // Any code other than "0" leaves datas empty, and no receiver is
                            // picked.
                            if (s.code.equals("0")) {
                                List<GetAddressListResponse.DataBean.LsbrlListBean> lsbrlList = s.getData().getLsbrlList();
                                if (lsbrlList.size() > 0) {
                                    for (int i = 0; i < lsbrlList.size(); i++) {
                                        // An address in lsbrlList is loaded as the receiver only
                                        // while none is chosen and the locally stored id is
                                        // non-empty, not "0", and equal to the entry's sid.
                                        // Otherwise these entries are only listed.
                                        if (TextUtils.isEmpty(shouSid) && !TextUtils.isEmpty(App.getInstance().getFaAddressId()) && !App.getInstance().getFaAddressId().equals("0") && String.valueOf(lsbrlList.get(i).getSid()).equals(App.getInstance().getFaAddressId())) {
                                            shouSid = String.valueOf(lsbrlList.get(i).getSid());
                                            getAddress();
                                        }
                                        GetAddressListBean getAddressListBean = new GetAddressListBean(lsbrlList.get(i).getSid(),
                                                lsbrlList.get(i).getAddrLabel(),
                                                lsbrlList.get(i).getSex(),
                                                lsbrlList.get(i).getSexText(),
                                                lsbrlList.get(i).getNameX(),
                                                lsbrlList.get(i).getMobile(),
                                                lsbrlList.get(i).getAddr(),
                                                lsbrlList.get(i).getDistrictCode(),
                                                lsbrlList.get(i).getTownShip(),
                                                lsbrlList.get(i).getAddraoi(),
                                                lsbrlList.get(i).getAddrHouse(),
                                                lsbrlList.get(i).getLon(),
                                                lsbrlList.get(i).getLat());
                                        datas.add(getAddressListBean);
                                    }
                                }
                                List<GetAddressListResponse.DataBean.ListBean> list = s.getData().getList();
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // While no receiver is chosen: with a stored id, only the
                                        // entry that matches it is loaded as the receiver; without
                                        // one, the first entry of list is. A receiver already
                                        // chosen stays when the common-address popup reloads.
                                        if (!TextUtils.isEmpty(App.getInstance().getFaAddressId()) && !App.getInstance().getFaAddressId().equals("0")) {//根据获取常用地址时的返回值,如果本地存储地址id则通过返回值去找到改地址并赋值,如果未存储,取获取常用地址list中第一个地址
                                            if (TextUtils.isEmpty(shouSid) && String.valueOf(list.get(i).getSid()).equals(App.getInstance().getFaAddressId())) {
                                                shouSid = String.valueOf(list.get(i).getSid());
                                                getAddress();
                                            }
                                        } else if (TextUtils.isEmpty(shouSid)) {
                                            shouSid = String.valueOf(list.get(0).getSid());
                                            getAddress();
                                        }
                                        GetAddressListBean getAddressListBean = new GetAddressListBean(list.get(i).getSid(),
                                                list.get(i).getAddrLabel(),
                                                list.get(i).getSex(),
                                                list.get(i).getSexText(),
                                                list.get(i).getNameX(),
                                                list.get(i).getMobile(),
                                                list.get(i).getAddr(),
                                                list.get(i).getDistrictCode(),
                                                list.get(i).getTownShip(),
                                                list.get(i).getAddraoi(),
                                                list.get(i).getAddrHouse(),
                                                list.get(i).getLon(),
                                                list.get(i).getLat());
                                        datas.add(getAddressListBean);
                                    }
                                }
                                // With exactly three entries, the list is shown only if at least
                                // one of them has both an aoi and a house part. Otherwise the
                                // empty-state view replaces it. Any other count shows the list,
                                // including zero entries.
                                if (chang_you_di_zhi_no_lv != null && home_chang_you_di_zhi_lv != null) {
                                    if (datas.size() == 3) {
                                        if ((!RegexUtils.isStringNullOrEmpty(datas.get(0).getAddraoi()) && !RegexUtils.isStringNullOrEmpty(datas.get(0).getAddrHouse())) ||
                                                (!RegexUtils.isStringNullOrEmpty(datas.get(1).getAddraoi()) && !RegexUtils.isStringNullOrEmpty(datas.get(1).getAddrHouse())) ||
                                                (!RegexUtils.isStringNullOrEmpty(datas.get(2).getAddraoi()) && !RegexUtils.isStringNullOrEmpty(datas.get(2).getAddrHouse()))) {
                                            chang_you_di_zhi_no_lv.setVisibility(View.GONE);
                                            home_chang_you_di_zhi_lv.setVisibility(View.VISIBLE);
                                        } else {
                                            chang_you_di_zhi_no_lv.setVisibility(View.VISIBLE);
                                            home_chang_you_di_zhi_lv.setVisibility(View.GONE);
                                        }
                                    } else {
                                        chang_you_di_zhi_no_lv.setVisibility(View.GONE);
                                        home_chang_you_di_zhi_lv.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The adapter exists only after the common-address popup has been
                                // opened. Before that, the data is kept for later without a
                                // redraw.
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
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * GetAddress(获取收货地址)
     */
    public void getAddress() {
        // Fetches the address for shouSid, whichever path set it: intent extra, list pick, popup
        // tap or address screen result.
        App.getInstance().rsApiWrapper.getAddress(App.getInstance().getAccessToken(), shouSid)
                .subscribeWith(new BaseSubscriber<GetAddressResponse>(BangMaiGoodsMessageActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetAddressResponse s) {
                        super._onNext(s);
                        if (s.code.equals("0")) {
                            // Stored before getAgent runs, because nearby mode reads the district
                            // code and township from this response, and route and distance use its
                            // lat/lon.
                            shouAddressResponse = s;
                            bang_song_goods_message_shou_huo_people_tv.setVisibility(View.VISIBLE);
                            bang_song_goods_message_shou_huo_people_tv.setText(s.getData().getName() + " " + s.getData().getMobile());
                            bang_song_goods_message_shou_huo_address_tv.setText(s.getData().getAddrAoi() + s.getData().getAddrHouse());
                            // The receiver changed, so the price changes too. The coupon is
                            // dropped and the whole agent/price chain reruns.
                            you_hui_quan_id = "";
                            getAgent();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 根据发货地址的区县获得代理商ID(GetOrderAgent)
     */
    public void getOrderAgentTask(String districtCode, String township) {
        // Its arguments are either the receiver's district in nearby mode or the reverse-geocoded
        // buy point in zhi_ding mode.
        if (NetWorkUtil.isConnected(this)) {
            App.getInstance().rsApiWrapper.getOrderAgent(App.getInstance().getAccessToken(), districtCode, township, App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<OrderAgentResponse>(BangMaiGoodsMessageActivity.this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(OrderAgentResponse s) {
                            super._onNext(s);
                            if (s.code.equals("0")) {
                                // An agent id of 0 means no agent serves this area. No price is
                                // requested, and the stored agent and price responses are
                                // dropped, so no order is created with them.
                                if (s.getData().getAgentid() != 0) {
                                    bangMaiorderAgentResponse = s;
                                    // Nearby mode prices a fixed "3000" metres, with no route
                                    // search. zhi_ding runs three asynchronous route searches, and
                                    // only the callback that matches the agent's disType goes on
                                    // to pricing.
                                    if (buy_type.equals("jiu_jin")) {
                                        OrderPriceTask("3000");
                                    } else if (buy_type.equals("zhi_ding")) {
                                        RouteSearch mRouteSearch = new RouteSearch(BangMaiGoodsMessageActivity.this);
                                        mRouteSearch.setRouteSearchListener(BangMaiGoodsMessageActivity.this);


                                        // Relies on getAgent having checked that the buy point's
                                        // latitude and longitude are non-empty, and on the
                                        // receiver response being loaded.
                                        LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(zhiDingAddressBean.getLatitude()), Double.parseDouble(zhiDingAddressBean.getLongitude()));
                                        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(shouAddressResponse.getData().getLat()), Double.parseDouble(shouAddressResponse.getData().getLon()));
                                        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
                                        // 骑行路线规划查询
                                        RouteSearch.RideRouteQuery rideQuery = new RouteSearch.RideRouteQuery(fromAndTo);
                                        mRouteSearch.calculateRideRouteAsyn(rideQuery);
                                        // 步行路线规划查询
                                        RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo);
                                        //异步路径规划步行模式查询
                                        mRouteSearch.calculateWalkRouteAsyn(walkQuery);
                                        // 驾车路线规划查询
                                        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null,
                                                null, "");
                                        //异步路径规划驾车模式查询
                                        mRouteSearch.calculateDriveRouteAsyn(driveRouteQuery);
                                    }
                                } else {
                                    bangMaiorderAgentResponse = null;
                                    bangMaiOrderPriceResponse = null;
                                    showLongToast("该区域没有代理商,请重新选择下单地址");
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // The lookup failed: the old agent and price do not hold for this address.
                            bangMaiorderAgentResponse = null;
                            bangMaiOrderPriceResponse = null;
                            if (throwable.getMessage() != null && (throwable.getMessage().contains("代理商信息为空") || throwable.getMessage().equals("代理商信息为空"))) {
                                showLongToast("该发货地址没有代理商请重新填写地址");
                            }
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }

    /**
     * 获取订单金额(OrderPrice)
     */
    public void OrderPriceTask(String distance) {
        //立即发单时不传发单时间
        if (fa_dan_shi_jian.equals("立即发单")) {
            // The field itself is overwritten, so after the first price call an immediate order
            // also sends "" as its time in createOrder.
            fa_dan_shi_jian = "";
        }
        // The call reads bangMaiorderAgentResponse, so it may only run after a successful agent
        // lookup. Callers reach it only from that path.
        App.getInstance().rsApiWrapper.getOrderPrice(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), String.valueOf(bangMaiorderAgentResponse.getData().getAgentid()), priceId, distance, "2", "1", "1", fa_dan_shi_jian, "", "", you_hui_quan_id, yu_fu_jin_e, "")
                .subscribeWith(new BaseSubscriber<OrderPriceResponse>(BangMaiGoodsMessageActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(OrderPriceResponse s) {
                        super._onNext(s);
                        if (s.code.equals("0")) {
                            // The returned priceId is kept for the next quote. The full response
                            // is kept for createOrder, the fee popup and the coupon screen.
                            priceId = s.getData().getPriceId();
                            bangMaiOrderPriceResponse = s;
                            bang_song_goods_message_bang_fei_yong_tv.setText("¥ " + s.getData().getPayPrice());
                            Log.e("++", "_onNext: ");
                            initShow();
                            // A chosen coupon keeps the coupon row's text as "优惠…元". Only without
                            // a coupon is the list refetched against the new pay price.
                            if (TextUtils.isEmpty(you_hui_quan_id)) {
                                GetCouponListTask();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * 获取优惠券列表(GetCouponList)
     */
    public void GetCouponListTask() {
        if (NetWorkUtil.isConnected(BangMaiGoodsMessageActivity.this)) {
            // Passes the agent and the current pay price, so it runs only after both the agent and
            // the price responses are stored.
            App.getInstance().rsApiWrapper.getOrderCouponList(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), String.valueOf(bangMaiorderAgentResponse.getData().getAgentid()), String.valueOf(bangMaiOrderPriceResponse.getData().getPayPrice()))
                    .subscribeWith(new BaseSubscriber<GetOrderCouponResponse>(BangMaiGoodsMessageActivity.this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetOrderCouponResponse s) {
                            if (s.code.equals("0")) {
                                coupon_data = s.getData();
                                // No coupons disables the coupon row, so its click handler cannot
                                // open the coupon screen.
                                if (coupon_data.size() == 0) {
                                    bang_song_goods_message_bang_you_hui_quan_lv.setEnabled(false);
                                    bang_song_goods_message_bang_you_hui_quan_tv.setText("暂无优惠券可用");
                                } else {
                                    bang_song_goods_message_bang_you_hui_quan_lv.setEnabled(true);
                                    bang_song_goods_message_bang_you_hui_quan_tv.setText("有" + coupon_data.size() + "张可用优惠券");
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }


    /**
     * 创建订单(CreateOrder)
     */
    public void createOrder() {
        // Send address for the order. Nearby mode sends blank fields; zhi_ding builds it from the
        // space-separated district of the buy address plus its coordinates.
        SendAddressBean sendAddressBean = null;
        if (buy_type.equals("jiu_jin")) {
            distance = "3000";
            sendAddressBean = new SendAddressBean("", "", "", "", "", "", "");
        } else if (buy_type.equals("zhi_ding")) {
            // The district is split on spaces. Example: "P C D" gives P, C and D as the three
            // parts, and "P C empty" gives P, C and "", because the marker "empty" stands for no
            // third part.
            String[] district = zhiDingAddressBean.getDistrict().split(" ");
            if (district.length > 2) {
                if (district[2].equals("empty")) {
                    sendAddressBean = new SendAddressBean("", "", district[0], district[1], "", zhiDingAddressBean.getLongitude(), zhiDingAddressBean.getLatitude());
                } else {
                    sendAddressBean = new SendAddressBean("", "", district[0], district[1], district[2], zhiDingAddressBean.getLongitude(), zhiDingAddressBean.getLatitude());
                }
            } else {
                sendAddressBean = new SendAddressBean("", "", district[0], district[1], "", zhiDingAddressBean.getLongitude(), zhiDingAddressBean.getLatitude());
            }
        }
        // All three responses must be present. Each is cleared or left null when its lookup fails
        // or has not run, which keeps an order from going out with an old price or agent.
        if (bangMaiorderAgentResponse != null && bangMaiOrderPriceResponse != null && shouAddressResponse != null) {
            App.getInstance().rsApiWrapper.createOrder(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), String.valueOf(bangMaiorderAgentResponse.getData().getAgentid()), String.valueOf(bangMaiOrderPriceResponse.getData().getPriceId()), String.valueOf(bangMaiOrderPriceResponse.getData().getPayPrice()), "2", "2", you_hui_quan_id, distance, sendAddressBean.getSendName(), sendAddressBean.getSendMobile(), sendAddressBean.getSendAddr(), sendAddressBean.getSendAddrAoi(), sendAddressBean.getSendAddrHouse(), sendAddressBean.getSendLon(), sendAddressBean.getSendLat(), shouAddressResponse.getData().getName(), shouAddressResponse.getData().getMobile(), shouAddressResponse.getData().getAddr(), shouAddressResponse.getData().getAddrAoi(), shouAddressResponse.getData().getAddrHouse(), shouAddressResponse.getData().getLon(), shouAddressResponse.getData().getLat(), fa_dan_shi_jian, type, "", bang_song_goods_message_et.getText().toString().trim(), faId, shouSid)
                    .subscribeWith(new BaseSubscriber<CreateOrderResponse>(BangMaiGoodsMessageActivity.this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(CreateOrderResponse s) {
                            super._onNext(s);
                            if (s.code.equals("0")) {
                                bang_song_goods_message_bang_fei_yong_rv.setEnabled(true);
                                // Stores the receiver's sid locally. getAddressList reads it on
                                // the next visit to preselect this receiver.
                                App.getInstance().saveFaAddressId(String.valueOf(shouAddressResponse.getData().getSid()));
                                // The fee shown on screen ("¥ " plus the pay price) is passed
                                // along with the ids, price parts and agent id. "bang_mai" tags
                                // the order's source for the payment screen.
                                CreateOrderBean createOrderBean = new CreateOrderBean(bang_song_goods_message_bang_fei_yong_tv.getText().toString().trim(),
                                        String.valueOf(s.getData().getOrderId()),
                                        s.getData().getOrderno(),
                                        String.valueOf(bangMaiOrderPriceResponse.getData().getSpecialPrice()),
                                        String.valueOf(bangMaiOrderPriceResponse.getData().getTimePrice()),
                                        bangMaiOrderPriceResponse.getData().getPriceData(),
                                        String.valueOf(bangMaiorderAgentResponse.getData().getAgentid()),
                                        "bang_mai");
                                startActivity(new Intent(BangMaiGoodsMessageActivity.this, PayMoneyActivity.class).putExtra("pay", createOrderBean));
                                finish();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // The order button was disabled when tapped, to block double orders.
                            // It is enabled again when the request finishes, whether or not it
                            // succeeds.
                            bang_song_goods_message_bang_fei_yong_rv.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            bang_song_goods_message_bang_fei_yong_rv.setEnabled(true);
                            if (throwable.getMessage() != null && throwable.getMessage().equals("预约时间和当前时间不能小于20分钟")) {
                                showLongToast("请重新选择下单时间");
                            }
                        }
                    });
        } else {
            // Nothing is sent, so the order button the tap disabled takes taps again.
            bang_song_goods_message_bang_fei_yong_rv.setEnabled(true);
        }
    }

    /**
     * 获取代理商
     */
    private void getAgent() {
        // Starts every run in the cannot-order state. initShow, called after a successful price,
        // switches it back.
        bang_song_goods_message_bang_fei_yong_cannot_order_rv.setVisibility(View.VISIBLE);
        bang_song_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.GONE);
        // zhi_ding needs the buy address and both receiver texts filled, plus buy-point
        // coordinates. The coordinates are reverse-geocoded so the agent is looked up by the buy
        // point's area.
        if (buy_type.equals("zhi_ding")) {
            if (!RegexUtils.isNullOrEmpty(bang_song_goods_message_fa_huo_address_tv) && !RegexUtils.isNullOrEmpty(bang_song_goods_message_shou_huo_address_tv)
                    && !RegexUtils.isNullOrEmpty(bang_song_goods_message_shou_huo_people_tv))
                if ((!RegexUtils.isStringNullOrEmpty(zhiDingAddressBean.getLatitude()) && !RegexUtils.isStringNullOrEmpty(zhiDingAddressBean.getLongitude()))) {
                    setCurrentLocationDetails(new LatLonPoint(Double.parseDouble(zhiDingAddressBean.getLatitude()), Double.parseDouble(zhiDingAddressBean.getLongitude())));
                }
        } else if (buy_type.equals("jiu_jin")) {
            // Nearby mode looks up the agent by the receiver's district code and township, since
            // there is no fixed buy point.
            if (!RegexUtils.isNullOrEmpty(bang_song_goods_message_shou_huo_address_tv) && !RegexUtils.isNullOrEmpty(bang_song_goods_message_shou_huo_people_tv))
                getOrderAgentTask(shouAddressResponse.getData().getDistrictCode(), shouAddressResponse.getData().getTownShip());
        }
    }

    GeocodeSearch geocoderSearch;

    /**
     * 根据经纬度逆地理编码得到地址详情
     */
    private void setCurrentLocationDetails(LatLonPoint mCurrentLocation) {
        // A new GeocodeSearch is built on each call, and the field keeps the latest one while its
        // query is pending.
        geocoderSearch = new GeocodeSearch(BangMaiGoodsMessageActivity.this);
        geocoderSearch.setOnGeocodeSearchListener(geocodeSearchListener);
        // A radius of 0 with the AMAP coordinate type asks for the address at exactly this point.
        RegeocodeQuery query = new RegeocodeQuery(mCurrentLocation, 0f, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    public GeocodeSearch.OnGeocodeSearchListener geocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // A failed reverse geocode stops the chain here: no agent lookup, and the row stays in
            // its cannot-order state.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                getOrderAgentTask(result.getRegeocodeAddress().getAdCode(), result.getRegeocodeAddress().getTownship());
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

        }
    };

    @OnClick({R.id.bang_song_goods_message_bang_mai_time_lv,
            R.id.bang_song_goods_message_bang_you_hui_quan_lv,
            R.id.bang_song_goods_message_bang_yu_yue_lv,
            R.id.bang_song_goods_message_select_type_lv,
            R.id.bang_song_goods_message_bang_fei_yong_lv,
            R.id.bang_song_goods_message_zhi_ding_tv,
            R.id.bang_song_goods_message_qi_shi_tv,
            R.id.bang_song_goods_message_fa_huo_lv,
            R.id.bang_song_goods_message_shou_huo_lv,
            R.id.bang_song_goods_message_shou_huo_chang_yong_tv,
            R.id.title_back_iv,
            R.id.bang_song_goods_message_bang_fei_yong_rv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bang_song_goods_message_bang_fei_yong_rv:
                // Goods text is required before any order attempt. On failure the field gets
                // focus.
                if (RegexUtils.isStringNullOrEmpty(bang_song_goods_message_et.getText().toString().trim())) {
                    showLongToast("请填写购买信息");
                    bang_song_goods_message_et.requestFocus();
                } else {
                    if (buy_type.equals("zhi_ding")) {
                        // In zhi_ding mode, a distance of 100 m or less asks the user to confirm
                        // before ordering. Example: "85" opens the dialog and "2300" orders at
                        // once. The initial "0" also opens the dialog.
                        BigDecimal b1 = new BigDecimal(distance);
                        if (new BigDecimal("100").compareTo(b1) >= 0) {
                            initConfirmLayout("confirm");
                        } else {
                            bang_song_goods_message_bang_fei_yong_rv.setEnabled(false);
                            createOrder();
                        }
                    } else {
                        bang_song_goods_message_bang_fei_yong_rv.setEnabled(false);
                        createOrder();
                    }
                }
                break;
            case R.id.bang_song_goods_message_bang_mai_time_lv:
                initFlag("time");
                break;
            case R.id.bang_song_goods_message_bang_you_hui_quan_lv:
                if (bangMaiorderAgentResponse != null && bangMaiOrderPriceResponse != null) {
                    // The coupon screen gets the agent, the price before discount (getPrice rather
                    // than getPayPrice) and the current coupon id. Its result comes back under
                    // 156.
                    startActivityForResult(new Intent(BangMaiGoodsMessageActivity.this, PlaceOrderYouHuiQuanActivity.class).putExtra("agentId", String.valueOf(bangMaiorderAgentResponse.getData().getAgentid())).putExtra("orderamount", String.valueOf(bangMaiOrderPriceResponse.getData().getPrice())).putExtra("id", you_hui_quan_id), 156);
                }
                break;
            case R.id.bang_song_goods_message_bang_yu_yue_lv:
                initYuGouLayout();
                break;
            case R.id.bang_song_goods_message_bang_fei_yong_lv:
                // The fee popup lists the parts of the stored price, so it opens only once a price
                // has arrived.
                if (bangMaiOrderPriceResponse != null) {
                    initFlag("fei_yong");
                }
                break;
            case R.id.title_back_iv:
                initConfirmLayout("back");
                break;
            case R.id.bang_song_goods_message_select_type_lv:
                initFlag("lei_xing");
                break;
            case R.id.bang_song_goods_message_zhi_ding_tv:
                // Switching to zhi_ding shows the stored buy address, or a prompt if none was
                // chosen, and reprices. getAgent does nothing more until all three address texts
                // are filled.
                if (zhiDingAddressBean != null) {
                    bang_song_goods_message_fa_huo_address_tv.setText(zhiDingAddressBean.getDistrict());
                } else {
                    bang_song_goods_message_fa_huo_address_tv.setText("");
                    bang_song_goods_message_fa_huo_address_tv.setHint("点击选择购买地址");
                }
                buy_type = "zhi_ding";
                bang_song_goods_message_zhi_ding_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_332829_stroke_color_332829));
                bang_song_goods_message_qi_shi_tv.setBackground(getResources().getDrawable(R.drawable.shape_solide_color_cbcbcb_stroke_color_ededed));
                bang_song_goods_message_zhi_ding_tv.setTextColor(getResources().getColor(R.color.white));
                bang_song_goods_message_qi_shi_tv.setTextColor(getResources().getColor(R.color.color_999999));
                int sp_14 = ConvertUtils.px2sp(BangMaiGoodsMessageActivity.this, getResources().getDimension(R.dimen.sp_14));
                bang_song_goods_message_fa_huo_address_tv.setTextSize(sp_14);
                you_hui_quan_id = "";
                getAgent();
                break;
            case R.id.bang_song_goods_message_qi_shi_tv:
                // In nearby mode the buy-address row shows this fixed note as text. Since the text
                // is non-empty, initShow's zhi_ding check would see it as filled.
                bang_song_goods_message_fa_huo_address_tv.setText("就近购买仅支持附近3公里，超出范围请与 跑男协商 ");
                buy_type = "jiu_jin";
                bang_song_goods_message_zhi_ding_tv.setBackground(getResources().getDrawable(R.drawable.shape_solide_color_cbcbcb_stroke_color_ededed));
                bang_song_goods_message_qi_shi_tv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_332829_stroke_color_332829));
                int sp_10 = ConvertUtils.px2sp(BangMaiGoodsMessageActivity.this, getResources().getDimension(R.dimen.sp_10));
                bang_song_goods_message_fa_huo_address_tv.setTextSize(sp_10);
                bang_song_goods_message_qi_shi_tv.setTextColor(getResources().getColor(R.color.white));
                bang_song_goods_message_zhi_ding_tv.setTextColor(getResources().getColor(R.color.color_999999));
                you_hui_quan_id = "";
                getAgent();
                break;
            case R.id.bang_song_goods_message_fa_huo_lv:
                // The buy address can be picked only in zhi_ding mode; in nearby mode the tap does
                // nothing.
                if (buy_type.equals("zhi_ding")) {
                    startActivityForResult(new Intent(BangMaiGoodsMessageActivity.this, GoodsAddressActivity.class).putExtra("flag", "bang_mai_fa").putExtra("sid", "").putExtra("type", buy_type), 123);
                }
                break;
            case R.id.bang_song_goods_message_shou_huo_lv:
                startActivityForResult(new Intent(BangMaiGoodsMessageActivity.this, GoodsAddressActivity.class).putExtra("flag", "bang_mai_shou").putExtra("sid", shouSid).putExtra("type", buy_type), 123);
                break;
            case R.id.bang_song_goods_message_shou_huo_chang_yong_tv:
                initFlag("chang_yong");
                break;
            default:
                break;
        }
    }


    /**
     * onActivityResult方法里是根据不同的requestCode来判断是哪个activity带回来的数据，然后做相对应的处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick leaves every field as it was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 123:
                        // Both address picks share request code 123, and the "flag" extra tells
                        // the buy address from the receiver.
                        if (data.getStringExtra("flag").equals("bang_mai_fa")) {
                            zhiDingAddressBean = (StartAddressBean) data.getSerializableExtra("address");
                            // The row shows the second and third district parts. Example: "P C D"
                            // shows "CD", and "P C empty" shows "C".
                            String[] district = zhiDingAddressBean.getDistrict().split(" ");
                            if (district[2].equals("empty")) {
                                bang_song_goods_message_fa_huo_address_tv.setText(district[1]);
                            } else {
                                bang_song_goods_message_fa_huo_address_tv.setText(district[1] + district[2]);
                            }
                            you_hui_quan_id = "";
                            getAgent();
                        } else if (data.getStringExtra("flag").equals("bang_mai_shou")) {
                            // For a receiver pick, the "address" extra carries the sid, not an
                            // address object. getAddress then loads the address and reprices.
                            shouSid = data.getStringExtra("address");
                            getAddress();
                        }
                        break;
                    case 156:
                        // The coupon id is set before getAgent, so the new quote includes the
                        // discount. Because the id is non-empty, the coupon list is not refetched
                        // afterwards.
                        you_hui_quan_id = data.getStringExtra("id");
                        bang_song_goods_message_bang_you_hui_quan_tv.setText("优惠" + data.getStringExtra("number") + "元");
                        getAgent();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化ViewClick
     *
     * @param view PopWindow布局
     * @param flag 弹窗类型
     */
    private void setButtonListeners(View view, final String flag) {
        TextView order_message_tv = view.findViewById(R.id.order_message_tv);
        ImageView order_message_cancle_iv = view.findViewById(R.id.order_message_cancle_iv);
        RelativeLayout order_details_dialog_item_time_rv = view.findViewById(R.id.order_details_dialog_item_time_rv);
        TextView order_details_dialog_item_time_tv = view.findViewById(R.id.order_details_dialog_item_time_tv);

        final LinearLayout order_detail_dialog_time_lv = view.findViewById(R.id.order_detail_dialog_time_lv);
        final LinearLayout order_detail_dialog_fei_yong_lv = view.findViewById(R.id.order_detail_dialog_fei_yong_lv);
        // These two are kept in fields so getAddressList can toggle them after its response
        // arrives.
        home_chang_you_di_zhi_lv = view.findViewById(R.id.home_chang_you_di_zhi_lv);
        chang_you_di_zhi_no_lv = view.findViewById(R.id.chang_you_di_zhi_no_lv);
        final RelativeLayout order_message_chang_yong_lv = view.findViewById(R.id.order_message_chang_yong_lv);
        final LinearLayout order_message_type_lv = view.findViewById(R.id.order_message_type_lv);

        order_details_dialog_item_time_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one confirm button serves both the time popup and the type popup. Its flag,
                // captured when the popup was configured, chooses which value to apply.
                if (flag.equals("time")) {
                    if (regexUtils.getData().contains("立即发单")) {
                        bang_song_goods_message_bang_mai_time_tv.setText("立即发单");
                        fa_dan_shi_jian = "立即发单";
                    } else {
                        bang_song_goods_message_bang_mai_time_tv.setText(regexUtils.getData());
                        // The wheel value is split on ":". Example: "明天:14:30" gives a day offset
                        // of 1 and the string beforeAfterDate(1) + " 14:30:00". Any first part
                        // other than "明天" keeps offset 0.
                        String[] split = regexUtils.getData().split(":");
                        int date = 0;
                        if (split[0].equals("今天")) {
                            date = 0;
                        } else if (split[0].equals("明天")) {
                            date = 1;
                        }
                        // Seconds are fixed at ":00" because the wheels give only hour and minute.
                        fa_dan_shi_jian = RegexUtils.beforeAfterDate(date) + " " + split[1] + ":" + split[2] + ":00";
                    }
                } else if (flag.equals("lei_xing")) {
                    type = select_type;
                    bang_song_goods_message_select_type_tv.setText(type);
                }
                // Reprices after any confirm. Unlike the other price-changing actions, this path
                // keeps the chosen coupon id.
                getAgent();
                popWindowUtils.dismiss();
            }
        });
        order_message_cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowUtils.dismiss();
            }
        });
        if (flag.equals("time")) {//选择时间
            initVisibility(order_detail_dialog_time_lv, order_detail_dialog_fei_yong_lv, order_message_type_lv, order_message_chang_yong_lv);
            order_details_dialog_item_time_rv.setVisibility(View.VISIBLE);
            order_details_dialog_item_time_tv.setText("确定");
            order_message_tv.setText("选择发件时间");
            // A new RegexUtils is bound to the three wheels each time the time popup is
            // configured. The confirm handler reads the selection through this field.
            regexUtils = new RegexUtils(view.findViewById(R.id.wheelview), view.findViewById(R.id.wheelview2), view.findViewById(R.id.wheelview3));//时间滚轮
        } else if (flag.equals("fei_yong")) {//费用明细
            order_message_tv.setText("费用明细");
            order_details_dialog_item_time_rv.setVisibility(View.GONE);
            initVisibility(order_detail_dialog_fei_yong_lv, order_message_type_lv, order_detail_dialog_time_lv, order_message_chang_yong_lv);
            ListView order_details_dialog_item_fee_list_view = view.findViewById(R.id.order_details_dialog_item_fee_list_view);
            // Reads the stored price response, which OnClick checks for null before opening this
            // popup.
            List<OrderPriceResponse.DataBean.PriceDataBean> list = bangMaiOrderPriceResponse.getData().getPriceData();
            ShowGeXiangFeeAdapter adapter = new ShowGeXiangFeeAdapter(list, BangMaiGoodsMessageActivity.this);
            order_details_dialog_item_fee_list_view.setAdapter(adapter);
            adapter.setOnClickBottomListener(new ShowGeXiangFeeAdapter.OnClickListener() {
                @Override
                public void setOnClickListener(int position, View v) {//点击计价规则
                    startActivity(new Intent(BangMaiGoodsMessageActivity.this, JiJiaRuleActivity.class).putExtra("agentId", String.valueOf(bangMaiorderAgentResponse.getData().getAgentid())).putExtra("source", "bang_mai"));
                    popWindowUtils.dismiss();
                }
            });
        } else if (flag.equals("chang_yong")) {//常用地址
            order_details_dialog_item_time_rv.setVisibility(View.GONE);
            order_message_chang_yong_lv.setVisibility(View.VISIBLE);
            order_detail_dialog_fei_yong_lv.setVisibility(View.GONE);
            order_message_type_lv.setVisibility(View.GONE);
            order_detail_dialog_time_lv.setVisibility(View.GONE);
            // Both the popup container and its list are sized to 235/360 of the screen height.
            // Example: 1920 px high gives 1920 × 235 / 360 = 1253 px after integer division.
            order_message_chang_yong_lv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[1] * 235 / 360;
            initChangYongDizhi(order_message_tv, home_chang_you_di_zhi_lv);
        } else if (flag.equals("lei_xing")) {
            initVisibility(order_message_type_lv, order_detail_dialog_fei_yong_lv, order_detail_dialog_time_lv, order_message_chang_yong_lv);
            order_message_tv.setText("请选择帮买信息");
            order_details_dialog_item_time_rv.setVisibility(View.VISIBLE);
            order_details_dialog_item_time_tv.setText("信息完成");

            pei_song.clear();
            // Starts the pending choice at the current type, so confirming without a tap keeps it.
            select_type = type;
            pei_song.add("随便买");
            pei_song.add("饮品");
            pei_song.add("水果生鲜");
            pei_song.add("便利店");
            pei_song.add("烟酒");
            pei_song.add("汉堡薯条");
            pei_song.add("药品");
            pei_song.add("美食");
            FlexboxLayout order_message_type_fl = view.findViewById(R.id.order_message_type_fl);
            // The eight names are laid out by RegexUtils.getList with 3 per row. Its result drives
            // the item views; empty entries in it become invisible placeholders.
            List<String> stringList = RegexUtils.getList(order_message_type_fl, pei_song_tv, pei_song, 3);
            for (int i = 0; i < stringList.size(); i++) {
                View goods_weight_item_layout = LayoutInflater.from(BangMaiGoodsMessageActivity.this).inflate(R.layout.order_message_huo_wu_item_layout, null);
                TextView order_message_huo_wu_item_tv = goods_weight_item_layout.findViewById(R.id.order_message_huo_wu_item_tv);
                // Width is 7/24 of the screen width, and height keeps a 104:26 ratio to it.
                // Example: a 1080 px width gives 315 × 26 / 104 = 78 px with integer math.
                order_message_huo_wu_item_tv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] * 7 / 24;
                order_message_huo_wu_item_tv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[0] * 7 / 24 * 26 / 104;
                pei_song_tv.add(order_message_huo_wu_item_tv);
                if (TextUtils.isEmpty(stringList.get(i))) {
                    pei_song_tv.get(i).setVisibility(View.INVISIBLE);
                }
                order_message_huo_wu_item_tv.setText(stringList.get(i));
                // The index is stored as the tag, so the shared click listener knows which item
                // was tapped.
                order_message_huo_wu_item_tv.setTag(i);
                if (stringList.get(i).equals(type)) {
                    order_message_huo_wu_item_tv.setTextColor(getResources().getColor(color_resource[0]));
                    order_message_huo_wu_item_tv.setBackground(getResources().getDrawable(drawable_resource[0]));
                } else {
                    order_message_huo_wu_item_tv.setTextColor(getResources().getColor(color_resource[1]));
                    order_message_huo_wu_item_tv.setBackground(getResources().getDrawable(drawable_resource[1]));
                }
                order_message_huo_wu_item_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // RegexUtils.setTextColor is called for every item with the tapped index,
                        // so the tapped item takes the first color and drawable and the others
                        // take the second.
                        int number = Integer.valueOf(v.getTag() + "");
                        select_peisong_number = number;
                        for (int i = 0; i < pei_song.size(); i++) {
                            RegexUtils.setTextColor(BangMaiGoodsMessageActivity.this, number, pei_song_tv.get(i), i, color_resource, drawable_resource);
                            // Every iteration assigns the same name. After the loop, select_type
                            // is the tapped entry. The popup's confirm button makes it the type
                            // and writes it to the screen; cancel drops it.
                            select_type = pei_song.get(select_peisong_number);
                        }
                    }
                });
                order_message_type_fl.addView(goods_weight_item_layout);
            }
        }
    }

    /**
     * 初始化常用地址布局
     *
     * @param order_message_tv        常用地址title
     * @param home_chang_you_di_zhi_lv 常用地址listView
     */
    private void initChangYongDizhi(TextView order_message_tv, ListView home_chang_you_di_zhi_lv) {
        order_message_tv.setText("常用地址");
        home_chang_you_di_zhi_lv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[1] * 235 / 360;
        initAdapter(home_chang_you_di_zhi_lv);
        getAddressList();
        home_chang_you_di_zhi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a common address makes it the receiver and reloads it, which reprices
                // through getAddress.
                shouSid = String.valueOf(datas.get(position).getSid());
                getAddress();
                popWindowUtils.dismiss();
            }
        });
        adapter.setOnClickListener(new HomeChangYongDiZhiAdapter.OnClickListener() {//修改地址
            @Override
            public void OnAddressClickListener(View view, int position) {
                popWindowUtils.dismiss();
                String flag = "";
                // The first three positions map to fixed flags and any later one to "chang_yong".
                // This assumes that datas order, lsbrlList entries first, matches these slots.
                if (position == 0) {
                    flag = "jia";
                } else if (position == 1) {
                    flag = "gong_si";
                } else if (position == 2) {
                    flag = "dian_pu";
                } else {
                    flag = "chang_yong";
                }
                startActivity(new Intent(BangMaiGoodsMessageActivity.this, GoodsAddressActivity.class).putExtra("flag", flag).putExtra("sid", String.valueOf(datas.get(position).getSid())));
            }
        });
    }

    /**
     * 设置adapter与数据源data
     */
    private void initAdapter(ListView home_chang_you_di_zhi_lv) {
        // The adapter shares datas by reference, so getAddressList refills it and calls
        // notifyDataSetChanged to redraw.
        adapter = new HomeChangYongDiZhiAdapter(datas, BangMaiGoodsMessageActivity.this);
        home_chang_you_di_zhi_lv.setAdapter(adapter);
    }

    /**
     * @param show 需要显示的控件
     * @param gone gone
     */
    public void initVisibility(LinearLayout show, LinearLayout gone, LinearLayout gone2, RelativeLayout gone3) {
        show.setVisibility(View.VISIBLE);
        gone.setVisibility(View.GONE);
        gone2.setVisibility(View.GONE);
        gone3.setVisibility(View.GONE);
    }

    /**
     * 根据地址信息判断下单按钮是否可点
     */
    public void initShow() {
        // Decides only the order row's look from the address texts; no price is checked here.
        // zhi_ding also needs the buy-address text, and nearby mode needs just the two receiver
        // texts.
        if (buy_type.equals("zhi_ding")) {
            if (!TextUtils.isEmpty(bang_song_goods_message_fa_huo_address_tv.getText().toString().trim()) &&
                    !TextUtils.isEmpty(bang_song_goods_message_shou_huo_people_tv.getText().toString().trim()) &&
                    !TextUtils.isEmpty(bang_song_goods_message_shou_huo_address_tv.getText().toString().trim())) {
                bang_song_goods_message_bang_fei_yong_cannot_order_rv.setVisibility(View.GONE);
                bang_song_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.VISIBLE);
            } else {
                bang_song_goods_message_bang_fei_yong_cannot_order_rv.setVisibility(View.VISIBLE);
                bang_song_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.GONE);
            }
        } else if (buy_type.equals("jiu_jin")) {
            if (!TextUtils.isEmpty(bang_song_goods_message_shou_huo_people_tv.getText().toString().trim()) &&
                    !TextUtils.isEmpty(bang_song_goods_message_shou_huo_address_tv.getText().toString().trim())) {
                bang_song_goods_message_bang_fei_yong_cannot_order_rv.setVisibility(View.GONE);
                bang_song_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.VISIBLE);
            } else {
                bang_song_goods_message_bang_fei_yong_cannot_order_rv.setVisibility(View.VISIBLE);
                bang_song_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化预购金额弹窗
     */
    public void initYuGouLayout() {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        final View start_distance_layout = LayoutInflater.from(this).inflate(R.layout.bang_song_goods_message_yu_gou_dialog_layout, null);
        ViewGroup.LayoutParams viewGroup = new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0], ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(start_distance_layout, viewGroup);
        final EditText bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et = start_distance_layout.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et);
        RelativeLayout bang_song_goods_message_yu_gou_dialog_confirm_tv = start_distance_layout.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_confirm_tv);
        ImageView bang_song_goods_message_yu_gou_dialog_cancle_iv = start_distance_layout.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_cancle_iv);
        bang_song_goods_message_yu_gou_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry leaves yu_fu_jin_e unchanged. Example: typing "20" shows "20元"
                // and sends "20" as the prepayment in the next price call.
                if (bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim() != null && !TextUtils.isEmpty(bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim())) {
                    if (bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim().equals("0")) {
                        bang_song_goods_message_bang_yu_yue_tv.setText(bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim() + "元");
                        yu_fu_jin_e = "0";
                    } else {
                        bang_song_goods_message_bang_yu_yue_tv.setText(bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim() + "元");
                        yu_fu_jin_e = bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim();
                    }
                }
                // Runs even when the input was empty, so confirming always drops the coupon and
                // reprices.
                you_hui_quan_id="";
                getAgent();
                mDialog.dismiss();
            }
        });
        bang_song_goods_message_yu_gou_dialog_cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 显示PopWindow
     */
    public void initFlag(String flag) {
        // Only sets the flag and shows the popup. Its contents are configured in
        // setButtonListeners, which runs when an EventBusBean carrying that flag reaches
        // onGetMessage.
        popWindowUtils.setFlag(flag);
        popWindowUtils.show();
    }

    //EventBus接收PopWindow类型或取消优惠券的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean get) {
        // "qu_you_hui_quan" removes the coupon and reprices. Any other source is taken as a popup
        // flag such as "time", "fei_yong", "chang_yong" or "lei_xing".
        if (get.getSource().equals("qu_you_hui_quan")) {
            you_hui_quan_id="";
            getAgent();
        } else {
            setButtonListeners(pop_view, get.getSource());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        //解析result获取驾车线路规划结果
        //规划失败时改用距离测量
        if (bangMaiorderAgentResponse.getData().getDisType().equals("3")) {
            // Only disType "3" lets the drive result set the distance, using the first path. A
            // failed or empty result falls back to a straight-line distance.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                List<DrivePath> drivePaths = result.getPaths();
                if (drivePaths.size() > 0) {
                    getOrderDistance(drivePaths.get(0).getDistance());
                } else {
                    getDistance();
                }
            } else {
                getDistance();
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        //解析result获取步行线路规划结果
        //规划失败时改用距离测量
        if (bangMaiorderAgentResponse.getData().getDisType().equals("1")) {
            // Only disType "1" lets the walk result set the distance. Any other disType ignores
            // this callback.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                List<WalkPath> walkPaths = result.getPaths();
                if (walkPaths.size() > 0) {
                    getOrderDistance(walkPaths.get(0).getDistance());
                } else {
                    getDistance();
                }
            } else {
                getDistance();
            }
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        //解析result获取骑行线路规划结果
        //规划失败时改用距离测量
        if (bangMaiorderAgentResponse.getData().getDisType().equals("2")) {
            // Only disType "2" lets the ride result set the distance. Each callback reads the
            // agent response, which was stored before the searches began.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                List<RidePath> ridePaths = result.getPaths();
                if (ridePaths.size() > 0) {
                    getOrderDistance(ridePaths.get(0).getDistance());
                } else {
                    getDistance();
                }
            } else {
                getDistance();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once. Only the dialog's confirm button
        // finishes the screen.
        initConfirmLayout("back");
    }

    /**
     * 取消订单/近距离下单确认弹出框
     *
     * @param flag back返回键, confirm下单确认
     */
    public void initConfirmLayout(String flag) {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        final View start_distance_layout = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        // The dialog is 60 px narrower than the screen.
        ViewGroup.LayoutParams viewGroup = new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(start_distance_layout, viewGroup);
        final TextView xi_tong_setting_dialog_message_tv = start_distance_layout.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        final TextView xi_tong_setting_dialog_message_hint_tv = start_distance_layout.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        final TextView xi_tong_setting_dialog_confirm_tv = start_distance_layout.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        final TextView xi_tong_setting_dialog_cancle_tv = start_distance_layout.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);
        if (flag.equals("back")) {
            xi_tong_setting_dialog_message_tv.setText("您真的要取消订单么?");
            xi_tong_setting_dialog_message_hint_tv.setText("仔细考虑一下,我很棒的");
            xi_tong_setting_dialog_message_hint_tv.setVisibility(View.VISIBLE);
            xi_tong_setting_dialog_confirm_tv.setText("确定");
            xi_tong_setting_dialog_cancle_tv.setText("取消");
            xi_tong_setting_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            xi_tong_setting_dialog_cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else if (flag.equals("confirm")) {
            xi_tong_setting_dialog_message_tv.setText("提示");
            xi_tong_setting_dialog_message_hint_tv.setText("收发距离小于100米,是否继续下单");
            xi_tong_setting_dialog_message_hint_tv.setVisibility(View.VISIBLE);
            // The button labels are swapped in this mode: the view named confirm shows "取消" and
            // only closes, while the view named cancle shows "确定" and places the order.
            xi_tong_setting_dialog_confirm_tv.setText("取消");
            xi_tong_setting_dialog_cancle_tv.setText("确定");
            xi_tong_setting_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            xi_tong_setting_dialog_cancle_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bang_song_goods_message_bang_fei_yong_rv.setEnabled(false);
                    createOrder();
                    mDialog.dismiss();
                }
            });
        }
        mDialog.show();
    }

    //------------------------------------------获取距离
    private void getOrderDistance(float distance) {
        // Truncates the metres toward zero. Example: 1234.9f becomes "1234", which is stored in
        // distance and used for the price request.
        int change = (int) distance;
        this.distance = String.valueOf(change);
        OrderPriceTask(String.valueOf(change));
    }

    private void getDistance() {
        // The fallback when route planning fails or finds no path. It measures from the buy point
        // to the receiver with a single origin.
        distanceSearch = new DistanceSearch(BangMaiGoodsMessageActivity.this);
        distanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    List<DistanceItem> distanceResults = distanceResult.getDistanceResults();
                    // With one origin, the first result is that origin's distance to the receiver.
                    // A failure shows a toast and leaves the price unchanged.
                    getOrderDistance(distanceResults.get(0).getDistance());
                } else {
                    showLongToast("距离计算失败");
                }
            }
        });
        /** 购买坐标*/
        LatLonPoint mStartPoint = new LatLonPoint(Double.parseDouble(zhiDingAddressBean.getLatitude()), Double.parseDouble(zhiDingAddressBean.getLongitude()));
        /** 递送坐标*/
        LatLonPoint mEndPoint = new LatLonPoint(Double.parseDouble(shouAddressResponse.getData().getLat()), Double.parseDouble(shouAddressResponse.getData().getLon()));
        List<LatLonPoint> latLonPoints = new ArrayList<>();//起点集合
        latLonPoints.add(mStartPoint);
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        distanceQuery.setOrigins(latLonPoints);//设置起点坐标集合
        distanceQuery.setDestination(mEndPoint);//设置终点坐标
        distanceQuery.setType(0);//设置类型 直线
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);//开始计算
    }
}
