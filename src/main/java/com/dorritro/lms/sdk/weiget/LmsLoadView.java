/*
 * Each constructor chains to the three-argument one, which forces indeterminate mode so the bar
 * always spins.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Spinning loading indicator. */
public class LmsLoadView extends ProgressBar {

    public LmsLoadView(Context context) {
        this(context, null);
    }

    public LmsLoadView(Context context, AttributeSet attrs) {
        // With no style given, the platform's default progress bar style is used.
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public LmsLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it applies even when XML attributes asked for a determinate bar.
        setIndeterminate(true);
    }
}
