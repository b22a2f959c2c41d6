package cn.cy.vgame.yyjiasy;

public final class R {
    public static final class array {
        public static final int game_sdk_area_code=0x7f020000;
        public static final int game_sdk_area_name=0x7f020001;
    }
    public static final class color {
        public static final int black=0x7f030000;
        public static final int colorAccent=0x7f030001;
        public static final int colorPrimary=0x7f030002;
        public static final int colorPrimaryDark=0x7f030003;
        public static final int game_sdk_base_color=0x7f030004;
        public static final int game_sdk_common_text_color=0x7f030005;
        public static final int game_sdk_input_text_color=0x7f030006;
        public static final int game_sdk_loading_text_color=0x7f030007;
        public static final int game_sdk_title_text_color=0x7f030008;
        public static final int white=0x7f030009;
    }
    public static final class dimen {
        public static final int game_sdk_dialog_weight_height=0x7f040000;
        public static final int game_sdk_dialog_weight_padding=0x7f040001;
        public static final int game_sdk_dialog_weight_top=0x7f040002;
        public static final int game_sdk_float_view_text_size=0x7f040003;
    }
    public static final class drawable {
        public static final int app_icon=0x7f050000;
        public static final int game_sdk_accountlist=0x7f050001;
        public static final int game_sdk_accountmanage=0x7f050002;
        public static final int game_sdk_back=0x7f050003;
        public static final int game_sdk_back_click=0x7f050004;
        public static final int game_sdk_bt_back=0x7f050005;
        public static final int game_sdk_check=0x7f050006;
        public static final int game_sdk_close=0x7f050007;
        public static final int game_sdk_close_click=0x7f050008;
        public static final int game_sdk_dash=0x7f050009;
        public static final int game_sdk_dropdown=0x7f05000a;
        public static final int game_sdk_dropdown_click=0x7f05000b;
        public static final int game_sdk_float_view_customer_service=0x7f05000c;
        public static final int game_sdk_float_view_gift=0x7f05000d;
        public static final int game_sdk_float_view_message=0x7f05000e;
        public static final int game_sdk_float_view_personal_center=0x7f05000f;
        public static final int game_sdk_float_view_refresh=0x7f050010;
        public static final int game_sdk_hide_password=0x7f050011;
        public static final int game_sdk_ic_float_view_menu=0x7f050012;
        public static final int game_sdk_identifying_code=0x7f050013;
        public static final int game_sdk_password=0x7f050014;
        public static final int game_sdk_pop_dismiss=0x7f050015;
        public static final int game_sdk_progress_loading=0x7f050016;
        public static final int game_sdk_shape=0x7f050017;
        public static final int game_sdk_shape_bg_float_view_bar=0x7f050018;
        public static final int game_sdk_shape_bg_input=0x7f050019;
        public static final int game_sdk_shape_bg_login=0x7f05001a;
        public static final int game_sdk_shape_bg_rectangle=0x7f05001b;
        public static final int game_sdk_shape_bg_register=0x7f05001c;
        public static final int game_sdk_shape_bg_round=0x7f05001d;
        public static final int game_sdk_show_password=0x7f05001e;
        public static final int game_sdk_uncheck=0x7f05001f;
        public static final int game_sdk_web_view_back=0x7f050020;
        public static final int game_sdk_web_view_return_to_game=0x7f050021;
        public static final int game_sdk_yk=0x7f050022;
        public static final int icon_float_view_menu_exit=0x7f050023;
        public static final int icon_float_view_menu_share=0x7f050024;
        public static final int splash=0x7f050025;
    }
    public static final class id {
        public static final int btn_login=0x7f060000;
        public static final int btn_next=0x7f060001;
        public static final int btn_regain_code=0x7f060002;
        public static final int btn_register=0x7f060003;
        public static final int btn_save=0x7f060004;
        public static final int btn_send_code=0x7f060005;
        public static final int customStr=0x7f060006;
        public static final int et_account=0x7f060007;
        public static final int et_bind_address=0x7f060008;
        public static final int et_identifying_code=0x7f060009;
        public static final int et_password=0x7f06000a;
        public static final int et_repeat_password=0x7f06000b;
        public static final int et_tel=0x7f06000c;
        public static final int et_user_name=0x7f06000d;
        public static final int fl_back=0x7f06000e;
        public static final int fl_content=0x7f06000f;
        public static final int fl_float_view=0x7f060010;
        public static final int inGame=0x7f060011;
        public static final int inGameLayout=0x7f060012;
        public static final int iv_account_list=0x7f060013;
        public static final int iv_area_list=0x7f060014;
        public static final int iv_auto_login=0x7f060015;
        public static final int iv_back=0x7f060016;
        public static final int iv_dismiss=0x7f060017;
        public static final int iv_float_view_logo=0x7f060018;
        public static final int iv_loading=0x7f060019;
        public static final int iv_qq_login=0x7f06001a;
        public static final int iv_show_password=0x7f06001b;
        public static final int iv_splash=0x7f06001c;
        public static final int iv_tourist_login=0x7f06001d;
        public static final int ll_account=0x7f06001e;
        public static final int ll_area=0x7f06001f;
        public static final int ll_auto_login=0x7f060020;
        public static final int ll_bind_address=0x7f060021;
        public static final int ll_customer_service=0x7f060022;
        public static final int ll_float_view_menu=0x7f060023;
        public static final int ll_gift=0x7f060024;
        public static final int ll_identifying_code=0x7f060025;
        public static final int ll_login=0x7f060026;
        public static final int ll_message=0x7f060027;
        public static final int ll_password=0x7f060028;
        public static final int ll_personal_center=0x7f060029;
        public static final int ll_refresh=0x7f06002a;
        public static final int ll_repeat_password=0x7f06002b;
        public static final int ll_separate=0x7f06002c;
        public static final int ll_third_party_login=0x7f06002d;
        public static final int ll_tourist_login=0x7f06002e;
        public static final int ll_user_name=0x7f06002f;
        public static final int lv_account_list=0x7f060030;
        public static final int lv_area_list=0x7f060031;
        public static final int passwordStr=0x7f060032;
        public static final int progress_bar=0x7f060033;
        public static final int rl_float_view_root=0x7f060034;
        public static final int space=0x7f060035;
        public static final int tv_account=0x7f060036;
        public static final int tv_area=0x7f060037;
        public static final int tv_customer_service=0x7f060038;
        public static final int tv_forget_password=0x7f060039;
        public static final int tv_loading_hint=0x7f06003a;
        public static final int tv_name=0x7f06003b;
        public static final int tv_notice=0x7f06003c;
        public static final int tv_one_register=0x7f06003d;
        public static final int tv_register_now=0x7f06003e;
        public static final int tv_title=0x7f06003f;
        public static final int web_view=0x7f060040;
    }
    public static final class layout {
        public static final int activity_main=0x7f070000;
        public static final int activity_start_dialog=0x7f070001;
        public static final int game_sdk_activity_sdk_pay=0x7f070002;
        public static final int game_sdk_dialog_forget_password=0x7f070003;
        public static final int game_sdk_dialog_loading=0x7f070004;
        public static final int game_sdk_dialog_login=0x7f070005;
        public static final int game_sdk_dialog_one_register=0x7f070006;
        public static final int game_sdk_dialog_reset_password=0x7f070007;
        public static final int game_sdk_dialog_tel_register=0x7f070008;
        public static final int game_sdk_dialog_web_view=0x7f070009;
        public static final int game_sdk_item_spinner_list=0x7f07000a;
        public static final int game_sdk_weight_float_view=0x7f07000b;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f080000;
        public static final int ic_launcher_round=0x7f080001;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int game_sdk_data_repeat_error_notice=0x7f090001;
        public static final int game_sdk_net_work_error=0x7f090002;
        public static final int game_sdk_params_error=0x7f090003;
        public static final int game_sdk_return_data_error_from_server=0x7f090004;
        public static final int game_sdk_win_account_country_dalu=0x7f090005;
        public static final int game_sdk_win_account_country_taiwan=0x7f090006;
        public static final int game_sdk_win_account_getcode=0x7f090007;
        public static final int game_sdk_win_account_inpcode=0x7f090008;
        public static final int game_sdk_win_account_inpmail=0x7f090009;
        public static final int game_sdk_win_account_inppass=0x7f09000a;
        public static final int game_sdk_win_account_inpphone=0x7f09000b;
        public static final int game_sdk_win_account_inpuser=0x7f09000c;
        public static final int game_sdk_win_change_password_success=0x7f09000d;
        public static final int game_sdk_win_customer_service=0x7f09000e;
        public static final int game_sdk_win_dialog_auto_login=0x7f09000f;
        public static final int game_sdk_win_dialog_quick_login=0x7f090010;
        public static final int game_sdk_win_dialog_tourist=0x7f090011;
        public static final int game_sdk_win_gift=0x7f090012;
        public static final int game_sdk_win_identifying_code_is_empty=0x7f090013;
        public static final int game_sdk_win_login_account=0x7f090014;
        public static final int game_sdk_win_login_fastregister=0x7f090015;
        public static final int game_sdk_win_login_forgetpassandacc=0x7f090016;
        public static final int game_sdk_win_login_login=0x7f090017;
        public static final int game_sdk_win_login_loginacc=0x7f090018;
        public static final int game_sdk_win_login_oneregister=0x7f090019;
        public static final int game_sdk_win_login_pass=0x7f09001a;
        public static final int game_sdk_win_login_success=0x7f09001b;
        public static final int game_sdk_win_logout_success=0x7f09001c;
        public static final int game_sdk_win_message=0x7f09001d;
        public static final int game_sdk_win_old_no_equals_new_password=0x7f09001e;
        public static final int game_sdk_win_pass_findpass=0x7f09001f;
        public static final int game_sdk_win_pass_inpnewpass=0x7f090020;
        public static final int game_sdk_win_pass_inpsurenewpass=0x7f090021;
        public static final int game_sdk_win_pass_resendcode=0x7f090022;
        public static final int game_sdk_win_pass_reset=0x7f090023;
        public static final int game_sdk_win_pass_save=0x7f090024;
        public static final int game_sdk_win_password_is_empty=0x7f090025;
        public static final int game_sdk_win_pay_check=0x7f090026;
        public static final int game_sdk_win_pay_success=0x7f090027;
        public static final int game_sdk_win_personal_center=0x7f090028;
        public static final int game_sdk_win_refresh=0x7f090029;
        public static final int game_sdk_win_register_register=0x7f09002a;
        public static final int game_sdk_win_register_success=0x7f09002b;
        public static final int game_sdk_win_reset_password_success=0x7f09002c;
        public static final int game_sdk_win_send_identifying_code_success=0x7f09002d;
        public static final int game_sdk_win_tel_is_empty=0x7f09002e;
        public static final int game_sdk_win_user_name_is_empty=0x7f09002f;
        public static final int game_sdk_win_wechat_pay_failure=0x7f090030;
        public static final int hours_ago=0x7f090031;
        public static final int just_now=0x7f090032;
        public static final int minutes_ago=0x7f090033;
        public static final int toast_exit_app=0x7f090034;
    }
    public static final class style {
        public static final int edit_AlertDialog_style=0x7f0a0000;
        public static final int game_sdk_dialog_btn=0x7f0a0001;
        public static final int game_sdk_dialog_comment_text=0x7f0a0002;
        public static final int game_sdk_dialog_edit_text=0x7f0a0003;
        public static final int game_sdk_dialog_loading_style=0x7f0a0004;
        public static final int game_sdk_dialog_tile_text=0x7f0a0005;
        public static final int game_sdk_dialog_title_back=0x7f0a0006;
        public static final int game_sdk_dialog_title_dismiss=0x7f0a0007;
        public static final int game_sdk_edit_text_icon=0x7f0a0008;
        public static final int game_sdk_edit_text_icon_spinner=0x7f0a0009;
        public static final int game_sdk_layout_input=0x7f0a000a;
    }
    public static final class anim {
        public static final int game_sdk_loading_rotate=0x7f010000;
    }
}
