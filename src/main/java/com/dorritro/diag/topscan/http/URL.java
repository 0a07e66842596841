/*
 * Holds the relative request paths for every backend call the app makes, one public static final
 * String each, grouped by service prefix such as api/v1/user, api/v1/baseinfo,
 * api/v1/platBaesinfo, api/v1/pay, api/v1/msg and api/v1/oss. The class has no methods and no
 * state beyond these compile-time constants, so callers read a field and join it to whatever base
 * address they use. All but one path lack a scheme, host and leading slash, so that base must
 * supply them and end in a slash. GETFAULTCODE and FAULTCODE_GETFAULTCODE hold the same string, so
 * editing one leaves the other unchanged. Because the values are compile-time constants, Java
 * inlines them into the classes that read them, and a changed path reaches a caller only when that
 * caller is recompiled too.
 */
package com.dorritro.diag.topscan.http;

/**
 * 接口统一管理
 */
public class URL {
    /***获取App最新版本信息***/
    public static final String APK_VERSION = "api/v1/user/baseinfo/app/getAppLatestVersion";
    //校验经销商代码
    public static final String CHECK_DEALER_CODE = "api/v1/user/dealer/checkDealerCode";
    //绑定经销商代码
    public static final String SN_BIND_DEALER = "api/v1/user/dealer/snBindDealer";
    //获取经销商信息
    public static final String DEALER_GETDEALERINFOBYSN = "api/v1/user/dealer/getDealerInfoBySn";
    //检测用户设备软件包信息
    public static final String CHECKDEVICESOFTINFO = "api/v1/user/userDeviceApi/checkDeviceSoftInfo";
    //上报设备版本信息
    public static final String PUSHDEVICEVERSIONINFO = "api/v1/user/userDeviceApi/pushDeviceVersionInfo";
    //获取设备普通版本信息
    public static final String GETDEVICENORMALINFO = "api/v1/user/userDeviceApi/getDeviceNormalInfo";
    //获取设备正式版信息
    public static final String GETDEVICERELEASEINFO = "api/v1/user/userDeviceApi/getDeviceReleaseInfo";
    //获取设备通用信息
    public static final String GETDEVICEGENERALINFO = "api/v1/user/userDeviceApi/getDeviceGeneralInfo";
    //获取设备普通信息
    public static final String GETDEVICEORDINARYINFO = "api/v1/user/userDeviceApi/getDeviceOrdinaryInfo";
    /***分页获取用户设备列表***/
    public static final String DEVICE_LIST = "api/v1/user/userDeviceApi/page";
    //绑定设备信息
    public static final String BINDUSERDEVICE = "api/v1/user/userDeviceApi/bind";
    //获取语言列表
    public static final String LANGUAGE_LIST = "api/v1/user/dic/getLanguageList";
    //获取OBFCM服务商列表
    public static final String GET_OBFCM_PROVIDER_LIST = "api/v1/platBaesinfo/obfcm/list";
    //获取OBFCM设置
    public static final String GET_OBFCM_SETTING = "api/v1/platBaesinfo/obfcm/getSetting";
    //保存OBFCM设置
    public static final String POST_OBFCM_SAVE_INFO = "api/v1/platBaesinfo/obfcm/setting";
    /***网关登录认证***/
    public static final String GET_FCA_LOGIN = "api/v1/baseinfo/auth/gateway/login";
    /***查询网关权益***/
    public static final String GET_GATEWAY_RIGHTS = "api/v1/baseinfo/auth/gateway/querySgwRights";

    /***上传测试报告***/
    public static final String GET_ADD_TEST_REPORT = "api/v1/outProduce/testReport/addTestReport";

    //获取轮播图
    public static final String GETBANNERS = "api/v1/user/banner/getBanners";




    // **on-line disagnosis part**
    //获取故障的说明
    public static final String GETFAULTCODECARMODEL = "api/v1/baseinfo/faultCode/getFaultCodeCarModel";

    //获取故障码
    public static final String GETFAULTCODE = "api/v1/baseinfo/faultCode/getFaultCode";

    /***在线OBD查询品牌信息***/
    public static final String GETOBDCARBRAND = "api/v1/baseinfo/platObd/getObdCarBrand";

    /***在线OBD查询品牌故障码***/
    public static final String GETOBDFAULTCODE = "api/v1/baseinfo/platObd/getObdFaultCode";

    //取车系列
    public static final String GETCARDLC = "api/v1/platBaesinfo/carDlc/getCarDlc";

    //OBD Plat取车品牌根据 carDlc搜索
    public static final String GETCARBRANDBYDLC = "api/v1/platBaesinfo/carDlc/getCarBrandByDlc";

