package com.drarobex.main;

/**
 * 颜色资源
 */
public final class R$color {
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
}
