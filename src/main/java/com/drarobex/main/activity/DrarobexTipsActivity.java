/*
 * Shows a titled message screen. The title and text come from two int extras, read under this
 * class's public keys and applied as string resource ids; an absent extra reads as 0.
 */
package com.drarobex.main.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.LoopTitleBar;

import unnamed.StringDecoder;

public class DrarobexTipsActivity extends BaseActivity {
    /**
     * Callers must put their extras under these two constants for onCreate to find them.
     */
    public static final String titleExtraKey = StringDecoder.decode("", "");
    public static final String messageExtraKey = StringDecoder.decode("", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drarobex_tips);
        int title = getIntent().getIntExtra(titleExtraKey, 0);
        int message = getIntent().getIntExtra(messageExtraKey, 0);
        ((LoopTitleBar)findViewById(R.id.title_bar)).setTitle(title);
        ((TextView)findViewById(R.id.text_message)).setText(message);

    }
}
