/*
 * Lists the diagnostic events that can be tracked, and binds each one to a fixed integer code that
 * getCode returns. The codes run from 0 to 97 with no gaps, and in the current order each code
 * equals the constant's ordinal. Nothing here maps a code back to its constant or checks that
 * codes are unique, so a new entry must be given an unused number by hand.
 */
package com.dorritro.diagnose.service.jni.diagnostic.bean;

public enum  EventTrackingId {
    /**
     * The first eighteen constants, codes 0 to 17, stand alone and are not paired. For example,
     * Event_Cus_ReadDTCsucc is 9 and Event_Cus_ReadDTCfail is 10.
     */
    Event_Cus_ClickDiagnosticAutomatic(0),
    Event_Cus_ClickDiagnosticManual(1),
    Event_Cus_DiagVinreadfail(2),
    Event_Cus_DiagVinreadsucc(3),
    Event_Cus_DiagVinDecodersucc(4),
    Event_Cus_DiagVinDecoderfail(5),
    Event_Cus_ClickVehicleProfileconfirm(6),
    Event_Cus_EnterSystemtime(7),
    Event_Cus_EnterSystemfail(8),
    Event_Cus_ReadDTCsucc(9),
    Event_Cus_ReadDTCfail(10),
    Event_Cus_ClearDTCfail(11),
    Event_Cus_DSValueAbnormal(12),
    Event_Cus_DSReadfail(13),
    Event_Cus_ATname(14),
    Event_Cus_ATExecutefail(15),
    Event_Cus_SPname(16),
    Event_Cus_SPExecutefail(17),

    /**
     * From here on, constants come in pairs: each Click constant takes an even code and its fail
     * constant takes the next odd one. Here Event_Cus_ClickHFOilreset is 18 and
     * Event_Cus_HFOilresetfail is 19.
     */
    Event_Cus_ClickHFOilreset(18),
    Event_Cus_HFOilresetfail(19),
    Event_Cus_ClickHFThrottleadaptation(20),
    Event_Cus_HFThrottleadaptationfail(21),
    Event_Cus_ClickHFEPBreset(22),
    Event_Cus_HFEPBresetfail(23),
    Event_Cus_ClickHFBMSreset(24),
    Event_Cus_HFBMSresetfail(25),
    Event_Cus_ClickHFSASreset(26),
    Event_Cus_HFSASresetfail(27),
    Event_Cus_ClickHFDPFregeneration(28),
    Event_Cus_HFDPFregenerationfail(29),

    Event_Cus_ClickHFABSbleeding(30),
    Event_Cus_HFABSbleedingfail(31),
    Event_Cus_ClickHFAirbagreset(32),
    Event_Cus_HFAirbagresetfail(33),
    Event_Cus_ClickHFTPMSreset(34),
    Event_Cus_HFTPMSresetfail(35),
    Event_Cus_ClickHFInjectorcoding(36),
    Event_Cus_HFInjectorcodingfail(37),
    Event_Cus_ClickHFIMMOkeys(38),
    Event_Cus_HFIMMOkeysfail(39),
    Event_Cus_ClickHFSuspensionmatching(40),
    Event_Cus_HFSuspensionmatchingfail(41),


    Event_Cus_ClickHFSeatcalibration(42),
    Event_Cus_HFSeatcalibrationfail(43),
    Event_Cus_ClickHFWindowscalibration(44),
    Event_Cus_HFWindowscalibrationfail(45),
    Event_Cus_ClickHFSunroofinitialization(46),
    Event_Cus_HFSunroofinitializationfail(47),
    Event_Cus_ClickHFODOreset(48),
    Event_Cus_HFODOresetfail(49),
    Event_Cus_ClickHFLanguagechange(50),
    Event_Cus_HFLanguagechangefail(51),
    Event_Cus_ClickHFAFSreset(52),
    Event_Cus_HFAFSresetfail(53),
    Event_Cus_ClickHFTirereset(54),
    Event_Cus_HFTireresetfail(55),
    Event_Cus_ClickHFGearboxmatching(56),
    Event_Cus_HFGearboxmatchingfail(57),
    Event_Cus_ClickHFClutchmatching(58),
    Event_Cus_HFClutchmatchingfail(59),
    Event_Cus_ClickHFGearlearning(60),
    Event_Cus_HFGearlearningfail(61),



    Event_Cus_ClickHFCylinderbalancetest(62),
    Event_Cus_HFCylinderbalancetestfail(63),
    Event_Cus_ClickHFEGRreset(64),
    Event_Cus_HFEGRresetfail(65),
    Event_Cus_ClickHFVGTlearning(66),
    Event_Cus_HFVGTlearningfail(67),
    Event_Cus_ClickHFVIN(68),
    Event_Cus_HFVINfail(69),
    Event_Cus_ClickHFTransportmode(70),
    Event_Cus_HFTransportmodefail(71),
    Event_Cus_ClickHFStartStopreset(72),
    Event_Cus_HFStartStopresetfail(73),
    Event_Cus_ClickHFAClearning(74),
    Event_Cus_HFAClearningfail(75),
    Event_Cus_ClickHFAFreset(76),
    Event_Cus_HFAFresetfail(77),
    Event_Cus_ClickHFRainLightsensor(78),
    Event_Cus_HFRainLightsensorfail(79),
    Event_Cus_ClickHFACCcalibration(80),
    Event_Cus_HFACCcalibrationfail(81),
    Event_Cus_ClickHFCoolantbleeding(82),
    Event_Cus_HFCoolantbleedingfail(83),
    Event_Cus_ClickHFNOxsensorreset(84),
    Event_Cus_HFNOxsensorresetfail(85),
    Event_Cus_ClickHFAdBluereset(86),
    Event_Cus_HFAdBlueresetfail(87),
    Event_Cus_ClickHFHVbattery(88),
    Event_Cus_HFHVbatteryfail(89),
    Event_Cus_ClickHFADAScalibration(90),
    Event_Cus_HFADAScalibrationfail(91),
    Event_Cus_ClickHFSmartkeymatching(92),
    Event_Cus_HFSmartkeymatchingfail(93),
    Event_Cus_ClickHFPINCodereading(94),
    Event_Cus_HFPINCodereadingfail(95),
    Event_Cus_ClickHFEEPROM(96),
    /**
     * The semicolon closes the list at 97. An entry appended after this last pair would take 98 to
     * keep the sequence unbroken.
     */
    Event_Cus_HFEEPROMfail(97);

    /**
     * Only the constructor sets this, so each constant keeps the number written in its
     * declaration.
     */
    private int code;

    EventTrackingId(int code) {
        this.code = code;
    }

    /**
     * Returns the declared number, not ordinal(). Moving a constant within the list therefore does
     * not change the code it reports.
     */
    public int getCode() {
        return code;
    }

}
