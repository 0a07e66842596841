/*
 * Decides whether the connected VCI's main firmware, Bluetooth module and WiFi parts should be
 * upgraded, by comparing the versions the device reports with a server lookup and with firmware
 * files packaged with the app. dealFirwareInfo is the entry point: it records the last non-boot
 * firmware version, sends a VCI in boot mode straight to the upgrade screen, or queries the server
 * through getVCISoft and then walks the packaged files with dealBuildVciFile. Results reach the UI
 * through UpgradeManager's new-firmware flags and update dialogs, and reach callers through
 * CallBackListener result codes. All state is read from and written to the shared UpgradeManager
 * singleton and its vciInfoBean, so the device info must be filled in before these methods run.
 * The remaining methods start the download services, open the upgrade screen and read the battery
 * level.
 */
package com.dorritro.upgrademodel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.upgrademodel.UpgradeManager;
import com.dorritro.upgrademodel.activity.BluetoothDiagnosisActivity;
import com.dorritro.upgrademodel.activity.BluetoothUpgradeActivity;
import com.dorritro.upgrademodel.activity.FirmwareUpgradeActivity;
import com.dorritro.upgrademodel.activity.HDBluetoothUpgradeActivity;
import com.dorritro.upgrademodel.bean.BinDao;
import com.dorritro.upgrademodel.bean.FirmwareBean;
import com.dorritro.upgrademodel.bean.FirmwareDetailBean;
import com.dorritro.upgrademodel.listener.CallBackListener;
import com.dorritro.upgrademodel.service.BluetoothFirmwareDownloadService;
import com.dorritro.upgrademodel.service.FirmwareDownloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper; each method reads UpgradeManager.INSTANCE and UpgradeManager.vciInfoBean at
 * call time, so results depend on what the connection code stored there last.
 */
public class UpdateHttpUtils {
    private static final String TAG = "UpdateHttpUtils";

    //处理固件信息
    public static void dealFirwareInfo() {
        String mSn = UpgradeManager.INSTANCE.getVciSn();
        String mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
        //当前连接vci是非升级模式时，才记录连接最后一次的VCI版本号
        if(!UpgradeManager.vciInfoBean.fwBoot) {
            // Only a version that differs from the stored one is written, and a boot-mode (fwBoot)
            // connection never overwrites the last normal version.
            String lastVersion = UpgradeManager.INSTANCE.getFwVersion();
            ULog.w("bcf","UpdateHttpUtils"+"--固件版本信息"+
                    "--sp最后版本信息lastVersion="+lastVersion+"--固件版本信息mFwVersion="+mFwVersion);
            if(!lastVersion.equals(mFwVersion)) {
                   UpgradeManager.INSTANCE.saveFwVersion(mFwVersion);
            }
        }

        // The version is saved before this check, so it is still recorded while the upgrade screen
        // is open.
        if (UpgradeManager.INSTANCE.isStartFirmware()) {
            ULog.w("bcf", "UpdateHttpUtils已处于升级页面，则不处理dealFirwareInfo");
            return;
        }
        ULog.w("bcf" ,"UpdateHttpUtils"+"--固件信息---isBootVci="+UpgradeManager.vciInfoBean.fwBoot+"--sn="+mSn);
        // Without a serial number none of the later steps run: neither the boot-mode redirect nor
        // the server and built-in checks.
        if (TextUtils.isEmpty(mSn)) {
            return;
        }

        //1、当前VCI为升级模式 2、已登录账号  3、未进入手动升级页面
        if (UpgradeManager.vciInfoBean.fwBoot) {
            if (LMS.getInstance().isLogin() && !UpgradeManager.INSTANCE.isStartFirmware()){
                // Type 1 marks the boot-mode case, and the return below skips the server and
                // built-in checks entirely; when not logged in, a boot-mode VCI falls through to
                // getVCISoft instead.
                startFirmwareUpgradeActivity(mSn, 1);
                return;
            }
        }

        // The listener ignores the code and bean. getVCISoft returns without calling it when the
        // VCI is not connected, either serial is empty or the firmware version is empty, so
        // dealBuildVciFile never starts then; with no network it is called with -1 and the chain
        // still runs.
        getVCISoft((type, bean) -> {
            //不论服务器校验结果如何，都会校验内置固件，因为要根据这个结果类判断地升级提示信息
            dealBuildVciFile(0);
        });
    }

