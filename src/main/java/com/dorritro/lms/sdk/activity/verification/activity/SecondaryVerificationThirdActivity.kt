/*
 * Final step of turning on two-factor verification: shows the backup key passed in by intent, lets
 * the user copy it, and submits the opening once the user confirms. initData registers observers
 * on the view model's LiveData before any click can reach updateStatus, so the loading, success
 * and failure results always have a handler. A successful opening sends a local broadcast and
 * shows a success dialog, while an expired result shows a failure dialog. Both back paths go
 * through an exit confirmation dialog instead of closing at once.
 */
package com.dorritro.lms.sdk.activity.verification.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ClipboardUtils
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.activity.verification.vm.VerificationViewModel
import com.dorritro.lms.sdk.databinding.ActivitySecondaryVerificationThirdBinding
import com.dorritro.lms.sdk.utils.isArtiDiag
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog

/**
 * 开启二次验证：密钥（第三步）
 */
class SecondaryVerificationThirdActivity : LmsBaseActivity() {

    /**
     * Inflated lazily; isViewBinding returning true and setLayoutView returning this root make the
     * base class use this view as the screen.
     */
    private val mBinding: ActivitySecondaryVerificationThirdBinding by lazy {
        ActivitySecondaryVerificationThirdBinding.inflate(layoutInflater)
    }

    /**
     * Set in initData; if the extra is missing, toString on null yields the text "null", so the
     * field is always initialized before updateStatus reads it.
     */
    lateinit var openCode:String
    /**
     * view model
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[VerificationViewModel::class.java]
    }


    override fun isViewBinding(): Boolean {
        return true
    }

    override fun setLayoutView(): View? {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.secondary_verification))
        setBack {
            exitActivity()
        }
        // In the isArtiDiag branch only the key area's background changes, and only when appType
        // is 1; otherwise the shared theme helpers restyle the background, texts and button.
        if (isArtiDiag()){
            if (LMS.getInstance().appType==1){
                mBinding.clKey.setBackgroundResource(R.color.lms_color_F5F5F5)
            }
        }else{
            mBinding.rlRoot.updateAppBg(1)
            updateHintTextColor(mBinding.tvTips)
            updateTextColor(mBinding.tvWarn, mBinding.tvTitle1)
            mBinding.btnNext.updateTxtConfirmBg()

        }
    }

    override fun initData() {
        super.initData()
        mBinding.btnNext.text = "${getString(R.string.mine_done)}（3/3）"
        val backupCode = intent.getStringExtra(BACKUPCODE) //备份code
        openCode = intent.getStringExtra(OPENCODE).toString() //开启二次验证code
        mBinding.tvKey.text = backupCode
        // Broadcasts ACTION_OPEN_TWO_FACTOR through LocalBroadcastManager before the success
        // dialog, so in-process receivers learn of the change even if the user never taps confirm.
        viewModel.openTwoFactorResult.observe(this) {
            LocalBroadcastManager.getInstance(LMS.mContext).sendBroadcast(Intent(Config.ACTION_OPEN_TWO_FACTOR))
            lmsDialogDismiss()
            showSuccessTips()
        }
        viewModel.openExpireResult.observe(this){
            lmsDialogDismiss()
            showFailedTips()
        }
        // true shows the loading dialog while the request runs, false dismisses it.
        viewModel.requestResult.observe(this) {
            if(it){
                lmsLoadDialog.show()
            }else{
                lmsDialogDismiss()
            }
        }
    }

    override fun setListener() {
        super.setListener()
        mBinding.btnCopy.setOnClickListener(this)
        mBinding.btnNext.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.btn_next -> {
                // Done does not submit directly; the request starts only from the confirm button
                // of the save-tips dialog.
                showSaveTips()
            }
            R.id.btn_copy -> {
                // Copies whatever the key view shows, which is the backup code set in initData.
                ClipboardUtils.copyText(mBinding.tvKey.text.toString())
                TToast.shortToast(mContext, R.string.copy_success)
            }
        }
    }
    /**
     * The system back key also goes through the exit confirmation.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        exitActivity()
    }

    private fun showSaveTips() {
        val dialog = VciClassicDialog(this)
        dialog.setTitle(getString(R.string.important_tip))
        dialog.setMessage(getString(R.string.open_secondary_verification_save_tips))
        dialog.setLeftListener(R.string.app_cancel) {
            dialog.dismiss()
        }
        dialog.setRightListener(R.string.app_confirm) {
            dialog.dismiss()
            // The only call that starts the request; its outcome arrives through the observers
            // registered in initData.
            viewModel.updateStatus(1,openCode)
        }
        dialog.show()
    }

    private fun showSuccessTips() {
        val dialog = VciClassicDialog(this)
        dialog.setTitle(getString(R.string.open_success))
        dialog.setMessage(getString(R.string.open_secondary_verification_success_tips_new))
        // The success dialog has no cancel button, so its only exit is the confirm action.
        dialog.setRightListener(R.string.app_confirm) {
            finishVerificationActivity()
        }
        dialog.show()
    }
    private fun showFailedTips() {
        val dialog = VciClassicDialog(this)
        dialog.setTitle(getString(R.string.open_failed))
        dialog.setMessage(getString(R.string.http_code_z60567))
        dialog.setRightListener(R.string.app_confirm) {
            finishVerificationActivity2()
        }
        dialog.show()
    }

    /**
     * Cancel only closes the prompt and keeps the user on this step.
     */
    private fun exitActivity() {
        val dialog = VciClassicDialog(this)
        dialog.setTitle(getString(R.string.dialog_prompt))
        dialog.setMessage(getString(R.string.open_secondary_verification_exit_tips))
        dialog.setLeftListener(R.string.app_cancel) {
            dialog.dismiss()
        }
        dialog.setRightListener(R.string.app_confirm) {
            finishVerificationActivity()
        }
        dialog.show()
    }
    companion object {
        /**
         * Keys for the intent extras that the starting screen must supply.
         */
        const val BACKUPCODE = "backupCode"
        const val OPENCODE = "openCode"
    }

}
