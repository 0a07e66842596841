/*
 * Help screen for secondary verification that fills its step-four text and both tip texts with LMS
 * productType. The intentType extra controls the verification section. A value of 1, sent by the
 * secret screen, hides llVerification. Any other value, or a missing extra (which defaults to 0),
 * leaves it visible.
 */
package com.dorritro.lms.sdk.activity.verification.activity

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivitySecondaryVerificationHelpBinding
import com.dorritro.lms.sdk.utils.isArtiDiag
import com.dorritro.lms.sdk.utils.isDorritroOne
import com.dorritro.lms.sdk.utils.updateAppBg

class SecondaryVerificationHelpActivity : LmsBaseActivity(){


    companion object{
        const val INTENTTYPE = "intentType"
    }

    private val mBinding by lazy { ActivitySecondaryVerificationHelpBinding.inflate(layoutInflater) }

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.lms_help_label))
        // Both ArtiDiag and DorritroOne keep the layout's default background.
        if(!isArtiDiag() && !isDorritroOne()) {
            updateAppBg(mBinding.rlRoot, 1)
        }
        // productType fills the format placeholder in each of these string resources, so the texts
        // name the current product.
        mBinding.tvStep4.text = StringUtils.getString(R.string.creater_verification_code_step4_tips, LMS.getInstance().productType)

        mBinding.tvTips1.text =
            StringUtils.getString(R.string.secondary_verification_help_tips1_new2, LMS.getInstance().productType)
        mBinding.tvTips2.text =
            StringUtils.getString(R.string.secondary_verification_help_tips2_new, LMS.getInstance().productType)

        val intentType = intent.getIntExtra(INTENTTYPE, 0)
        // GONE removes the section from the layout entirely, so the remaining views close up the
        // space it would take.
        mBinding.llVerification.visibility = if (intentType == 1) View.GONE else View.VISIBLE
    }

    override fun initData() {
        super.initData()
    }

    override fun isViewBinding(): Boolean {
        return true
    }

}
