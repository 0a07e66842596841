package com.dorritro.diag.topscan.base

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager

/**
 * Diag模块 Fragment 辅助功能接口
 * 为诊断功能的Fragment提供无障碍支持的标准接口
 */
interface IAccessibilityFragment {

    /**
     * 获取无障碍管理器
     */
    val accessibilityManager: AccessibilityManager

    /**
     * 检查当前是否启用了 TalkBack 等辅助功能服务
     * @return true 如果辅助功能已启用
     */
    val isAccessibilityEnabled: Boolean

    /**
     * 检查当前是否特别启用了 TalkBack 服务
     * @return true 如果 TalkBack 已启用
     */
    val isTalkBackEnabled: Boolean

    /**
     * 为指定的 View 设置无障碍描述内容
     * @param view 目标 View
     * @param description 无障碍描述文本
     */
    fun setAccessibilityDescription(view: View, description: String)

    /**
     * 为指定的 View 设置无障碍焦点
     * @param view 目标 View
     */
    fun setAccessibilityFocus(view: View)

    /**
     * 发送无障碍事件（用于触发辅助功能事件）
     * @param eventType 事件类型
     * @param content 事件文本内容
     */
    fun sendAccessibilityEvent(eventType: Int, content: String?)

    /**
     * 为 ViewGroup 及其子 View 批量设置无障碍内容
     * @param viewGroup 目标 ViewGroup
     */
    fun setAccessibilityForChildren(viewGroup: ViewGroup)

    /**
     * 监听无障碍状态变化的回调
     * @param isEnabled 当前辅助功能是否启用
     * @param isTalkBackEnabled 当前 TalkBack 是否启用
     */
    fun onAccessibilityStatusChanged(isEnabled: Boolean, isTalkBackEnabled: Boolean)

    /**
     * 处理窗口内容变化事件的便捷方法
     * @param content 变化的内容文本
     */
    fun sendWindowContentChangedEvent(content: String)

    /**
     * 检查是否需要提供额外的无障碍提示
     * @return true 如果需要额外的无障碍支持
     */
    fun shouldProvideExtraFeedbackForAccessibility(): Boolean

    /**
     * 提供无障碍反馈响应
     * @param feedback 反馈文本内容
     */
    fun provideAudioFeedbackForAccessibility(feedback: String)

    /**
     * 提供触觉反馈（震动）以增强无障碍体验
     * @param feedback 反馈类型
     */
    fun provideHapticFeedbackForAccessibility(feedback: String)

    // ==================== Fragment 生命周期监控方法 ====================

    /**
     * Fragment页面加载完成通知
     */
    fun onFragmentLoadedForAccessibility()

    /**
     * 用户登录成功通知
     * @param userName 用户名
     */
    fun onUserLoggedInForAccessibility(userName: String)

    /**
     * 用户登出通知
     */
    fun onUserLoggedOutForAccessibility()

    /**
     * 页面跳转通知
     * @param pageName 目标页面名称
     */
    fun onNavigatedToPageForAccessibility(pageName: String)

    // ==================== 按钮和点击操作监控方法 ====================

    /**
     * 普通按钮点击通知
     * @param buttonName 按钮名称
     */
    fun onButtonClickedForAccessibility(buttonName: String)

    /**
     * 图标按钮点击通知
     * @param iconName 图标名称
     * @param action 操作描述
     */
    fun onIconClickedForAccessibility(iconName: String, action: String)

    /**
     * 卡片点击通知
     * @param cardTitle 卡片标题
     */
    fun onCardClickedForAccessibility(cardTitle: String)

    /**
     * 链接点击通知
     * @param linkText 链接文本
     */
    fun onLinkClickedForAccessibility(linkText: String)

    // ==================== 列表和选择操作监控方法 ====================

    /**
     * 列表项点击通知
     * @param itemName 项目名称
     * @param position 位置索引
     */
    fun onItemSelectedForAccessibility(itemName: String, position: Int)

    /**
     * 列表滚动通知
     * @param position 当前位置
     * @param total 总项目数
     */
    fun onListScrolledForAccessibility(position: Int, total: Int)

    /**
     * 列表项展开通知
     * @param itemName 项目名称
     */
    fun onItemExpandedForAccessibility(itemName: String)

    /**
     * 列表项收起通知
     * @param itemName 项目名称
     */
    fun onItemCollapsedForAccessibility(itemName: String)

    /**
     * 列表项取消选择通知
     * @param itemName 被取消选择的项目名称
     */
    fun onItemDeselectedForAccessibility(itemName: String)

    // ==================== 输入框和表单监控方法 ====================

    /**
     * 输入内容变化通知
     * @param inputText 输入的值
     */
    fun onInputTextChangedForAccessibility(inputText: String)

