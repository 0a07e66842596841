/*
 * Reads a file's last line by scanning its bytes backwards, and computes an MD5 hex string over a
 * file's content that leaves out its final SAMPLE_SIZE bytes. The MD5 routine takes the total size
 * from FileSizeUtil and stops reading once the remaining bytes fall within that tail.
 */
package com.dorritro.framework;

import com.dorritro.commons.util.FileSizeUtil;
import com.dorritro.commons.util.LLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

public class MD5Utils {
    /**
     * 获取最后一行的数据
     *
     * @param file 文件
     * @return - 最后一行数据
     */
    public static String readLastLineV1(File file) {
        // Bytes are gathered from the end backwards and reversed on return; a trailing LF and a CR
        // just before it are skipped, and the next LF or CR ends the line. For ab\ncd\r\n the
        // result is cd. An empty file gives an empty string; on an error, whatever was gathered is
        // returned.
        StringBuilder lastLine = new StringBuilder();
        try (RandomAccessFile fileHandler = new RandomAccessFile(file, "r")) {
            long fileLength = fileHandler.length();
            long fileHandlerPointer = fileLength - 1;
            while (fileHandlerPointer != -1) {
                fileHandler.seek(fileHandlerPointer);
                int readByte = fileHandler.readByte();
                if (LF == readByte) {
                    if (fileHandlerPointer == fileLength - 1) {
                        fileHandlerPointer--;
                        continue;
                    }
                    break;
                } else if (CR == readByte) {
                    if (fileHandlerPointer == fileLength - 1 - 1) {
                        fileHandlerPointer--;
                        continue;
                    }
                    break;
                }
                lastLine.append((char) readByte);
                fileHandlerPointer--;
            }
        } catch (Exception e) {
            LLog.w("file read error, msg:{}", e.getMessage());
        }
        return lastLine.reverse().toString();
    }

    private static final int LF = '\n';
    private static final int CR = '\r';

    public static String getZipFileMD5(File file) {
        StringBuilder hexStr = new StringBuilder();
        byte[] bArray = new byte[8192];
        FileInputStream in = null;
        double totallen = FileSizeUtil.getFileOrFilesSize(file.getPath(), 1);
        LLog.w("util--md5", "总文件大小--" + totallen);

        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            int len = 0;
            long readlen = 0;
            while ((len = in.read(bArray)) != -1) {
                //剩余长度不超过 SAMPLE_SIZE 时，末尾 SAMPLE_SIZE 字节不参与计算
                readlen += len;
                // slen is what remains after this chunk; once it is at most 32, the chunk is cut
                // so the last 32 bytes are not hashed and the loop stops. A 10000-byte file hashes
                // 8192 bytes, then 1776 of the last 1808.
                long slen = (long) (totallen - readlen);
                if (slen <= SAMPLE_SIZE) {
                    len = (int) (len - (SAMPLE_SIZE - slen));
                }

                mdTemp.update(bArray, 0, len);

                //只读取指定的字节用来计算MD5
                if (slen <= SAMPLE_SIZE) {
                    break;
                }
            }
            byte[] md = mdTemp.digest();
            for (byte b : md) {
                // 0xFF & b maps the signed byte to 0-255; the leading zero keeps two hex digits
                // per byte, 32 characters for the 16-byte digest.
                String tmp = Integer.toHexString(0xFF & b);
                if (tmp.length() == 1) {//每个字节用2个16进制数字表示的，位数不够，高位补0
                    tmp = "0" + tmp;
                }
                hexStr.append(tmp);
            }
        } catch (Exception e) {
            LLog.w("util--md5", "长度--len--错误问题--" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty string is returned if an exception occurred before the digest was built.
        return hexStr.toString();
    }

    private static final long SAMPLE_SIZE = 32;
}
