package com.dorritro.ocr

import android.content.res.Configuration
import com.dorritro.ocr.base.OCRVinBaseActivity
import com.dorritro.ocr.surface.CameraUtils
import com.dorritro.ocr.tool.OCRLog

class OCRVinHDActivity : OCRVinBaseActivity() {

    override val layoutRes: Int = R.layout.activity_ocr_hd
    override val flashlightOpenRes = R.drawable.ic_ocr_flashlight_open_hd_svg
    override val flashlightCloseRes = R.drawable.ic_ocr_flashlight_close_hd_svg

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The activity is not recreated on this change, so setup and the screen's resume step (the
        // preview) are replayed here for the new window size. The activity keeps its lifecycle
        // state through the change, so its start and resume callbacks are not run again.
        super.onConfigurationChanged(newConfig)
        if (isInMultiWindowMode) {
            OCRLog.w("ocr_log", "切换为分屏")
        } else {
            OCRLog.w("ocr_log", "切换为默认状态")
        }
        initCreate()
        CameraUtils.startPreview()
    }

}
