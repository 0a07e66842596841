/*
 * Shows the end of an inspection by opening a report screen once the shared inspection view model
 * reports a step above 1. On view creation it records the diagnose end time and observes the view
 * model's report data. Each emission runs in a coroutine that passes the review data and VIN to
 * the report activity, then backs out of the host activity. A loadPage flag stops later emissions
 * from launching the report again, and a result code of 200 from the report clears it.
 */
package com.dorritro.diag.topscan.module.inspect.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.module.inspect.InspectActivity
import com.dorritro.diag.topscan.module.inspect.InspectReportActivity
import com.dorritro.diag.topscan.module.inspect.viewmodel.InspectViewModel
import com.dorritro.diag.topscan.utils.ConstantUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InspectReportFragment : Fragment(R.layout.fragment_inspect_report) {

    private val viewModel: InspectViewModel by activityViewModels()
    /**
     * Set before the delay, so an emission arriving during the wait returns early instead of
     * launching a second report.
     */
    private var loadPage: Boolean = false

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == 200){
            loadPage = false
            (activity as InspectActivity).onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Stored in the shared utility each time the view is created.
        ConstantUtil.inspectEndDiagnoseTime = System.currentTimeMillis()
        (activity as InspectActivity).setBackIcon(true)
        viewModel.obdReviewUILiveData.observe(viewLifecycleOwner){
            updateListUI(it)
        }
    }

    private fun updateListUI(obdReviewUI: InspectViewModel.InspectReportBean) {

        lifecycleScope.launch {
            if (loadPage) {
                return@launch
            }
            // Steps 0 and 1 do nothing.
            if (obdReviewUI.step > 1) {
                loadPage = true
                delay(50)
                val intent =  Intent(requireContext(),InspectReportActivity::class.java).apply {
                    putExtra("data",obdReviewUI.obdReview)
                    putExtra("key_vin",viewModel.vin)
                }
                resultLauncher.launch(intent)
                loadPage = true
                (activity as InspectActivity).onBackPressed()
            }

        }

    }

    companion object {
        private const val TAG = "inspect_log"
    }
}
