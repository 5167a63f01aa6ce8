package com.drarobex.main;

/**
 * 动画资源
 */
public final class R$anim {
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
}
