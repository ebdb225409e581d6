/*
 * Drives the mine tab and the screens reached from it (profile, recharge, balance records, coupons
 * and messages) under Robolectric. Data is seeded through the base class's `server` object or the
 * app's `rsApiWrapper`, and then the test waits until the real views show it. The helpers open the
 * mine tab once the home tab is up, find a recharge tile by its amount, read a message row's
 * unread dot, and place an order with a coupon so the server marks that coupon used. The last test
 * switches Robolectric's active network off and on to make loads fail, then checks the page count
 * after recovery and after overlapping refreshes.
 */
package com.evdavik.caocaoclient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.message.MessageNotifyActivity;
import com.evdavik.caocaoclient.activity.mine.AccountDetailsActivity;
import com.evdavik.caocaoclient.activity.mine.AccountExtraActivity;
import com.evdavik.caocaoclient.activity.mine.MineUserInformationActivity;
import com.evdavik.caocaoclient.activity.order.OrderYouHuiQuanActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine tab (issue 12): the tab itself, profile, recharge, balance records, coupons and messages,
 * each through its real screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTestBase {

    @Test
    public void mineTabShowsBalanceAndCouponsFromServerAndOpensRecharge() {
        int member = signUp(newPhone());
        // The member is given a balance of 12.5 and one coupon, which the tab should show as
        // "12.5" and a coupon count of 1.
        server.addBalance(member, new BigDecimal("12.5"));
        server.addCoupon(member, new BigDecimal("5"), BigDecimal.ZERO, 7, 0);
        MainActivity main = openMineTab();
        TextView balance = main.findViewById(R.id.mine_yu_e_number_tv);
        TextView coupons = main.findViewById(R.id.mine_you_hui_quan_tv);
        // The coupon label is the value waited on; the balance is asserted right after, on the
        // expectation that it has arrived by the time the coupon count shows.
        waitFor(() -> "优惠券(1)".contentEquals(coupons.getText()), 10000);
        assertEquals("12.5", balance.getText().toString());
        click(main.findViewById(R.id.mine_yu_e_chong_zhi_rv));
        // The recharge row only starts the recharge screen, and this checks which activity the
        // queued intent names.
        assertEquals(AccountExtraActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nicknameEditReadsBackFromServer() {
        signUp(newPhone());
        MineUserInformationActivity screen = Robolectric.buildActivity(MineUserInformationActivity.class).setup().get();
        // The nickname row opens an input dialog instead of a new screen.
        click(screen.findViewById(R.id.mine_user_information_nick_name_rv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.mine_user_information_dialog_nick_name_et);
        // Confirming with empty input shows a toast and leaves the dialog open, as the next two
        // lines check.
        click(dialog.findViewById(R.id.mine_user_information_dialog_confirm_tv));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("小王 88!");          // the filter keeps letters, digits and CJK only
        click(dialog.findViewById(R.id.mine_user_information_dialog_confirm_tv));
        TextView nick = screen.findViewById(R.id.mine_user_information_nick_name_tv);
        // From "小王 88!" the space and "!" are dropped, leaving "小王88"; the label updates once the
        // server accepts the change.
        waitFor(() -> "小王88".contentEquals(nick.getText()), 10000);
        // The new name is also stored on the app object, not only shown on screen.
        assertEquals("小王88", App.getInstance().getNickName());

        // the mine tab reads the profile back from the server
        MainActivity main = openMineTab();
        // A freshly built MainActivity reads the profile back from the server, so seeing the new
        // name here shows the server kept it.
        TextView name = main.findViewById(R.id.mine_login_state_name_tv);
        waitFor(() -> "小王88".contentEquals(name.getText()), 10000);
    }

    @Test
    public void rechargeByAlipayLeavesBalanceUnchanged() {
        int member = signUp(newPhone());
        // The seeded 20 is expected on screen as "¥ 20.0".
        server.addBalance(member, new BigDecimal("20"));
        AccountExtraActivity screen = Robolectric.buildActivity(AccountExtraActivity.class).setup().get();
        FlexboxLayout tiles = screen.findViewById(R.id.account_extra__flex);
        waitFor(() -> tiles.getChildCount() == 6, 10000);     // five items from the server and "其他"
        assertEquals("¥ 20.0", ((TextView) screen.findViewById(R.id.account_extra_money_tv)).getText().toString());

        // With no tile chosen, tapping recharge only shows a toast.
        click(screen.findViewById(R.id.account_extra_chong_zhi_rv));
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        click(tile(tiles, "其他"));
        ((EditText) screen.findViewById(R.id.account_extra_qi_ta_jin_extra_et)).setText("0");
        click(screen.findViewById(R.id.account_extra_chong_zhi_rv));
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // Choosing the "100" tile shows its promotion text and makes the payment intent carry
        // "100.00", formatted with two decimals.
        click(tile(tiles, "100"));
        assertTrue(visibleTexts(screen.findViewById(R.id.account_extra_chong_zhi_huo_dong_xiang_lv)).contains("充100元送15元"));
        click(screen.findViewById(R.id.account_extra_chong_zhi_rv));
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("100.00", pay.getStringExtra("money"));

        // The package is registered as installed before the pay screen is built, so the screen
        // finds it present from the start.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(App.getInstance().getPackageManager()).installPackage(alipay);
        // The pending count is read before paying, so the check below counts only the payment this
        // screen creates.
        int pending = server.pendingPayments().size();
        PayMoneyActivity payScreen = Robolectric.buildActivity(PayMoneyActivity.class, pay).setup().get();
        click(payScreen.findViewById(R.id.pay_money_zhi_fu_bao_lv));
        click(payScreen.findViewById(R.id.pay_money_zhi_fu_tv));
        // `getLatestDialog` can be null before any dialog has opened, so it is null-checked before
        // being read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("充值失败!"), 10000);
        // One new pending payment is recorded, but nothing confirms it, so the balance stays at
        // 20, stored as "20.00".
        assertEquals(pending + 1, server.pendingPayments().size());
        assertEquals(new BigDecimal("20.00"), server.balance(member));
    }

    @Test
    public void balanceRecordsListWhatTheServerHolds() {
        int member = signUp(newPhone());
        server.addBalance(member, new BigDecimal("30"));
        // A recharge of 50.00 is made through the wrapper, and then the newest pending payment
        // (the last in the list) is confirmed.
        await(App.getInstance().rsApiWrapper.rechargeAliPay(App.getInstance().getAccessToken(), String.valueOf(member), "1", "50.00", "alipay"));
        List<String> pending = server.pendingPayments();
        assertTrue(server.confirmPayment(pending.get(pending.size() - 1)));

        AccountDetailsActivity screen = Robolectric.buildActivity(AccountDetailsActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.account_details_rec);
        // Three records are expected, one per balance change, and they must be laid out before
        // their texts are read.
        waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3, 10000);
        String shown = visibleTexts(rows);
        // `(?s)` lets `.*` run across lines. The records must appear newest first: the +5.0 bonus,
        // the +50.0 recharge, then the +30.0 added by the server. That gives 30 + 50 + 5 = 85.00
        // as the balance below.
        assertTrue(shown, shown.matches("(?s).*充值送\n.*\\+5\\.0\n.*充值\n.*\\+50\\.0\n.*总后台操作余额充值\\(余额\\)\n.*\\+30\\.0\n.*"));
        assertEquals(new BigDecimal("85.00"), server.balance(member));
    }

    @Test
    public void couponsLandInTheirTabs() {
        int member = signUp(newPhone());
        server.addCoupon(member, new BigDecimal("10"), BigDecimal.ZERO, 7, 0);
        server.addCoupon(member, new BigDecimal("4"), BigDecimal.ZERO, 0, 0);      // ended yesterday
        // The id of the coupon worth 3 is kept so that `useCoupon` can spend it on an order.
        int used = server.addCoupon(member, new BigDecimal("3"), BigDecimal.ZERO, 7, 0);
        useCoupon(member, used);

        OrderYouHuiQuanActivity screen = Robolectric.buildActivity(OrderYouHuiQuanActivity.class).setup().get();
        RecyclerView usable = screen.findViewById(R.id.order_can_use_you_hui_quan_rec);
        // Only the coupon worth 10 is still usable, and it shows as "¥10.0".
        waitFor(() -> usable.getAdapter().getItemCount() == 1 && usable.getChildCount() == 1, 10000);
        assertTrue(visibleTexts(usable).contains("¥10.0"));

        // Each tab has its own RecyclerView, so switching tabs loads a separate list.
        click(screen.findViewById(R.id.order_you_hui_quan_already_use_lv));
        RecyclerView usedList = screen.findViewById(R.id.order_already_use_you_hui_quan_rec);
        waitFor(() -> usedList.getAdapter().getItemCount() == 1 && usedList.getChildCount() == 1, 10000);
        assertTrue(visibleTexts(usedList).contains("¥3.0"));

        click(screen.findViewById(R.id.order_you_hui_quan_cancle_lv));
        RecyclerView expired = screen.findViewById(R.id.order_no_use_you_hui_quanrec);
        waitFor(() -> expired.getAdapter().getItemCount() == 1 && expired.getChildCount() == 1, 10000);
        // The coupon worth 4, whose end has passed, lands in the third tab.
        assertTrue(visibleTexts(expired).contains("¥4.0"));
    }

    @Test
    public void messagesListPagedAndMarkedRead() {
        int member = signUp(newPhone());
        // Twelve messages take two pages when the first page holds ten, as the counts below check.
        for (int i = 1; i <= 12; i++) {
            server.addMemberMessage(member, "通知" + i, "内容" + i);
        }
        MessageNotifyActivity screen = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.message_notify_rec);
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0, 10000);
        // `visibleTexts` pairs a view's id name with its text, so this matches a content field
        // starting with the shown prefix.
        assertTrue(visibleTexts(rows).contains("message_notify_adapter_item_content_tv: 内容"));
        // The first row's dot is still visible because the messages are unread at this point.
        assertEquals(View.VISIBLE, unreadDot(rows));

        SmartRefreshLayout refresh = screen.findViewById(R.id.message_notify_smart);
        refresh.autoLoadMore();
        waitFor(() -> rows.getAdapter().getItemCount() == 12, 10000);
        // A third page has nothing, so a toast appears and the count stays at 12.
        refresh.autoLoadMore();
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(12, rows.getAdapter().getItemCount());

        refresh.autoRefresh();                        // read on the first load: no unread dot now
        // After the refresh the list is back to the first ten, and the dot on the first row is now
        // gone.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0 && unreadDot(rows) == View.GONE, 10000);
    }

    /** Starts the app and, once the home tab is up, opens the mine tab. */
    private static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab is tapped only after the home tab layout is on screen, so the switch
        // happens on a fully set-up screen.
        waitFor(() -> main.findViewById(R.id.home_page_tablayout) != null && main.findViewById(R.id.home_page_tablayout).isShown(), 10000);
        click(main.findViewById(R.id.mine_lv));
        return main;
    }

    private static int unreadDot(RecyclerView rows) {
        // Only row 0 is read, so callers must wait until at least one child has been laid out.
        return rows.getChildAt(0).findViewById(R.id.message_notify_adapter_item_circle_view).getVisibility();
    }

    /** The recharge tile whose amount text is the given one. */
    private static View tile(FlexboxLayout tiles, String money) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each flex child wraps the clickable view, so the click target is looked up inside
            // it.
            View tile = tiles.getChildAt(i).findViewById(R.id.account_extra_flex_item_rv);
            if (money.contentEquals(((TextView) tile.findViewById(R.id.account_extra_flex_item_money_tv)).getText())) {
                return tile;
            }
        }
        // Throwing `AssertionError` fails the test with the missing amount in the message.
        throw new AssertionError("no tile " + money);
    }

    /** Places an order with the coupon through the app's wrapper, so that the server marks it used. */
    private static void useCoupon(int member, int couponId) {
        App app = App.getInstance();
        String token = app.getAccessToken(), id = String.valueOf(member), coupon = String.valueOf(couponId);
        // The price is requested with the coupon's id, and its price id and pay price are passed
        // on to `createOrder`.
        OrderPriceResponse.DataBean price = await(app.rsApiWrapper.getOrderPrice(token, id, "1", "", "2000", "1", "1", "1", "", "", "", coupon, "", "")).getData();
        // A code of "0" is expected, and the order uses the coupon, so the server then lists that
        // coupon as used.
        assertEquals("0", await(app.rsApiWrapper.createOrder(token, id, "1", price.getPriceId(), String.valueOf(price.getPayPrice()), "2", "1", coupon, "2000",
                "张三", "13900000001", "中山北路552号", "西湖文化广场", "", "120.164100", "30.277090",
                "李四", "13900000002", "浙大路38号", "浙江大学玉泉校区", "", "120.123000", "30.264300", "", "", "", "", "0", "0")).code);
    }

    @Test
    public void couponPagesSurviveOfflinePullsAndRepeatedRefreshes() {
        int member = signUp(newPhone());
        for (int i = 1; i <= 12; i++) {
            // Twelve coupons worth 1 to 12 fill one page of ten plus a second page of two.
            server.addCoupon(member, new BigDecimal(i), BigDecimal.ZERO, 7, 0);
        }
        ConnectivityManager net = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved so it can be restored after each offline step.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);          // offline: the first load and a load-more fail
        OrderYouHuiQuanActivity screen = Robolectric.buildActivity(OrderYouHuiQuanActivity.class).setup().get();
        RecyclerView usable = screen.findViewById(R.id.order_can_use_you_hui_quan_rec);
        SmartRefreshLayout smart = screen.findViewById(R.id.order_can_use_you_hui_quan_smart);
        // This load-more runs while offline, before any page has loaded.
        smart.autoLoadMore();
        shadowOf(net).setActiveNetworkInfo(online);
        smart.autoRefresh();
        // Once back online, the refresh brings the first page of ten.
        waitFor(() -> usable.getAdapter().getItemCount() == 10, 10000);
        shadowOf(net).setActiveNetworkInfo(null);
        // The offline load-more fails. The next one, made online, must still fetch page 2: 10 + 2
        // gives 12, with no page skipped or repeated.
        smart.autoLoadMore();
        shadowOf(net).setActiveNetworkInfo(online);
        smart.autoLoadMore();
        waitFor(() -> usable.getAdapter().getItemCount() == 12, 10000);
        // Holding the server object's lock keeps any server code that synchronizes on it waiting,
        // so both refreshes are issued before either reply.
        synchronized (server) {                             // a second pull while the first is on its way
            smart.autoRefresh();
            smart.autoRefresh();
        }
        // The test waits until OkHttp's dispatcher has no running calls, so every reply has been
        // received.
        waitFor(() -> App.getInstance().okHttpClient.dispatcher().runningCallsCount() == 0, 10000);
        // A short settle period then lets the replies reach the views.
        settle(300);
        // After two refreshes the list must hold only the first page: 10 items, not 20, and not
        // the 12 from before.
        assertEquals(10, usable.getAdapter().getItemCount());
    }
}
