/*
 * A compound view that inflates a minus button, a plus button and a SeekbarView, and passes the
 * SeekbarView's change events on through its own callback. Button taps move the highlighted value
 * down or up. Every other public method hands its setup call straight to the SeekbarView.
 * Inflation in init must come first, because the lazy view lookups need the inflated children.
 */
package com.dorritro.diag.topscan.widget.setting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorritro.diag.topscan.R

class SeekbarSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Looked up on first use, which comes after inflate in initView.
     */
    private val subtractionBtn by lazy { findViewById<ImageView>(R.id.seekbar_subtraction) }

    private val addBtn by lazy { findViewById<ImageView>(R.id.seekbar_add) }

    private val seekbarView by lazy { findViewById<SeekbarView>(R.id.seekbar_view) }

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.layout_seekbar_setting, this)
        subtractionBtn.setOnClickListener(this)
        addBtn.setOnClickListener(this)
        // The wrapper reads callback each time it fires, so a listener assigned after construction
        // still gets events.
        seekbarView.callback = { min, max, isHighLight ->
            callback?.invoke(min, max, isHighLight)
        }
    }

    /**
     * Kotlin runs this initializer after the init block, so callback starts as null until a caller
     * sets it.
     */
    var callback: ((min: Float, max: Float, isHighLight: Boolean) -> Unit)? = null

    override fun onClick(v: View?) {
        // Progress mode steps by 1% of the range, value mode by 1
        if (v == subtractionBtn) {
            if (seekbarView.type == SeekbarView.TYPE.PROGRESS.code) {
                // Turns the highlight into a fraction of the range: with min 0, max 200 and
                // highlight 50 this gives 0.25, and a minus tap sends 0.24.
                val currentProgress =
                    (seekbarView.highlightValue - seekbarView.minValue) / (seekbarView.maxValue - seekbarView.minValue)
                updateProgress(currentProgress - 0.01f)
            } else {
                updateValue((seekbarView.highlightValue - 1))
            }
        } else if (v == addBtn) {
            if (seekbarView.type == SeekbarView.TYPE.PROGRESS.code) {
                val currentProgress =
                    (seekbarView.highlightValue - seekbarView.minValue) / (seekbarView.maxValue - seekbarView.minValue)
                updateProgress(currentProgress + 0.01f)
            } else {
                updateValue(seekbarView.highlightValue + 1)
            }
        }

    }

    private fun updateValue(value: Float) {
        seekbarView.updateValue(value)
    }

    private fun updateProgress(progress: Float) {
        seekbarView.updateProgress(progress)
    }

    /**
     * Takes the highlight first but passes the values to SeekbarView in min, max, current,
     * highlight order.
     */
    fun initValue(highlightValue: Float, currentValue: Float, min: Float, max: Float) {
        seekbarView.initValue(min, max, currentValue, highlightValue)
    }

    fun initType(type: Int, significant: Int) {
        seekbarView.initType(type, significant)
    }

    fun initTipShow(tipShow: Boolean=true) {
        seekbarView.initTipShow(tipShow)
    }

    fun getHighlightValue(): Float {
        return seekbarView.highlightValue
    }
    /**
     * Clickability is set too, so the bar itself stops taking touches along with the buttons.
     */
    fun setEnable(isEnable:Boolean){
        subtractionBtn.isEnabled=isEnable
        addBtn.isEnabled=isEnable
        seekbarView.isEnabled=isEnable
        seekbarView.isClickable=isEnable
    }
}
