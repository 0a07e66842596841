/*
 * Fetches message data for a messages screen over HTTP and exposes it through LiveData fields that
 * the screen observes. getMsg posts the first record of a list reply into one of two record
 * fields. getUnRead turns the unread summary into three per-category counts through setMsgCount.
 * readMsg sends a mark-read request and, on success, posts an EventBus event. The screen is
 * reached through the IMsgViewModel handed to setLoadDialog, which getMsg and readMsg call without
 * a null check, so setLoadDialog has to run first; every request stores its cancel handle in the
 * inherited cancelableList, and a reply code other than 2000 is shown as a toast looked up from
 * that code.
 */
package com.dorritro.diag.topscan.tab.vm;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.MessageBean;
import com.dorritro.diag.topscan.tab.bean.UnReadBean;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgViewModel extends BaseViewModel {
    /**
     * Unread counts per category, filled only by setMsgCount; see there how message type ids map
     * to each field.
     */
    public MutableLiveData<Integer> sysCountLD = new MutableLiveData<>();
    public MutableLiveData<Integer> saleCountLD = new MutableLiveData<>();
    public MutableLiveData<Integer> activitiesCountLD = new MutableLiveData<>();
    /**
     * Total unread count from the server; getUnRead sets it only when a 2000 reply has a records
     * list, and nothing here resets it.
     */
    public Integer msgCount = 0;

    /**
     * Each holds only the first record of the latest getMsg reply: systemRecordsLD for
     * noticeTypeId 0, notificationsRecordsLD otherwise. postValue lets the HTTP callback update
     * them from any thread.
     */
    public MutableLiveData<MessageBean.Records> systemRecordsLD = new MutableLiveData<>();
    public MutableLiveData<MessageBean.Records> notificationsRecordsLD = new MutableLiveData<>();
    public IMsgViewModel iMsgViewModel;

    /**
     * 获取消息列表
     *
     * @param noticeTypeId 0 时请求 1001、1003 类消息，否则请求 1002 类消息
     */
    public void getMsg(int title, int noticeTypeId) {
        // Offline, loadDataFinish still runs, so the screen leaves its loading state even though
        // no request is made.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            iMsgViewModel.loadDataFinish();
            TToast.shortToast(ArtiApp.getContext(),R.string.network_is_abnormal_check_the_network);
            return;
        }
        List<Integer> params = new ArrayList<>();
        // Only the noticeTypeId 0 request shows the progress dialog, yet every reply path below
        // calls dismissDialog regardless of type.
        if (noticeTypeId == 0) {
            iMsgViewModel.showDialog();
            params.add(1001);
            params.add(1003);
        } else
            params.add(1002);
        HttpUtils.getMsg(title, params, 1, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                try {
                    // Loading and dialog are ended before parsing, so a malformed reply that
                    // throws below still leaves the screen out of its loading state.
                    iMsgViewModel.loadDataFinish();
                    iMsgViewModel.dismissDialog();
                    MessageBean bean = JSONObject.parseObject(data, MessageBean.class);
                    if (bean.getCode() == 2000) {
                        // A missing or empty records list posts nothing, so observers keep the
                        // previous record.
                        if (bean.getData() != null && bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                            if (noticeTypeId == 0)
                                systemRecordsLD.postValue(bean.getData().getRecords().get(0));
                            else
                                notificationsRecordsLD.postValue(bean.getData().getRecords().get(0));
                        }
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception exception) {
                iMsgViewModel.loadDataFinish();
                iMsgViewModel.dismissDialog();
            }

            @Override
            public void onFail(String errCode, String errText) {
                IResponseCallback.super.onFail(errCode, errText);
                try {
                    LLog.w("bcf", "errorCode=" + errText + "--" + errCode);
                    // errText, not errCode, is parsed as the numeric message code: an empty
                    // errText falls back to -500, and a non-numeric one throws
                    // NumberFormatException, which the catch swallows, so no toast appears.
                    int errorCode = -500;
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errText) ? errorCode : Integer.parseInt(errText)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The inherited cancelableList is the only place this class keeps a reference to
                // the running request.
                cancelableList.add(cancelable);
            }
        });
    }

    public void getUnRead() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(),R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Logged-out users get no request and no toast, and the counts keep their last values.
        if(!LMS.getInstance().isLogin()){
            return;
        }
        HttpUtils.getUnRead(new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                try {
                    UnReadBean bean = JSON.parseObject(data, UnReadBean.class);
                    if (bean.getCode() == 2000) {
                        // A 2000 reply without a records list resets all three counts to zero
                        // through setMsgCount, while msgCount keeps its old value.
                        if (bean.getData() != null && bean.getData().getRecords() != null) {
                            msgCount = bean.getData().getAllUnreadRow();
                            setMsgCount(bean.getData().getRecords(), bean.getData().getAllUnreadRow());
                        } else {
                            setMsgCount(new ArrayList<>(),0);
                        }
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport failures are ignored here: no toast and no count change.
            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String errCode, String errText) {
                IResponseCallback.super.onFail(errCode, errText);
                try {
                    LLog.w("bcf", "errorCode=" + errText + "--" + errCode);
                    int errorCode = -500;
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errText) ? errorCode : Integer.parseInt(errText)));
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Types 1002 and 1004 each take the count of the last matching record, while every other type
     * id is added into the system count. Example: records {1001:2, 1003:5, 1002:1, 1004:4} give
     * sysCount 7, activitiesCount 1, saleCount 4. An empty list sets all three to 0. setValue,
     * unlike postValue, must be called on the main thread.
     */
    public void setMsgCount(List<UnReadBean.Records> list, int import1) {
        int sysCount = 0;
        int saleCount = 0;
        int activitiesCount = 0;
        for (UnReadBean.Records records : list) {
            if (records.getMsgTypeId() == 1002) {
                activitiesCount = records.getUnreadRow();
            } else if (records.getMsgTypeId() == 1004) {
                saleCount = records.getUnreadRow();
            } else {
                sysCount += records.getUnreadRow();
            }
        }
        sysCountLD.setValue(sysCount);
        saleCountLD.setValue(saleCount);
        activitiesCountLD.setValue(activitiesCount);
    }

    public void readMsg() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(),R.string.network_is_abnormal_check_the_network);
            return;
        }
        iMsgViewModel.setIsFrist(true);
        iMsgViewModel.showDialog();
        HttpUtils.readMsg(new ArrayList<>(), 1, new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                iMsgViewModel.dismissDialog();
                BaseResponseBean bean = JSONObject.parseObject(data, BaseResponseBean.class);
                if (bean.getCode() == 2000) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.message_clear_success);
                    // Posted on the default EventBus after the success toast, for whatever
                    // subscribers listen for UN_READ.
                    EventBus.getDefault().post(new EBConstants(EBConstants.UN_READ));
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                }

            }

            @Override
            public void onFail(Exception exception) {
                // A transport failure only dismisses the dialog; no toast is shown.
                iMsgViewModel.dismissDialog();
            }

            @Override
            public void onFail(String errCode, String errText) {
                IResponseCallback.super.onFail(errCode, errText);
                try {
                    LLog.w("bcf", "errorCode=" + errText + "--" + errCode);
                    int errorCode = -500;
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errText) ? errorCode : Integer.parseInt(errText)));
                } catch (Exception e) {
                    e.printStackTrace();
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
     * 绑定UI
     */
    public void setLoadDialog(IMsgViewModel iMsgViewModel) {
        // Callbacks of requests already in flight read this field when they fire, so replacing it
        // redirects them to the new screen.
        this.iMsgViewModel = iMsgViewModel;
    }

    /**
     * getMsg calls loadDataFinish when offline, on a reply and on a transport failure. showDialog
     * and dismissDialog bracket readMsg and the noticeTypeId 0 form of getMsg.
     */
    public interface IMsgViewModel {
        void setIsFrist(boolean isFrist);

        /**
         * 显示Dialog
         */
        void showDialog();

        /**
         * 隐藏Dialog
         */
        void dismissDialog();

        /**
         * 加载完成
         */
        void loadDataFinish();
    }
}
