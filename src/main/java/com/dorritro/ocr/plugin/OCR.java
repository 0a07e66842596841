/*
 * Acts as the single entry point of the scanning plugin. A caller sets it up with init, starts one
 * of the scan methods, and later gets a ScanResultBean through the IScanCallback it passed. Each
 * scan method stores the callback and a scan type, then launches VinScanActivity or
 * ScanTokenActivity with extras such as title, type, language and flashlight labels. Scanning
 * screens report back through scanResult, which cleans the text according to the stored type
 * before handing it to the callback. They can also use scanCallback, which passes the bean on
 * untouched and drops the callback.
 */
package com.dorritro.ocr.plugin;

import android.content.Context;
import android.content.Intent;

import com.dorritro.ocr.plugin.bean.ScanResultBean;
import com.dorritro.ocr.plugin.listener.IScanCallback;
import com.dorritro.ocr.plugin.utils.VINProcess;

import java.util.ArrayList;

public class OCR {

    /**
     * Created lazily on the first getInstance call; the one shared instance holds the pending
     * callback and scan type between launching a scan and receiving its result.
     */
    private static OCR mInstance;
    /**
     * Set by init. Every scan method builds its Intent from this context, so init has to run
     * before any scan is started.
     */
    public static Context mContext;

    public static OCR getInstance() {
        if (mInstance == null) {
            mInstance = new OCR();
        }
        return mInstance;
    }

    /************config************/
    private boolean isSaveBitmap = false;

    public void init(Context context) {
        // Storing the application context means this static field does not keep the caller's
        // Activity alive.
        mContext = context.getApplicationContext();
    }

    public void init(Context context, boolean isSaveBitmap) {
        mContext = context.getApplicationContext();
        setSaveBitmap(isSaveBitmap);
    }

    public void init(Context context, boolean isSaveBitmap, String showTip, int navBarHeight,boolean isNavBarVisible,int statueBarHeight,boolean isStatueBarVisible) {
        mContext = context.getApplicationContext();
        setSaveBitmap(isSaveBitmap);
        setShowTip(showTip);
        setNavHeight(navBarHeight);
        setNavBarVisible(isNavBarVisible);
        setStatueHeight(statueBarHeight);
        setStatueBarVisible(isStatueBarVisible);
    }

    /************IScanCallback************/
    private IScanCallback mIScanCallback;

    /**
     * Hands the bean to the pending callback as is, without the type-specific cleanup of
     * scanResult. It then clears the callback, so later results are dropped until a scan method
     * sets a new one.
     */
    public void scanCallback(ScanResultBean scanResultBean) {
        if (mIScanCallback != null) {
            // 直接回调数据
            mIScanCallback.callback(scanResultBean);
        }
        mIScanCallback = null;
    }

    /************process scan result************/
    private String mScanType;

    /**
     * Unlike scanCallback, this keeps the callback set, so repeated calls keep reaching it.
     * mScanType is set by the same scan methods that set the callback, so it is non-null whenever
     * this branch runs; any type other than VIN or SN, such as WORD, goes through wordProgress.
     */
    public void scanResult(ScanResultBean scanResultBean) {
        if (mIScanCallback != null) {
            ScanResultBean scanResult;
            if (mScanType.equals("VIN")) {
                scanResult = vinProgress(scanResultBean);
            } else if (mScanType.equals("SN")) {
                scanResult = snProgress(scanResultBean);
            } else {
                scanResult = wordProgress(scanResultBean);
            }
            mIScanCallback.callback(scanResult);
        }
    }

    /************VIN progress************/
    private ScanResultBean vinProgress(ScanResultBean scanResultBean) {
        // Runs the raw text through VINProcess and accepts the output only when it is exactly 17
        // characters long; otherwise the bean is returned with its original text. The bean is
        // changed in place and returned.
        String vin = VINProcess.vinProcess(scanResultBean.result);
        if (vin.length() != 17) {
            return scanResultBean;
        }
        scanResultBean.result = vin;
        return scanResultBean;
    }

