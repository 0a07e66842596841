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
    /** Feedback campaigns per account: id, start, end (ms), levelList. */
    static final Map<String, List<JSONObject>> CAMPAIGNS = new ConcurrentHashMap<>();
    /** Free motorcycle brands per device serial: planOptions, brands (brandId, brandName), selected ids. */
    static final Map<String, JSONObject> FREE_MOTO = new ConcurrentHashMap<>();
    /** Bought function masks per account and serial ("account/sn"): software type to mask. */
    static final Map<String, Map<Integer, java.math.BigInteger>> FUNCTIONS = new ConcurrentHashMap<>();
    /** The configured functions per account and serial ("account/sn"): functionConfigMask bits (0x40 NASTF). */
    static final Map<String, Integer> FUNCTION_CONFIG = new ConcurrentHashMap<>();
    /** The constant the app appends to dorritroId for the mask's AES key (DiagUtils, DiagnoseMaskTool). */
    static final String MASK_SALT = "MASK_SALT_PLACEHOLDER";
    static int nextCampaign = 1;

    public static void register(StubServer s) {
        String u = "/api/v1/user/", msg = "/api/v1/msg/msgSendLog/", pay = "/api/v1/pay/";
        // home: banners, discount pop-ups, activity pop-up, menus and goods
        s.post(u + "advice/banner", m -> ok(page(new JSONArray(), m)));
        s.post(u + "advice/popWindow", m -> ok(page(new JSONArray(), m)));
        s.get(u + "userActivity/popWindow", m -> withUser(m, a -> ok(campaign(s, a, m.get("sn")))));
        s.post(u + "userActivity/popWindow", m -> withUser(m, a -> ok(campaign(s, a, m.get("sn")))));
        s.on("/h5/userActivity", r -> new StubServer.Response(200, "text/html; charset=utf-8",
                ("<html><body><h1>Campaign " + r.params.get("id") + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8)));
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
                    list.add(withMasks(a, d));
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
            if (device == null) {
                return err(5004, "device not bound");
            }
            JSONObject offer = FREE_MOTO.get(m.get("sn"));
            JSONObject info = new JSONObject(device);
            JSONArray brands = new JSONArray();
            info.put("isOneMoreOption", offer != null);
            info.put("planOptions", offer == null ? 0 : offer.getIntValue("planOptions"));
            info.put("currentOption", offer == null ? 0 : offer.getJSONArray("selected").size());
            if (offer != null) {
                for (Object o : offer.getJSONArray("brands")) {
                    JSONObject b = (JSONObject) o;
                    if (!offer.getJSONArray("selected").contains(b.getIntValue("brandId"))) {
                        brands.add(obj("brandId", b.get("brandId"), "brandName", b.get("brandName"), "isSale", 0));
                    }
                }
            }
            return ok(obj("userDeviceInfo", info, "brandList", brands));
        }));
        // the brand picked for free: only one offered and only as many as the plan allows
        s.post(u + "motorcycle/selected", m -> withUser(m, a -> {
            JSONObject offer = device(a, m.get("sn")) == null ? null : FREE_MOTO.get(m.get("sn"));
            if (offer == null) {
                return err(5004, "no free brand for this device");
            }
            JSONArray selected = offer.getJSONArray("selected");
            List<Integer> ids = new ArrayList<>();
            for (String id : nz(m.get("brandId")).replaceAll("[^0-9,]", "").split(",")) {
                int brand = toInt(id, -1);
                boolean offered = offer.getJSONArray("brands").stream().anyMatch(b -> ((JSONObject) b).getIntValue("brandId") == brand);
                if (!offered) {
                    return err(5005, "brand not offered");
                }
                if (!selected.contains(brand) && !ids.contains(brand)) {
                    ids.add(brand);
                }
            }
            if (ids.isEmpty() || selected.size() + ids.size() > offer.getIntValue("planOptions")) {
                return err(60503, "free brands already chosen");
            }
            selected.addAll(ids);
            return ok(null);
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

    /** Forgets campaigns, free brand offers and bought functions. */
    public static void reset() {
        CAMPAIGNS.clear();
        FREE_MOTO.clear();
        FUNCTIONS.clear();
        FUNCTION_CONFIG.clear();
    }

    /**
     * A feedback campaign the account takes part in, running from start to end (ms), with its
     * levels (the number of feedbacks each level asks for). Returns its id.
     */
    public static int addCampaign(String account, long start, long end, int... levelNums) {
        JSONArray levels = new JSONArray();
        for (int i = 0; i < levelNums.length; i++) {
            levels.add(obj("level", i + 1, "num", levelNums[i]));
        }
        int id = nextCampaign++;
        CAMPAIGNS.computeIfAbsent(AccountEndpoints.key(account), k -> java.util.Collections.synchronizedList(new ArrayList<>()))
                .add(obj("id", id, "start", start, "end", end, "levelList", levels));
        return id;
    }

    /** The campaign page of that id, as the stand-in serves it. */
    public static String campaignUrl(StubServer s, int id) {
        return s.baseUrl() + "h5/userActivity?id=" + id;
    }

    /** Offers a device the pick of `picks` free motorcycle brands among brandId, brandName pairs. */
    public static void offerFreeMotoBrands(String sn, int picks, Object... idAndName) {
        JSONArray brands = new JSONArray();
        for (int i = 0; i + 1 < idAndName.length; i += 2) {
            brands.add(obj("brandId", idAndName[i], "brandName", idAndName[i + 1]));
        }
        FREE_MOTO.put(sn, obj("planOptions", picks, "brands", brands, "selected", new JSONArray()));
    }

    /** The functions (bit positions of the function-key table) bought for the account's device, per software type. */
    public static void buyFunctions(String account, String sn, int softType, int... bits) {
        java.math.BigInteger mask = java.math.BigInteger.ZERO;
        for (int bit : bits) {
            mask = mask.setBit(bit);
        }
        FUNCTIONS.computeIfAbsent(AccountEndpoints.key(account) + "/" + sn, k -> new ConcurrentHashMap<>()).merge(softType, mask, java.math.BigInteger::or);
    }

    /** The functions configured for the account's device (the record's functionConfigMask, e.g. 0x40: NASTF is checked). */
    public static void configureFunctions(String account, String sn, int mask) {
        FUNCTION_CONFIG.put(AccountEndpoints.key(account) + "/" + sn, mask);
    }

    /** The running campaign of the account for a device it has bound, or null. */
    static JSONObject campaign(StubServer s, String account, String sn) {
        if (device(account, sn) == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (JSONObject c : CAMPAIGNS.getOrDefault(account, new ArrayList<>())) {
            if (c.getLongValue("start") <= now && now < c.getLongValue("end")) {
                int feedbacks = 0;
                for (JSONObject f : AccountEndpoints.FEEDBACK.values()) {
                    if (account.equals(AccountEndpoints.key(f.getString("owner")))) {
                        feedbacks++;
                    }
                }
                String url = campaignUrl(s, c.getIntValue("id"));
                return obj("activityH5Url", url, "activityIntroUrl", url + "&part=intro", "currentNum", feedbacks,
                        "remainingDay", (int) ((c.getLongValue("end") - now + 86_399_999L) / 86_400_000L), "levelList", c.get("levelList"));
            }
        }
        return null;
    }

    /**
     * The device record with the signed masks of the functions bought for it (softCodeMask): each
     * total AES-encrypted under md5(dorritroId + salt), signed by md5(systemTotal + functionTotal);
     * and its configured functions (functionConfigMask, encrypted the same way, signed by its md5).
     */
    static JSONObject withMasks(String account, JSONObject device) {
        Map<Integer, java.math.BigInteger> bought = FUNCTIONS.get(account + "/" + device.getString("sn"));
        Integer config = FUNCTION_CONFIG.get(account + "/" + device.getString("sn"));
        AccountEndpoints.Account user = AccountEndpoints.ACCOUNTS.get(account);
        if ((bought == null && config == null) || user == null) {
            return device;
        }
        JSONObject d = new JSONObject(device);
        String key = md5(user.dorritroId + MASK_SALT).toLowerCase(java.util.Locale.ENGLISH);
        if (config != null) {
            d.put("functionConfigMask", aes(key, String.valueOf(config)));
            d.put("functionConfigSign", md5(d.getString("functionConfigMask")));
        }
        if (bought == null) {
            return d;
        }
        JSONArray masks = new JSONArray();
        bought.forEach((type, mask) -> {
            String function = aes(key, mask.toString()), system = aes(key, "0"), sign = md5(system + function);
            masks.add(obj("softType", type, "effectiveStatus", 1, "maxEffectiveTimestamp", System.currentTimeMillis() + 365L * 86_400_000L,
                    "maxEffectiveTime", System.currentTimeMillis() + 365L * 86_400_000L,
                    "functionTotal", function, "systemTotal", system, "sign", sign, "functionMask", function, "systemMask", system,
                    "maskSign", sign, "largeFunctionTotal", "", "largeSystemTotal", "", "largeSign", ""));
        });
        d.put("softCodeMask", masks);
        return d;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String aes(String key, String plain) {
        try {
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), "AES"));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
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
