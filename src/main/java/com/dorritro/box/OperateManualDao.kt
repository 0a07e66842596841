/*
 * Reads and writes OperateManualResult records in the shared store, keyed by product ID plus
 * language ID. The store and its box open lazily on first use, and release closes the shared
 * store.
 */
package com.dorritro.box

import android.content.Context

class OperateManualDao(
    context: Context
) {
    private val mObject by lazy {
        ObjectBox.getInstance(context)
    }

    private val mBox by lazy {
        mObject.getBox(OperateManualResult::class.java)
    }

    fun getAll(): MutableList<OperateManualResult> = mBox.all

    fun find(bean: OperateManualResult): OperateManualResult? {
        return find(bean.productId,bean.languageId)
    }

    fun find(productId: String, languageId: Int): OperateManualResult? {
        val findQuery =
            mBox.query().equal(OperateManualResult_.productId,productId).equal(OperateManualResult_.languageId,languageId.toLong()).build()
        val findFirst = findQuery.findFirst()
        findQuery.close()
        return findFirst
    }

    /**
     * Returns true only when a stored match had a lower version and was overwritten; a new record
     * is inserted with result false, and an equal or older version is dropped.
     */
    fun updateOrInsert(data: OperateManualResult):Boolean {
        var isUpdate = false
        val find = find(data)
        if (find != null){
            if (data.version > find.version){
                mBox.put(find.update(data))
                isUpdate = true
            }
        }else{
            mBox.put(data)
        }
        return isUpdate
    }

    fun release(){
        mBox.closeThreadResources()
        mObject.release()
    }

}
