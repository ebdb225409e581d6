/*
 * Builds and submits a help-service order: the user picks a delivery address, a service category,
 * a dispatch time, an optional prepayment and a coupon, then pays. Each choice that can change the
 * price ends in getOrderAgentTask, which runs a fixed chain: getAddress stores the address,
 * getOrderAgentTask looks up the agent for its district, OrderPriceTask asks for a quote, and
 * GetCouponListTask counts usable coupons. The submit row stays disabled until a quote arrives, so
 * createOrder can rely on the address, agent and quote held in fields. Picker popups share one
 * inflated view; onGetMessage receives an EventBus event and uses its source string to decide
 * which section setButtonListeners fills in.
 */
package com.evdavik.caocaoclient.activity.bang_ban;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evdavik.caocaoclient.response.CreateOrderResponse;
import com.evdavik.caocaoclient.response.GetAddressListResponse;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.OrderAgentResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.NetWorkUtil;
import com.evdavik.caocaoclient.utils.PopWindowUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in fields that the request callbacks fill in and later requests read, so the
 * order of the request chain matters more than any single method.
 */
public class BangBanGoodsMessageActivity extends BaseActivity {
    @BindView(R.id.bang_ban_goods_message_shou_huo_people_tv)
    TextView bang_ban_goods_message_shou_huo_people_tv;//收件人
    @BindView(R.id.bang_ban_goods_message_shou_huo_address_tv)
    TextView bang_ban_goods_message_shou_huo_address_tv;//收货地址
    @BindView(R.id.bang_ban_goods_message_et)
    EditText bang_ban_goods_message_et;//商品信息
    @BindView(R.id.bang_ban_goods_message_bang_mai_time_tv)
    TextView bang_ban_goods_message_bang_mai_time_tv;//下单时间
    @BindView(R.id.bang_ban_goods_message_select_type_tv)
    TextView bang_ban_goods_message_select_type_tv;//帮帮类型
    @BindView(R.id.bang_ban_goods_message_bang_you_hui_quan_tv)
    TextView bang_ban_goods_message_bang_you_hui_quan_tv;//优惠券
    @BindView(R.id.bang_ban_goods_message_bang_fei_yong_rv)
    RelativeLayout bang_ban_goods_message_bang_fei_yong_rv;
    @BindView(R.id.bang_ban_goods_message_bang_fei_yong_tv)
    TextView bang_ban_goods_message_bang_fei_yong_tv;//下单费用
    @BindView(R.id.bang_ban_goods_message_bang_fei_yong_can_order_rv)
    RelativeLayout bang_ban_goods_message_bang_fei_yong_can_order_rv;//无法下单
    @BindView(R.id.bang_ban_goods_message_bang_fei_yong_lv)
    LinearLayout bang_ban_goods_message_bang_fei_yong_lv;//商品费用
    @BindView(R.id.bang_ban_goods_message_di_zhi_tv)//商品地址
            TextView bang_ban_goods_message_di_zhi_tv;
    @BindView(R.id.bang_ban_goods_message_bang_you_hui_quan_lv)//优惠券显示隐藏
            LinearLayout bang_ban_goods_message_bang_you_hui_quan_lv;
    @BindView(R.id.bang_ban_goods_message_bang_yu_yue_tv)//预约
            TextView bang_ban_goods_message_bang_yu_yue_tv;

    /**
     * One popup and its single inflated view serve every picker: the time wheel, the category
     * grid, the fee breakdown and the frequent-address list.
     */
    private PopWindowUtils popWindowUtils;//popwindow
    private View pop_view;
    /**
     * Created only when the time picker is set up; the time confirm handler reads the chosen value
     * from it.
     */
    private RegexUtils regexUtils;//收集时间


    /**
     * Category label, either taken from the launching intent or confirmed in the category popup;
     * OrderPriceTask maps it to a numeric code and createOrder sends the label itself.
     */
    private String type = "";
    /**
     * Category highlighted in the popup but not yet confirmed; it is copied into type only when
     * the confirm button is pressed.
     */
    private String select_type = "";//弹窗中选中的帮帮类型
    /**
     * Category labels for the grid, rebuilt each time the category popup is prepared; pei_ban_tv
     * holds the matching item views, and click handlers index both by position.
     */
    private ArrayList<String> pei_ban = new ArrayList<>();//物品数据
    private ArrayList<TextView> pei_ban_tv = new ArrayList<>();//物品tv
    /**
     * Index 0 styles the selected grid item and index 1 styles the unselected ones;
     * drawable_resource follows the same order.
     */
    private int[] color_resource = {R.color.white, R.color.color_999999};//颜色资源
    private int[] drawable_resource = {R.drawable.shape_rectange_solid_color_332829_stroke_color_332829, R.drawable.shape_rectange_solid_color_f7f7f7_stroke_color_f7f7f7}; //背景资源
    /**
     * Combined frequent and history addresses, frequent ones first; the adapter and the list click
     * handler both read from this list by position.
     */
    private ArrayList<GetAddressListBean> datas = new ArrayList<>();//常用地址
    private HomeChangYongDiZhiAdapter adapter; //常用地址adapter
    /**
     * Latest successful address, agent and quote responses; createOrder reads all three, and the
     * coupon row and fee popup need the agent and quote as well.
     */
    private GetAddressResponse shouAddressResponse;//收货地址信息
    private OrderAgentResponse bangBanOrderAgentResponse;//代理商信息
    private OrderPriceResponse bangBanOrderPriceResponse;//下单费用信息
    private List<GetOrderCouponResponse.DataBean> coupon_data;//优惠券列表
    /**
     * Sid of the delivery address; an empty value means none is chosen yet and lets getAddressList
     * pick one.
     */
    private String shouSid = "";
    /**
     * Empty means no coupon is applied; it is cleared whenever the address, time, category or
     * prepayment changes, because those produce a new quote.
     */
    private String you_hui_quan_id = "";//优惠券id
    /**
     * Holds the label for an immediate order until OrderPriceTask replaces it with an empty
     * string; otherwise it holds a date-time string built by the time picker.
     */
    private String fa_dan_shi_jian = "立即发单";//发单时间
    private String yu_fu_jin_e = "0";//预付金额
    /**
     * Returned by each quote and sent with the next quote request, so a new quote is linked to the
     * previous one.
     */
    private String priceId = "";//下单PriceId
    /**
     * Both views belong to the shared popup and stay null until setButtonListeners runs;
     * getAddressList checks them before switching between the list and the empty page.
     */
    private ListView home_chang_you_di_zhi_lv = null;//常用地址listview
    private LinearLayout chang_you_di_zhi_no_lv = null;//常用地址缺省页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bang_ban_goods_message);
        ButterKnife.bind(this);

