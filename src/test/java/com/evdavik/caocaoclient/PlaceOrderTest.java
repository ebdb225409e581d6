/*
 * Exercises the order detail screen against the test server: cancelling before and after a rider
 * takes the order, repeating an order, rating a delivered order, tipping by Alipay, calling and
 * copying. It also covers the push broadcasts that open or refresh an order and the linked web
 * page. Orders are moved through their life on the server side with payFromBalance, takeOrder and
 * finishOrder, then opened with openOrder, which polls until the state label has text.
 * confirmDialog checks a dialog's question before pressing confirm, and push sends a push
 * broadcast and drains the main looper so its effects can be asserted at once.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.commmet.OrderCommmentActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.activity.order.YouHuiQuanUseActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: PlaceOrderActivity (cancel, repeat, rate) and the push messages that open an order or a page. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest extends AppTestBase {

    private static PlaceOrderActivity openOrder(Intent intent) {
        // setup() creates and resumes the screen, but the order loads afterwards, hence the wait
        // below.
        PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        // Non-empty state text is taken as the sign that the order has loaded; every test reads
        // the screen only after this.
        waitFor(() -> stateOf(activity).length() > 0, 10000);
        return activity;
    }

    private static PlaceOrderActivity openOrder(String id) {
        // The id travels as a string extra, the form CreateOrderBean.getOrderid returns.
        return openOrder(new Intent(App.getInstance(), PlaceOrderActivity.class).putExtra("id", id));
    }

    private static String stateOf(Activity activity) {
        // Reading the label through a plain Activity lets the same helper serve any screen that
        // shows this view.
        return ((TextView) activity.findViewById(R.id.place_order_order_state_tv)).getText().toString();
    }

    /** Pays from the balance through the wrapper as PayMoneyActivity does. */
    private static void payFromBalance(int member, CreateOrderBean order) {
        // The credit of 100 is meant to cover the order so the balance payment goes through.
        server.addBalance(member, new BigDecimal("100"));
        // Pays through the wrapper with the money minus its first two characters, e.g. "¥ 12"
        // becomes "12", skipping the pay screen entirely.
        await(App.getInstance().rsApiWrapper.payOrder(App.getInstance().getAccessToken(), order.getOrderid(),
                order.getOrderno(), order.getMoney().substring(2)));
    }

    private static void confirmDialog(String question) {
        // Asserting the dialog's top text first guards against pressing confirm on some other
        // dialog that happens to be the latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.place_order_dialog_top_tv)).getText().toString());
        click(dialog.findViewById(R.id.place_order_dialog_confirm_tv));
    }

    @Test
    public void cancelRefundsAPaidOrderAndIsRefusedOnceARiderTookIt() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        payFromBalance(member, order);
        // The balance just after paying; a refund must add the price back, so with 88 left and a
        // price of 12 the balance returns to 100.
        BigDecimal paid = server.balance(member);
        PlaceOrderActivity detail = openOrder(order.getOrderid());
        assertEquals("等待骑手接单", stateOf(detail));

        click(detail.findViewById(R.id.place_order_order_an_niu_cancle_tv));
        confirmDialog("您真的要取消订单吗");
        waitFor(() -> stateOf(detail).equals("订单已取消"), 10000);
        // The server's order status code must move to 21 after the confirmed cancel.
        assertEquals(21, server.orderStatus(Integer.parseInt(order.getOrderid())));
        assertEquals(0, paid.add(new BigDecimal(order.getMoney().substring(2))).compareTo(server.balance(member)));

        CreateOrderBean taken = createSendOrder("王收件");
        payFromBalance(member, taken);
        // addRider's return value is passed straight to takeOrder, so the order is assigned to the
        // rider just added.
        server.takeOrder(Integer.parseInt(taken.getOrderid()), server.addRider("赵骑士", "13700000001", 30.27, 120.16));
        PlaceOrderActivity takenDetail = openOrder(taken.getOrderid());
        assertEquals("正前往发件地", stateOf(takenDetail));
        click(takenDetail.findViewById(R.id.place_order_order_an_niu_cancle_tv));
        confirmDialog("您真的要取消订单吗");
        // Once a rider has taken the order the cancel is refused with a toast, and the server's
        // status stays at 2.
        waitFor(() -> "骑手已接单,订单不能取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(2, server.orderStatus(Integer.parseInt(taken.getOrderid())));
    }

    @Test
    public void repeatOpensTheSendScreenWithTheOrdersAddresses() {
        signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        // Cancels through the wrapper before opening, so the screen loads an already cancelled
        // order, which offers the repeat row.
        await(App.getInstance().rsApiWrapper.cancelOrder(App.getInstance().getAccessToken(), order.getOrderid(), "6.0", "2"));
        PlaceOrderActivity detail = openOrder(order.getOrderid());
        assertEquals("订单已取消", stateOf(detail));

        click(detail.findViewById(R.id.place_order_order_zai_lai_yi_dan_lv));
        // The repeat row starts the send screen and finishes the detail, so the wait is on
        // finishing.
        waitFor(detail::isFinishing, 10000);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BangSongGoodsMessageActivity.class.getName(), next.getComponent().getClassName());
        String token = App.getInstance().getAccessToken();
        // The "fa" and "shou" extras are address ids; resolving them on the server proves they
        // point at the original order's sender and receiver.
        assertEquals("张发件", await(App.getInstance().rsApiWrapper.getAddress(token, next.getStringExtra("fa"))).getData().getName());
        assertEquals("李收件", await(App.getInstance().rsApiWrapper.getAddress(token, next.getStringExtra("shou"))).getData().getName());
        // Goods type and weight are carried over as strings along with the addresses.
        assertEquals("文件", next.getStringExtra("goodType"));
        assertEquals("1", next.getStringExtra("weight"));
    }

    @Test
    public void aFinishedOrderIsRatedAndTheRatingReadsBack() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        payFromBalance(member, order);
        int id = Integer.parseInt(order.getOrderid());
        // takeOrder then finishOrder moves the paid order to delivered, the state that offers a
        // rating.
        server.takeOrder(id, server.addRider("赵骑士", "13700000001", 30.27, 120.16));
        server.finishOrder(id);
        PlaceOrderActivity detail = openOrder(order.getOrderid());
        assertEquals("订单已送达", stateOf(detail));

        click(detail.findViewById(R.id.place_order_order_ping_jia_lv));
        Intent rate = shadowOf(detail).getNextStartedActivity();
        // The "comment" extra sets the rating screen's mode; here it asks for a new rating, later
        // for viewing one.
        assertEquals("评价此单", rate.getStringExtra("comment"));
        assertEquals("赵骑士", rate.getStringExtra("name"));
        OrderCommmentActivity comment = Robolectric.buildActivity(OrderCommmentActivity.class, rate).setup().get();
        RatingBar stars = comment.findViewById(R.id.order_comment_ratingbar_rb);
        TextView mood = comment.findViewById(R.id.order_commment_man_yi_state_tv);
        // Resetting to 0 and then 4 on each poll forces a change even when the bar already holds
        // 4, so the mood label is retried until the labels have loaded.
        waitFor(() -> { // the stars answer once the labels are loaded
            stars.setRating(0);
            stars.setRating(4);
            return mood.getText().toString().equals("满意");
        }, 10000);
        ViewGroup labels = comment.findViewById(R.id.order_commment_man_yi_state_select_type_fl);
        // Each label is an inflated item, so its text view is found inside the first child.
        TextView first = labels.getChildAt(0).findViewById(R.id.order_message_huo_wu_item_tv);
        assertEquals("服务态度好", first.getText().toString());
        click(first);
        ((TextView) comment.findViewById(R.id.order_comment_liu_yan_et)).setText("很快就送到了");
        click(comment.findViewById(R.id.order_comment_commit_tv));
        waitFor(comment::isFinishing, 10000);
        // A successful submit sets RESULT_OK and the server's order status becomes 6.
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals(6, server.orderStatus(id));

        // Feeding RESULT_OK back for the rating intent makes the detail reload, after which its
        // rating row switches to viewing.
        shadowOf(detail).receiveResult(rate, Activity.RESULT_OK, null);
        TextView pingJia = detail.findViewById(R.id.place_order_order_ping_jia_tv);
        waitFor(() -> pingJia.getText().toString().equals("查看评价"), 10000);
        click(detail.findViewById(R.id.place_order_order_ping_jia_lv));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals("查看评价", view.getStringExtra("comment"));
        OrderCommmentActivity shown = Robolectric.buildActivity(OrderCommmentActivity.class, view).setup().get();
        TextView remark = shown.findViewById(R.id.order_comment_liu_yan_et);
        waitFor(() -> remark.getText().toString().equals("很快就送到了"), 10000);
        // In view mode the stored 4 stars, mood, label and remark come back, the bar is
        // indicator-only and the submit button is hidden.
        assertEquals(4f, ((RatingBar) shown.findViewById(R.id.order_comment_ratingbar_rb)).getRating(), 0f);
        assertTrue(((RatingBar) shown.findViewById(R.id.order_comment_ratingbar_rb)).isIndicator());
        assertEquals("满意", ((TextView) shown.findViewById(R.id.order_commment_man_yi_state_tv)).getText().toString());
        ViewGroup shownLabels = shown.findViewById(R.id.order_commment_man_yi_state_select_type_fl);
        assertEquals("服务态度好", ((TextView) shownLabels.getChildAt(0).findViewById(R.id.order_message_huo_wu_item_tv)).getText().toString());
        assertFalse(shown.findViewById(R.id.order_comment_commit_tv).isShown());
    }

    @Test
    public void aTipPaidByAlipayShowsOnTheOrderOnceTheServerHasIt() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        payFromBalance(member, order);
        int id = Integer.parseInt(order.getOrderid());
        server.takeOrder(id, server.addRider("赵骑士", "13700000001", 30.27, 120.16));
        server.finishOrder(id);
        PlaceOrderActivity detail = openOrder(order.getOrderid());

        click(detail.findViewById(R.id.place_order_order_da_shang_lv));
        // The tip menu is a popup window, fetched through the application's shadow rather than the
        // activity's.
        View popup = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        assertEquals("打赏费", ((TextView) popup.findViewById(R.id.place_order_state_title_tv)).getText().toString());
        // Picks the fixed-amount row, then presses the popup's button that starts the pay screen;
        // the extras carry the tip source and the amount as a plain string.
        click(popup.findViewById(R.id.order_details_dialog_item_jiajia_5yuan_lv));
        click(popup.findViewById(R.id.order_details_dialog_item_time_tv));
        Intent tip = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayMoneyActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("da_shang", tip.getStringExtra("source"));
        assertEquals("5", tip.getStringExtra("money"));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registering the Alipay package name lets the pay screen take the Alipay path.
        shadowOf(App.getInstance().getPackageManager()).installPackage(alipay);
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, tip).setup().get();
        assertEquals("¥ 5", ((TextView) pay.findViewById(R.id.pay_money_number_tv)).getText().toString());
        // Queues the result string the Alipay pay call returns next; with it the screen treats the
        // tip as paid and finishes.
        PayTask.setNextResultForTest("9000");
        click(pay.findViewById(R.id.pay_money_zhi_fu_bao_lv));
        click(pay.findViewById(R.id.pay_money_zhi_fu_tv));
        waitFor(pay::isFinishing, 10000);
        // The finishing pay screen broadcasts "push_order_id", which the open detail answers by
        // reloading the order.
        assertTrue(shadowOf(App.getInstance()).getBroadcastIntents().stream().anyMatch(i -> "push_order_id".equals(i.getAction())));
        Dialog reloading = ShadowDialog.getLatestDialog(); // the order's reload that broadcast started, back before the notice
        // The reload shows a progress dialog; waiting for it to close keeps it from overlapping
        // the manual refresh below.
        waitFor(() -> !reloading.isShowing(), 10000);

        // The tip is shown only once the server has it, so the latest pending payment is confirmed
        // and the detail refreshed by hand.
        List<String> pending = server.pendingPayments();
        assertTrue(server.confirmPayment(pending.get(pending.size() - 1))); // the channel's notification of this tip
        click(detail.findViewById(R.id.place_shua_xin));
        TextView tipped = detail.findViewById(R.id.place_order_order_da_shang_tv);
        // After the refresh the label shows the tipped amount, and a second tip tap is refused
        // with a toast.
        waitFor(() -> tipped.getText().toString().equals("已打赏￥5"), 10000);
        click(detail.findViewById(R.id.place_order_order_da_shang_lv));
        assertEquals("已经打赏过该骑士,谢谢您的青睐", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callsTheRiderAndTheAgentsServicePhoneAndCopiesTheOrderNumber() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        payFromBalance(member, order);
        server.takeOrder(Integer.parseInt(order.getOrderid()), server.addRider("赵骑士", "13700000001", 30.27, 120.16));
        // ACTION_CALL needs this permission; with it granted the screen can start the call intent
        // directly.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        PlaceOrderActivity detail = openOrder(order.getOrderid());
        assertEquals("赵骑士", ((TextView) detail.findViewById(R.id.place_order_order_lian_xi_qi_shi_name_tv)).getText().toString());

        click(detail.findViewById(R.id.order_details_xia_dan_rv));
        // The dialog's bottom line shows the rider's number before the call is confirmed.
        assertEquals("13700000001", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.place_order_dialog_bottom_tv)).getText().toString());
        confirmDialog("即将拨打骑士电话");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000001", call.getDataString());

        click(detail.findViewById(R.id.place_order_lian_xi_ke_fu_tv));
        // The service phone dialog is polled for rather than read at once, and each check
        // tolerates it not being shown yet.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView top = dialog.findViewById(R.id.place_order_dialog_top_tv);
            return dialog.isShowing() && top != null && top.getText().toString().equals("即将拨打客服电话");
        }, 10000);
        confirmDialog("即将拨打客服电话");
        // The service call carries the number as a tel: Uri.
        assertEquals("tel:0571-86860001", shadowOf(detail).getNextStartedActivity().getDataString());

        click(detail.findViewById(R.id.place_order_order_number_fu_zhi_tv));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the order number, not the numeric id, on the clipboard.
        assertEquals(order.getOrderno(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static void push(String action, String extra) {
        // Category and package are both the app's own name so the broadcast reaches the app's
        // receiver, with the JSON text under JPush's extra key.
        App.getInstance().sendBroadcast(new Intent(action).addCategory(App.getInstance().getPackageName())
                .setPackage(App.getInstance().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling the main looper runs the receiver and any work it posted before the caller checks
        // for started activities.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void pushesOpenTheOrderOrThePageAndRefreshTheOpenOrder() {
        int member = signUp(newPhone());
        CreateOrderBean order = createSendOrder("李收件");
        payFromBalance(member, order);

        // Code 1 with numeric data opens the order detail for that id.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"code\":1,\"data\":" + order.getOrderid() + "}");
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(order.getOrderid(), open.getStringExtra("id"));
        PlaceOrderActivity detail = openOrder(open);
        assertEquals("等待骑手接单", stateOf(detail));

        server.takeOrder(Integer.parseInt(order.getOrderid()), server.addRider("赵骑士", "13700000001", 30.27, 120.16));
        // A received, not opened, notification for the order on screen makes the open detail
        // reload and show the rider's state.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"code\":1,\"data\":" + order.getOrderid() + "}");
        waitFor(() -> stateOf(detail).equals("正前往发件地"), 10000);

        // Code 2 with a url opens the web page, and the screen appends the member id after
        // "memberId=".
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"code\":2,\"data\":{\"url\":\"http://127.0.0.1/page?memberId=\"}}");
        Intent page = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(YouHuiQuanUseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page?memberId=" + member, page.getStringExtra("url"));
    }

    @Test
    public void pushesWithAMissingOrNonJsonExtraAreIgnored() {
        // Both a null extra and plain non-JSON text go through received and opened; neither may
        // start an activity or throw.
        for (String extra : new String[]{null, "订单状态已更新"}) {
            push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extra);
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, extra);
        }
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
    }

    @Test
    public void theLinkedPageTakesNoPlainContentIntoASecurePageAndStaysShownWhenAPartFails() {
        YouHuiQuanUseActivity page = Robolectric.buildActivity(YouHuiQuanUseActivity.class, new Intent(App.getInstance(),
                YouHuiQuanUseActivity.class).putExtra("url", "http://127.0.0.1/page").putExtra("title", "推荐有奖")).setup().get();
        WebView web = page.findViewById(R.id.you_hui_quan_use_mywebview);
        // The page's WebView refuses mixed content, so plain http parts are not loaded into a
        // secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The proxy answers false to isForMainFrame and null to every other call, modelling a
        // failed sub-resource such as an image.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? false : null);
        shadowOf(web).getWebViewClient().onReceivedError(web, image, null); // one image of the page failed
        // A failed sub-resource must leave the WebView visible; only the main frame's failure is
        // meant to change that.
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
