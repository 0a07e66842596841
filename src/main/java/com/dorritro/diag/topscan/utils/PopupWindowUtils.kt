/*
 * Builds and shows PopupWindows anchored to a view through a chainable Builder, and also offers a
 * ready-made white text bubble. The Builder collects content, size, flags, background, offsets and
 * position. build() creates the window and then runs the binder. show() measures the content
 * against the anchor's visible window frame and turns AUTO into BELOW or ABOVE. It then clamps
 * horizontal placement so the popup stays inside that frame, shows the window, and last of all
 * applies the dim. The dim runs after showing because it edits the layout params of the popup's
 * window root.
 */
package com.dorritro.diag.topscan.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * 通用 PopupWindow 工具类。
 */
object PopupWindowUtils {

    /**
     * 创建一个可链式配置的 PopupWindow 构建器。
     *
     * @param context PopupWindow 所属的上下文。
     * @return PopupWindow 构建器。
     */
    @JvmStatic
    fun with(context: Context): Builder {
        return Builder(context)
    }

    /**
     * 为普通文本内容创建一个轻量气泡，默认自动位置。
     *
     * @param anchorView 锚点控件。
     * @param message 要展示的文本内容。
     * @return 创建并显示后的 PopupWindow。
     */
    @JvmStatic
    fun showText(anchorView: View, message: CharSequence): PopupWindow {
        return showText(anchorView, message, Position.AUTO)
    }

    /**
     * 为普通文本内容创建一个轻量气泡，并指定显示位置。
     *
     * @param anchorView 锚点控件。
     * @param message 要展示的文本内容。
     * @param position PopupWindow 的显示方向。
     * @return 创建并显示后的 PopupWindow。
     */
    @JvmStatic
    fun showText(anchorView: View, message: CharSequence, position: Position): PopupWindow {
        val context = anchorView.context
        val horizontalPadding = dp(context, 16f)
        val verticalPadding = dp(context, 12f)
        val cornerRadius = dp(context, 4f)
        val textView = TextView(context).apply {
            text = message
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            // The bubble leaves 16dp of margin on each side of the screen width. For example, a
            // 1080 px wide screen at density 3 gives 1080 - 96 = 984 px.
            maxWidth = context.resources.displayMetrics.widthPixels - dp(context, 32f)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                this.cornerRadius = cornerRadius.toFloat()
            }
        }

