package com.dorritro.diag.topscan.module.diagnose;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.guide.IGuideListener;
import com.dorritro.diag.topscan.listener.IDiagnoseTranslateListener;
import com.dorritro.diag.topscan.listener.IFragmentViewCallback;
import com.dorritro.diag.topscan.module.diagnose.activetest.ActiveTestNewFragment;
import com.dorritro.diag.topscan.module.diagnose.coilreader.CoilReaderFragment;
import com.dorritro.diag.topscan.module.diagnose.ecuinfo.EcuInfoFragment;
import com.dorritro.diag.topscan.module.diagnose.filedialog.FileDialogFragment;
import com.dorritro.diag.topscan.module.diagnose.floatdialog.FloatBottomSheet;
import com.dorritro.diag.topscan.module.diagnose.freeze.FreezeFragment;
import com.dorritro.diag.topscan.module.diagnose.freqwave.FreqWaveFragment;
import com.dorritro.diag.topscan.module.diagnose.fuellevel.FuelLevelFragment;
import com.dorritro.diag.topscan.module.diagnose.gateway.GatewayHintShopFragment;
import com.dorritro.diag.topscan.module.diagnose.hidden.HiddenFragment;
import com.dorritro.diag.topscan.module.diagnose.hidmenu.HidMenuFragment;
import com.dorritro.diag.topscan.module.diagnose.input.InputFragment;
import com.dorritro.diag.topscan.module.diagnose.list.ListFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.menu.MenuFragment;
import com.dorritro.diag.topscan.module.diagnose.minimsgbox.MiniMsgBoxDialog;
import com.dorritro.diag.topscan.module.diagnose.mininput.MinInputDialog;
import com.dorritro.diag.topscan.module.diagnose.msgbox.MsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxDsFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxGroupFragment;
import com.dorritro.diag.topscan.module.diagnose.msgbox.StdShowMsgBoxPbFragment;
import com.dorritro.diag.topscan.module.diagnose.nastf.NastfDataUploadFragment;
import com.dorritro.diag.topscan.module.diagnose.picture.ArtiPictureFragment;
import com.dorritro.diag.topscan.module.diagnose.pop.PopupFragment;
import com.dorritro.diag.topscan.module.diagnose.report.ReportEditFragment;
import com.dorritro.diag.topscan.module.diagnose.report.ReportFragment;
import com.dorritro.diag.topscan.module.diagnose.system.SystemNewFragment;
import com.dorritro.diag.topscan.module.diagnose.trouble.TroubleFragment;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.webview.WebViewsFragment;
import com.dorritro.diag.topscan.module.diagnose.wheelbrow.WheelBrowFragment;
import com.dorritro.diag.topscan.tab.mall.MallActivity;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.tool.DiagnoseToastTool;
import com.dorritro.diag.topscan.widget.BottomBar;
import com.dorritro.diag.topscan.widget.DragBean;
import com.dorritro.diag.topscan.widget.DragFloatBannerTextView;
import com.dorritro.diagnose.IDiagSetUI2View;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hosts the diagnosis screens. Each IDiagSetUI2View callback shows one fragment at a time.
 * mLastFragmentName decides whether the current fragment is updated in place or replaced with a
 * new one.
 */
public class DiagnoseFragmentActivity extends BaseActivity implements IDiagnoseTranslateListener, IGuideListener {
    /**
     * Read together with isForceQuitDianose by every callback: the current dialog is dismissed
     * with true only while both flags are false.
     */
    public static boolean isUseingLoading = false;
    private static IDiagnoseAidlInterface mIDiagnoseAidlInterface;

    public static boolean isForceQuitDianose = false;

    @BindView(com.dorritro.diag.topscan.R.id.et_search)
    EditText etSearch;
    @BindView(com.dorritro.diag.topscan.R.id.pb_load)
    ProgressBar mLoadView;
    private BottomBar mBottomBar;
    /**
     * Key of the fragment now shown. It is compared by string, so each screen needs its own key.
     * Some keys differ from the class name, such as "SystemFragment", "StdShowFcaFragment",
     * "CArtiWheelBrow", "CArtiFuelLevel" and "NastfFragment". A new key must not clash with these.
     */
    private String mLastFragmentName = "";
    private MenuFragment mMenuFragment;
    private ReportFragment mReportFragment;
    private EcuInfoFragment mEcuInfoFragment;
    private FileDialogFragment mFileDialogFragment;
    private FreezeFragment mFreezeFragment;
    private ActiveTestNewFragment mActiveTestFragment;
    private InputFragment mInputFragment;
    private ListFragment mListFragment;
    private WebViewsFragment mWebViewsFragment;
    private TroubleFragment mTroubleFragment;
    private StdShowMsgBoxFragment mStdShowMsgBoxFragment;
    private ReportEditFragment mReportEditFragment;
    private StdShowMsgBoxDsFragment mStdShowMsgBoxDsFragment;
    private StdShowMsgBoxPbFragment mStdShowMsgBoxPbFragment;
    private StdShowMsgBoxGroupFragment mStdShowMsgBoxGroupFragment;

    private MsgBoxFragment mMsgBoxFragment;
    private SystemNewFragment mSystemFragment;
    private PopupFragment mPopupFragment;
    private LiveDataFragment mLiveDataFragment;
    private CoilReaderFragment mCoilReaderFragment;
    private ArtiPictureFragment mArtiPictureFragment;
    private GatewayHintShopFragment mGatewayHintShopFragment;
    private WheelBrowFragment mWheelBrowFragment;
    private FreqWaveFragment mfreqWaveFragment;
    public MinInputDialog mMiniInputDialog;
    private MiniMsgBoxDialog mMiniMsgBoxDialog;
    private MiniMsgBoxDialog mStdMiniMsgBoxDialog;
    private HiddenFragment mHiddenFragment;
    private HidMenuFragment mHidMenuFragment;
    private FuelLevelFragment mFuelLevelFragment;
    private NastfDataUploadFragment mNastfDataUploadFragment;

    /**
     * id, clazz and action of the last bean shown. Replies such as the mini input result are built
     * from these fields, so each callback overwrites them before any reply is sent.
     */
    private int mId = 0;
    private String mAction = "";
    private String mClazz = "";
    public int downType = 0;

