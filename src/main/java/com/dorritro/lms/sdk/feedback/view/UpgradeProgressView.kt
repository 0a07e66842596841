/*
 * Shows upgrade progress as a bar with a percentage label that slides along it. Each constructor
 * calls init, which inflates the layout into this view, caches the bar and label, and applies
 * theme drawables. setProgress then sets both and moves the label's start margin in proportion to
 * the bar's width. The first move is deferred until the bar has been laid out.
 */
package com.dorritro.lms.sdk.feedback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.utils.ColorUtil

/**
 *@des 升级进度条控件
 */
class UpgradeProgressView : ConstraintLayout {

    /**
     * Cached bar width in pixels. A value of 0 means it has not been measured yet, so setProgress
     * posts the first update to run after layout.
     */
    private var progressWidth = 0
    private lateinit var progressUpdate: android.widget.ProgressBar
    private lateinit var tvUpdateVal: TextView
    constructor(context: Context) : super(context){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context)
    }


    fun init(context: Context){
        val root = LayoutInflater.from(context).inflate(R.layout.view_upgrade_progress,this,true)
        tvUpdateVal = root.findViewById(R.id.tv_update_val)
        progressUpdate = root.findViewById(R.id.progress_update)
        //设置主题
        tvUpdateVal.setBackgroundResource(ColorUtil.progressTvBg)
        //文字
        tvUpdateVal.setTextColor(ContextCompat.getColor(context,R.color.lms_white))
        tvUpdateVal.text = "0%"
        progressUpdate.progressDrawable = context.getDrawable(ColorUtil.progressBg)
    }

    /**
     * 设置值时的文字颜色
     */
    fun setProgressTextColor(mColorId:Int){
        tvUpdateVal.setTextColor(ContextCompat.getColor(context,mColorId))
    }
    fun setProgress(mProgress:Float){
        // A fraction in 0..1 becomes a whole percent, for example 0.456 gives 45 because toInt
        // truncates.
        val p = (mProgress * 100).toInt()
        progressUpdate.progress = p
        tvUpdateVal.text = "${p}%"
        if (progressWidth == 0){
            progressUpdate.post {
                progressWidth = progressUpdate.width
                updateProgress(mProgress)
            }
        }else{
            updateProgress(mProgress)
        }
    }

    private fun updateProgress(mProgress: Float) {
        (tvUpdateVal.layoutParams as LayoutParams).apply {
            // The label starts 11dp in, plus the filled width; for example, a 600px bar at 0.5
            // gives 11dp + 300px.
            this.marginStart = (SizeUtils.dp2px(11f) + (progressWidth ) * mProgress ).toInt()
            tvUpdateVal.layoutParams = this
        }
    }
}
