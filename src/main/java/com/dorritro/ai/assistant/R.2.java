package com.dorritro.ai.assistant;

public final class R {
  private R() {}

  public static final class attr {
    public static final int bottom_height = 0x7f0400ad;
    public static final int cornerRadius = 0x7f0401a7;
    public static final int drawableHeight = 0x7f04020f;
    public static final int emptyText = 0x7f040227;
    public static final int end_height = 0x7f040231;
    public static final int left_height = 0x7f0403a8;
    public static final int right_height = 0x7f040508;
    public static final int round_position = 0x7f04050d;
    public static final int round_radius = 0x7f04050e;
    public static final int start_height = 0x7f0407a8;
    public static final int top_height = 0x7f04087c;

    private attr() {}
  }
  public static final class color {
    public static final int ai_color_answer_bg = 0x7f060022;
    public static final int ai_color_ask_bg = 0x7f060023;
    public static final int ai_color_button = 0x7f060024;
    public static final int ai_color_error = 0x7f060025;
    public static final int ai_color_input_bg_disable = 0x7f060026;
    public static final int ai_color_input_bg_enable = 0x7f060027;
    public static final int ai_color_sub_item_bg = 0x7f060028;
    public static final int ai_color_text_1 = 0x7f060029;
    public static final int ai_color_text_2 = 0x7f06002a;
    public static final int ai_color_text_3 = 0x7f06002b;
    public static final int ai_color_white = 0x7f06002c;
    public static final int lms_left_color = 0x7f06023c;
    public static final int lms_right_color = 0x7f06023e;
    public static final int status_text = 0x7f060667;

    private color() {}
  }
  public static final class dimen {
    public static final int content_margin_h = 0x7f070069;
    public static final int content_margin_v = 0x7f07006a;
    public static final int content_sub_text_size = 0x7f07006b;
    public static final int content_text_size = 0x7f07006c;
    public static final int item_margin_h = 0x7f07022b;
    public static final int item_margin_v = 0x7f07022c;

    private dimen() {}
  }
  public static final class drawable {
    public static final int ai_bg = 0x7f08007c;
    public static final int ai_download_image = 0x7f08007d;
    public static final int ai_ic_car_info = 0x7f08007e;
    public static final int ai_ic_check = 0x7f08007f;
    public static final int ai_ic_lms_default_head = 0x7f080080;
    public static final int ai_ic_robot = 0x7f080081;
    public static final int ai_ic_translate_fail_all = 0x7f080082;
    public static final int ai_ic_translate_fail_some = 0x7f080083;
    public static final int ai_ic_translate_normal = 0x7f080084;
    public static final int ai_ic_translate_success = 0x7f080085;
    public static final int ai_ic_xml_image_error = 0x7f080086;
    public static final int ai_ic_xml_image_placeholder = 0x7f080087;
    public static final int ai_image_list_close = 0x7f080088;
    public static final int ai_progress_translate = 0x7f080089;
    public static final int ai_selector_bad = 0x7f08008a;
    public static final int ai_selector_check_bg = 0x7f08008b;
    public static final int ai_selector_good = 0x7f08008c;
    public static final int ai_selector_input_bg = 0x7f08008d;
    public static final int ai_shape_ack_bg = 0x7f08008e;
    public static final int ai_shape_ask_bg = 0x7f08008f;
    public static final int ai_shape_corners04_solid_sub_item = 0x7f080090;
    public static final int ai_shape_corners05_solid_answer = 0x7f080091;
    public static final int ai_shape_corners05_solid_input_disable = 0x7f080092;
    public static final int ai_shape_corners05_solid_input_enable = 0x7f080093;
    public static final int ai_shape_corners50_solid_check_disable = 0x7f080094;
    public static final int ai_shape_corners50_solid_check_enable = 0x7f080095;
    public static final int ai_shape_corners50_solid_theme = 0x7f080096;
    public static final int ai_shape_gradient_270_0_100_f0 = 0x7f080097;
    public static final int ai_svg_add_image = 0x7f080098;
    public static final int ai_svg_arrow_down_99 = 0x7f080099;
    public static final int ai_svg_arrow_down_cc = 0x7f08009a;
    public static final int ai_svg_arrow_left_33 = 0x7f08009b;
    public static final int ai_svg_arrow_left_ff = 0x7f08009c;
    public static final int ai_svg_bad_select_not = 0x7f08009d;
    public static final int ai_svg_bad_select_yes = 0x7f08009e;
    public static final int ai_svg_close = 0x7f08009f;
    public static final int ai_svg_data_basic_icon = 0x7f0800a0;
    public static final int ai_svg_data_special_icon = 0x7f0800a1;
    public static final int ai_svg_good_select_not = 0x7f0800a2;
    public static final int ai_svg_good_select_yes = 0x7f0800a3;
    public static final int ai_svg_input_keyboard = 0x7f0800a4;
    public static final int ai_svg_input_voice = 0x7f0800a5;
    public static final int ai_svg_item_copy = 0x7f0800a6;
    public static final int ai_svg_refresh = 0x7f0800a7;
    public static final int ai_svg_send = 0x7f0800a8;
    public static final int ai_vip = 0x7f0800a9;

