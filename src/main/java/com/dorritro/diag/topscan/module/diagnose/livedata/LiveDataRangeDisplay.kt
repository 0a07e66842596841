/*
 * Rewrites an item's displayed min and max from the user-set bounds and resets its progress range
 * to 0..100. The original item is returned unchanged when the set values are missing or
 * non-numeric, or cannot be brought into the item's display unit.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataItemSettingsPayload

internal object LiveDataRangeDisplay {
    @JvmStatic
    fun restore(
        item: LiveDataDao,
        settings: LiveDataItemSettingsPayload?,
    ): LiveDataDao {
        val setMin = settings?.setStrMin ?: return item
        val setMax = settings.setStrMax ?: return item
        setMin.toBigDecimalOrNull() ?: return item
        setMax.toBigDecimalOrNull() ?: return item

        val selected = settings.strChangeUnit.orEmpty()
        val current = item.conversion_after_unit.orEmpty()
        // When the saved unit equals the current display unit, the set strings are used as they
        // are.
        val converted = if (selected == current) {
            setMin to setMax
        } else {
            if (selected.isEmpty()) return item
            // Pick the unit conversion that yields the item's current display unit.
            val equivalenceSystem = (0..1).asSequence()
                .map(::createLiveDataUnitCalculation)
                .firstOrNull { strategy ->
                    strategy(item.unit, item.value)[1] == item.conversion_after_unit
                } ?: return item

            // Converting the set bounds from the saved unit must land on the current display unit;
            // any other result leaves the item unchanged.
            val selectedUnitMin = equivalenceSystem(selected, setMin)
            val selectedUnitMax = equivalenceSystem(selected, setMax)
            if (selectedUnitMin[1] != item.conversion_after_unit ||
                selectedUnitMax[1] != item.conversion_after_unit
            ) {
                return item
            }
            selectedUnitMin[0] to selectedUnitMax[0]
        }

        // Works on a clone so the input item is not modified, and sets the full 0..100 progress
        // range because the converted bounds now define the ends.
        return item.clone().apply {
            conversion_after_min = converted.first
            conversion_after_max = converted.second
            progressMin = 0f
            progressMax = 100f
        }
    }
}
