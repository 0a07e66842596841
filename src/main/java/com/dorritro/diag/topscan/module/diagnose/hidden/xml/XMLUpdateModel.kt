/*
 * Converts a JSON array of objects to a list of value, type and attribute triples, and converts
 * such a list back to a JSON array string.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.xml

import org.json.JSONArray
import org.json.JSONObject

data class XMLUpdateModel(var value: String, val type: String, val attribute: String) {
    companion object {
        fun from(json: String): List<XMLUpdateModel> {
            val list = mutableListOf<XMLUpdateModel>()
            try {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    // A missing key falls back to an empty string rather than failing the item.
                    val value = item.optString("value", "")
                    val type = item.optString("type", "")
                    val attribute = item.optString("attribute", "")
                    list.add(XMLUpdateModel(value, type, attribute))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return list
        }

        fun to(models: List<XMLUpdateModel>): String {
            val sb = JSONArray()
            models.forEach { model ->
                val json = JSONObject().apply {
                    put("value", model.value)
                    put("type", model.type)
                    put("attribute", model.attribute)
                }
                sb.put(json)
            }
            return sb.toString()
        }
    }
}
