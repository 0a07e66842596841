/*
 * Registers routes on a StubServer whose handlers answer from the fixed tables CARS, CODES, DLC,
 * TSB, LIGHTS, REPAIR and MANUALS, and from per-account stores keyed by the account that withUser
 * hands to each handler. The file routes for manuals, bulletins, repair XML documents and their
 * figures are bound inside register from those same tables. Their content is built up front by
 * pdf, repairDocument and the PNG bytes, so the addresses the lookups return (from the Host header
 * or s.baseUrl()) resolve to it. GARAGE is the very map held in ShellEndpoints.CARS, so the garage
 * edits here act on that class's data. Reports, history and e-mail shares live only in this class,
 * and every account's new history records draw their uid from the one counter nextUid. An uploaded
 * history record whose uid is already stored is merged into the stored record. Otherwise it gets a
 * new uid, and a report built by historyReport when it came without one.
 */
package server;

import static server.ShellEndpoints.obj;
import static server.ShellEndpoints.ok;
import static server.ShellEndpoints.err;
import static server.ShellEndpoints.nz;
import static server.ShellEndpoints.page;
import static server.ShellEndpoints.toInt;
import static server.ShellEndpoints.withUser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the repair-information and tool lookups of the home tab and for the report and
 * history stores (paths of com.dorritro.diag.topscan.http.HttpUtils, relative to BASE_URL):
 * OBD trouble codes and their brands, OBD-port (DLC) locations by brand/model/year with their
 * pictures, bulletins (TSB) by brand/model/year/system as PDFs, warning lights with their H5
 * pages, the vehicle catalogue of the garage
 * (brands, models, years, cars) and the user's garage, the fault-code repair lookup of a
 * diagnosis, uploaded test reports, history records and report e-mail shares.
 * <p>
 * The lookups answer from the small catalogue below; the user's garage, reports, history and
 * e-mail requests are per account in memory and empty for a new user.
 */
public final class ToolEndpoints {

    private ToolEndpoints() {
    }

    /** Catalogue: brand id, brand; model id, model; years. */
    static final Object[][] CARS = {
            {1, "Ford", 11, "Focus", new String[]{"2018", "2019"}},
            {1, "Ford", 12, "F-150", new String[]{"2019", "2020"}},
            {2, "Toyota", 21, "Camry", new String[]{"2017", "2018"}},
    };
    /** OBD codes: id, code, brand id ("" generic), brand, definition, repair plan. */
    static final Object[][] CODES = {
            {101, "P0300", "1", "Ford", "Random/multiple cylinder misfire detected", "Check spark plugs, coils and injectors"},
            {102, "P0300", "2", "Toyota", "Random/multiple cylinder misfire detected", "Check ignition coils and fuel pressure"},
            {103, "P0420", "1", "Ford", "Catalyst system efficiency below threshold (bank 1)", "Check the oxygen sensors, then the catalyst"},
            {104, "P0171", "2", "Toyota", "System too lean (bank 1)", "Check for vacuum leaks and the MAF sensor"},
    };
    /** DLC location per model: model id, where the port is. */
    static final Object[][] DLC = {
            {11, "Under the dashboard, left of the steering column"},
            {21, "Under the dashboard, above the driver's left knee"},
    };
    /** Bulletins: brand id, model id, year, system id, system, serial, title, text ("|" between lines). */
    static final Object[][] TSB = {
            {1, 11, "2019", 301, "Engine", "TSB-19-2211", "Rough idle after cold start",
                    "Some engines idle roughly for the first minute after a cold start.|Update the engine control unit and clear its adaptive values."},
            {1, 11, "2019", 302, "Transmission", "TSB-19-2304", "Harsh 1-2 upshift",
                    "A harsh 1-2 upshift can follow a battery disconnect.|Run the transmission's adaptive learning drive."},
    };
    /** Warning lights: id, serial, title, vehicle type (0 car, 1 motorcycle), what it tells. */
    static final Object[][] LIGHTS = {
            {1, "WL-01", "Check engine", 0, "The engine control unit has stored a fault that affects emissions. Read its trouble codes."},
            {2, "WL-02", "Oil pressure", 0, "The engine oil pressure is too low. Stop the engine and check the oil level."},
            {3, "WL-03", "ABS", 1, "The anti-lock braking system is off after a fault. The brakes work without ABS; read its codes."},
    };

