/*
 * Finds firmware upgrade files on disk and reports them through callbacks, parses the header of a
 * firmware .bin into a BinDao, copies a bundled .ufw Bluetooth firmware from assets into storage,
 * and turns device type codes into names or a supported flag. The finder methods read shared state
 * from UpgradeManager: the package path, the firmware path, the firmware type string and
 * vciInfoBean.btType. When the package folder holds UpgradePack.ini, getIniHashMap turns it into a
 * section-name to key/value map, and the matching section name becomes the text searched for in
 * file names; otherwise a fixed naming rule picks the file. Each result arrives through the
 * listener before the finder method returns: code 0 with the file, or a negative code with null.
 */
package com.dorritro.upgrademodel.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.dorritro.bluetooth.module.HexUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.bean.BinDao;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Locale;

/**
 * Static helpers only, with no fields but the tag, so each call lists the folder and reads the INI
 * again and sees what is on disk at that moment.
 */
public class VCIUtils {

    private final static String TAG = "VCIUtils";

    /**
     * 获取固件数据
     */
    public static void fileIsExist(CallBackListener callBackListener) {
        // Uses the upgrade package folder that UpgradeManager currently reports; the callback
        // fires on the calling thread before this returns.
        String directoryPath = UpgradeManager.INSTANCE.getPackagePath();
        fileIsExist(directoryPath, callBackListener);
    }

    public static void fileIsExist(String directoryPath, CallBackListener callBackListener) {
        ULog.w("bcf", "VCIUtils--directoryPath==" + directoryPath);
        ULog.w("bcf", "VCIUtils--unZipFirmware--1");
        // listFiles returns null when the path does not exist or is not a directory. An empty
        // folder gives an empty array instead, which passes this check and ends in -1 because no
        // file can match.
        File[] files = new File(directoryPath).listFiles();
        ULog.w("bcf", "VCIUtils--unZipFirmware--2");
        if (files == null) {
            if (callBackListener != null) {
                callBackListener.result(-1, null);
            }
            ULog.w("bcf", "VCIUtils--unZipFirmware--3");
            return;
        }
        File binFile = null;
        boolean hasIni = false;
        for (File file : files) {
            String tempFileName = file.getName();
            // The check uses contains, so a name such as "UpgradePack.ini.old" also sets hasIni.
            // The INI path below is always built with the exact name, so if only such a variant
            // exists the map comes back empty and the result is -1.
            if (tempFileName.contains("UpgradePack.ini")) {
                hasIni = true;
                break;
            }
        }
        if (hasIni) {
            // A null or empty firmware type stops here with -1 before the INI is read.
            String mFwType = UpgradeManager.INSTANCE.getFwTypeStr();
            ULog.w("bcf", "VCIUtils--固件类型=" + mFwType);
            if (StringUtils.isEmpty(mFwType)) {
                if (callBackListener != null) {
                    callBackListener.result(-1, null);
                }
                ULog.w("bcf", "VCIUtils--unZipFirmware--4");
                return;
            }
            String iniPath = "";
            // Adds a separator only when the folder path lacks one, so "a/b" and "a/b/" both give
            // "a/b/UpgradePack.ini".
            if (directoryPath.endsWith("/")) {
                iniPath = directoryPath + "UpgradePack.ini";
            } else {
                iniPath = directoryPath + "/UpgradePack.ini";
            }
            // 未匹配到时使用不会命中任何文件名的值
            String binName = "数据错误";
            // An INI file that is missing or cannot be parsed gives an empty map, the loop below
            // does nothing and binName keeps its no-match value.
            HashMap<String, HashMap<String, String>> allsections = getIniHashMap(iniPath, "");
            ULog.w("bcf", "VCIUtils--allsections.siz==" + allsections.size());
            // HashMap iteration order does not follow the order of sections in the file, so when
            // several sections match the firmware type, which one wins is not defined.
            for (String key : allsections.keySet()) {
                HashMap<String, String> hashMap = allsections.get(key);
                if (hashMap == null) {
                    continue;
                }
                ULog.w("bcf", "VCIUtils--ini配置文件--hashMap=" + hashMap);
                String HwType = hashMap.get("hwtype");
                ULog.w("bcf", "VCIUtils--ini配置文件--HwType=" + HwType);
                if (StringUtils.isEmpty(HwType)) {
                    continue;
                }
                // Drops anything after "//" and every square bracket, then trims. For example,
                // "[ABC123] // note" becomes "ABC123". The match that follows is a
                // case-insensitive substring test, so a firmware type "abc" matches a hwtype of
                // "XABCY".
                String[] temp = HwType.split("//");
                HwType = temp[0].replace("[", "").replace("]", "").trim();
                ULog.w("bcf", "VCIUtils--设备类型类型比较--HwType=" + HwType.toUpperCase() + "--mFwType=" + mFwType.toUpperCase());
                boolean result = HwType.toUpperCase().contains(mFwType.toUpperCase());
                ULog.w("bcf", "VCIUtils--设备类型类型比较--result=" + result);
                if (!result) {
                    continue;
                }
                // 只校验Hwtype字段,其他字段不校验
                String[] bintemp = key.split("//");
                // The section name is cleaned the same way as hwtype, and the result is the text
                // searched for in the folder's file names.
                binName = bintemp[0].replace("[", "").replace("]", "").trim();
                ULog.w("bcf", "VCIUtils--ini配置文件--bin.fileName =" + binName);
                break;
            }
            for (File file : files) {
                // File names are lowercased before the substring test and the first file in
                // listFiles order wins; the no-match placeholder leaves binFile null.
                if (file.getName().toLowerCase().contains(binName)) {
                    binFile = file;
                    break;
                }
            }
        } else {
            for (File file : files) {
                // Without an INI, the first file that ends in ".bin" (case-sensitive) and has
                // "vci" anywhere in its name in any case is taken. "tool_VCI_2.bin" matches;
                // "tool_vci.BIN" does not.
                if (file.getName().endsWith(".bin")
                        && file.getName().toLowerCase(Locale.ENGLISH).contains("vci")) {
                    binFile = file;
                    break;
                }
            }
        }
        // binFile can only come from the listing, so the exists test covers a file removed between
        // the listing and this point.
        if (binFile != null && binFile.exists()) {
            ULog.w("bcf", "VCIUtils--unZipFirmware--6");
            if (callBackListener != null) {
                callBackListener.result(0, binFile);
            }
        } else {
            if (callBackListener != null) {
                callBackListener.result(-1, null);
            }
            ULog.w("bcf", "VCIUtils--unZipFirmware--5");
        }
    }

