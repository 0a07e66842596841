/*
 * Lets the user edit a saved diagnosis report and writes the edits back to its history record. In
 * initBean the report JSON is read from a sticky EventBus String event. makeDataToUI then flattens
 * it on a worker thread into one mixed list of row objects, which goes to
 * HistoricalDiagnosisReportEditAdapter. Adapter callbacks store itemPositon and position, which
 * select the note row and the slot in its image list. The camera, system photo picker, album or
 * MediaStore popup flows then pass the chosen file path to showImage, after the permission checks
 * that currentIndex selects. The save button runs saveData, which copies the header and note rows
 * into HistoryRecordDiagBean and ReportJsonBean. It then updates the record, posts the edited rows
 * as sticky JSON and returns the bean as the activity result.
 */
package com.dorritro.diag.topscan.history;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.geek.thread.GeekThreadPools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.ImageBean;
import com.dorritro.diag.topscan.history.adapter.HistoricalDiagnosisReportEditAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListDesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionOneTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.GetPathFromUri4kitkat;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.ImageListPop;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StoreInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.LmsChooseDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：历史车辆记录完整报告编辑界面
 */
public class HistoricalDiagnosisReportEidtActivity extends BaseActivity {
    private static final String TAG = "HistoricalDiagnosisReportEidtActivity";
    /**
     * Holds every report row built in makeDataToUI, not only the header; item positions in the
     * adapter are the indexes the image methods use on items.
     */
    @BindView(R.id.rv_report)
    RecyclerView mRvReport;//用于展示报告表头基本信息
    private LinearLayoutManager reportLayoutManager;
    private HistoricalDiagnosisReportEditAdapter reportRVAdapter;
    /**
     * Set in showPopWindow and cleared in the popup's onDismiss callback.
     */
    private ImageListPop imageListPop;//图库提示框
    /**
     * A new requester replaces this one each time a camera or storage check starts;
     * onRequestPermissionsResult forwards results to whichever one is current.
     */
    private PermissionsRequester mPermissionsRequester;
    @BindView(R.id.constraint_title)
    ConstraintLayout constraint_title;

    /**
     * Read from the "vehicleinfo_bean" intent extra in initData and handed to the adapter through
     * setReportType.
     */
    private VehicleInfoBean vehicleInfoBean;
    /**
     * Decoded from the sticky JSON in initBean; while it is null makeDataToUI adds no rows and the
     * adapter gets an empty list.
     */
    private ReportJsonBean reportJsonBean;
    private DescribeInfoBean describeInfoBean;
    /**
     * Supplies the report name, titles and the report type (1, 2 or 3) that setHeaderView uses for
     * the header title and summary.
     */
    private ReportInfoBean reportInfoBean;
    private SystemDiagnoseInfoBean systemDiagnoseInfoBean;
    /**
     * Read without a null check in makeDataToUI and setHeaderView, so the report JSON must carry a
     * system list, even an empty one.
     */
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList;
    private List<DTCInfoBean> dtcInfoBeanList;
    private List<DSInfoBean> dsInfoBeanList;
    /**
     * When null or empty, makeDataToUI adds a single placeholder AdasResult row in its place.
     */
    private List<AdasResult> mADASBeanList;
    /**
     * Static copy of the service interface taken from ConnectDiagService in initData.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    /**
     * Comes from the intent and is updated in place by saveData. The same object is returned in
     * the result intent and posted with the refresh event.
     */
    private HistoryRecordDiagBean historyRecordDiagBean;
    /**
     * Indexed 0 to 14 by setHeadDescribeMap, so the report_describe_title array must have at least
     * 15 entries.
     */
    private String[] arrDesTitles;//诊断信息标题
    /**
     * Taken from the "report_type" extra with default 2 and passed only to the adapter; the header
     * title uses the report type inside reportInfoBean instead.
     */
    private int reportType;//报告类型
    /**
     * Rebuilt as a new map on every setHeadDescribeMap call and then attached to the header bean.
     */
    private Map<String, String> mapDes;//诊断描述信息
    private boolean mIsADASReport;
    /**
     * The default unit written by saveData when the header has none and the stored "unit"
     * preference is not "1".
     */
    private String KM_UNIT = "km";
    private String MILES_UNIT = "miles";
    /**
     * Index inside the note row's image list where showImage inserts and delImage removes; set by
     * the adapter callbacks before any image flow starts.
     */
    private int position;//item中有多图片，添加的图片下标位置
    /**
     * Index in items of the ReportOtherBean row; every image method casts items.get(itemPositon)
     * to that type.
     */
    private int itemPositon;//item位置
    private Uri mTakePhotoUri;//拍照camera路径

    /**
     * Filled on a worker thread by makeDataToUI and then handed to the adapter on the UI thread;
     * the row order it builds is what itemPositon refers to.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Cleared and refilled by saveData with the header row and the note row, then serialized to
     * JSON and posted sticky on save.
     */
    List<Object> responseObjects = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    @BindView(R.id.linear_right)
    LinearLayout linear_right;
    /**
     * Captured in setHeaderView and passed alongside the row list to adapter.setBeanList.
     */
    private String reportName = "";
    /**
     * Created lazily on the first showAddPicPop call and reused afterwards, so its settings carry
     * over between calls.
     */
    private ImageSelector.ImageSelectorBuilder mImageBuider;//图库图片选择器
    /**
     * An absent or zero "uid" extra becomes null on the history bean in initData.
     */
    private Integer uid;
    /**
     * From the "down_type" extra; value 16 switches the title, header count and placeholder row
     * and adds the hidden-function rows.
     */
    private int downType = 0;

    /**
     * Receives the result of the ACTION_PICK album intent launched by openAlbum.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private Uri imageUri;
    /**
     * Registered in initData; its callback ignores the returned intent and rebuilds the photo path
     * from imageName.
     */
    private ActivityResultLauncher<Intent> cameraIntentActivityResultLauncher;
    /**
     * Set by openCamera just before launching the camera and read back in the camera result
     * callback to locate the file.
     */
    private String imageName;