    private drawable() {}
  }
  public static final class id {
    public static final int btnClose = 0x7f0a00d3;
    public static final int btnSave = 0x7f0a00d4;
    public static final int clAck = 0x7f0a0139;
    public static final int clSpecial = 0x7f0a013f;
    public static final int cl_content = 0x7f0a0148;
    public static final int cl_guide = 0x7f0a0156;
    public static final int cl_head = 0x7f0a015b;
    public static final int cl_input = 0x7f0a015c;
    public static final int contentGroup = 0x7f0a01ee;
    public static final int et_input = 0x7f0a028e;
    public static final int fl_back = 0x7f0a02c5;
    public static final int include_guide = 0x7f0a033d;
    public static final int input_view = 0x7f0a0344;
    public static final int itemStatus = 0x7f0a0392;
    public static final int ivCopy = 0x7f0a03f2;
    public static final int ivLogo = 0x7f0a03fb;
    public static final int ivRefresh = 0x7f0a0400;
    public static final int iv_add_image = 0x7f0a0408;
    public static final int iv_bad = 0x7f0a0410;
    public static final int iv_car_info = 0x7f0a041a;
    public static final int iv_copy = 0x7f0a0427;
    public static final int iv_good = 0x7f0a044f;
    public static final int iv_image = 0x7f0a0460;
    public static final int iv_input_type = 0x7f0a0462;
    public static final int iv_send = 0x7f0a04a7;
    public static final int iv_translate = 0x7f0a04c5;
    public static final int iv_vip = 0x7f0a04d4;
    public static final int llCheck = 0x7f0a0584;
    public static final int llGearBox = 0x7f0a0587;
    public static final int llModel = 0x7f0a058a;
    public static final int llMore = 0x7f0a058b;
    public static final int ll_Recharge = 0x7f0a0590;
    public static final int ll_engine = 0x7f0a05a8;
    public static final int ll_input = 0x7f0a05bc;
    public static final int ll_system_name = 0x7f0a05f6;
    public static final int loadingView = 0x7f0a0630;
    public static final int progress_translate = 0x7f0a0710;
    public static final int recyclerView = 0x7f0a0729;
    public static final int recycler_view = 0x7f0a072d;
    public static final int refresh_layout = 0x7f0a0730;
    public static final int space = 0x7f0a0a24;
    public static final int tvAck = 0x7f0a0adf;
    public static final int tvAsk = 0x7f0a0ae3;
    public static final int tvClickTips = 0x7f0a0ae9;
    public static final int tvGuide1 = 0x7f0a0aef;
    public static final int tvGuide2 = 0x7f0a0af0;
    public static final int tvModel = 0x7f0a0af1;
    public static final int tvPageIndicator = 0x7f0a0af7;
    public static final int tvRecharge = 0x7f0a0b02;
    public static final int tvRechargeText = 0x7f0a0b06;
    public static final int tvSpecial = 0x7f0a0b0e;
    public static final int tvStatus = 0x7f0a0b11;
    public static final int tvSys = 0x7f0a0b13;
    public static final int tvText = 0x7f0a0b14;
    public static final int tvTime = 0x7f0a0b15;
    public static final int tvTitle = 0x7f0a0b17;
    public static final int tv_asking_tips = 0x7f0a0b2f;
    public static final int tv_brand = 0x7f0a0b44;
    public static final int tv_engine = 0x7f0a0bbb;
    public static final int tv_fault_code = 0x7f0a0be9;
    public static final int tv_gearbox = 0x7f0a0c10;
    public static final int tv_history = 0x7f0a0c1d;
    public static final int tv_model = 0x7f0a0c53;
    public static final int tv_no_login_mask = 0x7f0a0c69;
    public static final int tv_remaining = 0x7f0a0cbc;
    public static final int tv_sys = 0x7f0a0d26;
    public static final int tv_tips = 0x7f0a0d4d;
    public static final int tv_title = 0x7f0a0d55;
    public static final int tv_voice_state = 0x7f0a0db2;
    public static final int tv_year = 0x7f0a0dc1;
    public static final int viewPager = 0x7f0a0de3;
    public static final int voice_view = 0x7f0a0e3d;
    public static final int webview_container = 0x7f0a0e4a;
    public static final int wrap_content = 0x7f0a0e58;

