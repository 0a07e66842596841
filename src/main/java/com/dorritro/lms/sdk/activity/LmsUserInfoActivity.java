/*
 * Shows the signed-in user's profile page and sends each row tap to the matching edit flow:
 * avatar, nickname, email or phone, ID, two-factor state and identity. initData fetches the
 * profile from the server, or from local storage when that request fails, and setView stores it in
 * mPersonInfoBean; onClick ignores taps until that field is set. Changing the avatar runs a camera
 * or gallery pick, then a square UCrop crop, then updateUserInfo, which shrinks, caches and
 * uploads the image and saves the returned file key into the profile. Flags set before opening
 * sub-pages cause a reload on return, and local broadcasts from other pages also refresh the
 * screen or close it. onDestroy undoes the receiver and logout callback set up in initView and
 * initData.
 */
package com.dorritro.lms.sdk.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.chinese.CaptchaCodeActivity;
import com.dorritro.lms.sdk.activity.chinese.EmailCodeActivity;
import com.dorritro.lms.sdk.activity.identity.activity.MyIdentityActivity;
import com.dorritro.lms.sdk.activity.identity.bean.IdentityType;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationSecondActivity;
import com.dorritro.lms.sdk.bean.CommonBean;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.CaptchaCodeType;
import com.dorritro.lms.sdk.utils.ColorUtil;
import com.dorritro.lms.sdk.utils.ConfigurationUtilsKt;
import com.dorritro.lms.sdk.utils.FileUtil;
import com.dorritro.lms.sdk.utils.ImageUtil;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.PermissionsUtils;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.utils.SystemUtil;
import com.dorritro.lms.sdk.utils.TLog;
import com.dorritro.lms.sdk.weiget.LmsChooseDialog;
import com.dorritro.lms.sdk.weiget.LmsLoadDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description: 个人信息
 */
public class LmsUserInfoActivity extends LmsBaseActivity {
    public static final String TAG = "LmsUserInfoActivity";

    private TextView mTvNick, mTvPhone, mTvDorritroId;
    private LinearLayout mLlNick, mLlHead;
    private TextView btnLogout, mTvPass, mTvDelUser, mTitlePhone, mTvDorritroIdKey,mTvAccount;
    /**
     * Set only by setView. While it is null, onClick returns right after the base handling, so no
     * row acts before the profile has loaded.
     */
    private PersonInfoBean mPersonInfoBean;

    private ImageView mIvHead;
    private VciClassicDialog mDialog;
    private LinearLayout mLlDorritroId;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the camera and picker
     * results apart by them.
     */
    public static final int TAKE_PHOTO = 1;//拍照
    public static final int CHOOSE_PHOTO = 2;//相册选择
    /**
     * Start time of the current tap series on the ID row. It is not refreshed on each tap, so the
     * 3-second window counts from the first tap of a series.
     */
    private long mLastClickTime = 0;
    /**
     * Taps counted within the current window; it starts at 1 because the tap that opens a window
     * counts as the first.
     */
    private int mClickCount = 1;//点击次数，连续点击10次显示SDK版本
    /**
     * SDK版本
     */
    private String mSdkVer = "SDK Version: V4.70.083";
    /**
     * Set just before opening the rename, two-factor or identity pages. onResume then reloads the
     * profile once on return and clears all three.
     */
    private boolean toModifyName, toVerification, toIdentity;
    /**
     * Kept in a field because the camera writes to the URI it was given in the intent, and
     * onActivityResult crops from that same URI.
     */
    private Uri mTakePhotoUri;//拍照时创建的用于存储拍照结果的uri
    private LmsLoadDialog mLoadDialog;
    private LmsChooseDialog chooseDialog;
    private boolean isChinese;
    private LinearLayout llVerification, llIdentity, mllPhone, llRoot, linear;
    private View view_line;
    private TextView tvState;
    private TextView tvVerification, tvIdentityTitle, tvIdentity;
    private ImageView ivCopy, ivVerificationArrow, ivIdentityArrow, ivAvatarArrow, ivNickArrow, ivPhoneArrow;
    private TextView mTvTitleAvatar, mTvTitleNick;

