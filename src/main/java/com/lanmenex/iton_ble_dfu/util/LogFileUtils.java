/*
 * Appends timestamped lines to one log file and reads back its tail, with the size limit taken
 * from LogVariateUtils. Both public methods first point the shared static filePath at the app
 * cache directory. createFile depends on that path, so it must run after the path is set. Writes
 * are serialized on one lock; reads are not.
 */
package com.lanmenex.iton_ble_dfu.util;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 写入日志文件工具类
 */
public class LogFileUtils {
  private static final Object lock = new Object();
  /**
   * The external-storage default is replaced by the cache directory in both writeLogFile and
   * readLogText before any file access.
   */
  private static String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Log日志/";
  private static final String fileName = "iTONOTALog-Log日志.log";

  /**
   * 将指定的文本内容写到日志文件中
   *
   * @param text 指定的文本内容
   */
  public static void writeLogFile(Application application, String text) {
    synchronized (lock) {
      FileWriter fw = null;
      try {
        // Set before createFile, which builds the folder from whatever filePath currently holds.
        filePath = application.getCacheDir().getPath() + "/Log日志/";

        createFile();
        File file = new File(filePath + fileName);
        if (file.exists()) {
          // The length is in bytes. Once it passes the limit, the file is truncated and only this
          // new line remains; below it, lines are appended.
          if (file.length() > LogVariateUtils.getInstance().getFileSize()) { //大于指定大小，就清空
            fw = new FileWriter(file, false);
          } else {
            fw = new FileWriter(file, true);
          }
        } else {
          fw = new FileWriter(file, false);
        }


        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss");
        fw.write(String.format("[%s] %s", format.format(date), text));
        fw.write('\r');
        fw.write('\n');

        // 刷新文件流并关闭文件流
        fw.flush();
        fw.close();
      } catch (Throwable e) {
        e.printStackTrace();
      } finally {
        if (fw != null) {
          try {
            fw.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * 读取日志txt
   *
   * @return 截取到日志文件文本内容
   */
  public static String readLogText(Application application) {
    FileReader fileReader = null;
    try {
      filePath = application.getCacheDir().getPath() + "/Log日志/";

      File file = new File(filePath + fileName);

      if (!file.exists()) return "";

      long fileSize = LogVariateUtils.getInstance().getFileSize();

      fileReader = new FileReader(file);
      // Skipping to the end counts the characters in the file. The reader is then reopened because
      // FileReader cannot rewind.
      long charLen = fileReader.skip(Long.MAX_VALUE);
      fileReader.close();
      fileReader = new FileReader(file);

      // This keeps only the last fileSize characters. For example, with 1000 characters and a
      // limit of 300, it skips 700 and reads 300.
      fileReader.skip(Math.max(0L, charLen - fileSize));

      char[] cbuf = new char[(int) Math.min(charLen, fileSize)];

      fileReader.read(cbuf);

      // Trimming drops the trailing CR/LF that writeLogFile adds after each line.
      return new String(cbuf).trim();
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      if (fileReader != null) {
        try {
          fileReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // Any failure, including a missing file, yields an empty string.
    return "";
  }

  /**
   * 创建日志文件夹（不存在时）
   */
  public static void createFile() {
    File file = new File(filePath);
    // mkdir creates only the last folder level, so the cache directory must already exist.
    if (!file.exists()) {
      //创建日志文件夹
      file.mkdir();
    }
  }
}
