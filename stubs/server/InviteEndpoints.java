package server;

import static server.ShellEndpoints.nz;
import static server.ShellEndpoints.obj;
import static server.ShellEndpoints.toInt;
import static server.ShellEndpoints.withUser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the invitation campaigns of the wallet (com.dorritro.wallet.net.Url, paths relative
 * to BASE_URL), with the state in memory:
 * <ul>
 * <li>campaigns ({@link #addCampaign}: a name, its time and the points rebate, in percent of what an
 * invited friend pays); userActivity/getFissionActivityList lists those running now.</li>
 * <li>platUserShareCode/add gives the user one share code per campaign and its sign-up page
 * (h5/invite?code=...). A friend who signs up on that page (its form posts h5/invite/signup) is
 * recorded as the user's share.</li>
 * <li>each paid order of such a friend (StoreEndpoints' delivery, not one paid with points) gives
 * the user the campaign's rebate in points, issued at once: the order's line in the share's
 * details (findOrderGoodsIntegralByPage) and a "friend order rebate" row in the user's points
 * record (StoreEndpoints.pointRecord). queryShareStatistics counts the friends and the points.</li>
 * </ul>
 */
public final class InviteEndpoints {

    private InviteEndpoints() {
    }

    static final Map<Integer, JSONObject> CAMPAIGNS = new ConcurrentHashMap<>();
    /** code -> {code, owner, activityId} */
    static final Map<String, JSONObject> CODES = new ConcurrentHashMap<>();
    /** the friends who signed up with a code: {owner, activityId, registerUserId, registerEmail, ...} */
    static final List<JSONObject> SHARES = java.util.Collections.synchronizedList(new ArrayList<>());
    /** rebated orders per share (registerUserId/activityId) */
    static final Map<String, List<JSONObject>> ORDERS = new ConcurrentHashMap<>();
    private static int nextCampaign = 1;
    private static StubServer server;

    /** A campaign running from start to end (ms): an invited friend's paid order gives percent of its price in points. */
    public static synchronized int addCampaign(String name, long start, long end, int percent) {
        int id = nextCampaign++;
        CAMPAIGNS.put(id, obj("activityId", id, "name", name, "startTime", start, "endTime", end, "remark", "",
                "displaybanner", 1, "bannerImg", "",
                "isShow", false, "percent", percent));
        return id;
    }

    public static synchronized void reset() {
        CAMPAIGNS.clear();
        CODES.clear();
        SHARES.clear();
        ORDERS.clear();
    }

    public static void register(StubServer s) {
        server = s;
        String u = "/api/v1/user/";
        s.post(u + "userActivity/getFissionActivityList", m -> withUser(m, a -> {
            JSONArray list = new JSONArray();
            long now = System.currentTimeMillis();
            for (JSONObject c : CAMPAIGNS.values()) {
                if (c.getLongValue("startTime") <= now && now < c.getLongValue("endTime")) {
                    list.add(c);
                }
            }
            return ok(list);
        }));
        s.post(u + "platUserShareCode/add", m -> withUser(m, a -> {
            if (!CAMPAIGNS.containsKey(toInt(m.get("activityId"), -1))) {
                return err(13180, "no such campaign");
            }
            return ok(obj("url", link(a, toInt(m.get("activityId"), -1))));
        }));
        s.post(u + "platUserShare/queryShareStatistics", m -> withUser(m, a -> {
            int friends = 0, points = 0;
            for (JSONObject share : shares(a, toInt(m.get("activityId"), -1))) {
                friends++;
                points += share.getIntValue("receivedIntegral");
            }
            return ok(obj("shareNum", friends, "integral", points));
        }));
        s.post(u + "platUserShare/findUserShareByPage", m -> withUser(m, a -> {
            JSONArray list = new JSONArray();
            for (JSONObject share : shares(a, toInt(m.get("activityId"), -1))) {
                JSONObject v = new JSONObject(true);
                v.putAll(share);
                v.remove("owner");
                list.add(v);
            }
            return ok(pageOf(list, m));
        }));
        s.post(u + "platUserShare/findOrderGoodsIntegralByPage", m -> withUser(m, a -> {
            JSONArray list = new JSONArray();
            for (JSONObject share : shares(a, toInt(m.get("activityId"), -1))) {
                if (share.getIntValue("registerUserId") == toInt(m.get("registerUserId"), -1)) {
                    list.addAll(ORDERS.getOrDefault(share.getIntValue("registerUserId") + "/" + share.getIntValue("activityId"), new ArrayList<>()));
                }
            }
            return ok(pageOf(list, m));
        }));
        // the page a share link opens: a sign-up form carrying the code
        s.on("/h5/invite", r -> html("<html><body><h1>Sign up</h1><form method=\"post\" action=\"invite/signup\">"
                + "<input type=\"hidden\" name=\"code\" value=\"" + nz(r.params.get("code")).replaceAll("[^A-Za-z0-9]", "") + "\"/>"
                + "<input name=\"email\"/><input type=\"password\" name=\"password\"/><button>Sign up</button></form></body></html>"));
        s.on("/h5/invite/signup", r -> {
            Map<String, String> f = r.fields();
            String answer = signUp(nz(f.get("code")), f.get("email"), f.get("password"));
            return html("<html><body><p>" + (answer == null ? "Welcome" : answer) + "</p></body></html>");
        });
    }

    /** The user's share link for the campaign, as platUserShareCode/add gives it. */
    public static String shareLink(String email, int activityId) {
        return link(AccountEndpoints.key(email), activityId);
    }

    static String link(String account, int activityId) {
        return server.baseUrl() + "h5/invite?code=" + code(account, activityId);
    }

    /** The user's code for the campaign (made once). */
    static synchronized String code(String account, int activityId) {
        for (JSONObject c : CODES.values()) {
            if (c.getString("owner").equals(account) && c.getIntValue("activityId") == activityId) {
                return c.getString("code");
            }
        }
        String code = Long.toString(Math.abs(AccountEndpoints.RANDOM.nextLong()) % 2_000_000_000L + 1_000_000_000L, 36).toUpperCase();
        CODES.put(code, obj("code", code, "owner", account, "activityId", activityId));
        return code;
    }

    /** A friend's sign-up with a share code: the account is made and the share recorded; null when done, else why not. */
    static String signUp(String code, String email, String password) {
        JSONObject c = CODES.get(code);
        if (c == null) {
            return "invitation not found";
        }
        JSONObject made = com.alibaba.fastjson.JSON.parseObject(AccountEndpoints.create(email, password, password));
        if (made.getIntValue("code") != 2000) {
            return made.getString("msg");
        }
        AccountEndpoints.Account friend = AccountEndpoints.find(email);
        SHARES.add(obj("owner", c.getString("owner"), "userId", AccountEndpoints.ACCOUNTS.get(c.getString("owner")).userId,
                "registerUserId", friend.userId, "registerEmail", friend.email, "registerTime", System.currentTimeMillis(),
                "activityId", c.getIntValue("activityId"), "receivedIntegral", 0, "grantIntegral", 0, "deducedIntegral", 0,
                "shareStatus", 0, "profilePicture", ""));
        return null;
    }

    /** A paid order (not with points): an invited friend's order gives the inviter the running campaign's rebate. */
    static void orderPaid(JSONObject order) {
        if ("INTEGRAL".equals(order.getString("payWay"))) {
            return;
        }
        AccountEndpoints.Account buyer = AccountEndpoints.ACCOUNTS.get(order.getString("owner"));
        long now = System.currentTimeMillis();
        synchronized (SHARES) {
            for (JSONObject share : SHARES) {
                JSONObject c = CAMPAIGNS.get(share.getIntValue("activityId"));
                if (buyer == null || share.getIntValue("registerUserId") != buyer.userId || c == null
                        || now < c.getLongValue("startTime") || now >= c.getLongValue("endTime")) {
                    continue;
                }
                int points = (int) Math.round(order.getDoubleValue("totalAmount") * c.getIntValue("percent") / 100);
                share.put("receivedIntegral", share.getIntValue("receivedIntegral") + points);
                JSONObject line = order.getJSONArray("mallOrderDetailsResVOS").getJSONObject(0);
                ORDERS.computeIfAbsent(buyer.userId + "/" + c.getIntValue("activityId"), k -> java.util.Collections.synchronizedList(new ArrayList<>()))
                        .add(0, obj("type", 1, "productName", line.get("productName"), "payTime", now, "integral", points, "sendCycle", 0));
                StoreEndpoints.POINTS.merge(share.getString("owner"), points, Integer::sum);
                StoreEndpoints.pointRecord(share.getString("owner"), 1, points, "", buyer.email);
            }
        }
    }

    private static List<JSONObject> shares(String account, int activityId) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (SHARES) {
            for (JSONObject share : SHARES) {
                if (share.getString("owner").equals(account) && share.getIntValue("activityId") == activityId) {
                    list.add(share);
                }
            }
        }
        return list;
    }

    /** The page (pageNumber from 1, pageSize) of a list, as a plain list. */
    static JSONArray pageOf(JSONArray all, Map<String, String> m) {
        int page = Math.max(1, toInt(m.get("pageNumber"), 1)), size = Math.max(1, toInt(m.get("pageSize"), 10));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static StubServer.Response html(String text) {
        return new StubServer.Response(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static String ok(Object data) {
        return ShellEndpoints.ok(data);
    }

    static String err(int code, String msg) {
        return ShellEndpoints.err(code, msg);
    }
}