    /**
     * 依次校验内置固件与连接VCI的版本：0 VCI固件，1 蓝牙，2 wifi os，3 wifi app，4 wifi lib
     */
    private static void dealBuildVciFile(int type) {
        // Works as a chain: a step that finds nothing to upgrade calls the next type, while a step
        // that finds an upgrade, throws, or lacks WiFi support stops. With Bluetooth unsupported
        // and firmware current, the order is 0, 1 (skipped at once), 2, 3, 4.
        if (type == 0) {
            ULog.w("bcf" , "UpdateHttpUtils"+"--dealBuildVciFile="+"VCI版本校验");
        }
        if (type == 1) {
            ULog.w("bcf" , "UpdateHttpUtils"+"--dealBuildVciFile="+"蓝牙版本校验");
            //先判断是否支持蓝牙
            if (!UpgradeManager.vciInfoBean.isSupportedBT) {
                //蓝牙版本号不升级
                dealBuildVciFile(2);
                return;
            }
        }
        if (type == 2 || type==3 || type==4) {
            //先判断是否支持Wifi
            if (type==2) {
                ULog.w("bcf" , "UpdateHttpUtils"+"--dealBuildVciFile="+"wifi os");
            } else if (type==3) {
                ULog.w("bcf" , "UpdateHttpUtils"+"--dealBuildVciFile="+"wifi app");
            } else {
                ULog.w("bcf" , "UpdateHttpUtils"+"--dealBuildVciFile="+"wifi lib");
            }

            // Types 2 to 4 return outright when WiFi or MT7628 support is missing, so the
            // remaining WiFi types are never checked either.
            if (!UpgradeManager.vciInfoBean.isSupportedWifi || !UpgradeManager.vciInfoBean.isSupportedMT7628) {
                return;
            }
        }
        // fileIsExist passes back a code, the file and the type it checked; the file is read only
        // when the code is 0. The next type is started from inside this callback, not from the
        // caller.
        VCIUtils.fileIsExist(type, (code, file, fileType) -> {
            try {
                if (code == 0) {
                    ULog.w("bcf","UpdateHttpUtils"+"--固件信息----"+"bin文件名称="+file.getName()+"--filePath="+file.getPath());
                    //读取数据，校验版本号
                    if (fileType == 0) {
                        String mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
                        if (TextUtils.isEmpty(mFwVersion)) {
                            ULog.w("bcf" , "UpdateHttpUtils"+"----vci版本号获取失败，无法升级");
                            dealBuildVciFile(1);
                            return;
                        }
                        //获取当前连接VCI版本号
                        String connetionVciVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V")+1);
                        // The connected version above keeps the text after the last 'V', so
                        // 'ABC_V1.2.3' gives '1.2.3'; readOriginal2Hex then parses the packaged
                        // bin into its header and version.
                        BinDao mBinDao = VCIUtils.readOriginal2Hex(file);
                        ULog.d("bcf"  , "UpdateHttpUtils"+"--固件信息--mBinDao: "+mBinDao);
                        //校验bin文件类型是否一致
                        if (!mBinDao.binHead.equals(VCIUtils.getDeviceType(UpgradeManager.INSTANCE.getFwType()))) {
                            // A header that does not match the device type for the current
                            // firmware type counts as no upgrade, clears the flag and moves on to
                            // the Bluetooth check.
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                            ULog.w("bcf" , "UpdateHttpUtils"+"----bin文件类型校验失败，无法升级");
                            dealBuildVciFile(1);
                            return;
                        }
                        //获取内置bin文件版本号
                        String mBinVersion = mBinDao.binVersion;
                        // Here the first 'V' is used; without any 'V', indexOf gives -1 and the
                        // whole string is kept.
                        String binVersion = mBinVersion.substring(mBinVersion.indexOf("V")+1);
                        ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--当前连接VCI版本="+connetionVciVersion+"--项目自带固件版本="+binVersion);
                        // A true result ends the chain, so later types are not checked while a
                        // firmware upgrade is pending; the dialog appears only when logged in and
                        // the upgrade screen is not already open.
                        if (VersionUtils.compareVersions(binVersion, connetionVciVersion)) {
                            UpgradeManager.INSTANCE.showNewFirmware(true);
                            ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--当前连接VCI需要升级");
                            if (LMS.getInstance().isLogin() && !UpgradeManager.INSTANCE.isStartFirmware()) {
                                ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--自带版本大于连接版本--未打开升级页面，显示强制更新");
                                //强制更新
                                UpgradeManager.INSTANCE.showUpdateDialog(binVersion);
                            }
                        } else {
                            ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--当前连接VCI不需要升级");
                            dealBuildVciFile(1);
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                        }
                    } else {
                        //获取连接vci的版本
                        String mFwVersion = getVersionForType(fileType);
                        // getVersionForType maps 1 to Bluetooth, 2 to OS, 3 to app and any other
                        // value to lib; an empty reported version skips to the next type.
                        if (TextUtils.isEmpty(mFwVersion)) {
                            ULog.w("bcf" , "UpdateHttpUtils"+"----vci版本号获取失败，无法升级=="+fileType);
                            dealBuildVciFile(++fileType);
                            return;
                        }
                        // A prefix is stripped only when a 'V' is present, using the last one as
                        // for the main firmware.
                        if (mFwVersion.contains("V")) {
                            mFwVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V")+1);
                        }
                        //获取内置bin文件版本号
                        String firmwarever = VCIUtils.getDataInBuildIni(file.getName() , "firmwarever");
                        ULog.w("bcf","UpdateHttpUtils"+"--固件信息----"+"ini文件--firmwarever="+firmwarever);
                        // The version comes from the packaged ini entry named after this file; an
                        // empty entry counts as a failed check and the chain moves on while the
                        // type is below 4.
                        if (TextUtils.isEmpty(firmwarever)) {
                            ULog.w("bcf" , "UpdateHttpUtils"+"----bin文件校验失败，无法升级");
                            //继续往下校验
                            if (fileType < 4) {
                                dealBuildVciFile(++fileType);
                                UpgradeManager.INSTANCE.showNewFirmware(false);
                            }
                            return;
                        }
                        // Drops any '//' trailing note, every 'V' and surrounding spaces, so
                        // 'V2.0.1 // note' becomes '2.0.1'.
                        firmwarever = firmwarever.split("//")[0].replace("V" , "").trim();
                        ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--当前连接VCI版本="+mFwVersion+"--项目自带固件版本="+firmwarever);
                        // Same decision as for the main firmware: an upgrade stops the chain,
                        // otherwise types below 4 continue and the flag is cleared.
                        if (VersionUtils.compareVersions(firmwarever, mFwVersion)) {
                            UpgradeManager.INSTANCE.showNewFirmware(true);
                            ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--当前连接VCI需要升级");
                            if (LMS.getInstance().isLogin() && !UpgradeManager.INSTANCE.isStartFirmware()) {
                                ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--自带版本大于连接版本--未打开升级页面，显示强制更新");
                                //强制更新
                                UpgradeManager.INSTANCE.showUpdateDialog(firmwarever);
                            }
                        } else {
                            ULog.w("bcf","UpdateHttpUtils"+"----"+"固件信息--当前连接VCI不需要升级");
                            if (fileType < 4) {
                                dealBuildVciFile(++fileType);
                                UpgradeManager.INSTANCE.showNewFirmware(false);
                            }
                        }
                    }
                } else {
                    //继续往下校验
                    if (fileType < 4) {
                        // A missing file (non-zero code) also moves on; at type 4 the chain simply
                        // ends.
                        dealBuildVciFile(++fileType);
                        UpgradeManager.INSTANCE.showNewFirmware(false);
                    }
                }
            } catch (Exception e) {
                // Any exception, from reading the bin or ini included, is only logged; it ends the
                // chain without changing the flag.
                ULog.w("bcf" , "UpdateHttpUtils"+"--升级校验失败=="+e.getMessage());
            }
        });
    }

