/*
 * Shows a cancellable popup listing a fault report's brand, model, year and fault code, and copies
 * them to the clipboard when the copy icon is tapped. Fields with no value are hidden. onCreate
 * fills the texts and measures the content against the screen, then sizes the window to that
 * measured size and places it beside the anchor view. The texts and visibilities must be set
 * before measuring, because the measured size decides both the window size and its position.
 */
package com.dorritro.ai.assistant.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.databinding.AiDialogCarInfoBinding
import com.dorritro.lms.sdk.weiget.TToast

class CarInfoDialog(
  context: Context,
  private val faultCodeData: FaultCodeData,
  private val widthPercent: Float,
  private val anchor: View
) : Dialog(context, R.style.ai_base_dialog) {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = AiDialogCarInfoBinding.inflate(LayoutInflater.from(context))

    setCancelable(true)
    setCanceledOnTouchOutside(true)
    setContentView(binding.root)

    binding.tvBrand.text = context.getString(R.string.ai_tsb_notice_brand, faultCodeData.responseBrand)
    binding.tvModel.text = context.getString(R.string.ai_tsb_notice_modle, faultCodeData.carModelDetailName)
    binding.tvYear.text = context.getString(R.string.ai_vin_year, faultCodeData.carYear)
    binding.tvFaultCode.text = context.getString(R.string.ai_report_fault_code, faultCodeData.faultCode)
    //按需显示
    binding.tvBrand.visibility = if (faultCodeData.responseBrand?.isNotEmpty() == true) View.VISIBLE else View.GONE
    binding.tvModel.visibility = if (faultCodeData.carModelDetailName?.isNotEmpty() == true) View.VISIBLE else View.GONE
    binding.tvYear.visibility = if (faultCodeData.carYear?.isNotEmpty() == true) View.VISIBLE else View.GONE
    // faultCode is used without a null check, while the other three fields are checked for null
    // first.
    binding.tvFaultCode.visibility = if (faultCodeData.faultCode.isNotEmpty()) View.VISIBLE else View.GONE

    // 点击拷贝所有信息
    binding.ivCopy.setOnClickListener {
      // The copied text starts with the title, then adds each visible field on its own line, so
      // hidden fields are left out; with no year, for example, three lines follow the title.
      val copyInfoBuilder = StringBuilder(binding.tvTitle.text)

      if (binding.tvBrand.visibility == View.VISIBLE) {
        copyInfoBuilder.append("\n").append(binding.tvBrand.text)
      }

      if (binding.tvModel.visibility == View.VISIBLE) {
        copyInfoBuilder.append("\n").append(binding.tvModel.text)
      }

      if (binding.tvYear.visibility == View.VISIBLE) {
        copyInfoBuilder.append("\n").append(binding.tvYear.text)
      }

      if (binding.tvFaultCode.visibility == View.VISIBLE) {
        copyInfoBuilder.append("\n").append(binding.tvFaultCode.text)
      }

      ClipboardUtils.copyText(copyInfoBuilder.toString())
      TToast.shortToast(context, R.string.copy_success)

      // The dialog closes after copying.
      dismiss()
    }

    // ====== 计算 View 尺寸 ======
    val screenWidth = context.resources.displayMetrics.widthPixels
    val screenHeight = context.resources.displayMetrics.heightPixels

    // Width is capped at widthPercent of the screen width; for example, 0.8 on a 1080 px screen
    // allows at most 864 px. Height is capped at the full screen height.
    val widthSpec = MeasureSpec.makeMeasureSpec(
      (screenWidth * widthPercent).toInt(),
      MeasureSpec.AT_MOST
    )
    val heightSpec = MeasureSpec.makeMeasureSpec(
      screenHeight,
      MeasureSpec.AT_MOST
    )

    binding.root.measure(widthSpec, heightSpec)

    // These measured values become the window's exact size and feed the position math below.
    val viewWidth = binding.root.measuredWidth
    val viewHeight = binding.root.measuredHeight

    // ====== 计算 View 的位置 ======
    val anchorLocation = IntArray(2)
    anchor.getLocationInWindow(anchorLocation)

    val anchorX = anchorLocation[0]
    val anchorY = anchorLocation[1]

    // For a 390 px wide anchor, this gives 390 * 23 / 195 = 46 px.
    val circleOffset = anchor.width * 23 / 195//相对锚点左右边缘的水平偏移

    // If the dialog is no wider than the anchor's right edge x-coordinate, its right edge is
    // placed circleOffset inside the anchor's right edge. Otherwise its left edge starts
    // circleOffset inside the anchor's left edge.
    val xPosition = if (anchorX + anchor.width >= viewWidth) {
      anchorX + anchor.width - circleOffset - viewWidth
    } else {
      anchorX + circleOffset
    }

    // The dialog opens above the anchor when the gap between the status bar and the anchor's top
    // can hold the measured height. Otherwise it opens just below the anchor.
    val yPosition = if (anchorY - BarUtils.getStatusBarHeight() >= viewHeight) {
      anchorY - viewHeight
    } else {
      anchorY + anchor.height
    }


    // ====== 设置 Dialog 窗口 ======
    val window = window ?: return
    val params = window.attributes
    params.width = viewWidth
    params.height = viewHeight
    params.x = xPosition
    params.y = yPosition
    // TOP or START gravity makes x and y act as offsets from the top-left corner.
    params.gravity = Gravity.TOP or Gravity.START
    window.attributes = params
  }
}
