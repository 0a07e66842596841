/*
 * Shows the secret from the "secret" extra both as text and as a QR code holding a TOTP
 * provisioning URI, so the user can enroll it in an authenticator app. initData builds the bitmap
 * and keeps it in qrCodeBitmap, which saveImage later writes to the album, so saving depends on
 * initData having run. Saving asks for WRITE_EXTERNAL_STORAGE only below Android 10. Permission
 * results go through PermissionsUtils to the galleryResult callback. Copy puts the shown key on
 * the clipboard, next opens step two, and the creator link opens help with intent type 1.
 */
package com.dorritro.lms.sdk.activity.verification.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivitySecondaryVerificationFirstBinding
import com.dorritro.lms.sdk.utils.PermissionsUtils
import com.dorritro.diag.topscan.widget.QRCodeUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.isArtiDiag
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.TToast

class SecondaryVerificationFirstActivity: LmsBaseActivity() {

    companion object{
        const val SECRET = "secret"
    }

    private val mBinding by lazy { ActivitySecondaryVerificationFirstBinding.inflate(layoutInflater) }

    var qrCodeBitmap:Bitmap? = null

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.secondary_verification))
        // The suffix marks this as step 1 of 3 in the setup flow.
        mBinding.btnNext.text = "${getString(R.string.diagnosis_scan_continue)}（1/3）"
        if(!isArtiDiag()) {
            updateAppBg(mBinding.rlRoot, 1)
            updateTxtConfirmBg(mBinding.btnNext)
        }else{
            // Under ArtiDiag, only appType 1 recolours the key and code panels with
            // lms_color_F5F5F5.
            if(LMS.getInstance().appType == 1){
                mBinding.clKey.setBackgroundResource(R.color.lms_color_F5F5F5)
                mBinding.clCode.setBackgroundResource(R.color.lms_color_F5F5F5)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Returns null when the extra is missing, and the key text then shows as empty.
        val secret = intent.getStringExtra(SECRET)
        mBinding.tvKey.text = secret

        // TOTP provisioning URI: the label is "<app name>:<login>" for appType 1, else
        // "Dorritro:<login>". SHA1 and 6 digits tell the authenticator how to build codes.
        val code = "otpauth://totp/${if (LMS.getInstance().appType == 1) "${SystemUtil.getAppName(mContext)}:${LMS.getInstance().loginName}" else "Dorritro:${LMS.getInstance().loginName}"}?secret=${secret}&algorithm=SHA1&digits=6"

        // The bitmap is square and sized in pixels from 150 dp, so at density 3 it is 450 by 450
        // px.
        val qrcodeSize = SizeUtils.dp2px(150f)
        qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(code, qrcodeSize, qrcodeSize)
        mBinding.ivQrcode.setImageBitmap(qrCodeBitmap)
    }

    override fun setListener() {
        super.setListener()
        mBinding.btnSave.setOnClickListener(this)
        mBinding.btnCopy.setOnClickListener(this)
        mBinding.btnNext.setOnClickListener(this)
        mBinding.tvCreater.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id){
            R.id.btn_save -> {//保存
                // Below API 29 the album write goes through the runtime storage-permission path;
                // from API 29 on, saveImage runs directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    initPermission()
                }else{
                    saveImage()
                }
            }
            R.id.btn_copy -> {//复制
                // This copies the displayed text, which is the secret exactly as set in initData.
                ClipboardUtils.copyText(mBinding.tvKey.text.toString())
                TToast.shortToast(mContext, R.string.copy_success)
            }
            R.id.btn_next -> {//下一步
                startActivity(Intent(this, SecondaryVerificationSecondActivity::class.java))
            }
            R.id.tv_creater -> {//验证码保存方式
                val intent = Intent(this, SecondaryVerificationHelpActivity::class.java)
                // Intent type 1 makes the help screen hide its verification section.
                intent.putExtra(SecondaryVerificationHelpActivity.INTENTTYPE, 1)
                startActivity(intent)
            }
        }
    }

    private fun initPermission() {
        val allGranted = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (!allGranted) {
            // If the permission is not granted, the request goes through PermissionsUtils, which
            // calls galleryResult with the outcome and shows the storage tip text.
            PermissionsUtils.getInstance().chekPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), galleryResult, getString(R.string.lms_storage_permission_tips))
        } else {
            saveImage()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets PermissionsUtils decide between passPermissions and
        // forbidPermission on galleryResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private var galleryResult: PermissionsUtils.IPermissionsResult =
        object : PermissionsUtils.IPermissionsResult {
            override fun passPermissions() {
                saveImage()
            }

            // A denial saves nothing and shows no message.
            override fun forbidPermission() {

            }
        }

    fun saveImage() {
        val target = ImageUtils.save2Album(qrCodeBitmap, Bitmap.CompressFormat.JPEG)
        // save2Album returns null when the write fails, which selects the error toast instead of
        // the success toast.
        TToast.shortToast(mContext, if (target == null) R.string.liveData_save_error else R.string.tip_save_success)
    }

    override fun isViewBinding(): Boolean {
        return true
    }

}
