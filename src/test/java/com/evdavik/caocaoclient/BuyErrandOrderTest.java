/*
 * Robolectric tests that take 帮买 and 帮办 orders from the home tabs of MainActivity through
 * category, message, receiver and purchase place to the PayMoneyActivity intent, and check what
 * the server then holds for the order. Each test calls member() first and most save 李收件 through
 * receiver() before a screen is opened, so the screens find a signed-in user and a default
 * receiver when they load. Screens are opened from the intents their parent fired (nextStarted),
 * and child results are handed back with returnResult or receiveResult. Waits poll the UI for up
 * to 10000 ms because quotes, receivers and search results arrive asynchronously. Shared helpers
 * come statically from SendOrderTest, and click, waitFor, settle and server come from AppTestBase.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.address.SelectAddressActivity;
import com.evdavik.caocaoclient.activity.bang_ban.BangBanGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.bang_mai.BangMaiGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.response.GetOrderInfoResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static com.evdavik.caocaoclient.SendOrderTest.member;
import static com.evdavik.caocaoclient.SendOrderTest.nextStarted;
import static com.evdavik.caocaoclient.SendOrderTest.nightFee;
import static com.evdavik.caocaoclient.SendOrderTest.open;
import static com.evdavik.caocaoclient.SendOrderTest.popup;
import static com.evdavik.caocaoclient.SendOrderTest.price;
import static com.evdavik.caocaoclient.SendOrderTest.returnResult;
import static com.evdavik.caocaoclient.SendOrderTest.saveAddress;
import static com.evdavik.caocaoclient.SendOrderTest.serverOrder;
import static com.evdavik.caocaoclient.SendOrderTest.text;
import static com.evdavik.caocaoclient.SendOrderTest.toast;
import static com.evdavik.caocaoclient.SendOrderTest.type;
import static com.evdavik.caocaoclient.SendOrderTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the 帮买 and 帮办 orders, from the home tab's category and message to the payment screen,
 * and what the goods screens refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyErrandOrderTest extends AppTestBase {

    /**
     * Runs after every test, whether it passed or failed, and leaves tear-down of the opened
     * screens to SendOrderTest.closeAll.
     */
    @After
    public void closeScreens() {
        SendOrderTest.closeAll();
    }

    /**
     * Saves 李收件's address and returns what saveAddress returns, which other tests pass on as an
     * address id; the screens show this receiver as "李收件 13900000002", name and phone joined by a
     * space.
     */
    static String receiver() {
        return saveAddress("李收件", "13900000002", "浙大路38号", "浙江大学玉泉校区", "120.123", "30.2643", "330106", "西湖街道");
    }

    /** Taps the category tile of a home tab's single-select row. */
    static void pickCategory(MainActivity main, int flexId, String name) {
        // Looks through the tiles of the given flex row in order and stops at the first whose
        // subtree holds the name, so the tile id must match the tab being tested.
        ViewGroup tiles = main.findViewById(flexId);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (withText(tile, name) != null) {
                // The click goes to the inner bang_wo_song_flex_item_lv view of the tile, not to
                // the tile itself; both home tabs use this same inner id.
                click(tile.findViewById(R.id.bang_wo_song_flex_item_lv));
                return;
            }
        }
        // A category name that no tile shows fails here, before anything is typed or started.
        throw new AssertionError("no tile " + name);
    }

    /**
     * Asserts that the intent targets PayMoneyActivity, then returns the CreateOrderBean carried
     * under the "pay" extra; the cast fails if another type sits there.
     */
    static CreateOrderBean paidFor(Intent toPay) {
        assertEquals(PayMoneyActivity.class.getName(), toPay.getComponent().getClassName());
        return (CreateOrderBean) toPay.getSerializableExtra("pay");
    }

    @Test
    public void buyOrderFromTheHomeTabIsPricedForThePurchaseRouteAndReachesPayment() {
        member();
        receiver();
        MainActivity main = open(MainActivity.class, null);
        // The home tab's views appear only after MainActivity has loaded, so the row is waited for
        // before it is searched.
        waitFor(() -> main.findViewById(R.id.bang_song_top_flex) != null, 10000);
        pickCategory(main, R.id.bang_song_top_flex, "饮品");
        type(main, R.id.home_bang_song_msg_et, "一杯奶茶");
        click(main.findViewById(R.id.home_bang_song_next_step_tv));

        // The buy screen is opened from the intent the next-step tap fired, so the category and
        // message checked below must have travelled in that intent.
        BangMaiGoodsMessageActivity buy = open(BangMaiGoodsMessageActivity.class, nextStarted(main));
        assertEquals("饮品", text(buy, R.id.bang_song_goods_message_select_type_tv));
        assertEquals("一杯奶茶", text(buy, R.id.bang_song_goods_message_et));
        // The receiver row fills once the saved address has loaded; until then it holds other
        // text.
        waitFor(() -> text(buy, R.id.bang_song_goods_message_shou_huo_people_tv).equals("李收件 13900000002"), 10000);
        // With a receiver but no purchase place yet, the screen offers the cannot-order bar.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_cannot_order_rv).getVisibility());

        // the purchase place: searched on the place screen, which checks its agent
        click(buy.findViewById(R.id.bang_song_goods_message_fa_huo_lv));
        // toForm and toSelect are kept because returnResult needs each child's intent to deliver
        // its result; results go back innermost first, select to form and then form to buy.
        Intent toForm = nextStarted(buy);
        GoodsAddressActivity form = open(GoodsAddressActivity.class, toForm);
        click(form.findViewById(R.id.goods_address_di_zhi_icon_rv));
        Intent toSelect = nextStarted(form);
        SelectAddressActivity select = open(SelectAddressActivity.class, toSelect);
        // Searching is done only after the select screen has settled on 杭州市 as its city.
        waitFor(() -> text(select, R.id.select_address_already_select_tv).equals("杭州市"), 10000);
        type(select, R.id.select_addres_input_details_address_et, "湖滨");
        ListView found = select.findViewById(R.id.search_details_address_lv);
        // The search for "湖滨" must give exactly one hit, which is the row clicked at position 0.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, 10000);
        shadowOf(found).performItemClick(0);
        returnResult(form, toSelect, select);
        click(form.findViewById(R.id.goods_address_save_use_rv));
        returnResult(buy, toForm, form);
        // The picked place appears on the buy screen by its name, 湖滨银泰in77.
        assertEquals("湖滨银泰in77", text(buy, R.id.bang_song_goods_message_fa_huo_address_tv));

        // ride route 湖滨银泰in77 -> 浙江大学玉泉校区, 4.2 km
        waitFor(() -> text(buy, R.id.bang_song_goods_message_bang_fei_yong_tv).equals(price(5, "0")), 10000);
        // Once the quote is shown, the can-order bar replaces the cannot-order one.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_can_order_rv).getVisibility());
        click(buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_rv));
        // Tapping the fee row must start payment directly; the bean's money is the same string the
        // screen showed.
        CreateOrderBean order = paidFor(nextStarted(buy));
        assertEquals(price(5, "0"), order.getMoney());
        GetOrderInfoResponse.DataBean info = serverOrder(order.getOrderid());
        // The server stores this order with ordertype 2, the category as goods type and the typed
        // message as remark.
        assertEquals(2, info.getOrderTypeInfo().getOrdertype());
        assertEquals("饮品", info.getOrderTypeInfo().getGoodsType());
        assertEquals("一杯奶茶", info.getRemark());
        assertEquals(1, server.orderStatus(Integer.parseInt(order.getOrderid())));
    }

    @Test
    public void errandOrderFromTheHomeTabIsPricedByItsCategoryAndReachesPayment() {
        member();
        receiver();
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.home_page_vp) != null, 10000);
        ((ViewPager) main.findViewById(R.id.home_page_vp)).setCurrentItem(2);
        // Page 2 of the home pager holds the 帮办 row, which exists only after the page switch.
        waitFor(() -> main.findViewById(R.id.bang_ban_top_flex) != null, 10000);
        pickCategory(main, R.id.bang_ban_top_flex, "排队");
        type(main, R.id.home_bang_ban_msg_et, "代排队挂号");
        click(main.findViewById(R.id.home_bang_ban_next_step_tv));

        BangBanGoodsMessageActivity errand = open(BangBanGoodsMessageActivity.class, nextStarted(main));
        assertEquals("排队", text(errand, R.id.bang_ban_goods_message_select_type_tv));
        assertEquals("代排队挂号", text(errand, R.id.bang_ban_goods_message_et));
        // The fee row becomes enabled only after the quote arrives, so its enabled state marks the
        // end of loading.
        waitFor(() -> errand.findViewById(R.id.bang_ban_goods_message_bang_fei_yong_rv).isEnabled(), 10000);
        assertEquals("李收件 13900000002", text(errand, R.id.bang_ban_goods_message_shou_huo_people_tv));
        // Expected fee is 15 plus nightFee() at one decimal, for example "¥ 15.0" with no night
        // fee or "¥ 17.0" with 2; setScale(1) without a rounding mode throws if nightFee has more
        // than one decimal place.
        String fee = "¥ " + new BigDecimal("15").add(nightFee()).setScale(1).toPlainString(); // the server's fee for 排队
        assertEquals(fee, text(errand, R.id.bang_ban_goods_message_bang_fei_yong_tv));

        click(errand.findViewById(R.id.bang_ban_goods_message_bang_fei_yong_rv));
        CreateOrderBean order = paidFor(nextStarted(errand));
        assertEquals(fee, order.getMoney());
        GetOrderInfoResponse.DataBean info = serverOrder(order.getOrderid());
        // Errand orders are stored with ordertype 3, unlike the buy order's 2.
        assertEquals(3, info.getOrderTypeInfo().getOrdertype());
        assertEquals("排队", info.getOrderTypeInfo().getGoodsType());
        assertEquals("代排队挂号", info.getRemark());
    }

    @Test
    public void ordersWithoutAnAddressOrAMessageAreRefused() {
        member();
        // Both intents carry an empty message; each is opened twice, before and after a receiver
        // is saved.
        Intent toBuy = new Intent(App.getInstance(), BangMaiGoodsMessageActivity.class).putExtra("goods_message", "").putExtra("type", "随便买");
        Intent toErrand = new Intent(App.getInstance(), BangBanGoodsMessageActivity.class).putExtra("goods_message", "").putExtra("type", "万能代");

        // no address: the order bar is not offered
        BangMaiGoodsMessageActivity buy = open(BangMaiGoodsMessageActivity.class, toBuy);
        BangBanGoodsMessageActivity errand = open(BangBanGoodsMessageActivity.class, toErrand);
        // Gives both screens time to finish loading before their state is checked.
        settle(500);
        click(buy.findViewById(R.id.bang_song_goods_message_qi_shi_tv)); // 就近 needs only the receiver
        // Without a receiver, even the 就近 choice leaves the buy screen showing the cannot-order
        // bar with 请完善购买信息.
        assertEquals(View.VISIBLE, buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_cannot_order_rv).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_can_order_rv).getVisibility());
        assertTrue(withText(buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_cannot_order_rv), "请完善购买信息") != null);
        // The errand screen asks for a service address and keeps its fee row disabled.
        assertEquals("请先填写服务地址", text(errand, R.id.bang_ban_goods_message_di_zhi_tv));
        assertFalse(errand.findViewById(R.id.bang_ban_goods_message_bang_fei_yong_rv).isEnabled());

        // an address but no message: priced, and the order is refused on the tap
        receiver();
        // A fresh buy screen from the same intent now picks up the receiver saved just before.
        BangMaiGoodsMessageActivity buy2 = open(BangMaiGoodsMessageActivity.class, toBuy);
        waitFor(() -> text(buy2, R.id.bang_song_goods_message_shou_huo_people_tv).equals("李收件 13900000002"), 10000);
        click(buy2.findViewById(R.id.bang_song_goods_message_qi_shi_tv));
        waitFor(() -> text(buy2, R.id.bang_song_goods_message_bang_fei_yong_tv).equals(price(3, "0")), 10000); // 就近: 3 km
        click(buy2.findViewById(R.id.bang_song_goods_message_bang_fei_yong_rv));
        // With an address but an empty message, the tap is answered only by this toast.
        assertEquals("请填写购买信息", toast());
        BangBanGoodsMessageActivity errand2 = open(BangBanGoodsMessageActivity.class, toErrand);
        // The errand screen is also quoted and enabled, yet its tap gives the same toast.
        waitFor(() -> errand2.findViewById(R.id.bang_ban_goods_message_bang_fei_yong_rv).isEnabled(), 10000);
        click(errand2.findViewById(R.id.bang_ban_goods_message_bang_fei_yong_rv));
        assertEquals("请填写购买信息", toast());
        // After a short settle, neither screen has started an activity, so the toasts were the
        // whole outcome.
        settle(300);
        assertNull(shadowOf(buy2).getNextStartedActivity());
        assertNull(shadowOf(errand2).getNextStartedActivity());
    }

    /** Picks the receiver in the address form, then opens the common-address popup just to look. */
    static void pickThenBrowse(Activity screen, int rowId, String flag, String sid, int commonId, int peopleId) {
        // Waits for the default receiver first, so the change to 王常用 below can be seen.
        waitFor(() -> text(screen, peopleId).equals("李收件 13900000002"), 10000);
        click(screen.findViewById(rowId));
        // The address picker's result is handed in directly: the flag names which row it answers,
        // the address extra holds the id saveAddress gave.
        shadowOf(screen).receiveResult(nextStarted(screen), Activity.RESULT_OK, new Intent().putExtra("flag", flag).putExtra("address", sid));
        waitFor(() -> text(screen, peopleId).equals("王常用 13900000003"), 10000);
        click(screen.findViewById(commonId));
        // The common-address popup is found by its title text in order_message_tv.
        ListView rows = popup(R.id.order_message_tv, "常用地址").findViewById(R.id.home_chang_you_di_zhi_lv);
        waitFor(() -> rows.getAdapter().getCount() == 5, 10000); // home, company and shop slots and the two addresses
        // The receiver is checked after the popup has settled, so any change the popup's loading
        // makes would show.
        settle(500);
        assertEquals("王常用 13900000003", text(screen, peopleId));
    }

    @Test
    public void browsingTheCommonAddressesKeepsTheReceiverPickedInTheForm() {
        member();
        App.getInstance().saveFaAddressId(receiver()); // the last order's receiver: the screens' default
        // wang is the second saved address, the one the address form is made to return.
        String wang = saveAddress("王常用", "13900000003", "东坡路7号", "湖滨银泰in77", "120.1662", "30.258", "330102", "湖滨街道");
        // The same check runs on the buy screen and then the errand screen, each with its own row
        // ids and result flag.
        pickThenBrowse(open(BangMaiGoodsMessageActivity.class, new Intent(App.getInstance(), BangMaiGoodsMessageActivity.class)
                        .putExtra("goods_message", "一杯奶茶").putExtra("type", "饮品")), R.id.bang_song_goods_message_shou_huo_lv, "bang_mai_shou", wang,
                R.id.bang_song_goods_message_shou_huo_chang_yong_tv, R.id.bang_song_goods_message_shou_huo_people_tv);
        pickThenBrowse(open(BangBanGoodsMessageActivity.class, new Intent(App.getInstance(), BangBanGoodsMessageActivity.class)
                        .putExtra("goods_message", "代排队挂号").putExtra("type", "排队")), R.id.bang_ban_goods_message_shou_huo_lv, "bang_ban_shou", wang,
                R.id.bang_ban_goods_message_shou_huo_chang_yong_tv, R.id.bang_ban_goods_message_shou_huo_people_tv);
    }

    @Test
    public void aReceiverWithoutAnAgentGetsNoOrderOrFeeDetailsOfTheEarlierQuote() {
        member();
        // 赵南京's Nanjing address is saved but not picked yet.
        String nanjing = saveAddress("赵南京", "13900000004", "中山路1号", "新街口", "118.784", "32.043", "320102", "新街口街道");
        // The receiver id is passed as the bang_mai_shou extra, so the screen starts with 李收件 and
        // can quote 就近 at once.
        BangMaiGoodsMessageActivity buy = open(BangMaiGoodsMessageActivity.class, new Intent(App.getInstance(), BangMaiGoodsMessageActivity.class)
                .putExtra("goods_message", "一杯奶茶").putExtra("type", "饮品").putExtra("bang_mai_shou", receiver()));
        waitFor(() -> text(buy, R.id.bang_song_goods_message_shou_huo_people_tv).equals("李收件 13900000002"), 10000);
        click(buy.findViewById(R.id.bang_song_goods_message_qi_shi_tv));
        waitFor(() -> text(buy, R.id.bang_song_goods_message_bang_fei_yong_tv).equals(price(3, "0")), 10000);

        click(buy.findViewById(R.id.bang_song_goods_message_shou_huo_lv));
        // Picking the Nanjing receiver leads to a toast that no agent covers the address.
        shadowOf(buy).receiveResult(nextStarted(buy), Activity.RESULT_OK, new Intent().putExtra("flag", "bang_mai_shou").putExtra("address", nanjing));
        waitFor(() -> toast().equals("该发货地址没有代理商请重新填写地址"), 10000);
        type(buy, R.id.bang_song_goods_message_et, "两杯奶茶"); // offers the order bar again
        // The tap on the fee row is refused with no activity started, although the row stays
        // enabled.
        click(buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_rv));
        settle(500);
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertTrue(buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_rv).isEnabled());
        // The fee details popup for the earlier quote must not open: either no popup exists or the
        // latest one is not showing.
        click(buy.findViewById(R.id.bang_song_goods_message_bang_fei_yong_lv));
        PopupWindow fees = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(fees == null || !fees.isShowing());
    }

    @Test
    public void aCategoryTappedInTheCancelledPickerIsNotQuoted() {
        member();
        receiver();
        BangBanGoodsMessageActivity errand = open(BangBanGoodsMessageActivity.class, new Intent(App.getInstance(), BangBanGoodsMessageActivity.class)
                .putExtra("goods_message", "帮忙取文件").putExtra("type", "万能代"));
        // Expected fee is 10 plus nightFee() at one decimal, as for 排队 but from 10.
        String fee = "¥ " + new BigDecimal("10").add(nightFee()).setScale(1).toPlainString(); // the server's fee for 万能代
        waitFor(() -> text(errand, R.id.bang_ban_goods_message_bang_fei_yong_tv).equals(fee), 10000);
        click(errand.findViewById(R.id.bang_ban_goods_message_select_type_lv));
        // The category picker is a popup found by its title 请选择帮买信息.
        View picker = popup(R.id.order_message_tv, "请选择帮买信息");
        // 排队 is tapped and the picker is then cancelled, which must leave the category unchanged.
        click(withText(picker.findViewById(R.id.order_message_type_fl), "排队"));
        click(picker.findViewById(R.id.order_message_cancle_iv));

        click(errand.findViewById(R.id.bang_ban_goods_message_bang_yu_yue_lv)); // the prepay dialog's confirm requotes
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bang_song_goods_message_yu_gou_dialog_confirm_tv));
        // Waits for the requote the prepay confirm starts, then checks that it used 万能代 and its
        // fee rather than 排队.
        waitFor(() -> errand.findViewById(R.id.bang_ban_goods_message_bang_fei_yong_rv).isEnabled(), 10000);
        assertEquals("万能代", text(errand, R.id.bang_ban_goods_message_select_type_tv));
        assertEquals(fee, text(errand, R.id.bang_ban_goods_message_bang_fei_yong_tv));
    }
}
