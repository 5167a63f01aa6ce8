/*
 * Holds one encoded string constant, appKey, decoded at class load.
 */
package com.drarobex.main.fragment;

import unnamed.StringDecoder;

public class CircleAPPFragment extends BaseFragment {
    public static final String appKey = StringDecoder.decode("",
            "");
}
