package com.dorritro.diag.topscan.tab.me

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.BaseActivity
import com.dorritro.diag.topscan.databinding.ActivityReportForFeedbackBinding
import com.dorritro.diag.topscan.databinding.ItemReportForFeedbackBinding
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean
import com.dorritro.diag.topscan.tab.vm.ReportForFeedbackViewModel
import com.dorritro.diag.topscan.tab.vm.parseSelectedFeedbackReports
import com.dorritro.diag.topscan.tab.vm.selectedFeedbackReportIds
import com.dorritro.lms.sdk.feedback.LMSFBConstants
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Picks local diagnosis reports to attach to a feedback ticket (opened by LmsPoxyImpl.selectReport).
 * Extras: "image_max_size" how many may be checked, "selected_reports" reports already attached.
 * Confirm uploads the checked reports and posts them as LMSFBConstants.FB_REPORT_FEEDBACK.
 */
class ReportForFeedBackActivity : BaseActivity() {

    private lateinit var binding: ActivityReportForFeedbackBinding
    private lateinit var viewModel: ReportForFeedbackViewModel
    private val allReports = ArrayList<ReportListBean>()
    private val shownReports = ArrayList<ReportListBean>()
    private var maxSize = 0
    private val adapter = ReportAdapter()

    override fun init() {
        binding = ActivityReportForFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initTitle() {
        binding.titleBar.setLeftOnViewClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }
    }

    override fun initView() {
        viewModel = ViewModelProvider(this)[ReportForFeedbackViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showReports(s?.toString().orEmpty())
        })
        binding.confirmButton.setOnClickListener { confirm() }
    }

    override fun initData() {
        super.initData()
        maxSize = intent.getIntExtra("image_max_size", 0).coerceAtLeast(0)
        val selected = parseSelectedFeedbackReports(intent.getStringExtra("selected_reports"))
        lifecycleScope.launch {
            try {
                val reports = viewModel.getReportList()
                val checkedIds = selectedFeedbackReportIds(reports, selected, null, maxSize)
                reports.forEach { it.isCheck = it.dbid in checkedIds }
                allReports.clear()
                allReports.addAll(reports)
            } catch (e: Exception) {
                LLog.e("bcf", "ReportForFeedBackActivity--getReportList--" + e.message)
            }
            showReports(binding.searchInput.text?.toString().orEmpty())
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showReports(keyword: String) {
        shownReports.clear()
        shownReports.addAll(allReports.filter {
            keyword.isBlank() || it.brand.orEmpty().contains(keyword, true) || it.getVIN().orEmpty().contains(keyword, true)
        })
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (shownReports.isEmpty()) View.VISIBLE else View.GONE
        binding.confirmButton.isEnabled = allReports.any { it.isCheck }
    }

    private fun confirm() {
        if (allReports.none { it.isCheck }) return
        mLoadDialog.show()
        lifecycleScope.launch {
            try {
                val list = viewModel.checkPath(allReports)
                EventBus.getDefault().post(LMSFBConstants(LMSFBConstants.FB_REPORT_FEEDBACK, list))
                dialogDismiss()
                finish()
            } catch (e: Exception) {
                LLog.e("bcf", "ReportForFeedBackActivity--checkPath--" + e.message)
                dialogDismiss()
                ToastUtils.showShort(R.string.request_fail)
            }
        }
    }

    private inner class ReportAdapter : RecyclerView.Adapter<ReportAdapter.Holder>() {
        inner class Holder(val item: ItemReportForFeedbackBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemReportForFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = shownReports.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val report = shownReports[position]
            holder.item.dateHeader.visibility = View.GONE
            holder.item.tvBrand.text = report.brand
            holder.item.tvVin.text = report.getVIN()
            holder.item.tvTime.text = report.createDate
            holder.item.cbSelect.isChecked = report.isCheck
            val toggle = View.OnClickListener {
                // A report may be checked only while fewer than image_max_size are checked.
                if (report.isCheck || allReports.count { it.isCheck } < maxSize) {
                    report.isCheck = !report.isCheck
                }
                holder.item.cbSelect.isChecked = report.isCheck
                binding.confirmButton.isEnabled = allReports.any { it.isCheck }
            }
            holder.item.cbSelect.setOnClickListener(toggle)
            holder.item.reportCard.setOnClickListener(toggle)
        }
    }
}
