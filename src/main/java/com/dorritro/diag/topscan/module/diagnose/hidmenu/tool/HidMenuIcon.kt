/*
 * Maps menu icon keys to bundled drawables and tells local icon keys apart from network addresses.
 */
package com.dorritro.diag.topscan.module.diagnose.hidmenu.tool

import androidx.annotation.DrawableRes
import com.dorritro.diag.topscan.R

object HidMenuIcon {
    private const val DEFAULT_ICON = "DF_ICON_STR_DEFAULT"

    /**
     * Lookup matches on string, not on the constant's name, and only the default constant has the
     * two equal.
     */
    enum class Icon(val string: String, @DrawableRes val drawable: Int) {
        DF_ICON_STR_DEFAULT("DF_ICON_STR_DEFAULT", R.drawable.ic_hidmenu_item_default_svg),
        DF_ICON_STR_CHASSIS_ENGINE_CLASS("HMM_CHASSIS_ENGINE_CLASS", R.drawable.ic_hidmenu_item_1_svg),
        DF_ICON_STR_DRIVING_STEER_CLASS("HMM_DRIVING_STEER_CLASS", R.drawable.ic_hidmenu_item_2_svg),
        DF_ICON_STR_AC_CLASS("HMM_AC_CLASS", R.drawable.ic_hidmenu_item_3_svg),
        DF_ICON_STR_IM_CLASS("HMM_IM_CLASS", R.drawable.ic_hidmenu_item_4_svg),
        DF_ICON_STR_LIGHTS_CLASS("HMM_LIGHTS_CLASS", R.drawable.ic_hidmenu_item_5_svg),
        DF_ICON_STR_LOCK_CLASS("HMM_LOCK_CLASS", R.drawable.ic_hidmenu_item_6_svg),
        DF_ICON_STR_MIRRORS_CLASS("HMM_MIRRORS_CLASS", R.drawable.ic_hidmenu_item_7_svg),
        DF_ICON_STR_DOOR_CLASS("HMM_DOOR_CLASS", R.drawable.ic_hidmenu_item_8_svg),
        DF_ICON_STR_WIPERS_CLASS("HMM_WIPERS_CLASS", R.drawable.ic_hidmenu_item_9_svg),
        DF_ICON_STR_SEATS_CLASS("HMM_SEATS_CLASS", R.drawable.ic_hidmenu_item_10_svg),
        DF_ICON_STR_WARNING_OTHER_CLASS("HMM_WARNING_OTHER_CLASS", R.drawable.ic_hidmenu_item_11_svg);
    }

    @JvmStatic
    fun getIcon(iconString: String?): Icon {
        var icon = Icon.DF_ICON_STR_DEFAULT
        // This is a linear scan over every constant: "HMM_AC_CLASS" yields DF_ICON_STR_AC_CLASS,
        // while null or an unknown key keeps the default.
        Icon.values().forEach {
            if (it.string == iconString) {
                icon = it
            }
        }
        return icon
    }

    // 判断是否为assets中的预置图标, 否则为网络图标.
    // 网络图标为网址, assets图标为key.
    @JvmStatic
    fun checkLocalIcon(string: String?) = string.isNullOrBlank() || (string.startsWith("HMM_") && !string.contains("/"))
}
