/*
 * Shows one feedback thread, built from the FeedbackLogBean.DataBean passed under the "DATA"
 * extra, and lets the user mark it resolved and rate it, or send a follow-up. Data flows one way:
 * a refresh calls viewModel.feedbackDetail, and the LiveData observers set up in initData fill the
 * list, the footer and the bottom buttons. Resolving runs a confirm dialog, then
 * updateFeedbackStatus(id, 2), then a CommentDialog, then userRating; a successful rating posts
 * FeedbackEvent(1) and closes the screen. The activity is subscribed to EventBus from
 * setLayoutResID to onDestroy, and a FeedbackEvent of type 3 reloads the thread.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.feedback.adapter.FeedbackDetailAdapter
import com.dorritro.lms.sdk.feedback.bean.FeedbackEvent
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.feedback.vm.FeedbackViewModel
import com.dorritro.lms.sdk.utils.AccessibilityAnnounceUtil
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.isBattery
import com.dorritro.lms.sdk.utils.isEc002
import com.dorritro.lms.sdk.utils.isTopVciPro
import com.dorritro.lms.sdk.utils.isTopscan
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.updateTxtCancleBg
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.CommentDialog
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackLogDetailActivity : LmsBaseActivity() {
    lateinit var viewModel: FeedbackViewModel
    /**
     * Stays null if the intent has no "DATA" extra; every view model call is wrapped in a null
     * check, so those requests are then skipped.
     */
    var dataBean: FeedbackLogBean.DataBean? = null
    private var logAdapter: FeedbackDetailAdapter? = null
    private val clyParent by lazy { findViewById<ConstraintLayout>(R.id.cly_parent) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val smartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout) }
    private val tvContinue by lazy { findViewById<TextView>(R.id.tv_continue) }
    private val tvResolved by lazy { findViewById<TextView>(R.id.tv_resolved) }
    /**
     * Inflated once and reused for every result; each result removes it before it may be added
     * again, so the list never holds it twice.
     */
    private val footer by lazy {
        LayoutInflater.from(mContext).inflate(R.layout.foot_feedback_log_detail, null)
    }
    private val tvNo by lazy { findViewById<TextView>(R.id.tv_no) }
    private val llyBottom by lazy { findViewById<ConstraintLayout>(R.id.lly_bottom) }

    private fun announceForA11y(text: CharSequence) {
        window?.decorView?.let { AccessibilityAnnounceUtil.announce(it, text) }
    }

    override fun setLayoutResID(): Int {
        // Registration happens here, when the base class asks for the layout, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        return R.layout.activity_feedback_detail
    }

    override fun initView() {
        setTitle(getString(R.string.mine_feedback_content))
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        logAdapter = FeedbackDetailAdapter(supportFragmentManager)
        recyclerView.adapter = logAdapter
        updateColor()
    }

    fun updateColor() {
        when {
            // These product variants get the dark background style (updateAppBg(2)) and the
            // secondary colour behind the error view; all others get style 1.
            isTopscan() || isTopVciPro() || isEc002() || isBattery() -> {
                //黑色背景
                clyParent.updateAppBg(2)
                setErrorViewBg(ColorUtil.bgSecondaryColor)
            }
            else -> {
                clyParent.updateAppBg(1)
                setErrorViewBg(ColorUtil.bgColor)
            }
        }
        tvNo.updateHintTextColor()
        tvResolved.updateTxtConfirmBg()
        tvContinue.updateTxtCancleBg()
        llyBottom.setBackgroundResource(ColorUtil.feedbackDeleteBg)

    }

    override fun initData() {
        dataBean = intent.getSerializableExtra("DATA") as FeedbackLogBean.DataBean?
        smartRefreshLayout.autoRefresh()
        // Sent once per creation, separately from the refresh that loads the detail.
        dataBean?.let {
            viewModel.readReply(it.id)
        }
        viewModel.feedbackDetailResult.observe(this) { data ->
            smartRefreshLayout.finishRefresh()
            data?.let {
                tvNo.text=getString(R.string.user_feedback_number)+": "+data.serialNumber
                val interactionsList = arrayListOf<FeedbackLogDetailBean.InteractionsData>()
                // The original feedback is shown as the first row with interactionType 2, followed
                // by the replies, so the list has at least one item and size - 1 is never
                // negative.
                val firstItem = FeedbackLogDetailBean.InteractionsData().apply {
                    createTime = data.createTime
                    newCreateTime = data.newCreateTime
                    content = data.content
                    interactionType = 2
                    ossFiles = data.enclosureOss
                    diagnosticReportList = data.diagnosticReportList
                }
                interactionsList.add(firstItem)
                data.interactions?.let { interactionsList.addAll(it) }
                val size = interactionsList.size
                // Only the last row carries the feedback status; for example, the original plus
                // two replies gives size 3, so index 2 gets data.feedbackStatus.
                interactionsList[size - 1].type = data.feedbackStatus
                logAdapter?.setNewData(interactionsList)
                // Removed first so that a refresh does not add a second copy of the footer.
                logAdapter?.removeFooterView(footer)
                // Status 2: hide the bottom buttons, show the resolved label in the footer, and
                // hide the footer's title and image.
                if (data.feedbackStatus == 2) {
                    //已解决
                    llyBottom.visibility = View.GONE
                    val tvResolved = footer.findViewById<TextView>(R.id.tv_resolved)
                    val tvTitle = footer.findViewById<TextView>(R.id.tv_title)
                    val img = footer.findViewById<ImageView>(R.id.img)
                    tvResolved.visibility = View.VISIBLE
                    // The label background is the white version when ColorUtil.isDarkFont is set,
                    // and the black version otherwise.
                    if (ColorUtil.isDarkFont){
                        tvResolved.background = AppCompatResources.getDrawable(this@FeedbackLogDetailActivity,R.drawable.bg_feedback_resolved_white)
                    }else{
                        tvResolved.background = AppCompatResources.getDrawable(this@FeedbackLogDetailActivity,R.drawable.bg_feedback_resolved_black)
                    }
                    tvTitle.visibility = View.GONE
                    img.visibility = View.GONE
                    // The footer is placed at size - 1, the same index as the last row.
                    logAdapter?.addFooterView(footer, size - 1)
                } else if (interactionsList.size > 1) {
                    llyBottom.visibility = View.VISIBLE
                }else{
                    llyBottom.visibility = View.GONE
                    footer.findViewById<ImageView>(R.id.img).setImageResource(ColorUtil.feedbackunReplyIcon)
                    logAdapter?.addFooterView(footer, size - 1)
                }

            }
        }
        // Runs after the confirm dialog's updateFeedbackStatus call. The loading dialog is
        // dismissed on both outcomes; only success opens the rating dialog.
        viewModel.updateFeedbackStatusResult.observe(this) {
            lmsDialogDismiss()
            if (it) {
                announceForA11y(getString(R.string.mine_resolved))
                // The rating dialog is built once and reused. Its close listener ends the
                // activity, and its positive listener sends the chosen score.
                if (commentDialog == null) {
                    commentDialog = CommentDialog.Builder(mContext).apply {
                        setPositiveListener { score ->
                            lmsLoadDialog.show()
                            dataBean?.let { bean ->
                                viewModel.userRating(bean.id, score)
                            }
                        }
                        setCloseListener {
                            finish()
                        }
                    }.create()
                }
                // Not null here, because it was assigned just above whenever it was missing.
                commentDialog!!.show()
            }else{
                announceForA11y(getString(R.string.request_fail))
            }
        }
        // A failed rating only dismisses the loading dialog and leaves the rating dialog in place;
        // success notifies other subscribers through FeedbackEvent(1) and closes.
        viewModel.userRatingResult.observe(this) {
            lmsDialogDismiss()
            if (it) {
                TToast.shortToast(mContext, R.string.thankyou_for_review)
                EventBus.getDefault().post(FeedbackEvent(1))
                finish()
            }

        }

        // A failed load shows the error view only when the adapter holds no rows; a failed refresh
        // over a list already shown keeps that list.
        viewModel.feedbackLogErrorCode.observe(this) {
            smartRefreshLayout.finishRefresh()
            if (logAdapter?.data != null && logAdapter?.data?.size != 0) {
                return@observe
            }
            showErrorView(it)
        }
    }

    /**
     * Built lazily in the updateFeedbackStatusResult observer and kept for the life of the
     * activity.
     */
    private var commentDialog: CommentDialog? = null
    override fun setListener() {
        tvResolved.setOnClickListener{
            // Asks for confirmation before sending status 2. Cancel only dismisses the dialog.
            val feedbackDialog = VciClassicDialog(this@FeedbackLogDetailActivity)
            feedbackDialog.setMessage(getString(R.string.lms_dialog_feedback_content))
            feedbackDialog.setLeftListener(R.string.lms_app_cancel) {
                feedbackDialog.dismiss()
            }
            feedbackDialog.setRightListener(R.string.lms_dialog_feedback_right_finish) {
                feedbackDialog.dismiss()
                val bean = dataBean
                lmsLoadDialog.show()
                bean?.let {
                    viewModel.updateFeedbackStatus(it.id, 2)
                }
            }
            feedbackDialog.show()
        }
        // The platform focus highlight is turned off so that the custom background below is the
        // only focus cue.
        tvContinue.defaultFocusHighlightEnabled=false
        // When focused, the button gets a rounded rectangle in the theme's colorControlHighlight.
        // The radius is 6 dp converted to pixels, so a density of 3 gives 18 px. When focus
        // leaves, the white selector is restored.
        tvContinue.setOnFocusChangeListener { v: View, focus: Boolean ->
            if (focus) {
                //设置焦点色和圆角
                // 获取主题中的颜色值
                val accentColorValue = TypedValue()
                theme.resolveAttribute(android.R.attr.colorControlHighlight, accentColorValue, true)

                // 设置自定义背景
                val backgroundDrawable = GradientDrawable()
                backgroundDrawable.shape = GradientDrawable.RECTANGLE
                backgroundDrawable.cornerRadius = resources.displayMetrics.density * 6 // 圆角半径
                backgroundDrawable.setColor(accentColorValue.data) // 使用从主题中获取的颜色

                v.background = backgroundDrawable

            } else {
                //恢复未获得焦点
                v.setBackgroundResource(R.drawable.selector_btn_bg_white)
            }
        }
        tvContinue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Opens FeedbackAgainActivity with the same bean under the same "DATA" key.
                if (dataBean != null) {
                    val intent: Intent = Intent(this@FeedbackLogDetailActivity, FeedbackAgainActivity::class.java)
                    intent.putExtra("DATA", dataBean as Serializable?)
                    startActivity(intent)
                }
            }
        })
        // Only pull-to-refresh is used; loading more is turned off, and onLoadMore is left empty.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Clears any error view and requests the detail. The reply arrives through
            // feedbackDetailResult or feedbackLogErrorCode, and both call finishRefresh.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                showContentView()
                dataBean?.let {
                    viewModel.feedbackDetail(it.id)
                }

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }
        })
        // Retrying from the error view goes through autoRefresh and so through onRefresh above.
        setRetryListener {
            smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Delivered on the main thread, so it can touch the refresh layout. Events of any other type
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLayout(bean: FeedbackEvent) {
        if (bean.type == 3) {
            smartRefreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in setLayoutResID.
        EventBus.getDefault().unregister(this)
    }
}
