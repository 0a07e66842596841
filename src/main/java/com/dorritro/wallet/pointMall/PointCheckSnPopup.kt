/*
 * Bubble popup attached to a view that lists SN strings through CheckSnAdapter, passing checkSn so
 * the adapter knows the current choice. When the user picks an entry, its string goes to callback
 * and the popup then closes itself.
 */
package com.dorritro.wallet.pointMall

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorritro.ttwallet.R
import com.dorritro.wallet.pointMall.adapter.CheckSnAdapter

class PointCheckSnPopup(context: Context, private val snList: List<String>, private val checkSn:String, val callback: (String)->Unit ): BubbleAttachPopupView(context) {


    private lateinit var recycler: RecyclerView

    override fun getImplLayoutId(): Int {
        return R.layout.td_point_check_sn_popup
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(ContextCompat.getColor(context,R.color.white))
        setBubbleRadius(20)
        setBubbleShadowSize(XPopupUtils.dp2px(context,4f))
        setBubbleShadowColor(0)
        setArrowWidth(XPopupUtils.dp2px(context,10f))
        setArrowHeight(XPopupUtils.dp2px(context,5f))
        setArrowRadius(XPopupUtils.dp2px(context,2f))
        recycler = findViewById(R.id.recycler)
        // With four or more entries, the list is fixed at four rows of 41dp and 64.5% of screen
        // width, so longer lists scroll inside it. Six entries still get 164dp of height, while
        // three keep the layout's own size.
        if( snList.size>=4){
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.height = XPopupUtils.dp2px(context,41f ) * 4
            lp.width = (ScreenUtils.getScreenWidth()*0.645).toInt()
            recycler.layoutParams = lp
        }
        recycler.layoutManager = LinearLayoutManager(context)
        // callback runs before dismiss, so the caller receives the chosen string while the popup
        // is still open.
        val adapter = CheckSnAdapter(context,snList,checkSn ){
            callback(it)
            dismiss()

        }
        recycler.adapter = adapter

        // Each match scrolls again, so if checkSn appears more than once, the last match decides
        // the position. With no match, no scroll happens.
        snList.forEachIndexed { index, s ->
            if(s == checkSn){
                recycler.scrollToPosition(index)
            }
        }
    }
}
