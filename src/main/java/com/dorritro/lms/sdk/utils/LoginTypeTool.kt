/*
 * Predicates that classify the current login type by comparing the shared integer LMS.mLoginType
 * with fixed codes. Type 9 is further split by LMS.getInstance().softwareCode. Each predicate
 * reads the values at call time, so results follow any later change to them.
 */
package com.dorritro.lms.sdk.utils

import com.dorritro.lms.sdk.LMS

fun isTopscan(): Boolean {
    return LMS.mLoginType == 0
}

fun isKeyNow(): Boolean {
    return LMS.mLoginType == 1
}

fun isEc002(): Boolean {
    return LMS.mLoginType == 2
}

fun isDoi():Boolean {
    return LMS.mLoginType == 3
}

fun isTs001():Boolean {
    return LMS.mLoginType == 4
}

fun isTs001Classic():Boolean {
    return LMS.mLoginType == 5
}

fun isBattery():Boolean {
    return LMS.mLoginType == 6
}

fun isTopVci():Boolean {
    return LMS.mLoginType == 7
}

fun isTopVciPro():Boolean {
    return LMS.mLoginType == 8
}

fun isArtiDiag():Boolean {
    return LMS.mLoginType == 9
}

fun isTopScanHd():Boolean {
    return LMS.mLoginType == 10
}

fun isCarPal():Boolean {
    return LMS.mLoginType == 11
}

fun isGoolooObd():Boolean {
    return LMS.mLoginType == 12
}

fun isRhinovyObd():Boolean {
    return LMS.mLoginType == 15
}

fun isDorritroOne():Boolean {
    return LMS.mLoginType == 13
}

fun isDorritroOnePro():Boolean {
    return LMS.mLoginType == 14
}

/**
 * Three software codes count as this variant, and one code counts as the 800 variant below.
 * isUltraDiag covers every other type-9 code, so for type 9 exactly one of the three is true.
 */
fun isArtiDiag500():Boolean {
    return LMS.mLoginType == 9 &&  (LMS.getInstance().softwareCode == "ArtiDiag500_DisplaySW_Adr" ||
            LMS.getInstance().softwareCode == "ArtiDiag_Moto_DisplaySW_Adr" || LMS.getInstance().softwareCode == "DS600_DisplaySW_Adr")
}

fun isArtiDiag800():Boolean {
    return LMS.mLoginType == 9 &&  LMS.getInstance().softwareCode == "ArtiDiag800_BT_2_DisplaySW_Adr"
}

fun isUltraDiag():Boolean{
    return LMS.mLoginType == 9 && !isArtiDiag500() && !isArtiDiag800()
}

// 判断是否能以诊断方式进入
fun isDiagonseType() : Boolean{
    // True for types 7, 0, 8, 9, 11, 12, 15 and 13. Types 1 to 6, 10 and 14 are excluded.
    return isTopVci() ||  isTopscan() || isTopVciPro() || isArtiDiag() || isCarPal() || isGoolooObd() || isRhinovyObd() || isDorritroOne()
}
