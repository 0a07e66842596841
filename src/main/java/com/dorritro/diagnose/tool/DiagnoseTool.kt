/*
 * Reports which product the build targets by checking one eProductName constant per method and
 * returning true only when that constant's code equals 2. The methods share no state, keep no
 * cache and need no call order, since each reads the code afresh on every call. Nothing here makes
 * the checks exclusive, so whether several can be true at once depends only on the codes
 * eProductName holds. Every method carries @JvmStatic, so Java callers can invoke it as a static
 * method on DiagnoseTool without going through INSTANCE.
 */
package com.dorritro.diagnose.tool

import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiGlobal.eProductName

/**
 * Holds no fields and only groups the checks; each method compares one fixed constant, so
 * supporting another product means adding one more method of the same shape.
 */
object DiagnoseTool {
    /**
     * 是否是AD900
     */
    @JvmStatic
    fun isAD900(): Boolean {
        // Starts at true and is only ever cleared, so the method is equivalent to code == 2: a
        // code of 2 gives true, and any other value, such as 0 or 1, gives false.
        var result = true
        if (eProductName.PD_NAME_AD900.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是Ninja
     */
    @JvmStatic
    fun isNinja(): Boolean {
        var result = true
        if (eProductName.PD_NAME_NINJA1000PRO.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是AD900Lite
     */
    @JvmStatic
    fun isAD900Lite(): Boolean = (eProductName.PD_NAME_AD900_LITE.getCode() == 2)

    /**
     * 是否是TopScan
     */
    @JvmStatic
    fun isTopScan(): Boolean = (eProductName.PD_NAME_AD200.getCode() == 2)

    /**
     * 是否是CarPal
     */
    @JvmStatic
    fun isCarPal(): Boolean {
        // Reads .code, the Kotlin property form of the getCode() call used by isAD900Lite and
        // isTopScan, so both styles read the same value.
        var result = true
        if (eProductName.PD_NAME_TOPVCI_CARPAL.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是TopVci
     */
    @JvmStatic
    fun isTopVci(): Boolean {
        var result = true
        if (eProductName.PD_NAME_TP005_TOPVCI.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是TopKey
     */
    @JvmStatic
    fun isTopKey(): Boolean {
        var result = true
        if (eProductName.PD_NAME_TOPKEY.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是AD500
     */
    @JvmStatic
    fun isAD500(): Boolean {
        var result = true
        if (eProductName.PD_NAME_AD500.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是KeyNow
     */
    @JvmStatic
    fun isKeyNow(): Boolean {
        var result = true
        if (eProductName.PD_NAME_KEYNOW.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是PG1000
     */
    @JvmStatic
    fun isPG1000(): Boolean {
        // Tests PD_NAME_PG1000_DOI, whose constant name carries a suffix that the method name
        // leaves out.
        var result = true
        if (eProductName.PD_NAME_PG1000_DOI.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是ADAS
     */
    @JvmStatic
    fun isAdas(): Boolean {
        var result = true
        if (eProductName.PD_NAME_ADAS_TABLET.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是TopVciPro
     */
    @JvmStatic
    fun isTopVciPro(): Boolean {
        var result = true
        if (eProductName.PD_NAME_TOPVCI_PRO.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是TopScanHD
     */
    @JvmStatic
    fun isTopScanHD(): Boolean {
        var result = true
        if (eProductName.PD_NAME_TOPSCAN_HD.code != 2) {
            result = false
        }
        return result
    }


    /**
     * 是否是CarPalGuru
     */
    @JvmStatic
    fun isCarPalGuru(): Boolean {
        var result = true
        if (eProductName.PD_NAME_CARPAL_GURU.code != 2) {
            result = false
        }
        return result
    }

    /**
     * Tests PD_NAME_AD800BT with the same code-equals-2 rule as the checks above.
     */
    @JvmStatic
    fun isAD800(): Boolean {
        var result = true
        if (eProductName.PD_NAME_AD800BT.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是ADMotor
     */
    @JvmStatic
    fun isADMotor(): Boolean {
        var result = true
        if (eProductName.PD_NAME_AD_MOTOR.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是ULMotor
     */
    @JvmStatic
    fun isULMotor(): Boolean {
        var result = true
        if (eProductName.PD_NAME_UL_MOTOR.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是DeepScan
     */
    @JvmStatic
    fun isULDepScan(): Boolean {
        // Tests PD_NAME_DEEPSCAN with the same code-equals-2 rule.
        var result = true
        if (eProductName.PD_NAME_DEEPSCAN.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是TopScanVag
     */
    @JvmStatic
    fun isTopScanVag(): Boolean {
        var result = true
        if (eProductName.PD_NAME_TOPSCAN_VAG.code != 2) {
            result = false
        }
        return result
    }

    /**
     * This is the same test against PD_NAME_DORRITRO_ONE.
     */
    @JvmStatic
    fun isDorriTroOne(): Boolean {
        var result = true
        if (eProductName.PD_NAME_DORRITRO_ONE.code != 2) {
            result = false
        }
        return result
    }

    /**
     * Tests PD_NAME_GOOLOO_OBD with the same code-equals-2 rule.
     */
    @JvmStatic
    fun isGoolooOBD(): Boolean {
        var result = true
        if (eProductName.PD_NAME_GOOLOO_OBD.code != 2) {
            result = false
        }
        return result
    }

    /**
     * 是否是DS900
     */
    @JvmStatic
    fun isULDS900(): Boolean {
        var result = true
        if (eProductName.PD_NAME_DS900.code != 2) {
            result = false
        }
        return result
    }
}
