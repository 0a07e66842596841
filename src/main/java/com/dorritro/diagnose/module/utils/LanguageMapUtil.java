/*
 * Picks a language code from a JSON list of dictionary entries by matching the device locale's
 * country code against the prefix of each entry's dicLabel.
 */
package com.dorritro.diagnose.module.utils;

import com.alibaba.fastjson.JSONArray;
import com.dorritro.bluetooth.commons.util.LLog;

import java.util.Locale;

public class LanguageMapUtil {

    public static  int  getCurrentLanguage(JSONArray list){
        String lang =  Locale.getDefault().getCountry().toUpperCase();
        LLog.w("bcf", "lang1: " + lang);
        // For example, a "US" country becomes "EN", so an entry labelled "EN_US" (prefix "EN")
        // matches and its dicValue is returned.
        if (lang.equals("US")){
            lang="EN";
        }
        // The first matching entry wins, so if several labels share a prefix, list order decides.
        for (int i=0;i< list.size();i++){
            String dicLabel = list.getJSONObject(i).getString("dicLabel");
            if (lang.equals(dicLabel.split("_")[0])){
                int dicValue = list.getJSONObject(i).getInteger("dicValue");
                LLog.w("bcf", dicLabel +" : "+dicValue);
                return dicValue;
            }
        }
        // Also returned for an empty list.
        return 7; // fallback when no label matches
    }
}
