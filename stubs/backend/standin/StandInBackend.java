// Stand-in for the SDK's backend (the game's sign-in and billing server): it answers the paths the SDK calls.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory sign-in and billing server for manual runs and tests. It never checks the sign.
 * Every reply is HTTP 200 with {"error_code":int,"message":String,"data":...}; unknown paths get 404.
 * Orders stay unpaid until a test calls {@link #markPaid(String)} in-process.
 */
public class StandInBackend {

    private static final int ERR = 1;
    private static final int TOKEN_EXPIRED = 2300; // the token is unknown: the SDK renews it (api/tn/extend)
    private static final String ND = "1,2"; // ids of the announcements below
    private static final int[] MSG_IDS = {101, 102}; // personal messages every account gets
    private static final BigDecimal PRIZE_POOL = new BigDecimal("100.00");
    // Red-packet rules: id, tab, name, money, claimable (status 1) or not yet reached (status 0).
    private static final Object[][] RULES = {
            {7, "t1", "首充红包", "1.50", 1},
            {8, "t1", "登录红包", "0.50", 1},
            {9, "t2", "等级红包", "5.00", 0},
    };

    private static class Account {
        int id;
        String username, password, phone = "", identity = "";
        Set<Integer> readMsgs = new HashSet<>();
        Set<Integer> claimed = new HashSet<>();
        BigDecimal redPacket = BigDecimal.ZERO.setScale(2);
        Map<String, String> role = new HashMap<>();
        int paidOrders;
    }

    private static class Order {
        String id;
        int userId, money, firstPay;
        String goods;
        boolean paid;
    }

    private final int port;
    private HttpServer server;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Account> users = new HashMap<>();   // by username
    private final Map<String, Account> tokens = new HashMap<>();  // token -> logged-in account
    private final Map<String, String> codes = new HashMap<>();    // phone#type -> last SMS code
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>(); // path -> parameters, oldest first
    private int nextUserId = 10001, nextDevice = 1, nextOrder = 1;
    private int upgrade;        // upgrade mode api/init offers
    private String initRefusal; // api/init error message while set
    // The operator's settings api/cfg answers; a system property of the same name overrides each at start.
    private final Map<String, Object> settings = map("bg", "", "h5_game_url", "", "sdk_hide", 0, "identity_login", 1,
            "identity_pay", 1, "bind_phone", 1, "qf", 0, "company_info", 0);

    public StandInBackend(int port) {
        this.port = port;
        for (String name : settings.keySet()) {
            String v = System.getProperty(name);
            if (v != null) settings.put(name, v.matches("\\d+") ? Integer.parseInt(v) : v);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInBackend b = new StandInBackend(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        b.start();
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + b.port() + "/");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The bound port (the given one, or the one chosen for port 0). */
    public int port() {
        return server != null ? server.getAddress().getPort() : port;
    }

    /** Tests only: marks an order paid, as a payment notice would. Returns false for an unknown order. */
    public synchronized boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        if (!o.paid) {
            o.paid = true;
            Account a = byId(o.userId);
            o.firstPay = a == null || a.paidOrders++ == 0 ? 1 : 0;
        }
        return true;
    }

    /** Tests only: the operator publishes a new version (upgrade mode 1 forced, 3 optional), or withdraws it with 0. */
    public synchronized void offerUpgrade(int mode) {
        upgrade = mode;
    }

    /** Tests only: the operator changes a setting that api/cfg answers (bg, sdk_hide, identity_pay, ...). */
    public synchronized void configure(String name, Object value) {
        settings.put(name, value);
    }

    /** Tests only: api/init answers an error with this message (the operator closes the game), or works again for null. */
    public synchronized void refuseInit(String message) {
        initRefusal = message;
    }

    /** Tests only: the last SMS code sent to a phone for a type, as the user reads it off the console. */
    public synchronized String smsCode(String phone, int type) {
        return codes.get(phone + "#" + type);
    }

    /** Tests only: the parameters of every request the path got, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        System.out.println(ex.getRequestMethod() + " /" + path + " " + p);
        String body, type;
        synchronized (this) {
            requests.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
            if (path.startsWith("pay/")) {
                body = payPage(path.substring(4));
                type = "text/html; charset=utf-8";
            } else if (path.equals("upgrade.apk")) {
                body = "PK stand-in build of the game";
                type = "application/vnd.android.package-archive";
            } else {
                Map<String, Object> r = answer(path, p);
                body = r == null ? null : json(r);
                type = "application/json; charset=utf-8";
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> p) {
        String token = p.getOrDefault("token", "");
        Account a = tokens.get(token);
        switch (path) {
            case "api/init": {
                if (initRefusal != null) return err(initRefusal, null);
                String dev = p.getOrDefault("device_id", "");
                if (!dev.matches("\\d+")) dev = String.valueOf(nextDevice++);
                return ok(list(map("device_id", dev, "token", randomText(32), "upgrade", upgrade,
                        "upgrade_url", upgrade == 0 ? "" : "http://127.0.0.1:" + port() + "/upgrade.apk", "ban_emulator", 0)));
            }
            case "api/cfg": {
                Map<String, Object> cfg = new LinkedHashMap<>(settings);
                cfg.put("customer_service", map("wx_public_account", "calrolix_kf",
                        "kf_qq", list("800012345", "800067890"),
                        "player_qq_group", list(map("id", "612345678", "key", "k8Jd2fQx"))));
                return ok(list(cfg));
            }
            case "api/role/register":
            case "api/role/login":
                if (a == null) return reply(TOKEN_EXPIRED, "登录已失效", null);
                a.role = new HashMap<>(p);
                return ok(null);
            case "api/tn/extend":
                return ok(null);
            case "api/smscode": {
                int type = num(p.get("type"));
                String phone = p.getOrDefault("phone", "");
                if (type == 4) {
                    if (a == null || a.phone.isEmpty()) return err("账号未绑定手机", null);
                    phone = a.phone;
                }
                if (phone.isEmpty()) return err("请输入手机号", null);
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone + "#" + type, code);
                System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
                return ok(null);
            }
            case "api/register": {
                int type = num(p.get("type"));
                String u = p.getOrDefault("username", ""), pw = p.getOrDefault("password", ""), phone = "";
                if (type == 3) {
                    if (u.isEmpty() || pw.isEmpty()) return err("请输入账号和密码", null);
                    if (users.containsKey(u)) return err("账号已存在", null);
                } else if (type == 1 || type == 2) {
                    if (type == 2) {
                        phone = p.getOrDefault("phone", "");
                        if (!codeOk(phone, 2, p.get("code"))) return err("验证码错误", null);
                    }
                    do {
                        u = "cl" + String.format("%06d", rnd.nextInt(1000000));
                    } while (users.containsKey(u));
                    pw = randomText(8);
                } else {
                    return err("注册类型错误", null);
                }
                a = new Account();
                a.id = nextUserId++;
                a.username = u;
                a.password = pw;
                a.phone = phone;
                users.put(u, a);
                tokens.put(token, a);
                return ok(list(userData(a, true)));
            }
            case "api/login": {
                Account u = users.get(p.getOrDefault("username", ""));
                if (u == null) return err("账号不存在", null);
                if (!u.password.equals(p.get("password"))) return err("密码错误", null);
                tokens.put(token, u);
                return ok(list(userData(u, false)));
            }
            case "api/logout":
                tokens.remove(token);
                return ok(null);
            case "api/changepassword":
                if (a == null) return err("请先登录", null);
                if (!a.password.equals(p.get("old_password"))) return err("原密码错误", null);
                if (p.getOrDefault("new_password", "").isEmpty()) return err("请输入新密码", null);
                a.password = p.get("new_password");
                return ok(null);
            case "api/bindphone": {
                Account u = users.getOrDefault(p.getOrDefault("username", ""), a);
                String phone = p.getOrDefault("phone", "");
                if (u == null) return err("账号不存在", null);
                if (phone.isEmpty() || !codeOk(phone, 1, p.get("code"))) return err("验证码错误", null);
                u.phone = phone;
                return ok(null);
            }
            case "api/replacephone": {
                Account u = users.getOrDefault(p.getOrDefault("username", ""), a);
                String phone = p.getOrDefault("new_phone", "");
                if (u == null || u.phone.isEmpty()) return err("账号未绑定手机", null);
                if (!codeOk(u.phone, 4, p.get("old_code"))) return err("原手机验证码错误", null);
                if (phone.isEmpty() || !codeOk(phone, 1, p.get("new_code"))) return err("新手机验证码错误", null);
                u.phone = phone;
                return ok(null);
            }
            case "api/recoveruser": {
                String phone = p.getOrDefault("phone", "");
                if (phone.isEmpty() || !codeOk(phone, 3, p.get("code"))) return err("验证码错误", list());
                List<Object> names = new ArrayList<>();
                for (Account u : users.values()) if (u.phone.equals(phone)) names.add(u.username);
                return names.isEmpty() ? err("该手机号未绑定账号", names) : ok(names);
            }
            case "api/recoverpassword": {
                Account u = users.get(p.getOrDefault("username", ""));
                if (u == null || u.phone.isEmpty() || !u.phone.equals(p.get("phone"))) return err("账号与手机号不匹配", null);
                if (p.getOrDefault("new_password", "").isEmpty()) return err("请输入新密码", null);
                u.password = p.get("new_password");
                return ok(null);
            }
            case "api/identify": {
                Account u = accountNamed(p, a);
                if (u == null) return err("请先登录", list());
                if (p.getOrDefault("name", "").isEmpty() || p.getOrDefault("id_card", "").length() != 18)
                    return err("姓名或身份证号错误", list());
                u.identity = "1";
                return ok(list(map("name", "实名礼包", "code", "SM" + u.id + "R5N8", "content", "元宝x100")));
            }
            case "api/payways":
                return ok(list(map("pay_ways", list(1, 2))));
            case "api/akdo": {
                Account u = accountNamed(p, a);
                boolean verified = u != null && !u.identity.isEmpty();
                return ok(list(map("it", verified ? 2 : 1, "wb", verified ? "" : "根据国家规定，充值前需要完成实名认证")));
            }
            case "api/order": {
                int money = num(p.get("money"));
                if (money <= 0) return err("金额错误", null);
                Order o = new Order();
                o.id = String.valueOf(System.currentTimeMillis() / 1000) + (1000 + nextOrder++);
                o.userId = num(p.get("user_id"));
                o.money = money;
                o.goods = p.getOrDefault("goods", "");
                orders.put(o.id, o);
                return ok(list(map("order_id", o.id, "url", "http://127.0.0.1:" + port() + "/pay/" + o.id)));
            }
            case "api/order/status": {
                Order o = orders.get(p.getOrDefault("order_id", ""));
                if (o == null) return err("订单不存在", null);
                return ok(list(map("status", o.paid ? 2 : 1, "first_pay", o.firstPay,
                        "money", o.money, "is_report", "1")));
            }
            case "api/giftcode": {
                int uid = a == null ? 0 : a.id;
                return ok(list(map("name", "新手礼包", "code", "XS" + uid + "A8K2", "content", "金币x1000,体力x50"),
                        map("name", "每日礼包", "code", "MR" + uid + "Q7W3", "content", "钻石x20")));
            }
            case "api/announcements":
                return ok(num(p.get("page")) > 1 ? list() : list(
                        msg(1, "版本更新公告", "2024-01-01 10:00:00", false),
                        msg(2, "开服活动", "2024-01-02 10:00:00", false)));
            case "api/mymsgs":
                if (num(p.get("page")) > 1) return ok(list());
                return ok(list(msg(101, "欢迎来到游戏", "2024-01-01 12:00:00", a != null && a.readMsgs.contains(101)),
                        msg(102, "首充返利说明", "2024-01-03 12:00:00", a != null && a.readMsgs.contains(102))));
            case "api/announcement/detail":
            case "api/mymsg/detail": {
                int id = num(p.get("id"));
                boolean mine = path.startsWith("api/mymsg");
                if (mine ? Arrays.stream(MSG_IDS).noneMatch(i -> i == id) : id != 1 && id != 2)
                    return err("消息不存在", list());
                if (mine && a != null) a.readMsgs.add(id);
                return ok(list(map("content", "<p>" + (mine ? "个人消息" : "公告") + " #" + id + "</p>")));
            }
            case "api/red-packet-list": {
                Account u = accountNamed(p, a);
                if (u == null) return err("请先登录", null);
                return ok(redPacketData(u));
            }
            case "api/red-packet-get": {
                Account u = accountNamed(p, a);
                int id = num(p.get("rule_id"));
                Object[] rule = null;
                for (Object[] r : RULES) if ((int) r[0] == id) rule = r;
                if (u == null || rule == null || (int) rule[4] != 1 || u.claimed.contains(id))
                    return err("领取失败", map("status", 0));
                u.claimed.add(id);
                u.redPacket = u.redPacket.add(new BigDecimal((String) rule[3]));
                return ok(map("status", 1, "my_red_packet", u.redPacket.toPlainString()));
            }
            case "api/red-packet-extract": {
                Account u = accountNamed(p, a);
                if (u == null) return err("请先登录", map("status", 0));
                Map<String, Object> refused = map("status", 0, "my_red_packet", u.redPacket.toPlainString());
                BigDecimal money;
                try {
                    money = new BigDecimal(p.getOrDefault("money", ""));
                } catch (NumberFormatException e) {
                    return err("金额错误", refused);
                }
                if (money.signum() <= 0 || money.compareTo(u.redPacket) > 0)
                    return err("提取金额超过最大金额", refused);
                if (p.getOrDefault("alipay", "").isEmpty())
                    return err("请输入支付宝账号", refused);
                u.redPacket = u.redPacket.subtract(money).setScale(2, RoundingMode.HALF_UP);
                return ok(map("status", 1, "my_red_packet", u.redPacket.toPlainString()));
            }
            case "record.php":
            case "api/android-log":
                return map("error_code", 0, "message", "ok");
            default:
                return null;
        }
    }

    // ---- answers ----

    private Map<String, Object> userData(Account a, boolean withPassword) {
        Map<String, Object> d = map("user_id", a.id, "username", a.username);
        if (withPassword) d.put("password", a.password);
        d.putAll(map("bind", a.phone.isEmpty() ? 0 : 1, "identity", a.identity, "vip", 0, "nd", ND,
                "pn", a.readMsgs.size() < MSG_IDS.length ? 1 : 2, "is_report", "1"));
        return d;
    }

    private static Map<String, Object> msg(int id, String title, String time, boolean readed) {
        return map("id", id, "title", title, "release_time", time, "readed", readed ? 1 : 0);
    }

    /** The red-packet reply: values hold no spaces, commas, '=', ':', braces, and none is empty. */
    private Map<String, Object> redPacketData(Account u) {
        Map<String, Object> tabs = new LinkedHashMap<>();
        BigDecimal pool = PRIZE_POOL;
        for (Object[] r : RULES) {
            int id = (int) r[0];
            boolean got = u.claimed.contains(id);
            if (got) pool = pool.subtract(new BigDecimal((String) r[3]));
            int status = got ? 2 : (int) r[4];
            @SuppressWarnings("unchecked")
            Map<String, Object> items = (Map<String, Object>) tabs.computeIfAbsent((String) r[1], k -> new LinkedHashMap<>());
            items.put(String.valueOf(items.size()), map("id", id, "name", r[2], "money", r[3], "status", status,
                    "statusLabel", status == 1 ? "领取" : status == 2 ? "已领取" : "未达成"));
        }
        return map("list", tabs, "key", map("t1", "新手", "t2", "成长"), "default", "t1", "openid", "", "alipay", "",
                "end_datetime", "2030-01-01 00:00:00", "my_red_packet", u.redPacket.toPlainString(),
                "prize_pool", pool.toPlainString(), "status", 1);
    }

    private String payPage(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                + "<h3>订单 " + esc(o.id) + "</h3><p>商品: " + esc(o.goods) + "</p><p>金额: "
                + new BigDecimal(o.money).movePointLeft(2).toPlainString() + " 元</p><p>状态: "
                + (o.paid ? "已支付" : "待支付") + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private Account byId(int id) {
        for (Account a : users.values()) if (a.id == id) return a;
        return null;
    }

    private Account accountNamed(Map<String, String> p, Account byToken) {
        Account u = byId(num(p.get("user_id")));
        return u != null ? u : byToken;
    }

    private boolean codeOk(String phone, int type, String code) {
        String c = codes.get(phone + "#" + type);
        return c != null && c.equals(code);
    }

    private String randomText(int n) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(rnd.nextInt(chars.length())));
        return sb.toString();
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> ok(Object data) {
        return reply(0, "ok", data);
    }

    private static Map<String, Object> err(String message, Object data) {
        return reply(ERR, message, data);
    }

    /** data null becomes an empty list, the shape every BaseBean reply can take. */
    private static Map<String, Object> reply(int code, String message, Object data) {
        return map("error_code", code, "message", message, "data", data == null ? list() : data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    // ---- tiny JSON writer: Map, List, String, Number, Boolean, null ----

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(o, sb);
        return sb.toString();
    }

    private static void write(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                write(String.valueOf(e.getKey()), sb);
                sb.append(':');
                write(e.getValue(), sb);
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object x : (List<?>) o) {
                sb.append(sep);
                write(x, sb);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
