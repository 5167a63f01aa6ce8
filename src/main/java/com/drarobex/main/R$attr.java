package com.drarobex.main;

/**
 * 属性资源
 */
public final class R$attr {
    /**
     * Constant Value: 2130968600 (0x7f040018)
     */
    public static final int loopTitle = 0x7f040018;
}
