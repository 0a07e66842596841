/*
 * Declares the calls through which diagnostic results reach a view: each method takes one bean
 * from the diagnostic service's bean package and returns nothing. The interface holds no state and
 * sets no order for these calls, so an implementer cannot count on one screen arriving before
 * another. Several methods share a bean type or differ only by a prefix, so which method was
 * called, not the bean alone, tells the implementer what kind of screen, dialog or message is
 * meant.
 */
package com.dorritro.diagnose;

import com.dorritro.diagnose.service.jni.diagnostic.bean.ActiveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseSoftMall;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DiagnoseToastBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FloatMiniBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HiddenBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.InputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ListBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniInputBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MiniMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxDsBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxGroupBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StdMsgBoxPbBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;

public interface IDiagSetUI2View {

     /**
      * Every method is void, so a view can react to the bean it receives but cannot return a
      * result through this interface.
      */
     void setActiveUI(ActiveBean activeBean);

     void setAtriPicture(ArtiPictureBean artiPictureBean);

     void setCoilReader(CArtiCoilReaderBean cArtiCoilReaderBean);

     void setEcuinfoUI(EcuInfoBean ecuInfoBean);

     void setFca(FcaBean fcaBean);

     void setFileDialogUI(FileDialogBean fileDialogBean);

     void setFloatMini(FloatMiniBean floatMiniBean);

     void setFreezeUI(FreezeBean freezeBean);

     /**
      * Takes a FreqWaveBean, even though the parameter name reads freqWaveDataBean.
      */
     void setFreqWaveDataUI(FreqWaveBean freqWaveDataBean);

     void setFuelLevel(FuelLevelBean fuelLevelBean);

     void setHidMenu(HidMenuBean hidMenuBean);

     void setHidden(HiddenBean hiddenBean);

     /**
      * Takes a single DTCInfoBean rather than a list, so each call delivers one DTC item.
      */
     void setHitStoryDtcitem(DTCInfoBean dtcInfoBean);

     void setInputUI(InputBean inputBean);

     void setListUI(ListBean listBean);

     void setLiveDataUI(LiveDataBean liveDataBean);

     void setMenuUI(MenuBean menuBean);

     void setMinInput(MiniInputBean miniInputBean);

     /**
      * Shares MiniMsgBoxBean with setStdMiniMsgBoxUI; only the method called tells the two cases
      * apart.
      */
     void setMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean);

     /**
      * The Ds, Group and Pb message-box variants each have their own setter and bean, separate
      * from setStdMsgBoxUI.
      */
     void setMsgBoxDs(StdMsgBoxDsBean stdMsgBoxDsBean);

     void setMsgBoxGroup(StdMsgBoxGroupBean stdMsgBoxGroupBean);

     void setMsgBoxPb(StdMsgBoxPbBean stdMsgBoxPbBean);

     /**
      * Takes MsgBoxBean, a different type from the StdMsgBoxBean that setStdMsgBoxUI receives.
      */
     void setMsgBoxUI(MsgBoxBean msgBoxBean);

     void setNastfVspUI(NastfVspBean nastfVspBean);

     void setObdReview(ObdReviewBean obdReviewBean);

     void setPopupUI(PopupBean popupBean);

     /**
      * Receives the report as a ReportJsonBean, distinct from the ReportBean passed to
      * setReportUI.
      */
     void setReportToUI(ReportJsonBean reportJsonBean);

     void setReportUI(ReportBean reportBean);

     /**
      * DiagnoseSoftMall is the only parameter type here whose name does not end in Bean.
      */
     void setSoftMall(DiagnoseSoftMall softMall);

     void setStdMiniMsgBoxUI(MiniMsgBoxBean miniMsgBoxBean);

     void setStdMsgBoxUI(StdMsgBoxBean stdMsgBoxBean);

     void setSystemUI(SystemBean systemBean);

     void setToast(DiagnoseToastBean toastBean);

     void setTroubleUI(TroubleBean troubleBean);

     void setWebUI(WebBean webBean);

     void  setWheelBrow(WheelBrowBean wheelBrowBean);

}
