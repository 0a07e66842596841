/*
 * Holds a server base address and the request URLs derived from it, all as mutable static strings.
 * At class initialization BASE_URL is read from the SPUtils store under KEY_BASE_URL, and each
 * endpoint field is built once by joining it with a fixed path. The fields are therefore
 * snapshots, not live views of BASE_URL. setBaseUrl switches servers: it picks a base (the
 * caller's value, or a release host chosen from channel, login type and app type), then rebuilds
 * OLD_BASE_URL, BASE_OAUTH_URL and the endpoint fields from it. Its isDoi flag only changes which
 * path family the login and register endpoints use.
 */
package com.dorritro.lms.sdk;

import android.text.TextUtils;

import com.dorritro.lms.sdk.utils.ConstantUtil;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.lms.sdk.utils.SPUtils;

/**
 * Writing BASE_URL directly does not update the other fields; only setBaseUrl rebuilds them. A
 * caller that read one of these strings before setBaseUrl keeps the old address, because Java
 * strings are immutable and the field now points at a new string.
 */
public class UrlConstant {
    /**
     * 测试环境地址
     */
    public static final String URL_TEST = "http://api.office.vendor.example:8022/";

    /**
     * 开发环境地址
     */
    public static final String URL_DEV = "http://dev-app.vendor-dev.example:8015/";
    /**
     * setBaseUrl's fallback never chooses this host or the other test, dev, UAT and other hosts.
     * They become the base only when a caller passes one of them to setBaseUrl.
     */
    public static final String URL_DEV_DOI = "http://devapi.vendor-dev.example:8012/";

    /**
     * 生产环境地址
     */
    public static final String URL_RELEASE = "https://api.brand-cn.example/";


    /**
     * 生产环境地址 DOI
     */
    public static final String URL_RELEASE_NEW = "https://api.vendor.example/";
    /**
     * Fallback base in setBaseUrl when no usable base is passed, the channel constant is
     * "international" and LoginTypeToolKt.isDoi() returns true.
     */
    public static final String URL_RELEASE_DOI = "https://doi.vendor.example/";
    /**
     * Fallback for the international channel when LoginTypeToolKt.isDoi() is false. Unlike the
     * other hosts it ends in a path segment, so every endpoint path is appended beneath that
     * segment.
     */
    public static final String URL_RELEASE_CHINESE = "https://carpal.vendor.example/vendor-plat/";
    /**
     * Fallback for any other channel when LMS reports app type 1; other app types fall back to
     * URL_RELEASE_NEW instead.
     */
    public static final String URL_RELEASE_NEUTRAL = "https://api.neutral-brand.example/";

    //Doi测试环境地址
    public static final String URL_PRE_RELEASE_DOI = "https://doi-uat.vendor.example/";

    /**
     * 预发布环境地址
     */
    public static final String URL_UAT_RELEASE = "https://uatapi.vendor.example/";

    /**
     * 其他环境地址
     */
    public static final String URL_OTHER = "http://203.0.113.97:8762/";


    /**
     * Key the static initializer uses to look up the stored base; whatever LMS.mContext holds when
     * this class is first touched is the context handed to SPUtils. setBaseUrl itself never writes
     * this key, so a base chosen at runtime is not what the initializer reads on a later start. If
     * the lookup yields null, Java string concatenation puts the text null in front of each path.
     */
    public static final String KEY_BASE_URL = "KEY_BASE_URL";
    /**
     * 通用url请求地址前缀
     */
    public static String BASE_URL = (String) SPUtils.getInstance(LMS.mContext).get(KEY_BASE_URL);
    /**
     * 旧接口请求地址前缀
     */
    public static String OLD_BASE_URL = BASE_URL + "lenkor-app-user/";

    /**
     * 授权接口前缀
     */
    public static String BASE_OAUTH_URL = BASE_URL + "lenkor-app-auth/";

    /**
     * 登录接口
     */
    public static String URL_LOGIN = BASE_URL + "api/v1/auth/oauth/token";

    /**
     * 个人信息查询接口
     */
    public static String URL_GET_USERINFO = BASE_URL + "api/v1/user/platUser/queryNew";

    /**
     * 个人信息修改
     */
    public static String URL_SET_USERINFO = BASE_URL + "api/v1/user/platUser/updateNew";

    /**
     * 注册接口
     */
    public static String URL_REGISTER = BASE_URL + "api/v1/user/platUser/register";

