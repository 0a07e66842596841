package com.dorritro.ocr.base

import com.dorritro.ocr.OCRCarActivity

/**
 * Base of the tablet licence-plate scanner: OCRCarActivity's screen, whose layout and torch icons
 * a subclass gives and whose set-up (initCreate) it can run again.
 */
open class OCRCarBaseActivity : OCRCarActivity()
