package com.dorritro.lms.sdk.feedback;

import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;

import java.util.Comparator;

public class ZipFileComparator implements Comparator<ZipFileInfoBean> {
    /**
     * Sorts newest first: a larger lastModified goes before a smaller one; equal times return 0.
     */
    @Override
    public int compare(ZipFileInfoBean o1, ZipFileInfoBean o2) {
        if (o1.getLastModified() > o2.getLastModified()) {
            return -1;
        } else if (o1.getLastModified() < o2.getLastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
