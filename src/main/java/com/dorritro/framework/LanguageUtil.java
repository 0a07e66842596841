/*
 * Chooses, stores and applies the app's display language. A language code is kept in SPUtils under
 * Config.KEY_LANGUAGE. switchLanguage writes it and restarts an activity. attachBaseContext reads
 * it (seeding it from the device locale through getSystemLanguage when it holds the string
 * "null"), turns it into a Locale through the mAllLanguages table in getLocaleByLanguage, and
 * returns a Context whose resources use that locale. getCurrentLanguage and getLanguages work with
 * a second set of short codes, the suffixes of text_XX.dat files such as "cn", "hk", "no" and
 * "tl", and getNewLocalContext wraps the localized context so later configuration overrides keep
 * its locale.
 */
package com.dorritro.framework;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.commons.util.LLog;
import com.dorritro.framework.module.R;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.LanguageUtils;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LanguageUtil {

    /**
     * Tag for the android.util.Log calls only; the LLog calls pass their own tag.
     */
    private final static String TAG = "LanguageUtil";

    /**
     * Maps each stored language code to the Locale applied to resources. It holds 45 entries, so
     * the capacity hint of 12 is only a starting size and the map grows. Every value
     * getSystemLanguage can return is a key here, including "jp", which maps to Locale.JAPAN. It
     * is filled by an instance initializer in an anonymous HashMap subclass and is not changed
     * anywhere else in this class.
     */
    private final static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(12) {
        {
            put("zh-CN", Locale.SIMPLIFIED_CHINESE);
            put("zh-TW", Locale.TRADITIONAL_CHINESE);
            put("en", Locale.US);
            put("de", Locale.GERMANY);
            put("jp", Locale.JAPAN);
            put("fr", Locale.FRANCE);
            put("it", Locale.ITALY);
            put("ko", Locale.KOREAN);
            // Locales with no ready-made constant are built from a language and a country, and the
            // country parts are passed exactly as written.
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
            put("sv", new Locale("sv", "SV"));
            put("ar", new Locale("ar", "AR"));
            put("uk", new Locale("uk", "UA"));
            put("nl", new Locale("nl", "NL"));
            put("da", new Locale("da", "DA"));
            put("nb", new Locale("nb", "NB"));
            put("ga", new Locale("ga", "GA"));
            put("et", new Locale("et", "ET"));
            put("fa", new Locale("fa", "FA"));
            put("fil", new Locale("fil", "FIL"));
            put("lv", new Locale("lv", "LV"));
            put("lo", new Locale("lo", "LO"));
            put("lt", new Locale("lt", "LT"));
            put("ro", new Locale("ro", "RO"));
            put("mt", new Locale("mt", "MT"));
            put("ms", new Locale("ms", "MS"));
            put("mn", new Locale("mn", "MN"));
            put("ps", new Locale("ps", "PS"));
            put("si", new Locale("si", "SI"));
            put("sl", new Locale("sl", "SL"));
            put("th", new Locale("th", "TH"));
            put("el", new Locale("el", "EL"));
            put("hu", new Locale("hu", "HU"));
            put("hi", new Locale("hi", "HI"));
            put("id", new Locale("id", "ID"));
            put("vi", new Locale("vi", "VI"));
        }
    };

    /**
     * Translates the stored code into the text-file code used by getLanguages. "zh-CN" gives "cn",
     * anything containing "hk" or "tw" in any case gives "hk", "nb" gives "no" and "fil" gives
     * "tl"; every other code, e.g. "de", is returned unchanged. The checks run in this order, so
     * "zh-TW" reaches the second branch. It reads through LMS.mContext, which must be set up
     * before the call.
     */
    public static String getCurrentLanguage() {
        String language = (String) SPUtils.getInstance(LMS.mContext).get(Config.KEY_LANGUAGE);
        if (language.contains("zh-CN")) {
            return "cn";
        } else if (language.toLowerCase(Locale.ENGLISH).contains("hk") || (language.toLowerCase(Locale.ENGLISH).contains("tw"))) {
            return "hk";
        } else if ("nb".equalsIgnoreCase(language)) {
            return "no";
        } else if ("fil".equalsIgnoreCase(language)) {
            return "tl";
        } else {
            return language;
        }
    }

    //国际化语言列表
    public static List<String> getLanguages(File dir) {
        // Collects one upper-case code for each recognized text_XX.dat file in dir, matching names
        // case-insensitively and skipping any other name, e.g. text_no.dat gives "NO". The order
        // follows dir.listFiles(), which Java does not guarantee. If dir is not a directory,
        // listFiles returns null, the loop throws, the catch prints the trace and the list is
        // returned empty.
        List<String> list = new ArrayList<>();
        try {
            File[] files = dir.listFiles();
            for (File file : files) {
                File f = file;
                if (f.getName().equalsIgnoreCase("text_cn.dat")) {
                    list.add("CN");
                } else if (f.getName().equalsIgnoreCase("text_en.dat")) {
                    list.add("EN");
                } else if (f.getName().equalsIgnoreCase("text_de.dat")) {
                    list.add("DE");
                } else if (f.getName().equalsIgnoreCase("text_es.dat")) {
                    list.add("ES");
                } else if (f.getName().equalsIgnoreCase("text_fr.dat")) {
                    list.add("FR");
                } else if (f.getName().equalsIgnoreCase("text_it.dat")) {
                    list.add("IT");
                } else if (f.getName().equalsIgnoreCase("text_jp.dat")) {
                    list.add("JP");
                } else if (f.getName().equalsIgnoreCase("text_pt.dat")) {
                    list.add("PT");
                } else if (f.getName().equalsIgnoreCase("text_ru.dat")) {
                    list.add("RU");
                } else if (f.getName().equalsIgnoreCase("text_hk.dat")) {
                    list.add("HK");
                } else if (f.getName().equalsIgnoreCase("text_ko.dat")) {
                    list.add("KO");
                } else if (f.getName().equalsIgnoreCase("text_tr.dat")) {
                    list.add("TR");
                } else if (f.getName().equalsIgnoreCase("text_pl.dat")) {
                    list.add("PL");
                } else if (f.getName().equalsIgnoreCase("text_sk.dat")) {
                    list.add("SK");
                } else if (f.getName().equalsIgnoreCase("text_cs.dat")) {
                    list.add("CS");
                } else if (f.getName().equalsIgnoreCase("text_fi.dat")) {
                    list.add("FI");
                } else if (f.getName().equalsIgnoreCase("text_sr.dat")) {
                    list.add("SR");
                } else if (f.getName().equalsIgnoreCase("text_hr.dat")) {
                    list.add("HR");
                } else if (f.getName().equalsIgnoreCase("text_bg.dat")) {
                    list.add("BG");
                } else if (f.getName().equalsIgnoreCase("text_sv.dat")) {
                    list.add("SV");
                } else if (f.getName().equalsIgnoreCase("text_ar.dat")) {
                    // The lower-case code is upper-cased with Locale.ENGLISH so the result does
                    // not depend on the device locale; this gives the same text as the literal
                    // upper-case strings above.
                    list.add("ar".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_uk.dat")) {
                    list.add("uk".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_nl.dat")) {
                    list.add("nl".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_da.dat")) {
                    list.add("da".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_no.dat")) {
                    list.add("NO");
                } else if (f.getName().equalsIgnoreCase("text_ga.dat")) {
                    list.add("ga".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_et.dat")) {
                    list.add("et".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_fa.dat")) {
                    list.add("fa".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_tl.dat")) {
                    list.add("TL");
                } else if (f.getName().equalsIgnoreCase("text_lv.dat")) {
                    list.add("lv".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_lo.dat")) {
                    list.add("lo".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_lt.dat")) {
                    list.add("lt".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_ro.dat")) {
                    list.add("ro".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_mt.dat")) {
                    list.add("mt".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_ms.dat")) {
                    list.add("ms".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_mn.dat")) {
                    list.add("mn".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_ps.dat")) {
                    list.add("ps".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_si.dat")) {
                    list.add("si".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_sl.dat")) {
                    list.add("sl".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_th.dat")) {
                    list.add("th".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_el.dat")) {
                    list.add("el".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_hu.dat")) {
                    list.add("hu".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_hi.dat")) {
                    list.add("hi".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_id.dat")) {
                    list.add("id".toUpperCase(Locale.ENGLISH));
                } else if (f.getName().equalsIgnoreCase("text_vi.dat")) {
                    list.add("vi".toUpperCase(Locale.ENGLISH));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }


    /**
     * @return 获取当前语言配置
     */
    public static int getLanguageId() {
        // Delegates to the SDK's LanguageUtils, which decides what the id means.
        return LanguageUtils.getLanguageId();
    }


    public static int getLanguageId(String dir) {

        // The same delegation, passing dir through unchanged.
        return LanguageUtils.getLanguageId(dir);
    }


    private static boolean isSupportLanguage(String language) {
        // Only exact, case-sensitive keys count: "zh-CN" is supported, but "zh-cn" and "cn" are
        // not.
        return mAllLanguages.containsKey(language);
    }

    /**
     * Resolves a stored code to a Locale in three steps. An exact key returns its mapped Locale.
     * Otherwise, if the device default locale's language matches the language of any mapped
     * Locale, that default locale is returned whole, country included. If neither applies,
     * Locale.ENGLISH is returned. Example: "cn" is not a key, so a default of de_AT matches "de"
     * and de_AT is returned, while a default of sw_KE matches nothing and English is used.
     */
    public static Locale getLocaleByLanguage(String language) {
        Log.v(TAG, "getLocaleByLanguage--language=" + language);
        if (isSupportLanguage(language)) {
            Log.v(TAG, "getLocaleByLanguage--1");
            return mAllLanguages.get(language);
        } else {
            Log.v(TAG, "getLocaleByLanguage--2");
            Locale systemLocal = Locale.getDefault();
            Set<String> keySet = mAllLanguages.keySet();
            Iterator<String> iterator = keySet.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Only the language parts are compared, so the "zh-CN" and "zh-TW" entries both
                // match any Chinese default. The first hit ends the loop, and HashMap iteration
                // order makes no difference because the same system locale is returned whatever
                // entry matches.
                if (TextUtils.equals(mAllLanguages.get(next).getLanguage(),
                        systemLocal.getLanguage())) {
                    Log.v(TAG, "getLocaleByLanguage--3");
                    return systemLocal;
                }
            }
            Log.v(TAG, "getLocaleByLanguage--4");
            return Locale.ENGLISH;
        }
    }

    /**
     * get system language
     *
     * @return zh-CN
     */
    public static String getSystemLanguage() {
        // Uses the first entry of the user's preferred locale list.
        Locale systemLocale = LocaleList.getDefault().get(0);
        // Always joins language and country with a hyphen, e.g. "de-DE", or "de-" when the country
        // is empty; the branches below test this string.
        String systemLanguage = systemLocale.getLanguage() + "-" + systemLocale.getCountry();
        String language;
        if (TextUtils.equals(Locale.TRADITIONAL_CHINESE.getLanguage(), systemLanguage)) {
            language = "zh-TW";
        }
        Log.v(TAG, "getSystemLanguage--语言设置--系统语言=" + systemLanguage);
        // Branches run top to bottom, and most test whether the lower-cased string contains a
        // code, so the first branch whose code appears anywhere in it wins and the order is part
        // of the result. Example: "nb-NO" fails every earlier test and returns "nb" at the nb
        // branch. Hong Kong and Taiwan both map to "zh-TW".
        if (TextUtils.equals("zh-HK", systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("zh-tw") || systemLanguage.toLowerCase(Locale.ENGLISH).contains("zh-hk")) {
            language = "zh-TW";
        } else if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), systemLanguage) || systemLanguage.equalsIgnoreCase("zh-CN")) {
            language = "zh-CN";
        } else if (systemLanguage.toLowerCase(Locale.ENGLISH).startsWith("en-")) {
            language = "en";
        } else if (TextUtils.equals(Locale.GERMAN.getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("de")) {
            language = "de";
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ja") || systemLanguage.toLowerCase(Locale.ENGLISH).contains("jp")) {
            language = "jp";
        } else if (TextUtils.equals(Locale.FRANCE.getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("fr")) {
            language = "fr";
        } else if (TextUtils.equals(Locale.ITALY.getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("it")) {
            language = "it";
        } else if (TextUtils.equals(Locale.KOREAN.getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ko") || systemLanguage.toLowerCase(Locale.ENGLISH).contains("kr")) {
            language = "ko";
        } else if (TextUtils.equals(new Locale("ru", "RU").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ru")) {
            language = "ru";
        } else if (TextUtils.equals(new Locale("pt", "PT").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("pt")) {
            language = "pt";
        } else if (TextUtils.equals(new Locale("es", "ES").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("es")) {
            language = "es";
        } else if (TextUtils.equals(new Locale("tr", "TR").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("tr")) {
            language = "tr";
        } else if (TextUtils.equals(new Locale("pl", "Pl").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("pl")) {
            language = "pl";
        } else if (TextUtils.equals(new Locale("sk", "sk").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("sk")) {
            language = "sk";
        } else if (TextUtils.equals(new Locale("cs", "cs").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("cs")) {
            language = "cs";
        } else if (TextUtils.equals(new Locale("fi", "fi").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).startsWith("fi-")) {
            language = "fi";
        } else if (TextUtils.equals(new Locale("sr", "sr").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("sr")) {
            language = "sr";
        } else if (TextUtils.equals(new Locale("hr", "hr").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("hr")) {
            language = "hr";
        } else if (TextUtils.equals(new Locale("bg", "bg").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("bg")) {
            language = "bg";
        } else if (TextUtils.equals(new Locale("sv", "sv").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("sv")) {
            language = "sv";
        } else if (TextUtils.equals(new Locale("ar", "ar").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ar")) {
            language = "ar";
        } else if (TextUtils.equals(new Locale("uk", "uk").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("uk")) {
            language = "uk";
        } else if (TextUtils.equals(new Locale("nl", "nl").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("nl")) {
            language = "nl";
        } else if (TextUtils.equals(new Locale("da", "da").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("da")) {
            language = "da";
        } else if (TextUtils.equals(new Locale("nb", "nb").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("nb")) {
            language = "nb";
        } else if (TextUtils.equals(new Locale("ga", "ga").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ga")) {
            language = "ga";
        } else if (TextUtils.equals(new Locale("et", "et").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("et")) {
            language = "et";
        } else if (TextUtils.equals(new Locale("fa", "fa").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("fa")) {
            language = "fa";
        } else if (TextUtils.equals(new Locale("fil", "fil").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("fil")) {
            language = "fil";
        } else if (TextUtils.equals(new Locale("lv", "lv").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("lv")) {
            language = "lv";
        } else if (TextUtils.equals(new Locale("lo", "lo").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("lo")) {
            language = "lo";
        } else if (TextUtils.equals(new Locale("lt", "lt").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("lt")) {
            language = "lt";
        } else if (TextUtils.equals(new Locale("ro", "ro").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ro")) {
            language = "ro";
        } else if (TextUtils.equals(new Locale("mt", "mt").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("mt")) {
            language = "mt";
        } else if (TextUtils.equals(new Locale("ms", "ms").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ms")) {
            language = "ms";
        } else if (TextUtils.equals(new Locale("mn", "mn").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("mn")) {
            language = "mn";
        } else if (TextUtils.equals(new Locale("ps", "ps").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("ps")) {
            language = "ps";
        } else if (TextUtils.equals(new Locale("si", "si").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).startsWith("si-")) {
            language = "si";
        } else if (TextUtils.equals(new Locale("sl", "sl").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("sl")) {
            language = "sl";
        } else if (TextUtils.equals(new Locale("th", "th").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("th")) {
            language = "th";
        } else if (TextUtils.equals(new Locale("el", "el").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("el")) {
            language = "el";
        } else if (TextUtils.equals(new Locale("hu", "hu").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("hu")) {
            language = "hu";
        } else if (TextUtils.equals(new Locale("hi", "hi").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("hi")) {
            language = "hi";
        } else if (TextUtils.equals(new Locale("id", "id").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("id")) {
            language = "id";
        } else if (TextUtils.equals(new Locale("vi", "vi").getLanguage(), systemLanguage) || systemLanguage.toLowerCase(Locale.ENGLISH).contains("vi")) {
            language = "vi";
        } else {
            // Fallback for any system language that no branch recognizes.
            language = "en";
        }
        Log.v(TAG, "getSystemLanguage--语言设置--selectLan=" + language);
        return language;
    }


    /**
     * switch language
     *
     * @param language
     * @param targetActivity
     */
    public static void switchLanguage(String language, Activity targetActivity, String target, Bundle bundle) {
        // The code is stored first so that the restarted activity's attachBaseContext reads the
        // new value.
        SPUtils.getInstance(targetActivity).put(Config.KEY_LANGUAGE, language);
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // target is a class name, resolved within the package of targetActivity.
        intent.setComponent(new ComponentName(targetActivity, target));
        // NEW_TASK together with CLEAR_TASK replaces the existing task, so every activity is
        // recreated and picks up the new locale when its base context is attached. finish() then
        // closes the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        targetActivity.startActivity(intent);
        targetActivity.finish();
    }


    /**
     * Returns a context that carries the stored language, for use as an activity's or
     * application's base context.
     */
    public static Context attachBaseContext(Context context) {
        String language = (String) SPUtils.getInstance(context).get(Config.KEY_LANGUAGE);
        LLog.w("bcf", "LanguageUtil--attachBaseContext--language=" + language + "--产品型号名称=2");
        LLog.w("bcf", "LanguageUtil--attachBaseContext--2");
        // The string "null" is treated as no choice made yet. The device language from
        // getSystemLanguage is used and saved, so later calls and getCurrentLanguage see a real
        // code.
        if (language.equals("null")) {
            language = getSystemLanguage();
            LLog.w("bcf",
                    "LanguageUtil-attachBaseContext--language=" + language);
            SPUtils.getInstance(context).put(Config.KEY_LANGUAGE, language);
        }
        // "cn" is not a key of mAllLanguages, so it is mapped to "zh-CN" here; without this step
        // getLocaleByLanguage would fall back to the device locale or English.
        if (language.equalsIgnoreCase("cn")) {
            language = "zh-CN";
        }

        // From API 25 a new configuration context is returned. Below that, the existing resources
        // are updated in place and the same context comes back.
        if (Build.VERSION.SDK_INT >= 25) {
            LLog.w("bcf", "LanguageUtil--attachBaseContext--3");
            return createConfigurationContext(context, language);
        } else {
            LLog.w("bcf", "LanguageUtil--attachBaseContext--4");
            return updateConfiguration(context, language);
        }
    }

    /**
     * Splits by API level like the method above, but uses the given code directly with no storage
     * read or write, so "null" and "cn" get no special handling.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= 25) {
            return createConfigurationContext(context, language);
        } else {
            return updateConfiguration(context, language);
        }
    }

    /**
     * API 25 以下使用该方法
     * 更新应用配置
     */
    public static Context updateConfiguration(Context context, String language) {
        // Sets the locale on the Configuration taken from the context's resources and pushes it
        // back with Resources.updateConfiguration, so the change lands on the resources this
        // context already uses. The same context is returned.
        System.out.println("LanguageUtil--语言设置---updateConfiguration--language=" + language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(language);
        configuration.setLocales(new LocaleList(locale));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * API 25 及以上使用该方法
     * 更新应用配置
     */
    public static Context createConfigurationContext(Context context, String language) {
        // Context.createConfigurationContext returns a new Context whose resources use the locale,
        // so callers must use the returned context rather than the one they passed in.
        Log.v(TAG, "--语言设置---createConfigurationContext--language=" + language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(language);
        Log.v(TAG, "--语言设置---createConfigurationContext--locale=" + GsonUtils.toJson(locale));
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns a themed wrapper around the localized context. If any step throws, the original
     * context is returned unchanged.
     */
    public static Context getNewLocalContext(Context sContext) {
        try {
            Context localContext = attachBaseContext(sContext);
            // Captured once so the override below can reapply it.
            final Configuration configuration = localContext.getResources().getConfiguration();
            return new ContextThemeWrapper(localContext, R.style.Theme_AppCompat_Empty) {
                @Override
                public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                    // Any override configuration later applied to the wrapper is first overwritten
                    // with the captured localized configuration, so the locale chosen above stays
                    // in force. A null override is passed on to the superclass unchanged.
                    if (overrideConfiguration != null) {
                        overrideConfiguration.setTo(configuration);
                    }
                    super.applyOverrideConfiguration(overrideConfiguration);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
            return sContext;
        }
    }
}
