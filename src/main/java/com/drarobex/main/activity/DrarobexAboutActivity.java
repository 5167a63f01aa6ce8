/*
 * Shows the about screen: the version text is set from a StringDecoder result, and the
 * user-agreement and privacy-policy entries both open DrarobexServiceTermsActivity. The
 * user-agreement path adds a boolean extra set to false under a decoded key; the privacy-policy
 * path sends no extra.
 */
package com.drarobex.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;

import unnamed.StringDecoder;

public class DrarobexAboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drarobex_activity_about);
        ((TextView) findViewById(R.id.version_text)).setText(StringDecoder.decode("", ""));
        findViewById(R.id.user_agreement).setOnClickListener(this::openServiceTermsWithExtra);
        findViewById(R.id.privacy_policy).setOnClickListener(this::openServiceTerms);
    }

    public final void openServiceTerms(View view) {
        startActivity(new Intent(this, DrarobexServiceTermsActivity.class));
    }

    public final void openServiceTermsWithExtra(View view) {
        startActivity(new Intent(this, DrarobexServiceTermsActivity.class).putExtra(StringDecoder.decode("", ""), false));
    }
}
