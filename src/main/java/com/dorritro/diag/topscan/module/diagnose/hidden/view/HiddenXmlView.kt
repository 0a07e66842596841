/*
 * A LinearLayout section that shows a downloaded XML document in a WebView, with a header arrow
 * that collapses or expands its body. setXmlData stores the bean and calls updateUI, which shows
 * exactly one of three states. A null bean shows the loading layout, an empty filePath shows the
 * error layout, and otherwise the WebView is shown and loaded. From the error view, a retry passes
 * the mapped error status to refreshCallback.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.module.diagnose.hidden.bean.HiddenDownloadXmlBean
import com.dorritro.diag.topscan.module.diagnose.hidden.tool.HiddenXmlTool
import com.dorritro.diag.topscan.utils.tools.HttpErrorStatus
import com.dorritro.diag.topscan.widget.ErrorView
import com.dorritro.lms.sdk.weiget.TToast

class HiddenXmlView : LinearLayout {


    /**
     * These lazy lookups only resolve after initView has inflated the layout, which every
     * constructor triggers through the three-argument one.
     */
    private val titleName : TextView by lazy { findViewById(R.id.hidden_single_title) }
    private val hiddenMoreImg : ImageView by lazy { findViewById(R.id.hidden_single_fun_more_img) }
    private val hiddenMoreLay : View by lazy { findViewById(R.id.hidden_single_fun_more_lay) }
    private val xmlWeb : WebView by lazy { findViewById(R.id.hidden_single_web) }
    private val xmlWebLoad : View by lazy { findViewById(R.id.hidden_single_web_load_lay) }
    private val xmlEmptyLay : View by lazy { findViewById(R.id.hidden_single_web_empty_lay) }
    private val hiddenXmlError : HiddenErrorView by lazy { findViewById(R.id.hidden_single_error) }


    /**
     * Assigning this directly does not refresh the UI; setXmlData does.
     */
    var xmlBean : HiddenDownloadXmlBean? = null

    var refreshCallback : ((status : ErrorView.Status) -> Unit)? = null

    constructor( context: Context, attributeSet: AttributeSet?, defStyleAttr : Int ) : super( context, attributeSet, defStyleAttr ){
        initView()
    }

    constructor( context: Context ) : this( context, null)

    constructor( context: Context, attributeSet: AttributeSet? ) : this( context, attributeSet, 0 )


    /**
     * The arrow's rotation holds the collapse state: 0 means expanded, 180 means collapsed.
     */
    private fun initView(){
        inflate( context, R.layout.item_hidden_select_type_single, this )
        hiddenMoreImg.setOnClickListener {
            if(hiddenMoreImg.rotation == 0f){
                hiddenMoreImg.rotation = 180f
                hiddenMoreLay.visibility = View.GONE
            } else {
                hiddenMoreImg.rotation = 0f
                hiddenMoreLay.visibility = View.VISIBLE
            }
        }
    }

    fun setXmlData(bean : HiddenDownloadXmlBean?){
        this.xmlBean = bean
        updateUI()

    }

    private fun updateUI(){
        titleName.setText(R.string.hidden_function_introduction)
        // A null bean is treated as a download still in progress.
        if(xmlBean == null){
            xmlWeb.visibility = View.GONE
            xmlWebLoad.visibility = View.VISIBLE
            xmlEmptyLay.visibility = View.GONE
        } else {
            // An empty or null filePath means no file is available, so the error code decides
            // which error is shown.
            if(TextUtils.isEmpty(xmlBean!!.filePath)){
                xmlWeb.visibility = View.GONE
                xmlWebLoad.visibility = View.GONE
                xmlEmptyLay.visibility = View.VISIBLE
                val errorCode = xmlBean!!.errorCode?:""
                LLog.w("hidden_log", "xml error code: $errorCode")
                // The mapping: null or empty gives CANCEL, "-1000" gives NETWORK, "400" gives
                // NO_DATA, and any other code, such as "500", goes to HttpErrorStatus.getStatus
                // with ERROR_DATA and the raw code.
                val status = if(TextUtils.isEmpty(errorCode)){
                    ErrorView.Status.CANCEL
                } else if(errorCode == "-1000") {
                    ErrorView.Status.NETWORK
                } else if(errorCode == "400") {
                    ErrorView.Status.NO_DATA
                } else {
                    HttpErrorStatus.getStatus(ErrorView.Status.ERROR_DATA, xmlBean!!.errorCode)
                }
                // Only timeout, network and server statuses also raise a toast. Other statuses
                // show just the error view.
                when(status) {
                    ErrorView.Status.TIMEOUT -> TToast.shortToast(context, R.string.http_time_out)
                    ErrorView.Status.NETWORK -> TToast.shortToast(context, R.string.network_is_abnormal_check_the_network)
                    ErrorView.Status.SERVER -> TToast.shortToast(context, R.string.http_server_error)
                    else -> {}
                }
                // Retry reports the same status that was computed here. It does nothing if
                // refreshCallback is unset.
                hiddenXmlError.setType(status){
                    refreshCallback?.invoke(status)
                }
            } else {
                xmlWeb.visibility = View.VISIBLE
                xmlWebLoad.visibility = View.GONE
                xmlEmptyLay.visibility = View.GONE
                // A new HiddenXmlTool is created on each update that has a file.
                HiddenXmlTool().loadXml(xmlWeb, xmlBean!!)
            }
        }


    }

}
