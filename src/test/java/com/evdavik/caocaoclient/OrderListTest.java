/*
 * Tests the orders tab of MainActivity: six status tabs, each with its own RecyclerView listed in
 * `LISTS` and filled from the server page by page. Orders are created with the base class's
 * `createSendOrder` and moved between states before the screen opens, through wrapper calls (pay,
 * cancel) and server calls (take, finish). `rowsOfTab` selects a tab and polls its list until the
 * expected row count is reached, returning "receiver: status" strings. The tests cover the status
 * split, tapping rows, load-more and a failed load-more, reloads triggered by broadcasts and by
 * resume, and a continue-pay answer that arrives after a reload. The tall screen qualifier lets a
 * whole page of rows be laid out as children.
 */
package com.evdavik.caocaoclient;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the orders tab of MainActivity lists the member's orders by status, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OrderListTest extends AppTestBase {

    /**
     * The array is indexed by tab position, so `LISTS[tab]` is the list shown by the tab at that
     * position.
     */
    private static final int[] LISTS = {R.id.all_order_rec, R.id.wait_pay_rec, R.id.order_tasking_rec,
            R.id.progress_order_rec, R.id.already_complete_rec, R.id.already_cancle_rec};

    /** Starts the app and taps the orders tab at the bottom. */
    private static MainActivity openOrdersTab() {
        // This builds its own controller for tests that never pause the screen.
        return openOrdersTab(Robolectric.buildActivity(MainActivity.class));
    }

    /** The same with the test's own controller, so that it can pause and resume the screen. */
    private static MainActivity openOrdersTab(ActivityController<MainActivity> controller) {
        // `setup` takes the activity through create, start and resume before the tab is tapped.
        MainActivity main = controller.setup().get();
        ViewGroup container = main.findViewById(R.id.container);
        waitFor(() -> container.getChildCount() > 0, 10000); // the home tab, shown once the token is refreshed
        // The tab is tapped only once the container has content.
        click(main.findViewById(R.id.second_lv));
        return main;
    }

    /** Taps the tab and returns its rows as "receiver: status", once the list has loaded. */
    private static List<String> rowsOfTab(MainActivity main, int tab, int expectedRows) {
        ((TabLayout) main.findViewById(R.id.order_tablayout)).getTabAt(tab).select();
        // The list is cleared at the start of every poll so each attempt reads fresh rows. The
        // list may still be null before the tab's view is inflated.
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            RecyclerView list = main.findViewById(LISTS[tab]);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                String people = ((TextView) row.findViewById(R.id.order_adapter_item_jian_people_tv)).getText().toString();
                // The people text is split on spaces and only its first word is kept, which gives
                // the receiver name.
                rows.add(people.split(" ")[0] + ": " + ((TextView) row.findViewById(R.id.order_adapter_item_order_type_tv)).getText());
            }
            // Only an exact count passes; more rows than expected keeps the wait going until it
            // times out.
            return rows.size() == expectedRows;
        }, 10000);
        return rows;
    }

    @Test
    public void eachStatusShowsInItsTabAndAllInTheFirst() {
        int member = signUp(newPhone());
        server.addBalance(member, new BigDecimal("200"));
        // The rider is needed before `takeOrder` can assign orders.
        int rider = server.addRider("赵骑士", "13700000001", 30.27, 120.16);
        String token = App.getInstance().getAccessToken();
        // Five orders are created in this order, so the list, newest first, runs in reverse.
        createSendOrder("甲");
        CreateOrderBean paid = createSendOrder("乙");
        CreateOrderBean taken = createSendOrder("丙");
        CreateOrderBean finished = createSendOrder("丁");
        CreateOrderBean cancelled = createSendOrder("戊");
        for (CreateOrderBean order : new CreateOrderBean[]{paid, taken, finished}) {
            // The first two characters of `getMoney()` are dropped before the value is passed as
            // the amount.
            await(App.getInstance().rsApiWrapper.payOrder(token, order.getOrderid(), order.getOrderno(), order.getMoney().substring(2)));
        }
        server.takeOrder(Integer.parseInt(taken.getOrderid()), rider);
        server.takeOrder(Integer.parseInt(finished.getOrderid()), rider);
        server.finishOrder(Integer.parseInt(finished.getOrderid()));
        // Paying three of the orders, taking two, finishing one and cancelling one leaves exactly
        // one order in each status tab.
        await(App.getInstance().rsApiWrapper.cancelOrder(token, cancelled.getOrderid(), "6.0", "2"));

        MainActivity main = openOrdersTab();
        // The first tab holds all five orders, newest first, so the last one created comes first.
        assertEquals(Arrays.asList("戊: 已取消", "丁: 已完成", "丙: 进行中", "乙: 待接单", "甲: 待支付"), rowsOfTab(main, 0, 5));
        assertEquals(Arrays.asList("甲: 待支付"), rowsOfTab(main, 1, 1));
        assertEquals(Arrays.asList("乙: 待接单"), rowsOfTab(main, 2, 1));
        assertEquals(Arrays.asList("丙: 进行中"), rowsOfTab(main, 3, 1));
        assertEquals(Arrays.asList("丁: 已完成"), rowsOfTab(main, 4, 1));
        assertEquals(Arrays.asList("戊: 已取消"), rowsOfTab(main, 5, 1));
    }

    @Test
    public void rowsOpenTheOrderContinueItsPaymentAndRepeatIt() {
        int member = signUp(newPhone());
        server.addBalance(member, new BigDecimal("100"));
        CreateOrderBean unpaid = createSendOrder("甲");
        CreateOrderBean cancelled = createSendOrder("乙");
        // This order is cancelled without being paid.
        await(App.getInstance().rsApiWrapper.cancelOrder(App.getInstance().getAccessToken(), cancelled.getOrderid(), "6.0", "2"));
        MainActivity main = openOrdersTab();
        assertEquals(Arrays.asList("乙: 已取消", "甲: 待支付"), rowsOfTab(main, 0, 2));
        RecyclerView list = main.findViewById(R.id.all_order_rec);

        // Index 1 is the older, unpaid order, and tapping the row body opens its detail with the
        // order id as the "id" extra.
        click(list.getChildAt(1).findViewById(R.id.order_adapter_item_lv));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(unpaid.getOrderid(), detail.getStringExtra("id"));

        TextView payButton = list.getChildAt(1).findViewById(R.id.order_adapter_item_type_text_tv);
        assertEquals("继续支付", payButton.getText().toString());
        // The payment screen starts only after a server reply, hence the wait on
        // `peekNextStartedActivity`, which leaves the intent queued for the next line.
        click(payButton);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent payIntent = shadowOf(main).getNextStartedActivity();
        CreateOrderBean bean = (CreateOrderBean) payIntent.getSerializableExtra("pay");
        assertEquals(unpaid.getOrderid(), bean.getOrderid());
        assertEquals(unpaid.getOrderno(), bean.getOrderno());
        // The intent must carry the same id, number and money as the order created earlier.
        assertEquals(unpaid.getMoney(), bean.getMoney());
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, payIntent).setup().get();
        View balance = pay.findViewById(R.id.pay_money_extra_lv);
        // The test waits for the balance text before choosing balance payment, so that the option
        // has been filled in.
        waitFor(() -> ((TextView) pay.findViewById(R.id.pay_money_extra_tv)).getText().toString().startsWith("当前余额：￥"), 10000);
        click(balance);
        click(pay.findViewById(R.id.pay_money_zhi_fu_tv));
        waitFor(() -> "甲: 待接单".equals(rowsOfTab(main, 0, 2).get(1)), 10000); // reloaded on "pay_seccuss"
        // Paying also starts the paid order's detail from the pay screen.
        waitFor(() -> shadowOf(pay).getNextStartedActivity() != null, 10000); // the paid order's detail

        TextView again = list.getChildAt(0).findViewById(R.id.order_adapter_item_type_text_tv);
        // The cancelled order's button offers to repeat the order.
        assertEquals("再来一单", again.getText().toString());
        click(again);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        Intent repeat = shadowOf(main).getNextStartedActivity();
        assertEquals(BangSongGoodsMessageActivity.class.getName(), repeat.getComponent().getClassName());
        String token = App.getInstance().getAccessToken();
        // The repeat intent carries two address ids, "fa" and "shou", which the server resolves;
        // the receiver resolves to the order's receiver name.
        assertEquals("张发件", await(App.getInstance().rsApiWrapper.getAddress(token, repeat.getStringExtra("fa"))).getData().getName());
        assertEquals("乙", await(App.getInstance().rsApiWrapper.getAddress(token, repeat.getStringExtra("shou"))).getData().getName());
    }

    @Test
    public void loadMoreAddsTheSecondPage() {
        signUp(newPhone());
        for (int i = 1; i <= 12; i++) {
            // Twelve orders give a first page of ten, 12 down to 3, and a second page of 2 and 1.
            createSendOrder("收件" + i);
        }
        MainActivity main = openOrdersTab();
        List<String> first = rowsOfTab(main, 0, 10);
        assertEquals("收件12: 待支付", first.get(0));
        assertEquals("收件3: 待支付", first.get(9));

        SmartRefreshLayout smart = main.findViewById(R.id.all_order_smart);
        // `autoLoadMore` returning true shows the load was started.
        assertTrue(smart.autoLoadMore());
        List<String> both = rowsOfTab(main, 0, 12);
        assertEquals("收件2: 待支付", both.get(10));
        assertEquals("收件1: 待支付", both.get(11));

        assertTrue(smart.autoLoadMore());
        // `String.valueOf` turns a missing toast into "null", so the comparison never throws.
        waitFor(() -> "暂无更多数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        assertEquals(12, rowsOfTab(main, 0, 12).size());
    }

    @Test
    public void noOrdersShowsTheEmptyState() {
        signUp(newPhone());
        MainActivity main = openOrdersTab();
        View empty = main.findViewById(R.id.all_order_lv);
        waitFor(empty::isShown, 10000);
        assertFalse(main.findViewById(R.id.all_order_smart).isShown());
        assertTrue(AppTestBase.visibleTexts(empty).contains("暂无订单"));
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        signUp(newPhone());
        String token = App.getInstance().getAccessToken();
        for (int i = 1; i <= 12; i++) {
            // Twelve cancelled orders fill two pages of the cancelled tab.
            await(App.getInstance().rsApiWrapper.cancelOrder(token, createSendOrder("收件" + i).getOrderid(), "6.0", "2"));
        }
        MainActivity main = openOrdersTab();
        rowsOfTab(main, 5, 10);
        // Waiting for the first-page calls to finish means the only call running after load-more
        // is the page-2 request.
        waitFor(() -> App.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0, 10000);
        SmartRefreshLayout smart = main.findViewById(R.id.already_cancle_smart);
        synchronized (server) {                       // the connection drops while page 2 is on its way
            smart.autoLoadMore();
            // The cancel happens only once that call is in flight, while the held server lock
            // keeps it from receiving a reply.
            waitFor(() -> App.getInstance().okHttpClient.dispatcher().runningCallsCount() > 0, 10000);
            App.getInstance().okHttpClient.dispatcher().cancelAll();
        }
        // A failed load-more shows this toast.
        waitFor(() -> "无法连接到服务器!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
        smart.autoLoadMore();
        // The retry must ask for page 2 again, so the twelfth row is the first order created.
        assertEquals("收件1: 已取消", rowsOfTab(main, 5, 12).get(11));
    }

    @Test
    public void reloadsByPushPaymentAndResumeKeepTheRowsRight() {
        int member = signUp(newPhone());
        server.addBalance(member, new BigDecimal("100"));
        createSendOrder("甲");
        CreateOrderBean paid = createSendOrder("乙");
        // Only the second order is paid, so the tasking tab shows just that one.
        await(App.getInstance().rsApiWrapper.payOrder(App.getInstance().getAccessToken(), paid.getOrderid(), paid.getOrderno(), paid.getMoney().substring(2)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = openOrdersTab(controller);
        assertEquals(Arrays.asList("乙: 待接单"), rowsOfTab(main, 2, 1));
        RecyclerView tasking = main.findViewById(R.id.order_tasking_rec);
        synchronized (server) {                       // the replies are still on their way
            // The "push_order_id" broadcast is sent, and the main looper is idled so the receiver
            // runs while the server is still held.
            main.sendBroadcast(new Intent("push_order_id"));
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < tasking.getChildCount(); i++) {
                // Rows left on screen during the pending reload are tapped to check that they can
                // still be clicked.
                click(tasking.getChildAt(i).findViewById(R.id.order_adapter_item_lv)); // any row still shown
            }
        }
        // Once the lock is released, the wait-pay tab holds only the unpaid order.
        assertEquals(Arrays.asList("甲: 待支付"), rowsOfTab(main, 1, 1));
        synchronized (server) {                       // paid: the pay-success reload is pending as the screen returns
            // The "pay_seccuss" broadcast arrives while the screen is paused, and the resume
            // follows while replies are still held, so the two reloads overlap.
            controller.pause();
            main.sendBroadcast(new Intent("pay_seccuss"));
            controller.resume();
        }
        waitFor(() -> App.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0, 10000);
        settle(300);
        // The counts come from the adapters after every call has ended; duplicated rows would give
        // numbers above 1 and 2.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.wait_pay_rec)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.all_order_rec)).getAdapter().getItemCount());
    }

    @Test
    public void aContinuePayAnswerAfterAReloadOpensTheTappedOrder() {
        int member = signUp(newPhone());
        server.addBalance(member, new BigDecimal("100"));
        CreateOrderBean older = createSendOrder("甲");
        CreateOrderBean newer = createSendOrder("乙");
        MainActivity main = openOrdersTab();
        assertEquals(Arrays.asList("乙: 待支付", "甲: 待支付"), rowsOfTab(main, 1, 2));
        // The newer order is paid outside the screen, so the next refresh drops it from the
        // wait-pay list.
        await(App.getInstance().rsApiWrapper.payOrder(App.getInstance().getAccessToken(), newer.getOrderid(), newer.getOrderno(), newer.getMoney().substring(2)));
        RecyclerView list = main.findViewById(R.id.wait_pay_rec);
        // `performClick` on index 1 taps the older order's continue-pay button before the refresh
        // runs.
        list.getChildAt(1).findViewById(R.id.order_adapter_item_type_text_tv).performClick(); // 甲's 继续支付
        ((SmartRefreshLayout) main.findViewById(R.id.wait_pay_smart)).autoRefresh();         // 乙, now paid, leaves the list
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);
        CreateOrderBean pay = (CreateOrderBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("pay");
        // After the reload the older order sits at index 0, yet the payment intent must still
        // carry the order that was tapped, not whichever order now occupies the tapped index.
        assertEquals(older.getOrderid(), pay.getOrderid());
    }
}
