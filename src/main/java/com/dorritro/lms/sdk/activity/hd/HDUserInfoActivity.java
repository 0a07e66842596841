/*
 * Shows the signed-in user's profile screen with name, id, email, avatar, a secondary-verification
 * state and optional rows, and routes each tap to the matching flow: renaming, password, account
 * deletion, unbinding, verification, subscription, email change or logout. Profile data is fetched
 * in initData, falls back to the locally stored profile when the request fails, and is kept in
 * mPersonInfoBean for later taps. Avatar changes run as a chain: choose dialog, permission check
 * through PermissionsUtils, camera or gallery, UCrop square crop, then a scaled JPEG upload
 * followed by a profile update. Flags set before leaving for the rename, verification or email
 * flows make onResume reload the data on return. A local broadcast, a logout callback, or finding
 * the user logged out in onResume closes the screen.
 */
package com.dorritro.lms.sdk.activity.hd;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.listener.IPersonCallback;
import com.dorritro.lms.sdk.listener.ICommonCallback;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationActivity;
import com.dorritro.lms.sdk.activity.verification.activity.SecondaryVerificationSecondActivity;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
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
import com.dorritro.lms.sdk.utils.VersionUtils;
import com.dorritro.lms.sdk.weiget.HDClassicDialog;
import com.dorritro.lms.sdk.weiget.LmsChooseDialog;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.weiget.VciClassicDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HDUserInfoActivity extends LmsBaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * a gallery pick from a camera capture.
     */
    public static final int CHOOSE_PHOTO = 2;
    public static final int TAKE_PHOTO = 1;
    private TextView btnLogout;
    private VciClassicDialog cameraDialog;
    private LmsChooseDialog chooseDialog;
    private VciClassicDialog galleryDialog;
    private ImageView ivNickArrow;
    private ImageView ivPhoneArrow;
    private ImageView ivVerificationArrow;
    private LinearLayout llNastf;
    private LinearLayout llRoot;
    private LinearLayout llVerification;
    private HDClassicDialog mDialog;
    private ImageView mIvHead;
    private LinearLayout mLlHead;
    private LinearLayout mLlNick;
    private PersonInfoBean mPersonInfoBean;
    /**
     * Output location handed to the camera in takePhoto; it is read back on TAKE_PHOTO because the
     * camera writes to this Uri rather than returning it in the result intent.
     */
    private Uri mTakePhotoUri;
    private TextView mTitleNastf;
    private TextView mTitlePhone;
    private TextView mTvDelUser;
    private TextView mTvNastf;
    private TextView mTvNick;
    private TextView mTvPass;
    private TextView mTvPhone;
    private TextView mTvTitleAvatar;
    private TextView mTvTitleNick;
    private LinearLayout mllPhone;
    /**
     * Set just before leaving for a flow that can change the profile, so onResume knows to reload
     * it; all three are cleared together after the reload.
     */
    private boolean toBindAccount;
    private boolean toModifyName;
    private boolean toVerification;
    private TextView tvAccount;
    private TextView tvState;
    private TextView tvSubscription;
    private TextView tvVerification;
    /**
     * State for the debug tap counter on the avatar title: the time that opened the current
     * 3-second window, and the taps counted in it.
     */
    private long mLastClickTime = 0;
    private int mClickCount = 1;

    /**
     * Filled in initData according to the SDK level; the gallery listener and showGalleryDialog
     * pass this array, so initData must run before either of them is used.
     */
    private String[] readWritePermissions = null;
    private final String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Once PermissionsUtils reports the storage or media permission granted, the gallery opens; a
     * refusal is ignored.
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
     * Once the camera permission is granted, the capture starts; a refusal is ignored.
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
     * Closes this screen when the account-deletion action arrives. It is registered in initView
     * and unregistered in onDestroy, and a broadcast without an action is ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            //注销用户广播
            if (action.equals(Config.ACTION_BROADCAST_DELUSER)) {
                finish();
            }
        }
    };


    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so callers can launch the screen from a context that is not an
     * Activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HDUserInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.activity_userinfo_for_hd;
    }

    @Override
    public void initView() {
        // Looks up all views and then sets visibility from the LMS settings. The verification and
        // subscription rows appear only when their features are enabled, and channel type 1 swaps
        // the email row for the account row.
        setTitleTextAndColor(R.string.personal_center);
        mDialog = new HDClassicDialog(mContext);
        llRoot = findViewById(R.id.ll_root);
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
        mllPhone = findViewById(R.id.ll_phone);
        btnLogout = findViewById(R.id.btn_lms_logout);
        ivNickArrow = findViewById(R.id.iv_nick_arrow);
        ivPhoneArrow = findViewById(R.id.iv_phone_arrow);

        llNastf = findViewById(R.id.ll_nastf);
        mTitleNastf = findViewById(R.id.tv_title_nastf);
        mTvNastf = findViewById(R.id.tv_nastf);
        llVerification = findViewById(R.id.ll_verification);
        tvVerification = findViewById(R.id.tv_verification);
        tvState = findViewById(R.id.tv_state);
        ivVerificationArrow = findViewById(R.id.iv_verification_arrow);
        tvSubscription = findViewById(R.id.tv_subscription);
        tvAccount = findViewById(R.id.tv_account);

        llVerification.setVisibility(LMS.getInstance().isShowVerification() ? View.VISIBLE : View.GONE);
        tvSubscription.setVisibility(LMS.getInstance().isShowSubscriptionManage() ? View.VISIBLE : View.GONE);
        mllPhone.setVisibility(LMS.getInstance().getChannelType() == 1 ? View.GONE : View.VISIBLE);
        tvAccount.setVisibility(LMS.getInstance().getChannelType() == 1 ? View.VISIBLE : View.GONE);

        // Theme colours are applied only after every view reference is assigned, because
        // updateColor reads them all.
        updateColor();
        registerBroadcastReceiver();
    }

    /**
     * Applies the themed background, text, hint and arrow resources to the rows. The head row
     * always gets a fixed gradient background, and the logout text always gets its own colour.
     */
    public void updateColor() {
        ConfigurationUtilsKt.updateAppBg(llRoot, 1);
        ConfigurationUtilsKt.updateTextColor(mTvNick, mTvPhone, mTvNastf, tvState);
        ConfigurationUtilsKt.updateUserInfoItemBg(mTvPass, mTvDelUser, btnLogout, mLlNick, mllPhone, llNastf, llVerification, tvSubscription, tvAccount);
        ConfigurationUtilsKt.updateHintTextColor(mTvTitleNick, mTvPass, mTvDelUser, mTitlePhone, mTitleNastf, tvVerification, tvSubscription, tvAccount);
        ConfigurationUtilsKt.updateTextArrowRes(mTvPass, mTvDelUser, tvSubscription, tvAccount);
        ConfigurationUtilsKt.updateImageArrowRes(ivNickArrow, ivVerificationArrow, ivPhoneArrow);

        mLlHead.setBackgroundResource(R.drawable.shape_head_gradient_bg_artidiag);
        btnLogout.setTextColor(ContextCompat.getColor(LMS.mContext, ColorUtil.loginOutTextColor));
    }

    @Override
    public void setListener() {
        // Every row routes to the single onClick below. The back arrow and the title are wired
        // too, so both close the screen.
        super.setListener();
        mLlNick.setOnClickListener(this);
        mLlHead.setOnClickListener(this);
        mTvTitleAvatar.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        mTvPass.setOnClickListener(this);
        mTvDelUser.setOnClickListener(this);
        llVerification.setOnClickListener(this);
        tvSubscription.setOnClickListener(this);
        mllPhone.setOnClickListener(this);
        tvAccount.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.tv_unbound).setOnClickListener(this);
    }

    /**
     * The first entry is the one checked in the choose dialog; for gallery access it depends on
     * the SDK level: the legacy storage permissions below API 33 and READ_MEDIA_IMAGES from API 33
     * on.
     */
    private List<String> getCameraPermissions() {
        List<String> tempList = new ArrayList<>();
        tempList.add(Manifest.permission.CAMERA);
        return tempList;
    }

    private List<String> getGalleryPermissions() {
        List<String> tempList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            tempList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            tempList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            tempList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }
        return tempList;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base activity can handle its own views before the id
        // dispatch below.
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.ll_lms_nick) {
            /* 用户名 */
            toModifyName = true;
            LMS.getInstance().activityModifyName();
        } else if (vId == R.id.ll_lms_head) {
            /* 头像 */
            if (chooseDialog == null) {
                chooseDialog = new LmsChooseDialog(mContext);
                chooseDialog.setCameraListener(v1 -> {
                    chooseDialog.dismiss();
                    if (PermissionUtils.isGranted(getCameraPermissions().get(0))) {
                        PermissionsUtils.getInstance().chekPermissions(HDUserInfoActivity.this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
                    } else {
                        PermissionsUtils.getInstance().chekPermissions(HDUserInfoActivity.this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
                    }
                });
                chooseDialog.setGalleryListener(v12 -> {
                    chooseDialog.dismiss();
                    if (PermissionUtils.isGranted(getGalleryPermissions().get(0))) {
                        PermissionsUtils.getInstance().chekPermissions(HDUserInfoActivity.this, readWritePermissions, galleryResult, getString(R.string.lms_storage_permission_tips));
                    } else {
                        PermissionsUtils.getInstance().chekPermissions(HDUserInfoActivity.this, readWritePermissions, galleryResult, getString(R.string.lms_storage_permission_tips));
                    }
                });
            }
            if (!chooseDialog.isShowing()) {
                chooseDialog.show();
            }
        } else if (vId == R.id.btn_lms_logout) {
            // When the diagnose app was opened, logout returns to that app instead of asking for
            // confirmation.
            if (LMS.getInstance().isHasOpenDiagnose()) {
                LMS.getInstance().backDiagnoseApp();
                return;
            }
            mDialog.setTitle(R.string.person_exit);
            mDialog.setMessage(R.string.lms_login_logout_tip);
            // Only the confirm button logs out and closes the screen; the cancel button has no
            // listener beyond the dialog's own behaviour.
            mDialog.setRightListener(R.string.lms_person_exit, v13 -> {
                /* 退出登录 */
                LMS.getInstance().logout();
                finish();
            });
            mDialog.setLeftListener(R.string.lms_app_cancel, null);
            mDialog.show();
        } else if (vId == R.id.tv_lms_pass) {
            // Opens HDRegisterActivity with TYPE 2, while the unbind entry below opens
            // HDDelUserActivity with INTENTTYPE 1 instead of the plain deletion entry.
            Intent intent = new Intent(mContext, HDRegisterActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        } else if (vId == R.id.tv_del_user) {
            startActivity(new Intent(mContext, HDDelUserActivity.class));
        } else if (vId == R.id.tv_title_avatar) {
            // 仅调试模式下，3 秒内连续点击 10 次显示 SDK 版本
            if (!TLog.isDebug) {
                return;
            }
            if (System.currentTimeMillis() - mLastClickTime > 3000) {
                mLastClickTime = System.currentTimeMillis();
                mClickCount = 1;
            } else {
                mClickCount++;
                if (mClickCount >= 10) {
                    mClickCount = 0;
                    mDialog.setMessage("SDK Version: V4.76.005", Gravity.CENTER);
                    mDialog.setRightListener(R.string.lms_app_confirm, null);
                    mDialog.setCancelable(false);
                    mDialog.show();
                    mClickCount = 1;
                }
            }
        } else if (vId == R.id.iv_back || vId == R.id.tv_title) {
            finish();
        } else if (vId == R.id.tv_unbound) {
            Intent intent = new Intent(mContext, HDDelUserActivity.class);
            intent.putExtra(HDDelUserActivity.INTENTTYPE, 1);
            startActivity(intent);
        } else if (vId == R.id.ll_verification) {
            // Ignored until the profile has loaded, because the target screen depends on
            // twoFactorStatus: 0 opens the first verification screen, and any other value opens
            // the second one with intentType 1.
            if (mPersonInfoBean == null) {
                return;
            }
            toVerification = true;

            if (mPersonInfoBean.twoFactorStatus == 0) {
                startActivity(new Intent(this, SecondaryVerificationActivity.class));
            } else {
                Intent intent = new Intent(this, SecondaryVerificationSecondActivity.class);
                intent.putExtra("intentType", 1);
                startActivity(intent);
            }
        } else if (vId == R.id.tv_subscription) {
            LMS.getInstance().gotoSubscriptionManager();
        } else if (vId == R.id.ll_phone) {
            //判断是否支持修改邮箱
            if (LMS.getInstance().isSupportChangeEmail() && mPersonInfoBean != null) {
                toBindAccount = true;
                showChangeEmailDialog(mPersonInfoBean.getEmail());
            }
        } else if (vId == R.id.tv_account) {
            startActivity(new Intent(this, HDBindAccountActivity.class));
        }
    }

    @Override
    public void initData() {
        // The permission set is chosen here: storage read and write below API 33,
        // READ_MEDIA_IMAGES from API 33 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            readWritePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            readWritePermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        lmsLoadDialog.show();
        // The casts select which callback interface each lambda implements. A non-success code
        // falls back to the locally cached profile, which is shown only when it is not null.
        LMS.getInstance().getUserInfo((ICommonCallback) bean -> {
            lmsDialogDismiss();
            if (bean.code != LMS.SUCCESS) {
                LMS.getInstance().getLocalUserInfo((IPersonCallback) bean1 -> {
                    if (null != bean1) {
                        setView(bean1);
                    }
                });
                return;
            }
            PersonInfoBean bean1 = JSONObject.parseObject(bean.data, PersonInfoBean.class);
            setView(bean1);
        });
        // If a logout happens while this screen is alive, the loading dialog is closed and the
        // screen finishes.
        LMS.getInstance().setLogoutCallback(() -> {
            lmsDialogDismiss();
            finish();
        });
    }


    @SuppressLint("SetTextI18n")
    private void setView(PersonInfoBean bean) {
        if (null == bean) {
            return;
        }

        /* 用户昵称 */
        mPersonInfoBean = bean;
        mTvNick.setText(bean.getUserName());
        /* 身份id */
        mTvTitleAvatar.setText(getString(R.string.lms_person_id) + "：" + bean.getDorritroId());

        /* 邮箱 */
        mTitlePhone.setText(R.string.sign_email);
        mTvPhone.setText(bean.getEmail());
        //加载头像
        loadHead(bean.getUrl());
        // The row is hidden when the value is empty, and the text is still set either way.
        llNastf.setVisibility(StringUtils.isEmpty(bean.getVspId()) ? View.GONE : View.VISIBLE);
        mTvNastf.setText(bean.getVspId());

        // Status 0 selects the "not open" string, and any other value selects the "open" string.
        tvState.setText(getString(bean.getTwoFactorStatus() == 0 ? R.string.charge_manage_diy_not_open : R.string.charge_manage_diy_open));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after creation only checks login, since initData already loaded the
        // data and all three flags start false.
        if (LMS.getInstance().isLogin()) {
            //修改昵称后刷新UI
            if (toModifyName || toVerification || toBindAccount) {
                initData();
                toModifyName = false;
                toVerification = false;
                toBindAccount = false;
            }
        } else {
            // When the session has ended, the login screen opens and this one closes so the
            // profile is not shown logged out.
            LMS.getInstance().activityLogin();
            finish();
        }
    }

    /**
     * Resolves the avatar source: an empty path or one that is neither a URL nor an absolute file
     * path shows the default head, while an http URL or a path starting with "/" is loaded through
     * Glide with a rounded-corner radius of 50 dp and the default head as placeholder and error
     * image.
     */
    private void loadHead(String path) {
        TLog.i("bcf", "loadHead path: " + path);
        // Returns early once the activity is destroyed, because Glide.with rejects a destroyed
        // activity, and upload callbacks can arrive after the screen closed.
        if (isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            mIvHead.setImageResource(ColorUtil.defaultHead);
            return;
        }
        if (path.startsWith("http") || path.startsWith("/")) {
            RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(SystemUtil.dip2px(this, 50)));
            Glide.with(this).load(path).placeholder(ColorUtil.defaultHead).error(ColorUtil.defaultHead).apply(mRequestOptions).into(mIvHead);
        } else {
            mIvHead.setImageResource(ColorUtil.defaultHead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera and gallery results both lead to startCrop, and the crop result comes back
        // here under UCrop.REQUEST_CROP. Cancelled results are ignored.
        if (TAKE_PHOTO == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                startCrop(mTakePhotoUri);
            }
        } else if (CHOOSE_PHOTO == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                startCrop(data.getData());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is decoded into a bitmap and handed to updateUserInfo; an
            // IOException while opening the stream is only printed.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                try (InputStream inputStream = getContentResolver().openInputStream(resultUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    updateUserInfo(bitmap);
                } catch (IOException fileNotFoundException) {
                    fileNotFoundException.printStackTrace();
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            TToast.shortToast(mContext, R.string.http_code999);
        }
    }

    /**
     * Crops to a 1:1 square with a black toolbar and a white frame, writing to the fixed file
     * uCrop.jpg in the external cache, so each crop replaces the previous one.
     */
    public void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        Uri destinationUri = Uri.fromFile(new File(FileUtil.getExternalCachePath(mContext), "uCrop.jpg"));

        options.setAllowedGestures(1, 2, 0);
        options.setToolbarTitle("crop");
        options.setCropGridStrokeWidth(1);
        options.setCropFrameStrokeWidth(2);
        options.setMaxScaleMultiplier(6);
        options.setHideBottomControls(true);
        options.setShowCropGrid(true);
        options.setShowCropFrame(true);

        options.setToolbarWidgetColor(Color.WHITE);
        options.setDimmedLayerColor(ContextCompat.getColor(mContext, R.color.lms_trans_black_66));
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarColor(Color.BLACK);
        options.setCropGridColor(ContextCompat.getColor(mContext, R.color.lms_trans_white_99));
        options.setCropFrameColor(Color.WHITE);

        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);

    }

    /**
     * Stops with a toast when there is no network or the bitmap could not be decoded. Only after
     * both checks does the loading dialog appear, so every later path has to dismiss it.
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

        lmsLoadDialog.show();
        // Only the height is tested: a bitmap taller than 512 px is scaled to 512 by 512, and one
        // 512 px tall or less is saved unchanged.
        if (bitmap.getHeight() > 512) {
            bitmap = ImageUtil.zoomBitmap(bitmap, 512, 512, true);
        }

        // A name such as "<millis>_avatar.jpeg" in the app cache dir gives each upload its own
        // file. The bitmap is released only after it is saved, and the File object points at the
        // same path.
        String fileName = System.currentTimeMillis() + "_avatar.jpeg";

        ImageUtil.save(bitmap, mContext.getCacheDir() + File.separator + fileName, Bitmap.CompressFormat.JPEG);
        File file = new File(mContext.getCacheDir() + File.separator + fileName);
        ImageUtil.releaseBitmap(bitmap);

        // On success, the response's "fileSecret" becomes the profile picture, the local file path
        // is stored as the head path, and the profile is saved through setUserInfo. The avatar is
        // reloaded from the local file, which starts with "/" and so goes through Glide.
        LMS.getInstance().uploadFile(file, 0, 6, 20, bean -> {
            if (LMS.SUCCESS == bean.code) {
                JSONObject obj = JSONObject.parseObject(bean.data);
                // 上传成功后更新userInfo
                mPersonInfoBean.setProfilePicture(obj.getString("fileSecret"));
                /*保存本地*/
                LMS.getInstance().setLocalHeadPath(file.getAbsolutePath());
                LMS.getInstance().setUserInfo(mPersonInfoBean, bean1 -> {
                    if (bean1.code == LMS.SUCCESS) {
                        loadHead(file.getPath());
                        TToast.shortToast(mContext, R.string.lms_person_update_success);
                    } else {
                        String saveHint1 = StringUtils.getResString(mContext, bean1.code);
                        TToast.shortToast(mContext, saveHint1);
                    }

                    // Runs whichever way the profile update ends, so the loading dialog shown
                    // before the upload is always closed on the success path.
                    lmsDialogDismiss();
                });
            } else {
                lmsDialogDismiss();
                String saveHint = StringUtils.getResString(mContext, bean.code);
                // Falls back to the generic failure text when no message is mapped to the code.
                TToast.shortToast(mContext, TextUtils.isEmpty(saveHint) ? getString(R.string.lms_request_fail) : saveHint);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to PermissionsUtils is what triggers the galleryResult and
        // cameraResult callbacks after the system permission prompt.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void openAlbum() {
        Intent albumIntent;
        // Login type 3 picks with ACTION_PICK and the others use ACTION_GET_CONTENT; in both cases
        // only images are offered, and the chosen Uri comes back in the result data.
        if (LMS.mLoginType == 3) {
            albumIntent = new Intent(Intent.ACTION_PICK);
        } else {
            albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        }
        albumIntent.setType("image/*");
        startActivityForResult(albumIntent, CHOOSE_PHOTO);//打开相册
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
        File outFile;
        // The Uri type depends on the SDK level. From Android Q a Uri comes from FileUtil. From N
        // to P it is a FileProvider content Uri for photo.jpg under the app's ".fileprovider"
        // authority, with read access granted. Below N it is a plain file Uri. The fixed name
        // means each capture overwrites the last.
        if (VersionUtils.isAndroidN()) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (VersionUtils.isAndroidQ()) {
                mTakePhotoUri = FileUtil.createImagePathUri(this);
            } else {
                outFile = new File(FileUtil.getExternalCachePath(this), "photo.jpg");
                mTakePhotoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outFile);
            }
        } else {
            outFile = new File(FileUtil.getExternalCachePath(this), "photo.jpg");
            mTakePhotoUri = Uri.fromFile(outFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTakePhotoUri);
        startActivityForResult(intent, TAKE_PHOTO);//启动相机程序
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window is not left attached to a
        // finished activity. The receiver registered in initView is removed here.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * The prompt is built once and reused. Confirming runs the same storage or media permission
     * check as the choose dialog, and cancelling only closes the prompt.
     */
    private void showGalleryDialog() {
        if (galleryDialog == null) {
            galleryDialog = new VciClassicDialog(this);
            galleryDialog.setMessage(getString(R.string.lms_permission_request_storage, SystemUtil.getAppName(this)));
            galleryDialog.setLeftListener(R.string.lms_app_cancel, v -> galleryDialog.dismiss());
            galleryDialog.setTitleGone();
            galleryDialog.setRightListener(R.string.lms_app_confirm, v -> {
                galleryDialog.dismiss();
                PermissionsUtils.getInstance().chekPermissions(HDUserInfoActivity.this, readWritePermissions, galleryResult, getString(R.string.lms_storage_permission_tips));
            });
        }
        galleryDialog.show();
    }

    /**
     * Mirrors the gallery prompt for the camera permission, leading to takePhoto once it is
     * granted.
     */
    private void showCameraDialog() {
        if (cameraDialog == null) {
            cameraDialog = new VciClassicDialog(this);
            cameraDialog.setMessage(getString(R.string.lms_permission_request_camera, SystemUtil.getAppName(this)));
            cameraDialog.setLeftListener(R.string.lms_app_cancel, v -> cameraDialog.dismiss());
            cameraDialog.setTitleGone();
            cameraDialog.setRightListener(R.string.lms_app_confirm, v -> {
                cameraDialog.dismiss();
                PermissionsUtils.getInstance().chekPermissions(HDUserInfoActivity.this, cameraPermissions, cameraResult, getString(R.string.lms_camera_permission_tips));
            });
        }
        cameraDialog.show();

    }

    /**
     * Uses LocalBroadcastManager, so only in-process senders of the account-deletion action reach
     * mReceiver.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Config.ACTION_BROADCAST_DELUSER);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    /**
     * A new dialog is built on each call. The tip text embeds the current email and colours that
     * email, and confirming sends a verification code to the old address.
     */
    private void showChangeEmailDialog(String email) {
        SpannableStringBuilder style = getSpannableStringBuilder(String.format(getString(R.string.lms_email_change_tips), email), email, R.color.lms_color_0164E6);
        VciClassicDialog verificationDialog1 = new VciClassicDialog(mContext);
        verificationDialog1.setTitle(R.string.lms_email_change);
        verificationDialog1.setMessage(style);
        verificationDialog1.setLeftListener(R.string.lms_app_cancel, null);
        verificationDialog1.setRightListener(R.string.lms_modify, v -> {
            verificationDialog1.dismiss();
            getVerCode(email);
        });
        verificationDialog1.show();
    }

    /**
     * Without a network connection only a toast appears. On success the email-code screen opens
     * with the current email and TYPE 12. On a non-success code the mapped error is shown, and a
     * transport failure only closes the loading dialog.
     */
    private void getVerCode(String account) {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, R.string.lms_setting_http_error);
            return;
        }

        lmsLoadDialog.show();
        LMS.getInstance().sendCaptcha(account, CaptchaCodeType.CHANGE_EMAIL_OLD.value(), false, new IResponseCallback() {
            @Override
            public void onResponse(String body) {
                lmsDialogDismiss();
                // The response body is parsed as JSON and only its "code" field decides the
                // branch.
                int code = JSON.parseObject(body).getIntValue("code");
                if (LMS.SUCCESS == code) {
                    Intent intent = new Intent(HDUserInfoActivity.this, HDEmailCodeActivity.class);
                    intent.putExtra("email", account);
                    intent.putExtra("TYPE", 12);
                    startActivity(intent);
                } else {
                    String regErrHint = StringUtils.getResString(HDUserInfoActivity.this, code);
                    TToast.shortToast(HDUserInfoActivity.this, regErrHint);

                }
            }

            @Override
            public void onFail(Exception e) {
                lmsDialogDismiss();
            }
        });
    }
}
