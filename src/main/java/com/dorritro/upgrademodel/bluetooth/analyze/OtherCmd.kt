/*
 * Builds outgoing command frames. Each public method fixes a function byte, optionally adds a
 * one-byte sub-code, and passes its payload to one of two cmdPackage overloads. Both overloads lay
 * out the frame as the two-byte header 7F F7, a sequence byte (0x01 in every caller), the function
 * byte, a length byte, the data and a trailing checksum byte. The checksum from checkByte makes
 * the low eight bits of the sum of all frame bytes zero. OtherMsgAnalyze reads replies at the same
 * offsets: the function byte at index 3 and the data from index 5.
 */
package com.dorritro.upgrademodel.bluetooth.analyze

import com.dorritro.upgrademodel.utils.ByteUtils

object OtherCmd {
    /***
     * 同步时间
     * data:时间戳
     */
    @JvmStatic
    fun cmd01(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x01)
        // The timestamp bytes are sent as given, so the caller decides their width and byte order,
        // and the length byte becomes bs.size.
        return cmdPackage(0x01, fn, bs)

    }

    /***
     * 获取序列号
     */
    @JvmStatic
    fun cmd02(): ByteArray {
        val fn = byteArrayOf(0x02)
        val data = byteArrayOf()
        // An empty payload still writes a length byte of 0, so this frame is always 7F F7 01 02 00
        // followed by checksum 0x87 (the bytes sum to 0x179, whose low byte 0x79 negates to 0x87).
        return cmdPackage(0x01, fn, data)

    }

    /***
     * USB连接
     * data:时间戳
     */
    @JvmStatic
    fun cmd03(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x03)
        return cmdPackage(0x01, fn, bs)
    }

    /***
     * 自动查询APK
     */
    @JvmStatic
    fun cmd04(): ByteArray {
        val fn = byteArrayOf(0x04)
        val data = byteArrayOf()
        return cmdPackage(0x01, fn, data)
    }


    /***
     * 蓝牙电量当前值
     */
    @JvmStatic
    fun cmd0600(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x00)
        // The 0x06 queries differ only in this single data byte, which the reply parser reads back
        // at offset 5 and appends to the function code.
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙电量电压
     */
    @JvmStatic
    fun cmd0601(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x01)
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙电量电流
     */
    @JvmStatic
    fun cmd0602(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x02)
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙设备转态
     */
    @JvmStatic
    fun cmd0603(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x03)
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙设备问题1
     */
    @JvmStatic
    fun cmd0604(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x04)
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙设备问题2
     */
    @JvmStatic
    fun cmd0605(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x05)
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙机器序列号
     */
    @JvmStatic
    fun cmd0606(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x06)
        return cmdPackage(0x01, fn, data)
    }

    /**
     * Same query frame as cmd0600 but with sub-code 0x07; cmd0608 and cmd0609 below follow the
     * same pattern with 0x08 and 0x09.
     */
    @JvmStatic
    fun cmd0607(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x07)
        return cmdPackage(0x01, fn, data)
    }

    @JvmStatic
    fun cmd0608(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x08)
        return cmdPackage(0x01, fn, data)
    }

    @JvmStatic
    fun cmd0609(): ByteArray {
        val fn = byteArrayOf(0x06)
        val data = byteArrayOf(0x09)
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙设置信息，车辆电量
     */
    @JvmStatic
    fun cmd0500(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x00)
        // The settings commands use the four-argument overload, so the type byte comes before the
        // value and counts toward the length: a 2-byte bs gives a length of 3.
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，油箱容量
     */
    @JvmStatic
    fun cmd0501(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x01)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，节气门开度
     */
    @JvmStatic
    fun cmd0502(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x02)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，加速踏板开度
     */
    @JvmStatic
    fun cmd0503(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x03)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，燃料油耗
     */
    @JvmStatic
    fun cmd0504(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x04)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，回油区域的结束转速 (按住空挡留和按住空挡后松开的回油结束EZS信号，及gpio1高的回油结束)
     */
    @JvmStatic
    fun cmd0505(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x05)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，gpio1低电平回油转速 (EZS信号回油转速判断)
     */
    @JvmStatic
    fun cmd0506(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x06)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，按住空挡管灯后松开，油气循环的油耗
     */
    @JvmStatic
    fun cmd0507(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x07)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，按住空挡管灯后松开，油气循环的转速
     */
    @JvmStatic
    fun cmd0508(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x08)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙设置信息，按住空挡管灯后松开，油气循环对应的瞬时油耗
     */
    @JvmStatic
    fun cmd0509(bs : ByteArray): ByteArray {
        val fn = byteArrayOf(0x05)
        val type = byteArrayOf(0x09)
        return cmdPackage(0x01, fn, type, bs)
    }

    /***
     * 蓝牙打开蓝牙相机
     */
    @JvmStatic
    fun cmd07(): ByteArray {
        val fn = byteArrayOf(0x07)
        val data = byteArrayOf()
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙相机录像开始
     */
    @JvmStatic
    fun cmd74(): ByteArray {
        val fn = byteArrayOf(0x74.toByte())
        val data = byteArrayOf()
        return cmdPackage(0x01, fn, data)
    }

    /***
     * 蓝牙相机录像结束
     */
    @JvmStatic
    fun cmd75(): ByteArray {
        val fn = byteArrayOf(0x75.toByte())
        val data = byteArrayOf()
        return cmdPackage(0x01, fn, data)
    }

    //---------------------------包装函数---------------------------//
    //其他类型:包头+序列号+功能号+长度+数据+校验
    private fun cmdPackage(index : Int, funByte : ByteArray, dataByte : ByteArray) : ByteArray{
        val headBytes : ByteArray = ByteUtils.hexStringToByteArray("7F F7")
        // Only the low eight bits of the size are kept, so 256 bytes of data wrap to a length of
        // 0, and sizes 128 to 255 are stored as negative Byte values with the same bits.
        val lenByte : Byte = dataByte.size.toByte()
        // This concatenation order sets the offsets: 0-1 header, 2 sequence, 3 function, 4 length,
        // 5 onward data.
        val bodyByte : ByteArray = headBytes + (index.toByte()) + funByte + lenByte + dataByte
        // The checksum also covers the header, so it must be computed over the complete body
        // before it is appended.
        val checkByte : Byte = checkByte(bodyByte)
        return bodyByte + checkByte
    }

    //其他类型:包头+序列号+功能号+长度+(文件类型)+数据+校验
    private fun cmdPackage(index : Int, funByte : ByteArray, dataType : ByteArray, dataByte : ByteArray) : ByteArray{
        val headBytes : ByteArray = ByteUtils.hexStringToByteArray("7F F7")
        // The length counts the type byte plus the data and wraps modulo 256 in the same way as
        // the three-argument overload.
        val lenByte : Byte = (dataByte.size + dataType.size).toByte()
        val bodyByte : ByteArray = headBytes + (index.toByte()) + funByte + lenByte + dataType+ dataByte
        val checkByte : Byte = checkByte(bodyByte)
        return bodyByte + checkByte
    }

    // 校验字节: 所有字节之和的补码
    private fun checkByte(data : ByteArray) : Byte {
        var b : Int = 0x00
        data.forEach {
            // Each Byte is sign-extended when it is added to the Int (0xF7 adds -9, for example),
            // which changes only bits above the low eight that are kept.
            b += it
        }
        // inv()+1 is two's-complement negation, so the checksum plus the byte sum is 0 modulo 256;
        // a sum of 0x79 gives 0x87.
        return (b.inv()+1).toByte()
    }
}