    /**
     * 根据型号判断固件是否存在
     */
    public static void fileIsExist(int type, newCallBackListener callBackListener) {
        String directoryPath = UpgradeManager.INSTANCE.getPackagePath();
        fileIsExist(type, directoryPath, callBackListener);
    }

    /**
     * Failure codes differ from the untyped variant: -2 means the folder is missing or empty, -1
     * means no matching file, and 0 means found. The requested type is passed back in every
     * callback, so one listener can tell concurrent requests apart.
     */
    public static void fileIsExist(int type, String directoryPath, newCallBackListener callBackListener) {
        ULog.w("bcf", "VCIUtils--根据类型判断升级文件是否存在--type==" + type);
        ULog.w("bcf", "VCIUtils--directoryPath==" + directoryPath);
        ULog.w("bcf", "VCIUtils--unZipFirmware--1");
        File[] files = new File(directoryPath).listFiles();
        ULog.w("bcf", "VCIUtils--unZipFirmware--2");
        if (files == null || files.length == 0) {
            if (callBackListener != null) {
                callBackListener.result(-2, null, type);
            }
            ULog.w("bcf", "VCIUtils--unZipFirmware--3");
            return;
        }
        File binFile = null;
        boolean hasIni = false;
        for (File file : files) {
            String tempFileName = file.getName();
            if (tempFileName.contains("UpgradePack.ini")) {
                hasIni = true;
                break;
            }
        }
        if (hasIni) {
            String mFwType = UpgradeManager.INSTANCE.getFwTypeStr();
            // Chooses the hardware code that hwtype must contain. Type 0 uses the configured
            // firmware type. Type 1 uses one of two fixed codes chosen by btType 0 or 1, and any
            // other btType keeps the configured value. Every other type uses a third fixed code.
            if (type == 0) {
                mFwType = UpgradeManager.INSTANCE.getFwTypeStr();
            } else if (type == 1) {
                if (UpgradeManager.vciInfoBean.btType == 0) {
                    mFwType = "36333231";
                } else if (UpgradeManager.vciInfoBean.btType == 1) {
                    mFwType = "38373533";
                }
            } else {
                mFwType = "37363238";
            }
            ULog.w("bcf", "VCIUtils--固件类型=" + mFwType);
            if (StringUtils.isEmpty(mFwType)) {
                if (callBackListener != null) {
                    callBackListener.result(-1, null, type);
                }
                ULog.w("bcf", "VCIUtils--unZipFirmware--4");
                return;
            }
            String iniPath = "";
            if (directoryPath.endsWith("/")) {
                iniPath = directoryPath + "UpgradePack.ini";
            } else {
                iniPath = directoryPath + "/UpgradePack.ini";
            }
            // 未匹配到时使用不会命中任何文件名的值
            String binName = "数据错误";
            HashMap<String, HashMap<String, String>> allsections = getIniHashMap(iniPath, "");
            ULog.w("bcf", "VCIUtils--allsections.siz==" + allsections.size());
            for (String key : allsections.keySet()) {
                HashMap<String, String> hashMap = allsections.get(key);
                if (hashMap == null) {
                    continue;
                }
                ULog.w("bcf", "VCIUtils--ini配置文件--hashMap=" + hashMap);
                String HwType = hashMap.get("hwtype");
                ULog.w("bcf", "VCIUtils--ini配置文件--HwType=" + HwType);
                if (StringUtils.isEmpty(HwType)) {
                    continue;
                }
                String[] temp = HwType.split("//");
                HwType = temp[0].replace("[", "").replace("]", "").trim();
                ULog.w("bcf", "VCIUtils--设备类型类型比较--HwType=" + HwType.toUpperCase() + "--mFwType=" + mFwType.toUpperCase());
                boolean result = HwType.toUpperCase().contains(mFwType.toUpperCase());
                ULog.w("bcf", "VCIUtils--设备类型类型比较--result=" + result);
                // Types 0 and 1 need only the hwtype match. Any other type also needs its filetype
                // to match, and sections failing either test hit the continue at the end of that
                // branch, so the shared bin-name code below runs only for types 0 and 1.
                if (type == 0 || type == 1) {
                    if (!result) {
                        continue;
                    }
                } else {
                    String fileType = hashMap.get("filetype");
                    ULog.w("bcf", "VCIUtils--ini配置文件--fileType=" + fileType);
                    if (StringUtils.isEmpty(fileType)) {
                        continue;
                    }
                    String[] temp2 = fileType.split("//");
                    // Cleans filetype the same way as hwtype: anything after "//" is dropped and
                    // brackets are removed before the token test.
                    fileType = temp2[0].replace("[", "").replace("]", "").trim();
                    ULog.w("bcf", "VCIUtils--ini配置文件--fileType2=" + fileType);
                    boolean result2 = isFileTypeResult(type, fileType);
                    ULog.w("bcf", "VCIUtils--文件类型类型比较--result=" + result2);
                    if (result && result2) {
                        String[] bintemp = key.split("//");
                        binName = bintemp[0].replace("[", "").replace("]", "").trim();
                        ULog.w("bcf", "VCIUtils--ini配置文件--bin.fileName =" + binName);
                        break;
                    }
                    continue;
                }
                String[] bintemp = key.split("//");
                binName = bintemp[0].replace("[", "").replace("]", "").trim();
                ULog.w("bcf", "VCIUtils--ini配置文件--bin.fileName =" + binName);
                break;
            }
            for (File file : files) {
                if (file.getName().toLowerCase().contains(binName)) {
                    binFile = file;
                    break;
                }
            }
        } else {
            // Without an INI, only type 0 falls back to the vci .bin scan; every other type
            // reports -1 at once.
            if (type != 0) {
                if (callBackListener != null) {
                    callBackListener.result(-1, null, type);
                }
                ULog.w("bcf", "VCIUtils--不存在ini文件时，只校验vci固件");
                return;
            }
            for (File file : files) {
                if (file.getName().endsWith(".bin")
                        && file.getName().toLowerCase(Locale.ENGLISH).contains("vci")) {
                    binFile = file;
                    break;
                }
            }
        }
        if (binFile != null && binFile.exists()) {
            ULog.w("bcf", "VCIUtils--unZipFirmware--6");
            if (callBackListener != null) {
                callBackListener.result(0, binFile, type);
            }
        } else {
            if (callBackListener != null) {
                callBackListener.result(-1, null, type);
            }
            ULog.w("bcf", "VCIUtils--unZipFirmware--5");
        }
    }