    private List<String> history_dtc_items = new ArrayList<>();
    private HistoryRecordDiagBean mHistoryRecordDiagBean;
    private String softCode = "";

    private boolean isScreenBreathing = false;

    private boolean isNorthAmerica = false;

    private int nastfFunctionType = -1;

    /**
     * Handed to the NASTF fragment with each data set and emptied right after, so each batch is
     * delivered once.
     */
    private HashMap<Long, Integer> onLineNastfData = new HashMap<>();

    /**
     * Inside iDiagSetUI2View this name refers to the anonymous class's own map of the same name,
     * not to this field.
     */
    private final LinkedHashMap<Integer, TextView> mFloatMiniLimitMap = new LinkedHashMap<>();

    /**
     * Registered in a field initializer so the launcher exists before the activity is started.
     * hiddenMallRespone runs for every result, whatever the result code.
     */
    ActivityResultLauncher<Intent> hiddenMallLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        hiddenMallRespone();
    });
    private ViewGroup diagMainContent;

    /**
     * Receives one call per screen the diagnosis engine wants shown. Most screen callbacks first
     * close both mini message boxes and the load view, then store the bean identity, then update
     * the current fragment or replace it.
     */
    IDiagSetUI2View iDiagSetUI2View = new IDiagSetUI2View() {

        // Non-null only while a bottom sheet opened from a float view exists. Its destroy listener
        // sets it back to null.
        private FloatBottomSheet floatBottomSheet = null;

        // Every float item not deleted, keyed by id, in first-arrival order. Putting an existing
        // id again keeps its original place. This map feeds the bottom sheet list.
        private LinkedHashMap<Integer, FloatMiniBean> floatMiniBeanLinkedHashMap = new LinkedHashMap<>();

        // enable value of the previous setFloatMini call. A change rebuilds all float views in the
        // new mode.
        private int floatEnable = 0;

        private final LinkedHashMap<Integer, DragFloatBannerTextView> mFloatMiniLimitMap = new LinkedHashMap<>();

        // Float view id mapped to a 1-based display slot. The slot sets the view's distance from
        // the bottom.
        private final LinkedHashMap<Integer, Integer> floatMiniCreatePosition = new LinkedHashMap<>();

        // Write index for the lambda in addFloatViewPosition. It is a field because a lambda
        // cannot assign a local.
        private int floatIndex = 0;

        // Items saved from float views removed on an enable change. They are used to rebuild the
        // views in the new mode and are cleared at the end of every setFloatMini.
        private List<DragBean> tmpDragBean = new ArrayList<>();

        @Override
        public void setMenuUI(MenuBean bean) {
            // Both mini message boxes are closed and dropped before a full screen is shown. The
            // next mini box call then builds a fresh dialog.
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            // A fragment just created gets its first data through viewHint, which it calls itself.
            // Only an existing fragment is fed directly. The boolean marks the first load as true
            // and later updates as false.
            if (!mLastFragmentName.equals("MenuFragment")) {
                LLog.w("bcf--", "setMenuUI1");
                clearFragment();

                mLastFragmentName = "MenuFragment";
                mMenuFragment = MenuFragment.newInstance(mIDiagnoseAidlInterface);
                mMenuFragment.setTitleHolder(mTitleHolder);
                mMenuFragment.setCurrentFragment(mLastFragmentName);
                mMenuFragment.setBottomBar(mBottomBar);

                mMenuFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mMenuFragment.setDiagnoseData(bean, true);
                    }
                });
                // The title is announced only when the screen is newly created, not on every
                // update.
                AccessibilityUtils.INSTANCE.announceForAccessibility(getWindow().getDecorView(), bean.title);
                addFragmentStack(mMenuFragment);
            } else {
                LLog.w("bcf--", "setMenuUI2");
                mMenuFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setReportUI(ReportBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("ReportFragment")) {
                clearFragment();
                mLastFragmentName = "ReportFragment";
                mReportFragment = ReportFragment.newInstance(mIDiagnoseAidlInterface);
                mReportFragment.setTitleHolder(mTitleHolder);
                mReportFragment.setBottomBar(mBottomBar);
                mReportFragment.setCurrentFragment(mLastFragmentName);
                mReportFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mReportFragment.setDiagnoseData(bean);
                    }
                });

                addFragmentStack(mReportFragment);
            } else {
                mReportFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setEcuinfoUI(EcuInfoBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("EcuInfoFragment")) {
                clearFragment();
                mLastFragmentName = "EcuInfoFragment";
                mEcuInfoFragment = EcuInfoFragment.newInstance(mIDiagnoseAidlInterface);
                mEcuInfoFragment.setTitleHolder(mTitleHolder);
                mEcuInfoFragment.setBottomBar(mBottomBar);

                mEcuInfoFragment.setCurrentFragment(mLastFragmentName);
                mEcuInfoFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mEcuInfoFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mEcuInfoFragment);
            } else {
                mEcuInfoFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setFileDialogUI(FileDialogBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("FileDialogFragment")) {
                clearFragment();
                mLastFragmentName = "FileDialogFragment";
                mFileDialogFragment = FileDialogFragment.newInstance(mIDiagnoseAidlInterface);
                mFileDialogFragment.setTitleHolder(mTitleHolder);
                mFileDialogFragment.setBottomBar(mBottomBar);
                mFileDialogFragment.setCurrentFragment(mLastFragmentName);
                mFileDialogFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mFileDialogFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mFileDialogFragment);
            } else {
                mFileDialogFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setFreezeUI(FreezeBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            // For this screen the first load passes false and updates pass true, the reverse of
            // most other screens.
            if (!mLastFragmentName.equals("FreezeFragment")) {
                clearFragment();
                mLastFragmentName = "FreezeFragment";
                mFreezeFragment = FreezeFragment.newInstance(mIDiagnoseAidlInterface);
                mFreezeFragment.setTitleHolder(mTitleHolder);
                mFreezeFragment.setBottomBar(mBottomBar);
                mFreezeFragment.setCurrentFragment(mLastFragmentName);
                mFreezeFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mFreezeFragment.setDiagnoseData(bean, false);
                    }
                });

                addFragmentStack(mFreezeFragment);
            } else {
                mFreezeFragment.setDiagnoseData(bean, true);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setActiveUI(ActiveBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("ActiveTestNewFragment")) {
                clearFragment();
                mLastFragmentName = "ActiveTestNewFragment";
                mActiveTestFragment = ActiveTestNewFragment.newInstance(mIDiagnoseAidlInterface);
                mActiveTestFragment.setTitleHolder(mTitleHolder);
                mActiveTestFragment.setBottomBar(mBottomBar);
                mActiveTestFragment.setCurrentFragment(mLastFragmentName);

                mActiveTestFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mActiveTestFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mActiveTestFragment);
            } else {
                mActiveTestFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setInputUI(InputBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("InputFragment")) {
                clearFragment();
                mLastFragmentName = "InputFragment";
                mInputFragment = InputFragment.newInstance(mIDiagnoseAidlInterface);
                mInputFragment.setTitleHolder(mTitleHolder);
                mInputFragment.setBottomBar(mBottomBar);
                mInputFragment.setCurrentFragment(mLastFragmentName);
                mInputFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mInputFragment.setDiagnoseData(bean, true);
                    }
                });


                addFragmentStack(mInputFragment);
            } else {
                mInputFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setListUI(ListBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            // The list is reused only if the key matches and the fragment still exists. Otherwise
            // a new one is built.
            if (mLastFragmentName.equals("ListFragment") && mListFragment != null) {
                mListFragment.setDiagnoseData(bean, false, isScreenBreathing);
            } else {
                clearFragment();
                mLastFragmentName = "ListFragment";
                mListFragment = ListFragment.newInstance(mIDiagnoseAidlInterface);
                mListFragment.setTitleHolder(mTitleHolder);
                mListFragment.setBottomBar(mBottomBar);
                mListFragment.setCurrentFragment(mLastFragmentName);
                mListFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mListFragment.setDiagnoseData(bean, true, isScreenBreathing);
                    }
                });
                // The list title is announced only on creation, as for the menu.
                AccessibilityUtils.INSTANCE.announceForAccessibility(getWindow().getDecorView(), bean.title);
                addFragmentStack(mListFragment);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setWebUI(WebBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("WebViewsFragment")) {
                clearFragment();
                mLastFragmentName = "WebViewsFragment";
                mWebViewsFragment = WebViewsFragment.newInstance(mIDiagnoseAidlInterface);

                mWebViewsFragment.setTitleHolder(mTitleHolder);
                mWebViewsFragment.setBottomBar(mBottomBar);

                mWebViewsFragment.setCurrentFragment(mLastFragmentName);
                mWebViewsFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mWebViewsFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mWebViewsFragment);
            } else {
                mWebViewsFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setTroubleUI(TroubleBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("TroubleFragment")) {
                clearFragment();
                mLastFragmentName = "TroubleFragment";
                mTroubleFragment = TroubleFragment.newInstance(mIDiagnoseAidlInterface);

                mTroubleFragment.setTitleHolder(mTitleHolder);
                mTroubleFragment.setBottomBar(mBottomBar);
                mTroubleFragment.setCurrentFragment(mLastFragmentName);
                mTroubleFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistory) {
                        mTroubleFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mTroubleFragment);
            } else {
                mTroubleFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setStdMsgBoxUI(StdMsgBoxBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("StdShowMsgBoxFragment")) {
                LLog.w("bcf--", "setStdMsgBoxUI1");
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxFragment";
                mStdShowMsgBoxFragment = StdShowMsgBoxFragment.newInstance(mIDiagnoseAidlInterface);

                mStdShowMsgBoxFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxFragment.setCurrentFragment(mLastFragmentName);
                mStdShowMsgBoxFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxFragment);
            } else {
                LLog.w("bcf--", "setStdMsgBoxUI2");
                mStdShowMsgBoxFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
            // After every standard message box the search text is emptied and the no-data view
            // hidden, whether the fragment is new or reused.
            mTitleHolder.mEtSearch.setText("");
            showNoDataView(false);
        }

        @Override
        public void setMsgBoxUI(MsgBoxBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("MsgBoxFragment")) {
                clearFragment();
                mLastFragmentName = "MsgBoxFragment";
                mMsgBoxFragment = MsgBoxFragment.newInstance(mIDiagnoseAidlInterface);

                mMsgBoxFragment.setTitleHolder(mTitleHolder);
                mMsgBoxFragment.setBottomBar(mBottomBar);
                mMsgBoxFragment.setCurrentFragment(mLastFragmentName);
                mMsgBoxFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mMsgBoxFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mMsgBoxFragment);
            } else {
                mMsgBoxFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setMsgBoxGroup(StdMsgBoxGroupBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            // mId, mClazz and mAction are not updated here; they keep the previous screen's
            // values.
            if (!mLastFragmentName.equals("StdShowMsgBoxGroupFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxGroupFragment";
                mStdShowMsgBoxGroupFragment = StdShowMsgBoxGroupFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxGroupFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxGroupFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxGroupFragment.setCurrentFragment(mLastFragmentName);
                mStdShowMsgBoxGroupFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxGroupFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxGroupFragment);
            } else {
                mStdShowMsgBoxGroupFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setMsgBoxDs(StdMsgBoxDsBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("StdShowMsgBoxDsFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxDsFragment";
                mStdShowMsgBoxDsFragment = StdShowMsgBoxDsFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxDsFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxDsFragment.setBottomBar(mBottomBar);
                mStdShowMsgBoxDsFragment.setCurrentFragment(mLastFragmentName);

                mStdShowMsgBoxDsFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxDsFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxDsFragment);
            } else {
                mStdShowMsgBoxDsFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setMsgBoxPb(StdMsgBoxPbBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            // The load view and the current dialog are left as they are for this screen.
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("StdShowMsgBoxPbFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowMsgBoxPbFragment";
                mStdShowMsgBoxPbFragment = StdShowMsgBoxPbFragment.newInstance(mIDiagnoseAidlInterface);
                mStdShowMsgBoxPbFragment.setTitleHolder(mTitleHolder);
                mStdShowMsgBoxPbFragment.setBottomBar(mBottomBar);

                mStdShowMsgBoxPbFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mStdShowMsgBoxPbFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mStdShowMsgBoxPbFragment);
            } else {
                mStdShowMsgBoxPbFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setSystemUI(SystemBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            // For this screen the first load passes false and updates pass true. isCurrentSystem
            // is not called here.
            if (!mLastFragmentName.equals("SystemFragment")) {
                clearFragment();
                mLastFragmentName = "SystemFragment";
                mSystemFragment = SystemNewFragment.newInstance(mIDiagnoseAidlInterface);
                mSystemFragment.setTitleHolder(mTitleHolder);
                mSystemFragment.setBottomBar(mBottomBar);
                mSystemFragment.setCurrentFragment(mLastFragmentName);
                mSystemFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mSystemFragment.setDiagnoseData(bean, false);
                    }
                });
                addFragmentStack(mSystemFragment);
            } else {
                mSystemFragment.setDiagnoseData(bean, true);
            }
        }

        @Override
        public void setLiveDataUI(LiveDataBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }

            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("LiveDataFragment")) {
                // A new live data screen starts with an empty search box.
                if (etSearch.getText().length() > 0) {
                    etSearch.setText("");
                }
                clearFragment();

                mLastFragmentName = "LiveDataFragment";
                mLiveDataFragment = LiveDataFragment.newInstance(mIDiagnoseAidlInterface);
                mLiveDataFragment.setTitleHolder(mTitleHolder);
                mLiveDataFragment.setBottomBar(mBottomBar);
                mLiveDataFragment.setCurrentFragment(mLastFragmentName);

                mLiveDataFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mLiveDataFragment.setDiagnoseData(bean, true);
                    }
                });
                // The live data fragment decides when the activity's no-data view is shown.
                mLiveDataFragment.setOnShowNoDataView(new LiveDataFragment.OnShowNoDataListener() {
                    @Override
                    public void show(boolean isShow) {
                        showNoDataView(isShow);
                    }
                });
                addFragmentStack(mLiveDataFragment);
            } else {
                mLiveDataFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setReportToUI(ReportJsonBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            // initReportBean runs before the bean's identity is stored and before any fragment
            // gets the bean.
            initReportBean(bean);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("ReportEditFragment")) {
                clearFragment();
                mLastFragmentName = "ReportEditFragment";
                mReportEditFragment = ReportEditFragment.newInstance(mIDiagnoseAidlInterface);
                mReportEditFragment.setTitleHolder(mTitleHolder);
                mReportEditFragment.setBottomBar(mBottomBar);

                mReportEditFragment.setCurrentFragment(mLastFragmentName);
                mReportEditFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mReportEditFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mReportEditFragment);
            } else {
                mReportEditFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setFreqWaveDataUI(FreqWaveBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("FreqWaveFragment")) {
                clearFragment();
                mLastFragmentName = "FreqWaveFragment";
                mfreqWaveFragment = FreqWaveFragment.newInstance(mIDiagnoseAidlInterface);
                mfreqWaveFragment.setTitleHolder(mTitleHolder);
                mfreqWaveFragment.setBottomBar(mBottomBar);
                mfreqWaveFragment.setCurrentFragment(mLastFragmentName);
                mfreqWaveFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mfreqWaveFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mfreqWaveFragment);
            } else {
                mfreqWaveFragment.setDiagnoseData(bean);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setStdMiniMsgBoxUI(MiniMsgBoxBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            // The standard mini box always reports clazz "StdMiniMsgBox" and action "Show". These
            // values are written into the bean itself before the dialog reads it.
            mClazz = "StdMiniMsgBox";
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            bean.clazz = mClazz;
            bean.action = "Show";
            // The dialog is reused while it exists. setData runs even on the first call, after the
            // constructor already got the same bean.
            if (mStdMiniMsgBoxDialog == null) {
                mStdMiniMsgBoxDialog = new MiniMsgBoxDialog(mContext, bean, mIDiagnoseAidlInterface, "std");
            }
            mStdMiniMsgBoxDialog.setData(bean);
            mStdMiniMsgBoxDialog.show();
        }

        @Override
        public void setMiniMsgBoxUI(MiniMsgBoxBean bean) {
            // Only the other kind of mini box is closed; an open normal mini box is reused and
            // refilled.
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            if (mMiniMsgBoxDialog == null) {
                mMiniMsgBoxDialog = new MiniMsgBoxDialog(mContext, bean, mIDiagnoseAidlInterface, "normal");
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mClazz = bean.clazz;
            mMiniMsgBoxDialog.setData(bean);
            mMiniMsgBoxDialog.show();
        }

        @Override
        public void setPopupUI(PopupBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;

            if (!mLastFragmentName.equals("PopupFragment")) {
                clearFragment();
                mLastFragmentName = "PopupFragment";
                mPopupFragment = PopupFragment.newInstance(mIDiagnoseAidlInterface);
                mPopupFragment.setTitleHolder(mTitleHolder);
                mPopupFragment.setBottomBar(mBottomBar);
                mPopupFragment.setCurrentFragment(mLastFragmentName);
                mPopupFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mPopupFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mPopupFragment);
            } else {
                mPopupFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setCoilReader(CArtiCoilReaderBean bean) {
            LLog.d("bcf", "CoilReaderFragment\u521b\u5efa");
            mClazz = bean.clazz;
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("CoilReaderFragment")) {
                clearFragment();
                mLastFragmentName = "CoilReaderFragment";
                mCoilReaderFragment = CoilReaderFragment.newInstance(mIDiagnoseAidlInterface);
                mCoilReaderFragment.setTitleHolder(mTitleHolder);
                mCoilReaderFragment.setBottomBar(mBottomBar);
                mCoilReaderFragment.setCurrentFragment(mLastFragmentName);
                mCoilReaderFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mCoilReaderFragment.setDiagnoseData(bean);
                    }
                });
                addFragmentStack(mCoilReaderFragment);
            } else {
                mCoilReaderFragment.setDiagnoseData(bean);
            }
            isCurrentSystem(false);
        }

        @Override
        public void setAtriPicture(ArtiPictureBean bean) {
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            if (!mLastFragmentName.equals("ArtiPictureFragment")) {
                clearFragment();
                mLastFragmentName = "ArtiPictureFragment";
                mArtiPictureFragment = ArtiPictureFragment.newInstance(mIDiagnoseAidlInterface);
                mArtiPictureFragment.setTitleHolder(mTitleHolder);
                mArtiPictureFragment.setBottomBar(mBottomBar);
                mArtiPictureFragment.setCurrentFragment(mLastFragmentName);
                mArtiPictureFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mArtiPictureFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mArtiPictureFragment);
            } else {
                mArtiPictureFragment.setDiagnoseData(bean, false);
            }
        }

        @Override
        public void setFca(FcaBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            // isNorthAmerica is passed only when the fragment is created. A reused fragment keeps
            // the value it was built with.
            if (!mLastFragmentName.equals("StdShowFcaFragment")) {
                clearFragment();
                mLastFragmentName = "StdShowFcaFragment";
                mGatewayHintShopFragment = GatewayHintShopFragment.newInstance(mIDiagnoseAidlInterface);
                mGatewayHintShopFragment.setTitleHolder(mTitleHolder);
                mGatewayHintShopFragment.setBottomBar(mBottomBar);
                mGatewayHintShopFragment.setIsNorthAmerica(isNorthAmerica);
                mGatewayHintShopFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mGatewayHintShopFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mGatewayHintShopFragment);
            } else {
                mGatewayHintShopFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        // No screen is shown for this bean; only the current dialog is dismissed.
        @Override
        public void setObdReview(ObdReviewBean bean) {
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
        }

        @Override
        public void setWheelBrow(WheelBrowBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("CArtiWheelBrow")) {
                clearFragment();
                mLastFragmentName = "CArtiWheelBrow";
                mWheelBrowFragment = WheelBrowFragment.newInstance(mIDiagnoseAidlInterface);
                mWheelBrowFragment.setTitleHolder(mTitleHolder);
                mWheelBrowFragment.setBottomBar(mBottomBar);
                mWheelBrowFragment.setCurrentFragment(mLastFragmentName);
                mWheelBrowFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mWheelBrowFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mWheelBrowFragment);
            } else {
                mWheelBrowFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setFuelLevel(FuelLevelBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            dialogDismiss(!isForceQuitDianose && !isUseingLoading);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("CArtiFuelLevel")) {
                clearFragment();
                mLastFragmentName = "CArtiFuelLevel";
                mFuelLevelFragment = FuelLevelFragment.newInstance(mIDiagnoseAidlInterface);
                mFuelLevelFragment.setTitleHolder(mTitleHolder);
                mFuelLevelFragment.setBottomBar(mBottomBar);
                mFuelLevelFragment.setCurrentFragment(mLastFragmentName);
                mFuelLevelFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        mFuelLevelFragment.setDiagnoseData(bean, true);
                    }
                });
                addFragmentStack(mFuelLevelFragment);
            } else {
                mFuelLevelFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }


        // Shows floating items either in one shared banner (enable 1) or in one view per item id
        // (any other enable value). At most 5 per-id views exist.
        @Override
        public void setFloatMini(FloatMiniBean bean) {

            LLog.w("lenkor_app", "FloatMini: " + bean.toString());

            mId = bean.id;

            mClazz = bean.clazz;

            mAction = bean.action;

            // The stored bean list is updated first, so the bottom sheet refresh below already
            // sees this change.
            if (bean.delete) {
                if (floatMiniBeanLinkedHashMap.containsKey(bean.id)) {
                    floatMiniBeanLinkedHashMap.remove(bean.id);
                }
            } else {
                floatMiniBeanLinkedHashMap.put(bean.id, bean);
            }

            // On a mode change every float view is removed. Their items are kept in tmpDragBean so
            // the branch below can rebuild them.
            if (floatEnable != bean.enable) {
                removeAllDragView(false);
            }

            if (bean.enable == 1) {

                // In shared mode the single banner is kept under key -1.
                DragFloatBannerTextView dragView = whichFloatMini(-1);

                // A new banner is created only for a visible, non-deleted item. An invisible item
                // creates nothing.
                if (dragView == null && !bean.delete) {

                    if (bean.visible) {
                        DragFloatBannerTextView newDragFloatBannerTextView = createDragView(bean.id, false);

                        diagMainContent.addView(newDragFloatBannerTextView);

                        mFloatMiniLimitMap.put(-1, newDragFloatBannerTextView);

                        List<DragBean> stringList = new ArrayList<DragBean>() {
                        };

                        // Saved items are rebuilt in their old order. The entry with this bean's
                        // id takes the incoming values. If the saved items lack this id, the
                        // incoming item is not added.
                        if (tmpDragBean != null && !tmpDragBean.isEmpty()) {

                            tmpDragBean.forEach(new Consumer<DragBean>() {
                                @Override
                                public void accept(DragBean o) {
                                    if (o.getId() == bean.id) {
                                        stringList.add(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));
                                    } else {
                                        stringList.add(new DragBean(o.getId(), o.getContent(), o.getType(), o.getName(), o.getFullName(), o.getStartTimeS(), o.getStartTime()));
                                    }
                                }
                            });

                        }

                        if (stringList.isEmpty()) {
                            stringList.add(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));
                        }

                        // The list is set and the loop started after the view has been attached.
                        newDragFloatBannerTextView.post(() -> {
                            newDragFloatBannerTextView.setTextList(stringList);
                            newDragFloatBannerTextView.setTextDefContent();
                            newDragFloatBannerTextView.startLoop();
                        });

                    }

                } else if (dragView != null) {

                    // A deleted item frees its slot. The banner itself is removed once no items
                    // are left.
                    if (bean.delete) {
                        dragView.removeItemById(bean.id);

                        deleteFloatViewPosition(bean.id);

                        LLog.e("FloatMini: ", "\u6d6e\u7a97\u5220\u9664: " + new Gson().toJson(dragView.getItemData()));

                        if (dragView.getItemSize() == 0) {
                            mFloatMiniLimitMap.remove(-1);
                            removeDragView(dragView);
                        }
                    } else {

                        if (bean.visible) {

                            dragView.setVisibility(View.VISIBLE);

                            dragView.addOrUpdateItem(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));
                        } else {

                            dragView.removeItemById(bean.id);

                            if (dragView.getItemSize() == 0) {
                                dragView.setVisibility(View.VISIBLE);
                            }

                        }


                    }

                }

            } else {

                // Leaving shared mode with saved items: one view is built per saved item, subject
                // to the limit of 5.
                if (tmpDragBean != null && tmpDragBean.size() > 0) {
                    Log.e("FloatMini\uff1a\u6570\u636e", new Gson().toJson(tmpDragBean));
                    for (int j = 0; j < tmpDragBean.size(); j++) {

                        DragFloatBannerTextView dragView = whichFloatMini(tmpDragBean.get(j).getId());

                        if (dragView == null) {

                            // At 5 views the oldest one is dropped first. Example: ids 1..5 shown,
                            // id 6 arrives, id 1's view is removed.
                            if (mFloatMiniLimitMap.size() >= 5) {
                                removeFirst();
                            }

                            DragFloatBannerTextView newDragFloatBannerTextView = createDragView(tmpDragBean.get(j).getId(), false);
                            diagMainContent.addView(newDragFloatBannerTextView);

                            mFloatMiniLimitMap.put(tmpDragBean.get(j).getId(), newDragFloatBannerTextView);

                            newDragFloatBannerTextView.setVisibility(View.VISIBLE);

                            List<DragBean> stringList = new ArrayList<DragBean>() {
                            };

                            // Views rebuilt from saved items get their list at once, without post,
                            // and no loop is started.
                            stringList.add(new DragBean(tmpDragBean.get(j).getId(), tmpDragBean.get(j).getContent(), tmpDragBean.get(j).getType(), tmpDragBean.get(j).getName(), tmpDragBean.get(j).getFullName(), tmpDragBean.get(j).getStartTimeS(), tmpDragBean.get(j).getStartTime()));

                            newDragFloatBannerTextView.setTextList(stringList);
                        } else {

                            if (bean.delete) {

                                removeDiraById(bean.id);

                                deleteFloatViewPosition(bean.id);

                                mFloatMiniLimitMap.remove(bean.id);

                            } else {

                                dragView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);

                                dragView.updateItem(0, new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));

                            }

                        }

                    }

                } else {

                    // Per-id mode without saved items: this bean's view is looked up by its own
                    // id.
                    DragFloatBannerTextView dragView = whichFloatMini(bean.id);

                    if (dragView == null && !bean.delete) {

                        if (mFloatMiniLimitMap.size() >= 5) {
                            removeFirst();
                        }

                        // bean.delete is false here, so a slot is always allocated.
                        DragFloatBannerTextView newDragFloatBannerTextView = createDragView(bean.id, bean.delete);
                        diagMainContent.addView(newDragFloatBannerTextView);

                        mFloatMiniLimitMap.put(bean.id, newDragFloatBannerTextView);

                        newDragFloatBannerTextView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);

                        newDragFloatBannerTextView.post(() -> {
                            List<DragBean> stringList = new ArrayList<DragBean>() {
                            };

                            stringList.add(new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));

                            newDragFloatBannerTextView.setTextList(stringList);
                        });

                    } else if (dragView != null) {

                        if (bean.delete) {

                            removeDiraById(bean.id);

                            deleteFloatViewPosition(bean.id);

                            mFloatMiniLimitMap.remove(bean.id);

                        } else {

                            dragView.setVisibility(bean.visible ? View.VISIBLE : View.GONE);

                            // A per-id view holds one item, so index 0 is replaced.
                            dragView.updateItem(0, new DragBean(bean.id, bean.content, bean.type, bean.strName, bean.strFullName, bean.timerValueS, bean.time));

                        }

                    }

                }

            }

            // An open bottom sheet is refreshed only by a visible, non-deleted update. Deletions
            // and hides leave its list as it was.
            if (floatBottomSheet != null) {
                if (floatBottomSheet.getDialog() != null) {
                    if (floatBottomSheet.getDialog().isShowing()) {

                        if (!bean.delete && bean.visible) {
                            ArrayList<DragBean> item = new ArrayList<>();
                            for (Map.Entry<Integer, FloatMiniBean> stringStringEntry : floatMiniBeanLinkedHashMap.entrySet()) {
                                FloatMiniBean miniBean = stringStringEntry.getValue();
                                if (miniBean.visible) {
                                    item.add(new DragBean(miniBean.id, miniBean.content, miniBean.type, miniBean.strName, miniBean.strFullName, miniBean.timerValueS, miniBean.time));
                                }
                            }
                            floatBottomSheet.updateData(item);
                            floatBottomSheet.updateTitle(bean.title == null ? "" : bean.title);
                        }

                    }
                }
            }

            // Saved items serve one rebuild only.
            tmpDragBean.clear();

            // Stored after all branches so the next call compares against this call's mode.
            floatEnable = bean.enable;

            // Sent after every float update, including deletes and invisible items.
            sendCmdJson(0);
        }

        // Builds a float view anchored bottom-end. It is not added to a parent here; callers add
        // it to diagMainContent and register it in mFloatMiniLimitMap.
        public DragFloatBannerTextView createDragView(int id, boolean isDelete) {

            // Views built for a delete get no slot, so the lookup below finds no slot.
            if (!isDelete) {
                addFloatViewPosition(id);
            }

            // Slot index of this float view, used for its vertical offset
            Integer position = floatMiniCreatePosition.get(id);
            // Without a slot, count is -1. In Java -1 % 5 is -1, so the margin below comes out as
            // 0dp.
            int count = (position == null ? 0 : position) - 1;

            DragFloatBannerTextView newDragFloatBannerTextView = new DragFloatBannerTextView(mContext);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A click opens a bottom sheet with every visible stored item. The title is taken from
            // the last stored bean, visible or not; a null title becomes "".
            newDragFloatBannerTextView.setOnClickListener(v -> {

                ArrayList<DragBean> item = new ArrayList<>();

                String title = "";

                for (Map.Entry<Integer, FloatMiniBean> stringStringEntry : floatMiniBeanLinkedHashMap.entrySet()) {
                    FloatMiniBean miniBean = stringStringEntry.getValue();

                    title = stringStringEntry.getValue().title;

                    if (miniBean.visible) {
                        item.add(new DragBean(miniBean.id, miniBean.content, miniBean.type, miniBean.strName, miniBean.strFullName,
                                miniBean.timerValueS, miniBean.time));
                    }
                }

                floatBottomSheet = FloatBottomSheet.Companion.newInstance(item, title == null ? "" : title);
                // Clearing the field stops setFloatMini from refreshing a sheet that is gone.
                floatBottomSheet.setOnDestroyListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        floatBottomSheet = null;
                        return null;
                    }
                });
                floatBottomSheet.show(getSupportFragmentManager(), "");
            });

            newDragFloatBannerTextView.setGravity(Gravity.CENTER);

            newDragFloatBannerTextView.setPadding(
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(5),
                    SizeUtils.dp2px(10),
                    SizeUtils.dp2px(5)
            );


            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Views stack upward 55dp apart, starting at 55dp. Slot 1 gives count 0 and 55dp; slot
            // 3 gives count 2 and 165dp. Slot 6 wraps to count 5 % 5 = 0, the same 55dp as slot 1.
            params.bottomMargin = SizeUtils.dp2px((count % 5)*55+55);
            params.setMarginEnd(SizeUtils.dp2px(10));
            params.setMarginStart(SizeUtils.dp2px(10));

            newDragFloatBannerTextView.setLayoutParams(params);

            return newDragFloatBannerTextView;
        }

        // Gives the float view the smallest display slot not yet taken
        private void addFloatViewPosition(int id) {
            // The default when no slot is taken yet, or when the search throws.
            int result = 1;

            try {
                if (!floatMiniCreatePosition.isEmpty()) {
                    int[] ints = new int[floatMiniCreatePosition.size()];
                    floatIndex = 0;
                    floatMiniCreatePosition.keySet().forEach(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            // A missing slot value counts as 0. The search starts at 1, so 0 never
                            // matches.
                            if (floatMiniCreatePosition.get(integer) == null) {
                                ints[floatIndex++] = 0;
                            } else {
                                ints[floatIndex++] = floatMiniCreatePosition.get(integer);
                            }

                        }
                    });

                    int maxNumber = Arrays.stream(ints)
                            .max()
                            .getAsInt();

                    // Searching up to max + 1 always finds a free slot. Slots {1, 2, 4} give 3;
                    // slots {1, 2, 3} give 4.
                    for (int i = 1; i <= maxNumber + 1; i++) {
                        boolean isExist = false;

                        for (int k = 0; k < ints.length; k++) {
                            if (ints[k] == i) {
                                isExist = true;
                                break;
                            }
                        }

                        if (!isExist) {
                            result = i;
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                LLog.w("app_log", "\u663e\u793a\u4f4d\u7f6e\u5224\u65ad\u5f02\u5e38" + e.getMessage());
                e.printStackTrace();
            }

            // Calling this again for an id that already has a slot replaces it with a new one.
            floatMiniCreatePosition.put(id, result);

            LLog.w("app_log", "\u663e\u793a\u4f4d\u7f6e" + floatMiniCreatePosition);
        }

        private void deleteFloatViewPosition(int id) {
            if (floatMiniCreatePosition.containsKey(id)) {
                floatMiniCreatePosition.remove(id);
            }
        }

        // Checks the anonymous class's own view map, not the activity's field.
        private boolean containsFloatMini(FloatMiniBean floatMiniBean) {
            return mFloatMiniLimitMap.containsKey(floatMiniBean.id);
        }

        private DragFloatBannerTextView whichFloatMini(int id) {
            return mFloatMiniLimitMap.get(id);
        }

        // Only detaches the view. Callers remove its slot and map entry themselves.
        private void removeDiraById(int id) {
            DragFloatBannerTextView dragView = mFloatMiniLimitMap.get(id);
            removeDragView(dragView);
        }

        /**
         * Removes the oldest float view.
         */
        private void removeFirst() {
            // LinkedHashMap iterates in insertion order, so the first entry is the view created
            // earliest.
            Iterator<Map.Entry<Integer, DragFloatBannerTextView>> iterator = mFloatMiniLimitMap.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, DragFloatBannerTextView> entry = iterator.next();
                DragFloatBannerTextView dragView = entry.getValue();
                removeDragView(dragView);


                // The slot and the map entry are dropped together with the view, so the slot can
                // be handed out again.
                deleteFloatViewPosition((entry.getKey()));

                mFloatMiniLimitMap.remove(entry.getKey());
            }
        }

        // Failures while detaching are logged and skipped, so one bad view does not stop the float
        // update.
        private void removeDragView(View dragView) {
            try {
                diagMainContent.removeView(dragView);
            } catch (Exception e) {
                LLog.i("DiagnoseFragmentActivity", "\u6e05\u9664\u6d6e\u7a97\u5f02\u5e38\uff1a" + e.getMessage());
            }
        }

        /**
         * Removes all float views; unless upd is set, their items are kept in tmpDragBean.
         */
        private void removeAllDragView(boolean upd) {

            // Clearing first keeps only the items of the views removed now.
            tmpDragBean.clear();

            Iterator<Map.Entry<Integer, DragFloatBannerTextView>> iterator = mFloatMiniLimitMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, DragFloatBannerTextView> entry = iterator.next();
                if (entry.getValue() != null) {
                    try {

                        if (!upd) {
                            tmpDragBean.addAll(entry.getValue().getItemData());
                        }

                        deleteFloatViewPosition(entry.getKey());
                        // Views are detached while iterating. The map is cleared once afterwards,
                        // since removing entries inside the loop would break the iterator.
                        diagMainContent.removeView(entry.getValue());
                    } catch (Exception e) {
                        LLog.i("DiagnoseFragmentActivity", "\u6e05\u9664\u6d6e\u7a97\u5f02\u5e38\uff1a" + e.getMessage());
                    }
                }
            }

            mFloatMiniLimitMap.clear();
        }

        // Removes every float view without saving its items.
        private void removeAllDragView() {
            removeAllDragView(true);

        }

        // Keeps one DTC entry per system name: an older entry for the same system is removed and
        // the new one appended at the end. mHistoryRecordDiagBean must already be set.
        @Override
        public void setHitStoryDtcitem(DTCInfoBean bean) {
            dialogDismiss();
            String json = new Gson().toJson(bean);
            for (int i = 0; i < history_dtc_items.size(); i++) {
                // Each stored entry is a JSON string and is parsed again on every call.
                if (GsonUtils.fromJson(history_dtc_items.get(i), DTCInfoBean.class).getSystemName().equals(bean.getSystemName())) {
                    history_dtc_items.remove(i);
                    break;
                }
            }
            history_dtc_items.add(json);
            // Stored in List.toString form, i.e. "[" + entries joined by ", " + "]", not as a JSON
            // array built by Gson.
            mHistoryRecordDiagBean.mStDtcReportItemEx = history_dtc_items.toString();

            LLog.d("bcf", "DiagnoseFragmentActivity---\u63d2\u5165\u6570\u636e666--setHitStoryDtcitem--mVin=" + Constants.mVin
                    + "--\u6545\u969c\u78013--mStDtcReportItemEx=" + mHistoryRecordDiagBean.getmStDtcReportItemEx());
            mHistoryRecordDiagBean.setVin(Constants.mVin);
            insertHistoryDiagnoseDB();
        }

        @Override
        public void setHidMenu(HidMenuBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("HidMenuFragment")) {
                clearFragment();
                mLastFragmentName = "HidMenuFragment";
                mHidMenuFragment = HidMenuFragment.newInstance(mIDiagnoseAidlInterface);
                mHidMenuFragment.setTitleHolder(mTitleHolder);
                mHidMenuFragment.setBottomBar(mBottomBar);
                mHidMenuFragment.setIFragmentViewCallback(isHistoryView -> {
                    mHidMenuFragment.setDiagnoseData(bean, true);
                });
                addFragmentStack(mHidMenuFragment);
            } else {
                mHidMenuFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setHidden(HiddenBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("HiddenFragment")) {
                clearFragment();
                mLastFragmentName = "HiddenFragment";
                mHiddenFragment = HiddenFragment.newInstance(mIDiagnoseAidlInterface);
                mHiddenFragment.setTitleHolder(mTitleHolder);
                mHiddenFragment.setBottomBar(mBottomBar);
                mHiddenFragment.setIFragmentViewCallback(isHistoryView -> {
                    mHiddenFragment.setDiagnoseData(bean, true);
                });
                addFragmentStack(mHiddenFragment);
            } else {
                mHiddenFragment.setDiagnoseData(bean, false);
            }

            isCurrentSystem(false);
        }

        @Override
        public void setMinInput(MiniInputBean bean) {
            mClazz = bean.clazz;
            mId = bean.id;
            // A new dialog is built on every call.
            mMiniInputDialog = new MinInputDialog.Builder(mContext)
                    .setDiagnoseBean(bean)
                    .setPositiveListener(s -> {
                        JSONObject object = new JSONObject();

                        // mId and mClazz are read when a button is pressed, not when the dialog is
                        // built. A later screen update changes what this reply carries.
                        object.put("id", mId);
                        object.put("clazz", mClazz);
                        object.put("Cmd", Constant.ok());
                        object.put("action", "");
                        object.put("result", s);

                        sendUiCmd(object.toJSONString());
                        return null;
                    })
                    .setCancelListener(() -> {
                        JSONObject object = new JSONObject();

                        object.put("id", mId);
                        object.put("clazz", mClazz);
                        // Cancel sends the same fields with an empty result.
                        object.put("Cmd", Constant.cancel());
                        object.put("action", "");
                        object.put("result", "");

                        sendUiCmd(object.toJSONString());
                        return null;
                    })
                    .create();

            if (!mMiniInputDialog.isShowing()) {
                mMiniInputDialog.show();
            }
        }

        @Override
        public void setSoftMall(DiagnoseSoftMall mall) {
            // The mall bean is only logged; the mall is opened with downType and homeType 1. The
            // result arrives at hiddenMallLauncher.
            LLog.w("app_log", "\u6253\u5f00\u5546\u57ce: " + mall);
            Intent intent = new Intent(mContext, MallActivity.class);
            intent.putExtra("down_type", downType);
            intent.putExtra("homeType", 1);
            hiddenMallLauncher.launch(intent);
        }

        @Override
        public void setToast(DiagnoseToastBean diagnoseToastBean) {
            // The toast is confirmed right after it is shown, with a fixed clazz and action and no
            // id.
            DiagnoseToastTool.show(diagnoseToastBean);
            JSONObject object = new JSONObject();

            object.put("Cmd", 1);
            object.put("clazz", "StdShow");
            object.put("action", "artiShowMsgToast");
            sendUiCmd(object.toJSONString());
        }

        @Override
        public void setNastfVspUI(NastfVspBean bean) {
            if (mMiniMsgBoxDialog != null) {
                if (mMiniMsgBoxDialog.isShowing())
                    mMiniMsgBoxDialog.dismiss();
                mMiniMsgBoxDialog = null;
            }
            if (mStdMiniMsgBoxDialog != null) {
                if (mStdMiniMsgBoxDialog.isShowing())
                    mStdMiniMsgBoxDialog.dismiss();
                mStdMiniMsgBoxDialog = null;
            }
            mLoadView.setVisibility(View.GONE);
            mId = bean.id;
            mClazz = bean.clazz;
            mAction = bean.action;
            if (!mLastFragmentName.equals("NastfFragment")) {
                clearFragment();
                mLastFragmentName = "NastfFragment";
                mNastfDataUploadFragment = NastfDataUploadFragment.newInstance(mIDiagnoseAidlInterface);
                mNastfDataUploadFragment.setTitleHolder(mTitleHolder);
                mNastfDataUploadFragment.setBottomBar(mBottomBar);

                // softCode, the function type and the VIN are set before the fragment is added. A
                // reused fragment does not get them again.
                mNastfDataUploadFragment.setMSoftCode(softCode);

                mNastfDataUploadFragment.setFunctionType(nastfFunctionType);
                mNastfDataUploadFragment.setVinCode(Constants.mVin);
                mNastfDataUploadFragment.setIFragmentViewCallback(new IFragmentViewCallback() {
                    @Override
                    public void viewHint(boolean isHistoryView) {
                        // For a new fragment the map is handed over only when viewHint fires, so
                        // data gathered until then goes out in that first delivery.
                        mNastfDataUploadFragment.setDiagnoseData(bean, onLineNastfData, true);
                        onLineNastfData.clear();
                    }
                });
                addFragmentStack(mNastfDataUploadFragment);
            } else {
                mNastfDataUploadFragment.setDiagnoseData(bean, onLineNastfData, false);
                onLineNastfData.clear();
            }

            isCurrentSystem(false);
        }
    };
}
