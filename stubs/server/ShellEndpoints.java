package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for what the start screens ask the server (paths of
 * com.dorritro.diag.topscan.http.HttpUtils, relative to BASE_URL): home banners, menus and
 * gateway goods, store pages, discount pop-ups, messages and unread counts, the user's devices
 * and cars, device transfers, the feedback activity and unread feedback replies.
 * <p>
 * State lives in memory per account (the account of the request's Bearer token, see
 * {@link AccountEndpoints}); a new user has no messages, devices, cars or transfers, and the
 * catalogue lists (banners, menus, goods, discounts) are empty. Calls that need a user answer 401
 * without a valid token, like the account endpoints.
 */
public final class ShellEndpoints {

    private ShellEndpoints() {
    }

    /**
     * Messages per account: msgLogNum, title, summary, typeId, isRead, sendGmtTime. isRead 1 is
     * unread (the app's list shows its dot for 1 and sets 0 when the row is opened).
     */
    static final Map<String, List<JSONObject>> MESSAGES = new ConcurrentHashMap<>();
    /** Bound devices per account, as the device endpoints store them (VciBean records). */
    static final Map<String, JSONArray> DEVICES = new ConcurrentHashMap<>();
    /** Cars per account (VehicleChooseBean data). */
    static final Map<String, JSONArray> CARS = new ConcurrentHashMap<>();
    /** Devices offered to the account by a transfer and not yet accepted. */
    static final Map<String, JSONArray> TRANSFERS = new ConcurrentHashMap<>();
    static int nextMsg = 1;

    public static void register(StubServer s) {
        String u = "/api/v1/user/", msg = "/api/v1/msg/msgSendLog/", pay = "/api/v1/pay/";
        // home: banners, discount pop-ups, activity pop-up, menus and goods
        s.post(u + "advice/banner", m -> ok(page(new JSONArray(), m)));
        s.post(u + "advice/popWindow", m -> ok(page(new JSONArray(), m)));
        s.get(u + "userActivity/popWindow", m -> ok(null));
        s.post(u + "userActivity/popWindow", m -> ok(null));
        s.post(pay + "h5mall/getAppMenuList", m -> ok(new JSONArray()));
        s.post(pay + "h5mall/pageGatewayGoods", m -> ok(page(new JSONArray(), m)));
        // store: StoreEndpoints
        // messages
        s.post(msg + "getUnread", m -> withUser(m, a -> ok(unread(a))));
        s.post(msg + "getMsg", m -> withUser(m, a -> {
            String types = nz(m.get("typeIds")).replaceAll("[\\[\\]\"\\s]", "");
            JSONArray records = new JSONArray();
            for (JSONObject x : messages(a)) {
                if (types.isEmpty() || ("," + types + ",").contains("," + x.getIntValue("typeId") + ",")) {
                    records.add(x);
                }
            }
            return ok(page(records, m));
        }));
        s.post(msg + "readMsg", m -> withUser(m, a -> {
            String nums = nz(m.get("msgLogNums")).replaceAll("[\\[\\]\"\\s]", "");
            boolean all = "1".equals(m.get("type"));
            for (JSONObject x : messages(a)) {
                if (all || ("," + nums + ",").contains("," + x.getString("msgLogNum") + ",")) {
                    x.put("isRead", 0);
                }
            }
            return ok("");
        }));
        // the user's devices, cars, transfers
        s.post(u + "userDeviceApi/page", m -> withUser(m, a -> {
            // one device by its serial, or those of the asked product models
            String sn = nz(m.get("sn"));
            String models = "," + nz(m.get("productModelIds")).replaceAll("[\\[\\]\"\\s]", "") + ",";
            JSONArray list = new JSONArray();
            for (Object o : DEVICES.getOrDefault(a, new JSONArray())) {
                JSONObject d = (JSONObject) o;
                if (!sn.isEmpty() ? sn.equals(d.getString("sn"))
                        : models.equals(",,") || models.contains("," + d.getIntValue("latestProductModelId") + ",")) {
                    list.add(d);
                }
            }
            return ok(page(list, m));
        }));
        s.post(u + "userDeviceApi/appTransferCount", m -> withUser(m, a ->
                ok(obj("total", TRANSFERS.getOrDefault(a, new JSONArray()).size()))));
        s.post(u + "userCar/getUserCarList", m -> withUser(m, a -> ok(CARS.getOrDefault(a, new JSONArray()))));
        // motorcycle free brand of a device: only for a device bound to this account
        s.post(u + "motorcycle/checkUserDevice", m -> withUser(m, a -> {
            JSONObject device = device(a, m.get("sn"));
            return device == null ? err(5004, "device not bound") : ok(obj("userDeviceInfo", device, "brandList", new JSONArray()));
        }));
        // feedback: the running test-program activity (none) and unread replies
        s.post(u + "userActivity/getFeedbackProgress", m -> withUser(m, a -> ok(null)));
        s.post(u + "feedBack/findUnReadReply/v2", m -> withUser(m, a -> {
            int n = 0;
            for (JSONObject f : AccountEndpoints.FEEDBACK.values()) {
                if (a.equals(AccountEndpoints.key(f.getString("owner"))) && f.getIntValue("unRead") > 0) {
                    n++;
                }
            }
            return ok(n);
        }));
    }