        // The category comes only from the launch intent here; the same extra is also shown as the
        // category label.
        type = getIntent().getStringExtra("type");
        // Stays disabled until OrderPriceTask gets a quote, because createOrder needs the agent
        // and quote responses; a disabled view receives no clicks.
        bang_ban_goods_message_bang_fei_yong_rv.setEnabled(false);
        bang_ban_goods_message_select_type_tv.setText(getIntent().getStringExtra("type"));//物品类型
        // A null remark falls back to the goods_message extra; an empty remark leaves the field as
        // the layout set it; only a non-empty remark is shown.
        if (getIntent().getStringExtra("remark") == null) {//物品信息
            bang_ban_goods_message_et.setText(getIntent().getStringExtra("goods_message"));
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("remark"))) {
                bang_ban_goods_message_et.setText(getIntent().getStringExtra("remark"));

            }
        }

        bang_ban_goods_message_bang_fei_yong_can_order_rv.setVisibility(View.VISIBLE);

        // get PopWindow View
        pop_view = LayoutInflater.from(this).inflate(R.layout.bang_song_goods_message_popwindow_layout, null);
        popWindowUtils = new PopWindowUtils(this, "", pop_view);

//        统一添加接收
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber is registered twice, so registration happens
            // only when the activity is not already registered; onDestroy unregisters it.
            EventBus.getDefault().register(this);
        }

        // With a sid from the caller the address is loaded directly; otherwise getAddressList may
        // choose one from the saved or history entries.
        if (getIntent().getStringExtra("bang_ban_shou") != null) {
            shouSid = getIntent().getStringExtra("bang_ban_shou");
            getAddress();
        } else {
            getAddressList();
        }

    }

    /**
     * A single handler serves every clickable row; the back icon opens the same confirm dialog as
     * the system back key.
     */
    @OnClick({R.id.title_back_iv, R.id.bang_ban_goods_message_shou_huo_lv, R.id.bang_ban_goods_message_bang_mai_time_lv,//收货地址 时间
            R.id.bang_ban_goods_message_select_type_lv, R.id.bang_ban_goods_message_bang_you_hui_quan_lv, R.id.bang_ban_goods_message_shou_huo_chang_yong_tv,//帮帮类型 优惠券 常用地址
            R.id.bang_ban_goods_message_bang_fei_yong_rv, R.id.bang_ban_goods_message_bang_fei_yong_lv,
            R.id.bang_ban_goods_message_bang_yu_yue_lv})

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                initConfirmLayout();
                break;
            case R.id.bang_ban_goods_message_shou_huo_lv://收货地址
                // Request code 123 is matched in onActivityResult, which reads the chosen sid from
                // the address extra.
                startActivityForResult(new Intent(BangBanGoodsMessageActivity.this, GoodsAddressActivity.class).putExtra("flag", "bang_ban_shou").putExtra("sid", shouSid), 123);
                break;
            case R.id.bang_ban_goods_message_shou_huo_chang_yong_tv://常用地址
                initFlag("chang_yong");
                break;
            case R.id.bang_ban_goods_message_bang_mai_time_lv://时间
                initFlag("time");
                break;
            case R.id.bang_ban_goods_message_select_type_lv://帮帮类型
                initFlag("lei_xing");
                break;
            case R.id.bang_ban_goods_message_bang_fei_yong_lv://费用明细
                initFlag("fei_yong");
                break;
            case R.id.bang_ban_goods_message_bang_you_hui_quan_lv://优惠券
                if (bangBanOrderAgentResponse != null && bangBanOrderPriceResponse != null) {
                    // The coupon screen gets the agent id, the quote's price rather than its pay
                    // price, and the coupon already chosen, and returns on request code 156; both
                    // responses must exist first, so the row does nothing before a quote.
                    startActivityForResult(new Intent(BangBanGoodsMessageActivity.this, PlaceOrderYouHuiQuanActivity.class).putExtra("agentId", String.valueOf(bangBanOrderAgentResponse.getData().getAgentid())).putExtra("orderamount", String.valueOf(bangBanOrderPriceResponse.getData().getPrice())).putExtra("id", you_hui_quan_id), 156);

                }
                break;
            case R.id.bang_ban_goods_message_bang_fei_yong_rv://发布订单
                // Blank or whitespace-only goods text blocks submission and moves focus to the
                // field instead.
                if (RegexUtils.isStringNullOrEmpty(bang_ban_goods_message_et.getText().toString().trim())) {
                    showLongToast("请填写购买信息");
                    bang_ban_goods_message_et.requestFocus();
                } else {
                    createOrder();
                }


                break;
            case R.id.bang_ban_goods_message_bang_yu_yue_lv:
                initYuGouLayout();
                break;
        }
    }

    /**
     * Loads frequent and history addresses into datas, may auto-select a delivery address, and
     * toggles the popup's list or empty page when that popup has been built.
     */
    public void getAddressList() {
        // Cleared before the request so that reopening the popup does not append the same
        // addresses twice; without a network the list stays empty.
        datas.clear();
        if (NetWorkUtil.isConnected(this)) {//有网
            App.getInstance().rsApiWrapper.getAddressList(App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                    .subscribeWith(new BaseSubscriber<GetAddressListResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }

                        @Override
                        public void _onNext(GetAddressListResponse getAddressListResponse) {
                            super._onNext(getAddressListResponse);
                            // Only code "0" is handled; any other code leaves datas empty and the
                            // views unchanged.
                            if (getAddressListResponse.code.equals("0")) {
//                                常用数据展示
                                List<GetAddressListResponse.DataBean.LsbrlListBean> lsbrlList = getAddressListResponse.getData().getLsbrlList();

                                // While no delivery address is chosen, a frequent address whose
                                // sid matches the one saved by the last successful order becomes
                                // it. A value of "0" or an empty string means no address was saved.
                                if (lsbrlList.size() > 0) {
                                    // Because shouSid is filled before getAddress is called, later
                                    // matches in either loop see it non-empty and skip, so one
                                    // response starts at most one address request.
                                    for (int i = 0; i < lsbrlList.size(); i++) {
                                        if (TextUtils.isEmpty(shouSid) && !TextUtils.isEmpty(App.getInstance().getFaAddressId()) && !App.getInstance().getFaAddressId().equals("0")) {
                                            if (String.valueOf(lsbrlList.get(i).getSid()).equals(App.getInstance().getFaAddressId())) {
                                                shouSid = String.valueOf(lsbrlList.get(i).getSid());
                                                getAddress();
                                            }
                                        }

                                        GetAddressListBean getAddressListBean = new GetAddressListBean(lsbrlList.get(i).getSid(), lsbrlList.get(i).getAddrLabel(), lsbrlList.get(i).getSex(),
                                                lsbrlList.get(i).getSexText(), lsbrlList.get(i).getNameX(), lsbrlList.get(i).getMobile(),
                                                lsbrlList.get(i).getAddr(), lsbrlList.get(i).getDistrictCode(), lsbrlList.get(i).getTownShip(),
                                                lsbrlList.get(i).getAddraoi(), lsbrlList.get(i).getAddrHouse(), lsbrlList.get(i).getLon(), lsbrlList.get(i).getLat());
                                        datas.add(getAddressListBean);
                                    }
                                }
//                                历史数据展示
                                List<GetAddressListResponse.DataBean.ListBean> list = getAddressListResponse.getData().getList();

                                // History entries are appended after the frequent ones, so adapter
                                // positions 0 and up begin with the frequent list.
                                if (list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        // While no delivery address is chosen, the saved one is
                                        // taken, or the first history entry when none was saved.
                                        // Reopening the frequent-address popup keeps the chosen one.
                                        if (!TextUtils.isEmpty(App.getInstance().getFaAddressId()) && !App.getInstance().getFaAddressId().equals("0")) {
                                            if (TextUtils.isEmpty(shouSid) && String.valueOf(list.get(i).getSid()).equals(App.getInstance().getFaAddressId())) {
                                                shouSid = String.valueOf(list.get(i).getSid());
                                                getAddress();
                                            }
                                        }else if (TextUtils.isEmpty(shouSid)) {
                                            shouSid = String.valueOf(list.get(0).getSid());
                                            getAddress();
                                        }
                                        GetAddressListBean getAddressListBean = new GetAddressListBean(list.get(i).getSid(), list.get(i).getAddrLabel(), list.get(i).getSex(),
                                                list.get(i).getSexText(), list.get(i).getNameX(), list.get(i).getMobile(),
                                                list.get(i).getAddr(), list.get(i).getDistrictCode(), list.get(i).getTownShip(),
                                                list.get(i).getAddraoi(), list.get(i).getAddrHouse(), list.get(i).getLon(), list.get(i).getLat());
                                        datas.add(getAddressListBean);
                                    }
                                }
                                // When exactly three entries exist and none of them has both an
                                // aoi and a house number, the empty page is shown; for example,
                                // three entries that all lack a house number. Any other count
                                // shows the list.
                                if (chang_you_di_zhi_no_lv != null && home_chang_you_di_zhi_lv != null) {
                                    if (datas.size() == 3) {
                                        if (!RegexUtils.isStringNullOrEmpty(datas.get(0).getAddraoi()) && !RegexUtils.isStringNullOrEmpty(datas.get(0).getAddrHouse())
                                                || !RegexUtils.isStringNullOrEmpty(datas.get(1).getAddraoi()) && !RegexUtils.isStringNullOrEmpty(datas.get(1).getAddrHouse())
                                                || !RegexUtils.isStringNullOrEmpty(datas.get(2).getAddraoi()) && !RegexUtils.isStringNullOrEmpty(datas.get(2).getAddrHouse())
                                                ) {//有数据
                                            chang_you_di_zhi_no_lv.setVisibility(View.GONE);
                                            home_chang_you_di_zhi_lv.setVisibility(View.VISIBLE);

                                        } else {//没有数据
                                            chang_you_di_zhi_no_lv.setVisibility(View.VISIBLE);
                                            home_chang_you_di_zhi_lv.setVisibility(View.GONE);
                                        }
                                    } else {
                                        chang_you_di_zhi_no_lv.setVisibility(View.GONE);
                                        home_chang_you_di_zhi_lv.setVisibility(View.VISIBLE);
                                    }

                                }

                                // The adapter exists only after the frequent-address popup has
                                // been opened once.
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
                        public void onError(Throwable e) {
                            super.onError(e);

                        }
                    });

        } else {
            showLongToast("网络错误,请检查网络");
        }

    }

    /**
     * Fetches the full address for shouSid; the caller sets shouSid first, and a success restarts
     * the pricing chain.
     */
    public void getAddress() {
        App.getInstance().rsApiWrapper.getAddress(App.getInstance().getAccessToken(), shouSid).
                subscribeWith(new BaseSubscriber<GetAddressResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(GetAddressResponse getAddressResponse) {
                        super._onNext(getAddressResponse);
                        // A failed lookup keeps the previous address and quote on screen.
                        if (getAddressResponse.code.equals("0")) {
                            shouAddressResponse = getAddressResponse;
                            bang_ban_goods_message_shou_huo_people_tv.setVisibility(View.VISIBLE);//收件人信息
                            bang_ban_goods_message_shou_huo_people_tv.setText(getAddressResponse.getData().getName() + " " + getAddressResponse.getData().getMobile());
                            bang_ban_goods_message_shou_huo_address_tv.setText(getAddressResponse.getData().getAddrAoi() + getAddressResponse.getData().getAddrHouse());
                            // A new address can change the agent and price, so any coupon picked
                            // for the old quote is dropped before repricing.
                            you_hui_quan_id = "";
                            getOrderAgentTask();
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
     * Starts repricing: it greys out and disables submission, shows the address hint instead of
     * the fee row, then looks up the agent for the address's district and township.
     */
    public void getOrderAgentTask() {
        if (NetWorkUtil.isConnected(this)) {//有网

            // These UI resets run even without an address, so the form stays unsubmittable until
            // an address loads and a quote follows.
            bang_ban_goods_message_bang_fei_yong_rv.setEnabled(false);
            bang_ban_goods_message_bang_fei_yong_rv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_999999_stroke_color_999999));
            bang_ban_goods_message_di_zhi_tv.setVisibility(View.VISIBLE);
            bang_ban_goods_message_bang_fei_yong_lv.setVisibility(View.GONE);

            // Without a loaded address, no request is sent and the form stays in its disabled
            // state.
            if (shouAddressResponse != null) {
                App.getInstance().rsApiWrapper.getOrderAgent(App.getInstance().getAccessToken(),
                        shouAddressResponse.getData().getDistrictCode(),
                        shouAddressResponse.getData().getTownShip(),
                        App.getInstance().getMemberId()).subscribeWith(new BaseSubscriber<OrderAgentResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(OrderAgentResponse orderAgentResponse) {
                        super._onNext(orderAgentResponse);
                        if (orderAgentResponse.code.equals("0")) {
                            // An agent id of 0 means no agent serves the address, so no quote is
                            // requested and the button stays disabled.
                            if (orderAgentResponse.getData().getAgentid() != 0) {
                                bangBanOrderAgentResponse = orderAgentResponse;
                                OrderPriceTask();
                            } else {
                                showLongToast("该代办地址没有代理商,请重新选择地址");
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
                        // The failure is matched by message text, so the toast depends on the
                        // server keeping that exact wording. A null message matches nothing.
                        if (e.getMessage() != null && (e.getMessage().contains("代理商信息为空") || e.getMessage().equals("代理商信息为空"))) {
                            showLongToast("该发货地址没有代理商请重新填写地址");
                        }

                    }
                });

            }
        } else {
            showLongToast("网络错误,请检查网络");
        }
    }


    /**
     * Requests a quote from the stored agent with the category code, dispatch time, coupon,
     * prepayment and last priceId; it must run after bangBanOrderAgentResponse is set.
     */
    public void OrderPriceTask() {
        // The immediate-order label is sent as an empty time; because the field itself is
        // overwritten, createOrder later sends the same empty value.
        if (fa_dan_shi_jian.equals("立即发单")) {
            fa_dan_shi_jian = "";
        }
        String bang_ban = "";
        // Maps the category label to a code in grid order, for example 排队 gives "2" and 带办公 gives
        // "8"; a label outside the eight leaves the code empty.
        if (type.equals("万能代")) {
            bang_ban = "1";
        } else if (type.equals("排队")) {
            bang_ban = "2";
        } else if (type.equals("搬运")) {
            bang_ban = "3";
        } else if (type.equals("宠物照看")) {
            bang_ban = "4";
        } else if (type.equals("缴费")) {
            bang_ban = "5";
        } else if (type.equals("家政")) {
            bang_ban = "6";
        } else if (type.equals("维修")) {
            bang_ban = "7";
        } else if (type.equals("带办公")) {
            bang_ban = "8";
        }
        // The fixed literal arguments are passed as they stand on every quote.
        App.getInstance().rsApiWrapper.getOrderPrice
                (App.getInstance().getAccessToken(),
                        App.getInstance().getMemberId(),
                        String.valueOf(bangBanOrderAgentResponse.getData().getAgentid()),
                        priceId,
                        "1",
                        "3",
                        "1",
                        "1",
                        fa_dan_shi_jian,
                        "",
                        bang_ban,
                        you_hui_quan_id,
                        yu_fu_jin_e,
                        "")
                .subscribeWith(new BaseSubscriber<OrderPriceResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void _onNext(OrderPriceResponse orderPriceResponse) {
                        super._onNext(orderPriceResponse);
                        if (orderPriceResponse.code.equals("0")) {
                            // Stored first so that the next quote request sends this priceId back,
                            // and createOrder sends it as well.
                            priceId = orderPriceResponse.getData().getPriceId();
                            bangBanOrderPriceResponse = orderPriceResponse;
                            bang_ban_goods_message_bang_fei_yong_tv.setText("¥ " + orderPriceResponse.getData().getPayPrice());
                            bang_ban_goods_message_di_zhi_tv.setVisibility(View.GONE);
                            bang_ban_goods_message_bang_fei_yong_lv.setVisibility(View.VISIBLE);
                            // Only a successful quote enables submission and turns the button red;
                            // this is the single place where it is enabled before an order is
                            // sent.
                            bang_ban_goods_message_bang_fei_yong_rv.setEnabled(true);
                            bang_ban_goods_message_bang_fei_yong_rv.setBackground(getResources().getDrawable(R.drawable.shape_solid_color_f5424f_stroke_color_f5424f));
                            // With a coupon already applied, the list is not fetched again, so the
                            // label set in onActivityResult still shows the discount instead of
                            // the coupon count.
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
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Counts coupons usable for the current agent and pay price, and disables the coupon row when
     * none apply; it needs both the agent and the quote responses.
     */
    public void GetCouponListTask() {
        if (NetWorkUtil.isConnected(this)) {//有网
            App.getInstance().rsApiWrapper.getOrderCouponList(App.getInstance().getAccessToken(),
                    App.getInstance().getMemberId(),
                    String.valueOf(bangBanOrderAgentResponse.getData().getAgentid()),
                    String.valueOf(bangBanOrderPriceResponse.getData().getPayPrice())).subscribeWith(new BaseSubscriber<GetOrderCouponResponse>(this) {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                }

                @Override
                public void _onNext(GetOrderCouponResponse getOrderCouponResponse) {
                    if (getOrderCouponResponse.code.equals("0")) {
                        coupon_data = getOrderCouponResponse.getData();
                        // An empty list disables the row and shows a no-coupon label; otherwise
                        // the label shows how many coupons apply, for example 有3张可用优惠券.
                        if (coupon_data.size() == 0) {
                            bang_ban_goods_message_bang_you_hui_quan_lv.setEnabled(false);
                            bang_ban_goods_message_bang_you_hui_quan_tv.setText("暂无优惠券可用");
                        } else {
                            bang_ban_goods_message_bang_you_hui_quan_lv.setEnabled(true);
                            bang_ban_goods_message_bang_you_hui_quan_tv.setText("有" + coupon_data.size() + "张可用优惠券");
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

//    创建订单
    public void createOrder() {
        // Sends the order with the stored agent, quote, coupon, delivery address, dispatch time,
        // category label and goods text; blank positional arguments and fixed literals are passed
        // as they stand.
        App.getInstance().rsApiWrapper.createOrder
                (App.getInstance().getAccessToken(),
                        App.getInstance().getMemberId(),
                        String.valueOf(bangBanOrderAgentResponse.getData().getAgentid()),
                        String.valueOf(bangBanOrderPriceResponse.getData().getPriceId()),
                        String.valueOf(bangBanOrderPriceResponse.getData().getPayPrice()),
                        "2",
                        "3",
                        you_hui_quan_id,
                        "1",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        shouAddressResponse.getData().getName(),
                        shouAddressResponse.getData().getMobile(),
                        shouAddressResponse.getData().getAddr(),
                        shouAddressResponse.getData().getAddrAoi(),
                        shouAddressResponse.getData().getAddrHouse(),
                        shouAddressResponse.getData().getLon(),
                        shouAddressResponse.getData().getLat(),
                        fa_dan_shi_jian,
                        type,
                        "",
                        bang_ban_goods_message_et.getText().toString().trim(),
                        "0",
                        shouSid
                ).subscribeWith(new BaseSubscriber<CreateOrderResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void _onNext(CreateOrderResponse createOrderResponse) {
                super._onNext(createOrderResponse);
                // Only code "0" continues to payment; other codes leave the form as it is.
                if (createOrderResponse.code.equals("0")) {
                    bang_ban_goods_message_bang_fei_yong_rv.setEnabled(true);
                    // Saving the address sid lets getAddressList pick the same address the next
                    // time this screen opens.
                    App.getInstance().saveFaAddressId(String.valueOf(shouAddressResponse.getData().getSid()));
                    // The payment screen gets the displayed fee text, including its currency
                    // prefix, plus the order ids, quote parts and agent id, tagged with the source
                    // bang_ban.
                    CreateOrderBean pay = new CreateOrderBean
                            (bang_ban_goods_message_bang_fei_yong_tv.getText().toString().trim(),
                                    String.valueOf(createOrderResponse.getData().getOrderId()),
                                    createOrderResponse.getData().getOrderno(),
                                    String.valueOf(bangBanOrderPriceResponse.getData().getSpecialPrice()),
                                    String.valueOf(bangBanOrderPriceResponse.getData().getTimePrice()),
                                    bangBanOrderPriceResponse.getData().getPriceData(),
                                    String.valueOf(bangBanOrderAgentResponse.getData().getAgentid()),
                                    "bang_ban"
                            );

                    startActivity(new Intent(BangBanGoodsMessageActivity.this, PayMoneyActivity.class).putExtra("pay", pay));
                    // Finishing removes the form, so going back from payment does not return to an
                    // order that was already sent.
                    finish();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The submit row is left enabled after completion or error, so the user can try
                // again.
                bang_ban_goods_message_bang_fei_yong_rv.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                bang_ban_goods_message_bang_fei_yong_rv.setEnabled(true);
                // The time-limit rejection is matched by its exact message text and asks the user
                // to pick the dispatch time again; other errors show only what BaseSubscriber
                // does.
                if (e.getMessage() != null && e.getMessage().equals("预约时间和当前时间不能小于20分钟")) {
                    showLongToast("请重新选择下单时间");
                }
            }
        });
    }

    /**
     * 接收回调
     *
     * @param requestCode
     * @param resultCode
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results leave the form unchanged.
        if (resultCode == RESULT_OK) {
            // The address result applies only when its flag extra is bang_ban_shou; the sid then
            // arrives in the address extra.
            if (requestCode == 123) {
                if (intent.getStringExtra("flag").equals("bang_ban_shou")) {
                    shouSid = intent.getStringExtra("address");
                    getAddress();
                }
            } else if (requestCode == 156) {
                // The coupon screen returns the coupon id and its amount in the number extra;
                // repricing then uses the coupon, and the coupon list is not fetched again.
                you_hui_quan_id = intent.getStringExtra("id");
                bang_ban_goods_message_bang_you_hui_quan_tv.setText("优惠" + intent.getStringExtra("number") + "元");
                getOrderAgentTask();
            }
        }
    }

    /**
     * Configures the shared popup view for one flag: time, fei_yong, chang_yong or lei_xing. It
     * runs on each EventBus event, so listeners and the category grid are set up again every time.
     */
    private void setButtonListeners(View view, String flag) {
        TextView order_message_tv = view.findViewById(R.id.order_message_tv);
        ImageView order_message_cancle_iv = view.findViewById(R.id.order_message_cancle_iv);
        RelativeLayout order_details_dialog_item_time_rv = view.findViewById(R.id.order_details_dialog_item_time_rv);
        TextView order_details_dialog_item_time_tv = view.findViewById(R.id.order_details_dialog_item_time_tv);
        LinearLayout order_detail_dialog_time_lv = view.findViewById(R.id.order_detail_dialog_time_lv);
        LinearLayout order_detail_dialog_fei_yong_lv = view.findViewById(R.id.order_detail_dialog_fei_yong_lv);
        // Stored in fields because getAddressList uses them to switch between the list and the
        // empty page after its response arrives.
        home_chang_you_di_zhi_lv = view.findViewById(R.id.home_chang_you_di_zhi_lv);
        chang_you_di_zhi_no_lv = view.findViewById(R.id.chang_you_di_zhi_no_lv);

        RelativeLayout order_message_chang_yong_lv = view.findViewById(R.id.order_message_chang_yong_lv);
        LinearLayout order_message_type_lv = view.findViewById(R.id.order_message_type_lv);

        // One confirm button serves both the time and the category popups; the flag captured here
        // decides what it applies before repricing.
        order_details_dialog_item_time_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//清除id
                Log.e("++", "时间=flag=" + flag);
                // A value containing the immediate-order label restores that label; any other
                // value is turned into a full date-time string.
                if (flag.equals("time")) {  //时间
                    Log.e("++", "时间==" + regexUtils.getData());
                    if (regexUtils.getData().contains("立即发单")) {
                        bang_ban_goods_message_bang_mai_time_tv.setText("立即发单");
                        fa_dan_shi_jian = "立即发单";

                    } else {
                        bang_ban_goods_message_bang_mai_time_tv.setText(regexUtils.getData());
                        // A value such as 明天:14:30 splits into three parts; the first part selects
                        // a day offset of 1, and the time becomes the date from
                        // RegexUtils.beforeAfterDate(1) followed by 14:30:00. Any first part other
                        // than 明天 uses offset 0.
                        String[] date_time = regexUtils.getData().split(":");
                        int time = 0;
                        if (date_time[0].equals("今天")) {
                            time = 0;
                        } else if (date_time[0].equals("明天")) {
                            time = 1;
                        }

                        fa_dan_shi_jian = RegexUtils.beforeAfterDate(time) + " " + date_time[1] + ":" + date_time[2] + ":00";
                    }
                } else if (flag.equals("lei_xing")) {
                    // The pending choice from the grid becomes the real category only here;
                    // closing the popup with cancel leaves type unchanged.
                    type = select_type;
                    bang_ban_goods_message_select_type_tv.setText(type);
                }
                // Every confirm drops the coupon and reprices, whether the time or the category
                // changed.
                you_hui_quan_id = "";
                getOrderAgentTask();
                popWindowUtils.dismiss();

            }
        });

        order_message_cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.dismiss();
            }
        });

        if (flag.equals("time")) {
            initVisibility(order_detail_dialog_time_lv, order_detail_dialog_fei_yong_lv, order_message_type_lv, order_message_chang_yong_lv);
            order_details_dialog_item_time_rv.setVisibility(View.VISIBLE);
            order_details_dialog_item_time_tv.setText("确定");
            // The wheel helper is rebuilt each time, so the confirm button reads the wheels of
            // this setup.
            order_message_tv.setText("选择发件时间");
//            滚轮
            regexUtils = new RegexUtils(view.findViewById(R.id.wheelview), view.findViewById(R.id.wheelview2), view.findViewById(R.id.wheelview3));

        } else if (flag.equals("fei_yong")) {
            order_message_tv.setText("费用明细");

//            费用数据
            order_details_dialog_item_time_rv.setVisibility(View.GONE);
            // The breakdown lists priceData from the last quote; the fee row that opens it is
            // hidden while a new quote is loading and shown again once it arrives.
            initVisibility(order_detail_dialog_fei_yong_lv, order_message_type_lv, order_detail_dialog_time_lv, order_message_chang_yong_lv);
            ListView listView = view.findViewById(R.id.order_details_dialog_item_fee_list_view);

            List<OrderPriceResponse.DataBean.PriceDataBean> priceData = bangBanOrderPriceResponse.getData().getPriceData();
            ShowGeXiangFeeAdapter geXiangFeeAdapter = new ShowGeXiangFeeAdapter(priceData, this);
            listView.setAdapter(geXiangFeeAdapter);
            geXiangFeeAdapter.setOnClickBottomListener(new ShowGeXiangFeeAdapter.OnClickListener() {
                @Override
                public void setOnClickListener(int position, View view) {
                    // Any fee item opens the pricing rules for the current agent and closes the
                    // popup.
                    startActivity(new Intent(BangBanGoodsMessageActivity.this, JiJiaRuleActivity.class).putExtra("agentId", String.valueOf(bangBanOrderAgentResponse.getData().getAgentid())).putExtra("source", "bang_ban"));
                    popWindowUtils.dismiss();
                }
            });
        } else if (flag.equals("chang_yong")) {
            order_details_dialog_item_time_rv.setVisibility(View.GONE);
            order_message_chang_yong_lv.setVisibility(View.VISIBLE);
            order_message_type_lv.setVisibility(View.GONE);
            order_detail_dialog_fei_yong_lv.setVisibility(View.GONE);
            order_detail_dialog_time_lv.setVisibility(View.GONE);
            //            动态设置宽高
            order_message_chang_yong_lv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[1] * 235 / 360;
            // The list height is set to 235/360 of the screen height; for example, 1920 px gives
            // 1253 px with integer division.
            initChangYongDizhi(order_message_tv, home_chang_you_di_zhi_lv);
        } else if (flag.equals("lei_xing")) {
            // Opening the grid starts with the current category highlighted and pending, so
            // confirming without a tap keeps it.
            initVisibility(order_message_type_lv, order_detail_dialog_fei_yong_lv, order_detail_dialog_time_lv, order_message_chang_yong_lv);
            order_message_tv.setText("请选择帮买信息");
            order_details_dialog_item_time_rv.setVisibility(View.VISIBLE);
            order_details_dialog_item_time_tv.setText("信息完成");
            select_type = type;
            // The label list is rebuilt from scratch on each setup, and its order matches the
            // codes in OrderPriceTask.
            pei_ban.clear();
            pei_ban.add("万能代");
            pei_ban.add("排队");
            pei_ban.add("搬运");
            pei_ban.add("宠物照看");
            pei_ban.add("缴费");
            pei_ban.add("家政");
            pei_ban.add("维修");
            pei_ban.add("带办公");
            FlexboxLayout order_message_type_fl = view.findViewById(R.id.order_message_type_fl);
            // RegexUtils.getList lays the labels out in rows of three and returns the entries to
            // draw; empty entries are kept as invisible cells so the grid stays aligned.
            List<String> lists = RegexUtils.getList(order_message_type_fl, pei_ban_tv, pei_ban, 3);//获取几行
            for (int i = 0; i < lists.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.order_message_huo_wu_item_layout, null);
                TextView order_message_huo_wu_item_tv = v.findViewById(R.id.order_message_huo_wu_item_tv);
                //    动态设置宽高
                order_message_huo_wu_item_tv.getLayoutParams().width = RegexUtils.getScreenMetrics(this)[0] * 7 / 24;
                // Each cell is 7/24 of the screen width, and its height keeps a 104:26 ratio; on a
                // 1080 px wide screen that gives 315 by 78 px, with integer division.
                order_message_huo_wu_item_tv.getLayoutParams().height = (RegexUtils.getScreenMetrics(this)[0] * 7 / 24) * 26 / 104;
                pei_ban_tv.add(order_message_huo_wu_item_tv);
                if (TextUtils.isEmpty(lists.get(i))) {
                    pei_ban_tv.get(i).setVisibility(View.INVISIBLE);
                }
                order_message_huo_wu_item_tv.setText(lists.get(i));

                // The tag stores the cell's index, so the click handler can find its label in
                // pei_ban and restyle every cell against it.
                order_message_huo_wu_item_tv.setTag(i);//设置TAG
                // The cell matching the confirmed type starts selected, not the pending
                // select_type.
                if (lists.get(i).equals(type)) {//选中
                    order_message_huo_wu_item_tv.setTextColor(getResources().getColor(color_resource[0]));
                    order_message_huo_wu_item_tv.setBackground(getResources().getDrawable(drawable_resource[0]));
                } else {//未选中
                    order_message_huo_wu_item_tv.setTextColor(getResources().getColor(color_resource[1]));
                    order_message_huo_wu_item_tv.setBackground(getResources().getDrawable(drawable_resource[1]));
                }
                order_message_huo_wu_item_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each cell is restyled against the clicked position, so only one looks
                        // selected; select_type is taken from pei_ban at that position.
                        int position = (int) v.getTag();//点击位置
                        for (int i1 = 0; i1 < pei_ban.size(); i1++) {
                            RegexUtils.setTextColor(BangBanGoodsMessageActivity.this, position, pei_ban_tv.get(i1), i1, color_resource, drawable_resource);
                            // The chosen category is held here; the confirm button applies it
                            // to type and the label, cancel drops it.
                            select_type = pei_ban.get(position);
                        }
                    }
                });

                // Cells are added to the flex container on every setup; it is not cleared here.
                order_message_type_fl.addView(v);

            }
        }
    }

    /**
     * Fills the frequent-address popup: the title, the list height, a fresh adapter over datas and
     * a refetch, then click handlers for choosing or editing an entry.
     */
    private void initChangYongDizhi(TextView order_message_tv, ListView home_chang_you_di_zhi_lv) {
        order_message_tv.setText("常用地址");
//            动态设置高度
        home_chang_you_di_zhi_lv.getLayoutParams().height = RegexUtils.getScreenMetrics(this)[1] * 235 / 360;
        // A new adapter is bound before the refetch, so getAddressList's notifyDataSetChanged
        // reaches the list that is on screen.
        initAdapter(home_chang_you_di_zhi_lv);
        getAddressList();

        // Choosing an entry makes it the delivery address and starts the pricing chain.
        home_chang_you_di_zhi_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() { //ListView的点击事件监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shouSid = String.valueOf(datas.get(position).getSid());
                getAddress();
                popWindowUtils.dismiss();
            }
        });

        adapter.setOnClickListener(new HomeChangYongDiZhiAdapter.OnClickListener() {
            @Override
            public void OnAddressClickListener(View view, int position) {
                popWindowUtils.dismiss();
                // Positions 0, 1 and 2 open the editor as jia, gong_si and dian_pu; any later
                // position opens it as chang_yong. This starts a plain activity, so no result
                // returns here.
                String flags = position == 0 ? "jia" : position == 1 ? "gong_si" : position == 2 ? "dian_pu" : "chang_yong";
                startActivity(new Intent(BangBanGoodsMessageActivity.this, GoodsAddressActivity.class).putExtra("flag", flags).putExtra("sid", String.valueOf(datas.get(position).getSid())));
            }
        });
    }


    /**
     * The adapter holds datas itself, so clearing and refilling that list in getAddressList
     * updates it after notifyDataSetChanged.
     */
    private void initAdapter(ListView listView) {
        adapter = new HomeChangYongDiZhiAdapter(datas, this);
        listView.setAdapter(adapter);
    }


    /**
     * Dialog for the prepayment amount; confirming reprices with that amount, and a coupon already
     * chosen is dropped.
     */
    public void initYuGouLayout() {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.bang_song_goods_message_yu_gou_dialog_layout, null);
        // The dialog spans the full screen width and wraps its content height.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0], ViewGroup.LayoutParams.WRAP_CONTENT));
//        获取控件
        TextView bang_song_goods_message_yu_gou_dialog_yu_gou_jin_tv = view.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_yu_gou_jin_tv);
        final EditText bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et = view.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et);
        RelativeLayout bang_song_goods_message_yu_gou_dialog_confirm_tv = view.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_confirm_tv);
        TextView bang_song_goods_message_yu_gou_dialog_hint_tv = view.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_hint_tv);
        ImageView bang_song_goods_message_yu_gou_dialog_cancle_iv = view.findViewById(R.id.bang_song_goods_message_yu_gou_dialog_cancle_iv);
