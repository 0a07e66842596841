/*
 * Maps each diagnostic function to a bit position and converts between positions and masks held as
 * BigInteger, so masks wider than 64 bits work. Each constant carries its bit index, two string
 * tags and a description. getCode turns an index into a single-bit mask, and query does the
 * reverse, turning any mask into the list of its set bit positions. The companion queryIndex
 * exposes query without the caller having to pick a constant.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean

import com.dorritro.commons.util.LLogNoWrite
import java.math.BigInteger

/**
 * index is the bit position within the function mask, not the ordinal. Positions 53, 59 and 60
 * have no constant, so the two differ from DEFE_RELATIVE_COMPRESSION_POS on (index 54, ordinal
 * 53). maskTag and iniTag are labels carried alongside the index, and describe falls back to a
 * generic text when omitted.
 */
enum class DiagEntryTypeMask(val index: Int, val maskTag: String, val iniTag: String, val describe: String = "功能掩码描述") {
    //基础
    DETE_BASE_VER_POS(0, "DETE_BASE_VER", "BASE_VER", "支持基本功能_读版本信息"),
    DETE_BASE_RDTC_POS(1, "DETE_BASE_RDTC", "BASE_RDTC", "支持基本功能_读故障码"),//故障类型
    DETE_BASE_CDTC_POS(2, "DETE_BASE_CDTC", "BASE_CDTC", "支持基本功能_清故障码"),//清除故障
    DETE_BASE_RDS_POS(3, "DETE_BASE_RDS", "BASE_RDS", "支持基本功能_读数据流"),//数据流
    DETE_BASE_ACT_POS(4, "DETE_BASE_ACT", "BASE_ACT", "支持动作测试"),//动作测试
    DETE_BASE_FFRAME_POS(5, "DETE_BASE_FFRAME", "BASE_FFRAME", "支持冻结帧"),//冻结帧
    //进阶命令
    DETE_OIL_RESET_POS(6, "DET_MT_OIL_RESET", "OILRESET", "保养归零"),//保养归零
    DETE_THROTTLE_ADAPTATION_POS(7, "DET_MT_THROTTLE_ADAPTATION", "THROTTLE", "节气门匹配"),//节气门匹配
    DETE_EPB_RESET_POS(8, "DET_MT_EPB_RESET", "EPB", "刹车片更换"),//刹车片更换
    DETE_ABS_BLEEDING_POS(9, "DEF_MT_ABS_BLEEDING", "ABS", "ABS排气"),//ABS排气
    DEFE_STEERING_ANGLE_RESET_POS(10, "DEF_MT_STEERING_ANGLE_RESET", "STEERING", "转向角复位"),//转向角复位
    DEFE_DPF_REGENERATION_POS(11, "DEF_MT_DPF_REGENERATION", "DPF", "DPF再生"),//DPF再生
    DEFE_AIRBAG_RESET_POS(12, "DEF_MT_AIRBAG_RESET", "AIRBAG", "气囊复位"),//气囊复位
    DEFE_BMS_RESET_POS(13, "DEF_MT_BMS_RESET", "BMS", "电池匹配"),//电池匹配
    DEFE_ADAS_POS(14, "DEF_MT_ADAS", "ADAS", "ADAS校准"),//ADAS校准
    DEFE_IMMO_POS(15, "DEF_MT_IMMO", "IMMO", "防盗匹配"),//防盗匹配
    DEFE_SMART_KEY_POS(16, "DEF_MT_SMART_KEY", "SMART_KEY", "智能钥匙匹配"),//智能钥匙匹配
    DEFE_PASSWORD_READING_POS(17, "DEF_MT_PASSWORD_READING", "PASSWORD_READING", "密码读取"),//密码读取
    DEFE_DYNAMIC_ADAS_POS(18, "DEF_MT_DYADAS", "DYADAS", "ADAS校准（动态）"),//ADAS校准（动态）
    DEFE_INJECTOR_CODE_POS(19, "DEF_MT_INJECTOR_CODE", "INJECTOR_CODE", "喷油嘴编码"),//喷油嘴编码
    DEFE_SUSPENSION_POS(20, "DEF_MT_SUSPENSION", "SUSPENSION", "悬挂匹配"),//悬挂匹配
    DEFE_TIRE_PRESSURE_POS(21, "DEF_MT_TIRE_PRESSURE", "TIRE_PRESSURE", "胎压复位"),//胎压复位
    DEFE_TRANSMISSION_POS(22, "DEF_MT_TRANSMISSION", "TRANSMISSION", "变速箱匹配"),//变速箱匹配
    DEFE_GEARBOX_LEARNING_POS(23, "DEF_MT_GEARBOX_LEARNING", "GEARBOX_LEARNING", "齿讯学习"),//齿讯学习
    DEFE_TRANSPORT_MODE_POS(24, "DEF_MT_TRANSPORT_MODE", "TRANSPORT_MODE", "运输模式解除"),//运输模式解除
    DEFE_HEAD_LIGHT_POS(25, "DEF_MT_HEAD_LIGHT", "HEAD_LIGHT", "大灯匹配"),//大灯匹配
    DEFE_SUNROOF_INIT_POS(26, "DEF_MT_SUNROOF_INIT", "SUNROOF_INIT", "天窗初始化"),//天窗初始化
    DEFE_SEAT_CALI_POS(27, "DEF_MT_SEAT_CALI", "SEAT_CALI", "座椅标定"),//座椅标定
    DEFE_WINDOW_CALI_POS(28, "DEF_MT_WINDOW_CALI", "WINDOW_CALI", "门窗标定"),//门窗标定
    DEFE_START_STOP_POS(29, "DEF_MT_START_STOP", "START_STOP", "启停设置"),//启停设置
    DEFE_EGR_POS(30, "DEF_MT_EGR", "EGR", "ERG自学习"),//ERG自学习
    DEFE_ODOMETER_POS(31, "DEF_MT_ODOMETER", "ODOMETER", "里程表"),//里程表
    DEFE_LANGUAGE_POS(32, "DEF_MT_LANGUAGE", "LANGUAGE", "语言设置"),//语言设置
    DEFE_TIRE_MODIFIED_POS(33, "DEF_MT_TIRE_MODIFIED", "TIRE_MODIFIED", "轮胎改装"),//轮胎改装
    DEFE_A_F_ADJ_POS(34, "DEF_MT_A_F_ADJ", "A_F_ADJ", "A/F 调校"),//A/F 调校
    DEFE_ELECTRONIC_PUMP_POS(35, "DEF_MT_ELECTRONIC_PUMP", "ELECTRONIC_PUMP", "电子水泵激活"),//电子水泵激活
    DEFE_NOx_RESET_POS(36, "DEF_MT_NOx_RESET", "NOX_RESET", "NOx 复位"),//NOx 复位
    DEFE_UREA_RESET_POS(37, "DEF_MT_UREA_RESET", "UREA_RESET", "尿素复位"),//尿素复位
    DEFE_TURBINE_LEARNING_POS(38, "DEF_MT_TURBINE_LEARNING", "TURBINE_LEARNING", "涡轮增加匹配"),//涡轮增加匹配
    DEFE_CYLINDER_POS(39, "DEF_MT_CYLINDER", "CYLINDER", "气缸平衡测试"),//气缸平衡测试
    DEFE_EEPROM_POS(40, "DEF_MT_EEPROM", "EEPROM", "EEPROM适配器"),//EEPROM适配器
    DEFE_EXHAUST_PROCESSING_POS(41, "DEF_MT_EXHAUST_PROCESSING", "EXHAUST_PROCESSING", "尾气后处理"),//尾气后处理
    DEFE_RFID_POS(42, "DEF_MT_RFID", "RFID", "RFID"),//RFID
    DETE_SPEC_FUNC_POS(43, "DET_MT_SPEC_FUNC", "SPEC_FUNC", "特殊功能"),//特殊功能
    DEFE_CLUTCH_POS(44, "DEF_MT_CLUTCH", "CLUTCH", "离合器匹配"),//离合器匹配
    DEFE_SPEED_PTO_POS(45, "DEF_MT_SPEED_PTO", "SPEED_PTO", "速度与功率"),//速度与功率
    DEFE_FRM_RESET_POS(46, "DEF_MT_FRM_RESET", "FRM_RESET", "FRM复位"),//FRM复位
    DEFE_VIN_POS(47, "DEF_MT_VIN", "VIN", "VIN"),//VIN
    DEFE_HV_BATTERY_POS(48, "DEF_MT_HV_BATTERY", "HV_BAT", "高压电池"),//高压电池
    DEFE_ACC_POS(49, "DEF_MT_ACC", "ACC", "巡航校准"),//巡航校准
    DEFE_AC_LEARNING_POS(50, "DEF_MT_AC_LEARNING", "AC_LEARNING", "空调学习"),//空调学习
    DEFE_RAIN_LIGHT_SENSOR_POS(51, "DEF_MT_RAIN_LIGHT_SENSOR", "RAIN_LIGH", "雨水/光传感器"),//雨水/光传感器
    DEFE_RESET_CONTROL_UNIT_POS(52, "DEF_MT_RESET_CONTROL_UNIT", "ECURESET", "控制单元复位"),//控制单元复位
    /**
     * Position 53 has no constant, so a mask with bit 53 set still reports 53 from query, but no
     * entry matches it.
     */
    DEFE_RELATIVE_COMPRESSION_POS(54, "DEF_MT_RELATIVE_COMPRESSION", "REL_COMP", "相对压缩"),//相对压缩
    DEFE_HV_DE_ENERGIZATION_POS(55, "DEF_MT_HV_DE_ENERGIZATION", "HVPO", "高压断电/启用"),//高压断电/启用
    DEFE_COOLANT_REFRIGERANT_CHANGE_POS(56, "DEF_MT_COOLANT_REFRIGERANT_CHANGE", "COOL_REPL", "冷却液/制冷剂更换"),//冷却液/制冷剂更换
    DEFE_RESOLVER_SENSOR_CALIBRATION_POS(57, "DEF_MT_RESOLVER_SENSOR_CALIBRATION", "RESOLVER_CALI", "旋变传感器标定"),//旋变传感器标定
    DEFE_CAMSHAFT_LEARNING_POS(58, "DEF_MT_CAMSHAFT_LEARNING", "CAMSHAFT", "凸轮轴学习"),//凸轮轴学习
    /**
     * Positions 59 and 60 are likewise unassigned, and iniTag CUSTOMIZE is also used by
     * DEFE_AF_CUSTOMIZE_POS.
     */
    DEFE_MT_CUSTOMIZE_POS(61, "DEF_MT_CUSTOMIZE", "CUSTOMIZE", "个性化设置"),//个性化设置
    DEFE_MT_MOTOR_ANGLE_POS(62, "DEF_MT_MOTOR_ANGLE", "MOTOR_ANGLE", "电机角位置传感器标定"),//电机角位置传感器标定
    /**
     * Index 63 is the first to take the string branch of getCode, because 1L shl 63 is negative as
     * a Long.
     */
    DEFE_MT_EV_COMPRESSION_POS(63, "DEF_MT_EV_COMPRESSION", "EV_COMPRESSION_TEST", "压缩机测试"),//压缩机测试
    DEFE_MT_EV_OBC_POS(64, "DEF_MT_EV_OBC", "EV_OBC", "车载充电机(OBC)"),//车载充电机(OBC)
    DEFE_MT_EV_DCDC_POS(65, "DEF_MT_EV_DCDC", "EV_DCDC", "直流转换器(DCDC)"),//直流转换器(DCDC)
    DEFE_MT_EV_48V_POS(66, "DEF_MT_EV_48V", "EV_48V", "48V轻混部件"),//48V轻混部件
    DEF_MT_ODO_CHECK_POS(67, "'DEF_MT_ODO_CHECK_POS", "ODO_CHECK", "多里程"),//多里程
    DEFE_MT_IDLE_ADJ_POS(68, "DEF_MT_IDLE_ADJ", "IDLE_ADJ", "怠速调整"),//怠速调整
    DEFE_MT_CO_ADJ_POS(69, "DEF_MT_CO_ADJ", "CO_ADJ", "一氧化碳调整"),//一氧化碳调整
    DEFE_MT_ECU_FLASH_POS(70, "DEF_MT_ECU_FLASH", "ECU_FLASH", "模块刷写"),//模块刷写
    DEFE_MT_SOFT_EXPIRATION_POS(71, "DEFE_MT_SOFT_EXPIRATION", "SOFT_EXPIRE", "软件过期"),//软件过期
    DEFE_AF_HOTFUN_POS(72, "DEFE_AF_HOTFUN_POS", "HOTFUNCTIONS", "常用特殊功能"),
    DEFE_AF_INIT_POS(73, "DEFE_AF_INIT_POS", "INITIALIZE", "初始化"),
    DEFE_AF_CODING_POS(74, "DEFE_AF_CODING_POS", "CODING", "设码"),
    DEFE_AF_ADAPTATION_POS(75, "DEFE_AF_ADAPTATION_POS", "ADAPTATION", "匹配"),
    DEFE_AF_PROGRAMMING_POS(76, "DEFE_AF_PROGRAMMING_POS", "PROGRAMMING", "编程"),
    DEFE_AF_ECUCLONING_POS(77, "DEFE_AF_ECUCLONING_POS", "ECUCLONING", "ECU克隆"),
    DEFE_AF_CUSTOMIZE_POS(78, "DEFE_AF_CUSTOMIZE_POS", "CUSTOMIZE", "刷隐藏"),

