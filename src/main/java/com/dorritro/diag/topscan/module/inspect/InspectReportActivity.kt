/*
 * Shows a vehicle inspection report: the report bean and VIN arrive as intent extras, go to
 * InspectReportViewModel, and the item list it emits is rendered in a RecyclerView by a
 * MultiTypeAdapter with one view delegate per report item class. The title bar returns result 200
 * and closes, exports the same bean and VIN to PDF, or opens Bluetooth2Activity. An EventBus
 * handler on the main thread swaps the VCI icon and shows a disconnect dialog at most once per run
 * of disconnect events.
 */
package com.dorritro.diag.topscan.module.inspect

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.taldavo.pdfmyxml.manager.PDFCreator
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.BaseActivity
import com.dorritro.diag.topscan.module.bluetooth.Bluetooth2Activity
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportConclusion
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportConclusionViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportFinish
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportFinishViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportFirstResult
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportFirstResultViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportSecondResult
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportSecondResultViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportSmallTitle
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportSmallTitleViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportStatement
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportStatementViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportTip
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportTipViewDelegate
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportTitle
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportTitleViewDelegate
import com.dorritro.diag.topscan.module.inspect.viewmodel.InspectReportViewModel
import com.dorritro.diag.topscan.widget.TipDialog
import com.dorritro.diag.topscan.widget.TitleBar
import com.dorritro.diagnose.module.bean.VciStateBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InspectReportActivity : BaseActivity() {
    val TAG = "inspect_log"

    /**
     * Holds the item count of the last non-empty list applied by updateRecycler; it is written
     * there and nowhere else in this class.
     */
    private var preViewListSize = 0

    private lateinit var recycler: RecyclerView
    /**
     * Obtained through the viewModels delegate, so the same instance is kept across configuration
     * changes of this activity.
     */
    private val viewModel by viewModels<InspectReportViewModel>()
    private val titleBar by lazy { findViewById<TitleBar>(R.id.title_bar) }
    /**
     * Starts as an empty bean and is replaced in initData; PDF export and the view model refresh
     * both read whatever value it holds at that moment.
     */
    private var obdBean = ObdReviewBean()
    private var vin = ""

    private val adapter = MultiTypeAdapter()
    /**
     * Each delegate is built lazily on first access, which happens when initRecycler registers it.
     */
    private val conclusionDelete by lazy { InspectReportConclusionViewDelegate() }
    private val tipDelete by lazy { InspectReportTipViewDelegate() }
    private val titleDelete by lazy { InspectReportTitleViewDelegate() }
    private val smallTitleDelete by lazy { InspectReportSmallTitleViewDelegate() }
    private val firstResultDelete by lazy { InspectReportFirstResultViewDelegate() }
    private val secondResultDelete by lazy { InspectReportSecondResultViewDelegate() }
    private val finishResultDelete by lazy { InspectReportFinishViewDelegate() }
    private val statementDelete by lazy { InspectReportStatementViewDelegate() }

    /**
     * Extra keys a caller must use to pass the report bean and the VIN.
     */
    companion object {
        const val KEY_DATA = "data"
        const val KEY_VIN = "key_vin"
    }

    override fun init() {
        setContentView(R.layout.activity_inspect_report)
    }

    override fun initTitle() {
        super.initTitle()
        setStatusBar(findViewById(R.id.tb_top_view))
        titleBar.setTitle(R.string.func_year_check)
        titleBar.setLeftOnViewClickListener {
            backAction()
        }
        titleBar.setRightOnViewClickListener {
            // Exports from the same obdBean and vin handed to the view model, so the PDF is built
            // from the same input as the on-screen list.
            PDFCreator.getInstance(this).createInspectPDF(obdBean, vin)
        }
        titleBar.setRightTwoOnViewClickListener {
            startActivity(Intent(mContext, Bluetooth2Activity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        // recycler is lateinit and initData posts to it, so it has to be assigned here before
        // initData runs or access throws.
        recycler = findViewById<View>(R.id.inspect_report_recycler) as RecyclerView
        initRecycler()
        viewModel.let {
            // The observer is bound to this activity's lifecycle, so emitted reports reach
            // updateUI only while the activity is active.
            it.obdReviewUILiveData.observe(this) { data ->
                updateUI(data)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to an empty bean and an empty VIN.
        obdBean = intent.getParcelableExtra(KEY_DATA) ?: ObdReviewBean()
        vin = intent.getStringExtra(KEY_VIN) ?: ""
        // Posting queues the refresh behind the current main-thread work, so it runs only after
        // the rest of this setup has completed.
        recycler.post {
            viewModel.refreshData(obdBean, vin)
        }
    }

    private fun initRecycler() {
        // All item classes are registered here before any list reaches the adapter in
        // updateRecycler.
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        adapter.register(InspectReportConclusion::class.java, conclusionDelete)
        adapter.register(InspectReportTip::class.java, tipDelete)
        adapter.register(InspectReportTitle::class.java, titleDelete)
        adapter.register(InspectReportSmallTitle::class.java, smallTitleDelete)
        adapter.register(InspectReportFirstResult::class.java, firstResultDelete)
        adapter.register(InspectReportSecondResult::class.java, secondResultDelete)
        adapter.register(InspectReportFinish::class.java, finishResultDelete)
        adapter.register(InspectReportStatement::class.java, statementDelete)
    }

    override fun onResume() {
        super.onResume()
        // 保持屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so the screen stays on only while this screen is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        backAction()
    }

    private fun backAction() {
        // Both the system back press and the title-bar back button return result code 200 to the
        // caller.
        setResult(200)
        this@InspectReportActivity.finish()
    }

    private fun updateUI(data: InspectReportViewModel.InspectReportBean) {
        updateRecycler(data)
    }

    /**
     * 刷新列表数据
     */
    private fun updateRecycler(data: InspectReportViewModel.InspectReportBean) {
        // An empty list is ignored and the current rows stay; e.g. a 12-item report followed by a
        // 0-item one still shows 12 rows.
        if (data.items.size > 0) {
            preViewListSize = data.items.size
            adapter.items = data.items
            // The whole list is rebound at once, with no diffing of changed items.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 蓝牙连接状态改变
     * @param bean VciStateBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setVciState(bean: VciStateBean) {
        // Only events with bluetooth == 1 are handled; other values leave the icon and dialog
        // untouched.
        if (bean.bluetooth == 1) {
            if (bean.isConnect) {
                titleBar.rightImageTwo.setImageResource(R.mipmap.ic_vci_2)
                // Resetting the counter lets the next disconnect raise the dialog again.
                disConnectCount = 0
            } else {
                titleBar.rightImageTwo.setImageResource(R.mipmap.ic_vci_0)
                // Only the first disconnect event after a connect shows the dialog: connect,
                // disconnect (dialog, count 1), disconnect (none), connect (count 0), disconnect
                // (dialog).
                if (disConnectCount == 0) {
                    disConnectCount++
                    if (null == diaConnectDialog || diaConnectDialog?.isShowing == false) {
                        diaConnectDialog = TipDialog.Builder(this)
                            .setTitle(R.string.app_tip)
                            .setMessage(R.string.bluetooth_disconnect_tips)
                            .setPositiveListener(R.string.app_confirm)
                            .create()
                        diaConnectDialog?.show()
                    }
                }
            }
        }
    }

    private var diaConnectDialog: TipDialog? = null
    private var disConnectCount = 0
}
