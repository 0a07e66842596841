/*
 * Turns an INI-style text file into nested maps. readFileContent loads the file's lines, dropping
 * empty ones and any containing ';'. parseAllsection takes that list, splits it at header lines
 * into sections, and then splits each section's key=value lines into a map. The result maps each
 * lowercased header to its key/value map.
 */
package com.dorritro.upgrademodel.utils;

import com.blankj.utilcode.util.GsonUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ReadINIfile {
    private static final String TAG = "ReadINIfile";

    /**
     * For ["[Main]", "a = 1", "[Language]", "en = English"] the result is {"[main]": {"a": "1"},
     * "[language]": {"en": "ENGLISH"}}; lines before the first header belong to no section and are
     * ignored.
     */
    public static HashMap<String, HashMap<String, String>> parseAllsection(ArrayList<String> config) {
        List<String> section_name_line_list = new ArrayList<>();
        for (String content_line : config) {
            // Any line with a '[' anywhere counts as a header, not only one starting with it, so a
            // value containing '[' starts a new section.
            if (content_line.contains("[")) {
                section_name_line_list.add(content_line.trim());
            }
        }
        HashMap<String, List<String>> section_name_section_sub_map = new HashMap<>();
        for (int i = 0; i < section_name_line_list.size(); i++) {
            List<String> section_sub_list;
            if (i == section_name_line_list.size() - 1) {
                // The last section runs to the end of the list, since size()-1+1 is just size() as
                // the exclusive end.
                section_sub_list = config.subList(com.dorritro.commons.util.ReadINIfile.indexOfTrimmed(config, section_name_line_list.get(i)) + 1, config.size() - 1 + 1);
            } else {

                // A section's body is a subList view of config, ending just before the next
                // header's index as returned by indexOfTrimmed.
                section_sub_list = config.subList(com.dorritro.commons.util.ReadINIfile.indexOfTrimmed(config, section_name_line_list.get(i)) + 1, com.dorritro.commons.util.ReadINIfile.indexOfTrimmed(config, section_name_line_list.get(i + 1)) - 1 + 1);
            }
            // Two identical header lines share one key, so the later section's body replaces the
            // earlier one.
            section_name_section_sub_map.put(section_name_line_list.get(i), section_sub_list);
        }

        HashMap<String, HashMap<String, String>> allSection = new HashMap<String, HashMap<String, String>>();

        for (String section_name : section_name_section_sub_map.keySet()) {
            List<String> section_sub_list = section_name_section_sub_map.get(section_name);
            HashMap<String, String> sectionMap = new HashMap<>();
            for (String sub_line : section_sub_list) {
                String[] Key_value = sub_line.split("=");
                // Only lines that split into exactly two parts are kept: "a=b=c" is dropped, and
                // so is "a=" because split removes trailing empty strings.
                if (Key_value.length == 2) {
                    // Values in the Language section are uppercased as well as trimmed; in every
                    // other section only the key is lowercased.
                    if ("[Language]".equalsIgnoreCase(section_name)) {
                        ULog.w("bcf","ReadINIfile--parseAllsection--Key_value="+ GsonUtils.toJson(Key_value));
                        String key=Key_value[0].trim().toLowerCase(Locale.ENGLISH);
                        String value=Key_value[1].trim().toUpperCase(Locale.ENGLISH);
                        ULog.w("bcf","ReadINIfile--parseAllsection--车型ini语言显示名称--key="+key+"--value="+value);
                        sectionMap.put(key, value);
                    } else {
                        sectionMap.put(Key_value[0].trim().toLowerCase(Locale.ENGLISH), Key_value[1].trim());
                    }
                }
            }
            // The outer key keeps its brackets, so callers look up "[language]", not "language".
            allSection.put(section_name.toLowerCase(Locale.ENGLISH), sectionMap);
        }
        return allSection;
    }

    /**
     * Returns the lines in file order; the caller passes the list to parseAllsection.
     */
    public static ArrayList<String> readFileContent(String file_path) throws IOException {
        FileReader fr = new FileReader(file_path);
        BufferedReader br = new BufferedReader(fr);//构造一个BufferedReader类来读取文件

        String str = null;
        ArrayList<String> lines = new ArrayList<>();
        try {
            while ((str = br.readLine()) != null) {

                // Any line containing ';' is dropped whole, including a value that merely contains
                // one; lines of only spaces are kept.
                if (!str.isEmpty() && !str.contains(";")) {
                    lines.add(str);//保存读取的内容
                }
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped FileReader, even when readLine
            // throws.
            br.close();
        }
        return lines;
    }
}
