/*
 * Builds the list of vehicle maintenance functions offered to the user from a fixed table of enum
 * constants. Each FunctionInfoEnum constant bundles a numeric id, string and image resource ids, a
 * mask built by shiftLeftByPosition from that same id, a maintenance key string and an event name.
 * funConfig fixes which constants are shown and in what order, and maintainList walks that list to
 * turn each constant into a FunctionBean with localized text. The enum's companion holds two
 * lookup maps that translate between a maintenance key and its id in either direction. A missed
 * lookup gives 0 for an id or an empty string for a key.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.tab.bean.FunctionBean
import com.dorritro.diagnose.module.utils.DiagnoseMaskTool.shiftLeftByPosition
import java.math.BigInteger

/**
 * Holds no fields of its own; the only shared data is the enum table below, which is fixed at
 * class load. Calls therefore need no setup beyond the application's resources being reachable
 * through Utils.
 */
object MaintainTool {

    /**
     * Maintenance functions in the order they are listed.
     */
    private fun funConfig(): ArrayList<FunctionInfoEnum> {
        // This list's order decides display order, not the enum declaration order or the id. For
        // example, ABS_INFO has id 9 but comes after STEERING_INFO with id 10, and AIRBAG_INFO
        // with id 12 is tenth. A new list is built on every call, so a caller may change the
        // result without affecting later calls. All 56 constants appear here exactly once; a
        // constant added to the enum but not to this list never reaches maintainList.
        val list = ArrayList<FunctionInfoEnum>()
        list.add(FunctionInfoEnum.OILRESET_INFO)
        list.add(FunctionInfoEnum.THROTTLE_INFO)
        list.add(FunctionInfoEnum.EPB_INFO)
        list.add(FunctionInfoEnum.STEERING_INFO)
        list.add(FunctionInfoEnum.ABS_INFO)
        list.add(FunctionInfoEnum.DPF_INFO)
        list.add(FunctionInfoEnum.BMS_INFO)
        list.add(FunctionInfoEnum.INJECTOR_CODE_INFO)
        list.add(FunctionInfoEnum.TIRE_PRESSURE_INFO)
        list.add(FunctionInfoEnum.AIRBAG_INFO)
        list.add(FunctionInfoEnum.SUNROOF_INIT_INFO)
        list.add(FunctionInfoEnum.SEAT_CALI_INFO)
        list.add(FunctionInfoEnum.WINDOW_CALI_INFO)
        list.add(FunctionInfoEnum.SUSPENSION_INFO)
        list.add(FunctionInfoEnum.UREA_RESET_INFO)
        list.add(FunctionInfoEnum.A_F_ADJ_INFO)
        list.add(FunctionInfoEnum.NOX_RESET_INFO)
        list.add(FunctionInfoEnum.START_STOP_INFO)
        list.add(FunctionInfoEnum.HEAD_LIGHT_INFO)
        list.add(FunctionInfoEnum.GEARBOX_LEARNING_INFO)
        list.add(FunctionInfoEnum.LANGUAGE_INFO)
        list.add(FunctionInfoEnum.TRANSPORT_MODE_INFO)
        list.add(FunctionInfoEnum.EXHAUST_PROCESSING_INFO)
        list.add(FunctionInfoEnum.TRANSMISSION_INFO)
        list.add(FunctionInfoEnum.EGR_INFO)
        list.add(FunctionInfoEnum.IMMO_INFO)
        list.add(FunctionInfoEnum.ELECTRONIC_PUMP_INFO)
        list.add(FunctionInfoEnum.TIRE_MODIFIED_INFO)
        list.add(FunctionInfoEnum.CYLINDER_INFO)
        list.add(FunctionInfoEnum.TURBINE_LEARNING_INFO)
        list.add(FunctionInfoEnum.PASSWORD_READING_INFO)
        list.add(FunctionInfoEnum.ODOMETER_INFO)
        list.add(FunctionInfoEnum.ADAS_INFO)
        list.add(FunctionInfoEnum.DYADAS_INFO)
        list.add(FunctionInfoEnum.SMART_KEY_INFO)
        list.add(FunctionInfoEnum.EEPROM_INFO)
        list.add(FunctionInfoEnum.CLUTCH_INFO)
        list.add(FunctionInfoEnum.SPEED_PTO_INFO)
        list.add(FunctionInfoEnum.FRM_RESET_INFO)
        list.add(FunctionInfoEnum.HV_BAT_INFO)
        list.add(FunctionInfoEnum.ACC_INFO)
        list.add(FunctionInfoEnum.AC_LEARNING_INFO)
        list.add(FunctionInfoEnum.RAIN_LIGH_INFO)
        list.add(FunctionInfoEnum.ECURESET_INFO)
        list.add(FunctionInfoEnum.REL_COMP_INFO)
        list.add(FunctionInfoEnum.HVPO_INFO)
        list.add(FunctionInfoEnum.COOL_REPL_INFO)
        list.add(FunctionInfoEnum.RESOLVER_CALI_INFO)
        list.add(FunctionInfoEnum.CAMSHAFT_INFO)
        list.add(FunctionInfoEnum.VIN_INFO)
        list.add(FunctionInfoEnum.CUSTOMIZE_INFO)
        list.add(FunctionInfoEnum.MOTOR_ANGLE_INFO)
        list.add(FunctionInfoEnum.EV_COMPRESSION_TEST_INFO)
        list.add(FunctionInfoEnum.EV_OBC_INFO)
        list.add(FunctionInfoEnum.EV_DCDC_INFO)
        list.add(FunctionInfoEnum.EV_48V_INFO)
        return list
    }

