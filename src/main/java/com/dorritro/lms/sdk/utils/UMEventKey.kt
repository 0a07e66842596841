/*
 * Holds the event ID strings used for analytics tracking as compile-time constants. Callers pass
 * UMEventKey.X instead of a literal, so each event is spelled in one place. The string values are
 * what gets reported, while the constant names are only Kotlin and Java identifiers. A constant
 * can therefore be renamed freely, but changing its value starts a new event name and separates
 * its data from earlier records.
 */
package com.dorritro.lms.sdk.utils

/**
 * The class holds no state or behaviour of its own; everything lives in the companion. The
 * constants fall into a Pub group (page entry and exit, logout, login success, H5 load success,
 * timeout and duration) and a Cus group (login, registration, forgotten password,
 * verification-code login, account binding, crash, feedback).
 */
class UMEventKey {
    /**
     * Because the values are const, they compile to static fields, so Java code reads them as
     * UMEventKey.X without going through Companion. Several events exist twice with different
     * strings, such as ID_PUB_LOGINSUC and ID_LOGIN_SUC, or ID_CUS_REGISTERCODESUC and
     * ID_REGISTERCODESUC. The pairs are distinct names, so logging under one never adds to the
     * other. ID_APP_CRASH reports as "Event_Error", and ID_HTTP_FAIL differs from
     * ID_PUB_LOADINGFAIL only by the missing "Pub" part.
     */
    companion object {
        /*= = = = = = = = = = = = = = Pub Start = = = = = = = = = = = = =*/
        //页面进入
        const val EVENT_PUB_ENTRYPAGE = "Event_Pub_EntryPage"
        //页面离开
        const val EVENT_PUB_EXITPAGE = "Event_Pub_ExitPage"
        //退出登录Event_Pub_LogOff
        const val ID_PUB_LOGOFF = "Event_Pub_LogOff"
        //登录成功Event_Pub_LoginSuc
        const val ID_PUB_LOGINSUC = "Event_Pub_LoginSuc"
        //H5页面加载成功
        const val ID_PUB_LOADINGSUC = "Event_Pub_LoadingSuc"
        //H5页面加载超时
        const val ID_PUB_LOADINGFAIL = "Event_Pub_LoadingFail"
        //H5页面加载耗时
        const val ID_PUB_LOADINGTIME = "Event_Pub_LoadingTime"
        /*= = = = = = = = = = = = = = Cus Start = = = = = = = = = = = = =*/
        //用户登录
        const val ID_CLICK_LOGIN = "Event_Clicklogin"
        //忘记密码
        const val ID_CLICK_FORGET = "Event_ClickForget"
        //注册
        const val ID_CLICK_REGISTER = "Event_ClickRegister"
        //登陆成功
        const val ID_LOGIN_SUC = "Event_LoginSuc"
        //登陆失败
        const val ID_LOGIN_FAIL = "Event_LoginFail"
        //注册成功
        const val ID_REGISTER_SUC = "Event_RegisterSuc"
        //注册失败
        const val ID_REGISTER_FAIL = "Event_RegisterFail"
        //用户点击忘记密码下一步验证码
        const val ID_CLICKFORGETNEXT = "Event_ClickForgetNext"
        //忘记密码成功
        const val ID_CLICKFORGETSUC = "Event_ClickForgetSuc"
        //忘记密码失败
        const val ID_CLICKFORGETFAIL = "Event_ClickForgetFail"
        //用户Event_Cus_ClickLoginwithPassowrd
        const val EVENT_CUS_CLICKLOGINWITHPASSOWRD = "Event_Cus_ClickLoginwithPassowrd"
        //Event_QuickLoginSuc
        const val ID_QUICKLOGINSUC = "Event_QuickLoginSuc"
        //Event_QuickLoginFail
        const val ID_QUICKLOGINFAIL = "Event_QuickLoginFail"
        //Event_ForgetPage
        const val ID_FORGET_PAGE = "Event_ForgetPage"
        //Event_Cus_ClickForgetPasswordGetCode
        const val ID_CUS_CLICKFORGETPASSWORDGETCODE = "Event_Cus_ClickForgetPasswordGetCode"
        //Event_Cus_ForgetPasswordCodeSuc
        const val ID_CUS_FORGETPASSWORDCODESUC = "Event_Cus_ForgetPasswordCodeSuc"
        //Event_Cus_ForgetPasswordCodeFail
        const val ID_CUS_FORGETPASSWORDCODEFAIL = "Event_Cus_ForgetPasswordCodeFail"
        //RegisterPage
        const val ID_REGISTER = "Event_RegisterPage"
        //Event_Cus_ClickRegisterGetCode
        const val ID_CUS_CLICKREGISTERGETCODE = "Event_Cus_ClickRegisterGetCode"
        //Event_Cus_RegisterCodeSuc
        const val ID_CUS_REGISTERCODESUC = "Event_Cus_RegisterCodeSuc"
        //Event_Cus_RegisterCodeFail
        const val ID_CUS_REGISTERCODEFAIL = "Event_Cus_RegisterCodeFail"
        //密码登陆------用户点击验证码登录
        const val ID_CLICKQUICKLOGIN = "Event_ClickQuickLogin"
        //验证码登陆------点击验证码登录
        const val ID_CLICKTELLOGIN = "Event_ClickTelLogin"
        //验证码登陆------点击下一步
        const val EVENT_CUS_CLICKVERIFICATIONCODELOGINNEXT = "Event_Cus_ClickVerificationCodeLoginNext"
        //验证码登陆------验证码登录成功
        const val ID_TelLoginSuc = "Event_TelLoginSuc"
        //验证码登陆------验证码登录失败
        const val ID_TelLoginFail = "Event_TelLoginFail"
        //验证码登陆------点击获取验证码
        const val ID_CLICKTELLOGINNEXT = "Event_ClickTelLoginNext"
        //验证码登陆------获取登录验证码成功
        const val ID_TELLOGINCODESUC = "Event_TelLoginCodeSuc"
        //验证码登陆------获取登录验证码失败
        const val ID_TELLOGINCODEFAIL = "Event_TelLoginCodeFail"
        //验证码登陆------点击重新输入手机号码
        const val ID_CLICKOTHERTEL = "Event_ClickOtherTel"
        //注册页------点击获取验证码
        const val ID_CLICKREGISTERNEXT = "Event_ClickRegisterNext"
        //注册页------获取验证码成功
        const val ID_REGISTERCODESUC = "Event_RegisterCodeSuc"
        //注册页------获取验证码失败
        const val ID_REGISTERCODEFAIL = "Event_RegisterCodeFail"
        //忘记密码页面------用户点击密码登陆
        const val ID_CLICKPASSWORDLOGIN = "Event_ClickPasswordLogin"
        //忘记密码页面------用户点击微信登陆按钮
        const val ID_ClickWechat = "Event_ClickWechat"
        //验证码------修改密码成功
        const val ID_FORGETCODESUC = "Event_ForgetCodeSuc"
        //验证码------修改密码失败
        const val ID_FORGETCODEFAIL = "Event_ForgetCodeFail"
        //用户修改绑定邮箱成功
        const val ID_ACCOUNTBINDEMAILSUC = "Event_AccountBindEmailSuc"
        //用户修改绑定手机号成功
        const val ID_ACCOUNTBINDCHANGETELSUC = "Event_AccountBindChangeTelSuc"
        //用户修改绑定微信成功
        const val ID_ACCOUNTBINDWECHATSUC = "Event_AccountBindWechatSuc"
        //APP崩溃
        const val ID_APP_CRASH = "Event_Error"
        //Http 加载错误
        const val ID_HTTP_FAIL = "Event_LoadingFail"
        //进入我的反馈列表
        const val EVENT_CUS_CLICKMYFEEDBACK = "Event_Cus_ClickMyFeedback"
        //点击提交反馈
        const val EVENT_CUS_CLICKMEFEEDBACKSUBMIT = "Event_Cus_ClickMeFeedbackSubmit"
        //选择反馈日志
        const val EVENT_CUS_FEEDBACKSLECTLOG = "Event_Cus_FeedbackSlectLog"
    }
}
