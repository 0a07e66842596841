/*
 * Static helpers shared across the app's screens. They format sizes, prices and mileage, filter
 * bean lists by a typed field, and load images through Glide. They also build intents for the
 * browser, sharing, settings, PDF viewing and in-app navigation, and assemble the plain-text
 * environment report attached to feedback. Little state is kept: one static timestamp throttles
 * clicks for both isFastClick overloads, and two static limits drive the batching in getListWords.
 * Tab switching goes through startMainFragment, which finishes other activities and posts an
 * EventBus event for MainActivity. Diagnosis and vehicle-scan services are not started while
 * ArtiApp.isForeground is false.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.TimeGMTTools;
import com.dorritro.commons.util.TimeGMTUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.WebViewJSActivity;
import com.dorritro.diag.topscan.activity.WebViewTitleActivity;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.listener.IQrCodeListener;
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.service.ScanVehicleService;
import com.dorritro.diag.topscan.service.SoftDownloadService;
import com.dorritro.diag.topscan.tab.bean.AdditionalInformationBean;
import com.dorritro.diag.topscan.tab.bean.DlcBean;
import com.dorritro.diag.topscan.tab.bean.TsbBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.download.DownLoadService;
import com.dorritro.diag.topscan.tab.home.IMPreCheckActivity;
import com.dorritro.diag.topscan.tab.home.PerformanceTestingActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectActivity;
import com.dorritro.diag.topscan.tab.me.DeviceSelectPreActivity;
import com.dorritro.diag.topscan.tab.msg.MessageDetailActivity;
import com.dorritro.diag.topscan.tab.msg.MessageListActivity;
import com.dorritro.diag.topscan.tab.store.SubscribeDetailActivity;
import com.dorritro.diag.topscan.tab.store.WebViewMallActivity;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagEntryType;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.MobileInfoBean;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogDetailActivity;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.ServerToolKt;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.wallet.point.PointActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class Utils {

    /**
     * Prefix joined to messages written under the shared "bcf" log tag.
     */
    private static final String TAG = "Utils";

    /**
     * Time in milliseconds of the most recent isFastClick call. It is shared by both overloads and
     * by every caller in the process, so a tap on one screen can affect the result on another. It
     * is zero until the first call.
     */
    private static long lastClickTime;
    /**
     * Default gap in milliseconds used by the no-argument isFastClick.
     */
    private final static int MIN_CLICK_DELAY_TIME = 300;

    /**
     * Returns true when at least 300 ms have passed since the previous call to either overload, so
     * a true result means the click may be handled. For calls at 1000 ms and 1200 ms, the second
     * returns false because the gap is 200. The very first call compares against zero and returns
     * true.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // The timestamp is updated on every call, rejected ones included. Taps 200 ms apart
        // therefore keep returning false, because each tap restarts the window.
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Same check with a caller-chosen gap in milliseconds. A gap of zero or less makes every call
     * return true unless the wall clock moves backwards.
     */
    public static boolean isFastClick(long mMinClickDelayTime) {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= mMinClickDelayTime) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    /**
     * Prefers the platform Formatter, which uses the context's locale and the platform's own unit
     * rules; these can differ from the 1024-based fallback. Any exception falls back to the fixed
     * formatter below.
     */
    public static String formatFileSize(Context mContext, long size) {
        String formate;
        try {
            formate = Formatter.formatFileSize(mContext, size);
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
            formate = formatFileSize(size);
        }
        return formate;
    }

    /**
     * Converts a byte count to megabytes (1 MB = 1,048,576 bytes), rounds half-up to two decimals
     * with formatDouble and appends "MB". The double is printed in its default string form, so
     * 1,572,864 bytes gives "1.5MB" rather than "1.50MB".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        String letStr = "";
        // The cast makes the division floating-point; long division of 1,572,864 by 1,048,576
        // would truncate to 1.
        double convertLet = size / (double) mb;
        String fileSize = "0MB";
        try {
            letStr = formatDouble(convertLet, 2) + "MB";
            fileSize = letStr;
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
            fileSize = "0MB";
        }
        return fileSize;
    }

    /**
     * Wraps convertFileSize so that small files do not show as zero. For example, 4,096 bytes is
     * 0.0039 MB, which rounds to 0.0, prints as "0.0MB" and is replaced by "0.1MB". A size of
     * exactly zero is also shown as "0.1MB".
     */
    public static String getVehicleFileSizeString(long fileSize) {
        String vehicleFileSizeString = convertFileSize(fileSize);
        String vehicleFileSize = vehicleFileSizeString.toLowerCase(Locale.ENGLISH);
        if (vehicleFileSize.equalsIgnoreCase("0.0MB".toLowerCase(Locale.ENGLISH))) {
            vehicleFileSizeString = "0.1MB";
        }
        return vehicleFileSizeString;
    }

    /**
     * Picks the largest unit the size reaches, using 1024-based thresholds: B below 1,024, KB
     * below 1,048,576, MB below 1,073,741,824, otherwise GB. For example, 1,536 bytes is 1.5 KB
     * and prints "1.50KB", and 512 prints "512.00B". Zero is special-cased to "0B", and negative
     * sizes fall into the bytes branch.
     */
    public static String formatFileSize(long fileS) {
        // The "#.00" pattern forces two decimal digits and uses the default locale's separator, so
        // a device in a comma locale prints "1,50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format(fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Intended for a touch dispatch handler: when the given view is an EditText and the touch
     * falls outside its rectangle, the soft keyboard for its window is hidden. Nothing happens for
     * other view types or a null view, and any exception is printed and ignored.
     */
    public static void hideKeyboard(MotionEvent event, View view, Activity activity) {
        try {
            if (view != null && view instanceof EditText) {
                int[] location = {0, 0};
                // The position is read in window coordinates on each event. Right and bottom are
                // derived from the current width and height, so the rectangle follows layout
                // changes.
                view.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();
                // 判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
                if (event.getRawX() < left || event.getRawX() > right
                        || event.getY() < top || event.getRawY() > bottom) {
                    // 隐藏键盘
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the items whose field, chosen by type, contains the query, ignoring case. The types
     * are 0 brand, 1 model, 2 year, 3 system type name and 4 subsystem name. A type outside 0 to 4
     * gives an empty list, and an empty query matches every item. The input list is not changed,
     * and matches keep their order.
     */
    public static List<TsbBean.DataBean> search(String string, List<TsbBean.DataBean> stringList, int type) {
        List<TsbBean.DataBean> resultList = new ArrayList<>();
        try {
            for (int i = 0; i < stringList.size(); i++) {
                if (type == 0) {
                    //品牌
                    String brandName = stringList.get(i).getCarBrand().toLowerCase(Locale.ENGLISH);
                    if (brandName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 1) {
                    String carModel = stringList.get(i).getCarModel().toLowerCase(Locale.ENGLISH);
                    //车系
                    if (carModel.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 2) {
                    //年款
                    String carYear = stringList.get(i).getCarYear().toLowerCase(Locale.ENGLISH);
                    if (carYear.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 3) {
                    //系统名
                    String systemTypeName = stringList.get(i).getSystemTypeName().toLowerCase(Locale.ENGLISH);
                    if (systemTypeName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 4) {
                    //子系统名
                    String subsystemName = stringList.get(i).getSubsystemName().toLowerCase(Locale.ENGLISH);
                    if (subsystemName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }

        return resultList;

    }

    /**
     * Case-insensitive substring filter over plain strings that keeps input order. For the query
     * "ab", ["Cab", "xy", "ABC"] gives ["Cab", "ABC"]. A null element stops the pass and returns
     * what was matched so far.
     */
    public static List<String> searchModelQuery(String string, List<String> stringList) {
        List<String> resultList = new ArrayList<>();
        try {
            stringList.forEach(item -> {
                String subsystemName = item.toLowerCase(Locale.ENGLISH);
                if (subsystemName.contains(string.toLowerCase(Locale.ENGLISH))) {
                    resultList.add(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }

        return resultList;

    }

    /**
     * Same filter as search, for DLC beans. The types are 0 brand, 1 model, 2 year, 3 engine name
     * and 4 system name. Other types match nothing, and an exception returns the partial result.
     */
    public static List<DlcBean.DataBean> searchDlc(String string, List<DlcBean.DataBean> stringList, int type) {
        List<DlcBean.DataBean> resultList = new ArrayList<>();
        try {
            for (int i = 0; i < stringList.size(); i++) {
                if (type == 0) {
                    //品牌
                    String brandName = stringList.get(i).getCarBrandName().toLowerCase(Locale.ENGLISH);
                    if (brandName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 1) {
                    String carModel = stringList.get(i).getCarModelName().toLowerCase(Locale.ENGLISH);
                    //车系
                    if (carModel.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 2) {
                    //年款
                    String carYear = stringList.get(i).getCarYear().toLowerCase(Locale.ENGLISH);
                    if (carYear.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 3) {
                    //发动机
                    String systemTypeName = stringList.get(i).getEngineName().toLowerCase(Locale.ENGLISH);
                    if (systemTypeName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 4) {
                    //系统名
                    String subsystemName = stringList.get(i).getSystemName().toLowerCase(Locale.ENGLISH);
                    if (subsystemName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }
        return resultList;
    }

    /**
     * Vehicle bean filter supporting only type 0 brand, 1 model and 2 year; any other type returns
     * an empty list.
     */
    public static List<VehicleBean.DataBean> searchVehicle(String string, List<VehicleBean.DataBean> stringList, int type) {
        List<VehicleBean.DataBean> resultList = new ArrayList<>();
        try {
            for (int i = 0; i < stringList.size(); i++) {
                if (type == 0) {
                    //品牌
                    String brandName = stringList.get(i).getCarBrandName().toLowerCase(Locale.ENGLISH);
                    if (brandName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 1) {
                    String carModel = stringList.get(i).getCarModelName().toLowerCase(Locale.ENGLISH);
                    //车系
                    if (carModel.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 2) {
                    //年款
                    String carYear = stringList.get(i).getCarYear().toLowerCase(Locale.ENGLISH);
                    if (carYear.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }
        return resultList;
    }

    /**
     * Fault-code bean filter with the same three types as searchVehicle: 0 brand, 1 model and 2
     * year.
     */
    public static List<FaultCodeBean.DataBean> searchCarModel(String string, List<FaultCodeBean.DataBean> stringList, int type) {
        List<FaultCodeBean.DataBean> resultList = new ArrayList<>();
        try {
            for (int i = 0; i < stringList.size(); i++) {
                if (type == 0) {
                    //品牌
                    String brandName = stringList.get(i).getCarBrandName().toLowerCase(Locale.ENGLISH);
                    if (brandName.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 1) {
                    String carModel = stringList.get(i).getCarModelName().toLowerCase(Locale.ENGLISH);
                    //车系
                    if (carModel.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                } else if (type == 2) {
                    //年款
                    String carYear = stringList.get(i).getCarYear().toLowerCase(Locale.ENGLISH);
                    if (carYear.contains(string.toLowerCase(Locale.ENGLISH))) {
                        resultList.add(stringList.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }
        return resultList;
    }

    /**
     * 必须是获取焦点才能弹出输入法
     *
     * @param mContext
     * @param view     获取焦点的View
     */
    public static void showKeyboard(Context mContext, View view) {
        // If the input method service is unavailable the call does nothing, not even the focus
        // request.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 圆角
     *
     * @param mContext
     * @param mUrl
     * @param imageView
     * @param loadingImg
     * @param errorImg
     */
    public static void GlideImage(Context mContext,
                                  String mUrl,
                                  ImageView imageView,
                                  int loadingImg,
                                  int errorImg,
                                  int pic_radius) {
        RequestOptions options = new RequestOptions();
        // CenterCrop runs first, so the rounded corners are cut on the cropped, view-sized bitmap.
        // In the other order the crop could trim the corners away.
        options.transform(new CenterCrop(), new RoundedCorners(pic_radius));
        //loadingImg不为-1才去调用，否，则不调用
        if (loadingImg != -1) {
            options.placeholder(loadingImg);
        }

        //errorImg不为-1才去调用，否，则不调用
        if (errorImg != -1) {
            options.error(errorImg);
        }
        // When the context is an activity, Glide ties the request to that activity's lifecycle,
        // pausing and clearing the load with it.
        Glide.with(mContext).load(mUrl).apply(options).into(imageView);
    }

    /**
     * 加载图片，占位、失败、空地址均显示 errorImg
     *
     * @param mContext
     * @param mUrl
     * @param imageView
     * @param loadingImg
     * @param errorImg
     */
    public static void GlideSquareImage(Context mContext,
                                        String mUrl,
                                        ImageView imageView,
                                        int loadingImg,
                                        int errorImg,
                                        int pic_radius) {

        // No crop or rounding transformation is applied here, so the image is scaled by the
        // ImageView's own scale type.
        Glide.with(mContext).load(mUrl)
                .error(errorImg)
                .fallback(errorImg)
                .placeholder(errorImg)
                .into(imageView);
    }

    /**
     * 圆角
     *
     * @param mContext
     * @param mUrl
     * @param imageView
     * @param loadingImg
     * @param errorImg
     */
    public static void GlideRoundedImage(Context mContext, String mUrl, ImageView imageView, int loadingImg, int errorImg, int pic_radius) {
        // The radius comes from a fixed 28 dp converted to pixels for the screen density, for
        // example 84 px at density 3.0.
        int pic_radius1 = SystemUtil.dip2px(mContext, 28f);
        // bitmapTransform sets rounding as the only transformation, without the center crop that
        // GlideImage applies first.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(pic_radius1));
        Glide.with(mContext)
                .load(mUrl)
                .placeholder(errorImg)
                .error(errorImg)
                .apply(options)
                .into(imageView);
    }

    /**
     * 去除List<VehicleInfoBean>中重复元素
     */
    public static List<VehicleInfoBean> distinctList(List<VehicleInfoBean> userList) {
        // Two beans count as duplicates when the concatenation of name, path, original path,
        // version, language and area is equal; a null getter contributes the text "null". The
        // TreeSet keeps the first bean seen for each key.
        Set<VehicleInfoBean> userSet = new TreeSet<>(Comparator.<VehicleInfoBean, String>comparing(bean -> {
            return bean.getName() + bean.getPath() + bean.getOriginalPath() + bean.getVersion() + bean.getLanguage() + bean.getArea();
        }));
        userSet.addAll(userList);
        // The result is sorted by that concatenated key, not kept in input order. A bean whose key
        // starts with "a" comes before one starting with "b".
        return new ArrayList<>(userSet);
    }

    /**
     * 去除List<FaultCodeBean.DataBean>中重复元素
     */
    public static List<FaultCodeBean.DataBean> DeduplicationList(List<FaultCodeBean.DataBean> userList) {
        // Deduplicates by car model name alone, keeps the first bean per name and sorts the result
        // by name. A bean with a null name makes the comparator throw.
        Set<FaultCodeBean.DataBean> userSet = new TreeSet<>(Comparator.<FaultCodeBean.DataBean, String>comparing(bean -> {
            return bean.getCarModelName();
        }));
        userSet.addAll(userList);
        return new ArrayList<>(userSet);
    }

    /**
     * Free space usable by the app on primary external storage, in bytes, computed as available
     * blocks times block size. For example, 1,000 blocks of 4,096 bytes give 4,096,000.
     */
    public static long getAvailableExternalMemorySize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long availableBlocks = stat.getAvailableBlocksLong();
        long blockSize = stat.getBlockSizeLong();
        LLog.w("bcf", "availableBlocksLong=" + availableBlocks);
        LLog.w("bcf", "blockSizeLong=" + blockSize);
        // Both factors are longs, so large volumes do not overflow int arithmetic.
        return availableBlocks * blockSize;
    }

    /**
     * Memory the system reports as available to apps, in bytes.
     */
    public static long getAvailableRam(Context context) {
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the method reports 0 bytes instead of throwing.
        if (am == null) {
            return 0;
        }
        am.getMemoryInfo(memInfo);
        return memInfo.availMem;
    }

    /**
     * 打开系统浏览器
     */
    public static void OpenSystemBrowser(Context context, String url) {
        // Does nothing for a null or empty URL. A failure to start a viewer, such as no app
        // handling the URI, is printed and ignored.
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                context.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 打开系统分享
     */
    public static void openSystemShare(Context context, String filePath) {
        // The two-argument form shares the file as a PDF.
        openSystemShare(context, filePath, "application/pdf");
    }

    /**
     * 打开系统分享，按给定的 MIME 类型
     */
    public static void openSystemShare(Context context, String filePath, String mimeType) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared in the manifest. Otherwise getUriForFile throws and the share is skipped
            // without notice.
            String auth = context.getPackageName() + ".fileprovider";
            // getUriForFile also throws for a file outside the provider's configured paths, and
            // the catch below swallows that as well.
            Uri imageUri = FileProvider.getUriForFile(context, auth, new File(filePath));
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setType(mimeType);
            // The chooser shows the app picker on each share, titled with the share string
            // resource.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.battery_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openSystemPDF(Context context, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces any existing flags, so it must come before addFlags; reversing
            // them would drop FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//临时获取读Uri权限
            // NEW_TASK lets this start from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            String auth = context.getPackageName() + ".fileprovider";
            Uri pdfUri = FileProvider.getUriForFile(context, auth, new File(filePath));
            intent.setDataAndType(pdfUri, "application/pdf");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works per UTF-16 char, so "ab中" gives 1 + 1 + 2 = 4. A character outside the BMP, such as an
     * emoji, is two chars and counts 2. Each char is matched as a one-character regex, so a null
     * value throws and long strings cost one regex match per char.
     */
    public static int getStringLength(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches(chinese)) {
                /* 中文字符长度为2 */
                valueLength += 2;
            } else {
                /* 其他字符长度为1 */
                valueLength += 1;
            }
        }
        return valueLength;
    }

    //日志格式
    public static String getLogInfo(Context mContext, VehicleInfoBean systemFileBean, String mainVehicleModel,
                                    String mainVersionNum, int productType, String vin,
                                    String vehicleLanguageAbbreviation) {

        // Shortest overload: no extra log text, download type -1 and no vehicle group id.
        return getLogInfo(mContext, systemFileBean, mainVehicleModel, mainVersionNum, productType, vin, vehicleLanguageAbbreviation, "", -1);
    }

    public static String getLogInfo(Context mContext,
                                    VehicleInfoBean systemFileBean,
                                    String mainVehicleModel,
                                    String mainVersionNum,
                                    int productType,
                                    String vin,
                                    String vehicleLanguageAbbreviation,
                                    String bleLog,
                                    int mDownType) {

        // Adds an empty vehicle group id and delegates to the full builder.
        return getLogInfo(mContext, systemFileBean, mainVehicleModel, mainVersionNum, productType, vin, vehicleLanguageAbbreviation, bleLog, mDownType, "");
    }

    /**
     * 生成反馈用的运行环境信息
     *
     * @param mContext                    上下文
     * @param systemFileBean              车型信息，可为空
     * @param mainVehicleModel            主车车型
     * @param mainVersionNum              主车版本
     * @param productType                 功能类型：-1设置、0诊断、1防盗、2RFID、4摩托
     * @param vin                         vin码
     * @param vehicleLanguageAbbreviation 车辆信息
     * @param bleLog                      附加信息，可为空
     * @param mDownType                   下载类型
     * @param currentGuId                 车辆信息组
     */
    public static String getLogInfo(Context mContext,
                                    VehicleInfoBean systemFileBean,
                                    String mainVehicleModel,
                                    String mainVersionNum,
                                    int productType,
                                    String vin,
                                    String vehicleLanguageAbbreviation,
                                    String bleLog,
                                    int mDownType,
                                    String currentGuId) {

        // Builds the report as sections in a fixed order: vehicle, App, running platform, product,
        // permissions, time, then optional extras. Any exception in the main steps replaces the
        // whole report with an error heading plus the exception message.
        try {
            String logInformation = "";
            // This branch runs when LMS has no instance or no stored mobile info. It fills the App
            // and platform lines from a freshly constructed MobileInfoBean, so they show whatever
            // a new bean holds, while the LMS version line shows a fixed not-available text.
            if (LMS.getInstance() == null ||
                    TextUtils.isEmpty(LMS.getInstance().getMobileInfo())) {
                MobileInfoBean mobileInfoBean = new MobileInfoBean();
                logInformation = logInformation + "\n[运行环境]\n车型信息\n";
                mobileInfoBean.sdkVersion = "LMS获取不到";
                if (systemFileBean == null) {
                    // A null vehicle bean is replaced by an empty one so the getters below can be
                    // called, and the bean-derived lines then print the placeholder "无".
                    systemFileBean = new VehicleInfoBean();
                }
                // Each value falls back to "无" when null or empty, so the line is present even
                // without data. For an empty VIN the line reads "车辆VIN：无".
                String versionNumStr = TextUtils.isEmpty(systemFileBean.getVersion()) ? "无" : systemFileBean.getVersion();
                versionNumStr = "车型资源库版本：" + versionNumStr;
                String systemFileBeanName = TextUtils.isEmpty(systemFileBean.getName()) ? "无" : systemFileBean.getName();
                systemFileBeanName = "车型品牌：" + systemFileBeanName;
                String vinStr = TextUtils.isEmpty(vin) ? "无" : vin;
                vinStr = "车辆VIN：" + vinStr;
                String vehicleLanguageAbbr = TextUtils.isEmpty(systemFileBean.getLanguage()) ? "无" : systemFileBean.getLanguage();
                vehicleLanguageAbbr = "语言：" + vehicleLanguageAbbr;
                String vehicleInfo = TextUtils.isEmpty(vehicleLanguageAbbreviation) ? "无" : vehicleLanguageAbbreviation;
                vehicleInfo = "车辆信息：" + vehicleInfo;


                //软件类型
                String softWareType = "";
                // Maps productType to a software-type label. Only -1, 0, 1, 2 and 4 have labels;
                // any other value, such as 3, leaves the label empty and the line is omitted.
                switch (productType) {
                    case -1:
                        softWareType = "设置";
                        break;
                    case 0:
                        softWareType = "诊断";
                        break;
                    case 1:
                        softWareType = "防盗";
                        break;
                    case 2:
                        softWareType = "RFID";
                        break;
                    case 4:
                        softWareType = "摩托";
                        break;
                }
                if (!TextUtils.isEmpty(softWareType)) {
                    softWareType = "软件类型：" + softWareType;
                }

                if (!TextUtils.isEmpty(softWareType)) {
                    logInformation = logInformation + softWareType + "\n";
                }
                logInformation = logInformation + systemFileBeanName + "\n";
                logInformation = logInformation + vehicleInfo + "\n";
                logInformation = logInformation + vinStr + "\n";
                logInformation = logInformation + vehicleLanguageAbbr + "\n";

                // The static-library version line is constant here and does not read the bean.
                String subModelStr = "车型静态库版本：" + "无";
                logInformation = logInformation + subModelStr + "\n";
                logInformation = logInformation + versionNumStr + "\n";

                if (!TextUtils.isEmpty(mainVehicleModel)) {
                    mainVehicleModel = "主车车型：" + mainVehicleModel;
                    logInformation = logInformation + mainVehicleModel + "\n";
                }
                if (!TextUtils.isEmpty(mainVersionNum)) {
                    mainVersionNum = "主车版本：" + mainVersionNum;
                    logInformation = logInformation + mainVersionNum + "\n";
                }

                logInformation = logInformation + "\nApp信息\n";
                String versionName = "App版本：" + mobileInfoBean.versionName;

                String appLanguage = "App语言：" + mobileInfoBean.language;

                String sdkVersion = "LMS版本：" + mobileInfoBean.sdkVersion;

                // Reports the base URL the SDK is configured with, so the feedback shows which
                // server environment was in use.
                String baseUrl = "当前服务器：" + UrlConstant.BASE_URL;

                String feedBackType = "";
                switch (productType) {
                    case -1:
                        feedBackType = "设置内反馈";
                        break;
                    case 0:
                        feedBackType = "诊断内反馈";
                        break;
                    case 1:
                        feedBackType = "防盗内反馈";
                        break;
                    case 2:
                        feedBackType = "T-Darts内反馈";
                        break;
                    case 4:
                        feedBackType = "摩托内反馈";
                        break;
                    default:
                        feedBackType = "";
                        break;
                }

                //反馈人入口
                if (!TextUtils.isEmpty(feedBackType)) {
                    feedBackType = "反馈入口：" + feedBackType;
                }

                logInformation = logInformation + versionName + "\n";
                logInformation = logInformation + appLanguage + "\n";
                logInformation = logInformation + sdkVersion + "\n";
                logInformation = logInformation + baseUrl + "\n";


                if (!TextUtils.isEmpty(feedBackType)) {
                    logInformation = logInformation + feedBackType + "\n";
                }
                // No newline follows the device id; the next append begins with a newline, which
                // ends this line and adds a blank separator.
                logInformation = logInformation + "设备id:" + LMS.getInstance().getDeviceId();
                logInformation = logInformation + "\n\n运行平台\n";

                //手机品牌
                String phoneBrand = "手机品牌：" + mobileInfoBean.brand;

                //手机型号
                String phoneModel = "手机型号：" + mobileInfoBean.model;

                //CPU架构
                String cpu = "CPU架构：" + Utils.getCpuInfo();
                //系统版本
                String systemVersion = "系统版本：" + mobileInfoBean.phoneVersion;

                //内核版本
                String displayVersionNumber = "内核版本：" + mobileInfoBean.display;

                //系统语言
                String systemLanguage = "系统语言：" + mobileInfoBean.systemLanguage;

                //可用运行内存
                String availMemory = "可用运行内存：" + mobileInfoBean.availMemory;

                //可用存储
                String availableSpace = "可用存储：" + mobileInfoBean.availExternalStorage;

                //分辩率
                String phoneResolution = "分辨率：" + mobileInfoBean.resolution;

                //尺寸
                String phoneScreenSize = "尺寸：" + mobileInfoBean.screenInch;

                //网络类型
                String netWorkType = "网络类型：" + NetworkUtil.getNetWorkTypeName(mContext);

                //网络频段
                String netWorkBand = "网络频段：" + NetworkUtil.getCurrentNetworkFrequency(mContext);

                //网络强度
                String netWorkStrength = "网络强度：" + NetworkUtil.obtainWifiInfo(mContext);

                //以太网
                if (NetworkUtil.getNetWorkType(mContext) == 7) {
                    // When NetworkUtil reports type code 7, which this code treats as Ethernet,
                    // the frequency and strength lines are overwritten with a fixed Ethernet
                    // marker.
                    netWorkBand = "网络频段：" + "NETWORK_ETHERNET";
                    netWorkStrength = "网络强度：" + "NETWORK_ETHERNET";
                }
                logInformation = logInformation + phoneBrand + "\n";
                logInformation = logInformation + phoneModel + "\n";
                logInformation = logInformation + cpu + "\n";
                logInformation = logInformation + systemVersion + "\n";
                logInformation = logInformation + displayVersionNumber + "\n";
                logInformation = logInformation + systemLanguage + "\n";
                logInformation = logInformation + availMemory + "\n";
                logInformation = logInformation + availableSpace + "\n";
                logInformation = logInformation + phoneResolution + "\n";
                logInformation = logInformation + phoneScreenSize + "\n";

                logInformation = logInformation + netWorkType + "\n";
                logInformation = logInformation + netWorkBand + "\n";
                logInformation = logInformation + netWorkStrength + "\n";

                logInformation = logInformation + "\n产品信息\n";

                // The last SN and firmware version come from stored preferences, with "无" when
                // never stored. The SN read uses the application context, while the firmware read
                // uses the caller's context.
                String lastSn = "最后一次连接的SN：" + PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "无");
                String lastMFwVersion = "最后一次连接的固件版本号：" + PreUtil.getInstance(mContext).get("last_mFwVersion", "无");

                logInformation = logInformation + lastSn + "\n";
                logInformation = logInformation + lastMFwVersion + "\n";

                logInformation = logInformation + "\n权限信息\n";
                // These lines report whether the default Bluetooth adapter is enabled and whether
                // the GPS location provider is on; no runtime permission is checked.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean isOpenBluetooth = bluetoothAdapter.isEnabled();

                LocationManager locManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                boolean isOpenLocation = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                String bluetooth = "蓝牙权限：" + (isOpenBluetooth ? "开" : "关");
                String location = "位置权限：" + (isOpenLocation ? "开" : "关");
                //蓝牙权限 位置权限
                logInformation = logInformation + bluetooth + "\n";
                logInformation = logInformation + location + "\n";
                logInformation = logInformation + "\n时间信息\n";


                String nativeTime = "手机本地时间：" + mobileInfoBean.currentTime;
                String nativeZoneTime = "手机本地时区：" + mobileInfoBean.timeZone;
                // The calendar line is constant.
                String nativeCalendar = "手机本地日历：" + "无";

                logInformation = logInformation + nativeTime + "\n";
                logInformation = logInformation + nativeZoneTime + "\n";

                logInformation = logInformation + nativeCalendar + "\n";


                // Extra text from the caller, such as a Bluetooth log, goes after the time
                // section, separated by blank lines.
                if (!TextUtils.isEmpty(bleLog)) {
                    logInformation = logInformation + "\n" + bleLog + "\n";
                }
                String maintain = systemFileBean.getMaintain();
                if (!TextUtils.isEmpty(maintain)) {
                    logInformation = logInformation + "\n保养：" + maintain + "\n";
                }
                // The log-size and vehicle-group lines have their own catch. A failure there keeps
                // everything already built instead of turning the report into the error text.
                try {
                    String name = systemFileBean.getName();
                    if (!TextUtils.isEmpty(name)) {
                        // File length is in bytes. The line is skipped when the bean has no name
                        // or no log file is found.
                        File mFile = LogFileUtils.getDiagLogFiles(systemFileBean.getDownType(), name);
                        if (mFile != null) {
                            logInformation = logInformation + "\n" + "日志大小：" + mFile.length() + "\n";
                        }
                    }
                    if (!TextUtils.isEmpty(currentGuId)) {
                        // GsonUtils.toJson on a String produces a quoted JSON string, so an id abc
                        // is written as "abc", quotes included.
                        logInformation = logInformation + "\n" + "车辆信息组：" + GsonUtils.toJson(currentGuId) + "\n";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return logInformation + "\n";
            }
            // Normal branch: device details come from the JSON the LMS SDK holds. A parse that
            // yields null is logged and replaced by an empty bean, so the report still builds.
            MobileInfoBean mobileInfoBean = GsonUtils.fromJson(LMS.getInstance().getMobileInfo(), MobileInfoBean.class);
            if (mobileInfoBean == null) {
                LLog.w("bcf", "手机信息为空");
                mobileInfoBean = new MobileInfoBean();
            }

            // From here the lines and their order mirror the fallback branch above, so a change to
            // the report layout has to be made in both.
            logInformation = logInformation + "\n[运行环境]\n车型信息\n";

            if (systemFileBean == null) {
                systemFileBean = new VehicleInfoBean();
            }
            String versionNumStr = TextUtils.isEmpty(systemFileBean.getVersion()) ? "无" : systemFileBean.getVersion();
            versionNumStr = "车型资源库版本：" + versionNumStr;
            String systemFileBeanName = TextUtils.isEmpty(systemFileBean.getName()) ? "无" : systemFileBean.getName();
            systemFileBeanName = "车型品牌：" + systemFileBeanName;
            String vinStr = TextUtils.isEmpty(vin) ? "无" : vin;
            vinStr = "车辆VIN：" + vinStr;
            String vehicleLanguageAbbr = TextUtils.isEmpty(systemFileBean.getLanguage()) ? "无" : systemFileBean.getLanguage();
            vehicleLanguageAbbr = "语言：" + vehicleLanguageAbbr;
            String vehicleInfo = TextUtils.isEmpty(vehicleLanguageAbbreviation) ? "无" : vehicleLanguageAbbreviation;
            vehicleInfo = "车辆信息：" + vehicleInfo;


            //软件类型
            String softWareType = "";
            switch (productType) {
                case -1:
                    softWareType = "设置";
                    break;
                case 0:
                    softWareType = "诊断";
                    break;
                case 1:
                    softWareType = "防盗";
                    break;
                case 2:
                    softWareType = "RFID";
                    break;
                case 4:
                    softWareType = "摩托";
                    break;
            }
            if (!TextUtils.isEmpty(softWareType)) {
                softWareType = "软件类型：" + softWareType;
            }

            if (!TextUtils.isEmpty(softWareType)) {
                logInformation = logInformation + softWareType + "\n";
            }
            logInformation = logInformation + systemFileBeanName + "\n";
            logInformation = logInformation + vehicleInfo + "\n";
            logInformation = logInformation + vinStr + "\n";
            logInformation = logInformation + vehicleLanguageAbbr + "\n";

            String subModelStr = "车型静态库版本：" + "无";
            logInformation = logInformation + subModelStr + "\n";
            logInformation = logInformation + versionNumStr + "\n";

            if (!TextUtils.isEmpty(mainVehicleModel)) {
                mainVehicleModel = "主车车型：" + mainVehicleModel;
                logInformation = logInformation + mainVehicleModel + "\n";
            }
            if (!TextUtils.isEmpty(mainVersionNum)) {
                mainVersionNum = "主车版本：" + mainVersionNum;
                logInformation = logInformation + mainVersionNum + "\n";
            }

            logInformation = logInformation + "\nApp信息\n";
            String versionName = "App版本：" + mobileInfoBean.versionName;

            String appLanguage = "App语言：" + mobileInfoBean.language;

            String sdkVersion = "LMS版本：" + mobileInfoBean.sdkVersion;

            String baseUrl = "当前服务器：" + UrlConstant.BASE_URL;

            String feedBackType = "";
            switch (productType) {
                case -1:
                    feedBackType = "设置内反馈";
                    break;
                case 0:
                    feedBackType = "诊断内反馈";
                    break;
                case 1:
                    feedBackType = "防盗内反馈";
                    break;
                case 2:
                    feedBackType = "T-Darts内反馈";
                    break;
                case 4:
                    feedBackType = "摩托内反馈";
                    break;
                default:
                    feedBackType = "";
                    break;
            }

            //反馈人入口
            if (!TextUtils.isEmpty(feedBackType)) {
                feedBackType = "反馈入口：" + feedBackType;
            }

            logInformation = logInformation + versionName + "\n";
            logInformation = logInformation + appLanguage + "\n";
            logInformation = logInformation + sdkVersion + "\n";
            logInformation = logInformation + baseUrl + "\n";


            if (!TextUtils.isEmpty(feedBackType)) {
                logInformation = logInformation + feedBackType + "\n";
            }
            logInformation = logInformation + "设备id:" + LMS.getInstance().getDeviceId();
            logInformation = logInformation + "\n\n运行平台\n";

            //手机品牌
            String phoneBrand = "手机品牌：" + mobileInfoBean.brand;

            //手机型号
            String phoneModel = "手机型号：" + mobileInfoBean.model;

            //CPU架构
            String cpu = "CPU架构：" + Utils.getCpuInfo();
            //系统版本
            String systemVersion = "系统版本：" + mobileInfoBean.phoneVersion;

            //内核版本
            String displayVersionNumber = "内核版本：" + mobileInfoBean.display;

            //系统语言
            String systemLanguage = "系统语言：" + mobileInfoBean.systemLanguage;

            //可用运行内存
            String availMemory = "可用运行内存：" + mobileInfoBean.availMemory;

            //可用存储
            String availableSpace = "可用存储：" + mobileInfoBean.availExternalStorage;

            //分辩率
            String phoneResolution = "分辨率：" + mobileInfoBean.resolution;

            //尺寸
            String phoneScreenSize = "尺寸：" + mobileInfoBean.screenInch;

            //网络类型
            String netWorkType = "网络类型：" + NetworkUtil.getNetWorkTypeName(mContext);

            //网络频段
            String netWorkBand = "网络频段：" + NetworkUtil.getCurrentNetworkFrequency(mContext);

            //网络强度
            String netWorkStrength = "网络强度：" + NetworkUtil.obtainWifiInfo(mContext);

            //以太网
            if (NetworkUtil.getNetWorkType(mContext) == 7) {
                netWorkBand = "网络频段：" + "NETWORK_ETHERNET";
                netWorkStrength = "网络强度：" + "NETWORK_ETHERNET";
            }
            logInformation = logInformation + phoneBrand + "\n";
            logInformation = logInformation + phoneModel + "\n";
            logInformation = logInformation + cpu + "\n";
            logInformation = logInformation + systemVersion + "\n";
            logInformation = logInformation + displayVersionNumber + "\n";
            logInformation = logInformation + systemLanguage + "\n";
            logInformation = logInformation + availMemory + "\n";
            logInformation = logInformation + availableSpace + "\n";
            logInformation = logInformation + phoneResolution + "\n";
            logInformation = logInformation + phoneScreenSize + "\n";

            logInformation = logInformation + netWorkType + "\n";
            logInformation = logInformation + netWorkBand + "\n";
            logInformation = logInformation + netWorkStrength + "\n";

            logInformation = logInformation + "\n产品信息\n";

            String lastSn = "最后一次连接的SN：" + PreUtil.getInstance(ArtiApp.getContext()).get("last_sn", "无");
            String lastMFwVersion = "最后一次连接的固件版本号：" + PreUtil.getInstance(mContext).get("last_mFwVersion", "无");

            logInformation = logInformation + lastSn + "\n";
            logInformation = logInformation + lastMFwVersion + "\n";

            logInformation = logInformation + "\n权限信息\n";
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isOpenBluetooth = bluetoothAdapter.isEnabled();

            LocationManager locManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean isOpenLocation = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            String bluetooth = "蓝牙权限：" + (isOpenBluetooth ? "开" : "关");
            String location = "位置权限：" + (isOpenLocation ? "开" : "关");
            //蓝牙权限 位置权限
            logInformation = logInformation + bluetooth + "\n";
            logInformation = logInformation + location + "\n";
            logInformation = logInformation + "\n时间信息\n";


            String nativeTime = "手机本地时间：" + mobileInfoBean.currentTime;
            String nativeZoneTime = "手机本地时区：" + mobileInfoBean.timeZone;
            String nativeCalendar = "手机本地日历：" + "无";

            logInformation = logInformation + nativeTime + "\n";
            logInformation = logInformation + nativeZoneTime + "\n";

            logInformation = logInformation + nativeCalendar + "\n";


            if (!TextUtils.isEmpty(bleLog)) {
                logInformation = logInformation + "\n" + bleLog + "\n";
            }
            String maintain = systemFileBean.getMaintain();
            if (!TextUtils.isEmpty(maintain)) {
                logInformation = logInformation + "\n保养：" + maintain + "\n";
            }
            try {
                String name = systemFileBean.getName();
                if (!TextUtils.isEmpty(name)) {
                    File mFile = LogFileUtils.getDiagLogFiles(systemFileBean.getDownType(), name);
                    if (mFile != null) {
                        logInformation = logInformation + "\n" + "日志大小：" + mFile.length() + "\n";
                    }
                }
                if (!TextUtils.isEmpty(currentGuId)) {
                    logInformation = logInformation + "\n" + "车辆信息组：" + GsonUtils.toJson(currentGuId) + "\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return logInformation + "\n";
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the caller gets only an error heading and the message, with none of the
            // sections.
            return "\n异常信息\n" + e.getMessage();
        }
    }

    /**
     * Reads the primary ABI property through a getprop call; an empty string means the command
     * failed or printed nothing.
     */
    public static String getCpuInfo() {
        String information = "";
        information = execCmd("getprop ro.product.cpu.abi");
        return information;
    }

    /**
     * Runs the command without a shell and returns only the last line of its standard output, or
     * "" on any failure; standard error is not read. The result is also logged.
     */
    public static String execCmd(String cmd) {
        String result = "";
        Process process = null;
        BufferedReader read = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            InputStream in = process.getInputStream();
            InputStreamReader inr = new InputStreamReader(in);
            read = new BufferedReader(inr);
            String lineStr;
            while ((lineStr = read.readLine()) != null) {
                // Each line overwrites the previous one, so output "a" then "b" yields "b".
                result = lineStr;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closing the reader and destroying the process in finally releases the child process
            // even when reading throws.
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        LLog.w("bcf", result);
        return result;
    }


    /**
     * 获取值中包含.xml的项
     *
     * @param productStaticLengthHashMap
     * @return
     */
    public static List<String> isSingleList(HashMap<String, String> productStaticLengthHashMap) {
        // Collects values, not keys, whose lowercase text contains ".xml" anywhere, so "A.XML" and
        // "x.xml.bak" both match. Order follows HashMap iteration and is unspecified.
        List<String> listT = new ArrayList<String>();
        for (Map.Entry<String, String> mapEntry : productStaticLengthHashMap.entrySet()) {
            if (mapEntry.getValue().toLowerCase(Locale.ENGLISH).contains(".xml")) {
                listT.add(mapEntry.getValue());
            }
        }
        return listT;
    }


    /**
     * 获取故障码选择了项
     *
     * @param productStaticLengthHashMap
     * @return
     */
    public static String[] getFaultCodeFileList(HashMap<String, String> productStaticLengthHashMap) {
        List<String> listT = new ArrayList<String>();
        // With more than one entry, keys containing "LINK" are dropped. Image paths are cut at the
        // first dot in the whole path, so "dir/p1.png" becomes "dir/p1".
        if (productStaticLengthHashMap.size() > 1) {
            //多个
            for (Map.Entry<String, String> mapEntry : productStaticLengthHashMap.entrySet()) {
                if (!mapEntry.getKey().contains("LINK")) {
                    String filePath = mapEntry.getValue();
                    if (ImageUtil.isImage(filePath)) {
                        filePath = filePath.substring(0, filePath.indexOf("."));
                    }
                    listT.add(filePath);
                }
            }
        } else {
            //1个
            for (Map.Entry<String, String> mapEntry : productStaticLengthHashMap.entrySet()) {
                // With a single entry, its value is returned unchanged, even when the key contains
                // "LINK" or the value is an image path.
                listT.add(mapEntry.getValue());
            }
        }
        // An empty map gives an empty array. For several entries the array order follows HashMap
        // iteration.
        return listT.toArray(new String[0]);
    }


    /**
     * 判断下载服务是否在运行，未运行时发送启动事件
     *
     * @param mContext
     */
    public static void judgmentServiceIsStart(Context mContext) {
        // Both download services must be running, and DownLoadService must hold a download
        // manager. Otherwise a SEND_DOWN_SERVICE event is posted, and starting the service is left
        // to its EventBus subscriber.
        boolean isSDService = AppUtil.isServiceRunning(ArtiApp.getContext(), SoftDownloadService.class.getName());
        boolean isDownService = AppUtil.isServiceRunning(ArtiApp.getContext(), DownLoadService.class.getName());
        LLog.w("bcf", "Utils--judgmentServiceIsStart--softDownService=" + isSDService + "--downService=" + isDownService);
        if (isSDService && isDownService) {
            //如果服务运行，再次判断下载管理器是否存在
            if (DownLoadService.getDownLoadManager() != null) {
                LLog.w("bcf", "Utils--judgmentServiceIsStart--下载服务已启动--包名=" + mContext.getPackageName());
            } else {
                LLog.w("bcf", "Utils--judgmentServiceIsStart--下载服务未启动--包名=" + mContext.getPackageName());
                EBConstants ebConstants = new EBConstants(EBConstants.SEND_DOWN_SERVICE);
                EventBus.getDefault().post(ebConstants);
            }
        } else {
            LLog.w("bcf", "Utils--judgmentServiceIsStart--下载服务未启动--包名=" + mContext.getPackageName());
            EBConstants ebConstants = new EBConstants(EBConstants.SEND_DOWN_SERVICE);
            EventBus.getDefault().post(ebConstants);
        }
    }

    public static String getDeviceInfo() {
        // Joins brand, model and Android release with underscores, for example
        // brand_model_Android13.
        return Build.BRAND + "_"
                + Build.MODEL + "_" + "Android" + Build.VERSION.RELEASE;
    }

    public static String getLogTag(Context mContext) {
        String tag = getLogName();
        try {
            // The tag is the log name, then "_V" plus the version name, then the device info. If
            // the version lookup throws, the version part is left out.
            tag = tag + "_V" + AppUtil.getVersionName(mContext) + "_" + getDeviceInfo();
        } catch (Exception e) {
            tag = tag + "_" + getDeviceInfo();
        }
        return tag;
    }


    /**
     * 将double四舍五入保留2位小数
     *
     * @param v 需要格式化的数字
     * @return
     */
    public static double formatDouble(Double v) {
        return formatDouble(v, 2);
    }


    /**
     * 将double四舍五入保留指定位数小数
     *
     * @param v     需要格式化的数字
     * @param scale 小数点后保留几位
     * @return
     */
    public static double formatDouble(Double v, int scale) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored as 2.67499...,
        // rounds to 2.67 rather than 2.68. A null argument throws when unboxed.
        return new BigDecimal(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 设置消息发送时间的显示
     *
     * @param time
     */
    public static void setMsgTime(TextView mTime, String time) {
        // TimeGMTUtils classifies the timestamp and calls back with a sign: 0 just now, 1 minutes
        // ago using val, 2 clock time HH:mm, 3 yesterday, 4 full date and time. Any other sign
        // leaves the TextView unchanged.
        TimeGMTUtils.getMsgTime(time, (sign, val) -> {
            switch (sign) {
                case 0:
                    mTime.setText(R.string.app_justNow);
                    break;
                case 1:
                    mTime.setText(StringUtils.getString(R.string.app_minute_ago, val));
                    break;
                case 2:
                    mTime.setText(TimeGMTUtils.getGMTConvertTime(time, "HH:mm"));
                    break;
                case 3:
                    mTime.setText(ArtiApp.getContext().getString(R.string.app_yesterday));
                    break;
                case 4:
                    mTime.setText(TimeGMTUtils.getGMTConvertTime(time, "yyyy/MM/dd HH:mm"));
                    break;
            }
        });
    }


    //多语默认值
    private static Integer maxBytes = 200 * 1024;
    /**
     * Limits used by getListWords. One string may be at most 200 × 1024 = 204,800 bytes and 4,500
     * chars, and one batch at most 204,800 UTF-8 bytes.
     */
    private static Integer maxChars = 4500;

    /*
     * 判断是否超出长度
     * */
    public static ArrayList<List<String>> getListWords(List<String> jsonList) {
        //存放s的临时变量
        List<String> list = new ArrayList<String>();
        //存放list的容器
        ArrayList<List<String>> strList = new ArrayList<List<String>>();

        // Splits the strings into batches in input order. Each batch holds at most 128 valid
        // entries and 204,800 UTF-8 bytes. Strings that are empty or over a per-string limit are
        // kept as "" placeholders, so the batches together hold one entry per input and indexes
        // still line up after joining.
        String s;
        for (int i = 0; i < jsonList.size(); i++) {
            // The per-string byte check uses the default charset, while the batch total uses
            // UTF-8; on Android the default is UTF-8, so both count the same bytes. Placeholders
            // skip the batch check, so a run of invalid strings can grow a batch past 128 entries.
            if (!TextUtils.isEmpty(jsonList.get(i)) &&
                    jsonList.get(i).getBytes().length <= maxBytes &&
                    jsonList.get(i).length() <= maxChars
            ) {
                s = jsonList.get(i);
                list.add(s);
                int length = calculateByteLength(list);
                // A batch is closed when adding a string would exceed the byte limit or bring it
                // to 129 entries. For 130 short strings, the batches hold 128 and 2.
                if (length > maxBytes || list.size() > 128) {
                    list.remove(list.size() - 1);
                    strList.add(list);
                    list = new ArrayList<String>();
                    // The overflowing string was removed from the closed batch, so the index steps
                    // back to add it again as the first entry of the new batch. With a UTF-8
                    // default charset, a string that passed the per-string check fits an empty
                    // batch, so this step does not repeat forever.
                    i--;
                }
            } else {
                //空字符串
                list.add("");
            }
        }
        // The last batch is added even when empty, so an empty input list returns one empty batch.
        strList.add(list);
        return strList;
    }

    /**
     * Sums UTF-8 byte lengths: "ab" is 2 bytes and "中" is 3, so ["ab", "中"] gives 5. It is called
     * after each append in getListWords, so the cost grows with batch size.
     */
    public static int calculateByteLength(List<String> words) {
        int totalBytes = 0;
        for (String word : words) {
            byte[] bytes = word.getBytes(StandardCharsets.UTF_8);
            totalBytes += bytes.length;
        }
        return totalBytes;
    }


    /**
     * Chooses the store icon from the software code by case-insensitive substring: "carsw" is
     * diagnosis, "carimmosw" anti-theft and "carmotosw" motorcycle. Null, empty or unmatched codes
     * get the default icon.
     */
    public static void setStoreOrderImage(ImageView imageView, String softCode) {
        LLogNoWrite.w("bcf", TAG + "--" + "softCode=" + softCode);
        if (TextUtils.isEmpty(softCode)) {
            //默认
            imageView.setImageResource(R.mipmap.store_normal);
        } else {
            if (softCode.toLowerCase(Locale.ENGLISH).contains("carsw")) {
                //诊断
                imageView.setImageResource(R.mipmap.store_diag);
            } else if (softCode.toLowerCase(Locale.ENGLISH).contains("carimmosw")) {
                //防盗
                imageView.setImageResource(R.mipmap.store_immo);
            } else if (softCode.toLowerCase(Locale.ENGLISH).contains("carmotosw")) {
                //摩托
                imageView.setImageResource(R.mipmap.store_moto);
            } else {
                //默认
                imageView.setImageResource(R.mipmap.store_normal);
            }
        }
    }


    /**
     * Case-insensitive substring filter on each menu item's item text. A null text stops the pass
     * and returns the earlier matches.
     */
    public static List<MenuBean.Item> searchDiagnoseMenu(String string, List<MenuBean.Item> stringList) {
        List<MenuBean.Item> resultList = new ArrayList<>();
        try {
            stringList.forEach(item -> {
                String subsystemName = item.item.toLowerCase(Locale.ENGLISH);
                if (subsystemName.contains(string.toLowerCase(Locale.ENGLISH))) {
                    resultList.add(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }

        return resultList;
    }


    /**
     * Same filter on live-data entries by name, returned as an ArrayList.
     */
    public static ArrayList<LiveDataDao> searchLiveDateEditMenu(String string, ArrayList<LiveDataDao> stringList) {
        ArrayList<LiveDataDao> resultList = new ArrayList<>();
        try {
            stringList.forEach(item -> {
                String subsystemName = item.name.toLowerCase(Locale.ENGLISH);
                if (subsystemName.contains(string.toLowerCase(Locale.ENGLISH))) {
                    resultList.add(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LLog.w("bcf", TAG + "--" + "错误信息=" + e.getMessage());
        }

        return resultList;
    }

    /**
     * Shows a two-button dialog with the given message. When the dialog reports choice 0, the
     * system details page for this package opens. The dialog is shown through XPopup with a black
     * navigation bar.
     */
    public static void goSystemSetting(Context mContext, String msg) {

        CommonDialog alertDialog = new CommonDialog(mContext, integer -> {
            if (integer == 0) {
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                mContext.startActivity(localIntent);
            }
        }, msg,
                mContext.getString(R.string.app_cancel),
                mContext.getString(R.string.to_turn_on));
        new XPopup.Builder(mContext).navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(alertDialog).show();
    }

    public static void goSystemCustomer(Context mContext) {
        LLogNoWrite.w("bcf", "客服点击事件");
        // Opens the support chat page through goSystemBrowser, so the same network check applies.
        goSystemBrowser(mContext, "https://www.vendor.example/app-chat");
    }


    public static void goSystemBrowser(Context mContext, String msg) {
        LLogNoWrite.w("bcf", "goSystemBrowser");
        // Without a connection a toast is shown and no browser is launched. A URL no app can
        // handle is printed and ignored.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            return;
        }

        try {
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(msg);
            localIntent.setData(uri);
            mContext.startActivity(localIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isServiceExisted(Context mContext, String className) {
        LLogNoWrite.w("bcf", "isServiceExisted------------className=" + className);
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares each running service's full class name with className exactly, so callers must
        // pass a fully qualified name, as from getName(). From Android 8.0 getRunningServices
        // returns only the caller's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ComponentName serviceName = serviceList.get(i).service;
            LLogNoWrite.w("bcf", "isServiceExisted---serviceName.getClassName()=" + serviceName.getClassName());
            if (serviceName.getClassName().equals(className)) {
                LLogNoWrite.w("bcf", "isServiceExisted----serviceName=" + serviceName + "--------className=" + className);
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到设备列表
     */
    public static void skipDeviceSelectPreActivity(Context mContext, int boolTooth) {
        Intent intent;
        // Type 0 routes by Constants.isVCIConnectDevice, and any other value by
        // Constants.isTDARTSConnectDevice. When the flag is set, Bluetooth2Activity opens;
        // otherwise DeviceSelectPreActivity does. The type is passed on as blue_tooth_type.
        if (boolTooth == 0) {
            if (Constants.isVCIConnectDevice) {
                intent = new Intent(mContext, Bluetooth2Activity.class);
            } else {
                intent = new Intent(mContext, DeviceSelectPreActivity.class);
            }
            intent.putExtra("blue_tooth_type", boolTooth);
            mContext.startActivity(intent);
        } else {
            if (Constants.isTDARTSConnectDevice) {
                intent = new Intent(mContext, Bluetooth2Activity.class);
            } else {
                intent = new Intent(mContext, DeviceSelectPreActivity.class);
            }
            intent.putExtra("blue_tooth_type", boolTooth);
            mContext.startActivity(intent);
        }
    }

    /**
     * 跳转到设备列表
     */
    public static void skipDeviceSelectActivity(Context mContext, int boolTooth) {
        Intent intent;
        // Same routing as skipDeviceSelectPreActivity, with DeviceSelectActivity as the screen
        // opened when the flag is not set.
        if (boolTooth == 0) {
            if (Constants.isVCIConnectDevice) {
                intent = new Intent(mContext, Bluetooth2Activity.class);
            } else {
                intent = new Intent(mContext, DeviceSelectActivity.class);
            }
            intent.putExtra("blue_tooth_type", boolTooth);
            mContext.startActivity(intent);
        } else {
            if (Constants.isTDARTSConnectDevice) {
                intent = new Intent(mContext, Bluetooth2Activity.class);
            } else {
                intent = new Intent(mContext, DeviceSelectActivity.class);
            }
            intent.putExtra("blue_tooth_type", boolTooth);
            mContext.startActivity(intent);
        }
    }


    public static void skipBluetooth2Activity(Context context, int boolTooth) {
        // Download type defaults to 0.
        skipBluetooth2Activity(context, boolTooth, 0);
    }

    public static void skipBluetooth2Activity(Context mContext, int boolTooth, int downType) {

        Intent intent = new Intent(mContext, Bluetooth2Activity.class);
        intent.putExtra("blue_tooth_type", boolTooth);
        intent.putExtra("down_type", downType);
        mContext.startActivity(intent);
    }


    public static String getReportName(String reportName) {
        // Removes space, backslash, slash, colon, asterisk, question mark, double quote, angle
        // brackets and pipe. For example, "My Report: 1/2" becomes "MyReport12". trim then drops
        // other edge whitespace such as tabs.
        final Pattern p = Pattern.compile("[ \\\\/:*?\"<>|]");
        Matcher m = p.matcher(reportName);
        String ret = m.replaceAll("");
        reportName = ret.trim();
        return reportName;
    }

    //获取替换字符串
    public static String getReplaceString(String mRegex, int resId) {

        // Resolves the string through the current top activity, so it needs one; a null top
        // activity throws here, outside the try below.
        return getReplaceString(mRegex, ActivityUtils.getTopActivity().getString(resId), "");
    }

    //获取替换字符串
    public static String getReplaceString(String mRegex, String mReplacement) {

        return getReplaceString(mRegex, mReplacement, "");
    }

    //获取替换字符串
    public static String getReplaceString(String mRegex, String mReplacement, String mRegexOther) {
        // Replaces the literal text mRegex (String.replace, not a regex) in mReplacement with
        // mRegexOther, or with getLogName() when mRegexOther is empty. For "%s", "Report %s" and
        // "", the result is "Report " followed by the log name. On an exception the text as
        // replaced so far is returned.
        String mReportName = mReplacement;
        try {
            String testString = mReplacement;
            if (TextUtils.isEmpty(mRegexOther)) {
                mReportName = testString.replace(mRegex, Utils.getLogName());
            } else {
                mReportName = testString.replace(mRegex, mRegexOther);
            }
            // Only when mRegex equals the log name, ignoring case, is a second fixed literal also
            // replaced, by the app name or by mRegexOther.
            if (mRegex.equalsIgnoreCase(Utils.getLogName())) {
                if (TextUtils.isEmpty(mRegexOther)) {
                    mReportName = mReportName.replace("TopGuru", Utils.getAppName());
                } else {
                    mReportName = mReportName.replace("TopGuru", mRegexOther);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LLogNoWrite.w("bcf", TAG + "--" + "content=" + mReportName);
        return mReportName;
    }

    /**
     * 判断是否是整数（数字）或者小数
     */
    public static boolean isNumberOrDecimal(String mNum) {
        // Accepts an optional sign, at least one digit and an optional fraction with at least one
        // digit. "-12.5" and "+7" match, while "12.", ".5", "1e3" and "" do not.
        String reg = "^[-+]?\\d+(\\.\\d+)?$";
        return Pattern.matches(reg, mNum);
    }


    public static int getSnSoftTypeTotal() {
        VciBean.DataBean.RecordsBean mRecordsBean = DiagUtils.getRecordsBean();
        // Treats the soft type total as a bit mask: returns 4 when bit value 4 is set and bit
        // value 2 is clear, otherwise 0. A total of 5 gives 4, 6 gives 0, and a missing record
        // gives 0.
        if (mRecordsBean != null
                && (mRecordsBean.getSoftTypeTotal() & 4L) >= 1
                && (mRecordsBean.getSoftTypeTotal() & 2L) < 1) {
            //软件类型位含4且不含2时返回4
            return 4;
        }
        return 0;
    }


    public static void setDescribeMapKey4(Context mContext, ReportHeadBean mReportHeadBean, DescribeInfoBean
            mSingleDescribeInfoBean, Map<String, String> mDescribeMap, String[] mDescribeKeys) {


        // Writes the mileage with its unit into the map under mDescribeKeys[4], so the array needs
        // at least five entries. The mileage getter must not return null, because trim runs before
        // the try.
        String mDefaultUnit = "km";

        String mileageUnit = mReportHeadBean.getmMileageUnit();
        String mileage = mSingleDescribeInfoBean.getMileage().trim();
        LLogNoWrite.w("bcf", TAG + "--" + "setDescribeMap--mileageUnit=" + mileageUnit + "--mileage=" + mileage);
        try {
            if (TextUtils.isEmpty(mReportHeadBean.getmMileageUnit())) {
                // With no unit on the report header, the stored unit preference decides,
                // defaulting to "0"; only "1" triggers conversion to miles.
                String unitStr = (String) com.dorritro.lms.sdk.utils.SPUtils.getInstance(mContext).get("unit", "0");
                LLogNoWrite.w("bcf", TAG + "--" + "setDescribeMap--unitStr=" + unitStr);
                if (!TextUtils.isEmpty(mileage)) {
                    if ("1".equals(unitStr)) {
                        // Kilometres are converted to whole miles by truncation: "100" becomes 100
                        // × 0.6214 = 62.14, written as "62miles" with no space.
                        mileage = String.valueOf((int) (Integer.parseInt(mileage) * 0.6213727366498067));
                        mDefaultUnit = "miles";
                    }
                } else {
                    // An empty mileage takes the header's unit here, but the empty check below
                    // writes "" either way.
                    mDefaultUnit = mileageUnit;
                }
            } else {
                mDefaultUnit = mileageUnit;
            }
        } catch (Exception e) {
            // A non-integer mileage such as "12.5" makes parseInt throw before the unit changes,
            // so the value is written as "12.5km".
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mileage)) {
            mDescribeMap.put(mDescribeKeys[4], "");
        } else {
            // A header unit is appended without converting the number, so "100" with "mi" gives
            // "100mi".
            mDescribeMap.put(mDescribeKeys[4], mileage + mDefaultUnit);
        }
    }


    /**
     * 数字2位小数
     *
     * @param price
     * @return
     */
    public static String getProducePrice(double price) {
        // Rounds half-up to two places, then DecimalFormat "0.00#" prints at least two decimals:
        // 3.5 gives "3.50" and 12 gives "12.00". The exact binary value is rounded, so 2.675 gives
        // "2.67", and the separator follows the default locale.
        BigDecimal b = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP);
        return new DecimalFormat("0.00#").format(b);
    }

    public static String[] getFilesFromAssets(final Context context) {
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            // Lists only the top level of the assets folder. The names are logged one by one and
            // returned in the order AssetManager gives.
            files = assetManager.list("");
        } catch (IOException e) {
            e.printStackTrace();
        }
        int length1 = files.length;

        for (int i = 0; i < length1; i++) {
            LLogNoWrite.w("bcf", TAG + "---" + "assets files=" + files[i]);
        }
        return files;
    }

    public static String getProcessName(Context mContext) {
        if (mContext == null) {
            return null;
        }
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching its pid among the running app processes. It
        // returns null when the context is null or no entry matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 获取url中指定参数的值
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        try {
            // Looks only after the first "?", or at the whole string when there is none.
            // Parameters are split on "&", and the first one starting with name= wins. For
            // "a?x=1&y=2" and name "y", the result is "2"; a missing name gives "". Values are not
            // URL-decoded.
            String[] params = url.substring(url.indexOf("?") + 1).split("&");
            for (String param : params) {
                if (param.startsWith(name + "=")) {
                    // replace removes every "name=" inside the matching parameter, not just the
                    // prefix.
                    return param.replace(name + "=", "");
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void skipSoftDetailActivity(Context mContext, int productId, int discProductId, int softType,
                                              String sn, boolean isDiscountPop, boolean isNewTask,
                                              ActivityResultLauncher<Intent> launcher, String jumpTypeStr,
                                              String msgLogNum, String linkValue, int feedbackId) {
        int jumpType;
        try {
            // A null or non-numeric jump type becomes 0, which falls to the default branch and
            // does nothing.
            jumpType = Integer.parseInt(jumpTypeStr);
        } catch (NumberFormatException e) {
            LLog.e("bcf", "数据转换异常--jumpType=" + jumpTypeStr);
            jumpType = 0;
        }
        Intent intent;
        switch (jumpType) {
            case 1:
                startMainFragment(1);
                break;
            case 2:
                // Tab 2 needs a logged-in user and is not opened when DiagUtils.isGermanProduct()
                // is true. A missing login opens the login flow instead.
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return;
                }
                if (DiagUtils.isGermanProduct()) {
                    LLog.w("bcf", "Utils--德国定制不跳转");
                    return;
                }
                startMainFragment(2);
                break;
            case 3:
                // The subscription detail opens only when sn matches the connected VCI's SN and
                // isGermanProduct() is false; otherwise the jump is ignored without notice.
                if (DBUtils.getVciSn().equals(sn) && !DiagUtils.isGermanProduct()) {
                    intent = new Intent(mContext, SubscribeDetailActivity.class);
                    intent.putExtra("key_product_id", productId);
                    intent.putExtra("key_disc_product_id", discProductId);
                    intent.putExtra("key_soft_type", softType);
                    intent.putExtra("is_discount_pop", isDiscountPop);
                    if (isNewTask) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // A launcher lets the caller receive a result; without one, a plain start is
                    // used.
                    if (launcher != null) {
                        launcher.launch(intent);
                    } else {
                        mContext.startActivity(intent);
                    }
                }
                break;
            case 4:
                startMainFragment(4);
                break;
            case 9:
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("msg_type", 1);
                mContext.startActivity(intent);
                break;
            case 10:
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("msg_type", 3);
                mContext.startActivity(intent);
                break;
            case 12:
                intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("msg_type", 2);
                mContext.startActivity(intent);
                break;
            case 13:
                intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("msgLogNum", msgLogNum);
                mContext.startActivity(intent);
                break;
            case 14:
                if (LMS.getInstance().isLogin()) {
                    intent = new Intent(mContext, FeedbackLogActivity.class);
                    FeedBackBean feedBackBean = new FeedBackBean();
                    // Builds the feedback environment text with no vehicle bean, product type -1,
                    // and the current VIN and vehicle info from Constants. It is then tagged with
                    // the connected SN.
                    feedBackBean.setAppDeviceInfo(getLogInfo(mContext, null, "", "", -1, Constants.mVin,
                            Constants.mVehInfo));
                    feedBackBean.setSn(DBUtils.getVciSn());
                    intent.putExtra("FeedBackBean", feedBackBean);
                    mContext.startActivity(intent);
                } else {
                    LoginUtils.activityLogin();
                }
                break;
            case 15:
                intent = new Intent(mContext, WebViewTitleActivity.class);
                intent.putExtra("skip_type", 3);
                intent.putExtra("serialNumber", linkValue);
                mContext.startActivity(intent);
                break;
            case 16:
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return;
                }
                mContext.startActivity(new Intent(mContext, PointActivity.class));
                break;
            case 17:
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return;
                }
                intent = new Intent(mContext, FeedbackLogDetailActivity.class);
                FeedbackLogBean.DataBean dataBean = new FeedbackLogBean.DataBean();
                dataBean.setId(feedbackId);
                intent.putExtra("DATA", dataBean);
                mContext.startActivity(intent);
                break;
            case 18:
                //仅打开http/https链接
                if (linkValue.toLowerCase(Locale.ENGLISH).contains("http://")
                        || linkValue.toLowerCase(Locale.ENGLISH).contains("https://")) {
                    goSystemBrowser(mContext, linkValue);
                }
                break;
            case 19:
                mContext.startActivity(new Intent(mContext, WebViewMallActivity.class));
                break;
            case 20:
                intent = new Intent(mContext, WebViewMallActivity.class);
                intent.putExtra("key_goods_id", discProductId);
                mContext.startActivity(intent);
                break;
            // Codes not handled above, such as 5 to 8 or 11, are ignored.
            default:
                break;
        }
    }

    /**
     * 关闭除主界面外的所有界面，并通知主界面切换到指定页
     */
    private static void startMainFragment(int tabIndex) {
        // Finishes every activity in the stack except MainActivity instances, and posts SKIP_PAGE
        // with the tab index for each MainActivity found. With none in the stack, nothing is
        // posted and the other activities still close.
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity instanceof MainActivity) {
                EventBus.getDefault().post(new EBConstants(EBConstants.SKIP_PAGE, Integer.valueOf(tabIndex)));
                continue;
            }
            activity.finish();
        }
    }

    public static void openConnectDiagService(Context mContext, Handler mHandler, CallBackListener listener) {
        // Waits one second on a pool thread, then runs the checks and the start on the handler's
        // thread. The listener is told the outcome: 0 when the service is started or already
        // running, -1 when the app is in the background or a step throws.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            try {
                Thread.sleep(1000L);
                mHandler.post(() -> {
                    try {
                        LLog.w("bcf", "Utils--startConnectDiagService--启动诊断服务--0--isForeground="
                                + ArtiApp.isForeground);
                        Intent intent = new Intent(ArtiApp.getContext(), ConnectDiagService.class);
                        intent.putExtra("DIAG_HOST_TYPE", 2);
                        intent.putExtra("DIAG_PRODUCT_NAME", 2);
                        intent.putExtra("DIAG_ENTRY_TYPE_MASK",
                                String.valueOf(DiagEntryType.DEF_BASE_EIGHT_FUNCTION.getCode()));
                        intent.putExtra("DIAG_ENTRY_APPNAME", getAppName());
                        // Starting services from the background is restricted on recent Android
                        // versions, so the start is refused while the app is not in the
                        // foreground.
                        if (!ArtiApp.isForeground) {
                            com.dorritro.commons.util.LLog.w("bcf",
                                    "Utils--startConnectDiagService--应用在后台不能启动服务");
                            if (listener != null) {
                                listener.callBack(-1);
                            }
                            return;
                        }
                        //主进程中服务已运行则不再启动
                        if ("com.dorritro.diag.topscan".equals(ProcessUtils.getCurrentProcessName())) {
                            // The running-service check is done only in the main process; from
                            // other processes the start request is sent even if the service runs.
                            boolean isRun = AppUtil.isServiceRunning(ArtiApp.getContext(),
                                    ConnectDiagService.class.getName());
                            com.dorritro.commons.util.LLog.w("bcf", "Utils--startConnectDiagService--isRun=" + isRun);
                            if (isRun) {
                                if (listener != null) {
                                    listener.callBack(0);
                                }
                                return;
                            }
                        }
                        // From Android 8.0 startForegroundService is used, and the service must
                        // then call startForeground within a few seconds, or the system stops the
                        // app.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext.startForegroundService(intent);
                            LLog.w("bcf", "Utils--startConnectDiagService--启动诊断服务--2");
                        } else {
                            mContext.startService(intent);
                            LLog.w("bcf", "Utils--startConnectDiagService--启动诊断服务--3");
                        }
                        if (listener != null) {
                            listener.callBack(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.callBack(-1);
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when the sleep is interrupted or posting to the handler throws.
                if (listener != null) {
                    listener.callBack(-1);
                }
                e.printStackTrace();
            }
        });
    }

    public static boolean isDiag(int type) {
        // Type 1 checks only for DiagnoseFragmentActivity. Any other type also counts
        // PerformanceTestingActivity, IMPreCheckActivity and VehicleFragmentActivity.
        if (type == 1) {
            return ActivityUtils.isActivityExistsInStack(DiagnoseFragmentActivity.class);
        }
        return ActivityUtils.isActivityExistsInStack(DiagnoseFragmentActivity.class)
                || ActivityUtils.isActivityExistsInStack(PerformanceTestingActivity.class)
                || ActivityUtils.isActivityExistsInStack(IMPreCheckActivity.class)
                || ActivityUtils.isActivityExistsInStack(VehicleFragmentActivity.class);
    }

    public static void skipWebViewJSActivity(Context mContext, String webUrl, String introUrl) {
        Intent intent = new Intent(mContext, WebViewJSActivity.class);
        // skip_type 1 travels with the page and intro URLs.
        intent.putExtra("skip_type", 1);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("activity_IntroUrl", introUrl);
        mContext.startActivity(intent);
    }

    public static void delVehicleFeedback(Context mContext, String action, int feedbackType, String delVehicleInfo) {
        LLog.w("bcf", "Utils--delVehicleFeedback--type=" + feedbackType + "--ThreadName=" + Thread.currentThread().getName());
        // On the main thread the service starts at once; from any other thread the start is posted
        // to the main looper 100 ms later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            startScanVehicleService(mContext, action, feedbackType, delVehicleInfo);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> startScanVehicleService(mContext, action, feedbackType, delVehicleInfo), 100L);
        }
    }

    private static void startScanVehicleService(Context mContext, String action, int feedbackType, String delVehicleInfo) {
        if (mContext != null) {
            // The start is skipped in the background, where Android 8.0 and later reject
            // startService with an exception.
            if (!ArtiApp.isForeground) {
                com.dorritro.commons.util.LLog.w("bcf", "Utils--startScanVehicleService--应用在后台不能启动服务");
                return;
            }
            com.dorritro.commons.util.LLog.w("bcf", "Utils--startScanVehicleService--应用在前台能启动服务");
            Intent intent = new Intent(mContext, ScanVehicleService.class);
            intent.setAction(action);
            intent.putExtra("FEEDBACK_TYPE", feedbackType);
            intent.putExtra("DEL_VEHICLE_INFO", delVehicleInfo);
            mContext.startService(intent);
        }
    }

    public static void startScanVehicleService(String action) {
        if (!ArtiApp.isForeground) {
            com.dorritro.commons.util.LLog.w("bcf", "Utils---startScanVehicleService--应用在后台不能启动服务");
            return;
        }
        // Uses the top activity as the context; with none, the call does nothing.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            com.dorritro.commons.util.LLog.w("bcf", "Utils---startScanVehicleService--应用在前台能启动服务");
            Intent intent = new Intent(topActivity, ScanVehicleService.class);
            intent.setAction(action);
            com.dorritro.commons.util.LLog.w("bcf",
                    "Utils---startScanVehicleService--startService--应用在前台能启动服务");
            topActivity.startService(intent);
        }
    }

    public static void copyText(Context mContext, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed, and a success toast follows the copy.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("simple text", text));
        TToast.shortToast(mContext, mContext.getString(R.string.copy_success));
    }

    public static void openSystemShareUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, url);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.battery_share)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getDeviceType(String deviceType) {
        try {
            // True only for the three listed codes, compared as exact strings; null or any other
            // text gives false.
            return "1094990080".equals(deviceType) || "1311978055".equals(deviceType)
                    || "1146310228".equals(deviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getProduceModelId() {
        ServerToolKt.isReleaseServer();
        return 1255;
    }

    public static int getTerminalId() {
        ServerToolKt.isReleaseServer();
        return 1103;
    }


    public static String getAppName() {
        return "TopScan";
    }

    public static String getLogName() {
        return "TopScan";
    }


    public static void getDownParams() {
    }

    public static String getMoneySymbol() {
        return "$(USD)";
    }

    public static void decodeQrCode(String qrCode, IQrCodeListener iQrCodeListener) {
        String sn = "";
        String rn = "";
        // Needs both "SN:" and "RN:" somewhere in the text and exactly three ";"-separated parts.
        // The second part supplies sn and the third rn, each taken after a single ":".
        // "X;SN:123;RN:456" gives sn "123", rn "456" and code 0.
        boolean snBb = qrCode.contains("SN:");
        boolean rnBb = qrCode.contains("RN:");
        if (snBb && rnBb) {
            String[] array = qrCode.split(";");
            LLog.w("bcf", TAG + "--decodeQrCode--array=" + array.length);
            // Values are taken by position, not by label. Any other part count, or a part with
            // more than one ":" such as "SN:1:2", leaves that value empty.
            if (array.length == 3) {
                String[] snArray = array[1].split(":");
                sn = snArray.length == 2 ? snArray[1] : "";
                String[] rnArray = array[2].split(":");
                rn = rnArray.length == 2 ? rnArray[1] : "";
            }
        }
        // Code -1 when either value is empty, 0 otherwise. The listener, when not null, is called
        // once with both values.
        int responseCode = (TextUtils.isEmpty(sn) || TextUtils.isEmpty(rn)) ? -1 : 0;
        if (iQrCodeListener != null) {
            iQrCodeListener.callBack(responseCode, sn, rn);
        }
    }

    public static SpannableString getSpannableString(TryCountBean.DataBean mData) {
        String prevent_Theft_num_Str = String.valueOf(mData.getSalesCycle());
        // When the sales-cycle unit is 1, the cycle count is multiplied by 365, so 2 becomes 730;
        // otherwise it is used as is.
        if (mData.getSalesCycleUnit() == 1) {
            prevent_Theft_num_Str = String.valueOf((mData.getSalesCycle() * 365));
        }
        String num_of_test_Str = String.valueOf(mData.getTrialTimes());
        String remaining_num_Str = String.valueOf(mData.getRemainTimes());
        // Effective time arrives in seconds and is multiplied by 1000 for the millisecond date
        // helpers; the 1000L literal makes the product long.
        String mGMT = TimeGMTTools.getGMT((mData.getEffectiveTime() * 1000L));
        com.dorritro.commons.util.LLog.w("bcf", TAG + "--" + "getSpannableString--gmt=" + mGMT + "--effectiveTime=" + mData.getEffectiveTime());
        String effective_time = TimeGMTUtils.getDateToString((mData.getEffectiveTime() * 1000L), mGMT, "yyyy-MM-dd HH:mm:ss");

        String data;
        // More than one remaining try selects the plural string resource; 1 or fewer selects the
        // singular.
        if (mData.getRemainTimes() > 1) {

            data = StringUtils.getString(R.string.dialog_try_count_contents,
                    num_of_test_Str,
                    prevent_Theft_num_Str,
                    remaining_num_Str,
                    effective_time);
        } else {
            data = StringUtils.getString(R.string.dialog_try_count_content,
                    num_of_test_Str,
                    prevent_Theft_num_Str,
                    remaining_num_Str,
                    effective_time);
        }
        //数字使用主题色
        ForegroundColorSpan one = new ForegroundColorSpan(ContextCompat.getColor(ArtiApp.getContext(), R.color.color_theme));
        ForegroundColorSpan two = new ForegroundColorSpan(ContextCompat.getColor(ArtiApp.getContext(), R.color.color_theme));
        ForegroundColorSpan three = new ForegroundColorSpan(ContextCompat.getColor(ArtiApp.getContext(), R.color.color_theme));
        ForegroundColorSpan four = new ForegroundColorSpan(ContextCompat.getColor(ArtiApp.getContext(), R.color.color_theme));

        SpannableString spanString = new SpannableString(data);
        // Locates each number in turn. The trial count is searched from the start, and each later
        // value only in the text after the previous match, so a value is coloured at its first
        // occurrence past the one before it. Each piece ends at its value, so the value's start
        // offset is the running total minus its own length.
        String resultStrOne = data.substring(0, (data.indexOf(num_of_test_Str) + num_of_test_Str.length()));
        com.dorritro.commons.util.LLog.w("bcf", TAG + "--" + "getSpannableString--oneString=" + resultStrOne);
        String resultStrEndOne = data.substring(resultStrOne.length());
        com.dorritro.commons.util.LLog.d("bcf", TAG + "--" + "getSpannableString--resultStrOne=" + resultStrEndOne);
        String resultStrTwo = resultStrEndOne.substring(0, (resultStrEndOne.indexOf(prevent_Theft_num_Str) + prevent_Theft_num_Str.length()));
        com.dorritro.commons.util.LLog.w("bcf", TAG + "--" + "getSpannableString--twoString=" + resultStrTwo);
        String resultStrEndTwo = data.substring(resultStrOne.length() + resultStrTwo.length());
        com.dorritro.commons.util.LLog.d("bcf", TAG + "--" + "getSpannableString--resultStrTwo=" + resultStrEndTwo);
        String resultStrThree = resultStrEndTwo.substring(0, (resultStrEndTwo.indexOf(remaining_num_Str) + remaining_num_Str.length()));
        com.dorritro.commons.util.LLog.w("bcf", TAG + "--" + "getSpannableString--threeString=" + resultStrThree);
        String resultStrEndThree = data.substring(resultStrOne.length() + resultStrTwo.length() + resultStrThree.length());
        com.dorritro.commons.util.LLog.d("bcf", TAG + "--" + "getSpannableString--resultStrThree=" + resultStrEndThree);
        String resultStrFour = resultStrEndThree.substring(0, (resultStrEndThree.indexOf(effective_time) + effective_time.length()));
        com.dorritro.commons.util.LLog.w("bcf", TAG + "--" + "getSpannableString--fourString=" + resultStrFour);
        String resultStrEndFour = data.substring(resultStrOne.length() + resultStrTwo.length() + resultStrThree.length() + resultStrFour.length());
        com.dorritro.commons.util.LLog.d("bcf", TAG + "--" + "getSpannableString--resultStrFour=" + resultStrEndFour);
        // Worked example: for data "A 3 B 30 C", the first piece is "A 3" (length 3), coloured
        // from 2 to 3. The second is " B 30" (length 5), coloured from 3 + 5 − 2 = 6 to 8.
        spanString.setSpan(one, resultStrOne.length() - num_of_test_Str.length(), resultStrOne.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(two, resultStrOne.length() + resultStrTwo.length() - prevent_Theft_num_Str.length(), resultStrOne.length() + resultStrTwo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(three, resultStrOne.length() + resultStrTwo.length() + resultStrThree.length() - remaining_num_Str.length(), resultStrOne.length() + resultStrTwo.length() + resultStrThree.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(four, resultStrOne.length() + resultStrTwo.length() + resultStrThree.length() + resultStrFour.length() - effective_time.length(), resultStrOne.length() + resultStrTwo.length() + resultStrThree.length() + resultStrFour.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    public static String getAppInfoJson(VehicleInfoBean systemFileBean, int productType) {
        // Builds the extra-information JSON for feedback. The environment and feedback entry come
        // from productType, diagnostic data from the vehicle bean, app info from the matching soft
        // record when one exists, then path and VIN.
        AdditionalInformationBean additionalInformationBean = new AdditionalInformationBean();
        additionalInformationBean.init(additionalInformationBean);
        additionalInformationBean.setEnvironmentBeanData(additionalInformationBean.getEnvironment());
        VehicleSoftBean.Records mMaxVersionSoft = null;
        if (systemFileBean != null) {
            // Looks up overdue soft records for the SN of the bean's download type, then picks the
            // record for the bean's name.
            List<VehicleSoftBean.Records> thereOverdue = NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(systemFileBean.getDownType()),
                    systemFileBean.getDownType(),
                    "");
            mMaxVersionSoft = NetSoftUtils.getRecordsByList(systemFileBean.getName(), thereOverdue);
        }
        String feedbackEntries = additionalInformationBean.getFeedbackEntries(productType);
        additionalInformationBean.getEnvironment().getApp().setFeedbackEntries(feedbackEntries);
        additionalInformationBean.setDiagnosticInfoBeanData(additionalInformationBean.getDiagnosticInfo(), systemFileBean);
        // Without a matching record, the app info section keeps whatever init set.
        if (mMaxVersionSoft != null) {
            additionalInformationBean.setAppInfoBeanData(additionalInformationBean.getAppInfo(), mMaxVersionSoft);
        }
        additionalInformationBean.setPathAndVin(additionalInformationBean.getDiagnosticInfo());
        String appInfo = GsonUtils.toJson(additionalInformationBean);
        LLogNoWrite.w("bcf", TAG + "--" + "initAdditionalInformationBean--appInfoJson=" + appInfo);
        return appInfo;
    }


    public static void setTopData(List<VehicleSoftBean.Records> records) {

        // Reorders the list in place, so it must be mutable. Three moves run in sequence, each
        // pulling items to the front: selected records, then the DEMO code, then the EOBD code.
        // For [A, B(selected), DEMO, EOBD(selected)], the steps give [B, EOBD, A, DEMO], then
        // [DEMO, B, EOBD, A], then [EOBD, DEMO, B, A].
        List<VehicleSoftBean.Records> newAuthList = new ArrayList<>();
        //已选中的软件置顶
        for (VehicleSoftBean.Records recordsT : records) {
            if (recordsT.getIsSelected() != 1) {
                continue;
            }

            newAuthList.add(recordsT);
        }

        // removeAll uses equals, so any other element equal to a moved one is also removed and not
        // re-added.
        records.removeAll(newAuthList);
        records.addAll(0, newAuthList);
        newAuthList.clear();

        // Only the first record with this code is moved; the break stops the search.
        String demoSoftCode = "AD900_CarSW_DEMO";
        //DEMO版
        for (VehicleSoftBean.Records recordsT : records) {
            if (demoSoftCode.equals(recordsT.getSoftCode())) {
                newAuthList.add(recordsT);
                break;
            }
        }

        records.removeAll(newAuthList);
        records.addAll(0, newAuthList);
        newAuthList.clear();

        String eobdSoftCode = "AD900_CarSW_EOBD";
        //EOBD版
        for (VehicleSoftBean.Records recordsT : records) {
            if (eobdSoftCode.equals(recordsT.getSoftCode())) {
                newAuthList.add(recordsT);
                break;
            }
        }

        records.removeAll(newAuthList);
        records.addAll(0, newAuthList);
        newAuthList.clear();

    }

    public static void setGatewayLogo(int eType, ImageView imageView2) {
        // Types 3 and 4 use the black gateway icon; every other value uses the blue one.
        if (eType == 3 ||
                eType == 4) {
            imageView2.setImageResource(R.mipmap.store_gateway_black);
        } else {
            imageView2.setImageResource(R.mipmap.store_gateway_blue);
        }
    }


    public static String getUrlParams(String param, String key) {
        try {
            // Splits a query string on "&" and "=" into a map and returns the value for key, so
            // "a=1&b=2" with key "b" gives "2". A missing key gives null, while an exception, such
            // as from a null string, gives "".
            String[] params = param.split("&");
            Map<String, String> map = new HashMap<>();

            for (String s : params) {
                LLog.w("bcf", TAG + "--getUrlParams--" + "s=" + s);
                String[] p = s.split("=");
                // Only exact key=value pairs are kept. "k=" (split drops the empty trailing part)
                // and "k=a=b" are skipped, and a repeated key keeps its last value.
                if (p.length == 2) {
                    map.put(p[0], p[1]);
                }
            }
            String value = map.get(key);
            LLog.w("bcf", TAG + "--getUrlParams--" + "value=" + value);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void cleanXml(String sn) {


        try {
            //故障码目录非空时删除
            File fileDirectory = new File(FolderUtil.getDownloadPath(sn) + "faultcode/");
            // Deletes the faultcode folder under this SN's download path only when it lists at
            // least one entry. A missing folder makes listFiles return null and is left alone.
            File[] files = fileDirectory.listFiles();
            if (files != null && files.length > 0) {
                FileUtils.deleteDirWihtFile(FolderUtil.getDownloadPath(sn) + "faultcode/");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
