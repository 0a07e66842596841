/*
 * Maps the device's system region, or a stored language preference, to short language flags and
 * then to numeric language id strings. getCurrentLanguage reads the country of the first system
 * locale and turns it into a flag such as "DE" or "SV". getLanguageId first looks up a saved flag
 * under Config.KEY_LANGUAGE and falls back to the system-derived flag only when none is saved,
 * while getPhoneSystemLanguageId always uses the system flag. Both id methods run the flag through
 * the same branch table and return "7" when nothing matches, and no state is kept between calls.
 */
package com.dorritro.lms.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.dorritro.lms.sdk.Config;

import java.util.Locale;

/**
 * @desc: 语言匹配
 */
public class LanguageUtil {

    /**
     * 获取当前系统语言
     */
    public static String getCurrentLanguage() {
        // Default flag, kept when the region is empty or matches none of the branches below; for
        // example, region "br" yields "EN".
        String currentLanguage = "EN";
        // Reads the region (country) of the first locale in the system-wide configuration, not its
        // language, and lower-cases it, so every comparison below uses lower-case region codes.
        // Resources.getSystem() reflects the device setting rather than any per-app configuration,
        // and getLocales() needs API 24 or later. An unset region gives "", which falls through to
        // "EN".
        String lang = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry()
                .toLowerCase();
        // Logs the raw system region next to Locale.getDefault()'s country; the latter is only
        // logged and plays no part in the result.
        TLog.i("bcf","lang1: " + lang + "   country: " + Locale.getDefault().getCountry());
        // "us" sets the same value as the default, so it gives the same result as an unmatched
        // region.
        if (lang.equals("us")) {
            currentLanguage = "EN";
        } else {
            //国家 语言
            if (lang.equals("cn")) {
                // Region codes and flags do not always share letters: "cz" becomes "CS", "gr"
                // "EL", "il" "HE", "se" "SV", "ua" "UK" and "vn" "VI". The flags are what the two
                // id methods switch on, so a new region needs a flag that their tables also know.
                currentLanguage = "CN";
            } else if (lang.equals("cz")) {
                currentLanguage = "CS";
            } else if (lang.equals("dk")) {
                currentLanguage = "DA";
            } else if (lang.equals("de")) {
                currentLanguage = "DE";
            } else if (lang.equals("gr")) {
                currentLanguage = "EL";
            } else if (lang.equals("es")) {
                currentLanguage = "ES";
            } else if (lang.equals("fi")) {
                currentLanguage = "FI";
            } else if (lang.equals("fr")) {
                currentLanguage = "FR";
            } else if (lang.equals("il")) {
                currentLanguage = "HE";
            } else if (lang.equals("hu")) {
                currentLanguage = "HU";
            } else if (lang.equals("it")) {
                currentLanguage = "IT";
            } else if (lang.equals("jp")) {
                currentLanguage = "JP";
            } else if (lang.equals("kr")) {
                currentLanguage = "KR";
            } else if (lang.equals("nl")) {
                currentLanguage = "NL";
            } else if (lang.equals("no")) {
                currentLanguage = "NB";
            } else if (lang.equals("pl")) {
                currentLanguage = "PL";
            } else if (lang.equals("pt")) {
                currentLanguage = "PT";
            } else if (lang.equals("ru")) {
                currentLanguage = "RU";
            } else if (lang.equals("sl")) {
                currentLanguage = "SL";
            } else if (lang.equals("se")) {
                currentLanguage = "SV";
            } else if (lang.equals("tr")) {
                currentLanguage = "TR";
            } else if (lang.equals("ua")) {
                currentLanguage = "UK";
            } else if (lang.equals("da")) {
                currentLanguage = "DA";
            } else if (lang.equals("nb")) {
                currentLanguage = "NB";
            } else if (lang.equals("sv")) {
                currentLanguage = "SV";
            } else if (lang.equals("ar")) {
                // Region "ar" maps to flag "ES", not "AR", so the id methods turn it into "10".
                currentLanguage = "ES";
            } else if (lang.equals("hk") || lang.equals("tw")) {
                // Both "hk" and "tw" give "HK", which the id methods turn into "2".
                currentLanguage = "HK";
            } else if (lang.equals("et")) {
                currentLanguage = "ET";
            } else if (lang.equals("fa")) {
                currentLanguage = "FA";
            } else if (lang.equals("fil")) {
                currentLanguage = "FIL";
            } else if (lang.equals("ga")) {
                currentLanguage = "GA";
            } else if (lang.equals("hi")) {
                currentLanguage = "HI";
            } else if (lang.equals("hu")) {
                currentLanguage = "HU";
            } else if (lang.equals("id")) {
                currentLanguage = "ID";
            } else if (lang.equals("lo")) {
                currentLanguage = "LO";
            } else if (lang.equals("lt")) {
                currentLanguage = "LT";
            } else if (lang.equals("lv")) {
                currentLanguage = "LV";
            } else if (lang.equals("mn")) {
                currentLanguage = "MN";
            } else if (lang.equals("ms")) {
                currentLanguage = "MS";
            } else if (lang.equals("mt")) {
                currentLanguage = "MT";
            } else if (lang.equals("ps")) {
                currentLanguage = "PS";
            } else if (lang.equals("ro")) {
                currentLanguage = "RO";
            } else if (lang.equals("si")) {
                currentLanguage = "SI";
            } else if (lang.equals("sl")) {
                currentLanguage = "SL";
            } else if (lang.equals("th")) {
                currentLanguage = "TH";
            } else if (lang.equals("vn")) {
                currentLanguage = "VI";
            }
        }
        // Logs the chosen flag so it can be paired with the region logged above.
        TLog.i("bcf","lang2: " + currentLanguage);
        return currentLanguage;
    }


