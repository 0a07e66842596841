package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * Stand-in for the me tab's own server calls (paths of com.dorritro.diag.topscan.http.HttpUtils):
 * the vehicle coverage query (baseinfo/outMeasurableModel/selectList|selectPage) and the OBFCM
 * settings with their free trial right (platBaesinfo/obfcm/getSetting|list|setting,
 * pay/outMallOrder/queryTrialRight|submitTrialOrder).
 * <p>
 * The coverage catalogue and the OBFCM providers start empty; tests add rows with
 * {@link #addCoverage} and {@link #addProvider}. OBFCM state is per account: the row is offered
 * (needObfcm) to an account with a bound device; saving a setting needs an OBFCM right that has
 * not expired (else 13129, the app's "right expired" answer); a device gets one free OBFCM trial
 * (TRIAL_DAYS), claimed only for a device bound to the account. The vehicle software trial (the
 * request without a type, as the vehicle list and the diagnosis screen send it) is one free trial
 * per device of TRIAL_DAYS, held in {@link #SOFT_TRIAL}; SoftEndpoints' list reports the device's
 * packages usable until it ends. Other trial kinds are not offered: hitProduct false, a claim refused.
 */
public final class MeEndpoints {

    private MeEndpoints() {
    }

    /** The vehicle type the app sends for the OBFCM right. */
    static final String OBFCM_TYPE = "10";
    static final int OBFCM_PRODUCT = 9010, OBFCM_SKU = 90101;
    public static final int TRIAL_DAYS = 30;
    static final int NO_RIGHT = 13129;

    /** Coverage rows: swId, softName, softCodeId, brand, model, year, engine, chassis, system, function, functionIndex, subFunction, version. */
    static final List<JSONObject> COVERAGE = new CopyOnWriteArrayList<>();
    /** OBFCM providers: providerId, providerName, displaySwitch (bit 2 company id, 1 user name, 0 password). */
    static final List<JSONObject> PROVIDERS = new CopyOnWriteArrayList<>();
    /** The saved OBFCM setting per account. */
    static final Map<String, JSONObject> OBFCM = new ConcurrentHashMap<>();
    /** When the account's OBFCM right ends (seconds), per account. */
    static final Map<String, Long> OBFCM_RIGHT = new ConcurrentHashMap<>();
    /** Serials whose free OBFCM trial was claimed. */
    static final Map<String, Boolean> TRIAL_USED = new ConcurrentHashMap<>();
    /** When each device's claimed vehicle software trial ends (seconds), per serial. */
    static final Map<String, Long> SOFT_TRIAL = new ConcurrentHashMap<>();

    public static void addCoverage(int swId, String softName, int softCodeId, String brand, String model, String year,
                                   String engine, String system, String function, int functionIndex, String subFunction, String version) {
        COVERAGE.add(ShellEndpoints.obj("swId", String.valueOf(swId), "softName", softName, "softCodeId", softCodeId,
                "brand", brand, "model", model, "year", year, "carEngineDetailName", engine, "carChassisName", "",
                "systemTypeName", system, "function", function, "functionIndex", functionIndex,
                "subFunction", subFunction, "subFunctionIndex", 0, "version", version));
    }

    public static void addProvider(int id, String name, int displaySwitch) {
        PROVIDERS.add(ShellEndpoints.obj("providerId", id, "providerName", name, "displaySwitch", displaySwitch));
    }

    /** The OBFCM setting the account saved, or null. */
    public static JSONObject obfcmSetting(String email) {
        return OBFCM.get(AccountEndpoints.key(email));
    }

    /** Whether the account holds an OBFCM right (a claimed trial or a purchase). */
    public static boolean hasObfcmRight(String email) {
        return OBFCM_RIGHT.containsKey(AccountEndpoints.key(email));
    }

    /** Marks the device's free OBFCM trial as taken (by an earlier owner of the device). */
    public static void trialTaken(String sn) {
        TRIAL_USED.put(sn, true);
    }

    /** When the device's claimed vehicle software trial ends (seconds), or null if none was claimed. */
    public static Long softTrialUntil(String sn) {
        return sn == null ? null : SOFT_TRIAL.get(sn);
    }

    public static void reset() {
        SOFT_TRIAL.clear();
        COVERAGE.clear();
        PROVIDERS.clear();
        OBFCM.clear();
        OBFCM_RIGHT.clear();
        TRIAL_USED.clear();
    }

    public static void register(StubServer s) {
        String model = "api/v1/baseinfo/outMeasurableModel/", obfcm = "api/v1/platBaesinfo/obfcm/", order = "api/v1/pay/outMallOrder/";
        s.post(model + "selectList", MeEndpoints::selectList);
        s.post(model + "selectPage", m -> {
            JSONArray rows = new JSONArray();
            for (JSONObject c : COVERAGE) {
                if (matches(c, m, true)) {
                    rows.add(c);
                }
            }
            return ShellEndpoints.ok(ShellEndpoints.page(rows, m));
        });
        s.post(obfcm + "list", m -> ShellEndpoints.withUser(m, a -> ShellEndpoints.ok(new JSONArray(new ArrayList<>(PROVIDERS)))));
        s.post(obfcm + "getSetting", m -> ShellEndpoints.withUser(m, a -> ShellEndpoints.ok(setting(a))));
        s.post(obfcm + "setting", m -> ShellEndpoints.withUser(m, a -> save(a, m)));
        s.post(order + "queryTrialRight", m -> ShellEndpoints.withUser(m, a -> {
            if (ShellEndpoints.device(a, m.get("sn")) == null) {
                return ShellEndpoints.err(5004, "device not bound");
            }
            if (ShellEndpoints.nz(m.get("type")).isEmpty()) {
                // TryCountBean.DataBean: the vehicle software trial, one per device
                boolean free = !SOFT_TRIAL.containsKey(m.get("sn"));
                return ShellEndpoints.ok(ShellEndpoints.obj("hitProduct", true, "trialTimes", 1,
                        "remainTimes", free ? 1 : 0, "salesCycle", TRIAL_DAYS, "salesCycleUnit", 0,
                        "effectiveTime", System.currentTimeMillis() / 1000 + TRIAL_DAYS * 86400L));
            }
            boolean obfcmTrial = OBFCM_TYPE.equals(m.get("type"));
            return ShellEndpoints.ok(ShellEndpoints.obj("hitProduct", obfcmTrial,
                    "remainTimes", obfcmTrial && !TRIAL_USED.containsKey(m.get("sn")) ? 1 : 0,
                    "productId", obfcmTrial ? OBFCM_PRODUCT : 0, "skuId", obfcmTrial ? OBFCM_SKU : 0));
        }));
        s.post(order + "submitTrialOrder", m -> ShellEndpoints.withUser(m, a -> claim(a, m)));
    }

    /** The distinct values of one level of the coverage query, among the rows the earlier levels select. */
    static String selectList(Map<String, String> m) {
        String type = ShellEndpoints.nz(m.get("type"));
        Map<String, JSONObject> out = new LinkedHashMap<>();
        for (JSONObject c : COVERAGE) {
            if (!matches(c, m, false)) {
                continue;
            }
            switch (type) {
                case "7":
                    out.putIfAbsent(c.getString("swId"), ShellEndpoints.obj("swId", c.getString("swId")));
                    break;
                case "6":
                    out.putIfAbsent(c.getString("softName"), ShellEndpoints.obj("name", c.getString("softName"), "softCodeId", c.getIntValue("softCodeId")));
                    break;
                case "0":
                    out.putIfAbsent(c.getString("brand"), ShellEndpoints.obj("name", c.getString("brand")));
                    break;
                case "1":
                    out.putIfAbsent(c.getString("model"), ShellEndpoints.obj("name", c.getString("model")));
                    break;
                case "2":
                    out.putIfAbsent(c.getString("year"), ShellEndpoints.obj("name", c.getString("year")));
                    break;
                case "4":
                    out.putIfAbsent(c.getString("function"), ShellEndpoints.obj("name", c.getString("function"), "swId", c.getString("functionIndex")));
                    break;
                default:
                    return ShellEndpoints.err(5004, "unknown type " + type);
            }
        }
        return ShellEndpoints.ok(new JSONArray(new ArrayList<>(out.values())));
    }

    /** Whether a coverage row fits the filters given (those not sent select all). */
    static boolean matches(JSONObject c, Map<String, String> m, boolean page) {
        List<Predicate<JSONObject>> tests = new ArrayList<>();
        given(m, "vehicleType", v -> tests.add(x -> v.equals(x.getString("swId"))));
        given(m, "softCodeId", v -> tests.add(x -> v.equals(x.getString("softCodeId"))));
        given(m, "carBrand", v -> tests.add(x -> v.equals(x.getString("brand"))));
        given(m, "model", v -> tests.add(x -> v.equals(x.getString("model"))));
        given(m, "year", v -> tests.add(x -> v.equals(x.getString("year"))));
        if (page) {
            given(m, "functionIndex", v -> tests.add(x -> v.equals(x.getString("functionIndex"))));
            given(m, "subFunction", v -> tests.add(x -> x.getString("subFunction").toLowerCase().contains(v.toLowerCase())));
        }
        return tests.stream().allMatch(t -> t.test(c));
    }

    private static void given(Map<String, String> m, String key, java.util.function.Consumer<String> use) {
        String v = m.get(key);
        if (v != null && !v.trim().isEmpty() && !"-1".equals(v.trim())) {
            use.accept(v.trim());
        }
    }

    /** ObFcmSettingBean.DataBean for the account. */
    static JSONObject setting(String account) {
        JSONObject o = new JSONObject(true);
        JSONObject saved = OBFCM.get(account);
        if (saved != null) {
            o.putAll(saved);
        }
        Long until = OBFCM_RIGHT.get(account);
        o.put("hasObfcmEquity", until == null ? 0 : 1);
        o.put("expirationTime", until == null ? 0L : until);
        JSONArray devices = ShellEndpoints.DEVICES.get(account);
        o.put("needObfcm", devices != null && !devices.isEmpty() ? 1 : 0);
        return o;
    }

    /** Saves the sharing setting: a platform (settingType 0, a listed provider) or an e-mail (1), with a valid right. */
    static String save(String account, Map<String, String> m) {
        Long until = OBFCM_RIGHT.get(account);
        if (until == null || until * 1000 <= System.currentTimeMillis()) {
            return ShellEndpoints.err(NO_RIGHT, "no valid OBFCM right");
        }
        int type = ShellEndpoints.toInt(m.get("settingType"), -1);
        JSONObject o = ShellEndpoints.obj("settingType", type, "onOff", ShellEndpoints.toInt(m.get("onOff"), 1));
        if (type == 1) {
            String email = ShellEndpoints.nz(m.get("email")).trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return ShellEndpoints.err(5004, "a valid email is required");
            }
            o.put("email", email);
        } else if (type == 0) {
            JSONObject provider = null;
            for (JSONObject p : PROVIDERS) {
                if (p.getString("providerId").equals(m.get("providerId"))) {
                    provider = p;
                }
            }
            if (provider == null) {
                return ShellEndpoints.err(5004, "unknown provider");
            }
            o.putAll(provider);
            for (String k : new String[]{"companyId", "username", "password"}) {
                o.put(k, m.get(k));
            }
        } else {
            return ShellEndpoints.err(5004, "settingType must be 0 or 1");
        }
        OBFCM.put(account, o);
        return ShellEndpoints.ok(null);
    }

    /** Claims a device's free OBFCM or vehicle software trial: the device must be the account's and its trial unused. */
    static synchronized String claim(String account, Map<String, String> m) {
        String sn = m.get("sn");
        if (ShellEndpoints.device(account, sn) == null) {
            return ShellEndpoints.err(5004, "device not bound");
        }
        long now = System.currentTimeMillis() / 1000;
        if (ShellEndpoints.nz(m.get("type")).isEmpty()) {
            // the device's one vehicle software trial
            return SOFT_TRIAL.putIfAbsent(sn, now + TRIAL_DAYS * 86400L) != null
                    ? ShellEndpoints.err(5004, "trial already used") : ShellEndpoints.ok(null);
        }
        if (!OBFCM_TYPE.equals(m.get("type")) || !String.valueOf(OBFCM_PRODUCT).equals(m.get("productId"))
                || !String.valueOf(OBFCM_SKU).equals(m.get("skuId"))) {
            return ShellEndpoints.err(5004, "no trial for this product");
        }
        if (TRIAL_USED.putIfAbsent(sn, true) != null) {
            return ShellEndpoints.err(5004, "trial already used");
        }
        OBFCM_RIGHT.merge(account, now + TRIAL_DAYS * 86400L, (old, add) -> Math.max(old, now) + TRIAL_DAYS * 86400L);
        return ShellEndpoints.ok(null);
    }
}
