// Stand-in for the app's own server (its API hosts are not reachable here): an in-memory HTTP server on a
// free port of 127.0.0.1 that answers every path the app calls (task/RSApi.java, and the absolute URLs of
// getLinks and getAgentServiceTel), with the rules of the service: SMS codes, users and tokens, saved
// addresses, agents, priced quotes, orders and their statuses, balance, coupons, evaluations, messages
// and recharges. A rider's side and an operator's side are public methods of this class.
// It also stands in for two outside services the app calls: WeChat's sign-in API (sns/oauth2/access_token,
// sns/userinfo; the WeChat app's part is weChatCode) and Baidu's text recognition (oauth/2.0/token,
// rest/2.0/ocr/v1/accurate_basic), which reads the picture with Debian's tesseract (Simplified Chinese).
// Plain JDK + Gson; no app classes.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Order statuses (as the app reads them): 1 waiting for a rider, 2 rider going to the sender, 3 rider at
 * the sender, 4 rider going to the receiver, 5 delivered, 6 delivered and evaluated, 21 cancelled by the
 * member, 22 cancelled because it stayed unpaid for 30 minutes. payStatus 1 = paid, 0 = unpaid.
 * Token codes: 40007 no token / refresh token expired, 40008 unknown token (logged out or logged in
 * elsewhere), 40010 access token expired, 40011 access token replaced by a refresh.
 */
public class StandInServer {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd  HH:mm:ss");
    private static final DateTimeFormatter SHOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final long MIN = 60_000L, HOUR = 60 * MIN, DAY_MS = 24 * HOUR;
    private static final BigDecimal ZERO = money("0");

    // ---- seed tables a real server has ----
    private static final String[][] AGENTS = { // sid, city, adcode prefix, route type (1 walk 2 ride 3 drive), service phone
            {"1", "杭州市", "3301", "2", "0571-86860001"}, {"2", "上海市", "3101", "3", "021-60600002"}};
    private static final String[] DISTRICTS = {"330102", "330105", "330106", "330108", "330109", "330110",
            "310101", "310104", "310105", "310106", "310107", "310109", "310110", "310112", "310115"};
    private static final BigDecimal BASE_FEE = money("8"), PER_KM = money("2"), NIGHT_FEE = money("3");
    private static final int BASE_KM = 3;
    private static final String[] WEIGHT_FEE = {"0", "0", "10", "20"};          // by weight band 1..3
    private static final String[] VEHICLE_FEE = {"0", "0", "5", "20", "40"};    // by vehicle 1..4
    private static final String[] ERRAND_FEE = {"10", "10", "15", "20", "20", "10", "30", "30", "10"}; // by item 1..8
    private static final String[][] RECHARGE_ITEMS = { // sid, money, bonus
            {"1", "50.00", "5"}, {"2", "100.00", "15"}, {"3", "200.00", "40"}, {"4", "500.00", "120"}, {"5", "30.00", "0"}};
    private static final String[][] LABELS = {{"1", "骑手态度差", "1"}, {"2", "送达超时", "1"}, {"3", "物品有损坏", "1"},
            {"4", "未按要求送达", "1"}, {"5", "服务态度好", "2"}, {"6", "送达准时", "2"}, {"7", "穿着整洁", "2"}, {"8", "物品完好", "2"}};
    private static final String[] REMARKS = {"请尽快送达", "易碎物品,小心轻放", "到了请打电话", "放门卫处即可", "需要保温"};
    private static final String[][] PROTOCOLS = {{"2", "个人信息保护隐私政策", "我们只为提供跑腿服务收集手机号、位置和订单地址,不向第三方出售。"},
            {"4", "用户充值协议", "充值金额只用于支付本平台订单,赠送金额不可提现。"},
            {"7", "用户注册协议", "注册即表示同意按平台计价规则下单并支付跑腿费用。"}};
    private static final String[][] GIFT_BAGS = { // scheme sid, name, coupons "money/minimum" ...
            {"1", "新人礼包", "5/0", "5/20"}, {"2", "福利社礼包", "8/30"}};
    private static final String[][] LEVELS = {{"0", "普通会员"}, {"100", "白银会员"}, {"500", "黄金会员"}, {"2000", "钻石会员"}};

    // ---- state ----
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final String paySecret = Long.toHexString(random.nextLong());
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();   // by access or refresh token
    private final Map<String, Sms> sms = new HashMap<>();            // by mobile
    private final Map<Integer, Address> addresses = new LinkedHashMap<>();
    private final Map<String, Quote> quotes = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<Integer, Rider> riders = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Evaluation> evaluations = new HashMap<>();
    private final Map<String, String> giftDevices = new HashMap<>();  // "scheme/udid" -> claimed
    private final Map<String, WeChatUser> weChatUsers = new HashMap<>();  // by nickname
    private final Map<String, WeChatUser> weChatCodes = new HashMap<>();  // by one-time code
    private final Map<String, WeChatUser> weChatTokens = new HashMap<>(); // by access token
    private final Set<String> ocrTokens = new HashSet<>();
    private final BigDecimal[] specialPrice = {ZERO, ZERO, ZERO};
    private String[] version = {"", "", "", "0"};                     // verNo, verUrl, remark, isQiang
    private int nextId = 1;
    private long clockOffset;
    private HttpServer http;
    private String baseUrl;

    static class User { int id, agent, integral, status = 1; String mobile, pwd = "", nick = "", name = "", avatar = "", sex = "";
        String city = "", openId = "", unionId = "", qqId = "", lon = "", lat = "", device = ""; BigDecimal balance = ZERO; byte[] photo; }
    static class Session { int member; String access, refresh; long accessUntil, refreshUntil; boolean replaced; }
    static class Sms { String code; int type; long until; }
    static class Address { int sid, member, label, sex; long used; String name, mobile, addr, aoi, house, district, township, lon, lat; }
    static class Quote { String id, vehicle, weight; int member, agent, type, coupon; long until; BigDecimal price, pay, special, timePrice; List<Object[]> lines; }
    static class Order { int sid, member, agent, type, status = 1, payStatus, coupon, staff, evaluation, dis, reward, sendSid, receiptSid;
        String no, goodsType, weight, vehicle, remark, scheduling, payWay = ""; String[] send, receipt; BigDecimal amount, special, timePrice;
        List<Object[]> fees; List<String[]> log = new ArrayList<>(); long created, paidAt, stepAt; }
    static class Coupon { int sid, member, agent, status = 1, order; BigDecimal money, minimum; LocalDate start, end; }
    static class Record { int sid, member, type; long at; BigDecimal before, after, value; }
    static class Payment { String no, kind, way; int member, target, item; BigDecimal amount; boolean done; }
    static class Rider { int id; String name, mobile; double lat, lng; }
    static class Message { int sid, member; String title, content; long at; boolean read; }
    static class Evaluation { int sid, star; List<String> labels; String remark; }
    static class WeChatUser { String openId, unionId, nick; }
    static class Refusal extends RuntimeException { final String code; Refusal(String code, String msg) { super(msg); this.code = code; } }

    // ================= start / stop =================

    /** Starts on a free port of 127.0.0.1 and returns the base URL "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        log("listening at " + baseUrl);
        return baseUrl;
    }

    public synchronized String baseUrl() { return baseUrl; }

    public synchronized void stop() { if (http != null) { http.stop(0); http = null; } }

    /** Start command: prints the base URL and serves until the process is stopped. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        System.out.println(server.start());
        Thread.currentThread().join();
    }

    // ================= rider's side =================

    /** A rider comes online at a position; returns the staff id. Riders count as nearby staff within 5 km. */
    public synchronized int addRider(String name, String mobile, double lat, double lng) {
        Rider r = new Rider(); r.id = nextId++; r.name = name; r.mobile = mobile; r.lat = lat; r.lng = lng;
        riders.put(r.id, r);
        return r.id;
    }

    public synchronized void moveRider(int staffId, double lat, double lng) { Rider r = riders.get(staffId); r.lat = lat; r.lng = lng; }

    /** The rider takes a paid order that waits for a rider (status 1 -> 2). */
    public synchronized boolean takeOrder(int orderId, int staffId) {
        Order o = orders.get(orderId);
        if (o == null || o.payStatus != 1 || o.status != 1 || !riders.containsKey(staffId)) return false;
        o.staff = staffId;
        step(o, 2, "骑手已接单");
        return true;
    }