    /************SN progress************/
    private ScanResultBean snProgress(ScanResultBean scanResultBean) {
        // Normalizes a serial number in place: uppercases and trims, maps !, its full-width form,
        // |, [ and ] to the digit 1, strips punctuation and CJK ideographs, then keeps at most 14
        // characters. Example: " ab!c[d] " becomes "AB!C[D]", then "AB1C1D1", which at 7
        // characters is kept whole.
        String sn = scanResultBean.result;
        sn = sn.toUpperCase().trim().replaceAll("!", "1");
        sn = sn.replaceAll("！", "1");
        sn = sn.replaceAll("\\|", "1");
        sn = sn.replaceAll("\\[", "1");
        sn = sn.replaceAll("\\]", "1");
        // Trimming happened before this removal, so spaces inside the text stay. Characters not
        // listed in the class, such as letters, digits and spaces, are kept.
        sn = sn.replaceAll("[`~@#$%^&*()+={}':;,.<>/?￥…（）—【】‘；：”“’。，、？\u4e00-\u9fa5]", "");

        // Longer strings are cut to their first 14 characters, for example indexes 0 to 13 of a
        // 20-character string; shorter ones pass through.
        if (sn.length() > 14) {
            scanResultBean.result = sn.substring(0, 14);
        } else {
            scanResultBean.result = sn;
        }
        return scanResultBean;
    }

    /************word progress************/
    private ScanResultBean wordProgress(ScanResultBean scanResultBean) {
        // Keeps result as is and adds resultList with one entry per line. String.split drops
        // trailing empty strings, so "A\nB\n" gives [A, B] while "A\n\nB" gives [A, , B].
        String word = scanResultBean.result;
        scanResultBean.resultList = new ArrayList<String>();
        String[] splits = word.split("\n");
        for (String one : splits) {
            scanResultBean.resultList.add(one);
        }
        return scanResultBean;
    }

    /************Public Method************/
    public void vinScan(String title, int productType, IScanCallback iScanCallback) {
        this.mIScanCallback = iScanCallback;
        mScanType = "VIN";
        /* ------------------------------------------------------------------------━━━━
        * mIScanCallback.callback(scanResultBean);
        * 返回这个类 ScanResultBean
        * 1. 正常：result 是扫描结果，也就是 vin 码
        * -----------------------------------------------------------------------━━━━
        */
        Intent intent = new Intent(mContext, VinScanActivity.class);
        // NEW_TASK is needed because the Intent is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // productType travels under DIAG_PRODUCT_NAME. The flashlight labels are whatever
        // setFlashLightTxt last stored, copied into the Intent at launch, so they must be set
        // before the scan starts.
        intent.putExtra("DIAG_PRODUCT_NAME", productType);
        intent.putExtra("TYPE", "VIN");
        intent.putExtra("LANGUAGE", "en");
        intent.putExtra("TITLE", title);
        intent.putExtra("lightOn", mFlashlightOn);
        intent.putExtra("lightOff", mFlashlightOff);
        mContext.startActivity(intent);
    }

    public void wordScan(IScanCallback iScanCallback) {
        // Defaults the title to "Scan".
        wordScan("Scan", iScanCallback);
    }

