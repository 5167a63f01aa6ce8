package com.drarobex.main.activity;

import android.os.Bundle;

import com.drarobex.main.BaseActivity;

public class DrarobexFeedbackListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361801);
    }
}
