/*
 * Zips a temporary log folder, holding a text file and a 200 KiB binary in a subfolder, into a zip
 * placed inside that same folder. It then unzips into a separate folder and checks each file's
 * folder and bytes, and that the zip did not pack itself. The asynchronous zip and unzip calls are
 * made blocking through await, which waits for the callback's onFinish.
 */
package com.garrodex.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Feedback logs are zipped into the folder being zipped and downloads are unzipped: a round trip
 * gives back every file with its folder and content, and the zip does not hold itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipThenUnzip() throws Exception {
        File src = tmp.newFolder("logs");
        Files.write(new File(src, "app.log").toPath(), "first".getBytes(StandardCharsets.UTF_8));
        File sub = new File(src, "diagnosis");
        assertTrue(sub.mkdirs());
        // The (byte) cast wraps: 255 becomes -1 and 256 becomes 0, so the content cycles through
        // all 256 values and a shifted or truncated copy fails assertArrayEquals.
        byte[] big = new byte[200 * 1024];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) i;
        }
        Files.write(new File(sub, "diag.log").toPath(), big);

        File zip = new File(src, "feedback.zip");
        assertTrue(await(done -> ZipUtils.zipFile(src.getPath(), zip.getPath(), done)));

        File out = tmp.newFolder("out");
        assertTrue(await(done -> ZipUtils.unzip(zip.getPath(), out.getPath(), 8 * 1024, done)));

        assertEquals("first", new String(Files.readAllBytes(new File(out, "app.log").toPath()), StandardCharsets.UTF_8));
        // Reading through "diagnosis/" checks the subfolder was kept, not just the file's bytes.
        assertArrayEquals(big, Files.readAllBytes(new File(out, "diagnosis/diag.log").toPath()));
        assertFalse(new File(out, "feedback.zip").exists());
    }

    private interface Task {
        void run(ZipNewCallback callback);
    }

    /**
     * Blocks on the latch until onFinish reports, and fails the test if that takes over 20 s;
     * AtomicBoolean carries the success flag to this thread.
     */
    private static boolean await(Task task) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean result = new AtomicBoolean();
        task.run(new ZipNewCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int percentDone, String taskId) {
            }

            @Override
            public void onFinish(boolean success) {
                result.set(success);
                latch.countDown();
            }
        });
        assertTrue("zip task did not finish", latch.await(20, TimeUnit.SECONDS));
        return result.get();
    }
}
