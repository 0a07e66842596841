package com.dorritro.lms.sdk

import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean

/**
 * Members without a body, such as appKey, appSecret, isSupportQuickLogin, isShowBindAccount and
 * both selectReport overloads, must be supplied by every implementation. Members with a body have
 * defaults.
 */
interface LMSPoxy {
    /**
     * 产品类型
     */
    fun getProductType(): String

    /**
     * 软件编码
     */
    fun getSoftwareCode(): String

    /**
     * 获取勾选报告生成pdf数量
     * @param selectedSize 当前选中数量
     * @param maxSize 最大数量
     */
    fun selectReport(selectedSize: Int, maxSize: Int)

    /**
     * 获取勾选报告生成pdf数量
     * @param selectedReports 报告数组
     * @param maxSize 最大数量
     */
    fun selectReport(selectedReports: MutableList<ReportFeedbackBean>, maxSize: Int)

    /**
     * 返回诊断App
     */
    fun backDiagnoseApp()

    /**
     * 订阅管理
     */
    fun gotoSubscriptionManager()

    val appKey: String

    val appSecret: String //appKey对应的密钥

    fun getWxAppId(): String = "" //微信ID

    fun getUmengAppKey(): String = "" //友盟

    fun getUmengPushSecret(): String = "" //友盟推送密钥

    fun getBuglyAppId(): String = "" //bugly

    fun getGoogleAppId(): String = "" //google ID

    val isSupportQuickLogin: Boolean //是否支持第三方快速登录

    val isSupportChangeEmail: Boolean get() = false //是否需要显示更换邮箱

    val isShowBindAccount: Boolean //是否显示绑定账户

    val isShowDiagnosisReport: Boolean get() = false//是否支持诊断报告

    val isShowSubscriptionManage: Boolean get() = false //是否支持订阅管理

    val authSecret: String get() = "" //授权服务密钥

    val isSupportCamera: Boolean get() = false //扫描条形码

    /**
     * needAgreePrivac, needInitJPush, needInitAppConfig and needI18nContextWrapper default to
     * true. The other flags default to false.
     */
    fun needAgreePrivac(): Boolean = true //是否需要同意隐私协议弹窗

    fun needCopyAssetsFile(): Boolean = false //是否需要复制assets下的所有文件

    fun needInitJPush(): Boolean = true //是否初始化JPush极光

    fun needInitAppConfig(): Boolean = true //是否需要初始化AppConfig

    val isHasOpenDiagnose: Boolean get() = false //是否已开通诊断

    fun needI18nContextWrapper(): Boolean = true //是否需要语言包

    val accountType: String get() = "" //账户类型

    val isShowVerification: Boolean get() = false //是否显示验证

    val isShowIdentity: Boolean get() = false //是否显示身份认证

    val channelType: Int get() = 0 //渠道

    val appType: Int get() = 0 //软件类型

    fun mmkvToLowerCase(): Boolean = false //MMKV是否将KEY转小写
}
