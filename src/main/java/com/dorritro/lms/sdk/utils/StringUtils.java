package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");
    /** 8 to 20 characters. */
    private static final Pattern BIT = Pattern.compile("^\\S{8,20}$");
    /** Letters and digits both present. */
    private static final Pattern RULES = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).+$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    /** Password length rule: 8 to 20 characters without spaces. */
    public static boolean isMatchBit(String password) {
        return password != null && BIT.matcher(password).matches();
    }

    /** Password content rule: at least one letter and one digit. */
    public static boolean isMatchRules(String password) {
        return password != null && RULES.matcher(password).matches();
    }

    public static boolean isRegisterPassword(String password) {
        return isMatchBit(password) && isMatchRules(password);
    }

    public static String getString(int resId, Object... formatArgs) {
        return LMS.mContext.getString(resId, formatArgs);
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * The message for a server result code: string http_code&lt;n&gt; for a negative code -n,
     * http_code_z&lt;code&gt; otherwise; lms_request_fail when the app has no text for the code.
     */
    public static String getResString(Context context, int code) {
        return getResString(context, String.valueOf(code));
    }

    public static String getResString(Context context, String code) {
        Context ctx = context != null ? context : LMS.mContext;
        if (TextUtils.isEmpty(code)) {
            return ctx.getString(R.string.lms_request_fail);
        }
        String name = code.startsWith("-") ? "http_code" + code.substring(1) : "http_code_z" + code;
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        if (id == 0) {
            return ctx.getString(R.string.lms_request_fail);
        }
        return ctx.getString(id);
    }
}
