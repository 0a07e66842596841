package com.dorritro.diag.topscan.utils

import com.dorritro.commons.util.LLog
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson factory that keeps one bad value from failing the whole parse: each value is read as a
 * tree first, and a value that can't become its declared type is read as null. Gson leaves a
 * primitive field at its default when it gets null, so a field of the wrong type simply stays
 * unset while the rest of the object is filled.
 */
class GlobalSafeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                val element = JsonParser.parseReader(reader)
                return try {
                    delegate.fromJsonTree(element)
                } catch (e: Exception) {
                    LLog.e("SafeGson", "skip ${type.type}: ${e.message}")
                    null
                }
            }
        }
    }
}
