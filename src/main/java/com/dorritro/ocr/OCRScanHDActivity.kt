package com.dorritro.ocr

import android.view.View
import com.dorritro.ocr.base.OCRScanBaseActivity

/**
 * HD variant of the scan screen. It supplies its layout, flashlight icons and flashlight bias
 * values to OCRScanBaseActivity. Its initUI shows the type selector and hides the results list.
 */
open class OCRScanHDActivity : OCRScanBaseActivity() {

    override val layoutRes: Int = R.layout.activity_ocr_scan_hd
    override val flashlightOpenRes = R.drawable.ic_ocr_flashlight_open_hd_svg
    override val flashlightCloseRes = R.drawable.ic_ocr_flashlight_close_hd_svg

    override val scanTextFlashlightBias = 0.5f
    override val scanBarcodeFlashlightBias = 0.9f

    override fun initUI() {
        selectTypeView.visibility = View.VISIBLE
        scanRecycler.visibility = View.GONE
    }

}
