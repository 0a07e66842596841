/*
 * Two pure conversions: available memory in bytes to whole megabytes, then megabytes to an unzip
 * buffer size.
 */
package com.garrodex.zip;

/**
 * 按可用内存选择解压缓冲区大小
 */
public final class ZipConfig {

    /**
     * 默认缓冲区 64KB
     */
    public static final int DEFAULT_BUFFER_SIZE = 64 * 1024;

    private ZipConfig() {
    }

    /**
     * 可用内存（字节）换算为 MB
     */
    public static int getRam(long availableRam) {
        return (int) Math.max(0, availableRam / (1024 * 1024));
    }

    /**
     * 由可用内存（MB）得到缓冲区大小（字节）
     */
    public static int getBufferSize(int ram) {
        // Thresholds are in MB: 3072 gives 1 MB, 1500 gives 512 KB, 600 gives 256 KB, and anything
        // below 512 gives 64 KB.
        if (ram >= 2048) {
            return 1024 * 1024;
        } else if (ram >= 1024) {
            return 512 * 1024;
        } else if (ram >= 512) {
            return 256 * 1024;
        }
        return DEFAULT_BUFFER_SIZE;
    }

}
