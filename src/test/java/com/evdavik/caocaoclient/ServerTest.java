/*
 * Runs the app's API wrapper against the inherited server object, passing the same arguments the
 * screens send, and checks the response codes, where "0" means success. Each test first signs up a
 * fresh phone number. The server object answers the calls and also lets a test read or change its
 * state directly: SMS codes, balances, riders and order progress. placeOrder runs the agent, quote
 * and create sequence. listed asks for one page of the member's orders filtered by status and
 * looks for an order id.
 */
package com.evdavik.caocaoclient;

import com.evdavik.caocaoclient.response.CreateOrderResponse;
import com.evdavik.caocaoclient.response.GetOrderListResponse;
import com.evdavik.caocaoclient.response.LoginResponse;
import com.evdavik.caocaoclient.response.OrderPriceResponse;
import com.evdavik.caocaoclient.response.PublicsResponse;
import com.evdavik.caocaoclient.task.RSApiWrapper;
import com.evdavik.caocaoclient.utils.RegexUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's wrapper against the server stand-in, through the api.base.url setting, with the
 * arguments the screens pass.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest extends AppTestBase {

    private RSApiWrapper api;

    @Before
    public void setUp() {
        // This is the App singleton's own wrapper, not a new one, so each request uses exactly the
        // app's configuration.
        api = App.getInstance().rsApiWrapper;
    }

    @Test
    public void smsCodeThenCodeLoginReturnsAToken() {
        String phone = newPhone();
        int member = signUp(phone);
        // InputVertifyCodeActivity: SMS type 1, then login type 4 with the code
        assertEquals("0", await(api.getSmsCode("user/sendsms?", phone, "1")).code);
        // The code can only be read back from the server after getSmsCode has returned, so the SMS
        // call must come first.
        LoginResponse login = await(api.login(phone, server.lastSmsCode(phone), "4", "120.1641", "30.27709", "北山街道", "330106", "6.0", "2", "device", "1.0"));
        assertEquals("0", login.code);
        assertEquals(member, login.getData().getMemberId());
        String token = login.getData().getToken().getAccessToken();
        assertFalse(token.isEmpty());
        // Proves the token works: order list, status filter "0", page "1", page size "10".
        assertEquals("0", await(api.getOrderList(token, String.valueOf(member), "0", "1", "10")).code);
    }

    @Test
    public void pricedOrderShowsInItsStatusListAndMovesOnWithTheRider() {
        int member = signUp(newPhone());
        // After signUp the token is read from App instead of from a login.
        String token = App.getInstance().getAccessToken();
        CreateOrderResponse.DataBean order = placeOrder(token, member);
        String id = String.valueOf(order.getOrderId());
        assertTrue(listed(token, member, "1", order.getOrderId()));

        server.addBalance(member, new BigDecimal("20"));
        assertEquals("0", await(api.payOrder(token, id, order.getOrderno(), "12.0")).code);
        // BigDecimal.equals also compares scale, so the expected value must be written "8.00" (20
        // minus 12.0); "8" would fail.
        assertEquals(new BigDecimal("8.00"), server.balance(member));
        // Paying moves the order from the status "1" list to the status "2" list. Taking the order
        // and finishing it move it on to "3" and then "4".
        assertFalse(listed(token, member, "1", order.getOrderId()));
        assertTrue(listed(token, member, "2", order.getOrderId()));

        int rider = server.addRider("骑手", "13900000001", 30.27709, 120.1641);
        assertTrue(server.takeOrder(order.getOrderId(), rider));
        assertTrue(listed(token, member, "3", order.getOrderId()));
        assertTrue(server.finishOrder(order.getOrderId()));
        assertTrue(listed(token, member, "4", order.getOrderId()));
        // The server's own status after finishing is 5, while the list filter that finds the order
        // is "4", so the two numberings differ.
        assertEquals(5, server.orderStatus(order.getOrderId()));
    }

    @Test
    public void wrongCodeMissingTokenAndLowBalanceAreRefused() {
        String phone = newPhone();
        int member = signUp(phone);
        String token = App.getInstance().getAccessToken();

        await(api.getSmsCode("user/sendsms?", phone, "1"));
        // Picks a code that can never match: if the real code happens to be 000000, 111111 is sent
        // instead.
        String wrong = server.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        LoginResponse refused = await(api.login(phone, wrong, "4", "120.1641", "30.27709", "", "330106", "6.0", "2", "device", "1.0"));
        assertEquals("1", refused.code);
        assertNull(refused.getData());

        // A missing token (40007) and an unknown token (40008) give different codes.
        assertEquals("40007", await(api.getOrderList(null, String.valueOf(member), "0", "1", "10")).code);
        assertEquals("40008", await(api.getOrderList("no-such-token", String.valueOf(member), "0", "1", "10")).code);

        CreateOrderResponse.DataBean order = placeOrder(token, member);
        PublicsResponse pay = await(api.payOrder(token, String.valueOf(order.getOrderId()), order.getOrderno(), "12.0"));
        assertEquals("1", pay.code);
        assertEquals("余额不足", pay.message);
        // A refused payment leaves the order in the unpaid list.
        assertTrue(listed(token, member, "1", order.getOrderId()));
    }

    /** As BangSongGoodsMessageActivity: agent of the sender's district, a quote, then the order. */
    private CreateOrderResponse.DataBean placeOrder(String token, int member) {
        String memberId = String.valueOf(member);
        // The agent is looked up from the district code and street, and its id is needed for both
        // the quote and the order.
        int agent = await(api.getOrderAgent(token, "330106", "北山街道", memberId)).getData().getAgentid();
        // 5 km, weight band 1, ordinary vehicle, tomorrow at noon: start 8 + 2 km over 3 km at 2 = 12
        String time = RegexUtils.beforeAfterDate(1) + " 12:00:00";
        OrderPriceResponse price = await(api.getOrderPrice(token, memberId, String.valueOf(agent), "", "5000", "1", "1", "1", time, "", "", "", "", "文件"));
        assertEquals("0", price.code);
        // getPayPrice is a double, so the comparison uses a small tolerance.
        assertEquals(12.0, price.getData().getPayPrice(), 0.001);
        // The quote's price id and pay price are passed on to the order. String.valueOf(12.0)
        // gives "12.0", the same amount string the tests pay with.
        CreateOrderResponse created = await(api.createOrder(token, memberId, String.valueOf(agent), price.getData().getPriceId(),
                String.valueOf(price.getData().getPayPrice()), "2", "1", "", "5000",
                "张三", "13800001111", "浙江省杭州市西湖区", "西湖文化广场", "1号", "120.1641", "30.27709",
                "李四", "13800002222", "浙江省杭州市西湖区", "浙江大学", "2号", "120.1305", "30.2650",
                time, "文件", "1", "", "0", "0"));
        assertEquals("0", created.code);
        return created.getData();
    }

    /**
     * Only the first page of up to 10 orders is searched. That is enough here because each member
     * places just one order.
     */
    private boolean listed(String token, int member, String status, int orderId) {
        GetOrderListResponse list = await(api.getOrderList(token, String.valueOf(member), status, "1", "10"));
        assertEquals("0", list.code);
        // An order in the list is matched by getSid against the id that createOrder returned.
        return list.getData().stream().anyMatch(o -> o.getSid() == orderId);
    }
}
