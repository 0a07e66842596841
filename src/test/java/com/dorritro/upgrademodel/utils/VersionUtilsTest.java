package com.dorritro.upgrademodel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Version comparison that decides on upgrades: true only when the first version is newer,
 * segments compare as numbers, extra zero segments make no difference.
 */
public class VersionUtilsTest {

    @Test
    public void firstIsNewer() {
        assertTrue(VersionUtils.compareVersions("1.10", "1.9"));
        assertTrue(VersionUtils.compareVersions("2.0.1", "2.0"));
        assertFalse(VersionUtils.compareVersions("2.0.0", "2.0"));
        assertFalse(VersionUtils.compareVersions("1.59", "1.59"));
        assertFalse(VersionUtils.compareVersions("1.2", "1.2.1"));
        assertFalse(VersionUtils.compareVersions("", "1.0"));
    }
}
