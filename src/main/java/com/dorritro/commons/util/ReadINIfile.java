/*
 * Turns INI text into nested maps: readFileContent loads the file as a list of kept lines, and
 * parseAllsection or parseFileInfo split that list at headers into section header to key/value
 * map. Both parsers key sections by the trimmed, lowercased header with brackets kept, e.g.
 * "[libs]". parseAllsection also lowercases keys and uppercases values in a [Language] section,
 * while parseFileInfo keeps keys as written. indexOfTrimmed finds where each header sits in the
 * raw line list.
 */
package com.dorritro.commons.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ReadINIfile {
    private static final String TAG = "ReadINIfile";

    /**
     * Returns the first index whose trimmed line equals value, or -1; with duplicate header lines
     * every copy resolves to the first occurrence.
     */
    public static int indexOfTrimmed(List<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).trim().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static HashMap<String, HashMap<String, String>> parseAllsection(ArrayList<String> mList) {
        List<String> sectionKeyList = new ArrayList<>();
        for (String str : mList) {
            // Any line containing '[' anywhere counts as a section header, not only lines that
            // start with it.
            if (str.contains("[")) {
                sectionKeyList.add(str.trim());
            }
        }

        HashMap<String, List<String>> sectionConlist = new HashMap<>();
        List<String> sectionValList;
        // Each section's body is the run of lines between its header and the next header, or up to
        // the end for the last one. For lines ["[Libs]", "StdShow = 1.2", "[Link]", "Name=X"],
        // "[Libs]" gets subList(1, 2) = ["StdShow = 1.2"] and "[Link]" gets subList(3, 4) =
        // ["Name=X"].
        for (int i = 0; i < sectionKeyList.size(); i++) {
            String fileSection = sectionKeyList.get(i);
            if (i == sectionKeyList.size() - 1) {
                // 遍历到最后一个字段时
                int startIndex = indexOfTrimmed(mList, fileSection);
                int endIndex = mList.size() - 1;
                sectionValList = mList.subList(startIndex + 1, endIndex + 1);
            } else {
                int startIndex = indexOfTrimmed(mList, fileSection);
                String nextSection = sectionKeyList.get(i + 1);
                int endIndex = indexOfTrimmed(mList, nextSection);
                sectionValList = mList.subList(startIndex + 1, endIndex - 1 + 1);
            }
            // These are subList views backed by mList, so mList must not be structurally changed
            // before they are read below.
            sectionConlist.put(fileSection, sectionValList);
        }

        HashMap<String, HashMap<String, String>> sectionHashMap = new HashMap<>();
        Set<String> sectionKey = sectionConlist.keySet();
        for (String fileSection : sectionKey) {
            List<String> fileInfoVal = sectionConlist.get(fileSection);
            HashMap<String, String> temHashmap = new HashMap<>();
            for (String s : fileInfoVal) {
                // Only lines splitting into exactly two parts are kept, so "a=b=c" and "a=" are
                // both dropped.
                String[] arr = s.split("=");
                if (arr.length == 2) {
                    if ("[Language]".equalsIgnoreCase(fileSection)) {
                        temHashmap.put(arr[0].trim().toLowerCase(Locale.ENGLISH), arr[1].trim().toUpperCase(Locale.ENGLISH));
                    } else {
                        temHashmap.put(arr[0].trim().toLowerCase(Locale.ENGLISH), arr[1].trim());
                    }
                }
            }
            // Continuing the example, the result is {"[libs]": {"stdshow": "1.2"}, "[link]":
            // {"name": "X"}}; since the [Language] check ignores case, a "[language]" header also
            // has its values uppercased.
            sectionHashMap.put(fileSection.toLowerCase(Locale.ENGLISH), temHashmap);
        }
        return sectionHashMap;
    }

    public static HashMap<String, HashMap<String, String>> parseFileInfo(ArrayList<String> mList) {
        List<String> sectionKeyList = new ArrayList<>();
        for (String str : mList) {
            if (str.contains("[")) {
                sectionKeyList.add(str.trim());
            }
        }

        HashMap<String, List<String>> sectionConlist = new HashMap<>();
        List<String> sectionValList;
        for (int i = 0; i < sectionKeyList.size(); i++) {
            String fileSection = sectionKeyList.get(i);
            if (i == sectionKeyList.size() - 1) {
                // 遍历到最后一个字段时
                int startIndex = indexOfTrimmed(mList, fileSection);
                int endIndex = mList.size() - 1;
                sectionValList = mList.subList(startIndex + 1, endIndex + 1);
            } else {
                int startIndex = indexOfTrimmed(mList, fileSection);
                String nextSection = sectionKeyList.get(i + 1);
                int endIndex = indexOfTrimmed(mList, nextSection);
                sectionValList = mList.subList(startIndex + 1, endIndex - 1 + 1);
            }
            sectionConlist.put(fileSection, sectionValList);
        }

        HashMap<String, HashMap<String, String>> sectionHashMap = new HashMap<>();
        Set<String> sectionKey = sectionConlist.keySet();
        for (String fileSection : sectionKey) {
            List<String> fileInfoVal = sectionConlist.get(fileSection);
            HashMap<String, String> temHashmap = new HashMap<>();
            for (String s : fileInfoVal) {
                String[] arr = s.split("=");
                if (arr.length == 2) {
                    // Keys and values are only trimmed, so callers must look keys up in their
                    // original case.
                    temHashmap.put(arr[0].trim(), arr[1].trim());
                }
            }
            sectionHashMap.put(fileSection.toLowerCase(Locale.ENGLISH), temHashmap);
        }
        return sectionHashMap;
    }

    /**
     * 读取ini文件
     * filePath -- 文件的绝对路径
     */
    public static ArrayList<String> readFileContent(String filePath) throws IOException {
        // A missing file makes the FileReader constructor throw before the try block, so there is
        // nothing to close in that case.
        FileReader fr = new FileReader(filePath);
        BufferedReader bf = new BufferedReader(fr);
        ArrayList<String> mList = new ArrayList<>();
        String str;
        try {
            while ((str = bf.readLine()) != null) {
                // 按行读取字符串
                if (!str.isEmpty()) {
                    // A line containing ';' anywhere is dropped whole, not just from the ';' on,
                    // so any key/value line with ';' in it is lost.
                    if (!str.contains(";")) {
                        mList.add(str);
                    }
                }

            }
        } finally {
            bf.close();
            fr.close();
        }
        return mList;
    }
}
