package start;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.tab.download.SoftTestSupport;
import com.dorritro.lms.sdk.SignedInUser;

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
