/*
 * Models an unread-message response: besides what BaseResponseBean holds, data carries one overall
 * allUnreadRow count and a list of Records, each pairing a msgTypeId with its own unreadRow count.
 * All members are plain getters and setters with no checks or defaults.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 未读消息数
 */
public class UnReadBean extends BaseResponseBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private int allUnreadRow;
        /**
         * Stays null until a setter fills it; nothing here defaults it to an empty list, so check
         * for null before iterating.
         */
        private List<Records> records;

        public int getAllUnreadRow() {
            return allUnreadRow;
        }

        public void setAllUnreadRow(int allUnreadRow) {
            this.allUnreadRow = allUnreadRow;
        }

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }
    }

    public static class Records implements Serializable {
        private int msgTypeId;
        private int unreadRow;

        public int getMsgTypeId() {
            return msgTypeId;
        }

        public void setMsgTypeId(int msgTypeId) {
            this.msgTypeId = msgTypeId;
        }

        public int getUnreadRow() {
            return unreadRow;
        }

        public void setUnreadRow(int unreadRow) {
            this.unreadRow = unreadRow;
        }
    }
}