    /**
     * Filled in by initData according to API level and null until then; getPermissions hands it to
     * PermissionsUtils.
     */
    private String[] readWritePermissions = null;
    private String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * 跳转到相册选择图片
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        if (uri != null) {
            //图片从相册选中
            startCrop(uri);
        } else {
            TLog.d("bcf", "No media selected");
        }
    });
    /**
     * Result hook for the storage permission request. Once granted, it opens the album picker; a
     * refusal does nothing.
     */
    PermissionsUtils.IPermissionsResult galleryResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissions() {
            openAlbum();
        }


        @Override
        public void forbidPermission() {
        }
    };
    /**
     * Result hook for the camera permission request. Once granted, it starts the capture; a
     * refusal does nothing.
     */
    PermissionsUtils.IPermissionsResult cameraResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissions() {
            takePhoto();

        }


        @Override
        public void forbidPermission() {
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an activity,
     * such as the application context.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, LmsUserInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_userinfo;
    }

    @Override
    public void initView() {
        statusView = findViewById(R.id.tb_top_view);
        setTitleTextAndColor(R.string.app_user_center);

        mDialog = new VciClassicDialog(mContext);
        mLoadDialog = new LmsLoadDialog(mContext);
        isChinese = false;
        llRoot = findViewById(R.id.ll_root);
        linear = findViewById(R.id.linear);
        mTvTitleAvatar = findViewById(R.id.tv_title_avatar);
        mTvTitleNick = findViewById(R.id.tv_title_nick);
        mTitlePhone = findViewById(R.id.tv_title_phone);
        mTvPass = findViewById(R.id.tv_lms_pass);

        mTvNick = findViewById(R.id.tv_lms_nick);
        mTvPhone = findViewById(R.id.tv_phone);
        mLlNick = findViewById(R.id.ll_lms_nick);
        mLlHead = findViewById(R.id.ll_lms_head);
        mIvHead = findViewById(R.id.iv_lms_head);
        mTvDelUser = findViewById(R.id.tv_del_user);
        mTvDorritroIdKey = findViewById(R.id.tv_topdonid_key);
        mTvDorritroId = findViewById(R.id.tv_topdonid);
        mLlDorritroId = findViewById(R.id.ll_topdonid);
        mllPhone = findViewById(R.id.ll_phone);
        btnLogout = findViewById(R.id.btn_lms_logout);
        ivAvatarArrow = findViewById(R.id.iv_avatar_arrow);
        ivNickArrow = findViewById(R.id.iv_nick_arrow);
        ivPhoneArrow = findViewById(R.id.iv_phone_arrow);
        mTvAccount = findViewById(R.id.tv_bind_account);
        llVerification = findViewById(R.id.ll_verification);
        tvVerification = findViewById(R.id.tv_verification);
        tvState = findViewById(R.id.tv_state);
        ivVerificationArrow = findViewById(R.id.iv_verification_arrow);
        ivCopy = findViewById(R.id.iv_copy);
        llIdentity = findViewById(R.id.ll_identity);
        tvIdentityTitle=findViewById(R.id.tv_identity_title);
        tvIdentity = findViewById(R.id.tv_identity);
        ivIdentityArrow = findViewById(R.id.iv_identity_arrow);
        view_line = findViewById(R.id.view_line);
        if (isChinese) {
            //显示绑定账号
            mTvAccount.setVisibility(View.VISIBLE);
        } else {
            // The bind-account row is never hidden here; it is only made visible when the LMS
            // instance enables it.
            if (LMS.getInstance().isShowBindAccount()) {
                mTvAccount.setVisibility(View.VISIBLE);
            }
        }

        llVerification.setVisibility(LMS.getInstance().isShowVerification() ? View.VISIBLE : View.GONE);
        llIdentity.setVisibility(LMS.getInstance().isShowIdentity() ? View.VISIBLE : View.GONE);
        // The divider is hidden only when both the verification row and the identity row are
        // hidden.
        view_line.setVisibility(!LMS.getInstance().isShowVerification() && !LMS.getInstance().isShowIdentity() ? View.GONE : View.VISIBLE);
        // The ID row shows when the login type is 2 or the app type is 0. Its label reads "EVSE
        // ID" only in the case of login type 2 together with app type 1.
        if (LMS.mLoginType == 2 || LMS.getInstance().getAppType() == 0) {
            //显示TopdonId
            mLlDorritroId.setVisibility(View.VISIBLE);
            if (LMS.mLoginType == 2 && LMS.getInstance().getAppType() == 1) {
                mTvDorritroIdKey.setText("EVSE ID");
            } else {
                mTvDorritroIdKey.setText("DORRITRO ID");
            }
        } else {
            //隐藏TopdonId
            mLlDorritroId.setVisibility(View.GONE);
        }


        updateColor();
        // Paired with the unregister in onDestroy; the receiver listens for account deletion,
        // two-factor changes and email binding.
        registerBroadcastReceiver();

    }

    /**
     * Applies the SDK's configurable theme to the page background, item backgrounds, value and
     * title text colours, and arrow icons; the logout button gets its own text colour.
     */
    public void updateColor() {
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
        ConfigurationUtilsKt.updateUserInfoValueTextColor(mTvNick, mTvPhone, mTvDorritroId, tvState, tvIdentity);
        ConfigurationUtilsKt.updateUserInfoItemBg(mTvPass, mTvDelUser, btnLogout, mLlNick, mLlHead, mLlDorritroId, mTvAccount, mllPhone, llVerification, llIdentity);
        ConfigurationUtilsKt.updateTextColor(mTvTitleAvatar, mTvTitleNick, mTvDorritroIdKey, mTvPass, mTvDelUser, mTvAccount, mTitlePhone, tvVerification, tvIdentityTitle);
        ConfigurationUtilsKt.updateTextArrowRes(mTvPass, mTvDelUser, mTvAccount);
        ConfigurationUtilsKt.updateImageArrowRes(ivAvatarArrow, ivNickArrow, ivVerificationArrow, ivIdentityArrow, ivPhoneArrow);
        linear.setBackgroundResource(ColorUtil.bgSecondaryColor);
        btnLogout.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.loginOutTextColor));
    }

    @Override
    public void setListener() {
        super.setListener();
        mLlNick.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        mTvPass.setOnClickListener(this);
        mTvDelUser.setOnClickListener(this);
        mLlDorritroId.setOnClickListener(this);
        mTvAccount.setOnClickListener(this);
        llVerification.setOnClickListener(this);
        llIdentity.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        mTvPhone.setOnClickListener(this);
        ivPhoneArrow.setOnClickListener(this);
    }

    /**
     * Only the first entry is read, by the camera-tap handler, to check the grant state.
     */
    private List<String> getCameraPermissions() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        return permissions;
    }


    /**
     * The order matters: initPermission checks get(0), which is READ_MEDIA_IMAGES on API 33 and
     * above and READ_EXTERNAL_STORAGE below that.
     */
    private List<String> getGalleryPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissions;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The profile is loaded asynchronously in initData. Rows that read email, phone, ID or
        // two-factor status need it, so taps before it arrives are dropped.
        if (mPersonInfoBean == null){
            return;
        }
        int vId = v.getId();
        if (vId == R.id.ll_lms_nick) {
            //修改昵称
            toModifyName = true;
            LMS.getInstance().activityModifyName();
        } else if (vId == R.id.ll_lms_head) {
            //修改头像
            if (chooseDialog == null) {
                // The chooser dialog is built once and reused. Both the camera and gallery paths
                // close it before asking for permission or opening a picker.
                chooseDialog = new LmsChooseDialog(mContext);
                chooseDialog.setCameraListener(view -> {
                    chooseDialog.dismiss();
                    //相机权限
                    if (!PermissionUtils.isGranted(getCameraPermissions().get(0))) {
                        //未授权，先申请权限
                        PermissionsUtils.getInstance().chekPermissions(this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
                    } else {
                        PermissionsUtils.getInstance().chekPermissions(this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
                    }
                });
                // Below API 33, storage permission goes through PermissionsUtils and then opens
                // openAlbum with CHOOSE_PHOTO. From API 33 the photo picker returns straight to
                // pickMedia, and from there to startCrop.
                chooseDialog.setGalleryListener(view -> {
                    chooseDialog.dismiss();

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        //获取 存储读写 权限
                        initPermission();
                    }else {
                        //跳转到相册选择图片
                        pickMedia.launch(new PickVisualMediaRequest.Builder()
                                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    }
                });
            }
            // Checking isShowing stops a second show call when the row is tapped while the chooser
            // is already open.
            if (!chooseDialog.isShowing()) {
                chooseDialog.show();
            }
        } else if (vId == R.id.btn_lms_logout) {
            //登出
            mDialog.setMessage(R.string.lms_login_logout_tip);
            // Only the confirm button logs out and closes the page; the cancel button gets a null
            // listener, so it only closes the dialog.
            mDialog.setRightListener(R.string.lms_person_exit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LMS.getInstance().logout();
                    finish();
                }
            });
            mDialog.setLeftListener(R.string.lms_app_cancel, null);
            mDialog.show();
        } else if (vId == R.id.tv_lms_pass) {
            // One branch goes through a captcha with getVerCode. The other opens the password
            // setup page, but only once an email is bound, because the email is passed along as an
            // extra.
            if (isChinese) {
                //修改密码
                getVerCode();
            } else {
                //启动SetUpPasswordActivity
                if (LMS.getInstance().checkEmailNotBind()) {
                    // Without a bound email, a prompt is shown and navigation stops.
                    LMS.showBindEmailDialog();
                    return;
                }
                Intent intent = new Intent(this, SetUpPasswordActivity.class);
                intent.putExtra("email", mPersonInfoBean.getEmail());
                startActivity(intent);
            }


        } else if (vId == R.id.tv_del_user) {
            gotoDelUserActivity();
        } else if (vId == R.id.ll_topdonid) {
            // The version easter egg works only in debug builds.
            if (!TLog.isDebug) {
                return;
            }
            //topdonid部分 连续点击10次，显示SDK版本
            if (System.currentTimeMillis() - mLastClickTime > 3 * 1000) {
                // The first tap after a gap of more than 3 seconds opens a new window. With
                // mLastClickTime starting at 0, the very first tap always lands here.
                mLastClickTime = System.currentTimeMillis();
                mClickCount = 1;
            } else {
                // Example: the first tap is at time T. Nine more taps before T+3000 ms push the
                // count from 1 to 10, and the dialog shows. The count then goes back to 1 while
                // the window start stays at T.
                if (++mClickCount >= 10) {
                    //连续点击够10次
                    mClickCount = 0;
                    mDialog.setMessage(mSdkVer, Gravity.CENTER);
                    mDialog.setRightListener(R.string.app_confirm, null);
                    mDialog.setCancelable(false);
                    mDialog.show();
                    //重置
                    mClickCount = 1;
                }
            }
        } else if (vId == R.id.tv_bind_account) {
            // This row works whether or not the bind-account row was made visible in initView. The
            // listener is always attached, but a hidden view gets no taps.
            startActivity(new Intent(this, BindAccountActivity.class));
        } else if (vId == R.id.ll_verification) {
            // Two-factor settings need a bound email first, the same rule as for password and
            // account deletion.
            if (LMS.getInstance().checkEmailNotBind()) {
                LMS.showBindEmailDialog();
                return;
            }
            toVerification = true;
            // Status 0 opens the setup page. Any other value opens the second page with intentType
            // 1. The status can change through the broadcast receiver without a reload.
            if (mPersonInfoBean.getTwoFactorStatus() == 0) {
                Intent intent = new Intent(this, SecondaryVerificationActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SecondaryVerificationSecondActivity.class);
                intent.putExtra("intentType", 1);
                startActivity(intent);
            }
        } else if (vId == R.id.iv_copy) {
            // Copies the raw ID from the bean, not the text shown in the view.
            ClipboardUtils.copyText(mPersonInfoBean.getDorritroId());
            TToast.shortToast(mContext, R.string.copy_success);
        } else if (vId == R.id.ll_identity) {
            toIdentity = true;
            startActivity(new Intent(this, MyIdentityActivity.class));

        } else if (vId == R.id.tv_phone || vId == R.id.iv_phone_arrow) {
            // The phone value and its arrow act only when the row shows the email. They open email
            // binding only while no email is bound, which is when setView shows the "unbind" text
            // and the arrow.
            if (isChinese){
                return;
            }
            if (LMS.getInstance().checkEmailNotBind()) {
                LMS.startBindEmailActivity();
            }
        }
    }

    /**
     * Both outcomes of the grant check lead to getPermissions, which lets PermissionsUtils decide
     * whether a request is needed.
     */
    private void initPermission() {
        if (!PermissionUtils.isGranted(getGalleryPermissions().get(0))) {
            getPermissions();
        } else {
            getPermissions();
        }
    }

    /**
     * 获取存储读写权限
     */
    private void getPermissions() {
        // Asks for the API-specific permissions chosen in initData; galleryResult opens the album
        // once they are granted.
        PermissionsUtils.getInstance().chekPermissions(this, readWritePermissions, galleryResult, getString(R.string.lms_storage_permission_tips));
    }


    @Override
    public void initData() {
        // Below API 33, storage access needs the read and write external storage permissions. From
        // API 33, READ_MEDIA_IMAGES replaces them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            readWritePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            readWritePermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        mLoadDialog.show();
        // Runs on first load and again on each reload triggered by onResume or the bind-email
        // broadcast. The loader is dismissed when the callback arrives, whatever the outcome.
        LMS.getInstance().getUserInfo((ICommonCallback) bean -> {
            mLoadDialog.dismiss();
            // If the server request fails, the profile is read from local storage. A null local
            // result leaves the screen and mPersonInfoBean unchanged.
            if (bean.code != LMS.SUCCESS) {
                //接口请求失败，从本地数据库获取用户信息
                LMS.getInstance().getLocalUserInfo((IPersonCallback) personBean -> {
                    if (personBean != null) {
                        setView(personBean);
                    }
                });

            } else {
                // This local variable shadows the field; setView copies it into the field.
                PersonInfoBean mPersonInfoBean = JSONObject.parseObject(bean.data, PersonInfoBean.class);
                setView(mPersonInfoBean);
            }
        });
        // If the SDK logs out from elsewhere, the page closes. onDestroy clears the callback so it
        // does not hold this activity.
        LMS.getInstance().setLogoutCallback(() -> {
            mLoadDialog.dismiss();
            finish();
        });
    }

    /**
     * 初始化界面
     *
     * @param mPersonInfoBean
     */
    private void setView(PersonInfoBean mPersonInfoBean) {
        // Guards the local-storage path too, so a missing record never replaces a profile already
        // shown.
        if (mPersonInfoBean == null){
            return;
        }
        try {
            // The field is assigned before any view updates, so click handlers have the bean even
            // if a later step throws.
            this.mPersonInfoBean = mPersonInfoBean;
            mTvNick.setText(mPersonInfoBean.getUserName());
            // The arrow is hidden by default and shown again below only when no email is bound.
            ivPhoneArrow.setVisibility(View.GONE);
            if (isChinese && !StringUtils.isEmpty(mPersonInfoBean.getPhone())) {
                //用户手机号
                mTitlePhone.setText(R.string.app_mobile_phone);
                // Masks the middle four of eleven digits. For example, 13800001111 becomes
                // 138****1111; a number that does not match the pattern is shown unchanged.
                String phone = mPersonInfoBean.getPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mTvPhone.setText(phone);
            } else {
                //用户邮箱
                mTitlePhone.setText(R.string.sign_email);
                // An empty email shows the "unbind" text and the arrow, which onClick turns into
                // the bind-email entry.
                if (StringUtils.isEmpty(mPersonInfoBean.email)) {
                    mTvPhone.setText(R.string.lms_unbind);
                    ivPhoneArrow.setVisibility(View.VISIBLE);
                } else {
                    mTvPhone.setText(mPersonInfoBean.email);
                }

            }
            mTvDorritroId.setText(String.valueOf(mPersonInfoBean.getDorritroId()));
            loadHead(mPersonInfoBean.getUrl());
            tvState.setText(getString(mPersonInfoBean.getTwoFactorStatus() == 0 ? R.string.charge_manage_diy_not_open : R.string.charge_manage_diy_open));
            // Values up to 4 map to the enum constant named "identity_" plus the value, for
            // example 2 gives identity_2; larger values show the secrecy text.
            if (mPersonInfoBean.getUserIdentity() <= 4) {
                tvIdentity.setText(IdentityType.valueOf("identity_" + mPersonInfoBean.getUserIdentity()).text);
            } else {
                tvIdentity.setText(R.string.identity_secrecy);
            }
        } catch (Exception e) {
            // Any exception during the update, such as no matching enum constant, is logged. Views
            // set before the failure keep their new values.
            TLog.e("bcf", "LmsUserInfoActivity--setView  Exception==" + e.getMessage());
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (LMS.getInstance().isLogin()) {
            // On the first resume all three flags are false, so nothing is reloaded here; a later
            // return from a flagged page reloads once.
            if (toModifyName || toVerification || toIdentity) {
                initData();
                toModifyName = false;
                toVerification = false;
                toIdentity = false;
            }
        } else {
            //未登录，调转到登录界面
            LMS.getInstance().activityLogin();
            finish();
        }
    }

    private void loadHead(final String path) {
        TLog.i("bcf", "loadHead path: " + path);
        // Returns early once the activity is destroyed, because an upload callback can still
        // arrive after the page has closed and Glide rejects loads on a destroyed activity.
        if (isDestroyed()) return;


        if (TextUtils.isEmpty(path)) {
            mIvHead.setImageResource(ColorUtil.defaultHead);
            return;
        }
        // Only remote URLs and absolute file paths go to Glide. Any other non-empty value falls
        // back to the default head image.
        if (path.startsWith("http") || path.startsWith("/")) {
            // Corner radius is 28 dp converted to pixels. The default head image also serves as
            // placeholder and error image.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(SystemUtil.dip2px(LmsUserInfoActivity.this, 28)));

            Glide.with(LmsUserInfoActivity.this).load(path)
                    .placeholder(ColorUtil.defaultHead)
                    .error(ColorUtil.defaultHead)
                    .apply(options)
                    .into(mIvHead);
        }else {
            mIvHead.setImageResource(ColorUtil.defaultHead);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are checked first. Camera and gallery results are cropped only on
        // RESULT_OK, so cancelling a pick does nothing.
        if (TAKE_PHOTO == requestCode) {
            if (resultCode == RESULT_OK) {
                // The capture result comes from mTakePhotoUri, set in takePhoto, rather than from
                // the returned intent.
                startCrop(mTakePhotoUri);
            }
        } else if (CHOOSE_PHOTO == requestCode) {
            if (resultCode == RESULT_OK) {
                // The album picker returns the chosen image URI in the result intent's data.
                startCrop(data.getData());
            }

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //获得图片成功后的处理（对应startCrop）
            final Uri resultUri = UCrop.getOutput(data);
            // UCrop's start uses its own REQUEST_CROP code. The cropped file is decoded into a
            // Bitmap and handed on for upload; a read failure is only logged.
            try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                updateUserInfo(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            //获取失败后的处理
            TToast.shortToast(mContext, R.string.http_code999);
        }
    }

    /**
     * Both the gallery picker and the camera lead here. The crop window is locked to a 1:1 square
     * with bottom controls hidden, and it returns through onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();//进行图片配置
        // Each crop writes to the same uCrop.jpg in the external cache, replacing the previous
        // crop.
        Uri destinationUri = Uri.fromFile(new File(FileUtil.getExternalCachePath(mContext), "uCrop.jpg"));

        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE);
        options.setToolbarTitle("crop");
        //设置裁剪网格线的宽度
        options.setCropGridStrokeWidth(1);
        //设置裁剪框的宽度
        options.setCropFrameStrokeWidth(2);
        //设置最大缩放比例
        options.setMaxScaleMultiplier(6);
        //隐藏底部工具控件
        options.setHideBottomControls(true);
        //是否显示裁剪网格
        options.setShowCropGrid(true);
        //是否显示可拖动裁剪框
        options.setShowCropFrame(true);

        //设置顶部裁剪区域工具栏按钮颜色
        options.setToolbarWidgetColor(Color.WHITE);
        //设置未选中区域半透明黑色
        options.setDimmedLayerColor(ContextCompat.getColor(mContext, R.color.lms_trans_black_66));
        //设置裁剪区域顶部工具栏颜色
        options.setToolbarColor(Color.BLACK);
        //设置顶部裁剪区域状态栏颜色
        options.setStatusBarColor(Color.BLACK);
        //设置裁剪区域边线的颜色
        options.setCropGridColor(ContextCompat.getColor(mContext, R.color.lms_trans_white_99));
        //设置裁剪框的边线颜色
        options.setCropFrameColor(Color.WHITE);
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .start(Objects.requireNonNull(this));
    }

    /**
     * Requires a network connection and a decoded bitmap; if either is missing, a toast is shown
     * and nothing is uploaded.
     */
    private void updateUserInfo(Bitmap bitmap) {
        TLog.w("bcf", "调用剪裁后的文件上传");
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            return;
        }
        if (bitmap == null) {
            TToast.shortToast(mContext, R.string.http_code999);
            return;
        }
        // A separate loader is used for the upload, and the page loader is dismissed first, so
        // only one is shown.
        final LmsLoadDialog loadDialog = new LmsLoadDialog(this);
        mLoadDialog.dismiss();
        loadDialog.show();
        //缓存一份到本地
        Bitmap tempBitmap = bitmap;
        // Only height is checked. An image taller than 512 px goes through ImageUtil.zoomBitmap
        // with 512 by 512 before it is saved.
        if (bitmap.getHeight() > 512) {
            //高度大于512则压缩图片
            tempBitmap = ImageUtil.zoomBitmap(bitmap, 512, 512, true);
        }
        // When the bean is loaded, the cache file is named after the DORRITRO ID, e.g.
        // "12345_avatar.jpeg", so a repeat upload overwrites the same file. Without a bean, a
        // timestamp name is used.
        String mFileName = mPersonInfoBean != null ? (mPersonInfoBean.getDorritroId() + "_avatar.jpeg") : (System.currentTimeMillis() + "_avatar.jpeg");
        // The saved JPEG in the app cache is the file that gets uploaded and later recorded as the
        // local head path.
        ImageUtil.save(tempBitmap, mContext.getCacheDir() + File.separator + mFileName, Bitmap.CompressFormat.JPEG);
        final File headImgFile = new File(mContext.getCacheDir() + File.separator + mFileName);
        //回收
        ImageUtil.releaseBitmap(bitmap);
        // Both bitmaps are released after saving, since only the cached file is used from here on.
        ImageUtil.releaseBitmap(tempBitmap);

        // A two-step chain: the upload returns a file key and URL, then setUserInfo saves the key
        // to the profile. The new avatar is shown only when both steps succeed.
        ICommonCallback mCallback = new ICommonCallback() {
            @Override
            public void callback(CommonBean bean) {
                if (LMS.SUCCESS == bean.code) {
                    JSONObject object = JSONObject.parseObject(bean.data);
                    // The profile picture field stores the returned fileSecret, not the URL; the
                    // URL is only used to display the new head.
                    mPersonInfoBean.setProfilePicture(object.getString("fileSecret"));
                    String url = object.getString("url");
                    //保存本地头像路径
                    LMS.getInstance().setLocalHeadPath(headImgFile.getAbsolutePath());
                    // The local head path is set before the profile save, so it is set even if the
                    // save then fails.
                    LMS.getInstance().setUserInfo(mPersonInfoBean, new ICommonCallback() {
                        @Override
                        public void callback(CommonBean bean) {
                            if (bean.code == LMS.SUCCESS) {
                                loadHead(url);
                                TToast.shortToast(mContext, R.string.lms_person_update_success);
                            } else {
                                String error = StringUtils.getResString(mContext, bean.code);
                                TToast.shortToast(mContext, error);
                            }
                            // The upload loader is dismissed on both success and failure of the
                            // profile save.
                            loadDialog.dismiss();
                        }
                    });
                } else {
                    loadDialog.dismiss();
                    String error = StringUtils.getResString(mContext, bean.code);
                    // An upload error code with no mapped text falls back to the generic
                    // request-failed message.
                    TToast.shortToast(mContext, TextUtils.isEmpty(error) ? getString(R.string.lms_request_fail) : error);
                }

            }
        };
        LMS.getInstance().uploadFile(headImgFile, 0, 6, 20, mCallback);
    }


    /**
     * Forwards the results to PermissionsUtils so it can call the galleryResult or cameraResult
     * hook registered with the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);
    }


    /**
     * 打开相册
     */
    private void openAlbum() {
        Intent intent;
        // Login type 3 uses ACTION_PICK and all other types use ACTION_GET_CONTENT; both are
        // limited to image MIME types and return under CHOOSE_PHOTO.
        if (LMS.mLoginType == 3) {
            intent = new Intent(Intent.ACTION_PICK);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The camera writes straight into photo.jpg in the external cache through the app's
        // FileProvider authority, and the read-grant flag lets the camera app use that content
        // URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置照片存放路径
        mTakePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(FileUtil.getExternalCachePath(this), "photo.jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }


    /**
     * Undoes what initView and initData set up: the local broadcast receiver and the SDK logout
     * callback.
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null) mDialog.dismiss();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        LMS.getInstance().setLogoutCallback(null);
        super.onDestroy();
    }

    /**
     * 存储权限申请弹窗
     */
    private VciClassicDialog galleryDialog;

    private void showGalleryDialog() {
        if (galleryDialog == null) {
            galleryDialog = new VciClassicDialog(this);
            galleryDialog.setMessage(getString(R.string.lms_permission_request_storage, SystemUtil.getAppName(this)));
            galleryDialog.setLeftListener(R.string.lms_app_cancel, view -> galleryDialog.dismiss());
            galleryDialog.setTitleGone();
            galleryDialog.setRightListener(R.string.lms_app_confirm, view -> {
                galleryDialog.dismiss();
                getPermissions();
            });
        }
        galleryDialog.show();

    }

    /**
     * 相机权限申请弹窗
     */
    private void showCameraDialog() {
        if (cameraDialog == null) {
            cameraDialog = new VciClassicDialog(this);
            cameraDialog.setMessage(getString(R.string.lms_permission_request_camera, SystemUtil.getAppName(this)));
            cameraDialog.setLeftListener(R.string.lms_app_cancel, view -> cameraDialog.dismiss());
            cameraDialog.setTitleGone();
            cameraDialog.setRightListener(R.string.lms_app_confirm, view -> {
                cameraDialog.dismiss();
                PermissionsUtils.getInstance().chekPermissions(this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
            });
        }
        cameraDialog.show();
    }

    private VciClassicDialog cameraDialog;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The account-deleted broadcast closes this page.
            if (action.equals(Config.ACTION_BROADCAST_DELUSER)) {
                finish();
            } else if (action.equals(Config.ACTION_OPEN_TWO_FACTOR)) {
                // The two-factor broadcasts only update the in-memory status, so the next
                // verification tap picks the right page; the state text keeps its old value until
                // a reload.
                mPersonInfoBean.twoFactorStatus = 1;//开启
            } else if (action.equals(Config.ACTION_CLOSE_TWO_FACTOR)) {
                mPersonInfoBean.twoFactorStatus = 0;//关闭
            } else if (action.equals(Config.ACTION_BROADCAST_BIND_EMAIL)) {
                // An email binding done elsewhere triggers a full reload, so the email row and its
                // arrow update.
                initData();//刷新界面
            }
        }
    };

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app process reach the
     * receiver.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.ACTION_BROADCAST_DELUSER);//注销账号
        filter.addAction(Config.ACTION_CLOSE_TWO_FACTOR);//关闭二次验证
        filter.addAction(Config.ACTION_OPEN_TWO_FACTOR);//打开二次验证
        filter.addAction(Config.ACTION_BROADCAST_BIND_EMAIL);//绑定邮箱成功，通知刷新页面
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }


    /**
     * 注销账号
     */
    private void gotoDelUserActivity() {
        // The "phone" extra carries either the phone number or the email, depending on the branch.
        Intent intent = new Intent(this, LmsDelUserActivity.class);
        // A phone number is preferred when present, and the email is used otherwise. The other
        // branch always sends the email, after first requiring that one is bound.
        if (isChinese) {
            if (!StringUtils.isEmpty(mPersonInfoBean.getPhone())) {
                intent.putExtra("phone", mPersonInfoBean.getPhone());
            } else {
                intent.putExtra("phone", mPersonInfoBean.getEmail());
            }
        } else {
            if (LMS.getInstance().checkEmailNotBind()) {
                LMS.showBindEmailDialog();
                return;
            }
            intent.putExtra("phone", mPersonInfoBean.getEmail());
        }
        startActivity(intent);
    }


    /**
     * Requests a change-password captcha for the user's phone or email, then opens the matching
     * code-entry page; it stops early with a toast when offline.
     */
    private void getVerCode() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }
        //网络正常
        lmsLoadDialog.show();
        // The phone number is used when present and the email otherwise. The same choice later
        // decides which code page opens.
        String phone = "";
        if (!StringUtils.isEmpty(mPersonInfoBean.getPhone())) {
            phone = mPersonInfoBean.getPhone();
        } else {
            phone = mPersonInfoBean.getEmail();
        }
        final String name = phone;
        // The dialog is dismissed at the start of both the response and failure callbacks, before
        // the result is handled.
        LMS.getInstance().sendCaptcha(phone, CaptchaCodeType.CHANGE_PASSWORD.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                lmsDialogDismiss();
                JSONObject obj = JSON.parseObject(response);
                int code = obj.getIntValue("code");
                if (LMS.SUCCESS == code) {
                    //请求验证码成功，调转界面，修改密码
                    Intent intent;
                    // Phone goes to CaptchaCodeActivity with a "phone" extra and email goes to
                    // EmailCodeActivity with an "email" extra; both get TYPE 2.
                    if (!StringUtils.isEmpty(mPersonInfoBean.getPhone())) {
                        intent = new Intent(LmsUserInfoActivity.this, CaptchaCodeActivity.class);
                        intent.putExtra("phone", name);
                    } else {
                        intent = new Intent(LmsUserInfoActivity.this, EmailCodeActivity.class);
                        intent.putExtra("email", name);
                    }
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                } else {
                    // A non-success code from the response body is mapped to a resource message
                    // and shown as a toast.
                    String error = StringUtils.getResString(LmsUserInfoActivity.this, code);
                    TToast.shortToast(LmsUserInfoActivity.this, error);
                }
            }

            @Override
            public void onFail(String code, String message) {
                IResponseCallback.super.onFail(code, message);
                lmsDialogDismiss();
                // An empty failure message is looked up as the code "-500", so a message is still
                // shown.
                String error = StringUtils.getResString(LmsUserInfoActivity.this, TextUtils.isEmpty(message) ? "-500" : message);
                TToast.shortToast(LmsUserInfoActivity.this, error);
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }
}
