/*
 * Robolectric tests of the me tab's settings screens, all starting from the SettingActivity that
 * setUp reaches. setUp resets the store server and UI helpers, records the privacy agreement,
 * signs in, and pins language "en" and unit "0" in SPUtils before building MainActivity. It then
 * taps the me tab and the settings item. The language test saves "de" and checks the relaunch
 * intent's Languageswitching flag and the German label. The units test saves "1" and expects the
 * screen to finish. The about test publishes a far newer app version, waits for the update dialog,
 * cancels it and opens contact us.
 */
package com.dorritro.diag.topscan.activity;

import static com.dorritro.diag.topscan.tab.me.Ui.click;
import static com.dorritro.diag.topscan.tab.me.Ui.idle;
import static com.dorritro.diag.topscan.tab.me.Ui.open;
import static com.dorritro.diag.topscan.tab.me.Ui.tapText;
import static com.dorritro.diag.topscan.tab.me.Ui.texts;
import static com.dorritro.diag.topscan.tab.me.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.me.Ui;
import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StoreEndpoints;

/** The me tab's settings: language, units, about (version check), contact us. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class)
public class MeSettingsTest {
    /**
     * Set by setUp before every test, and the screen each test starts from.
     */
    private SettingActivity settings;

    @Before
    public void setUp() throws Exception {
        StoreEndpoints.reset();
        Ui.fresh();
        // Written before MainActivity is built, so its start already reads the agreement as given.
        SPUtils.getInstance(Ui.app()).put(Config.KEY_PRIVACY_AGREEMENT, true);
        com.dorritro.lms.sdk.SignedIn.user(Ui.app(), "settings@example.com", "Secret123");
        // A fixed baseline, so the language test sees "en" change to "de" and the units test sees
        // "0" change to "1".
        SPUtils.getInstance(Ui.app()).put(Config.KEY_LANGUAGE, "en");
        SPUtils.getInstance(Ui.app()).put("unit", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idle gaps let work posted by the previous step run before the next click.
        idle(500);
        click(main.findViewById(R.id.cons_me));
        idle(300);
        click(main.findViewById(R.id.item_setting));
        // open returns the activity started by the last click.
        settings = open(SettingActivity.class);
    }

    @Test
    public void languageChangeRelaunchesMainInIt() {
        click(settings.findViewById(R.id.rl_language));
        LanguageActivity language = open(LanguageActivity.class);
        tapText(language.getWindow().getDecorView(), "Deutsch");
        // The title bar's right button confirms the choice, and the assertions below run only
        // after it.
        click(language.findViewById(R.id.tb_linear_right));
        idle(300);

        // The confirm writes the new code to the same preference key that setUp seeded with "en".
        assertEquals("de", SPUtils.getInstance(Ui.app()).get(Config.KEY_LANGUAGE));
        // The intent that started MainActivity again; it is null if nothing restarted it.
        Intent relaunch = Ui.whenStarted(MainActivity.class);
        assertNotNull(relaunch);
        assertTrue(relaunch.getBooleanExtra("Languageswitching", false));
        // MainActivity is built from that relaunch intent so the assertions see the screen as the
        // switch leaves it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        idle(300);
        click(main.findViewById(R.id.cons_me));
        idle(300);
        // The German settings label on the me tab shows the restarted UI uses the new language;
        // all visible texts are printed on failure.
        assertTrue(texts(main).toString(), texts(main).contains("Einstellungen"));
    }

    @Test
    public void unitsSwitchToImperial() {
        click(settings.findViewById(R.id.rl_unit));
        UnitActivity unit = open(UnitActivity.class);
        tapText(unit.getWindow().getDecorView(), "Imperial");
        click(unit.findViewById(R.id.tb_linear_right));
        idle(300);
        // The default "0" covers a missing key, so an unsaved choice fails the comparison.
        assertEquals("1", SPUtils.getInstance(Ui.app()).get("unit", "0"));
        assertTrue(unit.isFinishing());
    }

    @Test
    public void aboutFindsNewVersionAndOpensContactUs() {
        // Publishes V99.0.0 under the software code the SDK reports, which is far above the app's
        // own version, so the check finds an update.
        StoreEndpoints.publishApp(com.dorritro.lms.sdk.LMS.getInstance().getSoftwareCode(), "V99.0.0");
        click(settings.findViewById(R.id.rl_about));
        AboutActivity about = open(AboutActivity.class);
        click(about.findViewById(R.id.tv_check_version));
        // the answer waits for the Play update check, which gives up after 10 s
        assertTrue(until(40000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        String update = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
        // The dialog text must carry the published version number.
        assertTrue(update, update.contains("99.0"));
        assertTrue(update, !update.contains("0%")); // the download's progress shows only once the user updates
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel)); // not now

        // Contact us is opened from the same about screen after the dialog is dismissed.
        click(about.findViewById(R.id.tv_contact_us));
        ContactUsActivity contact = open(ContactUsActivity.class);
        assertTrue(texts(contact).toString(), texts(contact).contains("Contact us"));
    }
}
