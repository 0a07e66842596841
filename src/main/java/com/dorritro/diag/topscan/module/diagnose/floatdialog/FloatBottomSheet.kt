/*
 * Shows DragBean entries in a bottom sheet whose height fits its content, up to half the screen.
 * newInstance packs the list and title into arguments, and onCreateView reads them back, builds
 * SimpleAdapter and starts a timer. Each second the timer recomputes the remaining seconds of
 * countdown items (type 2) and refreshes the list. It stops by itself once no countdown is above
 * zero; updateData restarts it and onDestroyView cancels it. The adapter holds the same DragBean
 * objects as data, so times written by the timer appear on the next bind.
 */
package com.dorritro.diag.topscan.module.diagnose.floatdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.widget.DragBean

import kotlin.math.min

class FloatBottomSheet : BottomSheetDialogFragment() {
    var onDestroyListener: (() -> Unit)? = null

    override fun onDestroy() {
        super.onDestroy()
        onDestroyListener?.invoke()
    }
    companion object {
        private const val KEY_LIST = "key_list"
        private const val KEY_TITLE = "title"

        /**
         * The list is passed as a parcelable ArrayList so onCreateView gets a mutable list back,
         * which SimpleAdapter.setData needs because it casts its list to MutableList.
         */
        fun newInstance(list: ArrayList<DragBean>, title: String): FloatBottomSheet {
            val f = FloatBottomSheet()
            val args = Bundle()
            args.putParcelableArrayList(KEY_LIST, list)
            args.putString(KEY_TITLE, title)
            f.arguments = args
            return f
        }
    }

    private var data: List<DragBean> = mutableListOf()
    private var adapter: SimpleAdapter? = null
    /**
     * The timer is posted on and removed from this view; it stays null until onCreateView, so
     * before then startTimer and updateData queue nothing.
     */
    private var rootView: View? = null
    private var tvTitle: TextView? = null

    /**
     * Remaining time is startTimeS minus the whole seconds since startTime, clamped at 0:
     * startTimeS 300 with 125000 ms elapsed gives 175. The tick that brings the last item to 0
     * still refreshes and reschedules, and the next tick finds nothing running and stops.
     */
    private val timerRunnable = object : Runnable {
        override fun run() {
            try {
                var hasRunning = false
                data.forEach {
                    if (it.type == 2 && it.time > 0) {
                        hasRunning = true
                        val curTs = System.currentTimeMillis()
                        val toCal = curTs - it.startTime
                        val sec = it.startTimeS - toCal / 1000
                        it.time = if (sec < 0) 0 else sec.toInt()
                    }
                }
                if (hasRunning) {
                    adapter?.notifyDataSetChanged()
                    // Reschedules on the fragment's view, which is null after onDestroyView, so no
                    // further tick is queued once the view is gone.
                    view?.postDelayed(this, 1000)
                }
            } catch (e: Exception) {
                // Any exception ends the timer, because the reschedule is inside the try.
                com.dorritro.bluetooth.commons.util.LLog.w("example_app", "FloatMini弹窗计时异常: ${e.message}")
            }
        }
    }

    fun updateData(newData: List<DragBean>) {
        // Pending ticks are cancelled first, otherwise a second chain would start and the list
        // would refresh twice a second.
        rootView?.removeCallbacks(timerRunnable)
        this.data = newData
        // setData clears and refills the adapter's own list, so that list holds newData's items
        // while data points at newData itself.
        adapter?.apply { setData(newData) }
        startTimer()
        // 重新调整弹窗大小
        adjustHeight()
    }

    private fun startTimer() {
        // 复用已有 rootView（可能为 null 初次），确保调用前 rootView 已经创建
        rootView?.post(timerRunnable)
    }

    override fun onDestroyView() {
        rootView?.removeCallbacks(timerRunnable)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 确保弹窗显示时就开始调整高度
        adjustHeight()
    }

    /**
     * 根据内容动态调整弹窗高度。
     * 当内容较少时，自适应内容高度（包括标题和列表）；当内容较多时，限制在屏幕1/2，内部滚动。
     */
    private fun adjustHeight() {
        val bottomSheetDialog = dialog as? BottomSheetDialog ?: return
        val parentView = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) ?: return
        
        // The measuring is posted so the sheet has a width to measure against. Exact width with
        // unspecified height gives the content's natural height, capped at half the screen: on a
        // 2000 px screen, 600 px of content stays 600, while 1400 px becomes 1000 and the list
        // scrolls.
        parentView.post {
            val screenHeight = resources.displayMetrics.heightPixels
            val maxHeight = screenHeight / 2
            parentView.measure(
                View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val measuredHeight = parentView.measuredHeight
            
            // 计算高度：取内容高度和最大高度的较小值
            val targetHeight = min(measuredHeight, maxHeight)
            
            parentView.layoutParams.apply {
                height = targetHeight
            }.also {
                parentView.layoutParams = it
            }
            
            // The sheet opens fully, skips the collapsed state and cannot be dragged, so the
            // height set above is what is shown.
            val behavior = BottomSheetBehavior.from(parentView)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.dialog_bottom_sheet_list, container, false)
        val recyclerView = rootView!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val btnClose = rootView!!.findViewById<ImageView>(R.id.btnClose)
        tvTitle = rootView!!.findViewById(R.id.tvTitle)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.isNestedScrollingEnabled = true
        // A missing list falls back to an empty one, and a null or empty title falls back to
        // R.string.detailsn, as in updateTitle.
        data = arguments?.getParcelableArrayList(KEY_LIST) ?: mutableListOf()
        val title = arguments?.getString(KEY_TITLE)
        tvTitle?.text = title.takeIf { !it.isNullOrEmpty() } ?: ArtiApp.getContext().getString(R.string.detailsn)
        adapter = SimpleAdapter(data)
        recyclerView.adapter = adapter
        btnClose.setOnClickListener { dismiss() }
        startTimer()
        return rootView!!
    }

    /**
     * 更新标题
     */
    fun updateTitle(title: String?) {
        tvTitle?.text = title.takeIf { !it.isNullOrEmpty() } ?: ArtiApp.getContext().getString(R.string.detailsn)
    }

    class SimpleAdapter(private var list: List<DragBean>) : androidx.recyclerview.widget.RecyclerView.Adapter<SimpleAdapter.Holder>() {
        inner class Holder(val view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.dialog_bottom_sheet_item, parent, false)
            return Holder(v)
        }
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val tv = holder.view.findViewById<TextView>(R.id.tv)
            val line = holder.view.findViewById<View>(R.id.line)
            val bean = list[position]
            // 计时结束的项显示为红色
            val colorId = if (bean.type == 2 && bean.time <= 0) R.color.diag_float_red_text else R.color.font_color
            holder.view.findViewById<TextView>(R.id.tv).text = when {
                bean.type == 2 -> {
                    // Minutes are rounded up: 61 s shows 2 min, 60 s shows 1 min, and 0 or less
                    // shows 0 min; fullName is prefixed when present.
                    val minutes = "${if (bean.time <= 0) 0 else (bean.time + 59) / 60} min"
                    if (bean.fullName.isNullOrEmpty()) minutes else "${bean.fullName} - $minutes"
                }
                else -> bean.content ?: ""
            }
            tv.setTextColor(tv.context.resources.getColor(colorId))
            // The divider is hidden only on the last row.
            line.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
        }
        override fun getItemCount(): Int = list.size
        fun setData(newList: List<DragBean>) {
            (list as MutableList).let { it.clear(); it.addAll(newList) }
            notifyDataSetChanged()
        }
    }
}
