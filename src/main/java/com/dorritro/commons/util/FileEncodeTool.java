/*
 * Guesses a file's text encoding with two independent checks. isUTF8 loads the whole file, through
 * Files.readAllBytes on API 26 and above or readFileToByteArray below that, and walks the bytes as
 * UTF-8 sequences. getCharset reads through a buffered stream, first testing for a byte order mark
 * and then scanning byte ranges, and answers GBK when nothing else is found. Neither check calls
 * the other, and they share no state beyond the log tag.
 */
package com.dorritro.commons.util;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 判断文件编码
 */
public class FileEncodeTool {
    private final static String TAG = "FileEncodeTool";

    /**
     * 判断 UTF-8
     */
    public static boolean isUTF8(File file) {
        // Any exception, such as a missing file on the Files path, gives false instead of
        // propagating.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return isUTF8(Files.readAllBytes(Paths.get(file.getAbsolutePath())));
            } else {
                byte[] bytes = readFileToByteArray(file);
                // readFileToByteArray returns null for a missing or empty file, so both cases
                // report false.
                return bytes != null && isUTF8(bytes);
            }
        } catch (Exception e) {
            LLog.w("bcf", "utf-8判断异常: " + e.getMessage());
            return false;
        }
    }

    /**
     * 将现有数据变成字节数组
     *
     * @param file 待读取文件
     * @return 成功则返回数组对象，失败则返回null
     */
    public static byte[] readFileToByteArray(File file) {
        byte[] result = null;
        FileInputStream fis = null;
        if (!file.exists()) {
            LLog.e(TAG, "File doesn't exist!");
            return null;
        }
        try {
            fis = new FileInputStream(file);
            // An empty file yields null rather than an empty array.
            if (fis.getChannel().size() == 0) {
                LLog.d(TAG, "The FileInputStream has no content!");
                return null;
            }
            // The buffer is sized by available() and filled with a single read.
            result = new byte[fis.available()];
            fis.read(result);
        } catch (IOException e) {
            result = null;
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                // A failure while closing also discards the bytes already read.
                result = null;
            }
        }

        return result;
    }

    public static boolean isUTF8(final byte[] byteText) {
        int singleByte;
        // An empty array skips the loop and returns true.
        final int end = byteText.length;
        boolean isAllAscii = true;
        for (int i = 0; i < end; ) {
            singleByte = byteToUnsignedInt(byteText[i]);
            // The result for ASCII is decided at the last byte: if every byte seen was ASCII the
            // answer is false, so plain text such as "ab" is not reported as UTF-8, while after
            // any valid multi-byte sequence it is true.
            if (singleByte < 128) {
                // One-byte sequence
                if (i < end - 1) {
                    i++;
                    continue;
                } else if (isAllAscii) {
                    return false;
                } else {
                    return true;
                }
            } else if (singleByte >= 192) {
                if (singleByte < 224) {
                    // Two-byte; a truncated sequence at the end is accepted
                    if (i >= end - 1) {
                        return true;
                    }
                    // Masking with 192 keeps the top two bits, and a continuation byte must give
                    // 128 (binary 10). Example: C3 A9 passes because 0xA9 & 0xC0 = 0x80, then i
                    // becomes 2 and the loop ends with true.
                    if ((byteToUnsignedInt(byteText[i + 1]) & 192) != 128) {
                        return false;
                    }
                    isAllAscii = false;
                    i += 2;
                } else if (singleByte < 240) {
                    // Three-byte
                    if (i >= end - 2) {
                        return true;
                    }
                    if ((byteToUnsignedInt(byteText[i + 1]) & 192) != 128
                            || (byteToUnsignedInt(byteText[i + 2]) & 192) != 128) {
                        return false;
                    }
                    isAllAscii = false;
                    i += 3;
                } else if (singleByte < 248) {
                    // Four-byte
                    if (i >= end - 3) {
                        return true;
                    }
                    if ((byteToUnsignedInt(byteText[i + 1]) & 192) != 128
                            || (byteToUnsignedInt(byteText[i + 2]) & 192) != 128
                            || (byteToUnsignedInt(byteText[i + 3]) & 192) != 128) {
                        return false;
                    }
                    isAllAscii = false;
                    i += 4;
                } else {
                    // Lead bytes of 248 and above start no accepted sequence.
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    private static int byteToUnsignedInt(byte b) {
        // The zero shift adds nothing, so the result is b & 0xff in the range 0–255; (byte) 0xC3
        // becomes 195 instead of -61.
        return 0x00 << 24 | b & 0xff;
    }

    public static String getCharset(File file) {
        // GBK remains the answer for an empty file, for a file with no UTF-8 evidence, and after
        // an exception, since charset keeps its last value.
        String charset = "GBK";
        byte[] first3Bytes = new byte[3];
        try {
            boolean checked = false;
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            bis.mark(0);
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) {
                bis.close();
                return charset;
            }
            // The two-byte marks FF FE and FE FF are checked before the three-byte UTF-8 mark EF
            // BB BF.
            if (first3Bytes[0] == (byte) 0xFF && first3Bytes[1] == (byte) 0xFE) {
                charset = "UTF-16LE";
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xFE && first3Bytes[1] == (byte) 0xFF) {
                charset = "UTF-16BE";
                checked = true;
            } else if (first3Bytes[0] == (byte) 0xEF && first3Bytes[1] == (byte) 0xBB
                    && first3Bytes[2] == (byte) 0xBF) {
                charset = "UTF-8";
                checked = true;
            }
            // Resetting to the marked start means the scan below also examines the three header
            // bytes.
            bis.reset();
            if (!checked) {
                // Bytes below 0x80 are passed over, and the scan stops at the first decisive
                // pattern. Example: "中" stored as E4 B8 AD sets UTF-8, while a lone 0xA1 or any
                // byte of 0xF0 or more stops with GBK.
                while ((read = bis.read()) != -1) {
                    if (read >= 0xF0)
                        break;
                    //单独出现BF以下的，也算是GBK
                    if (0x80 <= read && read <= 0xBF)
                        break;
                    // A valid two-byte pair only continues the scan, because such pairs also occur
                    // in GBK text.
                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF)// 双字节 (0xC0 - 0xDF)
                            // (0x80 - 0xBF),也可能在GB编码内
                            continue;
                        else
                            break;
                    } else if (0xE0 <= read && read <= 0xEF) {// 也有可能出错，但是几率较小
                        read = bis.read();
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read();
                            if (0x80 <= read && read <= 0xBF) {
                                charset = "UTF-8";
                                break;
                            } else
                                break;
                        } else
                            break;
                    }
                }
            }
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LLogNoWrite.e("bcf", "--编码格式=" + charset);
        return charset;
    }

}
