/*
 * Converts between a JSON array of objects with value, type and attribute keys and a list of
 * models. from splits entries by whether attribute contains LINK in any letter case. Non-link
 * entries keep their order, and a link entry is appended at the end only when exactly one exists,
 * so zero or several link entries leave none in the result. to writes each model back as an object
 * with the same three keys.
 */
package com.dorritro.ai.assistant.util

import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

data class XMLUpdateModel(
        var value: String,
        var type: String,
        var attribute: String,
) {
        companion object
        {
                // Malformed JSON or a non-object element stops parsing; entries already in result
                // are returned, and no link entry is added because that check comes after the
                // loop.
                fun from(json: String): List<XMLUpdateModel>
                {
                        val result = mutableListOf<XMLUpdateModel>()
                        val list1 = mutableListOf<XMLUpdateModel>()
                        try
                        {
                                val jsonArray = JSONArray(json)

                                for (i in 0 until jsonArray.length())
                                {
                                        val jsonObject = jsonArray.getJSONObject(i)
                                        // optString turns a missing key into an empty string, so
                                        // an entry without attribute counts as a non-link entry.
                                        val attribute = jsonObject.optString("attribute", "")
                                        // Locale.ENGLISH keeps the uppercasing the same on every
                                        // device, so "Deeplink" becomes "DEEPLINK" and matches
                                        // even under a Turkish locale.
                                        if(attribute.uppercase(Locale.ENGLISH).contains("LINK"))
                                        {
                                                val value = jsonObject.optString("value", "")
                                                val type = jsonObject.optString("type", "")
                                                val model = XMLUpdateModel(value, type, attribute)
                                                list1.add(model)
                                        }
                                        else
                                        {
                                                val value = jsonObject.optString("value", "")
                                                val type = jsonObject.optString("type", "")
                                                val model = XMLUpdateModel(value, type, attribute)
                                                result.add(model)
                                        }
                                }
                                // Example: [a, L1, b] gives [a, b, L1], while [a, L1, L2] gives
                                // [a].
                                if(list1.size==1)
                                {
                                        result.add(list1[0])
                                }
                        }
                        catch (e: Exception)
                        {
                                e.printStackTrace()
                        }
                        return result
                }

                // Entries dropped by from are not restored, so to(from(x)) can differ from x in
                // order and length.
                fun to(models: List<XMLUpdateModel>): String
                {
                        val jsonArray = JSONArray()

                        for (item in models)
                        {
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