    private id() {}
  }
  public static final class layout {
    public static final int ai_activity_assistant = 0x7f0d00cd;
    public static final int ai_activity_imagelist = 0x7f0d00ce;
    public static final int ai_dialog_car_info = 0x7f0d00cf;
    public static final int ai_item_answer_normal = 0x7f0d00d0;
    public static final int ai_item_answer_special = 0x7f0d00d1;
    public static final int ai_item_answer_special_new = 0x7f0d00d2;
    public static final int ai_item_ask = 0x7f0d00d3;
    public static final int ai_item_data_basic = 0x7f0d00d4;
    public static final int ai_item_data_special = 0x7f0d00d5;
    public static final int ai_item_guide = 0x7f0d00d6;
    public static final int ai_item_guide_new = 0x7f0d00d7;
    public static final int ai_item_recharge = 0x7f0d00d8;
    public static final int ai_item_xml_ask = 0x7f0d00d9;
    public static final int ai_sub_item_data_basic = 0x7f0d00da;
    public static final int ai_sub_item_data_special = 0x7f0d00db;
    public static final int ai_sub_item_data_special_new = 0x7f0d00dc;
    public static final int ai_sub_item_guide = 0x7f0d00dd;
    public static final int ai_sub_item_guide_new = 0x7f0d00de;
    public static final int ai_view_input = 0x7f0d00df;
    public static final int ai_view_load_status = 0x7f0d00e0;

