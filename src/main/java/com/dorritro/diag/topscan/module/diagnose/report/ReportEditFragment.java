/*
 * Lets the user edit a diagnostic report's details before the report is generated: vehicle,
 * customer, note and pictures, plus tyre pressure, wheel eyebrow height and fuel gauge for ADAS
 * calibration reports. setDiagnoseData hands the ReportJsonBean to the presenter, and
 * initEditData, the ReportEditView callback, fills the fields and builds a default report name. On
 * confirm, saveReport copies the fields back into that same bean. handleData then runs on a worker
 * thread to stamp ids, times, store and software info, convert data-stream units and merge the
 * latest matching "before" report from the database. Back on the UI thread the bean is posted as a
 * sticky EventBus event and ReportRVActivity is started.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.dorritro.lms.sdk.feedback.activity.ImageListActivity;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.ReportRVActivity;
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.ReportDBBeanDao;
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.LoadDialog;
import com.dorritro.diag.topscan.widget.PicAddItemLayout;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasFuel;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasTyrePressure;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasWheelBrowHeight;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SoftInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.widget.dashboard.tool.NumberTools;
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.presenter.module.presenter.report.ReportEditPresenter;
import com.dorritro.presenter.module.view.report.ReportEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 编辑报告界面
 */
public class ReportEditFragment extends MVPBaseDiagnoseFragment<ReportEditView, ReportEditPresenter> implements ReportEditView {

    /**
     * Every change is passed through Utils.getReportName, and saveReport refuses to continue while
     * this field is empty after trimming.
     */
    @BindView(R.id.et_input_report_name)
    EditText mEdReportName;
    @BindView(R.id.et_brand)
    EditText mEdBrand;
    @BindView(R.id.et_model)
    EditText mEdModel;
    @BindView(R.id.et_year)
    EditText mEdYear;
    @BindView(R.id.et_mileage)
    EditText mEdMileage;
    @BindView(R.id.et_vin)
    EditText mEdVIN;
    @BindView(R.id.et_engine)
    EditText mEdEngine;
    @BindView(R.id.et_engine_sub)
    EditText mEdEngineSub;
    @BindView(R.id.et_plate_number)
    EditText mEdPlateNumber;
    @BindView(R.id.et_customer_name)
    EditText mEdCustomerName;
    @BindView(R.id.et_customer_call)
    EditText mEdCustomerCall;
    @BindView(R.id.et_maintenance_bill_number)
    EditText mEtMaintenanceNo;

    /**
     * Section container that initEditData makes visible only for ADAS reports. Its content block
     * is collapsed and expanded from click().
     */
    @BindView(R.id.cl_tire_pressure)
    ConstraintLayout cl_tire_pressure;
    @BindView(R.id.iv_more_tire_pressure)
    ImageView iv_more_tire_pressure;
    @BindView(R.id.cl_tire_pressure_content)
    ConstraintLayout cl_tire_pressure_content;
    @BindView(R.id.tv_tire_pressure_title)
    TextView tv_tire_pressure_title;
    @BindView(R.id.tv_bar)
    TextView tv_bar;
    @BindView(R.id.tv_pa)
    TextView tv_pa;
    @BindView(R.id.tv_unit_pa_l_t)
    TextView tv_unit_pa_l_t;
    @BindView(R.id.et_pa_l_t)
    EditText et_pa_l_t;
    @BindView(R.id.tv_unit_pa_l_b)
    TextView tv_unit_pa_l_b;
    @BindView(R.id.et_pa_l_b)
    EditText et_pa_l_b;
    @BindView(R.id.tv_unit_pa_r_t)
    TextView tv_unit_pa_r_t;
    @BindView(R.id.et_pa_r_t)
    EditText et_pa_r_t;
    @BindView(R.id.tv_unit_pa_r_b)
    TextView tv_unit_pa_r_b;
    @BindView(R.id.et_pa_r_b)
    EditText et_pa_r_b;

    @BindView(R.id.cl_wheel_eyebrow_height)
    ConstraintLayout cl_wheel_eyebrow_height;
    @BindView(R.id.iv_more_wheel_eyebrow_height)
    ImageView iv_more_wheel_eyebrow_height;
    @BindView(R.id.cl_wheel_eyebrow_height_content)
    ConstraintLayout cl_wheel_eyebrow_height_content;
    @BindView(R.id.iv_help_wheel_eyebrow_height)
    ImageView iv_help_wheel_eyebrow_height;
    @BindView(R.id.iv_help_wheel_eyebrow_height_img)
    ImageView iv_help_wheel_eyebrow_height_img;
    @BindView(R.id.iv_help_wheel_eyebrow_height_arrow)
    ImageView iv_help_wheel_eyebrow_height_arrow;
    @BindView(R.id.tv_wheel_eyebrow_height_title)
    TextView tv_wheel_eyebrow_height_title;
    @BindView(R.id.tv_inch)
    TextView tv_inch;
    @BindView(R.id.tv_cm)
    TextView tv_cm;
    @BindView(R.id.tv_mm)
    TextView tv_mm;
    @BindView(R.id.tv_unit_h_l_t)
    TextView tv_unit_h_l_t;
    @BindView(R.id.et_h_l_t)
    EditText et_h_l_t;
    @BindView(R.id.tv_unit_h_r_t)
    TextView tv_unit_h_r_t;
    @BindView(R.id.et_h_r_t)
    EditText et_h_r_t;
    @BindView(R.id.tv_unit_h_l_b)
    TextView tv_unit_h_l_b;
    @BindView(R.id.et_h_l_b)
    EditText et_h_l_b;
    @BindView(R.id.tv_unit_h_r_b)
    TextView tv_unit_h_r_b;
    @BindView(R.id.et_h_r_b)
    EditText et_h_r_b;

    @BindView(R.id.cl_fuel_gauge)
    ConstraintLayout cl_fuel_gauge;
    @BindView(R.id.iv_more_fuel_gauge)
    ImageView iv_more_fuel_gauge;
    @BindView(R.id.cl_fuel_gauge_content)
    ConstraintLayout cl_fuel_gauge_content;
    @BindView(R.id.et_fuel_gauge)
    EditText et_fuel_gauge;
    @BindView(R.id.ll_add_pic_fuel_gauge)
    LinearLayout ll_add_pic_fuel_gauge;
    @BindView(R.id.iv_add_pic_fuel_gauge)
    ImageView iv_add_pic_fuel_gauge;

