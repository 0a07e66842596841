/*
 * Binds each DtcBrandBean.BrandBean to an item_gtc_brand row, with the brand name as the title.
 */
package com.dorritro.diag.topscan.tab.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.tab.bean.DtcBrandBean

class DTCBrandAdapter : BaseQuickAdapter<DtcBrandBean.BrandBean, BaseViewHolder>(R.layout.item_gtc_brand) {

    override fun convert(helper: BaseViewHolder, item: DtcBrandBean.BrandBean) {
        // Every row shows the same default icon, and carUrl is not read here.
        helper.getView<ImageView>(R.id.image).setImageResource(R.mipmap.icon_dtc_brand_default)
        helper.setText(R.id.tv_title,item.carBrandName)
    }

}
