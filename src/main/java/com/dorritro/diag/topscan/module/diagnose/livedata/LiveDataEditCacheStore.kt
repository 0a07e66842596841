/*
 * Persists two kinds of live-data edit cache rows through a LiveDataEditCacheDatabase: one record
 * per list holding item order and selection, and one record per item holding display settings.
 * Each row is addressed by a JSON key source built from the software code, the vehicle info and
 * item identities of the form [unsigned index, name]. The SHA-256 hex of that text is the lookup
 * key, and the full text is stored with the row and compared again on read to reject hash or type
 * clashes. Saves and resets go through savePayloadSafely or resetItemSettingsSafely, which bump
 * two in-memory AtomicLong counters. Most paths wrap their work in runCatching, log the exception
 * class and answer false or null.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.bean.LiveDataEditDbBean
import com.dorritro.diag.topscan.db.DbHelper
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataItemSettingsPayload
import com.dorritro.lms.sdk.utils.SPUtils
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.atomic.AtomicLong

/**
 * Holds no rows in memory. Each database read or write opens the database through
 * openCacheDatabase, so the only shared state is the Gson instance and the two version counters.
 */
object LiveDataEditCacheStore {
    private const val TAG = "LiveDataEditCacheStore"
    /**
     * App types accepted by the read, save and reset paths are 0 through 3. This default is the
     * one the shorter overloads pass.
     */
    const val APP_TYPE_DEFAULT = 0
    /**
     * Stored in the row's cacheType and checked again on read and reset, so a list-order row and
     * an item-settings row are not taken for one another.
     */
    const val CACHE_TYPE_LIST_EDIT = 1
    const val CACHE_TYPE_ITEM_SETTINGS = 2
    /**
     * Number of cache keys passed to one query call in loadItemSettingsForIdentities. For example,
     * 1000 identities become batches of 400, 400 and 200.
     */
    const val ITEM_SETTINGS_BATCH_SIZE = 400
    private val gson = Gson()
    /**
     * Incremented after each item-settings save and each successful reset. It starts at 0 in each
     * process and is not persisted, so it can only be compared with a value read earlier in the
     * same run.
     */
    private val itemSettingsVersion = AtomicLong()
    /**
     * Incremented after every successful save of either cache type and every successful reset. It
     * therefore moves whenever itemSettingsVersion does, and also on list-order saves.
     */
    private val editCacheVersion = AtomicLong()

    @JvmStatic
    fun createKeySource(
        softCode: String?,
        strVehInfo: String?,
        originalItems: List<LiveDataDao>?
    ): String {
        // Builds the list key source. For example, software code "A", vehicle "B" and items
        // (0,"rpm"),(1,"speed") give ["A","B",[[0,"rpm"],[1,"speed"]]]. Identities keep the list
        // order, so the same items in another order give a different key.
        return runCatching {
            if (softCode.isNullOrEmpty() || strVehInfo.isNullOrEmpty()) {
                LLog.w(TAG, "缺少软件编码或车型信息，跳过生成缓存 KEY")
                return@runCatching ""
            }
            // A null item or a null name makes the whole key empty rather than skipping that item.
            // A null or empty list fails in validateItems.
            val originalIdentities = validateItems(originalItems)?.map { it.toIdentity() ?: return@runCatching "" }?.let {
                JsonArray().apply { it.forEach(::add) }
            } ?: return@runCatching ""
            // Only the null result matters here. Two items with the same index and name give an
            // empty key.
            collectUniqueIdentities(originalIdentities) ?: return@runCatching ""
            JsonArray().apply {
                add(softCode)
                add(strVehInfo)
                add(originalIdentities)
            }.toString()
        }.getOrElse {
            LLog.e(TAG, "生成列表缓存 KEY 失败: ${it.javaClass.simpleName}")
            ""
        }
    }

    @JvmStatic
    fun createItemKeySource(
        softCode: String?,
        strVehInfo: String?,
        item: LiveDataDao?
    ): String {
        // Item keys use only the index and name, so they do not depend on which list the item came
        // from.
        val name = item?.name
        if (item == null || name == null) {
            LLog.w(TAG, "数据流身份无效，跳过生成单项缓存 KEY")
            return ""
        }
        return createItemKeySource(softCode, strVehInfo, LiveDataItemIdentity(item.index, name))
    }

