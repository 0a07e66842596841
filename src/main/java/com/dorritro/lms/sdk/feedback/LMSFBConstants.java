/*
 * Holds integer codes for feedback log events and a small message object that pairs a code with an
 * optional payload.
 */
package com.dorritro.lms.sdk.feedback;

public class LMSFBConstants {
    /**
     * 复制日志
     */
    public static final int FB_COPY_LOG = 10000;
    /**
     * 上传日志
     */
    public static final int FB_UPLOAD_LOG = 10001;
    /**
     * 反馈工单上传
     */
    public static final int FB_REPORT_FEEDBACK = 100054;
    /**
     * 日志上传完成回调
     */
    public static final int FB_UPLOAD_COMPLETE = 10002;
    /**
     * 日志上传失败的回调
     */
    public static final int FB_UPLOAD_FAILED = 10003;
    /**
     * 当前登录失败的文件标记
     */
    public static final int FB_UPLOAD_LOGIN_FAILED_LOG = 10004;
    /**
     * Payload for the event. Left null by the no-argument and single-argument constructors.
     */
    private Object obj;
    /**
     * The event code. Defaults to 0, which matches none of the constants above.
     */
    private int what;
    public LMSFBConstants() {

    }
    public LMSFBConstants(int what) {
        this.what = what;
    }
    public LMSFBConstants(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }
    public Object getObj() {
        return obj;
    }
    public void setObj(Object obj) {
        this.obj = obj;
    }
    public int getWhat() {
        return what;
    }
    public void setWhat(int what) {
        this.what = what;
    }
}
