/*
 * Checks the user manual path from the Me tab. MainActivity is built, the Me tab and the manual
 * item are pressed, and the first row of UserManualActivity, titled by index 0 of
 * home_select_vehicle_array, opens PdfActivity, whose shown PDF is awaited. The first test opens
 * the manual twice and counts requests on start.StartApp.server, proving it is fetched once and
 * then read from the single file kept under filesDir/pdf. The second test points the soft-info
 * record at a separate StubServer whose handler blocks on a latch. It backs out of the first
 * PdfActivity mid-download, opens a second one, releases the latch and expects the second screen
 * to show the file.
 */
package com.dorritro.diag.topscan.tab.me;

import static com.dorritro.diag.topscan.tab.home.Ui.follow;
import static com.dorritro.diag.topscan.tab.home.Ui.tap;
import static com.dorritro.diag.topscan.tab.home.Ui.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.PdfActivity;
import com.dorritro.lms.sdk.SignedInUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Me tab → user manual: the manual comes from the server stand-in, is kept on disk and read from there the next time. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = start.StartApp.class, qualifiers = "w400dp-h1600dp")
public class UserManualTest {
    /**
     * The Robolectric application of the running test, used for sign-in and for the pdf folder
     * under its files directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void userManualDownloadsOnceThenOpensFromTheCache() throws Exception {
        SignedInUser.signIn(app, "manual@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.Screens.press(main.findViewById(R.id.cons_me));
        // The manual item may appear only after the tab switch, so it is waited for until shown
        // before being pressed.
        until(() -> main.findViewById(R.id.item_user_manual) != null && main.findViewById(R.id.item_user_manual).isShown());
        start.Screens.press(main.findViewById(R.id.item_user_manual));
        UserManualActivity list = follow(app, UserManualActivity.class);
        // The row title is read from resources, so the tap follows whatever text index 0 has in
        // the current configuration.
        String manual = list.getResources().getStringArray(R.array.home_select_vehicle_array)[0];
        // The request as the server records it, method then path; it is counted after each open.
        String file = "GET manual/UserManual-Scanner.pdf";
        // Two passes: the first open downloads, the second must read from disk, so after both the
        // count for this request is still 1.
        for (int open = 1; open <= 2; open++) {
            tap(list, manual);
            PdfActivity pdf = follow(app, PdfActivity.class);
            // The message carries the error view's visibility, the pdf folder listing and all
            // requests so far; success needs the container visible, the error view gone, a
            // fragment tagged "pdf" and exactly one file in the folder.
            assertTrue(pdf.findViewById(R.id.rl_error).getVisibility() + " " + java.util.Arrays.toString(new File(app.getFilesDir(), "pdf").list())
                    + " " + start.StartApp.server.requests(), until(() -> pdf.findViewById(R.id.mContainer).getVisibility() == View.VISIBLE
                    && pdf.findViewById(R.id.rl_error).getVisibility() == View.GONE
                    && pdf.getSupportFragmentManager().findFragmentByTag("pdf") != null
                    && new File(app.getFilesDir(), "pdf").list().length == 1));
            // the shown manual has room on screen below the title bar
            assertTrue(pdf.findViewById(R.id.mContainer).getHeight() + "", until(() -> pdf.getSupportFragmentManager().findFragmentByTag("pdf").getView().getHeight() > 0));
            // Counts matching entries among every request made so far, so a 1 on the second pass
            // means no new download happened.
            assertEquals(1, start.StartApp.server.requests().stream().filter(file::equals).count());
        }
        File[] kept = new File(app.getFilesDir(), "pdf").listFiles();
        // kept[0] is the one file the loop proved exists; its name prefix and its bytes, equal to
        // ToolEndpoints.pdf("Scanner user manual"), show it is the downloaded manual.
        assertTrue(kept[0].getName().startsWith("UserManual-Scanner-lan("));
        assertArrayEquals(server.ToolEndpoints.pdf("Scanner user manual"), Files.readAllBytes(kept[0].toPath()));
    }

    /** Back and a second tap while the manual still downloads: the second screen shows it once that download is done. */
    @Test
    public void userManualTappedAgainWhileItDownloadsShows() throws Exception {
        SignedInUser.signIn(app, "manual@example.com");
        // the manual comes from a file server of its own that holds it until released; the API answers meanwhile
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        byte[] pdfFile = server.ToolEndpoints.pdf("Scanner user manual");
        server.StubServer files = new server.StubServer() {
            @Override
            protected void register() {
                on("manual/UserManual-Scanner.pdf", r -> {
                    // await blocks the file server's handler until countDown, keeping the download
                    // pending while the API server keeps answering.
                    held.await();
                    return new Response(200, "application/pdf", pdfFile);
                });
            }
        }.start();
        // Replaces the soft-info answer on the shared server so the manual's url points at
        // files.baseUrl(); fileSize is in KB rounded up by (length + 1023) / 1024, so a 1500-byte
        // file gives 2.
        start.StartApp.server.on("api/v1/baseinfo/appBase/getSoftInfo", r -> server.StubServer.ok(new JSONObject().fluentPut("operationManual",
                new JSONObject().fluentPut("url", files.baseUrl() + "manual/UserManual-Scanner.pdf").fluentPut("fileSize", (pdfFile.length + 1023) / 1024)
                        .fluentPut("fileName", "UserManual-Scanner.pdf").fluentPut("version", 1).toJSONString())));
        // The finally block releases the latch, stops the file server and registers ToolEndpoints
        // again, so later tests get the usual manual record even when an assertion fails.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            start.Screens.press(main.findViewById(R.id.cons_me));
            until(() -> main.findViewById(R.id.item_user_manual) != null && main.findViewById(R.id.item_user_manual).isShown());
            start.Screens.press(main.findViewById(R.id.item_user_manual));
            UserManualActivity list = follow(app, UserManualActivity.class);
            String manual = list.getResources().getStringArray(R.array.home_select_vehicle_array)[0];
            tap(list, manual);
            PdfActivity first = follow(app, PdfActivity.class);
            // Confirms the first download has reached the file server before backing out, so the
            // second tap happens while it is still held.
            assertTrue(until(() -> files.requests().contains("GET manual/UserManual-Scanner.pdf")));
            ShadowDialog.getLatestDialog().onBackPressed(); // back: the loading goes, then the screen
            first.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(first.isFinishing());
            tap(list, manual);
            PdfActivity pdf = follow(app, PdfActivity.class);
            // Released only once the second PdfActivity exists, so its wait overlaps the held
            // first download.
            held.countDown();
            // Success needs the loading dialog closed, the manual shown and exactly one file in
            // the pdf folder.
            assertTrue("loading " + pdf.mLoadDialog.isShowing() + " " + java.util.Arrays.toString(new File(app.getFilesDir(), "pdf").list()),
                    until(() -> !pdf.mLoadDialog.isShowing() && pdf.findViewById(R.id.mContainer).getVisibility() == View.VISIBLE
                    && pdf.findViewById(R.id.rl_error).getVisibility() == View.GONE && new File(app.getFilesDir(), "pdf").list().length == 1));
        } finally {
            held.countDown();
            files.stop();
            server.ToolEndpoints.register(start.StartApp.server); // the manual's record answered again
        }
    }
}
