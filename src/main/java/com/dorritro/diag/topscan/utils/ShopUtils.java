/*
 * Routes a numeric jump type, usually carried by a push message or a link, to the screen it names.
 * Shop-related jumps are gated behind login, a bound email or phone, and a matching device serial.
 * skipSoftDetailActivity is the entry point: it runs validataDialog, parses the type, and runs
 * checkMallAccountBinding for mall types. It then dispatches in a switch to direct activity
 * starts, startMainFragment, skipSubscribeDetailActivity or skipWebViewMallActivity. A
 * CallBackListener, when given, hears -1 for a blocked jump and 0 after dispatch, and the shared
 * singleton keeps the serial-mismatch dialog so showDialog and dismissDialog act on the same
 * object.
 */
package com.dorritro.diag.topscan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.WebViewTitleActivity;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.inspect.InspectActivity;
import com.dorritro.diag.topscan.tab.adapter.CarMotorChildAdatper;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.home.IMPreCheckActivity;
import com.dorritro.diag.topscan.tab.home.PerformanceTestingActivity;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.tab.me.DeviceManagementActivity;
import com.dorritro.diag.topscan.tab.msg.MessageDetailActivity;
import com.dorritro.diag.topscan.tab.msg.MessageListActivity;
import com.dorritro.diag.topscan.tab.store.SubscribeDetailActivity;
import com.dorritro.diag.topscan.tab.store.WebViewMallActivity;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity;
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogDetailActivity;
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean;
import com.dorritro.wallet.point.PointActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ShopUtils {
    private static final String TAG = "ShopUtils";
    /**
     * Created on the first getInstance call and reused afterwards; because it holds the dialog
     * field, every caller shares that dialog state.
     */
    private static ShopUtils instance;
    /**
     * Dialog built by the last showDialog call; kept so a later call can close a still-visible one
     * before replacing it.
     */
    private CommonDialog mCommonDialog;

    public static ShopUtils getInstance() {
        if (instance == null) {
            instance = new ShopUtils();
        }
        return instance;
    }

    /**
     * @param productId     商品ID
     * @param discProductId 折扣商品ID
     * @param softType      软件类型
     * @param sn             设备sn码
     * @param isDiscountPop 是否弹出优惠券弹窗
     * @param jumpType      跳转类型
     * @param msgLogNum     消息日志编号
     * @param h5Url         h5链接地址
     * @param dataId        数据id
     */
    public void skipSoftDetailActivity(Context context, int productId, int discProductId, int softType, String sn,
                                       boolean isDiscountPop, boolean isPush, ActivityResultLauncher<Intent> startForResult,
                                       String jumpType, String msgLogNum, String h5Url, int dataId, String skuId,CallBackListener listener) {
        // Logs every argument before any check, so blocked jumps are traced as well as successful
        // ones.
        LLogNoWrite.w("bcf", "ShopUtils--productId=" + productId + "--discProductId=" + discProductId + "--softType=" + softType +
                "--sn=" + sn + "--isDiscountPop=" + isDiscountPop + "--isPush=" + isPush + "--jumpType=" + jumpType +
                "--msgLogNum=" + msgLogNum + "--h5Url=" + h5Url + "--dataId=" + dataId + "--skuId=" + skuId);

        //sn码无效拦截
        if(!validataDialog(jumpType, sn)){
            // Serial check failed for type 317 or 318 (login started, mismatch dialog shown, or an
            // exception caught); the caller gets -1 and no screen opens.
            if (listener != null) {
                listener.callBack(-1);
            }
            return;
        }

        // A null skuId becomes empty here, so the subscribe and pre-order paths receive a non-null
        // sku value.
        if (skuId == null) {
            skuId = "";
        }

        //商城类跳转 拦截弹窗 未登录 登录后弹绑定邮箱 未绑定邮箱或手机
        int mJumpType = 0;
        // A jumpType that is null or not a decimal integer leaves mJumpType at 0. Zero is not a
        // mall type and matches no case, so the call falls through to callBack(0); for example
        // "abc" opens nothing and the listener gets 0.
        try {
            mJumpType = Integer.parseInt(jumpType);
        } catch (Exception e) {
            LLog.e("bcf", "ShopUtils--\u6570\u636e\u8f6c\u6362\u5f02\u5e38--jumpType=" + jumpType);
        }

        //判断跳转类型为商城类
        if(isMallJumpType(mJumpType) && !checkMallAccountBinding(context)){
            // Reached when a mall jump type fails checkMallAccountBinding, which has already
            // started login or shown the bind-email dialog.
            if (listener != null) {
                listener.callBack(-1);
            }
            return;
        }

        // Cases 2, 16 and 17 return after starting login without calling the listener, and case 2
        // returns the same way for the German build. Every other case that does not return reaches
        // callBack(0) at the end, including when it opens nothing.
        switch (mJumpType) {
            case 1:
                // Types 1 and 4 are refused with -1 while any diagnosis, pre-check, performance or
                // inspection screen is on the stack, because startMainFragment would otherwise
                // post the exit-diagnose event to it.
                if (isExistDiagActivity()) {

                    if (listener != null) {
                        listener.callBack(-1);
                    }
                    return;
                }
                // Closes the other activities and asks MainActivity, through the event bus, to
                // show page 1.
                startMainFragment(1);
                break;

            case 2:
                //我的优惠券（德国不跳转）
                if(!LMS.getInstance().isLogin()){
                    LoginUtils.activityLogin();
                    return;
                }
                if (DiagUtils.isGermanProduct()) {
                    LLog.w("bcf", "ShopUtils--\u5fb7\u56fd\u5b9a\u5236\u4e0d\u8df3\u8f6c");
                    return;
                }
                // Unlike types 1 and 4, type 2 may run while a diagnosis screen is open;
                // startMainFragment then opens MallActivity over it instead of closing it.
                startMainFragment(2);
                break;

            case 3:
                //商品购买 仅当前连接设备的sn（德国不跳转）
                if(DBUtils.getVciSn().equals(sn)){
                    // Opens only when the connected VCI serial equals sn exactly (case-sensitive,
                    // unlike validataDialog) and the build is not the German product. It passes an
                    // empty skuId and isActivity false.
                    if(!DiagUtils.isGermanProduct()){
                        skipSubscribeDetailActivity(context, productId, discProductId, softType, sn, isDiscountPop, isPush,
                                "", false, startForResult);
                    }
                }
                break;

            case 4:
                if (isExistDiagActivity()) {
                    if (listener != null) {
                        listener.callBack(-1);
                    }
                    return;
                }
                startMainFragment(4);
                break;

            case 9:
                //系统消息
                Intent systemIntent = new Intent(context, MessageListActivity.class);
                // The msg_type extra selects the message list: 1 for type 9, 3 for type 10, 2 for
                // type 12.
                systemIntent.putExtra("msg_type", 1);
                context.startActivity(systemIntent);
                break;

            case 10:
                //问题反馈消息
                Intent feedIntent = new Intent(context, MessageListActivity.class);
                feedIntent.putExtra("msg_type", 3);
                context.startActivity(feedIntent);
                break;

            case 12:
                //活动消息
                Intent actIntent = new Intent(context, MessageListActivity.class);
                actIntent.putExtra("msg_type", 2);
                context.startActivity(actIntent);
                break;

            case 13:
                //消息详情
                Intent msgIntent = new Intent(context, MessageDetailActivity.class);
                msgIntent.putExtra("msgLogNum", msgLogNum);
                context.startActivity(msgIntent);
                break;

            case 14:
                //问题反馈
                if (LMS.getInstance().isLogin()) {
                    Intent logIntent = new Intent(context, FeedbackLogActivity.class);
                    FeedBackBean feedbackBean = new FeedBackBean();
                    // Attaches device and log info built from the current VIN and vehicle info
                    // held in Constants, plus the connected VCI serial, for the feedback screen.
                    feedbackBean.setAppDeviceInfo(Utils.getLogInfo(context, null, "", "", -1, Constants.mVin, Constants.mVehInfo));
                    feedbackBean.setSn(DBUtils.getVciSn());
                    logIntent.putExtra("FeedBackBean", feedbackBean);
                    context.startActivity(logIntent);
                } else {
                    LoginUtils.activityLogin();
                }
                break;

            case 15:
                //产品注册
                Intent webIntent = new Intent(context, WebViewTitleActivity.class);
                webIntent.putExtra("skip_type", 3);
                // For product registration the h5Url argument is passed under the serialNumber key
                // rather than as a URL.
                webIntent.putExtra("serialNumber", h5Url);
                context.startActivity(webIntent);
                break;

            case 16:
                //我的积分
                if(!LMS.getInstance().isLogin()){
                    LoginUtils.activityLogin();
                    return;
                }
                context.startActivity(new Intent(context, PointActivity.class));
                break;

            case 17:
                //消息反馈详情
                if(!LMS.getInstance().isLogin()){
                    LoginUtils.activityLogin();
                    return;
                }
                Intent feedIntentSuccess = new Intent(context, FeedbackLogDetailActivity.class);
                FeedbackLogBean.DataBean dataBean = new FeedbackLogBean.DataBean();
                // Only the id is set on the bean; the detail screen receives it under the DATA
                // key.
                dataBean.setId(dataId);
                feedIntentSuccess.putExtra("DATA", dataBean);
                context.startActivity(feedIntentSuccess);
                break;

            case 18:
                //外跳h5浏览器
                if (h5Url.toLowerCase(Locale.ENGLISH).contains("http://") || h5Url.toLowerCase(Locale.ENGLISH).contains("https://")) {
                    Utils.goSystemBrowser(context, h5Url);
                }
                break;

            case 19:
                //商城首页
                context.startActivity(new Intent(context, WebViewMallActivity.class));
                break;

            case 20:
                //商品详情
                Intent webMallIntent = new Intent(context, WebViewMallActivity.class);
                // Goods detail uses discProductId, not productId, as the goods id.
                webMallIntent.putExtra("key_goods_id", discProductId);
                context.startActivity(webMallIntent);
                break;

            // Types 310 to 316 each pass a fixed number to skipWebViewMallActivity, which turns it
            // into a menu id.
            case 310:
                skipWebViewMallActivity(context, 4);
                break;

            case 311:
                skipWebViewMallActivity(context, 5);
                break;

            case 312:
                skipWebViewMallActivity(context, 11);
                break;

            case 313:
                skipWebViewMallActivity(context, 9);
                break;

            case 314:
                skipWebViewMallActivity(context, 7);
                break;

            case 315:
                skipWebViewMallActivity(context, 8);
                break;

            case 316:
                skipWebViewMallActivity(context, 10);
                break;

            case 317:
                //商品详情
                if (!DiagUtils.isGermanProduct()) {
                    // No serial comparison here, unlike type 3, because validataDialog has already
                    // required login and a matching serial for 317. This path passes the real
                    // skuId with isActivity true.
                    skipSubscribeDetailActivity(context, productId, discProductId, softType, sn, isDiscountPop, isPush,
                            skuId, true, startForResult);
                } else {
                    LLog.w("bcf", "ShopUtils--skipSoftDetailActivity--\u5fb7\u56fd\u5b9a\u5236");
                }
                break;

            case 318:
                //获取软件详情
                PreOrderUtils.getInstance().getSoftDetails(context, productId, discProductId, softType, sn, isDiscountPop,
                        isPush, skuId, startForResult);
                // Hands the same product, serial, sku and launcher arguments to
                // PreOrderUtils.getSoftDetails.
                break;
        }

        // Sent after any dispatch that did not return early, including for types no case handles.
        if (listener != null) {
            listener.callBack(0);
        }
    }

    /**
     * Mall types are 2, 3, 19, 20 and 310 through 318; these need an account with an email or
     * phone before the switch runs.
     */
    private boolean isMallJumpType(int mJumpType) {
        if (mJumpType == 2 || mJumpType == 3 || mJumpType == 19 || mJumpType == 20 ||
                mJumpType == 310 || mJumpType == 311 || mJumpType == 312 || mJumpType == 313 || mJumpType == 314 ||
                mJumpType == 315 || mJumpType == 316 || mJumpType == 317 || mJumpType == 318) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for a logged-in user whose cached profile has a non-empty email or phone.
     * If the user is not logged in, it starts login and returns false. If the user is logged in
     * but has neither contact, or no cached profile exists, it shows the bind-email dialog and
     * returns false.
     */
    public boolean checkMallAccountBinding(Context context) {
        if(!LMS.getInstance().isLogin()){
            LoginUtils.activityLogin();
            return false;
        }else {
            LLog.w("bcf", "ShopUtils--checkMallAccountBinding--isSwitch=" + PreUtil.getInstance(context).get("BACKDOOR_NO_EMAIL", false));

            PersonInfoBean userInfo = LMS.getInstance().getLocalUserInfo();
            if(userInfo != null && (!TextUtils.isEmpty(userInfo.getEmail()) || !TextUtils.isEmpty(userInfo.getPhone()))){
                return true;
            } else {
                LMS.showBindEmailDialog();
                return false;
            }
        }
    }

    /**
     * Static, so it can be called without the singleton; puts the product, discount product, soft
     * type, discount-pop, sku and activity values on the subscription detail intent.
     */
    public static void skipSubscribeDetailActivity(Context context, int productId, int discProductId, int softType, String sn,
                                                   boolean isDiscountPop, boolean isPush, String skuId,boolean isActivity, ActivityResultLauncher<Intent> startForResult) {
        Intent intent = new Intent(context, SubscribeDetailActivity.class);
        intent.putExtra("key_product_id", productId);
        intent.putExtra("key_disc_product_id", discProductId);
        intent.putExtra("key_soft_type", softType);
        intent.putExtra("is_discount_pop", isDiscountPop);
        intent.putExtra("key_skuid", skuId);
        intent.putExtra("key_isActivity", isActivity);
        // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a non-activity
        // context. setFlags replaces any flags already on the intent.
        if (isPush) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With a launcher the caller receives the screen's result; without one the screen is
        // started plainly.
        if (startForResult != null) {
            startForResult.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public void skipWebViewMallActivity(Context context, int type) {
        Intent intent = new Intent(context, WebViewMallActivity.class);
        // Compares type against the adapter view-type constants in this order and takes the menu
        // id of the first match. The hardware type maps to -1 and any unmatched type maps to 0.
        intent.putExtra("key_menu_id", (type == CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_NISSAN ? 9 :
                (type == CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_R ? 4 :
                        (type == CarMotorChildAdatper.VIEW_TYPE_DIE_AI_LIST ? 7 :
                                (type == CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_FCA ? 5 :
                                        (type == CarMotorChildAdatper.VIEW_TYPE_DIE_GATEWAY_VW_SFD ? 11 :
                                                (type == CarMotorChildAdatper.VIEW_TYPE_OBFCM ? 10 :
                                                        (type == CarMotorChildAdatper.VIEW_TYPE_NASTF ? 8 :
                                                                (type == CarMotorChildAdatper.VIEW_TYPE_HARDWARE ? -1 : 0)))))))));
        context.startActivity(intent);
    }

    /**
     * Walks the activities tracked by ActivityUtils and acts on each by kind. Diagnosis-type
     * screens get an exit-diagnose event, MainActivity gets a SKIP_PAGE event carrying type, and
     * all others are finished.
     */
    public void startMainFragment(int type) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (isDiagActivity(activity)) {
                LLog.w("bcf", "ShopUtils--\u8bca\u65ad\u9875\u9762--className=" + activity.getClass().getSimpleName());

                // For type 2 the first diagnosis-type screen found opens MallActivity and the loop
                // stops, leaving the remaining activities untouched.
                if (type == 2) {
                    activity.startActivity(new Intent(activity, MallActivity.class));
                    return;
                }
                // Posted once for each diagnosis-type screen found; closing the screen is left to
                // the event's subscribers.
                EventBus.getDefault().post(new EBConstants(EBConstants.PUSH_MSG_EXIT_DIAGNOSE));
            } else if (activity instanceof MainActivity) {
                //切换到主页
                EventBus.getDefault().post(new EBConstants(EBConstants.SKIP_PAGE, Integer.valueOf(type)));
            } else {
                //关闭其它Activity
                activity.finish();
            }
        }
    }

    /**
     * Instance check over the four session screens; isExistDiagActivity tests the same four
     * classes against the stack.
     */
    private boolean isDiagActivity(Activity activity) {
        return activity instanceof DiagnoseFragmentActivity
                || activity instanceof IMPreCheckActivity
                || activity instanceof PerformanceTestingActivity
                || activity instanceof InspectActivity;
    }

    private boolean isExistDiagActivity() {
        return ActivityUtils.isActivityExistsInStack(DiagnoseFragmentActivity.class)
                || ActivityUtils.isActivityExistsInStack(IMPreCheckActivity.class)
                || ActivityUtils.isActivityExistsInStack(PerformanceTestingActivity.class)
                || ActivityUtils.isActivityExistsInStack(InspectActivity.class);
    }

    /**
     * Only "317" and "318" are checked, and every other string, including null, passes with true.
     * For those two types, login is required and the connected VCI serial must equal sn ignoring
     * case; a mismatch shows the switch-device dialog on the top activity. Any exception in this
     * check returns false.
     */
    public boolean validataDialog(String mJumpType, String sn) {
        if (String.valueOf(317).equalsIgnoreCase(mJumpType) ||
                String.valueOf(318).equalsIgnoreCase(mJumpType)) {
            try {
                if (!LMS.getInstance().isLogin()) {
                    LoginUtils.activityLogin();
                    return false;
                } else {
                    String mSN = DBUtils.getVciSn();
                    if (!mSN.equalsIgnoreCase(sn)) {
                        showDialog(ActivityUtils.getTopActivity());
                        return false;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Closes a visible earlier dialog first so only one is up, then builds a two-button dialog
     * from string resources. A callback type of 0 opens device management, where the serial can be
     * changed.
     */
    public void showDialog(Context context) {
        if (mCommonDialog != null && mCommonDialog.isShow()) {
            dismissDialog();
        }
        String title      = context.getString(R.string.lms_sn_mismatch);
        String message    = context.getString(R.string.activity_sn_not_the_same_alert_content);
        String btnNo      = context.getString(R.string.do_not_switch);
        String btnYes     = context.getString(R.string.change_sn);
        mCommonDialog = new CommonDialog(context, type -> {
            if (type == 0) {
                context.startActivity(new Intent(context, DeviceManagementActivity.class));
            }
        }, title, message, btnNo, btnYes);
        // Back presses and taps outside do not dismiss it; the navigation bar is tinted black
        // while it shows.
        new XPopup.Builder(context)
                .navigationBarColor(ContextCompat.getColor(context, R.color.black))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(mCommonDialog).show();
    }

   /**
    * Does nothing when no dialog was built or it is no longer showing.
    */
   public void dismissDialog(){
        if(mCommonDialog != null && mCommonDialog.isShow()){
            mCommonDialog.dismiss();
        }
   }

}
