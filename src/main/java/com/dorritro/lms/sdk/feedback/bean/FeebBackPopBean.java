/*
 * A plain holder that a JSON reply is read into through its getters and setters: code and msg
 * beside a list of DataBean, one entry per question type.
 */
package com.dorritro.lms.sdk.feedback.bean;

import java.util.List;

/** Reply of api/v1/user/questionType/getPlatQuestionType: the feedback question types. */
public class FeebBackPopBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One question type, with its integer id, its name and its configClass as the server sends
     * them.
     */
    public static class DataBean {
        private int id;
        private String name;
        private int configClass;
        /** Picker state, not a server field. */
        private boolean check;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getConfigClass() { return configClass; }
        public void setConfigClass(int configClass) { this.configClass = configClass; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}
