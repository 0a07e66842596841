/*
 * Lets the user pick one of four identity options and save it to their profile. initData loads the
 * local user info through a callback and records an identity flag in SPUtils. setMyIdentity then
 * marks the stored identity. Each option's click listener calls restoreState, which clears all
 * four options and enables Save only for a new choice. Save writes the choice into the bean and
 * calls viewModel.updateUserInfo; the updateResult observer then updates the local cache and
 * finishes. When started with intent_type 1, as the companion startActivity does, back is hidden
 * and ignored, and a skip action is offered instead.
 */
package com.dorritro.lms.sdk.activity.identity.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.activity.identity.vm.IdentityModel
import com.dorritro.lms.sdk.bean.PersonInfoBean
import com.dorritro.lms.sdk.databinding.ActivityMyIdentityBinding
import com.dorritro.lms.sdk.helper.AccountManagerHelper
import com.dorritro.lms.sdk.listener.IPersonCallback
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updatebtnConfirmBg
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.weiget.IdentityLayout
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog

/**
 * @Description: 我的个人信息-身份信息界面
 */
class MyIdentityActivity : LmsBaseActivity() {

    private val mBinding by lazy { ActivityMyIdentityBinding.inflate(layoutInflater) }
    private val viewModel by lazy {
        ViewModelProvider(this)[IdentityModel::class.java]
    }
    /**
     * isCheckedIndex is the identity loaded from local user info, clamped to 4, and isSelectIndex
     * is the option currently chosen; both stay 0 until the user info callback runs.
     */
    var isCheckedIndex = 0
    var isSelectIndex = 0
    private var mPersonInfoBean: PersonInfoBean? = null
    var intentType = 0 // 0:个人信息内启动  1:登录后强制跳转
    companion object {
        const val INTENTTYPE = "intent_type"
        const val TAG = "MyIdentityActivity"
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MyIdentityActivity::class.java).apply {
                putExtra(INTENTTYPE, 1) //强制跳转后标记
                // Starting an activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.lms_my_identify))

        setBack {
            exitActivity()
        }

        initListener()
        updateTextColor(mBinding.tvTips)
        mBinding.btnSave.updatebtnConfirmBg()
    }

    override fun initData() {
        super.initData()
        // A missing extra gives 0, the normal mode used from personal info.
        intentType = intent.getIntExtra(INTENTTYPE, 0) //外部传进来的标记
        LMS.getInstance().getLocalUserInfo(object : IPersonCallback{
            override fun callback(infoBean: PersonInfoBean) {
                mPersonInfoBean = infoBean
                //记录该用户已完成身份认证
                SPUtils.getInstance(LMS.mContext)
                    .put(Config.KEY_IDENTITY_AUTHENTICATION+"_"+infoBean.dorritroId, true)
                // The flag is written as soon as local info is loaded, before any save.
                setMyIdentity()
            }
        })

        if (intentType == 1) { //只有强制跳转后可跳过
            hideBack()
            // Skip sends the login broadcast and finishes without saving the identity.
            setRightText(R.string.user_jump) {
                LMS.getInstance().sendLoginBroadcast()
                finish()
            }
        }

        viewModel.requestResult.observe(this) { isLoading ->
            if (isLoading) {
                lmsLoadDialog.show()
            } else {
                lmsDialogDismiss()
            }
        }

        // mPersonInfoBean already carries the new userIdentity set in the Save click, so the
        // cached copy matches what was sent.
        viewModel.updateResult.observe(this){
            if (intentType == 1) { // 强制跳转后发送登录广播
                LMS.getInstance().sendLoginBroadcast()
            }
            //更新本地用户缓存
            AccountManagerHelper.getInstance(mContext).updatePersonData(mPersonInfoBean)
            TToast.shortToast(mContext, R.string.lms_tip_save_success)
            this.finish()
        }

    }
    private fun initListener() {
        mBinding.clTechnician.setOnClickListener {
            // Tapping an option that is already selected does nothing, so there is no repeated
            // announcement or state reset.
            if (!mBinding.clTechnician.isSelect()) {
                restoreState(2)
                // restoreState has just deselected this item, so negating isSelect() here selects
                // it.
                mBinding.clTechnician.setSelect(!mBinding.clTechnician.isSelect())
                refreshIdentityContentDescriptions()
                announceIdentitySelection(mBinding.clTechnician, R.string.identity_car_technician)
            }
        }
        mBinding.clEnthusiast.setOnClickListener {
            if (!mBinding.clEnthusiast.isSelect()) {
                restoreState(3)
                mBinding.clEnthusiast.setSelect(!mBinding.clEnthusiast.isSelect())
                refreshIdentityContentDescriptions()
                announceIdentitySelection(mBinding.clEnthusiast, R.string.identity_car_enthusiast)
            }
        }
        mBinding.clOwners.setOnClickListener {
            if (!mBinding.clOwners.isSelect()) {
                restoreState(1)
                mBinding.clOwners.setSelect(!mBinding.clOwners.isSelect())
                refreshIdentityContentDescriptions()
                announceIdentitySelection(mBinding.clOwners, R.string.identity_car_owners)
            }
        }
        mBinding.clSecrecy.setOnClickListener {
            if (!mBinding.clSecrecy.isSelect()) {
                restoreState(4)
                mBinding.clSecrecy.setSelect(!mBinding.clSecrecy.isSelect())
                refreshIdentityContentDescriptions()
                announceIdentitySelection(mBinding.clSecrecy, R.string.identity_secrecy)
            }
        }
        mBinding.btnSave.setOnClickListener {
            // Until the user info callback has set mPersonInfoBean, Save does nothing.
            mPersonInfoBean?.let {
                it.userIdentity = isSelectIndex
                //提交数据更新修改
                viewModel.updateUserInfo(it)
            }
        }
    }