    /**
     * JvmStatic lets Java callers write MaintainTool.maintainList() without going through
     * INSTANCE.
     */
    @JvmStatic
    fun maintainList(): ArrayList<FunctionBean> {
        // The result has one bean per entry of funConfig, in the same order, and is a new list on
        // each call, so nothing is cached between calls.
        val list = ArrayList<FunctionBean>()
        for (fie in funConfig()) {
            val bean = FunctionBean()
            // Strings are resolved at call time against the application's current resources, so
            // calling again after a locale change gives text in the new language. A resource id
            // with no match makes getString throw Resources.NotFoundException, which ends the loop
            // and the call.
            bean.name = Utils.getApp().getString(fie.nameRes)
            bean.description = Utils.getApp().getString(fie.descriptionRes)
            bean.imgRes = fie.imgRes
            // BigInteger.toLong keeps only the low-order 64 bits and drops the rest without error.
            // So diagValue equals diagMaskValue only while the mask fits in a signed Long, and the
            // full value survives only in diagMaskValue.
            bean.diagValue = fie.funMask.toLong()
            bean.diagMaskValue = fie.funMask
            bean.umClickString = fie.umClickString
            // maintenanceValue is the same key that valueMap in the companion is indexed by, so a
            // bean's key can be turned back into the constant's id with getIdByMaintenanceValue.
            bean.maintenanceValue = fie.maintenanceValue
            list.add(bean)
        }
        return list
    }