    private fun createItemKeySource(
        softCode: String?,
        strVehInfo: String?,
        identity: LiveDataItemIdentity
    ): String {
        return runCatching {
            if (softCode.isNullOrEmpty() || strVehInfo.isNullOrEmpty()) {
                LLog.w(TAG, "缺少软件编码或车型信息，跳过生成单项缓存 KEY")
                return@runCatching ""
            }
            JsonArray().apply {
                add(softCode)
                add(strVehInfo)
                // Negative indexes are stored as their unsigned 32-bit value, e.g. -1 becomes
                // 4294967295, the same as in toIdentity. The result looks like ["A","B",0,"rpm"].
                add(Integer.toUnsignedLong(identity.index))
                add(identity.name)
            }.toString()
        }.getOrElse {
            LLog.e(TAG, "生成单项缓存 KEY 失败: ${it.javaClass.simpleName}")
            ""
        }
    }

    @JvmStatic
    fun saveSelectionAndOrder(
        appType: Int,
        keySource: String?,
        orderedItems: List<LiveDataDao>?
    ): Boolean {
        // Cheap context checks come first. parseKeySource throws on malformed JSON, so it runs
        // inside runCatching.
        if (appType !in 0..3 || keySource.isNullOrEmpty()) {
            LLog.w(TAG, "缓存上下文无效，跳过保存")
            return false
        }
        return runCatching {
            // runCatching is inline, so these bare return false statements leave
            // saveSelectionAndOrder directly and skip the getOrElse logging.
            val sourceJson = parseKeySource(keySource, expectedSize = 3) ?: return false
            if (!sourceJson[2].isJsonArray) {
                LLog.w(TAG, "keySource 格式无效，跳过保存")
                return false
            }
            val ordered = validateItems(orderedItems) ?: return false
            val listKeySource = sourceJson[2].asJsonArray
            val orderedIdentities = JsonArray()
            val selectedIdentities = JsonArray()
            // One pass builds both arrays from the same identity objects. selectedIdentities
            // therefore keeps the edited order, limited to items whose isShow is true.
            ordered.forEach { item ->
                val identity = item.toIdentity() ?: return false
                orderedIdentities.add(identity)
                if (item?.isShow == true) {
                    selectedIdentities.add(identity)
                }
            }
            val keySourceIdentities = collectUniqueIdentities(listKeySource) ?: return false
            val orderedKeys = collectUniqueIdentities(orderedIdentities) ?: return false
            // The ordered list must be exactly a reordering of the list the key was built from,
            // with nothing added, dropped or repeated. At least one item must also be shown,
            // otherwise nothing is written.
            if (keySourceIdentities != orderedKeys || selectedIdentities.size() == 0) {
                LLog.w(TAG, "完整列表身份不一致或没有选中项，跳过保存")
                return false
            }
            val payload = LiveDataItemSettingsPayload(
                orderedItems = orderedIdentities,
                selectedItems = selectedIdentities
            )
            // decodeSelectionAndOrder reads the orderedItems and selectedItems members back from
            // this JSON.
            savePayload(appType, keySource, CACHE_TYPE_LIST_EDIT, gson.toJson(payload))
        }.getOrElse {
            LLog.e(TAG, "保存数据流编辑缓存失败: ${it.javaClass.simpleName}: ${it.message}")
            false
        }
    }

    @JvmStatic
    fun saveSelectionAndOrder(
        appType: Int,
        softCode: String?,
        strVehInfo: String?,
        originalItems: List<LiveDataDao>?,
        orderedItems: List<LiveDataDao>?
    ): Boolean {
        // Builds the key from the original list. If that fails, the empty key makes the save
        // return false.
        return saveSelectionAndOrder(
            appType,
            createKeySource(softCode, strVehInfo, originalItems),
            orderedItems
        )
    }

    @JvmStatic
    fun loadSelectionAndOrder(
        appType: Int,
        softCode: String?,
        strVehInfo: String?,
        originalItems: List<LiveDataDao>?
    ): List<LiveDataDao>? {
        val payload = loadPayload(
            appType = appType,
            keySource = createKeySource(softCode, strVehInfo, originalItems),
            cacheType = CACHE_TYPE_LIST_EDIT
        ) ?: return null
        // originalItems is passed again so the cached order is applied to the caller's current
        // items.
        return decodeSelectionAndOrder(payload, originalItems)
    }

