/*
 * Finds, reads and cleans up VCI firmware files in a firmware folder. fileIsExist reports the
 * first matching .bin file through CallBackListener. readOriginal2Hex splits such a file into a
 * fixed 40-byte header plus a body that starts at byte 64. getBuildVersion reads the package
 * version from UpgradePack.ini through getDataInBuildIni and getIniHashMap. The two delete methods
 * empty a temporary folder, one removing only .bin files and the other every non-directory entry.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dorritro.bluetooth.module.HexUtil;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.bean.BinDao;
import com.dorritro.upgrademodel.utils.ReadINIfile;
import com.dorritro.upgrademodel.utils.ULog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class VCIUtils {

    private static final String TAG = "VCIUtils";
    /**
     * 在固件文件夹中查找vci的bin文件
     */
    public static void fileIsExist(CallBackListener listener){
        fileIsExist(FolderUtil.getFirmwarePath(),listener);
    }

    /**
     * 在指定文件夹中查找vci的bin文件，结果通过listener返回
     */
    public static void fileIsExist(String firmwareFile,CallBackListener listener){
        LLog.w("bcf","VCIUtils--unZipFirmware--1");
        File file = null;
        // listFiles returns null when the path is missing or is not a directory, and that case is
        // reported as -1.
        File[] files = new File(firmwareFile).listFiles();
        LLog.w("bcf","VCIUtils--unZipFirmware--2");
        if (files == null) {
            if (listener!=null){
                listener.result(-1,null);
            }
            LLog.w("bcf","VCIUtils--unZipFirmware--3");
            return;
        }

        for (File f : files) {
            // The ".bin" suffix is case-sensitive, but "vci" may appear anywhere in the name in
            // any case. The first match in listFiles order wins, and that order is not specified.
            if (f.getName().endsWith(".bin") && f.getName().toLowerCase(Locale.ENGLISH).contains("vci")) {
                file = f;
                break;
            }
        }

        if (file != null && file.exists()) {
            LLog.w("bcf","VCIUtils--unZipFirmware--5");
            if (listener!=null){
                listener.result(0,file);
            }
            return;
        }

        if (listener!=null){
            listener.result(-1,null);
        }
        LLog.w("bcf","VCIUtils--unZipFirmware--4");
    }

    /**
     * 删除所有临时文件夹下的bin文件
     */
    public static void deleteTempAllBin(String firmwareFile) {
        File[] files = new File(firmwareFile).listFiles();
        if (files == null) {
            LLog.w("bcf","VCIUtils--删除所有临时文件夹下的bin文件--文件为空");
            return;
        }
        for (File f : files) {
            // Only top-level files ending in lowercase ".bin" are removed. The result of delete is
            // ignored, so a file that cannot be deleted is skipped silently.
            if (f.getName().endsWith(".bin")) {
                f.delete();
            }
        }
        LLog.w("bcf","VCIUtils--删除所有临时文件夹下的bin文件--删除完成");
    }

    /**
     * 读取bin文件字节流，将字节流转换成16进制字符串，解析出包头、版本、总长度、校验和及数据体
     */
    public static BinDao readOriginal2Hex(File file) throws IOException {
        //读取bin文件字节流
        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file.getPath()));

        ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
        byte[] b = new byte[4096];
        int n;
        while ((n = inputStream.read(b)) != -1) {
            out.write(b, 0, n);
        }
        inputStream.close();
        byte[] bf = out.toByteArray();
        // The header fields read below use byte indexes 0 to 39, so anything shorter is rejected
        // before the hex array is indexed.
        if (bf.length < 40) {
            throw new IOException("bin file too short: " + bf.length + " bytes");
        }

        //将字节流转换成16进制字符串
        String[] hexStr = null;
        try {
            String str = HexUtil.bytesToHexString2(bf);
            // Splitting on spaces gives one two-digit hex token per byte, so array indexes line up
            // with byte offsets.
            hexStr = str.split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        BinDao binDao = new BinDao();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            // "00" padding bytes are dropped before the hex is turned into text, so a 16-byte head
            // holding a short name with trailing zeros gives just that name.
            if (!hexStr[i].equals("00")) {
                builder.append(hexStr[i]);
            }
        }
        binDao.binHead = HexUtil.hexToString(builder.toString());
        builder.setLength(0);
        for (int i = 16; i < 32; i++) {
            if (!hexStr[i].equals("00")) {
                builder.append(hexStr[i]);
            }
        }
        binDao.binVersion = HexUtil.hexToString(builder.toString());
        builder.setLength(0);
        // Bytes 32 to 35 are joined in file order and read as one big-endian number. For example,
        // the tokens 00 00 01 00 give "00000100", which is 256.
        for (int i = 32; i < 36; i++) {
            builder.append(hexStr[i]);
        }
        binDao.binTotal = getValue(builder.toString());
        builder.setLength(0);
        for (int i = 36; i < 40; i++) {
            builder.append(hexStr[i]);
        }
        binDao.checkSum = getValue(builder.toString());
        builder.setLength(0);
        StringBuilder binStrBody = new StringBuilder();
        //读取剩余有效字节
        for (int i = 64; i < hexStr.length; i++) {
            binStrBody.append(hexStr[i]);
        }
        binDao.binStrBody = binStrBody.toString();
        com.dorritro.bluetooth.commons.util.LLog.e("bcf","VCIUtils--mBinDao: " + binDao.toString());
        return binDao;
    }

    /**
     * Parses the hex as an unsigned value, and intValue keeps the low 32 bits. For example,
     * "FFFFFFFF" becomes -1, so totals at or above 0x80000000 come out negative.
     */
    private static int getValue(String b) {
        BigInteger bigInteger = new BigInteger(b, 16);
        return bigInteger.intValue();
    }

    /**
     * 获取文件夹下UpgradePack.ini中升级包的版本号
     */
    public static String getBuildVersion(String firmwareFile) {
        final String section = "UpgradePack";
        String version = getDataInBuildIni(firmwareFile, section, "version");
        if (!TextUtils.isEmpty(version)) {
            // Any comment after "//" is cut off and every uppercase V is removed. For example,
            // "V1.2.3 // beta" becomes "1.2.3".
            String[] str = version.split("//");
            version = str[0].replace("V", "").trim();
        } else {
            version = "";
        }
        return version;
    }

    public static interface CallBackListener{
        void result(int resultCode,File file);
    }

    /**
     * Takes the first section, in HashMap iteration order, whose name contains the lower-cased
     * tag, and returns that section's value for key. That value may be null if the key is absent.
     * It returns "" when no section matches.
     */
    public static String getDataInBuildIni(String pathDir, String findTag, String key) {
        HashMap<String, HashMap<String, String>> vcimap = getIniHashMap(pathDir + "/UpgradePack.ini", findTag);
        for (String section : vcimap.keySet()) {
            if (section.contains(findTag.toLowerCase(Locale.ENGLISH))) {
                HashMap<String, String> innermap = vcimap.get(section);
                if (innermap != null) {
                    return innermap.get(key);
                }
            }
        }
        return "";
    }
    /**
     * 读取ini文件并解析为HashMap
     */
    public static HashMap<String, HashMap<String, String>> getIniHashMap(String pathDir, String findTag) {
        ULog.w("bcf","路径="+pathDir);
        HashMap<String, HashMap<String, String>> vcimap;
        File file = new File(pathDir);
        // A missing file gives an empty map instead of an error, so callers that look up sections
        // simply find nothing.
        if (!file.exists()) {
            ULog.e("bcf",findTag + "  ini不存在：" + file.getPath());
            vcimap = new HashMap<String, HashMap<String, String>>();
            return vcimap;
        } else {
            try {
                // 读取ini文件内容
                ArrayList<String> content = ReadINIfile.readFileContent(pathDir);
                // 解析读取到的数据内容
                vcimap = ReadINIfile.parseAllsection(content);
            } catch (Exception e) {
                e.printStackTrace();
                ULog.w("bcf",findTag + "----读取固件包--读取ini文件异常" + e.getMessage());
                // A read or parse failure is logged and also treated as an empty map.
                vcimap = new HashMap<String, HashMap<String, String>>();
            }
        }
        return vcimap;
    }

    /**
     * 删除所有临时文件夹下的所有文件
     */
    public static void deleteTempFirmwareAllFile(String firmwareFile) {
        try {
            File[] files = new File(firmwareFile).listFiles();
            if (files == null) {
                LLog.w("bcf","VCIUtils--deleteTempFirmwareAllFile--文件为空");
                return;
            }
            for (File f : files) {
                // Directories are left in place and not recursed into, so only top-level files are
                // deleted. Exceptions are logged instead of thrown.
                if (!f.isDirectory()){
                    LLogNoWrite.w("bcf","VCIUtils--deleteTempFirmwareAllFile--文件名称="+f.getName());
                    f.delete();
                }
            }
            LLog.w("bcf","VCIUtils--deleteTempFirmwareAllFile--删除完成");
        }catch (Exception e){
            LLog.w("bcf","VCIUtils--deleteTempFirmwareAllFile--异常"+ Log.getStackTraceString(e));
        }

    }

}
