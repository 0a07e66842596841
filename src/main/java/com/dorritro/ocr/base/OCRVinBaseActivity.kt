package com.dorritro.ocr.base

import com.dorritro.ocr.OCRVinActivity

/**
 * Base of the tablet VIN scanner: OCRVinActivity's screen, whose layout and torch icons a subclass
 * gives and whose set-up (initCreate) it can run again.
 */
open class OCRVinBaseActivity : OCRVinActivity()
