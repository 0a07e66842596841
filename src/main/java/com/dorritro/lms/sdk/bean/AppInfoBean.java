/*
 * Holds the details of one app release as public fields, with a list of per-language update
 * descriptions, and derives a number from the dotted versionNo string.
 */
package com.dorritro.lms.sdk.bean;

import android.text.TextUtils;

import java.util.List;

public class AppInfoBean {
    public List<UpdateDescription> softConfigOtherTypeVOList;
    public String forcedUpgradeFlag;//是否启用强制更新，无默认值，0:否 1:是
    public double unZipSize;//解压缩后的包MB数
    public double notUnZipSize;//pkg.gz(不解压缩)MB数
    public int displayPosition;//显示位置
    public String downloadPackageUrl;//下载包地址
    public String softCode;//应用编号，V1.2.1
    public String storeUrl;//应用商店地址
    public String vehicleIconUrl;//应用图标地址：服务器地址+路径
    public long googleVerCode;//google多渠道版本编号
    public String versionNo;//软件版本号
    public String packageName;//包名
    public String softType;//软件类型，1001：语言包类型，1002：应用软件，1008：品牌图标，1009:品牌桌面
    public String downloadPageUrl;//下载页地址
    public int platformDifference;//平台区分，null默认为测试版2，1:谷歌类（闪蝶商店、海外流量、谷歌收费、500万事业谷歌收费、谷歌事业商店）,2:测试，番茄社区，3:中国店加事业商店

    /**
     * Joins the first two dot-separated parts of versionNo after removing "V" from the first:
     * "V1.2.1" splits into V1, 2 and 1 and gives 12, and later parts are ignored. Null, empty or
     * single-part versions give 0; non-digit parts make parseLong throw NumberFormatException.
     */
    public long getVersionCode() {
        if (TextUtils.isEmpty(versionNo)) {
            return 0;
        }
        String[] ary = versionNo.split("\\.");
        if (ary.length < 2) {
            return 0;
        }
        return Long.parseLong(ary[0].replace("V", "") + ary[1]);
    }

    public class UpdateDescription {
        public String fileUrl;//更新文件的下载路径
        public String textDescription;//新版软件功能更新简述：
        public String descTypeName;//音频国家、
        public int descType;//音频语言类型：1：中文；2：英文；3：德语；4：法语；5：日语；6：俄语；7：西班牙语；8：意大
    }
}
