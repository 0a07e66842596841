/*
 * Defines string event names as compile-time constants, with one more group nested under PublicID.
 * Each value is spelled exactly like its identifier, including its mixed letter case. Identifiers
 * within a scope are distinct, and the nested names carry an extra Pub segment, so no two values
 * in the file repeat. Because each one is a const val, its string is inlined into calling code at
 * compile time, so a changed value takes effect only in code rebuilt against this file. Constants
 * marked @Deprecated still compile, but Kotlin reports a warning wherever they are referenced.
 */
package com.dorritro.dc.lib.type

/**
 * Holds no state or behaviour and serves only as a namespace, so members are read as DCEvent.Name.
 */
object DCEvent {
    /**
     * The deprecation keeps this name usable and its string unchanged, but Kotlin reports a
     * warning at each use.
     */
    @Deprecated("")
    const val Event_StartPage = "Event_StartPage"
    const val Event_ClickStartPageLogin = "Event_ClickStartPageLogin"
    const val Event_ClickStartPageSkip = "Event_ClickStartPageSkip"

    /**
     * Quick login follows a click name with a Suc name and a Fail name, and the same click, Suc
     * and Fail shape recurs in the phone, register, forget and login groups below.
     */
    const val Event_ClickQuickLogin = "Event_ClickQuickLogin"
    const val Event_QuickLoginSuc = "Event_QuickLoginSuc"
    const val Event_QuickLoginFail = "Event_QuickLoginFail"

    const val Event_ClickOtherTel = "Event_ClickOtherTel"
    const val Event_ClickPasswordLogin = "Event_ClickPasswordLogin"
    const val Event_ClickWechat = "Event_ClickWechat"
    const val Event_ClickAppleID = "Event_ClickAppleID"
    
    /**
     * Phone login has two click names, ClickTelLoginNext and ClickTelLogin, and each is followed
     * by its own Suc and Fail pair; the first pair names the code step.
     */
    const val Event_ClickTelLoginNext = "Event_ClickTelLoginNext"
    const val Event_TelLoginCodeSuc = "Event_TelLoginCodeSuc"
    const val Event_TelLoginCodeFail = "Event_TelLoginCodeFail"
    const val Event_ClickTelLogin = "Event_ClickTelLogin"
    const val Event_TelLoginSuc = "Event_TelLoginSuc"
    const val Event_TelLoginFail = "Event_TelLoginFail"

    /**
     * Register repeats the phone-login shape, with a page name placed in front.
     */
    const val Event_RegisterPage = "Event_RegisterPage"
    const val Event_ClickRegisterNext = "Event_ClickRegisterNext"
    const val Event_RegisterCodeSuc = "Event_RegisterCodeSuc"
    const val Event_RegisterCodeFail = "Event_RegisterCodeFail"
    const val Event_ClickRegister = "Event_ClickRegister"
    const val Event_RegisterSuc = "Event_RegisterSuc"
    const val Event_RegisterFail = "Event_RegisterFail"

    /**
     * Unlike the register group, the last two names here carry a Click prefix
     * (Event_ClickForgetSuc, Event_ClickForgetFail), and because values copy identifiers, their
     * strings carry it too.
     */
    const val Event_ClickForgetNext = "Event_ClickForgetNext"
    const val Event_ForgetCodeSuc = "Event_ForgetCodeSuc"
    const val Event_ForgetCodeFail = "Event_ForgetCodeFail"
    const val Event_ClickForget = "Event_ClickForget"
    const val Event_ClickForgetSuc = "Event_ClickForgetSuc"
    const val Event_ClickForgetFail = "Event_ClickForgetFail"

    /**
     * The lowercase l in Clicklogin is part of the string value, so a string spelled
     * Event_ClickLogin is a different value.
     */
    const val Event_Clicklogin = "Event_Clicklogin"
    const val Event_LoginSuc = "Event_LoginSuc"
    const val Event_LoginFail = "Event_LoginFail"

    const val Event_AddDeviceEntry = "Event_AddDeviceEntry"
    const val Event_ClickConnect = "Event_ClickConnect"
    const val Event_ClickSkip = "Event_ClickSkip"
    const val Event_ClickScanQR = "Event_ClickScanQR"
    /**
     * Case and spelling vary within this block. BLEconnectFail and BLEconnectSucc use a lowercase
     * c and end in Succ, while BLECommunicationSuc uses an uppercase C and ends in Suc. Each
     * string follows its identifier exactly.
     */
    const val Event_BLEConnect = "Event_BLEConnect"
    const val Event_BLEconnectFail = "Event_BLEconnectFail"
    const val Event_BLEconnectSucc = "Event_BLEconnectSucc"
    const val Event_BLECommunication = "Event_BLECommunication"
    const val Event_BLECommunicationFail = "Event_BLECommunicationFail"
    const val Event_BLECommunicationSuc = "Event_BLECommunicationSuc"

