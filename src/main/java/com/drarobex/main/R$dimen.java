package com.drarobex.main;

/**
 * 尺寸资源
 */
public final class R$dimen {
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
}
