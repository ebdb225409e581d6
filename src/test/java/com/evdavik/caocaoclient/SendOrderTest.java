package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdavik.caocaoclient.activity.MainActivity;
import com.evdavik.caocaoclient.activity.address.SelectAddressActivity;
import com.evdavik.caocaoclient.activity.bang_song.BangSongGoodsMessageActivity;
import com.evdavik.caocaoclient.activity.goodsAddress.GoodsAddressActivity;
import com.evdavik.caocaoclient.activity.order.OrderBeiZhuActivity;
import com.evdavik.caocaoclient.activity.order.PlaceOrderYouHuiQuanActivity;
import com.evdavik.caocaoclient.activity.pay.PayMoneyActivity;
import com.evdavik.caocaoclient.adapter.CityListAdapter;
import com.evdavik.caocaoclient.bean.CreateOrderBean;
import com.evdavik.caocaoclient.constant.Constants;
import com.evdavik.caocaoclient.response.GetAddressResponse;
import com.evdavik.caocaoclient.response.GetOrderInfoResponse;

import org.junit.After;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the 帮送 order. Addresses from the device position, a POI search, pasted text and the
 * saved ones; the goods screen's agent, route and price; coupon, remark, creating the order and
 * the payment screen; the home tab's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class SendOrderTest extends AppTestBase {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void freshProcess() {
        Constants.isEnter = false; // a static of the app process, as it starts
    }

    /** Screens left open would stay subscribed to the app-wide EventBus into the next test. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** A new logged-in member; the login screens also store the profile name (empty for a new member). */
    static int member() {
        int id = signUp(newPhone());
        App.getInstance().saveName("");
        return id;
    }

    /** Saves an address of the logged-in member (label 0) as the address screen does; returns its sid. */
    static String saveAddress(String name, String mobile, String addr, String aoi, String lon, String lat, String district, String township) {
        App app = App.getInstance();
        return await(app.rsApiWrapper.addAddress(app.getAccessToken(), app.getMemberId(), "0", name, mobile, "0", addr, aoi, "",
                lon, lat, district, township)).getData();
    }

    static GetAddressResponse.DataBean serverAddress(String sid) {
        return await(App.getInstance().rsApiWrapper.getAddress(App.getInstance().getAccessToken(), sid)).getData();
    }

    static GetOrderInfoResponse.DataBean serverOrder(String id) {
        App app = App.getInstance();
        return await(app.rsApiWrapper.getOrderInfo(app.getAccessToken(), app.getMemberId(), id)).getData();
    }

    <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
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
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** Waits until the child finishes and hands its result to the parent that started it. */
    static void returnResult(Activity parent, Intent started, Activity child) {
        waitFor(child::isFinishing, 10000);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The content of the showing popup window once its title view reads the title. */
    static View popup(int titleId, String title) {
        View[] content = new View[1];
        waitFor(() -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            content[0] = w == null || !w.isShowing() ? null : w.getContentView();
            return content[0] != null && title.contentEquals(((TextView) content[0].findViewById(titleId)).getText());
        }, 10000);
        return content[0];
    }

    /** The server's night surcharge (22:00 to 6:00), which the server adds by its clock. */
    static BigDecimal nightFee() {
        int hour = LocalTime.now().getHour();
        return hour >= 22 || hour < 6 ? new BigDecimal("3") : BigDecimal.ZERO;
    }

    /** The server's tariff for a send or buy order of the default goods: 8 yuan up to 3 km, 2 yuan each further km. */
    static String price(int km, String off) {
        BigDecimal p = new BigDecimal(8 + 2 * Math.max(0, km - 3)).add(nightFee()).subtract(new BigDecimal(off));
        return "¥ " + p.setScale(1).toPlainString();
    }

    /**
     * Opens the goods screen as the home tab does (sender and receiver sids), confirms the goods popup it
     * shows first, and waits for the price.
     */
    BangSongGoodsMessageActivity openGoods(Intent intent) {
        BangSongGoodsMessageActivity goods = open(BangSongGoodsMessageActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the screen's delayed start
        popup(R.id.order_message_tv, "请选择物品信息").findViewById(R.id.order_details_dialog_item_time_tv).performClick();
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        return goods;
    }

    Intent goodsIntent(String fa, String shou) {
        return new Intent(App.getInstance(), BangSongGoodsMessageActivity.class).putExtra("fa", fa).putExtra("shou", shou);
    }

    String[] twoAddresses() {
        String fa = saveAddress("张发件", "13900000001", "中山北路552号", "西湖文化广场", "120.1641", "30.27709", "330105", "武林街道");
        String shou = saveAddress("李收件", "13900000002", "浙大路38号", "浙江大学玉泉校区", "120.123", "30.2643", "330106", "西湖街道");
        return new String[]{fa, shou};
    }

    @Test
    public void bothAddressesChosenShowTheServersPriceForTheRoute() {
        member();
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_address_tv).equals("西湖文化广场"), 10000);

        // sender: the device position fills the form of a member without saved addresses
        main.findViewById(R.id.home_bang_mai_fa_jian_lv).performClick();
        Intent toFa = nextStarted(main);
        controller.pause();
        GoodsAddressActivity fa = open(GoodsAddressActivity.class, toFa);
        waitFor(() -> text(fa, R.id.goods_address_sou_suo_di_zhi_tv).equals("西湖文化广场"), 10000);
        type(fa, R.id.goods_address_xing_ming_et, "张发件");
        fa.findViewById(R.id.goods_address_save_use_rv).performClick();
        returnResult(main, toFa, fa);
        controller.resume();
        waitFor(() -> text(main, R.id.home_bang_mai_fa_jian_people_tv).equals("张发件 " + App.getInstance().getMobile()), 10000);

        // receiver: typed, and its place chosen by a POI search
        main.findViewById(R.id.home_bang_mai_shou_jian_lv).performClick();
        Intent toShou = nextStarted(main);
        controller.pause();
        GoodsAddressActivity shou = open(GoodsAddressActivity.class, toShou);
        type(shou, R.id.goods_address_xing_ming_et, "李收件");
        type(shou, R.id.goods_address_lian_xi_et, "13900000002");
        shou.findViewById(R.id.goods_address_di_zhi_icon_rv).performClick();
        Intent toSelect = nextStarted(shou);
        SelectAddressActivity select = open(SelectAddressActivity.class, toSelect);
        waitFor(() -> text(select, R.id.select_address_already_select_tv).equals("杭州市"), 10000);
        type(select, R.id.select_addres_input_details_address_et, "浙江大学");
        ListView found = select.findViewById(R.id.search_details_address_lv);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1, 10000);
        shadowOf(found).performItemClick(0);
        returnResult(shou, toSelect, select);
        assertEquals("浙江大学玉泉校区", text(shou, R.id.goods_address_sou_suo_di_zhi_tv));
        shou.findViewById(R.id.goods_address_save_use_rv).performClick();
        returnResult(main, toShou, shou);
        controller.resume();

        // both rows filled: the goods screen opens with their sids
        Intent toGoods = nextStarted(main);
        assertEquals(BangSongGoodsMessageActivity.class.getName(), toGoods.getComponent().getClassName());
        GetAddressResponse.DataBean receiver = serverAddress(toGoods.getStringExtra("shou"));
        assertEquals("李收件", receiver.getName());
        assertEquals("30.2643", receiver.getLat());
        assertEquals("点击填写收件信息", text(main, R.id.home_bang_mai_shou_jian_address_tv));

        BangSongGoodsMessageActivity goods = openGoods(toGoods);
        assertEquals("西湖文化广场", text(goods, R.id.order_details_fa_jian_address_tv));
        assertEquals("李收件 13900000002", text(goods, R.id.order_details_shou_jian_people_tv));
        assertEquals("4.2KM", text(goods, R.id.order_details_pei_song_distance_tv)); // ride route of 4195 m
        assertEquals(price(5, "0"), text(goods, R.id.order_details_fei_yong_tv));
    }

    @Test
    public void createdOrderWithARemarkOpensThePaymentScreenWithItsAmount() {
        member();
        String[] sids = twoAddresses();
        BangSongGoodsMessageActivity goods = openGoods(goodsIntent(sids[0], sids[1]));

        goods.findViewById(R.id.order_details_bei_zhu_rv).performClick();
        Intent toRemark = nextStarted(goods);
        OrderBeiZhuActivity remark = open(OrderBeiZhuActivity.class, toRemark);
        ViewGroup chips = remark.findViewById(R.id.order_bei_zhu_fl);
        waitFor(() -> withText(chips, "到了请打电话") != null, 10000);
        withText(chips, "到了请打电话").performClick();
        remark.findViewById(R.id.order_bei_zhu_confirm_tv).performClick();
        returnResult(goods, toRemark, remark);
        assertEquals("到了请打电话", text(goods, R.id.order_details_bei_zhu_tv));
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        String shown = text(goods, R.id.order_details_fei_yong_tv);
        assertEquals(price(5, "0"), shown);

        goods.findViewById(R.id.order_details_xia_dan_rv).performClick();
        Intent toPay = nextStarted(goods);
        assertEquals(PayMoneyActivity.class.getName(), toPay.getComponent().getClassName());
        assertTrue(goods.isFinishing());
        CreateOrderBean order = (CreateOrderBean) toPay.getSerializableExtra("pay");
        assertEquals(shown, order.getMoney());
        assertEquals(1, server.orderStatus(Integer.parseInt(order.getOrderid())));
        GetOrderInfoResponse.DataBean info = serverOrder(order.getOrderid());
        assertEquals("到了请打电话", info.getRemark());
        assertEquals(0, new BigDecimal(shown.substring(2)).compareTo(new BigDecimal(String.valueOf(info.getPayAmount()))));
        assertEquals(sids[0], App.getInstance().getFaAddressId()); // the home tab's next sender

        PayMoneyActivity pay = open(PayMoneyActivity.class, toPay);
        waitFor(() -> text(pay, R.id.pay_money_extra_tv).startsWith("当前余额："), 10000);
        assertEquals(shown, text(pay, R.id.pay_money_number_tv));
    }

    @Test
    public void chosenCouponLowersTheAmount() {
        int member = member();
        server.addCoupon(member, new BigDecimal("5"), new BigDecimal("10"), 7, 0);
        String[] sids = twoAddresses();
        BangSongGoodsMessageActivity goods = openGoods(goodsIntent(sids[0], sids[1]));
        waitFor(() -> text(goods, R.id.order_details_you_hui_quan_tv).equals("有1张可用优惠券"), 10000);

        goods.findViewById(R.id.order_details_you_hui_quan_rv).performClick();
        Intent toCoupons = nextStarted(goods);
        PlaceOrderYouHuiQuanActivity coupons = open(PlaceOrderYouHuiQuanActivity.class, toCoupons);
        RecyclerView list = coupons.findViewById(R.id.order_can_use_you_hui_quan_rec);
        waitFor(() -> list.getAdapter().getItemCount() == 1, 10000);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("¥5.0", ((TextView) row.itemView.findViewById(R.id.order_you_hui_quan_number_tv)).getText().toString());
        row.itemView.findViewById(R.id.order_you_hui_quan_lv).performClick();
        returnResult(goods, toCoupons, coupons);

        assertEquals("优惠5.0元", text(goods, R.id.order_details_you_hui_quan_tv));
        waitFor(() -> text(goods, R.id.order_details_fei_yong_tv).equals(price(5, "5")), 10000);
        waitFor(() -> goods.findViewById(R.id.order_details_xia_dan_rv).isEnabled(), 10000);
        goods.findViewById(R.id.order_details_xia_dan_rv).performClick();
        CreateOrderBean order = (CreateOrderBean) nextStarted(goods).getSerializableExtra("pay");
        assertEquals(price(5, "5"), order.getMoney());
        assertEquals(0, new BigDecimal(price(5, "5").substring(2)).compareTo(new BigDecimal(String.valueOf(serverOrder(order.getOrderid()).getPayAmount()))));
        // the coupon is spent
        assertEquals(0, await(App.getInstance().rsApiWrapper.getOrderCouponList(App.getInstance().getAccessToken(),
                App.getInstance().getMemberId(), "1", "100")).getData().size());
    }
}
