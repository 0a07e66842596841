package com.dorritro.ai.assistant;

public final class R {
  private R() {}

  public static final class attr {
    public static final int bottom_height = 0x7f0400ad;

    public static final int cornerRadius = 0x7f0401ab;

    public static final int drawableHeight = 0x7f040218;

    public static final int emptyText = 0x7f040233;

    public static final int end_height = 0x7f04023e;

    public static final int left_height = 0x7f0403b8;

    public static final int right_height = 0x7f04051f;

    public static final int round_position = 0x7f040524;

    public static final int round_radius = 0x7f040525;

    public static final int start_height = 0x7f0407cd;

    public static final int top_height = 0x7f0408a2;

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

    public static final int lms_left_color = 0x7f06026a;

    public static final int lms_right_color = 0x7f06026c;

    public static final int status_text = 0x7f060792;

    private color() {}
  }

  public static final class dimen {
    public static final int content_margin_h = 0x7f070565;

    public static final int content_margin_v = 0x7f070566;

    public static final int content_sub_text_size = 0x7f070567;

    public static final int content_text_size = 0x7f070568;

    public static final int item_margin_h = 0x7f07074b;

    public static final int item_margin_v = 0x7f07074c;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ac_again_reply = 0x7f08007c;

    public static final int ac_answer_stop = 0x7f08007d;

    public static final int ac_goto_bottom = 0x7f08007e;

    public static final int ai_bg = 0x7f08007f;

    public static final int ai_download_image = 0x7f080080;

    public static final int ai_ic_car_info = 0x7f080081;

    public static final int ai_ic_check = 0x7f080082;

    public static final int ai_ic_item_translate_fail = 0x7f080083;

    public static final int ai_ic_item_translate_normal = 0x7f080084;

    public static final int ai_ic_item_translate_success = 0x7f080085;

    public static final int ai_ic_lms_default_head = 0x7f080086;

    public static final int ai_ic_robot = 0x7f080087;

    public static final int ai_ic_translate_fail_all = 0x7f080088;

    public static final int ai_ic_translate_fail_some = 0x7f080089;

    public static final int ai_ic_translate_normal = 0x7f08008a;

    public static final int ai_ic_translate_success = 0x7f08008b;

    public static final int ai_ic_xml_image_error = 0x7f08008c;

    public static final int ai_ic_xml_image_placeholder = 0x7f08008d;

    public static final int ai_image_list_close = 0x7f08008e;

    public static final int ai_progress = 0x7f08008f;

    public static final int ai_progress_translate = 0x7f080090;

    public static final int ai_progress_translate_new = 0x7f080091;

    public static final int ai_selector_bad = 0x7f080092;

    public static final int ai_selector_check_bg = 0x7f080093;

    public static final int ai_selector_good = 0x7f080094;

    public static final int ai_selector_input_bg = 0x7f080095;

    public static final int ai_shape_ack_bg = 0x7f080096;

    public static final int ai_shape_ask_bg = 0x7f080097;

    public static final int ai_shape_corners04_solid_sub_item = 0x7f080098;

    public static final int ai_shape_corners05_solid_answer = 0x7f080099;

    public static final int ai_shape_corners05_solid_input_disable = 0x7f08009a;

    public static final int ai_shape_corners05_solid_input_enable = 0x7f08009b;

    public static final int ai_shape_corners50_solid_check_disable = 0x7f08009c;

    public static final int ai_shape_corners50_solid_check_enable = 0x7f08009d;

    public static final int ai_shape_corners50_solid_theme = 0x7f08009e;

    public static final int ai_shape_gradient_270_0_100_f0 = 0x7f08009f;

    public static final int ai_svg_add_image = 0x7f0800a0;

    public static final int ai_svg_arrow_down_99 = 0x7f0800a1;

    public static final int ai_svg_arrow_down_cc = 0x7f0800a2;

    public static final int ai_svg_arrow_left_33 = 0x7f0800a3;

    public static final int ai_svg_arrow_left_ff = 0x7f0800a4;

    public static final int ai_svg_bad_select_not = 0x7f0800a5;

    public static final int ai_svg_bad_select_yes = 0x7f0800a6;

    public static final int ai_svg_close = 0x7f0800a7;

    public static final int ai_svg_data_basic_icon = 0x7f0800a8;