    internal fun decodeSelectionAndOrder(
        payloadJson: String,
        originalItems: List<LiveDataDao>?
    ): List<LiveDataDao>? {
        return runCatching {
            // asJsonObject throws for non-object JSON. That and any other parsing error end in
            // getOrElse with a null result.
            val payload = JsonParser.parseString(payloadJson).asJsonObject
            val orderedIdentities =
                payload.getAsJsonArray("orderedItems") ?: return@runCatching null
            val selectedIdentities =
                payload.getAsJsonArray("selectedItems") ?: return@runCatching null
            // Maps identity text such as [0,"rpm"] to the current item with that identity.
            val originalByIdentity = LinkedHashMap<String, LiveDataDao>()
            validateItems(originalItems)?.forEach { item ->
                val identity =
                    item.toIdentity()?.toString() ?: return@runCatching null
                if (item == null) return@runCatching null
                originalByIdentity[identity] = item
            } ?: return@runCatching null
            // An empty array or a duplicate identity in either cached list rejects the whole
            // cache.
            val orderedKeys = collectUniqueIdentities(orderedIdentities)
                ?: return@runCatching null
            val selectedKeys = collectUniqueIdentities(selectedIdentities)
                ?: return@runCatching null
            // Takes the selected identities in cached order, so they can be compared with
            // selectedItems to prove the selection follows the same order.
            val selectedOrder = orderedIdentities.map { it.toString() }
                .filter { it in selectedKeys }
            // Accepts only when the cached order covers exactly the current items, every selected
            // item is among them, and the selection keeps the order. For example, ordered [a,b,c]
            // with selected [c,a] gives selectedOrder [a,c] and is rejected.
            if (
                orderedKeys != originalByIdentity.keys ||
                !orderedKeys.containsAll(selectedKeys) ||
                selectedOrder != selectedIdentities.map { it.toString() }
            ) {
                LLog.w(TAG, "列表缓存身份或选中项不一致，忽略缓存")
                return@runCatching null
            }
            // Each result element is a clone() of the matching current item, in cached order. Its
            // isShow is set to whether its identity is in selectedItems.
            orderedIdentities.map { element ->
                val identity = element.toString()
                (originalByIdentity[identity] ?: return@runCatching null).clone().apply {
                    isShow = identity in selectedKeys
                }
            }
        }.getOrElse {
            LLog.e(TAG, "恢复数据流列表缓存失败: ${it.javaClass.simpleName}: ${it.message}")
            null
        }
    }

    @JvmStatic
    fun saveItemSettings(
        appType: Int? = APP_TYPE_DEFAULT,
        softCode: String?,
        strVehInfo: String?,
        item: LiveDataDao?,
        settings: LiveDataItemSettingsPayload?
    ): Boolean {
        // The key source and the stored settings are derived separately. A null item gives an
        // empty key and null settings give null, and either makes the save return false.
        return saveItemSettings(
            appType,
            createItemKeySource(softCode, strVehInfo, item),
            createItemSettingsForSave(item, settings)
        )
    }

    internal fun createItemSettingsForSave(
        item: LiveDataDao?,
        settings: LiveDataItemSettingsPayload?
    ): LiveDataItemSettingsPayload? {
        // Works on the deepCopy result, so the settings argument's own fields are not reassigned.
        // A missing change range falls back to the item's conversion_after_min and
        // conversion_after_max, while values already set are kept.
        return settings?.deepCopy()?.apply {
            strChangeMin = strChangeMin ?: item?.conversion_after_min
            strChangeMax = strChangeMax ?: item?.conversion_after_max
        }
    }

    /**
     * Rounds numeric text to at most three decimals and drops trailing zeros. "12.34567" becomes
     * "12.346" and "1.500" becomes "1.5". "100" stays "100" because toPlainString avoids "1E+2".
     * Non-numeric text and null are returned unchanged.
     */
    private fun formatRange(value: String?): String? {
        val number = value?.toBigDecimalOrNull() ?: return value
        return number.setScale(3, RoundingMode.HALF_UP)
            .stripTrailingZeros()
            .toPlainString()
    }

