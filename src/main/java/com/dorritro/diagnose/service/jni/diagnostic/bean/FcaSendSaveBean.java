package com.dorritro.diagnose.service.jni.diagnostic.bean;

/**
 * Plain holder, not Parcelable; the region codes are listed on the field.
 */
public class FcaSendSaveBean {
    public int region;//分区 access_1 和 access_2 区域 0 :seed 1?access_1 2?access_2
    public String sn;//电子编号
    public String name;//序列号
    public String psd;//密码
}
