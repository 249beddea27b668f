/*
 * Each request's query string and body (a JSON object or form pairs, the body winning on clashes)
 * are merged into one parameter map, then, under the server's lock, tick() brings simulated time
 * up to date before route() picks a handler by path. tick() opens auctions back to back, settles
 * ended ones into a bill for the lowest unique bid, moves paid bills through shipping and signing,
 * and credits JD orders. A caller is found by bearer token, or by a token or userToken parameter
 * that may also be a plain userId; paths outside OPEN need one. Handlers return bytes (images,
 * downloads), a String (HTML or script) or a map sent as JSON, and null gives a 404.
 */
package com.melvotec.qujingjia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Replacement for the app's backend, which can't be had: the API host, the static host (H5 pages,
 * images) and WeChat's code-to-openId exchange, served from one in-memory server on 127.0.0.1.
 * The app reaches it when the system property qjj.server names it (see ApiConfig). Tests call
 * start(0); by hand: main [port] (default 8089). Seed content comes from seed.json beside this file.
 * The SMS gateway, the captcha image's reader and WeChat's pay notify are stood in for: SMS codes and
 * captchas are printed to System.out and kept in {@link #outbox}.
 */
public class QjjServer implements HttpHandler {
    /** What a user would read on the phone or the captcha picture: mobile -> SMS code, "captcha:"+userId -> captcha. */
    public static final Map<String, String> outbox = new ConcurrentHashMap<>();
    /** Added to the clock (ms), so that a run can let auctions end and parcels travel. */
    public static volatile long skew;

    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] BILL = {"待提货", "待支付", "待发货", "已发货", "已签收", "已取消"};
    static final String FONT = "111101101101111 010110010010111 111001111100111 111001111001111 101101111001001 "
            + "111100111001111 111100111101111 111001001001001 111101111101111 111101111001111";
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("public/app/checkVersion", "public/smscode", "user/wxauth",
            "user/register", "sns/oauth2/access_token", "user/relevantMobile", "user/pay/config", "public/uploadImg",
            "public/openApp/advertiser", "activity/activityhome", "activity/active", "activity/gooddetail",
            "activity/announcedbid", "activity/toptenlist", "userBid/allbid", "area/getprovinces", "area/getcities",
            "area/getcounties", "area/gettowns", "userBillLading/queryuserfeelings", "shopping/home", "shopping/searchgoods",
            "agreements/register.html", "H5/playRule.html", "registPage/index.html", "registPage/bidRegist.html",
            "registPage/register", "wechat/invitePage", "public/inviteImage.jpg", "callback/udCredit/notify_recv.do",
            "pay/wechat/notify", "jd/item", "captcha/page", "H5/cashout/index.html"));

    static class User {
        String userId, token, mobile, openId, nickName, avatar, inviteCode, name, idcard, idSix, wxNickName, wxHeadImgUrl, apps, captcha, ticket;
        User inviter;
        long created, jifen, fund, signDay = -1, adDay = -1;
        int adsToday;
        boolean viewed, bided;
        Set<String> done = new HashSet<>();
        Map<String, String> cfg = new LinkedHashMap<>();
        Map<String, Object> addr;
    }

    static class Act {
        String id;
        int stage;
        JsonObject g;
        long start, end, price;
        List<Bid> bids = new ArrayList<>();
        Map<User, Integer> batches = new HashMap<>(), unlocked = new HashMap<>(), opened = new HashMap<>();
        Bid win;
        boolean settled;
    }

    static class Bid {
        User u;
        long amt, t;
    }

    static class Bill {
        String id, consignee, phone, area, address, express, feel;
        User u;
        Act a;
        int status, feelStatus = -1;
        long winTime, billTime, payTime, sendTime, signTime, cancelTime, feelTime;
        List<String> pics = new ArrayList<>();

        long win() {
            return a.win.amt;
        }
    }

    static class Order {
        User u;
        JsonObject g;
        long t;
        int status = 1;
    }

    static class Entry {
        User u;
        String mission, descp;
        long t, amount, balance;
    }

    final String base;
    final JsonObject seed, r, tx;
    final Random rnd = new Random();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>(), prepays = new HashMap<>();
    final Map<String, String[]> pending = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Act> acts = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Entry> jifen = new ArrayList<>(), fund = new ArrayList<>();
    int seq = 100000;

    public static void main(String[] a) throws IOException {
        int port = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        System.out.println("QjjServer on http://127.0.0.1:" + port + "/  (run the app with -Dqjj.server=http://127.0.0.1:" + port + "/)");
    }

    /** Starts a server with fresh state on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    public static int start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = s.getAddress().getPort();
        s.createContext("/", new QjjServer("http://127.0.0.1:" + bound + "/"));
        s.start();
        return bound;
    }

    QjjServer(String base) throws IOException {
        this.base = base;
        InputStream in = QjjServer.class.getResourceAsStream("seed.json");
        byte[] raw = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs/server/com/melvotec/qujingjia/server/seed.json"));
        seed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8).replace("{host}", base).replace("{static}", base)).getAsJsonObject();
        r = seed.getAsJsonObject("rules");
        tx = seed.getAsJsonObject("texts");
        JsonArray jd = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("jd")) {
            int i = 0;
            for (JsonElement c : seed.getAsJsonArray("jdColours")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("skuId", s(g, "skuId") + ++i);
                g.addProperty("skuName", s(g, "skuName") + " " + c.getAsString());
                g.addProperty("sales", g.get("sales").getAsInt() - 10 * i);
                jd.add(g);
            }
        }
        seed.add("jd", jd);
        newAct(midnight(now()) - hours());
        Act first = acts.get(0);
        for (JsonElement e : seed.getAsJsonArray("bots")) {
            User b = newUser(null, e.getAsJsonObject().get("nickName").getAsString());
            for (int i = e.getAsJsonObject().get("bids").getAsInt(); i > 0; i--) {
                addBid(first, b, 1 + rnd.nextInt((int) cents(r.get("maxBid").getAsString())), first.start + rnd.nextInt(3600000));
            }
        }
        tick();
        for (Bill b : bills) {
            b.status = 4;
            b.feelStatus = 1;
            b.payTime = b.sendTime = b.signTime = b.feelTime = b.billTime = b.winTime;
            b.feel = seed.get("botFeeling").getAsString();
            b.pics.add(img("feel" + b.a.stage));
        }
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        query(x.getRequestURI().getRawQuery(), p);
        String body = new String(readAll(x.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            query(body, p);
        }
        String path = x.getRequestURI().getPath().replaceFirst("^/+", ""), auth = x.getRequestHeaders().getFirst("Authorization");
        Object out;
        try {
            synchronized (this) {
                tick();
                out = route(path, p, auth == null ? null : auth.replaceFirst("(?i)^bearer\\s*", ""));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = env(0, "服务器异常", null);
        }
        byte[] b;
        if (out instanceof byte[]) {
            b = (byte[]) out;
            x.getResponseHeaders().set("Content-Type", path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".png") || path.startsWith("img/") || path.contains("verifyCode") ? "image/png" : "image/jpeg");
        } else if (out instanceof String) {
            b = ((String) out).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", path.equals("captcha/page") ? "application/javascript; charset=utf-8" : "text/html; charset=utf-8");
        } else {
            b = out == null ? new byte[0] : G.toJson(out).getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        x.sendResponseHeaders(out == null ? 404 : 200, b.length == 0 ? -1 : b.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(b);
        }
    }

    Object route(String path, Map<String, String> p, String bearer) {
        User u = bearer == null ? null : tokens.get(bearer);
        for (String k : new String[]{"token", "userToken"}) {
            if (u == null && p.get(k) != null) u = tokens.containsKey(p.get(k)) ? tokens.get(p.get(k)) : find(x -> x.userId.equals(p.get(k)));
        }
        long now = now();
        if (path.startsWith("img/")) return png(120, 120, path.hashCode(), null);
        if (path.startsWith("upload/")) return uploads.get(path);
        if (path.startsWith("download/")) return new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        if (u == null && !OPEN.contains(path)) return env(0, "请先登录", path.equals("userinfo/configs") ? new ArrayList<>() : null);
        Act a = act(p.get("activityId"));
        switch (path) {
            // ---- account ----
            case "public/smscode": {
                String m = p.get("mobile");
                if (m == null || !m.matches("1\\d{10}")) return fail("手机号码格式不正确");
                String c = String.format("%04d", rnd.nextInt(10000));
                outbox.put(m, c);
                System.out.println("[qjj sms] " + m + " (" + p.get("scope") + "): " + c);
                return env(1, "验证码已发送", null);
            }
            case "user/register": {
                if (!sms(p.get("mobile"), p.get("code"))) return fail("验证码错误");
                User n = find(x -> p.get("mobile").equals(x.mobile));
                return login(n != null ? n : newUser(p.get("mobile"), null), "登录成功");
            }
            case "sns/oauth2/access_token": {
                String c = p.get("code");
                // WeChat's real code exchange accepts only codes it issued, each once; here any
                // non-empty code is accepted and becomes the openid "wx_" plus the code. The same
                // code therefore always maps to the same openId, and each call replaces that
                // openId's access token.
                if (c == null || c.isEmpty()) return o("errcode", 40029, "errmsg", "invalid code");
                String openid = "wx_" + c, token = hex();
                wxTokens.put(openid, token);
                return o("access_token", token, "expires_in", 7200, "refresh_token", hex(), "openid", openid, "scope", "snsapi_userinfo");
            }
            case "user/wxauth": {
                String id = p.get("openId");
                if (id == null || !p.getOrDefault("accessToken", "").equals(wxTokens.get(id))) return fail("微信授权失败");
                User owner = find(x -> id.equals(x.openId));
                if (p.getOrDefault("token", "").isEmpty()) return owner == null ? env(2, "请先绑定手机号", null) : login(owner, "登录成功");
                if (u == null) return fail("请先登录");
                if (owner != null && owner != u) return fail("该微信已绑定其他账号");
                bindWechat(u, id);
                return login(u, "绑定成功");
            }
            case "user/relevantMobile": {
                String id = p.get("openId");
                if (id == null || !wxTokens.containsKey(id)) return fail("微信授权失败");
                if (!sms(p.get("mobile"), p.get("code"))) return fail("验证码错误");
                User n = find(x -> p.get("mobile").equals(x.mobile)), owner = find(x -> id.equals(x.openId));
                if (owner != null && owner != n || n != null && n.openId != null && !n.openId.equals(id)) return fail("该手机号或微信已绑定其他账号");
                if (n == null) n = newUser(p.get("mobile"), null);
                bindWechat(n, id);
                return login(n, "登录成功");
            }
            case "userinfo/detail": {
                User me = u;
                long open = bills.stream().filter(b -> b.u == me && b.status < 2).count();
                return ok(o("id", u.userId, "nickName", u.nickName, "avatar", u.avatar, "vipLevel", "" + vip(u), "jifenDesc", u.jifen + "积分",
                        "jifenMarketUrl", base + "H5/playRule.html", "fund", f2(u.fund), "orderCount", open,
                        "messages", Collections.singletonList(o("type", "lading", "count", open)), "name", u.name, "idcard", u.idcard,
                        "wxHeadImgUrl", u.wxHeadImgUrl, "wxNickName", u.wxNickName));
            }
            case "userinfo/configs": {
                List<Object> l = new ArrayList<>();
                u.cfg.forEach((k, v) -> l.add(o("configType", k, "configValue", v)));
                return ok(l);
            }
            case "userinfo/setting/config":
                if (!u.cfg.containsKey(p.get("configType")) || !p.getOrDefault("configValue", "").matches("open|close")) return fail("设置项不正确");
                u.cfg.put(p.get("configType"), p.get("configValue"));
                return ok(p.get("configValue"));
            case "userinfo/setting/nickname": {
                String n = p.getOrDefault("nickName", "").trim();
                if (n.isEmpty() || n.length() > 12) return fail("昵称为1到12个字");
                u.nickName = n;
                return ok(n);
            }
            case "userinfo/setting/mobile": {
                String m = p.get("mobile");
                if (!sms(m, p.get("code"))) return fail("验证码错误");
                if (find(x -> m.equals(x.mobile)) != null) return fail("该手机号已被使用");
                u.mobile = m;
                return ok(m);
            }
            case "userinfo/setting/headimg":
            case "public/uploadImg": {
                String ext = p.getOrDefault("extname", "png").toLowerCase();
                byte[] img;
                try {
                    img = Base64.getMimeDecoder().decode(p.getOrDefault("content", ""));
                } catch (IllegalArgumentException e) {
                    img = new byte[0];
                }
                if (img.length == 0 || !ext.matches("png|jpe?g")) return fail("图片格式不正确");
                String key = "upload/" + (uploads.size() + 1) + "." + ext;
                uploads.put(key, img);
                if (path.startsWith("userinfo")) {
                    u.avatar = base + key;
                    once(u, "avatar");
                }
                return ok(base + key);
            }
            case "public/appsList":
                u.apps = p.get("userAppsList");
                return ok(null);
            // ---- auctions ----
            case "activity/activityhome": {
                JsonArray home = tx.getAsJsonArray("home");
                Map<String, Object> m = o("todayActivity", bean(today(), u), "yesterdayActivity", bean(yesterday(), u), "tomorrowActivity", bean(tomorrow(), u),
                        "endActivityList", beans(x -> x.settled, u), "feelingsRespList", feelingsList(null),
                        "shareContentRespList", Collections.singletonList(tx.get("share")), "vipLevel", u == null ? 1 : vip(u));
                for (int i = 0; i < home.size(); i++) m.put("featureContent" + (i + 1), home.get(i));
                return ok(m);
            }
            case "activity/active": {
                if (a == null) return fail("活动不存在");
                int st = status(a);
                Bill b = billOf(a);
                Map<String, Object> m = o(st == 0 ? "nextActivityResp" : st == 1 ? "todayActivityResp" : "previousActivityResp", bean(a, u),
                        "playRuleDetail", tx.get("playRule"), "featureContentResp", tx.getAsJsonArray("home").get(0), "top10RuleDetail", tx.get("top10Rule"),
                        "userJifenResp", userJifen(u), "shareFriendHelpResp", tx.get("share"), "unlockJifen", r.get("unlockJifen").getAsString(),
                        "top10Resps", top10(a), "userVipResp", vipAd(u), "haveBidCount", mine(a, u).size() > 0);
                if (b != null && b.feel != null && (b.feelStatus == 1 || b.u == u)) m.put("feelingsResp", feelings(b));
                if (b != null && b.u == u) m.put("userBillLadingResp", lading(b));
                return ok(m);
            }
            case "activity/gooddetail":
                return a == null ? fail("活动不存在") : ok("<h3>" + s(a.g, "name") + "</h3>" + s(a.g, "spec"));
            case "activity/announcedbid": {
                Act prev = a != null && a.settled ? a : yesterday();
                return ok(o("previousActivityResp", bean(prev, u), "historyActivityRespList", beans(x -> x.settled && x != prev, u)));
            }
            case "activity/toptenlist":
                return ok(o("top10Resps", a == null ? new ArrayList<>() : top10(a), "haveBidCount", a != null && mine(a, u).size() > 0));
            case "userBid/mybid":
            case "userBid/allbid": {
                if (a == null) return fail("活动不存在");
                List<Object> l = new ArrayList<>();
                for (int i = a.bids.size() - 1; i >= 0; i--) {
                    Bid b = a.bids.get(i);
                    if ((path.endsWith("allbid") || b.u == u) && (!"0".equals(p.get("type")) || rank(a, b) > 0)) l.add(record(a, b, u));
                }
                return ok(page(l, p.get("pageNo"), "10"));
            }
            case "userBid/randommanybid":
                return bid(a, u);
            case "userBid/saveidcardlastsix": {
                String six = p.getOrDefault("idcardLastsix", "").toUpperCase();
                if (six.matches("\\d{17}[\\dX]")) six = six.substring(12);
                if (!six.matches("\\d{5}[\\dX]")) return fail("请输入身份证后六位");
                if (u.idcard != null && !u.idcard.toUpperCase().endsWith(six)) return fail("与实名信息不符");
                u.idSix = six;
                return ok(six);
            }
            case "userBid/unlock": {
                long cost = r.get("unlockJifen").getAsLong();
                if (a == null || status(a) != 1) return fail("活动未在进行中");
                if (u.jifen < cost) return fail("积分不足");
                earn(u, "bid", -cost, "解锁第" + a.stage + "期出价");
                a.unlocked.merge(u, 1, Integer::sum);
                return ok("解锁成功");
            }
            case "userBid/myactivities": {
                List<Object> l = new ArrayList<>();
                for (int i = acts.size() - 1; i >= 0; i--) {
                    Act x = acts.get(i);
                    if (!mine(x, u).isEmpty() && (!"2".equals(p.get("type")) || x.win != null && x.win.u == u)) l.add(myActivity(x, u));
                }
                Map<String, Object> m = page(l, p.get("pageNo"), "10");
                m.put("search", today() == null ? null : today().id);
                return ok(m);
            }
            case "coupon/open": {
                if (a == null) return fail("活动不存在");
                long n = couponsLeft(a, u), each = cents(r.get("couponPrice").getAsString());
                if (n <= 0) return fail("暂无可领取的红包，" + nextCoupon(a, u));
                a.opened.merge(u, (int) n, Integer::sum);
                u.fund += n * each;
                Entry e = entry(fund, u, "coupon", n * each, "第" + a.stage + "期竞拍红包");
                e.balance = u.fund;
                return ok(o("couponPrice", f2(n * each), "couponRules", tx.get("couponRules").getAsString(), "nextCouponTips", nextCoupon(a, u)));
            }
            case "coupon/balance/list": {
                List<Object> l = new ArrayList<>();
                for (int i = fund.size() - 1; i >= 0; i--) {
                    Entry e = fund.get(i);
                    if (e.u == u) l.add(o("createTime", t(e.t), "type", e.amount >= 0 ? 0 : 1, "amount", Math.abs(e.amount) / 100.0, "txt", e.descp, "balanceAmount", f2(e.balance)));
                }
                return ok(page(l, p.get("pageNo"), "10"));
            }
            // ---- won items ----
            case "userBillLading/ladinglist": {
                List<Object> l = new ArrayList<>();
                for (int i = bills.size() - 1; i >= 0; i--) if (bills.get(i).u == u) l.add(lading(bills.get(i)));
                return ok(l);
            }
            case "userBillLading/querybill":
            case "userBillLading/gobilllading":
            case "userBillLading/writefeelings":
            case "pay/wechat/pay/prepare": {
                String id = p.getOrDefault("billLadingId", p.get("outTradeNo"));
                User me = u;
                Bill b = bills.stream().filter(x -> x.id.equals(id) && x.u == me).findFirst().orElse(null);
                if (b == null) return fail("提货单不存在");
                if (path.endsWith("querybill")) return ok(lading(b));
                if (path.endsWith("writefeelings")) {
                    String c = p.getOrDefault("content", "").trim();
                    if (b.status != 4) return fail("签收后才能发表感言");
                    if (b.feelStatus == 1) return fail("感言已审核通过");
                    if (c.length() < 5) return fail("感言至少5个字");
                    b.feel = c;
                    b.feelTime = now;
                    b.pics.clear();
                    for (String s : p.getOrDefault("picPath", "").split("\\|")) if (!s.isEmpty()) b.pics.add(s);
                    b.feelStatus = 1;
                    long n = r.get("feelingJf").getAsLong();
                    earn(u, "feeling", n, "第" + b.a.stage + "期中标感言奖励");
                    return ok("" + n);
                }
                if (b.status != (path.endsWith("gobilllading") ? 0 : 1)) return fail("提货单状态为" + BILL[b.status]);
                if (path.startsWith("pay/")) return cents(p.getOrDefault("amount", "0")) != b.win() ? fail("支付金额不正确") : ok(prepay(b.id));
                if (u.addr == null) return fail("请先填写收货地址");
                if (u.name == null) return fail("请先完成实名认证");
                b.consignee = (String) u.addr.get("consignee");
                b.phone = (String) u.addr.get("phone");
                b.area = (String) u.addr.get("area");
                b.address = (String) u.addr.get("address");
                b.status = 1;
                b.billTime = now;
                return ok("提货申请已提交");
            }
            case "userBillLading/filladdress": {
                Bill b = a == null ? null : billOf(a);
                if (b == null || b.u != u) return fail("您没有该活动的提货单");
                return ok(o("billLadingId", b.id, "goodsName", s(a.g, "name"), "goodsSmallIcon", img(s(a.g, "icon")), "price", a.price / 100.0,
                        "pirceThousand", th(a.price), "bidedPrice", b.win() / 100.0, "userAddress", u.addr, "userName", u.name, "idcard", u.idcard,
                        "doRealName", u.name == null));
            }
            case "userBillLading/insertaddress": {
                String[] keys = {"consignee", "phone", "areaIds", "area", "address"};
                Map<String, Object> m = new LinkedHashMap<>();
                for (String k : keys) {
                    if (p.getOrDefault(k, "").trim().isEmpty()) return fail("请填写完整的收货信息");
                    m.put(k, p.get(k).trim());
                }
                if (!p.get("phone").trim().matches("1\\d{10}")) return fail("手机号码格式不正确");
                u.addr = m;
                return ok(null);
            }
            case "userBillLading/queryuserfeelings": {
                String id = p.get("activityId");
                return ok(page(feelingsList(id == null || id.isEmpty() ? null : id), p.get("pageNum"), p.getOrDefault("pageSize", "10")));
            }
            // ---- pay ----
            case "user/pay/config":
                return ok(o("payTypes", seed.get("payTypes")));
            case "user/pay/prepare":
                return ok(prepay(p.getOrDefault("outTradeNo", "").isEmpty() ? p.get("orderId") : p.get("outTradeNo")));
            case "pay/wechat/notify": {
                // Unlike WeChat Pay, whose notifies carry a signature the merchant must verify,
                // this notify takes the prepay id from a plain parameter and checks nothing else.
                // Removing the id from prepays means a second notify for the same prepay gets
                // FAIL.
                String key = prepays.remove(p.getOrDefault("prepayid", ""));
                return "<xml><return_code>" + (key != null && paid(key, null) ? "SUCCESS" : "FAIL") + "</return_code></xml>";
            }
            case "user/pay/wappay": {
                String key = p.getOrDefault("outTradeNo", "").isEmpty() ? p.get("orderId") : p.get("outTradeNo");
                if ("1".equals(p.get("confirm"))) {
                    return html(paid(key, u) ? "<p>支付成功</p><script>if(window.qjj)qjj.payComplete();</script>" : "<p>支付失败：订单状态不正确</p>");
                }
                StringBuilder f = new StringBuilder("<p>银行卡支付 ¥" + esc(p.get("amount")) + "</p><form method=post>");
                p.forEach((k, v) -> f.append("<input type=hidden name='").append(esc(k)).append("' value='").append(esc(v)).append("'>"));
                return html(f + "<p>卡号 <input name=card></p><input type=hidden name=confirm value=1><button>确认支付</button></form>");
            }
            // ---- real name ----
            case "callback/udCredit/ydorderid": {
                String name = p.getOrDefault("name", "").trim(), id = p.getOrDefault("idcard", "").trim().toUpperCase();
                if (name.isEmpty() || !id.matches("\\d{17}[\\dX]")) return fail("姓名或身份证号码不正确");
                if (u.idSix != null && !id.endsWith(u.idSix)) return fail("身份证号与已填写的后六位不符");
                String order = "YD" + now + rnd.nextInt(1000), time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now));
                pending.put(order, new String[]{u.userId, name, id});
                return ok(o("partnerOrderId", order, "signTime", time, "sign", Integer.toHexString((order + time).hashCode()).toUpperCase()));
            }
            case "callback/udCredit/notify_recv.do": {
                String[] o = pending.remove(p.getOrDefault("partner_order_id", ""));
                if (o != null && !"F".equals(p.get("result_auth"))) {
                    User v = find(x -> x.userId.equals(o[0]));
                    v.name = o[1];
                    v.idcard = o[2];
                }
                return o("code", o != null ? "1" : "0", "message", o != null ? "收到" : "订单不存在");
            }
            // ---- missions ----
            case "misssions/sign": {
                if (u.signDay == midnight(now)) return fail("今日已签到");
                u.signDay = midnight(now);
                long n = r.get("signJf").getAsLong() + (once(u, "firstSign") ? r.get("firstSignJf").getAsLong() : 0);
                earn(u, "sign", n, "每日签到");
                return env(1, "签到成功，获得" + n + "积分", "" + n);
            }
            case "misssions/advert": {
                if (ads(u) >= vipRow(vip(u)).get("advertLimit").getAsInt()) return fail("今日视频次数已用完");
                u.adsToday = ads(u) + 1;
                u.adDay = midnight(now);
                long n = r.get("advertJf").getAsLong() + (once(u, "firstAdvert") ? r.get("firstAdvertJf").getAsLong() : 0);
                earn(u, "advert", n, "观看视频奖励");
                return env(1, "获得" + n + "积分", "" + n);
            }
            case "captcha/jsurl":
                if (ads(u) >= vipRow(vip(u)).get("advertLimit").getAsInt()) return fail("今日视频次数已用完，升级会员可获得更多次数");
                u.ticket = hex();
                return env(1, base + "captcha/page?ticket=" + u.ticket, null);
            case "captcha/verify":
                if (u.ticket == null || !u.ticket.equals(p.get("ticket"))) return fail("验证失败");
                u.ticket = null;
                return env(1, "验证通过", null);
            case "captcha/page":
                return "verify.onVerified('" + nz(p.get("ticket")).replaceAll("\\W", "") + "', '" + hex() + "');";
            case "misssions/view": {
                u.viewed = true;
                long n = once(u, "view") ? r.get("viewJf").getAsLong() : 0;
                if (n > 0) earn(u, "view", n, "观看新手视频");
                return ok("" + n);
            }
            case "misssions/queryUserStatus":
                return ok(o("status", guide(u), "signJf", r.get("signJf").getAsString(), "firstSignJf", r.get("firstSignJf").getAsString(),
                        "advertJf", r.get("advertJf").getAsString(), "firstAdvertJf", r.get("firstAdvertJf").getAsString(), "bidJf", r.get("bidJf").getAsString(),
                        "viewJf", r.get("viewJf").getAsString(), "viewUrl", base + "H5/playRule.html", "activityId", today() == null ? null : today().id));
            case "misssions/detail": {
                for (JsonElement e : seed.getAsJsonArray("missions")) if (s(e.getAsJsonObject(), "id").equals(p.get("id"))) return ok(mission(u, e.getAsJsonObject()));
                return fail("任务不存在");
            }
            case "misssions/progressing":
            case "misssions/finished": {
                List<Object> l = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("missions")) if (finished(u, s(e.getAsJsonObject(), "id")) == path.endsWith("finished")) l.add(mission(u, e.getAsJsonObject()));
                return ok(l);
            }
            case "misssions/jifen":
            case "userinfo/jifen": {
                List<Object> l = new ArrayList<>();
                for (int i = jifen.size() - 1; i >= 0; i--) {
                    Entry e = jifen.get(i);
                    if (e.u == u && (path.startsWith("userinfo") || e.mission.equals(p.get("id")))) {
                        l.add(o("id", "" + (i + 1), "createTime", t(e.t), "jifen", e.amount, "userId", Integer.parseInt(u.userId), "descp", e.descp));
                    }
                }
                return ok(page(l, p.get("pageNo"), "10"));
            }
            // ---- VIP, invites, gifts ----
            case "userVip/vipinfo": {
                int lv = vip(u), max = seed.getAsJsonArray("vip").size(), valid = validInvites(u);
                List<Object> up = new ArrayList<>(), rights = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("vip")) {
                    JsonObject v = e.getAsJsonObject();
                    boolean cur = v.get("level").getAsInt() == lv;
                    up.add(o("levelUp", "V" + v.get("level"), "inviteCount", v.get("invites").getAsString(), "currentLevel", cur));
                    rights.add(o("rightsLevel", "V" + v.get("level"), "advertLimit", v.get("advertLimit"), "bidLimit", v.get("bidLimit"), "currentLevel", cur));
                }
                int need = lv < max ? vipRow(lv + 1).get("invites").getAsInt() : valid;
                return ok(o("vipLevel", "" + lv, "maxLevel", "" + max, "nickName", u.nickName, "avatar", u.avatar,
                        "progressDesc", lv < max ? "再邀请" + (need - valid) + "位有效好友升级到V" + (lv + 1) : "已是最高等级",
                        "progressPersent", need == 0 ? 100 : valid * 100 / need, "vipLevelUp", up, "userVipRights", rights, "vipLevelUpDetail", tx.get("vipUp")));
            }
            case "userVip/inviterecord": {
                List<Object> l = new ArrayList<>();
                for (User x : users) if (x.inviter == u) l.add(o("inviteTime", t(x.created), "nickName", x.nickName, "isValid", x.bided ? "有效" : "无效"));
                Collections.reverse(l);
                return ok(page(l, p.get("pageNo"), "10"));
            }
            case "userJifen/transfer/query":
                return ok(o("jifen", u.jifen, "transferDescp", tx.get("transfer"), "doRealName", u.name == null, "name", u.name, "idcard", u.idcard,
                        "realnameTip", tx.get("realnameTip").getAsString()));
            case "userJifen/transfer/validtransferid":
            case "userJifen/transfer/submit": {
                String id = p.getOrDefault("transferId", "");
                User to = find(x -> id.equals(x.userId) || id.equals(x.mobile));
                if (path.endsWith("submit")) {
                    if (u.captcha == null || !u.captcha.equalsIgnoreCase(p.get("captcha"))) return fail("图形验证码错误");
                    if (u.name == null) return env(3, tx.get("realnameTip").getAsString(), null);
                }
                if (to == null) return fail("接收方ID不存在");
                if (to == u) return fail("不能转赠给自己");
                if (path.endsWith("validtransferid")) return ok(o("avatar", to.avatar, "nickName", to.nickName));
                long n = p.getOrDefault("transferJf", "").matches("\\d{1,9}") ? Long.parseLong(p.get("transferJf")) : 0;
                if (n <= 0 || n > u.jifen) return fail(n <= 0 ? "请输入正确的积分数量" : "积分不足");
                if ("0".equals(p.get("type"))) return ok("确认将" + n + "积分转赠给ID为" + to.userId + "的用户？|" + nz(to.avatar) + "|" + to.nickName);
                earn(u, "transfer", -n, "转赠给" + to.nickName);
                earn(to, "transfer", n, "来自" + u.nickName + "的转赠");
                u.captcha = null;
                return ok("成功转赠" + n + "积分");
            }
            case "userJifen/transfer/verifyCode": {
                u.captcha = String.format("%04d", rnd.nextInt(10000));
                outbox.put("captcha:" + u.userId, u.captcha);
                System.out.println("[qjj captcha] user " + u.userId + ": " + u.captcha);
                return png(80, 30, 0xEEEEEE, u.captcha);
            }
            case "public/inviteImage.jpg":
                return png(300, 400, 0xF10215, u == null ? "" : u.inviteCode);
            case "wechat/invitePage": {
                User from = find(x -> x.inviteCode.equals(p.get("inviteCode")));
                return html("<h3>" + (from == null ? "" : esc(from.nickName)) + " 邀请你来趣竞价</h3>" + (a == null ? "" : "<p>第" + a.stage + "期 " + s(a.g, "name") + "</p>")
                        + "<a href='" + base + "registPage/bidRegist.html?inviteCode=" + esc(p.get("inviteCode")) + "&activityId=" + esc(p.get("activityId")) + "'>立即注册</a>");
            }
            // ---- H5 pages ----
            case "agreements/register.html":
                return html(tx.get("agreement").getAsString());
            case "H5/playRule.html":
                return html("<h3>玩法规则</h3><p>每次出价消耗" + r.get("bidJifen").getAsInt() * r.get("bidsPerCall").getAsInt() + "积分，随机出" + r.get("bidsPerCall")
                        + "个价格（0.01至" + r.get("maxBid").getAsString() + "元）。活动结束时，出价最低且唯一者中标，按中标价购得商品；须在" + r.get("pickupDays")
                        + "天内申请提货。每出价" + r.get("couponEvery") + "次得一个" + r.get("couponPrice").getAsString() + "元红包。</p>");
            case "H5/cashout/index.html":
                return html("<h3>余额提现</h3><p>" + tx.get("cashout").getAsString() + "</p>");
            case "registPage/index.html":
            case "registPage/bidRegist.html":
                return html("<h3>注册趣竞价</h3><form action='" + base + "public/smscode'><input name=mobile placeholder=手机号><input type=hidden name=scope value=register>"
                        + "<button>获取验证码</button></form><form method=post action='" + base + "registPage/register'><input name=mobile placeholder=手机号>"
                        + "<input name=code placeholder=验证码><input type=hidden name=inviteCode value='" + esc(p.get("inviteCode")) + "'><button>注册</button></form>");
            case "registPage/register": {
                String m = p.get("mobile");
                if (!sms(m, p.get("code"))) return html("<p>验证码错误</p>");
                if (find(x -> m.equals(x.mobile)) != null) return html("<p>该手机号已注册</p>");
                User n = newUser(m, null), from = find(x -> x.inviteCode.equals(p.get("inviteCode")));
                if (from != null) {
                    n.inviter = from;
                    earn(from, "invite", r.get("inviteJf").getAsLong(), "邀请好友" + n.nickName);
                }
                return html("<p>注册成功，请下载App用手机号登录</p>");
            }
            // ---- JD shopping ----
            case "shopping/home":
            case "shopping/searchgoods": {
                String q = p.getOrDefault("search", ""), sort = p.getOrDefault("orderBy", "0");
                boolean search = path.endsWith("searchgoods");
                List<JsonObject> gs = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("jd")) {
                    JsonObject g = e.getAsJsonObject();
                    if (search ? s(g, "skuName").contains(q) : q.isEmpty() || q.equals("-1") || q.equals(s(g, "cat"))) gs.add(g);
                }
                if (sort.equals("2")) Collections.reverse(gs);
                else if (!search) gs.sort(Comparator.comparingLong(g -> -g.get(sort.equals("1") ? "sales" : "rewardJifen").getAsLong()));
                List<Object> l = new ArrayList<>(), cats = new ArrayList<>();
                for (JsonObject g : gs) l.add(goods(g));
                for (JsonElement e : seed.getAsJsonArray("categories")) {
                    String id = s(e.getAsJsonObject(), "id");
                    cats.add(o("id", id, "name", s(e.getAsJsonObject(), "name"), "selected", id.equals(search || q.isEmpty() ? "-1" : q)));
                }
                User me = u;
                long coming = orders.stream().filter(x -> x.u == me && me != null && x.status == 1).mapToLong(x -> x.g.get("rewardJifen").getAsLong()).sum();
                long todayJf = jifen.stream().filter(x -> x.u == me && me != null && x.mission.equals("jd") && x.t >= midnight(now)).mapToLong(x -> x.amount).sum();
                return ok(o("jdUnionCategory", cats, "jdShoppingGoodsListResp", page(l, p.get("pageNo"), p.getOrDefault("pageSize", "20")),
                        "userJdJifenIncome", u == null ? null : o("commingJifen", coming, "todayJifen", todayJf, "createTime", t(now))));
            }
            case "shopping/promotionurl":
                return sku(p.get("skuId")) == null ? fail("商品不存在") : ok(base + "jd/item?skuId=" + p.get("skuId") + "&u=" + u.userId);
            case "jd/item": {
                JsonObject g = sku(p.get("skuId"));
                User buyer = find(x -> x.userId.equals(p.get("u")));
                if (g == null || buyer == null) return html("<p>商品不存在</p>");
                if ("1".equals(p.get("buy"))) {
                    Order n = new Order();
                    n.u = buyer;
                    n.g = g;
                    n.t = now;
                    orders.add(n);
                    return html("<p>下单成功，确认收货后奖励" + g.get("rewardJifen") + "积分</p>");
                }
                return html("<h3>" + s(g, "skuName") + "</h3><p>¥" + g.get("afterCouponPrice") + "</p><a href='" + base + "jd/item?skuId=" + esc(p.get("skuId"))
                        + "&u=" + buyer.userId + "&buy=1'>立即购买</a>");
            }
            case "shopping/orderlist": {
                String st = p.getOrDefault("orderStatus", "");
                List<Object> l = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order n = orders.get(i);
                    if (n.u != u || !(st.isEmpty() || st.equals("0") || st.equals("" + n.status))) continue;
                    String rj = n.g.get("rewardJifen").getAsString();
                    l.add(o("orderTime", t(n.t), "orderStatus", n.status, "rewardJifen", rj, "accountDesc", (n.status == 2 ? "已奖励" : "预计奖励") + rj + "积分",
                            "orderDetailsList", Collections.singletonList(o("goodImgUrl", img("jd" + s(n.g, "skuId")), "skuName", s(n.g, "skuName"),
                                    "price", n.g.get("afterCouponPrice").getAsDouble(), "skuNum", 1))));
                }
                return ok(page(l, p.get("pageNo"), p.getOrDefault("pageSize", "20")));
            }
            // ---- areas and config ----
            case "area/getprovinces":
                return ok(areas(seed.getAsJsonArray("areas"), "province", null, null));
            case "area/getcities":
                return ok(areas(kids(seed.getAsJsonArray("areas"), p.get("provinceId")), "city", "provinceId", p.get("provinceId")));
            case "area/getcounties":
                return ok(areas(kids(seed.getAsJsonArray("areas"), p.get("cityId")), "county", "cityId", p.get("cityId")));
            case "area/gettowns":
                return ok(areas(kids(seed.getAsJsonArray("areas"), p.get("countyId")), "town", "countyId", p.get("countyId")));
            case "public/app/checkVersion": {
                JsonObject v = new JsonParser().parse(seed.get("version").toString()).getAsJsonObject();
                v.addProperty("appid", p.get("appid"));
                v.addProperty("channel", "qujingjia");
                return ok(v);
            }
            case "public/openApp/advertiser":
                return ok(r.get("advertiser").getAsString());
            default:
                return null;
        }
    }

    // ---- auctions: lowest unique bid wins ----

    Object bid(Act a, User u) {
        if (a == null || status(a) != 1) return fail("活动未在进行中");
        if (u.idSix == null) return env(3, "出价前请填写身份证后六位", null);
        JsonObject row = vipRow(vip(u));
        int limit = row.get("bidLimit").getAsInt() * (1 + a.unlocked.getOrDefault(u, 0)), n = r.get("bidsPerCall").getAsInt();
        if (a.batches.getOrDefault(u, 0) >= limit) {
            return env(12, "本期已出价" + limit + "轮\n消耗" + r.get("unlockJifen").getAsString() + "积分可解锁，再出价" + row.get("bidLimit") + "轮", null);
        }
        long cost = (long) n * r.get("bidJifen").getAsInt(), max = cents(r.get("maxBid").getAsString());
        if (u.jifen < cost) return env(13, "积分不足，本轮出价需要" + cost + "积分，当前" + u.jifen + "积分", null);
        List<Bid> before = valid(a);
        Set<Long> own = new HashSet<>();
        for (Bid b : mine(a, u)) own.add(b.amt);
        List<String> prices = new ArrayList<>();
        List<Object> ko = new ArrayList<>();
        while (prices.size() < n && own.size() < max) {
            long amt = 1 + rnd.nextInt((int) max);
            if (!own.add(amt)) continue;
            for (int i = 0; i < before.size(); i++) {
                if (before.get(i).amt == amt) ko.add(o("rank", i + 1, "nickName", before.get(i).u.nickName, "bidAmount", f2(amt)));
            }
            addBid(a, u, amt, now());
            prices.add(f2(amt));
        }
        a.batches.merge(u, 1, Integer::sum);
        earn(u, "bid", -cost, "第" + a.stage + "期出价" + prices.size() + "次");
        if (!u.bided) {
            u.bided = true;
            earn(u, "bid", r.get("bidJf").getAsLong(), "首次出价奖励");
        }
        long left = couponsLeft(a, u);
        return ok(o("backPricesList", prices, "costJifen", cost, "showCouponType", 1, "koPriceInfoList", ko,
                "couponTips", left > 0 ? "获得" + left + "个红包" : nextCoupon(a, u), "couponPrice", left > 0 ? f2(left * cents(r.get("couponPrice").getAsString())) : ""));
    }

    void addBid(Act a, User u, long amt, long t) {
        Bid b = new Bid();
        b.u = u;
        b.amt = amt;
        b.t = t;
        a.bids.add(b);
    }

    /** Unique amounts, lowest first. */
    List<Bid> valid(Act a) {
        Map<Long, Integer> count = new HashMap<>();
        for (Bid b : a.bids) count.merge(b.amt, 1, Integer::sum);
        List<Bid> l = new ArrayList<>();
        for (Bid b : a.bids) if (count.get(b.amt) == 1) l.add(b);
        l.sort(Comparator.comparingLong(b -> b.amt));
        return l;
    }

    int rank(Act a, Bid b) {
        return valid(a).indexOf(b) + 1;
    }

    List<Bid> mine(Act a, User u) {
        List<Bid> l = new ArrayList<>();
        for (Bid b : a.bids) if (b.u == u && u != null) l.add(b);
        return l;
    }

    void newAct(long start) {
        Act a = new Act();
        JsonArray goods = seed.getAsJsonArray("goods");
        a.stage = acts.size() + 1;
        a.id = "" + (20000 + a.stage);
        a.g = goods.get((a.stage - 1) % goods.size()).getAsJsonObject();
        a.price = cents(s(a.g, "price"));
        a.start = start;
        a.end = start + hours();
        acts.add(a);
    }

    void tick() {
        long now = now(), ship = r.get("shipMinutes").getAsLong() * 60000, pick = r.get("pickupDays").getAsLong() * 86400000;
        while (acts.get(acts.size() - 1).start <= now) newAct(acts.get(acts.size() - 1).end);
        for (Act a : acts) {
            if (a.settled || a.end > now) continue;
            a.settled = true;
            List<Bid> v = valid(a);
            if (v.isEmpty()) continue;
            a.win = v.get(0);
            Bill b = new Bill();
            b.id = "BL" + a.id;
            b.u = a.win.u;
            b.a = a;
            b.winTime = a.end;
            bills.add(b);
        }
        for (Bill b : bills) {
            if (b.status == 0 && now >= b.winTime + pick) {
                b.status = 5;
                b.cancelTime = b.winTime + pick;
            }
            if (b.status == 2 && now >= b.payTime + ship) {
                b.status = 3;
                b.sendTime = b.payTime + ship;
                b.express = "SF" + (1000000000L + Math.abs(b.id.hashCode()));
            }
            if (b.status == 3 && now >= b.sendTime + ship) {
                b.status = 4;
                b.signTime = b.sendTime + ship;
            }
        }
        for (Order n : orders) {
            if (n.status == 1 && now >= n.t + ship) {
                n.status = 2;
                earn(n.u, "jd", n.g.get("rewardJifen").getAsLong(), "京东购物奖励：" + s(n.g, "skuName"));
            }
        }
    }

    int status(Act a) {
        long now = now();
        return now < a.start ? 0 : now < a.end ? 1 : a.win != null ? 2 : 3;
    }

    Act act(String id) {
        for (Act a : acts) if (a.id.equals(id)) return a;
        return null;
    }

    Act today() {
        for (Act a : acts) if (status(a) == 1) return a;
        return null;
    }

    Act tomorrow() {
        for (Act a : acts) if (status(a) == 0) return a;
        return null;
    }

    Act yesterday() {
        Act y = null;
        for (Act a : acts) if (a.settled) y = a;
        return y;
    }

    Bill billOf(Act a) {
        for (Bill b : bills) if (b.a == a) return b;
        return null;
    }

    Map<String, Object> bean(Act a, User u) {
        if (a == null) return null;
        int st = status(a);
        long left = u == null ? vipRow(1).get("bidLimit").getAsInt()
                : (long) vipRow(vip(u)).get("bidLimit").getAsInt() * (1 + a.unlocked.getOrDefault(u, 0)) - a.batches.getOrDefault(u, 0);
        long h = (a.end - a.start) / 1000;
        Bid w = a.win;
        return o("activityId", a.id, "type", 1, "stage", a.stage, "bidStatus", st, "bidCount", a.bids.size(), "activicount", left,
                "endTime", st == 1 ? a.end - now() : -1, "duration", String.format("%02d:%02d:%02d", h / 3600, h / 60 % 60, h % 60),
                "startTimeDetail", t(a.start).substring(5, 16) + " 开始", "startTimeShort", t(a.start).substring(5, 16),
                "goodsName", s(a.g, "name"), "goodsBigIcon", img(s(a.g, "icon")), "goodsSmallIcon", img(s(a.g, "icon")),
                "price", f2(a.price), "initPrice", s(a.g, "initPrice"), "pirceThousand", th(a.price), "bidedPrice", w == null ? null : f2(w.amt),
                "activityDescp", s(a.g, "descp"), "activityResult", st == 2 ? "已结束，中标价" + f2(w.amt) + "元" : st == 3 ? "已结束，本期流标" : null,
                "selfBided", w != null && u != null && w.u == u, "avatar", w == null ? null : w.u.avatar, "bidNickName", w == null ? null : w.u.nickName,
                "bidedBillLadingTips", "请注意：\n请在中标后" + r.get("pickupDays") + "天内申请提货并支付中标价，逾期视为放弃");
    }

    List<Object> beans(Predicate<Act> f, User u) {
        List<Object> l = new ArrayList<>();
        for (int i = acts.size() - 1; i >= 0; i--) if (f.test(acts.get(i))) l.add(bean(acts.get(i), u));
        return l;
    }

    Map<String, Object> record(Act a, Bid b, User viewer) {
        int rk = rank(a, b), st = a.win == b ? 2 : rk > 0 ? 0 : 1;
        boolean open = status(a) >= 2 || b.u == viewer;
        String amount = amount(b, open);
        return o("rankStr", rk > 0 ? "" + rk : "-", "nickName", b.u.nickName, "createTime", t(b.t), "bidStatus", st,
                "bidStatusDesc", st == 2 ? "中标" : st == 0 ? "有效" : "无效", "bidAmount", open ? b.amt / 100.0 : 0,
                "encryptBidAmount", amount,
                "bidedPrice", a.win == null ? null : f2(a.win.amt), "pirceThousand", amount, "bidUserCountThousand", String.format("%,d", bidders(a)));
    }

    /** A bid's amount, or only its last two digits while it is hidden. */
    static String amount(Bid b, boolean shown) {
        return shown ? f2(b.amt) : "*." + f2(b.amt).substring(f2(b.amt).length() - 2);
    }

    List<Object> top10(Act a) {
        List<Object> l = new ArrayList<>();
        List<Bid> v = valid(a);
        boolean over = status(a) >= 2;
        for (int i = 0; i < v.size() && i < 10; i++) {
            Bid b = v.get(i);
            l.add(o("rankStr", "" + (i + 1), "nickName", b.u.nickName, "avatar", b.u.avatar, "bidAmount", over ? b.amt / 100.0 : 0,
                    "bidCount", "" + mine(a, b.u).size(), "pirceThousand", amount(b, over),
                    "bonous", i > 0 ? "" : over ? "中标" : "领先", "vipLevel", vip(b.u)));
        }
        return l;
    }

    Map<String, Object> myActivity(Act a, User u) {
        List<Bid> m = mine(a, u), v = valid(a);
        v.retainAll(m);
        int st = status(a) == 1 ? 0 : status(a) == 2 && a.win.u == u ? 2 : 1;
        return o("activityId", a.id, "goodsName", s(a.g, "name"), "goodsSmallIcon", img(s(a.g, "icon")), "nickName", a.win == null ? null : a.win.u.nickName,
                "createTime", t(a.start), "stage", a.stage, "bidStatus", st, "bidStatusDesc", st == 0 ? "进行中" : st == 2 ? "已中标" : a.win == null ? "已流标" : "未中标",
                "bidCount", m.size(), "bidValidCount", v.size(), "type", 1, "endTime", status(a) == 1 ? a.end - now() : -1, "price", a.price / 100.0,
                "bidedPrice", a.win == null ? 0 : a.win.amt / 100.0, "bidAmount", v.isEmpty() ? 0 : v.get(0).amt / 100.0,
                "encryptBidAmount", v.isEmpty() ? "" : f2(v.get(0).amt), "pirceThousand", th(a.price), "bidUserCountThousand", String.format("%,d", bidders(a)));
    }

    long bidders(Act a) {
        return a.bids.stream().map(b -> b.u).distinct().count();
    }

    long couponsLeft(Act a, User u) {
        return mine(a, u).size() / r.get("couponEvery").getAsInt() - a.opened.getOrDefault(u, 0);
    }

    String nextCoupon(Act a, User u) {
        int every = r.get("couponEvery").getAsInt();
        return "再出价" + (every - mine(a, u).size() % every) + "次可得一个红包";
    }

    // ---- won items, feelings, pay ----

    Map<String, Object> lading(Bill b) {
        Act a = b.a;
        return o("billLadingId", b.id, "orderStatus", b.status, "orderStatusDesc", BILL[b.status], "billDate", t(b.winTime).substring(0, 10),
                "billTime", tz(b.billTime), "payTime", tz(b.payTime), "sendTime", tz(b.sendTime), "signTime", tz(b.signTime), "cancelTime", tz(b.cancelTime),
                "expressCompany", b.express == null ? null : "顺丰速运", "expressId", b.express, "goodsName", s(a.g, "name"), "goodsSmallIcon", img(s(a.g, "icon")),
                "stage", a.stage, "pirceThousand", th(a.price), "bidedPrice", b.win() / 100.0, "payAmount", b.payTime == 0 ? "0.00" : f2(b.win()), "consignee", b.consignee,
                "phone", b.phone, "area", b.area, "address", b.address, "feelingStatus", b.feelStatus, "shareContentResp", tx.get("share"),
                "inviteFriendsDesc", "邀请好友注册，每位奖励" + r.get("inviteJf") + "积分");
    }

    Map<String, Object> feelings(Bill b) {
        return o("activityId", b.a.id, "type", 1, "avatar", b.u.avatar, "nickName", b.u.nickName, "feelingsTime", t(b.feelTime), "feelings", b.feel,
                "pics", b.pics, "stage", b.a.stage, "goodName", s(b.a.g, "name"), "bidedPrice", b.win() / 100.0);
    }

    List<Object> feelingsList(String activityId) {
        List<Object> l = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.feelStatus == 1 && (activityId == null || b.a.id.equals(activityId))) l.add(feelings(b));
        }
        return l;
    }

    Map<String, Object> prepay(String key) {
        String id = "wx" + hex();
        prepays.put(id, key);
        // The appid and partnerid are fixed values and the sign is random, and nothing here checks
        // the sign. Real WeChat Pay app-payment parameters are signed with the merchant key. Only
        // the prepayid matters here, because it is the key that notify looks up in prepays.
        return o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", id, "noncestr", hex(), "timestamp", now() / 1000,
                "package", "Sign=WXPay", "sign", hex().toUpperCase());
    }

    /** Marks a won item's bill paid (by its owner, or by WeChat's notify when u is null); other keys are H5 orders that nothing here tracks. */
    boolean paid(String key, User u) {
        for (Bill b : bills) {
            if (b.id.equals(key)) {
                if (b.status != 1 || u != null && b.u != u) return false;
                b.status = 2;
                b.payTime = now();
                return true;
            }
        }
        return key != null && !key.isEmpty();
    }

    // ---- users, points ----

    User newUser(String mobile, String nick) {
        User u = new User();
        u.userId = "" + (++seq);
        u.mobile = mobile;
        u.nickName = nick != null ? nick : "用户" + mobile.substring(7);
        u.avatar = img("avatar" + seq);
        u.inviteCode = "" + (700000 + seq);
        u.created = now();
        u.cfg.put("bid", "open");
        u.cfg.put("activity", "open");
        users.add(u);
        if (mobile != null) earn(u, "welcome", r.get("welcomeJf").getAsLong(), "新用户注册奖励");
        return u;
    }

    Map<String, Object> login(User u, String msg) {
        u.token = "T" + hex();
        tokens.put(u.token, u);
        return o("code", 1, "message", msg, "operationStatus", !u.viewed ? 1 : guide(u) < 3 || !u.bided ? 2 : 0, "mobile", u.mobile,
                "wxHeadImgUrl", u.wxHeadImgUrl, "wxNickName", u.wxNickName, "token", u.token, "userId", u.userId, "inviteCode", u.inviteCode);
    }

    void bindWechat(User u, String openId) {
        u.openId = openId;
        u.wxNickName = "微信用户" + openId.substring(Math.max(3, openId.length() - 4));
        u.wxHeadImgUrl = img("wx" + openId);
        once(u, "wxauth");
    }

    int guide(User u) {
        return !u.done.contains("firstSign") ? 1 : !u.done.contains("firstAdvert") ? 2 : 3;
    }

    boolean sms(String mobile, String code) {
        return mobile != null && code != null && code.equals(outbox.get(mobile)) && outbox.remove(mobile) != null;
    }

    /** First time only: true, and the one-off missions (avatar, wxauth) pay their points. */
    boolean once(User u, String what) {
        if (!u.done.add(what)) return false;
        for (JsonElement e : seed.getAsJsonArray("missions")) {
            JsonObject m = e.getAsJsonObject();
            if (s(m, "id").equals(what) && m.has("jifen")) earn(u, what, m.get("jifen").getAsLong(), s(m, "name"));
        }
        return true;
    }

    void earn(User u, String mission, long n, String descp) {
        u.jifen += n;
        entry(jifen, u, mission, n, descp);
    }

    Entry entry(List<Entry> l, User u, String mission, long n, String descp) {
        Entry e = new Entry();
        e.u = u;
        e.mission = mission;
        e.amount = n;
        e.descp = descp;
        e.t = now();
        l.add(e);
        return e;
    }

    int ads(User u) {
        return u == null || u.adDay != midnight(now()) ? 0 : u.adsToday;
    }

    int validInvites(User u) {
        int n = 0;
        for (User x : users) if (x.inviter == u && x.bided) n++;
        return n;
    }

    int vip(User u) {
        int lv = 1;
        for (JsonElement e : seed.getAsJsonArray("vip")) if (validInvites(u) >= e.getAsJsonObject().get("invites").getAsInt()) lv = e.getAsJsonObject().get("level").getAsInt();
        return lv;
    }

    JsonObject vipRow(int level) {
        return seed.getAsJsonArray("vip").get(level - 1).getAsJsonObject();
    }

    Map<String, Object> vipAd(User u) {
        int lv = u == null ? 1 : vip(u), max = seed.getAsJsonArray("vip").size();
        JsonObject row = vipRow(lv), next = vipRow(Math.min(lv + 1, max));
        return o("vipLevel", lv, "maxLevel", max, "baseADLimit", vipRow(1).get("advertLimit"), "advertLimit", row.get("advertLimit"),
                "surplusADCount", row.get("advertLimit").getAsInt() - ads(u), "bidLimit", row.get("bidLimit"),
                "advertLevelUpTips", lv < max ? "升级V" + (lv + 1) + "每天可看" + next.get("advertLimit") + "次视频" : "已是最高等级",
                "bidLevelUpTips", lv < max ? "升级V" + (lv + 1) + "每期可出价" + next.get("bidLimit") + "轮" : "已是最高等级");
    }

    Map<String, Object> userJifen(User u) {
        return o("jifen", u == null ? 0 : u.jifen, "cutJifen", r.get("bidJifen").getAsInt() * r.get("bidsPerCall").getAsInt(), "advertJifen", r.get("advertJf"),
                "inviteJifen", r.get("inviteJf"), "feelingJifen", r.get("feelingJf"), "jifenDescpPic", img("jifen"), "jifenMarketUrl", base + "H5/playRule.html");
    }

    boolean finished(User u, String id) {
        switch (id) {
            case "sign":
                return u.signDay == midnight(now());
            case "advert":
                return ads(u) >= vipRow(vip(u)).get("advertLimit").getAsInt();
            default:
                return u.done.contains(id);
        }
    }

    Map<String, Object> mission(User u, JsonObject m) {
        String id = s(m, "id");
        JsonElement jf = m.has("jifen") ? m.get("jifen") : r.get(id + "Jf");
        boolean f = finished(u, id);
        return o("id", id, "name", s(m, "name"), "descp", s(m, "descp"), "icon", img(s(m, "icon")), "iconUrl", img(s(m, "icon")), "jifen", jf,
                "finished", f ? 1 : 0, "isValid", 1, "missionType", m.get("missionType"), "createTime", t(u.created), "finishedTime", f ? t(now()) : null,
                "missionEndTime", m.get("missionType").getAsInt() == 0 ? null : "完成一次即结束", "advertTypeList", m.get("advertTypeList"), "userVipByADResp", vipAd(u));
    }

    JsonObject sku(String id) {
        for (JsonElement e : seed.getAsJsonArray("jd")) if (s(e.getAsJsonObject(), "skuId").equals(id)) return e.getAsJsonObject();
        return null;
    }

    Map<String, Object> goods(JsonObject g) {
        return o("skuId", s(g, "skuId"), "skuName", s(g, "skuName"), "materialUrl", base + "jd/item?skuId=" + s(g, "skuId"), "goodImgUrl", img("jd" + s(g, "skuId")),
                "price", g.get("price"), "afterCouponPrice", g.get("afterCouponPrice"), "isCoupon", g.get("isCoupon"), "rewardJifen", g.get("rewardJifen"), "type", 1);
    }

    static JsonArray kids(JsonArray l, String id) {
        for (JsonElement e : l) {
            JsonObject n = e.getAsJsonObject();
            if (s(n, "id").equals(id)) return n.has("c") ? n.getAsJsonArray("c") : new JsonArray();
            JsonArray k = n.has("c") ? kids(n.getAsJsonArray("c"), id) : null;
            if (k != null) return k;
        }
        return null;
    }

    static List<Object> areas(JsonArray l, String name, String parentKey, String parent) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : l == null ? new JsonArray() : l) {
            Map<String, Object> m = o("id", s(e.getAsJsonObject(), "id"), name, s(e.getAsJsonObject(), "name"));
            if (parentKey != null) m.put(parentKey, parent);
            out.add(m);
        }
        return out;
    }

    User find(Predicate<User> f) {
        for (User u : users) if (f.test(u)) return u;
        return null;
    }

    // ---- plumbing ----

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> env(int code, String message, Object result) {
        return o("code", code, "message", message, "result", result);
    }

    static Map<String, Object> ok(Object result) {
        return env(1, "成功", result);
    }

    static Map<String, Object> fail(String message) {
        return env(0, message, null);
    }

    static Map<String, Object> page(List<Object> l, String pageNo, String size) {
        int n = Math.max(1, pageNo != null && pageNo.matches("\\d+") ? Integer.parseInt(pageNo) : 1), sz = Math.max(1, Integer.parseInt(size));
        int pages = Math.max(1, (l.size() + sz - 1) / sz), from = Math.min(l.size(), (n - 1) * sz), to = Math.min(l.size(), from + sz);
        return o("pageNo", n, "pages", pages, "record", new ArrayList<>(l.subList(from, to)), "totalSize", l.size(),
                "currentPageStartAndEnd", "当前展示第" + (to == 0 ? 0 : from + 1) + "-" + to + "条记录，共" + l.size() + "条");
    }

    static String s(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : null;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String esc(String s) {
        return nz(s).replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'></head><body>" + body + "</body></html>";
    }

    static long cents(String s) {
        return Math.round(Double.parseDouble(s) * 100);
    }

    static String f2(long c) {
        return String.format("%.2f", c / 100.0);
    }

    static String th(long c) {
        return String.format("%,.2f", c / 100.0);
    }

    static String t(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String tz(long ms) {
        return ms == 0 ? null : t(ms);
    }

    static long now() {
        return System.currentTimeMillis() + skew;
    }

    static long midnight(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    long hours() {
        return r.get("auctionHours").getAsLong() * 3600000;
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    String hex() {
        return Long.toHexString(rnd.nextLong() & Long.MAX_VALUE);
    }

    static void query(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            try {
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A solid picture (colour from seed) with digits drawn in a 3x5 block font; PNG, or JPEG when it is big. */
    static byte[] png(int w, int h, int seed, String digits) {
        BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(new java.awt.Color(seed & 0x7F7F7F | 0x404040));
        g.fillRect(0, 0, w, h);
        g.setColor(java.awt.Color.BLACK);
        int n = digits == null ? 0 : digits.length(), px = n == 0 ? 0 : Math.min(h / 7, w / (n * 4 + 1));
        for (int i = 0; i < n; i++) {
            String glyph = FONT.split(" ")[digits.charAt(i) - '0'];
            for (int b = 0; b < 15; b++) if (glyph.charAt(b) == '1') g.fillRect((i * 4 + 1 + b % 3) * px, (h - 5 * px) / 2 + b / 3 * px, px, px);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, w * h > 100000 ? "jpg" : "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
