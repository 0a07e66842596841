package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account and feedback service the LMS SDK talks to (paths of
 * com.dorritro.lms.sdk.UrlConstant, relative to BASE_URL). Everything lives in memory: accounts,
 * e-mail codes, tokens, two-step secrets, feedback tickets. Codes are not mailed: a test reads
 * them with {@link #lastCode(String)}.
 * <p>
 * Each handler gets one map holding the query parameters, the body fields (form or top-level
 * JSON, values as text) and the request headers (e.g. "Authorization"), and returns the answer
 * JSON: {"code":2000,"msg":...,"data":...}; 401 for a missing or unknown token.
 * Result codes the app reacts to: 60001 no such account, 60002 wrong password (data.remainTryTimes),
 * 60572 locked (data.lockTimeSeconds), 60103 account exists, 60106 wrong code, 60107 code expired.
 */
public final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static final int OK = 2000;
    static final int NO_ACCOUNT = 60001, WRONG_PASSWORD = 60002, LOCKED = 60572, EXISTS = 60103,
            WRONG_CODE = 60106, CODE_EXPIRED = 60107, BAD_PARAMS = 5004;
    static final int MAX_TRIES = 5;
    static final long CODE_TTL = 10 * 60 * 1000L, LOCK_MS = 15 * 60 * 1000L;

    static final class Account {
        int userId;
        String dorritroId, email, phone, password, userName = "", avatar = "";
        int userIdentity, twoFactorStatus, fails;
        long lockedUntil;
        String totpSecret, backupCode;
        boolean bindGoogle, bindWechat, bindFacebook;
    }

    static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final Map<String, Account> ACCOUNTS = new ConcurrentHashMap<>();
    static final Map<String, Code> CODES = new ConcurrentHashMap<>();          // account|operationType
    static final Map<String, String> CREDENTIALS = new ConcurrentHashMap<>();  // credential -> account|op
    static final Map<String, String> ACCESS = new ConcurrentHashMap<>();       // token -> account
    static final Map<String, String> REFRESH = new ConcurrentHashMap<>();
    static final Map<Integer, JSONObject> FEEDBACK = new ConcurrentHashMap<>();
    static final Map<String, List<String>> UPLOADS = new ConcurrentHashMap<>();
    static final Map<String, JSONObject> FILES = new ConcurrentHashMap<>();    // fileSecret -> stored file
    static final SecureRandom RANDOM = new SecureRandom();
    static int nextUserId = 1000, nextFeedbackId = 1;

    /** The last code sent to this e-mail or phone (any operation), or null. */
    public static String lastCode(String account) {
        String best = null;
        long bestExp = 0;
        for (Map.Entry<String, Code> e : CODES.entrySet()) {
            if (e.getKey().startsWith(key(account) + "|") && e.getValue().expires > bestExp) {
                best = e.getValue().code;
                bestExp = e.getValue().expires;
            }
        }
        return best;
    }

    /**
     * Test-side: the account (made with this password, as the app sends it, if new) has two-step
     * verification on, as if turned on elsewhere; returns its secret and backup code.
     */
    public static synchronized String[] twoFactorOn(String email, String password) {
        create(email, password, password);
        Account a = find(email);
        a.twoFactorStatus = 1;
        a.totpSecret = base32(randomBytes(10));
        a.backupCode = digits(16);
        return new String[]{a.totpSecret, a.backupCode};
    }

    /** Forgets every account, code, token and ticket. */
    public static synchronized void reset() {
        ACCOUNTS.clear();
        CODES.clear();
        CREDENTIALS.clear();
        ACCESS.clear();
        REFRESH.clear();
        FEEDBACK.clear();
        UPLOADS.clear();
        FILES.clear();
    }

    /** The tickets the account sent (as addFeedback keeps them), oldest first. */
    public static List<JSONObject> tickets(String email) {
        List<JSONObject> out = new ArrayList<>();
        FEEDBACK.values().stream().filter(f -> key(email).equals(key(f.getString("owner"))))
                .sorted((x, y) -> x.getIntValue("id") - y.getIntValue("id")).forEach(out::add);
        return out;
    }

    /** The bytes of the file uploaded under this secret, or null. */
    public static byte[] uploaded(String secret) {
        JSONObject file = secret == null ? null : FILES.get(secret);
        return file == null ? null : (byte[]) file.get("bytes");
    }

    /** The login-failure logs kept (uploadingV2): each one's fileName and bytes. */
    public static List<JSONObject> loginFailedLogs() {
        List<JSONObject> out = new ArrayList<>();
        FILES.values().stream().filter(f -> f.getBooleanValue("loginFailed")).forEach(out::add);
        return out;
    }

    /** Keeps an uploaded file under a new secret (what a ticket's enclosure names). */
    static String storeFile(String url, String fileName) {
        String secret = UUID.randomUUID().toString().replace("-", "");
        FILES.put(secret, obj("fileSecret", secret, "url", url, "fileName", fileName, "fileType", "jpg"));
        return secret;
    }

    public static void register(StubServer s) {
        String u = "/api/v1/user/", p = u + "platUserPro/", pu = u + "platUser/", fb = u + "feedBack/";
        // codes
        s.post(p + "sendCaptcha", AccountEndpoints::sendCaptcha);
        s.post(pu + "verificationCode", m -> sendCode(m.get("email"), m.get("type")));
        s.post(p + "validateCaptcha", m -> validate(m, false));
        s.post(p + "validateCaptcha2", m -> validate(m, true));
        s.post(p + "validateAccount", m -> ok(find(m.get("userAccount")) != null)); // data: registered
        // sign up and passwords
        s.post(p + "register", AccountEndpoints::registerPro);
        s.post(pu + "register", AccountEndpoints::registerOld);
        s.post(p + "updatePassword", AccountEndpoints::setPasswordPro);
        s.post(pu + "forgetPassword", m -> setPasswordOld(m, "4"));
        s.post(pu + "updatePassword", AccountEndpoints::changePassword);
        s.post(p + "havePwd", m -> withUser(m, a -> ok(a.password != null)));
        // sign in and tokens
        s.post(p + "login", AccountEndpoints::passwordLogin);
        s.post(p + "quickLogin", AccountEndpoints::quickLogin);
        s.post("/api/v1/auth/oauth/token", AccountEndpoints::token);
        s.post(u + "twoFactorAuth/twoFactorLogin", AccountEndpoints::twoFactorLogin);
        // profile
        s.post(p + "getUserInfo", m -> withUser(m, a -> ok(person(a, false))));
        s.get(pu + "queryNew", m -> withUser(m, a -> ok(person(a, false))));
        s.post(pu + "queryNew", m -> withUser(m, a -> ok(person(a, false))));
        s.post(pu + "updateNew", AccountEndpoints::updateUser);
        s.post(p + "bindThirdAccount", AccountEndpoints::bind);
        s.post(p + "unBindThirdAccount", AccountEndpoints::unbind);
        s.post(p + "changeEmail", AccountEndpoints::changeEmail);
        s.post(pu + "delete", AccountEndpoints::deleteUser);
        // two-step verification
        s.post(u + "twoFactorAuth/openTwoFactor", m -> withUser(m, a -> {
            a.totpSecret = base32(randomBytes(10));
            return ok(obj("secret", a.totpSecret));
        }));
        s.post(u + "twoFactorAuth/firstCheckCode", m -> withUser(m, a -> {
            if (!totpOk(a.totpSecret, m.get("verificationCode"))) {
                return err(WRONG_CODE);
            }
            a.backupCode = digits(16);
            return ok(obj("openCode", storeCredential(a.email, "2fa"), "backupCode", a.backupCode));
        }));
        s.post(u + "twoFactorAuth/updateStatus", m -> withUser(m, a -> {
            String c = CREDENTIALS.remove(nz(m.get("openCode")));
            if (c == null || !c.equals(key(a.email) + "|2fa")) {
                return err(WRONG_CODE);
            }
            a.twoFactorStatus = "1".equals(m.get("twoFactorStatus")) ? 1 : 0;
            return ok("");
        }));
        s.post(u + "twoFactorAuth/closeTwoFactor", m -> withUser(m, a -> {
            if (!secondFactorOk(a, m)) {
                return err(WRONG_CODE);
            }
            a.twoFactorStatus = 0;
            a.totpSecret = null;
            a.backupCode = null;
            return ok("");
        }));
        // app settings and reports
        s.post(u + "baseinfo/template/getAppTplByType", AccountEndpoints::statement);
        s.get(u + "baseinfo/template/getAppTplByType", AccountEndpoints::statement);
        s.post("/api/v1/baseinfo/net/getAppConfig", m -> ok(obj("customJson", "{\"isShowCommodity_adr\":true}", "onlineInterval", 5)));
        s.get("/api/v1/baseinfo/net/getAppConfig", m -> ok(obj("customJson", "{\"isShowCommodity_adr\":true}", "onlineInterval", 5)));
        s.post("/api/v1/baseinfo/net/checkNet", m -> ok(String.valueOf(System.currentTimeMillis())));
        s.get("/api/v1/baseinfo/net/checkNet", m -> ok(String.valueOf(System.currentTimeMillis())));
        s.post("/api/v1/baseinfo/net/online", m -> withUser(m, a -> ok("")));
        s.post("/api/v1/outProduce/softPackage/getAppUpatePack", m -> ok(new JSONArray()));
        s.post("/api/v1/msg/msgpush/pushTerminal/add", m -> withUser(m, a -> ok("")));
        s.post("/api/v1/msg/msgpush/pushTerminal/remove", m -> withUser(m, a -> ok("")));
        // feedback
        s.post(u + "questionType/getPlatQuestionType", m -> ok(arr(
                obj("id", 19, "name", "App", "configClass", 1),
                obj("id", 20, "name", "Diagnosis", "configClass", 1))));
        s.post(fb + "addFeedback", AccountEndpoints::addFeedback);
        s.post(fb + "listFeedBack", m -> withUser(m, a -> {
            JSONArray records = new JSONArray();
            // list 0 is the tickets in progress, 1 the completed ones (status 2, set by "resolved")
            boolean completed = "1".equals(m.get("feedbackStatus"));
            FEEDBACK.values().stream().filter(f -> a.email.equals(f.getString("owner"))
                            && (f.getIntValue("feedbackStatus") == 2) == completed)
                    .sorted((x, y) -> y.getIntValue("id") - x.getIntValue("id")).forEach(records::add);
            return ok(records);
        }));
        s.post(fb + "feedbackDetail", m -> withTicket(m, (a, f) -> ok(f)));
        s.post(fb + "interactFeedback", m -> withTicket(m, (a, f) -> {
            JSONArray oss = new JSONArray();
            for (String secret : nz(m.get("attachment")).split(",")) {
                if (FILES.containsKey(secret)) {
                    oss.add(FILES.get(secret));
                }
            }
            f.getJSONArray("interactions").add(obj("content", m.get("content"),
                    "interactionType", toInt(m.get("interactionType")), "ossFiles", oss,
                    "createTime", System.currentTimeMillis()));
            return ok("");
        }));
        s.post(fb + "readReply", m -> withTicket(m, (a, f) -> {
            f.put("unReadReply", 0);
            return ok("");
        }));
        s.post(fb + "updateFeedbackStatus", m -> withTicket(m, (a, f) -> {
            f.put("feedbackStatus", toInt(m.get("feedbackStatus")));
            return ok("");
        }));
        s.post(fb + "userRating", m -> withTicket(m, (a, f) -> {
            f.put("userRating", toInt(m.get("rating")));
            f.put("ratingContent", m.get("content"));
            return ok("");
        }));
        s.post(fb + "deleteBatchFeedback", m -> withUser(m, a -> {
            for (String id : nz(m.get("ids")).replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                JSONObject f = id.isEmpty() ? null : FEEDBACK.get(toInt(id));
                if (f != null && a.email.equals(f.getString("owner"))) {
                    FEEDBACK.remove(f.getIntValue("id"));
                }
            }
            return ok("");
        }));
        s.post(fb + "findUnReadReply/v2", m -> withUser(m, a -> ok(obj("count",
                FEEDBACK.values().stream().filter(f -> a.email.equals(f.getString("owner")) && f.getIntValue("unReadReply") > 0).count()))));
        s.post("/api/v1/oss/uploadPart/initUpload", m -> withUser(m, a -> {
            // data is the upload id, written as the object's path: feedback/<uuid>/<file name>
            String id = "feedback/" + UUID.randomUUID() + "/" + nz(m.get("fileName"));
            UPLOADS.put(id, new ArrayList<>());
            return ok(id);
        }));
        s.post("/api/v1/oss/uploadPart/generateUploadUrl", m -> withUser(m, a -> {
            List<String> parts = UPLOADS.get(nz(m.get("uploadId")));
            if (parts == null) {
                return err(BAD_PARAMS);
            }
            String url = s.baseUrl() + "oss/part/" + m.get("uploadId") + "/" + m.get("partNumber");
            parts.add(url);
            return ok(obj("uploadUrl", url));
        }));
        s.put("/oss/part/", m -> "");
        // single-request upload (LMS.uploadFile): the multipart body's file part is kept as the file
        s.on("/api/v1/oss/file/uploadFile", r -> withUser(r.fields(), a -> {
            String secret = storeFile(null, "upload");
            FILES.get(secret).put("url", s.baseUrl() + "oss/file/" + secret);
            FILES.get(secret).put("bytes", filePart(r));
            return ok(obj("fileSecret", secret, "url", FILES.get(secret).getString("url")));
        }));
        // a log upload (LMS.uploadLogFile): the multipart body's "file" part is kept as the log
        s.on("/api/v1/user/logFileUpload/uploading", r -> withUser(r.fields(), a -> {
            String[] name = new String[1];
            byte[] bytes = formPart(r, "file", name);
            if (bytes == null) {
                return err(BAD_PARAMS);
            }
            String secret = storeFile(s.baseUrl() + "oss/file/", name[0]);
            JSONObject file = FILES.get(secret);
            file.put("url", file.getString("url") + secret);
            file.put("fileType", "zip");
            file.put("bytes", bytes);
            return ok(obj("fileSecret", secret, "fileName", name[0], "fileType", "zip", "url", file.getString("url")));
        }));
        // a login-failure log (LMS.uploadLogFileV2, sent signed out): the "file" part is kept as the
        // log, under the name FBUtils gives it (<log name>-<account>-login-failed-Log.zip)
        s.on("/api/v1/user/logFileUpload/uploadingV2", r -> {
            String[] name = new String[1];
            byte[] bytes = formPart(r, "file", name);
            if (bytes == null) {
                return err(BAD_PARAMS);
            }
            String secret = storeFile(null, name[0]);
            FILES.get(secret).put("fileType", "zip");
            FILES.get(secret).put("loginFailed", true);
            FILES.get(secret).put("bytes", bytes);
            return ok(obj("fileSecret", secret, "fileName", name[0], "fileType", "zip"));
        });
        s.post("/api/v1/oss/uploadPart/completeUpload", m -> withUser(m, a -> {
            if (UPLOADS.remove(nz(m.get("uploadId"))) == null) {
                return err(BAD_PARAMS);
            }
            return ok(obj("fileSecret", storeFile(s.baseUrl() + "oss/" + m.get("uploadId"), m.get("fileName"))));
        }));
    }

    // ---------------------------------------------------------------- handlers

    static String sendCaptcha(Map<String, String> m) {
        String way = m.get("contactWay");
        String op = nz(m.get("operationType"));
        Account a = find(way);
        if ("1".equals(op) && a != null) {
            return err(EXISTS);
        }
        if (("4".equals(op) || "2".equals(op) || "3".equals(op)) && a == null) {
            return err(NO_ACCOUNT);
        }
        return sendCode(way, op);
    }

    static String sendCode(String account, String op) {
        if (account == null || account.trim().isEmpty()) {
            return err(BAD_PARAMS);
        }
        // Sign-up, password and delete screens take a four-digit code (types 1-4), the code screens six.
        CODES.put(key(account) + "|" + nz(op), new Code(digits(nz(op).matches("[1-4]") ? 4 : 6), System.currentTimeMillis() + CODE_TTL));
        return ok("");
    }

    /** Checks and uses up the code; validateCaptcha2 answers a credentialCode for the next step. */
    static String validate(Map<String, String> m, boolean credential) {
        String way = m.get("contactWay");
        String op = nz(m.get("operationType"));
        int r = useCode(way, op, m.get("captcha"));
        if (r != OK) {
            return err(r);
        }
        return credential ? ok(obj("credentialCode", storeCredential(way, op))) : ok("");
    }

    static int useCode(String account, String op, String given) {
        String k = key(account) + "|" + nz(op);
        Code c = CODES.get(k);
        if (c == null || given == null || !c.code.equals(given.trim())) {
            return WRONG_CODE;
        }
        if (c.expires < System.currentTimeMillis()) {
            CODES.remove(k);
            return CODE_EXPIRED;
        }
        CODES.remove(k);
        return OK;
    }

    static String storeCredential(String account, String op) {
        String c = UUID.randomUUID().toString();
        CREDENTIALS.put(c, key(account) + "|" + op);
        return c;
    }

    static boolean useCredential(String credential, String account, String op) {
        String v = CREDENTIALS.get(nz(credential));
        if (v == null || !v.equals(key(account) + "|" + op)) {
            return false;
        }
        CREDENTIALS.remove(credential);
        return true;
    }

    static String registerPro(Map<String, String> m) {
        String way = m.get("contactWay");
        if (!useCredential(m.get("captchaFromSystem"), way, nz(m.get("operationType")))) {
            return err(WRONG_CODE);
        }
        return create(way, m.get("password"), m.get("confirmPassword"));
    }

    static String registerOld(Map<String, String> m) {
        String email = m.get("email");
        int r = useCode(email, "1", m.get("validateCode"));
        return r != OK ? err(r) : create(email, m.get("password"), m.get("confirmPassword"));
    }

    static synchronized String create(String account, String pass, String confirm) {
        if (account == null || pass == null || pass.isEmpty() || !pw(pass).equals(pw(confirm))) {
            return err(BAD_PARAMS);
        }
        if (find(account) != null) {
            return err(EXISTS);
        }
        Account a = new Account();
        a.userId = nextUserId++;
        a.dorritroId = "D" + a.userId;
        if (account.matches("\\d+")) {
            a.phone = account;
        } else {
            a.email = account;
        }
        a.password = pw(pass);
        a.userName = account.contains("@") ? account.substring(0, account.indexOf('@')) : account;
        ACCOUNTS.put(key(account), a);
        return ok("");
    }

    static String setPasswordPro(Map<String, String> m) {
        String way = m.get("contactWay");
        Account a = find(way);
        if (a == null) {
            return err(NO_ACCOUNT);
        }
        if (!useCredential(m.get("captchaFromSystem"), way, nz(m.get("operationType")))) {
            return err(WRONG_CODE);
        }
        return setPassword(a, m.get("password"), m.get("confirmPassword"));
    }

    static String setPasswordOld(Map<String, String> m, String op) {
        Account a = find(m.get("email"));
        if (a == null) {
            return err(NO_ACCOUNT);
        }
        int r = useCode(m.get("email"), op, m.get("validateCode"));
        return r != OK ? err(r) : setPassword(a, m.get("password"), m.get("confirmPassword"));
    }

    static String changePassword(Map<String, String> m) {
        return withUser(m, a -> {
            int r = useCode(a.email, "2", m.get("validateCode"));
            return r != OK ? err(r) : setPassword(a, m.get("password"), m.get("confirmPassword"));
        });
    }

    static String setPassword(Account a, String pass, String confirm) {
        if (pass == null || pass.isEmpty() || (confirm != null && !pw(pass).equals(pw(confirm)))) {
            return err(BAD_PARAMS);
        }
        a.password = pw(pass);
        a.fails = 0;
        a.lockedUntil = 0;
        return ok("");
    }

    static String passwordLogin(Map<String, String> m) {
        Account a = find(m.get("userAccount"));
        if (a == null) {
            return err(NO_ACCOUNT);
        }
        int r = checkPassword(a, m.get("password"));
        if (r != OK) {
            return r == WRONG_PASSWORD ? err(r, obj("remainTryTimes", MAX_TRIES - a.fails))
                    : err(r, obj("lockTimeSeconds", (a.lockedUntil - System.currentTimeMillis()) / 1000));
        }
        return ok(person(a, a.twoFactorStatus == 0));
    }

    static synchronized int checkPassword(Account a, String given) {
        long now = System.currentTimeMillis();
        if (a.lockedUntil > now) {
            return LOCKED;
        }
        if (a.password == null || given == null || !a.password.equals(pw(given))) {
            if (++a.fails >= MAX_TRIES) {
                a.fails = 0;
                a.lockedUntil = now + LOCK_MS;
                return LOCKED;
            }
            return WRONG_PASSWORD;
        }
        a.fails = 0;
        return OK;
    }

    /** type 4 / 3: e-mail or SMS code; others (one-tap, WeChat, Google) need their services. */
    static String quickLogin(Map<String, String> m) {
        String type = nz(m.get("type"));
        String account = m.get("email") != null ? m.get("email") : m.get("phone");
        if (!"4".equals(type) && !"3".equals(type)) {
            return err(BAD_PARAMS, "sign-in service not available");
        }
        int r = useCode(account, "6", m.get("code"));
        if (r != OK) {
            return err(r);
        }
        Account a = find(account);
        if (a == null) {
            String none = UUID.randomUUID().toString(); // a code-only account has no password yet
            create(account, none, none);
            a = find(account);
            a.password = null;
        }
        return ok(person(a, a.twoFactorStatus == 0));
    }

    /** OAuth token endpoint: grant_type password or refresh_token; answers LoginInfo's shape. */
    static String token(Map<String, String> m) {
        Account a;
        if ("refresh_token".equals(m.get("grant_type"))) {
            String owner = REFRESH.remove(nz(m.get("refresh_token")));
            a = owner == null ? null : ACCOUNTS.get(owner);
            if (a == null) {
                return err(401, "invalid refresh token");
            }
        } else {
            a = find(m.get("username") != null ? m.get("username") : m.get("account"));
            if (a == null) {
                return err(NO_ACCOUNT);
            }
            int r = checkPassword(a, m.get("password"));
            if (r != OK) {
                return err(r);
            }
        }
        JSONObject p = person(a, true);
        JSONObject o = obj("code", OK, "access_token", p.getString("token"),
                "refresh_token", p.getString("refreshToken"), "token_type", "bearer", "expires_in", 43199,
                "scope", "server", "license", "", "user_id", a.userId);
        o.put("user_info", p);
        return o.toJSONString();
    }

    static String twoFactorLogin(Map<String, String> m) {
        Account a = null;
        for (Account x : ACCOUNTS.values()) {
            if (x.dorritroId.equals(m.get("dorritroId"))) {
                a = x;
            }
        }
        if (a == null) {
            return err(NO_ACCOUNT);
        }
        return secondFactorOk(a, m) ? ok(person(a, true)) : err(WRONG_CODE);
    }

    static boolean secondFactorOk(Account a, Map<String, String> m) {
        if (m.get("backupCode") != null) {
            return a.backupCode != null && a.backupCode.equals(m.get("backupCode"));
        }
        return totpOk(a.totpSecret, m.get("verificationCode"));
    }

    static String updateUser(Map<String, String> m) {
        return withUser(m, a -> {
            if (m.get("userName") != null) {
                a.userName = m.get("userName");
            }
            if (m.get("url") != null || m.get("avatar") != null) {
                a.avatar = m.get("url") != null ? m.get("url") : m.get("avatar");
            }
            if (m.get("userIdentity") != null) {
                a.userIdentity = toInt(m.get("userIdentity"));
            }
            return ok(person(a, false));
        });
    }

    /** type 4 bind e-mail, 0 bind phone (both with codes), 1 WeChat, 5 Google (service codes). */
    static String bind(Map<String, String> m) {
        return withUser(m, a -> {
            String type = nz(m.get("type"));
            if ("4".equals(type)) {
                String email = m.get("email");
                if (find(email) != null) {
                    return err(EXISTS);
                }
                int r = useCode(email, "12", m.get("emailCaptcha"));
                if (r != OK) {
                    return err(r);
                }
                rekey(a, email, a.phone);
            } else if ("0".equals(type)) {
                String phone = m.get("phone");
                if (find(phone) != null) {
                    return err(EXISTS);
                }
                int r = useCode(phone, "8", m.get("code"));
                if (r != OK) {
                    return err(r);
                }
                rekey(a, a.email, phone);
            } else if ("1".equals(type) || "5".equals(type)) {
                if (nz(m.get("code")).isEmpty()) {
                    return err(BAD_PARAMS);
                }
                if ("1".equals(type)) {
                    a.bindWechat = true;
                } else {
                    a.bindGoogle = true;
                }
            } else {
                return err(BAD_PARAMS);
            }
            return ok(person(a, false));
        });
    }

    static String unbind(Map<String, String> m) {
        return withUser(m, a -> {
            String type = nz(m.get("type"));
            if ("1".equals(type)) {
                a.bindWechat = false;
            } else if ("5".equals(type)) {
                a.bindGoogle = false;
            } else if ("2".equals(type)) {
                a.bindFacebook = false;
            } else {
                return err(BAD_PARAMS);
            }
            return ok("");
        });
    }

    static String changeEmail(Map<String, String> m) {
        return withUser(m, a -> {
            String oldEmail = m.get("oldEmail"), newEmail = m.get("newEmail");
            if (a.email == null || !a.email.equalsIgnoreCase(nz(oldEmail))) {
                return err(BAD_PARAMS);
            }
            if (find(newEmail) != null) {
                return err(EXISTS);
            }
            // the new address's code (sent for operation 8 by the app's e-mail input), then the
            // credential that checking the current address's code (operation 13) gave
            int r = useCode(newEmail, "8", m.get("newCaptcha"));
            if (r != OK) {
                return err(r);
            }
            if (!useCredential(m.get("oldCaptcha"), oldEmail, "13")) {
                return err(WRONG_CODE);
            }
            rekey(a, newEmail, a.phone);
            return ok(person(a, false));
        });
    }

    static String deleteUser(Map<String, String> m) {
        return withUser(m, a -> {
            String account = a.email != null ? a.email : a.phone;
            int r = useCode(account, "3", m.get("validateCode") != null ? m.get("validateCode") : m.get("captcha"));
            if (r != OK) {
                return err(r);
            }
            ACCOUNTS.values().remove(a);
            ACCESS.values().removeIf(v -> v.equals(key(account)));
            REFRESH.values().removeIf(v -> v.equals(key(account)));
            return ok("");
        });
    }

    static String statement(Map<String, String> m) {
        String type = nz(m.get("type"));
        String title = "22".equals(type) ? "Privacy policy" : "21".equals(type) ? "Terms of service" : "Components";
        return ok(obj("type", type, "versionNum", 1, "title", title,
                "content", "<html><body><h1>" + title + "</h1></body></html>"));
    }

    static String addFeedback(Map<String, String> m) {
        return withUser(m, a -> {
            if (nz(m.get("reason")).isEmpty() && nz(m.get("title")).isEmpty()) {
                return err(BAD_PARAMS);
            }
            JSONObject f = new JSONObject();
            synchronized (AccountEndpoints.class) {
                f.put("id", nextFeedbackId++);
            }
            f.put("owner", a.email);
            f.put("serialNumber", String.format("FB%06d", f.getIntValue("id")));
            f.put("title", m.get("title"));
            f.put("content", m.get("reason"));
            f.put("questionTypeId", m.get("questionTypeId"));
            JSONArray oss = new JSONArray();
            for (String secret : nz(m.get("enclosure")).split(",")) {
                if (FILES.containsKey(secret)) {
                    oss.add(FILES.get(secret));
                }
            }
            f.put("enclosureOss", oss);
            f.put("logEnclosure", m.get("logEnclosure"));
            f.put("feedbackStatus", 0);
            f.put("unReadReply", 0);
            f.put("createTime", System.currentTimeMillis());
            f.put("interactions", new JSONArray());
            FEEDBACK.put(f.getIntValue("id"), f);
            return ok(obj("id", f.getIntValue("id")));
        });
    }

    /**
     * A ticket the account sent earlier (from another device or the web), as addFeedback keeps it,
     * with customer service's reply (interactionType 0), still unread; answers its id.
     */
    public static int addTicket(String email, String title, String content, String reply) {
        JSONObject f = new JSONObject();
        synchronized (AccountEndpoints.class) {
            f.put("id", nextFeedbackId++);
        }
        f.put("owner", find(email).email);
        f.put("serialNumber", String.format("FB%06d", f.getIntValue("id")));
        f.put("title", title);
        f.put("content", content);
        f.put("questionTypeId", "19");
        f.put("enclosureOss", new JSONArray());
        f.put("feedbackStatus", 0);
        f.put("unReadReply", 1);
        f.put("createTime", System.currentTimeMillis());
        f.put("interactions", arr(obj("content", reply, "interactionType", 0, "ossFiles", new JSONArray(),
                "createTime", System.currentTimeMillis())));
        FEEDBACK.put(f.getIntValue("id"), f);
        return f.getIntValue("id");
    }

    // ---------------------------------------------------------------- helpers

    interface TicketHandler {
        String handle(Account a, JSONObject feedback);
    }

    static String withTicket(Map<String, String> m, TicketHandler h) {
        return withUser(m, a -> {
            String id = m.get("feedbackId") != null ? m.get("feedbackId") : m.get("id");
            JSONObject f = id == null ? null : FEEDBACK.get(toInt(id));
            if (f == null || !a.email.equals(f.getString("owner"))) {
                return err(BAD_PARAMS);
            }
            return h.handle(a, f);
        });
    }

    /** The bytes of a multipart body's first part (the whole body when it is not multipart). */
    static byte[] filePart(StubServer.Request r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return r.body;
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary));
        int end = body.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) {
            return r.body;
        }
        return body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The bytes of the multipart body's part of this name (its file name into fileName[0]), or null. */
    static byte[] formPart(StubServer.Request r, String name, String[] fileName) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (int at = body.indexOf(boundary); at >= 0; at = body.indexOf(boundary, at + boundary.length())) {
            int start = body.indexOf("\r\n\r\n", at);
            int end = body.indexOf("\r\n" + boundary, start);
            if (start < 0 || end < 0) {
                return null;
            }
            String head = body.substring(at, start);
            if (head.contains("name=\"" + name + "\"")) {
                int f = head.indexOf("filename=\"");
                fileName[0] = f < 0 ? null : new String(head.substring(f + 10, head.indexOf('"', f + 10))
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                return body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    static String withUser(Map<String, String> m, Function<Account, String> h) {
        String auth = nz(m.get("Authorization"));
        String owner = auth.startsWith("Bearer ") ? ACCESS.get(auth.substring(7).trim()) : null;
        Account a = owner == null ? null : ACCOUNTS.get(owner);
        return a == null ? err(401, "token invalid") : h.apply(a);
    }

    /** The user as the app's PersonInfoBean; with tokens when a session is opened. */
    static JSONObject person(Account a, boolean newSession) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("userId", a.userId);
        p.put("dorritroId", a.dorritroId);
        p.put("email", a.email);
        p.put("phone", a.phone);
        p.put("userName", a.userName);
        p.put("url", a.avatar);
        p.put("userIdentity", a.userIdentity);
        p.put("twoFactorStatus", a.twoFactorStatus);
        p.put("bindPhone", a.phone != null);
        p.put("bindGoogle", a.bindGoogle);
        p.put("bindWechat", a.bindWechat);
        p.put("bindFacebook", a.bindFacebook);
        // the wallet's balance in whole points, as the wallet's own query gives it
        p.put("pointCardBalance", Math.round(StoreEndpoints.balance(a.email != null ? a.email : a.phone)));
        if (newSession) {
            String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
            String k = key(a.email != null ? a.email : a.phone);
            ACCESS.put(access, k);
            REFRESH.put(refresh, k);
            p.put("token", access);
            p.put("refreshToken", refresh);
            p.put("expiresIn", 43199);
        }
        return new JSONObject(p);
    }

    static void rekey(Account a, String email, String phone) {
        String old = key(a.email != null ? a.email : a.phone);
        ACCOUNTS.remove(old);
        a.email = email;
        a.phone = phone;
        String now = key(email != null ? email : phone);
        ACCOUNTS.put(now, a);
        ACCESS.replaceAll((t, v) -> v.equals(old) ? now : v);
        REFRESH.replaceAll((t, v) -> v.equals(old) ? now : v);
        if (phone != null && email != null) {
            ACCOUNTS.put(key(phone), a);
        }
    }

    static Account find(String account) {
        return account == null ? null : ACCOUNTS.get(key(account));
    }

    static String key(String account) {
        return account == null ? "" : account.trim().toLowerCase();
    }

    /** Passwords arrive encrypted by the app, sometimes also URL-encoded: compare the decoded form. */
    static String pw(String p) {
        if (p == null) {
            return "";
        }
        try {
            return p.contains("%") ? URLDecoder.decode(p, "UTF-8") : p;
        } catch (Exception e) {
            return p;
        }
    }

    static String ok(Object data) {
        return JSON.toJSONString(obj("code", OK, "msg", "success", "data", data));
    }

    static String err(int code) {
        return err(code, "error " + code);
    }

    static String err(int code, Object data) {
        JSONObject o = obj("code", code, "msg", data instanceof String ? data : "error " + code);
        o.put("data", data instanceof String ? null : data);
        return o.toJSONString();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        for (Object i : items) {
            a.add(i);
        }
        return a;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(nz(s).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    static String base32(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                sb.append(B32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) {
            sb.append(B32.charAt((buffer << (5 - bits)) & 31));
        }
        return sb.toString();
    }

    static byte[] unbase32(String s) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char c : s.toUpperCase().toCharArray()) {
            int v = B32.indexOf(c);
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** Six-digit time-based code (RFC 6238, SHA-1, 30 s), one step of clock drift allowed. */
    static boolean totpOk(String secret, String code) {
        if (secret == null || code == null) {
            return false;
        }
        long step = System.currentTimeMillis() / 30000;
        for (long t = step - 1; t <= step + 1; t++) {
            if (totp(secret, t).equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    public static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1000000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

}
