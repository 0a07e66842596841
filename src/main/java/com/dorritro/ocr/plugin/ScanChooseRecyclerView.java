package com.dorritro.ocr.plugin;

import android.content.Context;
import android.util.AttributeSet;

import com.dorritro.ocr.view.OCRSelectRecyclerView;

/** The scanner's row of scan kinds: the same snapping row as OCRSelectRecyclerView. */
public class ScanChooseRecyclerView extends OCRSelectRecyclerView {

    public ScanChooseRecyclerView(Context context) {
        super(context);
    }

    public ScanChooseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
