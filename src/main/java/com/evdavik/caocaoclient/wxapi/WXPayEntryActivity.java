package com.evdavik.caocaoclient.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.evdavik.caocaoclient.bean.EventBusBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调: 结果交给 PayMoneyActivity 的 onGetMessage ("order_pay_wx" 成功, "order_pay_wx_fail" 失败), 然后关闭.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen shows nothing: handleIntent hands the response to onResp, and the only output
        // is the EventBus post there. So it closes at once, and the tests expect it to be
        // finishing after setup.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses post anything. Any errCode other than ERR_OK, including a user
        // cancel, is reported as "order_pay_wx_fail".
        if (baseResp instanceof PayResp) {
            EventBus.getDefault().post(new EventBusBean(baseResp.errCode == BaseResp.ErrCode.ERR_OK ? "order_pay_wx" : "order_pay_wx_fail"));
        }
    }
}
