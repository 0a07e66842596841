/*
 * Accepts every directory and only files whose names end in .ufw, .UFW, .txt or .TXT, so a
 * filtered listing still lets the user browse into folders.
 */
package com.lanmenex.iton_ble_dfu.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 自定义文件筛选规则
 */
public class CustomFileFilter implements FileFilter {
  /**
   * Only these exact case spellings match, so a mixed-case ending such as .Ufw is rejected.
   */
  @Override
  public boolean accept(File pathname) {
    if (pathname.isDirectory()) {//如果是目录的话就不过滤
      return true;
    } else {
      //只保留.ufw和.txt文件
      return pathname.getName().endsWith(".ufw")
          || pathname.getName().endsWith(".UFW")
          || pathname.getName().endsWith(".txt")
          || pathname.getName().endsWith(".TXT");
    }
  }
}
