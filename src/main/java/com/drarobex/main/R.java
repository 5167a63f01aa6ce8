package com.drarobex.main;

public final class R {

    /**
     * 布局
     */
    public static final class layout {

        public static final int activity_about = 0x7f0a0000;
        public static final int activity_app_mode = 0x7f0a0001;
        public static final int activity_change_model = 0x7f0a0002;
        public static final int activity_change_password = 0x7f0a0003;
        public static final int activity_charge            = 0x7f0a0004;
        public static final int activity_circle_appactivity = 0x7f0a0005;
        public static final int activity_common_problem    = 0x7f0a0006;
        public static final int activity_download_manager  = 0x7f0a0007;
        public static final int activity_feedback = 0x7f0a0008;
        public static final int activity_feedback_list = 0x7f0a0009;
        public static final int activity_forget_password   = 0x7f0a000a;
        public static final int activity_get_income        = 0x7f0a000b;
        public static final int activity_icon_mask = 0x7f0a000c;
        public static final int activity_invite_friend     = 0x7f0a000d;
        public static final int activity_login = 0x7f0a000e;
        public static final int activity_loss_prevention   = 0x7f0a000f;
        public static final int activity_lottery = 0x7f0a0010;
        public static final int activity_drarobex_setting     = 0x7f0a0011;
        public static final int activity_node_preference_setting = 0x7f0a0012;
        public static final int activity_problem = 0x7f0a0013;
        public static final int activity_promotion         = 0x7f0a0014;
        public static final int activity_promotion_manager = 0x7f0a0015;
        public static final int activity_service_terms     = 0x7f0a0016;
        public static final int activity_tips = 0x7f0a0017;
        public static final int activity_web = 0x7f0a0018;
        public static final int activity_withdraw_detail   = 0x7f0a0019;
        public static final int activity_withdraw_history  = 0x7f0a001a;
        public static final int app_speed_item             = 0x7f0a001b;
        public static final int charge_item = 0x7f0a001c;
        public static final int charge_item_new            = 0x7f0a001d;
        public static final int circle_app_class_item      = 0x7f0a001e;
        public static final int circle_app_class_layout    = 0x7f0a001f;
        public static final int circle_app_hot_layout      = 0x7f0a0020;
        public static final int circle_app_hot_list_item   = 0x7f0a0021;
        public static final int circle_app_list_item       = 0x7f0a0022;
        public static final int circle_fragment_grid_view_item = 0x7f0a0023;
        public static final int circle_fragment_layout     = 0x7f0a0024;
        public static final int circle_grad_view_item = 0x7f0a0025;
        public static final int circle_guide_layout        = 0x7f0a0026;
        public static final int dialog_custom_progress     = 0x7f0a0028;
        public static final int download_task_item_layout  = 0x7f0a0029;
        public static final int download_url_layout        = 0x7f0a002a;
        public static final int favorite_dialog_layout     = 0x7f0a002b;
        public static final int favorite_website_list_item = 0x7f0a002c;
        public static final int icon_mask_grid_view_item   = 0x7f0a002d;
        public static final int invite_share_layout        = 0x7f0a0030;
        public static final int loop_dialog_tips_layout    = 0x7f0a0031;
        public static final int lottery_dialog_layout      = 0x7f0a0032;
        public static final int main_activity_layout       = 0x7f0a0033;
        public static final int main_fragment_layout       = 0x7f0a0034;
        public static final int model_item                 = 0x7f0a0035;
        public static final int my_fragment_grid_view_item = 0x7f0a0036;
        public static final int my_fragment_layout         = 0x7f0a0037;
        public static final int notify_toast_layout        = 0x7f0a003e; // 自定义toast
        public static final int online_error               = 0x7f0a003f;
        public static final int problem_layout             = 0x7f0a0040;
        public static final int promotion_detail_item_footer_layout = 0x7f0a0041;
        public static final int promotion_detail_item_layout        = 0x7f0a0042;
        public static final int region_item_layout         = 0x7f0a0043;
        public static final int search_item_layout = 0x7f0a0044;
        public static final int search_view_layout         = 0x7f0a0045;
        public static final int select_account_dialog_layout = 0x7f0a0046;
        public static final int timepicker_layout = 0x7f0a0047;
        public static final int title_bar_layout           = 0x7f0a0048;
        public static final int top_view = 0x7f0a0049;
        public static final int tv_item = 0x7f0a004a;
        public static final int web_fragment_layout        = 0x7f0a004b;
        public static final int web_title_popup_layout = 0x7f0a004c;
        public static final int webview_title_bar_layout   = 0x7f0a004d;
        public static final int welcome_layout             = 0x7f0a004e;
        public static final int withdraw_item_layout       = 0x7f0a004f;
        // Further names, at free entry indexes after the highest above.
        public static final int activity_drarobex_charge = 0x7f0a0050;
        public static final int activity_drarobex_tips = 0x7f0a0051;
        public static final int activity_drarobex_withdraw_history = 0x7f0a0052;
        public static final int activity_encrypt = 0x7f0a0053;
        public static final int activity_promotionthree = 0x7f0a0054;
        public static final int agre = 0x7f0a0055;
        public static final int app_rows = 0x7f0a0056;
        public static final int change_model_activity = 0x7f0a0057;
        public static final int dialog_scroller_date = 0x7f0a0058;
        public static final int drarobex_act_invite_friend = 0x7f0a0059;
        public static final int drarobex_activity_about = 0x7f0a005a;
        public static final int drarobex_activity_app_mode = 0x7f0a005b;
        public static final int drarobex_login_activity = 0x7f0a005c;
        public static final int drarobex_pay_way = 0x7f0a005d;
        public static final int drarobex_share_poster_view = 0x7f0a005e;
        public static final int error_page_layout = 0x7f0a005f;
        public static final int fragment_circle_new = 0x7f0a0060;
        public static final int fragment_coolfusion_web = 0x7f0a0061;
        public static final int fragment_userlevel = 0x7f0a0062;
        public static final int item_circle_software_new = 0x7f0a0063;
        public static final int item_promotion_footer = 0x7f0a0064;
        public static final int item_search_text = 0x7f0a0065;
        public static final int item_withdraw = 0x7f0a0066;
        public static final int layout_cfweb_popmenu = 0x7f0a0067;
        public static final int layout_drarobex_withdraw_detail = 0x7f0a0068;
        public static final int layout_region_item = 0x7f0a0069;
        public static final int layout_topview = 0x7f0a006a;
        public static final int loop_title_bar = 0x7f0a006b;
        public static final int lottery = 0x7f0a006c;
        public static final int promo = 0x7f0a006d;
        public static final int promotion = 0x7f0a006e;
        public static final int rc_act_service_terms = 0x7f0a006f;
        public static final int reset_password_activity = 0x7f0a0070;
        public static final int tr = 0x7f0a0071;
        public static final int view_search = 0x7f0a0072;
        public static final int win_result_dlg = 0x7f0a0073;
    }

    /**
     * 图片
     */
    public static final class mipmap {

        public static final int ic_launcher = 0x7f0b0000;
        public static final int ic_launcher_banner         = 0x7f0b0001;
        public static final int ic_launcher_email          = 0x7f0b0002;
        public static final int ic_launcher_favorites      = 0x7f0b0003;
        public static final int ic_launcher_file = 0x7f0b0004;
        public static final int ic_launcher_map = 0x7f0b0005;
        public static final int ic_launcher_oder = 0x7f0b0006;
        public static final int ic_launcher_read           = 0x7f0b0007;
        public static final int ic_launcher_safe           = 0x7f0b0008;
        // Further names, at free entry indexes after the highest above.
        public static final int banner_loading = 0x7f0b0009;
    }

    /**
     * 样式
     */
    public static final class style {

        public static final int AppTheme = 0x7f0e0000;
        public static final int CustomProgressDialog = 0x7f0e0001;
        /**
         * 切换fragment的显示动画
         */
        public static final int coverFragmentAnimation = 0x7f0e0009;
        /**
         * 对话框默认样式
         */
        public static final int dialog_default             = 0x7f0e000a;
        /**
         * 去除activity动画的样式
         */
        public static final int noAnimationActivity        = 0x7f0e000b;
        public static final int web_style                  = 0x7f0e000c;
        public static final int welcome_style = 0x7f0e000d;
        /**
         * 初始化Activity时使用的样式
         */
        public static final int welcome_style_onCreate     = 0x7f0e000e;
        // Further names, at free entry indexes after the highest above.
        public static final int BottomDialog = 0x7f0e000f;
        public static final int Dialog_Fullscreen = 0x7f0e0010;
        public static final int date_scrolle_dialog_style = 0x7f0e0011;
    }

    /**
     * 属性
     */
    public static final class styleable {

        public static final int LoopTitleBar_loopTitle     = 0;
        // loopTitle attribute id
        public static final int[] LoopTitleBar             = {0x7f040018};
    }

    /**
     * xml文件
     */
    public static final class xml {

        public static final int file_provider_paths = 0x7f100001;
    }

    /**
     * 动画资源
     */
    public static final class anim {
        /**
         * Constant Value: 2130771969 (0x7f010001)
         */
        public static final int interpolator_decelerate = 0x7f010001;
        /**
         * Constant Value: 2130771970 (0x7f010002)
         */
        public static final int loop_push_left_in = 0x7f010002;
        /**
         * Constant Value: 2130771971 (0x7f010003)
         */
        public static final int loop_push_left_out = 0x7f010003;
        /**
         * Constant Value: 2130771972 (0x7f010004)
         */
        public static final int loop_push_right_in = 0x7f010004;
        /**
         * Constant Value: 2130771973 (0x7f010005)
         */
        public static final int loop_push_right_out = 0x7f010005;

        // Further names, at free entry indexes after the highest above.
        public static final int lv_translate_in_from_right = 0x7f010006;
        public static final int lv_translate_out_to_right = 0x7f010007;
    }

    /**
     * 数组资源
     */
    public static final class array {
        /**
         * 绕过私有IP列表
         * Constant Value: 2130903040 (0x7f030000)
         */
        public static final int bypass_private_ip_address = 0x7f030000;
        /**
         * Constant Value: 2130903041 (0x7f030001)
         */
        public static final int common_android_problem = 0x7f030001;
        /**
         * Constant Value: 2130903042 (0x7f030002)
         */
        public static final int common_other_problem = 0x7f030002;
        /**
         * Constant Value: 2130903043 (0x7f030003)
         */
        public static final int diagnose_net_type = 0x7f030003;

