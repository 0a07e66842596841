package com.dorritro.lms.sdk.feedback.bean;

import java.util.List;

/** The zipped logs of one day (time is the day's label) in the log picker. */
public class FeedBackZipLogBean {
    private String time;
    private List<ZipFileInfoBean> list;

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public List<ZipFileInfoBean> getList() { return list; }
    public void setList(List<ZipFileInfoBean> list) { this.list = list; }
}