    //OBD Plat取车型号根据 carDlc搜索
    public static final String GETCARMODELBYDLC = "api/v1/platBaesinfo/carDlc/getCarModelByDlc";

    //OBD Plat取车年款根据 carDlc搜索
    public static final String GETCARYEARBYDLC = "api/v1/platBaesinfo/carDlc/getCarYearByDlc";

    //根据ID获取Plat OBD信息
    public static final String GETPLATOBDBYID = "api/v1/platBaesinfo/platObd/getPlatObdById";

    //获取Plat OBD信息
    public static final String GETPLATOBD = "api/v1/platBaesinfo/platObd/getPlatObd";


    // **on-line disagnosis part**

    //校验摩托车用户设备
    public static final String MOTORCYCLE_CHECKUSERDEVICE = "api/v1/user/motorcycle/checkUserDevice";

    //摩托车选择
    public static final String MOTORCYCLE_SELECTED = "api/v1/user/motorcycle/selected";

    // **SN-on-line part**
    //obtain TSB file page
    public static final String GETTSBFILEPAGE = "api/v1/platBaesinfo/tsb/outInterface/getTsbFilePage";

    //Obtain Car Brand
    public static final String GETCARBRAND = "api/v1/platBaesinfo/tsb/outInterface/getCarBrand";

    //obtain car Model
    public static final String GETCARMODEL = "api/v1/platBaesinfo/tsb/outInterface/getCarModel";

    //obtain car Years
    public static final String GETCARYEARS = "api/v1/platBaesinfo/tsb/outInterface/getCarYears";

    //obtain subsystem type
    public static final String SUBSYSTEMTYPE = "api/v1/platBaesinfo/tsb/outInterface/subsystemType";

    //分页获取故障灯图标
    public static final String GETFAULTLIGHTICON = "api/v1/platBaesinfo/faultLightIcon/getByPage";

    //查询故障灯信息
    public static final String SELECTFAULTLIGHTINFO = "api/v1/platBaesinfo/faultLightIcon/selectFaultLightInfo";

    //obtain system type
    public static final String SYSTEMTYPE = "api/v1/platBaesinfo/tsb/outInterface/systemType";


    // **SN-on-line part**

    // 获取问题类型
    public static final String GETPLATQUESTIONTYPE = "api/v1/user/questionType/getPlatQuestionType";

    //添加反馈信息
    public static final String ADDFEEDBACK = "api/v1/user/feedBack/addFeedback";

    //获取App配置
    public static final String GETAPPCONFIG = "api/v1/baseinfo/net/getAppConfig";

    //提交问题
    public static final String ASKQUESTION = "api/v1/user/feedBack/askQuestion";

    //获取用户未读反馈回复的数量
    public static final String FINDUNREADREPLY = "api/v1/user/feedBack/findUnReadReply/v2";

    //保存用户车辆
    public static final String SAVE_USERCAR = "api/v1/user/userCar/save";

    //编辑用户车辆图片
    public static final String EDITUSERCARPICS = "api/v1/user/userCar/editUserCarPics";

    //删除车辆信息
    public static final String DELETEUSERCARRELATION = "api/v1/user/userCar/deleteUserCarRelation";

    //校验车辆信息
    public static final String CHECKEDCAR = "api/v1/user/userCar/checkedCar";

    //获取用户车辆列表
    public static final String GETUSERCARLIST = "api/v1/user/userCar/getUserCarList";

    //获取故障码
    public static final String FAULTCODE_GETFAULTCODE = "api/v1/baseinfo/faultCode/getFaultCode";

    //获取在线车辆品牌
    public static final String OUTCARINFO_GETCARBRAND = "api/v1/baseinfo/outCarInfo/getCarBrand";

    //获取在线车系
    public static final String OUTCARINFO_GETCARMODEL = "api/v1/baseinfo/outCarInfo/getCarModel";

    //obtain car year
    public static final String OUTCARINFO_GETCARYEAR = "api/v1/baseinfo/outCarInfo/getCarYear";

    //obtain car
    public static final String OUTCARINFO_GETCAR = "api/v1/baseinfo/outCarInfo/getCar";

    //根据文件名列表获取下载地址
    public static final String GETDOWNURLBYNAMES = "api/v1/oss/file/getDownUrlByNames";

    //根据文件名获取下载地址
    public static final String GETDOWNURLBYFILENAME = "api/v1/oss/file/getDownUrlByFileName";

    //查询用户所有可用权益
    public static final String GATEWAY_QUERYUSERALLEQUITY = "api/v1/baseinfo/auth/gateway/queryUserAllEquity";