        // Further names, at free entry indexes after the highest above.
        public static final int routes = 0x7f030004;
    }

    /**
     * 属性资源
     */
    public static final class attr {
        /**
         * Constant Value: 2130968600 (0x7f040018)
         */
        public static final int loopTitle = 0x7f040018;
    }

    /**
     * 颜色资源
     */
    public static final class color {
        /**
         * 全局黑色
         * Constant Value: 2131034114 (0x7f050002)
         */
        public static final int black_color = 0x7f050002;
        /**
         * Constant Value: 2131034117 (0x7f050005)
         */
        public static final int change_model_activity_div = 0x7f050005;
        /**
         * Constant Value: 2131034118 (0x7f050006)
         */
        public static final int charge_compare1 = 0x7f050006;
        /**
         * Constant Value: 2131034119 (0x7f050007)
         */
        public static final int charge_compare2 = 0x7f050007;
        /**
         * Constant Value: 2131034120 (0x7f050008)
         */
        public static final int charge_grey_color = 0x7f050008;
        /**
         * Constant Value: 2131034121 (0x7f050009)
         */
        public static final int circle_app_class_background_color = 0x7f050009;
        /**
         * Constant Value: 2131034122 (0x7f05000a)
         */
        public static final int circle_app_download_background = 0x7f05000a;
        /**
         * Constant Value: 2131034123 (0x7f05000b)
         */
        public static final int circle_app_download_end = 0x7f05000b;
        /**
         * Constant Value: 2131034124 (0x7f05000c)
         */
        public static final int circle_app_download_start = 0x7f05000c;
        /**
         * 全局灰色
         * Constant Value: 2131034136 (0x7f050018)
         */
        public static final int gray_color = 0x7f050018;
        /**
         * Constant Value: 2131034137 (0x7f050019)
         */
        public static final int grey1_color = 0x7f050019;
        /**
         * Constant Value: 2131034138 (0x7f05001a)
         */
        public static final int grey_color = 0x7f05001a;
        /**
         * 邀请好友对话框
         * Constant Value: 2131034139 (0x7f05001b)
         */
        public static final int invite_friend_dialog_content_color = 0x7f05001b;
        /**
         * 邀请管家收入
         * Constant Value: 2131034140 (0x7f05001c)
         */
        public static final int invite_manager_income_color = 0x7f05001c;
        /**
         * Constant Value: 2131034141 (0x7f05001d)
         */
        public static final int login_activity_register = 0x7f05001d;
        /**
         * Constant Value: 2131034142 (0x7f05001e)
         */
        public static final int login_activity_register_press = 0x7f05001e;
        /**
         * 登录界面提示字体颜色
         * Constant Value: 2131034143 (0x7f05001f)
         */
        public static final int login_hint = 0x7f05001f;
        /**
         * Constant Value: 2131034144 (0x7f050020)
         */
        public static final int loop_dialog_confirm_text_color = 0x7f050020;
        /**
         * Constant Value: 2131034145 (0x7f050021)
         */
        public static final int drarobex_grep = 0x7f050021;
        /**
         * Constant Value: 2131034146 (0x7f050022)
         */
        public static final int main_color = 0x7f050022;
        /**
         * Constant Value: 2131034147 (0x7f050023)
         */
        public static final int main_fragment_connect_background_color = 0x7f050023;
        /**
         * 主界面连接状态栏已连接颜色
         * Constant Value: 2131034148 (0x7f050024)
         */
        public static final int main_fragment_connect_text_color = 0x7f050024;
        /**
         * 主界面Loop颜色
         * Constant Value: 2131034149 (0x7f050025)
         */
        public static final int main_fragment_loop_color = 0x7f050025;
        /**
         * 节点文字颜色
         * Constant Value: 2131034150 (0x7f050026)
         */
        public static final int main_fragment_node_text_color = 0x7f050026;
        /**
         * 主界面连接状态栏未连接颜色
         * Constant Value: 2131034151 (0x7f050027)
         */
        public static final int main_fragment_not_connect_text_color = 0x7f050027;
        /**
         * 主界面 VIP时间字体颜色
         * Constant Value: 2131034152 (0x7f050028)
         */
        public static final int main_fragment_vip_time_color = 0x7f050028;
        /**
         * Constant Value: 2131034153 (0x7f050029)
         */
        public static final int main_high = 0x7f050029;
        /**
         * Constant Value: 2131034154 (0x7f05002a)
         */
        public static final int my_fragment_invite_vip_color = 0x7f05002a;
        /**
         * Constant Value: 2131034155 (0x7f05002b)
         */
        public static final int my_fragment_invite_vip_not_color = 0x7f05002b;
        /**
         * Constant Value: 2131034156 (0x7f05002c)
         */
        public static final int my_fragment_lottery = 0x7f05002c;
        /**
         * 个人中心用户名字体颜色
         * Constant Value: 2131034157 (0x7f05002d)
         */
        public static final int my_fragment_person_name_color = 0x7f05002d;
        /**
         * 个人中心页VIP用户颜色
         * Constant Value: 2131034158 (0x7f05002e)
         */
        public static final int my_fragment_person_vip_state = 0x7f05002e;
        /**
         * 个人中心VIP时间颜色
         * Constant Value: 2131034159 (0x7f05002f)
         */
        public static final int my_fragment_vip_time_color = 0x7f05002f;
        /**
         * 节点延时剧烈颜色
         * Constant Value: 2131034160 (0x7f050030)
         */
        public static final int node_high_delay = 0x7f050030;
        /**
         * 节点不可用状态颜色
         * Constant Value: 2131034161 (0x7f050031)
         */
        public static final int node_invalid = 0x7f050031;
        /**
         * 节点正常可用颜色
         * Constant Value: 2131034162 (0x7f050032)
         */
        public static final int node_valid = 0x7f050032;
        /**
         * Constant Value: 2131034165 (0x7f050035)
         */
        public static final int primary_color = 0x7f050035;
        /**
         * 促销命中字体颜色
         * Constant Value: 2131034166 (0x7f050036)
         */
        public static final int prom_hit = 0x7f050036;
        /**
         * 超级VIP产品
         * Constant Value: 2131034167 (0x7f050037)
         */
        public static final int svip_high = 0x7f050037;
        /**
         * 时间选择器背景颜色
         * Constant Value: 2131034168 (0x7f050038)
         */
        public static final int time_pick_background = 0x7f050038;
        /**
         * Constant Value: 2131034169 (0x7f050039)
         */
        public static final int tips_high = 0x7f050039;
        /**
         * Constant Value: 2131034170 (0x7f05003a)
         */
        public static final int tips_right = 0x7f05003a;
        /**
         * 透明颜色
         * Constant Value: 2131034171 (0x7f05003b)
         */
        public static final int transparent = 0x7f05003b;
        /**
         * Constant Value: 2131034172 (0x7f05003c)
         */
        public static final int vip_high = 0x7f05003c;
        /**
         * 开屏背景
         * Constant Value: 2131034173 (0x7f05003d)
         */
        public static final int welcome_bg_color = 0x7f05003d;
        /**
         * 全局白色
         * Constant Value: 2131034174 (0x7f05003e)
         */
        public static final int white_color = 0x7f05003e;

        // Further names, at free entry indexes after the highest above.
        public static final int activityLoginDialogTabText = 0x7f05003f;
        public static final int activityLoginDialogTabTextSelected = 0x7f050040;
        public static final int activityLoginInputAction = 0x7f050041;
        public static final int activityLoginInputLabel = 0x7f050042;
        public static final int blue = 0x7f050043;
        public static final int colorTextNormal = 0x7f050044;
        public static final int destructive_active = 0x7f050045;
        public static final int gray = 0x7f050046;
        public static final int green = 0x7f050047;
        public static final int light_grey_btn = 0x7f050048;
        public static final int loop_color_77802f = 0x7f050049;
        public static final int seal_unnecessary = 0x7f05004a;
        public static final int text_color_black_888 = 0x7f05004b;
        public static final int white = 0x7f05004c;
        public static final int yellow = 0x7f05004d;
    }