    internal fun createItemSettingsPayloadForSave(
        settings: LiveDataItemSettingsPayload,
        unitVersion: Long
    ): LiveDataItemSettingsPayload {
        // Normalises all four range strings and stamps the unit_version value read at save time.
        return settings.deepCopy().apply {
            setStrMin = formatRange(setStrMin)
            setStrMax = formatRange(setStrMax)
            strChangeMin = formatRange(strChangeMin)
            strChangeMax = formatRange(strChangeMax)
            this.unitVersion = unitVersion
        }
    }

    @JvmStatic
    fun resetItemSettings(
        appType: Int? = APP_TYPE_DEFAULT,
        softCode: String?,
        strVehInfo: String?,
        item: LiveDataDao?
    ): Boolean {
        return resetItemSettings(appType, createItemKeySource(softCode, strVehInfo, item))
    }

    @JvmStatic
    fun resetItemSettings(
        appType: Int? = APP_TYPE_DEFAULT,
        keySource: String?
    ): Boolean {
        // A null app type stops here because resetItemSettingsSafely takes a non-null Int.
        if (appType == null) {
            LLog.w(TAG, "单项缓存 APP 类型无效，跳过重置")
            return false
        }
        // The database is passed as a factory, so it is opened only after the key source has been
        // validated.
        return resetItemSettingsSafely(appType, keySource, ::openCacheDatabase)
    }

    internal fun resetItemSettingsSafely(
        appType: Int,
        keySource: String?,
        database: () -> LiveDataEditCacheDatabase
    ): Boolean {
        if (appType !in 0..3 || keySource.isNullOrEmpty()) {
            LLog.w(TAG, "单项缓存上下文无效，跳过重置")
            return false
        }
        return runCatching {
            // Item key sources have four elements: software code, vehicle info, index and name.
            val sourceJson = parseKeySource(keySource, expectedSize = 4) ?: return false
            // The item index is stored as an unsigned 32-bit number
            val index = sourceJson[2].takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                ?.asString?.toLongOrNull()
            // A missing, non-numeric or out-of-range index fails here, since a null Long is not in
            // the range. The accepted range is exactly what Integer.toUnsignedLong can produce.
            if (index !in 0..UInt.MAX_VALUE.toLong() ||
                !sourceJson[3].isJsonPrimitive || !sourceJson[3].asJsonPrimitive.isString
            ) {
                LLog.w(TAG, "单项 KEY 身份无效，跳过重置")
                return false
            }
            val cacheKey = sha256(keySource) ?: return false
            val cache = database()
            val current = cache.query(appType, null, listOf(cacheKey)).firstOrNull()
            // Any mismatch in app type, hash, key text or cache type, or a missing pk, stops the
            // reset rather than deleting a row that belongs to another entry.
            if (
                current != null && (
                    current.appType != appType ||
                        current.cacheKey != cacheKey ||
                        current.keySource != keySource ||
                        current.cacheType != CACHE_TYPE_ITEM_SETTINGS ||
                        current.pk == null
                    )
            ) {
                LLog.w(TAG, "缓存身份或类型不匹配，跳过重置")
                return false
            }
            // Having no stored row still counts as success. The counters move either way.
            if (current != null) cache.delete(current)
            itemSettingsVersion.incrementAndGet()
            editCacheVersion.incrementAndGet()
            true
        }.getOrElse {
            LLog.e(TAG, "重置单项数据流设置失败: ${it.javaClass.simpleName}")
            false
        }
    }

    @JvmStatic
    fun loadItemSettings(
        appType: Int,
        softCode: String?,
        strVehInfo: String?,
        item: LiveDataDao?
    ): LiveDataItemSettingsPayload? {
        val payload = loadPayload(
            appType = appType,
            keySource = createItemKeySource(softCode, strVehInfo, item),
            cacheType = CACHE_TYPE_ITEM_SETTINGS
        ) ?: return null
        // Uses the same decodeItemSettings checks as batch loading, so both paths accept the same
        // payloads.
        return decodeItemSettings(payload)
    }

    @JvmStatic
    fun getItemSettingsVersion(): Long {
        return itemSettingsVersion.get()
    }

