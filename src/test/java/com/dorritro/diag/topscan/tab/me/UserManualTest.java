package com.dorritro.diag.topscan.tab.me;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.tap;
import static com.dorritro.diag.topscan.tab.home.Ui.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PdfActivity;
import com.dorritro.lms.sdk.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Me tab → user manual: the manual comes from the server stand-in, is kept on disk and read from there the next time. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w400dp-h1600dp")
public class UserManualTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userManualDownloadsOnceThenOpensFromTheCache() throws Exception {
        SignedInUser.signIn(app, "manual@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.Screens.press(main.findViewById(R.id.cons_me));
        until(() -> main.findViewById(R.id.item_user_manual) != null && main.findViewById(R.id.item_user_manual).isShown());
        start.Screens.press(main.findViewById(R.id.item_user_manual));
        UserManualActivity list = follow(app, UserManualActivity.class);
        String manual = list.getResources().getStringArray(R.array.home_select_vehicle_array)[0];
        String file = "GET manual/UserManual-Scanner.pdf";
        for (int open = 1; open <= 2; open++) {
            tap(list, manual);
            PdfActivity pdf = follow(app, PdfActivity.class);
            assertTrue(pdf.findViewById(R.id.rl_error).getVisibility() + " " + java.util.Arrays.toString(new File(app.getFilesDir(), "pdf").list())
                    + " " + start.StartApp.server.requests(), until(() -> pdf.findViewById(R.id.mContainer).getVisibility() == View.VISIBLE
                    && pdf.findViewById(R.id.rl_error).getVisibility() == View.GONE
                    && pdf.getSupportFragmentManager().findFragmentByTag("pdf") != null
                    && new File(app.getFilesDir(), "pdf").list().length == 1));
            assertEquals(1, start.StartApp.server.requests().stream().filter(file::equals).count());
        }
        File[] kept = new File(app.getFilesDir(), "pdf").listFiles();
        assertTrue(kept[0].getName().startsWith("UserManual-Scanner-lan("));
        assertArrayEquals(server.ToolEndpoints.pdf("Scanner user manual"), Files.readAllBytes(kept[0].toPath()));
    }
}