    /**
     * Repair data of the fault-code lookup in a diagnosis: id, code, brand, model, year, system,
     * title, repair steps ("|" between steps). Each record is one repair document, served as
     * faultcode/xml/RM-id.xml, with a figure RM-id-FIG1.png kept in the file store (oss).
     */
    static final Object[][] REPAIR = {
            {501, "P0420", "TOYOTA", "Camry", "2018", "Engine", "Catalyst system efficiency below threshold (bank 1)",
                    "Check for exhaust leaks ahead of the rear oxygen sensor|Compare the front and rear oxygen sensor signals at 2500 rpm|Replace the catalytic converter when the rear sensor follows the front one"},
            {502, "P0171", "TOYOTA", "Camry", "2017", "Engine", "System too lean (bank 1)",
                    "Check the intake for vacuum leaks|Clean or replace the mass air flow sensor"},
            {503, "P0171", "TOYOTA", "Camry", "2018", "Engine", "System too lean (bank 1)",
                    "Check the fuel pressure at idle|Check the intake for vacuum leaks"},
    };

    /** The garage per account: the user's cars. */
    static final Map<String, JSONArray> GARAGE = ShellEndpoints.CARS;
    /** Uploaded test reports per account. */
    static final Map<String, List<JSONObject>> REPORTS = new ConcurrentHashMap<>();
    /** History records per account, with their uid. */
    static final Map<String, List<JSONObject>> HISTORY = new ConcurrentHashMap<>();
    /** Report e-mail share requests, in order. */
    public static final List<JSONObject> EMAILS = java.util.Collections.synchronizedList(new ArrayList<>());
    static int nextUid = 1;
    /** Operation manuals by product model id: file name, title, version. */
    static final Object[][] MANUALS = {
            {"1255", "UserManual-Scanner.pdf", "Scanner user manual", 1},
            {"1577", "UserManual-Tablet.pdf", "Tablet user manual", 1},
    };

