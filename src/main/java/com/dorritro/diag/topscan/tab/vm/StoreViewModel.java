/*
 * Loads one page of store records for a search term, publishes them through sbRecordsLD and
 * reports the end of loading to a registered IStoreViewModel listener. getMallPage first checks
 * the search text and network state. It then sends the HTTP request, and the anonymous
 * IResponseCallback parses the JSON reply, updates the LiveData when the code is 2000, and calls
 * loadDataFinish and showNoDateView. setLoadDialog must be called before getMallPage, because its
 * early returns and the success and exception handlers dereference the listener.
 */
package com.dorritro.diag.topscan.tab.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.StoreBean;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class StoreViewModel extends BaseViewModel {
    /**
     * Holds the latest page of records. A successful reply with no data or no records sets it to
     * an empty list, not to null.
     */
    public MutableLiveData<List<StoreBean.Records>> sbRecordsLD = new MutableLiveData<>();
    public IStoreViewModel iStoreViewModel;

    public void setLoadDialog(IStoreViewModel iStoreViewModel) {
        this.iStoreViewModel = iStoreViewModel;
    }
    /**
     * A null or empty search value and a missing connection both end the loading state and show
     * the empty view without sending a request or touching sbRecordsLD, so observers keep the
     * previous list.
     */
    public void getMallPage(int page, String searchValue) {
        if (TextUtils.isEmpty(searchValue)) {
            iStoreViewModel.loadDataFinish();
            iStoreViewModel.showNoDateView();
            return;
        }
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
            iStoreViewModel.loadDataFinish();
            iStoreViewModel.showNoDateView();
            return;
        }
        LLog.w("bcf", "getMallPage");
    HttpUtils.getMallPage(page, "",searchValue, 1, new IResponseCallback() {
        @Override
        public void onResponse(String response) {
            UMConstants.onEvent(LMS.mContext, "Event_productHome");
            StoreBean sb = JSONObject.parseObject(response, StoreBean.class);
            // Any code other than 2000 counts as an error: the code is passed to
            // StringUtils.getResString and the result is toasted, while sbRecordsLD keeps its old
            // value.
            if (sb.getCode() != 2000) {
                ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), sb.getCode()));
            } else {
                if (sb.getData() != null && sb.getData().getRecords()!=null) {
                    sbRecordsLD.setValue(sb.getData().getRecords());
                } else {
                    sbRecordsLD.setValue(new ArrayList<>());
                }
            }
            com.dorritro.commons.util.LLog.w("bcf", "=loadDataFinish--4--");
            // Runs after both the success and the error-code branches, so a parsed reply always
            // ends the loading state; showNoDateView is called even when records were delivered.
            iStoreViewModel.loadDataFinish();
            iStoreViewModel.showNoDateView();
        }

        @Override
        public void onFail(Exception e) {
            UMConstants.onEvent(LMS.mContext, "Event_productHome");
            com.dorritro.commons.util.LLog.w("bcf", "=loadDataFinish---5-");
            iStoreViewModel.loadDataFinish();
            iStoreViewModel.showNoDateView();
        }

        @Override
        public void onFail(String errMsg, String errorCode) {
            UMConstants.onEvent(LMS.mContext, "Event_productHome");
            IResponseCallback.super.onFail(errMsg, errorCode);
            try {
                LLog.w("bcf", "errorCode=" + errorCode + "--" + errMsg);
                // An empty error code falls back to -500 before the resource lookup. A non-numeric
                // code makes parseInt throw, and the catch absorbs it, so no toast appears.
                ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onCancelable(Callback.Cancelable cancelable) {
            IResponseCallback.super.onCancelable(cancelable);
            // Keeps the request handle in the inherited cancelableList after the default handling
            // has run.
            cancelableList.add(cancelable);
        }
    });
}

    /**
     * loading状态
     */
    public interface IStoreViewModel {
        void loadDataFinish();
        void showNoDateView();
    }
}
