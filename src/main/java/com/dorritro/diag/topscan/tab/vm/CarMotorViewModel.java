/*
 * Loads the store tab's product list and banner images from the mall web service and publishes
 * them through two LiveData fields for the UI to observe. getAllShops is the entry point: it
 * resets the shared lists, sets a counter to the number of requests it will issue, and starts the
 * normal, gateway and AI product requests, each of whose callbacks decrements the counter. When
 * the counter reaches zero, dealResult merges the lists into one adapter-ready sequence of rows.
 * On some device builds it first consults an app-menu request to decide whether to insert hardware
 * rows. setLoadDialog must be called before loading starts, because the failure and completion
 * paths report to the IStoreViewModel it supplies.
 */
package com.dorritro.diag.topscan.tab.vm;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.tab.adapter.CarMotorChildAdatper;
import com.dorritro.diag.topscan.tab.bean.AdviceBannerBean;
import com.dorritro.diag.topscan.tab.bean.AppMenuBean;
import com.dorritro.diag.topscan.tab.bean.MallH5ListBean;
import com.dorritro.diag.topscan.tab.bean.StoreBean;
import com.dorritro.diagnose.tool.DiagnoseTool;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * View model for the vehicle or motorcycle store page; every request it starts registers its
 * Callback.Cancelable in cancelableList, which is not declared in this class.
 */
public class CarMotorViewModel extends BaseViewModel {

    private static final String TAG = "CarMotorViewModel";
    /**
     * Receives the loading, empty and error state changes; it is set through setLoadDialog and is
     * used without a null check.
     */
    public IStoreViewModel iStoreViewModel;
    /**
     * Final row list for the product adapter; dealResult and setErrorUI write it with setValue,
     * which LiveData permits only on the main thread.
     */
    public MutableLiveData<List<StoreBean.Records>> sbRecordsLD = new MutableLiveData<>();
    /**
     * Banner list; network results are written with setValue, while the no-data fallback uses
     * postValue.
     */
    public MutableLiveData<List<AdviceBannerBean.DataBean.BannerBean>> adviceBannerBeanList = new MutableLiveData<>();
    /**
     * Number of outstanding product-request callbacks for the current getAllShops call; dealResult
     * runs when a decrement brings it to exactly zero.
     */
    int count;
    /**
     * Rows built from the paged mall response, possibly a title row followed by one list row.
     */
    List<StoreBean.Records> normalList = new ArrayList<>();
    /**
     * One placeholder row per gateway brand that returned products; the rows arrive in callback
     * order and are sorted by index in dealResult.
     */
    List<StoreBean.Records> gatewayList = new ArrayList<>();
    /**
     * One placeholder row per AI product type that returned products; sorted by index in
     * dealResult just like the gateway rows.
     */
    List<StoreBean.Records> aiList = new ArrayList<>();
    /**
     * Last request failure code; 0 means no failure, and getAllShops resets it at the start of
     * each load.
     */
    private int errorCode;
    /**
     * Context saved by getAllShops; setAiShops and setGatewayShopsData read their row titles from
     * it, so those requests need getAllShops to have run first.
     */
    private Context context;
    /**
     * Elapsed-realtime timestamp from getAllShops, used by sendDcEvent to report how long the
     * first mall response took.
     */
    private long startTime;
    private int type;
    /**
     * Set only by a successful getAppMenuList response and never reset in getAllShops, so a later
     * load can see the value from an earlier one.
     */
    private boolean hardword;

