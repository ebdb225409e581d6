/*
 * Drives the pay screen against the test server for a freshly created send order, and checks both
 * the screen's views and the server's books. Each test signs up a new member and creates the
 * order. It then funds the balance or registers a fake Alipay package as the case needs, and opens
 * the screen through openPay, which polls until the balance label has been filled. payStatus reads
 * the pay status back through the same API wrapper the app uses, so assertions see the server's
 * state rather than the screen's. WeChat replies are built by weChatPaid and handed to
 * WXPayEntryActivity through fromWeChat.
 */
package com.evdavik.caocaoclient;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.response.GetOrderInfoResponse;
import com.evdavik.caocaoclient.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: PayMoneyActivity pays a created order from the balance, by Alipay and by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class PayMoneyTest extends AppTestBase {

    /** Opens the pay screen as BangSongGoodsMessageActivity does after createOrder; waits for the balance line. */
    private static PayMoneyActivity openPay(CreateOrderBean order) {
        // The order rides in the "pay" extra, the same key the order screen uses when it restarts
        // payment in the Alipay test below.
        Intent intent = new Intent(App.getInstance(), PayMoneyActivity.class).putExtra("pay", order);
        // setup() drives the activity through create, start and resume before any of its views are
        // read.
        PayMoneyActivity activity = Robolectric.buildActivity(PayMoneyActivity.class, intent).setup().get();
        TextView balance = activity.findViewById(R.id.pay_money_extra_tv);
        // The label begins with the five-character prefix "当前余额：", so a length above five means
        // something has been appended after it; the poll gives up after ten seconds.
        waitFor(() -> balance.getText().length() > "当前余额：".length(), 10000); // the server's balance is in
        return activity;
    }

    private static int payStatus(CreateOrderBean order) {
        // await blocks on the wrapper's asynchronous call and returns its response; the call uses
        // the token and member id that signUp left in App.
        GetOrderInfoResponse info = await(App.getInstance().rsApiWrapper.getOrderInfo(App.getInstance().getAccessToken(),
                App.getInstance().getMemberId(), order.getOrderid()));
        // The status code sits under data.payInfo; these tests expect 0 before a completed payment
        // and 1 after it.
        return info.getData().getPayInfo().getPaystatus();
    }

    @Test
    public void balancePaysTheOrderAndOpensItWaitingForARider() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        // The credit of 100 is expected to cover the order price, which is what keeps the balance
        // row enabled; the low-balance test credits only 1 for the opposite case.
        server.addBalance(member, new BigDecimal("100"));
        // substring(2) drops the money string's first two characters so the rest parses as a
        // BigDecimal; if it reads "¥ 12", amount is 12.
        BigDecimal amount = new BigDecimal(order.getMoney().substring(2));
        PayMoneyActivity pay = openPay(order);
        assertEquals("¥ " + amount.toPlainString(), ((TextView) pay.findViewById(R.id.pay_money_number_tv)).getText().toString());
        assertTrue(pay.findViewById(R.id.pay_money_extra_lv).isEnabled());

        // The balance row is chosen first, then the pay button submits; the screen finishing marks
        // the end of the request.
        click(pay.findViewById(R.id.pay_money_extra_lv));
        click(pay.findViewById(R.id.pay_money_zhi_fu_tv));
        waitFor(pay::isFinishing, 10000);

        // compareTo is used rather than equals, so a balance returned with another scale, such as
        // 88.00 against 88, still matches; with a price of 12 the expected balance is 100 - 12 =
        // 88.
        assertEquals(0, new BigDecimal("100").subtract(amount).compareTo(server.balance(member)));
        assertEquals(1, payStatus(order));
        // getNextStartedActivity pops the intent the pay screen started, which must be the order
        // detail for the same id.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getOrderid(), next.getStringExtra("id"));
        // Building the detail from that very intent checks that the "id" extra alone is enough to
        // load the order.
        PlaceOrderActivity detail = Robolectric.buildActivity(PlaceOrderActivity.class, next).setup().get();
        TextView state = detail.findViewById(R.id.place_order_order_state_tv);
        waitFor(() -> state.getText().length() > 0, 10000);
        assertEquals("等待骑手接单", state.getText().toString());
    }

    @Test
    public void tooLowBalanceCannotBeChosen() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        server.addBalance(member, new BigDecimal("1"));
        PayMoneyActivity pay = openPay(order);

        // With 1 credited, the label shows a notice instead of a figure and the row is disabled;
        // the balance stays at 1 and the pay status at 0, so nothing was charged.
        assertEquals("当前余额：余额不足", ((TextView) pay.findViewById(R.id.pay_money_extra_tv)).getText().toString());
        assertFalse(pay.findViewById(R.id.pay_money_extra_lv).isEnabled());
        assertEquals(0, new BigDecimal("1").compareTo(server.balance(member)));
        assertEquals(0, payStatus(order));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndWeChatIsNotInstalled() {
        signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        // Registering a package with this name makes the shadow package manager report Alipay as
        // installed, so that path proceeds; no WeChat package is added, so the WeChat path stops
        // at its toast.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(App.getInstance().getPackageManager()).installPackage(alipay);
        PayMoneyActivity pay = openPay(order);

        click(pay.findViewById(R.id.pay_money_wei_xin_lv));
        click(pay.findViewById(R.id.pay_money_zhi_fu_tv));
        // String.valueOf turns a missing toast into "null", so the comparison never throws while
        // polling.
        waitFor(() -> "请安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);

        click(pay.findViewById(R.id.pay_money_zhi_fu_bao_lv));
        click(pay.findViewById(R.id.pay_money_zhi_fu_tv));
        // The failure dialog may not exist yet, so each null check keeps the polling lambda from
        // throwing before it is shown.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(R.id.xi_tong_setting_dialog_message_tv);
            return dialog != null && dialog.isShowing() && message != null && "支付失败!".contentEquals(message.getText());
        }, 10000);
        assertEquals(0, payStatus(order));
        // The server's order status, separate from the pay status, is still 1 after the failed
        // Alipay attempt.
        assertEquals(1, server.orderStatus(Integer.parseInt(order.getOrderid())));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // the order screen still offers to pay it, with the same order
        Intent open = new Intent(App.getInstance(), PlaceOrderActivity.class).putExtra("id", order.getOrderid());
        PlaceOrderActivity detail = Robolectric.buildActivity(PlaceOrderActivity.class, open).setup().get();
        TextView state = detail.findViewById(R.id.place_order_order_state_tv);
        waitFor(() -> state.getText().length() > 0, 10000);
        assertEquals(order.getMoney() + " 待支付", state.getText().toString());
        click(detail.findViewById(R.id.place_order_order_an_niu_zhi_fu_tv));
        // The order screen's pay button starts the pay screen with a CreateOrderBean under "pay";
        // matching id, order number and money shows it rebuilt the same order.
        CreateOrderBean again = (CreateOrderBean) shadowOf(detail).getNextStartedActivity().getSerializableExtra("pay");
        assertEquals(order.getOrderid(), again.getOrderid());
        assertEquals(order.getOrderno(), again.getOrderno());
        assertEquals(order.getMoney(), again.getMoney());
    }

    private static PayResp weChatPaid(int errCode) {
        // Only errCode is set; every other field of the PayResp keeps its default.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void weChatPaymentFailureShowsTheDialogAndSuccessOpensThePaidOrder() {
        signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        PayMoneyActivity pay = openPay(order);
        click(pay.findViewById(R.id.pay_money_wei_xin_lv));
        click(pay.findViewById(R.id.pay_money_zhi_fu_tv));
        // WeChat is not installed, so the toast appears, yet the test then delivers WeChat replies
        // as if the app had answered.
        waitFor(() -> "请安装微信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);

        // WeChat answers that the payment failed
        fromWeChat(WXPayEntryActivity.class, weChatPaid(BaseResp.ErrCode.ERR_USER_CANCEL));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("支付失败!", ((TextView) dialog.findViewById(R.id.xi_tong_setting_dialog_message_tv)).getText().toString());
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
        assertEquals(0, payStatus(order));

        // WeChat's notice reaches the server (the test's own call), and WeChat answers paid
        List<String> pending = server.pendingPayments();
        // The last pending payment is the one just started; confirming it on the server before the
        // OK reply means the order is already paid when the screen reacts.
        assertTrue(server.confirmPayment(pending.get(pending.size() - 1)));
        fromWeChat(WXPayEntryActivity.class, weChatPaid(BaseResp.ErrCode.ERR_OK));
        // Checked right after fromWeChat returns, with no polling, so the OK reply finishes the
        // screen within that call.
        assertTrue(pay.isFinishing());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.getOrderid(), next.getStringExtra("id"));
        assertEquals(1, payStatus(order));
    }
}
