/*
 * Shows one hidden-function configuration screen of a diagnosis session and sends the user's edits
 * back as commands. Data arrives through setDiagnoseData, which stores a HiddenBean and hands it
 * to HiddenPresenter. The presenter calls back through HiddenView methods such as addItem, and
 * addItem runs setData to redraw the tips, the result banner, the buttons and one of two
 * RecyclerViews, picked by bean type. Adapter callbacks serialize the changed HiddenType with Gson
 * and send it under a per-control command name, while the start and reset buttons send fixed
 * app_cmd values. The bean's search id drives a background fetch shown in HiddenXmlView. The
 * system soft keyboard and a CarKeyboardView are coordinated through the shared cache fields
 * inputBeanCache, editTextCache, inputCode and mKeyBoardUtil.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment
import com.dorritro.diag.topscan.listener.CallBackListener
import com.dorritro.diag.topscan.module.diagnose.DiagnoseFragmentActivity
import com.dorritro.diag.topscan.module.diagnose.hidden.adapter.HiddenMultipleAdapter
import com.dorritro.diag.topscan.module.diagnose.hidden.adapter.HiddenSingleAdapter
import com.dorritro.diag.topscan.module.diagnose.hidden.bean.HiddenDownloadXmlBean
import com.dorritro.diag.topscan.module.diagnose.hidden.tool.HiddenToast
import com.dorritro.diag.topscan.module.diagnose.hidden.tool.HiddenTool
import com.dorritro.diag.topscan.module.diagnose.hidden.view.HiddenXmlView
import com.dorritro.diag.topscan.utils.CarKeyBoardUtil
import com.dorritro.diag.topscan.utils.DiagnoseUtil
import com.dorritro.diag.topscan.utils.tool.CheckDoubleClick
import com.dorritro.diag.topscan.widget.CarKeyboardView
import com.dorritro.diag.topscan.widget.ErrorView
import com.dorritro.diag.topscan.widget.TipDialog
import com.dorritro.diagnose.module.Constant
import com.dorritro.diagnose.module.IDiagnoseAidlInterface
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean.HiddenType
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiHidden
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.presenter.module.presenter.hidden.HiddenPresenter
import com.dorritro.presenter.module.view.hidden.HiddenView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves both as the MVP view of HiddenPresenter and as the CallBackListener handed to
 * CarKeyBoardUtil in editAction, so custom-keyboard events come back through callBack.
 */
class HiddenFragment : MVPBaseDiagnoseFragment<HiddenView, HiddenPresenter>(), HiddenView, CallBackListener {
    private var act: DiagnoseFragmentActivity? = null

    /**
     * Every view is looked up lazily through requireView(), so none of these properties may be
     * read before the fragment has a view; after the first read the reference is cached.
     */
    private val hiddenLay by lazy{ requireView().findViewById<View>(R.id.hidden_lay) }
    private val tipTitleText by lazy{ requireView().findViewById<TextView>(R.id.hidden_tip_head_text) }
    private val tipText by lazy{ requireView().findViewById<TextView>(R.id.hidden_tip_text) }
    private val tipMoreImg by lazy{ requireView().findViewById<ImageView>(R.id.hidden_tip_more_img) }
    private val tipLay by lazy{ requireView().findViewById<View>(R.id.hidden_tip_lay) }
    private val resultLay by lazy{ requireView().findViewById<View>(R.id.hidden_result_lay) }
    private val resultImg by lazy{ requireView().findViewById<ImageView>(R.id.hidden_result_img) }
    private val resultText by lazy{ requireView().findViewById<TextView>(R.id.hidden_result_text) }
    private val startBtn by lazy{ requireView().findViewById<Button>(R.id.hidden_start_btn) }
    private val resetBtn by lazy{ requireView().findViewById<Button>(R.id.hidden_reset_btn) }
    private val singleRecyclerView by lazy{ requireView().findViewById<RecyclerView>(R.id.hidden_recycler) }
    private val multipleRecyclerView by lazy{ requireView().findViewById<RecyclerView>(R.id.hidden_multiple_recycler) }
    private val funLay by lazy{ requireView().findViewById<View>(R.id.hidden_scroll_fun_lay) }
    internal val hiddenXml by lazy{ requireView().findViewById<HiddenXmlView>(R.id.hidden_xml) }
    private val hiddenKeyParent by lazy{ requireView().findViewById<View>(R.id.hidden_key_parent) }
    private val hiddenKyKeyboard by lazy{ requireView().findViewById<CarKeyboardView>(R.id.hidden_ky_keyboard) }
    private val emptyLay by lazy{ requireView().findViewById<View>(R.id.hidden_empty_lay) }
    private val actionLay by lazy{ requireView().findViewById<View>(R.id.hidden_action_lay) }

