/*
 * isReleaseServer is true only when UrlConstant.BASE_URL exactly equals one of the seven listed
 * base URLs. A different trailing slash or path gives false.
 */
package com.dorritro.lms.sdk.utils

import com.dorritro.lms.sdk.UrlConstant

fun isReleaseServer(): Boolean {
    return UrlConstant.BASE_URL == "https://api.vendor-one.example/" || UrlConstant.BASE_URL == "https://api.vendor-two.example/" ||
            UrlConstant.BASE_URL == "https://api.vendor-three.example/" || UrlConstant.BASE_URL == "https://doi.vendor-one.example/" || UrlConstant.BASE_URL == "https://app.vendor-one.example/platform/"
            || UrlConstant.BASE_URL == "https://uatapi.vendor-one.example/" || UrlConstant.BASE_URL == "https://uatapp.vendor-one.example/"
}
