/*
 * Builds a String-keyed HashMap, storing each value's toString() text.
 */
package com.dorritro.lms.sdk.network

object HashMapUtil {
    class Builder {
        private val map = HashMap<String, String>()
        fun put(key: String, value: Any): Builder {
            map.put(key, value.toString())
            return this
        }

        fun build():HashMap<String,String>{
            // Returns the builder's own map, so later put calls still change it.
            return map
        }
    }
}
