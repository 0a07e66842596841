/*
 * Plain mutable settings holder with two color resources defaulting to a white color, eight text
 * fields defaulting to empty strings, an optional transparency flag and three optional camera
 * sizes.
 */
package com.dorritro.ocr.bean

import android.util.Size

import com.dorritro.ocr.R

/**
 * Nullable fields stay null until assigned, so readers must handle the unset case instead of
 * assuming a default.
 */
class OCRConfigBean {

    /**是否透明导航栏*/
    var isTransparentNavBar : Boolean? = null

    /**整体主题色*/
    var themeColorRes : Int = R.color.md_white_1000

    /**车架拍摄界面辅助色*/
    var secondThemeColorRes : Int = R.color.md_white_1000

    /**主界面顶部标题编辑*/
    var titleStr: String = ""

    /**车架扫描界面顶部标题编辑*/
    var scanTitleStr: String = ""

    /**车架设置界面顶部标题编辑*/
    var carTitleStr: String = ""

    /**提示文字编辑*/
    var scanTextStr: String = ""

    /**扫描结果文字编辑*/
    var scanBarcodeStr: String = ""

    /**开灯提示文字编辑*/
    var lightOpenTip: String = ""

    /**关灯提示文字编辑*/
    var lightCloseTip: String = ""

    /**解析文案编辑*/
    var analysisStr: String = ""

    /**相机最适分辨率*/
    var qrScanSize: Size? = null

    /**相机最适分辨率*/
    var vinScanSize: Size? = null

    /**相机最适分辨率*/
    var carScanSize: Size? = null


}
