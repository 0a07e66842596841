/*
 * Shows a diagnostic standard message box inside the inspect screen, switching between an
 * animation-with-text panel and an error panel with a single action button. onViewCreated binds
 * the views, then initView configures the host activity's toolbar and subscribes to the shared
 * view model's stdUILiveData, so each emitted StdMsgBoxBean is rendered by updateUI. The host
 * activity is cast directly to InspectActivity, so this fragment must be hosted there. Button taps
 * are reported back through the view model's errorBtnClick.
 */
package com.dorritro.diag.topscan.module.inspect.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.module.inspect.InspectActivity
import com.dorritro.diag.topscan.module.inspect.viewmodel.InspectViewModel
import com.dorritro.diag.topscan.utils.AccessibilityUtils
import com.dorritro.diag.topscan.utils.tool.CheckDoubleClick
import com.dorritro.diagnose.module.Constant
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean

/**
 * Inspect Std界面.
 */
class InspectStdFragment : Fragment(R.layout.fragment_inspect_std) {

    private lateinit var lottieLay: View
    private lateinit var errorLay: View
    private lateinit var errorContent: TextView
    private lateinit var errorBtn: Button
    private lateinit var lottieMsgText: TextView

    /**
     * activityViewModels returns the instance scoped to the host activity, so values posted there
     * by other screens reach this fragment.
     */
    private val viewModel: InspectViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lottieLay = view.findViewById(R.id.inspect_std_lottie_lay)
        errorLay = view.findViewById(R.id.inspect_std_error_lay)
        errorContent = view.findViewById(R.id.inspect_std_error_text)
        errorBtn = view.findViewById(R.id.inspect_std_error_btn)
        lottieMsgText = view.findViewById(R.id.inspect_std_lottie_text)
        initView()
    }

    private fun initView() {
        (activity as InspectActivity).setBackIcon(false)
        (activity as InspectActivity).setBluetoothIcon(0)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; a null
        // value would throw because of the non-null assertion.
        viewModel.stdUILiveData.observe(viewLifecycleOwner) {
            updateUI(it!!)
        }
    }

    private fun updateUI(bean: StdMsgBoxBean) {
        (activity as InspectActivity).setTitleStr(bean.title)

        // Branch order matters: uTestType 1 selects the animation panel even when buttonType is
        // positive; only otherwise does a positive buttonType show the error panel. For example
        // uTestType 2 with buttonType 260 gives the error panel with a confirm button.
        when {
            bean.uTestType == 1 -> {
                lottieLay.visibility = View.VISIBLE
                errorLay.visibility = View.GONE
                lottieMsgText.text = bean.content
                
                // 添加TalkBack支持
                AccessibilityUtils.setAccessibilityDescription(lottieMsgText, bean.content)
                AccessibilityUtils.announceForAccessibility(lottieMsgText, bean.content)
            }
            bean.buttonType > 0 -> {
                lottieLay.visibility = View.GONE
                errorLay.visibility = View.VISIBLE
                errorContent.text = bean.content
                
                // 添加TalkBack支持
                AccessibilityUtils.setAccessibilityDescription(errorContent, bean.content)
                AccessibilityUtils.announceForAccessibility(errorContent, bean.content)

                when {
                    bean.buttonType > 0 -> {
                        // Only the value 260 gets the confirm label; every other positive value
                        // shows cancel.
                        when (bean.buttonType) {
                            260 -> {
                                errorBtn.setText(R.string.app_confirm)
                            }
                            else -> {
                                errorBtn.setText(R.string.app_cancel)
                            }
                        }
                        errorBtn.visibility = View.VISIBLE
                    }
                    else -> {
                        errorBtn.visibility = View.GONE
                    }
                }
                
                // 设置按钮可访问性
                if (errorBtn.visibility == View.VISIBLE) {
                    AccessibilityUtils.setButtonAccessibility(errorBtn, errorBtn.text?.toString())
                    AccessibilityUtils.setAccessibilityFocus(errorBtn)
                }

                // The listener captures the current bean and is replaced on every update, so the
                // reply follows the latest buttonType: 260 sends Constant.ok(), anything else
                // Constant.cancel(); rapid repeat taps are dropped by CheckDoubleClick.
                errorBtn.setOnClickListener {
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    when (bean.buttonType) {
                        260 -> {
                            viewModel.errorBtnClick(Constant.ok())
                        }
                        else -> {
                            viewModel.errorBtnClick(Constant.cancel())
                        }
                    }
                }
            }
            else -> {
                // Reached when uTestType is not 1 and buttonType is zero or negative, which falls
                // back to the animation panel.
                lottieLay.visibility = View.VISIBLE
                errorLay.visibility = View.GONE
                lottieMsgText.text = bean.content
                
                // 添加TalkBack支持
                AccessibilityUtils.setAccessibilityDescription(lottieMsgText, bean.content)
                AccessibilityUtils.announceForAccessibility(lottieMsgText, bean.content)
            }
        }
    }

    /**
     * The last resource id is kept in the view's tag so the same animation is not reloaded: with
     * tag 5, a request for 5 returns at once, while 7 loads, plays and stores 7.
     */
    private fun playLottie(lottie: LottieAnimationView, res: Int) {
        (lottie.tag as? Int)?.let {
            if (res == it) {
                return
            }
        }
        lottie.setAnimation(res)
        lottie.playAnimation()
        lottie.tag = res
    }

    companion object {
        private const val TAG = "inspect_log"
    }

}
