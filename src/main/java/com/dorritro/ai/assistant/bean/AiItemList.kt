/*
 * Keeps the home list's items in order while tracking where the guide item and the latest special
 * item sit, and which basic and special items were added last. Single inserts bump createTime so
 * an item never shares it with the item just before it, since indexOf finds items by createTime
 * rather than by reference. Any insert at or before a tracked position shifts that position, and
 * clearIM rebuilds the list from the three remembered items.
 */
package com.dorritro.ai.assistant.bean

import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.extension.formatData

/**
 * Description : 首页列表对象，支持下标查找。
 *
 * basicItem, specialItem 均用于同引用判断。
 */
class AiItemList(isPad: Boolean, startTime: Long) : ArrayList<AiItem>() {

    /** 引导 item，非 Pad 时为列表第一条 */
    val guideItem: AiItem = AiItem(ItemType.GUIDE, startTime)
    /** 基本数据 item，每次添加时记录到该变量 */
    private var basicItem: AiItem? = null
    /** 特殊数据 item，每次添加时记录到该变量 */
    private var specialItem: AiItem? = null
    /** guideItem 在 List 中的下标位置 */
    var guideIndex = 0
    /** specialItem 在 List 中的下标位置，从 0 开始计算，不存在则为 -1 */
    var specialIndex = -1

    init {
        guideItem.timeStr = guideItem.createTime.formatData()
        guideItem.loadStatus = LoadStatus.LOADING
        if (!isPad) {
            add(guideItem)
        }
    }

    override fun add(element: AiItem): Boolean {
        // Only the current last item is compared: if the last item is at 1000 and the new item is
        // at 1000, the new item becomes 1001.
        if (isNotEmpty() && element.createTime == last().createTime) {
            element.createTime += 1
        }
        when (element.itemType) {
            ItemType.DATA_BASIC -> basicItem = element
            ItemType.DATA_SPECIAL -> {
                // The size before the add is the index the new item will take.
                specialIndex = size
                specialItem = element
            }
            else -> {}
        }
        return super.add(element)
    }

    override fun add(index: Int, element: AiItem) {
        if (index > 0 && element.createTime == get(index - 1).createTime) {
            element.createTime += 1
        }
        // For example, with guideIndex 0, an insert at 0 moves the guide to 1.
        if (index <= guideIndex) {
            guideIndex++
        }
        if (specialIndex >= 0 && index <= specialIndex) {
            specialIndex++
        }
        when (element.itemType) {
            ItemType.DATA_BASIC -> basicItem = element
            ItemType.DATA_SPECIAL -> {
                // This is set after the shift above, so the newest special item's position wins.
                specialIndex = index
                specialItem = element
            }
            else -> {}
        }
        super.add(index, element)
    }

    /**
     * Bulk inserts only shift guideIndex and specialIndex. createTime is not adjusted here, and basicItem and
     * specialItem are not recorded.
     */
    override fun addAll(index: Int, elements: Collection<AiItem>): Boolean {
        if (index <= guideIndex) {
            guideIndex += elements.size
        }
        if (specialIndex >= 0 && index <= specialIndex) {
            specialIndex += elements.size
        }
        return super.addAll(index, elements)
    }

    /**
     * 找出 [element] 出现的第一次位置。查找范围为 [position] ~ [lastIndex]。
     */
    fun indexOf(element: AiItem, position: Int): Int {
        // An out-of-range start and a search with no match both return lastIndex, which is -1 on
        // an empty list.
        if (position < 0 || position >= this.size) {
            return lastIndex
        }
        for (i in position until this.size) {
            if (get(i).createTime == element.createTime) {
                return i
            }
        }
        return lastIndex
    }

    fun clearIM() {
        clear()
        // add(guideItem) then puts the guide at 0. Because add records positions, a remembered
        // special item ends up at index 1 or 2, depending on whether a basic item exists.
        guideIndex = 0
        add(guideItem)
        basicItem?.let { add(it) }
        specialItem?.let { add(it) }
    }
}
