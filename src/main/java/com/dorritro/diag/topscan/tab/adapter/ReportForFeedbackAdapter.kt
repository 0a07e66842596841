/*
 * Shows diagnostic reports for picking which ones to send with feedback. Each row has an optional
 * day header, the name, VIN, time, report type and a selection checkbox. setData sorts and labels
 * the reports through buildFeedbackReportRows and then redraws the whole list. Each click finds
 * its report from the row's current adapter position and passes it to one of the two callbacks, so
 * the caller and the report beans hold the selection state, not the adapter.
 */
package com.dorritro.diag.topscan.tab.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.databinding.ItemReportForFeedbackBinding
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean
import com.dorritro.diag.topscan.tab.bean.buildFeedbackReportRows
import com.dorritro.diag.topscan.utils.AccessibilityUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ReportForFeedbackAdapter(
    private val onToggleSelection: (ReportListBean) -> Boolean,
    private val onViewReport: (ReportListBean) -> Unit
) : RecyclerView.Adapter<ReportForFeedbackAdapter.ViewHolder>() {

    /**
     * All rows share this formatter, and setData resets its zone to the device default before each
     * reload.
     */
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    private var rows = emptyList<ReportListBean>()

    class ViewHolder(val binding: ItemReportForFeedbackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            ViewCompat.setAccessibilityHeading(binding.dateHeader, true)
        }

        // Builds the checkbox's spoken label from the report name plus the checked or unchecked
        // string, so call it after every change to isChecked.
        fun updateSelectionDescription(report: ReportListBean) {
            val selectionState = binding.cbSelect.context.getString(
                if (binding.cbSelect.isChecked) R.string.accessibility_checkbox_checked
                else R.string.accessibility_checkbox_unchecked
            )
            AccessibilityUtils.setAccessibilityDescription(binding.cbSelect, "${report.name}, $selectionState")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemReportForFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        binding.reportCard.setOnClickListener {
            // While a row is being removed or has not been laid out, this position is -1, so
            // getOrNull returns null and the click is ignored.
            val position = holder.bindingAdapterPosition
            val report = rows.getOrNull(position) ?: return@setOnClickListener
            val checked = onToggleSelection(report)
            binding.cbSelect.isChecked = checked
            holder.updateSelectionDescription(report)
        }
        binding.cbSelect.setOnClickListener {
            // Checkbox taps go through the card so both use one toggle; the callback's result then
            // replaces whatever state the checkbox toggled itself to.
            binding.reportCard.performClick()
        }
        binding.tvCheck.setOnClickListener {
            val position = holder.bindingAdapterPosition
            val report = rows.getOrNull(position) ?: return@setOnClickListener
            onViewReport(report)
        }
        return holder
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun setData(reports: List<ReportListBean>, todayLabel: String, yesterdayLabel: String) {
        timeFormat.timeZone = TimeZone.getDefault()
        rows = buildFeedbackReportRows(reports, todayLabel, yesterdayLabel, System.currentTimeMillis())
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = rows[position]
        val b = holder.binding

        b.dateHeader.isVisible = item.dateHeader != null
        b.dateHeader.text = item.dateHeader.orEmpty()

        b.tvBrand.text = item.name
        b.tvVin.text = "VIN: ${item.vin ?: ""}"
        b.tvTime.text = timeFormat.format(Date(item.timestamp))

        val reportTypeLabel = when (item.reportType) {
            // Types 1, 17 and 20 are grouped here the same way DiagnosticReportSearchData.matches
            // groups them for selected type 1.
            1, 17, 20 -> R.string.full_system_report
            2 -> R.string.fault_code_report
            3 -> R.string.data_flow_report
            4 -> R.string.freeze_report
            else -> R.string.diagnosis_report
        }
        b.reportType.setText(reportTypeLabel)

        b.cbSelect.isChecked = item.isCheck()
        b.tvCheck.contentDescription = "${b.tvCheck.text}, ${item.name}"
        holder.updateSelectionDescription(item)
    }

    override fun getItemCount(): Int = rows.size
}
