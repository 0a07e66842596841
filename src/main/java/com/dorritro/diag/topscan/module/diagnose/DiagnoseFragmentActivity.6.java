package com.dorritro.diag.topscan.module.diagnose;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.upgrademodel.utils.VersionUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.guide.GuideUtils;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.module.diagnose.ecuinfo.EcuInfoFragment;
import com.dorritro.diag.topscan.module.diagnose.freeze.FreezeFragment;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.HidMenuFragment;
import com.dorritro.diag.topscan.module.diagnose.input.InputFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.menu.MenuFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.MsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxDsFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxGroupFragment;
import com.dorritro.diag.topscan.module.diagnose.picture.ArtiPictureFragment;
import com.dorritro.diag.topscan.module.diagnose.pop.PopupFragment;
import com.dorritro.diag.topscan.module.diagnose.system.SystemNewFragment;
import com.dorritro.diag.topscan.module.diagnose.trouble.TroubleFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.MenuPop;
import com.dorritro.diagnose.module.bean.VciStateBean;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.weiget.TToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {
    /**
     * 断开提示
     */
    @BindView(R.id.tv_disconnect_hint)
    TextView mTvDisconnectHint;
    private MenuPop menuPop;
    /**
     * 车辆信息
     */
    private VehicleInfoBean vehicleInfoBean;
    /**
     * 菜单树
     */
    @BindView(R.id.elv_tree)
    ExpandableListView mMenuTree;
    private boolean hasChangeSN;
    private String sn;
    /**
     * Static, so it is shared by all instances and is not reset when the activity is recreated.
     */
    public static boolean isForceQuitDianose = false;

    private ArtiPictureFragment mArtiPictureFragment;
    private EcuInfoFragment mEcuInfoFragment;
    private FreezeFragment mFreezeFragment;
    private HidMenuFragment mHidMenuFragment;
    private InputFragment mInputFragment;
    private LiveDataFragment mLiveDataFragment;
    private MenuFragment mMenuFragment;
    private MsgBoxFragment mMsgBoxFragment;
    private PopupFragment mPopupFragment;
    private StdShowMsgBoxDsFragment mStdShowMsgBoxDsFragment;
    private StdShowMsgBoxFragment mStdShowMsgBoxFragment;
    private StdShowMsgBoxGroupFragment mStdShowMsgBoxGroupFragment;
    private SystemNewFragment mSystemFragment;
    private TroubleFragment mTroubleFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        switch (event.getWhat()) {
            // 切换VCI
            case 1008:
            case 1009:
                LLog.w("bcf","DiagnoseFragmentActivity--切换VCI--sn="+sn);
                // Only records the switch. The new sn is not read here.
                hasChangeSN = true;
                break;
            // 退出诊断服务
            case 1084:
                LLog.w("bcf","DiagnoseFragmentActivity---退出诊断服务--ThreadName="+Thread.currentThread().getName());
                exitDiagnosisService();
                break;
            // 诊断引导
            case 1069:
                LLog.w("bcf","DiagnoseFragmentActivity---诊断引导="+event.getWhat());
                // The diagnose guide follows only when the menu guide returns 0.
                GuideUtils.showDiagnoseMenuGuidePop(mContext, result -> {
                    if (result == 0) {
                        LLog.w("bcf","DiagnoseFragmentActivity---诊断引导=1111");
                        GuideUtils.showDiagnoseGuidePop(DiagnoseFragmentActivity.this,0,0,DiagnoseFragmentActivity.this);
                    }
                });
                break;
            case 1116:    //来自推送消息退出
                LLog.d("bcf","DiagnoseFragmentActivity--推送消息退出诊断--ThreadName="+Thread.currentThread().getName());
                // Static, so it outlives this activity and is seen by other code after the exit.
                isForceQuitDianose = true;
                //退出上用log
                eixtDiagUpLog();
                exitDiagnosisService();
                break;
            default:
        }
    }

    /**
     * strRecord is sent as is and may still be null if it was never set.
     */
    private void sendHistoryRecord() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 22);
        bundle.putString("HISTORY_RECORD_DATA", strRecord);
        EventBus.getDefault().post(bundle);
    }
    private String strRecord;
    @Override
    public void callBack(int flagState, int flag) {
        LLog.w("bcf","DiagnoseFragmentActivity---------诊断引导flag="+flag);
        // flagState and flag are only logged, and the exit guide's result is ignored.
        GuideUtils.showDiagnoseExitGuidePop(DiagnoseFragmentActivity.this, result -> {
        });
    }



    /**
     * 设置翻译按钮功能
     */
     private void setTranslateBtn(Fragment fragment) {
        if (fragment != null && fragment.isVisible()) {
            sendDcEvent("Event_Cus_ClickTranslate");

            // Each branch calls the stored field rather than the passed fragment, so the field
            // must reference the visible instance. LiveDataFragment has no branch here, so
            // translating it does nothing.
            if (fragment.getClass().getSimpleName().equals("MenuFragment")) {//funTree
                mMenuFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("InputFragment")) {
                mInputFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("SystemNewFragment")) {
                mSystemFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("EcuInfoFragment")) {
                mEcuInfoFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("TroubleFragment")) {
                mTroubleFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("MsgBoxFragment")) {
                mMsgBoxFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxFragment")) {
                mStdShowMsgBoxFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxGroupFragment")) {
                mStdShowMsgBoxGroupFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxDsFragment")) {
                mStdShowMsgBoxDsFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("FreezeFragment")) {
                mFreezeFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("ArtiPictureFragment")) {
                mArtiPictureFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("PopupFragment")) {
                mPopupFragment.setTranslateBtn();
            } else if (fragment.getClass().getSimpleName().equals("HidMenuFragment")) {
                mHidMenuFragment.setTranslateBtn();
            }
        }
    }

    /**
     * 根据fragment返回type
     * @param fragment 当前显示的fragment
     * @return 菜单类型，4表示不显示菜单
     */
    private int returnType(Fragment fragment) {
        if (fragment != null && fragment.isVisible()) {
            // Matching is by simple class name. A renamed or subclassed fragment falls through to
            // 4 and shows no menu. 0 is the menu tree, 2 is list and live data, 3 is the rest.
            if (fragment.getClass().getSimpleName().equals("MenuFragment")) {//funTree
                return 0;
            } else if (fragment.getClass().getSimpleName().equals("InputFragment") || fragment.getClass().getSimpleName().equals("SystemNewFragment")
                    || fragment.getClass().getSimpleName().equals("EcuInfoFragment") || fragment.getClass().getSimpleName().equals("TroubleFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("ActiveTestNewFragment")) {
                return 4;
            } else if (fragment.getClass().getSimpleName().equals("MsgBoxFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("ListFragment")) { //funList
                return 2;
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("LiveDataFragment")) {//liveData
                return 2;
            } else if (fragment.getClass().getSimpleName().equals("FreezeFragment")) {//freezeRec
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("CoilReaderFragment") || fragment.getClass().getSimpleName().equals("WebViewsFragment") ||
                    fragment.getClass().getSimpleName().equals("ReportFragment") || fragment.getClass().getSimpleName().equals("FileDialogFragment") ||
                    fragment.getClass().getSimpleName().equals("ReportEditFragment") || fragment.getClass().getSimpleName().equals("FreqWaveFragment")) {
                return 4;
            } else if (fragment.getClass().getSimpleName().equals("ArtiPictureFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("FcaFragment")) {
                return 4;
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxGroupFragment") ||
                    fragment.getClass().getSimpleName().equals("StdShowMsgBoxDsFragment")) {
                return 3;
            } else if (fragment.getClass().getSimpleName().equals("StdShowMsgBoxPbFragment")) {
                return 4;
            }else if (fragment.getClass().getSimpleName().equals("PopupFragment")) {
                return 3;
            }
            else if (fragment.getClass().getSimpleName().equals("HidMenuFragment")) {
                // Reads the stored mHidMenuFragment, not the passed fragment, so that field must
                // hold the visible instance. Its first page gets the reduced menu (3) and deeper
                // pages get the full menu (0).
                return mHidMenuFragment.isShowFirstFragment() ? 3 : 0;
            } else if (fragment.getClass().getSimpleName().equals("HiddenFragment")) {
                return 4;
            }
        }
        return 4;
    }

    /**
     * 功能显示菜单
     *
     * @param ivMenu 菜单视图
     */
    private void showMenuPop(View ivMenu) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // 根据布局中的Fragment
        int type = returnType(fragment);
        // Type 4 means no menu, so the popup is not built at all.
        if(type==4){
          return;
        }
        boolean mCurrentTranslateStatus = false;
        // Only MVPBaseDiagnoseFragment carries a translate state. Any other fragment opens the
        // menu with translation off.
        if (fragment != null && fragment.isVisible() && fragment instanceof MVPBaseDiagnoseFragment) {
            mCurrentTranslateStatus = ((MVPBaseDiagnoseFragment) fragment).mCurrentTranslateStatus;
        }
        LLog.w("bcf", "DiagnoseFragmentActivity--showMenuPop--mCurrentTranslateStatus=" + mCurrentTranslateStatus);
        // The callback keeps the fragment found when the menu was opened, not whatever is shown
        // when an item is tapped.
        menuPop = new MenuPop(mContext, type, mCurrentTranslateStatus, menu -> {
            switch (menu) {
                case 0: //查找
                    if (fragment != null && fragment.isVisible()) {
                        if (fragment.getClass().getSimpleName().equals("LiveDataFragment")) {
                            sendDcEvent("Event_Cus_ClickLiveDataSerch");
                            mLiveDataFragment.openSearch();
                        } else if (fragment.getClass().getSimpleName().equals("MenuFragment")) {
                            sendDcEvent("Event_Cus_ClickMenuSearch");
                            openSearch();
                        } else if (fragment.getClass().getSimpleName().equals("ListFragment")) {
                            openSearch();
                        } else if (fragment.getClass().getSimpleName().equals("HidMenuFragment")) {
                            openSearch();
                        }
                    }
                    if (menuPop != null) {
                        menuPop.dismiss();
                    }
                    break;
                case 2://反馈
                    goDiagFeedBackActivity(vehicleInfoBean);
                    handleUMevent();
                    if (menuPop != null) {
                        menuPop.dismiss();
                    }
                    break;
                case 3://翻译
                    // Offline, the translate state is reset with setTranslate(0) and the
                    // fragment's button is left unchanged.
                    if (!NetworkUtil.isConnected(mContext)) {
                        TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
                        setTranslate(0);
                        return;
                    }
                    setTranslateBtn(fragment);
                    break;
                default:
                    break;
            }
        });
        // The pop is destroyed on dismiss, which is why a new MenuPop is built on each open.
        new XPopup.Builder(this).navigationBarColor(ContextCompat.getColor(mContext, R.color.black)).isDestroyOnDismiss(true).atView(ivMenu).
                isCenterHorizontal(true).isLightStatusBar(true).hasShadowBg(false).asCustom(menuPop).show();
    }


    /**
     * 打开搜索状态
     */
    private void openSearch() {
        //menuSearchVisible为View.VISIBLE
        mTitleHolder.setMenuSearchVisible(View.VISIBLE);
        // Clears any earlier query so a reopened search starts empty.
        mTitleHolder.mEtSearch.setText("");
        mTitleHolder.mEtSearch.setHint(R.string.app_search);
        mTitleHolder.mEtSearch.requestFocus();
        mTitleHolder.mEtSearch.setFocusable(true);
        mTitleHolder.mEtSearch.setFocusableInTouchMode(true);
        // Keeps the keyboard up for the focused search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
    /**
     * 设置菜单树是否显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMenuTree(String tagName) {
        // Receives every String posted on the bus. Only strings containing the key are parsed as
        // JSON.
        if (!tagName.contains("MenuTreeVisible")) return;
        // getBooleanValue gives false when the key is null, so a null value hides the tree.
        if (JSON.parseObject(tagName).getBooleanValue("MenuTreeVisible")) {
            mMenuTree.setVisibility(View.VISIBLE);
        } else {
            mMenuTree.setVisibility(View.GONE);
        }
    }
    /**
     * 设置断开连接提示消失
     */
    public void setTvDisconnectHintGone() {
        mTvDisconnectHint.setVisibility(View.GONE);
    }
    private String mStdInfo;

    private boolean isForeground=false;

    /**
     * 设置设备连接状态图标
     *
     * @param stateBean 设备连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setVciState(VciStateBean stateBean) {
        if (stateBean.getBluetooth() == 1) {
            if (stateBean.isConnect()) {
                if (stateBean.getConnectType() == 1) {
                    mTitleHolder.rightChange(R.mipmap.ic_vci_1);
                } else {
                    mTitleHolder.rightChange(R.mipmap.ic_vci_2);
                }
                // The expiration reminder takes priority over the other hints. While connected,
                // the hint is shown only for an overdue, non-TopScan-Master device.
                if (isExpiredShow()) {
                    if (isOverdue() && !DiagUtils.isTopScanMater()) {
                        mTvDisconnectHint.setText(R.string.expiration_reminder);
                        mTvDisconnectHint.setVisibility(View.VISIBLE);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.expiration_reminder));

                    } else {
                        mTvDisconnectHint.setVisibility(View.GONE);
                    }
                } else {
                    mTvDisconnectHint.setVisibility(View.GONE);
                }
                sendVciStatusToFragment(true, "");
            } else {
                sendVciStatusToFragment(false, "");
                mTitleHolder.rightChange(R.mipmap.ic_vci_0);
                // Same priority as the connected branch. The unconnected hint is shown only when
                // no expiration reminder applies.
                if (isExpiredShow()) {
                    if (isOverdue() && !DiagUtils.isTopScanMater()) {
                        mTvDisconnectHint.setText(R.string.expiration_reminder);
                        mTvDisconnectHint.setVisibility(View.VISIBLE);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.expiration_reminder));
                    } else {
                        mTvDisconnectHint.setVisibility(View.GONE);
                        // vehicleInfoBean and its name must be set before a disconnected state for
                        // Bluetooth 1 arrives, since getName() is dereferenced here. Demo vehicles
                        // never get the unconnected hint.
                        if (!vehicleInfoBean.getName().equalsIgnoreCase("DEMO") && mTvDisconnectHint.getVisibility() == View.GONE) {
                            mTvDisconnectHint.setText(R.string.tips_vci_unconnect);
                            mTvDisconnectHint.setVisibility(View.VISIBLE);
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.tips_vci_unconnect));
                        }
                    }
                } else {
                    mTvDisconnectHint.setVisibility(View.GONE);
                    if (!vehicleInfoBean.getName().equalsIgnoreCase("DEMO") && mTvDisconnectHint.getVisibility() == View.GONE) {
                        mTvDisconnectHint.setText(R.string.tips_vci_unconnect);
                        mTvDisconnectHint.setVisibility(View.VISIBLE);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mTvDisconnectHint, getString(R.string.tips_vci_unconnect));

                    }
                }
            }
        } else if (stateBean.getBluetooth() == 2) {
            if (stateBean.isConnect()) {
                if (stateBean.getConnectType() == 1) {
                    mTitleHolder.iv_tdarts.setImageResource(R.mipmap.iv_darts2_1);
                } else {
                    mTitleHolder.iv_tdarts.setImageResource(R.mipmap.iv_darts2_2);
                }
            } else {
                mTitleHolder.iv_tdarts.setImageResource(R.mipmap.iv_darts2_0);
            }
        }if(isForeground!=ArtiApp.isForeground){
            // With no STD version known, returns before isForeground is updated, so the same
            // change is checked again on the next state event.
            if(TextUtils.isEmpty(mStdInfo))return;
            boolean isCheck=VersionUtils.compareVersions(mStdInfo,"1.59");
            // Updated before the version check, so on an older STD the change is recorded once and
            // not retried.
            isForeground=ArtiApp.isForeground;
            // Per the existing note, true means the STD version is above 1.59. Only then does the
            // firmware accept the SetLogTxt command.
            if(isCheck){
                //STD版本大于1.59参数的app log记录
                JSONObject object = new JSONObject();
                object.put("Firmware", "SetLogTxt");
                object.put("Txt", isForeground?"[AppLog] 应用处于前台":"[AppLog] 应用处于后台");
                sendUiCmd(object.toJSONString());
                com.dorritro.commons.util.LLog.d("bcf","应用前后台改变  是否在前台："+isForeground);
            }else{
                com.dorritro.commons.util.LLog.d("bcf","std版本小于等于1.59，不设置LogVeh");
            }
        }

    }
}
