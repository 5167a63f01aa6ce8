/*
 * Shows either the service terms or the privacy terms in one WebView. The title bar text is chosen
 * to match, and the page is loaded from a decoded string rather than fetched from a URL.
 */
package com.drarobex.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.View.LoopTitleBar;

import unnamed.StringDecoder;

public class DrarobexServiceTermsActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.rc_act_service_terms);

		// If the intent carries no such extra, the default true selects the service terms branch.
		boolean bIsServiceTerms = getIntent().getBooleanExtra(StringDecoder.decode("", ""), true);
		WebView wvTerms = findViewById(R.id.wv_service_terms);
		wvTerms.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		// Only the scroll bars are hidden; the page can still be scrolled.
		wvTerms.setHorizontalScrollBarEnabled(false);
		wvTerms.setVerticalScrollBarEnabled(false);

		LoopTitleBar titleBar = findViewById(R.id.service_loop_title);
		if (bIsServiceTerms) {
			titleBar.setTitle(R.string.rc_service_terms);
			// The arguments after the null base URL are the page data, MIME type and encoding. The
			// base URL is null, so the WebView resolves any relative links against about:blank.
			wvTerms.loadDataWithBaseURL(null, StringDecoder.decode("",
					""), StringDecoder.decode("", ""),
					StringDecoder.decode("", ""), null);
		} else {
			// This branch makes the same load call as the service branch, but with the privacy
			// text decoded first into a local.
			String privacyTermsStr = StringDecoder.decode("",
					"");
			titleBar.setTitle(R.string.rc_privacy_terms);
			wvTerms.loadDataWithBaseURL(null, privacyTermsStr, StringDecoder.decode("", ""),
					StringDecoder.decode("", ""), null);
		}

	}

}