    /**
     * Maps the requested type to a token that filetype must contain, ignoring case: 2 needs "OS",
     * 3 needs "APP", and any other value needs "SO". Because it is a substring test, a filetype of
     * "AppOS" satisfies both type 2 and type 3, and "HOST" satisfies type 2.
     */
    private static boolean isFileTypeResult(int type, String fileType) {
        boolean result2 = false;
        if (type == 2) {
            result2 = fileType.toUpperCase().contains("Os".toUpperCase());
        } else if (type == 3) {
            result2 = fileType.toUpperCase().contains("App".toUpperCase());
        } else {
            result2 = fileType.toUpperCase().contains("So".toUpperCase());
        }
        return result2;
    }

    /**
     * 获取固件数据
     */
    public static void binFileIsExist(CallBackListener callBackListener) {
        String directoryPath = UpgradeManager.INSTANCE.getPackagePath();
        binFileIsExist(directoryPath, callBackListener);
    }

    /**
     * Takes no notice of the INI or the firmware type; only the fixed OTA file name below is
     * looked for, and codes are 0 or -1 as in fileIsExist.
     */
    public static void binFileIsExist(String directoryPath, CallBackListener callBackListener) {
        ULog.w("bcf", "VCIUtils--unZipFirmware--1");
        File[] files = new File(directoryPath).listFiles();
        ULog.w("bcf", "VCIUtils--unZipFirmware--2");
        if (files == null) {
            if (callBackListener != null) {
                callBackListener.result(-1, null);
            }
            ULog.w("bcf", "VCIUtils--unZipFirmware--3");
            return;
        }
        File binFile = null;
        for (File file : files) {
            // endsWith lets any prefix come before the fixed name, but the case must match
            // exactly.
            if (file.getName().endsWith("B17R150_20250715_V1.00.005_OTA.bin")) {
                binFile = file;
                break;
            }
        }
        if (binFile != null && binFile.exists()) {
            ULog.w("bcf", "VCIUtils--unZipFirmware--5");
            if (callBackListener != null) {
                callBackListener.result(0, binFile);
            }
        } else {
            if (callBackListener != null) {
                callBackListener.result(-1, null);
            }
            ULog.w("bcf", "VCIUtils--unZipFirmware--4");
        }
    }

