package com.dorritro.wallet.widget;

import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.wallet.point.PointActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Screens;

/**
 * The points screen pulled down by a finger: its refresh header shows the frames that turn as it is pulled. Drawn as
 * the start draws (NATIVE graphics), where the header is as high as its first frame and its text.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TdRefreshHeaderTest {

    @Test
    public void pullingThePointsDownShowsTheRefreshFrames() throws Exception {
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), "refresh@example.com", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        Screens.press(main.findViewById(R.id.cons_me));
        idle(500);
        Screens.press(main.findViewById(R.id.pointLayout));
        idle(300);
        PointActivity points = open(PointActivity.class);

        // a finger down on the points and drawn 400 px down: the header follows it with its frames
        View list = points.findViewById(com.dorritro.ttwallet.R.id.smartRefreshLayout);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + 20;
        View window = points.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        idle(100);
        ImageView loading = points.findViewById(com.dorritro.ttwallet.R.id.ivLoading);
        Drawable frame = loading.getDrawable();
        assertNotNull("the header shows no frame", frame);
        assertTrue("the frame shows no size", loading.isShown() && frame.getIntrinsicWidth() > 0 && loading.getHeight() > 0);
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 400, 0));
        idle(300);
    }
}
