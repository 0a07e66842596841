/*
 * Shows a feedback log as two tabbed pages, each an HDFeedbackLogFragment (types 1 and 2) inside a
 * ViewPager2, and lets the user select entries on the visible page and delete them in a batch. The
 * activity holds the edit-mode and select-all flags itself and pushes them into whichever fragment
 * mCurrentFrag points to; choosing a tab moves that pointer. Title, select and delete clicks all
 * go through onClick, and refreshView redraws the toolbar from the flags and the fragment's
 * selection count. A delete is confirmed in a dialog, sent to FeedbackViewModel, and completed in
 * the deleteFeedbackResult observer, while EventBus FeedbackEvent messages trigger reloads or
 * select-all rechecks.
 */
package com.dorritro.lms.sdk.feedback.activity.hd

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivityFeedbackLogHdBinding
import com.dorritro.lms.sdk.feedback.activity.FeedbackLogActivity
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HDFeedbackLogActivity : LmsBaseActivity(), View.OnClickListener {

    private val binding: ActivityFeedbackLogHdBinding by lazy { ActivityFeedbackLogHdBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity, so the observer in initData and the delete call in onClick share
     * one FeedbackViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    /**
     * True while the page is in selection mode. Only onClick and activeRefresh change it, and
     * refreshView turns it into visibility changes and setEdit calls.
     */
    private var isEdit = false

    private var isSelectAll = false //是否全选

    /**
     * Its size is the pager's item count, and the mediator reads tab titles from it by position,
     * so it must stay the same length as fragmentList.
     */
    private var fragmentTitleList: List<CharSequence> = ArrayList<CharSequence>()
    private var fragmentList: List<Fragment> = ArrayList<Fragment>()

    /**
     * Receives every selection, edit and delete call. It starts at page 0 and follows tab
     * selection.
     */
    var mCurrentFrag: HDFeedbackLogFragment? = null

    /**
     * Maps tab position to tab. It is filled once, on the first tab selection, and after that it
     * must hold keys 0 and 1 because the background swap dereferences both.
     */
    var tabList: HashMap<Int, TabLayout.Tab> = HashMap<Int, TabLayout.Tab>()

    override fun setLayoutView(): View {
        return binding.root
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setTitle(getString(R.string.mine_my_feedback))
        setTitleBack { finish() }
        binding.rlTitle.tvSave.setText(R.string.lms_app_cancel)
        binding.rlTitle.ivRight.visibility = View.GONE
        binding.rlTitle.tvSave.visibility = View.GONE
        fragmentTitleList = arrayListOf(
            getString(R.string.mine_feedback_doing),
            getString(R.string.tab_feedback_completed)
        )

        // After recreation the pager keeps the fragments the manager restored, so those are reused.
        fragmentList = arrayListOf(
            supportFragmentManager.findFragmentByTag("f0") ?: HDFeedbackLogFragment.newInstance(1),
            supportFragmentManager.findFragmentByTag("f1") ?: HDFeedbackLogFragment.newInstance(2))

        // FragmentStateAdapter tags the fragments it adds as "f" plus the item id, which by
        // default is the position. That is why the lookups above use "f0" and "f1".
        binding.viewPage.adapter = VpFragmentAdapter(supportFragmentManager, lifecycle);
        // With only two pages, this limit keeps both pages alive once they are created, so
        // switching tabs does not rebuild them.
        binding.viewPage.offscreenPageLimit = 4

        // Child 0 is the pager's internal RecyclerView. Making it non-focusable stops D-pad focus
        // from stopping on the pager itself.
        val recyclerView = binding.viewPage.getChildAt(0) as? RecyclerView
        recyclerView?.isFocusable = false

        TabLayoutMediator(
            binding.tabFeedback,
            binding.viewPage
        ) { tab, position ->
            tab.text = fragmentTitleList[position]
        }.attach()

        // updateColor runs after attach() because it reads tab 0, which exists only once the
        // mediator has created the tabs.
        mCurrentFrag = fragmentList[0] as HDFeedbackLogFragment
        updateColor()

    }

    fun updateColor() {
        updateAppBg(binding.rlyParent, 1)
        binding.rlTitle.ivRight.setImageResource(R.mipmap.ic_feedback_edit_artidiag)
        binding.rlTitle.ivRight.contentDescription = getString(R.string.modify)
        binding.tabFeedback.setTabTextColors(mContext.getColor(R.color.lms_color_333), mContext.getColor(R.color.lms_white))
        // Marks the first tab as the selected one at startup. Later changes are handled by the tab
        // listener.
        ViewCompat.setBackground(binding.tabFeedback.getTabAt(0)!!.view, mContext.resources.getDrawable(R.drawable.table_blue_shape))
    }

    override fun initData() {
        // Completes the delete flow started in onClick. The loading dialog is closed whatever the
        // result.
        viewModel.deleteFeedbackResult.observe(this) {
            lmsDialogDismiss()

            if (it) {
                mCurrentFrag?.deleteSelectItem()
                // Clicking the cancel view programmatically leaves edit mode through onClick,
                // which also refreshes the delete count.
                binding.rlTitle.tvSave.performClick()
                TToast.shortToast(mContext, getString(R.string.test_results_delete_success))
            } else {
                announceForA11y(getString(R.string.request_fail))
            }
        }
    }

    private inner class VpFragmentAdapter(fa: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fa, lifecycle) {
        override fun getItemCount() = fragmentTitleList.size

        /**
         * Returns the prebuilt instances instead of creating new ones, so the references in
         * fragmentList are the fragments the pager shows.
         */
        override fun createFragment(position: Int) = fragmentList[position]
    }

    override fun setListener() {
        binding.rlTitle.ivRight.setOnClickListener(this)
        binding.rlTitle.tvSave.setOnClickListener(this)
        binding.tvSelect.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)

        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only the selected page lets its children take focus, which keeps D-pad
                // navigation off the hidden page. A fragment whose view is not created yet is
                // skipped.
                fragmentList.forEachIndexed { index, fragment ->
                    (fragment.view as? ViewGroup)?.descendantFocusability = if (index == position) {
                        ViewGroup.FOCUS_AFTER_DESCENDANTS
                    } else {
                        ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    }
                }
            }
        })

        binding.tabFeedback.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The order matters: the pointer moves first, then the select-all flag is
                // recomputed for the new page, then the click exits edit mode and redraws against
                // it.
                mCurrentFrag = fragmentList[tab.position] as HDFeedbackLogFragment
                getSelectStatus()
                binding.rlTitle.tvSave.performClick()

                if (tabList.isEmpty()) {
                    for (i in 0 until binding.tabFeedback.tabCount) {
                        tabList[binding.tabFeedback.getTabAt(i)!!.position] =
                            binding.tabFeedback.getTabAt(i)!!
                    }
                }
                // Swaps the blue and white backgrounds so the blue shape always marks the chosen
                // tab. For example, choosing position 1 turns tab 0 white and tab 1 blue.
                if (tab.position == 0) {
                    ViewCompat.setBackground(tabList[0]!!.view, mContext.resources.getDrawable(R.drawable.table_blue_shape))
                    ViewCompat.setBackground(tabList[1]!!.view, mContext.resources.getDrawable(R.drawable.table_white_shape))
                } else {
                    ViewCompat.setBackground(tabList[0]!!.view, mContext.resources.getDrawable(R.drawable.table_white_shape))
                    ViewCompat.setBackground(tabList[1]!!.view, mContext.resources.getDrawable(R.drawable.table_blue_shape))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_right -> {
                isEdit = true
                refreshView()
            }

            R.id.tv_save -> {
                isEdit = false
                refreshView()
            }

            R.id.tv_select -> {
                isSelectAll = !isSelectAll
                mCurrentFrag?.setSelectAll(isSelectAll)
                refreshView()
            }

            R.id.tv_delete -> {
                // Does nothing when no item is selected. Otherwise it collects the ids before the
                // dialog opens, so the request carries the selection as it was at this moment.
                if (mCurrentFrag!!.selectItemCount <= 0) return
                val deleteOrderIds = ArrayList<Int>()

                mCurrentFrag!!.selectItems.forEach {
                    deleteOrderIds.add(it.id)
                }

                val dialog = VciClassicDialog(this)
                dialog.setMessage(getString(R.string.appointment_log_delete))
                dialog.setLeftListener(R.string.lms_app_cancel) {
                    dialog.dismiss()
                }
                dialog.setRightListener(R.string.lms_app_confirm) {
                    dialog.dismiss()
                    lmsLoadDialog.show()
                    // The result comes back through deleteFeedbackResult, which clears the loading
                    // dialog.
                    viewModel.deleteBatchFeedback(deleteOrderIds)
                }
                dialog.show()
            }
        }
    }

    private fun refreshView() {
        if (isEdit) {
            binding.rlTitle.ivRight.visibility = View.GONE
            binding.rlTitle.tvSave.visibility = View.VISIBLE
            binding.rlySelect.visibility = View.VISIBLE
        } else {
            binding.rlTitle.ivRight.visibility = View.VISIBLE
            binding.rlTitle.tvSave.visibility = View.GONE
            binding.rlySelect.visibility = View.GONE
        }
        // Only the current fragment gets the new edit state.
        mCurrentFrag?.setEdit(isEdit)
        setIsSelectAll(isSelectAll)
        mCurrentFrag?.selectItemCount?.let {
            // For example, with 3 items selected the button is enabled and reads the delete label
            // followed by "(3)". With 0 selected it is disabled.
            binding.tvDelete.isEnabled = it > 0
            binding.tvDelete.text = getString(R.string.report_delete) + "($it)"
        }
        // Runs last so it can override the edit icon's visibility set above.
        setRlyEditVisible()
    }

    fun setRlyEditVisible() {
        if (mCurrentFrag?.adapter != null) {
            if (isEdit) {
                binding.rlTitle.ivRight.visibility = View.GONE
            } else {
                // Outside edit mode the edit icon shows only when the list has items. For example,
                // an empty list hides it, so edit mode cannot be entered.
                val dataSize = mCurrentFrag!!.adapter.data.size
                binding.rlTitle.ivRight.visibility =  if (dataSize > 0)  View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Leaves edit mode and clears select-all only if the page is currently editing. Otherwise
     * nothing changes.
     */
    fun activeRefresh() {
        if (mCurrentFrag?.adapter != null) {
            if (isEdit) {
                isEdit = false
                isSelectAll = false
                // The click routes through onClick, which calls refreshView, so the toolbar and
                // the select label are redrawn with the cleared flags.
                binding.rlTitle.tvSave.performClick()
            }
        }
    }

    /**
     * 设置是否全选
     */
    private fun setIsSelectAll(isSelectAll: Boolean) {
        this.isSelectAll = isSelectAll
        binding.tvSelect.text = if (isSelectAll) getString(R.string.lms_deselect_all) else getString(R.string.report_select_all)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLayout(bean: FeedbackEvent) {
        when (bean.type) {
            // Type 1 reloads both pages, not only the visible one.
            1 -> for (fragment in fragmentList) {
                (fragment as HDFeedbackLogFragment).refreshData()
            }

        // 选中数量变化后刷新全选状态
            2 -> {
            // Select-all is on exactly when every loaded item is selected. For example, 5 of 5
            // sets it, and 4 of 5 clears it.
            isSelectAll = mCurrentFrag!!.selectItemCount == mCurrentFrag!!.adapter.data.size
            refreshView()
            }
        }
    }

    fun getSelectStatus() {
        val selectItemCount = mCurrentFrag?.selectItemCount
        val dataCount = mCurrentFrag?.adapter?.data?.size
        // Compares the fragment's selected count with its loaded item count. For example, 0
        // selected on an empty list counts as equal and sets the flag.
        isSelectAll = selectItemCount == dataCount
    }

    /**
     * 列表项获得焦点时拦截左右方向键
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down events are swallowed, so the matching key-up still reaches super.
        if(event.action == KeyEvent.ACTION_DOWN){
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT-> {
                    if (this.currentFocus?.id == R.id.cl_feedback_log)
                        // Consuming the event keeps left and right presses from moving focus away
                        // while a log entry is focused.
                        return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Suppress("DEPRECATION")
    private fun announceForA11y(text: CharSequence) {
        // Returns without announcing if the activity has no window.
        val decorView = window?.decorView ?: return
        AccessibilityAnnounceUtil.announce(decorView, text)
    }

    companion object {
        const val TAG = "FeedbackLogActivity"

        @JvmStatic
        fun startActivity(context: Context) {
            val intent = Intent(context, HDFeedbackLogActivity::class.java)
            // This flag lets the activity be started from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

override fun isViewBinding(): Boolean {
    return true
}
}
