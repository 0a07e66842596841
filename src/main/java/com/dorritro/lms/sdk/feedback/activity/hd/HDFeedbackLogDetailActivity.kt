/*
 * Shows one feedback record as a conversation thread and lets the user mark it resolved, rate the
 * handling, or send a follow-up. The record comes in as the serializable "DATA" extra.
 * Pull-to-refresh asks FeedbackViewModel for the details, and LiveData observers rebuild the list,
 * the bottom bar and the footer from each result. The activity is registered on EventBus while it
 * lives: it refreshes on type 3 events and posts type 1 events when it finishes after resolving or
 * rating.
 */
package com.dorritro.lms.sdk.feedback.activity.hd

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivityFeedbackDetailForHdBinding
import com.dorritro.lms.sdk.feedback.adapter.HDFeedbackDetailAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.weiget.HDCommentDialog
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HDFeedbackLogDetailActivity : LmsBaseActivity() {

    /**
     * Stays null if the "DATA" extra is missing, in which case every request below is skipped by
     * its let.
     */
    internal var dataBean: FeedbackLogBean.DataBean?=null
    private val mBinding: ActivityFeedbackDetailForHdBinding by lazy { ActivityFeedbackDetailForHdBinding.inflate(layoutInflater)}
    internal val viewModel: FeedbackViewModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }
    private var logAdapter: HDFeedbackDetailAdapter ?=null
    private var commentDialog: HDCommentDialog?=null
    /**
     * Inflated once and reused, so each result removes it before it may be added again and it
     * never appears twice.
     */
    private val footer: View by lazy { LayoutInflater.from(mContext).inflate(R.layout.foot_feedback_log_detail_hd, null) }

    override fun setLayoutView(): View {
        return mBinding.root
    }
    private fun announceForA11y(text: CharSequence) {
        window?.decorView?.let { AccessibilityAnnounceUtil.announce(it, text) }
    }

    override fun initView() {
        setTitle(getString(R.string.mine_my_feedback))
        setTitleBack { finish() }
        // The isRegistered check stops a second register call from throwing if initView runs
        // again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        logAdapter = HDFeedbackDetailAdapter(supportFragmentManager)
        mBinding.recyclerView.adapter = logAdapter
        updataColor()
    }

    private fun updataColor() {
        val clyParent = mBinding.clyParent
        clyParent.updateAppBg(1)
    }

    override fun initData() {
        dataBean = intent.getSerializableExtra("DATA") as FeedbackLogBean.DataBean?
        mBinding.tvId.text = "${ getString(R.string.user_feedback_number)}\uff1a${dataBean?.serialNumber}"
        mBinding.smartRefreshLayout.autoRefresh()
        // Marks the record's replies as read as soon as the record is known.
        dataBean?.let { viewModel.readReply(it.id) }


        viewModel.feedbackDetailResult.observe(this) {
            mBinding.smartRefreshLayout.finishRefresh()
            it?.let {
                val logItemList: MutableList<FeedbackLogDetailBean.InteractionsData> = mutableListOf()
                // The original feedback becomes the first list item with interactionType 2, so the
                // list is never empty and the replies follow it in order.
                val data = FeedbackLogDetailBean.InteractionsData().apply {
                    createTime= it.createTime
                    newCreateTime= it.newCreateTime
                    content= it.content
                    interactionType= 2
                    ossFiles=it.enclosureOss
                    diagnosticReportList=it.diagnosticReportList
                }
                logItemList.add(data)
                it.interactions?.let {
                    logItemList.addAll(it)
                }
                // Only the last item gets the record's status as its type; with the original plus
                // two replies that is index 2, and with no replies it is the original itself.
                logItemList[logItemList.size - 1].type = it.feedbackStatus
                logAdapter?.setNewData(logItemList)
                logAdapter?.removeFooterView(footer)
                // status 2: the feedback is resolved
                if (it.feedbackStatus == 2) {
                    mBinding.llyBottom.visibility = View.GONE
                    footer.findViewById<TextView>(R.id.tv_title).text = getString(R.string.mine_resolved)
                    logAdapter?.addFooterView(footer, logItemList.size-1)
                } else {
                    // Unresolved records with replies show the bottom bar; with only the original
                    // item, the bar stays hidden and the footer is shown instead.
                    if (logItemList.size > 1) {
                        mBinding.llyBottom.visibility= View.VISIBLE
                    } else {
                        mBinding.llyBottom.visibility= View.GONE
                        logAdapter?.addFooterView(footer, logItemList.size-1)
                    }
                }
            }

        }

        viewModel.updateFeedbackStatusResult.observe(this){
            lmsDialogDismiss()
            if (it) {
                announceForA11y(getString(R.string.mine_resolved))
                // The rating dialog is built only once and reused on later successes.
                if (commentDialog==null)
                    commentDialog = HDCommentDialog.Builder(mContext).apply {
                        // The listener's argument is passed to userRating as the rating. Without a
                        // connection it shows a toast and sends nothing.
                        setPositiveListener {
                            if (!NetworkUtil.isConnected(LMS.mContext)) {
                                TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
                                return@setPositiveListener
                            }
                            dataBean?.let { item ->
                                lmsLoadDialog.show()
                                viewModel.userRating(item.id, it)
                            }
                        }
                        // Closing without rating still posts FeedbackEvent(1) and finishes, the
                        // same as a successful rating.
                        setCloseListener {
                            EventBus.getDefault().post(FeedbackEvent(1))
                            finish()
                        }
                    }.create()
                commentDialog!!.show()
            } else {
                announceForA11y(getString(R.string.request_fail))
            }
        }

        // A failed rating only dismisses the loading dialog, which leaves the rating dialog
        // available for another try.
        viewModel.userRatingResult.observe(this){
            lmsDialogDismiss()
            if (it) {
                TToast.shortToast(mContext, R.string.thankyou_for_review)
                EventBus.getDefault().post(FeedbackEvent(1))
                finish()
            }
        }

        viewModel.feedbackLogErrorCode.observe(this){
            mBinding.smartRefreshLayout.finishRefresh()
            // The error view replaces the list only when nothing has loaded yet, so a failed
            // refresh keeps the thread already on screen.
            if (logAdapter?.data == null || logAdapter?.data?.size == 0)
                showErrorView(it)
        }
    }

    override fun setListener() {
        mBinding.tvResolved.setOnClickListener {
            // The confirm dialog opens only when SystemUtil.isFastClick returns true for this
            // view.
            if(SystemUtil.isFastClick(mBinding.tvResolved)){
                val dialog = VciClassicDialog(this)
                dialog.apply {
                    setMessage(getString(R.string.lms_dialog_feedback_content))
                    setLeftListener(R.string.lms_app_cancel) {
                        dialog.dismiss()
                    }
                    setRightListener(R.string.lms_dialog_feedback_right_finish) {
                        dialog.dismiss()
                        dataBean?.let { item ->
                            lmsLoadDialog.show()
                            // Status 2 is the value the detail observer treats as resolved.
                            viewModel.updateFeedbackStatus(item.id, 2)
                        }
                    }
                    show()
                }
            }
        }

        mBinding.tvContinue.setDefaultFocusHighlightEnabled(false)
        // On focus, the default highlight is replaced by a rounded rectangle in the theme's
        // colorControlHighlight with a 6dp radius; at density 2.0 that is 12px. On focus loss, the
        // normal selector background comes back.
        mBinding.tvContinue.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val typedValue = TypedValue()
                theme.resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true)
                val bg = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = resources.displayMetrics.density * 6f
                    setColor(typedValue.data)
                }
                v.background = bg
            } else {
                v.setBackgroundResource(R.drawable.selector_btn_bg_white)
            }
        }
        mBinding.tvContinue.setOnClickListener {
            if(SystemUtil.isFastClick(mBinding.tvContinue)){
                if (dataBean != null) {
                    val intent = Intent(this@HDFeedbackLogDetailActivity, HDFeedbackAgainActivity::class.java)
                    // The same record is handed to HDFeedbackAgainActivity. The thread reloads
                    // when a type 3 FeedbackEvent arrives.
                    intent.putExtra("DATA", dataBean as Serializable?)
                    startActivity(intent)
                }

            }
        }

        // The whole thread comes from one detail request, so load-more is off and onLoadMore does
        // nothing.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears any error view before the request, so a refresh started by retry shows
                // the list area again.
                showContentView()
                dataBean?.let{
                    viewModel.feedbackDetail(it.id)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
        // Retry goes through autoRefresh, so it follows the same onRefresh path as a pull.
        setRetryListener {
            mBinding.smartRefreshLayout.autoRefresh()
        }
    }


    /**
     * Runs on the main thread because it touches the refresh layout. Event types other than 3 are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLayout(bean: FeedbackEvent) {
        if (bean.type == 3) {
            mBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tells the base activity to use the binding root returned by setLayoutView as the content
     * view.
     */
    override fun isViewBinding(): Boolean {
        return true
    }
}
