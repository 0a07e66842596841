package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the AI assistant's endpoints (com.dorritro.ai.assistant.constant.ServerUrl).
 * <p>
 * Answers are built by rules from what is asked: the fault code is read as SAE J2012 reads it
 * (letter = system, second digit = generic or maker-specific, third = subsystem; P030x = misfire
 * of cylinder x) and the question picks the kind of answer (meaning, causes, repair steps, or all
 * three). Each signed-in user has a question quota: FREE_QUESTIONS for a new user, one used per
 * answer; at zero the answer is code 69015, which the app shows as its recharge prompt. The
 * stand-in never grants unlimited use. Likes are kept per user.
 * <p>
 * NASTF: the check (queryNastfEquity) answers from the region and right a test gives the account's
 * device ({@link #nastfDevice}; no address is looked up), and offline report batches are kept.
 */
public final class ExtrasEndpoints {

    private ExtrasEndpoints() {
    }

    public static final int FREE_QUESTIONS = 3;
    static final int NO_QUESTIONS_LEFT = 69015;

    /** Questions left, per account (dorritroId). Tests may set a user's quota here. */
    public static final Map<String, Integer> QUOTA = new ConcurrentHashMap<>();
    /** Likes received: {user, recordId, likeType, canceled}. */
    public static final List<JSONObject> LIKES = new CopyOnWriteArrayList<>();
    /** Questions received: {user, faultCode, content, recordId}. */
    public static final List<JSONObject> ASKED = new CopyOnWriteArrayList<>();
    /** Translations asked for ("targetId: content"); none is given (no engine here). */
    public static final List<String> TRANSLATIONS_ASKED = new CopyOnWriteArrayList<>();
    static final int TRANSLATION_NOT_AVAILABLE = 5005;
    private static final AtomicInteger RECORD = new AtomicInteger(1000);

    /** Offline NASTF reports received, by requestId: {vspid, toolSerialNumber, requestId, transactionType, vin}. */
    public static final Map<String, JSONObject> NASTF_REPORTS = new ConcurrentHashMap<>();
    /** NASTF per device serial: {northAmerica, right, vspId}; a device not named here is used outside North America. */
    static final Map<String, JSONObject> NASTF_DEVICES = new ConcurrentHashMap<>();

    /**
     * Where a device is used (in North America or not, as the server would tell from the address it
     * is reached from) and whether its NASTF right is bought; vspId is the account's VSP id.
     */
    public static void nastfDevice(String sn, boolean northAmerica, boolean right, String vspId) {
        JSONObject d = new JSONObject(true);
        d.put("northAmerica", northAmerica);
        d.put("right", right);
        d.put("vspId", vspId);
        NASTF_DEVICES.put(sn, d);
    }

    /** Where the repair documents are served: DOCUMENTS + code + ".xml". */
    static final String DOCUMENTS = "ai/xml/";
    /** Where a document's component picture is served: PICTURES + code + ".png". */
    static final String PICTURES = "ai/img/";

    public static void register(StubServer s) {
        s.on("app/xml/index.html", r -> new StubServer.Response(200, "text/html;charset=utf-8",
                PAGE.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        for (char group : new char[]{'0', '1'}) {
            for (int n = 0; n < 100; n++) {
                String code = String.format(Locale.ROOT, "P0%c%02d", group, n);
                s.on(DOCUMENTS + code + ".xml", r -> new StubServer.Response(200, "text/xml;charset=utf-8",
                        document(code, r.header("Host")).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                s.on(PICTURES + code + ".png", r -> new StubServer.Response(200, "image/png", picture()));
            }
        }
        s.on("api/v1/baseinfo/outBaseInfo/identifyByAI", r -> {
            Map<String, String> m = r.fields();
            return AccountEndpoints.withUser(m, a -> identify(r.json()));
        });
        // the NASTF check: region and right of the account's device (the right is always checked)
        s.on("api/v1/baseinfo/nastf/queryNastfEquity", r -> ShellEndpoints.withUser(r.fields(), a -> {
            JSONObject found = null;
            for (Object o : ShellEndpoints.DEVICES.getOrDefault(a, new JSONArray())) {
                JSONObject d = NASTF_DEVICES.get(((JSONObject) o).getString("sn"));
                found = found == null ? d : found;
            }
            boolean northAmerica = found != null && found.getBooleanValue("northAmerica");
            boolean right = northAmerica && found.getBooleanValue("right");
            JSONObject data = new JSONObject(true);
            data.put("isNorthAmericaIp", northAmerica ? 1 : 0);
            data.put("isCheckNastfEquity", 1);
            data.put("hasNastfEquity", right ? 1 : 0);
            data.put("nastfStatus", right ? 1 : 0);
            data.put("vspId", found == null ? "" : found.getString("vspId"));
            return StubServer.ok(data).toJSONString();
        }));
        s.on("api/v1/baseinfo/nastf/batchReportOffline", r -> {
            Map<String, String> m = r.fields();
            return AccountEndpoints.withUser(m, a -> nastf(r.json()));
        });
        s.on("api/v1/baseinfo/faultCode/getFaultCodeInfo", r -> {
            Map<String, String> m = r.fields();
            return AccountEndpoints.withUser(m, a -> StubServer.ok(guide(m, left(a), r.header("Host"))).toJSONString());
        });
        s.on("api/v1/baseinfo/outBaseInfo/getByAI", r -> {
            Map<String, String> m = r.fields();
            return AccountEndpoints.withUser(m, a -> ask(a, m));
        });
        // No translation engine runs on this machine: every translation is refused as not available.
        s.on("api/v1/baseinfo/outBaseInfo/translate", r -> {
            Map<String, String> m = r.fields();
            return AccountEndpoints.withUser(m, a -> {
                TRANSLATIONS_ASKED.add(m.get("targetId") + ": " + m.get("content"));
                return StubServer.fail(TRANSLATION_NOT_AVAILABLE, "translation is not available").toJSONString();
            });
        });
        s.on("api/v1/baseinfo/outBaseInfo/ai/likes", r -> {
            Map<String, String> m = r.fields();
            return AccountEndpoints.withUser(m, a -> {
                JSONObject like = new JSONObject(true);
                like.put("user", a.dorritroId);
                like.put("recordId", m.get("recordId"));
                like.put("likeType", m.get("likeType"));
                like.put("canceled", m.get("canceled"));
                LIKES.add(like);
                return StubServer.ok(null).toJSONString();
            });
        });
    }

    /**
     * identifyByAI: reads the picture at imageUrl (a file uploaded to the stand-in whose bytes it
     * kept) with Debian's tesseract, as the app's own text engine stand-in does, and answers the
     * first VIN-shaped word (17 letters and digits, no I, O or Q) as content; "error" when the
     * picture is unknown, holds none, or tesseract is not installed.
     */
    static String identify(JSONObject body) {
        String url = body.getString("imageUrl");
        byte[] picture = null;
        for (JSONObject f : AccountEndpoints.FILES.values()) {
            if (url != null && url.equals(f.getString("url")) && f.get("bytes") instanceof byte[]) {
                picture = (byte[]) f.get("bytes");
            }
        }
        String found = "error";
        if (picture != null) {
            for (String word : readText(picture).split("\\s+")) {
                String w = word.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
                if (w.matches("[A-HJ-NPR-Z0-9]{17}")) {
                    found = w;
                    break;
                }
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("content", found);
        JSONObject answer = StubServer.ok(o);
        answer.put("success", true);
        return answer.toJSONString();
    }

    /** The text tesseract reads in a picture, or "" without the program. */
    static String readText(byte[] picture) {
        try {
            java.io.File f = java.io.File.createTempFile("identify", ".img");
            try {
                java.nio.file.Files.write(f.toPath(), picture);
                Process p = new ProcessBuilder("tesseract", f.getAbsolutePath(), "stdout", "--psm", "6")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                p.waitFor();
                return text;
            } finally {
                f.delete();
            }
        } catch (Exception noProgram) {
            return "";
        }
    }

    /** A batch of offline NASTF reports: each needs the VSP account, its passcode and a request id. */
    static String nastf(JSONObject body) {
        JSONArray list = body.getJSONArray("batchReportList");
        if (isBlank(body.getString("vspid")) || isBlank(body.getString("passcode")) || list == null || list.isEmpty()) {
            return StubServer.fail(5004, "vspid, passcode and batchReportList are required").toJSONString();
        }
        for (int i = 0; i < list.size(); i++) {
            if (isBlank(list.getJSONObject(i).getString("requestId"))) {
                return StubServer.fail(5004, "requestId is required").toJSONString();
            }
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject report = new JSONObject(true);
            report.put("vspid", body.getString("vspid"));
            report.put("toolSerialNumber", body.getString("toolSerialNumber"));
            report.putAll(list.getJSONObject(i));
            NASTF_REPORTS.put(report.getString("requestId"), report);
        }
        return StubServer.ok(null).toJSONString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static synchronized int left(AccountEndpoints.Account a) {
        return QUOTA.computeIfAbsent(a.dorritroId, k -> FREE_QUESTIONS);
    }

    private static String code(Map<String, String> m) {
        String c = m.get("faultCode");
        return c == null ? "" : c.trim().toUpperCase(Locale.ROOT);
    }

    /** GuideAndBasic: the guide questions for the code and the user's remaining questions. */
    static JSONObject guide(Map<String, String> m, int left, String host) {
        String code = code(m);
        JSONObject o = new JSONObject(true);
        o.put("remainingTimes", String.valueOf(left));
        o.put("limited", 1);
        o.put("unlimitedExpirationTime", 0);
        o.put("baseRecordId", RECORD.incrementAndGet());
        o.put("problemDescriptionsRecordId", RECORD.incrementAndGet());
        o.put("carBrand", m.get("carBrandDetailName"));
        o.put("isProfessionalInformation", "0");
        JSONArray questions = new JSONArray();
        if (!code.isEmpty()) {
            questions.add(question("1", "What does " + code + " mean?"));
            questions.add(question("2", "What are the common causes of " + code + "?"));
            questions.add(question("3", "How do I fix " + code + "?"));
        }
        o.put("problemDescriptions", questions);
        JSONArray basic = new JSONArray();
        if (hasDocument(code) && host != null) {
            JSONObject doc = new JSONObject(true);
            doc.put("componentLocation", subsystem(code));
            doc.put("fileUrl", "http://" + host + "/" + DOCUMENTS + code + ".xml");
            basic.add(doc);
        }
        o.put("faultCodeCarInfos", basic);
        return o;
    }

    private static JSONObject question(String id, String title) {
        JSONObject q = new JSONObject(true);
        q.put("id", id);
        q.put("title", title);
        return q;
    }

    /** AnswerNormal, or 69015 when the user has no questions left. */
    static synchronized String ask(AccountEndpoints.Account a, Map<String, String> m) {
        String content = m.get("content") == null ? "" : m.get("content").trim();
        if (content.isEmpty()) {
            return StubServer.fail(5004, "content is required").toJSONString();
        }
        int left = left(a);
        if (left <= 0) {
            return StubServer.fail(NO_QUESTIONS_LEFT, "no questions left").toJSONString();
        }
        QUOTA.put(a.dorritroId, left - 1);
        String code = code(m);
        int recordId = RECORD.incrementAndGet();
        JSONObject asked = new JSONObject(true);
        asked.put("user", a.dorritroId);
        asked.put("faultCode", code);
        asked.put("content", content);
        asked.put("recordId", recordId);
        ASKED.add(asked);
        JSONObject o = new JSONObject(true);
        o.put("recordId", recordId);
        o.put("content", answer(code, content, m.get("descriptionId"), m.get("carBrandDetailName")));
        o.put("remainingTimes", String.valueOf(left - 1));
        o.put("limited", 1);
        o.put("unlimitedExpirationTime", 0);
        return StubServer.ok(o).toJSONString();
    }

    /** The answer's text: what the question asks about (by guide id or by its words), for the code. */
    static String answer(String code, String question, String descriptionId, String brand) {
        String q = question.toLowerCase(Locale.ROOT);
        boolean meaning = "1".equals(descriptionId) || q.contains("mean") || q.contains("what is");
        boolean causes = "2".equals(descriptionId) || q.contains("cause") || q.contains("why");
        boolean fix = "3".equals(descriptionId) || q.contains("fix") || q.contains("repair") || q.contains("how");
        if (!meaning && !causes && !fix) {
            meaning = causes = fix = true;
        }
        if (code.length() != 5) {
            return "Please give a five-character fault code such as P0301 to get an answer about it.";
        }
        StringBuilder b = new StringBuilder();
        if (meaning) {
            b.append(code).append(": ").append(meaning(code));
            if (brand != null && !brand.isEmpty() && maker(code)) {
                b.append(" Its exact meaning is defined by ").append(brand).append('.');
            }
            b.append("\n\n");
        }
        if (causes) {
            b.append("Common causes:\n");
            for (String c : causes(code)) {
                b.append("- ").append(c).append('\n');
            }
            b.append('\n');
        }
        if (fix) {
            b.append("Repair steps:\n");
            List<String> steps = steps(code);
            for (int i = 0; i < steps.size(); i++) {
                b.append(i + 1).append(". ").append(steps.get(i)).append('\n');
            }
        }
        return b.toString().trim();
    }

    private static boolean maker(String code) {
        char d = code.charAt(1);
        return d == '1' || d == '3';
    }

    private static String system(char letter) {
        switch (letter) {
            case 'P': return "powertrain";
            case 'B': return "body";
            case 'C': return "chassis";
            case 'U': return "network communication";
            default: return "unknown system";
        }
    }

    private static String subsystem(String code) {
        if (code.charAt(0) != 'P') {
            return system(code.charAt(0)) + " control";
        }
        switch (code.charAt(2)) {
            case '0': case '1': return "fuel and air metering";
            case '2': return "fuel injector circuit";
            case '3': return "ignition system or misfire";
            case '4': return "auxiliary emission control";
            case '5': return "vehicle speed and idle control";
            case '6': return "computer output circuit";
            case '7': case '8': case '9': return "transmission";
            default: return "hybrid propulsion";
        }
    }

    static String meaning(String code) {
        String kind = maker(code) ? "a manufacturer-specific" : "a generic";
        if (code.startsWith("P030")) {
            char c = code.charAt(4);
            return kind + " powertrain code: " + (c == '0' ? "random or multiple cylinder misfire detected."
                    : "misfire detected in cylinder " + c + ".");
        }
        return kind + " " + system(code.charAt(0)) + " code in the " + subsystem(code) + " group.";
    }

    static List<String> causes(String code) {
        List<String> l = new ArrayList<>();
        String sub = subsystem(code);
        if (sub.startsWith("ignition")) {
            l.add("Worn spark plug or failing ignition coil");
            l.add("Leaking fuel injector or low fuel pressure");
            l.add("Vacuum leak or low compression");
        } else if (sub.contains("fuel")) {
            l.add("Vacuum or intake air leak");
            l.add("Dirty or faulty air flow or oxygen sensor");
            l.add("Weak fuel pump or clogged filter");
        } else if (sub.equals("transmission")) {
            l.add("Low or burnt transmission fluid");
            l.add("Faulty shift solenoid or its wiring");
        } else if (code.charAt(0) == 'U') {
            l.add("Open or shorted CAN bus wiring");
            l.add("A control module without power or ground");
        } else {
            l.add("Faulty sensor or actuator of the " + sub + " group");
            l.add("Damaged wiring or connector");
        }
        return l;
    }

    static List<String> steps(String code) {
        List<String> l = new ArrayList<>();
        l.add("Read the freeze frame data and note the conditions when " + code + " was set.");
        String sub = subsystem(code);
        if (sub.startsWith("ignition")) {
            l.add("Swap the ignition coil with another cylinder and see whether the misfire follows it.");
            l.add("Inspect the spark plug and test the injector of the affected cylinder.");
        } else if (sub.contains("fuel")) {
            l.add("Check for vacuum leaks and test fuel pressure.");
            l.add("Check the live data of the air flow and oxygen sensors.");
        } else if (code.charAt(0) == 'U') {
            l.add("Check power and ground of the modules that do not answer, then the bus wiring.");
        } else {
            l.add("Test the components of the " + sub + " group and their wiring.");
        }
        l.add("Clear the code and road test the vehicle to confirm the repair.");
        return l;
    }

    /**
     * Repair documents (component location, meaning, causes, steps) are held for the generic fuel
     * and air metering codes (P00xx, P01xx), whose sensors have a known place on the engine; the
     * guide then offers the document, as the only basic entry, instead of the guide questions.
     */
    static boolean hasDocument(String code) {
        return code.length() == 5 && code.startsWith("P0") && (code.charAt(2) == '0' || code.charAt(2) == '1');
    }

    static String document(String code, String host) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<repair code=\"")
                .append(code).append("\">\n<title>").append(code).append(": ").append(meaning(code))
                .append("</title>\n<location>").append(subsystem(code)).append("</location>\n<picture>http://")
                .append(host).append('/').append(PICTURES).append(code).append(".png</picture>\n<causes>\n");
        for (String c : causes(code)) {
            b.append("<cause>").append(c).append("</cause>\n");
        }
        b.append("</causes>\n<steps>\n");
        for (String st : steps(code)) {
            b.append("<step>").append(st).append("</step>\n");
        }
        return b.append("</steps>\n</repair>\n").toString();
    }

    /** A document's component picture: placeholder art, one solid shape (a grey engine block on white). */
    static byte[] picture() {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 160, 120);
        g.setColor(java.awt.Color.GRAY);
        g.fillRect(30, 30, 100, 60);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * The repair page the answer's web view loads: it tells the app it is ready through the app's
     * bridge (window.xml_native_bridge) and shows the XML the app hands it as title, causes and steps,
     * with the component picture, a tap on which asks the app to preview the document's pictures.
     */
    static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><div id=\"doc\"></div><script>\n"
            + "function send(cmd,data){window.xml_native_bridge.callHandler(JSON.stringify({cmd:cmd,code:0,data:data||{}}));}\n"
            + "window.NativeBridge={_handleNativeCall:function(cmd,p,id){if(cmd!=='getNeedUpdateResource')return;\n"
            + " var x=new DOMParser().parseFromString(p.data.xmlContent,'text/xml'),h='';\n"
            + " var pics=[];x.querySelectorAll('picture').forEach(function(e){pics.push(e.textContent);});\n"
            + " x.querySelectorAll('title,location,picture,cause,step').forEach(function(e){h+=e.tagName==='picture'?'<img src=\"'+e.textContent+'\" data-i=\"'+pics.indexOf(e.textContent)+'\">':'<p class=\"'+e.tagName+'\">'+e.textContent+'</p>';});\n"
            + " document.getElementById('doc').innerHTML=h;document.querySelectorAll('img').forEach(function(i){i.onclick=function(){send('handleImagePreviewState',{allImageUrls:pics,currentIndex:i.getAttribute('data-i')});};});\n"
            + " send('handleHeightUpdate',{height:document.body.scrollHeight});send('handleAnimationEnd');}};\n"
            + "send('bridgeReady');\n</script></body></html>";
}
