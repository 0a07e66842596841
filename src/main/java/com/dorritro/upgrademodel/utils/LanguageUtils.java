/*
 * Resolves, stores and applies the app's display language. Language codes are saved under
 * Config.KEY_LANGUAGE through SPUtils. attachBaseContext reads that value, or falls back to
 * getSystemLanguage and saves the result when nothing was stored. It then maps the code to a
 * Locale through mAllLanguages and builds a Context whose resources use that Locale.
 * switchLanguage writes a new code and restarts a target activity in a fresh task, so Contexts
 * built afterwards from the stored value use it. Separate helpers turn codes into numeric language
 * ids and list the languages present as text_xx.dat files in an extracted directory.
 */
package com.dorritro.upgrademodel.utils;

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

import androidx.appcompat.R;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LanguageUtils {
  private static final String TAG = "LanguageUtil";
  public static String getCurrentLanguage() {
    // The stored code is normalised for callers: "zh-CN" (case-sensitive, tested first) becomes
    // "cn". Any code containing "hk" or "tw" in any case becomes "hk", e.g. "zh-TW" gives "hk".
    // Anything else, e.g. "de", is returned unchanged.
    String language = (String) SPUtils.getInstance(LMS.mContext).get(Config.KEY_LANGUAGE);
    if (language.contains("zh-CN")){
      return "cn";
    }else if (language.toLowerCase(Locale.ENGLISH).contains("hk") || language.toLowerCase(Locale.ENGLISH).contains("tw")){
      return "hk";
    }else{
      return language;
    }
  }

  public static List<String> getLanguages(File extracteddir ) {
    List<String> languages = new ArrayList<>();
    // listFiles returns null when the path is not a readable directory, and requireNonNull turns
    // that into a NullPointerException. The list follows listFiles order, which File does not
    // define.
    for (File file : Objects.requireNonNull(extracteddir.listFiles())) {
      // File names are matched case-insensitively, so "TEXT_EN.DAT" still yields "EN". Files that
      // match no text_xx.dat name are skipped. Each matching file adds one upper-case code.
      if ( file.getName().equalsIgnoreCase("text_cn.dat")){
        languages.add("CN");
      }else if(file.getName().equalsIgnoreCase("text_en.dat")){
        languages.add("EN");
      }else if(file.getName().equalsIgnoreCase("text_de.dat")){
        languages.add("DE");
      }else if(file.getName().equalsIgnoreCase("text_es.dat")){
        languages.add("ES");
      }else if(file.getName().equalsIgnoreCase("text_fr.dat")){
        languages.add("FR");
      }else if(file.getName().equalsIgnoreCase("text_it.dat")){
        languages.add("IT");
      }else if(file.getName().equalsIgnoreCase("text_jp.dat")){
        languages.add("JP");
      }else if(file.getName().equalsIgnoreCase("text_nl.dat")){
        languages.add("NL");
      }else if(file.getName().equalsIgnoreCase("text_pt.dat")){
        languages.add("PT");
      }else if(file.getName().equalsIgnoreCase("text_ru.dat")){
        languages.add("RU");
      }else if(file.getName().equalsIgnoreCase("text_hk.dat")){
        languages.add("HK");
      }else if(file.getName().equalsIgnoreCase("text_ko.dat")){
        languages.add("KO");
      }else if(file.getName().equalsIgnoreCase("text_tr.dat")){
        languages.add("TR");
      }else if(file.getName().equalsIgnoreCase("text_pl.dat")){
        languages.add("PL");
      }else if(file.getName().equalsIgnoreCase("text_sk.dat")){
        languages.add("SK");
      }else if(file.getName().equalsIgnoreCase("text_cs.dat")){
        languages.add("CS");
      }else if(file.getName().equalsIgnoreCase("text_fi.dat")){
        languages.add("FI");
      }else if(file.getName().equalsIgnoreCase("text_sr.dat")){
        languages.add("SR");
      }else if(file.getName().equalsIgnoreCase("text_hr.dat")){
        languages.add("HR");
      }else if(file.getName().equalsIgnoreCase("text_bg.dat")){
        languages.add("BG");
      }
    }
    return languages;
  }

  public static int getLanguageId() {
    // Delegates to the string overload using the language held by the LMS singleton.
    return getLanguageId(LMS.getInstance().getLanguage());
  }
  public static int getLanguageId(String language) {
    TLog.w("bcf", "language=="+language);
    // Null or empty input gets 7, the same id that "en" and unknown codes receive.
    if (TextUtils.isEmpty(language)){
      return 7;
    }
    int languageId ;
    // Lower-casing with Locale.ENGLISH keeps the switch independent of the device locale; under a
    // Turkish default, for example, "I" would not lower-case to "i". Several spellings share one
    // id: "cn" and "ZH-CN" both give 1; "hk", "tw", "zh-TW" and "zh-hk" all give 2; "jp" and "ja"
    // both give 5.
    switch (language.toLowerCase(Locale.ENGLISH)){
      case "cn":
      case "zh-cn":
        languageId = 1;
        break;
      case "hk":
      case "tw":
      case "zh-tw":
      case "zh-hk":
        languageId = 2;
        break;
      case "en":
        languageId = 7;
        break;
      case "de":
        languageId = 3;
        break;
      case "jp":
      case "ja":
        languageId = 5;
        break;
      case "fr":
        languageId = 4;
        break;
      case "it":
        languageId = 14;
        break;
      case "ko":
        languageId = 15;
        break;
      case "ru":
        languageId = 20;
        break;
      case "pt":
        languageId = 19;
        break;
      case "es":
        languageId = 10;
        break;
      case "tr":
        languageId = 23;
        break;
      case "pl":
        languageId = 18;
        break;
      case "sk":
        languageId = 48;
        break;
      case "cs":
        languageId = 6;
        break;
      case "fi":
        languageId = 11;
        break;
      case "sr":
        languageId = 50;
        break;
      case "hr":
        languageId = 36;
        break;
      case "bg":
        languageId = 28;
        break;
      case "da":
        languageId = 8;
        break;
      case "el":
        languageId = 9;
        break;
      case "et":
        languageId = 30;
        break;
      case "fa":
        languageId = 32;
        break;
      case "ar":
        languageId = 24;
        break;
      case "nb":
        languageId = 17;
        break;
      case "hu":
        languageId = 13;
        break;
      case "id":
        languageId = 37;
        break;
      case "ga":
        languageId = 34;
        break;
      case "hi":
        languageId = 35;
        break;
      case "lt":
        languageId = 40;
        break;
      case "lv":
        languageId = 41;
        break;
      case "mn":
        languageId = 61;
        break;
      case "ms":
        languageId = 43;
        break;
      case "mt":
        languageId = 44;
        break;
      case "lo":
        languageId = 60;
        break;
      case "ps":
        languageId = 62;
        break;
      case "ro":
        languageId = 46;
        break;
      case "si":
        languageId = 63;
        break;
      case "sl":
        languageId = 21;
        break;
      case "sv":
        languageId = 22;
        break;
      case "fil":
        languageId = 64;
        break;
      case "th":
        languageId = 26;
        break;
      case "uk":
        languageId = 55;
        break;
      case "vi":
        languageId = 25;
        break;
      // Any code without a case, such as "nl" from getLanguages, falls back to 7.
      default:
        languageId = 7;
        break;
    }
    return languageId;
  }
  /**
   * Keys are exact, case-sensitive codes as produced by getSystemLanguage, e.g. "zh-CN", "zh-TW"
   * and "jp" (not "ja"). The map is filled once, by the anonymous subclass's instance initializer,
   * when the class loads.
   */
  private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(12) {{
    put("zh-CN", Locale.SIMPLIFIED_CHINESE);//中文简体
    put("zh-TW", Locale.TRADITIONAL_CHINESE);//中文繁体
    put("en", Locale.US);//英文
    put("de", Locale.GERMANY);//德语
    put("jp", Locale.JAPAN);//日文
    put("fr", Locale.FRANCE);//法语
    put("it", Locale.ITALY);//意大利
    put("ko", Locale.KOREAN);//韩语
    put("ru", new Locale("ru", "RU"));//俄语
    put("pt", new Locale("pt", "PT"));//葡萄牙
    put("es", new Locale("es", "ES"));//西班牙
    put("tr", new Locale("tr", "TR"));//土耳其语
    put("pl", new Locale("pl", "PL"));//波兰
    put("sk", new Locale("sk", "SK"));//斯洛伐克
    put("cs", new Locale("cs", "CZ"));//捷克
    put("fi", new Locale("fi", "FI"));//芬兰
    put("sr", new Locale("sr", "RS"));//塞尔维亚
    put("hr", new Locale("hr", "HR"));//克罗地亚
    put("bg", new Locale("bg", "BG"));//保加利亚
  }
  };
  private static boolean isSupportLanguage(String language) {
    // Exact key lookup only, so "cn" or "zh-cn" are not recognised here.
    return mAllLanguages.containsKey(language);
  }
  public static Locale getLocaleByLanguage(String language) {
    // Resolution takes three steps. A known key returns its mapped Locale. Otherwise the device
    // default Locale is returned whole, country included, if its language code equals that of any
    // mapped Locale. For example, an unknown code on a device set to de_AT returns de_AT. With no
    // such match the result is Locale.ENGLISH, which has no country, unlike the Locale.US mapped
    // for "en".
    if (isSupportLanguage(language)) {
      return mAllLanguages.get(language);
    }
    Locale defaultLanguage = Locale.getDefault();
    Iterator<String> iterator = mAllLanguages.keySet().iterator();
    while (iterator.hasNext()) {
      String key = iterator.next();
      if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), defaultLanguage.getLanguage())) {
        return defaultLanguage;
      }
    }
    return Locale.ENGLISH; //默认英文。
  }
  /**
   * 获取系统语言
   */
  public static String getSystemLanguage() {
    String language;
    // Only the first locale in the device's preference list is used. The tag is built as
    // "language-COUNTRY", e.g. "zh-HK" or "de-DE", or "en-" when the locale has no country.
    Locale locale = LocaleList.getDefault().get(0);
    language = locale.getLanguage() + "-" + locale.getCountry();

    boolean comparetohk = TextUtils.equals(Locale.TRADITIONAL_CHINESE.getLanguage(), language);

    System.out.println("=系统语言=" + language);

    // Branches are tried in order and the first match wins. Most tests look for a substring
    // anywhere in the lower-cased tag, so the country part can decide the result: "ca-ES" yields
    // "es". The English test compares only the language part, so "en-DE" yields "en" before the
    // "de" test is reached. Any Traditional Chinese form ("zh-HK", "zh-TW") collapses to "zh-TW".
    if (comparetohk || TextUtils.equals("zh-HK",language) || language.toLowerCase(Locale.ENGLISH).contains("zh-tw") || language.toLowerCase(Locale.ENGLISH).contains("zh-hk")) {//中文繁体
      language = "zh-TW";
    } else if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(),language)
            || language.equalsIgnoreCase("zh-CN")) {//中文简体
      language = "zh-CN";
    } else if (TextUtils.equals(Locale.ENGLISH.getLanguage(), locale.getLanguage())) {//英文
      language = "en";
    } else if (TextUtils.equals(Locale.GERMAN.getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("de")) {//德文
      language = "de";
    }else if (TextUtils.equals(Locale.JAPAN.getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("ja")|| language.toLowerCase(Locale.ENGLISH).contains("jp")) {//日语
      language = "jp";
    }else if (TextUtils.equals(Locale.FRANCE.getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("fr")) {//法语
      language = "fr";
    }else if (TextUtils.equals(Locale.ITALY.getLanguage(),language) ||  language.toLowerCase(Locale.ENGLISH).contains("it")) {//意大利
      language = "it";
    }else if (TextUtils.equals(Locale.KOREAN.getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("ko")|| language.toLowerCase(Locale.ENGLISH).contains("kr")) {//韩语
      language = "ko";
    }else if (TextUtils.equals(new Locale("ru", "RU").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("ru")) {//俄语
      language = "ru";
    }else if (TextUtils.equals(new Locale("pt", "PT").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("pt")) {//葡萄牙
      language = "pt";
    }else if (TextUtils.equals(new Locale("es", "ES").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("es")) {//西班牙
      language = "es";
    }else if (TextUtils.equals(new Locale("tr", "TR").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("tr")) {//土耳其语
      language = "tr";
    }else if (TextUtils.equals(new Locale("pl", "Pl").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("pl")) {//波兰
      language = "pl";
    }else if (TextUtils.equals(new Locale("sk", "sk").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("sk")) {//斯洛伐克
      language = "sk";
    }else if (TextUtils.equals(new Locale("cs", "cs").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("cs")) {//捷克
      language = "cs";
    }else if (TextUtils.equals(new Locale("fi", "fi").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("fi")) {//芬兰
      language = "fi";
    }else if (TextUtils.equals(new Locale("sr", "sr").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("sr")) {//塞尔维亚
      language = "sr";
    }else if (TextUtils.equals(new Locale("hr", "hr").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("hr")) {//克罗地亚
      language = "hr";
    }else if (TextUtils.equals(new Locale("bg", "bg").getLanguage(),language) || language.toLowerCase(Locale.ENGLISH).contains("bg")) {//保加利亚
      language = "bg";
    }else {//其它(一律默认英文)
      language = "en";
    }
    // When the channel constant equals "international", the detected result is discarded and
    // "zh-CN" is returned.
    if("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)){
      language = "zh-CN";
    }
    return language;
  }
  /**
   * 设置语言
   */
  public static void switchLanguage(String language,Activity fromActivity,String toActivity,Bundle extras) {
    //设置语言
    SPUtils.getInstance(fromActivity).put(Config.KEY_LANGUAGE, language);
    // The code is saved before the restart so that anything reading Config.KEY_LANGUAGE afterwards
    // sees the new value. Extras are copied only when a Bundle is given.
    Intent intent= new Intent();
    if(extras!=null){
      intent.putExtras(extras);
    }
    // toActivity is a class name resolved within fromActivity's package.
    intent.setComponent(new ComponentName(fromActivity,toActivity));
    // NEW_TASK combined with CLEAR_TASK clears the existing task before the target starts, so the
    // target begins a new task. fromActivity is then finished as well.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_CLEAR_TASK);
    fromActivity.startActivity(intent);
    fromActivity.finish();
  }
  /**
   * Attach base context to app.
   */
  public static Context attachBaseContext(Context context) {
    // The string "null" is treated as no saved choice. In that case the detected system language
    // is stored, so later calls reuse it instead of detecting again.
    String language = (String) SPUtils.getInstance(context).get(Config.KEY_LANGUAGE);
    TLog.w("bcf","LanguageUtil--language="+language);
    if(language.equals("null")){
      language = getSystemLanguage();
      SPUtils.getInstance(context).put(Config.KEY_LANGUAGE, language);
    }
    // "cn", the form getCurrentLanguage returns, is not a key in mAllLanguages, so it is rewritten
    // to "zh-CN" before the locale lookup.
    if(language.equalsIgnoreCase("cn")){
      language = "zh-CN";
    }
    Context newContext;
    // From API 25 a new Context is created with the locale. Below that, the existing Context's
    // resources are updated in place and the same Context is returned.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      //Android 7.1以上，刷新context
      newContext = createConfigurationContext(context, language);
    } else {
      newContext = updateConfiguration(context, language);
    }
    return newContext;
  }
  /**
   * Applies the given code directly. Unlike the one-argument form, it neither reads nor writes the
   * stored value and does not rewrite "cn".
   */
  public static Context attachBaseContext(Context context,String language) {
    Context newContext;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      //Android 7.1以上，刷新context
      newContext = createConfigurationContext(context, language);
    } else {
      newContext = updateConfiguration(context, language);
    }
    return newContext;
  }
  public static Context updateConfiguration(Context context, String language) {
    System.out.println("LanguageUtil--语言设置---updateConfiguration--language="+language);
    // The Configuration taken from the Context's resources is changed and written back through
    // updateConfiguration, so the locale takes effect on those same resources.
    Configuration configuration = context.getResources().getConfiguration();
    Locale locale = getLocaleByLanguage(language);
    configuration.setLocales(new LocaleList(locale));
    context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    return context;
  }
  public static Context createConfigurationContext(Context context, String language) {
    System.out.println("LanguageUtil--语言设置---createConfigurationContext--language="+language);
    // Produces a separate Context whose resources use the locale. The caller must use the returned
    // Context to see the change.
    Configuration configuration = context.getResources().getConfiguration();
    Locale locale = getLocaleByLanguage(language);
    configuration.setLocales(new LocaleList(locale));
    context = context.createConfigurationContext(configuration);
    return context;
  }
  /**
   * 更新APP默认语言
   */
  public static Context getNewLocalContext(final Context context) {
    try {
      // The stored language is applied first; its resulting configuration becomes the one every
      // override below is replaced with.
      Context applicationBaseContext = attachBaseContext(context);
      Configuration configuration = applicationBaseContext.getResources().getConfiguration();
      return new ContextThemeWrapper(applicationBaseContext, R.style.Theme_AppCompat_Empty) {
        @Override
        public void applyOverrideConfiguration(Configuration overrideConfiguration) {
          // Any non-null override configuration is overwritten field by field with the localized
          // configuration before it is applied, so the localized values replace those passed in. A
          // null override is passed through unchanged.
          if (overrideConfiguration != null) {
            overrideConfiguration.setTo(configuration);
          }
          super.applyOverrideConfiguration(overrideConfiguration);
        }
      };
    } catch (Exception e) {
      e.printStackTrace();
    }
    return context;
  }
}
