/*
 * Bounds-checked, null-tolerant accessors for lists, arrays, maps and sets return null, a caller
 * default or false instead of throwing. JvmName exposes them to Java as static methods of
 * SafeGetUtils.
 */
@file:JvmName("SafeGetUtils")

package com.dorritro.diag.topscan.utils

fun <T> List<T>?.safeGet(index: Int): T? {
    if (this == null) {
        return null
    }
    return if (index in indices) {
        get(index)
    } else null
}

fun <T> List<T>?.safeGet(index: Int, def: T): T {
    if (this == null) {
        return def
    }
    return if (index in indices) {
        get(index)
    } else def
}


fun <T> List<T>?.safeFirst(): T? {
    if (this == null) {
        return null
    }
    if (isEmpty()) {
        return null
    }
    return first()
}

fun <T> List<T>?.safeLast(): T? {
    if (this == null) {
        return null
    }
    if (isEmpty()) {
        return null
    }
    return last()
}

fun <T> MutableList<T>?.safeSet(index: Int, element: T): Boolean {
    if (this == null) return false

    // Returns true only when the index was in range and the element was written; otherwise the
    // list is left unchanged.
    return if (index in indices) {
        set(index, element)
        true
    } else {
        false
    }
}


fun <T> Array<T>?.safeGet(index: Int): T? {
    if (this == null) {
        return null
    }
    return if (index in indices) {
        get(index)
    } else null
}

fun <T> Array<T>?.safeGet(index: Int, def: T): T {
    if (this == null) {
        return def
    }
    return if (index in indices) {
        get(index)
    } else def
}

fun <K, V> Map<K, V>?.safeGet(key: K): V? {
    return this?.get(key)
}

fun <K, V> Map<K, V>?.safeGet(key: K, def: V): V {
    // A key mapped to null also yields def, because the elvis operator cannot tell it apart from
    // an absent key.
    return this?.get(key) ?: def
}

fun <K, V> Map<K, V>?.safeGetWithDefault(key: K, default: () -> V): V? {
    if (this == null) {
        return default()
    }
    // containsKey separates a key mapped to null, which returns null, from a missing key, which
    // calls default.
    return if (containsKey(key)) get(key) else default()
}

fun <T> Set<T>?.safeGet(index: Int): T? {
    // The position follows the set's iteration order, which depends on the set implementation; an
    // out-of-range index gives null.
    return this?.elementAtOrNull(index)
}

fun <T> Set<T>?.safeGet(index: Int, def: T): T {
    return this?.elementAtOrNull(index) ?: def
}


fun <T> Set<T>?.safeIterator(): Iterator<T> {
    return this?.iterator() ?: emptySet<T>().iterator()
}