    /**
     * 获取验证码
     */
    public static String URL_SEND_VERCODE = BASE_URL + "api/v1/user/platUser/verificationCode";

    /**
     * 重置密码
     */
    public static String URL_RESET_PASS = BASE_URL + "api/v1/user/platUser/updatePassword";

    /**
     * 忘记密码
     */
    public static String URL_FORGET_PASS = BASE_URL + "api/v1/user/platUser/forgetPassword";

    /**
     * 账号删除
     */
    public static String URL_DELETE_USER = BASE_URL + "api/v1/user/platUser/delete";

    /**
     * 令牌刷新
     */
    public static String URL_REFRESH_TOKEN = BASE_URL + "api/v1/auth/oauth/token";

    /**
     * 获取图片验证码
     */
    public static String URL_GET_GRAPHICAL_CODE = BASE_URL + "api/v1/user/validateCode/get";

    /**
     * 验证图形验证码
     */
    public static String URL_CHECK_GRAPHICAL_CODE = BASE_URL + "api/v1/user/validateCode/check";

    /**
     * 查询国家列表
     */
    public static String URL_QUERY_COUNTRY_LIST = BASE_URL + "api/v1/user/platCountry/query";

    /**
     * 查询站点地址
     */
    public static String URL_QUERY_AREA_LIST = BASE_URL + "api/v1/user/platZone/query";

    /**
     * 日志上传
     */
    public static String URL_UPLOAD_LOG_FILE = BASE_URL + "api/v1/user/logFileUpload/uploading";
    /**
     * 日志上传V2版
     */
    public static String URL_UPLOAD_LOG_FILE_V2 = BASE_URL + "api/v1/user/logFileUpload/uploadingV2";

    /**
     * 获取用户设备列表
     */
    public static String URL_GET_USER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/page";

    /**
     * 用户设备绑定
     */
    public static String URL_BIND_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/bind";

    /**
     * 用户设备解绑
     */
    public static String URL_UNBIND_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/unbind";

    /**
     * 获取设备转移码
     */
    public static String URL_TRANSFER_DEVICE_CODE = BASE_URL + "api/v1/user/userDeviceApi/transferCode";

    /**
     * 设备转移
     */
    public static String URL_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/transfer";

    /**
     * 待转移设备列表
     */
    public static String URL_WAIT_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/pageTransfer";

    /**
     * 接收转移
     */
    public static String URL_RECEIVE_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/receiveTransfer";

    /**
     * 拒绝转移
     */
    public static String URL_REJECT_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/rejectTransfer";

    /**
     * 图片上传
     */
    public static String URL_UPLOAD_FILE = BASE_URL + "api/v1/oss/file/uploadFile";

    /**
     * 多国语声明
     */
    public static String URL_USER_STATEMENT = BASE_URL + "api/v1/user/baseinfo/template/getAppTplByType";

    /**
     * 广告页
     */
    public static String URL_GET_AD = BASE_URL + "api/v1/user/banner/getBanners";

    /**
     * 意见反馈
     */
    public static String URL_FEEDBACK = BASE_URL + "api/v1/user/feedBack/askQuestion";

    /**
     * app升级
     */
    public static String URL_APP_VERSION_UPDATE = BASE_URL + "api/v1/outProduce/softPackage/getAppUpatePack";


    /**
     * OAUTH绑定接口
     */
    public static String BIND_URL = BASE_OAUTH_URL + "api/client/bingUser";

    /**
     * OAUTH获取登陆凭证
     */
    public static String OAUTH_LOGIN_URL = BASE_OAUTH_URL + "api/client/oauthLogin";


    /**
     * 获取用户车辆
     */
    public static String GET_USER_CAR_URL = BASE_URL + "api/client/getUserCar";

    /**
     * 添加用户车辆
     */
    public static String ADD_USER_CAR_URL = BASE_URL + "api/client/addCar";

    /**
     * 编辑用户车辆
     */
    public static String EDIT_USER_CAR_URL = BASE_URL + "api/client/editeCar";

    /**
     * 删除车辆
     */
    public static String DEL_USER_CAR_URL = BASE_URL + "api/client/delCar";

    /**
     * 获取服务器时间
     */
    public static String GET_SERVICE_TIME_URL = BASE_URL + "api/v1/baseinfo/net/checkNet";

    /**
     * 消息推送 添加数据
     */
    public static String GET_MSG_PUSH = BASE_URL + "api/v1/msg/msgpush/pushTerminal/add";