        // This calls the object's own one-argument with(context) factory, not Kotlin's
        // two-argument scope function. The 6dp vertical offset sets the gap between the bubble and
        // its anchor.
        return with(context)
            .content(textView)
            .position(position)
            .elevationDp(8f)
            .offsetDp(0f, 6f)
            .show(anchorView)
    }

    /**
     * Builds the measure spec for one dimension. A positive size measures EXACTLY at that size.
     * MATCH_PARENT measures EXACTLY at the available size. Anything else, such as WRAP_CONTENT or
     * 0, uses AT_MOST the available size. For example, size 300 gives EXACTLY 300, and
     * WRAP_CONTENT with a fallback of 1000 gives AT_MOST 1000.
     */
    private fun createMeasureSpec(size: Int, fallbackSize: Int): Int {
        return when {
            size > 0 -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            size == ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(
                fallbackSize,
                View.MeasureSpec.EXACTLY
            )

            else -> View.MeasureSpec.makeMeasureSpec(
                fallbackSize,
                View.MeasureSpec.AT_MOST
            )
        }
    }

    /**
     * coerceIn throws when the maximum is below the minimum. That happens when the popup is larger
     * than the visible frame, and in that case the value is pinned to the minimum edge instead.
     * For example, a value of 50 with range 0..-100 returns 0.
     */
    private fun coerceInSafe(value: Int, minimumValue: Int, maximumValue: Int): Int {
        return if (maximumValue < minimumValue) {
            minimumValue
        } else {
            value.coerceIn(minimumValue, maximumValue)
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer. For example, 6dp at density 2.75 is
     * 16.5, which rounds to 17.
     */
    private fun dp(context: Context, value: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            context.resources.displayMetrics
        ).roundToInt()
    }

    /**
     * Mirrors createMeasureSpec to report the size the popup will actually occupy. A positive size
     * is used as is, MATCH_PARENT becomes the available size, and any other value uses the
     * measured result.
     */
    private fun resolveMeasuredSize(size: Int, measuredSize: Int, fallbackSize: Int): Int {
        return when {
            size > 0 -> size
            size == ViewGroup.LayoutParams.MATCH_PARENT -> fallbackSize
            else -> measuredSize
        }
    }

    /**
     * 绑定内容视图的回调。
     */
    fun interface ViewBinder {

        /**
         * 在 PopupWindow 构建完成后处理内容视图。
         *
         * @param contentView PopupWindow 内容视图。
         * @param popupWindow 当前构建出的 PopupWindow。
         */
        fun bind(contentView: View, popupWindow: PopupWindow)
    }

    /**
     * PopupWindow 显示位置。
     */
    enum class Position {
        /**
         * 根据锚点与窗口可视区域自动决定上下位置。
         *
         * 当锚点下方空间足够或不小于上方空间时显示在下方，否则显示在上方。
         */
        AUTO,

        /**
         * 相对锚点显示在下方。
         */
        BELOW,

        /**
         * 相对锚点显示在上方。
         */
        ABOVE,

        /**
         * 相对锚点显示在左侧。
         */
        LEFT,

        /**
         * 相对锚点显示在右侧。
         */
        RIGHT,

        /**
         * 显示在当前界面顶部。
         */
        TOP,

        /**
         * 显示在当前界面中央。
         */
        CENTER,

        /**
         * 显示在当前界面底部。
         */
        BOTTOM
    }

    /**
     * PopupWindow 构建器。
     */
    class Builder(
        private val context: Context
    ) {

        /**
         * Only one content source is active at a time. Each content() overload clears the other
         * source, and createContentView checks the view before the layout id.
         */
        private var contentView: View? = null
        /**
         * A value of 0 means no layout resource has been set.
         */
        private var layoutResId: Int = 0
        /**
         * Width and height may be pixel sizes or LayoutParams constants. The same values go both
         * to the PopupWindow constructor and to measurePopup.
         */
        private var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        private var focusable: Boolean = true
        private var outsideTouchable: Boolean = true
        private var clippingEnabled: Boolean = true
        private var touchable: Boolean = true
        /**
         * Stored in pixels, already converted by elevationDp.
         */
        private var elevation: Float = 0f
        /**
         * A value of 0 means applyBackgroundDim does nothing.
         */
        private var dimAmount: Float = 0f
        /**
         * A value of 0 leaves the PopupWindow's own animation style untouched.
         */
        private var animationStyle: Int = 0
        /**
         * Starts as a transparent drawable rather than null. background(null) can replace it with
         * null.
         */
        private var background: Drawable? = ColorDrawable(Color.TRANSPARENT)
        private var position: Position = Position.AUTO
        /**
         * Offsets are in pixels. ABOVE and LEFT subtract them, so a positive value widens the gap
         * from the anchor in every direction.
         */
        private var xOffset: Int = 0
        private var yOffset: Int = 0
        private var viewBinder: ViewBinder? = null
        private var dismissListener: PopupWindow.OnDismissListener? = null

        /**
         * 使用布局资源作为 PopupWindow 内容。
         *
         * @param layoutRes 布局资源 id。
         * @return 当前构建器。
         */
        fun content(layoutRes: Int): Builder {
            layoutResId = layoutRes
            // Clears any view set earlier so that the layout resource is the one used.
            contentView = null
            return this
        }

        /**
         * 使用现成的 [View] 作为 PopupWindow 内容。
         *
         * @param view PopupWindow 内容视图。
         * @return 当前构建器。
         */
        fun content(view: View): Builder {
            contentView = view
            // Clears the layout id so that the given view is the one used.
            layoutResId = 0
            return this
        }

        /**
         * 设置 PopupWindow 宽高。
         *
         * @param width 宽度，支持像素尺寸和 LayoutParams 常量。
         * @param height 高度，支持像素尺寸和 LayoutParams 常量。
         * @return 当前构建器。
         */
        fun size(width: Int, height: Int): Builder {
            this.width = width
            this.height = height
            return this
        }

        /**
         * 设置 PopupWindow 宽度。
         *
         * @param width 宽度，支持像素尺寸和 LayoutParams 常量。
         * @return 当前构建器。
         */
        fun width(width: Int): Builder {
            this.width = width
            return this
        }

        /**
         * 设置 PopupWindow 高度。
         *
         * @param height 高度，支持像素尺寸和 LayoutParams 常量。
         * @return 当前构建器。
         */
        fun height(height: Int): Builder {
            this.height = height
            return this
        }

        /**
         * 设置 PopupWindow 是否可获取焦点。
         *
         * @param focusable true 为可获取焦点。
         * @return 当前构建器。
         */
        fun focusable(focusable: Boolean): Builder {
            this.focusable = focusable
            return this
        }

        /**
         * 设置点击外部区域是否关闭 PopupWindow。
         *
         * @param outsideTouchable true 为点击外部即可关闭。
         * @return 当前构建器。
         */
        fun outsideTouchable(outsideTouchable: Boolean): Builder {
            this.outsideTouchable = outsideTouchable
            return this
        }

        /**
         * 设置 PopupWindow 是否启用裁剪。
         *
         * @param clippingEnabled true 为启用裁剪。
         * @return 当前构建器。
         */
        fun clippingEnabled(clippingEnabled: Boolean): Builder {
            this.clippingEnabled = clippingEnabled
            return this
        }

        /**
         * 设置 PopupWindow 是否响应触摸事件。
         *
         * @param touchable true 为响应触摸事件。
         * @return 当前构建器。
         */
        fun touchable(touchable: Boolean): Builder {
            this.touchable = touchable
            return this
        }

        /**
         * 设置阴影高度。
         *
         * @param elevationDp 阴影高度，单位为 dp。
         * @return 当前构建器。
         */
        fun elevationDp(elevationDp: Float): Builder {
            elevation = dp(context, elevationDp).toFloat()
            return this
        }

        /**
         * 设置背景遮罩透明度。
         *
         * @param amount 范围 0f 到 1f，为 0 时不展示遮罩。
         * @return 当前构建器。
         */
        fun dimAmount(amount: Float): Builder {
            // Out-of-range amounts are clamped, so 1.5f becomes 1f and -0.2f becomes 0f.
            dimAmount = amount.coerceIn(0f, 1f)
            return this
        }

        /**
         * 设置 PopupWindow 动画样式。
         *
         * @param animationStyle 窗口动画资源 id。
         * @return 当前构建器。
         */
        fun animationStyle(animationStyle: Int): Builder {
            this.animationStyle = animationStyle
            return this
        }

        /**
         * 设置 PopupWindow 背景。
         *
         * @param drawable 背景 drawable。
         * @return 当前构建器。
         */
        fun background(drawable: Drawable?): Builder {
            background = drawable
            return this
        }

        /**
         * 使用纯色作为 PopupWindow 背景。
         *
         * @param color 背景颜色。
         * @return 当前构建器。
         */
        fun backgroundColor(color: Int): Builder {
            background = ColorDrawable(color)
            return this
        }

        /**
         * 设置 PopupWindow 显示位置。
         *
         * @param position 显示方向。
         * @return 当前构建器。
         */
        fun position(position: Position): Builder {
            this.position = position
            return this
        }

        /**
         * 设置 PopupWindow 的偏移像素。
         *
         * @param x 水平偏移，左负右正。
         * @param y 垂直偏移，上负下正。
         * @return 当前构建器。
         */
        fun offsetPx(x: Int, y: Int): Builder {
            xOffset = x
            yOffset = y
            return this
        }

        /**
         * 设置 PopupWindow 的偏移 dp。
         *
         * @param xDp 水平偏移，单位为 dp，左负右正。
         * @param yDp 垂直偏移，单位为 dp，上负下正。
         * @return 当前构建器。
         */
        fun offsetDp(xDp: Float, yDp: Float): Builder {
            // Each axis is converted and rounded to pixels separately at call time.
            xOffset = dp(context, xDp)
            yOffset = dp(context, yDp)
            return this
        }

        /**
         * 绑定内容视图的处理逻辑。
         *
         * @param binder 绑定回调。
         * @return 当前构建器。
         */
        fun bind(binder: ViewBinder?): Builder {
            viewBinder = binder
            return this
        }

        /**
         * 监听 PopupWindow 关闭事件。
         *
         * @param listener dismiss 回调。
         * @return 当前构建器。
         */
        fun onDismiss(listener: PopupWindow.OnDismissListener?): Builder {
            dismissListener = listener
            return this
        }

        /**
         * 构建未显示的 PopupWindow。
         *
         * @return 构建后的 PopupWindow。
         */
        fun build(): PopupWindow {
            val createdContentView = createContentView()
            // The window gets the configured width and height as given, which may be WRAP_CONTENT
            // or MATCH_PARENT constants.
            return PopupWindow(createdContentView, width, height, focusable).apply {
                isOutsideTouchable = outsideTouchable
                isTouchable = touchable
                isClippingEnabled = clippingEnabled
                setBackgroundDrawable(this@Builder.background)
                // The animation style is overridden only when one was set, so the platform default
                // stays otherwise.
                if (this@Builder.animationStyle != 0) {
                    this.animationStyle = this@Builder.animationStyle
                }
                this.elevation = this@Builder.elevation
                dismissListener?.let { setOnDismissListener(it) }
                // The binder runs last, after every setting has been applied. It receives the same
                // view that became the window's content, and runs before the popup is shown.
                viewBinder?.bind(createdContentView, this)
            }
        }

        /**
         * 直接构建 PopupWindow，并显示到指定锚点。
         *
         * @param anchorView 当前锚点控件。
         * @return 已显示的 PopupWindow。
         */
        fun show(anchorView: View): PopupWindow {
            // Positioning reads the anchor's screen location and visible frame. A detached anchor
            // throws IllegalStateException here, before anything is built.
            check(anchorView.isAttachedToWindow) {
                "Anchor view must be attached to window."
            }
            return build().also { popupWindow ->
                showInternal(popupWindow, anchorView)
                // Dimming runs only after the popup has been shown.
                applyBackgroundDim(popupWindow)
            }
        }

        private fun createContentView(): View {
            contentView?.let { return it }
            // Throws IllegalStateException when neither a view nor a layout resource was supplied.
            check(layoutResId != 0) {
                "PopupWindow content view or layout resource is required."
            }

            // The layout is inflated without a parent, so the root element's XML layout params are
            // dropped. The popup size comes from the width and height fields instead.
            return LayoutInflater.from(context).inflate(layoutResId, null, false)
        }

        private fun showInternal(popupWindow: PopupWindow, anchorView: View) {
            // sizes holds the width and height in pixels, in that order.
            val sizes = measurePopup(popupWindow, anchorView)
            val finalPosition = if (position == Position.AUTO) {
                // AUTO looks only at the popup's height.
                resolveAutoPosition(anchorView, sizes[1])
            } else {
                position
            }
            when (finalPosition) {
                Position.BELOW -> showBelow(popupWindow, anchorView, sizes[0])
                Position.ABOVE -> showAbove(popupWindow, anchorView, sizes)
                Position.LEFT, Position.RIGHT -> showBeside(
                    popupWindow,
                    anchorView,
                    sizes,
                    finalPosition
                )

                // TOP, CENTER and BOTTOM place the popup against the anchor's root view. Their
                // offsets are passed through unclamped.
                Position.TOP -> popupWindow.showAtLocation(
                    anchorView.rootView,
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                    xOffset,
                    yOffset
                )

                Position.CENTER -> popupWindow.showAtLocation(
                    anchorView.rootView,
                    Gravity.CENTER,
                    xOffset,
                    yOffset
                )

                Position.BOTTOM -> popupWindow.showAtLocation(
                    anchorView.rootView,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    xOffset,
                    yOffset
                )

                // This branch cannot be reached because AUTO was resolved above. It exists so the
                // when covers every enum value.
                Position.AUTO -> error("AUTO position must be resolved before showing.")
            }
        }

        /**
         * Chooses BELOW when the popup fits below the anchor, or when the space below is at least
         * the space above. For example, with a frame running from top 80 to bottom 2000, an anchor
         * at y 1500 and height 100 has 400 px below and 1420 px above. A 500 px popup then goes
         * ABOVE, while a 300 px popup goes BELOW.
         */
        private fun resolveAutoPosition(anchorView: View, popupHeight: Int): Position {
            val visibleRect = Rect()
            anchorView.getWindowVisibleDisplayFrame(visibleRect)

            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)

            val spaceBelow = visibleRect.bottom - anchorLocation[1] - anchorView.height
            val spaceAbove = anchorLocation[1] - visibleRect.top

            return if (spaceBelow >= popupHeight || spaceBelow >= spaceAbove) {
                Position.BELOW
            } else {
                Position.ABOVE
            }
        }

        /**
         * The popup drops from the anchor's bottom-left corner, with the horizontal offset clamped
         * into the visible frame.
         */
        private fun showBelow(popupWindow: PopupWindow, anchorView: View, popupWidth: Int) {
            popupWindow.showAsDropDown(
                anchorView,
                resolveHorizontalOffset(anchorView, popupWidth),
                yOffset,
                Gravity.START
            )
        }

        /**
         * The y offset moves the popup from below the anchor to above it, and yOffset is
         * subtracted. For example, with an anchor height of 100, a popup height of 300 and a
         * yOffset of 17, the result is -417.
         */
        private fun showAbove(popupWindow: PopupWindow, anchorView: View, popupSize: IntArray) {
            val horizontalOffset = resolveHorizontalOffset(anchorView, popupSize[0])
            popupWindow.showAsDropDown(
                anchorView,
                horizontalOffset,
                -anchorView.height - popupSize[1] - yOffset,
                Gravity.START
            )
        }

        /**
         * Places the popup beside the anchor and centres it vertically on the anchor. For example,
         * an anchor at (500, 800) sized 200x100 with a 300x60 popup and zero offsets gives RIGHT
         * at x 700, y 820, or LEFT at x 200, y 820. Both coordinates are then clamped into the
         * visible frame.
         */
        private fun showBeside(
            popupWindow: PopupWindow,
            anchorView: View,
            popupSize: IntArray,
            targetPosition: Position
        ) {
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)
            val visibleRect = Rect()
            anchorView.getWindowVisibleDisplayFrame(visibleRect)

            val desiredX = when (targetPosition) {
                Position.LEFT -> anchorLocation[0] - popupSize[0] - xOffset
                else -> anchorLocation[0] + anchorView.width + xOffset
            }
            val desiredY = anchorLocation[1] + (anchorView.height - popupSize[1]) / 2 + yOffset
            val finalX = coerceInSafe(desiredX, visibleRect.left, visibleRect.right - popupSize[0])
            val finalY = coerceInSafe(desiredY, visibleRect.top, visibleRect.bottom - popupSize[1])

            popupWindow.showAtLocation(anchorView.rootView, Gravity.START or Gravity.TOP, finalX, finalY)
        }

        /**
         * Measures the content against the anchor's visible window frame and returns the width and
         * height it will take.
         */
        private fun measurePopup(popupWindow: PopupWindow, anchorView: View): IntArray {
            val visibleRect = Rect()
            anchorView.getWindowVisibleDisplayFrame(visibleRect)

            // Negative frame sizes are raised to 0 so that the measure specs stay valid.
            val availableWidth = visibleRect.width().coerceAtLeast(0)
            val availableHeight = visibleRect.height().coerceAtLeast(0)
            val widthSpec: Int = createMeasureSpec(width, availableWidth)
            val heightSpec: Int = createMeasureSpec(height, availableHeight)
            popupWindow.contentView.measure(widthSpec, heightSpec)

            return intArrayOf(
                resolveMeasuredSize(width, popupWindow.contentView.measuredWidth, availableWidth),
                resolveMeasuredSize(height, popupWindow.contentView.measuredHeight, availableHeight)
            )
        }

        /**
         * Returns the horizontal offset relative to the anchor's left edge, after clamping the
         * popup's left edge into the visible frame. For example, with a frame from 0 to 1080, an
         * anchor at x 900, a 400 px popup and an xOffset of 0, the left edge is clamped to 680 and
         * the method returns -220.
         */
        private fun resolveHorizontalOffset(anchorView: View, popupWidth: Int): Int {
            val visibleRect = Rect()
            anchorView.getWindowVisibleDisplayFrame(visibleRect)

            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)

            val desiredLeft = anchorLocation[0] + xOffset
            val finalLeft = coerceInSafe(desiredLeft, visibleRect.left, visibleRect.right - popupWidth)
            return finalLeft - anchorLocation[0]
        }

        private fun applyBackgroundDim(popupWindow: PopupWindow) {
            // Dimming is skipped when the amount is 0 or when the builder's context is not an
            // Activity.
            if (dimAmount <= 0f || context !is Activity) {
                return
            }

            // The content's root view is the top view of the popup's window, and it carries that
            // window's layout params.
            val rootView = popupWindow.contentView.rootView
            // If the root's params are not WindowManager.LayoutParams, the method returns without
            // dimming.
            val layoutParams = rootView.layoutParams as? WindowManager.LayoutParams ?: return
            layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            layoutParams.dimAmount = dimAmount
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return
            // Re-applies the changed params so the dim flag and the amount take effect on the
            // window that is already showing.
            windowManager.updateViewLayout(rootView, layoutParams)
        }
    }
}
