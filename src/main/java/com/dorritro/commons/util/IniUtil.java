/*
 * Reads INI files from disk into section maps and picks single values or whole sections out of
 * them. Every file-based method goes through getIniHashMap or getFileCheckIni, which call
 * ReadINIfile.readFileContent and then one of its parsers. The result maps each lowercased,
 * trimmed section header with its brackets kept (e.g. "[libs]") to that section's key/value map. A
 * missing or unreadable file becomes an empty map rather than an exception. The map-based helpers
 * return the first section, in the map's iteration order, whose header contains a lowercase
 * fragment, or one key from it, falling back to "" or an empty map; files are reread on every call
 * and nothing is cached.
 */
package com.dorritro.commons.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.commons.listener.IFileCheckListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class IniUtil {
    private static final String TAG = "IniUtil";

    /**
     * filepath -- FileInfo.ini绝对路径
     */
    public static void getFileCheckIni(String filepath, String name, IFileCheckListener iDownLoadPro) {
        // Reports through the listener instead of returning: code 1 with an empty map when the
        // file is missing, 0 with the parsed map on success, 2 with an empty map when reading or
        // parsing throws; name only appears in log lines.
        LLogNoWrite.w("bcf", TAG + "--getFileCheckIni--路径=" + filepath);
        File file = new File(filepath);
        if (!file.exists()) {
            LLog.e("bcf", TAG + "--getFileCheckIni--name=" + name + "--FileInfo.ini不存在=" + file.getPath());
            if (iDownLoadPro != null)
                iDownLoadPro.callBack(1, new HashMap<String, HashMap<String, String>>());
        } else {
            try {
                ArrayList<String> content = ReadINIfile.readFileContent(filepath);
                // parseFileInfo lowercases section headers but keeps keys in their original case,
                // unlike parseAllsection used by getIniHashMap.
                HashMap<String, HashMap<String, String>> iniHashMap = ReadINIfile.parseFileInfo(content);
                if (iDownLoadPro != null)
                    iDownLoadPro.callBack(0, iniHashMap);
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("bcf", TAG + "--getFileCheckIni--name=" + name + "--读取本地车型名称--读取ini文件异常" + e.getMessage());
                // Any exception, including a runtime one from parsing, lands here, so the caller
                // is always called back exactly once when a listener is given.
                if (iDownLoadPro != null)
                    iDownLoadPro.callBack(2, new HashMap<String, HashMap<String, String>>());
            }
        }
    }


    /**
     * Never throws: a missing file or any exception yields a fresh empty map, so callers can
     * iterate the result without null checks; name is used only for logging.
     */
    public static HashMap<String, HashMap<String, String>> getIniHashMap(String filepath, String name) {
        LLogNoWrite.w("bcf", TAG + "--getIniHashMap--路径=" + filepath);
        File file = new File(filepath);
        if (!file.exists()) {
            LLog.e("bcf", TAG + "--getIniHashMap--name=" + name + "ini不存在=" + file.getPath());
            return new HashMap<>();
        } else {
            try {
                ArrayList<String> content = ReadINIfile.readFileContent(filepath);
                // Keys come back lowercased, which is why lookups elsewhere lowercase their key
                // names before calling get.
                return ReadINIfile.parseAllsection(content);
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("bcf", TAG + "--getIniHashMap--name=" + name + "--读取本地车型名称--读取ini文件异常" + e.getMessage());
                return new HashMap<>();
            }
        }
    }

    /**
     * Reads Diag.ini from the app's private "platform" directory under libs and returns the
     * "stdshow" value of the first section whose header contains "libs". Returns "" when no such
     * section exists, but null when the section exists without that key.
     */
    public static String getStdShowVersion(Context appContext) {
        String datapath = appContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        String c_file = datapath + "/libs/Diag.ini";
        HashMap<String, HashMap<String, String>> c_hashmap = getIniHashMap(c_file, "lib64");
        Set<String> keyset = c_hashmap.keySet();
        for (String key : keyset) {
            if (key.contains("libs".toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> stringStringHashMap = c_hashmap.get(key);
                if (stringStringHashMap != null)
                    return stringStringHashMap.get("StdShow".toLowerCase(Locale.ENGLISH));
            }
        }
        return "";
    }

    /**
     * Same lookup as getStdShowVersion but for the "stdcomm" key of the libs section; it rereads
     * and reparses Diag.ini on each call.
     */
    public static String getStdCommVersion(Context appContext) {
        String datapath = appContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        String c_file = datapath + "/libs/Diag.ini";
        HashMap<String, HashMap<String, String>> c_hashmap = getIniHashMap(c_file, "lib64");
        Set<String> keyset = c_hashmap.keySet();
        for (String key : keyset) {
            if (key.contains("libs".toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> stringStringHashMap = c_hashmap.get(key);
                if (stringStringHashMap != null)
                    return stringStringHashMap.get("StdComm".toLowerCase(Locale.ENGLISH));
            }
        }
        return "";
    }

    /**
     * Generalised form of the two methods above: libName selects the section by substring and
     * vername the key, both lowercased first to match the parsed map, e.g. ("libs", "StdShow")
     * behaves like getStdShowVersion.
     */
    public static String getStdInfo(Context appContext, String libName, String vername) {
        String datapath = appContext.getDir("platform", Context.MODE_PRIVATE).getAbsolutePath();
        String c_file = datapath + "/libs/Diag.ini";
        HashMap<String, HashMap<String, String>> c_hashmap = getIniHashMap(c_file, "lib64");
        Set<String> keyset = c_hashmap.keySet();
        for (String key : keyset) {
            if (key.contains(libName.toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> stringStringHashMap = c_hashmap.get(key);
                if (stringStringHashMap != null)
                    return stringStringHashMap.get(vername.toLowerCase(Locale.ENGLISH));
            }
        }
        return "";
    }


    /**
     * 所有的软件Code对应的版本信息
     */
    public static HashMap<String, String> getFileInfo(HashMap<String, HashMap<String, String>> fileHashmap) {
        // Matches the lowercased fragment "fileinfo", which works because every parser lowercases
        // section headers; keys inside the returned section keep whatever case their parser left
        // them in.
        Set<String> keyset = fileHashmap.keySet();
        for (String key : keyset) {
            if (key.contains("FileInfo".toLowerCase(Locale.ENGLISH))) {
                return fileHashmap.get(key);
            }
        }
        return new HashMap<>();
    }

    /**
     * @param libsMap 包含Diag.ini的所有字段
     * @return link 段中的 name
     */
    public static String getLink(HashMap<String, HashMap<String, String>> libsMap) {
        // Returns the "name" value of the first section whose header contains "link", or "" when
        // none matches.
        Set<String> keyset = libsMap.keySet();
        for (String key : keyset) {
            if (key.contains(LINK.toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> stringHashMap = libsMap.get(key);
                if (stringHashMap != null)
                    return Objects.requireNonNull(stringHashMap).get("name".toLowerCase(Locale.ENGLISH));
            }
        }
        return "";
    }

    /**
     * 读取本地车型名称
     */
    public static String getVehicleName(String srcFilePath) {
        // The file is read raw rather than through ReadINIfile, so blank lines and lines
        // containing ';' are skipped here directly.
        File file = new File(srcFilePath + "/Diag.ini");
        if (!file.exists()) {
            LLogNoWrite.e("bcf", TAG + "--getVehicleName--读取车型名称--ini不存在：" + file.getPath());
            return "";
        } else {
            BufferedReader br = null;
            FileReader fr = null;
            String tem = "";
            try {
                fr = new FileReader(srcFilePath + "/Diag.ini");
                br = new BufferedReader(fr);
                // The first non-empty line without ';' is taken as the vehicle name with every '['
                // and ']' removed, e.g. "[Audi]" gives "Audi"; a file with no such line, or an
                // IOException, yields "".
                while ((tem = br.readLine()) != null) {
                    if (!tem.isEmpty()) {
                        LLogNoWrite.w("bcf", TAG + "--getVehicleName--tem=" + tem);
                        if (!tem.contains(";"))
                            return tem.replace("[", "").replace("]", "");
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the BufferedReader also closes the wrapped FileReader; close failures
                // are ignored so the method still returns normally.
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (fr != null) {
                        fr.close();
                    }
                } catch (IOException ignored) {
                }
            }
            return "";
        }
    }

    /**
     * Lowercase fragments matched with contains against the lowercased section headers; VERSION
     * and VERSIONDIAG are instead key names looked up inside a section.
     */
    private static final String MAINTENANCE = "maintenance";
    private static final String SPCFUNTYPE = "spcfuntype";
    private static final String BASE = "base";
    private static final String SYSTEM = "system";
    private static final String CUSTOMIZE = "customize";
    private static final String LANGUAGE = "language";
    private static final String SOFTCODE = "softcode";
    private static final String LINK = "link";
    private static final String NAME = "name";
    private static final String VERSION = "version";
    private static final String VERSIONDIAG = "versiondiag";


    public static String getTdartsVersion(String srcFilePath) {
        // No separator is added, so srcFilePath must already end with one, unlike getVersion and
        // getVersionDiag which insert "/" themselves.
        String filePath = srcFilePath + "T-darts.ini";
        HashMap<String, HashMap<String, String>> mHashMap = getIniHashMap(filePath, "TDartSW");
        return getVersion(mHashMap, "TDartSW");
    }

    public static String getVersion(String srcFilePath, String Section) {
        String filePath = srcFilePath + "/Diag.ini";
        HashMap<String, HashMap<String, String>> mHashMap = getIniHashMap(filePath, Section);
        return getVersion(mHashMap, Section);
    }

    /**
     * Returns the "version" value of the first section whose header contains the lowercased
     * Section, null if that section lacks the key, or "" if no section matches.
     */
    public static String getVersion(HashMap<String, HashMap<String, String>> mHashMap, String Section) {
        Set<String> keyset = mHashMap.keySet();
        for (String key : keyset) {
            if (key.contains(Section.toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> ed = mHashMap.get(key);
                if (ed != null)
                    return ed.get(VERSION);
            }
        }

        return "";
    }

    public static String getVersionDiag(String srcFilePath, String Section) {
        String filePath = srcFilePath + "/Diag.ini";
        HashMap<String, HashMap<String, String>> mHashMap = getIniHashMap(filePath, Section);
        return getVersionDiag(mHashMap, Section);
    }

    /**
     * Same matching as getVersion but returns the "versiondiag" key of the section.
     */
    public static String getVersionDiag(HashMap<String, HashMap<String, String>> mHashMap, String Section) {
        Set<String> keyset = mHashMap.keySet();
        for (String key : keyset) {
            if (key.contains(Section.toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> ed = mHashMap.get(key);
                if (ed != null)
                    return ed.get(VERSIONDIAG);
            }
        }
        return "";
    }

    /**
     * When the map comes from parseAllsection, values in the [Language] section were uppercased
     * there, so the returned name is uppercase.
     */
    public static String getNameByLanguage(HashMap<String, HashMap<String, String>> iniMap, String name) {
        Set<String> keyset = iniMap.keySet();
        for (String key : keyset) {
            if (key.contains(LANGUAGE)) {
                HashMap<String, String> stringStringHashMap = iniMap.get(key);
                if (stringStringHashMap != null)
                    return stringStringHashMap.get(name.toLowerCase(Locale.ENGLISH));
            }
        }
        return "";

    }

    /**
     * This and the following section getters return the matched section map itself, not a copy, so
     * changes made by a caller show up in the map it passed in.
     */
    public static HashMap<String, String> getMaintenance(HashMap<String, HashMap<String, String>> m2Map) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = m2Map.keySet();
        for (String key : keyset) {
            if (key.contains(MAINTENANCE)) {
                return m2Map.get(key);
            }
        }
        return map;
    }


    public static HashMap<String, String> getSpcfuntype(HashMap<String, HashMap<String, String>> m2Map) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = m2Map.keySet();
        for (String key : keyset) {
            if (key.contains(SPCFUNTYPE)) {
                return m2Map.get(key);
            }
        }
        return map;
    }


    public static HashMap<String, String> getBaseFunc(HashMap<String, HashMap<String, String>> m2Map) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = m2Map.keySet();
        for (String key : keyset) {
            // The match is by substring, so any header containing "base" qualifies, not only
            // "[base]".
            if (key.contains(BASE)) {
                return m2Map.get(key);
            }
        }
        return map;
    }


    public static HashMap<String, String> getIniSysTem(HashMap<String, HashMap<String, String>> m2Map) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = m2Map.keySet();
        for (String key : keyset) {
            if (key.contains(SYSTEM.toLowerCase(Locale.ENGLISH))) {
                return m2Map.get(key);
            }
        }
        return map;
    }


    public static HashMap<String, String> getCustomize(HashMap<String, HashMap<String, String>> m2Map) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = m2Map.keySet();
        for (String key : keyset) {
            if (key.contains(CUSTOMIZE.toLowerCase(Locale.ENGLISH))) {
                return m2Map.get(key);
            }
        }
        return map;
    }


    public static HashMap<String, String> getLanguageName(HashMap<String, HashMap<String, String>> mHashMap) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = mHashMap.keySet();
        for (String key : keyset) {
            if (key.contains(LANGUAGE.toLowerCase(Locale.ENGLISH))) {
                return mHashMap.get(key);
            }
        }
        return map;
    }

    /**
     * 取软件代码段
     */
    public static HashMap<String, String> getSoftCodes(HashMap<String, HashMap<String, String>> mHashMap) {
        HashMap<String, String> map = new HashMap<>();
        Set<String> keyset = mHashMap.keySet();
        for (String key : keyset) {
            if (key.contains(SOFTCODE.toLowerCase(Locale.ENGLISH))) {
                return mHashMap.get(key);
            }
        }
        return map;
    }

    private static final String ADR = "adr";

    /**
     * Unlike the section lookups, this compares the key exactly with "adr", so it only finds keys
     * already lowercased as parseAllsection produces them.
     */
    public static String getAdrSoftCodes(HashMap<String, String> data) {
        Set<String> keyset = data.keySet();
        for (String key : keyset) {
            if (key.equals(ADR.toLowerCase(Locale.ENGLISH))) {
                return data.get(key);
            }
        }
        return "";
    }


    /**
     * Compares the OTA section of Version.ini against the given app and version: -1 if the matched
     * section map is null, 0 only when FirmwareSW equals appId and Version (with 'V' removed)
     * equals version, otherwise 1.
     */
    public static int getSystemVersion(String filepath, String appId, int version) {
        filepath = filepath + "/Version.ini";
        HashMap<String, HashMap<String, String>> ofHashMap = getIniHashMap(filepath, appId);
        Set<String> keyset = ofHashMap.keySet();
        for (String key : keyset) {
            if (key.contains("OTA".toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> stringHashMap = ofHashMap.get(key);
                if (stringHashMap == null)
                    return -1;
                String firmwareSw = "";
                if (stringHashMap.containsKey("FirmwareSW".toLowerCase(Locale.ENGLISH))) {
                    firmwareSw = stringHashMap.get("FirmwareSW".toLowerCase(Locale.ENGLISH));
                }

                String Version = "";
                if (stringHashMap.containsKey("Version".toLowerCase(Locale.ENGLISH))) {
                    Version = stringHashMap.get("Version".toLowerCase(Locale.ENGLISH));
                }
                // A missing or empty FirmwareSW or Version counts as "not matching" and returns 1
                // rather than an error code.
                if (TextUtils.isEmpty(firmwareSw))
                    return 1;

                if (!TextUtils.isEmpty(Version)) {
                    // Uppercasing first makes both "v12" and "V12" become "12", which then matches
                    // version 12 via String.valueOf.
                    Version = Version.toUpperCase(Locale.ENGLISH).replace("V", "");
                } else
                    return 1;

                if (!appId.equals(firmwareSw)) {
                    return 1;
                }

                if (Version.equals(String.valueOf(version))) {
                    return 0;
                }
                // Only the first header containing "ota" is inspected; a version mismatch breaks
                // out and falls through to return 1.
                break;
            }
        }

        return 1;
    }

    public static HashMap<String, String> getTdarts(String filePath) {
        // As in getTdartsVersion, filePath must end with a separator because the file name is
        // appended directly.
        String path = filePath + "T-darts.ini";
        HashMap<String, String> data = new HashMap<>();
        HashMap<String, HashMap<String, String>> mHashMap = getIniHashMap(path, "tdarts");
        Set<String> keyset = mHashMap.keySet();
        // Copies the version from the "tdartsw" section and three firmware entries from a "libs"
        // section into one flat map; keys missing in the file are stored as null, and a missing
        // file yields an empty map.
        for (String key : keyset) {
            if (key.contains("TDartSW".toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> stringHashMap = mHashMap.get(key);
                if (stringHashMap != null) {
                    data.put("Version", stringHashMap.get(VERSION.toLowerCase(Locale.ENGLISH)));
                }
            } else if (key.contains("libs")) {
                HashMap<String, String> stringHashMap = mHashMap.get(key);
                if (stringHashMap != null) {
                    data.put("T-dartsApp", stringHashMap.get("T-dartsApp".toLowerCase(Locale.ENGLISH)));
                    data.put("825x_module", stringHashMap.get("825x_module".toLowerCase(Locale.ENGLISH)));
                    data.put("N32S032-app", stringHashMap.get("N32S032-app".toLowerCase(Locale.ENGLISH)));

                }
            }

        }
        return data;
    }

    /**
     * Type 0, 1 and 2 select the three firmware images whose names match the keys collected by
     * getTdarts; any other type returns "".
     */
    public static String getBinPath(int type) {
        String path = FolderUtil.getTdartsUpgradePath();
        if (type == 0) {
            return path + "T-dartsApp.bin";
        } else if (type == 1) {
            return path + "825x_module.bin";
        } else if (type == 2) {
            return path + "N32S032-app.bin";
        } else return "";
    }

}