    /**
     * 尺寸资源
     */
    public static final class dimen {
        /**
         * activity 背景预留高度
         * Constant Value: 2131099648 (0x7f060000)
         */
        public static final int activity_background_color_height = 0x7f060000;
        /**
         * activity左右偏移量
         * Constant Value: 2131099649 (0x7f060001)
         */
        public static final int activity_left_and_right_offset = 0x7f060001;
        /**
         * Constant Value: 2131099650 (0x7f060002)
         */
        public static final int activity_title_margin_top = 0x7f060002;
        /**
         * activity上下偏移量
         * Constant Value: 2131099651 (0x7f060003)
         */
        public static final int activity_vertical_margin = 0x7f060003;
        /**
         * Constant Value: 2131099665 (0x7f060011)
         */
        public static final int login_activity_button_text_size = 0x7f060011;
        /**
         * login界面中EditText显示图片与边框距离
         * Constant Value: 2131099666 (0x7f060012)
         */
        public static final int login_activity_edit_drawable_offset = 0x7f060012;
        /**
         * login界面中EditText显示内容大小
         * Constant Value: 2131099667 (0x7f060013)
         */
        public static final int login_activity_edit_size = 0x7f060013;
        /**
         * login界面左右距离
         * Constant Value: 2131099668 (0x7f060014)
         */
        public static final int login_activity_padding_left_right = 0x7f060014;
        /**
         * 主页下方Tab高度
         * Constant Value: 2131099669 (0x7f060015)
         */
        public static final int main_activity_bottom_tab_height = 0x7f060015;
        /**
         * Constant Value: 2131099670 (0x7f060016)
         */
        public static final int main_fragment_loop_offset = 0x7f060016;
        /**
         * 主界面Loop字体大小
         * Constant Value: 2131099671 (0x7f060017)
         */
        public static final int main_fragment_loop_text_size = 0x7f060017;
        /**
         * Constant Value: 2131099672 (0x7f060018)
         */
        public static final int main_fragment_mode_text_size = 0x7f060018;
        /**
         * Constant Value: 2131099673 (0x7f060019)
         */
        public static final int main_fragment_model_offset = 0x7f060019;
        /**
         * 节点中图标和文本距离
         * Constant Value: 2131099674 (0x7f06001a)
         */
        public static final int main_fragment_node_drawable_offset = 0x7f06001a;
        /**
         * 主界面节点高度
         * Constant Value: 2131099675 (0x7f06001b)
         */
        public static final int main_fragment_node_height = 0x7f06001b;
        /**
         * 主界面节点偏移距离
         * Constant Value: 2131099676 (0x7f06001c)
         */
        public static final int main_fragment_node_horizontal_offset = 0x7f06001c;
        /**
         * 节点文字距离
         * Constant Value: 2131099677 (0x7f06001d)
         */
        public static final int main_fragment_node_text_offset = 0x7f06001d;
        /**
         * 节点文字大小
         * Constant Value: 2131099678 (0x7f06001e)
         */
        public static final int main_fragment_node_text_size = 0x7f06001e;
        /**
         * Constant Value: 2131099679 (0x7f06001f)
         */
        public static final int main_fragment_node_vertical_offset = 0x7f06001f;
        /**
         * Constant Value: 2131099680 (0x7f060020)
         */
        public static final int main_fragment_vip_drawable_offset = 0x7f060020;
        /**
         * Constant Value: 2131099681 (0x7f060021)
         */
        public static final int main_fragment_vip_time_offset = 0x7f060021;
        /**
         * VIP剩余时间text 大小
         * Constant Value: 2131099682 (0x7f060022)
         */
        public static final int main_fragment_vip_time_text_size = 0x7f060022;
        /**
         * 主页左右距离
         * Constant Value: 2131099683 (0x7f060023)
         */
        public static final int main_left_and_right_offset = 0x7f060023;
        /**
         * Constant Value: 2131099684 (0x7f060024)
         */
        public static final int my_fragment_item_offset = 0x7f060024;
        /**
         * 个人中心页头部左边偏移量
         * Constant Value: 2131099685 (0x7f060025)
         */
        public static final int my_fragment_person_avatar_left_offset = 0x7f060025;
        /**
         * 个人中心页头部上方偏移量
         * Constant Value: 2131099686 (0x7f060026)
         */
        public static final int my_fragment_person_avatar_top_offset = 0x7f060026;
        /**
         * 个人中心页每个item高度
         * Constant Value: 2131099687 (0x7f060027)
         */
        public static final int my_fragment_person_item_offset = 0x7f060027;
        /**
         * 个人中心页用户名偏移量
         * Constant Value: 2131099688 (0x7f060028)
         */
        public static final int my_fragment_person_name_left_offset = 0x7f060028;
        /**
         * Constant Value: 2131099689 (0x7f060029)
         */
        public static final int my_fragment_person_right_offset = 0x7f060029;
        /**
         * 个人中心标题上下距离
         * Constant Value: 2131099690 (0x7f06002a)
         */
        public static final int my_fragment_title_offset = 0x7f06002a;
        /**
         * 我的页面字体大小
         * Constant Value: 2131099691 (0x7f06002b)
         */
        public static final int my_fragment_title_text_size = 0x7f06002b;
        /**
         * Picker文字大小
         * Constant Value: 2131099707 (0x7f06003b)
         */
        public static final int picker_default_text_size = 0x7f06003b;
        /**
         * Constant Value: 2131099708 (0x7f06003c)
         */
        public static final int picker_dialog_height = 0x7f06003c;
        /**
         * Constant Value: 2131099709 (0x7f06003d)
         */
        public static final int picker_height = 0x7f06003d;
        /**
         * Constant Value: 2131099710 (0x7f06003e)
         */
        public static final int picker_line_mar = 0x7f06003e;
        /**
         * Constant Value: 2131099711 (0x7f06003f)
         */
        public static final int picker_line_width = 0x7f06003f;
        /**
         * Constant Value: 2131099712 (0x7f060040)
         */
        public static final int picker_toolbar_height = 0x7f060040;
        /**
         * 全局padding
         * Constant Value: 2131099713 (0x7f060041)
         */
        public static final int textview_default_padding = 0x7f060041;
        /**
         * 标题栏左右Padding
         * Constant Value: 2131099714 (0x7f060042)
         */
        public static final int title_bar_padding_left_right = 0x7f060042;
        /**
         * 标题栏上方Padding
         * Constant Value: 2131099715 (0x7f060043)
         */
        public static final int title_bar_padding_top = 0x7f060043;
        /**
         * 欢迎界面Logo偏移距离
         * Constant Value: 2131099716 (0x7f060044)
         */
        public static final int welcome_logo_offset = 0x7f060044;

        // Further names, at free entry indexes after the highest above.
        public static final int activity_margin = 0x7f060045;
        public static final int card_margin = 0x7f060046;
    }

    /**
     * Maps each drawable name to its integer resource id. Every value keeps the Android layout
     * 0xPPTTEEEE: package byte 0x7f for the app's own resources, type byte 0x07 for this table, and a
     * 16-bit entry index. Example: 0x7f07001a gives package 0x7f, type 0x07, entry 0x001a = 26. The
     * values must equal the ids in the packaged resource table. A value that differs makes Resources
     * lookups return some other drawable or throw Resources.NotFoundException.
     */
    public static final class drawable {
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

        // Further names, at free entry indexes after the highest above.
        public static final int appicon_checked_select = 0x7f0701a6;
        public static final int appicon_checked_unselect = 0x7f0701a7;
        public static final int bg_bottom_main_fragment_card = 0x7f0701a8;
        public static final int bg_bottom_round_white = 0x7f0701a9;
        public static final int bg_bottom_round_white_light = 0x7f0701aa;
        public static final int bg_top_round_white = 0x7f0701ab;
        public static final int choice_check_green = 0x7f0701ac;
        public static final int choice_check_white = 0x7f0701ad;
        public static final int clear_drawable = 0x7f0701ae;
        public static final int coolfusion_pm_start = 0x7f0701af;
        public static final int coolfusion_pm_stop = 0x7f0701b0;
        public static final int default_topview_image = 0x7f0701b1;
        public static final int discount_20_icon_on = 0x7f0701b2;
        public static final int discount_50_icon_on = 0x7f0701b3;
        public static final int discount_bg_off = 0x7f0701b4;
        public static final int discount_text_tag = 0x7f0701b5;
        public static final int drarobex_vpn_status_button_bg = 0x7f0701b6;
        public static final int ic_action_receive = 0x7f0701b7;
        public static final int ic_banner_point = 0x7f0701b8;
        public static final int ic_commission = 0x7f0701b9;
        public static final int ic_platform_btn = 0x7f0701ba;
        public static final int ic_success = 0x7f0701bb;
        public static final int icon_192 = 0x7f0701bc;
        public static final int icon_account_focus = 0x7f0701bd;
        public static final int icon_account_normal = 0x7f0701be;
        public static final int icon_hongbao4 = 0x7f0701bf;
        public static final int icon_password_focus = 0x7f0701c0;
        public static final int icon_password_normal = 0x7f0701c1;
        public static final int login_tab_text_selector = 0x7f0701c2;
        public static final int look = 0x7f0701c3;
        public static final int lookclose = 0x7f0701c4;
        public static final int mode_auto = 0x7f0701c5;
        public static final int mode_button_normal_green = 0x7f0701c6;
        public static final int mode_button_selected_king = 0x7f0701c7;
        public static final int mode_button_selected_orange = 0x7f0701c8;
        public static final int mode_button_selected_red = 0x7f0701c9;
        public static final int mode_four_green = 0x7f0701ca;
        public static final int mode_four_white = 0x7f0701cb;
        public static final int mode_one_green = 0x7f0701cc;
        public static final int mode_one_white = 0x7f0701cd;
        public static final int mode_select = 0x7f0701ce;
        public static final int mode_two_green = 0x7f0701cf;
        public static final int mode_two_white = 0x7f0701d0;
        public static final int mode_unselect = 0x7f0701d1;
        public static final int mode_useable_king = 0x7f0701d2;
        public static final int mode_useable_orange = 0x7f0701d3;
        public static final int mode_useable_red = 0x7f0701d4;
        public static final int model_20_great = 0x7f0701d5;
        public static final int region_placeholder = 0x7f0701d6;
        public static final int rightright_grey = 0x7f0701d7;
        public static final int selected_discount_bg = 0x7f0701d8;
        public static final int selected_discount_tag_bg_light = 0x7f0701d9;
    }

