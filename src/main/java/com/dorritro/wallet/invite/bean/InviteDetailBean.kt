/*
 * A plain mutable holder whose fields all default to zero or an empty string.
 */
package com.dorritro.wallet.invite.bean

class InviteDetailBean() {
  var type = 0
  var productName = ""
  var payTime = 0L
  var integral = 0
  var sendCycle = 0
}
