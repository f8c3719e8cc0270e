package com.obtatia.ofl;

public final class R {
    private R() {}

    public static final class dimen {
        private dimen() {}

        public static int dp1 = 0x7f070070;

        public static int dp10 = 0x7f070071;

        public static int dp100 = 0x7f070072;

        public static int dp11 = 0x7f070073;

        public static int dp12 = 0x7f070074;

        public static int dp13 = 0x7f070075;

        public static int dp14 = 0x7f070077;

        public static int dp140 = 0x7f070078;

        public static int dp15 = 0x7f070079;

        public static int dp150 = 0x7f07007a;

        public static int dp16 = 0x7f07007b;

        public static int dp17 = 0x7f07007c;

        public static int dp18 = 0x7f07007d;

        public static int dp19 = 0x7f07007f;

        public static int dp2 = 0x7f070080;

        public static int dp20 = 0x7f070081;

        public static int dp200 = 0x7f070082;

        public static int dp21 = 0x7f070083;

        public static int dp22 = 0x7f070084;

        public static int dp23 = 0x7f070086;

        public static int dp24 = 0x7f070087;

        public static int dp25 = 0x7f070089;

        public static int dp250 = 0x7f07008a;

        public static int dp26 = 0x7f07008b;

        public static int dp27 = 0x7f07008c;

        public static int dp28 = 0x7f07008e;

        public static int dp29 = 0x7f07008f;

        public static int dp3 = 0x7f070091;

        public static int dp30 = 0x7f070092;

        public static int dp300 = 0x7f070093;

        public static int dp31 = 0x7f070094;

        public static int dp32 = 0x7f070095;

        public static int dp33 = 0x7f070096;

        public static int dp34 = 0x7f070097;

        public static int dp35 = 0x7f070099;

        public static int dp350 = 0x7f07009a;

        public static int dp36 = 0x7f07009b;

        public static int dp37 = 0x7f07009c;

        public static int dp38 = 0x7f07009d;

        public static int dp39 = 0x7f07009f;

        public static int dp4 = 0x7f0700a0;

        public static int dp40 = 0x7f0700a1;

        public static int dp400 = 0x7f0700a2;

        public static int dp41 = 0x7f0700a3;

        public static int dp42 = 0x7f0700a4;

        public static int dp43 = 0x7f0700a5;

        public static int dp44 = 0x7f0700a6;

        public static int dp45 = 0x7f0700a7;

        public static int dp450 = 0x7f0700a8;

        public static int dp46 = 0x7f0700a9;

        public static int dp47 = 0x7f0700aa;

        public static int dp48 = 0x7f0700ab;

        public static int dp49 = 0x7f0700ac;

        public static int dp5 = 0x7f0700ad;

        public static int dp50 = 0x7f0700ae;

        public static int dp500 = 0x7f0700af;

        public static int dp51 = 0x7f0700b0;

        public static int dp52 = 0x7f0700b1;

        public static int dp53 = 0x7f0700b2;

        public static int dp54 = 0x7f0700b3;

        public static int dp55 = 0x7f0700b4;

        public static int dp56 = 0x7f0700b5;

        public static int dp57 = 0x7f0700b6;

        public static int dp58 = 0x7f0700b7;

        public static int dp59 = 0x7f0700b8;

        public static int dp6 = 0x7f0700b9;

        public static int dp60 = 0x7f0700ba;

        public static int dp61 = 0x7f0700bb;

        public static int dp62 = 0x7f0700bc;

        public static int dp63 = 0x7f0700bd;

        public static int dp64 = 0x7f0700be;

        public static int dp65 = 0x7f0700bf;

        public static int dp66 = 0x7f0700c0;

        public static int dp67 = 0x7f0700c1;

        public static int dp68 = 0x7f0700c2;

        public static int dp69 = 0x7f0700c3;

        public static int dp7 = 0x7f0700c4;

        public static int dp70 = 0x7f0700c5;

        public static int dp71 = 0x7f0700c6;

        public static int dp72 = 0x7f0700c7;

        public static int dp73 = 0x7f0700c8;

        public static int dp74 = 0x7f0700c9;

        public static int dp75 = 0x7f0700ca;

        public static int dp76 = 0x7f0700cb;

        public static int dp77 = 0x7f0700cc;

        public static int dp78 = 0x7f0700cd;

        public static int dp79 = 0x7f0700ce;