    public static final int ai_svg_data_special_icon = 0x7f0800a9;

    public static final int ai_svg_good_select_not = 0x7f0800aa;

    public static final int ai_svg_good_select_yes = 0x7f0800ab;

    public static final int ai_svg_input_keyboard = 0x7f0800ac;

    public static final int ai_svg_input_voice = 0x7f0800ad;

    public static final int ai_svg_item_copy = 0x7f0800ae;

    public static final int ai_svg_pause = 0x7f0800af;

    public static final int ai_svg_refresh = 0x7f0800b0;

    public static final int ai_svg_send = 0x7f0800b1;

    public static final int ai_vip = 0x7f0800b2;

    public static final int logo_gif = 0x7f080336;

    private drawable() {}
  }

  public static final class id {
    public static final int barrier_above_input_stack = 0x7f0a009d;

    public static final int barrier_xml_web_or_paused = 0x7f0a009f;

    public static final int btnClose = 0x7f0a00d6;

    public static final int btnSave = 0x7f0a00d7;

    public static final int clAck = 0x7f0a0141;

    public static final int clSpecial = 0x7f0a0147;

    public static final int cl_content = 0x7f0a014f;

    public static final int cl_guide = 0x7f0a015f;

    public static final int cl_head = 0x7f0a0164;

    public static final int cl_input = 0x7f0a0166;

    public static final int contentGroup = 0x7f0a0209;

    public static final int et_input = 0x7f0a02b8;

    public static final int fl_back = 0x7f0a0325;

    public static final int fl_refresh_list_host = 0x7f0a0329;

    public static final int include_guide = 0x7f0a0406;

    public static final int input_view = 0x7f0a040d;

    public static final int itemStatus = 0x7f0a045b;

    public static final int ivCopy = 0x7f0a04d9;

    public static final int ivLogo = 0x7f0a04e2;

    public static final int ivLogoGif = 0x7f0a04e3;

    public static final int ivRefresh = 0x7f0a04e8;

    public static final int iv_add_image = 0x7f0a04f0;

    public static final int iv_bad = 0x7f0a04f9;

    public static final int iv_car_info = 0x7f0a0502;

    public static final int iv_copy = 0x7f0a050f;

    public static final int iv_good = 0x7f0a0544;

    public static final int iv_image = 0x7f0a0557;

    public static final int iv_input_type = 0x7f0a0559;

    public static final int iv_retry = 0x7f0a0591;

    public static final int iv_send = 0x7f0a059d;

    public static final int iv_to_bottom = 0x7f0a05b7;

    public static final int iv_translate = 0x7f0a05bd;

    public static final int iv_vip = 0x7f0a05cc;

    public static final int llCheck = 0x7f0a0680;

    public static final int llGearBox = 0x7f0a0683;

    public static final int llModel = 0x7f0a0686;

    public static final int llMore = 0x7f0a0687;

    public static final int ll_Recharge = 0x7f0a068c;

    public static final int ll_engine = 0x7f0a06a7;

    public static final int ll_input = 0x7f0a06bb;

    public static final int ll_system_name = 0x7f0a06f7;

    public static final int loadingView = 0x7f0a0733;

    public static final int progress_translate = 0x7f0a0828;

    public static final int recyclerView = 0x7f0a083d;

    public static final int recycler_view = 0x7f0a0841;

    public static final int refresh_layout = 0x7f0a0844;

    public static final int space = 0x7f0a0b6b;

    public static final int tvAck = 0x7f0a0c34;

    public static final int tvAsk = 0x7f0a0c38;

    public static final int tvClickTips = 0x7f0a0c3e;

    public static final int tvGuide1 = 0x7f0a0c44;

    public static final int tvGuide2 = 0x7f0a0c45;

    public static final int tvModel = 0x7f0a0c46;

    public static final int tvPageIndicator = 0x7f0a0c4c;

    public static final int tvRecharge = 0x7f0a0c57;

    public static final int tvRechargeText = 0x7f0a0c5b;

    public static final int tvSpecial = 0x7f0a0c63;

    public static final int tvStatus = 0x7f0a0c66;

    public static final int tvSys = 0x7f0a0c68;

    public static final int tvText = 0x7f0a0c69;

    public static final int tvTime = 0x7f0a0c6a;

