/*
 * Fetches the feedback question types for the FeedBackPop popup and hands them to a callback. With
 * no network it toasts and returns an empty list at once. Otherwise it shows the optional loading
 * dialog and calls HttpUtils.getPlatQuestionType, then dismisses the dialog when a response or an
 * exception failure arrives. The callback receives data only for code 2000 with non-null data.
 * Each cancelable handle the request reports is appended to the caller's list.
 */
package com.dorritro.diag.topscan.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.FeebBackPopBean;
import com.dorritro.diag.topscan.widget.FeedBackPop;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class FeedBackUtils {
    private static final String TAG = "FeedBackUtils";
    /**
     * 获取反馈问题类型{@link FeedBackPop}
     */
    public static void getPlatQuestionType(int type,List<Callback.Cancelable> cancelableList, LmsLoadDialog mLoadDialog,FeedBackPop.CallBackListener callBackListener) {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (callBackListener!=null){
                callBackListener.result(new ArrayList<>());
            }
            return;
        }
        if (mLoadDialog != null) {
            mLoadDialog.show();
        }
        HttpUtils.getPlatQuestionType(type, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // The dialog is dismissed inside the try before parsing, so it closes even when
                // the JSON cannot be parsed. Such a parse error is printed, and the callback is
                // not called.
                try {
                    if (mLoadDialog != null) {
                        mLoadDialog.dismiss();
                    }
                    FeebBackPopBean feebBackPopBean = JSON.parseObject(result, FeebBackPopBean.class);
                    // When the code is 2000 but data is null, neither branch acts: no callback and
                    // no toast.
                    if (feebBackPopBean.getCode() == 2000 && feebBackPopBean.getData()!=null) {
                        if (callBackListener!=null){
                            callBackListener.result(feebBackPopBean.getData());
                        }
                    } else {
                        if (feebBackPopBean.getCode() != 2000) {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), feebBackPopBean.getCode()));
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (mLoadDialog != null) {
                    mLoadDialog.dismiss();
                }
            }

            @Override
            public void onFail(String detailMsg, String errorCode) {
                IResponseCallback.super.onFail(detailMsg, errorCode);
                try {
                    LLog.w("bcf","errorCode="+errorCode+"--"+detailMsg);
                    // An empty errorCode is mapped to -500 before lookup. A non-numeric errorCode
                    // makes parseInt throw, which is caught, so no toast appears.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // A null list is allowed; the handle is then dropped.
                if (cancelableList!=null){
                    cancelableList.add(cancelable);
                }
            }
        });
    }
}
