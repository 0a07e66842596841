/*
 * Holds shared integer and string constants for text alignment, toast position, message-box button
 * sets, dialog result ids, software status, sticker message types, icon names and special
 * authorization types. Several names share one value, so a received number cannot always be mapped
 * back to a single name.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

public class JniDefault {
    /**
     * DT_LEFT and DT_TOP are both 0, so 0 means left and top at once.
     */
    public static final int DT_LEFT       = 0;
    public static final int DT_CENTER     = 1;
    public static final int DT_RIGHT      = 2;
    public static final int DT_BOTTOM     = 8;
    public static final int DT_TOP        = 0;


    /**
     * The corner values 16 to 19 stand alone; they are not sums of the DT_ values above, since
     * DT_RIGHT | DT_BOTTOM would be 10, not 19.
     */
    public static final int    DT_LEFT_TOP       = 16;
    public static final int    DT_RIGHT_TOP      = 17;
    public static final int    DT_LEFT_BOTTOM    = 18;
    public static final int    DT_RIGHT_BOTTOM   = 19;

    /* 在系统中创建对象，但是还没有初始化成功 */
    public static final int DF_FUNCTION_APP_OBJ_NOT_CONSTRUCTOR = -15;
    /* 当前应用程序不支持该功能*/
    public static final int DF_FUNCTION_APP_CURRENT_NOT_SUPPORT =  -16;
    /* Apk当前不支持此功能 */
    public static final int DF_APP_CURRENT_NOT_SUPPORT_FUNCTION = -17;


    /**
     * DF_TOAST_TOP is 0, the same as DT_TOP and DT_LEFT.
     */
    public static final int DF_TOAST_TOP	            =			0;
    public static final int DF_TOAST_CENTER           =			1;
    public static final int DF_TOAST_RIGHT          =	       2;
    public static final int DF_TOAST_BOTTOM          =		    4;
    public static final int DF_TOAST_LEFT              =		    8;


    /*
     *  菜单消息按钮的ID定义
     */
    public static final int DF_MB_NOBUTTON = 0x00;
    public static final int DF_MB_YES = 0x0101;
    public static final int DF_MB_NO = 0x0102;
    /**
     * Equals DF_MB_YES | DF_MB_NO: 0x0101 | 0x0102 = 0x0103.
     */
    public static final int DF_MB_YESNO = 0x0103;
    public static final int DF_MB_OK = 0x0104;
    public static final int DF_MB_CANCEL = 0x0108;
    /**
     * Equals DF_MB_OK | DF_MB_CANCEL: 0x0104 | 0x0108 = 0x010C.
     */
    public static final int DF_MB_OKCANCEL = 0x010C;
    public static final int DF_MB_NEXTEXIT = 0x010D;

    /*
     * 菜单消息对话框，返回ID定义
     */
    public static final int DF_ID_OK = 0;
    /**
     * OK and YES are both 0, and CANCEL and NO are both -1, so a returned value cannot tell which
     * button pair the dialog used.
     */
    public static final int DF_ID_CANCEL = -1;
    public static final int DF_ID_YES = 0;
    public static final int DF_ID_NO = -1;

    /*
     * 菜单消息对话框，点击重定向ID的宏，进入实例化的对话框内的时候，把该ID值设置给实例化对话框
     * 重定向的ID值 为0x80000000 到0xFFFFFFFF之间
     * 主要方便一个不同的对话框在同一个界面的响应的处理
     */
    public static final int DF_ID_READ_DTC = 0x80000006;
    /**
     * Hex literals at or above 0x80000000 are negative as a Java int, e.g. 0x80000002 is
     * -2147483646. A range test on these ids has to treat them as signed, and equality checks work
     * as written.
     */
    public static final int DF_ID_CLEAR_DTC = 0x80000002;
    public static final int DF_ID_HELP = 0x80000001;
    public static final int DF_ID_LIVE_DATA = 0x80000007;
    public static final int DF_ID_REPORT = 0x80000003;
    /**
     * 0 here matches DF_ID_OK and DF_ID_YES.
     */
    public static final int DF_ID_HIDDEN_OK = 0x0;
    public static final int DF_ID_HIDDEN_DL_ERR = 0x80000021;
    /**
     * 0xFFFFFFFF is -1 in Java, so this equals DF_ID_CANCEL, DF_ID_NO, DF_ID_EXIT and DF_ID_BACK.
     */
    public static final int DF_ID_HIDDEN_BACK = 0xFFFFFFFF;
    /**
     * Same value as DF_ID_RESTORE.
     */
    public static final int DF_ID_HIDDEN_RESTORE_DATA = 0x80000020;
    public static final int DF_ID_EXIT = 0xFFFFFFFF;

    /* 四个自定义按钮的ID值 */
    public static final int DF_ID_FREEBTN_0 = 0x100;
    /**
     * The four free-button ids are consecutive, so button n is DF_ID_FREEBTN_0 + n for n from 0 to
     * 3.
     */
    public static final int DF_ID_FREEBTN_1 = 0x101;
    public static final int DF_ID_FREEBTN_2 = 0x102;
    public static final int DF_ID_FREEBTN_3 = 0x103;
    public static final int DF_ID_BACK = 0xFFFFFFFF;
    /**
     * PREV is 0x80000011 and NEXT is 0x80000010, so NEXT is the lower value of the pair.
     */
    public static final int DF_ID_PREV = 0x80000011;
    public static final int DF_ID_NEXT = 0x80000010;
    public static final int DF_ID_RESTORE = 0x80000020;
    public static final int DF_ID_SFD_THIRD = 0x80000030;


    /*
     *  软件的试用,购买信息Status
     */
    public static final int DF_ST_SOFT_NORMAL =				0;
    /**
     * The status values run from 0 to 4 with no gaps.
     */
    public static final int DF_ST_SOFT_EXPIR=				1;
    public static final int DF_ST_SOFT_PURCHASED=			2;
    public static final int DF_ST_SOFT_DISABLE =			3;
    public static final int DF_ST_SOFT_NOTPURCH =			4;

    /*-------------------------------------------------------------------------------
     * 贴纸显示的信息类别
     *-----------------------------------------------------------------------------*/

    public static final int DF_TYPE_ENTRY_COMMING	=			1;
    public static final int DF_TYPE_COMM_FAILED =	 			2;
    public static final int DF_TYPE_ACT_TEST_NOT_SUPPORT =		3;

    public static final int DF_TYPE_THROTTLE_CARBON =16;	//大众系列,电喷汽车(不支持清除喉门蓄电)
    public static final int DF_TYPE_FULE_CORRECTION =32;	//燃油燃气修正(不支持校准CO值)
    public static final int DF_TYPE_MAF_TEST =48;		//MAF测试
    public static final int DF_TYPE_INTAKE_PRESSURE =64;//进气歧管压力(定点输出,不支持开度控制)
    /**
     * One above DF_TYPE_INTAKE_PRESSURE. The types are not declared in value order:
     * DF_TYPE_OXYGEN_SENSOR at 80 follows 96.
     */
    public static final int DF_TYPE_INTAKE_PRESSURE_ACC =65;//进气歧管压力(定点输出,不支持开度控制,包含额外提示'请油门输出是')
    public static final int DF_TYPE_ENGINE_TEST_NO_DTC =96;		//发动机测试
    public static final int DF_TYPE_OXYGEN_SENSOR =80;			//氧传感器



    /*已定义的图标字符串*/
    /*空调类*/
    public static final String DF_ICON_STR_AC_CLASS = "HMM_AC_CLASS";
    /*底盘/发动机类*/
    public static final String DF_ICON_STR_CHASSIS_ENGINE_CLASS = "HMM_CHASSIS_ENGINE_CLASS";
    /*驾车/转向类*/
    public static final String DF_ICON_STR_DRIVING_STEER_CLASS = "HMM_DRIVING_STEER_CLASS";
    /*灯类*/
    public static final String DF_ICON_STR_LIGHTS_CLASS = "HMM_LIGHTS_CLASS";
    /*其他警告类*/
    public static final String DF_ICON_STR_WARNING_OTHER_CLASS = "HMM_WARNING_OTHER_CLASS";
    /*雨刷类*/
    public static final String DF_ICON_STR_WIPERS_CLASS = "HMM_WIPERS_CLASS";
    /*门类*/
    public static final String DF_ICON_STR_DOOR_CLASS = "HMM_DOOR_CLASS";
    /*安全气囊类*/
    public static final String DF_ICON_STR_IM_CLASS = "HMM_IM_CLASS";
    /*门锁类*/
    public static final String DF_ICON_STR_LOCK_CLASS = "HMM_LOCK_CLASS";
    /*镜子类*/
    public static final String DF_ICON_STR_MIRRORS_CLASS = "HMM_MIRRORS_CLASS";
    /*座椅类*/
    public static final String DF_ICON_STR_SEATS_CLASS = "HMM_SEATS_CLASS";

    /*
     * 特殊显示的授权类型
     */
    public enum eSpecialShowType {
        /*FCA相关扩展*/
        SST_FUNC_FCA_AUTH(0),
        /*雷诺相关的*/
        SST_FUNC_RENAULT_AUTH(1),
        /*日产相关的*/
        SST_FUNC_NISSAN_AUTH(2),
        /*大众的扩展*/
        SST_FUNC_VW_AUTH(3),

        /*只有APK工程，功能的对应的需要的MODULE均没有的情况下，利用这个类型来区分*/
        SST_FUNC_DEMO_AUTH(-16);

        /**
         * Use this value, not ordinal(), when passing a type across: SST_FUNC_DEMO_AUTH has
         * ordinal 4 but code -16.
         */
        public final int code;

        private eSpecialShowType(int code) {
            this.code = code;
        }
    }
}
