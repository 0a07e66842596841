/*
 * Pairs a list of invite entries with their totals; both start non-null and empty.
 */
package com.dorritro.wallet.invite.bean

class InviteRecordBean() {
  var list = ArrayList<InviteListBean>()
  var count = InviteCountBean()
}
