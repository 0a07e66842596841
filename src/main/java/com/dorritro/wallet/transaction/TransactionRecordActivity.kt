/*
 * Shows transaction records on three ViewPager2 pages with matching tabs, and lets the user select
 * records on the current page and delete them. The activity keeps the three page fragments in
 * mFragments, indexed by page position, and hands the same instances to the pager adapter.
 * Selection, edit state, delete results and per-page empty/non-empty notices come from
 * TransactionRecordViewModel as LiveData; observers turn them into toolbar and bottom-bar changes.
 * The usual path is: edit icon, then select records (selectIdListLD drives setDeleteUI), then
 * confirm dialog, then mViewModel.delete(), then deleteResultLD exits edit mode and refreshes the
 * affected lists.
 */
package com.dorritro.wallet.transaction

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletTransactionRecordActivityBinding
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.dialog.ConfirmDialog
import com.dorritro.wallet.utils.TdWalletLog

class TransactionRecordActivity: WalletBaseActivity() {
    /**
     * Holds exactly three fragments once setTabLayout has run, and index equals page position; any
     * code that indexes it before then fails.
     */
    private val mFragments = mutableListOf<TransactionRecordFragment>()
    private lateinit var mViewModel: TransactionRecordViewModel
    private var mBinding: TdWalletTransactionRecordActivityBinding? = null
    /**
     * Changed only by onTabSelected; select-all, the edit toggle and setDeleteUI act on the
     * fragment at this index.
     */
    private var mCurPosition = 0
    /**
     * Reading this before initView assigns mViewModel throws, because the backing field is
     * lateinit.
     */
    val viewModel: TransactionRecordViewModel
        get() = mViewModel

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(TransactionRecordViewModel::class.java)
        // Each change to the selected id list recomputes the delete button's count and enabled
        // state and the select-all state.
        mViewModel.selectIdListLD.observe(this) {
            setDeleteUI()
        }
        mViewModel.isEditLD.observe(this) {
            if(it){
                intoEdit()
            }else{
                exitEdit()
            }
        }
        // Page 0 refreshes all three lists, because a deletion there can affect either of the
        // other pages; page 1 refreshes 0 and 1, and page 2 refreshes 0 and 2, so deleting on page
        // 2 leaves page 1 untouched; a null position refreshes nothing.
        mViewModel.deleteResultLD.observe(this){
            TToast.shortToast(this@TransactionRecordActivity, if(it) R.string.test_results_delete_success else R.string.app_delete_failed )
            if(it){
                exitEdit()
                val integer = mBinding?.viewPager?.currentItem
                when (integer) {
                    0 -> {
                        for (fragment in mFragments) {
                            fragment.refreshList()
                        }
                    }
                    1 -> {
                        mFragments[0].refreshList()
                        mFragments[1].refreshList()
                    }
                    2 -> {
                        mFragments[0].refreshList()
                        mFragments[2].refreshList()
                    }
                }
            }
        }
        // The value is a page index, so a page that is off screen and reports empty does not hide
        // the edit icon of the visible page.
        mViewModel.pageEmptyLD.observe(this){
            if(it == mBinding?.viewPager?.currentItem){
                mBinding?.ivEdit?.visibility = View.GONE
            }
        }
        mViewModel.pageNotEmptyLD.observe(this){
            if(it == mBinding?.viewPager?.currentItem){
                mBinding?.ivEdit?.visibility = View.VISIBLE
            }
        }

