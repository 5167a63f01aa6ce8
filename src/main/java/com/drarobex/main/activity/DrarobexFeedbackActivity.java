/*
 * Inflates the feedback layout and gives the title bar, found by its feedback_title id, an action
 * button with no content description. The button's click listener has an empty body.
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.view.View;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.View.LoopTitleBar;
import com.drarobex.main.R;

public class DrarobexFeedbackActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((LoopTitleBar) findViewById(R.id.feedback_title)).setActionButtonNoDescription(0, 2131558608, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