    /**
     * Each constant is an Android resource ID for a view in this app, generated by the build from the
     * layout files, so a name or value is changed by editing the layout rather than this class. The ID
     * packs three fields: the top byte 0x7f marks a resource of the app itself, the next byte 0x08 is
     * the type shared by every constant here, and the low 16 bits are the entry index. For example,
     * 0x7f080024 is entry 0x24, which is 36. Because the fields are static final ints, Java inlines
     * them into any class compiled against them. A caller compiled against one set of values therefore
     * keeps its old numbers until it is recompiled. Being compile-time constants, they may also be
     * used as switch case labels. The values can shift whenever a layout gains or loses an ID, so they
     * must never be stored on disk or sent anywhere as a lasting key. None of them is zero, which
     * Android reserves for "no resource".
     */
    public static final class id {
        /**
         * Entries are numbered in name order. The index therefore only grows from top to bottom, but
         * it says nothing about where or how a view is used.
         */
        public static final int about_privacy_policy = 0x7f080000;
        public static final int about_terms_of_service = 0x7f080001;
        /**
         * The sequence is not contiguous. After about_version at index 2 the next entry here,
         * action_button, is at index 36, so an ID must never be derived from another by adding an
         * offset.
         */
        public static final int about_version = 0x7f080002;
        /**
         * An ID names a view, not a layout. The same ID can appear in several layouts, and a lookup
         * with findViewById returns null when the current layout has no view with this ID.
         */
        public static final int action_button = 0x7f080024;
        public static final int agent_manager = 0x7f08002c;
        public static final int alipay_method_group = 0x7f08002d;
        public static final int app_activity_root = 0x7f08002e;
        public static final int app_model_down = 0x7f08002f;
        public static final int app_model_no_app = 0x7f080030;
        public static final int change_model_app_mode = 0x7f080034;
        public static final int change_model_background_view = 0x7f080035;
        public static final int change_model_free_nodes = 0x7f080036;
        public static final int change_model_group = 0x7f080037;
        public static final int change_model_item_div = 0x7f080038;
        public static final int change_model_item_hit = 0x7f080039;
        public static final int change_model_item_img = 0x7f08003a;
        public static final int change_model_item_select = 0x7f08003b;
        public static final int change_model_item_title = 0x7f08003c;
        public static final int change_model_ping_result = 0x7f08003d;
        public static final int change_model_recycle_view = 0x7f08003e;
        /**
         * Names sort as strings, so change_model_recycle_view2 comes directly after
         * change_model_recycle_view and before the entries ending in _free and _vip.
         */
        public static final int change_model_recycle_view2 = 0x7f08003f;
        public static final int change_model_recycle_view_free = 0x7f080040;
        public static final int change_model_recycle_view_vip = 0x7f080041;
        public static final int change_model_safe_mode = 0x7f080042;
        public static final int change_model_speed_mode = 0x7f080043;
        public static final int change_model_title = 0x7f080044;
        public static final int change_model_vip_nodes = 0x7f080045;
        public static final int change_password_activity_change = 0x7f080046;
        public static final int change_password_activity_new_password = 0x7f080047;
        public static final int change_password_activity_new_password_ext = 0x7f080048;
        public static final int change_password_activity_password = 0x7f080049;
        public static final int change_password_activity_title = 0x7f08004a;
        public static final int change_password_show_view = 0x7f08004b;
        public static final int charge_activity_before_price = 0x7f08004c;
        public static final int charge_activity_charge = 0x7f08004d;
        public static final int charge_activity_time = 0x7f08004e;
        public static final int charge_activity_top_view = 0x7f08004f;
        public static final int charge_activity_total_price = 0x7f080050;
        public static final int charge_alipay_group = 0x7f080051;
        public static final int charge_alipay_left_icon = 0x7f080052;
        public static final int charge_check = 0x7f080053;
        /**
         * The numeric suffixes follow string order, not number order. charge_free10 (0x7f080055) and
         * charge_free11 (0x7f080056) fall between charge_free1 (0x7f080054) and charge_free2
         * (0x7f080057). Code that walks these views in order needs its own list of IDs rather than
         * arithmetic on the values.
         */
        public static final int charge_free1 = 0x7f080054;
        public static final int charge_free10 = 0x7f080055;
        public static final int charge_free11 = 0x7f080056;
        public static final int charge_free2 = 0x7f080057;
        public static final int charge_free3 = 0x7f080058;
        public static final int charge_free4 = 0x7f080059;
        public static final int charge_free5 = 0x7f08005a;
        public static final int charge_free6 = 0x7f08005b;
        public static final int charge_free7 = 0x7f08005c;
        public static final int charge_free8 = 0x7f08005d;
        public static final int charge_free9 = 0x7f08005e;
        /**
         * Within one prefix the order is purely alphabetical, so each payment group's icon and group
         * IDs are not next to each other. Here charge_google_left_icon comes before
         * charge_googlepay_group, while charge_usdt_group comes before charge_usdt_left_icon.
         */
        public static final int charge_google_left_icon = 0x7f08005f;
        public static final int charge_googlepay_group = 0x7f080060;
        public static final int charge_item_active = 0x7f080061;
        public static final int charge_item_before_price = 0x7f080062;
        public static final int charge_item_description = 0x7f080063;
        public static final int charge_item_group = 0x7f080064;
        public static final int charge_item_hit = 0x7f080065;
        public static final int charge_item_money = 0x7f080066;
        public static final int charge_item_month = 0x7f080067;
        public static final int charge_item_parent = 0x7f080068;
        public static final int charge_item_price = 0x7f080069;
        public static final int charge_item_quarter = 0x7f08006a;
        public static final int charge_item_super_month = 0x7f08006b;
        public static final int charge_item_super_quarter = 0x7f08006c;
        public static final int charge_item_super_two_year = 0x7f08006d;
        public static final int charge_item_super_year = 0x7f08006e;
        public static final int charge_item_title = 0x7f08006f;
        public static final int charge_item_two_year = 0x7f080070;
        public static final int charge_item_year = 0x7f080071;
        public static final int charge_limited = 0x7f080072;
        public static final int charge_super_vip_text = 0x7f080073;
        public static final int charge_svip = 0x7f080074;
        public static final int charge_usdt_group = 0x7f080075;
        public static final int charge_usdt_left_icon = 0x7f080076;
        public static final int charge_wx_left_icon = 0x7f080077;
        public static final int charge_wxpay_group = 0x7f080078;
        public static final int circle_app_class = 0x7f08007a;
        public static final int circle_app_class_background = 0x7f08007b;
        public static final int circle_app_class_group = 0x7f08007c;
        public static final int circle_app_class_list = 0x7f08007d;
        public static final int circle_app_class_more = 0x7f08007e;
        public static final int circle_app_class_name = 0x7f08007f;
        public static final int circle_app_enter_button = 0x7f080080;
        public static final int circle_app_go_background = 0x7f080081;
        public static final int circle_app_go_front = 0x7f080082;
        public static final int circle_app_group = 0x7f080083;
        public static final int circle_app_hack_class = 0x7f080084;
        public static final int circle_app_hack_class_group = 0x7f080085;
        public static final int circle_app_hack_div = 0x7f080086;
        public static final int circle_app_help = 0x7f080087;
        public static final int circle_app_hot = 0x7f080088;
        public static final int circle_app_hot_more = 0x7f080089;
        public static final int circle_app_list_hit = 0x7f08008a;
        public static final int circle_app_list_img = 0x7f08008b;
        public static final int circle_app_list_name = 0x7f08008c;
        public static final int circle_app_title = 0x7f08008d;
        public static final int circle_app_view_pager = 0x7f08008e;
        public static final int circle_class_group = 0x7f08008f;
        public static final int circle_fragment_grid_item_img = 0x7f080090;
        public static final int circle_fragment_grid_item_name = 0x7f080091;
        public static final int circle_fragment_group = 0x7f080092;
        public static final int circle_fragment_search_div = 0x7f080093;
        public static final int circle_fragment_search_edit = 0x7f080094;
        public static final int circle_fragment_search_group = 0x7f080095;
        public static final int circle_fragment_search_right = 0x7f080096;
        public static final int circle_google_search = 0x7f080097;
        public static final int circle_grad_item_img = 0x7f080098;
        public static final int circle_grad_item_name = 0x7f080099;
        public static final int circle_guide_1 = 0x7f08009a;
        public static final int circle_guide_bottom = 0x7f08009b;
        public static final int circle_guide_go = 0x7f08009c;
        public static final int circle_guide_group = 0x7f08009d;
        public static final int circle_guide_icon = 0x7f08009e;
        public static final int circle_hot_app_list = 0x7f08009f;
        public static final int circle_hot_group = 0x7f0800a0;
        public static final int circle_hot_hit = 0x7f0800a1;
        public static final int circle_hot_img = 0x7f0800a2;
        public static final int circle_hot_item_num = 0x7f0800a3;
        public static final int circle_hot_name = 0x7f0800a4;
        public static final int circle_search_button = 0x7f0800a5;
        public static final int circle_view_pager = 0x7f0800a6;
        public static final int common_activity_recyclerview = 0x7f0800a7;
        public static final int current_income = 0x7f0800a8;
        /**
         * Short names such as day, hour, minute, month and year live in the same flat namespace as the
         * longer prefixed names. Another layout that declares one of these IDs reuses this same value
         * instead of receiving a new one.
         */
        public static final int day = 0x7f0800aa;
        public static final int dialog_image = 0x7f0800ac;
        public static final int download_close = 0x7f0800ad;
        public static final int download_file_button = 0x7f0800ae;
        public static final int download_file_name = 0x7f0800af;
        public static final int download_file_progress = 0x7f0800b0;
        public static final int download_file_speed = 0x7f0800b1;
        public static final int download_icon = 0x7f0800b2;
        public static final int download_list = 0x7f0800b3;
        public static final int download_no_task = 0x7f0800b4;
        public static final int facebook_view = 0x7f0800b6;
        public static final int fastest_node = 0x7f0800b7;
        public static final int favorite_app_list_delete = 0x7f0800b8;
        public static final int favorite_app_list_img = 0x7f0800b9;
        public static final int favorite_app_list_text = 0x7f0800ba;
        public static final int favorite_dialog_cancel_button = 0x7f0800bb;
        public static final int favorite_dialog_confirm_button = 0x7f0800bc;
        public static final int favorite_sit_title = 0x7f0800bd;
        public static final int favorite_sit_url = 0x7f0800be;
        public static final int feedback_list_bottom = 0x7f0800bf;
        public static final int feedback_list_title = 0x7f0800c0;
        public static final int feedback_title = 0x7f0800c1;
        public static final int finish_day = 0x7f0800c2;
        public static final int finish_month = 0x7f0800c3;
        public static final int finish_year = 0x7f0800c4;
        public static final int first_pay = 0x7f0800c5;
        public static final int first_pay_group = 0x7f0800c6;
        public static final int first_pay_title = 0x7f0800c7;
        public static final int first_pay_title_hit = 0x7f0800c8;
        public static final int forget_activity_content = 0x7f0800ca;
        public static final int forget_activity_show_password = 0x7f0800cb;
        public static final int forget_password_activity_confirm = 0x7f0800cc;
        public static final int forget_password_activity_name = 0x7f0800cd;
        public static final int forget_password_activity_new_password = 0x7f0800ce;
        /**
         * As with charge_free, the plain pwd_tip sorts ahead of pwd_tip1 and pwd_tip2, and the three
         * occupy consecutive indexes 0xcf to 0xd1.
         */
        public static final int forget_password_activity_pwd_tip = 0x7f0800cf;
        public static final int forget_password_activity_pwd_tip1 = 0x7f0800d0;
        public static final int forget_password_activity_pwd_tip2 = 0x7f0800d1;
        public static final int forget_password_activity_title = 0x7f0800d2;
        public static final int forget_password_activity_user_name = 0x7f0800d3;
        public static final int get_income_account = 0x7f0800d5;
        public static final int get_income_account_help = 0x7f0800d6;
        public static final int get_income_account_text = 0x7f0800d7;
        public static final int get_income_all = 0x7f0800d8;
        public static final int get_income_button = 0x7f0800d9;
        public static final int get_income_current_hit = 0x7f0800da;
        public static final int get_income_current_money = 0x7f0800db;
        public static final int get_income_handling_fee = 0x7f0800dc;
        public static final int get_income_name_edit = 0x7f0800dd;
        public static final int get_income_number = 0x7f0800de;
        public static final int get_income_total_money = 0x7f0800df;
        public static final int get_income_type = 0x7f0800e0;
        public static final int get_income_type_help = 0x7f0800e1;
        public static final int guide_1_group = 0x7f0800e3;
        public static final int guide_1_start_button = 0x7f0800e4;
        public static final int guide_1_start_group = 0x7f0800e5;
        public static final int guide_2_group = 0x7f0800e6;
        public static final int guide_3_group = 0x7f0800e7;
        public static final int have_questions = 0x7f0800e8;
        public static final int hour = 0x7f0800ea;
        public static final int icon_mask_content = 0x7f0800ed;
        public static final int icon_mask_grid_item_check = 0x7f0800ee;
        public static final int icon_mask_grid_item_img = 0x7f0800ef;
        public static final int icon_mask_grid_item_name = 0x7f0800f0;
        public static final int icon_mask_recovery_button = 0x7f0800f1;
        public static final int instagram_view = 0x7f0800f4;
        public static final int invite_code_button = 0x7f0800f5;
        public static final int invite_code_edit = 0x7f0800f6;
        public static final int invite_friends_activity_tips = 0x7f0800f7;
        public static final int invite_friends_code_group = 0x7f0800f8;
        public static final int invite_friends_copy = 0x7f0800f9;
        public static final int invite_friends_id = 0x7f0800fa;
        public static final int invite_friends_share_by_link = 0x7f0800fb;
        public static final int invite_friends_share_by_qr = 0x7f0800fc;
        public static final int invite_friends_title = 0x7f0800fd;
        public static final int invite_people_group = 0x7f0800fe;
        public static final int invite_share_id = 0x7f0800ff;
        public static final int invite_share_qr = 0x7f080100;
        public static final int invite_share_qr_group = 0x7f080101;
        public static final int ip_text = 0x7f080102;
        public static final int last_line = 0x7f080106;
        public static final int last_region = 0x7f080107;
        public static final int line_hit = 0x7f08010b;
        /**
         * These three happen to be consecutive (0x10c, 0x10d, 0x10e) only because no other name sorts
         * between them. Adding such a name to a layout would break that adjacency.
         */
        public static final int line_selected_1 = 0x7f08010c;
        public static final int line_selected_2 = 0x7f08010d;
        public static final int line_selected_3 = 0x7f08010e;
        public static final int linear_wheel = 0x7f08010f;
        public static final int login_activity_account_description = 0x7f080110;
        public static final int login_activity_account_icon = 0x7f080111;
        public static final int login_activity_content = 0x7f080112;
        public static final int login_activity_forget_password = 0x7f080113;
        public static final int login_activity_login = 0x7f080114;
        public static final int login_activity_login_and_register = 0x7f080115;
        public static final int login_activity_login_model = 0x7f080116;
        public static final int login_activity_login_model_group = 0x7f080117;
        public static final int login_activity_model_div = 0x7f080118;
        public static final int login_activity_password = 0x7f080119;
        public static final int login_activity_password_description = 0x7f08011a;
        public static final int login_activity_password_icon = 0x7f08011b;
        public static final int login_activity_password_tips = 0x7f08011c;
        public static final int login_activity_password_tips_group = 0x7f08011d;
        public static final int login_activity_register_model = 0x7f08011e;
        public static final int login_activity_register_model_group = 0x7f08011f;
        public static final int login_activity_show_password = 0x7f080120;
        public static final int login_activity_tips_help_view = 0x7f080121;
        public static final int login_activity_title = 0x7f080122;
        public static final int login_activity_username = 0x7f080123;
        public static final int logout_icon = 0x7f080124;
        public static final int loop_button = 0x7f080125;
        public static final int loop_button_group = 0x7f080126;
        public static final int loop_button_text = 0x7f080127;
        public static final int loop_dialog_close = 0x7f080128;
        public static final int loop_tips_dialog_cancel_button = 0x7f080129;
        public static final int loop_tips_dialog_confirm_button = 0x7f08012a;
        public static final int loop_tips_dialog_content = 0x7f08012b;
        public static final int loop_tips_dialog_content1 = 0x7f08012c;
        public static final int loop_tips_dialog_content2 = 0x7f08012d;
        public static final int loop_tips_dialog_content_scroll = 0x7f08012e;
        public static final int loop_tips_dialog_title = 0x7f08012f;
        public static final int loss_prevention_qr = 0x7f080130;
        public static final int loss_prevention_save = 0x7f080131;
        public static final int lottery_charge_button = 0x7f080132;
        public static final int lottery_count = 0x7f080133;
        public static final int lottery_dialog_button1 = 0x7f080134;
        public static final int lottery_dialog_button2 = 0x7f080135;
        public static final int lottery_dialog_button3 = 0x7f080136;
        public static final int lottery_dialog_content = 0x7f080137;
        public static final int lottery_dialog_title = 0x7f080138;
        public static final int lottery_minute = 0x7f080139;
        public static final int lottery_people = 0x7f08013a;
        public static final int lottery_register_button = 0x7f08013b;
        public static final int lottery_rotate = 0x7f08013c;
        public static final int lottery_second = 0x7f08013d;
        public static final int lottery_show = 0x7f08013e;
        public static final int lottery_start = 0x7f08013f;
        public static final int lottery_time = 0x7f080140;
        public static final int main_activity_view_pager = 0x7f080141;
        public static final int main_button = 0x7f080142;
        public static final int main_button_group = 0x7f080143;
        public static final int main_button_text = 0x7f080144;
        public static final int main_div = 0x7f080145;
        public static final int main_favorites_list = 0x7f080146;
        public static final int main_fragment_active = 0x7f080147;
        public static final int main_fragment_active_hit = 0x7f080148;
        public static final int main_fragment_active_img = 0x7f080149;
        public static final int main_fragment_active_right = 0x7f08014a;
        public static final int main_fragment_active_title = 0x7f08014b;
        public static final int main_fragment_charge = 0x7f08014c;
        public static final int main_fragment_charge_close = 0x7f08014d;
        public static final int main_fragment_charge_text = 0x7f08014e;
        public static final int main_fragment_connect_stats_text = 0x7f08014f;
        public static final int main_fragment_edit_group = 0x7f080150;
        public static final int main_fragment_edit_icon = 0x7f080151;
        public static final int main_fragment_edit_text = 0x7f080152;
        public static final int main_fragment_first_charge_go_button = 0x7f080153;
        public static final int main_fragment_first_charge_group = 0x7f080154;
        public static final int main_fragment_get_vip_now = 0x7f080155;
        public static final int main_fragment_get_vip_time = 0x7f080156;
        public static final int main_fragment_invite = 0x7f080157;
        public static final int main_fragment_invite_hit = 0x7f080158;
        public static final int main_fragment_lottery = 0x7f080159;
        public static final int main_fragment_lottery_read = 0x7f08015a;
        public static final int main_fragment_node = 0x7f08015b;
        public static final int main_fragment_node_hit = 0x7f08015c;
        public static final int main_fragment_node_img = 0x7f08015d;
        public static final int main_fragment_node_right = 0x7f08015e;
        public static final int main_fragment_node_title = 0x7f08015f;
        public static final int main_fragment_start_button = 0x7f080160;
        public static final int main_fragment_start_text = 0x7f080161;
        public static final int main_fragment_start_text_group = 0x7f080162;
        public static final int main_fragment_vip_time_left = 0x7f080163;
        public static final int main_fragment_vip_type = 0x7f080164;
        public static final int main_tab_view_id = 0x7f080165;
        public static final int make_money = 0x7f080166;
        public static final int minute = 0x7f080167;
        public static final int model_item_hit = 0x7f080168;
        public static final int model_item_img = 0x7f080169;
        public static final int model_item_select_icon = 0x7f08016a;
        public static final int model_item_title = 0x7f08016b;
        public static final int month = 0x7f08016c;
        public static final int my_button = 0x7f08016d;
        public static final int my_button_group = 0x7f08016e;
        public static final int my_button_red = 0x7f08016f;
        public static final int my_button_text = 0x7f080170;
        public static final int my_fragment_about = 0x7f080171;
        public static final int my_fragment_account_security = 0x7f080172;
        public static final int my_fragment_buy = 0x7f080173;
        public static final int my_fragment_change_password = 0x7f080174;
        public static final int my_fragment_check_ip = 0x7f080175;
        public static final int my_fragment_check_update = 0x7f080176;
        public static final int my_fragment_common_problem = 0x7f080177;
        public static final int my_fragment_cus_img = 0x7f080178;
        public static final int my_fragment_cus_red = 0x7f080179;
        public static final int my_fragment_cus_title = 0x7f08017a;
        public static final int my_fragment_feedback = 0x7f08017b;
        public static final int my_fragment_grid_item_img = 0x7f08017c;
        public static final int my_fragment_grid_item_name = 0x7f08017d;
        public static final int my_fragment_icon_mask = 0x7f08017e;
        public static final int my_fragment_invitation_code_copy = 0x7f08017f;
        public static final int my_fragment_invite_friends = 0x7f080180;
        public static final int my_fragment_loss_prevention = 0x7f080181;
        public static final int my_fragment_lottery = 0x7f080182;
        public static final int my_fragment_lottery_go = 0x7f080183;
        public static final int my_fragment_more_service_group = 0x7f080184;
        public static final int my_fragment_person_id = 0x7f080185;
        public static final int my_fragment_person_id_icon = 0x7f080186;
        public static final int my_fragment_person_name = 0x7f080187;
        public static final int my_fragment_red = 0x7f080188;
        public static final int my_fragment_setting = 0x7f080189;
        public static final int my_fragment_share = 0x7f08018a;
        public static final int my_fragment_test_speed = 0x7f08018b;
        public static final int my_fragment_vip_activate = 0x7f08018c;
        public static final int my_fragment_vip_activate_group = 0x7f08018d;
        public static final int my_fragment_vip_bottom_group = 0x7f08018e;
        public static final int my_fragment_vip_des = 0x7f08018f;
        public static final int my_fragment_vip_head_group = 0x7f080190;
        public static final int my_fragment_vip_state = 0x7f080191;
        public static final int my_fragment_vip_state_view = 0x7f080192;
        /**
         * Mixed-case names are kept exactly as written in the layout. Their place in the order follows
         * character comparison, which puts navLayout between the my_ entries and no_speed_up_list.
         */
        public static final int navLayout = 0x7f080193;
        public static final int no_speed_up_list = 0x7f080194;
        public static final int notify_toast_content = 0x7f08019a;
        public static final int online_error_btn_retry = 0x7f08019b;
        public static final int problem_content = 0x7f08019d;
        public static final int problem_feedback_list = 0x7f08019e;
        public static final int problem_right = 0x7f08019f;
        public static final int problem_save_qr = 0x7f0801a0;
        public static final int problem_title = 0x7f0801a1;
        public static final int promotion_balance_hit = 0x7f0801a2;
        public static final int promotion_copy = 0x7f0801a3;
        public static final int promotion_data_content = 0x7f0801a4;
        public static final int promotion_data_select_group = 0x7f0801a5;
        public static final int promotion_detail_list = 0x7f0801a6;
        public static final int promotion_download = 0x7f0801a7;
        public static final int promotion_head_direct_income = 0x7f0801a8;
        public static final int promotion_head_income = 0x7f0801a9;
        public static final int promotion_head_proxy_income = 0x7f0801aa;
        public static final int promotion_head_reward_income = 0x7f0801ab;
        public static final int promotion_item_detail = 0x7f0801ac;
        public static final int promotion_item_icon = 0x7f0801ad;
        public static final int promotion_item_income = 0x7f0801ae;
        public static final int promotion_item_time = 0x7f0801af;
        public static final int promotion_item_title = 0x7f0801b0;
        public static final int promotion_loading_view = 0x7f0801b1;
        public static final int promotion_manager = 0x7f0801b2;
        public static final int promotion_manager_tile = 0x7f0801b3;
        public static final int promotion_no_detail_view = 0x7f0801b4;
        public static final int promotion_proxy_money = 0x7f0801b5;
        public static final int promotion_register_num = 0x7f0801b6;
        public static final int promotion_text = 0x7f0801b7;
        public static final int promotion_title_bar = 0x7f0801b8;
        public static final int promotion_total_money = 0x7f0801b9;
        public static final int promotion_withdraw_button = 0x7f0801ba;
        public static final int quick_month = 0x7f0801bb;
        public static final int quick_month_group = 0x7f0801bc;
        public static final int quick_week = 0x7f0801bd;
        public static final int quick_week_group = 0x7f0801be;
        public static final int search_group = 0x7f0801c1;
        public static final int search_item_name = 0x7f0801c2;
        public static final int search_left_view = 0x7f0801c3;
        public static final int search_right_view = 0x7f0801c4;
        public static final int second_pay = 0x7f0801c5;
        public static final int second_pay_group = 0x7f0801c6;
        public static final int second_pay_title = 0x7f0801c7;
        public static final int second_pay_title_hit = 0x7f0801c8;
        public static final int select_account_title = 0x7f0801c9;
        public static final int select_method_close = 0x7f0801ca;
        public static final int service_terms_content = 0x7f0801cb;
        public static final int service_terms_title = 0x7f0801cc;
        public static final int setting_about = 0x7f0801cd;
        public static final int setting_account_safe = 0x7f0801ce;
        public static final int setting_change_password = 0x7f0801cf;
        public static final int setting_line = 0x7f0801d0;
        public static final int setting_line_hit = 0x7f0801d1;
        public static final int setting_logout = 0x7f0801d2;
        public static final int speed_up_list = 0x7f0801d4;
        public static final int telegram_view = 0x7f0801e3;
        public static final int test_ping_group = 0x7f0801e4;
        public static final int testdns = 0x7f0801e5;
        public static final int testhttp = 0x7f0801e6;
        public static final int tg_icon = 0x7f0801e9;
        public static final int third_pay = 0x7f0801ea;
        public static final int third_pay_group = 0x7f0801eb;
        public static final int third_pay_title = 0x7f0801ec;
        public static final int third_pay_title_hit = 0x7f0801ed;
        public static final int tips_activity_content = 0x7f0801ef;
        public static final int tips_activity_title = 0x7f0801f0;
        public static final int title_bar_back = 0x7f0801f2;
        public static final int title_bar_back_image = 0x7f0801f3;
        public static final int title_bar_background = 0x7f0801f4;
        public static final int title_bar_right_group = 0x7f0801f5;
        /**
         * The spelling of the name is part of the ID. Any code or layout that refers to
         * tittle_bar_right or tittle_bar_title must use the same spelling, or it will reference a
         * different constant or fail to compile.
         */
        public static final int tittle_bar_right = 0x7f0801f6;
        public static final int tittle_bar_title = 0x7f0801f7;
        public static final int tv_cancel = 0x7f0801f8;
        public static final int tv_message = 0x7f0801f9;
        public static final int tv_sure = 0x7f0801fa;
        public static final int twitter_view = 0x7f0801fb;
        /**
         * viewPager and main_activity_view_pager are separate IDs with different values. A lookup must
         * use the one declared on the view in the layout currently shown.
         */
        public static final int viewPager = 0x7f0801fc;
        public static final int vip_type_status_img = 0x7f080200;
        public static final int voucher = 0x7f080202;
        public static final int vpn = 0x7f080203;
        public static final int web_activity_title_bar = 0x7f080204;
        public static final int web_activity_web_view = 0x7f080205;
        public static final int web_fragment_error_group = 0x7f080206;
        public static final int web_fragment_title_bar = 0x7f080207;
        public static final int web_fragment_web_view = 0x7f080208;
        public static final int web_title_add_to_favorite = 0x7f080209;
        public static final int web_title_back = 0x7f08020a;
        public static final int web_title_change_node_group = 0x7f08020b;
        public static final int web_title_edit = 0x7f08020c;
        public static final int web_title_edit_group = 0x7f08020d;
        public static final int web_title_node_hit = 0x7f08020e;
        public static final int web_title_right = 0x7f08020f;
        public static final int web_title_start_vpn_button = 0x7f080210;
        public static final int web_title_start_vpn_group = 0x7f080211;
        public static final int web_title_start_vpn_img = 0x7f080212;
        public static final int web_title_url_close = 0x7f080213;
        public static final int welcome_content = 0x7f080214;
        public static final int withdraw_detail_address = 0x7f080216;
        public static final int withdraw_detail_address_copy = 0x7f080217;
        public static final int withdraw_detail_address_group = 0x7f080218;
        public static final int withdraw_detail_address_text = 0x7f080219;
        public static final int withdraw_detail_fee = 0x7f08021a;
        public static final int withdraw_detail_get = 0x7f08021b;
        public static final int withdraw_detail_money = 0x7f08021c;
        public static final int withdraw_detail_network = 0x7f08021d;
        public static final int withdraw_detail_order_id = 0x7f08021e;
        public static final int withdraw_detail_order_id_copy = 0x7f08021f;
        public static final int withdraw_detail_order_id_group = 0x7f080220;
        public static final int withdraw_detail_status = 0x7f080221;
        public static final int withdraw_detail_status_img = 0x7f080222;
        public static final int withdraw_detail_status_text = 0x7f080223;
        public static final int withdraw_detail_time = 0x7f080224;
        public static final int withdraw_detail_time_group = 0x7f080225;
        public static final int withdraw_detail_title = 0x7f080226;
        public static final int withdraw_item_money = 0x7f080227;
        public static final int withdraw_item_status = 0x7f080228;
        public static final int withdraw_item_time = 0x7f080229;
        public static final int withdraw_item_title = 0x7f08022a;
        public static final int withdraw_list = 0x7f08022b;
        public static final int withdraw_no_history_text = 0x7f08022c;
        /**
         * year is the last entry and the highest index here, 0x22d. Any new ID whose name sorts after
         * it would take a higher index, and an insertion earlier in the order can renumber everything
         * that follows it on the next build.
         */
        public static final int year = 0x7f08022d;