    /**
     * 获取权限列表
     *
     * @return 权限列表
     */
    private SparseArray<List<String>> getNeedPermissionList() {
        // The result is keyed by the rationale string resource. currentIndex 0 gives only the
        // camera entry, 1 gives only the storage entry, and any other value gives an empty array.
        // A lookup under the other key therefore returns null.
        SparseArray<List<String>> array = new SparseArray<>();
        List<String> list = new ArrayList<>();
        if (currentIndex == 0) {
            list.add(Manifest.permission.CAMERA);
            array.append(R.string.permission_request_camera_app, list);
        } else if (currentIndex == 1) {
            List<String> list2 = new ArrayList<>();
            // Below API 33 the legacy read and write storage permissions are requested; from 33 on
            // the single READ_MEDIA_IMAGES permission replaces them.
            if (Build.VERSION.SDK_INT < 33) {
                list2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list2.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                list2.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            array.append(R.string.permission_request_storage_app, list2);
        }
        return array;
    }


    @Override
    protected void init() {
        setContentView(R.layout.activity_historical_diagnosis_report_edit);

        // Defaults to 2 when the launcher passes no report type.
        reportType = getIntent().getIntExtra("report_type", 2);
        uid = getIntent().getIntExtra("uid", 0);
        downType = getIntent().getIntExtra("down_type", 0);

        LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity--init--reportType=" + reportType + "--downType=" + downType);

        // Must run before initData and makeDataToUI, which read reportJsonBean and the lists set
        // here.
        initBean();//设置报表头部数据


        // Registered during init because AndroidX requires launchers to be registered before the
        // activity reaches STARTED.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick returns no data or a non-OK code, and then nothing is
                    // added.
                    if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                        imageUri = result.getData().getData();
                        if (imageUri != null) {
                            // Converts the content Uri to a file system path, which is what the
                            // note row stores in its image list.
                            String realPathFromUriAboveApi19 = GetPathFromUri4kitkat.getPath(mContext, imageUri);
                            showImage(realPathFromUriAboveApi19);
                        }
                    }
                });
    }


    /**
     * Decodes the note row's JSON image list, inserts the path at position, re-encodes it and
     * refreshes that row. Example: images ["a","b"], position 1, path "c" gives ["a","c","b"]. A
     * position larger than the list size makes List.add throw IndexOutOfBoundsException.
     */
    private void showImage(String realPathFromUriAboveApi19) {


        ReportOtherBean reportOtherBean = (ReportOtherBean) items.get(itemPositon);
        List<String> list = new ArrayList<>();
        String images = reportOtherBean.getImages();
        // A blank images string leaves an empty list, so only position 0 is valid for the insert.
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(images, type);
        }
        list.add(position, realPathFromUriAboveApi19);
        reportOtherBean.setImages(GsonUtils.toJson(list));
        // Passing the bean as payload lets the adapter rebind just the note row instead of the
        // whole list.
        reportRVAdapter.notifyItemChanged(itemPositon, reportOtherBean);

    }

    private void initBean() {



        // Takes whatever String is currently the sticky String event, so the caller must post the
        // report JSON that way before starting this screen.
        String json = EventBus.getDefault().getStickyEvent(String.class);
        LLogNoWrite.LogMaxPrint("bcf", "HistoricalDiagnosisReportEidtActivity--json=" + json);

        reportJsonBean = GsonUtils.fromJson(json, ReportJsonBean.class);
        if (reportJsonBean != null) {
            // Removing the sticky event keeps later subscribers and later openings of this screen
            // from reusing the same report.
            EventBus.getDefault().removeStickyEvent(json);
            arrDesTitles = getResources().getStringArray(R.array.report_describe_title);//生成列表数据
            describeInfoBean = reportJsonBean.getDescribeInfoBean();
            reportInfoBean = reportJsonBean.getReportInfoBean();
            systemDiagnoseInfoBean = reportJsonBean.getSystemDiagnoseInfoBean();
            // Assumes the JSON contains a system diagnose object; a missing one throws a
            // NullPointerException here.
            systemDiagnoseBeanList = systemDiagnoseInfoBean.getSystemDiagnoseBeanList();
            dtcInfoBeanList = reportJsonBean.getDtcInfoBeanList();
            dsInfoBeanList = reportJsonBean.getDsInfoBeanList();
        } else {
            // All report fields stay null, so makeDataToUI produces no rows and saving has nothing
            // to update from the JSON.
            com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity--reportJsonBean--11--为空");
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
        // Back leaves without saving; no result is set, so the caller receives a cancelled result.
        linear_left.setOnClickListener(item -> {
            finish();
        });
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left, getString(R.string.back));

        // Save order matters: saveData fills responseObjects before they are serialized and
        // posted, and only then is the result set and the screen closed.
        linear_right.setOnClickListener(item -> {
            saveData();
            String json = GsonUtils.toJson(responseObjects);
            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--返回数据json=" + json);
            EventBus.getDefault().postSticky(json);
            Intent intent = new Intent();
            intent.putExtra("HistoryRecordDiagBean_bean", historyRecordDiagBean);
            setResult(RESULT_OK, intent);
            finish();
        });
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, getString(R.string.person_save));
    }

    private void saveData() {
        // Shows the loading dialog only if one exists and is not already visible; the update
        // callback dismisses it.
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            runOnUiThread(() -> mLoadDialog.show());
        }

        // Cleared so that pressing save again does not post duplicate rows.
        responseObjects.clear();
        LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--保存数据到数据库 [appunikey]:" + (historyRecordDiagBean != null ? historyRecordDiagBean.appunikey : null));
        // Walks the adapter's current rows in order. The header is copied only when a history bean
        // exists. The loop stops at the first note row, so the trailing "footer" row is never
        // reached.
        for (Object o : reportRVAdapter.getItems()) {
            if (o instanceof ReportHeadBean) {
                if (historyRecordDiagBean != null) {
                    // The stored "unit" preference defaults to "0"; only the value "1" maps to
                    // miles, anything else to km.
                    String unitStr = (String) SPUtils.getInstance(mContext).get("unit", "0");
                    ReportHeadBean reportHeadBean = (ReportHeadBean) o;
                    LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--setDescribeMap--unitStr=" + unitStr + "--mMileageUnit=" + reportHeadBean.getmMileageUnit() + "---mileage=" + reportHeadBean.getDescribeInfoBean().getMileage());

                    // A header with no unit chosen gets the preference default written to both the
                    // record and the header, so the saved report always carries a unit.
                    if (TextUtils.isEmpty(reportHeadBean.getmMileageUnit())) {
                        String unit = "1".equals(unitStr) ? MILES_UNIT : KM_UNIT;
                        historyRecordDiagBean.setmMileageUnit(unit);
                        reportHeadBean.setmMileageUnit(unit);
                    } else {
                        historyRecordDiagBean.setmMileageUnit(reportHeadBean.getmMileageUnit());
                    }


                    // Replaces the field with the header's edited copy, so setHeadDescribeMap and
                    // the database update both use the edited values.
                    describeInfoBean = reportHeadBean.getDescribeInfoBean();
                    historyRecordDiagBean.setReportName(reportHeadBean.getReportName());
                    historyRecordDiagBean.setDescribeInfoBeanJson(GsonUtils.toJson(reportHeadBean.getDescribeInfoBean()));
                    historyRecordDiagBean.setVin(reportHeadBean.getDescribeInfoBean().getUserVIN());
                    historyRecordDiagBean.setCar_make(describeInfoBean.getBrand());
                    historyRecordDiagBean.setCar_model(describeInfoBean.getModel());

                    historyRecordDiagBean.setAppVersionName(AppUtil.getVersionName(mContext));
                    // Rebuilds the header's describe map from the edited values so the posted
                    // header reflects them.
                    setHeadDescribeMap(reportHeadBean);


                    responseObjects.add(o);

                    // 更新之后重新给ReportJsonBean
                    reportJsonBean.getReportInfoBean().setReportName(historyRecordDiagBean.getReportName());
                }
            }
            // The note row is copied into reportJsonBean even when there is no history bean, and
            // it is always added to responseObjects.
            if (o instanceof ReportOtherBean) {
                ReportOtherBean otherBean = (ReportOtherBean) o;
                if (historyRecordDiagBean != null) {
                    LLog.d("Historical", "--保存数据到数据库 [note]:" + otherBean.getNote() + " [images]:" + otherBean.getImages());
                    historyRecordDiagBean.setRemark(otherBean.getNote());
                    historyRecordDiagBean.setImageListJson(otherBean.getImages());
                }

                // Assumes reportJsonBean was decoded; with a null report this line throws.
                reportJsonBean.getDescribeInfoBean().setNote(otherBean.getNote());
                reportJsonBean.getDescribeInfoBean().setImages(otherBean.getImages());

                responseObjects.add(o);
                // Only the first note row is processed; anything after it in the list is ignored.
                break;
            }
        }


        // The record update and its follow-up steps only happen when the screen was opened with a
        // history bean.
        if (historyRecordDiagBean != null) {
            // 首先获取内置时间
            long serviceTimes = LMS.getInstance().getServiceTimes();

            // 时间地点
            historyRecordDiagBean.setDisplay_time(serviceTimes);
            // 更新数据库
            HistoricalEnterCarConverTool.updateHistoricalRecord(historyRecordDiagBean, describeInfoBean,
                    () -> {
                        // Runs once the update finishes: it hides the loading dialog and posts the
                        // refresh event with the updated bean. It also caches the updated report
                        // JSON under the "reportJsonData" preference.
                        dialogDismiss();
                        EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_REFRESH, historyRecordDiagBean));
                        PreUtil.getInstance(getApplicationContext()).put("reportJsonData", GsonUtils.toJson(reportJsonBean));

                        // The update helper takes a Kotlin function returning Unit, so a Java
                        // lambda must return Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Down type 16 swaps the title text to the brush_hidden_history string; all other types
        // keep the layout's title.
        if (downType == 16) {
            tv_title.setText(R.string.brush_hidden_history);
        }

        // The dialog is dismissed on the RecyclerView's next posted message; makeDataToUI also
        // dismisses it once rows arrive.
        mLoadDialog.show();
        mRvReport.post(() -> {
            dialogDismiss();
        });

        // 小白适配 标题
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title, getString(downType != 16 ?  R.string.historical_diagnosis:R.string.brush_hidden_history));
        // 箭头不给焦点
        View iv_left = findViewById(R.id.iv_left);
        // The arrow view may be absent from the layout; when present it is marked decorative so
        // screen readers announce only the labelled back container.
        if (iv_left != null) {
            AccessibilityUtils.INSTANCE.setDecorativeAccessibility(iv_left);
        }
    }

    /**
     * Must run before makeDataToUI and setReportType, which both use reportRVAdapter.
     */
    private void initRV() {
        reportLayoutManager = new LinearLayoutManager(mContext);
        mRvReport.setLayoutManager(reportLayoutManager);
        reportRVAdapter = new HistoricalDiagnosisReportEditAdapter(mContext);
        mRvReport.setAdapter(reportRVAdapter);
    }

    /**
     * Builds the first row of the report on the worker thread: store details, titles, describe
     * map, mileage unit, report type title with a count, summary text and system flags. When
     * reportJsonBean is null an empty header is still added.
     */
    private void setHeaderView() {
        ReportHeadBean reportHeadBean = new ReportHeadBean();
        if (reportJsonBean != null) {
            StoreInfoBean storeInfoBean = reportJsonBean.getStoreInfo();
            reportHeadBean.setStoreName(storeInfoBean.getStoreName());
            reportHeadBean.setReportNo(storeInfoBean.getReportNo());
            reportHeadBean.setPhoneNo(storeInfoBean.getPhoneNo());
            reportHeadBean.setCreateDate(storeInfoBean.getCreateDate());
            reportHeadBean.setStoreAddress(storeInfoBean.getStoreAddress());


            reportHeadBean.setDescribeTitle(describeInfoBean.getDescribeTitle());
            reportHeadBean.setReportTitle(reportInfoBean.getReportTitle());
            reportHeadBean.setArrDesTitles(arrDesTitles);
            reportName = reportInfoBean.getReportName();
            reportHeadBean.setReportName(reportInfoBean.getReportName());


            reportHeadBean.setDescribeInfoBean(describeInfoBean);
            if (historyRecordDiagBean != null) {
                reportHeadBean.setmMileageUnit(historyRecordDiagBean.getmMileageUnit());
            }
            setHeadDescribeMap(reportHeadBean);


            // Sums codes across all groups; for example, groups with 3 and 2 codes give dtcNum 5.
            // The DTC and data stream lists must be non-null here.
            int dtcNum = 0;
            for (DTCInfoBean dtcInfoBean : dtcInfoBeanList) {
                dtcNum += dtcInfoBean.getDtcBeanList().size();
            }
            int dsNum = 0;
            for (DSInfoBean dsInfoBean : dsInfoBeanList) {
                dsNum += dsInfoBean.getDsBeanList().size();
            }
            // Down type 16 titles the header with the hidden-function count, for example
            // "function_type(4)" for four items. Other down types pick the title from report type
            // 1, 2 or 3; any other report type leaves the title unset.
            if (downType == 16) {
                List<HistoryHiddenItemBean> historyHiddenItemBeanList = reportJsonBean.getHistoryHiddenItemBeanList();
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--setCategoryTitleOrSystemTitleOrNoData--historyHiddenItemBeanList=" + historyHiddenItemBeanList.size());
                if (!historyHiddenItemBeanList.isEmpty()) {
                    reportHeadBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.function_type), historyHiddenItemBeanList.size()));
                    reportHeadBean.setDtcOrSysNum(historyHiddenItemBeanList.size());
                } else {
                    reportHeadBean.setReportTypeTitle(getString(R.string.function_type));
                }
            } else {
                if (reportInfoBean.getReportType() == 1) {
                    reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), systemDiagnoseBeanList.size()));
                    reportHeadBean.setDtcOrSysNum(systemDiagnoseBeanList.size());
                } else if (reportInfoBean.getReportType() == 2) {
                    // The fault code title shows no count, but dtcOrSysNum still receives the
                    // summed code count.
                    reportHeadBean.setReportTypeTitle(getString(R.string.fault_code_report));
                    reportHeadBean.setDtcOrSysNum(dtcNum);
                } else if (reportInfoBean.getReportType() == 3) {
                    reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.data_flow_report), dsNum));
                    reportHeadBean.setDtcOrSysNum(dsNum);
                }
            }

            // Only report type 1 gets a summary line, built from counts over all systems.
            if (reportInfoBean.getReportType() == 1) {
                if (systemDiagnoseBeanList != null) {
                    String systemNum = String.valueOf(systemDiagnoseBeanList.size());
                    int errorSystems = 0;
                    int errorCodes = 0;
                    for (SystemDiagnoseInfoBean.SystemDiagnoseBean errorSystem : systemDiagnoseBeanList) {
                        // A system with a positive current DTC count counts as faulty. The value
                        // 999 marks it faulty without adding codes. Example: counts [0, 3, 999, 2]
                        // give 4 systems, 3 faulty systems and 5 codes.
                        if (errorSystem.getCurrentDTC() > 0) {
                            errorSystems++;
                            if (errorSystem.getCurrentDTC() == 999) {
                                continue;
                            }
                            errorCodes += errorSystem.getCurrentDTC();
                        }
                    }
                    String errorSystemNum = String.valueOf(errorSystems);
                    String errorCodeNum = String.valueOf(errorCodes);
                    String content = StringUtils.getString(R.string.report_overview_content);
                    // Placeholders are replaced as plain text rather than with String.format, so
                    // already formatted string values can fill the %d slots.
                    content = content.replace("%1$d", systemNum)
                            .replace("%2$d", errorSystemNum)
                            .replace("%3$d", errorCodeNum);
                    reportHeadBean.setSummarizeContent(content);
                }
            }

            // Marks whether any system rows follow, and copies the system type and history flag
            // only in that case.
            if (systemDiagnoseBeanList != null && systemDiagnoseBeanList.size() > 0) {
                reportHeadBean.setHasSystemDiagnose(true);
                reportHeadBean.setSystemType(systemDiagnoseInfoBean.getSystemType());
                reportHeadBean.setIsHistoryData(systemDiagnoseInfoBean.getIsHistoryData());
            } else {
                reportHeadBean.setHasSystemDiagnose(false);
            }
        }
        // The header is always the first row, which the image callbacks' item positions depend on.
        items.add(reportHeadBean);
    }

    private void setHeadDescribeMap(ReportHeadBean reportHeadBean) {
        // The stored diagnosis time is in seconds and is scaled to milliseconds, so "60" becomes
        // 60000. A non-numeric value makes Long.parseLong throw NumberFormatException.
        String mDiagnosisTime = TimeUtil.format(Long.parseLong(describeInfoBean.getDiagnosisTime()) * 1000, "yyyy-MM-dd HH:mm:ss");
        mapDes = new HashMap<>();
        // Reads the describeInfoBean field, not the header's copy; saveData sets the field to the
        // header's copy before calling this method, which keeps the two the same.
        mapDes.put(arrDesTitles[0], describeInfoBean.getPlateNumber());
        mapDes.put(arrDesTitles[1], describeInfoBean.getBrand());
        mapDes.put(arrDesTitles[2], describeInfoBean.getModel());
        mapDes.put(arrDesTitles[3], describeInfoBean.getYear());
        // Entry 4 of the map is filled by Utils.setDescribeMapKey4, which also receives the header
        // bean and the title array.
        Utils.setDescribeMapKey4(mContext, reportHeadBean, describeInfoBean, mapDes, arrDesTitles);
        mapDes.put(arrDesTitles[5], describeInfoBean.getEngine());
        mapDes.put(arrDesTitles[6], describeInfoBean.getEngineSubType());
        mapDes.put(arrDesTitles[7], mDiagnosisTime);
        mapDes.put(arrDesTitles[8], describeInfoBean.getModelSoftVersion());
        mapDes.put(arrDesTitles[9], describeInfoBean.getDiagnosisSoftVersion());
        mapDes.put(arrDesTitles[10], describeInfoBean.getUserVIN());
        mapDes.put(arrDesTitles[11], describeInfoBean.getDiagnosisPath());
        mapDes.put(arrDesTitles[12], describeInfoBean.getCustomerName());
        mapDes.put(arrDesTitles[13], describeInfoBean.getCustomerCall());
        mapDes.put(arrDesTitles[14], describeInfoBean.getMaintenanceNo());
        reportHeadBean.setDescribeMap(mapDes);
    }

    @Override
    protected void initData() {
        // Relies on init having already read uid, since this replaces the bean's uid with it.
        historyRecordDiagBean = (HistoryRecordDiagBean) getIntent().getSerializableExtra("HistoryRecordDiagBean_bean");
        if (historyRecordDiagBean != null) {
            LLogNoWrite.w("Historical", "报告编辑页面 uid " + historyRecordDiagBean.getUid());
            historyRecordDiagBean.setUid(uid == 0 ? null : uid);
        }
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra("vehicleinfo_bean");


        // The adapter must exist before makeDataToUI posts rows to it.
        initRV();
        mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface;

        // Builds rows asynchronously, so setReportType below may run before the rows are
        // delivered.
        makeDataToUI();
        reportRVAdapter.setReportType(reportType, vehicleInfoBean, new HistoricalDiagnosisReportEditAdapter.OnItemDiagnoseListener() {
            @Override
            public void addImageListener(View v, int parentPosition, int position) {
                // The adapter reports which row and which image slot were touched; these must be
                // stored before the chooser opens because every image path ends in showImage.
                itemPositon = parentPosition;
                HistoricalDiagnosisReportEidtActivity.this.position = position;

                gallerDialog();
            }

            @Override
            public void delImageListener(int parentPosition, int position) {
                // Stores the row and slot so delImage knows which entry to remove.
                itemPositon = parentPosition;
                HistoricalDiagnosisReportEidtActivity.this.position = position;

                delImage();
            }

            @Override
            public void showPopListener(ReportHeadBean reportHeadBean, int position, TextView tv) {
                // Uses the same strings as KM_UNIT and MILES_UNIT, so saveData stores a value it
                // already recognises.
                String[] str = {"km", "miles"};
                showPop(reportHeadBean, tv, str);
            }
        });


        // The camera writes to the file given as EXTRA_OUTPUT and returns no data, so only the
        // result code is checked.
        cameraIntentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        // Rebuilds the path openCamera created from the cache directory and
                        // imageName.
                        String imagePath = FileUtil.getExternalCachePath(mContext) + "/images/" + imageName;
                        LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity-----imagePath=" + imagePath);
                        showImage(imagePath);
                    }
                });
    }

    /**
     * 制造数据给界面
     */
    private void makeDataToUI() {
        // Runs off the UI thread. Rows are added in order: header, ADAS or placeholder row,
        // systems, each DTC group followed by its codes, each data stream group followed by its
        // items, hidden functions for down type 16, the note row and the "footer" string.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (reportJsonBean != null) {
                setHeaderView();
                if (mADASBeanList == null || mADASBeanList.isEmpty()) {
                    AdasResult adasResult = new AdasResult();
                    // Placeholder row: -99 for an ADAS report; otherwise the type is the down type
                    // (16) or -1, with status -1.
                    if (mIsADASReport) {
                        adasResult.setAdasSType(-99);
                        items.add(adasResult);
                    } else {
                        if (downType == 16) {
                            adasResult.setAdasSType(downType);
                        } else {
                            adasResult.setAdasSType(-1);
                        }
                        adasResult.setAdasUStatus(-1);
                        items.add(adasResult);
                    }
                } else {
                    // Marks the first ADAS row 1 and the last -1; with a single row both writes
                    // hit the same object, so it ends as -1.
                    if (!systemDiagnoseBeanList.isEmpty()) {
                        mADASBeanList.get(0).setAdasSType(1);
                        mADASBeanList.get(mADASBeanList.size() - 1).setAdasSType(-1);
                    }
                    items.addAll(mADASBeanList);
                }


                if (!systemDiagnoseBeanList.isEmpty()) {
                    for (int i = 0; i < systemDiagnoseBeanList.size(); i++) {
                        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = systemDiagnoseBeanList.get(i);
                        // Fills a missing system id with its 1-based position, so the third system
                        // becomes "3.".
                        if (TextUtils.isEmpty(systemDiagnoseBean.getSystemId())) {
                            systemDiagnoseBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(systemDiagnoseBean);
                    }
                }
                if (dtcInfoBeanList != null && !dtcInfoBeanList.isEmpty()) {
                    for (int i = 0; i < dtcInfoBeanList.size(); i++) {
                        DTCInfoBean dtcInfoBean = dtcInfoBeanList.get(i);
                        if (TextUtils.isEmpty(dtcInfoBean.getSystemId())) {
                            dtcInfoBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(dtcInfoBean);
                        // Codes follow their own group, giving one header row and then its code
                        // rows for each group.
                        List<DTCInfoBean.DTCBean> dtcBeanList = dtcInfoBeanList.get(i).getDtcBeanList();
                        items.addAll(dtcBeanList);
                    }
                }
                if (dsInfoBeanList != null && !dsInfoBeanList.isEmpty()) {
                    for (int i = 0; i < dsInfoBeanList.size(); i++) {
                        DSInfoBean dsInfoBean = dsInfoBeanList.get(i);
                        if (TextUtils.isEmpty(dsInfoBean.getSystemId())) {
                            // Evaluated left to right as int addition and then concatenation, so i
                            // = 0 gives "1.".
                            dsInfoBean.setSystemId(i + 1 + ".");
                        }
                        items.add(dsInfoBean);
                        List<DSInfoBean.DSBean> dsBeanList = dsInfoBeanList.get(i).getDsBeanList();
                        items.addAll(dsBeanList);
                    }
                }

                if (downType == 16) {
                    List<HistoryHiddenItemBean> historyHiddenItemBeanList = reportJsonBean.getHistoryHiddenItemBeanList();
                    LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--makeDataToUI--historyHiddenItemBeanList=" + historyHiddenItemBeanList.size());

                    // An empty hidden list adds no section at all. Otherwise the section has a
                    // list title, one name and count row per item and a description row. Then each
                    // item with sub-items gets a name title, a column title and its sub-item rows.
                    if (!historyHiddenItemBeanList.isEmpty()) {
                        ReportHiddenFunctionListTitleBean reportHiddenFunctionListTitleBean = new ReportHiddenFunctionListTitleBean();
                        items.add(reportHiddenFunctionListTitleBean);


                        for (HistoryHiddenItemBean historicalHiddenItemBean : historyHiddenItemBeanList) {
                            ReportHiddenFunctionListBean reportHiddenFunctionListBean = new ReportHiddenFunctionListBean();
                            reportHiddenFunctionListBean.setDownType(downType);
                            reportHiddenFunctionListBean.setStrName(historicalHiddenItemBean.getStrName());
                            reportHiddenFunctionListBean.setCount(historicalHiddenItemBean.getBrushCount());
                            items.add(reportHiddenFunctionListBean);
                        }

                        ReportHiddenFunctionListDesBean reportHiddenFunctionListDesBean = new ReportHiddenFunctionListDesBean();
                        reportHiddenFunctionListDesBean.setDownType(downType);
                        items.add(reportHiddenFunctionListDesBean);


                        for (HistoryHiddenItemBean bean : historyHiddenItemBeanList) {
                            // Assumes every hidden item has a non-null sub-item list.
                            if (!bean.getSubItems().isEmpty()) {
                                ReportHiddenFunctionOneTitleBean reportHiddenFunctionOneTitleBean = new ReportHiddenFunctionOneTitleBean();
                                reportHiddenFunctionOneTitleBean.setDownType(downType);
                                reportHiddenFunctionOneTitleBean.setStrName(bean.getStrName());
                                items.add(reportHiddenFunctionOneTitleBean);

                                ReportHiddenFunctionTitleBean reportHiddenFunctionTitleBean = new ReportHiddenFunctionTitleBean();
                                items.add(reportHiddenFunctionTitleBean);

                                items.addAll(bean.getSubItems());
                            }
                        }
                    }
                }


                // The note row's index in items is what itemPositon must point to for image edits.
                ReportOtherBean reportOtherBean = new ReportOtherBean();
                reportOtherBean.setNote(describeInfoBean.getNote());
                reportOtherBean.setImages(describeInfoBean.getImages());
                items.add(reportOtherBean);
                // Plain string row at the end; saveData stops before it.
                items.add("footer");
            }



            // Adapter updates must happen on the UI thread, so the finished list is handed over
            // there.
            runOnUiThread(() -> {
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--makeDataToUI--items=" + items.size());

                reportRVAdapter.setBeanList(items, reportName);

                dialogDismiss();
            });
        });
    }




    /*把选中的图片加入备注图片列表*/
    public void addImages(ArrayList<String> images, boolean isCameraImage) {
        LogUtils.dTag("fqp", images.size());
        if (!images.isEmpty()) {
            ReportOtherBean reportOtherBean = (ReportOtherBean) items.get(itemPositon);
            List<String> list = new ArrayList<>();
            String images1 = reportOtherBean.getImages();
            if (!TextUtils.isEmpty(images1)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                list = gson.fromJson(images1, type);
            }
            if (!isCameraImage) {
                list.clear();
            }
            list.addAll(images);
            reportOtherBean.setImages(GsonUtils.toJson(list));
            reportRVAdapter.notifyItemChanged(itemPositon, reportOtherBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 matches the request code passed to the image selector in showAddPicPop.
        if (data != null && requestCode == 17) {
            //解析图片选择器返回的图片集合
            LogUtils.dTag("fqp", "---" + requestCode);
            boolean isCameraImage = data.getBooleanExtra("is_camera_image", false);
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null) {
                Log.d("fqp", "已选图片数：" + images.size());
                addImages(images, isCameraImage);
            } else {
                LLog.e("fqp", "未选择图片");
                // A missing selection is passed on as an empty list, which addImages ignores.
                addImages(new ArrayList<>(), isCameraImage);
            }
        }

    }


    /*通过pop展示选择器*/
    private void showAddPicPop(View view) {
        // Menu order matters: the click handler maps index 0 to album, 1 to camera and 2 to
        // cancel.
        String[] listItems = {mContext.getString(R.string.open_album), mContext.getString(R.string.person_headshot_camera), mContext.getString(R.string.app_cancel)};
        if (mImageBuider == null) {
            mImageBuider = ImageSelector.builder();
            mImageBuider.setSingle(false).canPreview(true);
        }
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .isCoverSoftInput(true)
                .atView(view)
                .offsetX(SizeUtils.dp2px(85))
                .asAttachList(listItems,
                        null,
                        (position, text) -> {

                            // Caps the selection at 12 images and preselects the note row's
                            // current images so the selector shows them as chosen.
                            mImageBuider.setMaxSelectCount(12);
                            ReportOtherBean reportOtherBean = (ReportOtherBean) items.get(itemPositon);
                            List<String> list = new ArrayList<>();
                            String images = reportOtherBean.getImages();
                            if (!TextUtils.isEmpty(images)) {
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<String>>() {
                                }.getType();
                                list = gson.fromJson(images, type);
                            }

                            // The cast holds because both branches yield an ArrayList; Gson builds
                            // List fields as ArrayList.
                            mImageBuider.setSelected((ArrayList<String>) list);
                            switch (position) {
                                case 0:
                                    // Album mode also offers a camera tile; both modes return to
                                    // onActivityResult with request code 17.
                                    mImageBuider
                                            // 是否使用相机，默认使用
                                            .useCamera(true)
                                            // 只拍照，默认关闭
                                            .onlyTakePhoto(false)
                                            .start(this, 17);

                                    break;
                                case 1:
                                    mImageBuider
                                            // 只拍照，默认关闭
                                            .onlyTakePhoto(true)
                                            .start(this, 17);

                                    break;
                                case 2:
                                    break;
                            }

                        })
                .show();
    }


    /**
     * Creates an empty, uniquely named JPEG in the app's cache images folder and exposes it
     * through FileProvider. The camera writes into it. The Uri authority is the package name plus
     * ".fileprovider" and must match the provider declared for the app.
     */
    private void openCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // setFlags replaces any existing flags, leaving only the read grant for the receiving
            // camera app.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File path = new File(FileUtil.getExternalCachePath(this) + "/images/");
            if (!path.exists()) {
                path.mkdirs();
            }
            // The millisecond timestamp gives each capture its own file name.
            imageName = "report_" + System.currentTimeMillis() + ".jpg";
            File images = new File(FileUtil.getExternalCachePath(this) + "/images/", imageName);
            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEidtActivity--path=" + images.getPath());
            if (!images.exists()) {
                images.createNewFile();
            }
            mTakePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", images);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
            cameraIntentActivityResultLauncher.launch(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the unit choices next to the tapped text; picking one updates both the visible text
     * and the header bean, which saveData then reads.
     */
    private void showPop(ReportHeadBean reportHeadBean, TextView tv, String[] str) {
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .hasShadowBg(false)
                .isCoverSoftInput(true)
                .atView(tv)
                .asAttachList(str,
                        null,
                        (position, text) -> {
                            LLog.w("bcf", "position---" + position + "--text--" + text);
                            tv.setText(text);
                            reportHeadBean.setmMileageUnit(text);
                        })
                .show();
    }

    /**
     * Works only while currentIndex is 0, since the camera entry exists only then. Only the first
     * listed permission is checked. If it is missing, an explanation dialog leads either to the
     * request or to the settings dialog. Otherwise the request runs directly.
     */
    private void checkCameraPermission() {
        SparseArray<List<String>> needPermissionList = getNeedPermissionList();

        List<String> needPermission = needPermissionList.get(R.string.permission_request_camera_app);
        boolean isGranted = needPermission != null && !needPermission.isEmpty();
        if (isGranted && !PermissionUtils.isGranted(needPermission.get(0))) {
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this, getString(R.string.permission_request_camera_app, "TopScan"),
                    () -> {
                        initCameraPermission();
                        return null;
                    }, () -> {
                        showOpenPermissionDialog(getNeedPermissionList().get(R.string.permission_request_camera_app));
                        return null;
                    });
        } else {
            initCameraPermission();
        }
    }

    /**
     * Same pattern as the camera check, but for the storage entry, which exists only while
     * currentIndex is 1; only the first listed permission decides whether the explanation shows.
     */
    private void checkStoragePermission() {
        SparseArray<List<String>> needPermissionList = getNeedPermissionList();

        List<String> needPermission = needPermissionList.get(R.string.permission_request_storage_app);
        boolean isGranted = needPermission != null && !needPermission.isEmpty();
        if (isGranted && !PermissionUtils.isGranted(needPermission.get(0))) {
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this, StringUtils.getString(R.string.permission_request_storage_app, "TopScan"),
                    () -> {
                        initStoragePermission();
                        return null;
                    }, () -> {

                        showOpenPermissionDialog(getNeedPermissionList().get(R.string.permission_request_storage_app));
                        return null;
                    });
        } else {
            initStoragePermission();
        }
    }


    /**
     * 初始化权限获取
     */
    private void initCameraPermission() {
        // A fresh requester is created per check so its callback matches this flow. With nothing
        // refused, index 0 opens the camera and any other index moves on to the storage check. Any
        // refusal leads to the settings dialog.
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.w("bcf--", "refusedPermissions--" + GsonUtils.toJson(refusedPermissions));
            if (refusedPermissions.size() == 0) { // 说明有开启相机权限
                if (currentIndex == 0) {
                    openCamera();
                } else {
                    checkStoragePermission();
                }
            } else { // 没有开启无法拍照
                showOpenPermissionDialog(getNeedPermissionList().get(R.string.permission_request_camera_app));
            }
        });
        mPermissionsRequester.checkAndRequest(getNeedPermissionList().get(R.string.permission_request_camera_app));
    }

    /**
     * 初始化存储权限获取
     */
    private void initStoragePermission() {
        // With nothing refused the album flow starts; otherwise the refused permissions decide
        // which settings message appears.
        mPermissionsRequester = new PermissionsRequester(this);
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.w("bcf--", "refusedPermissions--" + GsonUtils.toJson(refusedPermissions));
            if (refusedPermissions.size() == 0) { // 说明有存储权限
                albumAndroid14();
            } else { // 没有开启无法存储
                showOpenPermissionDialog(refusedPermissions);
            }
        });
        mPermissionsRequester.checkAndRequest(getNeedPermissionList().get(R.string.permission_request_storage_app));
    }

    /**
     * 显示开启权限dialog
     *
     * @param needPermissionList 未开启的权限列表
     */
    private void showOpenPermissionDialog(List<String> needPermissionList) {
        LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity--还有权限未打开=" + GsonUtils.toJson(needPermissionList));
        String content = "";
        for (String s : needPermissionList) {
            if (s.toUpperCase(Locale.ENGLISH).contains("CAMERA") || s.toUpperCase(Locale.ENGLISH).contains("READ_MEDIA_IMAGES")) {
                content = StringUtils.getString(R.string.camera_permission_open_setting, Utils.getAppName());
                break;
            } else if (s.toUpperCase(Locale.ENGLISH).contains("WRITE_EXTERNAL_STORAGE") || s.toUpperCase(Locale.ENGLISH).contains("READ_EXTERNAL_STORAGE")) {
                content = StringUtils.getString(R.string.storage_permission_open_setting, Utils.getAppName());
                break;
            }
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(mContext, module -> {
            // Button 0 opens this app's system details page, where the user can grant the
            // permission by hand.
            if (module == 0) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }, content, getString(R.string.app_cancel), getString(R.string.to_turn_on));
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionsRequester learns the outcome only through this forwarding; without it its
        // callback would never run.
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Registered as a field initializer, so it exists before the activity starts. The result is
     * only logged, and loadImages runs however the request ended.
     */
    ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity--android 14加载图片---result=" + GsonUtils.toJson(result));
        loadImages();
    });


    private void requestPermissions() {
        // API 33 and above both request READ_MEDIA_IMAGES; older versions request
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 34) {
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else if (Build.VERSION.SDK_INT == 33) {
            // Android 13
            permissionLauncher.launch(new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            // 低于 Android 13
            permissionLauncher.launch(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }


    /**
     * Filled by loadImages on a worker thread and then read by the popup built in showPopWindow.
     */
    private List<ImageBean> imageBeanList = new ArrayList<>();

    // 加载本地图片
    private void loadImages() {
        // Queries every image in external storage on a worker thread, newest first by DATE_ADDED.
        // Each row becomes a content Uri built from its _ID. The popup is then shown through
        // mHandler.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                // Cleared first so repeated opens do not pile up duplicate entries.
                imageBeanList.clear();
                // 查询本地相册中的所有图片
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.Images.Media.DATE_ADDED + " desc"
                );

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // 获取图片的ID
                        long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                        // 将图片的Uri添加到列表中
                        imageBeanList.add(new ImageBean(imageUri));
                    }
                    // Closed after reading so the cursor does not stay open; a null cursor gives
                    // an empty list.
                    cursor.close();
                }

                mHandler.post(() -> {
                    LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity---imageBeanList=" + imageBeanList.size());
                    showPopWindow();
                });
            }
        });
    }

    /**
     * Counts the images already on the note row and passes that count to the popup along with the
     * loaded list. Each chosen image is then converted to a path and inserted by showImage.
     */
    private void showPopWindow() {

        ReportOtherBean reportOtherBean = (ReportOtherBean) items.get(itemPositon);
        List<String> list = new ArrayList<>();
        String images = reportOtherBean.getImages();
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(images, type);
        }

        int alreadyNum = 0;
        if (list != null) {
            alreadyNum = list.size();
        }
        imageListPop = new ImageListPop(mContext, beans -> {
            // Each pick is inserted at the same position, so later picks land before earlier ones.
            // Example: ["a"], position 1, picks x then y gives ["a","x"] and then ["a","y","x"].
            for (ImageBean imageBean : beans) {
                String realPathFromUriAboveApi19 = GetPathFromUri4kitkat.getPath(mContext, imageBean.getUri());
                showImage(realPathFromUriAboveApi19);
            }
        }, imageBeanList, alreadyNum, 4);

        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(this, R.color.black))
                .autoFocusEditText(false) //是否让弹窗内的EditText自动获取焦点，默认是true
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        imageListPop = null;
                    }
                })
                .popupHeight(ScreenUtil.getScreenHeight(mContext))
                .dismissOnTouchOutside(false)
                .asCustom(imageListPop)
                .show();
    }

    /**
     * 0 after the camera choice and 1 after the gallery choice. It selects which entry
     * getNeedPermissionList returns and which branch the camera permission callback takes.
     */
    private int currentIndex = 0;


    private void gallerDialog() {
        LmsChooseDialog dialog = new LmsChooseDialog(mContext);
        // Each choice dismisses the chooser first and then sets currentIndex before any permission
        // lookup reads it.
        dialog.setCameraListener(v -> {
            dialog.dismiss();
            currentIndex = 0;
            checkCameraPermission();

        });
        dialog.setGalleryListener(s -> {
            dialog.dismiss();
            currentIndex = 1;
            // On API 33 and above the system photo picker needs no storage permission; older
            // versions go through the storage check and album flow.
            if (Build.VERSION.SDK_INT >= 33) {
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                checkStoragePermission();
            }

        });
        dialog.show();
    }

    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            // Keeps read access to the picked Uri, which then lets UriUtils turn it into a File.
            ArtiApp.getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            File file = UriUtils.uri2File(uri);
            // A Uri that cannot be turned into a file is dropped without adding an image.
            if (file == null) return;
            String filePath = file.getPath();
            LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity-----filePath=" + filePath);
            showImage(filePath);
        } else {
            TLog.d("bcf", "No media selected");
        }
    });


    private void albumAndroid14() {
        LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity---albumAndroid14");
        // API 34 and above request media access and show the in-app image list; older versions use
        // the system album picker.
        if (Build.VERSION.SDK_INT >= 34) {
            requestPermissions();
        } else {
            openAlbum();
        }
    }

    private void openAlbum() {
        LLog.w("bcf", "HistoricalDiagnosisReportEidtActivity---openAlbum");
        // ACTION_PICK on the images collection returns one content Uri, handled by the launcher
        // registered in init.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intentActivityResultLauncher.launch(intent);

    }


    /**
     * Decodes the note row's image list, removes the entry at position, re-encodes it and
     * refreshes the row. Because position is an int, remove drops by index: ["a","b","c"] with
     * position 1 gives ["a","c"]. An out-of-range position throws IndexOutOfBoundsException.
     */
    private void delImage() {

        ReportOtherBean reportOtherBean = (ReportOtherBean) items.get(itemPositon);
        List<String> list = new ArrayList<>();
        String images = reportOtherBean.getImages();
        if (!TextUtils.isEmpty(images)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            list = gson.fromJson(images, type);
        }
        list.remove(position);
        reportOtherBean.setImages(GsonUtils.toJson(list));

        reportRVAdapter.notifyItemChanged(itemPositon, reportOtherBean);

    }


}
