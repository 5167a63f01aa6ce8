/*
 * Shows a web page in a transparent WebView with both scroll bars hidden, and mirrors the page's
 * title into a TextView. The page name arrives as a string extra under extraPageKey and is
 * appended, after a decoded path segment, to UrlConfig's base URL. Each title the WebChromeClient
 * reports passes through unescapeNewlines before it is displayed.
 */
package com.drarobex.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarobex.main.R;
import com.drarobex.main.BaseActivity;

import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class DrarobexProblemActivity extends BaseActivity
{
    public static final String extraPageKey = StringDecoder.decode("", "");
    public String pageName;
    public WebView webView;
    public TextView titleView;

    // Turns literal backslash-n sequences into real line breaks
    public final String unescapeNewlines(String source)
    {
        StringBuilder result = new StringBuilder();
        char[] buffer = source.toCharArray();
        // Example: for the characters a, backslash, n, b the loop appends a, then a newline, and
        // skips the n through the extra index++, then appends b. A backslash in the last position,
        // or one not followed by n, is copied unchanged.
        for (int index = 0; index <= buffer.length - 1; index++)
        {
            char ch = buffer[index];
            if (index != buffer.length - 1 && ch == '\\' && buffer[index + 1] == 'n')
            {
                result.append("\n");
                index++;
            }
            else
            {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * Static bridge used by the anonymous WebChromeClient below.
     */
    public static String decodeTitle(DrarobexProblemActivity activity, String encodedTitle)
    {
        return activity.unescapeNewlines(encodedTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agre);
        webView = findViewById(R.id.agre_panel);
        titleView = findViewById(R.id.title_panel);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                // This runs each time the WebView reports a new title, so the header follows
                // navigation inside the page.
                titleView.setText(DrarobexProblemActivity.decodeTitle(DrarobexProblemActivity.this, title));
            }
        });
        // With no extra, pageName is null, and Java string concatenation appends the text null to
        // the URL.
        pageName = getIntent().getStringExtra(extraPageKey);
        webView.loadUrl(UrlConfig.getBaseUrl() + StringDecoder.decode("", "") + pageName);
    }
}
