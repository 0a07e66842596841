package com.dorritro.wallet;

import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.tab.me.Ui;

import start.Screens;

/** The wallet and NASTF tests' finger: Screens.press on a view, on the row or button showing a text, on a home tile. */
public final class Finger {
    private Finger() {
    }

    /**
     * A finger's tap on the view, then the looper runs. ButterKnife's click debounce is set back
     * first (its re-enable is posted to the main looper of the JVM's first test).
     */
    public static void tap(View v) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Screens.press(v);
        idle(300);
    }

    /** Taps what shows the text (scrolling the lists to it): the text itself, whose touch goes to what takes it. */
    public static void tapText(View root, String text) {
        View v = Ui.withText(root, text);
        if (v == null) {
            for (RecyclerView list : lists(root, new java.util.ArrayList<>())) {
                for (int i = 0; v == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    idle(100);
                    v = Ui.withText(root, text);
                }
            }
        }
        assertNotNull("no '" + text + "' on " + Ui.texts(root), v);
        tap(v);
    }

    /** The texts the screen shows in its window (not those of pages swiped out of it). */
    public static java.util.List<String> seen(android.app.Activity a) {
        return seen(a.getWindow().getDecorView(), new java.util.ArrayList<>());
    }

    private static java.util.List<String> seen(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return out;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                seen(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> found) {
        if (v instanceof RecyclerView) {
            found.add((RecyclerView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps the home tab's tile of that name, swiping its pages until it shows. */
    public static void tapHomeTile(android.app.Activity main, String name) {
        RecyclerView pages = main.findViewById(com.dorritro.diag.topscan.R.id.rv_diagnosis_list);
        View tile = null;
        for (int page = 0; tile == null && page < pages.getAdapter().getItemCount(); page++) {
            pages.scrollToPosition(page);
            idle(200);
            tile = Ui.withText(pages, name);
        }
        assertNotNull("no tile " + name + " on the home tab", tile);
        tap(tile);
    }
}