    /**
     * 邮箱验证码发送
     */
    public static String URL_SEND_CAPTCHA = BASE_URL + "api/v1/user/platUserPro/sendCaptcha";

    /**
     * 邮箱验证码校验
     */
    public static String URL_VALIDATECAPTCHA = BASE_URL + "api/v1/user/platUserPro/validateCaptcha";
    /**
     * Sibling of URL_VALIDATECAPTCHA on the same platUserPro prefix; setBaseUrl rebuilds both from
     * the new base.
     */
    public static String URL_VALIDATECAPTCHA2 = BASE_URL + "api/v1/user/platUserPro/validateCaptcha2";


    /**
     * 邮箱注册，登录接口
     */
    public static String URL_PLATUSERPRO_REGISTE = BASE_URL + "api/v1/user/platUserPro/register";
    /**
     * Not part of the DOI switch: setBaseUrl always rebuilds this on the platUserPro path,
     * whatever isDoi is.
     */
    public static String URL_PLATUSERPRO_UPDATEPASSWORD = BASE_URL + "api/v1/user/platUserPro/updatePassword";
    /**
     * This field and the login and register fields around it, together with URL_LOGIN, start in
     * the non-DOI form. setBaseUrl with isDoi true moves all four under doi/auth/.
     */
    public static String URL_PLATUSERPRO_QUICKLOGIN = BASE_URL + "api/v1/user/platUserPro/quickLogin";
    public static String URL_PLATUSERPRO_LOGIN = BASE_URL + "api/v1/user/platUserPro/login";

    public static String URL_VALIDATEACCOUNT = BASE_URL + "api/v1/user/platUserPro/validateAccount";//校验账号
    /**
     * Distinct from URL_GET_USERINFO: this one targets platUserPro/getUserInfo, while that one
     * targets platUser/queryNew.
     */
    public static String URL_GETUSERINFO = BASE_URL + "api/v1/user/platUserPro/getUserInfo";
    public static String URL_BINDTHIRDACCOUNT = BASE_URL + "api/v1/user/platUserPro/bindThirdAccount";
    public static String URL_CHANGEPHONE = BASE_URL + "api/v1/user/platUserPro/changePhone";
    public static String URL_UNBINDTHIRDACCOUNT = BASE_URL + "api/v1/user/platUserPro/unBindThirdAccount";
    public static String URL_HAVEPWD = BASE_URL + "api/v1/user/platUserPro/havePwd";


    /**
     * 获取操作手册地址
     */
    public static String URL_GET_OPERATE_MANUAL = BASE_URL + "api/v1/baseinfo/appBase/getSoftInfo";


    /**
     * 轮询意见反馈是否有官方回复
     */
    public static String URL_FINDUNREADREPLY = BASE_URL + "api/v1/user/feedBack/findUnReadReply/v2";

    /**
     * 获取用户发送邮箱状态接口
     */
    public static String GET_SEND_EMAIL_STATUS = BASE_URL + "api/v1/user/platUser/getSendEmailStatus";

    /**
     * 在线及离线上报
     */
    public static String GET_ONLINE_REPORT = BASE_URL + "api/v1/baseinfo/net/online";

    /**
     * 网络请求配置
     */
    public static String GET_APP_CONFIG = BASE_URL + "api/v1/baseinfo/net/getAppConfig";

    /**
     * 消息推送 删除数据
     */
    public static String GET_DELETE_MSG_PUSH = BASE_URL + "api/v1/msg/msgpush/pushTerminal/remove";

    /**
     * 网关登录
     */
    public static String URL_GATEWAY_AUTHLOGIN = BASE_URL + "api/v1/baseinfo/auth/gateway/authLogin";
    /**
     * The nine gateway fields share the api/v1/baseinfo/auth/gateway/ prefix. setBaseUrl rebuilds
     * them on the new base, and isDoi has no effect on them.
     */
    public static String URL_GATEWAY_LOGIN = BASE_URL + "api/v1/baseinfo/auth/gateway/login";
    public static String URL_ADINITIATE = BASE_URL + "api/v1/baseinfo/auth/gateway/adInitiate";
    public static String URL_AUTHGATEWAY = BASE_URL + "api/v1/baseinfo/auth/gateway/authGateway";
    public static String URL_TRACKRESPONSE = BASE_URL + "api/v1/baseinfo/auth/gateway/trackResponse";
    public static String URL_QUERYSGWRIGHTS = BASE_URL + "api/v1/baseinfo/auth/gateway/querySgwRights";
    public static String URL_QUERYSOFTEXPIRE = BASE_URL + "api/v1/baseinfo/auth/gateway/querySoftExpire";
    public static String URL_QUERY_VWRELATE = BASE_URL + "api/v1/baseinfo/auth/gateway/queryVwRelate";
    public static String URL_SAVE_VWRELATE = BASE_URL + "api/v1/baseinfo/auth/gateway/saveVwRelate";

