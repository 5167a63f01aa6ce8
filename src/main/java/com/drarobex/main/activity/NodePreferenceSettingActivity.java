package com.drarobex.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarobex.main.BaseActivity;

import unnamed.NodeSelector;

public class NodePreferenceSettingActivity extends BaseActivity {
    public TextView modeLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361810);

        modeLabel = findViewById(2131230987);

        View.OnClickListener modeClickListener = v -> onModeClicked(v);
        findViewById(2131230903).setOnClickListener(modeClickListener);
        findViewById(2131230982).setOnClickListener(modeClickListener);
        findViewById(2131230983).setOnClickListener(modeClickListener);

        refreshModeViews();
    }

    private void onModeClicked(View v) {
        switch (v.getId()) {
            case 2131230903:
                NodeSelector.getInstance().setUserGroup(0);
                break;
            case 2131230982:
                NodeSelector.getInstance().setUserGroup(1);
                break;
            case 2131230983:
                NodeSelector.getInstance().setUserGroup(2);
                break;
        }
        refreshModeViews();
    }

    // Shows the check mark and label for the stored mode
    public final void refreshModeViews() {
        if (NodeSelector.getInstance().getUserGroup() == 1) {
            findViewById(2131230989).setVisibility(View.VISIBLE);
            findViewById(2131230988).setVisibility(View.GONE);
            findViewById(2131230990).setVisibility(View.GONE);
            modeLabel.setText(2131558707);
        } else if (NodeSelector.getInstance().getUserGroup() == 2) {
            findViewById(2131230990).setVisibility(View.VISIBLE);
            findViewById(2131230988).setVisibility(View.GONE);
            findViewById(2131230989).setVisibility(View.GONE);
            modeLabel.setText(2131558709);
        } else {
            findViewById(2131230988).setVisibility(View.VISIBLE);
            findViewById(2131230989).setVisibility(View.GONE);
            findViewById(2131230990).setVisibility(View.GONE);
            modeLabel.setText(2131558475);
        }
    }
}