    /**
     * Holds the current screen state; setDiagnoseData replaces it as a whole, and every redraw
     * (setData, updateFunValue, hasUpdate) reads from it.
     */
    private var bean = HiddenBean()
    /**
     * Holds the JSON snapshot of the last bean pushed to the adapters in non-blocking mode; when a
     * new bean serializes to the same string, the adapters are left alone.
     */
    private var beanJsonTemp = ""
    /**
     * Points to whichever list setData made visible.
     */
    private var currentRecyclerView: RecyclerView? = null
    /**
     * Holds the search id of the last info query started. It starts at "-1", so the first real id
     * always differs and triggers a fetch. Late results are checked against it so that stale
     * responses are dropped.
     */
    internal var retrieveId: String? = "-1"
    /**
     * Holds the live custom-keyboard controller, or null once hidden; setHideKeyboard clears it so
     * the next editAction builds a new one bound to the tapped EditText and mask.
     */
    private var mKeyBoardUtil: CarKeyBoardUtil? = null

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(iDiagnoseAidlInterface: IDiagnoseAidlInterface): HiddenFragment {
            // The interface goes into a static field of the base class, so it is shared by every
            // instance instead of being passed to the new fragment.
            MVPBaseDiagnoseFragment.mIDiagnoseAidlInterface = iDiagnoseAidlInterface
      return HiddenFragment()
        }

        private const val TAG = "hidden_log"

