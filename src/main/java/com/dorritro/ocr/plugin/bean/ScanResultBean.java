package com.dorritro.ocr.plugin.bean;

import java.util.ArrayList;

/** What a scan gives back: the text read and, for a word scan, that text line by line. */
public class ScanResultBean {
    public String result;
    public ArrayList<String> resultList;
}
