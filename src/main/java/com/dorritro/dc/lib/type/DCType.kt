/*
 * Keeps a fixed table that maps event-key strings to the label text shown for each key, and
 * answers lookups against it. The table is filled once, inside the singleton's initializer, and is
 * written nowhere else. Callers pass a key to eventName, which returns the stored label or "-"
 * when the key is absent. Keys are matched exactly, so spelling and letter case must agree with
 * the entries below.
 */
package com.dorritro.dc.lib.type

import java.util.HashMap

/**
 * Kotlin object, so there is one shared instance, and its init block runs once on first access.
 * Callers never construct it and never need to trigger setup before calling eventName.
 */
object DCType {

    /**
     * Private to this object and only written in init, so after initialization it is effectively
     * read-only. A HashMap keeps no insertion order, which is harmless because the object only
     * does single-key lookups.
     */
    private val list: MutableMap<String, String> = HashMap()

    /**
     * Every entry is a plain put. If a key is put twice, the later value replaces the earlier one
     * and the map still holds one entry for that key. The JVM finishes an object's initializer
     * before any member can be used, so eventName always sees the fully filled table.
     */
    init {
        // Keys share the "Event_" prefix followed by a group tag. Those without a tag come first;
        // "Event_Pub_" and "Event_Cus_" groups follow further down.
        list["Event_StartPage"] = "进入登录页次数"
        list["Event_ClickStartPageLogin"] = "登录按钮"
        list["Event_ClickStartPageSkip"] = "跳过登录"

        list["Event_ClickQuickLogin"] = "本机号码一键登录"
        list["Event_QuickLoginSuc"] = "本机号码一键登录成功"
        list["Event_QuickLoginFail"] = "本机号码一键登录失败"
        list["Event_ClickOtherTel"] = "其他号码"

        list["Event_ClickPasswordLogin"] = "密码登录"

        // "Event_RegisterPage" is put again, with the same label, in the register block below. The
        // second put overwrites this one with an equal string, so the lookup result is the same
        // either way.
        list["Event_RegisterPage"] = "进入注册页"
        list["Event_ClickWechat"] = "微信登录"
        list["Event_ClickAppleID"] = "苹果登录（仅iOS）"

        list["Event_ClickTelLoginNext"] = "下一步按钮"
        list["Event_TelLoginCodeSuc"] = "验证码获取成功"
        list["Event_TelLoginCodeFail"] = "验证码获取失败"

        list["Event_ClickTelLogin"] = "发起登录"
        // Labels are not unique: this value is also stored under "Event_LoginSuc". The map can
        // only be read from key to label; a label cannot be turned back into a single key.
        list["Event_TelLoginSuc"] = "登录成功"
        list["Event_TelLoginFail"] = "登录失败"

        list["Event_RegisterPage"] = "进入注册页"
        list["Event_ClickRegisterNext"] = "注册页点击下一步按钮"
        // The same label string appears under the TelLogin, Register and Forget code keys.
        // Anything that groups events by label rather than by key will merge these three.
        list["Event_RegisterCodeSuc"] = "验证码获取成功"
        list["Event_RegisterCodeFail"] = "验证码获取失败"
        list["Event_ClickRegister"] = "提交注册申请"
        list["Event_RegisterSuc"] = "注册成功"
        list["Event_RegisterFail"] = "注册失败"

        list["Event_ClickForgetNext"] = "下一步按钮"
        list["Event_ForgetCodeSuc"] = "验证码获取成功"
        list["Event_ForgetCodeFail"] = "验证码获取失败"
        list["Event_ClickForget"] = "确定按钮"
        list["Event_ClickForgetSuc"] = "重置成功"
        list["Event_ClickForgetFail"] = "重置失败"

        // "Event_Clicklogin" with a lowercase "l" is its own key, distinct from
        // "Event_ClickTelLogin" above. Because lookups are exact, a caller passing
        // "Event_ClickLogin" gets "-".
        list["Event_Clicklogin"] = "发起登录"
        list["Event_LoginSuc"] = "登录成功"
        list["Event_LoginFail"] = "登录失败"

        list["Event_AddDeviceEntry"] = "添加设备入口"
        list["Event_ClickConnect"] = "连接按钮"
        list["Event_ClickSkip"] = "跳过按钮"
        list["Event_ClickScanQR"] = "扫描激活"

        // Letter case varies within this group: "Event_BLEConnect" uses a capital C, while the
        // Fail and Succ keys use "connect". Each key matches only its exact spelling, so
        // "Event_BLEConnectFail" would return "-".
        list["Event_BLEConnect"] = "蓝牙手动连接成功耗时"
        list["Event_BLEconnectFail"] = "蓝牙手动连接失败"
        list["Event_BLEconnectSucc"] = "蓝牙手动连接成功"

        list["Event_BLECommunication"] = "蓝牙通讯成功耗时"
        // "Event_BLECommunicationFail" and "Event_BLECommunicationError", further down, are
        // separate keys with separate entries. Both stay in the map.
        list["Event_BLECommunicationFail"] = "蓝牙通讯失败"
        list["Event_BLECommunicationSuc"] = "蓝牙通讯成功"

        list["Event_ClickSkipBound"] = "跳过 绑定"
        list["Event_ClickStartBound"] = "进行绑车流程"

        list["Event_VinReadTime"] = "绑车autovin耗时"
        list["Event_VinReadFail"] = "绑车autovin读取失败"
        list["Event_VinReadSuc"] = "绑车autovin读取成功"
        list["Event_VinRepeatRead"] = "二次autovin"

        list["Event_VehiclelocatingTime"] = "车辆信息解析耗时"
        list["Event_VehicleLocatingSuc"] = "车辆信息解析成功"
        list["Event_VehicleLocatingfail"] = "车辆信息解析失败"

        list["Event_ClickBoundVehicle"] = "确认绑定按钮点击"
        list["Event_BoundVehicleTime"] = "绑定耗时"
        list["Event_BoundVehicleSuc"] = "绑定成功"
        list["Event_BoundVehicleSucTime"] = "绑定车辆成功耗时"

        list["Event_ClickCancelBoundVehicle"] = "取消绑定按钮点击"
        list["Event_CancelBoundVehicleTime"] = "绑定车辆取消耗时"

        list["Event_BoundVehicleFail"] = "绑定失败"

        list["Event_ClickDiagnostics"] = "全车健康检测点击"
        list["Event_ClickDiagnosticsTime"] = "全车健康检测使用时长"
        list["Event_DiagnosticsVinreadTime"] = "进车autovin耗时"
        list["Event_DiagnosticsVinreadFail"] = "进车autovin读取失败"
        list["Event_DiagnosticsVinreadSuc"] = "进车autovin读取成功"
        list["Event_DiagnosticsVehiclelocatingTime"] = "车辆信息解析耗时"
        list["Event_DiagnosticsVehiclelocatingSuc"] = "车辆信息解析成功"
        list["Event_DiagnosticsVehiclelocatingFail"] = "车辆信息解析失败"

        // These three lines end in semicolons, unlike most entries. In Kotlin the semicolon only
        // ends the statement, so each put behaves exactly like the others.
        list["Event_NoDownloadSoftwareError"] = "未下车";
        list["Event_JudgingSoftwareUpdatesError"] = "已经下车判断是否需要更新";
        list["Event_ClickSoftwareUpdatesError"] = "已经下车需要更新点击更新按钮";

        list["Event_ClickDownloadSoftware"] = "下载按钮"
        list["Event_DownloadSoftwareTime"] = "下载耗时"
        list["Event_DownloadSoftwareSuc"] = "下载成功"
        list["Event_DownloadSoftwareFail"] = "下载失败"

        list["Event_ClickSoftwareUpdates"] = "更新按钮"
        list["Event_SoftwareUpdatesTime"] = "更新耗时"
        list["Event_SoftwareUpdatesSuc"] = "更新成功"
        list["Event_SoftwareUpdatesFail"] = "更新失败"

        list["Event_ClickAutoscan"] = "一键扫描点击"
        list["Event_Enterautoscantime"] = "一键扫描耗时"
        list["Event_ClicksystemPause"] = "暂停按钮"
        list["Event_ClicksystemclearDTCs"] = "一键清码"
        list["Event_TroubleCodeHelp"] = "故障码-帮助"
        list["Event_Troublecodetechnicalservice"] = "故障码-维修资料"
        list["Event_TroubleCodeCopy"] = "故障码-复制"
        list["Event_ClickReport"] = "生成报告"
        list["Event_ClickReportShare"] = "报告分享"
        list["Event_ClickCustomerService"] = "在线客服"

        list["Event_ClickLiveData"] = "实时数据读取点击"
        list["Event_LiveDataTime"] = "实时数据读取功能使用时长"

        list["Event_ClickLiveDataEdit"] = "数据流_自定义"
        list["Event_ClickLiveDataSet"] = "数据流-设置"

        list["Event_ClickAirCheck"] = "空气质量检测点击"
        list["Event_AirCheckTime"] = "空气质量检测使用时长"

        list["Event_ClickBatteryCheck"] = "蓄电池检测点击"
        list["Event_BatteryCheckTime"] = "蓄电池检测使用时长"

        list["Event_ClickPartCheck"] = "部件测试点击"
        list["Event_PartCheckTime"] = "部件测试使用时长"

        list["Event_ClickPartCheckType"] = "各部件测试使用频率"

        list["Event_ClickHUD"] = "数据投影点击"
        list["Event_ClickHUDTime"] = "数据投影使用时长"
        list["Event_ClickHUDType"] = "数据投影模式选择"

        list["Event_ClickIM"] = "年检预审点击"
        list["Event_IMTime"] = "年检预审使用时长"

        list["Event_ClickVehiclePerformance"] = "性能测试点击"
        list["Event_ClickVehiclePerformanceTime"] = "性能测试使用时长"

        list["Event_ClickKeepGuide"] = "养车指南点击"
        list["Event_KeepGuideLoading"] = "养车指南搜索耗时"

        list["Event_ClickWarningLight"] = "故障灯词典点击"
        list["Event_WarningLightloading"] = "故障灯词典搜索耗时"

        list["Event_ClickDTC"] = "故障自查功能点击"
        list["Event_ClickDTCMake"] = "故障自查品牌选择"
        list["Event_DTCNull"] = "故障自查为空"
        list["Event_ClickDTCHelp"] = "帮助按钮点击"


        list["Event_ClickDevicesManage"] = "设备管理"
        list["Event_ClickDiagnosticReport"] = "检测报告"
        list["Event_ClickVehicleManage"] = "车辆管理"
        list["Event_ClickUserManual"] = "使用手册"
        list["Event_ClickFeedback"] = "反馈"

        list["Event_AccountBindWechatSuc"] = "账号绑定-微信"
        list["Event_AccountBindEmailSuc"] = "账号绑定-邮箱"
        list["Event_AccountBindAppleIDSuc"] = "账号绑定-苹果账号"
        list["Event_AccountBindChangeTelSuc"] = "手机号更换"

        list["Event_ClickDevicesManageUnbundle"] = "设备管理-解绑车辆"
        list["Event_ClickVehicleManageUnbundle"] = "车辆管理-解绑车辆"

        list["Event_DiagBLEDisconnection"] = "诊断内蓝牙连接稳定性"
        list["Event_BLECommunicationError"] = "蓝牙连接但无法通讯"

        // The "Event_Pub_" group shares key suffixes with earlier entries, for example
        // "Event_Pub_LoginSuc" and "Event_LoginSuc". The prefix keeps them as different keys, and
        // each returns its own label.
        list["Event_Pub_StartupApplication"] = "启动应用"
        list["Event_Pub_CloseApplication"] = "主动杀死应用"

        list["Event_Pub_appEnterForeground"] = "应用回到前台"
        list["Event_Pub_appEnterBackstage"] = "应用退到后台"

        list["Event_Pub_Linkhold"] = "链路保持"

        list["Event_Pub_Install"] = "安装"
        list["Event_Pub_LoginSuc"] = "用户登陆成功"
        list["Event_Pub_LogOff"] = "用户退出登陆"

        list["Event_Pub_LoadingFail"] = "接口加载失败"
        list["Event_Pub_LoadingSuc"] = "接口加载成功"
        list["Event_Pub_LoadingTime"] = "接口加载耗时"

        list["Event_Pub_DeviceDisconnection"] = "设备连接稳定性"

        list["Event_Pub_EntryPage"] = "进入页面"
        list["Event_Pub_ExitPage"] = "退出页面"

        // The "Event_Cus_" entries that follow are mostly pairs. A key beginning
        // "Event_Cus_ClickHF" is followed by a matching "Event_Cus_HF...fail" key for the same
        // middle part.
        list["Event_Cus_ClickDiagnosticAutomatic"] = "诊断类型-Automatic";
        list["Event_Cus_ClickDiagnosticManual"] = "诊断类型-Manual";

        list["Event_Cus_DiagVinreadfail"] = "VIN码读取失败";
        list["Event_Cus_DiagVinreadsucc"] = "VIN码读取成功";
        list["Event_Cus_DiagVinDecodersucc"] = "车辆信息解析成功";
        list["Event_Cus_DiagVinDecoderfail"] = "车辆信息解析失败";
        list["Event_Cus_ClickVehicleProfileconfirm"] = "选车完成";


        list["Event_Cus_EnterSystemtime"] = "进系统成功耗时";
        list["Event_Cus_EnterSystemfail"] = "进系统失败";

        list["Event_Cus_ReadDTCsucc"] = "读取故障码成功";
        list["Event_Cus_ReadDTCfail"] = "读取故障码失败";

        list["Event_Cus_ClearDTCfail"] = "清除故障码失败";

        list["Event_Cus_DSValueAbnormal"] = "数据流值异常";
        list["Event_Cus_DSReadfail"] = "读取数据流失败";

        list["Event_Cus_ATname"] = "动作测试项名称";
        list["Event_Cus_ATExecutefail"] = "动作测试执行失败";


        list["Event_Cus_SPname"] = "特殊功能项名称";
        list["Event_Cus_SPExecutefail"] = "特殊功能执行失败";

        // The pattern is the Click key, then the same middle part with "fail" appended. Example:
        // "Event_Cus_ClickHFOilreset" pairs with "Event_Cus_HFOilresetfail". A caller that builds
        // keys by concatenation must follow this exact spelling, because the case of the middle
        // part varies between pairs.
        list["Event_Cus_ClickHFOilreset"] = "保养归零功能使用率";
        list["Event_Cus_HFOilresetfail"] = "保养归零功能执行失败";


        list["Event_Cus_ClickHFThrottleadaptation"] = "节气门匹配功能使用率";
        list["Event_Cus_HFThrottleadaptationfail"] = "节气门匹配功能执行失败";

        list["Event_Cus_ClickHFEPBreset"] = "刹车片更换功能使用率";
        list["Event_Cus_HFEPBresetfail"] = "刹车片更换功能执行失败";

        list["Event_Cus_ClickHFBMSreset"] = "电池匹配功能使用率";
        list["Event_Cus_HFBMSresetfail"] = "电池匹配功能执行失败";

        list["Event_Cus_ClickHFSASreset"] = "转向角复位功能使用率";
        list["Event_Cus_HFSASresetfail"] = "转向角复位功能执行失败";

        list["Event_Cus_ClickHFDPFregeneration"] = "DPF再生功能使用率";
        list["Event_Cus_HFDPFregenerationfail"] = "DPF再生功能执行失败";


        list["Event_Cus_ClickHFABSbleeding"] = "ABS排气功能使用率";
        list["Event_Cus_HFABSbleedingfail"] = "ABS排气功能执行失败";

        list["Event_Cus_ClickHFAirbagreset"] = "气囊复位功能使用率";
        list["Event_Cus_HFAirbagresetfail"] = "气囊复位功能执行失败";

        list["Event_Cus_ClickHFTPMSreset"] = "胎压复位功能使用率";
        list["Event_Cus_HFTPMSresetfail"] = "胎压复位功能执行失败";

        list["Event_Cus_ClickHFInjectorcoding"] = "喷油嘴编码功能使用率";
        list["Event_Cus_HFInjectorcodingfail"] = "喷油嘴编码功能执行失败";


        list["Event_Cus_ClickHFIMMOkeys"] = "防盗/钥匙功能使用率";
        list["Event_Cus_HFIMMOkeysfail"] = "防盗/钥匙功能执行失败";

        list["Event_Cus_ClickHFSuspensionmatching"] = "悬挂匹配功能使用率";
        list["Event_Cus_HFSuspensionmatchingfail"] = "悬挂匹配功能执行失败";

        list["Event_Cus_ClickHFSeatcalibration"] = "座椅标定功能使用率";
        list["Event_Cus_HFSeatcalibrationfail"] = "座椅标定功能执行失败";

        list["Event_Cus_ClickHFWindowscalibration"] = "门窗标定功能使用率";
        list["Event_Cus_HFWindowscalibrationfail"] = "门窗标定功能执行失败";

        list["Event_Cus_ClickHFSunroofinitialization"] = "天窗初始化功能使用率";
        list["Event_Cus_HFSunroofinitializationfail"] = "天窗初始化功能执行失败";

        list["Event_Cus_ClickHFODOreset"] = "里程表调教功能使用率";
        list["Event_Cus_HFODOresetfail"] = "里程表调教功能执行失败";

        list["Event_Cus_ClickHFLanguagechange"] = "语言设置功能使用率";
        list["Event_Cus_HFLanguagechangefail"] = "语言设置功能执行失败";


        list["Event_Cus_ClickHFAFSreset"] = "大灯匹配功能使用率";
        list["Event_Cus_HFAFSresetfail"] = "大灯匹配功能执行失败";

        list["Event_Cus_ClickHFTirereset"] = "轮胎改装功能使用率";
        list["Event_Cus_HFTireresetfail"] = "轮胎改装功能执行失败";


        list["Event_Cus_ClickHFGearboxmatching"] = "变速箱匹配功能使用率";
        list["Event_Cus_HFGearboxmatchingfail"] = "变速箱匹配功能执行失败";

        list["Event_Cus_ClickHFClutchmatching"] = "离合器匹配功能使用率";
        list["Event_Cus_HFClutchmatchingfail"] = "离合器匹配功能执行失败";

        list["Event_Cus_ClickHFGearlearning"] = "齿轮学习功能使用率";
        list["Event_Cus_HFGearlearningfail"] = "齿轮学习功能执行失败";

        list["Event_Cus_ClickHFCylinderbalancetest"] = "气缸平衡测试功能使用率";
        list["Event_Cus_HFCylinderbalancetestfail"] = "气缸平衡测试功能执行失败";

        list["Event_Cus_ClickHFEGRreset"] = "EGR自学习功能使用率";
        list["Event_Cus_HFEGRresetfail"] = "EGR自学习功能执行失败";

        list["Event_Cus_ClickHFVGTlearning"] = "涡轮增压匹配功能使用率";
        list["Event_Cus_HFVGTlearningfail"] = "涡轮增压匹配功能执行失败";


        list["Event_Cus_ClickHFVIN"] = "VIN功能使用率";
        list["Event_Cus_HFVINfail"] = "VIN功能执行失败";

        list["Event_Cus_ClickHFTransportmode"] = "运输模式解除功能使用率";
        list["Event_Cus_HFTransportmodefail"] = "运输模式解除功能执行失败";

        list["Event_Cus_ClickHFStartStopreset"] = "启停设置功能使用率";
        list["Event_Cus_HFStartStopresetfail"] = "启停设置功能执行失败";

        list["Event_Cus_ClickHFAClearning"] = "空调学习功能使用率";
        list["Event_Cus_HFAClearningfail"] = "空调学习功能执行失败";

        // The label here contains a space and a slash. Values are stored verbatim, and eventName
        // returns them unchanged.
        list["Event_Cus_ClickHFAFreset"] = "A/F 调校功能使用率";
        list["Event_Cus_HFAFresetfail"] = "A/F 调校功能执行失败";

        list["Event_Cus_ClickHFRainLightsensor"] = "雨量光线传感器功能使用率";
        list["Event_Cus_HFRainLightsensorfail"] = "雨量光线传感器功能执行失败";

        list["Event_Cus_ClickHFACCcalibration"] = "巡航校准功能使用率";
        list["Event_Cus_HFACCcalibrationfail"] = "巡航校准功能执行失败";

        list["Event_Cus_ClickHFCoolantbleeding"] = "电子水泵激活功能使用率";
        list["Event_Cus_HFCoolantbleedingfail"] = "电子水泵激活功能执行失败";

        list["Event_Cus_ClickHFNOxsensorreset"] = "NOx复位功能使用率";
        list["Event_Cus_HFNOxsensorresetfail"] = "NOx复位功能执行失败";

        list["Event_Cus_ClickHFAdBluereset"] = "尿素复位功能使用率";
        list["Event_Cus_HFAdBlueresetfail"] = "尿素复位功能执行失败";

        list["Event_Cus_ClickHFHVbattery"] = "高压电池功能使用率";
        list["Event_Cus_HFHVbatteryfail"] = "高压电池功能执行失败";

        list["Event_Cus_ClickHFADAScalibration"] = "ADAS校准功能使用率";
        list["Event_Cus_HFADAScalibrationfail"] = "ADAS校准功能执行失败";

        list["Event_Cus_ClickHFSmartkeymatching"] = "智能钥匙匹配功能使用率";
        list["Event_Cus_HFSmartkeymatchingfail"] = "智能钥匙匹配功能执行失败";

        list["Event_Cus_ClickHFPINCodereading"] = "密码读取功能使用率";
        list["Event_Cus_HFPINCodereadingfail"] = "密码读取功能执行失败";

        list["Event_Cus_ClickHFEEPROM"] = "EEPROM适配器功能使用率";
        // This is the last entry. A new key only becomes visible to eventName if it is put inside
        // this init block, since nothing else writes to the map.
        list["Event_Cus_HFEEPROMfail"] = "EEPROM适配器功能执行失败";

    }


    /**
     * Returns the stored label, or "-" when the map has no entry for the key. For example,
     * "Event_ClickSkip" returns "跳过按钮", while "event_clickskip", an empty string or any unknown
     * key returns "-". The parameter is non-null String, so the result is never null.
     */
    fun eventName(event: String): String =
        list[event] ?: "-"


}
