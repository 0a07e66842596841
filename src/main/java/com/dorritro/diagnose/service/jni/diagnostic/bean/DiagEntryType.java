/*
 * Lists the diagnosis entry functions as 64-bit flag values. Each single function is a distinct
 * power of two from 1 up to 2^42, so several can be ORed into one long mask; there are also
 * composite and sentinel values. Each constant keeps its value in a final code field, read through
 * getCode.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

/**
 * The composite DEF_BASE_EIGHT_FUNCTION is 16383, which is 2^14 - 1, so it sets bits 0 to 13:
 * DET_BASE_VER (1) through DEF_MT_BMS_RESET (8192). DET_ALLFUN is Long.MAX_VALUE, with all 63
 * non-sign bits set. DET_ALLFUN_KEYNOW subtracts DEF_MT_RFID's 4398046511104 (2^42) from that
 * value; because that bit is already set, the subtraction just clears it, giving
 * 9223367638808264703. It must stay declared after DEF_MT_RFID so that it can read that constant's
 * code.
 */
public enum DiagEntryType {
    /**
     * 正常进入, 不带任何功能 0
     */
    DET_NORMAL_NONE(0L),
    /**
     * 带诊断功能: 默认功能，读出版本信息 1
     */
    DET_BASE_VER(1L),
    /**
     * 读故障码功能 2
     */
    DET_BASE_RDTC(2L),
    /**
     *清故障码功能 4
     */
    DET_BASE_CDTC(4L),
    /**
     * 读数据流功能 8
     */
    DET_BASE_RDS(8L),
    /**
     * 执行器测试功能 16
     */
    DET_BASE_ACT(16L),
    /**
     * 凝固帧功能 32
     */
    DET_BASE_FFRAME(32L),
    /**
     * 机油保养 64
     */
    DET_MT_OIL_RESET(64L),
    /**
     * 节气门匹配 128
     */
    DET_MT_THROTTLE_ADAPTATION(128L),
    /**
     * 电子驻车制动复位 256
     */
    DET_MT_EPB_RESET(256L),
    /**
     * ABS放气 512
     */
    DEF_MT_ABS_BLEEDING(512L),
    /**
     * 方向盘角度复位 1024
     */
    DEF_MT_STEERING_ANGLE_RESET(1024L),
    /**
     * DPF再生保养功能 2048
     */
    DEF_MT_DPF_REGENERATION(2048L),
    /**
     * 安全气囊复位 4096
     */
    DEF_MT_AIRBAG_RESET(4096L),
    /**
     * 油电池管理系统复位 8192
     */
    DEF_MT_BMS_RESET(8192L),
    /**
     * 高级驾驶辅助系统 16384
     */
    DEF_MT_ADAS(16384L),
    /**
     * 防盗匹配 32768
     */
    DEF_MT_IMMO(32768L),
    /**
     * 智能钥匙 65536
     */
    DEF_MT_SMART_KEY(65536L),
    /**
     * 密码查询 131072
     */
    DEF_MT_PASSWORD_READING(131072L),
    /**
     * 电子制动器更换 262144
     */
    DEF_MT_BRAKE_REPLACE(262144L),
    /**
     * 喷油器编程 524288
     */
    DEF_MT_INJECTOR_CODE(524288L),
    /**
     * 底盘系统 1048576
     */
    DEF_MT_SUSPENSION(1048576L),
    /**
     * 胎压系统 2097152
     */
    DEF_MT_TIRE_PRESSURE(2097152L),
    /**
     * 变速箱系统 4194304
     */
    DEF_MT_TRANSMISSION(4194304L),
    /**
     * 变速箱系统匹配 8388608
     */
    DEF_MT_GEARBOX_LEARNING(8388608L),
    /**
     * 运输模式设置 16777216
     */
    DEF_MT_TRANSPORT_MODE(16777216L),
    /**
     * 前照灯调整 33554432
     */
    DEF_MT_HEAD_LIGHT(33554432L),
    /**
     * 天窗初始化 67108864
     */
    DEF_MT_SUNROOF_INIT(67108864L),
    /**
     * 座椅SRS碰撞参数复位 134217728
     */
    DEF_MT_SEAT_CALI(134217728L),
    /**
     * 车窗匹配校准 268435456
     */
    DEF_MT_WINDOW_CALI(268435456L),
    /**
     * 启动/停止系统 536870912
     */
    DEF_MT_START_STOP(536870912L),
    /**
     * EGR废气再循环（EGR）重置 1073741824
     */
    DEF_MT_EGR(1073741824L),
    /**
     * 里程表调整 2147483648
     */
    DEF_MT_ODOMETER(2147483648L),
    /**
     * 语言调整 4294967296
     */
    DEF_MT_LANGUAGE(4294967296L),
    /**
     * 轮胎改装 8589934592
     */
    DEF_MT_TIRE_MODIFIED(8589934592L),
    /**
     * 空燃比匹配 17179869184
     */
    DEF_MT_A_F_ADJ(17179869184L),
    /**
     * 电子油泵 34359738368
     */
    DEF_MT_ELECTRONIC_PUMP(34359738368L),
    /**
     * NOx重置 68719476736
     */
    DEF_MT_NOx_RESET(68719476736L),
    /**
     * 尿素重置 137438953472
     */
    DEF_MT_UREA_RESET(137438953472L),
    /**
     * 涡轮复位 274877906944
     */
    DEF_MT_TURBINE_LEARNING(274877906944L),
    /**
     * 气缸功率平衡 549755813888
     */
    DEF_MT_CYLINDER(549755813888L),
    /**
     * EEPROM读取 1099511627776
     */
    DEF_MT_EEPROM(1099511627776L),
    /**
     * 尾气处理学习 2199023255552
     */
    DEF_MT_EXHAUST_PROCESSING(2199023255552L),
    /**
     * RFID复位 4398046511104
     */
    DEF_MT_RFID(4398046511104L),
    /**
     * 八个基本功能 16383
     */
    DEF_BASE_EIGHT_FUNCTION(16383L),

    /**
     * 所有功能 9223372036854775807
     */
    DET_ALLFUN(Long.MAX_VALUE),
    /**
     * -1 has all 64 bits set, including the sign bit, so it differs from DET_ALLFUN, and a bitwise
     * test against it would match every flag; it has to be checked by equality.
     */
    DET_INVALID(-1L),
    /**
     * 所有功能 DET_ALLFUN - DEF_MT_RFID 9223367638808264703
     */
    DET_ALLFUN_KEYNOW(Long.MAX_VALUE - DEF_MT_RFID.code);

    /**
     * Flag values use bits 0 through 42. DET_NORMAL_NONE is 0, so it sets no bit at all.
     */
    private final long code;
    private DiagEntryType(long code) {
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
