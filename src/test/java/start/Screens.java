package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inspector.WindowInspector;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diagnose.ServiceHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.AccountEndpoints;

/**
 * Drives the app as a user would: launches the manifest's launcher activity, follows every
 * activity that gets started, runs the services it starts, and for each screen prints its
 * visible texts and writes a PNG.
 */
public class Screens {
    private final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private final Map<ActivityController<? extends Activity>, Caller> callers = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, Caller> results = new HashMap<>();
    private final File out;
    private int shot;
    /** The e-mail address the user typed last, whose mail (the server stand-in's codes) they read. */
    private String email;
    private String mailed;
    private Toast toast;

    public Screens(Application app) {
        this.app = app;
        out = new File(System.getProperty("start.out", "target/screens"));
        out.mkdirs();
    }

    public Activity current() {
        return top(true);
    }

    /**
     * The top screen, once the finished ones are gone: as on a phone, a screen started for a result
     * hands it to its caller, and the screen that is then on top is restarted and resumed.
     */
    private Activity top(boolean resume) {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                if (resume && stopped.remove(c)) {
                    c.restart();
                    Caller result = results.remove(c);
                    if (result != null) {
                        shadowOf(a).callOnActivityResult(result.requestCode, result.resultCode, result.data);
                    }
                    c.resume().postResume();
                }
                return a;
            }
            stack.remove(stack.size() - 1);
            Caller caller = callers.remove(c);
            if (caller != null && caller.requestCode >= 0) {
                caller.resultCode = shadowOf(a).getResultCode();
                caller.data = shadowOf(a).getResultIntent();
                results.put(caller.by, caller);
            }
            results.remove(c);
            (stopped.remove(c) ? c : c.pause().stop()).destroy();
        }
        return null;
    }

    /** Who started a screen, with what request code, and the result it hands back. */
    private static class Caller {
        ActivityController<? extends Activity> by;
        int requestCode;
        int resultCode;
        Intent data;
    }

    public Screens launch() {
        forgetEarlierStarts();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        settle();
        return this;
    }

    /**
     * The screens an earlier test's start left still hear the bus, which outlives a test here: on a phone their
     * process would be gone. They would act on this start's events (an earlier MainActivity takes the VCI's record
     * again on its binding, and its HomeFragment shows the home's guide over this start's main screen).
     */
    private static void forgetEarlierStarts() {
        ServiceHost.leaveBus(subscriber -> subscriber instanceof Activity || subscriber instanceof Fragment);
    }

    /**
     * Starts the screen the intent names, as Android does: a singleTask screen already in the task, or a singleTop
     * one on top, comes to the top (those above it finish) and gets the intent in onNewIntent; FLAG_ACTIVITY_NEW_TASK
     * with FLAG_ACTIVITY_CLEAR_TASK ends every screen under the new one.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            int mode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
            Activity top = top(false);
            for (int i = stack.size() - 1; i >= 0 && (intent.getFlags() & clear) != clear
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP); i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().getClass() == cls && !c.get().isFinishing()) {
                    while (stack.size() > i + 1) {
                        end(stack.remove(stack.size() - 1));
                    }
                    (stopped.remove(c) ? c.restart() : c.pause()).newIntent(intent).resume().postResume();
                    return;
                }
                if (mode == ActivityInfo.LAUNCH_SINGLE_TOP) {
                    break;
                }
            }
            Caller caller = new Caller();
            caller.requestCode = -1;
            if (top != null) {
                caller.by = stack.get(stack.size() - 1);
                for (ShadowActivity.IntentForResult r; (r = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
                    if (r.intent == intent) {
                        caller.requestCode = r.requestCode;
                        break;
                    }
                }
                if (stopped.add(caller.by)) {
                    caller.by.pause().stop();
                }
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            callers.put(stack.get(stack.size() - 1), caller);
            while ((intent.getFlags() & clear) == clear && stack.size() > 1) { // the task's screens under it end
                end(stack.remove(0));
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            System.out.println("[start] missing class or manifest entry: " + component.getClassName());
        }
    }

    /** A screen that finishes because another comes up: it and what it waited for go. */
    private void end(ActivityController<? extends Activity> c) {
        c.get().finish();
        callers.remove(c);
        results.remove(c);
        (stopped.remove(c) ? c : c.pause().stop()).destroy();
    }

    /** Runs the main looper and the app's background work for a while, following new activities. */
    public Screens settle() {
        for (int i = 0; i < 30; i++) {
            step();
        }
        current();
        return this;
    }

    /**
     * Settles until the condition holds: false once 30 s have passed both on the clock (the app's
     * threads and the server stand-in) and on the main looper (its handlers), whichever a busy
     * machine slows.
     */
    public boolean until(java.util.function.BooleanSupplier done) {
        Deadline deadline = new Deadline(30000);
        while (!done.getAsBoolean()) {
            if (deadline.passed()) {
                return false;
            }
            step();
        }
        current();
        return true;
    }

    /** 200 ms of the main looper and 20 ms of the clock, the services and screens the app started run and shown. */
    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        current();
        if (shadowOf(app).peekNextStartedService() != null) {
            runServices();
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next.getComponent() != null) {
                open(next);
            }
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Android runs the services the app started, in their processes (ServiceHost). */
    private void runServices() {
        try {
            ServiceHost.runStarted(app);
        } catch (Exception e) {
            throw new IllegalStateException("a started service did not run", e);
        }
    }

    /** The views of the top dialog or pop-up window, or else of the top activity. */
    public View root() {
        List<View> roots = roots();
        return roots.isEmpty() ? null : roots.get(0);
    }

    /**
     * The windows a finger can reach: each dialog and pop-up window over the top activity (newest
     * first), then the top activity's.
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity a = current();
        View screen = a == null ? null : a.getWindow().getDecorView();
        for (View w : windows()) {
            if (w == screen) {
                break;
            }
            if (params(w).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                roots.add(w);
            }
        }
        if (screen != null) {
            roots.add(screen);
        }
        return roots;
    }

    /**
     * The windows shown, topmost first, stacked as on a phone: each activity's window with its
     * dialogs and pop-up windows over it (newest on top), the activities in the order they came up,
     * and a window that no activity owns over them all. An activity's windows go when it finishes
     * (a phone closes its dialogs with it).
     */
    public static List<View> windows() {
        List<View> all = WindowInspector.getGlobalWindowViews();
        Map<IBinder, Integer> base = new HashMap<>();
        for (int i = 0; i < all.size(); i++) {
            if (params(all.get(i)).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                base.put(params(all.get(i)).token, i);
            }
        }
        Map<Integer, Integer> layer = new HashMap<>();
        for (int i = 0; i < all.size(); i++) {
            IBinder owner = owner(all.get(i), all);
            Activity activity = owner == null ? null : ActivityThread.currentActivityThread().getActivity(owner);
            if (all.get(i).getVisibility() == View.VISIBLE && (owner == null || base.containsKey(owner))
                    && (activity == null || !activity.isFinishing())) {
                layer.put(i, owner == null ? all.size() : base.get(owner));
            }
        }
        List<Integer> shown = new ArrayList<>(layer.keySet());
        shown.sort(Comparator.comparing((Integer i) -> layer.get(i)).thenComparing(i -> i.equals(layer.get(i)) ? -1 : i).reversed());
        List<View> windows = new ArrayList<>();
        for (int i : shown) {
            windows.add(all.get(i));
        }
        return windows;
    }

    /** The activity a window belongs to (its token), through the window a pop-up hangs from; null for none. */
    private static IBinder owner(View w, List<View> all) {
        WindowManager.LayoutParams lp = params(w);
        if (lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) {
            for (View parent : all) {
                if (parent.getWindowToken() == lp.token) {
                    return owner(parent, all);
                }
            }
            return lp.token; // its window is gone, and it with it
        }
        return lp.type <= WindowManager.LayoutParams.LAST_APPLICATION_WINDOW ? lp.token : null;
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            collect(roots.get(i), texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                texts.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's name and texts and writes its PNG. */
    public Screens show() {
        Activity a = current();
        String name = a == null ? "none" : a.getClass().getSimpleName();
        System.out.println("[screen " + (++shot) + "] " + name + ": " + texts());
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != this.toast) {
            this.toast = toast;
            List<String> said = new ArrayList<>();
            if (toast.getView() != null) {
                collect(toast.getView(), said);
            } else {
                said.add(ShadowToast.getTextOfLatestToast());
            }
            System.out.println("[toast] " + said);
        }
        String code = email == null ? null : AccountEndpoints.lastCode(email);
        if (code != null && !code.equals(mailed)) {
            mailed = code;
            System.out.println("[mail] to " + email + ": code " + code);
        }
        View root = root();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File f = new File(out, String.format("%02d-%s.png", shot, name));
            try (FileOutputStream o = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
            } catch (Exception e) {
                System.out.println("[start] no picture: " + e);
            }
        }
        return this;
    }

    /**
     * Finds a view by its id name or by its text, in each dialog and pop-up window shown (newest first), then the
     * screen; one not shown yet the user scrolls a list to (each list on the screen, item by item).
     */
    public View find(String key) {
        View v = shown(key);
        List<RecyclerView> lists = new ArrayList<>();
        if (v == null) {
            for (View root : roots()) {
                lists(root, lists);
            }
        }
        for (int i = 0; v == null && i < lists.size(); i++) {
            RecyclerView list = lists.get(i);
            for (int item = 0; v == null && list.getAdapter() != null && item < list.getAdapter().getItemCount(); item++) {
                list.scrollToPosition(item);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                v = shown(key);
            }
        }
        return v;
    }

    private static void lists(View v, List<RecyclerView> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            found.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    private View shown(String key) {
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v == null) {
                v = byText(root, key);
            }
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view find finds, once it has come (the answer that shows it may still be on its way), or null. */
    private View await(String key) {
        View[] v = new View[1];
        until(() -> (v[0] = find(key)) != null);
        return v[0];
    }

    public Screens tap(String key) {
        View v = await(key);
        if (v == null) {
            throw new AssertionError("no view '" + key + "' on " + texts());
        }
        press(v);
        return settle();
    }

    /**
     * A user's finger on the view: it is first scrolled into the screen as a user swipes to it; a
     * view with no size, not shown, off the window, under a dialog or pop-up window that takes the
     * touch, or whose touch nothing takes fails with its name.
     * The click it sets off has run when it returns.
     */
    public static void press(View v) {
        String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        if (!v.isShown()) {
            throw new AssertionError("'" + name + "' is not shown");
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("'" + name + "' has no size (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen)) {
            throw new AssertionError("'" + name + "' lies off the window");
        }
        View over = over(v);
        if (over != null) {
            throw under(name, over);
        }
        if (!touch(v)) {
            throw new AssertionError("nothing takes a touch on '" + name + "'");
        }
        shadowOf(Looper.getMainLooper()).idle(); // the click the touch posts
    }

    private static AssertionError under(String name, View over) {
        List<String> says = new ArrayList<>();
        collect(over, says);
        return new AssertionError("'" + name + "' lies under a " + (params(over).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                && params(over).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? "pop-up window " : "dialog ") + says);
    }

    /**
     * The dialog or pop-up window over the view's window that takes a finger on the view's middle, as
     * a phone hands a touch to the topmost window that holds the point or is touch-modal (a dialog
     * is); one that only watches for touches outside it (a pop-up that closes then) is told of it.
     */
    private static View over(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        List<View> outside = new ArrayList<>();
        for (View w : windows()) {
            if (w == v.getRootView()) {
                break;
            }
            int flags = params(w).flags;
            w.getLocationOnScreen(at);
            boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0;
            if (params(w).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || (flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            if (modal || new Rect(at[0], at[1], at[0] + w.getWidth(), at[1] + w.getHeight()).contains(x, y)) {
                return w;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                outside.add(w);
            }
        }
        long now = SystemClock.uptimeMillis();
        for (View w : outside) {
            w.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        }
        return null;
    }

    /**
     * A finger on the view's middle: the view, or else the nearest one around it that takes the
     * touch (as Android hands a touch a view does not take to its parent), gets it down and up.
     */
    private static boolean touch(View v) {
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (View target = v; ; ) {
            MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
            if (target.dispatchTouchEvent(down)) {
                target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return true;
            }
            if (!(target.getParent() instanceof View)) {
                return false;
            }
            x += target.getLeft() - ((View) target.getParent()).getScrollX();
            y += target.getTop() - ((View) target.getParent()).getScrollY();
            target = (View) target.getParent();
        }
    }

    /**
     * The keyboard types into a field of the topmost window that takes keys (a shown dialog, not the screen under it).
     * Typed as {code}: the code last e-mailed to the address the user typed, as they read it in their mail.
     */
    public Screens type(String key, String text) {
        if (text.equals("{code}")) {
            text = String.valueOf(AccountEndpoints.lastCode(email));
        } else if (text.contains("@")) {
            email = text;
        }
        View v = await(key);
        if (v instanceof ViewGroup) { // a field around its own EditText, as the SDK's PasswordEditText
            v = v.findViewById(app.getResources().getIdentifier("et", "id", app.getPackageName()));
        }
        if (!(v instanceof EditText)) {
            throw new AssertionError("no field '" + key + "' on " + texts());
        }
        if (v.getRootView() != keys()) {
            throw under(key, keys());
        }
        ((EditText) v).setText(text);
        return settle();
    }

    /** The topmost window that takes keys: a dialog, a focusable pop-up window, or else the screen. */
    private View keys() {
        List<View> roots = roots();
        for (View w : roots) {
            if ((params(w).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 || w == roots.get(roots.size() - 1)) {
                return w;
            }
        }
        return null;
    }

    /** The back key goes to the window that takes keys; the screen's goes to its onBackPressed. */
    public Screens back() {
        Activity a = current();
        View w = keys();
        if (a != null && w == a.getWindow().getDecorView()) {
            a.onBackPressed();
        } else if (w != null) {
            long now = SystemClock.uptimeMillis();
            w.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
            w.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        }
        return settle();
    }

    /** Runs steps such as "tap:Agree;type:et_email=a@b.example;back", showing the screen after each. */
    public Screens run(String steps) {
        if (steps == null || steps.trim().isEmpty()) {
            return this;
        }
        for (String step : steps.split(";")) {
            String s = step.trim();
            System.out.println("[step] " + s);
            if (s.startsWith("tap:")) {
                tap(s.substring(4));
            } else if (s.startsWith("type:")) {
                String[] kv = s.substring(5).split("=", 2);
                type(kv[0], kv.length > 1 ? kv[1] : "");
            } else if (s.equals("back")) {
                back();
            } else if (s.startsWith("wait:")) {
                for (int i = Integer.parseInt(s.substring(5)) / 200; i > 0; i--) {
                    settle();
                }
            } else {
                throw new IllegalArgumentException("unknown step: " + s);
            }
            show();
        }
        return this;
    }
}
