/*
 * Unpacks the bundled TC firmware from the app's assets, then waits for device connection changes
 * to start the firmware update check. Each handled intent marks the service as started in
 * UpgradeManager. It then empties the firmware directory and extracts every asset whose name
 * contains the configured firmware name, reporting each result through unZipFirmwareResult. Only
 * after that does it register the device-state listener. A connect runs
 * UpdateHttpUtils.checkBuildFile with the device firmware version, and a disconnect posts
 * FirmwareConstants(3086).
 */
package com.dorritro.upgrademodel.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.FileUtils;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.utils.FirmwareConstants;
import com.dorritro.upgrademodel.utils.ULog;
import com.dorritro.upgrademodel.utils.UpdateHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.EventBus;

public class UnZipFirmwareService extends IntentService {
    public Context mContext;
    private static final String TAG = "UnZipFirmwareService";

    public UnZipFirmwareService() {
        super("UnZipFirmwareService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ULog.w("bcf", "UnZipFirmwareService--TC固件升级检测服务启动");
        UpgradeManager.INSTANCE.setStartServiceSuccess();
        //判断TC本地固件是否需要解压缩，若需要解压缩，先进行解压缩。所有匹配固件均解压缩，方便后一步升级查找
        unZipPublic(UpgradeManager.mTcPoxy.getFirmwareName(), UpgradeManager.mTcPoxy.getFirmwarePath());
        //TC固件解压后，回调设备连接事件。该事件时TC固件升级检测入口
        UpgradeManager.INSTANCE.setMDeviceStateListener(isConnect -> {
            // The listener is set again on every intent, replacing the earlier one. It stores the
            // connection state before acting on it, and its null return value satisfies the
            // listener's return type.
            UpgradeManager.INSTANCE.setTcDeviceState(isConnect);
            if (isConnect) {
                ULog.w("bcf", "UnZipFirmwareService--设备已连接");
                UpdateHttpUtils.checkBuildFile(UpgradeManager.mTcPoxy.getFwVersion());
            } else {
                ULog.w("bcf", "UnZipFirmwareService--设备未连接");
                EventBus.getDefault().post(new FirmwareConstants(3086));
            }
            return null;
        });
    }

    private void unZipPublic(String fileName, String firmwarePath) {
        try {
            ULog.w("bcf", "UnZipFirmwareService--unZipPublic--fileName=" + fileName);
            File file = new File(firmwarePath);
            if (!file.exists()) file.mkdirs();
            // Clearing the directory first means only files from this extraction are left for the
            // update lookup.
            FileUtils.deleteFilesInDir(firmwarePath);
            unZipFirmware(fileName, firmwarePath);
        } catch (Exception e) {
            e.printStackTrace();
            ULog.w("bcf", "UnZipFirmwareService--unZipPublic--解压错误=" + e.getMessage());
        }
    }

    /**
     * 解压Assets文件夹中固件压缩包
     *
     * @param zipName      压缩包名称
     * @param firmwarePath 解压缩地址
     */
    private void unZipFirmware(String zipName, String firmwarePath) {
        try {
            String[] assets = getFilesFromAssets(mContext);
            for (String assetsName : assets) {
                // The match is by substring. If several assets match, each is extracted into the
                // same directory and reports its own result. If none matches, no result is
                // reported at all.
                if (assetsName.contains(zipName)) {
                    ULog.w("bcf", "UnZipFirmwareService--unZipPublic--firmwarePath=" + firmwarePath + "--assetsName=" + assetsName);
                    boolean unZip = unZip(mContext, assetsName, firmwarePath, true);
                    UpgradeManager.INSTANCE.unZipFirmwareResult(unZip);
                    ULog.w("bcf", "UnZipFirmwareService--不存在直接解压unZipFirmware2--unZip=" + unZip + "--zipName=" + zipName);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            ULog.w("bcf", "UnZipFirmwareService--unZipPublic--解压错误=" + e.getMessage());
            // Any IOException from listing or extraction stops the loop and reports false once.
            UpgradeManager.INSTANCE.unZipFirmwareResult(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取assets文件夹根目录文件名
     */
    public static String[] getFilesFromAssets(Context pContext) {
        AssetManager assetManager = pContext.getAssets();
        String[] files = null;
        try {
            // Passing the empty path lists only the root of the assets folder, not its subfolders.
            files = assetManager.list("");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String assetName : files) {
            ULog.w("bcf", "UnZipFirmwareService---assets files=" + assetName);
        }
        return files;
    }

    /**
     * zip压缩包解压
     */
    public static boolean unZip(final Context mContext, final String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        File file;
        InputStream inputStream;
        ZipInputStream zipInputStream;
        // 创建解压目标目录
        file = new File(outputDirectory);
        // 如果目标目录不存在，则创建
        if (!file.exists()) {
            file.mkdirs();
        }
        // 打开压缩文件
        inputStream = mContext.getAssets().open(assetName);
        // ISO-8859-1 maps every byte to one character, so entry names that are not valid UTF-8
        // still decode and are not rejected.
        zipInputStream = new ZipInputStream(inputStream, Charset.forName("ISO-8859-1"));
        try {
        // 读取一个进入点
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        // 使用1Mbuffer
        byte[] buffer = new byte[1024 * 1024];
        // 解压时字节计数
        int count = 0;
        // 如果进入点为空说明已经遍历完所有压缩包中文件和目录
        while (zipEntry != null) {
            // Entries whose names contain "../" are skipped without writing anything.
            if (zipEntry.getName().contains("../")) {
                // 跳过含有"../"的条目，防止写出目标目录
                zipEntry = zipInputStream.getNextEntry();
                continue;
            }
            // Because isReWrite is true, the service always recreates directories and overwrites
            // files rather than keeping existing copies.
            if (zipEntry.isDirectory()) {
                //创建一个目录
                file = new File(outputDirectory + File.separator + zipEntry.getName());
                // 如果需要覆盖或目录不存在，则创建
                if (isReWrite || !file.exists()) {
                    file.mkdir();
                }
            } else {// 如果是文件
                // 创建一个文件
                file = new File(outputDirectory + File.separator + zipEntry.getName());
                // 如果需要覆盖或文件不存在，则创建
                if (isReWrite || !file.exists()) {
                    // createNewFile needs the parent directory to exist, so it is created first.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    // 打开文件输出流
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // copies exactly one entry. The 1 MiB buffer is reused for every entry.
                        while ((count = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, count);
                        }
                    } finally {
                        // 关闭文件输出流
                        fileOutputStream.close();
                    }
                }
            }
            // 定位到下一个文件入口
            zipEntry = zipInputStream.getNextEntry();
        }
        } finally {
            // Closing the zip stream also closes the asset stream it wraps, including when an
            // entry fails.
            zipInputStream.close();
        }
        // Failure shows up only as an exception. Reaching this line means every entry was handled,
        // so the return value is always true.
        return true;
    }

}