    public static final int tvTitle = 0x7f0a0c6c;

    public static final int tv_asking_tips = 0x7f0a0c89;

    public static final int tv_brand = 0x7f0a0c9f;

    public static final int tv_engine = 0x7f0a0d1d;

    public static final int tv_fault_code = 0x7f0a0d51;

    public static final int tv_gearbox = 0x7f0a0d79;

    public static final int tv_history = 0x7f0a0d86;

    public static final int tv_model = 0x7f0a0dc1;

    public static final int tv_no_login_mask = 0x7f0a0dd8;

    public static final int tv_paused = 0x7f0a0df2;

    public static final int tv_remaining = 0x7f0a0e2c;

    public static final int tv_sys = 0x7f0a0e9c;

    public static final int tv_tips = 0x7f0a0ec6;

    public static final int tv_title = 0x7f0a0ed0;

    public static final int tv_voice_state = 0x7f0a0f2d;

    public static final int tv_year = 0x7f0a0f3c;

    public static final int v_ai_header_bg = 0x7f0a0f52;

    public static final int viewPager = 0x7f0a0f66;

    public static final int voice_view = 0x7f0a0fbf;

    public static final int webview_container = 0x7f0a0fcc;

    public static final int wrap_content = 0x7f0a0fda;

    private id() {}
  }

  public static final class layout {
    public static final int ai_activity_assistant = 0x7f0d00e1;

    public static final int ai_activity_imagelist = 0x7f0d00e2;

    public static final int ai_dialog_car_info = 0x7f0d00e3;

    public static final int ai_item_answer_normal = 0x7f0d00e4;

    public static final int ai_item_answer_special = 0x7f0d00e5;

    public static final int ai_item_answer_special_new = 0x7f0d00e6;

    public static final int ai_item_ask = 0x7f0d00e7;

    public static final int ai_item_data_basic = 0x7f0d00e8;

    public static final int ai_item_data_special = 0x7f0d00e9;

    public static final int ai_item_guide = 0x7f0d00ea;

    public static final int ai_item_guide_new = 0x7f0d00eb;

    public static final int ai_item_recharge = 0x7f0d00ec;

    public static final int ai_item_xml_answer = 0x7f0d00ed;

    public static final int ai_sub_item_data_basic = 0x7f0d00ee;

    public static final int ai_sub_item_data_special = 0x7f0d00ef;

    public static final int ai_sub_item_data_special_new = 0x7f0d00f0;

    public static final int ai_sub_item_guide = 0x7f0d00f1;

    public static final int ai_sub_item_guide_new = 0x7f0d00f2;

    public static final int ai_view_input = 0x7f0d00f3;

    public static final int ai_view_load_status = 0x7f0d00f4;


    public static final int ai_item_xml_ask = 0x7f0d00d9;

    private layout() {}
  }

  public static final class string {
    public static final int ac_car_info = 0x7f14002d;

    public static final int ac_copy = 0x7f14002e;

    public static final int ac_dislike_action = 0x7f14002f;

    public static final int ac_like_action = 0x7f140030;

    public static final int ac_translate = 0x7f140031;

    public static final int ai_album_permissions = 0x7f14020c;

    public static final int ai_ask_question = 0x7f14020d;

    public static final int ai_back = 0x7f14020e;

    public static final int ai_chat_assistant = 0x7f14020f;

    public static final int ai_chat_assistant_hello = 0x7f140210;

    public static final int ai_chat_assistant_hi = 0x7f140211;

    public static final int ai_chat_assistant_tip = 0x7f140212;

    public static final int ai_chat_basic_title = 0x7f140213;

    public static final int ai_chat_define = 0x7f140214;

    public static final int ai_chat_disable_placeholder = 0x7f140215;

    public static final int ai_chat_fault_info_failure = 0x7f140216;

    public static final int ai_chat_generated = 0x7f140217;

    public static final int ai_chat_generated_topfix = 0x7f140218;

    public static final int ai_chat_loading = 0x7f140219;

    public static final int ai_chat_login_tip = 0x7f14021a;

    public static final int ai_chat_menu_camera = 0x7f14021b;

    public static final int ai_chat_menu_infrared = 0x7f14021c;

    public static final int ai_chat_more = 0x7f14021d;

    public static final int ai_chat_nav_title = 0x7f14021e;