    /**
     * 开启两步验证接口
     */
    public static String URL_OPEN_TWO_FACTOR = BASE_URL + "api/v1/user/twoFactorAuth/openTwoFactor";

    /**
     * 首次验证两步验证码
     */
    public static String URL_FIRST_CHECKCODE = BASE_URL + "api/v1/user/twoFactorAuth/firstCheckCode";

    /**
     * 关闭两步验证
     */
    public static String URL_CLOSE_TWO_FACTOR = BASE_URL + "api/v1/user/twoFactorAuth/closeTwoFactor";

    /**
     * 开启两步验证后验证登录验证码
     */
    public static String URL_TWO_FACTOR_LOGIN = BASE_URL + "api/v1/user/twoFactorAuth/twoFactorLogin";

    /**
     * 两步验证状态更新
     */
    public static String URL_UPDATE_STATUS = BASE_URL + "api/v1/user/twoFactorAuth/updateStatus";

    /**
     * 邮箱换绑
     */
    public static String URL_CHANGE_EMAIL = BASE_URL + "api/v1/user/platUserPro/changeEmail";

    /**
     * 日志文件分片上传
     */
    public static String URL_INIT_UPLOAD = BASE_URL + "api/v1/oss/uploadPart/initUpload";
    /**
     * These three share the oss/uploadPart prefix with URL_INIT_UPLOAD and are rebuilt together at
     * the end of setBaseUrl.
     */
    public static String URL_GENERATE_UPLOADURL = BASE_URL + "api/v1/oss/uploadPart/generateUploadUrl";
    public static String URL_COMPLETE_UPLOAD = BASE_URL + "api/v1/oss/uploadPart/completeUpload";

