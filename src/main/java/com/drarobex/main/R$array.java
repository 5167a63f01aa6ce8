package com.drarobex.main;

/**
 * 数组资源
 */
public final class R$array {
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
}
