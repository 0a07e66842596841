/*
 * Stateless static helpers for SDK screens and device reports. They cover tap debouncing, unit and
 * layout changes on views, and package-manager lookups of the app's label, version and manifest
 * meta-data. They also format memory, storage, screen, CPU and time values as text, read one line
 * of command output, and pick a camera preview size. Only the two last-tap fields carry state
 * between calls; failures are mostly turned into "" or 0 rather than thrown.
 */
package com.dorritro.lms.sdk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SystemUtil {

    /** Minimum time between two accepted taps on the same view. */
    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * The last accepted tap's time and view id, shared by every caller and changed only when a tap
     * is accepted.
     */
    private static long lastClickTime;
    private static int lastClickViewId = View.NO_ID;

    /**
     * True when the tap may be acted on: false for a second tap on the same view within
     * MIN_CLICK_DELAY_TIME.
     */
    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        int id = view == null ? View.NO_ID : view.getId();
        // For example, a tap on view A at 1000 ms is accepted, and another on A at 1300 ms is
        // rejected because 300 < 500. Since the rejection leaves lastClickTime at 1000, a tap on A
        // at 1500 is accepted. A tap on view B at 1300 is accepted at once because the ids differ.
        // Views without an id, and a null view, all share NO_ID.
        boolean allowed = id != lastClickViewId || now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (allowed) {
            lastClickTime = now;
            lastClickViewId = id;
        }
        return allowed;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.625 gives 26.25 + 0.5, cast to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return context.getPackageManager().getApplicationLabel(info).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Null when the package lookup fails; the version getters then give "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 the long code is read, which also carries the major version; older systems
        // only have the int field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The activity now in front, or null. */
    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static void setTopDrawable(Context context, TextView textView, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /** Lays the view out between two siblings: verb1 anchor1 and verb2 anchor2. */
    public static void addRule(View view, int verb1, int anchor1, int verb2, int anchor2) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A subject of 0 removes CENTER_IN_PARENT, which would otherwise keep the view centred
        // over the two new rules.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        lp.addRule(verb1, anchor1);
        lp.addRule(verb2, anchor2);
        view.setLayoutParams(lp);
    }

    /** Puts a title at the start of its RelativeLayout, vertically centred. */
    public static void addRuleLeft(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        // Both centring rules are removed so ALIGN_PARENT_START can take effect.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        view.setLayoutParams(lp);
    }

    public static String getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Formatter gives a human-readable size such as a value in MB or GB, with units chosen for
        // the size.
        return Formatter.formatFileSize(context, mi.availMem);
    }

    public static String getAvailableExternalStorage(Context context) {
        try {
            // Any failure reading the external storage root, e.g. storage not mounted, yields ""
            // instead.
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return Formatter.formatFileSize(context, stat.getAvailableBytes());
        } catch (Exception e) {
            return "";
        }
    }

    public static DisplayMetrics getRealScreenMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics counts the system bar areas too, so sizes can be larger than those
        // ScreenUtil reports.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    /** "width x height" in pixels. */
    public static String getResolution(Context context) {
        DisplayMetrics dm = getRealScreenMetrics(context);
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** Screen diagonal in inches, one decimal. */
    public static double getScreenInch(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = getRealScreenMetrics(context);
        // Each side in inches is pixels divided by that axis's dpi. For example, 1080 x 2400 at
        // 400 dpi gives 2.7 and 6.0 inches, and sqrt(7.29 + 36) ≈ 6.579. That rounds to 66 tenths,
        // so the result is 6.6.
        double x = Math.pow(dm.widthPixels / (double) dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / (double) dm.ydpi, 2);
        return Math.round(Math.sqrt(x + y) * 10) / 10.0;
    }

    public static String getCpuInfo() {
        // The first supported ABI is the device's preferred one; an empty list gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Meta-data value of the application (manifest), or "". */
    public static String getMeteValue(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Values of any type, such as an int or a boolean, come back as text through
            // String.valueOf.
            if (ai.metaData != null && ai.metaData.get(key) != null) {
                return String.valueOf(ai.metaData.get(key));
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; the time is in the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** Runs a shell command and returns its first output line ("" on failure). */
    public static String execCmd(String cmd) {
        Process p = null;
        try {
            // Runtime.exec with one string splits the command on whitespace and runs it directly,
            // with no shell, so pipes and quoting are not interpreted.
            p = Runtime.getRuntime().exec(cmd);
            try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line = br.readLine();
                // Only the first stdout line is read; any further output is left unread.
                return line == null ? "" : line.trim();
            }
        } catch (Exception e) {
            return "";
        } finally {
            // The process is destroyed on every return path, including after a read error.
            if (p != null) p.destroy();
        }
    }

    /**
     * Picks the supported preview size whose aspect ratio is closest to the screen's (largest such
     * size on a tie).
     */
    @SuppressWarnings("deprecation")
    public static Camera.Size getBestCameraResolution(Camera.Parameters parameters, DisplayMetrics metrics) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Ratios are long side over short side, so portrait and landscape sizes compare alike. For
        // example, a 1080 x 2340 screen gives about 2.167; a 1920 x 1080 size gives about 1.778.
        float screen = Math.max(metrics.widthPixels, metrics.heightPixels)
                / (float) Math.min(metrics.widthPixels, metrics.heightPixels);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float ratio = Math.max(s.width, s.height) / (float) Math.min(s.width, s.height);
            float diff = Math.abs(ratio - screen);
            // On an exact ratio tie the size with more pixels wins; a smaller or equal area keeps
            // the earlier choice.
            if (diff < bestDiff || (diff == bestDiff && best != null && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * Used only to assemble the app's encoded key material (ResourceKeyLoader, which nothing
     * calls); that material is not decoded in this build.
     */
    public static String hexToString(String hex) {
        throw new UnsupportedOperationException("encoded key material is not decoded in this build");
    }
}