        public static int dp8 = 0x7f0700cf;

        public static int dp80 = 0x7f0700d0;

        public static int dp81 = 0x7f0700d1;

        public static int dp82 = 0x7f0700d2;

        public static int dp83 = 0x7f0700d3;

        public static int dp84 = 0x7f0700d4;

        public static int dp85 = 0x7f0700d5;

        public static int dp86 = 0x7f0700d6;

        public static int dp87 = 0x7f0700d7;

        public static int dp88 = 0x7f0700d8;

        public static int dp89 = 0x7f0700d9;

        public static int dp9 = 0x7f0700da;

        public static int dp90 = 0x7f0700db;

        public static int dp91 = 0x7f0700dc;

        public static int dp92 = 0x7f0700dd;

        public static int dp93 = 0x7f0700de;

        public static int dp94 = 0x7f0700df;

        public static int dp95 = 0x7f0700e0;

        public static int dp96 = 0x7f0700e1;

        public static int dp97 = 0x7f0700e2;

        public static int dp98 = 0x7f0700e3;

        public static int dp99 = 0x7f0700e4;

        public static int sp10 = 0x7f0713ef;

        public static int sp11 = 0x7f0713f0;

        public static int sp12 = 0x7f0713f1;

        public static int sp13 = 0x7f0713f2;

        public static int sp14 = 0x7f0713f3;

        public static int sp15 = 0x7f0713f4;

        public static int sp16 = 0x7f0713f5;

        public static int sp17 = 0x7f0713f6;

        public static int sp18 = 0x7f0713f7;

        public static int sp19 = 0x7f0713f8;

        public static int sp20 = 0x7f0713f9;

        public static int sp21 = 0x7f0713fa;

        public static int sp22 = 0x7f0713fb;

        public static int sp23 = 0x7f0713fc;

        public static int sp24 = 0x7f0713fd;

        public static int sp25 = 0x7f0713fe;

        public static int sp26 = 0x7f0713ff;

        public static int sp27 = 0x7f071400;

        public static int sp28 = 0x7f071401;

        public static int sp29 = 0x7f071402;

        public static int sp30 = 0x7f071403;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int app_icon = 0x7f0f0000;

        public static int app_icon_round = 0x7f0f0001;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f130094;

        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f130096;

        public static int default_web_client_id = 0x7f1300de;

        public static int game_view_content_description = 0x7f1300f2;

        public static int gcm_defaultSenderId = 0x7f1300f3;

        public static int google_api_key = 0x7f1300f4;

        public static int google_app_id = 0x7f1300f5;

        public static int google_crash_reporting_api_key = 0x7f1300f6;

        public static int google_storage_bucket = 0x7f1300f8;

        public static int project_id = 0x7f1301fe;
    }

    public static final class style {
        private style() {}

        public static int UnityThemeSelector = 0x7f140135;

        public static int UnityThemeSelector_Translucent = 0x7f140136;

        public static int BaseUnityTheme = 0x7f1400a2;
    }

    public static final class drawable {
        private drawable() {}

        public static int float_image_left = 0x7f0800ed;

        public static int ic_del_grey = 0x7f0800f3;

        public static int bg_circle_view = 0x7f0800a6;

        public static int bg_left_button_view = 0x7f0800a7;

        public static int bg_right_button_view = 0x7f0800aa;

    }

    public static final class id {
        private id() {}

        public static int ln_fusion_floatmenu_webView = 0x7f0a0281;
        public static int ln_fusion_floatmenu_webview_pb = 0x7f0a0282;
        public static int ln_fusion_floatmenu_back_btn = 0x7f0a027e;
        public static int ln_fusion_floatmenu_title = 0x7f0a0280;
        public static int ln_fusion_floatmenu_close = 0x7f0a027f;

        public static int ln_fusion_diffupdate_title_txt = 0x7f0a027d;

        public static int ln_fusion_diffupdate_content_web = 0x7f0a0279;

        public static int ln_fusion_diffupdate_content_txt = 0x7f0a0278;

        public static int ln_fusion_diffupdate_progressbar = 0x7f0a027c;

        public static int ln_fusion_diffupdate_exit_btn = 0x7f0a027a;

        public static int ln_fusion_diffupdate_ok_btn = 0x7f0a027b;

        public static int ln_bulletin_title_txt = 0x7f0a0273;

