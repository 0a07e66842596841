package com.dorritro.ai.assistant.activity

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.constant.XmlType
import com.dorritro.ai.assistant.dialog.CarInfoDialog
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.viewholder.AnswerXMLViewHolder
import com.dorritro.ai.assistant.viewholder.GuideViewHolder
import com.dorritro.lms.sdk.LMS

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {

    /** 引导页的ViewHolder */
    private lateinit var guideViewHolder: GuideViewHolder

    /** RecyclerView的LayoutManager */
    private lateinit var layoutManager: LinearLayoutManager

    /** 页面创建的时间戳，同时这个变量也是对话列表的id。 */
    private val startTime = System.currentTimeMillis()

    /** 对话内容列表 */
    internal val aiItemList = AiItemList( FlavorUtil.isPad(), startTime)

    /** aiItemList适配器 */
    internal val adapter: AiAdapter = AiAdapter(aiItemList)

    private var forceKeepBottom = false
    private var keepBottomRetry = 0

    private var userScrolled = false

    /** 滑动刷新：当前屏幕中可见的第一个条目的位置 */
    private var firstVisiblePosition: Int = 0

    /**
     * 滑动刷新：滑动结束之后，滑动距离超过500时刷新当前可见的item。
     */
    private fun handleUIOnScrollStop(recyclerView: RecyclerView, totalDistance: Int) {
        // Scrolls of 500 or less in either direction skip the refresh; the sign of the total only
        // gives the direction.
        if (totalDistance > 500) {
            refreshVisibleItems(recyclerView)
        } else if (totalDistance < -500) {
            refreshVisibleItems(recyclerView)
        }

    }

    /**
     * 滑动刷新：第一个可见item的position变化时，刷新该item（仅AI的XML回复）。
     */
    private fun refreshVisibleItems( recyclerView: RecyclerView) {
        val firstVisibleItemPosition: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        Log.d("ScrollState","firstVisible=="+firstVisibleItemPosition +" -- firstVisiblePosition"+firstVisiblePosition)
        // Work is done only when the first visible position has moved. The stored position is
        // updated even when that item is not an XML answer, so the same item is not checked again.
        if(firstVisibleItemPosition!=firstVisiblePosition) {
            // This is null when the position has no bound holder, including the -1 returned for an
            // empty list. The type check below then fails, so aiItemList is never indexed with -1.
            val key = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
            //只针对AI的回复需要做刷新，其他的item不用。
            if(key is AnswerXMLViewHolder) {
                key.translateContent(aiItemList[firstVisibleItemPosition])
                Log.d("ScrollState","刷新可见项")

            }
            firstVisiblePosition = firstVisibleItemPosition
        }

    }

    override fun onClick(v: View?) {
        when(v) {
            binding.root -> { //点击空白区域，隐藏键盘
                KeyboardUtils.hideSoftInput(this)
            }
            binding.flBack -> {
                finish()
            }
            binding.ivToBottom -> {
                // Clearing userScrolled and resetting the retry count starts a new keep-at-bottom
                // run from the button.
                scrollerEnd()
                userScrolled = false
                forceKeepBottom = true
                keepBottomRetry = 0
                markKeepBottomWindow()
                keepScrollToBottom()

                // This is -1 for an empty list, so no smooth scroll is started.
                val lastPos = adapter.itemCount - 1
                if (lastPos >= 0) {
                    // SNAP_TO_END aligns the last item's bottom edge with the list's bottom, even
                    // when that item is taller than the screen.
                    val smoothScroller = object : LinearSmoothScroller(this) {
                        //滚动到底部时让末项贴底
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_END
                    }
                    smoothScroller.targetPosition = lastPos
                    binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
            binding.ivCarInfo -> {
                KeyboardUtils.hideSoftInput(v)
                CarInfoDialog(this, mFaultCodeData, if (FlavorUtil.isPad()) 0.5f else 0.66f, binding.ivCarInfo).show()
            }
        }
    }

    /**
     * 请求基础信息，并刷新引导item的加载状态。
     */
    private fun requestBaseInfo() {
        // On pad the guide is refreshed through guideViewHolder. Otherwise it is the list item at
        // guideIndex.
        aiItemList.guideItem.loadStatus = LoadStatus.LOADING
        if (FlavorUtil.isPad()) {
            guideViewHolder.refresh()
        } else {
            adapter.notifyItemChanged(aiItemList.guideIndex)
        }
        viewModel.getBaseInfo(this, mFaultCodeData) {
            aiItemList.guideItem.loadStatus = it
            if (FlavorUtil.isPad()) {
                guideViewHolder.refresh()
            } else {
                adapter.notifyItemChanged(aiItemList.guideIndex)
            }
        }
    }

    /**
     * 为AI的引导item填充数据。
     * @param baseInfo 车型相关的基础信息
     */
    internal open fun refreshBaseInfo(baseInfo: GuideAndBasic) {
        // TopScan with exactly one basic entry gets a single quick-suggestion question that opens
        // that XML. In every other case the problem descriptions become VIP questions. The
        // special-data entry, when present, is always appended last.
        aiItemList.guideItem.questionList = if (FlavorUtil.isAppTopScan()) {
            val list = ArrayList<GuideAndBasic.QuestionBean>()
            aiItemList.guideItem.basicList = baseInfo.basicList
            aiItemList.guideItem.likeId = baseInfo.problemDescriptionsRecordId
            //接口返回了一条basic数据
            if (baseInfo.basicList.size == 1) {
                val bean = GuideAndBasic.ExtendedQuestionBean().also {
                    it.id = baseInfo.baseRecordId.toString()
                    it.title = getString(R.string.ai_quick_suggestion)
                    it.clickAction = XmlType.DATA_BASIC
                    it.xmlFileUrl = baseInfo.basicList[0].fileUrl
                    it.likeId = baseInfo.baseRecordId
                }
                list.add(bean)
            } else {
                baseInfo.problemDescriptions?.let { problemDescriptions ->
                    val beanList = problemDescriptions.map {
                        GuideAndBasic.ExtendedQuestionBean().also { b ->
                            b.id = it.id
                            b.title = it.title
                            b.isVIP = true
                        }
                    }
                    list.addAll(beanList)

                }
            }

            if (baseInfo.hasSpecialData()) {
                val bean = GuideAndBasic.ExtendedQuestionBean().also {
                    it.id = ""
                    it.title = getString(R.string.ai_major_suggestion)
                    it.clickAction = XmlType.DATA_SPECIAL
                    it.isVIP = true
                }
                list.add(bean)
            }

            list
        } else {
            baseInfo.problemDescriptions ?: ArrayList()
        }
        // With no questions, the guide shows EMPTY instead of SUCCESS.
        aiItemList.guideItem.loadStatus = if (aiItemList.guideItem.questionList.isEmpty()) LoadStatus.EMPTY else LoadStatus.SUCCESS

        if (FlavorUtil.isAppCarPal()) {
            aiItemList.guideItem.likeId = baseInfo.problemDescriptionsRecordId
        }

        if (FlavorUtil.isPad()) {
            guideViewHolder.refresh()
        } else {
            adapter.notifyItemChanged(aiItemList.guideIndex)
        }

        if (!FlavorUtil.isTc() && !FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan()) {
            // On pad, new items are appended to the end. Otherwise they go right after the guide.
            // addPos is bumped after the basic item so the special item lands below it.
            var addPos = if (FlavorUtil.isPad()) aiItemList.size else aiItemList.guideIndex + 1
            if (baseInfo.basicList.isNotEmpty()) {
                val item = AiItem(ItemType.DATA_BASIC, startTime)
                item.basicList = baseInfo.basicList
                aiItemList.add(addPos, item)
                adapter.notifyItemInserted(addPos)
                addPos++
            }

            // The special item also needs a non-empty dataId.
            if (baseInfo.hasSpecialData() && !TextUtils.isEmpty(mFaultCodeData.dataId)) {
                val item = AiItem(ItemType.DATA_SPECIAL, startTime)
                aiItemList.add(addPos, item)
                adapter.notifyItemInserted(addPos)
            }
        }
        if (!FlavorUtil.isTc()) {
            //记录接口返回的品牌
            mFaultCodeData.responseBrand = baseInfo.carBrand
            binding.ivCarInfo.isVisible = mFaultCodeData.hasCarInfo() //控制车辆信息图标可见性
            // The dialog opens automatically whenever car info exists. post defers it until the
            // icon's visibility change has been applied.
            if (binding.ivCarInfo.isVisible) {
                binding.ivCarInfo.post {
                    CarInfoDialog(this, mFaultCodeData, if (FlavorUtil.isPad()) 0.5f else 0.66f, binding.ivCarInfo).show()
                }
            }
        }

    }

    /**
     * 用户点击一个引导问题。
     * 根据clickAction决定显示基础数据、请求特殊数据，还是按普通引导问题处理。
     */
    private fun handleGuideNewClick(question: GuideAndBasic.QuestionBean, isTrans: Boolean) {
        //未登录时先跳转登录
        if (!LMS.getInstance().isLogin()) {
            // The tapped question is dropped after login starts, so the user must tap it again.
            LMS.getInstance().activityLogin()
            return
        }

        //输入框不可用时不处理
        if (!binding.inputView.isEnabled) return

        // 新输入即失效，清除断点重试
        clearPausedRetryStateForNewAsk()

        // Every question reaching here must be an ExtendedQuestionBean, or the cast throws.
        val it = question as GuideAndBasic.ExtendedQuestionBean
        when (it.clickAction) {
            XmlType.DATA_BASIC -> {
                val xmlFileUrl = it.xmlFileUrl
                // Returning here happens before input is disabled, so nothing is added and the ask
                // controls stay as they were.
                if (xmlFileUrl.isNullOrBlank()|| it.likeId==null) return
                updateAskEnable(false)
                updateSpecialEnable(false)

                //往列表中添加一条用户提问的item，标题就是点击的条目
                val askItem = buildAskItem()
                askItem.askText = it.title ?: ""
                aiItemList.add(askItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)

                //往列表中添加一条AI回复的item
                handleXMLClick(xmlFileUrl,it.likeId!!)
            }
            XmlType.DATA_SPECIAL -> {
                updateAskEnable(false)

                //往列表中添加一条用户提问的item
                val askItem = buildAskItem()
                askItem.askText = getString(R.string.ai_major_suggestion)
                aiItemList.add(askItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)

                //往列表中添加一条特殊数据回复的item
                val answerItem = AiItem(ItemType.ANSWER_SPECIAL, startTime)
                answerItem.loadStatus = LoadStatus.LOADING
                aiItemList.add(answerItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)

                //请求特殊数据
                requestSpecialData(answerItem)
            }
            else -> {
                //其他引导问题
                handleGuideClick(question, isTrans)
            }
        }

    }

    /**
     * 添加一条XML回复的item（加载中），并请求XML数据。
     */
    private fun handleXMLClick(xmlUrl: String,likeId: Int) {
        val item = AiItem(ItemType.ANSWER_XML, startTime)
        item.likeId = likeId
        item.loadStatus = LoadStatus.LOADING
        item.xmlFileUrl = xmlUrl
        aiItemList.add(item)
        adapter.notifyItemChanged(aiItemList.lastIndex)
        // The index passed is that of the answer item just appended.
        requestXMLData(xmlUrl,item,aiItemList.lastIndex)
    }
}