    /**
     * The current page, sn and vehicle type decide which requests run; type 1 and 2 select the car
     * and motorcycle variants in sendDcEvent and getBannerDataByNoData.
     */
    public void getAllShops(Context context, int current, String sn, int type) {
        LLogNoWrite.w("bcf", "CarMotorViewModel--getAllShops--sn=" + sn + "--current=" + current + "--vehicleType=" + type);
        this.context = context;
        this.type = type;
        startTime = SystemClock.elapsedRealtime();
        // A missing sn is tolerated only when type is not 2; with no sn and type 2 the method goes
        // straight to the no-data view below.
        if (!TextUtils.isEmpty(sn) || type != 2) {
            if (NetworkUtil.isConnected(ArtiApp.getContext())) {
                // The lists are cleared before any request starts, so rows left over from an
                // earlier page or type cannot mix into this result.
                normalList.clear();
                gatewayList.clear();
                aiList.clear();
                errorCode = 0;
                // The counter must match the callbacks that will decrement it: on page 1 of type 1
                // without isTopVciPro it is 1 normal plus 4 gateway plus 3 AI requests, so 8;
                // every other case waits only on the normal request, so 1.
                if (current == 1 && type == 1) {
                    if (!DiagnoseTool.isTopVciPro()) {
                        count = 8;
                    } else {
                        count = 1;
                    }
                } else {
                    count = 1;
                }
                // Only the normal request depends on sn; its callback receives 0 on success and -1
                // on failure.
                if (!TextUtils.isEmpty(sn)) {
                    getNormalShops(context, current, sn, type, code -> {
                        count--;
                        LLogNoWrite.w("bcf", "CarMotorViewModel--getAllShops--code=" + code + "--count=" + count + "--vehicleType=" + type);
                        // With isTopVciPro, a failed normal request skips the counter check and
                        // asks getAppMenuList to decide, passing present=false so that a menu
                        // failure shows the stored errorCode.
                        if (DiagnoseTool.isTopVciPro() && code == -1) {
                            LLog.w("bcf", "--getNormalShops请求失败--错误码--" + errorCode);
                            getAppMenuList(current, type, false);
                        } else if (count == 0) {
                            if (type == 2 && DiagnoseTool.isTopVciPro()) {
                                getAppMenuList(current, type, true);
                            } else {
                                dealResult(current, type);
                            }
                        }
                    });
                } else {
                    // Without sn the normal request is never made, so its share is removed by
                    // hand; for example, 8 becomes 7, which leaves exactly the seven gateway and
                    // AI callbacks.
                    count = count - 1;
                }
                // The gateway and AI requests are made only for page 1 of type 1 on builds where
                // isTopVciPro is false, which matches the count of 8 set above.
                if (current == 1 && type == 1) {
                    if (!DiagnoseTool.isTopVciPro()) {
                        getAllGatewayShops(current, type, sn);
                        getAllAiShops(current, type, sn);
                    } else if (TextUtils.isEmpty(sn)) {
                        dealResult(current, type);
                    }
                } else if (TextUtils.isEmpty(sn)) {
                    dealResult(current, type);
                }
            } else {
                // When offline, no request is made; the UI is told that loading ended and is shown
                // the error view with code -1.
                TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                iStoreViewModel.loadDataFinish();
                iStoreViewModel.showErrorDataView(-1);
            }
        } else {
            // Reached when sn is empty and type is 2.
            iStoreViewModel.loadDataFinish();
            iStoreViewModel.showNoDateView();
        }
    }