        // Further names, at free entry indexes after the highest above.
        public static final int action_container = 0x7f08022e;
        public static final int agre_panel = 0x7f08022f;
        public static final int app_mode_button = 0x7f080230;
        public static final int arrow = 0x7f080231;
        public static final int available_app_container = 0x7f080232;
        public static final int back_button = 0x7f080233;
        public static final int background = 0x7f080234;
        public static final int balance_value = 0x7f080235;
        public static final int bank_amount_line = 0x7f080236;
        public static final int bank_type_line = 0x7f080237;
        public static final int bgimg = 0x7f080238;
        public static final int btn_close = 0x7f080239;
        public static final int btn_drarobex_setting_about_me = 0x7f08023a;
        public static final int btn_drarobex_setting_change_password = 0x7f08023b;
        public static final int btn_drarobex_setting_forget_password = 0x7f08023c;
        public static final int btn_drarobex_setting_logout = 0x7f08023d;
        public static final int btn_drarobex_setting_preference = 0x7f08023e;
        public static final int btn_getIncome = 0x7f08023f;
        public static final int cash_bonus_panel = 0x7f080240;
        public static final int cfpm_model_change = 0x7f080241;
        public static final int cfpm_model_point = 0x7f080242;
        public static final int cfpm_page_share = 0x7f080243;
        public static final int cfpm_settings = 0x7f080244;
        public static final int cfpm_status = 0x7f080245;
        public static final int charge_alipay_container = 0x7f080246;
        public static final int charge_btn = 0x7f080247;
        public static final int charge_checkbox_bg = 0x7f080248;
        public static final int charge_content_container = 0x7f080249;
        public static final int charge_count_down_text = 0x7f08024a;
        public static final int charge_crypto_container = 0x7f08024b;
        public static final int charge_discount_tag = 0x7f08024c;
        public static final int charge_discount_text = 0x7f08024d;
        public static final int charge_duration = 0x7f08024e;
        public static final int charge_google_bg = 0x7f08024f;
        public static final int charge_google_container = 0x7f080250;
        public static final int charge_invite_friend_container = 0x7f080251;
        public static final int charge_item1 = 0x7f080252;
        public static final int charge_item10 = 0x7f080253;
        public static final int charge_item11 = 0x7f080254;
        public static final int charge_item2 = 0x7f080255;
        public static final int charge_item3 = 0x7f080256;
        public static final int charge_item4 = 0x7f080257;
        public static final int charge_item5 = 0x7f080258;
        public static final int charge_item6 = 0x7f080259;
        public static final int charge_item7 = 0x7f08025a;
        public static final int charge_item8 = 0x7f08025b;
        public static final int charge_item9 = 0x7f08025c;
        public static final int charge_okay_container = 0x7f08025d;
        public static final int charge_okay_price_text = 0x7f08025e;
        public static final int charge_per_day_price = 0x7f08025f;
        public static final int charge_price = 0x7f080260;
        public static final int charge_price15_container = 0x7f080261;
        public static final int charge_price1_3_container = 0x7f080262;
        public static final int charge_price1_container = 0x7f080263;
        public static final int charge_price30_container = 0x7f080264;
        public static final int charge_price3_9_container = 0x7f080265;
        public static final int charge_price3_container = 0x7f080266;
        public static final int charge_price7_container = 0x7f080267;
        public static final int charge_price90_container = 0x7f080268;
        public static final int charge_title = 0x7f080269;
        public static final int charge_title_text = 0x7f08026a;
        public static final int charge_usdt_container = 0x7f08026b;
        public static final int chen_expire = 0x7f08026c;
        public static final int chen_frozen = 0x7f08026d;
        public static final int circleName = 0x7f08026e;
        public static final int circlePagerCircleApp2 = 0x7f08026f;
        public static final int circlePagerPrimaryContainer2 = 0x7f080270;
        public static final int circlePagerSecondaryContainer2 = 0x7f080271;
        public static final int circlePagerSoftware2 = 0x7f080272;
        public static final int circlePagerTopView2 = 0x7f080273;
        public static final int circleSoftwareItemIcon = 0x7f080274;
        public static final int circleSoftwareItemTitle = 0x7f080275;
        public static final int confirmPassword = 0x7f080276;
        public static final int confirm_btn = 0x7f080277;
        public static final int copy_link = 0x7f080278;
        public static final int count = 0x7f080279;
        public static final int count_layout = 0x7f08027a;
        public static final int coupon_value = 0x7f08027b;
        public static final int customer_service = 0x7f08027c;
        public static final int dateDialogClose = 0x7f08027d;
        public static final int dateDialogConfirm = 0x7f08027e;
        public static final int date_picker = 0x7f08027f;
        public static final int demo_trading = 0x7f080280;
        public static final int dlg_charge_btn = 0x7f080281;
        public static final int empty_state = 0x7f080282;
        public static final int empty_view = 0x7f080283;
        public static final int encrypt_aes_mark = 0x7f080284;
        public static final int encrypt_int_mark = 0x7f080285;
        public static final int encrypt_main = 0x7f080286;
        public static final int encrypt_status = 0x7f080287;
        public static final int eyeIcon = 0x7f080288;
        public static final int firstRegionList = 0x7f080289;
        public static final int first_title = 0x7f08028a;
        public static final int first_view = 0x7f08028b;
        public static final int header = 0x7f08028c;
        public static final int help_button = 0x7f08028d;
        public static final int horizontalProgressbar = 0x7f08028e;
        public static final int icon_account = 0x7f08028f;
        public static final int icon_password = 0x7f080290;
        public static final int imageView_check = 0x7f080291;
        public static final int imageView_page_problem_container_icon = 0x7f080292;
        public static final int imageView_promotion_pager_icon = 0x7f080293;
        public static final int image_copy_order_number = 0x7f080294;
        public static final int image_copy_trade_number = 0x7f080295;
        public static final int image_withdraw_status = 0x7f080296;
        public static final int img_category = 0x7f080297;
        public static final int img_retry = 0x7f080298;
        public static final int income = 0x7f080299;
        public static final int info_view = 0x7f08029a;
        public static final int input_account = 0x7f08029b;
        public static final int input_container = 0x7f08029c;
        public static final int input_nick_name = 0x7f08029d;
        public static final int input_password = 0x7f08029e;
        public static final int invite_button = 0x7f08029f;
        public static final int invite_code = 0x7f0802a0;
        public static final int invite_code_input = 0x7f0802a1;
        public static final int invite_code_view = 0x7f0802a2;
        public static final int invite_count_view = 0x7f0802a3;
        public static final int invite_friend_btn = 0x7f0802a4;
        public static final int invite_layout = 0x7f0802a5;
        public static final int iv_action = 0x7f0802a6;
        public static final int iv_app_downloading_icon = 0x7f0802a7;
        public static final int iv_close = 0x7f0802a8;
        public static final int iv_favorite_icon = 0x7f0802a9;
        public static final int iv_favorite_icon_flag = 0x7f0802aa;
        public static final int iv_pay_income_1 = 0x7f0802ab;
        public static final int iv_pay_income_2 = 0x7f0802ac;
        public static final int label = 0x7f0802ad;
        public static final int label_account = 0x7f0802ae;
        public static final int label_password = 0x7f0802af;
        public static final int layout_indicator = 0x7f0802b0;
        public static final int leftTitleBar = 0x7f0802b1;
        public static final int ln_security_fx = 0x7f0802b2;
        public static final int login_btn = 0x7f0802b3;
        public static final int login_form = 0x7f0802b4;
        public static final int login_from = 0x7f0802b5;
        public static final int login_tab = 0x7f0802b6;
        public static final int lottery = 0x7f0802b7;
        public static final int lottery_btn = 0x7f0802b8;
        public static final int lottery_status = 0x7f0802b9;
        public static final int mode_check = 0x7f0802ba;
        public static final int mode_desc = 0x7f0802bb;
        public static final int mode_image = 0x7f0802bc;
        public static final int mode_name = 0x7f0802bd;
        public static final int mode_option_one = 0x7f0802be;
        public static final int mode_option_three = 0x7f0802bf;
        public static final int mode_option_two = 0x7f0802c0;
        public static final int mode_reset = 0x7f0802c1;
        public static final int month_btn = 0x7f0802c2;
        public static final int nav_back_button = 0x7f0802c3;
        public static final int none_encrypt = 0x7f0802c4;
        public static final int oldPassword = 0x7f0802c5;
        public static final int open_link = 0x7f0802c6;
        public static final int page_menu_container = 0x7f0802c7;
        public static final int password = 0x7f0802c8;
        public static final int password_toggle = 0x7f0802c9;
        public static final int pay_income_1 = 0x7f0802ca;
        public static final int pay_income_2 = 0x7f0802cb;
        public static final int pay_income_3 = 0x7f0802cc;
        public static final int poster_layout = 0x7f0802cd;
        public static final int price = 0x7f0802ce;
        public static final int privacy_policy = 0x7f0802cf;
        public static final int progress_view = 0x7f0802d0;
        public static final int promoted_value = 0x7f0802d1;
        public static final int promotion_qr_pic = 0x7f0802d2;
        public static final int promotion_user_name = 0x7f0802d3;
        public static final int qr_code = 0x7f0802d4;
        public static final int qr_image_view = 0x7f0802d5;
        public static final int raw_encrypt = 0x7f0802d6;
        public static final int recycle_view = 0x7f0802d7;
        public static final int recycler_view = 0x7f0802d8;
        public static final int register_button = 0x7f0802d9;
        public static final int register_form = 0x7f0802da;
        public static final int register_tab = 0x7f0802db;
        public static final int register_to = 0x7f0802dc;
        public static final int reset_model = 0x7f0802dd;
        public static final int result_msg = 0x7f0802de;
        public static final int save_img = 0x7f0802df;
        public static final int scroll = 0x7f0802e0;
        public static final int searchAction = 0x7f0802e1;
        public static final int searchContainer = 0x7f0802e2;
        public static final int searchInput = 0x7f0802e3;
        public static final int secondRegionList = 0x7f0802e4;
        public static final int second_title = 0x7f0802e5;
        public static final int select_highlight_line = 0x7f0802e6;
        public static final int selected = 0x7f0802e7;
        public static final int selected_app_container = 0x7f0802e8;
        public static final int server_info = 0x7f0802e9;
        public static final int service_loop_title = 0x7f0802ea;
        public static final int services_and_safety = 0x7f0802eb;
        public static final int share_layout = 0x7f0802ec;
        public static final int submit_button = 0x7f0802ed;
        public static final int subtitle_icon = 0x7f0802ee;
        public static final int subtitle_text = 0x7f0802ef;
        public static final int template_manager = 0x7f0802f0;
        public static final int textView_name = 0x7f0802f1;
        public static final int textView_page_withdraw_pager_state = 0x7f0802f2;
        public static final int textView_promotion_pager_badge = 0x7f0802f3;
        public static final int textView_promotion_pager_footer = 0x7f0802f4;
        public static final int textView_promotion_pager_price = 0x7f0802f5;
        public static final int textView_promotion_pager_subtitle = 0x7f0802f6;
        public static final int textView_promotion_pager_title = 0x7f0802f7;
        public static final int textView_search_history_text = 0x7f0802f8;
        public static final int text_amount = 0x7f0802f9;
        public static final int text_bank = 0x7f0802fa;
        public static final int text_bank_type = 0x7f0802fb;
        public static final int text_message = 0x7f0802fc;
        public static final int text_withdraw_account = 0x7f0802fd;
        public static final int text_withdraw_id = 0x7f0802fe;
        public static final int text_withdraw_status = 0x7f0802ff;
        public static final int text_withdraw_time = 0x7f080300;
        public static final int title = 0x7f080301;
        public static final int title_bar = 0x7f080302;
        public static final int title_msg = 0x7f080303;
        public static final int title_panel = 0x7f080304;
        public static final int today_win = 0x7f080305;
        public static final int total_value = 0x7f080306;
        public static final int total_win = 0x7f080307;
        public static final int tvWithdrawLimit = 0x7f080308;
        public static final int tv_amount = 0x7f080309;
        public static final int tv_app_downloading_size = 0x7f08030a;
        public static final int tv_app_downloading_title = 0x7f08030b;
        public static final int tv_badge = 0x7f08030c;
        public static final int tv_desc1 = 0x7f08030d;
        public static final int tv_desc2 = 0x7f08030e;
        public static final int tv_desc3 = 0x7f08030f;
        public static final int tv_desc4 = 0x7f080310;
        public static final int tv_drarobex_setting_user_type = 0x7f080311;
        public static final int tv_favorite_title = 0x7f080312;
        public static final int tv_name = 0x7f080313;
        public static final int tv_order_no = 0x7f080314;
        public static final int tv_payee_account = 0x7f080315;
        public static final int tv_percent = 0x7f080316;
        public static final int tv_status = 0x7f080317;
        public static final int tv_title = 0x7f080318;
        public static final int tv_url = 0x7f080319;
        public static final int user_agreement = 0x7f08031a;
        public static final int version_text = 0x7f08031b;
        public static final int vp_top_pager = 0x7f08031c;
        public static final int wb_cancel = 0x7f08031d;
        public static final int wb_clear = 0x7f08031e;
        public static final int wb_edit = 0x7f08031f;
        public static final int wb_model = 0x7f080320;
        public static final int web_container = 0x7f080321;
        public static final int web_toolbar = 0x7f080322;
        public static final int week_btn = 0x7f080323;
        public static final int widthdraw_chen = 0x7f080324;
        public static final int wv_service_terms = 0x7f080325;
    }

