package start;

import static org.junit.Assert.assertTrue;

import com.dorritro.diag.topscan.tab.download.SoftTestSupport;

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
        screens.run("tap:tb_tv_right;wait:1000;tap:cons_me;tap:linear_diagnostic_record;wait:1000;tap:report_type_filter;tap:type_dtc");
        assertTrue(screens.texts().toString(), screens.texts().contains("Fault code report"));
    }
}