//        设置文字内容
        bang_song_goods_message_yu_gou_dialog_yu_gou_jin_tv.setText("预付金额");
        bang_song_goods_message_yu_gou_dialog_yu_gou_jin_tv.setHint("预付金额");
        bang_song_goods_message_yu_gou_dialog_hint_tv.setText("请根据实际需要填写预付金额");

        bang_song_goods_message_yu_gou_dialog_confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the previous amount; any other text, 0 included, becomes both
                // the label and yu_fu_jin_e as typed.
                if (bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim() != null && !TextUtils.isEmpty(bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim())) {
                    if (bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim().equals("0")) {
                        bang_ban_goods_message_bang_yu_yue_tv.setText(bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim() + "元");
                        yu_fu_jin_e = "0";
                    } else {
                        bang_ban_goods_message_bang_yu_yue_tv.setText(bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim() + "元");
                        yu_fu_jin_e = bang_song_goods_message_yu_gou_dialog_yu_gou_jin_et.getText().toString().trim();
                    }
                }
                // Repricing runs even when the input was empty, which also clears the coupon.
                you_hui_quan_id = "";
                getOrderAgentTask();
                mDialog.dismiss();
            }
        });
        bang_song_goods_message_yu_gou_dialog_cancle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog.show();

    }

    /**
     * Sets which section the shared popup shows before showing it; these flag strings are the ones
     * setButtonListeners handles.
     */
    public void initFlag(String flag) {
        popWindowUtils.setFlag(flag);
        popWindowUtils.show();
    }


    /**
     * Runs on the main thread because the handlers change views; the event's source is either the
     * coupon-reset signal or a popup flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean eventBusBean) {
        // Removing the coupon resets its id and reprices, which also fetches the coupon list again
        // because the id is empty.
        if (eventBusBean.getSource().equals("qu_you_hui_quan")) {
            you_hui_quan_id = "";
            getOrderAgentTask();
        } else {
            setButtonListeners(pop_view, eventBusBean.getSource());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Shows the first section and hides the other three; callers pass the wanted section first.
     */
    public void initVisibility(LinearLayout shows, LinearLayout hits, LinearLayout hit, RelativeLayout hit1) {
        shows.setVisibility(View.VISIBLE);
        hits.setVisibility(View.GONE);
        hit.setVisibility(View.GONE);
        hit1.setVisibility(View.GONE);
    }

    /**
     * Back presses ask for confirmation instead of closing the form at once.
     */
    @Override
    public void onBackPressed() {
        initConfirmLayout();
    }

    /**
     * Confirm dialog for leaving the screen; confirming finishes the activity and cancel only
     * closes the dialog.
     */
    public void initConfirmLayout() {//取消订单确认
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        // The dialog is 60 px narrower than the screen; for example, 1080 px gives 1020 px.
        mDialog.setContentView(view, new ViewGroup.LayoutParams(RegexUtils.getScreenMetrics(this)[0] - 60, ViewGroup.LayoutParams.WRAP_CONTENT));
//        获取控件
        TextView xi_tong_setting_dialog_message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView xi_tong_setting_dialog_message_hint_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        TextView xi_tong_setting_dialog_confirm_tv = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView xi_tong_setting_dialog_cancle_tv = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);

//        设置文字内容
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

        mDialog.show();

    }
}
