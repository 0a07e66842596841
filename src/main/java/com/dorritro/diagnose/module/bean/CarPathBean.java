package com.dorritro.diagnose.module.bean;

import java.io.Serializable;

/**
 * 本地车型软件路径：诊断程序按车型名和下载类型查找车型软件所在目录（CArtiGlobal.GetVehPathEx）。
 * 整个列表以 JSON 跨进程传给诊断服务
 */
public class CarPathBean implements Serializable {
    /** 车型软件的下载类型（VehicleInfoBean.getDownType） */
    public int type;
    /** 车型名（软件编码） */
    public String name;
    /** 车型软件所在目录 */
    public String path;
}
