package com.dorritro.diag.topscan.tab.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Small steps the store and me-tab tests share: run the looper, follow started screens, read texts. */
public final class Ui {
    private Ui() {
    }

    /**
     * What one test leaves in process-wide statics and another would trip over: ButterKnife's
     * click debounce stays off when a test ends before its re-enable ran on the main looper, and
     * blankj's activity list keeps activities of earlier tests (LanguageUtils recreates them all).
     */
    public static void fresh() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Class<?> impl = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            java.lang.reflect.Field instance = impl.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            java.lang.reflect.Field list = impl.getDeclaredField("mActivityList");
            list.setAccessible(true);
            ((java.util.List<?>) list.get(instance.get(null))).clear();
            // blankj's Utils.getApp() (DealSPUtils, PreUtil) must be this test's application
            com.blankj.utilcode.util.Utils.init(app());
            // an earlier test's language switch (LanguageUtils) leaves its locale behind
            com.blankj.utilcode.util.SPUtils.getInstance("Utils").remove("KEY_LOCALE");
            java.util.Locale.setDefault(java.util.Locale.US);
            android.content.res.Configuration c = app().getResources().getConfiguration();
            c.setLocales(new android.os.LocaleList(java.util.Locale.US));
            app().getResources().updateConfiguration(c, app().getResources().getDisplayMetrics());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user's tap (start.Screens.press: a finger's touch, failing where no finger could), after the
     * guide on top is read (home Ui.readHomeGuide).
     * ButterKnife's debounce re-enables clicks through a Handler made on the main looper of the
     * first test in the JVM, which later tests do not run: its flag is set back first.
     */
    public static void click(View v) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        until(() -> !loading(v)); // the loading circle of an answer on its way goes first, as a user waits for it
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide(v);
        start.Screens.press(v);
        idle(300);
    }

    /** Whether a loading circle (the app's LoadDialog) is shown over the view's window. */
    private static boolean loading(View v) {
        for (View w : start.Screens.windows()) {
            if (w == v.getRootView()) {
                return false;
            }
            View circle = w.findViewById(com.dorritro.diag.topscan.R.id.lmsLoadView);
            if (circle != null && circle.isShown()) {
                return true;
            }
        }
        return false;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and lets HTTP answers arrive) for about ms milliseconds. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Idles until the condition holds (at most 30 s). */
    public static boolean until(java.util.function.BooleanSupplier done) {
        return until(30000, done);
    }

    /**
     * Idles until the condition holds; false once ms have passed both on the clock (the app's
     * threads and HTTP answers) and on the main looper (its handlers), whichever a busy machine slows.
     */
    public static boolean until(long ms, java.util.function.BooleanSupplier done) {
        start.Deadline deadline = new start.Deadline(ms);
        while (!done.getAsBoolean()) {
            if (deadline.passed()) {
                return false;
            }
            idle(100);
        }
        return true;
    }

    /** The next activity started of the given class (others started meanwhile are skipped). */
    public static Intent started(Class<? extends Activity> cls) {
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The next activity started of the given class, once the app has started one (null when it does not). */
    public static Intent whenStarted(Class<? extends Activity> cls) {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = started(cls)) != null);
        return started[0];
    }

    /** Builds the activity the app started (of that class), once it has, failing when it does not start one. */
    public static <T extends Activity> T open(Class<T> cls) {
        Intent intent = whenStarted(cls);
        if (intent == null) {
            throw new AssertionError(cls.getSimpleName() + " was not started");
        }
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(500);
        return a;
    }

    /** The view of the newest dialog, once one showing has it (the answer that brings it may be on its way), or null. */
    public static View dialogView(int id) {
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? null : d.findViewById(id);
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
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

    /** The visible view showing exactly this text, or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Scrolls the lists under v until a row shows the text. */
    private static View scrolledTo(View v, String text) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) v;
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                rv.scrollToPosition(i);
                idle(100);
                View f = withText(rv, text);
                if (f != null) {
                    return f;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = scrolledTo(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Whether the screen shows the text, after scrolling its lists if need be. */
    public static boolean shows(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        return withText(root, text) != null || scrolledTo(root, text) != null;
    }

    /** Taps the view showing the text (the touch goes to the row around it, as on a phone). */
    public static void tapText(View root, String text) {
        View[] found = new View[1]; // once it shows (the answer that lists it may still be on its way)
        until(() -> (found[0] = withText(root, text)) != null || (found[0] = scrolledTo(root, text)) != null);
        View v = found[0];
        if (v == null) {
            throw new AssertionError("no '" + text + "' on " + texts(root));
        }
        View row = v;
        until(3000, () -> row.getGlobalVisibleRect(new android.graphics.Rect())); // a list still sliding back after its refresh
        click(v);
    }
}
