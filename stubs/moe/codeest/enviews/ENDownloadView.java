// Stand-in for ENViews' ENDownloadView (moe.codeest.enviews.ENDownloadView), which the registry does not serve: the
// loading indicator view of the video player layout (the stand-in draws nothing of its own).
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {
    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void reset() {
    }
}
