package com.dorritro.diag.topscan.module.diagnose;

import android.content.Intent;
import android.text.SpannableString;
import androidx.core.content.ContextCompat;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.IniUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.NastfReportDataDBDao;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.ICommonListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.IFragmentViewCallback;
import com.dorritro.diag.topscan.module.diagnose.fca.FcaFragment;
import com.dorritro.diag.topscan.module.diagnose.gateway.GatewayHintShopFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.TryCountBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.utils.CommonHttpUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CSoftMall;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.listener.ILoginFinishCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the diagnosis fragments and handles expired-software, trial and renewal prompts for the
 * unit identified by sn.
 */
public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {
    /**
     * 服务
     */
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    private String sn;
    private VehicleInfoBean vehicleInfoBean;
    private int t_darts = 0;
    public int isTranslate = 0;
    private BottomBar mBottomBar;
    private FcaFragment mFcaFragment;
    private GatewayHintShopFragment mGatewayHintShopFragment;
    private CommonDialog mLockCommonDialog, mNewLockCommonDialog;
    /**
     * Static, so it is shared by every instance of this activity.
     */
    public static boolean isUseingLoading = false;
    private boolean isNorthAmerica = false;

    //获取本地软件code
    private String getIniSoftCode() {
        String name = vehicleInfoBean.getName();
        String originalPath = vehicleInfoBean.getOriginalPath();
        HashMap allsections = IniUtil.getIniHashMap(originalPath + "/Diag.ini", name);
        LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--getSoftCode--读取本地车型名称allsections=" + GsonUtils.toJson(allsections));

        HashMap softCodes = IniUtil.getSoftCodes(allsections);
        LLogNoWrite.w("bcf", "DiagnoseFragmentActivity--getSoftCode--name=" + name + "--读取本地车型名称--softCodes=" + GsonUtils.toJson(softCodes));
        String softCode = IniUtil.getAdrSoftCodes(softCodes);
        // Case-insensitive match anywhere in the code, but the last four characters are always
        // cut, e.g. "ABC_ADR" becomes "ABC"; a code containing "_adr" elsewhere still loses its
        // final four characters.
        if (softCode.toLowerCase(Locale.ENGLISH).contains("_adr")) {
            softCode = softCode.substring(0, softCode.length() - 4);
        }
        LLog.w("bcf", "DiagnoseFragmentActivity--getSoftCode--softCode=" + softCode);
        return softCode;
    }
    public int downType = 0;//诊断界面下载类型

    /**
     * 进入fca登录界面
     */
    public void goToFcaLogin(FcaBean bean) {
        clearFragment();
        mFcaFragment = FcaFragment.newInstance(mIDiagnoseAidlInterface);
        mFcaFragment.setTitleHolder(mTitleHolder);
        mFcaFragment.setBottomBar(mBottomBar);
        mFcaFragment.setIsNorthAmerica(isNorthAmerica);
        // The bean is not handed over here; it reaches the fragment only when the fragment calls
        // viewHint.
        mFcaFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
            @Override
            public void viewHint(boolean isHint) {
                mFcaFragment.setDiagnoseData(bean, true);
            }
        });
        addFragmentStack(mFcaFragment);
        isCurrentSystem(false);
    }

    /**
     * 进入GatewayHintShopFragment
     */
    public void goToGatewayHintShop(FcaBean bean) {
        clearFragment();
        mGatewayHintShopFragment = GatewayHintShopFragment.newInstance(mIDiagnoseAidlInterface);
        mGatewayHintShopFragment.setTitleHolder(mTitleHolder);
        mGatewayHintShopFragment.setBottomBar(mBottomBar);
        mGatewayHintShopFragment.setIsNorthAmerica(isNorthAmerica);
        // As with the FCA page, the bean is delivered only through the viewHint callback.
        mGatewayHintShopFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
            @Override
            public void viewHint(boolean isHint) {
                mGatewayHintShopFragment.setDiagnoseData(bean, true);
            }
        });
        addFragmentStack(mGatewayHintShopFragment);
        isCurrentSystem(false);
    }

    /**
     * 软件过期提示，非德国版本点击确认去续费
     */
    public void showLockDialog() {
        boolean isGermanProduct = DiagUtils.isGermanProduct();
        // Ignore repeat calls while the expiry dialog is already on screen.
        if (mLockCommonDialog != null && mLockCommonDialog.isShow()) {
            return;
        }
        mLockCommonDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int id) {
                //非德国版本的话，去续费
                if (id == 0 && !isGermanProduct) {
                    Intent intent = new Intent(mContext, MallActivity.class);
                    intent.putExtra("down_type", downType);
                    intent.putExtra("homeType", 1);
                    // Every path into the mall uses request code 8888 with the same down_type and
                    // homeType extras; keep them in step.
                    startActivityForResult(intent, 8888);
                }
            }
        }, getString(R.string.expiration_tips),
                getString(isGermanProduct ? R.string.software_is_out_of_date_custom : R.string.software_fuction_expire_tip_detail),
                isGermanProduct ? "" : getString(R.string.app_cancel),
                getString(isGermanProduct ? R.string.app_confirm : R.string.go_to_renewal));

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(mLockCommonDialog)
                .show();
    }

    //0：取消按钮 + 去续费按钮   1：去续费按钮 + 确认按钮
    public void showLockDialog(int value) {
        // This variant has its own dialog field, so it is guarded separately from the one-argument
        // version.
        if (mNewLockCommonDialog != null && mNewLockCommonDialog.isShow()) {
            return;
        }
        boolean isGermanProduct = DiagUtils.isGermanProduct();
        // Button layout: German builds show only confirm; value 0 shows cancel plus renewal; any
        // other value shows renewal plus confirm.
        String content = getString(isGermanProduct ? R.string.software_is_out_of_date_custom : value == 0 ? R.string.software_fuction_expire_tip_detail : R.string.software_fuction_expire_tip_un_scan);
        //德国版本不需要取消按钮，也不需要去续费
        String negativeButtonText = isGermanProduct ? "" : value == 0 ? getString(R.string.app_cancel) : getString(R.string.go_to_renewal);
        String positiveButtonText = isGermanProduct || value !=0 ? getString(R.string.app_confirm) : getString(R.string.go_to_renewal);
        mNewLockCommonDialog = new CommonDialog(mContext, new CommonDialog.OnClickListener() {
            @Override
            public void sureListener(int id) {
                // Renewal is tied to id -1 only when value is exactly 1; any other value,
                // including 2, takes the id 0 branch even though its renewal text sits on the
                // negative button.
                if (value == 1) {
                    if (id == -1) {
                        //非德国版本的话，去续费
                        if (!isGermanProduct) {
                            Intent intent = new Intent(mContext, MallActivity.class);
                            intent.putExtra("down_type", downType);
                            intent.putExtra("homeType", 1);
                            startActivityForResult(intent, 8888);
                        }
                    }
                } else {
                    if (id == 0) {
                        //非德国版本的话，去续费
                        if (!isGermanProduct) {
                            Intent intent = new Intent(mContext, MallActivity.class);
                            intent.putExtra("down_type", downType);
                            intent.putExtra("homeType", 1);
                            startActivityForResult(intent, 8888);
                        }
                    }
                }
            }
        }, getString(R.string.expiration_tips), content, negativeButtonText, positiveButtonText);

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(mNewLockCommonDialog)
                .show();
    }

    /**
     * 未登录时先登录，再获取试用次数
     */
    public void doSomeLocking(ICommonListener callback) {
        if (!LMS.getInstance().isLogin()) {
            LMS.getInstance().activityLogin(new ILoginFinishCallback() {
                @Override
                public void callback(boolean isSuccess) {
                    if (isSuccess) {
                        getTryCountAfterLogin(callback);
                    } else {
                        // Login failure reports -3 without a null check, so callback must be
                        // non-null when the user is not logged in.
                        callback.callBack(-3, "");
                    }
                }
            });
        } else {
            getTryCountAfterLogin(callback);
        }
    }

    private void getTryCountAfterLogin(ICommonListener callback) {
        // Static flag that stays true until the try-count request calls back.
        isUseingLoading = true;
        CommonHttpUtils.getTryCount(true, mLoadDialog, sn, downType, new ICommonListener() {
            @Override
            public void callBack(int code, Object msg) {
                // Cast happens before the code is checked, so msg must be a TryCountBean.DataBean
                // or null for every code.
                TryCountBean.DataBean dataBean = (TryCountBean.DataBean) msg;
                // Reset before branching so the flag clears whatever the result.
                isUseingLoading = false;
                // Maps request results for the caller: 0 success, -1 for server codes -4/-5 with
                // no toast, -2 for network or other errors after a toast.
                if (code == 0 && dataBean != null) {
                    showClaimDialog(Utils.getSpannableString(dataBean));
                    if (callback != null) {
                        callback.callBack(0, "");
                    }
                } else if (code == -5 || code == -4) {
                    if (callback != null) {
                        callback.callBack(-1, "");
                    }
                } else if (code == -2) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.lms_setting_http_error);
                    if (callback != null) {
                        callback.callBack(-2, "");
                    }
                } else {
                    TToast.shortToast(mContext, StringUtils.getResString(mContext, code));
                    if (callback != null) {
                        callback.callBack(-2, "");
                    }
                }
            }
        });
    }

    /**
     * 展示获取试诊车型对话框
     */
    private void showClaimDialog(SpannableString dialogContent) {
        PopUtils.tryCountShowDialog(dialogContent, downType, true, result -> {
            // Only 0 (claim) and -1 (open the mall) are acted on; any other result just closes the
            // dialog.
            if (result == 0) {//点击的是领取
                CommonHttpUtils.submitTrialOrder(mLoadDialog, sn, (code, msg) -> {
                    com.dorritro.commons.util.LLog.w("bcf", "DiagnoseFragmentActivity--showClaimDialog--试用--code1=" + code);
                    // Only a successful trial order shows the activation dialog; failures are
                    // silent here.
                    if (code == 0) {
                        paySuccessDialog(getString(R.string.activate_success_exit_diagnose), getString(R.string.app_tip), 3);
                    }
                });
            } else if (result == -1) {
                Intent intent = new Intent(mContext, MallActivity.class);
                intent.putExtra("down_type", downType);
                intent.putExtra("homeType", 1);
                startActivityForResult(intent, 8888);
            }
        });
    }

    /**
     * 查询当前用户的NASTF数据
     */
    private List<NastfReportDataDB> queryOfflineNastfDb() {
        List<NastfReportDataDB> queryList = new ArrayList<>();
        DbHelper dbHelper = DbHelper.getInstance();//拿到数据库帮助类
        // Without a database helper an empty list is returned.
        if (dbHelper != null) {
            // Only the logged-in user's records, oldest first.
            queryList = dbHelper.getDaoSession().getNastfReportDataDBDao().queryBuilder().
                    where(NastfReportDataDBDao.Properties.DorritroId.eq(LMS.getInstance().getDorritroId())).//查询当前topdonId的列表
                    orderAsc(NastfReportDataDBDao.Properties.CreateTime).//根据创建时间升序排列
                    list();
        }
        return queryList;
    }

    private void hiddenMallRespone() {
        LLog.w("app_log", "已购买");
        JSONObject responseObject = new JSONObject();//已购买
        // Tells the diagnostic side that the subscription changed, as a CSoftMall navigate
        // command.
        responseObject.put("Cmd", CSoftMall.eUserSubscription.SMUS_SUBSCRIPTION_CHANGED.code);
        responseObject.put("action", "Navigate");
        responseObject.put("clazz", "CSoftMall");
        sendUiCmd(responseObject.toJSONString());
    }

    public int getIsT_darts() {
        return t_darts;
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }
    @Override
    public int getTranslate() {
        return isTranslate;
    }
}
