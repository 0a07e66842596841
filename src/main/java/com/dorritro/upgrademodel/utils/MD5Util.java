/*
 * Computes MD5 digests as lowercase hex strings and validates downloaded files that carry their
 * own checksum at the end. checkDownFileMD5 reads the last text line with readLastLineV1 and takes
 * its final 32 characters as the expected digest. It compares that value with getZipFileMD5, which
 * hashes the file but stops 32 bytes short of the size FileSizeUtil reports. A file that fails the
 * check is deleted. getFileMD5 hashes a whole file.
 */
package com.dorritro.upgrademodel.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final String TAG = "MD5Util";

    /**
     * 校验下载文件的MD5
     */
    public static boolean checkDownFileMD5(String zipPath){
        ULog.w("bcf", "MD5Util--checkFileMD5--zip地址="+zipPath);
        File file = new File(zipPath);
        // An empty last line, or one lost to a read error, skips straight to deletion.
        String last = MD5Util.readLastLineV1(file);
        if(!TextUtils.isEmpty(last)) {
            String readmd5 = "";
            String filemd5 = "";
            try {

                // If the last line is shorter than 32 characters, substring throws inside the try.
                // readmd5 then stays empty and the check fails.
                readmd5 = last.substring(last.length()-32);
                filemd5 = MD5Util.getZipFileMD5(file);
            }catch (Exception e){
                e.printStackTrace();
                ULog.w("bcf", "MD5Util--checkFileMD5--文件md5读取失败--error="+e.getMessage());
            }
            ULog.w("bcf", "MD5Util--checkFileMD5--readmd5="+readmd5+"--filemd5="+filemd5);
            // equals is case-sensitive, and the computed digest is lowercase hex.
            if (!TextUtils.isEmpty(readmd5) && readmd5.equals(filemd5)) {
                return true;
            }
        }else{
            ULog.w("bcf", "MD5Util--checkFileMD5--读取车型文件最后一行为空--");
        }
        // Every failing path deletes the file before returning false.
        file.delete();
        return false;
    }

    /**
     * Scans backwards one byte at a time. A newline in the final byte and a carriage return in the
     * second-to-last byte are skipped; any other line break stops the scan. For a file ending
     * "...\nabc\r\n", the scan collects "cba", stops at the earlier "\n", and returns "abc". A
     * single-line file returns its whole content.
     */
    public static String readLastLineV1(File file) {
        StringBuilder builder = new StringBuilder();
        try (RandomAccessFile randomFile = new RandomAccessFile(file, "r")) {
            // 文件长度，字节数
            long fileLength = randomFile.length();
            // 索引位置
            long pos = fileLength - 1;
            while (pos != -1L) {
                randomFile.seek(pos);
                // 读取一个字节
                int c = randomFile.readByte();
                if ('\n' == c) {
                    if (pos != fileLength - 1) {
                        break;
                    }
                } else if ('\r' == c) {
                    if (pos != fileLength - 2) {
                        break;
                    }
                } else {
                    // Each byte becomes one char on its own, so only single-byte text comes back
                    // intact.
                    builder.append((char) c);
                }
                pos--;
            }
        }catch (Exception e){
            ULog.w("file read error, msg:{}",e.getMessage());
        }

        // Characters were appended last-first, so the builder is reversed. On a read error,
        // whatever was collected so far is returned.
        return builder.reverse().toString();
    }

    /**
     * 获取文件的MD5值（不含末尾32字节）
     */
    public static String getZipFileMD5(File file){
        StringBuilder sb = new StringBuilder();
        byte[] buffer = new byte[8192];

        double vcisize = FileSizeUtil.getFileOrFilesSize(file.getPath(), 1);
        ULog.w("bcf--md5","总文件大小--"+vcisize);
        FileInputStream fis = null;
        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            int len;
            long readall = 0;
            while ((len = fis.read(buffer)) != -1)
            {
                readall += len;
                // remaining is the reported size minus the bytes read so far. Once it is 32 or
                // less, the chunk is cut so the last 32 bytes are left out and the loop ends. For
                // example, with a size of 8200 the first read gives readall 8192 and remaining 8.
                // len becomes 8192 - 24 = 8168, so 8200 - 32 bytes are hashed.
                long remaining = (long) (vcisize - readall);
                if(remaining <= 32) {
                    len = (int) (len - (32 - remaining));
                }
                md.update(buffer, 0, len);
                if(remaining <= 32){
                    break;
                }
            }
            byte[] b = md.digest();
            for (byte value : b)
            {
                // Each byte is shown as two lowercase hex digits; "0" pads single digits.
                String s = Integer.toHexString(value & 0xFF);
                if (s.length() == 1)
                    s = "0" + s;
                sb.append(s);
            }
        }catch (Exception e){
            ULog.w("bcf--md5","长度--len--错误问题--"+e.getMessage());
            e.printStackTrace();
        }finally {
            if (fis != null){
                try
                {
                    fis.close();
                }catch (IOException ex){
                    ex.printStackTrace();
                }
            }
        }

       // Returns an empty string if hashing failed, which checkDownFileMD5 never accepts as a
       // match.
       return sb.toString();
    }

    public static String getFileMD5(String filePath) {

        StringBuilder sb = new StringBuilder();
        byte[] buf = new byte[1024];
        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(filePath);
            int len;
            while ((len = fis.read(buf)) != -1)
            {
                md.update(buf, 0, len);
            }
            byte[] b = md.digest();
            for (byte value : b)
            {
                // %02x gives the same two-digit lowercase form as getZipFileMD5, but here over the
                // whole file.
                sb.append(String.format("%02x", value & 0xFF));
            }
        } catch (NoSuchAlgorithmException | IOException e)
        {
            e.printStackTrace();
        }finally
        {
            if (fis != null){
                try
                {
                    fis.close();
                }catch (IOException ex){
                    ex.printStackTrace();
                }
            }
        }
        // Empty when the file cannot be opened or read.
        return sb.toString();
    }
}
