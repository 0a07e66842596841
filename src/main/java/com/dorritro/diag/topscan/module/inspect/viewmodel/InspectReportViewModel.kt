/*
 * Builds the inspection report rows off the main thread and publishes them for the UI. refreshData
 * starts a coroutine on the IO dispatcher, runs RecyclerItemTool's preview pass and then its main
 * pass over one list, and posts an InspectReportBean with step 3 to obdReviewUILiveData.
 */
package com.dorritro.diag.topscan.module.inspect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorritro.diag.topscan.module.inspect.tool.RecyclerItemTool
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InspectReportViewModel : ViewModel() {

    companion object {
        private const val TAG = "inspect_log"
    }

    data class InspectReportBean(
        val obdReview: ObdReviewBean,
        val items:List<Any> = arrayListOf(),
        val step: Int = 0,
    )

    val actionLiveData = MutableLiveData<Int>()

    val obdReviewUILiveData = MutableLiveData<InspectReportBean>()



    override fun onCleared() {
        super.onCleared()
    }


    private val itemTool:RecyclerItemTool by lazy{
        RecyclerItemTool()
    }

    fun refreshData(bean: ObdReviewBean,vin:String) {
        // The coroutine runs on the IO dispatcher, not the main thread, so the result must be sent
        // with postValue instead of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            delay(5)
            var arrayList: MutableList<Any> = arrayListOf<Any>()
            //条目整合
            arrayList = itemTool.updateRecyclerPreview(bean, vin, arrayList)
            // Each pass gets the list that the previous pass returned, and its result replaces
            // arrayList, so the preview rows are built first.
            arrayList = itemTool.updateRecycler(bean, arrayList)
            //发送
            obdReviewUILiveData.postValue(InspectReportBean(bean,arrayList,3))
        }
    }

}
