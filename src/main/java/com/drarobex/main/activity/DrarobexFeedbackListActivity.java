package com.drarobex.main.activity;

import com.drarobex.main.R;
import android.os.Bundle;

import com.drarobex.main.BaseActivity;

public class DrarobexFeedbackListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
    }
}