    /**
     * Chooses the base, then rebuilds the derived URLs from it. For example, setBaseUrl("X/",
     * true) leaves BASE_URL as "X/", URL_LOGIN as "X/doi/auth/login" and URL_REFRESH_TOKEN as
     * "X/api/v1/auth/oauth/token". The base is used as given and the paths have no leading slash,
     * so a base without a trailing slash runs straight into each path.
     */
    public static void setBaseUrl(String baseUrl,boolean isDoi) {
        // TextUtils.isEmpty covers null and "". The extra check means a value of exactly "null"
        // also falls through to the release defaults.
        if (!TextUtils.isEmpty(baseUrl) && !TextUtils.equals("null",baseUrl)) {
            BASE_URL = baseUrl;
        } else {
            // The literal comes first, so a null channel constant takes the else branch rather
            // than throwing. The host chosen inside depends on LoginTypeToolKt.isDoi(), which is
            // read separately from the isDoi parameter.
            if ("international".equals(ConstantUtil.APP_CHANNEL_CHINESE)) {
                if (LoginTypeToolKt.isDoi()) {
                    BASE_URL = URL_RELEASE_DOI;
                } else {
                    BASE_URL = URL_RELEASE_CHINESE;
                }
            }else {
                // App type 1 selects the neutral host; any other value, including 0, selects
                // URL_RELEASE_NEW.
                if (LMS.getInstance().getAppType() == 1){
                    BASE_URL = URL_RELEASE_NEUTRAL;
                }else {
                    BASE_URL = URL_RELEASE_NEW;
                }
            }
        }
        // Only these four fields depend on isDoi; when it is true they point at doi/auth/ paths on
        // the chosen base.
        if (isDoi) {
            URL_LOGIN = BASE_URL + "doi/auth/login";
            URL_PLATUSERPRO_LOGIN = BASE_URL + "doi/auth/platUserPro/login";
            URL_PLATUSERPRO_QUICKLOGIN = BASE_URL + "doi/auth/platUserPro/quickLogin";
            URL_PLATUSERPRO_REGISTE = BASE_URL + "doi/auth/platUserPro/register";
        } else {
            // When isDoi is false the four fields get the same paths the static initializers use,
            // so a call with false undoes an earlier call with true.
            URL_LOGIN = BASE_URL + "api/v1/auth/oauth/token";
            URL_PLATUSERPRO_LOGIN = BASE_URL + "api/v1/user/platUserPro/login";
            URL_PLATUSERPRO_QUICKLOGIN = BASE_URL + "api/v1/user/platUserPro/quickLogin";
            URL_PLATUSERPRO_REGISTE = BASE_URL + "api/v1/user/platUserPro/register";
        }
        URL_REGISTER = BASE_URL + "api/v1/user/platUser/register";
        URL_RESET_PASS = BASE_URL + "api/v1/user/platUser/updatePassword";
        // After any setBaseUrl call this field ends in verificationCodeNew; before the first call
        // it ends in verificationCode, as set by its initializer.
        URL_SEND_VERCODE = BASE_URL + "api/v1/user/platUser/verificationCodeNew";

        OLD_BASE_URL = BASE_URL + "lenkor-app-user/";
        // Both prefix fields must be rebuilt before BIND_URL and OAUTH_LOGIN_URL further down,
        // because those two are built from BASE_OAUTH_URL. Moving these lines below them would
        // leave the OAuth URLs on the previous base.
        BASE_OAUTH_URL = BASE_URL + "lenkor-app-auth/";

        URL_GET_USERINFO = BASE_URL + "api/v1/user/platUser/queryNew";
        URL_SET_USERINFO = BASE_URL + "api/v1/user/platUser/updateNew";
        URL_FORGET_PASS = BASE_URL + "api/v1/user/platUser/forgetPassword";
        URL_DELETE_USER = BASE_URL + "api/v1/user/platUser/delete";
        // Keeps the oauth token path even when isDoi is true, so in DOI mode it differs from
        // URL_LOGIN; otherwise the two are equal.
        URL_REFRESH_TOKEN = BASE_URL + "api/v1/auth/oauth/token";
        URL_GET_GRAPHICAL_CODE = BASE_URL + "api/v1/user/validateCode/get";
        URL_CHECK_GRAPHICAL_CODE = BASE_URL + "api/v1/user/validateCode/check";
        URL_QUERY_COUNTRY_LIST = BASE_URL + "api/v1/user/platCountry/query";
        URL_QUERY_AREA_LIST = BASE_URL + "api/v1/user/platZone/query";
        URL_UPLOAD_LOG_FILE = BASE_URL + "api/v1/user/logFileUpload/uploading";
        URL_UPLOAD_LOG_FILE_V2 = BASE_URL + "api/v1/user/logFileUpload/uploadingV2";
        URL_BIND_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/bind";
        URL_GET_USER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/page";
        URL_UNBIND_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/unbind";
        URL_TRANSFER_DEVICE_CODE = BASE_URL + "api/v1/user/userDeviceApi/transferCode";
        URL_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/transfer";
        URL_WAIT_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/pageTransfer";
        URL_RECEIVE_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/receiveTransfer";
        URL_REJECT_TRANSFER_DEVICE = BASE_URL + "api/v1/user/userDeviceApi/rejectTransfer";
        URL_UPLOAD_FILE = BASE_URL + "api/v1/oss/file/uploadFile";
        URL_USER_STATEMENT = BASE_URL + "api/v1/user/baseinfo/template/getAppTplByType";
        URL_GET_AD = BASE_URL + "api/v1/user/banner/getBanners";
        URL_FEEDBACK = BASE_URL + "api/v1/user/feedBack/askQuestion";
        URL_APP_VERSION_UPDATE = BASE_URL + "api/v1/outProduce/softPackage/getAppUpatePack";
        // Built on BASE_OAUTH_URL, so the full address is the base, then lenkor-app-auth/, then
        // api/client/bingUser.
        BIND_URL = BASE_OAUTH_URL + "api/client/bingUser";
        OAUTH_LOGIN_URL = BASE_OAUTH_URL  + "api/client/oauthLogin";
        GET_USER_CAR_URL = BASE_URL + "api/client/getUserCar";
        ADD_USER_CAR_URL = BASE_URL + "api/client/addCar";
        EDIT_USER_CAR_URL = BASE_URL + "api/client/editeCar";
        DEL_USER_CAR_URL = BASE_URL + "api/client/delCar";
        GET_SERVICE_TIME_URL = BASE_URL + "api/v1/baseinfo/net/checkNet";
        GET_MSG_PUSH = BASE_URL + "api/v1/msg/msgpush/pushTerminal/add";
        GET_DELETE_MSG_PUSH = BASE_URL + "api/v1/msg/msgpush/pushTerminal/remove";
        GET_SEND_EMAIL_STATUS = BASE_URL + "api/v1/user/platUser/getSendEmailStatus";
        GET_ONLINE_REPORT = BASE_URL + "api/v1/baseinfo/net/online";
        GET_APP_CONFIG = BASE_URL + "api/v1/baseinfo/net/getAppConfig";
        URL_SEND_CAPTCHA = BASE_URL + "api/v1/user/platUserPro/sendCaptcha";
        URL_VALIDATECAPTCHA = BASE_URL + "api/v1/user/platUserPro/validateCaptcha";
        URL_VALIDATECAPTCHA2 = BASE_URL + "api/v1/user/platUserPro/validateCaptcha2";
        URL_VALIDATEACCOUNT = BASE_URL + "api/v1/user/platUserPro/validateAccount";
        URL_PLATUSERPRO_UPDATEPASSWORD = BASE_URL + "api/v1/user/platUserPro/updatePassword";
        URL_GETUSERINFO = BASE_URL + "api/v1/user/platUserPro/getUserInfo";
        URL_BINDTHIRDACCOUNT = BASE_URL + "api/v1/user/platUserPro/bindThirdAccount";
        URL_CHANGEPHONE = BASE_URL + "api/v1/user/platUserPro/changePhone";
        URL_UNBINDTHIRDACCOUNT = BASE_URL + "api/v1/user/platUserPro/unBindThirdAccount";
        URL_HAVEPWD = BASE_URL + "api/v1/user/platUserPro/havePwd";
        URL_GET_OPERATE_MANUAL = BASE_URL + "api/v1/baseinfo/appBase/getSoftInfo";
        URL_FINDUNREADREPLY = BASE_URL + "api/v1/user/feedBack/findUnReadReply/v2";
        URL_OPEN_TWO_FACTOR = BASE_URL + "api/v1/user/twoFactorAuth/openTwoFactor";
        URL_FIRST_CHECKCODE = BASE_URL + "api/v1/user/twoFactorAuth/firstCheckCode";
        URL_CLOSE_TWO_FACTOR = BASE_URL + "api/v1/user/twoFactorAuth/closeTwoFactor";
        URL_TWO_FACTOR_LOGIN = BASE_URL + "api/v1/user/twoFactorAuth/twoFactorLogin";
        URL_UPDATE_STATUS = BASE_URL + "api/v1/user/twoFactorAuth/updateStatus";

        // Gateway endpoints are rebuilt on the same base whatever isDoi is.
        URL_GATEWAY_AUTHLOGIN = BASE_URL + "api/v1/baseinfo/auth/gateway/authLogin";
        URL_GATEWAY_LOGIN = BASE_URL + "api/v1/baseinfo/auth/gateway/login";
        URL_ADINITIATE = BASE_URL + "api/v1/baseinfo/auth/gateway/adInitiate";
        URL_AUTHGATEWAY = BASE_URL + "api/v1/baseinfo/auth/gateway/authGateway";
        URL_TRACKRESPONSE = BASE_URL + "api/v1/baseinfo/auth/gateway/trackResponse";
        URL_QUERYSGWRIGHTS = BASE_URL + "api/v1/baseinfo/auth/gateway/querySgwRights";
        URL_QUERYSOFTEXPIRE = BASE_URL + "api/v1/baseinfo/auth/gateway/querySoftExpire";
        URL_QUERY_VWRELATE = BASE_URL + "api/v1/baseinfo/auth/gateway/queryVwRelate";
        URL_SAVE_VWRELATE = BASE_URL + "api/v1/baseinfo/auth/gateway/saveVwRelate";
        URL_CHANGE_EMAIL = BASE_URL + "api/v1/user/platUserPro/changeEmail";
        URL_INIT_UPLOAD = BASE_URL + "api/v1/oss/uploadPart/initUpload";
        URL_GENERATE_UPLOADURL = BASE_URL + "api/v1/oss/uploadPart/generateUploadUrl";
        // A new endpoint field needs both an initializer above and a matching line in this method.
        // Without the line here, it keeps the base read at class initialization after every
        // setBaseUrl call.
        URL_COMPLETE_UPLOAD = BASE_URL + "api/v1/oss/uploadPart/completeUpload";
    }
}