    /**
     * Every constant passes the same number both as its id and to shiftLeftByPosition. No two
     * constants share an id or a maintenanceValue. The lookup maps rely on that, because
     * associateBy keeps only the last constant for a repeated key and would silently hide the
     * earlier one. The properties are declared var, so they can be reassigned at runtime. The
     * companion maps, however, are built once from the values present at first use, so they would
     * keep answering with the old keys after such a change.
     */
    enum class FunctionInfoEnum(
        var id: Int, //same as the bit position of funMask
        var nameRes: Int, //funname
        var descriptionRes: Int, //functiondescription
        var imgRes: Int, //cover
        var funMask: BigInteger, //function bit mask
        var maintenanceValue: String, //maintenance key
        var umClickString: String //click event name
    ) {

        /**
         * Ids start at 6 and run to 66, with 42, 43, 53, 59 and 60 unused. Those gaps, and any id
         * below 6, make getMaintenanceValueById return an empty string. A new constant needs an
         * unused id, a unique maintenanceValue and an entry in funConfig to show up in
         * maintainList.
         */
        OILRESET_INFO(
            6, R.string.maintance_function_oil, R.string.special_function_oil_description,
            R.mipmap.maintain_oil, shiftLeftByPosition(6), "oilreset", "Event_ClickmaintenanceOil"
        ), THROTTLE_INFO(
            7, R.string.maintance_function_throttle,
            R.string.special_function_throttle_description, R.mipmap.maintain_throttle,
            shiftLeftByPosition(7), "throttle", "Event_Clickmaintenancethrottle"
        ), EPB_INFO(
            8,
            R.string.maintance_function_epb, R.string.special_function_epb_description,
            R.mipmap.maintain_epb, shiftLeftByPosition(8), "epb", "Event_ClickmaintenanceEPB"
        ), ABS_INFO(
            9,
            R.string.maintance_function_abs,
            R.string.special_function_abs_description, R.mipmap.maintain_abs,
            shiftLeftByPosition(9), "abs", "Event_ClickmaintenanceABS"
        ), STEERING_INFO(
            10,
            R.string.maintance_function_steering,
            R.string.special_function_steering_description, R.mipmap.maintain_steering,
            shiftLeftByPosition(10), "steering", "Event_Clickmaintenancesteering"
        ), DPF_INFO(
            11, R.string.maintance_function_dpf, R.string.special_function_dpf_description,
            R.mipmap.maintain_dpf, shiftLeftByPosition(11), "dpf", "Event_ClickmaintenanceDPF"
        ), AIRBAG_INFO(
            12, R.string.maintance_function_airbag,
            R.string.special_function_airbag_description, R.mipmap.maintain_airbag,
            shiftLeftByPosition(12), "airbag", "Event_ClickmaintenanceAirbag"
        ), BMS_INFO(
            13,
            R.string.maintance_function_bms, R.string.special_function_bms_description,
            R.mipmap.maintain_bms, shiftLeftByPosition(13), "bms", "Event_ClickmaintenanceBMS"
        ), ADAS_INFO(
            14,
            R.string.maintance_function_adas,
            R.string.special_function_adas_description, R.mipmap.maintain_adas,
            shiftLeftByPosition(14), "adas", "Event_Cus_ClickmaintenanceADAS"
        ), IMMO_INFO(
            15,
            R.string.maintance_function_immo,
            R.string.special_function_immo_description, R.mipmap.maintain_immo,
            shiftLeftByPosition(15), "immo", "Event_Cus_ClickmaintenanceIMMO"
        ), SMART_KEY_INFO(
            16, R.string.maintance_function_smart_key,
            R.string.special_function_smart_key_description, R.mipmap.maintain_smart_key,
            shiftLeftByPosition(16), "smart_key", "Event_Cus_ClickmaintenanceSmartKey"
        ), PASSWORD_READING_INFO(
            17,
            R.string.maintance_function_immo_password,
            R.string.special_function_immo_password_description,
            R.mipmap.maintain_immo_password,
            shiftLeftByPosition(17),
            "password_reading",
            "Event_Cus_ClickmaintenanceIMMOPassword"
        ), DYADAS_INFO(
            18, R.string.maintance_function_dy_adas,
            R.string.special_function_dy_adas_description, R.mipmap.maintain_dy_adas,
            shiftLeftByPosition(18), "dyadas", "Event_Cus_ClickmaintenanceDYADAS"
        ), INJECTOR_CODE_INFO(
            19, R.string.maintance_function_injector, R.string.special_function_injector_description,
            R.mipmap.maintain_injector, shiftLeftByPosition(19), "injector_code",
            "Event_ClickmaintenanceInjector"
        ), SUSPENSION_INFO(
            20, R.string.maintance_function_suspension,
            R.string.special_function_suspension_description, R.mipmap.maintain_suspension,
            shiftLeftByPosition(20),
            "suspension",
            "Event_Cus_ClickmaintenanceSuspension"
        ), TIRE_PRESSURE_INFO(
            21, R.string.maintance_function_tpms, R.string.special_function_tpms_description,
            R.mipmap.maintain_tpms, shiftLeftByPosition(21), "tire_pressure",
            "Event_ClickmaintenanceTPMS"
        ), TRANSMISSION_INFO(
            22, R.string.maintance_function_gearbox,
            R.string.special_function_gearbox_description, R.mipmap.maintain_gearbox,
            shiftLeftByPosition(22),
            "transmission",
            "Event_Cus_ClickmaintenanceGearbox"
        ), GEARBOX_LEARNING_INFO(
            23,
            R.string.maintance_function_gear, R.string.special_function_gear_description,
            R.mipmap.maintain_gear, shiftLeftByPosition(23), "gearbox_learning",
            "Event_Cus_ClickmaintenanceGear"
        ), TRANSPORT_MODE_INFO(
            24, R.string.maintance_function_transport,
            R.string.special_function_transport_description, R.mipmap.maintain_transport,
            shiftLeftByPosition(24),
            "transport_mode",
            "Event_Cus_ClickmaintenanceTransport"
        ), HEAD_LIGHT_INFO(
            25,
            R.string.maintance_function_afs, R.string.special_function_afs_description,
            R.mipmap.maintain_afs, shiftLeftByPosition(25), "head_light",
            "Event_Cus_ClickmaintenanceAFS"
        ), SUNROOF_INIT_INFO(
            26, R.string.maintance_function_sunroof,
            R.string.special_function_sunroof_description, R.mipmap.maintain_sunroof,
            shiftLeftByPosition(26), "sunroof_init", "Event_ClickmaintenanceSunroof"
        ), SEAT_CALI_INFO(
            27, R.string.maintance_function_seats,
            R.string.special_function_seats_description, R.mipmap.maintain_seats,
            shiftLeftByPosition(27), "seat_cali", "Event_ClickmaintenanceSeats"
        ), WINDOW_CALI_INFO(
            28, R.string.maintance_function_windows,
            R.string.special_function_windows_description, R.mipmap.maintain_windows,
            shiftLeftByPosition(28), "window_cali", "Event_ClickmaintenanceWindows"
        ), START_STOP_INFO(
            29, R.string.maintance_function_stop_start,
            R.string.special_function_stop_start_description, R.mipmap.maintain_start_stop,
            shiftLeftByPosition(29), "start_stop", "Event_Cus_ClickmaintenanceStopStart"
        ), EGR_INFO(
            30, R.string.maintance_function_egr, R.string.special_function_egr_description,
            R.mipmap.maintain_egr, shiftLeftByPosition(30), "egr", "Event_Cus_ClickmaintenanceEGR"
        ), ODOMETER_INFO(
            31,
            R.string.maintance_function_odo, R.string.special_function_odo_description,
            R.mipmap.maintain_odo, shiftLeftByPosition(31), "odometer",
            "Event_Cus_ClickmaintenanceODO"
        ), LANGUAGE_INFO(
            32, R.string.maintance_function_language,
            R.string.special_function_language_description, R.mipmap.maintain_language,
            shiftLeftByPosition(32),
            "language",
            "Event_Cus_ClickmaintenanceLanguage"
        ), TIRE_MODIFIED_INFO(
            33,
            R.string.maintance_function_tire, R.string.special_function_tire_description,
            R.mipmap.maintain_tire, shiftLeftByPosition(33), "tire_modified",
            "Event_Cus_ClickmaintenanceTire"
        ), A_F_ADJ_INFO(
            34, R.string.maintance_function_a_f,
            R.string.special_function_a_f_description, R.mipmap.maintain_a_f,
            shiftLeftByPosition(34), "a_f_adj", "Event_Cus_ClickmaintenanceAF"
        ), ELECTRONIC_PUMP_INFO(
            35, R.string.maintance_function_coolant,
            R.string.special_function_water_pump_description, R.mipmap.maintain_water_pump,
            shiftLeftByPosition(35),
            "electronic_pump",
            "Event_Cus_ClickmaintenanceCoolant"
        ), NOX_RESET_INFO(
            36,
            R.string.maintance_function_nox, R.string.special_function_nox_description,
            R.mipmap.maintain_nox, shiftLeftByPosition(36), "nox_reset",
            "Event_Cus_ClickmaintenanceNOx"
        ), UREA_RESET_INFO(
            37,
            R.string.maintance_function_adblue, R.string.special_function_adblue_description,
            R.mipmap.maintain_adblue, shiftLeftByPosition(37), "urea_reset",
            "Event_Cus_ClickmaintenanceAdBlue"
        ), TURBINE_LEARNING_INFO(
            38,
            R.string.maintance_function_vgt, R.string.special_function_vgt_description,
            R.mipmap.maintain_vgt, shiftLeftByPosition(38), "turbine_learning",
            "Event_Cus_ClickmaintenanceVGT"
        ), CYLINDER_INFO(
            39, R.string.maintance_function_power_balance,
            R.string.special_function_power_balance_description, R.mipmap.maintain_power_balance,
            shiftLeftByPosition(39),
            "cylinder",
            "Event_Cus_ClickmaintenancePowerBalance"
        ), EEPROM_INFO(
            40, R.string.maintance_function_eeprom,
            R.string.special_function_eeprom_description, R.mipmap.maintain_eeprom,
            shiftLeftByPosition(40), "eeprom", "Event_Cus_ClickmaintenanceEEPROM"
        ), EXHAUST_PROCESSING_INFO(
            41, R.string.maintance_function_aftertreatment,
            R.string.special_function_gpf_description, R.mipmap.maintain_aftertreatment,
            shiftLeftByPosition(41),
            "exhaust_processing",
            "Event_Cus_ClickmaintenanceAftertreatment"
        ), CLUTCH_INFO(
            44,
            R.string.maintance_function_clutch, R.string.special_function_clutch_description,
            R.mipmap.maintain_clutch, shiftLeftByPosition(44), "clutch",
            "Event_Cus_ClickmaintenanceClutch"
        ), SPEED_PTO_INFO(
            45, R.string.maintance_function_speed_pto,
            R.string.special_function_speed_pto_description, R.mipmap.maintain_speed_pto,
            shiftLeftByPosition(45), "speed_pto", "Event_Cus_ClickmaintenanceSpeedPTO"
        ), FRM_RESET_INFO(
            46, R.string.maintance_function_frm,
            R.string.special_function_frm_description, R.mipmap.maintain_frm,
            shiftLeftByPosition(46), "frm_reset", "Event_Cus_ClickmaintenanceFRM"
        ), VIN_INFO(
            47, R.string.maintance_function_vin, R.string.special_function_vin_description,
            R.mipmap.maintain_vin, shiftLeftByPosition(47), "vin",
            "Event_Cus_ClickmaintenanceVIN"
        ), HV_BAT_INFO(
            48, R.string.maintance_function_hv_battery,
            R.string.special_function_hv_battery_description, R.mipmap.maintain_hv_battery,
            shiftLeftByPosition(48),
            "hv_bat",
            "Event_Cus_ClickmaintenanceHVBattery"
        ), ACC_INFO(
            49,
            R.string.maintance_function_acc, R.string.special_function_acc_description,
            R.mipmap.maintain_acc, shiftLeftByPosition(49), "acc", "Event_Cus_ClickmaintenanceACC"
        ), AC_LEARNING_INFO(
            50,
            R.string.maintance_function_a_c, R.string.special_function_a_c_description,
            R.mipmap.maintain_a_c, shiftLeftByPosition(50), "ac_learning",
            "Event_Cus_ClickmaintenanceAC"
        ), RAIN_LIGH_INFO(
            51, R.string.maintance_function_rain_light,
            R.string.special_function_rain_light_description, R.mipmap.maintain_rain_light,
            shiftLeftByPosition(51),
            "rain_ligh",
            "Event_Cus_ClickmaintenanceRainLight"
        ), ECURESET_INFO(
            52, R.string.maintance_function_ecu_reset,
            R.string.special_function_ecu_reset_description, R.mipmap.maintain_ecu_reset,
            shiftLeftByPosition(52),
            "ecureset",
            "Event_Cus_ClickmaintenanceECUReset"
        ), REL_COMP_INFO(
            54, R.string.maintance_function_relative_compression,
            R.string.special_function_relative_compression_description,
            R.mipmap.maintain_relative_compression,
            shiftLeftByPosition(54), "rel_comp", "Event_Cus_ClickmaintenanceRelativeCompression"
        ), HVPO_INFO(
            55, R.string.maintance_function_hvpo,
            R.string.special_function_hvpo_description, R.mipmap.maintain_hvpo,
            shiftLeftByPosition(55), "hvpo", "Event_Cus_ClickmaintenanceHVPO"
        ), COOL_REPL_INFO(
            56, R.string.maintance_function_coolant_replacement,
            R.string.special_function_coolant_replacement_description,
            R.mipmap.maintain_coolant_replacement,
            shiftLeftByPosition(56),
            "cool_repl",
            "Event_Cus_ClickmaintenanceCoolantReplacement"
        ), RESOLVER_CALI_INFO(
            57, R.string.maintance_function_resolver_sensor,
            R.string.special_function_resolver_sensor_description, R.mipmap.maintain_resolver_sensor,
            shiftLeftByPosition(57),
            "resolver_cali",
            "Event_Cus_ClickmaintenanceResolverSensor"
        ), CAMSHAFT_INFO(
            58, R.string.maintance_function_camshaft,
            R.string.special_function_camshaft_description, R.mipmap.maintain_camshaft,
            shiftLeftByPosition(58), "camshaft", "Event_Cus_ClickmaintenanceCamshaft"
        ), CUSTOMIZE_INFO(
            61, R.string.maintance_function_customize,
            R.string.special_function_customize_description, R.mipmap.maintain_customize,
            shiftLeftByPosition(61), "customize", "Event_Cus_ClickmaintenanceCustomize"
        ), MOTOR_ANGLE_INFO(
            62, R.string.maintance_function_motor_angle,
            R.string.special_function_motor_angle_description, R.mipmap.maintain_motor_angle,
            shiftLeftByPosition(62), "motor_angle", "Event_Cus_ClickmaintenanceMotorAngle"
        ), EV_COMPRESSION_TEST_INFO(
            63, R.string.maintance_function_compressor_test_ev,
            R.string.special_function_compressor_test_ev_description,
            R.mipmap.maintain_compressor_test_ev,
            shiftLeftByPosition(63),
            "ev_compression_test",
            "Event_Cus_ClickmaintenanceCompressorTest"
        ), EV_OBC_INFO(
            64, R.string.maintance_function_obc_test_ev,
            R.string.special_function_obc_test_ev_description, R.mipmap.maintain_obc_test_ev,
            shiftLeftByPosition(64),
            "ev_obc",
            "Event_Cus_ClickmaintenanceOBCTest"
        ), EV_DCDC_INFO(
            65, R.string.maintance_function_dcdc_test_ev,
            R.string.special_function_dcdc_test_ev_description, R.mipmap.maintain_dcdc_test_ev,
            shiftLeftByPosition(65),
            "ev_dcdc",
            "Event_Cus_ClickmaintenanceDCDCTest"
        ), EV_48V_INFO(
            66, R.string.maintance_function_48v_mhev_test_ev,
            R.string.special_function_48v_mhev_test_ev_description,
            R.mipmap.maintain_48v_mhev_test_ev,
            shiftLeftByPosition(66),
            "ev_48v",
            "Event_Cus_Clickmaintenance48VMHEVTest"
        );

        /**
         * Both maps are built when the companion is first initialized, after every enum constant
         * already exists. From then on each lookup is a single hash map read with no iteration
         * over values().
         */
        companion object {

            /**
             * Keys are matched exactly and case-sensitively. For example, "oilreset" maps to
             * OILRESET_INFO, while "OilReset" or a key with trailing spaces finds nothing.
             */
            private val valueMap = FunctionInfoEnum.values().associateBy(FunctionInfoEnum::maintenanceValue)

            /**
             * Keyed by the plain Int id. For example, 47 maps to VIN_INFO and 6 maps to
             * OILRESET_INFO.
             */
            private val indexMap = FunctionInfoEnum.values().associateBy(FunctionInfoEnum::id)

            /**
             * JvmStatic on a companion member lets Java call
             * FunctionInfoEnum.getIdByMaintenanceValue directly instead of going through
             * Companion.
             */
            @JvmStatic
            fun getIdByMaintenanceValue(value: String?): Long = if (!value.isNullOrEmpty()) {
                // Worked example: "dpf" finds DPF_INFO and returns 11L. "DPF" misses the map, so
                // the elvis operator turns the null into 0.
                valueMap[value]?.id?.toLong() ?: 0
            } else {
                // The empty check runs before the map lookup, so an empty string never reaches
                // valueMap, and null needs no separate handling thanks to isNullOrEmpty.
                0
            }

            /**
             * This is the reverse of getIdByMaintenanceValue, but it takes an Int, so a Long from
             * that method must be narrowed with toInt first. For example, 52 round-trips to
             * "ecureset", 6 gives "oilreset", and an unused id such as 42, or the not-found marker
             * 0, gives an empty string rather than null.
             */
            @JvmStatic
            fun getMaintenanceValueById(id: Int): String = indexMap[id]?.maintenanceValue ?: ""
        }

    }

}
