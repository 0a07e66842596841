package com.dorritro.diag.topscan.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Small steps the job tests share: run the looper, follow a started screen, read and tap texts. */
public final class Ui {
    private Ui() {
    }

    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the main looper (and lets the app's threads and the stand-in answer) until the condition
     * holds; false once 30 s have passed both on the clock and on the main looper, whichever a busy
     * machine slows.
     */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        start.Deadline deadline = new start.Deadline(30000);
        while (!condition.getAsBoolean()) {
            if (deadline.passed()) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /**
     * The first-visit guides cover the screen: the home's diagnosis guide, shown once the VCI's record
     * has come (Sure), and the others (Kown); the user reads them.
     */
    public static void readHomeGuide() {
        readHomeGuide(null);
    }

    /** The same before a tap on target, which may itself be in the guide on top. */
    public static void readHomeGuide(View target) {
        while (true) {
            // the topmost window: each refresh of the VCI's record may have shown the guide again
            List<View> windows = start.Screens.windows();
            View top = windows.isEmpty() ? null : windows.get(0);
            if (top == null || target != null && target.getRootView() == top) {
                return;
            }
            View answer = top.findViewById(top.findViewById(com.dorritro.diag.topscan.R.id.guide_lottie) != null
                    ? com.dorritro.diag.topscan.R.id.btn_sure : com.dorritro.diag.topscan.R.id.tv_kown);
            if (answer == null || !answer.isShown()) {
                return;
            }
            start.Screens.press(answer);
            idle(300);
        }
    }

    /** Taps the home tab's tile of that name, swiping its pages (two tiles each) until it shows. */
    public static void tapHomeTile(Activity main, String name) {
        androidx.recyclerview.widget.RecyclerView pages = main.findViewById(com.dorritro.diag.topscan.R.id.rv_diagnosis_list);
        View[] found = new View[1]; // once the tiles the VCI's record offers are in
        until(() -> {
            for (int page = 0; found[0] == null && page < pages.getAdapter().getItemCount(); page++) {
                pages.scrollToPosition(page);
                idle(200);
                found[0] = find(pages, name);
            }
            return found[0] != null;
        });
        View tile = found[0];
        assertNotNull("no tile " + name + " on the home tab", tile);
        // the page's left or right tile, the one its name is shown for
        View row = (View) tile.getParent();
        com.dorritro.diag.topscan.tab.me.Ui.click(row.findViewById(tile.getId() == com.dorritro.diag.topscan.R.id.tv_diagnosis_left
                ? com.dorritro.diag.topscan.R.id.cons_left : com.dorritro.diag.topscan.R.id.cons_right));
    }

    /** Waits until the activity shows the text. */
    public static boolean shows(Activity a, String text) {
        return until(() -> find(a, text) != null);
    }

    /** Builds the next started activity, which must be of the given class (earlier ones are skipped). */
    public static <T extends Activity> T follow(Application app, Class<T> cls) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        if (found[0] == null) {
            throw new AssertionError("not started: " + cls.getSimpleName());
        }
        T a = Robolectric.buildActivity(cls, found[0]).setup().get();
        idle(500);
        return a;
    }

    /** The visible texts of the activity and of its showing dialog. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** When the last tap was made (real time: Utils.isFastClick reads the wall clock). */
    private static long lastTap;

    /** A finger on the visible text (its touch handed outwards to what takes it). */
    public static void tap(Activity a, String text) {
        start.Deadline deadline = new start.Deadline(30000);
        View v = find(a, text);
        for (int i = 0; v == null && !deadline.passed(); i++) {
            // the placeholder item layouts are tall: scroll the lists row by row (again from the
            // top while the answer that fills them is still on its way)
            scrollLists(a.getWindow().getDecorView(), i % 30);
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                scrollLists(d.getWindow().getDecorView(), i % 30);
            }
            idle(100);
            v = find(a, text);
        }
        assertNotNull("no '" + text + "' in " + texts(a) + " on " + a.getClass().getSimpleName() + " asked " + start.StartApp.server.requests(), v);
        // the app drops a second tap within 300 ms of the last (Utils.isFastClick)
        long wait = lastTap + 350 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        com.dorritro.diag.topscan.tab.me.Ui.click(v);
        lastTap = System.currentTimeMillis();
        idle(1000);
    }

    public static View find(Activity a, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View found = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof android.widget.EditText) && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void scrollLists(View v, int position) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            if (rv.getAdapter() != null && position < rv.getAdapter().getItemCount()) {
                rv.scrollToPosition(position);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollLists(((ViewGroup) v).getChildAt(i), position);
            }
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void assertStarted(Application app, Class<?> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }
}
