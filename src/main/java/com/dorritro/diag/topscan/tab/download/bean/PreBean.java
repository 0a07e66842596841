/*
 * Groups what one download step works with into a single object: the list of download records, the
 * zip paths, a total size, a FileChannel, a language-pack flag, the record currently handled and a
 * callback listener. Unlike the other beans in this package it is not Serializable. Both
 * constructors and all setters store references as passed, so the lists, the channel and the
 * listener are shared with whoever supplied them.
 */
package com.dorritro.diag.topscan.tab.download.bean;

import com.dorritro.diag.topscan.tab.download.DownSoftCallBackListener;

import java.nio.channels.FileChannel;
import java.util.List;

public class PreBean {
    /**
     * Holds the list reference given to the constructor or setter rather than a copy, so changes
     * the caller makes to that list show up here too.
     */
    private List<SQLDownLoadInfo> sqlDownLoadInfoList;
    private List<String> zipPaths;
    //总数据
    private long allTotalSize;

    /**
     * This class never opens or closes the channel; it only hands the same reference back through
     * the getter.
     */
    private FileChannel fileChannel;
    //是否下载语言包
    private boolean isDownLanguage;
    /**
     * Kept apart from sqlDownLoadInfoList; nothing here requires it to be an element of that list.
     */
    private SQLDownLoadInfo sqlDownLoadInfo;

    //相关的后续方法的回调
    private DownSoftCallBackListener downSoftCallBackListener;

    public long getAllTotalSize() {
        return allTotalSize;
    }

    public DownSoftCallBackListener getDownSoftCallBackListener() {
        return downSoftCallBackListener;
    }

    public FileChannel getFileChannel() {
        return fileChannel;
    }

    public SQLDownLoadInfo getSqlDownLoadInfo() {
        return sqlDownLoadInfo;
    }

    public List<SQLDownLoadInfo> getSqlDownLoadInfoList() {
        return sqlDownLoadInfoList;
    }

    public List<String> getZipPaths() {
        return zipPaths;
    }

    public boolean isDownLanguage() {
        return isDownLanguage;
    }

    public void setAllTotalSize(long allTotalSize) {
        this.allTotalSize = allTotalSize;
    }

    /**
     * Writes the isDownLanguage field, pairing with the isDownLanguage() getter despite the
     * shorter parameter name.
     */
    public void setDownLanguage(boolean downLanguage) {
        isDownLanguage = downLanguage;
    }

    public void setDownSoftCallBackListener(DownSoftCallBackListener downSoftCallBackListener) {
        this.downSoftCallBackListener = downSoftCallBackListener;
    }

    public void setFileChannel(FileChannel fileChannel) {
        this.fileChannel = fileChannel;
    }

    public void setSqlDownLoadInfo(SQLDownLoadInfo sqlDownLoadInfo) {
        this.sqlDownLoadInfo = sqlDownLoadInfo;
    }

    public void setSqlDownLoadInfoList(List<SQLDownLoadInfo> sqlDownLoadInfoList) {
        this.sqlDownLoadInfoList = sqlDownLoadInfoList;
    }

    public void setZipPaths(List<String> zipPaths) {
        this.zipPaths = zipPaths;
    }

    /**
     * Stores all seven arguments by reference with no null checks.
     */
    public PreBean(List<SQLDownLoadInfo> sqlDownLoadInfoList, List<String> zipPaths, long allTotalSize, FileChannel fileChannel, boolean isDownLanguage, SQLDownLoadInfo sqlDownLoadInfo, DownSoftCallBackListener downSoftCallBackListener) {
        this.sqlDownLoadInfoList = sqlDownLoadInfoList;
        this.zipPaths = zipPaths;
        this.allTotalSize = allTotalSize;
        this.fileChannel = fileChannel;
        this.isDownLanguage = isDownLanguage;
        this.sqlDownLoadInfo = sqlDownLoadInfo;
        this.downSoftCallBackListener = downSoftCallBackListener;
    }

    /**
     * Leaves every reference null, allTotalSize 0 and isDownLanguage false until the setters run.
     */
    public PreBean() {
    }
}
