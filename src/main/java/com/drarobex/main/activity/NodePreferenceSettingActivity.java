/*
 * Lets the user choose one of three node selection modes and stores the choice as a NodeSelector
 * user group: 0 for the fastest node, 1 for the last line, 2 for the last region. Each click saves
 * the group and redraws the check marks and mode label from the stored value, not from the clicked
 * view.
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import unnamed.NodeSelector;

public class NodePreferenceSettingActivity extends BaseActivity {
    public TextView modeLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_preference_setting);

        modeLabel = findViewById(R.id.line_hit);

        // One listener serves all three rows and maps the clicked view id to a group.
        View.OnClickListener modeClickListener = v -> onModeClicked(v);
        findViewById(R.id.fastest_node).setOnClickListener(modeClickListener);
        findViewById(R.id.last_line).setOnClickListener(modeClickListener);
        findViewById(R.id.last_region).setOnClickListener(modeClickListener);

        refreshModeViews();
    }

    private void onModeClicked(View v) {
        switch (v.getId()) {
            case R.id.fastest_node:
                NodeSelector.getInstance().setUserGroup(0);
                break;
            case R.id.last_line:
                NodeSelector.getInstance().setUserGroup(1);
                break;
            case R.id.last_region:
                NodeSelector.getInstance().setUserGroup(2);
                break;
        }
        // Redrawing reads the group back from NodeSelector, so the view always shows what was
        // stored.
        refreshModeViews();
    }

    // Shows the check mark and label for the stored mode
    public final void refreshModeViews() {
        // Group 1 and group 2 have their own views. Any other stored value, including 0, shows the
        // first check mark and label.
        if (NodeSelector.getInstance().getUserGroup() == 1) {
            findViewById(R.id.line_selected_2).setVisibility(View.VISIBLE);
            findViewById(R.id.line_selected_1).setVisibility(View.GONE);
            findViewById(R.id.line_selected_3).setVisibility(View.GONE);
            modeLabel.setText(2131558707);
        } else if (NodeSelector.getInstance().getUserGroup() == 2) {
            findViewById(R.id.line_selected_3).setVisibility(View.VISIBLE);
            findViewById(R.id.line_selected_1).setVisibility(View.GONE);
            findViewById(R.id.line_selected_2).setVisibility(View.GONE);
            modeLabel.setText(2131558709);
        } else {
            findViewById(R.id.line_selected_1).setVisibility(View.VISIBLE);
            findViewById(R.id.line_selected_2).setVisibility(View.GONE);
            findViewById(R.id.line_selected_3).setVisibility(View.GONE);
            modeLabel.setText(2131558475);
        }
    }
}