    public static void deleteTempAllBin(String temp) {
        // Only direct entries of the folder are checked; subfolders are not walked, and a null
        // listing (missing folder) just logs and returns.
        File[] files = new File(temp).listFiles();
        if (files == null) {
            ULog.w("bcf", "VCIUtils--删除所有临时文件夹下的bin文件--文件为空");
            return;
        }
        // Deletes every .bin in the folder. The result of delete is ignored.
        for (File file : files) {
            if (file.getName().endsWith(".bin")) {
                file.delete();
            }
        }
        ULog.w("bcf", "VCIUtils--删除所有临时文件夹下的bin文件--删除完成");
    }

    /**
     * Reads the whole file into memory and parses a fixed header. Bytes 0–15 are the head text,
     * 16–31 the version text, 32–35 the total and 36–39 the checksum, both as big-endian ints.
     * Bytes 40–63 are not read, and bytes 64 onward become the body. I/O errors propagate to the
     * caller.
     */
    public static BinDao readOriginal2Hex(File binFile) throws IOException {
        InputStream fis = new BufferedInputStream(new FileInputStream(binFile.getPath()));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);
        byte[] bb = new byte[4096];
        int i = 0;
        while ((i = fis.read(bb)) != -1) {
            bos.write(bb, 0, i);
        }
        fis.close();
        byte[] bytes = bos.toByteArray();
        String strBin = null;
        String[] binBytes = null;
        try {
            // The parsing below relies on this conversion giving one two-digit hex token per byte,
            // separated by single spaces, which the split turns into an array indexed by byte
            // offset.
            strBin = HexUtil.bytesToHexString2(bytes);
            binBytes = strBin.split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder buffer = new StringBuilder();
        BinDao mBinDao = new BinDao();
        // Zero bytes are dropped anywhere in the 16-byte field, not only at its end, so a short
        // name padded with zeros converts to just its characters. A file shorter than 40 bytes
        // makes these index loops throw ArrayIndexOutOfBoundsException.
        for (int j = 0; j < 16; j++) {
            if (!binBytes[j].equals("00")) {
                buffer.append(binBytes[j]);
            }
        }
        mBinDao.binHead = (HexUtil.hexToString(buffer.toString()));
        buffer.setLength(0);
        for (int j = 16; j < 32; j++) {
            if (!binBytes[j].equals("00")) {
                buffer.append(binBytes[j]);
            }
        }
        mBinDao.binVersion = (HexUtil.hexToString(buffer.toString()));
        buffer.setLength(0);
        // The four tokens are joined in file order, so the first byte is the most significant. For
        // example, bytes 00 00 10 00 give "00001000", which is 4096.
        for (int j = 32; j < 36; j++) {
            buffer.append(binBytes[j]);
        }
        mBinDao.binTotal = (getValue(buffer.toString()));
        buffer.setLength(0);
        for (int j = 36; j < 40; j++) {
            buffer.append(binBytes[j]);
        }
        mBinDao.checkSum = (getValue(buffer.toString()));
        buffer.setLength(0);
        // The body is kept as one hex string without spaces, two characters per byte, so a
        // 1000-byte file gives a 1872-character body.
        for (int j = 64; j < binBytes.length; j++) {
            buffer.append(binBytes[j]);
        }
        mBinDao.binStrBody = (buffer.toString());
        ULog.e("bcf", "VCIUtils--mBinDao: " + mBinDao.toString());
        return mBinDao;
    }

