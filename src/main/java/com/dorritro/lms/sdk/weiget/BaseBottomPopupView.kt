/*
 * Changes how xpopup bottom popups size and place themselves on Android 15 and newer.
 * initPopupContent adjusts popupInfo's height and vertical offset for the status and navigation
 * bars, then either hands over to the library's setup or, when a navigation bar is visible, runs
 * innerInitPopupContent. That method repeats the library's setup with the adjusted values: it
 * sizes the content and wires drag, close and outside-click handling into the popup's dismiss flow
 * and the popupInfo callback.
 */
package com.dorritro.lms.sdk.weiget

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lxj.xpopup.widget.SmartDragLayout
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.utils.ScreenUtil

/**
 * 修复xpopup库Android 15及以上属性适配不完整问题
 */
abstract class BaseBottomPopupView(context: Context) : BottomPopupView(context) {

    override fun initPopupContent() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            super.initPopupContent()
            return
        }
        // A popup as tall as the screen is shortened by the status bar, e.g. 2400 with an 80-pixel
        // status bar becomes 2320.
        if (popupInfo!!.popupHeight == ScreenUtil.getScreenHeight(LMS.mContext)) {
            popupInfo!!.popupHeight -= BarUtils.getStatusBarHeight()//如果是全屏幕，则automatic不会减去状态栏高度
        }
        // Without a visible navigation bar the library's own setup runs, keeping any status bar
        // reduction.
        if (!BarUtils.isNavBarVisible(ActivityUtils.getTopActivity())) {
            super.initPopupContent()
            return
        }
        //导航栏不是透明，要区分是否show了，show了要减去再走else里的逻辑
        val navBarHeight = BarUtils.getNavBarHeight()
        // The height shrinks by the bar and the negative offsetY lifts the popup above it: 2320
        // with a 48-pixel bar becomes 2272 at offsetY -48.
        popupInfo!!.popupHeight -= navBarHeight
        popupInfo!!.offsetY = -navBarHeight
        innerInitPopupContent()
    }

    //与Android 15以下版本一致的，直接用就行
    private fun innerInitPopupContent() {
        // The inner content is added only when the container is empty, so a repeated init does not
        // add it twice.
        if (bottomPopupContainer.childCount == 0) addInnerContent()
        bottomPopupContainer.setDuration(animationDuration)
        bottomPopupContainer.enableDrag(popupInfo!!.enableDrag)
        // With drag enabled the offsets move this whole view and the open animation is dropped;
        // otherwise they move only the content view.
        if (popupInfo!!.enableDrag) {
            popupInfo!!.popupAnimation = null
            setTranslationX(popupInfo!!.offsetX.toFloat())
            setTranslationY(popupInfo!!.offsetY.toFloat())
        } else {
            // 消除手动拖拽后的偏移
            getPopupContentView().setTranslationX(popupInfo!!.offsetX.toFloat())
            getPopupContentView().setTranslationY(popupInfo!!.offsetY.toFloat())
        }

        bottomPopupContainer.dismissOnTouchOutside(popupInfo!!.isDismissOnTouchOutside)
        bottomPopupContainer.isThreeDrag(popupInfo!!.isThreeDrag)
        XPopupUtils.applyPopupSize(
            getPopupContentView() as ViewGroup,
            getMaxWidth(),
            getMaxHeight(),
            getPopupWidth(),
            getPopupHeight(),
            null
        )

        bottomPopupContainer.setOnCloseListener(object : SmartDragLayout.OnCloseListener {
            override fun onOpen() {
            }

            // Runs the popup's beforeDismiss, then the external callback, then doAfterDismiss, in
            // that order.
            override fun onClose() {
                beforeDismiss()
                if (popupInfo != null && popupInfo!!.xPopupCallback != null) popupInfo!!.xPopupCallback.beforeDismiss(this@BaseBottomPopupView)
                doAfterDismiss()
            }

            override fun onDrag(value: Int, percent: Float, upOrLeft: Boolean) {
                if (popupInfo == null) return
                if (popupInfo != null && popupInfo!!.xPopupCallback != null) popupInfo!!.xPopupCallback.onDrag(
                    this@BaseBottomPopupView,
                    value,
                    percent,
                    upOrLeft
                )
                if (popupInfo!!.hasShadowBg && !popupInfo!!.hasBlurBg) {
                    setBackgroundColor(shadowBgAnimator.calculateBgColor(percent))
                }
            }
        })

        // A tap on the container counts as a tap outside the content; it dismisses only when
        // isDismissOnTouchOutside is set.
        bottomPopupContainer.setOnClickListener(View.OnClickListener {
            if (popupInfo == null) return@OnClickListener
            if (popupInfo != null && popupInfo!!.xPopupCallback != null) popupInfo!!.xPopupCallback.onClickOutside(
                this@BaseBottomPopupView
            )
            if (popupInfo!!.isDismissOnTouchOutside == true) {
                dismiss()
            }
        })
    }
}