    public static final class string {
        public static final int alert_reset_mode = 0x7f0d0260;
        public static final int app_name = 0x7f0d0261;
        public static final int charge_help_sure = 0x7f0d0262;
        public static final int charge_okay = 0x7f0d0263;
        public static final int charge_price35 = 0x7f0d0264;
        public static final int charge_price85 = 0x7f0d0265;
        public static final int charge_promote1 = 0x7f0d0266;
        public static final int charge_promote2 = 0x7f0d0267;
        public static final int checking = 0x7f0d0268;
        public static final int chen_ti_e = 0x7f0d0269;
        public static final int chen_ti_e_fei = 0x7f0d026a;
        public static final int click_2_retry = 0x7f0d026b;
        public static final int complain = 0x7f0d026c;
        public static final int connection_failed = 0x7f0d026d;
        public static final int conny_failure = 0x7f0d026e;
        public static final int content_and_relative_accounts = 0x7f0d026f;
        public static final int coolfusion_d_status_complete = 0x7f0d0270;
        public static final int coolfusion_d_status_continue = 0x7f0d0271;
        public static final int coolfusion_d_status_error = 0x7f0d0272;
        public static final int coolfusion_d_status_loading = 0x7f0d0273;
        public static final int coolfusion_group_custom = 0x7f0d0274;
        public static final int coolfusion_group_online = 0x7f0d0275;
        public static final int coolfusion_mode_auto = 0x7f0d0276;
        public static final int coolfusion_mode_direct = 0x7f0d0277;
        public static final int coolfusion_mode_global = 0x7f0d0278;
        public static final int coolfusion_status_format = 0x7f0d0279;
        public static final int copy_account_success = 0x7f0d027a;
        public static final int copy_ok = 0x7f0d027b;
        public static final int copy_success = 0x7f0d027c;
        public static final int dau_ngay = 0x7f0d027d;
        public static final int discount = 0x7f0d027e;
        public static final int drarobex_nick_name_format_invalid = 0x7f0d027f;
        public static final int drarobex_shouru = 0x7f0d0280;
        public static final int drarobex_shouxufei = 0x7f0d0281;
        public static final int empty_withdraw_history = 0x7f0d0282;
        public static final int encrypt_aes = 0x7f0d0283;
        public static final int encrypt_int = 0x7f0d0284;
        public static final int exclude = 0x7f0d0285;
        public static final int format_cash_amount = 0x7f0d0286;
        public static final int free_spins_today = 0x7f0d0287;
        public static final int get_income_with_amount = 0x7f0d0288;
        public static final int get_income_with_amount_tips = 0x7f0d0289;
        public static final int get_income_with_coin = 0x7f0d028a;
        public static final int get_income_with_coin_tips = 0x7f0d028b;
        public static final int global_all = 0x7f0d028c;
        public static final int global_all_desc = 0x7f0d028d;
        public static final int global_exclude_cn = 0x7f0d028e;
        public static final int global_exclude_cn_desc = 0x7f0d028f;
        public static final int group_delay = 0x7f0d0290;
        public static final int group_delay_error = 0x7f0d0291;
        public static final int group_delay_testing = 0x7f0d0292;
        public static final int include = 0x7f0d0293;
        public static final int invite_friend_msg = 0x7f0d0294;
        public static final int invite_lock_tip = 0x7f0d0295;
        public static final int invite_success = 0x7f0d0296;
        public static final int json_data_21 = 0x7f0d0297;
        public static final int load_fail = 0x7f0d0298;
        public static final int load_failed_click_retry = 0x7f0d0299;
        public static final int loading = 0x7f0d029a;
        public static final int loading_last = 0x7f0d029b;
        public static final int loading_more = 0x7f0d029c;
        public static final int login_logging = 0x7f0d029d;
        public static final int login_success = 0x7f0d029e;
        public static final int logout = 0x7f0d029f;
        public static final int logout_prompt = 0x7f0d02a0;
        public static final int lottery_no_spin_msg = 0x7f0d02a1;
        public static final int lottery_phone_bind_msg = 0x7f0d02a2;
        public static final int lottery_phone_is_bound_msg = 0x7f0d02a3;
        public static final int lottery_remain_msg = 0x7f0d02a4;
        public static final int lottery_resut_msg = 0x7f0d02a5;
        public static final int lottery_usr_msg = 0x7f0d02a6;
        public static final int lottery_wirth_1_msg = 0x7f0d02a7;
        public static final int lottery_wirth_2_msg = 0x7f0d02a8;
        public static final int lottery_wirth_3_msg = 0x7f0d02a9;
        public static final int lottery_wirth_4_msg = 0x7f0d02aa;
        public static final int lottery_wirth_5_msg = 0x7f0d02ab;
        public static final int lottery_wirth_6_msg = 0x7f0d02ac;
        public static final int m30 = 0x7f0d02ad;
        public static final int m90 = 0x7f0d02ae;
        public static final int mainland = 0x7f0d02af;
        public static final int mainland_desc = 0x7f0d02b0;
        public static final int mini_withdraw_money = 0x7f0d02b1;
        public static final int net_err = 0x7f0d02b2;
        public static final int network_error = 0x7f0d02b3;
        public static final int no_more_airport = 0x7f0d02b4;
        public static final int node_intelligent_config = 0x7f0d02b5;
        public static final int ok = 0x7f0d02b6;
        public static final int paid_server_plans = 0x7f0d02b7;
        public static final int please_bind_phone = 0x7f0d02b8;
        public static final int positive_second_keyword = 0x7f0d02b9;
        public static final int profit = 0x7f0d02ba;
        public static final int promotion = 0x7f0d02bb;
        public static final int protocol_error = 0x7f0d02bc;
        public static final int rc_privacy_terms = 0x7f0d02bd;
        public static final int rc_service_terms = 0x7f0d02be;
        public static final int reconnecting = 0x7f0d02bf;
        public static final int referral_code_added = 0x7f0d02c0;
        public static final int referral_code_sharing_action = 0x7f0d02c1;
        public static final int referral_code_sharing_clipboard = 0x7f0d02c2;
        public static final int referral_code_sharing_clipboard_action = 0x7f0d02c3;
        public static final int referral_code_sharing_title = 0x7f0d02c4;
        public static final int region_header = 0x7f0d02c5;
        public static final int register_how_to_message = 0x7f0d02c6;
        public static final int register_how_to_title = 0x7f0d02c7;
        public static final int register_registering = 0x7f0d02c8;
        public static final int register_success = 0x7f0d02c9;
        public static final int reset_server = 0x7f0d02ca;
        public static final int return_text2 = 0x7f0d02cb;
        public static final int server_info = 0x7f0d02cc;
        public static final int service_running_message = 0x7f0d02cd;
        public static final int switch_mode = 0x7f0d02ce;
        public static final int switching_allow_mainland = 0x7f0d02cf;
        public static final int tip_load_failed = 0x7f0d02d0;
        public static final int tips = 0x7f0d02d1;
        public static final int title_fail = 0x7f0d02d2;
        public static final int title_transaction_failed = 0x7f0d02d3;
        public static final int title_transaction_successfully = 0x7f0d02d4;
        public static final int up_to_copied = 0x7f0d02d5;
        public static final int up_to_processing = 0x7f0d02d6;
        public static final int up_to_y_orders = 0x7f0d02d7;
        public static final int update_password_successfully = 0x7f0d02d8;
        public static final int updating_password = 0x7f0d02d9;
        public static final int user_group_common = 0x7f0d02da;
        public static final int user_group_exclusive = 0x7f0d02db;
        public static final int user_group_vip = 0x7f0d02dc;
        public static final int vortex_plans = 0x7f0d02dd;
        public static final int vpn_setup_failed = 0x7f0d02de;
        public static final int vpn_traffic_channel_msg = 0x7f0d02df;
        public static final int vpn_traffic_channel_title = 0x7f0d02e0;
        public static final int wait = 0x7f0d02e1;
        public static final int warning_reconnect_local_vpn = 0x7f0d02e2;
        public static final int withdraw_amount_issued = 0x7f0d02e3;
        public static final int withdraw_amount_success = 0x7f0d02e4;
        public static final int withdraw_denied = 0x7f0d02e5;
        public static final int withdraw_detail_title = 0x7f0d02e6;
        public static final int withdraw_gold_title = 0x7f0d02e7;
        public static final int withdraw_processing2 = 0x7f0d02e8;
        public static final int withdraw_processing3 = 0x7f0d02e9;
        public static final int withdraw_success = 0x7f0d02ea;
        public static final int withdraw_title_military = 0x7f0d02eb;
        public static final int yes = 0x7f0d02ec;
        public static final int zhi = 0x7f0d02ed;
        public static final int zuanshi_dingjin_tips = 0x7f0d02ee;
        public static final int zuijin_month = 0x7f0d02ef;
    }
}
