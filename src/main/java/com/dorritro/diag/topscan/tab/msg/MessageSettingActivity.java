/*
 * Shows the message-receive switches and keeps them in step with the server and with local
 * preferences. Three rows (sale, activities, system) are backed by the server: getMsgReceiveInfos
 * loads their state through setSwitchByData, and a tap calls addMsgReceiveInfo, which on success
 * fetches the list again so icons and int fields are redrawn from the server's reply. Two rows
 * (push, recommend) are local booleans stored with SPUtils and are hidden after setup. After each
 * change updateAccessibilityDescriptions rebuilds the spoken labels. Tapping the system push row
 * opens the OS notification settings.
 */
package com.dorritro.diag.topscan.tab.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.MsgSwitchBean;
import com.dorritro.diag.topscan.widget.MessageSettingItem;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.List;

/**
 *消息设置
 */
public class MessageSettingActivity extends BaseActivity {

    @BindView(R.id.item_system_push)
    MessageSettingItem messageSettingItemPush;
    @BindView(R.id.item_sale)
    MessageSettingItem messageSettingItemSale;
    @BindView(R.id.item_activities)
    MessageSettingItem messageSettingItemActivities;
    @BindView(R.id.item_system)
    MessageSettingItem messageSettingItemSystem;
    @BindView(R.id.item_setting)
    MessageSettingItem itemSetting;
    @BindView(R.id.item_recommend)
    MessageSettingItem itemRecommend;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Preference keys for the two local switches; getIsPushNotification reads them with a default
     * of true, so a fresh install shows both as on.
     */
    private static String SP_SETTING_IS_PUSH = "sp_setting_is_push";
    private static String SP_SETTING_IS_RECOMMEND = "sp_setting_is_recommend";

    /**
     * Mirror the server's isReceive values: 1 draws the switch as on, anything else as off, and a
     * tap sends 2 to turn a type off or 1 to turn it on. They stay 1 until the first fetch
     * returns.
     */
    int saleIsReceive = 1;
    int activityIsReceive = 1;
    int softwareIsReceive = 1;
    int notificationIsReceive = 1;

    /**
     * Only the first getMsgReceiveInfos call shows the loading dialog. The refetch after a save
     * runs after addMsgReceiveInfo has already dismissed its own dialog, so that refetch runs
     * without one.
     */
    private boolean showDialog = true;

    /**
     * Local-only flags that are never sent to the server.
     */
    private boolean isPushNotification = true;   //系统消息推送
    private boolean isRecommendNotification = true;   //推荐消息推送

    @Override
    protected void init() {
        setContentView(R.layout.activity_message_setting);
    }