    public static void register(StubServer s) {
        String pb = "/api/v1/platBaesinfo/", b = "/api/v1/baseinfo/", u = "/api/v1/user/";
        // operation manuals: the record (a JSON string in data.operationManual) and the file it names
        for (Object[] man : MANUALS) {
            byte[] pdf = pdf((String) man[2]);
            s.on("manual/" + man[1], r -> new StubServer.Response(200, "application/pdf", pdf));
        }
        s.on(b + "appBase/getSoftInfo", r -> {
            for (Object[] man : MANUALS) {
                if (man[0].equals(r.fields().get("productModelId"))) {
                    JSONObject rec = obj("url", "http://" + r.header("Host") + "/manual/" + man[1],
                            "fileSize", (pdf((String) man[2]).length + 1023) / 1024, "fileName", man[1], "version", man[3]);
                    return ok(obj("operationManual", rec.toJSONString()));
                }
            }
            return err(5001, "no manual for this product");
        });
        // version history of a package: every published version of the soft code, newest first
        s.post("/api/v1/produce/softwareList/getSoftVersionPage", m -> {
            List<SoftEndpoints.Soft> versions = new ArrayList<>();
            for (SoftEndpoints.Soft soft : SoftEndpoints.BY_ID.values()) {
                if (soft.softCode.equals(m.get("softCode"))) {
                    versions.add(soft);
                }
            }
            versions.sort((x, y) -> y.id - x.id);
            JSONArray all = new JSONArray();
            for (SoftEndpoints.Soft soft : versions) {
                // published a day apart, in the order of their ids
                all.add(obj("versionNo", soft.version, "updateTimestamp", 1764547200000L + soft.id * 86_400_000L,
                        "updateDescription", soft.softName + " " + soft.version));
            }
            return ok(page(all, m));
        });
        // trouble codes
        s.post(b + "platObd/getObdCarBrand", m -> {
            String code = nz(m.get("faultCode")).trim();
            JSONArray brands = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (Object[] c : CODES) {
                if ((code.isEmpty() || code.equalsIgnoreCase((String) c[1])) && !seen.contains((String) c[2])) {
                    seen.add((String) c[2]);
                    brands.add(obj("id", c[0], "carBrandId", c[2], "carBrandName", c[3], "faultCode", c[1], "carUrl", ""));
                }
            }
            return ok(brands);
        });
        s.post(b + "platObd/getObdFaultCode", m -> {
            String brand = nz(m.get("carBrandId")), key = nz(m.get("faultCode")).trim().toUpperCase();
            JSONArray all = new JSONArray();
            for (Object[] c : CODES) {
                if ((brand.isEmpty() || brand.equals(c[2])) && ((String) c[1]).contains(key)) {
                    all.add(obj("id", c[0], "faultCode", c[1], "carBrandName", c[3]));
                }
            }
            return ok(page(all, Map.of("current", nz(m.get("pageNum")), "size", nz(m.get("pageSize")))));
        });
        s.post(pb + "platObd/getPlatObdById", m -> {
            int id = toInt(m.get("id"), -1);
            for (Object[] c : CODES) {
                if (id == (int) c[0]) {
                    return ok(obj("faultCode", c[1], "carModelName", c[3], "definition", c[4], "maintenancePlan", c[5]));
                }
            }
            return err(5001, "no such code");
        });
        // repair data of a diagnosis' fault code: the records for the vehicle, their documents, the files they use
        s.post(b + "faultCode/getFaultCodeCarModel", m -> {
            List<Object[]> brand = repairs(m, null);
            List<Object[]> exact = new ArrayList<>();
            for (Object[] r : brand) {
                if (((String) r[3]).equalsIgnoreCase(nz(m.get("carModelDetailName"))) && r[4].equals(nz(m.get("carYear")))) {
                    exact.add(r);
                }
            }
            // the vehicle's own record when model and year name one; else every record of the brand to choose from
            JSONArray list = new JSONArray();
            for (Object[] r : exact.size() == 1 ? exact : brand) {
                list.add(repairRecord(r, null));
            }
            return ok(list);
        });
        s.on(b + "faultCode/getFaultCode", r -> {
            Map<String, String> m = r.fields();
            JSONArray list = new JSONArray();
            for (Object[] rec : repairs(m, nz(m.get("dateId")))) {
                list.add(repairRecord(rec, s.baseUrl()));
            }
            return ok(list);
        });
        for (Object[] rec : REPAIR) {
            byte[] xml = repairDocument(rec).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            s.on("faultcode/xml/RM-" + rec[0] + ".xml", r -> new StubServer.Response(200, "text/xml;charset=utf-8", xml));
            s.on("oss/faultcode/RM-" + rec[0] + "-FIG1.png", r -> new StubServer.Response(200, "image/png", PNG));
        }
        s.post("/api/v1/oss/file/getDownUrlByNames", m -> {
            JSONArray list = new JSONArray();
            for (String name : strings(m.get("fileNames"))) {
                String file = storedFile(name);
                if (file != null) {
                    list.add(obj("fileName", file, "downUrl", s.baseUrl() + "oss/faultcode/" + file));
                }
            }
            return ok(list);
        });
        s.post("/api/v1/oss/file/getDownUrlByFileName", m -> {
            String file = storedFile(nz(m.get("fileName")));
            return file == null ? err(5001, "no such file") : ok(obj("fileName", file, "downUrl", s.baseUrl() + "oss/faultcode/" + file));
        });
        // OBD port location
        s.get(pb + "carDlc/getCarBrandByDlc", m -> {
            JSONArray list = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (Object[] c : CARS) {
                if (dlc((int) c[2]) != null && !seen.contains((int) c[0])) {
                    seen.add((int) c[0]);
                    list.add(obj("id", c[0], "carBrandName", c[1]));
                }
            }
            return ok(list);
        });
        s.post(pb + "carDlc/getCarModelByDlc", m -> {
            JSONArray list = new JSONArray();
            for (Object[] c : CARS) {
                if (toInt(m.get("carBrandDetailId"), -1) == (int) c[0] && dlc((int) c[2]) != null) {
                    list.add(obj("id", c[2], "carModelName", c[3]));
                }
            }
            return ok(list);
        });
        s.post(pb + "carDlc/getCarYearByDlc", m -> {
            JSONArray list = new JSONArray();
            Object[] car = car(toInt(m.get("carModelDetailId"), -1));
            if (car != null) {
                for (String y : (String[]) car[4]) {
                    list.add(obj("id", car[2], "carYear", y));
                }
            }
            return ok(list);
        });
        s.post(pb + "carDlc/getCarDlc", m -> {
            String where = dlc(toInt(m.get("carModelDetailId"), -1));
            if (where == null) {
                return ok(obj());
            }
            JSONArray urls = new JSONArray();
            urls.add(obj("url", s.baseUrl() + "dlc/" + m.get("carModelDetailId") + ".png", "name", where));
            return ok(obj("positionPngUrls", urls, "thumbnailPngUrls", urls));
        });
        // each location's picture: placeholder art, one solid shape
        for (Object[] d : DLC) {
            s.on("dlc/" + d[0] + ".png", r -> new StubServer.Response(200, "image/png", ExtrasEndpoints.picture()));
        }
        // bulletins: brand, model, year, system, subsystem, then the bulletins, each a PDF of its title and text
        for (Object[] t : TSB) {
            byte[] pdf = pdf((String) t[6], ((String) t[7]).split("\\|"));
            s.on("tsb/" + t[5] + ".pdf", r -> new StubServer.Response(200, "application/pdf", pdf));
        }
        String tsb = pb + "tsb/outInterface/";
        s.post(tsb + "getCarBrand", m -> ok(tsbLevel(m, 0)));
        s.post(tsb + "getCarModel", m -> ok(tsbLevel(m, 1)));
        s.post(tsb + "getCarYears", m -> ok(tsbLevel(m, 2)));
        s.post(tsb + "systemType", m -> ok(tsbLevel(m, 3)));
        s.post(tsb + "subsystemType", m -> ok(new JSONArray()));
        s.post(tsb + "getTsbFilePage", m -> {
            JSONArray all = new JSONArray();
            for (Object[] t : TSB) {
                if (tsbMatches(m, t, 4)) {
                    all.add(obj("tsbSerialNo", t[5], "announcementCode", t[5], "theProfile", t[6],
                            "carBrandDetailId", t[0], "carModelDetailId", t[1], "carYear", t[2],
                            "systemTypeDetailId", t[3], "systemTypeName", t[4], "releaseDate", "2019-06-06",
                            "announcementCodeUrls", JSON.parseArray("[\"" + s.baseUrl() + "tsb/" + t[5] + ".pdf\"]")));
                }
            }
            return ok(page(all, m));
        });
        // warning lights
        s.post(pb + "faultLightIcon/getByPage", m -> {
            JSONArray all = new JSONArray();
            for (Object[] l : LIGHTS) {
                if (toInt(m.get("vehicleType"), 0) == (int) l[3]) {
                    all.add(obj("id", l[0], "serialNumber", l[1], "infoSerialNumber", l[1], "title", l[2], "iconUrl", ""));
                }
            }
            return ok(page(all, m));
        });
        s.post(pb + "faultLightIcon/selectFaultLightInfo", m -> {
            for (Object[] l : LIGHTS) {
                if (toInt(m.get("id"), -1) == (int) l[0]) {
                    return ok(obj("id", l[0], "serialNumber", l[1], "title", l[2]));
                }
            }
            return err(5001, "no such light");
        });
        // the H5 pages (h5/share/#/<page>?...): the page after "#/" opened beside this one, as h5/share/<page>?...
        s.on("h5/share/", r -> html(200, "<script>if (location.hash.length > 2) location.replace(location.hash.slice(2));</script>"));
        // a warning light's page: its title and what it tells
        s.on("h5/share/absAlarm", r -> {
            for (Object[] l : LIGHTS) {
                if (l[1].equals(r.params.get("serialNumber"))) {
                    return html(200, "<h1>" + l[2] + "</h1><p>" + l[4] + "</p>");
                }
            }
            return html(404, "<p>No such warning light</p>");
        });
        // vehicle catalogue of the garage
        s.post(b + "outCarInfo/getCarBrand", m -> {
            JSONArray list = new JSONArray();
            List<Integer> seen = new ArrayList<>();
            for (Object[] c : CARS) {
                if (!seen.contains((int) c[0])) {
                    seen.add((int) c[0]);
                    list.add(obj("carBrandDetailId", c[0], "carBrandName", c[1]));
                }
            }
            return ok(list);
        });
        s.post(b + "outCarInfo/getCarModel", m -> {
            JSONArray list = new JSONArray();
            for (Object[] c : CARS) {
                if (toInt(m.get("carBrandDetailId"), -1) == (int) c[0]) {
                    list.add(obj("carBrandDetailId", c[0], "carBrandName", c[1], "carModelDetailId", c[2], "carModelName", c[3]));
                }
            }
            return ok(list);
        });
        s.post(b + "outCarInfo/getCarYear", m -> {
            JSONArray list = new JSONArray();
            Object[] c = car(toInt(m.get("carModelDetailId"), -1));
            if (c != null) {
                for (String y : (String[]) c[4]) {
                    list.add(obj("carModelDetailId", c[2], "carYear", y));
                }
            }
            return ok(list);
        });
        s.post(b + "outCarInfo/getCar", m -> {
            JSONArray list = new JSONArray();
            Object[] c = car(toInt(m.get("carModelDetailId"), -1));
            if (c != null && java.util.Arrays.asList((String[]) c[4]).contains(m.get("carYear"))) {
                list.add(obj("carSerialNo", serial(c, m.get("carYear")), "carName", c[1] + " " + c[3] + " " + m.get("carYear")));
            }
            return ok(list);
        });
        // the user's garage (the list itself: ShellEndpoints' userCar/getUserCarList)
        s.post(u + "userCar/save", m -> withUser(m, a -> {
            for (String no : strings(m.get("carSerialNos"))) {
                JSONObject car = catalogueCar(no);
                if (car == null) {
                    return err(5001, "no such car");
                }
                if (garageCar(a, no) == null) {
                    garage(a).add(car);
                }
            }
            return ok("");
        }));
        s.post(u + "userCar/editUserCarPics", m -> withUser(m, a -> {
            JSONObject car = garageCar(a, m.get("carSerialNo"));
            if (car == null) {
                return err(5001, "no such car");
            }
            car.put("carPicUrls", JSON.parseArray(JSON.toJSONString(strings(m.get("carPicUrls")))));
            return ok("");
        }));
        s.post(u + "userCar/deleteUserCarRelation", m -> withUser(m, a -> {
            List<String> nos = strings(m.get("carSerialNos"));
            garage(a).removeIf(o -> nos.contains(((JSONObject) o).getString("carSerialNo")));
            return ok("");
        }));
        s.post(u + "userCar/checkedCar", m -> withUser(m, a -> {
            JSONObject car = garageCar(a, m.get("carSerialNo"));
            if (car == null) {
                return err(5001, "no such car");
            }
            for (Object o : garage(a)) {
                ((JSONObject) o).put("isChecked", o == car ? 1 : 0);
            }
            return ok("");
        }));
        // reports, history, e-mail shares
        s.post("/api/v1/outProduce/testReport/addTestReport", m -> withUser(m, a -> {
            JSONObject r = obj("id", REPORTS.computeIfAbsent(a, k -> new ArrayList<>()).size() + 1, "sn", m.get("sn"),
                    "modelId", m.get("modelId"), "testTime", m.get("testTime"), "reportType", m.get("reportType"),
                    "testInfo", m.get("testInfo"));
            r.put("url", "h5/share/#/report/" + r.get("id"));
            REPORTS.get(a).add(r);
            return ok(obj("id", r.get("id"), "url", r.get("url")));
        }));
        s.post(b + "diagnosis/pushdetail/shareEmail", m -> withUser(m, a -> {
            String to = nz(m.get("toEmail"));
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return err(5002, "bad e-mail address");
            }
            EMAILS.add(obj("account", a, "toEmail", to, "emailSubject", m.get("emailSubject"),
                    "fileUrl", m.get("fileUrl"), "content", m.get("content")));
            return ok("");
        }));
        s.on(b + "historyEnterCarInfo/saveOrUpdate", r -> withUser(r.fields(), a -> {
            JSONArray list = r.json().getJSONArray("historyEnterCarInfoList");
            JSONArray uids = new JSONArray();
            JSONArray results = new JSONArray();
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject rec = list.getJSONObject(i);
                JSONObject old = rec.getInteger("uid") == null ? null : history(a, rec.getIntValue("uid"));
                if (old != null) {
                    old.putAll(rec);
                } else {
                    rec.put("uid", nextUid++);
                    if (rec.getString("report") == null) {
                        historyReport(rec);
                    }
                    HISTORY.computeIfAbsent(a, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(0, rec);
                }
                uids.add(rec.get("uid"));
                results.add(obj("appunikey", rec.getString("appunikey"), "errorCode", 2000, "uid", rec.get("uid"),
                        "serverUpdateTime", System.currentTimeMillis()));
            }
            return ok(obj("uidList", uids, "uploadList", results));
        }));
        s.post(b + "historyEnterCarInfo/query", m -> withUser(m, a -> {
            JSONArray all = new JSONArray();
            for (JSONObject rec : HISTORY.getOrDefault(a, new ArrayList<>())) {
                if ((nz(m.get("sn")).isEmpty() || nz(m.get("sn")).equals(rec.getString("sn")))
                        && (nz(m.get("diagShowType")).isEmpty() || nz(m.get("diagShowType")).equals(rec.getString("diagShowType")))
                        && (nz(m.get("vin")).isEmpty() || nz(m.get("vin")).equalsIgnoreCase(rec.getString("vin")))) {
                    all.add(rec);
                }
            }
            return ok(page(all, m));
        }));
        s.post(b + "historyEnterCarInfo/delete", m -> withUser(m, a -> {
            List<String> uids = strings(m.get("uidList"));
            HISTORY.getOrDefault(a, new ArrayList<>()).removeIf(rec -> uids.contains(rec.getString("uid")));
            return ok("");
        }));
    }

    /** The brand/model/year/system choices of the bulletins below the filters sent. */
    static JSONArray tsbLevel(Map<String, String> m, int level) {
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (Object[] t : TSB) {
            if (!tsbMatches(m, t, level)) {
                continue;
            }
            Object[] c = car((int) t[1]);
            JSONObject o = level == 0 ? obj("carBrandDetailId", t[0], "carBrand", c[1])
                    : level == 1 ? obj("carModelDetailId", t[1], "carModel", c[3])
                    : level == 2 ? obj("carYear", t[2])
                    : obj("systemTypeDetailId", t[3], "systemTypeName", t[4]);
            if (!seen.contains(o.toJSONString())) {
                seen.add(o.toJSONString());
                list.add(o);
            }
        }
        return list;
    }

    static boolean tsbMatches(Map<String, String> m, Object[] t, int level) {
        return (level < 1 || nz(m.get("carBrandDetailId")).isEmpty() || toInt(m.get("carBrandDetailId"), -1) == (int) t[0])
                && (level < 2 || nz(m.get("carModelDetailId")).isEmpty() || toInt(m.get("carModelDetailId"), -1) == (int) t[1])
                && (level < 3 || nz(m.get("carYear")).isEmpty() || nz(m.get("carYear")).equals(t[2]))
                && (level < 4 || nz(m.get("systemTypeId")).isEmpty() || toInt(m.get("systemTypeId"), -1) == (int) t[3]);
    }

    /** The repair records of the code and brand asked for (of one record id when given). */
    static List<Object[]> repairs(Map<String, String> m, String id) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] r : REPAIR) {
            if (((String) r[1]).equalsIgnoreCase(nz(m.get("faultCode")).trim())
                    && ((String) r[2]).equalsIgnoreCase(nz(m.get("carBrandDetailName")).trim())
                    && (id == null || id.isEmpty() || String.valueOf(r[0]).equals(id))) {
                out.add(r);
            }
        }
        return out;
    }

    /** A repair record as the app reads it; with its document's address when base is given. */
    static JSONObject repairRecord(Object[] r, String base) {
        JSONObject o = obj("id", r[0], "repairDataId", r[0], "faultCode", r[1], "carBrandName", r[2],
                "carModelName", r[3], "carYear", r[4], "systemName", r[5]);
        if (base != null) {
            o.put("fileName", "RM-" + r[0] + ".xml");
            o.put("fileUrl", base + "faultcode/xml/RM-" + r[0] + ".xml");
        }
        return o;
    }

    /** The repair document (the XML the app turns into a page): title, steps, one figure. */
    static String repairDocument(Object[] r) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Root><Head lang=\"en\"/><Body>");
        x.append("<Paragraph size=\"H4\"><Txt>").append(r[1]).append(' ').append(r[6]).append("</Txt></Paragraph>");
        for (String step : ((String) r[7]).split("\\|")) {
            x.append("<Paragraph><Txt>").append(step).append("</Txt></Paragraph>");
        }
        x.append("<Paragraph><Image>FIG1</Image></Paragraph></Body>");
        x.append("<ResourceCollection><Res val=\"FIG1\">RM-").append(r[0]).append("-FIG1.png</Res></ResourceCollection></Root>\n");
        return x.toString();
    }

    /** The stored file a name asks for: the name itself or the name without its extension. */
    static String storedFile(String name) {
        for (Object[] r : REPAIR) {
            String file = "RM-" + r[0] + "-FIG1.png";
            if (file.equals(name) || file.startsWith(name + ".")) {
                return file;
            }
        }
        return null;
    }

    /** A 1x1 grey PNG: the figures of the repair documents. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    static Object[] car(int modelId) {
        for (Object[] c : CARS) {
            if ((int) c[2] == modelId) {
                return c;
            }
        }
        return null;
    }

    static String dlc(int modelId) {
        for (Object[] d : DLC) {
            if ((int) d[0] == modelId) {
                return (String) d[1];
            }
        }
        return null;
    }

    static String serial(Object[] c, String year) {
        return "CAR-" + c[2] + "-" + year;
    }

    /** A catalogue car by its serial, as the garage lists it. */
    static JSONObject catalogueCar(String serial) {
        for (Object[] c : CARS) {
            for (String y : (String[]) c[4]) {
                if (serial(c, y).equals(serial)) {
                    return obj("carSerialNo", serial, "carBrandDetailId", c[0], "carBrandName", c[1],
                            "carModelDetailId", c[2], "carModelName", c[3], "carYear", y, "isChecked", 0,
                            "carPicUrls", new JSONArray());
                }
            }
        }
        return null;
    }

    /** The cars in a user's garage (for tests that check what the app stored). */
    public static JSONArray userCars(String email) {
        return garage(AccountEndpoints.key(email));
    }

    /** The test reports a user uploaded (as addTestReport keeps them), oldest first. */
    public static List<JSONObject> reports(String email) {
        return REPORTS.getOrDefault(AccountEndpoints.key(email), new ArrayList<>());
    }

    static JSONArray garage(String account) {
        return GARAGE.computeIfAbsent(account, k -> new JSONArray());
    }

    static JSONObject garageCar(String account, String serial) {
        for (Object o : garage(account)) {
            if (((JSONObject) o).getString("carSerialNo").equals(serial)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * The report the server keeps with a new history record, made from what the app uploaded: the
     * car (make, model, year, else the vehicle software's name, also its title when it has none),
     * the VIN and the codes of each system (the app's DTC items as the report's system list).
     */
    static void historyReport(JSONObject rec) {
        JSONObject vehicle = JSON.parseObject(nz(rec.getString("mVehicleInfoBean")).isEmpty() ? "{}" : rec.getString("mVehicleInfoBean"));
        String car = String.join(" ", nz(rec.getString("brandName")), nz(rec.getString("modelName")), nz(rec.getString("year"))).trim();
        if (nz(rec.getString("title")).isEmpty()) {
            rec.put("title", car.isEmpty() ? vehicle.getString("name") : car);
        }
        JSONArray systems = new JSONArray();
        for (Object o : JSON.parseArray(nz(rec.getString("mStDtcReportItemEx")).isEmpty() ? "[]" : rec.getString("mStDtcReportItemEx"))) {
            JSONObject dtc = (JSONObject) o;
            JSONArray nodes = new JSONArray();
            for (Object c : dtc.getJSONArray("dtcBeanList") == null ? new JSONArray() : dtc.getJSONArray("dtcBeanList")) {
                nodes.add(obj("nodeCode", ((JSONObject) c).get("DTCCode"), "nodeDescription", ((JSONObject) c).get("DTCDescribe"),
                        "nodeStatus", ((JSONObject) c).get("DTCStateStr"), "status", ((JSONObject) c).get("DTCStateType")));
            }
            systems.add(obj("itemID", dtc.get("systemId"), "itemName", dtc.get("systemName"), "vctNodeList", nodes));
        }
        rec.put("report", obj("brand", nz(rec.getString("brandName")), "model", nz(rec.getString("modelName")),
                "carYear", nz(rec.getString("year")), "vin", nz(rec.getString("vin")), "reportName", rec.getString("title"),
                "historyRecordID", rec.get("historyRecordId"), "carSoftwareCode", nz(rec.getString("carSoftwareCode")),
                "diagnosisPath", nz(rec.getString("diagnosePath")), "mileage", nz(rec.getString("mMileage")),
                "diagnosisTimeStamp", rec.get("reportCreateTime"), "diagShowType", rec.get("diagShowType"),
                "maintain", nz(rec.getString("maintain")), "mVehicleInfoBean", vehicle, "systemList", systems).toJSONString());
    }

    static JSONObject history(String account, int uid) {
        for (JSONObject rec : HISTORY.getOrDefault(account, new ArrayList<>())) {
            if (rec.getIntValue("uid") == uid) {
                return rec;
            }
        }
        return null;
    }

    /** A list parameter as the app sends it: a JSON array, or one value. */
    static List<String> strings(String v) {
        List<String> out = new ArrayList<>();
        String t = nz(v).trim();
        if (t.startsWith("[")) {
            for (Object o : JSON.parseArray(t)) {
                out.add(String.valueOf(o));
            }
        } else if (!t.isEmpty()) {
            out.add(t);
        }
        return out;
    }

    static StubServer.Response html(int status, String body) {
        return new StubServer.Response(status, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A one-page PDF 1.4 file showing the title, then each line of text. */
    public static byte[] pdf(String title, String... lines) {
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder text = new StringBuilder("BT /F1 24 Tf 72 760 Td (" + title + ") Tj /F1 12 Tf 0 -12 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line).append(") '");
        }
        text.append(" ET");
        objs[3] = "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream";
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }
}
