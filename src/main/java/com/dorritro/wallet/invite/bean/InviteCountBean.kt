/*
 * Holds invite totals as two mutable counters that both start at zero.
 */
package com.dorritro.wallet.invite.bean

class InviteCountBean() {
  /**
   * 被邀人获得的积分
   */
  var integral = 0

  /**
   * 邀请的人数
   */
  var shareNum = 0

  /**
   * Prints both fields, so a new field must be added here by hand.
   */
  override fun toString(): String {
    return "InviteCountBean(integral=$integral, shareNum=$shareNum)"
  }
}