    @Override
    protected void initView() {
        super.initView();


        titleBar.getTitle().setGravity(Gravity.CENTER);
        titleBar.setLeftOnViewClickListener(this::finish);


        // Set once here; updateAccessibilityDescriptions does not touch this row.
        messageSettingItemPush.setContentDescription(getString(R.string.accessibility_system_push_setting) + getString(R.string.message_system_push_desc));

        messageSettingItemSale.setOnSwitchClickListener(() -> {
            // The announcement is made only when online because addMsgReceiveInfo shows a toast
            // and returns when offline. It speaks the expected new state: with saleIsReceive 1 it
            // announces closed and sends 2. The int fields change only when the refetch returns,
            // so the descriptions refreshed just after still reflect the old state until
            // setSwitchByData runs.
            if (NetworkUtil.isConnected(ArtiApp.getContext())) sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, saleIsReceive == 1 ?
                    getString(R.string.accessibility_have_close) :
                    getString(R.string.accessibility_have_open));
            addMsgReceiveInfo(new Integer[]{1004}, saleIsReceive == 1 ? 2 : 1);
            updateAccessibilityDescriptions();
        });
        messageSettingItemActivities.setOnSwitchClickListener(() -> {
            if (NetworkUtil.isConnected(ArtiApp.getContext())) sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, activityIsReceive == 1 ?
                    getString(R.string.accessibility_have_close) :
                    getString(R.string.accessibility_have_open));
            addMsgReceiveInfo(new Integer[]{1002}, activityIsReceive == 1 ? 2 : 1);
            updateAccessibilityDescriptions();
        });
        messageSettingItemSystem.setOnSwitchClickListener(() -> {
            // The system row covers two types together. It counts as on if either is 1, and both
            // get the same new value. Example: softwareIsReceive 1 and notificationIsReceive 2
            // announce closed and send 2 for 1001 and 1003.
            if (NetworkUtil.isConnected(ArtiApp.getContext())) sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, (softwareIsReceive == 1 || notificationIsReceive == 1) ?
                    getString(R.string.accessibility_have_close) :
                    getString(R.string.accessibility_have_open));
            addMsgReceiveInfo(new Integer[]{1001, 1003}, (softwareIsReceive == 1 || notificationIsReceive == 1) ? 2 : 1);
            updateAccessibilityDescriptions();
        });


        itemSetting.setOnSwitchClickListener(() -> {
            // Local toggles change immediately: flip the flag, persist it, redraw the icon, then
            // announce the new state, with no network involved.
            isPushNotification = !isPushNotification;
            SPUtils.getInstance().put(SP_SETTING_IS_PUSH, isPushNotification);
            itemSetting.getIvSwitch().setImageResource(isPushNotification ? R.mipmap.msg_switch_on : R.mipmap.msg_switch_off);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, isPushNotification ?
                    getString(R.string.accessibility_have_open) :
                    getString(R.string.accessibility_have_close));
            updateAccessibilityDescriptions();
        });

        itemRecommend.setOnSwitchClickListener(() -> {
            isRecommendNotification = !isRecommendNotification;
            SPUtils.getInstance().put(SP_SETTING_IS_RECOMMEND, isRecommendNotification);
            itemRecommend.getIvSwitch().setImageResource(isRecommendNotification ? R.mipmap.msg_switch_on : R.mipmap.msg_switch_off);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, isRecommendNotification ?
                    getString(R.string.accessibility_have_open) :
                    getString(R.string.accessibility_have_close));
            updateAccessibilityDescriptions();
        });

        // A tap on the whole row, not its switch, leads to the OS settings page.
        messageSettingItemPush.setOnClickListener(view -> {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, getString(R.string.accessibility_open_notification_settings));
            gotoNotificationSetting();
        });

        // Both local rows are hidden, though their listeners and stored values are still set up.
        itemSetting.setVisibility(View.GONE);
        itemRecommend.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }


    @Override
    protected void initData() {
        super.initData();
        // The server fetch is asynchronous, while the local preferences are applied synchronously,
        // so the hidden local rows are drawn before the server rows.
        getMsgReceiveInfos();
        getIsPushNotification();
    }

    /**
     * 添加或编辑消息接收设置
     */
    private void addMsgReceiveInfo(Integer[] msgType, Integer isReceive) {
        // No request is made offline; the user only sees a toast and the switches keep their
        // state.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // The dialog is shown for every save, unlike the once-only dialog in getMsgReceiveInfos.
        mLoadDialog.show();
        HttpUtils.addMsgReceiveInfo(msgType, isReceive, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                // Code 2000 counts as success and triggers a fresh fetch instead of updating
                // fields locally. Any other code is turned into a message by
                // StringUtils.getResString and shown as a toast.
                BaseResponseBean responseBean = JSONObject.parseObject(result, BaseResponseBean.class);
                if (responseBean.getCode() == 2000) {
                    MessageSettingActivity.this.getMsgReceiveInfos();
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), responseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {
                // On a transport failure the dialog is closed and no message is shown.
                dialogDismiss();
            }

            @Override
            public void onFail(String errInfo, String errorCode) {
                IResponseCallback.super.onFail(errInfo, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errInfo);
                    // An empty error code falls back to -500 before the message lookup. A
                    // non-numeric code makes parseInt throw, and that exception is caught and
                    // printed.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Each pending request is added to the inherited cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 获取消息接收设置列表
     */
    private void getMsgReceiveInfos() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        if (showDialog) {
            showDialog = false;
            mLoadDialog.show();
        }
        HttpUtils.getMsgReceiveInfos(new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                // Parsing is inside try, so a malformed reply is printed and dropped, leaving the
                // switches as they were. A null data list also leaves them untouched.
                try {
                    dialogDismiss();
                    MsgSwitchBean responseBean = JSONObject.parseObject(result, MsgSwitchBean.class);
                    if (responseBean.getCode() == 2000) {
                        if (responseBean.getData() != null) {
                            setSwitchByData(responseBean.getData());
                        }
                    } else {
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), responseBean.getCode()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errInfo, String errorCode) {
                IResponseCallback.super.onFail(errInfo, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errInfo);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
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
     * Matches each entry by type id: 1004, 1002 and 1003 have their own fields, and every other
     * id, 1001 included, writes notificationIsReceive. Types absent from the list keep their
     * earlier values. The system icon is set after the loop because it depends on two entries that
     * can arrive in any order. The sale row uses the msg_switch icons, and the other two rows use
     * the msg_setting_switch icons.
     */
    private void setSwitchByData(List<MsgSwitchBean.DataBean> data) {
        for (MsgSwitchBean.DataBean bean : data) {
            if (bean.getMsgTypeId() == 1004) {
                saleIsReceive = bean.getIsReceive();
                messageSettingItemSale.getIvSwitch().setImageResource(saleIsReceive == 1 ? R.mipmap.msg_switch_on : R.mipmap.msg_switch_off);
            } else if (bean.getMsgTypeId() == 1002) {
                activityIsReceive = bean.getIsReceive();
                messageSettingItemActivities.getIvSwitch().setImageResource(activityIsReceive == 1 ? R.mipmap.msg_setting_switch_on : R.mipmap.msg_setting_switch_off);
            } else if (bean.getMsgTypeId() == 1003) {
                softwareIsReceive = bean.getIsReceive();
            } else {
                notificationIsReceive = bean.getIsReceive();
            }
        }
        messageSettingItemSystem.getIvSwitch().setImageResource((softwareIsReceive == 1 || notificationIsReceive == 1) ? R.mipmap.msg_setting_switch_on : R.mipmap.msg_setting_switch_off);
        updateAccessibilityDescriptions();
    }

    /**
     * Rebuilds the labels for all five rows from the current fields. The row gets the item
     * template filled with its label plus the status, while the switch icon gets the label plus
     * the status alone, so both read the same state.
     */
    private void updateAccessibilityDescriptions() {
        String saleStatus = (saleIsReceive == 1) ? getString(R.string.accessibility_have_open) : getString(R.string.accessibility_have_close);
        messageSettingItemSale.setContentDescription(getString(R.string.accessibility_message_setting_item, getString(R.string.feedback_message)) + ", " + saleStatus);
        messageSettingItemSale.getIvSwitch().setContentDescription(getString(R.string.feedback_message) + ", " + saleStatus);

        String activityStatus = (activityIsReceive == 1) ? getString(R.string.accessibility_have_open) : getString(R.string.accessibility_have_close);
        messageSettingItemActivities.setContentDescription(getString(R.string.accessibility_message_setting_item, getString(R.string.tab_msg_activities)) + ", " + activityStatus);
        messageSettingItemActivities.getIvSwitch().setContentDescription(getString(R.string.tab_msg_activities) + ", " + activityStatus);

        // Uses the same either-one-is-1 rule as setSwitchByData and the system click handler.
        String systemStatus = (softwareIsReceive == 1 || notificationIsReceive == 1) ? getString(R.string.accessibility_have_open) : getString(R.string.accessibility_have_close);
        messageSettingItemSystem.setContentDescription(getString(R.string.accessibility_message_setting_item, getString(R.string.tab_msg_system)) + ", " + systemStatus);
        messageSettingItemSystem.getIvSwitch().setContentDescription(getString(R.string.tab_msg_system) + ", " + systemStatus);

        String pushStatus = isPushNotification ? getString(R.string.accessibility_have_open) : getString(R.string.accessibility_have_close);
        itemSetting.setContentDescription(getString(R.string.accessibility_message_setting_item, getString(R.string.push_notification)) + ", " + pushStatus);
        itemSetting.getIvSwitch().setContentDescription(getString(R.string.push_notification) + ", " + pushStatus);

        String recommendStatus = isRecommendNotification ? getString(R.string.accessibility_have_open) : getString(R.string.accessibility_have_close);
        itemRecommend.setContentDescription(getString(R.string.accessibility_message_setting_item, getString(R.string.recommend_notification)) + ", " + recommendStatus);
        itemRecommend.getIvSwitch().setContentDescription(getString(R.string.recommend_notification) + ", " + recommendStatus);
    }

    /**
     * 获取本地系统消息推送设置
     */
    private void getIsPushNotification(){
        // Reads both local flags with a default of true and redraws their icons; the accessibility
        // labels are refreshed later by the next setSwitchByData or by a toggle.
        isPushNotification = SPUtils.getInstance().getBoolean(SP_SETTING_IS_PUSH, true);
        itemSetting.getIvSwitch().setImageResource(isPushNotification ? R.mipmap.msg_switch_on : R.mipmap.msg_switch_off);

        isRecommendNotification = SPUtils.getInstance().getBoolean(SP_SETTING_IS_RECOMMEND, true);
        itemRecommend.getIvSwitch().setImageResource(isRecommendNotification ? R.mipmap.msg_switch_on : R.mipmap.msg_switch_off);
    }

    // 使用默认设置界面
    public void gotoNotificationSetting(){
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        startActivity(intent);

    }
}