    public static final int ai_chat_pay_tips = 0x7f14021f;

    public static final int ai_chat_pay_tips_tc = 0x7f140220;

    public static final int ai_chat_pay_trial = 0x7f140221;

    public static final int ai_chat_placeholder = 0x7f140222;

    public static final int ai_chat_pro_no_data = 0x7f140223;

    public static final int ai_chat_pro_pay_tips = 0x7f140224;

    public static final int ai_chat_pro_query = 0x7f140225;

    public static final int ai_chat_pro_text = 0x7f140226;

    public static final int ai_chat_pro_title = 0x7f140227;

    public static final int ai_chat_remaining = 0x7f140228;

    public static final int ai_chat_statement = 0x7f140229;

    public static final int ai_chat_text_max = 0x7f14022a;

    public static final int ai_chat_voice_cancel = 0x7f14022b;

    public static final int ai_chat_voice_cancel_tip = 0x7f14022c;

    public static final int ai_chat_voice_microphone_auth = 0x7f14022d;

    public static final int ai_chat_voice_placeholder = 0x7f14022e;

    public static final int ai_chat_voice_recognition_auth = 0x7f14022f;

    public static final int ai_chat_voice_recognition_empty = 0x7f140230;

    public static final int ai_chat_voice_siri_auth = 0x7f140231;

    public static final int ai_major_suggestion = 0x7f140232;

    public static final int ai_pause_tip = 0x7f140233;

    public static final int ai_pro_choose = 0x7f140234;

    public static final int ai_quick_suggestion = 0x7f140235;

    public static final int ai_report_fault_code = 0x7f140236;

    public static final int ai_system_name = 0x7f140237;

    public static final int ai_tsb_notice_brand = 0x7f140238;

    public static final int ai_tsb_notice_modle = 0x7f140239;

    public static final int ai_unfold_history_im = 0x7f14023a;

    public static final int ai_vehicle_info = 0x7f14023b;

    public static final int ai_vin_year = 0x7f14023c;

    public static final int app_login = 0x7f140277;

    public static final int buy_car = 0x7f140346;

    public static final int copy_success = 0x7f1403d1;

    public static final int engine = 0x7f14049c;

    public static final int go_buy = 0x7f1405c2;

    public static final int home_no_data_tips = 0x7f140601;

    public static final int http_code1000 = 0x7f140604;

    public static final int http_server_error = 0x7f140754;

    public static final int http_time_out = 0x7f140755;

    public static final int liveData_save_error = 0x7f1407bf;

    public static final int lms_authorization_failure = 0x7f1408de;

    public static final int me_check = 0x7f140ac3;

    public static final int network_is_abnormal_check_the_network = 0x7f140b96;

    public static final int person_headshot_phone = 0x7f140c4f;

    public static final int report_car_model = 0x7f140cfb;

    public static final int tip_save_success = 0x7f140f4e;

    public static final int to_bottom = 0x7f140f65;

    public static final int transmission = 0x7f140f94;

    private string() {}
  }

  public static final class style {
    public static final int ai_base_dialog = 0x7f150579;

    private style() {}
  }

  public static final class styleable {
    public static final int[] LoadStatusView;

    public static final int LoadStatusView_emptyText = 0;

    public static final int[] MyTextView;

    public static final int MyTextView_bottom_height = 0;

    public static final int MyTextView_drawableHeight = 1;

    public static final int MyTextView_end_height = 2;

    public static final int MyTextView_left_height = 3;

    public static final int MyTextView_right_height = 4;

    public static final int MyTextView_start_height = 5;

    public static final int MyTextView_top_height = 6;

    public static final int[] RoundImageView;

    public static final int RoundImageView_round_position = 0;

    public static final int RoundImageView_round_radius = 1;

    public static final int[] VoiceView;

    public static final int VoiceView_cornerRadius = 0;

    static {
      LoadStatusView = new int[] { 0x7f040233 };
      MyTextView = new int[] { 0x7f0400ad, 0x7f040218, 0x7f04023e, 0x7f0403b8, 0x7f04051f, 0x7f0407cd, 0x7f0408a2 };
      RoundImageView = new int[] { 0x7f040524, 0x7f040525 };
      VoiceView = new int[] { 0x7f0401ab };
    }

    private styleable() {}
  }
}