        // Observers are registered before the binding exists, so their bodies use null-safe calls
        // on mBinding.
        mBinding = TdWalletTransactionRecordActivityBinding.inflate(layoutInflater)
        setContentView(mBinding!!.root)
        setOnClickListener()
        setTabLayout()
        // This must follow setTabLayout, because setDeleteUI reads mFragments[mCurPosition].
        setDeleteUI()
    }

    private fun setOnClickListener() {
        mBinding?.ivBack?.setOnClickListener {
            finish()
        }
        mBinding?.ivEdit?.setOnClickListener {
            switchEdit()
        }
        mBinding?.tvCancel?.setOnClickListener {
            switchEdit()
        }
        mBinding?.ivCheck?.setOnClickListener {
            switchSelectAll()
        }
        mBinding?.tvSelectAll?.setOnClickListener {
            switchSelectAll()
        }
        mBinding?.tvDelete?.setOnClickListener {
            val confirmDialog =
                ConfirmDialog(
                    this,
                    getString(R.string.point_card_delete_records_alert_tips)
                ) {
                    // Only a non-negative callback value from ConfirmDialog triggers the deletion.
                    if (it >= 0) {
                        mViewModel.delete()
                    }
                }
            // Touching outside and the back key cannot dismiss the dialog, so only its own buttons
            // close it.
            XPopup.Builder(this)
                .navigationBarColor(ContextCompat.getColor(this, R.color.black))
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(confirmDialog).show()
        }
    }

    private fun switchSelectAll() {
        // selectAll returns the new state; true means everything is now selected, so the label
        // offers the cancel-all text.
        val b = mFragments[mCurPosition].selectAll()
        mBinding?.ivCheck?.isSelected = b
        mBinding?.tvSelectAll?.text =
            getString(if (b) R.string.live_data_cancel_all else R.string.report_select_all)
    }

    /**
     * With zero selections the delete button is dimmed to half opacity and disabled; the label
     * then appends the count, so three selections add "(3)".
     */
    private fun setDeleteUI() {
        val selectCount = getSelectCount()
        if (selectCount <= 0) {
            mBinding?.tvDelete?.alpha = 0.5f
            mBinding?.tvDelete?.isEnabled = false
        } else {
            mBinding?.tvDelete?.alpha = 1f
            mBinding?.tvDelete?.isEnabled = true
        }
        // Select-all counts as on when the selection size is at least the current page's list
        // size; an empty list with nothing selected gives 0 >= 0, so the check icon shows
        // selected.
        val b = getSelectCount() >= mFragments[mCurPosition].getMAdapter().mList.size
        mBinding?.ivCheck?.isSelected = b
        mBinding?.tvSelectAll?.text =
            getString(if (b) R.string.live_data_cancel_all else R.string.report_select_all)

        mBinding?.tvDelete?.text =
            getString(R.string.report_delete) + "(" + getSelectCount() + ")"

    }

    /**
     * The fragment toggles its own edit flag first, and the activity's toolbar and bottom bar then
     * mirror that flag.
     */
    private fun switchEdit(){
        mFragments[mCurPosition].switchEdit()
        if(mFragments[mCurPosition].isEdit()){
            intoEdit()
        }else{
            exitEdit()
        }
    }

    private fun intoEdit(){
        // Clearing here makes edit mode start with nothing selected.
        mViewModel.clearAll()
        mBinding?.ivEdit?.visibility = View.GONE
        mBinding?.tvCancel?.visibility = View.VISIBLE
        mBinding?.bottomEditLayout?.visibility = View.VISIBLE
        setDeleteUI()
    }


    private fun exitEdit() {
        mViewModel.clearAll()
        // The edit icon stays hidden when the current page's list is null or empty; if the binding
        // is null, page 0 is checked instead.
        mBinding?.ivEdit?.visibility =
            if (mFragments[mBinding?.viewPager?.currentItem ?: 0].getMAdapter().mList.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding?.tvCancel?.visibility = View.GONE
        mBinding?.bottomEditLayout?.visibility = View.GONE
        setDeleteUI()
    }
    /**
     * A null LiveData value counts as zero selections.
     */
    private fun getSelectCount() = mViewModel.selectIdListLD.value?.size ?: 0

    private fun setTabLayout() {
        mBinding?.let {
            // After recreation the FragmentManager restores the fragments itself, so each slot
            // reuses the restored instance whose "position" argument matches and creates a new one
            // only when none does.
            val restored = supportFragmentManager.fragments.filterIsInstance<TransactionRecordFragment>()
            for (i in 0 until 3) {
                mFragments.add(restored.firstOrNull { f -> f.arguments?.getInt("position", -1) == i } ?: TransactionRecordFragment())
            }

            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    TdWalletLog.d(TAG, "onTabSelected: ${tab?.position}   ${tab?.text}")
                    // A null tab falls back to position 0.
                    mCurPosition = tab?.position ?: 0
                    tab?.customView?.let { view ->
                        if (view is TextView) {
                            // Selected tabs use 16sp bold red text, and onTabUnselected restores
                            // 14sp regular dark grey.
                            view.textSize = 16f
                            view.setTextColor(0xFFF22222.toInt())
                            view.paint!!.isFakeBoldText = true

                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.customView?.let { view ->
                        if (view is TextView) {
                            view.textSize = 14f
                            view.setTextColor(0xFF333333.toInt())
                            view.paint!!.isFakeBoldText = false
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            val screenPagerAdapter = ScreenPagerAdapter(supportFragmentManager, lifecycle)

            it.viewPager.adapter = screenPagerAdapter
            // With a limit of 3 on each side and only three pages, every page that has been
            // created stays attached.
            it.viewPager.offscreenPageLimit = 3
            // Each tab gets a custom TextView: position 0 gets region_all, 1 gets
            // point_card_recharge, and any other position gets point_card_consum.
            TabLayoutMediator(it.tabLayout, it.viewPager) { tab, position ->
                val view = TextView(this)
                view.setTextColor(0xFF333333.toInt())
                view.gravity = Gravity.CENTER
                view.setText(
                    when (position) {
                        0 -> {
                            R.string.region_all
                        }
                        1 -> {
                            R.string.point_card_recharge
                        }
                        else -> {
                            R.string.point_card_consum
                        }
                    }
                )
                tab.customView =view
            }.attach()
            it.viewPager.isUserInputEnabled = true
            it.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Switching pages always leaves edit mode, and every fragment's adapter also
                    // exits edit so that no off-screen page keeps its checkboxes.
                    exitEdit()
                    it.ivEdit.visibility = if(mFragments[position].getMAdapter().mList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mFragments.forEach { fragment ->
                        fragment.getMAdapter().exitEdit()
                    }
                }
            })
        }
    }

    override fun initBar() {
        // Content is laid out under the status bar, which uses dark icons.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
    }

    override fun initData() {

    }

    private inner class ScreenPagerAdapter(fa: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fa, lifecycle) {
        /**
         * This must equal the size of mFragments, since createFragment indexes that list directly.
         */
        override fun getItemCount(): Int = 3

        /**
         * Returns the prebuilt instance and stores its position in the arguments, which
         * setTabLayout reads to match restored fragments.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = mFragments[position]
            val bundle = Bundle()
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }

    }
}
