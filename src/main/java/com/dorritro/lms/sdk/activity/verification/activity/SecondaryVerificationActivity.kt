/*
 * Entry screen for secondary verification. The next button calls openTwoFactor on the view model,
 * and the screen then reacts to two LiveData streams from it. requestResult shows or hides the
 * loading dialog. secretResult dismisses that dialog and either passes a non-empty secret on to
 * SecondaryVerificationFirstActivity or shows a failure toast. The help label in the title bar
 * opens the help screen without an intent type, so its verification section stays visible.
 */
package com.dorritro.lms.sdk.activity.verification.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.activity.verification.vm.VerificationViewModel
import com.dorritro.lms.sdk.databinding.ActivitySecondaryVerificationBinding
import com.dorritro.lms.sdk.utils.isArtiDiag
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.TToast

class SecondaryVerificationActivity : LmsBaseActivity() {

    companion object{
        const val TAG: String = "SecondaryVerificationActivity"
        @JvmStatic
        fun startActivity(context: Context){
            Intent(context, SecondaryVerificationActivity::class.java).apply {
                // NEW_TASK is needed because the caller may pass a non-Activity context, such as
                // the application context, which Android cannot start an activity from otherwise.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.run {
                context.startActivity(this)
            }
        }
    }

    private val mBinding by lazy { ActivitySecondaryVerificationBinding.inflate(layoutInflater) }
    /**
     * Created lazily on first use in initData and scoped to this activity, so the same instance
     * and its LiveData survive configuration changes.
     */
    private val viewModel: VerificationViewModel by lazy { ViewModelProvider(this).get(
        VerificationViewModel::class.java) }

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.secondary_verification))
        setRightText(R.string.lms_help_label) {        //帮助
            startActivity(Intent(this@SecondaryVerificationActivity, SecondaryVerificationHelpActivity::class.java))
        }
        // Theme backgrounds for the root and the next button are applied only outside ArtiDiag,
        // which keeps the layout defaults.
        if(!isArtiDiag()) {
            updateAppBg(mBinding.rlRoot, 1)
            updateTxtConfirmBg(mBinding.btnNext)
        }
    }

    override fun initData() {
        super.initData()
        viewModel.requestResult.observe(this) {
            if (it) lmsLoadDialog.show()
            else lmsDialogDismiss()
        }
        viewModel.secretResult.observe(this) {
            // Dismissed here as well, so the dialog closes even if requestResult never posts false
            // after the secret arrives.
            lmsDialogDismiss()
            if (it.isNotEmpty()) {
                Intent(this@SecondaryVerificationActivity,
                    SecondaryVerificationFirstActivity::class.java).apply {
                    // The key must match SecondaryVerificationFirstActivity.SECRET, which reads
                    // this extra.
                    putExtra("secret", it)
                }.run {
                    startActivity(this)
                }
            } else {
                TToast.shortToast(this@SecondaryVerificationActivity, R.string.faild)
            }
        }
    }

    override fun setListener() {
        super.setListener()
        // The activity itself is the listener, so clicks arrive in onClick and are dispatched by
        // view id.
        mBinding.btnNext.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id){
            R.id.btn_next -> {//下一步
                viewModel.openTwoFactor()
            }
        }
    }

    override fun isViewBinding(): Boolean {
        return true
    }

}
