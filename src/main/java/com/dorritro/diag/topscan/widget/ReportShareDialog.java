/*
 * A bottom popup that asks for a report format and a delivery route. Both the email button and the
 * share button read the checked radio button, map it to a Format, close the popup and then notify
 * the Listener.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.widget.RadioGroup;

import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

public class ReportShareDialog extends BaseBottomPopupView {
    private final Listener listener;

    public ReportShareDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_report_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_email).setOnClickListener(v -> share(true));
        findViewById(R.id.tv_share).setOnClickListener(v -> share(false));
    }

    private void share(boolean viaEmail) {
        int checked = ((RadioGroup) findViewById(R.id.report_formats)).getCheckedRadioButtonId();
        // XML and CSV map directly; any other id, including -1 when nothing is checked, falls back
        // to PDF.
        Format format = checked == R.id.format_xml ? Format.XML : checked == R.id.format_csv ? Format.CSV : Format.PDF;
        // The popup is dismissed before the listener runs.
        dismiss();
        listener.onShare(format, viaEmail);
    }

    public interface Listener {
        void onShare(Format format, boolean viaEmail);
    }

    /**
     * Each format carries the file extension and MIME type for the exported report.
     */
    public enum Format {
        PDF("pdf", "application/pdf"),
        XML("xml", "application/xml"),
        CSV("csv", "text/csv");

        public final String extension;
        public final String mimeType;

        Format(String extension, String mimeType) {
            this.extension = extension;
            this.mimeType = mimeType;
        }
    }
}