        public static int ln_bulletin_content_web = 0x7f0a0271;

        public static int ln_bulletin_content_txt = 0x7f0a0270;

        public static int ln_bulletin_ibtn_close = 0x7f0a0272;

        public static int ln4_login_record_list = 0x7f0a023b;

        public static int ln4_login_record_txt = 0x7f0a023d;

        public static int ln_login_record_row_layout = 0x7f0a02a3;

        public static int ln4_login_record_remove_ibtn = 0x7f0a023c;

        public static int ln4_login_account_layout = 0x7f0a0230;

        public static int ln4_login_core_layout = 0x7f0a0233;

        public static int ln4_login_record_layout = 0x7f0a023a;

        public static int ln4_login_account_chk = 0x7f0a022f;

        public static int ln4_login_title_txt = 0x7f0a0240;

        public static int ln4_login_title_layout = 0x7f0a023f;

        public static int ln4_login_back_ibtn = 0x7f0a0232;

        public static int ln4_login_submit_btn = 0x7f0a023e;

        public static int ln4_login_psw_chk = 0x7f0a0237;

        public static int ln4_login_forget_psw_txt = 0x7f0a0234;

        public static int ln4_login_accout_edt = 0x7f0a0231;

        public static int ln4_login_psw_edt = 0x7f0a0238;

        public static int ln4_login_psw_layout = 0x7f0a0239;

        public static int ln4_login_option_layout = 0x7f0a0236;

        public static int ln4_login_guest_txt = 0x7f0a0235;

        public static int ln4_index_title_txt = 0x7f0a022d;

        public static int ln4_index_title_layout = 0x7f0a022c;

        public static int ln4_index_logo_img = 0x7f0a0228;

        public static int ln4_index_quick_reg_btn = 0x7f0a022b;

        public static int ln4_index_account_btn = 0x7f0a0225;

        public static int ln4_index_guest_btn = 0x7f0a0227;

        public static int ln4_index_contact_layout = 0x7f0a0226;

        public static int ln4_index_weixin_txt = 0x7f0a022e;

        public static int ln4_index_phone_txt = 0x7f0a0229;

        public static int ln4_index_qq_txt = 0x7f0a022a;

        public static int ln4_mobile_regist_title_txt = 0x7f0a0251;

        public static int ln4_mobile_regist_title_layout = 0x7f0a0250;

        public static int ln4_mobile_regist_back_ibtn = 0x7f0a0243;

        public static int ln4_mobile_regist_submit_btn = 0x7f0a024f;

        public static int ln4_mobile_regist_code_layout = 0x7f0a0246;

        public static int ln4_mobile_regist_code_edt = 0x7f0a0245;

        public static int ln4_mobile_regist_protocal_chk = 0x7f0a024a;

        public static int ln4_mobile_regist_accout_edt = 0x7f0a0242;

        public static int ln4_mobile_regist_code_btn = 0x7f0a0244;

        public static int ln4_mobile_regist_psw_layout = 0x7f0a024e;

        public static int ln4_mobile_regist_option_layout = 0x7f0a0249;

        public static int ln4_mobile_regist_account_regist_txt = 0x7f0a0241;

        public static int ln4_mobile_regist_guest_txt = 0x7f0a0248;

        public static int ln4_mobile_regist_protocal_txt = 0x7f0a024b;

        public static int ln4_mobile_regist_core_layout = 0x7f0a0247;

        public static int ln4_mobile_regist_psw_edt = 0x7f0a024d;

        public static int ln4_mobile_regist_psw_chk = 0x7f0a024c;

        public static int ln4_account_regist_psw_chk = 0x7f0a01ee;

        public static int ln4_account_regist_back_ibtn = 0x7f0a01e7;

        public static int ln4_account_regist_psw_edt = 0x7f0a01ef;

        public static int ln4_account_regist_psw_layout = 0x7f0a01f0;

        public static int ln4_account_regist_submit_btn = 0x7f0a01f1;

        public static int ln4_account_regist_core_layout = 0x7f0a01e8;

        public static int ln4_account_regist_option_layout = 0x7f0a01eb;

        public static int ln4_account_regist_guest_txt = 0x7f0a01e9;

        public static int ln4_account_regist_accout_edt = 0x7f0a01e6;

        public static int ln4_account_regist_protocal_chk = 0x7f0a01ec;