    @JvmStatic
    fun getEditCacheVersion(): Long {
        return editCacheVersion.get()
    }

    internal fun loadSelectionPayload(
        appType: Int,
        softCode: String,
        vehInfo: String,
        keySource: String
    ): String? {
        // Takes a prebuilt key source and first confirms its first two elements equal the given
        // software code and vehicle info. It returns the raw payload JSON without decoding it.
        return runCatching {
            val sourceJson = parseKeySource(keySource, expectedSize = 3) ?: return@runCatching null
            if (
                sourceJson[0].asString != softCode ||
                sourceJson[1].asString != vehInfo ||
                !sourceJson[2].isJsonArray
            ) {
                LLog.w(TAG, "列表 KEY 与当前软件/车型不一致，忽略排序缓存")
                return@runCatching null
            }
            loadPayload(appType, keySource, CACHE_TYPE_LIST_EDIT)
        }.getOrElse {
            LLog.e(TAG, "读取列表排序失败: ${it.javaClass.simpleName}")
            null
        }
    }

    @JvmStatic
    fun loadItemSettingsBatch(
        appType: Int,
        softCode: String?,
        strVehInfo: String?,
        items: List<LiveDataDao>?
    ): LiveDataItemSettingsSnapshot? {
        return runCatching {
            // Unlike createKeySource, null items or names are skipped rather than failing the
            // call. The LinkedHashSet drops duplicate identities.
            val identities = LinkedHashSet<LiveDataItemIdentity>()
            (items ?: emptyList()).forEach { item ->
                val name = item?.name
                if (item != null && name != null) {
                    identities.add(LiveDataItemIdentity(item.index, name))
                }
            }
            loadItemSettingsForIdentities(appType, softCode, strVehInfo, identities)
        }.getOrElse {
            LLog.e(TAG, "截取批量缓存身份失败: ${it.javaClass.simpleName}")
            null
        }
    }

    internal fun loadItemSettingsForIdentities(
        appType: Int,
        softCode: String?,
        strVehInfo: String?,
        identities: Set<LiveDataItemIdentity>
    ): LiveDataItemSettingsSnapshot? {
        return loadItemSettingsForIdentities(
            appType,
            softCode,
            strVehInfo,
            identities,
            ::openCacheDatabase
        )
    }

    internal fun loadItemSettingsForIdentities(
        appType: Int,
        softCode: String?,
        strVehInfo: String?,
        identities: Set<LiveDataItemIdentity>,
        database: () -> LiveDataEditCacheDatabase
    ): LiveDataItemSettingsSnapshot? {
        // Invalid context returns null, while an empty identity set returns an empty snapshot, so
        // callers can tell "nothing to load" from "could not load".
        if (appType !in 0..3 || softCode.isNullOrEmpty() || strVehInfo.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            if (identities.isEmpty()) return@runCatching LiveDataItemSettingsSnapshot(emptyMap())
            // keySources maps each item key text back to its identity. keyByCacheKey then maps
            // each SHA-256 hash to that text.
            val keySources = identities.associateBy {
                createItemKeySource(softCode, strVehInfo, it)
            }
            val keyByCacheKey = keySources.keys.associateBy { sha256(it) ?: return@runCatching null }
            // Two different key texts with the same hash would shrink the map. The whole result is
            // then discarded rather than giving one item another's settings.
            if (keyByCacheKey.size != keySources.size) {
                LLog.w(TAG, "批量读取遇到 KEY 哈希冲突，忽略本次结果")
                return@runCatching null
            }
            val result = linkedMapOf<LiveDataItemIdentity, LiveDataItemSettingsPayload>()
            val cache = database()
            var queried = 0
            keyByCacheKey.keys.chunked(ITEM_SETTINGS_BATCH_SIZE).forEach { batch ->
                if (Thread.currentThread().isInterrupted) return@runCatching null
                cache.query(appType, CACHE_TYPE_ITEM_SETTINGS, batch).forEach { bean ->
                    queried++
                    val keySource = keyByCacheKey[bean.cacheKey] ?: return@forEach
                    if (
                        bean.appType != appType ||
                            bean.cacheType != CACHE_TYPE_ITEM_SETTINGS ||
                            bean.keySource != keySource
                    ) {
                        LLog.w(TAG, "批量缓存类型或 KEY 原文不匹配，忽略该项")
                        return@forEach
                    }
                    // Empty payloads and payloads failing decodeItemSettings are left out, so the
                    // snapshot holds only items with usable settings. The !! holds because every
                    // key text in keyByCacheKey came from keySources.
                    decodeItemSettings(bean.payload?.takeIf { it.isNotEmpty() } ?: return@forEach)?.let {
                        result[keySources[keySource]!!] = it
                    }
                }
            }
            LLog.w(
                TAG,
                "单项设置预加载完成: 请求=${identities.size}, 数据库返回=$queried, 有效设置=${result.size}"
            )
            LiveDataItemSettingsSnapshot(result)
        }.getOrElse {
            LLog.e(TAG, "批量读取单项设置失败: ${it.javaClass.simpleName}: ${it.message}")
            null
        }
    }

