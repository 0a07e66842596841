package com.dorritro.diag.topscan.module.diagnose.livedata.bean

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter for the item lists of a LiveDataItemSettingsPayload: an array is kept as it is, and
 * any other stored value (an object, a string, a number) reads as null instead of failing the whole
 * payload, so a damaged list only drops that list.
 */
class LiveDataPayloadArrayAdapter : TypeAdapter<JsonArray>() {

    override fun write(out: JsonWriter, value: JsonArray?) {
        if (value == null) {
            out.nullValue()
        } else {
            gson.toJson(value, out)
        }
    }

    override fun read(reader: JsonReader): JsonArray? {
        val element = JsonParser.parseReader(reader)
        return if (element.isJsonArray) element.asJsonArray else null
    }

    private companion object {
        val gson = Gson()
    }
}
