/*
 * Shows inspect models in a RecyclerView fed by the activity-scoped InspectViewModel. Once the
 * view exists it hides the host's back icon, passes 0 to its Bluetooth icon, attaches the adapter,
 * then observes listUILiveData. Each ListBean emitted sets the activity title, is stored in bean
 * and passes its items to the adapter. The host must be an InspectActivity, since it is cast
 * without a check.
 */
package com.dorritro.diag.topscan.module.inspect.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.module.inspect.InspectActivity
import com.dorritro.diag.topscan.module.inspect.adapter.InspectListAdapter
import com.dorritro.diag.topscan.module.inspect.viewmodel.InspectViewModel
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean

/**
 * Inspect Model list
 */
class InspectListFragment : Fragment(R.layout.fragment_inspect_list) {

    companion object {
        private const val TAG = "inspect_log"
    }

    private lateinit var recycler:RecyclerView
    /**
     * Scoped to the host activity, so fragments of that activity share one listUILiveData.
     */
    private val viewModel: InspectViewModel by activityViewModels()
    /**
     * Built on first use in initRecycler, because requireContext only works once the fragment is
     * attached.
     */
    private val adapter:InspectListAdapter by lazy {
        InspectListAdapter(requireContext())
    }
    var bean: ListBean = ListBean()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler = view.findViewById<View>(R.id.inspect_list_recycler) as RecyclerView

        initView()
    }

    private fun initView(){
        //默认没有蓝牙信息
        (activity as InspectActivity).setBackIcon(false)
        (activity as InspectActivity).setBluetoothIcon(0)
        //Init Data
        initRecycler()

        //observer data change
        val listUILiveData = viewModel.listUILiveData
        // Tied to viewLifecycleOwner, so updates stop when this fragment's view is destroyed.
        listUILiveData.observe(viewLifecycleOwner, Observer { t -> updateUI(t!!) } )
    }

    private fun initRecycler(){
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
    }

    /**
     * Update UI by viewModel
     */
    private fun updateUI(model: ListBean) {
        //刷新UI
        (activity as InspectActivity).setTitleStr(model.title)
        bean = model
        adapter.setData(model.item)
    }
}
