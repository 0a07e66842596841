package com.dorritro.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Per-serial folders: vehicle data lies under the data path by serial in the folders the
 * diagnosis library tells apart (/Diagnosis/, /Immo/, /Motor/, /RFID/), downloads and feedback
 * logs get one folder per serial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FolderUtilTest {

    @Test
    public void pathsPerSerial() {
        String root = Dorritro.getApp().getFilesDir().getAbsolutePath() + "/DorriTro/";
        assertEquals(root, FolderUtil.getRootPath());
        assertEquals(root + "SN001/Diagnosis/", FolderUtil.getVehiclesPath("SN001"));
        assertEquals(root + "SN001/Immo/", FolderUtil.getImmoPath("SN001"));
        assertEquals(root + "SN001/Motor/", FolderUtil.getMotorPath("SN001"));
        assertEquals(root + "SN001/RFID/", FolderUtil.getRfidPath("SN001"));
        assertEquals(root + "Download/SN001/", FolderUtil.getDownloadPath("SN001"));
        assertEquals(root + "FeedbackLog/SN002/", FolderUtil.getFeedbackLogPath("SN002"));

        FolderUtil.setSnStr("SN003");
        try {
            assertEquals(FolderUtil.getDownloadPath("SN003"), FolderUtil.getDownloadPath());
            assertTrue(FolderUtil.getDiagDataLogPath().startsWith(root + "SN003/"));
        } finally {
            FolderUtil.setSnStr("");
        }
    }
}
