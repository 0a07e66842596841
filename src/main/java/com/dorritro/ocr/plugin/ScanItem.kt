package com.dorritro.ocr.plugin

/** One scan kind in the chooser row: its title and whether it is the chosen one. */
data class ScanItem(val title: String?, var selected: Boolean)
