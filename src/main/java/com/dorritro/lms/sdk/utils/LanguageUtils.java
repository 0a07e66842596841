/*
 * Maps the app's language codes between stored settings, device locales, resource locales and
 * numeric IDs, and applies the chosen locale to Android contexts. The code stored under
 * Config.KEY_LANGUAGE is the shared state. switchLanguage writes it and restarts an activity.
 * attachBaseContext reads it, filling it from getSystemLanguage when it holds the string "null".
 * The code becomes a Locale through the mAllLanguages table in getLocaleByLanguage, which is
 * applied either by building a configuration context or by updating resources in place, depending
 * on the SDK level. getLanguageId and getLanguages turn codes and language files into numeric IDs
 * and upper-case labels.
 */
package com.dorritro.lms.sdk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LanguageUtils {
    private static final String TAG = "LanguageUtil";

    /**
     * Normalizes the stored code to the short forms getLanguageId also accepts. Anything
     * containing "zh-CN" becomes "cn", and anything containing "hk" or "tw" in any case becomes
     * "hk" (for example "zh-TW" gives "hk"). Any other value, such as "de", is returned unchanged.
     * The "zh-CN" test is case-sensitive, so "zh-cn" falls through and is returned as is.
     */
    public static String getCurrentLanguage() {
        String language = (String) SPUtils.getInstance(LMS.mContext).get(Config.KEY_LANGUAGE);
        if (language.contains("zh-CN")) {
            return "cn";
        } else if (language.toLowerCase(Locale.ENGLISH).contains("hk") || language.toLowerCase(Locale.ENGLISH).contains("tw")) {
            return "hk";
        }
        return language;
    }


    /**
     * Builds one upper-case label per recognised text_xx.dat file in the directory, matching names
     * case-insensitively and skipping every other file. The list follows the unsorted order
     * listFiles returns. If listFiles returns null (not a directory, or an I/O error),
     * requireNonNull throws NullPointerException. On a case-sensitive file system, "TEXT_CN.dat"
     * and "text_cn.dat" would both add "CN".
     */
    public static List<String> getLanguages(File lmsLibExtendPath) {
        List<String> strings = new ArrayList<>();
        for (File file : Objects.requireNonNull(lmsLibExtendPath.listFiles())) {
            if (file.getName().equalsIgnoreCase("text_cn.dat")) {
                strings.add("CN");
            } else if (file.getName().equalsIgnoreCase("text_en.dat")) {
                strings.add("EN");
            } else if (file.getName().equalsIgnoreCase("text_de.dat")) {
                strings.add("DE");
            } else if (file.getName().equalsIgnoreCase("text_es.dat")) {
                strings.add("ES");
            } else if (file.getName().equalsIgnoreCase("text_fr.dat")) {
                strings.add("FR");
            } else if (file.getName().equalsIgnoreCase("text_it.dat")) {
                strings.add("IT");
            } else if (file.getName().equalsIgnoreCase("text_jp.dat")) {
                strings.add("JP");
            } else if (file.getName().equalsIgnoreCase("text_nl.dat")) {
                strings.add("NL");
            } else if (file.getName().equalsIgnoreCase("text_pt.dat")) {
                strings.add("PT");
            } else if (file.getName().equalsIgnoreCase("text_ru.dat")) {
                strings.add("RU");
            } else if (file.getName().equalsIgnoreCase("text_hk.dat")) {
                strings.add("HK");
            } else if (file.getName().equalsIgnoreCase("text_ko.dat")) {
                strings.add("KO");
            } else if (file.getName().equalsIgnoreCase("text_tr.dat")) {
                strings.add("TR");
            } else if (file.getName().equalsIgnoreCase("text_pl.dat")) {
                strings.add("PL");
            } else if (file.getName().equalsIgnoreCase("text_sk.dat")) {
                strings.add("SK");
            } else if (file.getName().equalsIgnoreCase("text_cs.dat")) {
                strings.add("CS");
            } else if (file.getName().equalsIgnoreCase("text_fi.dat")) {
                strings.add("FI");
            } else if (file.getName().equalsIgnoreCase("text_sr.dat")) {
                strings.add("SR");
            } else if (file.getName().equalsIgnoreCase("text_hr.dat")) {
                strings.add("HR");
            } else if (file.getName().equalsIgnoreCase("text_bg.dat")) {
                strings.add("BG");
            }
        }
        return strings;
    }

    /**
     * Resolves the ID for the language currently held by the LMS singleton.
     */
    public static int getLanguageId() {
        return getLanguageId(LMS.getInstance().getLanguage());
    }

    /**
     * Lower-cases the code with the English locale, so for example "ZH-TW" hits the "zh-tw" case
     * and returns 2. Several spellings share one ID: "cn" and "zh-cn" give 1, "ja" and "jp" give
     * 5.
     */
    public static int getLanguageId(String language) {
        TLog.w("devlog", "language==" + language);
        // Null or empty input falls back to 7, the same ID as "en".
        if (TextUtils.isEmpty(language)) {
            return 7;
        }
        switch (language.toLowerCase(Locale.ENGLISH)) {
            case "cn":
            case "zh-cn":
                return 1;
            case "hk":
            case "tw":
            case "zh-hk":
            case "zh-tw":
                return 2;
            case "de":
                return 3;
            case "fr":
                return 4;
            case "ja":
            case "jp":
                return 5;
            case "cs":
                return 6;
            case "en":
                return 7;
            case "da":
                return 8;
            case "el":
                return 9;
            case "es":
                return 10;
            case "fi":
                return 11;
            case "hu":
                return 13;
            case "it":
                return 14;
            case "ko":
                return 15;
            case "nl":
                return 16;
            case "nb":
                return 17;
            case "pl":
                return 18;
            case "pt":
                return 19;
            case "ru":
                return 20;
            case "sl":
                return 21;
            case "sv":
                return 22;
            case "tr":
                return 23;
            case "ar":
                return 24;
            case "vi":
                return 25;
            case "th":
                return 26;
            case "bg":
                return 28;
            case "et":
                return 30;
            case "fa":
                return 32;
            case "ga":
                return 34;
            case "hi":
                return 35;
            case "hr":
                return 36;
            case "id":
                return 37;
            case "lt":
                return 40;
            case "lv":
                return 41;
            case "ms":
                return 43;
            case "mt":
                return 44;
            case "ro":
                return 46;
            case "sk":
                return 48;
            case "sr":
                return 50;
            case "uk":
                return 55;
            case "lo":
                return 60;
            case "mn":
                return 61;
            case "ps":
                return 62;
            case "si":
                return 63;
            case "fil":
                return 64;
        }

        // Any unlisted code, such as "xx", also gets 7, so the method always returns an ID from
        // the table above.
        return 7;
    }

    /**
     * Exact, case-sensitive key lookup, so "zh-cn" and "cn" are not found even though "zh-CN" is.
     */
    private static boolean isSupportLanguage(String language) {
        return mAllLanguages.containsKey(language);
    }

    /**
     * Returns the mapped Locale for a known key. Otherwise it keeps the device default when that
     * locale's language code matches any mapped Locale, and falls back to English if none does.
     * For example, "xx" on a device set to fr_CA returns fr_CA because Locale.FRANCE shares the
     * language "fr". "xx" on a device whose language is in no mapped Locale returns
     * Locale.ENGLISH.
     */
    public static Locale getLocaleByLanguage(String language) {
        if (isSupportLanguage(language)) {
            return mAllLanguages.get(language);
        }
        Locale locale = Locale.getDefault();
        // Only language codes are compared, so the device's own country is kept rather than taken
        // from the table.
        for (String key : mAllLanguages.keySet()) {
            if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), locale.getLanguage())) {
                return locale;
            }
        }
        return Locale.ENGLISH;
    }

    /**
     * Derives a mAllLanguages key from the first locale in the device's locale list, first as
     * "language-COUNTRY" and then as the bare language code. For example, en_US gives "en-US",
     * misses both Chinese branches, and is cut to "en" by the German branch's assignment. It then
     * matches no later branch and ends as "en". zh_TW and zh_HK give "zh-TW", and zh_CN gives
     * "zh-CN".
     */
    public static String getSystemLanguage() {
        Locale locale = LocaleList.getDefault().get(0);
        // Locale.getLanguage gives a lower-case code and getCountry an upper-case one, so the
        // first branch can compare "zh-HK" exactly.
        String language = locale.getLanguage()+"-"+locale.getCountry();
        System.out.println("=系统语言="+language);
        // Branches are tried in order and the first substring hit wins, so moving a branch can
        // change the result for the same locale.
        // From the German branch on, language holds only the language code, so the country is not matched.
        if (TextUtils.equals( "zh-HK",language)
                ||language.toLowerCase(Locale.ENGLISH).contains("zh-tw")
                ||language.toLowerCase(Locale.ENGLISH).contains("zh-hk")){
            language = "zh-TW";
        } else if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(),language)
                || language.equalsIgnoreCase("zh-CN")) {
            language = "zh-CN";
        } else if (TextUtils.equals(Locale.GERMAN.getLanguage(),language = locale.getLanguage())
                || language.toLowerCase(Locale.ENGLISH).contains("de")) {
            language = "de";
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ja")
                || language.toLowerCase(Locale.ENGLISH).contains("jp")) {
            language = "jp";
        } else if (TextUtils.equals(Locale.FRANCE.getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("fr")) {
            language = "fr";
        } else if (TextUtils.equals(Locale.ITALY.getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("it")) {
            language = "it";
        } else if (TextUtils.equals(Locale.KOREAN.getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ko")
                || language.toLowerCase(Locale.ENGLISH).contains("kr")) {
            language = "ko";
        } else if (TextUtils.equals(new Locale("ru","RU").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ru")) {
            language = "ru";
        }else if (TextUtils.equals(new Locale("pt","PT").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("pt")) {
            language = "pt";
        }else if (TextUtils.equals(new Locale("es","ES").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("es")) {
            language = "es";
        }else if (TextUtils.equals(new Locale("tr","TR").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("tr")) {
            language = "tr";
        }else if (TextUtils.equals(new Locale("pl","Pl").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("pl")) {
            language = "pl";
        }else if (TextUtils.equals(new Locale("sk","sk").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("sk")) {
            language = "sk";
        }else if (TextUtils.equals(new Locale("cs","cs").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("cs")) {
            language = "cs";
        }else if (TextUtils.equals(new Locale("fi","fi").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).equals("fi")) {
            language = "fi";
        }else if (TextUtils.equals(new Locale("sr","sr").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("sr")) {
            language = "sr";
        }else if (TextUtils.equals(new Locale("hr","hr").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("hr")) {
            language = "hr";
        }else if (TextUtils.equals(new Locale("bg","bg").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("bg")) {
            language = "bg";
        }else if (TextUtils.equals(new Locale("sv","sv").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("sv")) {
            language = "sv";
        }else if (TextUtils.equals(new Locale("ar","ar").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ar")) {
            language = "ar";
        }else if (TextUtils.equals(new Locale("uk","uk").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("uk")) {
            language = "uk";
        }else if (TextUtils.equals(new Locale("nl","nl").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("nl")) {
            language = "nl";
        }else if (TextUtils.equals(new Locale("da","da").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("da")) {
            language = "da";
        }else if (TextUtils.equals(new Locale("nb","nb").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("nb")) {
            language = "nb";
        }else if (TextUtils.equals(new Locale("ga","ga").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ga")) {
            language = "ga";
        }else if (TextUtils.equals(new Locale("et","et").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("et")) {
            language = "et";
        }else if (TextUtils.equals(new Locale("fa","fa").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("fa")) {
            language = "fa";
        }else if (TextUtils.equals(new Locale("fil","fil").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("fil")) {
            language = "fil";
        }else if (TextUtils.equals(new Locale("lv","lv").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("lv")) {
            language = "lv";
        }else if (TextUtils.equals(new Locale("lo","lo").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("lo")) {
            language = "lo";
        }else if (TextUtils.equals(new Locale("lt","lt").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("lt")) {
            language = "lt";
        }else if (TextUtils.equals(new Locale("ro","ro").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ro")) {
            language = "ro";
        }else if (TextUtils.equals(new Locale("mt","mt").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("mt")) {
            language = "mt";
        }else if (TextUtils.equals(new Locale("ms","ms").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ms")) {
            language = "ms";
        }else if (TextUtils.equals(new Locale("mn","mn").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("mn")) {
            language = "mn";
        }else if (TextUtils.equals(new Locale("ps","ps").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("ps")) {
            language = "ps";
        }else if (TextUtils.equals(new Locale("si","si").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("si")) {
            language = "si";
        }else if (TextUtils.equals(new Locale("sl","sl").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("sl")) {
            language = "sl";
        }else if (TextUtils.equals(new Locale("th","th").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("th")) {
            language = "th";
        }else if (TextUtils.equals(new Locale("el","el").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("el")) {
            language = "el";
        }else if (TextUtils.equals(new Locale("hu","hu").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("hu")) {
            language = "hu";
        }else if (TextUtils.equals(new Locale("hi","hi").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("hi")) {
            language = "hi";
        }else if (TextUtils.equals(new Locale("id","id").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("id")) {
            language = "id";
        }else if (TextUtils.equals(new Locale("vi","vi").getLanguage(),language)
                || language.toLowerCase(Locale.ENGLISH).contains("vi")) {
            language = "vi";
        }else {
            // Any language not caught above, including English itself, resolves to "en".
            language = "en";
        }
        // When ConstantUtil.APP_CHANNEL_CHINESE equals "international", the detected value is
        // dropped and "zh-CN" is returned whatever the device locale.
        if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)){
            language = "zh-CN";
        }
        return language;
    }

    /**
     * Saves the new code first, then restarts targetActivity (a class name resolved in the calling
     * activity's package) in a fresh task and finishes the caller. The code is written before
     * startActivity, so attachBaseContext(Context), which reads Config.KEY_LANGUAGE, sees the new
     * value once the new activity is created.
     */
    public static void switchLanguage(String language, Activity activity, String targetActivity, Bundle data) {
        SPUtils.getInstance(activity).put(Config.KEY_LANGUAGE, language);
        Intent intent = new Intent();
        // Extras are optional; a null bundle just starts the activity without them.
        if (data != null) {
            intent.putExtras(data);
        }
        ComponentName componentName = new ComponentName(activity, targetActivity);
        intent.setComponent(componentName);
        // NEW_TASK together with CLEAR_TASK clears the existing task before the activity starts,
        // so no activity showing the old locale stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Resolves the stored code, applies it to the context and returns the context to use as a base
     * context.
     */
    public static Context attachBaseContext(Context context) {
        String language = (String) SPUtils.getInstance(context).get(Config.KEY_LANGUAGE);
        TLog.w("devlog", "LanguageUtil--language=" + language);
        // The stored value is compared with the literal string "null". In that case the device
        // language is detected and saved, so later calls reuse it instead of detecting again.
        if (language.equals("null")) {
            language = getSystemLanguage();
            SPUtils.getInstance(context).put(Config.KEY_LANGUAGE, language);
        }
        // "cn", the form getCurrentLanguage produces, is not a mAllLanguages key, so it is
        // rewritten to "zh-CN" before lookup. Without this, getLocaleByLanguage would fall back to
        // the device or English locale.
        if (language.equalsIgnoreCase("cn")) {
            language = "zh-CN";
        }
        // From API 25 a new configuration context is built; below that the existing resources are
        // updated and the same context is returned.
        if (Build.VERSION.SDK_INT >= 25) {
            return createConfigurationContext(context,language);
        } else {
            return updateConfiguration(context,language);
        }
    }

    /**
     * Applies the given code directly, with no stored-value read and no "cn" rewrite. Callers must
     * pass a mAllLanguages key such as "zh-CN" to get an exact match.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= 25) {
            return createConfigurationContext(context,language);
        } else {
            return updateConfiguration(context,language);
        }
    }

    /**
     * Sets a single-locale list on the context's configuration and pushes it into the same
     * Resources through updateConfiguration. The context returned is the one passed in.
     */
    public static Context updateConfiguration(Context context,String language){
        System.out.println("LanguageUtil--语言设置---updateConfiguration--language="+language);
        Configuration configuration = context.getResources().getConfiguration();
        Locale targetLocale = getLocaleByLanguage(language);
        configuration.setLocales(new LocaleList(targetLocale));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }

    /**
     * Builds a new Context whose resources use a single-locale configuration. The caller must use
     * the returned context for the locale to take effect.
     */
    public static Context createConfigurationContext(Context context,String language){

        System.out.println("LanguageUtil--语言设置---createConfigurationContext--language="+language);
        Configuration configuration = context.getResources().getConfiguration();
        Locale targetLocale = getLocaleByLanguage(language);
        configuration.setLocales(new LocaleList(targetLocale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns a themed wrapper around the localized base context, or the original context
     * unchanged if building it throws.
     */
    public static Context getNewLocalContext(Context context) {
        try {
            Context localeAttachBaseContext = attachBaseContext(context);
            // Captured once so the override below can reapply this localized configuration later.
            final Configuration configuration = localeAttachBaseContext.getResources().getConfiguration();

            return new ContextThemeWrapper(localeAttachBaseContext, R.style.Theme_AppCompat_Empty) {
                @Override
                public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                    // Any override passed in is overwritten with the captured configuration before
                    // use, so the locale chosen by attachBaseContext survives the override.
                    if (overrideConfiguration != null) {
                        overrideConfiguration.setTo(configuration);
                    }
                    super.applyOverrideConfiguration(overrideConfiguration);
                }
            };
        } catch (Exception e) {
            // Failures are only printed, and the caller still gets a context from the return
            // below.
            e.printStackTrace();
        }
        return context;
    }

    //所有语言设置
    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(12) {
        {
            // Every code getSystemLanguage can return, "en" included, has a key here, so detected
            // values resolve exactly. Lookups are case-sensitive, and a missing key makes
            // getLocaleByLanguage fall back to the device or English locale. The 12 above is only
            // an initial capacity; the map grows to hold all entries.
            put("zh-CN", Locale.SIMPLIFIED_CHINESE);
            put("zh-TW", Locale.TRADITIONAL_CHINESE);
            put("en", Locale.US);
            put("de", Locale.GERMANY);
            // "jp" maps to Locale.JAPAN, whose language code is "ja", so the fallback loop in
            // getLocaleByLanguage compares against "ja".
            put("jp", Locale.JAPAN);
            put("fr", Locale.FRANCE);
            put("it", Locale.ITALY);
            put("ko", Locale.KOREAN);
            put("ru", new Locale("ru", "RU"));
            put("pt", new Locale("pt", "PT"));
            put("es", new Locale("es", "ES"));
            put("tr", new Locale("tr", "TR"));
            put("pl", new Locale("pl", "PL"));
            put("sk", new Locale("sk", "SK"));

            put("cs", new Locale("cs", "CZ"));
            put("fi", new Locale("fi", "FI"));
            put("sr", new Locale("sr", "RS"));
            put("hr", new Locale("hr", "HR"));
            put("bg", new Locale("bg", "BG"));
            put("ar", new Locale("ar", "AR"));
            put("da", new Locale("da", "DA"));
            put("el", new Locale("el", "EL"));
            put("et", new Locale("et", "ET"));
            put("fa", new Locale("fa", "FA"));
            put("fil", new Locale("fil", "FIL"));
            put("ga", new Locale("ga", "GA"));
            put("hi", new Locale("hi", "HI"));
            put("hu", new Locale("hu", "HU"));
            put("id", new Locale("id", "ID"));

            put("lo", new Locale("lo", "LO"));
            put("lt", new Locale("lt", "LT"));
            put("ro", new Locale("ro", "RO"));
            put("lv", new Locale("lv", "LV"));
            put("mn", new Locale("mn", "MN"));
            put("mt", new Locale("mt", "MT"));
            put("ms", new Locale("ms", "MS"));
            put("nl", new Locale("nl", "NL"));
            put("nb", new Locale("nb", "NB"));
            put("ps", new Locale("ps", "PS"));

            put("si", new Locale("si", "SI"));
            put("sl", new Locale("sl", "SL"));
            put("sv", new Locale("sv", "SV"));
            put("th", new Locale("th", "TH"));
            put("vi", new Locale("vi", "VI"));
            put("uk", new Locale("uk", "UA"));
        }
    };
}