    const val Event_ClickSkipBound = "Event_ClickSkipBound"
    const val Event_ClickStartBound = "Event_ClickStartBound"
    const val Event_VinReadTime = "Event_VinReadTime"
    const val Event_VinReadFail = "Event_VinReadFail"
    const val Event_VinReadSuc = "Event_VinReadSuc"
    const val Event_VinRepeatRead = "Event_VinRepeatRead"
    /**
     * Deprecated timing names sit among live ones. Event_VehiclelocatingTime differs in case from
     * the live Event_VehicleLocatingSuc, and the live fail name ends in a lowercase fail.
     */
    @Deprecated("")
    const val Event_VehiclelocatingTime = "Event_VehiclelocatingTime"
    const val Event_VehicleLocatingSuc = "Event_VehicleLocatingSuc"
    const val Event_VehicleLocatingfail = "Event_VehicleLocatingfail"
    const val Event_ClickCancelBoundVehicle = "Event_ClickCancelBoundVehicle"
    @Deprecated("")
    const val Event_BoundVehicleTime = "Event_BoundVehicleTime"
    const val Event_BoundVehicleSuc = "Event_BoundVehicleSuc"
    const val Event_BoundVehicleSucTime = "Event_BoundVehicleSucTime"
    const val Event_ClickBoundVehicle = "Event_ClickBoundVehicle"
    const val Event_CancelBoundVehicleTime = "Event_CancelBoundVehicleTime"
    const val Event_BoundVehicleFail = "Event_BoundVehicleFail"

    const val Event_ClickDiagnostics = "Event_ClickDiagnostics"
    const val Event_ClickDiagnosticsTime = "Event_ClickDiagnosticsTime"
    /**
     * All six Diagnostics Vinread and Vehiclelocating names from here to the end of the block are
     * deprecated, so every reference to them compiles with a warning.
     */
    @Deprecated("")
    const val Event_DiagnosticsVinreadTime = "Event_DiagnosticsVinreadTime"
    @Deprecated("")
    const val Event_DiagnosticsVinreadFail = "Event_DiagnosticsVinreadFail"
    @Deprecated("")
    const val Event_DiagnosticsVinreadSuc = "Event_DiagnosticsVinreadSuc"
    @Deprecated("")
    const val Event_DiagnosticsVehiclelocatingTime = "Event_DiagnosticsVehiclelocatingTime"
    @Deprecated("")
    const val Event_DiagnosticsVehiclelocatingSuc = "Event_DiagnosticsVehiclelocatingSuc"
    @Deprecated("")
    const val Event_DiagnosticsVehiclelocatingFail = "Event_DiagnosticsVehiclelocatingFail"

    /**
     * Three error names come first, then the download and update groups, each of which pairs a
     * click name with Time, Suc and Fail names.
     */
    const val Event_NoDownloadSoftwareError = "Event_NoDownloadSoftwareError"
    const val Event_JudgingSoftwareUpdatesError = "Event_JudgingSoftwareUpdatesError"
    const val Event_ClickSoftwareUpdatesError = "Event_ClickSoftwareUpdatesError"
    const val Event_ClickDownloadSoftware = "Event_ClickDownloadSoftware"
    const val Event_DownloadSoftwareTime = "Event_DownloadSoftwareTime"
    const val Event_DownloadSoftwareSuc = "Event_DownloadSoftwareSuc"
    const val Event_DownloadSoftwareFail = "Event_DownloadSoftwareFail"

    const val Event_ClickSoftwareUpdates = "Event_ClickSoftwareUpdates"
    const val Event_SoftwareUpdatesTime = "Event_SoftwareUpdatesTime"
    const val Event_SoftwareUpdatesSuc = "Event_SoftwareUpdatesSuc"
    const val Event_SoftwareUpdatesFail = "Event_SoftwareUpdatesFail"

    /**
     * Enterautoscantime, ClicksystemPause and ClicksystemclearDTCs keep their lowercase segments
     * in the stored strings.
     */
    const val Event_ClickAutoscan = "Event_ClickAutoscan"
    const val Event_Enterautoscantime = "Event_Enterautoscantime"
    const val Event_ClicksystemPause = "Event_ClicksystemPause"
    const val Event_ClicksystemclearDTCs = "Event_ClicksystemclearDTCs"

    const val Event_TroubleCodeHelp = "Event_TroubleCodeHelp"
    const val Event_Troublecodetechnicalservice = "Event_Troublecodetechnicalservice"
    const val Event_TroubleCodeCopy = "Event_TroubleCodeCopy"
    const val Event_ClickReport = "Event_ClickReport"
    const val Event_ClickReportShare = "Event_ClickReportShare"
    const val Event_ClickCustomerService = "Event_ClickCustomerService"

    const val Event_ClickLiveData = "Event_ClickLiveData"
    const val Event_LiveDataTime = "Event_LiveDataTime"
    const val Event_ClickLiveDataEdit = "Event_ClickLiveDataEdit"
    const val Event_ClickLiveDataSet = "Event_ClickLiveDataSet"

