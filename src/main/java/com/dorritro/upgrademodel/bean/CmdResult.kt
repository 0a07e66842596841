/*
 * Mutable pair of a command type and its result text.
 */
package com.dorritro.upgrademodel.bean

class CmdResult {
    var type: String
    var result: String

    constructor(type: String, result: String) {
        this.type = type
        this.result = result
    }
}