    /**
     * Anchor for the system-type popup. showPop also uses its width as the width of that popup.
     */
    @BindView(R.id.frame_system_type)
    FrameLayout frame_system_type;
    @BindView(R.id.tv_system_type)
    TextView mTvSystemType;
    @BindView(R.id.tv_spinner_mileage)
    TextView mTvSpinnerMileage;
    @BindView(R.id.ll_customer_name)
    LinearLayout mLlCustomerName;
    @BindView(R.id.ll_mileage)
    LinearLayout mLlMileage;
    @BindView(R.id.rl_report_before_repair)
    RelativeLayout rlBeforeRepair;
    @BindView(R.id.ll_add_pic)
    LinearLayout ll_add_pic;
    @BindView(R.id.pic_recycler)
    RecyclerView pic_recycler;
    /**
     * Grid adapter for the general pictures. It gets mSelectedPicList through setDataList after
     * each add or remove, so the adapter and this fragment work on the same list object.
     */
    private ReportPicAdapter adapter;
    @BindView(R.id.tv_pic_count)
    TextView tv_pic_count;
    @BindView(R.id.et_input_note)
    EditText et_input_note;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.tv_content_count)
    TextView tv_content_count;

    @BindView(R.id.ll_report_edit)
    LinearLayout linearLayout;
    @BindView(R.id.sv)
    ScrollView mScrollView;//Scrollview

    /**
     * Each of these flags is set to true by its field's focus listener on any focus change,
     * whether gained or lost. keyBoardShow checks them in a fixed order, so the first flag that is
     * true decides which field the layout is shifted for.
     */
    private boolean mEdCustomerNameHasFocus;// 客户姓名是否获得焦点
    private boolean mEdPhoneHasFocus;// 客户电话是否获得焦点
    private boolean mEdPlateNumberFocus; //车牌号输入框获取焦点
    private boolean mEtMaintenanceNoFocus;// 保养账单号是否获得焦点

    private boolean mEdEngineSubFocus;// 发动机子类型输入框获得焦点

    /**
     * Filled in initData with the two mileage unit labels, in the same order as the popup items
     * that showPop offers for type 1.
     */
    private List<String> dataBeanList = new ArrayList<>();
    /**
     * Null until the first pictures arrive in addImages. saveReport serialises it with Gson. If no
     * picture was ever added, the list is still null and the stored images value is the JSON text
     * null.
     */
    private ArrayList<String> mSelectedPicList;

    /**
     * These labels are shown in the unit popup and are also appended to the saved mileage, so a
     * saved value reads like "62 miles" or "100 km".
     */
    private String KM_UNIT = "km";
    private String MILES_UNIT = "miles";
    private ReportJsonBean reportJsonBean;

    /**
     * Set from the "unit" preference in initData and changed by the mileage popup. initEditData
     * compares it with the two labels to decide whether the stored mileage is converted for
     * display.
     */
    private String mMilesUnit;
    /**
     * Name prefix built in initEditData from brand, model and year. showPop reuses it whenever the
     * system type changes, so it must be built before the popup can be used.
     */
    private StringBuilder mFileName;
    /**
     * Captured once in initEditData. handleData derives the report number, the creation date and
     * the diagnosis time from it, so all three refer to the moment the editor was filled, not to
     * the moment of saving.
     */
    private long currTimeMillis;
    public static final String REPORT_VERSION = "1.0";

    /**
     * 报告有效期（秒）
     * 3600 --> 1 hour
     */
    private long saveTime = 3600 * 24 * 30;

    /**
     * 从相册或相机添加图片最大值
     */
    public static final int MAXIMUM_NUMBER_OF_IMAGES = 12;
    /**
     * 请求码
     */
    public static final int REQUEST_CODE_ADD_IMAGES = 17;
    /**
     * addImages uses the request code to route the result. This one fills the single fuel gauge
     * picture slot, while REQUEST_CODE_ADD_IMAGES appends to the general picture list.
     */
    public static final int REQUEST_CODE_ADD_IMAGES_FUEL_GAUGE = 18;

    /**
     * Created lazily by the first showAddPicPop and then reused. Each launch therefore sets the
     * max count and preselection again before starting.
     */
    private ImageSelector.ImageSelectorBuilder mImageBuider;
    /**
     * A new cached pool is created on every init(). saveReport runs handleData on it so that
     * database and unit work stays off the main thread.
     */
    public ExecutorService mExecutorService;

    /**
     * Holds the localised label of the chosen system type, not a code. saveReport maps it back to
     * 1, 2 or 3 by comparing it with the same string resources, so it must always be assigned from
     * those resources.
     */
    private String mSysType;

    /**
     * Remembers which add button opened the picture menu. The system picker callback gets only a
     * Uri, so it reads this view to decide between the fuel gauge slot and the general list.
     */
    private View mView;//当前点击事件的view  一般为点击添加图片的view
    /**
     * Guards adjustLayout so the content is shifted only once per keyboard appearance. A hide
     * resets it to false.
     */
    private boolean mIsAdjusted;// 布局是否已因软键盘上移

    private static final String TAG = "ReportEditFragment";

    /**
     * handleData writes the matching history ADAS groups under these shared-preference keys as
     * JSON. Each key is replaced only when the history report has that group.
     */
    public static final String KEY_HIS_ADAS_TYRE_PRESSURE = "key_his_Adas_Tyre_Pressure";// 最近一次保存的胎压数据
    public static final String KEY_HIS_ADAS_WHEEL_BROW_HEIGHT = "key_his_Adas_Wheel_Brow_Height";// 最近一次保存的轮眉高度数据
    public static final String KEY_HIS_ADAS_FUEL = "key_his_adas_fuel";// 最近一次保存的油量仪表盘
    /**
     * Loaded from the bean in initEditData to prefill the ADAS fields. saveReport writes through
     * reportJsonBean's own getters instead of these references.
     */
    private AdasTyrePressure mAdasTyrePressure;
    private AdasWheelBrowHeight mAdasWheelBrowHeight;
    private AdasFuel mAdasFuel;
    /**
     * Set by addImages for the fuel gauge slot and cleared to null by that picture's cancel
     * button. saveReport stores it as the fuel picture, or "" when it is null or empty.
     */
    private String mFuelImgPath;// 油量仪表盘图片路径

    /**
     * Set in initBeforeRepairView from the report type. It switches the system-type labels between
     * the calibration and repair wording, and it turns on the three ADAS sections.
     */
    private boolean mIsADASReport; // 是否是ADAS校准报告

    /**
     * Starts at 1 so that the setTirePressureUnit(0) call in initData gets past the same-unit
     * guard and actually applies the bar layout.
     */
    private int mTirePressureUnitType = 1; // 胎压单位 0-bar 1-pa

    /**
     * Starts at 1 (cm). initData always asks for 2 or 0, so the setter's guard never skips the
     * first call and the filters, title and unit labels are always set up.
     */
    private int mWheelEyebrowHeightUnitType = 1; // 轮眉高度单位 0-inch 1-cm 2-mm
    /**
     * Pascal per bar. For example, 230000 Pa divided by 100000 gives 2.3 bar, and 2.3 bar
     * multiplied by 100000 gives 230000 Pa.
     */
    private final int RATIO_PA_BAR = 100000; // 胎压换算率
    /**
     * Centimetres per inch. Millimetre conversions use ten times this value (25.4).
     */
    private final float RATIO_INCH_CM = 2.54f; // 轮眉高度换算率

    /**
     * Stores the interface in a static field shared by every instance, so the interface most
     * recently passed in is the one all instances use. The returned fragment carries no arguments
     * of its own.
     */
    public static ReportEditFragment newInstance(IDiagnoseAidlInterface mIDiagnoseAidlInterface) {
        ReportEditFragment.mIDiagnoseAidlInterface = mIDiagnoseAidlInterface;
        return new ReportEditFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before anything touches the @BindView fields, and initView and
        // initData depend on those fields.
        View view = inflater.inflate(R.layout.fragment_report_edit, container, false);
        ButterKnife.bind(this, view);
        mExecutorService = Executors.newCachedThreadPool();
        return view;
    }

    @Override
    protected void initTitle() {
        // The title back arrow and the cancel button both send Constant.back(), so leaving by
        // either path discards the edits in the same way.
        super.initTitle();
        getTitleHolder().back(v -> sendCmdJson(Constant.back()));
        getTitleHolder().setTranslating(false);
        getTitleHolder().setTranslateVisiable(View.GONE);
        getTitleHolder().setMenuSearchVisible(View.GONE);
        getTitleHolder().getRightMore().setVisibility(View.GONE);
        getTitleHolder().getRight2().setVisibility(View.VISIBLE);

        mPresenter.setTitle(getString(R.string.generate_report));

        mBottomBar = getBottomBar();
        mBottomBar.hideAllBtn();
        mBottomBar.clearButtons();
        mBottomBar.btn0visible(true);
        mBottomBar.btn0enable(true);
        mBottomBar.btn0Click(getString(R.string.app_confirm), v -> {
            // Taps that Utils.isFastClick rejects are logged and dropped, so a quick double tap
            // cannot start two saves and two background jobs.
            if (!Utils.isFastClick()) {
                LLog.w("bcf", "ReportEditFragment--快速点击");
                return;
            }
            saveReport();
        });
        mBottomBar.btn1visible(true);
        mBottomBar.btn1enable(true);
        mBottomBar.btn1Click(getString(R.string.app_cancel), v -> {
            if (!Utils.isFastClick()) {
                LLog.w("bcf", "ReportEditFragment--快速点击");
                return;
            }
            sendCmdJson(Constant.back());
        });
    }

    private void showSoft(View view) {
        // Asks the input method to show the keyboard for the tapped field, with no extra flags.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    @Override
    protected void initView() {
        mEdReportName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself before calling setText, so its own replacement does
                // not re-enter afterTextChanged. It is added back afterwards. The cursor moves to
                // the end only when the filtered text differs from what was typed.
                String typedName = s.toString();
                String filteredName = Utils.getReportName(typedName);
                LLogNoWrite.w("bcf", "过滤str=" + filteredName);
                mEdReportName.removeTextChangedListener(this);
                if (!typedName.equals(filteredName)) {
                    mEdReportName.setText(filteredName);
                    mEdReportName.setSelection(filteredName.length());
                }
                mEdReportName.addTextChangedListener(this);
            }
        });

        mEdBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoft(v);
            }
        });

        mEdModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoft(v);
            }
        });

        // The three popup items are the calibration labels for ADAS reports and the repair labels
        // otherwise. Their order (before, after, in progress) must match the position checks in
        // showPop.
        mTvSystemType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(0, frame_system_type,
                        getString(mIsADASReport ? R.string.before_calibration : R.string.report_system_type_before),
                        getString(mIsADASReport ? R.string.after_calibration : R.string.report_system_type_after),
                        getString(mIsADASReport ? R.string.ing_calibration : R.string.report_system_type_ing));
            }
        });

        mTvSpinnerMileage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop(1, mTvSpinnerMileage, KM_UNIT, MILES_UNIT);
            }
        });

        // Gaining focus shifts the layout once through adjustLayout, and losing focus scrolls it
        // back to the top and clears mIsAdjusted.
        mEdCustomerName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEdCustomerNameHasFocus = true;
                if (hasFocus) {
                    adjustLayout(mEdReportName);
                } else {
                    adjustLayout(null);
                }
            }
        });

        mEdCustomerCall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEdPhoneHasFocus = true;
                if (hasFocus) {
                    adjustLayout(mEdReportName);
                } else {
                    adjustLayout(null);
                }
            }
        });

        mEdPlateNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEdPlateNumberFocus = true;
                if (hasFocus) {
                    adjustLayout(mEdPlateNumber);
                } else {
                    adjustLayout(null);
                }
            }
        });

        mEdEngineSub.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEdEngineSubFocus = true;
                if (hasFocus) {
                    adjustLayout(mEdEngineSub);
                } else {
                    adjustLayout(null);
                }
            }
        });

        mEtMaintenanceNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEtMaintenanceNoFocus = true;
                if (hasFocus) {
                    adjustLayout(mEtMaintenanceNo);
                } else {
                    adjustLayout(null);
                }
            }
        });

        et_input_note.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The counter starts at "(0/12)" before any picture exists.
        tv_note.setText(mContext.getString(R.string.note));
        setPicCountView(0);

        setSoftKeyBoardListener();

        // This registers the ADAS clamp listeners, the fuel range watcher and the scroll-touch
        // handler that clears focus.
        initADASListener();

        // Four-column grid. itemClickListen is a field initializer, so it is already set when the
        // adapter receives it here. The adapter starts with its own empty list until addImages
        // supplies mSelectedPicList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        pic_recycler.setLayoutManager(gridLayoutManager);
        adapter = new ReportPicAdapter(getContext(), new ArrayList<>(), MAXIMUM_NUMBER_OF_IMAGES, itemClickListen);
        pic_recycler.setAdapter(adapter);
    }

    /**
     * One handler serves the unit buttons, the three collapsible sections, the help image and the
     * fuel gauge add button. Ids without a case fall through to the empty default.
     */
    @OnClick({R.id.iv_more_tire_pressure, R.id.iv_more_wheel_eyebrow_height, R.id.iv_more_fuel_gauge, R.id.iv_help_wheel_eyebrow_height, R.id.iv_add_pic_fuel_gauge, R.id.tv_bar, R.id.tv_pa, R.id.tv_inch, R.id.tv_cm, R.id.tv_mm, 2131363218})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_bar:
                setTirePressureUnit(0);
                break;
            case R.id.tv_pa:
                setTirePressureUnit(1);
                break;
            case R.id.iv_more_tire_pressure:
                // Toggles the section first and then chooses the icon from the new state: the drop
                // icon when collapsed and the pickup icon when expanded.
                cl_tire_pressure_content.setVisibility(View.VISIBLE == cl_tire_pressure_content.getVisibility() ? View.GONE : View.VISIBLE);
                iv_more_tire_pressure.setImageResource((View.VISIBLE != cl_tire_pressure_content.getVisibility()) ? R.mipmap.report_icon_drop : R.mipmap.report_icon_pickup);
                break;
            case R.id.iv_more_wheel_eyebrow_height:
                cl_wheel_eyebrow_height_content.setVisibility(View.VISIBLE == cl_wheel_eyebrow_height_content.getVisibility() ? View.GONE : View.VISIBLE);
                iv_more_wheel_eyebrow_height.setImageResource((View.VISIBLE != cl_wheel_eyebrow_height_content.getVisibility()) ? R.mipmap.report_icon_drop : R.mipmap.report_icon_pickup);
                break;
            case R.id.iv_help_wheel_eyebrow_height:
                // Both the help image and its arrow are toggled between VISIBLE and GONE on each
                // tap. A touch on the scroll view also hides the image.
                iv_help_wheel_eyebrow_height_img.setVisibility((View.GONE == iv_help_wheel_eyebrow_height_img.getVisibility()) ? View.VISIBLE : View.GONE);
                iv_help_wheel_eyebrow_height_arrow.setVisibility((View.GONE != iv_help_wheel_eyebrow_height_arrow.getVisibility()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_more_fuel_gauge:
                cl_fuel_gauge_content.setVisibility(View.VISIBLE == cl_fuel_gauge_content.getVisibility() ? View.GONE : View.VISIBLE);
                iv_more_fuel_gauge.setImageResource((View.VISIBLE != cl_fuel_gauge_content.getVisibility()) ? R.mipmap.report_icon_drop : R.mipmap.report_icon_pickup);
                break;
            case R.id.iv_add_pic_fuel_gauge:
                showAddPicPop(iv_add_pic_fuel_gauge);
                break;
            case R.id.tv_inch:
                setWheelEyebrowHeightUnit(0);
                break;
            case R.id.tv_cm:
                setWheelEyebrowHeightUnit(1);
                break;
            case R.id.tv_mm:
                setWheelEyebrowHeightUnit(2);
                break;
            default:
                break;
        }
    }

    private void initADASListener(){
        // The pressure and height fields are checked only when they lose focus. While a field has
        // focus the user can type any intermediate text, such as "2." on the way to "2.5".
        et_pa_l_t.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkTirePressureValue(et_pa_l_t, hasFocus);
            }
        });
        et_pa_r_t.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkTirePressureValue(et_pa_r_t, hasFocus);
            }
        });
        et_pa_l_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkTirePressureValue(et_pa_l_b, hasFocus);
            }
        });
        et_pa_r_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkTirePressureValue(et_pa_r_b, hasFocus);
            }
        });
        et_h_l_t.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkWheelEyebrowHeightValue(et_h_l_t, hasFocus);
            }
        });
        et_h_r_t.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkWheelEyebrowHeightValue(et_h_r_t, hasFocus);
            }
        });
        et_h_l_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkWheelEyebrowHeightValue(et_h_l_b, hasFocus);
            }
        });
        et_h_r_b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkWheelEyebrowHeightValue(et_h_r_b, hasFocus);
            }
        });

        et_fuel_gauge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }

            // previousText holds the last accepted value for the fuel gauge field and is shared
            // across all calls to this watcher.
            private String previousText = "";

            @Override
            public void afterTextChanged(Editable s) {
                // Only whole numbers from 0 to 100 are kept. For example, if "10" is accepted and
                // the user types "0" to make "100", that is kept; typing another "0" gives "1000",
                // which reverts to "100". A non-number also reverts. The setText here calls this
                // method again with the previous value, which is in range or empty, so the call
                // chain stops after one step. Empty text is left alone and previousText is not
                // changed.
                String newText = s.toString();
                if (!newText.isEmpty()) {
                    try {
                        int value = Integer.parseInt(newText);
                        if (value >= 0 && value <= 100) {
                            previousText = newText; // 如果输入在允许范围内，更新previousText
                        } else {
                            et_fuel_gauge.setText(previousText); // 如果输入超出范围，恢复为previousText
                            et_fuel_gauge.setSelection(et_fuel_gauge.getText().length()); // 将光标放在末尾
                        }
                    } catch (NumberFormatException e) {
                        et_fuel_gauge.setText(previousText); // 如果输入不是数字，恢复为previousText
                        et_fuel_gauge.setSelection(et_fuel_gauge.getText().length()); // 将光标放在末尾
                    }
                }
            }
        });


        // Every touch event on the scroll view, not only ACTION_DOWN, clears the current focus and
        // hides the keyboard. Clearing focus is what triggers the clamp checks on the ADAS fields.
        // The listener returns false so the scroll view still scrolls.
        mScrollView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (View.VISIBLE == iv_help_wheel_eyebrow_height_img.getVisibility()) {
                    iv_help_wheel_eyebrow_height_img.setVisibility(View.GONE);
                }
            }

            Activity activity = getActivity();
            if (activity != null) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
            }
            if (KeyboardUtils.isSoftInputVisible(activity)) {
                KeyboardUtils.hideSoftInput(activity);
            }
            return false;
        });

    }

    @Override
    protected void initData() {
        // The list order, km then miles, matches positions 0 and 1 in the mileage popup.
        dataBeanList.add(KM_UNIT);
        dataBeanList.add(MILES_UNIT);

        // A "unit" preference of "0" selects km together with mm for wheel height. Any other value
        // selects miles together with inch. Tyre pressure always starts in bar, whatever the
        // preference.
        String unit = (String) SPUtils.getInstance(mContext).get("unit", "0");
        if ("0".equals(unit)) {
            mMilesUnit = KM_UNIT;
            setWheelEyebrowHeightUnit(2);
        } else {
            mMilesUnit = MILES_UNIT;
            setWheelEyebrowHeightUnit(0);
        }

        setTirePressureUnit(0);
    }

    public void setDiagnoseData(ReportJsonBean reportJsonBean) {
        // Copies id, clazz and action into the inherited fields before the bean goes to the
        // presenter.
        mId = reportJsonBean.id;
        mClazz = reportJsonBean.clazz;
        mAction = reportJsonBean.action;
        mPresenter.setBean(reportJsonBean);
    }

    @Override
    public void initEditData(ReportJsonBean reportJsonBean) {
        this.reportJsonBean = reportJsonBean;
        // Must run first because it sets mIsADASReport, which every later branch in this method
        // reads.
        initBeforeRepairView();  // 维修前 显示时处理

        DescribeInfoBean describeInfo = reportJsonBean.getDescribeInfoBean();
        SoftInfoBean softInfo = reportJsonBean.getSoftInfoBean();
        ReportInfoBean report = reportJsonBean.getReportInfoBean();

        if (!TextUtils.isEmpty(describeInfo.getBrand()))
            mEdBrand.setText(describeInfo.getBrand());
        if (!TextUtils.isEmpty(describeInfo.getModel()))
            mEdModel.setText(describeInfo.getModel());
        if (!TextUtils.isEmpty(describeInfo.getYear()))
            mEdYear.setText(describeInfo.getYear());

        // The stored mileage is shown in the current unit. For miles, the stored number is
        // multiplied by the km-to-miles factor and truncated, so "100" is shown as 62. Text that
        // cannot be parsed leaves the mileage at 0 and shows "0". The unit view is updated only
        // when a mileage exists.
        String mileageString = describeInfo.getMileage();
        if (!TextUtils.isEmpty(mileageString)) {
            mTvSpinnerMileage.setText(mMilesUnit);
            if (mMilesUnit.equals(KM_UNIT)) {
                mEdMileage.setText(mileageString);
            } else if (mMilesUnit.equals(MILES_UNIT)) {
                double mileage = 0;
                try {
                    mileage = Double.parseDouble(mileageString);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mEdMileage.setText(String.valueOf((int) (mileage * 0.6213727366498067)));
            }
        }

        if (!TextUtils.isEmpty(softInfo.getVehicleVIN()))
            mEdVIN.setText(softInfo.getVehicleVIN());
        if (!TextUtils.isEmpty(describeInfo.getEngine()))
            mEdEngine.setText(describeInfo.getEngine());
        if (!TextUtils.isEmpty(describeInfo.getEngineSubType()))
            mEdEngineSub.setText(describeInfo.getEngineSubType());
        if (!TextUtils.isEmpty(describeInfo.getPlateNumber()))
            mEdPlateNumber.setText(describeInfo.getPlateNumber());
        if (!TextUtils.isEmpty(describeInfo.getCustomerName()))
            mEdCustomerName.setText(describeInfo.getCustomerName());
        if (!TextUtils.isEmpty(describeInfo.getCustomerCall()))
            mEdCustomerCall.setText(describeInfo.getCustomerCall());
        if (!TextUtils.isEmpty(describeInfo.getMaintenanceNo()))
            mEtMaintenanceNo.setText(describeInfo.getMaintenanceNo());

        // Worked cases with brand X, model Y and year 2020. All three present gives "X-Y-2020_".
        // Brand and year only gives "X-2020_". Brand only gives "X_". Model only gives "Y_".
        // Nothing present gives an empty prefix.
        mFileName = new StringBuilder();
        if (TextUtils.isEmpty(describeInfo.getBrand())) {//判断品牌为空

        } else {
            if (TextUtils.isEmpty(describeInfo.getModel()) && TextUtils.isEmpty(describeInfo.getYear())) {//判断车系和年份都为空的
                mFileName.append(describeInfo.getBrand()).append("_");
            } else {
                //品牌不为空车系和年份有一个不为空 都用-拼接
                mFileName.append(describeInfo.getBrand()).append("-");
            }
        }

        if (TextUtils.isEmpty(describeInfo.getModel())) {
            //车系为空 什么都不拼接
        } else {
            if (TextUtils.isEmpty(describeInfo.getYear())) {
                //车系有值  年份没值  用_拼接
                mFileName.append(describeInfo.getModel()).append("_");
            } else {
                //车系和年份都有值  用-拼接
                mFileName.append(describeInfo.getModel()).append("-");
            }
        }

        if (TextUtils.isEmpty(describeInfo.getYear())) {
            //年份为空什么都不做

        } else {
            //年份有值  用_拼接
            mFileName.append(describeInfo.getYear()).append("_");
        }

        // Captured here and not in saveReport, so every timestamp handleData derives points to the
        // moment the editor was filled.
        currTimeMillis = System.currentTimeMillis();

        // Type 1 adds nothing at this step; its full-system suffix is appended below together with
        // the system type. Type 2 appends the fault-code label and type 3 the data-flow label.
        // Other types add no label.
        if (report.getReportType() == 1) {

        } else if (report.getReportType() == 2) {//故障码
            mFileName.append(getString(R.string.fault_code_report));
        } else if (report.getReportType() == 3) {
            mFileName.append(getString(R.string.data_flow_report));
        }

        // The system type always starts at "before". saveReport turns that label into code 1
        // unless the user picks another one.
        if (mIsADASReport) {
            mSysType = getString(R.string.before_calibration);
        } else {
            mSysType = getString(R.string.report_system_type_before);
        }
        mTvSystemType.setText(mSysType);
        // For full-system and ADAS reports the name becomes prefix + system type + "_" +
        // full-system label, for example "X-Y-2020_" followed by the before label, "_" and the
        // full-system label. Other types use the prefix alone.
        if (report.getReportType() == 1 || mIsADASReport) {
            mEdReportName.setText(mFileName + mSysType + "_" + mContext.getString(R.string.full_system_report));
        } else {
            mEdReportName.setText(mFileName);
        }

        // The stored ADAS values are placed into the fields exactly as stored. When a pressure or
        // height group is missing, its fields are cleared. When the fuel group is missing, the
        // fuel field is left unchanged.
        if (mIsADASReport) {
            cl_tire_pressure.setVisibility(View.VISIBLE);
            cl_wheel_eyebrow_height.setVisibility(View.VISIBLE);
            cl_fuel_gauge.setVisibility(View.VISIBLE);
            mAdasTyrePressure = reportJsonBean.getAdasTyrePressure();
            if (null != mAdasTyrePressure) {
                et_pa_l_t.setText(TextUtils.isEmpty(mAdasTyrePressure.getADASTyrePressureLF()) ? "" : mAdasTyrePressure.getADASTyrePressureLF());
                et_pa_r_t.setText(TextUtils.isEmpty(mAdasTyrePressure.getADASTyrePressureRF()) ? "" : mAdasTyrePressure.getADASTyrePressureRF());
                et_pa_l_b.setText(TextUtils.isEmpty(mAdasTyrePressure.getADASTyrePressureLR()) ? "" : mAdasTyrePressure.getADASTyrePressureLR());
                et_pa_r_b.setText(TextUtils.isEmpty(mAdasTyrePressure.getADASTyrePressureRR()) ? "" : mAdasTyrePressure.getADASTyrePressureRR());
            } else {
                et_pa_l_t.setText("");
                et_pa_r_t.setText("");
                et_pa_l_b.setText("");
                et_pa_r_b.setText("");
            }

            mAdasWheelBrowHeight = reportJsonBean.getAdasWheelBrowHeight();
            if (null != mAdasWheelBrowHeight) {
                et_h_l_t.setText(TextUtils.isEmpty(mAdasWheelBrowHeight.getADASWheelBrowHeightLF()) ? "" : mAdasWheelBrowHeight.getADASWheelBrowHeightLF());
                et_h_r_t.setText(TextUtils.isEmpty(mAdasWheelBrowHeight.getADASWheelBrowHeightRF()) ? "" : mAdasWheelBrowHeight.getADASWheelBrowHeightRF());
                et_h_l_b.setText(TextUtils.isEmpty(mAdasWheelBrowHeight.getADASWheelBrowHeightLR()) ? "" : mAdasWheelBrowHeight.getADASWheelBrowHeightLR());
                et_h_r_b.setText(TextUtils.isEmpty(mAdasWheelBrowHeight.getADASWheelBrowHeightRR()) ? "" : mAdasWheelBrowHeight.getADASWheelBrowHeightRR());
            } else {
                et_h_l_t.setText("");
                et_h_r_t.setText("");
                et_h_l_b.setText("");
                et_h_r_b.setText("");
            }

            mAdasFuel = reportJsonBean.getAdasFuel();
            if (null != mAdasFuel) {
                et_fuel_gauge.setText(TextUtils.isEmpty(mAdasFuel.getADASFuelLevel()) ? "" : mAdasFuel.getADASFuelLevel());
            }
        }
    }

    private void initBeforeRepairView() {
        // Types 17 and 20 count as ADAS. The before-repair row is shown for those types and for
        // the full-system type 1, and hidden for all other types.
        int reportType = reportJsonBean.getReportInfoBean().getReportType();
        mIsADASReport = reportJsonBean.getReportInfoBean().getReportType() == 17 || reportJsonBean.getReportInfoBean().getReportType() == 20;
        if (reportType == 1 || mIsADASReport) { // 1 全系统报告, 17/20 ADAS校准报告
            rlBeforeRepair.setVisibility(View.VISIBLE);
        } else {
            rlBeforeRepair.setVisibility(View.GONE);
        }
    }

    /**
     * @Description: 点击保存报告
     */
    private void saveReport() {
        // Does nothing until initEditData has supplied the bean. All edits are written into that
        // same bean object, which is later posted as a sticky event.
        if (reportJsonBean == null) {
            return;
        }
        String reportName = mEdReportName.getText().toString().trim();
        String brand = mEdBrand.getText().toString().trim();
        String model = mEdModel.getText().toString().trim();
        String year = mEdYear.getText().toString().trim();
        String mileage = mEdMileage.getText().toString().trim();
        String vin = mEdVIN.getText().toString().trim();
        String engine = mEdEngine.getText().toString().trim();
        String engineSub = mEdEngineSub.getText().toString().trim();
        String plateNumber = mEdPlateNumber.getText().toString().trim();
        String customerName = mEdCustomerName.getText().toString().trim();
        String customerCall = mEdCustomerCall.getText().toString().trim();
        String maintenanceNo = mEtMaintenanceNo.getText().toString().trim();
        String note = et_input_note.getText().toString().trim();
        // An empty name shows a toast and stops the save before the loading dialog appears, so the
        // dialog is never left open on this path.
        if (TextUtils.isEmpty(reportName)) {
            TToast.longToast(ArtiApp.getContext(), R.string.request_report_name);
            return;
        }
        // The dialog is dismissed only in the UI-thread runnable after handleData has finished.
        LoadDialog loadDialog = new LoadDialog(mContext, mContext.getString(R.string.load_generate_report));
        loadDialog.show();

        // The label is mapped back to a code by comparing strings: before is 1, after is 2 and in
        // progress is 3. A label that matches none of the three leaves the bean's current system
        // type unchanged. Reports that are neither type 1 nor ADAS skip this mapping entirely.
        if (reportJsonBean.getReportInfoBean().getReportType() == 1) {
            if (mSysType.equals(mContext.getString(R.string.report_system_type_before))) {
                reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(1);
            } else if (mSysType.equals(mContext.getString(R.string.report_system_type_after))) {
                reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(2);
            } else if (mSysType.equals(mContext.getString(R.string.report_system_type_ing))) {
                reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(3);
            }
        } else if (mIsADASReport) {
            if (mSysType.equals(mContext.getString(R.string.before_calibration))) {
                reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(1);
            } else if (mSysType.equals(mContext.getString(R.string.after_calibration))) {
                reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(2);
            } else if (mSysType.equals(mContext.getString(R.string.ing_calibration))) {
                reportJsonBean.getSystemDiagnoseInfoBean().setSystemType(3);
            }
        }

        reportJsonBean.getReportInfoBean().setReportName(reportName);

        reportJsonBean.getDescribeInfoBean().setBrand(TextUtils.isEmpty(brand) ? "" : brand);
        reportJsonBean.getDescribeInfoBean().setModel(TextUtils.isEmpty(model) ? "" : model);
        reportJsonBean.getDescribeInfoBean().setYear(TextUtils.isEmpty(year) ? "" : year);
        // The mileage is saved with the label currently shown in the unit view, for example "62
        // miles". An empty field saves "" with no unit.
        reportJsonBean.getDescribeInfoBean().setMileage(TextUtils.isEmpty(mileage) ? "" : mileage + " " + mTvSpinnerMileage.getText());
        reportJsonBean.getDescribeInfoBean().setUserVIN(vin);
        reportJsonBean.getDescribeInfoBean().setEngine(TextUtils.isEmpty(engine) ? "" : engine);
        reportJsonBean.getDescribeInfoBean().setEngineSubType(TextUtils.isEmpty(engineSub) ? "" : engineSub);
        reportJsonBean.getDescribeInfoBean().setPlateNumber(TextUtils.isEmpty(plateNumber) ? "" : plateNumber);
        reportJsonBean.getDescribeInfoBean().setCustomerName(TextUtils.isEmpty(customerName) ? "" : customerName);
        reportJsonBean.getDescribeInfoBean().setCustomerCall(TextUtils.isEmpty(customerCall) ? "" : customerCall);
        reportJsonBean.getDescribeInfoBean().setMaintenanceNo(TextUtils.isEmpty(maintenanceNo) ? "" : maintenanceNo);
        reportJsonBean.getDescribeInfoBean().setNote(TextUtils.isEmpty(note) ? "" : note);

        // The picture paths are stored as a JSON array, for example ["a.jpg","b.jpg"]. The fuel
        // gauge picture is not in this list; it is saved separately below.
        Gson gson = new Gson();
        String json = gson.toJson(mSelectedPicList);
        reportJsonBean.getDescribeInfoBean().setImages(json);

        // For ADAS reports, each of the bean's tyre, height and fuel groups is written only when
        // present. Zero readings are stored as "" through formatInput.
        if (mIsADASReport) {
            if (reportJsonBean.getAdasTyrePressure() != null) {
            reportJsonBean.getAdasTyrePressure().setADASTyrePressureLF(
                    formatInput(et_pa_l_t.getText().toString().trim()));
            reportJsonBean.getAdasTyrePressure().setADASTyrePressureRF(
                    formatInput(et_pa_r_t.getText().toString().trim()));
            reportJsonBean.getAdasTyrePressure().setADASTyrePressureLR(
                    formatInput(et_pa_l_b.getText().toString().trim()));
            reportJsonBean.getAdasTyrePressure().setADASTyrePressureRR(
                    formatInput(et_pa_r_b.getText().toString().trim()));
            // The unit text saved here matches the unit the fields were last converted to, because
            // the unit setters rewrite the field values whenever the unit changes.
            reportJsonBean.getAdasTyrePressure().setADASTyrePressureUnit(getTirePressureUnitStr());
            }

            if (reportJsonBean.getAdasWheelBrowHeight() != null) {
            reportJsonBean.getAdasWheelBrowHeight().setADASWheelBrowHeightLF(
                    formatInput(et_h_l_t.getText().toString().trim()));
            reportJsonBean.getAdasWheelBrowHeight().setADASWheelBrowHeightRF(
                    formatInput(et_h_r_t.getText().toString().trim()));
            reportJsonBean.getAdasWheelBrowHeight().setADASWheelBrowHeightLR(
                    formatInput(et_h_l_b.getText().toString().trim()));
            reportJsonBean.getAdasWheelBrowHeight().setADASWheelBrowHeightRR(
                    formatInput(et_h_r_b.getText().toString().trim()));
            reportJsonBean.getAdasWheelBrowHeight().setADASWheelBrowHeightUnit(getWheelEyebrowHeightUnitStr());
            }

            if (reportJsonBean.getAdasFuel() != null) {
            reportJsonBean.getAdasFuel().setADASFuelLevel(
                    TextUtils.isEmpty(et_fuel_gauge.getText().toString().trim()) ? ""
                            : et_fuel_gauge.getText().toString().trim());
            reportJsonBean.getAdasFuel().setADASFuelPicture(
                    TextUtils.isEmpty(mFuelImgPath) ? "" : mFuelImgPath);
            }
        }
        // The activity is captured on the UI thread before the job starts, and the job later uses
        // it to get back onto that thread.
        final Activity activity = getActivity();
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // handleData runs off the main thread because it queries the report database and
                // converts every data-stream value.
                handleData();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDialog.dismiss();
                        // A sticky post keeps the bean available to subscribers that register
                        // later, such as the report screen started on the next line.
                        EventBus.getDefault().postSticky(reportJsonBean);
                        LLogNoWrite.LogMaxPrint("bcf", "ReportEditFragment" + "ReportEditFragment--jsonStr=" + GsonUtils.toJson(reportJsonBean));
                        Intent intent = new Intent(mContext, ReportRVActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * @Description: 处理报告数据
     */
    private void handleData() {
        // Fills the fields that are computed rather than typed, converts data-stream units, and
        // for after-repair and in-progress reports attaches the history codes. This work runs on
        // the executor thread.
        reportJsonBean.getReportInfoBean().setReportVersion("V1.0");
        // Seconds since the epoch. The report number is "DORRITRO" plus these seconds, e.g. 123456
        // gives "DORRITRO123456", and the same id is reused as the store report number.
        long time = currTimeMillis / 1000;
        String reportId = "DORRITRO" + time;
        reportJsonBean.getReportInfoBean().setReportNumber(reportId);

        // Records the language id, the app version prefixed with "V", the device firmware version
        // (or "" when none is known) and the VCI serial number.
        reportJsonBean.getSoftInfoBean().setSoftLanguage(String.valueOf(LanguageUtil.getLanguageId()));
        reportJsonBean.getSoftInfoBean().setAppVersion("V" + AppUtil.getVersionName(mContext));
        reportJsonBean.getSoftInfoBean().setVciVersion(TextUtils.isEmpty(ConnectDiagService.mFwVersion) ? "" : "V" + ConnectDiagService.mFwVersion);
        String sn = DBUtils.getVciSn();
        reportJsonBean.getSoftInfoBean().setSn(TextUtils.isEmpty(sn) ? "" : sn);

        // The store name, address and phone come from preferences. A missing value is saved as "".
        String storeName = PreUtil.getInstance(mContext).get("STORE_NAME");
        String storeAddress = PreUtil.getInstance(mContext).get("STORE_ADDRESS");
        String phoneNum = PreUtil.getInstance(mContext).get("STORE_PHONE");
        reportJsonBean.getStoreInfo().setStoreName(TextUtils.isEmpty(storeName) ? "" : storeName);
        reportJsonBean.getStoreInfo().setStoreAddress(TextUtils.isEmpty(storeAddress) ? "" : storeAddress);
        reportJsonBean.getStoreInfo().setPhoneNo(TextUtils.isEmpty(phoneNum) ? "" : phoneNum);

        reportJsonBean.getStoreInfo().setReportNo(reportId);
        // The creation date is formatted from the same captured time as the report number, for
        // example "yyyy-MM-dd" gives 2024-05-01 style text.
        reportJsonBean.getStoreInfo().setCreateDate(TimeUtil.format(currTimeMillis, "yyyy-MM-dd")); //报告生成日期

        // Stored as plain epoch seconds. queryCurrReport reads this field back from saved rows
        // with Long.parseLong, so it must keep this form.
        reportJsonBean.getDescribeInfoBean().setDiagnosisTime(Long.toString(time));
        reportJsonBean.getDescribeInfoBean().setDiagnosisTimeZone(getCurrentTimeZone());
        reportJsonBean.getDescribeInfoBean().setDiagnosisSoftVersion("V" + AppUtil.getVersionName(mContext));

        //单位转换
        HashMap<String, UnitDBBean> unitMap = UnitUtils.getUnitDBBeanHashMap();
        if (reportJsonBean.getDsInfoBeanList().size() > 0) {
            for (DSInfoBean dsInfoBean : reportJsonBean.getDsInfoBeanList()) {
                for (DSInfoBean.DSBean dsBean : dsInfoBean.getDsBeanList()) {
                    if (!TextUtils.isEmpty(dsBean.getDSUnit())) {
                        if (!TextUtils.isEmpty(dsBean.getDSReferenceMax())) {
                            String valueMaxArray[] = UnitUtils.getCalcResult(unitMap, dsBean.getDSUnit(), dsBean.getDSReferenceMax());
                            dsBean.setDSReferenceMax(valueMaxArray[0]);
                        }
                        if (!TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                            String valueMinArray[] = UnitUtils.getCalcResult(unitMap, dsBean.getDSUnit(), dsBean.getDSReferenceMin());
                            dsBean.setDSReferenceMin(valueMinArray[0]);
                        }
                        String valueArray[] = UnitUtils.getCalcResult(unitMap, dsBean.getDSUnit(), dsBean.getDSValue());
                        dsBean.setDSUnit(valueArray[1]);
                        dsBean.setDSValue(valueArray[0]);
                    }
                }
            }
        }

        // Only after-repair (2) and in-progress (3) reports look up a "before" report to compare
        // against.
        if (reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 2 || reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 3) {
            String historyJson = queryCurrReport(time);
            if (!TextUtils.isEmpty(historyJson)) {
                reportJsonBean.getSystemDiagnoseInfoBean().setIsHistoryData(1);
                ReportJsonBean historyBean = JSONObject.parseObject(historyJson, ReportJsonBean.class);
                List<SystemDiagnoseInfoBean.SystemDiagnoseBean> hisSystemDiagnoseBean = historyBean.getSystemDiagnoseInfoBean().getSystemDiagnoseBeanList();
                List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList = reportJsonBean.getSystemDiagnoseInfoBean().getSystemDiagnoseBeanList();

                // Each current system takes the history system's current DTC value as its history
                // DTC when the names match. The loop does not stop at the first match, so if names
                // repeat, the last match wins. A system with no match gets -1.
                for (int i = 0; i < systemDiagnoseBeanList.size(); i++) {
                    String systemName = systemDiagnoseBeanList.get(i).getSystemName();
                    for (int j = 0; j < hisSystemDiagnoseBean.size(); j++) {
                        if (systemName.equals(hisSystemDiagnoseBean.get(j).getSystemName())) {
                            systemDiagnoseBeanList.get(i).setHistoryDTC(hisSystemDiagnoseBean.get(j).getCurrentDTC());
                            systemDiagnoseBeanList.get(i).setHasHis(true);

                        }
                    }
                    if (!systemDiagnoseBeanList.get(i).isHasHis()) {
                        systemDiagnoseBeanList.get(i).setHistoryDTC(-1);
                    }
                }

                // The ADAS groups of the history report are saved as JSON under the KEY_HIS_ADAS
                // keys. A group missing from the history leaves the previously saved value under
                // that key.
                if (mIsADASReport) {
                    AdasTyrePressure his_AdasTyrePressure = historyBean.getAdasTyrePressure();
                    if (null != his_AdasTyrePressure) {
                        com.blankj.utilcode.util.SPUtils.getInstance().put(KEY_HIS_ADAS_TYRE_PRESSURE, GsonUtils.toJson(his_AdasTyrePressure));
                        LLog.d("fqp", "保存维修前数据--胎压=" + his_AdasTyrePressure.toString());
                    }

                    AdasWheelBrowHeight his_AdasWheelBrowHeight = historyBean.getAdasWheelBrowHeight();
                    if (null != his_AdasWheelBrowHeight) {
                        com.blankj.utilcode.util.SPUtils.getInstance().put(KEY_HIS_ADAS_WHEEL_BROW_HEIGHT, GsonUtils.toJson(his_AdasWheelBrowHeight));
                        LLog.d("fqp", "保存维修前数据--轮眉高度=" + his_AdasWheelBrowHeight.toString());
                    }

                    AdasFuel his_AdasFuel = historyBean.getAdasFuel();
                    if (null != his_AdasFuel) {
                        com.blankj.utilcode.util.SPUtils.getInstance().put(KEY_HIS_ADAS_FUEL, GsonUtils.toJson(his_AdasFuel));
                        LLog.d("fqp", "保存维修前数据--燃油=" + his_AdasFuel.toString());
                    }
                }
            } else {
                // When there is no usable before report, the history flag is set to 0 and the
                // systems keep their history DTC values as they were.
                reportJsonBean.getSystemDiagnoseInfoBean().setIsHistoryData(0);
            }
        }

        Log.d(TAG, "ReportEditFragment saveReport: ReportInfoBean = " + reportJsonBean.getReportInfoBean());
        Log.d(TAG, "ReportEditFragment saveReport: SoftInfoBean = " + reportJsonBean.getSoftInfoBean());
        Log.d(TAG, "ReportEditFragment saveReport: StoreInfo = " + reportJsonBean.getStoreInfo());
        Log.d(TAG, "ReportEditFragment saveReport: DescribeInfoBean = " + reportJsonBean.getDescribeInfoBean());
        Log.d(TAG, "ReportEditFragment saveReport: SystemDiagnoseInfoBean = " + reportJsonBean.getSystemDiagnoseInfoBean());
        Log.d(TAG, "ReportEditFragment saveReport: DtcInfoBeanList = " + reportJsonBean.getDtcInfoBeanList());
        Log.d(TAG, "ReportEditFragment saveReport: DsInfoBeanList = " + reportJsonBean.getDsInfoBeanList());
        Log.d(TAG, "ReportEditFragment saveReport: AdasBeanList = " + reportJsonBean.getAdasBeanList());
        Log.d(TAG, "ReportEditFragment saveReport: AdasTyrePressure = " + reportJsonBean.getAdasTyrePressure());
        Log.d(TAG, "ReportEditFragment saveReport: AdasWheelBrowHeight = " + reportJsonBean.getAdasWheelBrowHeight());
        Log.d(TAG, "ReportEditFragment saveReport: AdasFuel = " + reportJsonBean.getAdasFuel());
    }

    /**
     * 从数据库中查询当前车辆有效期内最近一次维修前报告
     */
    private String queryCurrReport(long time) {
        // Returns null when the language or VIN is missing. handleData sets the language just
        // before calling this, so the VIN is the value that matters here.
        if (reportJsonBean.getSoftInfoBean().getSoftLanguage() == null || reportJsonBean.getSoftInfoBean().getVehicleVIN() == null) {
            return null;
        }
        // Selects saved before-repair reports (system type 1) with the same language and VIN, in
        // ascending Dbid order. The last row, the one with the highest Dbid, is taken as the most
        // recent.
        List<ReportDBBean> list = DbHelper.getInstance().getDaoSession().queryBuilder(ReportDBBean.class)
                .where(
                        ReportDBBeanDao.Properties.SoftLanguage.isNotNull(),
                        ReportDBBeanDao.Properties.VehicleVIN.isNotNull(),
                        ReportDBBeanDao.Properties.SoftLanguage.eq(reportJsonBean.getSoftInfoBean().getSoftLanguage()),
                        ReportDBBeanDao.Properties.VehicleVIN.eq(reportJsonBean.getSoftInfoBean().getVehicleVIN()),
                        ReportDBBeanDao.Properties.SystemType.eq(1)
                ).orderAsc(ReportDBBeanDao.Properties.Dbid)
                .list();
        if (list == null || list.size() <= 0) {
            return null;
        }
        ReportDBBean dbBean = list.get(list.size() - 1);
        String beforeTime = dbBean.getDiagnosisTime();
        long beforeSecond = Long.parseLong(beforeTime);
        // Rejects before reports older than saveTime, which is 2,592,000 seconds (30 days). For
        // example, with time 10,000,000 the cutoff is 7,408,000: a row at 7,407,999 is rejected
        // and a row at 7,408,000 is used. A stored time that is not a number makes Long.parseLong
        // throw here.
        if (time - saveTime > beforeSecond) {
            return null;
        }
        return dbBean.getReportJson();
    }

    /**
     * 获取当前时区，如"E+8"
     */
    public static String getCurrentTimeZone() {
        // Uses the raw offset only, so daylight saving is ignored. UTC+8 gives 28,800,000 ms,
        // which is 480 minutes, giving "E+8". UTC-5 gives "W+5".
        TimeZone tz = TimeZone.getDefault();
        return createGmtOffsetString(false, false, tz.getRawOffset());
    }

    /**
     * Minutes are divided by 60 with integer division, so any part of an hour is dropped: a +5:30
     * offset gives "E+5". With includeGmt true the result starts with "GMT". An offset of zero
     * gives "E+0".
     */
    public static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        StringBuilder builder = new StringBuilder(4);
        if (includeGmt) {
            builder.append("GMT");
        }
        if (offsetMinutes < 0) {
            builder.append("W");
            offsetMinutes = -offsetMinutes;
        } else {
            builder.append("E");
        }
        builder.append('+');
        builder.append(Integer.toString(offsetMinutes / 60));
        if (includeMinuteSeparator) {
            builder.append(':');
        }
        return builder.toString();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void addItem(ReportJsonBean ReportJsonBean) {

    }

    @Override
    public void resetConstant() {

    }

    @Override
    public ReportEditPresenter createPresenter() {
        // The base fragment uses this presenter. setDiagnoseData and the title code call into it
        // through mPresenter.
        return new ReportEditPresenter();
    }

    @Override
    public ReportEditView createView() {
        // The fragment itself is the ReportEditView the presenter reports back to, for example
        // through initEditData.
        return this;
    }

    /**
     * 弹出选择列表 type 0-系统类型 1-里程单位
     */
    private void showPop(int type, View atView, String... items) {
        // Type 0 (system type) opens at the frame and takes its full width. Type 1 (mileage unit)
        // opens at the unit view and takes a third of the system-type view's width.
        new XPopup.Builder(mContext)
                .hasShadowBg(false)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isCoverSoftInput(true)
                .popupWidth(type == 0 ? frame_system_type.getWidth() : mTvSystemType.getWidth() / 3)
                .offsetY(SizeUtils.dp2px(8))
                .atView(atView)
                .isLightStatusBar(true)
                .asAttachList(items,
                        null,
                        (position, text) -> {
                            // Position 0 selects before, position 1 selects after, and any other
                            // position selects in progress. The report name is then rebuilt from
                            // mFileName with the full-system suffix, which replaces any name the
                            // user typed by hand.
                            if (type == 0) {
                                if (position == 0) {
                                    if (mIsADASReport) {
                                        mSysType = getString(R.string.before_calibration);
                                    } else {
                                        mSysType = getString(R.string.report_system_type_before);
                                    }

                                } else if (position == 1) {
                                    if (mIsADASReport) {
                                        mSysType = getString(R.string.after_calibration);
                                    } else {
                                        mSysType = getString(R.string.report_system_type_after);
                                    }

                                } else {
                                    if (mIsADASReport) {
                                        mSysType = getString(R.string.ing_calibration);
                                    } else {
                                        mSysType = getString(R.string.report_system_type_ing);
                                    }
                                }
                                mTvSystemType.setText(mSysType);
                                mEdReportName.setText(mFileName + mSysType + "_" + mContext.getString(R.string.full_system_report));
                            } else if (type == 1) {
                                // Only the label and mMilesUnit change here. The number already in
                                // the mileage field is not converted, and saveReport stores it
                                // with the new label.
                                if (position == 0) {
                                    mTvSpinnerMileage.setText(KM_UNIT);
                                    mMilesUnit = KM_UNIT;
                                } else if (position == 1) {
                                    mTvSpinnerMileage.setText(MILES_UNIT);
                                    mMilesUnit = MILES_UNIT;
                                }
                            }
                        })
                .show();
    }

    /**
     * @Description: 判断软键盘是否隐藏或显示 调整布局
     */
    private void setSoftKeyBoardListener() {
        // Registers nothing when the fragment has no activity yet.
        if (null == getActivity()) {
            return;
        }

        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Only the first flag that is true in this order is used. Because the flags are
                // never set back to false, the field that received focus first keeps deciding the
                // shift target.
                if (mEdCustomerNameHasFocus == true) {
                    adjustLayout(mEdCustomerName);
                } else if (mEdPhoneHasFocus == true) {
                    adjustLayout(mEdCustomerCall);
                } else if (mEdPlateNumberFocus == true) {
                    adjustLayout(mEdReportName);
                } else if (mEdEngineSubFocus == true) {
                    adjustLayout(mEdEngineSub);
                } else if (mEtMaintenanceNoFocus == true) {
                    adjustLayout(mEtMaintenanceNo);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard always scrolls the content back to the top and clears
                // mIsAdjusted.
                adjustLayout(null);
            }
        });
    }

    /**
     * Scrolls the inner linear layout, not the ScrollView, by its Y position plus five field
     * heights. For example, a Y of 0 and a 48 px field give a 240 px shift. A second show without
     * a hide in between does not shift again.
     */
    private void adjustLayout(View view) {
        if (view != null) { //显示软键盘的时候
            if (!mIsAdjusted) { //没有调整过布局 就调整
                //按输入框高度的5倍上移布局
                linearLayout.scrollTo(0, (int) (linearLayout.getY() + view.getHeight() * 5));
                mIsAdjusted = true;
            }
        } else {//隐藏软键盘的时候
            linearLayout.scrollTo(0, 0);
            mIsAdjusted = false;
        }
    }

    /**
     * The fuel gauge button limits selection to one picture and uses request code 18. Any other
     * button allows up to 12 pictures with code 17. The current mSelectedPicList is passed as the
     * preselection in both cases.
     */
    private void showAddPicPop(View view) {
        mView = view;
        String[] texts = new String[]{mContext.getString(R.string.open_album), mContext.getString(R.string.person_headshot_camera), mContext.getString(R.string.app_cancel)};

        // Clearing focus on the name field before the popup opens stops it from keeping the
        // keyboard up behind the menu.
        mEdReportName.clearFocus();

        if (mImageBuider == null) {
            mImageBuider = ImageSelector.builder();
            mImageBuider.setSingle(false).canPreview(true);
        }
        mContext.getPackageManager();
        new XPopup.Builder(mContext)
                .hasShadowBg(true)
                .isCoverSoftInput(true)
                .atView(view)
                .offsetX(SizeUtils.dp2px(85))
                .asAttachList(texts,
                        null,
                        (position, text) -> {
                    int maxCount =
                            view.equals(iv_add_pic_fuel_gauge) ? 1
                                    : MAXIMUM_NUMBER_OF_IMAGES;
                            mImageBuider.setMaxSelectCount(maxCount);
                            if (mSelectedPicList != null) {
                                mImageBuider.setSelected(mSelectedPicList);
                            }
                            // On Android 13 and later the album option uses the system photo
                            // picker, which returns a single image no matter what the max count
                            // is. Earlier versions, and the camera option on every version, use
                            // ImageSelector started on the host activity with the request code.
                            // This requires mContext to be a DiagnoseFragmentActivity.
                            if (position == 0) {
                                // Android 13 及以上使用系统图片选择器
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    pickMedia.launch(new PickVisualMediaRequest.Builder()
                                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                            .build());
                                } else {
                                    mImageBuider.useCamera(true)
                                            .onlyTakePhoto(false)
                                            .start((DiagnoseFragmentActivity) mContext, view.equals(iv_add_pic_fuel_gauge) ? REQUEST_CODE_ADD_IMAGES_FUEL_GAUGE
                                                    : REQUEST_CODE_ADD_IMAGES);
                                }
                            } else if (position == 1) {
                                mImageBuider.onlyTakePhoto(true).start(
                                        (DiagnoseFragmentActivity) mContext,
                                        view.equals(iv_add_pic_fuel_gauge) ? REQUEST_CODE_ADD_IMAGES_FUEL_GAUGE
                                                : REQUEST_CODE_ADD_IMAGES);
                            }
                        })
                .show();
    }

    // 系统图片选择器的回调
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(
            new ActivityResultContracts.PickVisualMedia(),
            uri -> {
                // A null Uri means the user picked nothing. Otherwise the read permission is
                // persisted and the Uri is turned into a file path. If no file can be resolved,
                // nothing is added. The single path is appended (isAdd true), and mView decides
                // which slot it goes to.
                if (null != uri) {
                    ArtiApp.getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    java.io.File file = UriUtils.uri2File(uri);
                    if (file == null) return;
                    String filePath = file.getPath();
                    LLog.w("bcf", "ReportEditFragment-----filePath=" + filePath);
                    ArrayList<String> selectedList = new ArrayList<>();
                    selectedList.add(filePath);
                    addImages(selectedList, mView.equals(iv_add_pic_fuel_gauge) ? REQUEST_CODE_ADD_IMAGES_FUEL_GAUGE
                            : REQUEST_CODE_ADD_IMAGES, true);
                } else {
                    TLog.d("bcf", "No media selected");
                }
            });

    /**
     * Callbacks from the picture grid. They keep mSelectedPicList, the counter text and the
     * adapter in step.
     */
    ReportPicAdapter.ItemClickListen itemClickListen = new ReportPicAdapter.ItemClickListen() {
        @Override
        public void onCancelClick(int position) {
            // Removes the picture at the tapped position, then refreshes the counter and the
            // adapter from the same list.
            mSelectedPicList.remove(position);
            setPicCountView(mSelectedPicList.size());
            adapter.setDataList(mSelectedPicList);
        }

        @Override
        public void onAddClick(View view, int position) {
            showAddPicPop(view);
        }

        @Override
        public void onPreViewClick(View view, int position) {
            // As in the history report editor: the pictures open in ImageListActivity at the
            // tapped one.
            Intent intent = new Intent(mContext, ImageListActivity.class);
            intent.putStringArrayListExtra("imageUrls", mSelectedPicList);
            intent.putExtra("currentPosition", position);
            intent.putExtra("interactionType", 1);
            mContext.startActivity(intent);
        }
    };

    /**
     * 添加图片数据
     */
    public void addImages(ArrayList<String> pathList, int requestCode, boolean isAdd) {
        // An empty list does nothing. For the fuel gauge only the first path is used and it
        // becomes mFuelImgPath; a new thumbnail view is added each time. Once the container holds
        // more than one child, the add button is hidden. Its cancel button removes the thumbnail,
        // clears the path and shows the add button again when one child or fewer remain.
        LogUtils.dTag("fqp", pathList.size());
        if (!pathList.isEmpty()) {
            if (requestCode == REQUEST_CODE_ADD_IMAGES_FUEL_GAUGE) {
                if (null == mContext) {
                    LLog.w("bcf", "ReportEditFragment--addImages--1--mContext is null");
                    return;
                }
                PicAddItemLayout item = new PicAddItemLayout(mContext);
                mFuelImgPath = pathList.get(0);
                item.setCancelOnClick(view -> {
                    ll_add_pic_fuel_gauge.removeView(item);
                    mFuelImgPath = null;
                    if (ll_add_pic_fuel_gauge.getChildCount() <= 1) {
                        iv_add_pic_fuel_gauge.setVisibility(View.VISIBLE);
                    }
                });
                // On Android 10 to 12 the picture is loaded through a content Uri built from the
                // path. On other versions the path is loaded directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Android 10~12 通过内容Uri加载图片
                    Glide.with(mContext)
                            .load(com.donkingliang.imageselector.utils.UriUtils.getImageContentUri(mContext, mFuelImgPath))
                            .into(item.getImageView());
                } else {
                    Glide.with(mContext)
                            .load(mFuelImgPath)
                            .into(item.getImageView());
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, SizeUtils.dp2px(16), 0);
                item.setLayoutParams(layoutParams);
                ll_add_pic_fuel_gauge.addView(item);
                if (ll_add_pic_fuel_gauge.getChildCount() > 1) {
                    iv_add_pic_fuel_gauge.setVisibility(View.GONE);
                }
            } else {
                if (mContext == null) {
                    LLog.w("bcf", "ReportEditFragment--addImages--2--mContext is null");
                    return;
                }
                // For general pictures, isAdd false replaces the whole list and true appends to
                // it. No count limit is applied here; the limit comes from the selector's max
                // count.
                if (mSelectedPicList == null) {
                    mSelectedPicList = new ArrayList<>();
                }
                if (!isAdd) {
                    mSelectedPicList.clear();
                }
                mSelectedPicList.addAll(pathList);
                setPicCountView(mSelectedPicList.size());
                adapter.setDataList(mSelectedPicList);
            }
        }
    }

    private void setPicCountView(int count) {
        // For example, three pictures give the picture label followed by "（3/12）", using
        // full-width parentheses.
        tv_pic_count.setText(mContext.getString(R.string.picture) + "（" + count + "/" + MAXIMUM_NUMBER_OF_IMAGES + "）");
    }


    /**
     * 设置胎压单位
     *
     * @param unitType 0-bar 1-pa
     */
    private void setTirePressureUnit(int unitType) {
        // Choosing the unit that is already active does nothing. Clearing focus first makes a
        // focused field run its focus-loss check before the values are read, which clears text
        // such as "." that parseFloat would reject. Empty fields are read as 0.
        if (mTirePressureUnitType == unitType) {
            return;
        }
        {
            Activity activity = getActivity();
            if (activity != null) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
            }
        }
        float etPaLeftValueTop = TextUtils.isEmpty(et_pa_l_t.getText().toString().trim()) ? 0 : Float.parseFloat(et_pa_l_t.getText().toString().trim());
        float etPaRightValueTop = TextUtils.isEmpty(et_pa_r_t.getText().toString().trim()) ? 0 : Float.parseFloat(et_pa_r_t.getText().toString().trim());
        float etPaLeftValueBottom = TextUtils.isEmpty(et_pa_l_b.getText().toString().trim()) ? 0 : Float.parseFloat(et_pa_l_b.getText().toString().trim());
        float etPaRightValueBottom = TextUtils.isEmpty(et_pa_r_b.getText().toString().trim()) ? 0 : Float.parseFloat(et_pa_r_b.getText().toString().trim());

        String etPaLeftValueTopStr = "";
        String etPaRightValueTopStr = "";
        String etPaLeftValueBottomStr = "";
        String etPaRightValueBottomStr = "";
        if (unitType == 0) { // 转 bar
            // 修改输入限制  小数点前1位 小数点后1位  共3位
            et_pa_l_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_pa_r_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_pa_l_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_pa_r_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            SpanUtils.with(tv_tire_pressure_title)
                    .append(getString(R.string.tire_pressure))
                    .setFontSize(SizeUtils.sp2px(14))
                    .setBold()
                    .setForegroundColor(mContext.getColor(R.color.txt_333))
                    .append("（1.0~4.0）")
                    .setFontSize(SizeUtils.sp2px(12))
                    .setForegroundColor(mContext.getColor(R.color.txt_666))
                    .create();

            tv_bar.setBackgroundResource(R.drawable.selector_bg_unit_checked);
            tv_bar.setTextColor(mContext.getColor(R.color.color_theme));
            tv_pa.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_pa.setTextColor(mContext.getColor(R.color.txt_666));

            tv_unit_pa_l_t.setText(R.string.bar);
            tv_unit_pa_r_t.setText(R.string.bar);
            tv_unit_pa_l_b.setText(R.string.bar);
            tv_unit_pa_r_b.setText(R.string.bar);

            et_pa_l_t.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
            et_pa_r_t.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
            et_pa_l_b.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
            et_pa_r_b.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);

            etPaLeftValueTopStr = String.valueOf(NumberTools.INSTANCE.scale(etPaLeftValueTop / RATIO_PA_BAR, 1));
            etPaRightValueTopStr = String.valueOf(NumberTools.INSTANCE.scale(etPaRightValueTop / RATIO_PA_BAR, 1));
            etPaLeftValueBottomStr = String.valueOf(NumberTools.INSTANCE.scale(etPaLeftValueBottom / RATIO_PA_BAR, 1));
            etPaRightValueBottomStr = String.valueOf(NumberTools.INSTANCE.scale(etPaRightValueBottom / RATIO_PA_BAR, 1));

        } else if (unitType == 1) { // 转 pa
            // 修改输入限制  整数一共6位
            et_pa_l_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_pa_r_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_pa_l_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            et_pa_r_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

            SpanUtils.with(tv_tire_pressure_title)
                    .append(getString(R.string.tire_pressure))
                    .setFontSize(SizeUtils.sp2px(14))
                    .setBold()
                    .setForegroundColor(mContext.getColor(R.color.txt_333))
                    .append("（100000~400000）")
                    .setFontSize(SizeUtils.sp2px(12))
                    .setForegroundColor(mContext.getColor(R.color.txt_666))
                    .create();

            tv_bar.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_bar.setTextColor(mContext.getColor(R.color.txt_666));
            tv_pa.setBackgroundResource(R.drawable.selector_bg_unit_checked);
            tv_pa.setTextColor(mContext.getColor(R.color.color_theme));

            tv_unit_pa_l_t.setText(R.string.pa);
            tv_unit_pa_r_t.setText(R.string.pa);
            tv_unit_pa_l_b.setText(R.string.pa);
            tv_unit_pa_r_b.setText(R.string.pa);

            et_pa_l_t.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_pa_r_t.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_pa_l_b.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_pa_r_b.setInputType(EditorInfo.TYPE_CLASS_NUMBER);

            etPaLeftValueTopStr = String.valueOf((int) NumberTools.INSTANCE.scale(etPaLeftValueTop * RATIO_PA_BAR, 0));
            etPaRightValueTopStr = String.valueOf((int) NumberTools.INSTANCE.scale(etPaRightValueTop * RATIO_PA_BAR, 0));
            etPaLeftValueBottomStr = String.valueOf((int) NumberTools.INSTANCE.scale(etPaLeftValueBottom * RATIO_PA_BAR, 0));
            etPaRightValueBottomStr = String.valueOf((int) NumberTools.INSTANCE.scale(etPaRightValueBottom * RATIO_PA_BAR, 0));
        }

        // Empty fields were read as 0 and convert to "0" or "0.0", which formatInput turns back
        // into "", so blank fields stay blank after the switch.
        et_pa_l_t.setText(formatInput(etPaLeftValueTopStr));
        et_pa_r_t.setText(formatInput(etPaRightValueTopStr));
        et_pa_l_b.setText(formatInput(etPaLeftValueBottomStr));
        et_pa_r_b.setText(formatInput(etPaRightValueBottomStr));

        // Saved last, after the conversion, because the conversion relies on the old unit.
        mTirePressureUnitType = unitType;
    }

    /**
     * 设置轮眉高度单位
     *
     * @param unitType 0-inch 1-cm 2-mm
     */
    private void setWheelEyebrowHeightUnit(int unitType) {
        // Like the pressure setter, this returns early for the active unit, clears focus so the
        // clamp check runs first, and reads empty fields as 0. The old value of
        // mWheelEyebrowHeightUnitType chooses the conversion factor.
        if (mWheelEyebrowHeightUnitType == unitType) {
            return;
        }

        LLogNoWrite.d("ReportEDit", "setWheelEyebrowHeightUnit-mWheelEyebrowHeightUnitType=" + mWheelEyebrowHeightUnitType);

        {
            Activity activity = getActivity();
            if (activity != null) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
            }
        }
        float etWheelEyebrowHeightLeftValueTop = TextUtils.isEmpty(et_h_l_t.getText().toString().trim()) ? 0 : Float.parseFloat(et_h_l_t.getText().toString().trim());
        float etWheelEyebrowHeightRightValueTop = TextUtils.isEmpty(et_h_r_t.getText().toString().trim()) ? 0 : Float.parseFloat(et_h_r_t.getText().toString().trim());
        float etWheelEyebrowHeightLeftValueBottom = TextUtils.isEmpty(et_h_l_b.getText().toString().trim()) ? 0 : Float.parseFloat(et_h_l_b.getText().toString().trim());
        float etWheelEyebrowHeightRightValueBottom = TextUtils.isEmpty(et_h_r_b.getText().toString().trim()) ? 0 : Float.parseFloat(et_h_r_b.getText().toString().trim());

        String etWheelEyebrowHeightLeftValueTopStr = "";
        String etWheelEyebrowHeightRightValueTopStr = "";
        String etWheelEyebrowHeightLeftValueBottomStr = "";
        String etWheelEyebrowHeightRightValueBottomStr = "";
        if (unitType == 0) { // 转 inch  1inch = 2.54cm = 25.4mm
            // 英寸  修改输入限制 小数点前2位 小数点后1位
            et_h_l_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_h_r_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_h_l_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_h_r_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

            SpanUtils.with(tv_wheel_eyebrow_height_title)
                    .append(getString(R.string.wheel_eyebrow_height))
                    .setFontSize(SizeUtils.sp2px(14))
                    .setBold()
                    .setForegroundColor(mContext.getColor(R.color.txt_333))
                    .append("（19.70~39.4）")
                    .setFontSize(SizeUtils.sp2px(12))
                    .setForegroundColor(mContext.getColor(R.color.txt_666))
                    .create();

            tv_inch.setBackgroundResource(R.drawable.selector_bg_unit_checked);
            tv_inch.setTextColor(mContext.getColor(R.color.color_theme));
            tv_cm.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_cm.setTextColor(mContext.getColor(R.color.txt_666));
            tv_mm.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_mm.setTextColor(mContext.getColor(R.color.txt_666));

            tv_unit_h_l_t.setText(R.string.inch);
            tv_unit_h_r_t.setText(R.string.inch);
            tv_unit_h_l_b.setText(R.string.inch);
            tv_unit_h_r_b.setText(R.string.inch);

            et_h_l_t.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
            et_h_r_t.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
            et_h_l_b.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);
            et_h_r_b.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER);

            if (mWheelEyebrowHeightUnitType == 1) { // 当前是cm  换算成inch
                etWheelEyebrowHeightLeftValueTop = etWheelEyebrowHeightLeftValueTop / RATIO_INCH_CM;
                etWheelEyebrowHeightRightValueTop = etWheelEyebrowHeightRightValueTop / RATIO_INCH_CM;
                etWheelEyebrowHeightLeftValueBottom = etWheelEyebrowHeightLeftValueBottom / RATIO_INCH_CM;
                etWheelEyebrowHeightRightValueBottom = etWheelEyebrowHeightRightValueBottom / RATIO_INCH_CM;
            } else if (mWheelEyebrowHeightUnitType == 2) { // 当前是mm  换算成inch
                etWheelEyebrowHeightLeftValueTop = etWheelEyebrowHeightLeftValueTop / (10 * RATIO_INCH_CM);
                etWheelEyebrowHeightRightValueTop = etWheelEyebrowHeightRightValueTop / (10 * RATIO_INCH_CM);
                etWheelEyebrowHeightLeftValueBottom = etWheelEyebrowHeightLeftValueBottom / (10 * RATIO_INCH_CM);
                etWheelEyebrowHeightRightValueBottom = etWheelEyebrowHeightRightValueBottom / (10 * RATIO_INCH_CM);
            }

            etWheelEyebrowHeightLeftValueTopStr = String.valueOf(NumberTools.INSTANCE.scale(etWheelEyebrowHeightLeftValueTop, 1));
            etWheelEyebrowHeightRightValueTopStr = String.valueOf(NumberTools.INSTANCE.scale(etWheelEyebrowHeightRightValueTop, 1));
            etWheelEyebrowHeightLeftValueBottomStr = String.valueOf(NumberTools.INSTANCE.scale(etWheelEyebrowHeightLeftValueBottom, 1));
            etWheelEyebrowHeightRightValueBottomStr = String.valueOf(NumberTools.INSTANCE.scale(etWheelEyebrowHeightRightValueBottom, 1));

        } else if (unitType == 1) { // 转 cm   1inch = 2.54cm = 25.4mm
            // Cm fields hold 3 digits, up to 100, as whole numbers. 23.6 inch becomes about 60 cm,
            // and 600 mm multiplied by 0.1 becomes 60 cm.
            et_h_l_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_h_r_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_h_l_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            et_h_r_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

            SpanUtils.with(tv_wheel_eyebrow_height_title)
                    .append(getString(R.string.wheel_eyebrow_height))
                    .setFontSize(SizeUtils.sp2px(14))
                    .setBold()
                    .setForegroundColor(mContext.getColor(R.color.txt_333))
                    .append("（50~100）")
                    .setFontSize(SizeUtils.sp2px(12))
                    .setForegroundColor(mContext.getColor(R.color.txt_666))
                    .create();

            tv_inch.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_inch.setTextColor(mContext.getColor(R.color.txt_666));
            tv_cm.setBackgroundResource(R.drawable.selector_bg_unit_checked);
            tv_cm.setTextColor(mContext.getColor(R.color.color_theme));
            tv_mm.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_mm.setTextColor(mContext.getColor(R.color.txt_666));

            tv_unit_h_l_t.setText(R.string.cm);
            tv_unit_h_r_t.setText(R.string.cm);
            tv_unit_h_l_b.setText(R.string.cm);
            tv_unit_h_r_b.setText(R.string.cm);

            et_h_l_t.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_h_r_t.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_h_l_b.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_h_r_b.setInputType(EditorInfo.TYPE_CLASS_NUMBER);

            if (mWheelEyebrowHeightUnitType == 0) { // 当前是inch  换算成cm
                etWheelEyebrowHeightLeftValueTop = etWheelEyebrowHeightLeftValueTop * RATIO_INCH_CM;
                etWheelEyebrowHeightRightValueTop = etWheelEyebrowHeightRightValueTop * RATIO_INCH_CM;
                etWheelEyebrowHeightLeftValueBottom = etWheelEyebrowHeightLeftValueBottom * RATIO_INCH_CM;
                etWheelEyebrowHeightRightValueBottom = etWheelEyebrowHeightRightValueBottom * RATIO_INCH_CM;
            } else if (mWheelEyebrowHeightUnitType == 2) { // 当前是mm  换算成cm
                etWheelEyebrowHeightLeftValueTop = etWheelEyebrowHeightLeftValueTop * (.1f);
                etWheelEyebrowHeightRightValueTop = etWheelEyebrowHeightRightValueTop * (.1f);
                etWheelEyebrowHeightLeftValueBottom = etWheelEyebrowHeightLeftValueBottom * (.1f);
                etWheelEyebrowHeightRightValueBottom = etWheelEyebrowHeightRightValueBottom * (.1f);
            }

            etWheelEyebrowHeightLeftValueTopStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightLeftValueTop, 0));
            etWheelEyebrowHeightRightValueTopStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightRightValueTop, 0));
            etWheelEyebrowHeightLeftValueBottomStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightLeftValueBottom, 0));
            etWheelEyebrowHeightRightValueBottomStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightRightValueBottom, 0));

        } else if (unitType == 2) { // 转 mm  1inch = 2.54cm = 25.4mm
            // Mm fields hold 4 digits, up to 1000, as whole numbers. 23.6 inch multiplied by 25.4
            // is about 599 mm, and 60 cm multiplied by 10 is 600 mm.
            et_h_l_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_h_r_t.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_h_l_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            et_h_r_b.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

            SpanUtils.with(tv_wheel_eyebrow_height_title)
                    .append(getString(R.string.wheel_eyebrow_height))
                    .setFontSize(SizeUtils.sp2px(14))
                    .setBold()
                    .setForegroundColor(mContext.getColor(R.color.txt_333))
                    .append("（500~1000）")
                    .setFontSize(SizeUtils.sp2px(12))
                    .setForegroundColor(mContext.getColor(R.color.txt_666))
                    .create();

            tv_inch.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_inch.setTextColor(mContext.getColor(R.color.txt_666));
            tv_cm.setBackgroundResource(R.drawable.selector_bg_unit_nor);
            tv_cm.setTextColor(mContext.getColor(R.color.txt_666));
            tv_mm.setBackgroundResource(R.drawable.selector_bg_unit_checked);
            tv_mm.setTextColor(mContext.getColor(R.color.color_theme));

            tv_unit_h_l_t.setText(R.string.mm);
            tv_unit_h_r_t.setText(R.string.mm);
            tv_unit_h_l_b.setText(R.string.mm);
            tv_unit_h_r_b.setText(R.string.mm);

            et_h_l_t.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_h_r_t.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_h_l_b.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            et_h_r_b.setInputType(EditorInfo.TYPE_CLASS_NUMBER);

            if (mWheelEyebrowHeightUnitType == 0) { // 当前是inch  换算成mm
                etWheelEyebrowHeightLeftValueTop = etWheelEyebrowHeightLeftValueTop * 25.4f;
                etWheelEyebrowHeightRightValueTop = etWheelEyebrowHeightRightValueTop * 25.4f;
                etWheelEyebrowHeightLeftValueBottom = etWheelEyebrowHeightLeftValueBottom * 25.4f;
                etWheelEyebrowHeightRightValueBottom = etWheelEyebrowHeightRightValueBottom * 25.4f;
            } else if (mWheelEyebrowHeightUnitType == 1) { // 当前是cm  换算成mm
                etWheelEyebrowHeightLeftValueTop = etWheelEyebrowHeightLeftValueTop * 10f;
                etWheelEyebrowHeightRightValueTop = etWheelEyebrowHeightRightValueTop * 10f;
                etWheelEyebrowHeightLeftValueBottom = etWheelEyebrowHeightLeftValueBottom * 10f;
                etWheelEyebrowHeightRightValueBottom = etWheelEyebrowHeightRightValueBottom * 10f;
            }

            etWheelEyebrowHeightLeftValueTopStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightLeftValueTop, 0));
            etWheelEyebrowHeightRightValueTopStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightRightValueTop, 0));
            etWheelEyebrowHeightLeftValueBottomStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightLeftValueBottom, 0));
            etWheelEyebrowHeightRightValueBottomStr = String.valueOf((int) NumberTools.INSTANCE.scale(etWheelEyebrowHeightRightValueBottom, 0));

        }

        et_h_l_t.setText(formatInput(etWheelEyebrowHeightLeftValueTopStr));
        et_h_r_t.setText(formatInput(etWheelEyebrowHeightRightValueTopStr));
        et_h_l_b.setText(formatInput(etWheelEyebrowHeightLeftValueBottomStr));
        et_h_r_b.setText(formatInput(etWheelEyebrowHeightRightValueBottomStr));

        // Saved last, because the branches above choose their factor from the unit being left.
        mWheelEyebrowHeightUnitType = unitType;

    }

    /**
     * 胎压检测有无输入
     */
    private boolean checkInputTire(String tirePressureValue) {
        // Shared by the pressure and height checks. Empty text, text starting with "." (such as
        // ".5") and text starting with "0.0" (such as "0.05") all count as no input. "0.5" counts
        // as input.
        return TextUtils.isEmpty(tirePressureValue) || tirePressureValue.startsWith(".") || tirePressureValue.startsWith("0.0");
    }

    /**
     * 转化输入框展示
     */
    private String formatInput(String value) {
        // Turns "0" and "0.0" into "" so that empty or zero readings show as blank fields. Any
        // other text, "00" included, is returned unchanged.
        return (value.equals("0") || value.equals("0.0")) ? "" : value;
    }

    /**
     * 胎压失去焦点时检查数据是否正常
     */
    private void checkTirePressureValue(EditText etTirePressureValue, boolean hasFocus) {
        // Runs only on focus loss. Pa fields (plain number input) are parsed as integers and bar
        // fields (decimal input) as floats. In bar, values above 0 and below 1 are raised to 1.0
        // and values above 4 are lowered to 4.0. In Pa the bounds are 100000 and 400000. Zero
        // clears the field.
        if (hasFocus) {
            return;
        }

        String tirePressureStr = etTirePressureValue.getText().toString().trim();
        if (checkInputTire(tirePressureStr)) {
            etTirePressureValue.setText("");
            return;
        }
        float tirePressureValue = 0;
        if (etTirePressureValue.getInputType() == EditorInfo.TYPE_CLASS_NUMBER) {
            tirePressureValue = Integer.parseInt(tirePressureStr);
        } else if (etTirePressureValue.getInputType() == (EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER)) {
            tirePressureValue = Float.parseFloat(tirePressureStr);
        }

        if (mTirePressureUnitType == 0) {
            if (tirePressureValue < 1.0f && tirePressureValue > 0) {
                etTirePressureValue.setText(String.valueOf(1.0f));
            } else if (tirePressureValue > 4.0f) {
                etTirePressureValue.setText(String.valueOf(4.0f));
            } else if (tirePressureValue == 0) {
                etTirePressureValue.setText("");
            }
        } else if (mTirePressureUnitType == 1) {
            if (tirePressureValue > 400000f) {
                etTirePressureValue.setText(String.valueOf(400000f));
            } else if (tirePressureValue < 100000f && tirePressureValue > 0) {
                etTirePressureValue.setText(String.valueOf(100000f));
            } else if (tirePressureValue == 0) {
                etTirePressureValue.setText("");
            }
        }
    }

    /**
     * 轮眉高度失去焦点时检查数据是否正常
     */
    private void checkWheelEyebrowHeightValue(EditText etWheelEyebrowHeightValue, boolean hasFocus) {
        // Uses the same parsing rule as the pressure check. The bounds are 19.7 to 39.4 in inch,
        // 50 to 100 in cm and 500 to 1000 in mm, and they cover the same span in each unit. Zero
        // clears the field, and values inside the range are left as typed.
        if (hasFocus) {
            return;
        }

        String WheelEyebrowHeightStr = etWheelEyebrowHeightValue.getText().toString().trim();
        if (checkInputTire(WheelEyebrowHeightStr)) {
            etWheelEyebrowHeightValue.setText("");
            return;
        }
        float WheelEyebrowHeightValue = 0;
        if (etWheelEyebrowHeightValue.getInputType() == EditorInfo.TYPE_CLASS_NUMBER) {
            WheelEyebrowHeightValue = Integer.parseInt(WheelEyebrowHeightStr);
        } else if (etWheelEyebrowHeightValue.getInputType() == (EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | EditorInfo.TYPE_CLASS_NUMBER)) {
            WheelEyebrowHeightValue = Float.parseFloat(WheelEyebrowHeightStr);
        }


        LLogNoWrite.d("ReportEDit", "checkWheelEyebrowHeightValue-mWheelEyebrowHeightUnitType=" + mWheelEyebrowHeightUnitType);

        if (mWheelEyebrowHeightUnitType == 0) {
            if (WheelEyebrowHeightValue < 19.7f && WheelEyebrowHeightValue > 0) {
                etWheelEyebrowHeightValue.setText(String.valueOf((19.7f)));
            } else if (WheelEyebrowHeightValue > 39.4f) {
                etWheelEyebrowHeightValue.setText(String.valueOf(39.4f));
            } else if (WheelEyebrowHeightValue == 0) {
                etWheelEyebrowHeightValue.setText("");
            }
        } else if (mWheelEyebrowHeightUnitType == 1) {
            if (WheelEyebrowHeightValue < 50 && WheelEyebrowHeightValue > 0) {
                etWheelEyebrowHeightValue.setText(String.valueOf(50));
            } else if (WheelEyebrowHeightValue > 100) {
                etWheelEyebrowHeightValue.setText(String.valueOf(100));
            } else if (WheelEyebrowHeightValue == 0) {
                etWheelEyebrowHeightValue.setText("");
            }
        } else if (mWheelEyebrowHeightUnitType == 2) {
            if (WheelEyebrowHeightValue < 500 && WheelEyebrowHeightValue > 0) {
                etWheelEyebrowHeightValue.setText(String.valueOf(500));
            } else if (WheelEyebrowHeightValue > 1000) {
                etWheelEyebrowHeightValue.setText(String.valueOf(1000));
            } else if (WheelEyebrowHeightValue == 0) {
                etWheelEyebrowHeightValue.setText("");
            }
        }
    }

    /**
     * Gives the unit text saved with the tyre readings: 0 gives "bar", 1 gives "pa", and any other
     * value gives "".
     */
    private String getTirePressureUnitStr() {
        String unitString = "";
        switch (mTirePressureUnitType) {
            case 0:
                unitString = "bar";
                break;
            case 1:
                unitString = "pa";
                break;
        }
        return unitString;
    }


    /**
     * Gives the unit text saved with the wheel eyebrow height readings: 0 gives "inch", 1 gives
     * "cm", 2 gives "mm", and any other value gives "".
     */
    private String getWheelEyebrowHeightUnitStr() {
        String unitString = "";
        switch (mWheelEyebrowHeightUnitType) {
            case 0:
                unitString = "inch";
                break;
            case 1:
                unitString = "cm";
                break;
            case 2:
                unitString = "mm";
                break;
        }
        return unitString;
    }
}
