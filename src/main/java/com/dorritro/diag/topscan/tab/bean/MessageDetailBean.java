/*
 * Holds a message detail response with one data object: a title, plain text content, HTML content,
 * an image address and a send time, all as strings.
 */
package com.dorritro.diag.topscan.tab.bean;

import java.io.Serializable;

/**
 * 消息详情
 */
public class MessageDetailBean extends BaseResponseBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String title;
        /**
         * content and htmlContent are separate fields, and setting one leaves the other unchanged,
         * so a caller picks which to show and must handle either being null.
         */
        private String content;
        private String htmlContent;
        private String guideMapUrl;
        /**
         * sendTime is a raw string, separate from sendGmtTime in MessageBean.Records, and this
         * class does no parsing of it.
         */
        private String sendTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
        }

        public String getGuideMapUrl() {
            return guideMapUrl;
        }

        public void setGuideMapUrl(String guideMapUrl) {
            this.guideMapUrl = guideMapUrl;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