    /**
     * BigInteger parses the text as an unsigned hex number and intValue keeps the low 32 bits, so
     * "7FFFFFFF" gives 2147483647 and "FFFFFFFF" gives -1.
     */
    private static int getValue(String tempval) {
        BigInteger bgInt = new BigInteger(tempval, 16);
        return bgInt.intValue();
    }

    /**
     * 获取蓝牙固件信息
     */
    public static void ufwFileIsExist(CallBackListener callBackListener) {
        // Searches the Bluetooth firmware folder rather than the upgrade package folder.
        String directoryPath = UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH);
        ufwFileIsExist(directoryPath, callBackListener);
    }

    public static void ufwFileIsExist(String directoryPath, CallBackListener callBackListener) {
        File[] files = new File(directoryPath).listFiles();
        if (files == null) {
            if (callBackListener != null) {
                callBackListener.result(-1, null);
            }
            return;
        }
        File binFile = null;
        for (File file : files) {
            // The first entry in listFiles order that ends in ".ufw" and contains the fixed model
            // token wins; both tests are case-sensitive.
            if (file.getName().endsWith(".ufw") && file.getName().contains("JB6321")) {
                binFile = file;
                break;
            }
        }
        if (binFile != null && binFile.exists()) {
            if (callBackListener != null) {
                callBackListener.result(0, binFile);
            }
        } else {
            if (callBackListener != null) {
                callBackListener.result(-1, null);
            }
        }
    }

    /**
     * 获取蓝牙固件的内置版本
     * @return 返回蓝牙固件的版本
     */
    public static String getBuiltInVersion(Context context){
        try {
            AssetManager assetManager = context.getAssets();
            // Lists the root of the app's assets and returns the version of the first name
            // containing ".ufw". The version is everything after the first "V" with ".ufw"
            // removed, so "FW_V1.2.3.ufw" gives "1.2.3". A name with no "V" yields the whole name
            // minus ".ufw". Any exception, or no match, gives "".
            String[] files = assetManager.list("");
            //检测指定文件夹中是否存在固件
            for (String file : files) {
                if (isFileByName(file)) {
                    String latestVersion = file.substring((file.indexOf("V") + 1)).replace(".ufw", "");
                    ULog.w("bcf", "VCIUtils--unZipPublic--蓝牙固件版本信息-------builtInVersion=" + latestVersion);
                    return latestVersion;
                }
            }
        } catch (Exception e) {
            ULog.w("bcf", "VCIUtils--getBuiltInVersion==" + e.getMessage());
        }
        return "";
    }

    /**
     * 复制蓝牙固件到SDK目录下的指定路径
     */
    public static File copyBlueFirmware(Context context) {
        // The target folder is emptied before any copy is tried, so earlier firmware is gone even
        // when this method ends up returning null.
        FileUtils.deleteAllInDir(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH));
        try {
            AssetManager assetManager = context.getAssets();
            String[] files = assetManager.list("");
            //检测指定文件夹中是否存在固件
            for (String file : files) {
                if (isFileByName(file)) {
                    // If copying one .ufw asset fails, the loop moves on to the next one; the
                    // first successful copy is returned as a File.
                    if (copyFileFromAssets(context, file, UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH) + "/" + file)) {
                        return new File(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH) + "/" + file);
                    }
                }
            }
        } catch (Exception e) {
            ULog.w("bcf", "VCIUtils--copyBlueFirmware==" + e.getMessage());
        }
        return null;
    }

    private static boolean isFileByName(String source) {
        //文件夹中是否存在固件，名称只要包含.ufw即可
        return source.contains(".ufw");
    }

    /**
     * 从assets目录下文件copy到手机内部存储
     *
     * @return boolean
     */
    public static boolean copyFileFromAssets(Context context, String assetsFilePath,
                                                String targetFileFullPath) {
        Log.d("bcf", "copyFileFromAssets ");
        Log.d("bcf", "assetsFilePath " + assetsFilePath);
        Log.d("bcf", "targetFileFullPath " + targetFileFullPath);
        try {
            // Success is judged only by the target file existing afterwards, because
            // copyAssestsFile catches its own errors and deletes a partial file. The parent folder
            // must already exist, since FileOutputStream does not create it.
            InputStream is = context.getAssets().open(assetsFilePath);
            copyAssestsFile(is, targetFileFullPath);
            return new File(targetFileFullPath).exists();
        } catch (IOException e) {
            Log.d("bcf", "copyFileFromAssets IOException-" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将固件数据写入指定路径
     */
    private static void copyAssestsFile(InputStream is, String targetFileFullPath) {
        FileOutputStream fos = null;
        try {
            // An existing file at the target path is overwritten.
            fos = new FileOutputStream(new File(targetFileFullPath));
            byte[] byteArr = new byte[1024];
            int len;
            while ((len = is.read(byteArr)) != -1) {
                fos.write(byteArr, 0, len);
            }
            fos.flush();
            is.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the output before deleting, so the partial file is removed and the caller's
            // exists check returns false.
            CloseUtils.closeIOQuietly(fos);
            new File(targetFileFullPath).delete();
        } finally {
            // Runs on both paths; closing a stream that is already closed has no effect, and the
            // library helper ignores null and close errors.
            CloseUtils.closeIOQuietly(is, fos);
        }
    }

    /**
     * 获取升级包版本号
     *
     * @return 版本号
     */
    public static String getBuildVersion() {
        // Reads "version" from the UpgradePack section, keeps the text before "//" and removes
        // every "V". For example, "V1.2.3 // build" gives "1.2.3", and a missing value gives "".
        String version = getDataInBuildIni("UpgradePack", "version");
        if (!TextUtils.isEmpty(version)) {
            String[] temp = version.split("//");
            version = temp[0].replace("V", "").trim();
        } else {
            version = "";
        }
        return version;
    }

    /**
     * 读取UpgradePack.ini文件中的数据
     */
    public static String getDataInBuildIni(String sectionMark, String key) {
        // Unlike fileIsExist, the path always gets "/" added, and sectionMark is also passed as
        // the log tag for getIniHashMap.
        HashMap<String, HashMap<String, String>> allsections = getIniHashMap(UpgradeManager.INSTANCE.getPackagePath()
                + "/UpgradePack.ini", sectionMark);
        for (String skey : allsections.keySet()) {
            // The first section in map order whose name contains the lowercased mark is used, and
            // that section's value is returned even when it is null because the key is absent. ""
            // is returned only when no section matches.
            if (skey.contains(sectionMark.toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> hms = allsections.get(skey);
                if (hms != null) {
                    return hms.get(key);
                }
            }
        }
        return "";
    }

    /**
     * 读取INI文件为HashMap
     */
    public static HashMap<String, HashMap<String, String>> getIniHashMap(String filePath, String str) {
        // Never returns null. A missing file or a parse exception leaves the empty map, and str
        // appears only in log messages.
        HashMap<String, HashMap<String, String>> allsections = new HashMap<>();
        ULog.w("bcf", "路径=" + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            ULog.e("bcf", str + "  ini不存在：" + file.getPath());
            return allsections;
        }
        try {
            java.util.ArrayList<String> content = ReadINIfile.readFileContent(filePath);
            allsections = ReadINIfile.parseAllsection(content);

        } catch (Exception e) {
            e.printStackTrace();
            ULog.w("bcf", str + "----读取固件包--读取ini文件异常" + e.getMessage());
        }
        return allsections;
    }

    /**
     * 判断设备类型是否受支持
     */
    public static boolean getDeviceTypeSupport(String deviceType) {
        try {
            // An exact match against a fixed list of codes. A null argument passes the first two
            // literal-first checks, then throws NullPointerException at the third, which is
            // caught, so null returns false.
            if ("1094990080".equals(deviceType)
                    || "1311978055".equals(deviceType)
                    || deviceType.equals("1211381815")
                    || deviceType.equals("1094989824")
                    || deviceType.equals("1146046800")
                    || deviceType.equals("926298680")
                    || deviceType.equals("1346646065")
                    || deviceType.equals("1146310228")
                    || deviceType.equals("825243188")
                    || deviceType.equals("1195651890")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取对应的设备类型名称
     */
    public static String getDeviceType(String deviceType) {
        // Each known code maps to a fixed name and any other code gives "UNKNOW". A null argument
        // throws inside the try and returns "". This list is kept separately from
        // getDeviceTypeSupport, so adding a device means updating both.
        ULog.i("bcf", "VCIUtils--getDeviceType.type==" + deviceType);
        String type = "";
        try {
            if (deviceType.equals("1094990080")) {
                type = "AD900Relay207";
            } else if (deviceType.equals("1311978055")) {
                type = "AD900VCIN32G455";
            } else if (deviceType.equals("1094989139")) {
                type = "AD500VCIN32G455";
            } else if (deviceType.equals("1094989824")) {
                type = "AD800VCIN32H487";
            } else if (deviceType.equals("1211381815")) {
                type = "TSP2VCIN32H487";
            } else if (deviceType.equals("1146046800")) {
                type = "TSMVCIN32H487";
            } else if (deviceType.equals("926298680")) {
                type = "MasterMT7628";
            } else if (deviceType.equals("1346646065")) {
                type = "PD001N32G455";
            } else if (deviceType.equals("1146310228")) {
                type = "DEEPSCANN32H487";
            } else if (deviceType.equals("825243188")) {
                type = "PG1000VCIRT1064";
            } else if (deviceType.equals("1195651890")) {
                type = "RLMiniGD32F427";
            } else {
                type = "UNKNOW";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Receives 0 with the found file, or -1 with null.
     */
    public interface CallBackListener {
        void result(int code, File file);
    }

    /**
     * Receives 0 with the file, -1 when none matches, or -2 when the folder is missing or empty,
     * plus the type that was requested.
     */
    public interface newCallBackListener {
        void result(int code, File file, int type);
    }
}
