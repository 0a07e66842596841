/*
 * Shows the user's feedback records in two tabs, in progress and completed, each a
 * FeedbackLogFragment page in a ViewPager2, and lets the user select records and delete them in a
 * batch. initView builds the tabs and pager and makes the first page the current fragment, and
 * setListener wires the title buttons, the select bar and the tab and page callbacks. State lives
 * in mIsEdit, mIsSelectAll and mCurrentFrag, and refreshView pushes it into the views and the
 * current fragment. A delete goes through a confirm dialog to the view model, and the result
 * observer in initData removes the items and leaves edit mode. EventBus FeedbackEvents reload both
 * pages or recompute select-all.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.bean.FeedBackBean
import com.dorritro.lms.sdk.databinding.ActivityFeedbackLogBinding
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.isTopscan
import com.dorritro.lms.sdk.utils.isTopVciPro
import com.dorritro.lms.sdk.utils.isEc002
import com.dorritro.lms.sdk.utils.isBattery
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 反馈记录页面
 *
 */
class FeedbackLogActivity : LmsBaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which happens when the base class asks setLayoutView for the root.
     */
    private val mBinding by lazy { ActivityFeedbackLogBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity; initData observes its deleteFeedbackResult.
     */
    private val viewModel: FeedbackViewModel by lazy { ViewModelProvider(this)[FeedbackViewModel::class.java] }

    private var mFragmentTitleList: List<CharSequence> = ArrayList()

    private var mFragmentList: List<Fragment> = ArrayList()

    /**
     * The page that every edit, select and delete action targets; it starts as page 0 and follows
     * tab selection.
     */
    var mCurrentFrag: FeedbackLogFragment? = null

    /**
     * True while the select bar and cancel button are shown; refreshView reflects it in the views.
     */
    private var mIsEdit: Boolean = false
    /**
     * Drives the select-all checkbox; getSelectStatus and type-2 events recompute it from the
     * current page's counts.
     */
    private var mIsSelectAll: Boolean = false

    /** 无障碍朗读播报文本 */
    private fun announceForA11y(text: CharSequence) {
        // Announces only when the window and its decor view exist.
        window?.decorView?.let { AccessibilityAnnounceUtil.announce(it, text) }
    }

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun isViewBinding(): Boolean {
        return true
    }

    override fun onDestroy() {
       super.onDestroy()
       // Pairs with the register call in initView so EventBus stops delivering to a destroyed
       // activity.
       EventBus.getDefault().unregister(this)
    }

    companion object {
        const val TAG = "FeedbackLogActivity"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, FeedbackLogActivity::class.java)
            // Needed so a non-activity context, such as the application context, can start this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        // The check avoids registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        setTitle(getString(R.string.mine_my_feedback))

        UMEventUtils.setDCEvent("Event_Cus_ClickMyFeedback")
        mBinding.rlTitle.tvSave.setText(R.string.lms_app_cancel)
        mBinding.rlTitle.ivRight.setImageResource(ColorUtil.feedbackEditIcon)
        mBinding.rlTitle.ivRight.contentDescription = getString(R.string.modify)

        // Both start hidden; setRlyEditVisible shows the edit icon only once the current page has
        // items.
        mBinding.rlTitle.ivRight.visibility = View.GONE
        mBinding.rlTitle.tvSave.visibility = View.GONE

        //tab
        mFragmentTitleList  = arrayListOf(getString(R.string.mine_feedback_doing), getString(R.string.tab_feedback_completed))

        // Arguments 1 and 2 pair with the "doing" and "completed" titles. The adapter takes its
        // count from the title list, so both lists must stay the same length and order.
        // After recreation the pager keeps the fragments the manager restored, so those are reused.
        mFragmentList  = arrayListOf(
            supportFragmentManager.findFragmentByTag("f0") ?: FeedbackLogFragment.newInstance(1),
            supportFragmentManager.findFragmentByTag("f1") ?: FeedbackLogFragment.newInstance(2))

        // Item count comes from the title list and each page is taken from mFragmentList.
        val adapter = VpFragmentAdapter(supportFragmentManager, lifecycle)
        mBinding.viewPage.adapter = adapter
        // The limit is larger than the two pages, so the off-screen page's view is kept rather
        // than discarded.
        mBinding.viewPage.offscreenPageLimit = 4
        // Titles come from mFragmentList's matching index; attach keeps tab selection and swipes
        // in sync.
        TabLayoutMediator(mBinding.tabFeedback, mBinding.viewPage, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = mFragmentTitleList[position]
        }).attach()
        // Page 0 is the tab selected at start, so it becomes the first target of edit actions.
        mCurrentFrag = mFragmentList[0] as FeedbackLogFragment

        updateColor()
    }

    fun updateColor() {
        // These product checks pick background style 2; every other build gets style 1.
        if (isTopscan() || isTopVciPro() || isEc002() || isBattery()) {
            updateAppBg(mBinding.rlyParent, 2)
        } else {
            updateAppBg(mBinding.rlyParent, 1)
        }
        mBinding.rlySelect.setBackgroundResource(ColorUtil.feedbackDeleteBg)
        updateTextColor(mBinding.tvSelectAll)
        mBinding.tvDelete.setTextColor(ContextCompat.getColorStateList(LMS.mContext, ColorUtil.feedbackDeleteBtnTextColor))
        mBinding.tvDelete.setBackgroundResource(ColorUtil.feedbackDeleteBtnBg)
        mBinding.tabFeedback.setSelectedTabIndicatorColor(mContext.getColor(ColorUtil.textSecondaryColor));
        mBinding.tabFeedback.setTabTextColors(getColor(ColorUtil.feedbackTabText), getColor(ColorUtil.textColor))
    }

    override fun initData() {
        // startActivity never adds this extra, so the bean is stored on the LMS singleton only
        // when another caller supplies it.
        if (intent.hasExtra("FeedBackBean")) {
            LMS.getInstance().feedBackBean = intent.getSerializableExtra("FeedBackBean") as FeedBackBean?
        }
        // Closes the loading dialog shown at confirm. On success it removes the selected items,
        // then clicks cancel so onClick clears edit mode and refreshes. On failure it only makes
        // an accessibility announcement, and edit mode stays on.
        viewModel.deleteFeedbackResult.observe(this) { status ->
            lmsDialogDismiss()
            if (status) {
                mCurrentFrag?.deleteSelectItem()
                mBinding.rlTitle.tvSave.performClick()
                TToast.shortToast(
                    mContext,
                    getString(R.string.test_results_delete_success)
                )
            } else {
                announceForA11y(getString(R.string.request_fail))
            }
        }
    }

    override fun setListener() {
        mBinding.rlTitle.ivRight.setOnClickListener(this)
        mBinding.rlTitle.tvSave.setOnClickListener(this)
        mBinding.llySelectAll.setOnClickListener(this)
        mBinding.tvDelete.setOnClickListener(this)

        // Switching tabs retargets edits to the new page, recomputes select-all for it, then
        // clicks cancel so refreshView leaves edit mode for that page.
        mBinding.tabFeedback.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                mCurrentFrag = mFragmentList[tab!!.position] as FeedbackLogFragment
                getSelectStatus()
                mBinding.rlTitle.tvSave.performClick()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Blocks focus inside every page except the visible one, so focus cannot land on the
        // hidden page; pages without a view yet are skipped by the safe cast.
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mFragmentList.forEachIndexed { index, fragment ->
                    (fragment.view as? ViewGroup)?.descendantFocusability = if (index == position) {
                        ViewGroup.FOCUS_AFTER_DESCENDANTS
                    } else {
                        ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                }
            }
        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Edit icon: enters selection mode.
            R.id.iv_right -> {
                //编辑
                mIsEdit = true
                refreshView()
            }
            R.id.tv_save -> {
                //取消
                mIsEdit = false
                refreshView()
            }
            R.id.lly_select_all -> {
                // Flips the flag, applies it to the page's items, then refreshView redraws the
                // checkbox and the delete count.
                mIsSelectAll = !mIsSelectAll
                val isChecked = mIsSelectAll
                mCurrentFrag?.setSelectAll(isChecked)
                refreshView()
            }
            R.id.tv_delete -> {
                // The network is checked before the dialog so the user is not asked to confirm a
                // request that cannot be sent.
                if (!NetworkUtil.isConnected(this)) {
                    TToast.shortToast(this, R.string.lms_setting_http_error)
                    return
                }
                // With nothing selected the click does nothing.
                if (mCurrentFrag!!.getSelectItemCount() <= 0) return
                // The ids are captured when delete is tapped; the confirm callback sends this
                // list.
                val ids = arrayListOf<Int>()
                mCurrentFrag!!.getSelectItems().forEach {
                    ids.add(it.id)
                }
                val tipDialog = VciClassicDialog(this)
                tipDialog.setTitle(getString(R.string.delete_data))
                tipDialog.setMessage(getString(R.string.appointment_log_delete))
                tipDialog.setLeftListener(R.string.lms_app_cancel) {
                    tipDialog.dismiss()
                }
                tipDialog.setRightListener(R.string.lms_app_confirm) {
                    tipDialog.dismiss()
                    lmsLoadDialog.show()
                    // Asynchronous: the outcome arrives through the deleteFeedbackResult observer.
                    viewModel.deleteBatchFeedback(ids)
                }
                tipDialog.show()
            }
        }
    }

    /**
     * Swaps the title buttons and select bar by mode, passes the mode to the page, redraws
     * select-all and the delete label, and lets setRlyEditVisible override the edit icon's
     * visibility.
     */
    private fun refreshView() {
        if (mIsEdit) {
            mBinding.rlTitle.ivRight.visibility = View.GONE
            mBinding.rlTitle.tvSave.visibility = View.VISIBLE
            mBinding.rlySelect.visibility = View.VISIBLE
        } else {
            mBinding.rlTitle.ivRight.visibility = View.VISIBLE
            mBinding.rlTitle.tvSave.visibility = View.GONE
            mBinding.rlySelect.visibility = View.GONE
        }

        mCurrentFrag?.setEdit(mIsEdit)
        setIsSelectAll(mIsSelectAll)

        // Null when there is no current page; the delete button then keeps its previous text and
        // state.
        val selectItemCount = mCurrentFrag?.getSelectItemCount()
        selectItemCount?.let {
            mBinding.tvDelete.isEnabled = (it > 0)
            // For example, 3 selected gives the delete string followed by "(3)" with the button
            // enabled; 0 gives "(0)" with the button disabled.
            mBinding.tvDelete.text = "${getString(R.string.report_delete)}($it)"
        }

        setRlyEditVisible()
    }

    /**
     * Does nothing until the current page has an adapter; outside edit mode it shows the edit icon
     * only for a non-empty list.
     */
    fun setRlyEditVisible() {
        if (mCurrentFrag?.getAdapter() != null) {
            if (mIsEdit) {
                mBinding.rlTitle.ivRight.visibility = View.GONE
            } else {
                val items =  mCurrentFrag!!.getAdapter().data
                mBinding.rlTitle.ivRight.visibility = if (items.size > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Only acts in edit mode: clears both flags, then the cancel click runs refreshView, which
     * hides the select bar and resets the checkbox to off.
     */
    fun activeRefresh() {
        if (mCurrentFrag?.getAdapter() != null) {
            if (mIsEdit) {
                mIsEdit = false
                mIsSelectAll = false
                mBinding.rlTitle.tvSave.performClick()
            }
        }
    }

    /**
     * Hands the pager the fragments built in initView instead of creating new ones.
     */
    private inner class VpFragmentAdapter(fa: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(fa, lifecycle) {
        override fun getItemCount(): Int {
            return  mFragmentTitleList.size
        }

        override fun createFragment(position: Int): Fragment {
            return  mFragmentList[position]
        }
    }

    /**
     * Stores the flag and switches the icon and label between the select-all and deselect-all
     * forms.
     */
    private fun setIsSelectAll(isSelectAll: Boolean) {
        mIsSelectAll = isSelectAll
        mBinding.ivSelectAll.setImageResource(if (mIsSelectAll) ColorUtil.feedbackCheckBoxOn else ColorUtil.feedbackCheckBoxOff)
        mBinding.tvSelectAll.text = if (mIsSelectAll) getString(R.string.lms_deselect_all) else getString(R.string.report_select_all)
    }

    /**
     * Delivered on the main thread. Type 1 reloads both pages, type 2 follows a selection change,
     * and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLayout(bean : FeedbackEvent) {
        if (bean.type == 1) {
           mFragmentList.forEach {
                val fragment = it as FeedbackLogFragment
                fragment.refreshData()
            }
        } else if (bean.type == 2) {
            // For example, 2 of 5 selected gives false and 5 of 5 gives true; an empty list with 0
            // selected also gives true.
            mIsSelectAll = mCurrentFrag!!.getSelectItemCount() == mCurrentFrag!!.getAdapter().data.size
            refreshView()
        }
    }

    /**
     * Sets the flag without redrawing; the tab listener's cancel click that follows runs
     * refreshView. Two nulls compare equal, which also yields true.
     */
    fun getSelectStatus() {
        val selectedCount = mCurrentFrag?.getSelectItemCount()
        val itemCount = mCurrentFrag?.getAdapter()?.data?.size
        mIsSelectAll = selectedCount == itemCount
    }
}