    ;

    /**
     * 根据 index 获取对应的 uint64_t 格式的掩码
     *
     * @param pos 功能所在的序号
     */
    fun getCode(pos: Int = this.index): BigInteger {
        // Every branch yields 2^pos, or zero for a negative pos. For example, pos 4 gives 16 and
        // pos 64 gives 18446744073709551616.
        return when {
            pos < 0 -> BigInteger.ZERO
            // Up to 62, 1L shl pos is a positive Long, so its decimal text parses directly into
            // BigInteger (pos 10 gives 1024). Position 63 is excluded because 1L shl 63 equals
            // Long.MIN_VALUE.
            pos in 0..62 -> java.math.BigInteger((1L shl pos).toString(), 10)
            else -> {
                // Builds the binary text of 2^pos as a 1 followed by pos zeros, so pos 65 gives a
                // 66-character string.
                var code = "1"
                for (i in 0.until(pos)) {
                    code += "0"
                }
                // Parsing in base 2 keeps the result exact at any width.
                java.math.BigInteger(code, 2)
            }
        }
    }

    /**
     * 根据 uint64_t 格式的掩码查询对应的功能
     *
     * @param mask 功能掩码
     * @return 支持的功能index集合
     */
    fun query(mask: BigInteger = this.getCode()): MutableList<Int> {
        val list: MutableList<Int> = ArrayList()
        // toString(2) writes the most significant bit first, and reversing it makes character i
        // stand for bit i. For example, mask 10 is 1010, reversed to 0101, which gives [1, 3].
        var s = mask.toString(2).reversed().toString()
        // A zero mask becomes "0" and yields an empty list.
        for (i in 0.until(s.length)) {
            if (s[i] == '1')
                list.add(i)
        }
        // The found positions are logged on every call before returning.
        LLogNoWrite.w("app_log", "掩码序号: $list")
        return list
    }

    /**
     * Once a mask is passed, query does not use its receiver, so any constant in queryIndex would
     * give the same list.
     */
    companion object {
        /**
         * 根据 uint64_t格式的掩码值解析t对应的index集合
         * 可查到的index集合
         *
         * @param mask 功能掩码
         */

        @JvmStatic
        fun queryIndex(mask: BigInteger) = DETE_BASE_VER_POS.query(mask)
    }
}
