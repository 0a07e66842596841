/*
 * A mutable push message for IPushBean. The title and content are stored as nullable values but
 * read back as empty strings when unset.
 */
package com.dorritro.diag.topscan.bean

import com.dorritro.diag.topscan.tab.bean.MessageExtraBean

class PushData: IPushBean{
    private var titleValue: String? = null
    private var contentValue: String? = null
    fun setTitle(value:String?){
        this.titleValue = value
    }
    override fun getTitle():String{
        return titleValue ?: ""
    }

    fun setContent(value : String?)  {
        this.contentValue = value
    }

    override fun getContent(): String {
        return contentValue ?: ""
    }
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var extParam : MessageExtraBean.ExtParam
}
