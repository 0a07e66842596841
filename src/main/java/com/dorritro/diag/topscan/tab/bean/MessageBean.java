/*
 * Holds a paged message list response in which data carries a page of records along with total,
 * current and size values. Each record has an id string, a title, a summary, an image address, a
 * send time string, a type id and a read flag. Records is nested directly in MessageBean rather
 * than inside Data, so the two are reached as MessageBean.Data and MessageBean.Records.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageBean extends BaseResponseBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * The list may be null until it is set, so check it before iterating.
         */
        private List<Records> records;
        /**
         * total, current and size are stored as given, and nothing here checks that records.size()
         * matches size.
         */
        private int total;
        private int current;
        private int size;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    public static class Records implements Serializable {
        private String msgLogNum;
        private String title;
        private String summary;
        private String guideMapUrl;
        /**
         * The send time is kept as a raw string, so parsing and any time zone conversion are left
         * to the caller.
         */
        private String sendGmtTime;
        private int typeId;
        /**
         * isRead is an int, not a boolean, so callers compare it with a specific number; it reads
         * 0 until set.
         */
        private int isRead;

        public String getMsgLogNum() {
            return msgLogNum;
        }

        public void setMsgLogNum(String msgLogNum) {
            this.msgLogNum = msgLogNum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getGuideMapUrl() {
            return guideMapUrl;
        }

        public void setGuideMapUrl(String guideMapUrl) {
            this.guideMapUrl = guideMapUrl;
        }

        public String getSendGmtTime() {
            return sendGmtTime;
        }

        public void setSendGmtTime(String sendGmtTime) {
            this.sendGmtTime = sendGmtTime;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
