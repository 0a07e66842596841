/*
 * Holds a user's point totals, filled by Gson from the point response.
 */
package com.dorritro.wallet.point.bean

class PointBean(
    var userId: Int,
    var integral: Int,
    var soonExpireIntegral: Int
)