    public void wordScan(String title, IScanCallback iScanCallback) {
        this.mIScanCallback = iScanCallback;
        mScanType = "WORD";
        /* ------------------------------------------------------------------------━━━━
        * mIScanCallback.callback(scanResultBean);
        * 返回这个类 ScanResultBean
        * 1. 正常：result 是扫描结果，也就是 ScanResult
        * -----------------------------------------------------------------------━━━━
        */
        Intent intent = new Intent(mContext, VinScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", "WORD");
        intent.putExtra("LANGUAGE", "en");
        intent.putExtra("TITLE", title);
        intent.putExtra("lightOn", mFlashlightOn);
        intent.putExtra("lightOff", mFlashlightOff);
        mContext.startActivity(intent);
    }

    public void wordScan(String title, int scanHeight, IScanCallback iScanCallback) {
        this.mIScanCallback = iScanCallback;
        mScanType = "WORD";
        /* ------------------------------------------------------------------------━━━━
         * mIScanCallback.callback(scanResultBean);
         * 返回这个类 ScanResultBean
         * 1. 正常：result 是扫描结果，也就是 ScanResult
         * 2. 正常：resultList 如果识别思路要单独做处理
         * -----------------------------------------------------------------------━━━━
         */
        Intent intent = new Intent(mContext, VinScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", "WORD");
        intent.putExtra("LANGUAGE", "en");
        // This overload adds SCAN_HEIGHT and sends no lightOn or lightOff extras.
        intent.putExtra("SCAN_HEIGHT", scanHeight);
        intent.putExtra("TITLE", title);
        mContext.startActivity(intent);
    }

    public void snScan(IScanCallback iScanCallback) {
        // Defaults the title to "SN".
        snScan("SN", iScanCallback);
    }

    public void snScan(String title, IScanCallback iScanCallback) {
        this.mIScanCallback = iScanCallback;
        mScanType = "SN";
        /* ------------------------------------------------------------------------━━━━
        * mIScanCallback.callback(scanResultBean);
        * 返回这个类 ScanResultBean
        * 1. 正常：result 是扫描结果，也就是 sn 码
        * -----------------------------------------------------------------------━━━━
        */
        Intent intent = new Intent(mContext, VinScanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", "SN");
        intent.putExtra("LANGUAGE", "en");
        intent.putExtra("TITLE", title);
        intent.putExtra("lightOn", mFlashlightOn);
        intent.putExtra("lightOff", mFlashlightOff);
        mContext.startActivity(intent);
    }

    public void tokenScan(String title, String titleLeft, String titleRight, IScanCallback iScanCallback) {
        this.mIScanCallback = iScanCallback;
        // Uses the WORD type, so the result reaches the callback through wordProgress with
        // resultList filled. The same string is sent as the TYPE extra, and the screen opened is
        // ScanTokenActivity with language "ch".
        mScanType = "WORD";
        /* ------------------------------------------------------------------------━━━━
        * mIScanCallback.callback(scanResultBean);
        * 返回这个类 ScanResultBean
        * 1. 正常：result 是扫描结果
        * -----------------------------------------------------------------------━━━━
        */

        Intent intent = new Intent(mContext, ScanTokenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TYPE", mScanType);
        intent.putExtra("LANGUAGE", "ch");
        intent.putExtra("TITLE_LEFT", titleLeft);
        intent.putExtra("TITLE_RIGHT", titleRight);
        intent.putExtra("TITLE", title);
        intent.putExtra("lightOn", mFlashlightOn);
        intent.putExtra("lightOff", mFlashlightOff);
        mContext.startActivity(intent);
    }

    public IScanCallback getIScanCallback() {
        return mIScanCallback;
    }

    public int getNavHeight() {
        return navHeight;
    }

    public String getShowTip() {
        return showTip;
    }

    public int getStatueHeight() {
        return statueHeight;
    }


    public boolean isNavBarVisible() {
        return isNavBarVisible;
    }

    public boolean isSaveBitmap() {
        return isSaveBitmap;
    }

    public boolean isStatueBarVisible() {
        return isStatueBarVisible;
    }

    private String showTip = "";
    private int statueHeight = 0;
    private int navHeight = 0;

    private boolean isStatueBarVisible;
    private boolean isNavBarVisible;

    /**
     * 设置提示语
     * @param showTip
     */
    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    /**
     * @param statueHeight
     */
    public void setStatueHeight(int statueHeight) {
        this.statueHeight = statueHeight;
    }

    /**
     * @param navHeight
     */
    public void setNavHeight(int navHeight) {
        this.navHeight = navHeight;
    }

    // 当前状态
    public void setStatueBarVisible(boolean statueBarVisible) {
        isStatueBarVisible = statueBarVisible;
    }

    public void setNavBarVisible(boolean navBarVisible) {
        isNavBarVisible = navBarVisible;
    }

    public void setSaveBitmap(boolean saveBitmap) {
        isSaveBitmap = saveBitmap;
    }

    private String mFlashlightOn = "";
    private String mFlashlightOff = "";

    /**
     * The labels are copied into the Intent when a scan starts, so changing them later affects
     * only the next scan.
     */
    public void setFlashLightTxt(String lightOnTxt, String lightOffTxt) {
        mFlashlightOn = lightOnTxt;
        mFlashlightOff = lightOffTxt;
    }
}
