package start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.lms.sdk.SignedInUser;
import com.dorritro.lms.sdk.activity.SelectAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start's screens behave as a phone's: a finger reaches what a phone shows on top, and only that. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class ScreensTest {
    /** The diagnostic records' type filter opens a pop-up window; a tap on its row picks that type. */
    @Test
    public void aPopUpWindowsRowIsTapped() throws Exception {
        SoftTestSupport.signInWithVci(RuntimeEnvironment.getApplication(), "popup@example.com");
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch();
        screens.run("tap:tb_tv_right;wait:1000");
        com.dorritro.diag.topscan.tab.home.Ui.readHomeGuide();
        screens.run("tap:cons_me;tap:linear_diagnostic_record;wait:1000;tap:report_type_filter;tap:type_dtc");
        assertTrue(screens.texts().toString(), screens.texts().contains("Fault code report"));
    }

    /**
     * A user without a VCI asks for the diagnostic records: the tip to activate one shows over the
     * main screen, and takes the finger until it is answered.
     */
    @Test
    public void aDialogTakesTheTouchUntilItIsAnswered() throws Exception {
        SignedInUser.signIn(RuntimeEnvironment.getApplication(), "dialog@example.com");
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch();
        screens.run("tap:tb_tv_right;wait:1000;tap:cons_me;tap:linear_diagnostic_record");
        AssertionError under = assertThrows(AssertionError.class, () -> screens.tap("rb_home"));
        assertTrue(under.getMessage(), under.getMessage().startsWith("'rb_home' lies under a dialog"));
        screens.run("tap:tv_cancel;tap:rb_home");
        assertTrue(screens.current() instanceof MainActivity);
    }

    /** A dialog shown over the code login (its terms) takes the keyboard: the e-mail field under it can't be typed in. */
    @Test
    public void aDialogTakesTheKeyboard() {
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch();
        screens.run("tap:tv_agree;wait:1000;tap:Login");
        if (screens.current() instanceof SelectAccountActivity) { // the SDK keeps the accounts an earlier test signed in
            screens.tap("Other");
        }
        screens.run("type:et_email=keys@example.com;tap:btn_next");
        AssertionError under = assertThrows(AssertionError.class, () -> screens.type("et_email", "other@example.com"));
        assertTrue(under.getMessage(), under.getMessage().startsWith("'et_email' lies under a dialog"));
    }

    /**
     * The first-start guide's skip on the connect screen (Store → add a VCI) starts the main screen, which is singleTask:
     * the one under it comes back, and back then leaves the app.
     */
    @Test
    public void theGuideBringsBackTheMainScreen() {
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch();
        screens.run("tap:tv_agree;wait:1000;tap:linear_skip;wait:1000");
        Activity main = screens.current();
        screens.run("tap:rb_store;wait:1000;tap:linear_add_vci;tap:User jump");
        assertSame(main, screens.current());
        screens.back();
        assertNull(screens.current());
    }

    /** A language chosen in the settings restarts the app's screens in it: back then leaves the app. */
    @Test
    public void aLanguageChangeLeavesOnlyTheMainScreen() {
        Screens screens = new Screens(RuntimeEnvironment.getApplication()).launch();
        screens.run("tap:tv_agree;wait:600;tap:linear_skip;wait:600;tap:cons_me;tap:item_setting;tap:rl_language;tap:Deutsch;tap:tb_linear_right");
        assertTrue(screens.current() instanceof MainActivity);
        screens.back();
        assertNull(screens.current());
    }
}
