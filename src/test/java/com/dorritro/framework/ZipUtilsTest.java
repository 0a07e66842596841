/*
 * Packs a temporary folder holding a small UTF-8 text file and a larger binary file in a
 * sub-folder with ZipUtils.zipFolder, unpacks the archive into a fresh folder with unZip2Folder,
 * and compares both files byte for byte with what was written.
 */
package com.dorritro.framework;

import static org.junit.Assert.assertArrayEquals;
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

/**
 * A folder packed by zipFolder comes back unchanged, sub-folders included, from unZip2Folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void zipFolderThenUnzipRestoresFiles() throws Exception {
        File src = tmp.newFolder("logs");
        byte[] text = "line 1\nline 2\n".getBytes(StandardCharsets.UTF_8);
        // Each byte is i*31 cut to 8 bits; for example, i = 9 gives 279, stored as 23. Because 31
        // is odd, every run of 256 bytes holds all byte values. At 70000 bytes the file is also
        // larger than 65536, so any copy through a smaller buffer takes several passes.
        byte[] binary = new byte[70000];
        for (int i = 0; i < binary.length; i++) {
            binary[i] = (byte) (i * 31);
        }
        Files.write(new File(src, "a.log").toPath(), text);
        File sub = new File(src, "sub");
        sub.mkdirs();
        Files.write(new File(sub, "b.bin").toPath(), binary);

        // The out folder does not exist before this call, so the test relies on zipFolder to
        // create the archive's parent.
        String zip = new File(tmp.getRoot(), "out/logs.zip").getPath();
        ZipUtils.zipFolder(src.getPath(), zip);
        File dest = new File(tmp.getRoot(), "unzipped");
        // The destination is given with a trailing slash and null as the third argument, and only
        // a true result passes.
        assertTrue(ZipUtils.unZip2Folder(zip, dest.getPath() + "/", null));

        assertArrayEquals(text, Files.readAllBytes(new File(dest, "a.log").toPath()));
        // Reading it under sub/ checks that the sub-folder's relative path survives the round
        // trip.
        assertArrayEquals(binary, Files.readAllBytes(new File(dest, "sub/b.bin").toPath()));
    }
}
