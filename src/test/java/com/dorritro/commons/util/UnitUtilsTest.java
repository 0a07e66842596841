/*
 * Stores two JSON unit tables in preferences and builds lookup maps from them. Index 1 reads the
 * unit_british table and 0 reads unit_metric. Results are then checked for numeric values,
 * non-numeric values and units with no row.
 */
package com.dorritro.commons.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorritro.commons.base.entity.UnitDBBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * Metric/imperial conversion from the tables ScanVehicleService stores (unit_metric,
 * unit_british): value and unit are converted, anything without a row is shown as received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnitUtilsTest {

    @Test
    public void convertsByTable() {
        PreUtil pre = PreUtil.getInstance(Dorritro.getApp());
        pre.put("unit_british", "[{\"unit\":\"km/h\",\"unitAfter\":\"mph\",\"multiple\":0.621371,\"offset\":0},"
                + "{\"unit\":\"°C\",\"unitAfter\":\"°F\",\"multiple\":1.8,\"offset\":32}]");
        pre.put("unit_metric", "[{\"unit\":\"mph\",\"unitAfter\":\"km/h\",\"multiple\":1.609344,\"offset\":0}]");

        HashMap<String, UnitDBBean> imperial = UnitUtils.getUnitDBBeanHashMap(1);
        HashMap<String, UnitDBBean> metric = UnitUtils.getUnitDBBeanHashMap(0);

        // 100 × 0.621371 + 0 = 62.1371, returned rounded as "62.14".
        assertArrayEquals(new String[]{"62.14", "mph"}, UnitUtils.getCalcResult(1, imperial, "km/h", "100"));
        // 100 × 1.8 + 32 = 212, returned as "212" with no decimals.
        assertArrayEquals(new String[]{"212", "°F"}, UnitUtils.getCalcResult(imperial, "°C", "100"));
        assertArrayEquals(new String[]{"12.5", "V"}, UnitUtils.getCalcResult(1, imperial, "V", "12.5"));
        // A non-numeric value such as "ON" keeps its original unit, even though km/h has a row.
        assertArrayEquals(new String[]{"ON", "km/h"}, UnitUtils.getCalcResult(1, imperial, "km/h", "ON"));

        assertEquals("mph", UnitUtils.getCalcAfterUnitResult(1, imperial, "km/h"));
        // The metric table has no km/h row, so the unit comes back unchanged.
        assertEquals("km/h", UnitUtils.getCalcAfterUnitResult(0, metric, "km/h"));
        // km/h has a row in the imperial table and gives 0; mph has a row in the metric table and
        // gives 1; V is in neither and gives 3.
        assertEquals(0, UnitUtils.whichCanUnit("km/h", metric, imperial));
        assertEquals(1, UnitUtils.whichCanUnit("mph", metric, imperial));
        assertEquals(3, UnitUtils.whichCanUnit("V", metric, imperial));
    }
}
