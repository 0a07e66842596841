package com.dorritro.upgrademodel.bluetooth.event

/**
 * @Description: 发送蓝牙数据事件
 */
data class SendMsgEvent(
    val bytes: ByteArray,
    /**
     * 超时时长. 单位：ms
     */
    val timeout: Long = 5000,
    /**
     * 次数.
     */
    val count: Int = 3
)