        public static int ln4_account_regist_protocal_txt = 0x7f0a01ed;

        public static int ln4_account_regist_mobile_regist_txt = 0x7f0a01ea;

        public static int ln4_account_regist_title_layout = 0x7f0a01f2;

        public static int ln4_account_regist_title_txt = 0x7f0a01f3;

        public static int ln4_bind_title_txt = 0x7f0a0212;

        public static int ln4_bind_title_layout = 0x7f0a0211;

        public static int ln4_bind_close_ibtn = 0x7f0a01fd;

        public static int ln4_bind_submit_btn = 0x7f0a0210;

        public static int ln4_bind_code_edt = 0x7f0a01ff;

        public static int ln4_bind_phone_edt = 0x7f0a020f;

        public static int ln4_bind_code_btn = 0x7f0a01fe;

        public static int ln4_bind_code_layout = 0x7f0a0200;

        public static int ln4_bind_core_layout = 0x7f0a0201;

        public static int ln4_bind_notice_skip_txt = 0x7f0a020d;

        public static int ln4_bind_notice_skip_timer_txt = 0x7f0a020c;

        public static int ln4_bind_notice_submit_btn = 0x7f0a020e;

        public static int ln4_bind_notice_skip_btn = 0x7f0a020b;

        public static int ln4_bind_notice_btn_layout = 0x7f0a0206;

        public static int ln4_bind_notice_account_txt = 0x7f0a0203;

        public static int ln4_bind_notice_password_txt = 0x7f0a0208;

        public static int ln4_bind_notice_left_bracket_txt = 0x7f0a0207;

        public static int ln4_bind_notice_right_bracket_txt = 0x7f0a020a;

        public static int ln4_bind_notice_psw_layout = 0x7f0a0209;

        public static int ln4_bind_notice_alert_txt = 0x7f0a0205;

        public static int ln4_bind_notice_alert_img = 0x7f0a0204;

        public static int ln4_bind_notice_account_layout = 0x7f0a0202;

        public static int ln4_forget_password_title_txt = 0x7f0a0223;

        public static int ln4_forget_password_title_layout = 0x7f0a0222;

        public static int ln4_forget_password_back_ibtn = 0x7f0a0214;

        public static int ln4_forget_password_submit_btn = 0x7f0a0220;

        public static int ln4_forget_password_psw_chk = 0x7f0a021c;

        public static int ln4_forget_password_accout_edt = 0x7f0a0213;

        public static int ln4_forget_password_message_layout = 0x7f0a021a;

        public static int ln4_forget_password_code_layout = 0x7f0a0217;

        public static int ln4_forget_password_code_edt = 0x7f0a0216;

        public static int ln4_forget_password_psw_layout = 0x7f0a021e;

        public static int ln4_forget_password_psw_edt = 0x7f0a021d;

        public static int ln4_forget_password_core_layout = 0x7f0a0219;

        public static int ln4_forget_password_tips_txt = 0x7f0a0221;

        public static int ln4_forget_password_code_btn = 0x7f0a0215;

        public static int ln4_forget_password_contact_layout = 0x7f0a0218;

        public static int ln4_forget_password_weixin_txt = 0x7f0a0224;

        public static int ln4_forget_password_phone_txt = 0x7f0a021b;

        public static int ln4_forget_password_qq_txt = 0x7f0a021f;

        public static int ln4_py_title_txt = 0x7f0a0268;

        public static int ln4_py_title_layout = 0x7f0a0267;

        public static int ln4_py_info_layout = 0x7f0a025b;

        public static int ln4_py_scroll_layout = 0x7f0a0262;

        public static int ln4_py_selector_img = 0x7f0a0263;

        public static int ln4_py_selector_layout = 0x7f0a0264;

        public static int ln4_py_selector_txt = 0x7f0a0265;

        public static int ln4_py_message_layout = 0x7f0a025d;

        public static int ln4_py_core_layout = 0x7f0a0257;

        public static int ln4_py_bg_layout = 0x7f0a0254;

        public static int ln4_py_close_btn = 0x7f0a0255;

        public static int ln4_py_info_amount_txt = 0x7f0a0259;

        public static int ln4_py_left_btn = 0x7f0a025c;

        public static int ln4_py_right_btn = 0x7f0a0260;

        public static int ln4_py_info_account_txt = 0x7f0a0258;

