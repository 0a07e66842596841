/*
 * Builds and sends the app's HTTP requests to its backend through static methods. Each method
 * makes a fresh RequestParams, fills in body, query or header fields from its arguments and from
 * global state (LMS account data, LanguageUtil, Constants, preferences, DBUtils), then posts or
 * gets UrlConstant.BASE_URL plus a relative path through HttpProxyRe.INSTANCE. Results reach the
 * caller only through the callback it passes in. Several calls form chains in which each step
 * resends every earlier pick plus one more, such as the selection lists for car brand, model, year
 * and system. Three methods work differently: the xutils getSoftUrl2 overload and
 * getGoogleTranslation post through x.http() and return a Cancelable, and googleTranslate wraps
 * getGoogleTranslationList to feed a translation listener.
 */
package com.dorritro.diag.topscan.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.TransUtils;
import com.dorritro.commons.util.aes.AES256Util;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.bean.LanguageRequestBodyBean;
import com.dorritro.diag.topscan.bean.TranslateBean;
import com.dorritro.diag.topscan.bean.nastf.NastfBatchReportBodyBean;
import com.dorritro.diag.topscan.listener.ITransListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoricalUpLoadWrapper;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRequestBean;
import com.dorritro.diag.topscan.tab.bean.TsbBean;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.tab.bean.VehicleChooseBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.ObFCMSettingActivity;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.utils.OrderAdditionalInfoUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diagnose.tool.DiagnoseTool;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.UrlConstant;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.HttpProxy;
import com.dorritro.lms.sdk.network.HttpProxyRe;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.network.RequestParams;
import com.dorritro.lms.sdk.utils.AesHelper;
import com.dorritro.lms.sdk.utils.ParamsUtil;
import com.dorritro.lms.sdk.utils.ServerToolKt;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.xutils.common.Callback;
import com.dorritro.lms.sdk.xutils.x;

import java.io.File;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Has no instance state, and no static field takes part in a request. Every call builds its own
 * RequestParams, so calls made from different screens at the same time never share parameters.
 */
