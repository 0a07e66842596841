/*
 * Holds a copied map of per-item settings, keyed by index and name, and applies them to live data
 * items without changing that map. restoreItemSettings clones an item and overlays its display
 * type, progress range, converted bounds and unit. When the stored unit version differs from the
 * current one, it recomputes those conversions through the unit calculation. withUnitCalculation
 * and withSelectionPayload return new snapshots that share the same values and version provider,
 * so a calculation or a decoded visibility order can be attached after construction.
 * restoreSelectionAndOrder uses that plan to reorder items and show or hide them, and returns null
 * whenever the input does not match the plan exactly.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

import com.blankj.utilcode.util.Utils
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataItemSettingsPayload
import com.dorritro.lms.sdk.utils.SPUtils
import java.util.LinkedHashMap

/** Read-only view over persisted item settings. Restore never writes them. */
class LiveDataItemSettingsSnapshot(
    settings: Map<LiveDataItemIdentity, LiveDataItemSettingsPayload>,
    private val selectionPlan: List<Pair<LiveDataItemIdentity, Boolean>>? = null,
    private val unitCalculation: ((String?, String?) -> Array<String>)? = null,
    private val unitVersionProvider: () -> Long = {
        (SPUtils.getInstance(Utils.getApp()).get("unit_version", 0L) as? Number)?.toLong() ?: 0L
    },
) {
    // Each payload is deep-copied at construction, so later edits to the caller's payload objects
    // do not reach the snapshot.
    private val values = settings.mapValues { (_, value) -> value.deepCopy() }
    // Read lazily, at most once per snapshot, so the preference store is only queried when a
    // restore compares unit versions.
    private val currentUnitVersion: Long by lazy(unitVersionProvider)

    /** Returns a copy so callers cannot change the restore input. */
    fun get(identity: LiveDataItemIdentity): LiveDataItemSettingsPayload? =
        values[identity]?.deepCopy()

    // Returns null when the item or its name is null; otherwise it looks up the settings by the
    // item's index and name.
    fun get(item: LiveDataDao?): LiveDataItemSettingsPayload? =
        item?.name?.let { LiveDataItemIdentity(item.index, it) }?.let(::get)

    fun restoreItemSettings(item: LiveDataDao): LiveDataDao =
        item.clone().also { restored ->
            val settings = get(item) ?: return@also
            settings.uiType?.takeIf { it in 0..2 }?.let { restored.type = it }
            // Stored progress values at or below 1 are treated as fractions and scaled to percent:
            // 0.25 becomes 25, while 30 stays 30 because the scale drops to 1.
            val rangeScale = if ((settings.maxProgress ?: 0f) > 1f || (settings.minProgress ?: 0f) > 1f) 1f else 100f
            settings.minProgress?.let { restored.progressMin = it * rangeScale }
            settings.maxProgress?.let { restored.progressMax = it * rangeScale }
            val capturedRawMin = settings.strChangeMin?.toBigDecimalOrNull()
            val capturedRawMax = settings.strChangeMax?.toBigDecimalOrNull()
            // When the stored converted bounds form a valid range, progress is recomputed from the
            // set values and overrides the scaled values above. For example, raw 0..200 with a set
            // minimum of 50 gives 50/200 = 0.25, which moves two places to 25.
            if (capturedRawMin != null && capturedRawMax != null && capturedRawMax > capturedRawMin) {
                val capturedRawRange = capturedRawMax - capturedRawMin
                settings.setStrMin?.toBigDecimalOrNull()?.let { capturedSetMin ->
                    restored.progressMin = (capturedSetMin - capturedRawMin)
                        .divide(capturedRawRange, java.math.MathContext.DECIMAL128)
                        .movePointRight(2)
                        .toFloat()
                }
                settings.setStrMax?.toBigDecimalOrNull()?.let { capturedSetMax ->
                    restored.progressMax = (capturedSetMax - capturedRawMin)
                        .divide(capturedRawRange, java.math.MathContext.DECIMAL128)
                        .movePointRight(2)
                        .toFloat()
                }
            }
            settings.strChangeUnit?.takeIf { it.isNotEmpty() }?.let { restored.conversion_after_unit = it }
            settings.strChangeMin?.takeIf { it.isNotEmpty() }?.let { restored.conversion_after_min = it }
            settings.strChangeMax?.takeIf { it.isNotEmpty() }?.let { restored.conversion_after_max = it }
            val unitVersion = settings.unitVersion ?: 0L
            // A negative or mismatched version means the cached converted strings may be stale, so
            // they are recomputed from the item's raw unit.
            if (unitVersion < 0L || unitVersion != currentUnitVersion) {
                unitCalculation?.let { calculate ->
                    val valueResult = calculate(item.unit, item.value)
                    restored.conversion_after_value = valueResult[0]
                    restored.conversion_after_unit = valueResult[1]
                    restored.conversion_after_replaceValue =
                        calculate(item.unit, item.replaceValue)[0]
                    val restoredMinimum = calculate(item.unit, item.min)
                    val restoredMaximum = calculate(item.unit, item.max)
                    // A stored conversion with no unit, while the item has one, is treated as
                    // legacy, and its cached bounds are ignored in favour of the item's own min
                    // and max.
                    val legacyCachedLowerBound = settings.strChangeUnit.isNullOrEmpty() &&
                        !item.unit.isNullOrEmpty()
                    val useCachedMinimum = !legacyCachedLowerBound &&
                        !settings.strChangeMin.isNullOrEmpty()
                    val useCachedMaximum = !legacyCachedLowerBound &&
                        !settings.strChangeMax.isNullOrEmpty()
                    val cachedMinimum = if (useCachedMinimum) {
                        calculate(settings.strChangeUnit, settings.strChangeMin)
                    } else {
                        restoredMinimum
                    }
                    val cachedMaximum = if (useCachedMaximum) {
                        calculate(settings.strChangeUnit, settings.strChangeMax)
                    } else {
                        restoredMaximum
                    }
                    // A cached bound is kept only when it converts to the same unit as the current
                    // value; otherwise the item's own converted bound is used.
                    restored.conversion_after_min =
                        if (cachedMinimum[1] == valueResult[1]) cachedMinimum[0] else restoredMinimum[0]
                    restored.conversion_after_max =
                        if (cachedMaximum[1] == valueResult[1]) cachedMaximum[0] else restoredMaximum[0]
                }
            } else {
                // On a matching version, only conversion types 0 and 1 re-derive the value, unit
                // and replacement value; otherwise the stored strings set above stay.
                settings.unitConversionType?.takeIf { it in 0..1 }?.let { cachedCompatibilityUnit ->
                    val cachedCompatibilityCalculation =
                        createLiveDataUnitCalculation(cachedCompatibilityUnit)
                    cachedCompatibilityCalculation(item.unit, item.value).let { valueResult ->
                        restored.conversion_after_value = valueResult[0]
                        restored.conversion_after_unit = valueResult[1]
                    }
                    restored.conversion_after_replaceValue =
                        cachedCompatibilityCalculation(item.unit, item.replaceValue)[0]
                }
            }
        }

    internal fun withUnitCalculation(calculate: ((String?, String?) -> Array<String>)?) =
        LiveDataItemSettingsSnapshot(
            values,
            selectionPlan,
            calculate,
            unitVersionProvider,
        )

    internal fun withSelectionPayload(
        payloadJson: String?,
        identities: Set<LiveDataItemIdentity>,
    ): LiveDataItemSettingsSnapshot {
        // A missing payload keeps the current plan rather than clearing it.
        if (payloadJson == null) return this
        // Bare items built from the identities give the decoder a catalog to match against.
        val catalog = identities.map { identity ->
            LiveDataDao().apply {
                index = identity.index
                name = identity.name
            }
        }
        val ordered = LiveDataEditCacheStore.decodeSelectionAndOrder(payloadJson, catalog)
            ?: return this
        return LiveDataItemSettingsSnapshot(
            values,
            ordered.map { item ->
                LiveDataItemIdentity(item.index, item.name) to item.isShow
            },
            unitCalculation,
            unitVersionProvider,
        )
    }

    fun restoreSelectionAndOrder(items: List<LiveDataDao?>?): List<LiveDataDao>? {
        val plan = selectionPlan ?: return null
        // Returns null when the counts differ. Later checks also return null when any item or name
        // is null, when an identity repeats, or when the identity set differs from the plan.
        if (items == null || items.size != plan.size) return null
        val input = LinkedHashMap<LiveDataItemIdentity, LiveDataDao>()
        for (item in items) {
            val name = item?.name ?: return null
            val previous = input.put(
                LiveDataItemIdentity(item.index, name),
                item,
            )
            if (previous != null) return null
        }
        if (input.keys != plan.map { it.first }.toSet()) return null

        return plan.map { (identity, visible) ->
            val source = input[identity] ?: return null
            // Clones each item so the caller's items keep their own visibility.
            source.clone().apply { isShow = visible }
        }
    }
}