    const val Event_ClickAirCheck = "Event_ClickAirCheck"
    const val Event_AirCheckTime = "Event_AirCheckTime"
    const val Event_ClickBatteryCheck = "Event_ClickBatteryCheck"
    const val Event_BatteryCheckTime = "Event_BatteryCheckTime"
    const val Event_ClickPartCheck = "Event_ClickPartCheck"
    const val Event_PartCheckTime = "Event_PartCheckTime"
    /**
     * Only this part-check name is deprecated; the neighbouring ClickPartCheck and PartCheckTime
     * remain live.
     */
    @Deprecated("")
    const val Event_ClickPartCheckType = "Event_ClickPartCheckType"
    /**
     * HUD has three names, including a Type name. Each other check in this block has only a click
     * name plus a Time or loading name.
     */
    const val Event_ClickHUD = "Event_ClickHUD"
    const val Event_ClickHUDTime = "Event_ClickHUDTime"
    const val Event_ClickHUDType = "Event_ClickHUDType"
    const val Event_ClickIM = "Event_ClickIM"
    const val Event_IMTime = "Event_IMTime"
    const val Event_ClickVehiclePerformance = "Event_ClickVehiclePerformance"
    const val Event_ClickVehiclePerformanceTime = "Event_ClickVehiclePerformanceTime"
    const val Event_ClickKeepGuide = "Event_ClickKeepGuide"
    const val Event_KeepGuideLoading = "Event_KeepGuideLoading"
    const val Event_ClickWarningLight = "Event_ClickWarningLight"
    const val Event_WarningLightloading = "Event_WarningLightloading"

    const val Event_ClickDTC = "Event_ClickDTC"
    const val Event_ClickDTCMake = "Event_ClickDTCMake"
    const val Event_DTCNull = "Event_DTCNull"
    const val Event_ClickDTCHelp = "Event_ClickDTCHelp"

    const val Event_ClickDevicesManage = "Event_ClickDevicesManage"
    const val Event_ClickDiagnosticReport = "Event_ClickDiagnosticReport"
    const val Event_ClickVehicleManage = "Event_ClickVehicleManage"
    const val Event_ClickUserManual = "Event_ClickUserManual"
    const val Event_ClickFeedback ="Event_ClickFeedback"

    /**
     * Account-binding names record success only; this block has no Fail counterparts.
     */
    const val Event_AccountBindWechatSuc = "Event_AccountBindWechatSuc"
    const val Event_AccountBindEmailSuc ="Event_AccountBindEmailSuc"
    const val Event_AccountBindAppleIDSuc = "Event_AccountBindAppleIDSuc"
    const val Event_AccountBindChangeTelSuc = "Event_AccountBindChangeTelSuc"

    const val Event_ClickDevicesManageUnbundle = "Event_ClickDevicesManageUnbundle"
    const val Event_ClickVehicleManageUnbundle = "Event_ClickVehicleManageUnbundle"

    /**
     * Event_BLECommunicationError is a distinct value from Event_BLECommunicationFail above, so
     * the two strings never collide.
     */
    const val Event_DiagBLEDisconnection = "Event_DiagBLEDisconnection"
    const val Event_BLECommunicationError = "Event_BLECommunicationError"

    /**
     * 公共事件模块
     */
    object PublicID {
        /**
         * Nested names are reached as DCEvent.PublicID.Event_Pub_…, and the Pub segment keeps them
         * apart from similar top-level names, for example Event_LoginSuc and Event_Pub_LoginSuc.
         */
        const val Event_Pub_StartupApplication = "Event_Pub_StartupApplication"
        const val Event_Pub_CloseApplication = "Event_Pub_CloseApplication"

        const val Event_Pub_appEnterForeground = "Event_Pub_appEnterForeground"
        const val Event_Pub_appEnterBackstage = "Event_Pub_appEnterBackstage"

        const val Event_Pub_Linkhold = "Event_Pub_Linkhold"
        const val Event_Pub_Install = "Event_Pub_Install"
        const val Event_Pub_LoginSuc = "Event_Pub_LoginSuc"
        const val Event_Pub_LogOff = "Event_Pub_LogOff"

        /**
         * The loading and page names here are generic: their strings contain no screen or feature
         * segment.
         */
        const val Event_Pub_LoadingFail = "Event_Pub_LoadingFail"
        const val Event_Pub_LoadingSuc = "Event_Pub_LoadingSuc"
        const val Event_Pub_LoadingTime = "Event_Pub_LoadingTime"
        const val Event_Pub_DeviceDisconnection = "Event_Pub_DeviceDisconnection"
        const val Event_Pub_EntryPage = "Event_Pub_EntryPage"
        const val Event_Pub_ExitPage = "Event_Pub_ExitPage"
    }
}
