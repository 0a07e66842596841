/*
 * Carries three size totals for all software in a download: the largest possible size before
 * unzipping, the size already downloaded but still zipped, and the size after unzipping. Each is a
 * package-private long that starts at 0 and has a plain getter and setter.
 */
package com.dorritro.diag.topscan.tab.download.bean;

import java.io.Serializable;

public class NeedDownSoftSizeBean implements Serializable {
    long totalMaxNotUnzipSize;//全部软件未解压前的最大可能总大小
    long totalNotUnZipSize;//全部软件已下载完未解压的总大小
    long totalUnZipSize;//全部软件解压后完整维护的总大小
    public long getTotalMaxNotUnzipSize() {
        return totalMaxNotUnzipSize;
    }

    public long getTotalNotUnZipSize() {
        return totalNotUnZipSize;
    }

    public long getTotalUnZipSize() {
        return totalUnZipSize;
    }

    public void setTotalMaxNotUnzipSize(long totalMaxNotUnzipSize) {
        this.totalMaxNotUnzipSize = totalMaxNotUnzipSize;
    }

    public void setTotalNotUnZipSize(long totalNotUnZipSize) {
        this.totalNotUnZipSize = totalNotUnZipSize;
    }

    public void setTotalUnZipSize(long totalUnZipSize) {
        this.totalUnZipSize = totalUnZipSize;
    }
}