public class HttpUtils {
    /**
     * Used only as the log tag when uploadOBFCM fails to decrypt a stored password.
     */
    private static final String TAG = "HttpUtils";
    /**
     * 获取设备信息
     *
     * @param responseCallback
     */
    public static void getUserDevice(String sn, Integer[] productModelIds, IResponseCallback responseCallback) {
        // Fixed paging asks for page 1 with up to 1000 devices in DESC order, so the caller gets
        // the whole device list in a single response when it has no more than 1000 entries.
        RequestParams params = new RequestParams();
        params.addBodyParameter("sortType", "DESC"); //排序方式 DESC,ASC
        params.addBodyParameter("current", 1);
        params.addBodyParameter("size", 1000);

        // A non-empty sn takes precedence. When it is given, productModelIds is not sent at all. A
        // null or empty sn falls back to filtering by the model id array, which is passed as given
        // without a null check.
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn);
        }else {
            params.addBodyParameter("productModelIds", productModelIds);
        }

        String api = "api/v1/user/userDeviceApi/page";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取消息列表
     *
     * @param responseCallback
     * @param typeIds
     */
    public static void getMsg(int current, List<Integer> typeIds, int size, IResponseCallback responseCallback) {
        // The caller supplies the page number and page size. typeIds is added only when it is
        // non-null, so null leaves the typeIds key out of the body completely rather than sending
        // an empty list.
        RequestParams params = new RequestParams();
        params.addBodyParameter("terminalId", Utils.getTerminalId());
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", size);
        if (typeIds != null)
            params.addBodyParameter("typeIds", typeIds);
        String api = "api/v1/msg/msgSendLog/getMsg";
        // This post overload also receives the current LMS login state as its boolean argument,
        // read at the moment of the call. getMsgDetail passes the same flag.
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, LMS.getInstance().isLogin(), params, responseCallback);
    }

    /**
     * 获取未读消息数量
     *
     * @param responseCallback
     */
    public static void getUnRead(IResponseCallback responseCallback) {
        // The unread count is scoped by Utils.getTerminalId(), the same value that getMsg sends,
        // so both calls refer to one terminal.
        RequestParams params = new RequestParams();
        params.addBodyParameter("terminalId", Utils.getTerminalId());
        String api = "api/v1/msg/msgSendLog/getUnread";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 标记消息已读
     *
     * @param responseCallback
     */
    public static void readMsg(List<String> msgLogNums, int type, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // The two forms exclude each other. Type 1 sends only the type field and ignores
        // msgLogNums. Any other type sends only the list and leaves type out. For example,
        // readMsg(list, 1, cb) posts {type:1}, and readMsg(list, 0, cb) posts {msgLogNums:list}.
        if (type == 1) {
            params.addBodyParameter("type", type);
        } else {
            params.addBodyParameter("msgLogNums", msgLogNums);
        }
        String api = "api/v1/msg/msgSendLog/readMsg";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取消息详情
     *
     * @param responseCallback
     */
    public static void getMsgDetail(String msgLogNum, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // msgLogNum identifies one message, as used in readMsg's msgLogNums list. Like getMsg,
        // this request carries the login state flag.
        params.addBodyParameter("msgLogNum", msgLogNum);
        String api = "api/v1/msg/msgSendLog/getMsgDetail";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, LMS.getInstance().isLogin(), params, responseCallback);
    }

    /**
     * 查询消息接收配置
     *
     * @param responseCallback
     */
    public static void getMsgReceiveInfos(IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Here and in addMsgReceiveInfo the terminal id goes under the key msgTerminal, not under
        // terminalId as in the message list calls.
        params.addBodyParameter("msgTerminal", Utils.getTerminalId());
        String api = "api/v1/msg/msgReceiveInfo/getMsgReceiveInfos";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }


    /**
     * 新增消息接收配置
     *
     * @param responseCallback
     */
    public static void addMsgReceiveInfo(Integer[] list, Integer isAppReceive, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("msgTerminal", Utils.getTerminalId());
        // Every id in the array gets the same isReceive value in one request. Neither the array
        // nor isAppReceive is checked for null or emptiness before it is added.
        params.addBodyParameter("msgTypeIds", list);
        params.addBodyParameter("isReceive", isAppReceive);
        String api = "api/v1/msg/msgReceiveInfo/addMsgReceiveInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }


    /**
     * 根据搜索条件查询列表数据
     *
     * @param responseCallback
     */
    public static void getDataBySearchKey(int current, String searchKey, int carCategoryDetailType, IResponseCallback responseCallback) {
        // The search text is sent as faultCode, with a fixed page size of 20 and the caller's page
        // number. carCategoryDetailType is sent under the key vehicleType.
        RequestParams params = new RequestParams();
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        params.addBodyParameter("faultCode", searchKey);
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", 20);
        params.addBodyParameter("vehicleType", carCategoryDetailType);
        String api = "api/v1/platBaesinfo/platObd/getPlatObd";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 根据id查询详情
     *
     */
    public static void getPlatObdById(Integer id, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // The id goes out as given, without a null check.
        params.addBodyParameter("id", id);
        String api = "api/v1/platBaesinfo/platObd/getPlatObdById";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 根据车系查询车型
     *
     * @param responseCallback
     */
    public static void getCarCategory(int position, int type, TsbBean.DataBean brandBean, TsbBean.DataBean carBean,
                                      TsbBean.DataBean yearBean, TsbBean.DataBean systemBean,
                                      IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // type only fixes carCategoryDetailId. Types 2 and 1 each send their own constant, and any
        // other type sends no category key at all.
        if (type == 2) {
            //摩托车直接给定车系
            params.addBodyParameter("carCategoryDetailId", 32);
        } else if (type == 1) {
            //商用车直接给定车系
            params.addBodyParameter("carCategoryDetailId", 10);
        }
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        // position is the depth of the selection so far. It decides which earlier picks are sent
        // and which entry of urls is called. Each level repeats all the levels above it, so the
        // beans it reads must be non-null. For example, position 3 reads brandBean, carBean and
        // yearBean, adds carBrandDetailId, carModelDetailId and carYear, and posts to urls[3], the
        // systemType path. Position 0 sends only language and category.
        if (position == 1) {
            params.addBodyParameter("carBrandDetailId", brandBean.getCarBrandDetailId());
        } else if(position == 2) {
            params.addBodyParameter("carBrandDetailId", brandBean.getCarBrandDetailId());
            params.addBodyParameter("carModelDetailId", carBean.getCarModelDetailId());
        }else if(position == 3) {
            params.addBodyParameter("carBrandDetailId", brandBean.getCarBrandDetailId());
            params.addBodyParameter("carModelDetailId", carBean.getCarModelDetailId());
            params.addBodyParameter("carYear", yearBean.getCarYear());
        }else if(position == 4) {
            params.addBodyParameter("carBrandDetailId", brandBean.getCarBrandDetailId());
            params.addBodyParameter("carModelDetailId", carBean.getCarModelDetailId());
            params.addBodyParameter("carYear", yearBean.getCarYear());
            params.addBodyParameter("systemTypeId", systemBean.getSystemTypeDetailId());
        }
        // urls is indexed by position, so only 0 to 4 are valid. Any other value throws
        // ArrayIndexOutOfBoundsException after the params have been built, and nothing is sent.
        // Position 4 sends the system pick to the subsystemType path.
        String[] urls = new String[]{
                "api/v1/platBaesinfo/tsb/outInterface/getCarBrand",
                "api/v1/platBaesinfo/tsb/outInterface/getCarModel",
                "api/v1/platBaesinfo/tsb/outInterface/getCarYears",
                "api/v1/platBaesinfo/tsb/outInterface/systemType",
                "api/v1/platBaesinfo/tsb/outInterface/subsystemType"
        };
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + urls[position], params, responseCallback);
    }

    /**
     * 获取TSB详情
     *
     * @param responseCallback
     */
    public static void getTsbFilePage(int current, Integer carBrandId, Integer carModelId, String carYear, Integer systemTypeId, Integer subsystemId, Integer carCategoryType, IResponseCallback responseCallback) {
        // Page size is fixed at 100. Each id filter uses -1 to mean "not selected" and is then
        // left out. The Integer arguments are unboxed for the != -1 comparison, so they must not
        // be null.
        RequestParams params = new RequestParams();
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", 100);
        if (carBrandId != -1) {
            params.addBodyParameter("carBrandDetailId", carBrandId);
        }
        if (carModelId != -1) {
            params.addBodyParameter("carModelDetailId", carModelId);
        }

        // carYear uses emptiness, not -1, as its "not selected" marker, because it is a string.
        if (!TextUtils.isEmpty(carYear)) {
            params.addBodyParameter("carYear", carYear);
        }

        if (systemTypeId != -1) {
            params.addBodyParameter("systemTypeId", systemTypeId);
        }
        if (subsystemId != -1) {
            params.addBodyParameter("subsystemDetailId", subsystemId);
        }
        // carCategoryType uses the same mapping as getCarCategory's type argument. The file page
        // is therefore filtered by the same fixed category as the selection lists that led to it,
        // and other values send no category.
        if (carCategoryType == 2) {
            //摩托车直接给定车系
            params.addBodyParameter("carCategoryDetailId", 32);
        } else if (carCategoryType == 1) {
            //商用车直接给定车系
            params.addBodyParameter("carCategoryDetailId", 10);
        }
        String api = "api/v1/platBaesinfo/tsb/outInterface/getTsbFilePage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 绑定设备
     *
     * @param sn
     * @param responseCallback
     */
    public static void bindUserDevice(String sn, String randomNum, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // isValidateBindOther is always 1 here. sn and randomNum are forwarded exactly as
        // received, with no emptiness check.
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("randomNum", randomNum);
        params.addBodyParameter("isValidateBindOther", 1);
        String api = "api/v1/user/userDeviceApi/bind";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取数据流的品牌
     *
     * @param responseCallback
     */
    public static void getCarBrandByDlc(IResponseCallback responseCallback) {
        // Starts the data stream chain. It GETs the brand list with no parameters.
        // getCarModelByDlc, getCarYearByDlc and getCarDlc then each resend every earlier pick plus
        // one more.
        RequestParams params = new RequestParams();
        String api = "api/v1/platBaesinfo/carDlc/getCarBrandByDlc";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 数据流获取型号
     *
     * @param carBrandId
     * @param responseCallback
     */
    public static void getCarModelByDlc(Integer carBrandId, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Second step of the data stream chain: the brand id picked from getCarBrandByDlc's
        // results.
        params.addBodyParameter("carBrandDetailId", carBrandId);
        String api = "api/v1/platBaesinfo/carDlc/getCarModelByDlc";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取数据流年份
     *
     * @param carBrandId
     * @param carModelId
     * @param responseCallback
     */
    public static void getCarYearByDlc(Integer carBrandId, Integer carModelId, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Third step: the brand id again, plus the model id, both sent even if null.
        params.addBodyParameter("carBrandDetailId", carBrandId);
        params.addBodyParameter("carModelDetailId", carModelId);
        String api = "api/v1/platBaesinfo/carDlc/getCarYearByDlc";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取数据流
     *
     * @param carBrandId
     * @param carModelId
     * @param carYear
     * @param responseCallback
     */
    public static void getCarDlc(Integer carBrandId, Integer carModelId, String carYear, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Last step: brand, model and year together select the data stream entry to return.
        params.addBodyParameter("carBrandDetailId", carBrandId);
        params.addBodyParameter("carModelDetailId", carModelId);
        params.addBodyParameter("carYear", carYear);
        String api = "api/v1/platBaesinfo/carDlc/getCarDlc";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取车型列表
     *
     * @param responseCallback
     */
    public static void getUserCarList(IResponseCallback responseCallback) {
        // Sends an empty body. The delete, checked and save calls below address a car by its
        // carSerialNo, as held in VehicleChooseBean.DataBean.
        RequestParams params = new RequestParams();
        String api = "api/v1/user/userCar/getUserCarList";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 删除车型
     *
     * @param responseCallback
     */
    public static void deleteUserCarRelation(VehicleChooseBean.DataBean carBean, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // The endpoint takes an array under carSerialNos. Only this one car's serial number is
        // wrapped into a one-element array, so one call deletes one relation.
        params.addBodyParameter("carSerialNos", new String[]{carBean.getCarSerialNo()});
        String api = "api/v1/user/userCar/deleteUserCarRelation";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 修改车型图片
     *
     * @param responseCallback
     */
    public static void editUserCarPics(String carSerialNo, String carPicUrl, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("carSerialNo", carSerialNo);
        // Only one picture URL is sent, wrapped in a one-element carPicUrls array for the car
        // named by carSerialNo.
        params.addBodyParameter("carPicUrls", new String[]{carPicUrl});
        String api = "api/v1/user/userCar/editUserCarPics";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 保存车辆信息
     *
     * @param responseCallback
     */
    public static void saveUserCar(String carSerialNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // The single serial number is wrapped into a one-element carSerialNos array, the same
        // shape deleteUserCarRelation uses.
        params.addBodyParameter("carSerialNos", new String[]{carSerialNo});
        String api = "api/v1/user/userCar/save";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 车辆ck高亮
     *
     * @param responseCallback
     */
    public static void checkedCar(VehicleChooseBean.DataBean carBean, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Only the serial number of the chosen bean is sent. carBean must be non-null.
        params.addBodyParameter("carSerialNo", carBean.getCarSerialNo());
        String api = "api/v1/user/userCar/checkedCar";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取故障灯
     *
     * @param responseCallback
     */
    public static void getFaultLightIcon(int current, int datastreamType, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // languageId is wrapped into a one-element Integer array for this endpoint, unlike the
        // scalar language id that the other calls in this class send.
        params.addBodyParameter("languageId", new Integer[]{LanguageUtil.getLanguageId()});
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", 10);
        // datastreamType 2 maps to vehicleType 1, and every other value maps to 0. For example, 2
        // gives 1, 0 gives 0 and 1 gives 0.
        params.addBodyParameter("vehicleType", datastreamType == 2 ? 1 : 0);
        String api = "api/v1/platBaesinfo/faultLightIcon/getByPage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 故障灯详情
     *
     * @param responseCallback
     */
    public static void getSelectFaultLightInfo(int type, String typeName, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // The icon's numeric type is sent as id and its name as serialNumber.
        params.addBodyParameter("id", type);
        params.addBodyParameter("serialNumber", typeName);
        String api = "api/v1/platBaesinfo/faultLightIcon/selectFaultLightInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 车服获取品牌
     *
     * @param responseCallback
     */
    public static void getCarBrand(IResponseCallback responseCallback) {
        // First step of the outCarInfo chain (getCarBrand, getCarModel, getCarYear, getCar). Each
        // later step reads one more field from the same VehicleBean.DataBean.
        RequestParams params = new RequestParams();
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        String api = "api/v1/baseinfo/outCarInfo/getCarBrand";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 车服获取车型
     *
     * @param responseCallback
     */
    public static void getCarModel(VehicleBean.DataBean dataBean, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        // The brand id is read from dataBean, so the bean must be non-null and carry the brand id
        // picked in the getCarBrand step.
        params.addBodyParameter("carBrandDetailId", dataBean.getCarBrandDetailId());
        String api = "api/v1/baseinfo/outCarInfo/getCarModel";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 车服获取年份
     *
     * @param responseCallback
     */
    public static void getCarYear(VehicleBean.DataBean dataBean, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        // Resends the brand id together with the model id, both taken from the same bean.
        params.addBodyParameter("carBrandDetailId", dataBean.getCarBrandDetailId());
        params.addBodyParameter("carModelDetailId", dataBean.getCarModelDetailId());
        String api = "api/v1/baseinfo/outCarInfo/getCarYear";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 车服获取车型详情
     *
     * @param responseCallback
     */
    public static void getCar(VehicleBean.DataBean dataBean, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        params.addBodyParameter("carBrandDetailId", dataBean.getCarBrandDetailId());
        params.addBodyParameter("carModelDetailId", dataBean.getCarModelDetailId());
        // Final step: brand, model and year from the bean select one car's details.
        params.addBodyParameter("carYear", dataBean.getCarYear());
        String api = "api/v1/baseinfo/outCarInfo/getCar";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 另存本地和制作常用宏，意见反馈
     *
     * @param sn               设备sn
     * @param vin              vin
     * @param impactedFeatures 受影响功能
     * @param reason           问题描述
     * @param titleType        提示类型 1应用软件问题；2诊断软件问题；3 升级失败问题
     * @param logEnclosure     日志
     */
    public static void addFeedback(String sn, String vin, int impactedFeatures, String title, String reason, String logEnclosure, String reportPath, String emailTitle, String titleType, int fromSystem, int sourceType, String terminalId, String fileIds, FeedBackBean bean, int errorCode, int feedbackType, int configClass, String appBaseInfo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();

        // Optional strings are added only when non-empty. An empty sn or vin therefore leaves the
        // key out instead of sending an empty value.
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn);
        }

        if (!TextUtils.isEmpty(vin)) {
            params.addBodyParameter("vin", vin);
        }
        params.addBodyParameter("systemName", getSystemName());
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        // The body key feedbackType is always 1. The method's own feedbackType argument is sent
        // later under autoUploadType, and impactedFeatures is sent as questionTypeId.
        params.addBodyParameter("feedbackType", 1);
        params.addBodyParameter("questionTypeId", impactedFeatures);
        params.addBodyParameter("title", title);
        params.addBodyParameter("reason", reason);
        params.addBodyParameter("titleType", titleType);

        if (!TextUtils.isEmpty(logEnclosure)) {
            params.addBodyParameter("logEnclosure", logEnclosure);
        }

        if (!TextUtils.isEmpty(reportPath)) {
            params.addBodyParameter("enclosure", reportPath);
        }

        // User data is read from the local LMS account store. Any exception here is caught and
        // logged together with the body built so far. The request still goes out, just without the
        // feedbackUser fields that were not yet added.
        try {
            //获取本地用户信息
            String userId = LMS.getInstance().getAccountManagerHelper().getAccountDataByKey("USER_ID", true);
            if (!TextUtils.isEmpty(userId)) {
                params.addBodyParameter("feedbackUserId", userId);
            }
            PersonInfoBean bean1 = LMS.getInstance().getLocalUserInfo();
            if (bean1 != null) {
                String userName = bean1.getUserName();
                if (!TextUtils.isEmpty(userName)) {
                    params.addBodyParameter("feedbackUserName", userName);
                }
                String userEmail = bean1.getEmail();
                if (!TextUtils.isEmpty(userEmail)) {
                    params.addBodyParameter("feedbackUserEmail", userEmail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LLogNoWrite.w("bcf", "HttpUtils--addFeedback=" + GsonUtils.toJson(params.getBody()));
        }

        params.addBodyParameter("emailTitle", emailTitle);
        params.addBodyParameter("fromSystem", fromSystem);
        params.addBodyParameter("sourceType", sourceType);

        // fileIds is sent under the key functionMask, and only when non-empty.
        if (!TextUtils.isEmpty(fileIds)) {
            params.addBodyParameter("functionMask", fileIds);
        }
        // Car details come from the optional bean. Each of its three fields is added only when
        // non-empty, and a null bean skips all three.
        if(bean!=null){
            if(!TextUtils.isEmpty(bean.getCarSoftCode())){
                params.addBodyParameter("carSoftCode", bean.getCarSoftCode());
            }
            if(!TextUtils.isEmpty(bean.getCarBrandName())){
                params.addBodyParameter("carBrand", bean.getCarBrandName());
            }
            if(!TextUtils.isEmpty(bean.getCarModelPath())){
                params.addBodyParameter("carModelPath", bean.getCarModelPath());
            }
        }

        // The value -1 in feedbackType or configClass means "leave this field out". Any other
        // value, including 0, is sent.
        if (feedbackType != -1){
            params.addBodyParameter("autoUploadType", feedbackType);
        }

        if (configClass != -1){
            params.addBodyParameter("configClass", configClass);
        }

        // createTime is the device clock at the moment of the call, formatted as yyyy-MM-dd
        // HH:mm:ss. getSoftPage's queryTime, by contrast, comes from LMS server time.
        params.addBodyParameter("createTime", TimeUtils.date2String(new Date(),"yyyy-MM-dd HH:mm:ss"));
        // terminalId is sent as appDeviceInfo, not as terminalId. appBaseInfo follows under
        // appInfo only when non-empty.
        params.addBodyParameter("appDeviceInfo", terminalId);
        if (!TextUtils.isEmpty(appBaseInfo)) {
            params.addBodyParameter("appInfo", appBaseInfo);
        }
        LLogNoWrite.w("bcf", "HttpUtils--反馈参数=" + GsonUtils.toJson(params.getBody()));
        String api = "api/v1/user/feedBack/addFeedback";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取问题类型
     *
     * @param responseCallback
     */
    public static void getPlatQuestionType(int configClass, IResponseCallback responseCallback) {
        // Sends the same systemName, languageId and fixed feedbackType 1 as addFeedback, together
        // with a fixed softCode string and the caller's configClass. addFeedback sends its
        // impactedFeatures argument as questionTypeId.
        RequestParams params = new RequestParams();
        params.addBodyParameter("systemName", getSystemName());
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());
        params.addBodyParameter("feedbackType", 1);
        params.addBodyParameter("softCode", "TopScan_DisplaySW_Adr");
        params.addBodyParameter("configClass", configClass);
        String api = "api/v1/user/questionType/getPlatQuestionType";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取活动信息
     * @param sn
     * @param callback
     */
    public static void getActivityInfo(String sn, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Sent as query-string parameters on a GET, unlike most calls here, which put their fields
        // in a POST body.
        params.addQueryStringParameter("sn", sn);
        params.addQueryStringParameter("languageId", LanguageUtil.getLanguageId());
        String api = "api/v1/user/activity/info";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 获取榜单列表回调
     * @param page
     * @param callback
     */
    public static void getRankList(int page, int type, String sn, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Pages of 10. type is sent as orderOpt, and sn is sent even when null.
        params.addBodyParameter("current", page);
        params.addBodyParameter("size", 10);
        params.addBodyParameter("orderOpt", type);
        params.addBodyParameter("sn", sn);
        String api = "api/v1/user/activity/ranking/list";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 获取由反馈的数量
     * @param sn
     * @param callback
     */
    public static void getStatistics7d(String sn, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // sn goes in the query string of a GET.
        params.addQueryStringParameter("sn", sn);
        String api = "api/v1/user/activity/statistics/7d";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 获取当前抽奖倍率
     * @param callback
     */
    public static void getActivityRadio(IResponseCallback callback) {
        // GET with no parameters.
        RequestParams params = new RequestParams();
        String api = "api/v1/user/activity/radio";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 获取下载地址
     *
     * @param softId           软件包id
     * @param responseCallback
     */
    public static void getSoftUrl2(int softId, IResponseCallback responseCallback) {
        // Differs from getSoftUrl in several ways: businessType is 1 instead of 20, isCheckPoint
        // is 1 instead of 0, no sn is sent, and it posts to the oss file endpoint instead of
        // deviceSoftOut.
        RequestParams params = new RequestParams();
        params.addBodyParameter("businessId", softId);//软件id
        params.addBodyParameter("businessType", 1);//表明是软件相关的
        params.addBodyParameter("productType", 20);//产品型号
        params.addBodyParameter("isCheckPoint", 1);//是否断点续传
        String api = "api/v1/oss/file/downLoadFileByKey";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 带有签名验证的下载地址接口
     *
     * @param softId           软件包id
     * @param sn               ver设备sn
     * @param responseCallback
     */
    public static void getSoftUrl(int softId, String sn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("businessId", softId);//软件id
        params.addBodyParameter("businessType", 20);//表明是软件相关的
        params.addBodyParameter("productType", 20);//产品型号
        params.addBodyParameter("sn", sn);//设备sn
        params.addBodyParameter("isCheckPoint", 0);//是否断点续传
        // The version header value is shared with the xutils getSoftUrl2 overload, which sends the
        // same body to the same endpoint, so the two must be changed together.
        params.addHeader("version", "20250901");
        String api = "api/v1/user/deviceSoftOut/getFileUrl";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }


    /**
     * 带有签名验证的下载地址接口
     *
     * @param softId           软件包id
     * @param sn               ver设备sn
     * @param responseCallback
     */
    public static Callback.Cancelable getSoftUrl2(int softId, String sn, Callback.CommonCallback<String> responseCallback) {
        // Builds xutils RequestParams directly instead of going through HttpProxyRe, so the shared
        // steps are done here by hand. First the full URI is set, then ParamsUtil adds the common
        // sign query parameters, then HttpProxy adds its common headers with the flag true.
        com.dorritro.lms.sdk.xutils.http.RequestParams params = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        params.addBodyParameter("businessId", softId);//软件id
        params.addBodyParameter("businessType", 20);//表明是软件相关的
        params.addBodyParameter("productType", 20);//产品型号
        params.addBodyParameter("sn", sn);//设备sn
        params.addBodyParameter("isCheckPoint", 0);//是否断点续传

        String api = "api/v1/user/deviceSoftOut/getFileUrl";
        params.setUri(UrlConstant.BASE_URL + api);
        ParamsUtil.addCommonSignQueryParams(params);
        // addCommonHeaderParams returns the params object to post. The JSON content flag and the
        // version header are set on that returned object, and it is the object passed to x.http().
        com.dorritro.lms.sdk.xutils.http.RequestParams requestParams = HttpProxy.Companion.getInstant().addCommonHeaderParams(params, true);
        requestParams.setAsJsonContent(true);
        requestParams.setHeader("version", "20250901");

        LLog.w("bcf", "getSoftUrl2--uri=" + requestParams.getUri());
        LLog.w("bcf", "getSoftUrl2--uri=" + GsonUtils.toJson(requestParams.getHeaders()));
        LLog.w("bcf", "getSoftUrl2--uri=" + requestParams.getBodyContent());
        // Returns the xutils Cancelable so the caller can stop the request. The response body
        // reaches responseCallback as a String, not through IResponseCallback.
        return x.http().post(requestParams, responseCallback);
    }


    /**
     * 获取软件详情
     */
    public static void getSoftDetail(int id, IResponseCallback responseCallback) {
        // Uses the post overload that takes two boolean flags, here true and false, ahead of
        // params. What the flags mean is decided inside HttpProxyRe.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);//软件id
        params.addBodyParameter("languageId", LanguageUtil.getLanguageId());//语种
        String api = "api/v1/user/deviceSoftOut/detail";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, true, false, params, responseCallback);
    }

    /**
     * 获取软件列表信息
     */
    public static void getSoftPage(int type, String sn, List<Integer> productModelId, String softCode, IResponseCallback responseCallback) {
        // queryTime is LMS's server time formatted with an English locale and a GMT zone, so it
        // does not depend on the device clock, its time zone or its locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/GMT0:00"));
        String format = sdf.format(LMS.getInstance().getServiceTimes());
        RequestParams params = new RequestParams();
        // Sets three timeouts of 30, 90 and 90 seconds, given in milliseconds. They apply only to
        // this request.
        params.setTimeout(30 * 1000, 90 * 1000, 90 * 1000);
        params.addBodyParameter("sn", sn);//设备sn
        params.addBodyParameter("queryTime", format);//当前时间
        params.addBodyParameter("downloadPlatformId", 2);//系统
        params.addBodyParameter("downloadLanguageId", LanguageUtil.getLanguageId());//语种
        params.addBodyParameter("softTypeList", productModelId);//软件型号集合：固件类：14， 工具类：2，功能类：1,语言包：4 ,驱动：3
        // type decides which extra fields are added. Type 4 adds type 2. Types 1, 3, 4, 5 and 6
        // also add the softName ascending sort and splitType 4. Type 2 and any other value send
        // none of these. For example, type 4 sends type, sortField, sortType and splitType, while
        // type 2 sends only the base fields.
        if (type == 4) { //需要手动升级的,该参数，0：全部 2：可升级主软件
            params.addBodyParameter("type", 2);
        }
        if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
            params.addBodyParameter("sortField", "softName");//排序字段，若不传则返回全部数据
            params.addBodyParameter("sortType", "ASC");//排序方法ASC升序，DESC降序，若不传则返回全部数据
        }
        // softCode narrows the list to one software code when it is non-empty.
        if (!TextUtils.isEmpty(softCode)) {
            params.addBodyParameter("softCode", softCode);
        }

        if (type == 1 || type == 3 || type == 4 || type == 5 || type == 6) {
            params.addBodyParameter("splitType", 4);
        }
        LLogNoWrite.w("bcf", "HttpUtils--getSoftPage--获取软件列表参数=" + GsonUtils.toJson(params.getBody()));
        String api = "api/v1/user/deviceSoftOut/page";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取可测车型列表
     *
     * @param responseCallback
     */
    public static void getListPage(int current, int type, Integer produceModelId, String carBrandNames, String model, String year, String optionalFunction, IResponseCallback responseCallback) {
        // carBrandNames and carModel are always sent, even when null or empty. year,
        // optionalFunction and a type other than -1 are added only when set.
        RequestParams params = new RequestParams();
        params.addBodyParameter("current", current);
        params.addBodyParameter("size", 10);
        params.addBodyParameter("deviceModelId", produceModelId);
        params.addBodyParameter("carBrandNames", carBrandNames);
        params.addBodyParameter("carModel", model);
        if (!TextUtils.isEmpty(year)) {
            params.addBodyParameter("carYear", year);//年份，多年用;隔开
        }
        if (!TextUtils.isEmpty(optionalFunction)) {
            params.addBodyParameter("specialFunction", optionalFunction);
        }
        if (type != -1) {
            params.addBodyParameter("softType", type);
        }
        String api = "api/v1/baseinfo/outMeasurableModel/listPage";
        // Posted with the single boolean flag set to false. The three outMeasurableModel GET calls
        // below and getOutMeasurableModel use the same flag.
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, false, params, responseCallback);
    }

    /**
     * 工具类软件-获取产品型号
     *
     * @param responseCallback
     */
    public static void getProductModels(IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/baseinfo/outMeasurableModel/getProductModels";
        // Sends an empty body with the false flag.
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, false, params, responseCallback);
    }

    /**
     * 工具类软件-获取软件型号-获取品牌
     *
     * @param responseCallback
     */
    public static void getCarBrandNames(int type, int deviceModel, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/baseinfo/outMeasurableModel/getCarBrandNames";
        String url = UrlConstant.BASE_URL + api;
        // First step of a GET chain: brands for a device model, then getCarModels by brand, then
        // getcarYears by brand and model. At every step, a type of -1 leaves softType out.
        params.addQueryStringParameter("produceModelId", deviceModel);
        if (type != -1) {
            params.addQueryStringParameter("softType", type);
        }
        HttpProxyRe.INSTANCE.get(url, false, params, responseCallback);
    }

    /**
     * 工具类软件-获取软件型号-获取车型
     *
     * @param responseCallback
     */
    public static void getCarModels(int type, String brand, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/baseinfo/outMeasurableModel/getCarModels";
        String url = UrlConstant.BASE_URL + api;
        // brand comes from the getCarBrandNames step and goes in the query string as carBrandName.
        params.addQueryStringParameter("carBrandName", brand);
        if (type != -1) {
            params.addQueryStringParameter("softType", type);
        }
        HttpProxyRe.INSTANCE.get(url, false, params, responseCallback);
    }

    /**
     * 工具类软件-获取软件型号-获取年款
     *
     * @param responseCallback
     */
    public static void getcarYears(int type, String brand, String model, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/baseinfo/outMeasurableModel/getcarYears";
        String url = UrlConstant.BASE_URL + api;
        // Sends both earlier picks, brand and model, together with the optional softType.
        params.addQueryStringParameter("carBrandName", brand);
        params.addQueryStringParameter("carModel", model);
        if (type != -1) {
            params.addQueryStringParameter("softType", type);
        }
        HttpProxyRe.INSTANCE.get(url, false, params, responseCallback);
    }

    /**
     * 获取DTC故障
     *
     * @param carBrandDetailName 品牌名称
     * @param faultCode          故障代码
     * @param systemName         系统
     * @param languageId         语种
     * @param carCategoryName    车系名称
     * @param repairTypeName     维修类型
     * @param carModelDetailName 车型名称
     * @param carYear            年款
     * @param responseCallback
     */
    public static void getFaultCode(String carBrandDetailName, String faultCode, String systemName, String languageId, String carCategoryName, String repairTypeName, String carModelDetailName, String carYear, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Brand, fault code and system name are always sent. The other filters are added only when
        // non-empty. languageId here is the caller's string, not LanguageUtil's current id.
        params.addBodyParameter("carBrandDetailName", carBrandDetailName);
        params.addBodyParameter("faultCode", faultCode);
        params.addBodyParameter("systemName", systemName);
        if (!TextUtils.isEmpty(languageId)) {
            params.addBodyParameter("languageId", languageId);
        }
        if (!TextUtils.isEmpty(carCategoryName)) {
            params.addBodyParameter("carCategoryDetailName", carCategoryName);
        }
        if (!TextUtils.isEmpty(repairTypeName)) {
            params.addBodyParameter("repairTypeName", repairTypeName);
        }
        if (!TextUtils.isEmpty(carModelDetailName)) {
            params.addBodyParameter("carModelDetailName", carModelDetailName);
        }
        if (!TextUtils.isEmpty(carYear)) {
            params.addBodyParameter("carYear", carYear);
        }
        String api = "api/v1/baseinfo/faultCode/getFaultCode";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }


    /**
     * 获取DTC故障车型信息
     *
     * @param faultCode
     * @param responseCallback
     */
    public static void getFaultCodeInformation(String faultCode, String brandName, String year, String modelName, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/baseinfo/faultCode/getFaultCodeCarModel";
        String url = UrlConstant.BASE_URL + api;
        // softCode comes from the last_diagsoftcode preference, which defaults to an empty string,
        // so it is sent only when that preference holds a non-empty value.
        String diagsoftcode = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagsoftcode", "");
        if (!TextUtils.isEmpty(diagsoftcode)) {
            params.addBodyParameter("softCode", diagsoftcode);
        }
        params.addBodyParameter("faultCode", faultCode);
        // An empty brand, year or model falls back to the matching static value in Constants. If
        // both are empty, the key is still sent with the caller's empty or null value.
        if (TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(Constants.vehicle_brand)) {
            brandName = Constants.vehicle_brand;
        }
        params.addBodyParameter("carBrandDetailName", brandName);//品牌

        if (TextUtils.isEmpty(year) && !TextUtils.isEmpty(Constants.vehicle_year)) {
            year = Constants.vehicle_year;
        }
        params.addBodyParameter("carYear", year);//年款

        if (TextUtils.isEmpty(modelName) && !TextUtils.isEmpty(Constants.vehicle_model)) {
            modelName = Constants.vehicle_model;
        }
        params.addBodyParameter("carModelDetailName", modelName);//车型名称
        HttpProxyRe.INSTANCE.post(url, params, responseCallback);
    }

    /**
     * 获取故障详情
     *
     * @param faultCode
     * @param responseCallback
     */
    public static void getFaultCodeDetails(String faultCode, String dateId, String brandName, String year, String modelName, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Posts to the same endpoint as getFaultCode but with dateId and without language, system
        // or category. All five fields are sent even when null.
        String api = "api/v1/baseinfo/faultCode/getFaultCode";
        String url = UrlConstant.BASE_URL + api;
        params.addBodyParameter("faultCode", faultCode);//故障码
        params.addBodyParameter("dateId", dateId);//数据库码值
        params.addBodyParameter("carBrandDetailName", brandName);//品牌
        params.addBodyParameter("carYear", year);//年款
        params.addBodyParameter("carModelDetailName", modelName);//车型名称
        HttpProxyRe.INSTANCE.post(url, params, responseCallback);
    }

    /**
     * 根据文件名批量下载外部使用
     *
     * @param responseCallback
     */
    public static void getDownUrlByFileName(String fileName, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/oss/file/getDownUrlByFileName";
        // fileName goes in the query string even though the call is a POST.
        params.addQueryStringParameter("fileName", fileName);
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 批量下载
     *
     * @param responseCallback
     */
    public static void getDownUrlByNames(String[] fileNames, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/oss/file/getDownUrlByNames";
        // Sends all names in one request as a fileNames array.
        params.addBodyParameter("fileNames", fileNames);
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }


    /**
     * Fetches pages of 10 mall items. productId is sent as param only when non-empty. platformType
     * 2 is fixed here and in the other mall and order calls in this class.
     */
    public static void getMallPage(int page, String productId, String sn, int datastreamType, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("current", page);
        params.addBodyParameter("size", 10);
        if (!TextUtils.isEmpty(productId)) {
            params.addBodyParameter("param", productId);
        }
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("vehicleType", datastreamType);
        params.addBodyParameter("platformType", 2);
        // Overrides the Accept-Encoding header for this request only.
        params.addHeader("Accept-Encoding", "");
        String api = "api/v1/pay/outMallOrder/mallPage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取商城列表信息
     *
     * @param
     * @param responseCallback
     */
    public static void getMallList_onlyAI(int pageIndex, int pageSize, int upPlatform, int productType, String sn, IResponseCallback responseCallback) {
        // Delegates to the full overload with brandCategory 0, which that overload treats as "no
        // brand category filter".
        getMallList_onlyAI(pageIndex, pageSize, upPlatform, productType, 0, sn, responseCallback);
    }

    /**
     * 获取商城列表信息
     *
     * @param
     * @param responseCallback
     */
    public static void getMallList_onlyAI(int pageIndex, int pageSize, int upPlatform, int productType, int brandCategory, String sn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("current", pageIndex);
        params.addBodyParameter("size", pageSize);
        params.addBodyParameter("upPlatform", upPlatform);//  应用版本  2
        params.addBodyParameter("productType", productType);//产品类型  工具机类型：10-诊断，11-编程，12-胎压，13-按键
        // brandCategory 0 is the "not set" marker, so 0 can never be sent as a real category.
        if (brandCategory != 0) {
            params.addBodyParameter("brandCategory", brandCategory);//品牌大类 如原厂键，遥控器，接口模块，产品
        }
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn);//设备基本信息   如果不传则查不到 hasBouns和useBonus
        }
        params.addBodyParameter("platformType", 2);
        String api = "api/v1/pay/h5mall/pageGatewayGoods";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取详情信息
     *
     * @param skuId
     * @param responseCallback
     */
    public static void getMallDetaiols(Integer skuId, String sn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("productId", skuId);
        params.addBodyParameter("sn", sn);//设备sn
        params.addBodyParameter("platformType", 2);
        String api = "api/v1/pay/outMallOrder/mallDetaiols";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取订单列表
     *
     * @param responseCallback
     */
    public static void getOrderList(int page, int deviceType, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("current", page);//  对应页码
        params.addBodyParameter("size", 10);//  一页多少条数据
        params.addBodyParameter("orderStatus", new Integer[]{2, 3, 5, 7});//订单状态 0待付款 1支付中2已支付3申请退款中4已退款5已发货6已作废7已签收8已关闭9支付失败10支付回调完成
        // orderStatus is a fixed set of statuses. productTypes depends on
        // DiagnoseTool.isTopVciPro() at call time: it chooses {0, 8} when true, otherwise {0, 3,
        // 4, 5, 6, 9}.
        if (DiagnoseTool.isTopVciPro()) {
            params.addBodyParameter("productTypes", new Integer[]{0, 8});//诊断编程1， 测试工具0,3,诊断单元4,诊断附件5，编程附件6，尾箱9, 诊断配件12 topvci
        } else {
            params.addBodyParameter("productTypes", new Integer[]{0, 3, 4, 5, 6, 9});//诊断编程1， 测试工具0,3,诊断单元4,诊断附件5，编程附件6，尾箱9, 诊断配件12 topvci
        }
        params.addBodyParameter("vehicleType", deviceType);
        String api = "api/v1/pay/outMallOrder/orderList";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 删除订单
     *
     * @param responseCallback
     */
    public static void deleteOrderByIds(List<String> orderNos, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Several order numbers can be deleted in one call. The list is sent as given.
        params.addBodyParameter("orderNos", orderNos);//  取消订单	true
        String api = "api/v1/pay/outMallOrder/deleteOrderByIds";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 确认收货
     * H5
     *
     * @param orderNo
     * @param responseCallback
     */
    public static void confirmReceive(String orderNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // orderNo goes in the query string of a POST.
        params.addQueryStringParameter("orderNo", orderNo);//订单号
        String api = "api/v1/pay/h5mall/confirm";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 提交订单获取订单号
     *
     * @param ver
     * @param responseCallback
     */
    public static void getMallSubmitOrder(String ver, List<?> vos, IResponseCallback responseCallback) {
        // ver is the device sn. productInfo is built from the app context by
        // OrderAdditionalInfoUtil. vos is posted as the order list without any null or emptiness
        // check.
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", ver);//设备sn
        params.addBodyParameter("productInfo", OrderAdditionalInfoUtil.getAdditionalInfoStr(ArtiApp.getContext()));
        params.addBodyParameter("mallSubmitOrderListReqVOS", vos);
        params.addBodyParameter("platformType", 2);
        // Also overrides Accept-Encoding, but with a different value from getMallPage.
        params.addHeader("Accept-Encoding", "text/html");
        String api = "api/v1/pay/outMallOrder/mallSubmitOrder";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 订单详情信息
     *
     * @param orderNo
     * @param responseCallback
     */
    public static void getOrderDateils(String orderNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // orderNo is sent as a query parameter on a GET.
        params.addQueryStringParameter("orderNo", orderNo);//订单号
        String api = "api/v1/pay/outMallOrder/orderDateils";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取支付信息
     *
     * @param orderNo
     * @param payWay
     * @param responseCallback
     */
    public static void getMallSubmitPayOrder(String orderNo, String payWay, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // orderNo and payWay go in the query string of a GET, next to a platformType body
        // parameter.
        params.addQueryStringParameter("orderNo", orderNo);//订单号
        params.addQueryStringParameter("payWay", payWay);//支付方式
        params.addBodyParameter("platformType", 2);
        String api = "api/v1/pay/outMallOrder/mallSubmitPayOrder";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 同步订单
     *
     * @param productId
     * @param purchaseToken
     * @param payOrderNo
     * @param responseCallback
     */
    public static void getPayOrder(String productId, String purchaseToken, Long payOrderNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Uses the same endpoint as getPayOrder2. Its GOOGLE_PAY branch sends these same fields
        // plus salesModel, so the two must stay in step.
        String payPackageName = "com.dorritro.diag.topscan";
        params.addBodyParameter("packageName", payPackageName);//包名
        params.addBodyParameter("productId", productId);//产品ID
        params.addBodyParameter("payWay", "GOOGLE_PAY");//支付方式
        params.addBodyParameter("purchaseToken", purchaseToken);//purchaseToken
        params.addBodyParameter("payOrderNo", payOrderNo);//支付单号
        String api = "api/v1/pay/pay/order";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 上传诊断报告
     *
     * @param base64
     * @param responseCallback
     */
    public static void receiveDiagnosisReport(String base64, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // base64 must already be encoded by the caller. It is sent unchanged under text.
        params.addBodyParameter("text", base64);//base64
        String api = "api/v1/baseinfo/outDiagnosis/receiveDiagnosisReport";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 新增检测报告
     *
     * @param responseCallback
     */
    public static void getAddTestReport(int position, String data1, String data2, int isHis, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();

        // sn is sent as an empty string when the stored VCI sn is null or empty, so the sn key is
        // always present.
        String sn = DBUtils.getVciSn();
        params.addBodyParameter("sn", TextUtils.isEmpty(sn) ? "" : sn);//诊断设备 SN
        params.addBodyParameter("modelId", position);//诊断设备类型
        params.addBodyParameter("testTime", data1);//开始时间
        params.addBodyParameter("reportType", isHis);//报告类型1.诊断报告2.个人（车辆）信息3.系统软件信息4.备份恢复信息5.钥匙拍照报告
        // The body is logged before testInfo is added, so the log leaves out the test information,
        // which is added on the next line.
        LLogNoWrite.LogMaxPrint("bcf", "HttpUtils--新增检测报告=" + GsonUtils.toJson(params.getBody()));
        params.addBodyParameter("testInfo", data2);//检测信息
        String api = "api/v1/outProduce/testReport/addTestReport";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 谷歌翻译
     *
     * @param strings
     */
    public static void getGoogleTranslationList(List<String> strings, String selectLanguages, String languageOld, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        List<LanguageRequestBodyBean> bodyBeans = new ArrayList<>();
        // A null or empty entry becomes "-" so that every input keeps its own slot, in order, in
        // content. googleTranslate turns a translated "-" back into an empty string.
        for (int i = 0; i < strings.size(); i++) {
            LanguageRequestBodyBean bean = new LanguageRequestBodyBean();
            bean.text = TextUtils.isEmpty(strings.get(i)) ? "-" : strings.get(i);
            bodyBeans.add(bean);
        }
        params.addBodyParameter("content", bodyBeans);
        params.addBodyParameter("targetId", LanguageUtil.getLanguageId(selectLanguages));
        // sourceId is sent only when the two language names map to different ids. When they map to
        // the same id, only targetId is sent.
        if (LanguageUtil.getLanguageId(selectLanguages) != LanguageUtil.getLanguageId(languageOld)) {
            params.addBodyParameter("sourceId", LanguageUtil.getLanguageId(languageOld));
        }
        String api = "api/v1/baseinfo/outBaseInfo/translate";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 谷歌翻译
     *
     * @param strings
     */
    public static Callback.Cancelable getGoogleTranslation(List<String> strings, String targetLanguage, Callback.CommonCallback<String> callback) {
        // Posts JSON directly through xutils to its own URI instead of UrlConstant.BASE_URL,
        // without HttpProxyRe's common parameters. q carries the whole list in one request and
        // target the language code. Returns the Cancelable.
        com.dorritro.lms.sdk.xutils.http.RequestParams requestParams = new com.dorritro.lms.sdk.xutils.http.RequestParams();
        requestParams.addBodyParameter("x-ios-bundle-identifier", "com.android.topscan");
        requestParams.addBodyParameter("q", strings);
        requestParams.addBodyParameter("target", targetLanguage);
        requestParams.setUri("https://translation.googleapis.com/language/translate/v2?key=YOUR_GOOGLE_API_KEY");
        requestParams.setAsJsonContent(true);
        return x.http().post(requestParams, callback);
    }

    /**
     * Handles one batch of strings, identified by index, through getGoogleTranslationList, and
     * always reports to iTransListener with a list. On success the list holds the parsed
     * translations. On failure it holds one entry per input with the original text, and the
     * success flag is false.
     */
    public static void googleTranslate(int index, List<String> strings, String selectLanguages, String languageOld, ITransListener iTransListener, List<Callback.Cancelable> cancelableList) {
        // Filled only inside the callback. Because it starts empty, a response without usable data
        // still reports an empty list with success true.
        List<TranslateBean.DataBean> translateArray = new ArrayList<>();
        getGoogleTranslationList(strings, selectLanguages, languageOld, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                LLog.w("bcf: ", response);
                // parseObject requires a JSON object body. Its "data" member is parsed as an array
                // of TranslateBean.DataBean.
                String data = JSONObject.parseObject(response).getString("data");
                List<TranslateBean.DataBean> list = JSONObject.parseArray(data, TranslateBean.DataBean.class);
                if (data != null && list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        // Turns the "-" marker, which getGoogleTranslationList sets for empty
                        // inputs, back into an empty string, so blank source text stays blank.
                        if (list.get(i).getTranslatedText().equals("-")) {
                            list.get(i).setTranslatedText("");
                        }
                    }
                    translateArray.addAll(list);
                }
                iTransListener.callBack(index, translateArray, true, "");
                // saveTrans receives the source strings only after a response. The failure path
                // does not call it.
                TransUtils.saveTrans(strings);
            }

            @Override
            public void onFail(Exception e) {
                LLog.w("bcf:错误信息=", e.toString());
                // Copies every original string into a bean, so the listener can still show
                // untranslated text in the same order as the input.
                for (int i = 0; i < strings.size(); i++) {
                    TranslateBean.DataBean bean = new TranslateBean.DataBean();
                    bean.setTranslatedText(strings.get(i));
                    translateArray.add(bean);
                }
                String erroInfo = "原文本：" + strings + "，翻译失败，错误信息" + e.toString();
                LLogNoWrite.w("bcf", "翻译失败=" + erroInfo);
                iTransListener.callBack(index, translateArray, false, erroInfo);
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                // Each request's Cancelable is added to the caller's list, so the caller can
                // cancel batches that are still running.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 获取反馈进度
     *
     * @param deviceSn
     * @param responseCallback
     */
    public static void getFeedbackProgress(String deviceSn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // deviceSn is sent as sn without a check.
        params.addBodyParameter("sn", deviceSn);//设备sn
        String api = "api/v1/user/userActivity/getFeedbackProgress";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取反馈信息量
     *
     * @param deviceSn
     * @param responseCallback
     */
    public static void getFeedbackNum(String deviceSn, String time, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", deviceSn);//设备sn
        // time is sent as dayDate only when non-empty.
        if (!TextUtils.isEmpty(time)) {
            params.addBodyParameter("dayDate", time);//获取传参的时间
        }
        String api = "api/v1/user/userActivity/getFeedbackNum";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取榜单排名
     *
     * @param deviceSn
     * @param responseCallback
     */
    public static void getRankListByPage(String deviceSn, int page, String time, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // time is sent as salesCycle, with pages of 10.
        params.addBodyParameter("salesCycle", time);
        params.addBodyParameter("current", page);
        params.addBodyParameter("size", 10);
        params.addBodyParameter("sn", deviceSn);//设备sn
        String api = "api/v1/user/userActivity/getRankListByPage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取活动信息
     *
     * @param responseCallback
     */
    public static void getActiveData(IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        String api = "api/v1/user/userActivity/getActiveData";
        // GET with no parameters.
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * T1升级T1+
     *
     * @param deviceSn
     * @param type      升级码
     * @param callback
     */
    public static void checkUserDevice(String deviceSn, String type, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Both values go in the query string of a POST.
        params.addQueryStringParameter("sn", deviceSn);//设备sn
        params.addQueryStringParameter("type", type);//升级码
        String api = "api/v1/user/motorcycle/checkUserDevice";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * T1升级T1+  选择品牌
     *
     * @param deviceSn
     * @param brandId
     * @param callback
     */
    public static void motorcycleSelected(String deviceSn, List<Integer> brandId, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", deviceSn);//设备sn
        // Several brand ids can be chosen in one call. The list is sent under brandId.
        params.addBodyParameter("brandId", brandId);//品牌id
        String api = "api/v1/user/motorcycle/selected";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 获取车型引擎信息
     *
     * @param type
     * @param data
     * @param callback
     */
    public static void getEngineAndSystemList(int type, List<String> data, IResponseCallback callback) {
        RequestParams params = new RequestParams();
//        carBrandId	否	string	品牌ID
//        carModelId	否	string	车型ID
//        engineName	否	string	引擎
//        yearRange	否	string	年款，开始和结束年份中间加的连接符号是 “~”   同时查询多个年份都需要用 “;” 逗号隔开  例如  2010~2015;2017~2018  不要有空格 separator
//        systemName	否	string	系统
//        carBrandName	否	string	品牌名称
        switch (type) {
            // Each case first checks that data has enough entries to read by index. If the list is
            // too short, the method returns without sending and without calling callback, so the
            // caller gets no response at all. Case 1 needs 2 entries, case 2 needs 4, case 3 needs
            // 3 and case 5 needs 1.
            case 1:
                if (data == null || data.size() < 2) {
                    return;
                }
                params.addBodyParameter("carBrandId", data.get(0));
                params.addBodyParameter("carModelId", data.get(1));
                break;
            case 2:
                if (data == null || data.size() < 4) {
                    return;
                }
                params.addBodyParameter("carBrandId", data.get(0));
                params.addBodyParameter("carModelId", data.get(1));
                params.addBodyParameter("engineName", data.get(2));
                params.addBodyParameter("yearRange", data.get(3));
                break;
            case 3:
                if (data == null || data.size() < 3) {
                    return;
                }
                params.addBodyParameter("carBrandId", data.get(0));
                params.addBodyParameter("carModelId", data.get(1));
                params.addBodyParameter("engineName", data.get(2));
                break;
            case 4:
                // Case 4 ignores data and sends only the string type "4".
                params.addBodyParameter("type", "4");
                break;
            case 5:
                if (data == null || data.size() < 1) {
                    return;
                }
                params.addBodyParameter("carBrandId", data.get(0));
            // Case 5 falls through into default, which only breaks. Any type not listed posts an
            // empty body.
            default:
                break;
        }
        String api = "api/v1/platBaesinfo/outMotorcycle/getEngineAndSystemList";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 获取车型引擎信息
     *
     * @param callback
     */
    public static void getMotoWire(Integer carBrandId, Integer carModelId, String engineName, String yearRange,
                                   String systemName, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // All five filters are sent as given, even when null.
        params.addBodyParameter("carBrandId", carBrandId);
        params.addBodyParameter("carModelId", carModelId);
        params.addBodyParameter("engineName", engineName);
        params.addBodyParameter("yearRange", yearRange);
        params.addBodyParameter("systemName", systemName);
        params.addBodyParameter("size", 1);//走线图只获取一条接口
        params.addBodyParameter("current", 1);
        String api = "api/v1/platBaesinfo/outMotorcycle/page";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 意见反馈：获取是否有未阅读回复
     */
    public static void findUnReadReply(IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Uses the same systemName as addFeedback, so this checks replies to feedback sent with
        // that name.
        params.addBodyParameter("systemName", getSystemName());
        String api = "api/v1/user/feedBack/findUnReadReply/v2";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 工具机兼容计划列表-获取品牌
     */
    public static void getOutMeasurableModel(RequestParams params, IResponseCallback responseCallback) {
        // The caller builds the whole body. This method only chooses the endpoint and the false
        // flag.
        String api = "api/v1/baseinfo/outMeasurableModel/selectList";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, false, params, responseCallback);
    }

    /**
     * 工具机兼容计划列表-获取结果
     */
    public static void getOutMeasurableModelResult(int currentIndex, int vehicleType, int softCode, String brand, String model, String year, String featureKey, String supportCode, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("current", currentIndex);
        params.addBodyParameter("size", 10);
        params.addBodyParameter("selectType", 3);
        params.addBodyParameter("status", 1);
        // produceModelIds holds three fixed ids and three chosen by ServerToolKt.isReleaseServer()
        // at call time, so the list sent depends on which server that check reports.
        String[] produceModelIds = new String[]{
                "1255",//TopScan1.0 1255
                "1514",//TopScan1.5 1514
                "1577",//TopScan1.8 1577
                ServerToolKt.isReleaseServer() ? "2101" : "1841",//TopScan1.8TP 正式服 2101 测试服 1841
                ServerToolKt.isReleaseServer() ? "1791" : "1776",//TopScan1.8B 正式服 1791 测试服 1776
                ServerToolKt.isReleaseServer() ? "1790" : "1807",//TopScan1.8M 正式服 1790 测试服 1807
        };
        params.addBodyParameter("produceModelIds", produceModelIds);//边筛选边传
        // -1 leaves vehicleType or softCodeId out. brand and model are always sent. year,
        // featureKey and supportCode are sent only when non-empty.
        if (vehicleType != -1) {
            params.addBodyParameter("vehicleType", vehicleType);//边筛选边传
        }
        if (softCode != -1) {
            params.addBodyParameter("softCodeId", softCode);//边筛选边传
        }
        params.addBodyParameter("carBrand", brand);
        params.addBodyParameter("model", model);
        if (!TextUtils.isEmpty(year)) {
            params.addBodyParameter("year", year);
        }
        if (!TextUtils.isEmpty(featureKey)) {
            params.addBodyParameter("functionIndex", featureKey);
        }
        if (!TextUtils.isEmpty(supportCode)) {
            params.addBodyParameter("subFunction", supportCode);
        }
        String api = "api/v1/baseinfo/outMeasurableModel/selectPage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, false, params, responseCallback);
    }

    /**
     * 获取OBD故障列表
     *
     * @param carBrandId
     * @param faultCode
     * @param current
     * @param responseCallback
     */
    public static void getObdFaultCode(String carBrandId, String faultCode, int current, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // A null or empty brand id becomes an empty string, so carBrandId is always in the body.
        // Paging here uses pageNum and pageSize (20) instead of current and size.
        if (StringUtils.isEmpty(carBrandId)) {
            params.addBodyParameter("carBrandId", "");
        } else {
            params.addBodyParameter("carBrandId", carBrandId);
        }

        params.addBodyParameter("faultCode", faultCode);
        params.addBodyParameter("pageNum", current);
        params.addBodyParameter("pageSize", 20);
        String url = "api/v1/baseinfo/platObd/getObdFaultCode";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + url, params, responseCallback);
    }

    /**
     * 获取OBD品牌
     *
     * @param faultCode
     * @param responseCallback
     */
    public static void getObdCarBrand(String faultCode, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();

        // Sends only the fault code.
        params.addBodyParameter("faultCode", faultCode);
        String url = "api/v1/baseinfo/platObd/getObdCarBrand";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + url, params, responseCallback);
    }

    /**
     * 同步订单，谷歌与paypal同类
     */
    public static void getPayOrder2(String payMode, long payOrderNo, String token, String google_productId, int saleModel, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // payMode decides which field carries token: "WECHAT_PAY" puts it in orderNo, "ALI_PAY" in
        // transactionId, "GOOGLE_PAY" in purchaseToken together with the package name and
        // google_productId, and "PAYPAL" in token. Any other mode sends no token. A null payMode
        // throws NullPointerException in the String switch.
        switch (payMode) {
            case "WECHAT_PAY":
                params.addBodyParameter("orderNo", token);
                break;
            case "ALI_PAY":
                params.addBodyParameter("transactionId", token);
                break;
            case "GOOGLE_PAY":
                String payPackageName = "com.dorritro.diag.topscan";
                params.addBodyParameter("packageName", payPackageName);//包名
                params.addBodyParameter("productId", google_productId);//产品ID
                params.addBodyParameter("purchaseToken", token);//purchaseToken
                break;
            case "PAYPAL":
                params.addBodyParameter("token", token);
                break;
            default:
                break;
        }
        // payWay always repeats payMode, including modes the switch did not match.
        params.addBodyParameter("payWay", payMode);//支付方式
        params.addBodyParameter("payOrderNo", payOrderNo);//支付获取的单号
        params.addBodyParameter("salesModel", saleModel);//销售模式（1普通订单  2分销订单）
        String api = "api/v1/pay/pay/order";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取说明书
     *
     * @param modelId
     * @param responseCallback
     */
    public static void getOperateManual(String modelId, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Posted with the false flag, like the measurable model calls.
        params.addBodyParameter("productModelId", modelId);
        String api = "api/v1/baseinfo/appBase/getSoftInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, false, params, responseCallback);
    }

    /**
     * 广告通告
     */
    public static void getPopWindow(String modelId, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("modelId", modelId);

        // sn is sent as an empty string when none is stored, so the key is always present.
        // getAdviceBanners instead leaves it out.
        String sn = DBUtils.getVciSn();
        if (TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", "");
        } else {
            params.addBodyParameter("sn", sn);
        }

        params.addBodyParameter("popUpShowTypeList", new Integer[]{1, 2});
        String api = "api/v1/user/advice/popWindow";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 滚动广告
     */
    public static void getAdviceBanners(String sn, String modelId, int showPage, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("modelId", modelId);

        // An empty sn is left out here, unlike getPopWindow, which sends it as an empty string.
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn);
        }

        params.addBodyParameter("showPage", showPage);
        String api = "api/v1/user/advice/banner";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 通过分销商id供应商id获取商品id
     */
    public static void getDisProductDetail(String deviceSn, int distributionId, int id, int orderType, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // distributionId is sent as discProductId, and orderType as softType.
        params.addBodyParameter("sn", deviceSn);
        params.addBodyParameter("discProductId", distributionId);
        params.addBodyParameter("productId", id);
        params.addBodyParameter("softType", orderType);

        String api = "api/v1/pay/outMallOrder/getDiscProductDetail";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 通过设备sn获取购买SKU
     */
    public static void getProductBySn(String deviceSn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", deviceSn);

        String api = "api/v1/baseinfo/appBase/getProductBySn";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    public static void uploadFile(File file, ICommonCallback callback) {
        // Delegates to the LMS SDK upload with fixed arguments. The result comes back through
        // ICommonCallback, not through the response callbacks used elsewhere in this class.
        LMS.getInstance().uploadFile(file, 0, 61, 20, callback);
    }

    /**
     * 福特登录
     */
    public static void getFcaLogin(String userName, String pass, int agreementState, int brandType, String deviceSerialNo, String mainSoftwareVersion, String vin, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Only the user name is encrypted, with AesHelper.encryptPass. The password is passed on
        // exactly as received.
        params.addBodyParameter("username", AesHelper.encryptPass(userName));//userName AES256加密
        params.addBodyParameter("password", pass);
        // source works like this: brandType 3 forces 0; otherwise agreementState 3 becomes 2, and
        // any other agreementState is sent unchanged. Examples: brandType 0 with agreementState 3
        // gives source 2, brand 5, authType 2. brandType 0 with agreementState 1 gives source 1,
        // brand 1, authType 1. brandType 3 gives source 0, brand 4, authType 2.
        params.addBodyParameter("source", brandType == 3 ? 0 : agreementState == 3 ? 2 : agreementState);//登录源   0比亚迪 1微星 2福特 3集团授权 4本田
        // A brandType outside 0 to 3 sends neither brand nor authType.
        if (brandType == 0) {
            //微星  相关参数
            params.addBodyParameter("brand", agreementState == 3 ? 5 : 1);//品牌  5大众 1捷豹路虎
            params.addBodyParameter("authType", agreementState == 3 ? 2 : 1);//登录类型  微星使用，1非授权登录  2授权登录
        } else if (brandType == 1) {
            //比亚迪 相关参数
            params.addBodyParameter("brand", 2);//品牌  2比亚迪
            params.addBodyParameter("authType", 2);//登录类型  微星使用，1非授权登录  2授权登录
        } else if (brandType == 2) {
            //福特 相关参数
            params.addBodyParameter("brand", agreementState == 3 ? 3 : 6);//品牌  3福特 6本田
            params.addBodyParameter("authType", agreementState == 3 ? 2 : 1);//登录类型  微星使用，1非授权登录  2授权登录
        } else if (brandType == 3) {
            //本田 相关参数
            params.addBodyParameter("brand", 4);
            params.addBodyParameter("authType", 2);//登录类型  微星使用，1非授权登录  2授权登录
        }

        if (!TextUtils.isEmpty(deviceSerialNo)) {
            params.addBodyParameter("sn", deviceSerialNo);//sn   设备编号 可以在snapOn模组登录之后 进行myActivity查询
        }
        if (!TextUtils.isEmpty(mainSoftwareVersion)) {
            params.addBodyParameter("softCode", mainSoftwareVersion);//software   主版本号 例如 AppPro_1.1.9_20230119090140
        }
        if (!TextUtils.isEmpty(vin)) {
            params.addBodyParameter("vin", vin);//vin
        }

        // Looks up a stored two-factor token for this same user name in LMS and attaches it only
        // when one exists.
        String twoFactorAuthToken = LMS.getInstance().getAutoAuthLoginToken(userName);
        if (!TextUtils.isEmpty(twoFactorAuthToken)) {
            params.addBodyParameter("twoFactorAuthToken", twoFactorAuthToken);
        }

        // requestTraceId is the current time in milliseconds, so two calls in the same millisecond
        // share an id.
        params.addHeader("requestTraceId", String.valueOf(System.currentTimeMillis()));
        String api = "api/v1/baseinfo/auth/gateway/login";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 签署条款
     */
    public static void getSubscribeTerms(int type, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // type selects which template is returned.
        params.addBodyParameter("type", type);
        String api = "api/v1/user/baseinfo/template/getAppTplByType";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 进车记录上传
     *
     * @param vin
     * @param softCode
     * @param entryType type = 0，并且为Wi - Fi版本设备，本字段必填。0 -正向诊断 1- vin湖  2 - sn录
     * @param record
     */
    public static void getInCarRecordSave(String vin, String softCode, int sourceType, long entryType, String record, String brandName, IResponseCallback responseCallback) {
        // Converts the long to BigInteger and delegates. -1 still means "leave eDiagEntryType
        // out".
        getInCarRecordSave(vin, softCode, sourceType, BigInteger.valueOf(entryType), record, brandName, responseCallback);
    }

    /**
     * 进车记录上传
     */
    public static void getInCarRecordSave(String vin, String softCode, int sourceType, BigInteger entryType, String record, String brandName, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // sn, app version, model id and the LMS user id come from global state at call time, not
        // from the arguments.
        params.addBodyParameter("sn", DBUtils.getVciSn());
        params.addBodyParameter("appVersion", AppUtils.getAppVersionName());
        params.addBodyParameter("productModelId", DiagUtils.getCurrentModelId());
        params.addBodyParameter("dorritroId", LMS.getInstance().getDorritroId());
        if (!TextUtils.isEmpty(vin)) {
            params.addBodyParameter("vin", vin);
        }
        params.addBodyParameter("softCode", softCode);
        params.addBodyParameter("sourceType", sourceType);
        // entryType -1 leaves eDiagEntryType out. Any other value is sent as a decimal string via
        // toString, so BigInteger values wider than a long keep all their digits.
        if (entryType.longValue() != -1L) {
            params.addBodyParameter("eDiagEntryType", entryType.toString());
        }
        params.addBodyParameter("historyRecord", record);
        params.addBodyParameter("brandName", brandName);

        // Both versions are read from preferences. mainCarVersion is always sent, whatever the
        // preference returns. linkCarVersion is sent only when non-empty.
        String mainSoftVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_diagmainversion");
        String linkSoftVersion = PreUtil.getInstance(ArtiApp.getContext()).get("last_linkdiagversion");
        params.addBodyParameter("mainCarVersion", mainSoftVersion);
        if (!TextUtils.isEmpty(linkSoftVersion)) {
            params.addBodyParameter("linkCarVersion", linkSoftVersion);
        }
        LLogNoWrite.w("bcf", "HttpUtils--历史进车参数=" + GsonUtils.toJson(params.getBody()));

        String api = "api/v1/user/getInCarRecord/save";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 本机消息数量查询
     */
    public static void userActivityPopWindow(String deviceSn, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sn", deviceSn);
        String api = "api/v1/user/userActivity/popWindow";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 发送邮箱，分享报告
     */
    public static void getReportEmailShare(String path, String email, String subject, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Uses the same shareEmail endpoint as getDiagnoseSFDShare, but sends fileUrl where that
        // method sends emailContent.
        params.addBodyParameter("fileUrl", path);
        params.addBodyParameter("toEmail", email);
        params.addBodyParameter("emailSubject", subject);
        String api = "api/v1/baseinfo/diagnosis/pushdetail/shareEmail";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 发送邮箱，分享数据流图片
     */
    public static void getDiagnoseSFDShare(String email, String subject, String content, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Same endpoint as getReportEmailShare. Here the content is sent inline, with no file URL.
        params.addBodyParameter("toEmail", email);
        params.addBodyParameter("emailSubject", subject);
        params.addBodyParameter("emailContent", content);
        String api = "api/v1/baseinfo/diagnosis/pushdetail/shareEmail";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    public static void getGatewayRights(int manufacturerId, int accountType, String username, String vin, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // manufacturerId is sent as brand and accountType as source. username, vin and the stored
        // sn are each added only when non-empty.
        params.addBodyParameter("brand", manufacturerId);
        params.addBodyParameter("source", accountType);
        if (!TextUtils.isEmpty(username)) {
            params.addBodyParameter("username", username);
        }
        if (!TextUtils.isEmpty(vin)) {
            params.addBodyParameter("vin", vin);
        }
        String sn = DBUtils.getVciSn();
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn);
        }
        String api = "api/v1/baseinfo/auth/gateway/querySgwRights";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    public static void getSoftwarePeriod(String sn, String softCode, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Both values are sent as given, without checks.
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("softCode", softCode);
        String api = "api/v1/baseinfo/auth/gateway/querySoftExpire";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 查询是否有试用权益
     */
    public static void getQueryTrialRight(String deviceSerialNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Posts to the same endpoint as getTrialBenefits, without the type field.
        params.addBodyParameter("sn", deviceSerialNo);
        String api = "api/v1/pay/outMallOrder/queryTrialRight";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 提交试用订单
     */
    public static void submitTrialOrder(String deviceSerialNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Posts to the same endpoint as claimTrialBenefits, with only the sn.
        params.addBodyParameter("sn", deviceSerialNo);
        String api = "api/v1/pay/outMallOrder/submitTrialOrder";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 通过sn获取分销商信息
     */
    public static void getDealerInfoBySn(String deviceSerialNo, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Sends only the sn.
        params.addBodyParameter("sn", deviceSerialNo);
        String api = "api/v1/user/dealer/getDealerInfoBySn";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 获取福特、本田试用权益库
     */
    public static void queryUserAllEquity(String vin, String sn, String email, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();

        // Each identifier is optional and sent only when non-empty. equityTypeList is fixed here,
        // unlike getAccountsAllRights, which posts the caller's list to the same endpoint.
        if (!TextUtils.isEmpty(vin)) {
            params.addBodyParameter("vin", vin);
        }
        if (!TextUtils.isEmpty(sn)) {
            params.addBodyParameter("sn", sn);
        }
        if (!TextUtils.isEmpty(email)) {
            params.addBodyParameter("email", email);
        }
        // 权益类型：0:无;1:FORD试用服务;2:HONDA试用服务;3:长期;9:DECLINE_IMMO
        params.addBodyParameter("equityTypeList", new Integer[]{1, 2, 3, 9});
        String api = "api/v1/baseinfo/auth/gateway/queryUserAllEquity";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 检查邀请码有效性
     *
     * @param sn
     * @param code
     * @param callback
     */
    public static void checkDealerCode(String sn, String code, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Sends the same sn and dealerCode pair as bindDealer. This call only checks the code, and
        // bindDealer then binds it.
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("dealerCode", code);
        String api = "api/v1/user/dealer/checkDealerCode";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * sn绑定分销商
     */
    public static void bindDealer(String sn, String code, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("dealerCode", code);
        String api = "api/v1/user/dealer/snBindDealer";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 查询当前账号转移的数量
     *
     * @param callback
     */
    public static void appTransferCount(IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Sends every product model id that DeviceUtils knows, so the count covers all device
        // kinds at once.
        params.addBodyParameter("productModelIds", DeviceUtils.getAllProductModelIds());//判断产品型号 走设备转移  还是topvci转移
        String api = "api/v1/user/userDeviceApi/appTransferCount";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 通过sn和接收者topdonId获取转移验证码
     *
     * @param sn
     * @param dorritroId
     * @param callback
     */
    public static void transferCode(String sn, String dorritroId, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Asks for a transfer code for one sn and the receiving account id. appTransfer then
        // submits that code with the same acceptDorritroId.
        params.addBodyParameter("sn", sn);
        params.addBodyParameter("acceptDorritroId", dorritroId);
        String api = "api/v1/user/userDeviceApi/transferCode";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 通过验证码将设备转移给接收者
     *
     * @param callback
     */
    public static void appTransfer(String transferCode, String dorritroId, List<Map<String, String>> devices, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // validateCode is the code obtained through transferCode. devices is a list of string
        // maps, posted as given.
        params.addBodyParameter("validateCode", transferCode);
        params.addBodyParameter("acceptDorritroId", dorritroId);
        params.addBodyParameter("devices", devices);
        String api = "api/v1/user/userDeviceApi/appTransfer";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 查询当前账号转移中的变化信息(包含转出和接收) 分页查询
     *
     * @param callback
     */
    public static void appTransferPage(IResponseCallback callback) {
        RequestParams params = new RequestParams();
        // Requests only the first page, with up to 100 transfer records for all product model ids.
        params.addBodyParameter("current", 1);
        params.addBodyParameter("size", 100);
        params.addBodyParameter("productModelIds", DeviceUtils.getAllProductModelIds());//判断产品型号 走设备转移  还是topvci转移
        String api = "api/v1/user/userDeviceApi/appTransferPage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * Takes the same devices shape as appTransfer and accepts incoming transfers.
     */
    public static void receiveTransfer(List<Map<String, String>> devices, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("devices", devices);
        String api = "api/v1/user/userDeviceApi/receiveTransfer";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * Takes the same devices shape and declines incoming transfers.
     */
    public static void rejectTransfer(List<Map<String, String>> devices, IResponseCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("devices", devices);
        String api = "api/v1/user/userDeviceApi/rejectTransfer";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, callback);
    }

    /**
     * 查询当前试用权益
     */
    public static void getTrialBenefits(String deviceSerialNo, int vehicleType, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Same endpoint as getQueryTrialRight, with vehicleType added as type.
        params.addBodyParameter("sn", deviceSerialNo);
        params.addBodyParameter("type", vehicleType);
        String api = "api/v1/pay/outMallOrder/queryTrialRight";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * 领取试用权益
     */
    public static void claimTrialBenefits(String deviceSerialNo, int productId, int skuId, String vehicleType, IResponseCallback responseCallback) {
        RequestParams params = new RequestParams();
        // Same endpoint as submitTrialOrder, with the chosen product, sku and type added.
        params.addBodyParameter("sn", deviceSerialNo);
        params.addBodyParameter("productId", productId);
        params.addBodyParameter("skuId", skuId);
        params.addBodyParameter("type", vehicleType);
        String api = "api/v1/pay/outMallOrder/submitTrialOrder";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, params, responseCallback);
    }

    /**
     * Empty body. It returns the current setting that uploadOBFCM changes.
     */
    public static void getObFcmSetting(IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        String api = "api/v1/platBaesinfo/obfcm/getSetting";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * Empty body. It returns the providers whose id uploadOBFCM sends as providerId.
     */
    public static void getObFcmProviderList(IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        String api = "api/v1/platBaesinfo/obfcm/list";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     *
     * @param type
     * @param isOpen
     * @param email
     * @param selectedProviderId
     * @param flag
     * @param serviceId
     * @param username
     * @param password
     * @param isLogin 当前处于登录状态 内容是密文。再次塞回服务端
     * @param callback
     */
    public static void uploadOBFCM(int type, boolean isOpen, String email, int selectedProviderId, Integer flag, String serviceId, String username, String password, boolean isLogin, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        // onOff is inverted: open sends "0" and closed sends "1".
        requestParams.addBodyParameter("onOff", isOpen ? "0" : "1");
        requestParams.addBodyParameter("settingType", type);
        // settingType 0 sends providerId plus fields chosen by flag. Any other type sends only
        // email. A null flag sends providerId alone.
        if (type == 0) {
            requestParams.addBodyParameter("providerId", selectedProviderId);
            if (flag != null) {
                // isBitSet is checked at positions 2, 1 and 0, which decide whether companyId,
                // username and password are added.
                if (ObFCMSettingActivity.isBitSet(flag, 2)) {
                    requestParams.addBodyParameter("companyId", serviceId);
                }

                if (ObFCMSettingActivity.isBitSet(flag, 1)) {

                    requestParams.addBodyParameter("username", username);
                }

                if (ObFCMSettingActivity.isBitSet(flag, 0)) {

                    // When isLogin is true, the given password is encrypted with
                    // AesHelper.encryptPass. Otherwise it is first decrypted with decryptOBFCM and
                    // then encrypted again.
                    if (isLogin) {
                        requestParams.addBodyParameter("password", AesHelper.encryptPass(password));
                    } else {
                        String decrypt_password = "";
                        try {
                            // decryptOBFCM takes the LMS user id. If it throws, decrypt_password
                            // stays empty and no password field is sent.
                            decrypt_password = AES256Util.decryptOBFCM(password, LMS.getInstance().getUserID());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LLog.d(TAG, e.toString());
                        }

                        if (!TextUtils.isEmpty(decrypt_password)) {
                            requestParams.addBodyParameter("password", AesHelper.encryptPass(decrypt_password));
                        }
                    }
                }
            }
        } else {
            requestParams.addBodyParameter("email", email);
        }

        String api = "api/v1/platBaesinfo/obfcm/setting";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 获取权益数
     */
    public static void getAccountsAllRights(String vin, String sn, String username, List<Integer> equityTypeList, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        // vin and sn are always sent, even when null. username is sent as email only when
        // non-empty, and the caller chooses equityTypeList.
        requestParams.addBodyParameter("vin", vin);
        requestParams.addBodyParameter("sn", sn);
        if (!TextUtils.isEmpty(username)) {
            requestParams.addBodyParameter("email", username);
        }
        requestParams.addBodyParameter("equityTypeList", equityTypeList);

        String api = "api/v1/baseinfo/auth/gateway/queryUserAllEquity";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 获取设备最新的软件信息
     */
    public static void getDeviceReleaseInfo(String deviceSerialNo, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        // Sends sn with Constants.vciCode as rn, read at call time. The same pair goes to each
        // getDevice*Info call, pushDeviceVersionInfo and checkDeviceSoftInfo, which differ only in
        // their endpoint.
        requestParams.addBodyParameter("sn", deviceSerialNo);
        requestParams.addBodyParameter("rn", Constants.vciCode);//设备型号

        String api = "api/v1/user/userDeviceApi/getDeviceReleaseInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 上报设备版本信息
     */
    public static void pushDeviceVersionInfo(String deviceSerialNo, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("sn", deviceSerialNo);
        requestParams.addBodyParameter("rn", Constants.vciCode);//设备型号

        String api = "api/v1/user/userDeviceApi/pushDeviceVersionInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 查询版本信息和软件信息
     */
    public static void checkDeviceSoftInfo(String deviceSerialNo, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("sn", deviceSerialNo);
        requestParams.addBodyParameter("rn", Constants.vciCode);//设备型号

        String api = "api/v1/user/userDeviceApi/checkDeviceSoftInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 服务、技术，文章平台查询
     */
    public static void getDeviceNormalInfo(String deviceSerialNo, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("sn", deviceSerialNo);
        requestParams.addBodyParameter("rn", Constants.vciCode);//设备型号

        String api = "api/v1/user/userDeviceApi/getDeviceNormalInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 获取工具机设备服务期
     */
    public static void getDeviceOrdinaryInfo(String deviceSerialNo, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("sn", deviceSerialNo);
        requestParams.addBodyParameter("rn", Constants.vciCode);//设备型号

        String api = "api/v1/user/userDeviceApi/getDeviceOrdinaryInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 获取设备具体信息 激活，服务期等
     */
    public static void getDeviceGeneralInfo(String deviceSerialNo, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("sn", deviceSerialNo);
        requestParams.addBodyParameter("rn", Constants.vciCode);//设备型号

        String api = "api/v1/user/userDeviceApi/getDeviceGeneralInfo";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 软包版本查询
     */
    public static void getSoftVersionPage(String softType, String os, String keyword, int current, int size, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        // softType is sent as softCode, and keyword is sent as sn only when non-empty.
        requestParams.addBodyParameter("current", current);
        requestParams.addBodyParameter("size", size);
        requestParams.addBodyParameter("softCode", softType);
        if (!TextUtils.isEmpty(keyword)) {
            requestParams.addBodyParameter("sn", keyword);//设备序列号
        }
        String api = "api/v1/produce/softwareList/getSoftVersionPage";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 信息表制
     */
    public static void hiddenInfo(int languageId, String retrieveId, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        // languageId here is the caller's int, not LanguageUtil's current id.
        requestParams.addBodyParameter("languageId", languageId);  //语种
        requestParams.addBodyParameter("retrieveId", retrieveId);   //预留字段
        String api = "api/v1/user/customize/intro";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }


    public static void queryHistoryDiagnosis(HistoryRequestBean bean, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        // diagShowType is derived by HistoricalEnterCarConverTool from the bean's down type and
        // secondary type, with 0 as the middle argument. vin and appunikey are read from public
        // fields and sent even when null.
        requestParams.addBodyParameter("sn", bean.getSn());//设备序列号
        requestParams.addBodyParameter("current", bean.getCurrent());// 第几页
        requestParams.addBodyParameter("size", bean.getSize());//一页多少条
        requestParams.addBodyParameter("diagShowType", HistoricalEnterCarConverTool.converDownType(bean.getDownType(), 0, bean.getDiagShowSecondaryTypeEx()));//   0 标准功能 ,1 全车系功能improvementSpecialFunctions
        requestParams.addBodyParameter("diagShowSecondaryTypeEx", bean.getDiagShowSecondaryTypeEx());
        requestParams.addBodyParameter("appunikey", bean.appunikey);// 微信公众号历史记录诊断需要用到,非必传
        requestParams.addBodyParameter("vin", bean.vin);//vin码
        requestParams.addBodyParameter("year", bean.getCar_year());// 按照年份查询
        LLog.w("Historical", "查询参数 " + requestParams.getBody());
        String api = "api/v1/baseinfo/historyEnterCarInfo/query";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);

    }

    public static void saveOrUpdateHistoryDiagnosis(List<HistoryRecordDiagBean> bean, IResponseCallback callback) {
        RequestParams requestParams = new RequestParams();
        HistoricalUpLoadWrapper model = new HistoricalUpLoadWrapper(bean);
        // Serializes the wrapper with Gson, parses it again with fastjson and keeps only
        // historyEnterCarInfoList, so the body carries that array under the same key. If that key
        // is missing, getJSONArray returns null and null is posted.
        JSONObject jsonObject = JSON.parseObject(GsonUtils.toJson(model));
        JSONArray historyEnterCarInfoList = jsonObject.getJSONArray("historyEnterCarInfoList");
        requestParams.addBodyParameter("historyEnterCarInfoList", historyEnterCarInfoList);
        String api = "api/v1/baseinfo/historyEnterCarInfo/saveOrUpdate";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }


    /**
     * Takes HttpProxyRe.OnRequestCallback instead of IResponseCallback, as getAppMenuList does, so
     * callers must pass that callback type.
     */
    public static void deleteHistoryDiagnosis(int[] uidList, HttpProxyRe.OnRequestCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("uidList", uidList);
        String api = "api/v1/baseinfo/historyEnterCarInfo/delete";
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);

    }

    /**
     * GET with an empty RequestParams.
     */
    public static void getAppConfig(IResponseCallback callback) {
        String api = "api/v1/baseinfo/net/getAppConfig";
        HttpProxyRe.INSTANCE.get(UrlConstant.BASE_URL + api, new RequestParams(), callback);
    }

    /**
     * Sends all offline records in one request. The credentials and tool identity are added to the
     * body together with the list.
     */
    public static void nastfBatchOfflineReport(String vspid, String passcode,
                                               String toolSerialNumber, String productModelId, List<NastfBatchReportBodyBean.BatchReport> batchReportList
            , IResponseCallback callback) {
        String api = "api/v1/baseinfo/nastf/batchReportOffline";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("vspid", vspid);
        requestParams.addBodyParameter("passcode", passcode);
        requestParams.addBodyParameter("toolSerialNumber", toolSerialNumber);
        requestParams.addBodyParameter("productModelId", productModelId);
        requestParams.addBodyParameter("batchReportList", batchReportList);

        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }


    /**
     * source and platform are fixed at 1. The stored sn is sent without an emptiness check.
     */
    public static void getAppMenuList(int menuId, HttpProxyRe.OnRequestCallback callback) {
        String api = "api/v1/pay/h5mall/getAppMenuList";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("source", 1);
        requestParams.addBodyParameter("platform", 1);
        requestParams.addBodyParameter("menuId", menuId);
        requestParams.addBodyParameter("sn", DBUtils.getVciSn());
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }


    /**
     * @param vin
     * @param authToken
     * @param vspid
     * @param passcode
     * @param type             操作类型
     * @param toolSerialNumber
     * @param productModelId
     */
    public static void nastfOnlineReport(String vin, String authToken, String vspid, String passcode, int type, String toolSerialNumber,
                                         String productModelId,
                                         IResponseCallback callback) {
        // vin is optional and added only when non-empty. The other credential and tool fields are
        // always sent, and type is sent as transactionType.
        String api = "api/v1/baseinfo/nastf/vspTransaction";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("authToken", authToken);
        requestParams.addBodyParameter("vspid", vspid);
        if (!TextUtils.isEmpty(vin)) {
            requestParams.addBodyParameter("vin", vin);
        }
        requestParams.addBodyParameter("passcode", passcode);
        requestParams.addBodyParameter("transactionType", type); //操作类型
        requestParams.addBodyParameter("toolSerialNumber", toolSerialNumber);//序列号
        requestParams.addBodyParameter("productModelId", productModelId);
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * Empty body. It returns the equity and IP check result.
     */
    public static void nastfCheckIpAndRights(IResponseCallback callback) {
        String api = "api/v1/baseinfo/nastf/queryNastfEquity";
        RequestParams requestParams = new RequestParams();
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }

    /**
     * 发送nasf接口绑定  vspid 登录  同类不同参
     *
     * @param vspid
     * @param passcode
     * @param vin
     * @param serialNumber
     * @param productModelId
     * @param lastName
     * @param firstName
     * @param callback
     */
    public static void nastfBindOrLogin(String vspid, String passcode, String vin, String serialNumber, int productModelId, String lastName, String firstName, IResponseCallback callback) {
        // vin, lastName and firstName are optional. The same call both binds and logs in,
        // depending on which fields are set.
        String api = "api/v1/baseinfo/nastf/verifyVSPID";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("vspid", vspid);//vspid
        requestParams.addBodyParameter("passcode", passcode);//passcode
        if (!TextUtils.isEmpty(vin)) {
            requestParams.addBodyParameter("vin", vin);//vin
        }
        requestParams.addBodyParameter("toolSerialNumber", serialNumber);//设备序列号
        requestParams.addBodyParameter("productModelId", productModelId);//产品型号
        if (!TextUtils.isEmpty(lastName)) {
            requestParams.addBodyParameter("lastName", lastName);//lastName
        }
        if (!TextUtils.isEmpty(firstName)) {
            requestParams.addBodyParameter("firstName", firstName);//firstName
        }
        HttpProxyRe.INSTANCE.post(UrlConstant.BASE_URL + api, requestParams, callback);
    }


    /**
     * addFeedback, getPlatQuestionType and findUnReadReply all use this value for systemName, so
     * changing it here changes all three.
     */
    public static String getSystemName() {
        return "TopScan";
    }
}
