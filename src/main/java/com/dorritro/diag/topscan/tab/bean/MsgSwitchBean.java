/*
 * Holds a response whose data is a list of push switches, one per message type, each pairing a
 * message type id with an int receive setting.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息推送开关
 */
public class MsgSwitchBean extends BaseResponseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int msgTypeId;
        /**
         * isReceive is an int rather than a boolean, so its on and off states are numbers; it
         * reads 0 until set.
         */
        private int isReceive;

        public int getMsgTypeId() {
            return msgTypeId;
        }

        public void setMsgTypeId(int msgTypeId) {
            this.msgTypeId = msgTypeId;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }
    }
}
