/*
 * Runs the invitation screen. Its description list shows the activity's date range. One button
 * fetches a share link and sends it out through a text ACTION_SEND intent, and another opens the
 * invitation record screen for the same activity. initView reads the activity ID and time range
 * from intent extras; onResume then builds the description adapter from that range, and
 * httpShareCode handles the request, the JSON parsing and the sharing.
 */
package com.dorritro.wallet.invite

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.TimeGMTTools
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletInviteActivityBinding
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.invite.adapter.InviteDescribeAdapter
import com.dorritro.wallet.invite.bean.InviteShareBean
import com.dorritro.wallet.net.ApiException
import com.dorritro.wallet.net.TDWalletHttpUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InviteActivity : WalletBaseActivity() {

       private lateinit var adapter: InviteDescribeAdapter
       /**
        * Both stay 0 unless the intent carries startTime and endTime together; a single one on its
        * own is ignored.
        */
       private var startTime: Long = 0L
       private var endTime: Long = 0L
       private lateinit var binding: TdWalletInviteActivityBinding
       private var activityId = 0
       override fun initView() {
              binding =  TdWalletInviteActivityBinding.inflate(layoutInflater)
              setContentView(binding.root)
              if (intent.hasExtra("activityId")) {
                     activityId = intent.getIntExtra("activityId", 0)
              }
              if (intent.hasExtra("startTime") && intent.hasExtra("endTime")) {
                     startTime = intent.getLongExtra("startTime", 0L)
                     endTime = intent.getLongExtra("endTime", 0L)
              }

              binding.inviteRecordText.text = "${getString(R.string.integral_invitation_record)} >"
              binding.inviteTipRecycler.layoutManager = LinearLayoutManager(this)
              WalletAccessibility.setRecyclerScrollable(binding.inviteTipRecycler, getString(R.string.integral_invite_title))
              binding.ivBack.setOnClickListener {
                     finish()
              }

              binding.inviteFriendBtn.setOnClickListener {
                     httpShareCode()
              }
              binding.inviteRecordText.setOnClickListener {
                     startActivity(Intent(this@InviteActivity, InviteRecordActivity::class.java).apply {
                            putExtra("activityId", activityId)
                     })
              }
       }

       /**
        * The adapter is rebuilt on every resume, after initView has filled in the range, so each
        * return to this screen redraws the list with a new adapter.
        */
       override fun onResume() {
              super.onResume()
              adapter = InviteDescribeAdapter(this, "${getDateStr(startTime)}~${getDateStr(endTime)}")
              binding.inviteTipRecycler.adapter = adapter
       }
       /**
        * Nothing is loaded up front; the screen's data comes from the intent extras and the share
        * request.
        */
       override fun initData() {
       }

       /**
        * Both callbacks dismiss the load dialog first. Only code 2000 shares the data's url, and a
        * null url becomes an empty string inside the message. Other codes toast msg when it is a
        * primitive. A missing code field or a malformed body throws, and the error is only logged.
        */
       private fun httpShareCode(){
              mLoadDialog?.show()
              TDWalletHttpUtils.inviteShareCode(activityId, {
                     mLoadDialog?.dismiss()
                     try {
                            val jsonObjectParse = JsonParser.parseString(it).asJsonObject
                            val code = jsonObjectParse["code"].asInt
                            if (code == 2000){
                                   val dataJson = jsonObjectParse["data"]
                                   val bean = Gson().fromJson(dataJson, InviteShareBean::class.java)
                                   systemShare(StringUtils.getString(R.string.invitation_link_description, bean.url ?: ""))
                            } else {
                                   val msg = jsonObjectParse["msg"]
                                   if (msg != null && msg.isJsonPrimitive) TToast.shortToast(this@InviteActivity, msg.asString)
                            }
                     }catch (e: Exception){
                            LLog.e("invite_log", "解析异常:${e.message}")
                     }

              }){ it: ApiException ->
                     mLoadDialog?.dismiss()
                     LLog.e("invite_log", "异常:${it.message}")
              }
       }

       /**
        * Sends msg as plain text through an implicit ACTION_SEND intent.
        */
       private fun systemShare(msg: String){
              val intent = Intent()
              intent.action = Intent.ACTION_SEND
              intent.putExtra(Intent.EXTRA_TEXT, msg)
              intent.type = "text/plain"
              startActivity(intent)
       }


       /**
        * Formats a millisecond timestamp as yyyy-MM-dd in the time zone that TimeGMTTools.getGMT
        * returns for that timestamp, with a new formatter on each call. The default of 0 therefore
        * formats the epoch instant.
        */
       private fun getDateStr(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone(TimeGMTTools.getGMT(time)) }.format(Date(time))

}
