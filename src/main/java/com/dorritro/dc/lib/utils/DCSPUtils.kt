/*
 * Stores and reads typed key-value settings in one MMKV instance, opened under the ID "dorritro"
 * the first time any accessor runs. Every key passes through keyConverter before it reaches MMKV,
 * so the same key in different letter case reads and writes the same entry. Each typed read
 * returns the caller's default when the key is absent.
 */
package com.dorritro.dc.lib.utils

import com.tencent.mmkv.MMKV
import java.util.Locale

object DCSPUtils {
    const val DC_SELECT_DEVICE_SN = "dc_select_device_sn"
    const val UPLOAD_DC_HTTP = "upload_dc_http"
    const val DC_SERVER_URL = "dc_server_url"

    /**
     * The instance is opened lazily on first use, and the !! turns a null from mmkvWithID into an
     * exception at that point.
     */
    private val mmkv: MMKV by lazy { MMKV.mmkvWithID("dorritro", 2)!! }

    @JvmStatic
    fun write(key: String, value: String?) {
        // A null value is dropped rather than stored, so any entry already under the key stays as
        // it was.
        value ?: return
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: String): String {
        // A null from MMKV becomes an empty string, so callers never receive null.
        return mmkv.decodeString(keyConverter(key), defaultValue) ?: ""
    }

    @JvmStatic
    fun write(key: String, value: Int) {
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(keyConverter(key), defaultValue)
    }

    @JvmStatic
    fun write(key: String, value: Long) {
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: Long): Long {
        return mmkv.decodeLong(keyConverter(key), defaultValue)
    }

    @JvmStatic
    fun write(key: String, value: Double) {
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: Double): Double {
        return mmkv.decodeDouble(keyConverter(key), defaultValue)
    }

    @JvmStatic
    fun write(key: String, value: Float) {
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: Float): Float {
        return mmkv.decodeFloat(keyConverter(key), defaultValue)
    }

    @JvmStatic
    fun write(key: String, value: Boolean) {
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(keyConverter(key), defaultValue)
    }

    @JvmStatic
    fun write(key: String, value: ByteArray) {
        mmkv.encode(keyConverter(key), value)
    }

    @JvmStatic
    fun read(key: String, defaultValue: ByteArray): ByteArray {
        // A null from MMKV becomes an empty array rather than null.
        return mmkv.decodeBytes(keyConverter(key), defaultValue) ?: ByteArray(0)
    }

    @JvmStatic
    fun removeKey(key: String) {
        mmkv.removeValueForKey(keyConverter(key))
    }

    fun clearAll() {
        mmkv.clearAll()
    }

    /**
     * Lower-casing with Locale.ENGLISH gives the same result on every device locale; for example,
     * "DC_SERVER_URL" and "dc_server_url" map to one entry.
     */
    private fun keyConverter(key: String) = key.lowercase(Locale.ENGLISH)
}
