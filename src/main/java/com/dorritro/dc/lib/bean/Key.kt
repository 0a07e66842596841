/*
 * Immutable pair of a data value and a key id, both fixed at construction.
 */
package com.dorritro.dc.lib.bean

class Key(val dataValue: String,
          val keyId: String) {

    override fun toString(): String {
        return "Key(dataValue='$dataValue', keyId='$keyId')"
    }
}
