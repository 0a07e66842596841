/*
 * Base activity that sets up the window in a fixed order: initBar, initView, wiring of an optional
 * error/empty view, initData, and then a posted pass that puts the title bar after the page
 * content for accessibility. It also registers a local receiver that finishes the activity on
 * either Config action and unregisters it in onDestroy. Subclasses call showLoading/hideLoading
 * around work and showContentView/showErrorView to swap the error view in and out.
 */
package com.dorritro.wallet.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.weiget.LmsLoadDialog
import com.dorritro.lms.sdk.weiget.OtherView
import com.dorritro.lms.sdk.weiget.OtherViewHolder
import com.dorritro.ttwallet.R

/**
 * activity基类
 */
abstract class WalletBaseActivity : AppCompatActivity() {
    protected val TAG: String = javaClass.getSimpleName()
    var otherView: OtherView? = null
    /**
     * Assigned only in onCreate, so calling setRetryListener before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHolder: OtherViewHolder

    var mLoadDialog: LmsLoadDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoadDialog = LmsLoadDialog(this)
        initBar()
        // initView runs before the lookup of R.id.otherView, so the layout set here must contain
        // that view for the error view to be wired; initData runs after so it can already show
        // errors.
        initView()
        mHolder = OtherViewHolder(this)
        if (null != findViewById<View>(R.id.otherView)) {
            otherView = findViewById<OtherView>(R.id.otherView)
            if (otherView != null) otherView!!.setHolder(mHolder)
            if (otherView != null) otherView!!.visibility = View.GONE
        }
        initData()
        // Posting defers the reordering until after onCreate returns, so views added by initView
        // and initData can be found.
        window.decorView.post {
            applyTitleBarAccessibilityTraversalOrder()
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN);
        intentFilter.addAction(Config.ACTION_BROADCAST_CANCEL_LOGIN);
        // Paired with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter)
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        // Either registered action finishes the activity; the intent content is not inspected.
        override fun onReceive(context: Context?, intent: Intent?) {
            this@WalletBaseActivity.finish();
        }
    }

    fun showLoading(msg: String? = null) {
        // A null message is shown as an empty string.
        mLoadDialog?.setMessage(msg ?: "")
        mLoadDialog?.show()
    }

    fun hideLoading() {
        mLoadDialog?.dismiss()
    }


    override fun onStop() {
        super.onStop()
        // Dismisses the dialog whenever the activity is no longer visible.
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, showLoading and hideLoading do nothing because of the safe calls.
        mLoadDialog = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver)
    }

    /**
     * 初始化状态栏,底部导航栏等
     */
    protected open fun initBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * Makes screen readers visit the chosen content view before the title bar; any missing view
     * stops it silently.
     */
    private fun applyTitleBarAccessibilityTraversalOrder() {
        if (!shouldApplyTitleBarAccessibilityTraversalOrder()) return
        val titleBar = findViewById<View?>(R.id.titleLayout) ?: return
        val activityRoot = findViewById<View?>(android.R.id.content) as? ViewGroup ?: return
        if (activityRoot.childCount == 0) return
        // Only the first child of the content frame is treated as the page root.
        val pageRoot = activityRoot.getChildAt(0) as? ViewGroup ?: return
        val anchor = resolveTraversalAnchorView(pageRoot, titleBar) ?: return
        val anchorId = if (anchor.id != View.NO_ID) {
            anchor.id
        } else {
            // Traversal order refers to views by id, so an anchor without one gets a generated id.
            View.generateViewId().also { anchor.id = it }
        }
        titleBar.accessibilityTraversalAfter = anchorId
    }

    protected open fun shouldApplyTitleBarAccessibilityTraversalOrder(): Boolean = true

    /**
     * Tries the preferred ids first, then the first non-GONE direct child of root that does not
     * contain the title bar; for children [header holding titleLayout, body] it returns body.
     */
    private fun resolveTraversalAnchorView(root: ViewGroup, titleBar: View): View? {
        val preferredIds = intArrayOf(
            R.id.viewPager,
            R.id.recyclerView,
            R.id.smartRefreshLayout,
            R.id.tabLayout
        )
        for (id in preferredIds) {
            val view = findViewById<View?>(id) ?: continue
            if (view == titleBar || view.visibility == View.GONE) continue
            // findViewById searches the whole window, so views outside root, inside the title bar,
            // or containing it are skipped.
            if (!isDescendantOf(root, view) || isDescendantOf(titleBar, view) || isDescendantOf(view, titleBar)) continue
            return view
        }
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)
            if (child.visibility == View.GONE) continue
            if (isDescendantOf(child, titleBar)) continue
            return child
        }
        return null
    }

    /**
     * Walks the parent chain upward; a view counts as its own descendant, and null gives false.
     */
    private fun isDescendantOf(ancestor: View, descendant: View?): Boolean {
        var current: View? = descendant
        while (current != null) {
            if (current === ancestor) return true
            current = current.parent as? View
        }
        return false
    }

    /**
     * 初始化布局
     */
    abstract fun initView()

    /**
     * 初始化业务数据
     */
    abstract fun initData()

    /**
     * Switches the error view back to content and then hides it.
     */
    fun showContentView() {
        otherView?.showContentView()
        otherView?.visibility = View.GONE
    }

    /**
     * Posted to the UI thread so it can be called from any thread. Codes map -1 to network, 100001
     * to timeout, -1000 to data error and every other value to server; without otherView nothing
     * happens.
     */
    fun showErrorView(errorCode: Int) {
        runOnUiThread {
            otherView?.let {
                it.visibility = View.VISIBLE
                when (errorCode) {
                    -1 -> it.showNetView()
                    100001 -> it.showTimeOutView()
                    -1000 -> it.showDataErrorView()
                    else -> it.showServerView()
                }
            }
        }
    }

    fun setErrorViewBg(bg: Int) {
        otherView?.setBackgroundResource(bg)
    }

    fun setRetryListener(retryBtnListener: OtherViewHolder.RetryBtnListener?) {
        mHolder.setOnListener(retryBtnListener);
    }

}
