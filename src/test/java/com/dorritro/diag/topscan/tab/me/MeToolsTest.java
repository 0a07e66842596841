/*
 * Robolectric tests of the Me tab's tools: clearing the cache in settings, the FAQ, the vehicle
 * coverage query, and the OBFCM settings that require a right. setUp resets the fake store and Me
 * servers, signs in, clears the current serial and opens the Me tab. The tests seed MeEndpoints,
 * drive the screens by clicks, and check either the screen texts or the server's records. inDialog
 * is the shared wait for a dialog that holds a given view.
 */
package com.dorritro.diag.topscan.tab.me;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.tapText;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorritro.commons.util.FolderUtil;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.SettingActivity;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.SignedIn;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import server.MeEndpoints;
import server.StoreEndpoints;

/** Me tab tools: clear the cache, FAQ, vehicle coverage query, OBFCM settings behind their right. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "h1600dp")
public class MeToolsTest {
    private static final String EMAIL = "tools@example.com";
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        MeEndpoints.reset();
        Ui.fresh();
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        SignedIn.user(Ui.app(), EMAIL, "Secret123");
        // No current device by default; the OBFCM tests set their own serial.
        DBUtils.setSn("");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        click(main.findViewById(R.id.cons_me));
    }

    @After
    public void tearDown() {
        DBUtils.setSn("");
    }

    /** The view of that id in the dialog now showing (a loading dialog may come first). */
    private static View inDialog(int id) {
        // All three conditions are rechecked on each poll, so the wait ends only when the newest
        // dialog is showing and holds the view.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void clearCacheEmptiesTheCacheFoldersAndShowsZero() throws Exception {
        File log = new File(FolderUtil.getLogPath() + "logcat/run.log");
        File soft = new File(FolderUtil.getSoftDownPath() + "pkg.zip");
        for (File f : new File[]{log, soft}) {
            f.getParentFile().mkdirs();
            // 2 << 20 is 2,097,152 bytes, so each planted file holds 2 MiB of zeros.
            Files.write(f.toPath(), new byte[2 << 20]);
        }
        click(main.findViewById(R.id.item_setting));
        SettingActivity settings = open(SettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_clear_cache);
        // the planted log and what the app itself keeps (the soft-download folder is emptied but not counted)
        assertTrue(size.getText().toString(), until(() -> size.getText().toString().matches("[2-9]\\.\\d+MB")));

        click(settings.findViewById(R.id.rl_clear_cache));
        click(inDialog(R.id.tv_sure));
        // After clearing, the label reads exactly "0MB", with no decimal part.
        assertTrue(size.getText().toString(), until(() -> "0MB".equals(size.getText().toString())));
        // The download file goes too, although it was not counted in the size.
        assertFalse(log.exists());
        assertFalse(soft.exists());
    }

    @Test
    public void faqShowsTheAnswerOfTheTappedQuestion() {
        click(main.findViewById(R.id.item_product_faq));
        FaqActivity faq = open(FaqActivity.class);
        // The question and answer arrays share their indexes, so question 1 must lead to answer 1.
        String[] questions = faq.getResources().getStringArray(R.array.faq_question);
        tapText(faq.getWindow().getDecorView(), questions[1]);
        FaqDetailActivity detail = open(FaqDetailActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains(faq.getResources().getStringArray(R.array.faq_answer)[1]));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp") // the start's screen
    public void modelQueryNarrowsDownToTheCoveredFunctions() {
        // Four coverage rows: two functions for the Focus, one for the Fiesta, and a Ducati under
        // another software type, which the picks must filter out.
        MeEndpoints.addCoverage(0, "EOBD", 101, "Ford", "Focus", "2015", "1.6 Duratec", "Engine", "Read codes", 1, "Read stored codes", "V10.20");
        MeEndpoints.addCoverage(0, "EOBD", 101, "Ford", "Focus", "2015", "1.6 Duratec", "ABS", "Bleed brakes", 2, "ABS bleeding", "V10.20");
        MeEndpoints.addCoverage(0, "EOBD", 101, "Ford", "Fiesta", "2012", "1.25", "Engine", "Read codes", 1, "Read stored codes", "V10.20");
        MeEndpoints.addCoverage(14, "MOTO", 202, "Ducati", "Monster", "2019", "821", "Engine", "Read codes", 1, "Read stored codes", "V2.00");
        click(main.findViewById(R.id.linear_model_query));
        ModelQueryActivity query = open(ModelQueryActivity.class);
        String carDiagnosis = query.getString(R.string.software_type_car_diagnosis);
        // Each picker level narrows the next one, in this order: software type, software, brand,
        // model.
        int[] levels = {R.id.tv_soft_type_value, R.id.tv_car_soft_value, R.id.tv_car_brand_value, R.id.tv_report_car_model_value};
        String[] picks = {carDiagnosis, "EOBD", "Ford", "Focus"};
        for (int i = 0; i < levels.length; i++) {
            click(query.findViewById(levels[i]));
            // The root of the search field is the whole sheet, so its texts can be searched and
            // tapped.
            View sheet = inDialog(R.id.et_search).getRootView();
            if (i == 2) {
                // the brands of that software only
                assertFalse(texts(sheet).contains("Ducati"));
            }
            tapText(sheet, picks[i]);
            // Copied into a local because the lambda cannot capture the changing loop index.
            String pick = picks[i];
            TextView value = query.findViewById(levels[i]);
            assertTrue(until(() -> pick.contentEquals(value.getText())));
        }
        click(query.findViewById(R.id.tv_next));
        ModelQueryResultActivity result = open(ModelQueryResultActivity.class);
        assertTrue(texts(result).toString(), until(() -> Ui.shows(result, "Bleed brakes")));
        // no "No data" above the rows
        assertFalse(texts(result).contains(((TextView) result.findViewById(R.id.tv_no_data)).getText().toString()));
        // Tapping the row shows its support details and the brand with its version.
        tapText(result.getWindow().getDecorView(), "Bleed brakes");
        assertTrue(texts(result).contains(result.getString(R.string.result_support)));
        assertTrue(texts(result).contains("Ford V10.20"));
        // The Fiesta's engine must not appear, since the model picked was the Focus.
        assertFalse(texts(result).contains("1.25"));
    }

    @Test
    public void obfcmTrialRightOpensTheSettingsWhichSaveTheEmailPath() {
        String sn = "98761234500077";
        StoreEndpoints.giveDevice(EMAIL, sn, "OBFC7777");
        DBUtils.setSn(sn);
        click(main.findViewById(R.id.item_setting));
        SettingActivity settings = open(SettingActivity.class);
        assertTrue(until(() -> settings.findViewById(R.id.rl_fcm).getVisibility() == View.VISIBLE));
        click(settings.findViewById(R.id.rl_fcm));
        // the OBFCM description, then the free right offered for this VCI
        click(inDialog(R.id.tv_sure));
        click(inDialog(R.id.btn_activation));
        // started for a result (the settings come back with RESULT_CODE when saved)
        android.content.Intent[] next = new android.content.Intent[1];
        // Each call to getNextStartedActivityForResult consumes one started intent; intents for
        // any other activity are skipped.
        assertTrue(until(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult r = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivityForResult();
            if (r != null && r.intent.getComponent().getClassName().equals(ObFCMSettingActivity.class.getName())) {
                next[0] = r.intent;
            }
            return next[0] != null;
        }));
        // By this point the server has granted the trial right.
        assertTrue(MeEndpoints.hasObfcmRight(EMAIL));
        // The settings screen is built from the captured intent.
        ObFCMSettingActivity obfcm = Robolectric.buildActivity(ObFCMSettingActivity.class, next[0]).setup().get();
        assertTrue(until(() -> !obfcm.mLoadDialog.isShowing())); // the saved settings loaded
        click(obfcm.findViewById(R.id.iv_path));
        ((TextView) obfcm.findViewById(R.id.edit_adr)).setText("fleet@example.com");
        // With the path chosen through iv_path, saving sends settingType 1 and the address to the
        // server.
        click(obfcm.findViewById(R.id.tv_save));
        assertTrue(until(obfcm::isFinishing));
        com.alibaba.fastjson.JSONObject saved = MeEndpoints.obfcmSetting(EMAIL);
        assertEquals(1, saved.getIntValue("settingType"));
        assertEquals("fleet@example.com", saved.getString("email"));
    }

    @Test
    public void obfcmWithTheTrialTakenOffersToBuyAndOpensNoSettings() {
        String sn = "98761234500078";
        StoreEndpoints.giveDevice(EMAIL, sn, "OBFC7878");
        // Marks the free trial for this serial as already used.
        MeEndpoints.trialTaken(sn);
        DBUtils.setSn(sn);
        click(main.findViewById(R.id.item_setting));
        SettingActivity settings = open(SettingActivity.class);
        assertTrue(until(() -> settings.findViewById(R.id.rl_fcm).getVisibility() == View.VISIBLE));
        click(settings.findViewById(R.id.rl_fcm));
        click(inDialog(R.id.tv_sure));
        String buy = settings.getString(R.string.no_obfcm_permission_need_buy);
        // The dialog's content must equal the localized text that offers to buy.
        assertTrue(until(() -> buy.contentEquals(((TextView) inDialog(R.id.tv_content)).getText())));
        // Drains every intent started for a result; none may open ObFCMSettingActivity.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivityForResult()) != null; ) {
            assertFalse(r.intent.toString(), ObFCMSettingActivity.class.getName().equals(r.intent.getComponent().getClassName()));
        }
        // With the trial used up, no right is granted.
        assertFalse(MeEndpoints.hasObfcmRight(EMAIL));
    }
}
