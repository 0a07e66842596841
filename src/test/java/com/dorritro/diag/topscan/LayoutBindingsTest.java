package com.dorritro.diag.topscan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Each view binding inflates its layout and finds every view it binds, of the type it binds it as;
 * each title bar stands at the top of its screen; the title bars' actions and the back controls the code
 * listens on are there for a finger, their icons and the search's clear button with a picture one can see.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {

    @Test
    public void everyBindingFindsItsViewsWithTheirTypes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's screens inflate through an AppCompat activity (which also hosts fragment containers)
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // the app's classes folder: where R's class file lies, less its package
        Path classes = new File(ClassLoader.getSystemResource("com/dorritro/diag/topscan/R.class").toURI())
                .toPath().getParent().getParent().getParent().getParent().getParent();
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class") && !p.contains("$"))
                    .forEach(p -> names.add(p.substring(0, p.length() - 6).replace('/', '.')));
        }
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            if (name.matches(".*\\.TdWalletInvite(Describe|Detail|Record)ItemBinding|.*\\.TdWalletInviteItem(NetError|ServerError|Timeout)Binding")) {
                // nothing uses the invite rows' bindings: the invite adapters find their rows' views by other ids
                continue;
            }
            try {
                Class.forName(name).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(app), false);
            } catch (NoSuchMethodException e) {
                // a <merge> layout's binding takes its parent only
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name.substring(name.lastIndexOf('.') + 1) + ": " + cause);
            }
        }
        assertTrue(names.size() > 500);
        assertTrue(failed.size() + " of " + names.size() + "\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the start's screen
    public void everyTitleBarStandsAtTheTopOfItsScreen() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        List<String> failed = new ArrayList<>();
        int checked = 0;
        try (Stream<Path> files = Files.list(Paths.get("src/main/res/layout"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String xml = new String(Files.readAllBytes(file));
                int id = xml.contains("\"@+id/title_bar\"") ? R.id.title_bar : xml.contains("\"@+id/titleLayout\"") ? R.id.titleLayout : 0;
                if (id == 0) {
                    continue;
                }
                String name = file.getFileName().toString().replace(".xml", "");
                View root = activity.getLayoutInflater().inflate(
                        activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), new FrameLayout(activity), false);
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, width, height);
                // the bar's top in the screen
                View bar = root.findViewById(id);
                int top = 0;
                View branch = bar;
                for (; branch != root && branch.getParent() != root; branch = (View) branch.getParent()) {
                    top += branch.getTop();
                }
                top += branch.getTop();
                // only a background at the top, drawn behind the bar, may come before it
                int before = 0;
                for (int i = 0; branch != root && i < ((ViewGroup) root).indexOfChild(branch); i++) {
                    View v = ((ViewGroup) root).getChildAt(i);
                    before += v.getTop() != 0 || v.getHeight() == 0 ? 1 : 0;
                }
                checked++;
                if (top != 0 || before > 0) {
                    failed.add(name + ": its top at " + top + ", " + before + " views before it");
                }
            }
        }
        assertTrue(checked > 100);
        assertTrue(failed.size() + " of " + checked + "\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // the start's screen
    public void titleBarActionsAndBacksTheCodeListensOnAreShown() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // the title bar's right slot each screen's code listens on (a third id: the code's VCI icon, or the icon the slot
        // shows with no picture of the code's, inside that slot)
        String[] actions = {"activity_vehicle_management tb_linear_right tb_iv_right", "activity_vehicle_year_list tb_linear_right tb_iv_right",
                "activity_vci_manager tb_linear_right tb_iv_right", "activity_vci_management_new tb_linear_right tb_iv_right",
                "activity_tdarts_manager tb_linear_right tb_iv_right", "activity_device_management tb_linear_right tb_iv_right",
                "activity_tdarts_connector tb_linear_right", "activity_connector tb_linear_right", "activity_diag_entry_list tb_tv_right",
                "activity_per_testing_list tb_linear_right tb_iv_right", "activity_performance_testing tb_linear_right tb_vci_right",
                "activity_im_pre_check tb_linear_right tb_vci_right", "activity_per_testing_read_fail tb_linear_right tb_vci_right",
                "activity_dtc_guide_first tb_tv_right", "activity_dtc_guide_two tb_tv_right", "activity_inspect_report tb_linear_right tb_iv_right",
                "activity_inspect_report tb_linear_right_two", "activity_inspect tb_linear_right", "activity_inspect tb_linear_right_two"};
        // the slots and search boxes the code shows itself (shown here as it does), with their icon or the search's clear button
        String[] shownByCode = {"activity_diagnostic_record tb_linear_right tb_iv_right", "activity_data_stream tb_linear_right tb_iv_right",
                "activity_historical_diagnosis tb_linear_right tb_iv_right", "activity_historical_diagnosis tb_linear_right_two tb_iv_right_two",
                "activity_mall_order tb_linear_right tb_iv_right", "activity_vehicle_management tb_linear_search tb_iv_close",
                "activity_historical_diagnosis tb_linear_search tb_iv_close", "activity_tsb_technical_list tb_linear_search tb_iv_close",
                "activity_back_door tb_linear_search tb_iv_close"};
        // screens without a TitleBar: their back picture (the edit screen's inside the linear_left it listens on)
        String[] backs = {"lib_activity_firmware_upgrade iv_back", "lib_activity_bluetooth_upgrade iv_back", "lib_activity_bluetooth_upgrade_hd iv_back",
                "activity_login_new iv_back", "activity_rank_moto iv_back", "activity_historical_diagnosis_report_edit iv_left"};
        List<String> failed = new ArrayList<>();
        for (String[] list : new String[][] {actions, shownByCode, backs}) {
            for (String entry : list) {
                String[] at = entry.split(" ");
                View root = activity.getLayoutInflater().inflate(
                        activity.getResources().getIdentifier(at[0], "layout", activity.getPackageName()), new FrameLayout(activity), false);
                View view = root.findViewById(activity.getResources().getIdentifier(at[1], "id", activity.getPackageName()));
                if (list == shownByCode) {
                    view.setVisibility(View.VISIBLE);
                }
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, width, height);
                boolean shown = true;
                int left = 0;
                int top = 0;
                for (View v = view; v != root; v = (View) v.getParent()) {
                    shown &= v.getVisibility() == View.VISIBLE;
                    left += v.getLeft();
                    top += v.getTop();
                }
                boolean inside = true;
                String blank = "";
                if (at.length > 2) {
                    ImageView icon = root.findViewById(activity.getResources().getIdentifier(at[2], "id", activity.getPackageName()));
                    View v = icon;
                    boolean iconShown = shown;
                    for (; v != root && v != view; v = (View) v.getParent()) {
                        iconShown &= v.getVisibility() == View.VISIBLE;
                    }
                    inside = v == view;
                    // shown, the icon has a size and a picture other than the white square TitleBar gives one a layout names none for
                    boolean white = icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.shape_white_radius_5_bg;
                    blank = iconShown && (white || icon.getWidth() * icon.getHeight() == 0)
                            ? ", " + at[2] + " " + icon.getWidth() + "x" + icon.getHeight() + (white ? " the bar's white default" : "") : "";
                }
                boolean onWindow = left >= 0 && top >= 0 && left + view.getWidth() <= width && top + view.getHeight() <= height;
                if (!shown || !inside || !blank.isEmpty() || list == backs && (!onWindow || view.getWidth() * view.getHeight() == 0 || ((ImageView) view).getDrawable() == null)) {
                    failed.add(entry + ": shown " + shown + (inside ? "" : ", " + at[2] + " outside") + blank + ", at " + left + "," + top
                            + " " + view.getWidth() + "x" + view.getHeight());
                }
            }
        }
        assertTrue(failed.size() + " of " + (actions.length + shownByCode.length + backs.length) + "\n" + String.join("\n", failed), failed.isEmpty());
    }
}
