/*
 * Host callbacks for a file-based firmware upgrade: supplying firmware metadata and path, showing
 * prompts, starting the upgrade and receiving the unzip result.
 */
package com.dorritro.upgrademodel

import android.content.Context
import java.io.File

interface UpgradeTCPoxy {
    fun getApplicationContext(): Context

    fun getHwType(): String?

    fun getFirmwareDescription(): String?

    fun getFirmwareName(): String?

    fun getFirmwarePath(): String?

    fun getFwVersion(): String?

    fun showNewFirmware(result: Boolean)

    fun showUpdateDialog(ownVersion: String)

    fun startUpgrade(file: File)

    fun unZipFirmwareResult(result: Boolean)
}
