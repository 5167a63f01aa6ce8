/*
 * Wraps a CustomWebView in the slope-aware swipe-refresh layout so a swipe reloads the page and
 * status codes from the web view drive the refresh indicator and an error overlay. Both
 * constructors store the context and then run initWebView, which creates and adds the web view,
 * makes it the only swipeable child and passes webViewListener to it. The listener maps each
 * status to starting or stopping the indicator, showing the error view or scheduling its removal,
 * and then forwards it to parentListener. The error view is inflated once and reused. A child
 * count above two is taken as the sign that it is attached, the first two being the layout's own
 * indicator and the web view.
 */
package com.drarobex.main.View;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.drarobex.main.R;

import unnamed.ErrorLogger;
import unnamed.StringDecoder;
import unnamed.StatusListener;

public class ProgressWebView extends NumbSwipeRefreshLayout {

    public CustomWebView         webView;
    /**
     * Receives every status after this class has handled it; may be null.
     */
    public StatusListener        parentListener;
    /**
     * Gates only the starting of the indicator on statuses 1 and 8; stopping ignores it.
     */
    public boolean               shouldShowProgressBar;
    public Context               context;
    /**
     * Created lazily by createErrorView and kept for reuse after it is removed.
     */
    public View                  errorView = null;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initWebView, since createWebView builds the web view and the error
        // view from this field.
        this.context = context;
        initWebView();
    }

    public ProgressWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    // Hides the refresh indicator
    public Runnable stopRefreshTask     = new Runnable() {

                                             @Override
                                             public void run() {
                                                 setRefreshing(false);
                                             }
                                         };

    /**
     * Run after a delay by hideErrorViewDelayed. It removes the error view only when the web
     * view's parent holds more than two children, meaning the overlay is attached.
     */
    public Runnable removeErrorViewTask = new Runnable() {

                                             @Override
                                             public void run() {
                                                 ViewGroup parent = (ViewGroup) webView.getParent();
                                                 // The web view has no parent if it was detached, so
                                                 // there is nothing to clean up.
                                                 if (parent == null) {
                                                     return;
                                                 }
                                                 if (parent.getChildCount() > 2) {
                                                     parent.removeView(errorView);
                                                 }
                                                 parent.postInvalidate();
                                             }
                                         };

    /**
     * createWebView must come first, because every later step uses webView. webViewListener and
     * the Runnables are field initialisers, so they are already set when the constructor calls
     * this.
     */
    public final void initWebView() {
        createWebView();

        shouldShowProgressBar = true;
        // Refresh can start only while the web view is scrolled to its top.
        setSwipeableChildren(webView);

        setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                webView.reload();
            }
        });

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setShowImage(true);
        // Done last so status callbacks start only after the view is fully configured.
        webView.init(webViewListener);
    }

    /**
     * Returns true when back was consumed. A running refresh is cancelled first; otherwise the web
     * view may navigate back, and the progress bar is re-enabled for that navigation.
     */
    public boolean handleBack() {
        if (isRefreshing()) {
            setRefreshing(false);
            return true;
        } else if (!webView.isOriginalUrlTypeOne() && webView.handleBack()) {
            setShouldShowProgressBar(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The 200 ms delay lets showErrorView cancel the removal if an error follows quickly. With no
     * handler (view not attached) nothing is scheduled.
     */
    public void hideErrorViewDelayed() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.postDelayed(removeErrorViewTask, 200);
        }
    }

    /**
     * Returns true only when the indicator was running and got stopped. Any exception from
     * stopping the load is swallowed and gives false.
     */
    public boolean stopLoadingAndRefresh() {
        if (webView == null) {
            return false;
        }

        try {
            webView.stopLoading();
            if (isRefreshing()) {
                setRefreshing(false);
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    public void createErrorView() {
        if (errorView == null) {
            // Inflated without a parent; showErrorView adds it to this layout.
            errorView = View.inflate(this.context, R.layout.error_page_layout, null);
            OnClickListener reloadOnClickListener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    webView.stopLoading();
                    webView.reload();
                }

            };
            // A missing img_retry view throws before the whole-view listener is set; the error is
            // logged and the view stays without click handling.
            try {
                errorView.findViewById(R.id.img_retry).setOnClickListener(reloadOnClickListener);
                errorView.setOnClickListener(reloadOnClickListener);
            } catch (Throwable e) {
                ErrorLogger.error(StringDecoder.decode("", ""), e);
            }
        }
    }

    // Clamp the drawing position to a valid child index
    @Override
    public int getChildDrawingOrder(int childCount, int drawingPosition) {
        return Math.min(super.getChildDrawingOrder(childCount, drawingPosition), childCount - 1);
    }

    public CustomWebView getWebView() {
        return webView;
    }

    /**
     * The web view fills the layout and is added before any error view, so it sits below the
     * overlay.
     */
    public void createWebView() {
        setColorSchemeResources(R.color.main_color);
        webView = new CustomWebView(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, lp);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void showErrorView() {
        Handler handler = getHandler();
        if (handler != null) {
            // Cancels a pending delayed removal so a fresh error is not taken down by an older
            // success.
            handler.removeCallbacks(removeErrorViewTask);
        }
        // More than two children means the error view is already attached, so it is not added
        // twice.
        if (getChildCount() > 2) {
            return;
        }
        createErrorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A view can have only one parent, so it is detached from any earlier one before being
        // added here.
        if (errorView.getParent() != null) {
            ViewGroup parent = (ViewGroup) errorView.getParent();
            parent.removeView(errorView);
        }

        addView(errorView, lp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The error view is measured and laid out to the full measured size on every pass, so the
        // overlay covers the layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (errorView != null) {
            errorView.measure(widthMeasureSpec, heightMeasureSpec);
            errorView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public StatusListener webViewListener = new StatusListener() {

                                                      @Override
                                                      public void onStatus(CustomWebView view, int status, Object object) {
                                                          switch (status) {
                                                          // 0 shows the error page, with the indicator stopped
                                                          // on a later main-loop turn via post.
                                                          case 0:
                                                              if (isRefreshing()) {
                                                                  post(stopRefreshTask);
                                                              }
                                                              showErrorView();
                                                              break;
                                                          // 1 and 8 start the indicator unless it is disabled
                                                          // or already running.
                                                          case 1:
                                                          case 8:
                                                              if (shouldShowProgressBar && !isRefreshing()) {
                                                                  setRefreshing(true);
                                                              }
                                                              break;
                                                          // 3 and 5 only stop the indicator.
                                                          case 3:
                                                          case 5:
                                                              if (isRefreshing()) {
                                                                  post(stopRefreshTask);
                                                              }
                                                              break;
                                                          case 6:
                                                              hideErrorViewDelayed();
                                                              break;
                                                          // 7 carries an Integer progress. At 100 or more the
                                                          // indicator stops 500 ms later; lower values do
                                                          // nothing here.
                                                          case 7:
                                                              int progress = (Integer) object;
                                                              if (progress >= 100) {
                                                                  postDelayed(stopRefreshTask, 500);
                                                              }
                                                              break;
                                                          }

                                                          // Forwarded for every status, including codes not
                                                          // handled above.
                                                          if (parentListener != null) {
                                                              parentListener.onStatus(view, status, object);
                                                          }
                                                      }
                                                  };

    public void setParentListener(StatusListener parentListener) {
        this.parentListener = parentListener;

    }

    public void setShouldShowProgressBar(boolean shouldShowProgressBar) {
        this.shouldShowProgressBar = shouldShowProgressBar;
    }

}