    internal fun decodeItemSettings(payloadJson: String): LiveDataItemSettingsPayload? {
        return runCatching {
            // Checks the raw JSON types before Gson binds them, so one field of the wrong JSON
            // type rejects the whole payload.
            val payload = JsonParser.parseString(payloadJson).asJsonObject
            val integerFields = listOf(
                "UIType",
                "unitConversionType",
                "originalUnitConversionType"
            )
            // Integer fields must be JSON numbers whose text parses as an Int. A value of 2, or a
            // missing or null field, passes, while 2.5 or 3000000000 fails.
            val typedIntegers = integerFields.all { key ->
                val element = payload[key]
                element == null || element.isJsonNull || (
                    element.isJsonPrimitive && element.asJsonPrimitive.isNumber &&
                        element.asString.toIntOrNull() != null
                )
            }
            val typedStrings = listOf(
                "strChangeUnit",
                "strChangeMin",
                "strChangeMax",
                "setStrMin",
                "setStrMax"
            ).all { key ->
                val element = payload[key]
                element == null || element.isJsonNull ||
                    (element.isJsonPrimitive && element.asJsonPrimitive.isString)
            }
            val typedNumbers = listOf("minProgress", "maxProgress").all { key ->
                val element = payload[key]
                element == null || element.isJsonNull ||
                    (element.isJsonPrimitive && element.asJsonPrimitive.isNumber)
            }
            if (!typedIntegers || !typedStrings || !typedNumbers) {
                LLog.w(TAG, "单项缓存 payload 字段类型无效，忽略缓存")
                return@runCatching null
            }
            // After binding, validateSettings applies the same range checks used on save.
            gson.fromJson(payload, LiveDataItemSettingsPayload::class.java)?.takeIf(::validateSettings)
        }.getOrElse {
            LLog.e(TAG, "读取单项数据流设置失败: ${it.javaClass.simpleName}: ${it.message}")
            null
        }
    }