    /**
     * 根据我的本地用户数据设置身份
     */
    private fun setMyIdentity() {
        //身份值大于4时按4处理
        isCheckedIndex = if(mPersonInfoBean?.userIdentity!! > 4)4 else mPersonInfoBean?.userIdentity!!
        isSelectIndex = if(mPersonInfoBean?.userIdentity!! > 4)4 else mPersonInfoBean?.userIdentity!!
        // Values above 4 map to secrecy, so a stored 7 checks clSecrecy. A value of 0 or below
        // checks nothing and leaves Save disabled until a pick.
        when (isCheckedIndex) {
            1 -> mBinding.clOwners.setChecked(true)
            2 -> mBinding.clTechnician.setChecked(true)
            3 -> mBinding.clEnthusiast.setChecked(true)
            4 -> mBinding.clSecrecy.setChecked(true)
        }
        refreshIdentityContentDescriptions()
    }

    private fun itemDesc(labelRes: Int, identityType: Int): String {
        val label = getString(labelRes)
        // With isSelectIndex 2, the technician label is wrapped in the "selected" format string
        // and the other three labels stay plain.
        return if (identityType == isSelectIndex) {
            getString(R.string.lms_a11y_identity_selected, label)
        } else {
            label
        }
    }

    private fun refreshIdentityContentDescriptions() {
        // The identity numbers here must match those used in setMyIdentity and the click
        // listeners: 1 owners, 2 technician, 3 enthusiast, 4 secrecy.
        mBinding.clTechnician.contentDescription = itemDesc(R.string.identity_car_technician, 2)
        mBinding.clEnthusiast.contentDescription = itemDesc(R.string.identity_car_enthusiast, 3)
        mBinding.clOwners.contentDescription = itemDesc(R.string.identity_car_owners, 1)
        mBinding.clSecrecy.contentDescription = itemDesc(R.string.identity_secrecy, 4)
    }

    private fun announceIdentitySelection(host: IdentityLayout, labelRes: Int) {
        // Uses the same "selected" wording as itemDesc, so the spoken announcement matches the new
        // content description.
        AccessibilityAnnounceUtil.announce(
            host,
            getString(R.string.lms_a11y_identity_selected, getString(labelRes)),
        )
    }

    /**
     * Example: loaded 1, user picks 3, so Save is enabled; picking 1 again disables it because
     * nothing would change.
     */
    private fun restoreState(type: Int) {
        this.isSelectIndex = type
        if (mBinding.clTechnician.isSelect()) mBinding.clTechnician.setSelect(false)
        if (mBinding.clEnthusiast.isSelect()) mBinding.clEnthusiast.setSelect(false)
        if (mBinding.clOwners.isSelect()) mBinding.clOwners.setSelect(false)
        if (mBinding.clSecrecy.isSelect()) mBinding.clSecrecy.setSelect(false)

        mBinding.btnSave.isEnabled = isSelectIndex>0 && isSelectIndex != isCheckedIndex
    }

    override fun onBackPressed() {
        // With intentType 1, a back press is ignored entirely, because super is not called.
        if (intentType == 0) {  //拦截强制跳转后的返回键
            exitActivity()
        }
    }
    private fun exitActivity() {
        // A selection that differs from the loaded identity counts as an unsaved change and asks
        // for confirmation first.
        if (isCheckedIndex != isSelectIndex) {
            showExit()
        }else{
            finish()
        }
    }
    private fun showExit() {
        val vciClassicDialog = VciClassicDialog(mContext)
        vciClassicDialog.setTitle(getString(R.string.lms_unsaved))
        vciClassicDialog.setMessage(R.string.lms_modify_name_tips)
        // Confirm finishes the screen and discards the unsaved selection.
        vciClassicDialog.setRightListener(R.string.lms_app_confirm) {
            finish()
        }
        vciClassicDialog.setLeftListener(R.string.lms_app_cancel, null)
        vciClassicDialog.show()
    }

    override fun isViewBinding(): Boolean {
        // Works together with setLayoutView, which returns the inflated binding's root.
        return true
    }


}
