/*
 * Robolectric tests drive the send-order flow through the app's real screens against the `server`
 * inherited from AppTestBase. Each test signs up a fresh member and opens screens through `start`
 * or `open`, which record their controllers in `OPENED`. A test moves between screens by taking
 * the intent an activity started and handing a finished child's result back to the parent that
 * started it. The static helpers read views, toasts and popup contents, and `waitFor` conditions
 * give network replies and looper posts time to arrive. `price` and `nightFee` rebuild the fee the
 * server should quote, so the assertions hold at any hour.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.address.SelectAddressActivity;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.order.JiJiaRuleActivity;
import com.evdavik.caocaoclient.activity.order.OrderBeiZhuActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderYouHuiQuanActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.CityListAdapter;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.bean.StartAddressBean;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.GetOrderInfoResponse;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the 帮送 order. Addresses from the device position, a POI search, pasted text and the
 * saved ones; the goods screen's agent, route and price; coupon, remark, creating the order and
 * the payment screen; the home tab's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderTest extends AppTestBase {

    /** The screens a test opened, closed after it. */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Runs after every test so no screen, receiver or position setting from one test reaches the
     * next.
     */
    @After
    public void closeScreens() {
        closeAll();
    }

    /** Closes the screens a test opened (their receivers, clients and subscriptions) and the position setting. */
    static void closeAll() {
        // Walks the list backwards, newest first, so a child screen is destroyed before the parent
        // that started it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                // A screen the test already finished or destroyed can throw on these lifecycle
                // calls; the catch lets the loop go on to the remaining controllers.
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        // `OPENED` is static and shared by every test in the class, so it must be emptied here or
        // the next test would try to close these controllers again.
        OPENED.clear();
        // Some tests move the device position through these two properties; clearing them lets the
        // next test start from the default position.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** A new logged-in member. */
    static int member() {
        // Each call uses a new phone number, so every test gets a member with no saved addresses,
        // orders or coupons of its own.
        return signUp(newPhone());
    }

    /** Saves an address of the logged-in member (label 0) as the address screen does; returns its sid. */
    static String saveAddress(String name, String mobile, String addr, String aoi, String lon, String lat, String district, String township) {
        App app = App.getInstance();
        // Goes straight to the API wrapper with the app's current token and member id, so the
        // member must be logged in first. `await` blocks for the reply, and `getData()` is the new
        // address's sid.
        return await(app.rsApiWrapper.addAddress(app.getAccessToken(), app.getMemberId(), "0", name, mobile, "0", addr, aoi, "",
                lon, lat, district, township)).getData();
    }

    /**
     * Reads an address back from the server by sid, so assertions check what was stored rather
     * than what a screen shows.
     */
    static GetAddressResponse.DataBean serverAddress(String sid) {
        return await(App.getInstance().rsApiWrapper.getAddress(App.getInstance().getAccessToken(), sid)).getData();
    }

    /**
     * Fetches the stored order for the logged-in member, which lets tests compare the remark and
     * the pay amount with what the screens displayed.
     */
    static GetOrderInfoResponse.DataBean serverOrder(String id) {
        App app = App.getInstance();
        return await(app.rsApiWrapper.getOrderInfo(app.getAccessToken(), app.getMemberId(), id)).getData();
    }

    /**
     * `setup()` takes the activity through create, start and resume. Recording the controller here
     * is what lets `closeAll` tear it down after the test.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /**
     * Use this when the test never needs the controller to pause or resume the screen itself.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    /** The text of a view of the screen, "" while the view is not there yet (a tab not laid out). */
    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Throws a ClassCastException if the id belongs to a view that is not an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The latest toast's text; utilcode's ToastUtils shows it in a view of its own. */
    static String toast() {
        // A toast from that utility carries its text in a custom view, so `android.R.id.message`
        // is looked up there first.
        Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest.getView() != null) {
            TextView message = latest.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        // `String.valueOf` turns a missing toast into the text "null" instead of throwing, so a
        // `waitFor` comparison just keeps failing until the expected toast appears.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        // `contentEquals` compares the characters of any CharSequence, so a styled or spanned
        // label still matches a plain String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first in child order, so when several views show the same text the first
        // one met in that walk is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity starts another one and returns that intent. */
    static Intent nextStarted(Activity a) {
        // A one-slot array carries the result out of the lambda, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // `getNextStartedActivity` removes the intent it returns from the shadow's queue, so
        // successive calls yield successive started screens.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Waits until the child finishes and hands its result to the parent that started it. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        // The child sets its result before finishing, so its finishing flag is the signal that the
        // result is ready to forward.
        waitFor(child::isFinishing, 10000);
        // `receiveResult` delivers `onActivityResult` to the parent with the code and intent the
        // child left, which stands in for the system returning to the parent.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The content of the showing popup window once its title view reads the title. */
    static View popup(int titleId, String title) {
        // Returns only once the popup actually showing carries the expected title, so a popup that
        // was dismissed earlier or has a different title is never returned.
        View[] content = new View[1];
        waitFor(() -> {
            // The latest popup is read from the application's shadow, so popups from any screen
            // count, not only one activity's.
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = w == null || !w.isShowing() ? null : w.getContentView();
            return content[0] != null && title.contentEquals(((TextView) content[0].findViewById(titleId)).getText());
        }, 10000);
        return content[0];
    }

    /** The server's night surcharge (22:00 to 6:00), which the server adds by its clock. */
    static BigDecimal nightFee() {
        // Reads the local clock of the test machine; the expected fee is right only if the
        // server's clock gives the same hour.
        int hour = LocalTime.now().getHour();
        // Worked example: at 23:00 the hour is 23, which is at least 22, giving 3 yuan; at 05:00
        // the hour 5 is below 6, giving 3; at 06:00 neither holds, giving zero.
        return hour >= 22 || hour < 6 ? new BigDecimal("3") : BigDecimal.ZERO;
    }

    /** The server's tariff for a send or buy order of the default goods: 8 yuan up to 3 km, 2 yuan each further km. */
    static String price(int km, String off) {
        // Worked example: for 5 km the fee is 8 + 2 × (5 − 3) = 12, plus the night fee, minus the
        // discount `off`. By day with `off` of "5" this gives 7.
        BigDecimal p = new BigDecimal(8 + 2 * Math.max(0, km - 3)).add(nightFee()).subtract(new BigDecimal(off));
        // `setScale(1)` writes one decimal, so 12 becomes "¥ 12.0" and 7 becomes "¥ 7.0", the
        // format the goods screen shows.
        return "¥ " + p.setScale(1).toPlainString();
    }

    /**
     * Opens the goods screen as the home tab does (sender and receiver sids), confirms the goods popup it
     * shows first, and waits for the price.
     */
    BangSongGoodsMessageActivity openGoods(Intent intent) {
        // The intent carries the sender and receiver sids under the keys "fa" and "shou".
        BangSongGoodsMessageActivity goods = open(BangSongGoodsMessageActivity.class, intent);
        // Advancing the main looper's clock by 500 ms runs the posts the screen delays at start,
        // among them the goods popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the screen's delayed start
        // Waits for the popup titled "请选择物品信息" and clicks its confirm view to accept the default
        // goods.
        popup(R.id.order_message_tv, "请选择物品信息").findViewById(R.id.order_details_dialog_item_time_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the popup's fade back, whose end reloads the addresses
        // The order button turns enabled once the server's quote has been applied, so its state
        // serves as the sign that the price is shown.
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        return goods;
    }

    /**
     * An empty sid for either address is also accepted, which the fee-details test uses to open a
     * screen that has no quote.
     */
    Intent goodsIntent(String fa, String shou) {
        return new Intent(App.getInstance(), BangSongGoodsMessageActivity.class).putExtra("fa", fa).putExtra("shou", shou);
    }

    /**
     * Saves a sender and a receiver whose coordinates give the route the price assertions rely on:
     * 4.2 km, charged as 5 km.
     */
    String[] twoAddresses() {
        String fa = saveAddress("张发件", "13900000001", "中山北路552号", "西湖文化广场", "120.1641", "30.27709", "330105", "武林街道");
        String shou = saveAddress("李收件", "13900000002", "浙大路38号", "浙江大学玉泉校区", "120.123", "30.2643", "330106", "西湖街道");
        return new String[]{fa, shou};
    }

    /**
     * Walks the whole home-tab flow: the sender form filled from the device position, the receiver
     * placed by a search, then the goods screen's route, price, fee list and rule link.
     */
    @Test
    public void bothAddressesChosenShowTheServersPriceForTheRoute() {
        member();
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MainActivity main = controller.get();
        // The sender row shows the default device position's place once the home tab has located
        // itself.
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_address_tv).equals("西湖文化广场"), 10000);

        // sender: the device position fills the form of a member without saved addresses
        click(main.findViewById(R.id.home_bang_mai_fa_jian_lv));
        Intent toFa = nextStarted(main);
        // Pausing the home screen mirrors the system sending it to the background while the
        // address form is in front; the resume below brings it back.
        controller.pause();
        GoodsAddressActivity fa = open(GoodsAddressActivity.class, toFa);
        waitFor(() -> text(fa, R.id.goods_address_sou_suo_di_zhi_tv).equals("西湖文化广场"), 10000);
        type(fa, R.id.goods_address_xing_ming_et, "张发件");
        click(fa.findViewById(R.id.goods_address_save_use_rv));
        returnResult(main, toFa, fa);
        controller.resume();
        // The sender row shows the typed name and the member's own mobile, so the form used the
        // account's number as the contact.
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_people_tv).equals("张发件 " + App.getInstance().getMobile()), 10000);

        // receiver: typed, and its place chosen by a POI search
        // the row asks for the sender ("请完善发件信息") until the refreshed address list has come back
        Intent[] started = new Intent[1];
        // The click is repeated inside the condition, because clicks made before the address list
        // is refreshed only show a prompt and start nothing.
        waitFor(() -> {
            click(main.findViewById(R.id.home_bang_mai_shou_jian_lv));
            return (started[0] = shadowOf(main).getNextStartedActivity()) != null;
        }, 10000);
        Intent toShou = started[0];
        controller.pause();
        GoodsAddressActivity shou = open(GoodsAddressActivity.class, toShou);
        type(shou, R.id.goods_address_xing_ming_et, "李收件");
        type(shou, R.id.goods_address_lian_xi_et, "13900000002");
        click(shou.findViewById(R.id.goods_address_di_zhi_icon_rv));
        Intent toSelect = nextStarted(shou);
        SelectAddressActivity select = open(SelectAddressActivity.class, toSelect);
        // The place search is scoped to the city derived from the device position.
        waitFor(() -> text(select, R.id.select_address_already_select_tv).equals("杭州市"), 10000);
        type(select, R.id.select_addres_input_details_address_et, "浙江大学");
        ListView found = select.findViewById(R.id.search_details_address_lv);
        // Exactly one search result must come back before the click, so item 0 is the expected
        // campus.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, 10000);
        shadowOf(found).performItemClick(0);
        // The selected place comes back to the form through the forwarded result, so the form's
        // place text can be asserted right after.
        returnResult(shou, toSelect, select);
        assertEquals("浙江大学玉泉校区", text(shou, R.id.goods_address_sou_suo_di_zhi_tv));
        click(shou.findViewById(R.id.goods_address_save_use_rv));
        returnResult(main, toShou, shou);
        controller.resume();

        // both rows filled: the goods screen opens with their sids
        Intent toGoods = nextStarted(main);
        // With both rows filled, the home tab opens the goods screen by itself, with no further
        // click.
        assertEquals(BangSongGoodsMessageActivity.class.getName(), toGoods.getComponent().getClassName());
        GetAddressResponse.DataBean receiver = serverAddress(toGoods.getStringExtra("shou"));
        assertEquals("李收件", receiver.getName());
        assertEquals("30.2643", receiver.getLat());
        // After handing both sids to the goods screen, the receiver row is back to its prompt.
        assertEquals("点击填写收件信息", text(main, R.id.home_bang_mai_shou_jian_address_tv));

        BangSongGoodsMessageActivity goods = openGoods(toGoods);
        assertEquals("西湖文化广场", text(goods, R.id.order_details_fa_jian_address_tv));
        assertEquals("李收件 13900000002", text(goods, R.id.order_details_shou_jian_people_tv));
        // The ride route of 4195 m is shown rounded to one decimal as 4.2KM, yet it is charged as
        // 5 km.
        assertEquals("4.2KM", text(goods, R.id.order_details_pei_song_distance_tv)); // ride route of 4195 m
        // By day this is 8 + 2 × 2 = 12, shown as "¥ 12.0".
        assertEquals(price(5, "0"), text(goods, R.id.order_details_fei_yong_tv));

        // the fee list is the server's quote; its rule link opens the agent's price rules
        click(goods.findViewById(R.id.order_details_fei_yong_lv));
        ListView fees = popup(R.id.order_message_tv, "费用明细").findViewById(R.id.order_details_dialog_item_fee_list_view);
        // Row 1 of the fee list is the mileage: 2 yuan for each of the 2 km past the first 3,
        // giving "4.00元".
        View mileage = fees.getAdapter().getView(1, null, fees);
        assertEquals("里程费(5公里)", ((TextView) mileage.findViewById(R.id.show_ge_xiang_fee_adapter_name_tv)).getText().toString());
        assertEquals("4.00元", ((TextView) mileage.findViewById(R.id.show_ge_xiang_fee_adapter_fee_tv)).getText().toString());
        View last = fees.getAdapter().getView(fees.getAdapter().getCount() - 1, null, fees);
        // `substring(2)` drops the "¥ " prefix, and `setScale(2)` turns 12.0 into 12.00, so the
        // list's total row must read "12.00元" by day.
        assertEquals(new BigDecimal(price(5, "0").substring(2)).setScale(2) + "元", ((TextView) last.findViewById(R.id.order_details_dialog_item_you_hui_quan_fee_number_tv)).getText().toString());
        last.findViewById(R.id.order_details_dialog_item_ji_jia_gui_ze_lv).performClick();
        Intent toRules = nextStarted(goods);
        assertEquals(JiJiaRuleActivity.class.getName(), toRules.getComponent().getClassName());
        // The rule screen is opened for agent "1", the agent the test server assigns to these
        // addresses.
        assertEquals("1", toRules.getStringExtra("agentId"));
    }

    /**
     * Covers the order's extras and the step from the goods screen to the payment screen.
     */
    @Test
    public void createdOrderWithAPickUpTimeAndARemarkOpensThePaymentScreenWithItsAmount() {
        member();
        String[] sids = twoAddresses();
        BangSongGoodsMessageActivity goods = openGoods(goodsIntent(sids[0], sids[1]));

        // pick-up tomorrow 14:30 on the date wheel: quoted without the night surcharge
        click(goods.findViewById(R.id.order_detail_fa_dan_time_lv));
        // The three wheels choose day, hour and minute; items 1, 14 and 3 give the "明天:14:30" read
        // back below.
        View wheels = popup(R.id.order_message_tv, "选择发件时间");
        ((WheelView) wheels.findViewById(R.id.wheelview)).scrollToItem(1);
        ((WheelView) wheels.findViewById(R.id.wheelview2)).scrollToItem(14);
        ((WheelView) wheels.findViewById(R.id.wheelview3)).scrollToItem(3);
        wheels.findViewById(R.id.order_details_dialog_item_time_tv).performClick();
        assertEquals("明天:14:30", text(goods, R.id.order_detail_fa_dan_time_tv));
        // A pick-up at 14:30 lies outside the night hours, so the quote is the plain 12 yuan even
        // when the test runs at night.
        waitFor(() -> text(goods, R.id.order_details_fei_yong_tv).equals("¥ 12.0") && goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);

        click(goods.findViewById(R.id.order_details_bei_zhu_rv));
        Intent toRemark = nextStarted(goods);
        OrderBeiZhuActivity remark = open(OrderBeiZhuActivity.class, toRemark);
        ViewGroup chips = remark.findViewById(R.id.order_bei_zhu_fl);
        // The remark chips come from the server, so the test waits for the chip to appear before
        // clicking it.
        waitFor(() -> withText(chips, "到了请打电话") != null, 10000);
        withText(chips, "到了请打电话").performClick();
        click(remark.findViewById(R.id.order_bei_zhu_confirm_tv));
        returnResult(goods, toRemark, remark);
        assertEquals("到了请打电话", text(goods, R.id.order_details_bei_zhu_tv));
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        // Adding a remark must leave the quoted price unchanged.
        assertEquals("¥ 12.0", text(goods, R.id.order_details_fei_yong_tv));

        click(goods.findViewById(R.id.order_details_xia_dan_rv));
        Intent toPay = nextStarted(goods);
        assertEquals(PayMoneyActivity.class.getName(), toPay.getComponent().getClassName());
        // Creating the order finishes the goods screen, so the back button from payment does not
        // return to it.
        assertTrue(goods.isFinishing());
        CreateOrderBean order = (CreateOrderBean) toPay.getSerializableExtra("pay");
        assertEquals("¥ 12.0", order.getMoney());
        // The test server must hold the new order with status 1.
        assertEquals(1, server.orderStatus(Integer.parseInt(order.getOrderid())));
        GetOrderInfoResponse.DataBean info = serverOrder(order.getOrderid());
        assertEquals("到了请打电话", info.getRemark());
        assertEquals(12.0, info.getPayAmount(), 0.001);
        // The goods screen stores the order's sender so the home tab can offer it next time.
        assertEquals(sids[0], App.getInstance().getFaAddressId()); // the home tab's next sender

        PayMoneyActivity pay = open(PayMoneyActivity.class, toPay);
        // The balance line is filled by a server call, so its label marks the screen as loaded
        // before the amount is compared.
        waitFor(() -> text(pay, R.id.pay_money_extra_tv).startsWith("当前余额："), 10000);
        assertEquals("¥ 12.0", text(pay, R.id.pay_money_number_tv));
    }

    /**
     * Applies one coupon worth 5 yuan and checks the discounted amount on the screen, in the order
     * and on the server.
     */
    @Test
    public void chosenCouponLowersTheAmount() {
        int member = member();
        // The "¥5.0" asserted on the coupon row below is the value of this coupon; the other
        // arguments are the server's own coupon settings.
        server.addCoupon(member, new BigDecimal("5"), new BigDecimal("10"), 7, 0);
        String[] sids = twoAddresses();
        BangSongGoodsMessageActivity goods = openGoods(goodsIntent(sids[0], sids[1]));
        waitFor(() -> text(goods, R.id.order_details_you_hui_quan_tv).equals("有1张可用优惠券"), 10000);

        click(goods.findViewById(R.id.order_details_you_hui_quan_rv));
        Intent toCoupons = nextStarted(goods);
        PlaceOrderYouHuiQuanActivity coupons = open(PlaceOrderYouHuiQuanActivity.class, toCoupons);
        RecyclerView list = coupons.findViewById(R.id.order_can_use_you_hui_quan_rec);
        waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        // Builds and binds the holder for row 0 directly, so the row's views can be read and
        // clicked without waiting for the list to lay out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("¥5.0", ((TextView) row.itemView.findViewById(R.id.order_you_hui_quan_number_tv)).getText().toString());
        row.itemView.findViewById(R.id.order_you_hui_quan_lv).performClick();
        returnResult(goods, toCoupons, coupons);

        assertEquals("优惠5.0元", text(goods, R.id.order_details_you_hui_quan_tv));
        // By day the quote drops from 12 to 12 − 5 = 7, shown as "¥ 7.0".
        waitFor(() -> text(goods, R.id.order_details_fei_yong_tv).equals(price(5, "5")), 10000);
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        click(goods.findViewById(R.id.order_details_xia_dan_rv));
        CreateOrderBean order = (CreateOrderBean) nextStarted(goods).getSerializableExtra("pay");
        assertEquals(price(5, "5"), order.getMoney());
        // `compareTo` rather than `equals`, so "7.0" and the server's double of 7 match regardless
        // of decimal scale.
        assertEquals(0, new BigDecimal(price(5, "5").substring(2)).compareTo(new BigDecimal(String.valueOf(serverOrder(order.getOrderid()).getPayAmount()))));
        // the coupon is spent
        assertEquals(0, await(App.getInstance().rsApiWrapper.getOrderCouponList(App.getInstance().getAccessToken(),
                App.getInstance().getMemberId(), "1", "100")).getData().size());
    }

    /**
     * Checks the nearby-rider count around a position set through the properties, and the tiles
     * that need a messaging app the test device lacks.
     */
    @Test
    public void homeTabShowsTheRidersNearbyAndMiniProgramsAskForWeChat() {
        System.setProperty("amap.latitude", "31.1947"); // 上海虹桥站
        System.setProperty("amap.longitude", "121.3208");
        // The first two riders are within a few kilometres of the position; the third is 11 km
        // away and must not be counted.
        server.addRider("骑手甲", "13700000001", 31.1960, 121.3250);
        server.addRider("骑手乙", "13700000002", 31.2100, 121.3400);
        server.addRider("骑手丙", "13700000003", 31.1950, 121.4370); // 徐家汇, 11 km away
        member();
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> text(main, R.id.home_bang_song_near_by_staff_tv).equals("当前附近骑手2人"), 10000);

        click(main.findViewById(R.id.home_bang_huo_tian_qi_lv));
        waitFor(() -> toast().equals("请先安装微信"), 10000);
        // Clearing the toasts makes the next wait see a toast raised by the second tile rather
        // than the one left from the first.
        ShadowToast.reset();
        // the 信选 tile opens the mini program the server links to the device's district
        click(main.findViewById(R.id.home_bang_mai_xin_xuan_iv));
        waitFor(() -> toast().equals("请先安装微信"), 10000);
    }

    @Test
    public void savedAddressesFillBothRowsAndOpenTheGoodsScreen() {
        // Checks that the last order's sender takes precedence over the newest saved address, and
        // that picking a saved receiver opens the goods screen.
        member();
        String[] sids = twoAddresses();
        saveAddress("王常用", "13900000003", "东坡路7号", "湖滨银泰in77", "120.1662", "30.258", "330102", "湖滨街道");
        // Stands in for the goods screen having stored the last order's sender.
        App.getInstance().saveFaAddressId(sids[0]); // the sender of the last order, as the goods screen stores it
        MainActivity main = open(MainActivity.class, null);
        // the last order's sender fills the sender row, not the latest saved address
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_people_tv).equals("张发件 13900000001"), 10000);
        assertEquals("西湖文化广场", text(main, R.id.home_bang_mai_fa_jian_address_tv));

        click(main.findViewById(R.id.home_bang_mai_shou_jian_chang_tv));
        ListView rows = popup(R.id.order_message_title_tv, "常用地址").findViewById(R.id.home_chang_you_di_zhi_lv);
        // Three fixed slots come first, so the saved addresses occupy rows 3 to 5.
        waitFor(() -> rows.getAdapter().getCount() == 6, 10000); // home, company and shop slots (empty) and three addresses
        int receiver = -1;
        for (int i = 0; i < 6; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (withText(row, "浙江大学玉泉校区") != null) {
                receiver = i;
                assertTrue(row.findViewById(R.id.home_chang_yong_di_zhi_item_rv).getVisibility() == View.VISIBLE);
                assertEquals("李收件 13900000002", ((TextView) row.findViewById(R.id.home_chang_yong_di_zhi_item_people_tv)).getText().toString());
            }
        }
        // The receiver must sit among the saved addresses, after the three fixed slots.
        assertTrue(receiver >= 3);
        shadowOf(rows).performItemClick(receiver);

        Intent toGoods = nextStarted(main);
        assertEquals(BangSongGoodsMessageActivity.class.getName(), toGoods.getComponent().getClassName());
        assertEquals(sids[0], toGoods.getStringExtra("fa"));
        assertEquals(sids[1], toGoods.getStringExtra("shou"));
    }

    /**
     * Checks that a place with no serving agent is refused, then uses the city list and a search
     * in another city.
     */
    @Test
    public void placeScreenChecksTheAgentAndSearchesTheChosenCity() {
        // A position that no agent on the test server covers.
        System.setProperty("amap.latitude", "32.043"); // 南京新街口: no agent serves it
        System.setProperty("amap.longitude", "118.784");
        member();
        SelectAddressActivity select = open(SelectAddressActivity.class,
                new Intent(App.getInstance(), SelectAddressActivity.class).putExtra("source", "fa").putExtra("type", ""));
        waitFor(() -> text(select, R.id.select_address_already_select_tv).equals("南京市"), 10000);
        ListView places = select.findViewById(R.id.search_details_address_lv);
        waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0, 10000);
        assertTrue(withText(places.getAdapter().getView(0, null, places), "新街口") != null);
        shadowOf(places).performItemClick(0);
        // Without an agent the choice is refused with a toast, and the screen stays open for
        // another pick.
        waitFor(() -> toast().equals("代理商信息为空"), 10000);
        assertFalse(select.isFinishing());

        // the city list offers the agents' cities in pinyin order
        click(select.findViewById(R.id.select_address_city_lv));
        ListView cityList = select.findViewById(R.id.listview_all_city);
        waitFor(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() == 2, 10000);
        CityListAdapter cities = (CityListAdapter) cityList.getAdapter();
        assertEquals("杭州市", cities.getItem(0).getName());
        assertEquals("上海市", cities.getItem(1).getName());
        // In pinyin, 杭州 begins with H and 上海 with S, so the S section starts at position 1.
        assertEquals(1, cities.getLetterPosition("S"));
        cities.getView(1, null, cityList).findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals("上海市", text(select, R.id.select_address_already_select_tv));

        type(select, R.id.select_addres_input_details_address_et, "广场");
        waitFor(() -> places.getAdapter().getCount() == 1 && withText(places.getAdapter().getView(0, null, places), "人民广场") != null, 10000);
        shadowOf(places).performItemClick(0);
        waitFor(select::isFinishing, 10000);
        // The chosen place goes back to the caller as a serialized StartAddressBean under
        // "address".
        StartAddressBean chosen = (StartAddressBean) shadowOf(select).getResultIntent().getSerializableExtra("address");
        assertEquals("人民广场", chosen.getName());
        assertEquals("人民大道200号", chosen.getDistrict());
        assertEquals("31.2304", chosen.getLatitude());
    }

    /**
     * Checks that text pasted in as one line is split into name, phone, district and street, then
     * geocoded and saved.
     */
    @Test
    public void pastedTextIsRecognisedIntoASavedAddress() {
        member();
        GoodsAddressActivity form = open(GoodsAddressActivity.class,
                new Intent(App.getInstance(), GoodsAddressActivity.class).putExtra("flag", "shou").putExtra("sid", ""));
        // The name, mobile and address are separated by full-width commas.
        type(form, R.id.goods_address_msg_et, "王小明，13912345678，浙江省杭州市西湖区浙大路38号");
        click(form.findViewById(R.id.goods_address_msg_shi_bie_tv));
        waitFor(() -> text(form, R.id.goods_address_xing_ming_et).equals("王小明"), 10000);
        assertEquals("13912345678", text(form, R.id.goods_address_lian_xi_et));
        assertEquals("西湖区", text(form, R.id.goods_address_sou_suo_di_zhi_location_tv));
        assertEquals("浙大路38号", text(form, R.id.goods_address_sou_suo_di_zhi_tv));
        // Runs the pending geocoding so the saved address gets its coordinates.
        shadowOf(Looper.getMainLooper()).idle(); // the geocoding of the recognised text

        click(form.findViewById(R.id.goods_address_save_use_rv));
        waitFor(form::isFinishing, 10000);
        GetAddressResponse.DataBean saved = serverAddress(shadowOf(form).getResultIntent().getStringExtra("address"));
        assertEquals("王小明", saved.getName());
        assertEquals("13912345678", saved.getMobile());
        // The coordinates come from the test server's place table entry for 浙大路38号, the same as
        // the receiver in `twoAddresses`.
        assertEquals("30.2643", saved.getLat()); // 浙大路38号 of the place table
        assertEquals("330106", saved.getDistrictCode());
    }

    /**
     * Checks the form's refusals in order: a missing phone, then invalid numbers, then a missing
     * place.
     */
    @Test
    public void addressFormRefusesAMissingOrWrongPhoneAndAMissingPlace() {
        member();
        GoodsAddressActivity form = open(GoodsAddressActivity.class,
                new Intent(App.getInstance(), GoodsAddressActivity.class).putExtra("flag", "shou").putExtra("sid", ""));
        View save = form.findViewById(R.id.goods_address_save_use_rv);
        click(save);
        assertEquals("请输入联系方式", toast());
        // Ten digits, one short of a mobile number, so it is refused.
        type(form, R.id.goods_address_lian_xi_et, "1390000000");
        click(save);
        assertEquals("请输入正确手机号", toast());
        // Eleven digits, but starting with "12", which the form also refuses.
        type(form, R.id.goods_address_lian_xi_et, "12900000002");
        click(save);
        assertEquals("请输入正确手机号", toast());
        type(form, R.id.goods_address_lian_xi_et, "13900000002");
        click(save);
        assertEquals("请选择地址", toast());
        // Gives any save a refused click might have started time to reach the server before the
        // list is checked.
        settle(300);
        assertFalse(form.isFinishing());
        // Nothing reached the server, so the member still has no addresses.
        assertEquals(0, await(App.getInstance().rsApiWrapper.getAddressList(App.getInstance().getAccessToken(),
                App.getInstance().getMemberId())).getData().getList().size());

        // an empty name is no refusal: the place from the current position, and the address is saved nameless
        click(form.findViewById(R.id.goods_address_di_zhi_icon_rv));
        Intent toSelect = nextStarted(form);
        SelectAddressActivity select = open(SelectAddressActivity.class, toSelect);
        // The current-position row is enabled only after the position is known.
        waitFor(() -> select.findViewById(R.id.search_details_address_current_address_rv).isEnabled(), 10000);
        click(select.findViewById(R.id.search_details_address_current_address_rv));
        returnResult(form, toSelect, select);
        click(save);
        waitFor(form::isFinishing, 10000);
        GetAddressResponse.DataBean saved = serverAddress(shadowOf(form).getResultIntent().getStringExtra("address"));
        assertEquals("", saved.getName());
        assertEquals("西湖文化广场", saved.getAddrAoi());
    }

    /**
     * Checks that the coupon already applied is deselected by a click, and that an offline resume
     * shows no old rows.
     */
    @Test
    public void theAppliedCouponIsDeselectedThenChosenAgainAndAnOfflineReturnShowsNoOldRows() {
        // The returned coupon id is passed as "id" to mark this coupon as the one applied.
        int coupon = server.addCoupon(member(), new BigDecimal("5"), new BigDecimal("10"), 7, 0);
        ActivityController<PlaceOrderYouHuiQuanActivity> controller = start(PlaceOrderYouHuiQuanActivity.class, new Intent(App.getInstance(),
                PlaceOrderYouHuiQuanActivity.class).putExtra("agentId", "1").putExtra("orderamount", "20").putExtra("id", String.valueOf(coupon)));
        RecyclerView list = controller.get().findViewById(R.id.order_can_use_you_hui_quan_rec);
        BooleanSupplier oneRow = () -> {
            // Each poll advances the main looper by 20 ms so pending layout passes can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the frames that lay the rows out
            return list.getChildCount() == 1;
        };
        waitFor(oneRow, 10000);
        // A click on the already applied coupon clears it but keeps the screen open.
        click(list.getChildAt(0).findViewById(R.id.order_you_hui_quan_lv)); // the applied one: deselected
        assertFalse(controller.get().isFinishing());

        ConnectivityManager network = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // No active network makes the next resume run offline.
        shadowOf(network).setActiveNetworkInfo(null);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Offline, the resume clears the list instead of keeping the rows from before.
        assertEquals(0, list.getChildCount());
        shadowOf(network).setActiveNetworkInfo(online);
        controller.pause().resume();
        waitFor(oneRow, 10000);
        click(list.getChildAt(0).findViewById(R.id.order_you_hui_quan_lv)); // chosen again
        // Choosing a coupon that is not applied finishes the screen and returns the coupon's id.
        assertTrue(controller.get().isFinishing());
        assertEquals(String.valueOf(coupon), shadowOf(controller.get()).getResultIntent().getStringExtra("id"));
    }

    /**
     * Checks that the fee popup needs a quote, and that a surcharge picked and then cancelled
     * leaves the quote unchanged.
     */
    @Test
    public void feeDetailsWaitForAQuoteAndACancelledSurchargeIsNotQuoted() {
        member();
        String[] sids = twoAddresses();
        // An empty receiver sid means the server cannot quote a route.
        BangSongGoodsMessageActivity unquoted = open(BangSongGoodsMessageActivity.class, goodsIntent(sids[0], ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        popup(R.id.order_message_tv, "请选择物品信息").findViewById(R.id.order_details_dialog_item_time_tv).performClick();
        click(unquoted.findViewById(R.id.order_details_fei_yong_lv));
        // The latest popup is still the dismissed goods popup; without a quote the fee row opened
        // no new one.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        BangSongGoodsMessageActivity goods = openGoods(goodsIntent(sids[0], sids[1]));
        click(goods.findViewById(R.id.order_details_jia_jia_rv));
        View raise = popup(R.id.order_message_tv, "加价");
        raise.findViewById(R.id.order_details_dialog_item_jiajia_5yuan_lv).performClick();
        // Choosing 5 yuan and then closing the popup with its cancel icon must not apply the
        // surcharge.
        raise.findViewById(R.id.order_message_cancle_iv).performClick();
        click(goods.findViewById(R.id.order_detail_wu_pin_msg_lv)); // confirming the goods requotes
        popup(R.id.order_message_tv, "请选择物品信息").findViewById(R.id.order_details_dialog_item_time_tv).performClick();
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        assertEquals("未加价", text(goods, R.id.order_details_jia_jia_tv));
        // The new quote is the plain route fee, 12 yuan by day, with no surcharge.
        assertEquals(price(5, "0"), text(goods, R.id.order_details_fei_yong_tv));
    }
}
