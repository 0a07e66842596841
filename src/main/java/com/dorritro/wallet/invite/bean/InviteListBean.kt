/*
 * Holds one invited user's entry as mutable fields that default to zero or empty strings, with a
 * toString that prints every field.
 */
package com.dorritro.wallet.invite.bean

class InviteListBean() {

  var userId = 0

  /**
   * 注册用户id
   */
  var registerUserId = 0

  /**
   * 被邀请用户邮箱
   */
  var registerEmail: String = ""

  /**
   * 邀请注册时间
   */
  var registerTime = 0L

  /**
   * 活动id
   */
  var activityId = 0

  /**
   * 已领取的积分
   */
  var receivedIntegral = 0

  /**
   * 可领取的积分
   */
  var grantIntegral = 0

  /**
   * 失效的积分
   */
  var deducedIntegral = 0

  /**
   * 状态
   */
  var shareStatus = 0

  /**
   * Defaults to an empty string rather than null, so reads need no null check.
   */
  var profilePicture: String = ""

  /**
   * Quotes the two string fields but not the numbers; any field added to the class must also be
   * added here.
   */
  override fun toString(): String {
    return "InviteListBean(userId=$userId, registerUserId=$registerUserId, registerEmail='$registerEmail', registerTime=$registerTime, activityId=$activityId, receivedIntegral=$receivedIntegral, grantIntegral=$grantIntegral, deducedIntegral=$deducedIntegral, shareStatus=$shareStatus, profilePicture='$profilePicture')"
  }


}
