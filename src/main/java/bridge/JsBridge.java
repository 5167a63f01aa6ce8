package bridge;

import android.webkit.JavascriptInterface;

import com.drarobex.main.View.CustomWebView;

/**
 * JS bridge registered on CustomWebView: lets the page set how the web view treats it
 */
public class JsBridge {
    public final CustomWebView webView;

    public JsBridge(CustomWebView webView) {
        this.webView = webView;
    }

    // Type 1 keeps back presses from navigating the page's history
    @JavascriptInterface
    public void setUrlLoadType(int type) {
        webView.setUrlLoadType(type);
    }

    @JavascriptInterface
    public void setCacheMode(int cacheMode) {
        webView.setCacheMode(cacheMode);
    }
}