        public static int ln4_py_info_goodname_txt = 0x7f0a025a;

        public static int ln4_py_weixin_txt = 0x7f0a0269;

        public static int ln4_py_phone_txt = 0x7f0a025e;

        public static int ln4_py_contact_txt = 0x7f0a0256;

        public static int ln4_py_qq_txt = 0x7f0a025f;

        public static int ln4_py_tips_txt = 0x7f0a0266;

        public static int ln4_py_scroll = 0x7f0a0261;

        public static int ln4_webview_title_txt = 0x7f0a026e;

        public static int ln4_webview_back_ibtn = 0x7f0a026a;

        public static int ln4_webview_close_ibtn = 0x7f0a026b;

        public static int ln4_webview_title_layout = 0x7f0a026d;

        public static int ln4_webview_webview = 0x7f0a026f;

        public static int ln4_webview_progress = 0x7f0a026c;

        public static int ln4_auto_login_loading = 0x7f0a01f6;

        public static int ln4_auto_login_account_txt = 0x7f0a01f4;

        public static int ln4_auto_login_logining_txt = 0x7f0a01f7;

        public static int ln4_auto_login_switch_txt = 0x7f0a01fb;

        public static int ln4_auto_login_timer_txt = 0x7f0a01fc;

        public static int ln4_auto_login_left_bracket_txt = 0x7f0a01f5;

        public static int ln4_auto_login_right_bracket_txt = 0x7f0a01f9;

        public static int ln4_auto_login_message_txt = 0x7f0a01f8;

        public static int ln4_auto_login_submit_layout = 0x7f0a01fa;

        public static int ln4_protocal_cancel = 0x7f0a0253;

        public static int ln4_protocal_agree = 0x7f0a0252;

        public static int ln_welcome_txt_account = 0x7f0a0360;

        public static int btn_per_setting = 0x7f0a0156;

        public static int btn_per_quit = 0x7f0a0155;

        public static int tv_per_content = 0x7f0a0427;

        public static int ln_splash_img = 0x7f0a034f;

        public static int progressBar1 = 0x7f0a03ba;

        public static int lnsdk_progress_txt = 0x7f0a037b;

        public static int lnfusion_cert_title_layout = 0x7f0a0366;

        public static int lnfusion_cert_core_layout = 0x7f0a0362;

        public static int lnfusion_cert_title_txt = 0x7f0a0367;

        public static int lnfusion_cert_back_ibtn = 0x7f0a0361;

        public static int lnfusion_cert_name_edt = 0x7f0a0363;

        public static int lnfusion_cert_num_edt = 0x7f0a0364;

        public static int lnfusion_cert_submit_btn = 0x7f0a0365;

        public static int lnfusion_notice_title_txt = 0x7f0a036e;

        public static int lnfusion_notice_content_txt = 0x7f0a0369;

        public static int lnfusion_notice_content_web = 0x7f0a036a;

        public static int lnfusion_notice_buttons = 0x7f0a0368;

        public static int lnfusion_notice_ok_btn = 0x7f0a036c;

        public static int lnfusion_notice_exit_btn = 0x7f0a036b;

        public static int lnfusion_notice_screenshot_btn = 0x7f0a036d;

        public static int lnfusion_show_time = 0x7f0a0370;

        public static int lnfusion_show_msg = 0x7f0a036f;

        public static int unitySurfaceView = 0x7f0a042d;

        public static int lnfusion_update_no_btn = 0x7f0a0374;

        public static int lnfusion_update_yes_btn = 0x7f0a037a;

        public static int lnfusion_update_title_txt = 0x7f0a0379;

        public static int lnfusion_update_content_txt = 0x7f0a0371;

        public static int lnfusion_update_content_web = 0x7f0a0372;

        public static int lnfusion_update_progress_txt = 0x7f0a0376;

        public static int lnfusion_update_notice_txt = 0x7f0a0375;

        public static int lnfusion_update_progressbar = 0x7f0a0377;

        public static int lnfusion_update_control_layout = 0x7f0a0373;

        public static int lnfusion_update_title_layout = 0x7f0a0378;

        public static int ln_notice_content_txt = 0x7f0a02a4;

        public static int ln_notice_content_web = 0x7f0a02a5;

        public static int ln_notice_ibtn_close = 0x7f0a02a6;

        public static int ln_notice_title_txt = 0x7f0a02a7;

    }
}