    /**
     * 复选框状态变化通知
     * @param checkBoxName 复选框名称
     * @param isChecked 是否选中
     */
    fun onCheckBoxToggledForAccessibility(checkBoxName: String, isChecked: Boolean)

    /**
     * 开关状态变化通知
     * @param switchName 开关名称
     * @param isChecked 开关状态
     */
    fun onSwitchToggledForAccessibility(switchName: String, isChecked: Boolean)

    /**
     * 单选按钮选择通知
     * @param radioButtonName 单选按钮名称
     */
    fun onRadioButtonSelectedForAccessibility(radioButtonName: String)

    /**
     * 下拉框选择通知
     * @param selectedItem 选中的项目
     */
    fun onSpinnerItemSelectedForAccessibility(selectedItem: String)

    /**
     * 滑块值变化通知
     * @param sliderName 滑块名称
     * @param value 当前值
     * @param max 最大值
     */
    fun onSeekBarChangedForAccessibility(sliderName: String, value: Int, max: Int)

    /**
     * 日期选择变化通知
     * @param selectedDate 选择的日期值
     */
    fun onDateSelectedForAccessibility(selectedDate: String)

    /**
     * 时间选择变化通知
     * @param selectedTime 选择的时间值
     */
    fun onTimeSelectedForAccessibility(selectedTime: String)

    // ==================== 搜索和过滤监控方法 ====================

    /**
     * 搜索完成通知
     * @param resultCount 结果数量
     * @param searchTerm 搜索关键词
     */
    fun onSearchCompletedForAccessibility(resultCount: Int, searchTerm: String)

    /**
     * 过滤完成通知
     * @param resultCount 过滤后数量
     * @param filterCriteria 过滤条件
     */
    fun onFilterCompletedForAccessibility(resultCount: Int, filterCriteria: String)

    /**
     * 排序完成通知
     * @param sortCriteria 排序条件
     */
    fun onSortCompletedForAccessibility(sortCriteria: String)

    // ==================== 数据加载和状态监控方法 ====================

    /**
     * 数据加载完成通知
     * @param itemCount 加载的数据数量
     */
    fun onDataLoadedForAccessibility(itemCount: Int)

    /**
     * 刷新完成通知
     * @param itemCount 刷新后数量
     */
    fun onRefreshCompletedForAccessibility(itemCount: Int)

    /**
     * 图片加载完成通知
     * @param imageDescription 图片描述
     */
    fun onImageLoadedForAccessibility(imageDescription: String)

    // ==================== 交互控件监控方法 ====================

    /**
     * 评分组件变化通知  用户给出评分时触发
     * @param ratingName 评分项名称
     * @param rating 评分值
     * @param max 最大评分
     */
    fun onRatingChangedForAccessibility(ratingName: String, rating: Float ,  max: Int)

    /**
     * 标签页切换通知 用户切换 ViewPager、TabLayout 等标签页时触发
     * @param tabName 标签名称
     * @param position 位置索引
     */
    fun onTabChangedForAccessibility(tabName: String, position: Int)

    /**
     * 地图交互通知 用户与地图交互（如点击、缩放、拖拽位置标记）时触发
     * @param location 位置信息
     */
    fun onMapLocationChangedForAccessibility(location: String)

    // ==================== 媒体播放监控方法 ====================

    /**
     * 音频播放开始通知 应用UI播放音频（如提示音、语音播报）时触发
     * @param audioTitle 音频标题
     */
    fun onAudioStartedForAccessibility(audioTitle: String)

    /**
     * 音频播放暂停通知 用户手动暂停音频播放时触发
     * @param audioTitle 音频标题
     */
    fun onAudioPausedForAccessibility(audioTitle: String)

    /**
     * 视频播放开始通知 应用UI播放视频时触发
     * @param videoTitle 视频标题
     */
    fun onVideoStartedForAccessibility(videoTitle: String)

    /**
     * 视频播放暂停通知 用户手动暂停视频播放时触发
     * @param videoTitle 视频标题
     */
    fun onVideoPausedForAccessibility(videoTitle: String)

    // ==================== Web容器监控方法 ====================

    /**
     * Web页面加载完成通知  应用内 WebView 完成页面加载时触发
     * @param pageTitle 页面标题
     */
    fun onWebPageLoadedForAccessibility(pageTitle: String)

    // ==================== 应用成功操作监控方法 ====================

    /**
     * 操作成功完成通知 用户成功完成关键应用操作（如提交表单、保存设置）时触发
     * @param successMessage 成功信息
     */
    fun onSuccessCompletedForAccessibility(successMessage: String)

    /**
     * 错误发生通知  应用检测到错误时触发
     * @param errorMessage 错误信息
     */
    fun onErrorOccurredForAccessibility(errorMessage: String)
}
