package me.solvaria.mx.three.guopan;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int payeco_button_textsize=0x7f080006;
        public static final int payeco_large_textsize=0x7f080004;
        public static final int payeco_larger_textsize=0x7f080005;
        public static final int payeco_middle_textsize=0x7f080003;
        public static final int payeco_normal_textsize=0x7f080002;
        public static final int payeco_pw_textsize=0x7f080007;
        public static final int payeco_pwkeyboard_button_textsize=0x7f080008;
        public static final int payeco_small_textsize=0x7f080001;
        public static final int payeco_smaller_textsize=0x7f080000;
    }
    public static final class color {
        public static final int payeco_bgColor=0x7f070008;
        public static final int payeco_hintTextColor=0x7f070007;
        public static final int payeco_textColorBlack=0x7f070002;
        public static final int payeco_textColorBlue=0x7f070004;
        public static final int payeco_textColorGrayTwo=0x7f070000;
        public static final int payeco_textColorWhite=0x7f070001;
        public static final int payeco_textColorYellow=0x7f070003;
        public static final int payeco_tipsTextColor=0x7f070006;
        public static final int payeco_titleTextColor=0x7f070005;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int payeco_btnenable=0x7f020001;
        public static final int payeco_keyboard_btn_selector=0x7f020002;
        public static final int payeco_keyboard_red_bg=0x7f020003;
        public static final int payeco_keyboard_toast_bg=0x7f020004;
        public static final int payeco_plugin_back=0x7f020005;
        public static final int payeco_plugin_bomarr=0x7f020006;
        public static final int payeco_plugin_btnleft_selector=0x7f020007;
        public static final int payeco_plugin_btnright_selector=0x7f020008;
        public static final int payeco_plugin_editbg=0x7f020009;
        public static final int payeco_plugin_progressbar=0x7f02000a;
        public static final int payeco_plugin_rightarr=0x7f02000b;
        public static final int payeco_plugin_spinner_bg=0x7f02000c;
        public static final int payeco_plugin_spinner_bg_on=0x7f02000d;
        public static final int payeco_plugin_spinner_selector=0x7f02000e;
        public static final int payeco_plugin_topicon=0x7f02000f;
        public static final int payeco_radiu_dialog=0x7f020010;
        public static final int payeco_stand_btnselector=0x7f020011;
        public static final int payeco_stand_digtselector=0x7f020012;
        public static final int payeco_unionpay_logo=0x7f020013;
    }
    public static final class layout {
        public static final int payeco_plugin_credit_keyboard=0x7f030000;
        public static final int payeco_plugin_credit_keyboard_land=0x7f030001;
        public static final int payeco_plugin_hxkeyboard=0x7f030002;
        public static final int payeco_plugin_hxkeyboard_land=0x7f030003;
        public static final int payeco_plugin_keyboard=0x7f030004;
        public static final int payeco_plugin_keyboard_land=0x7f030005;
        public static final int payeco_plugin_record=0x7f030006;
        public static final int payeco_plugin_spinner_itme=0x7f030007;
        public static final int payeco_plugin_vedio=0x7f030008;
        public static final int payeco_plugin_wait_dialog=0x7f030009;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int payeco_confirm=0x7f050003;
        public static final int payeco_error_get_order_error=0x7f050001;
        public static final int payeco_keyboard=0x7f050009;
        public static final int payeco_keyboard_character=0x7f05000c;
        public static final int payeco_keyboard_confirm=0x7f05000e;
        public static final int payeco_keyboard_delete=0x7f05000f;
        public static final int payeco_keyboard_digital=0x7f05000b;
        public static final int payeco_keyboard_edit_hint=0x7f050010;
        public static final int payeco_keyboard_next=0x7f050011;
        public static final int payeco_keyboard_pre=0x7f050012;
        public static final int payeco_keyboard_symbol=0x7f05000d;
        public static final int payeco_keyboard_tips=0x7f05000a;
        public static final int payeco_networkError=0x7f050008;
        public static final int payeco_pay_cvn2=0x7f050013;
        public static final int payeco_pay_validate=0x7f050014;
        public static final int payeco_plugin_initing=0x7f050007;
        public static final int payeco_plugin_pay_fail=0x7f050004;
        public static final int payeco_plugin_pay_init_fail=0x7f050005;
        public static final int payeco_plugin_pay_verify_fail=0x7f050006;
        public static final int payeco_prompt=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int payeco_datepPickDialog=0x7f060002;
        public static final int payeco_fullHeightDialog=0x7f060005;
        public static final int payeco_keyboardButton=0x7f060004;
        public static final int payeco_keyboardDigitButton_hx=0x7f060003;
        public static final int payeco_pluginNormalText=0x7f060007;
        public static final int payeco_pluginSpinnerButton=0x7f060006;
    }
    public static final class raw {
        public static final int sinagame_res=0x7f040000;
    }
    public static final class id {
        public static final int bofang_bt=0x7f090043;
        public static final int btnCancel=0x7f09003e;
        public static final int btnFinish=0x7f09003d;
        public static final int btnPlay=0x7f09003c;
        public static final int btnStart=0x7f09003b;
        public static final int cancel=0x7f090041;
        public static final int keyboard_back=0x7f090038;
        public static final int keyboard_invisable=0x7f090023;
        public static final int luXiang_bt=0x7f090044;
        public static final int payeco_ckb_vail=0x7f090006;
        public static final int payeco_ckb_vailbg=0x7f090004;
        public static final int payeco_confirm_keyboard=0x7f09000c;
        public static final int payeco_cqpAuth_month_edit=0x7f090008;
        public static final int payeco_cqpAuth_year_edit=0x7f090009;
        public static final int payeco_cqp_authValidate_tv=0x7f090020;
        public static final int payeco_digitBodyLayout=0x7f09000f;
        public static final int payeco_digitBodyLayout_hx=0x7f090028;
        public static final int payeco_digit_0=0x7f09001e;
        public static final int payeco_digit_0_hx=0x7f090037;
        public static final int payeco_digit_1=0x7f090011;
        public static final int payeco_digit_1_hx=0x7f09002a;
        public static final int payeco_digit_2=0x7f090012;
        public static final int payeco_digit_2_hx=0x7f09002b;
        public static final int payeco_digit_3=0x7f090013;
        public static final int payeco_digit_3_hx=0x7f09002c;
        public static final int payeco_digit_4=0x7f090015;
        public static final int payeco_digit_4_hx=0x7f09002e;
        public static final int payeco_digit_5=0x7f090016;
        public static final int payeco_digit_5_hx=0x7f09002f;
        public static final int payeco_digit_6=0x7f090017;
        public static final int payeco_digit_6_hx=0x7f090030;
        public static final int payeco_digit_7=0x7f090019;
        public static final int payeco_digit_7_hx=0x7f090032;
        public static final int payeco_digit_8=0x7f09001a;
        public static final int payeco_digit_8_hx=0x7f090033;
        public static final int payeco_digit_9=0x7f09001b;
        public static final int payeco_digit_9_hx=0x7f090034;
        public static final int payeco_digit_clear=0x7f09001f;
        public static final int payeco_digit_display_1=0x7f090010;
        public static final int payeco_digit_display_1_hx=0x7f090029;
        public static final int payeco_digit_display_2=0x7f090014;
        public static final int payeco_digit_display_2_hx=0x7f09002d;
        public static final int payeco_digit_display_3=0x7f090018;
        public static final int payeco_digit_display_3_hx=0x7f090031;
        public static final int payeco_digit_display_4=0x7f09001c;
        public static final int payeco_digit_display_4_hx=0x7f090035;
        public static final int payeco_digit_ok_hx=0x7f090026;
        public static final int payeco_digit_x_hx=0x7f090036;
        public static final int payeco_keyboard=0x7f09000d;
        public static final int payeco_keyboardBodyLayout=0x7f09000e;
        public static final int payeco_keyboardBodyLayout_hx=0x7f090027;
        public static final int payeco_keyboardKey=0x7f090001;
        public static final int payeco_keyboardLayout=0x7f090000;
        public static final int payeco_keyboardLayout_hx=0x7f090021;
        public static final int payeco_keyboardTips=0x7f090003;
        public static final int payeco_keyboard_editText=0x7f09000a;
        public static final int payeco_keyboard_editText_bg=0x7f090039;
        public static final int payeco_keyboard_editText_hx=0x7f090024;
        public static final int payeco_keyboard_hx=0x7f090022;
        public static final int payeco_keyboard_key=0x7f090002;
        public static final int payeco_keyboard_password=0x7f09000b;
        public static final int payeco_keyboard_password_hx=0x7f090025;
        public static final int payeco_keyborad_cancel=0x7f09001d;
        public static final int payeco_loading_text=0x7f090047;
        public static final int payeco_plugin_ckb_datetimelayout=0x7f090005;
        public static final int payeco_plugin_ckb_spinnerlayout=0x7f090007;
        public static final int payeco_progressBar=0x7f090046;
        public static final int payeco_waitHttpResDialog=0x7f090045;
        public static final int queren=0x7f090042;
        public static final int spiner_text=0x7f09003f;
        public static final int surfaceview=0x7f090040;
        public static final int time=0x7f09003a;
    }
}
