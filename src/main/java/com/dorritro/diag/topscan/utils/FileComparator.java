/*
 * Orders file records by their lastModified value, largest first, using explicit comparisons
 * rather than subtracting the two long values, so a large difference cannot overflow the int
 * result.
 */
package com.dorritro.diag.topscan.utils;

import com.dorritro.diag.topscan.tab.bean.FileInfoBean;

import java.util.Comparator;

public class FileComparator implements Comparator<FileInfoBean> {
    /**
     * Sorts newest lastModified first; equal times return 0.
     */
    @Override
    public int compare(FileInfoBean o1, FileInfoBean o2) {
        if (o1.getLastModified() > o2.getLastModified()) {
            return -1;
        }
        if (o1.getLastModified() < o2.getLastModified()) {
            return 1;
        }
        return 0;
    }
}
