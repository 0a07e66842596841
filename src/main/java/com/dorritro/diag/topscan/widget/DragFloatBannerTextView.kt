/*
 * A draggable floating banner that shows a short list of DragBean items one at a time, sliding the
 * current line up and the next one in from below every few seconds. Two text views share one slot:
 * currentTv is the one at rest, and nextTv is loaded and animated in by performSwitchAndSchedule,
 * after which its content is copied back into currentTv. Countdown items (type 2) are refreshed
 * each second by tickRunnable. bindTextToTv turns the whole banner red once any countdown reaches
 * zero. onMeasure sizes the width from the longest item and keeps the largest width seen, while
 * onTouchEvent moves the view within its parent.
 */
package com.dorritro.diag.topscan.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.diag.topscan.R

/**
 * bindTextToTv and the tick compare bean.type with the literal values these names match: -1, 1 and
 * 2.
 */
const val FT_TYPE_INVALID = -1
const val FT_TIMER_TYPE   = 1
const val FT_TIMER_APP_TYPE = 2

/**
 * 可拖动的悬浮轮播文本，多条内容上下滚动切换。
 * 类型：-1、1 为普通文本，2 为计时项
 */
class DragFloatBannerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Measured from the start of each switch. At 3000 ms it is far above animDuration, so each
     * slide ends before the next one starts.
     */
    private val interval = 3000L  //切换间隔(ms)

    private val animDuration = 360L //上下切换动画时长(ms)

    /**
     * Shared by every method in this class. addItem keeps it to at most five entries by dropping
     * the oldest.
     */
    private val itemList = mutableListOf<DragBean>()
    private val drawableBGRed = ContextCompat.getDrawable(context, R.drawable.diagnose_drag_txt_red_bg)
    private val drawableBGGray = ContextCompat.getDrawable(context, R.drawable.diagnose_drag_txt_bg)

    private val drawableRed = ContextCompat.getDrawable(context, R.mipmap.float_mini_red)
    private val drawableGray = ContextCompat.getDrawable(context, R.mipmap.float_mini_gray)

    //真正能显示为 maxWidth 的像素宽度（若未设置，则为 Int.MAX_VALUE）
    private var maxWidthPx: Int = Int.MAX_VALUE

    /**
     * Screen width minus 10dp on each side. At 1080px wide and density 3 that is 1080 - 60 =
     * 1020px. It is computed once, on first use.
     */
    val maxWidthLimit: Int by lazy {
        val dm = resources.displayMetrics
        val maxWidthPx = dm.widthPixels - 2 * SizeUtils.dp2px(10f)
        maxWidthPx
    }

    //当前显示的 Tv
    private val currentTv: TextView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.common_dp_4)
        // currentTv wraps to at most two lines and ends with an ellipsis.
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
        // getDimension returns pixels, while textSize takes scaled units. Dividing by density
        // turns a 12dp dimension (36px at density 3) back into 12.
        textSize = resources.getDimension(R.dimen.common_font_small) / ScreenUtils.getScreenDensity()
        setTextColor(context.resources.getColor(R.color.white))
        setCompoundDrawablesWithIntrinsicBounds(drawableGray, null, null, null)
    }

    //下一条要显示的 Tv
    private val nextTv: TextView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.common_dp_4)
        textSize = resources.getDimension(R.dimen.common_font_small) / ScreenUtils.getScreenDensity()
        setTextColor(context.resources.getColor(R.color.white))
        setCompoundDrawablesWithIntrinsicBounds(drawableGray, null, null, null)
    }

    /**
     * Index of the item in currentTv. It is advanced when a switch animation ends and reset to 0
     * by setTextList and removeItem.
     */
    private var currentIndex = 0  //当前正在展示的项的索引
    private var animator: ValueAnimator? = null
    /**
     * Guards startLoop against posting a second loop, and lets performSwitchAndSchedule stop
     * itself once stopLoop clears it.
     */
    private var isLooping = false

    private val loopRunnable = Runnable { performSwitchAndSchedule() }

    private val tickRunnable = object : Runnable {
        override fun run() {
            try {
                itemList.forEach {
                    if (it.type == 2) {
                        // Items already at 0 are left alone, so a finished countdown stays at 0.
                        if (it.time > 0) {
                            // Remaining seconds come from wall-clock time, not from counting
                            // ticks: startTimeS 900 with startTime 125 s ago gives 775. The unset
                            // value -1 reads as startTimeS, so a fresh item is updated on its
                            // first tick.
                            var newTime = it.startTimeS - (System.currentTimeMillis() - it.startTime) / 1000
                            if (newTime < 0) {
                                it.time = 0
                            } else {
                                it.time = newTime.toInt()
                            }
                        }
                    }
                }
                // Only a countdown item in view needs redrawing each second; other items show
                // fixed text.
                val curr = itemList.getOrNull(currentIndex)
                if (curr != null && curr.type == 2) {
                    bindTextToTv(currentTv, curr)
                }
                // The tick keeps reposting itself while any countdown is still running, and stops
                // once all of them reach 0.
                if (itemList.any { it.type == 2 && it.time > 0}) {
                    postDelayed(this, 1000)
                }
            } catch (e: Exception) {
                LLog.w("浮窗计时异常：", e.message)
            }
        }
    }

    /**
     * Rest offset for the visible view. onLayout reads a nextTv sitting at this value as not yet
     * pushed below.
     */
    val hideY = 0F

    init {
        // Clipping hides nextTv while it waits below the bottom edge, and hides currentTv as it
        // slides off the top.
        clipToPadding = true
        clipChildren = true
        gravity = Gravity.CENTER
        if (attrs != null) {
            // Reads only the maxWidth attribute, at index 0 of this one-element array. Without it,
            // maxWidthPx stays Int.MAX_VALUE, which onMeasure treats as unset.
            val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.maxWidth))
            try {
                maxWidthPx = typedArray.getDimensionPixelSize(0, Int.MAX_VALUE)
            } finally {
                typedArray.recycle()
            }
        }
        addView(currentTv, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER })
        addView(nextTv, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER })
        nextTv.translationY = hideY
        // 从窗口移除时停止轮播、动画与计时
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            // Detaching stops the slide loop, the animation and the countdown, and removes every
            // pending post of both runnables.
            override fun onViewDetachedFromWindow(v: View) {
                stopLoop()
                animator?.cancel()
                removeCallbacks(loopRunnable)
                removeCallbacks(tickRunnable)
            }
        })
        // Being clickable makes the base onTouchEvent accept ACTION_DOWN, so the later MOVE events
        // that drag the view arrive here.
        isClickable = true
    }

    fun getItemSize():Int{
        return itemList.size
    }

    private fun Display(bean:DragBean):String{
        return bean.content ?: ""
    }

    /**
     * Replaces the list and shows the first item at once. The loop runs only for two or more
     * items, and a tick starts if any item is a countdown.
     */
    fun setTextList(list: List<DragBean>) {
        itemList.clear()
        itemList.addAll(list)
        currentIndex = 0
        bindTextToTv(currentTv, itemList.getOrNull(0))
        requestLayout()
        if (itemList.size > 1) startLoop() else stopLoop()
        if (itemList.any { it.type == 2}) post(tickRunnable)
    }

    fun addItem(bean: DragBean) {
        // Stopping first makes the startLoop below restart the switch delay from now, since
        // startLoop does nothing while already looping.
        stopLoop()
        if (itemList.size >= 5){
            itemList.removeAt(0)
        }
        itemList.add(bean)
        // Relayouts only when the new item is at least as long as every current item, because only
        // then can the width need to grow.
        requestLayoutIfLongest(bean)
        if (itemList.size > 1) startLoop()
        if (bean.type == 2) post(tickRunnable)
    }

    fun updateItem(newBean:DragBean){
        for ((index, item) in itemList.withIndex()) {
            // Only the first item with a matching id is replaced; unknown ids are ignored.
            if (newBean.id == item.id){
                updateItem(index, newBean)
                return
            }
        }
    }

    fun updateItem(index: Int, newBean: DragBean) {
        if (index < 0 || index >= itemList.size) return
        itemList[index] = newBean
        // A replaced item that is off screen is picked up when the loop next reaches it.
        if (index == currentIndex) {
            bindTextToTv(currentTv, newBean)
        }
        requestLayout()
    }

    fun removeItemById(id:Int){
        stopLoop()
        for ((index, item) in itemList.withIndex()) {
            if (id == item.id){
                removeItem(index)
                if (itemList.size > 1) startLoop()
                break
            }
        }
    }

    fun removeItem(index: Int) {
        if (index < 0 || index >= itemList.size) return
        itemList.removeAt(index)
        // Removing the shown last entry wraps back to the first item. For example, with three
        // items and currentIndex 2, removing index 2 leaves two items and index 0.
        if (currentIndex >= itemList.size) currentIndex = 0
        bindTextToTv(currentTv, itemList.getOrNull(currentIndex))
        requestLayout()
        if (itemList.size <= 1) stopLoop()
    }

    fun startLoop() {
        // A loop that is already running keeps its current schedule.
        if (isLooping || itemList.size <= 1) return
        isLooping = true
        removeCallbacks(loopRunnable)
        postDelayed(loopRunnable, interval)
    }

    fun stopLoop() {
        if (!isLooping) return
        isLooping = false
        removeCallbacks(loopRunnable)
        animator?.cancel()
    }

    private fun performSwitchAndSchedule() {
        if (!isLooping || itemList.size <= 1) return
        // Wraps to the start: with three items, index 2 moves to 0.
        val nextIndex = (currentIndex + 1) % itemList.size
        val nextItem = itemList[nextIndex]

        //提前给 nextTv 绑定文本并置于下方不可见位置（基于当前高度）
        bindTextToTv(nextTv, nextItem)
        // The banner's own measured height is the slide distance, so each view moves exactly one
        // height.
        val h = measuredHeight
        currentTv.translationY = hideY
        nextTv.translationY = h.toFloat()

        //取消可能正在执行的旧动画
        animator?.cancel()

        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animDuration
            addUpdateListener { valAnim ->
                val t = valAnim.animatedFraction
                // As t goes from 0 to 1, currentTv rises from 0 to -h and nextTv climbs from h to
                // 0.
                currentTv.translationY = -h * t
                nextTv.translationY = h * (1f - t)
            }
            // After the slide, the new item is copied into currentTv and both views are reset.
            // currentTv is again the one at rest, and nextTv waits below.
            doOnEnd {
                currentIndex = nextIndex
                bindTextToTv(currentTv, nextItem)
                //复位到初始位置
                currentTv.translationY = hideY
                nextTv.translationY = h.toFloat()
            }
        }
        anim.start()
        animator = anim

        //安排下一次切换
        postDelayed(loopRunnable, interval)
    }

    // 将 bean 的内容绑定到指定 TextView
    internal fun bindTextToTv(tv: TextView, bean: DragBean?) {
        // 存在已到期的计时项时整体显示为红色
        var isRed = false
        // Any countdown item at 0, whether shown or not, turns the whole banner red.
        itemList.forEach {
            if (2 == it.type && it.time <= 0){
                isRed = true
            }
        }
        if (isRed){
            setBackgroundDrawable(drawableBGRed)
        }else{
            setBackgroundDrawable(drawableBGGray)
        }
        // With no item, the text and icon are cleared and the gray background is restored, even if
        // a countdown has expired.
        if (bean == null) {
            tv.text = ""
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            setBackgroundDrawable(drawableBGGray)
            return
        }
        when (bean.type) {
            -1 -> {
                tv.text = Display(bean)
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                if (isRed){
                    tv.setTextColor(context.resources.getColor(R.color.font_color))
                }else{
                    tv.setTextColor(context.resources.getColor(R.color.white))
                }
            }
            1 -> {
                tv.text = Display(bean)
                tv.setCompoundDrawablesWithIntrinsicBounds(if (isRed) drawableRed else drawableGray, null, null, null)
                if (isRed){
                    tv.setTextColor(context.resources.getColor(R.color.font_color))
                }else{
                    tv.setTextColor(context.resources.getColor(R.color.white))
                }
            }
            2 -> {
                // Minutes round up: 61 s shows 2 min, 60 s shows 1 min, and 0 or less shows 0 min.
                val mins = if (bean.time > 0)
                    (bean.time + 59) / 60      // 向上取整分钟，0 秒时也会显示“0 min”
                else 0

                //组装成类似 “心跳消息 - 14 min”，无名称时只显示 “14 min”
                val timeText = "$mins min"
                tv.text = if (!bean.name.isNullOrEmpty()) "${bean.name} - $timeText" else timeText
                // An expired countdown gets its own red text and red dot, which take priority over
                // the banner-wide colors.
                if (bean.time <= 0) {
                    tv.setTextColor(context.resources.getColor(R.color.diag_float_red_text))
                }else if (isRed) {
                    tv.setTextColor(context.resources.getColor(R.color.font_color))
                } else {
                    tv.setTextColor(context.resources.getColor(R.color.white))
                }
                //到期显示红点，否则根据 isRed 显示红点或灰点
                if (bean.time <= 0) {
                    tv.setCompoundDrawablesWithIntrinsicBounds(drawableRed, null, null, null)
                } else {
                    tv.setCompoundDrawablesWithIntrinsicBounds(if (isRed) drawableRed else drawableGray, null, null, null)
                }
            }
            else -> {
                tv.text = Display(bean)
                if (isRed){
                    tv.setTextColor(context.resources.getColor(R.color.font_color))
                }else{
                    tv.setTextColor(context.resources.getColor(R.color.white))
                }
                // Other types show no icon.
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

    }

    private fun requestLayoutIfLongest(newBean: DragBean) {
        // itemList already holds newBean when addItem calls this, so the new item is compared
        // against itself too. Equal lengths still trigger a layout.
        val longestBean = itemList.maxByOrNull { displayLengthForMeasure(it) } ?: newBean
        val len = displayLengthForMeasure(newBean)
        val maxLen = displayLengthForMeasure(longestBean)
        if (len >= maxLen) {
            requestLayout()
        }
    }

    /**
     * 测量时使用的显示文本长度
     */
    private fun displayLengthForMeasure(bean: DragBean): Int {
        return when (bean.type) {
            -1, 1 -> Display(bean).length
            // Builds the same minute rounding that bindTextToTv displays, always with the name
            // part, so measuring and display stay in step.
            2 -> {
                // 特殊处理倒计时，把格式字符串展开再测
                val mins = if (bean.time <= 0) 0 else (bean.time + 59) / 60
                "${bean.name} - $mins min".length
            }
            else -> Display(bean).length
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //最长项字符串（用于测量）
        val longestBean = itemList.maxByOrNull { displayLengthForMeasure(it) }
        val longestStr = if (longestBean == null) {
            currentTv.text.toString()
        } else {
            if (longestBean.type == 2) {
                val mins = if (longestBean.time <= 0) 0 else (longestBean.time + 59) / 60
                "${longestBean.name} - $mins min"
            } else {
                Display(longestBean)
            }
        }

        val tp: TextPaint = currentTv.paint
        //text
        val textWidth = tp.measureText(longestStr)
        //icon
        val iconWidth = drawableRed?.intrinsicWidth?:0
        //margin
        val iconMargin = SizeUtils.dp2px(4f)
        // Icon spacing counts the drawable padding plus another 4dp. At density 3, 200px of text,
        // a 36px icon and 12+12px of spacing need 260px, plus horizontal padding.
        val iconAndMargin = currentTv.compoundDrawablePadding + iconMargin

        // tv的总共宽度
        var totalNeedWidth = (textWidth + iconWidth + iconAndMargin + paddingLeft + paddingRight)
        // already need width max
        if (maxTextWidth < totalNeedWidth) {
            // onMeasure never lowers maxTextWidth, so without an XML maxWidth the banner does not
            // narrow when items get shorter.
            maxTextWidth = totalNeedWidth.toInt()
        }

        //读取 XML 里设置的 maxWidth(px)，未设置时为 Int.MAX_VALUE
        val mWithPx = maxWidthPx
        //step1 根据 maxWidth
        var newViewWidth = if (mWithPx != Int.MAX_VALUE) {
            // With an XML maxWidth, the current need is used instead of the sticky maximum, capped
            // at that width.
            totalNeedWidth.toInt().coerceAtMost(mWithPx)
        } else {
            maxTextWidth
        }

        //Step2 Limit到屏幕最大宽度
        newViewWidth =  newViewWidth.coerceAtMost(maxWidthLimit)

        // 然后将 newViewWidth 和系统规格结合
        newViewWidth = resolveSize(newViewWidth, widthMeasureSpec)

        //记录最终宽度
        if (maxwidthSpec < newViewWidth) {
            // maxwidthSpec also only grows here, and it is the width actually reported, so the
            // largest width ever resolved wins.
            maxwidthSpec = newViewWidth
        }

        //去掉 padding
        val innerWidth = maxwidthSpec - paddingLeft - paddingRight
        // Both children get exactly the inner width, so their text wraps or ellipsizes within it.
        val tvMeasuredWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY)
        //高度全由自己控制，传 0,0
        val freeHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        currentTv.measure(tvMeasuredWidthSpec, freeHeightSpec)
        nextTv.measure(tvMeasuredWidthSpec, freeHeightSpec)

        // 记录最大内容高度
        val contentH = currentTv.measuredHeight + paddingTop + paddingBottom
        if (maxMeasuredH < contentH) {
            maxMeasuredH = contentH
        }

        //使用固定高度，这里不用 contentH
        val desiredH = SizeUtils.dp2px(50f)

        //最终直接复用 maxwidthSpec 和 desiredH
        setMeasuredDimension(maxwidthSpec, desiredH)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val leftPad = paddingLeft
        val topPad = paddingTop
        val w = currentTv.measuredWidth
        val h = currentTv.measuredHeight

        val centerX = (r - l - w) / 2
        val centerY = (b - t - h) / 2

        // Children start at the left padding and are centered vertically in the banner.
        currentTv.layout(leftPad,  centerY, leftPad + w, centerY + h)
        // nextTv is laid out in the same slot and kept below the bottom edge by its translation,
        // so it stays hidden by clipping until a switch.
        nextTv.layout(leftPad, centerY, leftPad + w, centerY + h)
        // 初始化 nextTv 在下方
        if (nextTv.translationY == hideY) {
            // Only a nextTv still at rest is pushed one full height down; one that is mid-slide
            // keeps its animated offset.
            nextTv.translationY = (b - t).toFloat()
        }
    }

    private var parentWidth = 0
    private var parentHeight = 0
    private var lastX = 0
    private var lastY = 0
    private var isDrag = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                lastX = rawX
                lastY = rawY
                alpha = 0.95f
                (parent as? ViewGroup)?.let {
                    parentWidth = it.width
                    parentHeight = it.height
                }
                // Stops the parent from taking over the gesture, so the whole drag reaches this
                // view.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = rawX - lastX
                val dy = rawY - lastY

                // Movement counts as a drag once a single step exceeds 2px from the last point,
                // that is, a squared distance over 4.
                if (!isDrag && (dx * dx + dy * dy > 4)) isDrag = true

                // The position is kept inside the parent: in a 1080px-wide parent, a 300px banner
                // stays between x 0 and 780.
                val targetX = (x + dx).coerceIn(0f, (parentWidth - width).coerceAtLeast(0).toFloat())
                val targetY = (y + dy).coerceIn(0f, (parentHeight - height).coerceAtLeast(0).toFloat())

                x = targetX
                y = targetY

                lastX = rawX
                lastY = rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                alpha = 1f
            }
        }

        // Once dragging, super is skipped, so the ACTION_UP that ends a drag does not reach the
        // base click handling.
        return isDrag || super.onTouchEvent(event)
    }

    /**
     * Sticky maxima kept by onMeasure, which only ever raises them. maxwidthSpec is the width
     * onMeasure reports.
     */
    public var maxwidthSpec = 0
    public var maxTextWidth = 0
    public var maxMeasuredH = 0
    /**
     * Rebinds the first item into currentTv without changing currentIndex.
     */
    fun setTextDefContent(){
        // 默认为第一个
        bindTextToTv(currentTv, itemList.getOrNull(0))
    }

    /**
     * Runs the action from onAnimationEnd only; the other callbacks are empty.
     */
    private fun ValueAnimator.doOnEnd(action: () -> Unit) {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                action()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /** 添加或更新一条 */
    fun addOrUpdateItem(dragBean: DragBean) {
        // Matches by id; otherwise the bean is appended through addItem, with its five-item cap.
        itemList.forEach {
            if (it.id == dragBean.id) {
                updateItem(dragBean)
                return
            }
        }
        // 未找到，就添加
        addItem(dragBean)
    }

    fun getDrawableBGGray(): Drawable? {
        return drawableBGGray
    }

    fun getDrawableBGRed(): Drawable? {
        return drawableBGRed
    }

    fun getDrawableGray(): Drawable? {
        return drawableGray
    }

    fun getDrawableRed(): Drawable? {
        return drawableRed
    }

    fun getItemData(): List<DragBean> {
        // Returns the backing list itself, so callers see later changes.
        return itemList
    }

}
