/*
 * Takes a payment in one of three flows, chosen by the "source" intent extra: no source means an
 * order carried as a CreateOrderBean in the "pay" extra, "chong_zhi" and "da_shang" carry the
 * amount in the "money" extra. The user taps a method row, which sets zhi_fu_style and swaps the
 * radio images, and the pay button then picks a server call by source and method. WeChat results
 * come back as EventBus events to onGetMessage. Alipay results come from a worker thread through
 * mHandler. Both end in the same success handling or in the failure dialog.
 */
package com.evdavik.caocaoclient.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.evdavik.caocaoclient.App;
import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.activity.cehi.PayResult;
import com.evdavik.caocaoclient.activity.order.JiJiaRuleActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.adapter.ShowGeXiangFeeAdapter;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.bean.EventBusBean;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.response.UserInfoBeanResponse;
import com.evdavik.caocaoclient.response.WeChatRewardResponse;
import com.evdavik.caocaoclient.response.WeiXinRechargeResponse;
import com.evdavik.caocaoclient.task.BaseSubscriber;
import com.evdavik.caocaoclient.utils.PopWindowUtils;
import com.evdavik.caocaoclient.utils.RegexUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付
 */

public class PayMoneyActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have run and must not be touched earlier.
     */
    @BindView(R.id.pay_money_number_text_tv)
    TextView pay_money_number_text_tv;
    @BindView(R.id.pay_money_number_tv)
    TextView pay_money_number_tv;
    @BindView(R.id.pay_money_fee_details_lv)
    LinearLayout pay_money_fee_details_lv;
    @BindView(R.id.pay_money_reason_fl)
    FlexboxLayout pay_money_reason_fl;
    @BindView(R.id.pay_money_extra_iv)
    ImageView pay_money_extra_iv;
    @BindView(R.id.pay_money_wei_xin_iv)
    ImageView pay_money_wei_xin_iv;
    @BindView(R.id.pay_money_zhi_fu_bao_iv)
    ImageView pay_money_zhi_fu_bao_iv;
    @BindView(R.id.pay_money_extra_lv)
    LinearLayout pay_money_extra_lv;
    @BindView(R.id.pay_money_extra_tv)
    TextView pay_money_extra_tv;
    @BindView(R.id.pay_money_wei_xin_lv)
    LinearLayout pay_money_wei_xin_lv;
    @BindView(R.id.pay_money_zhi_fu_bao_lv)
    LinearLayout pay_money_zhi_fu_bao_lv;
    @BindView(R.id.pay_money_extra_line_lv)
    View pay_money_extra_line_lv;
    @BindView(R.id.pay_money_zhi_fu_tv)
    TextView pay_money_zhi_fu_tv;

    /**
     * This is the fee-details popup shown by the fee row. pop_View is its content, and
     * setButtonListeners fills it.
     */
    private PopWindowUtils popWindowUtils;
    private View pop_View;

    /**
     * Holds "extra", "wei_xin" or "zhi_fu_bao" once a method row is tapped. While it is still
     * empty, no branch of the pay button matches, so a tap does nothing.
     */
    private String zhi_fu_style = "";
    /**
     * The surcharge reason labels built in onCreate from the bean's special and time prices, and
     * consumed once by initFlexBox.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * The tag TextViews created by initFlexBox, also handed to RegexUtils.getList together with
     * the labels.
     */
    private ArrayList<TextView> text_list = new ArrayList<>();
    /**
     * Read from the "itemId" extra each time a recharge call starts.
     */
    private String itemId = "";
    /**
     * The second space-separated token of bean.getMoney(); for example "¥ 35.50" gives "35.50". It
     * stays empty when the money text has no space, and it is the amount sent by all three order
     * payment calls.
     */
    private String order_money = "";
    private String order_no = "";
    /**
     * Copied from the bean in the order flow, sent to the payment calls and passed on to
     * PlaceOrderActivity as "id".
     */
    private String order_id = "";
    /**
     * The what-code of the message that carries an Alipay result map from the worker thread to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Null in the "chong_zhi" and "da_shang" flows and set only in the order flow; onCreate and
     * getUserInfo branch on this.
     */
    private CreateOrderBean bean = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Its handleMessage can therefore show dialogs and finish the activity for
     * results posted from the Alipay worker threads.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // With no source this is the order flow and goes on to PlaceOrderActivity.
                        // Otherwise "da_shang" first broadcasts "push_order_id", and both sourced
                        // flows then just close.
                        if(getIntent().getStringExtra("source") == null){
                            initIntent();
                        }else {
                            if(getIntent().getStringExtra("source").equals("da_shang")&&getIntent().getStringExtra("source")!=null){
                                sendBroadcast(new Intent().setAction("push_order_id"));
                            }
                            finish();
                        }
                    } else {
                        // Any status other than "9000" ends in the same failure dialog, whose text
                        // depends on the source.
                        initFailLayout();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Binds the views and registers for EventBus once; the isRegistered guard matters because
     * EventBus throws on a second register of the same subscriber. It then lays out the screen for
     * the flow the "source" extra selects, and in the order flow starts the balance lookup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        //初始化弹窗
        pop_View = LayoutInflater.from(this).inflate(R.layout.place_order_state_item_layout, null);
        // The popup is built with an empty title here, but its list and listeners are only set
        // later by setButtonListeners.
        popWindowUtils = new PopWindowUtils(this, "", pop_View);
        // The sourced flows show only the amount and the external methods: fee details, reason
        // tags, the balance row and its divider are all hidden. The pay button text changes to
        // match the flow. A source value other than the two handled ones leaves the layout as
        // inflated.
        if (getIntent().getStringExtra("source") != null) {
            if (getIntent().getStringExtra("source").equals("chong_zhi") && getIntent().getStringExtra("source") != null) {
                pay_money_number_text_tv.setText("充值金额");
                pay_money_fee_details_lv.setVisibility(View.GONE);
                pay_money_reason_fl.setVisibility(View.GONE);
                pay_money_extra_lv.setVisibility(View.GONE);
                pay_money_extra_line_lv.setVisibility(View.GONE);
                pay_money_zhi_fu_tv.setText("充值");

                // The amount is the raw "money" extra with "¥ " in front, so "20" is shown as "¥
                // 20".
                pay_money_number_tv.setText("¥ " + getIntent().getStringExtra("money"));
            } else if (getIntent().getStringExtra("source").equals("da_shang") && getIntent().getStringExtra("source") != null) {
                pay_money_number_text_tv.setText("打赏金额");
                pay_money_fee_details_lv.setVisibility(View.GONE);
                pay_money_reason_fl.setVisibility(View.GONE);
                pay_money_extra_lv.setVisibility(View.GONE);
                pay_money_extra_line_lv.setVisibility(View.GONE);
                pay_money_zhi_fu_tv.setText("打赏");

                pay_money_number_tv.setText("¥ " + getIntent().getStringExtra("money"));
            }

        } else {
            // In the order flow the "pay" extra must hold a CreateOrderBean, and its money text is
            // shown exactly as given.
            bean = (CreateOrderBean) getIntent().getSerializableExtra("pay");
            pay_money_number_tv.setText(bean.getMoney());
            if (!TextUtils.isEmpty(bean.getMoney()) && bean.getMoney().contains(" ") && bean.getMoney() != null) {
                order_money = bean.getMoney().split(" ")[1];
            }
            if (!TextUtils.isEmpty(bean.getOrderno()) && bean.getOrderno() != null) {
                order_no = bean.getOrderno();
            }
            if (!TextUtils.isEmpty(bean.getOrderid()) && bean.getOrderid() != null) {
                order_id = bean.getOrderid();
            }
            // Fetches the balance so getUserInfo can decide whether the balance row may be chosen
            // for this amount.
            getUserInfo();
        }
        if (bean != null) {
            // Both prices must be numeric strings, since parseDouble throws on null or non-numeric
            // text. For example a special price of "5" and a time price of "0" produce one tag,
            // the first label; if both are 0 the tag area is hidden.
            if (Double.parseDouble(bean.getSpecialPrice()) == 0 && Double.parseDouble(bean.getTimePrice()) == 0) {
                pay_money_reason_fl.setVisibility(View.GONE);
            } else {
                pay_money_reason_fl.setVisibility(View.VISIBLE);

                if (Double.parseDouble(bean.getSpecialPrice()) != 0) {
                    list.add("恶劣天气");
                }
                if (Double.parseDouble(bean.getTimePrice()) != 0) {
                    list.add("夜晚加价");
                }
                initFlexBox(list);
            }
        } else {
            pay_money_reason_fl.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that the destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);//反注册
    }

    /**
     * The three method rows each set zhi_fu_style and mark their own icon. The fee row opens the
     * popup, and the back arrow shows the same confirm dialog as the system back key.
     */
    @OnClick({R.id.pay_money_zhi_fu_tv, R.id.pay_money_fee_details_lv, R.id.pay_money_wei_xin_lv, R.id.pay_money_zhi_fu_bao_lv, R.id.pay_money_extra_lv, R.id.title_back_iv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                initConfirmLayout();
                break;
            case R.id.pay_money_fee_details_lv:
                // The popup's list is filled only once onGetMessage has run setButtonListeners for
                // an event that is not a WeChat result.
                popWindowUtils.show();
                break;
            case R.id.pay_money_extra_lv:
                zhi_fu_style = "extra";
                initImg(pay_money_extra_iv, pay_money_wei_xin_iv, pay_money_zhi_fu_bao_iv);
                break;
            case R.id.pay_money_wei_xin_lv:
                zhi_fu_style = "wei_xin";
                initImg(pay_money_wei_xin_iv, pay_money_extra_iv, pay_money_zhi_fu_bao_iv);
                break;
            case R.id.pay_money_zhi_fu_bao_lv:
                zhi_fu_style = "zhi_fu_bao";
                initImg(pay_money_zhi_fu_bao_iv, pay_money_extra_iv, pay_money_wei_xin_iv);
                break;
            case R.id.pay_money_zhi_fu_tv:
                // The dispatch works like this: "chong_zhi" goes to rechargeWxPay or
                // rechargeAliPay, "da_shang" to weChatRewardTask or aliRewardTask, and no source
                // to payOrderTask, payWeiXinOrderTask or payAliOrderTask. A sourced flow with
                // "extra" selected, or no selection at all, does nothing.
                if (getIntent().getStringExtra("source") != null) {
                    if (getIntent().getStringExtra("source").equals("chong_zhi")) {
                        //充值
                        if (zhi_fu_style.equals("wei_xin")) {
                            //微信
                            rechargeWxPay();
                        } else if (zhi_fu_style.equals("zhi_fu_bao")) {
                            //支付宝
                            rechargeAliPay();
                        }
                    } else if (getIntent().getStringExtra("source").equals("da_shang")) {
                        //打赏
                        if (zhi_fu_style.equals("wei_xin")) {
                            //微信
                            weChatRewardTask();
                        } else if (zhi_fu_style.equals("zhi_fu_bao")) {
                            //支付宝
                            aliRewardTask();
                        }
                    }
                } else {
                    if (zhi_fu_style.equals("extra")) {
                        //余额支付
                        payOrderTask();
                    } else if (zhi_fu_style.equals("wei_xin")) {
                        //微信
                        payWeiXinOrderTask();
                    } else if (zhi_fu_style.equals("zhi_fu_bao")) {
                        //支付宝
                        payAliOrderTask();
                    }
                }


                break;
        }
    }

    /**
     * Asks the server for WeChat prepay data using the token, order_id, order_no and order_money.
     * On code "0" it launches the WeChat app. The payment outcome does not come back here; it
     * arrives later as an "order_pay_wx" or "order_pay_wx_fail" event in onGetMessage.
     */
    private void payWeiXinOrderTask() {
        App.getInstance().rsApiWrapper.payWeiXinOrder
                (App.getInstance().getAccessToken(), order_id, order_no, order_money)
                .subscribeWith(new BaseSubscriber<WeiXinRechargeResponse>(PayMoneyActivity.this) {
                    // These lifecycle overrides only call super, so subscription, completion and
                    // error handling are whatever BaseSubscriber does.
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(WeiXinRechargeResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayMoneyActivity.this, "YOUR_WECHAT_APP_ID");
                            // 将该app注册到微信
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            // Before sending the request, checks that the WeChat package
                            // "com.tencent.mm" is installed and that its API level is at least the
                            // SDK's PAY_SUPPORTED_SDK_INT; each failure shows its own toast.
                            if (RegexUtils.isAvailable(PayMoneyActivity.this, "com.tencent.mm")) {
                                boolean isPaySupported = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                                if (isPaySupported) {
                                    //调起微信支付
                                    PayReq request = new PayReq();
                                    // The seven fields are copied unchanged from the server
                                    // response, because the sign in that response covers these
                                    // values.
                                    request.timeStamp = response.getData().getTimestamp();
                                    request.nonceStr = response.getData().getNoncestr();
                                    request.prepayId = response.getData().getPrepayid();
                                    request.sign = response.getData().getSign();
                                    request.appId = response.getData().getAppid();
                                    request.partnerId = response.getData().getPartnerid();
                                    request.packageValue = response.getData().getPackageX();
                                    msgApi.sendReq(request);
                                } else {
                                    showLongToast("请更新微信版本");
                                }
                            } else {
                                showLongToast("请安装微信");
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
     * Asks the server for an Alipay order string in response.data. On code "0" it pays through
     * PayTask on a new thread, provided the Alipay package is installed; otherwise it only logs.
     */
    private void payAliOrderTask() {
        App.getInstance().rsApiWrapper.payAliOrder
                (App.getInstance().getAccessToken(), order_id, order_no, order_money)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            if (RegexUtils.isAvailable
                                    (PayMoneyActivity.this, "com.eg.android.AlipayGphone")) {

                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // payV2 blocks until the user leaves the Alipay screen,
                                        // which is why it runs on its own thread. The true
                                        // argument makes the SDK show its loading view.
                                        PayTask alipay = new PayTask(PayMoneyActivity.this);
                                        alipay.showLoading();
                                        Map<String, String> result = alipay.payV2(response.data, true);
                                        Log.e("++", result.toString());
                                        // The result map goes back to mHandler under SDK_PAY_FLAG,
                                        // so it is handled on the main thread.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                Log.e("++", "请安装支付宝");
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
     * Pays from the account balance (zhi_fu_style "extra") with no outside SDK. A code of "0"
     * counts as success and leads straight to initIntent.
     */
    private void payOrderTask() {
        App.getInstance().rsApiWrapper.payOrder
                (App.getInstance().getAccessToken(), order_id, order_no, order_money)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            initIntent();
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
     * Recharges through WeChat using the member id, the "itemId" and "money" extras and the method
     * tag "wechat". The outcome arrives in onGetMessage, where a sourced flow simply finishes on
     * success.
     */
    public void rechargeWxPay() {
        itemId = getIntent().getStringExtra("itemId");
        App.getInstance().rsApiWrapper
                .rechargeWxPay(App.getInstance().getAccessToken(),
                        App.getInstance().getMemberId(), itemId, getIntent().getStringExtra
                                ("money"), "wechat")
                .subscribeWith(new BaseSubscriber<WeiXinRechargeResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(WeiXinRechargeResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayMoneyActivity.this, "YOUR_WECHAT_APP_ID");
                            // 将该app注册到微信
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            if (RegexUtils.isAvailable(PayMoneyActivity.this, "com.tencent.mm")) {
                                boolean isPaySupported = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                                if (isPaySupported) {
                                    //调起微信支付
                                    PayReq request = new PayReq();
                                    request.timeStamp = response.getData().getTimestamp();
                                    request.nonceStr = response.getData().getNoncestr();
                                    request.prepayId = response.getData().getPrepayid();
                                    request.sign = response.getData().getSign();
                                    request.appId = response.getData().getAppid();
                                    request.partnerId = response.getData().getPartnerid();
                                    request.packageValue = response.getData().getPackageX();
                                    msgApi.sendReq(request);
                                } else {
                                    showLongToast("请更新微信版本");
                                }
                            } else {
                                showLongToast("请安装微信");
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
     * The Alipay counterpart of rechargeWxPay, with the method tag "alipay". Its result returns
     * through mHandler, which finishes the activity on "9000" because a source is set.
     */
    public void rechargeAliPay() {
        itemId = getIntent().getStringExtra("itemId");
        App.getInstance().rsApiWrapper
                .rechargeAliPay(App.getInstance().getAccessToken(),
                        App.getInstance().getMemberId(), itemId, getIntent().getStringExtra
                                ("money"), "alipay")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            if (RegexUtils.isAvailable
                                    (PayMoneyActivity.this, "com.eg.android.AlipayGphone")) {

                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(PayMoneyActivity.this);
                                        alipay.showLoading();
                                        Map<String, String> result = alipay.payV2(response.data, true);
                                        Log.e("++", result.toString());
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            } else {
                                Log.e("++", "请安装支付宝");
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
     * 生成加价原因标签
     */
    private void initFlexBox(ArrayList<String> themeStrs) {
        // Inflates one tag view for each entry that RegexUtils.getList returns for the labels,
        // text_list and 3. Each tag's width is 7/24 of the screen width and its height keeps a
        // 27:104 ratio; on a 1080 px screen that is 1080*7/24 = 315 by 315*27/104 = 81 px with
        // integer division.
        List<String> lists = RegexUtils.getList(pay_money_reason_fl, text_list, themeStrs, 3);
        for (int i = 0; i < lists.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.order_message_huo_wu_item_layout, null);

            TextView tagTv = view.findViewById(R.id.order_message_huo_wu_item_tv);
            // The dimension resources are read in px and used as margins in px.
            int left = getResources().getDimensionPixelSize(R.dimen.dp_4);
            int top = getResources().getDimensionPixelSize(R.dimen.dp_13);
            int right = getResources().getDimensionPixelSize(R.dimen.dp_4);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.setMargins(left, top, right, 0);
            tagTv.setLayoutParams(linearLayoutParams);
            // Writing width and height on the params after setLayoutParams replaces the
            // WRAP_CONTENT values just given.
            tagTv.getLayoutParams().width = ((RegexUtils.getScreenMetrics(this)[0]) * 7) / 24;
            tagTv.getLayoutParams().height = (((RegexUtils.getScreenMetrics(this)[0]) * 7) / 24) * 27 / 104;
            // setTextSize(float) takes sp, so the pixel size of the dimension is converted back to
            // sp first.
            tagTv.setTextSize(ConvertUtils.px2sp(getResources().getDimension(R.dimen.sp_10)));
            // Index i matches this tag in text_list only because the list starts empty and
            // initFlexBox runs once, from onCreate; tags whose text is empty are hidden.
            text_list.add(tagTv);
            if (TextUtils.isEmpty(lists.get(i))) {
                text_list.get(i).setVisibility(View.GONE);
            }
            RegexUtils.initTag(tagTv, i, lists);
            // Even and odd indexes take two different color and background pairs, so neighbouring
            // tags alternate.
            if (i % 2 == 0) {
                RegexUtils.setSelectTextColor(this, tagTv, R.color.color_FD2266, R.drawable.shape_rectange_color_ffe8ef_white_stroke_color_ffe8ef);
            } else {
                RegexUtils.setSelectTextColor(this, tagTv, R.color.color_0cb7ef, R.drawable.shape_rectange_color_e6f8fd_stroke_color_e6f8fd);
            }

            // The whole inflated item is added to the flexbox, not just tagTv, so the margins set
            // above apply inside that item.
            pay_money_reason_fl.addView(view);
        }
    }

    /**
     * The first argument gets the selected icon and the other two the unselected one. Each caller
     * passes the tapped row's image first, so exactly one method shows as chosen.
     */
    public void initImg(ImageView iv, ImageView middleIv, ImageView rightIv) {
        iv.setImageResource(R.mipmap.zhifu_xuan);
        middleIv.setImageResource(R.mipmap.zhifu_buxuan);
        rightIv.setImageResource(R.mipmap.zhifu_buxuan);

    }

    /**
     * 初始化费用明细弹窗
     */
    private void setButtonListeners(View pop_View) {
        // Reuses the order-state popup layout: it hides the state section, shows the fee section
        // and fills its list from bean.getList(). This needs the CreateOrderBean field to be set,
        // which happens only in the order flow.
        ImageView cancleIv = pop_View.findViewById(R.id.place_order_state_item_cancle_iv);
        TextView titleTv = pop_View.findViewById(R.id.place_order_state_title_tv);
        LinearLayout stateItemLayout = pop_View.findViewById(R.id.place_order_state_item_lv);
        LinearLayout feeLayout = pop_View.findViewById(R.id.order_detail_dialog_fei_yong_lv);

        cancleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowUtils.dismiss();
            }
        });
        titleTv.setText("费用明细");
        stateItemLayout.setVisibility(View.GONE);
        feeLayout.setVisibility(View.VISIBLE);

        ListView listView = pop_View.findViewById(R.id.order_detail_dialog_fei_yong_list_view);
        List<OrderPriceResponse.DataBean.PriceDataBean> list = bean.getList();
        ShowGeXiangFeeAdapter adapter = new ShowGeXiangFeeAdapter(list, this);
        listView.setAdapter(adapter);
        // Tapping a fee item opens JiJiaRuleActivity with the agent id and source from the bean,
        // then closes the popup.
        adapter.setOnClickBottomListener(new ShowGeXiangFeeAdapter.OnClickListener() {
            @Override
            public void setOnClickListener(int i, View view) {
                startActivity(new Intent(PayMoneyActivity.this, JiJiaRuleActivity.class).putExtra("agentId", bean.getAgantId()).putExtra("source", bean.getSource()));
                popWindowUtils.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread. The parameter named bean hides the CreateOrderBean field inside
     * this method, but setButtonListeners still reads the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(EventBusBean bean) {
        // A WeChat success gets the same handling as Alipay's "9000" in mHandler: the order flow
        // goes to initIntent, "da_shang" broadcasts first, and both sourced flows finish.
        if (bean.getSource().equals("order_pay_wx")) {
            //微信订单支付成功
            if(getIntent().getStringExtra("source") == null){
                initIntent();
            }else {
                if(getIntent().getStringExtra("source").equals("da_shang")&&getIntent().getStringExtra("source")!=null){
                    sendBroadcast(new Intent().setAction("push_order_id"));
                }
                finish();
            }


        } else if (bean.getSource().equals("order_pay_wx_fail")) {
            //微信订单支付失败
            Log.e("++", "onGetMessage: ");
            initFailLayout();
        } else {
            // Any other event source re-wires the popup, so each such event builds a fresh adapter
            // from the bean's price list.
            setButtonListeners(pop_View);
        }
    }

    /**
     * Broadcasts "pay_seccuss", opens PlaceOrderActivity with order_id as "id", and finishes so
     * that back does not return to this screen. The confirm button of initConfirmLayout also
     * reaches this in the order flow, so the broadcast is sent there as well.
     */
    private void initIntent() {
        sendBroadcast(new Intent("pay_seccuss"));
        Intent intent = new Intent(PayMoneyActivity.this, PlaceOrderActivity.class);
        intent.putExtra("id", order_id);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the member's balance. In the order flow it also enables the balance row only when the
     * balance covers the order amount.
     */
    public void getUserInfo() {

        App.getInstance().rsApiWrapper
                .getUserInfo("user/GetUserInfo",
                        App.getInstance().getAccessToken(), App.getInstance().getMemberId())
                .subscribeWith(new BaseSubscriber<UserInfoBeanResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(UserInfoBeanResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            UserInfoBeanResponse.DataBean data = response.getData();
                            if (data != null) {
                                pay_money_extra_tv.setText("当前余额：￥" + String.valueOf(data
                                        .getBalance()));

                                if (bean != null) {
                                    // Both BigDecimals are built from strings, so the comparison
                                    // is exact decimal arithmetic. substring(2) drops a
                                    // two-character prefix such as "¥ ": "¥ 35.50" against a
                                    // balance of 20 gives compare 1 and disables the row, while a
                                    // balance of 35.50 or more gives 0 or -1 and enables it.
                                    BigDecimal balance = new BigDecimal(String.valueOf(data.getBalance()));
                                    BigDecimal order_money = new BigDecimal(bean.getMoney().substring(2, bean.getMoney().length()));
                                    int compare = order_money.compareTo(balance);
                                    if (compare > 0) {
                                        // A disabled row fires no click, so "extra" cannot be
                                        // selected while the balance is short.
                                        pay_money_extra_lv.setEnabled(false);
                                        pay_money_extra_tv.setText("当前余额：余额不足");
                                    } else {
                                        pay_money_extra_lv.setEnabled(true);
                                        pay_money_extra_tv.setText("当前余额：￥" + String.valueOf(data.getBalance()));
                                    }
                                } else {
                                    pay_money_extra_tv.setText("当前余额：￥" + String.valueOf(data.getBalance()));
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
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        initConfirmLayout();
    }

    /**
     * The cancel-payment dialog is the screen width minus 60 px wide. Confirm goes to initIntent
     * in the order flow and simply finishes otherwise; cancel only closes the dialog.
     */
    public void initConfirmLayout() {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(
                RegexUtils.getScreenMetrics(this)[0] - 60, ViewGroup.LayoutParams
                .WRAP_CONTENT));

        TextView message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView message_hint_tv = view.findViewById(R.id
                .xi_tong_setting_dialog_message_hint_tv);
        TextView confirm_tv = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView cancle_tv = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);
        message_tv.setText("您真的要取消支付么?");
        message_hint_tv.setText("仔细考虑一下,我很棒的");
        message_hint_tv.setVisibility(View.GONE);
        confirm_tv.setText("确定");
        cancle_tv.setText("取消");
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getIntent().getStringExtra("source") == null){
                    initIntent();
                }else {
                    finish();
                }
                mDialog.dismiss();
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * A one-button failure dialog whose confirm closes the activity. The cancel button and its
     * divider are hidden, so its listener is never reached from the screen.
     */
    public void initFailLayout() {
        final Dialog mDialog = new Dialog(this, R.style.mask_dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.xi_tong_setting_dialog_layout, null);
        mDialog.setContentView(view, new ViewGroup.LayoutParams(
                RegexUtils.getScreenMetrics(this)[0] - 60, ViewGroup.LayoutParams
                .WRAP_CONTENT));

        TextView message_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_tv);
        TextView message_hint_tv = view.findViewById(R.id.xi_tong_setting_dialog_message_hint_tv);
        TextView confirm_tv = view.findViewById(R.id.xi_tong_setting_dialog_confirm_tv);
        TextView cancle_tv = view.findViewById(R.id.xi_tong_setting_dialog_cancle_tv);
        View view_tv = view.findViewById(R.id.xi_tong_setting_dialog_view_tv);
        // An order or a reward payment shows the payment failure text, a recharge the recharge one.
        if(getIntent().getStringExtra("source") == null || getIntent().getStringExtra("source").equals("da_shang")){
            message_tv.setText("支付失败!");
        }else {
            message_tv.setText("充值失败!");
        }

        confirm_tv.setText("确定");
        cancle_tv.setText("取消");
        message_hint_tv.setVisibility(View.GONE);
        cancle_tv.setVisibility(View.GONE);
        view_tv.setVisibility(View.GONE);
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mDialog.dismiss();
            }
        });
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * Sends the member id and the "staffid", "order_id", "money" and "order_no" extras with the
     * tag "alipay"; these come from the intent because no bean exists in this flow. The result
     * returns through mHandler, which on "9000" broadcasts "push_order_id" and finishes.
     */
    public void aliRewardTask() {
        App.getInstance().rsApiWrapper
                .aliReward(App.getInstance().getAccessToken(), App.getInstance().getMemberId(), getIntent().getStringExtra("staffid"),getIntent().getStringExtra("order_id")
                        , getIntent().getStringExtra("money")
                        , "alipay" ,getIntent().getStringExtra("order_no"))
                .subscribeWith(new BaseSubscriber<PublicsResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // This branch starts Alipay as soon as any response arrives.
                        if (RegexUtils.isAvailable
                                (PayMoneyActivity.this, "com.eg.android.AlipayGphone")) {

                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayMoneyActivity.this);
                                    alipay.showLoading();
                                    Map<String, String> result = alipay.payV2(response.data, true);
                                    Log.e("++", result.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            Log.e("++", "请安装支付宝");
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
     * The WeChat version of aliRewardTask, with the tag "wechat" and a WeChatRewardResponse. On
     * code "0" it launches WeChat, and success later reaches onGetMessage, which broadcasts
     * "push_order_id" for "da_shang" and finishes.
     */
    public void weChatRewardTask() {
        App.getInstance().rsApiWrapper
                .weChatReward(App.getInstance().getAccessToken(), App.getInstance().getMemberId(),  getIntent().getStringExtra("staffid"),getIntent().getStringExtra("order_id")
                        , getIntent().getStringExtra("money")
                        , "wechat",getIntent().getStringExtra("order_no"))
                .subscribeWith(new BaseSubscriber<WeChatRewardResponse>(PayMoneyActivity.this) {
                    @Override
                    public void onSubscribe(Disposable s) {
                        super.onSubscribe(s);
                    }

                    @Override
                    public void _onNext(WeChatRewardResponse response) {
                        super._onNext(response);
                        if (response.code.equals("0")) {
                            final IWXAPI msgApi = WXAPIFactory.createWXAPI(PayMoneyActivity.this, "YOUR_WECHAT_APP_ID");
                            // 将该app注册到微信
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            if (RegexUtils.isAvailable(PayMoneyActivity.this, "com.tencent.mm")) {
                                boolean isPaySupported = msgApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
                                if (isPaySupported) {
                                    //调起微信支付
                                    PayReq request = new PayReq();

                                    request.timeStamp = response.getData().getTimestamp();
                                    request.nonceStr = response.getData().getNoncestr();
                                    request.prepayId = response.getData().getPrepayid();
                                    request.sign = response.getData().getSign();
                                    request.appId = response.getData().getAppid();
                                    request.partnerId = response.getData().getPartnerid();
                                    request.packageValue = response.getData().getPackageX();
                                    msgApi.sendReq(request);
                                } else {
                                    showLongToast("请更新微信版本");
                                }
                            } else {
                                showLongToast("请安装微信");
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
}