    //邮件分享诊断报告
    public static final String GETREPORTEMAILSHARE = "api/v1/baseinfo/diagnosis/pushdetail/shareEmail";


    //下载文件
    public static final String DOWNLOADFILEBYKEY = "api/v1/oss/file/downLoadFileByKey";

    //活动排行榜查询
    public static final String RANKING_LIST = "api/v1/user/activity/ranking/list";
    //我的统计信息查询
    public static final String STATISTICS_7D = "api/v1/user/activity/statistics/7d";
    //查询活动播报信息
    public static final String ACTIVITY_RADIO = "api/v1/user/activity/radio";

    //用户活动
    public static final String USERACTIVITY_GETACTIVEDATA = "api/v1/user/userActivity/getActiveData";
    /**
     * Shares the api/v1/user/userActivity/ prefix with USERACTIVITY_GETACTIVEDATA above. The
     * constant names in this run follow the last path segment in upper case, so GETFEEDBACKNUM
     * maps to getFeedbackNum.
     */
    public static final String USERACTIVITY_GETFEEDBACKNUM = "api/v1/user/userActivity/getFeedbackNum";
    /**
     * Same prefix as the line above. The final segment keeps its mixed case, getFeedbackProgress,
     * and paths are matched character for character, so keep that case.
     */
    public static final String USERACTIVITY_GETFEEDBACKPROGRESS = "api/v1/user/userActivity/getFeedbackProgress";
    /**
     * The last segment spells out the paging, getRankListByPage. It sits under userActivity, while
     * RANKING_LIST above uses the separate api/v1/user/activity/ranking/ branch, so the two
     * constants do not share a path.
     */
    public static final String USERACTIVITY_GETRANKLISTBYPAGE = "api/v1/user/userActivity/getRankListByPage";
    /**
     * Ends in popWindow like POP_WINDOW further down, but this one sits under user/userActivity
     * and that one under user/advice. The two point at different endpoints, so pick the constant
     * by its full path, not by the suffix.
     */
    public static final String USERACTIVITY_POPWINDOW = "api/v1/user/userActivity/popWindow";

    //分页查询可测车型
    public static final String GET_OUT_MEASURABLE_MODEL_RESULT = "api/v1/baseinfo/outMeasurableModel/selectPage";
    //查询可测车型列表
    public static final String GET_OUT_MEASURABLE_MODEL = "api/v1/baseinfo/outMeasurableModel/selectList";

    //获取可测车型品牌
    public static final String OUTMEASURABLEMODEL_GETCARBRANDNAMES = "api/v1/baseinfo/outMeasurableModel/getCarBrandNames";
    //获取可测车型车系
    public static final String OUTMEASURABLEMODEL_GETCARMODELS = "api/v1/baseinfo/outMeasurableModel/getCarModels";
    //获取可测车型年款
    public static final String OUTMEASURABLEMODEL_GETCARYEARS = "api/v1/baseinfo/outMeasurableModel/getcarYears";
    //分页查询可测车型
    public static final String OUTMEASURABLEMODEL_LISTPAGE = "api/v1/baseinfo/outMeasurableModel/listPage";
    //获取软件类型
    public static final String OUTMEASURABLEMODEL_SOFTTYPE = "api/v1/baseinfo/outMeasurableModel/getSoftType";
    //获取产品型号
    public static final String OUTMEASURABLEMODEL_GETPRODUCTMODELS = "api/v1/baseinfo/outMeasurableModel/getProductModels";

    /**
     * This is the only constant under the api/v1/produce/ prefix. It differs from the
     * api/v1/outProduce/ prefix used by GET_ADD_TEST_REPORT, so a change to one service prefix
     * does not carry over to the other.
     */
    public static final String GET_SOFT_VERSION_PAGE = "api/v1/produce/softwareList/getSoftVersionPage";

    //商城列表
    public static final String OUTMALLORDER_H5_MALL_LIST = "api/v1/pay/h5mall/pageGatewayGoods";
    //商城详情
    public static final String OUTMALLORDER_MALLDETAIOLS = "api/v1/pay/outMallOrder/mallDetaiols";
    //订单详情
    public static final String OUTMALLORDER_ORDERDATEILS = "api/v1/pay/outMallOrder/orderDateils";
    //订单列表
    public static final String ORDER_LIST = "api/v1/pay/outMallOrder/orderList";
    //提交购买商品订单
    public static final String OUTMALLORDER_MALLSUBMITORDER = "api/v1/pay/outMallOrder/mallSubmitOrder";
    //商城，提交立即购买订单
    public static final String OUTMALLORDER_MALLSUBMITPAYORDER = "api/v1/pay/outMallOrder/mallSubmitPayOrder";

