/*
 * Runs a diagnosis session screen against a stub engine. open() installs an Engine as
 * ConnectDiagService.mIDiagnoseAidlInterface, writes a car folder, launches
 * DiagnoseFragmentActivity and waits until the activity has set
 * ConnectDiagService.mIDiagSetUI2View. Each test then pushes beans (menu, input box, system scan,
 * trouble codes, live data, actuator test, report) into that sink the way the engine would. It
 * polls the visible texts with until and screen, presses views, and checks the JSON commands the
 * Engine recorded. Both ConnectDiagService fields are static, so every test must call open() first
 * to replace the engine and sink left by an earlier test.
 */
package com.dorritro.diag.topscan.module.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.utils.SPUtils;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diag.topscan.activity.ReportRVActivity;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A diagnosis session: the screens show what the engine hands to ConnectDiagService.mIDiagSetUI2View
 * (the sink DiagnoseService's messages reach) and send the user's choices back through
 * ConnectDiagService.mIDiagnoseAidlInterface.sendUiCmd.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.StartApp.class)
public class DiagnoseSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Stands in for the service's binder: keeps every UI command the screens send. */
    static class Engine extends IDiagnoseAidlInterface.Default {
        /**
         * Commands in arrival order; tests mostly check the last one, or scan them all for an
         * action that must be absent.
         */
        final List<JSONObject> cmds = new ArrayList<>();

        @Override
        public void sendUiCmd(String json) {
            // Each command is parsed into a JSONObject so tests can compare fields by key; a
            // command that is not a JSON object would make parseObject throw here.
            cmds.add(JSON.parseObject(json));
        }
    }

    /**
     * Replaced on every open(), so each test sees only its own commands.
     */
    Engine engine;
    DiagnoseFragmentActivity activity;

    /**
     * Advances the main looper in 100 ms steps, rounding up: idle(250) runs steps at t=0, 100 and
     * 200, so 300 ms in all.
     */
    static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives work on other threads a chance to post back before
                // the next step.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Opens the session screen with the extras StartDiagnosePrepareUtil gives it. */
    void open() {
        // The user has agreed to the privacy terms: the app brings the account SDK up (ArtiApp.initLms).
        try {
            java.lang.reflect.Field inited = ArtiApp.class.getDeclaredField("sLmsInited");
            inited.setAccessible(true);
            // Clearing the flag lets initLms run again even if an earlier test in this process
            // already ran it.
            inited.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Stored before initLms, so the privacy agreement is already recorded when the SDK starts.
        SPUtils.getInstance(app).put(com.dorritro.lms.sdk.Config.KEY_PRIVACY_AGREEMENT, true);
        ArtiApp.initLms();
        engine = new Engine();
        // Installed before the activity is built, so any command sent while the screen starts up
        // lands in this engine.
        ConnectDiagService.mIDiagnoseAidlInterface = engine;
        VehicleInfoBean vehicle = new VehicleInfoBean();
        vehicle.setName("DEMOCAR");
        vehicle.setVersion("V1.00");
        vehicle.setLanguage("en");
        // Wrapped in an ArrayList so the bean gets a resizable list rather than the fixed-size
        // list of Arrays.asList.
        vehicle.setListLanguage(new ArrayList<>(Arrays.asList("EN")));
        // the car's folder: its Diag.ini names the vehicle's soft code
        java.io.File car = new java.io.File(app.getFilesDir(), "DEMOCAR");
        car.mkdirs();
        try {
            // The INI uses CRLF line ends, and its ADR key holds the soft code for this car.
            java.nio.file.Files.write(new java.io.File(car, "Diag.ini").toPath(),
                    "[DEMOCAR]\r\nVersion=V1.00\r\n[SoftCode]\r\nADR=TopScan_CarSW_DEMOCAR\r\n".getBytes());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The vehicle points at the folder just written, which holds Diag.ini.
        vehicle.setOriginalPath(car.getPath());
        Intent intent = new Intent(app, DiagnoseFragmentActivity.class);
        intent.putExtra("IS_HISTORY_RECORD", false);
        intent.putExtra("main_tain", "");
        intent.putExtra("VEHICLES", vehicle);
        intent.putExtra("down_type", 0);
        // setup() takes the activity through create, start and resume; the sink is then awaited,
        // because it may be handed over after setup returns.
        activity = Robolectric.buildActivity(DiagnoseFragmentActivity.class, intent).setup().get();
        assertTrue("the session did not hand its sink to the service", until(() -> ConnectDiagService.mIDiagSetUI2View != null));
    }

    /**
     * Depth-first and in child order, so the list follows the layout order of the view tree.
     */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE drops its whole subtree, even children that are themselves
        // marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not pad the list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean until(java.util.function.BooleanSupplier condition) {
        // Polling is delegated to Ui.until, so its timeout and stepping apply to every wait in
        // this class.
        return com.dorritro.diag.topscan.tab.home.Ui.until(condition);
    }

    List<String> screen() {
        // Reads the activity's whole window, not only the list, so titles and bar buttons count
        // too.
        return texts(activity.getWindow().getDecorView());
    }

    static MenuBean.Item menuItem(int index, String name) {
        MenuBean.Item item = new MenuBean.Item();
        item.index = index;
        item.item = name;
        return item;
    }

    @Test
    public void menuIsShownAndATapSendsTheChoiceBack() {
        open();
        MenuBean menu = new MenuBean();
        menu.id = 7;
        menu.title = "Main menu";
        menu.item.add(menuItem(0, "Engine"));
        menu.item.add(menuItem(1, "ABS"));
        ConnectDiagService.mIDiagSetUI2View.setMenuUI(menu);
        // The current screen texts are the failure message, which shows what was drawn when the
        // wait ran out.
        assertTrue(screen().toString(), until(() -> screen().containsAll(Arrays.asList("Engine", "ABS"))));
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Child 1 is the second row on screen, ABS, whose index is 1.
        start.Screens.press(list.getChildAt(1));
        // Waits until the last command is a SelectIndex, because other commands may come first.
        assertTrue(engine.cmds.toString(), until(() -> !engine.cmds.isEmpty() && "SelectIndex".equals(engine.cmds.get(engine.cmds.size() - 1).getString("action"))));
        JSONObject last = engine.cmds.get(engine.cmds.size() - 1);
        // Cmd is expected to be 1, the index given to ABS.
        assertEquals(1, last.getIntValue("Cmd"));
        assertEquals("CArtiMenu", last.getString("clazz"));
        // The id echoes menu.id, which tells the engine which menu the choice belongs to.
        assertEquals(7, last.getIntValue("id"));
    }

    /** A finger held on a row shows its full text and opens nothing when it is lifted. */
    @Test
    public void aLongPressOnAMenuRowShowsItsTextAndSelectsNothing() {
        open();
        MenuBean menu = new MenuBean();
        menu.id = 7;
        menu.title = "Main menu";
        menu.item.add(menuItem(0, "Engine"));
        menu.item.add(menuItem(1, "ABS"));
        ConnectDiagService.mIDiagSetUI2View.setMenuUI(menu);
        assertTrue(screen().toString(), until(() -> screen().containsAll(Arrays.asList("Engine", "ABS"))));
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();

        View row = ((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(1);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The row's centre in window coordinates, so the events go through normal dispatch from
        // the decor view.
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger stays down for a simulated second, well past the long-press timeout, before
        // it is lifted.
        idle(1000);
        // The up event keeps the down time of the press, so both events belong to one gesture.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("ABS"));
        // No command of any kind may be a SelectIndex, not merely the last one.
        for (JSONObject cmd : engine.cmds) {
            assertTrue(cmd.toString(), !"SelectIndex".equals(cmd.getString("action")));
        }
    }

    /** Free text typed key by key into the small input box reaches the engine with the space between its words. */
    @Test
    public void aMiniInputSendsTwoTypedWordsWithTheirSpace() {
        open();
        com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean box = new com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean();
        box.id = 13;
        box.strTitle = "Workshop";
        box.strDescribe = "Name printed on the report";
        ConnectDiagService.mIDiagSetUI2View.setMinInput(box);
        assertTrue(screen().toString(), until(() -> com.dorritro.diag.topscan.tab.download.SoftTestSupport.dialogButton(R.id.dialog_tip_edit) != null));
        android.widget.EditText edit = (android.widget.EditText) com.dorritro.diag.topscan.tab.download.SoftTestSupport.dialogButton(R.id.dialog_tip_edit);
        // Appending one char at a time makes text watchers fire once per key, the space included,
        // as typing would.
        for (char key : "Main street".toCharArray()) {
            edit.getText().append(key);
        }
        // Lets work posted by the edits run before the confirm button is pressed.
        idle(300);
        start.Screens.press(com.dorritro.diag.topscan.tab.download.SoftTestSupport.dialogButton(R.id.dialog_tip_success_btn));
        assertTrue(engine.cmds.toString(), until(() -> !engine.cmds.isEmpty()));
        JSONObject last = engine.cmds.get(engine.cmds.size() - 1);
        // Confirming sends Constant.ok() as Cmd, with the typed text unchanged in result.
        assertEquals(Constant.ok(), last.getIntValue("Cmd"));
        assertEquals("Main street", last.getString("result"));
    }

    /** A locked item (software not bought for it) only tells the engine, and the app asks to renew. */
    @Test
    public void aLockedMenuItemIsNotSelectedAndAsksForRenewal() {
        open();
        MenuBean menu = new MenuBean();
        menu.id = 8;
        MenuBean.Item locked = menuItem(0, "Special functions");
        // A uStatus of 1 is what makes this item locked in the test.
        locked.uStatus = 1;
        menu.item.add(locked);
        ConnectDiagService.mIDiagSetUI2View.setMenuUI(menu);
        assertTrue(until(() -> screen().contains("Special functions")));
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        start.Screens.press(((RecyclerView) activity.findViewById(R.id.rv_list)).getChildAt(0));
        // Waits for both the command and the renewal dialog, since they may come in either order.
        assertTrue(engine.cmds.toString(), until(() -> !engine.cmds.isEmpty() && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        for (JSONObject cmd : engine.cmds) {
            assertTrue(cmd.toString(), !"SelectIndex".equals(cmd.getString("action")));
        }
        // The lock gets its own action, SelectLockIndex, as the last command.
        assertEquals("SelectLockIndex", engine.cmds.get(engine.cmds.size() - 1).getString("action"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(app.getString(R.string.expiration_tips)));
    }

    /** The system scan's first Show (title and systems added) is answered once, so the engine's next Show waits for the user. */
    @Test
    public void systemScanAnswersItsFirstShowOnce() {
        open();
        com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean scan = new com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean();
        scan.id = 12;
        scan.title = "System scan";
        scan.action = "AddItem";
        scan.actions.addAll(Arrays.asList("InitTitle", "AddItem"));
        for (String name : new String[]{"Engine", "ABS"}) {
            com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean.Item system = new com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean.Item();
            // Indexes follow the list size, so Engine gets 0 and ABS gets 1.
            system.index = scan.item.size();
            system.item = name;
            scan.item.add(system);
        }
        ConnectDiagService.mIDiagSetUI2View.setSystemUI(scan);
        // Waits for the first answer to the Show.
        assertTrue(screen().toString(), until(() -> !engine.cmds.isEmpty()));
        // A further 500 ms gives any second answer time to arrive before the count is checked.
        idle(500);
        assertEquals(engine.cmds.toString(), 1, engine.cmds.size());
    }

    @Test
    public void faultCodesAreShownAndClearSendsTheCommand() {
        open();
        TroubleBean codes = new TroubleBean();
        codes.id = 9;
        codes.title = "Engine";
        // Makes the clear button visible so it can be pressed below.
        codes.cdtcButtonVisible = true;
        TroubleBean.Item dtc = new TroubleBean.Item();
        dtc.index = 0;
        dtc.troubleCode = "P0301";
        dtc.troubleDesc = "Cylinder 1 misfire detected";
        dtc.troubleStatus = "Current";
        dtc.troubleHelp = "";
        codes.item.add(dtc);
        ConnectDiagService.mIDiagSetUI2View.setTroubleUI(codes);
        assertTrue(screen().toString(), until(() -> screen().contains("P0301")));

        start.Screens.press(activity.findViewById(R.id.btn_clear_code_lock));
        assertTrue(engine.cmds.toString(), until(() -> !engine.cmds.isEmpty()));
        JSONObject last = engine.cmds.get(engine.cmds.size() - 1);
        // The clear button sends Constant.clearDtc() as Cmd, tagged with the CArtiTrouble class.
        assertEquals(Constant.clearDtc(), last.getIntValue("Cmd"));
        assertEquals("CArtiTrouble", last.getString("clazz"));
    }

    static LiveDataBean.Item pid(int index, String name, String value, String unit) {
        LiveDataBean.Item item = new LiveDataBean.Item();
        item.index = index;
        item.Name = name;
        item.Value = value;
        item.Unit = unit;
        item.Reference = "";
        item.Help = "";
        return item;
    }

    /**
     * The engine's live-data cycle: AddItem, GetUpdateItems (the screen answers with the rows it
     * shows), then Resume frames carrying the values, which the screen draws.
     */
    LiveDataBean showLiveData() {
        LiveDataBean data = new LiveDataBean();
        data.id = -3;
        data.title = "Live data";
        data.action = "AddItem";
        data.item.add(pid(0, "Engine speed", "800", "rpm"));
        data.item.add(pid(1, "Coolant temperature", "85", "deg.C"));
        ConnectDiagService.mIDiagSetUI2View.setLiveDataUI(data);
        // A visible tv_select shows that the live-data screen has been drawn for the AddItem
        // frame.
        assertTrue(screen().toString(), until(() -> activity.findViewById(R.id.tv_select) != null && activity.findViewById(R.id.tv_select).isShown()));
        // Counting first lets the wait below see only the reply to GetUpdateItems.
        int sent = engine.cmds.size();
        data.action = "GetUpdateItems";
        ConnectDiagService.mIDiagSetUI2View.setLiveDataUI(data);
        assertTrue(engine.cmds.toString(), until(() -> engine.cmds.size() > sent));
        JSONObject asked = engine.cmds.get(engine.cmds.size() - 1);
        assertEquals("CArtiLiveData", asked.getString("clazz"));
        // Result lists the indexes of the rows shown, starting with row 0; with both rows it is
        // "[0,1]", and after unpicking it becomes "[0]".
        assertTrue(asked.toString(), asked.getString("Result").startsWith("[0"));
        data.action = "Resume";
        ConnectDiagService.mIDiagSetUI2View.setLiveDataUI(data);
        // Each value is drawn together with its unit, so "800" and "rpm" appear as "800 rpm".
        assertTrue(screen().toString(), until(() -> screen().containsAll(Arrays.asList("Engine speed", "800 rpm"))));
        return data;
    }

    /** A frame as CArtiLiveData.FlushValue and Show send it, in which the engine speed has the value given. */
    void flushSpeed(LiveDataBean data, String rpm) {
        data.action = "Resume";
        // The same bean is reused, so only row 0 gets a new value while row 1 keeps its old one.
        data.item.set(0, pid(0, "Engine speed", rpm, "rpm"));
        data.actions.put("FlushValue", true);
        data.actions.put("Resume", true);
        data.flushIndex.clear();
        // flushIndex names the rows this frame refreshes; here only row 0.
        data.flushIndex.add(0);
        ConnectDiagService.mIDiagSetUI2View.setLiveDataUI(data);
        // Checks only the list, so the same text elsewhere on screen cannot satisfy the wait.
        assertTrue(screen().toString(), until(() -> texts(activity.findViewById(R.id.rv_list)).contains(rpm + " rpm")));
    }

    @Test
    public void liveDataIsShownAndItsValuesChange() {
        open();
        LiveDataBean data = showLiveData();
        flushSpeed(data, "2500");
    }

    /**
     * Picking items: the chooser the screen opens lists the rows; one unticked leaves the screen,
     * and the engine is asked only for the row left.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // the vehicle's line above the list: both rows in sight
    public void liveDataItemsArePickedAndOnlyThePickedAreAsked() {
        open();
        // the engine tells the vehicle it runs (CArtiGlobal.SetVehInfo), as ConnectDiagService hands it on
        android.os.Bundle vehicleInfo = new android.os.Bundle();
        vehicleInfo.putInt("TYPE", 3);
        vehicleInfo.putString("UI", "{\"VIN\":\"\",\"SYSTEM\":\"\",\"VEH_INFO\":\"DEMOCAR Engine\"}");
        // Posted on the default EventBus with TYPE 3 and a UI JSON, as ConnectDiagService hands it
        // on; the idle that follows lets it be delivered.
        org.greenrobot.eventbus.EventBus.getDefault().post(vehicleInfo);
        idle(200);
        LiveDataBean data = showLiveData();
        assertTrue(texts(activity.findViewById(R.id.rv_list)).contains("Coolant temperature"));
        start.Screens.press(activity.findViewById(R.id.tv_select));
        // A one-element array lets the lambda keep the activity it found while polling.
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        assertTrue(until(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        org.robolectric.shadows.ShadowActivity.IntentForResult choose = started[0];
        assertEquals(com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataItemChooseActivity.class.getName(),
                choose.intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the chooser is built from that intent
        // here.
        android.app.Activity chooser = Robolectric.buildActivity(
                com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataItemChooseActivity.class, choose.intent).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.recyclerView);
        assertTrue(until(() -> {
            // Scrolls on each poll until the holder for position 1 is bound, since an unbound row
            // has no holder.
            rows.scrollToPosition(1);
            return rows.findViewHolderForAdapterPosition(1) != null;
        }));
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Coolant temperature", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Tapping the row unticks Coolant temperature, leaving only Engine speed picked.
        start.Screens.press(row.findViewById(R.id.item_ll));
        start.Screens.press(chooser.findViewById(R.id.tv_confirm));
        // The latest toast text goes into the message, so a refusal from the chooser shows up on
        // failure.
        assertTrue("the chooser did not return the pick: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), until(chooser::isFinishing));
        // Hands the chooser's result back the way Android would return it to the caller.
        shadowOf(activity).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(until(() -> !texts(activity.findViewById(R.id.rv_list)).contains("Coolant temperature")));
        int sent = engine.cmds.size();
        data.action = "GetUpdateItems";
        ConnectDiagService.mIDiagSetUI2View.setLiveDataUI(data);
        assertTrue(until(() -> engine.cmds.size() > sent));
        // Only row 0 is asked for now, so Result is exactly "[0]".
        assertEquals("[0]", engine.cmds.get(engine.cmds.size() - 1).getString("Result"));
        flushSpeed(data, "900");
        List<String> shown = texts(activity.findViewById(R.id.rv_list));
        assertTrue(shown.toString(), shown.contains("900 rpm") && !shown.contains("Coolant temperature"));
    }

    /** Record, then stop: the frames shown meanwhile are stored under the name the user gives. */
    @Test
    public void liveDataIsRecordedAndStoppedUnderAName() throws Exception {
        open();
        com.dorritro.diag.topscan.tab.download.SoftTestSupport.signInWithVci(app, "record@example.com");
        LiveDataBean data = showLiveData();
        // Recording starts before the two frames, so both are shown while it runs.
        start.Screens.press(activity.findViewById(R.id.tv_record));
        flushSpeed(data, "1200");
        flushSpeed(data, "1300");
        start.Screens.press(activity.findViewById(R.id.iv_record_stop));
        // The naming dialog is awaited through its confirm button.
        assertTrue("no dialog to name the recording", until(() -> com.dorritro.diag.topscan.tab.download.SoftTestSupport.dialogButton(R.id.tv_sure) != null));
        ((TextView) com.dorritro.diag.topscan.tab.download.SoftTestSupport.dialogButton(R.id.et_name)).setText("Idle check");
        start.Screens.press(com.dorritro.diag.topscan.tab.download.SoftTestSupport.dialogButton(R.id.tv_sure));
        com.dorritro.diag.topscan.db.DbHelper db = com.dorritro.diag.topscan.db.DbHelper.getInstance();
        assertTrue(until(() -> !db.getDaoSession().getLiveDataRecordFileNameTagDBDao().loadAll().isEmpty()));
        List<com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordFileNameTagDB> files =
                db.getDaoSession().getLiveDataRecordFileNameTagDBDao().loadAll();
        assertEquals(1, files.size());
        // The stored name gets ".live" appended: "Idle check" becomes "Idle check.live".
        assertEquals("Idle check.live", files.get(0).getShowName());
        List<String> stored = new ArrayList<>();
        for (com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataRecordDB frame
                : db.getDaoSession().getLiveDataRecordDBDao().loadAll()) {
            // Every stored frame points at the recording by its tag name, not by its show name.
            assertEquals(files.get(0).getTagName(), frame.getFileName());
            stored.add(frame.getJsonListStr());
        }
        // The last frame's value, 1300, must be among the stored frames.
        assertTrue(stored.toString(), stored.toString().contains("1300"));
    }

    @Test
    public void actuatorTestShowsItsItemsAndSendsTheButtonPressed() {
        open();
        ActiveBean test = new ActiveBean();
        test.id = 11;
        test.title = "Fuel pump";
        test.action = "AddItem";
        ActiveBean.Item row = new ActiveBean.Item();
        row.Title = "Fuel pump relay";
        row.Value = "Off";
        row.Unit = "";
        test.item.add(row);
        ActiveBean.button on = new ActiveBean.button();
        on.title = "Switch on";
        on.enable = 0;
        test.buttons.add(on);
        ConnectDiagService.mIDiagSetUI2View.setActiveUI(test);
        assertTrue(screen().toString(), until(() -> screen().containsAll(Arrays.asList("Fuel pump relay", "Switch on"))));
        // the foot on the 320x470 window: the vehicle's line, the path and the bar's buttons, none over another
        android.graphics.Rect vehicle = new android.graphics.Rect(), path = new android.graphics.Rect(), bar = new android.graphics.Rect();
        activity.findViewById(R.id.tv_diag_history).getGlobalVisibleRect(vehicle);
        activity.findViewById(R.id.tv_daig_info).getGlobalVisibleRect(path);
        activity.findViewById(R.id.hs_layout).getGlobalVisibleRect(bar);
        // All three areas must be non-empty, and no pair of them may overlap; the three rectangles
        // are the failure message.
        assertTrue(vehicle + " " + path + " " + bar, !vehicle.isEmpty() && !path.isEmpty() && !bar.isEmpty()
                && !android.graphics.Rect.intersects(vehicle, path) && !android.graphics.Rect.intersects(vehicle, bar) && !android.graphics.Rect.intersects(path, bar));

        // Presses the first view whose text is exactly "Switch on".
        start.Screens.press(find(activity.getWindow().getDecorView(), "Switch on"));
        // Lets the press's posted work run before the engine sends the next frame.
        idle(300);
        test.action = "SetValue";
        row.Value = "On";
        ConnectDiagService.mIDiagSetUI2View.setActiveUI(test);
        // "On " is the value followed by a space and the empty unit, as in "800 rpm".
        assertTrue(screen().toString(), until(() -> screen().contains("On ")));
        JSONObject last = engine.cmds.get(engine.cmds.size() - 1);
        assertEquals(0x100, last.getIntValue("Cmd"));
        assertEquals("Resume", last.getString("action"));
    }

    /**
     * Unlike texts, this search ignores visibility and returns the first depth-first match, or
     * null if nothing matches.
     */
    public static View find(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence still matches its plain
        // text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void reportIsEditedSavedAndOpened() throws InterruptedException {
        open();
        // Only the sections the screen reads are filled; the other sections are empty objects or
        // arrays.
        ReportJsonBean report = JSON.parseObject("{\"repair_shop_info\":{},\"DS_info\":[],\"Freeze_info\":[],\"report_info\":{\"report_title\":\"Diagnostic report\",\"report_type\":1},"
                + "\"software_info\":{\"vehicle_name\":\"DEMOCAR\",\"VIN\":\"WVWZZZ1JZXW000001\"},"
                + "\"describe_info\":{\"describe_brand\":\"Demo\"},"
                + "\"system_info\":{\"system_type\":1,\"system_list\":[{\"system_id\":\"1\",\"system_name\":\"Engine\",\"current_DTC\":1}]},"
                + "\"DTC_info\":[{\"system_id\":\"1\",\"system_name\":\"Engine\",\"DTC_list\":[{\"DTC_code\":\"P0301\",\"DTC_describe\":\"Misfire\"}]}]}",
                ReportJsonBean.class);
        ConnectDiagService.mIDiagSetUI2View.setReportToUI(report);
        // Shows that describe_brand has reached the editable brand field.
        assertTrue(until(() -> activity.findViewById(R.id.et_brand) != null
                && "Demo".equals(((android.widget.EditText) activity.findViewById(R.id.et_brand)).getText().toString())));

        // A report without a name is refused: nothing is saved or opened.
        ((android.widget.EditText) activity.findViewById(R.id.et_input_report_name)).setText("");
        start.Screens.press(activity.findViewById(R.id.btn_0));
        idle(500);
        // With an empty name the save opens no screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // A real 600 ms pause separates the second press from the first.
        Thread.sleep(600);
        ((android.widget.EditText) activity.findViewById(R.id.et_input_report_name)).setText("Check1");
        start.Screens.press(activity.findViewById(R.id.btn_0));
        Intent[] opened = new Intent[1];
        // A one-element array lets the lambda keep the intent it took from the queue.
        assertTrue("the report screen was not opened", until(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        Intent next = opened[0];
        assertEquals(ReportRVActivity.class.getName(), next.getComponent().getClassName());
        // The saved report is read back from EventBus as a sticky event, and it carries the name
        // that was typed.
        ReportJsonBean saved = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(ReportJsonBean.class);
        assertEquals("Check1", saved.getReportInfoBean().getReportName());
    }
}