    private layout() {}
  }
  public static final class string {
    public static final int ai_album_permissions = 0x7f140049;
    public static final int ai_ask_question = 0x7f14004a;
    public static final int ai_chat_assistant = 0x7f14004b;
    public static final int ai_chat_assistant_hello = 0x7f14004c;
    public static final int ai_chat_assistant_hi = 0x7f14004d;
    public static final int ai_chat_assistant_tip = 0x7f14004e;
    public static final int ai_chat_basic_title = 0x7f14004f;
    public static final int ai_chat_define = 0x7f140050;
    public static final int ai_chat_disable_placeholder = 0x7f140051;
    public static final int ai_chat_fault_info_failure = 0x7f140052;
    public static final int ai_chat_generated = 0x7f140053;
    public static final int ai_chat_generated_topfix = 0x7f140054;
    public static final int ai_chat_loading = 0x7f140055;
    public static final int ai_chat_login_tip = 0x7f140056;
    public static final int ai_chat_menu_camera = 0x7f140057;
    public static final int ai_chat_menu_infrared = 0x7f140058;
    public static final int ai_chat_more = 0x7f140059;
    public static final int ai_chat_nav_title = 0x7f14005a;
    public static final int ai_chat_pay_tips = 0x7f14005b;
    public static final int ai_chat_pay_tips_tc = 0x7f14005c;
    public static final int ai_chat_pay_trial = 0x7f14005d;
    public static final int ai_chat_placeholder = 0x7f14005e;
    public static final int ai_chat_pro_no_data = 0x7f14005f;
    public static final int ai_chat_pro_pay_tips = 0x7f140060;
    public static final int ai_chat_pro_query = 0x7f140061;
    public static final int ai_chat_pro_text = 0x7f140062;
    public static final int ai_chat_pro_title = 0x7f140063;
    public static final int ai_chat_remaining = 0x7f140064;
    public static final int ai_chat_statement = 0x7f140065;
    public static final int ai_chat_text_max = 0x7f140066;
    public static final int ai_chat_voice_cancel = 0x7f140067;
    public static final int ai_chat_voice_cancel_tip = 0x7f140068;
    public static final int ai_chat_voice_microphone_auth = 0x7f140069;
    public static final int ai_chat_voice_placeholder = 0x7f14006a;
    public static final int ai_chat_voice_recognition_auth = 0x7f14006b;
    public static final int ai_chat_voice_recognition_empty = 0x7f14006c;
    public static final int ai_chat_voice_siri_auth = 0x7f14006d;
    public static final int ai_major_suggestion = 0x7f14006e;
    public static final int ai_pro_choose = 0x7f14006f;
    public static final int ai_quick_suggestion = 0x7f140070;
    public static final int ai_report_fault_code = 0x7f140071;
    public static final int ai_system_name = 0x7f140072;
    public static final int ai_tsb_notice_brand = 0x7f140073;
    public static final int ai_tsb_notice_modle = 0x7f140074;
    public static final int ai_unfold_history_im = 0x7f140075;
    public static final int ai_vehicle_info = 0x7f140076;
    public static final int ai_vin_year = 0x7f140077;
    public static final int app_login = 0x7f1400b1;
    public static final int buy_car = 0x7f140175;
    public static final int copy_success = 0x7f1401f9;
    public static final int engine = 0x7f1402b3;
    public static final int go_buy = 0x7f14039a;
    public static final int home_no_data_tips = 0x7f1403be;
    public static final int http_code1000 = 0x7f1403c1;
    public static final int http_server_error = 0x7f1404fb;
    public static final int http_time_out = 0x7f1404fc;
    public static final int liveData_save_error = 0x7f14056a;
    public static final int lms_authorization_failure = 0x7f140665;
    public static final int me_check = 0x7f140809;
    public static final int network_is_abnormal_check_the_network = 0x7f1408cf;
    public static final int person_headshot_phone = 0x7f14097d;
    public static final int report_car_model = 0x7f140a23;
    public static final int tip_save_success = 0x7f140c54;
    public static final int transmission = 0x7f140c8f;

    private string() {}
  }
  public static final class style {
    public static final int ai_base_dialog = 0x7f150557;

    private style() {}
  }
  public static final class styleable {
    public static final int[] LoadStatusView = {
      0x7f040227
    };
    public static final int LoadStatusView_emptyText = 0;
    public static final int[] MyTextView = {
      0x7f0400ad, 0x7f04020f, 0x7f040231, 0x7f0403a8, 0x7f040508, 0x7f0407a8, 0x7f04087c
    };
    public static final int MyTextView_bottom_height = 0;
    public static final int MyTextView_drawableHeight = 1;
    public static final int MyTextView_end_height = 2;
    public static final int MyTextView_left_height = 3;
    public static final int MyTextView_right_height = 4;
    public static final int MyTextView_start_height = 5;
    public static final int MyTextView_top_height = 6;
    public static final int[] RoundImageView = {
      0x7f04050d, 0x7f04050e
    };
    public static final int RoundImageView_round_position = 0;
    public static final int RoundImageView_round_radius = 1;
    public static final int[] VoiceView = {
      0x7f0401a7
    };
    public static final int VoiceView_cornerRadius = 0;

    private styleable() {}
  }
}