    /**
     * 获取商城普通商品
     *
     * @param current 请求页码
     */
    public void getNormalShops(Context context, int current, String sn, int type, CallBackListener listener) {
        // When LMS turns commodity display off, the listener gets success right away with
        // normalList still empty, which lets the caller's counter still reach zero.
        if (!LMS.getInstance().isShowCommodity_adr()) {
            if (listener != null) {
                listener.callBack(0);
            }
            return;
        }
        LLog.w("bcf", "CarMotorViewModel--getNormalShops--请求接口--current=" + current);
        HttpUtils.getMallPage(current, "", sn, type, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    LLog.w("bcf", "CarMotorViewModel--getNormalShops--请求接口返回=" + result);
                    DCApp.collectEvent(context, "Event_productHome");
                    sendDcEvent();
                    BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                    // Only code 2000 is treated as success; the same JSON is parsed a second time
                    // as StoreBean to read the records.
                    if (baseResponseBean.getCode() == 2000) {
                        StoreBean storeBean = JSONObject.parseObject(result, StoreBean.class);
                        List<StoreBean.Records> recordsList = getRecordsList(storeBean, current);
                        normalList.addAll(recordsList);
                    } else {
                        // The -1 result and the stored code are reported only on isTopVciPro
                        // builds; on other builds a non-2000 code falls through to the success
                        // callback below with nothing added.
                        if (DiagnoseTool.isTopVciPro() && listener != null) {
                            errorCode = baseResponseBean.getCode();
                            listener.callBack(-1);
                            return;
                        }
                    }
                } catch (Exception e) {
                    LLog.w("bcf", "CarMotorViewModel--getNormalShops--1--错误信息=" + e.getMessage());
                }
                // Also reached after a parse exception, so the caller's counter is still
                // decremented once.
                if (listener != null) {
                    listener.callBack(0);
                }
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                try {
                    // An empty server code is recorded as -500; CarMotorViewModel.this is needed
                    // because the errorCode parameter hides the field.
                    CarMotorViewModel.this.errorCode = TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode);
                    if (listener != null) {
                        listener.callBack(-1);
                    }
                    IResponseCallback.super.onFail(failMsg, errorCode);
                    LLog.w("lq_mall", "CarMotorViewModel--getNormalShops--errorCode=" + errorCode + "--failMsg=" + failMsg + "--vehicleType=" + type + "--ThreadName=" + Thread.currentThread().getName());
                    DCApp.collectEvent(context, "Event_productHome");
                } catch (Exception e) {
                    LLogNoWrite.e("bcf", "CarMotorViewModel--getNormalShops--2--错误信息=" + Log.getStackTraceString(e));
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The handle is kept in cancelableList, presumably so that the request can be
                // cancelled later.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Wraps a page of records into adapter rows: a non-empty page 1 gives a product title row plus
     * one list row whose mDatas holds all records, a later page gives only the list row, and
     * missing or empty data gives an empty list.
     */
    private static List<StoreBean.Records> getRecordsList(StoreBean storeBean, int current) {
        List<StoreBean.Records> recordsList = new ArrayList<>();
        if (storeBean.getData() != null && storeBean.getData().getRecords() != null) {
            List<StoreBean.Records> records = new ArrayList<>(storeBean.getData().getRecords());
            if (!records.isEmpty()) {
                if (current == 1) {
                    StoreBean.Records title = new StoreBean.Records();
                    title.setViewType(CarMotorChildAdatper.VIEW_TYPE_PRODUCT_TITLE);
                    recordsList.add(title);
                }
                StoreBean.Records item = new StoreBean.Records();
                item.setViewType(CarMotorChildAdatper.VIEW_TYPE_DIE_PRODUCT_LIST);
                item.setmDatas(records);
                recordsList.add(item);
            }
        }
        return recordsList;
    }

    /**
     * 获取商城网关商品
     */
    public void getAllGatewayShops(int current, int type, String sn) {
        // Four requests for product type 3, one per brand category; their callbacks can arrive in
        // any order, which is why each entry carries an index for sorting.
        getGatewayShops(3, 2, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllGatewayShops--code=" + code + "--count=" + count + "--productType=3--brandCategory=2");
            if (count == 0) {
                dealResult(current, type);
            }
        });
        getGatewayShops(3, 3, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllGatewayShops--code=" + code + "--count=" + count + "--productType=3--brandCategory=3");
            if (count == 0) {
                dealResult(current, type);
            }
        });
        getGatewayShops(3, 1, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllGatewayShops--code=" + code + "--count=" + count + "--productType=3--brandCategory=1");
            if (count == 0) {
                dealResult(current, type);
            }
        });
        getGatewayShops(3, 4, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllGatewayShops--code=" + code + "--count=" + count + "--productType=3--brandCategory=4");
            if (count == 0) {
                dealResult(current, type);
            }
        });
    }

    /**
     * 获取商城AI商品
     */
    public void getAllAiShops(int current, int type, String sn) {
        // Three requests for product types 4, 6 and 5, each decrementing the same shared counter
        // as the normal and gateway requests.
        getAiShops(4, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllAiShops--code=" + code + "--count=" + count + "--productType=4");
            if (count == 0) {
                dealResult(current, type);
            }
        });
        getAiShops(6, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllAiShops--code=" + code + "--count=" + count + "--productType=6");
            if (count == 0) {
                dealResult(current, type);
            }
        });
        getAiShops(5, sn, code -> {
            count--;
            LLogNoWrite.w("bcf", "CarMotorViewModel--getAllAiShops--code=" + code + "--count=" + count + "--productType=5");
            if (count == 0) {
                dealResult(current, type);
            }
        });
    }

    /**
     * 处理商城请求数据
     */
    private void dealResult(int current, int type) {
        // Page 1 builds a sectioned list for type 1 or a hardware-aware list for type 2, any other
        // type on page 1 posts nothing, and later pages post normalList alone; loadDataFinish runs
        // in every case.
        if (current == 1) {
            if (type == 1) {
                // When all three lists are empty, setErrorUI posts an empty list and shows the
                // error view only if a failure code was recorded.
                if (normalList.isEmpty() && aiList.isEmpty() && gatewayList.isEmpty()) {
                    setErrorUI(type);
                } else {
                    List<StoreBean.Records> datas = new ArrayList<>(normalList);
                    if (!gatewayList.isEmpty()) {
                        StoreBean.Records gatewayTitle = new StoreBean.Records();
                        gatewayTitle.setViewType(CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_TITLE);
                        datas.add(gatewayTitle);
                    }
                    // Example: if the brand callbacks arrive as 4, 1, 2, 3, their indexes 3, 2, 0,
                    // 1 sort into the Renault, Nissan, FCA, VW SFD order.
                    gatewayList.sort(Comparator.comparing(StoreBean.Records::getIndex));
                    datas.addAll(gatewayList);
                    if (!aiList.isEmpty()) {
                        StoreBean.Records aiTitle = new StoreBean.Records();
                        aiTitle.setViewType(CarMotorChildAdatper.VIEW_TYPE_AI_TITLE);
                        datas.add(aiTitle);
                    }
                    aiList.sort(Comparator.comparing(StoreBean.Records::getIndex));
                    datas.addAll(aiList);
                    sbRecordsLD.setValue(datas);
                }
            } else if (type == 2) {
                if (normalList.isEmpty()) {
                    // hardword comes from getAppMenuList, so the hardware rows can appear even
                    // when the mall returned nothing.
                    if (DiagnoseTool.isTopVciPro() && hardword) {
                        List<StoreBean.Records> datas = new ArrayList<>(normalList);
                        StoreBean.Records hardWare = new StoreBean.Records();
                        hardWare.setViewType(CarMotorChildAdatper.VIEW_TYPE_HARDWARE);
                        datas.add(0, hardWare);
                        datas.add(1, getRecords());
                        sbRecordsLD.setValue(datas);
                    } else {
                        setErrorUI(type);
                    }
                } else {
                    // With products present, the hardware header and row go to positions 0 and 1,
                    // which puts them ahead of the mall rows.
                    List<StoreBean.Records> datas = new ArrayList<>(normalList);
                    if (DiagnoseTool.isTopVciPro() && hardword) {
                        StoreBean.Records hardWare = new StoreBean.Records();
                        hardWare.setViewType(CarMotorChildAdatper.VIEW_TYPE_HARDWARE);
                        datas.add(0, hardWare);
                        datas.add(1, getRecords());
                    }
                    sbRecordsLD.setValue(datas);
                }
            }
        } else {
            // Later pages post only the page's normal rows, so the observer has to append them
            // itself.
            ArrayList<StoreBean.Records> materialList = new ArrayList<>(normalList);
            sbRecordsLD.setValue(materialList);
        }
        // Runs after setErrorUI too, so loadDataFinish can be called twice when an error code is
        // set.
        iStoreViewModel.loadDataFinish();
    }

    /**
     * 硬件商品列表条目
     */
    private static StoreBean.Records getRecords() {
        // Builds one list row whose single child is a hardware item titled from a string resource;
        // it is inserted after the VIEW_TYPE_HARDWARE header.
        StoreBean.Records record = new StoreBean.Records();
        record.setViewType(CarMotorChildAdatper.VIEW_TYPE_DIE_PRODUCT_LIST);
        List<StoreBean.Records> hardwareRecords = new ArrayList<>();
        StoreBean.Records hardware = new StoreBean.Records();
        hardware.setProductName(StringUtils.getString(R.string.mall_moto_hardware_product_name));
        hardware.setViewType(CarMotorChildAdatper.VIEW_TYPE_HARDWARE);
        hardwareRecords.add(hardware);
        record.setmDatas(hardwareRecords);
        return record;
    }

    /**
     * Posts an empty list in every case; the error view and toast appear only when errorCode is
     * non-zero, so a plain empty result leaves just the empty list.
     */
    private void setErrorUI(int vehicleType) {
        try {
            sbRecordsLD.setValue(new ArrayList<>());
            LLog.w("bcf", "CarMotorViewModel--setErrorUI--errorCode=" + errorCode + "--vehicleType=" + vehicleType + "--ThreadName=" + Thread.currentThread().getName());
            // getResString turns the numeric code into a toast message.
            if (errorCode != 0) {
                iStoreViewModel.loadDataFinish();
                iStoreViewModel.showErrorDataView(errorCode);
                TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), errorCode));
            }
        } catch (Exception e) {
            LLogNoWrite.e("bcf", "CarMotorViewModel--setErrorUI--错误信息=" + Log.getStackTraceString(e));
        }
    }

    /**
     * Only the presence of matching records matters: the response records are not copied, just
     * turned into a single placeholder row for this product type.
     */
    public void getAiShops(int productType, String sn, CallBackListener listener) {
        HttpUtils.getMallList_onlyAI(1, 10, 2, productType, sn, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLog.w("bcf", "CarMotorViewModel--getAi--productType=" + productType + "--请求接口返回=" + result);
                try {
                    MallH5ListBean mallH5ListBean = JSONObject.parseObject(result, MallH5ListBean.class);
                    // A non-2000 code, missing data or an empty records list adds nothing but is
                    // still reported to the listener as success.
                    if (mallH5ListBean.getCode() == 2000 && mallH5ListBean.data != null && mallH5ListBean.data.records != null && !mallH5ListBean.data.records.isEmpty()) {
                        MallH5ListBean.DataBean.Records records = new MallH5ListBean.DataBean.Records();
                        records.productType = productType;
                        setAiShops(records);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Reached after a parse exception too, keeping the counter in step.
                if (listener != null) {
                    listener.callBack(0);
                }
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                IResponseCallback.super.onFail(failMsg, errorCode);
                if (listener != null) {
                    listener.callBack(-1);
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Maps product type 4, 6 and 5 to indexes 0, 1 and 2; any other type adds no row.
     */
    private void setAiShops(MallH5ListBean.DataBean.Records records) {
        if (records != null) {
            LLog.w("bcf", "CarMotorViewModel--setAiShops--productType=" + records.productType);
            switch (records.productType) {
                case 4:
                    setAssemblyData(0, CarMotorChildAdatper.VIEW_TYPE_DIE_AI_LIST, context.getString(R.string.mall_ai_right), aiList);
                    break;
                case 5:
                    setAssemblyData(2, CarMotorChildAdatper.VIEW_TYPE_NASTF, context.getString(R.string.nastf_right), aiList);
                    break;
                case 6:
                    setAssemblyData(1, CarMotorChildAdatper.VIEW_TYPE_OBFCM, context.getString(R.string.obfcm_right), aiList);
                    break;
                default:
                    break;
            }
        }
        LLog.w("bcf", "CarMotorViewModel--setAiShops--aiList=" + aiList.size());

    }

    /**
     * Creates one row with the given index, view type and title, and places that same row inside
     * its own mDatas list before appending it to dataList.
     */
    private void setAssemblyData(int index, int vihctyTpe, String title, List<StoreBean.Records> dataList) {
        StoreBean.Records data = new StoreBean.Records();
        data.setIndex(index);
        data.setViewType(vihctyTpe);
        data.setProductName(title);
        ArrayList<StoreBean.Records> datas = new ArrayList<>();
        datas.add(data);
        data.setmDatas(datas);
        dataList.add(data);
    }

    /**
     * Same flow as getAiShops, but the request also carries a brand category, and that category,
     * rather than the response, decides which row is added.
     */
    public void getGatewayShops(int productType, int brandCategory, String sn, CallBackListener listener) {
        HttpUtils.getMallList_onlyAI(1, 10, 2, productType, brandCategory, sn, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                LLog.w("bcf", "CarMotorViewModel--getGatewayShops--productType=" + productType + "--brandCategory=" + brandCategory + "--请求接口返回=" + result);
                try {
                    MallH5ListBean mallH5ListBean = JSONObject.parseObject(result, MallH5ListBean.class);
                    // An empty or failed result adds no row, but onResponse still reports success.
                    if (mallH5ListBean.getCode() == 2000 && mallH5ListBean.data != null && mallH5ListBean.data.records != null && !mallH5ListBean.data.records.isEmpty()) {
                        MallH5ListBean.DataBean.Records records = new MallH5ListBean.DataBean.Records();
                        records.productType = productType;
                        List<Integer> brandCategorys = new ArrayList<>();
                        brandCategorys.add(brandCategory);
                        records.brandCategory = brandCategorys;
                        setGatewayShopsData(records);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                if (listener != null) {
                    listener.callBack(0);
                }
            }

            @Override
            public void onFail(String failMsg, String errorCode) {
                IResponseCallback.super.onFail(failMsg, errorCode);
                if (listener != null) {
                    listener.callBack(-1);
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Reads only the first brand category; 2, 3, 1 and 4 map to indexes 0, 1, 2 and 3, and any
     * other value adds nothing.
     */
    private void setGatewayShopsData(MallH5ListBean.DataBean.Records records) {
        if (records != null && records.brandCategory != null && !records.brandCategory.isEmpty()) {
            int brandType = records.brandCategory.get(0);
            LLog.w("bcf", "CarMotorViewModel--setGatewayShopsData--brandType=" + brandType);
            switch (brandType) {
                case 1:
                    setAssemblyData(2, CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_FCA, context.getString(R.string.fca_gateway_unlock), gatewayList);
                    break;
                case 2:
                    setAssemblyData(0, CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_R, context.getString(R.string.renault_gateway_unlock), gatewayList);
                    break;
                case 3:
                    setAssemblyData(1, CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_NISSAN, context.getString(R.string.nissan_gateway_unlock), gatewayList);
                    break;
                case 4:
                    setAssemblyData(3, CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_VW_SFD, context.getString(R.string.vw_sfd_gateway_unlock), gatewayList);
                    break;
                default:
                    break;
            }
        }
        LLog.w("bcf", "CarMotorViewModel--setGatewayShopsData--gatewayList=" + gatewayList.size());
    }

    /**
     * Reports the time elapsed since getAllShops began, under the car event for type 1 or the
     * motorcycle event for type 2; other types send nothing.
     */
    private void sendDcEvent() {
        if (type == 1) {
            DCApp.collectEvent(context, "Event_Cus_Shopvihicletime", "", "", SystemClock.elapsedRealtime() - startTime);
        } else if (type == 2) {
            DCApp.collectEvent(context, "Event_Cus_Shopmotortime", "", "", SystemClock.elapsedRealtime() - startTime);
        }
    }

    /**
     * 获取banner图地址
     */
    public void getBanners(String sn, String blacklist, int type) {
        // When offline, or when a response has no usable records, the single local banner from
        // getBannerDataByNoData is shown.
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            HttpUtils.getAdviceBanners(sn, blacklist, 2, new IResponseCallback() {
                @Override
                public void onResponse(String result) {
                    LLog.w("bcf", "CarMotorViewModel--getAdviceBanners--返回数据=" + result);
                    BaseResponseBean baseResponseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                    // The JSON is parsed twice, first for the status code and then as
                    // AdviceBannerBean for the records.
                    if (baseResponseBean.getCode() == 2000) {
                        AdviceBannerBean adviceBannerBean = JSONObject.parseObject(result, AdviceBannerBean.class);
                        if (adviceBannerBean.getData() != null && adviceBannerBean.getData().records != null && !adviceBannerBean.getData().records.isEmpty()) {
                            adviceBannerBeanList.setValue(adviceBannerBean.getData().records);
                        } else {
                            setBannerDataByNoData(type);
                        }
                    } else {
                        setBannerDataByNoData(type);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    e.printStackTrace();
                    setBannerDataByNoData(type);
                }

                @Override
                public void onFail(String failMsg, String errorCode) {
                    // This path only logs; it does not install the fallback banner.
                    IResponseCallback.super.onFail(failMsg, errorCode);
                    LLog.w("bcf", "CarMotorViewModel--errorCode=" + errorCode + "--failMsg=" + failMsg);
                }

                @Override
                public void onCancelable(Callback.Cancelable cancelable) {
                    IResponseCallback.super.onCancelable(cancelable);
                    cancelableList.add(cancelable);
                }
            });
        } else {
            // The toast is shown and the fallback banner is set without any request being made.
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            setBannerDataByNoData(type);
        }
    }

    /**
     * Uses postValue, so it can be called from any thread; the value is applied later on the main
     * thread.
     */
    private void setBannerDataByNoData(int vehicleType) {
        LLogNoWrite.w("bcf", "CarMotorViewModel--getBannerDataByNoData 无广告图");
        adviceBannerBeanList.postValue(getBannerDataByNoData(vehicleType));
    }

    /**
     * Uses menu request 14 to set hardword, then calls dealResult; present controls what a failure
     * does.
     */
    public void getAppMenuList(int current, int type, boolean present) {
        HttpUtils.getAppMenuList(14, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                LLog.w("bcf", "CarMotorViewModel--getAppMenuList--返回数据=" + s);
                AppMenuBean appMenuBean = JSONObject.parseObject(s, AppMenuBean.class);
                // hardword is true only for code 2000 with non-empty data.
                hardword = appMenuBean.getCode() == 2000 && appMenuBean.getData() != null && !appMenuBean.getData().isEmpty();
                LLog.w("bcf", "CarMotorViewModel--getAppMenuList--hasHardword=" + hardword);
                dealResult(current, type);
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String failMsg, String code) {
                LLog.w("bcf", "--getAppMenuList请求失败--错误码--" + errorCode);
                // With present true the list is still built, using the hardword value already
                // held; otherwise the errorCode stored by the failed normal request is shown as a
                // toast and on the error view.
                if (present) {
                    dealResult(current, type);
                } else {
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), errorCode));
                    iStoreViewModel.loadDataFinish();
                    iStoreViewModel.showErrorDataView(errorCode);
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Returns a one-item list holding a local banner, the car image for type 1 and the motorcycle
     * image for any other type.
     */
    public static List<AdviceBannerBean.DataBean.BannerBean> getBannerDataByNoData(int type) {
        LLogNoWrite.w("bcf", "CarMotorViewModel--getBannerDataByNoData 无广告图");
        List<AdviceBannerBean.DataBean.BannerBean> advantageInfoBeanList = new ArrayList<>();
        AdviceBannerBean.DataBean.BannerBean advantageInfoBean = new AdviceBannerBean.DataBean.BannerBean();
        advantageInfoBean.flag = 1;
        advantageInfoBean.viewType = 2;
        advantageInfoBean.imgRes = type == 1 ? R.mipmap.store_banner_car : R.mipmap.store_banner_moto;
        advantageInfoBeanList.add(advantageInfoBean);
        return advantageInfoBeanList;
    }

    /**
     * Must run before getAllShops, since its failure and completion paths call the given listener
     * directly.
     */
    public void setLoadDialog(IStoreViewModel iStoreViewModel) {
        this.iStoreViewModel = iStoreViewModel;
    }

    /**
     * Callbacks through which this model drives the hosting page's loading, empty and error
     * states.
     */
    public interface IStoreViewModel {
        /**
         * 加载完成view
         */
        void loadDataFinish();

        /**
         * 空界面
         */
        void showNoDateView();

        /**
         * 错误界面
         */
        void showErrorDataView(int errorCode);
    }

}
