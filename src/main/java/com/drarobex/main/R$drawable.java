package com.drarobex.main;

/**
 * Maps each drawable name to its integer resource id. Every value keeps the Android layout
 * 0xPPTTEEEE: package byte 0x7f for the app's own resources, type byte 0x07 for this table, and a
 * 16-bit entry index. Example: 0x7f07001a gives package 0x7f, type 0x07, entry 0x001a = 26. The
 * values must equal the ids in the packaged resource table. A value that differs makes Resources
 * lookups return some other drawable or throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * This is the lowest entry index in the class, 26. Entry indexes 0 through 25 of this type are
     * not bound to any field here.
     */
    public static final int about_right_icon = 0x7f07001a;
    public static final int activity_back_icon = 0x7f07001b;
    public static final int activity_background = 0x7f07001c;
    public static final int agent_manager = 0x7f07001d;
    public static final int alipay_method_icon = 0x7f07001e;
    public static final int app_model_down = 0x7f07001f;
    public static final int app_model_down_1 = 0x7f070020;
    public static final int banner_default = 0x7f070021;
    public static final int banner_selected_icon = 0x7f070022;
    public static final int change_mode_activity_model_background = 0x7f070023;
    public static final int change_mode_button_background = 0x7f070024;
    public static final int change_mode_button_game_background = 0x7f070025;
    public static final int change_mode_button_safe_background = 0x7f070026;
    public static final int change_mode_button_speed_background = 0x7f070027;
    public static final int change_mode_head_game_background = 0x7f070028;
    public static final int change_mode_head_safe_background = 0x7f070029;
    public static final int change_mode_head_speed_background = 0x7f07002a;
    public static final int change_model_app_background = 0x7f07002b;
    public static final int change_model_help = 0x7f07002c;
    public static final int change_model_select_icon = 0x7f07002d;
    public static final int charge_activity_background = 0x7f07002e;
    public static final int charge_activity_charge_group_background = 0x7f07002f;
    public static final int charge_activity_svip_left_drawable = 0x7f070030;
    public static final int charge_activity_top1 = 0x7f070031;
    public static final int charge_activity_vip_left_drawable = 0x7f070032;
    public static final int charge_alipay = 0x7f070033;
    public static final int charge_checked = 0x7f070034;
    public static final int charge_compare_bottom_background = 0x7f070035;
    public static final int charge_coupon = 0x7f070036;
    public static final int charge_coupon_background = 0x7f070037;
    public static final int charge_coupon_selected_background = 0x7f070038;
    public static final int charge_google = 0x7f070039;
    public static final int charge_help_icon = 0x7f07003a;
    public static final int charge_item_hit_background = 0x7f07003b;
    public static final int charge_item_off_background = 0x7f07003c;
    public static final int charge_item_off_background_not_select = 0x7f07003d;
    public static final int charge_item_off_background_svip = 0x7f07003e;
    public static final int charge_item_price_background = 0x7f07003f;
    public static final int charge_limited_background = 0x7f070040;
    public static final int charge_not_check = 0x7f070041;
    public static final int charge_not_support = 0x7f070042;
    public static final int charge_support = 0x7f070043;
    public static final int charge_total_price_down = 0x7f070044;
    public static final int charge_total_price_down_svip = 0x7f070045;
    public static final int charge_total_price_limited = 0x7f070046;
    public static final int charge_wxpay = 0x7f070047;
    public static final int check_box_not_selected = 0x7f070048;
    public static final int check_box_selected = 0x7f070049;
    public static final int circle_app_help = 0x7f07004a;
    public static final int circle_default = 0x7f07004b;
    public static final int circle_first = 0x7f07004c;
    public static final int circle_fragment_more = 0x7f07004d;
    public static final int circle_fragment_more_icon = 0x7f07004e;
    public static final int circle_fragment_search_background = 0x7f07004f;
    public static final int circle_fragment_search_background_ext = 0x7f070050;
    public static final int circle_fragment_search_list_background = 0x7f070051;
    public static final int circle_google_search = 0x7f070052;
    public static final int circle_green = 0x7f070053;
    public static final int circle_grey_background = 0x7f070054;
    public static final int circle_guide_background = 0x7f070055;
    public static final int circle_guide_background1 = 0x7f070056;
    public static final int circle_guide_click_icon = 0x7f070057;
    public static final int circle_guide_go_background = 0x7f070058;
    public static final int circle_guide_icon = 0x7f070059;
    public static final int circle_o = 0x7f07005a;
    public static final int circle_search_icon = 0x7f07005b;
    public static final int circle_second = 0x7f07005c;
    public static final int circle_tab_checked_icon = 0x7f07005d;
    public static final int circle_tab_icon = 0x7f07005e;
    public static final int circle_third = 0x7f07005f;
    public static final int circle_white = 0x7f070060;
    public static final int circle_white_50 = 0x7f070061;
    /**
     * The entry index jumps from 0x61 (97) to 0x75 (117), so the 19 indexes in between have no
     * field here. Looping from one id to another with +1 will hit indexes that no name in this
     * class covers.
     */
    public static final int common_problem_title_left_icon = 0x7f070075;
    public static final int common_problem_top_backgroud = 0x7f070076;
    public static final int comom_problem_activity_background = 0x7f070077;
    public static final int coupon_limited_background = 0x7f070078;
    public static final int delet_favorite_icon = 0x7f070079;
    public static final int dialog_background = 0x7f07007a;
    public static final int down_select = 0x7f07007b;
    public static final int download_app_icon = 0x7f07007c;
    public static final int download_icon = 0x7f07007d;
    public static final int download_manager = 0x7f07007e;
    public static final int download_progress_drawable = 0x7f07007f;
    public static final int edit_save_icon = 0x7f070080;
    public static final int edit_text_background = 0x7f070081;
    public static final int facebook_icon = 0x7f070082;
    public static final int favorite_add_icon = 0x7f070083;
    public static final int favorite_edit_background = 0x7f070084;
    public static final int favorite_selector = 0x7f070085;
    public static final int feedback_go_icon = 0x7f070086;
    public static final int free_vip_icon = 0x7f070087;
    public static final int game_mode_icon = 0x7f070088;
    public static final int game_model_select_icon = 0x7f070089;
    public static final int gen_vip_icon = 0x7f07008a;
    public static final int get_income_edit_background = 0x7f07008b;
    public static final int get_income_help_icon = 0x7f07008c;
    public static final int gift_backgroud = 0x7f07008d;
    /**
     * The index jumps from 0x8d (141) to 0x90 (144), so the two indexes in between have no field
     * here.
     */
    public static final int guide_1_text_background = 0x7f070090;
    public static final int guide_start_button = 0x7f070091;
    public static final int home_model_help_icon = 0x7f070092;
    public static final int home_model_icon = 0x7f070093;
    /**
     * The index jumps from 0x93 (147) to 0x9a (154), so the six indexes in between have no field
     * here.
     */
    public static final int icon_mask_oder = 0x7f07009a;
    public static final int icon_mask_recovery_icon = 0x7f07009b;
    public static final int icon_mask_top_background = 0x7f07009c;
    public static final int instagram_icon = 0x7f07009d;
    public static final int invite_friend_link_left_icon = 0x7f07009e;
    public static final int invite_friend_q_left_icon = 0x7f07009f;
    public static final int invite_friend_set_invite_hit_background = 0x7f0700a0;
    public static final int invite_friend_top_background = 0x7f0700a1;
    public static final int invite_friend_top_src = 0x7f0700a2;
    public static final int invite_income_icon = 0x7f0700a3;
    public static final int invite_income_icon2 = 0x7f0700a4;
    public static final int invite_share_code_background = 0x7f0700a5;
    public static final int invite_top_4_background = 0x7f0700a6;
    public static final int limited_time_offer = 0x7f0700a7;
    public static final int line_selected_icon = 0x7f0700a8;
    public static final int loading_icon = 0x7f0700a9;
    public static final int login_activity_background = 0x7f0700aa;
    public static final int login_activity_button_select = 0x7f0700ab;
    public static final int login_activity_hide_password_icon = 0x7f0700ac;
    public static final int login_activity_login_background_disable = 0x7f0700ad;
    public static final int login_activity_login_background_press = 0x7f0700ae;
    public static final int login_activity_logo = 0x7f0700af;
    public static final int login_activity_register_background = 0x7f0700b0;
    public static final int login_activity_register_background_press = 0x7f0700b1;
    public static final int login_activity_register_button_select = 0x7f0700b2;
    public static final int login_activity_show_password_icon = 0x7f0700b3;
    public static final int login_tips_help_icon = 0x7f0700b4;
    public static final int logout_icon = 0x7f0700b5;
    public static final int loop_dialog_button_background = 0x7f0700b6;
    public static final int loop_dialog_tips_close_icon = 0x7f0700b7;
    public static final int loop_tab_drawable = 0x7f0700b8;
    public static final int lottery_activity_background = 0x7f0700b9;
    public static final int lottery_activity_top = 0x7f0700ba;
    public static final int lottery_background = 0x7f0700bb;
    public static final int lottery_banner_3 = 0x7f0700bc;
    public static final int lottery_banner_5 = 0x7f0700bd;
    public static final int lottery_button_select = 0x7f0700be;
    public static final int lottery_dialog_buy = 0x7f0700bf;
    public static final int lottery_dialog_hot = 0x7f0700c0;
    public static final int lottery_line = 0x7f0700c1;
    public static final int lottery_wheel_background = 0x7f0700c2;
    public static final int lottery_wheel_front = 0x7f0700c3;
    public static final int lottery_wheel_icon = 0x7f0700c4;
    public static final int drarobex_rounded_rectangle_text_background = 0x7f0700c5;
    public static final int main_connet_left_drawable = 0x7f0700c6;
    public static final int main_fragment_edit_icon = 0x7f0700c7;
    public static final int main_fragment_favorites_backgroud = 0x7f0700c8;
    public static final int main_fragment_get_now_bottom_backgroud = 0x7f0700c9;
    public static final int main_fragment_home_model_block = 0x7f0700ca;
    public static final int main_fragment_home_model_connected_background = 0x7f0700cb;
    public static final int main_fragment_home_model_disable_background = 0x7f0700cc;
    public static final int main_fragment_home_model_not_connected_background = 0x7f0700cd;
    public static final int main_fragment_invite_hit_background = 0x7f0700ce;
    public static final int main_fragment_invite_icon = 0x7f0700cf;
    public static final int main_fragment_item_background = 0x7f0700d0;
    public static final int main_fragment_lottery_icon = 0x7f0700d1;
    public static final int main_fragment_lottery_right_icon = 0x7f0700d2;
    public static final int main_fragment_network_bottom_backgroud = 0x7f0700d3;
    public static final int main_fragment_network_check_background = 0x7f0700d4;
    public static final int main_fragment_network_check_connect = 0x7f0700d5;
    public static final int main_fragment_network_check_not_connect = 0x7f0700d6;
    public static final int main_fragment_network_top_backgroud_connect = 0x7f0700d7;
    public static final int main_fragment_network_top_backgroud_not_connect = 0x7f0700d8;
    public static final int main_fragment_new_user_background = 0x7f0700d9;
    public static final int main_fragment_node_background = 0x7f0700da;
    public static final int main_fragment_node_item_right_icon = 0x7f0700db;
    public static final int main_fragment_node_right = 0x7f0700dc;
    public static final int main_fragment_node_right_connected = 0x7f0700dd;
    public static final int main_fragment_not_connect_background = 0x7f0700de;
    public static final int main_fragment_recommend_connected = 0x7f0700df;
    public static final int main_fragment_recommend_not_connected = 0x7f0700e0;
    public static final int main_fragment_recommend_right_connected = 0x7f0700e1;
    public static final int main_fragment_recommend_right_not_connected = 0x7f0700e2;
    public static final int main_fragment_search_background = 0x7f0700e3;
    public static final int main_fragment_search_background_ext = 0x7f0700e4;
    public static final int main_fragment_search_list_background = 0x7f0700e5;
    public static final int main_fragment_splite_icon = 0x7f0700e6;
    public static final int main_fragment_start_circle_background = 0x7f0700e7;
    public static final int main_fragment_start_icon = 0x7f0700e8;
    public static final int main_tab_checked_icon = 0x7f0700e9;
    public static final int main_tab_drawable = 0x7f0700ea;
    public static final int main_tab_icon = 0x7f0700eb;
    public static final int make_money = 0x7f0700ec;
    public static final int my_fragment_about = 0x7f0700ed;
    public static final int my_fragment_account_security = 0x7f0700ee;
    public static final int my_fragment_background_ext = 0x7f0700ef;
    public static final int my_fragment_background_svip = 0x7f0700f0;
    public static final int my_fragment_background_vip = 0x7f0700f1;
    public static final int my_fragment_buy = 0x7f0700f2;
    public static final int my_fragment_change_password = 0x7f0700f3;
    public static final int my_fragment_check_ip = 0x7f0700f4;
    public static final int my_fragment_check_update = 0x7f0700f5;
    public static final int my_fragment_common_problem = 0x7f0700f6;
    public static final int my_fragment_custom_service = 0x7f0700f7;
    public static final int my_fragment_icon_mask = 0x7f0700f8;
    public static final int my_fragment_id_icon = 0x7f0700f9;
    public static final int my_fragment_item_background = 0x7f0700fa;
    public static final int my_fragment_login_right_icon = 0x7f0700fb;
    public static final int my_fragment_logout_right_icon = 0x7f0700fc;
    public static final int my_fragment_loss_prevention = 0x7f0700fd;
    public static final int my_fragment_not_vip_bottom_background = 0x7f0700fe;
    public static final int my_fragment_not_vip_head_background = 0x7f0700ff;
    public static final int my_fragment_not_vip_state_icon = 0x7f070100;
    public static final int my_fragment_person = 0x7f070101;
    public static final int my_fragment_person_id_copy = 0x7f070102;
    public static final int my_fragment_person_vip = 0x7f070103;
    public static final int my_fragment_privacy_policy = 0x7f070104;
    public static final int my_fragment_setting_icon = 0x7f070105;
    public static final int my_fragment_share = 0x7f070106;
    public static final int my_fragment_terms_of_service = 0x7f070107;
    public static final int my_fragment_test_speed = 0x7f070108;
    public static final int my_fragment_vip_background = 0x7f070109;
    public static final int my_fragment_vip_bottom_background = 0x7f07010a;
    public static final int my_fragment_vip_bottom_background_supper = 0x7f07010b;
    public static final int my_fragment_vip_head_background = 0x7f07010c;
    public static final int my_fragment_vip_head_background_supper = 0x7f07010d;
    public static final int my_fragment_vip_state_icon = 0x7f07010e;
    public static final int my_fragment_vip_state_icon_supper = 0x7f07010f;
    public static final int my_tab_drawable = 0x7f070110;
    public static final int my_tab_icon = 0x7f070111;
    public static final int my_tab_selected_icon = 0x7f070112;
    public static final int node_background = 0x7f070113;
    public static final int node_background_not_auto = 0x7f070114;
    /**
     * The index jumps from 0x114 (276) to 0x122 (290), so the 13 indexes in between have no field
     * here. This is the largest gap in the class.
     */
    public static final int param_error_icon = 0x7f070122;
    public static final int param_right_icon = 0x7f070123;
    public static final int pop_up_connect_background = 0x7f070124;
    public static final int pop_up_not_connect_background = 0x7f070125;
    public static final int popup_favorite_not_icon = 0x7f070126;
    public static final int popup_right_go_icon = 0x7f070127;
    public static final int problem_right_icon = 0x7f070128;
    public static final int promotion_copy = 0x7f070129;
    public static final int promotion_get = 0x7f07012a;
    public static final int promotion_manager = 0x7f07012b;
    public static final int promotion_rebate = 0x7f07012c;
    public static final int promotion_withdraw = 0x7f07012d;
    public static final int qr_icon = 0x7f07012e;
    public static final int region_auto = 0x7f07012f;
    public static final int region_default = 0x7f070130;
    public static final int reward_income_icom = 0x7f070131;
    /**
     * The names in this group vary only in their suffixes. Each suffix is a different drawable
     * with its own id, so switching one name for a similar one changes which image is shown even
     * when the names look alike.
     */
    public static final int rounded_7_white = 0x7f070132;
    public static final int rounded_rectangle_10r_7d = 0x7f070133;
    public static final int rounded_rectangle_10r_7d_white = 0x7f070134;
    public static final int rounded_rectangle_10r_blue = 0x7f070135;
    public static final int rounded_rectangle_10r_d1 = 0x7f070136;
    public static final int rounded_rectangle_10r_down = 0x7f070137;
    public static final int rounded_rectangle_10r_ed = 0x7f070138;
    public static final int rounded_rectangle_10r_f6 = 0x7f070139;
    public static final int rounded_rectangle_10r_green = 0x7f07013a;
    public static final int rounded_rectangle_10r_lottery = 0x7f07013b;
    public static final int rounded_rectangle_10r_or = 0x7f07013c;
    public static final int rounded_rectangle_10r_white = 0x7f07013d;
    public static final int rounded_rectangle_10r_white_ext = 0x7f07013e;
    public static final int rounded_rectangle_11r_or = 0x7f07013f;
    public static final int rounded_rectangle_11r_svip = 0x7f070140;
    public static final int rounded_rectangle_11r_vip = 0x7f070141;
    public static final int rounded_rectangle_12r_background = 0x7f070142;
    public static final int rounded_rectangle_12r_green = 0x7f070143;
    public static final int rounded_rectangle_13r_black = 0x7f070144;
    public static final int rounded_rectangle_13r_main = 0x7f070145;
    public static final int rounded_rectangle_13r_main_stoke = 0x7f070146;
    public static final int rounded_rectangle_14r_white = 0x7f070147;
    public static final int rounded_rectangle_15r_blue = 0x7f070148;
    public static final int rounded_rectangle_15r_grey = 0x7f070149;
    public static final int rounded_rectangle_15r_grey_line = 0x7f07014a;
    public static final int rounded_rectangle_16r_blue = 0x7f07014b;
    public static final int rounded_rectangle_16r_green = 0x7f07014c;
    public static final int rounded_rectangle_16r_grey = 0x7f07014d;
    public static final int rounded_rectangle_17r_white = 0x7f07014e;
    public static final int rounded_rectangle_19r_f5 = 0x7f07014f;
    public static final int rounded_rectangle_19r_fb = 0x7f070150;
    public static final int rounded_rectangle_1r_grey_left = 0x7f070151;
    public static final int rounded_rectangle_1r_grey_right = 0x7f070152;
    public static final int rounded_rectangle_20r_black = 0x7f070153;
    public static final int rounded_rectangle_20r_rt_green = 0x7f070154;
    public static final int rounded_rectangle_20r_white = 0x7f070155;
    public static final int rounded_rectangle_24r_gray = 0x7f070156;
    public static final int rounded_rectangle_26r_blue = 0x7f070157;
    public static final int rounded_rectangle_26r_c2 = 0x7f070158;
    public static final int rounded_rectangle_26r_grey = 0x7f070159;
    public static final int rounded_rectangle_26r_grey1 = 0x7f07015a;
    public static final int rounded_rectangle_26r_grey_edge = 0x7f07015b;
    public static final int rounded_rectangle_26r_o = 0x7f07015c;
    public static final int rounded_rectangle_26r_o_disable = 0x7f07015d;
    public static final int rounded_rectangle_2r_green = 0x7f07015e;
    public static final int rounded_rectangle_31r_grey = 0x7f07015f;
    public static final int rounded_rectangle_34r_blue = 0x7f070160;
    public static final int rounded_rectangle_36r_white = 0x7f070161;
    public static final int rounded_rectangle_3r_white = 0x7f070162;
    public static final int rounded_rectangle_45r_blue = 0x7f070163;
    public static final int rounded_rectangle_4r_g_c4 = 0x7f070164;
    public static final int rounded_rectangle_4r_grey = 0x7f070165;
    public static final int rounded_rectangle_4r_svip = 0x7f070166;
    public static final int rounded_rectangle_4r_vip = 0x7f070167;
    public static final int rounded_rectangle_50r_white = 0x7f070168;
    public static final int rounded_rectangle_6r_grey = 0x7f070169;
    public static final int rounded_rectangle_8r_white = 0x7f07016a;
    public static final int rounded_rectangle_9r_tips = 0x7f07016b;
    public static final int rounded_rectangle_background = 0x7f07016c;
    public static final int rounded_rectangle_black = 0x7f07016d;
    public static final int rounded_rectangle_blue = 0x7f07016e;
    public static final int rounded_rectangle_blue_ext = 0x7f07016f;
    public static final int rounded_rectangle_color_background = 0x7f070170;
    public static final int rounded_rectangle_hui = 0x7f070171;
    public static final int rounded_rectangle_login_button = 0x7f070172;
    public static final int rounded_rectangle_login_edit = 0x7f070173;
    public static final int rounded_rectangle_model = 0x7f070174;
    public static final int rounded_rectangle_r2_or = 0x7f070175;
    public static final int rounded_rectangle_selected = 0x7f070176;
    public static final int rounded_rectangle_text_background = 0x7f070177;
    public static final int rounded_rectangle_text_background_super = 0x7f070178;
    public static final int rounded_rectangle_white = 0x7f070179;
    public static final int safe_mode_not_select_icon = 0x7f07017a;
    public static final int safe_model_select_icon = 0x7f07017b;
    public static final int search_google_go_svg = 0x7f07017c;
    public static final int search_icon_svg = 0x7f07017d;
    public static final int select_account_dialog_background = 0x7f07017e;
    public static final int select_data_close = 0x7f07017f;
    public static final int select_dialog_close_icon = 0x7f070180;
    public static final int select_method_right_icon = 0x7f070181;
    public static final int setting_item_right_icon = 0x7f070182;
    public static final int share_background = 0x7f070183;
    public static final int share_invite_background = 0x7f070184;
    public static final int speed_model_icon = 0x7f070185;
    public static final int speed_model_select_icon = 0x7f070186;
    public static final int start_icon = 0x7f070187;
    public static final int super_vip_icon = 0x7f070188;
    public static final int telegram_icon = 0x7f070189;
    public static final int test_ping_icon = 0x7f07018a;
    public static final int test_ping_right = 0x7f07018b;
    public static final int text_underline = 0x7f07018c;
    public static final int text_underline_charge = 0x7f07018d;
    public static final int text_underline_conneted = 0x7f07018e;
    public static final int text_underline_not_connected = 0x7f07018f;
    public static final int tg_icon = 0x7f070190;
    public static final int time_picker_quick_background = 0x7f070191;
    public static final int tips_close = 0x7f070192;
    public static final int tips_title_background = 0x7f070193;
    /**
     * This is a drawable resource id like the others and is not a color value. Passing it to an
     * API that expects an ARGB int reads the number 0x7f070194 as a color.
     */
    public static final int transparent = 0x7f070194;
    public static final int twitter_icon = 0x7f070195;
    public static final int usd_icon = 0x7f070196;
    public static final int usdt_method_icon = 0x7f070197;
    public static final int usdt_pay = 0x7f070198;
    public static final int vip_mind_do = 0x7f070199;
    public static final int voucher = 0x7f07019a;
    public static final int web_back_icon = 0x7f07019b;
    public static final int web_fragment_error_icon = 0x7f07019c;
    public static final int web_fragment_retry_background = 0x7f07019d;
    public static final int web_title_close_icon = 0x7f07019e;
    public static final int web_title_edit_background = 0x7f07019f;
    public static final int web_title_right_icon = 0x7f0701a0;
    public static final int welcome = 0x7f0701a1;
    public static final int welcome_background = 0x7f0701a2;
    public static final int withdraw_copy = 0x7f0701a3;
    public static final int withdraw_status_failed_icon = 0x7f0701a4;
    /**
     * This is the highest entry index in the class, 0x1a5 = 421. Counting from entry 26, that is
     * 396 index slots, but fewer fields exist because of the gaps above.
     */
    public static final int withdraw_status_processing_icon = 0x7f0701a5;
}