    /**
     * 获取系统当前Locale
     */
    public static Locale getSystemLocal() {
        // Returns the first system locale itself, the same one getCurrentLanguage takes its region
        // from; like that method, it relies on getLocales(), which needs API 24 or later.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     *
     * 各语言对应的id匹配
     */
    public static String getLanguageId(Context context){
        // Any flag with no branch below keeps this "7", the same id as "EN". That includes "HE",
        // which getCurrentLanguage can return but this table lacks. Example: region "il" gives
        // "HE", which gives "7".
        String language_id = "7";
        // The saved preference is read as a String and may hold forms the system path never
        // produces, such as "zh-CN", "ja_JP" or "ko", which the branches below also accept.
        String flag = (String) SPUtils.getInstance(context).get(Config.KEY_LANGUAGE);
        // TextUtils.isEmpty covers both a missing (null) and an empty stored value, and only then
        // is the system region consulted.
        if (TextUtils.isEmpty(flag)) {
            flag = LanguageUtil.getCurrentLanguage();
        }
        // Comparisons are case-insensitive, so "cn", "Cn" and "CN" all give "1"; the first
        // matching branch wins.
        if ("CN".equalsIgnoreCase(flag) || "zh-CN".equalsIgnoreCase(flag) || "zh_CN".equalsIgnoreCase(flag)) {
            language_id = "1";
        }
        else if ("HK".equalsIgnoreCase(flag) || "zh-TW".equalsIgnoreCase(flag) || "zh_TW".equalsIgnoreCase(flag)|| "TW".equalsIgnoreCase(flag)) {
            language_id = "2";
        }
        else if ("DE".equalsIgnoreCase(flag)) {
            language_id = "3";
        }
        else if ("FR".equalsIgnoreCase(flag)) {
            language_id = "4";
        }
        else if ("JP".equalsIgnoreCase(flag) || "JA".equalsIgnoreCase(flag) || "JA_JP".equalsIgnoreCase(flag)) {
            language_id = "5";
        }
        else if ("CS".equalsIgnoreCase(flag)) {
            language_id = "6";
        }
        else if ("EN".equalsIgnoreCase(flag)) {
            // The explicit "EN" branch sets the same value as the default.
            language_id = "7";
        } else if ("DA".equalsIgnoreCase(flag)) {
            language_id = "8";
        } else if ("EL".equalsIgnoreCase(flag)) {
            language_id = "9";
        } else if ("ES".equalsIgnoreCase(flag)) {
            language_id = "10";
        } else if ("FI".equalsIgnoreCase(flag)) {
            language_id = "11";
        } else if ("HU".equalsIgnoreCase(flag)) {
            // Ids are not consecutive (no branch returns "12"), so an id cannot be derived from a
            // branch's position in the chain.
            language_id = "13";
        } else if ("IT".equalsIgnoreCase(flag)) {
            language_id = "14";
        } else if ("KR".equalsIgnoreCase(flag)||"ko".equalsIgnoreCase(flag)) {
            language_id = "15";
        } else if ("NL".equalsIgnoreCase(flag)) {
            language_id = "16";
        } else if ("NB".equalsIgnoreCase(flag)) {
            language_id = "17";
        } else if ("PL".equalsIgnoreCase(flag)) {
            language_id = "18";
        } else if ("PT".equalsIgnoreCase(flag)) {
            language_id = "19";
        } else if ("RU".equalsIgnoreCase(flag)) {
            language_id = "20";
        } else if ("SL".equalsIgnoreCase(flag)) {
            language_id = "21";
        } else if ("SV".equalsIgnoreCase(flag)) {
            language_id = "22";
        } else if ("TR".equalsIgnoreCase(flag)) {
            language_id = "23";
        } else if ("AR".equalsIgnoreCase(flag)) {
            language_id = "24";
        } else if ("VI".equalsIgnoreCase(flag)) {
            // "th" and the "bg" below are written in lower case but, like every test here, match
            // either case.
            language_id = "25";
        } else if ("th".equalsIgnoreCase(flag)) {
            language_id = "26";
        } else if ("bg".equalsIgnoreCase(flag)) {
            language_id = "28";
        } else if ("ET".equalsIgnoreCase(flag)) {
            language_id = "30";
        } else if ("FA".equalsIgnoreCase(flag)) {
            language_id = "32";
        } else if ("GA".equalsIgnoreCase(flag)) {
            language_id = "34";
        } else if ("HI".equalsIgnoreCase(flag)) {
            language_id = "35";
        } else if ("HR".equalsIgnoreCase(flag)) {
            language_id = "36";
        } else if ("ID".equalsIgnoreCase(flag)) {
            language_id = "37";
        } else if ("LT".equalsIgnoreCase(flag)) {
            language_id = "40";
        } else if ("LV".equalsIgnoreCase(flag)) {
            language_id = "41";
        } else if ("MS".equalsIgnoreCase(flag)) {
            language_id = "43";
        } else if ("MT".equalsIgnoreCase(flag)) {
            language_id = "44";
        } else if ("RO".equalsIgnoreCase(flag)) {
            language_id = "46";
        } else if ("SK".equalsIgnoreCase(flag)) {
            language_id = "48";
        } else if ("SR".equalsIgnoreCase(flag)) {
            language_id = "50";
        } else if ("UK".equalsIgnoreCase(flag)) {
            language_id = "55";
        } else if ("LO".equalsIgnoreCase(flag)) {
            language_id = "60";
        } else if ("MN".equalsIgnoreCase(flag)) {
            language_id = "61";
        } else if ("PS".equalsIgnoreCase(flag)) {
            language_id = "62";
        } else if ("SI".equalsIgnoreCase(flag)) {
            language_id = "63";
        } else if ("FIL".equalsIgnoreCase(flag)) {
            language_id = "64";
        }
        // Example: with no stored flag, region "ua" gives flag "UK" from getCurrentLanguage, which
        // this method turns into "55".
        return language_id;
    }


    /**
     * 获取当前手机系统语言id
     * @return 返回当前系统语言id
     */
    public static String getPhoneSystemLanguageId() {
        // Unlike getLanguageId, this ignores any saved preference and always starts from the
        // system region. The branches below repeat getLanguageId's flag-to-id table, so a change
        // to one table needs the same change in the other to keep both ids in step.
        String language_id = "7";
        // Example: region "se" gives flag "SV" and then id "22"; region "br" gives "EN" and then
        // "7".
        String flag = getCurrentLanguage();
        if ("CN".equalsIgnoreCase(flag) || "zh-CN".equalsIgnoreCase(flag) || "zh_CN".equalsIgnoreCase(flag)) {
            language_id = "1";
        }
        else if ("HK".equalsIgnoreCase(flag) || "zh-TW".equalsIgnoreCase(flag) || "zh_TW".equalsIgnoreCase(flag)|| "TW".equalsIgnoreCase(flag)) {
            language_id = "2";
        }
        else if ("DE".equalsIgnoreCase(flag)) {
            language_id = "3";
        }
        else if ("FR".equalsIgnoreCase(flag)) {
            language_id = "4";
        }
        else if ("JP".equalsIgnoreCase(flag) || "JA".equalsIgnoreCase(flag) || "JA_JP".equalsIgnoreCase(flag)) {
            language_id = "5";
        }
        else if ("CS".equalsIgnoreCase(flag)) {
            language_id = "6";
        }
        else if ("EN".equalsIgnoreCase(flag)) {
            language_id = "7";
        } else if ("DA".equalsIgnoreCase(flag)) {
            language_id = "8";
        } else if ("EL".equalsIgnoreCase(flag)) {
            language_id = "9";
        } else if ("ES".equalsIgnoreCase(flag)) {
            language_id = "10";
        } else if ("FI".equalsIgnoreCase(flag)) {
            language_id = "11";
        } else if ("HU".equalsIgnoreCase(flag)) {
            language_id = "13";
        } else if ("IT".equalsIgnoreCase(flag)) {
            language_id = "14";
        } else if ("KR".equalsIgnoreCase(flag)||"ko".equalsIgnoreCase(flag)) {
            language_id = "15";
        } else if ("NL".equalsIgnoreCase(flag)) {
            language_id = "16";
        } else if ("NB".equalsIgnoreCase(flag)) {
            language_id = "17";
        } else if ("PL".equalsIgnoreCase(flag)) {
            language_id = "18";
        } else if ("PT".equalsIgnoreCase(flag)) {
            language_id = "19";
        } else if ("RU".equalsIgnoreCase(flag)) {
            language_id = "20";
        } else if ("SL".equalsIgnoreCase(flag)) {
            language_id = "21";
        } else if ("SV".equalsIgnoreCase(flag)) {
            language_id = "22";
        } else if ("TR".equalsIgnoreCase(flag)) {
            language_id = "23";
        } else if ("AR".equalsIgnoreCase(flag)) {
            language_id = "24";
        } else if ("VI".equalsIgnoreCase(flag)) {
            language_id = "25";
        } else if ("th".equalsIgnoreCase(flag)) {
            language_id = "26";
        } else if ("bg".equalsIgnoreCase(flag)) {
            language_id = "28";
        } else if ("ET".equalsIgnoreCase(flag)) {
            language_id = "30";
        } else if ("FA".equalsIgnoreCase(flag)) {
            language_id = "32";
        } else if ("GA".equalsIgnoreCase(flag)) {
            language_id = "34";
        } else if ("HI".equalsIgnoreCase(flag)) {
            language_id = "35";
        } else if ("HR".equalsIgnoreCase(flag)) {
            language_id = "36";
        } else if ("ID".equalsIgnoreCase(flag)) {
            language_id = "37";
        } else if ("LT".equalsIgnoreCase(flag)) {
            language_id = "40";
        } else if ("LV".equalsIgnoreCase(flag)) {
            language_id = "41";
        } else if ("MS".equalsIgnoreCase(flag)) {
            language_id = "43";
        } else if ("MT".equalsIgnoreCase(flag)) {
            language_id = "44";
        } else if ("RO".equalsIgnoreCase(flag)) {
            language_id = "46";
        } else if ("SK".equalsIgnoreCase(flag)) {
            language_id = "48";
        } else if ("SR".equalsIgnoreCase(flag)) {
            language_id = "50";
        } else if ("UK".equalsIgnoreCase(flag)) {
            language_id = "55";
        } else if ("LO".equalsIgnoreCase(flag)) {
            language_id = "60";
        } else if ("MN".equalsIgnoreCase(flag)) {
            language_id = "61";
        } else if ("PS".equalsIgnoreCase(flag)) {
            language_id = "62";
        } else if ("SI".equalsIgnoreCase(flag)) {
            language_id = "63";
        } else if ("FIL".equalsIgnoreCase(flag)) {
            language_id = "64";
        }
        // Returns "7" for any flag the table lacks, including "HE" from region "il".
        return language_id;
    }
}