    //商城分页列表
    public static final String OUTMALLORDER_MALLPAGE = "api/v1/pay/outMallOrder/mallPage";


    //获取消息接收信息
    public static final String GET_MSG_RECEIVEINFOS = "api/v1/msg/msgReceiveInfo/getMsgReceiveInfos";
    //获取通知详细信息
    public static final String GET_MSG_DETAIL = "api/v1/msg/msgSendLog/getMsgDetail";
    //获取对应的push推送消息
    public static final String GET_MSG = "api/v1/msg/msgSendLog/getMsg";
    //推送信息阅读后提交阅读成功的消息
    public static final String ADDMSGRECEIVEINFO = "api/v1/msg/msgReceiveInfo/addMsgReceiveInfo";
    //标记消息已读
    public static final String READ_MSG = "api/v1/msg/msgSendLog/readMsg";
    //app查询未读信息列表
    public static final String GET_UNREAD = "api/v1/msg/msgSendLog/getUnread";
    //查询软件过期时间
    public static final String GET_SOFTWARE_PERIOD = "api/v1/baseinfo/auth/gateway/querySoftExpire";

    //上传诊断报告
    public static final String PATH_RECEIVE_DIAGNOSIS_REPORT = "api/v1/baseinfo/outDiagnosis/receiveDiagnosisReport";

    //商品详细返回
    public static final String GET_DIS_PRODUCT_DETAIL = "api/v1/pay/outMallOrder/getDiscProductDetail";

    //查询活动信息
    public static final String ACTIVITY_INFO = "api/v1/user/activity/info";

    //提交在线下单试用
    public static final String SUBMITTRIALORDER = "api/v1/pay/outMallOrder/submitTrialOrder";
    //查询试用权益
    public static final String QUERYTRIALRIGHT = "api/v1/pay/outMallOrder/queryTrialRight";

    /**
     * Lives under api/v1/pay/h5mall/ with OUTMALLORDER_H5_MALL_LIST and GETAPPMENULIST. The other
     * order and mall constants use pay/outMallOrder/, so this name does not show which branch it
     * belongs to.
     */
    public static final String CONFIRM_RECEIVE = "api/v1/pay/h5mall/confirm";
    /**
     * The segment pay appears twice: first as the service prefix shared by every api/v1/pay
     * constant, then as its own segment before order. Both must stay for the request to reach this
     * path.
     */
    public static final String PAY_ORDER = "api/v1/pay/pay/order";

    /**
     * This is the only constant under api/v1/user/getInCarRecord/. The constant name joins the
     * segment and the save action with an underscore, the same pattern SAVE_USERCAR uses in
     * reverse.
     */
    public static final String GETINCARRECORD_SAVE = "api/v1/user/getInCarRecord/save";
    /**
     * Shares the pay/outMallOrder/ prefix with the mall and order constants above, although the
     * name lacks the OUTMALLORDER_ prefix. The final segment deleteOrderByIds is plural, matching
     * the path string as written.
     */
    public static final String DELETE_ORDER = "api/v1/pay/outMallOrder/deleteOrderByIds";

    /**
     * Grouped by path with CONFIRM_RECEIVE and OUTMALLORDER_H5_MALL_LIST under pay/h5mall/. Its
     * name, like theirs, does not show that branch.
     */
    public static final String GETAPPMENULIST = "api/v1/pay/h5mall/getAppMenuList";

    //获取线上个性化页面文字说明
    public static final String HIDDEN_INFO = "api/v1/user/customize/intro";

    /**
     * Sits under api/v1/platBaesinfo/outMotorcycle/, a branch separate from the
     * api/v1/user/motorcycle/ paths held by MOTORCYCLE_CHECKUSERDEVICE and MOTORCYCLE_SELECTED.
     * Moving one branch does not affect the other.
     */
    public static final String GET_ENGINE_SYSTEM_LIST = "api/v1/platBaesinfo/outMotorcycle/getEngineAndSystemList";
    /**
     * The path ends in the generic segment page, and the name GET_MOTO_WIRE does not echo it. A
     * search for the path text finds this constant only through its outMotorcycle/page value.
     */
    public static final String GET_MOTO_WIRE = "api/v1/platBaesinfo/outMotorcycle/page";

