package com.dorritro.commons.listener;

import java.util.HashMap;

/**
 * FileCheck.ini 读取结果：code 0 成功，1 文件不存在，2 读取失败；map 为 节 → (键 → 值)
 */
public interface IFileCheckListener {
    void callBack(int code, HashMap<String, HashMap<String, String>> map);
}
