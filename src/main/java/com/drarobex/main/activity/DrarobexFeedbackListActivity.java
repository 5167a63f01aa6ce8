/*
 * Shows the feedback list screen by inflating its layout and adds nothing beyond what BaseActivity
 * provides.
 */
package com.drarobex.main.activity;

import android.os.Bundle;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

public class DrarobexFeedbackListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
    }
}