        /** 是否可以清理缓存 */
        private var canDeleteCache = false
    }

    /**
     * Both adapters are created on first use with requireContext(), which needs the fragment to be
     * attached.
     */
    private val secondSingleAdapter: HiddenSingleAdapter by lazy {
        HiddenSingleAdapter(requireContext())
    }

    private val secondMultipleAdapter: HiddenMultipleAdapter by lazy {
        HiddenMultipleAdapter(requireContext())
    }

    /**
     * Holds the last status reported by the info view or set by queryFunInfo; the empty layout is
     * only shown while it is NO_DATA.
     */
    private var errorStatus: ErrorView.Status = ErrorView.Status.CANCEL

    override fun init(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hidden, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters, layout managers and click listeners are wired before setData, so its first
        // adapter updates and button state land on lists that are already attached.
        initRecycler()
        initMultipleRecycler()
        action()
        setData()

        // Registered here and unregistered in onDestroyView, so the listener lives exactly as long
        // as the view.
        systemKeyListener()

        // HiddenXmlView calls this with its own status, typically after a retry.
        hiddenXml.refreshCallback = {
            this@HiddenFragment.errorStatus = it
            queryFunInfo(bean.strSearchId, true)
            // The query is forced with refresh = true, so the same search id is fetched again. The
            // empty view shows when the list is empty or the first item has itemStatus 2.
            showNoDataView(errorStatus == ErrorView.Status.NO_DATA && (bean.typeList.isEmpty() || bean.typeList[0].itemStatus == 2))
        }
    }

    /**
     * Back in the title bar first clears a visible search field; only when the search bar is
     * hidden does it take the same exit path as the EventBus "ExitHidden" event.
     */
    override fun initTitle() {
        super.initTitle()
        if (getTitleHolder() != null) {
            getTitleHolder().back {
                if (getTitleHolder().mLlSearch.visibility == View.VISIBLE) {
                    getTitleHolder().mEtSearch.setText("")
                } else {
                    exitFragment("ExitHidden")
                }
            }
            // Translation, search and the right-more menu are turned off on this screen, while
            // right2 is kept visible.
            getTitleHolder().setTranslating(false)
            getTitleHolder().setTranslateVisiable(View.GONE)
            getTitleHolder().setMenuSearchVisible(View.GONE)
            getTitleHolder().rightMore.visibility = View.GONE
            getTitleHolder().right2.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // act is refreshed on every resume; hideKeyboard dereferences it with !!, so hideKeyboard
        // relies on onResume having run.
        act = activity as DiagnoseFragmentActivity?
        mBottomBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        // The loading dialog is dismissed and the bottom bar shown again whenever the screen
        // stops, to undo the hide done in onResume.
        mLoadDialog.dismiss()
        mBottomBar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    /**
     * Pushes the whole bean onto the screen. Because it runs on every addItem from the presenter,
     * each block recomputes visibility from the bean instead of toggling it.
     */
    private fun setData() {
        // The tip block appears if either text is present; when only tipsContent exists, the title
        // falls back to the list_conditions string.
        if (!bean.tipsContent.isNullOrEmpty() || !bean.titleTips.isNullOrEmpty()) {
            tipLay.visibility = View.VISIBLE
            if (!bean.tipsContent.isNullOrEmpty()) {
                tipText.text = bean.tipsContent
                tipText.visibility = View.VISIBLE
            } else {
                tipText.text = ""
                tipText.visibility = View.GONE
            }
            if (!bean.titleTips.isNullOrEmpty()) {
                tipTitleText.text = bean.titleTips
            } else {
                tipTitleText.text = getString(R.string.list_conditions)
            }
        } else {
            tipLay.visibility = View.GONE
        }
        // setTip runs after the texts are set and hides tipText again when the tip is folded,
        // overriding the visibility chosen above.
        setTip()

        // The result banner follows hiddenStatus: DEFAULT hides it and the four set/restore
        // outcomes each show their icon, text and colour. Any other code leaves the banner as it
        // was.
        if (bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_DEFAULT.code) {
            resultLay.visibility = View.GONE
        } else if (bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_OK.code) {
            resultLay.visibility = View.VISIBLE
            resultImg.setImageResource(R.drawable.ic_hidden_success_svg)
            resultText.setText(R.string.hidden_set_success)
            resultText.setTextColor(Color.parseColor("#0BC312"))
            resultLay.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else if (bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_FAILED.code) {
            resultLay.visibility = View.VISIBLE
            resultImg.setImageResource(R.drawable.ic_hidden_error_svg)
            resultText.setText(R.string.hidden_set_error)
            resultText.setTextColor(Color.parseColor("#F22222"))
            resultLay.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else if (bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_OK.code) {
            resultLay.visibility = View.VISIBLE
            resultImg.setImageResource(R.drawable.ic_hidden_success_svg)
            resultText.setText(R.string.hidden_reset_success)
            resultText.setTextColor(Color.parseColor("#0BC312"))
            resultLay.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else if (bean.hiddenStatus == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_FAILED.code) {
            resultLay.visibility = View.VISIBLE
            resultImg.setImageResource(R.drawable.ic_hidden_error_svg)
            resultText.setText(R.string.hidden_reset_error)
            resultText.setTextColor(Color.parseColor("#F22222"))
            resultLay.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        if (bean.bIsVisible) {
            resetBtn.visibility = View.VISIBLE
        } else {
            resetBtn.visibility = View.GONE
        }

        // In blocking mode the adapters are always reset. In non-blocking mode they are reset only
        // when the bean's JSON differs from beanJsonTemp, so repeated identical updates do not
        // redraw the list.
        if (bean.bIsBlock) {
            if (bean.type == CArtiHidden.eHiddenFunType.FHT_COMPOSITE_TYPE.code) {
                secondMultipleAdapter.setData(bean)
            } else {
                secondSingleAdapter.setData(bean)
            }
        } else {
            val json = GsonUtils.toJson(bean)
            if (json != beanJsonTemp) {
                beanJsonTemp = json
                LLog.i(TAG, "刷隐藏有数据变更非阻塞刷新")
                if (bean.type == CArtiHidden.eHiddenFunType.FHT_COMPOSITE_TYPE.code) {
                    secondMultipleAdapter.setData(bean)
                } else {
                    secondSingleAdapter.setData(bean)
                }
            }
        }

        // The function-info area is shown only when HiddenTool reports info for this bean.
        if (HiddenTool.hasFunInfo(bean)) {
            funLay.visibility = View.VISIBLE
        } else {
            funLay.visibility = View.GONE
        }

        // The composite type uses the multiple list; every other type uses the single list.
        if (bean.type == CArtiHidden.eHiddenFunType.FHT_COMPOSITE_TYPE.code) {
            multipleRecyclerView.visibility = View.VISIBLE
            singleRecyclerView.visibility = View.GONE
            currentRecyclerView = multipleRecyclerView
        } else {
            multipleRecyclerView.visibility = View.GONE
            singleRecyclerView.visibility = View.VISIBLE
            currentRecyclerView = singleRecyclerView
        }

        // canDeleteCache lives in the companion object and is set after the start button sends its
        // command. The next setData, even on a new instance, deletes the HiddenTool cache
        // directory once and clears the flag.
        if (canDeleteCache){
            LLog.w(TAG, "删除文件缓存")
            canDeleteCache = false
            HiddenTool.deleteCache(HiddenTool.getDir())
        }

        // Called without refresh, so it does nothing new when the search id matches the one
        // already fetched.
        queryFunInfo(bean.strSearchId)

        // Runs last, so the start button reflects the bean just applied.
        updateBtnStatus()
    }

    private fun action() {
        startBtn.setOnClickListener {
            // A second tap within the double-click window is ignored before any validation runs.
            if (CheckDoubleClick.isFastDoubleClick())return@setOnClickListener
            // Every input item is validated, with a toast for each failure; only if all pass is
            // the command sent and the cache flagged for deletion.
            if (!checkSubmitInput())return@setOnClickListener
            executeConfig()
            canDeleteCache = true
        }

        resetBtn.setOnClickListener{
            if (CheckDoubleClick.isFastDoubleClick())return@setOnClickListener
            resetConfig()
        }

        tipMoreImg.setOnClickListener{
            switchTip()
        }

        hiddenLay.setOnClickListener{
            hideKeyboard()
        }
    }

    /**
     * Passing null clears what the info view shows.
     */
    private fun initXml() {
        hiddenXml.setXmlData(null)
    }

    /**
     * Also called from setDiagnoseData when the bean id changes. That call sets the adapter, a new
     * LinearLayoutManager and a new callback object again.
     */
    private fun initRecycler() {
        singleRecyclerView.adapter = secondSingleAdapter
        singleRecyclerView.layoutManager = LinearLayoutManager(context)
        secondSingleAdapter.callback = object : HiddenSingleAdapter.Callback {
            override fun switchListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 切换: ${item.appSwitchResult}")
                // The whole item is serialized and sent with a command name that matches the kind
                // of control changed.
                sendCmdJson(Gson().toJson(item), "AppSetSwitchValue")
            }

            override fun selectListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 选择: ${item.appSelectResult}")
                sendCmdJson(Gson().toJson(item), "AppSetSelectValue")
            }

            override fun slideListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 滑动: ${item.appSlideResult}")
                sendCmdJson(Gson().toJson(item), "AppSetSlideValue")
            }

            override fun inputListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 输入: ${item.appInputResult}")
                // Focus is cleared before validation. checkInput runs with isTip false, so an
                // out-of-range value is silently not sent instead of raising a toast.
                clearEditTextFocus()
                if (!checkInput(item, false))return
                sendCmdJson(Gson().toJson(item), "AppSetInputValue")
            }

            override fun inputClick(item: HiddenType, mask: String, editText: EditText, position: Int) {
                // Item and field are cached for inputEnterAction. A mask containing '*' stops
                // here, before any custom keyboard is built.
                inputBeanCache = item
                editTextCache = editText
                if (item.strMask.contains("*"))return
                // For 500 ms inputCode stays 1, and callBack ignores a -1 code during that window,
                // so the click itself cannot commit the input.
                inputCode = 1
                singleRecyclerView.postDelayed({inputCode = 0}, 500)
                editAction(mask, editText)
                // 输入项不在完全可见范围内时滚动到该位置
                singleRecyclerView.postDelayed({
                    try {
                        // Example: with items 2 to 6 fully visible, a tap on position 8 scrolls
                        // the list, while a tap on position 4 does not; a missing or different
                        // layout manager only logs a warning.
                        val linearLayoutManager = singleRecyclerView.layoutManager as LinearLayoutManager?
                        if (linearLayoutManager != null) {
                            val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                                singleRecyclerView.smoothScrollToPosition(position)
                            }
                        }
                    } catch (e: Exception) {
                        LLog.w(TAG, "刷隐藏输入框移动异常: ${e.message}")
                    }
                }, 150)
            }

            override fun layClick() {
                hideKeyboard()
            }
        }
    }

    /**
     * Mirrors initRecycler for the composite list; positions refer to this list's adapter, and
     * focus clearing uses hidden_multiple_input_edit.
     */
    private fun initMultipleRecycler() {
        multipleRecyclerView.adapter = secondMultipleAdapter
        multipleRecyclerView.layoutManager = LinearLayoutManager(context)
        secondMultipleAdapter.callback = object : HiddenMultipleAdapter.Callback {
            override fun switchListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 组合切换: ${item.appSwitchResult}")
                sendCmdJson(Gson().toJson(item), "AppSetSwitchValue")
            }

            override fun selectListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 组合选择: ${item.appSelectResult}")
                sendCmdJson(Gson().toJson(item), "AppSetSelectValue")
            }

            override fun slideListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 组合滑动: ${item.appSlideResult}")
                sendCmdJson(Gson().toJson(item), "AppSetSlideValue")
            }

            override fun inputListener(item: HiddenType, position: Int) {
                LLog.w(TAG, "功能设置 组合输入: ${item.appInputResult}")
                clearEditTextFocus()
                if (!checkInput(item, false))return
                sendCmdJson(Gson().toJson(item), "AppSetInputValue")
            }

            override fun inputClick(item: HiddenType, mask: String, editText: EditText, position: Int) {
                inputBeanCache = item
                editTextCache = editText
                if (item.strMask.contains("*"))return
                inputCode = 1
                multipleRecyclerView.postDelayed({inputCode = 0}, 500)
                editAction(mask, editText)
                // 输入项不在完全可见范围内时滚动到该位置
                multipleRecyclerView.postDelayed({
                    try {
                        val linearLayoutManager = multipleRecyclerView.layoutManager as LinearLayoutManager?
                        if (linearLayoutManager != null) {
                            val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
                                multipleRecyclerView.smoothScrollToPosition(position)
                            }
                        }
                    } catch (e: Exception) {
                        LLog.w(TAG, "刷隐藏输入框移动异常: ${e.message}")
                    }
                }, 150)
            }

            override fun layClick() {
                hideKeyboard()
            }
        }
    }

    /**
     * The fragment itself is the HiddenView the presenter calls.
     */
    override fun createView(): HiddenView {
      return this
    }

  override fun createPresenter(): HiddenPresenter {
      return HiddenPresenter()
    }

  override fun resetConstant() {}

  /**
   * The presenter calls this to redraw the screen from the current bean.
   */
  override fun addItem() {
      setData()
    }

    /**
     * The toast is shown 300 ms later through resultLay, for the same four status codes as the
     * banner in setData; any other code shows nothing.
     */
    override fun setHiddenResult(type: Int) {
        resultLay.postDelayed({
            if (type == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_OK.code) {
                HiddenToast.showTip(mContext, getString(R.string.hidden_set_success), R.drawable.ic_hidden_success_svg)
            } else if (type == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_HIDDEN_FAILED.code) {
                HiddenToast.showTip(mContext, getString(R.string.hidden_set_error), R.drawable.ic_hidden_error_svg)
            } else if (type == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_OK.code) {
                HiddenToast.showTip(mContext, getString(R.string.hidden_reset_success), R.drawable.ic_hidden_success_svg)
            } else if (type == CArtiHidden.eHiddenNodeStatus.HNS_FUNC_RESTORE_FAILED.code) {
                HiddenToast.showTip(mContext, getString(R.string.hidden_reset_error), R.drawable.ic_hidden_error_svg)
            }
        }, 300)
    }

    override fun setRestoreButtonVisible() {
        if (bean.bIsVisible) {
            resetBtn.visibility = View.VISIBLE
        } else {
            resetBtn.visibility = View.GONE
        }
    }

    /**
     * Both adapters are refreshed whatever the bean type, then the start button is updated to
     * match.
     */
    override fun updateFunValue() {
        secondSingleAdapter.setData(bean)
        secondMultipleAdapter.setData(bean)
        updateBtnStatus()
    }

    override fun sendCmdResp(cmd: Int) {
        sendCmdJson(cmd)
    }

    /**
     * If any item differs from its reported value, a dialog asks for confirmation, and confirming
     * sends back after 150 ms. With no changes, back is sent at once.
     */
    fun backFragment() {
        if (hasUpdate(bean)) {
            TipDialog.Builder(mContext)
                .setTitle(R.string.dialog_prompt)
                .setMessage(R.string.hidden_exit_tip)
                .setPositiveListener(R.string.app_confirm) {
                    startBtn.postDelayed({
                        sendCmdJson(Constant.back())
                    }, 150)
                }
                .setCancelListener(R.string.app_cancel)
                .create().show()
        } else {
            sendCmdJson(Constant.back())
        }
    }

    /**
     * Handled on the main thread; only the "ExitHidden" flag leads to backFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun exitFragment(flag: String) {
        if ("ExitHidden" == flag) {
            backFragment()
        }
    }

  /**
   * Entry point for new data from the diagnose side; the bean passed in becomes this.bean and goes
   * on to the presenter.
   */
  fun setDiagnoseData(bean: HiddenBean, refresh: Boolean) {
        // Here an empty typeList counts as no data when the status is NO_DATA. The refresh
        // callback in onViewCreated uses the same rule.
        showNoDataView(errorStatus == ErrorView.Status.NO_DATA && (bean.typeList.isEmpty() || bean.typeList[0].itemStatus == 2))
        
        var refresh = refresh
    // A new id with a bottom bar present hides all bottom buttons and forces refresh to true, even
    // if the caller passed false.
    if (mId != bean.id && mBottomBar != null) { //刷新底部onClick
      mBottomBar!!.hideAllBtn()
      refresh = true
    }
    // 动作
    mId = bean.id
    mClazz = bean.clazz
    mAction = bean.action

        // The comparison uses the old this.bean before the assignment below. On an id change, the
        // info view is cleared and the lists are wired again before the new bean is stored.
        if (this.bean.id != bean.id) {
            initXml()
            initRecycler()
        }
        this.bean = bean
        mPresenter.setBean(this.bean, refresh)
    }

    /**
     * Start sends app_cmd with value 0.
     */
    private fun executeConfig() {
        sendCmdJson(0, "app_cmd")
    }

    /**
     * Reset sends app_cmd with its own fixed value.
     */
    private fun resetConfig() {
        sendCmdJson(-2147483616, "app_cmd")
    }

    /**
     * The previous custom keyboard is always hidden first. An empty mask, or one containing '*',
     * leaves it hidden. Otherwise a new CarKeyBoardUtil is built for this field and mask, with
     * this fragment as its listener, and shown if not already visible.
     */
    private fun editAction(mask: String, editText: EditText) {
        setHideKeyboard()
        if (TextUtils.isEmpty(mask) || mask.contains("*"))return
        if (mKeyBoardUtil == null) {
            hiddenKyKeyboard.setMaskChangeColor(mask)
            mKeyBoardUtil = CarKeyBoardUtil(hiddenKeyParent, hiddenKyKeyboard, editText, mask, this)
        }
        if (mKeyBoardUtil!!.keyboardVisibility == View.GONE || mKeyBoardUtil!!.keyboardVisibility == View.INVISIBLE) {
            mKeyBoardUtil!!.showKeyboard()
        }
    }

    /**
     * Hides the keyboard if one exists, then drops the controller so editAction must create a new
     * one.
     */
    private fun setHideKeyboard() {
        if (mKeyBoardUtil != null) {
            mKeyBoardUtil!!.hideKeyboard()
        }
        mKeyBoardUtil = null
    }

    private fun testData() {
        bean.type = CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code
        bean.tipsContent = "选择想要修改的配置信息"
        bean.funName = "日间行车灯"
        bean.strTopTips = "文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本"
        bean.strBottomTips = "文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本"

        var type = HiddenType()
        type.itemType = CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code
        type.itemTitle = "title 开关"
        type.strOn = "开"
        type.strOff = "关"
        type.bSelectedOn = true
        bean.typeList.add(type)

        type = HiddenType()
        type.itemType = CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code
        type.selectType = CArtiHidden.eSelectUiType.SUT_UI_SHARE_LINE.code
        type.itemTitle = "title 选择"
        type.vctValue = arrayOf("123", "abc", "~@#", "456文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本文本")
        type.selected = 1
        bean.typeList.add(type)

        type = HiddenType()
        type.itemType = CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code
        type.itemTitle = "title 滑动条"
        type.typeSlide = CArtiHidden.eSlideValueType.SVT_IS_PERSENT.code
        type.minValue = 0f
        type.maxValue = 100f
        type.curValue = 50f
        type.strUnit = "%"
        type.pointCnts = 2
        bean.typeList.add(type)

        type = HiddenType()
        type.itemType = CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code
        type.itemTitle = "title 输入"
        type.strTips = "提示"
        type.strMask = "###"
        type.strCurrent = "50"
        type.strUnit = "%"
        bean.typeList.add(type)
    }

    /**
     * Holds the item of the input last clicked; inputEnterAction hands it to the adapter to
     * commit.
     */
    private var inputBeanCache: HiddenType? = null
    private var editTextCache: EditText? = null
    /**
     * Is 0 normally and 1 during the 500 ms after an input click.
     */
    private var inputCode = 0

    /**
     * A -1 code from the custom keyboard commits the cached input and clears focus, unless it
     * arrives inside the post-click window.
     */
    override fun callBack(code: Int) {
        if (code == -1) {
            if (inputCode == 0) {
                inputEnterAction()
                clearEditTextFocus()
            }
        }
    }

    /**
     * 切换提示内容
     */
    private fun switchTip() {
        // Flips the tip open flag that DiagnoseUtil keeps per bean id, then applies it.
        if (DiagnoseUtil.getHiddenTipOpen(bean.id)) {
            DiagnoseUtil.setHiddenTipOpen(bean.id, false)
        } else {
            DiagnoseUtil.setHiddenTipOpen(bean.id, true)
        }
        setTip()
    }

    /**
     * 设置提示内容
     */
    private fun setTip() {
        // When open, the arrow sits at 0 degrees, title and body have no line limit and the body
        // shows if it has text. When closed, the arrow turns 180 degrees, both texts are limited
        // to one line and the body is hidden.
        if (DiagnoseUtil.getHiddenTipOpen(bean.id)) {
            tipMoreImg.rotation = 0f
            tipTitleText.maxLines = Int.MAX_VALUE
            tipText.maxLines = Int.MAX_VALUE
            if (!bean.tipsContent.isNullOrEmpty()) {
                tipText.visibility = View.VISIBLE
            } else {
                tipText.visibility = View.GONE
            }
        } else {
            tipMoreImg.rotation = 180f
            tipTitleText.maxLines = 1
            tipText.maxLines = 1
            tipText.visibility = View.GONE
        }
    }

    /**
     * 判断参数是否有更改
     */
    private fun hasUpdate(bean: HiddenBean): Boolean {
        // Counts items whose app-side value differs from the reported one; item types other than
        // the four checked never count. Slides compare whole percentages of the range. With min 0,
        // max 200, cur 101 and app 102, the results are 50 and 51, so the item counts as changed;
        // with cur 50.4 and app 50.9 on a 0 to 100 range, both give 50 and it does not.
        var updateCount = 0
        bean.typeList.forEach {
            if (it.itemType == CArtiHidden.eHiddenFunType.FHT_SWITCH_TYPE.code) {
                // 开关
                if (it.bSelectedOn != it.appSwitchResult) {
                    updateCount++
                }
            } else if (it.itemType == CArtiHidden.eHiddenFunType.FHT_SELECT_TYPE.code) {
                if (it.selected != it.appSelectResult) {
                    updateCount++
                }
            } else if (it.itemType == CArtiHidden.eHiddenFunType.FHT_SLIDE_TYPE.code) {
                if (((it.curValue - it.minValue) / (it.maxValue - it.minValue) * 100).toInt()
                    != ((it.appSlideResult - it.minValue) / (it.maxValue - it.minValue) * 100).toInt()) {
                    updateCount++
                }
            } else if (it.itemType == CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) {
                if (!TextUtils.equals(it.strCurrent, it.appInputResult)) {
                    updateCount++
                }
            }
        }

        return updateCount > 0
    }

    /**
     * 更新按钮可用状态
     */
    private fun updateBtnStatus() {
        // The start button is enabled only while at least one item has changed.
        startBtn.setEnabled(hasUpdate(bean))
    }

    /**
     * A query for the id already recorded is skipped unless refresh is set, and that path marks
     * the status NO_DATA. Otherwise the id is recorded first, and the rest runs on the view's
     * thread. An empty id shows an empty bean. Any other id clears the view and fetches on the IO
     * dispatcher. The result is posted back and dropped if retrieveId has changed meanwhile: with
     * id A and then id B, a late result for A is ignored. Code 0 shows the result, and any other
     * code shows an empty bean.
     */
    private fun queryFunInfo(strSearchId: String?, refresh: Boolean = false) {
        if (retrieveId == strSearchId && !refresh) {
            errorStatus = ErrorView.Status.NO_DATA
            return
        }
        this.retrieveId = strSearchId
        hiddenXml.post {
            if (TextUtils.isEmpty(strSearchId)) {
                hiddenXml.setXmlData(HiddenDownloadXmlBean())
                errorStatus = ErrorView.Status.NO_DATA
                return@post
            }
            hiddenXml.setXmlData(null)
            CoroutineScope(Dispatchers.IO).launch {
                val result = HiddenTool.requestHiddenInfo(retrieveId)
                LLog.w(TAG, "请求获取xml信息 $retrieveId: ${result}")
                hiddenXml.post {
                    if (retrieveId != strSearchId) return@post
                    if (result.code == 0) {
                        hiddenXml.setXmlData(result)
                    } else {
                        hiddenXml.setXmlData(HiddenDownloadXmlBean())
                    }
                }
            }
        }
    }

    private fun systemKeyListener() {
        // A reported height above 300 is taken as the soft keyboard opening, which hides the
        // custom keyboard so the two do not overlap. Any smaller height commits the cached input
        // and clears focus.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height > 300) {
                // 键盘打开
                setHideKeyboard()
            } else {
                // 键盘关闭
                inputEnterAction()
                clearEditTextFocus()
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Hides the system keyboard if it is showing, then hides the custom keyboard only while it
        // is visible.
        if (KeyboardUtils.isSoftInputVisible(act!!)) {
            KeyboardUtils.hideSoftInput(singleRecyclerView)
        }
        if (mKeyBoardUtil != null) {
            if (mKeyBoardUtil!!.keyboardVisibility == View.VISIBLE) {
                setHideKeyboard()
            }
        }
    }

    /**
     * Nothing is committed while the activity's mini input dialog is showing. Otherwise the cached
     * item goes to the adapter that matches the bean type.
     */
    private fun inputEnterAction() {
        try {
            val mMiniInputDialog = act?.mMiniInputDialog
            if (mMiniInputDialog != null) {
                if (mMiniInputDialog.isShowing) {
                    LLog.w(TAG, "当前弹出minInput,不处理输入事件")
                    return
                }
            }
            if (bean.type == CArtiHidden.eHiddenFunType.FHT_COMPOSITE_TYPE.code) {
                secondMultipleAdapter.inputEnter(inputBeanCache)
            } else {
                secondSingleAdapter.inputEnter(inputBeanCache)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 输入框失理焦点
     */
    private fun clearEditTextFocus() {
        // Only lists that are currently visible are touched, each with the EditText id its item
        // layout uses.
        if (singleRecyclerView.visibility == View.VISIBLE) {
            clearEditTextFocusInRecyclerView(singleRecyclerView, R.id.hidden_input_edit)
        }
        if (multipleRecyclerView.visibility == View.VISIBLE) {
            clearEditTextFocusInRecyclerView(multipleRecyclerView, R.id.hidden_multiple_input_edit)
        }
    }

    /**
     * 输入框失理焦点
     */
    private fun clearEditTextFocusInRecyclerView(recyclerView: RecyclerView?, editId: Int) {
        // childCount covers only the item views the list currently holds, so fields in rows not
        // attached to the list are not touched.
        if (recyclerView == null) {
            return
        }
        val childCount = recyclerView.childCount
        for (i in 0 until childCount) {
            val childView = recyclerView.getChildAt(i)
            val editText = childView.findViewById<EditText>(editId)
            editText?.let {
                it.clearFocus() // 使输入框失理焦点
                it.isCursorVisible = false // 隐藏光标
            }
        }
    }

    /**
     * 检测输入框
     */
    private fun checkSubmitInput(): Boolean {
        // forEach does not stop at the first failure, so every failing input item raises its own
        // toast.
        var pass = true
        bean.typeList.forEach {
            if (!checkInput(it)) pass = false
        }
        return pass
    }

    /**
     * 检测输入框
     */
    private fun checkInput(item: HiddenType, isTip : Boolean = true): Boolean {
        // Items that are not inputs always pass. When both bounds still hold their default values,
        // any input passes. Otherwise blank, unparsable or out-of-range text fails: with a range
        // of 10 to 20, "15" passes, while "25" and "abc" fail.
        if (item.itemType != CArtiHidden.eHiddenFunType.FHT_INPUT_TYPE.code) return true
        var pass = true
        try {
            // 如果范围不是默认，开始判断
            if (item.inputMinValue != Float.MIN_VALUE || item.inputMaxValue != Float.MAX_VALUE) {
                if (item.appInputResult.isNullOrBlank()) {
                    // 输入内容为空
                    pass = false
                } else {
                    try {
                        // 判断是否在范围内
                        if (item.appInputResult.toFloat() < item.inputMinValue) {
                            pass = false
                        } else if (item.appInputResult.toFloat() > item.inputMaxValue) {
                            pass = false
                        }
                    } catch (e: Exception) {
                        LLog.w(TAG, "输入内容范围判断异常: ${e.message}")
                        pass = false
                    }
                }
            }
        } catch (e: Exception) {
            LLog.w(TAG, "输入内容范围异常: ${e.message}")
        }
        if (!pass){
            if (isTip) {
                TToast.shortToast(mContext, R.string.diagnose_hidden_input_error_tip)
            }
            LLog.w(TAG, "数据输入不在有效范围内 [${item.inputMinValue}，${item.inputMaxValue}]")
        }
        return pass
    }

    /**
     * The empty layout swaps with both the info view and the action bar, so either the empty
     * layout or those two are shown, never all three.
     */
    private fun showNoDataView(show: Boolean) {
        if (show) {
            emptyLay.visibility = View.VISIBLE
            hiddenXml.visibility = View.GONE
            actionLay.visibility = View.GONE
        } else {
            emptyLay.visibility = View.GONE
            hiddenXml.visibility = View.VISIBLE
            actionLay.visibility = View.VISIBLE
        }
    }
}
