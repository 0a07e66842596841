/*
 * Centered item decoration that passes the context and item count to its base and answers true to
 * the first vertical divider hook.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;

public class ReportCenterItemDecoration extends CenterItemDecoration {

    public ReportCenterItemDecoration(Context context, int dataSize) {
        super(context, dataSize);
    }

    @Override
    protected boolean skipVerticalFirstDiver() {
        return true;
    }
}