    //获取连接VCI的版本
    public static String getVersionForType(int type) {
        // Returns the version the VCI reported for a check type; 0, 4 and any other value all give
        // libVersion, which is why type 0 is handled with fwVersion in dealBuildVciFile.
        if (type==1) {
            return UpgradeManager.vciInfoBean.btVersion;
        } else if (type==2) {
            return UpgradeManager.vciInfoBean.osVersion;
        } else if (type==3) {
            return UpgradeManager.vciInfoBean.appVersion;
        }
        return UpgradeManager.vciInfoBean.libVersion;
    }

    //获取vci软件是否需要升级
    public static void getVCISoft(CallBackListener callBackListener) {
        // Listener codes: -1 nothing to report or failure; 1 server newer than the ini built-in
        // version; 2 ini built-in version not older than server; 3 server newer than the packaged
        // bin when no ini version exists; 4 bin not older or unreadable. Codes 1 to 4 and the
        // missing-bin -1 carry the first server record.
        String mSn = UpgradeManager.INSTANCE.getVciSn();
        String mVciSn = UpgradeManager.INSTANCE.getConnectionSn();
        //连接蓝牙需要优先连接上VCIT，才能进行升级
        boolean isConnected = UpgradeManager.INSTANCE.getConnectDevice().isVCIConnectDevice();
        ULog.w("bcf", "UpdateHttpUtils"+"--vci连接"+"--Constants.isVCIConnectDevice="+isConnected+"---vciSn="+mVciSn+"--sn="+mSn);

        // These returns do not call the listener, unlike the no-network case below.
        if (!isConnected || TextUtils.isEmpty(mVciSn) || TextUtils.isEmpty(mSn) ) {
            ULog.w("bcf", "UpdateHttpUtils"+"--vci未连接--不校验升级");
            return;
        }
        String mFwVersion = UpgradeManager.vciInfoBean.fwVersion;
        ULog.w("bcf", "UpdateHttpUtils"+"--mFwVersion="+mFwVersion);
        // An empty firmware version likewise returns without calling the listener.
        if (StringUtils.isEmpty(mFwVersion))
            return;
        if (!NetworkUtil.isConnected(UpgradeManager.INSTANCE.getApplicationContext())) {
            if (callBackListener!=null) {
                callBackListener.callBack(-1, null);
            }
            return;
        }
        // localVersion is only logged here; the decisions below compare the server version with
        // the ini or bin version.
        String localVersion = mFwVersion.substring(mFwVersion.lastIndexOf("V")+1);
        ULog.w("bcf" , "UpdateHttpUtils"+"--mFwVersion--"+"localVersion="+localVersion);
        // A single-element list holding 1 is sent as the type filter, together with the firmware
        // soft code, to request the record page.
        List<Integer> type = new ArrayList<>();
        type.add(Integer.valueOf(1));
        HttpUtils.getSoftPage(mSn, type, UpgradeManager.INSTANCE.getFirmwareSoftCode(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                ULog.w("bcf", "UpdateHttpUtils"+"--请求返回="+result);
                FirmwareBean firmwareBean = JSONObject.parseObject(result, FirmwareBean.class);
                // Only code 2000 with at least one record, a max-version detail, a soft config and
                // a non-empty version number reaches a comparison; every other case falls through
                // to callBack(-1, null) below. Only the first record is used.
                if (firmwareBean.getCode() == 2000) {
                    FirmwareBean.DataBean data = firmwareBean.getData();
                    if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                        //固件分页版本信息
                        FirmwareBean.DataBean.RecordsBean recordsBean = data.getRecords().get(0);
                        if (recordsBean.getMaxVersionDetailResVO() != null) {
                            FirmwareDetailBean.DataBean.SoftConfigBean bean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.getVersionNo()) && !TextUtils.isEmpty(mFwVersion)) {
                                    //服务器版本信息
                                    String serverVersion = bean.getVersionNo().substring(bean.getVersionNo().indexOf("V") + 1);
                                    // The server version keeps the text after the first 'V':
                                    // 'V3.1.0' becomes '3.1.0', and '3.1.0' stays whole because
                                    // indexOf returns -1.
                                    String builtInVersion = VCIUtils.getBuildVersion();
                                    //有配置ini文件的
                                    if(!TextUtils.isEmpty(builtInVersion)) {
                                        ULog.w("bcf", "UpdateHttpUtils" + "--服务器版本版本--" + serverVersion + "----固件版本--" + localVersion + "----内置版本--" + builtInVersion);
                                        //服务器版本大于内置版本，则提示
                                        if (VersionUtils.compareVersions(serverVersion, builtInVersion)) {
                                            // These branches call the listener without a null
                                            // check, so a non-null listener is needed whenever a
                                            // usable record arrives.
                                            callBackListener.callBack(1, recordsBean);
                                            ULog.w("bcf", "UpdateHttpUtils" + "--固件信息--服务器版本大于内置版本，提示有新版本");
                                            UpgradeManager.INSTANCE.showNewFirmware(true);
                                        } else {
                                            ULog.w("bcf", "UpdateHttpUtils" + "--固件信息--内置版本大于等于服务器版本，使用内置包去校验");
                                            callBackListener.callBack(2, recordsBean);
                                        }
                                    } else {
                                        //未配置ini文件的
                                        ULog.w("bcf" , "UpdateHttpUtils"+"----固件信息--未配置ini文件");
                                        //判断服务器版本是否大于内置版本，否则不做任何提示
                                        VCIUtils.fileIsExist((code, file) -> {
                                            // Without an ini version, the packaged bin's header
                                            // version is compared instead; this answer arrives in
                                            // a later callback, after onResponse has returned.
                                            if (code == 0) {
                                                try {
                                                    BinDao mBinDao = VCIUtils.readOriginal2Hex(file);
                                                    String fileVer = mBinDao.binVersion.substring(mBinDao.binVersion.indexOf("V") + 1);
                                                    ULog.w("bcf", "UpdateHttpUtils" + "--服务器版本版本--" + serverVersion + "----固件版本--" + localVersion + "----内置版本--" + mBinDao.binVersion);
                                                    if (VersionUtils.compareVersions(serverVersion, fileVer)) {
                                                        ULog.w("bcf", "UpdateHttpUtils" + "----固件信息--未配置ini文件，服务器版本大于内置版本，则提示新版本升级");
                                                        callBackListener.callBack(3, recordsBean);
                                                        UpgradeManager.INSTANCE.showNewFirmware(true);
                                                    }  else {
                                                        ULog.w("bcf", "UpdateHttpUtils" + "----固件信息--未配置ini文件，服务器版本小于等于内置版本，直接使用内置包");
                                                        callBackListener.callBack(4, recordsBean);
                                                    }
                                                } catch (Exception e) {
                                                    ULog.w("bcf", "UpdateHttpUtils" + "----固件信息--获取内置文件失败--"+e.getMessage());
                                                    // A bin that cannot be read is reported as 4, the
                                                    // same as a bin that is not older than the server.
                                                    callBackListener.callBack(4, recordsBean);
                                                }
                                            } else {
                                                // No packaged bin gives -1 but, unlike the
                                                // fall-through case, still passes the record.
                                                callBackListener.callBack(-1, recordsBean);
                                                ULog.w("bcf", "UpdateHttpUtils" + "----固件信息--没有内置固件文件");
                                            }
                                        });
                                    }
                                    // Returning here keeps the fall-through -1 below from being
                                    // sent once a result has been given or handed to fileIsExist.
                                    return;
                                }
                            }
                        }
                    }
                }
                if (callBackListener!=null)
                    callBackListener.callBack(-1, null);
            }

            @Override
            public void onFail(Exception e) {
                // A request failure reports -1 with no record.
                if (callBackListener!=null)
                    callBackListener.callBack(-1, null);
            }

            @Override
            public void onFail(String code, String result) {
                // This overload defers to the interface default and does not call the listener
                // itself.
                IResponseCallback.super.onFail(code, result);
            }
        });

    }

    //获取蓝牙固件是否需要升级
    public static void getBleSoft(CallBackListener callBackListener) {
        // Compares the last Bluetooth version saved under 'last_mBleFwVersion' (empty string if
        // none), not a live value. Codes: 1 when the server is newer than the built-in version, 0
        // when the built-in is newer than the saved one, -1 otherwise, including no network, no
        // connection, a missing serial, an empty saved version or a failed request.
        String btVersion = (String) SPUtils.getInstance(UpgradeManager.INSTANCE.getApplicationContext()).get("last_mBleFwVersion", "");
        ULog.w("bcf" , "UpdateHttpUtils"+"--btVersion="+btVersion);
        // Text after the first 'V'; an empty saved version stays empty here, and the check at the
        // response later turns that into -1.
        String localVersion = btVersion.substring(btVersion.indexOf("V")+1);
        ULog.w("bcf" , "UpdateHttpUtils"+"--btVersion--"+"localVersion="+localVersion);
        // Unlike getVCISoft, the network check comes first and every early exit reports -1.
        if (!NetworkUtil.isConnected(UpgradeManager.INSTANCE.getApplicationContext())) {
            if (callBackListener!=null) {
                callBackListener.callBack(-1, null);
            }
            return;
        }
        String mSn = UpgradeManager.INSTANCE.getVciSn();
        String mVciSn = UpgradeManager.INSTANCE.getConnectionSn();
        //连接蓝牙需要优先连接上VCIT，才能进行升级
        boolean isConnected = UpgradeManager.INSTANCE.getConnectDevice().isVCIConnectDevice();
        ULog.w("bcf", "UpdateHttpUtils"+"--vci未连接--Constants.isVCIConnectDevice="+isConnected+"---vciSn="+mVciSn+"--sn="+mSn);

        if (!isConnected || TextUtils.isEmpty(mVciSn) || TextUtils.isEmpty(mSn)) {
            if (callBackListener!=null)
                callBackListener.callBack(-1, null);
            return;
        }
        List<Integer> type = new ArrayList<>();
        type.add(Integer.valueOf(1));
        HttpUtils.getSoftPage(mSn, type, UpgradeManager.INSTANCE.getBleSoftCode(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                ULog.w("bcf", "UpdateHttpUtils"+"--请求返回="+result);
                FirmwareBean firmwareBean = JSONObject.parseObject(result, FirmwareBean.class);
                if (firmwareBean.getCode() == 2000) {
                    FirmwareBean.DataBean data = firmwareBean.getData();
                    if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
                        //固件分页版本信息
                        FirmwareBean.DataBean.RecordsBean recordsBean = data.getRecords().get(0);
                        if (recordsBean.getMaxVersionDetailResVO() != null) {
                            FirmwareDetailBean.DataBean.SoftConfigBean bean = recordsBean.getMaxVersionDetailResVO().getSoftConfig();
                            if (bean != null) {
                                if (!TextUtils.isEmpty(bean.getVersionNo()) && !TextUtils.isEmpty(btVersion)) {
                                    //服务器版本信息
                                    String version = bean.getVersionNo().substring(bean.getVersionNo().indexOf("V")+1);
                                    String builtInVersion = VCIUtils.getBuiltInVersion(UpgradeManager.INSTANCE.getApplicationContext());
                                    ULog.w("bcf" , "UpdateHttpUtils"+"--服务器版本版本--"+version+"----固件版本--"+localVersion+"----内置版本--"+builtInVersion);
                                    //服务器版本大于内置版本，则需下载校验
                                    if (VersionUtils.compareVersions(version, builtInVersion)) {
                                        // When compareVersions(server, built-in) is true the
                                        // method returns 1 before the built-in is compared with
                                        // the saved version, so 0 is only possible when that first
                                        // comparison is false.
                                        callBackListener.callBack(1, recordsBean);
                                        return;
                                    }
                                    //内置版本大于连接版本，需要重新烧写内置固件
                                    if (VersionUtils.compareVersions(builtInVersion, localVersion)) {
                                        // Reached only when the server is not newer than the
                                        // built-in version; if this comparison is false as well,
                                        // the code falls through to -1.
                                        callBackListener.callBack(0, recordsBean);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                if (callBackListener!=null)
                    callBackListener.callBack(-1, null);
            }

            @Override
            public void onFail(Exception e) {
                if (callBackListener!=null)
                    callBackListener.callBack(-1, null);
            }

            @Override
            public void onFail(String code, String result) {
                IResponseCallback.super.onFail(code, result);
            }
        });
    }

    /**
     * 启动固件下载升级
     * @param info 固件升级信息
     */
    public static void startFirmvareDownloadService(FirmwareBean.DataBean.RecordsBean info) {
        //启动服务，下载固件升级
        FileUtils.deleteAllInDir(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH_BACK));
        // The backup directory is emptied first so that it ends up holding only a copy of the
        // current firmware directory, taken before the download service is started.
        FileUtils.copy(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH), UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.FIRMWARE_PATH_BACK));
        Intent intent = new Intent(UpgradeManager.INSTANCE.getApplicationContext(), FirmwareDownloadService.class);
        intent.setAction("FirmwareDownloadService");
        // putExtra accepts the record because RecordsBean is Serializable or Parcelable; it
        // travels under the key 'bean' with the action set above.
        intent.putExtra("bean", info);
        UpgradeManager.INSTANCE.getApplicationContext().startService(intent);
    }
    /**
     * 启动蓝牙固件下载升级
     * @param info 固件升级信息
     */
    public static void startBleFirmvareDownloadService(FirmwareBean.DataBean.RecordsBean info) {
        //启动服务，下载固件升级
        FileUtils.deleteAllInDir(UpgradeManager.INSTANCE.getFirmwarePath(FilePathType.BLUETOOTH_FIRMWARE_PATH));
        // Only the Bluetooth firmware directory is cleared; unlike the main firmware, no backup
        // copy is made.
        Intent intent = new Intent(UpgradeManager.INSTANCE.getApplicationContext(), BluetoothFirmwareDownloadService.class);
        intent.setAction("BluetoothFirmwareDownloadService");
        intent.putExtra("bean", info);
        UpgradeManager.INSTANCE.getApplicationContext().startService(intent);
    }

    /**
     * 校验内置bin文件的版本
     * @param fwVersion 连接VCI固件版本
     */
    public static void checkBuildFile(String fwVersion) {
        // Uses the text after the last 'V' of the given version. When fileIsExist reports a
        // non-zero code nothing happens, so the new-firmware flag keeps its previous value.
        String localVersion = fwVersion.substring(fwVersion.lastIndexOf("V")+1);
        ULog.w("bcf" , "UpdateHttpUtils----固件信息："+"localVersion="+localVersion+"--连接SN="+UpgradeManager.INSTANCE.getConnectionSn());
        VCIUtils.fileIsExist((code, file) -> {
            ULog.w("bcf","UpdateHttpUtils--固件信息----" + "code="+code+"--连接SN="+UpgradeManager.INSTANCE.getConnectionSn());
            if (code==0) {
                try {
                    // Only TC and DIAGNOSIS device types are handled; for any other type the file
                    // is found but nothing is checked or changed.
                    if (UpgradeManager.INSTANCE.getMDeviceType() == DeviceType.TC) {
                        ULog.w("bcf","UpdateHttpUtils--固件信息----" + "bin文件名称="+file.getName()+"--filePath="+file.getPath());
                        //计算内置固件的MD5
                        String binMd5 = FileUtils.getFileMD5ToString(file);
                        ULog.w("bcf" , "UpdateHttpUtils--固件信息----"+"bin文件Md5="+binMd5);
                        //读取数据，校验版本号
                        String firmwarever = VCIUtils.getDataInBuildIni(file.getName() , "firmwarever");
                        // Both ini entries are looked up by the bin file's name; a missing version
                        // or MD5 clears the flag and stops.
                        String md5 = VCIUtils.getDataInBuildIni(file.getName() , "md5");
                        ULog.w("bcf","UpdateHttpUtils--固件信息----"+"ini文件--firmwarever="+firmwarever+"--md5="+md5);
                        if (TextUtils.isEmpty(firmwarever) || TextUtils.isEmpty(md5)) {
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                            ULog.w("bcf" , "UpdateHttpUtils----bin文件校验失败，无法升级");
                            return;
                        }
                        // Cleaned as in dealBuildVciFile; the MD5 keeps only its part before '//',
                        // with spaces trimmed.
                        firmwarever = firmwarever.split("//")[0].replace("V" , "").trim();
                        md5 = md5.split("//")[0].trim();
                        ULog.w("bcf","UpdateHttpUtils----"+"固件信息--当前连接VCI版本="+localVersion+"--项目自带固件版本="+firmwarever);
                        // The comparison ignores case, so upper- and lower-case hex digits in the
                        // ini value both match the computed MD5.
                        if (!binMd5.equalsIgnoreCase(md5)) {
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                            ULog.w("bcf" , "UpdateHttpUtils----bin文件校验失败，无法升级");
                            return;
                        }
                        // TC passes true as the login flag, so the dialog can appear whether or
                        // not a user is logged in.
                        checkVersion(localVersion, firmwarever, true);
                    } else if (UpgradeManager.INSTANCE.getMDeviceType() == DeviceType.DIAGNOSIS) {
                        // DIAGNOSIS has no MD5 check; it relies on the bin header matching the
                        // device type for the current firmware type.
                        BinDao mBinDao = VCIUtils.readOriginal2Hex(file);
                        ULog.d("bcf","UpdateHttpUtils--固件信息--mBinDao: "+mBinDao);
                        //校验bin文件类型是否一致
                        if (!mBinDao.binHead.equals(VCIUtils.getDeviceType(UpgradeManager.INSTANCE.getFwType()))){
                            UpgradeManager.INSTANCE.showNewFirmware(false);
                            ULog.w("bcf" , "UpdateHttpUtils----bin文件类型校验失败，无法升级");
                            return;
                        }
                        //获取内置bin文件版本号
                        String mBinVersion = mBinDao.binVersion;
                        String binVersion = mBinVersion.substring(mBinVersion.indexOf("V")+1);
                        // Here the real login state decides whether the dialog may appear.
                        checkVersion(localVersion, binVersion, LMS.getInstance().isLogin());
                    }
                } catch (Exception e) {
                    // Errors are only printed; the flag is left unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the new-firmware flag to the result of compareVersions(packaged, connected); on true it
     * shows the forced update dialog with the packaged version, but only when isLogin is true and
     * the upgrade screen is not open.
     */
    private static void checkVersion(String localVersion, String firmwareVersion, boolean isLogin) {
        ULog.w("bcf","UpdateHttpUtils----"+"固件信息--当前连接VCI版本="+localVersion+"--项目自带固件版本="+firmwareVersion);
        if (VersionUtils.compareVersions(firmwareVersion, localVersion)) {
            UpgradeManager.INSTANCE.showNewFirmware(true);
            ULog.w("bcf","UpdateHttpUtils----"+"固件信息--当前连接VCI需要升级");
            if (isLogin && !UpgradeManager.INSTANCE.isStartFirmware()) {
                ULog.w("bcf","UpdateHttpUtils----"+"固件信息--自带版本大于连接版本--未打开升级页面，显示强制更新");
                //强制更新
                UpgradeManager.INSTANCE.showUpdateDialog(firmwareVersion);
            }
        } else {
            UpgradeManager.INSTANCE.showNewFirmware(false);
            ULog.w("bcf","UpdateHttpUtils----"+"固件信息--当前连接VCI不需要升级");
        }
    }

    /**
     * 校验内置蓝牙固件的版本
     * @param fwVersion 连接VCI蓝牙固件版本
     * @param mode 为0时才可能弹出强制更新
     */
    public static void checkBuildBleFile(String fwVersion, int mode) {
        // Uses the first 'V', unlike checkBuildFile, and compares with VCIUtils.getBuiltInVersion
        // instead of a packaged file, so no file callback is involved and the flag is set before
        // the method returns.
        String localVersion = fwVersion.substring(fwVersion.indexOf("V")+1);
        ULog.w("bcf" , "UpdateHttpUtils----蓝牙模块信息："+"localVersion="+localVersion+"--连接SN="+UpgradeManager.INSTANCE.getConnectionSn());
        String builtInVersion = VCIUtils.getBuiltInVersion(UpgradeManager.INSTANCE.getApplicationContext());
        if (VersionUtils.compareVersions(builtInVersion, localVersion)) {
            UpgradeManager.INSTANCE.showNewBleFirmware(true);
            ULog.w("bcf","UpdateHttpUtils----"+"蓝牙模块信息--当前连接VCI需要升级");
            boolean isLogin = LMS.getInstance().isLogin();
            // The dialog is also held back for any mode other than 0 and while any of the four
            // upgrade or diagnosis activities is present in ActivityUtil's list; the new-firmware
            // flag is set in every case.
            if (isLogin && mode==0
                        && ActivityUtil.getInstance().getActivity(BluetoothUpgradeActivity.class) == null
                        && ActivityUtil.getInstance().getActivity(HDBluetoothUpgradeActivity.class) == null
                        && ActivityUtil.getInstance().getActivity(BluetoothDiagnosisActivity.class) == null
                        && ActivityUtil.getInstance().getActivity(FirmwareUpgradeActivity.class) == null) {
                ULog.w("bcf","UpdateHttpUtils----"+"蓝牙模块信息--自带版本大于连接版本--未打开升级页面，显示强制更新");
                //强制更新
                ULog.w("bcf","UpdateHttpUtils----"+"蓝牙模块信息--自带版本大于连接版本--builtInVersion="+builtInVersion+",localVersion="+localVersion);
                UpgradeManager.INSTANCE.showBleUpdateDialog(builtInVersion);
            }
        } else {
            UpgradeManager.INSTANCE.showNewBleFirmware(false);
            ULog.w("bcf","UpdateHttpUtils----"+"蓝牙模块信息--当前连接VCI不需要升级");
        }
    }

    public static void startFirmwareUpgradeActivity(String sn, int type) {
        ULog.w("bcf", "跳转固件升级");
        // The top activity is used as the starting context; this file calls it with type 1 for a
        // VCI in boot mode.
        Activity appActivity = ActivityUtils.getTopActivity();
        FirmwareUpgradeActivity.startActivity(appActivity,type, sn);
    }

    public static int getBattery(Context context) {
        try {
            BatteryManager batteryManager =
                    (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY gives the remaining charge as an integer percentage.
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null service, returns 10 instead of propagating.
            return 10;
        }
    }
}
