/*
 * Checks PreUtil's typed get and put on the test application's preferences. The type of the
 * default argument picks which overload reads the key. A missing key returns that default, or ""
 * when none is given. The keys share the pre_test_ prefix.
 */
package com.dorritro.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Preferences the jobs read: a missing key gives the typed default, a stored value comes back
 * in its own type, and removeKey restores the default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreUtilTest {

    @Test
    public void typedDefaultsAndStoredValues() {
        PreUtil pre = PreUtil.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", pre.get("pre_test_missing"));
        assertEquals("def", pre.get("pre_test_missing", "def"));
        assertTrue(pre.get("pre_test_missing", true));
        assertEquals(-1, pre.get("pre_test_missing", -1));
        // The long literal 7L selects the long overload; a plain 7 would go to the int one.
        assertEquals(7L, pre.get("pre_test_missing", 7L));

        pre.put("pre_test_str", "abc");
        pre.put("pre_test_bool", true);
        pre.put("pre_test_int", 3);
        // The value 1234567890123 is above 2147483647, so it only comes back intact if it is
        // stored and read as a long.
        pre.put("pre_test_long", 1234567890123L);
        assertEquals("abc", pre.get("pre_test_str"));
        assertTrue(pre.get("pre_test_bool", false));
        assertEquals(3, pre.get("pre_test_int", -1));
        assertEquals(1234567890123L, pre.get("pre_test_long", 0L));

        // Once the key is removed, the default passed in (false) is what get returns.
        pre.removeKey("pre_test_bool");
        assertFalse(pre.get("pre_test_bool", false));
    }
}
