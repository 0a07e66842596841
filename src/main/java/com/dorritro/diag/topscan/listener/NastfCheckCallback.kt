/*
 * Callbacks that report a region check: a failed request with whether to show its message, or
 * where the IP is and whether an entitlement was checked and found.
 */
package com.dorritro.diag.topscan.listener

interface NastfCheckCallback {
    /**
     * 请求失败了
     *
     * @param msg 原因
     */
    fun onCheckError(msg: String, needShow: Boolean)

    /**
     * ip在北美，实时检查是有期内
     */
    fun onIpInNorthAmericaWithEquityByCheck()

    /**
     * ip在北美，实时检查无期内
     */
    fun onIpInNorthAmericaWithoutEquityByCheck()

    /**
     * 初始化时，没有去网络检查
     */
    fun onIpInNorthAmericaWithoutCheck()

    /**
     * ip不在北美
     */
    fun onIpNotInNorthAmerica()

}
