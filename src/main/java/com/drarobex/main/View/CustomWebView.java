/*
 * Extends WebView with page-status reporting, link routing, fullscreen video, pull-to-refresh
 * touch handling and a cache policy. After construction, init must be called: it applies the
 * settings and installs the WebViewClient and WebChromeClient. Their callbacks report to the
 * StatusListener through onStatus with an integer code, so the listener must be non-null before
 * any page loads. The fields hasError, loadingCount, interceptLocked, touched and overScrolled are
 * shared between these callbacks, loadUrl, reload and onTouchEvent. Each link is opened as an
 * intent, loaded in place, or handed to the activity's controller as a new WebFragment.
 */
package com.drarobex.main.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.collection.ArrayMap;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarobex.main.BaseActivity;
import com.drarobex.main.R;
import com.drarobex.main.fragment.WebFragment;

import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.List;

import bridge.JsBridge;

import unnamed.ErrorLogger;
import unnamed.AppUtils;
import unnamed.StatusListener;
import unnamed.AppGlobals;
import unnamed.StringDecoder;
import unnamed.WindowUtils;
import unnamed.NetworkUtils;

public class CustomWebView extends WebView {
    /**
     * Seven decoded strings, gathered into a set once when the class is loaded.
     */
    public static final HashSet keywordSet = AppUtils.setOf(new String[]{StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), StringDecoder.decode("", "")});
    /**
     * Maps an original page URL to the integer type given to setUrlLoadType; isOriginalUrlTypeOne
     * reads it back.
     */
    public ArrayMap urlTypeMap;
    public final ArrayMap urlLoadTypes;
    /**
     * postData and postedUrl remember the last POST so that reload can send it again.
     */
    public byte[] postData;
    public String postedUrl;
    public OverScroller scroller;
    /**
     * Y position of the last ACTION_DOWN; later moves are compared with it to detect an upward
     * drag.
     */
    public float downY;
    /**
     * customView, fullscreenContainer and customViewCallback are set only while fullscreen content
     * is shown; a null customView is what allows the next onShowCustomView.
     */
    public View customView;
    public CustomWebView.FullscreenContainer fullscreenContainer;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Hosting fragment used by link routing to decide between loading in place and replacing the
     * page; it is separate from fragment, which only its getter and setter touch.
     */
    public WebFragment webFragment;
    public WebFragment fragment;
    public StatusListener statusListener;
    /**
     * Chooses the policy that applyCacheMode applies on each loadUrl: 1 is cache-first, 2 is no
     * cache, and any other value follows connectivity.
     */
    public int cacheModeSetting;
    /**
     * Pages started but not yet finished. It rises in onPageStarted and falls in onPageFinished
     * and whenever a link is routed, so it can go below zero and is clamped on the next start.
     */
    public int loadingCount;
    public boolean pageLoading;
    public boolean touched;
    /**
     * Set by lockIntercept and cleared when a title arrives. While it is set, routed links load
     * inside this view and touch-down does not stop the parent from intercepting.
     */
    public boolean interceptLocked;
    public boolean errorShown;
    /**
     * Set by onReceivedError and cleared by loadUrl and reload; it decides whether titles are
     * replaced by the load-failure text.
     */
    public boolean hasError;
    /**
     * overScrolled records that the content hit an edge; refreshDispatched makes the synthesized
     * down event reach the refresh layout only once until an upward move resets it.
     */
    public boolean overScrolled;
    public boolean refreshDispatched;
    /**
     * First accept type of the most recent file-chooser request, or a default when none is given.
     */
    public String acceptType;
    public int loadMode;

    /**
     * Unlike the attribute constructor, this one does not call AppUtils.warmUp.
     */
    public CustomWebView(Context context) {
        super(context);
        this.urlLoadTypes = new ArrayMap();
        this.urlTypeMap = new ArrayMap();
        this.touched = false;
        this.loadMode = 0;
        this.fragment = null;
        this.pageLoading = false;
        this.overScrolled = false;
        this.refreshDispatched = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.urlLoadTypes = new ArrayMap();
        this.urlTypeMap = new ArrayMap();
        this.touched = false;
        this.loadMode = 0;
        this.fragment = null;
        this.pageLoading = false;
        this.overScrolled = false;
        this.refreshDispatched = false;
        AppUtils.warmUp(context);
    }

    @Override
    public void computeScroll() {
        // When a scroller has been assigned, each frame moves the view vertically to the
        // scroller's current Y and invalidates. That schedules the next frame until
        // computeScrollOffset reports that the animation has finished.
        super.computeScroll();
        if (this.scroller != null) {
            if (this.scroller.computeScrollOffset()) {
                this.scrollTo(0, this.scroller.getCurrY());
                this.invalidate();
            }
        }
    }

    public WebFragment getFragment() {
        return this.fragment;
    }

    /**
     * Must run before any load: it resets the counter and the error flag, applies the settings and
     * installs both clients. Every callback below calls statusListener without a null check.
     */
    public void init(StatusListener statusListener) {
        this.statusListener = statusListener;
        this.loadingCount = 0;
        this.hasError = false;
        this.configureSettings();
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.setWebViewClient(new WebViewClient() {
            // Reports each sub-resource URL with code 2.
            @Override
            public void onLoadResource(WebView webView, String url) {
                CustomWebView.this.statusListener.onStatus(CustomWebView.this, 2, url);
                super.onLoadResource(webView, url);
            }

            // A finish is handled only when the URL differs from one particular string and the
            // title differs from another, unless an error occurred. Otherwise the counter and
            // flags keep their values.
            @Override
            public void onPageFinished(WebView webView, String url) {
                CustomWebView.this.pageLoading = false;
                String titleString = webView.getTitle();
                if (!StringDecoder.decode("", "").equals(url)) {
                    if (!StringDecoder.decode("", "").equals(titleString) || CustomWebView.this.hasError) {
                        if (!TextUtils.isEmpty(titleString)) {
                            CustomWebView.this.interceptLocked = false;
                        }

                        // The title goes out with code 4, and then the pending-load count drops by
                        // one.
                        CustomWebView.this.statusListener.onStatus(CustomWebView.this, 4, titleString);
                        --CustomWebView.this.loadingCount;

                        // Code 6 is sent only for a load with no error, which also clears
                        // errorShown.
                        if (!CustomWebView.this.hasError) {
                            CustomWebView.this.errorShown = false;
                            CustomWebView.this.statusListener.onStatus(CustomWebView.this, 6, url);
                        }

                        // Below API 27 an error is reported here as code 0 with -1 when the failed
                        // load was the last one pending or there is no network. Example: hasError
                        // true and loadingCount dropping from 1 to 0 triggers it; if a redirect
                        // still leaves the count at 1, it waits.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 && (CustomWebView.this.hasError && CustomWebView.this.loadingCount <= 0 || NetworkUtils.getNetworkType(CustomWebView.this.getContext()) == NetworkUtils.TYPE_NONE)) {
                            CustomWebView.this.statusListener.onStatus(CustomWebView.this, 0, -1);
                            CustomWebView.this.errorShown = true;
                        }

                        // Code 3 follows every finish that passed the checks above.
                        CustomWebView.this.statusListener.onStatus(CustomWebView.this, 3, url);
                        super.onPageFinished(webView, url);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                CustomWebView.this.pageLoading = true;

                // Clamps a count that routed links drove negative, so after a start it is always
                // at least 1.
                if (CustomWebView.this.loadingCount < 0) {
                    CustomWebView.this.loadingCount = 0;
                }

                ++CustomWebView.this.loadingCount;

                CustomWebView.this.statusListener.onStatus(CustomWebView.this, 1, url);

                super.onPageStarted(webView, url, bitmap);
            }

            // Legacy error callback: it logs, marks the page as failed and reports the description
            // with code 0. The flag stays set until loadUrl or reload.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                ErrorLogger.error(description + failingUrl);
                CustomWebView.this.hasError = true;
                CustomWebView.this.statusListener.onStatus(CustomWebView.this, 0, description);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links whose scheme begins with a particular prefix are parsed as intent URIs.
                if (request.getUrl().getScheme().startsWith(StringDecoder.decode("", ""))) {
                    try {
                        Context context = view.getContext();
                        Intent intent = Intent.parseUri(request.getUrl().toString(), Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            // Adding BROWSABLE and clearing the component and selector limits the
                            // intent to activities that accept browsable links, instead of a
                            // component named in the URI.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            view.stopLoading();
                            PackageManager packageManager = context.getPackageManager();
                            // If an activity resolves the intent, it is started; otherwise a
                            // string extra from the URI is used as a fallback URL and pushed as a
                            // new WebFragment. Either way the link is consumed. A parse failure
                            // only prints the stack trace and falls through to the checks below.
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (info != null) {
                                context.startActivity(intent);
                            } else {
                                String fallbackUrl = intent.getStringExtra(StringDecoder.decode("", ""));
                                BaseActivity baseActivity = (BaseActivity) CustomWebView.this.getContext();
                                baseActivity.getController().push(new WebFragment(fallbackUrl));
                            }
                            return true;
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Links with another scheme prefix whose URL lacks a particular marker stay in the
                // app, and each one lowers loadingCount.
                if (request.getUrl().getScheme().startsWith(StringDecoder.decode("", "")) && !url.contains(StringDecoder.decode("", ""))) {
                    --CustomWebView.this.loadingCount;
                    // While the intercept lock is set, returning false lets the WebView load the
                    // link itself.
                    if (CustomWebView.this.interceptLocked) return false;

                    boolean isNewTab = false;
                    // A new tab is chosen only after a user touch, with a non-blank title that
                    // differs from a particular string. The original URL must also have no marker
                    // past index 0, or the title must differ from the URL text starting two
                    // characters after the marker. Example: with the marker at index 4, the title
                    // is compared with the URL from index 6 on.
                    if (CustomWebView.this.touched
                            && !AppUtils.isBlank(CustomWebView.this.getTitle())
                            && !TextUtils.equals(StringDecoder.decode("", ""),
                                    CustomWebView.this.getTitle())
                            && (CustomWebView.this.getOriginalUrl()
                                    .indexOf(StringDecoder.decode("", "")) <= 0
                                    || !CustomWebView.this.getTitle().equals(CustomWebView.this.getOriginalUrl()
                                            .substring(CustomWebView.this.getOriginalUrl().indexOf(StringDecoder.decode("", "")) + 2)))) {
                        isNewTab = true;
                    } else if (CustomWebView.this.webFragment == null) {
                        view.loadUrl(url);
                        return true;
                    }

                    BaseActivity baseActivity = (BaseActivity) CustomWebView.this.getContext();
                    // Otherwise the controller opens a new WebFragment. When it is not a new tab,
                    // the current fragment is closed, so the new page replaces it.
                    baseActivity.getController().open(isNewTab, new WebFragment(url));

                    if (!isNewTab && CustomWebView.this.webFragment != null) {
                        CustomWebView.this.webFragment.getPresenter().close(CustomWebView.this.webFragment);
                    }
                    return true;
                } else {
                    // Any other link becomes an intent built from a decoded action and the URL,
                    // started in a new task. Failures, such as no matching activity, are only
                    // printed, and the link still counts as handled.
                    try {
                        Intent intent = new Intent(StringDecoder.decode("", ""), request.getUrl());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        CustomWebView.this.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
        this.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                return super.getVideoLoadingProgressView();
            }

            // Undoes onShowCustomView in reverse order: detach the video view, remove the
            // container from the decor, notify WebView through the callback, restore the system
            // bars and show this view again. Clearing both fields last is what lets a later show
            // succeed.
            @Override
            public void onHideCustomView() {
                if (CustomWebView.this.customView == null) {
                    return;
                }
                Window window = ((Activity) CustomWebView.this.getContext()).getWindow();
                ViewGroup parent = (ViewGroup) window.getDecorView()
                        .findViewById(android.R.id.content).getParent();
                CustomWebView.this.fullscreenContainer.removeView(CustomWebView.this.customView);
                parent.removeView(CustomWebView.this.fullscreenContainer);
                CustomWebView.this.customViewCallback.onCustomViewHidden();
                WindowUtils.setSystemBarsVisible((Activity) CustomWebView.this.getContext(), true);
                CustomWebView.this.setVisibility(View.VISIBLE);
                CustomWebView.this.customView = null;
                CustomWebView.this.fullscreenContainer = null;
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Scale the reported progress before passing it on
                int newProgress = progress * 5 / 3;
                // Integer scaling: 30 becomes 50 and 60 becomes 100, and values past 60 go above
                // 100. The raw progress is what gets logged.
                CustomWebView.this.statusListener.onStatus(CustomWebView.this, 7, newProgress);
                ErrorLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // One particular title is ignored entirely, and interceptLocked is left unchanged.
                if (StringDecoder.decode("", "").equals(title)) {
                    return;
                }

                CustomWebView.this.interceptLocked = false;
                // After an error, the page's own title is replaced with the load_fail string
                // before it is reported with code 4.
                if (CustomWebView.this.hasError) {
                    title = CustomWebView.this.getContext().getString(R.string.load_fail);
                }

                CustomWebView.this.statusListener.onStatus(CustomWebView.this, 4, title);

                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Only one fullscreen view is shown at a time; a second request is refused at once
                // by reporting it as hidden.
                if (CustomWebView.this.customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                CustomWebView.this.customView = view;
                view.setKeepScreenOn(true);

                Activity activity = (Activity) CustomWebView.this.getContext();
                Window window = activity.getWindow();

                View decor = window.getDecorView();

                View content = decor.findViewById(android.R.id.content);

                // The container is added to the parent of the content view, so it covers the whole
                // activity layout, not just this view's area.
                ViewGroup parent = (ViewGroup) content.getParent();
                CustomWebView.this.fullscreenContainer = new CustomWebView.FullscreenContainer(CustomWebView.this.getContext());

                CustomWebView.this.fullscreenContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(CustomWebView.this.fullscreenContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // This view is hidden and the system bars are removed while the fullscreen content
                // plays; the callback is kept for onHideCustomView.
                CustomWebView.this.setVisibility(View.GONE);
                WindowUtils.setSystemBarsVisible((Activity) CustomWebView.this.getContext(), false);

                CustomWebView.this.customViewCallback = callback;

                super.onShowCustomView(view, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uriCallback, FileChooserParams fileChooserParams) {
                // Only the first accept type is kept; an empty first entry and an empty array both
                // fall back to the same default.
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes.length > 0) {
                    if (TextUtils.isEmpty(acceptTypes[0])) {
                        CustomWebView.this.acceptType = StringDecoder.decode("", "");
                    } else {
                        CustomWebView.this.acceptType = acceptTypes[0];
                    }
                } else {
                    CustomWebView.this.acceptType = StringDecoder.decode("", "");
                }
                CustomWebView.this.deliverFileCallback(uriCallback);
                return true;
            }
        });
    }

    /**
     * Empty URLs are ignored. Each load re-applies the cache policy and clears hasError, so an
     * earlier failure does not turn the new page's title into the failure text. Any Throwable is
     * logged instead of thrown.
     */
    @Override
    public void loadUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            this.applyCacheMode();
            this.hasError = false;
            super.loadUrl(url);
        } catch (Throwable throwable) {
            ErrorLogger.log(StringDecoder.decode("", ""), throwable.getMessage());
        }
    }

    public final void deliverFileCallback(ValueCallback<Uri[]> callback) {
        finishFileCallback();
    }

    /**
     * Runs unregisterWebView each time the view leaves its window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.unregisterWebView();
    }

    /**
     * Exceptions from the platform's focus handling are logged and swallowed.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        try {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        } catch (Throwable throwable) {
            ErrorLogger.log(StringDecoder.decode("", ""), throwable.getMessage());
        }
    }

    /**
     * A clamp means the content reached an edge. The flag lets onTouchEvent pass the gesture to a
     * SwipeRefreshLayout, and the parent is allowed to intercept again.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedX || clampedY) {
            this.overScrolled = true;
            this.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    /**
     * Any touch sets touched, which link routing needs before it opens a new tab. The rest applies
     * only when the direct parent is a SwipeRefreshLayout, and the event always reaches the
     * WebView afterwards.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touched = true;
        ViewParent parent = this.getParent();
        if (parent instanceof SwipeRefreshLayout) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // On touch-down the starting Y is saved. Unless the intercept lock is set, the
                // parent is blocked from taking the gesture, so the page scrolls first.
                this.downY = event.getY();
                if (!this.interceptLocked) {
                    this.requestDisallowInterceptTouchEvent(true);
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Moving up from the start point, for example from Y 300 to 250, resets both flags
                // and disables refresh for this gesture.
                if (event.getY() - this.downY < 0.0F) {
                    this.overScrolled = false;
                    this.refreshDispatched = false;
                    ((SwipeRefreshLayout) parent).setEnabled(false);
                }

                // Once the content has hit an edge, refresh is enabled. A copy of the current
                // move, changed to ACTION_DOWN, is sent to this view and to the parent, so the
                // refresh layout starts its drag from the current point. refreshDispatched stops
                // this from repeating on later moves.
                if (this.overScrolled && !this.refreshDispatched) {
                    this.refreshDispatched = true;
                    ((SwipeRefreshLayout) parent).setEnabled(true);
                    MotionEvent newEvent = MotionEvent.obtain(event);
                    newEvent.setAction(MotionEvent.ACTION_DOWN);
                    this.dispatchTouchEvent(newEvent);
                    ((SwipeRefreshLayout) parent).dispatchTouchEvent(newEvent);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    /**
     * Keeps the body and URL so that reload can repeat the POST.
     */
    @Override
    public void postUrl(String url, byte[] postData) {
        this.postData = postData;
        this.postedUrl = url;
        super.postUrl(url, postData);
    }

    /**
     * Returns true only when it actually navigated back in history. On devices where the vendor
     * check fails and the model name contains a particular string, back is never handled here and
     * false is returned.
     */
    public boolean handleBack() {
        boolean isSupport = AppUtils.isKnownVendor();
        if (!isSupport && Build.MODEL.indexOf(StringDecoder.decode("", "")) != -1) {
            return false;
        }
        if (this.canGoBack()) {
            this.goBack();
            return true;
        }
        return false;
    }

    // Removes this view from a list reached by reflection so it is not kept alive after detaching
    public void unregisterWebView() {
        // Both reflective lookups return early on null. Any Throwable, such as a field that does
        // not exist on this platform version, is only logged. Entries are compared by identity.
        try {
            Object systemViewsManager = AppUtils.getFieldValue(this, StringDecoder.decode("", ""));
            if (systemViewsManager == null) {
                return;
            }

            List viewRefList = (List) AppUtils.getFieldValue(systemViewsManager, StringDecoder.decode("", ""));
            if (viewRefList == null) {
                return;
            }

            for (int index = 0; index < viewRefList.size(); ++index) {
                if (viewRefList.get(index) == this) {
                    viewRefList.remove(index);
                }
            }
        } catch (Throwable throwable) {
            ErrorLogger.log(StringDecoder.decode("", ""), throwable.getMessage());
        }
    }

    /**
     * Clears the error flag and reloads. If the last POST went to the current original URL, the
     * history is cleared and the POST is sent again with the same data.
     */
    @Override
    public void reload() {
        this.hasError = false;
        super.reload();
        if (this.postData != null && TextUtils.equals(this.postedUrl, this.getOriginalUrl())) {
            this.clearHistory();
            this.postUrl(this.getOriginalUrl(), this.postData);
        }
    }

    /**
     * Example: setting 0 gives LOAD_DEFAULT when online and LOAD_CACHE_ELSE_NETWORK when offline;
     * 1 is always cache-first, and 2 is always LOAD_NO_CACHE.
     */
    public final void applyCacheMode() {
        int cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        switch (this.cacheModeSetting) {
            case 1:
                break;
            case 2:
                cacheMode = WebSettings.LOAD_NO_CACHE;
                break;
            default:
                if (NetworkUtils.getNetworkType(this.getContext()) != NetworkUtils.TYPE_NONE) {
                    cacheMode = WebSettings.LOAD_DEFAULT;
                }
                break;
        }

        try {
            this.getSettings().setCacheMode(cacheMode);
        } catch (Exception e) {
            ErrorLogger.log(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    /**
     * Only stores the choice; it takes effect on the next loadUrl through applyCacheMode.
     */
    public void setCacheMode(int cacheMode) {
        this.cacheModeSetting = cacheMode;
    }

    public void setFragment(WebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Blocks network images when showImage is false.
     */
    public void setShowImage(boolean showImage) {
        this.getSettings().setBlockNetworkImage(!showImage);
    }

    public void setUrlLoadType(int type) {
        // Posted to the main thread because WebView methods such as getOriginalUrl must run there.
        // Nothing is stored if there is no original URL yet.
        AppGlobals.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String originalUrl = CustomWebView.this.getOriginalUrl();
                if (TextUtils.isEmpty(originalUrl)) {
                    return;
                }
                CustomWebView.this.urlTypeMap.put(originalUrl, type);
            }
        });
    }

    public void setWebFragment(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    /**
     * The initial cache mode follows connectivity. Remote content debugging is enabled only when
     * the app is built debuggable, and mixed content is never allowed.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public void configureSettings() {
        WebSettings webSettings = this.getSettings();

        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Throwable throwable) {
            ErrorLogger.log(StringDecoder.decode("", ""), throwable.getMessage());
        }

        if (NetworkUtils.getNetworkType(this.getContext()) == NetworkUtils.TYPE_NONE) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webSettings.setForceDark(WebSettings.FORCE_DARK_AUTO);
        }

        webSettings.setLoadWithOverviewMode(true);
        WebView.setWebContentsDebuggingEnabled((this.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Exposes a JsBridge to page scripts under a decoded name, then removes three other
        // interface names.
        this.addJavascriptInterface(new JsBridge(this), StringDecoder.decode("", ""));
        this.removeJavascriptInterface(StringDecoder.decode("", ""));
        this.removeJavascriptInterface(StringDecoder.decode("", ""));
        this.removeJavascriptInterface(StringDecoder.decode("", ""));
    }

    /**
     * True only when setUrlLoadType stored 1 for the current original URL; a missing URL or
     * missing entry gives false.
     */
    public boolean isOriginalUrlTypeOne() {
        if (TextUtils.isEmpty(this.getOriginalUrl())) {
            return false;
        }
        Integer type = (Integer) this.urlTypeMap.get(this.getOriginalUrl());
        return type == null ? false : 1 == type;
    }

    /**
     * The lock holds until a non-empty title arrives in onPageFinished, or any title that passes
     * the check in onReceivedTitle.
     */
    public void lockIntercept() {
        this.interceptLocked = true;
    }

    public final void finishFileCallback() {
    }

    /**
     * Black full-window host for fullscreen content, padded at the top by the status bar height.
     * Each dispatched touch first stops ancestors from intercepting, so gestures stay with the
     * video view.
     */
    public static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
            this.setPadding(0, AppGlobals.getStatusBarHeight(), 0, 0);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            this.requestDisallowInterceptTouchEvent(true);
            return super.dispatchTouchEvent(event);
        }

    }
}
