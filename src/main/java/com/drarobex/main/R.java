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
}