    /** Puts a message into an account's inbox (what the message service would push), unread. */
    public static void addMessage(String account, String title, String summary, int typeId) {
        JSONObject x = obj("msgLogNum", "M" + (nextMsg++), "title", title, "summary", summary, "typeId", typeId,
                "isRead", 1, "guideMapUrl", "", "sendGmtTime", String.valueOf(System.currentTimeMillis()));
        messages(AccountEndpoints.key(account)).add(0, x);
    }

    static List<JSONObject> messages(String account) {
        return MESSAGES.computeIfAbsent(account, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    static JSONObject unread(String account) {
        Map<Integer, Integer> perType = new java.util.TreeMap<>();
        int all = 0;
        for (JSONObject x : messages(account)) {
            if (x.getIntValue("isRead") == 1) {
                all++;
                perType.merge(x.getIntValue("typeId"), 1, Integer::sum);
            }
        }
        JSONArray records = new JSONArray();
        perType.forEach((t, n) -> records.add(obj("msgTypeId", t, "unreadRow", n)));
        return obj("allUnreadRow", all, "records", records);
    }

    static JSONObject device(String account, String sn) {
        for (Object o : DEVICES.getOrDefault(account, new JSONArray())) {
            JSONObject d = (JSONObject) o;
            if (sn != null && sn.equals(d.getString("sn"))) {
                return d;
            }
        }
        return null;
    }

    /** One page of a list, as the app's page beans read it (records, total, current, size). */
    static JSONObject page(JSONArray all, Map<String, String> m) {
        int current = Math.max(1, toInt(m.get("current"), 1));
        int size = Math.max(1, toInt(m.get("size"), 10));
        JSONArray records = new JSONArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        return obj("records", records, "total", all.size(), "current", current, "size", size,
                "pages", (all.size() + size - 1) / size);
    }

    /** The account key of the request's Bearer token, or a 401 answer. */
    static String withUser(Map<String, String> m, Function<String, String> h) {
        String auth = nz(m.get("Authorization"));
        String owner = auth.startsWith("Bearer ") ? AccountEndpoints.ACCESS.get(auth.substring(7).trim()) : null;
        return owner == null || !AccountEndpoints.ACCOUNTS.containsKey(owner) ? err(401, "token invalid") : h.apply(owner);
    }

    static String ok(Object data) {
        return StubServer.ok(data).toJSONString();
    }

    static String err(int code, String msg) {
        return StubServer.fail(code, msg).toJSONString();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return o;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(nz(s).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