    @JvmStatic
    fun saveItemSettings(
        appType: Int? = APP_TYPE_DEFAULT,
        keySource: String?,
        settings: LiveDataItemSettingsPayload?
    ): Boolean {
        // Null and out-of-range app types are both rejected before any parsing.
        if (appType == null || appType !in 0..3 || keySource.isNullOrEmpty() || settings == null) {
            LLog.w(TAG, "单项缓存上下文或设置无效，跳过保存")
            return false
        }
        return runCatching {
            val sourceJson = parseKeySource(keySource, expectedSize = 4) ?: return false
            // The item index is stored as an unsigned 32-bit number
            val index = sourceJson[2].takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }
                ?.asString?.toLongOrNull()
            if (index !in 0..UInt.MAX_VALUE.toLong() ||
                !sourceJson[3].isJsonPrimitive || !sourceJson[3].asJsonPrimitive.isString
            ) {
                LLog.w(TAG, "单项 keySource 身份无效，跳过保存")
                return false
            }
            // Checked before normalising, so an inverted progress range or an unknown UI type is
            // not written.
            if (!validateSettings(settings)) return false
            // unit_version is read from shared preferences. A missing or non-numeric value is
            // stored as 0.
            val stored = createItemSettingsPayloadForSave(
                settings,
                (SPUtils.getInstance(Utils.getApp()).get("unit_version", 0L) as? Number)?.toLong()
                    ?: 0L
            )
            savePayload(appType, keySource, CACHE_TYPE_ITEM_SETTINGS, gson.toJson(stored))
        }.getOrElse {
            LLog.e(TAG, "保存单项数据流设置失败: ${it.javaClass.simpleName}: ${it.message}")
            false
        }
    }

    private fun validateSettings(settings: LiveDataItemSettingsPayload): Boolean {
        val min = settings.minProgress
        val max = settings.maxProgress
        // Rejects a uiType outside -1 to 2, infinite or NaN progress values, and min above max,
        // e.g. minProgress 0.8 with maxProgress 0.2. Null fields pass. Because && binds tighter
        // than ||, the uiType test applies only when uiType is set.
        if (
            settings.uiType != null && settings.uiType !in -1..2 ||
            min?.let { it.isInfinite() || it.isNaN() } == true ||
            max?.let { it.isInfinite() || it.isNaN() } == true ||
            min != null && max != null && min > max
        ) {
            LLog.w(TAG, "单项展示类型或进度比例无效，跳过缓存操作")
            return false
        }
        return true
    }

    private fun loadPayload(appType: Int, keySource: String, cacheType: Int): String? {
        return readPayloadSafely(appType, keySource, cacheType, ::openCacheDatabase)
    }

    internal fun readPayloadSafely(
        appType: Int,
        keySource: String,
        cacheType: Int,
        database: () -> LiveDataEditCacheDatabase
    ): String? {
        if (appType !in 0..3 || keySource.isEmpty()) {
            LLog.w(TAG, "缓存上下文无效，跳过读取")
            return null
        }
        return runCatching {
            // The hash is looked up, and the stored keySource must then equal the exact key text.
            // Two keys sharing a hash therefore get nothing rather than each other's payload.
            val cacheKey = sha256(keySource) ?: return@runCatching null
            val cache = database()
            val bean = cache.query(appType, cacheType, listOf(cacheKey))
                .firstOrNull() ?: return@runCatching null
            if (bean.cacheType != cacheType || bean.keySource != keySource) {
                LLog.w(TAG, "缓存类型或 KEY 原文不匹配，忽略缓存")
                return@runCatching null
            }
            // Null and empty payloads are both treated as a miss.
            bean.payload?.takeIf { it.isNotEmpty() } ?: run {
                LLog.w(TAG, "缓存 payload 为空，忽略缓存")
                null
            }
        }.getOrElse {
            LLog.e(TAG, "读取数据流缓存失败: ${it.javaClass.simpleName}: ${it.message}")
            null
        }
    }

    private fun parseKeySource(keySource: String?, expectedSize: Int): JsonArray? {
        // JsonParser.parseString throws on malformed text, and each caller wraps this in
        // runCatching. Only an array of expectedSize whose first two elements are non-empty
        // strings is accepted.
        val keySourceJson = JsonParser.parseString(keySource)
        if (!keySourceJson.isJsonArray) {
            LLog.w(TAG, "keySource 不是 JSON 数组，跳过保存")
            return null
        }
        val sourceJson = keySourceJson.asJsonArray
        if (
            sourceJson.size() != expectedSize ||
            !sourceJson[0].isJsonPrimitive ||
            !sourceJson[0].asJsonPrimitive.isString ||
            sourceJson[0].asString.isEmpty() ||
            !sourceJson[1].isJsonPrimitive ||
            !sourceJson[1].asJsonPrimitive.isString ||
            sourceJson[1].asString.isEmpty()
        ) {
            LLog.w(TAG, "keySource 格式无效，跳过保存")
            return null
        }
        return sourceJson
    }

    private fun openCacheDatabase(): LiveDataEditCacheDatabase {
        // Builds a new wrapper on each call around the daoSession from DbHelper.
        return GreenDaoLiveDataEditCacheDatabase(DbHelper.getInstance().daoSession)
    }

    private fun savePayload(
        appType: Int? = APP_TYPE_DEFAULT,
        keySource: String,
        cacheType: Int,
        payloadJson: String
    ): Boolean {
        // A null app type falls back to the default here. savePayloadSafely then checks the 0 to 3
        // range.
        return savePayloadSafely(
            appType ?: APP_TYPE_DEFAULT,
            keySource,
            cacheType,
            payloadJson,
            ::openCacheDatabase
        )
    }

    internal fun savePayloadSafely(
        appType: Int,
        keySource: String,
        cacheType: Int,
        payloadJson: String,
        database: () -> LiveDataEditCacheDatabase
    ): Boolean {
        if (appType !in 0..3 || keySource.isEmpty()) {
            return false
        }
        return runCatching {
            val cacheKey = sha256(keySource) ?: return@runCatching false
            val cache = database()
            val current = cache.query(appType, null, listOf(cacheKey)).firstOrNull()
            // An existing row under this hash with another type or key text is left untouched, and
            // the save fails.
            if (
                current != null &&
                (current.cacheType != cacheType || current.keySource != keySource)
            ) {
                LLog.w(TAG, "缓存 KEY 冲突，跳过保存")
                return@runCatching false
            }
            val bean = LiveDataEditDbBean().apply {
                pk = current?.pk
                this.appType = appType
                this.cacheKey = cacheKey
                this.keySource = keySource
                this.cacheType = cacheType
                payload = payloadJson
                // Seconds since the epoch as a fractional number. For example, 1500 ms past a
                // whole second adds .5.
                updateTime = System.currentTimeMillis() / 1000.0
            }
            cache.save(bean)
            // Counters move only after cache.save returns without throwing.
            if (cacheType == CACHE_TYPE_ITEM_SETTINGS) {
                itemSettingsVersion.incrementAndGet()
            }
            editCacheVersion.incrementAndGet()
            true
        }.getOrElse {
            LLog.e(TAG, "保存数据流编辑缓存失败: ${it.javaClass.simpleName}")
            false
        }
    }

    private fun validateItems(items: List<LiveDataDao>?): List<LiveDataDao>? {
        // Null and empty lists are both rejected. A non-empty list is returned as it is, null
        // elements included, for toIdentity to check.
        if (items.isNullOrEmpty()) {
            LLog.w(TAG, "数据流列表不能为空，跳过缓存操作")
            return null
        }
        return items
    }

    /**
     * Produces [unsignedIndex, name]. Its toString text is the identity compared across saves and
     * loads.
     */
    private fun LiveDataDao?.toIdentity(): JsonArray? {
        val name = this?.name
        if (this == null || name == null) {
            LLog.w(TAG, "数据流身份无效，跳过缓存操作")
            return null
        }
        val index = Integer.toUnsignedLong(this.index)
        return JsonArray().apply {
            add(index)
            add(name)
        }
    }

    /**
     * Returns the identities' JSON text as a set, or null when the array is empty or any identity
     * repeats; e.g. [[0,"a"],[0,"a"]] fails.
     */
    private fun collectUniqueIdentities(identities: JsonArray): Set<String>? {
        if (identities.size() == 0) {
            LLog.w(TAG, "数据流身份不能为空，跳过缓存操作")
            return null
        }
        return mutableSetOf<String>().also {
            identities.forEach { identity ->
                if (!it.add(identity.toString())) {
                    LLog.w(TAG, "数据流身份重复，跳过缓存操作")
                    return null
                }
            }
        }
    }

    private fun sha256(source: String): String? {
        return try {
            // Produces 64 lowercase hex characters from the UTF-8 bytes. The result is null only
            // if SHA-256 is unavailable.
            MessageDigest.getInstance("SHA-256")
                .digest(source.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            LLog.e(TAG, "SHA-256 不可用，跳过缓存操作: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun resetItemSettings(keySource: String?): Boolean =
        resetItemSettings(APP_TYPE_DEFAULT, keySource)

    @JvmStatic
    fun resetItemSettings(softCode: String?, strVehInfo: String?, item: LiveDataDao?): Boolean =
        resetItemSettings(APP_TYPE_DEFAULT, softCode, strVehInfo, item)

    @JvmStatic
    fun saveItemSettings(keySource: String?, settings: LiveDataItemSettingsPayload?): Boolean =
        saveItemSettings(APP_TYPE_DEFAULT, keySource, settings)

    @JvmStatic
    fun saveItemSettings(
        softCode: String?,
        strVehInfo: String?,
        item: LiveDataDao?,
        settings: LiveDataItemSettingsPayload?
    ): Boolean = saveItemSettings(APP_TYPE_DEFAULT, softCode, strVehInfo, item, settings)
}
