// Server stand-in for the software and firmware downloads (paths of
// com.dorritro.diag.topscan.http.HttpUtils and com.dorritro.upgrademodel.utils.HttpUtils):
// api/v1/user/deviceSoftOut/page (the packages published for a device, newest version each),
// api/v1/user/deviceSoftOut/getFileUrl (a download address on this stand-in with the file's size)
// and the package files themselves, answering a ranged request from where a resumed download
// stopped (206). On a test's word (dropNextDownloadAfter) the next package download goes through a
// connection that breaks mid-file, as a dropped network does, on a small socket server of its own. A vehicle package is a zip built in memory the way the app unpacks and scans it
// (Diagnosis/<area>/<NAME>/Diag.ini with name and version and the functions and systems the car
// supports, libDiag.so, TEXT_EN.DAT) and ends, as the app's DownUtils.checkDownFileMD5 reads it,
// with the MD5 of all bytes before its last 32 (the zip's comment). The public library holds the
// function-key table (the app's asset, src/main/assets/FunctionKey.json) that names each
// function's and system's bit; the list gives each package the bits its Diag.ini declares (functionMask, systemMask). The
// catalogue starts with the public library V1.00 (reset() empties it for a test). Only
// the devices an account has bound (ShellEndpoints.DEVICES) get a list or an address; calls
// without a valid token answer 401.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class SoftEndpoints {

    private SoftEndpoints() {
    }

    /** One published version of a package. */
    public static final class Soft {
        public int id;
        public String softCode;
        public String softName;
        public int softType;
        public int areaSortValue;
        public String version;
        public String fileName;
        public byte[] file;
        /** Offered free to every device (the list's freeType 1, "unlimited"): usable without a purchase. */
        public boolean free;
        /** The functions and systems its Diag.ini declares, as bits of the function-key table. */
        java.math.BigInteger functions, systems;
    }

    /** The public library's function-key table: section, then name, then bit position. */
    static final String TABLE = read("src/main/assets/FunctionKey.json");

    /** Every published version by id; the newest per soft code is what the list offers. */
    static final Map<Integer, Soft> BY_ID = new ConcurrentHashMap<>();
    static final Map<String, Soft> LATEST = new ConcurrentHashMap<>();
    /** The Range header of each file request ("" for a whole file), in order. */
    public static final List<String> RANGES = Collections.synchronizedList(new ArrayList<>());
    private static StubServer server;
    private static int nextId = 101;
    /** Bytes after which the next package download's connection breaks (0: none). */
    private static volatile int dropAfter;
    private static java.net.ServerSocket flaky;

    static {
        // the public library (with the function-key table) that every car needs is on offer from the start
        publish("AD900_PublicSW_Std_Adr", "PublicSW", 5, 0, "V1.00", publicLibrary("V1.00"));
    }

    public static void register(StubServer s) {
        server = s;
        String u = "/api/v1/user/deviceSoftOut/";
        s.post(u + "page", m -> ShellEndpoints.withUser(m, a -> page(a, m)));
        s.post(u + "getFileUrl", m -> ShellEndpoints.withUser(m, a -> fileUrl(a, m)));
        for (Soft soft : BY_ID.values()) {
            route(soft);
        }
    }

    /** Publishes a version (it becomes the newest of its soft code) and serves its file. */
    public static synchronized Soft publish(String softCode, String softName, int softType, int areaSortValue,
                                            String version, byte[] file) {
        Soft soft = new Soft();
        soft.id = nextId++;
        soft.softCode = softCode;
        soft.softName = softName;
        soft.softType = softType;
        soft.areaSortValue = areaSortValue;
        soft.version = version;
        soft.fileName = softCode + "_" + version + ".zip";
        soft.file = file;
        declared(soft);
        BY_ID.put(soft.id, soft);
        LATEST.put(softCode, soft);
        if (server != null) {
            route(soft);
        }
        return soft;
    }

    /**
     * Publishes a vehicle package whose zip holds the car folder under the area of areaSortValue,
     * supporting the maintenance functions named (MAINTENANCE names of the table, e.g. OILRESET).
     */
    public static Soft publishVehicle(String softCode, String softName, int softType, String version, String... maintenance) {
        String name = softCode.substring(softCode.indexOf('_', softCode.indexOf('_') + 1) + 1);
        return publish(softCode, softName, softType, 2, version, vehiclePackage(name, version, maintenance));
    }

    /** The function and system bits the package's Diag.ini declares ([base], [maintenance]; [system]). */
    private static void declared(Soft soft) {
        soft.functions = java.math.BigInteger.ZERO;
        soft.systems = java.math.BigInteger.ZERO;
        JSONObject table = JSONObject.parseObject(TABLE);
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(soft.file))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.getName().startsWith("Diagnosis/") || !e.getName().endsWith("/Diag.ini")) {
                    continue;
                }
                String section = "";
                for (String line : new String(zip.readAllBytes(), StandardCharsets.UTF_8).split("\\r?\\n")) {
                    if (line.startsWith("[")) {
                        section = line.substring(1, line.indexOf(']')).toUpperCase(java.util.Locale.ENGLISH);
                    } else if (line.endsWith("=1") && table.containsKey(section)) {
                        String bit = table.getJSONObject(section).getString(line.substring(0, line.indexOf('=')).toUpperCase(java.util.Locale.ENGLISH));
                        if (bit != null && section.equals("SYSTEM")) {
                            soft.systems = soft.systems.setBit(Integer.parseInt(bit));
                        } else if (bit != null) {
                            soft.functions = soft.functions.setBit(Integer.parseInt(bit));
                        }
                    }
                }
            }
        } catch (java.io.IOException e) {
            // no zip (a firmware image): it declares nothing
        }
    }

    private static String read(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device an activation binds to the account (what userDeviceApi/bind stores), so that its
     * list and files are served.
     */
    public static void bindDevice(String account, String sn) {
        String key = AccountEndpoints.key(account);
        if (ShellEndpoints.device(key, sn) == null) {
            ShellEndpoints.DEVICES.computeIfAbsent(key, k -> new JSONArray())
                    .add(ShellEndpoints.obj("sn", sn, "productType", 20, "softTypeTotal", 127));
        }
    }

    /** The bound device's record as the account's VCI list gives it (JSON). */
    public static String deviceJson(String account, String sn) {
        return ShellEndpoints.device(AccountEndpoints.key(account), sn).toJSONString();
    }

    /** Forgets every published package. */
    public static synchronized void reset() {
        BY_ID.clear();
        LATEST.clear();
        RANGES.clear();
        dropAfter = 0;
    }

    /**
     * The next package download's connection breaks after the given bytes (a chunked answer that
     * ends mid-chunk, as a dropped network leaves it); the requests after it are answered whole.
     */
    public static synchronized void dropNextDownloadAfter(int bytes) throws java.io.IOException {
        dropAfter = bytes;
        if (flaky == null) {
            flaky = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
            Thread t = new Thread(SoftEndpoints::serveFlaky, "soft-flaky-link");
            t.setDaemon(true);
            t.start();
        }
    }

    private static void serveFlaky() {
        while (true) {
            try (java.net.Socket s = flaky.accept()) {
                java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                        s.getInputStream(), StandardCharsets.ISO_8859_1));
                String target = in.readLine().split(" ")[1];
                String range = null;
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                    if (h.regionMatches(true, 0, "Range:", 0, 6)) {
                        range = h.substring(6).trim();
                    }
                }
                String p = target.substring(1, target.contains("?") ? target.indexOf('?') : target.length());
                Soft soft = BY_ID.values().stream().filter(x -> path(x).equals(p)).findFirst().orElse(null);
                java.io.OutputStream out = s.getOutputStream();
                if (soft == null) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    continue;
                }
                StubServer.Response r = answer(soft, range);
                int cut = dropAfter;
                dropAfter = 0;
                if (cut > 0 && cut < r.body.length) {
                    out.write(("HTTP/1.1 " + r.status + " OK\r\nContent-Type: " + r.contentType
                            + "\r\nTransfer-Encoding: chunked\r\nConnection: close\r\n\r\n"
                            + Integer.toHexString(r.body.length) + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(r.body, 0, cut);
                } else {
                    out.write(("HTTP/1.1 " + r.status + " OK\r\nContent-Type: " + r.contentType + "\r\nContent-Length: "
                            + r.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(r.body);
                }
                out.flush();
            } catch (Exception e) {
                if (flaky.isClosed()) {
                    return;
                }
            }
        }
    }

    static String page(String account, Map<String, String> m) {
        String sn = m.get("sn");
        if (ShellEndpoints.device(account, sn) == null) {
            return ShellEndpoints.err(60575, "device not bound");
        }
        String types = ShellEndpoints.nz(m.get("softTypeList")).replaceAll("[\\[\\]\"\\s]", "");
        String softCode = m.get("softCode");
        // the device's purchased software (its softTypeTotal) makes a package usable: isSale 1
        boolean bought = ShellEndpoints.device(account, sn).getIntValue("softTypeTotal") != 0;
        // else the device's claimed software trial (MeEndpoints): on sale (isSale 1) until it ends,
        // a paid-for package (freeType 2) whose effectiveTime (GMT) is the trial's end
        Long trial = bought ? null : MeEndpoints.softTrialUntil(sn);
        boolean inTrial = trial != null && trial * 1000 > System.currentTimeMillis();
        String trialEnd = trial == null ? "" : java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(java.time.LocalDateTime.ofEpochSecond(trial, 0, java.time.ZoneOffset.UTC));
        JSONArray records = new JSONArray();
        for (Soft soft : LATEST.values()) {
            boolean typeOk = types.isEmpty() || ("," + types + ",").contains("," + soft.softType + ",");
            boolean codeOk = softCode == null || softCode.isEmpty() || softCode.equals(soft.softCode);
            if (typeOk && codeOk) {
                JSONObject record = record(soft, sn);
                boolean usable = bought || soft.free;
                record.put("isSale", usable || trial != null ? 1 : 0);
                record.put("effectiveType", usable || inTrial ? 1 : 2);
                record.put("effectiveTime", usable ? "2099-12-31 23:59:59" : trialEnd);
                if (soft.free) {
                    record.put("freeType", 1);
                } else if (trial != null) {
                    record.put("freeType", 2);
                    record.put("effectiveTimeStr", trialEnd);
                }
                // what the purchase, the free offer or the running trial opens: every function and every system of the package
                record.put("softFunctionMask", usable || inTrial ? Long.MAX_VALUE : 0);
                record.put("softSystemMask", usable || inTrial ? Long.MAX_VALUE : 0);
                records.add(record);
            }
        }
        records.sort((x, y) -> ((JSONObject) x).getString("softName").compareTo(((JSONObject) y).getString("softName")));
        m.putIfAbsent("size", "1000");
        return ShellEndpoints.ok(ShellEndpoints.page(records, m));
    }

    static JSONObject record(Soft soft, String sn) {
        JSONObject config = ShellEndpoints.obj("id", soft.id, "softCode", soft.softCode, "softName", soft.softName,
                "softType", String.valueOf(soft.softType), "versionNo", soft.version,
                "versionSize", String.valueOf(soft.file.length));
        JSONObject detail = ShellEndpoints.obj("softConfig", config, "splitType", 1, "otherExplain", new JSONArray());
        return ShellEndpoints.obj("id", soft.id, "softCode", soft.softCode, "softName", soft.softName,
                "softType", soft.softType, "sn", sn, "areaSortValue", soft.areaSortValue,
                "maxUpdateVersion", soft.version, "maxUpdateVersionSoftId", soft.id,
                "maxVersion", soft.version, "maxVersionSoftId", soft.id, "downloadLanguage", "en",
                "publishTime", "2026-12-01 00:00:00", "size", soft.file.length, "softSize", String.valueOf(soft.file.length),
                "renewSoftPackageUnZipSize", megabytes(unzippedSize(soft.file)),
                "renewSoftPackageNotUnZipSize", megabytes(soft.file.length),
                "maxVersionDetailResVO", detail, "functionMask", soft.functions.longValue() & Long.MAX_VALUE,
                "largeFunctionMask", soft.functions.toString(), "systemMask", soft.systems.longValue() & Long.MAX_VALUE,
                "largeSystemMask", soft.systems.toString());
    }

    /** Sizes in the list are in MB, as DownUtils.getNeedDownSoftSizeBean reads them. */
    private static double megabytes(long bytes) {
        return bytes / (1024.0 * 1024.0);
    }

    /** What the package holds unpacked: the bytes of all its entries (a file that is no zip: its length). */
    static long unzippedSize(byte[] file) {
        long total = 0;
        try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(file))) {
            byte[] buf = new byte[8192];
            while (zip.getNextEntry() != null) {
                for (int n; (n = zip.read(buf)) > 0; ) {
                    total += n;
                }
            }
        } catch (java.io.IOException e) {
            return file.length;
        }
        return total == 0 ? file.length : total;
    }

    static String fileUrl(String account, Map<String, String> m) {
        Soft soft = BY_ID.get(ShellEndpoints.toInt(m.get("businessId"), -1));
        if (soft == null) {
            return ShellEndpoints.err(60510, "no such software");
        }
        if (ShellEndpoints.device(account, m.get("sn")) == null) {
            return ShellEndpoints.err(60575, "device not bound");
        }
        String base = dropAfter > 0 ? "http://127.0.0.1:" + flaky.getLocalPort() + "/" : server.baseUrl();
        String url = base + path(soft) + "?expires=" + (System.currentTimeMillis() / 1000 + 3600)
                + "&sign=" + md5Hex(soft.file).substring(0, 16);
        return ShellEndpoints.ok(ShellEndpoints.obj("downUrl", url, "url", url, "size", soft.file.length,
                "splitType", 1, "expiration", 3600));
    }

    private static String path(Soft soft) {
        return "api/v1/soft/file/" + soft.id + "/" + soft.fileName;
    }

    private static void route(Soft soft) {
        server.on(path(soft), r -> answer(soft, r.header("Range")));
    }

    /** The file, or from the start of a "bytes=N-" range on (206). */
    private static StubServer.Response answer(Soft soft, String range) {
        RANGES.add(range == null ? "" : range);
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        if (from >= soft.file.length && from > 0) {
            return new StubServer.Response(416, "application/octet-stream", new byte[0]);
        }
        byte[] part = new byte[soft.file.length - from];
        System.arraycopy(soft.file, from, part, 0, part.length);
        return new StubServer.Response(from > 0 ? 206 : 200, "application/zip", part);
    }

    /**
     * A zip of the car folder, its comment the MD5 of every byte before the last 32. Its Diag.ini
     * declares what the engine stand-in's car offers: the base functions (versions, trouble codes,
     * clearing, live data, actuator test, freeze frames) and its two systems (engine, ABS), and the
     * maintenance functions named.
     */
    public static byte[] vehiclePackage(String name, String version, String... maintenance) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                String dir = "Diagnosis/Europe/" + name + "/";
                put(zip, dir + "Diag.ini", "[" + name + "]\r\nVersion=" + version + "\r\nName_en=" + name + "\r\n"
                        + "[base]\r\nBASE_VER=1\r\nBASE_RDTC=1\r\nBASE_CDTC=1\r\nBASE_RDS=1\r\nBASE_ACT=1\r\nBASE_FFRAME=1\r\n"
                        + "[maintenance]\r\n" + java.util.Arrays.stream(maintenance).map(m -> m + "=1\r\n").collect(java.util.stream.Collectors.joining())
                        + "[system]\r\nECM=1\r\nABS=1\r\n");
                put(zip, dir + "libDiag.so", "car library of " + name + " " + version);
                put(zip, dir + "TEXT_EN.DAT", name + " " + version);
                zip.setComment(String.join("", Collections.nCopies(32, "0")));
            }
            return sealMd5(bytes.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The public library every vehicle shares, as the app unpacks it into its libs folder: its
     * Diag.ini ([PublicSW] with the version), the libraries beside it and the function-key table.
     */
    public static byte[] publicLibrary(String version) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                put(zip, "Diag.ini", "[PublicSW]\r\nVersion=" + version + "\r\n");
                for (String lib : new String[]{"libDiagBase", "libComm", "libEcu", "libDtc", "libLive", "libReport"}) {
                    put(zip, lib + ".so", lib + " " + version);
                }
                put(zip, "FunctionKey.json", TABLE);
                zip.setComment(String.join("", Collections.nCopies(32, "0")));
            }
            return sealMd5(bytes.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the MD5 of all bytes but the last 32 into those last 32, as lowercase hex. */
    public static byte[] sealMd5(byte[] data) {
        byte[] head = new byte[data.length - 32];
        System.arraycopy(data, 0, head, 0, head.length);
        byte[] md5 = md5Hex(head).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(md5, 0, data, head.length, 32);
        return data;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