    //获取文件的访问信息
    public static final String GET_FILE_URL = "api/v1/user/deviceSoftOut/getFileUrl";
    /**
     * Shares api/v1/user/deviceSoftOut/ with GET_FILE_URL above and GET_SOFT_DETAIL below. A
     * rename of that segment has to touch all three lines.
     */
    public static final String GET_SOFT_PAGE = "api/v1/user/deviceSoftOut/page";
    /**
     * This is the third deviceSoftOut path. It ends in detail, next to page on the line above, and
     * both names keep the GET_SOFT_ prefix.
     */
    public static final String GET_SOFT_DETAIL = "api/v1/user/deviceSoftOut/detail";

    //根据类型获取App模板
    public static final String GET_USER_STATEMENT = "api/v1/user/baseinfo/template/getAppTplByType";

    //获取用户可以使用的谷歌翻译
    public static final String GET_GOOGLE_TRANSLATE_LIST = "api/v1/baseinfo/outBaseInfo/translate";
    /**
     * This is the only absolute address in the class: it carries its own https scheme and host.
     * Joining it to the relative base the other paths use would produce a broken address. It
     * already contains a query string, so any extra parameter must start with an ampersand, not a
     * question mark.
     */
    public static final String GET_GOOGLE_TRANSLATE = "https://translation.googleapis.com/language/translate/v2?key=YOUR_API_KEY";

    //轮播
    public static final String GET_BANNER = "api/v1/user/advice/banner";
    /**
     * Shares api/v1/user/advice/ with GET_BANNER above. It is not the same endpoint as
     * USERACTIVITY_POPWINDOW, even though both paths end in popWindow.
     */
    public static final String POP_WINDOW = "api/v1/user/advice/popWindow";

    // 获取转移码
    public static final String USERDEVICEAPI_TRANSFERCODE = "api/v1/user/userDeviceApi/transferCode";

    //分页获取转移的信息
    public static final String USERDEVICEAPI_APPTRANSFERPAGE = "api/v1/user/userDeviceApi/appTransferPage";
    //发起设备转移
    public static final String USERDEVICEAPI_APPTRANSFER = "api/v1/user/userDeviceApi/appTransfer";

    /**
     * One of the transfer paths under api/v1/user/userDeviceApi/, which also serves binding and
     * version reporting. The final segment appTransferCount differs from APPTRANSFERPAGE above
     * only in its suffix.
     */
    public static final String USERDEVICEAPI_APPTRANSFERCOUNT = "api/v1/user/userDeviceApi/appTransferCount";
    //确认转移
    public static final String USERDEVICEAPI_RECEIVETRANSFER = "api/v1/user/userDeviceApi/receiveTransfer";
    //拒绝转移
    public static final String USERDEVICEAPI_REJECTTRANSFER = "api/v1/user/userDeviceApi/rejectTransfer";

    //历史诊断车辆信息
    public static final String SAVE_HISTORY_DIAGNOSIS = "api/v1/baseinfo/historyEnterCarInfo/saveOrUpdate";
    /**
     * Forms a set with SAVE_HISTORY_DIAGNOSIS and DELETE_HISTORY_DIAGNOSIS under
     * api/v1/baseinfo/historyEnterCarInfo/. All three change together if that segment moves.
     */
    public static final String HISTORY_DIAGNOSIS_QUERY = "api/v1/baseinfo/historyEnterCarInfo/query";
    /**
     * The last of the three historyEnterCarInfo paths. Unlike the saveOrUpdate path above, its
     * name keeps the same word order as the query constant.
     */
    public static final String DELETE_HISTORY_DIAGNOSIS = "api/v1/baseinfo/historyEnterCarInfo/delete";

    //查询NASTF网关的权益和网管
    public static final String POST_NASTF_IP_AND_RIGHTS = "api/v1/baseinfo/nastf/queryNastfEquity";
    /**
     * The name says bind or login, but the path ends in verifyVSPID under api/v1/baseinfo/nastf/.
     * A search by name will not find the path text, and a search by path text will not find the
     * name.
     */
    public static final String POST_NASTF_BIND_OR_LOGIN = "api/v1/baseinfo/nastf/verifyVSPID";
    //通过NASTF上报在线交易
    public static final String NASTF_ONLINE_REPORT = "api/v1/baseinfo/nastf/vspTransaction";
    //通过NASTF上报离线收费试用
    public static final String NASTF_BATCH_OFFLINE_REPORT = "api/v1/baseinfo/nastf/batchReportOffline";

    //获取软件系统的操作手册
    public static final String OPERATE_MANUAL = "api/v1/baseinfo/appBase/getSoftInfo";

    //根据序列号获取产品
    public static final String GET_PRODUCT_BY_SN = "api/v1/baseinfo/appBase/getProductBySn";
}
