/*
 * Hosts the debug screen: the BaseActivity hooks inflate the layout, give the title bar a back
 * action and send taps on demo_car to the view model.
 */
package com.dorritro.diag.topscan.demo

import android.view.View
import androidx.activity.viewModels
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.BaseActivity
import com.dorritro.diag.topscan.widget.TitleBar

class DemoActivity : BaseActivity() {

    private val viewModel : DemoViewModel by viewModels()

    override fun init() {
        setContentView(R.layout.activity_demo)
    }

    override fun initTitle() {
        super.initTitle()
        setStatusBar(findViewById(R.id.tb_top_view))
        val titleBar: TitleBar = findViewById(R.id.title_bar)
        titleBar.setLeftOnViewClickListener { finish() }
        titleBar.title.text = "调试工具"
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.demo_car).setOnClickListener {
            // Passes this activity because the view model shows its dialogs on it.
            viewModel.startSoft(this)
        }
    }

}
