/*
 * Converts a JSON array of {attribute, value, type} objects into XMLUpdateModel items and back.
 * from holds entries whose attribute contains LINK in a separate list and appends it at the end
 * only when there is exactly one; any other count of LINK entries is dropped. Missing keys become
 * empty strings, and a parse error returns the non-LINK items collected before it. to writes the
 * three fields back as a JSON array string.
 */
package com.dorritro.diag.topscan.utils

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

//xml-update 参数项.
//    格式: {"attribute": "property_key_here", "value":"update_value_here", "type":"data_type_here"}
//    attribute 含 LINK 的项只有一个时才保留.
data class XMLUpdateModel(var value: String, var type: String, var attribute: String) {
    companion object {

        fun from(json: String): List<XMLUpdateModel> {
            val objList = arrayListOf<XMLUpdateModel>()
            val listLink = arrayListOf<XMLUpdateModel>()
            try {
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val strAttribute = jsonObject.optString("attribute", "")
                    // Case-insensitive check with a fixed English locale, so "hyperlink" and
                    // "LinkUrl" both count.
                    if (strAttribute.uppercase(Locale.ENGLISH).contains("LINK")) {
                        val strValue = jsonObject.optString("value", "")
                        val strType = jsonObject.optString("type", "")
                        listLink.add(XMLUpdateModel(strValue, strType, strAttribute))
                    } else {
                        val strValue = jsonObject.optString("value", "")
                        val strType = jsonObject.optString("type", "")
                        objList.add(XMLUpdateModel(strValue, strType, strAttribute))
                    }

                }
                // Example: two LINK items plus three others give three models; one LINK item plus
                // three others give four, with the LINK item last.
                if (listLink.size == 1) objList.add(listLink[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return objList
        }

        fun to(models: List<XMLUpdateModel>): String {
            val jsonArray = JSONArray()
            for (item in models) {
                val jsonObject = JSONObject()
                jsonObject.put("value", item.value)
                jsonObject.put("type", item.type)
                jsonObject.put("attribute", item.attribute)
                jsonArray.put(jsonObject)
            }
            return jsonArray.toString()
        }

    }
}
