/*
 * Collects a user's problem report (subject, feedback type, description, up to three images and an
 * optional diagnostic log) and submits it to a feedback service. initData reads the intent extras
 * and derives feedbackType. It then clears cached feedback logs and scans for app and vehicle logs
 * on a pool thread. Images come from the camera or the gallery after permission checks, and each
 * chosen path is inserted at the tapped slot in both the adapter list and uploadImg. Submit runs a
 * fixed chain: zip and upload the log folder, upload each image to collect file secrets, then call
 * addFeedback with the log secret and the comma-joined image secrets. Shared fields such as
 * position, currentIndex, bean, destinationFilePath and imgList carry state between these steps,
 * so each step relies on the ones before it having set them.
 */
package com.dorritro.diag.topscan.tab.diag;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.geek.thread.GeekThreadPools;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.helper.PermissionsRequester;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.CallBackListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.adapter.FeedBackImageAdapter;
import com.dorritro.diag.topscan.tab.bean.AdditionalInformationBean;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.FeebBackPopBean;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;
import com.dorritro.diag.topscan.tab.bean.FileInfoBean;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.FeedBackUtils;
import com.dorritro.diag.topscan.utils.FileUtils;
import com.dorritro.diag.topscan.utils.GetPathFromUri4kitkat;
import com.dorritro.diag.topscan.utils.LogFileUtils;
import com.dorritro.diag.topscan.utils.MainUtils;
import com.dorritro.diag.topscan.utils.TextUtil;
import com.dorritro.diag.topscan.utils.UpLogDBUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.utils.log.LogUploadManager;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.PermissionDialogUtils;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.framework.AppUtil;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.FeedBackBean;
import com.dorritro.lms.sdk.bean.LogFileParamsBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.feedback.activity.FeedBackZipLogActivity;
import com.dorritro.lms.sdk.feedback.bean.ZipFileInfoBean;
import com.dorritro.lms.sdk.feedback.dialog.PickerTypeDialog;
import com.dorritro.lms.sdk.feedback.pickerview.ParamsEntity;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.LmsChooseDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.garrodex.zip.ZipNewCallback;
import com.garrodex.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DiagFeedBackActivity extends BaseActivity {
    private static final String TAG = "DiagFeedBackActivity";
    /**
     * Intent extra key for a serialized VehicleInfoBean. When it is absent, initData creates an
     * empty bean that carries only the current language.
     */
    public static final String VEHICLE_INFO = "vehicle_info";
    /**
     * Intent extra key for the int stored in autoVin_fb.
     */
    public static final String AUTOVIN_FB = "autovin_fb";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_subject)
    EditText et_subject;
    @BindView(R.id.et_feedback_content)
    AppCompatEditText et_feedback_content;
    @BindView(R.id.tv_file_num)
    TextView tv_file_num;
    @BindView(R.id.tv_words)
    TextView tv_words;
    @BindView(R.id.tv_feedback_type)
    TextView tv_feedback_type;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.linear_submit_success)
    LinearLayout linear_submit_success;
    @BindView(R.id.tv_log_name)
    TextView tv_log_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_feedback_type_title)
    TextView tv_feedback_type_title;
    @BindView(R.id.tv_issue_description)
    TextView tv_issue_description;

    /**
     * Renders feedBackImageBeans in the three-column grid and reports add and delete taps with the
     * item index.
     */
    private FeedBackImageAdapter adapter;
    /**
     * FileProvider uri handed to the camera as EXTRA_OUTPUT, so the camera app writes the shot
     * into the file created in openCamera.
     */
    private Uri mTakePhotoUri;
    /**
     * Full path of the zip built in zipLogFile and read by uploadLogFile. The zip is deleted once
     * the upload callback has run.
     */
    private String destinationFilePath;
    /**
     * File name of the latest camera shot. openCamera sets it, and the camera result callback uses
     * it to rebuild the path, because that result carries no uri.
     */
    private String imageName;
    /**
     * Last uri returned by the pre-Android 13 gallery picker.
     */
    private Uri imageUri;

    /**
     * Defaults to -1. A value of 1 marks the software code as AUTOVIN and skips the vehicle log
     * scan. A value of 2 skips vehicle info and log loading and adds a note to the log text. A
     * value of 3 selects the second feedbackType mapping in setFeedbackType.
     */
    public int autoVin_fb = -1;
    /**
     * Vehicle context used for log lookup, vehicle info loading, functionMask and the app info
     * JSON.
     */
    public VehicleInfoBean vehicleInfoBean;


    /**
     * Adapter data: the chosen images plus a trailing placeholder whose add flag is true while
     * fewer than three images are held.
     */
    private List<FeedBackImageBean> feedBackImageBeans = new ArrayList<>();
    /**
     * Only the chosen images, kept index-aligned with feedBackImageBeans so one position removes
     * the same image from both lists.
     */
    private List<FeedBackImageBean> uploadImg = new ArrayList<>();
    /**
     * File secrets returned by image uploads. uploadFile clears the list before each submit, and
     * getEnclosure joins it.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Set once in initData as "yyyy-MM-dd HH:mm" and passed to LogFileUtils.getEmailTitle when
     * submitting.
     */
    private String time = "";
    /**
     * Read from the "down_type" extra, defaulting to 0. A value of -1 forces feedbackType 7 and
     * skips vehicle info and log loading.
     */
    private int downType = 0;
    /**
     * Stays -1 unless setFeedbackType matches the downType and autoVin_fb pair.
     */
    private int feedbackType = -1;
    /**
     * mainName and mainVersion are filled asynchronously by the VehicleUtils callback. They are
     * still null if that callback has not run by submit time or was never started.
     */
    private String mainName;
    private String mainVersion;
    /**
     * Both flags are set on the pool thread in initData. When a flag is still false, addFeedback
     * adds a "no log" note for it to the log text.
     */
    private boolean isHaveLocalLog = false;
    private boolean isHaveVehicleLog = false;
    /**
     * Upper bound shown in the attachment counter. showImage keeps the grid at three slots.
     */
    private int totalImg = 3;
    private String maintain = "";
    /**
     * First vehicle log found by loadFileInfo. If none was found, zipLogFile creates a placeholder
     * named "FeedBackLog". Its name goes into the zip name and into the log's car type and problem
     * fields.
     */
    private FileInfoBean bean;
    /**
     * Built in initData and copied into the log upload parameters. It is also passed to
     * HttpUtils.addFeedback.
     */
    private FeedBackBean feedBackBean;
    /**
     * A new requester is created for each request so that its callback matches the current action.
     * onRequestPermissionsResult forwards system results to it.
     */
    private PermissionsRequester mPermissionsRequester;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private ActivityResultLauncher<Intent> cameraIntentActivityResultLauncher;
    private ActivityResultLauncher<Intent> logIntentActivityResultLauncher;
    /**
     * Feedback types fetched from the server, in server order, with null entries dropped.
     */
    private List<ParamsEntity> paramsEntitieList;
    /**
     * The selected feedback type. addFeedback reads its id and configClass.
     */
    private ParamsEntity paramsEntity;
    /**
     * Adapter index of the slot last tapped for add or delete. It is set before the chooser opens
     * and read again when the image result arrives.
     */
    private int position;
    /**
     * Log package chosen in FeedBackZipLogActivity. Its folder is copied into the feedback log
     * folder before zipping.
     */
    private ZipFileInfoBean zipFileInfoBean;
    /**
     * Secret returned by the log upload and sent with the feedback. It is not set when no feedback
     * log folder existed.
     */
    private String logFileSecret;

    /**
     * Photo Picker launcher used for the gallery on Android 13 and later, so no storage permission
     * is requested there. It is registered in the field initializer, which runs before the
     * activity is created. If the uri cannot be turned into a File, the selection is ignored.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    File file = UriUtils.uri2File(uri);
                    if (file == null) return;
                    String filePath= file.getPath();
                    LLog.w("bcf","DiagFeedBackActivity-----filePath="+filePath);
                    showImage(position,filePath);
                } else {
                    TLog.d("bcf", "No media selected");
                }
            });


    /**
     * Builds the permission list for the current action, keyed by the string resource used for its
     * prompt. currentIndex 0 yields CAMERA. currentIndex 1 yields WRITE_EXTERNAL_STORAGE and
     * READ_EXTERNAL_STORAGE below Android 13, or READ_MEDIA_IMAGES from 13 on. Any other value
     * yields an empty array. Because only one key is ever present, looking up the other key
     * returns null.
     */
    private SparseArray<List<String>> getNeedPermissionList() {
        SparseArray<List<String>> array = new SparseArray<>();
        List<String> list;
        if (currentIndex == 0) {
            list = new ArrayList<>();
            list.add(Manifest.permission.CAMERA);
            array.append(R.string.permission_request_camera_app, list);
        } else if (currentIndex == 1) {
            list = new ArrayList<>();
            // TIRAMISU is API 33, where broad storage permissions were replaced by per-media read
            // permissions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                list.add(Manifest.permission.READ_MEDIA_IMAGES);
            }
            array.append(R.string.permission_request_storage_app, list);
        }
        return array;
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_diag_feedback);
    }

    /**
     * 展示打开权限弹窗
     */
    private void showOpenPermissionDialog(List<String> refusedPermissions) {
        // Chooses the settings prompt from the first refused permission that matches camera/media
        // images or storage. If none matches, no dialog is shown.
        LLog.w("bcf", "DiagFeedBackActivity--还有权限未打开=" + GsonUtils.toJson(refusedPermissions));
        String content = "";
        for (String per : refusedPermissions) {
            // Uppercasing with Locale.ENGLISH keeps the match independent of the device locale,
            // which matters for letters like "i" in Turkish.
            if (per.toUpperCase(Locale.ENGLISH).contains("CAMERA")||per.toUpperCase(Locale.ENGLISH).contains("READ_MEDIA_IMAGES")) {
                content = StringUtils.getString(R.string.camera_permission_open_setting, Utils.getAppName());
                break;
            } else if (per.toUpperCase(Locale.ENGLISH).contains("WRITE_EXTERNAL_STORAGE")
                    || per.toUpperCase(Locale.ENGLISH).contains("READ_EXTERNAL_STORAGE")) {
                content = StringUtils.getString(R.string.storage_permission_open_setting, Utils.getAppName());
                break;
            }
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CommonDialog dialog = new CommonDialog(mContext,
                which -> {
                    // Choice 0 opens this app's system settings page, where the user can grant the
                    // permission by hand.
                    if (which == 0) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" scheme tells ACTION_APPLICATION_DETAILS_SETTINGS which
                        // app's page to open.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                },
                content,
                getString(R.string.app_cancel),
                getString(R.string.to_turn_on)
        );
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(dialog)
                .show();
    }

    private void checkCameraPermission() {
        // Only the first listed permission is checked for the grant state. An explanation dialog
        // comes first: its first action proceeds to the system request, and its second shows the
        // settings prompt.
        List<String> refusedPermissionList = getNeedPermissionList().get(R.string.permission_request_camera_app);
        if (refusedPermissionList != null && !refusedPermissionList.isEmpty() && !PermissionUtils.isGranted(refusedPermissionList.get(0))) {
            //弹框提示打开权限
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this, getString(R.string.permission_request_camera_app, "TopScan"),
                    () -> {
                        initCameraPermission();
                        return null;
                    },
                    () -> {
                        showOpenPermissionDialog(getNeedPermissionList().get(R.string.permission_request_camera_app));
                        return null;
                    });
        } else {
            // Already granted: the request path still runs so that its callback opens the camera.
            initCameraPermission();
        }
    }

    private void checkStoragePermission() {
        // Only the first entry is tested. That is WRITE_EXTERNAL_STORAGE below Android 13 and
        // READ_MEDIA_IMAGES from 13 on.
        List<String> refusedPermissionList = getNeedPermissionList().get(R.string.permission_request_storage_app);
        if (refusedPermissionList != null && !refusedPermissionList.isEmpty() && !PermissionUtils.isGranted(refusedPermissionList.get(0))) {
            //弹框提示打开权限
            PermissionDialogUtils.INSTANCE.showPermissionCheckDialog(this, StringUtils.getString(R.string.permission_request_storage_app, "TopScan"),
                    () -> {
                        initStoragePermission();
                        return null;
                    },
                    () -> {
                        showOpenPermissionDialog(getNeedPermissionList().get(R.string.permission_request_storage_app));
                        return null;
                    });
        } else {
            // Already granted: the request path still runs so that its callback opens the album.
            initStoragePermission();
        }
    }

    /**
     * 初始化相机权限
     */
    private void initCameraPermission() {
        mPermissionsRequester = new PermissionsRequester(this);
        // An empty refused list means every camera permission was granted. The camera opens only
        // for the camera action; otherwise the flow continues to the storage check.
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.w("bcf--", "refusedPermissions--" + GsonUtils.toJson(refusedPermissions));
            if (refusedPermissions.size() == 0) {
                if (currentIndex == 0) {
                    openCamera();
                } else {
                    checkStoragePermission();
                }
            } else {
                // Shows the prompt for the camera list looked up again here, not for the refused
                // list the callback received.
                showOpenPermissionDialog(getNeedPermissionList().get(R.string.permission_request_camera_app));
            }
        });
        // This lookup needs currentIndex to be 0, or the list is null.
        mPermissionsRequester.checkAndRequest(getNeedPermissionList().get(R.string.permission_request_camera_app));
    }

    /**
     * 初始化存储权限
     */
    private void initStoragePermission() {
        mPermissionsRequester = new PermissionsRequester(this);
        // An empty refused list opens the system album picker. Otherwise the settings prompt is
        // built from the refused permissions themselves.
        mPermissionsRequester.setCallback(refusedPermissions -> {
            LLog.w("bcf--", "refusedPermissions--" + GsonUtils.toJson(refusedPermissions));
            if (refusedPermissions.size() == 0) {
                openAlbum();
            } else {
                showOpenPermissionDialog(refusedPermissions);
            }
        });
        // This lookup needs currentIndex to be 1, or the list is null.
        mPermissionsRequester.checkAndRequest(getNeedPermissionList().get(R.string.permission_request_storage_app));
    }

    @Override
    protected void initView() {
        super.initView();
        // Three columns match the three-image limit, so a full set of images fills exactly one
        // row.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with a single add placeholder. showImage and delImage keep it as the last item
        // while fewer than three images exist.
        FeedBackImageBean feedBackImageBean = new FeedBackImageBean("", true);
        feedBackImageBeans.add(feedBackImageBean);
        adapter = new FeedBackImageAdapter(feedBackImageBeans, new FeedBackImageAdapter.OnItemClickListener() {
            @Override
            public void addImageListener(int pos) {
                // The slot index is saved before the chooser opens because the image arrives
                // later, in a result callback.
                position = pos;
                gallerDialog();
            }

            @Override
            public void delImageListener(int pos) {
                position = pos;
                delImage();
            }
        });
        rv_list.setAdapter(adapter);
        // Emoji input is blocked, and the subject is capped at 255 characters. The content is
        // capped at 1000 characters, which matches the "/1000" counter.
        et_subject.setFilters(new InputFilter[]{TextUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(255)});
        et_feedback_content.setFilters(new InputFilter[]{TextUtil.getInputFilterProhibitEmoji(), new InputFilter.LengthFilter(1000)});
        // Consumes every touch on the success overlay, so once it becomes visible the form under
        // it can no longer be used.
        linear_submit_success.setOnTouchListener((v, event) ->true);
        // The subject and the type label share one watcher, so changing either re-runs verifyData.
        et_subject.addTextChangedListener(textWatcher);
        tv_feedback_type.addTextChangedListener(textWatcher);
        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyData();
                // Counts characters, whitespace included. With the 1000-character filter the
                // counter tops out at "1000/1000".
                tv_words.setText(s.toString().length() + "/1000");
            }
        });
        // A reported keyboard height of 0 means the soft keyboard has closed. Both inputs then
        // drop focus so no cursor stays active.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            LLog.w("bcf","DiagFeedBackActivity--height="+height);
            if(height==0){
                et_subject.clearFocus();
                et_feedback_content.clearFocus();
            }
        });

        // 设置无障碍支持
        setupAccessibility();
    }

    /**
     * Disables submit first, then re-enables it only when the subject, type and content are all
     * non-empty. TextUtils.isEmpty does not trim, so whitespace-only text counts as filled. Images
     * and the log are optional.
     */
    private void verifyData() {
        tv_submit.setEnabled(false);
        if (TextUtils.isEmpty(et_subject.getText().toString())
                || TextUtils.isEmpty(tv_feedback_type.getText().toString())
                || TextUtils.isEmpty(et_feedback_content.getText().toString())) {
            return;
        }
        tv_submit.setEnabled(true);
    }

    /**
     * Shared watcher attached to the subject and the type label. It only re-validates the form.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            verifyData();
        }
    };

    @Override
    protected void initTitle() {
        super.initTitle();
        // Passes the top_view spacer to setStatusBar.
        setStatusBar(findViewById(R.id.top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        // getSerializableExtra returns a deserialized copy of the vehicle info passed by the
        // caller.
        if (getIntent().hasExtra(VEHICLE_INFO)) {
            vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra(VEHICLE_INFO);
        }else {
            vehicleInfoBean = new VehicleInfoBean();
            vehicleInfoBean.setLanguage(LanguageUtil.getCurrentLanguage());
        }
        LLog.w("bcf", "DiagFeedBackActivity--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
        if (getIntent().hasExtra(AUTOVIN_FB)) {
            autoVin_fb = getIntent().getIntExtra(AUTOVIN_FB, -1);
        }
        if (getIntent().hasExtra("down_type")) {
            downType = getIntent().getIntExtra("down_type", 0);
        }
        if (getIntent().hasExtra("main_tain")) {
            maintain = getIntent().getStringExtra("main_tain");
        }
        time = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        // Must run after autoVin_fb and downType are read, because the mapping depends on both.
        setFeedbackType();
        LLog.w("bcf", "DiagFeedBackActivity--autoVin_fb=" + autoVin_fb + "--downType=" + downType + "--time=" + time + "--maintain=" + maintain + "--feedbackType=" + feedbackType);
        // Shows an empty counter, for example "(0/3)" after the attachment label.
        tv_file_num.setText(getString(R.string.feedback_attachment) + " (0/" + totalImg + ")");
        //子线程加载反馈报告日志文件

        GeekThreadPools.executeWithGeekThreadPool(() -> {
            //先删除日志缓存文件
            LogFileUtils.deleteFeedbackFile();
            List<FileInfoBean> beanList = LogFileUtils.loadLogcatFileInfo();
            // Vehicle info and vehicle logs are loaded only when autoVin_fb is not 2 and downType
            // is not -1.
            if (autoVin_fb != 2 && downType != -1) {
                LLog.w("bcf", "DiagFeedBackActivity--非蓝牙反馈--和数据为空");
                getMainVehicleInfoBean();
                loadFileInfo();
            }
            if (beanList.size() > 0) {
                LLog.w("bcf", "DiagFeedBackActivity--有APP本地日志");
                isHaveLocalLog = true;
            }
        });
        // Handles the pre-Android 13 album picker. A successful result's uri is resolved to a file
        // path and placed in the saved slot.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null) {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                Intent data = result.getData();
                                imageUri = data.getData();
                                if (imageUri != null) {
                                    String filePath = GetPathFromUri4kitkat.getPath(mContext, imageUri);
                                    showImage(position,filePath);
                                }
                            }
                        }
                    }
                }
        );
        // The camera result carries no uri, because the image was written to EXTRA_OUTPUT. The
        // path is rebuilt from the same cache folder and imageName that openCamera used.
        cameraIntentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String filePath = FileUtil.getExternalCachePath(mContext) + "/images/" + imageName;
                            LLog.w("bcf", "DiagFeedBackActivity--imagePath=" + filePath);
                            showImage(position,filePath);
                        }
                    }
                }
        );
        // Each call appends one " *", so calling it twice on the same view would add a second
        // marker.
        setFontColor(tv_title);
        setFontColor(tv_feedback_type_title);
        setFontColor(tv_issue_description);

        // Receives the log package the user picked. Its name replaces the log label, and its
        // folder is copied into the feedback folder when the user submits.
        logIntentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getData() != null) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            zipFileInfoBean = (ZipFileInfoBean) data.getSerializableExtra("ZipFileInfoBean");
                            LLog.w("bcf", "DiagFeedBackActivity--zipFileInfoBean=" + GsonUtils.toJson(zipFileInfoBean));
                            if (zipFileInfoBean != null) {
                                tv_log_name.setText(zipFileInfoBean.getName());
                                updateAccessibilityWithData();
                            }
                        }
                    }
                }
        );
        // Base bean for the log upload. For autoVin_fb 1 its software code and brand are then
        // overwritten with the AUTOVIN values.
        feedBackBean = LogFileUtils.getFeedBackBean(downType, maintain, "3");
        if (autoVin_fb == 1) {
            feedBackBean.setCarSoftCode("TopScan_PublicSW_AUTOVIN_Adr");
            feedBackBean.setCarBrandName("AUTOVIN");
        }
    }

    /**
     * Appends " *" and paints only the last character red. For example, "Title" becomes "Title *":
     * the span covers index 6 to 7 of the 7-character text, which is just the asterisk.
     */
    private void setFontColor(TextView textView) {
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red));
        String text0 = textView.getText().toString() + " *";
        textView.setText(text0);
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        builder.setSpan(redSpan, textView.getText().length() - 1, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    private void getMainVehicleInfoBean() {
        // The callback stores the main software name and version, which both uploadLogFile and
        // addFeedback later pass to Utils.getLogInfo.
        VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, downType, (name, version) -> {
            mainName = name;
            mainVersion = version;
        });
    }

    /**
     * 加载车型诊断日志文件信息
     */
    private void loadFileInfo() {
        // No vehicle log lookup is done for AUTOVIN feedback, so isHaveVehicleLog stays false.
        if (autoVin_fb == 1) {
            return;
        }
        List<FileInfoBean> fileList = LogFileUtils.loadFileInfo(downType, vehicleInfoBean.getName());
        LLog.w("bcf", "DiagFeedBackActivity--数量：" + fileList.size());
        if (fileList.size() > 0) {
            isHaveVehicleLog = true;
            // Only the first log returned is used. Its name is also used for the zip name and the
            // upload fields.
            bean = fileList.get(0);
            // This runs on the pool thread, so the label change is posted through mHandler instead
            // of touching the view directly.
            mHandler.post(() -> {
                tv_log_name.setText(bean.getName() + "-" + TimeUtil.getTimeName2());
                LLog.w("bcf", "DiagFeedBackActivity--有车型诊断日志");
            });

        }
    }

    /**
     * Selects the action: 0 for camera, 1 for gallery. gallerDialog sets it before any permission
     * check, and getNeedPermissionList reads it.
     */
    private int currentIndex = 0;

    @OnClick({R.id.iv_vehicle_back, R.id.tb_tv_title, R.id.tv_title, R.id.et_feedback_content, R.id.tv_submit, R.id.rly_feedback_type, R.id.linear_log})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vehicle_back:
            case R.id.tb_tv_title:
                finish();
                break;
            case R.id.tv_title:
            case R.id.et_feedback_content:
                KeyboardUtils.hideSoftInput(v);
                break;
            case R.id.linear_log:
                skipFeedBackZipLogActivity();
                break;
            case R.id.rly_feedback_type:
                // If types are already loaded and one is selected, the picker opens on that type's
                // index, or on 0 if it is no longer in the list. Otherwise the types are fetched
                // from the server, which needs a network connection.
                int index = 0;
                if (paramsEntity != null && paramsEntitieList != null && paramsEntitieList.size() > 0) {
                    for (int j = 0; j < paramsEntitieList.size(); j++) {
                        if (paramsEntitieList.get(j).id == paramsEntity.id) {
                            index = j;
                            break;
                        }
                    }
                    showTypePop(index);
                } else {
                    if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                        TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                        return;
                    }
                    launchFeedBackActivity();
                }
                break;
            // Submit chain: zip and upload the log, then upload the images, then post the
            // feedback. Each step continues only on result 0. A failing step shows its own toast
            // and dismisses the loader. The catch handles only exceptions thrown synchronously
            // while the chain starts.
            case R.id.tv_submit:
                if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
                    TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
                    return;
                }
                // The loader cannot be dismissed by an outside tap, so the user cannot change the
                // form while uploads are running.
                mLoadDialog.setCancelTouchOutside(false);
                mLoadDialog.show();
                try {
                    zipLogFile(result1 -> {
                        if (result1 == 0) {
                            uploadFile(result -> {
                                if (result == 0) {
                                    addFeedback();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    dialogDismiss();
                }
                break;
        }
    }


    private void skipFeedBackZipLogActivity() {
        // A new local bean shadows the field. It carries only the temp log folder for the picker
        // screen. The current label is passed as "select_name" so the picker can mark the current
        // choice.
        FeedBackBean feedBackBean = new FeedBackBean();
        feedBackBean.setZipLogFolderPath(FolderUtil.getUserFeedbackLogTemp());
        Intent intent = new Intent(mContext, FeedBackZipLogActivity.class);
        intent.putExtra("FeedBackBean", feedBackBean);
        intent.putExtra("select_name", tv_log_name.getText().toString());
        logIntentActivityResultLauncher.launch(intent);
    }

    private void launchFeedBackActivity() {
        int configClass = LogFileUtils.getConfigClass(downType);
        LLog.w("bcf", "DiagFeedBackActivity--launchFeedBackActivity--configClass=" + configClass);
        // The request's cancelable goes into cancelableList. Null entries are stripped before each
        // type is mapped to a ParamsEntity, and the picker then opens on the first type.
        FeedBackUtils.getPlatQuestionType(configClass, cancelableList, mLoadDialog, dataList -> {
            dataList.removeAll(Collections.singleton(null));
            paramsEntitieList = new ArrayList<>();
            for (FeebBackPopBean.DataBean b : dataList) {
                ParamsEntity paramsEntity = new ParamsEntity();
                paramsEntity.id = b.getId();
                paramsEntity.codeValue = b.getName();
                paramsEntity.configClass = b.getConfigClass();
                paramsEntitieList.add(paramsEntity);
            }
            showTypePop(0);
        });
    }

    private void showTypePop(int index) {
        if (paramsEntitieList != null && paramsEntitieList.size() > 0) {
            PickerTypeDialog.Builder builder = new PickerTypeDialog.Builder(mContext);
            builder.setData(paramsEntitieList, index);
            // The dialog returns the chosen label and its index. The index selects the entity, and
            // setting the label text fires the shared watcher, which re-validates submit.
            builder.setPositiveListener((s, integer) -> {
                LLog.w("bcf", "DiagFeedBackActivity--showTypePop--s=" + s + "--integer=" + integer);
                paramsEntity = paramsEntitieList.get(integer);
                tv_feedback_type.setText(s);
                announceFeedbackTypeSelected(s);
                updateAccessibilityWithData();
                return null;
            });
            builder.create().show();
        } else {
            // An empty or missing list only logs, and no picker is shown.
            LLog.w("bcf", "DiagFeedBackActivity--showTypePop--paramsEntitieList数据为空");
        }
    }


    private void zipLogFile(CallBackListener callBackLitener) {
        //先把需要压缩的日志文件Copy到待压缩的文件夹
        if (zipFileInfoBean != null) {
            LLog.w("bcf", "DiagFeedBackActivity--copy日志文件到反馈文件夹");
            FileUtils.copyDir(String.valueOf(zipFileInfoBean.getPath()), FolderUtil.getFeedbackLogPath());
        }
        String dirs = FolderUtil.getFeedbackLogPath();
        File file = new File(dirs);
        // If there is no feedback folder, the zip and log upload are skipped, and the chain
        // continues at once with result 0.
        if (!file.exists()) {
            LLog.w("bcf", "DiagFeedBackActivity--反馈日志为空");
            callBackLitener.callBack(0);
            return;
        }
        // Gives the zip and upload fields a name when no vehicle log was found.
        if (bean == null) {
            bean = new FileInfoBean();
            bean.setName("FeedBackLog");
        }
        // The zip name joins these parts with hyphens: log prefix, "Android", app version, device
        // serial, diagnostic name, time name, and log name, ending in ".zip".
        String zipName = Utils.getLogName() + "-Android-V" + AppUtil.getVersionName(ArtiApp.getContext()) + "-" + DBUtils.getSn(downType) + "-" + LogFileUtils.getDiagName(downType) + "-" + TimeUtil.getTimeName2() + "-" + bean.getName() + ".zip";
        LLog.w("bcf", "DiagFeedBackActivity--文件名--" + zipName);
        destinationFilePath = FolderUtil.getFeedbackLogPath() + zipName;
        LLog.w("bcf", "DiagFeedBackActivity--目标路径文件名--" + destinationFilePath);
        ZipUtils.zipFile(file.getPath(), destinationFilePath, new ZipNewCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int percentDone, String currentPath) {

            }

            @Override
            public void onFinish(boolean success) {
                // On success the log upload passes the chain callback along. On failure the loader
                // is dismissed after a toast, and the chain stops because the callback is never
                // called.
                if (success) {
                    uploadLogFile(callBackLitener);

                } else {
                    TToast.shortToast(mContext, R.string.file_zip_failed);
                    dialogDismiss();
                }
            }
        });
    }

    private void uploadLogFile(CallBackListener listener) {
        PersonInfoBean personInfoBean = LMS.getInstance().getLocalUserInfo();
        LLog.w("bcf", "DiagFeedBackActivity--personInfoBean=" + GsonUtils.toJson(personInfoBean));
        LogFileParamsBean fileParamsBean = new LogFileParamsBean();
        String vciSn = DBUtils.getVciSn();
        // The serial is set only when one is stored, so an empty value never overwrites the
        // default.
        if (!TextUtils.isEmpty(vciSn)) {
            fileParamsBean.setSn(vciSn);
        }
        fileParamsBean.setCarType(bean.getName());
        fileParamsBean.setFilePath(destinationFilePath);
        fileParamsBean.setLogGenerationTime(LogFileUtils.getLogGenerationTime(destinationFilePath));
        if (personInfoBean != null) {
            fileParamsBean.setSubmitUserName(personInfoBean.dorritroId);
        }
        fileParamsBean.setProblem(bean.getName());
        if (feedBackBean != null) {
            LogFileUtils.setLogFileParamsBean(fileParamsBean, feedBackBean);
        }

        // Uses the JSON recorded by the log manager when present, and pulls the vehicle path array
        // out of it for the log text. Otherwise it builds app info from the vehicle bean and
        // feedbackType, and pathArr stays "".
        String appJson = LogUploadManager.getAppJsonStr();
        LLog.w("bcf", "DiagFeedBackActivity--uploadLogFile--appJson=" + appJson);
        String pathArr = "";
        if (TextUtils.isEmpty(appJson)) {
            appJson = Utils.getAppInfoJson(vehicleInfoBean, feedbackType);
        } else {
            AdditionalInformationBean infoBean = GsonUtils.fromJson(appJson, AdditionalInformationBean.class);
            if (infoBean != null && infoBean.getDiagnosticInfo() != null && infoBean.getDiagnosticInfo().getVehicleBean() != null && infoBean.getDiagnosticInfo().getVehicleBean().getPathArr() != null) {
                pathArr = GsonUtils.toJson(infoBean.getDiagnosticInfo().getVehicleBean().getPathArr());
            }
        }
        String vin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin", "");
        String otherDescription = Utils.getLogInfo(mContext, vehicleInfoBean, mainName, mainVersion, downType, vin, Constants.mVehInfo, "", feedbackType, pathArr);
        LLog.w("bcf", "DiagFeedBackActivity--uploadLogFile--otherDescription=" + otherDescription);
        fileParamsBean.setOtherDescription(otherDescription);
        fileParamsBean.setAppInfo(appJson);
        LLog.w("bcf", "DiagFeedBackActivity--uploadLogFile--fileParamsBean=" + GsonUtils.toJson(fileParamsBean));
        // Code 2000 means success: the returned file secret is kept for addFeedback, the chain
        // continues, and the upload is recorded locally. Any other code dismisses the loader and
        // shows a message for that code. The local zip is deleted in both cases. An exception
        // inside this block is only printed.
        LMS.getInstance().uploadLogFile(fileParamsBean, commonBean -> {
            try {
                File file = new File(destinationFilePath);
                if (commonBean.code == 2000) {
                    UpFileBean upFileBean = JSON.parseObject(commonBean.data, UpFileBean.class);
                    logFileSecret = upFileBean.getFileSecret();
                    listener.callBack(0);
                    UpLogDBUtils.saveUpLogBean(file.getName(), file.length(), logFileSecret, fileParamsBean.getOtherDescription());
                } else {
                    dialogDismiss();
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), commonBean.code));
                }
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    private void uploadFile(CallBackListener callBackLitener) {
        // With no images the image step finishes at once with result 0.
        if (uploadImg.size() == 0) {
            callBackLitener.callBack(0);
            return;
        }
        // Cleared so that secrets from a previous submit attempt are not sent again.
        imgList.clear();
        for (FeedBackImageBean bean : uploadImg) {
            File file = new File(bean.getImgUrl());
            // The uploads run concurrently, so secrets are appended in completion order, not in
            // image order.
            LMS.getInstance().uploadFile(file, 0, 13, 20, commonBean -> {
                if (commonBean.code == 2000) {
                    UpFileBean upFileBean = JSON.parseObject(commonBean.data, UpFileBean.class);
                    imgList.add(upFileBean.getFileSecret());
                    // The chain continues only once every image has returned a secret. For
                    // example, with two images the callback runs after the second success. If any
                    // upload fails, the count never matches and the chain stops after its toast.
                    if (imgList.size() == uploadImg.size()) {
                        callBackLitener.callBack(0);
                    }
                } else {
                    dialogDismiss();
                    TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), commonBean.code));
                }
            });
        }
    }

    private void addFeedback() {
        // Checked again because the uploads before it may take long enough for the connection to
        // drop.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            dialogDismiss();
            return;
        }
        String sn = DBUtils.getVciSn();
        String subject = et_subject.getText().toString();
        String describe = et_feedback_content.getText().toString();
        String contentLog = "";
        // The log text gets fixed notes for special cases: feedback raised after the vehicle
        // software list failed to load, no app log found, or no vehicle log found.
        if (autoVin_fb == 2) {
            contentLog += "\n车型软件列表加载失败,用户点击问题反馈";
        }
        if (!isHaveLocalLog) {
            contentLog += "\n无APP本地日志";
        }
        if (!isHaveVehicleLog) {
            contentLog += "\n无诊断车型日志";
        }
        String titleType = LogFileUtils.getAddFeedBackTitleType(downType, "问题反馈", autoVin_fb);
        LLog.w("bcf", "DiagFeedBackActivity--addFeedback--titleType=" + titleType + "--feedbackType=" + feedbackType + "--contentLog=" + contentLog + "--reason=" + describe);
        String functionMask = "";
        // functionMask stays "" when the vehicle has no maintain value. Otherwise it is the
        // diagnostic entry type derived from that value.
        if (!TextUtils.isEmpty(vehicleInfoBean.getMaintain())) {
            functionMask = String.valueOf(MainUtils.getDiagEntryType(vehicleInfoBean.getMaintain()));
            LLog.w("bcf", "DiagFeedBackActivity--addFeedback--functionMask=" + functionMask);
        }
        int sourceType = LogFileUtils.getSourceType(downType);
        //增加app端输出日志的appJson值
        String appJson = LogUploadManager.getAppJsonStr();
        LLog.w("bcf", "DiagFeedBackActivity--addFeedback--appJson=" + appJson);
        String pathArr = "";
        // Same app-info and pathArr choice as in uploadLogFile, so the feedback and its log carry
        // matching context.
        if (TextUtils.isEmpty(appJson)) {
            appJson = Utils.getAppInfoJson(vehicleInfoBean, feedbackType);
        } else {
            AdditionalInformationBean infoBean = GsonUtils.fromJson(appJson, AdditionalInformationBean.class);
            if (infoBean != null && infoBean.getDiagnosticInfo() != null && infoBean.getDiagnosticInfo().getVehicleBean() != null && infoBean.getDiagnosticInfo().getVehicleBean().getPathArr() != null) {
                pathArr = GsonUtils.toJson(infoBean.getDiagnosticInfo().getVehicleBean().getPathArr());
            }
        }
        String vin = PreUtil.getInstance(ArtiApp.getContext()).get("last_vin", "");
        LLog.w("bcf", "DiagFeedBackActivity--addFeedback--pathArr=" + pathArr + "--vin=" + vin);
        String logInfo = Utils.getLogInfo(mContext, vehicleInfoBean, mainName, mainVersion, downType, vin, Constants.mVehInfo, contentLog, feedbackType, pathArr);
        // Dereferences paramsEntity. In this code the type label, which submit requires, is only
        // ever set together with paramsEntity. The attachment argument is the comma-joined image
        // secrets.
        HttpUtils.addFeedback(sn, vin, paramsEntity.id, subject, describe, logFileSecret, getEnclosure(), LogFileUtils.getEmailTitle(time), titleType, 1, sourceType, logInfo,
                functionMask, feedBackBean, downType, -1, paramsEntity.configClass, appJson, new IResponseCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (mLoadDialog != null) {
                            dialogDismiss();
                        }
                        BaseResponseBean responseBean = JSON.parseObject(response, BaseResponseBean.class);
                        // Code 2000 shows the touch-blocking success overlay and clears the cached
                        // logs. Any other code shows a toast for the code, and the form stays open
                        // for a retry.
                        if (responseBean.getCode() == 2000) {
                            linear_submit_success.setVisibility(View.VISIBLE);
                            //删除缓存日志文件
                            LogFileUtils.deleteFeedbackFile();
                            announceSubmitResult(true);
                        } else {
                            TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), responseBean.getCode()));
                            announceSubmitResult(false);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (mLoadDialog != null) {
                            dialogDismiss();
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onFail(String failMsg, String code) {
                        IResponseCallback.super.onFail(failMsg, code);
                        try {
                            LLog.w("bcf", "DiagFeedBackActivity--errorCode=" + code + "--failMsg=" + failMsg);
                            // An empty code is shown as -500. A non-numeric code throws inside the
                            // try and is only printed.
                            TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(code) ? -500 : Integer.parseInt(code)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                        IResponseCallback.super.onCancelable(cancelable);
                        // The request is stored in cancelableList together with the ones from the
                        // type fetch.
                        cancelableList.add(cancelable);
                    }
                });
    }

    /**
     * Joins the image secrets with commas and no trailing comma. For example, ["a","b","c"] gives
     * "a,b,c", and an empty list gives "".
     */
    private String getEnclosure() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imgList.size(); i++) {
            if (i == imgList.size() - 1) {
                builder.append(imgList.get(i));
            } else {
                builder.append(imgList.get(i) + ",");
            }
        }
        return builder.toString();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The requester that issued the request receives the result so its callback can run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionsRequester != null) {
            mPermissionsRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void gallerDialog() {
        // Camera sets currentIndex 0 and goes through the camera permission check. Gallery sets
        // currentIndex 1 and uses the Photo Picker on Android 13 and later, or the storage
        // permission check before that.
        LmsChooseDialog dialog = new LmsChooseDialog(mContext);
        dialog.setCameraListener(v -> {
            dialog.dismiss();
            currentIndex = 0;
            checkCameraPermission();
        });
        dialog.setGalleryListener(v -> {
            dialog.dismiss();
            currentIndex = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }else {
                checkStoragePermission();
            }
        });
        dialog.show();
    }


    private void openCamera() {
        try {
            // FLAG_GRANT_READ_URI_PERMISSION is set with setFlags on the capture intent that
            // carries the provider uri.
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Shots are saved under the images folder of the external cache path. The folder is
            // created if it does not exist yet.
            File fileDir = new File(FileUtil.getExternalCachePath(this) + "/images/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // A timestamp name gives each shot its own file. The result callback reads imageName
            // back, so it must not change before the camera returns.
            imageName = "report_" + System.currentTimeMillis() + ".jpg";
            File path = new File(FileUtil.getExternalCachePath(this) + "/images/", imageName);

            LLog.w("bcf", "DiagFeedBackActivity--path=" + path.getPath());
            if (!path.exists()) {
                path.createNewFile();
            }
            // The authority is the package name plus ".fileprovider" and must match the
            // FileProvider declared for this app, or getUriForFile throws.
            mTakePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", path);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
            cameraIntentActivityResultLauncher.launch(imageCaptureIntent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void openAlbum() {
        // ACTION_PICK on the external images collection, limited to image types. The result is
        // handled by intentActivityResultLauncher.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intentActivityResultLauncher.launch(intent);
    }


    private void delImage() {
        // If the last item is an image, the grid is full, so a placeholder is appended first to
        // let the user add again. For example, deleting slot 1 from [A,B,C] gives [A,B,C,+] and
        // then [A,C,+]. In uploadImg, [A,B,C] becomes [A,C].
        if (!feedBackImageBeans.get(feedBackImageBeans.size() - 1).isAdd()) {
            feedBackImageBeans.add(new FeedBackImageBean("", true));
        }
        feedBackImageBeans.remove(position);
        uploadImg.remove(position);
        adapter.notifyDataSetChanged();
        // The counter reflects the new image count, for example "(2/3)" after the attachment
        // label.
        tv_file_num.setText(getString(R.string.feedback_attachment) + "(" + uploadImg.size() + "/" + totalImg + ")");
        announceImageAction(false, position);
        updateAccessibilityWithData();
    }

    private void showImage(int position,String imgUrl) {
        // Slot 2 is the last slot and holds the placeholder when two images exist. Removing the
        // placeholder keeps the grid at three items with no add slot. For example, [A,B,+] picked
        // at 2 becomes [A,B] and then [A,B,C].
        if (position == 2) {
            feedBackImageBeans.remove(position);
        }
        // In other slots the image is inserted before the placeholder: [A,+] picked at 1 becomes
        // [A,X,+]. The uploadImg insert needs position to be no more than its size, which holds
        // when the tapped slot is the placeholder.
        feedBackImageBeans.add(position, new FeedBackImageBean(imgUrl, false));
        uploadImg.add(position, new FeedBackImageBean(imgUrl, false));
        adapter.notifyDataSetChanged();
        tv_file_num.setText(getString(R.string.feedback_attachment) + "(" + uploadImg.size() + "/" + totalImg + ")");
        announceImageAction(true, position);
        updateAccessibilityWithData();
    }


    @Override
    protected void onDestroy() {
        // Deletes the cached feedback files when the screen closes, whether or not a report was
        // sent.
        super.onDestroy();
        //删除缓存日志文件
        LogFileUtils.deleteFeedbackFile();
    }

    /**
     * 设置无障碍支持
     */
    private void setupAccessibility() {
        // 设置标题的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_title,
            getString(R.string.accessibility_feedback_title)
        );

        // 设置反馈类型标题的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_feedback_type_title,
            getString(R.string.accessibility_feedback_type)
        );

        // 设置问题描述标题的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_issue_description,
            getString(R.string.accessibility_feedback_issue_description)
        );

        // 设置附件标题的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_file_num,
            getString(R.string.accessibility_feedback_attachment)
        );

        // 设置字数统计的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_words,
            getString(R.string.accessibility_feedback_word_count)
        );

        // 设置日志名称的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_log_name,
            getString(R.string.accessibility_feedback_log)
        );

        // 设置邮件主题输入框的无障碍支持
        AccessibilityUtils.INSTANCE.setEditTextAccessibility(
            et_subject,
            getString(R.string.accessibility_feedback_subject_hint),
            getString(R.string.accessibility_feedback_subject)
        );

        // 设置反馈内容输入框的无障碍支持
        AccessibilityUtils.INSTANCE.setEditTextAccessibility(
            et_feedback_content,
            getString(R.string.accessibility_feedback_content_hint),
            getString(R.string.accessibility_feedback_content)
        );

        // 设置反馈类型选择区域的无障碍支持
        AccessibilityUtils.INSTANCE.setTextAccessibility(
            tv_feedback_type,
            getString(R.string.accessibility_feedback_type)
        );

        // 设置提交按钮的无障碍支持
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            tv_submit,
            getString(R.string.accessibility_feedback_submit)
        );

        // 设置提交成功提示的无障碍支持
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
            linear_submit_success,
            getString(R.string.accessibility_feedback_submit_success)
        );

        // 添加输入内容变化的无障碍通知
        et_subject.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Runs alongside the shared validation watcher. The entered text is trimmed, and
                // if it is non-empty it is appended to the label. A subject of only whitespace
                // goes back to the hint description.
                String content = s.toString().trim();
                if (!content.isEmpty()) {
                    AccessibilityUtils.INSTANCE.setTextAccessibility(
                        et_subject,
                        getString(R.string.accessibility_feedback_subject) + ", " + content
                    );
                } else {
                    AccessibilityUtils.INSTANCE.setEditTextAccessibility(
                        et_subject,
                        getString(R.string.accessibility_feedback_subject_hint),
                        getString(R.string.accessibility_feedback_subject)
                    );
                }
            }
        });

        et_feedback_content.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(android.text.Editable s) {
                String content = s.toString().trim();
                // Uses the untrimmed length, so the spoken count matches the visible "/1000"
                // counter.
                int wordCount = s.length();
                AccessibilityUtils.INSTANCE.setTextAccessibility(
                    tv_words,
                    getString(R.string.accessibility_feedback_word_count) + ", " + wordCount + "/1000"
                );
                // Same rule as the subject field: the trimmed text is read out after the label,
                // and empty content goes back to the hint description.
                if (!content.isEmpty()) {
                    AccessibilityUtils.INSTANCE.setTextAccessibility(
                        et_feedback_content,
                        getString(R.string.accessibility_feedback_content) + ", " + content
                    );
                } else {
                    AccessibilityUtils.INSTANCE.setEditTextAccessibility(
                        et_feedback_content,
                        getString(R.string.accessibility_feedback_content_hint),
                        getString(R.string.accessibility_feedback_content)
                    );
                }
            }
        });
    }

    /**
     * 更新无障碍描述中的数据信息
     */
    private void updateAccessibilityWithData() {
        // 更新反馈类型信息
        String feedbackType = tv_feedback_type.getText().toString();
        // The local String shadows the int field feedbackType, and that field is not changed here.
        // The type is read out only once one has been chosen.
        if (!feedbackType.isEmpty()) {
            AccessibilityUtils.INSTANCE.setTextAccessibility(
                tv_feedback_type,
                getString(R.string.accessibility_feedback_type) + ", " + feedbackType
            );
        }

        // 更新日志文件信息
        String logName = tv_log_name.getText().toString();
        // The label is skipped while it still shows the default "select the log file" prompt or is
        // empty.
        if (!logName.isEmpty() && !logName.equals(getString(R.string.lms_select_the_log_file))) {
            AccessibilityUtils.INSTANCE.setTextAccessibility(
                tv_log_name,
                getString(R.string.accessibility_feedback_log) + ", " + logName
            );
        }

        // 更新附件数量信息
        String fileNum = tv_file_num.getText().toString();
        // The counter text is used as is, for example the attachment label followed by "(1/3)".
        AccessibilityUtils.INSTANCE.setTextAccessibility(tv_file_num, fileNum);
    }

    /**
     * 提交结果反馈到无障碍服务
     */
    private void announceSubmitResult(boolean success) {
        // Nothing is announced when accessibility services are off.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }

        String message = success ?
            getString(R.string.accessibility_feedback_submit_success) :
            getString(R.string.accessibility_feedback_submit_failed);

        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_submit, message);
    }

    /**
     * 图片操作反馈到无障碍服务
     */
    private void announceImageAction(boolean isAdd, int position) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }

        String message;
        if (isAdd) {
            // The position is converted to one-based and paired with the image count after the
            // insert. For example, the first image at slot 0 is announced as position 1 of 1.
            message = getString(R.string.accessibility_feedback_image_added) +
                     ", " + getString(R.string.accessibility_list_position,
                                    position + 1, uploadImg.size());
        } else {
            message = getString(R.string.accessibility_feedback_image_deleted);
        }

        AccessibilityUtils.INSTANCE.announceForAccessibility(rv_list, message);
    }

    /**
     * 反馈类型选择反馈到无障碍服务
     */
    private void announceFeedbackTypeSelected(String type) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }

        // Announces the chosen type on the type view, after its label.
        String message = getString(R.string.accessibility_feedback_type_selected) + ", " + type;
        AccessibilityUtils.INSTANCE.announceForAccessibility(tv_feedback_type, message);
    }

    /**
     * 根据downType和autoVin_fb的值设置反馈类型
     */
    private void setFeedbackType() {
        // downType -1 always maps to 7. With autoVin_fb 3: downType 0 gives 4, 1 or 2 gives 5, and
        // 4 gives 6. With autoVin_fb -1: downType 0 gives 0, 1 or 2 gives 1, and 4 gives 2. Any
        // other pair, such as autoVin_fb 1 or downType 3, leaves feedbackType at -1.
        if (downType == -1) {
            feedbackType = 7;
            return;
        }
        if (autoVin_fb == 3) {
            switch (downType) {
                case 0:
                    feedbackType = 4;
                    break;
                case 1:
                case 2:
                    feedbackType = 5;
                    break;
                case 4:
                    feedbackType = 6;
                    break;
            }
        } else if (autoVin_fb == -1) {
            switch (downType) {
                case 0:
                    feedbackType = 0;
                    break;
                case 1:
                case 2:
                    feedbackType = 1;
                    break;
                case 4:
                    feedbackType = 2;
                    break;
            }
        }
    }
}
