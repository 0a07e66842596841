package com.dorritro.ai.assistant.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.databinding.AiActivityAssistantBinding
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.viewholder.AnswerNormalViewHolder
import com.dorritro.ai.assistant.viewholder.AnswerXMLViewHolder
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS

abstract class AiBaseActivity: AppCompatActivity(), View.OnClickListener {

    companion object

    internal lateinit var binding: AiActivityAssistantBinding
    internal val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    internal val adapter = AiAdapter(aiItemList)
    var layoutManager: LinearLayoutManager? = null
    var userScrolled = false // 用户是否主动向上滚动列表
    internal lateinit var mFaultCodeData:FaultCodeData
    internal var isAnimation = false
    /**
     * 通知翻译XML
     */
    open fun onXMLTranslateRusult(code: Int){

    }

    /**
     * AI交互界面跳 到图片预览界面
     */
    open fun startImagePreview(urlList: List<String>, currentIndex: String){

    }

    private fun clearPausedRetryStateForNewAsk() {
        val rv = binding.recyclerView
        var index = 0
        aiItemList.forEach { item ->
            val i = index++
            if ((item.itemType == ItemType.ANSWER_NORMAL || item.itemType == ItemType.ANSWER_XML) && item.isPausedRetryEnabled) {
                item.isPausedRetryEnabled = false
                if (item.isTypewriterPaused || item.isXmlStopped) {
                    adapter.notifyItemChanged(i)
                    // 将点击事件转发给列表的点击监听
                    val actionListener: (ClickAction) -> Unit = { click ->
                        adapter.onItemClickListener?.invoke(i, aiItemList[i], click)
                    }
                    // findViewHolderForAdapterPosition returns null for off-screen rows, which
                    // rebind through notifyItemChanged. Visible rows are also synced directly.
                    when (val holder = rv.findViewHolderForAdapterPosition(i)) {
                        is AnswerXMLViewHolder -> holder.syncPausedRetryIcon(item, actionListener)
                        is AnswerNormalViewHolder -> holder.syncPausedRetryIcon(item, actionListener)
                    }
                }
            }
        }
    }


    /** 删除历史消息广播 */
    private inner class LoginBroadcastReceiver(val activity: ComponentActivity): BroadcastReceiver(), DefaultLifecycleObserver {
        private var dorritroId: String? = if (LMS.getInstance().isLogin) //上一个用户的id
                                            LMS.getInstance().localUserInfo?.dorritroId
                                        else
                                            ""

        /**
         * 注册广播接收器
         */
        fun register() {
            // Receiver registration follows the activity lifecycle, registering in onCreate and
            // unregistering in onDestroy. An observer added after creation still receives
            // onCreate.
            activity!!.lifecycle.addObserver(this)
        }

        override fun onCreate(owner: LifecycleOwner) {
            val filter = IntentFilter(Config.ACTION_BROADCAST_LOGIN)
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(this, filter)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(this)
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if (Config.ACTION_BROADCAST_LOGIN == intent?.action) {
                val userId = LMS.getInstance().localUserInfo?.dorritroId //当前用户的id
                // The previous id is null only when a logged-in user had no user info at creation,
                // so that case only rechecks history. A logged-out start holds "", which differs
                // from any real id and so clears the list on the next login.
                if (dorritroId != userId) {//发生变化，需要重新拉取历史记录
                    if (dorritroId == null) {
                        viewModel.checkHasHistory() //重新检测是否存在历史记录
                    } else { //清除了im历史记录
                        aiItemList.clearIM()
                        adapter.notifyDataSetChanged()
                        viewModel.checkHasHistory() //重新检测是否存在历史记录
                    }
                    // Storing the current id makes repeated login broadcasts for the same user do
                    // nothing.
                    dorritroId = userId //确保更新为当前用户的id
                }
            }
        }
    }

    /**
     * 列表加载完成后，跳转至最后一行
     */
    private class MyOnLayoutListener(val recyclerView: RecyclerView): View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removing the listener first makes the scroll run on one layout change only.
            v?.removeOnLayoutChangeListener(this)
            // An empty list gives -1, so no scroll happens.
            val size = (recyclerView.adapter?.itemCount ?: 0) - 1
            if (size >= 0) {
                recyclerView.smoothScrollToPosition(size)
            }
        }
    }
}