    /** The rider moves the order one step on: 2 -> 3 (at the sender), 3 -> 4 (picked up, going to the receiver). */
    public synchronized boolean advanceOrder(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status < 2 || o.status > 3) return false;
        step(o, o.status + 1, o.status == 2 ? "骑手已到达" + (o.type == 2 ? "购买地" : "发件地") : "骑手已取货,正前往收件地");
        return true;
    }

    /** The rider delivers a taken order (status 2..4 -> 5); the member earns one point per yuan paid. */
    public synchronized boolean finishOrder(int orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.status < 2 || o.status > 4) return false;
        step(o, 5, "订单已完成");
        users.get(o.member).integral += o.amount.intValue();
        return true;
    }

    // ================= operator's side =================

    /** Credits a member's balance (balance record type 12). */
    public synchronized void addBalance(int memberId, BigDecimal amount) { credit(users.get(memberId), money(amount.toPlainString()), 12); }

    /** Payment numbers that wait for confirmation, oldest first (orders, recharges and rewards paid through Alipay or WeChat). */
    public synchronized List<String> pendingPayments() {
        return payments.values().stream().filter(p -> !p.done).map(p -> p.no).collect(Collectors.toList());
    }

    /** Confirms a payment (as the payment channel's notification would): pays the order, credits the recharge, records the reward. */
    public synchronized boolean confirmPayment(String payNo) {
        Payment p = payments.get(payNo);
        if (p == null || p.done) return false;
        Order o = orders.get(p.target);
        if (p.kind.equals("order") && (o.payStatus == 1 || o.status >= 21)) return false;
        p.done = true;
        if (p.kind.equals("recharge")) {
            User u = users.get(p.member);
            credit(u, p.amount, 1);
            if (p.item > 0) {
                BigDecimal bonus = money(RECHARGE_ITEMS[p.item - 1][2]);
                if (bonus.signum() > 0) credit(u, bonus, 2);
            }
        } else if (p.kind.equals("reward")) {
            o.reward = p.amount.intValue();
        } else {
            markPaid(o, p.way);
        }
        return true;
    }

    /** Gives a member a coupon of money yuan for orders of at least minimum yuan, valid validDays days (agentId 0 = any agent). */
    public synchronized int addCoupon(int memberId, BigDecimal money, BigDecimal minimum, int validDays, int agentId) {
        return coupon(memberId, money(money.toPlainString()), money(minimum.toPlainString()), validDays, agentId).sid;
    }

    public synchronized int addMemberMessage(int memberId, String title, String content) {
        Message m = new Message(); m.sid = nextId++; m.member = memberId; m.title = title; m.content = content; m.at = now();
        messages.add(m);
        return m.sid;
    }

    /** The version the app is told about (login/getappversion); "" verNo means none published. */
    public synchronized void setAppVersion(String verNo, String verUrl, String remark, boolean force) {
        version = new String[]{verNo, verUrl, remark, force ? "1" : "0"};
    }

    /** Bad-weather surcharge of an agent, added to every quote of that agent. */
    public synchronized void setSpecialPrice(int agentId, BigDecimal amount) { specialPrice[agentId] = money(amount.toPlainString()); }

    /** Moves the server's clock on (token, SMS code, quote, coupon and unpaid-order expiry). */
    public synchronized void advanceClock(long millis) { clockOffset += millis; }

    /** Member id of a registered mobile, or 0. */
    public synchronized int memberId(String mobile) { User u = byMobile(mobile); return u == null ? 0 : u.id; }

    public synchronized BigDecimal balance(int memberId) { return users.get(memberId).balance; }

    /** The last SMS code sent to a mobile (also printed to System.out), or null. */
    public synchronized String lastSmsCode(String mobile) { Sms s = sms.get(mobile); return s == null ? null : s.code; }

    /** Status of an order, or -1. */
    public synchronized int orderStatus(int orderId) { Order o = orders.get(orderId); return o == null ? -1 : o.status; }

    // ================= HTTP =================

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceFirst("^(?i)api/", "").toLowerCase();
            Map<String, String> p = params(ex);
            String token = ex.getRequestHeaders().getFirst("token");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl : "http://" + host + "/";
            if (path.equals("user/avatar") || path.equals("protocol/page") || path.equals("recommend/page")) {
                synchronized (this) {
                    try { out = path.equals("user/avatar") ? avatarBytes(p) : path.equals("recommend/page") ? recommendPage(p) : protocolPage(p); } catch (Refusal r) { out = null; }
                }
                type = path.equals("user/avatar") ? "image/png" : "text/html; charset=utf-8";
                if (out == null) { status = 404; out = new byte[0]; }
            } else if (path.startsWith("sns/") || path.equals("oauth/2.0/token") || path.startsWith("rest/2.0/ocr/")) {
                out = gson.toJson(outside(path, p)).getBytes(StandardCharsets.UTF_8);
                log(ex.getRequestMethod() + " /" + path);
            } else {
                Map<String, Object> reply = new LinkedHashMap<>();
                synchronized (this) {
                    sweep();
                    try {
                        String[] message = {"成功"};
                        Object data = route(path, p, token, base, message);
                        reply.put("code", "0"); reply.put("message", message[0]); reply.put("data", data);
                    } catch (Refusal r) {
                        reply.put("code", r.code); reply.put("message", r.getMessage()); reply.put("data", null);
                    }
                }
                out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                String line = ex.getRequestMethod() + " /" + path + " " + p;
                log((line.length() > 300 ? line.substring(0, 300) + "..." : line) + " -> " + reply.get("code") + " " + reply.get("message"));
            }
        } catch (UnknownPath e) {
            status = 404; out = "404".getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500; out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static class UnknownPath extends RuntimeException { }

    /** Query parameters and JSON body fields, keys case-insensitive (the app mixes "MemberId" and "memberId"). */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("x-www-form-urlencoded")) {
            form(body, p);
        } else if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                if (!e.getValue().isJsonNull()) p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return p;
    }

    private static void form(String q, Map<String, String> p) throws IOException {
        if (q != null) for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private Object route(String path, Map<String, String> p, String token, String base, String[] msg) {
        switch (path) {
            // ---- account ----
            case "user/sendsms": return sendSms(p.get("mobile"), num(p.get("msgtype")), msg);
            case "user/regist": return register(p, msg);
            case "user/login": return login(p, msg);
            case "user/refreshtoken": return refresh(p.get("RefreshToken"));
            case "user/loginout": { Session s = session(token); sessions.remove(s.access); sessions.remove(s.refresh); msg[0] = "退出成功"; return null; }
            case "user/getuserinfo": return profile(auth(token));
            case "user/edituser": return editUser(auth(token), p, base, msg);
            case "user/editpwd": return editPassword(p, msg);
            case "user/bind": return bind(auth(token), p, msg);
            case "user/relievebind": { User u = auth(token); if (u.openId.isEmpty()) throw refuse("未绑定微信"); u.openId = ""; u.unionId = ""; msg[0] = "解绑成功"; return null; }
            case "user/addmobiletoredis": { User u = auth(token); u.device = p.getOrDefault("Device", "") + " " + p.getOrDefault("Version", ""); if (p.containsKey("City")) u.city = p.get("City"); return null; }
            case "user/nearbystaff": { auth(token); return String.valueOf(nearbyStaff(p.get("lat"), p.get("lng"))); }
            case "user/getagentservicetel": return agentRow(num(p.get("AgentSid")))[4];
            case "protocol/getprotpcpilist": { protocol(p.get("Code")); return base + "api/protocol/page?code=" + p.get("Code"); }
            case "user/getrecommendpage": return base + "api/recommend/page?membersid=" + member(p.get("membersid")).id;
            case "login/getappversion": return map("version", map("verNo", version[0], "verUrl", version[1], "remark", version[2], "isQiang", num(version[3])));
            case "login/getlinks": return links();
            case "standmessage/getmembernewslist": return memberMessages(auth(token), p);
            case "user/getisthefirstgiftbag": return giftBag(auth(token), 1, p.get("Udid"));
            case "user/getisthefirstgiftbags": return giftBag(auth(token), 2, p.get("Udid"));
            case "user/getthefirstgiftbag": return claimGiftBag(auth(token), 1, p);
            case "user/getthefirstgiftbags": return claimGiftBag(auth(token), 2, p);
            // ---- addresses and agents ----
            case "address/add": return String.valueOf(saveAddress(auth(token), null, p, msg));
            case "address/edit": { User u = auth(token); saveAddress(u, ownAddress(u, num(p.get("Sid"))), p, msg); return null; }
            case "address/get": { User u = auth(token); return addressMap(ownAddress(u, num(p.get("Sid"))), false); }
            case "address/getlist": return addressList(auth(token));
            case "address/getareacity": return map("list", Arrays.stream(AGENTS).map(a -> map("sid", num(a[0]), "name", a[1])).collect(Collectors.toList()));
            case "order/getagent": { auth(token); String[] a = agentFor(p.get("DistrictCode"));
                return map("agentid", num(a[0]), "districtCode", p.getOrDefault("DistrictCode", ""), "townShip", p.getOrDefault("TownShip", ""), "disType", a[3]); }
            case "order/discernaddr": case "order/getaddr": { auth(token); return discern(p.getOrDefault("address", "")); }
            case "order/getlastorderaddr": return lastOrderAddress(auth(token));
            // ---- orders ----
            case "order/getprice": return quote(auth(token), p);
            case "order/createorder": return createOrder(auth(token), p, msg);
            case "order/getorderinfo": return orderInfo(ownOrder(auth(token), num(p.get("ordersid"))));
            case "order/getorderlist": return orderList(auth(token), p);
            case "order/cancelorder": return cancel(ownOrder(auth(token), num(p.get("orderid"))), msg);
            case "order/continuepay": return continuePay(ownOrder(auth(token), num(p.get("ordersid"))));
            case "order/payorder": return payFromBalance(auth(token), p, msg);
            case "alipay/getpaysign": return alipayOrderString(newPayment(auth(token), "order", p, "alipay"));
            case "pay/getpaysign": return wechatParams(newPayment(auth(token), "order", p, "wechat"));
            case "order/againorder": return againOrder(ownOrder(auth(token), num(p.get("ordersid"))));
            case "order/getquickremarks": { auth(token); return Arrays.stream(REMARKS).map(r -> map("dicName", r)).collect(Collectors.toList()); }
            case "order/getevaluatelabels": { auth(token); return Arrays.stream(LABELS).map(l -> map("sid", num(l[0]), "dicName", l[1], "dicLevel", num(l[2]))).collect(Collectors.toList()); }
            case "order/orderaddevaluate": return evaluate(ownOrder(auth(token), num(p.get("ordersid"))), p, msg);
            case "order/getorderevaluate": return evaluation(ownOrder(auth(token), num(p.get("ordersid"))));
            // ---- coupons ----
            case "user/getcouponlist": return couponList(auth(token), p);
            case "order/getcouponlist": { User u = auth(token); return usableCoupons(u, num(p.get("AgentId")), amount(p.get("OrderAmount"))).stream().map(this::couponMap).collect(Collectors.toList()); }
            case "user/getcouponamount": { User u = auth(token); return String.valueOf(coupons.values().stream().filter(c -> c.member == u.id && usable(c)).count()); }
            // ---- balance, recharge, reward ----
            case "recharge/getrechargeitem": { auth(token); return Arrays.stream(RECHARGE_ITEMS).map(i -> map("sid", num(i[0]), "money", i[1], "remark", "",
                    "descList", list(num(i[2]) > 0 ? new String[]{"充" + money(i[1]).intValue() + "元送" + i[2] + "元"} : new String[0]))).collect(Collectors.toList()); }
            case "recharge/recharge": { Payment pay = newPayment(auth(token), "recharge", p, p.getOrDefault("payway", "alipay")); return pay.way.equals("wechat") ? wechatParams(pay) : alipayOrderString(pay); }
            case "recharge/reward": { Payment pay = newPayment(auth(token), "reward", p, p.getOrDefault("payWay", "alipay")); return pay.way.equals("wechat") ? wechatParams(pay) : alipayOrderString(pay); }
            case "recharge/getrecord": return balanceRecords(auth(token), p);
            default: throw new UnknownPath();
        }
    }

    // ================= accounts and tokens =================

    private String sendSms(String mobile, int type, String[] msg) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) throw refuse("请输入正确的手机号");
        if ((type == 1 || type == 3) && byMobile(mobile) == null) throw refuse("该手机号未注册");
        Sms s = new Sms(); s.code = String.format("%06d", random.nextInt(1_000_000)); s.type = type; s.until = now() + 5 * MIN;
        sms.put(mobile, s);
        log("SMS to " + mobile + " (type " + type + "): code " + s.code);
        msg[0] = "发送成功";
        return s.code; // the app compares the typed code with this before it calls register/login
    }

    private void checkSms(String mobile, String code, int type) {
        Sms s = sms.get(mobile);
        if (code == null || code.isEmpty() || s == null || s.type != type || s.until < now() || !s.code.equals(code)) throw refuse("验证码错误或已过期");
        sms.remove(mobile);
    }

    private Object register(Map<String, String> p, String[] msg) {
        String mobile = p.getOrDefault("Mobile", "");
        checkSms(mobile, p.get("SafeCode"), 2);
        boolean wechat = "2".equals(p.get("RegisterType"));
        User u = byMobile(mobile);
        if (u != null && !wechat) throw refuse("该手机号已注册,请直接登录");
        if (wechat && byOpenId(p.get("Openid")) != null) throw refuse("该微信已绑定其他账号");
        if (u == null) {
            u = new User(); u.id = nextId++; u.mobile = mobile; u.city = p.getOrDefault("CityName", "");
            u.agent = agentIdFor(p.get("DistrictCode"));
            users.put(u.id, u);
        }
        if (wechat) {
            u.openId = p.getOrDefault("Openid", ""); u.unionId = p.getOrDefault("WxUnionid", "");
            if (u.nick.isEmpty()) u.nick = p.getOrDefault("NickName", "");
            if (u.avatar.isEmpty()) u.avatar = p.getOrDefault("Avatar", "");
            if (u.sex.isEmpty()) u.sex = p.getOrDefault("Sex", "");
        }
        msg[0] = "注册成功";
        return signIn(u, p);
    }

    private Object login(Map<String, String> p, String[] msg) {
        String name = p.getOrDefault("LoginName", ""), type = p.getOrDefault("LoginType", "");
        User u;
        if (type.equals("2")) {
            u = byOpenId(name);
            if (u == null) throw new Refusal("40308", "该微信未绑定手机号");
        } else {
            u = byMobile(name);
            if (type.equals("4")) {
                if (u == null) throw refuse("该手机号未注册");
                checkSms(name, p.get("LoginPwd"), 1);
            } else if (u == null || u.pwd.isEmpty() || !u.pwd.equals(hash(u.id + ":" + p.get("LoginPwd")))) {
                throw refuse(u != null && u.pwd.isEmpty() ? "尚未设置密码,请用验证码登录" : "账号或密码错误");
            }
        }
        if (u.status != 1) throw refuse("账号已停用");
        msg[0] = "登录成功";
        return signIn(u, p);
    }

    private Object signIn(User u, Map<String, String> p) {
        sessions.values().removeIf(s -> s.member == u.id); // one session per member: a new login logs the old one out
        if (p.containsKey("Long")) { u.lon = p.get("Long"); u.lat = p.getOrDefault("Lat", ""); }
        Session s = new Session(); s.member = u.id; s.access = token(); s.refresh = token();
        s.accessUntil = now() + 2 * HOUR; s.refreshUntil = now() + 30 * DAY_MS;
        sessions.put(s.access, s); sessions.put(s.refresh, s);
        Map<String, Object> data = profile(u);
        data.put("token", map("accessToken", s.access, "accessExpires", date(s.accessUntil), "refreshToken", s.refresh, "refreshExpires", date(s.refreshUntil)));
        return data;
    }

    private Object refresh(String refreshToken) {
        Session s = refreshToken == null ? null : sessions.get(refreshToken);
        if (s == null || !refreshToken.equals(s.refresh)) throw new Refusal("40008", "登录已失效,请重新登录");
        if (s.refreshUntil < now()) { sessions.remove(s.access); sessions.remove(s.refresh); throw new Refusal("40007", "登录已过期,请重新登录"); }
        Session old = new Session(); old.member = s.member; old.access = s.access; old.replaced = true;
        sessions.put(old.access, old);
        s.access = token(); s.accessUntil = now() + 2 * HOUR;
        sessions.put(s.access, s);
        return map("accessToken", s.access, "accessExpires", date(s.accessUntil));
    }

    private Session session(String token) {
        if (token == null || token.isEmpty()) throw new Refusal("40007", "请先登录");
        Session s = sessions.get(token);
        if (s == null || !token.equals(s.access)) throw new Refusal("40008", "登录已失效,请重新登录");
        if (s.replaced) throw new Refusal("40011", "令牌已更新");
        if (s.accessUntil < now()) throw new Refusal("40010", "令牌已过期");
        return s;
    }

    private User auth(String token) { return users.get(session(token).member); }

    private Map<String, Object> profile(User u) {
        int level = 0;
        while (level + 1 < LEVELS.length && u.integral >= num(LEVELS[level + 1][0])) level++;
        boolean top = level + 1 == LEVELS.length;
        return map("memberId", u.id, "userName", u.mobile, "name", u.name, "nickName", u.nick, "mobile", u.mobile, "avatar", u.avatar,
                "sexText", u.sex, "status", u.status, "balance", u.balance, "integral", u.integral, "levelName", LEVELS[level][1],
                "nextLevelName", top ? "" : LEVELS[level + 1][1], "nextLevelNeed", top ? "0" : String.valueOf(num(LEVELS[level + 1][0]) - u.integral),
                "registAgentId", u.agent, "registCity", u.city, "nearbyStaff", nearbyStaff(u.lat, u.lon));
    }

    private String editUser(User u, Map<String, String> p, String base, String[] msg) {
        String info = p.getOrDefault("ChangeInfo", "");
        switch (p.getOrDefault("ChangeType", "")) {
            case "1":
                try { u.photo = Base64.getMimeDecoder().decode(info); } catch (IllegalArgumentException e) { throw refuse("头像数据有误"); }
                u.avatar = base + "api/user/avatar?memberId=" + u.id;
                break;
            case "2":
                if (info.trim().isEmpty() || info.length() > 16) throw refuse("昵称为1到16个字");
                u.nick = info.trim();
                break;
            case "3":
                if (!info.equals("男") && !info.equals("女")) throw refuse("性别有误");
                u.sex = info;
                break;
            default: throw refuse("修改类型有误");
        }
        msg[0] = "修改成功";
        return p.get("ChangeType").equals("1") ? u.avatar : p.get("ChangeType").equals("2") ? u.nick : u.sex;
    }

    /** Password set, change and reset: proven by an SMS code of type 3 sent to the mobile, so no token is needed (forgotten password). */
    private Object editPassword(Map<String, String> p, String[] msg) {
        User u = byMobile(p.getOrDefault("Mobile", ""));
        if (u == null) throw refuse("该手机号未注册");
        String pwd = p.getOrDefault("NewPwd", "");
        if (pwd.length() < 6 || pwd.length() > 20) throw refuse("密码为6到20位");
        checkSms(u.mobile, p.get("SafeCode"), 3);
        u.pwd = hash(u.id + ":" + pwd);
        msg[0] = "密码设置成功";
        return null;
    }

    private Object bind(User u, Map<String, String> p, String[] msg) {
        String openId = p.getOrDefault("WxOpenId", "");
        User other = byOpenId(openId);
        if (other != null && other != u) throw refuse("该微信已绑定其他账号");
        if (!openId.isEmpty()) { u.openId = openId; u.unionId = p.getOrDefault("WxUnionId", ""); }
        if (!p.getOrDefault("QqUserId", "").isEmpty()) u.qqId = p.get("QqUserId");
        msg[0] = "绑定成功";
        return null;
    }

    private byte[] avatarBytes(Map<String, String> p) { User u = users.get(num(p.get("memberId"))); return u == null ? null : u.photo; }

    private byte[] protocolPage(Map<String, String> p) {
        String[] row = protocol(p.get("code"));
        return ("<html><head><meta charset=\"utf-8\"><title>" + row[1] + "</title></head><body><h3>" + row[1] + "</h3><p>" + row[2]
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** 推荐有奖: the member's invitation page, showing who invites (masked mobile). */
    private byte[] recommendPage(Map<String, String> p) {
        User u = member(p.get("membersid"));
        String mobile = u.mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        return ("<html><head><meta charset=\"utf-8\"><title>推荐有奖</title></head><body><h3>推荐有奖</h3><p>邀请人: " + mobile
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private User member(String memberId) {
        User u = users.get(num(memberId));
        if (u == null) throw refuse("用户不存在");
        return u;
    }

    private String[] protocol(String code) {
        return Arrays.stream(PROTOCOLS).filter(r -> r[0].equals(code)).findFirst().orElseThrow(() -> refuse("协议不存在"));
    }

    private Object memberMessages(User u, Map<String, String> p) {
        List<Message> mine = messages.stream().filter(m -> m.member == u.id).sorted((a, b) -> Long.compare(b.at, a.at)).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Message m : page(mine, p.get("page"), p.get("pageSize"))) {
            out.add(map("sid", m.sid, "title", m.title, "content", m.content, "createDate", date(m.at), "reads", m.read ? 1 : 0));
            m.read = true;
        }
        return out;
    }

    /** A gift bag the member (and this device) has not had yet: {sid, gift_money}; otherwise the number 0. */
    private Object giftBag(User u, int scheme, String udid) {
        if (giftDevices.containsKey(scheme + "/" + u.id) || giftDevices.containsKey(scheme + "/d/" + udid)) return 0;
        String[] bag = GIFT_BAGS[scheme - 1];
        BigDecimal total = ZERO;
        for (int i = 2; i < bag.length; i++) total = total.add(money(bag[i].split("/")[0]));
        return map("sid", scheme, "gift_money", total.stripTrailingZeros().toPlainString());
    }

    private String claimGiftBag(User u, int scheme, Map<String, String> p) {
        if (num(p.get("SchemeSid")) != scheme) throw refuse("礼包不存在");
        if (giftBag(u, scheme, p.get("Udid")) instanceof Integer) throw refuse("您已领取过该礼包");
        String[] bag = GIFT_BAGS[scheme - 1];
        for (int i = 2; i < bag.length; i++) coupon(u.id, money(bag[i].split("/")[0]), money(bag[i].split("/")[1]), 30, 0);
        giftDevices.put(scheme + "/" + u.id, ""); giftDevices.put(scheme + "/d/" + p.get("Udid"), "");
        return "领取成功," + bag[1] + "优惠券已放入您的账户";
    }

    // ================= addresses, agents, places =================

    private int saveAddress(User u, Address a, Map<String, String> p, String[] msg) {
        String mobile = p.getOrDefault("Mobile", "").replace(" ", "");
        if (!mobile.matches("\\d{7,12}")) throw refuse("请填写正确的联系电话");
        if (p.getOrDefault("Lon", "").isEmpty() || p.getOrDefault("Lat", "").isEmpty() || p.getOrDefault("AddrAoi", "").isEmpty() && p.getOrDefault("Addr", "").isEmpty())
            throw refuse("请选择地址");
        if (a == null) {
            int label = num(p.get("AddrLabel"));
            a = addresses.values().stream().filter(x -> label > 0 && x.member == u.id && x.label == label).findFirst().orElse(null);
            if (a == null) { a = new Address(); a.sid = nextId++; a.member = u.id; a.label = label; addresses.put(a.sid, a); }
            msg[0] = "添加成功";
        } else {
            msg[0] = "修改成功";
        }
        a.name = p.getOrDefault("Name", ""); a.mobile = mobile; a.sex = num(p.get("sex")); a.addr = p.getOrDefault("Addr", "");
        a.aoi = p.getOrDefault("AddrAoi", ""); a.house = p.getOrDefault("AddrHouse", ""); a.district = p.getOrDefault("DistrictCode", "");
        a.township = p.getOrDefault("TownShip", ""); a.lon = p.get("Lon"); a.lat = p.get("Lat"); a.used = now();
        return a.sid;
    }

    private Address ownAddress(User u, int sid) {
        Address a = addresses.get(sid);
        if (a == null || a.member != u.id) throw refuse("地址不存在");
        return a;
    }

    private Map<String, Object> addressMap(Address a, boolean listForm) {
        Map<String, Object> m = map("sid", a.sid, "addrLabel", a.label, "name", a.name, "mobile", a.mobile, "sex", a.sex,
                "addr", a.addr, "addrHouse", a.house, "districtCode", a.district, "townShip", a.township, "lon", a.lon, "lat", a.lat);
        m.put(listForm ? "addraoi" : "addrAoi", a.aoi);
        if (listForm) m.put("sexText", a.sex == 1 ? "女士" : "先生");
        return m;
    }

    /** lsbrlList: home, company, shop (empty rows with sid 0 where not set); list: the other addresses, last used first. */
    private Object addressList(User u) {
        List<Object> labelled = new ArrayList<>();
        for (int label = 1; label <= 3; label++) {
            final int l = label;
            Address a = addresses.values().stream().filter(x -> x.member == u.id && x.label == l).findFirst().orElse(null);
            if (a == null) { a = new Address(); a.label = l; a.name = a.mobile = a.addr = a.aoi = a.house = a.district = a.township = a.lon = a.lat = ""; }
            labelled.add(addressMap(a, true));
        }
        List<Object> others = addresses.values().stream().filter(x -> x.member == u.id && x.label == 0)
                .sorted((a, b) -> Long.compare(b.used, a.used)).map(a -> addressMap(a, true)).collect(Collectors.toList());
        return map("lsbrlList", labelled, "list", others);
    }

    private String[] agentRow(int sid) {
        if (sid < 1 || sid > AGENTS.length) throw refuse("代理商信息为空");
        return AGENTS[sid - 1];
    }

    private int agentIdFor(String districtCode) {
        for (String[] a : AGENTS) if (districtCode != null && districtCode.startsWith(a[2])) return num(a[0]);
        return 0;
    }

    private String[] agentFor(String districtCode) { return agentRow(agentIdFor(districtCode)); }

    private int nearbyStaff(String lat, String lng) {
        double la, ln;
        try { la = Double.parseDouble(lat); ln = Double.parseDouble(lng); } catch (RuntimeException e) { return 0; }
        return (int) riders.values().stream().filter(r -> metres(la, ln, r.lat, r.lng) <= 5000).count();
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern PROVINCE = Pattern.compile("^(北京|上海|天津|重庆)市?|^.+?(省|自治区|特别行政区)");
    private static final Pattern CITY = Pattern.compile("^.+?(自治州|地区|盟|市)");
    private static final Pattern COUNTY = Pattern.compile("^.+?(区|县|旗|市)");

    /** Splits a pasted "name phone address" text (any order, separated by spaces, punctuation or the "===" of recognised lines). */
    static Map<String, Object> discern(String text) {
        String phone = "";
        Matcher m = PHONE.matcher(text.replaceAll("[\\s-]", ""));
        if (m.find()) { phone = m.group(); text = text.replaceAll("1[3-9]\\d[\\s-]?\\d{4}[\\s-]?\\d{4}", " "); }
        String name = "", rest = "";
        for (String part : text.split("[\\s,，;；:：、=]+")) {
            if (part.isEmpty() || part.matches("(收货人|收件人|姓名|电话|手机|地址|详细地址)")) continue;
            if (part.matches(".*(省|市|区|县|路|街|道|号|弄|巷|村|镇|楼|室|栋|幢|单元).*") || part.length() > 8) rest += part;
            else if (name.isEmpty()) name = part;
            else rest += part;
        }
        String province = "", city = "", county = "";
        if ((m = PROVINCE.matcher(rest)).find()) {
            province = m.group(1) != null ? m.group(1) + "市" : m.group();
            rest = rest.substring(m.end());
            if (m.group(1) != null) city = province;
        }
        if (city.isEmpty() && (m = CITY.matcher(rest)).find()) { city = m.group(); rest = rest.substring(m.end()); }
        if ((m = COUNTY.matcher(rest)).find() && m.end() < rest.length()) { county = m.group(); rest = rest.substring(m.end()); }
        return map("name", name, "phone", phone, "province", province, "city", city, "county", county, "addr", rest);
    }

    private Object lastOrderAddress(User u) {
        Order o = orders.values().stream().filter(x -> x.member == u.id).reduce((a, b) -> b).orElseThrow(() -> refuse("暂无订单"));
        return map("addr", o.receipt[2], "addrAoi", o.receipt[3], "addrHouse", o.receipt[4], "lon", o.receipt[5], "lat", o.receipt[6]);
    }

    private Object links() {
        String[] hangzhou = Arrays.copyOfRange(DISTRICTS, 0, 6);
        List<Object> out = new ArrayList<>();
        String[][] rows = {{"gh_a1c0e0000001", "pages/index/index", "all"}, {"gh_a1c0e0000002", "pages/food/list", "all"},
                {"gh_a1c0e0000003", "pages/fruit/list", "hz"}, {"gh_a1c0e0000004", "pages/drink/list", "all"}, {"gh_a1c0e0000005", "pages/market/list", "hz"},
                {"gh_a1c0e0000006", "pages/service/index", "all"}, {"gh_a1c0e0000007", "pages/house/list", "hz"}, {"gh_a1c0e0000008", "pages/repair/list", "all"},
                {"gh_a1c0e0000009", "pages/pet/list", "hz"}, {"", "", "all"}, {"", "", "all"}, {"", "", "all"}};
        for (String[] r : rows) out.add(map("originalId", r[0], "linkUrl", r[1], "adcodes", list(r[2].equals("all") ? DISTRICTS : hangzhou)));
        return out;
    }

    // ================= prices and orders =================

    private Object quote(User u, Map<String, String> p) {
        int agent = num(agentRow(num(p.get("AgentId")))[0]), type = num(p.get("OrderType"));
        if (type < 1 || type > 3) throw refuse("订单类型有误");
        int dis = num(p.get("Dis"));
        int km = (int) Math.ceil(dis / 1000.0);
        List<Object[]> lines = new ArrayList<>();
        if (type == 3) {
            lines.add(new Object[]{"起步价", money(ERRAND_FEE[Math.max(0, Math.min(8, num(p.get("HelpItemId"))))])});
        } else {
            lines.add(new Object[]{"起步价", BASE_FEE});
            if (km > BASE_KM) lines.add(new Object[]{"里程费(" + km + "公里)", PER_KM.multiply(BigDecimal.valueOf(km - BASE_KM))});
        }
        addLine(lines, "重量费", money(WEIGHT_FEE[Math.max(0, Math.min(3, num(p.get("Weight"))))]));
        addLine(lines, "车型费", money(VEHICLE_FEE[Math.max(0, Math.min(4, num(p.get("DispatchingType"))))]));
        long when = p.getOrDefault("SchedulingTime", "").isEmpty() ? now() : parseTime(p.get("SchedulingTime"));
        int hour = LocalDateTime.ofInstant(Instant.ofEpochMilli(when), ZoneId.systemDefault()).getHour();
        BigDecimal timePrice = hour >= 22 || hour < 6 ? NIGHT_FEE : ZERO, special = specialPrice[agent];
        addLine(lines, "夜间加价", timePrice);
        addLine(lines, "恶劣天气加价", special);
        addLine(lines, "加价", amount(p.get("RaisePrice")));
        BigDecimal price = ZERO;
        for (Object[] l : lines) price = price.add((BigDecimal) l[1]);
        int couponId = num(p.get("CouponId"));
        BigDecimal pay = price;
        if (couponId > 0) {
            Coupon c = coupons.get(couponId);
            if (c == null || c.member != u.id || !usable(c) || c.agent != 0 && c.agent != agent || c.minimum.compareTo(price) > 0) throw refuse("优惠券不可用");
            BigDecimal off = c.money.min(price);
            lines.add(new Object[]{"优惠券", off.negate()});
            pay = pay.subtract(off);
        }
        BigDecimal imprest = amount(p.get("Imprest"));
        addLine(lines, p.getOrDefault("ItemName", "").isEmpty() ? "预付金额" : "预付金额(" + p.get("ItemName") + ")", imprest);
        pay = pay.add(imprest);
        lines.add(new Object[]{"支付金额", pay});
        if (p.containsKey("PriceId")) quotes.remove(p.get("PriceId"));
        Quote q = new Quote(); q.id = token().substring(0, 16); q.member = u.id; q.agent = agent; q.type = type; q.coupon = couponId;
        q.price = price; q.pay = pay; q.special = special; q.timePrice = timePrice; q.lines = lines; q.until = now() + 30 * MIN;
        q.vehicle = String.valueOf(Math.max(1, num(p.get("DispatchingType")))); q.weight = String.valueOf(Math.max(1, num(p.get("Weight"))));
        quotes.put(q.id, q);
        return map("priceId", q.id, "price", price, "payPrice", pay, "specialPrice", special, "timePrice", timePrice,
                "priceData", lines.stream().map(l -> map("name", l[0], "price", l[1])).collect(Collectors.toList()));
    }

    private static void addLine(List<Object[]> lines, String name, BigDecimal value) { if (value.signum() != 0) lines.add(new Object[]{name, value}); }

    private Object createOrder(User u, Map<String, String> p, String[] msg) {
        Quote q = quotes.get(p.getOrDefault("PriceId", ""));
        if (q == null || q.member != u.id || q.until < now()) throw refuse("价格已失效,请重新计价");
        if (q.agent != num(p.get("AgentId")) || q.type != num(p.get("OrderType")) || q.coupon != num(p.get("CouponId"))) throw refuse("下单信息与计价不一致,请重新计价");
        if (amount(p.get("OrderAmount")).compareTo(q.pay) != 0) throw refuse("订单金额有误,请重新计价");
        String scheduling = p.getOrDefault("SchedulingTime", "");
        if (!scheduling.isEmpty() && parseTime(scheduling) < now() + 20 * MIN) throw refuse("预约时间和当前时间不能小于20分钟");
        if (p.getOrDefault("ReceiptLat", "").isEmpty() || p.getOrDefault("ReceiptLon", "").isEmpty() || p.getOrDefault("ReceiptMobile", "").isEmpty())
            throw refuse("收货地址不完整");
        if (q.type == 1 && (p.getOrDefault("SendLat", "").isEmpty() || p.getOrDefault("SendMobile", "").isEmpty())) throw refuse("发货地址不完整");
        Order o = new Order();
        o.sid = nextId++; o.member = u.id; o.agent = q.agent; o.type = q.type; o.coupon = q.coupon; o.amount = q.pay; o.special = q.special; o.timePrice = q.timePrice;
        o.fees = q.lines; o.created = now(); o.scheduling = scheduling; o.dis = num(p.get("OrderDis"));
        o.no = LocalDateTime.ofInstant(Instant.ofEpochMilli(o.created), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", o.sid % 10000);
        o.goodsType = p.getOrDefault("GoodsType", ""); o.weight = p.getOrDefault("GoodsWeight", q.weight); o.remark = p.getOrDefault("Remark", "");
        o.vehicle = q.vehicle;
        o.send = side(p, "Send"); o.receipt = side(p, "Receipt");
        o.sendSid = num(p.get("SendSid")); o.receiptSid = num(p.get("ReceiptSid"));
        for (int sid : new int[]{o.sendSid, o.receiptSid}) { Address a = addresses.get(sid); if (a != null && a.member == u.id) a.used = now(); }
        if (o.coupon > 0) { Coupon c = coupons.get(o.coupon); if (!usable(c)) throw refuse("优惠券不可用"); c.status = 2; c.order = o.sid; }
        quotes.remove(q.id);
        o.log.add(new String[]{"订单已提交", date(o.created)});
        orders.put(o.sid, o);
        msg[0] = "下单成功";
        return map("orderId", o.sid, "orderno", o.no);
    }

    private static String[] side(Map<String, String> p, String prefix) {
        String[] keys = {"Name", "Mobile", "Addr", "AddrAoi", "AddrHouse", "Lon", "Lat"};
        String[] out = new String[keys.length];
        for (int i = 0; i < keys.length; i++) out[i] = p.getOrDefault(prefix + keys[i], "");
        return out;
    }

    private Order ownOrder(User u, int sid) {
        Order o = orders.get(sid);
        if (o == null || o.member != u.id) throw refuse("订单不存在");
        return o;
    }

    private Object orderInfo(Order o) {
        Rider r = riders.get(o.staff);
        String show = "";
        if (o.status >= 2 && o.status <= 4) show = show(o.stepAt + (o.status == 4 ? Math.max(10, o.dis / 250) : o.status == 3 ? 10 : 15) * MIN);
        else if (o.status >= 5) show = show(o.stepAt);
        return map("agentSid", o.agent, "orderNo", o.no, "createDate", date(o.created), "showDate", show, "remark", o.remark,
                "payAmount", o.amount, "specialPrice", o.special, "timePrice", o.timePrice, "rewardMoney", o.reward, "evaluateSid", o.evaluation,
                "dispatchingDis", o.dis, "dispatchingTime", o.status >= 5 ? (int) ((o.stepAt - o.paidAt) / MIN) : o.dis / 250 + 15, "dispatchingtype", num(o.vehicle),
                "orderTypeInfo", map("ordertype", o.type, "orderStatus", o.status, "goodsType", o.goodsType, "goodsWeight", o.weight),
                "payInfo", map("paystatus", o.payStatus, "payTime", o.payStatus == 1 ? date(o.paidAt) : ""),
                "sendAndReceiptInfo", map("sendName", o.send[0], "sendMobile", o.send[1], "sendAddr", o.send[2], "sendAddrAoi", o.send[3], "sendAddrHouse", o.send[4],
                        "sendLon", o.send[5], "sendLat", o.send[6], "receiptName", o.receipt[0], "receiptMobile", o.receipt[1], "receiptAddr", o.receipt[2],
                        "receiptAddrAoi", o.receipt[3], "receiptAddrHouse", o.receipt[4], "receiptLon", o.receipt[5], "receiptLat", o.receipt[6]),
                "staffInfo", r == null ? map("staffSid", "", "name", "", "mobile", "", "avator", "", "lat", "", "lng", "")
                        : map("staffSid", String.valueOf(r.id), "name", r.name, "mobile", r.mobile, "avator", "", "lat", String.valueOf(r.lat), "lng", String.valueOf(r.lng)),
                "statusInfo", o.log.stream().map(l -> map("key", l[0], "value", l[1])).collect(Collectors.toList()),
                "feeInfo", fees(o), "multiSplitOrder", new ArrayList<>());
    }

    private List<Object> fees(Order o) { return o.fees.stream().map(l -> map("key", l[0], "value", l[1])).collect(Collectors.toList()); }

    /** orderstatus: "0" all, "1" unpaid, "2" waiting for a rider, "3" under way, "4" done, "5" cancelled; newest first, pageindex from 1. */
    private Object orderList(User u, Map<String, String> p) {
        String filter = p.getOrDefault("orderstatus", "0");
        List<Order> mine = orders.values().stream().filter(o -> o.member == u.id && inList(o, filter))
                .sorted((a, b) -> Integer.compare(b.sid, a.sid)).collect(Collectors.toList());
        return page(mine, p.get("pageindex"), p.get("pagesize")).stream().map(o -> map("sid", o.sid, "orderType", o.type, "orderStatus", o.status,
                "payStatus", o.payStatus, "sendname", o.send[0], "sendmobile", o.send[1], "sendaoi", o.send[3], "receiptname", o.receipt[0],
                "receiptmobile", o.receipt[1], "receiptaoi", o.receipt[3], "createDate", date(o.created), "orderno", o.no, "goodstype", o.goodsType,
                "distancestr", BigDecimal.valueOf(o.dis).divide(BigDecimal.valueOf(1000), 1, RoundingMode.HALF_UP) + "km", "dispatchingtype", o.vehicle,
                "weight", o.weight, "sendaddr", o.send[2], "sendhouse", o.send[4], "sendlon", o.send[5], "sendlat", o.send[6],
                "receiptaddr", o.receipt[2], "receipthouse", o.receipt[4], "receiptlon", o.receipt[5], "receiptlat", o.receipt[6])).collect(Collectors.toList());
    }

    private static boolean inList(Order o, String filter) {
        switch (filter) {
            case "1": return o.payStatus != 1 && o.status < 21;
            case "2": return o.payStatus == 1 && o.status == 1;
            case "3": return o.status >= 2 && o.status <= 4;
            case "4": return o.status == 5 || o.status == 6;
            case "5": return o.status >= 21;
            default: return true;
        }
    }

    /** A member cancels an order no rider has taken; a balance payment is refunded, the coupon returned. */
    private Object cancel(Order o, String[] msg) {
        if (o.status >= 21) throw refuse("订单已取消");
        if (o.status != 1) throw refuse("骑手已接单,订单不能取消");
        cancelOrder(o, 21, "订单已取消");
        msg[0] = "取消成功";
        return null;
    }

    private void cancelOrder(Order o, int status, String text) {
        if (o.payStatus == 1 && o.payWay.equals("balance")) credit(users.get(o.member), o.amount, 7);
        Coupon c = coupons.get(o.coupon);
        if (c != null && c.order == o.sid) { c.status = 1; c.order = 0; }
        step(o, status, text);
    }

    /** Unpaid orders older than 30 minutes are cancelled (status 22). */
    private void sweep() {
        for (Order o : orders.values()) if (o.payStatus != 1 && o.status < 21 && o.created + 30 * MIN < now()) cancelOrder(o, 22, "超时未支付,订单已取消");
    }

    private Object continuePay(Order o) {
        if (o.payStatus == 1) throw refuse("订单已支付");
        if (o.status >= 21) throw refuse("订单已取消");
        return map("agentSid", o.agent, "sid", o.sid, "payAmount", o.amount, "specialPrice", o.special, "timePrice", o.timePrice, "feeinfo", fees(o));
    }

    private Object payFromBalance(User u, Map<String, String> p, String[] msg) {
        Order o = payableOrder(u, p);
        if (u.balance.compareTo(o.amount) < 0) throw refuse("余额不足");
        BigDecimal before = u.balance;
        u.balance = u.balance.subtract(o.amount);
        record(u, 4, before, o.amount.negate());
        markPaid(o, "balance");
        msg[0] = "支付成功";
        return null;
    }

    private Order payableOrder(User u, Map<String, String> p) {
        Order o = ownOrder(u, num(p.get("OrderId")));
        if (!o.no.equals(p.getOrDefault("OrderNo", o.no))) throw refuse("订单号有误");
        if (o.payStatus == 1) throw refuse("订单已支付");
        if (o.status >= 21) throw refuse("订单已取消");
        if (p.containsKey("Money") && amount(p.get("Money")).compareTo(o.amount) != 0) throw refuse("支付金额有误");
        return o;
    }

    private void markPaid(Order o, String way) {
        o.payStatus = 1; o.payWay = way; o.paidAt = now();
        o.log.add(new String[]{"支付成功,等待骑手接单", date(o.paidAt)});
    }

    private void step(Order o, int status, String text) {
        o.status = status; o.stepAt = now();
        o.log.add(new String[]{text, date(o.stepAt)});
    }

    private Object againOrder(Order o) {
        List<Object> records = new ArrayList<>();
        if (addresses.containsKey(o.sendSid)) records.add(map("sid", o.sendSid, "addrtype", 1));
        if (addresses.containsKey(o.receiptSid)) records.add(map("sid", o.receiptSid, "addrtype", 2));
        return map("remark", o.remark, "records", records);
    }

    private Object evaluate(Order o, Map<String, String> p, String[] msg) {
        if (o.status != 5) throw refuse(o.status == 6 ? "该订单已评价" : "订单完成后才能评价");
        int star = num(p.get("star"));
        if (star < 1 || star > 5) throw refuse("请选择评分");
        Evaluation e = new Evaluation(); e.sid = nextId++; e.star = star; e.remark = p.getOrDefault("remark", ""); e.labels = new ArrayList<>();
        for (String id : p.getOrDefault("labels", "").split(","))
            for (String[] l : LABELS) if (l[0].equals(id.trim())) e.labels.add(l[1]);
        evaluations.put(e.sid, e);
        o.evaluation = e.sid;
        step(o, 6, "订单已评价");
        msg[0] = "评价成功";
        return null;
    }

    private Object evaluation(Order o) {
        Evaluation e = evaluations.get(o.evaluation);
        if (e == null) throw refuse("该订单暂无评价");
        return map("evaluateLevel", e.star, "labelnames", e.labels, "remark", e.remark);
    }

    // ================= coupons =================

    private Coupon coupon(int member, BigDecimal money, BigDecimal minimum, int days, int agent) {
        Coupon c = new Coupon(); c.sid = nextId++; c.member = member; c.money = money; c.minimum = minimum; c.agent = agent;
        c.start = today(); c.end = today().plusDays(days - 1);
        coupons.put(c.sid, c);
        return c;
    }

    private boolean usable(Coupon c) { return c.status == 1 && !c.end.isBefore(today()); }

    private List<Coupon> usableCoupons(User u, int agent, BigDecimal orderAmount) {
        return coupons.values().stream().filter(c -> c.member == u.id && usable(c) && (c.agent == 0 || c.agent == agent)
                && c.minimum.compareTo(orderAmount) <= 0).collect(Collectors.toList());
    }

    /** couponStatus: 1 usable, 2 used, 3 expired. */
    private Object couponList(User u, Map<String, String> p) {
        String status = p.getOrDefault("couponStatus", "1");
        List<Coupon> list = coupons.values().stream().filter(c -> c.member == u.id && (status.equals("2") ? c.status == 2
                : status.equals("3") ? c.status == 1 && c.end.isBefore(today()) : usable(c)))
                .filter(c -> !p.containsKey("agentId") || c.agent == 0 || c.agent == num(p.get("agentId")))
                .filter(c -> !p.containsKey("orderAmount") || c.minimum.compareTo(amount(p.get("orderAmount"))) <= 0)
                .collect(Collectors.toList());
        return page(list, p.get("page"), p.get("pagesize")).stream().map(this::couponMap).collect(Collectors.toList());
    }

    private Map<String, Object> couponMap(Coupon c) {
        return map("sid", c.sid, "money", c.money, "use_money", c.minimum, "use_start_date", c.start.format(DAY), "use_end_date", c.end.format(DAY));
    }

    // ================= balance, payments =================

    private void credit(User u, BigDecimal value, int type) {
        BigDecimal before = u.balance;
        u.balance = u.balance.add(value);
        record(u, type, before, value);
    }

    private void record(User u, int type, BigDecimal before, BigDecimal value) {
        Record r = new Record(); r.sid = nextId++; r.member = u.id; r.type = type; r.at = now(); r.before = before; r.value = value; r.after = u.balance;
        records.add(r);
    }

    /** change_type: 1 recharge, 2 recharge bonus, 4 order paid from balance (negative), 7 refund to balance, 12 operator credit. */
    private Object balanceRecords(User u, Map<String, String> p) {
        List<Record> mine = records.stream().filter(r -> r.member == u.id).sorted((a, b) -> Integer.compare(b.sid, a.sid)).collect(Collectors.toList());
        int first = (Math.max(1, num(p.get("page"))) - 1) * Math.max(1, num(p.get("pagesize")));
        List<Object> out = new ArrayList<>();
        for (Record r : page(mine, p.get("page"), p.get("pagesize")))
            out.add(map("sid", r.sid, "ser_no", "B" + r.sid, "before_change", r.before, "after_change", r.after, "change_value", r.value,
                    "change_type", r.type, "create_date", date(r.at), "RowIndex", ++first));
        return out;
    }

    private Payment newPayment(User u, String kind, Map<String, String> p, String way) {
        if (!way.equals("alipay") && !way.equals("wechat")) throw refuse("支付方式有误");
        Payment pay = new Payment(); pay.kind = kind; pay.way = way; pay.member = u.id;
        if (kind.equals("order")) {
            Order o = payableOrder(u, p);
            pay.target = o.sid; pay.amount = o.amount;
        } else {
            pay.amount = amount(p.get("money"));
            if (pay.amount.compareTo(money("0.01")) < 0) throw refuse("请输入正确的金额");
            if (kind.equals("recharge") && !p.getOrDefault("itemid", "").isEmpty()) {
                pay.item = num(p.get("itemid"));
                if (pay.item < 1 || pay.item > RECHARGE_ITEMS.length || money(RECHARGE_ITEMS[pay.item - 1][1]).compareTo(pay.amount) != 0) throw refuse("充值项目有误");
            }
            if (kind.equals("reward")) {
                Order o = ownOrder(u, num(p.get("orderId")));
                if (o.status != 5 && o.status != 6) throw refuse("订单完成后才能打赏");
                if (o.reward > 0) throw refuse("已经打赏过该骑士");
                if (o.staff != num(p.get("staffId"))) throw refuse("骑士信息有误");
                pay.target = o.sid;
            }
        }
        pay.no = (kind.equals("order") ? "P" : kind.equals("recharge") ? "R" : "T") + System.currentTimeMillis() % 100_000_000 + String.format("%04d", nextId++ % 10000);
        payments.put(pay.no, pay);
        return pay;
    }

    /** Alipay app order string, signed with the server's key. */
    private String alipayOrderString(Payment pay) {
        // sign_type says RSA2, but the sign is a SHA-256 hex of the string plus the server's
        // secret, and the values are not URL-encoded as in an Alipay app order string.
        String content = "app_id=stand-in&biz_content={\"out_trade_no\":\"" + pay.no + "\",\"total_amount\":\"" + pay.amount.toPlainString()
                + "\",\"subject\":\"" + pay.kind + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + show(now()) + "&version=1.0";
        return content + "&sign=" + hash(content + paySecret);
    }

    /** WeChat payment parameters, signed with the server's key. */
    private Map<String, Object> wechatParams(Payment pay) {
        Map<String, Object> m = map("appid", "stand-in", "partnerid", "1000000001", "prepayid", pay.no, "package", "Sign=WXPay",
                "noncestr", token().substring(0, 16), "timestamp", String.valueOf(now() / 1000));
        // The sign is a SHA-256 over the sorted map's toString plus the server's secret, cut to 32
        // characters, not WeChat Pay's key=value signature scheme.
        m.put("sign", hash(new TreeMap<>(m).toString() + paySecret).substring(0, 32).toUpperCase());
        return m;
    }

    // ================= outside services: WeChat sign-in, Baidu text recognition =================

    /**
     * The WeChat app's part, for tests and tries: signs in the WeChat user of this nickname (made on its
     * first call) and returns the one-time code that the app's WXEntryActivity gets.
     */
    public synchronized String weChatCode(String nickname) {
        WeChatUser w = weChatUsers.computeIfAbsent(nickname, n -> {
            WeChatUser u = new WeChatUser(); u.nick = n; u.openId = "o" + token(); u.unionId = "u" + token(); return u; });
        String code = token();
        weChatCodes.put(code, w);
        return code;
    }

    /** Answers in the outside services' own reply forms (no code/message/data envelope). */
    private Object outside(String path, Map<String, String> p) throws IOException {
        WeChatUser w;
        switch (path) {
            case "sns/oauth2/access_token":
                synchronized (this) {
                    // appid and secret are never read, unlike WeChat's endpoint, which refuses a
                    // call without them; only the grant type and a code from weChatCode are
                    // checked.
                    w = "authorization_code".equals(p.get("grant_type")) ? weChatCodes.remove(p.getOrDefault("code", "")) : null;
                    if (w == null) return map("errcode", 40029, "errmsg", "invalid code");
                    String access = token();
                    // The token is kept with no expiry although the reply says 7200 seconds, and
                    // the refresh_token handed out is not stored, so it cannot be redeemed here.
                    weChatTokens.put(access, w);
                    return map("access_token", access, "expires_in", 7200, "refresh_token", token(), "openid", w.openId,
                            "scope", "snsapi_userinfo", "unionid", w.unionId);
                }
            case "sns/userinfo":
                synchronized (this) {
                    w = weChatTokens.get(p.getOrDefault("access_token", ""));
                    if (w == null || !w.openId.equals(p.get("openid"))) {
                        return map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
                    }
                    return map("openid", w.openId, "nickname", w.nick, "sex", 0, "province", "", "city", "", "country", "",
                            "headimgurl", "", "privilege", list(), "unionid", w.unionId);
                }
            case "oauth/2.0/token":
                if (!"client_credentials".equals(p.get("grant_type"))) return map("error", "unsupported_grant_type", "error_description", "The authorization grant type is not supported");
                // Any non-empty client_id is accepted and client_secret is never read, unlike
                // Baidu, which refuses an unknown key pair.
                if (p.getOrDefault("client_id", "").isEmpty()) return map("error", "invalid_client", "error_description", "unknown client id");
                synchronized (this) {
                    String access = "24." + token();
                    ocrTokens.add(access);
                    // Baidu's reply also carries refresh_token, scope and session fields; this one
                    // has only these two, and the token never expires here despite expires_in.
                    return map("access_token", access, "expires_in", 2592000);
                }
            case "rest/2.0/ocr/v1/accurate_basic":
                synchronized (this) {
                    if (!ocrTokens.contains(p.getOrDefault("access_token", ""))) return map("error_code", 110, "error_msg", "Access token invalid or no longer valid");
                }
                byte[] image;
                // Only the base64 image parameter is read; a url parameter is ignored, and a
                // missing image gives the format error rather than a missing-parameter error.
                try { image = Base64.getMimeDecoder().decode(p.getOrDefault("image", "")); } catch (IllegalArgumentException e) { image = new byte[0]; }
                List<String> lines = image.length == 0 ? null : recognise(image);
                if (lines == null) return map("error_code", 216201, "error_msg", "image format error");
                // Request options such as detect_direction or probability are ignored; each result
                // holds only its words line.
                return map("log_id", random.nextLong() & Long.MAX_VALUE, "words_result_num", lines.size(),
                        "words_result", lines.stream().map(l -> map("words", l)).collect(Collectors.toList()));
            default: throw new UnknownPath();
        }
    }

    /** The picture's text lines as Debian's tesseract reads them in Simplified Chinese; null when it is no picture. */
    private static List<String> recognise(byte[] image) throws IOException {
        File file = File.createTempFile("ocr", ".img");
        try {
            Files.write(file.toPath(), image);
            Process tesseract = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(tesseract.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (tesseract.waitFor() != 0) return null;
            List<String> lines = new ArrayList<>();
            for (String line : text.split("\n")) {
                // tesseract puts a space between Chinese characters; a line keeps only the spaces between Latin words
                line = line.trim().replaceAll("(?<=[^\\x00-\\x7f])\\s+|\\s+(?=[^\\x00-\\x7f])", "");
                if (!line.isEmpty()) lines.add(line);
            }
            return lines;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(file.toPath());
        }
    }

    // ================= helpers =================

    private long now() { return System.currentTimeMillis() + clockOffset; }

    private LocalDate today() { return LocalDate.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault()); }

    private static String date(long at) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault()).format(DATE); }

    private static String show(long at) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault()).format(SHOW); }

    private static long parseTime(String s) {
        try {
            return LocalDateTime.parse(s.trim().replaceAll("\\s+", " "), SHOW).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw refuse("时间格式有误");
        }
    }

    private static BigDecimal money(String s) { return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP); }

    private static BigDecimal amount(String s) {
        if (s == null || s.trim().isEmpty()) return ZERO;
        try { return money(s.trim()); } catch (NumberFormatException e) { throw refuse("金额格式有误"); }
    }

    private static int num(String s) {
        try { return s == null || s.trim().isEmpty() ? 0 : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    private static <T> List<T> page(List<T> list, String page, String size) {
        int n = Math.max(1, num(page)), s = size == null ? 10 : Math.max(1, num(size)), from = (n - 1) * s;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + s)));
    }

    private User byMobile(String mobile) { return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null); }

    private User byOpenId(String openId) {
        return openId == null || openId.isEmpty() ? null : users.values().stream().filter(u -> u.openId.equals(openId)).findFirst().orElse(null);
    }

    private String token() { byte[] b = new byte[16]; random.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }

    static String hash(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A plain ArrayList: Gson cannot build the JDK's immutable list types reflectively on newer JDKs. */
    static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }

    private static Refusal refuse(String message) { return new Refusal("1", message); }

    private static void log(String line) { System.out.println("[StandInServer] " + line); }
}
